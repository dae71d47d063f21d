/*
 * Changes the user's password. The old password typed is compared with the stored "password"
 * value, the new password must equal the confirmation field and have at least six characters, and
 * it is then sent as request 64 with the stored user id. On success the profile values in the
 * response overwrite the stored ones, the new password is saved, the screen finishes, and the
 * profile screen shows its success dialog. A failure shows the message passed to the callback, and
 * the form stays open.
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

public class UpdatePasswordActivity extends Activity implements View.OnClickListener {



    private CoordinatorLayout coordinatorLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // In this layout `edit_login_old_email` takes the old password, `edit_login_email` the new
        // one and `edit_login_pwd` the confirmation; the hints below label them.
        setContentView(R.layout.activity_passwordv4);

        DeviceInfo.cancelTimer();
        DeviceInfo.loadFont(this);

        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinatorlayout_mainmenu);
        // Only `btn_login` gets this activity as listener here, so the other cases in `onClick`
        // run only if views with those ids are wired elsewhere.
        findViewById(R.id.btn_login).setOnClickListener(this);

        DeviceInfo.setTypefaceTxtView((TextView) findViewById(R.id.form_title));
        ((TextView) findViewById(R.id.form_title)).setText(Html.fromHtml(TextInfo.pwd_welcome));

        DeviceInfo.setTypefaceTxtView((TextView) findViewById(R.id.btn_txt_login));
        DeviceInfo.setTypefaceEditView(findViewById(R.id.edit_login_email));
        DeviceInfo.setTypefaceEditView(findViewById(R.id.edit_login_pwd));
        DeviceInfo.setTypefaceEditView(findViewById(R.id.edit_login_old_email));


        ((EditText) findViewById(R.id.edit_login_email)).setHint(Html.fromHtml(TextInfo.pwd_addr));
        ((EditText) findViewById(R.id.edit_login_pwd)).setHint(Html.fromHtml(TextInfo.pwd_confirm));
        ((EditText) findViewById(R.id.edit_login_old_email)).setHint(Html.fromHtml(TextInfo.pwd_old_confirm));


        DeviceInfo.setTypefaceTxtView((TextView) findViewById(R.id.btn_txt_login));
        ((TextView) findViewById(R.id.btn_txt_login)).setText(TextInfo.signup_next);


    }


    @Override
    public void onClick(View v) {
        DeviceInfo.exitSoftKeyboard(this, v);
        Intent intent;
        switch (v.getId()) {
            case R.id.btn_login:


                // The stored password is the one written at 457 on a previous successful change,
                // or whatever else saved it under the same key.
                String oldpwd = DeviceInfo.loadData("password", this);

                // Case is ignored when checking the old password, so "Secret1" typed against a
                // stored "secret1" passes. Prefixing with "" turns a null stored value into
                // "null".
                if (!("" + ((EditText) findViewById(R.id.edit_login_old_email)).getText()).equalsIgnoreCase("" + oldpwd)) {
                    Utils.showAlertDialog(this, TextInfo.dialog_msg, TextInfo.pwd_validenter_title, TextInfo.dialog_okay);
                } else if (!("" + ((EditText) findViewById(R.id.edit_login_email)).getText()).equals("" + ((EditText) findViewById(R.id.edit_login_pwd)).getText())) {
                    Utils.showAlertDialog(this, TextInfo.dialog_msg, TextInfo.password_notmatch_title, TextInfo.dialog_okay);
                } else if (("" + ((EditText) findViewById(R.id.edit_login_email)).getText()).length() < 6) {
                    Utils.showAlertDialog(this, TextInfo.dialog_msg, TextInfo.pwd_morethan6_title, TextInfo.dialog_okay);
                } else {

                    Map<String, String> params = new HashMap<String, String>();

                    params.put("password", "" + ((EditText) findViewById(R.id.edit_login_email)).getText());
                    params.put("userid", "" + DeviceInfo.loadData("id", this));

                    //call API

                    MainApplication.getInstance().showProgressDialog(this);
                    // Request 64 reports success through `completedGetLoginSuccess` with the
                    // response as a map of fields.
                    Data.getInstance().callAPI((short) 64, params, new CompletedDataCallback() {
                        @Override
                        public void completedGetLoginSuccess(Map<String, String> params) {
                            MainApplication.getInstance().dismissProgressDialog();
                            // If any save throws, the error is swallowed and the saves after it
                            // are skipped, but the screen still finishes.
                            try {
                                // A key missing from the response is stored as the text "null",
                                // because of the "" prefix.
                                DeviceInfo.saveData("id", "" + params.get("id"), UpdatePasswordActivity.this);
                                DeviceInfo.saveData("name", "" + params.get("name"), UpdatePasswordActivity.this);
                                DeviceInfo.saveData("msisdn", "" + params.get("msisdn"), UpdatePasswordActivity.this);

                                DeviceInfo.saveData("airtime", "" + params.get("airtime"), UpdatePasswordActivity.this);
                                DeviceInfo.saveData("bill_address", "" + params.get("bill_address"), UpdatePasswordActivity.this);
                                DeviceInfo.saveData("email", "" + params.get("email"), UpdatePasswordActivity.this);
                                DeviceInfo.saveData("pic_url", "" + params.get("pic_url"), UpdatePasswordActivity.this);
                                DeviceInfo.saveData("bill_country", "" + params.get("bill_country"), UpdatePasswordActivity.this);
                                DeviceInfo.saveData("bill_state", "" + params.get("bill_state"), UpdatePasswordActivity.this);
                                DeviceInfo.saveData("bill_city", "" + params.get("bill_city"), UpdatePasswordActivity.this);
                                DeviceInfo.saveData("bill_postcode", "" + params.get("bill_postcode"), UpdatePasswordActivity.this);


                                DeviceInfo.saveData("reg_name1", "" + params.get("reg_name1"), UpdatePasswordActivity.this);
                                DeviceInfo.saveData("alternate_no", "" + params.get("alternate_no"), UpdatePasswordActivity.this);
                                // The new password is read from the field again, not taken from
                                // the response, so later old-password checks compare against it.
                                DeviceInfo.saveData("password", "" + ((EditText) findViewById(R.id.edit_login_email)).getText(), UpdatePasswordActivity.this);


                            } catch (Throwable err) {

                            }
                            // Finishes first, then asks the profile screen held in the static
                            // `UserProfileActivity.userprofile` field to show its success dialog.
                            finish();
                            UserProfileActivity.userprofile.showSuccessDialog();
                        }

                        @Override
                        public void completedGetLoginFail(String msg) {
                            // The form keeps its text after a failure, so the user can retry
                            // directly.
                            MainApplication.getInstance().dismissProgressDialog();
                            Utils.showAlertDialog(UpdatePasswordActivity.this, TextInfo.dialog_msg, msg, TextInfo.dialog_okay);

                        }
                    });
                }

                break;
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_forgot_pwd:
                // `WebViewActivity` receives the page address and the title "Forgot Password" as
                // extras.
                intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("url", "https://api.service.example/app.php?r=site/forgotPassword");
                intent.putExtra("title", "Forgot Password");
                startActivity(intent);
                break;
            case R.id.btn_sign_up:
                // `NEW_TASK` with `CLEAR_TASK` starts `MainMenuActivity` in a fresh task, so Back
                // cannot return to this screen.
                intent = new Intent(MainApplication.getInstance(), MainMenuActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                break;
        }
    }

}
