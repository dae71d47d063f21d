/*
 * Gathers the string constants the screens share: server field and reply keys, preference keys,
 * intent and bundle keys, dashboard ids, and category and plan codes. Callers compare and look up
 * these strings exactly, so both spelling and case matter. Several names in different groups hold
 * the same string, which makes them interchangeable as keys. main_device_id is the only mutable
 * member; it is one static field shared by every caller and is null until something assigns it.
 */
package com.example.itp.mmspot.Util;

/**
 * Keys and fixed values shared by the screens.
 */
public class Constants {

    // Common values
    public static final String EMPTY = "";
    /**
     * EMPTY_HOURS is a zero time of day in the HH:mm:ss form that also makes up the time part of
     * MBOOSTER_DATE_PATTERN.
     */
    public static final String EMPTY_HOURS = "00:00:00";
    /**
     * Status codes are strings, so they must be compared with equals against the reply text.
     * STATUS_ONE and VALUE_ONE hold the same "1" and match the same input.
     */
    public static final String STATUS_ONE = "1";
    public static final String STATUS_TWO = "2";
    public static final String STATUS_ZERO = "0";
    /**
     * The VALUE_* amounts are text, so arithmetic needs Integer.parseInt. Sorted as strings they
     * come out "10", "100", "20", "5", "50".
     */
    public static final String VALUE_FIFTY = "50";
    public static final String VALUE_FIVE = "5";
    public static final String VALUE_HUNDRED = "100";
    public static final String VALUE_ONE = "1";
    public static final String VALUE_TEN = "10";
    public static final String VALUE_TWENTY = "20";
    /** Device id last read by getDeviceID(). */
    public static String main_device_id;

    // Languages (profile language, language code)
    public static final String LANGUAGE_CHINESE = "Chinese";
    /**
     * LANGUAGE_CN and LANGUAGE_EN are short codes, and LANGUAGE_CHINESE and LANGUAGE_ENGLISH are
     * full names. Comparing a code with a full name is always false, so code that maps one form to
     * the other must test each pair.
     */
    public static final String LANGUAGE_CN = "CN";
    public static final String LANGUAGE_EN = "EN";
    public static final String LANGUAGE_ENGLISH = "English";

    // Shared preference keys ("loginPrefs")
    public static final String INTENT_QR_BITMAP = "qr_bitmap";
    /**
     * PASS_LANGUAGE and SHAREDLANGUAGE both hold "language", as do API_LANGUAGE and LANGUAGE
     * further down, so all four read and write one and the same preference or field.
     */
    public static final String PASS_LANGUAGE = "language";
    public static final String SAHREDLASTLOGIN = "lastlogin";
    public static final String SHAREDLANGUAGE = "language";
    public static final String SHAREDREMEMBER = "sharedremember";
    /**
     * SHAREDTERM and SHAREDTERMDATE are separate keys, so the terms value and its date are stored
     * and read independently.
     */
    public static final String SHAREDTERM = "terms";
    public static final String SHAREDTERMDATE = "sharedtermdate";

