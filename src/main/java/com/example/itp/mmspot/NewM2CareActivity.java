/*
 * Shows a subscriber's usage screen, built from three server calls that onResume issues through
 * one lazily created Volley queue: the registered name, the usage summary and a POST to the extend
 * endpoint. The usage response fills three progress circles (plan, booster and total), their
 * labels, the airtime balance, and a freebie list that BalanceAdapter receives as four parallel
 * lists. dataplan and balance_digi, balance_multiply and balance_count are written by that
 * response and read later by the get-more button and the airtime detail dialog, which use the
 * field defaults until a response arrives. A connectivity receiver is registered in onStart and
 * unregistered in onStop; when the network drops it shows a blocking retry dialog.
 */
package com.example.itp.mmspot;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import at.grabner.circleprogress.CircleProgressView;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.Volley;
import com.example.itp.mmspot.API.volley.VolleyCustomRequest;
import com.example.itp.mmspot.Activity.Main_Activity.MMspot_Home;
import com.example.itp.mmspot.Activity.Main_Activity.Utilities.Utility_Device;
import com.example.itp.mmspot.Activity.m2care.InternetPlanActivity;
import com.example.itp.mmspot.Adapter.m2care.BalanceAdapter;
import com.example.itp.mmspot.Model.DeviceInfo;
import com.example.itp.mmspot.Util.NetworkStateReceiver;
import com.example.itp.mmspot.Util.Utils;
import com.example.itp.mmspot.Util.text.TextInfo;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reacts to connectivity changes through networkAvailable and networkUnavailable, which the
 * receiver created in onStart calls back.
 */
public class NewM2CareActivity extends Activity implements NetworkStateReceiver.NetworkStateReceiverListener {

    android.app.Dialog dialog;
    android.app.Activity activity;
    Context context;
    String accesstoken;
    String txt_deviceid;
    TextView toolbar_title;
    String Username;
    /**
     * These four lists run in parallel: each pass of the usage loop adds one value to each, so
     * index i in every list describes the same balance entry.
     */
    ArrayList<String> balance_name_list = new ArrayList<>();
    ArrayList<String> balance_amount_list = new ArrayList<>();
    ArrayList<String> balance_expiry_list = new ArrayList<>();
    ArrayList<String> balance_total_list = new ArrayList<>();
    BalanceAdapter balance_adapter;

    /**
     * Static, so the last fetched name is shared by every instance and outlives this activity; it
     * is written only by the getname response.
     */
    static String REGISTERED_NAME = "";

    String language;

    /**
     * Set from the usage response's data_plan field; while it is empty the get-more button always
     * opens the internet plan title.
     */
    String dataplan = "";

    /**
     * String defaults of "0" that the usage response replaces; balance_digi, balance_multiply and
     * balance_count are passed as they stand to the airtime detail dialog.
     */
    String balance_amount = "0";
    String balance_multiply = "0";
    String balance_count = "0";
    String balance_digi = "0";

    //no network
    private NetworkStateReceiver networkStateReceiver;
    /**
     * Set to 1 or 0 by the receiver callbacks below; networkUnavailable writes it just before it
     * reads it.
     */
    private int network = 0;

    private RequestQueue requestQueue;

