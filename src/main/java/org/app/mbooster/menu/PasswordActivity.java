/*
 * Lets a signed-in user set a new password by typing it twice, then sends it with the stored user
 * id through Data.callAPI. onCreate fills in texts, hints and typefaces, and registers this
 * activity as the login button's click listener. onClick checks that the fields match and are long
 * enough, shows a progress dialog and hands a CompletedDataCallback to the request. On success the
 * callback re-saves the profile fields from the response and restarts the task at EmailActivity.
 * On failure it shows the callback's message in an alert. Both paths dismiss the progress dialog
 * first.
 */
package org.app.mbooster.menu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import java.util.HashMap;
import java.util.Map;

import com.example.itp.mmspot.MainApplication;
import org.app.mbooster.data.CompletedDataCallback;
import org.app.mbooster.data.Data;
import org.app.mbooster.data.DeviceInfo;
import org.app.mbooster.data.TextInfo;
import org.app.mbooster.util.Utils;

public class PasswordActivity extends Activity implements View.OnClickListener {
    private CoordinatorLayout coordinatorLayout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_passwordv2);
        // Load the shared fonts before any view below is styled.
        DeviceInfo.loadFont(this);
        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinatorlayout_mainmenu);
        // Clicks on this button are handled by this activity's onClick.
        findViewById(R.id.btn_login).setOnClickListener(this);

        DeviceInfo.setTypefaceTxtView((View) findViewById(R.id.form_title));
        ((TextView) findViewById(R.id.form_title)).setText(Html.fromHtml(TextInfo.pwd_welcome));


        DeviceInfo.setTypefaceTxtView2((View) findViewById(R.id.btn_txt_login));
        // As the hints and onClick's checks show, edit_login_email takes the new password and
        // edit_login_pwd takes its repeat.
        DeviceInfo.setTypefaceEditView((View) findViewById(R.id.edit_login_email));
        DeviceInfo.setTypefaceEditView((View) findViewById(R.id.edit_login_pwd));
        ((EditText) findViewById(R.id.edit_login_email)).setHint(Html.fromHtml(TextInfo.pwd_addr));
        ((EditText) findViewById(R.id.edit_login_pwd)).setHint(Html.fromHtml(TextInfo.pwd_confirm));
        DeviceInfo.setTypefaceTxtView((View) findViewById(R.id.btn_txt_login));
        ((TextView) findViewById(R.id.btn_txt_login)).setText(TextInfo.signup_next);

        DeviceInfo.cancelTimer();
    }

    @Override
    public void onClick(View v) {
        DeviceInfo.exitSoftKeyboard(this, v);
        Intent intent;
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_forgot_pwd:
                /*
                 * FORGOT Pass
                 */
                intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("url", "https://api.service-portal.example/app.php?r=site/forgotPassword");
                intent.putExtra("title", "Forgot Password");
                startActivity(intent);
                break;
            case R.id.btn_sign_up:

                // The intent is built from the application context, so FLAG_ACTIVITY_NEW_TASK is
                // needed. CLEAR_TASK also removes this screen and everything beneath it from the
                // back stack.
                intent = new Intent(MainApplication.getInstance(), MainMenuActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);

                break;
            case R.id.btn_login:

                // Concatenating with "" turns each Editable into a String, so equals compares the
                // text. For example, "abc123" against "abc124" fails here and stops before any
                // request is sent.
                if (!(""+((EditText) findViewById(R.id.edit_login_email)).getText()).equals(""+((EditText) findViewById(R.id.edit_login_pwd)).getText())) {
                    Utils.showAlertDialog(this, TextInfo.dialog_msg, TextInfo.password_notmatch_title, TextInfo.dialog_okay);
                    break;
                }

                // This runs only after the match check, so checking one field covers both. "abcde"
                // (5 characters) is rejected; "abcdef" (6) passes.
                if ((""+((EditText) findViewById(R.id.edit_login_email)).getText()).length() < 6) {
                    Utils.showAlertDialog(this, TextInfo.dialog_msg, TextInfo.pwd_morethan6_title, TextInfo.dialog_okay);
                    break;
                }

                // set the new password for the stored user
                Map<String, String> params = new HashMap<>();
                // Only the first field is sent, because at this point it equals the second.
                params.put("password", "" + ((EditText) findViewById(R.id.edit_login_email)).getText());
                // The user id comes from the "id" key stored by DeviceInfo.
                params.put("userid", "" + DeviceInfo.loadData("id", this));
                // The progress dialog stays up until one of the callback methods below dismisses
                // it.
                MainApplication.getInstance().showProgressDialog(this);
                // Request code 64 goes to Data together with the parameter map. The result arrives
                // through the two overridden callback methods.
                Data.getInstance().callAPI((short) 64, params, new CompletedDataCallback() {
                    @Override
                    public void completedGetLoginSuccess(Map<String, String> params) {
                        MainApplication.getInstance().dismissProgressDialog();
                        try {
                            // Each profile field is overwritten from the response map. Because of
                            // the "" + prefix, a missing key is saved as the text "null" instead
                            // of throwing.
                            DeviceInfo.saveData("id", "" + params.get("id"), PasswordActivity.this);
                            DeviceInfo.saveData("name", "" + params.get("name"), PasswordActivity.this);
                            DeviceInfo.saveData("msisdn", "" + params.get("msisdn"), PasswordActivity.this);
                            DeviceInfo.saveData("airtime", "" + params.get("airtime"), PasswordActivity.this);
                            DeviceInfo.saveData("bill_address", "" + params.get("bill_address"), PasswordActivity.this);
                            DeviceInfo.saveData("email", "" + params.get("email"), PasswordActivity.this);
                            DeviceInfo.saveData("pic_url", "" + params.get("pic_url"), PasswordActivity.this);
                            DeviceInfo.saveData("bill_country", "" + params.get("bill_country"), PasswordActivity.this);
                            DeviceInfo.saveData("bill_state", "" + params.get("bill_state"), PasswordActivity.this);
                            DeviceInfo.saveData("bill_city", "" + params.get("bill_city"), PasswordActivity.this);
                            DeviceInfo.saveData("bill_postcode", "" + params.get("bill_postcode"), PasswordActivity.this);
                            DeviceInfo.saveData("reg_name1", "" + params.get("reg_name1"), PasswordActivity.this);
                            DeviceInfo.saveData("alternate_no", "" + params.get("alternate_no"), PasswordActivity.this);


                        } catch (Throwable t) {

                        }

                        // Any failure while saving is caught by the empty catch above, so the move
                        // to EmailActivity happens either way.
                        Intent intent;

                        intent = new Intent(MainApplication.getInstance(), EmailActivity.class);
                        // CLEAR_TASK removes this screen, so Back cannot return to the password
                        // form.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK) ;
                        startActivity(intent);


                    }

                    @Override
                    public void completedGetLoginFail(String msg) {
                        // The dialog is dismissed before the alert so it does not cover it. The
                        // callback's msg becomes the alert body.
                        MainApplication.getInstance().dismissProgressDialog();
                        Utils.showAlertDialog(PasswordActivity.this, TextInfo.dialog_msg, msg, TextInfo.dialog_okay);
                    }
                });

                break;
        }

    }
}
