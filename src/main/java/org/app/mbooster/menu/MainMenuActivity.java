/*
 * The log-in screen. onCreate styles the inputs and prefills the last saved mobile number. onClick
 * either opens sign-up or password reset, or validates the inputs and posts request 44 through
 * Data. A reply whose "data" is an object arrives in completedGetLoginSuccess, which stores the
 * member's fields with DeviceInfo and opens the dashboard as a new task. Any other outcome shows
 * its message in a dialog.
 */
package org.app.mbooster.menu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import java.util.Map;
import java.util.HashMap;

import com.example.itp.mmspot.MainApplication;
import org.app.mbooster.dashboard.DashboardActivityV3;
import org.app.mbooster.data.CompletedDataCallback;
import org.app.mbooster.data.Data;
import org.app.mbooster.data.DeviceInfo;
import org.app.mbooster.data.TextInfo;
import org.app.mbooster.util.Utils;

/**
 * The signed-out hub: log in with mobile number and password (request 44), or go to sign-up or
 * password reset. A successful log-in stores the member and opens the
 * dashboard.
 */
public class MainMenuActivity extends Activity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mb_activity_main_menu);
        DeviceInfo.loadFont(this);
        // Cancels DeviceInfo's timer on this screen.
        DeviceInfo.cancelTimer();

        findViewById(R.id.btn_login).setOnClickListener(this);
        findViewById(R.id.btn_forgot_pwd).setOnClickListener(this);
        findViewById(R.id.btn_sign_up).setOnClickListener(this);

        DeviceInfo.setTypefaceEditView(findViewById(R.id.edit_login_email));
        DeviceInfo.setTypefaceEditView(findViewById(R.id.edit_login_pwd));
        DeviceInfo.setTypefaceTxtView2(findViewById(R.id.btn_txt_login));
        DeviceInfo.setTypefaceTxtView(findViewById(R.id.btn_forgot_pwd));
        DeviceInfo.setTypefaceTxtView(findViewById(R.id.btn_sign_up));

        ((EditText) findViewById(R.id.edit_login_email)).setHint(Html.fromHtml(TextInfo.login_mobi));
        ((EditText) findViewById(R.id.edit_login_email)).setText(DeviceInfo.loadData("msisdn", this));
        ((EditText) findViewById(R.id.edit_login_pwd)).setHint(Html.fromHtml(TextInfo.login_pwd));
        ((TextView) findViewById(R.id.btn_txt_login)).setText(Html.fromHtml(TextInfo.login_btn));
        ((TextView) findViewById(R.id.btn_forgot_pwd)).setText(Html.fromHtml(TextInfo.login_fgtpwd));
        ((TextView) findViewById(R.id.btn_sign_up)).setText(Html.fromHtml(TextInfo.login_signup));
    }

    @Override
    public void onClick(View v) {
        // The keyboard is hidden on every click, before the button is identified.
        DeviceInfo.exitSoftKeyboard(this, v);
        switch (v.getId()) {
            case R.id.btn_forgot_pwd:
                startActivity(new Intent(this, PasswordResetActivity.class));
                break;
            case R.id.btn_sign_up:
                startActivity(new Intent(this, SignupActivity.class));
                break;
            case R.id.btn_login:
                final String msisdn = ((EditText) findViewById(R.id.edit_login_email)).getText().toString().trim();
                // The number is trimmed but the password is taken exactly as typed, spaces
                // included.
                final String password = ((EditText) findViewById(R.id.edit_login_pwd)).getText().toString();
                // The number is checked first. When both fields are empty, only the missing-number
                // message is shown.
                if (msisdn.equals("") || password.equals("")) {
                    Utils.showAlertDialog(this, TextInfo.dialog_msg, msisdn.equals("") ? TextInfo.reset_dialog_enter_userid : TextInfo.pwd_validenter_title2, TextInfo.dialog_okay);
                    break;
                }
                Map<String, String> params = new HashMap<String, String>();
                // The mobile number is sent under the "email" key.
                params.put("email", msisdn);
                params.put("password", password);
                // The progress dialog is dismissed in both callbacks, so every reply routed to
                // either one closes it.
                MainApplication.getInstance().showProgressDialog(this);
                Data.getInstance().callAPI((short) 44, params, new CompletedDataCallback() {
                    @Override
                    public void completedGetLoginSuccess(Map<String, String> data) {
                        MainApplication.getInstance().dismissProgressDialog();
                        // Each key is saved as "" plus its value, so a key missing from the reply
                        // is stored as the text "null".
                        for (String key : new String[]{"id", "name", "msisdn", "airtime", "bill_address", "email", "pic_url", "bill_country",
                                "bill_state", "bill_city", "bill_postcode", "reg_name1", "alternate_no", "batchname"})
                            DeviceInfo.saveData(key, "" + data.get(key), MainMenuActivity.this);
                        DeviceInfo.saveData("password", password, MainMenuActivity.this);
                        // keepData receives the member id in the same "" plus value form.
                        DeviceInfo.keepData("" + data.get("id"));
                        Intent intent = new Intent(MainApplication.getInstance(), DashboardActivityV3.class);
                        // Clearing the task makes the dashboard the only activity, so Back does
                        // not return to the log-in screen.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }

                    @Override
                    public void completedGetLoginFail(String msg) {
                        MainApplication.getInstance().dismissProgressDialog();
                        Utils.showAlertDialog(MainMenuActivity.this, TextInfo.dialog_msg, msg, TextInfo.dialog_okay);
                    }
                });
                break;
        }
    }
}
