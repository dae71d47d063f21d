/*
 * Runs the money transfer screen: it loads the user's balance and dealer code, checks the
 * recipient ID and amount on Confirm, and then runs a chain of server calls that ends on the
 * confirmation screen. On Confirm, checkfav runs alongside gettodealercode. gettodealercode calls
 * checktransfername on success, and that calls summary, which packs the entered values into a
 * Bundle. Results pass between these steps through static fields (TODealerCode, FULLNAME,
 * FAV_SUCCESS) rather than return values, and every request goes through one static Volley queue.
 * Lifecycle callbacks refresh the balance on restart, call extend on resume, and register the
 * connectivity receiver only between onStart and onStop.
 */
package com.example.itp.mmspot.Activity.Main_Activity.Transfer;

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
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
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
import com.example.itp.mmspot.API.volley.VolleyCustomRequest;
import com.example.itp.mmspot.Activity.Main_Activity.Utilities.Utility_Device;
import com.example.itp.mmspot.Util.Constants;
import com.example.itp.mmspot.Util.NetworkStateReceiver;
import com.example.itp.mmspot.Util.Utils;
import com.example.itp.mmspot.Util.text.TextInfo;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;
import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Implements the receiver's listener so the NetworkStateReceiver created in onStart can report
 * changes through networkAvailable and networkUnavailable.
 */
public class Activity_Transfer extends AppCompatActivity implements NetworkStateReceiver.NetworkStateReceiverListener {
    @Override
    protected void onCreate (Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_transfer);

        activity = this;
        context = this;

