/*
 * Shows the data plans and booster offers for the logged-in number and lets the user buy one after
 * re-entering a password. onCreate reads the stored login values, attaches tap handlers to the two
 * recycler views, then calls loadM2carePlan, which fills ten parallel string lists (five per offer
 * kind) that the adapters and tap handlers read by position. A tap opens a confirm dialog; on
 * confirm the password goes to a validate endpoint, and only a success of 1 chains into
 * subscribePlan or subscribeBooster, whose success dialog can finish the screen with RESULT_OK. A
 * connectivity receiver registered in onStart and onResume updates a network flag and shows a
 * blocking retry dialog when the device has no active connection.
 */
package com.example.itp.mmspot;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.Volley;
import com.example.itp.mmspot.Activity.Main_Activity.Utilities.Utility_Device;
import com.example.itp.mmspot.Base.BaseActivity;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself with a NetworkStateReceiver through addListener, so the receiver's connectivity
 * events arrive at networkAvailable and networkUnavailable.
 */
public class InternetPlanActivity extends BaseActivity implements NetworkStateReceiver.NetworkStateReceiverListener {

    /**
     * network checker
     */

    private NetworkStateReceiver networkStateReceiver;

    /**
     * Set to 1 by networkAvailable and to 0 by networkUnavailable; in this class it is read only
     * inside networkUnavailable.
     */
    private int network = 0; // 0=lost connection 1=online
    /**
     * network checker end
     */

    String Username, language , txt_deviceid ,accesstoken;
    Activity activity;
    /**
     * Loading dialog shared across the purchase flow: a tap handler assigns it before the validate
     * request, and the validate callbacks or the later subscribePlan/subscribeBooster callbacks
     * dismiss it, so the subscribe methods rely on it having been set first.
     */
    Dialog dialog;
    InternetPlanAdapter plan_adapter , booster_adapter;

    /**
     * Parallel lists: index i in each of the five describes the same data plan. loadM2carePlan
     * appends to all five in one step per entry, which keeps their sizes equal so a tapped
     * position is valid in every list.
     */
    ArrayList<String> plan_id = new ArrayList<>();
    ArrayList<String> plan_name = new ArrayList<>();
    ArrayList<String> plan_validity = new ArrayList<>();
    ArrayList<String> plan_quota = new ArrayList<>();
    ArrayList<String> plan_charge = new ArrayList<>();

    /**
     * Booster counterpart of the plan lists, filled the same way and indexed by the position of a
     * tap on the booster recycler.
     */
    ArrayList<String> booster_id = new ArrayList<>();
    ArrayList<String> booster_name = new ArrayList<>();
    ArrayList<String> booster_validity = new ArrayList<>();
    ArrayList<String> booster_quota = new ArrayList<>();
    ArrayList<String> booster_charge = new ArrayList<>();
    /**
     * Holds the optional "title" extra; it stays empty when the launching intent has no extras.
     */
    String title = "";

    /**
     * Request parameter keys for the validate call, which checks the re-entered password together
     * with the device id and access token.
     */
    static String TAG_DEVICEID = "deviceid";
    static String TAG_ACCESSTOKEN = "accesstoken";

    /**
     * Keys of the two arrays expected in the plan-list response; both must be present for either
     * list to load.
     */
    static String TAG_DATA_PLAN = "data_plan";
    static String TAG_BOOSTER_PLAN = "booster_plan";


