/*
 * Holds every endpoint address the app's Volley requests post to, as static string constants fixed
 * when the class loads. Most addresses are built by appending a route to one of two base roots.
 * URL_DOMAIN is the IP host plus a fixed mobile path. URL_SERVER is a second host plus the
 * API_VERSION folder. The remaining addresses are written out in full, so they ignore both bases
 * and API_VERSION.
 */
package com.example.itp.mmspot.API.volley;

public class Utilities {

    private static final String IP ="www.portal-one.example";
    private static final String ROUTE_MTI = "mti/";

    /**
     * Feeds URL_SERVER and URL_MERCHANT_NAME, so changing it moves every URL_SERVER-based
     * endpoint. The voucher endpoints, URL_ONGPOW_SEND and URL_DLS_PAYMENT keep their own literal
     * version folders.
     */
    private static final String API_VERSION ="ver28";

    /**
     * Ends with a slash so the file names below join directly, e.g. "request.php" gives
     * ".../ver28/request.php".
     */
    public static final String URL_SERVER =
            "https://wallet-one.example/api/API/app_api_v2/"+API_VERSION+"/";
    /**
     * Also ends with a slash; routes on this root are appended without a file extension, e.g.
     * "login" gives ".../mobile/281/login".
     */
    public static final String URL_DOMAIN = "https://"+IP+"/mobile/281/";
    public static final String URL_LONGTV_CHECKID = "http://bms.stream-partner.example/api/v1/";

    public static final String URL_LOGINFAILED = URL_DOMAIN+"loginfail";
    public static final String URL_USERLOGIN = URL_DOMAIN+"login";
    public static final String URL_VALIDATION= URL_DOMAIN+"signup";
    public static final String URL_USERPROFILE= URL_DOMAIN+"profile";
    public static final String URL_FEEDBACK= URL_DOMAIN+"feedback";
    /**
     * URL_TOPUP and URL_SCAN resolve to the same address but are separate constants, so editing
     * one leaves the other unchanged.
     */
    public static final String URL_TOPUP= URL_SERVER+"request.php";
    public static final String URL_SCAN=URL_SERVER+"request.php";
    public static final String URL_SIGN_UP_CONFIRM=URL_DOMAIN+"signupconfirm";
    public static final String URL_BAP_LIST=URL_DOMAIN+"merchant";
    public static final String URL_TRANSFER=URL_SERVER+"TransferRequestv2.php";
    public static final String URL_TOPUPHIS=URL_SERVER+"NewTopUpHistory.php";
    public static final String URL_BULLETIN=URL_DOMAIN+"bulletin";
    public static final String URL_MESSAGEDELETEONE=URL_SERVER+"NewRemoveMessage.php";
    public static final String URL_MESSAGEDELETEALL=URL_SERVER+"NewRemoveAllMessage.php";
    public static final String URL_GETMESSAGE=URL_SERVER+"NewMessage.php";
    public static final String URL_GETNAME=URL_SERVER+"getUserName.php";
    public static final String URL_GET_BAP_BANNER=URL_DOMAIN+"bannerBAP";
    public static final String URL_MRS_BANNER=URL_DOMAIN+"bannerMRS";
    public static final String URL_GET_STATE_LIST=URL_DOMAIN+"state";
    public static final String URL_GETDEALERCODE=URL_DOMAIN+"dealercode";
    public static final String URL_GETM2CARENUMBER=URL_SERVER+"getM2Care.php";
    public static final String URL_EDITNAME=URL_DOMAIN+"update";
    public static final String URL_LOGOUT=URL_DOMAIN+"logout";
    public static final String URL_CHECKTAC = URL_DOMAIN+"tac";
    public static final String URL_GET=URL_SERVER+"getMerchant.php";
    /**
     * Repeats URL_SERVER's prefix by hand instead of using it, and adds no ".php". It follows
     * API_VERSION but not any change to the host inside URL_SERVER.
     */
    public static final String URL_MERCHANT_NAME="https://wallet-one.example/api/API/app_api_v2/"+API_VERSION+"/getMerchantNew";
    public static final String URL_EXTEND = URL_DOMAIN+"extend";
    /**
     * These three reload addresses are full literals, so neither URL_SERVER nor API_VERSION
     * affects them.
     */
    public static final String URL_CREDIT_RELOAD="https://wallet-one.example/api/API/ipay88cc_api/NewReloadRequestTransactionOnline.php";
    public static final String URL_UNION_RELOAD="https://wallet-one.example/api/API/ipay88unionpay_api/NewReloadRequestTransactionOnline.php";
    public static final String URL_ONLINE_RELOAD="https://wallet-one.example/api/API/ipay88_api/NewReloadRequestTransactionOnline.php";
    public static final String URL_CHECK_REDEMP_LIMIT = URL_SERVER+"thisMonthRedeem.php";
    public static final String URL_CHECKFAV=URL_DOMAIN+"favcheck";
    public static final String URL_FAV_LIST=URL_DOMAIN+"favlist";
    public static final String URL_GET_FAV_LIST=URL_DOMAIN+"utility";
    public static final String URL_ADD_FAV_LIST=URL_DOMAIN+"favadd";
    public static final String URL_DEL_FAV=URL_DOMAIN+"favdel";
    public static final String URL_PAY_UTILITIES = URL_SERVER+"PaymentBillRequestLatestMRS.php";

