/*
 * Holds the app's user-facing labels as public, mutable static Strings and switches them between a
 * Chinese and an English set while the app runs. The fields start with English text from their
 * initializers. The chosen language code is saved under the key "LANGUAGE" through DeviceInfo.
 * getLanguage and logic_language both read that code and, when it is neither "CN" nor "EN", fall
 * back to the R.string.language resource and then to English. logic_language applies the choice:
 * it calls setCN or setEN to copy constants from TextCN or TextEN into these fields, then rebuilds
 * tabsMerchant. setLanguage only records the code, so logic_language must run afterwards before
 * readers of these fields see the new text.
 */
package org.app.mbooster.data;

import android.content.Context;

import asia.mcalls.mspot.R;

import static org.app.mbooster.data.TextCN.*;
import static org.app.mbooster.data.TextEN.*;

/**
 * Static-only holder that other classes read by name, for example TextInfo.login_btn, so a read
 * gets whatever text the field holds at that moment. No field is final. setCN and setEN overwrite
 * the fields in place rather than building a new object, so later reads through the same names see
 * the switched text. Any code that copied a string into its own variable before the switch keeps
 * the old text.
 */
public class TextInfo {

    /**
     * Persists the language code under the "LANGUAGE" key and changes no label field, so
     * logic_language has to be called afterwards for the text to change. The value is stored as
     * given. Readers compare it ignoring case, so "cn" behaves like "CN". Anything other than the
     * two codes is later treated as unset, and the resource default decides.
     */
    public static void setLanguage(Context context, String language) {
        DeviceInfo.saveData("LANGUAGE", language, context);
    }

    /**
     * Resolves the effective language and always returns one of the two literals "CN" or "EN", in
     * upper case, whatever case was stored. Priority: a stored code wins, then the
     * R.string.language resource, then "EN". Examples: stored "en" gives "EN"; stored "" with
     * resource "cn" gives "CN"; stored "" with resource "zh" gives "EN".
     */
    public static String getLanguage(Context context) {

        // equalsIgnoreCase is called directly on this value, so loadData must return a non-null
        // string here even when nothing has been saved under the key.
        String check = DeviceInfo.loadData("LANGUAGE", context);
        // Read on every call, even when the stored value already decides the result. As a string
        // resource it can differ between resource qualifiers such as locale folders, which is how
        // the default language can follow the device configuration.
        String forlang = context.getResources().getString(R.string.language);
        if (check.equalsIgnoreCase("CN")) {
            return "CN";
        } else if (check.equalsIgnoreCase("EN")) {
            return "EN";
        } else if (forlang.equalsIgnoreCase("CN")) {
            return "CN";
        } else {
            return "EN";
        }
    }

    /**
     * Applies the persisted language, or its resource fallback, to the label fields. It uses the
     * same decision order as getLanguage, calls setCN or setEN, then rebuilds tabsMerchant. Call
     * it at startup and after setLanguage; until it runs, the fields keep their English
     * initializer text or whatever an earlier call assigned. Calling it repeatedly does no harm,
     * because each branch only reassigns constants.
     */
    public static void logic_language(Context context) {
        // Read on every call rather than cached, so the decision always uses the key's current
        // value.
        String load = DeviceInfo.loadData("LANGUAGE", context);
        String lang = context.getResources().getString(R.string.language);

        // These checks mirror getLanguage branch for branch. If one is changed without the other,
        // getLanguage could report a language different from the one applied to the fields.
        if (load.equalsIgnoreCase("CN")) {
            setCN(context);
        } else if (load.equalsIgnoreCase("EN")) {
            setEN(context);
        } else {
            if (lang.equalsIgnoreCase("CN")) {
                setCN(context);
            } else {
                setEN(context);
            }
        }

        // Must run after setCN or setEN. The array holds the String references it was built with,
        // so reassigning merchant_showall, merchant_on9 and merchant_off9 does not change its
        // elements. Without this rebuild, the tab titles would keep the English text captured at
        // class load after a switch to Chinese. A new array replaces the old one, so code still
        // holding the previous array keeps the previous titles.
        tabsMerchant = new String[]{merchant_showall, merchant_on9, merchant_off9};
    }

