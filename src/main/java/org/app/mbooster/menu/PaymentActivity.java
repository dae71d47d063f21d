/*
 * Runs a pay-to-merchant screen. The user types or scans a merchant ID, an amount held to two
 * decimal places and a description. The confirm button then runs three Data.callAPI requests in a
 * chain, each started from the success callback of the one before. The first request's message is
 * shown in a confirmation dialog, and the password typed there is sent with the second request.
 * Only when the second succeeds is the payment request built and sent; its reply fills a success
 * dialog and the form is cleared. Scanner results either open ScanPayActivity or split on "|" to
 * fill the form, and DeviceInfo supplies fonts, stored values and the timer calls made in
 * onCreate, onResume and onStop.
 */
package org.app.mbooster.menu;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import com.example.itp.mmspot.MainApplication;
import org.app.mbooster.data.CompletedDataCallback;
import org.app.mbooster.data.Data;
import org.app.mbooster.data.DeviceInfo;
import org.app.mbooster.data.TextInfo;
import org.app.mbooster.util.Utils;

/**
 * Also serves as a View.OnClickListener through onClick below, while the buttons wired in onCreate
 * get their own anonymous listeners instead.
 */
public class PaymentActivity extends Activity implements View.OnClickListener {

    private CoordinatorLayout coordinatorLayout;
    /**
     * Copied into the merchant ID field once, during onCreate. Being public and static, it belongs
     * to the class rather than to one screen instance and keeps its value between instances.
     */
    public static String input = "";


