/*
 * Holds English display text for screens, dialogs and notices as public static String fields,
 * grouped by screen, with no methods and no state beyond the values themselves. Callers read each
 * field directly by name. Because the fields are not final, they are not compile-time constants:
 * every read loads the current value at run time, and any reassignment is seen by every later
 * reader. Some values carry HTML tags such as <b>, <br/>, <u> or <strong>, while others use \n
 * line breaks, so each must go to a view that renders it the matching way. A few end in a space or
 * a colon so that callers can append a value.
 */
package org.app.mbooster.data;

/**
 * Declares no constructor, so Java supplies a public no-argument one. Nothing here needs an
 * instance, because every member is static and is reached through the class name.
 */
public class TextEN {
    public static String EN_intro_btn           = "Let's Go";
    /**
     * The upper case is stored in the value itself. Nothing in this class changes case, so showing
     * this label in a different case means editing the string.
     */
    public static String EN_intro_skip          = "SKIP";

    //Intro Texts
    public static String EN_intro_title1        = "Top-up & Transfer Made Easier";
    /**
     * The quoted pieces joined with + form a constant expression and fold into one string at
     * compile time. The \n inside each piece, not the +, makes the line breaks, so a plain-text
     * view shows three lines here.
     */
    public static String EN_intro_desc1         = "In just a few easy steps,\n" +
                                                  "you can top-up for friends\n" +
                                                  "& family as well as yourself!";

    public static String EN_intro_title2        = "Payments Made Easier";
    /**
     * The apostrophe in the last piece is the typographic character U+2019, not ASCII. The source
     * must be compiled with an encoding that keeps it, such as UTF-8; otherwise the text shows
     * garbled characters.
     */
    public static String EN_intro_desc2         = "Business transactions?\n" +
                                                  "No problem, follow these steps.\n" +
                                                  "It’s a piece of cake.";

    public static String EN_intro_title3        = "Shopping With Ease";
    public static String EN_intro_desc3         = "Bring back the joy in shopping.\n" +
                                                  "Just follow these easy steps\n" +
                                                  "and be on your way";

    /**
     * This description has two \n-separated lines, while most of the neighbouring descriptions
     * have three. A view sized for three lines shows blank space under this one.
     */
    public static String EN_intro_title4        = "Effortless Registration";
    public static String EN_intro_desc4         = "We try to make things\n" +
                                                  "as simple as A, B, C";

    public static String EN_intro_title5        = "Discover Your Tune";
    public static String EN_intro_desc5         = "Top-up, Transfer and more,\n" +
                                                  "all within the convenience of\n" +
                                                  "your smartphone or tablet.";

    //Login Page Texts
    public static String EN_login_mobi          = "Mobile No.";
    public static String EN_login_pwd           = "Password.";
    public static String EN_login_btn           = "Login";
    /**
     * The <br/> and <b> only take effect when the caller parses this value as HTML, which makes
     * the second line bold. Set as plain text, the tags appear literally on screen.
     */
    public static String EN_login_fgtpwd        = "Forgot your login details?<br/>" +
                                                  "<b>Get help signing in.</b>";
    public static String EN_login_signup        = "First time user. <b>New.</b>";

    //SignUP Page Texts
    public static String EN_signup_welcome      = "<b>Welcome to MMspot</b>";
    /**
     * The pieces join with no separator, so the only break between the two lines is the <br/> at
     * the end of the first piece. Removing it would run "number" and "and" onto one line.
     */
    public static String EN_signup_welcome_desc = "Please key in your mobile number<br/>" +
                                                  "and SIM serial number.";
    public static String EN_signup_mobi_no      = "<b>Mobile No.</b>";
    public static String EN_signup_sim_serial   = "<b>Sim Serial No.</b>";
    public static String EN_signup_next         = "Next";
    public static String EN_signup_signin       = "Already have an account? <b>Sign In</b>";