    /**
     * Overwrites the label fields with the Chinese constants from TextCN. Most arrive through the
     * static import with a CN_ prefix; a later block reads unprefixed names through an explicit
     * TextCN qualifier. It does not rebuild tabsMerchant, so call logic_language instead of this
     * method when the merchant tabs must follow the change.
     */
    public static void setCN(Context context) {
        // Only fields assigned in this method change. A field added to the declarations below but
        // left out here keeps its English or previously assigned text when Chinese is selected.
        intro_btn = CN_intro_btn;
        intro_skip = CN_intro_skip;
        intro_title1 = CN_intro_title1;
        intro_desc1 = CN_intro_desc1;
        intro_title2 = CN_intro_title2;
        intro_desc2 = CN_intro_desc2;
        intro_title3 = CN_intro_title3;
        intro_desc3 = CN_intro_desc3;
        intro_title4 = CN_intro_title4;
        intro_desc4 = CN_intro_desc4;
        intro_title5 = CN_intro_title5;
        intro_desc5 = CN_intro_desc5;

        login_mobi = CN_login_mobi;
        login_pwd = CN_login_pwd;
        login_btn = CN_login_btn;
        login_fgtpwd = CN_login_fgtpwd;
        login_signup = CN_login_signup;

        signup_welcome = CN_signup_welcome;
        signup_welcome_desc = CN_signup_welcome_desc;
        signup_mobi_no = CN_signup_mobi_no;
        signup_sim_serial = CN_signup_sim_serial;
        signup_next = CN_signup_next;
        signup_signin = CN_signup_signin;

        tac_welcome = CN_tac_welcome;
        tac_welcome_desc = CN_tac_welcome_desc;
        tac_tac_code = CN_tac_tac_code;
        tac_resend_code = CN_tac_resend_code;
        email_welcome = CN_email_welcome;
        email_addr = CN_email_addr;
        email_confirm = CN_email_confirm;
        pwd_welcome = CN_pwd_welcome;
        pwd_addr = CN_pwd_addr;
        pwd_confirm = CN_pwd_confirm;
        pwd_old_confirm = CN_pwd_old_confirm;

        mobi_welcome = CN_mobi_welcome;
        mobi_alt = CN_mobi_alt;
        mobi_skip = CN_mobi_skip;

        tnc_title = CN_tnc_title;
        tnc_desc = CN_tnc_desc;
        tnc_agree = CN_tnc_agree;
        tnc_no_agree = CN_tnc_no_agree;

        dash_home = CN_dash_home;
        dash_merchant = CN_dash_merchant;
        dash_discovery = CN_dash_discovery;
        dash_scan = CN_dash_scan;
        dash_more = CN_dash_more;
        dash_utilities = CN_dash_utilities;

        // Each line is an independent assignment, so the order of lines inside this method has no
        // effect on the result.
        dash_airtime_bal = CN_dash_airtime_bal;
        dash_reload = CN_dash_reload;
        dash_topup = CN_dash_topup;
        dash_transfer = CN_dash_transfer;
        dash_reg = CN_dash_reg;
        dash_history = CN_dash_history;

        profile_title = CN_profile_title;
        profile_info_title = CN_profile_info_title;

        profile_pic = CN_profile_pic;
        profile_name = CN_profile_name;
        profile_email = CN_profile_email;
        profile_altno = CN_profile_altno;
        profile_pwd = CN_profile_pwd;

        profile_userinfo = CN_profile_userinfo;
        profile_regname = CN_profile_regname;
        profile_mcallsno = CN_profile_mcallsno;
        profile_merchantQR = CN_profile_merchantQR;
        profile_airtime = CN_profile_airtime;


        options_title = CN_options_title;

        options_about = CN_options_about;
        options_privacy = CN_options_privacy;
        options_terms = CN_options_terms;
        options_helps = CN_options_helps;

        options_settings = CN_options_settings;
        options_languge = CN_options_languge;
        options_data = CN_options_data;
        options_notification = CN_options_notification;
        options_sound = CN_options_sound;

        options_lost = CN_options_lost;
        options_delete = CN_options_delete;
        options_logout = CN_options_logout;

        reload_airtime_bal = CN_reload_airtime_bal;
        reload_limit = CN_reload_limit;
        reload_amount = CN_reload_amount;

        reload_title = CN_reload_title;
        reload_payment_method = CN_reload_payment_method;
        reload_creditcard = CN_reload_creditcard;
        reload_on9bank = CN_reload_on9bank;
        reload_find_mmspot = CN_reload_find_mmspot;
        reload_o2olr = CN_reload_o2olr;
        reload_confirm = CN_reload_confirm;

        // Validation messages are swapped like the other labels; checks that produce them compare
        // the user's input, not these strings.
        meil_notmatch_title = CN_meil_notmatch_title;
        password_notmatch_title = CN_password_notmatch_title;
        pwd_morethan6_title = CN_pwd_morethan6_title;
        pwd_validenter_title = CN_pwd_validenter_title;

        topup_title = CN_topup_title;
        topup_mmspotid = CN_topup_mmspotid;
        topup_scan = CN_topup_scan;
        topup_amount = CN_topup_amount;
        topup_requested_amount = CN_topup_requested_amount;
        topup_merchant_name = CN_topup_merchant_name;
        topup_desc = CN_topup_desc;
        topup_clear = CN_topup_clear;
        topup_confirm = CN_topup_confirm;
        topup_confirmation = CN_topup_confirmation;

        transfer_confirmation = CN_transfer_confirmation;
        transfer_title = CN_transfer_title;
        transfer_mmspotid = CN_transfer_mmspotid;
        transfer_scan = CN_transfer_scan;
        transfer_amount = CN_transfer_amount;
        transfer_requested_amount = CN_transfer_requested_amount;
        transfer_merchant_name = CN_transfer_merchant_name;
        transfer_desc = CN_transfer_desc;
        transfer_clear = CN_transfer_clear;
        transfer_confirm = CN_transfer_confirm;

        dialog_enteragain = CN_dialog_enteragain;
        dialog_pwd_not_match = CN_dialog_pwd_not_match;
        dialog_okay = CN_dialog_okay;
        dialog_msg = CN_dialog_msg;
        dialog_update = CN_dialog_update;
        dialog_error_m2careid = CN_dialog_error_m2careid;
        dialog_error_mspotid = CN_dialog_error_mspotid;
        dialog_error_merchantid = CN_dialog_error_merchantid;
        dialog_error_amount = CN_dialog_error_amount;
        dialog_error_username = CN_dialog_error_username;
        dialog_error_choose_amount = CN_dialog_error_choose_amount;
        dialog_error_comingsoon = CN_dialog_error_comingsoon;
        dialog_pay_to = CN_dialog_pay_to;
        dialog_transfer_to = CN_dialog_transfer_to;
        dialog_topup_to = CN_dialog_topup_to;

        success_msg = CN_success_msg;

        payment_title = CN_payment_title;
        payment_merchant = CN_payment_merchant;
        payment_amount = CN_payment_amount;
        payment_confirmation = CN_payment_confirmation;

        // Option labels for the registration form; they change with the language, so a selection
        // kept as one of these strings will no longer equal the same field after a switch.
        reg_male = CN_reg_male;
        reg_female = CN_reg_female;
        reg_Mr = CN_reg_Mr;
        reg_Cik = CN_reg_Cik;
        reg_Puan = CN_reg_Puan;
        reg_Tuan = CN_reg_Tuan;
        reg_Ms = CN_reg_Ms;
        reg_Encik = CN_reg_Encik;
        reg_Madam = CN_reg_Madam;
        reg_Tengku = CN_reg_Tengku;
        reg_Professor = CN_reg_Professor;
        reg_YangMulia = CN_reg_YangMulia;
        reg_YangBerhormat = CN_reg_YangBerhormat;
        reg_YangAmatBerhormat = CN_reg_YangAmatBerhormat;
        reg_Datuk = CN_reg_Datuk;
        reg_Datin = CN_reg_Datin;
        reg_Tun = CN_reg_Tun;
        reg_TanSri = CN_reg_TanSri;
        reg_DatukSeri = CN_reg_DatukSeri;
        reg_DatinSeri = CN_reg_DatinSeri;
        reg_TohPuan = CN_reg_TohPuan;
        reg_DatukPaduka = CN_reg_DatukPaduka;
        reg_Dato = CN_reg_Dato;
        reg_Dr = CN_reg_Dr;

        reg_NRIC = CN_reg_NRIC;
        reg_Passport = CN_reg_Passport;

        reg_Malay = CN_reg_Malay;
        reg_Chinese = CN_reg_Chinese;
        reg_Indian = CN_reg_Indian;
        reg_Others = CN_reg_Others;

        reg_Single = CN_reg_Single;
        reg_Married = CN_reg_Married;

        reg_phone_number = CN_reg_phone_number;
        reg_sim_serialno = CN_reg_sim_serialno;
        reg_salutation = CN_reg_salutation;
        reg_gender = CN_reg_gender;
        reg_name = CN_reg_name;
        reg_idtype = CN_reg_idtype;
        reg_idno = CN_reg_idno;
        reg_dob = CN_reg_dob;
        reg_marital_status = CN_reg_marital_status;
        reg_race = CN_reg_race;
        reg_email = CN_reg_email;
        reg_address = CN_reg_address;
        reg_address2 = CN_reg_address2;
        reg_address3 = CN_reg_address3;
        reg_country = CN_reg_country;
        reg_state = CN_reg_state;
        reg_city = CN_reg_city;
        reg_postcode = CN_reg_postcode;
        reg_originalCountry = CN_reg_originalCountry;
        reg_submit = CN_reg_submit;

        reset_title = CN_reset_title;
        reset_desc = CN_reset_desc;
        reset_tac_desc = CN_reset_tac_desc;
        reset_tac_resend = CN_reset_tac_resend;
        reset_hint = CN_reset_hint;
        reset_dialog_error_msg = CN_reset_dialog_error_msg;
        reset_dialog_error_btn = CN_reset_dialog_error_btn;
        reset_dialog_enter_userid = CN_reset_dialog_enter_userid;

        otp_pwd_welcome = CN_otp_pwd_welcome;
        otp_pwd_title = CN_otp_pwd_title;
        otp_pwd_addr = CN_otp_pwd_addr;
        otp_pwd_confirm = CN_otp_pwd_confirm;

        history_title = CN_history_title;
        registration = CN_registration;
        chinese = CN_chinese;
        language = CN_language;

        // These unprefixed names exist in TextCN and are also declared as fields of this class.
        // The class's own field shadows the static import, so without the TextCN qualifier each
        // line would assign a field to itself and leave the English text in place.
        merchant_search = TextCN.merchant_search;
        merchant_showall = TextCN.merchant_showall;
        merchant_on9 = TextCN.merchant_on9;
        merchant_off9 = TextCN.merchant_off9;
        no_result = TextCN.no_result;

        merchant_payment = TextCN.merchant_payment;
        merchant_reload = TextCN.merchant_reload;
        merchant_transfer = TextCN.merchant_transfer;
        merchant_topup = TextCN.merchant_topup;

        this_month = TextCN.this_month;
        last_month = TextCN.last_month;
        previous_month = TextCN.previous_month;

        LR_Username = TextCN.LR_Username;

        dialog_date = TextCN.dialog_date;
        dialog_time = TextCN.dialog_time;
        dialog_amount = TextCN.dialog_amount;
        transfer_note = TextCN.transfer_note;

        about_title = TextCN.about_title;

        update_success = TextCN.update_success;
        m2care_balance = TextCN.m2care_balance;

        history_credit = TextCN.history_credit;
        history_debit = TextCN.history_debit;

        success_changed = TextCN.success_changed;

        mmspot_pwd = TextCN.mmspot_pwd;

        pwd_validenter_title2 = TextCN.pwd_validenter_title2;

        payment_desc = TextCN.payment_desc;
        payment_desc_error = TextCN.payment_desc_error;
        topup_mym2careid = TextCN.topup_mym2careid;

        payment_success = TextCN.payment_success;

        reload_from = TextCN.reload_from;
        reload_anamount = TextCN.reload_anamount;

        // Back to CN_-prefixed constants. They resolve through the static import without
        // ambiguity, because this class declares no field with those names.
        utilities_payee = CN_utilities_payee;
        utilities_account_no = CN_utilities_account_no;
        utilities_amount = CN_utilities_amount;
        utilities_reference = CN_utilities_reference;
        utilities_remark = CN_utilities_remark;
        utilities_acc_no = CN_utilities_acc_no;

        dialog_error_util_acc = CN_dialog_error_util_acc;
        dialog_error_util_amount = CN_dialog_error_util_amount;
        dialog_error_util_reference = CN_dialog_error_util_reference;

        bill_confirmation = CN_bill_confirmation;
        bill_receipt = CN_bill_receipt;
        bill_success = CN_bill_success;

        astro_remark = CN_astro_remark;
        syabas_remark = CN_syabas_remark;
        tnb_remark = CN_tnb_remark;
        streamyx_remark = CN_streamyx_remark;
        unifi_remark = CN_unifi_remark;

        notification = CN_notification;
        transaction_id = CN_transaction_id;

        select_payment_method = CN_select_payment_method;

        app_update_title = CN_app_update_title;
        app_update_msg = CN_app_update_msg;
        app_update_web_msg = CN_app_update_web_msg;

        no_record = CN_no_record;
        no_merchant = CN_no_merchant;
        reload_failed = CN_reload_failed;
        system_maintenance = CN_system_maintenance;
        sim_registration = CN_sim_registration;
        min_amount = CN_min_amount;
        max_amount = CN_max_amount;
        service_upgrade = CN_service_upgrade;
        scanpay_confirm = CN_scanpay_confirm;
        scanpay_success = CN_scanpay_success;
        scanpay = CN_scanpay;

        handling_shipping = CN_handling_shipping;
        scanpay_payto = CN_scanpay_payto;
        scanpay_date = CN_scanpay_date;
        scanpay_total = CN_scanpay_total;
        only_for_delivery = CN_only_for_delivery;

        product_description = CN_product_description;
        product_price = CN_product_price;
        product_quantity = CN_product_quantity;
        product_color = CN_product_color;
        shipping_information = CN_shipping_information;
        address1 = CN_address1;
        address2 = CN_address2;
        states = CN_states;
        city = CN_city;
        postcode = CN_postcode;
        country = CN_country;

        please_enter = CN_please_enter;
        collect_product = CN_collect_product;

        manage_favourite_list = CN_manage_favourite_list;
        manage_favourite = CN_manage_favourite;
        favourite_list = CN_favourite_list;
        add_favourite = CN_add_favourite;
        no_favourite = CN_no_favourite;

        mrs_balance = CN_mrs_balance;
        dash_mrs = CN_dash_mrs;
        service_unavailable = CN_service_unavailable;

        points = CN_points;
        redemption = CN_redemption;
        topup = CN_topup;
        usage = CN_usage;
        total_reward_awarded = CN_total_reward_awarded;
        reward_pending = CN_reward_pending;
        total_reward_earned = CN_total_reward_earned;
        my_community = CN_my_community;
        community_member = CN_community_member;
        no_community_member = CN_no_community_member;
        total_user = CN_total_user;
        total_active_mcalls_user = CN_total_active_mcalls_user;
        total_active_mmspot_user = CN_total_active_mmspot_user;
        total_inactive_user = CN_total_inactive_user;

        active = CN_active;
        inactive = CN_inactive;
        collected_reward = CN_collected_reward;
        view_full_details = CN_view_full_details;
        mcalls_rewards = CN_mcalls_rewards;
    }

