/*
 * Declares one form-encoded POST that ApiUtils.getMMspotSDK binds to BASE_URL_MMSPOT_SDK; it posts
 * language, auth and msisdn to login_history.php and decodes the reply into PartnerListing.
 */
package com.example.itp.mmspot.API;

import com.example.itp.mmspot.Model.Profile.PartnerListing;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ApiInterface_MSDK {

    @FormUrlEncoded
    @POST("login_history.php")
    Call<PartnerListing> PartnerLogin_Listener(@Field("language") String language,
                                                              @Field("auth") String auth, @Field("msisdn") String msisdn);


}