    //SignUP TAC Code Page Texts
    public static String EN_tac_welcome         = "<b>Please Enter OTP Code</b>";
    /**
     * The digit count here is display text only. Nothing in this class checks the length of the
     * code a user types, so the text and any length check must be kept in step by hand.
     */
    public static String EN_tac_welcome_desc    = "Enter the 6-digit code we sent<br/>to";
    public static String EN_tac_tac_code        = "<b>OTP Code.</b>";
    public static String EN_tac_resend_code     = "Did not get the code?<br/>" +
                                                  "<b>Resend Code</b>";

    //SignUP Email Page Texts
    public static String EN_email_welcome       = "<b>Please enter your<br/>email address</b>";
    public static String EN_email_addr          = "<b>Email Address</b>";
    /**
     * The "fi" in the displayed word is the single ligature character U+FB01. A text search or
     * equality check against the word spelled with a plain f and i does not match this value.
     */
    public static String EN_email_confirm       = "<b>Conﬁrm Email Address</b>";

    //SignUP Password Page Texts
    public static String EN_pwd_welcome         = "<b>New Password Setup<br/>" +
                                                  "Please enter your<br/>" +
                                                  "new password</b>";
    public static String EN_pwd_addr            = "<b>New Password</b>";
    /**
     * Uses the same U+FB01 ligature as the confirm-email label, so plain-letter searches miss this
     * value too.
     */
    public static String EN_pwd_confirm         = "<b>Conﬁrm New Password</b>";
    public static String EN_pwd_old_confirm     = "<b>Current Password</b>";


    //SignUP Alternate Mobile Page Texts
    public static String EN_mobi_welcome        = "<b>Please enter your<br/>" +
                                                  "alternate mobile number" +
                                                  "</b>";
    public static String EN_mobi_alt            = "<b>Alt Mobile No.</b>";
    public static String EN_mobi_skip           = "<b>Skip</b>";

    //SignUP Terms & Conditions Page Texts
    public static String EN_tnc_title           = "<b>Terms and Conditions.</b>";
    /**
     * Each later piece starts with a space, so the joined sentence reads "...means that you
     * agree..."; dropping a leading space would fuse words into "thatyou". The curly quotes are
     * non-ASCII and depend on the source encoding.
     */
    public static String EN_tnc_desc            = "<b>By clicking “I Agree” means that" +
                                                  " you agree to the MMspot privacy" +
                                                  " and cookies statement.</b>";
    public static String EN_tnc_agree           = "<b>I Agree</b>";
    public static String EN_tnc_no_agree        = "<b>Don’t Agree</b>";

    //Dashboard Page
    public static String EN_dash_home           = "<b>Home</b>";
    public static String EN_dash_merchant       = "<b>B.A.P.</b>";
    public static String EN_dash_discovery      = "<b>Discovery</b>";
    public static String EN_dash_scan           = "<b>Scan/Redeem</b>";
    public static String EN_dash_more           = "<b>More</b>";
    public static String EN_dash_airtime_bal    = "<b>M-Airtime</b>";
    public static String EN_dash_reload         = "<b>Reload</b>";
    public static String EN_dash_topup          = "<b>Top Up</b>";
    public static String EN_dash_transfer       = "<b>Transfer</b>";
    public static String EN_dash_reg            = "<b>Registration</b>";
    public static String EN_dash_history        = "<b>History</b>";
    public static String EN_dash_utilities      = "<b>Utilities</b>";


    //Profile Management Page
    public static String EN_profile_title       = "Edit Profile";
    public static String EN_profile_info_title  = "<b>Profile Information</b>";
    public static String EN_profile_pic         = "Profile Photo";
    public static String EN_profile_name        = "Name";
    public static String EN_profile_email       = "Email";
    public static String EN_profile_altno       = "Alternate No";
    public static String EN_profile_pwd         = "Change MMspot Password";
    public static String EN_profile_userinfo    = "<b>User Information</b>";
    public static String EN_profile_regname     = "Registered Name";
    public static String EN_profile_mcallsno    = "M2Care Number";
    public static String EN_profile_merchantQR  = "My QR Code";
    public static String EN_profile_airtime     = "MMspot M-Airtime";