    /**
     * Sets up fonts, texts and stored credentials, attaches both tap handlers, and only then
     * starts loading the offers. Until that response sets the adapters, the recyclers hold no
     * items, so no tap can reach the still-empty lists.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_internet_plan);
        setStatusBarTransparent(true);

        // Book weight is used for the toolbar title and Medium weight for the two section headers.
        Typeface face = Typeface.createFromAsset(this.getAssets(), "fonts/Gotham-Book.ttf");
        Typeface fontMedium = Typeface.createFromAsset(this.getAssets(), "fonts/Gotham-Medium.ttf");

        ((TextView)findViewById(R.id.toolbar_title)).setTypeface(face);

        ((TextView)findViewById(R.id.txt_internet)).setTypeface(fontMedium);
        ((TextView)findViewById(R.id.txt_booster)).setTypeface(fontMedium);

        ((TextView)findViewById(R.id.txt_internet)).setText(TextInfo.M2CARE_INTERNET_PLAN);
        ((TextView)findViewById(R.id.txt_booster)).setText(TextInfo.M2CARE_INTERNET_BOOSTER);


        // Missing preference values default to empty strings and are sent to the server as they
        // are; Username is sent as msisdn on every plan endpoint.
        SharedPreferences sharedPreferences = getSharedPreferences("loginPrefs", MODE_PRIVATE);
        Username = sharedPreferences.getString("username", "");
        language = sharedPreferences.getString("language", "");
        // The device id and access token are paired in the validate request that authorises each
        // purchase.
        txt_deviceid = Utility_Device.getDeviceID(this);
        accesstoken = sharedPreferences.getString("accesstoken", "");

        // Back closes the screen without setting a result, so a caller sees the default cancelled
        // result.
        findViewById(R.id.imageView_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // getExtras() returns null when no extras were passed; the resulting exception is
        // swallowed, title stays empty and the toolbar keeps its layout text.
        try {
            title = getIntent().getExtras().getString("title");

            ((TextView)findViewById(R.id.toolbar_title)).setText(title);

        } catch (Exception e){

        }

        ((RecyclerView)findViewById(R.id.recycler_plan)).addOnItemTouchListener(
                new RecyclerItemClickListener(getApplicationContext(), new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, final int position) {

                        // Passes the tapped plan's fields from the parallel lists; the "1" marks a
                        // data plan, matching the flag given to the plan adapter, while boosters
                        // use "2".
                        Utils.showConfirmSubscriptionDialog(InternetPlanActivity.this, TextInfo.M2CARE_CONFIRM_SUB, plan_name.get(position), plan_quota.get(position), plan_validity.get(position), plan_charge.get(position), Username, "1", "", new Utils.DialogListItemsResponse() {
                            @Override
                            public void getPosition(int which, final String pass) {

                                // which is 0 for the dialog's positive button, and pass holds the
                                // password typed into it; any other value does nothing, so
                                // cancelling sends no request.
                                if(which==0){ // ok positive
                                    // Stored in the field rather than a local, because on success
                                    // the same dialog must stay open until subscribePlan's
                                    // callback dismisses it.
                                    dialog = Utils.showImageDialog(InternetPlanActivity.this);

                                    Map<String, String> params = new HashMap<>();
                                    params.put(TAG_DEVICEID, txt_deviceid);
                                    params.put(TAG_ACCESSTOKEN, accesstoken);
                                    params.put("pword", pass);

                                    // A new request queue is created for each purchase attempt
                                    // rather than shared across the activity.
                                    RequestQueue queue = Volley.newRequestQueue(InternetPlanActivity.this);
                                    VolleyCustomRequest jsonObjectRequest = new VolleyCustomRequest(
                                            Request.Method.POST, "https://mspot.example/mobile/271/validate", params,
                                            new Response.Listener<JSONObject>() {
                                                @Override
                                                public void onResponse(JSONObject response) {

                                                    try {
                                                        int success = response.getInt("success");
                                                        String message = response.getString("message");

                                                        // On 1 the loading dialog stays up and the purchase
                                                        // request follows; otherwise it is closed and the
                                                        // server message is shown. If "success" or "message"
                                                        // is missing, getInt or getString throws, the empty
                                                        // catch swallows it, and neither branch runs, so the
                                                        // loading dialog stays open.
                                                        if(success==1) {
                                                            subscribePlan(plan_id.get(position), plan_name.get(position), plan_quota.get(position), plan_validity.get(position), plan_charge.get(position));

                                                        } else {
                                                            dialog.dismiss();
                                                            // The fail dialog's callback is empty, so closing it
                                                            // just returns to the plan list with nothing sent.
                                                            Utils.showSubscribeFailDialog(InternetPlanActivity.this, TextInfo.M2CARE_SUB_ERROR, plan_name.get(position), plan_quota.get(position), plan_validity.get(position), plan_charge.get(position), Username, "1", "", message, new Utils.DialogListItemsResponse() {
                                                                @Override
                                                                public void getPosition(int position, String pass) {

                                                                }
                                                            });
                                                        }

                                                    } catch (Exception e){

                                                    }
                                                }
                                            }, new Response.ErrorListener() {
                                        @Override
                                        public void onErrorResponse(VolleyError error) {
                                            // A network or HTTP error only closes the loading
                                            // dialog; the user gets no message and no purchase
                                            // request is made.
                                            dialog.dismiss();
                                        }
                                    });

                                    // Set a retry policy in case of SocketTimeout & ConnectionTimeout Exceptions. Volley does retry for you if you have specified the policy.
                                    jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                                    // DefaultRetryPolicy takes the initial timeout in milliseconds
                                    // (0 here), the maximum number of retries (1) and a backoff
                                    // multiplier. Volley sends the request off the main thread and
                                    // delivers the listener callbacks back on the main thread.
                                    queue.add(jsonObjectRequest);
                                }
                            }
                        });
                    }
                })
        );

        ((RecyclerView)findViewById(R.id.recycler_booster)).addOnItemTouchListener(
                new RecyclerItemClickListener(getApplicationContext(), new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, final int position) {

                        // Same flow as the plan tap, but reading the booster lists with the
                        // purchase wording and kind flag "2".
                        Utils.showConfirmSubscriptionDialog(InternetPlanActivity.this, TextInfo.M2CARE_CONFIRM_PURCHASE, booster_name.get(position), booster_quota.get(position), booster_validity.get(position), booster_charge.get(position), Username, "2", "", new Utils.DialogListItemsResponse() {
                            @Override
                            public void getPosition(int which, final String pass) {

                                // Positive button only; pass is the password entered in the
                                // confirm dialog.
                                if(which==0){ // ok positive
                                    // Kept in the shared field so subscribeBooster's callback can
                                    // dismiss it once the purchase finishes.
                                    dialog = Utils.showImageDialog(InternetPlanActivity.this);

                                    Map<String, String> params = new HashMap<>();
                                    params.put(TAG_DEVICEID, txt_deviceid);
                                    params.put(TAG_ACCESSTOKEN, accesstoken);
                                    params.put("pword", pass);

                                    RequestQueue queue = Volley.newRequestQueue(InternetPlanActivity.this);
                                    VolleyCustomRequest jsonObjectRequest = new VolleyCustomRequest(
                                            Request.Method.POST, "https://mspot.example/mobile/271/validate", params,
                                            new Response.Listener<JSONObject>() {
                                                @Override
                                                public void onResponse(JSONObject response) {

                                                    try {
                                                        int success = response.getInt("success");
                                                        String message = response.getString("message");

                                                        // A success of 1 chains into subscribeBooster with
                                                        // the tapped booster's fields; any other value
                                                        // closes the loader and shows the purchase error
                                                        // along with the server message.
                                                        if(success==1) {
                                                            subscribeBooster(booster_id.get(position), booster_name.get(position), booster_quota.get(position), booster_validity.get(position), booster_charge.get(position));

                                                        } else {
                                                            dialog.dismiss();
                                                            Utils.showSubscribeFailDialog(InternetPlanActivity.this, TextInfo.M2CARE_PUR_ERROR, booster_name.get(position), booster_quota.get(position), booster_validity.get(position), booster_charge.get(position), Username, "2", "", message, new Utils.DialogListItemsResponse() {
                                                                @Override
                                                                public void getPosition(int position, String pass) {

                                                                }
                                                            });
                                                        }

                                                    } catch (Exception e){

                                                    }
                                                }
                                            }, new Response.ErrorListener() {
                                        @Override
                                        public void onErrorResponse(VolleyError error) {
                                            // On a transport or HTTP error the loader is closed
                                            // silently and no purchase is attempted.
                                            dialog.dismiss();
                                        }
                                    });

                                    // Set a retry policy in case of SocketTimeout & ConnectionTimeout Exceptions. Volley does retry for you if you have specified the policy.
                                    jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                                    // Queued with the same zero-timeout, single-retry policy as
                                    // the plan validation.
                                    queue.add(jsonObjectRequest);
                                }
                            }
                        });
                    }
                })
        );


        // Runs after both tap handlers are attached; the lists fill asynchronously when the
        // response arrives.
        loadM2carePlan();

    }



    /**
     * Posts msisdn and language, then turns the data_plan and booster_plan arrays into the
     * parallel lists and adapters. Entries are appended, not cleared, so every call adds to
     * whatever the lists already hold.
     */
    public void loadM2carePlan(){
        // Local dialog, separate from the shared field used by the purchase flow, so it cannot be
        // dismissed by purchase callbacks.
        final Dialog dialog = Utils.showImageDialog(this);

        Map<String, String> params = new HashMap<>();
        params.put("msisdn", Username);
        params.put("language", language);

        RequestQueue queue = Volley.newRequestQueue(this);
        VolleyCustomRequest jsonObjectRequest = new VolleyCustomRequest(
                Request.Method.POST, "http://203.0.113.10/api/internetPlan", params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // Dismissed before parsing, so a malformed response still removes the
                        // loader.
                        dialog.dismiss();
                        try {
                            // Both arrays are fetched before any list is touched; if either key is
                            // missing, getJSONArray throws, both sections stay empty and their
                            // headers stay visible.
                            JSONArray arr_data_plan = response.getJSONArray(TAG_DATA_PLAN);
                            JSONArray arr_booster_plan = response.getJSONArray(TAG_BOOSTER_PLAN);
                            int i=0;
                            // An empty array hides that section's header instead of showing an
                            // empty list. For example, data_plan [] with two booster entries
                            // leaves the plan header hidden and the booster list showing two rows.
                            if(!(arr_data_plan.length()==0)) {
                                for (i = 0; i < arr_data_plan.length(); i++) {
                                    JSONObject data_plan = arr_data_plan.getJSONObject(i);
                                    // Every entry needs all five keys; a missing key throws
                                    // mid-loop, leaving the earlier entries in the lists but no
                                    // adapter set, and the booster array is then never processed.
                                    String id = data_plan.getString("offerId");
                                    String name = data_plan.getString("offerName");
                                    String validity = data_plan.getString("offerValidity");
                                    String charge = data_plan.getString("offerCharge");
                                    String quota = data_plan.getString("offerQuota");

                                    plan_id.add(id);
                                    plan_name.add(name);
                                    plan_validity.add(validity);
                                    plan_charge.add(charge);
                                    plan_quota.add(quota);

                                }
                                // The adapter receives the same list instances that the tap
                                // handler reads, so rows and taps stay aligned by index; "1" is
                                // the data plan kind.
                                plan_adapter = new InternetPlanAdapter(plan_id, plan_name, plan_validity, plan_quota, plan_charge, "1");
                                ((RecyclerView) findViewById(R.id.recycler_plan)).setLayoutManager(new LinearLayoutManager(InternetPlanActivity.this));
                                ((RecyclerView) findViewById(R.id.recycler_plan)).setAdapter(plan_adapter);

                            } else {
                                findViewById(R.id.header_plan).setVisibility(View.GONE);

                            }

                            // Handled like the plan array; fields are read in a different order
                            // but appended in the same order as the plan lists.
                            if(!(arr_booster_plan.length()==0)) {
                                for (i = 0; i < arr_booster_plan.length(); i++) {
                                    JSONObject booster_plan = arr_booster_plan.getJSONObject(i);
                                    String id = booster_plan.getString("offerId");
                                    String name = booster_plan.getString("offerName");
                                    String quota = booster_plan.getString("offerQuota");
                                    String validity = booster_plan.getString("offerValidity");
                                    String charge = booster_plan.getString("offerCharge");

                                    booster_id.add(id);
                                    booster_name.add(name);
                                    booster_validity.add(validity);
                                    booster_charge.add(charge);
                                    booster_quota.add(quota);

                                }

                                // Booster adapter with kind "2", built over the booster lists that
                                // the booster tap handler indexes.
                                booster_adapter = new InternetPlanAdapter(booster_id, booster_name, booster_validity, booster_quota, booster_charge, "2");
                                ((RecyclerView) findViewById(R.id.recycler_booster)).setLayoutManager(new LinearLayoutManager(InternetPlanActivity.this));
                                ((RecyclerView) findViewById(R.id.recycler_booster)).setAdapter(booster_adapter);
                            } else {
                                // Hides the booster header when the server returns no booster
                                // offers.
                                findViewById(R.id.header_booster).setVisibility(View.GONE);
                            }

                        } catch (Exception e){

                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dialog.dismiss();
            }
        });


