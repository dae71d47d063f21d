/*
 * Simplified Chinese display text, held as public static String fields with no methods and no
 * other state. Blank lines and name prefixes group them by feature: sign-in, plans, rewards,
 * ticketing, top-up, transfer, vouchers and sign-up. The fields are not final, so they are not
 * compile-time constants. Each read fetches the field's current value at run time. Any code can
 * reassign a field, and the new value is then seen by every reader in the process. Many entries
 * are fragments: units, labels ending in a colon or space, or prefix and suffix halves. They give
 * complete sentences only once a number or other value is joined to them.
 */
package com.example.itp.mmspot.Util.text;

/**
 * Every field is static, so no instance is needed to read one: text_CN.CN_LOGIN works directly.
 * All initializers run together, in textual order, the first time the class is initialized. Field
 * names use both CN_-prefixed and bare forms, such as NOT_HAVE_ACCOUNT or SIGN_UP_TITLE, and both
 * hold Chinese text. The prefix therefore cannot tell which fields belong to this language.
 */
public class text_CN {

    /**
     * The full prompt ends with the exact text of NOT_HAVE_ACCOUNT_LINK. Searching for the link
     * text finds the tappable tail: indexOf("注册") on this 8-character string returns 6, so
     * characters 6 to 7 form the link.
     */
    public static String NOT_HAVE_ACCOUNT = "没有帐户？ 注册";
    /**
     * This must stay equal to the final characters of NOT_HAVE_ACCOUNT. If the two drift apart,
     * indexOf of this text inside the full prompt returns -1 and the link span cannot be located.
     */
    public static String NOT_HAVE_ACCOUNT_LINK = "注册";
    /**
     * Same text as CN_PLEASE_ENTER_YOUR_EMAIL_ADDRESS, but it is a separate field. Reassigning or
     * editing one leaves the other unchanged.
     */
    public static String PLEASE_INSERT_YOUR_ADDRESS = "请输入您的电邮地址";

    public static String PURCHASE_CONFIRMATION = "购买确认";

    /**
     * Same text as CN_EXPIRED. CN_EXPIRED_ON uses a different phrase ending in 于, which suits
     * having a date appended.
     */
    public static String EXPIRED_ON_VOUCHER = "已过期";

    /**
     * Product and shipping labels. Some names mix cases, such as CN_Shipping_Information. Java
     * identifiers are case-sensitive, so a lookup must use the exact spelling shown.
     */
    public static String CN_PRODUCT_DESCRIPTION = "商品详情";
    public static String CN_Shipping_Information = "收货详情";
    public static String CN_Product_Color = "商品颜色";
    public static String CN_Product_Price = "商品价格";
    public static String CN_Product_Quantity = "商品数量";
    /**
     * The leading asterisk is part of the string value, not markup. Any display shows it
     * literally.
     */
    public static String CN_ONLY_FOR_DELIVERY = "*此商品仅限于配送服务";
    public static String CN_Total_Amount = "总额";
    /**
     * Covers handling and shipping together as one label. CN_Total_Amount holds the same word as
     * CN_M2CARE_AMOUNT and CN_TICKET_TOTAL, in separate fields.
     */
    public static String CN_Handling_Shipping = "手续与运输费";

    /**
     * Holiday and promo-code strings grouped by the CN_MALINDO_ prefix. Several repeat text found
     * elsewhere: the login, redeem and promo-code words also appear under other prefixes.
     */
    public static String CN_MALINDO_HOLIDAY = "马印假期";
    public static String CN_MALINDO_PROMO_CODE = "优惠码";
    public static String CN_MALINDO_VOUCHERS = "优惠";
    public static String CN_MALINDO_MANAGE = "我的优惠码";
    /**
     * This field and CN_MALINDO_AIR_VVOUCHER hold identical text. Changing one does not change the
     * other, so both need editing to stay in step.
     */
    public static String CN_MALINDO_AIR_VOUCHERS_PROMO_CODE = "Mcalls M汇通最佳优惠";
    public static String CN_MALINDO_AIR_VVOUCHER = "Mcalls M汇通最佳优惠";
    public static String CN_MALINDO_CLICK_TO_COPY_PROMO_CODE = "点击以拷贝优惠码";
    public static String CN_MALINDO_FLIGHT_HOTEL = "机票 + 酒店";
    public static String CN_MALINDO_FLIGHT = "机票";
    public static String CN_MALINDO_HOTEL = "酒店";
    public static String CN_MALINDO_REDEEM = "兑换";
    public static String CN_MALINDO_HOW_TO_USE = "如何使用";
    public static String CN_MALINDO_HOW_TO_USE_THE_PROMO_CODE = "如何使用优惠码:";
    /**
     * Ends in a colon and a space, so a value joined directly after it stays separated from the
     * label. Example: this text + "X" gives "失效日期: X".
     */
    public static String CN_MALINDO_EXPIRY_DATE = "失效日期: ";
    public static String CN_MALINDO_NAME = "用户名";
    public static String CN_MALINDO_LOGIN = "登录";
    public static String CN_MALINDO_PACKAGE = "配套";
    public static String CN_MALINDO_OUT_OF_STOCK = "缺货";
    public static String CN_MALINDO_ONLY_VALID_TO_USE_AT = "只适用于";
    public static String CN_MALINDO_PLEASE_NOTE_THAT = "敬请留意";
    public static String CN_MALINDO_REDEMPTION_FOR_MALINDO_HOLIDAYS = "兑换 Mcalls M汇通";
    public static String CN_MALINDO_REFERENCE_ORDER_NUMBER = "备注或订单编号";
    /**
     * The three step labels use Chinese numerals. The CN_M2CARE_STEP1 to STEP3 labels further down
     * use Arabic digits for the same kind of heading.
     */
    public static String CN_MALINDO_STEP_ONE = "步骤一";
    public static String CN_MALINDO_STEP_TWO = "步骤二";
    public static String CN_MALINDO_STEP_THREE = "步骤三";
    /**
     * Body text for step three only. No matching content fields exist for steps one and two in
     * this class.
     */
    public static String CN_MALINDO_STEP_THREE_CONTENT = "输入优惠码并照常进行预订";
    public static String CN_MALINDO_USE_PROMO_CODE = "优惠码";
    public static String CN_MALINDO_WEBSITE_URL = "马印假期网址";

    /**
     * Same text as CN_MY_FAVOURITE. They are two independent fields despite the equal value.
     */
    public static String CN_MY_LIST = "我的收藏";
    /**
     * The "+ " at the start is part of the text. CN_ADD_NEW_FAVOURITE_TITLE holds the same words
     * without it.
     */
    public static String CN_ADD_NEW = "+ 添加新收藏";
    public static String CN_ADD_NEW_FAVOURITE_TITLE = "添加新收藏";
    public static String CN_MY_FAVOURITE = "我的收藏";
    public static String CN_MANAGE_FAVOURITE = "管理收藏";
    public static String CN_FAVOURITE_ADDED = "成功收藏";

    public static String CN_MOBILE_NUMBER = "电话号码";

    /**
     * Same text as CN_MOBILE_NUMBER, held in its own field.
     */
    public static String CN_REG_PHONE_NUMBER = "电话号码";
    public static String CN_REGISTRED_NAME = "注册姓名";
    public static String CN_FORGOT_YOUR_PASSWORD = "忘记您的登录资料？";
    public static String CN_FIRST_TIME_USER = "新用户";
    public static String CN_LOGIN = "登录";
    public static String CN_LOGIN_FAILED = "登录失败";
    public static String CN_LOGIN_DEVICE_HISTORY = "登录记录";

    /**
     * The language's own name, written in that language. It does not depend on the current display
     * language.
     */
    public static String CN_LANGUAGE_TITLE = "中文(简体)";
    public static String CN_HISTORY_TITLE = "记录";
    public static String CN_HISTORY_REDEEMPTION = "易物兑换";
    public static String CN_SCAN = "扫描";
    public static String CN_SCAN_CODE = "扫描二维码";
    /**
     * Combines the scan verb with the same words as CN_DLS, separated by a space. The two fields
     * are not linked, so changing CN_DLS does not update this one.
     */
    public static String CN_SCAN_DLS = "扫描 时尚热点";
    public static String CN_SCAN_REDEEM_SUCCESS = "扫描与易物成功!";

    public static String CN_REQUESTED_AMOUNT = "要求额";
    public static String CN_CHANGE_MMSPOT_PASSWORD = "重置M汇通密码";
    /**
     * Begins with a space, unlike CN_CASH_VOUCHER, which holds the same words without it. An
     * adjacent label joined in front is therefore spaced apart.
     */
    public static String CN_ACTIVITY_VOUCHER = " e购物券";
    public static String CN_ACTIVITY_SCAN = "扫描/易物";
    public static String CN_ACTIVITY_MORE_OPTIONS = "选项";
    public static String CN_GET_HELP_SIGNIN = "请求协助";
    public static String CN_LOGOUT_MESSAGE = "确定要退出?";
    public static String CN_NO_NETWORK = "没有网络";
    public static String CN_TYPE = "类型";
    public static String CN_NAME = "姓名";
    public static String CN_NICKNAME = "昵称";
    public static String CN_DATE_TIME = "日期时间";
    public static String CN_DATE_OF_ISSUE = "发行日期";
    public static String CN_SUCCESS = "成功";
    public static String CN_CLEAR_ALL = "全部删除";
    public static String CN_CLEAR_BUTTON = "清除";
    public static String CN_DELETE_BUTTON = "刪除";
    public static String CN_DELETE_MESSAGE = "确定删除?";
    public static String CN_DELETED = "删除成功";