    //Options Menu Page
    public static String EN_options_title       = "Options";
    public static String EN_options_about       = "About";
    public static String EN_options_privacy     = "Privacy & Policy";
    public static String EN_options_terms       = "Terms";
    public static String EN_options_helps       = "Help & Support";
    public static String EN_options_settings    = "<b>Settings</b>";
    public static String EN_options_languge     = "Language";
    public static String EN_options_data        = "Cellular Data Use";
    public static String EN_options_notification= "Notification";
    public static String EN_options_sound       = "Sound";
    public static String EN_options_lost        = "Lost & Stolen";
    public static String EN_options_delete      = "Delete Account";
    public static String EN_options_logout      = "Log Out";

    //Reload Airtime Page
    public static String EN_reload_airtime_bal  = "<b>Current M-Airtime Balance</b>";
    /**
     * The <u> tag underlines the line only under HTML rendering. The monthly figure is display
     * text, and nothing here enforces it.
     */
    public static String EN_reload_limit        = "<u>Limit to 10k M-Airtime per month</u>";
    public static String EN_reload_amount       = "<b>Reload M-Airtime Amount</b>";
    public static String EN_reload_title        = "Reload M-Airtime";
    public static String EN_reload_payment_method = "<b>Payment Method</b>";
    public static String EN_reload_creditcard   = "Credit Card";
    public static String EN_reload_on9bank      = "Online Banking";
    public static String EN_reload_find_mmspot  = "Find MMspot";
    public static String EN_reload_o2olr        = "Loyalty Rewards";
    public static String EN_reload_confirm      = "Confirm";

    //Password Alert Message
    public static String EN_meil_notmatch_title = "Email Not Match!!!";
    public static String EN_password_notmatch_title = "Password Not Match!!!";
    public static String EN_pwd_morethan6_title = "Password MUST be minimum 6 characters";
    public static String EN_pwd_validenter_title = "Please enter correct current password";

    //Top Up Airtime Page
    public static String EN_topup_title         = "Top-Up";
    public static String EN_topup_mmspotid      = "M2Care ID";
    public static String EN_topup_scan          = "Scan Code";
    public static String EN_topup_amount        = "Top-Up Amount";
    public static String EN_topup_requested_amount = "Requested Amount";
    public static String EN_topup_merchant_name = "B.A.P.'s Name";
    public static String EN_topup_desc          = "Reference";
    public static String EN_topup_clear         = "Clear";
    public static String EN_topup_confirm       = "Confirm";
    public static String EN_topup_confirmation  = "Top-Up Confirmation!";

    //Transfer Airtime Page
    public static String EN_transfer_confirmation = "Transfer Confirmation!";
    public static String EN_transfer_title      = "Transfer";
    public static String EN_transfer_mmspotid   = "MMspot ID";
    public static String EN_transfer_scan       = "Scan Code";
    public static String EN_transfer_amount     = "Transfer M-Airtime";
    public static String EN_transfer_requested_amount = "Requested Amount";
    public static String EN_transfer_merchant_name = "B.A.P.'s Name";
    public static String EN_transfer_desc       = "Reference";
    public static String EN_transfer_clear      = "Clear";
    public static String EN_transfer_confirm    = "Confirm";

    //Dialog Button & Text
    public static String EN_dialog_enteragain   = "Enter Again";
    public static String EN_dialog_pwd_not_match= "Password Not Match!!!";
    /**
     * Holds plain text with no tags, so it displays the same whether or not the caller parses it
     * as HTML.
     */
    public static String EN_dialog_okay         = "OK";
    public static String EN_dialog_msg          = "Alert";
    public static String EN_dialog_update       = "Update";
    public static String EN_dialog_error_m2careid   = "Please enter the M2Care ID";
    public static String EN_dialog_error_mspotid   = "Please enter the MMspot ID";
    public static String EN_dialog_error_merchantid    = "Please enter the B.A.P.'s ID";
    public static String EN_dialog_error_amount    = "Please enter the amount";
    public static String EN_dialog_error_username   = "Please enter Loyalty Rewards Username";
    public static String EN_dialog_error_choose_amount = "Please select the amount";
    public static String EN_dialog_error_comingsoon    = "Coming Soon";
    /**
     * These three labels have no trailing space or colon. A caller that puts an ID or name after
     * one of them adds its own separator.
     */
    public static String EN_dialog_pay_to           ="B.A.P. ID";
    public static String EN_dialog_transfer_to      ="Transfer to";
    public static String EN_dialog_topup_to         ="Top-Up to";

