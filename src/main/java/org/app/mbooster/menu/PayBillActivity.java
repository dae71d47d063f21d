/*
 * Runs a screen for paying one utility bill. onCreate reads the intent extras "type", "from",
 * "account" and "reference", labels and styles the views, and sets the payee name, remark and
 * allowed amount range for the chosen payeeType. The listeners later read that shared state.
 * Confirm validates the account and amount, then opens a confirmation dialog whose returned text
 * goes to API call 44 with the stored msisdn. Only when that succeeds is call 76 sent to submit
 * the payment, and its success dialog closes the screen. A barcode scan, handled in
 * onActivityResult, can fill the account field.
 */
package org.app.mbooster.menu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.util.HashMap;
import java.util.Map;

import com.example.itp.mmspot.MainApplication;
import org.app.mbooster.data.CompletedDataCallback;
import org.app.mbooster.data.Data;
import org.app.mbooster.data.DeviceInfo;
import org.app.mbooster.data.TextInfo;
import org.app.mbooster.util.Utils;

public class PayBillActivity extends Activity {
    private CoordinatorLayout coordinatorLayout;
    /**
     * Stays 0 if the "type" extra is absent, because getInt returns 0 for a missing key. In that
     * case no branch of the payee chain below matches.
     */
    int payeeType = 0; //1=astro, 2=syabas, 3=tnb, 4=streamyx, 5=unifi
    String payeeName;
    /**
     * Allowed inclusive range for the amount, set by payeeType in onCreate. For a type outside 1–5
     * both stay 0, so the confirm check rejects every positive amount.
     */
    double minValue = 0, maxValue = 0;
    /**
     * Starts as empty strings, so a failure before these fields are read still leaves the
     * listeners' from.equalsIgnoreCase calls with a non-null receiver.
     */
    String from = "", account = "", reference = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_bill);
        DeviceInfo.loadFont(this);
        DeviceInfo.cancelTimer();

        // Catches any Throwable, such as missing extras, and ignores it. Setup then stops where it
        // failed, but the click listeners below are still attached and see the default field
        // values.
        try {
            payeeType = getIntent().getExtras().getInt("type");
            from = getIntent().getExtras().getString("from");
            account = getIntent().getExtras().getString("account");
            reference = getIntent().getExtras().getString("reference");
            DeviceInfo.setTypefaceTxtView((View) findViewById(R.id.app_title));
            DeviceInfo.setTypefaceTxtView2((View) findViewById(R.id.utilities_txt_payee));
            DeviceInfo.setTypefaceTxtView3((View) findViewById(R.id.utilities_txt_payee_name));
            DeviceInfo.setTypefaceTxtView2((View) findViewById(R.id.utilities_txt_account));
            DeviceInfo.setTypefaceTxtView2((View) findViewById(R.id.utilities_txt_scancode));
            DeviceInfo.setTypefaceTxtView2((View) findViewById(R.id.utilities_txt_amount));
            DeviceInfo.setTypefaceTxtView2((View) findViewById(R.id.utilities_txt_reference));
            DeviceInfo.setTypefaceTxtView((View) findViewById(R.id.edit_utilities_account));
            DeviceInfo.setTypefaceTxtView((View) findViewById(R.id.edit_utilities_amount));
            DeviceInfo.setTypefaceTxtView((View) findViewById(R.id.edit_utilities_reference));
            DeviceInfo.setTypefaceTxtView2((View) findViewById(R.id.utilities_txt_clear));
            DeviceInfo.setTypefaceTxtView2((View) findViewById(R.id.utilities_txt_confirm));
            DeviceInfo.setTypefaceTxtView2((View) findViewById(R.id.utilities_txt_remark));
            DeviceInfo.setTypefaceTxtView((View) findViewById(R.id.utilities_remark));
            DeviceInfo.setTypefaceTxtView((View) findViewById(R.id.txt_reference));

            DeviceInfo.setTypefaceTxtView((View) findViewById(R.id.txt_balance_title));
            DeviceInfo.setTypefaceTxtView((View) findViewById(R.id.txt_balance));
            DeviceInfo.setTypefaceTxtView((View) findViewById(R.id.txt_mrs_title));
            DeviceInfo.setTypefaceTxtView((View) findViewById(R.id.txt_mrs));

            ((TextView) findViewById(R.id.app_title)).setText(Html.fromHtml(TextInfo.dash_utilities));
            ((TextView) findViewById(R.id.utilities_txt_payee)).setText(Html.fromHtml(TextInfo.utilities_payee));
            ((TextView) findViewById(R.id.utilities_txt_account)).setText(Html.fromHtml(TextInfo.utilities_account_no));
            ((TextView) findViewById(R.id.utilities_txt_amount)).setText(Html.fromHtml(TextInfo.utilities_amount));
            ((TextView) findViewById(R.id.utilities_txt_reference)).setText(Html.fromHtml(TextInfo.utilities_reference));
            ((TextView) findViewById(R.id.utilities_txt_scancode)).setText(Html.fromHtml(TextInfo.topup_scan));
            ((TextView) findViewById(R.id.utilities_txt_clear)).setText(Html.fromHtml(TextInfo.topup_clear));
            ((TextView) findViewById(R.id.utilities_txt_confirm)).setText(Html.fromHtml(TextInfo.topup_confirm));
            ((TextView) findViewById(R.id.utilities_txt_remark)).setText(Html.fromHtml(TextInfo.utilities_remark));

            ((TextView) findViewById(R.id.txt_balance_title)).setText(Html.fromHtml(TextInfo.dash_airtime_bal));
            ((TextView) findViewById(R.id.txt_mrs_title)).setText(Html.fromHtml(TextInfo.mrs_balance));
            ((TextView) findViewById(R.id.txt_balance)).setText(DeviceInfo.loadData("airtime", this));
            ((TextView) findViewById(R.id.txt_mrs)).setText(DeviceInfo.loadData("mrs", this));

            EditText etAmt = ((EditText) findViewById(R.id.edit_utilities_amount));
            // Limits the amount to two digits after a single "." or ",", using the inner filter
            // class below.
            etAmt.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(2)});

            TextView payeeNameTxt = ((TextView) findViewById(R.id.utilities_txt_payee_name));

            // In favourite mode the account is fixed. The reference edit box is hidden but still
            // filled, because confirm and the submit call read it; the reference is shown
            // read-only in txt_reference instead.
            if (from.equalsIgnoreCase("favourite")) {
                findViewById(R.id.btn_scanbarcode).setVisibility(View.INVISIBLE);
                findViewById(R.id.edit_utilities_account).setEnabled(false);
                findViewById(R.id.edit_utilities_reference).setVisibility(View.GONE);
                ((EditText) findViewById(R.id.edit_utilities_account)).setText(account);
                ((EditText) findViewById(R.id.edit_utilities_reference)).setText(reference);
                ((TextView) findViewById(R.id.txt_reference)).setText(reference);
            } else {
                // Only editable entries get the bordered background. The read-only reference text
                // is hidden, since the user types into the edit box.
                findViewById(R.id.bg_acc).setBackgroundDrawable(getResources().getDrawable(R.drawable.corner_bg_border));
                findViewById(R.id.bg_reference).setBackgroundDrawable(getResources().getDrawable(R.drawable.corner_bg_border));
                findViewById(R.id.txt_reference).setVisibility(View.GONE);
            }

            // Each payee sets its own bounds, for example type 3 allows 10 to 800 and type 2
            // allows 6 to 500. These bounds drive the min and max checks in the confirm listener.
            if (payeeType == 1) {
                payeeNameTxt.setText("ASTRO");
                ((TextView) findViewById(R.id.utilities_remark)).setText(Html.fromHtml(TextInfo.astro_remark));
                minValue = 1;
                maxValue = 500;
            } else if (payeeType == 2) {
                payeeNameTxt.setText("Syarikat Bekalan Air Selangor Sdn. Bhd.");
                ((TextView) findViewById(R.id.utilities_remark)).setText(Html.fromHtml(TextInfo.syabas_remark));
                minValue = 6;
                maxValue = 500;
            } else if (payeeType == 3) {
                payeeNameTxt.setText("Tenaga Nasional Berhad");
                ((TextView) findViewById(R.id.utilities_remark)).setText(Html.fromHtml(TextInfo.tnb_remark));
                minValue = 10;
                maxValue = 800;
            } else if (payeeType == 4) {
                payeeNameTxt.setText("Telekom Malaysia Berhad - Streamyx");
                ((TextView) findViewById(R.id.utilities_remark)).setText(Html.fromHtml(TextInfo.streamyx_remark));
                minValue = 5;
                maxValue = 500;
            } else if (payeeType == 5) {
                payeeNameTxt.setText("Telekom Malaysia Berhad - UniFi");
                ((TextView) findViewById(R.id.utilities_remark)).setText(Html.fromHtml(TextInfo.unifi_remark));
                minValue = 5;
                maxValue = 500;
            }
        } catch (Throwable t) {
        }

        findViewById(R.id.arrow_exit).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }

        });

        findViewById(R.id.btn_clear).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // In favourite mode only the amount is cleared, because the account and reference
                // came from the favourite and the account box is disabled.
                if (from.equalsIgnoreCase("favourite")) {
                    ((EditText) findViewById(R.id.edit_utilities_amount)).setText(Html.fromHtml(""));
                } else {
                    ((EditText) findViewById(R.id.edit_utilities_account)).setText(Html.fromHtml(""));
                    ((EditText) findViewById(R.id.edit_utilities_amount)).setText(Html.fromHtml(""));
                    ((EditText) findViewById(R.id.edit_utilities_reference)).setText(Html.fromHtml(""));
                }
            }
        });

        findViewById(R.id.btn_scanbarcode).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Starts the ZXing scanner. The scanned code comes back through onActivityResult.
                new IntentIntegrator(PayBillActivity.this).initiateScan();

            }

        });

        findViewById(R.id.utilities_info_btn).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Utils.showBillDialog(PayBillActivity.this, payeeType);
            }

        });

        findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The checks run in a fixed order: account present, amount present, amount at
                // least minValue, amount at most maxValue. Only when all pass does the
                // confirmation dialog open.
                if (((EditText) findViewById(R.id.edit_utilities_account)).getText().toString().equalsIgnoreCase("")) {
                    Utils.showAlertDialog(PayBillActivity.this, TextInfo.dialog_msg, TextInfo.dialog_error_util_acc, TextInfo.dialog_okay);
                } else if (((EditText) findViewById(R.id.edit_utilities_amount)).getText().toString().replaceAll("[.,]", "").equalsIgnoreCase("")) {
                    Utils.showAlertDialog(PayBillActivity.this, TextInfo.dialog_msg, TextInfo.dialog_error_util_amount, TextInfo.dialog_okay);
                } else if (Double.parseDouble(((EditText) findViewById(R.id.edit_utilities_amount)).getText().toString().replace(',', '.')) < minValue) {
                    Utils.showAlertDialog(PayBillActivity.this, TextInfo.dialog_msg, TextInfo.min_amount + String.format("%.2f", minValue), TextInfo.dialog_okay);
                } else if (Double.parseDouble(((EditText) findViewById(R.id.edit_utilities_amount)).getText().toString().replace(',', '.')) > maxValue) {
                    Utils.showAlertDialog(PayBillActivity.this, TextInfo.dialog_msg, TextInfo.max_amount + String.format("%.2f", maxValue), TextInfo.dialog_okay);
                } else {
                    // The comma-normalised amount and the on-screen payee name are passed for
                    // display. The callback's result string is what gets sent next as the
                    // password.
                    Utils.showConfimPayBillDialog(PayBillActivity.this, TextInfo.bill_confirmation, ((TextView) findViewById(R.id.utilities_txt_payee_name)).getText().toString(), ((EditText) findViewById(R.id.edit_utilities_account)).getText().toString(), ((EditText) findViewById(R.id.edit_utilities_amount)).getText().toString().replace(',', '.'), ((EditText) findViewById(R.id.edit_utilities_reference)).getText().toString(), new Utils.DialogListItemsResponse() {
                        @Override
                        public void getPosition(int position, final String result) {
                            // The stored msisdn is sent under the "email" key for call 44.
                            final String msisdn = DeviceInfo.loadData("msisdn", PayBillActivity.this);
                            Map<String, String> params0 = new HashMap<>();
                            params0.put("email", "" + msisdn);
                            params0.put("password", "" + result);
                            // The progress dialog stays up across both calls. It is dismissed in
                            // either fail callback or in the success handler of call 76.
                            MainApplication.getInstance().showProgressDialog(PayBillActivity.this);
                            // verify the password first, then submit the bill payment
                            Data.getInstance().callAPI((short) 44, params0, new CompletedDataCallback() {
                                @Override
                                public void completedGetLoginSuccess(Map<String, String> data) {
                                    try {
                                        // The payment fields are read again from the views at this
                                        // point, so they reflect the inputs as they are when call
                                        // 44 succeeds.
                                        Map<String, String> params = new HashMap<>();
                                        params.put("fromMSISDN", "" + msisdn);
                                        // The payee is sent as its numeric type code, not as the
                                        // display name.
                                        params.put("payTo", "" + payeeType);
                                        params.put("payAcc", "" + ((EditText) findViewById(R.id.edit_utilities_account)).getText().toString());
                                        params.put("payAmount", "" + ((EditText) findViewById(R.id.edit_utilities_amount)).getText().toString().replace(',', '.'));
                                        params.put("payRemark", "" + ((EditText) findViewById(R.id.edit_utilities_reference)).getText().toString());
                                        Data.getInstance().callAPI((short) 76, params, new CompletedDataCallback() {
                                            @Override
                                            public void completedGetLoginSuccess(Map<String, String> data) {
                                                try {
                                                    MainApplication.getInstance().dismissProgressDialog();
                                                    // Every value in the receipt dialog comes from the
                                                    // call 76 response map. Any response on that dialog
                                                    // closes the activity.
                                                    Utils.showSuccessBillDialog(PayBillActivity.this, data.get("pay_to"), data.get("mmsp"), data.get("account"), data.get("amount"), data.get("receipt"), data.get("reference"), data.get("date"), data.get("time"), new Utils.DialogListItemsResponse() {
                                                        @Override
                                                        public void getPosition(int position, String result) {
                                                            finish();
                                                        }
                                                    });
                                                } catch (Throwable t) {
                                                }
                                            }

                                            @Override
                                            public void completedGetLoginFail(String reason) {
                                                // The server's reason is shown as it stands, and the
                                                // screen stays open so the user can retry.
                                                MainApplication.getInstance().dismissProgressDialog();
                                                Utils.showAlertDialog(PayBillActivity.this, TextInfo.dialog_msg, reason, TextInfo.dialog_okay);
                                            }
                                        });
                                    } catch (Throwable t) {
                                    }
                                }

                                @Override
                                public void completedGetLoginFail(String reason) {
                                    // The call 44 failure reason is shown, and the payment request
                                    // is never sent.
                                    MainApplication.getInstance().dismissProgressDialog();
                                    Utils.showAlertDialog(PayBillActivity.this, TextInfo.dialog_msg, reason, TextInfo.dialog_okay);
                                }
                            });
                        }
                    });
                }
            }

        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Called on each return to the foreground, with this activity as context.
        DeviceInfo.onRestart(this);
    }
    @Override
    protected void onStop() {
        super.onStop();
        // Called each time the activity leaves the screen, with this activity as context.
        DeviceInfo.reCountHomeTimer(this);
    }
    /*
     * decimal control
     */
    public class DecimalDigitsInputFilter implements InputFilter {
        /**
         * Maximum count of digits allowed after the separator.
         */
        private final int decimalDigits;

        public DecimalDigitsInputFilter(int decimalDigits) {
            this.decimalDigits = decimalDigits;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            String s = null;
            // position of an existing "." or "," in the current text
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
                // A non-separator insert is dropped only if it lands after the separator and the
                // decimals are already full. len - dotPos counts the separator too: with "12.34",
                // 5 - 2 = 3 > 2, so typing at the end is refused. With "12.3", 4 - 2 = 2, so one
                // more digit is accepted. Inserting before the separator, where dend ≤ dotPos, is
                // always allowed.
                if (!source.equals(".") && !source.equals(",")) {
                    // reject further digits once the decimal part is full
                    if (dend > dotPos && len - dotPos > decimalDigits) {
                        s = "";
                    }
                } else {
                    // only one separator allowed
                    s = "";
                }
            }
            return s;
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Returns null when the request code is not the scanner's, and that case is passed on to
        // super below.
        IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (scanResult != null) {
            // Null contents means the scan was cancelled or produced nothing, so the account field
            // is left unchanged.
            if (scanResult.getContents() != null) {
                // For payee type 3 only the first 12 characters are kept; a 20-character code
                // becomes its first 12. Other payees take the scanned text whole.
                if (payeeType == 3) {
                    if (scanResult.getContents().length() > 12)
                        ((EditText) findViewById(R.id.edit_utilities_account)).setText(Html.fromHtml("" + scanResult.getContents().substring(0, 12)));
                    else
                        ((EditText) findViewById(R.id.edit_utilities_account)).setText(Html.fromHtml("" + scanResult.getContents()));
                } else {
                    ((EditText) findViewById(R.id.edit_utilities_account)).setText(Html.fromHtml("" + scanResult.getContents()));
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
