/*
 * Runs a mobile top-up screen. The user types or scans a recipient ID and picks one of four fixed
 * amounts. The activity then looks up the recipient's name, offers the balances that can cover the
 * amount, checks the text entered in a summary dialog and posts the top-up request. Volley fetches
 * the balances into on-screen text views, and the code later parses them back from that text, so
 * the displayed strings are the working state. Static fields carry data between the asynchronous
 * callbacks, and the confirm button handler, dealercode, alternativepayment, summary and topup
 * must run in that order.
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
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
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
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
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
import com.example.itp.mmspot.API.ApiUtils;
import com.example.itp.mmspot.Data_Controller.Password_Validate;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;
import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Implements the NetworkStateReceiver listener so that connectivity changes reach networkAvailable
 * and networkUnavailable. The receiver is registered in onStart and onResume and unregistered in
 * onStop.
 */
public class Activity_topup_make extends AppCompatActivity implements NetworkStateReceiver.NetworkStateReceiverListener {
    TextView textView_MRS, textView_description_title;
    /**
     * These are static, so every instance of the class shares them rather than owning its own.
     * textView_amount holds the chosen amount label, which later code maps back to a number.
     */
    static TextView textView_mairtime, textView_amount;
    TextView textView_airtimetitle;
    TextView textView21, toolbar_title;
    TextView textView33, textView36;
    Spinner spinner_amount;
    Button button_confirm, button_scan, button_clear, button_mylist, button_MRS, button_mairtime;
    static EditText editText_m2careID;
    EditText editText_description;
    LinearLayout layout_select_topup;
    Activity activity;
    Context context;

    /**
     * Keys for request parameters and JSON response fields. Each must match the field name the
     * server uses, so changing a value here changes what is sent or read.
     */
    static String TAG_MRS = "mrs";
    static String TAG_SUCCESS = "success";
    static String TAG_FULLNAME = "name";
    /**
     * Recipient name from the last getUserName lookup in dealercode. Every result dialog shows it
     * and the favourite screen receives it. It keeps its value between top-ups until the next
     * lookup overwrites it.
     */
    static String FULLNAME = "";
    /**
     * Last success value stored by checkfav; topup offers the add-to-favourite dialog only when it
     * is 1. It is written only when a response parses, so a failed check leaves the previous
     * recipient's value in place.
     */
    static int FAV_SUCCESS = 0;
    static String TAG_USERNAME = "username";
    static String TAG_PASSWORD = "password";
    static String TAGDEVICEID = "deviceid";
    static String TAG_MSISDN = "msisdn";
    static String TAG_MA = "ma";
    static String TAG_TOKEN = "token";
    static String TAG_REQUESTREF = "requestRef";
    static String TAG_DATETIME = "datetime";
    static String TAG_FROMDEALERCODE = "fromDealerCode";
    static String TAG_FROMMSISDN = "fromMSISDN";
    static String TAG_TOMSISDN = "toMSISDN";
    static String TAG_TOPUPAMOUNT = "topupAmount";
    static String TAG_REF = "ref";
    static String TAG_AUTHCODE = "authCode";
    static String TAG_LANGUAGE = "language";
    static String TAG_RESULTCODE = "resultCode";
    static String TAG_DESCIPTION = "description";
    static String TAG_NEWBALANCE = "newBalance";
    static String TAG_TRANSACTIONID = "transactionID";
    static String TAG_ACCESSTOKEN = "accesstoken";
    /**
     * Recipient ID with one leading 6 removed, set by the confirm handler. For example,
     * 60123456789 becomes 0123456789, while 0123456789 is kept as is. The result dialogs display
     * it, and topup compares it with the user's own number.
     */
    static String M2CareIDCHECK = "";
    static String TAG_DEALERCODE = "dealercode";
    static String DealerCode = "";

    RelativeLayout layout_main;

    /**
     * Payment source sent to the server as paymentType. The alternative-payment buttons set it to
     * "0" for the M-airtime balance or "1" for the MRS balance; "a" is only the value before
     * either button is pressed.
     */
    static String Trantype = "a";
    String Username;
    String Accesstoken;
    /**
     * Text from getSMS, loaded in onResume and passed to the summary dialog. It stays null until
     * the first successful response arrives.
     */
    String OTP_Message;


    Dialog dialog;

    String language;

    private SharedPreferences loginPreferences;

    private SharedPreferences.Editor loginPrefsEditor;

    /**
     * Refers to the most recently created instance, assigned in onCreate.
     */
    public static Activity_topup_make reload = null;
    private NetworkStateReceiver networkStateReceiver;
    private int network = 0;

    String txt_deviceid;

    private ApiInterface mApiServices;

    private RequestQueue mRequestQueue;

    /**
     * Tracks whether networkStateReceiver is currently registered, so that onResume does not
     * register it a second time. onStop clears the flag before unregistering.
     */
    private boolean receiverRegistered = false;

