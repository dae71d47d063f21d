/*
 * Confirms a scan-and-redeem purchase: it shows product, shipping and branch details from the
 * launching intent, fetches the totals, and pays only after a six-digit OTP check. For type Pavo,
 * redeemAmount runs at once; for any other type, loadPaymentDetail first rewrites grand_total and
 * ship_charge and then calls redeemAmount. Submit requests an OTP and reveals the OTP controls,
 * and OK verifies it through checkOTP before newPayment runs. On success, newPayment records the
 * order, shows a receipt and sets RESULT_OK. A connectivity receiver held between onStart and
 * onStop drives a blocking no-network dialog.
 */
package com.example.itp.mmspot.Activity.Main_Activity.ScanRedeem;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.example.itp.mmspot.API.retrofit.ApiInterface;
import com.example.itp.mmspot.API.retrofit.ApiUtils;
import com.example.itp.mmspot.API.volley.VolleyCustomRequest;
import com.example.itp.mmspot.Activity.Main_Activity.MMspot_Home;
import com.example.itp.mmspot.Activity.Main_Activity.Utilities.Utility_Device;
import com.example.itp.mmspot.Base.BaseActivity;
import com.example.itp.mmspot.Model.DeviceInfo;
import com.example.itp.mmspot.Model.Request_OTP;
import com.example.itp.mmspot.Model.checkOTP;
import com.example.itp.mmspot.Util.Constants;
import com.example.itp.mmspot.Util.NetworkStateReceiver;
import com.example.itp.mmspot.Util.Utils;
import com.example.itp.mmspot.Util.sms.SmsListener;
import com.example.itp.mmspot.Util.text.TextInfo;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;
import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Implements the network listener through networkAvailable and networkUnavailable, and the SMS
 * listener through messageReceived, so the registered connectivity receiver and any SMS source can
 * call back into this screen.
 */
public class ConfirmScanPayActivity extends BaseActivity implements NetworkStateReceiver.NetworkStateReceiverListener,SmsListener {
    /**
     * Product fields start as empty strings so the display code has values when the intent carries
     * no extras; when extras exist, each field is overwritten by getString, which yields null for
     * a key that is absent.
     */
    String product_name = "";
    String product_image = "";
    String product_cost = "";
    String product_color="";
    String product_qty = "";
    String product_shipping = "";

    /**
     * Shipping fields are joined into the multi-line address shown on screen and are sent again in
     * the payment and order-record requests.
     */
    String ship_name = "";
    String ship_contact = "";
    String ship_address = "";
    String ship_address2 = "";
    String ship_state = "";
    String ship_city = "";
    String ship_postcode = "";
    String ship_country = "";

    String product_id = "";
    /**
     * Starts at "0" and is replaced only by loadPaymentDetail's shipping cost with commas
     * stripped, so on the Pavo path, which skips that call, the order record sends a shipping
     * amount of 0.
     */
    String ship_charge = "0";
    /**
     * Holds the amount to charge: onCreate sets it to product_cost, and loadPaymentDetail may
     * later overwrite it with the server's grand cost. OTP requests, redeemAmount, newPayment, the
     * order records and the error dialog all read it when they run, so each one picks up whichever
     * value is current at that moment.
     */
    String grand_total = "";
    String address = "";
    /**
     * Chooses the flow: "Pavo" (any case) skips the shipping lookup, and anything else fetches
     * shipping first. It is also echoed back in the payment request and the result intent.
     */
    String type="";
    /**
     * branch_code identifies the merchant in the OTP, checkOTP and payment calls, branch_id goes
     * into the order record, and branch_name is only displayed in the error dialog.
     */
    String branch_id="";
    String branch_code="";
    String branch_name="";
    String Username;
    String accesstoken;
    String language;
    Context context;
    static String TAGDEVICEID = "deviceid";
    static String TAG_ACCESSTOKEN = "accesstoken";
    private CoordinatorLayout coordinatorLayout;
    Activity activity;
    Dialog dialog;
    String txt_deviceid;
    Typeface typefacebook;
    Typeface typefacemedium;
    private NetworkStateReceiver networkStateReceiver;
    /**
     * Set to false while a 60-second OTP countdown runs and back to true when it ends;
     * onBackPressed ignores the back key while it is false.
     */
    Boolean shouldAllowBack = true;
    /**
     * Set to 1 by networkAvailable and to 0 by networkUnavailable.
     */
    private int network = 0;

    private ApiInterface mApiServices;
    /**
     * Static, so a single Volley queue is shared by every instance of this screen and survives the
     * activity being recreated.
     */
    private static RequestQueue sharedQueue;
    /**
     * Tracks whether networkStateReceiver is currently registered, so that onResume does not
     * register it a second time after onStart.
     */
    private boolean receiverRegistered = false;

    /**
     * Creates the queue lazily on first use from the application context, so the shared static
     * queue keeps no reference to an activity that may be destroyed.
     */
    private RequestQueue requestQueue() {
        if (sharedQueue == null) {
            sharedQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return sharedQueue;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_scanpay);
        activity=this;
        context = this;
        DeviceInfo.loadFont(this);
        txt_deviceid = Utility_Device.getDeviceID(context);

        // Sets the default Calligraphy configuration, so the wrapper installed in
        // attachBaseContext applies fonts named by the fontPath attribute.
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setFontAttrId(R.attr.fontPath) // set in Calligraphy config
                .build());

        // The access token and language come from the loginPrefs preferences and default to empty
        // strings when absent. Language is forwarded in the wallet and shop requests, and the
        // mobile number from MMspot_Home.user serves as msisdn and payer code.
        SharedPreferences preferences = getSharedPreferences("loginPrefs", Context.MODE_PRIVATE);
        Username = MMspot_Home.user.getMobileno();
        accesstoken = preferences.getString("accesstoken", "");
        language = preferences.getString("language", "");
        // Two typefaces are loaded from assets once and reused by setupLayout and errorDialog: the
        // book face for body text and the medium face for buttons and titles.
        typefacebook = Typeface.createFromAsset(getAssets(), "fonts/Gotham-Book.ttf");
        typefacemedium = Typeface.createFromAsset(getAssets(), "fonts/Gotham-Medium.ttf");


        mApiServices = ApiUtils.getAPIService();

