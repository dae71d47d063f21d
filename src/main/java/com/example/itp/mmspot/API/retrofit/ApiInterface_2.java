/*
 * Declares three form-encoded Retrofit calls that post to the request, getSMS and getBalance.php
 * paths, each returning an unexecuted Call.
 */
package com.example.itp.mmspot.API.retrofit;

import com.example.itp.mmspot.Model.OTP_getmessage;
import com.example.itp.mmspot.Model.OngPow.OngPow_Transaction;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The app_api_v2 prefix has no leading slash, so these paths resolve under the path of the base
 * URL this interface is created with, not at the host root.
 */
public interface ApiInterface_2 {

                                            //ONGPOW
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
                              //OTP get Message

    @FormUrlEncoded
    @POST("app_api_v2/getSMS")
    Call<OTP_getmessage> getOTP_Message(@Field("token") String token,
                                      @Field("stype") String type,
                                      @Field("language") String language);




    /**
     * Returning a raw ResponseBody means no converter parses the balance; the caller reads the
     * body and must close it.
     */
    @FormUrlEncoded
    @POST("getBalance.php")
    Call<ResponseBody> getBalance(@Field("msisdn") String msisdn);
}
