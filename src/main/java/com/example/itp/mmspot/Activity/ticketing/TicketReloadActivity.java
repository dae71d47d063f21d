/*
 * Runs a reload screen that shows the signed-in user's name, number, status dot and airtime
 * balance, and lets the user pay a preset reload amount by credit card, online banking or loyalty
 * rewards. onCreate binds the views, reads the login preferences and the launching intent, and
 * fires the name and balance requests; onResume then fetches the profile and calls extend, and
 * onRestart refreshes the balance. Option taps store the chosen method in the payment field, and
 * the confirm button reads it to pick one of three request methods. On a successful reply the
 * screen restarts itself and opens a web view with the returned URL; the credit card path reports
 * back through onActivityResult with request code 1001. Every request goes through one lazily
 * built Volley queue that onDestroy stops, and onStart and onStop add and remove a connectivity
 * receiver whose callbacks land in networkAvailable and networkUnavailable.
 */
package com.example.itp.mmspot.Activity.ticketing;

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
import android.support.v7.app.ActionBar;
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

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.Volley;
import com.example.itp.mmspot.API.volley.VolleyCustomRequest;
import com.example.itp.mmspot.Activity.Main_Activity.MMspot_Home;
import com.example.itp.mmspot.Activity.Main_Activity.Reload.Activity_topup;
import com.example.itp.mmspot.Activity.Main_Activity.Reload.web_view_LR;
import com.example.itp.mmspot.Activity.Main_Activity.Reload.web_view_creditcard;
import com.example.itp.mmspot.Activity.Main_Activity.Utilities.Utility_Device;
import com.example.itp.mmspot.Util.NetworkStateReceiver;
import com.example.itp.mmspot.Util.Utils;
import com.example.itp.mmspot.Util.text.TextInfo;
import com.example.itp.mmspot.custom.Picasso.CircleTransform;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.squareup.picasso.Picasso;

import java.io.UnsupportedEncodingException;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the receiver's listener interface so the NetworkStateReceiver registered in onStart
 * can call networkAvailable and networkUnavailable on this instance.
 */
public class TicketReloadActivity extends AppCompatActivity implements NetworkStateReceiver.NetworkStateReceiverListener {
    /**
     * Static, so the Volley callbacks in getname, profile and runhttp write to whichever views the
     * most recent onCreate bound, not to a view of a particular instance.
     */
    static TextView textView_name, textView_mairtime;

    /**
     * Filled by the getname reply and passed on as the "name" extra to each payment web view; it
     * stays at its previous value if that reply has not yet arrived or failed to parse.
     */
    static String NAME = "";
    /**
     * Keys shared by the request maps, the query strings and the JSON replies; a reply that lacks
     * a key read with getString or getInt throws JSONException, which the callers catch and
     * swallow.
     */
    static String TAG_SUCCESS = "success";
    static String TAG_MESSAGE = "message";
    static String TAG_IMG = "img";
    static String TAG_REQUESTREF = "requestRef";
    static String TAG_DATETIME = "datetime";
    static String TAG_TOMSISDN = "toMSISDN";
    static String TAG_RELOADMETHOD = "reloadMethod";
    static String TAG_RELOADAMOUNT = "reloadAmount";
    static String TAG_MFCID = "mfcID";
    static String TAG_RELOAD_DATETIME = "reload_datetime";
    static String TAG_TRANSACTION_ID = "transaction_id";
    static String TAG_IMGBASE = "imgbaseurl";
    static String TAG_TOKEN = "token";
    static String TAG_AUTHCODE = "authCode";
    static String TAG_RESULTCODE = "resultCode";
    static String TAG_DESCRIPTION = "description";
    static String TAG_CURRENTRELOAD = "currentReload";
    static String TAG_DEVICEID = "deviceid";
    static String TAG_ACCESSTOKEN = "accesstoken";
    static String TAG_REGISTERNAME = "registeredname";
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
    static String TAG_LANGUAGE = "language";
    static String TAG_RELOADLIMIT = "reloadLimit";
    static String GETcurrentReload = "";
    static String TAG_currentReloadAmount = "currentReloadAmount";
    static String TAG_MA = "ma";
    static String TAG_BUNDLE_BATCH_LIMIT = "bundle_batch_limit";
    static String TAG_MSISDN = "msisdn";
    static String TAG_URL = "url";
    static String TAG_STATUS = "status";
    /**
     * Pixel size asked for from the QR encoder in both directions, and also the row stride
     * TextToImageEncode passes to setPixels.
     */
    public static final int QRcodeWidth = 400 ;
    static int SUCCESS = 0;
    /**
     * Points at the most recently created instance, set first thing in onCreate so code holding
     * only the class can reach the live screen.
     */
    static public TicketReloadActivity reload;
    /**
     * Username holds the mobile number from the home screen's user object, while Accesstoken,
     * Profile and language come from the "loginPrefs" preferences in onCreate.
     */
    String Accesstoken, Username, txt_username, txt_deviceid, Profile, language;
    Dialog dialog;
    RelativeLayout layout_creditcard, layout_banking, layout_mmspot, layout_loyalty, layout_main, layout_loyalty_rewards_field;

    TextView toolbar_title, textView_creditcard, textView_banking, textView_mmspot, textView_loyalty, textView24, textView23, textView_monthlyreload,
            textView_status, textView20, textView57, textView_phone;
    ImageView imageView_creditcard_tick, imageView_banking_tick, imageView_mmspot_tick, imageView_loyalty_tick, imageView_information, imageview_status;
    ImageView imageView_creditcard, imageView_banking, imageView_mmspot, imageView_loyalty, imageview_qr, imageView_frame, imageView_profile;
    EditText editText_reload_airtime_amount, editText_loyalty_username;
    Button button_confirm;
    Activity activity;
    Context context;
    /**
     * Empty until one of the three selectable options is tapped, then "credit", "online" or
     * "loyalty"; the confirm handler refuses to send anything while it is empty.
     */
    String payment = "";
    /**
     * Taken from the "presetAmount" intent extra and shown in the amount field, which is then
     * disabled, so this value is the amount every payment method sends.
     */
    String presetAmount = "";
    /**
     * Result of the last qrcode() call: it is set to null when the encoder rejects the input, and
     * it keeps its earlier bitmap when a WriterException is swallowed.
     */
    Bitmap bitmap_username_id=null;
    private Resources mResources;
    private NetworkStateReceiver networkStateReceiver;
    /**
     * Set to 1 by networkAvailable and to 0 by networkUnavailable.
     */
    private int network = 0;
    /**
     * Built on first use by getQueue and shared by every request on this screen; onDestroy stops
     * it.
     */
    private RequestQueue mRequestQueue;

