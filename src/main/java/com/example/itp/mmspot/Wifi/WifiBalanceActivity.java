/*
 * Shows the signed-in user's WiFi pass: its access code, start and expiry, remaining days and
 * hours as two progress circles, and the devices connected to it, each of which can be logged out.
 * Each refresh is a two-step chain. check_wifi_connect_balance opens a loading dialog and GETs a
 * parameter page, then passes the reply's first space-separated token (or an empty string on a
 * network error) to wifi_balance. wifi_balance POSTs that token with the username and fills the
 * screen from the JSON reply. Logging out follows the same shape through check_wifi_connect_logout
 * and wifi_logout, then restarts the balance chain on success. The dialog field is set by the
 * first step and dismissed by the second, and one lazily created RequestQueue serves every
 * request.
 */
package com.example.itp.mmspot.Wifi;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import at.grabner.circleprogress.CircleProgressView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.example.itp.mmspot.Activity.Main_Activity.MMspot_Home;
import com.example.itp.mmspot.Base.BaseActivity;
import com.example.itp.mmspot.RecyclerItemClickListener;
import com.example.itp.mmspot.TextInfo;
import com.example.itp.mmspot.Utils;
import com.example.itp.mmspot.VolleyCustomRequest;
import com.example.itp.mmspot.Wifi.Model.WifiMacModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class WifiBalanceActivity extends BaseActivity {

    /**
     * status and name come from the launching intent's extras; Username, language and accesstoken
     * come from the loginPrefs preferences read in onCreate.
     */
    String status, name, accesstoken, Username, language;
    /**
     * Device rows for the MAC list; each balance reply clears and refills this same object, and
     * every adapter built from it shares it, so click positions index straight into it.
     */
    ArrayList<WifiMacModel> wifimacList = new ArrayList<>();
    /**
     * Loading dialog of the chain in flight; each check_wifi_connect_* call replaces it, so a
     * reply dismisses whichever dialog was opened last.
     */
    Dialog dialog;
    WifiMacAdpater wifiMacAdpater;
    /**
     * Created on first use by getRequestQueue and stopped in onDestroy.
     */
    RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_balance);
        setStatusBarTransparent(true);

        // Missing keys fall back to empty strings; the msisdn label below shows Username without
        // its first character, which needs Username to hold at least one.
        SharedPreferences prefs = getSharedPreferences("loginPrefs", MODE_PRIVATE);
        Username = prefs.getString("username", "");
        language = prefs.getString("language", "");
        accesstoken = prefs.getString("accesstoken", "");

        findViewById(R.id.imageView_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Without extras, getExtras() returns null and the exception is swallowed, leaving status
        // and name null.
        try {
            status = getIntent().getExtras().getString("status");
            name = getIntent().getExtras().getString("name");
        } catch (Exception e) {

        }

        // The error panel starts hidden; the balance reply shows it when the server message is
        // non-empty or parsing fails.
        findViewById(R.id.layout_error).setVisibility(View.GONE);

        // The request runs asynchronously and Volley delivers its reply on the main thread, so the
        // views set below are already in place when it arrives.
        check_wifi_connect_balance();

        ((TextView) findViewById(R.id.textView_batch)).setText(MMspot_Home.user.getBundle_name());
        ((TextView) findViewById(R.id.textView_msisdn)).setText(Username.substring(1));

        ((TextView) findViewById(R.id.textView_username)).setText(name);
        ((TextView) findViewById(R.id.textView_status)).setText(status);

        ((CircleProgressView) findViewById(R.id.circleView1)).setRimColor(Color.parseColor("#B8B8B8"));
        ((CircleProgressView) findViewById(R.id.circleView1)).setBarColor(Color.parseColor("#FBAA1D"),
                Color.parseColor("#EF3637"), Color.parseColor("#DB2C67"));

        ((CircleProgressView) findViewById(R.id.circleView2)).setRimColor(Color.parseColor("#B8B8B8"));
        ((CircleProgressView) findViewById(R.id.circleView2)).setBarColor(Color.parseColor("#FBAA1D"),
                Color.parseColor("#EF3637"), Color.parseColor("#DB2C67"));

        ((SwipeRefreshLayout) findViewById(R.id.swiperefresh)).setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        ((SwipeRefreshLayout) findViewById(R.id.swiperefresh)).setRefreshing(false);
                        // The pull spinner is cleared at once, so progress is shown only by the
                        // loading dialog this call opens.
                        check_wifi_connect_balance();
                    }
                }
        );
    }

    /**
     * Fills the static labels from TextInfo; the access-code label gets a trailing colon here and
     * is overwritten with the code itself once the balance reply arrives.
     */
    @Override
    public void setupLayout() {
        ((TextView) findViewById(R.id.toolbar_title)).setText(TextInfo.M2CARE_MCALLS_WIFI);

        ((TextView) findViewById(R.id.textView_code)).setText(TextInfo.M2CARE_YOUR_ACCESS_CODE + ":");
        ((TextView) findViewById(R.id.textView_balance)).setText(TextInfo.M2CARE_BALANCE);
        ((TextView) findViewById(R.id.textView_remaining)).setText(TextInfo.M2CARE_REMAINING);
        ((TextView) findViewById(R.id.textView_hour_title)).setText("24" + TextInfo.M2CARE_HOUR);
        ((TextView) findViewById(R.id.textView_devices_connected)).setText(TextInfo.M2CARE_DEVICES_CONNECTED);
        ((TextView) findViewById(R.id.textView_hour)).setText(TextInfo.M2CARE_HOUR);
        ((TextView) findViewById(R.id.textView_day)).setText(TextInfo.M2CARE_DAYS);
    }

    /**
     * Nothing to register; all listeners are attached in onCreate and in the reply handlers.
     */
    @Override
    public void setupListener() {

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with Calligraphy so its font handling applies to this activity's
        // views.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * Builds the queue once, from the application context rather than the activity, and every
     * request method reuses it.
     */
    private RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return requestQueue;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the queue halts dispatch of requests still pending when the screen closes; the
        // null check covers a queue that was never made.
        if (requestQueue != null) {
            requestQueue.stop();
        }
    }

    /**
     * Second step of the balance chain: POSTs the username and the mac token and renders the JSON
     * reply. Both listeners dismiss dialog, so check_wifi_connect_balance must have opened it
     * first.
     */
    public void wifi_balance(final String mac) {

        Map paramCreateCard = new HashMap();
        paramCreateCard.put("mmspot_id", Username);
        paramCreateCard.put("mac", mac);

        RequestQueue queueCreateCard = getRequestQueue();

        VolleyCustomRequest jsonObjReqCreatCard = new VolleyCustomRequest(Request.Method.POST, "http://203.0.113.10/api/wifiVoucherBalance", paramCreateCard,
                new com.android.volley.Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        // Dismissed before parsing, so the dialog closes even when the parsing
                        // below throws.
                        dialog.dismiss();
                        Log.d("jk", response.toString());

                        // A missing key, a non-numeric angle or a missing device array jumps to
                        // the catch, which shows the try-again text; views already updated before
                        // the failure keep their new values.
                        try {

                            String code = response.getString("code");
                            String valid_from = response.getString("valid_from");
                            String valid_until = response.getString("valid_until");
                            String validity = response.getString("validity");
                            String login = response.getString("login");
                            String balance_day = response.getString("balance_day");
                            String balance_hour = response.getString("balance_hour");
                            String angle_day = response.getString("angle_day");
                            String angle_hour = response.getString("angle_hour");
                            String message = response.getString("message");

                            ((TextView) findViewById(R.id.textView_code)).setText(TextInfo.M2CARE_YOUR_ACCESS_CODE + ": " + code);
                            ((TextView) findViewById(R.id.textView_start)).setText("Start: " + valid_from);
                            ((TextView) findViewById(R.id.textView_expiry)).setText("Expiry: " + valid_until);
                            ((TextView) findViewById(R.id.textView_wifipass)).setText("Mcalls WiFi " + validity + " Day Pass");

                            // A login value of "0" sets both circles to 360. Otherwise angle_hour
                            // drives circleView1 and angle_day drives circleView2; for example,
                            // "90.5" becomes 90.5f. A non-numeric angle makes parseFloat throw,
                            // which lands in the catch.
                            if (login.equalsIgnoreCase("0")) {
                                ((CircleProgressView) findViewById(R.id.circleView1)).setValueAnimated(360f);
                                ((CircleProgressView) findViewById(R.id.circleView2)).setValueAnimated(360f);
                            } else {
                                Float float_angle_day = Float.parseFloat(angle_day);
                                ((CircleProgressView) findViewById(R.id.circleView2)).setValueAnimated(float_angle_day);

                                Float float_angle_hour = Float.parseFloat(angle_hour);
                                ((CircleProgressView) findViewById(R.id.circleView1)).setValueAnimated(float_angle_hour);
                            }

                            // An empty message hides the panel, so an error left from an earlier
                            // refresh is cleared; any other text is shown as it is.
                            if (message.equalsIgnoreCase("")) {
                                findViewById(R.id.layout_error).setVisibility(View.GONE);
                            } else {
                                findViewById(R.id.layout_error).setVisibility(View.VISIBLE);
                                ((TextView) findViewById(R.id.textView_error)).setText(message);
                            }

                            ((TextView) findViewById(R.id.textView_day_left)).setText(balance_day);
                            ((TextView) findViewById(R.id.textView_hour_left)).setText(balance_hour);

                            // Rows are cleared and the current adapter notified first, so an empty
                            // device array leaves an empty list on screen instead of the previous
                            // devices.
                            wifimacList.clear();
                            if (wifiMacAdpater != null) {
                                wifiMacAdpater.notifyDataSetChanged();
                            }

                            // getJSONArray throws if "device" is absent, which lands in the catch.
                            JSONArray deviceArray = response.getJSONArray("device");
                            if (deviceArray.length() > 0) {
                                for (int i = 0; i < deviceArray.length(); i++) {
                                    JSONObject visitObj = deviceArray.getJSONObject(i);
                                    WifiMacModel wifiMacModel = new WifiMacModel();
                                    wifiMacModel.mac_address = visitObj.getString("mac_address");
                                    wifimacList.add(wifiMacModel);
                                }
                                // A new adapter is built over the same list object on each
                                // refresh; its button callback looks up the MAC by position and
                                // starts the logout chain for that device.
                                wifiMacAdpater = new WifiMacAdpater(WifiBalanceActivity.this, wifimacList, new WifiMacAdpater.MyAdapterListener() {
                                    @Override
                                    public void onButtonClick(View view, int position) {
                                        Log.d("jk", wifimacList.get(position).mac_address);
                                        check_wifi_connect_logout(wifimacList.get(position).mac_address);
                                    }
                                });
                                ((RecyclerView) findViewById(R.id.recyclerView_mac)).setLayoutManager(new LinearLayoutManager(WifiBalanceActivity.this));
                                ((RecyclerView) findViewById(R.id.recyclerView_mac)).setAdapter(wifiMacAdpater);

                                ((RecyclerView) findViewById(R.id.recyclerView_mac)).addOnItemTouchListener(
                                        new RecyclerItemClickListener(WifiBalanceActivity.this, new RecyclerItemClickListener.OnItemClickListener() {
                                            // Row taps are ignored; a device is logged out only
                                            // through the adapter's button callback.
                                            @Override
                                            public void onItemClick(View view, int position) {

                                            }
                                        })
                                );
                            }

                        } catch (Exception E) {
                            Log.d("jk", E.toString());
                            findViewById(R.id.layout_error).setVisibility(View.VISIBLE);
                            ((TextView) findViewById(R.id.textView_error)).setText(TextInfo.TRY_AGAIN);
                        }
                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network failure only closes the dialog, so the values from the previous
                // refresh stay on screen.
                dialog.dismiss();
            }
        });
        // Adding request to request queue
        jsonObjReqCreatCard.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0f));
        // All four requests in this class use the same retry policy: a 0 ms initial timeout, one
        // retry and a backoff multiplier of 1.
        queueCreateCard.add(jsonObjReqCreatCard);
    }

    /**
     * First step of logging out a device: opens the loading dialog and fetches the parameter page,
     * then passes its first token and the device MAC to wifi_logout. A network error still
     * continues with an empty token, so the logout POST is attempted either way.
     */
    public void check_wifi_connect_logout(final String client_mac) {
        dialog = Utils.showImageDialog(WifiBalanceActivity.this);
        Map paramReconnect = new HashMap();
        RequestQueue queueReconnect = getRequestQueue();
        StringRequest jsonReconnectReq = new StringRequest(Request.Method.GET, "http://ezxcess.antlabs.com/www/pub/login/params.php",
                new com.android.volley.Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        try {
                            if (response.equalsIgnoreCase(null)) {
                                wifi_logout("", client_mac);
                            } else {
                                // Only the text before the first space is used: a reply "abc def"
                                // gives "abc", and a reply with no space is used whole.
                                String[] params = response.split(" ");
                                String params0 = params[0];
                                wifi_logout(params0, client_mac);
                            }
                        } catch (Exception E) {
                            // When this throws, wifi_logout is not reached, and nothing here
                            // dismisses the dialog opened above.
                            Log.d("jk", E.toString());
                        }
                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed lookup still tries the logout, with an empty token.
                wifi_logout("", client_mac);
            }
        }) {
            // The map is never filled, so this request supplies no parameters.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> param = paramReconnect;
                return param;
            }
        };
        jsonReconnectReq.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0f));
        queueReconnect.add(jsonReconnectReq);
    }

    /**
     * First step of every balance refresh, called from onCreate, from pull-to-refresh and after a
     * logout; opens the loading dialog that wifi_balance later dismisses.
     */
    public void check_wifi_connect_balance() {
        dialog = Utils.showImageDialog(WifiBalanceActivity.this);
        Map paramReconnect = new HashMap();
        RequestQueue queueReconnect = getRequestQueue();
        StringRequest jsonReconnectReq = new StringRequest(Request.Method.GET, "http://ezxcess.antlabs.com/www/pub/login/params.php",
                new com.android.volley.Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        try {
                            if (response.equalsIgnoreCase(null)) {
                                wifi_balance("");
                            } else {
                                // Same first-token rule as in check_wifi_connect_logout.
                                String[] params = response.split(" ");
                                String params0 = params[0];
                                wifi_balance(params0);
                            }
                        } catch (Exception E) {
                            Log.d("jk", E.toString());
                        }
                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed lookup still asks for the balance, with an empty mac.
                wifi_balance("");
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> param = paramReconnect;
                return param;
            }
        };
        jsonReconnectReq.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0f));
        queueReconnect.add(jsonReconnectReq);
    }

    /**
     * POSTs the device MAC and the token to the logout endpoint. A success of 1 reports the device
     * as disconnected and reloads the balance once the user confirms; any other value reports it
     * as not found and leaves the screen unchanged.
     */
    public void wifi_logout(final String mac, final String client_mac) {
        Map paramCreateCard = new HashMap();
        paramCreateCard.put("client_mac", client_mac);
        paramCreateCard.put("mac", mac);

        RequestQueue queueCreateCard = getRequestQueue();

        VolleyCustomRequest jsonObjReqCreatCard = new VolleyCustomRequest(Request.Method.POST, "http://203.0.113.10/api/wifiDeviceLogout", paramCreateCard,
                new com.android.volley.Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        // Closes the loading dialog from check_wifi_connect_logout before the
                        // reply is parsed.
                        dialog.dismiss();
                        Log.d("jk", response.toString());

                        try {
                            // getInt throws when success is missing or non-numeric, which sends
                            // control to the catch.
                            int success = response.getInt("success");
                            if (success == 1) {
                                new AlertDialog.Builder(WifiBalanceActivity.this)
                                        .setCancelable(false)
                                        .setMessage(TextInfo.M2CARE_DEVICE_DISCONNECTED)
                                        .setPositiveButton(TextInfo.DIALOG_OKAY, new DialogInterface.OnClickListener() {

                                            // The dialog parameter shadows the activity's dialog
                                            // field, so this dismisses the alert, not the loading
                                            // dialog.
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                                // Reloads so the device list no longer shows the
                                                // disconnected device.
                                                check_wifi_connect_balance();
                                            }
                                        })
                                        .show();
                            } else {
                                new AlertDialog.Builder(WifiBalanceActivity.this)
                                        .setCancelable(false)
                                        .setMessage(TextInfo.M2CARE_DEVICE_NOT_FOUND)
                                        .setPositiveButton(TextInfo.DIALOG_OKAY, new DialogInterface.OnClickListener() {

                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        })
                                        .show();
                            }

                        } catch (Exception E) {
                            Log.d("jk", E.toString());
                            // An unreadable reply falls back to a fresh balance load, which also
                            // reshows the current device list.
                            check_wifi_connect_balance();
                        }
                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network failure only closes the loading dialog; no alert is shown and nothing
                // is reloaded.
                dialog.dismiss();
            }
        });
        // Adding request to request queue
        jsonObjReqCreatCard.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0f));
        queueCreateCard.add(jsonObjReqCreatCard);
    }
}
