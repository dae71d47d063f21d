/*
 * Holds the endpoint addresses the app calls, as string constants. Most are built by joining a
 * path onto one of two bases: URL_SERVER for script-style endpoints and URL_DOMAIN for path-style
 * ones. A few are written out in full because they sit outside either base. All are static final
 * strings made from constant expressions, so they are compile-time constants.
 */
package com.example.itp.mmspot;

public class Utilities {
    /**
     * The trailing slash lets every endpoint built on this base append a file name directly.
     * Removing it would merge the file name into the last directory of the path.
     */
    public  static final String URL_SERVER = "https://api-host.example/api/API/app_api_v2/ver25/";
    /**
     * Endpoints on this base are plain path segments without a file extension, unlike the script
     * files built on URL_SERVER.
     */
    public static final String URL_DOMAIN = "https://www.portal-host.example/mobile/271/";
    public static final String URL_USERLOGIN = URL_DOMAIN+"login";
    public static final String URL_PASSWORD_VALIDATE = URL_DOMAIN+"validate";
    public static final String URL_VALIDATION = URL_DOMAIN+"signup";
    public static final String URL_SIGN_UP_CONFIRM = URL_DOMAIN+"signupconfirm";
    public static final String URL_USERPROFILE = URL_DOMAIN+"profile";
    public static final String URL_EDITNAME = URL_DOMAIN+"update";
    public static final String URL_FAV_LIST =URL_DOMAIN+"favlist";
    public static final String URL_BULLETIN = URL_DOMAIN+"bulletin";
    /**
     * Written out in full because it sits beside the numbered directory in URL_DOMAIN rather than
     * inside it. Changing URL_DOMAIN does not move it.
     */
    public static final String URL_VERSION = "https://www.portal-host.example/mobile/version";
    public static final String URL_GETNAME = URL_SERVER+"getUserName.php";
    public static final String URL_DEL_FAV = URL_DOMAIN+"favdel";
    public static final String URL_CHECKFAV=URL_DOMAIN+"favcheck";
    public static final String DISCOVERY=URL_DOMAIN+"discovery";
    public static final String URL_EXTEND=URL_DOMAIN+"extend";
    public static final String URL_FIREBASETOKEN=URL_DOMAIN+"token";
    public static final String URL_FEEDBACK=URL_DOMAIN+"feedback";
    public static final String URL_CHECKTAC=URL_DOMAIN+"tac";
    public static final String URL_BAP_LIST=URL_DOMAIN+"merchant";
    public static final String URL_ADD_FAV_LIST=URL_DOMAIN+"favadd";
    public static final String URL_LOGOUT=URL_DOMAIN+"logout";

    public static final String URL_GETDEALERCODE = URL_DOMAIN+"dealercode";
    public static final String URL_LOGINFAILED = URL_DOMAIN+"loginfail";
    /**
     * URL_SCAN and URL_TOPUP resolve to the same script. The server has to tell the two apart from
     * the request contents, not from the address.
     */
    public static final String URL_SCAN = URL_SERVER+"request.php";
    public static final String URL_TOPUP = URL_SERVER+"request.php";
    public static final String URL_TOPUPHIS = URL_SERVER+"NewTopUpHistory.php";
    public static final String URL_TRANSFER = URL_SERVER+"TransferRequestv2.php";
    /**
     * The reload endpoints are spelled out in full because they live in separate API directories,
     * not under URL_SERVER.
     */
    public static final String URL_CREDIT_RELOAD = "https://api-host.example/api/API/ipay88cc_api/NewReloadRequestTransactionOnline.php";
    public static final String URL_ONLINE_RELOAD = "https://api-host.example/api/API/ipay88_api/NewReloadRequestTransactionOnline.php";

    public static final String URL_GET = URL_SERVER+"getMerchant.php";
    public static final String URL_GETMESSAGE = URL_SERVER+"NewMessage.php";
    public static final String URL_MESSAGEDELETEALL = URL_SERVER+"NewRemoveAllMessage.php";
    public static final String URL_MESSAGEDELETEONE = URL_SERVER+"NewRemoveMessage.php";
    /**
     * URL_GETMRS and URL_GETMA point to the same balance script, so both balances come from one
     * endpoint.
     */
    public static final String URL_GETMRS=URL_SERVER+"getBalance.php";
    public static final String URL_GETMA=URL_SERVER+"getBalance.php";
    /**
     * The voucher endpoints use a directory other than URL_SERVER's. Only the voucher check ends
     * in .php, so updating URL_SERVER leaves all five untouched.
     */
    public static final String URL_VOUCHERNEW = "https://api-host.example/api/API/app_api_v2/ver26a/my_new_voucher";
    public static final String URL_VOUCHERUSED = "https://api-host.example/api/API/app_api_v2/ver26a/my_used_voucher";
    public static final String URL_VOUCHERDETAIL = "https://api-host.example/api/API/app_api_v2/ver26a/voucher_bap_detail";
    public static final String URL_VOUCHERLIST = "https://api-host.example/api/API/app_api_v2/ver26a/voucher_bap";
    public static final String URL_VOUCHERCHECK = "https://api-host.example/api/API/app_api_v2/ver26a/voucher_check.php";


    public static final String URL_LOYALTY_PAYMENT = URL_SERVER+"NewReloadRequestTransaction.php";
    /**
     * Unlike most URL_SERVER endpoints, this path has no .php suffix, so it is a different address
     * from any .php script of a similar name.
     */
    public static final String URL_MERCHANT_NAME = URL_SERVER+"getMerchantNew";
    public static final String URL_CHECK_UTILITIES = URL_SERVER+"getUtilitiesValidate.php";
    public static final String URL_PAY_UTILITIES = URL_SERVER+"PaymentBillRequestLatestMRS.php";
    public static final String URL_DLS_PAYMENT = URL_SERVER+"PaymentShopRequest.php";
    public static final String URL_OTP_MESSAGE = URL_SERVER+"getSMS.php";
    public static final String URL_CHECK_REDEMP_LIMIT = URL_SERVER+"thisMonthRedeem.php";
    public static final String URL_GETM2CARENUMBER=URL_SERVER+"getM2Care.php";


    public static final String URL_RESETPASSWORD = URL_DOMAIN+"resetpassword";


    public static final String URL_RELOAD_TRANSFER_LIMIT = URL_SERVER+"NewGetReloadLimit.php";
    public static final String URL_MRS_BANNER = URL_DOMAIN+"bannerMRS";


    public static final String URL_GET_FAV_LIST = URL_DOMAIN+"utility";
    public static final String URL_GET_STATE_LIST = URL_DOMAIN+"state";
    public static final String URL_ONGPOW_FAV_LIST = URL_DOMAIN+"ongpowrecipient";
    /**
     * This is request without the .php suffix, so it is a different string from URL_SCAN and
     * URL_TOPUP even though the base is the same.
     */
    public static final String URL_ONGPOW_SEND = URL_SERVER+"request";


    /**
     * These URL_DOMAIN endpoints cover push registration, per-feature permission switches, the BAP
     * banner and the user manual. Like the rest, they follow any change to the base.
     */
    public static final String URL_PUSH_NOTIFICATION = URL_DOMAIN+"pushnotification";
    public static final String URL_MOBILE_FUNCTION_CONTROL = URL_DOMAIN+"mobilefuncpermission";
    public static final String URL_GET_BAP_BANNER = URL_DOMAIN+"bannerBAP";
    public static final String URL_USER_GUIDE = URL_DOMAIN+"usermanual";

}