        // Each attempt waits up to 30000 ms; retry returns without throwing, and the reported
        // retry count is a fixed 10000.
        jsonObjectRequest.setRetryPolicy(new RetryPolicy() {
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

            }
        });
        queue.add(jsonObjectRequest);

    }


    /**
     * Places the data plan order; it is called only from the validate success path, while the
     * shared loading dialog is still showing. Only the id and name are sent, and the quota,
     * validity and charge are used solely for the success dialog text.
     */
    public void subscribePlan(String offer_id ,final String offer_name, final String offer_quota, final String offer_validity, final String offer_charge) {

        Map<String, String> params = new HashMap<>();
        params.put("msisdn", Username);
        params.put("language", language);
        params.put("offerId", offer_id);
        params.put("offerName", offer_name);

        RequestQueue queue = Volley.newRequestQueue(this);

        VolleyCustomRequest jsonObjectRequest = new VolleyCustomRequest(
                Request.Method.POST, "http://203.0.113.10/api/subscribePlan", params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // Logs the raw response under the tag "JK".
                        Log.d("JK", response.toString());
                        try {

                            int success = response.getInt("success");
                            String message = response.getString("message");

                            // Success closes the loader and shows a receipt stamped with the
                            // device's current time.
                            if (success == 1) {
                                dialog.dismiss();

                                String msg = TextInfo.M2CARE_SUB_SUCCESS;
                                Calendar c = Calendar.getInstance();
                                System.out.println("Current time => " + c.getTime());

                                // Formats as year-month-day and 24-hour hours:minutes:seconds in
                                // the device's default time zone.
                                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                String date = df.format(c.getTime());

                                // Name and quota are joined with a space; for example, name
                                // "Daily" and quota "1GB" give "Daily 1GB". The "1" again marks a
                                // data plan.
                                Utils.showSubscribeSuccessDialog(InternetPlanActivity.this, msg, Username, date, offer_name + " " + offer_quota, offer_validity, offer_charge, "1", "", new Utils.DialogListItemsResponse() {
                                    @Override
                                    public void getPosition(int position, String pass) {
                                        // Only the first button sets RESULT_OK and closes the
                                        // screen, which is how the caller learns a purchase went
                                        // through; any other button leaves this screen open.
                                        if (position == 0) {
                                            Intent returnIntent = new Intent();
                                            setResult(RESULT_OK, returnIntent);
                                            finish();
                                        }
                                    }
                                });

                            } else {
                                // Failure shows the server's message in a dialog that cannot be
                                // cancelled, so only the OK button closes it.
                                dialog.dismiss();
                                DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        switch (which) {

                                            case DialogInterface.BUTTON_POSITIVE:
                                                dialog.dismiss();
                                                break;
                                        }
                                    }
                                };

                                AlertDialog.Builder builder = new AlertDialog.Builder(InternetPlanActivity.this);
                                builder.setCancelable(false).setMessage(message).setPositiveButton(TextInfo.DIALOG_OKAY, dialogClickListener).show();
                            }

                        } catch (Exception e) {
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Dismisses the shared loader first, so every error path leaves the screen usable.
                dialog.dismiss();
                NetworkResponse errResponse = error.networkResponse;

                // For a ServerError that carries a response, the body is decoded with the charset
                // from its headers (utf-8 when none is given) and parsed as JSON; a failure on
                // either step only prints a stack trace.
                if (error instanceof ServerError && errResponse != null) {
                    try {
                        String responseBody = new String(errResponse.data, HttpHeaderParser.parseCharset(errResponse.headers, "utf-8"));
                        JSONObject jsonObject = new JSONObject(responseBody);

                    } catch (UnsupportedEncodingException e1) {
                        // Couldn't properly decode data to string
                        e1.printStackTrace();
                    } catch (JSONException e2) {
                        // returned data is not JSONObject?
                        e2.printStackTrace();
                    }
                }
            }
        });

        // Set a retry policy in case of SocketTimeout & ConnectionTimeout Exceptions. Volley does retry for you if you have specified the policy.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Sent with a zero initial timeout and one retry, like the validate request.
        queue.add(jsonObjectRequest);

    }



    /**
     * Booster counterpart of subscribePlan: same parameters and result handling, but it posts to
     * the booster endpoint, uses the purchase wording and passes kind "2" to the receipt.
     */
    public void subscribeBooster(String offer_id ,final String offer_name, final String offer_quota, final String offer_validity, final String offer_charge) {

        Map<String, String> params = new HashMap<>();
        params.put("msisdn", Username);
        params.put("language", language);
        params.put("offerId", offer_id);
        params.put("offerName", offer_name);

        RequestQueue queue = Volley.newRequestQueue(this);

        VolleyCustomRequest jsonObjectRequest = new VolleyCustomRequest(
                Request.Method.POST, "http://203.0.113.10/api/subscribeBooster", params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {

                            // Logged verbosely under "JK" before parsing, so the raw response
                            // appears even when parsing later fails.
                            Log.v("JK", response.toString());
                            int success = response.getInt("success");
                            String message = response.getString("message");

                            // On success the loader closes and a purchase receipt with the current
                            // time is shown.
                            if (success == 1) {
                                dialog.dismiss();

                                String msg = TextInfo.M2CARE_PUR_SUCCESS;
                                Calendar c = Calendar.getInstance();
                                System.out.println("Current time => " + c.getTime());

                                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                String date = df.format(c.getTime());

                                // Receipt detail joins name and quota with a space, as in
                                // subscribePlan.
                                Utils.showSubscribeSuccessDialog(InternetPlanActivity.this, msg, Username, date, offer_name + " " + offer_quota, offer_validity, offer_charge, "2", "", new Utils.DialogListItemsResponse() {
                                    @Override
                                    public void getPosition(int position, String pass) {

                                        // The first button returns RESULT_OK to the caller and
                                        // finishes the screen.
                                        if (position == 0) {
                                            Intent returnIntent = new Intent();
                                            setResult(RESULT_OK, returnIntent);
                                            finish();
                                        }
                                    }
                                });

                            } else {
                                // The server's failure message is shown in a dialog that cannot be
                                // cancelled and is closed only with OK.
                                dialog.dismiss();
                                DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        switch (which) {

                                            case DialogInterface.BUTTON_POSITIVE:
                                                dialog.dismiss();
                                                break;
                                        }
                                    }
                                };

                                AlertDialog.Builder builder = new AlertDialog.Builder(InternetPlanActivity.this);
                                builder.setCancelable(false).setMessage(message).setPositiveButton(TextInfo.DIALOG_OKAY, dialogClickListener).show();
                            }

                        } catch (Exception e) {
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The loader is closed before any error body is inspected.
                dialog.dismiss();
                NetworkResponse errResponse = error.networkResponse;

                // A ServerError body is decoded and parsed as JSON; decoding or parsing errors
                // only print a stack trace.
                if (error instanceof ServerError && errResponse != null) {
                    try {
                        String responseBody = new String(errResponse.data, HttpHeaderParser.parseCharset(errResponse.headers, "utf-8"));
                        JSONObject jsonObject = new JSONObject(responseBody);

                    } catch (UnsupportedEncodingException e1) {
                        // Couldn't properly decode data to string
                        e1.printStackTrace();
                    } catch (JSONException e2) {
                        // returned data is not JSONObject?
                        e2.printStackTrace();
                    }
                }
            }
        });

        // Set a retry policy in case of SocketTimeout & ConnectionTimeout Exceptions. Volley does retry for you if you have specified the policy.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(jsonObjectRequest);

    }



    /**
     * A result with request code 1001 and RESULT_OK is passed straight up to this screen's caller,
     * and the screen then closes; any other result is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1001) {
            if (resultCode == RESULT_OK) {

                Intent returnIntent = new Intent();
                setResult(RESULT_OK, returnIntent);
                finish();
            }
        }

    }


    /**
     * BaseActivity hooks are left empty; all layout and listener setup happens in onCreate.
     */
    @Override
    public void setupLayout() {

    }

    @Override
    public void setupListener() {

    }

    /**
     * Creates a fresh receiver on each start and listens for connectivity change broadcasts, which
     * call back into networkAvailable or networkUnavailable.
     */
    @Override
    protected void onStart() {
        super.onStart();
        networkStateReceiver = new NetworkStateReceiver();
        networkStateReceiver.addListener(this);
        this.registerReceiver(networkStateReceiver,
                new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }


    /**
     * unregisterReceiver throws IllegalArgumentException for a receiver that is not registered;
     * the catch swallows it, so stopping never fails here.
     */
    @Override
    protected void onStop() {
        super.onStop();
        try {
            unregisterReceiver(networkStateReceiver);
        } catch (Exception e) {

        }

    }

    /**
     * Runs after onStart each time the screen comes to the foreground and registers the current
     * receiver object with a new filter.
     */
    @Override
    protected void onResume() {
        super.onResume();
        this.registerReceiver(networkStateReceiver,
                new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }


    /**
     * Only records the state; no pending request is resent when the connection returns.
     */
    @Override
    public void networkAvailable() {

        network = 1;
    }

    /**
     * Shows the blocking no-network dialog when no connection is active. If the system still
     * reports a connected or connecting network, as during a quick disconnect and reconnect, it
     * instead posts a 2000 ms delayed runnable.
     */
    @Override
    public void networkUnavailable() {

        network = 0;
        if (network == 0) {
            if (isOnline() == false) {
                nonetwork();
            } else {
                // disconnect and connect
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {


                    }
                }, 2000);
            }
        }

    }

    /**
     * getActiveNetworkInfo returns null when there is no default network; the resulting exception
     * is caught, so that case reports false rather than crashing.
     */
    @Override
    public boolean isOnline() {
        try {

            ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = cm.getActiveNetworkInfo();
            return netInfo.isConnectedOrConnecting();
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * The dialog cannot be cancelled; Try Again checks the connection again and, if it is still
     * down, opens a fresh copy of the same dialog by calling itself. For example, pressing it
     * while offline closes the current dialog and immediately shows another, repeating until
     * isOnline returns true.
     */
    public void nonetwork() {

        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:

                        if (isOnline()) {
                            dialog.dismiss();
                        } else {
                            nonetwork();
                        }
                        break;
                }
            }
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false).setMessage(TextInfo.NO_NETWORK).setPositiveButton(TextInfo.TRY_AGAIN, dialogClickListener).show();

    }


}