    public static String EN_success_msg         = "Successfull!";

    //Payment & Redeem Page
    public static String EN_payment_title       = "Scan & Redeem";
    public static String EN_payment_merchant    = "B.A.P. ID";
    public static String EN_payment_amount      = "M-Airtime Amount";
    public static String EN_payment_confirmation =  "Redemption Confirmation!";

    //Registration
    public static String EN_reg_male            = "Male";
    public static String EN_reg_female          = "Female";
    public static String EN_reg_Mr              = "Mr";
    public static String EN_reg_Cik             = "Cik";
    public static String EN_reg_Puan            = "Puan";
    public static String EN_reg_Tuan            = "Tuan";
    public static String EN_reg_Ms              = "Ms";
    public static String EN_reg_Encik           = "Encik";
    public static String EN_reg_Madam           = "Madam";
    public static String EN_reg_Tengku          = "Tengku";
    public static String EN_reg_Professor       = "Professor";
    public static String EN_reg_YangMulia       = "Yang Mulia";
    public static String EN_reg_YangBerhormat   = "Yang Berhormat";
    public static String EN_reg_YangAmatBerhormat = "Yang Amat Berhormat";
    public static String EN_reg_Datuk           =   "Datuk";
    public static String EN_reg_Datin           =   "Datin";
    public static String EN_reg_Tun             =   "Tun";
    public static String EN_reg_TanSri          =   "Tan Sri";
    public static String EN_reg_DatukSeri       =   "Datuk Seri";
    public static String EN_reg_DatinSeri       =   "Datin Seri";
    public static String EN_reg_TohPuan         =   "Toh Puan";
    public static String EN_reg_DatukPaduka     =   "Datuk Paduka";
    public static String EN_reg_Dato            =   "Dato";
    public static String EN_reg_Dr              =   "Dr";
    public static String EN_reg_NRIC            =   "NRIC";
    public static String EN_reg_Passport        =   "Passport";
    public static String EN_reg_Malay           =   "Malay";
    public static String EN_reg_Chinese         =   "Chinese";
    public static String EN_reg_Indian          =   "Indian";
    public static String EN_reg_Others           =   "Others";
    public static String EN_reg_Single          =   "Single";
    public static String EN_reg_Married          =   "Married";
    public static String EN_reg_phone_number    =   "Phone Number";
    public static String EN_reg_sim_serialno    =   "SIM Serial Number";
    public static String EN_reg_salutation      =   "Salutations";
    public static String EN_reg_gender          =   "Gender";
    /**
     * The leading "* " is part of the stored value. Any code that compares, trims or strips label
     * text will see those two characters.
     */
    public static String EN_reg_name            =   "* Full Name as per on ID";
    public static String EN_reg_idtype          =   "ID Type";
    /**
     * This value starts with a space that is part of the string, unlike the other registration
     * labels. Equality checks against "ID Number" fail unless the caller trims it.
     */
    public static String EN_reg_idno            =   " ID Number";
    public static String EN_reg_dob             =   "* Date of Birth";
    public static String EN_reg_marital_status  =   "Marital Status";
    public static String EN_reg_race            =   "Race";
    public static String EN_reg_email           =   "* Email (Optional)";
    public static String EN_reg_address         =   "* Address";
    public static String EN_reg_address2        =   "* Address Second Line";
    public static String EN_reg_address3        =   "* Address Third Line";
    public static String EN_reg_country         =   "* Country";
    public static String EN_reg_state           =   "* State";
    public static String EN_reg_city            =   "* City";
    public static String EN_reg_postcode        =   "* Postcode";
    public static String EN_reg_originalCountry =   "* Country of Origin";
    public static String EN_reg_submit          =   "Submit";