    // Form fields posted to the server and fields read from its replies
    public static final String API_ACCESSTOKEN = "accesstoken";
    public static final String API_ACCNO = "accno";
    public static final String API_AUTHCODE = "authCode";
    public static final String API_BAP_MESSAGE = "bapmessage";
    public static final String API_CONTACT = "contact";
    public static final String API_CREATED = "created";
    public static final String API_CUSTOM = "custom";
    public static final String API_DATETIME = "datetime";
    public static final String API_DEALERCODE = "dealercode";
    public static final String API_DESCRIPTION = "description";
    public static final String API_DEVICEID = "deviceid";
    public static final String API_EMAILADD = "emailadd";
    public static final String API_ERROR = "error";
    public static final String API_FAV_ID = "id";
    public static final String API_FAV_LIST_RETURN = "reclist";
    public static final String API_FNAME = "fname";
    public static final String API_FRI = "fri";
    public static final String API_FROMDEALERCODE = "fromDealerCode";
    public static final String API_FROMMSISDN = "fromMSISDN";
    public static final String API_GROUPID = "groupid";
    public static final String API_IMAGE = "image";
    public static final String API_LANGUAGE = "language";
    public static final String API_LIMIT = "limit";
    public static final String API_LINEID = "lineid";
    public static final String API_LOGO = "logo";
    public static final String API_M2CARE = "m2care";
    public static final String API_MA = "ma";
    /**
     * JSON key lookups are case-sensitive, so API_MESSAGE ("message") and API_MESSAGE_2
     * ("Message") address different keys in a reply.
     */
    public static final String API_MESSAGE = "message";
    public static final String API_MESSAGE_2 = "Message";
    public static final String API_MLIMIT = "mlimit";
    /**
     * API_MON through API_SUN, API_LIMIT, API_LOGO, API_TAG and API_BAP_MESSAGE hold the same
     * strings as the BAP_DataController field names that Gson uses as JSON keys.
     */
    public static final String API_MON = "mon";
    public static final String API_MRS = "mrs";
    public static final String API_MSISDN = "msisdn";
    public static final String API_NAME = "name";
    public static final String API_NEW_BALANCE = "newBalance";
    public static final String API_ONGAMOUNT = "ongAmount";
    public static final String API_ONGTID = "ongTID";
    public static final String API_ONGTYPE = "ongType";
    public static final String API_OTP_STYPE = "stype";
    public static final String API_PAYEE = "payee";
    public static final String API_PAYEECODE = "payeecode";
    public static final String API_PAYMENTAMOUNT = "paymentAmount";
    /**
     * API_PAYTO is all lower case, while API_U_PAYTO below is "payTo", so the two are distinct
     * keys.
     */
    public static final String API_PAYTO = "payto";
    public static final String API_PHONENO = "phoneno";
    public static final String API_REF = "ref";
    public static final String API_REFNO = "refno";
    public static final String API_REMARK = "remark";
    public static final String API_REQUESTREF = "requestRef";
    public static final String API_RESULTCODE = "resultCode";
    public static final String API_SAT = "sat";
    public static final String API_SENT = "sent";
    public static final String API_STATUS = "status";
    public static final String API_SUCCESS = "success";
    public static final String API_SUN = "sun";
    public static final String API_TAG = "tag";
    public static final String API_THU = "thu";
    public static final String API_TOKEN = "token";
    public static final String API_TOMERCHANTID = "toMerchantID";
    public static final String API_TOMSISDN = "toMSISDN";
    public static final String API_TRANSFER_AMOUNT = "transferAmount";
    public static final String API_TUE = "tue";
    public static final String API_TYPE = "type";
    /**
     * API_Transtype holds "transType", the same value as API_T_TRANSTYPE.
     */
    public static final String API_Transtype = "transType";
    public static final String API_WECHATID = "wechatid";
    public static final String API_WED = "wed";
    public static final String API_WHATSAPPID = "whatsappid";
    public static final String FAV_RETURN = "favlist_returned";
    public static final String ID = "id";
    public static final String IMG = "img";
    public static final String LANGUAGE = "language";
    /**
     * LIST_UTILITIES and FAV_RETURN end in _returned, unlike API_FAV_LIST_RETURN, so each is a
     * different key.
     */
    public static final String LIST_UTILITIES = "list_returned";

    // Voucher list fields (my_used_voucher)
    public static final String API_BUYDATE = "buyDate";
    public static final String API_COMPANY = "company";
    public static final String API_DESC = "desc";
    /**
     * API_EXPIRYDATE, API_BUYDATE and API_USEDATE are camel-cased values; a lookup written with a
     * lower-case d does not find them.
     */
    public static final String API_EXPIRYDATE = "expiryDate";
    public static final String API_MERCHANTID = "merchantid";
    public static final String API_MID = "mid";
    public static final String API_QRCODE = "qrCode";
    public static final String API_REDEEMAT = "redeemat";
    public static final String API_SEARCHDATA = "searchData";
    public static final String API_SHOP = "shop";
    public static final String API_TITLE = "title";
    public static final String API_TNC = "tnc";
    public static final String API_USEDATE = "useDate";
    public static final String API_VOUCHERAMOUNT = "voucherAmount";
    public static final String API_VOUCHERID = "voucherID";
    public static final String API_WEBSITE = "website";

