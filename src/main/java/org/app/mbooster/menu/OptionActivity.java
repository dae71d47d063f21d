/*
 * Builds the options screen: it sets fonts and localized labels, then wires each option row to
 * open another screen or to sign out. Sign-out writes empty strings over the stored account fields
 * and restarts MainMenuActivity in a fresh task. The privacy and terms rows choose an English or
 * Chinese page by the current language and pass it, with a title, to WebViewActivityV3. The class
 * also holds an onClick switch over login-related buttons and a terms dialog whose decline button
 * also returns to MainMenuActivity in a new task.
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
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import com.example.itp.mmspot.MainApplication;
import org.app.mbooster.data.DeviceInfo;
import org.app.mbooster.data.TextInfo;

public class OptionActivity extends Activity implements View.OnClickListener {
    private CoordinatorLayout coordinatorLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_option);
        DeviceInfo.loadFont(this);

        findViewById(R.id.arrow_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        findViewById(R.id.btn_option_logout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // keepData("") runs first. Each saveData after it writes an empty string over
                    // one stored account field.
                    DeviceInfo.keepData("");
                    DeviceInfo.saveData("id", "", OptionActivity.this);
                    DeviceInfo.saveData("name", "", OptionActivity.this);
                    DeviceInfo.saveData("airtime", "", OptionActivity.this);
                    DeviceInfo.saveData("bill_address", "", OptionActivity.this);
                    DeviceInfo.saveData("pic_url", "", OptionActivity.this);
                    DeviceInfo.saveData("bill_country", "", OptionActivity.this);
                    DeviceInfo.saveData("bill_state", "", OptionActivity.this);
                    DeviceInfo.saveData("bill_city", "", OptionActivity.this);
                    DeviceInfo.saveData("bill_postcode", "", OptionActivity.this);
                    DeviceInfo.saveData("reg_name1", "", OptionActivity.this);
                    DeviceInfo.saveData("alternate_no", "", OptionActivity.this);
                    DeviceInfo.saveData("password", "", OptionActivity.this);
                } catch (Throwable err) {
                }
                Intent i = new Intent(OptionActivity.this, MainMenuActivity.class);
                // NEW_TASK with CLEAR_TASK removes this screen and everything below it, so
                // pressing Back after sign-out cannot return here.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
            }
        });

        DeviceInfo.setTypefaceTxtView(findViewById(R.id.app_title));
        DeviceInfo.setTypefaceTxtView(findViewById(R.id.option_txt_about));
        DeviceInfo.setTypefaceTxtView(findViewById(R.id.option_txt_language));
        DeviceInfo.setTypefaceTxtView(findViewById(R.id.option_txt_logout));
        DeviceInfo.setTypefaceTxtView(findViewById(R.id.option_txt_privacy));
        DeviceInfo.setTypefaceTxtView(findViewById(R.id.option_txt_selected_lan));
        DeviceInfo.setTypefaceTxtView(findViewById(R.id.option_txt_settings_title));
        DeviceInfo.setTypefaceTxtView(findViewById(R.id.option_txt_terms));
        DeviceInfo.setTypefaceTxtView(findViewById(R.id.option_txt_utility));
        DeviceInfo.setTypefaceTxtView(findViewById(R.id.option_txt_utility_title));

        ((TextView) findViewById(R.id.app_title)).setText(Html.fromHtml(TextInfo.options_title));
        ((TextView) findViewById(R.id.option_txt_privacy)).setText(Html.fromHtml(TextInfo.options_privacy));
        ((TextView) findViewById(R.id.option_txt_terms)).setText(Html.fromHtml(TextInfo.options_terms));
        ((TextView) findViewById(R.id.option_txt_settings_title)).setText(Html.fromHtml(TextInfo.options_settings));
        ((TextView) findViewById(R.id.option_txt_language)).setText(Html.fromHtml(TextInfo.options_languge));
        ((TextView) findViewById(R.id.option_txt_logout)).setText(Html.fromHtml(TextInfo.options_logout));
        ((TextView) findViewById(R.id.option_txt_utility_title)).setText(Html.fromHtml(TextInfo.dash_utilities));
        ((TextView) findViewById(R.id.option_txt_utility)).setText(Html.fromHtml(TextInfo.manage_favourite));

        findViewById(R.id.btn_option_about).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent call_Intent = new Intent(OptionActivity.this, AboutActivity.class);
                startActivity(call_Intent);
            }
        });
        findViewById(R.id.btn_option_privacy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent call_Intent = new Intent(OptionActivity.this, WebViewActivityV3.class);
                // Any language other than EN (matched ignoring case) gets the Chinese page. The
                // terms row uses the same rule.
                if (TextInfo.getLanguage(OptionActivity.this).equalsIgnoreCase("EN")) {
                    call_Intent.putExtra("url", "https://portal.example/privacy_mobile_en.php");
                } else {
                    call_Intent.putExtra("url", "https://portal.example/privacy_mobile_cn.php");
                }
                // The title extra is the raw TextInfo string, not the Html-parsed text shown on
                // the row label.
                call_Intent.putExtra("title", TextInfo.options_privacy);
                startActivity(call_Intent);
            }
        });
        findViewById(R.id.btn_option_terms).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent call_Intent = new Intent(OptionActivity.this, WebViewActivityV3.class);
                if (TextInfo.getLanguage(OptionActivity.this).equalsIgnoreCase("EN")) {
                    call_Intent.putExtra("url", "https://portal.example/tnc_mobile_en.php");
                } else {
                    call_Intent.putExtra("url", "https://portal.example/tnc_mobile_cn.php");
                }
                call_Intent.putExtra("title", TextInfo.options_terms);
                startActivity(call_Intent);
            }
        });
        findViewById(R.id.btn_option_language).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent call_Intent = new Intent(OptionActivity.this, LanguageActivity.class);
                startActivity(call_Intent);
            }
        });
        findViewById(R.id.btn_option_utility).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent call_Intent = new Intent(OptionActivity.this, FavouriteListActivity.class);
                startActivity(call_Intent);
            }
        });

        // Reads the stored LANGUAGE key directly rather than through TextInfo.getLanguage. Only
        // "CN" (ignoring case) shows the Chinese label; any other value shows English.
        if (DeviceInfo.loadData("LANGUAGE", this).equalsIgnoreCase("CN")) {
            ((TextView) findViewById(R.id.option_txt_selected_lan)).setText(Html.fromHtml(TextInfo.chinese));
        } else {
            ((TextView) findViewById(R.id.option_txt_selected_lan)).setText(Html.fromHtml("English"));
        }
        ((TextView) findViewById(R.id.option_txt_about)).setText(Html.fromHtml(TextInfo.about_title));
        // Called after the screen is built. onResume then calls DeviceInfo.onRestart, and onStop
        // calls reCountHomeTimer.
        DeviceInfo.cancelTimer();
    }

    @Override
    protected void onResume() {
        super.onResume();
        DeviceInfo.onRestart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        DeviceInfo.reCountHomeTimer(this);
    }

    @Override
    public void onClick(View v) {
        // Hides the soft keyboard for the tapped view before any id is handled.
        DeviceInfo.exitSoftKeyboard(this, v);
        switch (v.getId()) {
            case R.id.btn_login:
                // Started from the application context, with NEW_TASK and CLEAR_TASK set so that
                // the current stack is dropped.
                Intent mainMenu = new Intent(MainApplication.getInstance(), TACActivity.class);
                mainMenu.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(mainMenu);
                break;
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_forgot_pwd:
                // Opens WebViewActivity rather than WebViewActivityV3, with a fixed English title
                // whatever the language.
                Intent call_Intent = new Intent(this, WebViewActivity.class);
                call_Intent.putExtra("url", "https://api.portal.example/app.php?r=site/forgotPassword");
                call_Intent.putExtra("title", "Forgot Password");

                startActivity(call_Intent);
                break;
            case R.id.btn_sign_up:
                // Same fresh-task restart as sign-out, but without clearing any stored data.
                Intent ac = new Intent(MainApplication.getInstance(), MainMenuActivity.class);
                ac.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(ac);
                break;
        }
    }

    /**
     * Shows a terms dialog on the given context. Back is swallowed, so the dialog can only be
     * closed with its two buttons: agree just dismisses it, while decline dismisses it and
     * restarts MainMenuActivity in a fresh task. Any error while building it is printed rather
     * than thrown.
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
                    // Returning true consumes Back. Every other key returns false and is handled
                    // normally.
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        return true;
                    }
                    return false;
                }
            });

            dialog.findViewById(R.id.btn_clear).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissed before the restart so the dialog is not left attached to the
                    // screen being cleared.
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

            // Fonts are set before the texts below; this only changes the typeface, so the order
            // of the two steps does not change what is shown.
            DeviceInfo.setTypefaceBtn(dialog.findViewById(R.id.btn_topup_continue));
            DeviceInfo.setTypefaceBtn(dialog.findViewById(R.id.btn_clear));

            ((Button) dialog.findViewById(R.id.btn_topup_continue)).setText(Html.fromHtml(TextInfo.tnc_agree));
            ((Button) dialog.findViewById(R.id.btn_clear)).setText(Html.fromHtml(TextInfo.tnc_no_agree));

            Window window = dialog.getWindow();
            window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Wrap-content sizing with centre gravity places the dialog in the middle of the
            // screen at its content size.
            window.setGravity(Gravity.CENTER);
            dialog.show();
        }catch (Throwable err){
            err.printStackTrace();
        }
    }
}