    /**
     * Builds the queue on first use and reuses it for all three requests; onDestroy stops it and
     * sets it back to null, so a later call would build a new queue.
     */
    private RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context);
        }
        return requestQueue;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_m2care);

        activity = this;
        context = this;

        DeviceInfo.loadFont(this);

        // Missing keys come back as empty strings, which then go into the usage URL and the extend
        // parameters unchanged.
        SharedPreferences pref = getSharedPreferences("loginPrefs", MODE_PRIVATE);
        // Requires MMspot_Home.user to be set and to hold a non-empty number: every URL uses it,
        // and substring(1) below throws on an empty string.
        Username = MMspot_Home.user.getMobileno();
        language = pref.getString("language", "");
        accesstoken = pref.getString("accesstoken", "");

        // Read once here and used only by extend.
        txt_deviceid = Utility_Device.getDeviceID(context);
        // Called again in onResume, so the first launch sends two name requests, one from onCreate
        // and one from the onResume that follows it.
        getname();

        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/Gotham-Book.ttf");
        Typeface typeface_medium = Typeface.createFromAsset(getAssets(), "fonts/Gotham-Medium.ttf");

        ((TextView) findViewById(R.id.toolbar_title)).setTypeface(typeface);

        ((TextView) findViewById(R.id.txt_username)).setTypeface(typeface_medium);

        ((TextView) findViewById(R.id.txt_status)).setTypeface(typeface_medium);
        ((TextView) findViewById(R.id.txt_msisdn)).setTypeface(typeface);
        ((TextView) findViewById(R.id.txt_total_due)).setTypeface(typeface);
        ((TextView) findViewById(R.id.txt_plan_due)).setTypeface(typeface);
        ((TextView) findViewById(R.id.txt_booster_due)).setTypeface(typeface);
        ((TextView) findViewById(R.id.txt_total_balance)).setTypeface(typeface_medium);
        ((TextView) findViewById(R.id.txt_total_balance)).setTypeface(typeface_medium);
        ((TextView) findViewById(R.id.txt_plan_balance)).setTypeface(typeface_medium);
        ((TextView) findViewById(R.id.txt_booster_balance)).setTypeface(typeface_medium);
        ((TextView) findViewById(R.id.txt_plan_quota_left)).setTypeface(typeface_medium);
        ((TextView) findViewById(R.id.txt_booster_quota_left)).setTypeface(typeface_medium);
        ((TextView) findViewById(R.id.txt_total_quota_left)).setTypeface(typeface_medium);

        ((TextView) findViewById(R.id.txt_more_data)).setTypeface(typeface_medium);
        ((TextView) findViewById(R.id.txt_plan)).setTypeface(typeface);
        ((TextView) findViewById(R.id.txt_total_plan)).setTypeface(typeface);
        ((TextView) findViewById(R.id.txt_booster)).setTypeface(typeface);
        ((TextView) findViewById(R.id.txt_batch)).setTypeface(typeface_medium);

        ((TextView) findViewById(R.id.txt_m2care_airtime)).setTypeface(typeface);
        ((TextView) findViewById(R.id.txt_freebies)).setTypeface(typeface_medium);
        ((TextView) findViewById(R.id.txt_balance)).setTypeface(typeface);
        ((TextView) findViewById(R.id.txt_balance_expiry)).setTypeface(typeface);

        // show the number without its first digit
        ((TextView) findViewById(R.id.txt_msisdn)).setText(Username.substring(1));

        ((TextView) findViewById(R.id.toolbar_title)).setText(TextInfo.M2CARE);

        ((TextView) findViewById(R.id.txt_m2care_airtime)).setText(TextInfo.M2CARE_AITRIME);
        ((TextView) findViewById(R.id.txt_more_data)).setText(TextInfo.M2CARE_GET_HIGHSPEED_INTERNET);
        ((TextView) findViewById(R.id.txt_freebies)).setText(TextInfo.M2CARE_FREEBIES);

        // The back arrow just closes the activity; the receiver is unregistered in onStop and the
        // queue is stopped in onDestroy.
        findViewById(R.id.imageView_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();

            }
        });

        // Opens the plan purchase screen, titled booster when the last usage response had
        // data_plan "1" and plan otherwise; returning from it runs onResume, which reloads the
        // usage.
        findViewById(R.id.btn_get_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getApplicationContext(), InternetPlanActivity.class);
                if (dataplan.equalsIgnoreCase("1")) {

                    intent.putExtra("title", TextInfo.M2CARE_INTERNET_BOOSTER);
                } else {
                    intent.putExtra("title", TextInfo.M2CARE_INTERNET_PLAN);
                }

                startActivityForResult(intent, 1001);
            }
        });

        // The bundle name is tested against the substrings in this order and the first match wins,
        // so the order matters: a bundle named "m888" contains "m88" but stops at the M888 branch
        // first. If nothing matches, txt_batch keeps the text from the layout.
        if (MMspot_Home.user.getBundle_name().toLowerCase().contains("imperial")) {

            ((TextView) findViewById(R.id.txt_batch)).setText("M2888");
        } else if (MMspot_Home.user.getBundle_name().toLowerCase().contains("m2888")) {

            ((TextView) findViewById(R.id.txt_batch)).setText("M2888");
        } else if (MMspot_Home.user.getBundle_name().toLowerCase().contains("v2888")) {

            ((TextView) findViewById(R.id.txt_batch)).setText("V2888");
        } else if (MMspot_Home.user.getBundle_name().toLowerCase().contains("triple")) {

            ((TextView) findViewById(R.id.txt_batch)).setText("M888");
        } else if (MMspot_Home.user.getBundle_name().toLowerCase().contains("m888")) {

            ((TextView) findViewById(R.id.txt_batch)).setText("M888");
        } else if (MMspot_Home.user.getBundle_name().toLowerCase().contains("supreme")) {

            ((TextView) findViewById(R.id.txt_batch)).setText("M88");
        } else if (MMspot_Home.user.getBundle_name().toLowerCase().contains("m88")) {

            ((TextView) findViewById(R.id.txt_batch)).setText("M88");
        } else if (MMspot_Home.user.getBundle_name().toLowerCase().contains("ent_mula")) {

            ((TextView) findViewById(R.id.txt_batch)).setText("MULA");
        } else if (MMspot_Home.user.getBundle_name().toLowerCase().contains("y33")) {

            ((TextView) findViewById(R.id.txt_batch)).setText("Y33");
        } else if (MMspot_Home.user.getBundle_name().toLowerCase().contains("m1688")) {

            ((TextView) findViewById(R.id.txt_batch)).setText("M1688");
        } else if (MMspot_Home.user.getBundle_name().toLowerCase().contains("m1288")) {

            ((TextView) findViewById(R.id.txt_batch)).setText("M1288");
        } else if (MMspot_Home.user.getBundle_name().toLowerCase().contains("m988")) {

            ((TextView) findViewById(R.id.txt_batch)).setText("M988");
        } else if (MMspot_Home.user.getBundle_name().toLowerCase().contains("m788")) {

            ((TextView) findViewById(R.id.txt_batch)).setText("M788");
        } else if (MMspot_Home.user.getBundle_name().toLowerCase().contains("y988")) {

            ((TextView) findViewById(R.id.txt_batch)).setText("Y988");
        } else if (MMspot_Home.user.getBundle_name().toLowerCase().contains("y788")) {

            ((TextView) findViewById(R.id.txt_batch)).setText("y788");
        }

        ((SwipeRefreshLayout) findViewById(R.id.swiperefresh)).setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            // The swipe spinner is stopped at once because loadM2care shows its own progress
            // dialog while it waits.
            @Override
            public void onRefresh() {
                ((SwipeRefreshLayout) findViewById(R.id.swiperefresh)).setRefreshing(false);
                loadM2care();

            }
        });

        ((RecyclerView) findViewById(R.id.recycler_balance)).setNestedScrollingEnabled(true);

        findViewById(R.id.btn_m2care_detail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the values from the most recent usage response, or the "0" defaults if
                // none has arrived yet.
                Utils.showM2careAirtimeDialog(NewM2CareActivity.this, balance_digi, balance_multiply, balance_count);
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Each resume queues three separate requests on the shared queue, and their responses can
        // arrive in any order.
        getname();
        loadM2care();
        extend();

    }

    /**
     * Shows a progress dialog, sets the colors of the three circles, then fetches usage with a
     * GET; both the success listener and the error listener close the dialog.
     */
    public void loadM2care() {

        final Dialog dialog = Utils.showImageDialog(NewM2CareActivity.this);
        ((CircleProgressView) findViewById(R.id.circleView)).setRimColor(Color.parseColor("#B8B8B8"));
        ((CircleProgressView) findViewById(R.id.circleView)).setBarColor(Color.parseColor("#FBAA1D"), Color.parseColor("#EF3637"), Color.parseColor("#DB2C67"));
        ((CircleProgressView) findViewById(R.id.circleView2)).setRimColor(Color.parseColor("#B8B8B8"));
        ((CircleProgressView) findViewById(R.id.circleView2)).setBarColor(Color.parseColor("#FBAA1D"), Color.parseColor("#EF3637"), Color.parseColor("#DB2C67"));
        ((CircleProgressView) findViewById(R.id.circleView3)).setRimColor(Color.parseColor("#B8B8B8"));
        ((CircleProgressView) findViewById(R.id.circleView3)).setBarColor(Color.parseColor("#FBAA1D"), Color.parseColor("#EF3637"), Color.parseColor("#DB2C67"));

        // A raw, empty map, since this is a GET whose query values are already in the URL.
        HashMap params = new HashMap();


        RequestQueue rq = getRequestQueue();

        String URL = "https://portal.example/api/API/m2care_api/queryUsage.php?msisdn=" + Username + "&language=" + language;
        VolleyCustomRequest jsObjRequest = new VolleyCustomRequest(Request.Method.GET, URL, params, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                // Dismissed before parsing so the dialog closes even when a key below is missing.
                dialog.dismiss();

                // Any missing key or non-numeric angle throws inside this block and ends it early,
                // so views updated before that point keep their new values and later ones keep
                // their old ones.
                try {
                    String status = response.getString("status");
                    String total_balance = response.getString("total_balance");
                    String total_quota_angle = response.getString("total_quota_angle");
                    String plan_name = response.getString("plan_name");
                    String plan_quota = response.getString("plan_quota");
                    String plan_balance = response.getString("plan_balance");
                    String plan_quota_angle = response.getString("plan_quota_angle");
                    String booster_quota = response.getString("booster_quota");
                    String booster_balance = response.getString("booster_balance");
                    String booster_quota_angle = response.getString("booster_quota_angle");
                    String plan_date = response.getString("plan_date");
                    String booster_date = response.getString("booster_date");
                    // Writes the field, not a local; the balance_amount declared inside the loop
                    // below is a separate local, so the per-entry values never overwrite it.
                    balance_amount = response.getString("balance_amount");
                    String balance_expiry = response.getString("balance_expiry");
                    String data_plan = response.getString("data_plan");
                    String booster_plan = response.getString("booster_plan");
                    String freebies = response.getString("freebies");

                    // Stored in fields so the airtime detail button can pass them to its dialog
                    // later.
                    balance_digi = response.getString("balance_digi");
                    balance_multiply = response.getString("balance_multiply");
                    balance_count = response.getString("balance_count");

                    ((TextView) findViewById(R.id.txt_status)).setText(status);
                    ((TextView) findViewById(R.id.txt_balance)).setText("RM " + balance_amount);
                    ((TextView) findViewById(R.id.txt_balance_expiry)).setText(TextInfo.M2CARE_EXPIRY.toLowerCase() + ": " + balance_expiry);

                    // The booster due label is always hidden here, and both branches below also
                    // set its text to "".
                    findViewById(R.id.txt_booster_due).setVisibility(View.GONE);

                    // Copied into the field that the get-more button reads to choose its title.
                    dataplan = data_plan;
                    // Only the exact value "1", ignoring case, fills the plan name, due date and
                    // balance labels and shows both panels at full opacity; any other value clears
                    // those labels and dims the plan and booster panels to 0.35.
                    if (data_plan.equalsIgnoreCase("1")) {

                        ((TextView) findViewById(R.id.txt_total_plan)).setText(plan_name);
                        ((TextView) findViewById(R.id.txt_total_due)).setText(TextInfo.M2CARE_DUE + plan_date);

                        ((TextView) findViewById(R.id.txt_total_quota_left)).setText(total_balance);
                        ((TextView) findViewById(R.id.txt_total_balance)).setText(TextInfo.M2CARE_BALANCE.toLowerCase());

                        // The server sends the angle as text; for example "72.5" becomes 72.5f and
                        // drives the total circle, while text that is not numeric throws
                        // NumberFormatException and ends the try block.
                        Float fangle = Float.parseFloat(total_quota_angle);
                        ((CircleProgressView) findViewById(R.id.circleView3)).setValueAnimated(fangle);
                        ((TextView) findViewById(R.id.txt_plan_due)).setText(TextInfo.M2CARE_DUE + plan_date);

                        ((TextView) findViewById(R.id.txt_plan_balance)).setText(TextInfo.M2CARE_BALANCE.toLowerCase());
                        ((TextView) findViewById(R.id.txt_plan)).setText(plan_quota);

                        findViewById(R.id.view_plan).setAlpha(1.0F);
                        findViewById(R.id.view_booster).setAlpha(1.0F);
                    } else {
                        ((TextView) findViewById(R.id.txt_total_plan)).setText("");
                        ((TextView) findViewById(R.id.txt_total_due)).setText("");

                        ((TextView) findViewById(R.id.txt_total_quota_left)).setText(total_balance);
                        ((TextView) findViewById(R.id.txt_total_balance)).setText("");

                        // The total circle is updated in both branches, so total usage shows even
                        // when the plan panels are dimmed.
                        Float fangle = Float.parseFloat(total_quota_angle);
                        ((CircleProgressView) findViewById(R.id.circleView3)).setValueAnimated(fangle);

                        findViewById(R.id.view_plan).setAlpha(0.35F);
                        findViewById(R.id.view_booster).setAlpha(0.35F);

                    }

                    // Read before the booster and circle updates, so a missing balance array
                    // leaves those views unchanged for this response.
                    JSONArray balance = response.getJSONArray("balance");

                    // A non-empty array rebuilds all four lists and installs a new adapter and
                    // layout manager each time; for example, two entries leave each list with two
                    // items.
                    if (balance.length() != 0) {
                        balance_name_list.clear();
                        balance_expiry_list.clear();
                        balance_amount_list.clear();
                        balance_total_list.clear();

                        for (int i = 0; i < balance.length(); i++) {
                            JSONObject eachbalance_res = balance.getJSONObject(i);
                            String balance_name = eachbalance_res.getString("balance_name");
                            String balance_amount = eachbalance_res.getString("balance_amount");
                            String each_balance_expiry = eachbalance_res.getString("balance_expiry");
                            String balance_total = eachbalance_res.getString("balance_total");

                            balance_name_list.add(balance_name);
                            balance_expiry_list.add(each_balance_expiry);
                            balance_amount_list.add(balance_amount);
                            balance_total_list.add(balance_total);
                        }
                        balance_adapter = new BalanceAdapter(balance_name_list, balance_amount_list, balance_expiry_list, balance_total_list);
                        ((RecyclerView) findViewById(R.id.recycler_balance)).setLayoutManager(new LinearLayoutManager(NewM2CareActivity.this));
                        ((RecyclerView) findViewById(R.id.recycler_balance)).setAdapter(balance_adapter);
                    } else {
                        // An empty array clears the lists and refreshes the existing adapter, if
                        // any, so the freebie rows from the last load disappear.
                        balance_name_list.clear();
                        balance_expiry_list.clear();
                        balance_amount_list.clear();
                        balance_total_list.clear();
                        if (balance_adapter != null) balance_adapter.notifyDataSetChanged();
                    }


                    // A booster_plan of "0" blanks the booster labels; any other value shows the
                    // booster quota with a balance caption.
                    if (booster_plan.equalsIgnoreCase("0")) {
                        ((TextView) findViewById(R.id.txt_booster_due)).setText("");
                        ((TextView) findViewById(R.id.txt_booster_balance)).setText("");
                        ((TextView) findViewById(R.id.txt_booster)).setText("");
                    } else {
                        ((TextView) findViewById(R.id.txt_booster_due)).setText("");

                        ((TextView) findViewById(R.id.txt_booster_balance)).setText(TextInfo.M2CARE_BALANCE.toLowerCase());

                        ((TextView) findViewById(R.id.txt_booster)).setText(booster_quota);
                    }

                    // After a response that parses this far, the booster panel is always made
                    // visible, even when it was dimmed above.
                    findViewById(R.id.view_booster).setVisibility(View.VISIBLE);

                    // The plan and booster circles are updated whatever data_plan says; only the
                    // total circle is set inside the branches above.
                    Float fangle = Float.parseFloat(plan_quota_angle);
                    Float fangle2 = Float.parseFloat(booster_quota_angle);
                    ((CircleProgressView) findViewById(R.id.circleView)).setValueAnimated(fangle);
                    ((CircleProgressView) findViewById(R.id.circleView2)).setValueAnimated(fangle2);

                    ((TextView) findViewById(R.id.txt_plan_quota_left)).setText(plan_balance);
                    ((TextView) findViewById(R.id.txt_booster_quota_left)).setText(booster_balance);

                    // A freebies value of "0" dims the freebie header and its list to 0.35; any
                    // other value restores full opacity.
                    if (freebies.equalsIgnoreCase("0")) {

                        findViewById(R.id.view_freebies).setAlpha(0.35F);
                        findViewById(R.id.recycler_balance).setAlpha(0.35F);
                    } else {

                        findViewById(R.id.view_freebies).setAlpha(1.0F);
                        findViewById(R.id.recycler_balance).setAlpha(1.0F);
                    }

                } catch (Exception e) {

                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dialog.dismiss();
            }
        }) {
        };
        // Each attempt may take up to 30000 ms, and because retry() rethrows, Volley makes no
        // second attempt: the first timeout or failure goes straight to the error listener.
        jsObjRequest.setRetryPolicy(new RetryPolicy() {
            @Override
            public int getCurrentTimeout() {
                return 30000;
            }

            @Override
            public int getCurrentRetryCount() {
                return 10000;
            }

            @Override
            public void retry(VolleyError error) throws VolleyError {
                throw error;
            }
        });
        rq.add(jsObjRequest);

    }

    /**
     * Fetches the registered name for Username, stores it in the static REGISTERED_NAME and shows
     * it in the header; a failure leaves the header text unchanged.
     */
    public void getname() {
        HashMap params = new HashMap();

        final RequestQueue rq = getRequestQueue();

        String URL = "https://portal.example/api/API/app_api_v2/ver28/getUserName.php?msisdn=" + Username;
        VolleyCustomRequest jsObjRequest = new VolleyCustomRequest(Request.Method.GET, URL, params, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                try {
                    String name = response.getString("name");

                    REGISTERED_NAME = name;
                    ((TextView) findViewById(R.id.txt_username)).setText(name);
                } catch (Exception e) {

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // For a server error that carries a body, the bytes are decoded with the charset
                // from the response headers (utf-8 if none is given) and parsed as JSON; decode
                // and parse errors are only printed.
                NetworkResponse response = error.networkResponse;
                if (error instanceof ServerError && response != null) {
                    try {
                        String res = new String(response.data,
                                HttpHeaderParser.parseCharset(response.headers, "utf-8"));
                        JSONObject obj = new JSONObject(res);
                    } catch (UnsupportedEncodingException e1) {
                        // Couldn't properly decode data to string
                        e1.printStackTrace();
                    } catch (JSONException e2) {
                        // returned data is not JSONObject?
                        e2.printStackTrace();
                    }
                }
            }
        }) {
        };
        rq.add(jsObjRequest);
    }



    //no network
    @Override
    protected void onStart() {
        // A new receiver is made and registered on every start, and onStop unregisters it, so each
        // visible period has exactly one registration.
        super.onStart();
        networkStateReceiver = new NetworkStateReceiver();
        networkStateReceiver.addListener(this);
        registerReceiver(networkStateReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    protected void onDestroy() {
        // Stopping the queue halts its dispatchers, and clearing the field means nothing that runs
        // later reuses the stopped queue.
        super.onDestroy();
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue = null;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // unregisterReceiver throws if the receiver is not registered; the exception is caught and
        // ignored.
        try {
            unregisterReceiver(networkStateReceiver);
        } catch (Exception e) {

        }
    }

    @Override
    public void networkAvailable() {
        // Only records the state; nothing reloads when the connection returns.
        network = 1;

    }

    @Override
    public void networkUnavailable() {
        // The broadcast is checked against the ConnectivityManager, so the dialog appears only
        // when isOnline also reports no connection.
        network = 0;
        if (network == 0) {
            if (isOnline() == false) {
                nonetwork();
            }

        }
    }

    /**
     * Returns false when there is no active network: getActiveNetworkInfo then returns null, the
     * call on it throws NullPointerException, and the catch turns that into false.
     */
    public boolean isOnline() {

        try {
            ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo netInfo = cm.getActiveNetworkInfo();

            return netInfo.isConnectedOrConnecting();
        } catch (Exception e) {
            return false;
        }

    }

    /**
     * Shows a dialog that cannot be cancelled and has one retry button; tapping it while still
     * offline calls this method again, so each offline tap puts up a fresh copy of the same
     * dialog.
     */
    public void nonetwork() {
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:

                        if (isOnline() == true) {
                            dialog.dismiss();

                        } else {
                            nonetwork();
                        }
                        break;
                }
            }
        };

        // Built on the activity context stored in onCreate, since an AlertDialog needs an activity
        // window to show in.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(false).setMessage(TextInfo.NO_NETWORK)
                .setPositiveButton(TextInfo.TRY_AGAIN, dialogClickListener)
                .show();


    }

    /**
     * Posts the device id and access token to the extend endpoint on every resume; both the
     * response and any error are ignored, so the screen never depends on this call.
     */
    public void extend() {
        Map<String, String> parama;
        parama = new HashMap<String, String>();
        // Both values come from onCreate, and either one is an empty string if its preference or
        // device lookup gave nothing.
        parama.put("deviceid", txt_deviceid);
        parama.put("accesstoken", accesstoken);

        RequestQueue rq = getRequestQueue();
        String URL = "https://mobile.example/mobile/281/extend";
        VolleyCustomRequest jsObjRequest = new VolleyCustomRequest(Request.Method.POST, URL, parama, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {
        };
        rq.add(jsObjRequest);
    }

}
