/*
 * Declares, as a Retrofit service interface, the HTTP calls the app makes for account lookup,
 * profile, vouchers, sign-up, support, auto top-up and ticketing vouchers. Retrofit turns each
 * method into a request. A relative path in @GET or @POST resolves against the base URL of the
 * instance the interface was created from. @Query values go into the URL query string, and @Field
 * values form an application/x-www-form-urlencoded body, which is why each @Field method carries
 * @FormUrlEncoded. ApiUtils creates this interface on two different base URLs, so the same
 * relative path reaches a different host depending on the factory used. Each method returns an
 * unexecuted Call, run once with execute or enqueue and cloned to repeat.
 */
package com.example.itp.mmspot.API.retrofit;

import com.example.itp.mmspot.Model.CheckMAResponse;
import com.example.itp.mmspot.Model.CommonObject;
import com.example.itp.mmspot.Model.Mbooster.MboosterPackageList;
import com.example.itp.mmspot.Model.Mbooster.MboosterPurchaseTransaction;
import com.example.itp.mmspot.Model.Profile.PlanProfile;
import com.example.itp.mmspot.Model.ScanRedeemVoucher.MacPiePro.VoucherPackageRequestObject;
import com.example.itp.mmspot.Model.ScanRedeemVoucher.MacPiePro.VoucherTransferRequestObject;
import com.example.itp.mmspot.Model.ScanRedeemVoucher.Mbooster.VoucherMboosterPackageList;
import com.example.itp.mmspot.Model.ScanRedeemVoucher.VoucherImage;
import com.example.itp.mmspot.Model.Topup.latest.AutoTopUpListResponse;
import com.example.itp.mmspot.Model.m2care.OtherNumberListResponse;
import com.example.itp.mmspot.Model.m2care.mWifi.WifiUserGuidelineResponse;
import com.example.itp.mmspot.Model.retrofitMRS.MRSDashBoardResponse;
import com.example.itp.mmspot.Model.selfcare.SelfCareResponse;
import com.example.itp.mmspot.Model.signUp.CheckEmailExistResponse;
import com.example.itp.mmspot.Model.signUp.CommonDropDownObjectResponse;
import com.example.itp.mmspot.Model.signUp.RegisterUserResponse;
import com.example.itp.mmspot.Model.signUp.VerifiedAccountResponse;
import com.example.itp.mmspot.Model.support.ChatbotResponse;
import com.example.itp.mmspot.Model.support.ContactUsResponse;
import com.example.itp.mmspot.Model.support.Live360UserGuidelineResponse;
import com.example.itp.mmspot.Model.ticketing.voucher.TicketVoucherApplyRequestObject;
import com.example.itp.mmspot.Model.ticketing.voucher.TicketVoucherApplyResponse;
import com.example.itp.mmspot.Model.ticketing.voucher.TicketVoucherListRequestObject;
import com.example.itp.mmspot.Model.ticketing.voucher.TicketVoucherListResponse;
import com.example.itp.mmspot.Model.ticketing.voucher.TicketVoucherReleaseRequestObject;
import com.example.itp.mmspot.Model.ticketing.voucher.TicketVoucherReleaseResponse;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface ApiInterfaceMCalls {
    //    account
    @GET("getMA.php")
    Call<CheckMAResponse> checkMA(@Query("auth") String auth,
                                  @Query("msisdn") String msisdn);

    @FormUrlEncoded
    @POST("RetrieveProfile.php")
    Call<PlanProfile> getPlanProfileListener(@Field("msisdn") String msisdn,
                                             @Field("authCode") String auth,
                                             @Field("language") String language,
                                             @Field("token") String token);

    /**
     * Every argument, page included, is a String, so the caller converts the page number itself.
     * The path is used literally, without the .php suffix that most relative paths here carry.
     */
    @FormUrlEncoded
    @POST("VoucherListing")
    Call<VoucherMboosterPackageList> getVoucherList(@Field("msisdn") String msisdn,
                                                    @Field("list_type") String list_type,
                                                    @Field("page") String page,
                                                    @Field("auth") String auth,
                                                    @Field("merchant_id") String merchant_id,
                                                    @Field("language") String language);

    //    mbooster
    @FormUrlEncoded
    @POST("VoucherPackage.php")
    Call<MboosterPackageList> getMboosterPackage(@Field("msisdn") String msisdn,
                                                 @Field("authCode") String authCode,
                                                 @Field("requestRef") String requestRef,
                                                 @Field("datetime") String datetime,
                                                 @Field("miD") String miD,
                                                 @Field("language") String language,
                                                 @Field("token") String token);

    /**
     * The purchase goes out as ten form fields, with the Java parameter packageMa sent under the
     * name package_ma. As in getMboosterPackage above, requestRef and datetime are strings the
     * caller builds; nothing in this interface generates them.
     */
    @FormUrlEncoded
    @POST("VoucherTransaction.php")
    Call<MboosterPurchaseTransaction> getMboosterPayment(@Field("fromDealerCode") String fromDealerCode,
                                                         @Field("authCode") String authCode,
                                                         @Field("requestRef") String requestRef,
                                                         @Field("datetime") String datetime,
                                                         @Field("toMerchantID") String toMerchantID,
                                                         @Field("language") String language,
                                                         @Field("transType") String transType,
                                                         @Field("package_id") String package_id,
                                                         @Field("package_ma") String packageMa,
                                                         @Field("reference") String reference);

    @POST("getUserName.php")
    Call<SelfCareResponse> getSelfCareSubscriber(@Query("msisdn") String msisdn);

    /**
     * Besides the token, the type field is the only selector sent, so a separate call is needed
     * for each set of options.
     */
    @FormUrlEncoded
    @POST("PublicOption.php")
    Call<CommonDropDownObjectResponse> getCommonDropDownObject(@Field("token") String token,
                                                               @Field("type") String type);

    //    total reward
    @GET("total_mrs_reward.php")
    Call<MRSDashBoardResponse> getMRSDashboardSummary(@Query("msisdn") String msisdn,
                                                      @Query("language") String language);

    //    voucher
    @FormUrlEncoded
    @POST("VoucherTransfer.php")
    Call<CommonObject> getVoucherTransferListener(@Field("voucher_code") String voucher_code,
                                                  @Field("voucher_price") String voucher_price,
                                                  @Field("voucher_expire") String voucher_expire,
                                                  @Field("from_msisdn") String from_msisdn,
                                                  @Field("to_msisdn") String to_msisdn,
                                                  @Field("reference") String reference,
                                                  @Field("auth") String auth,
                                                  @Field("merchant_id") String merchant_id,
                                                  @Field("language") String language);

    //    voucher new flow
    @POST("VoucherList")
    Call<VoucherMboosterPackageList> getMacPieProVoucher(@Body VoucherPackageRequestObject voucherPackageRequestObject);

    @POST("VoucherTransfer")
    Call<CommonObject> getMacpieproVoucherTransfer(@Body VoucherTransferRequestObject voucherTransferRequestObject);

    @FormUrlEncoded
    @POST("VoucherInfo.php")
    Call<VoucherImage> getVoucherImage(@Field("auth") String auth);

    /**
     * resendCode below posts the same username and token to a different path, with a resend value
     * in place of verification_code. Both parse into VerifiedAccountResponse, so one response
     * handler can serve both.
     */
    @FormUrlEncoded
    @POST("EmailVerification.php")
    Call<VerifiedAccountResponse> verifiedAccount(@Field("username") String username,
                                                  @Field("token") String token,
                                                  @Field("verification_code") String verification_code);

    @FormUrlEncoded
    @POST("EmailVerificationGen.php")
    Call<VerifiedAccountResponse> resendCode(@Field("username") String username,
                                             @Field("token") String token,
                                             @Field("resend") String resend);

    /**
     * The login value is sent as a third form field next to the same username and token pair the
     * two email-verification calls use.
     */
    @FormUrlEncoded
    @POST("checkEmailExist.php")
    Call<CheckEmailExistResponse> checkEmailExist(@Field("username") String username,
                                                  @Field("token") String token,
                                                  @Field("login") String login);

    /**
     * Registration posts 27 form fields, with the birth date split into separate yyyy, mm and dd
     * strings. Every parameter is a String, so swapping two arguments at a call site still
     * compiles and silently sends values under the wrong field names.
     */
    @FormUrlEncoded
    @POST("SignupForm")
    Call<RegisterUserResponse> registerUser(@Field("yyyy") String yyyy,
                                            @Field("mm") String mm,
                                            @Field("dd") String dd,
                                            @Field("username") String username,
                                            @Field("title") String title,
                                            @Field("name") String name,
                                            @Field("idType") String idType,
                                            @Field("idNumber") String idNumber,
                                            @Field("issuing_country") String issuing_country,
                                            @Field("nationality") String nationality,
                                            @Field("address_1") String address_1,
                                            @Field("address_2") String address_2,
                                            @Field("address_3") String address_3,
                                            @Field("postcode") String postcode,
                                            @Field("city") String city,
                                            @Field("state") String state,
                                            @Field("country") String country,
                                            @Field("gender") String gender,
                                            @Field("race") String race,
                                            @Field("marital") String marital,
                                            @Field("alternative_number") String alternative_number,
                                            @Field("email") String email,
                                            @Field("wechat") String wechat,
                                            @Field("whatsapp") String whatsapp,
                                            @Field("line") String line,
                                            @Field("token") String token,
                                            @Field("password") String password);

    /**
     * Java names differ from wire names here: toEmail is sent as email and description as issues.
     * The four image slots are fixed in the signature, so each call supplies a value for all of
     * them.
     */
    @FormUrlEncoded
    @POST("m360Email.php")
    Call<ContactUsResponse> contactUsAPI(@Field("email") String toEmail,
                                         @Field("issues") String description,
                                         @Field("image1") String image1,
                                         @Field("image2") String image2,
                                         @Field("image3") String image3,
                                         @Field("image4") String image4,
                                         @Field("token") String token,
                                         @Field("language") String language,
                                         @Field("subject") String subject);

    @GET
    Call<ResponseBody> downloadFileWithDynamicUrlSync(@Url String fileUrl);


    //    Topping up request
    @FormUrlEncoded
    @POST("request.php")
    Call<AutoTopUpListResponse> addAutoTopUp(@Field("token") String token,
                                             @Field("requestRef") String requestRef,
                                             @Field("language") String language,
                                             @Field("type") String type,
                                             @Field("topupAmount") String topupAmount,
                                             @Field("fromMSISDN") String fromMSISDN,
                                             @Field("toMSISDN") String toMSISDN,
                                             @Field("next_date") String next_date,
                                             @Field("authCode") String authCode,
                                             @Field("transType") String transType,
                                             @Field("paymentType") String paymentType);


    /**
     * It lists recurring entries for fromMSISDN and returns the same AutoTopUpListResponse model
     * as addAutoTopUp above, so both replies go through one model.
     */
    @FormUrlEncoded
    @POST("RecurringListing.php")
    Call<AutoTopUpListResponse> getAutoTopUpList(@Field("token") String token,
                                                 @Field("requestRef") String requestRef,
                                                 @Field("datetime") String datetime,
                                                 @Field("fromMSISDN") String fromMSISDN,
                                                 @Field("authCode") String authCode);

    /**
     * It edits one entry chosen by recurring_id and sends status, next and next_date. The value
     * goes out as amount, whereas addAutoTopUp uses the name topupAmount.
     */
    @FormUrlEncoded
    @POST("RecurringEdit.php")
    Call<CommonObject> getUpdateRecurring(@Field("token") String token,
                                          @Field("recurring_id") String recurring_id,
                                          @Field("requestRef") String requestRef,
                                          @Field("language") String language,
                                          @Field("type") String type,
                                          @Field("amount") String amount,
                                          @Field("fromMSISDN") String fromMSISDN,
                                          @Field("toMSISDN") String toMSISDN,
                                          @Field("status") String status,
                                          @Field("next") String next,
                                          @Field("next_date") String next_date,
                                          @Field("authCode") String authCode);

    //Topping-up and Limit apis...

    @FormUrlEncoded
    @POST("6ongpao_monthlylimit")
    Call<CommonObject> checkOngpowLimit(@Field("authCode") String authCode,
                                        @Field("fromMSISDN") String fromMSISDN,
                                        @Field("ongAmount") String ongAmount,
                                        @Field("language") String language,
                                        @Field("token") String token);


    /**
     * It posts token and msisdn and parses the reply into the generic CommonObject, the same model
     * the transfer, limit and edit calls here return.
     */
    @FormUrlEncoded
    @POST("checkBindUser")
    Call<CommonObject> checkBindAccount(@Field("token") String token,
                                        @Field("msisdn") String msisdn);


    /**
     * The type field is sent together with token and msisdn, and the result is parsed into
     * OtherNumberListResponse.
     */
    @FormUrlEncoded
    @POST("getSimCount.php")
    Call<OtherNumberListResponse> getOtherNumber(@Field("token") String token,
                                                 @Field("msisdn") String msisdn,
                                                 @Field("type") String type);

    /**
     * Unlike most form calls in this interface, it sends no token, auth code or access token, just
     * msisdn.
     */
    @FormUrlEncoded
    @POST("getVoucherNoti.php")
    Call<CommonObject> checkVoucherTransfer(@Field("msisdn") String msisdn);

    //360 Live user Guideline
    @FormUrlEncoded
    @POST("mcallsusermanual")
    Call<Live360UserGuidelineResponse> get360LiveUserGuideline(@Field("deviceid") String deviceId,
                                                               @Field("accesstoken") String accesstoken);

    //Wifi user Guideline
    @FormUrlEncoded
    @POST("wifimanual")
    Call<WifiUserGuidelineResponse> getWifiUserGuideline(@Field("deviceid") String deviceId,
                                                         @Field("accesstoken") String accesstoken);


    //Chatbot on/off
    @FormUrlEncoded
    @POST("chatbot")
    Call<ChatbotResponse> getChatBotOnOff(@Field("deviceid") String deviceId,
                                          @Field("accesstoken") String accesstoken);


    // -----  Voucher Ticketing ----------//

    // Get Ticketing Voucher List
    @POST
    Call<TicketVoucherListResponse> getTicketVoucherListAPI(@Url String ticketVoucherUrl,
                                                            @Body TicketVoucherListRequestObject ticketVoucherListRequestObject
    );

    // Release Ticketing Voucher API
    @POST
    Call<TicketVoucherReleaseResponse> releaseVoucherAPI(@Url String ticketVoucherReleaseUrl,
                                                         @Body TicketVoucherReleaseRequestObject ticketVoucherReleaseRequestObject
    );

    // Apply Ticketing Voucher API
    @POST
    Call<TicketVoucherApplyResponse> applyVoucherAPI(@Url String ticketVoucherReleaseUrl,
                                                     @Body TicketVoucherApplyRequestObject ticketVoucherApplyRequestObject
    );

}
