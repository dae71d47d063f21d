/*
 * Runs the confirmation step of a scan-to-redeem payment for the merchant, amount and reference
 * passed in by intent. Opening the screen starts a chain of callbacks: getUserNationality, then
 * checkCountry, then checkBAPExceedLimit, then getMAMRS. Each step starts the next only when its
 * answer allows. The progress dialog stays up across the chain, and whichever branch ends it
 * dismisses it. Values gathered along the way (merchant name, passwordOnly, ma, mrs, OTP text) sit
 * in fields that summary reads when Confirm is pressed. Confirm does nothing until getMAMRS has
 * stored ma.
 */
package com.example.itp.mmspot.Activity.Main_Activity.ScanRedeemV2;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.Volley;
import com.example.itp.mmspot.API.retrofit.ApiInterface;
import com.example.itp.mmspot.API.retrofit.ApiUtils;
import com.example.itp.mmspot.API.volley.VolleyCustomRequest;
import com.example.itp.mmspot.Activity.Main_Activity.MMspot_Home;
import com.example.itp.mmspot.Base.BaseActivity;
import com.example.itp.mmspot.Dialog.info.InformationFragmentDialog;
import com.example.itp.mmspot.Dialog.transaction.Process_Scan_Redeem;
import com.example.itp.mmspot.Model.Password_Validate;
import com.example.itp.mmspot.Model.Request_OTP;
import com.example.itp.mmspot.Model.bap.BAPList;
import com.example.itp.mmspot.Model.bap.BAP_DataController;
import com.example.itp.mmspot.Model.checkOTP;
import com.example.itp.mmspot.Util.Constants;
import com.example.itp.mmspot.Util.Utils;
import com.example.itp.mmspot.Util.text.TextInfo;