    /**
     * Besides fonts and labels, this attaches the two-decimal DecimalDigitsInputFilter to the
     * amount field and fills the merchant field from input. The balance labels show what
     * DeviceInfo holds under "airtime" and "mrs" at creation, and nothing later in this class
     * refreshes them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);
        DeviceInfo.loadFont(PaymentActivity.this);
        DeviceInfo.setTypefaceTxtView((View) findViewById(R.id.app_title));
        DeviceInfo.setTypefaceTxtView((View) findViewById(R.id.topup_txt_merchantid));
        DeviceInfo.setTypefaceTxtView2((View) findViewById(R.id.topup_txt_scancode));
        DeviceInfo.setTypefaceTxtView2((View) findViewById(R.id.transfer_txt_amount));
        DeviceInfo.setTypefaceTxtView2((View) findViewById(R.id.topup_txt_desc));
        DeviceInfo.setTypefaceEditView((View) findViewById(R.id.transfer_txt_input_amount));
        DeviceInfo.setTypefaceEditView((View) findViewById(R.id.edittext_topup_merchatid_value));
        DeviceInfo.setTypefaceTxtView2((View) findViewById(R.id.topup_txt_clear));
        DeviceInfo.setTypefaceTxtView2((View) findViewById(R.id.topup_txt_confirm));
        DeviceInfo.setTypefaceTxtView((View) findViewById(R.id.reload_txt_rm2));
        DeviceInfo.setTypefaceTxtView((View) findViewById(R.id.txt_balance_title));
        DeviceInfo.setTypefaceTxtView((View) findViewById(R.id.txt_balance));
        DeviceInfo.setTypefaceTxtView((View) findViewById(R.id.txt_mrs_title));
        DeviceInfo.setTypefaceTxtView((View) findViewById(R.id.txt_mrs));

        findViewById(R.id.reload_txt_rm2).setVisibility(View.GONE);

        DeviceInfo.setTypefaceEditView((View) findViewById(R.id.edit_topup_txt_description));

        findViewById(R.id.btn_scanbarcode).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // initiateScan starts the ZXing scanner. Its answer comes back through
                // onActivityResult, where IntentIntegrator.parseActivityResult picks it out from
                // other results.
                IntentIntegrator scanIntegrator = new IntentIntegrator(PaymentActivity.this);
                scanIntegrator.initiateScan();
            }
        });
        // The exit arrow finishes only this activity, returning to whatever started it.
        findViewById(R.id.arrow_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PaymentActivity.this.finish();
            }
        });

        ((EditText) findViewById(R.id.edittext_topup_merchatid_value)).setText(input);

        ((EditText) findViewById(R.id.transfer_txt_input_amount)).setFilters(new InputFilter[]{new DecimalDigitsInputFilter(2)});

        findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fields are checked in the order merchant ID, amount, description; only the first
                // empty one is reported and no request is sent. Text made only of spaces counts as
                // filled, because it is compared to the empty string as is.
                if (((EditText) findViewById(R.id.edittext_topup_merchatid_value)).getText().toString().equalsIgnoreCase("")) {
                    Utils.showAlertDialog(PaymentActivity.this, TextInfo.dialog_msg, TextInfo.dialog_error_merchantid, TextInfo.dialog_okay);
                } else if (((EditText) findViewById(R.id.transfer_txt_input_amount)).getText().toString().equalsIgnoreCase("")) {
                    Utils.showAlertDialog(PaymentActivity.this, TextInfo.dialog_msg, TextInfo.dialog_error_amount, TextInfo.dialog_okay);
                } else if (((EditText) findViewById(R.id.edit_topup_txt_description)).getText().toString().equalsIgnoreCase("")) {
                    Utils.showAlertDialog(PaymentActivity.this, TextInfo.dialog_msg, TextInfo.payment_desc_error, TextInfo.dialog_okay);
                } else {

                    // The "" + prefix turns a null from loadData into the text "null" instead of a
                    // null map value.
                    String userid = "" + DeviceInfo.loadData("id", PaymentActivity.this);

                    // Body of the first request: receiver, value and description come straight
                    // from the three fields, code is the fixed string "1001", and password and
                    // access_token are sent empty.
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("user_id", "" + userid);
                    params.put("password", "");
                    params.put("receiver", "" + ((EditText) findViewById(R.id.edittext_topup_merchatid_value)).getText());
                    params.put("value", "" + ((EditText) findViewById(R.id.transfer_txt_input_amount)).getText());
                    params.put("code", "1001");
                    params.put("description", "" + ((EditText) findViewById(R.id.edit_topup_txt_description)).getText());
                    params.put("access_token", "");

                    // Shown before the first request; both the success and the failure callback of
                    // that request dismiss it.
                    MainApplication.getInstance().showProgressDialog(PaymentActivity.this);
                    // request merchant confirmation
                    Data.getInstance().callAPI((short) 56, params, new CompletedDataCallback() {
                        // msg is the text returned by the first request. It appears in the
                        // confirmation dialog and, after payment, again in the success dialog, so
                        // the inner callbacks capture it and it is declared final.
                        @Override
                        public void completedSuccessRequest(final String msg) {
                            MainApplication.getInstance().dismissProgressDialog();
                            // The dialog shows merchant ID, msg and amount. Its callback's text
                            // argument becomes the password of the next request, and the position
                            // argument is not read.
                            Utils.showConfirmationDialog(PaymentActivity.this, TextInfo.payment_confirmation, ((EditText) findViewById(R.id.edittext_topup_merchatid_value)).getText().toString(), msg, ((EditText) findViewById(R.id.transfer_txt_input_amount)).getText().toString(), TextInfo.payment_amount, TextInfo.payment_merchant, new Utils.DialogListItemsResponse() {
                                @Override
                                public void getPosition(int items, String text) {

                                    // The stored msisdn is sent under the key "email". The
                                    // progress dialog shown next stays up through both this
                                    // request and the payment request, closing in the failure
                                    // callback here or in either callback of the payment request.
                                    Map<String, String> params = new HashMap<String, String>();
                                    params.put("email", "" + DeviceInfo.loadData("msisdn", PaymentActivity.this));
                                    params.put("password", "" + text);

                                    MainApplication.getInstance().showProgressDialog(PaymentActivity.this);
                                    // verify the entered password
                                    Data.getInstance().callAPI((short) 44, params, new CompletedDataCallback() {
                                        @Override
                                        public void completedGetLoginSuccess(Map<String, String> JSON) {
                                            try {

                                                // Both formats read the same Date, so requestRef and
                                                // datetime name the same second. requestRef is the
                                                // 14-digit form with the dashes, space and colons of
                                                // datetime removed.
                                                DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                                DateFormat dateFormatid = new SimpleDateFormat("yyyyMMddHHmmss");
                                                Date date = new Date();

                                                // Payment body: fromDealerCode is the stored msisdn,
                                                // and the description field's text fills desc1,
                                                // desc2 and ref alike.
                                                Map<String, String> params = new HashMap<String, String>();
                                                params.put("requestRef", dateFormatid.format(date)); //date id
                                                params.put("datetime", dateFormat.format(date));
                                                params.put("fromDealerCode", DeviceInfo.loadData("msisdn", PaymentActivity.this));
                                                params.put("toMerchantID", ((EditText) findViewById(R.id.edittext_topup_merchatid_value)).getText().toString());
                                                params.put("paymentAmount", ((EditText) findViewById(R.id.transfer_txt_input_amount)).getText().toString());
                                                params.put("desc1", ((EditText) findViewById(R.id.edit_topup_txt_description)).getText().toString());
                                                params.put("desc2", ((EditText) findViewById(R.id.edit_topup_txt_description)).getText().toString());
                                                params.put("ref", ((EditText) findViewById(R.id.edit_topup_txt_description)).getText().toString());

                                                // pay to merchant
                                                Data.getInstance().callAPI((short) 102, params, new CompletedDataCallback() {
                                                    @Override
                                                    public void completedGetLoginSuccess(Map<String, String> JSON) {
                                                        // transactionID and totalPay come from the response
                                                        // map; a missing key shows up as the text "null",
                                                        // for example "RM null" for totalPay. After the
                                                        // dialog is shown, the three fields are emptied so
                                                        // the finished payment is not left in the form.
                                                        MainApplication.getInstance().dismissProgressDialog();


                                                        Utils.showSuccessDialogV2(PaymentActivity.this, TextInfo.payment_success, TextInfo.dialog_pay_to, "" + msg, "" + JSON.get("transactionID"), "" + ((EditText) findViewById(R.id.edittext_topup_merchatid_value)).getText(), "" + ((EditText) findViewById(R.id.edit_topup_txt_description)).getText(), "RM " + JSON.get("totalPay"), TextInfo.dialog_amount, new Utils.DialogListItemsResponse() {
                                                            @Override
                                                            public void getPosition(int items, String text) {
                                                            }
                                                        });
                                                        ((EditText) findViewById(R.id.transfer_txt_input_amount)).setText(Html.fromHtml(""));
                                                        ((EditText) findViewById(R.id.edittext_topup_merchatid_value)).setText(Html.fromHtml(""));
                                                        ((EditText) findViewById(R.id.edit_topup_txt_description)).setText(Html.fromHtml(""));
                                                    }

                                                    // A failed payment request closes the progress
                                                    // dialog and shows the returned message, and the
                                                    // form keeps its values for another attempt.
                                                    @Override
                                                    public void completedGetLoginFail(String msg) {
                                                        MainApplication.getInstance().dismissProgressDialog();
                                                        Utils.showAlertDialog(PaymentActivity.this, TextInfo.dialog_msg, msg, TextInfo.dialog_okay);
                                                    }
                                                });

                                            } catch (Exception e) {
                                            }


                                        }

                                        // A failed password check ends the chain here, and the
                                        // payment request is never sent.
                                        @Override
                                        public void completedGetLoginFail(String msg) {
                                            MainApplication.getInstance().dismissProgressDialog();
                                            Utils.showAlertDialog(PaymentActivity.this, TextInfo.dialog_msg, msg, TextInfo.dialog_okay);
                                        }
                                    });
                                }
                            });
                        }

                        // If the first request fails, no confirmation dialog appears and the form
                        // keeps its values.
                        @Override
                        public void completedGetLoginFail(String msg) {
                            MainApplication.getInstance().dismissProgressDialog();
                            Utils.showAlertDialog(PaymentActivity.this, TextInfo.dialog_msg, msg, TextInfo.dialog_okay);
                        }
                    });
                }
            }
        });

        //Initialize labels and text
        ((TextView) findViewById(R.id.app_title)).setText(Html.fromHtml(TextInfo.payment_title));
        ((TextView) findViewById(R.id.topup_txt_merchantid)).setText(Html.fromHtml(TextInfo.payment_merchant));
        ((TextView) findViewById(R.id.txt_balance_title)).setText(Html.fromHtml(TextInfo.dash_airtime_bal));
        ((TextView) findViewById(R.id.txt_mrs_title)).setText(Html.fromHtml(TextInfo.mrs_balance));

        ((TextView) findViewById(R.id.topup_txt_scancode)).setText(Html.fromHtml(TextInfo.transfer_scan));
        ((TextView) findViewById(R.id.transfer_txt_amount)).setText(Html.fromHtml(TextInfo.payment_amount));
        ((TextView) findViewById(R.id.topup_txt_desc)).setText(Html.fromHtml(TextInfo.payment_desc));
        ((TextView) findViewById(R.id.topup_txt_clear)).setText(Html.fromHtml(TextInfo.transfer_clear));
        ((TextView) findViewById(R.id.topup_txt_confirm)).setText(Html.fromHtml(TextInfo.transfer_confirm));

        ((TextView) findViewById(R.id.txt_balance)).setText(DeviceInfo.loadData("airtime", PaymentActivity.this));
        ((TextView) findViewById(R.id.txt_mrs)).setText(DeviceInfo.loadData("mrs", PaymentActivity.this));

        // Clear empties the three fields only. It does not reset the static input, which affects
        // only the next onCreate.
        findViewById(R.id.btn_clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((EditText) findViewById(R.id.transfer_txt_input_amount)).setText(Html.fromHtml(""));
                ((EditText) findViewById(R.id.edittext_topup_merchatid_value)).setText(Html.fromHtml(""));
                ((EditText) findViewById(R.id.edit_topup_txt_description)).setText(Html.fromHtml(""));
            }
        });

        // Runs once per creation, after every view is set up. After that, onStop calls
        // reCountHomeTimer each time the screen is hidden and onResume calls onRestart each time
        // it is shown.
        DeviceInfo.cancelTimer();
    }

    @Override
    protected void onResume() {
        super.onResume();
        DeviceInfo.onRestart(PaymentActivity.this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        DeviceInfo.reCountHomeTimer(PaymentActivity.this);
    }

    /**
     * Handles two sources of results: ScanPayActivity, started with request code 1001, and the
     * ZXing scanner. A 1001 result still reaches parseActivityResult, which returns null for
     * request codes other than the scanner's, so it ends in super.onActivityResult.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only a successful ScanPayActivity result shows the summary dialog; each extra is passed
        // on as read and is null if that activity did not set it.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            String transactionID = data.getStringExtra("transactionID");
            String companyName = data.getStringExtra("companyName");
            String datetime = data.getStringExtra("datetime");
            String totalPay = data.getStringExtra("totalPay");
            String product_name = data.getStringExtra("product_name");
            String product_image = data.getStringExtra("product_image");
            String type = data.getStringExtra("type");

            Utils.showSuccessScanPayDialog(PaymentActivity.this, product_image, product_name, transactionID, companyName, totalPay, datetime, type);
        }

        IntentResult scanningResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);

        // A null IntentResult means the result did not come from the scanner. A non-null one with
        // null contents means the scan returned no text, for example after cancelling, and nothing
        // changes.
        if (scanningResult != null) {

            if (scanningResult.getContents() != null) {

                // A "P|" prefix opens ScanPayActivity with its own type extra and the second field
                // as product_id; "P|42", for example, gives product_id "42". That activity answers
                // under request code 1001.
                if (scanningResult.getContents().startsWith("P|")) {
                    String tmp[] = scanningResult.getContents().split("[|]");
                    // split drops trailing empty strings, so a bare "P|" yields only one field and
                    // is ignored.
                    if (tmp.length < 2) {
                        return;
                    }

                    Intent it = new Intent(getApplicationContext(), ScanPayActivity.class);
                    it.putExtra("type", "Pavo");
                    it.putExtra("product_id", tmp[1]);
                    startActivityForResult(it, 1001);

                } else if (scanningResult.getContents().startsWith("M|")) {
                    // Same handling as the "P|" branch, differing only in the type extra it sends.
                    String tmp[] = scanningResult.getContents().split("[|]");
                    if (tmp.length < 2) {
                        return;
                    }

                    Intent it = new Intent(getApplicationContext(), ScanPayActivity.class);
                    it.putExtra("type", "Mbooster");
                    it.putExtra("product_id", tmp[1]);
                    startActivityForResult(it, 1001);

                } else {
                    // The regex [|] matches a literal pipe, and trailing empty fields are dropped,
                    // so "AB12||" counts as one field.
                    String tmp[] = scanningResult.getContents().split("[|]");

                    // Fields are read as merchant|amount|description. "AB12" fills only the
                    // merchant ID and empties the other two, "AB12|12.50" also sets the amount,
                    // and "AB12|12.50|Lunch" sets all three. With four or more fields the raw text
                    // goes into the merchant ID, and amount and description keep their values.
                    if (tmp.length == 1) {
                        ((EditText) findViewById(R.id.edittext_topup_merchatid_value)).setText(tmp[0]);
                        ((EditText) findViewById(R.id.transfer_txt_input_amount)).setText("");
                        ((EditText) findViewById(R.id.edit_topup_txt_description)).setText("");
                    } else if (tmp.length == 2) {
                        ((EditText) findViewById(R.id.edittext_topup_merchatid_value)).setText(tmp[0]);
                        ((EditText) findViewById(R.id.transfer_txt_input_amount)).setText(tmp[1]);
                        ((EditText) findViewById(R.id.edit_topup_txt_description)).setText("");
                    } else if (tmp.length == 3) {
                        ((EditText) findViewById(R.id.edittext_topup_merchatid_value)).setText(tmp[0]);
                        ((EditText) findViewById(R.id.transfer_txt_input_amount)).setText(tmp[1]);
                        ((EditText) findViewById(R.id.edit_topup_txt_description)).setText(tmp[2]);
                    } else {
                        ((EditText) findViewById(R.id.edittext_topup_merchatid_value)).setText(scanningResult.getContents());
                    }
                }
            }
        } else {
            // Reached for every result that is not the scanner's, including ScanPayActivity
            // results after their summary dialog.
            super.onActivityResult(requestCode, resultCode, data);

        }
    }

    /**
     * First resets all four labels to grey 0xFF5F5F5F with inactive icons, so at most one option
     * is ever highlighted. Then payid 1 to 4 picks credit card, on9bank, mmspot or o2o, in that
     * order, for the pending_orange colour and active icon. Any other payid leaves all four
     * inactive.
     */
    public void selectPaymentMethod(byte payid) {
        ((TextView) findViewById(R.id.reload_txt_creditcard)).setTextColor(0xFF5F5F5F);
        ((TextView) findViewById(R.id.reload_txt_on9bank)).setTextColor(0xFF5F5F5F);
        ((TextView) findViewById(R.id.reload_txt_o2o)).setTextColor(0xFF5F5F5F);
        ((TextView) findViewById(R.id.reload_txt_mmspot)).setTextColor(0xFF5F5F5F);

        ((ImageView) findViewById(R.id.img_creditcard)).setImageResource(R.drawable.ic_cc_inactive);
        ((ImageView) findViewById(R.id.img_on9bank)).setImageResource(R.drawable.ic_on9_bank_inactive);
        ((ImageView) findViewById(R.id.img_mmspot)).setImageResource(R.drawable.ic_mmspot_inactive);
        ((ImageView) findViewById(R.id.img_o2o)).setImageResource(R.drawable.ic_o2o_inactive);

        switch (payid) {
            case 1:
                ((TextView) findViewById(R.id.reload_txt_creditcard)).setTextColor(getResources().getColor(R.color.pending_orange));
                ((ImageView) findViewById(R.id.img_creditcard)).setImageResource(R.drawable.ic_cc_active);
                break;
            case 2:
                ((TextView) findViewById(R.id.reload_txt_on9bank)).setTextColor(getResources().getColor(R.color.pending_orange));
                ((ImageView) findViewById(R.id.img_on9bank)).setImageResource(R.drawable.ic_on9_bank_active);
                break;
            case 3:
                ((TextView) findViewById(R.id.reload_txt_mmspot)).setTextColor(getResources().getColor(R.color.pending_orange));
                ((ImageView) findViewById(R.id.img_mmspot)).setImageResource(R.drawable.ic_mmspot_active);
                break;
            case 4:
                ((TextView) findViewById(R.id.reload_txt_o2o)).setTextColor(getResources().getColor(R.color.pending_orange));
                ((ImageView) findViewById(R.id.img_o2o)).setImageResource(R.drawable.ic_o2o_active);
                break;
            default:
                break;
        }
    }

