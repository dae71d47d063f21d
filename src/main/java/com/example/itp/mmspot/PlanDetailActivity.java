/*
 * Shows one internet plan or booster passed in through the launching Intent and, once the user
 * confirms, buys it through two chained Volley POST requests. Tapping the subscribe button opens a
 * confirmation dialog that returns an entered password; that password, the device id and the
 * stored access token go to a validate request, and only a success value of 1 there leads to
 * subscribePlan or subscribeBooster. The shared loading dialog field is shown before the first
 * request and dismissed on every end path. A confirmed purchase sets RESULT_OK and finishes the
 * activity, and a failed validation offers a retry that replays the button click.
 */
package com.example.itp.mmspot;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.Volley;
import com.example.itp.mmspot.API.retrofit.ApiInterface;
import com.example.itp.mmspot.API.retrofit.ApiUtils;
import com.example.itp.mmspot.API.volley.VolleyCustomRequest;
import com.example.itp.mmspot.Activity.Main_Activity.MMspot_Home;
import com.example.itp.mmspot.Activity.Main_Activity.Utilities.Utility_Device;
import com.example.itp.mmspot.Base.BaseActivity;
import com.example.itp.mmspot.Util.Utils;
import com.example.itp.mmspot.Util.text.TextInfo;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fills its views from Intent extras in onCreate and keeps them in fields, because the button
 * callbacks and both subscribe methods read those fields again after the network round trips.
 */
public class PlanDetailActivity extends BaseActivity {

    /**
     * Opened on the same "loginPrefs" file that onCreate reads the access token and language from.
     */
    private SharedPreferences loginPreferences;
    private SharedPreferences.Editor loginPrefsEditor;
    /**
     * Loading dialog created when a confirmation is accepted; it stays open across the validate
     * request and the following subscribe request, and each response or error path dismisses it.
     */
    Dialog dialog;
    Activity activity;
    static int change;
    String txt_deviceid, accesstoken,Username,language;
    private ApiInterface mApiServices;
    static String TAG_REGISTERNAME = "registeredname", TAG_NAME = "fullname", TAG_GENDER = "gender", TAG_DOB = "dob", TAG_COUNTRY = "country", TAG_MOBILENO = "mobileno", TAG_ALTERNATIVE_NO = "alternateno", TAG_ADD1 = "add1",
            TAG_ADD2 = "add2", TAG_EMAIL = "email",
            TAG_DEVICEID = "deviceid", TAG_CITY = "city", TAG_POSTCODE = "postcode",
            TAG_MESSAGE = "message", TAG_STATUS = "status", TAG_ACCESSTOKEN = "accesstoken", TAG_EXPIRE = "expire", TAG_IMG = "img", TAG_IMGBASE = "imgbaseurl", TAG_SUCCESS = "success",
            TAG_BUNDLE_BATCH_LIMIT = "bundle_batch_limit";
    /**
     * Plan fields start as empty strings so they hold a value even if reading the extras fails
     * part way; type "1" marks a plan and any other value a booster.
     */
    String id="",name="",validity="",quota="",charge="",type="";
    /**
     * Static, so every instance of this activity shares one Volley queue instead of building a new
     * queue on each request.
     */
    private static RequestQueue sharedRequestQueue;