    // Top-up request (request.php)
    public static final String API_T_AUTHCODE = "authCode";
    public static final String API_T_DATETIME = "datetime";
    public static final String API_T_FROMMSISDN = "fromMSISDN";
    public static final String API_T_PAYMENTTYPE = "paymentType";
    public static final String API_T_REF = "ref";
    public static final String API_T_REQUESTREF = "requestRef";
    public static final String API_T_TOMSISDN = "toMSISDN";
    public static final String API_T_TOPUPAMOUNT = "topupAmount";
    public static final String API_T_TRANSTYPE = "transType";

    // Utility bill payment
    public static final String API_U_ACCOUNT = "account";
    public static final String API_U_AMOUNT = "amount";
    public static final String API_U_AUTHCODE = "authCode";
    public static final String API_U_DATE = "date";
    public static final String API_U_FROMMSISDN = "fromMSISDN";
    public static final String API_U_MMSP = "mmsp";
    public static final String API_U_PAYAMOUNT = "payAmount";
    public static final String API_U_PAYTO = "payTo";
    public static final String API_U_PAY_ACC = "payAcc";
    public static final String API_U_PAY_REMARK = "payRemark";
    public static final String API_U_RECEIPT = "receipt";
    public static final String API_U_REMARK = "remark";
    public static final String API_U_TIME = "time";

    // Discovery / merchant fields
    public static final String API_DIS_ADDRESS_1 = "address1";
    public static final String API_DIS_ADDRESS_2 = "address2";
    /**
     * API_DIS_CATEGORYID and API_DIS_CATEGORY_ID differ only by the underscore and are separate
     * fields.
     */
    public static final String API_DIS_CATEGORYID = "categoryid";
    public static final String API_DIS_CATEGORY_ID = "category_id";
    public static final String API_DIS_CITY = "city";
    public static final String API_DIS_COUNTRY = "country";
    public static final String API_DIS_DESCRIPTION = "description";
    public static final String API_DIS_DISTANCE = "distance";
    public static final String API_DIS_FEATURED = "featured";
    public static final String API_DIS_FEATURED_IMG = "featured_img";
    public static final String API_DIS_FILTER = "filter";
    public static final String API_DIS_IMG = "img";
    public static final String API_DIS_KEYWORD = "keyword";
    public static final String API_DIS_LAT = "lat";
    /**
     * API_DIS_LOT holds "lon", the same key as the BAP_DataController field; INTENT_CURRENT_LOT is
     * a separate intent key.
     */
    public static final String API_DIS_LOT = "lon";
    public static final String API_DIS_NAME = "name";
    public static final String API_DIS_POI_ID = "poi_id";
    public static final String API_DIS_POSTCODE = "postcode";
    public static final String API_DIS_REGNO = "regno";
    public static final String API_DIS_STATE = "state";
    public static final String API_DIS_TELEPHONE = "telephone";
    public static final String API_DIS_WEBSITE = "website";

    // User guide
    public static final String API_UG_NAME = "ug_name";
    public static final String API_UG_URL = "ug_url";
    public static final String API_UG_URL_WEB = "ug_url_web";

