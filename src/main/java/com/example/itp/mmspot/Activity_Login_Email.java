/*
 * Collects an optional email address and forwards it, together with the mobile number received
 * from the previous screen, to Activity_Login_Phone. A non-empty address must match
 * EMAIL_ADDRESS_PATTERN and equal the confirmation field; otherwise a dialog explains the problem
 * and the user stays here. Leaving the email blank or tapping skip continues with an empty email.
 * While started, the activity listens for connectivity broadcasts through NetworkStateReceiver and
 * shows a blocking retry dialog when none is found, and each resume sends an extend request
 * carrying the device ID and access token.
 */
package com.example.itp.mmspot;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class Activity_Login_Email extends AppCompatActivity  implements NetworkStateReceiver.NetworkStateReceiverListener {
    Context context;
    Activity activity;
    RelativeLayout layout_main;
    Button button_next_email;
    EditText editText_email, editText_confirmemail;
    TextView textView_skip,textView41;
    /**
     * MOBILE and PASSWORD are static, so they outlive this instance: getdata overwrites them only
     * when the Intent has extras, and otherwise they keep the last values set.
     */
    static String MOBILE = "",OTP = "";
    static String TAG_MOBILENO = "mobileno";
    static String TAG_OTP = "otp";
    private NetworkStateReceiver networkStateReceiver;
    static String PASSWORD = "";
    /**
     * EMAIL is set to the address when Next forwards one, and cleared by skip.
     */
    static String EMAIL = "";
    /**
     * Set to 1 by networkAvailable and to 0 by networkUnavailable.
     */
    private int network = 0;
    private RequestQueue requestQueue;
    String accesstoken,txt_deviceid;
    /**
     * The whole address must match. In the first class, "-" is a literal character. Each
     * later label must be preceded by a dot.
     */
    public final Pattern EMAIL_ADDRESS_PATTERN
            = Pattern.compile(
            "[a-zA-Z0-9+._%\\-+]{1,256}" +
                    "@" +
                    "[a-zA-Z0-9][a-zA-Z0-9-]{0,64}" +
                    "(" +
                    "\\." +
                    "[a-zA-Z0-9][a-zA-Z0-9-]{0,25}" +
                    ")+"
    );
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        context = this ;
        setContentView(R.layout.activity_login_email);
        // getdata only fills the static fields, so it can run before the views are bound.
        getdata();
        SharedPreferences loginPrefs;
        loginPrefs = activity.getSharedPreferences("loginPrefs", MODE_PRIVATE );
        accesstoken = loginPrefs.getString("accesstoken","");
        txt_deviceid = SplashActivity.getDeviceID(context);
        button_next_email = (Button)findViewById(R.id.button_next_email);
        editText_confirmemail = (EditText)findViewById(R.id.editText_confirmemail);
        editText_email = (EditText)findViewById(R.id.editText_email);
        textView_skip = (TextView) findViewById(R.id.textView_skip);
        textView41 = (TextView)findViewById(R.id.textView41);
        layout_main = (RelativeLayout)findViewById(R.id.layout_main);
        layout_main.setPadding(0,0,0,data.getSoftButtonsBarSizePort(activity));

        textView_skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skip forwards an empty email with the stored mobile number and password.
                Intent i = new Intent(context, Activity_Login_Phone.class);
                i.putExtra("email","");
                i.putExtra(TAG_MOBILENO,MOBILE);
                i.putExtra("password",PASSWORD);
                EMAIL="";
                startActivity(i);
            }
        });
        button_next_email.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both fields are trimmed, so surrounding spaces affect neither the pattern check
                // nor the equality check.
                String email = editText_email.getText().toString().trim();
                String confirm_email = editText_confirmemail.getText().toString().trim();
                // An empty email is not an error: it falls to the last branch and continues
                // without one.
                if(!email.equals("")){
                    if (checkEmail(email) == true) {
                        if (email.equals(confirm_email)) {
                            Intent i = new Intent(context, Activity_Login_Phone.class);
                            i.putExtra("email", email);
                            EMAIL = email;
                            i.putExtra(TAG_MOBILENO,MOBILE);
                            i.putExtra("password",PASSWORD);
                            startActivity(i);
                        }
                        else {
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
                            // The dialog cannot be cancelled, so its OK button is the only way to
                            // close it.
                            AlertDialog.Builder builder = new AlertDialog.Builder(context);
                            builder.setCancelable(false).setMessage(TextInfo.EMAIL+" "+TextInfo.NOT_MATCH).setPositiveButton(TextInfo.DIALOG_OKAY, dialogClickListener).show();
                        }
                    } else {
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
                        builder.setCancelable(false).setMessage(TextInfo.INVALID_EMAIL_FORMAT).setPositiveButton(TextInfo.DIALOG_OKAY, dialogClickListener).show();
                    }
                }
                else{
                    Intent i = new Intent(context, Activity_Login_Phone.class);
                    i.putExtra("email","");
                    i.putExtra(TAG_MOBILENO,MOBILE);
                    startActivity(i);
                }
            }
        });

        setlanguage();
    }
    @Override
    protected void onStart() {

        super.onStart();
        // A fresh receiver is created on each start, with this activity as its listener for
        // CONNECTIVITY_ACTION broadcasts.
        networkStateReceiver = new NetworkStateReceiver();
        networkStateReceiver.addListener(this);
        this.registerReceiver(networkStateReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    protected void onStop() {
        super.onStop();
        // unregisterReceiver throws when the receiver is not registered; the exception is
        // swallowed so onStop cannot crash on it.
        try {
            unregisterReceiver(networkStateReceiver);

        }catch (Exception e){
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The queue exists only after extend has run at least once, so it may be null here.
        if (requestQueue != null) {
            requestQueue.stop();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        registerReceiver(networkStateReceiver, new IntentFilter( ConnectivityManager.CONNECTIVITY_ACTION ));
        // extend is sent on every resume, including the first one after onCreate.
        extend();
    }





    private boolean checkEmail(String email) {
        // matches() requires the whole string to fit the pattern, not just a part of it.
        return EMAIL_ADDRESS_PATTERN.matcher(email).matches();
    }

    public void getdata(){
        Bundle extras = getIntent().getExtras();
        if(extras != null)
        {
            // getString returns null for a missing key, so MOBILE or PASSWORD can become null
            // here.
            MOBILE = extras.getString(TAG_MOBILENO);
            PASSWORD = extras.getString("password");
        }
    }

    public void setlanguage(){
        textView41.setText(TextInfo.PLEASE_ENTER_YOUR_EMAIL_ADDRESS);
        editText_email.setHint(TextInfo.EMAIL_ADDRESS);
        editText_confirmemail.setHint(TextInfo.CONFIRM_EMAIL_ADDRESS);
        button_next_email.setText(TextInfo.NEXT);
        textView_skip.setText(TextInfo.SKIP);
    }

    @Override
    public void networkAvailable() {
        network = 1;
    }

    @Override
    public void networkUnavailable() {
        network = 0 ;
        if(network == 0){
            if(isOnline() == false){
                nonetwork();
            }
            else{
                Handler handler = new Handler();
                Runnable runnable = new Runnable(){
                    public void run() {
                    }
                };
                handler.postDelayed(runnable, 2000);
            }
        }
    }


    public boolean isOnline() {

        boolean isMobile = false;

        try {
            ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            // getActiveNetworkInfo returns null when no network is active; the resulting exception
            // is caught, and isMobile stays false, so that case reads as offline.
            isMobile = cm.getActiveNetworkInfo().isConnectedOrConnecting();
        } catch (Exception e) {

        }
        return isMobile;
    }
    public void nonetwork (){
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which){
                    case DialogInterface.BUTTON_POSITIVE:
                        // An AlertDialog closes itself when a button is tapped, so if the device
                        // is still offline, nonetwork puts up a new dialog in its place and the
                        // prompt cannot be left until a connection exists.
                        if(isOnline() == true){
                            dialog.dismiss();
                        }
                        else{
                            nonetwork();
                        }
                        break;
                }
            }
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(false).setMessage( TextInfo.NO_NETWORK).setPositiveButton(TextInfo.TRY_AGAIN, dialogClickListener).show();

    }

    public void extend(){
        // The request's params map carries the device ID and the access token; either one is an
        // empty string if nothing was stored.
        Map<String, String> params = new HashMap<>();
        params.put("deviceid", txt_deviceid);
        params.put("accesstoken", accesstoken);
        // One Volley request queue is created on first use and reused by later calls.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context);
        }
        // Both the success listener and the error listener have empty bodies, so the reply and any
        // failure are ignored and nothing on screen changes.
        VolleyCustomRequest jsonObjReq = new VolleyCustomRequest(Request.Method.POST,
                "https://www.api-host.example/mobile/252/extend", params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {

        };
        requestQueue.add(jsonObjReq);
    }
}