    /**
     * English counterpart of setCN, taking its values from TextEN. The field initializers apply
     * only once, when the class loads, so after a Chinese session this method is what restores
     * English. Like setCN, it leaves tabsMerchant untouched, so logic_language remains the call
     * that also updates the merchant tabs.
     */
    public static void setEN(Context context) {
        // Keep this field list in step with setCN. A field assigned there but missed here would
        // stay Chinese after switching back to English, and the reverse would leave English text
        // in Chinese mode.
        intro_btn = EN_intro_btn;
        intro_skip = EN_intro_skip;
        intro_title1 = EN_intro_title1;
        intro_desc1 = EN_intro_desc1;
        intro_title2 = EN_intro_title2;
        intro_desc2 = EN_intro_desc2;
        intro_title3 = EN_intro_title3;
        intro_desc3 = EN_intro_desc3;
        intro_title4 = EN_intro_title4;
        intro_desc4 = EN_intro_desc4;
        intro_title5 = EN_intro_title5;
        intro_desc5 = EN_intro_desc5;

        login_mobi = EN_login_mobi;
        login_pwd = EN_login_pwd;
        login_btn = EN_login_btn;
        login_fgtpwd = EN_login_fgtpwd;
        login_signup = EN_login_signup;

        signup_welcome = EN_signup_welcome;
        signup_welcome_desc = EN_signup_welcome_desc;
        signup_mobi_no = EN_signup_mobi_no;
        signup_sim_serial = EN_signup_sim_serial;
        signup_next = EN_signup_next;
        signup_signin = EN_signup_signin;

        tac_welcome = EN_tac_welcome;
        tac_welcome_desc = EN_tac_welcome_desc;
        tac_tac_code = EN_tac_tac_code;
        tac_resend_code = EN_tac_resend_code;
        email_welcome = EN_email_welcome;
        email_addr = EN_email_addr;
        email_confirm = EN_email_confirm;
        pwd_welcome = EN_pwd_welcome;
        pwd_addr = EN_pwd_addr;
        pwd_confirm = EN_pwd_confirm;
        pwd_old_confirm = EN_pwd_old_confirm;

        mobi_welcome = EN_mobi_welcome;
        mobi_alt = EN_mobi_alt;
        mobi_skip = EN_mobi_skip;

        tnc_title = EN_tnc_title;
        tnc_desc = EN_tnc_desc;
        tnc_agree = EN_tnc_agree;
        tnc_no_agree = EN_tnc_no_agree;

        dash_home = EN_dash_home;
        dash_merchant = EN_dash_merchant;
        dash_discovery = EN_dash_discovery;
        dash_scan = EN_dash_scan;
        dash_more = EN_dash_more;
        dash_utilities = EN_dash_utilities;

        dash_airtime_bal = EN_dash_airtime_bal;
        dash_reload = EN_dash_reload;
        dash_topup = EN_dash_topup;
        dash_transfer = EN_dash_transfer;
        dash_reg = EN_dash_reg;
        dash_history = EN_dash_history;

        profile_title = EN_profile_title;
        profile_info_title = EN_profile_info_title;

        profile_pic = EN_profile_pic;
        profile_name = EN_profile_name;
        profile_email = EN_profile_email;
        profile_altno = EN_profile_altno;
        profile_pwd = EN_profile_pwd;

        profile_userinfo = EN_profile_userinfo;
        profile_regname = EN_profile_regname;
        profile_mcallsno = EN_profile_mcallsno;
        profile_merchantQR = EN_profile_merchantQR;
        profile_airtime = EN_profile_airtime;


        options_title = EN_options_title;

        options_about = EN_options_about;
        options_privacy = EN_options_privacy;
        options_terms = EN_options_terms;
        options_helps = EN_options_helps;

        options_settings = EN_options_settings;
        options_languge = EN_options_languge;
        options_data = EN_options_data;
        options_notification = EN_options_notification;
        options_sound = EN_options_sound;

        options_lost = EN_options_lost;
        options_delete = EN_options_delete;
        options_logout = EN_options_logout;

        reload_airtime_bal = EN_reload_airtime_bal;
        reload_limit = EN_reload_limit;
        reload_amount = EN_reload_amount;

        reload_title = EN_reload_title;
        reload_payment_method = EN_reload_payment_method;
        reload_creditcard = EN_reload_creditcard;
        reload_on9bank = EN_reload_on9bank;
        reload_find_mmspot = EN_reload_find_mmspot;
        reload_o2olr = EN_reload_o2olr;
        reload_confirm = EN_reload_confirm;

        meil_notmatch_title = EN_meil_notmatch_title;
        password_notmatch_title = EN_password_notmatch_title;
        pwd_morethan6_title = EN_pwd_morethan6_title;
        pwd_validenter_title = EN_pwd_validenter_title;

        topup_title = EN_topup_title;
        topup_mmspotid = EN_topup_mmspotid;
        topup_scan = EN_topup_scan;
        topup_amount = EN_topup_amount;
        topup_requested_amount = EN_topup_requested_amount;
        topup_merchant_name = EN_topup_merchant_name;
        topup_desc = EN_topup_desc;
        topup_clear = EN_topup_clear;
        topup_confirm = EN_topup_confirm;
        topup_confirmation = EN_topup_confirmation;

        transfer_confirmation = EN_transfer_confirmation;
        transfer_title = EN_transfer_title;
        transfer_mmspotid = EN_transfer_mmspotid;
        transfer_scan = EN_transfer_scan;
        transfer_amount = EN_transfer_amount;
        transfer_requested_amount = EN_transfer_requested_amount;
        transfer_merchant_name = EN_transfer_merchant_name;
        transfer_desc = EN_transfer_desc;
        transfer_clear = EN_transfer_clear;
        transfer_confirm = EN_transfer_confirm;

        dialog_enteragain = EN_dialog_enteragain;
        dialog_pwd_not_match = EN_dialog_pwd_not_match;
        dialog_okay = EN_dialog_okay;
        dialog_msg = EN_dialog_msg;
        dialog_update = EN_dialog_update;
        dialog_error_m2careid = EN_dialog_error_m2careid;
        dialog_error_mspotid = EN_dialog_error_mspotid;
        dialog_error_merchantid = EN_dialog_error_merchantid;
        dialog_error_amount = EN_dialog_error_amount;
        dialog_error_username = EN_dialog_error_username;
        dialog_error_choose_amount = EN_dialog_error_choose_amount;
        dialog_error_comingsoon = EN_dialog_error_comingsoon;
        dialog_pay_to = EN_dialog_pay_to;
        dialog_transfer_to = EN_dialog_transfer_to;
        dialog_topup_to = EN_dialog_topup_to;

        success_msg = EN_success_msg;
        payment_title = EN_payment_title;
        payment_merchant = EN_payment_merchant;
        payment_amount = EN_payment_amount;
        payment_confirmation = EN_payment_confirmation;

        reg_male = EN_reg_male;
        reg_female = EN_reg_female;
        reg_Mr = EN_reg_Mr;
        reg_Cik = EN_reg_Cik;
        reg_Puan = EN_reg_Puan;
        reg_Tuan = EN_reg_Tuan;
        reg_Ms = EN_reg_Ms;
        reg_Encik = EN_reg_Encik;
        reg_Madam = EN_reg_Madam;
        reg_Tengku = EN_reg_Tengku;
        reg_Professor = EN_reg_Professor;
        reg_YangMulia = EN_reg_YangMulia;
        reg_YangBerhormat = EN_reg_YangBerhormat;
        reg_YangAmatBerhormat = EN_reg_YangAmatBerhormat;
        reg_Datuk = EN_reg_Datuk;
        reg_Datin = EN_reg_Datin;
        reg_Tun = EN_reg_Tun;
        reg_TanSri = EN_reg_TanSri;
        reg_DatukSeri = EN_reg_DatukSeri;
        reg_DatinSeri = EN_reg_DatinSeri;
        reg_TohPuan = EN_reg_TohPuan;
        reg_DatukPaduka = EN_reg_DatukPaduka;
        reg_Dato = EN_reg_Dato;
        reg_Dr = EN_reg_Dr;

        reg_NRIC = EN_reg_NRIC;
        reg_Passport = EN_reg_Passport;

        reg_Malay = EN_reg_Malay;
        reg_Chinese = EN_reg_Chinese;
        reg_Indian = EN_reg_Indian;
        reg_Others = EN_reg_Others;

        reg_Single = EN_reg_Single;
        reg_Married = EN_reg_Married;

        reg_phone_number = EN_reg_phone_number;
        reg_sim_serialno = EN_reg_sim_serialno;
        reg_salutation = EN_reg_salutation;
        reg_gender = EN_reg_gender;
        reg_name = EN_reg_name;
        reg_idtype = EN_reg_idtype;
        reg_idno = EN_reg_idno;
        reg_dob = EN_reg_dob;
        reg_marital_status = EN_reg_marital_status;
        reg_race = EN_reg_race;
        reg_email = EN_reg_email;
        reg_address = EN_reg_address;
        // The explicit TextEN qualifier reads the same constant the unqualified EN_ name would,
        // since no field of this class is called EN_reg_address2.
        reg_address2 = TextEN.EN_reg_address2;
        reg_address3 = TextEN.EN_reg_address3;
        reg_country = EN_reg_country;
        reg_state = EN_reg_state;
        reg_city = EN_reg_city;
        reg_postcode = EN_reg_postcode;
        reg_originalCountry = TextEN.EN_reg_originalCountry;
        reg_submit = EN_reg_submit;

        reset_title = EN_reset_title;
        reset_desc = EN_reset_desc;
        reset_tac_desc = EN_reset_tac_desc;
        reset_tac_resend = EN_reset_tac_resend;
        reset_hint = EN_reset_hint;
        reset_dialog_error_msg = EN_reset_dialog_error_msg;
        reset_dialog_error_btn = EN_reset_dialog_error_btn;
        reset_dialog_enter_userid = EN_reset_dialog_enter_userid;

        otp_pwd_welcome = EN_otp_pwd_welcome;
        otp_pwd_title = EN_otp_pwd_title;
        otp_pwd_addr = EN_otp_pwd_addr;
        otp_pwd_confirm = EN_otp_pwd_confirm;

        history_title = EN_history_title;
        registration = EN_registration;
        chinese = EN_chinese;
        language = EN_language;

        // Same shadowing rule as in setCN: without the TextEN qualifier these unprefixed names
        // would refer to this class's own fields and assign them to themselves.
        merchant_search = TextEN.merchant_search;
        merchant_showall = TextEN.merchant_showall;
        merchant_on9 = TextEN.merchant_on9;
        merchant_off9 = TextEN.merchant_off9;
        no_result = TextEN.no_result;

        merchant_payment = TextEN.merchant_payment;
        merchant_reload = TextEN.merchant_reload;
        merchant_transfer = TextEN.merchant_transfer;
        merchant_topup = TextEN.merchant_topup;

        this_month = TextEN.this_month;
        last_month = TextEN.last_month;
        previous_month = TextEN.previous_month;

        LR_Username = TextEN.LR_Username;

        dialog_date = TextEN.dialog_date;
        dialog_time = TextEN.dialog_time;
        dialog_amount = TextEN.dialog_amount;
        transfer_note = TextEN.transfer_note;

        about_title = TextEN.about_title;

        update_success = TextEN.update_success;
        m2care_balance = TextEN.m2care_balance;

        history_credit = TextEN.history_credit;
        history_debit = TextEN.history_debit;

        success_changed = TextEN.success_changed;

        mmspot_pwd = TextEN.mmspot_pwd;

        pwd_validenter_title2 = TextEN.pwd_validenter_title2;

        payment_desc = TextEN.payment_desc;
        payment_desc_error = TextEN.payment_desc_error;
        topup_mym2careid = TextEN.topup_mym2careid;

        payment_success = TextEN.payment_success;

        reload_from = TextEN.reload_from;
        reload_anamount = TextEN.reload_anamount;

        utilities_payee = EN_utilities_payee;
        utilities_account_no = EN_utilities_account_no;
        utilities_amount = EN_utilities_amount;
        utilities_reference = EN_utilities_reference;
        utilities_remark = EN_utilities_remark;
        utilities_acc_no = EN_utilities_acc_no;

        dialog_error_util_acc = EN_dialog_error_util_acc;
        dialog_error_util_amount = EN_dialog_error_util_amount;
        dialog_error_util_reference = EN_dialog_error_util_reference;

        bill_confirmation = EN_bill_confirmation;
        bill_receipt = EN_bill_receipt;
        bill_success = EN_bill_success;

        astro_remark = EN_astro_remark;
        syabas_remark = EN_syabas_remark;
        tnb_remark = EN_tnb_remark;
        streamyx_remark = EN_streamyx_remark;
        unifi_remark = EN_unifi_remark;

        notification = EN_notification;
        transaction_id = EN_transaction_id;

        select_payment_method = EN_select_payment_method;

        app_update_title = EN_app_update_title;
        app_update_msg = EN_app_update_msg;
        app_update_web_msg = EN_app_update_web_msg;

        no_record = EN_no_record;
        no_merchant = EN_no_merchant;

        reload_failed = EN_reload_failed;
        system_maintenance = EN_system_maintenance;
        sim_registration = EN_sim_registration;
        min_amount = EN_min_amount;
        max_amount = EN_max_amount;
        service_upgrade = EN_service_upgrade;
        scanpay_confirm = EN_scanpay_confirm;
        scanpay_success = EN_scanpay_success;

        handling_shipping = EN_handling_shipping;
        scanpay_payto = EN_scanpay_payto;
        scanpay_date = EN_scanpay_date;
        scanpay_total = EN_scanpay_total;
        only_for_delivery = EN_only_for_delivery;
        // Placed after scanpay_success in setCN but later here; since each assignment stands
        // alone, the difference in position changes nothing.
        scanpay = EN_scanpay;

        product_description = EN_product_description;
        product_price = EN_product_price;
        product_quantity = EN_product_quantity;
        product_color = EN_product_color;
        shipping_information = EN_shipping_information;
        address1 = EN_address1;
        address2 = EN_address2;
        states = EN_states;
        city = EN_city;
        postcode = EN_postcode;
        country = EN_country;

        please_enter = EN_please_enter;
        collect_product = EN_collect_product;

        manage_favourite_list = EN_manage_favourite_list;
        manage_favourite = EN_manage_favourite;
        favourite_list = EN_favourite_list;
        add_favourite = EN_add_favourite;
        no_favourite = EN_no_favourite;

        mrs_balance = EN_mrs_balance;
        dash_mrs = EN_dash_mrs;
        service_unavailable = EN_service_unavailable;

        points = EN_points;
        redemption = EN_redemption;
        topup = EN_topup;
        usage = EN_usage;
        total_reward_awarded = EN_total_reward_awarded;
        reward_pending = EN_reward_pending;
        total_reward_earned = EN_total_reward_earned;
        my_community = EN_my_community;
        community_member = EN_community_member;
        no_community_member = EN_no_community_member;
        total_user = EN_total_user;
        total_active_mcalls_user = EN_total_active_mcalls_user;
        total_active_mmspot_user = EN_total_active_mmspot_user;
        total_inactive_user = EN_total_inactive_user;

        active = EN_active;
        inactive = EN_inactive;
        collected_reward = EN_collected_reward;
        view_full_details = EN_view_full_details;
        mcalls_rewards = EN_mcalls_rewards;
    }


