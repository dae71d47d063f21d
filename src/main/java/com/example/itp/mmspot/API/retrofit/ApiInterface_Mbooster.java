/*
 * Declares a form-encoded Retrofit call that fetches a paged voucher list into
 * VoucherMboosterPackageList, the model ApiInterfaceMCalls also uses for its voucher listings.
 */
package com.example.itp.mmspot.API.retrofit;

import com.example.itp.mmspot.Model.ScanRedeemVoucher.Mbooster.VoucherMboosterPackageList;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Built by ApiUtils.getMbooster, so evoucher_list resolves under that base URL. Unlike the
 * same-named method in ApiInterfaceMCalls, it sends no language field.
 */
public interface ApiInterface_Mbooster {
    //Voucher list
    @FormUrlEncoded
    @POST("evoucher_list")
    Call<VoucherMboosterPackageList> getVoucherList(@Field("msisdn") String msisdn,
                                                    @Field("list_type") String list_type,
                                                    @Field("page") String page,
                                                    @Field("auth") String auth,
                                                    @Field("merchant_id") String merchant_id);


}
