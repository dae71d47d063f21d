/*
 * Collects and confirms a new password during sign-up and passes it, with the mobile number
 * received from the previous screen, to Activity_Login_Email. onCreate reads the stored access
 * token and the device id, saves the incoming mobile number in a static field, and wires the next
 * button. That button enforces a six-character minimum and a matching confirmation before moving
 * on. Between onStart and onStop the screen listens for connectivity loss and shows a retry dialog
 * when offline, and on each resume it posts the device id and access token to the extend endpoint.
 */
package com.example.itp.mmspot.Activity.SignUp;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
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
import com.example.itp.mmspot.API.volley.VolleyCustomRequest;
import com.example.itp.mmspot.Activity.Main_Activity.Utilities.Utility_Device;
import com.example.itp.mmspot.Util.NetworkStateReceiver;
import com.example.itp.mmspot.Util.text.TextInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class Activity_Login_Password extends AppCompatActivity implements NetworkStateReceiver.NetworkStateReceiverListener {
    Activity activity;
    Context context;
    /**
     * MOBILE is static, so every instance of this screen shares it. getdata replaces it only when
     * the launching intent has extras.
     */
    static String MOBILE = "", OTP = "", Email;
    /**
     * txt_deviceid and accesstoken are read once in onCreate and then sent by every extend call.
     */
    String Username, txt_deviceid, accesstoken;

    TextView textView_signin, textView41, textview_text2, textView_text1;
    RelativeLayout layout_main;
    Button button_next;
    EditText editText_password, editText_confirmpassword;
    private NetworkStateReceiver networkStateReceiver;
    private int network = 0;
    private RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        context = this;
        setContentView(R.layout.layout_login_password);
        SharedPreferences sharedPreferences = getSharedPreferences("loginPrefs", Context.MODE_PRIVATE);
        Username = sharedPreferences.getString("username", "");
        // A missing key yields an empty string rather than null.
        accesstoken = sharedPreferences.getString("accesstoken", "");
        txt_deviceid = Utility_Device.getDeviceID(context);
        // getdata runs before the click handler is wired, so MOBILE holds this launch's number
        // when next forwards it.
        getdata();
        textView_signin = (TextView) findViewById(R.id.textView_signin);
        textView41 = (TextView) findViewById(R.id.textView41);
        editText_password = (EditText) findViewById(R.id.editText_password);
        editText_confirmpassword = (EditText) findViewById(R.id.editText_confirmpassword);
        textView_text1 = (TextView) findViewById(R.id.textView_text1);
        textview_text2 = (TextView) findViewById(R.id.textview_text2);
        layout_main = (RelativeLayout) findViewById(R.id.layout_main);
        button_next = (Button) findViewById(R.id.button_next_email);
        button_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both entries are trimmed first, so spaces neither count toward the length nor
                // affect the comparison. For example, "  abc12 " trims to five characters and is
                // rejected.
                String pw = editText_password.getText().toString().trim();
                String cfpw = editText_confirmpassword.getText().toString().trim();
                // The rule is at least six characters after trimming: abc123 passes the length
                // check, while abc12 shows the red two-line hint instead.
                if (pw.length() > 5) {
                    if (pw.equals(cfpw)) {
                        // Any red hint left from an earlier short entry is hidden again before
                        // moving on.
                        textView_text1.setVisibility(View.INVISIBLE);
                        textview_text2.setVisibility(View.INVISIBLE);
                        Intent intent = new Intent(context, Activity_Login_Email.class);
                        // The password and mobile number are sent under the keys that the email
                        // screen's getdata reads.
                        intent.putExtra("password", pw);
                        intent.putExtra("mobileno", MOBILE);
                        startActivity(intent);
                    } else {
                        DialogInterface.OnClickListener diaghelpListener = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                switch (i) {
                                    case DialogInterface.BUTTON_POSITIVE:
                                        dialogInterface.dismiss();
                                        break;

                                }
                            }
                        };
                        // The dialog is not cancelable, so OK is the only way back; both fields
                        // keep their text for correction.
                        new AlertDialog.Builder(context)
                                .setCancelable(false)
                                .setMessage(TextInfo.PASSWORD + " " + TextInfo.NOT_MATCH)
                                .setPositiveButton(TextInfo.DIALOG_OKAY, diaghelpListener)
                                .show();
                    }
                } else {
                    // The hint stays visible in red until a long enough, matching password is
                    // submitted.
                    textView_text1.setVisibility(View.VISIBLE);
                    textView_text1.setText("Your password must");
                    textView_text1.setTextColor(Color.RED);
                    textview_text2.setVisibility(View.VISIBLE);
                    textview_text2.setText("have at least 6 characters.");
                    textview_text2.setTextColor(Color.RED);

                }

            }
        });
        // This runs after all views are looked up, because it writes text and hints into them.
        setlanguage();
    }

    @Override
    protected void onStart() {
        super.onStart();
        networkStateReceiver = new NetworkStateReceiver();
        networkStateReceiver.addListener(this);
        // A fresh receiver is registered on each start and removed in onStop, so callbacks arrive
        // only while the screen is started.
        this.registerReceiver(networkStateReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    protected void onStop() {
        super.onStop();
        try {
            // unregisterReceiver throws if the receiver is not registered. The exception is
            // swallowed so that onStop always completes.
            unregisterReceiver(networkStateReceiver);
        } catch (Exception e) {

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a screen destroyed before any resume has created the queue.
        // Stopping halts the queue's worker threads.
        if (requestQueue != null) {
            requestQueue.stop();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, including the first one after onCreate, so coming back to
        // this screen sends the request again.
        extend();
    }

    public void getdata() {
        Bundle b = getIntent().getExtras();
        if (b != null) {
            // getString returns null if the bundle lacks mobileno, and that null is forwarded
            // unchanged.
            MOBILE = b.getString("mobileno");
        }
    }

    public void setlanguage() {
        textView41.setText(TextInfo.login_password);
        editText_password.setHint(TextInfo.PASSWORD);
        editText_confirmpassword.setHint(TextInfo.CONFIRM_PASSWORD);
        textView_signin.setText(TextInfo.ALREADY_HAVE_AN_ACCOUNT);
        button_next.setText(TextInfo.NEXT);
    }

    @Override
    public void networkAvailable() {
        network = 1;
    }

    @Override
    public void networkUnavailable() {
        network = 0;
        if (network == 0) {
            // When the receiver reports a loss, connectivity is checked again directly, and the
            // retry dialog appears only if nothing is connected or connecting.
            if (!isOnline()) {
                nonetwork();
            } else {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                    }
                }, 2000);
            }
        }
    }

    public boolean isOnline() {
        try {
            // A null active network, or any exception from the system service, is reported as
            // offline rather than thrown.
            ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = cm.getActiveNetworkInfo();
            if (netInfo != null && netInfo.isConnectedOrConnecting()) {
                return true;
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    public void nonetwork() {
        // Pressing try again checks connectivity again. While the device stays offline, a new
        // dialog replaces the one the button press closed, so the prompt keeps returning until a
        // network is available.
        DialogInterface.OnClickListener diaghelpListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                switch (i) {
                    case DialogInterface.BUTTON_POSITIVE:
                        if (!isOnline()) {
                            nonetwork();
                        } else {
                            dialogInterface.dismiss();
                        }
                        break;
                }
            }
        };
        new AlertDialog.Builder(context)
                .setCancelable(false)
                .setMessage(TextInfo.NO_NETWORK)
                .setPositiveButton(TextInfo.TRY_AGAIN, diaghelpListener)
                .show();
    }

    // Posts the device id and access token to the extend endpoint; the response is ignored.
    public void extend() {
        Map<String, String> param_login = new HashMap<String, String>();
        // Either value may be an empty string if nothing was stored, and the request is still
        // queued.
        param_login.put("deviceid", txt_deviceid);
        param_login.put("accesstoken", accesstoken);
        // Volley.newRequestQueue builds and starts a queue, so one is kept for this screen.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context);
        }
        RequestQueue rq = requestQueue;
        VolleyCustomRequest signin = new VolleyCustomRequest(Request.Method.POST, "https://api.example/mobile/281/extend",
                param_login, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }) {
        };
        rq.add(signin);
    }
}