    // Tokens, auth codes, transaction types and other posted values
    public static final String API_FIRSTTIME = "firsttime";
    public static final String API_MBOOSTER_REQUESTREF = "mbooster_requestref";
    public static final String API_MBOOSTER_T_REQUESTREF = "mbooster_t_requestref";
    public static final String API_MMSPOT = "MMSPOT";
    public static final String API_MTI = "MTI";
    /**
     * API_OTP_TOPUP is capitalised "Topup", unlike DASH_TOPUP "topup", so the two never compare
     * equal.
     */
    public static final String API_OTP_TOPUP = "Topup";
    public static final String API_UTILITY = "utility";
    public static final String AUTHCODE_MBOOSTER_PACKAGE = "authcode_mbooster_package";
    public static final String AUTHCODE_ONGPOW = "authcode_ongpow";
    public static final String AUTHCODE_PROFILE = "authcode_profile";
    public static final String AUTHCODE_TOPUP = "4001";
    public static final String AUTHCODE_VOUCHER = "authcode_voucher";
    public static final String BANNER_BAP = "banner_bap";
    public static final String BANNER_MAIN = "banner_main";
    public static final String BANNER_MALINDO = "banner_malindo";
    public static final String BANNER_MRS = "banner_mrs";
    public static final String GREATDEAL_FAVADD = "greatdeal_favadd";
    public static final String GREATDEAL_FAVDEL = "greatdeal_favdel";
    public static final String GREATDEAL_USED = "greatdeal_used";
    /**
     * A SimpleDateFormat pattern. HH is the 24-hour clock (00 to 23), while hh would give 01 to
     * 12; MM is the month and mm the minute.
     */
    public static final String MBOOSTER_DATE_PATTERN = "yyyy-MM-dd HH:mm:ss";
    public static final String MBOOSTER_MERCHANT_ID = "mbooster_merchant_id";
    public static final String ONOFFS_CANREDEEM01 = "onoffs_canredeem01";
    public static final String TRANSTYPE_TOPUP = "4";
    public static final String VOUCHER_API_AUTH = "voucher_api_auth";
    public static final String VOUCHER_MACPIEPRO = "voucher_macpiepro";

    // Server message codes (sysmessage)
    public static final String API_COUNTRY_CONTROL = "country_control";
    public static final String API_LANGUAGE_MONTHLY_LIMIT = "language_monthly_limit";

    // OTP short codes, reference number prefixes, password reset actions
    public static final String OTP_REDEEMPTION = "otp_redeemption";
    public static final String OTP_RESETPASSWORD = "otp_resetpassword";
    public static final String OTP_TRANSFER = "otp_transfer";
    public static final String OTP_UTILITIES = "otp_utilities";
    public static final String REGNO_REDEEMPTION = "R";
    public static final String REGNO_TOPUP = "regno_topup";
    public static final String RP_CHANGE = "rp_change";
    public static final String RP_CHECK = "rp_check";
    public static final String RP_OTP = "rp_otp";

    // User series, user types and BIZ plans
    public static final String BIZ_SERIES = "BIZ";
    public static final String BIZ_STATUS_ACTIVE = "active";
    public static final String BIZ_TYPE_GOLD = "gold";
    public static final String BIZ_TYPE_PLATINUM = "platinum";
    public static final String BIZ_TYPE_SILVER = "silver";
    public static final String BIZ_USER = "BIZ";
    /**
     * Series codes are compared as exact strings; apart from BIZ_SERIES, PUBLIC_SERIES is the only
     * one longer than a single letter.
     */
    public static final String E_SERIES = "E";
    public static final String M_SERIES = "M";
    public static final String PUBLIC_SERIES = "PUBLIC";
    public static final String U_SERIES = "U";
    public static final String Y_SERIES = "Y";

    // Dashboard icon ids and variables (ID_M2CARE is also a bundle key)
    public static final String DASH_BULLETIN = "bulletin";
    public static final String DASH_CHUAN = "chuan";
    public static final String DASH_DASHBOARD = "dashboard";
    public static final String DASH_DLS = "dls";
    public static final String DASH_FAVCONTACT = "favcontact";
    public static final String DASH_FAVUTILITIES = "favutilities";
    public static final String DASH_GREATDEALS = "greatdeals";
    public static final String DASH_HISTORY = "history";
    public static final String DASH_M2CARE = "m2care";
    public static final String DASH_MACPIEPRO = "macpiepro";
    public static final String DASH_MALINDO = "malindo";
    public static final String DASH_MBOOSTER = "mbooster";
    public static final String DASH_MRS = "mrs";
    public static final String DASH_ONGPOW = "ongpow";
    public static final String DASH_REDIERCTING = "rediercting";
    public static final String DASH_RELOAD = "reload";
    public static final String DASH_SCAN = "scan";
    public static final String DASH_SUNFLOWER = "sunflower";
    public static final String DASH_TICKETING = "ticketing";
    public static final String DASH_TOPUP = "topup";
    public static final String DASH_TRANSFER = "transfer";
    public static final String DASH_UTILITIES = "utilities";
    public static final String DASH_VOUCHER = "voucher";
    public static final String ID_BIZ = "id_biz";
    public static final String ID_BULLETIN = "id_bulletin";
    public static final String ID_CHUAN = "id_chuan";
    public static final String ID_DLS = "id_dls";
    public static final String ID_HISTORY = "id_history";
    public static final String ID_M2CARE = "id_m2care";
    public static final String ID_MALINDO = "id_malindo";
    public static final String ID_MBOOSTER = "id_mbooster";
    public static final String ID_MRS = "id_mrs";
    public static final String ID_ONGPOW = "id_ongpow";
    public static final String ID_REDIRECTING = "id_redirecting";
    public static final String ID_REDIRECTING2 = "id_redirecting2";
    public static final String ID_SCAN = "id_scan";
    public static final String ID_SUNFLOWER = "id_sunflower";
    public static final String ID_TICKETING = "id_ticketing";
    public static final String ID_TOPUP = "id_topup";
    public static final String ID_TRANSFER = "id_transfer";
    public static final String ID_UTILITIES = "id_utilities";
    public static final String ID_VOUCHER = "id_voucher";

