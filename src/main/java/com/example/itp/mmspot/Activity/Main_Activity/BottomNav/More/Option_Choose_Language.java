/*
 * Offers English and Simplified Chinese, applying the choice locally before saving it remotely.
 * onClick maps each label to a language constant and calls choose. choose switches the static
 * TextInfo texts, updates the shared MMspot_Home.user profile and the loginPrefs preferences,
 * redraws this screen's texts, then calls saveLanguage. saveLanguage posts the code with the
 * device id and access token through a queue made on first use and stopped in onDestroy.
 */
package com.example.itp.mmspot.Activity.Main_Activity.BottomNav.More;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.example.itp.mmspot.API.volley.VolleyCustomRequest;
import com.example.itp.mmspot.Activity.Main_Activity.MMspot_Home;
import com.example.itp.mmspot.Base.BaseActivity;
import com.example.itp.mmspot.Util.Constants;
import com.example.itp.mmspot.Util.Utils;
import com.example.itp.mmspot.Util.text.TextInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Language choice from More. The texts switch at once (TextInfo), the choice is kept in the
 * "language" preference that SplashActivity reads and in the profile, and it is saved on the server
 * (update, custom "language") so that the next log-in brings it back.
 */
public class Option_Choose_Language extends BaseActivity implements View.OnClickListener {

    ImageView imageView_back;
    TextView toolbar_title, textView_english, textView_chinese;
    /**
     * Created on the first save. onDestroy stops it and sets it back to null.
     */
    private RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.option_choose_language);
        setStatusBarTransparent(true);
        // Fills the texts once the views exist. choose calls it again after switching TextInfo.
        setlanguage();
    }

    @Override
    protected void onDestroy() {
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue = null;
        }
        super.onDestroy();
    }

    @Override
    public void setupLayout() {
        imageView_back = (ImageView) findViewById(R.id.imageView_back);
        toolbar_title = (TextView) findViewById(R.id.toolbar_title);
        textView_english = (TextView) findViewById(R.id.textView_english);
        textView_chinese = (TextView) findViewById(R.id.textView_chinese);
    }

    @Override
    public void setupListener() {
        imageView_back.setOnClickListener(this);
        textView_english.setOnClickListener(this);
        textView_chinese.setOnClickListener(this);
    }

    private void setlanguage() {
        toolbar_title.setText(TextInfo.LANGUAGE);
        // The labels are fixed strings in their own script, not TextInfo entries, so each stays
        // readable whichever language is active.
        textView_english.setText("English");
        textView_chinese.setText("中文 (简体)");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageView_back:
                finish();
                break;
            case R.id.textView_english:
                choose(Constants.LANGUAGE_ENGLISH);
                break;
            case R.id.textView_chinese:
                choose(Constants.LANGUAGE_CHINESE);
                break;
        }
    }

    private void choose(String language) {
        // Any value other than LANGUAGE_CHINESE selects the English texts.
        if (language.equals(Constants.LANGUAGE_CHINESE)) {
            TextInfo.setCN();
        } else {
            TextInfo.setEN();
        }
        MMspot_Home.user.setLanguage(language);
        // The preference holds the code from getLanguage, not the constant passed in, which is the
        // same value sent to the server. apply writes it in the background.
        getSharedPreferences("loginPrefs", Context.MODE_PRIVATE).edit()
                .putString(Constants.PASS_LANGUAGE, getLanguage(language)).apply();
        // Redraws the toolbar title in the newly selected language.
        setlanguage();
        // If this save fails, the app and preferences already use the new language; only the
        // server record is unchanged.
        saveLanguage(getLanguage(language));
    }

    /**
     * A success of 1 closes the screen; any other answer shows the server's message.
     */
    private void saveLanguage(String code) {
        Map<String, String> params = new HashMap<>();
        params.put(Constants.API_DEVICEID, getDeviceId(this));
        params.put(Constants.API_ACCESSTOKEN, MMspot_Home.login_user.getAccesstoken());
        params.put(Constants.API_CUSTOM, Constants.LANGUAGE);
        params.put(Constants.API_LANGUAGE, code);

        VolleyCustomRequest request = new VolleyCustomRequest(Request.Method.POST, "https://www.gateway.example/mobile/281/update", params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            if (response.getInt(Constants.API_SUCCESS) == 1) {
                                finish();
                            } else {
                                Utils.custom_Warning_dialog(Option_Choose_Language.this, response.getString(Constants.API_MESSAGE));
                            }
                        } catch (Exception e) {
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Volley reports 401 and 403 statuses as AuthFailureError, which this screen shows
                // as an expired session. Any other error gets a retry message, and the screen
                // stays open.
                if (error instanceof AuthFailureError) {
                    Utils.customdialog_session_expired(Option_Choose_Language.this);
                } else {
                    Utils.custom_Warning_dialog(Option_Choose_Language.this, "Unable to save the language. Please try again.");
                }
            }
        });
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        requestQueue.add(request);
    }
}
