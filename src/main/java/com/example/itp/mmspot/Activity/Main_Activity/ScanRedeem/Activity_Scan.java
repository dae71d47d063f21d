/*
 * Runs a screen that redeems an amount against a BAP ID, taken from typed input or a scanned QR
 * string, and pays it from the user's ma and mrs balances shown on screen. On create it loads the
 * user's nationality and both balances, and it reloads the balances on restart. On each resume it
 * loads the OTP text, the monthly redeemed total and a function switch that sets available.
 * Confirm starts a fixed chain of asynchronous calls: promptCheckingMessage validates,
 * checkCountry applies the merchant's country rule, checkBAPExceedLimit checks the monthly limit,
 * getMAMRS fetches the ma/mrs split, summary shows a dialog that verifies an OTP or password, and
 * scan submits the redemption. The chain shares the dialog field as one loading indicator, plus
 * MERCHANT_NAME, passwordOnly, ma and mrs, so each step relies on the earlier ones having set
 * them.
 */
package com.example.itp.mmspot.Activity.Main_Activity.ScanRedeem;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.util.Log;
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

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.Volley;
import com.example.itp.mmspot.API.retrofit.ApiInterface;
import com.example.itp.mmspot.API.retrofit.ApiUtils;
import com.example.itp.mmspot.API.volley.VolleyCustomRequest;
import com.example.itp.mmspot.Activity.Main_Activity.MMspot_Home;
import com.example.itp.mmspot.Base.BaseActivity;
import com.example.itp.mmspot.Dialog.info.InformationDialog;
import com.example.itp.mmspot.Dialog.transaction.Failed_Transaction.Failed_Scan;
import com.example.itp.mmspot.Dialog.transaction.Process_Scan_Redeem;
import com.example.itp.mmspot.Dialog.transaction.Success_Transaction.Success_Scan;
import com.example.itp.mmspot.Model.Password_Validate;
import com.example.itp.mmspot.Model.Request_OTP;
import com.example.itp.mmspot.Model.bap.BAPList;
import com.example.itp.mmspot.Model.bap.BAP_DataController;
import com.example.itp.mmspot.Model.checkOTP;
import com.example.itp.mmspot.Model.function.OnOffList;
import com.example.itp.mmspot.Model.function.OnOffObject;
import com.example.itp.mmspot.Util.Constants;
import com.example.itp.mmspot.Util.DecimalDigitsInputFilter;
import com.example.itp.mmspot.Util.NetworkStateReceiver;
import com.example.itp.mmspot.Util.Utils;
import com.example.itp.mmspot.Util.text.TextInfo;

import java.io.UnsupportedEncodingException;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Handles its own view clicks and connectivity callbacks. setupLayout and setupListener override
 * BaseActivity hooks and are not called anywhere in this class.
 */
public class Activity_Scan extends BaseActivity implements NetworkStateReceiver.NetworkStateReceiverListener,View.OnClickListener{

    RelativeLayout layout_main;

    // get Toolbar
    Toolbar toolbar;
    TextView toolbar_title;
    ImageView imageView_back,imageView_information;
    TextView textView33,tv_limit,textView47,textView_airtimetitle,         //text view
            textView21,textView36,textView_description_title;
    Button button_clear,button_scan,button_mylist,button_confirm;           //button
    TextView textView_mairtime,textView_MRS;      //text view
    /**
     * The three inputs that feed toMerchantID, paymentAmount and ref in every request of the
     * confirm chain. The BAP ID and reference are trimmed, but the amount is used as typed.
     */
    EditText editText_bapID,editText_description,editText_amount;          //edit text
    // Volley
    String TAG_TOKEN = "token";
    /**
     * Form keys shared by checkBAPExceedLimit, scan and getMAMRS. TAG_RESULTCODE and
     * TAG_DESCIPTION are keys read back from the replies, not sent.
     */
    String TAG_REQUESTREF = "requestRef";
    String TAG_DATETIME = "datetime";
    String TAG_FROMDEALERCODE = "fromDealerCode";
    String TAG_FROMMSISDN = "fromMSISDN";
    String TAG_TOMERCHANTID = "toMerchantID";
    String TAG_PAYMENTAMOUNT = "paymentAmount";
    String TAG_REF = "ref";
    String TAG_AUTHCODE = "authCode";
    String TAG_LANGUAGE = "language";
    String TAG_RESULTCODE = "resultCode";
    String TAG_DESCIPTION="description";
    /**
     * Set by checkCountry from the first matched BAP entry, or by getmerchantname. It is sent with
     * the OTP request and shown in the summary, success and failure dialogs, and it stays empty
     * until one of those replies arrives.
     */
    String MERCHANT_NAME="";
    String TAG_MERCHANTNAME="name";
    /**
     * Filled by getOTPmessage on each resume and handed to the summary dialog. It stays empty if
     * that reply never arrives.
     */
    String OTP_MESSAGE="";
    /**
     * Set only by checkFunction. When true, the limit views are hidden and checkBAPExceedLimit
     * still moves on to getMAMRS when the limit check is not Ok. It starts false, so the limit is
     * enforced until checkFunction answers.
     */
    Boolean available=false;
    String country="";
    double lat=0.00,lot=0.00;
    /**
     * Monthly redeemed total as text, shown by the information dialog. It stays empty until
     * checkTotalRedemption succeeds.
     */
    String getUserMonthlyRedeem="";
    int OTP_TIMING=60000;
    int PASSWORD_TIMING=120000;
    Boolean password_input=true;
    String passwordOnly;

    //Custom Dialog
    Dialog dialog;

    //Geocoder
    Geocoder geocoder;
    List<Address> addresses;

    Process_Scan_Redeem dialogScanSummary;
    Failed_Scan dialogScanFailed;
    Success_Scan dialogScanSuccess;

    /**
     * Stays null until getUserNationality replies or when the reply lacks "national". checkCountry
     * treats null as failing both the "1" and the "2" rules.
     */
    String userNationality;
    String state;
    String state_name;

