/*
 * Declares the Retrofit endpoints that ApiUtils.getAPIService binds to BASE_URL. Each method is a
 * form-encoded POST whose relative path is resolved against that base, so "login" becomes
 * .../mobile/271/login, and Gson maps the JSON reply into the declared type. All methods except
 * getLogin_Listner, setChangePassword, getmessage and checkVersion send both deviceid and
 * accesstoken. Several paths are shared by more than one method, differing only in the fields sent
 * and the type the reply is parsed into. Each returned Call runs only when the caller executes or
 * enqueues it, and Retrofit lets a Call run just once.
 */
package com.example.itp.mmspot.API;

import com.example.itp.mmspot.Data_Controller.Malindo_Manage;
import com.example.itp.mmspot.Data_Controller.Malindo_Voucher_Checking;
import com.example.itp.mmspot.Data_Controller.Malindo_Voucher_Reserve;
import com.example.itp.mmspot.Data_Controller.OngPow_SendAPI;
import com.example.itp.mmspot.Data_Controller.OngPow_sendthankmessage;
import com.example.itp.mmspot.Model.Password_Validate;
import com.example.itp.mmspot.Data_Controller.Profile_DataController;
import com.example.itp.mmspot.Data_Controller.Request_OTP;
import com.example.itp.mmspot.Data_Controller.checkOTP;
import com.example.itp.mmspot.Data_Controller.slider_item;
import com.example.itp.mmspot.Model.BAPList;
import com.example.itp.mmspot.Model.BAP_Filter;
import com.example.itp.mmspot.Model.BAP_Search_Filter;
import com.example.itp.mmspot.Model.BAP_State;
import com.example.itp.mmspot.Model.BulletinList;
import com.example.itp.mmspot.Model.ChangePassword;
import com.example.itp.mmspot.Model.CommonObject;
import com.example.itp.mmspot.Model.Dashboard_Theme;
import com.example.itp.mmspot.Model.GreatDeals.GreatDealsList;
import com.example.itp.mmspot.Model.GreatDeals.RedeemGreatDealsList;
import com.example.itp.mmspot.Model.Icon.DashboardIconList;
import com.example.itp.mmspot.Model.LoginObject;
import com.example.itp.mmspot.Model.MobileFunctionPermissionList;
import com.example.itp.mmspot.Model.OngPow.OngPow_Banner;
import com.example.itp.mmspot.Model.OngPow.OngPow_Check;
import com.example.itp.mmspot.Model.OngPow.OngPow_History;
import com.example.itp.mmspot.Model.OngPow.OngPow_MyOngPow;
import com.example.itp.mmspot.Model.OngPow.OngPow_Redeem;
import com.example.itp.mmspot.Model.OngPow.OngPow_Redeem_Packet;
import com.example.itp.mmspot.Model.OngPow.OngPow_SelectOngPow;
import com.example.itp.mmspot.Model.OngPow.OngPow_Surname;
import com.example.itp.mmspot.Model.PopupAdsList;
import com.example.itp.mmspot.Model.Profile.Profile;
import com.example.itp.mmspot.Model.ProfileObject;
import com.example.itp.mmspot.Model.Reload.CheckReload;
import com.example.itp.mmspot.Model.Success_Message_DC;
import com.example.itp.mmspot.Model.TermsCondition.TermConditionList;
import com.example.itp.mmspot.Model.Topup.TopupList;
import com.example.itp.mmspot.Model.VersionResponse;
import com.example.itp.mmspot.Model.dashboard.DashboardPartner;
import com.example.itp.mmspot.Model.function.OnOffList;
import com.example.itp.mmspot.Model.language.LanguageList;
import com.example.itp.mmspot.Model.malindo.Malindo_Banner;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ApiInterface {

    /**
     * Sends the mobile number as username and the device PIN as password, together with device and
     * location details; unlike most calls here it carries no accesstoken.
     */
    @FormUrlEncoded
    @POST("login")
    Call<LoginObject> getLogin_Listner(@Field("username") String mobileNumber, @Field("password") String devicePin,
                                                   @Field("deviceid") String deviceid, @Field("deviceModel") String deviceModel,
                                                   @Field("deviceMade") String deviceMade, @Field("AppVersion") String AppVersion,
                                                   @Field("city") String city, @Field("country") String country);

    /**
     * The four banner calls post the same three fields to different paths; getBanner_Listner and
     * getBap_Banner_Listner both decode into slider_item, while the Malindo and Ongpow variants
     * use their own types.
     */
    @FormUrlEncoded
    @POST("banner")
    Call<slider_item> getBanner_Listner(@Field("deviceid") String deviceid, @Field("accesstoken") String accesstoken, @Field("language") String language);


    @FormUrlEncoded
    @POST("bannerMalindo")
    Call<Malindo_Banner> getMalindoBanner_Listner(@Field("deviceid") String deviceid, @Field("accesstoken") String accesstoken, @Field("language") String language);

    @FormUrlEncoded
    @POST("bannerOngpow")
    Call<OngPow_Banner> getOngpow_Banner_Listner(@Field("deviceid") String deviceid, @Field("accesstoken") String accesstoken, @Field("language") String language);

    @FormUrlEncoded
    @POST("bannerBAP")
    Call<slider_item> getBap_Banner_Listner(@Field("deviceid") String deviceid, @Field("accesstoken") String accesstoken, @Field("language") String language);

    /**
     * Both profile methods hit the same path with the same fields and differ only in whether Gson
     * fills a ProfileObject or a Profile_DataController, so a change to that reply affects both.
     */
    @FormUrlEncoded
    @POST("profile")
    Call<ProfileObject> getLoginProfileListener(@Field("deviceid") String deviceid, @Field("accesstoken") String accesstoken);

    @FormUrlEncoded
    @POST("profile")
    Call<Profile_DataController>getProfile_Listner(@Field("deviceid") String deviceid, @Field("accesstoken") String accesstoken);

    /**
     * provider also appears in vouchercheck and voucherreserve, while voucherredeem identifies the
     * voucher by refno and transno instead.
     */
    @FormUrlEncoded
    @POST("voucherlist")
    Call<Malindo_Manage> getMalindoManage_Listner(@Field("deviceid") String deviceid, @Field("accesstoken") String accesstoken,
                                                  @Field("provider") String provider);

    /**
     * vouchervalue is an int here and in voucherreserve, so Retrofit sends its decimal text, e.g.
     * 50 goes out as vouchervalue=50; ongpowcheck takes the same field name as a String.
     */
    @FormUrlEncoded
    @POST("vouchercheck")
    Call<Malindo_Voucher_Checking> getvoucherchecking_Listner(@Field("deviceid") String deviceid, @Field("accesstoken") String accesstoken,
                                                              @Field("provider") String provider, @Field("vouchervalue") int vouchervalue,
                                                              @Field("type") String type);

    /**
     * Adds refno to the check fields; getvoucherredeem_Listner also posts a refno, with transno
     * and transStatus, and parses into the same Malindo_Voucher_Reserve type.
     */
    @FormUrlEncoded
    @POST("voucherreserve")
    Call<Malindo_Voucher_Reserve>getvoucherreserve_Listner(@Field("deviceid") String deviceid, @Field("accesstoken") String accesstoken,
                                                           @Field("provider") String provider, @Field("vouchervalue") int vouchervalue,
                                                           @Field("refno") String Refno, @Field("type") String type);

    @FormUrlEncoded
    @POST("voucherredeem")
    Call<Malindo_Voucher_Reserve> getvoucherredeem_Listner(@Field("deviceid") String deviceid, @Field("accesstoken") String accesstoken,
                                                                               @Field("refno") String refno, @Field("transno") String transno,
                                                                               @Field("transStatus") String transStatus);

    /**
     * requestOTP and requestShortCodeOTP share the transactionOTP path; the second adds shortcode,
     * otprecipient and otpamount, and checkOTP posts the code back with the same type field.
     */
    @FormUrlEncoded
    @POST("transactionOTP")
    Call<Request_OTP> requestOTP(@Field("deviceid") String deviceid, @Field("accesstoken") String accesstoken, @Field("type") String type);

    @FormUrlEncoded
    @POST("transactionOTP")
    Call<Request_OTP> requestShortCodeOTP(@Field("deviceid") String deviceid, @Field("accesstoken") String accesstoken,
                                          @Field("type") String type, @Field("shortcode") String shortcode,
                                          @Field("otprecipient") String otprecipient, @Field("otpamount") String otpamount);

    /**
     * Identifies the user by mobileno rather than accesstoken, and carries the new password in
     * npassword together with an otp.
     */
    @FormUrlEncoded
    @POST("changepassword")
    Call<ChangePassword>setChangePassword(@Field("deviceid") String deviceid, @Field("mobileno") String mobileno,
                                          @Field("action") String action, @Field("shortcode") String shortcode,
                                          @Field("npassword") String npassword, @Field("otp")String otp);

    /**
     * The custom field name recurs in the ongpowlist, ongpowPacketList and ongpowMyPacket calls.
     */
    @FormUrlEncoded
    @POST("funconoff")
    Call<OnOffList> getFuncOnOffListener(@Field("deviceid") String deviceid, @Field("accesstoken") String accesstoken, @Field("custom") String custom);

    @FormUrlEncoded
    @POST("tnc")
    Call<TermConditionList>getTNC(@Field("deviceid") String deviceid, @Field("accesstoken") String accesstoken);

    /**
     * Posts an os and a token field along with the session fields; its reply shares
     * Success_Message_DC with logout and extend.
     */
    @FormUrlEncoded
    @POST("token")
    Call<Success_Message_DC> getToken(@Field("deviceid") String deviceid, @Field("accesstoken") String accesstoken,
                                      @Field("os") String os, @Field("token") String token);

    /**
     * Takes only a code field, so the caller needs no device or session values to make this
     * request.
     */
    @FormUrlEncoded
    @POST("sysmessage")
    Call<LanguageList>getmessage(@Field("code") String code);

    @FormUrlEncoded
    @POST("checkOTP")
    Call<checkOTP>checkOTP(@Field("deviceid") String deviceid, @Field("accesstoken") String accesstoken, @Field("type") String type,@Field("otp") String otp);

    /**
     * row is a String, so a numeric paging value has to be turned into text by the caller.
     */
    @FormUrlEncoded
    @POST("userlog")
    Call<Profile>getUserLogListener(@Field("deviceid") String deviceid, @Field("accesstoken") String accesstoken, @Field("row") String row);

    /**
     * Posts only os and version, with no device or session fields.
     */
    @FormUrlEncoded
    @POST("version")
    Call<VersionResponse> checkVersion(
            @Field("os") String os,
            @Field("version") String version
    );

    @FormUrlEncoded
    @POST("merchant")
    Call<BAPList> getBAPListner(@Field("deviceid") String deviceid,
                                          @Field("accesstoken") String accesstoken,
                                          @Field("categoryid") String categoryid,
                                          @Field("featured") String featured,
                                          @Field("filter") String filter);

    @FormUrlEncoded
    @POST("validate")
    Call<Password_Validate>checkpassword(@Field("deviceid") String deviceid, @Field("accesstoken") String accesstoken, @Field("pword") String pword);

    /**
     * bulletinid is sent as given; an empty string still goes out as an empty bulletinid field
     * rather than being dropped.
     */
    @FormUrlEncoded
    @POST("bulletin")
    Call<BulletinList> getBulletin_Listner(@Field("deviceid") String deviceid, @Field("accesstoken") String accesstoken, @Field("bulletinid") String bulletinid);

    /**
     * Sends exactly the same nine fields as getBAP_Search_FILTER_Listner, and only the parsed type
     * differs; lat and lon are Strings, so the caller decides how the coordinates are formatted.
     */
    @FormUrlEncoded
    @POST("merchant")
    Call<BAP_Filter> getBAP_FILTER_Listner(@Field("deviceid") String deviceid, @Field("accesstoken") String accesstoken,
                                           @Field("categoryid") String categoryid, @Field("stateid") String stateid,
                                           @Field("filter") String filter, @Field("lat") String lat, @Field("lon") String lon,
                                           @Field("keyword") String keyword, @Field("lastrecord") String lastrecord);

    @FormUrlEncoded
    @POST("merchant")
    Call<BAP_Search_Filter> getBAP_Search_FILTER_Listner(@Field("deviceid") String deviceid, @Field("accesstoken") String accesstoken,
                                           @Field("categoryid") String categoryid, @Field("stateid") String stateid,
                                           @Field("filter") String filter, @Field("lat") String lat, @Field("lon") String lon,
                                           @Field("keyword") String keyword, @Field("lastrecord") String lastrecord);

    @FormUrlEncoded
    @POST("state")
    Call<BAP_State> getBAP_STATE_Listner(@Field("deviceid") String deviceid,@Field("accesstoken") String accesstoken);

    /**
     * Both deal methods share the path and an action field; the redeem variant adds dealid and
     * parses into RedeemGreatDealsList.
     */
    @FormUrlEncoded
    @POST("deal")
    Call<GreatDealsList> getDealList(@Field("deviceid") String deviceid,@Field("accesstoken") String accesstoken,
                                     @Field("action") String action);

    @FormUrlEncoded
    @POST("deal")
    Call<RedeemGreatDealsList> getRedeemListern(@Field("deviceid") String deviceid, @Field("accesstoken") String accesstoken,
                                                  @Field("action") String action, @Field("dealid") String dealid);

    /**
     * Posts to merchant with only bapid and decodes into BAPList, the same type getBAPListner
     * uses.
     */
    @FormUrlEncoded
    @POST("merchant")
    Call<BAPList> checkBapcountry(@Field("deviceid") String deviceid,
                                 @Field("accesstoken") String accesstoken,
                                 @Field("bapid") String bapid);

    @FormUrlEncoded
    @POST("reloadcheck")
    Call<CheckReload> getReloadListener(@Field("deviceid") String deviceid,@Field("accesstoken") String accesstoken);

    @FormUrlEncoded
    @POST("theme")
    Call<Dashboard_Theme> dashboard_theme(@Field("deviceid") String deviceid,@Field("accesstoken") String accesstoken);

    /**
     * getDashboardIcon and getPartnerListener send identical requests to dashboardIcon and parse
     * the reply into different types, so each one is a separate network request.
     */
    @FormUrlEncoded
    @POST("dashboardIcon")
    Call<DashboardIconList>getDashboardIcon(@Field("deviceid") String deviceid,@Field("accesstoken") String accesstoken);

    @FormUrlEncoded
    @POST("dashboardIcon")
    Call<DashboardPartner>getPartnerListener(@Field("deviceid") String deviceid, @Field("accesstoken") String accesstoken);

    @FormUrlEncoded
    @POST("popupads")
    Call<PopupAdsList>getPopupAds(@Field("deviceid") String deviceid, @Field("accesstoken") String accesstoken);

    @FormUrlEncoded
    @POST("mobilefuncpermission")
    Call<MobileFunctionPermissionList> getPermissionListener(@Field("deviceid") String deviceid, @Field("accesstoken") String accesstoken);

    /**
     * Pairs bannerid with a type field; the reply decodes into CommonObject.
     */
    @FormUrlEncoded
    @POST("bannerclick")
    Call<CommonObject> getbannerClick(@Field("deviceid") String deviceid, @Field("accesstoken") String accesstoken, @Field("bannerid") String bannerid, @Field("type") String type);

    /**
     * Unlike vouchercheck, vouchervalue is a String here, so the caller chooses its text form.
     */
    @FormUrlEncoded
    @POST("ongpowcheck")
    Call<OngPow_Check> getOngPowCheck_Listener(@Field("deviceid") String deviceid, @Field("accesstoken") String accesstoken,
                                         @Field("provider") String provider, @Field("vouchervalue") String vouchervalue, @Field("type") String type);

    /**
     * The widest request in this interface at eleven fields; the packetid parameter goes out under
     * the field name ongpow_packet_id, and refno, transid and thankyou are also posted on their
     * own by ONG_POW_SENDTHANKMESSAGE.
     */
    @FormUrlEncoded
    @POST("ongpow")
    Call<OngPow_SendAPI> getOngPow(@Field("deviceid") String deviceid, @Field("accesstoken") String accesstoken,
                                         @Field("receiver") String receiver, @Field("value") String value, @Field("refno") String refno, @Field("transid") String transid, @Field("ongpow_packet_id") String packetid,
                                         @Field("mypacketid") String mypacketid, @Field("message") String message, @Field("type") String type, @Field("thankyou") String thankyou);

    @FormUrlEncoded
    @POST("ongpowthankyou")
    Call<OngPow_sendthankmessage> ONG_POW_SENDTHANKMESSAGE(@Field("deviceid") String deviceid, @Field("accesstoken") String accesstoken, @Field("refno") String refno, @Field("transid") String transid, @Field("thankyou") String thankyou);

    /**
     * getMyOngPowList and getOngPowList post identical fields to ongpowlist; in the declaration
     * only the reply type differs.
     */
    @FormUrlEncoded
    @POST("ongpowlist")
    Call<OngPow_MyOngPow>getMyOngPowList(@Field("deviceid") String deviceid, @Field("accesstoken") String accesstoken, @Field("custom") String custom);

    @FormUrlEncoded
    @POST("ongpowlist")
    Call<OngPow_History>getOngPowList(@Field("deviceid") String deviceid, @Field("accesstoken") String accesstoken, @Field("custom") String custom);

    /**
     * ongpowPacketList serves two methods; getOngpow_Surname adds an ongpowid field filled from
     * the parameter named ongpow_packet_id.
     */
    @FormUrlEncoded
    @POST("ongpowPacketList")
    Call<OngPow_Redeem>getOngpow_Redeem(@Field("deviceid") String deviceid, @Field("accesstoken") String accesstoken, @Field("custom") String custom);

    @FormUrlEncoded
    @POST("ongpowPacketList")
    Call<OngPow_Surname>getOngpow_Surname(@Field("deviceid") String deviceid, @Field("accesstoken") String accesstoken, @Field("custom") String custom, @Field("ongpowid") String ongpow_packet_id);

    /**
     * addonids is one String sent under the singular field name addonid, so several ids have to be
     * packed into it by the caller.
     */
    @FormUrlEncoded
    @POST("ongpowMyPacket")
    Call<OngPow_Redeem_Packet>getOngpow_Redeem_Packet(@Field("deviceid") String deviceid, @Field("accesstoken") String accesstoken, @Field("custom") String custom, @Field("transno") String transno, @Field("packetid") String packetid, @Field("addonid") String addonids,@Field("ma") String ma);

    /**
     * Same path as getOngpow_Redeem_Packet, but it sends only the session fields and custom.
     */
    @FormUrlEncoded
    @POST("ongpowMyPacket")
    Call<OngPow_SelectOngPow>getSelectOngPow(@Field("deviceid") String deviceid, @Field("accesstoken") String accesstoken, @Field("custom") String custom);

    @FormUrlEncoded
    @POST("reloadplan")
    Call<TopupList> getTopupPlan(@Field("deviceid") String deviceid, @Field("accesstoken") String accesstoken);

    /**
     * logout and extend post only the session fields and share Success_Message_DC with getToken.
     */
    @FormUrlEncoded
    @POST("logout")
    Call<Success_Message_DC>getLogout(@Field("deviceid") String deviceid, @Field("accesstoken") String accesstoken);

    @FormUrlEncoded
    @POST("extend")
    Call<Success_Message_DC>getExtendListener(@Field("deviceid") String deviceid, @Field("accesstoken") String accesstoken);

}