    /**
     * Creates the Volley queue on first use, bound to the application context, and reuses it for
     * every request this instance makes. onDestroy stops it.
     */
    private RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return mRequestQueue;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topup_make);
        activity = this;
        context = this;
        reload = this;
        // The "loginPrefs" file supplies the username, access token and language read further
        // down.
        loginPreferences = getSharedPreferences("loginPrefs", MODE_PRIVATE);
        loginPrefsEditor = loginPreferences.edit();


        // Sets the default font used for views inflated through the context that attachBaseContext
        // wraps. The font path names an asset file.
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath("fonts/Gotham-Book.ttf")
                .setFontAttrId(R.attr.fontPath)
                .build()
        );
        // Retrofit service, used here only by summary for the checkpassword call.
        mApiServices = ApiUtils.getAPIService();

        Typeface.createFromAsset(context.getAssets(),
                "fonts/Gotham-Black.ttf");

        Typeface.createFromAsset(context.getAssets(),
                "fonts/Gotham-Bold.ttf");

        Typeface tfbook = Typeface.createFromAsset(context.getAssets(),
                "fonts/Gotham-Book.ttf");

        Typeface tflight = Typeface.createFromAsset(context.getAssets(),
                "fonts/Gotham-Light.ttf");

        Typeface tfmedium = Typeface.createFromAsset(context.getAssets(),
                "fonts/Gotham-Medium.ttf");

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar_title = (TextView) findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        ImageView imageView_back = (ImageView) findViewById(R.id.imageView_back);
        imageView_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Device ID sent with the dealer code, favourite check, extend and checkpassword requests.
        txt_deviceid = SplashActivity.getDeviceID(context);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        SharedPreferences sharedPreferencesc = getSharedPreferences("loginPrefs", Context.MODE_PRIVATE);
        // Username is the logged-in number. It is sent as msisdn and fromMSISDN, and topup drops
        // its first character when comparing it with the recipient. It is empty when no login was
        // stored.
        Username = sharedPreferencesc.getString(TAG_USERNAME, "");
        Accesstoken = sharedPreferencesc.getString(TAG_ACCESSTOKEN, "");
        language = sharedPreferencesc.getString("language", "EN");
        // These three fetches start before the views below are looked up. Volley delivers
        // responses on the main thread, so their callbacks cannot run until onCreate returns and
        // the text views have been assigned.
        runhttp();
        getMRS();
        getdealercode();
        layout_select_topup = (LinearLayout) findViewById(R.id.layout_select_topup);

        spinner_amount = (Spinner) findViewById(R.id.spinner_amount);
        button_mylist = (Button) findViewById(R.id.button_mylist);
        button_confirm = (Button) findViewById(R.id.button_confirm);
        button_scan = (Button) findViewById(R.id.button_scan);
        editText_description = (EditText) findViewById(R.id.editText_description);
        editText_m2careID = (EditText) findViewById(R.id.editText_m2careID);
        button_clear = (Button) findViewById(R.id.button_clear);

        textView_mairtime = (TextView) findViewById(R.id.textView_mairtime);
        textView_amount = (TextView) findViewById(R.id.textView_amount);
        textView_MRS = (TextView) findViewById(R.id.textView_MRS);

        textView21 = (TextView) findViewById(R.id.textView21);
        textView33 = (TextView) findViewById(R.id.textView33);
        textView_airtimetitle = (TextView) findViewById(R.id.textView_airtimetitle);
        textView36 = (TextView) findViewById(R.id.textView36);
        textView_description_title = (TextView) findViewById(R.id.textView_description_title);

        layout_main = (RelativeLayout) findViewById(R.id.layout_main);
        layout_main.setPadding(0, 0, 0, data.getSoftButtonsBarSizePort(activity));

        toolbar_title.setTypeface(tfbook);
        textView33.setTypeface(tflight);
        textView_airtimetitle.setTypeface(tfmedium);
        textView_MRS.setTypeface(tfbook);
        textView_mairtime.setTypeface(tfbook);
        textView36.setTypeface(tfmedium);
        textView_description_title.setTypeface(tfmedium);
        textView21.setTypeface(tfmedium);

        // if the description field has focus //
        if (editText_description.hasFocus()) {
            getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
            );
        }

        button_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clear();
            }
        });


        // The spinner's items come from the title_array resource. The amount the top-up actually
        // uses is the label that layout_select_topup's dialog writes into textView_amount.
        ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(context, android
                .R.layout.simple_spinner_dropdown_item, getResources().getStringArray(R
                .array.title_array));

        adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_amount.setAdapter(adapter1);


        //SCAN QR BUTTON
        button_scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the ID field before scanning. launchActivity asks for camera permission
                // first when it is missing and passes scan=top to the scanner.
                editText_m2careID.setText("");
                launchActivity(qr_scan.class);
            }
        });

        // MY LIST BUTTON

        button_mylist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, Activity_topup_mylists.class);
                startActivity(intent);
            }
        });

        // CONFIRM BUTTON//
        button_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Debounces the button. The first onTick fires as soon as the timer starts and
                // disables the button; onFinish re-enables it about two seconds later, so repeated
                // taps cannot start a second lookup in that window.
                new CountDownTimer(2000, 1000) {

                    public void onTick(long millisUntilFinished) {
                        button_confirm.setEnabled(false);
                    }

                    public void onFinish() {
                        button_confirm.setEnabled(true);
                    }

                }.start();

                DateFormat requestRefformat = new SimpleDateFormat("yyyyMMddHHmmss");
                DateFormat datetimeformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String requestRef = requestRefformat.format(Calendar.getInstance().getTime());
                final String datetime = datetimeformat.format(Calendar.getInstance().getTime());
                final String ref = editText_description.getText().toString().trim();
                final String M2CareID = editText_m2careID.getText().toString().trim();
                final String amount = textView_amount.getText().toString().trim();
                // The substring calls need at least one character, and this non-empty check
                // guarantees it. An ID that starts with 6 is stored in M2CareIDCHECK without that
                // digit.
                if (!M2CareID.equals("")) {
                    String checkphone = M2CareID.substring(0, 1);
                    if (checkphone.equals("6")) {
                        M2CareIDCHECK = M2CareID.substring(1);
                    } else {
                        M2CareIDCHECK = M2CareID;
                    }
                    // checkfav and dealercode are sent together and may answer in either order.
                    // Only dealercode continues the flow; topup later reads whatever FAV_SUCCESS
                    // value checkfav has stored by then.
                    checkfav(M2CareID);
                    dealercode(M2CareID);
                } else {
                    // Empty ID: a blocking alert is shown. The builder sets only a positive
                    // button, so the BUTTON_NEGATIVE case never fires.
                    DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case DialogInterface.BUTTON_POSITIVE:
                                    dialog.dismiss();
                                    break;
                                case DialogInterface.BUTTON_NEGATIVE:
                                    break;
                            }
                        }
                    };
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setCancelable(false).setMessage(TextInfo.PLEASE_ENTER_VALID + TextInfo.M2CARE_ID).setPositiveButton(TextInfo.DIALOG_OKAY, dialogClickListener).show();
                }

            }
        });

        // Each of the four rows writes "RM <n> " plus its days-valid text into textView_amount.
        // dealercode and summary compare against these exact strings to recover 30, 50, 100 or
        // 150, so any change to the labels must be made in all three places.
        layout_select_topup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Dialog dialogamount;
                dialogamount = new Dialog(context);
                dialogamount.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialogamount.setContentView(R.layout.dialog_topup_amount);
                Window window = dialogamount.getWindow();
                WindowManager.LayoutParams wlp = window.getAttributes();
                window.setAttributes(wlp);
                dialogamount.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                dialogamount.setCancelable(true);
                dialogamount.show();

                LinearLayout layout_30 = (LinearLayout) dialogamount.findViewById(R.id.layout_30);
                LinearLayout layout_50 = (LinearLayout) dialogamount.findViewById(R.id.layout_50);
                LinearLayout layout_100 = (LinearLayout) dialogamount.findViewById(R.id.layout_100);
                LinearLayout layout_150 = (LinearLayout) dialogamount.findViewById(R.id.layout_150);

                TextView textView90 = (TextView) dialogamount.findViewById(R.id.textView90);
                TextView textView89 = (TextView) dialogamount.findViewById(R.id.textView89);
                TextView textView86 = (TextView) dialogamount.findViewById(R.id.textView86);
                TextView textView85 = (TextView) dialogamount.findViewById(R.id.textView85);

                textView90.setText("RM 30 " + TextInfo.DAYS_VALID_30);
                textView89.setText("RM 50 " + TextInfo.DAYS_VALID_50);
                textView86.setText("RM 100 " + TextInfo.DAYS_VALID_100);
                textView85.setText("RM 150 " + TextInfo.DAYS_VALID_150);

                layout_30.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        textView_amount.setText("RM 30 " + TextInfo.DAYS_VALID_30);
                        dialogamount.dismiss();
                    }
                });
                layout_50.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        textView_amount.setText("RM 50 " + TextInfo.DAYS_VALID_50);
                        dialogamount.dismiss();
                    }
                });
                layout_100.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        textView_amount.setText("RM 100 " + TextInfo.DAYS_VALID_100);
                        dialogamount.dismiss();
                    }
                });
                layout_150.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        textView_amount.setText("RM 150 " + TextInfo.DAYS_VALID_150);
                        dialogamount.dismiss();
                    }
                });
            }
        });
        setlanguage();

    }

    /**
     * Refreshes the balances and the dealer code when the activity comes back. onResume runs right
     * after and fetches MRS a second time.
     */
    @Override
    public void onRestart() {
        super.onRestart();
        runhttp();
        getdealercode();
        getMRS();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context is what applies the default font configured in onCreate to
        // inflated views.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * Posts the user's number and writes the "mrs" field verbatim into textView_MRS; dealercode
     * later strips commas from that text and parses it as the MRS balance. Parse and network
     * errors are ignored, so the previous text stays.
     */
    public void getMRS() {
        Map<String, String> params = new HashMap<>();
        String url = "https://topup-service.example/api/API/app_api_v2/ver25/getMRS.php";
        params.put(TAG_MSISDN, Username);
        RequestQueue requestQueue = getRequestQueue();
        VolleyCustomRequest jsonObjReq = new VolleyCustomRequest(Request.Method.POST, url, params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            String MRS = response.getString(TAG_MRS);
                            textView_MRS.setText(MRS);
                        } catch (Exception e) {

                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                }
        ) {

        };

        requestQueue.add(jsonObjReq);
    }


    //ALTERNATIVE PAYMENT POP UP//

    public void alternativepayment(Double MA, Double MRS, Double getamount, final String amount) {

        Typeface.createFromAsset(context.getAssets(),
                "fonts/Gotham-Black.ttf");

        Typeface.createFromAsset(context.getAssets(),
                "fonts/Gotham-Bold.ttf");

        Typeface.createFromAsset(context.getAssets(),
                "fonts/Gotham-Book.ttf");

        Typeface.createFromAsset(context.getAssets(),
                "fonts/Gotham-Light.ttf");

        Typeface.createFromAsset(context.getAssets(),
                "fonts/Gotham-Medium.ttf");
        // Shows a non-cancelable full-screen dialog for choosing which balance pays. MA and MRS
        // are the parsed balances, getamount is the numeric amount, and amount is its two-decimal
        // text from dealercode. Only the close icon or a source button leaves it.
        final Dialog dialogalternative;
        dialogalternative = new Dialog(context, R.style.Theme_Dialog);
        dialogalternative.setContentView(R.layout.dialog_alternative_payment);
        Window window = dialogalternative.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        window.setAttributes(wlp);
        dialogalternative.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialogalternative.setCancelable(false);
        dialogalternative.show();

        TextView textView_amount = (TextView) dialogalternative.findViewById(R.id.textView_amount);
        TextView textView_daysvalid = (TextView) dialogalternative.findViewById(R.id.textView_daysvalid);
        TextView textView51 = (TextView) dialogalternative.findViewById(R.id.textView51);
        Button button_mairtime = (Button) dialogalternative.findViewById(R.id.button_mairtime);
        TextView textView56 = (TextView) dialogalternative.findViewById(R.id.textView56);
        Button button_MRS = (Button) dialogalternative.findViewById(R.id.button_MRS);
        ImageView imageView_close = (ImageView) dialogalternative.findViewById(R.id.imageView_close);
        TextView textView78 = (TextView) dialogalternative.findViewById(R.id.textView78);
        textView56.setText(TextInfo.WILL_BE_DEDUCT_FROM);
        textView78.setText(TextInfo.OR);
        textView51.setText(TextInfo.TOPUP_AMOUNT);
        imageView_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogalternative.dismiss();
            }
        });
        button_mairtime.setText(TextInfo.M_AIRTIME);
        button_MRS.setText(TextInfo.MRS);

        // Enables only the sources that cover the amount, and an equal balance counts as enough.
        // For example, MA 40.00, MRS 20.00 and amount 30 take this first branch, so only M-airtime
        // can be chosen. The four branches handle each combination of the two comparisons.
        if (MA >= getamount && MRS < getamount) {

            button_mairtime.setEnabled(true);
            button_mairtime.setBackground(getResources().getDrawable(R.drawable.confirmbutton));
            button_MRS.setBackground(getResources().getDrawable(R.drawable.confirmbutton_2));
            button_MRS.setEnabled(false);
        } else if (MRS >= getamount && MA < getamount) {

            button_MRS.setEnabled(true);

            button_mairtime.setEnabled(false);

            button_mairtime.setBackground(getResources().getDrawable(R.drawable.confirmbutton_2));
            button_MRS.setBackground(getResources().getDrawable(R.drawable.confirmbutton));
        } else if (MA >= getamount && MRS >= getamount) {


            button_MRS.setEnabled(true);


            button_mairtime.setEnabled(true);

            button_MRS.setBackground(getResources().getDrawable(R.drawable.confirmbutton));
            button_mairtime.setBackground(getResources().getDrawable(R.drawable.confirmbutton));


        } else if (MA < getamount && getamount > MRS) {


            // Neither balance covers the amount. Both buttons are disabled and an
            // insufficient-balance alert appears over the dialog; its OK button dismisses both,
            // which ends the flow.
            button_mairtime.setEnabled(false);

            button_mairtime.setBackground(getResources().getDrawable(R.drawable.confirmbutton_2));

            button_MRS.setBackground(getResources().getDrawable(R.drawable.confirmbutton_2));
            button_MRS.setEnabled(false);

            DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case DialogInterface.BUTTON_POSITIVE:
                            dialog.dismiss();
                            dialogalternative.dismiss();

                            break;
                        case DialogInterface.BUTTON_NEGATIVE:
                            break;
                    }
                }
            };
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setCancelable(false).setMessage(TextInfo.INSUFFICIENT_BALANCE)
                    .setPositiveButton(TextInfo.DIALOG_OKAY, dialogClickListener).show();
        }
        // amount arrives from dealercode as "30.00", "50.00", "100.00" or "150.00". Any other
        // value, such as "0" when the label matched no option, leaves the days-valid text as the
        // layout sets it.
        textView_amount.setText("RM " + amount);
        if (amount.equals("30.00")) {
            textView_daysvalid.setText("(" + TextInfo.DAYS_VALID_30 + ")");
        } else if (amount.equals("50.00")) {
            textView_daysvalid.setText("(" + TextInfo.DAYS_VALID_50 + ")");
        } else if (amount.equals("100.00")) {
            textView_daysvalid.setText("(" + TextInfo.DAYS_VALID_100 + ")");
        } else if (amount.equals("150.00")) {
            textView_daysvalid.setText("(" + TextInfo.DAYS_VALID_150 + ")");
        }
        // The chosen source is stored in the static Trantype before summary runs, because topup
        // reads Trantype when it builds the request.
        button_mairtime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogalternative.dismiss();
                Trantype = "0";
                summary();


            }
        });
        button_MRS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialogalternative.dismiss();
                Trantype = "1";
                summary();


            }
        });


    }

    /**
     * Builds the confirmation step. The request reference and timestamp are taken now, at summary
     * time, as yyyyMMddHHmmss and yyyy-MM-dd HH:mm:ss. The ID, reference and amount are read again
     * from the form, which is still filled because clear runs only after a successful top-up.
     */
    public void summary() {
        DateFormat requestRefformat = new SimpleDateFormat("yyyyMMddHHmmss");
        DateFormat datetimeformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        final String requestRef = requestRefformat.format(Calendar.getInstance().getTime());
        final String datetime = datetimeformat.format(Calendar.getInstance().getTime());
        final String ref = editText_description.getText().toString().trim();
        final String M2CareID = editText_m2careID.getText().toString().trim();
        String amount = textView_amount.getText().toString().trim();

        // Maps the label back to a number, and an unmatched label leaves 0.00. String.format then
        // gives two decimals; for example, 50 becomes "50.00", the form the result dialogs compare
        // against.
        double getamount = 0.00;
        if (amount.equals("RM 30 " + TextInfo.DAYS_VALID_30)) {
            getamount = 30.00;
        } else if (amount.equals("RM 50 " + TextInfo.DAYS_VALID_50)) {
            getamount = 50.00;
        } else if (amount.equals("RM 100 " + TextInfo.DAYS_VALID_100)) {
            getamount = 100.00;
        } else if (amount.equals("RM 150 " + TextInfo.DAYS_VALID_150)) {
            getamount = 150.00;
        }

        final String decimal_amount = String.format("%.2f", getamount);

        // Only item 0 is acted on. The text the dialog returns goes to checkpassword with the
        // device ID and access token while a loading dialog shows. success 1 sends the top-up; any
        // other value shows Topup_Failed with the server's message. A non-2xx HTTP response only
        // dismisses the loader.
        Utils.Topup_Summary(context, FULLNAME, M2CareIDCHECK, decimal_amount, ref, OTP_Message, new Utils.DialogListItemsResponse() {
            @Override
            public void getPosition(int items, final String text) {
                if (items == 0) {
                    final Dialog dialog = Utils.showImageDialog(context);
                    mApiServices.checkpassword(txt_deviceid, Accesstoken, text).enqueue(new Callback<Password_Validate>() {
                        @Override
                        public void onResponse(Call<Password_Validate> call, retrofit2.Response<Password_Validate> response) {
                            dialog.dismiss();
                            if (response.isSuccessful()) {
                                int success = response.body().getSuccess();
                                String message = response.body().getMessage();
                                if (success == 1) {
                                    topup(M2CareID, requestRef, datetime, decimal_amount, ref);
                                } else {
                                    Utils.Topup_Failed(context, message, FULLNAME, M2CareIDCHECK, decimal_amount, ref, new Utils.DialogListItemsResponse() {
                                        @Override
                                        public void getPosition(int items, String text) {

                                        }
                                    });

                                }

                            }

                        }

                        @Override
                        public void onFailure(Call<Password_Validate> call, Throwable t) {
                            // A network failure of the check closes the loader and shows the
                            // generic transaction-failed alert.
                            dialog.dismiss();
                            getmessage();


                        }
                    });
                }
            }
        });
    }

    /**
     * Looks up the recipient's name and, if one is found, opens the payment-source dialog. The ID
     * is sent with a leading 6: 0123456789 becomes 60123456789, and 60123456789 is unchanged.
     * M2CareID must be non-empty because of substring(0, 1); the confirm handler checks this.
     */
    public void dealercode(final String M2CareID) {


        final Dialog dialog = Utils.showImageDialog(Activity_topup_make.this);
        String M2careID_CHECK;
        String checkphone = M2CareID.substring(0, 1);

        if (checkphone.equals("6")) {
            M2careID_CHECK = M2CareID;
        } else {
            M2careID_CHECK = "6" + M2CareID;
        }

        Map<String, String> params = new HashMap<>();
        String URL = "https://topup-service.example/api/API/app_api_v2/ver25/getUserName.php?msisdn=" + M2careID_CHECK;
        RequestQueue requestQueue = getRequestQueue();
        VolleyCustomRequest jsonObjReq = new VolleyCustomRequest(Request.Method.GET, URL, params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {


                        dialog.dismiss();
                        try {
                            FULLNAME = response.getString(TAG_FULLNAME);

                            // A missing name comes back as the string "null", which is treated as
                            // an unknown ID and leads to the enter-a-valid-ID alert.
                            if (FULLNAME.equals("null")) {
                                DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        switch (which) {
                                            case DialogInterface.BUTTON_POSITIVE:
                                                dialog.dismiss();
                                                break;
                                            case DialogInterface.BUTTON_NEGATIVE:
                                                // No button clicked
                                                break;
                                        }
                                    }
                                };
                                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                builder.setCancelable(false).setMessage(TextInfo.PLEASE_ENTER_VALID + " " + TextInfo.M2CARE_ID).setPositiveButton(TextInfo.DIALOG_OKAY, dialogClickListener).show();
                            } else {
                                //FOR ALTERNATIVE PAYOPTIONS//
                                Double getamount = 0.00;

                                String setamount = "0";


                                //MA//
                                String s = textView_mairtime.getText().toString().replace(",", "");
                                // Balances are parsed from the displayed text after removing
                                // thousands separators; for example, "1,234.50" becomes 1234.50.
                                // If either view does not yet hold a number, Double.valueOf throws
                                // and the catch below shows the transaction-failed alert instead.
                                Double MA = Double.valueOf(s);

                                //MRS//
                                String MRS_CONVERT = textView_MRS.getText().toString().replace(",", "");
                                Double MRS = Double.valueOf(MRS_CONVERT);
                                //AMOUNT//

                                String amount = textView_amount.getText().toString().trim();
                                // The placeholder label set by setlanguage and clear means no
                                // amount was chosen, so the else branch asks for one. A
                                // non-placeholder label that matches no option passes getamount
                                // 0.0 and setamount "0" on to alternativepayment.
                                if (!amount.equals(TextInfo.REQUESTED_AMOUNT)) {
                                    if (amount.equals("RM 30 " + TextInfo.DAYS_VALID_30)) {
                                        getamount = 30.00;
                                        setamount = "30.00";
                                    } else if (amount.equals("RM 50 " + TextInfo.DAYS_VALID_50)) {
                                        getamount = 50.00;
                                        setamount = "50.00";
                                    } else if (amount.equals("RM 100 " + TextInfo.DAYS_VALID_100)) {
                                        getamount = 100.00;
                                        setamount = "100.00";
                                    } else if (amount.equals("RM 150 " + TextInfo.DAYS_VALID_150)) {
                                        getamount = 150.00;
                                        setamount = "150.00";
                                    }


                                    alternativepayment(MA, MRS, getamount, setamount);
                                } else {
                                    DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            switch (which) {
                                                case DialogInterface.BUTTON_POSITIVE:
                                                    dialog.dismiss();

                                                    break;
                                                case DialogInterface.BUTTON_NEGATIVE:

                                                    break;
                                            }
                                        }
                                    };
                                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                    builder.setCancelable(false).setMessage(TextInfo.PLEASE_ENTER + " " + TextInfo.TOPUP_AMOUNT)
                                            .setPositiveButton(TextInfo.DIALOG_OKAY, dialogClickListener).show();
                                }

                            }
                        } catch (Exception e) {
                            getmessage();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network errors only close the loader; no message is shown.
                        dialog.dismiss();
                    }
                }
        ) {

        };

        requestQueue.add(jsonObjReq);
    }

    /**
     * Posts the device ID, access token and number, and stores the "dealercode" field in the
     * static DealerCode. An AuthFailureError, which Volley raises for 401 and 403 responses, opens
     * the session-expired dialog. Other errors are ignored.
     */
    public void getdealercode() {
        String URL = "https://mobile-gateway.example/mobile/252/dealercode";
        Map<String, String> params = new HashMap<>();
        params.put(TAGDEVICEID, txt_deviceid);
        params.put(TAG_ACCESSTOKEN, Accesstoken);
        params.put(TAG_MSISDN, Username);
        RequestQueue requestQueue = getRequestQueue();
        VolleyCustomRequest jsonObjReq = new VolleyCustomRequest(Request.Method.POST, URL, params,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {

                        try {
                            DealerCode = response.getString(TAG_DEALERCODE);

                        } catch (Exception e) {

                        }
                    }
                },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (error instanceof AuthFailureError) {
                            Utils.customdialog_session_expired(context);
                        }
                    }
                }
        ) {

        };

        requestQueue.add(jsonObjReq);

    }

    /**
     * Sends the top-up request. Fixed token, authCode and transType values go with the reference
     * and time from summary. The user's number is the sender, M2CareID as typed (not the
     * 6-stripped form) is the receiver, Trantype is the paymentType, and the amount has two
     * decimals.
     */
    public void topup(final String M2CareID, final String requestRef, final String datetime, final String decimal_amount, final String ref) {


        final Dialog dialog = Utils.showImageDialog(Activity_topup_make.this);

        Map<String, String> params = new HashMap<>();
        String url = "https://topup-service.example/api/API/app_api_v2/ver25/request.php";

        params.put(TAG_TOKEN, "MMSPOT");
        params.put(TAG_REQUESTREF, requestRef);
        params.put(TAG_DATETIME, datetime);
        params.put(TAG_FROMMSISDN, Username);
        params.put(TAG_TOMSISDN, M2CareID);
        params.put("paymentType", Trantype);
        params.put(TAG_TOPUPAMOUNT, decimal_amount);
        params.put(TAG_REF, ref);
        params.put(TAG_AUTHCODE, "4001");
        params.put(TAG_LANGUAGE, language);
        params.put("transType", "4");


        RequestQueue requestQueue = getRequestQueue();

        VolleyCustomRequest jsonObjReq = new VolleyCustomRequest(Request.Method.POST, url, params,

                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        // The loader closes before parsing. If an expected field is missing
                        // (resultCode, description, newBalance, or transactionID on success), the
                        // exception is swallowed and no result dialog appears.
                        dialog.dismiss();


                        try {
                            // "0" means success, any other code is shown as an error
                            String resultcode = response.getString(TAG_RESULTCODE);
                            String description = response.getString(TAG_DESCIPTION);
                            String newBalance = response.getString(TAG_NEWBALANCE);
                            if (resultcode.equals("0")) {

                                String transactionID = response.getString(TAG_TRANSACTIONID);
                                // The favourite prompt needs FAV_SUCCESS 1 and is skipped for a
                                // top-up to the user's own number. With Username 60123456789,
                                // substring(1) gives 0123456789, which equals M2CareIDCHECK
                                // whether 0123456789 or 60123456789 was typed.
                                if (FAV_SUCCESS == 1 && !M2CareIDCHECK.equals(Username.substring(1))) {
                                    promptfav(transactionID, datetime, M2CareID, decimal_amount, ref);
                                } else {
                                    promptconfirm(transactionID, datetime, M2CareID, decimal_amount, ref);
                                }


                            } else if (resultcode.equals("2")) {
                                prompterror(description, M2CareID, decimal_amount, ref);
                            } else if (resultcode.equals("3")) {
                                prompterror(description, M2CareID, decimal_amount, ref);
                            } else if (resultcode.equals("4")) {
                                prompterror(description, M2CareID, decimal_amount, ref);
                            } else {
                                prompterror(description, M2CareID, decimal_amount, ref);
                            }

                        } catch (Exception e) {
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        dialog.dismiss();


                    }
                }
        ) {

        };
        // Replaces Volley's default policy with an initial timeout of 0 ms, a maximum of one retry
        // and a backoff multiplier of 1.
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(
                0,
                1,
                1));

        requestQueue.add(jsonObjReq);
    }

    /**
     * Posts the contact with fixed custom and remark values, and stores the integer success field
     * in FAV_SUCCESS. Errors and missing fields leave FAV_SUCCESS unchanged from the previous
     * check.
     */
    public void checkfav(String M2CareID) {
        String URL = "https://mobile-gateway.example/mobile/252/favcheck";
        Map<String, String> params = new HashMap<>();
        params.put(TAGDEVICEID, txt_deviceid);
        params.put(TAG_ACCESSTOKEN, Accesstoken);
        params.put("custom", "contact");
        params.put("remark", "");
        params.put("contact", M2CareID);
        RequestQueue requestQueue = getRequestQueue();
        VolleyCustomRequest jsonObjReq = new VolleyCustomRequest(Request.Method.POST, URL, params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            int success = response.getInt(TAG_SUCCESS);
                            FAV_SUCCESS = success;
                        } catch (Exception e) {

                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                }
        ) {

        };

        requestQueue.add(jsonObjReq);
    }


    /**
     * Fetches the "ma" field into textView_mairtime. As with getMRS, dealercode later parses this
     * text as the M-airtime balance, and a failure leaves the old text.
     */
    public void runhttp() {
        String url = "https://topup-service.example/api/API/app_api_v2/ver25/getMA.php";
        Map<String, String> params = new HashMap<>();
        params.put(TAG_MSISDN, Username);
        RequestQueue requestQueue = getRequestQueue();
        VolleyCustomRequest jsonObjReq = new VolleyCustomRequest(Request.Method.POST, url, params,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            String ma = response.getString(TAG_MA);
                            textView_mairtime.setText(ma);
                        } catch (Exception e) {

                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                }
        ) {

        };


        requestQueue.add(jsonObjReq);
    }

    /**
     * Success dialog without the favourite option. Balances and dealer code are fetched again and
     * the form is cleared first, so the next top-up starts from the placeholder amount. The
     * content comes from the arguments plus the static FULLNAME and M2CareIDCHECK, not from the
     * form.
     */
    public void promptconfirm(String transactionID, String datetime, String m2careID, String decimal_amount, String description) {
        runhttp();
        getMRS();
        getdealercode();
        clear();

        Typeface.createFromAsset(context.getAssets(),
                "fonts/Gotham-Black.ttf");

        Typeface.createFromAsset(context.getAssets(),

                "fonts/Gotham-Bold.ttf");

        Typeface.createFromAsset(context.getAssets(),
                "fonts/Gotham-Book.ttf");

        Typeface.createFromAsset(context.getAssets(),
                "fonts/Gotham-Light.ttf");

        Typeface.createFromAsset(context.getAssets(),
                "fonts/Gotham-Medium.ttf");

        final Dialog dialogconfirm;
        dialogconfirm = new Dialog(context, R.style.Theme_Dialog);
        dialogconfirm.setContentView(R.layout.dialog_topupsummary);
        Window window = dialogconfirm.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        window.setAttributes(wlp);
        dialogconfirm.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialogconfirm.setCancelable(false);
        dialogconfirm.show();

        Button button_ok_success = (Button) dialogconfirm.findViewById(R.id.button_ok_success);


        TextView textView_transaction_ID = (TextView) dialogconfirm.findViewById(R.id.textView_transaction_ID);
        TextView textView_datetime = (TextView) dialogconfirm.findViewById(R.id.textView_message);
        ImageView imageView_close = (ImageView) dialogconfirm.findViewById(R.id.imageView_close);
        TextView textView_m2CareID = (TextView) dialogconfirm.findViewById(R.id.textView_bapID);
        TextView textView_name = (TextView) dialogconfirm.findViewById(R.id.textView_name);
        TextView textView_amount = (TextView) dialogconfirm.findViewById(R.id.textView_amount);
        TextView textView_daysvalid = (TextView) dialogconfirm.findViewById(R.id.textView_daysvalid);
        TextView textView_description = (TextView) dialogconfirm.findViewById(R.id.textView_description);
        TextView textView48 = (TextView) dialogconfirm.findViewById(R.id.textView48);
        TextView textView49 = (TextView) dialogconfirm.findViewById(R.id.textView49);
        TextView textView51 = (TextView) dialogconfirm.findViewById(R.id.textView51);
        TextView textView53 = (TextView) dialogconfirm.findViewById(R.id.textView53);
        TextView textView56 = (TextView) dialogconfirm.findViewById(R.id.textView56);
        TextView view1 = (TextView) dialogconfirm.findViewById(R.id.textView59);
        textView48.setText(TextInfo.TOPUP_SUCCESSFUL);
        textView49.setText(TextInfo.M2CARE_ID);
        textView51.setText(TextInfo.NAME);
        textView53.setText(TextInfo.TOPUP_AMOUNT);
        textView56.setText(TextInfo.REFERENCE);
        button_ok_success.setText(TextInfo.DIALOG_OKAY);

        // Long IDs wrap. More than 12 characters puts the last 10 on a second line; for example,
        // 16 characters split into 6 and 10. IDs of 12 or fewer characters are shown unchanged.
        String tranId = transactionID;
        if (tranId.length() > 12) {
            String tmp1 = tranId.substring(0, tranId.length() - 10);
            String tmp2 = tranId.substring(tranId.length() - 10);
            tranId = tmp1 + "\n" + tmp2;
            textView_transaction_ID.setText(tranId);
        } else {
            textView_transaction_ID.setText(transactionID);
        }
        textView_datetime.setText(datetime);
        textView_name.setText(FULLNAME);
        textView_m2CareID.setText(M2CareIDCHECK);
        textView_amount.setText("RM " + decimal_amount);
        // The days-valid text is chosen by exact match on the two-decimal amount, so any other
        // value leaves the layout's own text in place.
        if (decimal_amount.equals("30.00")) {
            textView_daysvalid.setText(TextInfo.DAYS_VALID_30);
        } else if (decimal_amount.equals("50.00")) {
            textView_daysvalid.setText(TextInfo.DAYS_VALID_50);
        } else if (decimal_amount.equals("100.00")) {
            textView_daysvalid.setText(TextInfo.DAYS_VALID_100);
        } else if (decimal_amount.equals("150.00")) {
            textView_daysvalid.setText(TextInfo.DAYS_VALID_150);
        }
        textView_description.setText(description);
        // Closing with the icon fetches the balances and dealer code once more; the OK button only
        // dismisses.
        imageView_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogconfirm.dismiss();
                runhttp();
                getMRS();
                getdealercode();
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
     * Success dialog shown when FAV_SUCCESS is 1 and the recipient is not the user. It does the
     * same refresh and clear as promptconfirm and shows the same content, with an add-to-favourite
     * button instead of OK. m2careID is the ID as typed.
     */
    public void promptfav(String transactionID, String datetime, final String m2careID, String decimal_amount, String description) {
        runhttp();
        getMRS();
        getdealercode();
        clear();

        Typeface.createFromAsset(context.getAssets(),
                "fonts/Gotham-Book.ttf");

        Typeface.createFromAsset(context.getAssets(),
                "fonts/Gotham-Light.ttf");

        Typeface.createFromAsset(context.getAssets(),
                "fonts/Gotham-Medium.ttf");

        final Dialog dialogaddfav;
        dialogaddfav = new Dialog(context, R.style.Theme_Dialog);
        dialogaddfav.setContentView(R.layout.dialog_topup_addfav);
        Window window = dialogaddfav.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        window.setAttributes(wlp);
        dialogaddfav.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialogaddfav.setCancelable(false);
        dialogaddfav.show();

        Button button_add_fav = (Button) dialogaddfav.findViewById(R.id.button_add_fav);
        TextView textView_transaction_ID = (TextView) dialogaddfav.findViewById(R.id.textView_transaction_ID);
        TextView textView_datetime = (TextView) dialogaddfav.findViewById(R.id.textView_message);
        ImageView imageView_close = (ImageView) dialogaddfav.findViewById(R.id.imageView_close);
        TextView textView_m2CareID = (TextView) dialogaddfav.findViewById(R.id.textView_bapID);
        TextView textView_name = (TextView) dialogaddfav.findViewById(R.id.textView_name);
        TextView textView_amount = (TextView) dialogaddfav.findViewById(R.id.textView_amount);
        TextView textView_daysvalid = (TextView) dialogaddfav.findViewById(R.id.textView_daysvalid);
        TextView textView_description = (TextView) dialogaddfav.findViewById(R.id.textView_description);
        TextView textView48 = (TextView) dialogaddfav.findViewById(R.id.textView48);
        TextView textView49 = (TextView) dialogaddfav.findViewById(R.id.textView49);
        TextView textView51 = (TextView) dialogaddfav.findViewById(R.id.textView51);
        TextView textView53 = (TextView) dialogaddfav.findViewById(R.id.textView53);
        TextView textView56 = (TextView) dialogaddfav.findViewById(R.id.textView56);
        textView48.setText(TextInfo.TOPUP_SUCCESSFUL);
        textView49.setText(TextInfo.M2CARE_ID);
        textView51.setText(TextInfo.NAME);
        textView53.setText(TextInfo.TOPUP_AMOUNT);
        textView56.setText(TextInfo.REFERENCE);
        button_add_fav.setText(TextInfo.ADD_TO_FAV);
        String tranId = transactionID;
        if (tranId.length() > 12) {
            String tmp1 = tranId.substring(0, tranId.length() - 10);
            String tmp2 = tranId.substring(tranId.length() - 10);
            tranId = tmp1 + "\n" + tmp2;

            textView_transaction_ID.setText(tranId);
        } else {
            textView_transaction_ID.setText(transactionID);
        }

        textView_datetime.setText(datetime);
        textView_name.setText(FULLNAME);
        textView_m2CareID.setText(M2CareIDCHECK);
        textView_amount.setText("RM " + decimal_amount);
        if (decimal_amount.equals("30.00")) {
            textView_daysvalid.setText(TextInfo.DAYS_VALID_30);
        } else if (decimal_amount.equals("50.00")) {
            textView_daysvalid.setText(TextInfo.DAYS_VALID_50);
        } else if (decimal_amount.equals("100.00")) {
            textView_daysvalid.setText(TextInfo.DAYS_VALID_100);
        } else if (decimal_amount.equals("150.00")) {
            textView_daysvalid.setText(TextInfo.DAYS_VALID_150);
        }
        textView_description.setText(description);
        imageView_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogaddfav.dismiss();
            }
        });

        // Dismisses the dialog, then opens the add-favourite screen filled in with the ID label,
        // the typed number and FULLNAME.
        button_add_fav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogaddfav.dismiss();
                Intent i;
                i = new Intent(context, Activity_add_new_favourite.class);
                i.putExtra("id", TextInfo.M2CARE_ID);
                i.putExtra("number", m2careID);
                i.putExtra("name", FULLNAME);
                startActivity(i);

            }
        });

    }


    /**
     * Failure dialog. Unlike the success paths, it does not clear the form or refetch the
     * balances, so the entered ID, amount and reference remain for another attempt; only the
     * dealer code is fetched again. The server's description fills the message line, and the
     * transaction-ID slot shows the failed text.
     */
    public void prompterror(String description, String m2careID, String decimal_amount, String ref) {
        getdealercode();

        Typeface.createFromAsset(context.getAssets(),
                "fonts/Gotham-Book.ttf");

        Typeface.createFromAsset(context.getAssets(),
                "fonts/Gotham-Light.ttf");

        Typeface.createFromAsset(context.getAssets(),
                "fonts/Gotham-Medium.ttf");

        final Dialog dialogaddfav;
        dialogaddfav = new Dialog(context, R.style.Theme_Dialog);
        dialogaddfav.setContentView(R.layout.dialog_topup_failed);
        Window window = dialogaddfav.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        window.setAttributes(wlp);
        dialogaddfav.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialogaddfav.setCancelable(false);
        dialogaddfav.show();

        Button button_add_fav = (Button) dialogaddfav.findViewById(R.id.button_add_fav);
        TextView textView_transaction_ID = (TextView) dialogaddfav.findViewById(R.id.textView_transaction_ID);
        TextView textView_message = (TextView) dialogaddfav.findViewById(R.id.textView_message);
        ImageView imageView_close = (ImageView) dialogaddfav.findViewById(R.id.imageView_close);
        TextView textView_m2CareID = (TextView) dialogaddfav.findViewById(R.id.textView_bapID);
        TextView textView_name = (TextView) dialogaddfav.findViewById(R.id.textView_name);
        TextView textView_amount = (TextView) dialogaddfav.findViewById(R.id.textView_amount);
        TextView textView_daysvalid = (TextView) dialogaddfav.findViewById(R.id.textView_daysvalid);
        TextView textView_description = (TextView) dialogaddfav.findViewById(R.id.textView_description);
        TextView textView48 = (TextView) dialogaddfav.findViewById(R.id.textView48);
        TextView textView49 = (TextView) dialogaddfav.findViewById(R.id.textView49);
        TextView textView51 = (TextView) dialogaddfav.findViewById(R.id.textView51);
        TextView textView53 = (TextView) dialogaddfav.findViewById(R.id.textView53);
        TextView textView56 = (TextView) dialogaddfav.findViewById(R.id.textView56);
        textView48.setText(TextInfo.TOPUP_FAILED);
        textView49.setText(TextInfo.M2CARE_ID);
        textView51.setText(TextInfo.NAME);
        textView53.setText(TextInfo.TOPUP_AMOUNT);
        textView56.setText(TextInfo.REFERENCE);
        button_add_fav.setText(TextInfo.DIALOG_OKAY);
        textView_transaction_ID.setText(TextInfo.TOPUP_FAILED);
        textView_message.setText(description);
        textView_name.setText(FULLNAME);
        textView_m2CareID.setText(M2CareIDCHECK);
        textView_amount.setText("RM " + decimal_amount);
        if (decimal_amount.equals("30.00")) {
            textView_daysvalid.setText(TextInfo.DAYS_VALID_30);
        } else if (decimal_amount.equals("50.00")) {
            textView_daysvalid.setText(TextInfo.DAYS_VALID_50);
        } else if (decimal_amount.equals("100.00")) {
            textView_daysvalid.setText(TextInfo.DAYS_VALID_100);
        } else if (decimal_amount.equals("150.00")) {
            textView_daysvalid.setText(TextInfo.DAYS_VALID_150);
        }
        textView_description.setText(ref);
        imageView_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogaddfav.dismiss();
            }
        });

        button_add_fav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogaddfav.dismiss();

            }
        });
    }


    /**
     * Resets the form. The amount returns to the REQUESTED_AMOUNT placeholder, which dealercode
     * treats as no amount chosen.
     */
    public void clear() {
        textView_amount.setText(TextInfo.REQUESTED_AMOUNT);
        editText_m2careID.setText("");
        editText_description.setText("");
    }

    // SCAN QR//
    private static final int ZBAR_CAMERA_PERMISSION = 1;

    private Class<?> mClss;

    /**
     * Starts the scanner if camera permission is already granted. Otherwise it stores the target
     * in mClss and requests the permission, and onRequestPermissionsResult starts that activity
     * once it is granted. Both paths add the extra scan=top.
     */
    public void launchActivity(Class<?> clss) {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            mClss = clss;

            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA},
                    ZBAR_CAMERA_PERMISSION);
        } else {
            Intent intent = new Intent(this, clss);
            intent.putExtra("scan", "top");
            startActivity(intent);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        switch (requestCode) {
            case ZBAR_CAMERA_PERMISSION:
                // An empty grantResults array counts as denied and shows the toast, just like an
                // explicit refusal.
                if (grantResults.length > 0 && grantResults[0]
                        == PackageManager.PERMISSION_GRANTED) {
                    if (mClss != null) {
                        Intent intent = new Intent(this, mClss);
                        intent.putExtra("scan", "top");
                        startActivity(intent);
                    }
                } else {
                    Toast.makeText(context, "Please grant camera permission " +
                            "to use the QR Scanner", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for every item: the home item goes back, and any other item is consumed
        // without action.
        if (item.getItemId() == android.R.id.home)
            onBackPressed();
        return true;
    }

    /**
     * Generic blocking alert, shown when a name-lookup response cannot be handled or when
     * checkpassword fails on the network.
     */
    public void getmessage() {
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        dialog.dismiss();
                        break;
                    case DialogInterface.BUTTON_NEGATIVE:
                        break;
                }
            }
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(false).setMessage(TextInfo.TRANSACTION_FAILED).setPositiveButton(TextInfo.DIALOG_OKAY, dialogClickListener).show();
    }

    /**
     * Fills the labels from TextInfo strings. Because it also sets the amount placeholder, it must
     * run after the views are bound, and any call resets a chosen amount.
     */
    public void setlanguage() {
        toolbar_title.setText(TextInfo.TOPUP);
        textView33.setText(TextInfo.M2CARE_ID);
        button_mylist.setText(TextInfo.MY_LIST);
        button_scan.setText(TextInfo.SCAN_CODE);
        textView_airtimetitle.setText(TextInfo.M_AIRTIME);
        textView21.setText(TextInfo.MRS);

        textView36.setText(TextInfo.TOPUP_AMOUNT);
        textView_amount.setText(TextInfo.REQUESTED_AMOUNT);
        textView_description_title.setText(TextInfo.REFERENCE);
        button_confirm.setText(TextInfo.CONFIRM_BUTTON);
        button_clear.setText(TextInfo.CLEAR_BUTTON);
    }


    @Override
    protected void onStart() {
        super.onStart();
        // A new receiver object is created on every start, so the one unregistered in onStop is
        // never reused.
        networkStateReceiver = new NetworkStateReceiver();
        networkStateReceiver.addListener(this);
        registerReceiver(networkStateReceiver, new IntentFilter(android.net.ConnectivityManager.CONNECTIVITY_ACTION));
        receiverRegistered = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // unregisterReceiver throws if the receiver is not registered. The flag is cleared first,
        // and the catch swallows that exception.
        try {
            receiverRegistered = false;
            unregisterReceiver(networkStateReceiver);
        } catch (Exception ex) {

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the queue only if one was ever created by getRequestQueue.
        if (mRequestQueue != null) {
            mRequestQueue.stop();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first show and on every return: it refreshes MRS, calls extend and reloads the
        // summary text in the stored language. onStart has already registered the receiver and set
        // the flag, so in that sequence the registration below is skipped.
        getMRS();
        extend();
        getOTPmessage();
        if (!receiverRegistered) {
            registerReceiver(networkStateReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            receiverRegistered = true;
        }
    }

    @Override
    public void networkAvailable() {
        network = 1;
    }

    @Override
    public void networkUnavailable() {

        // When loss is reported and isOnline finds no active connection, the blocking retry dialog
        // appears.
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
     * getActiveNetworkInfo returns null when no network is active. The resulting
     * NullPointerException is caught and the method returns false, as it does for any other error.
     * Any connected or connecting network counts, whatever its type.
     */
    public boolean isOnline() {
        boolean haveConnectedWifi = false;
        try {
            ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo active = cm.getActiveNetworkInfo();
            haveConnectedWifi = active.isConnectedOrConnecting();
        } catch (Exception e) {

        }
        return haveConnectedWifi;
    }

    /**
     * Shows a non-cancelable alert whose only button rechecks the connection. While still offline
     * it shows the alert again, so the screen stays blocked until isOnline returns true.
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
                    case DialogInterface.BUTTON_NEGATIVE:
                        break;
                }
            }
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(false).setMessage(TextInfo.NO_NETWORK)
                .setPositiveButton(TextInfo.TRY_AGAIN, dialogClickListener).show();
    }

    /**
     * Fetches the message of type Topup in the stored language and keeps it in OTP_Message for the
     * summary dialog. Errors keep the previous value.
     */
    public void getOTPmessage() {
        Map<String, String> params = new HashMap<>();
        params.put(TAG_TOKEN, "MMSPOT");
        params.put("stype", "Topup");
        params.put(TAG_LANGUAGE, language);
        RequestQueue requestQueue = getRequestQueue();
        String url = "https://topup-service.example/api/API/app_api_v2/ver25/getSMS.php";
        VolleyCustomRequest jsonObjReq = new VolleyCustomRequest(Request.Method.POST, url, params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            OTP_Message = response.getString("message");
                        } catch (Exception e) {

                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {


                    }
                }
        ) {

        };

        requestQueue.add(jsonObjReq);
    }

    /**
     * Posts the device ID and access token; both the response and any error are ignored.
     */
    public void extend() {
        Map<String, String> params = new HashMap<>();
        String url = "https://mobile-gateway.example/mobile/252/extend";
        params.put(TAGDEVICEID, txt_deviceid);
        params.put(TAG_ACCESSTOKEN, Accesstoken);
        RequestQueue requestQueue = getRequestQueue();
        VolleyCustomRequest jsonObjReq = new VolleyCustomRequest(Request.Method.POST, url, params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {


                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                }
        ) {

        };

        requestQueue.add(jsonObjReq);

    }

}
