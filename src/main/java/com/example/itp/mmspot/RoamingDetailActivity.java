/*
 * Shows one roaming plan, built from intent extras, and runs its purchase in two steps. A
 * confirmation dialog collects a password, which is checked with the device id and access token.
 * If the check succeeds, subscribeRoaming posts the offer and shows a success dialog whose first
 * button returns RESULT_OK to the caller. The loading dialog field is created when the password is
 * confirmed and stays up across both requests; whichever callback ends the chain dismisses it.
 * sendPost performs the subscription as a GET on a background thread, reading the same fields.
 */
package com.example.itp.mmspot;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.example.itp.mmspot.API.ApiInterface;
import com.example.itp.mmspot.API.ApiUtils;
import com.example.itp.mmspot.Activity.Main_Activity.Utilities.Utility_Device;
import com.example.itp.mmspot.Base.BaseActivity;
import com.squareup.picasso.Picasso;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class  RoamingDetailActivity extends BaseActivity {

    /**
     * All four are loaded in onCreate and reused as request parameters in every call below.
     */
    String Username,txt_deviceid, accesstoken,language;
    private ApiInterface mApiServices;
    /**
     * Loading dialog shared between the confirm callback and both subscription methods.
     * subscribeRoaming and sendPost dismiss it without creating it, so they expect the password
     * step to have assigned it first.
     */
    Dialog dialog;

    /**
     * Parameter names for the password-validation request.
     */
    static String TAG_DEVICEID = "deviceid";
    static String TAG_ACCESSTOKEN = "accesstoken";
    /**
     * Plan fields start empty and are overwritten from intent extras. A missing extra sets its
     * field to null rather than leaving it empty.
     */
    String id ="", name ="", validity ="", quota ="", charge ="", image ="", tnc ="", country ="", operator ="", hour ="", plan = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_roaming_detail);

        setStatusBarTransparent(true);

        SharedPreferences loginPrefs = getSharedPreferences("loginPrefs", MODE_PRIVATE);
        Username = loginPrefs.getString("username", "");
        txt_deviceid = Utility_Device.getDeviceID(RoamingDetailActivity.this);
        accesstoken = loginPrefs.getString("accesstoken", "");
        language = loginPrefs.getString("language", "");

        Typeface typefacebook = Typeface.createFromAsset(getAssets(), "fonts/Gotham-Book.ttf");
        Typeface typefacemedium = Typeface.createFromAsset(getAssets(), "fonts/Gotham-Medium.ttf");

        ((TextView) findViewById(R.id.toolbar_title)).setTypeface(typefacebook);
        ((TextView) findViewById(R.id.dialog_txt_plan_name)).setTypeface(typefacemedium);
        ((TextView) findViewById(R.id.txt_subscribe)).setTypeface(typefacemedium);
        ((TextView) findViewById(R.id.txt_quota)).setTypeface(typefacebook);
        ((TextView) findViewById(R.id.txt_operator)).setTypeface(typefacebook);
        ((TextView) findViewById(R.id.txt_charge)).setTypeface(typefacemedium);
        ((TextView) findViewById(R.id.txt_validity)).setTypeface(typefacebook);
        ((TextView) findViewById(R.id.txt_internet)).setTypeface(typefacebook);
        ((TextView) findViewById(R.id.txt_tnc)).setTypeface(typefacebook);

        ((TextView) findViewById(R.id.toolbar_title)).setText(TextInfo.M2CARE_INTERNET_ROAMING);
        ((TextView) findViewById(R.id.txt_subscribe)).setText(TextInfo.M2CARE_PURCHASE);


        // Any exception here, such as missing extras making getExtras() null, skips the rest of
        // the block. The text views and the image are then left unset, and fields not yet assigned
        // keep their empty defaults.
        try {
            id = this.getIntent().getExtras().getString("id");
            name = this.getIntent().getExtras().getString("name");
            validity = this.getIntent().getExtras().getString("validity");
            quota = this.getIntent().getExtras().getString("quota");
            charge = this.getIntent().getExtras().getString("charge");
            image = this.getIntent().getExtras().getString("image");
            tnc = this.getIntent().getExtras().getString("tnc");
            country = this.getIntent().getExtras().getString("country");
            operator = this.getIntent().getExtras().getString("operator");
            hour = this.getIntent().getExtras().getString("hour");
            plan = this.getIntent().getExtras().getString("plan");

            //set text
            ((TextView)findViewById(R.id.dialog_txt_plan_name)).setText(plan);
            ((TextView)findViewById(R.id.txt_operator)).setText("(" + operator + ")");
            ((TextView)findViewById(R.id.txt_quota)).setText(name + " - " + quota);
            ((TextView)findViewById(R.id.txt_charge)).setText(charge);
            ((TextView)findViewById(R.id.txt_tnc)).setText(tnc);
            ((TextView)findViewById(R.id.txt_internet)).setText(hour + TextInfo.M2CARE_VALIDITY.toLowerCase());
            // validity is not shown on screen; it is only passed into the fail and success
            // dialogs.
            findViewById(R.id.txt_validity).setVisibility(View.GONE);

            //image
            Picasso.with(this)
                    .load(image)
                    .into((ImageView)findViewById(R.id.imageView_country));

        } catch(Exception ex){

        }

        mApiServices = ApiUtils.getAPIService();

        findViewById(R.id.imageView_back).setOnClickListener(new View.OnClickListener() {

            @Override

            public void onClick(View arg0) {

                finish();

            }

        });

        findViewById(R.id.btn_subscribe).setOnClickListener(new View.OnClickListener() {

            @Override

            public void onClick(View arg0) {

                // The confirm dialog reports the chosen button position along with the entered
                // password; only position 0 starts the purchase.
                Utils.showConfirmSubscriptionDialog(RoamingDetailActivity.this, TextInfo.M2CARE_CONFIRM_PURCHASE, plan, quota, name, charge, Username, "3", country, new Utils.DialogListItemsResponse() {
                    @Override
                    public void getPosition(int position, final String password) {
                        if(position == 0) {
                            // Assigned here and not dismissed on validation success, so one
                            // loading indicator spans both the validate and the subscribe
                            // requests.
                            dialog = Utils.showImageDialog(RoamingDetailActivity.this);

                            //validate password
                            Map<String, String> params = new HashMap<String, String>();
                            params.put(TAG_DEVICEID, txt_deviceid);
                            params.put(TAG_ACCESSTOKEN, accesstoken);
                            // The password goes out under the key "pword" together with the device
                            // id and access token.
                            params.put("pword", password);

                            RequestQueue queue = Volley.newRequestQueue(RoamingDetailActivity.this);

                            VolleyCustomRequest MyRequest = new VolleyCustomRequest(Request.Method.POST, "https://www.mobile-portal.example/mobile/271/validate",
                                    params, new Response.Listener<JSONObject>() {
                                @Override
                                public void onResponse(JSONObject response) {
                                    try {
                                        // success must be 1 to continue; any other value shows the
                                        // fail dialog with the server's message. A missing key
                                        // throws into the catch below.
                                        int success = response.getInt("success");
                                        String message = response.getString("message");
                                        if (success == 1) {
                                            subscribeRoaming();
                                        }
                                        else {
                                            dialog.dismiss();
                                            // The fail dialog's first button re-clicks the
                                            // subscribe button, which reopens the confirm dialog
                                            // for another password attempt.
                                            Utils.showSubscribeFailDialog(RoamingDetailActivity.this, TextInfo.M2CARE_PUR_ERROR, name, plan + " - " + quota, validity, charge, Username, "3", country,message, new Utils.DialogListItemsResponse() {
                                                @Override
                                                public void getPosition(int position, String name) {
                                                    if(position == 0) {
                                                        findViewById(R.id.btn_subscribe).performClick();
                                                    }

                                                }
                                            });
                                        }

                                    } catch (Exception ex) {
                                        // An unparseable or incomplete response closes the loading
                                        // dialog and shows a generic purchase error.
                                        dialog.dismiss();
                                        new AlertDialog.Builder(RoamingDetailActivity.this).setMessage(TextInfo.M2CARE_PUR_ERROR).setPositiveButton(TextInfo.DIALOG_OKAY, null).show();
                                    }
                                }
                            }, new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    // On a network error the dialog only closes; no message is
                                    // shown.
                                    dialog.dismiss();
                                }
                            }) {
                            };
                            // No retry policy is set on this request, so Volley's default applies,
                            // unlike the subscription request.
                            queue.add(MyRequest);
                        }



                    }
                });
            }
        });


    }

    /**
     * Posts msisdn, offer id, offer name and language to the subscribeRoaming endpoint. It is
     * called only after the password check succeeds, and relies on the loading dialog that check
     * left open.
     */
    public void subscribeRoaming(){
        Map<String, String> params = new HashMap<String, String>();
        params.put("msisdn" ,Username);
        params.put("offerId", id);
        params.put("offerName", name);
        params.put("language", language);


        RequestQueue queue = Volley.newRequestQueue(RoamingDetailActivity.this);

        VolleyCustomRequest MyRequest = new VolleyCustomRequest(Request.Method.POST, "http://203.0.113.10/api/subscribeRoaming", params,
                new Response.Listener<JSONObject>()
                {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d("JK", response.toString());
                        // Dismissed before parsing, so every response path runs with the loading
                        // dialog already closed.
                        dialog.dismiss();
                        try {
                            int success = response.getInt("success");
                            String message = response.getString("message");
                            if(success == 1) {
                                //success dialog
                                Calendar calendar = Calendar.getInstance();
                                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                String date = simpleDateFormat.format(calendar.getTime());

                                Utils.showSubscribeSuccessDialog(RoamingDetailActivity.this, TextInfo.M2CARE_PUR_SUCCESS, Username, date, plan + " - " + quota, validity, charge, "3", country, new Utils.DialogListItemsResponse() {
                                    @Override
                                    public void getPosition(int position, String name) {
                                        // Only the first button returns RESULT_OK with an empty
                                        // intent and finishes; other positions leave the screen
                                        // open.
                                        if (position == 0) {
                                            Intent returnIntent = new Intent();
                                            setResult(RESULT_OK, returnIntent);
                                            finish();
                                        }
                                    }
                                });
                            }
                            else{

                                    // Only the positive button is handled. The dialog below is not
                                    // cancelable, so OK is the only way to close it.
                                    DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener(){
                                        @Override public void onClick (DialogInterface dialog, int which){
                                            switch (which){
                                                case DialogInterface.BUTTON_POSITIVE: {
                                                    dialog.dismiss();
                                                    break;
                                                }
                                            }

                                        }
                                    };

                                    AlertDialog.Builder builder = new AlertDialog.Builder(RoamingDetailActivity.this).setCancelable(false);
                                    builder.setMessage( message)
                                            .setPositiveButton(TextInfo.DIALOG_OKAY, dialogClickListener)
                                            .show();

                            }

                        } catch (Exception ex) {
                            // A parse failure shows a generic error; the loading dialog was
                            // already dismissed above.
                            new AlertDialog.Builder(RoamingDetailActivity.this).setMessage(TextInfo.M2CARE_PUR_ERROR).setPositiveButton(TextInfo.DIALOG_OKAY, null).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dialog.dismiss();
            }
        }) {
        };
        // Arguments are an initial timeout of 0 ms, 1 retry and a backoff multiplier of 1.0, the
        // same as the country list request.
        MyRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0f));
        queue.add(MyRequest);

    }



    /**
     * Sends the subscription as a query-string GET on a new thread, reads the JSON reply, and
     * switches to the UI thread to show the success or failure dialog. It reads the same plan
     * fields and the loading dialog as subscribeRoaming.
     */
    public void sendPost() {


        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                try {
                    // Each value is URL-encoded as UTF-8; language is not sent here. A null field
                    // makes encode throw, which lands in the catch below.
                    URL url = new URL("https://www.app-portal.example/api/API/m2care_api/subscribeRoaming" + "?msisdn=" + URLEncoder.encode(Username, "UTF-8") + "&offerId=" + URLEncoder.encode(id, "UTF-8") + "&offerName=" + URLEncoder.encode(name, "UTF-8"));
                    connection = (HttpURLConnection) url.openConnection();
                    connection.setRequestMethod("GET");
                    connection.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
                    connection.setRequestProperty("Accept", "application/json");
                    connection.setDoOutput(true);
                    connection.setDoInput(true);


                    // The output stream is opened and closed without writing anything before the
                    // response is read.
                    DataOutputStream dStream = new DataOutputStream(
                            connection.getOutputStream());
                    dStream.flush();
                    dStream.close();

                    // The body is read line by line and concatenated without separators before
                    // parsing as JSON.
                    BufferedReader rd = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                    StringBuilder sb = new StringBuilder();
                    String line = "";
                    while ((line = rd.readLine()) != null) {
                        sb.append(line);
                    }
                    rd.close();

                    JSONObject jsonObj = new JSONObject(sb.toString());
                    int success = jsonObj.getInt("success");
                    final String message = jsonObj.getString("message");
                    if (success == 1) {
                        dialog.dismiss();
                        RoamingDetailActivity.this.runOnUiThread(new Runnable() {
                            public void run() {
                                //success dialog
                                Calendar calendar = Calendar.getInstance();
                                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                String date = simpleDateFormat.format(calendar.getTime());

                                Utils.showSubscribeSuccessDialog(RoamingDetailActivity.this, TextInfo.M2CARE_PUR_SUCCESS, Username, date, plan + " - " + quota, validity, charge, "3", country, new Utils.DialogListItemsResponse() {
                                    @Override
                                    public void getPosition(int position, String name) {
                                        if (position == 0) {
                                            Intent returnIntent = new Intent();
                                            setResult(RESULT_OK, returnIntent);
                                            finish();
                                        }
                                    }
                                });

                            }
                        });
                    } else {
                        dialog.dismiss();
                        RoamingDetailActivity.this.runOnUiThread(new Runnable() {
                            public void run() {
                                // The callback for this dialog does nothing, so any button simply
                                // closes it.
                                Utils.showTicketFailDialog(RoamingDetailActivity.this, TextInfo.M2CARE_PUR_SUCCESS, quota, message, new Utils.DialogListItemsResponse() {
                                    @Override
                                    public void getPosition(int position, String name) {
                                    }
                                });
                            }
                        });
                    }

                    // The connection is closed on the normal path here and in the catch on
                    // failure.
                    connection.disconnect();
                } catch (Exception ex) {
                    if (connection != null) connection.disconnect();
                    // Any failure, including a non-JSON body, closes the loading dialog and only
                    // prints the stack trace; the user sees no message.
                    dialog.dismiss();
                    ex.printStackTrace();
                }

            }
        }).start();

    }

    /**
     * BaseActivity requires these hooks; all setup is done in onCreate, so they are empty.
     */
    @Override
    public void setupLayout() { }

    @Override
    public void setupListener() { }
}