    // Merchant categories
    public static final String CATEGORY_BEAUTY = "3";
    public static final String CATEGORY_DLS = "9";
    public static final String CATEGORY_ENTERTAINMENT = "4";
    public static final String CATEGORY_FOOD = "1";
    public static final String CATEGORY_HEALTHY = "6";
    public static final String CATEGORY_LIVING = "8";
    public static final String CATEGORY_SERVICES = "7";
    public static final String CATEGORY_THREEC = "5";
    public static final String CATEGORY_TRAVEL = "2";
    /**
     * CATEGORY_WIFI is the only two-digit id, so a check on the first character alone would
     * confuse it with CATEGORY_FOOD.
     */
    public static final String CATEGORY_WIFI = "10";

    // Reload methods
    public static final String RELOAD_ALI = "alipay";
    public static final String RELOAD_BANKING = "reload_banking";
    public static final String RELOAD_CC = "reload_cc";
    public static final String RELOAD_LR = "reload_lr";
    public static final String RELOAD_MMSPOT = "reload_mmspot";
    public static final String RELOAD_UNION = "unionpay";

    // Intent, bundle and argument keys
    public static final String CLASS_ACTIVITY = "class_activity";
    public static final String DASHBOARDACCESS = "dashboardaccess";
    public static final String DATE_NEXT = "date_next";
    public static final String DATE_STRING = "date_string";
    public static final String DIALOG_BTNTEXT1 = "dialog_btntext1";
    public static final String DIALOG_BTNTEXT2 = "dialog_btntext2";
    public static final String DIALOG_DESC = "dialog_desc";
    public static final String DIALOG_IS_BIZ = "dialog_is_biz";
    public static final String DIALOG_TITLE = "dialog_title";
    public static final String DashBoard_Object = "dashboard_object";
    public static final String FORGET_PASS_RESULT_EMAIL = "forget_pass_result_email";
    public static final String FORGET_PASS_RESULT_TYPE = "forget_pass_result_type";
    public static final String GreatDealsList = "greatdealslist";
    public static final String HISTORY_RELOAD = "history_reload";
    public static final String HISTORY_SCAN = "history_scan";
    public static final String HISTORY_TOPUP = "history_topup";
    public static final String HISTORY_TRANSFER = "history_transfer";
    public static final String INTENT_ADD_ON_IMG = "addonimg";
    public static final String INTENT_BALANCE = "balance";
    public static final String INTENT_BAP_LIST = "bap_list";
    public static final String INTENT_CATEGORY_PACKAGE = "category_package";
    public static final String INTENT_CLICKABLE = "clickable";
    public static final String INTENT_COLLECTION = "collection";
    public static final String INTENT_COUNTRY = "country";
    /**
     * INTENT_CURRENT_LAT and INTENT_CURRENT_LOT hold current_lat and current_lot, not the lat and
     * lon keys of the merchant fields.
     */
    public static final String INTENT_CURRENT_LAT = "current_lat";
    public static final String INTENT_CURRENT_LOT = "current_lot";
    public static final String INTENT_DATE = "date";
    public static final String INTENT_GD = "gd";
    public static final String INTENT_ID = "id";
    public static final String INTENT_MAIR = "mair";
    public static final String INTENT_MBOOSTER_DENON = "mbooster_denon";
    public static final String INTENT_MBOOSTER_LIST = "mbooster_list";
    public static final String INTENT_MBOOSTER_PACKAGE = "mbooster_package";
    public static final String INTENT_MESSAGE = "message";
    /**
     * INTENT_MY_PACKET_ID, INTENT_PACKET_ID and INTENT_ONGPOW_PACKET_ID are three distinct keys;
     * the value mypacketid has no underscore, unlike packet_id.
     */
    public static final String INTENT_MY_PACKET_ID = "mypacketid";
    public static final String INTENT_ONGPOW_PACKET_ID = "ongpow_packet_id";
    public static final String INTENT_ONGPOW_SERVICE = "ongpow_service";
    public static final String INTENT_PACKET_ID = "packet_id";
    public static final String INTENT_PACKET_IMG = "packetimg";
    public static final String INTENT_PARTNER = "partner";
    public static final String INTENT_PASSWORD_OTP = "password_otp";
    public static final String INTENT_PAYMENT = "payment";
    public static final String INTENT_QTY = "qty";
    public static final String INTENT_RP_OTP = "rp_otp";
    public static final String INTENT_RP_ShortCode = "rp_shortcode";
    public static final String INTENT_SEARCH = "search";
    public static final String INTENT_STATE = "state";
    public static final String INTENT_TRANSFER_VOUCHER = "transfer_voucher";
    public static final String INTERNET_PLAN_SELECTED_OBJECT = "internet_plan_selected_object";
    public static final String INTERNET_PLAN_TYPE = "internet_plan_type";
    public static final String LOGIN_OBJECT = "login_object";
    /**
     * The three LongTV keys differ only in their middle part, so each extra must be read with the
     * same constant it was written with.
     */
    public static final String LongTVACC_Object = "longtvacc_object";
    public static final String LongTVPlan_Object = "longtvplan_object";
    public static final String LongTV_Object = "longtv_object";
    public static final String MOBILENO = "mobileno";
    public static final String NAME = "name";
    public static final String OBJECT_AMOUNT = "object_amount";
    public static final String OBJECT_FULLNAME = "object_fullname";
    public static final String OBJECT_RECURRING_LIST = "object_recurring_list";
    public static final String OBJECT_REFERENCE = "object_reference";
    public static final String OBJECT_TRANSTYPE = "object_transtype";
    public static final String OTHER_OBJECT = "other_object";
    public static final String PARTNER_OBJECT = "partner_object";
    public static final String POSITION = "position";
    public static final String PROFILE_OBJECT = "profile_object";
    public static final String REDEEMAMOUNT = "redeemamount";
    public static final String ROAMING_SELECTED_OBJECT = "roaming_selected_object";
    public static final String SIGN_UP_CARD_INFORM_OBJECT = "sign_up_card_inform_object";
    public static final String START_ACTIVITY = "start_activity";
    public static final String TICKET_VOUCHER_MAX = "ticket_voucher_max";
    public static final String TICKET_VOUCHER_REQUEST_OBJECT = "ticket_voucher_request_object";
    public static final String TICKET_VOUCHER_SELECTED_LIST = "ticket_voucher_selected_list";
    public static final String TOPUP_LIST_OBJECT = "topup_list_object";
    public static final String TOPUP_METHOD = "topup_method";
    /**
     * VoucherNewObject, VoucherObject and VoucherUsedObject hold all-lower-case values. Bundle
     * keys are case-sensitive, so reading with a differently cased literal misses them.
     */
    public static final String VoucherNewObject = "vouchernewobject";
    public static final String VoucherObject = "voucherobject";
    public static final String VoucherUsedObject = "voucherusedobject";
    /**
     * The field named description holds the same string as API_DESCRIPTION and
     * API_DIS_DESCRIPTION.
     */
    public static final String description = "description";
    public static final String descriptionTHREE = "descriptionthree";
    public static final String descriptionTWO = "descriptiontwo";
}