    public static String EN_reset_title         = "Password Reset";
    public static String EN_reset_desc          = "Please key in your User ID";
    /**
     * Ends with a space so that appended text follows cleanly. For example, appending "123" gives
     * "Please enter the OTP code we sent to 123".
     */
    public static String EN_reset_tac_desc      = "Please enter the OTP code we sent to ";

    /**
     * Holds the same text and tags as the resend prompt on the OTP screen, but as a separate
     * field. The bold second line needs HTML rendering.
     */
    public static String EN_reset_tac_resend    = "Did not get the code?<br/><b>Resend Code</b>";
    public static String EN_reset_hint          = "Mobile No";

    public static String EN_reset_dialog_error_msg = "Sorry, you have entered an invalid OTP!";
    public static String EN_reset_dialog_error_btn = "Try Again.";
    public static String EN_reset_dialog_enter_userid = "Please enter valid Mcalls Mobile Number";

    public static String EN_otp_pwd_welcome     = "<b>Please enter your new password</b>";
    public static String EN_otp_pwd_title       = "<b>Password Reset</b>";
    public static String EN_otp_pwd_addr        = "<b>New Password</b>";
    /**
     * Uses the U+FB01 ligature in its confirm label, so searches with a plain f and i miss it.
     */
    public static String EN_otp_pwd_confirm     = "<b>Conﬁrm New Password</b>";

    public static String EN_history_title       ="History";

    public static String EN_registration       ="Registration";
    /**
     * Holds non-Latin characters rather than English text, so the file must be compiled with an
     * encoding that keeps them, such as UTF-8. Otherwise the language option shows garbled
     * characters.
     */
    public static String EN_chinese       ="中文";
    public static String EN_language       ="Language";

    /**
     * The fields from here down mostly lack the EN_ prefix used above. A search or rename keyed on
     * that prefix will skip them.
     */
    public static String merchant_search       ="Search by Keywords";
    public static String merchant_showall       ="Show All";
    public static String merchant_on9       ="Online";
    public static String merchant_off9       ="Offline";
    public static String no_result       ="No Result";
    public static String merchant_payment       ="Scan & Redeem";
    public static String merchant_reload       ="Reload M-Airtime";
    public static String merchant_transfer       ="Transfer";
    public static String merchant_topup       ="Top-Up";
    public static String this_month       ="This Month";
    public static String last_month       ="Last Month";
    /**
     * These three labels are fixed text. Nothing here works out which calendar months they refer
     * to.
     */
    public static String previous_month       ="Two Months Ago";