import java.io.UnsupportedEncodingException;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Activity_ScanSummaryV2 extends BaseActivity implements View.OnClickListener {

    //Component
    private TextView tv_bapname_title;
    private TextView tv_bapname;
    private TextView tv_invoice_title;
    private TextView tv_invoice;
    private TextView tv_ref_title;
    private TextView tv_amount_title;
    private TextView tv_amount;
    private Button button_confirm;
    private Button button_clear;
    private ImageView imageView_back;
    private EditText et_ref;
    private TextView toolbar_title;

    //List
    private String[] result;

    //Data
    private Boolean available = false;
    private ApiInterface mApiServices;
    /**
     * Created lazily by getRequestQueue and stopped in onDestroy; every Volley call on this screen
     * goes through it.
     */
    private RequestQueue requestQueue;
    /**
     * Copied from the first merchant record in checkCountry and passed unchanged to the summary
     * dialog.
     */
    private String passwordOnly;

    //OTP
    private String OTP_MESSAGE;

    //RM
    private String ma;
    /**
     * Set together with ma only when getMAMRS gets a zero result code; both are handed to the
     * summary dialog.
     */
    private String mrs;

    //Monthly redemption limit
    private String limit;
    /**
     * Current monthly usage from the limit check, reparsed as a double (e.g. "950" becomes
     * "950.0"); with limit it fills the exceeded-limit warning.
     */
    private String currentlimit;

    //Nationality
    private String userNationality;

    //BAP
    private String MERCHANT_NAME;

    //Dialog
    Process_Scan_Redeem dialogScanSummary;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scanv2_summary);
        mApiServices = ApiUtils.getAPIService();
        // Reads the scanned array and, if present, starts the nationality lookup that begins the
        // check chain.
        getData();
        setStatusBarTransparent(true);
        setPaddingTopBelowStatusBar(findViewById(R.id.toolbar));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetched on every resume so OTP_MESSAGE holds the latest text before Confirm builds the
        // dialog.
        getOTPmessage();
    }

    @Override
    protected void onDestroy() {
        if(requestQueue != null){
            // Stopping the shared queue keeps pending callbacks from touching this activity's
            // views after it is gone.
            requestQueue.stop();
        }
        super.onDestroy();
    }

    private RequestQueue getRequestQueue(){
        if(requestQueue == null){
            // Built on the application context rather than the activity, and only once, so all
            // requests share one queue.
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return requestQueue;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.button_confirm :
                // ma is only set after getMAMRS succeeds, so a tap before the whole check chain
                // finishes, or after any step failed, is ignored.
                if(ma != null){
                    summary(result);
                }
                break;
            case R.id.button_clear :
                break;
            case R.id.imageView_back :
                finish();
                break;
        }
    }

    @Override
    public void setupLayout() {
        tv_bapname_title = (TextView)findViewById(R.id.tv_bapname_title);
        tv_bapname = (TextView)findViewById(R.id.tv_bapname);
        tv_amount_title = (TextView) findViewById(R.id.tv_amount_title);
        tv_amount = (TextView) findViewById(R.id.tv_amount);
        tv_invoice_title = (TextView)findViewById(R.id.tv_invoice_title);
        tv_invoice = (TextView)findViewById(R.id.tv_invoice);
        tv_ref_title = (TextView)findViewById(R.id.tv_ref_title);
        toolbar_title = (TextView)findViewById(R.id.toolbar_title);

        et_ref = (EditText)findViewById(R.id.et_ref);
        button_confirm = (Button)findViewById(R.id.button_confirm);
        button_clear= (Button) findViewById(R.id.button_clear);
        imageView_back = (ImageView)findViewById(R.id.imageView_back);

    }

    @Override
    public void setupListener() {
        button_clear.setOnClickListener(this);
        button_confirm.setOnClickListener(this);
        imageView_back.setOnClickListener(this);
    }



    /*
    Callback checking country
     */
    private void checkCountry(final String merchantId, final String[] splitResult){
        showProgressDialog(Activity_ScanSummaryV2.this);
        // The progress dialog shown here stays up through checkBAPExceedLimit and is dismissed by
        // getMAMRS or by whichever branch stops the chain.
        this.mApiServices.checkBapcountry(getDeviceId(this.getApplicationContext()),MMspot_Home.login_user.getAccesstoken(),merchantId)
                .enqueue(new Callback<BAPList>() {
                    @Override
                    public void onResponse(Call<BAPList> call, Response<BAPList> response) {
                        // An HTTP error or empty body ends the chain silently, leaving Confirm
                        // disabled because ma stays null.
                        if(!response.isSuccessful() || response.body() == null){
                            dismissProgressDialog();
                            return;
                        }
                        int success = response.body().getSuccess();
                        ArrayList<BAP_DataController> bapResult = response.body().getBap_result();
                        if(success == 1){
                            // Only the first merchant record is used; an empty list means the
                            // scanned merchant id is unknown.
                            if(bapResult.size() != 0){
                                //Password only value
                                passwordOnly = bapResult.get(0).getPasswordonly();

                                //Get accept country value
                                String result = bapResult.get(0).getAcceptcountry();

                                //Get merchant name
                                MERCHANT_NAME = bapResult.get(0).getName();
                                // With an empty name the name view is left blank. The
                                // accept-country check below still runs in this pass.
                                if(MERCHANT_NAME.equals(Constants.EMPTY)){
                                    tv_bapname.setText(Constants.EMPTY);
                                }else {
                                    tv_bapname.setText(MERCHANT_NAME);
                                }
                                // The accept-country code decides who may pay: "0" everyone, "1"
                                // only users whose nationality is exactly "Malaysia", "2" everyone
                                // else; any other code stops without a message.
                                if(result.equals("0")){//0 = all country
                                    checkBAPExceedLimit(splitResult);
                                }else if(result.equals("1")){//1 = Malaysian users only

                                    //Determine user nationality
                                    if(userNationality.equals("Malaysia")){
                                        checkBAPExceedLimit(splitResult);
                                    }else {
                                        dismissProgressDialog();
                                        getLanguageMessageApi(Activity_ScanSummaryV2.this,Constants.API_COUNTRY_CONTROL,"");
                                    }
                                }
                                else if(result.equals("2")){//2 = non-Malaysian users only
                                    //Determine user nationality
                                    if(!userNationality.equals("Malaysia")){
                                        checkBAPExceedLimit(splitResult);
                                    } else {
                                        dismissProgressDialog();
                                        getLanguageMessageApi(Activity_ScanSummaryV2.this,Constants.API_COUNTRY_CONTROL,"");
                                    }
                                }else {
                                    dismissProgressDialog();
                                }
                            }else {
                                dismissProgressDialog();
                                // Pressing OK on the invalid-merchant dialog closes the whole
                                // screen.
                                InformationFragmentDialog dialog = InformationFragmentDialog.newInstance(TextInfo.MESSAGE_INVALID_BAP);
                                dialog.setListener(new InformationFragmentDialog.OnListener() {
                                    @Override
                                    public void clickOK() {
                                        finish();
                                    }
                                });
                                showDialogFragment(getSupportFragmentManager(),dialog,"");
                            }
                        }else {
                            dismissProgressDialog();
                        }
                    }

                    @Override
                    public void onFailure(Call<BAPList> call, Throwable t) {
                        dismissProgressDialog();
                    }
                });
    }

    /*
    Callback checking BAP exceed limit
     */
    public void checkBAPExceedLimit(final String[] splitResult){
        DateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.UK);
        DateFormat dateFormat2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.UK);
        // Request reference is a 14-digit local timestamp followed by the user's mobile number, so
        // requests from one user differ by the second.
        String REQUEST_REF = dateFormat.format(Calendar.getInstance().getTime()) + MMspot_Home.user.getMobileno();
        String DATE_TIME = dateFormat2.format(Calendar.getInstance().getTime());

        // The scanned array is laid out as merchant id at index 0, amount at index 1 and reference
        // at index 2.
        String REF = splitResult[2].trim().toString();
        final String amount = splitResult[1].trim().toString();
        final String MERCHANT_ID = splitResult[0].trim().toString();

        // A non-numeric amount throws NumberFormatException here, before any request is sent.
        double amountDouble = Double.parseDouble(amount);
        String decimal_amount = String.format(Locale.US, "%,.2f", amountDouble);

        Map<String, String> params = new HashMap<>();
        params.put(Constants.API_TOKEN,"YOUR_API_TOKEN");
        params.put(Constants.API_REQUESTREF,REQUEST_REF);
        params.put(Constants.API_DATETIME,DATE_TIME);
        params.put(Constants.API_FROMDEALERCODE,MMspot_Home.user.getMobileno());
        params.put(Constants.API_TOMERCHANTID,MERCHANT_ID);
        // The amount is sent as a Java double string, e.g. "1500" becomes "1500.0", not the
        // comma-grouped display form.
        params.put(Constants.API_PAYMENTAMOUNT,String.valueOf(amountDouble));
        params.put(Constants.API_REF,REF);
        params.put(Constants.API_AUTHCODE,"YOUR_AUTH_CODE");
        params.put(Constants.API_LANGUAGE,getLanguage(MMspot_Home.user.getLanguage()));
        params.put("desc1",REF);
        params.put("desc2",REF);
        params.put("transType","10");

        RequestQueue queue = getRequestQueue();

        VolleyCustomRequest request = new VolleyCustomRequest(Request.Method.POST,"https://api.wallet.example/api/API/app_api_v2/ver28/request.php",
                params, new com.android.volley.Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("ScanSummary",response.toString());
                try{
                    // Status "Ok" means the payment fits the monthly limit; the chain continues to
                    // getMAMRS, which dismisses the progress dialog.
                    if(response.getString(Constants.API_STATUS).equalsIgnoreCase("Ok")){
                        getMAMRS(amount,splitResult);
                    }else {
                        dismissProgressDialog();
                        // While available is true a failed limit check still continues to
                        // getMAMRS; otherwise the user sees usage against the limit.
                        if(available){
                            getMAMRS(amount,splitResult);
                        }else {
                            String current = response.getString("current");
                            String limit2 = response.getString("mlimit");
                            NumberFormat numberFormat = NumberFormat.getInstance(Locale.US);
                            // US number format accepts grouped values such as "1,000" and gives
                            // 1000.0, so the warning reads e.g. "(950.0/1000.0)".
                            Number number1 = numberFormat.parse(limit2);
                            Number number2 = numberFormat.parse(current);
                            limit = String.valueOf(number1.doubleValue());
                            currentlimit = String.valueOf(number2.doubleValue());
                            Utils.custom_Warning_dialog(Activity_ScanSummaryV2.this,TextInfo.EXCEEDED_MONTHLY_REDEMPTION +"("+currentlimit + "/" +limit+")");
                        }
                    }
                }catch (Exception e){
                    // A missing "current" or "mlimit" key or an unparsable number ends here with
                    // only the progress dialog dismissed.
                    dismissProgressDialog();
                }
            }
        },new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissProgressDialog();
            }
        }){};
        // Zero initial timeout with Volley's default retry count and backoff multiplier; getMAMRS
        // uses the same policy.
        request.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(request);
    }

    /**
     * GET USER NATIONALITY*/
    public void getUserNationality(){
        showProgressDialog(this);
        Map<String, String> params = new HashMap<>();
        RequestQueue queue = getRequestQueue();
        // The mobile number goes in the query string; the params map stays empty for this GET.
        String url = "https://api.wallet.example/api/API/app_api_v2/ver28/getUserName.php?msisdn="+MMspot_Home.user.getMobileno();
        VolleyCustomRequest request = new VolleyCustomRequest(Request.Method.GET,url, params, new com.android.volley.Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                dismissProgressDialog();
                try{
                    // A response without "national" throws JSONException and is caught, so
                    // checkCountry is never reached and Confirm stays inactive.
                    userNationality = response.getString("national");

                    //Check
                    checkCountry(result[0].trim().toString(),result);
                }catch (Exception e){

                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissProgressDialog();
                NetworkResponse networkResponse = error.networkResponse;
                if (error instanceof ServerError && networkResponse != null) {
                    try {
                        // The error body is decoded with the charset from the response headers,
                        // falling back to UTF-8.
                        String res = new String(networkResponse.data, HttpHeaderParser.parseCharset(networkResponse.headers, "utf-8"));
                        JSONObject response = new JSONObject(res);
                    } catch (UnsupportedEncodingException e1) {
                        // Couldn't properly decode data to string
                        e1.printStackTrace();
                    } catch (JSONException e2) {
                        // returned data is not JSONObject?
                        e2.printStackTrace();
                    }
                }
            }
        }){};
        queue.add(request);
    }

    /*
    CheckMA&MRS
     */
    public void getMAMRS(final String amount, final String[] splitResult){
        Map<String, String> params = new HashMap<>();
        params.put(Constants.API_TOKEN,"YOUR_API_TOKEN");
        // The raw trimmed amount string from the scan is sent here, unlike the double string sent
        // by the limit check.
        params.put(Constants.API_PAYMENTAMOUNT,amount);
        params.put(Constants.API_FROMMSISDN,MMspot_Home.user.getMobileno());
        params.put(Constants.API_AUTHCODE,"YOUR_AUTH_CODE");
        params.put(Constants.API_LANGUAGE,getLanguage(MMspot_Home.user.getLanguage()));
        params.put("transType","8");

        RequestQueue queue = getRequestQueue();

        VolleyCustomRequest request = new VolleyCustomRequest(Request.Method.POST,"https://api.wallet.example/api/API/app_api_v2/ver28/request.php",
                params, new com.android.volley.Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try{
                    // Result code equal to Constants.STATUS_ZERO is success; only then are ma and
                    // mrs stored, which unlocks Confirm.
                    if(response.getString(Constants.API_RESULTCODE).equals(Constants.STATUS_ZERO)){
                        ma = response.getString("ma");
                        mrs = response.getString("mrs");
                        dismissProgressDialog();

                    }else {
                        // On any other code the server's own description is shown as the warning
                        // text.
                        String description = response.getString("description");
                        Utils.custom_Warning_dialog(Activity_ScanSummaryV2.this,description);
                        dismissProgressDialog();
                    }
                }catch (Exception e){
                    dismissProgressDialog();
                }
            }
        },new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissProgressDialog();
            }
        }){};
        request.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(request);
    }

    /*
    Summary
     */
    public void summary(final String[] splitResult){

        DateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.UK);
        DateFormat dateFormat2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.UK);
        // A new reference and timestamp are built on every Confirm tap, so each dialog shows its
        // own request reference.
        String REQUEST_REF = dateFormat.format(Calendar.getInstance().getTime()) + MMspot_Home.user.getMobileno();
        String DATE_TIME = dateFormat2.format(Calendar.getInstance().getTime());
        String REF = splitResult[2].trim().toString();
        final String amount = splitResult[1].trim().toString();
        final String MERCHANT_ID = splitResult[0].trim().toString();

        //Format
        double amountDouble = Double.parseDouble(amount);
        // Display amount with grouping and two decimals, e.g. "1500" gives "1,500.00"; the OTP
        // request also uses this form.
        final String decimal_amount = String.format(Locale.US, "%,.2f", amountDouble);

        // The same short code is passed to the OTP request and to the dialog, so the code shown
        // matches the one sent to the server.
        final String OTP_shortcode = Constants.OTP_REDEEMPTION + getRandomCode();

        //Dialog
        dialogScanSummary = new Process_Scan_Redeem();
        dialogScanSummary.setupListener(new Process_Scan_Redeem.DialogListener() {

            @Override
            public void getOTP() {
                // Sends the OTP request with merchant name and formatted amount; the response is
                // not read, so a failure gives the user no feedback.
                mApiServices.requestShortCodeOTP(getDeviceId(getApplicationContext()),MMspot_Home.login_user.getAccesstoken(),"redeem",OTP_shortcode,MERCHANT_NAME,decimal_amount)
                        .enqueue(new Callback<Request_OTP>() {
                            @Override
                            public void onResponse(Call<Request_OTP> call, Response<Request_OTP> response) {
                            }

                            @Override
                            public void onFailure(Call<Request_OTP> call, Throwable t) {

                            }
                        });
            }

            @Override
            public void checkOTPClick(String otp) {
                showProgressDialog(Activity_ScanSummaryV2.this);
                mApiServices.checkOTP(getDeviceId(getApplicationContext()),MMspot_Home.login_user.getAccesstoken(),"redeem",otp).enqueue(new Callback<checkOTP>() {
                    @Override
                    public void onResponse(Call<checkOTP> call, Response<checkOTP> response) {
                        if(response.isSuccessful()){
                            dismissProgressDialog();
                            // A successful HTTP response with a null body would throw here; the
                            // progress dialog is dismissed before that line.
                            int success = response.body().getSuccess();
                            String message = response.body().getMessage();
                            // success 1 closes the summary dialog; any other value leaves it open
                            // and shows the server message so the user can retry.
                            if(success == 1){
                                dialogScanSummary.dismissDialog();
                            }else {
                                Utils.custom_Warning_dialog(Activity_ScanSummaryV2.this,message);
                            }
                        }else {
                            dismissProgressDialog();
                        }
                    }

                    @Override
                    public void onFailure(Call<checkOTP> call, Throwable t) {
                            dismissProgressDialog();
                    }
                });
            }

            @Override
            public void checkPassword(String password) {
                showProgressDialog(Activity_ScanSummaryV2.this);
                mApiServices.checkpassword(getDeviceId(getApplicationContext()),MMspot_Home.login_user.getAccesstoken(),password)
                        .enqueue(new Callback<Password_Validate>() {
                            @Override
                            public void onResponse(Call<Password_Validate> call, Response<Password_Validate> response) {
                                if(response.isSuccessful()){
                                    dismissProgressDialog();
                                    int success = response.body().getSuccess();
                                    String message = response.body().getMessage();
                                    // Same rule as the OTP check: success 1 closes the dialog,
                                    // otherwise the server message is shown.
                                    if(success == 1){
                                        dialogScanSummary.dismissDialog();
                                    }else {
                                        Utils.custom_Warning_dialog(Activity_ScanSummaryV2.this,message);
                                    }
                                }else {
                                    dismissProgressDialog();
                                }
                            }

                            @Override
                            public void onFailure(Call<Password_Validate> call, Throwable t) {
                                        dismissProgressDialog();
                            }
                        });
            }
        });
        // Field values are read at this moment; an OTP message that has not arrived yet is passed
        // as null.
        dialogScanSummary.showScanRedeemSummary(this,REQUEST_REF,DATE_TIME,REF,MERCHANT_ID,decimal_amount,MERCHANT_NAME,ma,mrs,OTP_MESSAGE,OTP_shortcode,passwordOnly);

    }

    /*
    Get OTP message
     */
    public void getOTPmessage(){
        Map<String, String> params = new HashMap<>();
        params.put("token","YOUR_API_TOKEN");
        // "Scan" picks the SMS template for this flow; errors are ignored, so OTP_MESSAGE keeps
        // its previous value.
        params.put("stype","Scan");
        params.put("language",getLanguage(MMspot_Home.user.getLanguage()));
        RequestQueue queue = getRequestQueue();
        VolleyCustomRequest request = new VolleyCustomRequest(Request.Method.POST,"https://api.wallet.example/api/API/app_api_v2/ver28/getSMS.php",
                params, new com.android.volley.Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try{
                    OTP_MESSAGE = response.getString("message");
                }catch (Exception e){

                }
            }
        },new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }){};
        queue.add(request);
    }

    /*
    Get data
     */
    private void getData(){
        Bundle bundle = getIntent().getExtras();
        if(bundle != null){
            // Without extras result stays null, nothing is fetched and Confirm never becomes
            // active.
            result = bundle.getStringArray(Constants.INTENT_ID);
            setData();
        }
    }


    /*
     Set data
     */
    private void setData(){
        try{
            toolbar_title.setText(TextInfo.SCANREDEEM);
            // Shows index 1 as the amount and index 2 as the invoice; an array shorter than three
            // entries throws, is caught, and skips the nationality lookup.
            tv_amount.setText(result[1].trim().toString());
            tv_invoice.setText(result[2].trim().toString());
            getUserNationality();
        }catch (Exception e){

        }

    }
}
