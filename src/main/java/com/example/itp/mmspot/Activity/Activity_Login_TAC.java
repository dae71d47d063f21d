/*
 * Screen where a user enters the code texted to them during sign-up. getdata first copies the
 * mobile number, serial number and code from the intent extras into static fields. Those fields
 * then feed two requests: the resend request posted to URL_VALIDATION and the verify request
 * posted to URL_CHECKTAC. A successful check opens Activity_Login_Email with the number and the
 * otp the server returns; a failed check shows the server's message. All requests share one lazily
 * built Volley queue that is stopped in onDestroy. Each onResume also posts an extend call with
 * the saved access token. A connectivity receiver, registered in onStart and removed in onStop,
 * shows a retry dialog when the network drops.
 */
package com.example.itp.mmspot.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.example.itp.mmspot.API.volley.Utilities;
import com.example.itp.mmspot.API.volley.VolleyCustomRequest;
import com.example.itp.mmspot.Activity.Main_Activity.Utilities.Utility_Device;
import com.example.itp.mmspot.Activity.SignUp.Activity_Login_Email;
import com.example.itp.mmspot.Util.NetworkStateReceiver;
import com.example.itp.mmspot.Util.Utils;
import com.example.itp.mmspot.Util.text.TextInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class Activity_Login_TAC extends AppCompatActivity implements
        NetworkStateReceiver.NetworkStateReceiverListener {

    /**
     * Static, so the values outlive this instance and are shared by every instance. getdata
     * replaces them only when the intent carries extras.
     */
    static String MOBILE ="";
    static String TAC ="";
    static String SERIALNO ="";
    TextView textView42, textView39, textView_resend,textView_text1,textView_text2,textView_message;
    Button button_next_tac;
    EditText editText_tac;
    Activity activity;
    String txt_deviceid;
    Context context;
    String accesstoken;
    Dialog dialog;

    /**
     * Keys for both request parameters and response fields. TAG_MOBILENO and TAG_OTP are also the
     * extra keys handed to the email screen.
     */
    static String TAG_SUCCESS = "success";
    static String TAG_MESSAGE = "message";
    static String TAG_OTP = "otp";
    static String TAG_TYPE= "type";
    static String TAG_TAC= "tac";
    static String TAG_MOBILENO="mobileno";
    static String TAG_SERIALNO="serialno";
    static String TAG_DEVICEID="deviceid";

    private NetworkStateReceiver networkStateReceiver;
    /**
     * Set to 1 by networkAvailable and to 0 by networkUnavailable.
     */
    private int network =0;
    private RequestQueue queue;

    /**
     * Builds the queue on first use from the application context, so the resend, verify and extend
     * requests all share it; onDestroy stops it.
     */
    private RequestQueue getRequestQueue() {
        if (queue == null) {
            queue = Volley.newRequestQueue(getApplicationContext());
        }
        return queue;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        context = this;
        setContentView(R.layout.activity_login_tac);
        // Must run before the message text below is built, because that text reads MOBILE.
        getdata();
        textView42 = (TextView) findViewById(R.id.textView42);
        textView39 = (TextView) findViewById(R.id.textView39);
        button_next_tac = (Button) findViewById(R.id.button_next_tac);
        editText_tac = (EditText) findViewById(R.id.editText_tac);
        textView_resend = (TextView) findViewById(R.id.textView_resend);
        textView_text1 = (TextView) findViewById(R.id.textView_text1);
        textView_text2 = (TextView) findViewById(R.id.textView_text2);
        textView_message = (TextView) findViewById(R.id.textView_message);

        // accesstoken get
        SharedPreferences prefs = getSharedPreferences("loginPrefs",
                Context.MODE_PRIVATE);
        // Falls back to an empty string when no token was saved; extend then posts that empty
        // value unchanged.
        accesstoken = prefs.getString("accesstoken", "");

        // getdeviceid
        txt_deviceid = Utility_Device.getDeviceID(context);


        //        message setup
        String message = TextInfo.ENTER_THE_6_DIGIT_CODE_WE_SENT_TO;
        // Shows the number after a literal "+6" prefix. If the extras lacked "mobileno",
        // Bundle.getString gave null and the text ends in "null".
        textView_message.setText(message+" +6"+MOBILE);

        // send tac code again
        textView_resend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resend posts the device id, number and serial number to the signup route. It
                // does not reuse the code the user typed.
                Map<String, String> params2 = new HashMap<>();

                params2.put(TAG_DEVICEID, txt_deviceid );
                params2.put(TAG_MOBILENO, MOBILE);
                params2.put(TAG_SERIALNO,SERIALNO);
                RequestQueue requestQueue = getRequestQueue();
                VolleyCustomRequest request = new VolleyCustomRequest(
                        Request.Method.POST, Utilities.URL_VALIDATION, params2,
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {
                                try {
                                    // getInt and getString throw when a field is missing. The
                                    // catch below then swallows the exception and no dialog
                                    // appears at all.
                                    int success = response.getInt(TAG_SUCCESS);
                                    String message = response.getString(TAG_MESSAGE);
                                    String mobileno = response.getString(TAG_MOBILENO);
                                    String tac = response.getString(TAG_TAC);
                                    // A success value of 1 opens a non-cancellable dialog that
                                    // echoes the number the server returned. Any other value shows
                                    // the server's own message instead.
                                    if(success ==1){
                                        final Dialog resetdialog = new Dialog(context);
                                        resetdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                        resetdialog.setContentView(R.layout.dialog_password_reset);

                                        Window window = resetdialog.getWindow();
                                        WindowManager.LayoutParams wlp = window.getAttributes();
                                        window.setAttributes(wlp);
                                        resetdialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                                                ViewGroup.LayoutParams.WRAP_CONTENT);
                                        resetdialog.setCancelable(false);
                                        resetdialog.show();

                                        TextView textView_phone = (TextView) resetdialog.findViewById(R.id.textView_phone);
                                        TextView textView_tac = (TextView) resetdialog.findViewById(R.id.textView_tac);
                                        Button button_next_phone = (Button) resetdialog.findViewById(R.id.button_next_phone);

                                        textView_phone.setText("+6"+mobileno);
                                        // The dialog layout has a code view, but only the phone
                                        // number is shown here.
                                        textView_tac.setVisibility(View.GONE);

                                        button_next_phone.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                resetdialog.dismiss();

                                            }
                                        });


                                    }else{
                                        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                switch (which) {
                                                    case DialogInterface.BUTTON_POSITIVE:
                                                        dialog.dismiss();

                                                        break;

                                                    case DialogInterface.BUTTON_NEGATIVE:
                                                        //No button clicked

                                                        break;
                                                }
                                            }
                                        };

                                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                        builder.setCancelable(false).setMessage(message)
                                                .setPositiveButton(TextInfo.DIALOG_OKAY, dialogClickListener).show();

                                    }
                                } catch (Exception ex) {
                                }

                            }
                        },
                        new Response.ErrorListener() {

                            @Override
                            public void onErrorResponse(VolleyError error) {

                            }
                        }) {

                };
                requestQueue.add(request);
            }
        });