    public static String CN_SESSION_EXPIRED = "Session Expired";
    public static String CN_REMAINING = "remaining";
    public static String CN_EXPIRY = "expiry";
    public static String CN_POINT = "point";
    /**
     * The hour count is built into this text, while CN_HOURS carries only the unit and "ago". A
     * count must be joined in front of CN_HOURS: 3 + CN_HOURS gives "3小时前".
     */
    public static String CN_AN_HOUR = "1小时前";
    public static String CN_HOURS = "小时前";
    public static String CN_DAYS = "天前";
    /**
     * Same text as CN_MINUTES. Whichever field singular-or-plural logic picks, the shown result is
     * identical: 1 + CN_MINUTE and 5 + CN_MINUTES both yield "<n>分钟前".
     */
    public static String CN_MINUTE = "分钟前";
    public static String CN_MINUTES = "分钟前";
    /**
     * Already contains its number, so nothing needs joining. It has no "ago" suffix, unlike the
     * relative-time entries above.
     */
    public static String CN_LESS_THAN_A_MINUTE = "少于1分钟";
    /**
     * Bare units without 前. They suit durations, while the entries above suit elapsed-time labels.
     */
    public static String CN_SECOND = "秒";
    public static String CN_GD_MINUTES = "分钟";
    public static String CN_TIME_ABOUNT = "大概";
    public static String CN_TIME_LOG_IN = "首次登录";
    public static String CN_DLS = "时尚热点";

    /**
     * Each weekday name ends in an ASCII colon with no trailing space. Text joined directly after
     * it abuts the colon.
     */
    public static String CN_MON = "星期一:";
    public static String CN_TUE = "星期二:";
    public static String CN_WED = "星期三:";
    public static String CN_THU = "星期四:";
    public static String CN_FRI = "星期五:";
    public static String CN_SAT = "星期六:";
    public static String CN_SUN = "星期日:";

    public static String CN_FREEBIES = "Freebies";
    public static String CN_GUIDES = "指南";
    public static String CN_ACTIVE = "Active";
    public static String CN_INVALID = "不正确";
    /**
     * Same text as CN_NOT_AVAILABLE_YET.
     */
    public static String CN_COMING_SOON = "即将推出";
    public static String CN_NOT_AVAILABLE_YET = "即将推出";
    public static String CN_HISTORY = "记录";

    public static String CN_M2CARE = "Mcalls";
    public static String CN_M2CARE_AIRTIME = "Mcalls Airtime";
    public static String CN_GET_INTERNET_BOOSTER = "Get Internet Booster";
    public static String CN_INTERNET_BOOSTER = "Internet Booster";
    public static String CN_INTERNET_PLANS = "Internet Plans";
    public static String CN_BUNDLE_SMS = "Bundle SMS";
    public static String CN_BUNDLE_VOICE_CALL_MIN = "Bundle Voice Call (Min)";
    /**
     * Same text as CN_M2CARE_NUMBER. CN_M2CARE_ID and CN_MY_M2CAREID differ only by the leading 我的
     * ("my").
     */
    public static String CN_MOBILE_NO = "Mcalls号码";
    public static String CN_M2CARE_ID = "Mcalls账号";
    public static String CN_MY_M2CAREID = "我的Mcalls账号";
    public static String CN_MY_M2CARE_BALANCE = "Mcalls存值";
    public static String CN_M2CARE_NUMBER = "Mcalls号码";
    public static String CN_M2CARE_CONFIRM_SUB = "确认订阅!";
    public static String CN_M2CARE_CONFIRM_PURCHASE = "确认购买!";
    public static String CN_M2CARE_INTERNET_PLAN = "Mcalls配套";
    /**
     * Meant to wrap a number with CN_M2CARE_DAYS or CN_M2CARE_HOURS. With no spaces the parts run
     * together, as Chinese text normally does: this + "7" + CN_M2CARE_DAYS gives "有效期为7天".
     */
    public static String CN_M2CARE_VALID_FOR = "有效期为";
    public static String CN_M2CARE_DAYS = "天";
    /**
     * CN_M2CARE_HOURS and CN_M2CARE_HOUR hold the same text, so singular and plural branches
     * render alike.
     */
    public static String CN_M2CARE_HOURS = "小时";
    public static String CN_M2CARE_HOUR = "小时";
    public static String CN_M2CARE_VALIDITY = "有效期";
    public static String CN_M2CARE_SUBSCRIBE = "订阅";
    public static String CN_M2CARE_MAC_ADDRESS = "MAC地址";
    public static String CN_M2CARE_AMOUNT = "总额";
    public static String CN_M2CARE_SUB_SUCCESS = "订阅成功!";
    public static String CN_M2CARE_PUR_SUCCESS = "购买成功!";
    /**
     * Same text as CN_M2CARE_REMAINING and MCALLS_WIFI_REMAINING.
     */
    public static String CN_M2CARE_BALANCE = "剩余";
    public static String CN_M2CARE_REMAINING = "剩余";
    public static String CN_M2CARE_PURCHASE = "购买";
    public static String CN_M2CARE_PACKAGE_VALID = "此配套有效期为";
    public static String CN_M2CARE_DISCONNECT = "断开连接";
    public static String CN_M2CARE_EXPIRY = "到期";
    public static String CN_M2CARE_SUB_ERROR = "订阅不成功!";
    public static String CN_M2CARE_PUR_ERROR = "购买不成功";
    /**
     * Ends in a colon and a space, ready for a value to follow directly.
     */
    public static String CN_M2CARE_DUE = "至: ";

    public static String CN_M2CARE_TAKE_NOTE = "请留意:";
    /**
     * The device limit of 3 exists here only as literal text; nothing in this class enforces it.
     * CN_M2CARE_3_DEVICES_ONLY and CN_M2CARE_STEP3_DETAIL repeat the same number, so all three
     * need changing together.
     */
    public static String CN_M2CARE_3_DEVICES = "限制连接最多3个设备";
    public static String CN_M2CARE_3_DEVICES_ONLY = "限制您连接最多3个设备";
    public static String CN_M2CARE_AITRIME = "Mcalls 存值";
    public static String CN_M2CARE_INTERNET_PLANS = "数据流量配套";
    public static String CN_M2CARE_INTERNET_BOOSTER = "数据流量加速器";
    public static String CN_M2CARE_INTERNET_ROAMING = "漫游数据";
    public static String CN_M2CARE_NO_ROAMING_DAY_PASS = "无漫游数据配套可用";
    public static String CN_M2CARE_FREEBIES = "随配套赠";
    public static String CN_M2CARE_WIFI_DAYPASS = "Mcalls 无线上网配套";
    public static String CN_M2CARE_ROAMING_DAY_PASS = "漫游配套";
    public static String CN_M2CARE_HIGHSPEED_INTERNET = "高速上网流量";
    public static String CN_M2CARE_DEVICES_CONNECTED = "已连接的设备";
    public static String CN_M2CARE_NO_DEVICE_CONNECTED = "无设备连接";
    public static String CN_M2CARE_HOW_TO_PURCHASE = "如何购买 Mcalls 无线上网";
    public static String CN_M2CARE_STEP1 = "步骤1";
    public static String CN_M2CARE_STEP1_DETAIL = "连接 Mcalls_Always_On_5G 或 Mcalls_Always_On";
    public static String CN_M2CARE_STEP2 = "步骤2";
    /**
     * The \" escapes put literal double quotes into the value. The quoted phrase equals
     * CN_M2CARE_GET_WIFI_PASS, but it is copied text, not a reference, so renaming that option
     * needs an edit here too.
     */
    public static String CN_M2CARE_STEP2_DETAIL = "点击\"获取 Mcalls 无线上网配套\"选项 上购买 Mcalls 无线上网配套.";
    public static String CN_M2CARE_STEP3 = "步骤3";
    /**
     * Repeats the three-device limit as fixed text. Keep it consistent with CN_M2CARE_3_DEVICES.
     */
    public static String CN_M2CARE_STEP3_DETAIL = "Mcalls 无线上网配套在成功购买后激活。 您的无线上网通行证可连接最多3个设备.";
    public static String CN_M2CARE_GET_HIGHSPEED_INTERNET = "获取高速上网流量";
    public static String CN_M2CARE_GET_WIFI_PASS = "获取 Mcalls 无线上网配套";
    public static String CN_M2CARE_GET_DAY_PASS = "获取漫游配套";
    public static String CN_M2CARE_ROAMING_COUNTRY = "选择漫游国家";
    public static String CN_M2CARE_MCALLS_WIFI = "无线上网";
    public static String CN_M2CARE_DEVICE_NOT_FOUND = "未发现设备";
    public static String CN_M2CARE_DEVICE_DISCONNECTED = "设备已断开连接";
    public static String CN_M2CARE_CONNECTED_WIFI = "成功连接 Mcalls 无线上网";
    public static String CN_M2CARE_CONTINUE_WITHOUT_CONNECT = "是否继续而不连接至 Mcalls 无线上网?";
    public static String CN_M2CARE_CONNECTING_WIFI = "连接 Mcalls 无线上网";
    public static String CN_M2CARE_YOUR_ACCESS_CODE = "您的无线上网接入码";
    public static String CN_THIS_SET_INCLUDES = "这配套包括";
    public static String CN_TO_THE_INTERNET = "";