    /**
     * Builds the queue lazily on first use from the application context, which lives longer than
     * any single activity, and returns the same queue on every later call.
     */
    private RequestQueue getSharedRequestQueue() {
        if (sharedRequestQueue == null) {
            sharedRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return sharedRequestQueue;
    }


    /**
     * Reads the user, device and stored credentials first, then styles and fills the views from
     * the extras, and finally wires the subscribe button that starts the purchase flow.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plan_detail);

        setStatusBarTransparent(true);

        SharedPreferences prefs = getSharedPreferences("loginPrefs", MODE_PRIVATE);

        // Mobile number taken from the user held statically by MMspot_Home, so that user must be
        // loaded before this screen opens; it is later sent as msisdn.
        Username=MMspot_Home.user.getMobileno();
        txt_deviceid = Utility_Device.getDeviceID(PlanDetailActivity.this);
        // Falls back to an empty string when no token was stored, so the validate request still
        // sends the key.
        accesstoken = prefs.getString("accesstoken", "");
        language = prefs.getString("language", "");

        loginPreferences = getSharedPreferences("loginPrefs", MODE_PRIVATE);
        loginPrefsEditor = loginPreferences.edit();

        findViewById(R.id.imageView_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Book weight is used for the title and most body text; medium weight is used only for the
        // subscribe label and the charge.
        Typeface custom_font1 = Typeface.createFromAsset(getAssets(), "fonts/Gotham-Book.ttf");
        Typeface custom_font2 = Typeface.createFromAsset(getAssets(), "fonts/Gotham-Medium.ttf");
        ((TextView) findViewById(R.id.toolbar_title)).setTypeface(custom_font1);
        ((TextView) findViewById(R.id.dialog_txt_plan_name)).setTypeface(custom_font1);
        ((TextView) findViewById(R.id.txt_subscribe)).setTypeface(custom_font2);
        ((TextView) findViewById(R.id.txt_quota)).setTypeface(custom_font1);
        ((TextView) findViewById(R.id.txt_charge)).setTypeface(custom_font2);
        ((TextView) findViewById(R.id.txt_validity)).setTypeface(custom_font1);
        ((TextView) findViewById(R.id.txt_internet)).setTypeface(custom_font1);
        ((TextView) findViewById(R.id.txt_internet)).setText(TextInfo.M2CARE_HIGHSPEED_INTERNET);


        // Any exception thrown while reading the extras or filling the views is caught here, which
        // stops the remaining view updates, and the fields keep whatever values were assigned
        // before that point.
        try {
            id = getIntent().getExtras().getString("id");
            name = getIntent().getExtras().getString("name");
            validity = getIntent().getExtras().getString("validity");
            quota = getIntent().getExtras().getString("quota");
            charge = getIntent().getExtras().getString("charge");
            type = getIntent().getExtras().getString("type");

            // A plan ("1") shows its name and the subscribe wording; any other type hides the name
            // view and uses the booster and purchase wording.
            if(type.equalsIgnoreCase("1")){
                ((TextView) findViewById(R.id.dialog_txt_plan_name)).setText(name);
                ((TextView) findViewById(R.id.toolbar_title)).setText(TextInfo.M2CARE_INTERNET_PLAN);
                ((TextView) findViewById(R.id.txt_subscribe)).setText(TextInfo.M2CARE_SUBSCRIBE);
            } else {
                // GONE rather than INVISIBLE, so the name view gives up its space in the layout as
                // well.
                findViewById(R.id.dialog_txt_plan_name).setVisibility(View.GONE);
                ((TextView) findViewById(R.id.toolbar_title)).setText(TextInfo.M2CARE_INTERNET_BOOSTER);
                ((TextView) findViewById(R.id.txt_subscribe)).setText(TextInfo.M2CARE_PURCHASE);
            }

            ((TextView) findViewById(R.id.txt_quota)).setText(quota);
            ((TextView) findViewById(R.id.txt_charge)).setText(charge);
            ((TextView) findViewById(R.id.txt_validity)).setText(validity + " " + TextInfo.M2CARE_VALIDITY.toLowerCase());
        } catch (Exception e){

        }

        // Kept in a field but not used by the request paths below, which all go through Volley.
        mApiServices = ApiUtils.getAPIService();

        // Both branches of this listener run the same validate request and differ only in the
        // confirmation title and in which subscribe method runs after validation succeeds.
        findViewById(R.id.btn_subscribe).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type.equalsIgnoreCase("1")){
                    // The confirmation dialog reports back through getPosition: id 0 means
                    // confirmed, and the string is the password the user entered.
                    Utils.showConfirmSubscriptionDialog(PlanDetailActivity.this, TextInfo.M2CARE_CONFIRM_SUB, name, quota, validity, charge, Username, type, "", new Utils.DialogListItemsResponse() {
                        @Override
                        public void getPosition(int id, String string) {
                            // Any other id is treated as a cancel, so no loading dialog is shown
                            // and no request is sent.
                            if (id == 0) {
                                // Assigned before the request is queued because the validate
                                // callbacks and subscribePlan both dismiss this same dialog.
                                dialog = Utils.showImageDialog(PlanDetailActivity.this);

                                // Body of the validate request: device id, access token and the
                                // entered password under "pword".
                                Map<String, String> params = new HashMap<>();
                                params.put(TAG_DEVICEID, txt_deviceid);
                                params.put(TAG_ACCESSTOKEN, accesstoken);
                                params.put("pword", string);

                                RequestQueue requestQueue = getSharedRequestQueue();

                                VolleyCustomRequest jr = new VolleyCustomRequest(Request.Method.POST, "https://www.portal.example/mobile/281/validate", params,
                                        new Response.Listener<JSONObject>() {
                                            @Override
                                            public void onResponse(JSONObject response) {
                                                try {

                                                    // "message" is read with getString before success is
                                                    // checked, so a response without a message throws
                                                    // into the catch below and nothing is subscribed,
                                                    // even when success is 1.
                                                    int count = response.getInt(TAG_SUCCESS);
                                                    String Message = response.getString("message");
                                                    if (count == 1) {
                                                        // The loading dialog is left open here on purpose;
                                                        // subscribePlan dismisses it when its own request
                                                        // finishes.
                                                        subscribePlan();
                                                    } else {
                                                        dialog.dismiss();
                                                        Utils.showSubscribeFailDialog(PlanDetailActivity.this, TextInfo.M2CARE_PUR_ERROR, name, quota, validity, charge, Username, type, "", Message, new Utils.DialogListItemsResponse() {
                                                            @Override
                                                            public void getPosition(int id, String string) {
                                                                if (id == 0) {
                                                                    // Replaying the button click reopens the
                                                                    // confirmation dialog from the start, so the user
                                                                    // re-enters the password and validation runs again.
                                                                    findViewById(R.id.btn_subscribe).performClick();
                                                                }
                                                            }
                                                        });
                                                    }
                                                } catch (Exception e) {
                                                    // A missing or mistyped success or message field
                                                    // ends the flow quietly, with only the loading
                                                    // dialog closed.
                                                    dialog.dismiss();
                                                }
                                            }
                                        }, new Response.ErrorListener() {
                                    @Override
                                    public void onErrorResponse(VolleyError volleyError) {
                                        // Network or HTTP errors during validation close the
                                        // loading dialog without showing the user any message.
                                        dialog.dismiss();
                                    }
                                }) {
                                };

                                // Initial timeout of 0 with Volley's default retry count and
                                // backoff multiplier; the validate and both subscribe requests all
                                // use this same policy.
                                jr.setRetryPolicy(new DefaultRetryPolicy(
                                        0,
                                        DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

                                // Queued on the shared queue, so the response arrives later on the
                                // main thread while onClick returns at once.
                                requestQueue.add(jr);
                            }
                        }
                    });

                } else {
                    // Booster path: same validate request as the plan branch, but with the
                    // purchase confirmation title and subscribeBooster afterwards.
                    Utils.showConfirmSubscriptionDialog(PlanDetailActivity.this, TextInfo.M2CARE_CONFIRM_PURCHASE, name, quota, validity, charge, Username, type, "", new Utils.DialogListItemsResponse() {
                        @Override
                        public void getPosition(int id, String string) {
                            if (id == 0) {
                                dialog = Utils.showImageDialog(PlanDetailActivity.this);

                                Map<String, String> params = new HashMap<>();
                                params.put(TAG_DEVICEID, txt_deviceid);
                                params.put(TAG_ACCESSTOKEN, accesstoken);
                                params.put("pword", string);

                                RequestQueue requestQueue = getSharedRequestQueue();

                                VolleyCustomRequest jr = new VolleyCustomRequest(Request.Method.POST, "https://www.portal.example/mobile/281/validate", params,
                                        new Response.Listener<JSONObject>() {
                                            @Override
                                            public void onResponse(JSONObject response) {
                                                try {

                                                    int count = response.getInt(TAG_SUCCESS);
                                                    String Message = response.getString("message");
                                                    if (count == 1) {
                                                        // As in the plan branch, the loading dialog stays up
                                                        // until subscribeBooster's response or error closes
                                                        // it.
                                                        subscribeBooster();
                                                    } else {
                                                        dialog.dismiss();
                                                        Utils.showSubscribeFailDialog(PlanDetailActivity.this, TextInfo.M2CARE_PUR_ERROR, name, quota, validity, charge, Username, type, "", Message, new Utils.DialogListItemsResponse() {
                                                            @Override
                                                            public void getPosition(int id, String string) {
                                                                if (id == 0) {
                                                                    findViewById(R.id.btn_subscribe).performClick();
                                                                }
                                                            }
                                                        });
                                                    }
                                                } catch (Exception e) {
                                                    dialog.dismiss();
                                                }
                                            }
                                        }, new Response.ErrorListener() {
                                    @Override
                                    public void onErrorResponse(VolleyError volleyError) {
                                        dialog.dismiss();
                                    }
                                }) {
                                };

                                jr.setRetryPolicy(new DefaultRetryPolicy(
                                        0,
                                        DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

                                requestQueue.add(jr);
                            }
                        }
                    });
                }

            }
        });
    }

    /**
     * Sends the booster purchase for the current user, using the offer id and name read from the
     * extras, and must only run after validation returned success 1 with the loading dialog still
     * showing.
     */
    public void subscribeBooster() {

        // The offer is identified by the id and name fields taken from the Intent extras in
        // onCreate, together with the user's number and stored language.
        Map<String, String> params = new HashMap<>();
        params.put("msisdn", Username);
        params.put("language",language);
        params.put("offerId", id);
        params.put("offerName", name);

        RequestQueue requestQueue = getSharedRequestQueue();

        VolleyCustomRequest jr = new VolleyCustomRequest(Request.Method.POST, "http://203.0.113.10/api/subscribeBooster", params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // Logs the whole response at verbose level before it is parsed.
                            Log.v("JK", response.toString());

                            int count = response.getInt(TAG_SUCCESS);
                            // optString returns an empty string when message is absent, so a
                            // failure alert can show with blank text instead of throwing.
                            String Message = response.optString("message");
                            if (count == 1) {
                                dialog.dismiss();
                                String title = TextInfo.M2CARE_SUB_SUCCESS;
                                // The success title depends on type: "1" keeps the subscription
                                // title and every other value switches to the purchase title.
                                if (!type.equalsIgnoreCase("1")){
                                    title = TextInfo.M2CARE_PUR_SUCCESS;
                                }
                                Calendar c = Calendar.getInstance();
                                System.out.println("Current time => " + c.getTime());

                                // Local time, with every field zero-padded and a 24-hour clock;
                                // for instance 9:05:03 in the evening formats as 21:05:03 after
                                // the date part.
                                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                String date = df.format(c.getTime());

                                // The plan line passed to the dialog is the name and quota joined
                                // by one space, for example name "Daily" and quota "1GB" give
                                // "Daily 1GB".
                                Utils.showSubscribeSuccessDialog(PlanDetailActivity.this, title, Username, date, name + " " + quota, validity, charge, type, "", new Utils.DialogListItemsResponse() {
                                    @Override
                                    public void getPosition(int id, String string) {
                                        // Confirming the success dialog returns RESULT_OK with an
                                        // empty Intent so the screen that opened this one can tell
                                        // a purchase went through.
                                        if (id == 0) {
                                            Intent intent = new Intent();
                                            setResult(RESULT_OK, intent);
                                            finish();
                                        }
                                    }
                                });
                            } else {
                                // A success value other than 1 shows the server's message in an
                                // alert that cannot be cancelled, and the user stays on this
                                // screen.
                                dialog.dismiss();
                                DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        if (i == DialogInterface.BUTTON_POSITIVE) {
                                            dialogInterface.dismiss();
                                        }
                                    }
                                };

                                AlertDialog.Builder builder = new AlertDialog.Builder(PlanDetailActivity.this);
                                builder.setCancelable(false).setMessage(Message).setPositiveButton(TextInfo.DIALOG_OKAY, listener).show();
                            }
                        } catch (Exception e) {
                            dialog.dismiss();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                dialog.dismiss();
                // networkResponse is only present when the server actually replied; timeouts and
                // connection failures leave it null and fall through with nothing shown.
                NetworkResponse response = volleyError.networkResponse;
                // Only server error responses that include a body are turned into an alert; all
                // other errors just close the loading dialog above.
                if (volleyError instanceof ServerError && response != null) {
                    try {
                        // Decodes the error body with the charset named in the response's
                        // Content-Type header, using utf-8 when none is given.
                        String res = new String(response.data,
                                HttpHeaderParser.parseCharset(response.headers, "utf-8"));
                        JSONObject obj = new JSONObject(res);
                        // Uses the body's message field when present and the purchase error text
                        // otherwise, for example a body of {} shows M2CARE_PUR_ERROR.
                        new AlertDialog.Builder(PlanDetailActivity.this).setCancelable(false).setMessage(obj.optString(TAG_MESSAGE, TextInfo.M2CARE_PUR_ERROR)).setPositiveButton(TextInfo.DIALOG_OKAY, null).show();
                    } catch (UnsupportedEncodingException e1) {
                        e1.printStackTrace();
                    } catch (JSONException e2) {
                        e2.printStackTrace();
                    }
                }
            }
        }) {
        };

        jr.setRetryPolicy(new DefaultRetryPolicy(
                0,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        requestQueue.add(jr);
    }

    /**
     * Same request and response handling as subscribeBooster, but sent to the plan subscription
     * endpoint; it is called only after the validate request for type "1" returns success 1.
     */
    public void subscribePlan() {

        Map<String, String> params = new HashMap<>();
        params.put("msisdn", Username);
        params.put("language",language);
        params.put("offerId", id);
        params.put("offerName", name);

        RequestQueue requestQueue = getSharedRequestQueue();

        // The body carries the same four keys as the booster request: msisdn, language, offerId
        // and offerName.
        VolleyCustomRequest jr = new VolleyCustomRequest(Request.Method.POST, "http://203.0.113.10/api/subscribePlan", params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // Logged before the try block, unlike the booster path, so the raw
                        // response is always logged even when parsing fails.
                        Log.d("JK", response.toString());
                        try {
                            int count = response.getInt(TAG_SUCCESS);
                            String Message = response.optString("message");
                            // On success the loading dialog closes before the success dialog
                            // opens, so the two never show at the same time.
                            if (count == 1) {
                                dialog.dismiss();
                                String title = TextInfo.M2CARE_SUB_SUCCESS;
                                if (!type.equalsIgnoreCase("1")){
                                    title = TextInfo.M2CARE_PUR_SUCCESS;
                                }
                                Calendar c = Calendar.getInstance();
                                System.out.println("Current time => " + c.getTime());

                                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                String date = df.format(c.getTime());

                                Utils.showSubscribeSuccessDialog(PlanDetailActivity.this, title, Username, date, name + " " + quota, validity, charge, type, "", new Utils.DialogListItemsResponse() {
                                    @Override
                                    public void getPosition(int id, String string) {
                                        if (id == 0) {
                                            Intent intent = new Intent();
                                            setResult(RESULT_OK, intent);
                                            finish();
                                        }
                                    }
                                });
                            } else {
                                // Same non-cancellable failure alert as the booster path; its OK
                                // button only closes the alert.
                                dialog.dismiss();
                                DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        if (i == DialogInterface.BUTTON_POSITIVE) {
                                            dialogInterface.dismiss();
                                        }
                                    }
                                };

                                AlertDialog.Builder builder = new AlertDialog.Builder(PlanDetailActivity.this);
                                builder.setCancelable(false).setMessage(Message).setPositiveButton(TextInfo.DIALOG_OKAY, listener).show();
                            }
                        } catch (Exception e) {
                            dialog.dismiss();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Closed first so the loading dialog goes away even when the error body cannot be
                // decoded or parsed.
                dialog.dismiss();
                NetworkResponse response = volleyError.networkResponse;
                if (volleyError instanceof ServerError && response != null) {
                    try {
                        String res = new String(response.data,
                                HttpHeaderParser.parseCharset(response.headers, "utf-8"));
                        JSONObject obj = new JSONObject(res);
                        new AlertDialog.Builder(PlanDetailActivity.this).setCancelable(false).setMessage(obj.optString(TAG_MESSAGE, TextInfo.M2CARE_PUR_ERROR)).setPositiveButton(TextInfo.DIALOG_OKAY, null).show();
                    } catch (UnsupportedEncodingException e1) {
                        e1.printStackTrace();
                    } catch (JSONException e2) {
                        e2.printStackTrace();
                    }
                }
            }
        }) {
        };

        jr.setRetryPolicy(new DefaultRetryPolicy(
                0,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        requestQueue.add(jr);
    }

    /**
     * Left empty; onCreate does all of this screen's layout work directly.
     */
    @Override
    public void setupLayout() {

    }

    /**
     * Left empty; all listeners are attached in onCreate.
     */
    @Override
    public void setupListener() {

    }
}
