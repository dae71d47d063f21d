/*
 * Lets the user pay a merchant, identified by a BAP ID that is typed in or scanned, from the MA
 * and MRS balances shown on screen. Both balances load on create and again on restart. Confirm
 * runs a chain of asynchronous steps. getmerchantname looks up the merchant, getMAMRS fetches the
 * ma and mrs figures for the amount, and summary opens a dialog where an OTP is requested or
 * checked. A valid OTP leads to scan, which posts the payment and shows a success or failure
 * dialog. Static MERCHANT_NAME, ma and mrs, plus OTP_MESSAGE, carry data between these steps, and
 * every Volley call goes through one lazily created queue that is stopped in onDestroy.
 */
package com.example.itp.mmspot;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import asia.mcalls.mspot.R;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.example.itp.mmspot.API.ApiInterface;
import com.example.itp.mmspot.API.ApiInterface_2;
import com.example.itp.mmspot.API.ApiUtils;
import com.example.itp.mmspot.Data_Controller.Request_OTP;
import com.example.itp.mmspot.Data_Controller.checkOTP;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;
import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Also acts as the listener for the NetworkStateReceiver registered in onStart, which calls
 * networkAvailable and networkUnavailable when connectivity changes.
 */
public class Activity_Scan extends AppCompatActivity implements NetworkStateReceiver.NetworkStateReceiverListener{
    Activity activity;
    Context context;
    Button button_clear,button_confirm,button_scan,button_mylist;
    private NetworkStateReceiver networkStateReceiver;
    /**
     * Holds 1 after networkAvailable and 0 after networkUnavailable.
     */
    private int network=0;
    String txt_deviceid;
    private SharedPreferences loginPreferences;
    private SharedPreferences.Editor loginPrefsEditor;
    TextView toolbar_title,textView33,textView_airtimetitle,textView21,textView36,textView_description_title;
    /**
     * These views are static, so they always refer to the views of the most recently created
     * instance of this activity.
     */
    static EditText editText_bapID,editText_description,editText_amount;
    static TextView textView_mairtime;
    TextView textView_MRS;
    RelativeLayout layout_main;
    static String TAG_MSISDN="msisdn";
    static String TAG_MA="ma";
    static String TAG_ACCESSTOKEN="accesstoken";
    String Username;
    String accesstoken;
    static String TAG_USERNAME="username";
    static String TAG_PASSWORD="password";
    static String TAGDEVICEID="deviceid";
    static String TAG_TOKEN = "token";
    static String TAG_REQUESTREF="requestRef";
    static String TAG_DATETIME="datetime";
    static String TAG_FROMDEALERCODE="fromDealerCode";
    static String TAG_FROMMSISDN="fromMSISDN";
    static String TAG_TOMERCHANTID="toMerchantID";
    static String TAG_PAYMENTAMOUNT="paymentAmount";
    static String TAG_REF="ref";
    static String TAG_AUTHCODE="authCode";
    static String TAG_LANGUAGE="language";
    static String TAG_RESULTCODE="resultCode";
    static String TAG_DESCIPTION="description";
    static String TAG_NEWBALANCE="newBalance";
    static String TAG_TRANSACTIONID="transactionID";
    static String TAG_MRS="mrs";
    /**
     * Set from the "name" field of the merchant lookup, and then read by summary, promptconfirm
     * and prompterror; the value "Invalid" stops the chain.
     */
    static String MERCHANT_NAME="";
    static String TAG_MERCHANTNAME="name";
    static final String TAG_SUCCESS="success";
    static String DealerCode="";
    static String TAG_DEALERCODE="dealercode";
    /**
     * Filled by getMAMRS from its response for the requested amount, then passed to
     * Utils.Scan_Summary.
     */
    static String ma,mrs;
    Dialog dialog;
    String language;
    private ApiInterface mApiServices;
    private ApiInterface_2 mMcallsApiServices;
    /**
     * Filled by getOTPmessage on each onResume and stays empty until that response arrives;
     * summary passes it to the summary dialog.
     */
    String OTP_MESSAGE="";
    /**
     * Request code sent with the camera permission request and matched again in
     * onRequestPermissionsResult.
     */
    private static final int ZBAR_CAMERA_PERMISSION = 1;
    /**
     * Activity class remembered while the camera permission request is pending, so it can be
     * started once permission is granted.
     */
    private Class<?> mClss;
    /**
     * Created on first use by getRequestQueue and shared by every request in this activity.
     */
    private RequestQueue mRequestQueue;