    public static String CN_MRS = "MRS";
    public static String CN_MRS_TITLE = "Mcalls 奖励";
    /**
     * Status labels; CN_MRS_ACTIVE and CN_MRS_INACTIVE form the pair. The English CN_ACTIVE above
     * is a separate field and is not used to build these.
     */
    public static String CN_MRS_ACTIVE = "活跃";
    public static String CN_MRS_INACTIVE = "不活跃";
    public static String CN_MRS_VIEW = "查看";
    public static String CN_MRS_UPDATE = "更新";
    public static String CN_MRS_UPDATE_COMMUNITY = "更新我的社群";
    public static String CN_MRS_NO_HISTORY = "未发现记录";
    public static String CN_MRS_NO_REQUEST_FOUND = "未发现请求";
    public static String CN_MRS_NO_COMMUNITY_MEMBER = "无社群成员";
    public static String CN_MRS_NEW_REQUEST = "新请求";
    /**
     * These three labels end in ": " (colon and space), so a value joined directly after them
     * stays separated. CN_MRS_REASON below ends in a bare colon.
     */
    public static String CN_MRS_REQUESTED = "请求: ";
    public static String CN_MRS_CURRENT = "当前: ";
    public static String CN_MRS_REPLY = "回复: ";
    /**
     * No space follows the colon, so a joined value abuts it: this + "X" gives "原因:X".
     */
    public static String CN_MRS_REASON = "原因:";
    /**
     * The limit of 2 exists only in this text; this class checks nothing.
     */
    public static String CN_MRS_REFERRAL_2_TIMES = "您只可以请求更改推荐2次";
    public static String CN_MRS_REJECTED = "拒绝";
    /**
     * Review states for a request: pending, under investigation and closed. CN_MRS_REJECTED is the
     * fourth outcome.
     */
    public static String CN_MRS_PENDING = "待定";
    public static String CN_MRS_INVESTIGATION = "调查中";
    public static String CN_MRS_CLOSED = "关闭";
    public static String CN_MRS_USAGE = "使用";
    public static String CN_MRS_MESSAGE = "信息";
    public static String CN_MRS_SELECT_PIC = "选择照片";
    public static String CN_MRS_CAMERA = "拍照";
    public static String CN_MRS_CANCEL = "取消";
    public static String CN_MRS_REDEMPTION = "易物兑换";
    public static String CN_MRS_MCALLS_REWARD = "Mcalls 奖励";
    /**
     * Two sample labels that differ only in their final digit.
     */
    public static String CN_MRS_SAMPLE1 = "订单样本 1";
    public static String CN_MRS_SAMPLE2 = "订单样本 2";
    public static String CN_MRS_WHATSAPP = "WhatsApp账号";
    public static String CN_MRS_WECHAT = "微信账号";
    public static String CN_MRS_LINE = "LINE账号";
    public static String CN_MRS_ENTER_REFERRAL = "输入新推荐人的Mcalls号码";
    public static String CN_MRS_SUBMIT = "提交";
    public static String CN_MRS_PLS_SELECT_REASON = "请选择原因";
    public static String CN_MRS_PLS_ENTER_MESSAGE = "请输入您的信息";
    /**
     * Same text as CN_MRS_UPLOAD_ORDER_FORM. The two fields are independent.
     */
    public static String CN_MRS_PLS_UPLOAD_FORM = "请上传您的订单收据或兑换单";
    public static String CN_MRS_NAME = "姓名";
    public static String CN_MRS_COMMUNITY_MEMBER = "社群成员";
    public static String CN_MRS_TOTAL_MCALLS_USER = "总活跃Mcalls用户";
    public static String CN_MRS_TOTAL_MMSPOT_USER = "总活跃Mcalls M汇通用户";
    public static String CN_MRS_TOTAL_INACTIVE_USER = "总不活跃用户";
    public static String CN_MRS_SHARE = "分享";
    public static String CN_MRS_REWARD = "奖励";
    /**
     * Ends in ": " so a total joined directly after it stays separated.
     */
    public static String CN_MRS_CONTRIBUTE = "总贡献: ";
    public static String CN_MRS_TOTAL_USER = "总用户";
    public static String CN_MRS_NRIC = "身份证/护照";
    public static String CN_MRS_DOB = "出生日期";
    public static String CN_MRS_NATIONALITY = "国籍";
    public static String CN_MRS_ALTERNATIVE = "副联络号码";
    public static String CN_MRS_EMAIL = "电子邮件";
    public static String CN_MRS_PHOTOS = "相册";
    /**
     * Same text as CN_ADDRESS1 and REG_FORM_ADDRESS1, each held in its own field.
     */
    public static String CN_MRS_ADDRESS = "地址 1";
    public static String CN_MRS_TOPUP = "充值";
    public static String CN_MRS_UPLOAD_ORDER_FORM = "请上传您的订单收据或兑换单";
    public static String CN_MBOOSTER_CONFIRMATION = "模城电商确认";
    public static String CN_MY_COMMUNITY = "我的社群";
    public static String CN_REFERRRAL_ACCOUNT = "推荐人账号";
    public static String CN_REQUEST_CHANGE_REFERRRAL = "请求更改";
    public static String CN_REWARD_PENDING = "总待定奖励";
    public static String CN_TOTAL_REWARDS_EARNED = "总获得奖励";
    public static String CN_TOTAL_REWARD_AWARDED = "已获得奖励";

    /**
     * Address labels. REG_FORM_ADDRESS1 through REG_FORM_STATE repeat most of them; only
     * REG_FORM_POSTCODE and REG_FORM_STATE use different words.
     */
    public static String CN_ADDRESS1 = "地址 1";
    public static String CN_ADDRESS2 = "地址 2";
    public static String CN_CITY = "城市";
    public static String CN_POSTCODE = "邮政编码";
    public static String CN_STATE = "州属";
    public static String CN_DROPDOWN_FOR_STATE_FILTERING = "Dropdown for state filtering   ";

    public static String CN_DONT_HAVE_AN_ACCOUNT = "没有账号？";
    public static String CN_NEW_PASSWORD = "新登录密码";
    public static String CN_CONFIRM_PASSWORD = "确定新登录密码";
    public static String CN_PLEASE_ENTER = "请输入";
    /**
     * The six-character minimum is stated only in the text. Any length check must use the same
     * number for the message to hold.
     */
    public static String CN_PASSWORD_MUST_BE_AT_LEAST_6_CHARACTERS = "您的密码必须包含至少六个字符！";
    public static String CN_NOT_MATCH = "不匹配";
    public static String CN_INCORRECT_PASSWORD = "请输入正确的密码！";
    /**
     * Same text as CN_PLEASE_FILL_IN_REQUIRED_FIELD.
     */
    public static String CN_PASSWORD_ERROR = "请填写所有必填字段";
    public static String CN_login_password = "请输入您的登录密码";

    /**
     * Bottom-navigation labels carry no CN_ prefix, like several other groups in this class.
     */
    public static String BOTTOM_NAVIGATION_SUPPORT = "客服";
    public static String BOTTOM_NAVIGATION_REWARDS = "MRS";
    public static String BOTTOM_NAVIGATION_LIVE = "生活";

    public static String CN_MMSPOT_PASSWORD = "M汇通密码";
    public static String CN_OTP = "一次性密码";
    /**
     * Same text as CN_Confirm, CN_PROCEED_BUTTON, CN_DONE and CN_TICKET_CONFIRM. These names
     * differ only in case or wording but are distinct fields.
     */
    public static String CN_CONFIRM_BUTTON = "确定";
    public static String CN_Confirm = "确定";
    public static String CN_CANCEL = "取消";
    public static String CN_BACK_BUTTON = "返回";
    public static String CN_SKIP = "跳过";

    public static String CN_HEALTHCARE = "美妆保健";
    public static String CN_FOOD = "餐饮";
    public static String CN_LIFESTYLE = "时尚生活";
    public static String CN_LIVING = "家居";
    public static String CN_C_PRODUCT = "3C产品";
    public static String CN_ENTERTAINMENT = "娱乐";
    /**
     * Same words as CN_ACTIVITY_VOUCHER but without that field's leading space.
     */
    public static String CN_CASH_VOUCHER = "e购物券";
    public static String CN_TRAVEL = "旅游";
    public static String CN_OPENING_HOURS = "营业时间";
    public static String CN_BAP_OPENING_HOURS = "商联伙伴营业时间";
    public static String CN_REDEEM_FROM = "付费至";
    public static String CN_REDEEMED_ON = "已兑换在";
    public static String CN_REDEEM_AT = "在以下地点兑换";
    /**
     * Spaces on both sides let it sit between two values: "A" + CN_TO + "B" gives "A 至 B".
     */
    public static String CN_TO = " 至 ";
    public static String CN_ROUTE = "导航";
    public static String CN_LOCATION = "位置";
    public static String CN_CONTACTS = "联系方式";
    public static String CN_HOME = "首页";
    public static String CN_DISCOVERY = "搜索";
    public static String CN_SEARCH = "搜索";
    public static String CN_BULLETIN = "最新动态";
    public static String CN_INTRODUCTION = "服务目录";
    public static String CN_PLEASE_MAKE_SURE_YOU_CONNECTED = "请确保您已连接到互联网";
    public static String CN_SUBMIT = "提交";
    public static String CN_ABOUT = "关于";
    public static String CN_TERMS = "条款";
    public static String CN_PRIVACY = "隐私";
    public static String CN_PRIVACY_POLICY = "隐私政策";
    /**
     * The curly quotes “ ” are ordinary characters inside the literal and need no escaping. ASCII
     * double quotes would need \" as in CN_M2CARE_STEP2_DETAIL.
     */
    public static String CN_AGREEMENT = "以点击“我同意”代表您已经同意M汇通的隐私政策与COOKIES声明。";
    public static String CN_PLEASE_CHECK_TO_AGREE = "请同意条款和条件以继续使用。";
    public static String CN_WELCOME_TO_MMSPOT = "欢迎您成为M汇通用户";
    /**
     * Ends with the exact text of ALREADY_HAVE_AN_ACCOUNT_LINK. Searching for it returns index 13
     * in this 17-character string, which marks the tappable span.
     */
    public static String CN_ALREADY_HAVE_AN_ACCOUNT = "已经拥有Mcalls账号？立即登录";
    /**
     * Must stay equal to the tail of CN_ALREADY_HAVE_AN_ACCOUNT, or searching for it there returns
     * -1.
     */
    public static String ALREADY_HAVE_AN_ACCOUNT_LINK = "立即登录";
    public static String CN_EMAIL_ADDRESS = "电邮地址";
    public static String CN_PASSWORD = "登录密码";
    /**
     * Same text as CN_ALT_MOBILE_NO.
     */
    public static String CN_ALTERNATIVE_NO = "副联系电话号码";
    public static String CN_ALT_MOBILE_NO = "副联系电话号码";
    public static String CN_PLEASE_ENTER_EMAIL_OR_MOBILE_NUMBER = "请输入您的电邮地址/号码";
    public static String CN_DO_NOT_ASK_AGAIN = "不要再提醒!";
    public static String CN_TRY_AGAIN = "请再试一次";
    public static String CN_DIALOG_MSG = "警告";
    public static String CN_DIALOG_OKAY = "好的";
    /**
     * No CN_ prefix, unlike the neighbouring dialog labels.
     */
    public static String DIALOG_CONTINUE = "继续";
    public static String CN_ADD_BUTTON = "添加";
    public static String CN_PROCEED_BUTTON = "确定";
    public static String CN_MORE_DETAILS = "更多消息";
    public static String CN_MORE = "更多";
    public static String CN_CONFIRM_EMAIL_ADDRESS = "确认电邮地址";
    public static String CN_INVALID_EMAIL_FORMAT = "电邮地址格式不正确";
    public static String CN_INVALID_CHARACTER_FORMAT_PROFILE = "不接受特殊字符";
    public static String CN_INVALID_CHARACTER_FORMAT_UTILITIES = "账号或备注不接受特殊字符";

