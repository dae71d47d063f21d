/*
 * Collects a mobile number, SIM serial number and a four-character ID suffix, checks them locally,
 * and posts them with the device ID to a signup endpoint. On success it looks up the owner record
 * for the number and compares the last four characters of the returned ID with what the user typed
 * before opening the password screen. The lookup is queued only from inside the signup success
 * listener, and one loading dialog spans both requests, dismissed by whichever callback ends the
 * chain. A lazily built Volley queue is shared by signup, the lookup and the extend call fired on
 * each resume, and is stopped in onDestroy. A connectivity receiver registered in onStart and
 * unregistered in onStop shows a blocking retry dialog when the connection drops.
 */
package com.example.itp.mmspot.Activity.SignUp;

import android.app.Activity;
import android.app.Dialog;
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
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.Volley;
import com.example.itp.mmspot.API.volley.VolleyCustomRequest;
import com.example.itp.mmspot.Activity.Main_Activity.Utilities.Utility_Device;
import com.example.itp.mmspot.Util.NetworkStateReceiver;
import com.example.itp.mmspot.Util.Utils;
import com.example.itp.mmspot.Util.text.TextInfo;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the receiver's listener interface so the NetworkStateReceiver registered in onStart
 * can call networkAvailable and networkUnavailable on this screen.
 */
public class Activity_signup1 extends AppCompatActivity implements NetworkStateReceiver.NetworkStateReceiverListener{


    EditText editText_mobileno,editText_simserialno,editText_ic;
    Button button_next;
    Activity activity;
    RelativeLayout layout_main;

    /**
     * These tags serve as request parameter names, response keys and intent extra names;
     * TAG_MOBILENO and TAG_SERIALNO are the extra keys the password screen receives.
     */
    static String TAG_SUCCESS = "success";
    static String TAG_MOBILENO = "mobileno";
    static String TAG_TAC = "tac";
    static String TAG_DEVICEID = "deviceid";
    static String TAG_SERIALNO = "serialno";
    static String TAG_MESSAGE = "message";

    TextView textView35,textView29,textView_message;
    TextView textView_signin;
    String txt_deviceid;
    Context context;
    Dialog dialog;
    /**
     * Static, so one value is shared by every instance; set in the lookup callback to the last
     * four characters of the returned ID, or to an empty string when that ID has fewer than four.
     */
    static String lastfour;

    private NetworkStateReceiver networkStateReceiver;
    /**
     * Set to 1 by networkAvailable and to 0 by networkUnavailable; read only inside
     * networkUnavailable.
     */
    private int network=0;

    //need to get accesstoken to call extend api
    String accesstoken;
    String Username;

    /**
     * Static holder for the number with a leading 6 guaranteed, built in the signup success path
     * and appended to the lookup query.
     */
    static String digits;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        activity = this;
        context = this;
        setContentView(R.layout.layout_sign_up);

        // Both values fall back to an empty string when nothing was stored; accesstoken is sent by
        // extend() on every resume.
        SharedPreferences prefsc = getSharedPreferences("loginPrefs", MODE_PRIVATE);
        Username = prefsc.getString("username", "");
        accesstoken = prefsc.getString("accesstoken","");

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // Find EditText in the layout.
        editText_mobileno =(EditText)findViewById(R.id.editText_mobileno);
        editText_simserialno =(EditText)findViewById(R.id.editText_simserialno);
        editText_ic =(EditText)findViewById(R.id.editText_ic);
        // Computed once here and sent by both signup and extend; onResume always runs after
        // onCreate, so extend sees it set.
        txt_deviceid=Utility_Device.getDeviceID(context);
        button_next=(Button)findViewById(R.id.button_next_email);
        textView29=(TextView)findViewById(R.id.textView29);
        textView35=(TextView)findViewById(R.id.textView35);
        textView_message=(TextView)findViewById(R.id.textView_message);
        layout_main=(RelativeLayout)findViewById(R.id.layout_main);

