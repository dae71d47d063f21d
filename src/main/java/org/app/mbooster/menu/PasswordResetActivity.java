/*
 * Starts a password reset. The user enters a mobile number, which is saved under "otp_msisdn" and
 * sent through Data.callAPI; on success the flow moves to PasswordResetTACActivity. onCreate
 * styles and fills in the texts, then attaches an anonymous listener to the submit button that
 * performs these steps. The activity's own onClick dispatches back, forgot-password and sign-up by
 * view id. The saved number is what PasswordActivityOTP reads later.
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

public class PasswordResetActivity extends Activity implements View.OnClickListener {
    private CoordinatorLayout coordinatorLayout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password_reset);

        // Fonts are loaded before the title, description, button and input are styled.
        DeviceInfo.loadFont(this);

        DeviceInfo.setTypefaceTxtView((TextView) findViewById(R.id.reset_txt_title));
        DeviceInfo.setTypefaceTxtView((TextView) findViewById(R.id.reset_txt_desc));
        DeviceInfo.setTypefaceTxtView2((TextView) findViewById(R.id.btn_txt_submit));
        DeviceInfo.setTypefaceEditView((EditText) findViewById(R.id.edit_reset_mobileno));
        ((TextView) findViewById(R.id.reset_txt_desc)).setText(Html.fromHtml(TextInfo.reset_desc));
        ((TextView) findViewById(R.id.reset_txt_title)).setText(Html.fromHtml(TextInfo.reset_title));
        ((EditText) findViewById(R.id.edit_reset_mobileno)).setHint(Html.fromHtml(TextInfo.reset_hint));
        ((TextView) findViewById(R.id.btn_txt_submit)).setText(Html.fromHtml(TextInfo.reg_submit));

        // Submit is handled by its own anonymous listener, not by the activity's onClick switch.
        findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                    Map<String, String> params = new HashMap<>();
                    // The number is sent exactly as typed, with no format or empty check.
                    params.put("msisdn", ""+((EditText) findViewById(R.id.edit_reset_mobileno)).getText().toString());
                // The number is stored before the request, so it is kept even if the request
                // fails. The OTP password step reads it back from here.
                DeviceInfo.saveData("otp_msisdn", ""+((EditText) findViewById(R.id.edit_reset_mobileno)).getText().toString()
                        , PasswordResetActivity.this);

                    MainApplication.getInstance().showProgressDialog(PasswordResetActivity.this);
                    // Request code 66 goes to Data with the msisdn. The outcome arrives through
                    // the two overridden callback methods.
                    Data.getInstance().callAPI((short) 66, params, new CompletedDataCallback() {
                        @Override
                        public void completedSuccessRequest(String msg) {
                            MainApplication.getInstance().dismissProgressDialog();
                            // finish runs before the next screen starts, so this screen leaves the
                            // back stack and Back from the TAC step does not return here.
                            finish();
                            Intent intent = new Intent(PasswordResetActivity.this, PasswordResetTACActivity.class);
                            startActivity(intent);
                        }
                        @Override
                        public void completedGetLoginFail(String msg) {
                            MainApplication.getInstance().dismissProgressDialog();
                            // The fixed reset_dialog_enter_userid text is shown instead of msg, so
                            // the callback's own message is not displayed.
                            Utils.showAlertDialog(PasswordResetActivity.this, TextInfo.dialog_msg
                                    ,TextInfo.reset_dialog_enter_userid
                                    ,TextInfo.dialog_okay);
                        }
                    });

            }
        });

        // Stop any timer kept by DeviceInfo once setup is done.
        DeviceInfo.cancelTimer();
    }

    @Override
    public void onClick(View v) {
        // The keyboard is hidden before dispatching on the view id.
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

                    // The application context requires NEW_TASK, and CLEAR_TASK leaves
                    // MainMenuActivity as the only screen in the task.
                    intent = new Intent(MainApplication.getInstance(), MainMenuActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                break;
        }

    }
}