    /**
     * A space follows the exclamation mark, so a value joined after it stays separated.
     */
    public static String CN_REDEMPTION_CONFIRMATION = "易物确认! ";
    public static String CN_REDEMPTION_SUCCESSFUL = "成功易物";
    public static String CN_REDEMPTION_FAILED = "易物不成功";
    public static String CN_REDEMPTION_IS_TEMPORARY_NOT_ACCEPTED = "暂时停止接受易物兑换。";

    public static String CN_PAYEE = "收款者";
    public static String CN_AGREE = "同意";
    public static String CN_DONT_AGREE = "不同意";

    public static String CN_ONGPOW_REDEMPTION = "旺包易物";

    public static String CN_FEEDBACK = "反馈意见箱";

    public static String CN_MBOOSTER_MODULE = "模城电商";
    public static String CN_MBOOSTER_DETAIL = "详情";
    /**
     * Same text as CN_MBOOSTER_VOUCHER.
     */
    public static String CN_MBOOSTER_VOUCHERS = "模城电商e购物券";
    public static String CN_MBOOSTER_VOUCHER = "模城电商e购物券";
    public static String CN_MBOOSTER_TOTAL_VALUE = "总价值";
    /**
     * A measure word for counting vouchers, placed after a number: 5 + this gives "5张".
     */
    public static String CN_MBOOSTER_PCS = "张";
    public static String CN_MBOOSTER_GET_EXTRA = "获得额外";
    public static String CN_MBOOSTER_CONVERT_AMOUNT = "转换额";
    public static String CN_MBOOSTER_CONVERT_NOW = "兑换";
    public static String CN_MBOOSTER_CONFIRM_CONVERT = "确认转换";

    public static String CN_RELOAD_SUCCESSFUL = "成功加额";
    public static String CN_RELOAD_FAILED = "加额不成功";
    /**
     * Same text as CN_RELOAD_AMOUNT.
     */
    public static String CN_RELOAD = "加额";
    public static String CN_RELOAD_AMOUNT = "加额";

    public static String CN_TOP_TRANSFER = "充值与转移";
    public static String CN_TOPUP_AUTO_TOPUP_UPDATED = "自动充值已更新";
    public static String CN_TOPUP_AUTO_TOPUP_FAILED = "自动充值更新不成功";

    public static String CN_SETAUTOTOPUP = "设置自动充值";
    public static String CN_ADD_NEW_AUTO_TOPUP = "+ 添加新自动充值";
    public static String CN_EDIT_AUTO_TOPUP_LIST = "编辑自动充值表";
    public static String CN_TOPUP_Edit_AUTO_TOPUP = "编辑自动充值";
    /**
     * Ends without punctuation; the time or date shown after it must supply its own spacing.
     */
    public static String CN_NEXT_TOPUP = "下次充值于";

    public static String CN_SCANREDEEM = "扫描/易物";
    public static String CN_UTILITIES_SUCCESSFUL = "成功缴费账单";
    public static String CN_UTILITIES_FAILED = "缴费账单不成功";
    public static String CN_UTILITIES_NEW_PAYEE_CONFIRMATION = "确认新收款者 !";
    public static String CN_SELECT_PAYEE = "选择收款者";
    public static String CN_UTILITIES = "缴费账单";
    public static String CN_SELECT_UTILITIES = "选择缴费账单";
    public static String CN_ACCOUNTNO = "账号";
    public static String CN_ACCOUNTS = "账号";
    /**
     * Same text as CN_REFERENCE. The field name is kept as spelled.
     */
    public static String CN_DESCIPTION = "备注";

    public static String CN_MY_PROFILE= "我的资料";
    public static String CN_OTHER_PROFILE= "更新联系方式";
    public static String CN_EDIT_PROFILE = "编辑个人资料";
    public static String CN_PROFILE_EDIT_LONG_TITLE = "请输入您的名字并附上个人近照。";

    public static String CN_CONTACT_US = "联络我们";

    public static String CN_TRANSFER_AMOUNT = "转移额";

    public static String CN_ONG_PACKETS = "旺包";
    public static String CN_ONLINE_BANKING = "网上银行交易";
    public static String CN_CREDIT_CARD = "信用卡";
    public static String CN_ALIPAY = "支付宝";
    public static String CN_PAYMENT_METHOD = "支付方式";
    public static String CN_PLEASE_SELECT_PAYMENT_METHOD = "请选择支付方式";
    public static String CN_PLEASE_ENTER_RELOAD_AMOUNT_AND_SELECT_PAYMENT_METHOD = "请输入价额数额与选择付款方式";

    public static String CN_SERVICES = "专才服务";
    public static String CN_CHUAN = "串值商";

    public static String CN_RELOAD_M_AIRTIME = "加额M存值";
    public static String CN_M_AIRTIME = "M存值";
    public static String CN_M_AIRTIME_AMOUNT = "M存值额";
    public static String CN_MMSPOT_MAIRTIME = "M汇通 M存值";
    /**
     * The fee amount is literal text. Nothing here ties it to a value computed elsewhere.
     */
    public static String CN_PROCESSING_FEES = "2 M存值手续费";

    public static String CN_RELOAD_M_AIRTIME_AMOUNT = "加额M存值额";
    public static String CN_TOPUP_AMOUNT = "充值额";
    public static String CN_PLEASE_ENTER_VALID = "请输入正确的";
    public static String CN_PLEASE_ENTER_VALID_MERCHANTID = "请输入正确商联伙伴账号";
    public static String CN_PLEASE_ENTER_VALID_AMOUNT = "请输入有效金额";
    public static String CN_ENTER_THE_AMOUNT = "请输入金额";
    public static String CN_PAYMENT_TYPE = "支付方式";
    public static String CN_LETS_GO_PARTY = "来派对吧";
    public static String CN_MY_ACCOUNT = "我的账号";
    public static String CN_MY_QR_CODE = "我的二维码";

    /**
     * Ends in an exclamation mark. CN_EXCEEDED_MONTHLY_REDEMPTION starts with the same sentence
     * and adds a label with a full-width colon, so an amount can follow it.
     */
    public static String CN_MESSAGE_EXCEEDED_MONTHLY_REDEMPTION = "兑换数超过本月额度！";

    /**
     * Same text as CN_LET_GO_SHOPPING.
     */
    public static String CN_LET_SHOP_NOW = "来血拼吧";
    public static String CN_LET_GO_SHOPPING = "来血拼吧";

    public static String CN_AVAILABLE_VOUCHER = "可用礼券";
    /**
     * Same text as CN_RESENDCODE. Likewise CN_TAC_CODE equals CN_OTP.
     */
    public static String CN_RESEND_CODE = "重新发送";
    public static String CN_RESENDCODE = "重新发送";
    public static String CN_TAC_CODE = "一次性密码";
    public static String CN_TAC_CODE_EXPIRED = "TAC Code expired.";

    public static String CN_REMARKS = "提示";
    public static String CN_MRS_UPLOAD_FORM = "上传样本";

    public static String CN_POI = "兴趣点";

    public static String CN_WIFI_USER_GUIDE = "无线上网配套用户指南";

    public static String CN_LETS_GO = "立即体验！";

    public static String CN_TERMSANDCONDITION = "条款与条件";

    /**
     * Same text as CN_SUBMIT and CN_MRS_SUBMIT, but without a CN_ prefix.
     */
    public static String SUBMIT_BUTTON = "提交";

    public static String CN_UPLOAD = "上载";
    public static String CN_PLEASE_PROVIDE_THE_RELATED_IMAGE = "请上载相关图片";

    public static String CN_ISSUE_COMMENTS = "技术支援与建议";

    public static String CN_USER_GUIDE = "用户指南";
    public static String CN_FAQS = "常见问题";
    public static String CN_SUPPORT = "联系客服";
    public static String CN_EMAIL = "电邮地址";

    public static String CN_GRAB_DEALS = "兑换";
    public static String CN_CLOSE = "关闭";