        //avoid nav bar overlap
        layout_main.setPadding(0, 0, 0, Utils.getSoftButtonsBarSizePort(activity));

        if(editText_mobileno.hasFocus())
        {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }

        if (editText_simserialno.hasFocus())
        {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }

        if(editText_ic.hasFocus())
        {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }


        button_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming means input made only of spaces counts as empty and fails the
                // required-field check below.
                String mobileno=editText_mobileno.getText().toString().trim();
                String simserialno=editText_simserialno.getText().toString().trim();
                String ic=editText_ic.getText().toString().trim();

                // Checks run in order mobile, serial, ID, and any empty field gives the same
                // required-field message; only with all three filled is the length tested, so
                // "12345" shows the four-character message while "A1B2" passes, since characters
                // are counted, not digits.
                if (!mobileno.equals("")) {
                    if (!simserialno.equals("")) {

                        if (!ic.equals("")){

                            if(ic.length()==4) {
                                signup(mobileno, simserialno, ic);
                            }
                            else{
                                textView_message.setVisibility(View.VISIBLE);
                                textView_message.setText(TextInfo.IC_MUST_FOUR_CHARACTER);
                            }

                        }
                        else{
                            textView_message.setVisibility(View.VISIBLE);
                            textView_message.setText(TextInfo.PLEASE_FILL_IN_REQUIRED_FIELD);
                        }

                    } else {
                        textView_message.setVisibility(View.VISIBLE);
                        textView_message.setText(TextInfo.PLEASE_FILL_IN_REQUIRED_FIELD);
                    }
                } else {
                    textView_message.setVisibility(View.VISIBLE);
                    textView_message.setText(TextInfo.PLEASE_FILL_IN_REQUIRED_FIELD);
                }


            }
        });

        textView_signin=(TextView)findViewById(R.id.textView_signin);

        textView_signin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sign-in link just returns to the previous screen in the back stack.
                onBackPressed();
            }
        });


        // Must run after textView_signin is looked up above, because setlanguage sets its text and
        // would hit a null view if called earlier.
        setlanguage();
    }

    /**
     * Shows the loading dialog, posts device ID, number, serial and ID suffix to signup, and on
     * success chains the owner lookup; every path through the two listeners ends by dismissing
     * that dialog.
     */
    public void  signup(final String mobileno, final String simserialno, final String ic){


        // This local dialog shadows the field of the same name; the listeners close over this
        // local, not the field.
        final Dialog dialog=Utils.showImageDialog(context);

        Map<String,String> params = new HashMap<>();
        params.put(TAG_DEVICEID,txt_deviceid);
        params.put(TAG_MOBILENO,mobileno);
        params.put(TAG_SERIALNO,simserialno);
        params.put("ic",ic);

        RequestQueue requestQueue = getRequestQueue();

        VolleyCustomRequest jsonObjReq = new VolleyCustomRequest(Request.Method.POST,
                "https://www.carrier.example/mobile/252/signup", params,
                new Response.Listener<JSONObject>() {


                    @Override
                    public void onResponse(JSONObject response)
                    {
                        {

                            try {
                                // getInt and getString throw JSONException when a key is absent;
                                // that lands in the catch at the end and shows the generic verify
                                // message.
                                int success = response.getInt(TAG_SUCCESS);
                                String ResultReg = response.getString(TAG_MESSAGE);

                                 if(success==1) {

                                     // look up the registered name and IC of this number

                                     Map<String,String> params = new HashMap<>();
                                     RequestQueue requestQueue = getRequestQueue();

                                     // Called from the Next button, mobileno is never empty, so
                                     // substring(0, 1) has a character to read; "123456789"
                                     // becomes "6123456789" while "60123456789" is left unchanged.
                                     if (mobileno.substring(0, 1).equals("6")) {
                                         digits= mobileno;
                                     }
                                     else {
                                         digits= "6" + mobileno;
                                     }


                                    String URL_GET_NAME ="https://portal.example/api/API/app_api_v2/ver25/getUserName.php?msisdn="+digits;
                                     VolleyCustomRequest jsonObjReq = new VolleyCustomRequest(Request.Method.GET,
                                             URL_GET_NAME, params,
                                             new Response.Listener<JSONObject>() {

                                            @Override
                                            public void onResponse(JSONObject response) {
                                                   // Dismissed before parsing, so the spinner closes
                                                   // even if the body turns out malformed.
                                                   dialog.dismiss();

                                                {
                                                  try{
                                                      String name=response.getString("name");
                                                      // This local ic shadows signup's ic parameter and
                                                      // holds the server's full ID, not the typed suffix.
                                                      String ic=response.getString("ic");

                                                      // For a returned ID of "900101145678" the suffix is
                                                      // "5678"; for "12" it is "", which no four-character
                                                      // input can match.
                                                      if(ic.length()>=4) {
                                                          lastfour=ic.substring(ic.length()-4);
                                                      }
                                                      else{
                                                          lastfour="";
                                                      }

                                                      //get input of lastcharcter
                                                      String et_ic=editText_ic.getText().toString().trim();

                                                      // A returned ID equal to the text "null" is handled
                                                      // as an unregistered SIM; any other value goes on to
                                                      // the suffix comparison.
                                                      if(!ic.equals("null")) {
                                                          if (et_ic.equalsIgnoreCase(lastfour)) {
                                                              textView_message.setVisibility(View.INVISIBLE);
                                                              // continue to the password screen
                                                              Intent i = new Intent(context, Activity_Login_Password.class);
                                                              // Passes the number as typed, not the 6-prefixed
                                                              // digits used for the lookup.
                                                              i.putExtra(TAG_MOBILENO, mobileno);
                                                              i.putExtra(TAG_SERIALNO, simserialno);
                                                              startActivity(i);
                                                          } else {
                                                              textView_message.setVisibility(View.VISIBLE);
                                                              textView_message.setText("Invalid NRIC or Passport. Please contact Acme Customer Care for assistance.");
                                                          }
                                                      }
                                                      else
                                                      {
                                                          textView_message.setVisibility(View.VISIBLE);
                                                          textView_message.setText("This Acme SIM card not registered,please contact Acme Customer Care for assistance.");
                                                      }


                                                  }catch (Exception e){
                                                      // Any exception, including a missing name or ic key,
                                                      // ends here with the generic verify message.
                                                      textView_message.setVisibility(View.VISIBLE);
                                                      textView_message.setText("Unable to verify this number. Please try again later.");
                                                  }
                                                }

                                            }
                                        }, new Response.ErrorListener() {

                                            @Override
                                            public void onErrorResponse(VolleyError error) {
                                            // Dismissed first so a failed lookup never leaves the
                                            // spinner showing; the user sees the same message
                                            // whatever the error.
                                            dialog.dismiss();
                                                textView_message.setVisibility(View.VISIBLE);
                                                textView_message.setText("Unable to verify this number. Please try again later.");
                                                NetworkResponse response = error.networkResponse;
                                                if(error instanceof ServerError && response != null){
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
                                      // Queued on the same shared queue; the loading dialog stays
                                      // open until this request answers.
                                      requestQueue.add(jsonObjReq);
                                }
                                else{
                                    // Not a success: the spinner closes and the server's message
                                    // is shown in a dialog that cannot be cancelled and closes
                                    // only through its OK button.
                                    dialog.dismiss();

                                    final DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            switch (which){
                                                case DialogInterface.BUTTON_POSITIVE:
                                                    dialog.dismiss();
                                                    break;

                                            }
                                        }
                                    };

                                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                    builder.setCancelable(false).setMessage(ResultReg).setPositiveButton(TextInfo.DIALOG_OKAY, dialogClickListener).show();
                                }


                            } catch (Exception e) {
                                // Reached when the signup body lacks success or message.
                                dialog.dismiss();
                                textView_message.setVisibility(View.VISIBLE);
                                textView_message.setText("Unable to verify this number. Please try again later.");
                        }

                        }

                    }

                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Covers transport failures and error status codes from signup; the dialog is
                // dismissed so the user can retry.
                dialog.dismiss();
                textView_message.setVisibility(View.VISIBLE);
                textView_message.setText("Unable to verify this number. Please try again later.");
            }
        }) {

        };

        requestQueue.add(jsonObjReq);

    }

    /**
     * Fills every visible label, hint and button from TextInfo; needs all views looked up first.
     */
    public void setlanguage(){
        textView29.setText(TextInfo.WELCOME_TO_MMSPOT);
        textView35.setText(TextInfo.PLEASE_KEY_IN_YOUR_MOBILE_NO_AND_SIM_SERIAL_NUMBER);
        editText_mobileno.setHint(TextInfo.MOBILE_NO);
        editText_simserialno.setHint(TextInfo.SIMSERIALNO);
        editText_ic.setHint(TextInfo.LASTCHARACTER);
        button_next.setText(TextInfo.NEXT);
        textView_signin.setText(TextInfo.ALREADY_HAVE_AN_ACCOUNT);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A new receiver each onStart, paired with the unregister in onStop, keeps one
        // registration per visible period.
        networkStateReceiver = new NetworkStateReceiver();
        networkStateReceiver.addListener(this);
        this.registerReceiver(networkStateReceiver, new IntentFilter(android.net.ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Exceptions from unregistering, such as a receiver that was never registered, are
        // swallowed so onStop always completes.
        try {
            unregisterReceiver(networkStateReceiver);
        }catch (Exception e){}
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Calls extend on every resume, including the first one right after onCreate.
        extend();
    }

    @Override
    public void networkAvailable() {
        network=1;
    }

    @Override
    public void networkUnavailable() {

        network=0;

        // The flag was just set to 0, so the branch is decided by isOnline; the blocking dialog
        // appears only when no active connection is found.
        if(network == 0) {
            if (!isOnline()){
                nonetwork();
            }
            else{
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                    }
                }, 2000);
            }
        }
    }

    /**
     * getActiveNetworkInfo returns null when no network is active; the resulting exception is
     * caught and false is returned.
     */
    public boolean isOnline(){
        boolean netinfo=false;
        try
        {
            ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            netinfo=cm.getActiveNetworkInfo().isConnectedOrConnecting();
        }
        catch (Exception e){

        }

        return netinfo;
    }

    /**
     * The dialog cannot be cancelled; Try again dismisses it only when isOnline reports true,
     * otherwise nonetwork runs again, so a retry dialog stays until a connection returns.
     */
    public void nonetwork(){

        final DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which){
                    case DialogInterface.BUTTON_POSITIVE:
                        if(isOnline()) {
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
        builder.setCancelable(false).setMessage(TextInfo.NO_NETWORK).setPositiveButton(TextInfo.TRY_AGAIN, dialogClickListener).show();

    }

    /**
     * Posts the device ID and stored access token; both listeners are empty, so the reply and any
     * failure are ignored.
     */
    public void extend(){
        Map<String,String> params = new HashMap<>();
        params.put("deviceid",txt_deviceid);
        params.put("accesstoken",accesstoken);

        RequestQueue requestQueue = getRequestQueue();
        VolleyCustomRequest jsonObjReq = new VolleyCustomRequest(Request.Method.POST,
                "https://www.carrier.example/mobile/252/extend", params,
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

    /**
     * Created on first use and shared by signup, the lookup and extend.
     */
    private RequestQueue requestQueue;

    /**
     * Builds the queue from the application context on the first call and returns the same
     * instance afterwards.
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
        // Null when no request was ever made; stopping halts the dispatchers so requests still
        // queued are not processed after the screen is gone.
        if (requestQueue != null) {
            requestQueue.stop();
        }
    }
}
