/*
 * Shows the user's WiFi account summary and the purchase steps, and starts the day pass flow.
 * onCreate reads status, name, balance and expiry from the extras and fills the summary, adding
 * the bundle name and mobile number from MMspot_Home.user. The get-pass button runs
 * check_wifi_connect, which asks the hotspot gateway for a reply. Either a reply, or the user
 * choosing Continue after an error, opens WifiDayPassActivity with the balance and expiry under
 * request code 1001. An OK result from that screen finishes this one with OK.
 */
package com.example.itp.mmspot.Activity.m2care.wifi;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.example.itp.mmspot.Activity.Main_Activity.MMspot_Home;
import com.example.itp.mmspot.Base.BaseActivity;
import com.example.itp.mmspot.Util.Utils;
import com.example.itp.mmspot.Util.text.TextInfo;

import java.util.HashMap;
import java.util.Map;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class WifiPurchaseActivity extends BaseActivity {

    /**
     * Mobile number of the signed-in user, shown without its first character, e.g. "0123" shows as
     * "123".
     */
    String Username;
    String language;
    String accesstoken;
    String balance;
    String expiry;
    /**
     * status and name come from the launching intent and are shown unchanged.
     */
    String status, name;
    /**
     * Built on first use with the application context, reused across taps and stopped in
     * onDestroy.
     */
    private RequestQueue queue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_purchase);
        setStatusBarTransparent(true);

        SharedPreferences preferences = getSharedPreferences("loginPrefs", Context.MODE_PRIVATE);
        // MMspot_Home.user must be non-null here. An empty mobile number would make the
        // substring(1) below throw StringIndexOutOfBoundsException.
        Username = MMspot_Home.user.getMobileno();
        language = preferences.getString("language", "");
        accesstoken = preferences.getString("accesstoken", "");

        findViewById(R.id.imageView_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        // Missing extras are ignored and leave these fields null; balance then shows as "RM null".
        try
        {
            Intent intent = getIntent();
            status = intent.getExtras().getString("status");
            name = intent.getExtras().getString("name");
            balance = intent.getExtras().getString("balance");
            expiry = intent.getExtras().getString("expiry");

        }catch (Exception e)
        {
        }

        ((TextView)findViewById(R.id.textView_batch)).setText(MMspot_Home.user.getBundle_name());
        ((TextView)findViewById(R.id.textView_msisdn)).setText(Username.substring(1));
        ((TextView)findViewById(R.id.textView_username)).setText(name);
        ((TextView)findViewById(R.id.textView_status)).setText(status);
        ((TextView)findViewById(R.id.textView_balance)).setText("RM " + balance);
        ((TextView)findViewById(R.id.textView_balance_expiry)).setText(TextInfo.M2CARE_EXPIRY.toLowerCase() + ": " + expiry);

        // Starts the flow by probing the gateway. The pass list is reached from a reply, or from
        // an error if the user chooses Continue.
        findViewById(R.id.button_get_wifi_pass).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                check_wifi_connect();
            }
        });
        findViewById(R.id.button_wifi_guide).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

    }

    @Override
    public void setupLayout() {

        ((TextView)findViewById(R.id.toolbar_title)).setText(TextInfo.M2CARE_MCALLS_WIFI);
        ((TextView)findViewById(R.id.textView_how_to_purchase)).setText(TextInfo.M2CARE_HOW_TO_PURCHASE);
        ((TextView)findViewById(R.id.textView_m2care_airtime)).setText(TextInfo.M2CARE_AITRIME);
        ((TextView)findViewById(R.id.textView_step1)).setText(TextInfo.M2CARE_STEP1);
        ((TextView)findViewById(R.id.textView_step2)).setText(TextInfo.M2CARE_STEP2);
        ((TextView)findViewById(R.id.textView_step3)).setText(TextInfo.M2CARE_STEP3);
        ((TextView)findViewById(R.id.textView_step1_detail)).setText(TextInfo.M2CARE_STEP1_DETAIL);
        ((TextView)findViewById(R.id.textView_step2_detail)).setText(TextInfo.M2CARE_STEP2_DETAIL);
        ((TextView)findViewById(R.id.textView_step3_detail)).setText(TextInfo.M2CARE_STEP3_DETAIL);
        ((Button)findViewById(R.id.button_get_wifi_pass)).setText(TextInfo.M2CARE_GET_WIFI_PASS);
    }

    @Override
    public void setupListener() {

    }
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * Probes the hotspot gateway before the pass list is shown; unlike the check in
     * WifiConfirmActivity, it stores no client details.
     */
    public void check_wifi_connect() {

        final Dialog dialog;

        // Each listener dismisses this dialog first, since only one of them runs per request.
        dialog = Utils.showImageDialog(WifiPurchaseActivity.this);

        final Map<String,String> headerParams = new HashMap<>();


        // The application context keeps the queue from holding on to this activity.
        if (queue == null) queue = Volley.newRequestQueue(getApplicationContext());
        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                "http://ezxcess.antlabs.com/www/pub/login/params.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dialog.dismiss();
                Log.d("jk",response);
                try {
                    if(response.equalsIgnoreCase(null))
                    {
                        Log.d("jk","null");
                    }
                    else
                    {
                        // A reply of any content reaches this branch and opens the pass list with
                        // only balance and expiry.
                        String[] split = response.split(" ");
                        final Intent intent = new Intent(getApplicationContext(), WifiDayPassActivity.class);
                        intent.putExtra("balance",balance);
                        intent.putExtra("expiry",expiry);
                        WifiPurchaseActivity.this.startActivityForResult(intent, 1001);
                    }
                } catch (Exception e) {
                    Log.d("jk",e.toString());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dialog.dismiss();
                // Throwable.toString() always includes the class name, so every VolleyError passes
                // this test and shows the prompt.
                if(!error.toString().equalsIgnoreCase(""))
                {
                    // Not cancelable. The negative button only closes the prompt, while Continue
                    // opens the pass list without any gateway details.
                    new android.support.v7.app.AlertDialog.Builder(WifiPurchaseActivity.this).setCancelable(false).setMessage(TextInfo.M2CARE_CONTINUE_WITHOUT_CONNECT)
                            .setNegativeButton(TextInfo.DIALOG_NO, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .setPositiveButton("Continue", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();

                                    final Intent intent = new Intent(getApplicationContext(), WifiDayPassActivity.class);
                                    intent.putExtra("balance",balance);
                                    intent.putExtra("expiry",expiry);
                                    WifiPurchaseActivity.this.startActivityForResult(intent, 1001);
                                }
                            }).show();
                }
            }
        }) {
            @Override
            protected Map<String,String> getParams(){
                // The map is empty, so no parameters are attached.
                return headerParams;
            }
        };
        // Default Volley timeout with one retry; a backoff of 1.0 keeps the retry's timeout the
        // same.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                DefaultRetryPolicy.DEFAULT_TIMEOUT_MS,
                1,
                1.0f));
        queue.add(stringRequest);
    }

    @Override
    protected void onDestroy() {
        // Stops the queue as the screen is destroyed; the field is not cleared.
        if (queue != null) queue.stop();
        super.onDestroy();
    }

    /**
     * Opens M2careWifiGuideActivity with no extras and no result expected.
     */
    private void goToWifiUserGuideActivity() {
        startActivity(new Intent(this, M2careWifiGuideActivity.class));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // WifiDayPassActivity returns OK only after a voucher was created, and this screen then
        // finishes with OK for its own caller.
        if (requestCode == 1001) {
            if (resultCode == RESULT_OK) {
                Intent resultIntent = new Intent();
                setResult(RESULT_OK, resultIntent);
                finish();
            }
        }
    }
}