    public static String CN_FIND_MMSPOT = "搜索M汇通";

    public static String CN_USER_INFORMATION = "用户资料";
    /**
     * The asterisk marks a required field and is part of the text itself. The _DESC fields hold
     * the matching placeholder prompts.
     */
    public static String CN_CONTACT_US_SUBJECT = "主题*";
    public static String CN_CONTACT_US_SUBJECT_DESC = "请输入主题";
    public static String CN_CONTACT_US_EMAIL = "电邮地址*";
    public static String CN_CONTACT_US_EMAIL_DESC = "请输入电邮地址";
    public static String CN_DESCRIPTE_ISSUE_FACE = "请描述您所面对的难题";
    public static String CN_PROFILE_INFORMATION = "个人资料";
    public static String CN_PROFILE_NAME = "姓名";
    public static String CN_DONE = "确定";
    public static String CN_PAYMENT_TAGGING_AT_PARTNER = "与合作伙伴的交易";
    public static String CN_LOGIN_AT_PARTNER = "登录合作伙伴网站的历史";
    public static String CN_LOYALTY_REWARDS = "忠诚消费点";
    public static String CN_LOYALTY_REWARDS_USERNAME = "忠诚消费点用户名";

    public static String CN_MTI_ACCOUNT = "MTI帐号";
    public static String CN_MTI_BIND_ACCOUNT = "绑定帐号";
    /**
     * Starts with a space, so a label joined in front stays separated.
     */
    public static String CN_MTI_MEMBERID = " MTI会员编号";

    public static String CN_EDIT = "编辑";
    public static String CN_OPTIONS = "选项";
    public static String CN_SETTINGS = "设置";
    public static String CN_NOTIFICATION = "新消息通知";
    public static String CN_NEW = "新";
    public static String CN_OR = "或";
    public static String CN_JOIN = "参与";
    public static String CN_DOWNLOAD = "下载";
    /**
     * Uses three full-width full stops as an ellipsis, all part of the literal.
     */
    public static String CN_DOWNLOADING = "下载中。。。";
    public static String CN_NO_RECORD_FOUND = "没有记录";
    public static String CN_DOUBLE_PRESS_TO_EXIT_THIS_APP = "双击退出此应用程序";
    public static String CN_GO_TO_UPDATE = "请前往更新";
    public static String CN_UPDATE_VERSION = "新版本更新";
    public static String CN_SYSTEM_MAINTENANCE = "系统维护";
    public static String CN_SYSTEM_UNDER_MAINTENANCE = "系统修复中，请稍后再试。";

    /**
     * The no button reads "cancel", not a literal "no". It holds the same text as CN_CANCEL.
     */
    public static String CN_DIALOG_NO = "取消";
    public static String CN_DIALOG_YES = "是的";

    public static String CN_REFERENCE = "备注";
    /**
     * Same text as CN_MALINDO_REFERENCE_ORDER_NUMBER.
     */
    public static String CN_REFERENCE_ORDER_NUMBER = "备注或订单编号";
    public static String CN_PLEASE_FILL_IN_REFERENCE = "请填写备注";
    public static String CN_REDEMPTION_ERROR = "易物错误";

    public static String CN_M2CARE_ACTIVATE_PURCHASE = "成功购买后可立即使用";

    public static String CN_ONGPOW_SEND_ONGPOW = "分享旺包";
    public static String CN_ONGPOW_FAVOURITES = "收藏";
    /**
     * Status labels for a shared packet: received, rejected, shared and opened.
     */
    public static String CN_ONGPOW_RECEIVED = "已接受";
    public static String CN_ONGPOW_REJECTED = "已拒绝";
    public static String CN_ONGPOW_SHARED = "已分享";
    public static String CN_ONGPOW_OPENED = "已打开";

    public static String CN_ONGPOW_SELECT_MAIRTIME = "选择M存值";
    public static String CN_ONGPOW_SELECTONGPOW = "选择旺包";
    public static String CN_ONGPOW_SELECT_SURNAME = "选择姓氏";

    /**
     * Both labels end in an ASCII colon with no space after it.
     */
    public static String CN_ONGPOW_VALUE = "旺包额:";
    public static String CN_ONGPOW_MESSAGE = "讯息:";

    public static String CN_ONGPOW_INSUFFICIENT_ONGPOW = "旺包不足";
    public static String CN_ONGPOW_FREE = "免费";

    public static String CN_ONGPOW_ARE_YOU_SURE_WANT_TO_REDEEM_FOR_THIS_ONGPOW_COLLECTION = "您是否确认要兑换这个旺包珍藏?";

    public static String CN_ONGPOW_HISTORY = "记录";

    public static String CN_ONGPOW_REJECT = "拒绝";

    public static String CN_ONGPOW_SEND_YOUR_REGARDS = "寄送您的祝福语...";
    public static String CN_ONGPOW_SEND = "发送";

    public static String CN_ONGPOW_TO = "给予";
    public static String CN_ONGPOW_FROM = "发送自";
    /**
     * A measure word placed after a count: 3 + this gives "3封".
     */
    public static String CN_ONGPOW_PCS = "封";
    public static String CN_ONGPOW_MY_COLLECTION = "我的旺包珍藏";
    public static String CN_ONGPOW_MY_ONGPOW = "我的旺包";
    public static String CN_ONGPOW_REDEEM = "兑换";
    public static String CN_LANGUAGE = "语言";
    public static String CN_BAP = "商联伙伴";
    public static String CN_BAP_ID = "商联伙伴账号";
    public static String CN_PLEASE_ENTER_THE_BAP_ID = "请输入商联伙伴账号";
    public static String CN_MESSAGE_INVALID_BAP = "商联伙伴不正确";
    public static String CN_SEE_ALL = "所有商联伙伴";
    /**
     * First half of a sentence; BAP_COUNTRY_ERROR_MESSAGE2 is the second half, with a country name
     * joined between them. Example: this + "马来西亚" + BAP_COUNTRY_ERROR_MESSAGE2 gives
     * "您只能从身处于马来西亚内的商联伙伴进行兑换".
     */
    public static String CN_BAP_COUNTRY_ERROR_MESSAGE = "您只能从身处于";
    /**
     * Second half of the country message. It has no CN_ prefix, unlike its first half.
     */
    public static String BAP_COUNTRY_ERROR_MESSAGE2 = "内的商联伙伴进行兑换";
    public static String CN_MMSPOT_ID = "M汇通账号";
    public static String CN_PLEASE_KEY_IN_YOUR_USER_ID = "请输入您的用户账号";
    public static String CN_LOGOUT = "退出";
    public static String CN_USED = "已使用";
    public static String CN_USED_ON = "已用在";
    public static String CN_EXPIRED = "已过期";
    public static String CN_EXPIRED_ON = "过期于";
    /**
     * The trailing space separates a joined day count. This + "30" + " 天" reproduces
     * CN_DAYS_VALID_30 exactly.
     */
    public static String CN_DAYS_VALID_FOR = "活跃期 ";
    public static String CN_SUNFLOWER = "小太阳";
    public static String CN_WILL_BE_DEDUCT_FROM = "将会被扣除于";

    /**
     * The first four messages embed the same words as CN_SUNFLOWER, CN_BULLETIN, CN_DISCOVERY and
     * CN_ONG_PACKETS. They are copies, not references, so renaming a feature needs both fields
     * edited.
     */
    public static String CN_STAYTURNED_SUNFLOWER = "请关注最新的小太阳功能!";
    public static String CN_STAY_TURNED_BULLETIN = "请关注最新的最新动态功能!";
    public static String CN_STAY_TURNED_DISCOVERY = "请关注最新的搜索功能!";
    public static String CN_STAY_TURNED_ONGPACKETS = "请关注最新的旺包功能!";
    public static String CN_STAY_TURNED_TICKETING = "请关注最新的售票点功能!";

    /**
     * Has a space before the colon, unlike other labels here. Text joined after it directly abuts
     * the colon.
     */
    public static String CN_ONGPOW_THANKYOU_FROM = "道谢语 :";

    public static String CN_ONGPOW_SAY_THANK_YOU = "道谢";
    public static String CN_ONGPOW_SEND_A_THANK_YOU_NOTE = "回复道谢语!";

    public static String CN_ONGPOW_CONFIRMATION = "旺包发送确认！";
    /**
     * Ends in full-width full stops used as an ellipsis.
     */
    public static String CN_ONGPOW_WRITE_SOMETHING = "输入您的道谢语。。。";
    public static String CN_ONGPOW_SHARE = "分享";
    public static String CN_SEEMORE = "更多";

    public static String CN_NEXT = "下一步";
    public static String CN_PLEASE_FILL_IN_REQUIRED_FIELD = "请填写所有必填字段";
    public static String CN_PASSWORD_AND_CONFIRM_PASSWORD_NOT_MATCH = "密码和新登录密码不正确";

