/*
 * Shows a sign-up form whose two inputs are sent to the server as username and sim_no once the
 * user accepts the terms in a dialog. onCreate sets fonts and texts from TextInfo and routes the
 * next and sign-up buttons to onClick, where the next button opens showTermConditionDialog.
 * Agreeing calls the API with a progress dialog shown, saves the returned profile fields through
 * DeviceInfo and opens PasswordActivity in a cleared task; a failure shows the server's message in
 * an alert. The sign-up button instead clears the task and opens MainMenuActivity.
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
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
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

public class SignupActivity extends Activity implements View.OnClickListener{

    private CoordinatorLayout coordinatorLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signupv2);

        DeviceInfo.cancelTimer();

        DeviceInfo.loadFont(this);
        coordinatorLayout = (CoordinatorLayout)findViewById(R.id.coordinatorlayout_mainmenu);

        findViewById(R.id.btn_login).setOnClickListener(this);
        findViewById(R.id.btn_sign_up).setOnClickListener(this);


        // Fonts are applied before the texts are set, and most TextInfo strings go through
        // Html.fromHtml, so they may carry simple HTML formatting.
        DeviceInfo.setTypefaceTxtView((View)findViewById(R.id.form_title));
        DeviceInfo.setTypefaceTxtView((View) findViewById(R.id.form_title2));

        ((TextView)findViewById(R.id.form_title)).setText(Html.fromHtml(TextInfo.signup_welcome));
        ((TextView) findViewById(R.id.form_title2)).setText(Html.fromHtml(TextInfo.signup_welcome_desc));

        DeviceInfo.setTypefaceTxtView((View)findViewById(R.id.txt_sign_up));

        // These login-named inputs are reused: the first is sent as username and the second as
        // sim_no once the terms are accepted.
        DeviceInfo.setTypefaceEditView(findViewById(R.id.edit_login_email));
        DeviceInfo.setTypefaceEditView(findViewById(R.id.edit_login_pwd));

        ((EditText) findViewById(R.id.edit_login_email)).setHint(Html.fromHtml(TextInfo.signup_mobi_no));
        ((EditText)findViewById(R.id.edit_login_pwd)).setHint(Html.fromHtml(TextInfo.signup_sim_serial));


        // The next button's label is set as plain text, unlike the other labels, which are parsed
        // as HTML.
        DeviceInfo.setTypefaceTxtView2((View) findViewById(R.id.btn_txt_login));

        ((TextView) findViewById(R.id.btn_txt_login)).setText(TextInfo.signup_next);
        ((TextView)findViewById(R.id.txt_sign_up)).setText(Html.fromHtml(TextInfo.signup_signin));
    }

    @Override
    public void onClick(View v) {
        DeviceInfo.exitSoftKeyboard(this,v);
        switch (v.getId()) {
            // The next button does not submit anything by itself; submission waits for agreement
            // in the terms dialog.
            case R.id.btn_login:
               showTermConditionDialog(this);
                break;

            case R.id.btn_back:
                finish();
                break;

            case R.id.btn_forgot_pwd:
                Intent intent = new Intent(this,WebViewActivity.class);
                intent.putExtra("url", "https://api.appshop.example/app.php?r=site/forgotPassword");
                intent.putExtra("title","Forgot Password");
                startActivity(intent);
                break;

            case R.id.btn_sign_up:
                Intent intent1 = new Intent(MainApplication.getInstance(),MainMenuActivity.class);
                // NEW_TASK is needed because the application context starts the activity, and
                // CLEAR_TASK removes every activity in the task, including this one, so back
                // cannot return here.
                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent1);
                break;
        }
    }

    /**
     * Builds and shows a terms dialog on content: a title and description from TextInfo, a WebView
     * loading the terms page for the current language, and agree and decline buttons. Only those
     * buttons close it. Any failure while building it is printed and, if it happens before show,
     * no dialog appears.
     */
    public  void  showTermConditionDialog(Context content){

        try {
            final Dialog dialog = new Dialog(content, R.style.Theme_Dialog);
            dialog.setContentView(R.layout.tnc_dialog);

            TextView title  = ((TextView)dialog.findViewById(R.id.txt_title));
            title.setText(Html.fromHtml(TextInfo.tnc_title));

            TextView desc  = ((TextView)dialog.findViewById(R.id.dialog_msg2));
            desc.setText(Html.fromHtml(TextInfo.tnc_desc));

            DeviceInfo.setTypefaceTxtView((TextView) dialog.findViewById(R.id.txt_title));
            DeviceInfo.setTypefaceTxtView((TextView) dialog.findViewById(R.id.dialog_msg2));

            try {
                // Only the language "EN", in any case, gets the English page and every other value
                // gets the other page; if reading the language throws, e.g. on a null value, the
                // English page is loaded instead.
                if(TextInfo.getLanguage(this).equalsIgnoreCase("EN")) {
                    ((WebView) dialog.findViewById(R.id.tnc)).loadUrl("https://appshop.example/tnc_mobile_en.php");
                }else{
                    ((WebView) dialog.findViewById(R.id.tnc)).loadUrl("https://appshop.example/tnc_mobile_cn.php");
                }
            }catch (Throwable e){
                ((WebView) dialog.findViewById(R.id.tnc)).loadUrl("https://appshop.example/tnc_mobile_en.php");
            }
            // The listener returns true for both the key-down and key-up events of back, so
            // neither reaches the dialog's own handling.
            dialog.setOnKeyListener(new Dialog.OnKeyListener() {

                @Override
                public boolean onKey(DialogInterface arg0, int keyCode,
                                     KeyEvent event) {
                    {
                        return keyCode == KeyEvent.KEYCODE_BACK; // consume back so the dialog stays open
                    }
                }
            });

            ((View) dialog.findViewById(R.id.btn_clear))
                    .setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // Declining only closes the dialog; the form keeps what was typed.
                            dialog.dismiss();

                        }
                    });

            ((View) dialog.findViewById(R.id.btn_topup_continue))
                    .setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // The dialog is dismissed first; the two inputs are read through the
                            // activity's findViewById, from its own layout rather than the dialog,
                            // so they stay readable.
                            dialog.dismiss();

                            Map<String,String> params = new HashMap<String, String>();
                            params.put("username", "" +((EditText) (findViewById(R.id.edit_login_email))).getText());
                            params.put("sim_no","" + ((EditText)(findViewById(R.id.edit_login_pwd))).getText());

                            // The progress dialog is dismissed as the first step of both
                            // callbacks, so it never outlives the request.
                            MainApplication.getInstance().showProgressDialog(SignupActivity.this);
                            Data.getInstance().callAPI((short) 63, params, new CompletedDataCallback() {
                                @Override
                                public void completedGetLoginSuccess(Map<String, String> params) {

                                    MainApplication.getInstance().dismissProgressDialog();
                                    // Each profile field is saved under its own key; the try lets
                                    // the flow continue to PasswordActivity even if storing fails
                                    // part way.
                                    try{
                                        DeviceInfo.saveData("id", DeviceInfo.getParamMap(params,"id"), SignupActivity.this);
                                        DeviceInfo.saveData("name", DeviceInfo.getParamMap(params,"name"), SignupActivity.this);
                                        DeviceInfo.saveData("msisdn", DeviceInfo.getParamMap(params,"msisdn"), SignupActivity.this);
                                        DeviceInfo.saveData("airtime",DeviceInfo.getParamMap(params,"airtime"),SignupActivity.this);
                                        DeviceInfo.saveData("bill_address", DeviceInfo.getParamMap(params,"bill_address"), SignupActivity.this);
                                        DeviceInfo.saveData("email", DeviceInfo.getParamMap(params,"email"), SignupActivity.this);
                                        DeviceInfo.saveData("pic_url",DeviceInfo.getParamMap(params,"pic_url"),SignupActivity.this);
                                    }catch(Throwable e){}


                                        // CLEAR_TASK removes this screen, so back from
                                        // PasswordActivity cannot return to sign-up.
                                        Intent intent = new Intent(MainApplication.getInstance(), PasswordActivity.class);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        startActivity(intent);



                                }

                                @Override
                                public void completedGetLoginFail(String msg) {
                                    MainApplication.getInstance().dismissProgressDialog();

                                    // The server's failure text is shown as it came, under the
                                    // shared dialog title and okay label.
                                    Utils.showAlertDialog(SignupActivity.this, TextInfo.dialog_msg, msg, TextInfo.dialog_okay);

                                }
                            });
                        }
                    });

            DeviceInfo.setTypefaceBtn((View) dialog.findViewById(R.id.btn_topup_continue));
            DeviceInfo.setTypefaceBtn((View) dialog.findViewById(R.id.btn_clear));
            ((Button) dialog.findViewById(R.id.btn_topup_continue)).setText(Html.fromHtml(TextInfo.tnc_agree));
            ((Button) dialog.findViewById(R.id.btn_clear)).setText(Html.fromHtml(TextInfo.tnc_no_agree));
            // The window wraps its content and is centered, and show comes last so the dialog
            // appears fully configured.
            Window window = dialog.getWindow();
            window.setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);
            dialog.show();



        }catch(Throwable err){
            err.printStackTrace();
        }


    }
}