        // Sets the attribute that the Calligraphy wrapper installed in attachBaseContext reads for
        // each view's font path.
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setFontAttrId(R.attr.fontPath)
                .build());

        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        ImageView imageView_back = (ImageView)findViewById(R.id.imageView_back);

        imageView_back.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                onBackPressed();
            }
        });


        loginPreferences = getSharedPreferences("loginPrefs", MODE_PRIVATE);
        loginPrefsEditor = loginPreferences.edit();

        toolbar_title = (TextView)findViewById(R.id.toolbar_title);
        textView33 = (TextView)findViewById(R.id.textView33);
        textView_airtimetitle = (TextView)findViewById(R.id.textView_airtimetitle);
        textView36 = (TextView)findViewById(R.id.textView36);
        textView_description_title = (TextView)findViewById(R.id.textView_description_title);

        layout_main = (RelativeLayout)findViewById(R.id.layout_main);
        // Adds bottom padding equal to the soft button bar size that Utils reports for portrait,
        // so the bottom of the form is not drawn under that bar.
        layout_main.setPadding(0,0,0, Utils.getSoftButtonsBarSizePort(activity));

        // Username, access token and language come from the same "loginPrefs" file; Username and
        // token fall back to empty strings when absent, and both feed every request below.
        SharedPreferences sharedPreferencesc = getSharedPreferences("loginPrefs", MODE_PRIVATE);
        Username = sharedPreferencesc.getString("username", "");
        accesstoken = sharedPreferencesc.getString("accesstoken", "");
        language = sharedPreferencesc.getString("language", "EN");

        // The device ID goes with the dealercode and favcheck requests and with the extend request
        // on every resume.
        txt_deviceid = Utility_Device.getDeviceID(context);

        button_scan = (Button)findViewById(R.id.button_scan);
        button_confirm = (Button)findViewById(R.id.button_confirm);
        button_clear = (Button)findViewById(R.id.button_clear);
        button_mylist = (Button)findViewById(R.id.button_mylist);

        textView_mairtime = (TextView)findViewById(R.id.textView_mairtime);

        editText_description = (EditText)findViewById(R.id.editText_description);
        editText_m2careID = (EditText)findViewById(R.id.editText_m2careID);
        editText_transfer = (EditText)findViewById(R.id.editText_transfer);

        // Both calls are asynchronous; Confirm later parses whatever text textView_mairtime holds
        // when it is pressed, so the balance check uses the last value runhttp wrote.
        runhttp();
        getdealercode();


        // Focus is checked only once, at creation, so pan mode is set only if the description
        // field already has focus at this moment.
        if (editText_description.hasFocus()){

            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }

        button_clear.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                clear();
            }
        });

        button_mylist.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                Intent intent = new Intent(context, Activity_Transfer_MyList.class);
                // Request code 10 is the one onActivityResult looks for to copy the chosen contact
                // ID into the ID field.
                startActivityForResult(intent, 10);
            }
        });

        button_scan.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Empties the ID field before the scanner opens, so an old ID does not stay once a
                // scan starts.
                editText_m2careID.setText("");

                launchActivity(qr_scan.class);
            }

        });

        button_confirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // A CountDownTimer delivers its first tick right after start, so the button is
                // disabled almost at once and enabled again in onFinish after 1500 ms; taps during
                // that window are ignored, but the rest of this handler still runs for the first
                // tap.
                CountDownTimer timer = new CountDownTimer(1500, 1000) {

                    @Override
                    public void onTick(long millisUntilFinished) {
                        button_confirm.setEnabled(false);

                    }

                    @Override
                    public void onFinish() {
                        button_confirm.setEnabled(true);

                    }
                }.start();

                DateFormat requestRefformat = new SimpleDateFormat("yyyyMMddHHmmss");
                DateFormat datetimeformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

                String requestRef = requestRefformat.format(Calendar.getInstance().getTime());
                String datetime = datetimeformat.format(Calendar.getInstance().getTime());

                String MMSPOTID = editText_m2careID.getText().toString().trim();
                String getamount = editText_transfer.getText().toString();

                // Thousands separators are stripped before parsing, so a balance shown as
                // "1,250.50" becomes 1250.5.
                Double MA = Double.valueOf(textView_mairtime.getText().toString().replace(",", ""));

                // The checks nest in this order: an empty ID asks for the ID, an empty amount or
                // an amount of zero or less asks for the required fields, and an amount above the
                // balance reports insufficient balance; only input that passes all three reaches
                // gettodealercode.
                if (!MMSPOTID.equals("")) {

                    // A leading "6" is dropped for MMspotIDCHECK, so "60123456789" becomes
                    // "0123456789", while "0123456789" is kept as typed.
                    String firstmmspotid = MMSPOTID.substring(0, 1);

                    if (firstmmspotid.equals("6")) {

                        MMspotIDCHECK = MMSPOTID.substring(1);

                    } else {

                        MMspotIDCHECK = MMSPOTID;
                    }

                    // The favourite check is sent before the amount is checked, so it also runs
                    // when the amount is later rejected; it only refreshes FAV_SUCCESS for
                    // summary.
                    checkfav(MMSPOTID);

                    if (!getamount.equals("")) {

                        // The amount is parsed as a whole number and compared with the decimal
                        // balance: with 100.50 available, 100 passes and 101 gets the insufficient
                        // balance dialog.
                        int checkamount = Integer.parseInt(getamount);

                        if (checkamount > 0) {

                            if (MA >= checkamount) {

                                // The ID is sent exactly as typed here; the "6" prefix is added
                                // later, in checktransfername.
                                gettodealercode(MMSPOTID);

                            } else {

                                // Each of these alert listeners only dismisses the dialog on the
                                // positive button, and setCancelable(false) means that button is
                                // the only way out.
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

                                new AlertDialog.Builder(context).setCancelable(false)
                                        .setMessage(TextInfo.INSUFFICIENT_BALANCE)
                                        .setPositiveButton(TextInfo.DIALOG_OKAY, dialogClickListener)
                                        .show();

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

                            new AlertDialog.Builder(context).setCancelable(false)
                                    .setMessage(TextInfo.PLEASE_FILL_IN_REQUIRED_FIELD)
                                    .setPositiveButton(TextInfo.DIALOG_OKAY, dialogClickListener)
                                    .show();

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

                        new AlertDialog.Builder(context).setCancelable(false)
                                .setMessage(TextInfo.PLEASE_FILL_IN_REQUIRED_FIELD)
                                .setPositiveButton(TextInfo.DIALOG_OKAY, dialogClickListener)
                                .show();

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

                    new AlertDialog.Builder(context).setCancelable(false)
                            .setMessage(TextInfo.PLEASE_ENTER+TextInfo.MMSPOT_ID)
                            .setPositiveButton(TextInfo.DIALOG_OKAY, dialogClickListener)
                            .show();

                }

            }

        });

        setlanguage();

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so the Calligraphy font settings apply to views inflated by this
        // activity.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * Coming back to this screen, for example from the confirmation screen, reloads the balance
     * and the user's own dealer code.
     */
    @Override
    public void onRestart() {

        super.onRestart();

        runhttp();
        getdealercode();

    }


    @Override
    public void onPause() {

        super.onPause();

        // Clearing the pending transition in onPause turns off the animation when another activity
        // covers this one.
        overridePendingTransition(0, 0);

    }

    /**
     * Resolves the recipient's display name before moving to the summary. It shows a progress
     * dialog, makes sure the ID starts with "6", and sends a GET with the ID in the query string;
     * the params map stays empty. A name of "null" or "" gets the invalid-ID dialog, a response
     * without the name key does the same through the catch block, and a network error shows the
     * no-network message. Any other name is stored in FULLNAME, and summary is called with the
     * prefixed ID.
     */
    public void checktransfername(final String MMspotID) {

        final Dialog dialog = Utils.showImageDialog(this);

        String MMspotID_CHECK;

        String checkphone = MMspotID.substring(0,1);

        // The lookup expects the number with its leading country code digit
        if (checkphone.equals("6")){

            MMspotID_CHECK = MMspotID;

        }else{

            // Adds the digit only when it is missing: "0123456789" becomes "60123456789", and
            // "60123456789" is sent unchanged.
            MMspotID_CHECK = "6"+MMspotID;

        }

        Map<String, String> params = new HashMap<>();

        String URL = "https://wallet.example/api/API/app_api_v2/ver25/getUserName.php?msisdn="+MMspotID_CHECK;

        RequestQueue requestQueue = getRequestQueue();

        VolleyCustomRequest jsonObjReq = new VolleyCustomRequest(Request.Method.GET, URL, params, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                dialog.dismiss();

                try {

                    FULLNAME = response.getString(TAG_FULLNAME);

                    if (FULLNAME.equals("null")||FULLNAME.isEmpty()) {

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

                        new AlertDialog.Builder(context).setCancelable(false)
                                .setMessage(TextInfo.PLEASE_ENTER_VALID+TextInfo.MMSPOT_ID)
                                .setPositiveButton(TextInfo.DIALOG_OKAY, dialogClickListener)
                                .show();

                    } else {

                        summary(MMspotID_CHECK);

                    }

                } catch (Exception e) {

                    showMessage(TextInfo.PLEASE_ENTER_VALID+TextInfo.MMSPOT_ID);

                }

            }

        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                dialog.dismiss();

                showMessage(TextInfo.NO_NETWORK);

            }

        }) {

        };

        // Allows 10 seconds per attempt and one retry, so a silent server can hold the progress
        // dialog for about two timeouts before the error listener runs.
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(10000,
                1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        requestQueue.add(jsonObjReq);

    }

    /**
     * Looks up the recipient's dealer code; a non-zero success value is what moves the flow on to
     * the name lookup. TODealerCode is cleared first, so a failed lookup never leaves the previous
     * recipient's code in place. When the server answers success 0, its own message is shown and
     * the chain stops. A malformed response is reported as an invalid ID.
     */
    public void gettodealercode(final String MMSPOTID){

        final Dialog dialog = Utils.showImageDialog(this);

        TODealerCode = "";

        Map<String, String> params = new HashMap<>();

        params.put(TAGDEVICEID, txt_deviceid);
        params.put(TAG_ACCESSTOKEN, accesstoken);
        params.put(TAG_MSISDN, MMSPOTID);

        RequestQueue requestQueue = getRequestQueue();

        VolleyCustomRequest jsonObjReq = new VolleyCustomRequest(Request.Method.POST, "https://www.backend.example/mobile/252/dealercode", params, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                dialog.dismiss();

                try {

                    int success;
                    success = response.getInt(TAG_SUCCESS);

                    String message;
                    message = response.getString(TAG_MESSAGE);

                    if (success == 0) {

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

                        new AlertDialog.Builder(context).setCancelable(false)
                                .setMessage(message)
                                .setPositiveButton(TextInfo.DIALOG_OKAY, dialogClickListener)
                                .show();

                    } else {

                        TODealerCode = response.getString(TAG_DEALERCODE);

                        checktransfername(MMSPOTID);

                    }


                } catch (Exception e) {

                    showMessage(TextInfo.PLEASE_ENTER_VALID+TextInfo.MMSPOT_ID);

                }

            }

        }, new Response.ErrorListener() {

            // Only an AuthFailureError leads anywhere, to the session-expired dialog; any other
            // network error just closes the progress dialog and shows nothing.
            @Override
            public void onErrorResponse(VolleyError error) {
                dialog.dismiss();

                if ( error instanceof AuthFailureError)  {

                    Utils.customdialog_session_expired(context);

                }

            }

        }) {

        };

        // With a negative retry count, Volley's first retry check already exceeds the limit, so
        // this request is tried once with a 20 second timeout.
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(20000,
                -1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        requestQueue.add(jsonObjReq);

    }

    /**
     * Fetches the signed-in user's own dealer code from the same endpoint, using Username as the
     * msisdn, and keeps it in the static DealerCode. Parse and network failures are ignored, so
     * DealerCode keeps its earlier value, which starts as "". No retry policy is set, so Volley's
     * default applies.
     */
    public void getdealercode() {

        Map<String, String> params = new HashMap<>();

        params.put(TAGDEVICEID, txt_deviceid);
        params.put(TAG_ACCESSTOKEN, accesstoken);
        params.put(TAG_MSISDN, Username);

        RequestQueue requestQueue = getRequestQueue();

        VolleyCustomRequest jsonObjReq = new VolleyCustomRequest(Request.Method.POST, "https://www.backend.example/mobile/252/dealercode", params, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {

                try {

                    DealerCode = response.getString(TAG_DEALERCODE);

                } catch (Exception e) {


                }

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
     * Builds the confirmation screen's Bundle from the recipient ID (already prefixed), FULLNAME
     * and the form fields. The amount is read again from the field and formatted to two decimals,
     * so "50" is sent as "50.00". FAV_SUCCESS is sent with whatever value it holds when this runs.
     * That is 0 if the favcheck response has not arrived yet, because checkfav resets it when it
     * sends the request.
     */
    public void summary(String MMspotID_CHECK) {

        String getamount = editText_transfer.getText().toString();

        final String ref = editText_description.getText().toString().trim();


        double amount = Double.parseDouble(getamount);

        final String decimal_amount = String.format("%.2f", amount);

        Intent intent = new Intent(context, Activity_Transfer_Confimation_Success.class);
        Bundle bundle = new Bundle();
        bundle.putString(Constants.API_MMSPOT, MMspotID_CHECK);
        bundle.putString(Constants.NAME, FULLNAME);
        bundle.putString(Constants.API_REF, ref);
        bundle.putString(Constants.API_PAYMENTAMOUNT, decimal_amount);
        bundle.putInt(Constants.API_FAV_ID, FAV_SUCCESS);
        // The OTP flag is always sent as Constants.STATUS_ZERO from this screen.
        bundle.putString(Constants.INTENT_PASSWORD_OTP, Constants.STATUS_ZERO);

        intent.putExtras(bundle);
        startActivity(intent);

    }

    /**
     * Asks the wallet service for the balance of Username and puts the returned string into
     * textView_mairtime exactly as received. Confirm later removes commas from it before parsing.
     * On errors or a response without the key, the label keeps its previous text.
     */
    public void runhttp() {

        Map<String, String> params = new HashMap<>();

        params.put(TAG_MSISDN, Username);

        RequestQueue requestQueue = getRequestQueue();

        VolleyCustomRequest jsonObjReq = new VolleyCustomRequest(Request.Method.POST, "https://wallet.example/api/API/app_api_v2/ver25/getMA.php", params, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {

                try {

                    String ma;

                    ma = response.getString(TAG_MA);

                    textView_mairtime.setText(ma);

                } catch (Exception e) {


                }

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
     * Asks the backend whether the entered contact is among the user's favourites and stores the
     * returned success value in FAV_SUCCESS, after first resetting it to 0. The request sends
     * custom "contact" and an empty remark. It gets one attempt with a 20 second timeout, and
     * failures leave FAV_SUCCESS at 0.
     */
    public void checkfav(final String MMSPOTID) {

        FAV_SUCCESS = 0;

        Map<String, String> params = new HashMap<>();

        params.put("deviceid", txt_deviceid);
        params.put(TAG_ACCESSTOKEN, accesstoken);
        params.put("custom", "contact");
        params.put("remark", "");
        params.put("contact", MMSPOTID);


        RequestQueue requestQueue = getRequestQueue();

        VolleyCustomRequest jsonObjReq = new VolleyCustomRequest(Request.Method.POST, "https://www.backend.example/mobile/252/favcheck", params, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {

                try {

                    int success;
                    success = response.getInt(TAG_SUCCESS);

                    FAV_SUCCESS = success;

                } catch (Exception e) {


                }

            }

        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

            }

        }) {

        };

        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(20000,
                -1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        requestQueue.add(jsonObjReq);

    }

    /**
     * Creates the queue lazily from the application context and keeps it in a static field, so
     * every request from every instance of this screen shares one queue.
     */
    private RequestQueue getRequestQueue() {
        if (sharedRequestQueue == null) {
            sharedRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return sharedRequestQueue;
    }

    /**
     * With a null listener, the Okay button just closes the dialog through AlertDialog's default
     * behaviour.
     */
    private void showMessage(String message) {
        new AlertDialog.Builder(context).setCancelable(false)
                .setMessage(message)
                .setPositiveButton(TextInfo.DIALOG_OKAY, null)
                .show();
    }

    /**
     * Clears only the three input fields; the balance label and the static results of earlier
     * lookups stay as they are.
     */
    public void clear() {

        editText_m2careID.setText("");
        editText_description.setText("");
        editText_transfer.setText("");

    }

    /**
     * Opens the given activity, normally the scanner, with the extra "scan" set to "transfer", but
     * only once camera permission is granted. Without the permission, the class is kept in mClss
     * and the system prompt is shown. onRequestPermissionsResult calls this method again with
     * mClss after the user grants it.
     */
    public void launchActivity(Class<?> clss) {

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)

                != PackageManager.PERMISSION_GRANTED) {

            mClss = clss;

            ActivityCompat.requestPermissions(Activity_Transfer.this, new String[]{

                    Manifest.permission.CAMERA
            }, ZBAR_CAMERA_PERMISSION);

        } else {

            Intent intent = new Intent(this, clss);
            intent.putExtra("scan", "transfer");
            startActivity(intent);

        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result code is accepted for request 10 as long as an Intent comes back; if that
        // extra is missing, the field is set to null text.
        super.onActivityResult(requestCode, resultCode, data);
        // the contact picked from my list
        if (requestCode == 10 && data != null) editText_m2careID.setText(data.getStringExtra(Constants.INTENT_ID));
    }

    @Override

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // An empty grantResults array, which the system can deliver when the permission dialog is
        // interrupted, is treated like a denial and shows the toast.
        switch (requestCode) {

            case ZBAR_CAMERA_PERMISSION:

                if (grantResults.length > 0

                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    if (mClss != null) {

                        launchActivity(mClss);

                    }

                } else {

                    Toast.makeText(this, "Please grant camera permission to use the QR Scanner", Toast.LENGTH_SHORT).show();

                }

        }

    }

    @Override
    public boolean onOptionsItemSelected (MenuItem item){

        // Returns true for every menu item; only the toolbar home item does anything, and it acts
        // like Back.
        if (item.getItemId() == android.R.id.home) {

            onBackPressed();

        }

        return true;

    }

    /**
     * Fills the labels and buttons from the TextInfo strings; it runs at the end of onCreate,
     * after all views are looked up.
     */
    public void setlanguage() {

        toolbar_title.setText(TextInfo.TRANSFER);
        textView33.setText(TextInfo.MMSPOT_ID);
        textView_airtimetitle.setText(TextInfo.M_AIRTIME);
        textView36.setText(TextInfo.TRANSFER_AMOUNT);
        textView_description_title.setText(TextInfo.REFERENCE);
        button_mylist.setText(TextInfo.MY_LIST);
        button_scan.setText(TextInfo.SCAN_CODE);
        button_confirm.setText(TextInfo.CONFIRM_BUTTON);
        button_clear.setText(TextInfo.CLEAR_BUTTON);

    }

    /**
     * Drops the fraction when it contains no non-zero digit. For example, 12.0 becomes "12.0" and
     * then "12", while 12.5 is kept as "12.5".
     */
    public String formatValue (double d){

        String dStr = String.valueOf(d);

        // Keep the fraction only when it has a non-zero digit
        if (dStr.matches("\\d+\\.\\d*[1-9]\\d*")){

            return dStr;

        }

        return dStr.substring(0, dStr.indexOf("."));
    }

    @Override
    protected void onStart() {

        super.onStart();

        // A new receiver is made on every start, so the reference onStop unregisters is always the
        // one registered here.
        networkStateReceiver = new NetworkStateReceiver();
        networkStateReceiver.addListener(this);
        registerReceiver(networkStateReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

    }

    @Override
    protected void onStop() {

        super.onStop();

        // Any exception from unregistering is swallowed, so a receiver that is not registered does
        // not crash onStop.
        try {

            unregisterReceiver(networkStateReceiver);

        } catch (Exception e) {

        }

    }

    @Override
    protected void onResume() {

        super.onResume();

        // Calls extend on every resume, including the first one right after onCreate and onStart.
        extend();

    }

    @Override
    public void networkAvailable() {

        network = 1;

    }

    /**
     * networkUnavailable records the lost connection, then asks ConnectivityManager directly; only
     * when isOnline also reports no connection is the blocking no-network dialog shown.
     */
    @Override
    public void networkUnavailable() {

        network = 0;

        if (network == 0) {

            if (!isOnline()) {

                nonetwork();

            } else {

                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                    }
                }, 2000);

            }

        }

    }

    /**
     * getActiveNetworkInfo returns null when there is no default network; the resulting exception
     * is caught and connected stays false, so being offline is reported as false rather than as a
     * crash.
     */
    public boolean isOnline() {

        boolean connected = false;

        try {

            ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            connected = cm.getActiveNetworkInfo().isConnectedOrConnecting();

        } catch (Exception e) {

        }

        return connected;

    }

    /**
     * Shows a dialog that cannot be cancelled, with a Try again button. The button closes the
     * current dialog in any case, and if isOnline is still false this method runs again and opens
     * a new one. The user therefore stays on the prompt until a connection is reported.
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

        new AlertDialog.Builder(context).setCancelable(false)
                .setMessage(TextInfo.NO_NETWORK)
                .setPositiveButton(TextInfo.TRY_AGAIN, dialogClickListener)
                .show();

    }

    /**
     * Sends the device ID and access token to the extend endpoint; both callbacks are empty, so
     * the result and any error are ignored.
     */
    public void extend() {

        Map<String, String> params = new HashMap<>();

        params.put("deviceid", txt_deviceid);
        params.put("accesstoken", accesstoken);

        RequestQueue requestQueue = getRequestQueue();

        VolleyCustomRequest jsonObjReq = new VolleyCustomRequest(Request.Method.POST, "https://www.backend.example/mobile/252/extend", params, new Response.Listener<JSONObject>() {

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

    private SharedPreferences loginPreferences;
    private SharedPreferences.Editor loginPrefsEditor;
    private Class<?> mClss;
    /**
     * Static, so the queue created by the first instance is reused after the activity is
     * recreated.
     */
    private static RequestQueue sharedRequestQueue;

    static String TAG_MSISDN = "msisdn";
    static String TAG_MA = "ma";

    /**
     * This view and editText_m2careID are static, so any reference to them through the class
     * reaches the views of the most recently created instance.
     */
    static TextView textView_mairtime;
    static int MAIRTIME=0;

    private static final int ZBAR_CAMERA_PERMISSION = 1;

    static EditText editText_m2careID;

    static String TAG_TOMSISDN = "toMSISDN";
    static String TAG_NEWBALANCE = "newBalance";

    /**
     * Holds the ID from the last Confirm with any leading "6" removed.
     */
    static String MMspotIDCHECK = "";

    /**
     * Reset to 0 by checkfav and overwritten with the favcheck success value when that response
     * arrives; summary passes it on as API_FAV_ID.
     */
    static int FAV_SUCCESS = 0;

    static String TAG_USERNAME = "username";
    static String TAG_PASSWORD = "password";
    static String TAGDEVICEID = "deviceid";
    static String TAG_ACCESSTOKEN = "accesstoken";
    static String TAG_DEALERCODE = "dealercode";
    static String TAG_FULLNAME = "name";
    /**
     * Filled by checktransfername from the "name" key and passed to the confirmation screen by
     * summary.
     */
    static String FULLNAME = "";

    String txt_deviceid;
    String Username;
    String accesstoken;
    String language;

    /**
     * DealerCode is the signed-in user's own code from getdealercode; TODealerCode is the
     * recipient's code from gettodealercode, cleared at the start of each lookup.
     */
    static String DealerCode = "";
    static String TODealerCode = "";

    RelativeLayout layout_main;

    Button button_scan;
    Button button_confirm;
    Button button_clear;
    Button button_mylist;

    EditText editText_transfer;
    EditText editText_description;

    TextView textView_airtimetitle;
    TextView textView36;
    TextView textView_description_title;
    TextView toolbar_title;
    TextView textView33;

    Dialog dialog;
    Activity activity;
    Context context;

    /**
     * 1 after networkAvailable and 0 after networkUnavailable; the no-network dialog itself
     * depends on isOnline, not on this flag.
     */
    private int network = 0;

    private NetworkStateReceiver networkStateReceiver;

    static final String TAG_SUCCESS = "success";
    static String TAG_MESSAGE = "message";

    TextView textView_transaction_ID;
    TextView textView_datetime;

}