    /**
     * Same text as CN_CHANGE_PASSWORD_TITLE. CN_ENTER_YOUR_PASSWORD and
     * CN_PLEASE_ENTER_YOUR_NEW_PASSWORD are also equal to each other.
     */
    public static String CN_PASSWORD_RESET = "重置登录密码";
    public static String CN_CHANGE_PASSWORD_TITLE = "重置登录密码";
    public static String CN_ENTER_YOUR_PASSWORD = "请输入您的新登录密码";
    public static String CN_PLEASE_ENTER_YOUR_NEW_PASSWORD = "请输入您的新登录密码";
    public static String CN_CURRENT_PASSWORD = "目前登录密码";
    public static String CN_FORGOT_YOUR_LOGIN_DETAIL = "忘记您的登录资料？";
    public static String CN_PASSWORD_RESET_SUCCESSFUL = "成功设置新密码。立即登录M汇通。";
    public static String CN_DID_NOT_GET_THE_CODE = "没有收到一次性密码？";
    /**
     * The trailing space separates a number or address joined after it. This field and
     * CN_ENTER_THE_6_DIGIT_CODE_WE_SENT_TO differ only in letter case, so they are separate
     * fields.
     */
    public static String CN_Enter_the_6_digit_code_we_sent_to = "请输入您收到的一次性密码 ";
    /**
     * First half of a countdown sentence, with CN_RESEND_OTP_MESSAGE2 as the second half: this +
     * "30" + CN_RESEND_OTP_MESSAGE2 gives "您可以在30秒后再要求重新发送代码。".
     */
    public static String CN_RESEND_OTP_MESSAGE1 = "您可以在";
    public static String CN_RESEND_OTP_MESSAGE2 = "秒后再要求重新发送代码。";
    public static String CN_ENTER_THE_6_DIGIT_CODE_WE_SENT_TO = "Enter the 6-digit code we sent to";
    /**
     * No trailing space, so a joined value abuts the final character.
     */
    public static String CN_OPT_CODE_WE_SENT_TO = "一次性密码已发送给";
    /**
     * Same text as CN_PLEASE_ENTER_TAC_CODE.
     */
    public static String CN_PLEASE_ENTER_OTP_CODE = "请输入一次性密码";
    public static String CN_PLEASE_ENTER_TAC_CODE = "请输入一次性密码";
    public static String CN_PLEASE_ENTER_YOUR_EMAIL_ADDRESS = "请输入您的电邮地址";
    public static String CN_PLEASE_ENTER_YOUR_ALTERNATIVE_NUMBER = "请输入您的副联系电话号码";
    /**
     * The 4 is stated only in text. CN_LASTCHARACTER gives the same count, so the two should
     * change together.
     */
    public static String CN_IC_MUST_FOUR_CHARACTER = "身份证或护照只能为4个字符";
    public static String CN_LASTCHARACTER = "身份证或护照的最后4个字符";

    public static String CN_MCALLS_MMSPOT = "Mcalls M汇通";
    public static String CN_MCALLS_MMSPOT_OTP = "M汇通一次性密码";
    public static String CN_REQUEST_MCALLS_MMSPOT_OTP = "请求M汇通一次性密码";
    /**
     * The fee figure is literal text and is not derived from any value in this class.
     */
    public static String CN_NOTIFICATION_FEE_OF_MA_WILL_BE_CHARGED = "将收取0.30 M存值的一次性密码通知费";
    public static String CN_OTP_ENTER_MMSPOT_PASSWORD = "输入M汇通密码";
    /**
     * Uses full-width parentheses, which are ordinary characters in the literal.
     */
    public static String CN_OTP_MOBILE_NUMBER = "M汇通一次性密码（手机号绑定）";
    /**
     * Together with the next message these state a range of 9 to 10 digits, as text only. A
     * 9-digit number satisfies both; 8 or 11 digits would trigger one of them.
     */
    public static String CN_OTP_MOBILE_NO_MUST_BE_AT_LEAST_NINE_DIGITS = "您的电话号码必须包含至少9个字符";
    public static String CN_OTP_MOBILE_NO_MUST_BE_BELOW_TEN_DIGITS = "您的电话号码最多只能包含10个字符";
    /**
     * The minimum and maximum messages both say six characters, which together describe exactly
     * six. Neither is enforced by this class.
     */
    public static String CN_OTP_MUST_BE_AT_LEAT_6_CHARACTERS = "您的一次性密码必须包含至少六个字符！";
    public static String CN_OTP_MUST_BE_AT_MOST_6_CHARACTERS = "您的一次性密码必须包含最多六个字符！";
    public static String CN_OTP_PLEASE_ENTER_MCALLS_MMSPOT_OTP_TO_CONFIRM = "请输入M汇通一次性密码以确认电话号码更换";
    public static String CN_OTP_PLEASE_ENTER_THE_NEW_MOBILE_NUMBER_TO_RECEIVE_MCALLS_MMSPOT_OTP = "请输入新的电话号码以接收M汇通一次性密码";

    public static String CN_UNIONPAY = "银联";
    /**
     * No CN_ prefix, unlike its neighbours.
     */
    public static String NOT_ENOUGH_MA_MRS = "无法使用M存值和MRS充值";

    public static String CN_MCALLS_360_LIVE = "Mcalls 360 生活";
    public static String CN_MCALLS_GREATDEALS = "Mcalls 最佳优惠";
    public static String CN_GREAT_DEALS = "最佳优惠: ";
    public static String CN_GREATDEALS_PERIOD = "最佳优惠时期";
    /**
     * The 5-minute validity is literal text, as in CN_VALID_FOR_FIVE_MINS_ONLY. Neither is linked
     * to a timer.
     */
    public static String CN_GREATDEALS_MESSAGE = "优惠券有效期为5分钟。 你确定现在要兑换吗？";
    public static String CN_GREATDEALS_CLOSED = "关闭";

    public static String CN_TICKETING = "崇恒娱时代";
    public static String CN_MACPIEPRO_VOUCHER = "崇恒娱时代e购物券";
    public static String CN_TICKET_MCALLS_DLS = "Mcalls数码生活时尚热点";
    public static String CN_TICKET_TERM_CONDITION = "条款与条件";
    public static String CN_TICKET_PLS_SELECT = "请选择";
    public static String CN_TICKET_PLS_ENTER = "请输入";
    public static String CN_TICKET_PLS_COLLECT_METHOD = "请选择收票方式";
    public static String CN_TICKET_DATE = "活动日期";
    public static String CN_TICKET_LOCATION = "活动地点";
    public static String CN_TICKET_COMING_EVENT = "最新活动";
    public static String CN_TICKET_PAST_EVENT = "活动回顾";
    public static String CN_TICKET_NO_COMING_EVENT = "未发现活动";
    public static String CN_TICKET_COMPLETE_INFO = "请确定您的资料是否正确与完整";
    public static String CN_TICKET_PURCHASER = "购票者";
    public static String CN_TICKET_NAME = "姓名";
    public static String CN_TICKET_NRIC = "身份证/护照号码";
    public static String CN_TICKET_EMAIL = "电邮地址";
    public static String CN_TICKET_TICKETS = "门票";
    public static String CN_TICKET_COUNTRY = "国家";
    public static String CN_TICKET_POSTCODE = "邮政编码";
    public static String CN_TICKET_CITY = "城市";
    public static String CN_TICKET_STATE = "州属";
    public static String CN_TICKET_BACK = "返回";
    public static String CN_TICKET_CONFIRM = "确定";
    public static String CN_TICKET_CLOSE = "关闭";
    public static String CN_TICKET_JOIN = "参与";
    public static String CN_TICKET_ZONE = "座位区";
    public static String CN_TICKET_SELECT_ZONE = "选择您的座位区";
    public static String CN_TICKET_PEOPLE_FOR_PARTY = "有多少人要参于这派对?";
    public static String CN_TICKET_QUANTITY = "数量";
    public static String CN_TICKET_SUBTOTAL = "价格";
    public static String CN_TICKET_COLLECT_TICKET = "您想在哪里收票呢?";
    /**
     * The delivery restriction in parentheses is part of the label text.
     */
    public static String CN_TICKET_COURIER_YOU = "邮寄给我 (仅限马来西亚)";
    public static String CN_TICKET_COLLECT_METHOD = "收票点";
    public static String CN_TICKET_CONTACT = "联络号码";
    public static String CN_TICKET_ADDRESS = "地址";
    public static String CN_TICKET_MMALL_PENANG = "Mcalls客服中心";
    public static String CN_TICKET_MMSPOT_REDEMPTION = "M汇通兑换";
    public static String CN_TICKET_MY_HISTORY = "我的记录";
    public static String CN_TICKET_MY_BOOKING = "我的预订";
    public static String CN_TICKET_BOOKING_CODE = "预定码";
    public static String CN_TICKET_EVENT = "活动";
    public static String CN_TICKET_MY_TICKET = "我的门票";
    public static String CN_TICKET_BOOKING_DATE = "日期";
    public static String CN_TICKET_NO_TICKET = "未发现门票";
    public static String CN_TICKET_PURCHASE_DETAIL = "详情";
    public static String CN_TICKET_CANCEL_REDEMPTION = "您确定要取消这门票兑换?";
    public static String CN_TICKET_PLS_ENTER_VALID_NRIC = "请输入正确身份证号码";
    public static String CN_TICKET_PLS_ENTER_EMAIL = "请输入正确电邮地址";
    public static String CN_TICKET_PRICE = "价格(单张)";
    public static String CN_TICKET_SAVE_PDF = "收藏为PDF";
    /**
     * The 15-minute limit exists only as text, with a leading asterisk as part of the value.
     */
    public static String CN_TICKET_PURCHASE_15MIN = "*请在15分钟内完成购票.";
    public static String CN_TICKET_REDEEM_CONFIRM = "门票兑换确认!";
    public static String CN_TICKET_REDEEM_ERROR = "门票兑换不成功!";
    public static String CN_TICKET_REDEMPTION_DATE = "兑换日期";
    public static String CN_TICKET_REDEEM_AMOUNT = "易物额";
    public static String CN_TICKET_SOLD_OUT = "售完";
    public static String CN_TICKET_AVAILABLE = "开放";
    public static String CN_TICKET_SEAT_SELECTED = "已选择座位";
    /**
     * The asterisk is part of the value, as in the other hint texts.
     */
    public static String CN_TICKET_PINCH_ZOOM = "*双指缩放";
    public static String CN_TICKET_CONCERT_DAY = "演唱会当天";
    public static String CN_TICKET_SELECT_SEAT = "选择您的座位";
    public static String CN_TICKET_SEAT = "座位";
    /**
     * The first character is a full-width ideographic space. String.trim() removes only characters
     * at or below U+0020, so trimming keeps it.
     */
    public static String CN_TICKET_STAGE = "　舞台";
    public static String CN_TICKET_SELECTED = "已选择";
    public static String CN_TICKET_REDEEM_SUCCESS = "门票兑换成功!";
    public static String CN_TICKET_NUMBERED_SEATING = "编号座位";
    public static String CN_TICKET_PLS_SELECT_PEOPLE = "请选择派对的人数";
    public static String CN_TICKET_PLS_UPLOAD_NRIC = "请上传您的身份证副本以作为验证";
    public static String CN_TICKET_PLS_SELECT_SEAT = "请选择您的座位";
    public static String CN_TICKET_NEXT = "下一步";
    public static String CN_TICKET_CANCEL = "取消";
    public static String CN_TICKET_SUMMARY = "总结";
    /**
     * The shipping amount is fixed inside the text, not computed.
     */
    public static String CN_TICKET_SHIPPING_CHARGE = "全马运输: RM 10";
    public static String CN_TICKET_CONFIRM_CODE = "门票验证码";
    public static String CN_TICKET_PLS_RELOAD = "M存值不足，请加额后继续.";
    public static String CN_TICKET_AGREE = "同意";
    public static String CN_TICKET_NO = "编号";
    public static String CN_TICKET_NRIC_YOUTH = "身份证";
    public static String CN_TICKET_SOLD = "已售";
    public static String CN_TICKET_TOTAL = "总额";
    public static String CN_TICKET_TIME = "活动时间";

