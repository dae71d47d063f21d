/*
 * Runs the scan-and-redeem screen, where the user pays an amount from their balance to a BAP ID,
 * with the ID, amount and reference typed in or filled from a QR scan. onResume sends several
 * reads at once through one shared Volley queue, and their callbacks fill the balances, monthly
 * limit, redeemed total, nationality, SMS text and the redeem on/off flag. Confirm then runs a
 * strict chain: local field and balance checks, the merchant's country rule, the monthly limit
 * check, a balance quote, and finally a summary dialog whose OTP or password check posts the
 * redemption. Each step of the chain dismisses the shared dialog field when it stops, and later
 * steps read MERCHANT_NAME, passwordOnly, ma, mrs and OTP_MESSAGE as left by earlier ones.
 */
package com.example.itp.mmspot.Fragment.BottomFragment.ScanRedeem;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.android.volley.RetryPolicy;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.Volley;
import com.example.itp.mmspot.API.retrofit.ApiInterface;
import com.example.itp.mmspot.API.retrofit.ApiUtils;
import com.example.itp.mmspot.API.volley.VolleyCustomRequest;
import com.example.itp.mmspot.Activity.Main_Activity.MMspot_Home;
import com.example.itp.mmspot.Activity.Main_Activity.ScanRedeem.QrScanActivity;
import com.example.itp.mmspot.Base.BaseFragment;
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
import retrofit2.Callback;

/**
 * Acts as its own View.OnClickListener, so every registered view goes through the single switch in
 * onClick. The host sets listener to receive backdash after a successful redemption.
 */
public class FragmentScanRedeem extends BaseFragment implements View.OnClickListener {
    Button button_clear, button_scan, button_mylist, button_confirm;
    TextView textView_mairtime, textView_MRS, toolbar_title, textView33, textView_airtimetitle, textView21, textView36, textView_description_title,textView47,tv_limit;
    Toolbar toolbar;
    ImageView imageView_back, imageView_information;
    /**
     * Called only from the success dialog's back action, without a null check, so the host must
     * call setListener before any redemption can succeed.
     */
    public onClicklistener listener;
    /**
     * Loading dialog shared by the confirm chain. checkCountry, getmerchantname, scan and the OTP
     * and password checks each assign a new one here, and later callbacks dismiss whatever this
     * field holds at that moment.
     */
    Dialog dialog;
    Success_Scan dialogScanSuccess;
    Failed_Scan dialogScanFailed;
    Process_Scan_Redeem dialogScanSummary;
    List<Address> addresses;
    /**
     * getUserMonthlyRedeem holds this month's redeemed total from checkTotalRedemption, shown by
     * the information dialog; it stays "" until that call succeeds.
     */
    String country = "",getUserMonthlyRedeem = "";
    double lat = 0, lot = 0;
    EditText editText_bapID, editText_description, editText_amount;
    RelativeLayout layout_main;
    /**
     * ma and mrs come from the getMAMRS quote and feed the summary dialog. OTP_MESSAGE comes from
     * getOTPmessage, passwordOnly from checkCountry, and limit and currentlimit from runhttp or
     * from the limit check's reply.
     */
    String userNationality,mrs,ma,OTP_MESSAGE = "",state_name,state,passwordOnly,currentlimit,limit;
    Geocoder geocoder;
    /**
     * available is set by checkFunction: true when the redeem flag's permission is anything but
     * "1", and in that case checkBAPExceedLimit ignores an over-limit reply and carries on.
     */
    Boolean available = false,password_input = true;
    /**
     * Keys for the request.php form fields and replies. MERCHANT_NAME is the exception: a mutable
     * holder for the merchant name, set by checkCountry or getmerchantname and shown by summary
     * and the result dialogs.
     */
    String TAG_TOKEN = "token",
            TAG_REQUESTREF = "requestRef",
            TAG_DATETIME = "datetime",
            TAG_FROMDEALERCODE = "fromDealerCode",
            TAG_FROMMSISDN = "fromMSISDN",
            TAG_TOMERCHANTID = "toMerchantID",
            TAG_PAYMENTAMOUNT = "paymentAmount",
            TAG_REF = "ref",
            TAG_AUTHCODE = "authCode",
            TAG_LANGUAGE = "language",
            TAG_RESULTCODE = "resultCode",
            TAG_DESCIPTION = "description",
            MERCHANT_NAME = "",
            TAG_MERCHANTNAME = "name";

    /**
     * Request code for the camera permission prompt, matched again in onRequestPermissionsResult.
     */
    private static final int ZBAR_CAMERA_PERMISSION = 1;