    /**
     * Views must be looked up before runhttp and getMRS are called, because their responses write
     * into textView_mairtime and textView_MRS. Username must be read first too, because both
     * requests send it as the msisdn.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan);
        activity=this;
        context=this;
        // Sets the Calligraphy default font attribute; attachBaseContext wraps the context so that
        // views inflated here use it.
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setFontAttrId(R.attr.fontPath)
                .build());
        loginPreferences = context.getSharedPreferences("loginPrefs", context.MODE_PRIVATE);
        loginPrefsEditor = loginPreferences.edit();
        txt_deviceid = SplashActivity.getDeviceID(context);
        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mApiServices= ApiUtils.getAPIService();
        mMcallsApiServices= ApiUtils.getMMspotAPIService();
        toolbar_title=(TextView)findViewById(R.id.toolbar_title);
        textView33=(TextView)findViewById(R.id.textView33);
        textView_airtimetitle=(TextView)findViewById(R.id.textView_airtimetitle);
        textView21=(TextView)findViewById(R.id.textView21);
        textView36=(TextView)findViewById(R.id.textView36);
        textView_description_title=(TextView)findViewById(R.id.textView_description_title);
        ImageView imageView_back=(ImageView)findViewById(R.id.imageView_back);
        imageView_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Reads the username, access token and language from the login preferences, defaulting to
        // "" and "EN". Username is later sent as the msisdn, the fromDealerCode and the
        // fromMSISDN, and language is sent with scan, getMAMRS and getOTPmessage.
        SharedPreferences sharedPreferencesc = context.getSharedPreferences("loginPrefs", context.MODE_PRIVATE);
        Username = sharedPreferencesc.getString(TAG_USERNAME, "");
        accesstoken = sharedPreferencesc.getString(TAG_ACCESSTOKEN, "");
        language = sharedPreferencesc.getString(TAG_LANGUAGE, "EN");
        button_clear = (Button) findViewById(R.id.button_clear);
        button_scan = (Button) findViewById(R.id.button_scan);
        button_mylist = (Button) findViewById(R.id.button_mylist);
        button_confirm = (Button) findViewById(R.id.button_confirm);
        textView_mairtime = (TextView) findViewById(R.id.textView_mairtime);
        editText_bapID = (EditText) findViewById(R.id.editText_bapID);
        editText_description = (EditText) findViewById(R.id.editText_description);
        textView_MRS = (TextView) findViewById(R.id.textView_MRS);
        editText_amount = (EditText) findViewById(R.id.editText_amount);
        layout_main=(RelativeLayout)findViewById(R.id.layout_main);
        layout_main.setPadding(0,0,0,data.getSoftButtonsBarSizePort(activity));
        editText_amount.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(2)});
        // Makes the window pan rather than resize when the soft keyboard opens, so the focused
        // field stays in view.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Starts both balance loads asynchronously; until each response arrives, the text view
        // keeps the text it had before.
        runhttp();
        getMRS();



        button_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clear();
            }
        });
        button_scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empties the BAP ID field before launchActivity, which may first ask for camera
                // permission instead of opening the scanner.
                editText_bapID.setText("");
                launchActivity(qr_scan.class);
            }
        });
        button_mylist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        button_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Briefly disable the button to avoid double submission
                CountDownTimer timer = new CountDownTimer(2000, 1000) {
                    public void onTick(long millisUntilFinished) {
                        button_confirm.setEnabled(false);
                    }

                    public void onFinish() {
                        button_confirm.setEnabled(true);

                    }
                }.start();
                DateFormat requestRefformat = new SimpleDateFormat("yyyyMMddHHmmss");
                DateFormat datetimeformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String requestRef=requestRefformat.format(Calendar.getInstance().getTime());
                String datetime=datetimeformat.format(Calendar.getInstance().getTime());
                String ref = editText_description.getText().toString().trim();
                String getamount=editText_amount.getText().toString();
                final String BAPID = editText_bapID.getText().toString().trim();
                // Commas are removed before parsing, so an MA of "1,250.50" and an MRS of "30"
                // give a Total of 1280.50. An amount of "1280.50" passes, while "1300" gets the
                // insufficient-balance dialog.
                Double TOTAL_MRS=Double.valueOf(textView_MRS.getText().toString().replace(",",""));
                Double Total=Double.valueOf(textView_mairtime.getText().toString().replace(",",""))+TOTAL_MRS;
                // Checks run in this order: BAP ID present, then amount present, then amount
                // within Total. Each failure shows a non-cancelable dialog with one OK button and
                // makes no request.
                if (!BAPID.equals("")){
                    if (!getamount.equals("")){
                        Double checkamount=Double.parseDouble(getamount);
                        // An amount equal to the combined balance is allowed.
                        if(Total>=checkamount){
                            // First link of the payment chain: merchant lookup, then getMAMRS,
                            // then summary, then checkOTP, then scan.
                            getmerchantname(BAPID,getamount);
                        }else{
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
                            AlertDialog.Builder builder = new AlertDialog.Builder(context);
                            builder.setCancelable(false).setMessage(TextInfo.INSUFFICIENT_BALANCE).setPositiveButton(TextInfo.DIALOG_OKAY, dialogClickListener).show();
                        }
                    }else{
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
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setCancelable(false).setMessage(TextInfo.PLEASE_FILL_IN_REQUIRED_FIELD).setPositiveButton(TextInfo.DIALOG_OKAY, dialogClickListener).show();
                    }
                }else{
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
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setCancelable(false).setMessage(TextInfo.PLEASE_ENTER_THE_BAP_ID).setPositiveButton(TextInfo.DIALOG_OKAY, dialogClickListener).show();
                }

            }
        });
        setlanguage();

    }
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * Reloads both balances whenever the activity comes back from being stopped, such as after
     * returning from the scanner screen.
     */
    @Override
    public void onRestart() {
        super.onRestart();
        runhttp();
        getMRS();
    }
    /**
     * Sends a GET with the BAP ID in the query string, escaped by Uri.encode so characters such as
     * spaces or "&" cannot break the URL. The params map stays empty. The loading dialog is
     * dismissed on every response and on error, and a network error shows nothing further.
     */
    public void getmerchantname(String BAPID,String amount) {
        final Dialog dialog=Utils.showImageDialog(this);
        Map<String, String> params = new HashMap<String, String>();
        RequestQueue requestQueue = getRequestQueue();
        String URL_MERCHANTNAME = "https://api.example/api/API/app_api_v2/ver25/getMerchant.php?merchantID=" + Uri.encode(BAPID);
        VolleyCustomRequest jsonObjReq = new VolleyCustomRequest(Request.Method. GET, URL_MERCHANTNAME, params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        dialog.dismiss();
                        try {
                            // A response without a "name" key throws here and ends in the toast
                            // below, so the chain stops.
                            MERCHANT_NAME = response.getString(TAG_MERCHANTNAME);
                            if (MERCHANT_NAME.equals("Invalid")){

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
                                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                builder.setCancelable(false).setMessage(TextInfo.PLEASE_ENTER_VALID_MERCHANTID).setPositiveButton(TextInfo.DIALOG_OKAY, dialogClickListener).show();
                            }else{
                                // Passes on the raw amount text from the confirm click; summary
                                // formats it later.
                                getMAMRS(amount);
                            }

                        } catch (Exception e) {
                            dialog.dismiss();
                            Toast.makeText(context, "Unable to retrieve merchant details, please try again", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dialog.dismiss();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws com.android.volley.AuthFailureError {
                return params;
            };
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return super.getHeaders();
            }
        };
        requestQueue.add(jsonObjReq);
    }


    /**
     * Builds the request reference from a 14-digit yyyyMMddHHmmss timestamp followed by the
     * username. Locale.UK keeps the digits ASCII whatever the device locale is. The form values
     * are read again here, so they are whatever the fields hold when getMAMRS responds.
     */
    public void summary(){
        DateFormat requestRefformat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.UK);
        DateFormat datetimeformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.UK);
        String requestRef=requestRefformat.format(Calendar.getInstance().getTime())+Username;
        final String datetime=datetimeformat.format(Calendar.getInstance().getTime());
        final String ref = editText_description.getText().toString().trim();
        final String getamount=editText_amount.getText().toString();
        final String BAPID = editText_bapID.getText().toString().trim();
        double amount=Double.parseDouble(getamount);
        // Formats the amount to two decimals with a dot separator, for example "12.5" to "12.50"
        // and "7" to "7.00". This string is what gets displayed and sent to scan.
        final String decimal_amount = String.format(Locale.US, "%.2f",amount);
        Utils.Scan_Summary(context, requestRef, datetime, ref, BAPID,decimal_amount,MERCHANT_NAME,ma,mrs,OTP_MESSAGE, new Utils.DialogListItemsResponse() {
            @Override
            public void getPosition(int items, String text) {
                // The dialog reports 0 along with the text that was entered, which is sent to
                // checkOTP, or 1 to ask for a new OTP.
                if (items == 0) {
                    final Dialog dialog = Utils.showImageDialog(context);
                    // Checks the entered OTP for the "scan" flow. A success of 1 submits the
                    // payment, and any other value opens Scan_Failed with the server message. An
                    // unsuccessful HTTP response only closes the loading dialog.
                    mApiServices.checkOTP(txt_deviceid,accesstoken,"scan",text).enqueue(new Callback<checkOTP>() {
                        @Override
                        public void onResponse(Call<checkOTP> call, retrofit2.Response<checkOTP> response) {

                            dialog.dismiss();
                            if (response.isSuccessful()){
                                int success=response.body().getSuccess();
                                String message=response.body().getMessage();
                                if(success==1){
                                    scan(requestRef,datetime,ref,BAPID,decimal_amount);
                                }else{
                                    Utils.Scan_Failed(context, BAPID,MERCHANT_NAME,decimal_amount,ref,message, new Utils.DialogListItemsResponse() {
                                        @Override
                                        public void getPosition(int items, String text) {

                                        }
                                    });
                                }

                            }

                        }
                        @Override
                        public void onFailure(Call<checkOTP> call, Throwable t) {
                            dialog.dismiss();
                        }
                    });
                }else if (items == 1) {
                    // Asks the server for a new OTP for the "scan" flow without showing a loading
                    // dialog.
                    mApiServices.requestOTP(txt_deviceid,accesstoken,"scan").enqueue(new Callback<Request_OTP>() {
                        @Override
                        public void onResponse(Call<Request_OTP> call, retrofit2.Response<Request_OTP> response) {

                            if (response.isSuccessful()){
                                response.body().getMessage();
                                response.body().getTac();
                            }

                        }
                        @Override
                        public void onFailure(Call<Request_OTP> call, Throwable t) {

                        }
                    });
                }
            }
        });
    }
    /**
     * Posts the payment to request.php with transType "0"; getMAMRS uses the same endpoint with
     * transType "8". Username goes in as fromDealerCode, and the reference text fills ref, desc1
     * and desc2.
     */
    public void scan(final String requestRef, final String datetime, final String ref, final String BAPID, final String decimal_amount){
        final Dialog dialog=Utils.showImageDialog(this);
        Map<String, String> params = new HashMap<String, String>();
        params.put(TAG_TOKEN, "APP_TOKEN_PLACEHOLDER");
        params.put(TAG_REQUESTREF,requestRef);
        params.put(TAG_DATETIME,datetime);
        params.put(TAG_FROMDEALERCODE,Username);
        params.put(TAG_TOMERCHANTID,BAPID);
        params.put(TAG_PAYMENTAMOUNT,decimal_amount);
        params.put(TAG_REF,ref);
        params.put(TAG_AUTHCODE,"1001");
        params.put(TAG_LANGUAGE,language);
        params.put("desc1",ref);
        params.put("desc2",ref);
        params.put("token","APP_TOKEN_PLACEHOLDER");
        params.put("transType","0");
        RequestQueue requestQueue = getRequestQueue();
        VolleyCustomRequest jsonObjReq = new VolleyCustomRequest(Request.Method. POST, "https://api.example/api/API/app_api_v2/ver25/request.php", params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        dialog.dismiss();
                        try {
                            // The description is read before the result code is checked, so a
                            // response missing it ends in the toast even when resultCode is "0".
                            String resultcode=response.getString(TAG_RESULTCODE);
                            String description=response.getString(TAG_DESCIPTION);
                            // Only "0" counts as success. It needs transactionID, totalMRS and
                            // totalMA, shows the success dialog and then sends the "scan" push
                            // notification. Every other code, including "2", "3" and "4", shows
                            // the server description in the error dialog.
                            if(resultcode.equals("0")){
                                String transaction_id=response.getString(TAG_TRANSACTIONID);
                                String totalMRS=response.getString("totalMRS");
                                String totalMA=response.getString("totalMA");
                                promptconfirm(datetime,BAPID,decimal_amount,ref,transaction_id,totalMRS,totalMA);
                                push_notification("scan");
                            }else if(resultcode.equals("2")){
                                prompterror(description,BAPID,decimal_amount,ref);
                            } else if (resultcode.equals("3")) {
                                prompterror(description,BAPID,decimal_amount,ref);
                            } else if (resultcode.equals("4")) {
                                prompterror(description,BAPID,decimal_amount,ref);
                            } else{
                                prompterror(description,BAPID,decimal_amount,ref);
                            }

                        } catch (Exception e) {
                            Toast.makeText(context, "Unable to confirm the payment status, please check your transaction history", Toast.LENGTH_LONG).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dialog.dismiss();
            }
        }) {};
        // Replaces Volley's default retry policy with a timeout argument of 0 and at most one
        // retry.
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(
                0,
                1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // Adding request to request queue
        requestQueue.add(jsonObjReq);
    }
    /**
     * Reloads both balances and empties the form before showing the full-screen, non-cancelable
     * success dialog. Labels come from TextInfo and the values from the arguments and
     * MERCHANT_NAME.
     */
    public void promptconfirm(String datetime,String BAPID,String amount,String ref,String transactionID,String total_MRS,String total_MA){
        runhttp();
        getMRS();
        clear();
        Dialog dialogconfirm = new Dialog(context,R.style.Theme_Dialog);
        dialogconfirm.setContentView(R.layout.dialog_scansummary);
        Window window = dialogconfirm.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        window.setAttributes(wlp);
        dialogconfirm.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        dialogconfirm.setCancelable(false);
        dialogconfirm.show();
        Button button_ok_success=(Button)dialogconfirm.findViewById(R.id.button_ok_success);
        ImageView imageView_close=(ImageView)dialogconfirm.findViewById(R.id.imageView_close);
        TextView textView_datetime =(TextView)dialogconfirm.findViewById(R.id.textView_message);
        TextView textView_bapID =(TextView)dialogconfirm.findViewById(R.id.textView_bapID);
        TextView textView_name =(TextView)dialogconfirm.findViewById(R.id.textView_name);
        TextView textView_amount =(TextView)dialogconfirm.findViewById(R.id.textView_amount);
        TextView textView_description =(TextView)dialogconfirm.findViewById(R.id.textView_description);
        TextView textView_transaction_ID =(TextView)dialogconfirm.findViewById(R.id.textView_transaction_ID);
        TextView textView48=(TextView)dialogconfirm.findViewById(R.id.textView48);
        TextView textView49=(TextView)dialogconfirm.findViewById(R.id.textView49);
        TextView textView51=(TextView)dialogconfirm.findViewById(R.id.textView51);
        TextView textView53=(TextView)dialogconfirm.findViewById(R.id.textView53);
        TextView textView56=(TextView)dialogconfirm.findViewById(R.id.textView56);
        TextView textView_count=(TextView)dialogconfirm.findViewById(R.id.textView_count);
        textView48.setText(TextInfo.REDEMPTION_SUCCESSFUL);
        textView49.setText(TextInfo.BAP_ID);
        textView51.setText(TextInfo.BAP);
        textView53.setText(TextInfo.REDEMPTION_AMOUNT);
        textView56.setText(TextInfo.REFERENCE);
        button_ok_success.setText(TextInfo.DIALOG_OKAY);
        textView_bapID.setText(BAPID);
        textView_name.setText(MERCHANT_NAME);
        textView_amount.setText(amount);
        textView_description.setText(ref);
        textView_datetime.setText(datetime);
        // For example, a totalMA of "5" and a totalMRS of "2" display as "( 5 MA, 2 MRS )".
        textView_count.setText("( "+total_MA+" MA, "+total_MRS+" MRS )");
        String tranId = transactionID;
        // Split long transaction IDs so the last 10 characters go on a second line
        if (tranId.length() > 12) {
            // A 16-character ID "ABCDEF1234567890" becomes "ABCDEF" and "1234567890" on two lines;
            // IDs of 12 characters or fewer are shown unchanged.
            tranId = tranId.substring(0,tranId.length() - 10) + "\n" + tranId.substring(tranId.length() - 10);
        }
        textView_transaction_ID.setText(tranId);
        imageView_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogconfirm.dismiss();
            }
        });
        button_ok_success.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogconfirm.dismiss();

            }
        });

    }
    /**
     * Uses the same full-screen dialog style with the error layout. The server description goes
     * into textView_message, where the success dialog shows the date and time, and the transaction
     * ID slot shows the failure text. The form is not cleared, so the entries stay in place for
     * another attempt.
     */
    public void prompterror(String description,String BAPID,String amount,String ref){
        Dialog dialogconfirm = new Dialog(context,R.style.Theme_Dialog);
        dialogconfirm.setContentView(R.layout.dialog_scan_error);
        Window window = dialogconfirm.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        window.setAttributes(wlp);
        dialogconfirm.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        dialogconfirm.setCancelable(false);
        dialogconfirm.show();
        Button button_ok_success=(Button)dialogconfirm.findViewById(R.id.button_ok_success);
        ImageView imageView_close=(ImageView)dialogconfirm.findViewById(R.id.imageView_close);
        TextView textView_datetime =(TextView)dialogconfirm.findViewById(R.id.textView_message);
        TextView textView_bapID =(TextView)dialogconfirm.findViewById(R.id.textView_bapID);
        TextView textView_name =(TextView)dialogconfirm.findViewById(R.id.textView_name);
        TextView textView_amount =(TextView)dialogconfirm.findViewById(R.id.textView_amount);
        TextView textView_description =(TextView)dialogconfirm.findViewById(R.id.textView_description);
        TextView textView_transaction_ID =(TextView)dialogconfirm.findViewById(R.id.textView_transaction_ID);
        TextView textView48=(TextView)dialogconfirm.findViewById(R.id.textView48);
        TextView textView49=(TextView)dialogconfirm.findViewById(R.id.textView49);
        TextView textView51=(TextView)dialogconfirm.findViewById(R.id.textView51);
        TextView textView53=(TextView)dialogconfirm.findViewById(R.id.textView53);
        TextView textView56=(TextView)dialogconfirm.findViewById(R.id.textView56);
        textView48.setText(TextInfo.REDEMPTION_FAILED);
        textView49.setText(TextInfo.BAP_ID);
        textView51.setText(TextInfo.BAP);
        textView53.setText(TextInfo.REDEMPTION_AMOUNT);
        textView56.setText(TextInfo.REFERENCE);
        button_ok_success.setText(TextInfo.DIALOG_OKAY);
        textView_bapID.setText(BAPID);
        textView_name.setText(MERCHANT_NAME);
        textView_amount.setText(amount);
        textView_description.setText(ref);
        textView_datetime.setText(description);
        textView_transaction_ID.setText(TextInfo.REDEMPTION_FAILED);
        imageView_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogconfirm.dismiss();
            }
        });
        button_ok_success.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogconfirm.dismiss();

            }
        });

    }
    /**
     * Posts msisdn=Username to getMA.php and writes the "ma" value into textView_mairtime. The
     * local ma hides the static field, so the figure stored by getMAMRS is left untouched. An
     * error or a missing key keeps the previous text.
     */
    public void runhttp() {
        Map<String, String> params = new HashMap<String, String>();
        params.put(TAG_MSISDN, Username);
        RequestQueue requestQueue = getRequestQueue();
        VolleyCustomRequest jsonObjReq = new VolleyCustomRequest(Request.Method. POST, "https://api.example/api/API/app_api_v2/ver25/getMA.php", params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            String ma=response.getString(TAG_MA);
                            textView_mairtime.setText(ma);
                        } catch (Exception e) {

                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }) {};
        requestQueue.add(jsonObjReq);
    }

    /**
     * Posts the device id, access token and type to the notification endpoint; nothing is done
     * with the response or an error.
     */
    public void push_notification(String type) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("deviceid", txt_deviceid);
        params.put("accesstoken", accesstoken);
        params.put("type",type);
        RequestQueue requestQueue = getRequestQueue();
        VolleyCustomRequest jsonObjReq = new VolleyCustomRequest(Request.Method. POST, "https://mobile.backend.example/mobile/252/pushnotification", params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {};
        requestQueue.add(jsonObjReq);
    }
    /**
     * Same pattern as runhttp, but reads "mrs" from getMRS.php into textView_MRS.
     */
    public void getMRS(){
        Map<String, String> params = new HashMap<String, String>();
        params.put(TAG_MSISDN, Username);
        RequestQueue requestQueue = getRequestQueue();
        VolleyCustomRequest jsonObjReq = new VolleyCustomRequest(Request.Method. POST, "https://api.example/api/API/app_api_v2/ver25/getMRS.php", params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            String MRS=response.getString(TAG_MRS);
                            textView_MRS.setText(MRS);
                        } catch (Exception e) {

                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }) {};
        requestQueue.add(jsonObjReq);
    }

    /**
     * Sends the amount and username with transType "8", stores the returned "ma" and "mrs" in the
     * static fields, and then opens summary. A response missing either key shows a toast and
     * summary is not reached.
     */
    public void getMAMRS(String amount){

        final Dialog dialog=Utils.showImageDialog(this);
        Map<String, String> params = new HashMap<String, String>();
        params.put(TAG_TOKEN, "APP_TOKEN_PLACEHOLDER");
        params.put(TAG_PAYMENTAMOUNT,amount);
        params.put(TAG_FROMMSISDN,Username);
        params.put(TAG_AUTHCODE,"1001");
        params.put(TAG_LANGUAGE,language);
        params.put("transType","8");
        RequestQueue requestQueue = getRequestQueue();
        VolleyCustomRequest jsonObjReq = new VolleyCustomRequest(Request.Method. POST, "https://api.example/api/API/app_api_v2/ver25/request.php", params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        dialog.dismiss();
                        try {
                            String resultCode=response.getString(TAG_RESULTCODE);
                            ma=response.getString("ma");
                            mrs=response.getString("mrs");
                            summary();
                        } catch (Exception e) {
                            dialog.dismiss();
                            Toast.makeText(context, "Unable to retrieve your balance, please try again", Toast.LENGTH_SHORT).show();
                        }
                    }
                },  new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dialog.dismiss();
            }
        }) {};
        // Uses the same retry policy as scan: timeout argument 0 and at most one retry.
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(
                0,
                1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonObjReq);
    }

    /**
     * Empties only the three input fields; the balance views keep their values.
     */
    public void clear(){
        editText_bapID.setText("");
        editText_description.setText("");
        editText_amount.setText("");
    }
    /**
     * Without camera permission, this remembers the target class and asks for permission, and
     * onRequestPermissionsResult continues from there. With permission, it starts the class
     * directly with the extra "scan"="scan".
     */
    public void launchActivity(Class<?> clss) {
        if (ContextCompat.checkSelfPermission(this,Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            mClss = clss;
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, ZBAR_CAMERA_PERMISSION);
        } else {
            Intent intent = new Intent(this, clss);
            intent.putExtra("scan","scan");
            startActivity(intent);
        }
    }
    /**
     * An empty result array, as when the request is interrupted, is treated like a denial and
     * shows the toast.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case ZBAR_CAMERA_PERMISSION:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if(mClss != null) {
                        Intent intent = new Intent(this, mClss);
                        startActivity(intent);
                    }
                } else {
                    Toast.makeText(context, "Please grant camera permission to use the QR Scanner", Toast.LENGTH_SHORT).show();
                }
                return;
        }
    }
    /**
     * The toolbar home item acts as back; true is returned for every item, so no item is handed on
     * to the framework.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
        }
        return true;
    }
    /**
     * Applies TextInfo labels to the toolbar, titles and buttons; it needs the views looked up in
     * onCreate.
     */
    public void setlanguage(){
        toolbar_title.setText(TextInfo.ACTIVITY_SCAN);
        textView33.setText(TextInfo.BAP_ID);
        button_scan.setText(TextInfo.SCAN_CODE);
        textView_airtimetitle.setText(TextInfo.M_AIRTIME);
        textView21.setText(TextInfo.MRS);
        textView36.setText(TextInfo.M_AIRTIME_AMOUNT);
        textView_description_title.setText(TextInfo.REFERENCE_ORDER_NUMBER);
        button_confirm.setText(TextInfo.CONFIRM_BUTTON);
        button_clear.setText(TextInfo.CLEAR_BUTTON);
    }
    /**
     * Registers a new receiver for connectivity broadcasts each time the activity starts; onStop
     * unregisters it.
     */
    @Override
    protected void onStart() {
        super.onStart();
        networkStateReceiver = new NetworkStateReceiver();
        networkStateReceiver.addListener(this);
        registerReceiver(networkStateReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }
    @Override
    protected void onStop() {
        super.onStop();
        try {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered; the catch keeps onStop from failing.
            unregisterReceiver(networkStateReceiver);
        } catch (Exception e) {

        }
    }
    /**
     * Stopping the shared queue stops its dispatchers, so queued requests are not processed
     * further after the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mRequestQueue != null) {
            mRequestQueue.stop();
        }
    }
    /**
     * Builds the queue from the application context on first use; every request in this activity
     * goes through it.
     */
    private RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return mRequestQueue;
    }
    /**
     * Runs on every return to the foreground, including right after onCreate, so OTP_MESSAGE is
     * reloaded and extend is posted each time.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getOTPmessage();
        extend();
    }
    
    @Override
    public void networkAvailable() {
        network=1;
    }

    /**
     * Shows the no-network dialog only if isOnline also reports no connection. If a connection is
     * still reported, only an empty runnable is posted and no dialog appears.
     */
    @Override
    public void networkUnavailable() {
        final Handler handler = new Handler();
        network = 0;
        if (network == 0) {
            if (!isOnline()) {
                nonetwork();
            } else {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                    }
                }, 2000);
            }
        }
    }
    /**
     * Returns false when there is no active network: getActiveNetworkInfo then returns null, and
     * the resulting exception is caught with check still false.
     */
    public boolean isOnline() {
        Boolean check = false;
        ConnectivityManager cm = null;
        try {
            cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            check = cm.getActiveNetworkInfo().isConnectedOrConnecting();
        } catch (Exception e) {
        }
        return check;
    }
    /**
     * The positive button closes the AlertDialog anyway. If still offline, a new dialog opens each
     * time Try Again is tapped, so the user cannot continue until a connection is back.
     */
    public void nonetwork(){
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:

                        if (isOnline() != true) {
                            nonetwork();
                        }else{
                            dialog.dismiss();
                        }

                        break;
                }
            }
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(false).setMessage(TextInfo.NO_NETWORK).setPositiveButton(TextInfo.TRY_AGAIN, dialogClickListener).show();
    }

    /**
     * Posts stype "Scan" and the language, and stores the returned "message" in OTP_MESSAGE. An
     * error or a missing key keeps the previous value.
     */
    public void getOTPmessage() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", "APP_TOKEN_PLACEHOLDER");
        params.put("stype", "Scan");
        params.put("language",language);
        RequestQueue requestQueue = getRequestQueue();
        VolleyCustomRequest jsonObjReq = new VolleyCustomRequest(Request.Method. POST, "https://api.example/api/API/app_api_v2/ver25/getSMS.php", params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            OTP_MESSAGE=response.getString("message");
                        } catch (Exception e) {

                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }) {};
        requestQueue.add(jsonObjReq);
    }

    /**
     * Posts the device id and access token to the extend endpoint; the response and any error are
     * ignored.
     */
    public void extend(){
        Map<String, String> params = new HashMap<String, String>();
        params.put("deviceid",txt_deviceid);
        params.put("accesstoken",accesstoken);
        RequestQueue requestQueue = getRequestQueue();
        VolleyCustomRequest jsonObjReq = new VolleyCustomRequest(Request.Method. POST, "https://mobile.backend.example/mobile/252/extend", params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }) {};
        requestQueue.add(jsonObjReq);
    }

}