    public static String CN_TOPUP = "充值";
    public static String CN_TOPUP_ON = "充值于";
    public static String CN_TOPUP_WHEN = "几时?";
    public static String CN_TOPUP_SINGLE_TOPUP = "单次充值";
    /**
     * The 30-day interval is literal text only.
     */
    public static String CN_TOPUP_REPEAT_TOPUP_EVERY_30_DAYS = "重复每30天充值";
    public static String CN_TOPUP_SUCCESSFUL = "成功充值 !";
    /**
     * Same text as MY_OTHER_NUMBER, which has no CN_ prefix.
     */
    public static String CN_TOPUP_OTHER_NUMBER = "我的其他号码";
    public static String MY_OTHER_NUMBER = "我的其他号码";
    public static String CN_TOPUP_MYSELF = "主要号码";
    public static String CN_TOPUP_CONFIRMATION = "确认充值";
    public static String CN_TOPUPFAILED = "充值不成功";
    public static String CN_SELECT_TOPUP_AMOUNT = "选择充值额";

    public static String CN_TRANSFER = "转移";
    public static String CN_TRANSFER_SUCCESSFUL = "成功转移 !";
    public static String CN_TRANSFER_FAILED = "转移不成功";
    public static String CN_TRANSFER_TO_MMSPOTID = "转移至M汇通账号";
    public static String CN_TRANSFER_CONFIRMATION = "确认转移 !";
    public static String CN_TRANSFER_EVOUCHER = "转移礼券";

    public static String CN_TRANSACTION_ID = "支付号码";
    public static String CN_TRANSACTION_SUCCESSFUL = "成功支付";
    public static String CN_TRANSACTION_FAILED = "支付不成功";

    /**
     * Ends in a full-width colon, so a recipient joined after it follows directly.
     */
    public static String CN_ONGPOW_SENDING_TO = "正分享去：";
    public static String CN_ONGPOW_ONLY_CAN_SHARE_ONGPOW_ONCE_TO_THE_SAME_RECIPIENT = "旺包只允许分享一次于相同的收件人。";
    public static String CN_ONGPOW_SUCCESSFULLY = "旺包成功分享!";
    public static String CN_ONGPOW_YOU_ARE_NOT_ALLOWED_TO_REJECT = "您无法拒绝!";
    public static String CN_ONGPOW_SHARING_FAILED = "旺包分享失败";

    public static String CN_UTILITIES_AMOUNT = "缴费账单额";
    public static String CN_UTILITIES_NEW_PAYEE_ADDED_SUCCESSFULLY = "成功添加新收款者 !";
    public static String CN_UTILITIES_NEW_PAYEE_ADDED_FAILED = "添加新收款者失败 !";
    public static String CN_UTILITIES_CONFIRMATION = "确认缴费账单";
    public static String CN_PLEASE_ENTER_UTILITY_AMOUNT = "请输入缴费账单额";
    public static String CN_PLEASE_ENTER_TRANSFER_AMOUNT = "请输入转移额";
    public static String CN_PLEASE_ENTER_REDEMPTION_AMOUNT = "请输入易物额";

    public static String CN_SCANPAY = "扫描与易物";
    public static String CN_SCANPAY_CONFIRM = "扫描与易物确认";

    /**
     * The payment labels end in mixed separators. This one ends in an ASCII colon with no space,
     * CN_TOTAL_CURRENT_MONTH_REDEEMED in ": " and CN_TOTAL_RELOADED_THIS_MONTH in a full-width
     * colon. A joined amount is spaced differently in each.
     */
    public static String CN_MONTHLY_RELOAD_LIMIT = "每月加额限度于:";

    //Payment
    public static String CN_SCANPAY_TOTAL = "总额";
    public static String CN_TOTAL_CURRENT_MONTH_REDEEMED = "本月已兑换数目于: ";
    public static String CN_VALID_FOR_FIVE_MINS_ONLY = "有效仅限5分钟";
    public static String CN_REDEMPTION_AMOUNT = "易物额";
    public static String CN_TOTAL_RELOADED_THIS_MONTH = "本月已加额数目于：";
    public static String CN_EXCEEDED_MONTHLY_REDEMPTION = "兑换数超过本月额度！目前兑换：";
    public static String CN_PLEASE_INSERT_YOUR_MCALLS_NO = "请输入您的Mcalls号码";
    public static String CN_PLEASE_KEY_IN_YOUR_MOBILE_NO_AND_SIM_SERIAL_NUMBER = "请输入您的Mcalls号码和SIM卡序列号。";
    public static String CN_SIMSERIALNO = "SIM卡序列号";
    public static String CN_ADD_TO_FAV = "加入我的收藏";

    /**
     * The four texts of one warning dialog: title, description and two buttons. None carry the CN_
     * prefix.
     */
    public static String TOP_UP_REWARD_WARNING_TITLE = "您已选择MRS为优先付款方式";
    public static String TOP_UP_REWARD_WARNING_DESC = "但您的MRS不足时，您的M存值将会被扣除。";
    public static String TOP_UP_REWARD_WARNING_RESELECT = "重新选择";
    public static String TOP_UP_REWARD_WARNING_AGREE = "同意";

    /**
     * Same text as SIGN_UP_TITLE.
     */
    public static String SIGN_UP_INFORM_TITLE = "注册";
    public static String SIGN_UP_INFORM_DESC = "请准备好您的IC或护照以继续注册";
    public static String SIGN_UP_INFORM_BTN_READY = "准备好了";
    public static String SIGN_UP_INFORM_BTN_BACK = "返回";

    public static String SIGN_UP_TITLE = "注册";

    public static String SIGN_UP_FAILED_TITLE = "帐户创建失败";
    public static String SIGN_UP_FAILED_DESC = "请稍后再试。";

    public static String SIGN_UP_EMAIL_REGISTERED_TITLE = "电邮已注册";
    public static String SIGN_UP_EMAIL_REGISTERED_DESC = "该电子邮件已经注册。请尝试其他电子邮件。";

    public static String SIGN_UP_SUCCESS_VERIFIED_TITLE = "验证";
    /**
     * Ends without punctuation, before the address it names. SIGN_UP_SUCCESS_VERIFIED_EXTRA_DESC
     * is a separate sentence.
     */
    public static String SIGN_UP_SUCCESS_VERIFIED_DESC = "验证链接将发送至";
    public static String SIGN_UP_SUCCESS_VERIFIED_EXTRA_DESC = "请单击验证以完成注册过程。";
    public static String SIGN_UP_SUCCESS_VERIFIED_RESEND = "重发电子邮件";

    public static String SIGN_UP_SUCCESS_VERIFIED_FAILED_TITLE = "验证失败";
    public static String SIGN_UP_SUCCESS_VERIFIED_FAILED_DESC = "无法验证您的身份，请重新发送并再次验证。";

    public static String SIGN_UP_SUCCESS_VERIFIED_SUCCESS_TITLE = "验证成功";
    public static String SIGN_UP_SUCCESS_VERIFIED_SUCCESS_DESC = "您的帐户已成功验证，请处理登录。";

    public static String SIGN_UP_SUCCESS_VERIFIED_INVALID_CODE = "验证码无效";

    public static String REG_FORM_TITLE = "你的资料";
    public static String REG_FORM_DESC = "请验证并更正以下详细信息";

    public static String REG_FORM_FULL_NAME = "全名作为每个ID";
    public static String REG_FORM_NRIC = "身份证/护照号码";
    public static String REG_FORM_EMAIL = "电子邮件";
    public static String REG_FORM_DOB = "出生日期";
    public static String REG_FORM_NATIONALITY = "国籍";
    public static String REG_FORM_GENDER = "性别";
    public static String REG_FORM_RACE = "种族";
    public static String REG_FORM_MARRIED = "婚姻状况";
    public static String REG_FORM_CONTACT = "联系电话";
    public static String REG_FORM_ADDRESS1 = "地址 1";
    public static String REG_FORM_ADDRESS2 = "地址 2";
    public static String REG_FORM_COUNTRY = "国家";
    public static String REG_FORM_CITY = "城市";
    public static String REG_FORM_POSTCODE = "邮编";
    public static String REG_FORM_STATE = "选择州";

