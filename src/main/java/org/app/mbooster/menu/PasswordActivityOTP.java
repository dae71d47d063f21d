/*
 * Sets a new password at the end of an OTP reset. The user types the password twice, and the
 * request also carries the msisdn and OTP values stored earlier through DeviceInfo under
 * "otp_msisdn" and "otp". onCreate fills in texts, hints and typefaces, and registers the submit
 * button. onClick checks that the two fields match, shows a progress dialog and calls Data.callAPI
 * with a callback. On success a success dialog is shown; on failure the returned message is shown.
 * Both paths dismiss the progress dialog first.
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

public class PasswordActivityOTP extends Activity implements View.OnClickListener {
    private CoordinatorLayout coordinatorLayout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_passwordv3);
        // Load fonts before the typeface helpers below style the views.
        DeviceInfo.loadFont(this);
        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinatorlayout_mainmenu);
        findViewById(R.id.btn_login).setOnClickListener(this);

        DeviceInfo.setTypefaceTxtView((View) findViewById(R.id.form_title));
        DeviceInfo.setTypefaceTxtView((View) findViewById(R.id.form_desc));
        ((TextView) findViewById(R.id.form_title)).setText(Html.fromHtml(TextInfo.otp_pwd_title));
        ((TextView) findViewById(R.id.form_desc)).setText(Html.fromHtml(TextInfo.otp_pwd_welcome));


        DeviceInfo.setTypefaceTxtView2((View) findViewById(R.id.btn_txt_login));
        DeviceInfo.setTypefaceEditView((View) findViewById(R.id.edit_login_email));
        DeviceInfo.setTypefaceEditView((View) findViewById(R.id.edit_login_pwd));
        ((EditText) findViewById(R.id.edit_login_email)).setHint(Html.fromHtml(TextInfo.otp_pwd_addr));
        ((EditText) findViewById(R.id.edit_login_pwd)).setHint(Html.fromHtml(TextInfo.otp_pwd_confirm));
        DeviceInfo.setTypefaceTxtView((View) findViewById(R.id.btn_txt_login));
        ((TextView) findViewById(R.id.btn_txt_login)).setText(TextInfo.reg_submit);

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

                intent = new Intent(MainApplication.getInstance(), MainMenuActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);


                break;
            case R.id.btn_login:

                // Only equality is checked before sending. A mismatch shows the alert with an
                // enter-again button and skips the request.
                if (!(""+((EditText) findViewById(R.id.edit_login_email)).getText()).equals(""+((EditText) findViewById(R.id.edit_login_pwd)).getText())) {
                    Utils.showAlertDialog(this, TextInfo.dialog_msg, TextInfo.dialog_pwd_not_match, TextInfo.dialog_enteragain);
                    break;
                }

                Map<String, String> params = new HashMap<>();
                // Both values come from storage rather than this screen. PasswordResetActivity
                // writes otp_msisdn before the OTP step.
                params.put("msisdn", "" + DeviceInfo.loadData("otp_msisdn", this));
                params.put("otp", "" + DeviceInfo.loadData("otp", this));
                params.put("password", "" + ((EditText) findViewById(R.id.edit_login_email)).getText());
                // Both copies are sent, under password and password_repeat, even though they
                // already match here.
                params.put("password_repeat", "" + ((EditText) findViewById(R.id.edit_login_pwd)).getText());
                MainApplication.getInstance().showProgressDialog(this);
                // This callback overrides completedSuccessRequest rather than the login-success
                // hook. A success here therefore shows a dialog and stores no profile data.
                Data.getInstance().callAPI((short) 68, params, new CompletedDataCallback() {
                    @Override
                    public void completedSuccessRequest(String msg) {
                        MainApplication.getInstance().dismissProgressDialog();
                        // This screen is not finished here; what follows the success dialog is
                        // left to Utils.showSuccessDialogV3.
                        Utils.showSuccessDialogV3(PasswordActivityOTP.this, TextInfo.success_changed);
                    }

                    @Override
                    public void completedGetLoginFail(String msg) {
                        MainApplication.getInstance().dismissProgressDialog();
                        Utils.showAlertDialog(PasswordActivityOTP.this, TextInfo.dialog_msg, msg, TextInfo.dialog_enteragain);
                    }
                });

                break;
        }

    }
}
