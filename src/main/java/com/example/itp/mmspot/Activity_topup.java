/*
 * Reloads airtime on the user's mobile number. The screen shows the user's name, number, status
 * dot and airtime balance, lets the user pick a payment method and an amount, and posts a reload
 * request to the endpoint for that method. When the server accepts, the screen restarts itself and
 * opens a web view with the returned payment URL, the transaction id, the amount and the name
 * fetched by getname. Login data (username, access token, language) is read from the "loginPrefs"
 * preferences in onCreate, and every request reads it from the fields. Lifecycle callbacks refresh
 * the balance, profile and session, and a connectivity receiver shows a blocking retry dialog when
 * the network is lost. Most requests build a fresh Volley queue, while profile and extend share
 * one application-wide queue.
 */
package com.example.itp.mmspot;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.Volley;
import com.example.itp.mmspot.Picasso.CircleTransform;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.squareup.picasso.Picasso;

import java.io.UnsupportedEncodingException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("deprecation")
public class Activity_topup extends AppCompatActivity implements NetworkStateReceiver.NetworkStateReceiverListener {
    /**
     * Set once in onCreate. It is read only by createRoundedBitmapImageDrawableWithBorder, which
     * needs it to build a RoundedBitmapDrawable.
     */
    @SuppressWarnings("FieldCanBeLocal")
    private Resources mResources;
    /**
     * A new instance is built in every onStart and unregistered in onStop. onResume registers the
     * same instance again.
     */
    private NetworkStateReceiver networkStateReceiver;
    /**
     * Connectivity flag: networkAvailable sets it to 1 and networkUnavailable sets it to 0.
     */
    private int network = 0;
    /**
     * Name returned by getname. It stays empty until that response arrives and is passed as the
     * "name" extra to every payment web view.
     */
    static String NAME = "";
    static int SUCCESS = 0;
    /**
     * Static, so the QR dialog reads the name through the class. onCreate assigns it, so it refers
     * to the view of the most recently created instance.
     */
    static TextView textView_name;
    /**
     * Shows the airtime balance that runhttp reads from the "ma" key.
     */
    static TextView textView_mairtime;


    /**
     * Request parameter and response key used by runhttp for the number and the balance.
     */
    static String TAG_MSISDN = "msisdn";
    static String TAG_MA = "ma";

    /**
     * Keys of the reload limit response read by runreloadinfo, and of the reload transaction
     * responses read by the three payment methods.
     */
    static String TAG_RELOADLIMIT = "reloadLimit";
    static String TAG_currentReloadAmount = "currentReloadAmount";
    static String TAG_RESULTCODE = "resultCode";
    static String TAG_DESCRIPTION = "description";
    static String TAG_CURRENTRELOAD = "currentReload";
    static String TAG_RELOAD_DATETIME = "reload_datetime";
    static String TAG_TRANSACTION_ID = "transaction_id";
    static String TAG_URL = "url";
    static String GETcurrentReload = "";

    /**
     * Parameter names of the profile request, followed by the keys of its response.
     */
    static String TAG_DEVICEID = "deviceid";
    static String TAG_ACCESSTOKEN = "accesstoken";
    static String TAG_IMGBASE = "imgbaseurl";
    static String TAG_BUNDLE_BATCH_LIMIT = "bundle_batch_limit";

    static String TAG_IMG = "img";
    static String TAG_NAME = "fullname";
    static String TAG_GENDER = "gender";
    static String TAG_DOB = "dob";
    static String TAG_EMAIL = "email";
    static String TAG_MOBILENO = "mobileno";
    static String TAG_ALTERNATIVE_NO = "alternateno";
    static String TAG_ADD1 = "add1";
    static String TAG_ADD2 = "add2";
    static String TAG_POSTCODE = "postcode";
    static String TAG_CITY = "city";
    static String TAG_COUNTRY = "country";
    static String TAG_STATUS = "status";
    static String TAG_REGISTERNAME = "registeredname";
    static String TAG_SUCCESS = "success";
    static String TAG_MESSAGE = "message";


    /**
     * Parameter names of the reload transaction requests. loyaltypayment sends all of them;
     * creditpayment and onlinepayment send only token, toMSISDN, reloadAmount, authCode and
     * language.
     */
    static String TAG_REQUESTREF = "requestRef";
    static String TAG_DATETIME = "datetime";
    static String TAG_TOMSISDN = "toMSISDN";
    static String TAG_RELOADMETHOD = "reloadMethod";
    static String TAG_RELOADAMOUNT = "reloadAmount";
    static String TAG_MFCID = "mfcID";
    static String TAG_TOKEN = "token";
    static String TAG_AUTHCODE = "authCode";
    static String TAG_LANGUAGE = "language";


    RelativeLayout layout_main;
    ImageView imageView_profile;
    RelativeLayout layout_creditcard, layout_banking, layout_mmspot, layout_loyalty;

    TextView toolbar_title;
    TextView textView_creditcard;
    TextView textView_banking;
    TextView textView_mmspot;
    TextView textView_loyalty;

    /**
     * The amount is read as text and checked only with Double.parseDouble. The loyalty username is
     * required only when payment is "loyalty".
     */
    EditText editText_reload_airtime_amount, editText_loyalty_username;
    TextView textView_monthlyreload;
    TextView textView_status;
    TextView textView20;
    TextView textView23;
    TextView textView24;
    TextView textView57;

    TextView textView_phone;
    ImageView imageview_qr;
    ImageView imageView_frame;
    ImageView imageView_mmspot;
    ImageView imageView_information;
    ImageView imageview_status;
    ImageView imageView_creditcard;
    ImageView imageView_banking;
    ImageView imageView_loyalty;

    ImageView imageView_creditcard_tick;
    ImageView imageView_banking_tick;
    ImageView imageView_mmspot_tick;
    ImageView imageView_loyalty_tick;

    /**
     * Visible only while the loyalty payment method is selected.
     */
    RelativeLayout layout_loyalty_rewards_field;

    Button button_confirm;

    Dialog dialog;
    /**
     * Username, Accesstoken and Profile come from shared preferences, txt_deviceid from
     * SplashActivity, and txt_username is set by qrcode to the username without its first
     * character.
     */
    String Username, Accesstoken, Profile, txt_deviceid, txt_username;
    /**
     * Holds the QR code built by qrcode. It stays null if encoding never succeeded, and then the
     * QR dialog shows no image.
     */
    Bitmap bitmap_username_id = null;
    /**
     * Side length in pixels requested from the QR writer. It is also the row stride used when the
     * pixels are copied into the bitmap.
     */
    public static final int QRcodeWidth = 400;

    /**
     * Set to the latest created instance, so other code can reach the screen through the class.
     */
    public static Activity_topup reload = null;
    Activity activity;
    Context context;

