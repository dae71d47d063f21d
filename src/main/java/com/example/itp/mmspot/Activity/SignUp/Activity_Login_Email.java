/*
 * Collects an optional email address during sign-up and forwards it, along with the mobile number
 * and password received from the previous screen, to Activity_Login_Phone. onCreate copies the
 * incoming extras into static fields, reads the stored access token and the device id, and wires
 * two buttons: skip moves on without an email, and next checks format and confirmation first.
 * While the screen is started it listens for connectivity changes and shows a blocking retry
 * dialog when the device is offline. Each time the screen resumes, it posts the device id and
 * access token to the extend endpoint.
 */
package com.example.itp.mmspot.Activity.SignUp;

import android.app.Activity;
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
import java.util.regex.Pattern;

import org.json.JSONObject;

public class Activity_Login_Email extends AppCompatActivity implements NetworkStateReceiver.NetworkStateReceiverListener {
    Activity activity;
    Context context;
    /**
     * These are static, so every instance of this screen shares them and they outlive it. getdata
     * replaces MOBILE and PASSWORD only when the launching intent carries extras; otherwise values
     * from an earlier launch remain and are forwarded.
     */
    static String EMAIL = "",MOBILE = "",PASSWORD = "",OTP = "";
    RelativeLayout layout_main;
    TextView textView_skip,textView41;
    Button button_next_email;
    EditText editText_confirmemail,editText_email;
    /**
     * TAG_MOBILENO is both the key getdata reads and the key written for the phone screen, and it
     * equals the literal key the password screen sends.
     */
    static String TAG_MOBILENO = "mobileno",TAG_OTP = "otp";
    public final Pattern EMAIL_ADDRESS_PATTERN = Pattern.compile("[a-zA-Z0-9+._%-+]{1,256}@[a-zA-Z0-9][a-zA-Z0-9-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9-]{0,25})+");
    private RequestQueue requestQueue;
    private NetworkStateReceiver networkStateReceiver;
    private int network = 0;
    /**
     * Both values are read once in onCreate and then sent by every extend call.
     */
    String txt_deviceid,accesstoken;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        context = this;
        setContentView(R.layout.activity_login_email);
        // getdata runs before the click handlers are wired, so MOBILE and PASSWORD already hold
        // this launch's values when a button forwards them.
        getdata();
        SharedPreferences sharedPreferences = getSharedPreferences("loginPrefs", Context.MODE_PRIVATE);
        // If no token is stored, this is an empty string, and extend still sends it.
        accesstoken = sharedPreferences.getString("accesstoken", "");
        txt_deviceid = Utility_Device.getDeviceID(context);

        button_next_email = (Button)findViewById(R.id.button_next_email);
        editText_confirmemail = (EditText) findViewById(R.id.editText_confirmemail);
        editText_email = (EditText) findViewById(R.id.editText_email);
        textView_skip = (TextView)findViewById(R.id.textView_skip);
        textView41 = (TextView)findViewById(R.id.textView41);
        layout_main = (RelativeLayout)findViewById(R.id.layout_main);
        // Skip forwards an empty email and also clears the static EMAIL. The empty-field path of
        // next does not clear it.
        textView_skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,Activity_Login_Phone.class);
                intent.putExtra("email","");
                intent.putExtra(TAG_MOBILENO,MOBILE);
                intent.putExtra("password",PASSWORD);
                EMAIL = "";
                startActivity(intent);
            }
        });
        button_next_email.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                 String email = editText_email.getText().toString().trim();
                String cnfemail = editText_confirmemail.getText().toString().trim();
                // Checks run in order: empty, then format, then confirmation. An empty email field
                // is treated like skip, and the confirmation field is then ignored.
                if (!email.equals("")) {
                    if (checkEmail(email)) {
                        if (email.equals(cnfemail)) {
                            Intent intent = new Intent(context,Activity_Login_Phone.class);
                            intent.putExtra("email",email);
                            // The accepted address is kept in the static EMAIL and also sent to
                            // the next screen as an extra.
                            EMAIL = email;
                            intent.putExtra(TAG_MOBILENO,MOBILE);
                            intent.putExtra("password",PASSWORD);
                            startActivity(intent);
                        }
                        else {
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
                            // The dialog is not cancelable, so OK is the only way back to the
                            // fields, which keep their text for correction.
                            new AlertDialog.Builder(context)
                                    .setCancelable(false)
                                    .setMessage(TextInfo.EMAIL+" "+TextInfo.NOT_MATCH)
                                    .setPositiveButton(TextInfo.DIALOG_OKAY, diaghelpListener)
                                    .show();
                        }
                    }
                    else {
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
                        new AlertDialog.Builder(context)
                                .setCancelable(false)
                                .setMessage(TextInfo.INVALID_EMAIL_FORMAT)
                                .setPositiveButton(TextInfo.DIALOG_OKAY, diaghelpListener)
                                .show();
                    }
                }
                else {
                    // This empty-email path leaves EMAIL unchanged.
                    Intent intent = new Intent(context,Activity_Login_Phone.class);
                    intent.putExtra("email","");
                    intent.putExtra(TAG_MOBILENO,MOBILE);
                    intent.putExtra("password",PASSWORD);
                    startActivity(intent);
                }

            }
        });
        // This runs after every view is looked up, because it writes text and hints into them.
        setlanguage();
    }
    @Override
    protected void onStart() {
        super.onStart();
        networkStateReceiver = new NetworkStateReceiver();
        networkStateReceiver.addListener(this);
        // A new receiver is made on each start and removed in onStop, so connectivity callbacks
        // arrive only while the screen is started.
        this.registerReceiver(networkStateReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    protected void onStop() {
        super.onStop();
        // unregisterReceiver throws if the receiver is not registered. The exception is swallowed
        // so that onStop always completes.
        try {
            unregisterReceiver(networkStateReceiver);
        }
        catch (Exception e) {

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // extend runs on every resume, including the first one after onCreate, so returning to
        // this screen sends the request again.
        extend();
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

    private boolean checkEmail(String email) {
        // matches() requires the whole trimmed string to fit the pattern, not just a substring of
        // it.
        return EMAIL_ADDRESS_PATTERN.matcher(email).matches();
    }
    public void getdata() {
        Bundle b = getIntent().getExtras();
        if (b != null) {
            // Bundle.getString returns null for a missing key, and that null is forwarded as-is to
            // the next screen.
            MOBILE = b.getString(TAG_MOBILENO);
            PASSWORD = b.getString("password");
        }
    }
    public void setlanguage() {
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
        // When the receiver reports a loss, connectivity is checked again directly, and the retry
        // dialog appears only if no network is connected or connecting.
        network = 0;
        if (network == 0) {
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
            // A null active network, or any exception from the system service, counts as offline,
            // so callers get false instead of an error.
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
        // Each press of try again checks connectivity again. If the device is still offline, a
        // fresh dialog is built, because pressing the button closes the current one. The user
        // therefore cannot get past the prompt until a network appears.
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
        // The queue is built and started on the first call and reused afterwards.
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