    /**
     * Single-character gender options; the married options follow the same pattern.
     */
    public static String REG_FORM_GENDER_M = "男";
    public static String REG_FORM_GENDER_F = "女";

    public static String REG_FORM_MARRIED_MARRIED = "已婚";
    public static String REG_FORM_MARRIED_SINGLE = "未婚";

    /**
     * Same text as CN_TICKET_PLS_SELECT.
     */
    public static String REG_FORM_PLEASE_SELECT = "请选择";

    public static String EMAIL_OR_MOBILE_NO = "电子邮件/手机号码";

    public static String MCALLS_360_SEARCH_DLS_LOCATION = "探索DLS位置";
    public static String MCALLS_360_M2CARE_EXTENDS_WIFI = "扩展您的WiFi通行证";
    public static String MCALLS_360_SUPPORT_CHATBOT = "客服";
    public static String MCALLS_360_SUPPORT_FAQ = "常见问题";
    public static String MCALLS_360_SUPPORT_CONTACT = "联系表格";
    public static String MCALLS_360_SUPPORT_USER_GUIDE = "用户指南";

    public static String MCALLS_WIFI_BALANCE = "结余";
    public static String MCALLS_WIFI_DEVICES_CONNECTED = "已连接设备";
    public static String MCALLS_WIFI_REMAINING = "剩余";
    /**
     * Both end in ": " so a time or value joined directly after them stays separated.
     */
    public static String MCALLS_WIFI_EXPIRY = "到期: ";
    public static String MCALLS_WIFI_START = "开始: ";
    public static String MCALLS_WIFI_HOURS = "小时";
    public static String MCALLS_WIFI_DAYS = "天";

    /**
     * The four texts of one dialog for users without an account: title, description and two
     * buttons.
     */
    public static String LIVE360_BLOCK_PUBLIC_USER_DIALOG_TITLE = "还未成为Mcalls粉丝吗？";
    public static String LIVE360_BLOCK_PUBLIC_USER_DIALOG_DESC = "立即透过Mcalls 官方网站或亲临您最近的Mcalls DLS购买M讯电讯卡";
    public static String LIVE360_BLOCK_PUBLIC_USER_DIALOG_CANCEL = "暂时不考虑";
    public static String LIVE360_BLOCK_PUBLIC_USER_DIALOG_GO_WEB = "官方网站";

    /**
     * Texts for the low-balance dialog. Its cancel label equals
     * LIVE360_BLOCK_PUBLIC_USER_DIALOG_CANCEL.
     */
    public static String LIVE360_BLOCK_BALANCE_LOW_TITLE = "存值不足";
    public static String LIVE360_BLOCK_BALANCE_LOW_DESC = "哎呀！你的Mcalls ID通话存值很低。请在右上角找到充值图标，或者立即充值。";
    public static String LIVE360_BLOCK_BALANCE_LOW_CANCEL = "暂时不考虑";
    public static String LIVE360_BLOCK_BALANCE_LOW_TOP_UP_NOW = "现在充值";

    public static String LIVE360_BLOCK_BIZ_TITLE = "M讯国际流量卡即将推出";

    public static String FORGET_PASS_TITLE = "密码错误";
    /**
     * Same text as FORGET_PASS_RESULT_DIALOG_FAIL_DESC.
     */
    public static String FORGET_PASS_DESC = "请再试一次。";
    public static String FORGET_PASS_BTN = "忘记密码";
    public static String FORGET_PASS_TRY_AGAIN_BTN = "再试一次";
    public static String FORGET_PASS_RESULT_DIALOG_SUCCESS_TITLE = "重设密码";
    /**
     * Ends before the address it names, with no trailing space.
     */
    public static String FORGET_PASS_RESULT_DIALOG_SUCCESS_DESC = "密码重置指令已发送到";
    public static String FORGET_PASS_RESULT_DIALOG_FAIL_TITLE = "未找到帐户";
    public static String FORGET_PASS_RESULT_DIALOG_FAIL_DESC = "请再试一次。";
    public static String FORGET_PASS_RESULT_DIALOG_BTN_OK = "OK";

    /**
     * Same title text as FORGET_PASS_RESULT_DIALOG_SUCCESS_TITLE, in a separate field.
     */
    public static String FORGET_PASS_RESET_PASS_DIALOG_SUCCESS_TITLE = "重设密码";
    public static String FORGET_PASS_RESET_PASS_DIALOG_SUCCESS_DESC = "您的密码已成功重置。您可以继续登录。";
    public static String FORGET_PASS_RESET_PASS_DIALOG_BTN = "登录";

    /**
     * Prefix of a share label; TICKET_CB_SHARE_END supplies the percent sign and unit. This + "10"
     * + TICKET_CB_SHARE_END gives "打勾支付10% M-A".
     */
    public static String TICKET_CB_SHARE_START = "打勾支付";
    public static String TICKET_CB_SHARE_END = "% M-A";

    public static String TICKET_APPLY_VOUCHER_TITLE = "应用电子礼券";
    public static String TICKET_APPLY_VOUCHER_CODE_LABEL = "应用优惠券代码";
    /**
     * Same text as CN_VALID_TILL.
     */
    public static String TICKET_VOUCHER_EXPIRE_PREFIX = "有效期至";
    /**
     * Wraps a count with TICKET_VOUCHER_OVER_LIMIT_SUFFIX: this + "3" + suffix gives
     * "最多可以选择3个电子礼卷".
     */
    public static String TICKET_VOUCHER_OVER_LIMIT_PREFIX = "最多可以选择";
    public static String TICKET_VOUCHER_OVER_LIMIT_SUFFIX = "个电子礼卷";
    public static String TICKET_MA_BALANCE_PREFIX = "M存值余额";
    public static String TICKET_PAYMENT_AMOUNT_LABEL = "金额";
    public static String TICKET_DISCOUNT = "折扣";

    public static String TICKET_INSUFFICIENT_MA = "M存值余额不足";
    public static String TICKET_SELECT_VOUCHER_BTN = "选择我的优惠券";
    public static String TICKET_PAYMENT_SUCCESS_CREDIT_CARD = "信用卡";
    public static String TICKET_PAYMENT_SUCCESS_MA_LABEL = "M存值";
    public static String TICKET_PAYMENT_SUCCESS_EVENT_LABEL = "活动";
    public static String TICKET_PAYMENT_SUCCESS_REDEMPTION_AMOUNT_LABEL = "易物金额";

    public static String CN_INSUFFICIENT_BALANCE = "余额不足";
    public static String UNKNOWN_PROBLEM = "未知错误";
    public static String SUCCESSFUL = "成功";

    public static String RECEIVE_VOUCHER_TITLE = "有人送你一个电子礼卷！";
    /**
     * Contains HTML tags. The bold and line break appear only if the text passes through an
     * HTML-aware renderer; otherwise the tags show as literal characters. An account ID joined
     * after the final colon completes it.
     */
    public static String RECEIVE_VOUCHER_DESC = "收到<b>1</b>个电子礼卷，来至<br/>M汇通账号:";
    public static String RECEIVE_VOUCHER_BTN = "去我的优惠券";

    public static String CN_VOUCHER_OUT_OF_STOCK = "电子礼卷缺货";
    public static String CN_VOUCHER_UTILISED = "电子礼卷已被使用";
    /**
     * Ends in the currency code, so an amount follows directly: this + "50" gives "电子礼券 RM50".
     */
    public static String CN_VOUCHER_WITH_RM = "电子礼券 RM";
    public static String CN_VOUCHERS = "礼券";
    public static String CN_MY_VOUCHERS = "我的购物券";
    public static String CN_GO_TO_VOUCHER = "前往我的购物券";
    public static String CN_QRCODE = "电子礼券二维码";
    public static String CN_VOUCHER_CODE = "优惠券代码";
    public static String CN_VOUCHER_COPY_CODE = "复制优惠码";
    public static String CN_VOUCHER_DISCOUNT_CODE = "优惠码";
    /**
     * Same text as CN_VOUCHER_INFO.
     */
    public static String CN_VOUCHER_DETAIL = "e购物券详情";
    public static String CN_VOUCHER_INFO = "e购物券详情";
    public static String CN_VOUCHER_HOW_TO_REDEEM = "如何兑换";
    public static String CN_VOUCHER_REDEMPTION_AMOUNT = "兑换礼劵额";
    public static String CN_VOUCHER_REDEMPTION_CONFIRMATION = "礼劵兑换确认!";
    public static String CN_VOUCHER_REDEMPTION_DATE = "礼劵兑换日期";
    public static String CN_VOUCHER_REDEMPTION_SUCCESSFUL = "易物礼券成功";
    public static String CN_VOUCHER_REDEMPTION_FAILED = "易物礼券不成功";
    public static String CN_VALID_TILL = "有效期至";
    public static String CN_VALID_UNTIL = "总额";

    public static String SIGN_UP_DESC = "请输入电子邮件作为MMSPOT ID。请注意，这不能改变。请输入您的永久电子邮件地址和密码进行确认。";
    public static String CN_ONGPOW_NEXT = "下一步";
    /**
     * The day counts are fixed inside each text. Each equals CN_DAYS_VALID_FOR + n + " 天"; for 50
     * that gives "活跃期 50 天".
     */
    public static String CN_DAYS_VALID_30 = "活跃期 30 天";
    public static String CN_DAYS_VALID_50 = "活跃期 50 天";
    public static String CN_DAYS_VALID_100 = "活跃期 100 天";
    public static String CN_DAYS_VALID_150 = "活跃期 150 天";
}