    /**
     * These initializers hold English text and are what readers see before logic_language first
     * runs. They are assigned once, during class initialization, in declaration order, and are
     * then replaced by setCN or setEN. tabsMerchant at the end depends on that order.
     */
    public static String intro_btn = "Let's Go";
    public static String intro_skip = "SKIP";
    public static String intro_title1 = "Top-up & Transfer Made Easier";
    /**
     * Uses \n line breaks rather than the <br/> tags found in other fields, so the intro texts
     * break lines as plain text while the tagged fields need HTML rendering.
     */
    public static String intro_desc1 = "In just a few easy steps,\nyou can top-up for friends\n& family as well as yourself!";

    public static String intro_title2 = "Payments Made Easier";
    public static String intro_desc2 = "Business transactions?\nNo problem, follow these steps.\nIt’s a piece of cake.";

    public static String intro_title3 = "Shopping With Ease";
    public static String intro_desc3 = "Bring back the joy in shopping.\nJust follow these easy steps\n" +
            "and be on your way";

    public static String intro_title4 = "Effortless Registration";
    public static String intro_desc4 = "We try to make things\nas simple as A, B, C";

    public static String intro_title5 = "Discover Your Tune";
    public static String intro_desc5 = "Top-up, Transfer and more,\nall within the convenience of\nyour smartphone or tablet.";

