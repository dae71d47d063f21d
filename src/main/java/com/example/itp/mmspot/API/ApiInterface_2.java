/*
 * Declares form-encoded POST endpoints that ApiUtils.getMMspotAPIService binds to BASE_URL_MMSPOT;
 * unlike ApiInterface, these calls identify themselves with a token field rather than deviceid and
 * accesstoken.
 */
package com.example.itp.mmspot.API;

import com.example.itp.mmspot.Data_Controller.OTP_getmessage;
import com.example.itp.mmspot.Data_Controller.OngPow_Transaction;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ApiInterface_2 {


    /**
     * All nine fields are Strings, so amounts reach the server exactly as the caller formats them.
     */
    @FormUrlEncoded
    @POST("app_api_v2/request")
    Call<OngPow_Transaction> OngPow_Transaction(@Field("token") String token,
                                                @Field("transType") String transType,
                                                @Field("authCode") String authCode,
                                                @Field("fromMSISDN") String fromMSISDN,
                                                @Field("toMSISDN") String toMSISDN,
                                                @Field("ongAmount") String ongAmount,
                                                @Field("description") String description,
                                                @Field("ongTID") String ongTID,
                                                @Field("ongType") String ongType);

    @FormUrlEncoded
    @POST("app_api_v2/getSMS")
    Call<OTP_getmessage> getOTP_Message(@Field("token") String token, @Field("stype") String stype, @Field("language") String language);

    /**
     * Returns the raw ResponseBody instead of a Gson-mapped type, so the caller reads the text
     * itself and must close the body to release the connection.
     */
    @FormUrlEncoded
    @POST("getBalance.php")
    Call<ResponseBody> getBalance(@Field("msisdn") String msisdn);

}
