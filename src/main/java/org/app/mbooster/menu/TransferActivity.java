/*
 * Shows a transfer form (receiver ID, amount, description) beside the stored airtime balance, and
 * sends the transfer through a chain of `Data.callAPI` requests. Confirm first sends request 56
 * with an empty password. On success, a confirmation dialog collects text that becomes the
 * password. Request 53 then returns the access token, and 56 is sent again with the full fields,
 * followed by 55 with the same map. Every step re-reads the three `EditText` fields, so text
 * edited between steps changes what later requests send. A barcode scan can fill the receiver
 * field through `onActivityResult`. `onResume` and `onStop` hand the `DeviceInfo` timer back and
 * forth.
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
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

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

/**
 * Holds no state of its own between steps: every request and dialog reads the receiver, amount and
 * description straight from the layout's fields.
 */
public class TransferActivity extends Activity implements View.OnClickListener {
    private CoordinatorLayout coordinatorLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer);

        // The font is loaded before the `setTypeface` calls below. The timer cancelled here is
        // followed by `reCountHomeTimer` in `onStop` once the screen is no longer visible.
        DeviceInfo.loadFont(this);
        DeviceInfo.cancelTimer();

        DeviceInfo.setTypefaceTxtView((TextView) findViewById(R.id.app_title));
        DeviceInfo.setTypefaceTxtView((TextView) findViewById(R.id.topup_txt_merchantid));
        DeviceInfo.setTypefaceTxtView2((TextView) findViewById(R.id.topup_txt_scancode));
        DeviceInfo.setTypefaceTxtView2((TextView) findViewById(R.id.transfer_txt_amount));
        DeviceInfo.setTypefaceTxtView((TextView) findViewById(R.id.reload_txt_rm2));
        DeviceInfo.setTypefaceTxtView2((TextView) findViewById(R.id.topup_txt_desc));
        DeviceInfo.setTypefaceTxtView((TextView) findViewById(R.id.transfer_txt_note));
        DeviceInfo.setTypefaceEditView(findViewById(R.id.transfer_txt_input_amount));
        DeviceInfo.setTypefaceEditView(findViewById(R.id.edittext_topup_merchatid_value));
        DeviceInfo.setTypefaceTxtView((TextView) findViewById(R.id.txt_balance_title));
        DeviceInfo.setTypefaceTxtView((TextView) findViewById(R.id.txt_balance));
        DeviceInfo.setTypefaceTxtView((TextView) findViewById(R.id.txt_mrs_title));
        DeviceInfo.setTypefaceTxtView((TextView) findViewById(R.id.txt_mrs));

        ((TextView) findViewById(R.id.reload_txt_rm2)).setVisibility(View.GONE);

        DeviceInfo.setTypefaceTxtView2((TextView) findViewById(R.id.topup_txt_clear));
        DeviceInfo.setTypefaceTxtView2((TextView) findViewById(R.id.topup_txt_confirm));
        DeviceInfo.setTypefaceEditView(findViewById(R.id.edit_topup_txt_description));

        // Starts the ZXing scanner. The scanned value comes back through `onActivityResult`, which
        // writes it into the receiver field.
        findViewById(R.id.btn_scanbarcode).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new IntentIntegrator(TransferActivity.this).initiateScan();
            }
        });

        findViewById(R.id.arrow_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        // Setting `Html.fromHtml("")` leaves each of the three input fields with empty text.
        findViewById(R.id.btn_clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((EditText) findViewById(R.id.transfer_txt_input_amount)).setText(Html.fromHtml(""));
                ((EditText) findViewById(R.id.edittext_topup_merchatid_value)).setText(Html.fromHtml(""));
                ((EditText) findViewById(R.id.edit_topup_txt_description)).setText(Html.fromHtml(""));

            }
        });

        // Checks the receiver before the amount, so with both empty only the receiver error is
        // shown. Only an empty string is rejected: spaces, or an amount that is not a number,
        // reach the request as typed.
        findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (((EditText) findViewById(R.id.edittext_topup_merchatid_value)).getText().toString().equalsIgnoreCase("")) {
                    Utils.showAlertDialog(TransferActivity.this, TextInfo.dialog_msg, TextInfo.dialog_error_mspotid, TextInfo.dialog_okay);
                } else if (((EditText) findViewById(R.id.transfer_txt_input_amount)).getText().toString().equalsIgnoreCase("")) {
                    Utils.showAlertDialog(TransferActivity.this, TextInfo.dialog_msg, TextInfo.dialog_error_amount, TextInfo.dialog_okay);
                } else {

                    // Prefixing with "" turns a null stored id into the text "null" rather than
                    // throwing.
                    final String userid=""+DeviceInfo.loadData("id",TransferActivity.this);
                    // The progress dialog shown here is dismissed by both callbacks of the first
                    // request before any dialog appears.
                    MainApplication.getInstance().showProgressDialog(TransferActivity.this);
                    Map<String, String> params = new HashMap<String, String>();

                    // Same fields as the later request 56, except that password is empty and there
                    // is no `access_token`. The `code` value is the same fixed text in both.
                    params.put("user_id", "" + userid);
                    params.put("password", "");
                    params.put("receiver", "" + ((EditText) findViewById(R.id.edittext_topup_merchatid_value)).getText());
                    params.put("value", "" + ((EditText) findViewById(R.id.transfer_txt_input_amount)).getText());
                    params.put("code", "3001");
                    params.put("description", "" + ((EditText) findViewById(R.id.edit_topup_txt_description)).getText());


                    // Request 56 sent without a password. The confirmation dialog opens only if it
                    // succeeds.
                    Data.getInstance().callAPI((short) 56, params, new CompletedDataCallback() {
                        @Override
                        public void completedSuccessRequest(final String msg) {
                            // Dismissed before the confirmation dialog, because the user may wait
                            // there for any length of time.
                            MainApplication.getInstance().dismissProgressDialog();
                            // Passes the receiver and the amount as read from the fields at this
                            // moment, together with their labels.
                            Utils.showConfirmationDialog(TransferActivity.this, TextInfo.transfer_confirmation,
                                    "" + ((EditText) findViewById(R.id.edittext_topup_merchatid_value)).getText(),
                                    "",
                                    "" + ((EditText) findViewById(R.id.transfer_txt_input_amount)).getText(), TextInfo.transfer_amount, TextInfo.transfer_mmspotid,
                                    new Utils.DialogListItemsResponse() {
                                        @Override
                                        public void getPosition(int position, final String text) {
                                            // Shown again for the three-request chain. The two
                                            // success paths only continue the chain, and every
                                            // failure callback and the final success dismiss it.
                                            MainApplication.getInstance().showProgressDialog(TransferActivity.this);
                                            // request an access token for the transfer
                                            Data.getInstance().callAPI((short) 53, null, new CompletedDataCallback() {
                                                @Override
                                                public void completedSuccessRequest(final String msg) {


                                                    // Reloaded here rather than reusing the outer
                                                    // userid, so the value comes from storage at the
                                                    // time of confirmation.
                                                    String userid=""+DeviceInfo.loadData("id",TransferActivity.this);

                                                    // Declared final because the request 55 callback
                                                    // below reuses this same map unchanged.
                                                    final Map<String, String> params = new HashMap<String, String>();

                                                    params.put("user_id", "" + userid);
                                                    params.put("password", ""+text);
                                                    params.put("receiver", "" + ((EditText) findViewById(R.id.edittext_topup_merchatid_value)).getText());
                                                    params.put("value", "" + ((EditText) findViewById(R.id.transfer_txt_input_amount)).getText());
                                                    params.put("code", "3001");
                                                    params.put("description", "" + ((EditText) findViewById(R.id.edit_topup_txt_description)).getText());
                                                    // `msg` is the success text of request 53, so a
                                                    // failed 53 never reaches this point and no transfer
                                                    // is sent.
                                                    params.put("access_token", ""+msg);

                                                    // The success text of this request is not used;
                                                    // success only moves on to request 55.
                                                    Data.getInstance().callAPI((short) 56, params, new CompletedDataCallback() {
                                                        @Override
                                                        public void completedSuccessRequest(String msg) {



                                                            // Sent with the identical map, including the
                                                            // password and access token. Its success text is
                                                            // shown in the result dialog.
                                                            Data.getInstance().callAPI((short) 55, params, new CompletedDataCallback() {
                                                                @Override
                                                                public void completedSuccessRequest(final String msg) {
                                                                    MainApplication.getInstance().dismissProgressDialog();
                                                                    // The result dialog shows the request 55 text, the
                                                                    // receiver, the description and "RM " followed by
                                                                    // the amount. For example, an amount field holding
                                                                    // "10" shows "RM 10". The fields are cleared only
                                                                    // after these values have been read for the dialog.
                                                                    Utils.showSuccessDialogV2(TransferActivity.this, TextInfo.transfer_title + " " + TextInfo.success_msg,

                                                                            TextInfo.dialog_transfer_to, "", ""+msg, "" + ((EditText) findViewById(R.id.edittext_topup_merchatid_value)).getText(),
                                                                            ""+((EditText) findViewById(R.id.edit_topup_txt_description)).getText(),
                                                                            "RM "+((EditText) findViewById(R.id.transfer_txt_input_amount)).getText(),
                                                                            TextInfo.transfer_amount,
                                                                            new Utils.DialogListItemsResponse() {
                                                                        // No action is taken when the result dialog reports
                                                                        // a choice.
                                                                        @Override
                                                                        public void getPosition(int position, String text) {

                                                                        }
                                                                    });

                                                                    ((EditText) findViewById(R.id.transfer_txt_input_amount)).setText(Html.fromHtml(""));
                                                                    ((EditText) findViewById(R.id.edittext_topup_merchatid_value)).setText(Html.fromHtml(""));
                                                                    ((EditText) findViewById(R.id.edit_topup_txt_description)).setText(Html.fromHtml(""));

                                                                }

                                                                @Override
                                                                public void completedGetLoginFail(String msg) {
                                                                    MainApplication.getInstance().dismissProgressDialog();
                                                                    Utils.showAlertDialog(TransferActivity.this, TextInfo.dialog_msg, msg, TextInfo.dialog_okay);

                                                                }
                                                            });


                                                        }

                                                        // A failure at any step stops the chain there: later
                                                        // requests are not sent, and the fields keep their
                                                        // text so the user can retry.
                                                        @Override
                                                        public void completedGetLoginFail(String msg) {
                                                            MainApplication.getInstance().dismissProgressDialog();
                                                            Utils.showAlertDialog(TransferActivity.this, TextInfo.dialog_msg, msg, TextInfo.dialog_okay);
                                                        }
                                                    });

                                                }

                                                @Override
                                                public void completedGetLoginFail(String msg) {
                                                    MainApplication.getInstance().dismissProgressDialog();
                                                    Utils.showAlertDialog(TransferActivity.this, TextInfo.dialog_msg, msg, TextInfo.dialog_okay);
                                                }
                                            });
                                        }
                                    });
                        }

                        @Override
                        public void completedGetLoginFail(String msg) {
                            MainApplication.getInstance().dismissProgressDialog();
                            Utils.showAlertDialog(TransferActivity.this, TextInfo.dialog_msg, msg, TextInfo.dialog_okay);
                        }
                    });
                }
            }
        });

        ((TextView) findViewById(R.id.app_title)).setText(Html.fromHtml(TextInfo.transfer_title));

        ((TextView) findViewById(R.id.topup_txt_merchantid)).setText(Html.fromHtml(TextInfo.transfer_mmspotid));
        ((TextView) findViewById(R.id.txt_balance_title)).setText(Html.fromHtml(TextInfo.dash_airtime_bal));
        ((TextView) findViewById(R.id.topup_txt_scancode)).setText(Html.fromHtml(TextInfo.transfer_scan));
        ((TextView) findViewById(R.id.transfer_txt_amount)).setText(Html.fromHtml(TextInfo.transfer_amount));
        ((TextView) findViewById(R.id.topup_txt_desc)).setText(Html.fromHtml(TextInfo.transfer_desc));
        ((TextView) findViewById(R.id.topup_txt_clear)).setText(Html.fromHtml(TextInfo.transfer_clear));
        ((TextView) findViewById(R.id.topup_txt_confirm)).setText(Html.fromHtml(TextInfo.transfer_confirm));
        ((TextView) findViewById(R.id.transfer_txt_note)).setText(Html.fromHtml(TextInfo.transfer_note));
        ((TextView) findViewById(R.id.txt_balance)).setText(DeviceInfo.loadData("airtime", this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs each time the screen returns to the foreground, including after the scanner
        // activity closes.
        DeviceInfo.onRestart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Paired with `cancelTimer` in `onCreate`.
        DeviceInfo.reCountHomeTimer(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {


        // ZXing returns null for request codes it did not start, so those results fall through to
        // the superclass.
        IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
        if (scanResult != null) {
            // Null contents mean the scanner returned without a code, and the receiver field is
            // left unchanged.
            if (scanResult.getContents() == null) {
                Toast.makeText(this, "Cancelled", Toast.LENGTH_LONG).show();
            } else {
                // The scanned text replaces whatever the receiver field held.
                Toast.makeText(this, "Scanned: " + scanResult.getContents(), Toast.LENGTH_LONG).show();
                ((EditText) findViewById(R.id.edittext_topup_merchatid_value)).setText(Html.fromHtml("" + scanResult.getContents()));
            }
        } else {
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }


    /**
     * Hides the soft keyboard before acting on the clicked view's id. Ids not listed do nothing.
     */
    @Override
    public void onClick(View v) {
        DeviceInfo.exitSoftKeyboard(this, v);
        switch (v.getId()) {
            case R.id.btn_login:

                // `NEW_TASK` with `CLEAR_TASK` removes the existing task's activities, so Back
                // cannot return here. `NEW_TASK` is also needed because the intent is started with
                // an application context.
                Intent intent = new Intent(MainApplication.getInstance(), TACActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                break;

            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_forgot_pwd:
                // `WebViewActivity` receives the page address and the screen title as extras.
                intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("url", "https://api.service.example/app.php?r=site/forgotPassword");
                intent.putExtra("title", "Forgot Password");
                startActivity(intent);
                break;
            case R.id.btn_sign_up:
                intent = new Intent(MainApplication.getInstance(), MainMenuActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                break;
        }
    }

    /**
     * Builds a terms dialog that the Back key cannot close, so one of its two buttons must be
     * pressed. The `btn_clear` button restarts at `MainMenuActivity` in a fresh task, and
     * `btn_topup_continue` only dismisses the dialog.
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

                @Override
                public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {

                    // Returning true consumes the Back key; any other key is left to the dialog's
                    // default handling.
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        return true;
                    }
                    return false;

                }
            });

            dialog.findViewById(R.id.btn_clear).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissed before starting the new task, which clears this activity.
                    dialog.dismiss();

                    Intent intent = new Intent(MainApplication.getInstance(), MainMenuActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                    startActivity(intent);
                }
            });

            dialog.findViewById(R.id.btn_topup_continue).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });


            DeviceInfo.setTypefaceBtn((Button) dialog.findViewById(R.id.btn_topup_continue));
            DeviceInfo.setTypefaceBtn((Button) dialog.findViewById(R.id.btn_clear));

            ((Button) dialog.findViewById(R.id.btn_topup_continue)).setText(Html.fromHtml(TextInfo.tnc_agree));
            ((Button) dialog.findViewById(R.id.btn_clear)).setText(Html.fromHtml(TextInfo.tnc_no_agree));

            Window window = dialog.getWindow();
            // Sizes the window to its content and centres it on screen.
            window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);
            dialog.show();
        } catch (Throwable err) {
            // Any error while building or showing the dialog is printed and swallowed, so the
            // caller sees no exception and no dialog appears.
            err.printStackTrace();
        }

    }


}