    public static String login_mobi = "Mobile No.";
    public static String login_pwd = "Password.";
    public static String login_btn = "Login";
    /**
     * Contains <br/> and <b> tags, which show up literally in a plain text view. Callers have to
     * render such fields as HTML, for example with Android's Html.fromHtml, for the bold second
     * line to appear.
     */
    public static String login_fgtpwd = "Forgot your login details?<br/><b>Get help signing in.</b>";
    public static String login_signup = "First time user. <b>New.</b>";

    public static String signup_welcome = "<b>Welcome to MMspot</b>";
    public static String signup_welcome_desc = "Please key in your mobile number<br/>and SIM serial number.";
    public static String signup_mobi_no = "<b>Mobile No.</b>";
    public static String signup_sim_serial = "<b>Sim Serial No.</b>";
    public static String signup_next = "Next";
    public static String signup_signin = "Already have an account? <b>Sign In</b>";

    public static String tac_welcome = "<b>Please Enter OTP Code</b>";
    /**
     * Ends with "to" and no trailing space, so the caller must append its own separator and the
     * destination after the line break.
     */
    public static String tac_welcome_desc = "Enter the 6-digit code we sent<br/>to";
    public static String tac_tac_code = "<b>OTP Code.</b>";
    public static String tac_resend_code = "Did not get the code?<br/><b>Resend Code</b>";

