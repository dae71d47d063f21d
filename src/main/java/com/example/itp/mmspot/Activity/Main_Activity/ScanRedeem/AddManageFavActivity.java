/*
 * Lets the user save a favourite contact number with a nickname by posting it to the server
 * through Volley, using the access token from "loginPrefs" and the device ID. The user's own
 * number is refused before any request is sent. The scan button asks for camera permission if
 * needed, then opens QrScanActivity with mode "manage_fav", and that activity writes the scanned
 * text straight into the static editText_contact. A NetworkStateReceiver is registered in onStart
 * and onResume and unregistered in onStop. When it reports a lost connection and the device is
 * really offline, a non-cancelable retry dialog is shown until a connection returns.
 */
package com.example.itp.mmspot.Activity.Main_Activity.ScanRedeem;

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
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import asia.mcalls.mspot.R;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.example.itp.mmspot.API.volley.VolleyCustomRequest;
import com.example.itp.mmspot.Activity.Main_Activity.MMspot_Home;
import com.example.itp.mmspot.Activity.Main_Activity.Utilities.Utility_Device;
import com.example.itp.mmspot.Util.NetworkStateReceiver;
import com.example.itp.mmspot.Util.Utils;
import com.example.itp.mmspot.Util.text.TextInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class AddManageFavActivity extends AppCompatActivity implements NetworkStateReceiver.NetworkStateReceiverListener {
    Activity activity;
    Context context;
    private static final int ZBAR_CAMERA_PERMISSION = 1;
    TextView textView_title, toolbar_title,textView_airtimetitle;
    Button  button_confirm, button_clear;
    /**
     * Static so QrScanActivity can set the scanned number without a reference to this activity; it
     * points at the view of the instance whose onCreate ran last.
     */
    static  EditText editText_contact;
    EditText editText_name;
    Dialog dialog;
    /**
     * Holds the activity class to start while the camera permission request is pending, so
     * onRequestPermissionsResult can launch it once permission is granted.
     */
    private Class<?> mClss;
    String txt_deviceid, Username ;
    Button button_scan;

    /**
     * Static and reloaded from "loginPrefs" on each onCreate; the TAG_ constants below are the
     * keys of the POST form and of the JSON reply.
     */
    static String accesstoken = "";
    static String TAG_ACCESSTOKEN = "accesstoken";
    static String TAG_REMARK = "remark";
    static String TAG_CUSTOM = "custom";
    static String TAG_CONTACT = "contact";
    static String TAG_SUCCESS = "success";
    static String TAG_MESSAGE = "message";
    static String TAG_ID = "id";
    static String TAG_NAME = "name";
    static String TAG_NUMBER = "number";
    static String TAG_DEVICEID = "deviceid";
    static String ID = "";
    static String NAME = "";
    static String NUMBER = "";
    private NetworkStateReceiver networkStateReceiver;
    /**
     * Set to 1 by networkAvailable and 0 by networkUnavailable.
     */
    private int network = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        context= this;
        SharedPreferences prefs = getSharedPreferences(
                "loginPrefs", Context.MODE_PRIVATE);
        // The logged-in mobile number, used by the confirm handler to stop users adding
        // themselves.
        Username = MMspot_Home.user.getMobileno();
        // Falls back to an empty string when no token was saved; the value is sent as it is.
        accesstoken = prefs.getString("accesstoken", "");
        setContentView(R.layout.activity_add_new_favourite);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ImageView img_back = (ImageView)findViewById(R.id.imageView_back);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        txt_deviceid = Utility_Device.getDeviceID(context);
        toolbar_title = (TextView)findViewById(R.id.toolbar_title);
        editText_contact = (EditText)findViewById(R.id.editText_contact);
        editText_name = (EditText)findViewById(R.id.editText_name);
        textView_airtimetitle = (TextView)findViewById(R.id.textView_airtimetitle);
        button_confirm = (Button)findViewById(R.id.button_confirm);
        button_clear = (Button)findViewById(R.id.button_clear);
        button_scan = (Button)findViewById(R.id.button_scan);
        textView_title = (TextView)findViewById(R.id.textView_title);
        textView_title.setText(TextInfo.M2CARE_ID);

        button_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editText_contact.setText("");
                editText_name.setText("");
            }
        });

        button_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Contact and nickname are sent exactly as typed; there is no trimming or empty
                // check before addfav.
                String contact = editText_contact.getText().toString();
                String remark = editText_name.getText().toString();

                // Compare against the user's own number without the leading country digit
                if ((Username.substring((0), (1)).equals("6"))) {
                    // The field itself is overwritten, so the digit is stripped once per screen:
                    // "60121112222" becomes "0121112222". After that, typing "0121112222" is
                    // refused, while typing "60121112222" is still sent.
                    Username = Username.substring(1);
                }
                if (!contact.equals(Username)) {
                    addfav(contact, remark);
                } else {
                    DialogInterface.OnClickListener dialogClickListener_enter = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case DialogInterface.BUTTON_POSITIVE:
                                    dialog.dismiss();
                                    break;
                            }
                        }
                    };
                    android.support.v7.app.AlertDialog.Builder builder2 = new android.support.v7.app.AlertDialog.Builder(context);
                    // The dialog only dismisses itself; the typed number stays in the field for
                    // editing.
                    builder2.setCancelable(false).setMessage("Your current no. can't to add to favourite!").setPositiveButton(TextInfo.DIALOG_OKAY, dialogClickListener_enter).show();
                }
            }
        });

        button_scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the old number so the field holds only what the scanner writes back.
                editText_contact.setText("");
                launchActivity(QrScanActivity.class);
            }
        });

        // Must run after the findViewById calls above, since it sets text on those views.
        setLanguage();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Calligraphy wraps the base context so views inflated by this activity get the library's
        // configured fonts.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Zero animation resources turn off the transition animation for this screen change.
        overridePendingTransition(0, 0);
    }
    /**
     * Shows a loading dialog, posts the form, and closes this screen on success or shows the
     * server message on failure; the loader is dismissed in both callbacks.
     */
    public void addfav(String contact, String remark){
        final Dialog dialog = Utils.showImageDialog(context);

        Map<String, String> postParam = new HashMap<String, String>();
        postParam.put(TAG_DEVICEID, txt_deviceid);
        postParam.put(TAG_ACCESSTOKEN, accesstoken);
        // The "custom" field carries the literal key name "contact", not the number itself.
        postParam.put(TAG_CUSTOM, TAG_CONTACT);
        postParam.put(TAG_REMARK, remark);
        postParam.put(TAG_CONTACT, contact);


        // A fresh queue is created for each request and stopped in both the success and error
        // callbacks, so its dispatcher threads end once the reply arrives.
        final RequestQueue requestQueue = Volley.newRequestQueue(context);
        VolleyCustomRequest req = new VolleyCustomRequest(Request.Method.POST, "https://www.api-host.example/mobile/281/favadd", postParam,
                new Response.Listener<JSONObject>()
                {
                    @Override
                    public void onResponse(JSONObject response) {
                        dialog.dismiss();
                        requestQueue.stop();
                        try {
                            // A reply without "success" or "message" throws; the empty catch
                            // swallows it, leaving the screen open with no message shown.
                            int success = response.getInt(TAG_SUCCESS);
                            String message = response.getString(TAG_MESSAGE);
                            if(success ==1){
                                finish();
                            }else {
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
                                android.support.v7.app.AlertDialog.Builder builder2 = new android.support.v7.app.AlertDialog.Builder(context);
                                builder2.setCancelable(false).setMessage(message).setPositiveButton(TextInfo.DIALOG_OKAY, dialogClickListener).show();
                            }
                        } catch (Exception e) {

                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dialog.dismiss();
                requestQueue.stop();
                // Only an auth failure shows the session-expired dialog; other Volley errors just
                // close the loader.
                if (error instanceof AuthFailureError) {
                    Utils.customdialog_session_expired(context);
                }
            }
        }){
        };
        requestQueue.add(req);
    }

    /**
     * With permission already granted the scanner starts at once. Otherwise the class is stored
     * and the result arrives in onRequestPermissionsResult under request code 1.
     */
    public void launchActivity(Class<?> clss) {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            mClss = clss;
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.CAMERA},
                    ZBAR_CAMERA_PERMISSION);
        } else {
            Intent intent_q_r = new Intent(this, clss);
            // The "manage_fav" mode makes QrScanActivity copy the scanned text into
            // editText_contact.
            intent_q_r.putExtra("scan", "manage_fav");
            startActivity(intent_q_r);
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case ZBAR_CAMERA_PERMISSION:
                // An empty grantResults array, which Android returns when the request is
                // interrupted, is handled like a denial and shows the toast.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (mClss != null) {
                        Intent intent_q_r = new Intent(this, mClss);
                        intent_q_r.putExtra("scan", "manage_fav");
                        startActivity(intent_q_r);
                    }
                }else {
                    Toast.makeText(this, "Please grant camera permission to use the QR Scanner", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        // Every item is reported as handled, so no menu item reaches the superclass.
        return true;
    }

    public void setLanguage() {
        toolbar_title.setText(TextInfo.ADD_NEW_FAVOURITE_TITLE);
        button_scan.setText(TextInfo.SCAN_CODE);
        textView_airtimetitle.setText(TextInfo.NICKNAME);
        button_confirm.setText(TextInfo.CONFIRM_BUTTON);
        button_clear.setText(TextInfo.CLEAR_BUTTON);
    }
    @Override
    protected void onStart() {
        super.onStart();
        // A fresh receiver is created on every onStart. onResume unregisters and registers that
        // same instance again, so it is registered once. onStop unregisters it, and any exception
        // from that call is swallowed.
        networkStateReceiver = new NetworkStateReceiver();
        networkStateReceiver.addListener(this);
        this.registerReceiver(networkStateReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    protected void onStop() {
        super.onStop();
        try {
            unregisterReceiver(networkStateReceiver);
        } catch (Exception e) {
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            unregisterReceiver(networkStateReceiver);
        } catch (Exception e) {
        }
        this.registerReceiver(networkStateReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    public void networkAvailable() {
        network = 1;
    }

    @Override
    public void networkUnavailable() {
        // The connectivity broadcast is checked again against isOnline, because another network
        // may still be active; the dialog appears only when isOnline returns false.
        network = 0;
        if (network == 0) {
            if (!isOnline()) {
                nonetwork();
            } else {
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                    }
                }, 2000);
            }
        }
    }

    public boolean isOnline() {
        try {
            ConnectivityManager cm = (ConnectivityManager) this
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            // getActiveNetworkInfo returns null when there is no default network; the resulting
            // NullPointerException is caught and reported as offline.
            return cm.getActiveNetworkInfo().isConnectedOrConnecting();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Tapping Try Again checks the connection again. If it is still down, nonetwork is called
     * again and a fresh non-cancelable dialog appears, so the user stays blocked until the device
     * is online.
     */
    public void nonetwork() {
        DialogInterface.OnClickListener dialogClickListener_nonetwork = new DialogInterface.OnClickListener() {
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
        AlertDialog.Builder builder2 = new AlertDialog.Builder(context);
        builder2.setCancelable(false).setMessage(TextInfo.NO_NETWORK).setPositiveButton(TextInfo.TRY_AGAIN, dialogClickListener_nonetwork).show();
    }
}
