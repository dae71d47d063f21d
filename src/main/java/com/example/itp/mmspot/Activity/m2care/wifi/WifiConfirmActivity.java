/*
 * Confirms and pays for one WiFi pass chosen on the previous screen. onCreate reads the plan
 * extras and shows the plan name, the RM charge and a note that gives the validity in hours. The
 * purchase button calls user_login, which posts the device id, the stored access token and the
 * typed password for validation; a success value of 1 then chains to create_voucher, which posts
 * the plan and hotspot client details. check_wifi_connect can fill client_mac, client_ip,
 * location_index and ppli from the hotspot gateway before it calls user_login. A created voucher
 * opens WifiSuccessActivity under request code 1001, and an OK result from it finishes this screen
 * with OK too.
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
import android.widget.EditText;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.example.itp.mmspot.API.volley.VolleyCustomRequest;
import com.example.itp.mmspot.Activity.Main_Activity.MMspot_Home;
import com.example.itp.mmspot.Base.BaseActivity;
import com.example.itp.mmspot.Util.Utils;
import com.example.itp.mmspot.Util.text.TextInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class WifiConfirmActivity extends BaseActivity {

    /**
     * Mobile number of the signed-in user, sent as mmspot_id when the voucher is created and shown
     * in the failure dialogs.
     */
    String Username;
    String language;
    /**
     * Read from loginPrefs and sent with the password in user_login; an absent key yields an empty
     * string, which is sent as is.
     */
    String accesstoken;
    /**
     * Filled from the launching intent's extras. validity is a day count kept as text and must
     * parse as an integer, because it is multiplied by 24 for display.
     */
    String validity, plan_name, charge, plan_code;
    /**
     * Hotspot client details parsed from the gateway reply in check_wifi_connect. They start as
     * empty strings, so create_voucher sends empty values when no gateway reply was parsed.
     */
    String client_mac = "", client_ip = "", location_index = "", ppli = "";

    /**
     * Progress dialog shared by check_wifi_connect and user_login; each call replaces it, and that
     * request's response or error handler dismisses it.
     */
    Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_confirm);
        setStatusBarTransparent(true);

        SharedPreferences preferences = getSharedPreferences("loginPrefs", Context.MODE_PRIVATE);
        // MMspot_Home.user must be non-null here, or onCreate throws before the layout is filled.
        Username = MMspot_Home.user.getMobileno();
        language = preferences.getString("language", "");
        accesstoken = preferences.getString("accesstoken", "");

        findViewById(R.id.imageView_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Purchase goes straight to validation, so the client_* fields stay empty unless
        // check_wifi_connect has already filled them.
        findViewById(R.id.button_purchase).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                user_login();
            }
        });


        // Any failure while reading extras, such as a launch with no extras, is ignored and leaves
        // the plan fields null.
        try
        {
            Intent intent = getIntent();
            plan_code = intent.getExtras().getString("plan_code");
            // validity is later shown as hours: a value of "1" becomes 1 * 24 = 24. A null or
            // non-numeric value makes Integer.parseInt throw in onCreate.
            validity = intent.getExtras().getString("validity");
            plan_name = intent.getExtras().getString("plan_name");
            charge = intent.getExtras().getString("charge");
        }catch (Exception e)
        {
        }

        ((TextView)findViewById(R.id.toolbar_title)).setText(plan_name);
        ((TextView)findViewById(R.id.textView_plan)).setText(plan_name);
        ((TextView)findViewById(R.id.textView_charge)).setText("RM " + charge);
        ((TextView)findViewById(R.id.textView_note)).setText(TextInfo.M2CARE_TAKE_NOTE + "\n"
                + "* " + TextInfo.M2CARE_PACKAGE_VALID + Integer.parseInt(validity) * 24 + TextInfo.M2CARE_HOUR + "\n" + "* " + TextInfo.M2CARE_3_DEVICES_ONLY
                + "\n" + "* " + TextInfo.M2CARE_ACTIVATE_PURCHASE);
    }

    @Override
    public void setupLayout() {
        ((TextView)findViewById(R.id.textView_password)).setText(TextInfo.MMSPOT_PASSWORD);
        ((EditText)findViewById(R.id.editText_password)).setHint(TextInfo.MMSPOT_PASSWORD);
        ((Button)findViewById(R.id.button_purchase)).setText(TextInfo.M2CARE_PURCHASE);
        ((TextView)findViewById(R.id.textView_connecting)).setText(TextInfo.M2CARE_CONNECTING_WIFI);
    }
    @Override
    public void setupListener() {

    }
    /**
     * Wraps the base context with Calligraphy so that the layout's custom fonts are applied.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    // Asks the hotspot gateway for the client's MAC, IP, location index and ppli (space separated)
    public void check_wifi_connect() {


        // Stored in the shared field; both listeners below dismiss it before they act, and only
        // one of them runs per request.
        dialog = Utils.show360ImageDialog(WifiConfirmActivity.this);
        // Left empty, so getParams supplies no parameters.
        final Map<String,String> headerParams = new HashMap<>();

        // A new request queue is built on every call.
        RequestQueue queue = Volley.newRequestQueue(this);
        // Plain GET to the hotspot gateway, whose reply is read as four values separated by
        // spaces.
        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                "http://ezxcess.antlabs.com/www/pub/login/params.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dialog.dismiss();
                try {
                    if(response.equalsIgnoreCase(null))
                    {
                        new android.support.v7.app.AlertDialog.Builder(WifiConfirmActivity.this).setCancelable(false).setMessage("Continue without connect to Skylink WiFi?")
                                .setNegativeButton(TextInfo.DIALOG_OKAY, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                })
                                .setPositiveButton("Continue", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }).show();
                    }
                    else
                    {
                        // A reply "A B C D" splits into client_mac "A", client_ip "B",
                        // location_index "C" and ppli "D". A reply with fewer than four tokens
                        // throws ArrayIndexOutOfBoundsException, which the catch below only logs,
                        // so user_login is not reached.
                        String[] split = response.split(" ");
                        client_mac = split[0];
                        client_ip = split[1];
                        location_index = split[2];
                        ppli = split[3];
                        // Validation starts only after all four fields are set, so create_voucher
                        // later sends the gateway values.
                        user_login();
                    }
                } catch (Exception e) {
                    Log.d("jk",e.toString());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dialog.dismiss();
                // Throwable.toString() always includes the class name, so this test holds for
                // every VolleyError and the prompt is always shown.
                if(!error.toString().equalsIgnoreCase(""))
                {
                    // Not cancelable, so the user must pick a button. The negative button only
                    // closes the prompt, while Continue validates the purchase with the client_*
                    // fields as they were, which is empty unless set earlier.
                    new android.support.v7.app.AlertDialog.Builder(WifiConfirmActivity.this).setCancelable(false).setMessage("Continue without connect to Skylink WiFi?")
                            .setNegativeButton(TextInfo.DIALOG_OKAY, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .setPositiveButton("Continue", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    user_login();
                                }
                            }).show();
                }
            }
        }) {
        @Override
        protected Map<String,String> getParams(){
            // Returns the empty map, so no parameters are attached either way.
            return headerParams;
        }
    };
        // Default Volley timeout with one retry; a backoff multiplier of 1.0 keeps the retry's
        // timeout equal to the first attempt's.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                DefaultRetryPolicy.DEFAULT_TIMEOUT_MS,
                1,
                1.0f));
        queue.add(stringRequest);
    }

    /**
     * Validates the purchase by POSTing the device id, the access token and the text of
     * editText_password. An empty password is sent as is, with no local check.
     */
    public void user_login()
    {
        dialog = Utils.show360ImageDialog(WifiConfirmActivity.this);
        Map<String, String> params = new HashMap<>();
        params.put("deviceid",getDeviceId(this));
        params.put("accesstoken",accesstoken);
        params.put("pword",((EditText)findViewById(R.id.editText_password)).getText().toString());

        RequestQueue requestQueue = Volley.newRequestQueue(this);
        VolleyCustomRequest myReq = new VolleyCustomRequest(Request.Method.POST,
                "https://www.skylink.example/mobile/281/validate",
                params,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        dialog.dismiss();
                        Log.d("jk",response.toString());

                        try {
                            // Both keys must be present. A missing success or message throws
                            // JSONException, which the empty catch swallows, so nothing more is
                            // shown once the dialog has closed.
                            int s = response.getInt("success");
                            String m = response.getString("message");

                            // Only success == 1 continues to voucher creation; any other value
                            // shows the failure dialog with the server's message.
                            if (s == 1)
                            {
                                create_voucher();

                            } else {

                                // validity is turned into hours for the dialog, e.g. "3" gives 72.
                                Utils.showSubscribeFailDialog(WifiConfirmActivity.this, TextInfo.M2CARE_PUR_ERROR, plan_name, "", Integer.parseInt(validity)*24 + TextInfo.M2CARE_HOURS, charge, Username, "4", "", m, new Utils.DialogListItemsResponse() {
                                    @Override
                                    public void getPosition(int pos, String cardName) {
                                    }
                                });
                            }
                        } catch (Exception e) {

                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // A network or server error only closes the progress dialog, and the user stays on
                // this screen with no message.
                dialog.dismiss();
            }
        }) {
        };
        requestQueue.add(myReq);
    }
    /**
     * Runs only after validation succeeds. The local dialog shadows the shared field, so this
     * request's handlers dismiss only their own dialog.
     */
    public void create_voucher() {

        final Dialog dialog;
        dialog = Utils.show360ImageDialog(WifiConfirmActivity.this);
        final Map<String,String> headerParams = new HashMap<>();
        // Passed to VolleyCustomRequest as its parameter map, together with the client_* values
        // from the gateway or empty strings.
        headerParams.put("plan_code",plan_code);
        headerParams.put("mmspot_id",Username);
        headerParams.put("validity",validity);
        headerParams.put("client_mac",client_mac);
        headerParams.put("client_ip",client_ip);
        headerParams.put("location_index",location_index);
        headerParams.put("ppli",ppli);

        RequestQueue queue = Volley.newRequestQueue(this);
        VolleyCustomRequest loginReq = new VolleyCustomRequest(Request.Method.POST,
                "http://203.0.113.10/api/wifiCreateVoucher", headerParams,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        dialog.dismiss();
                        Log.d("jk",response.toString());
                        try {

                            int success = response.getInt("success");
                            // success == 1 opens WifiSuccessActivity with the same plan extras;
                            // request code 1001 is matched in onActivityResult.
                            if(success == 1)
                            {
                                final Intent intent = new Intent(getApplicationContext(), WifiSuccessActivity.class);
                                intent.putExtra("plan_code",plan_code);
                                intent.putExtra("validity",validity);
                                intent.putExtra("plan_name",plan_name);
                                intent.putExtra("charge",charge);
                                WifiConfirmActivity.this.startActivityForResult(intent, 1001);

                            }
                            else
                            {
                                // message is read only on failure; if it is missing, the catch
                                // swallows the error and no dialog appears.
                                String message = response.getString("message");

                                Utils.showSubscribeFailDialog(WifiConfirmActivity.this, TextInfo.M2CARE_PUR_ERROR, plan_name, "", Integer.parseInt(validity)*24 + TextInfo.M2CARE_HOURS, charge, Username, "4", "", message, new Utils.DialogListItemsResponse() {
                                    @Override
                                    public void getPosition(int pos, String cardName) {
                                    }
                                });

                            }


                        } catch (Exception e) {


                        }
                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {

                        dialog.dismiss();
                        // Only an AuthFailureError, which Volley raises for a 401 or 403 reply,
                        // shows the session-expired dialog; other errors just close the progress
                        // dialog.
                        if (error instanceof AuthFailureError) {
                            Utils.customdialog_session_expired(WifiConfirmActivity.this);
                        }
                    }
                }) {
        };


        // Timeout 0 with one retry; a backoff of 1.0 leaves the timeout unchanged on the retry.
        loginReq.setRetryPolicy(new DefaultRetryPolicy(
                0,
                1,
                1.0f));
        queue.add(loginReq);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result from WifiSuccessActivity finishes this screen with OK, which lets
        // WifiDayPassActivity close in turn. A cancel or any other code keeps the user here.
        if (requestCode == 1001) {
            if (resultCode == RESULT_OK) {
                Intent resultIntent = new Intent();
                setResult(RESULT_OK, resultIntent);
                finish();
            }
        }
    }
}