    public static String email_welcome = "<b>Please enter your<br/>email address</b>";
    public static String email_addr = "<b>Email Address</b>";
    public static String email_confirm = "<b>Con\ufb01rm Email Address</b>";

    public static String pwd_welcome = "<b>New Password Setup<br/>Please enter your<br/>new password</b>";
    public static String pwd_addr = "<b>New Password</b>";
    public static String pwd_confirm = "<b>Con\ufb01rm New Password</b>";
    public static String pwd_old_confirm = "<b>Current Password</b>";

    public static String mobi_welcome = "<b>Please enter your<br/>alternate mobile number</b>";
    public static String mobi_alt = "<b>Alt Mobile No.</b>";
    public static String mobi_skip = "<b>Skip</b>";

    public static String tnc_title = "<b>Terms and Conditions.</b>";
    public static String tnc_desc = "<b>By clicking “I Agree” means that you agree to the MMspot privacy and cookies statement.</b>";
    public static String tnc_agree = "<b>I Agree</b>";
    public static String tnc_no_agree = "<b>Don’t Agree</b>";

    public static String dash_home = "<b>Home</b>";
    public static String dash_merchant = "<b>B.A.P.</b>";
    public static String dash_discovery = "<b>Discovery</b>";
    public static String dash_scan = "<b>Scan/Redeem</b>";
    public static String dash_more = "<b>More</b>";

    public static String dash_airtime_bal = "<b>Reload M-Airtime Amount</b>";
    public static String dash_reload = "<b>Reload</b>";
    public static String dash_topup = "<b>Top Up</b>";
    public static String dash_transfer = "<b>Transfer</b>";
    public static String dash_reg = "<b>Registration</b>";
    public static String dash_history = "<b>History</b>";
    public static String dash_utilities = "<b>Utilities</b>";

    public static String profile_title = "Edit Profile";
    public static String profile_info_title = "<b>Profile Information</b>";
    public static String profile_pic = "Profile Photo";
    public static String profile_name = "Name";
    public static String profile_email = "Email";
    public static String profile_altno = "Alternate No";
    public static String profile_pwd = "MMspot Password";
    public static String profile_userinfo = "<b>User Information</b>";
    public static String profile_regname = "Registered Name";
    public static String profile_mcallsno = "M2Care Number";
    public static String profile_merchantQR = "My QR Code";
    public static String profile_airtime = "MMspot M-Airtime";

    public static String options_title = "Options";

    public static String options_about = "About";
    public static String options_privacy = "Privacy & Policy";
    public static String options_terms = "Terms";
    public static String options_helps = "Help & Support";

    public static String options_settings = "<b>Settings</b>";
    public static String options_languge = "Language";
    public static String options_data = "Cellular Data Use";
    public static String options_notification = "Notification";
    public static String options_sound = "Sound";
    public static String options_lost = "Lost & Stolen";
    public static String options_delete = "Delete Account";

    public static String options_logout = "Log Out";

    public static String reload_airtime_bal = "<b>Current M-Airtime Balance</b>";
    /**
     * The <u> tag underlines the text when rendered as HTML. The monthly figure is display text
     * only; nothing in this class enforces it.
     */
    public static String reload_limit = "<u>Limit to 10k M-Airtime per month</u>";
    public static String reload_amount = "<b>M-Airtime Amount</b>";

    public static String reload_title = "Reload M-Airtime";
    public static String reload_payment_method = "<b>Payment Method</b>";
    public static String reload_creditcard = "Credit Card";
    public static String reload_on9bank = "Online Banking";
    public static String reload_find_mmspot = "Find MMspot";
    public static String reload_o2olr = "Loyalty Rewards";
    public static String reload_confirm = "Confirm";

    public static String meil_notmatch_title = "Email Not Match!!!";
    public static String password_notmatch_title = "Password Not Match!!!";
    /**
     * Describes a six-character minimum, but the rule itself is not checked in this class;
     * whatever validates passwords has to enforce it.
     */
    public static String pwd_morethan6_title = "Password MUST be minimum 6 characters";
    public static String pwd_validenter_title = "Please enter correct current password";