    /**
     * Hides the soft keyboard for the clicked view before acting on its id. Login and sign-up
     * start TACActivity and MainMenuActivity with NEW_TASK and CLEAR_TASK, which replace the whole
     * task, so back cannot return here. Back only finishes this activity. Forgot password opens
     * WebViewActivity with a URL and a title.
     */
    @Override
    public void onClick(View v) {
        DeviceInfo.exitSoftKeyboard(PaymentActivity.this, v);
        switch (v.getId()) {
            case R.id.btn_login:
                Intent mainActivity = new Intent(MainApplication.getInstance(), TACActivity.class);
                mainActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(mainActivity);
                break;

            case R.id.btn_back:
                finish();
                break;

            case R.id.btn_forgot_pwd:
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("url", "https://api.provider.example/app.php?r=site/forgotPassword");
                intent.putExtra("title", "Forgot Password");
                startActivity(intent);
                break;

            case R.id.btn_sign_up:
                Intent goMainMenu = new Intent(MainApplication.getInstance(), MainMenuActivity.class);
                goMainMenu.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(goMainMenu);
                break;

            default:
                break;
        }
    }

    /**
     * Shows a terms dialog that only its buttons can close. Disagreeing dismisses it and starts
     * MainMenuActivity in a fresh task; agreeing only dismisses it. Any Throwable while building
     * or showing it is printed and not rethrown, so the caller gets neither a dialog nor an error.
     */
    public void showTermConditionDialog(Context content) {
        try {
            final Dialog dialog = new Dialog(content, R.style.Theme_Dialog);
            dialog.setContentView(R.layout.tnc_dialog);
            ((TextView) dialog.findViewById(R.id.txt_title)).setText(Html.fromHtml(TextInfo.tnc_title));
            ((TextView) dialog.findViewById(R.id.dialog_msg2)).setText(Html.fromHtml(TextInfo.tnc_desc));

            DeviceInfo.setTypefaceTxtView((TextView) dialog.findViewById(R.id.txt_title));
            DeviceInfo.setTypefaceTxtView((TextView) dialog.findViewById(R.id.dialog_msg2));
            dialog.setOnKeyListener(new Dialog.OnKeyListener() {
                // Keys other than back return false, which leaves them to the dialog's normal
                // handling.
                @Override
                public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
                    // consume the back key so the dialog cannot be dismissed with it
                    return keyCode == android.view.KeyEvent.KEYCODE_BACK;
                }
            });

            dialog.findViewById(R.id.btn_clear).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    Intent goMainMenu = new Intent(MainApplication.getInstance(), MainMenuActivity.class);
                    goMainMenu.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(goMainMenu);
                }
            });
            dialog.findViewById(R.id.btn_topup_continue).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            DeviceInfo.setTypefaceBtn((View) dialog.findViewById(R.id.btn_topup_continue));
            DeviceInfo.setTypefaceBtn((View) dialog.findViewById(R.id.btn_clear));

            ((Button) dialog.findViewById(R.id.btn_topup_continue)).setText(Html.fromHtml(TextInfo.tnc_agree));
            ((Button) dialog.findViewById(R.id.btn_clear)).setText(Html.fromHtml(TextInfo.tnc_no_agree));

            // Set before show(), so the dialog is only as large as its content and sits centred on
            // screen.
            Window window = dialog.getWindow();
            window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);
            dialog.show();
        } catch (Throwable err) {
            err.printStackTrace();
        }
    }

    /**
     * Amount-field filter, created in onCreate with decimalDigits 2, so at most two digits may
     * follow the separator. A null result accepts the edit unchanged and "" drops the inserted
     * text. As an inner (non-static) class, each instance holds a reference to this activity.
     */
    public class DecimalDigitsInputFilter implements InputFilter {

        private final int decimalDigits;

        /**
         * Constructor.
         *
         * @param decimalDigits maximum decimal digits
         */
        public DecimalDigitsInputFilter(int decimalDigits) {
            this.decimalDigits = decimalDigits;
        }

        /**
         * Finds the first '.' or ',' in the current text dest; with none found, any input is
         * accepted, so a first separator can always be typed. With decimalDigits 2, dest "12.5"
         * has dotPos 2 and length 4, and 4 - 2 = 2 is not above 2, so a digit added after it gives
         * "12.50". For "12.50", 5 - 2 = 3 > 2, so more input after the separator is refused.
         */
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            int dotPos = -1;
            int len = dest.length();
            for (int i = 0; i < len; i++) {
                char c = dest.charAt(i);
                if (c == '.' || c == ',') {
                    dotPos = i;
                    break;
                }
            }
            if (dotPos >= 0) {

                // protects against many dots
                if (source.equals(".") || source.equals(",")) {
                    return "";
                }
                // if the text is entered before the dot
                if (dend <= dotPos) {
                    return null;
                }
                // len - dotPos counts the separator plus the digits after it. "1.2" gives 3 - 1 =
                // 2, which passes, so a second decimal digit may still be added.
                if (len - dotPos > decimalDigits) {
                    return "";
                }
            }

            return null;
        }
    }
}