    public static String LR_Username="Loyalty Reward Username";
    public static String dialog_date="Date";
    public static String dialog_time="Time";
    public static String dialog_amount="Amount";
    public static String transfer_note="Transaction Fees and Charges (incl. GST) may incur.";
    public static String about_title="About";
    public static String update_success="Update Successfull!";
    public static String m2care_balance="M2Care M-Airtime";
    public static String history_credit="Credit";
    public static String history_debit="Debit";
    /**
     * The <br/> splits this message into two lines only when it is rendered as HTML. As plain
     * text, the tag shows between the two phrases.
     */
    public static String success_changed="Successfully Changed<br/>Go to login page";
    public static String mmspot_pwd="MMspot Password";
    public static String pwd_validenter_title2="Please enter correct password";
    public static String payment_desc="Reference or Order Number";
    public static String payment_desc_error="Please fill in the reference or order number";
    public static String topup_mym2careid="My M2Care ID";
    public static String payment_success="Redemption Successful!";
    public static String reload_from="Reload From";
    public static String reload_anamount="Reload Amount";
    public static String EN_utilities_payee="Payee";
    public static String EN_utilities_account_no="Account No.";
    public static String EN_utilities_amount="Amount";
    public static String EN_utilities_reference="Reference";
    public static String EN_utilities_remark="Remarks";
    public static String EN_utilities_acc_no="Acc No.";
    public static String EN_dialog_error_util_acc="Please enter account no.";
    public static String EN_dialog_error_util_amount="Please enter amount";
    public static String EN_dialog_error_util_reference="Please enter reference";
    public static String EN_bill_confirmation ="Utilities Confirmation!";
    public static String EN_bill_receipt ="Receipt";
    public static String EN_bill_success ="Utilities Successful!";
    /**
     * Builds a four-item list by ending every piece except the last with <br/>, so HTML rendering
     * gives four lines. The money amounts and transaction counts are display text only, and
     * nothing in this class enforces them.
     */
    public static String EN_astro_remark ="1) Daily combine limit for all the utilities up to RM 1,000.00 per day.<br/>"+
                                            "2) Daily only 5 transactions will be allow per Astro account.<br/>"+
                                            "3) Minimum payment amount RM 1.00 per transaction.<br/>"+
                                            "4) Maximum payment amount RM 500.00 per day per Astro account.";
    /**
     * Has five numbered items instead of four. Each item ends with <br/> except the last, and that
     * pattern must be kept when an item is added or removed.
     */
    public static String EN_syabas_remark ="1) Daily combine limit for all the utilities up to RM 1,000.00 per day.<br/>"+
                                            "2) Syabas (Syarikat Bekalan Air Selangor) only for Selangor state.<br/>"+
                                            "3) Daily only 1 transaction will be allow per Syabas account.<br/>"+
                                            "4) Minimum payment amount RM 6.00 per transaction.<br/>"+
                                            "5) Maximum payment amount RM 500.00 per day per Syabas account.";
    public static String EN_tnb_remark ="1) Daily combine limit for all the utilities up to RM 1,000.00 per day.<br/>"+
                                        "2) TNB (Tenaga Nasional Berhad) only for West Malaysia.<br/>"+
                                        "3) Daily only 1 transaction will be allow per TNB account.<br/>"+
                                        "4) Minimum payment amount RM 10.00 per transaction.<br/>"+
                                        "5) Maximum payment amount RM 800.00 per day\u00a0per TNB account.";
    /**
     * Follows the same four-item <br/> pattern as the other remark lists. Its amounts and per-day
     * counts are display text only.
     */
    public static String EN_streamyx_remark ="1) Daily combine limit for all the utilities up to RM 1,000.00 per day.<br/>"+
                                              "2) Daily only 2 transactions will be allow per TM Streamyx account.<br/>"+
                                              "3) Minimum payment amount RM 5.00 per transaction.<br/>"+
                                              "4) Maximum payment amount RM 500.00 per day per TM Streamyx account.";
    public static String EN_unifi_remark ="1) Daily combine limit for all the utilities up to RM 1,000.00 per day.<br/>"+
                                              "2) Daily only 2 transactions will be allow per TM Unifi account.<br/>"+
                                              "3) Minimum payment amount RM 5.00 per transaction.<br/>"+
                                              "4) Maximum payment amount RM 500.00 per day per TM Unifi account.";
    public static String EN_notification ="Notifications";
    public static String EN_transaction_id ="Transaction ID";
    public static String EN_select_payment_method ="Please select payment method";
    public static String EN_app_update_title ="App Updates";
    public static String EN_app_update_msg ="New version are available on Play Store";
    public static String EN_app_update_web_msg ="New version are available to download from our website";
    public static String EN_no_record ="No record found";
    public static String EN_no_merchant ="No B.A.P. found";
    public static String EN_reload_failed ="Reload failed";
    public static String EN_system_maintenance ="System Maintenance";
    public static String EN_sim_registration ="Please submit your SIM Registration to our Customer Service";
    /**
     * Ends with "RM " so the caller can append a number, and formatting that number is left to the
     * caller. For example, appending "5.00" gives "Minimum payment amount is RM 5.00".
     */
    public static String EN_min_amount ="Minimum payment amount is RM ";
    /**
     * Like the minimum-amount prefix, it needs a number appended after its trailing space.
     * Appending "1,000.00" gives "Exceed daily limit RM 1,000.00".
     */
    public static String EN_max_amount ="Exceed daily limit RM ";
    public static String EN_service_upgrade ="System Upgrading...";
    public static String EN_scanpay_confirm ="Scan & Redeem Confirmation";
    public static String EN_scanpay_success ="Redemption Successful!";
    public static String EN_handling_shipping ="Handling & Shipping Charges";
    public static String EN_scanpay_payto ="Redeem from";
    public static String EN_scanpay_date ="Date Time";
    /**
     * The \n breaks this into two lines in a plain-text view. If the value is parsed as HTML
     * instead, the newline collapses to a space and the text shows on one line.
     */
    public static String EN_scanpay_total ="Total\nRedemption";
    public static String EN_only_for_delivery ="*Only valid for delivery";
    public static String EN_scanpay ="Scan & Redeem";
    public static String EN_product_description ="Product Description";
    public static String EN_product_price ="Redeem with";
    public static String EN_product_quantity ="Product Quantity";
    public static String EN_product_color ="Product Color";
    public static String EN_shipping_information ="Shipping Information";
    public static String EN_address1 ="Address 1";
    public static String EN_address2 ="Address 2";
    public static String EN_states ="State";
    public static String EN_city ="City";
    public static String EN_postcode ="Postcode";
    public static String EN_country ="Country";
    /**
     * Ends with a space so a field label can be appended. For example, this value plus the City
     * label gives "Please enter City".
     */
    public static String EN_please_enter ="Please enter ";
    public static String EN_collect_product ="Kindly collect your product from counter";
    public static String EN_manage_favourite_list="Manage Favourite List";
    public static String EN_manage_favourite="Manage Favourites";
    public static String EN_favourite_list="Favourite List";
    public static String EN_add_favourite="Add New Favourites";
    public static String EN_no_favourite ="No favourite found";
    /**
     * Uses <strong> instead of the <b> tag used elsewhere. Both render as bold under HTML
     * rendering, and both show literally as plain text.
     */
    public static String EN_mrs_balance ="<strong>MRS</strong>";
    /**
     * Holds the same value as the balance label above. The two are separate fields, so editing one
     * leaves the other unchanged.
     */
    public static String EN_dash_mrs ="<strong>MRS</strong>";
    public static String EN_service_unavailable ="This service is temporary unavailable";