    /**
     * The topup_ and transfer_ groups carry parallel labels, and several share the same English
     * text, for example Scan Code, Reference, Clear and Confirm. They stay separate fields so each
     * language set can word them differently.
     */
    public static String topup_title = "Top-Up";
    public static String topup_mmspotid = "M2Care ID";
    public static String topup_scan = "Scan Code";
    public static String topup_amount = "Top-Up Amount";
    public static String topup_requested_amount = "Requested Amount";
    public static String topup_merchant_name = "B.A.P.'s Name";
    public static String topup_desc = "Reference";
    public static String topup_clear = "Clear";
    public static String topup_confirm = "Confirm";
    public static String topup_confirmation = "Top-Up Confirmation!";

    public static String transfer_confirmation = "Transfer Confirmation!";
    public static String transfer_title = "Transfer";
    public static String transfer_mmspotid = "MMspot ID";
    public static String transfer_scan = "Scan Code";
    public static String transfer_amount = "Transfer M-Airtime";
    public static String transfer_requested_amount = "Requested Amount";
    public static String transfer_merchant_name = "B.A.P.'s Name";
    public static String transfer_desc = "Reference";
    public static String transfer_clear = "Clear";
    public static String transfer_confirm = "Confirm";

    public static String dialog_enteragain = "Enter Again";
    public static String dialog_pwd_not_match = "Password Not Match!!!";
    public static String dialog_okay = "OK";
    public static String dialog_msg = "Alert";
    public static String dialog_update = "Update";
    public static String dialog_error_m2careid = "Please enter the M2Care ID";
    public static String dialog_error_mspotid = "Please enter the MMspot ID";
    public static String dialog_error_merchantid = "Please enter the B.A.P.'s ID";
    public static String dialog_error_amount = "Please enter the amount";
    public static String dialog_error_username = "Please enter Loyalty Rewards Username";
    public static String dialog_error_choose_amount = "Please select the amount";
    public static String dialog_error_comingsoon = "Coming Soon";

    /**
     * Shares its English text with payment_merchant but is a separate field, so changing one does
     * not change the other.
     */
    public static String dialog_pay_to = "B.A.P. ID";
    public static String dialog_transfer_to = "Transfer to";
    public static String dialog_topup_to = "Top-Up to";
    public static String success_msg = "Successfull!";

    public static String payment_title = "Scan & Redeem";
    public static String payment_merchant = "B.A.P. ID";
    public static String payment_amount = "M-Airtime Amount";
    public static String payment_confirmation = "Redemption Confirmation!";

    /**
     * Registration option labels, replaced per language like the rest; the salutation values are
     * kept exactly as they stand.
     */
    public static String reg_male = "Male";
    public static String reg_female = "Female";
    public static String reg_Mr = "Mr";
    public static String reg_Cik = "Cik";
    public static String reg_Puan = "Puan";
    public static String reg_Tuan = "Tuan";
    public static String reg_Ms = "Ms";
    public static String reg_Encik = "Encik";
    public static String reg_Madam = "Madam";
    public static String reg_Tengku = "Tengku";

    public static String reg_Professor = "Professor";
    public static String reg_YangMulia = "Yang Mulia";
    public static String reg_YangBerhormat = "Yang Berhormat";
    public static String reg_YangAmatBerhormat = "Yang Amat Berhormat";
    public static String reg_Datuk = "Datuk";
    public static String reg_Datin = "Datin";
    public static String reg_Tun = "Tun";
    public static String reg_TanSri = "Tan Sri";
    public static String reg_DatukSeri = "Datuk Seri";
    public static String reg_DatinSeri = "Datin Seri";
    public static String reg_TohPuan = "Toh Puan";
    public static String reg_DatukPaduka = "Datuk Paduka";
    public static String reg_Dato = "Dato";
    public static String reg_Dr = "Dr";

    public static String reg_NRIC = "NRIC";
    public static String reg_Passport = "Passport";

    public static String reg_Malay = "Malay";
    public static String reg_Chinese = "Chinese";
    public static String reg_Indian = "Indian";
    public static String reg_Others = "Others";

    public static String reg_Single = "Single";
    public static String reg_Married = "Married";

    public static String reg_phone_number = "Phone Number";
    public static String reg_sim_serialno = "SIM Serial Number";
    public static String reg_salutation = "Salutations";
    public static String reg_gender = "Gender";
    /**
     * The leading asterisk is part of the label text itself; nothing here marks or enforces
     * required input.
     */
    public static String reg_name = "* Full Name as per on ID";
    public static String reg_idtype = "ID Type";
    public static String reg_idno = "* ID Number";
    public static String reg_dob = "* Date of Birth";
    public static String reg_marital_status = "Marital Status";
    public static String reg_race = "Race";
    public static String reg_email = "* Email (Optional)";
    public static String reg_address = "* Address";

    public static String reg_address2 = "* Address Second Line";
    public static String reg_address3 = "* Address Third Line";
    public static String reg_country = "* Country";
    public static String reg_state = "* State";
    public static String reg_city = "* City";
    public static String reg_postcode = "* Postcode";
    public static String reg_originalCountry = "* Country of Origin";
    public static String reg_submit = "Submit";

    public static String reset_title = "Password Reset";
    public static String reset_desc = "Please key in your User ID";
    /**
     * The trailing space lets the caller append the destination directly: reset_tac_desc +
     * "<number>" reads "Please enter the OTP code we sent to <number>".
     */
    public static String reset_tac_desc = "Please enter the OTP code we sent to ";
    public static String reset_tac_resend = "Did not get the code?<br/><b>Resend Code</b>";
    public static String reset_hint = "Mobile No";
    public static String reset_dialog_error_msg = "Sorry, you have entered an invalid OTP!";
    public static String reset_dialog_error_btn = "Try Again.";
    public static String reset_dialog_enter_userid = "Please enter valid Mcalls Mobile Number";

    /**
     * Parallel to pwd_welcome, pwd_addr and pwd_confirm, but a separate set so the reset flow can
     * use its own wording in each language.
     */
    public static String otp_pwd_welcome = "<b>Please enter your new password</b>";
    public static String otp_pwd_title = "<b>Password Reset</b>";
    public static String otp_pwd_addr = "<b>New Password</b>";
    public static String otp_pwd_confirm = "<b>Con\ufb01rm New Password</b>";

    public static String history_title = "History";
    public static String registration = "Registration";
    public static String chinese = "中文";
    public static String language = "Language";
    /**
     * These names, without a language prefix, also exist in TextCN and TextEN, which is why setCN
     * and setEN must qualify them explicitly.
     */
    public static String merchant_search = "Search by Keywords";
    public static String merchant_showall = "Show All";
    public static String merchant_on9 = "Online";
    public static String merchant_off9 = "Offline";
    public static String no_result = "No Result";

    /**
     * Shares its text with payment_title and scanpay but is a separate field, so each screen can
     * change its label independently.
     */
    public static String merchant_payment = "Scan & Redeem";
    public static String merchant_reload = "Reload M-Airtime";
    public static String merchant_transfer = "Transfer";
    public static String merchant_topup = "Top-Up";

    public static String this_month = "This Month";
    public static String last_month = "Last Month";
    /**
     * Together with this_month and last_month this gives three consecutive monthly labels, the
     * third meaning two months back despite the field name.
     */
    public static String previous_month = "Two Months Ago";