    /**
     * Activity class waiting to be launched while the camera permission prompt is open, so it can
     * be started once permission is granted.
     */
    private Class<?> mClss;
    int OTP_TIMING = 60000;
    int PASSWORD_TIMING = 120000;
    /**
     * Assigned in onCreateView, so the Retrofit calls here depend on the view having been created.
     */
    private ApiInterface mApiServices;
    private NetworkStateReceiver networkStateReceiver;
    private int network = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without a parent, so no container layout params are applied to the root view.
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.activity_scan, null);
        setupLayout(view);
        setuptypeface();
        setStatusBarTransparent(true);
        mApiServices = ApiUtils.getAPIService();
        // Attaches DecimalDigitsInputFilter with argument 2 to the amount field, the value that
        // promptCheckingMessage later parses as a double.
        editText_amount.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(2)});
        // Sets pan mode on the host activity's window, not just this view, so the window shifts to
        // keep the focused field visible instead of resizing when the keyboard opens.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        return view;
    }


    @Override
    public void onClick(View view) {
        // Views without a case here, such as the back arrow, which is registered but hidden, do
        // nothing when clicked.
        switch (view.getId()) {
            case R.id.button_clear:
                clear();
                break;

            case R.id.button_scan:
                IntentQR();
                break;

            case R.id.button_confirm:
                promptCheckingMessage();
                break;
            case R.id.imageView_information:
                InformationDialog info = new InformationDialog();
                // Joins the label with the redeemed total loaded by checkTotalRedemption and
                // passes whatever text tv_limit shows at that moment, so both are "" or stale
                // until onResume's requests return.
                info.showInfo(getActivity(),TextInfo.TOTAL_CURRENT_MONTH_REDEEMED + getUserMonthlyRedeem,tv_limit.getText().toString());
                break;
        }

    }

    @Override
    public void setupLayout(ViewGroup view) {
        toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        toolbar_title = (TextView) view.findViewById(R.id.toolbar_title);
        textView33 = (TextView) view.findViewById(R.id.textView33);
        tv_limit = (TextView) view.findViewById(R.id.tv_limit);
        textView47 = (TextView) view.findViewById(R.id.textView47);

        textView_airtimetitle = (TextView) view.findViewById(R.id.textView_airtimetitle);

        textView21 = (TextView) view.findViewById(R.id.textView21);
        textView36 = (TextView) view.findViewById(R.id.textView36);
        textView_description_title = (TextView) view.findViewById(R.id.textView_description_title);
        imageView_back = (ImageView) view.findViewById(R.id.imageView_back);
        imageView_information = (ImageView) view.findViewById(R.id.imageView_information);
        button_clear = (Button) view.findViewById(R.id.button_clear);
        button_scan = (Button) view.findViewById(R.id.button_scan);
        button_mylist = (Button) view.findViewById(R.id.button_mylist);
        button_confirm = (Button) view.findViewById(R.id.button_confirm);
        textView_mairtime = (TextView) view.findViewById(R.id.textView_mairtime);
        editText_bapID = (EditText) view.findViewById(R.id.editText_bapID);
        editText_description = (EditText) view.findViewById(R.id.editText_description);
        textView_MRS = (TextView) view.findViewById(R.id.textView_MRS);
        editText_amount = (EditText) view.findViewById(R.id.editText_amount);
        layout_main = (RelativeLayout) view.findViewById(R.id.layout_main);

        // The back arrow stays registered as a click target but is never shown on this screen.
        imageView_back.setVisibility(View.GONE);

        setupListener();
    }

    @Override
    public void setupListener() {
        imageView_back.setOnClickListener(this);
        button_clear.setOnClickListener(this);
        button_scan.setOnClickListener(this);
        button_confirm.setOnClickListener(this);
        imageView_information.setOnClickListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Created lazily by scanQueue() and cleared in onDestroy; every network read and write in this
     * fragment goes through this one queue.
     */
    private RequestQueue scanQueue;

    /**
     * Builds the queue from the application context the first time it is needed, so it does not
     * hold the activity. After onDestroy nulls it, the next call builds a new one.
     */
    private RequestQueue scanQueue() {
        if (scanQueue == null) {
            scanQueue = Volley.newRequestQueue(getActivity().getApplicationContext());
        }
        return scanQueue;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stopping the queue halts its dispatchers, so requests still pending no longer get
        // processed.
        if (scanQueue != null) {
            scanQueue.stop();
            scanQueue = null;
        }
    }

    private void IntentQR() {
        // Clearing the ID first means a cancelled scan, which returns no data, leaves the field
        // blank rather than keeping the previous merchant.
        editText_bapID.setText("");
        launchActivity(QrScanActivity.class);
    }


    /**
     * Third step of the confirm chain, reached from checkCountry or getmerchantname while their
     * loading dialog is still open. A status of Ok goes on to getMAMRS. Any other status either
     * continues anyway when available is true, or dismisses the dialog and shows the
     * current-over-limit warning.
     */
    public void checkBAPExceedLimit(){
        SimpleDateFormat sdfDate1 = new SimpleDateFormat("yyyyMMddHHmmss");
        SimpleDateFormat sdfDate2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        // Reference is the 14-digit timestamp followed by the user's mobile number, so it differs
        // per user and per second.
        String requestRef = sdfDate1.format(Calendar.getInstance().getTime()) + MMspot_Home.user.getMobileno();
        String datetime = sdfDate2.format(Calendar.getInstance().getTime());
        final String ref = editText_description.getText().toString().trim();
        final String getamount = editText_amount.getText().toString();
        String bapId = editText_bapID.getText().toString().trim();
        double amount = Double.parseDouble(getamount);
        // Formats with US separators and two decimals: an entry of 1234.5 becomes "1,234.50",
        // which is the payment amount sent to the server.
        final String decimal_amount = String.format(Locale.US, "%,.2f", amount);

        String URL = "https://api.wallet-service.example/api/API/app_api_v2/ver28/request.php";

        Map<String, String> params = new HashMap<>();
        params.put(TAG_TOKEN, "YOUR_API_TOKEN");
        params.put(TAG_REQUESTREF, requestRef);
        params.put(TAG_DATETIME, datetime);
        params.put(TAG_FROMDEALERCODE, MMspot_Home.user.getMobileno());
        params.put(TAG_TOMERCHANTID, bapId);
        params.put(TAG_PAYMENTAMOUNT, decimal_amount);
        params.put(TAG_REF, ref);
        params.put(TAG_AUTHCODE, "1001");
        params.put(TAG_LANGUAGE, getLanguage(MMspot_Home.user.getLanguage()));
        params.put("desc1", ref);
        params.put("desc2", ref);
        // transType 10 is the variant whose reply this method reads as a limit check: status Ok,
        // or a current/mlimit pair.
        params.put("transType", "10");


        RequestQueue queue = scanQueue();

        VolleyCustomRequest request = new VolleyCustomRequest(Request.Method.POST, URL, params,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject ServerResponse) {
                        try {
                            // Leaves the loading dialog open on success, because getMAMRS
                            // dismisses it after its own reply.
                            if(ServerResponse.getString(Constants.API_STATUS).equalsIgnoreCase("Ok")) {
                                getMAMRS(getamount);

                            }else{
                                // The dialog is dismissed before the available check, so when
                                // available is true getMAMRS runs with the dialog already closed.
                                dialog.dismiss();
                                if(available){
                                    getMAMRS(getamount);
                                }else{
                                    String current = ServerResponse.getString("current");
                                    String mlimit = ServerResponse.getString("mlimit");

                                    NumberFormat f = NumberFormat.getInstance(Locale.US);
                                    // Parses with US grouping so commas are accepted: a reply of
                                    // current "250" and mlimit "1,000" gives currentlimit "250.0"
                                    // and limit "1000.0", shown as (250.0/1000.0).
                                    Number l = f.parse(mlimit);
                                    Number c = f.parse(current);

                                    limit = String.valueOf(l.doubleValue());
                                    currentlimit = String.valueOf(c.doubleValue());
                                    Utils.custom_Warning_dialog(getActivity(), TextInfo.EXCEEDED_MONTHLY_REDEMPTION + "(" + currentlimit + "/" + limit + ")");

                                }
                            }
                        } catch (Exception err) {
                            // A missing status, current or mlimit key, or an unparsable number,
                            // lands here and only closes the loading dialog, with no message
                            // shown.
                            dialog.dismiss();

                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

                dialog.dismiss();
            }
        }) {

        };

        // Built with an initial timeout of 0 ms, one retry and a backoff multiplier of 1, the same
        // as the other request.php calls here, unlike the 5000 ms policy the balance reads use.
        request.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1f));
        queue.add(request);

    }
    /**
     * Handles Confirm. It checks, in order, that the BAP ID, amount and reference are filled, then
     * that the shown balances cover the amount, and only then starts checkCountry. Each failing
     * check shows its own warning and stops the chain.
     */
    private void promptCheckingMessage() {
        // Keeps Confirm disabled from the first tick until onFinish, about two seconds, whatever
        // the outcome of the checks, to damp double taps.
        new CountDownTimer(2000, 1000) {

            public void onTick(long millisUntilFinished) {
                button_confirm.setEnabled(false);
            }

            public void onFinish() {
                button_confirm.setEnabled(true);
            }

        }.start();

        SimpleDateFormat sdfDate1 = new SimpleDateFormat("yyyyMMddHHmmss");
        SimpleDateFormat sdfDate2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        String requestRef = sdfDate1.format(Calendar.getInstance().getTime());
        String datetime = sdfDate2.format(Calendar.getInstance().getTime());
        String ref = editText_description.getText().toString().trim();
        String getamount = editText_amount.getText().toString();
        String bapId = editText_bapID.getText().toString().trim();
        // The balance views hold comma-grouped text written by getMRS and runhttp, so commas are
        // stripped before parsing. With "1,234.50" and "10.00" the total is 1244.50, and an amount
        // of 1300 is rejected as insufficient.
        Double MRS = Double.valueOf(textView_MRS.getText().toString().replace(",",""));
        Double MAirtime = Double.valueOf(textView_mairtime.getText().toString().replace(",",""));
        Double total = MRS+MAirtime;

        // The BAP ID is checked before the amount and the reference, so an all-empty form reports
        // the missing BAP ID first.
        if (!bapId.equals("")) {
            if (!getamount.equals("")) {
                if (!ref.equals("")) {
                    Double d = Double.parseDouble(getamount);
                    // An amount equal to the combined balances is allowed.
                    if(total >= d){
                        checkCountry();

                    }else{
                        Utils.custom_Warning_dialog(getActivity(), TextInfo.INSUFFICIENT_BALANCE);
                    }
                } else {
                    Utils.custom_Warning_dialog(getActivity(), TextInfo.PLEASE_FILL_IN_REQUIRED_FIELD);
                }

            } else {
                Utils.custom_Warning_dialog(getActivity(), TextInfo.PLEASE_FILL_IN_REQUIRED_FIELD);

            }
        } else {
            Utils.custom_Warning_dialog(getActivity(), TextInfo.PLEASE_ENTER_THE_BAP_ID);
        }
    }

    /**
     * Alternative entry to the limit check that looks the merchant up by ID instead of by country
     * rule. It opens the shared loading dialog, stores the returned name, warns with the server
     * message when status is 0, and otherwise goes on to checkBAPExceedLimit with the dialog still
     * open.
     */
    public void getmerchantname(String msisdn,String language) {
        dialog = Utils.showImageDialog(getActivity());
        String url = "https://api.wallet-service.example/api/API/app_api_v2/ver28/getMerchantNew";

        Map<String, String> params = new HashMap<>();
        params.put("merchantID", msisdn);
        params.put("language", getLanguage(MMspot_Home.user.getLanguage()));

        RequestQueue queue = scanQueue();

        VolleyCustomRequest request = new VolleyCustomRequest(Request.Method.POST, url, params,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject ServerResponse) {
                        try {
                            int status = ServerResponse.getInt("status");
                            MERCHANT_NAME = ServerResponse.getString(TAG_MERCHANTNAME);
                            String message = ServerResponse.getString("message");
                            // Status 0 means the merchant lookup failed. Any other value
                            // continues, so a missing name or message key throws first and ends up
                            // in the catch.
                            if (status == 0) {
                                Utils.custom_Warning_dialog(getActivity(), message);
                                dialog.dismiss();
                            } else {
                                checkBAPExceedLimit();
                            }
                        } catch (Exception err) {
                            dialog.dismiss();

                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                dialog.dismiss();

            }
        }) {

        };

        queue.add(request);
    }

    /**
     * Second step of Confirm. It opens the shared loading dialog and asks the server for the
     * merchant's rules, storing passwordOnly and MERCHANT_NAME from the first result. It then
     * applies the country rule against userNationality before the limit check.
     */
    private void checkCountry() {
        dialog = Utils.showImageDialog(getActivity());
        String bapid = getEditText(editText_bapID);

        mApiServices.checkBapcountry(getDeviceID(getActivity().getApplicationContext()), MMspot_Home.login_user.getAccesstoken(), bapid).enqueue(new Callback<BAPList>() {
            @Override
            public void onResponse(Call<BAPList> call, retrofit2.Response<BAPList> response) {
                // An HTTP error or an empty body closes the dialog silently and ends the chain.
                if (!response.isSuccessful() || response.body() == null) {
                    dialog.dismiss();
                    return;
                }
                int ok = response.body().getSuccess();
                    ArrayList<BAP_DataController> c = new ArrayList<>();
                    c = response.body().getBap_result();

                if (ok == 1) {
                    // An empty result list means the BAP ID is not known to the server, which is
                    // reported as an invalid BAP.
                    if(c.size() != 0) {
                        passwordOnly = c.get(0).getPasswordonly();
                        String acceptcountry = c.get(0).getAcceptcountry();
                        MERCHANT_NAME = c.get(0).getName();
                        // acceptcountry "0" lets any nationality through, "1" only Malaysia, and
                        // "2" only other nationalities. Any other code closes the dialog without a
                        // message.
                        if (acceptcountry.equals("0")) {
                            checkBAPExceedLimit();
                        } else if (acceptcountry.equals("1")) {
                            // A null nationality, from a failed getUserNationality, does not equal
                            // "Malaysia", so the user is turned away here as well.
                            if ("Malaysia".equals(userNationality)) {
                                checkBAPExceedLimit();

                            } else {
                                dialog.dismiss();
                                getLanguageMessageApi(getActivity(),Constants.API_COUNTRY_CONTROL,"");
                            }
                        } else if (acceptcountry.equals("2")) {
                            // Null is checked explicitly and treated like Malaysia, so a user
                            // whose nationality never loaded is also turned away under rule "2".
                            if (userNationality == null || userNationality.equals("Malaysia")) {
                                dialog.dismiss();
                                getLanguageMessageApi(getActivity(),Constants.API_COUNTRY_CONTROL,"");

                            } else {
                                checkBAPExceedLimit();

                            }
                        } else {
                            dialog.dismiss();
                        }
                    }else{

                        dialog.dismiss();
                        Utils.custom_Warning_dialog(getActivity(),TextInfo.MESSAGE_INVALID_BAP);
                    }

                } else {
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
     * GET with the mobile number in the query string and an empty parameter map. It stores the
     * "national" field into userNationality for checkCountry, and any failure leaves the previous
     * value, null at first.
     */
    public void getUserNationality() {
        HashMap<String, String> params = new HashMap<>();

        RequestQueue queue = scanQueue();
        String url = "https://api.wallet-service.example/api/API/app_api_v2/ver28/getUserName.php?msisdn=" + MMspot_Home.user.getMobileno();
        VolleyCustomRequest request = new VolleyCustomRequest(Request.Method.GET, url, params,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject ServerResponse) {
                        try {
                            userNationality = ServerResponse.getString("national");

                        } catch (Exception err) {
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Decodes a server error body using the charset from its headers, with utf-8 as
                // fallback. userNationality is not changed on this path.
                NetworkResponse errorResponse = error.networkResponse;
                if (error instanceof ServerError && errorResponse != null) {
                    try {
                        String res = new String(errorResponse.data,
                                HttpHeaderParser.parseCharset(errorResponse.headers, "utf-8"));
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

        queue.add(request);
    }

    /**
     * Reads the CANREDEEM01 on/off flag and uses only the first entry's permission. "1" sets
     * available to false and shows the limit text and information icon. Any other value sets
     * available to true and hides them.
     */
    private void checkFunction() {
        mApiServices.getFuncOnOffListener(getDeviceID(getActivity().getApplicationContext()),MMspot_Home.login_user.getAccesstoken(), Constants.ONOFFS_CANREDEEM01).enqueue(new Callback<OnOffList>() {
            @Override
            public void onResponse(Call<OnOffList> call, retrofit2.Response<OnOffList> response) {
                if (response.isSuccessful()) {
                    int ok = response.body().getSuccess();
                    if (ok == 1) {
                        ArrayList<OnOffObject> mlist = new ArrayList<>();
                        mlist = response.body().getList();
                        String status = mlist.get(0).getPermission();

                        if (status.equals("1")) {

                            available = false;
                            imageView_information.setVisibility(View.VISIBLE);
                            tv_limit.setVisibility(View.VISIBLE);

                        } else {

                            available = true;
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
     * Fourth step, run from getMAMRS once the quote succeeds. It captures the form values and a
     * fresh OTP shortcode, then shows the summary dialog. The dialog calls back into getOTP,
     * checkOTPClick or checkPassword, and either check, when passed, posts the redemption through
     * scan.
     */
    public void summary() {

        SimpleDateFormat sdfDate1 = new SimpleDateFormat("yyyyMMddHHmmss", Locale.UK);
        SimpleDateFormat sdfDate2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.UK);

        // requestRef and datetime are taken once here, so the summary dialog, the OTP and password
        // callbacks and the final scan all use the same reference and timestamp.
        String requestRef = sdfDate1.format(Calendar.getInstance().getTime()) + MMspot_Home.user.getMobileno();
        String datetime = sdfDate2.format(Calendar.getInstance().getTime());
        final String ref = editText_description.getText().toString().trim();
        final String getamount = editText_amount.getText().toString();
        final String bapId = editText_bapID.getText().toString().trim();
        double amount = Double.parseDouble(getamount);
        final String decimal_amount = String.format(Locale.US, "%,.2f", amount);
        String num = getRandomCode();

        // The same shortcode is shown in the summary and sent with the OTP request, built as the
        // constant prefix plus getRandomCode().
        final String OTP_shortcode = Constants.OTP_REDEEMPTION + num;

        dialogScanSummary = new Process_Scan_Redeem();
        dialogScanSummary.setupListener(new Process_Scan_Redeem.DialogListener() {
            @Override
            public void getOTP() {
                // Requests an OTP for the "redeem" purpose, passing the shortcode, merchant name
                // and formatted amount. Both callbacks leave the screen unchanged.
                mApiServices.requestShortCodeOTP(getDeviceID(getActivity().getApplicationContext()), MMspot_Home.login_user.getAccesstoken(), "redeem", OTP_shortcode, MERCHANT_NAME, decimal_amount).enqueue(new Callback<Request_OTP>() {
                    @Override
                    public void onResponse(Call<Request_OTP> call, retrofit2.Response<Request_OTP> response) {

                    }

                    @Override
                    public void onFailure(Call<Request_OTP> call, Throwable t) {

                    }
                });
            }

            @Override
            public void checkOTPClick(String otpNo) {
                dialog = Utils.showImageDialog(getActivity());
                mApiServices.checkOTP(getDeviceID(getActivity().getApplicationContext()), MMspot_Home.login_user.getAccesstoken(), "redeem", otpNo).enqueue(new Callback<checkOTP>() {
                    @Override
                    public void onResponse(Call<checkOTP> call, retrofit2.Response<checkOTP> response) {
                        if (response.isSuccessful()) {
                            dialog.dismiss();
                            int status = response.body().getSuccess();
                            String message = response.body().getMessage();

                            if (status == 1) {
                                scan(requestRef, datetime, ref, bapId, decimal_amount,Constants.STATUS_ONE);
                                dialogScanSummary.dismissDialog();
                            } else {
                                Utils.custom_Warning_dialog(getActivity(), message);
                            }
                        } else {
                            dialog.dismiss();
                            Utils.custom_Warning_dialog(getActivity(), response.message());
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
                dialog = Utils.showImageDialog(getActivity());
                mApiServices.checkpassword(getDeviceID(getActivity().getApplicationContext()), MMspot_Home.login_user.getAccesstoken(),password).enqueue(new Callback<Password_Validate>() {
                    @Override
                    public void onResponse(Call<Password_Validate> call, retrofit2.Response<Password_Validate> response) {
                        if (response.isSuccessful()) {
                            dialog.dismiss();
                            int status = response.body().getSuccess();
                            String message = response.body().getMessage();

                            if (status == 1) {
                                scan(requestRef, datetime, ref, bapId, decimal_amount,Constants.STATUS_ZERO);
                                dialogScanSummary.dismissDialog();
                            } else {
                                Utils.custom_Warning_dialog(getActivity(), message);
                            }
                        } else {
                            dialog.dismiss();
                            Utils.custom_Warning_dialog(getActivity(), response.message());
                        }
                    }

                    @Override
                    public void onFailure(Call<Password_Validate> call, Throwable t) {
                        dialog.dismiss();
                    }
                });
            }

        });
            // ma and mrs from getMAMRS, OTP_MESSAGE from getOTPmessage and passwordOnly from
            // checkCountry are read here as they stand at this moment.
            dialogScanSummary.showScanRedeemSummary(getActivity(), requestRef, datetime, ref, bapId, decimal_amount, MERCHANT_NAME,ma,mrs,OTP_MESSAGE, OTP_shortcode,passwordOnly);

    }

    /**
     * Final step. It posts the redemption as transType 0 with the values fixed in summary and a
     * new reference number. A result code of "0" shows the success dialog, refreshes both
     * balances, clears the form and sends a push notification. Any other code shows the failure
     * dialog with the server's description.
     */
    public void scan(String requestRef, String datetime, String ref, String bapId, String decimal_amount,String status) {
        dialog = Utils.showImageDialog(getActivity());

        String url = "https://api.wallet-service.example/api/API/app_api_v2/ver28/request.php";
        Map<String, String> params = new HashMap<>();
        params.put(TAG_TOKEN, "YOUR_API_TOKEN");
        params.put(TAG_REQUESTREF, requestRef);
        params.put(TAG_DATETIME, datetime);
        params.put(TAG_FROMDEALERCODE, MMspot_Home.user.getMobileno());
        params.put(TAG_TOMERCHANTID, bapId);
        params.put(TAG_PAYMENTAMOUNT, decimal_amount);
        params.put(TAG_REF, ref);
        params.put(TAG_AUTHCODE, "1001");
        params.put(TAG_LANGUAGE, getLanguage(MMspot_Home.user.getLanguage()));
        params.put("desc1", ref);
        params.put("desc2", ref);
        params.put("token", "YOUR_API_TOKEN");
        params.put("transType", "0");
        params.put("otpstatus", status);
        // The reference number is the redemption prefix plus RandomRegno(), built again for each
        // call.
        params.put(Constants.API_REFNO,Constants.REGNO_REDEEMPTION +RandomRegno());

        RequestQueue queue = scanQueue();


        VolleyCustomRequest request = new VolleyCustomRequest(Request.Method.POST, url, params,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject ServerResponse) {

                        // The loading dialog opened at the top of this method is closed before the
                        // reply is parsed, so neither outcome leaves it showing.
                        dialog.dismiss();
                        try {
                            String code = ServerResponse.getString(TAG_RESULTCODE);
                            String description = ServerResponse.optString(TAG_DESCIPTION);

                            if (code.equals("0")) {
                                String transID = ServerResponse.optString("transactionID");
                                String mrs = ServerResponse.optString("totalMRS");
                                String ma = ServerResponse.optString("totalMA");

                                dialogScanSuccess = new Success_Scan();
                                dialogScanSuccess.setupListener(new Success_Scan.DialogListener() {
                                    @Override
                                    public void backToDash() {

                                        // The host receives backdash only through this success
                                        // dialog action.
                                        listener.backdash();
                                    }

                                });
                                dialogScanSuccess.showSuccessScan(getActivity(), datetime, bapId, decimal_amount, ref, transID, mrs, ma, MERCHANT_NAME);
                                // Balance refreshes are sent right after the success dialog is
                                // shown, so the balance views update while it is open.
                                runhttp();
                                getMRS();
                                clear();

                                push_notification("scan","",getActivity(), MMspot_Home.login_user.getAccesstoken());
                            } else {
                                // Codes 2, 3 and 4 and every other non-zero code show the same
                                // failure dialog.
                                if (code.equals("2") || code.equals("3") || code.equals("4")) {
                                    dialogScanFailed = new Failed_Scan();
                                    dialogScanFailed.showScanFailed(getActivity(), description, bapId, decimal_amount, ref, MERCHANT_NAME);

                                } else {
                                    dialogScanFailed = new Failed_Scan();
                                    dialogScanFailed.showScanFailed(getActivity(), description, bapId, decimal_amount, ref, MERCHANT_NAME);
                                }
                            }
                        } catch (Exception err) {
                            // A reply without resultCode still refreshes both balances, since the
                            // outcome is unknown. The warning falls back to UNKNOWN_PROBLEM when
                            // there is no description.
                            dialog.dismiss();
                            runhttp();
                            getMRS();
                            Utils.custom_Warning_dialog(getActivity(), ServerResponse.optString(TAG_DESCIPTION, TextInfo.UNKNOWN_PROBLEM));
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                dialog.dismiss();
            }
        }) {

        };

        request.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1f));
        queue.add(request);
    }


    /**
     * Loads this month's redeemed total for the information dialog. The dialog variable is local,
     * so the shared dialog field used by the confirm chain is not touched.
     */
    private void checkTotalRedemption() {
        final Dialog dialog = Utils.showImageDialog(getActivity());
        String url = "https://api.wallet-service.example/api/API/app_api_v2/ver28/thisMonthRedeem.php";
        Map<String, String> params = new HashMap<>();
        params.put(Constants.API_MSISDN, MMspot_Home.user.getMobileno());

        RequestQueue queue = scanQueue();

        VolleyCustomRequest request = new VolleyCustomRequest(Request.Method.POST, url, params,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject ServerResponse) {
                        dialog.dismiss();
                        try {
                            String ma = ServerResponse.getString("totalAmount").toString();

                            // A literal "null" string becomes "0.00". Otherwise a value such as
                            // "1,250.5" is parsed with US grouping and stored as "1250.5".
                            if (!ma.equals("null")) {
                                Number d = NumberFormat.getInstance(Locale.US).parse(ma);
                                NumberFormat formatter = NumberFormat.getInstance();
                                formatter.setMinimumFractionDigits(2);
                                formatter.setMaximumFractionDigits(2);
                                Double milrs = d.doubleValue();
                                getUserMonthlyRedeem = String.valueOf(milrs);
                            } else {

                                getUserMonthlyRedeem = "0.00";
                            }

                        } catch (Exception err) {
                            dialog.dismiss();

                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                dialog.dismiss();

            }
        }) {

        };
        // Read-only balance requests use a 5000 ms timeout with Volley's default retry count and
        // backoff.
        int socketTimeout = 5000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        request.setRetryPolicy(policy);

        queue.add(request);
    }

    /**
     * Refreshes the airtime balance and the monthly limit from getBalance. Called on resume and
     * after each redemption, successful or unparsed.
     */
    public void runhttp() {
        Map<String, String> params = new HashMap<>();
        params.put(Constants.API_MSISDN, MMspot_Home.user.getMobileno());

        final String URL = "https://api.wallet-service.example/api/API/app_api_v2/ver28/getBalance.php";
        RequestQueue queue = scanQueue();

        VolleyCustomRequest request = new VolleyCustomRequest(Request.Method.POST, URL, params,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject ServerResponse) {
                        try {

                            String ma = ServerResponse.getString(Constants.API_MA);
                            String mlimit = ServerResponse.getString(Constants.API_MLIMIT);

                            // Parses with US grouping so "1,000" gives 1000.0 and limit becomes
                            // "1000.0".
                            NumberFormat f = NumberFormat.getInstance(Locale.US);
                            Number a = f.parse(ma);
                            Number l = f.parse(mlimit);

                            Double milrs = a.doubleValue();
                            limit = String.valueOf(l.doubleValue());

                            NumberFormat formatter = NumberFormat.getInstance();
                            formatter.setMinimumFractionDigits(2);
                            formatter.setMaximumFractionDigits(2);
                            // Rewritten with US thousands separators and two decimals, the shape
                            // promptCheckingMessage strips commas from before it parses.
                            textView_mairtime.setText(String.format(Locale.US, "%,.2f", milrs));

                            // Hands tv_limit, the monthly-limit language key and the new limit to
                            // the inherited getLanguageApi.
                            getLanguageApi(tv_limit,Constants.API_LANGUAGE_MONTHLY_LIMIT,limit);

                        } catch (Exception err) {

                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {

        };
        int socketTimeout = 5000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        request.setRetryPolicy(policy);

        queue.add(request);
    }

    /**
     * Same getBalance request as runhttp, but it reads only the MRS field into textView_MRS. Any
     * failure leaves the previous text.
     */
    public void getMRS() {

        Map<String, String> params = new HashMap<>();
        params.put(Constants.API_MSISDN, MMspot_Home.user.getMobileno());

        final String URL = "https://api.wallet-service.example/api/API/app_api_v2/ver28/getBalance.php";
        RequestQueue queue = scanQueue();

        VolleyCustomRequest request = new VolleyCustomRequest(Request.Method.POST, URL, params,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject ServerResponse) {
                        try {

                            String mrs = ServerResponse.getString(Constants.API_MRS);

                            Number d = NumberFormat.getInstance(Locale.US).parse(mrs);
                            NumberFormat formatter = NumberFormat.getInstance();
                            formatter.setMinimumFractionDigits(2);
                            formatter.setMaximumFractionDigits(2);
                            Double milrs = d.doubleValue();
                            // Written in the same comma-grouped two-decimal form as the airtime
                            // balance, which promptCheckingMessage relies on.
                            textView_MRS.setText(String.format(Locale.US, "%,.2f", milrs));

                        } catch (Exception err) {

                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {

        };
        int socketTimeout = 5000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        request.setRetryPolicy(policy);

        queue.add(request);
    }

    /**
     * Balance quote run after the limit check. The amount is the raw field text, such as "1234.5",
     * not the formatted "1,234.50". A zero result stores ma and mrs and opens the summary. Every
     * outcome then dismisses the loading dialog opened in checkCountry or getmerchantname.
     */
    public void getMAMRS(final String amount) {

        Map<String, String> params = new HashMap<>();
        params.put(TAG_TOKEN, "YOUR_API_TOKEN");
        params.put(TAG_PAYMENTAMOUNT, amount);
        params.put(TAG_FROMMSISDN, MMspot_Home.user.getMobileno());
        params.put(TAG_AUTHCODE, "1001");
        params.put(TAG_LANGUAGE, getLanguage(MMspot_Home.user.getLanguage()));
        // transType 8 is the variant whose reply this method reads for the ma and mrs figures.
        params.put("transType","8");

        final String URL = "https://api.wallet-service.example/api/API/app_api_v2/ver28/request.php";
        RequestQueue queue = scanQueue();

        VolleyCustomRequest request = new VolleyCustomRequest(Request.Method.POST, URL, params,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject ServerResponse) {
                        try {
                            String result = ServerResponse.getString(TAG_RESULTCODE);
                            if(result.equals(Constants.STATUS_ZERO)) {
                                ma = ServerResponse.getString("ma");
                                mrs = ServerResponse.getString("mrs");

                                // summary does not reassign the dialog field, so the dismiss that
                                // follows still closes the loading dialog from the earlier steps.
                                summary();
                                dialog.dismiss();
                            }else{
                                String message = ServerResponse.getString("description");
                                Utils.custom_Warning_dialog(getActivity(), message);

                                dialog.dismiss();
                            }
                        } catch (Exception err) {
                            dialog.dismiss();

                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                dialog.dismiss();

            }
        }) {

        };
        request.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1f));
        queue.add(request);

    }

    /**
     * Clears only the three inputs; the balance views keep their values.
     */
    public void clear() {
        editText_bapID.setText("");
        editText_description.setText("");
        editText_amount.setText("");
    }

    /**
     * With camera permission the scanner starts at once with request code 30. Without it the class
     * is kept in mClss and the prompt is shown, and onRequestPermissionsResult starts it after a
     * grant.
     */
    public void launchActivity(Class<?> clss) {

        if (ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {

            mClss = clss;
            requestPermissions(new String[]{Manifest.permission.CAMERA}, ZBAR_CAMERA_PERMISSION);

        } else {

            Intent intent = new Intent(getActivity(), clss);
            intent.putExtra("scan", "scan");
            // Code 30 is the case onActivityResult handles; other codes are passed to the
            // superclass.
            startActivityForResult(intent, 30);

        }
    }

    /**
     * Fills the form from the scanned text, split on "|" into BAP ID, amount and reference. For
     * example, "B1|50.00|INV9" sets the ID to B1, the amount to 50.00 and the reference to INV9.
     * Missing trailing fields are cleared.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (requestCode) {
            case 30:
                if (data != null) {
                    String input = data.getStringExtra(Constants.INTENT_ID);
                    // The pipe is escaped because split takes a regular expression, where a bare
                    // "|" means alternation.
                    String[] array = input.split("\\|");
                    if (array != null) {

                        try {
                            // A first field of "M" or "P" leaves every field as it is, apart from
                            // the BAP ID that IntentQR cleared.
                            if (array[0].trim().equals("M") || array[0].trim().equals("P")) {
                                // codes starting with M or P are not BAP payments and are ignored here
                            } else {

                                editText_bapID.setText(array[0].trim());
                                // A code with only an ID, such as "B1", clears the amount and
                                // reference so nothing from a previous entry carries over.
                                if (array.length > 1) {
                                    editText_amount.setText(array[1].trim());
                                } else {
                                    editText_amount.setText("");
                                }
                                if (array.length > 2) {
                                    editText_description.setText(array[2].trim());
                                } else {
                                    editText_description.setText("");
                                }
                            }
                        } catch (Exception a) {
                        }
                    }
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);

        }

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case ZBAR_CAMERA_PERMISSION:
                // An empty grant array, returned when the prompt is interrupted, counts as a
                // denial and shows the toast.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (mClss != null) {
                        Intent intent = new Intent(getActivity(), mClss);
                        intent.putExtra("scan", "scan");
                        startActivityForResult(intent, 30);
                    }
                } else {
                    Toast.makeText(getActivity(), "Please grant camera permission to use the QR Scanner", Toast.LENGTH_SHORT).show();

                }
                break;
        }
    }


    /**
     * Applies the TextInfo labels. Called from onResume, so the labels are set again each time the
     * fragment resumes.
     */
    public  void setlanguage(){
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
    /**
     * Sends six reads to the shared queue with no ordering between their replies, then sets the
     * labels at once. Confirm can be pressed before they return, and then it sees empty or
     * previous values.
     */
    @Override
    public void onResume() {
        super.onResume();
        getOTPmessage();
        checkTotalRedemption();
        checkFunction();
        getUserNationality();
        runhttp();
        getMRS();
        setlanguage();

    }

    /**
     * Fetches the SMS text for the "Scan" type into OTP_MESSAGE, which summary passes to the
     * dialog. A failed call keeps the previous value, "" at first.
     */
    public void getOTPmessage() {

        Map<String, String> params = new HashMap<>();
        params.put("token", "YOUR_API_TOKEN");
        params.put("stype", "Scan");
        params.put("language", getLanguage(MMspot_Home.user.getLanguage()));

        final String URL = "https://api.wallet-service.example/api/API/app_api_v2/ver28/getSMS.php";
        RequestQueue queue = scanQueue();

        VolleyCustomRequest request = new VolleyCustomRequest(Request.Method.POST, URL, params,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject ServerResponse) {
                        try {
                            OTP_MESSAGE = ServerResponse.getString("message");
                        } catch (Exception err) {

                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {

        };
        queue.add(request);

    }

    /**
     * Implemented by the host to leave this screen when the success dialog's back action is
     * tapped.
     */
    public interface onClicklistener {
        public void backdash();
    }

    /**
     * Must be called before a redemption can succeed, since the success dialog calls
     * listener.backdash directly.
     */
    public void setListener(onClicklistener listener) {
        this.listener = listener;
    }
}
