/*
 * Shows the signed-in user's Wi-Fi voucher balance: an access code, validity dates, two circular
 * gauges for hours and days, and a list of connected device MAC addresses, each with a logout
 * button. Each server action runs as two chained requests. A GET to a params page comes first, and
 * the first space-separated token of its body becomes a MAC value. That value is then sent in a
 * POST to either the balance endpoint or the device logout endpoint. The `dialog` field holds the
 * most recent loading dialog, which the POST callbacks dismiss. The single lazily built request
 * queue is shared by every request and stopped in onDestroy.
 */
package com.example.itp.mmspot.Activity.m2care.wifi;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.example.itp.mmspot.API.volley.VolleyCustomRequest;
import com.example.itp.mmspot.Activity.Main_Activity.MMspot_Home;
import com.example.itp.mmspot.Adapter.m2care.WifiMacAdpater;
import com.example.itp.mmspot.Base.BaseActivity;
import com.example.itp.mmspot.Model.m2care.mWifi.WifiMacModel;
import com.example.itp.mmspot.Util.RecyclerItemClickListener;
import com.example.itp.mmspot.Util.Utils;
import com.example.itp.mmspot.Util.text.TextInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class WifiBalanceActivity extends BaseActivity {
    /**
     * Username is taken from MMspot_Home.user's mobile number rather than from preferences, and is
     * sent as mmspot_id in the balance request.
     */
    String Username, language;
    String accesstoken;
    /**
     * The list is reused across refreshes, being cleared and refilled on each balance response;
     * the adapter's button callback reads it by position at click time, so it always sees the
     * latest contents.
     */
    ArrayList<WifiMacModel> wifimacList = new ArrayList<>();
    WifiMacAdpater wifiMacAdpater;
    RequestQueue requestQueue;
    String name,status;
    /**
     * Loading dialog assigned by check_wifi_connect_balance and check_wifi_connect_logout; the
     * response and error callbacks of wifi_balance and wifi_logout dismiss whichever dialog is
     * stored here at that moment.
     */
    Dialog dialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_balance);

        setStatusBarTransparent(true);
        // Language and access token come from the private "loginPrefs" file and fall back to an
        // empty string when absent.
        SharedPreferences loginPrefs = getSharedPreferences("loginPrefs", MODE_PRIVATE);
        Username = MMspot_Home.user.getMobileno();
        language = loginPrefs.getString("language", "");
        accesstoken = loginPrefs.getString("accesstoken", "");

        findViewById(R.id.imageView_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // getExtras() returns null when the activity is started without extras; the resulting
        // exception is swallowed, leaving name and status null.
        try{
            status=getIntent().getExtras().getString("status");
            name=getIntent().getExtras().getString("name");
        }catch (Exception e){

        }

        // The error panel stays hidden until a balance response carries a non-empty message or
        // fails to parse.
        findViewById(R.id.layout_error).setVisibility(View.GONE);

        // The request chain is asynchronous, so the header views below are filled before any
        // balance data arrives.
        check_wifi_connect_balance();

        ((TextView)findViewById(R.id.textView_batch)).setText(MMspot_Home.user.getBundle_name());
        ((TextView)findViewById(R.id.textView_msisdn)).setText(Username.substring(1));
        ((TextView)findViewById(R.id.textView_username)).setText(name);
        ((TextView)findViewById(R.id.textView_status)).setText(status);

        ((CircleProgressView)findViewById(R.id.circleView1)).setRimColor(Color.parseColor("#B8B8B8"));
        ((CircleProgressView)findViewById(R.id.circleView1)).setBarColor(Color.parseColor("#FBAA1D"),Color.parseColor("#EF3637"),Color.parseColor("#DB2C67"));

        ((CircleProgressView)findViewById(R.id.circleView2)).setRimColor(Color.parseColor("#B8B8B8"));
        ((CircleProgressView)findViewById(R.id.circleView2)).setBarColor(Color.parseColor("#FBAA1D"),Color.parseColor("#EF3637"),Color.parseColor("#DB2C67"));

        // Lookup your SwipeRefreshLayout as usual
        SwipeRefreshLayout swipeContainer = (SwipeRefreshLayout) findViewById(R.id.swiperefresh);
        // Setup refresh listener which triggers new data loading
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            // The swipe spinner is cleared at once because the loading dialog shown by
            // check_wifi_connect_balance indicates progress instead.
            @Override
            public void onRefresh() {
                ((SwipeRefreshLayout) findViewById(R.id.swiperefresh)).setRefreshing(false);
                check_wifi_connect_balance();
            }
        });
        findViewById(R.id.button_wifi_guide).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * Sets static labels from TextInfo; textView_code later gets the access code appended by the
     * balance response.
     */
    @Override
    public void setupLayout() {
        ((TextView)findViewById(R.id.toolbar_title)).setText(TextInfo.M2CARE_MCALLS_WIFI);
        ((TextView)findViewById(R.id.textView_code)).setText(TextInfo.M2CARE_YOUR_ACCESS_CODE+":");
        ((TextView)findViewById(R.id.textView_balance)).setText(TextInfo.M2CARE_BALANCE);
        ((TextView)findViewById(R.id.textView_remaining)).setText(TextInfo.M2CARE_REMAINING);
        ((TextView)findViewById(R.id.textView_hour_title)).setText("24"+TextInfo.M2CARE_HOUR);
        ((TextView)findViewById(R.id.textView_devices_connected)).setText(TextInfo.M2CARE_DEVICES_CONNECTED);
        ((TextView)findViewById(R.id.textView_hour)).setText(TextInfo.M2CARE_HOUR);
        ((TextView)findViewById(R.id.textView_day)).setText(TextInfo.M2CARE_DAYS);
    }

    @Override
    public void setupListener() {

    }

    /**
     * Wraps the base context so that Calligraphy can apply its custom fonts to inflated views.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * Posts the user's mobile number and the MAC from the params page, then fills every balance
     * view from the JSON reply; mac_address is "" when the params GET failed.
     */
    public void wifi_balance(String mac_address){
        Map<String, String> params = new HashMap<>();
        params.put("mmspot_id", Username);
        params.put("mac", mac_address);

        final RequestQueue queue = getRequestQueue();
        VolleyCustomRequest jsObjRequest = new VolleyCustomRequest(Request.Method.POST,
                "http://203.0.113.10/api/wifiVoucherBalance", params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // Dismisses the loading dialog from check_wifi_connect_balance before
                        // anything is parsed, so a parse failure still clears it.
                        dialog.dismiss();
                        Log.d("jk",response.toString());
                        try {
                            // All fields are read before any view is touched, so a missing key
                            // throws JSONException into the catch below and the earlier values on
                            // screen are left unchanged.
                            String code=response.getString("code");
                            String valid_from=response.getString("valid_from");
                            String valid_until=response.getString("valid_until");
                            String validity=response.getString("validity");
                            String login=response.getString("login");
                            String balance_day=response.getString("balance_day");
                            String balance_hour=response.getString("balance_hour");
                            String angle_day=response.getString("angle_day");
                            String angle_hour=response.getString("angle_hour");
                            String message=response.getString("message");

                            ((TextView)findViewById(R.id.textView_code)).setText(TextInfo.M2CARE_YOUR_ACCESS_CODE+": "+code);
                            ((TextView)findViewById(R.id.textView_start)).setText("Start: "+valid_from);
                            ((TextView)findViewById(R.id.textView_expiry)).setText("Expiry: "+valid_until);
                            ((TextView)findViewById(R.id.textView_wifipass)).setText("Mcalls WiFi "+validity+" Day Pass");

                            // When login is "0", both gauges are set to 360 whatever the angle
                            // fields say; otherwise circleView2 shows angle_day and circleView1
                            // shows angle_hour.
                            if (login.equalsIgnoreCase("0")){
                                ((CircleProgressView)findViewById(R.id.circleView1)).setValueAnimated(360f);
                                ((CircleProgressView)findViewById(R.id.circleView2)).setValueAnimated(360f);
                            }else{

                                // A non-numeric angle throws NumberFormatException into the catch.
                                // By then the code and dates have already been updated, but the
                                // gauges and day/hour counts have not.
                                Float angle_d=Float.parseFloat(angle_day);
                                ((CircleProgressView)findViewById(R.id.circleView2)).setValueAnimated(angle_d);

                                Float angle_h=Float.parseFloat(angle_hour);
                                ((CircleProgressView)findViewById(R.id.circleView1)).setValueAnimated(angle_h);
                            }

                            // An empty message hides the error panel; any other text is shown in
                            // it.
                            if (message.equalsIgnoreCase("")){
                                findViewById(R.id.layout_error).setVisibility(View.GONE);
                            }else{
                                findViewById(R.id.layout_error).setVisibility(View.VISIBLE);
                                ((TextView)findViewById(R.id.textView_error)).setText(message);
                            }

                            ((TextView)findViewById(R.id.textView_day_left)).setText(balance_day);
                            ((TextView)findViewById(R.id.textView_hour_left)).setText(balance_hour);

                            // Clearing the list and notifying the existing adapter means that an
                            // empty device array leaves the list on screen empty rather than
                            // stale.
                            wifimacList.clear();
                            if (wifiMacAdpater != null) {
                                wifiMacAdpater.notifyDataSetChanged();
                            }
                            JSONArray device=response.getJSONArray("device");
                            // The adapter and RecyclerView are only rebuilt when at least one
                            // device is returned.
                            if (device.length()>0){

                                for (int i=0;i< device.length();i++){
                                    JSONObject temp =device.getJSONObject(i);

                                    // Only mac_address is read from each device object; a device
                                    // without that key aborts the whole loop into the catch.
                                    WifiMacModel adapterModel=new WifiMacModel();
                                    adapterModel.mac_address=temp.getString("mac_address");

                                    wifimacList.add(adapterModel);
                                }

                                // A new adapter is created on each non-empty response; its button
                                // passes the tapped row's MAC to the logout chain.
                                wifiMacAdpater=new WifiMacAdpater(WifiBalanceActivity.this, wifimacList, new WifiMacAdpater.MyAdapterListener() {
                                    @Override
                                    public void onButtonClick(View v, int posi) {
                                        Log.d("jk",wifimacList.get(posi).mac_address);
                                        check_wifi_connect_logout(wifimacList.get(posi).mac_address);
                                    }
                                });

                                ((RecyclerView) findViewById(R.id.recyclerView_mac)).setLayoutManager(new LinearLayoutManager(WifiBalanceActivity.this));
                                ((RecyclerView) findViewById(R.id.recyclerView_mac)).setAdapter(wifiMacAdpater);
                                ((RecyclerView) findViewById(R.id.recyclerView_mac)).addOnItemTouchListener(new RecyclerItemClickListener(WifiBalanceActivity.this,new RecyclerItemClickListener.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(View view, int position) {
                                    }
                                }));
                            }

                        } catch (Exception e) {
                            // Any parse failure shows the generic try-again text in the error
                            // panel.
                            findViewById(R.id.layout_error).setVisibility(View.VISIBLE);
                            ((TextView)findViewById(R.id.textView_error)).setText(TextInfo.TRY_AGAIN);
                        }
                    }
                }, new Response.ErrorListener() {
            // On a network error only the dialog is dismissed, so views keep their previous
            // values.
            @Override
            public void onErrorResponse(VolleyError error) {
                dialog.dismiss();
            }
        }) {
        };

        // Volley's default timeout, retry count and backoff multiplier are used, so the request is
        // retried by Volley before the error listener runs.
        int socketTimeout = DefaultRetryPolicy.DEFAULT_TIMEOUT_MS;
        RetryPolicy policy = new DefaultRetryPolicy(
                socketTimeout,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        jsObjRequest.setRetryPolicy(policy);
        queue.add(jsObjRequest);
    }

    /**
     * Starts a device logout: it shows the loading dialog, fetches the params page, then calls
     * wifi_logout with the first token of that page and the chosen device's MAC.
     */
    public void check_wifi_connect_logout(final String mac){
        dialog =  Utils.showImageDialog(WifiBalanceActivity.this);
        final Map<String, String> params = new HashMap<>();

        final RequestQueue queue = getRequestQueue();
        StringRequest jsObjRequest = new StringRequest(StringRequest.Method.GET,
                "http://ezxcess.antlabs.com/www/pub/login/params.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    if (response.equalsIgnoreCase(null)){
                        wifi_logout("",mac);
                    }else{
                        // For example, the body "AB CD" yields "AB". An empty body splits to a
                        // single empty string, so "" is sent.
                        String[] strings = response.split(" ");
                        wifi_logout(strings[0],mac);
                    }
                }catch (Exception e){
                    // The exception is only logged here, and no logout request is sent in that
                    // case.
                    Log.d("jk",e.toString());
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Even when the params page cannot be reached, the logout request is still sent,
                // with an empty MAC.
                wifi_logout("",mac);
            }
        }){
            @Override
            protected Map<String, String> getParams() {
                return params;
            }
        };

        int socketTimeout = DefaultRetryPolicy.DEFAULT_TIMEOUT_MS;
        RetryPolicy policy = new DefaultRetryPolicy(
                socketTimeout,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        jsObjRequest.setRetryPolicy(policy);
        queue.add(jsObjRequest);
    }

    /**
     * Same params-page step as check_wifi_connect_logout, but the first token is passed to
     * wifi_balance instead. It runs from onCreate, from a swipe refresh and after a device logout.
     */
    public void check_wifi_connect_balance(){
        dialog =  Utils.showImageDialog(WifiBalanceActivity.this);
        final Map<String, String> params = new HashMap<>();

        final RequestQueue queue = getRequestQueue();
        StringRequest jsObjRequest = new StringRequest(StringRequest.Method.GET,
                "http://ezxcess.antlabs.com/www/pub/login/params.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    if (response.equalsIgnoreCase(null)){
                        wifi_balance("");
                    }else{
                        String[] strings = response.split(" ");
                        // The balance request is only made after the params page has answered or
                        // failed, so the two requests never overlap within one refresh.
                        wifi_balance(strings[0]);
                    }
                }catch (Exception e){
                    Log.d("jk",e.toString());
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed params GET still loads the balance, using an empty MAC.
                wifi_balance("");
            }
        }){
            @Override
            protected Map<String, String> getParams() {
                return params;
            }
        };

        int socketTimeout = DefaultRetryPolicy.DEFAULT_TIMEOUT_MS;
        RetryPolicy policy = new DefaultRetryPolicy(
                socketTimeout,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        jsObjRequest.setRetryPolicy(policy);
        queue.add(jsObjRequest);
    }

    /**
     * The first argument is the params-page token sent as mac. The second is the selected device's
     * address sent as client_mac, so the argument order matters.
     */
    public void wifi_logout(String mac, final String mac_address){
        Map<String, String> params = new HashMap<>();
        params.put("client_mac", mac_address);
        params.put("mac", mac);

        final RequestQueue queue = getRequestQueue();
        VolleyCustomRequest jsObjRequest = new VolleyCustomRequest(Request.Method.POST,
                "http://203.0.113.10/api/wifiDeviceLogout", params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // Dismisses the loading dialog set by check_wifi_connect_logout.
                        dialog.dismiss();
                        Log.d("jk",response.toString());
                     try {
                         // A success of 1 shows the disconnected alert, and its OK button reloads
                         // the balance so the list drops the device. Any other value shows the
                         // not-found alert without reloading.
                         if (response.getInt("success")==1) {
                             new AlertDialog.Builder(WifiBalanceActivity.this)
                                     .setCancelable(false)
                                     .setMessage(TextInfo.M2CARE_DEVICE_DISCONNECTED)
                                     .setPositiveButton(TextInfo.DIALOG_OKAY, new DialogInterface.OnClickListener() {
                                         @Override
                                         public void onClick(DialogInterface dialog, int which) {
                                             // This dialog is the DialogInterface parameter, which
                                             // shadows the field, so the loading dialog is not
                                             // touched here.
                                             dialog.dismiss();
                                             check_wifi_connect_balance();
                                         }
                                     })
                                     .show();
                         }else{
                             new AlertDialog.Builder(WifiBalanceActivity.this)
                                     .setCancelable(false)
                                     .setMessage(TextInfo.M2CARE_DEVICE_NOT_FOUND)
                                     .setPositiveButton(TextInfo.DIALOG_OKAY, new DialogInterface.OnClickListener() {
                                         @Override
                                         public void onClick(DialogInterface dialog, int which) {
                                             dialog.dismiss();
                                         }
                                     })
                                     .show();
                         }
                        }catch (Exception e){
                            // A missing or non-integer success field is logged and the balance is
                            // reloaded anyway.
                            Log.d("jk",e.toString());
                            check_wifi_connect_balance();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network error only the loading dialog is dismissed; no alert is shown.
                dialog.dismiss();
            }
        }) {
        };

        int socketTimeout = DefaultRetryPolicy.DEFAULT_TIMEOUT_MS;
        RetryPolicy policy = new DefaultRetryPolicy(
                socketTimeout,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        jsObjRequest.setRetryPolicy(policy);
        queue.add(jsObjRequest);
    }

    /**
     * Builds the queue on first use from the application context; Volley.newRequestQueue starts
     * it, and all four request methods share this one instance.
     */
    private RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return requestQueue;
    }

    @Override
    protected void onDestroy() {
        // Stopping the queue halts its dispatchers, so no further queued requests are processed
        // once the activity is gone.
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();
    }

    /**
     * Opens M2careWifiGuideActivity with a plain explicit intent that carries no extras.
     */
    private void goToWifiUserGuideActivity() {
        startActivity(new Intent(this, M2careWifiGuideActivity.class));
    }
}