    public static final String URL_CHECK_UTILITIES = URL_SERVER+"getUtilitiesValidate.php";
    public static final String URL_PASSWORD_VALIDATE = URL_DOMAIN+"validate";
    public static final String URL_LOYALTY_PAYMENT = URL_SERVER+"NewReloadRequestTransaction.php";

    /**
     * Sits at the host root rather than under the api path; ROUTE_MTI ends with a slash so callers
     * can append further routes.
     */
    public static final String URL_MTI = "https://wallet-one.example/"+ROUTE_MTI;



    public static final String DISCOVERY = URL_DOMAIN+"discovery";

    public static final String URL_RESETPASSWORD = URL_DOMAIN+"resetpassword";
    public static final String URL_FIREBASETOKEN = URL_DOMAIN+"token";

    public static final String URL_OTP_MESSAGE = URL_SERVER+"getSMS.php";
    public static final String URL_MOBILE_FUNCTION_CONTROL = URL_DOMAIN+"mobilefuncpermission";
    public static final String URL_GETMRS = URL_SERVER+"getBalance.php";
    public static final String URL_RELOAD_TRANSFER_LIMIT =URL_SERVER+"NewGetReloadLimit.php";

//    voucher API
    public static final String URL_VOUCHERCHECK = "https://wallet-one.example/api/API/app_api_v2/ver26a/voucher_check.php";
    public static final String URL_VOUCHERDETAIL = "https://wallet-one.example/api/API/app_api_v2/ver26a/voucher_bap_detail";
    public static final String URL_VOUCHERNEW = "https://wallet-one.example/api/API/app_api_v2/ver26a/my_new_voucher";
    public static final String URL_VOUCHERUSED = "https://wallet-one.example/api/API/app_api_v2/ver26a/my_used_voucher";
    public static final String URL_VOUCHERMBOOSTER = "https://voucher-partner.example/evoucher/evoucher_list";
    /**
     * Resolves to the same address as URL_GETMRS.
     */
    public static final String URL_GETMA = URL_SERVER+"getBalance.php";
    public static final String URL_USER_GUIDE = URL_DOMAIN+"usermanual";
//    check version
    public static final String URL_VERSION = "http://www.portal-one.example/mobile/version";
    public static final String URL_VOUCHERLIST = "https://wallet-one.example/api/API/app_api_v2/ver26a/voucher_bap";

    public static final String URL_PUSH_NOTIFICATION = URL_DOMAIN+"pushnotification";
    public static final String URL_ONGPOW_FAV_LIST=URL_DOMAIN+"ongpowrecipient";
    /**
     * The version folder is typed in here rather than taken from API_VERSION, so the two can drift
     * apart.
     */
    public static final String URL_ONGPOW_SEND = "https://wallet-one.example/api/API/app_api_v2/ver28/request";
    public static final String URL_DLS_PAYMENT = "https://wallet-one.example/api/API/app_api_v2/ver28/PaymentShopRequest.php";
}
