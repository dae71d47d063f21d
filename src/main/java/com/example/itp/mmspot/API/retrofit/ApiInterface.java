/*
 * Declares the app's HTTP endpoints for Retrofit. Each method maps to a form-encoded POST whose
 * relative path is resolved against the base URL of the Retrofit instance that creates the
 * interface, and that instance's converter decodes the JSON reply into the Call's model type. Most
 * calls send the device id and access token as the fields deviceid and accesstoken. Several paths
 * are declared by more than one method, with different fields or result types, so only the form
 * fields and their values tell those requests apart. Calling a method only builds a Call; nothing
 * is sent until it is executed or enqueued.
 */
package com.example.itp.mmspot.API.retrofit;

import com.example.itp.mmspot.Model.BulletinList;
import com.example.itp.mmspot.Model.ChangePassword;
import com.example.itp.mmspot.Model.CommonObject;
import com.example.itp.mmspot.Model.GreatDeals.GreatDealsList;
import com.example.itp.mmspot.Model.GreatDeals.RedeemGreatDealsList;
import com.example.itp.mmspot.Model.Icon.DashboardIconList;
import com.example.itp.mmspot.Model.LoginObject;
import com.example.itp.mmspot.Model.LongTv.AccountList;
import com.example.itp.mmspot.Model.LongTv.FeaturesPlanList;
import com.example.itp.mmspot.Model.LongTv.LongTvBannerList;
import com.example.itp.mmspot.Model.LongTv.LongTvUserStatusList;
import com.example.itp.mmspot.Model.MobileFunctionPermissionList;
import com.example.itp.mmspot.Model.OngPow.OngPow_Banner;
import com.example.itp.mmspot.Model.OngPow.OngPow_Check;
import com.example.itp.mmspot.Model.OngPow.OngPow_History;
import com.example.itp.mmspot.Model.OngPow.OngPow_MyOngPow;
import com.example.itp.mmspot.Model.OngPow.OngPow_Redeem;
import com.example.itp.mmspot.Model.OngPow.OngPow_Redeem_Packet;
import com.example.itp.mmspot.Model.OngPow.OngPow_SelectOngPow;
import com.example.itp.mmspot.Model.OngPow.OngPow_SendAPI;
import com.example.itp.mmspot.Model.OngPow.OngPow_Surname;
import com.example.itp.mmspot.Model.OngPow.OngPow_sendthankmessage;
import com.example.itp.mmspot.Model.Password_Validate;
import com.example.itp.mmspot.Model.PopupAdsList;
import com.example.itp.mmspot.Model.Profile.Profile;
import com.example.itp.mmspot.Model.ProfileObject;
import com.example.itp.mmspot.Model.Profile_DataController;
import com.example.itp.mmspot.Model.Reload.CheckReload;
import com.example.itp.mmspot.Model.Request_OTP;
import com.example.itp.mmspot.Model.Success_Message_DC;
import com.example.itp.mmspot.Model.TermsCondition.TermConditionList;
import com.example.itp.mmspot.Model.Topup.TopupList;
import com.example.itp.mmspot.Model.VersionResponse;
import com.example.itp.mmspot.Model.bap.BAPList;
import com.example.itp.mmspot.Model.bap.BAP_Filter;
import com.example.itp.mmspot.Model.bap.BAP_Search_Filter;
import com.example.itp.mmspot.Model.bap.BAP_State;
import com.example.itp.mmspot.Model.checkOTP;
import com.example.itp.mmspot.Model.dashboard.DashboardPartner;
import com.example.itp.mmspot.Model.dashboard.Dashboard_Theme;
import com.example.itp.mmspot.Model.function.OnOffList;
import com.example.itp.mmspot.Model.language.LanguageList;
import com.example.itp.mmspot.Model.malindo.Malindo_Banner;
import com.example.itp.mmspot.Model.malindo.Malindo_Manage;
import com.example.itp.mmspot.Model.malindo.Malindo_Voucher_Checking;
import com.example.itp.mmspot.Model.malindo.Malindo_Voucher_Reserve;
import com.example.itp.mmspot.Model.slider_item;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface ApiInterface
{

    @FormUrlEncoded
    @POST("checkOTP")
    Call<checkOTP> checkOTP(@Field("deviceid") String user_id, @Field("accesstoken") String user_accessToken, @Field("type") String type, @Field("otp") String otp);

    @FormUrlEncoded
    @POST("validate")
    Call<Password_Validate> checkpassword(@Field("deviceid") String user_id, @Field("accesstoken") String user_accessToken,
                                          @Field("pword") String pword);

    @FormUrlEncoded
    @POST("reloadcheck")
    Call<CheckReload> getReloadListener(@Field("deviceid") String user_id, @Field("accesstoken") String user_accessToken,
                                        @Field("type") String MSISDN);

    /**
     * Sends only the language code, with no device id or access token.
     */
    @FormUrlEncoded
    @POST("sysmessage")
    Call<LanguageList> getmessage(@Field("code") String language);

    /**
     * Sends os and token alongside the session fields; the reply uses the generic
     * Success_Message_DC shape that extend and logout also return.
     */
    @FormUrlEncoded
    @POST("token")
    Call<Success_Message_DC>  getToken(@Field("deviceid") String user_id, @Field("accesstoken") String user_accessToken,
                                         @Field("os") String os, @Field("token") String token);

    @FormUrlEncoded
    @POST("mobilefuncpermission")
    Call<MobileFunctionPermissionList> getPermissionListener(@Field("deviceid") String user_id, @Field("accesstoken") String user_accessToken);

    /**
     * The profile path is declared twice with identical fields; the only difference is the model
     * Gson fills, ProfileObject here and Profile_DataController below.
     */
    @FormUrlEncoded
    @POST("profile")
    Call<ProfileObject> getLoginProfileListener(@Field("deviceid") String user_id, @Field("accesstoken") String user_accessToken);

    @FormUrlEncoded
    @POST("profile")
    Call<Profile_DataController> getProfile_Listner(@Field("deviceid") String user_id, @Field("accesstoken") String user_accessToken);

    @FormUrlEncoded
    @POST("funconoff")
    Call<OnOffList> getFuncOnOffListener(@Field("deviceid") String user_id, @Field("accesstoken") String user_accessToken, @Field("custom") String custom);

    @FormUrlEncoded
    @POST("favadd")
    Call<CommonObject> getAddFavListener(@Field("deviceid") String user_id, @Field("accesstoken") String user_accessToken, @Field("custom") String custom,
                                         @Field("remark") String remark, @Field("contact") String contact, @Field("accno") String accno);

    /**
     * Sends the same fields as favadd except accno, and decodes into AccountList.
     */
    @FormUrlEncoded
    @POST("favlist")
    Call<AccountList> getFavList(@Field("deviceid") String user_id, @Field("accesstoken") String user_accessToken, @Field("custom") String custom,
                                         @Field("remark") String remark, @Field("contact") String contact);

    /**
     * row is declared as a String, so any number must be formatted by the caller before it is
     * sent.
     */
    @FormUrlEncoded
    @POST("userlog")
    Call<Profile> getUserLogListener(@Field("deviceid") String user_id, @Field("accesstoken") String user_accessToken, @Field("row") String row);

    /**
     * Sends favid with custom; the reply shares the CommonObject shape used by favadd, bannerclick
     * and findID.
     */
    @FormUrlEncoded
    @POST("longtv")
    Call<CommonObject> setLongTv(@Field("deviceid") String user_id, @Field("accesstoken") String user_accessToken, @Field("custom") String custom,@Field("favid") String favid);

    @FormUrlEncoded
    @POST("extend")
    Call<Success_Message_DC> getExtendListener(@Field("deviceid") String user_id, @Field("accesstoken") String user_accessToken);

    /**
     * Carries a sign request header instead of the deviceid and accesstoken fields; the caller
     * supplies sign, and Retrofit omits the header when it is null.
     */
    @FormUrlEncoded
    @POST("findID")
    Call<CommonObject> getLongTVID(@Header("sign") String sign, @Field("ID") String ID);

    /**
     * Uses the same sign header and ID field as getLongTVID, but a different path and result type.
     */
    @FormUrlEncoded
    @POST("getCustomerStatus")
    Call<LongTvUserStatusList> getLongTVUserStatus( @Header("sign") String sign,@Field("ID") String ID);

    @FormUrlEncoded
    @POST("bannerclick")
    Call<CommonObject> getbannerClick(@Field("deviceid") String user_id, @Field("accesstoken") String accesstoken, @Field("bannerid") String bannerid
            , @Field("type") String type);

    /**
     * ongpowlist is shared with getMyOngPowList, and both send the same three fields, so only the
     * values passed, such as custom, can make the two requests differ; the replies decode into
     * OngPow_History and OngPow_MyOngPow.
     */
    @FormUrlEncoded
    @POST("ongpowlist")
    Call<OngPow_History> getOngPowList(@Field("deviceid") String user_id, @Field("accesstoken") String accesstoken
            , @Field("custom") String custom);

    @FormUrlEncoded
    @POST("ongpowlist")
    Call<OngPow_MyOngPow> getMyOngPowList(@Field("deviceid") String user_id, @Field("accesstoken") String accesstoken
            , @Field("custom") String custom);

    /**
     * Sends eleven fields, all as strings, value included. Argument order is the only link between
     * caller and wire names, so swapping two String arguments still compiles but fills the wrong
     * fields.
     */
    @FormUrlEncoded
    @POST("ongpow")
    Call<OngPow_SendAPI> getOngPow(@Field("deviceid") String user_id, @Field("accesstoken") String accesstoken
            , @Field("receiver") String receiver, @Field("value") String value, @Field("refno") String refno,
                                   @Field("transid") String transid, @Field("ongpow_packet_id") String ongpow_packet_id,
                                   @Field("mypacketid") String mypacketid, @Field("message") String message, @Field("type") String type,
                                   @Field("thankyou") String thankyou);

    /**
     * Sends refno and transid with the thankyou text; getOngPow also carries a thankyou field.
     */
    @FormUrlEncoded
    @POST("ongpowthankyou")
    Call<OngPow_sendthankmessage> ONG_POW_SENDTHANKMESSAGE(@Field("deviceid") String user_id, @Field("accesstoken") String accesstoken
            , @Field("refno") String refno, @Field("transid") String transid, @Field("thankyou") String thankyou);

    /**
     * vouchervalue is a String here but an int on vouchercheck; Retrofit sends both as text, so a
     * value of 50 arrives as vouchervalue=50 either way.
     */
    @FormUrlEncoded
    @POST("ongpowcheck")
    Call<OngPow_Check> getOngPowCheck_Listener(@Field("deviceid") String user_id, @Field("accesstoken") String accesstoken
            , @Field("provider") String provider, @Field("vouchervalue") String vouchervalue, @Field("type") String type);

    @FormUrlEncoded
    @POST("ongpowPacketList")
    Call<OngPow_Redeem> getOngpow_Redeem(@Field("deviceid") String user_id, @Field("accesstoken") String accesstoken
            , @Field("custom") String custom);

    /**
     * Shares ongpowPacketList with getOngpow_Redeem and adds ongpowid; with ongpowid null,
     * Retrofit drops that field and the body matches getOngpow_Redeem for the same custom.
     */
    @FormUrlEncoded
    @POST("ongpowPacketList")
    Call<OngPow_Surname> getOngpow_Surname(@Field("deviceid") String user_id, @Field("accesstoken") String accesstoken
            , @Field("custom") String custom, @Field("ongpowid") String ongpowid);

    /**
     * The ongpowMyPacket variant that adds transno, packetid, addonid and ma; getSelectOngPow
     * below sends only deviceid, accesstoken and custom to the same path.
     */
    @FormUrlEncoded
    @POST("ongpowMyPacket")
    Call<OngPow_Redeem_Packet> getOngpow_Redeem_Packet(@Field("deviceid") String user_id, @Field("accesstoken") String accesstoken
            , @Field("custom") String custom, @Field("transno") String transno, @Field("packetid") String packetid
            , @Field("addonid") String addonid, @Field("ma") String ma);

    @FormUrlEncoded
    @POST("ongpowMyPacket")
    Call<OngPow_SelectOngPow> getSelectOngPow(@Field("deviceid") String user_id, @Field("accesstoken") String accesstoken
            , @Field("custom") String custom);

    /**
     * Sends no access token, only deviceid with mobileno, action, shortcode, the new password and
     * an otp.
     */
    @FormUrlEncoded
    @POST("changepassword")
    Call<ChangePassword> setChangePassword(@Field("deviceid") String user_id,  @Field("mobileno") String mobileno,
                                           @Field("action") String action,  @Field("shortcode") String shortcode,
                                           @Field("npassword") String npassword,  @Field("otp") String otp);

    /**
     * Sends the credentials in the form body with the device id, device model and make, app
     * version, city and country; there is no accesstoken field.
     */
    @FormUrlEncoded
    @POST("login")
    Call<LoginObject> getLogin_Listner(@Field("username") String username, @Field("password") String password,
                                       @Field("deviceid") String DeviceID, @Field("deviceModel") String deviceModel,
                                       @Field("deviceMade") String deviceMade, @Field("AppVersion") String AppVersion,
                                       @Field("city") String city, @Field("country") String country);


    /**
     * Sends only os and version, with no device or session fields.
     */
    @FormUrlEncoded
    @POST("version")
    Call<VersionResponse> checkVersion(@Field("os") String os, @Field("version") String version);

    @FormUrlEncoded
    @POST("logout")
    Call<Success_Message_DC> getLogout(@Field("deviceid") String user_id, @Field("accesstoken") String user_accessToken);

    /**
     * getBanner_Listner, getBap_Banner_Listner and getMboosterBanner all decode into slider_item,
     * although they call banner, bannerBAP and bannermbooster.
     */
    @FormUrlEncoded
    @POST("banner")
    Call<slider_item> getBanner_Listner(@Field("deviceid") String user_id, @Field("accesstoken") String user_accessToken, @Field("language") String language);

    @FormUrlEncoded
    @POST("state")
    Call<BAP_State> getBAP_STATE_Listner(@Field("deviceid") String user_id, @Field("accesstoken") String user_accessToken);

    /**
     * Five methods post to merchant: this one adds featured and keyword, getBAPListner adds
     * featured and filter, the two filter methods add stateid, filter, lat, lon, keyword and
     * lastrecord, and checkBapcountry adds only bapid.
     */
    @FormUrlEncoded
    @POST("merchant")
    Call<BAPList> getDLSList(@Field("deviceid") String user_id, @Field("accesstoken") String user_accessToken, @Field("categoryid") String categoryid
            , @Field("featured") String featured, @Field("keyword") String keyword);

    //Bulletin
    @FormUrlEncoded
    @POST("bulletin")
    Call<BulletinList> getBulletin_Listner(@Field("deviceid") String user_id, @Field("accesstoken") String user_accessToken, @Field("bulletinid") String id);


    @FormUrlEncoded
    @POST("voucherlist")
    Call<Malindo_Manage> getMalindoManage_Listner(@Field("deviceid") String user_id, @Field("accesstoken") String user_accessToken, @Field("provider") String provider);

    /**
     * vouchervalue is an int that Retrofit turns into text, so 100 is sent as vouchervalue=100.
     */
    @FormUrlEncoded
    @POST("vouchercheck")
    Call<Malindo_Voucher_Checking> getvoucherchecking_Listner(@Field("deviceid") String user_id, @Field("accesstoken") String user_accessToken,
                                                              @Field("provider") String provider, @Field("vouchervalue") int vouchervalue, @Field("type") String type);

    /**
     * Sends the same provider and int vouchervalue as vouchercheck, plus refno; the reply type
     * Malindo_Voucher_Reserve is also what voucherredeem returns.
     */
    @FormUrlEncoded
    @POST("voucherreserve")
    Call<Malindo_Voucher_Reserve> getvoucherreserve_Listner(@Field("deviceid") String user_id, @Field("accesstoken") String user_accessToken,
                                                            @Field("provider") String provider, @Field("vouchervalue") int vouchervalue, @Field("refno") String refno,
                                                            @Field("type") String type);

    /**
     * Parameter names differ from the fields they fill: provider is sent as refno, vouchervalue as
     * transno and type as transStatus, so callers must pass arguments in that wire order.
     */
    @FormUrlEncoded
    @POST("voucherredeem")
    Call<Malindo_Voucher_Reserve> getvoucherredeem_Listner(@Field("deviceid") String user_id, @Field("accesstoken") String user_accessToken,
                                                           @Field("refno") String provider, @Field("transno") String vouchervalue, @Field("transStatus") String type);

    @FormUrlEncoded
    @POST("theme")
    Call<Dashboard_Theme> dashboard_theme(@Field("deviceid") String user_id, @Field("accesstoken") String user_accessToken);

    /**
     * dashboardIcon is declared twice with the same two fields; the reply is read as
     * DashboardIconList here and as DashboardPartner below.
     */
    @FormUrlEncoded
    @POST("dashboardIcon")
    Call<DashboardIconList> getDashboardIcon(@Field("deviceid") String user_id, @Field("accesstoken") String user_accessToken);

    @FormUrlEncoded
    @POST("dashboardIcon")
    Call<DashboardPartner> getPartnerListener(@Field("deviceid") String user_id, @Field("accesstoken") String user_accessToken);

    @FormUrlEncoded
    @POST("reloadplan")
    Call<TopupList> getTopupPlan(@Field("deviceid") String user_id, @Field("accesstoken") String user_accessToken);


    @FormUrlEncoded
    @POST("longtvplan")
    Call<FeaturesPlanList> getLongTvPlan(@Field("deviceid") String user_id, @Field("accesstoken") String user_accessToken);

    @FormUrlEncoded
    @POST("popupads")
    Call<PopupAdsList> getPopupAds(@Field("deviceid") String user_id, @Field("accesstoken") String user_accessToken,
                                   @Field("adtype") String adtype);

    /**
     * requestShortCodeOTP below shares transactionOTP and adds shortcode, otprecipient and
     * otpamount; called with those three null, it sends the same body as this method.
     */
    @FormUrlEncoded
    @POST("transactionOTP")
    Call<Request_OTP> requestOTP(@Field("deviceid") String user_id, @Field("accesstoken") String user_accessToken, @Field("type") String type);

    @FormUrlEncoded
    @POST("transactionOTP")
    Call<Request_OTP> requestShortCodeOTP(@Field("deviceid") String user_id, @Field("accesstoken") String user_accessToken,
                                          @Field("type") String type , @Field("shortcode") String shortcode , @Field("otprecipient") String otprecipient, @Field("otpamount") String otpamount);


    @FormUrlEncoded
    @POST("deal")
    Call<GreatDealsList> getDealList(@Field("deviceid") String user_id, @Field("accesstoken") String user_accessToken, @Field("action") String action);

    /**
     * Shares the deal path with getDealList and adds dealid; the reply is decoded into
     * RedeemGreatDealsList instead of GreatDealsList.
     */
    @FormUrlEncoded
    @POST("deal")
    Call<RedeemGreatDealsList> getRedeemListern(@Field("deviceid") String user_id, @Field("accesstoken") String user_accessToken,
                                                @Field("action") String action, @Field("dealid") String dealid);

    @FormUrlEncoded
    @POST("bannerMalindo")
    Call<Malindo_Banner> getMalindoBanner_Listner(@Field("deviceid") String user_id, @Field("accesstoken") String user_accessToken, @Field("language") String language);

    @FormUrlEncoded
    @POST("bannerBAP")
    Call<slider_item> getBap_Banner_Listner(@Field("deviceid") String user_id, @Field("accesstoken") String user_accessToken, @Field("language") String language);

    @FormUrlEncoded
    @POST("tnc")
    Call<TermConditionList> getTNC(@Field("deviceid") String user_id, @Field("accesstoken") String user_accessToken, @Field("type") String type);

    @FormUrlEncoded
    @POST("bannerOngpow")
    Call<OngPow_Banner> getOngpow_Banner_Listner(@Field("deviceid") String user_id, @Field("accesstoken") String user_accessToken, @Field("language") String language);

    /**
     * Unlike the other banner paths, this one sends no language field.
     */
    @FormUrlEncoded
    @POST("bannerlongtv")
    Call<LongTvBannerList> getLongTvBanner(@Field("deviceid") String user_id, @Field("accesstoken") String user_accessToken);

    @FormUrlEncoded
    @POST("bannermbooster")
    Call<slider_item> getMboosterBanner(@Field("deviceid") String user_id, @Field("accesstoken") String user_accessToken,
                                        @Field("language") String language);

    @FormUrlEncoded
    @POST("merchant")
    Call<BAPList> getBAPListner(@Field("deviceid") String user_id, @Field("accesstoken") String user_accessToken,
                                    @Field("categoryid") String categoryid, @Field("featured") String featured,
                                    @Field("filter") String filter);

    @FormUrlEncoded
    @POST("merchant")
    Call<BAP_Filter> getBAP_FILTER_Listner(@Field("deviceid") String user_id, @Field("accesstoken") String user_accessToken,
                                         @Field("categoryid") String categoryid, @Field("stateid") String stateid,
                                         @Field("filter") String filter, @Field("lat") String lat, @Field("lon") String lon,
                                         @Field("keyword") String keyword, @Field("lastrecord") String lastrecord);

    /**
     * Sends exactly the fields of getBAP_FILTER_Listner; only the result model differs. lat and
     * lon are Strings, so the caller chooses their decimal format.
     */
    @FormUrlEncoded
    @POST("merchant")
    Call<BAP_Search_Filter> getBAP_Search_FILTER_Listner(@Field("deviceid") String user_id, @Field("accesstoken") String user_accessToken,
                                           @Field("categoryid") String categoryid, @Field("stateid") String stateid,
                                           @Field("filter") String filter, @Field("lat") String lat, @Field("lon") String lon,
                                           @Field("keyword") String keyword, @Field("lastrecord") String lastrecord);


    /**
     * Sends only bapid besides the session fields, and reuses the BAPList result type of
     * getDLSList.
     */
    @FormUrlEncoded
    @POST("merchant")
    Call<BAPList> checkBapcountry(@Field("deviceid") String user_id, @Field("accesstoken") String user_accessToken,
                                         @Field("bapid") String bapid);

}
