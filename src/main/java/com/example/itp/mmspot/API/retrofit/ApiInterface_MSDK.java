/*
 * Declares one form-encoded Retrofit call that posts language, auth and msisdn to
 * login_history.php and parses the reply into PartnerListing.
 */
package com.example.itp.mmspot.API.retrofit;

import com.example.itp.mmspot.Model.Profile.PartnerListing;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The Java parameter user_msisdn is sent under the form field name msisdn.
 */
public interface ApiInterface_MSDK {

                            //MMSpot Partner Login Listener
    @FormUrlEncoded
    @POST("login_history.php")
    Call<PartnerListing> PartnerLogin_Listener(@Field("language") String language,
                                          @Field("auth") String auth,
                                          @Field("msisdn") String user_msisdn);
}