    //M Rewards
    public static String EN_points ="Points";
    /**
     * Ends with a colon and a space so that a count or amount can follow. For example, appending
     * "20" gives "Redemption: 20".
     */
    public static String EN_redemption ="Redemption: ";
    /**
     * Uses the same colon-and-space ending; appending "20" gives "Topup: 20".
     */
    public static String EN_topup ="Topup: ";
    public static String EN_usage ="Usage: ";
    public static String EN_total_reward_awarded ="Total Rewards Awarded";
    public static String EN_reward_pending ="Total Rewards Pending";
    public static String EN_total_reward_earned ="Total Rewards Earned";
    public static String EN_my_community ="My Community";
    public static String EN_community_member ="Community Member";
    public static String EN_no_community_member ="No Community Member";
    public static String EN_total_user ="Total User";
    public static String EN_total_active_mcalls_user ="Total Active Mcalls User";
    public static String EN_total_active_mmspot_user ="Total Active MMspot User";
    public static String EN_total_inactive_user ="Total Inactive User";
    public static String EN_active ="Active";
    public static String EN_inactive ="Inactive";
    public static String EN_collected_reward ="Collected Reward";
    public static String EN_view_full_details ="View Full Details";
    /**
     * Holds plain text with no tags, like most of the rewards labels in this group.
     */
    public static String EN_mcalls_rewards ="Mcalls Rewards";

}