    public static String LR_Username = "Loyalty Reward Username";
    public static String dialog_date = "Date";
    public static String dialog_time = "Time";
    public static String dialog_amount = "Amount";

    public static String transfer_note = "Transaction Fees and Charges (incl. GST) may incur.";
    public static String about_title = "About";
    public static String update_success = "Update Successfull!";
    public static String m2care_balance = "M2Care M-Airtime";
    public static String history_credit = "Credit";
    public static String history_debit = "Debit";

    /**
     * The <br/> splits the message into two lines only when rendered as HTML.
     */
    public static String success_changed = "Successfully Changed<br/>Go to login page";

    public static String mmspot_pwd = "MMspot Password";
    public static String pwd_validenter_title2 = "Please enter correct password";

    public static String payment_desc = "Tax Invoice or Bill Number";
    public static String payment_desc_error = "Please fill in the Tax Invoice or Bill Number";

    public static String topup_mym2careid = "My M2Care ID";
    public static String payment_success = "Redemption Successful!";
    public static String reload_from = "Reload From";
    public static String reload_anamount = "Reload Amount";

    public static String utilities_payee = "Payee";
    public static String utilities_account_no = "Account No.";
    public static String utilities_amount = "Amount";
    public static String utilities_reference = "Reference";
    public static String utilities_remark = "Remarks";
    public static String utilities_acc_no = "Acc No.";

    public static String dialog_error_util_acc = "Please enter account no.";
    public static String dialog_error_util_amount = "Please enter amount";
    public static String dialog_error_util_reference = "Please enter reference";

    public static String bill_confirmation = "Utilities Confirmation!";
    public static String bill_receipt = "Receipt";
    public static String bill_success = "Utilities Successful!";

    /**
     * The transaction counts and RM limits in these remark strings are display text only; this
     * class checks no amount or count against them.
     */
    public static String astro_remark = "1) Daily only 5 transactions will be allow per Astro account.<br/>2) Minimum payment amount RM 1.00 per transaction.<br/>3) Maximum payment amount RM 500.00 per day per Astro account.";
    public static String syabas_remark = "1) Syabas (Syarikat Bekalan Air Selangor) only for Selangor state.<br/>2) Daily only 1 transaction will be allow per Syabas account.<br/>3) Minimum payment amount RM 6.00 per transaction.<br/>4) Maximum payment amount RM 500.00 per day per Syabas account.";
    public static String tnb_remark = "1) TNB (Tenaga Nasional Berhad) only for West Malaysia.<br/>2) Daily only 1 transaction will be allow per TNB account.<br/>3) Minimum payment amount RM 5.00 per transaction.<br/>4) Maximum payment amount RM 500.00 per day\u00a0per TNB account.";
    public static String streamyx_remark = "1) Daily only 2 transactions will be allow per TM Streamyx account.<br/>2) Minimum payment amount RM 5.00 per transaction.<br/>3) Maximum payment amount RM 500.00 per day per TM Streamyx account.";
    public static String unifi_remark = "1) Daily only 2 transactions will be allow per TM Unifi account.<br/>2) Minimum payment amount RM 5.00 per transaction.<br/>3) Maximum payment amount RM 500.00 per day per TM Unifi account.";

    public static String notification = "Notifications";

    public static String transaction_id = "Transaction ID";
    public static String select_payment_method = "Please select payment method";

    public static String app_update_title = "App Updates";
    public static String app_update_msg = "New version are available on Play Store";
    public static String app_update_web_msg = "New version are available to download from our website";

    public static String no_record = "No record found";
    public static String no_merchant = "No B.A.P. found";

    public static String reload_failed = "Reload failed";
    public static String system_maintenance = "System Maintenance";

    public static String sim_registration = "Please submit your SIM Registration to our Customer Service";
    /**
     * Both end with "RM " so the caller appends the figure: min_amount + "5.00" gives "Minimum
     * payment amount is RM 5.00". Formatting the number, such as the two decimals, is up to the
     * caller.
     */
    public static String min_amount = "Minimum payment amount is RM ";
    public static String max_amount = "Exceed daily limit RM ";
    public static String service_upgrade = "Service Upgrading...";
    public static String scanpay_confirm = "Scan & Redeem Confirmation";
    public static String scanpay_success = "Scan & Redeem Successful!";
    public static String scanpay = "Scan & Redeem";

    public static String handling_shipping = "Handling & Shipping Charges";
    public static String scanpay_payto = "Pay to";
    public static String scanpay_date = "Date Time";
    public static String scanpay_total = "Total Amount";
    public static String only_for_delivery = "*Only valid for delivery";

    public static String product_description = "Product Description";
    public static String product_price = "Product Price";
    public static String product_quantity = "Product Quantity";
    public static String product_color = "Product Color";
    public static String shipping_information = "Shipping Information";
    public static String address1 = "Address 1";
    public static String address2 = "Address 2";
    public static String states = "State";
    public static String city = "City";
    public static String postcode = "Postcode";
    public static String country = "Country";

    /**
     * Prompt prefix with a trailing space: in English mode please_enter + city gives "Please enter
     * City"; in Chinese mode both parts come from TextCN.
     */
    public static String please_enter = "Please enter ";
    public static String collect_product = "Kindly collect your product from counter";

    public static String manage_favourite_list = "Manage Favourite List";
    public static String manage_favourite = "Manage Favourites";
    public static String favourite_list = "Favourite List";
    public static String add_favourite = "Add New Favourites";
    public static String no_favourite = "No favourite found";

    public static String mrs_balance = "MRS Balance";
    public static String dash_mrs = "MRS";
    public static String service_unavailable = "This service is temporary unavailable";

    public static String points = "Points";
    /**
     * These three end with ": " so an amount can be appended directly, for example topup + "20"
     * gives "Topup: 20".
     */
    public static String redemption = "Redemption: ";
    public static String topup = "Topup: ";
    public static String usage = "Usage: ";
    public static String total_reward_awarded = "Total Reward Awarded";
    public static String reward_pending = "Reward Pending";
    public static String total_reward_earned = "Total Reward Earned";
    public static String my_community = "My Community";
    public static String community_member = "Community Member";
    public static String no_community_member = "No Community Member";
    public static String total_user = "Total User";
    public static String total_active_mcalls_user = "Total Active Mcalls User";
    public static String total_active_mmspot_user = "Total Active MMspot User";
    public static String total_inactive_user = "Total Inactive User";

    public static String active = "Active";
    public static String inactive = "Inactive";
    public static String collected_reward = "Collected Reward";
    public static String view_full_details = "View Full Details";
    public static String mcalls_rewards = "Mcalls Rewards";

    /**
     * Built during class initialization from the three fields above, so it must stay declared
     * after them: static initializers run in textual order, and a simple-name use of a later field
     * here is rejected as an illegal forward reference. Because the array keeps those references,
     * logic_language must replace it after every language switch.
     */
    public static String[] tabsMerchant = {merchant_showall, merchant_on9, merchant_off9};
}