    // retrofit
    private ApiInterface mApiServices;

    /**
     * Both are built with String.valueOf(double), so a server value "1,500" ends up as "1500.0".
     */
    String limit;
    String currentlimit;
    /**
     * Set by getMAMRS just before summary runs, and passed as text to the summary dialog.
     */
    String ma;
    String mrs;

    /**
     * Replaced with a new receiver on every onStart. onStop unregisters the current one.
     */
    private NetworkStateReceiver networkStateReceiver;
    /**
     * 1 after a networkAvailable callback and 0 after networkUnavailable.
     */
    private int network = 0;
    /**
     * Created lazily by getRequestQueue and stopped and cleared in onDestroy, so all Volley calls
     * here share one queue.
     */
    private RequestQueue volleyRequestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan);
        setuptypeface();
        setStatusBarTransparent(true);
        mApiServices = ApiUtils.getAPIService();

        // Dereferences editText_amount, so the views must already be bound by this point. The
        // filter is given the argument 2.
        editText_amount.setFilters(new InputFilter[] {new DecimalDigitsInputFilter(2)});
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // These three loads run in parallel and finish in any order. runhttp and
        // getUserNationality each open their own loading dialog, while getMRS shows none.
        getUserNationality();
        runhttp();
        getMRS();
        setlanguage();

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * Reloads the ma and mrs text views, which are the totals that promptCheckingMessage compares
     * the amount against.
     */
    @Override
    public void onRestart() {
        super.onRestart();
        runhttp();
        getMRS();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Zero resource IDs ask for no enter or exit animation on the transition in progress.
        overridePendingTransition(0, 0);
    }

    private void IntentQR(){

        // Cleared before scanning so that a scan whose first field is "M" or "P", which
        // onActivityResult ignores, leaves the BAP ID empty instead of stale.
        editText_bapID.setText("");
        launchActivity(QrScanActivity.class);
    }

    /**
     * Step three of the confirm chain, entered from checkCountry while its loading dialog is still
     * showing. The request carries transType "10". An Ok status, or a non-Ok status when available
     * is true, moves on to getMAMRS. Otherwise the loading dialog is closed and the user sees the
     * current/limit warning.
     */
    public void checkBAPExceedLimit(){

        DateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        DateFormat dateformat_getonoff = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        // A 14-digit timestamp followed directly by the mobile number, so two calls in the same
        // second from one user produce the same reference.
        String requestRef = dateFormat.format(Calendar.getInstance().getTime()) + MMspot_Home.user.getMobileno();
        String datetime = dateformat_getonoff.format(Calendar.getInstance().getTime());
        String ref = editText_description.getText().toString().trim();
        final String getamount = editText_amount.getText().toString();
        String bapId = editText_bapID.getText().toString().trim();
        // The amount is known to be non-empty here because promptCheckingMessage checked it before
        // the chain started. Text such as "." would still throw here, outside the listener's try.
        final double amount = Double.parseDouble(getamount);
        String format_decimal_amount=String.format(Locale.US, "%,.2f", amount);

        Map<String, String> params = new HashMap<String, String>();       //Creating an object for our server request
        params.put(TAG_TOKEN, "YOUR_API_TOKEN");
        params.put(TAG_REQUESTREF, requestRef);
        params.put(TAG_DATETIME, datetime);
        params.put(TAG_FROMDEALERCODE, MMspot_Home.user.getMobileno());
        params.put(TAG_TOMERCHANTID, bapId  );
        // Sent as a Java double string, so "10.50" typed goes out as "10.5".
        params.put(TAG_PAYMENTAMOUNT, String.valueOf(amount));
        params.put(TAG_REF, ref);
        params.put(TAG_AUTHCODE, "1001");
        params.put(TAG_LANGUAGE, getLanguage(MMspot_Home.user.getLanguage()));
        params.put("desc1", ref);
        params.put("desc2", ref);
        params.put("transType", "10");


        RequestQueue requestQueue = getRequestQueue();    //Creating a Request Queue

        VolleyCustomRequest jsonRequest = new VolleyCustomRequest(Request.Method.POST, "https://api.example/api/API/app_api_v2/ver28/request.php", params, new Response.Listener<JSONObject>() { //Creating a json request
            @Override
            public void onResponse(JSONObject response) {    //this method will be called when request is successful
                Log.d("ScanDebug", response.toString());
                try  {

                    String status=response.getString(Constants.API_STATUS);
                    // The loading dialog is deliberately left open here, and getMAMRS dismisses it
                    // when it replies.
                    if(status.equalsIgnoreCase("Ok")){

                        getMAMRS(getamount);
                    }

                    else{

                        dialog.dismiss();

                        // With the function switch off, a failed limit check is ignored and the
                        // flow continues exactly as on Ok.
                        if(available) {

                            getMAMRS(getamount);
                        }

                        else {

                            String response_current = response.getString("current");
                            String response_mlimit = response.getString("mlimit");

                            // US parsing accepts comma grouping. For current "1,200.00" and mlimit
                            // "1,500", the warning ends in "(1200.0/1500.0)".
                            NumberFormat nfNumber = NumberFormat.getInstance(Locale.US);
                            Number number=nfNumber.parse(response_mlimit);
                            Number number1=nfNumber.parse(response_current);

                            limit=String.valueOf(number.doubleValue());
                            currentlimit = String.valueOf(number1.doubleValue());

                            Utils.custom_Warning_dialog(Activity_Scan.this,TextInfo.EXCEEDED_MONTHLY_REDEMPTION+"("+currentlimit+"/"+limit+")");
                        }
                    }
                }

                catch (Exception e) {
                    // A missing "current" or "mlimit" key, or an unparsable number, lands here and
                    // only closes the loading dialog.
                    dialog.dismiss();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dialog.dismiss();
            }
        }) {};

       // A zero initial timeout, unlike the 5000 ms used by the balance queries. The retry count
       // and backoff are Volley's defaults.
       jsonRequest.setRetryPolicy(new DefaultRetryPolicy(
                0,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        requestQueue.add(jsonRequest);
    }

    /**
     * Step one of the confirm chain, run by the confirm button. It checks the fields in order (BAP
     * ID, then amount, then reference) and then checks that the amount is covered by ma plus mrs
     * before calling checkCountry.
     */
    private void promptCheckingMessage() {

        // The first onTick fires immediately, so confirm is disabled for about two seconds from
        // the tap, which keeps repeated taps from starting parallel chains.
        new CountDownTimer(2000, 1000) {

            public void onTick(long millisUntilFinished) {
                button_confirm.setEnabled(false);
            }

            public void onFinish() {
                button_confirm.setEnabled(true);
            }

        }.start();

        DateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        DateFormat dateformat_getonoff = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        String requestRef = dateFormat.format(Calendar.getInstance().getTime());
        String datetime = dateformat_getonoff.format(Calendar.getInstance().getTime());
        String ref = editText_description.getText().toString().trim();
        final String getamount=editText_amount.getText().toString();
        String bapId = editText_bapID.getText().toString().trim();

        // Reads the balances back from the screen and strips the grouping commas added by the
        // "%,.2f" format. "1,234.50" becomes 1234.50. It runs before the empty checks, so it needs
        // both views to hold numbers.
        Double mrs=Double.valueOf(textView_MRS.getText().toString().replace(",",""));
        Double mairtime=Double.valueOf(textView_mairtime.getText().toString().replace(",",""));
        Double total=mairtime+mrs;

        if (!(bapId.equals(""))) {
            if (!(getamount.equals(""))) {
                if (!(ref.equals(""))) {

                    Double amount = Double.parseDouble(getamount);
                    // The two balances are pooled. With ma 5.00 and mrs 3.50, an amount of 8.50
                    // passes and 8.51 shows the insufficient-balance warning.
                    if(total>=amount)
                    {
                        checkCountry();
                    }
                    else{
                        Utils.custom_Warning_dialog(Activity_Scan.this,TextInfo.INSUFFICIENT_BALANCE);
                    }

                } else {
                    Utils.custom_Warning_dialog(Activity_Scan.this,TextInfo.PLEASE_FILL_IN_REQUIRED_FIELD);
                }

            } else {
                Utils.custom_Warning_dialog(Activity_Scan.this,TextInfo.PLEASE_FILL_IN_REQUIRED_FIELD);
            }
        } else {
            Utils.custom_Warning_dialog(Activity_Scan.this,TextInfo.PLEASE_ENTER_THE_BAP_ID);
        }

    }

    /**
     * Looks up a merchant by ID and shows a warning dialog. It shows the server message when
     * status is 0, and otherwise shows the merchant name.
     */
    public void getmerchantname(final String merchantId, final String name){

        dialog = Utils.showImageDialog(Activity_Scan.this);

        Map<String, String> params = new HashMap<String, String>();       //Creating an object for our server request
        params.put("merchantID", merchantId);
        params.put("language", getLanguage(MMspot_Home.user.getLanguage()));

        RequestQueue requestQueue = getRequestQueue();    //Creating a Request Queue

        VolleyCustomRequest jsonRequest = new VolleyCustomRequest(Request.Method.POST, "https://api.example/api/API/app_api_v2/ver28/getMerchantNew", params, new Response.Listener<JSONObject>() { //Creating a json request
            @Override
            public void onResponse(JSONObject response) {    //this method will be called when request is successful

                try  {
                    int status = response.getInt("status");

                    // Read before the status check, so a reply without "name" throws even when
                    // status is 0, and the catch only closes the loading dialog.
                    MERCHANT_NAME = response.getString(TAG_MERCHANTNAME);

                    String message;
                    message = response.getString("message");
                    if (status == 0) {
                        Utils.custom_Warning_dialog(Activity_Scan.this, message);
                        dialog.dismiss();
                    } else {

                        Utils.custom_Warning_dialog(Activity_Scan.this, MERCHANT_NAME);

                    }
                }
                catch (Exception e) {
                    dialog.dismiss();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dialog.dismiss();
            }
        }) {};
        requestQueue.add(jsonRequest);
    }

    /**
     * Step two of the confirm chain. It opens the loading dialog that later steps reuse, fetches
     * the BAP entry and applies its acceptcountry flag to userNationality. On every path that does
     * not call checkBAPExceedLimit, it closes that dialog itself.
     */
    private void checkCountry() {

        dialog = Utils.showImageDialog(Activity_Scan.this);

        mApiServices.checkBapcountry(getDeviceId(getApplicationContext()),MMspot_Home.login_user.getAccesstoken(),
                getEditText(editText_bapID)).enqueue(new retrofit2.Callback<BAPList>() {
            @Override
            public void onResponse(Call<BAPList> call, retrofit2.Response<BAPList> response) {

                // An unsuccessful HTTP status or an empty body ends the chain quietly.
                if(!response.isSuccessful() || response.body()==null){
                    dialog.dismiss();
                    return;
                }
                int success=response.body().getSuccess();
                ArrayList<BAP_DataController> checkBAP=response.body().getBap_result();

                if(success==1){

                    // Only the first returned entry is used. An empty list means the ID matched
                    // nothing, and the user is told the BAP is invalid.
                    if(checkBAP.size()!=0){

                        // PASSWORD ONLY
                        passwordOnly=checkBAP.get(0).getPasswordonly();

                        String categortyid=checkBAP.get(0).getAcceptcountry();

                        MERCHANT_NAME = checkBAP.get(0).getName();

                        // The flag controls who may pay. With "0" anyone may pay, with "1" only
                        // users whose nationality is exactly "Malaysia" may pay, and with "2" only
                        // users with a known nationality other than "Malaysia" may pay. A user
                        // whose nationality is null is refused by both "1" and "2".
                        if(categortyid.equals("0")){

                            checkBAPExceedLimit();
                        }
                        else if(categortyid.equals("1")) {

                            if("Malaysia".equals(userNationality)){

                                checkBAPExceedLimit();
                            }
                            else{

                                dialog.dismiss();
                                 // The refusal text is fetched from the server by key instead of
                                 // using a local string.
                                 getLanguageMessageApi(Activity_Scan.this, Constants.API_COUNTRY_CONTROL,"");

                            }

                        }
                        else if(categortyid.equals("2")) {

                            if(userNationality!=null && !userNationality.equals("Malaysia")){

                                checkBAPExceedLimit();
                            }
                            else{

                                dialog.dismiss();
                                getLanguageMessageApi(Activity_Scan.this, Constants.API_COUNTRY_CONTROL,"");

                            }

                        }
                        else{
                            // Any other flag value closes the loading dialog without a message.
                            dialog.dismiss();
                        }

                    }
                    else{
                        dialog.dismiss();
                        Utils.custom_Warning_dialog(Activity_Scan.this,TextInfo.MESSAGE_INVALID_BAP);
                    }

                }
                else{
                    dialog.dismiss();
                }

            }

            @Override
            public void onFailure(Call<BAPList> call, Throwable t) {

                dialog.dismiss();

            }
        });

    }

    /**
     * Loads the nationality that checkCountry compares against, using this method's own local
     * loading dialog rather than the shared field.
     */
    public void getUserNationality() {

        final Dialog dialog = Utils.showImageDialog(Activity_Scan.this);

        // Creating an object for our server request
        HashMap<String, String> params = new HashMap<String, String>();
        RequestQueue queue = getRequestQueue();

        // Sent as a GET with the mobile number in the query string, so the params map stays empty.
        String url = "https://api.example/api/API/app_api_v2/ver28/getUserName.php" + "?msisdn=" + MMspot_Home.user.getMobileno();

        VolleyCustomRequest request = new VolleyCustomRequest(Request.Method.GET, url, params, new Response.Listener<JSONObject>() {
            @Override

            public void onResponse(JSONObject response) { // this method will be called when request is successful

                dialog.dismiss();

                try {

                    // A reply without "national" is swallowed here and leaves userNationality as
                    // it was.
                    userNationality = response.getString("national");

                } catch (Exception e) {

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                dialog.dismiss();
                NetworkResponse networkResponse = error.networkResponse;

                if (error instanceof ServerError && networkResponse != null) {
                    try {
                        String res = new String(networkResponse.data,
                                HttpHeaderParser.parseCharset(networkResponse.headers, "utf-8"));
                        JSONObject obj = new JSONObject(res);
                    } catch (UnsupportedEncodingException e1) {
                        e1.printStackTrace();
                    } catch (JSONException e2) {
                        e2.printStackTrace();
                    }
                }
            }
        }) {};

        queue.add(request);
    }

    /**
     * Reads the redemption on/off switch. This is the only place available is set, and it also
     * shows or hides the information icon and the limit text. A failed call changes nothing.
     */
    private void checkFunction() {

        mApiServices.getFuncOnOffListener(getDeviceId(getApplicationContext()), MMspot_Home.login_user.getAccesstoken(),
                Constants.ONOFFS_CANREDEEM01).enqueue(new retrofit2.Callback<OnOffList>() {
            @Override
            public void onResponse(Call<OnOffList> call, retrofit2.Response<OnOffList> response) {

                    if (response.isSuccessful()) {

                        int resultcode = response.body().getSuccess();
                        if (resultcode==1) {

                            List<OnOffObject> list = new ArrayList<>();
                            list = response.body().getList();
                            // Only the first entry of the returned list is used.
                            String permission=list.get(0).getPermission();

                            // Permission "1" means the limit applies and its views are shown. Any
                            // other value turns the limit off and hides them.
                            if(permission.equals("1")){

                                available=false;
                                imageView_information.setVisibility(View.VISIBLE);
                                tv_limit.setVisibility(View.VISIBLE);
                            }

                            else {

                                available=true;
                                imageView_information.setVisibility(View.GONE);
                                tv_limit.setVisibility(View.GONE);
                            }
                        }
                    }
            }

            @Override
            public void onFailure(Call<OnOffList> call, Throwable t) {

            }
        });

    }

    /**
     * Step five of the confirm chain, called by getMAMRS. It snapshots the form and opens the
     * summary dialog, whose listener checks either an OTP or a password before calling scan.
     */
    public void summary() {

        DateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.UK);
        DateFormat dateformat_summary = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.UK);

        // Built like checkBAPExceedLimit's reference but at a later moment, so the two usually
        // differ.
        final String requestRef = dateFormat.format(Calendar.getInstance().getTime())+ MMspot_Home.user.getMobileno();
        final String datetime = dateformat_summary.format(Calendar.getInstance().getTime());
        final String ref = editText_description.getText().toString().trim();
        final String getamount=editText_amount.getText().toString();
        final String BAPID = editText_bapID.getText().toString().trim();
        final double amount = Double.parseDouble(getamount);

        // Display form of the amount, for example 1234.5 becomes "1,234.50". It is passed to the
        // OTP request, the dialogs and scan.
        final String decimal_amount=String.format(Locale.US, "%,.2f", amount);

        // OTP_shortcode
        final String OTP_shortcode=Constants.OTP_REDEEMPTION+getRandomCode();

        dialogScanSummary = new Process_Scan_Redeem();
        // Every callback captures the final locals above, so editing the form while the dialog is
        // open does not change what scan submits.
        dialogScanSummary.setupListener(new Process_Scan_Redeem.DialogListener() {
            @Override
            public void getOTP() {

                // The reply is ignored either way, and the dialog is expected to handle what the
                // user sees.
                mApiServices.requestShortCodeOTP(getDeviceId(getApplicationContext()), MMspot_Home.login_user.getAccesstoken(),
                        "redeem",OTP_shortcode,MERCHANT_NAME,decimal_amount).enqueue(new retrofit2.Callback<Request_OTP>() {
                    @Override
                    public void onResponse(Call<Request_OTP> call, retrofit2.Response<Request_OTP> response) {

                    }
                    @Override
                    public void onFailure(Call<Request_OTP> call, Throwable t) {

                    }
                });
            }

            @Override
            public void checkOTPClick(String otp) {

                // Reassigns the shared dialog field, which the replies below then dismiss.
                dialog = Utils.showImageDialog(Activity_Scan.this);

                mApiServices.checkOTP(getDeviceId(getApplicationContext()), MMspot_Home.login_user.getAccesstoken(),
                        "redeem",otp).enqueue(new retrofit2.Callback<checkOTP>() {
                    @Override
                    public void onResponse(Call<checkOTP> call, retrofit2.Response<checkOTP> response) {

                        if(response.isSuccessful()){

                            // Dismissed before scan because scan stores a new loading dialog in
                            // the same field. Dismissing afterwards would close scan's dialog
                            // instead.
                            dialog.dismiss();

                            int resultCode = response.body().getSuccess();
                            String message = response.body().getMessage();

                            if(resultCode==1) {

                                // STATUS_ONE tells scan that an OTP was verified, while
                                // checkPassword below sends STATUS_ZERO. The value goes out as
                                // otpstatus.
                                scan(requestRef,datetime,ref,BAPID,decimal_amount,amount,Constants.STATUS_ONE);
                                dialogScanSummary.dismissDialog();

                            }
                            else {

                                Utils.custom_Warning_dialog(Activity_Scan.this,message);
                            }
                        }
                        else {
                            dialog.dismiss();
                            Utils.custom_Warning_dialog(Activity_Scan.this,response.message());
                        }
                    }

                    @Override
                    public void onFailure(Call<checkOTP> call, Throwable t) {

                        dialog.dismiss();
                    }
                });
            }

            @Override
            public void checkPassword(String password) {

                // Same flow as checkOTPClick but validates the account password. Which path the
                // dialog offers depends on passwordOnly from checkCountry.
                dialog = Utils.showImageDialog(Activity_Scan.this);

                mApiServices.checkpassword(getDeviceId(getApplicationContext()), MMspot_Home.login_user.getAccesstoken(),
                         password).enqueue(new retrofit2.Callback<Password_Validate>() {
                    @Override
                    public void onResponse(Call<Password_Validate> call, retrofit2.Response<Password_Validate> response) {

                        if(response.isSuccessful()){

                            dialog.dismiss();

                            int resultCode = response.body().getSuccess();
                            String message = response.body().getMessage();

                            if(resultCode==1) {

                                scan(requestRef,datetime,ref,BAPID,decimal_amount,amount,Constants.STATUS_ZERO);
                                dialogScanSummary.dismissDialog();

                            }
                            else {

                                Utils.custom_Warning_dialog(Activity_Scan.this,message);
                            }
                        }
                        else {
                            dialog.dismiss();
                            Utils.custom_Warning_dialog(Activity_Scan.this,response.message());
                        }
                    }

                    @Override
                    public void onFailure(Call<Password_Validate> call, Throwable t) {

                        dialog.dismiss();
                    }
                });



            }
        });
        // ma and mrs come from getMAMRS, and MERCHANT_NAME and passwordOnly come from
        // checkCountry, so summary must run only after both have replied.
        dialogScanSummary.showScanRedeemSummary(this,requestRef,datetime,ref,BAPID,decimal_amount,MERCHANT_NAME,ma,mrs,OTP_MESSAGE,OTP_shortcode,passwordOnly);
    }

    /**
     * Final step of the chain, submitting the redemption with transType "0", the otpstatus value
     * and a newly generated refno. resultCode "0" shows success, refreshes the balances and clears
     * the form. Every other code shows the failure dialog with the server's description.
     */
    public void scan(final String requestRef,final String datetime,final String ref,final String BAPID,final String decimal_amount,final Double amount,String status) {

        dialog = Utils.showImageDialog(Activity_Scan.this);
        Map<String, String> params = new HashMap<String, String>();       //Creating an object for our server request
        params.put(TAG_TOKEN, "YOUR_API_TOKEN");
        params.put(TAG_REQUESTREF, requestRef);
        params.put(TAG_DATETIME, datetime);
        params.put(TAG_FROMDEALERCODE, MMspot_Home.user.getMobileno());
        params.put(TAG_TOMERCHANTID, BAPID);
        params.put(TAG_PAYMENTAMOUNT, String.valueOf(amount));
        params.put(TAG_REF, ref);
        params.put(TAG_AUTHCODE, "1001");
        params.put(TAG_LANGUAGE, getLanguage(MMspot_Home.user.getLanguage()));
        params.put("desc1", ref);
        params.put("desc2", ref);
        // "token" is the same key as TAG_TOKEN, so this put replaces the value set above with the
        // same text.
        params.put("token", "YOUR_API_TOKEN");
        params.put("transType", "0");
        params.put("otpstatus", status);
        params.put(Constants.API_REFNO,Constants.REGNO_REDEEMPTION+ RandomRegno());

        RequestQueue requestQueue = getRequestQueue();    //Creating a Request Queue

        VolleyCustomRequest jsonRequest = new VolleyCustomRequest(Request.Method.POST, "https://api.example/api/API/app_api_v2/ver28/request.php", params, new Response.Listener<JSONObject>() { //Creating a json request
            @Override
            public void onResponse(JSONObject response) {    //this method will be called when request is successful

                dialog.dismiss();

                try  {

                    final String status=response.getString(TAG_RESULTCODE);
                    String description=response.optString(TAG_DESCIPTION);

                    // On success the balances are reloaded and the inputs are cleared even while
                    // the success dialog is still showing.
                    if(status.equals("0")){

                        // Despite its name, this holds the transaction ID of the successful
                        // redemption shown in the success dialog.
                        String Fail_transactionID=response.optString("transactionID");
                        String totalMRS=response.optString("totalMRS");
                        String totalMA=response.optString("totalMA");

                        dialogScanSuccess=new Success_Scan();
                        dialogScanSuccess.setupListener(new Success_Scan.DialogListener() {
                            @Override
                            public void backToDash() {

                                // Leaving from the success dialog closes this whole screen.
                                finish();
                            }
                        });
                        dialogScanSuccess.showSuccessScan(Activity_Scan.this,datetime,BAPID,decimal_amount,ref,
                                Fail_transactionID,totalMRS,totalMA,MERCHANT_NAME);
                        runhttp();
                        getMRS();
                        clear();
                        push_notification("scan","",Activity_Scan.this,MMspot_Home.login_user.getAccesstoken());

                    }
                    else if(status.equals("2") || status.equals("3") || status.equals("4")){

                        dialogScanFailed=new Failed_Scan();
                        dialogScanFailed.showScanFailed(Activity_Scan.this,description,BAPID,decimal_amount,ref,MERCHANT_NAME);
                    }
                    else{

                        dialogScanFailed=new Failed_Scan();
                        dialogScanFailed.showScanFailed(Activity_Scan.this,description,BAPID,decimal_amount,ref,MERCHANT_NAME);
                    }

                }
                catch (Exception e) {

                    // Reached when resultCode is missing. The balances are reloaded because the
                    // redemption may or may not have gone through, and the warning falls back to
                    // UNKNOWN_PROBLEM when there is no description.
                    dialog.dismiss();
                    runhttp();
                    getMRS();
                    Utils.custom_Warning_dialog(Activity_Scan.this, response.optString(TAG_DESCIPTION, TextInfo.UNKNOWN_PROBLEM));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dialog.dismiss();

            }
        }) {};
        jsonRequest.setRetryPolicy(new DefaultRetryPolicy(
                0,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonRequest);

    }

    /**
     * Loads this month's redeemed total into getUserMonthlyRedeem for the information dialog,
     * using its own local loading dialog.
     */
    private void checkTotalRedemption() {

        final Dialog dialog = Utils.showImageDialog(Activity_Scan.this);

        Map<String, String> params = new HashMap<String, String>();       //Creating an object for our server request
        params.put(Constants.API_MSISDN, MMspot_Home.user.getMobileno());

        RequestQueue requestQueue = getRequestQueue();    //Creating a Request Queue

        VolleyCustomRequest jsonRequest = new VolleyCustomRequest(Request.Method.POST, "https://api.example/api/API/app_api_v2/ver28/thisMonthRedeem.php", params, new Response.Listener<JSONObject>() {
            //Creating a json request
            @Override
            public void onResponse(JSONObject response) {    //this method will be called when request is successful


                dialog.dismiss();

                try {
                    String response_totalRedemptionAmt = response.getString("totalAmount");
                    String value_totalRedemptionAmt = response_totalRedemptionAmt.toString();

                    // org.json's getString turns a JSON null into the text "null", which is why it
                    // is compared as a string and mapped to "0.00".
                    if (!(value_totalRedemptionAmt.equals("null"))) {

                        NumberFormat nfNumber = NumberFormat.getInstance(Locale.US);
                        Number number=nfNumber.parse(value_totalRedemptionAmt);

                        NumberFormat nf = NumberFormat.getInstance();
                        nf.setMinimumFractionDigits(2);
                        nf.setMaximumFractionDigits(2);

                        // Stored through double concatenation, so "1,250.5" becomes "1250.5"
                        // without fixed decimals.
                        Double getMonthlyRedeemAmount = number.doubleValue();
                        getUserMonthlyRedeem = getMonthlyRedeemAmount + "";

                    } else {
                        getUserMonthlyRedeem = "0.00";
                    }

                } catch (Exception e) {
                    dialog.dismiss();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dialog.dismiss();
            }
        }) {};

        jsonRequest.setRetryPolicy(new DefaultRetryPolicy(
                5000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        requestQueue.add(jsonRequest);
    }

    /**
     * Loads the ma balance into textView_mairtime and the monthly limit into tv_limit. getMRS
     * calls the same endpoint separately for mrs.
     */
    public void runhttp() {

        final Dialog dialog = Utils.showImageDialog(Activity_Scan.this);

        Map<String, String> params = new HashMap<String, String>();
        params.put(Constants.API_MSISDN, MMspot_Home.user.getMobileno());

        RequestQueue requestQueue = getRequestQueue();    //Creating a Request Queue

        VolleyCustomRequest jsonRequest = new VolleyCustomRequest(Request.Method.POST, "https://api.example/api/API/app_api_v2/ver28/getBalance.php", params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {    //this method will be called when request is successful

                dialog.dismiss();

                try {

                    // Both values are parsed with US rules, so grouping commas are accepted.
                    // "1,234.5" becomes 1234.5 and is shown as "1,234.50".
                    String response_ma = response.getString(Constants.API_MA);
                    String response_mlimit = response.getString(Constants.API_MLIMIT);

                    NumberFormat nfNumber = NumberFormat.getInstance(Locale.US);
                    Number number=nfNumber.parse(response_ma);
                    Number number1=nfNumber.parse(response_mlimit);

                    Double maAmount = number.doubleValue();

                    NumberFormat nf = NumberFormat.getInstance();
                    nf.setMinimumFractionDigits(2);
                    nf.setMaximumFractionDigits(2);

                    textView_mairtime.setText(String.format(Locale.US, "%,.2f", maAmount));

                    limit=String.valueOf(number1.doubleValue());
                    // The limit text is built from a server language key with the limit inserted,
                    // for example "1500.0".
                    getLanguageApi(tv_limit, Constants.API_LANGUAGE_MONTHLY_LIMIT,limit);

                } catch (Exception e) {

                    dialog.dismiss();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dialog.dismiss();
            }
        }) {};

        jsonRequest.setRetryPolicy(new DefaultRetryPolicy(
                5000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        requestQueue.add(jsonRequest);
    }

    /**
     * Second call to the balance endpoint, reading only mrs. It shows no loading dialog and
     * ignores every failure, so textView_MRS keeps its previous text.
     */
    public void getMRS() {


        Map<String, String> params = new HashMap<String, String>();
        params.put(Constants.API_MSISDN, MMspot_Home.user.getMobileno());

        RequestQueue requestQueue = getRequestQueue();    //Creating a Request Queue

        VolleyCustomRequest jsonRequest = new VolleyCustomRequest(Request.Method.POST, "https://api.example/api/API/app_api_v2/ver28/getBalance.php", params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {    //this method will be called when request is successful


                try {

                    String response_mrs=response.getString(Constants.API_MRS);

                    Double mrs = NumberFormat.getInstance(Locale.US).parse(response_mrs).doubleValue();


                    NumberFormat nf = NumberFormat.getInstance();
                    nf.setMinimumFractionDigits(2);
                    nf.setMaximumFractionDigits(2);

                    textView_MRS.setText(String.format(Locale.US, "%,.2f", mrs));

                } catch (Exception e) {

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {};

        jsonRequest.setRetryPolicy(new DefaultRetryPolicy(
                5000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        requestQueue.add(jsonRequest);

    }

    /**
     * Step four of the confirm chain, fetching the ma/mrs split for the amount with transType "8".
     * It relies on the shared dialog field still holding checkCountry's loading dialog and closes
     * it on every outcome.
     */
    public void getMAMRS(final String paymentAmount) {

        Map<String, String> params = new HashMap<String, String>();
        params.put(TAG_TOKEN, "YOUR_API_TOKEN");
        params.put("paymentAmount", paymentAmount);
        params.put(TAG_FROMMSISDN, MMspot_Home.user.getMobileno());
        params.put(TAG_AUTHCODE, "1001");
        params.put(TAG_LANGUAGE, getLanguage(MMspot_Home.user.getLanguage()));
        params.put("transType", "8");

        RequestQueue requestQueue = getRequestQueue();    //Creating a Request Queue

        VolleyCustomRequest jsonRequest = new VolleyCustomRequest(Request.Method.POST, "https://api.example/api/API/app_api_v2/ver28/request.php", params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {    //this method will be called when request is successful


                try {

                    String status=response.getString(TAG_RESULTCODE);

                    // On success ma and mrs are stored before summary runs, because summary passes
                    // them straight to the dialog.
                    if(status.equals(Constants.STATUS_ZERO)){

                        ma=response.getString("ma");
                        mrs=response.getString("mrs");
                        summary();
                        dialog.dismiss();

                    }

                    else
                    {
                        // A non-zero resultCode ends the chain with the server's description.
                        String description;
                        description = response.getString("description");
                        Utils.custom_Warning_dialog(Activity_Scan.this, description);
                        dialog.dismiss();

                    }
                }
                catch (Exception e) {
                    dialog.dismiss();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dialog.dismiss();
            }
        }) {};

        jsonRequest.setRetryPolicy(new DefaultRetryPolicy(
                0,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        requestQueue.add(jsonRequest);

    }



    /**
     * Returns the single lazily created queue. After onDestroy clears it, a later call builds a
     * new one.
     */
    private RequestQueue getRequestQueue() {
        if (volleyRequestQueue == null) {
            volleyRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return volleyRequestQueue;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the queue drops pending requests, so their listeners do not touch views after
        // the activity is gone.
        if (volleyRequestQueue != null) {
            volleyRequestQueue.stop();
            volleyRequestQueue = null;
        }
    }

    /**
     * Called from the clear button and after a successful scan.
     */
    public void clear(){

        editText_bapID.setText("");
        editText_description.setText("");
        editText_amount.setText("");
    }

    /**
     * Request code for the camera permission prompt. mClss remembers which activity to open once
     * the permission is granted.
     */
    private static final int ZBAR_CAMERA_PERMISSION = 1;
    private Class<?> mClss;

    /**
     * Opens the scanner with request code 30 when the camera permission is already held. Otherwise
     * it asks for the permission, and onRequestPermissionsResult starts the scanner with the same
     * extra and code.
     */
    public void launchActivity(Class<?> clss) {
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            mClss = clss;
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA},
                    ZBAR_CAMERA_PERMISSION);
        } else {
            Intent i = new Intent(this, clss);
            i.putExtra("scan", "scan");
            startActivityForResult(i, 30);
        }
    }

    /**
     * Code 30 is handled here whatever resultCode is, as long as an intent comes back. All other
     * codes go to the superclass.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {

        switch (requestCode) {

            case 30:
                if (intent != null) {

                    String scanData = intent.getStringExtra(Constants.INTENT_ID);

                    // The pipe is escaped because split takes a regex. "B123|10.50|Order 7" fills
                    // BAP ID "B123", amount "10.50" and reference "Order 7". Trailing empty fields
                    // are dropped, so "B123||" yields one part and clears the other two inputs.
                    String[] parts = scanData.split("\\|");

                    try {

                        // A first field of "M" or "P" is ignored, leaving the fields as they were,
                        // with the BAP ID already emptied by IntentQR.
                        if (parts[0].trim().equals("M") || parts[0].trim().equals("P")) {

                        } else {

                            editText_bapID.setText(parts[0].trim());

                            if (parts.length > 1) {
                                editText_amount.setText(parts[1].trim());
                            } else {

                                editText_amount.setText("");
                            }

                            if (parts.length > 2) {
                                editText_description.setText(parts[2].trim());
                            } else {
                                editText_description.setText("");
                            }
                        }

                    } catch (Exception e) {

                    }
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, intent);
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        switch (requestCode) {

            case ZBAR_CAMERA_PERMISSION:
                // An empty grantResults array counts as denied and shows the toast.
                if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    if (mClss != null) {

                        Intent i = new Intent(this, mClss);
                        i.putExtra("scan", "scan");
                        startActivityForResult(i, 30);
                    }
                } else {

                    Toast.makeText(this, "Please grant camera permission to use the QR Scanner", Toast.LENGTH_SHORT).show();
                }
                break;

        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the Up/Home item is acted on, but true is returned for every item, so none reach
        // the superclass.
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                onBackPressed();
        }
        return true;
    }

    /**
     * Fills the labels from TextInfo. The balance and limit values are filled separately by
     * runhttp and getMRS.
     */
    public void setlanguage() {

        toolbar_title.setText(TextInfo.ACTIVITY_SCAN);
        textView33.setText(TextInfo.BAP_ID);
        button_scan.setText(TextInfo.SCAN_CODE);
        textView_airtimetitle.setText(TextInfo.M_AIRTIME);
        textView21.setText(TextInfo.MRS);
        textView36.setText(TextInfo.M_AIRTIME_AMOUNT);
        textView_description_title.setText(TextInfo.REFERENCE_ORDER_NUMBER);
        button_confirm.setText(TextInfo.CONFIRM_BUTTON);
        button_clear.setText(TextInfo.CLEAR_BUTTON);

    }

    @Override
    protected void onStart() {
        super.onStart();
        // A new receiver is registered on every start so connectivity changes reach
        // networkAvailable and networkUnavailable while visible.
        networkStateReceiver = new NetworkStateReceiver();
        networkStateReceiver.addListener(this);
        this.registerReceiver(networkStateReceiver, new IntentFilter(android.net.ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    protected void onStop() {
        super.onStop();
        if(networkStateReceiver!=null) {
            // Unregistering a receiver that is not registered throws, which is swallowed here.
            try  {
                // throws IllegalArgumentException
                unregisterReceiver(networkStateReceiver);
            }
            catch(Exception e) {
                // ignore
            }
        }

    }

    /**
     * Runs on every return to the screen. OTP_MESSAGE, the monthly total and the available flag
     * can each change between confirms.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getOTPmessage();

        extend(Activity_Scan.this,getDeviceId(getApplicationContext()),MMspot_Home.login_user.getAccesstoken());

        checkTotalRedemption();
        checkFunction();

    }

    @Override
    public void networkAvailable() {
        network = 1;
    }

    @Override
    public void networkUnavailable() {
        network = 0;

        if(network==0) {
            // The broadcast alone does not trigger the no-network screen. isOnline is checked
            // first, and the screen appears only if that also fails.
            if(!isOnline())
            {
                nonetwork(Activity_Scan.this);
            }
            else
            {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                    }
                }, 2000);
            }
        }
    }

    /**
     * Binds every view used by this class and installs the toolbar as the action bar.
     */
    @Override
    public void setupLayout() {

        // toolbar
        toolbar = (Toolbar)findViewById(R.id.toolbar);
        toolbar_title=(TextView) findViewById(R.id.toolbar_title);
        textView33=(TextView) findViewById(R.id.textView33);
        tv_limit=(TextView) findViewById(R.id.tv_limit);
        textView47=(TextView) findViewById(R.id.textView47);
        textView_airtimetitle=(TextView) findViewById(R.id.textView_airtimetitle);
        textView21=(TextView) findViewById(R.id.textView21);
        textView36=(TextView) findViewById(R.id.textView36);
        textView_description_title=(TextView) findViewById(R.id.textView_description_title);
        imageView_back=(ImageView) findViewById(R.id.imageView_back);
        imageView_information=(ImageView) findViewById(R.id.imageView_information);
        button_clear=(Button) findViewById(R.id.button_clear);
        button_scan=(Button) findViewById(R.id.button_scan);
        button_mylist=(Button) findViewById(R.id.button_mylist);
        button_confirm=(Button) findViewById(R.id.button_confirm);
        textView_mairtime=(TextView) findViewById(R.id.textView_mairtime);
        editText_bapID=(EditText) findViewById(R.id.editText_bapID);
        editText_description=(EditText) findViewById(R.id.editText_description);
        textView_MRS=(TextView) findViewById(R.id.textView_MRS);
        editText_amount=(EditText) findViewById(R.id.editText_amount);

        layout_main=(RelativeLayout)findViewById(R.id.layout_main);

        setSupportActionBar(toolbar);
        // The default title is turned off because toolbar_title shows the screen name set in
        // setlanguage.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

    }

    @Override
    public void setupListener() {
        imageView_back.setOnClickListener(this);
        button_clear.setOnClickListener(this);
        button_scan.setOnClickListener(this);
        button_confirm.setOnClickListener(this);
        imageView_information.setOnClickListener(this);
    }

    /**
     * Confirm starts the whole redemption chain through promptCheckingMessage.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageView_back:
                finish();
                break;
            case R.id.button_confirm:
                promptCheckingMessage();
                break;
            case R.id.button_clear:
                clear();
                break;
            case R.id.button_scan:
                IntentQR();
                break;
            case R.id.imageView_information:
                // Combines the monthly redeemed total from checkTotalRedemption with the limit
                // text currently shown in tv_limit.
                new InformationDialog().showInfo(Activity_Scan.this,TextInfo.TOTAL_CURRENT_MONTH_REDEEMED+getUserMonthlyRedeem,tv_limit.getText().toString());
                break;
            default:
                break;
        }
    }

    /**
     * Loads the "Scan" SMS text in the user's language into OTP_MESSAGE. Errors and missing keys
     * are ignored, so the previous value is kept.
     */
    public void getOTPmessage(){

        Map<String, String> params = new HashMap<String, String>();       //Creating an object for our server request
        params.put("token", "YOUR_API_TOKEN");
        params.put("stype", "Scan");
        params.put("language", getLanguage(MMspot_Home.user.getLanguage()));

        RequestQueue requestQueue = getRequestQueue();    //Creating a Request Queue

        VolleyCustomRequest jsonRequest = new VolleyCustomRequest(Request.Method.POST, "https://api.example/api/API/app_api_v2/ver28/getSMS.php", params, new Response.Listener<JSONObject>() { //Creating a json request
            @Override
            public void onResponse(JSONObject response) {    //this method will be called when request is successful
                try {
                    OTP_MESSAGE=response.getString("message");
                }

                catch (Exception e) {
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }) {};
        requestQueue.add(jsonRequest);

    }


}