    /**
     * Selected payment method. It is empty until the credit, banking or loyalty option is tapped,
     * then holds "credit", "online" or "loyalty". The find option never changes it.
     */
    String payment = "";
    String language;

    /**
     * Binds the views, loads login data, starts the name and balance requests and wires the
     * payment selector and confirm button. setlanguage runs last, so its texts replace whatever
     * the layout defined.
     */
    @SuppressWarnings({"deprecation", "ConstantConditions"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topup);
        reload = this;
        activity = this;
        context = this;

        // Three weights of one font, loaded from assets on each create and applied to the labels
        // further down.
        Typeface typefacebook = Typeface.createFromAsset(context.getAssets(), "fonts/Gotham-Book.ttf");
        Typeface typefacelight = Typeface.createFromAsset(context.getAssets(), "fonts/Gotham-Light.ttf");
        Typeface typefacemedium = Typeface.createFromAsset(context.getAssets(), "fonts/Gotham-Medium.ttf");


        mResources = getResources();

        // Device id sent with the profile and extend requests.
        txt_deviceid = SplashActivity.getDeviceID(context);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        ImageView imageView_back = (ImageView) findViewById(R.id.imageView_back);
        imageView_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Mode 0 is MODE_PRIVATE. Missing keys give empty strings, except language, which defaults
        // to "EN". An empty username makes the substring(1) calls below throw
        // StringIndexOutOfBoundsException.
        SharedPreferences sharedPreferencesc = getSharedPreferences("loginPrefs", 0);
        Username = sharedPreferencesc.getString("username", "");
        Accesstoken = sharedPreferencesc.getString("accesstoken", "");
        Profile = sharedPreferencesc.getString("profile", "");
        language = sharedPreferencesc.getString("language", "EN");

        // This runs before textView_name is assigned below. That works because Volley delivers
        // responses on the main thread, and the main thread cannot handle one until onCreate has
        // returned.
        getname();

        layout_creditcard = (RelativeLayout) findViewById(R.id.layout_creditcard);
        layout_banking = (RelativeLayout) findViewById(R.id.layout_banking);
        layout_mmspot = (RelativeLayout) findViewById(R.id.layout_mmspot);
        layout_loyalty = (RelativeLayout) findViewById(R.id.layout_loyalty);
        layout_loyalty_rewards_field = (RelativeLayout) findViewById(R.id.layout_loyalty_rewards_field);

        toolbar_title = (TextView) findViewById(R.id.toolbar_title);
        textView_creditcard = (TextView) findViewById(R.id.textView_creditcard);
        textView_banking = (TextView) findViewById(R.id.textView_banking);
        textView_mmspot = (TextView) findViewById(R.id.textView_mmspot);
        textView_loyalty = (TextView) findViewById(R.id.textView_loyalty);
        textView_mairtime = (TextView) findViewById(R.id.textView_mairtime);
        textView_monthlyreload = (TextView) findViewById(R.id.textView_monthlyreload);
        textView_status = (TextView) findViewById(R.id.textView_status);
        textView20 = (TextView) findViewById(R.id.textView20);
        textView23 = (TextView) findViewById(R.id.textView23);
        textView24 = (TextView) findViewById(R.id.textView24);
        textView57 = (TextView) findViewById(R.id.textView57);

        //-----------------------TOOLBAR DETACT NAVIGATIONBAR LAYOUT----------------------//
        layout_main = (RelativeLayout) findViewById(R.id.layout_main);
        // Adds bottom padding equal to the navigation bar height, so the content is not drawn
        // behind the soft buttons.
        layout_main.setPadding(0, 0, 0, data.getSoftButtonsBarSizePort(activity));
        //-----------------------TOOLBAR DETACT NAVIGATIONBAR LAYOUT----------------------//

        textView_monthlyreload.setText(TextInfo.MONTHLY_RELOAD_LIMIT + " " + MMspot_Home.BUNDLE_BATCH_LIMIT);
        textView_name = (TextView) findViewById(R.id.textView_name);
        textView_phone = (TextView) findViewById(R.id.textView_phone);
        imageView_creditcard_tick = (ImageView) findViewById(R.id.imageView_creditcard_tick);
        imageView_banking_tick = (ImageView) findViewById(R.id.imageView_banking_tick);
        imageView_mmspot_tick = (ImageView) findViewById(R.id.imageView_mmspot_tick);
        imageView_loyalty_tick = (ImageView) findViewById(R.id.imageView_loyalty_tick);
        imageView_information = (ImageView) findViewById(R.id.imageView_information);
        imageview_status = (ImageView) findViewById(R.id.imageview_status);

        imageView_creditcard = (ImageView) findViewById(R.id.imageView_creditcard);
        imageView_banking = (ImageView) findViewById(R.id.imageView_banking);
        imageView_mmspot = (ImageView) findViewById(R.id.imageView_mmspot);
        imageView_loyalty = (ImageView) findViewById(R.id.imageView_loyalty);

        imageview_qr = (ImageView) findViewById(R.id.imageView_qr);
        imageView_frame = (ImageView) findViewById(R.id.imageView_frame);
        imageView_profile = (ImageView) findViewById(R.id.imageView_profile);
        editText_reload_airtime_amount = (EditText) findViewById(R.id.editText_reload_airtime_amount);
        editText_loyalty_username = (EditText) findViewById(R.id.editText_loyalty_username);

        // The window pans instead of resizing, so the keyboard shifts the layout rather than
        // squeezing it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // Must come after imageview_status is looked up, because the status dot is drawn into that
        // view.
        createBitMap();

        // Any STATUS other than "0", including an empty one, counts as active. Only the inactive
        // case recolours the label background.
        if (MMspot_Home.STATUS.equals("0")) {
            textView_status.setText("INACTIVE");
            textView_status.setBackgroundColor(Color.RED);

        }else {
            textView_status.setText("ACTIVE");
        }

        textView_name.setText(MMspot_Home.NAME);
        // Drops the first character of the stored username. For example, a stored "60123456789" is
        // shown as "0123456789".
        textView_phone.setText(Username.substring(1));
        button_confirm = (Button) findViewById(R.id.button_confirm);
        // Fetches the airtime balance into textView_mairtime. onRestart runs it again.
        runhttp();

        textView_name.setTypeface(typefacemedium);
        textView_phone.setTypeface(typefacebook);
        textView_status.setTypeface(typefacemedium);
        textView20.setTypeface(typefacebook);
        textView_mairtime.setTypeface(typefacelight);
        textView23.setTypeface(typefacemedium);
        editText_reload_airtime_amount.setTypeface(typefacebook);
        textView24.setTypeface(typefacemedium);
        textView_creditcard.setTypeface(typefacebook);
        textView_banking.setTypeface(typefacebook);
        textView_mmspot.setTypeface(typefacebook);
        textView_loyalty.setTypeface(typefacebook);
        textView57.setTypeface(typefacebook);

        // The info icon asks the server for the current reload figures and shows them in a dialog.
        imageView_information.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                runreloadinfo();
            }
        });

        // The QR bitmap is rebuilt on every tap before the dialog opens. The dialog cannot be
        // cancelled with back or an outside touch and closes only through its close button.
        imageview_qr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                qrcode();
                final Dialog dialogqr = new Dialog(context);
                dialogqr.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialogqr.setContentView(R.layout.user_qrcode);
                Window window = dialogqr.getWindow();
                // The window attributes are read and written back unchanged. setLayout below then
                // gives the dialog full width and content height.
                @SuppressWarnings("UnusedAssignment") WindowManager.LayoutParams wlp = window.getAttributes();
                window.setAttributes(wlp);
                dialogqr.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                dialogqr.setCancelable(false);
                dialogqr.show();

                TextView textView_name = (TextView) dialogqr.findViewById(R.id.textView_name);
                TextView textView_phone = (TextView) dialogqr.findViewById(R.id.textView_phone);
                ImageView imageView_qrlv = (ImageView) dialogqr.findViewById(R.id.imageView_qrlv);

                // Copies the text of the activity's static name view, which may already hold the
                // name from getname or profile.
                textView_name.setText(Activity_topup.textView_name.getText());
                textView_phone.setText(Username.substring(1));
                if (bitmap_username_id != null) {

                    imageView_qrlv.setImageBitmap(bitmap_username_id);
                }

                Button button_close = (Button) dialogqr.findViewById(R.id.button_close);
                button_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialogqr.dismiss();
                    }
                });


            }
        });

        // Each selector listener highlights its own option in orange with a tick and a coloured
        // icon, greys the other three, and records the choice in payment. Only the loyalty
        // listener shows the rewards username field; the others hide it.
        layout_creditcard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textView_creditcard.setTextColor(Color.rgb(243, 119, 33));
                imageView_creditcard_tick.setVisibility(View.VISIBLE);
                imageView_creditcard.setImageDrawable(getResources().getDrawable(R.drawable.creditcard_color));

                layout_loyalty_rewards_field.setVisibility(View.INVISIBLE);

                payment = "credit";


                textView_banking.setTextColor(Color.rgb(143, 143, 143));
                imageView_banking_tick.setVisibility(View.INVISIBLE);
                imageView_banking.setImageDrawable(getResources().getDrawable(R.drawable.banking));

                textView_mmspot.setTextColor(Color.rgb(143, 143, 143));
                imageView_mmspot_tick.setVisibility(View.INVISIBLE);
                imageView_mmspot.setImageDrawable(getResources().getDrawable(R.drawable.mmspot));

                textView_loyalty.setTextColor(Color.rgb(143, 143, 143));
                imageView_loyalty_tick.setVisibility(View.INVISIBLE);
                imageView_loyalty.setImageDrawable(getResources().getDrawable(R.drawable.loyalty));
            }
        });

        layout_banking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textView_banking.setTextColor(Color.rgb(243, 119, 33));
                imageView_banking_tick.setVisibility(View.VISIBLE);
                imageView_banking.setImageDrawable(getResources().getDrawable(R.drawable.banking_color));

                layout_loyalty_rewards_field.setVisibility(View.INVISIBLE);

                payment = "online";

                textView_creditcard.setTextColor(Color.rgb(143, 143, 143));
                imageView_creditcard_tick.setVisibility(View.INVISIBLE);
                imageView_creditcard.setImageDrawable(getResources().getDrawable(R.drawable.creditcard));

                textView_mmspot.setTextColor(Color.rgb(143, 143, 143));
                imageView_mmspot_tick.setVisibility(View.INVISIBLE);
                imageView_mmspot.setImageDrawable(getResources().getDrawable(R.drawable.mmspot));

                textView_loyalty.setTextColor(Color.rgb(143, 143, 143));
                imageView_loyalty_tick.setVisibility(View.INVISIBLE);
                imageView_loyalty.setImageDrawable(getResources().getDrawable(R.drawable.loyalty));

            }
        });

        // Only shows a coming soon dialog. The payment value and the highlighted option stay as
        // they were.
        layout_mmspot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
                builder.setCancelable(false).setMessage(TextInfo.COMING_SOON).setPositiveButton(TextInfo.DIALOG_OKAY,
                        dialogClickListener).show();

            }
        });

        layout_loyalty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textView_loyalty.setTextColor(Color.rgb(243, 119, 33));
                imageView_loyalty_tick.setVisibility(View.VISIBLE);
                imageView_loyalty.setImageDrawable(getResources().getDrawable(R.drawable.loyalty_color));

                layout_loyalty_rewards_field.setVisibility(View.VISIBLE);

                payment = "loyalty";


                textView_creditcard.setTextColor(Color.rgb(143, 143, 143));
                imageView_creditcard_tick.setVisibility(View.INVISIBLE);
                imageView_creditcard.setImageDrawable(getResources().getDrawable(R.drawable.creditcard));

                textView_banking.setTextColor(Color.rgb(143, 143, 143));
                imageView_banking_tick.setVisibility(View.INVISIBLE);
                imageView_banking.setImageDrawable(getResources().getDrawable(R.drawable.banking));

                textView_mmspot.setTextColor(Color.rgb(143, 143, 143));
                imageView_mmspot_tick.setVisibility(View.INVISIBLE);
                imageView_mmspot.setImageDrawable(getResources().getDrawable(R.drawable.mmspot));


            }
        });

        // The checks run in order: a non-empty amount, a parseable amount, a chosen payment method
        // and, for loyalty, a non-empty rewards username. The first check that fails shows its
        // dialog and nothing is sent.
        button_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimmed, so an amount of only spaces counts as empty and leads to the required
                // field dialog.
                String amount = editText_reload_airtime_amount.getText().toString().trim();
                if (!amount.equals("")) {
                    // Any text Double.parseDouble accepts passes, such as "10", "10.50", "-5" or
                    // "1e2". The trimmed text itself, not the parsed number, is sent as the
                    // amount.
                    try {
                        //noinspection ResultOfMethodCallIgnored
                        Double.valueOf(Double.parseDouble(amount));
                    } catch (NumberFormatException e) {
                        new AlertDialog.Builder(context).setCancelable(false).setMessage(TextInfo.PLEASE_FILL_IN_REQUIRED_FIELD).setPositiveButton(TextInfo.DIALOG_OKAY, null).show();
                        return;
                    }
                    String decimal_amount = amount;

                    if (!payment.equals("")) {
                        if (payment.equals("credit")) {
                            creditpayment(decimal_amount);
                        } else if (payment.equals("online")) {
                            onlinepayment(decimal_amount);
                        } else if (payment.equals("loyalty")) {
                            // Not trimmed, so a username made only of spaces counts as filled in.
                            String loyalty_username = editText_loyalty_username.getText().toString();
                            if (!loyalty_username.equals("")) {

                                loyaltypayment(decimal_amount, loyalty_username);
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
                                builder.setCancelable(false).setMessage(TextInfo.PLEASE_ENTER + " " + TextInfo.LOYALTY_REWARDS_USERNAME).setPositiveButton(TextInfo.DIALOG_OKAY,
                                        dialogClickListener).show();
                            }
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
                        builder.setCancelable(false).setMessage(TextInfo.PLEASE_SELECT_PAYMENT_METHOD).setPositiveButton(TextInfo.DIALOG_OKAY,
                                dialogClickListener).show();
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
                    builder.setCancelable(false).setMessage(TextInfo.PLEASE_FILL_IN_REQUIRED_FIELD).setPositiveButton(TextInfo.DIALOG_OKAY,
                            dialogClickListener).show();
                }
            }
        });
        setlanguage();


    }


    /**
     * Refreshes the airtime balance when the user returns to this screen after it was stopped.
     */
    @Override
    public void onRestart() {
        super.onRestart();
        runhttp();
    }

    /**
     * On every resume the profile name and picture are reloaded and extend is called with the
     * stored credentials.
     */
    @Override
    public void onResume() {
        super.onResume();
        registerReceiver(networkStateReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        profile();
        extend();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Passing 0 for both animations turns off the transition when leaving the screen.
        overridePendingTransition(0, 0);
    }

    /**
     * Posts a loyalty reload request carrying a 14-digit timestamp reference, a formatted
     * timestamp, the number without its first character, reload method "0" and the rewards
     * username as mfcID. It starts its web view without asking for a result, so onActivityResult
     * never reports on it.
     */
    public void loyaltypayment(final String decimal_amount, String loyalty_username) {
        // Progress dialog. The response listener and the error listener both dismiss it.
        final Dialog dialog = Utils.showImageDialog(context);
        DateFormat requestRefformat = new SimpleDateFormat("yyyyMMddHHmmss");
        DateFormat datetimeformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Calendar is read twice, so across a second boundary requestRef and datetime can differ
        // by one second.
        String requestRef = requestRefformat.format(Calendar.getInstance().getTime());
        String datetime = datetimeformat.format(Calendar.getInstance().getTime());
        Map<String, String> params = new HashMap<>();
        params.put(TAG_TOKEN, "YOUR_API_TOKEN");
        params.put(TAG_REQUESTREF, requestRef);
        params.put(TAG_DATETIME, datetime);
        // The number is sent without its first character here, while creditpayment and
        // onlinepayment send the full username.
        params.put(TAG_TOMSISDN, Username.substring(1));
        params.put(TAG_RELOADMETHOD, "0");
        params.put(TAG_RELOADAMOUNT, decimal_amount);
        params.put(TAG_MFCID, loyalty_username);
        params.put(TAG_AUTHCODE, "YOUR_AUTH_CODE");
        params.put(TAG_LANGUAGE, language);



        // A new queue is created on each call. The card, banking, name, limit and balance requests
        // do the same, while profile and extend use getSharedQueue.
        RequestQueue requestQueue = Volley.newRequestQueue(context);
        VolleyCustomRequest jsonObjReq = new VolleyCustomRequest(Request.Method.POST, "https://reload-api.example/api/API/app_api_v2/ver25/NewReloadRequestTransaction.php", params, new Response.Listener<JSONObject>()
        {
            @Override
            public void onResponse(JSONObject response)
            {
                dialog.dismiss();
                try
                {
                    // getInt throws if resultCode is missing or not numeric. The catch below then
                    // shows the failure dialog.
                    int resultCode = response.getInt(TAG_RESULTCODE);
                    String description = response.getString(TAG_DESCRIPTION);
                    // Result codes 101, 2 and 3 are treated as refusals, and the server's
                    // description is shown as is. Every other code takes the success path, which
                    // needs reload_datetime, transaction_id and url. If any of them is missing,
                    // the failure dialog is shown.
                    if(resultCode == 101 || resultCode == 2 || resultCode == 3)
                    {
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
                        builder.setCancelable(false).setMessage(description).setPositiveButton(TextInfo.DIALOG_OKAY, dialogClickListener).show();

                    }
                    else
                    {
                        String reload_datetime = response.getString(TAG_RELOAD_DATETIME);
                        String transaction_id = response.getString(TAG_TRANSACTION_ID);
                        String url = response.getString(TAG_URL);

                        // Finishes this screen and starts it again from its own intent without
                        // animation. The payment web view is then opened after it.
                        Activity_topup.this.finish();
                        Intent intent = getIntent();
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        startActivity(intent);

                        // web_view_LR receives the transaction id, "loyalty" as the payment, the
                        // payment URL, the name from getname (empty if that request never
                        // answered) and the amount text.
                        Intent intent2 = new Intent(context, web_view_LR.class);
                        intent2.putExtra(TAG_TRANSACTION_ID, transaction_id);
                        intent2.putExtra("payment", "loyalty");
                        intent2.putExtra(TAG_URL, url);
                        intent2.putExtra("name", NAME);
                        intent2.putExtra("amount", decimal_amount);
                        startActivity(intent2);
                    }

                }

                catch (Exception ignored)
                {
                    // Also reached if starting either activity throws.
                    getmessagefailed();
                }
            }
        }, new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError error)
            {
                // The user gets no message here. For a ServerError with a body, the body is
                // decoded with the charset from its headers (UTF-8 if none is given) and parsed as
                // JSON. A stack trace is printed if either step fails.
                dialog.dismiss();
                NetworkResponse response = error.networkResponse;
                if (error instanceof ServerError && response != null)
                {
                    try
                    {
                        String res = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "utf-8"));

                        @SuppressWarnings("UnusedAssignment") JSONObject obj = new JSONObject(res);
                    } catch (UnsupportedEncodingException e1)
                    {
                        // Couldn't properly decode data to string
                        e1.printStackTrace();
                    } catch (JSONException e2)
                    {
                        // returned data is not JSONObject?
                        e2.printStackTrace();
                    }
                }
            }
        })
        {
        };
        {
            // Each attempt is given 30 seconds. retry rethrows the error it receives, so Volley
            // makes no further attempt and the first timeout or failure goes straight to the error
            // listener.
            jsonObjReq.setRetryPolicy(new RetryPolicy() {
                @Override
                public int getCurrentTimeout() {
                    return 30000;
                }

                @Override
                public int getCurrentRetryCount() {
                    return 10000;
                }

                @Override
                public void retry(VolleyError error)
                        throws VolleyError {
                    throw error;
                }
            });
            requestQueue.add(jsonObjReq);
        }
    }
    /**
     * Posts the device id and access token to the member profile endpoint on the shared queue.
     * When success is 1, every key read below must be present; otherwise getString throws and the
     * silent catch skips both the name and picture updates. Any other success value shows the
     * login failed dialog.
     */
    public void profile()
    {
        Map<String, String> params = new HashMap<String, String>();
        params.put(TAG_DEVICEID,txt_deviceid);
        params.put(TAG_ACCESSTOKEN,Accesstoken);

        RequestQueue requestQueue = getSharedQueue(context);
        VolleyCustomRequest jsonObjReq =new VolleyCustomRequest(Request.Method.POST, "https://www.member-api.example/mobile/252/profile", params,
                new Response.Listener<JSONObject>()
                {
                    @Override
                    public void onResponse(JSONObject response)
                    {
                        try
                        {
                            // A missing or non-numeric success key throws into the empty catch, so
                            // nothing on screen changes.
                            int success = response.getInt(TAG_SUCCESS);
                            String message = response.getString(TAG_MESSAGE);
                            if(success == 1)
                            {
                                String Bundle = response.getString(TAG_BUNDLE_BATCH_LIMIT);
                                String IMG = response.getString(TAG_IMG);
                                String registeredname = response.getString(TAG_REGISTERNAME);
                                String fullname = response.getString(TAG_NAME);
                                String gender = response.getString(TAG_GENDER);
                                String dob = response.getString(TAG_DOB);
                                String email = response.getString(TAG_EMAIL);
                                String mobileno = response.getString(TAG_MOBILENO);
                                String alternateno = response.getString(TAG_ALTERNATIVE_NO);
                                String add1 = response.getString(TAG_ADD1);
                                String add2 = response.getString(TAG_ADD2);
                                String postcode = response.getString(TAG_POSTCODE);
                                String city = response.getString(TAG_CITY);
                                String country = response.getString(TAG_COUNTRY);
                                String status = response.getString(TAG_STATUS);

                                // An empty full name falls back to the lookup by number, which
                                // sets both NAME and the name view.
                                if(fullname.equals(""))
                                {
                                    getname();
                                }
                                else
                                {
                                    textView_name.setText(fullname);
                                }

                                // Loads the profile image URL into the frame view, cropped to a
                                // circle by CircleTransform.
                                Picasso.with(context)
                                        .load(IMG)
                                        .transform(new CircleTransform())
                                        .into(imageView_frame);

                            }
                            else
                            {
                                DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener()
                                {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which)
                                    {
                                        switch (which)
                                        {
                                            case DialogInterface.BUTTON_POSITIVE:
                                                dialog.dismiss();
                                                break;

                                        }
                                    }
                                };

                                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                builder.setCancelable(false).setMessage(TextInfo.LOGIN_FAILED).setPositiveButton(TextInfo.DIALOG_OKAY, dialogClickListener).show();

                            }

                        }
                        catch (Exception ignored)
                        {}

                    }
                },
                new Response.ErrorListener()
                {
                    @Override
                    public void onErrorResponse(VolleyError error)
                    {

                        // As in loyaltypayment, server errors are only decoded and parsed, and the
                        // user sees nothing.
                        NetworkResponse response = error.networkResponse;
                        if (error instanceof ServerError && response != null)
                        {
                            try
                            {
                                String res = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "utf-8"));


                                @SuppressWarnings("UnusedAssignment") JSONObject obj = new JSONObject(res);
                            }

                            catch (UnsupportedEncodingException e1)
                            {
                                // Couldn't properly decode data to string
                                e1.printStackTrace();
                            }
                            catch (JSONException e2)
                            {
                                // returned data is not JSONObject?
                                e2.printStackTrace();
                            }
                        }
                    }
                })
        {
        };
        requestQueue.add(jsonObjReq);
    }
    /**
     * Looks up the display name with a GET that appends the full stored username to the query
     * string as it is. The response must carry a "name" key. On success it sets both the static
     * NAME used in the payment extras and the name view; any failure leaves both unchanged.
     */
    public void getname()
    {
        // Empty, because all request data is in the URL.
        Map<String, String> params = new HashMap<>();

        RequestQueue requestQueue = Volley.newRequestQueue(context);
        String URL_GET_NAME = "https://reload-api.example/api/API/app_api_v2/ver25/getUserName.php?msisdn="+Username;

        VolleyCustomRequest jsonObjReq =new VolleyCustomRequest(Request.Method.GET, URL_GET_NAME, params,
                new Response.Listener<JSONObject>()
                {
                    @Override
                    public void onResponse(JSONObject response)
                    {
                        try
                        {
                            String name = response.getString("name");

                            NAME = name;

                            textView_name.setText(name);
                        }
                        catch (Exception ignored)
                        {}

                    }
                },
                new Response.ErrorListener()
                {
                    @Override
                    public void onErrorResponse(VolleyError error)
                    {
                        NetworkResponse response = error.networkResponse;
                        if (error instanceof ServerError && response != null)
                        {
                            try
                            {
                                String res = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "utf-8"));

                                @SuppressWarnings("UnusedAssignment") JSONObject obj = new JSONObject(res);
                            }
                            catch (UnsupportedEncodingException e1)
                            {
                                // Couldn't properly decode data to string
                                e1.printStackTrace();
                            }
                            catch (JSONException e2)
                            {
                                // returned data is not JSONObject?
                                e2.printStackTrace();
                            }
                        }
                    }
                })
        {
        };
        requestQueue.add(jsonObjReq);
    }
    /**
     * Posts a credit card reload. Unless the server refuses, it opens the card web view with
     * request code 1001, and onActivityResult turns that web view's outcome into a success or
     * failure dialog.
     */
    public void creditpayment(final String amount)
    {
        final Dialog dialog = Utils.showImageDialog(Activity_topup.this);
        Map<String, String> params = new HashMap<>();
        params.put(TAG_TOKEN, "YOUR_API_TOKEN");
        // Sends the full stored username, including its first character.
        params.put(TAG_TOMSISDN, Username);
        params.put(TAG_RELOADAMOUNT, amount);
        params.put(TAG_AUTHCODE, "YOUR_AUTH_CODE");
        params.put(TAG_LANGUAGE, language);





        RequestQueue requestQueue = Volley.newRequestQueue(context);
        VolleyCustomRequest jsonObjReq = new VolleyCustomRequest(Request.Method.POST, "https://reload-api.example/api/API/ipay88cc_api/NewReloadRequestTransactionOnline.php", params, new Response.Listener<JSONObject>()
        {
            @Override
            public void onResponse(JSONObject response)
            {
                dialog.dismiss();
                try
                {
                    int resultCode = response.getInt(TAG_RESULTCODE);
                    String description = response.getString(TAG_DESCRIPTION);
                    // The same refusal codes as the loyalty flow. The server's description is
                    // shown and nothing else happens.
                    if (resultCode == 101 || resultCode == 2 || resultCode == 3) {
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
                        builder.setCancelable(false).setMessage(description).setPositiveButton(TextInfo.DIALOG_OKAY, dialogClickListener).show();

                    }
                    else {
                        String reload_datetime = response.getString(TAG_RELOAD_DATETIME);
                        String transaction_id = response.getString(TAG_TRANSACTION_ID);
                        String url = response.getString(TAG_URL);

                        Activity_topup.this.finish();
                        Intent intent = getIntent();
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        startActivity(intent);

                        // The card web view receives "cc" as the payment, plus the transaction id,
                        // URL, name and amount text.
                        Intent intent2 = new Intent(context, web_view_creditcard.class);
                        intent2.putExtra(TAG_TRANSACTION_ID, transaction_id);
                        intent2.putExtra("payment", "cc");
                        intent2.putExtra(TAG_URL, url);
                        intent2.putExtra("name", NAME);
                        intent2.putExtra("amount", amount);
                        startActivityForResult(intent2, 1001);
                    }

                }
                catch (Exception ignored)
                {
                    // A missing key, a non-numeric result code or a failure to start the
                    // activities shows the failure dialog.
                    getmessagefailed();
                }
            }
        }, new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError error)
            {
                // Unlike the loyalty and banking flows, network and server errors here also show
                // the failure dialog.
                dialog.dismiss();
                getmessagefailed();
            }
        })
        {
        };
        {
            // Same policy as the other payment requests: 30 seconds per attempt, and the rethrow
            // in retry means a single attempt.
            jsonObjReq.setRetryPolicy(new RetryPolicy() {
                @Override
                public int getCurrentTimeout() {
                    return 30000;
                }

                @Override
                public int getCurrentRetryCount() {
                    return 10000;
                }

                @Override
                public void retry(VolleyError error)
                        throws VolleyError {
                    throw error;
                }
            });
            requestQueue.add(jsonObjReq);
        }
    }
    /**
     * Posts an online banking reload to its own endpoint with the same parameters as the card
     * flow. It reuses the card web view with payment "bank" but starts it without a result, so no
     * success or failure dialog follows here.
     */
    public void onlinepayment(final String amount)
    {
        final Dialog dialog = Utils.showImageDialog(Activity_topup.this);
        Map<String, String> params = new HashMap<>();
        params.put(TAG_TOKEN, "YOUR_API_TOKEN");
        params.put(TAG_TOMSISDN, Username);
        params.put(TAG_RELOADAMOUNT, amount);
        params.put(TAG_AUTHCODE, "YOUR_AUTH_CODE");
        params.put(TAG_LANGUAGE, language);



        RequestQueue requestQueue = Volley.newRequestQueue(context);
        VolleyCustomRequest jsonObjReq = new VolleyCustomRequest(Request.Method.POST, "https://reload-api.example/api/API/ipay88_api/NewReloadRequestTransactionOnline.php", params, new Response.Listener<JSONObject>()
        {
            @Override
            public void onResponse(JSONObject response)
            {
                dialog.dismiss();
                // Any exception in this block, such as a missing key, is swallowed. The user then
                // sees only the progress dialog close, while the card flow would show the failure
                // dialog.
                try
                {
                    int resultCode = response.getInt(TAG_RESULTCODE);
                    String description = response.getString(TAG_DESCRIPTION);
                    if(resultCode == 101 || resultCode == 2 || resultCode == 3)
                    {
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
                        builder.setCancelable(false).setMessage(description).setPositiveButton(TextInfo.DIALOG_OKAY, dialogClickListener).show();

                    }
                    else
                    {
                        String reload_datetime = response.getString(TAG_RELOAD_DATETIME);
                        String transaction_id = response.getString(TAG_TRANSACTION_ID);
                        String url = response.getString(TAG_URL);

                        Activity_topup.this.finish();
                        Intent intent = getIntent();
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        startActivity(intent);

                        Intent intent2 = new Intent(context, web_view_creditcard.class);
                        intent2.putExtra(TAG_TRANSACTION_ID, transaction_id);
                        intent2.putExtra("payment", "bank");
                        intent2.putExtra(TAG_URL, url);
                        intent2.putExtra("name", NAME);
                        intent2.putExtra("amount", amount);
                        startActivity(intent2);
                    }
                }
                catch (Exception ignored)
                {
                }
            }
        }, new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError error)
            {
                // Network and server errors only close the progress dialog.
                dialog.dismiss();
            }
        })
        {
        };
        {
            jsonObjReq.setRetryPolicy(new RetryPolicy() {
                @Override
                public int getCurrentTimeout() {
                    return 30000;
                }

                @Override
                public int getCurrentRetryCount() {
                    return 10000;
                }

                @Override
                public void retry(VolleyError error)
                        throws VolleyError {
                    throw error;
                }
            });
            requestQueue.add(jsonObjReq);
        }
    }
    /**
     * GETs the reload limit for the full username, with token, auth code and language in the query
     * string. Only the currentReload text is shown, in a dialog.
     */
    public void runreloadinfo()
    {
        final Dialog dialog = Utils.showImageDialog(activity);

        Map<String, String> params = new HashMap<>();

        RequestQueue requestQueue = Volley.newRequestQueue(context);

        // The values are joined into the URL without URL-encoding.
        String URL = "https://reload-api.example/api/API/app_api_v2/ver25/NewGetReloadLimit.php?token=YOUR_API_TOKEN&toMSISDN="+Username+"&authCode=YOUR_AUTH_CODE&language="+language;

        VolleyCustomRequest jsonObjReq =new VolleyCustomRequest(Request.Method.GET, URL, params,
                new Response.Listener<JSONObject>()
                {
                    @Override
                    public void onResponse(JSONObject response)
                    {
                        dialog.dismiss();
                        try
                        {

                            // All five keys must be present. If one is missing, getString throws
                            // and the catch only hides the progress dialog, so no message appears.
                            String reloadLimit = response.getString(TAG_RELOADLIMIT);
                            String currentReloadAmount = response.getString(TAG_currentReloadAmount);
                            String resultCode = response.getString(TAG_RESULTCODE);
                            String description = response.getString(TAG_DESCRIPTION);
                            String currentReload = response.getString(TAG_CURRENTRELOAD);

                            DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener()
                            {
                                @Override
                                public void onClick(DialogInterface dialog, int which)
                                {
                                    switch (which)
                                    {
                                        case DialogInterface.BUTTON_POSITIVE:
                                            dialog.dismiss();
                                            break;

                                    }
                                }
                            };

                            AlertDialog.Builder builder = new AlertDialog.Builder(context);
                            builder.setCancelable(false).setMessage(currentReload).setPositiveButton(TextInfo.DIALOG_OKAY, dialogClickListener).show();


                        }
                        catch (Exception ignored)
                        {
                            dialog.hide();
                        }

                    }
                },
                new Response.ErrorListener()
                {
                    @Override
                    public void onErrorResponse(VolleyError error)
                    {


                        // An error hides the progress dialog and shows nothing else.
                        dialog.hide();

                    }
                })
        {
        };
        requestQueue.add(jsonObjReq);
    }
    /**
     * POSTs the full username and writes the "ma" value into the balance view. A missing key or
     * any request error leaves the previous text in place.
     */
    public void runhttp()
    {
        Map<String, String> params = new HashMap<>();
        params.put(TAG_MSISDN, Username);

        RequestQueue requestQueue = Volley.newRequestQueue(context);

        VolleyCustomRequest jsonObjReq =new VolleyCustomRequest(Request.Method.POST, "https://reload-api.example/api/API/app_api_v2/ver25/getMA.php", params,
                new Response.Listener<JSONObject>()
                {
                    @Override
                    public void onResponse(JSONObject response)
                    {
                        try
                        {

                            String MA = response.getString(TAG_MA);

                            textView_mairtime.setText(MA);

                        }
                        catch (Exception ignored)
                        {}

                    }
                },
                new Response.ErrorListener()
                {
                    @Override
                    public void onErrorResponse(VolleyError error)
                    {
                    }
                })
        {
        };
        requestQueue.add(jsonObjReq);
    }

    /**
     * Shown by onActivityResult when the card web view returns RESULT_OK.
     */
    public void getmessagesuccess()
    {
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                switch (which)
                {
                    case DialogInterface.BUTTON_POSITIVE:
                        dialog.dismiss();
                        break;

                }
            }
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(false).setMessage(TextInfo.TRANSACTION_SUCCESSFUL).setPositiveButton(TextInfo.DIALOG_OKAY, dialogClickListener).show();
    }

    /**
     * Shown when a card payment fails or is cancelled, when a loyalty or card response cannot be
     * handled, and on card request errors.
     */
    public void getmessagefailed()
    {
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                switch (which)
                {
                    case DialogInterface.BUTTON_POSITIVE:
                        dialog.dismiss();
                        break;

                }
            }
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(false).setMessage(TextInfo.TRANSACTION_FAILED).setPositiveButton(TextInfo.DIALOG_OKAY, dialogClickListener).show();
    }

    /**
     * The home arrow goes back. Every item is reported as handled, whatever its id.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    /**
     * Draws the status dot on a 50x50 transparent bitmap: a filled circle of radius 10 centred at
     * (30, 30) in the status colour, outlined with a 2.5 pixel white ring.
     */
    private void createBitMap()
    {
        Bitmap bitMap = Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888);
        bitMap = bitMap.copy(bitMap.getConfig(), true);
        Canvas canvas = new Canvas(bitMap);
        Paint paint = new Paint();
        Paint paint_stroke = new Paint();
        paint.setAntiAlias(true);
        paint_stroke.setStyle(Paint.Style.STROKE);
        paint_stroke.setColor(Color.WHITE);
        // STATUS_COLOR must be hex digits without the leading '#', such as "FF0000".
        // Color.parseColor throws IllegalArgumentException on anything else, and nothing here
        // catches it.
        paint.setColor(Color.parseColor("#"+MMspot_Home.STATUS_COLOR));
        paint.setStyle(Paint.Style.FILL);
        paint_stroke.setStrokeWidth(2.5F);
        canvas.drawCircle(30, 30, 10, paint);
        canvas.drawCircle(30, 30, 10, paint_stroke);
        imageview_status.setImageBitmap(bitMap);
    }

    /**
     * Puts the bitmap on a red square slightly larger than its shorter side, draws a grey ring
     * over it and rounds the result with half the shorter side as the corner radius.
     */
    private RoundedBitmapDrawable createRoundedBitmapImageDrawableWithBorder(Bitmap bitmap)
    {

        int bitmapWidthImage = bitmap.getWidth();
        int bitmapHeightImage = bitmap.getHeight();
        int borderWidthHalfImage = 4;

        // For a 100x80 bitmap: the square side is 80, the radius is 40 and the new canvas is
        // 84x84.
        int bitmapRadiusImage = Math.min(bitmapWidthImage, bitmapHeightImage) / 2;
        int bitmapSquareWidthImage = Math.min(bitmapWidthImage, bitmapHeightImage);
        int newBitmapSquareWidthImage = bitmapSquareWidthImage + borderWidthHalfImage;

        Bitmap roundedImageBitmap = Bitmap.createBitmap(newBitmapSquareWidthImage, newBitmapSquareWidthImage, Bitmap.Config.ARGB_8888);
        Canvas mcanvas = new Canvas(roundedImageBitmap);
        mcanvas.drawColor(Color.RED);
        // With 100x80, drawX = 4 + 80 - 100 = -16 and drawY = 4 + 80 - 80 = 4. The longer side is
        // shifted left and cropped, while the shorter side gets a 4 pixel offset.
        int drawX = borderWidthHalfImage + bitmapSquareWidthImage - bitmapWidthImage;
        int drawY = borderWidthHalfImage + bitmapSquareWidthImage - bitmapHeightImage;
        mcanvas.drawBitmap(bitmap, drawX, drawY, null);
        Paint borderImagePaint = new Paint();
        borderImagePaint.setStyle(Paint.Style.STROKE);
        borderImagePaint.setStrokeWidth(8);
        borderImagePaint.setColor(Color.GRAY);
        // The ring is centred on the canvas with a radius of half the new side, 42 in the example,
        // so half of the 8 pixel stroke falls outside the canvas.
        mcanvas.drawCircle(mcanvas.getWidth()/2, mcanvas.getWidth()/2, newBitmapSquareWidthImage / 2, borderImagePaint);
        RoundedBitmapDrawable roundedImageBitmapDrawable = RoundedBitmapDrawableFactory.create(mResources, roundedImageBitmap);
        roundedImageBitmapDrawable.setCornerRadius(bitmapRadiusImage);
        roundedImageBitmapDrawable.setAntiAlias(true);

        return roundedImageBitmapDrawable;
    }

    /**
     * Encodes the username minus its first character as a QR code into bitmap_username_id. A
     * WriterException is dropped, which leaves the previous bitmap in place.
     */
    public void qrcode()
    {
        txt_username = Username.substring(1);
        try {

            bitmap_username_id = TextToImageEncode(txt_username);
        } catch (WriterException e) {
        }
    }
    /**
     * Returns null when the writer rejects the input with IllegalArgumentException.
     */
    Bitmap TextToImageEncode(String Value) throws WriterException
    {

        Bitmap bitmap = null;
        BitMatrix bitMatrix;
        try
        {
            MultiFormatWriter writer=new MultiFormatWriter();
            BarcodeFormat format = BarcodeFormat.DATA_MATRIX;

            // No hints are passed, so the writer's default encoding options apply to the 400x400
            // request.
            bitMatrix = writer.encode(Value, BarcodeFormat.QR_CODE,QRcodeWidth,QRcodeWidth,null);
        }
        catch (IllegalArgumentException Illegalargumentexception)
        {
            return bitmap;
        }
        int bitMatrixWidth = bitMatrix.getWidth();
        int bitMatrixHeight = bitMatrix.getHeight();
        // Row-major pixel array: module (x, y) is stored at index y * width + x, so in a 400-wide
        // matrix (3, 2) lands at 803.
        int[] pixels = new int[bitMatrixWidth * bitMatrixHeight];
        for (int y = 0; y < bitMatrixHeight; y++) {
            int offset = y * bitMatrixWidth;
            for (int x = 0; x < bitMatrixWidth; x++) {
                // Set modules take the black colour resource and unset modules the white one. Both
                // colours are looked up again for every pixel.
                pixels[offset + x] = bitMatrix.get(x, y) ? getResources().getColor(R.color.QRCodeBlackColor):getResources().getColor(R.color.QRCodeWhiteColor);
            }
        }
        // ARGB_4444 stores each pixel in 16 bits, half the size of ARGB_8888.
        bitmap = Bitmap.createBitmap(bitMatrixWidth, bitMatrixHeight, Bitmap.Config.ARGB_4444);
        // The stride of 400 is the row length of pixels when the matrix has the requested width,
        // QRcodeWidth.
        bitmap.setPixels(pixels, 0, 400, 0, 0, bitMatrixWidth, bitMatrixHeight);
        return bitmap;
    }
    /**
     * Sets the labels to the TextInfo strings. It leaves the name, phone, balance and status texts
     * alone.
     */
    public void setlanguage()
    {
        toolbar_title.setText(TextInfo.RELOAD_M_AIRTIME);
        textView23.setText(TextInfo.RELOAD_M_AIRTIME_AMOUNT);
        textView24.setText(TextInfo.PAYMENT_METHOD);
        textView_creditcard.setText(TextInfo.CREDIT_CARD);
        textView_banking.setText(TextInfo.ONLINE_BANKING);
        textView_mmspot.setText(TextInfo.FIND_MMSPOT);
        textView_loyalty.setText(TextInfo.LOYALTY_REWARDS);
        button_confirm.setText(TextInfo.CONFIRM_BUTTON);
        textView57.setText(TextInfo.LOYALTY_REWARDS_USERNAME);
        textView20.setText(TextInfo.M_AIRTIME);

    }

    /**
     * Only request code 1001, used by creditpayment, is handled. Any result other than RESULT_OK,
     * including a cancelled web view, shows the failure dialog.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 1001)
        {
            if(resultCode == RESULT_OK)
            {
                getmessagesuccess();
            }
            else
            {
                getmessagefailed();
            }
        }
    }



    /**
     * A new receiver is built on every start and registered for connectivity broadcasts. It calls
     * back into networkAvailable and networkUnavailable.
     */
    @Override
    protected void onStart() {
        super.onStart();
        networkStateReceiver = new NetworkStateReceiver();
        networkStateReceiver.addListener(this);
        registerReceiver(networkStateReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

    }

    /**
     * Exceptions from unregistering, such as for a receiver that is not registered, are ignored.
     */
    @Override
    protected void onStop() {
        super.onStop();
        try {
            unregisterReceiver(networkStateReceiver);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void networkAvailable() {
        network = 1;
    }

    /**
     * The no-network dialog is shown only when isOnline also finds no connection.
     */
    @Override
    public void networkUnavailable() {
        network = 0;

        if (network == 0) {
            if (!isOnline()) {
                nonetwork();
            } else {
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                    }
                }, 2000);
            }
        }
    }

    /**
     * getActiveNetworkInfo returns null when there is no active network. The NullPointerException
     * that follows is caught, and the method returns false.
     */
    public boolean isOnline() {
        boolean isConnected = false;
        try {
            ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = cm.getActiveNetworkInfo();
            isConnected = netInfo.isConnectedOrConnecting();
        } catch (Exception ignored) {
        }

        return isConnected;

    }

    /**
     * Non-cancellable dialog. Tapping try again closes it if a connection exists; otherwise a new
     * dialog is shown, so the user cannot get past it while offline.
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

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(false).setMessage(TextInfo.NO_NETWORK).setPositiveButton(TextInfo.TRY_AGAIN, dialogClickListener).show();
    }

    /**
     * POSTs the device id and access token to the extend endpoint on the shared queue. Both the
     * response and any error are ignored.
     */
    public void extend() {
        Map<String, String> params = new HashMap<>();
        params.put("deviceid", txt_deviceid);
        params.put("accesstoken", Accesstoken);

        RequestQueue requestQueue = getSharedQueue(context);
        VolleyCustomRequest jsonObjReq = new VolleyCustomRequest(Request.Method.POST, "https://www.member-api.example/mobile/252/extend", params,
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
        requestQueue.add(jsonObjReq);
    }

    /**
     * Created on first use from the application context, so it holds no reference to any one
     * activity. Only profile and extend use it.
     */
    private static RequestQueue sharedQueue;

    private static RequestQueue getSharedQueue(Context context) {
        if (sharedQueue == null) {
            sharedQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return sharedQueue;
    }

    /**
     * Returns the navigation bar height in pixels, taken as the real display height minus the
     * usable height. For example, 1920 - 1794 = 126. It returns 0 when the two are equal or below
     * API 17.
     */
    public static int getSoftButtonsBarSizePort(Activity activity) {
        // getRealMetrics is only available with API 17 and +
        int result = 0;
        if (Build.VERSION.SDK_INT >= 17) {
            DisplayMetrics metrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int usableHeight = metrics.heightPixels;
            activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
            int realHeight = metrics.heightPixels;
            if (realHeight > usableHeight)
                return realHeight - usableHeight;
            else
                return result;
        }
        return result;
    }
}