        // The exit arrow closes the screen. The countdowns hide it together with blocking back, so
        // the screen cannot be left while an OTP lockout runs.
        findViewById(R.id.arrow_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Values are read only when some extras exist; a key missing from them leaves its field
        // null rather than empty.
        if(getIntent().getExtras()!=null){
            product_image = getIntent().getExtras().getString("product_image");
            product_id = getIntent().getExtras().getString("product_id");
            product_name = getIntent().getExtras().getString("product_name");
            product_cost = getIntent().getExtras().getString("product_cost");
            product_color = getIntent().getExtras().getString("product_color");
            product_qty = getIntent().getExtras().getString("product_qty");
            ship_name = getIntent().getExtras().getString("ship_name");
            ship_contact = getIntent().getExtras().getString("ship_contact");
            ship_address = getIntent().getExtras().getString("ship_address");
            ship_address2 = getIntent().getExtras().getString("ship_address2");
            ship_state = getIntent().getExtras().getString("ship_state");
            ship_city = getIntent().getExtras().getString("ship_city");
            ship_postcode = getIntent().getExtras().getString("ship_postcode");
            ship_country = getIntent().getExtras().getString("ship_country");
            type = getIntent().getExtras().getString("type");
            branch_id= getIntent().getExtras().getString("branch_id");
            branch_code= getIntent().getExtras().getString("branch_code");
            branch_name= getIntent().getExtras().getString("branch_name");

        }



        // Until loadPaymentDetail answers, the unit cost stands in as the grand total, and both
        // the price row and the amount row show it.
        grand_total=product_cost;
        ((TextView)findViewById(R.id.dialog_txt_plan_name)).setText(product_name);
        ((TextView)findViewById(R.id.txt_color)).setText(product_color);
        ((TextView)findViewById(R.id.txt_quantity)).setText(product_qty);
        ((TextView)findViewById(R.id.txt_price)).setText(product_cost);
        ((TextView)findViewById(R.id.txt_amount)).setText(product_cost);

        // Pavo purchases hide the shipping and shipping-charge rows and go straight to the MA/MRS
        // breakdown. Any other type first fetches shipping and totals, and that reply in turn
        // triggers redeemAmount. type must be non-null here because equalsIgnoreCase is called on
        // it.
        if(type.equalsIgnoreCase("Pavo")){
            findViewById(R.id.shipping_view).setVisibility(View.GONE);
            findViewById(R.id.shipcharge_view).setVisibility(View.GONE);
            redeemAmount();
        }else{
            loadPaymentDetail();
        }

        // Builds five lines in both cases: name, contact, street, then city and postcode on the
        // fourth, and state and country on the fifth. A non-empty second address line is appended
        // after a space on the third line; an empty one is left out.
        if(ship_address2.equalsIgnoreCase("")){
            address = ship_name+"\n"+
                    ship_contact+"\n"+
                    ship_address+"\n"+
                    ship_city+" "+ship_postcode+"\n"+
                    ship_state+" "+ship_country;
        }else{
            address = ship_name+"\n"+
                    ship_contact+"\n"+
                    ship_address+" "+ship_address2+"\n"+
                    ship_city+" "+ship_postcode+"\n"+
                    ship_state+" "+ship_country;
        }
        ((TextView)findViewById(R.id.txt_shipping)).setText(address);
        // Picasso loads the product image URL from the intent asynchronously into the header
        // image.
        Picasso.with(context).load(product_image).into((ImageView)findViewById(R.id.image_product));





        // Built once per screen, so the first OTP request and every resend use the same short
        // code. The same code is shown, followed by a dash, as the prefix in front of the OTP
        // field.
        final String  OTP_shortcode = Constants.OTP_REDEEMPTION + getRandomCode();
        ((TextView)findViewById(R.id.txt_short_code)).setText(OTP_shortcode + " - ");

        ((EditText)findViewById(R.id.edit_mmspot_password)).setInputType(InputType.TYPE_CLASS_NUMBER);
        ((EditText)findViewById(R.id.edit_mmspot_password)).setTransformationMethod(PasswordTransformationMethod.getInstance());

        // Submit asks the server to send an OTP for this short code, branch and the grand_total
        // current at click time. It then swaps the request controls for the OTP entry controls and
        // starts the resend lockout.
        findViewById(R.id.button_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The branch code fills two argument positions. The visibility switch below does
                // not wait for this asynchronous call; it runs as soon as the request has been
                // queued.
                mApiServices.requestShortCodeOTP(
                        getDeviceId(context),
                        MMspot_Home.login_user.getAccesstoken(),
                        branch_code,
                        OTP_shortcode,
                        branch_code,
                        grand_total
                ).enqueue(new Callback<Request_OTP>() {
                    @Override
                    public void onResponse(Call<Request_OTP> call, Response<Request_OTP> response) {
                        if(response.isSuccessful()) {
                            String error_message = response.body().getMessage();
                            String tac = response.body().getTac();
                        }
                    }

                    @Override
                    public void onFailure(Call<Request_OTP> call, Throwable t) {
                    }
                });

                // Keeps submit disabled for about two seconds. Each one-second tick disables it
                // and onFinish re-enables it, which blocks a quick second tap.
                new CountDownTimer(2000, 1000) {

                    public void onTick(long millisUntilFinished) {
                        findViewById(R.id.button_submit).setEnabled(false);
                    }

                    public void onFinish() {
                        findViewById(R.id.button_submit).setEnabled(true);
                    }

                }.start();

                // Hides the request text, the terms and the submit button, and shows the OTP
                // field, its label, OK and the resend row.
                findViewById(R.id.txt_request_otp).setVisibility(View.INVISIBLE);
                findViewById(R.id.txt_termandconditions).setVisibility(View.INVISIBLE);
                findViewById(R.id.button_submit).setVisibility(View.INVISIBLE);
                findViewById(R.id.layout_otp).setVisibility(View.VISIBLE);
                findViewById(R.id.txt_mmspot_password).setVisibility(View.VISIBLE);
                findViewById(R.id.button_ok).setVisibility(View.VISIBLE);
                findViewById(R.id.txt_did_not_get_code).setVisibility(View.VISIBLE);
                findViewById(R.id.txt_resend_code).setVisibility(View.VISIBLE);


                // Sixty-second resend lockout that ticks each second. Each tick shows the
                // remaining seconds using integer division, so 45300 ms displays 45, and also
                // hides the resend link and exit arrow and blocks back. onFinish restores the
                // normal prompt, the link, the arrow and the back key.
                new CountDownTimer(60000, 1000) {

                    public void onTick(long millisUntilFinished) {

                        findViewById(R.id.txt_did_not_get_code).setVisibility(View.VISIBLE);
                        ((TextView)findViewById(R.id.txt_did_not_get_code)).setText(TextInfo.RESEND_OTP_MESSAGE_1+" "+millisUntilFinished/1000+" "+TextInfo.RESEND_OTP_MESSAGE_2);
                        ((TextView)findViewById(R.id.txt_did_not_get_code)).setTextColor(Color.parseColor("#D5223C"));
                        findViewById(R.id.txt_resend_code).setVisibility(View.INVISIBLE);
                        findViewById(R.id.arrow_exit).setVisibility(View.INVISIBLE);
                        shouldAllowBack=false;

                    }

                    public void onFinish() {
                        ((TextView)findViewById(R.id.txt_did_not_get_code)).setTextColor(Color.parseColor("#000000"));
                        ((TextView)findViewById(R.id.txt_did_not_get_code)).setText(TextInfo.DID_NOT_GET_THE_CODE);
                        findViewById(R.id.txt_resend_code).setVisibility(View.VISIBLE);
                        findViewById(R.id.arrow_exit).setVisibility(View.VISIBLE);
                        shouldAllowBack=true;
                    }

                }.start();
            }


        });
        // Resend repeats the same OTP request with the unchanged short code and restarts the
        // 60-second lockout. It leaves the submit timer and the visibility swap alone, since those
        // have already run.
        findViewById(R.id.txt_resend_code).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mApiServices.requestShortCodeOTP(
                        getDeviceId(context),
                        MMspot_Home.login_user.getAccesstoken(),
                        branch_code,
                        OTP_shortcode,
                        branch_code,
                        grand_total
                ).enqueue(new Callback<Request_OTP>() {
                    @Override
                    public void onResponse(Call<Request_OTP> call, Response<Request_OTP> response) {
                        if(response.isSuccessful()) {
                            String error_message = response.body().getMessage();
                            String tac = response.body().getTac();
                        }
                    }

                    @Override
                    public void onFailure(Call<Request_OTP> call, Throwable t) {
                    }
                });

                // Same lockout as the one started by submit. The resend link is hidden on every
                // tick and shown only in onFinish, so a new lockout can start only after the
                // previous one has ended.
                new CountDownTimer(60000, 1000) {

                    public void onTick(long millisUntilFinished) {

                        ((TextView)findViewById(R.id.txt_did_not_get_code)).setVisibility(View.VISIBLE);
                        ((TextView)findViewById(R.id.txt_did_not_get_code)).setText(TextInfo.RESEND_OTP_MESSAGE_1+" "+millisUntilFinished/1000+" "+TextInfo.RESEND_OTP_MESSAGE_2);
                        ((TextView)findViewById(R.id.txt_did_not_get_code)).setTextColor(Color.parseColor("#D5223C"));
                        findViewById(R.id.txt_resend_code).setVisibility(View.INVISIBLE);
                        findViewById(R.id.arrow_exit).setVisibility(View.INVISIBLE);
                        shouldAllowBack=false;

                    }

                    public void onFinish() {
                        ((TextView)findViewById(R.id.txt_did_not_get_code)).setTextColor(Color.parseColor("#000000"));
                        ((TextView)findViewById(R.id.txt_did_not_get_code)).setText(TextInfo.DID_NOT_GET_THE_CODE);
                        findViewById(R.id.txt_resend_code).setVisibility(View.VISIBLE);
                        findViewById(R.id.arrow_exit).setVisibility(View.VISIBLE);
                        shouldAllowBack=true;
                    }

                }.start();

            }
        });

        // OK validates the entered OTP locally before calling the server. Empty input and any
        // length other than six each get their own warning, and only a six-character code reaches
        // checkOTP. The numeric input type limits entry to digits.
        findViewById(R.id.button_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (((EditText) findViewById(R.id.edit_mmspot_password)).getText().toString().length() != 0) {
                    if(((EditText) findViewById(R.id.edit_mmspot_password)).getText().toString().length() == 6) {
                        // A loading dialog is shown for the duration of the call; both callbacks
                        // dismiss it before doing anything else.
                        final Dialog dialog=Utils.showImageDialog(context);
                        mApiServices.checkOTP(
                                getDeviceId(context),
                                MMspot_Home.login_user.getAccesstoken(),
                                branch_code,
                                ((EditText) findViewById(R.id.edit_mmspot_password)).getText().toString()
                        ).enqueue(new Callback<checkOTP>() {
                            @Override
                            public void onResponse(Call<checkOTP> call, Response<checkOTP> response) {
                                dialog.dismiss();
                                // Only success equal to 1 proceeds to newPayment. Any other value
                                // shows the server message in the error dialog, and an HTTP status
                                // outside 200–299 shows the status message instead.
                                if(response.isSuccessful()) {
                                    int success = response.body().getSuccess();
                                    String error_message = response.body().getMessage();
                                    if(success==1){
                                        newPayment();
                                    }else{
                                        errorDialog(error_message);
                                    }
                                }else{
                                    errorDialog(response.message());
                                }
                            }

                            @Override
                            public void onFailure(Call<checkOTP> call, Throwable t) {
                                dialog.dismiss();
                            }
                        });
                    }else
                    {
                        Utils.custom_Warning_dialog(ConfirmScanPayActivity.this, TextInfo.OTP_MUST_BE_AT_LEAT_6_CHARACTERS);
                    }
                } else {
                    Utils.custom_Warning_dialog(ConfirmScanPayActivity.this, TextInfo.PLEASE_ENTER_OTP_CODE);
                }
            }
        });


    }

    /**
     * Applies the two typefaces and the TextInfo strings to every label, button and the OTP hint.
     * Several strings pass through Html.fromHtml so that any markup in them is rendered.
     */
    @Override
    public void setupLayout() {
        ((TextView)findViewById(R.id.app_title)).setTypeface(typefacebook);
        ((TextView)findViewById(R.id.dialog_txt_plan_name)).setTypeface(typefacebook);
        ((TextView)findViewById(R.id.txt_quantity_title)).setTypeface(typefacebook);
        ((TextView)findViewById(R.id.txt_quantity)).setTypeface(typefacebook);
        ((TextView)findViewById(R.id.txt_color_title)).setTypeface(typefacebook);
        ((TextView)findViewById(R.id.txt_color)).setTypeface(typefacebook);
        ((TextView)findViewById(R.id.txt_shipping_title)).setTypeface(typefacebook);
        ((TextView)findViewById(R.id.txt_shipping)).setTypeface(typefacebook);
        ((TextView)findViewById(R.id.txt_price_title)).setTypeface(typefacebook);
        ((TextView)findViewById(R.id.txt_price)).setTypeface(typefacebook);
        ((TextView)findViewById(R.id.txt_shipcharge_title)).setTypeface(typefacebook);
        ((TextView)findViewById(R.id.txt_shipcharge)).setTypeface(typefacebook);
        ((TextView)findViewById(R.id.txt_amount_title)).setTypeface(typefacebook);
        ((TextView)findViewById(R.id.txt_amount)).setTypeface(typefacebook);
        ((TextView)findViewById(R.id.txt_mmspot_password)).setTypeface(typefacebook);
        ((EditText)findViewById(R.id.edit_mmspot_password)).setTypeface(typefacebook);
        ((Button)findViewById(R.id.button_submit)).setTypeface(typefacemedium);
        ((Button)findViewById(R.id.button_ok)).setTypeface(typefacemedium);
        ((TextView)findViewById(R.id.txt_request_otp)).setTypeface(typefacemedium);
        ((TextView)findViewById(R.id.txt_did_not_get_code)).setTypeface(typefacemedium);
        ((TextView)findViewById(R.id.txt_termandconditions)).setTypeface(typefacemedium);
        ((TextView)findViewById(R.id.txt_resend_code)).setTypeface(typefacemedium);
        ((TextView)findViewById(R.id.app_title)).setText(Html.fromHtml(TextInfo.SCANPAY_CONFIRM));
        ((TextView)findViewById(R.id.txt_quantity_title)).setText(Html.fromHtml(TextInfo.PRODUCT_QUANTITY));
        ((TextView)findViewById(R.id.txt_color_title)).setText(Html.fromHtml(TextInfo.PRODUCT_COLOR));
        ((TextView)findViewById(R.id.txt_shipping_title)).setText(Html.fromHtml(TextInfo.SHIPPING_INFORMATION));
        ((TextView)findViewById(R.id.txt_price_title)).setText(Html.fromHtml(TextInfo.PRODUCT_PRICE));
        ((TextView)findViewById(R.id.txt_shipcharge_title)).setText(Html.fromHtml(TextInfo.HANDLING_SHIPPING));
        ((TextView)findViewById(R.id.txt_amount_title)).setText(Html.fromHtml(TextInfo.SCANPAY_TOTAL));
        ((TextView)findViewById(R.id.txt_mmspot_password)).setText(Html.fromHtml(TextInfo.MCALLS_MMSPOT_OTP));
        ((TextView)findViewById(R.id.txt_request_otp)).setText(TextInfo.REQUEST_MCALLS_MMSPOT_OTP);
        ((TextView)findViewById(R.id.txt_termandconditions)).setText(TextInfo.NOTIFICATION_FEE_OF_MA_WILL_BE_CHARGED);
        ((TextView)findViewById(R.id.txt_did_not_get_code)).setText(TextInfo.DID_NOT_GET_THE_CODE);
        ((TextView)findViewById(R.id.txt_resend_code)).setText(TextInfo.RESEND_CODE);
        ((Button)findViewById(R.id.button_submit)).setText(TextInfo.SUBMIT);
        ((Button)findViewById(R.id.button_ok)).setText(TextInfo.DIALOG_OKAY);
        ((EditText)findViewById(R.id.edit_mmspot_password)).setHint(TextInfo.OTP);
        // The OTP section starts hidden; the submit handler is what later makes these views
        // visible.
        findViewById(R.id.layout_otp).setVisibility(View.INVISIBLE);
        findViewById(R.id.txt_mmspot_password).setVisibility(View.INVISIBLE);
        findViewById(R.id.button_ok).setVisibility(View.INVISIBLE);
        findViewById(R.id.txt_did_not_get_code).setVisibility(View.INVISIBLE);
        findViewById(R.id.txt_resend_code).setVisibility(View.INVISIBLE);

    }

    /**
     * Every listener is attached in onCreate, so this override has nothing to add.
     */
    @Override
    public void setupListener() {

    }

    /**
     * Matches runs of one to six digits, so a longer run splits into several matches: "1234567"
     * yields "123456" and then "7".
     */
    public static final String OTP_REGEX = "[0-9]{1,6}";
    /**
     * Static, so the last OTP read from an SMS is shared across instances of this screen.
     */
    static String otp_get;
    @Override
    public void messageReceived(String messageText) {
        // Scans the whole message, and each find overwrites otp_get, so the last match wins: for
        // "Ref 42 code 987654" the result is "987654". A message with no digits leaves the
        // previous value unchanged.
        Pattern pattern = Pattern.compile(OTP_REGEX);
        Matcher matcher = pattern.matcher(messageText);
        while (matcher.find()) {
            otp_get = matcher.group();
        }
    }




    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with Calligraphy so that font attributes in layouts are applied
        // as views inflate.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }



    /**
     * Shows a full-screen failure dialog that cannot be cancelled, with the given message plus
     * branch_name and the current grand_total. It closes only through its close image or its OK
     * button, and the activity stays open.
     */
    public void errorDialog(String error_message){

        final Dialog dialog_error = new Dialog(context);
        dialog_error.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog_error.setContentView(R.layout.dialog_fail);
        dialog_error.setCancelable(false);
        dialog_error.setCanceledOnTouchOutside(false);
        ((TextView)dialog_error.findViewById(R.id.textView_title)).setTypeface(typefacemedium);
        ((TextView)dialog_error.findViewById(R.id.textView_message)).setTypeface(typefacemedium);
        ((TextView)dialog_error.findViewById(R.id.textView_bap_title)).setTypeface(typefacemedium);
        ((TextView)dialog_error.findViewById(R.id.textView_bap)).setTypeface(typefacebook);
        ((TextView)dialog_error.findViewById(R.id.textView_amount_title)).setTypeface(typefacemedium);
        ((TextView)dialog_error.findViewById(R.id.textView_amount)).setTypeface(typefacebook);
        ((Button)dialog_error.findViewById(R.id.button_ok_success)).setTypeface(typefacemedium);
        ((TextView)dialog_error.findViewById(R.id.textView_title)).setText(TextInfo.REDEMPTION_ERROR);
        ((TextView)dialog_error.findViewById(R.id.textView_message)).setText(error_message);
        ((TextView)dialog_error.findViewById(R.id.textView_bap_title)).setText(TextInfo.REDEEM_FROM);
        ((TextView)dialog_error.findViewById(R.id.textView_bap)).setText(branch_name);
        ((TextView)dialog_error.findViewById(R.id.textView_amount_title)).setText(TextInfo.SCANPAY_TOTAL);
        ((TextView)dialog_error.findViewById(R.id.textView_amount)).setText(grand_total);

        dialog_error.findViewById(R.id.imageView_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_error.dismiss();
            }
        });

        dialog_error.findViewById(R.id.button_ok_success).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_error.dismiss();
            }
        });

        // The window attributes are read and written back as they are; setLayout then makes the
        // dialog fill the screen in both directions.
        Window window = dialog_error.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        window.setAttributes(wlp);
        dialog_error.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        dialog_error.show();
    }


    /**
     * Posts a shop payment request with the product, totals and shipping fields. On resultCode 0
     * it shows the same receipt dialog as newPayment, without the MA/MRS split, and sets
     * RESULT_OK. Otherwise it shows the response's message field in an alert.
     */
    public void payment() {
        final  Dialog dialog=Utils.showImageDialog(this);
        Map<String, String> params = new HashMap();
        params.put("language", language);
        params.put("type", type);
        params.put("msisdn",Username);
        params.put("product_id",""+product_id);
        params.put("quantity",""+product_qty);
        params.put("color",""+product_color);
        params.put("postcode",""+ship_postcode);
        // totalprice carries the unit product_cost, while grandtotal carries the total that
        // loadPaymentDetail may have updated.
        params.put("totalprice",""+product_cost);
        params.put("shippingprice",""+ship_charge);
        params.put("grandtotal",""+grand_total);
        params.put("authCode","YOUR_AUTH_CODE");
        params.put("username",""+ship_name);
        params.put("contact",""+ship_contact);
        params.put("address1",""+ship_address);
        params.put("address2",""+ship_address2);
        params.put("city",""+ship_city);
        params.put("states",""+ship_state);

        RequestQueue rq = requestQueue();
        final String serverURL = "https://wallet.example/api/API/app_api_v2/ver28/PaymentShopRequest.php";
        VolleyCustomRequest request = new VolleyCustomRequest(
                Request.Method.POST,
                serverURL,
                params,
                new com.android.volley.Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // Dismissed before parsing, so the loading dialog closes even when reading
                        // a key below throws into the catch.
                        dialog.dismiss();
                        try {
                            int resultCode = response.getInt("resultCode");
                            String description = response.getString("description");
                            if(resultCode==0){
                                String transactionID = response.getString("transactionID");
                                String companyName = response.getString("companyName");
                                String datetime = response.getString("datetime");
                                String totalPay = response.getString("totalPay");
                                final Dialog dialog_payment = new Dialog(context);
                                dialog_payment.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                dialog_payment.setContentView(R.layout.payment_succes);
                                // The receipt can be cancelled by back or by an outside touch,
                                // which closes only the dialog; its OK button also finishes the
                                // activity.
                                dialog_payment.setCancelable(true);
                                dialog_payment.setCanceledOnTouchOutside(true);
                                // Black drawn at alpha 90 out of 255, about 35% opaque, dims the
                                // screen behind the receipt.
                                Drawable d = new ColorDrawable(Color.BLACK);
                                d.setAlpha(90);
                                dialog_payment.getWindow().setBackgroundDrawable(d);
                                Window window = dialog_payment.getWindow();
                                WindowManager.LayoutParams wlp = window.getAttributes();
                                window.setGravity(Gravity.CENTER);
                                window.setAttributes(wlp);
                                dialog_payment.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

                                dialog_payment.show();

                                RelativeLayout layout_full = (RelativeLayout) dialog_payment.findViewById(R.id.layout_full);

                                TextView txt_productname = (TextView) dialog_payment.findViewById(R.id.textView_productname);
                                TextView txt_transactionid = (TextView) dialog_payment.findViewById(R.id.textView_transactionID);
                                TextView txt_account = (TextView) dialog_payment.findViewById(R.id.textView_account);
                                TextView txt_amount = (TextView) dialog_payment.findViewById(R.id.textView_amount);
                                TextView txt_receipt = (TextView) dialog_payment.findViewById(R.id.textView_receipt);

                                ImageView img_product_image = (ImageView) dialog_payment.findViewById(R.id.imageView_product_image);
                                Button btn_ok = (Button) dialog_payment.findViewById(R.id.btn_ok);
                                ((TextView)dialog_payment.findViewById(R.id.txt_scan_redeem_success)).setText(TextInfo.SCAN_REDEEM_SUCCESS);
                                ((TextView)dialog_payment.findViewById(R.id.txt_pay_to)).setText(TextInfo.REDEEM_FROM);
                                ((TextView)dialog_payment.findViewById(R.id.txt_redeem_amount)).setText(TextInfo.SCANPAY_TOTAL);

                                btn_ok.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // By the time this click can happen, setResult below has
                                        // already run, so finishing here delivers the receipt
                                        // extras to the caller.
                                        finish();
                                        dialog_payment.dismiss();
                                    }
                                });

                                txt_productname.setText(product_name+" X "+product_qty);
                                // Long ids are broken onto two lines so that the last ten
                                // characters stay together: a 16-character id shows 6 characters,
                                // a newline, then 10. Ids of 12 characters or fewer stay on one
                                // line.
                                if(transactionID.length()>12){
                                    txt_transactionid.setText(transactionID.substring(0,transactionID.length()-10)+"\n"+transactionID.substring(transactionID.length()-10));
                                }else{
                                    txt_transactionid.setText(transactionID);
                                }
                                txt_account.setText(companyName);
                                txt_amount.setText(totalPay);
                                txt_receipt.setText(datetime);

                                Picasso.with(context)
                                        .load(product_image)
                                        .into(img_product_image);

                                // setResult is called while the receipt is still open, so the
                                // caller gets these extras however the activity later finishes.
                                Intent resultIntent = new Intent();
                                resultIntent.putExtra("transactionID",transactionID);
                                resultIntent.putExtra("companyName",companyName);
                                resultIntent.putExtra("datetime",datetime);
                                resultIntent.putExtra("totalPay",totalPay);
                                resultIntent.putExtra("product_name",product_name+" X "+product_qty);
                                resultIntent.putExtra("product_image",product_image);
                                resultIntent.putExtra("type",type);
                                setResult(Activity.RESULT_OK, resultIntent);



                            }else{
                                // A failure reply must carry a message field. The alert offers
                                // only OK, which closes it and leaves the screen open for another
                                // try.
                                String mesage = response.getString("message");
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
                                        .setMessage(mesage)
                                        .setPositiveButton("OK", dialogClickListener)
                                        .show();
                            }

                        }catch (Exception ex){

                        }



                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dialog.dismiss();
                    }

                }
        ) {
        };
        // 30-second timeout. retry rethrows the error, so Volley gives up after the first timeout
        // instead of sending the payment again.
        request.setRetryPolicy(new RetryPolicy() {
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
        rq.add(request);
    }

    /**
     * Asks the wallet, with transType 8, how grand_total splits into MA and MRS, and writes that
     * split under the amount row; any other result code leaves just the total. No loading dialog
     * is shown, and a network error leaves the row unchanged.
     */
    public void redeemAmount(){
        Map<String, String> params = new HashMap();
        params.put("fromMSISDN",Username);
        params.put("paymentAmount",grand_total);
        params.put("authCode", "YOUR_AUTH_CODE");
        params.put("language",language);
        params.put("token", "YOUR_APP_TOKEN");
        params.put("transType", "8");

        RequestQueue rq = requestQueue();
        final String serverURL = "https://wallet.example/api/API/app_api_v2/ver28/request.php";
        VolleyCustomRequest request = new VolleyCustomRequest(
                Request.Method.POST,
                serverURL,
                params,
                new com.android.volley.Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // resultCode is read as a string here and compared with "0". The ma
                            // and mrs keys are read before that check, so a reply missing either
                            // one throws into the catch and updates neither branch.
                            String resultCode = response.getString("resultCode");
                            String ma = response.getString("ma");
                            String mrs = response.getString("mrs");
                            // With grand_total 120.00, ma 100 and mrs 20, the row reads 120.00 on
                            // one line and (100 MA, 20 MRS) on the next.
                            if(resultCode.equalsIgnoreCase("0")){
                                ((TextView)findViewById(R.id.txt_amount)).setText(grand_total+"\n("+ma+" MA, "+mrs+" MRS)");
                            }else{
                                ((TextView)findViewById(R.id.txt_amount)).setText(grand_total);
                            }

                        }catch (Exception ex){

                        }



                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }

                }
        ) {
        };
        rq.add(request);
    }


    /**
     * Fetches the server-calculated price, shipping charge and grand total for this product,
     * quantity and postcode, and updates the three rows. It then stores grand_total and
     * ship_charge without thousands separators and chains redeemAmount, so the split is based on
     * the new total.
     */
    public void loadPaymentDetail(){
        final  Dialog dialog=Utils.showImageDialog(this);
        Map<String, String> params = new HashMap();
        // The map sends type m, while the URL query string carries this screen's own type value;
        // both are passed to the request.
        params.put("type", "m");
        params.put("msisdn",Username);
        params.put("product_id", product_id);
        params.put("quantity",product_qty);
        params.put("postcode", ship_postcode);

        RequestQueue rq = requestQueue();

        final String serverURL = "https://www.store.example/api_shop/mproduct_shipping.php?type=" +
                type+"&msisdn=" +
                Username+"&pid=" +
                product_id+"&qty=" +
                product_qty+"&postcode=" +
                ship_postcode;


        VolleyCustomRequest request = new VolleyCustomRequest(
                Request.Method.GET,
                serverURL,
                params,
                new com.android.volley.Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // Dismissed before parsing, so the loading dialog closes even if a key is
                        // missing from the reply.
                        dialog.dismiss();
                        try {
                            String total_cost = response.getString("total_cost");
                            String shipping_cost = response.getString("shipping_cost");
                            String grand_cost = response.getString("grand_cost");
                            ((TextView)findViewById(R.id.txt_price)).setText(total_cost);
                            ((TextView)findViewById(R.id.txt_amount)).setText(grand_cost);
                            // Commas are stripped so that later requests get a plain number, for
                            // example "1,250.00" becomes "1250.00"; the displayed rows keep their
                            // commas.
                            grand_total=grand_cost.replace(",","");
                            ((TextView)findViewById(R.id.txt_shipcharge)).setText(shipping_cost);
                            ship_charge=shipping_cost.replace(",","");
                            // Runs only after grand_total has been replaced, so the MA/MRS split
                            // covers the shipping-inclusive total. If any key read above throws,
                            // redeemAmount is not called at all.
                            redeemAmount();

                        }catch (Exception ex){

                        }



                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dialog.dismiss();
                    }

                }
        ) {
        };
        rq.add(request);
    }

    /**
     * Posts the wallet payment to the branch merchant once the OTP has been accepted. On
     * resultCode 0 it records the order by type, shows the receipt with the MA/MRS split and sets
     * RESULT_OK. Otherwise the description is shown through errorDialog.
     */
    public void newPayment() {
        final  Dialog dialog=Utils.showImageDialog(this);
        // A single Calendar reading feeds both formats, so the readable datetime and the compact
        // 14-digit timestamp describe the same second.
        Calendar c = Calendar.getInstance();
        System.out.println("Current time => " + c.getTime());
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat dff = new SimpleDateFormat("yyyyMMddHHmmss");
        String formattedDate = df.format(c.getTime());
        String currentTimeString = dff.format(c.getTime());

        Map<String, String> params = new HashMap();
        params.put("token","YOUR_APP_TOKEN");
        // requestRef is the 14-digit timestamp followed by the mobile number, so two payments from
        // one number get different references unless they fall in the same second.
        params.put("requestRef",currentTimeString+Username);
        params.put("datetime",formattedDate);
        params.put("fromDealerCode", Username);
        // The payer is identified by mobile number and the payee by branch_code.
        params.put("toMerchantID", branch_code);
        params.put("paymentAmount",""+grand_total);
        params.put("desc1",""+currentTimeString);
        params.put("desc2",""+currentTimeString);
        params.put("ref",""+currentTimeString);
        params.put("grandtotal",""+grand_total);
        params.put("authCode","YOUR_AUTH_CODE");
        params.put("language",language);
        // transType 0 is sent for this payment, while redeemAmount sends 8 for its MA/MRS
        // breakdown.
        params.put("transType","0");


        RequestQueue rq = requestQueue();
        final String serverURL = "https://wallet.example/api/API/app_api_v2/ver28/request.php";
        VolleyCustomRequest request = new VolleyCustomRequest(
                Request.Method.POST,
                serverURL,
                params,
                new com.android.volley.Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        dialog.dismiss();
                        try {
                            // All six keys in the success branch are read before anything else
                            // happens, so a reply missing any one of them throws before the order
                            // record, receipt or result are produced.
                            int resultCode = response.getInt("resultCode");
                            String description = response.getString("description");
                            if(resultCode==0){
                                String transactionID = response.getString("transactionID");
                                String companyName = response.getString("companyName");
                                String datetime = response.getString("datetime");
                                String totalPay = response.getString("totalPay");
                                String totalMA = response.getString("totalMA");
                                String totalMRS = response.getString("totalMRS");

                                // The order record goes to pavo_record or mbooster_record
                                // depending on type, before the receipt is built. Those requests
                                // run independently and report only failures.
                                if(type.equalsIgnoreCase("Pavo")){
                                    pavo_record(transactionID);
                                }else{
                                    mbooster_record(transactionID);
                                }

                                final Dialog dialog_payment = new Dialog(context);
                                dialog_payment.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                dialog_payment.setContentView(R.layout.payment_succes);
                                dialog_payment.setCancelable(true);
                                dialog_payment.setCanceledOnTouchOutside(true);
                                Drawable d = new ColorDrawable(Color.BLACK);
                                d.setAlpha(90);
                                dialog_payment.getWindow().setBackgroundDrawable(d);
                                Window window = dialog_payment.getWindow();
                                WindowManager.LayoutParams wlp = window.getAttributes();
                                window.setGravity(Gravity.CENTER);
                                window.setAttributes(wlp);
                                dialog_payment.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

                                dialog_payment.show();

                                RelativeLayout layout_full = (RelativeLayout) dialog_payment.findViewById(R.id.layout_full);

                                TextView txt_productname = (TextView) dialog_payment.findViewById(R.id.textView_productname);
                                TextView txt_transactionid = (TextView) dialog_payment.findViewById(R.id.textView_transactionID);
                                TextView txt_account = (TextView) dialog_payment.findViewById(R.id.textView_account);
                                TextView txt_amount = (TextView) dialog_payment.findViewById(R.id.textView_amount);
                                TextView txt_receipt = (TextView) dialog_payment.findViewById(R.id.textView_receipt);

                                ImageView img_product_image = (ImageView) dialog_payment.findViewById(R.id.imageView_product_image);
                                Button btn_ok = (Button) dialog_payment.findViewById(R.id.btn_ok);
                                ((TextView)dialog_payment.findViewById(R.id.txt_scan_redeem_success)).setText(TextInfo.SCAN_REDEEM_SUCCESS);
                                ((TextView)dialog_payment.findViewById(R.id.txt_pay_to)).setText(TextInfo.REDEEM_FROM);
                                ((TextView)dialog_payment.findViewById(R.id.txt_redeem_amount)).setText(TextInfo.SCANPAY_TOTAL);
                                btn_ok.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        finish();
                                        dialog_payment.dismiss();
                                    }
                                });

                                txt_productname.setText(product_name+" X "+product_qty);
                                if(transactionID.length()>12){
                                    txt_transactionid.setText(transactionID.substring(0,transactionID.length()-10)+"\n"+transactionID.substring(transactionID.length()-10));
                                }else{
                                    txt_transactionid.setText(transactionID);
                                }
                                txt_account.setText(companyName);
                                // Unlike payment, the amount shows totalPay with the MA and MRS
                                // totals beneath it, and the same text without the newline goes
                                // into the result extras.
                                txt_amount.setText(totalPay+"\n("+totalMA+" MA, "+totalMRS+" MRS)");
                                txt_receipt.setText(datetime);

                                Picasso.with(context)
                                        .load(product_image)
                                        .into(img_product_image);

                                Intent resultIntent = new Intent();
                                resultIntent.putExtra("transactionID",transactionID);
                                resultIntent.putExtra("companyName",companyName);
                                resultIntent.putExtra("datetime",datetime);
                                resultIntent.putExtra("totalPay",totalPay+"("+totalMA+" MA, "+totalMRS+" MRS)");
                                resultIntent.putExtra("product_name",product_name+" X "+product_qty);
                                resultIntent.putExtra("product_image",product_image);
                                resultIntent.putExtra("type",type);
                                setResult(Activity.RESULT_OK, resultIntent);






                            }else{
                                errorDialog(description);
                            }

                        }catch (Exception ex){

                        }



                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dialog.dismiss();
                    }

                }
        ) {
        };
        // Same policy as in payment: a 30-second timeout and no resend, so one timeout fails the
        // request.
        request.setRetryPolicy(new RetryPolicy() {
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
        rq.add(request);
    }

    /**
     * Records the completed order on the shop server against the wallet transaction id, with type
     * Mbooster. Product, shipping, branch and total values are read from the fields at call time,
     * so they reflect loadPaymentDetail's updates. Only a nonzero resultCode or a network error
     * shows a warning; success shows nothing.
     */
    public void mbooster_record(String transactionID) {
        Map<String, String> params = new HashMap();

        params.put("productID",product_id);
        params.put("contact", ship_contact);
        params.put("totalAmount",product_cost);
        params.put("shippingAmount",ship_charge);
        params.put("grandTotal",grand_total);
        // paymentGWID ties the shop order to the wallet transaction id returned by newPayment.
        params.put("paymentGWID",""+transactionID);
        params.put("uname",""+ship_name);
        params.put("address1",""+ship_address);
        params.put("address2",""+ship_address2);
        params.put("grandtotal",""+grand_total);
        params.put("city", ship_city);
        params.put("states", ship_state);
        params.put("zipcode", ship_postcode);
        params.put("msisdn", Username);
        params.put("qty", product_qty);
        params.put("color", product_color);
        params.put("branch", branch_id);
        params.put("type", "Mbooster");
        // The o-prefixed fields repeat the shipping details, with the country fixed to Malaysia
        // rather than taken from ship_country.
        params.put("oname",ship_name);
        params.put("oaddress1",ship_address);
        params.put("oaddress2",ship_address2);
        params.put("ocity", ship_city);
        params.put("ostates", ship_state);
        params.put("ozipcode", ship_postcode);
        params.put("ocountry", "Malaysia");

        RequestQueue rq = requestQueue();
        final String serverURL = "https://store.example/shop/PaymentProcessShop.php";
        VolleyCustomRequest request = new VolleyCustomRequest(
                Request.Method.POST,
                serverURL,
                params,
                new com.android.volley.Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            int resultCode = response.getInt("resultCode");
                            String description = response.getString("description");
                            if(resultCode!=0){
                                Utils.custom_Warning_dialog(context, description);
                            }

                        }catch (Exception ex){

                        }



                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Utils.custom_Warning_dialog(context, TextInfo.NO_NETWORK);
                    }

                }
        ) {
        };
        request.setRetryPolicy(new RetryPolicy() {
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
        rq.add(request);
    }

    /**
     * Sends the same order record as mbooster_record, with type Pavo; that value is the only
     * difference between the two. ship_charge is still "0" on this path because loadPaymentDetail
     * never ran.
     */
    public void pavo_record(String transactionID) {
        Map<String, String> params = new HashMap();

        params.put("productID",product_id);
        params.put("contact", ship_contact);
        params.put("totalAmount",product_cost);
        params.put("shippingAmount",ship_charge);
        params.put("grandTotal",grand_total);
        params.put("paymentGWID",""+transactionID);
        params.put("uname",""+ship_name);
        params.put("address1",""+ship_address);
        params.put("address2",""+ship_address2);
        params.put("grandtotal",""+grand_total);
        params.put("city", ship_city);
        params.put("states", ship_state);
        params.put("zipcode", ship_postcode);
        params.put("msisdn", Username);
        params.put("qty", product_qty);
        params.put("color", product_color);
        params.put("branch", branch_id);
        params.put("type", "Pavo");
        params.put("oname",ship_name);
        params.put("oaddress1",ship_address);
        params.put("oaddress2",ship_address2);
        params.put("ocity", ship_city);
        params.put("ostates", ship_state);
        params.put("ozipcode", ship_postcode);
        params.put("ocountry", "Malaysia");

        RequestQueue rq = requestQueue();
        final String serverURL = "https://store.example/shop/PaymentProcessShop.php";
        VolleyCustomRequest request = new VolleyCustomRequest(
                Request.Method.POST,
                serverURL,
                params,
                new com.android.volley.Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            int resultCode = response.getInt("resultCode");
                            String description = response.getString("description");
                            if(resultCode!=0){
                                Utils.custom_Warning_dialog(context, description);
                            }

                        }catch (Exception ex){

                        }



                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Utils.custom_Warning_dialog(context, TextInfo.NO_NETWORK);
                    }

                }
        ) {
        };
        // No resend on timeout, so a record that times out reaches the error listener once and
        // shows the NO_NETWORK warning.
        request.setRetryPolicy(new RetryPolicy() {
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
        rq.add(request);
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Creates and registers a fresh receiver for connectivity changes on every start; setting
        // the flag lets onResume skip a second registration.
        networkStateReceiver = new NetworkStateReceiver();
        networkStateReceiver.addListener(this);
        this.registerReceiver(networkStateReceiver, new IntentFilter(android.net.ConnectivityManager.CONNECTIVITY_ACTION));
        receiverRegistered = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Wrapped because unregisterReceiver throws IllegalArgumentException when the receiver is
        // not registered. The flag is cleared either way.
        try {
            this.unregisterReceiver(networkStateReceiver);
        }catch (Exception ex){}
        receiverRegistered = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers only when the flag says the receiver is not registered, so the usual onStart
        // then onResume sequence registers it just once.
        if (!receiverRegistered) {
            this.registerReceiver(networkStateReceiver, new IntentFilter(android.net.ConnectivityManager.CONNECTIVITY_ACTION));
            receiverRegistered = true;
        }
    }

    @Override
    public void networkAvailable() {
        network=1;
    }

    @Override
    public void networkUnavailable() {
        // Re-checks the active network before warning, so the blocking dialog opens only when
        // isOnline also reports no connection.
        network=0;
        if(network==0){
            if(!isOnline()){
                nonetwork();
            }else{
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                    }
                }, 2000);
            }
        }
    }

    @Override
    public boolean isOnline() {
        try {
            ConnectivityManager cm =
                    (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo netInfo = cm.getActiveNetworkInfo();
            // the active network may be null
            return (netInfo != null && netInfo.isConnectedOrConnecting());
        }catch (Exception ex){
            return false;
        }
    }

    /**
     * Shows an alert that cannot be cancelled, with Try Again as its only button. AlertDialog
     * closes itself on that click, so while the device is still offline the handler opens a fresh
     * dialog, repeating until isOnline returns true.
     */
    public void nonetwork()
    {
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        if(isOnline()) {
                            dialog.dismiss();
                        }else{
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

    @Override
    public void onBackPressed() {
        // The back key is ignored while an OTP countdown runs, that is, while shouldAllowBack is
        // false.
        if (shouldAllowBack) {
            super.onBackPressed();
        }
    }
}