//        check tac code
        button_next_tac.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Trimmed so surrounding spaces are not sent. An empty field is still submitted
                // and left for the server to reject.
                String edit_tac = editText_tac.getText().toString().trim();

                checktac(edit_tac);
            }
        });
            // Runs after the views are bound and overwrites their layout text with the TextInfo
            // strings.
            setlanguage();
    }



    @Override
    protected void onStart() {
        super.onStart();
        // A fresh receiver is made on each start and registered for connectivity changes; onStop
        // unregisters it.
        networkStateReceiver = new NetworkStateReceiver();
        networkStateReceiver.addListener(this);
        this.registerReceiver(networkStateReceiver, new IntentFilter(android.net.ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    protected void onStop() {
        super.onStop();

        // unregisterReceiver throws if the receiver is not registered. Catching that keeps onStop
        // from crashing the screen.
        try {
            unregisterReceiver(networkStateReceiver);
        } catch (Exception e) {
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, including the first one after onCreate, so the extend call repeats
        // each time the user returns to this screen.
        extend();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The queue exists only if a request was made; stop halts its dispatch threads so no
        // callback reaches this destroyed screen.
        if (queue != null) {
            queue.stop();
        }
    }

    public void checktac(final String tac){

        // The loading dialog opens before the request and is dismissed first in both the success
        // and the error listener.
        final Dialog dialog = Utils.showImageDialog(this);

        Map<String, String> params2 = new HashMap<>();
        params2.put(TAG_DEVICEID, txt_deviceid);
        params2.put(TAG_MOBILENO, MOBILE);
        params2.put(TAG_OTP, tac);
        // The type is fixed to "signup". Together with the typed code, the device id and MOBILE,
        // it forms the verify request.
        params2.put(TAG_TYPE, "signup");

        RequestQueue requestQueue = getRequestQueue();
        VolleyCustomRequest request = new VolleyCustomRequest(
                Request.Method.POST, Utilities.URL_CHECKTAC, params2,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        dialog.dismiss();
                        try {
                            int success = response.getInt(TAG_SUCCESS);
                            String message = response.getString(TAG_MESSAGE);

                            // On success the code forwarded is the otp from the response, not the
                            // typed one. If that field is absent the catch swallows the error and
                            // nothing opens. This screen is not finished, so Back returns to it.
                            if(success ==1){

                                String otp = response.getString(TAG_OTP);

                                Intent activity_login_email= new Intent(context, Activity_Login_Email.class);
                                activity_login_email.putExtra(TAG_MOBILENO,MOBILE);
                                activity_login_email.putExtra(TAG_OTP,otp);
                                startActivity(activity_login_email);

                            }else{
                                DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        switch (which) {
                                            case DialogInterface.BUTTON_POSITIVE:
                                                dialog.dismiss();

                                                break;

                                            case DialogInterface.BUTTON_NEGATIVE:
                                                //No button clicked

                                                break;
                                        }
                                    }
                                };

                                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                builder.setCancelable(false).setMessage(message)
                                        .setPositiveButton(TextInfo.DIALOG_OKAY, dialogClickListener).show();

                            }
                        } catch (Exception ex) {
                        }

                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dialog.dismiss();


                        // Only an auth failure produces feedback, a session-expired dialog. Every
                        // other error just closes the loading dialog.
                        if(error instanceof AuthFailureError){
                            Utils.customdialog_session_expired(context);
                        }

                    }
                }) {

                };
        requestQueue.add(request);
    }

    public void getdata(){
        Bundle extras = getIntent().getExtras();
        // When there are no extras, the static fields keep their earlier values, which start as
        // empty strings.
        if (extras != null) {
            MOBILE = extras.getString("mobileno");
            TAC = extras.getString("opt");
            SERIALNO = extras.getString("serialno");

        }
    }

    public void setlanguage(){
        textView39.setText(TextInfo.PLEASE_ENTER_TAC_CODE);
        editText_tac.setHint(TextInfo.TAC_CODE);
        button_next_tac.setText(TextInfo.NEXT);
        textView42.setText(TextInfo.DID_NOT_GET_THE_CODE);
        textView_resend.setText(TextInfo.RESEND_CODE);
    }

    @Override
    public void networkAvailable() {
        network =1;
    }

    @Override
    public void networkUnavailable() {
        // The flag is set to 0 just above, so the check below always passes and isOnline decides
        // the outcome.
        network =0;

        if(network==0) {
            // The receiver can report a loss while another network is still connecting. isOnline
            // rechecks, and the dialog appears only when no active network is connected or
            // connecting.
            if (!isOnline()) {
                nonetwork();
            } else {

                final Handler handler = new Handler();
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {

                    }
                };
                handler.postDelayed(runnable, 2000);
            }
        }
    }

    /**
     * Returns false when there is no active network or when the service lookup throws.
     */
    public boolean isOnline() {
        try{
            ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = cm.getActiveNetworkInfo();
            return netInfo != null && netInfo.isConnectedOrConnecting();
        }catch (Exception ex) { return false; }
    }

    /**
     * Non-cancellable retry dialog. AlertDialog closes itself after a button press, so pressing
     * Try again while still offline calls nonetwork again and shows a fresh dialog.
     */
    public void nonetwork(){
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        //Yes button clicked
                        if(isOnline()){
                            dialog.dismiss();

                        }else{
                            nonetwork();
                        }
                        break;

                    case DialogInterface.BUTTON_NEGATIVE:
                        //No button clicked
                        break;
                }
            }
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(false).setMessage(TextInfo.NO_NETWORK)
                .setPositiveButton(TextInfo.TRY_AGAIN, dialogClickListener).show();

    }

    /**
     * Posts the device id and access token to URL_EXTEND. Both listeners are empty, so the result
     * and any error are discarded.
     */
    public void extend(){

        Map<String, String> params2 = new HashMap<>();

        // The literal "deviceid" matches TAG_DEVICEID; "accesstoken" has no constant of its own.
        params2.put("deviceid",  txt_deviceid);
        params2.put("accesstoken", accesstoken);

        RequestQueue requestQueue = getRequestQueue();
        VolleyCustomRequest request = new VolleyCustomRequest(
                Request.Method.POST, Utilities.URL_EXTEND, params2,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                }) {
        };
        requestQueue.add(request);
    }
}