    /**
     * Returns how many pixels the system navigation bar takes in portrait, as the real display
     * height minus the usable height; for example a real height of 1920 and a usable height of
     * 1794 gives 126, and a usable height equal to the real one gives 0. Below API 17
     * getRealMetrics does not exist, so those versions get 0.
     */
    public static int getSoftButtonsBarSizePort(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            DisplayMetrics metrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int usableHeight = metrics.heightPixels;
            // Reuses the same metrics object, which is why usableHeight is copied out before this
            // call overwrites heightPixels.
            activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
            int realHeight = metrics.heightPixels;
            if (realHeight > usableHeight)
                return realHeight - usableHeight;
            else
                return 0;
        }
        return 0;
    }

    /**
     * Binds the views, reads the login data and the preset amount, starts the name and balance
     * requests, and attaches every click handler; setlanguage runs last because it writes into
     * views that must already be bound.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topup);

        reload = this;
        activity = this;
        context = this;

        // createFromAsset throws if a font file is absent from the assets, which would stop
        // onCreate before any view is bound.
        Typeface myFont = Typeface.createFromAsset(context.getAssets(), "fonts/Gotham-Book.ttf");
        Typeface myFont1 = Typeface.createFromAsset(context.getAssets(), "fonts/Gotham-Light.ttf");
        Typeface myFont2 = Typeface.createFromAsset(context.getAssets(), "fonts/Gotham-Medium.ttf");

        mResources=getResources();
        // The device id is sent together with the access token in both profile and extend.
        txt_deviceid = Utility_Device.getDeviceID(context);

        // Get the Toolbar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Set toolbar as the ActionBar
        setSupportActionBar(toolbar);

        // Get the ActionBar
        ActionBar actionbar = getSupportActionBar();
        // Hide title
        actionbar.setDisplayShowTitleEnabled(false);

        ImageView imageView_Back = (ImageView) findViewById(R.id.imageView_back);
        imageView_Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        //Get Login Details
        SharedPreferences TicketPrefs = getSharedPreferences("loginPrefs",
                MODE_PRIVATE);
        // Read from the home screen's static user object, so that object must already be loaded;
        // several later lines call substring(1) on this value, which needs at least one character.
        Username = MMspot_Home.user.getMobileno();
        Accesstoken = TicketPrefs.getString("accesstoken", "");
        Profile = TicketPrefs.getString("profile", "");
        language = TicketPrefs.getString("language", "EN");

        // getExtras returns null when the activity starts without extras, and the resulting
        // exception is caught here, leaving presetAmount at "" so the confirm handler shows the
        // fill-in-field dialog.
        try {
            Bundle extras = getIntent().getExtras();
            presetAmount = extras.getString("presetAmount");
        } catch (Exception ex) {
            ex.getMessage();
        }

        // The reply is delivered on the main thread, so it cannot run before onCreate returns; by
        // then textView_name, bound a few lines further down, is set.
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
        textView57 = (TextView) findViewById(R.id.textView57);      // loyalty Reward Account

        layout_main = (RelativeLayout) findViewById(R.id.layout_main);
        textView_monthlyreload.setText(TextInfo.MONTHLY_RELOAD_LIMIT+ " "+MMspot_Home.user.getBundle_batch_limit());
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
        editText_reload_airtime_amount.setText(presetAmount);
        // The field is disabled so the user cannot change the preset amount; only code can change
        // what confirm sends.
        editText_reload_airtime_amount.setEnabled(false);


        // Pans the window instead of resizing it when the keyboard opens, for example while typing
        // in the loyalty username field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);



        // Must run after imageview_status is bound above, since createBitMap draws straight into
        // it.
        createBitMap();


        // A status of "0" shows INACTIVE on a red background; any other value shows ACTIVE with
        // the layout's own background. A null status would throw here.
        if (MMspot_Home.user.getStatus().equals("0")) {
            textView_status.setText("INACTIVE");
            textView_status.setBackgroundColor(Color.RED);
        } else {
            textView_status.setText("ACTIVE");

        }

        textView_name.setText(MMspot_Home.user.getFullname());
        // Drops the first character of the stored number for display, so "0123" is shown as "123";
        // the QR code and the loyalty request use the same cut.
        textView_phone.setText(Username.substring(1));

        // Get Button from the View
        button_confirm = (Button) findViewById(R.id.button_confirm);

        // Loads the airtime balance into textView_mairtime; onRestart repeats this call when the
        // user comes back to the screen.
        runhttp();

        // Applying font
        textView_name.setTypeface(myFont2);
        textView_phone.setTypeface(myFont);
        textView_status.setTypeface(myFont2);
        textView20.setTypeface(myFont);
        textView_mairtime.setTypeface(myFont1);
        textView23.setTypeface(myFont2);
        editText_reload_airtime_amount.setTypeface(myFont);
        textView24.setTypeface(myFont2);
        textView_creditcard.setTypeface(myFont);
        textView_banking.setTypeface(myFont);
        textView_mmspot.setTypeface(myFont);
        textView_loyalty.setTypeface(myFont);
        textView57.setTypeface(myFont);


        // The information icon asks the server for the user's current reload status and shows it
        // in a dialog.
        imageView_information.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                runreloadinfo();

            }
        });


        // Builds the QR bitmap again on each tap, synchronously on the main thread, and then shows
        // it in a full-width dialog that only its close button can dismiss, since
        // setCancelable(false) blocks back and outside taps.
        imageview_qr.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {



                // Initiate the function
                qrcode();

                final Dialog dialogqr = new Dialog(context);
                dialogqr.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialogqr.setContentView(R.layout.user_qrcode);
                // Set dialog to full width
                Window window = dialogqr.getWindow();
                WindowManager.LayoutParams wlp = window.getAttributes();
                window.setAttributes(wlp);
                dialogqr.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                // Make non-cancelable and then show
                dialogqr.setCancelable(false);
                dialogqr.show();

                TextView tvPlayerName = (TextView) dialogqr.findViewById(R.id.textView_name);
                TextView tvPlayerPhone = (TextView) dialogqr.findViewById(R.id.textView_phone);

                ImageView imageview_qr = (ImageView) dialogqr.findViewById(R.id.imageView_qrlv);


                tvPlayerName.setText(Activity_topup.textView_name.getText());
                tvPlayerPhone.setText(Username.substring(1));

                // When the encoder returned null, the dialog's image view keeps whatever image its
                // layout gives it.
                if(bitmap_username_id != null){
                    imageview_qr.setImageBitmap(bitmap_username_id);
                }


                Button button_close = (Button) dialogqr.findViewById(R.id.button_close);
                button_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogqr.dismiss();
                    }
                });


            }
        });


        //On Credit Card Menu Click
        layout_creditcard.setOnClickListener(new View.OnClickListener() {
            // Each of the three selectable options follows the same pattern: highlight its own
            // label orange (243, 119, 33), show its tick and coloured icon, grey out the other
            // three (143, 143, 143), then set payment. The last tap wins.
            public void onClick(View v) {
                textView_creditcard.setTextColor(Color.rgb(243, 119, 33));
                imageView_creditcard_tick.setVisibility(View.VISIBLE);
                imageView_creditcard.setImageDrawable(getResources().getDrawable(R.drawable.creditcard_color));

                // The loyalty username field is hidden for card and bank payments because only
                // loyaltypayment sends a username; any text already typed stays in the field.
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

        //On Online Bank Menu Click
        layout_banking.setOnClickListener(new View.OnClickListener() {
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

        //On Find mmspot click
        layout_mmspot.setOnClickListener(new View.OnClickListener() {
            // This option only shows a coming-soon dialog; it neither highlights itself nor
            // changes payment, so the earlier selection still applies.
            public void onClick(View v) {

                //Create the listener
                DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // If it is the OK button then just dismiss the dialog
                        if (which == Dialog.BUTTON_POSITIVE) {
                            // Just dismiss
                            dialog.dismiss();
                        }
                    }
                };

                // Create the alert
                new AlertDialog.Builder(context).setCancelable(false)
                        .setMessage(TextInfo.COMING_SOON)
                        .setPositiveButton(TextInfo.DIALOG_OKAY, listener).show();

            }
        });

        //On loyalty REwards click
        layout_loyalty.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                textView_loyalty.setTextColor(Color.rgb(243, 119, 33));
                imageView_loyalty_tick.setVisibility(View.VISIBLE);
                imageView_loyalty.setImageDrawable(getResources().getDrawable(R.drawable.loyalty_color));

                // Shows the field whose text loyaltypayment sends as the mfcID value.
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

        // Create button click event
        button_confirm.setOnClickListener(new View.OnClickListener() {
            // Checks in order: an empty amount shows the fill-in dialog, then no chosen method
            // shows the select-method dialog, then for loyalty an empty username shows the
            // enter-username dialog; only after all three checks pass is a request sent.
            public void onClick(View v) {



                String amount = editText_reload_airtime_amount.getText().toString().trim();

                if (!amount.equals("")) {
                    // parseDouble throws on text that is not a number; the parsed value is not
                    // passed on, because every payment method sends the trimmed string itself.
                    Double decimal_amount = Double.parseDouble(amount);

                    if(!payment.equals("")){

                        if (payment.equals("credit")) {
                            creditpayment(amount);
                        } else if (payment.equals("online")) {
                            onlinepayment(amount);
                        } else if (payment.equals("loyalty")) {

                            // Not trimmed, so a username made only of spaces counts as filled in
                            // and is sent as it is.
                            String mfc_id = editText_loyalty_username.getText().toString();

                            if (!mfc_id.equals("")) {

                                loyaltypayment(amount, mfc_id);

                            }else{

                                //Create the listener
                                DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        // If it is the OK button then just dismiss the dialog
                                        if (which == Dialog.BUTTON_POSITIVE) {
                                            // Just dismiss
                                            dialog.dismiss();
                                        }
                                    }
                                };

                                // Create the alert
                                new AlertDialog.Builder(context).setCancelable(false)
                                        .setMessage(TextInfo.PLEASE_ENTER+" "+ TextInfo.LOYALTY_REWARDS_USERNAME)
                                        .setPositiveButton(TextInfo.DIALOG_OKAY, listener).show();
                            }
                        }
                    }else{

                        //Create the listener
                        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // If it is the OK button then just dismiss the dialog
                                if (which == Dialog.BUTTON_POSITIVE) {
                                    // Just dismiss
                                    dialog.dismiss();
                                }
                            }
                        };

                        // Create the alert
                        new AlertDialog.Builder(context).setCancelable(false)
                                .setMessage(TextInfo.PLEASE_SELECT_PAYMENT_METHOD)
                                .setPositiveButton(TextInfo.DIALOG_OKAY, listener).show();
                    }

                } else {

                    //Create the listener
                    DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // If it is the OK button then just dismiss the dialog
                            if (which == Dialog.BUTTON_POSITIVE) {
                                // Just dismiss
                                dialog.dismiss();
                            }
                        }
                    };

                    // Create the alert
                    new AlertDialog.Builder(context).setCancelable(false)
                            .setMessage(TextInfo.PLEASE_FILL_IN_REQUIRED_FIELD)
                            .setPositiveButton(TextInfo.DIALOG_OKAY, listener).show();
                }

            }
        });


        setlanguage();
    }

    /**
     * Runs when the screen comes back from being stopped, for example after the payment web view
     * closes, so the balance shown is fetched again.
     */
    @Override
    public void onRestart() {
        super.onRestart();
        runhttp();
    }

    /**
     * Runs on every return to the foreground, including right after onCreate, so the profile
     * request and the extend call both happen at least once per visit.
     */
    @Override
    public void onResume() {
        super.onResume();
        // The receiver is registered once, in onStart.

        profile();
        extend();
        
    }

    @Override
    public void onPause() {
        super.onPause();
        // Turns off the transition animation whenever the screen is paused.
        this.overridePendingTransition(0, 0);
    }

    /**
     * Sends a loyalty reload with a timestamp request reference, a formatted send time, the
     * trimmed number, reload method "0", the amount, the username and the language; result codes
     * 101, 2 and 3 show the server's description, and any other code restarts this screen and
     * opens web_view_LR with the returned URL.
     */
    public void loyaltypayment(final String decimal_amount, final String mfc_id) {

        final Dialog dialog = Utils.showImageDialog(context);


        // Both formats use the device's default time zone and locale; the request reference has
        // second resolution, so two requests sent within the same second carry the same value.
        String dateFormat = "yyyyMMddHHmmss"; // Set your date format
        SimpleDateFormat requestref = new SimpleDateFormat(dateFormat); // Get Date Format
        String reloadformat = "yyyy-MM-dd HH:mm:ss"; // Set your date format
        SimpleDateFormat reload_date = new SimpleDateFormat(reloadformat); // Get Date Format

        // Each line calls Calendar.getInstance separately, so if the clock crosses a second
        // boundary between them the two timestamps can differ by one second.
        final String current_requestref = requestref.format(Calendar.getInstance().getTime());
        final String current_partner_date = reload_date.format(Calendar.getInstance().getTime());


        final Map<String, String> loginMap = new HashMap<String, String>();
        loginMap.put(TAG_TOKEN, "YOUR_API_TOKEN");
        loginMap.put(TAG_REQUESTREF, current_requestref);
        loginMap.put(TAG_DATETIME, current_partner_date);
        // This request sends the number without its first character, while creditpayment and
        // onlinepayment send the full Username.
        loginMap.put(TAG_TOMSISDN, Username.substring(1));
        loginMap.put(TAG_RELOADMETHOD, "0");
        loginMap.put(TAG_RELOADAMOUNT, decimal_amount);
        loginMap.put(TAG_MFCID, mfc_id);
        loginMap.put(TAG_AUTHCODE, "YOUR_AUTH_CODE");
        loginMap.put(TAG_LANGUAGE, language);

        RequestQueue requestQueue = getQueue();

        String url = "https://reload-portal.example/api/API/app_api_v2/ver28/NewReloadRequestTransactionByPass.php";

        VolleyCustomRequest jsonObjectRequest = new VolleyCustomRequest(Request.Method.POST, url, loginMap,

                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        // The loading dialog is closed before parsing, so a reply missing any key
                        // read below fails silently, with the dialog gone and nothing else shown.
                        dialog.dismiss();
                        try {
                            int result = response.getInt(TAG_RESULTCODE);
                            String desc = response.getString(TAG_DESCRIPTION);

                            // Codes 101, 2 and 3 are the refusals that show the server's
                            // description text; every other code, including ones this code does
                            // not list, is handled as a success and needs the datetime,
                            // transaction id and url keys.
                            if (result == 101 || result == 2 || result == 3){

                                //Create the listener
                                DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        // If it is the OK button then just dismiss the dialog
                                        if (which == Dialog.BUTTON_POSITIVE) {
                                            // Just dismiss
                                            dialog.dismiss();
                                        }
                                    }
                                };

                                // Create the alert
                                new AlertDialog.Builder(context).setCancelable(false)
                                        .setMessage(desc)
                                        .setPositiveButton(TextInfo.DIALOG_OKAY, listener).show();

                            }else{

                                JSONObject arr = response;
                                String reload_datetime = arr.getString(TAG_RELOAD_DATETIME);
                                String transaction_id = arr.getString(TAG_TRANSACTION_ID);
                                String url = arr.getString(TAG_URL);

                                // Finishing and then starting the same intent again puts a fresh
                                // copy of this screen, with no method selected, under the web
                                // view, so backing out of the payment page lands on a reset form;
                                // the no-animation flag hides the swap.
                                finish();
                                Intent intent = getIntent();
                                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                startActivity(intent);

                                // The web view receives the transaction id, a "loyalty" tag, the
                                // payment URL, the name from getname and the amount string.
                                Intent intent1 = new Intent(context, web_view_LR.class);
                                intent1.putExtra(TAG_TRANSACTION_ID, transaction_id);
                                intent1.putExtra("payment","loyalty");
                                intent1.putExtra(TAG_URL, url);
                                intent1.putExtra("name", NAME);
                                intent1.putExtra("amount", decimal_amount);
                                startActivity(intent1);

                            }

                        } catch (Exception e) {

                        }
                    }


                }


                , new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Closes the loading dialog for every error; for a server error with a body, the
                // body is decoded with the charset from the response headers, falling back to
                // utf-8, and parsed as JSON, but nothing is shown to the user.
                dialog.dismiss();
                NetworkResponse response = error.networkResponse;
                if (error instanceof ServerError && response != null) {
                    try {
                        String res = new String(response.data,
                                HttpHeaderParser.parseCharset(response.headers, "utf-8"));
                        // Now you can use any deserializer to make sense of data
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
        // Waits 30 seconds for a reply; because retry rethrows at once, Volley never tries again
        // and the first timeout or failure goes straight to the error listener. The count returned
        // below is only what the policy reports.
        jsonObjectRequest.setRetryPolicy(new RetryPolicy() {
            @Override
            public int getCurrentTimeout() {
                return 30000;

            }

            @Override
            public int getCurrentRetryCount() {
                return 10000;
            }

            @Override
            public void retry(VolleyError error) throws VolleyError {
                throw error;
            }
        });

        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Posts the device id and access token; on success 1 it shows the returned full name, or calls
     * getname when that name is empty, and loads the returned image URL into imageView_frame as a
     * circle. Any other success value shows the login-failed dialog.
     */
    public void profile() {
        Map<String, String> hashMap = new HashMap<String, String>();
        hashMap.put(TAG_DEVICEID, txt_deviceid);
        hashMap.put(TAG_ACCESSTOKEN, Accesstoken);
        RequestQueue queue = getQueue();
        String url = "https://www.mobile-gateway.example/mobile/281/profile";
        VolleyCustomRequest Login_request = new VolleyCustomRequest(Request.Method.POST, url, hashMap,

                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {


                        try {
                            int success = response.getInt(TAG_SUCCESS);
                            String message = response.getString(TAG_MESSAGE);
                            if (success == 1) {

                                // Every field below is read with getString, so a reply missing any
                                // one of them, even one not used afterwards, throws before the
                                // name and picture are updated, and the catch swallows it.
                                String bundle_batch_limit = response.getString(TAG_BUNDLE_BATCH_LIMIT);
                                String img = response.getString(TAG_IMG);
                                String registeredname = response.getString(TAG_REGISTERNAME);
                                String fullname = response.getString(TAG_NAME);
                                String gender=response.getString(TAG_GENDER);
                                String dob =response.getString(TAG_DOB);
                                String email = response.getString(TAG_EMAIL);
                                String mobileno =response.getString(TAG_MOBILENO);
                                String alternateno = response.getString(TAG_ALTERNATIVE_NO);
                                String add1 = response.getString(TAG_ADD1);
                                String add2 = response.getString(TAG_ADD2);
                                String postcode = response.getString(TAG_POSTCODE);
                                String city = response.getString(TAG_CITY);
                                String country = response.getString(TAG_COUNTRY);
                                String status = response.getString(TAG_STATUS);

                                if (fullname.equals("")) {
                                    getname();
                                } else {
                                    textView_name.setText(fullname);
                                }

                                // Picasso loads the image off the main thread and applies the
                                // circle crop before setting it on the frame view.
                                Picasso.with(context).load(img).transform(new CircleTransform()).into(imageView_frame);

                            } else {
                                //Create the listener
                                DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        // If it is the OK button then just dismiss the dialog
                                        if (which == Dialog.BUTTON_POSITIVE) {
                                            // Just dismiss
                                            dialog.dismiss();
                                        }
                                    }
                                };

                                // Create the alert
                                new AlertDialog.Builder(context).setCancelable(false)
                                        .setMessage(TextInfo.LOGIN_FAILED)
                                        .setPositiveButton(TextInfo.DIALOG_OKAY, listener).show();

                            }
                        } catch (Exception ex) {

                        }
                    }


                }


                , new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                NetworkResponse response = error.networkResponse;
                if (error instanceof ServerError && response != null) {
                    try {
                        String res = new String(response.data,
                                HttpHeaderParser.parseCharset(response.headers, "utf-8"));
                        // Now you can use any deserializer to make sense of data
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
        queue.add(Login_request);

    }

    /**
     * Sends a GET with the full number as the msisdn query parameter and empty params, stores the
     * returned "name" in NAME and shows it in textView_name; a reply without "name" leaves both
     * unchanged.
     */
    public void getname() {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        RequestQueue queue = getQueue();
        String url = "https://reload-portal.example/api/API/app_api_v2/ver28/getUserName.php?msisdn=" + Username;
        VolleyCustomRequest Login_request = new VolleyCustomRequest(Request.Method.GET, url, hashMap,

                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {


                        try {
                            JSONObject arr = response;
                            String name;
                            name = arr.getString("name");
                            NAME = name;

                            textView_name.setText(name);
                        } catch (Exception ex) {

                        }
                    }


                }


                , new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                NetworkResponse response = error.networkResponse;
                if (error instanceof ServerError && response != null) {
                    try {
                        String res = new String(response.data,
                                HttpHeaderParser.parseCharset(response.headers, "utf-8"));
                        // Now you can use any deserializer to make sense of data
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
        queue.add(Login_request);

    }

    /**
     * Posts the full number, amount, language and fixed token and auth code to the card endpoint;
     * the refusal codes match loyaltypayment, and a success restarts this screen and opens
     * web_view_creditcard for a result with request code 1001.
     */
    public void creditpayment(final String mAmount) {
        final Dialog dialog = Utils.showImageDialog(this);

        final Map<String, String> loginMap = new HashMap<String, String>();
        loginMap.put(TAG_TOKEN, "YOUR_API_TOKEN");
        loginMap.put(TAG_TOMSISDN, Username);
        loginMap.put(TAG_RELOADAMOUNT, mAmount);
        loginMap.put(TAG_AUTHCODE, "YOUR_AUTH_CODE");
        loginMap.put(TAG_LANGUAGE, language);

        RequestQueue requestQueue = getQueue();

        String url = "https://reload-portal.example/api/API/ipay88cc_api/NewReloadRequestTransactionOnlineByPass.php";

        VolleyCustomRequest jsonObjectRequest = new VolleyCustomRequest(Request.Method.POST, url, loginMap,

                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        dialog.dismiss();
                        try {
                            int result = response.getInt(TAG_RESULTCODE);
                            String desc = response.getString(TAG_DESCRIPTION);

                            if (result == 101 || result == 2 || result == 3){
                                //Create the listener
                                DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        // If it is the OK button then just dismiss the dialog
                                        if (which == Dialog.BUTTON_POSITIVE) {
                                            // Just dismiss
                                            dialog.dismiss();
                                        }
                                    }
                                };

                                // Create the alert
                                new AlertDialog.Builder(context).setCancelable(false)
                                        .setMessage(desc)
                                        .setPositiveButton(TextInfo.DIALOG_OKAY, listener).show();

                            }else{

                                JSONObject arr = response;
                                String reload_datetime = arr.getString(TAG_RELOAD_DATETIME);
                                String transaction_id = arr.getString(TAG_TRANSACTION_ID);
                                String url = arr.getString(TAG_URL);
                                finish();
                                Intent intent = getIntent();
                                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                startActivity(intent);
                                Intent intent1 = new Intent(context, web_view_creditcard.class);
                                intent1.putExtra(TAG_TRANSACTION_ID, transaction_id);
                                intent1.putExtra("payment","cc");
                                intent1.putExtra(TAG_URL, url);
                                intent1.putExtra("name", NAME);
                                intent1.putExtra("amount", mAmount);
                                // Request code 1001 is the one onActivityResult checks to choose
                                // between the success and failure dialogs.
                                startActivityForResult(intent1,1001);
                            }

                        } catch (Exception e) {

                        }
                    }


                }


                , new Response.ErrorListener() {
            // Unlike loyaltypayment, a failure here only closes the loading dialog; the body of
            // the error is not read.
            @Override
            public void onErrorResponse(VolleyError error) {
                dialog.dismiss();
            }
        }) {
        };
        // Same policy as in loyaltypayment: a 30 second timeout, and the first failure ends the
        // request with no retry.
        jsonObjectRequest.setRetryPolicy(new RetryPolicy() {
            @Override
            public int getCurrentTimeout() {
                return 30000;

            }

            @Override
            public int getCurrentRetryCount() {
                return 10000;
            }

            @Override
            public void retry(VolleyError error) throws VolleyError {
                throw error;
            }
        });

        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Works like creditpayment but posts to the bank endpoint, tags the web view extras with
     * "bank", and opens the web view with startActivity, so onActivityResult gets no result from
     * this path.
     */
    public void onlinepayment(final String mAmount) {
        final Dialog dialog = Utils.showImageDialog(this);

        final Map<String, String> loginMap = new HashMap<String, String>();
        loginMap.put(TAG_TOKEN, "YOUR_API_TOKEN");
        loginMap.put(TAG_TOMSISDN, Username);
        loginMap.put(TAG_RELOADAMOUNT, mAmount);
        loginMap.put(TAG_AUTHCODE, "YOUR_AUTH_CODE");
        loginMap.put(TAG_LANGUAGE, language);

        RequestQueue requestQueue = getQueue();

        String url = "https://reload-portal.example/api/API/ipay88_api/NewReloadRequestTransactionOnlineByPass.php";

        VolleyCustomRequest jsonObjectRequest = new VolleyCustomRequest(Request.Method.POST, url, loginMap,

                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        dialog.dismiss();
                        try {
                            int result = response.getInt(TAG_RESULTCODE);
                            String desc = response.getString(TAG_DESCRIPTION);

                            if (result == 101 || result == 2 || result == 3){
                                //Create the listener
                                DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        // If it is the OK button then just dismiss the dialog
                                        if (which == Dialog.BUTTON_POSITIVE) {
                                            // Just dismiss
                                            dialog.dismiss();
                                        }
                                    }
                                };

                                // Create the alert
                                new AlertDialog.Builder(context).setCancelable(false)
                                        .setMessage(desc)
                                        .setPositiveButton(TextInfo.DIALOG_OKAY, listener).show();

                            }else{
                                JSONObject arr = response;
                                String reload_datetime = arr.getString(TAG_RELOAD_DATETIME);
                                String transaction_id = arr.getString(TAG_TRANSACTION_ID);
                                String url = arr.getString(TAG_URL);

                                finish();
                                Intent intent = getIntent();
                                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                startActivity(intent);

                                Intent intent1 = new Intent(context, web_view_creditcard.class);
                                intent1.putExtra(TAG_TRANSACTION_ID, transaction_id);
                                intent1.putExtra("payment","bank");
                                intent1.putExtra(TAG_URL, url);
                                intent1.putExtra("name", NAME);
                                intent1.putExtra("amount", mAmount);
                                startActivity(intent1);
                            }

                        } catch (Exception e) {

                        }
                    }


                }


                , new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dialog.dismiss();
            }
        }) {
        };
        jsonObjectRequest.setRetryPolicy(new RetryPolicy() {
            @Override
            public int getCurrentTimeout() {
                return 30000;

            }

            @Override
            public int getCurrentRetryCount() {
                return 10000;
            }

            @Override
            public void retry(VolleyError error) throws VolleyError {
                throw error;
            }
        });

        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Sends a GET with the token, full number, auth code and language in the query string and
     * shows the returned currentReload text in a dialog; the other fields are read but only decide
     * whether parsing succeeds.
     */
    public void runreloadinfo() {
        final Dialog dialog = Utils.showImageDialog(this);

        HashMap<String, String> hashMap = new HashMap<String, String>();
        RequestQueue queue = getQueue();
        String url = "https://reload-portal.example/api/API/app_api_v2/ver28/NewGetReloadLimit.php?token=" + "YOUR_API_TOKEN" + "&toMSISDN=" + Username + "&authCode=YOUR_AUTH_CODE"+"&language="+language;
        VolleyCustomRequest Login_request = new VolleyCustomRequest(Request.Method.GET, url, hashMap,

                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        dialog.dismiss();
                        try {
                            JSONObject arr = response;
                            // If any of these five keys is missing, the catch hides the loading
                            // dialog rather than dismissing it, and no message dialog appears.
                            String reloadLimit = arr.getString(TAG_RELOADLIMIT);
                            String currentReloadAmount = arr.getString(TAG_currentReloadAmount);
                            String result = arr.getString(TAG_RESULTCODE);
                            String desc = arr.getString(TAG_DESCRIPTION);
                            String getcurrentReload = arr.getString(TAG_CURRENTRELOAD);

                            //Create the listener
                            DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // If it is the OK button then just dismiss the dialog
                                    if (which == Dialog.BUTTON_POSITIVE) {
                                        // Just dismiss
                                        dialog.dismiss();
                                    }
                                }
                            };

                            // Create the alert
                            new AlertDialog.Builder(context).setCancelable(false)
                                    .setMessage(getcurrentReload)
                                    .setPositiveButton(TextInfo.DIALOG_OKAY, listener).show();

                        } catch (Exception ex) {
                            dialog.hide();
                        }
                    }


                }


                , new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dialog.dismiss();
            }
        }) {
        };
        queue.add(Login_request);

    }

    /**
     * Posts the full number and shows the returned "ma" balance with two decimals; parse and
     * format errors are swallowed, so the previous text stays on screen.
     */
    public void runhttp() {
        final Map<String, String> loginMap = new HashMap<String, String>();
        loginMap.put(TAG_MSISDN, Username);

        RequestQueue queue = getQueue();
        String url = "https://reload-portal.example/api/API/app_api_v2/ver28/getBalance.php";
        VolleyCustomRequest Login_request = new VolleyCustomRequest(Request.Method.POST, url, loginMap,

                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {


                        try {
                            JSONObject arr = response;
                            String m_Airtime = arr.getString(TAG_MA);

                            Double m_Airtime_double = null;
                            // Parsing with the US locale reads a comma as grouping and a dot as
                            // the decimal point, so "1,234.5" becomes 1234.5; formatting then uses
                            // the device locale with exactly two decimals, giving "1,234.50" on a
                            // US device or "1.234,50" where the comma is the decimal mark.
                            NumberFormat europeanFormat = NumberFormat.getInstance(Locale.US);
                            m_Airtime_double = europeanFormat.parse(m_Airtime).doubleValue();

                            NumberFormat formatter = NumberFormat.getInstance();
                            formatter.setMinimumFractionDigits(2);
                            formatter.setMaximumFractionDigits(2);

                            textView_mairtime.setText(formatter.format(m_Airtime_double));

                        } catch (Exception ex) {

                        }
                    }


                }


                , new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {
        };
        // Uses a 5 second timeout with Volley's default retry count and backoff multiplier, so the
        // balance request may be retried, unlike the payment requests.
        Login_request.setRetryPolicy(new DefaultRetryPolicy(5000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(Login_request);
    }

    /**
     * Shown by onActivityResult when the card web view returns RESULT_OK.
     */
    public void getmessagesuccess() {

        //Create the listener
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // If it is the OK button then just dismiss the dialog
                if (which == Dialog.BUTTON_POSITIVE) {
                    // Just dismiss
                    dialog.dismiss();
                }
            }
        };

        // Create the alert
        new AlertDialog.Builder(context).setCancelable(false)
                .setMessage(TextInfo.TRANSACTION_SUCCESSFUL)
                .setPositiveButton(TextInfo.DIALOG_OKAY, listener).show();
    }

    /**
     * Shown by onActivityResult for request 1001 with any result other than RESULT_OK, including a
     * cancelled web view.
     */
    public void getmessagefailed() {

        //Create the listener
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // If it is the OK button then just dismiss the dialog
                if (which == Dialog.BUTTON_POSITIVE) {
                    // Just dismiss

                    dialog.dismiss();
                }
            }
        };

        // Create the alert
        new AlertDialog.Builder(context).setCancelable(false)
                .setMessage(TextInfo.TRANSACTION_FAILED)
                .setPositiveButton(TextInfo.DIALOG_OKAY, listener).show();
    }

    /**
     * The toolbar home button acts like back; returning true for every item reports every menu
     * selection as handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    /**
     * Draws the status dot on a 50 by 50 bitmap: a filled circle of radius 10 centred at (30, 30)
     * in the user's status colour, then a white 2.5 pixel ring on the same circle, which spans
     * about 18.75 to 41.25 on each axis and so fits inside the bitmap.
     */
    private void createBitMap() {
        int targetWidth = 50;
        int targetHeight = 50;
        Bitmap targetBitmap = Bitmap.createBitmap(targetWidth,
                targetHeight,Bitmap.Config.ARGB_8888);
        Bitmap mutableBitmap = targetBitmap.copy(targetBitmap.getConfig(), true);
        Canvas canvas = new Canvas(mutableBitmap);
        Paint sbPaint = new Paint();
        Paint sbPaint2 = new Paint();
        sbPaint.setAntiAlias(true);
        sbPaint2.setStyle(Paint.Style.STROKE);
        sbPaint2.setColor(Color.WHITE); //border color

        // A "#" is added in front, so the stored status colour must be bare hex digits such as
        // six-digit RGB or eight-digit ARGB; any other text makes parseColor throw and onCreate
        // stop here.
        sbPaint.setColor(Color.parseColor("#" + MMspot_Home.user.getStatus_color())); //bubble color
        sbPaint.setStyle(Paint.Style.FILL);
        sbPaint2.setStrokeWidth(2.5f); //border width

        canvas.drawCircle(30.0f, 30.0f, 10.0f, sbPaint); // (x,y,radius,paint name)
        canvas.drawCircle(30.0f, 30.0f, 10.0f, sbPaint2); // (x,y,radius,paint name)
        imageview_status.setImageBitmap(mutableBitmap);
    }

    /**
     * Builds a square of side min(width, height) + 4 filled red, draws the bitmap aligned to the
     * bottom-right corner, adds an 8 pixel grey ring, and rounds the result with radius min/2. For
     * a 100 by 80 bitmap the square is 84, the bitmap is drawn at (-16, 4) so 16 columns are cut
     * off on the left, and the corner radius is 40.
     */
    private RoundedBitmapDrawable createRoundedBitmapImageDrawableWithBorder(Bitmap bitmap) {
        int widthOfBitmap = bitmap.getWidth();
        int heightOfBitmap = bitmap.getHeight();

        int radius = Math.min(widthOfBitmap, heightOfBitmap) / 2;

        int bitmapDiameter = Math.min(widthOfBitmap, heightOfBitmap) + 4;
        Bitmap outputBitmap = Bitmap.createBitmap(bitmapDiameter,
                bitmapDiameter, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(outputBitmap);
        canvas.drawColor(Color.RED);

        canvas.drawBitmap(bitmap, bitmapDiameter - widthOfBitmap, bitmapDiameter
                - heightOfBitmap, null);

        Paint borderImagePaint = new Paint();
        borderImagePaint.setStyle(Paint.Style.STROKE);
        borderImagePaint.setStrokeWidth(8);
        borderImagePaint.setColor(Color.GRAY);
        // The ring's radius is half the square's side, so half of its 8 pixel stroke falls outside
        // the canvas and only about 4 pixels show at the edges.
        canvas.drawCircle((canvas.getWidth()/ 2), (canvas.getWidth() / 2),
                bitmapDiameter / 2, borderImagePaint);

        RoundedBitmapDrawable output = RoundedBitmapDrawableFactory.create(
                mResources, outputBitmap);
        output.setCornerRadius(radius);
        output.setAntiAlias(true);

        return output;
    }


    /**
     * Encodes the number without its first character, the same text shown in the phone field; a
     * WriterException is swallowed and leaves the previous bitmap in place.
     */
    public void qrcode(){
        txt_username = Username.substring(1);

        try {
            bitmap_username_id = TextToImageEncode(txt_username);
        } catch (WriterException e) {
        }
    }

    /**
     * Asks ZXing for a 400 by 400 QR matrix and copies it into an ARGB_4444 bitmap in row-major
     * order, with set modules in the black colour resource and the rest in the white one; input
     * the encoder rejects with IllegalArgumentException gives null.
     */
    Bitmap TextToImageEncode(String Value) throws WriterException {
        BitMatrix bitMatrix = null;
        try {
            MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
            bitMatrix = multiFormatWriter.encode(Value, BarcodeFormat.QR_CODE, QRcodeWidth, QRcodeWidth, null);

        } catch (IllegalArgumentException e) {
            return null;
        }
        int bitMatrixWidth = bitMatrix.getWidth();
        int bitMatrixHeight = bitMatrix.getHeight();
        int[] pixels = new int[bitMatrixWidth * bitMatrixHeight];
        for (int y = 0; y < bitMatrixHeight; y++) {
            // Each row starts at y times the matrix width, so the module at x = 3, y = 2 of a 400
            // wide matrix lands at index 803.
            int offset = y * bitMatrixWidth;
            for (int x = 0; x < bitMatrixWidth; x++) {
                // Both colour resources are looked up again for every pixel, which for a 400 by
                // 400 matrix means 160000 lookups.
                pixels[offset + x] = bitMatrix.get(x, y) ? getResources().getColor(R.color.QRCodeBlackColor) : getResources().getColor(R.color.QRCodeWhiteColor);
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(bitMatrixWidth, bitMatrixHeight, Bitmap.Config.ARGB_4444);
        // The stride QRcodeWidth is also the width of the matrix asked for from the encoder, so
        // the rows of the bitmap line up with the pixel array.
        bitmap.setPixels(pixels, 0, QRcodeWidth, 0, 0, bitMatrixWidth, bitMatrixHeight);
        return bitmap;



    }

    /**
     * Fills the labels from TextInfo; only onCreate calls it, so a language change made elsewhere
     * appears here only when this screen is created again.
     */
    public void setlanguage() {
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
     * Only request 1001, started by creditpayment, is handled: RESULT_OK shows the success dialog
     * and any other result code shows the failure dialog; other request codes are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if(requestCode == 1001){
            if(resultCode == RESULT_OK){

                getmessagesuccess();

            }else{
                getmessagefailed();
            }
        }
    }

    /**
     * Creates a new receiver on each start, registers this activity as its listener and listens
     * for connectivity changes; onStop removes it, so callbacks arrive only while the screen is
     * visible.
     */
    @Override
    protected void onStart()
    {
        super.onStart();

        networkStateReceiver = new NetworkStateReceiver();
        networkStateReceiver.addListener(this);
        this.registerReceiver(networkStateReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    protected void onStop()
    {
        super.onStop();

        // The exception is swallowed so that unregistering a receiver that is not registered does
        // not stop onStop.
        try {
            this.unregisterReceiver(networkStateReceiver);
        }
        catch (Exception e){

        }


    }

    /**
     * Stopping the shared queue means pending requests are no longer dispatched after the screen
     * is destroyed.
     */
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        if (mRequestQueue != null) {
            mRequestQueue.stop();
        }
    }

    /**
     * Creates the queue once with the application context, so the queue does not hold a reference
     * to this activity, and every request method reuses it.
     */
    private RequestQueue getQueue() {
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return mRequestQueue;
    }

    @Override
    public void networkAvailable()
    {
        network = 1;
    }
    @Override
    public void networkUnavailable()
    {
        network = 0;

        if(network==0)
        {
            if(!isOnline())
            {
                nonetwork();
            }else{

                Handler handler = new Handler();
                Runnable r = new Runnable() {
                    public void run() {

                    }
                };

                handler.postDelayed(r, 2000);
            }
        }

    }


    /**
     * Returns true only when an active network exists and is connected or connecting; any
     * exception from the connectivity service counts as offline.
     */
    public boolean isOnline() {
        try {
            ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = cm.getActiveNetworkInfo();
            return (netInfo != null && netInfo.isConnectedOrConnecting());
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * The dialog cannot be cancelled; the positive button closes it as usual for an AlertDialog,
     * and if the device is still offline a new copy is shown, so the user stays blocked until a
     * connection appears.
     */
    public void nonetwork(){

        //Create the listener
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // If it is the OK button then just dismiss the dialog
                if (which == Dialog.BUTTON_POSITIVE) {
                    if(isOnline()){
                        dialog.dismiss();
                    }else{
                        nonetwork();
                    }
                }
            }
        };

        // Create the alert
        new AlertDialog.Builder(context).setCancelable(false)
                .setMessage(TextInfo.NO_NETWORK)
                .setPositiveButton(TextInfo.TRY_AGAIN, listener).show();

    }

    /**
     * Posts the device id and access token on every resume; both the reply and any error are
     * ignored, so the screen does not depend on this call's outcome.
     */
    public void extend() {
        final Map<String, String> hashMap2 = new HashMap<String, String>();
        hashMap2.put(TAG_DEVICEID, txt_deviceid);
        hashMap2.put(TAG_ACCESSTOKEN, Accesstoken);
        RequestQueue queue2 = getQueue();
        String url2 = "https://www.mobile-gateway.example/mobile/281/extend";

        VolleyCustomRequest sign_up_request2 = new VolleyCustomRequest(Request.Method.POST, url2, hashMap2,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                    }

                }
                , new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {
        };
        queue2.add(sign_up_request2);

    }
}
