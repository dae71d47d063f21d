/*
 * Runs the utility bill payment screen: the user picks a payee for a utility group, enters an
 * account number, amount and reference, and pays from the wallet balance after an OTP check. Input
 * comes either from intent extras, read in getdata and applied in setdata (locked when FLAG is
 * nonzero), or from the payee list dialog and the QR scanner. Confirm runs checkTransaction, which
 * validates locally and then against the server; showSummary then asks for an OTP, and a verified
 * OTP lets runHTTP post the payment. Shared fields carry state between these asynchronous steps:
 * PAYEE_ID, the balance text, OTP_Message and FAV_SUCCESS, which picks the success dialog.
 */
package com.example.itp.mmspot.Activity.Main_Activity.Utilities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.example.itp.mmspot.API.retrofit.ApiInterface;
import com.example.itp.mmspot.API.retrofit.ApiUtils;
import com.example.itp.mmspot.API.volley.VolleyCustomRequest;
import com.example.itp.mmspot.Activity.Main_Activity.MMspot_Home;
import com.example.itp.mmspot.Activity.Main_Activity.ScanRedeem.QrScanActivity;
import com.example.itp.mmspot.Adapter.listview.ListViewAdapter_FavItemList;
import com.example.itp.mmspot.Base.BaseActivity;
import com.example.itp.mmspot.Dialog.transaction.Failed_Transaction.Failed_Utilities;
import com.example.itp.mmspot.Dialog.transaction.Process_Utilities;
import com.example.itp.mmspot.Dialog.transaction.Success_Transaction.Success_Utilities;
import com.example.itp.mmspot.Model.Fav_Item_List_DataController;
import com.example.itp.mmspot.Model.Request_OTP;
import com.example.itp.mmspot.Model.checkOTP;
import com.example.itp.mmspot.Util.Constants;
import com.example.itp.mmspot.Util.DecimalDigitsInputFilter;
import com.example.itp.mmspot.Util.NetworkStateReceiver;
import com.example.itp.mmspot.Util.Utils;
import com.example.itp.mmspot.Util.text.TextInfo;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Implements the connectivity listener so network events update the network field, and one click
 * handler dispatches every button on the form by view id.
 */
public class Utilities_checkout extends BaseActivity implements NetworkStateReceiver.NetworkStateReceiverListener, View.OnClickListener {
    private ApiInterface mApiServices;
    /**
     * Username is the signed-in mobile number taken from MMspot_Home.user, and accesstoken and
     * language come from loginPrefs, with EN as the language default. OTP_Message stays null until
     * getOTPmessage answers.
     */
    String language, accesstoken, Username, OTP_Message;
    Toolbar toolbar;
    Button confirm, buttonClear;
    ImageView imageView_back, imageView_scan;
    TextView toolbar_title,
            textView5, textView6, textView8, textView11, textView12, textView62,
            textView_term,
            tvName;
    TextView textView_m_airtime, textView_payee;
    LinearLayout layout_select_payee;
    EditText amount, reference;
    /**
     * Static, so the field is reachable through the class without a reference to this activity;
     * the scan button clears it before the scanner opens.
     */
    public static EditText etAccount;
    RelativeLayout layout_main;
    /**
     * Set to 1 by networkAvailable and to 0 by networkUnavailable; starts at 0.
     */
    private int network = 0;
    /**
     * Filled from intent extras by getdata, and the empty defaults stay when no extras are passed.
     * ID is the utility group id: it selects the payee list, matches the group list in
     * checkutilities and is sent as pay-to in the favourite check.
     */
    String NAME = "", NUMBER = "", REMARK = "", TERM = "", PAYEE = "", ID = "";

    ImageView imageView26;
    /**
     * Request code for the camera permission prompt, matched again in onRequestPermissionsResult.
     */
    private static final int ZBAR_CAMERA_PERMISSION = 1;
    Activity activity;
    Context context;

    ListViewAdapter_FavItemList adapter;
    /**
     * Rebuilt on every payee list response. Item taps index into it, so it must stay the same list
     * the adapter shows.
     */
    ArrayList<Fav_Item_List_DataController> arraylist;
    /**
     * Payee code of the chosen payee, set from extras or from a tap in the payee list. It is sent
     * as both pay-to and payee code in validation, the OTP request, the favourite check and the
     * payment, and clear does not reset it.
     */
    String PAYEE_ID = "";

    private NetworkStateReceiver networkStateReceiver;

    private SharedPreferences loginPreferences;
    private SharedPreferences.Editor loginPrefsEditor;

    /**
     * 0 means payee and account are typed or picked freely. Any other value, read from the FLAG
     * extra, shows the preset payee and account and locks those inputs.
     */
    int FLAG = 0;
    /**
     * Success code of the last favcheck response; runHTTP shows the add-to-favourite prompt when
     * it is nonzero and the plain success dialog when it is 0. It keeps its previous value if that
     * request fails or has not answered.
     */
    int FAV_SUCCESS = 0;

    /**
     * The summary dialog is kept as a field so the OTP verification callback can close it once the
     * payment starts.
     */
    Process_Utilities dialog_UtilitiesSummary;
    Failed_Utilities dialog_UtilitiesFailed;
    Success_Utilities dialog_UtilitiesSuccess;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        context = this;
        setContentView(R.layout.utilities_checkout);
        setuptypeface();
        mApiServices = ApiUtils.getAPIService();

        // getdata must run before setdata, since setdata only reads the fields that getdata fills
        // from the intent; both rely on the view fields already being bound by setupLayout.
        getdata();
        setdata();


        loginPreferences = getSharedPreferences("loginPrefs", MODE_PRIVATE);
        loginPrefsEditor = loginPreferences.edit();

        SharedPreferences pref = getSharedPreferences("loginPrefs", Context.MODE_PRIVATE);
        // Read before checkutilities and before any click, since every request in this class sends
        // Username or accesstoken. The requests started in onResume run after onCreate and so see
        // these values set.
        Username = MMspot_Home.user.getMobileno();
        accesstoken = pref.getString("accesstoken", "");
        language = pref.getString("language", "EN");

        setStatusBarTransparent(true);
        // checkutilities may later overwrite the title and term set by setdata with the server's
        // values for the same group id. setlanguage runs after setdata and writes the payee
        // placeholder again when FLAG is 0.
        checkutilities();
        setlanguage();

    }




    //================================================== Life Cycle ================================================================
    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the balance in textView_m_airtime and the OTP message text each time the
        // screen comes to the front, so a return from the favourite or scanner screens sees
        // current values.
        getMa();
        getOTPmessage();
        extend(context, getDeviceId(context), accesstoken);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * Opens a full-screen dialog and loads the payee list for the current group ID into it. The
     * list is empty until the response arrives, and a tap copies the payee's name to
     * textView_payee and its code to PAYEE_ID before closing the dialog.
     */
    public void showpayeelist() {
        final Dialog dialogpayee = new Dialog(context);
        dialogpayee.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogpayee.setContentView(R.layout.fav_list_listview);
        Window window = dialogpayee.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        window.setAttributes(wlp);
        dialogpayee.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialogpayee.show();

        TextView textView_fav_name;

        textView_fav_name = (TextView) dialogpayee.findViewById(R.id.textView_fav_name);
        imageView26 = (ImageView) dialogpayee.findViewById(R.id.imageView26);
        ListView listView = (ListView) dialogpayee.findViewById(R.id.listView);
        textView_fav_name.setText(TextInfo.SELECT_PAYEE);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The label and PAYEE_ID change together; checkTransaction rejects the form while
                // the label still equals the placeholder.
                textView_payee.setText(arraylist.get(position).getName());
                PAYEE_ID = arraylist.get(position).getPayeecode();

                dialogpayee.dismiss();

            }
        });

        imageView26.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogpayee.dismiss();
            }
        });
        // Loading dialog shown over the payee dialog until the request answers; both the success
        // and the error path dismiss it.
        final Dialog dialog = Utils.showImageDialog(this);
        Map<String, String> params = new HashMap<>();
        params.put(Constants.API_DEVICEID, getDeviceId(context));
        params.put(Constants.API_ACCESSTOKEN, accesstoken);
        // custom set to payee, together with the group id, asks the utility endpoint for payees;
        // checkutilities sends group to the same endpoint to get the group list.
        params.put(Constants.API_CUSTOM, "payee");
        params.put(Constants.API_GROUPID, ID);

        RequestQueue queue = Volley.newRequestQueue(context);
        VolleyCustomRequest req = new VolleyCustomRequest(Request.Method.POST, "https://www.billing.example/mobile/281/utility", params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        dialog.dismiss();
                        try {
                            // A fresh list replaces the old one, so reopening the dialog never
                            // shows duplicates. A missing key in any entry throws into the catch,
                            // and the list view is then left without an adapter.
                            arraylist = new ArrayList<Fav_Item_List_DataController>();
                            JSONArray jsonArray = response.getJSONArray(Constants.LIST_UTILITIES);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject menuObject = jsonArray.getJSONObject(i);
                                String id = menuObject.getString(Constants.ID);
                                String name = menuObject.getString(Constants.API_NAME);
                                String img = menuObject.getString(Constants.IMG);
                                String payeecode = menuObject.getString(Constants.API_PAYEECODE);

                                arraylist.add(new Fav_Item_List_DataController(id, name, img, payeecode));
                            }
                            adapter = new ListViewAdapter_FavItemList(activity, arraylist);
                            listView.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                        } catch (Exception e) {

                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dialog.dismiss();
            }
        }) {

        };
        queue.add(req);

    }


    //===================================== TRANSACTION ===============================================

    private void submit_Transaction() {

        // keep the confirm button disabled briefly to avoid double submission
        new CountDownTimer(2000, 1000) {

            // CountDownTimer calls onTick right after start and again about a second later, so the
            // button is off from the first tick until onFinish about 2000 ms in. checkTransaction
            // below starts at once and does not wait for the timer.
            @Override
            public void onTick(long millisUntilFinished) {
                confirm.setEnabled(false);

            }

            @Override
            public void onFinish() {
                confirm.setEnabled(true);
            }
        }.start();

        checkTransaction();


    }
    /**
     * Validates the form in four steps before anything is charged: required fields and a chosen
     * payee, an amount above zero, an amount not above the displayed balance, then the server's
     * validation call. Only a server success of 0 moves on to the OTP summary. The loading dialog
     * opened first is dismissed on every branch.
     */
    private void checkTransaction(){
        String decimal_amount;
        final Dialog dialog = Utils.showImageDialog(this);
        final String amountText = amount.getText().toString().trim();
        final String  ref= reference.getText().toString().trim();
        final String AccountNo = etAccount.getText().toString();
        final String payeeText = textView_payee.getText().toString();

        // The balance label must hold a number. Commas from getMa's formatting are stripped first,
        // so 1,234.50 parses as 1234.5.
        final Double balance = Double.valueOf(textView_m_airtime.getText().toString().replace(",", ""));



        if (amountText.equals("") || ref.equals("") || AccountNo.equals("")|| payeeText.equals(TextInfo.SELECT_PAYEE)) {
            dialog.dismiss();
            Utils.custom_Warning_dialog(context, TextInfo.PLEASE_FILL_IN_REQUIRED_FIELD);

        }else{
            // An entry like 50.5 passes as 50.5, while 0 or 0.00 goes to the amount warning below.
            Double UtilityAmt = Double.parseDouble( amountText );
            if(UtilityAmt>0){

                // Compared against the balance as last shown, not a fresh server value: with a
                // balance of 100.00, an amount of 100 passes and 100.01 is rejected.
                if (balance >= UtilityAmt) {
                    Double amt = Double.parseDouble(amountText);
                    // US locale grouping and two decimals, so 1234.5 becomes 1,234.50. This same
                    // string is later sent for the OTP request and the payment, and it is shown in
                    // every dialog.
                    decimal_amount = String.format(Locale.US, "%,.2f", amt);
                    Map<String, String> params = new HashMap<>();
                    // Same parameter set as runHTTP, so the server validates exactly the payment
                    // that would later be posted.
                    params.put(Constants.API_TOKEN, "YOUR_APP_TOKEN");
                    params.put(Constants.API_U_FROMMSISDN, Username);
                    params.put(Constants.API_U_PAYTO, PAYEE_ID);
                    params.put(Constants.API_PAYEECODE, PAYEE_ID);
                    params.put(Constants.API_U_PAY_ACC, etAccount.getText().toString());
                    params.put(Constants.API_U_PAYAMOUNT, decimal_amount);
                    params.put(Constants.API_U_PAY_REMARK, ref);
                    params.put(Constants.API_U_AUTHCODE, "BillPayment");
                    params.put(Constants.LANGUAGE, language);

                    RequestQueue queue = Volley.newRequestQueue(context);

                    VolleyCustomRequest req = new VolleyCustomRequest(Request.Method.POST, "https://wallet.example/api/API/app_api_v2/ver28/getUtilitiesValidate.php", params,
                            new Response.Listener<JSONObject>() {
                                @Override
                                public void onResponse(JSONObject response) {
                                    dialog.dismiss();
                                    try {
                                        int success = response.getInt("success");
                                        // The validate endpoint signals success with 0, unlike the
                                        // payment endpoint in runHTTP, which uses 1.
                                        if (success == 0) {
                                            showSummary(AccountNo, decimal_amount, ref);
                                        } else {
                                            String Message = response.getString("description");
                                            Utils.custom_Warning_dialog(Utilities_checkout.this, Message);
                                        }
                                    } catch (Exception e) {
                                    }
                                }
                            }, new Response.ErrorListener() {
                        // A failed or timed-out request only closes the loading dialog and logs
                        // the error; the user sees no message.
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            dialog.dismiss();
                            Log.d("Robinerror", error.toString());
                        }
                    }) {

                    };
                    req.setRetryPolicy(new DefaultRetryPolicy(
                            0,
                            DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                            DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                    queue.add(req);
                } else {
                    dialog.dismiss();
                    Utils.custom_Warning_dialog(context, TextInfo.INSUFFICIENT_BALANCE);
                }

            }else{
                dialog.dismiss();
                Utils.custom_Warning_dialog(context, TextInfo.PLEASE_ENTER_UTILITY_AMOUNT);
            }


        }


    }
    /**
     * Starts the favourite check in the background, builds a one-time short code from the OTP
     * prefix and a random part, and opens the summary dialog. The dialog's listener requests the
     * OTP and verifies the code the user enters; the payment runs only from a verified OTP.
     */
    private void showSummary(String AccountNo,String decimal_amount,String ref) {
        // Asynchronous. runHTTP reads FAV_SUCCESS later, so this answer only counts if it arrives
        // before the payment succeeds.
        checkfav(AccountNo);
        final String OTP_shortcode = Constants.OTP_UTILITIES + getRandomCode();

        dialog_UtilitiesSummary = new Process_Utilities();
        dialog_UtilitiesSummary.setupListener(new Process_Utilities.DialogListener() {

            @Override
            public void getOTP() {
                // Sends the short code, payee and formatted amount with the device id and token. A
                // reply with success 0 shows its message as a warning; other replies and failures
                // show nothing.
                mApiServices.requestShortCodeOTP(
                        getDeviceId(context),
                        accesstoken,
                        Constants.API_UTILITY,
                        OTP_shortcode,
                        PAYEE_ID,
                        decimal_amount).enqueue(new Callback<Request_OTP>() {
                    @Override
                    public void onResponse(Call<Request_OTP> call, retrofit2.Response<Request_OTP> response) {

                        if (response.isSuccessful()) {
                            int success =  response.body().getSuccess();
                            String message = response.body().getMessage();

                            if (success == 0) {
                                Utils.custom_Warning_dialog(Utilities_checkout.this, message);
                            }

                        }

                    }

                    @Override
                    public void onFailure(Call<Request_OTP> call, Throwable t) {
                    }
                });

            }
            @Override
            public void checkOTPClick(String OTP_code) {
                final Dialog dialog = Utils.showImageDialog(context);
                mApiServices.checkOTP(
                        getDeviceId(context),
                        accesstoken,
                        Constants.API_UTILITY,
                        OTP_code).enqueue(new Callback<checkOTP>() {
                    @Override
                    public void onResponse(@NonNull Call<checkOTP> call, @NonNull retrofit2.Response<checkOTP> response) {
                        // A null body, which Retrofit gives for an unsuccessful HTTP status, is
                        // treated as a failed utility payment and stops here.
                        if (response.body() == null) {
                            dialog.dismiss();
                            Utils.custom_Warning_dialog(context, TextInfo.UTILITIES_FAILED);
                            return;
                        }
                        int success =  response.body().getSuccess();
                        String message =  response.body().getMessage();
                        dialog.dismiss();

                        // Only success 1 posts the payment, and the summary is dismissed after
                        // runHTTP has been started. Any other code shows the server message while
                        // the summary stays open for another try.
                        if (success == 1) {
                            runHTTP(AccountNo,decimal_amount,ref);
                            dialog_UtilitiesSummary.dismissDialog();
                        } else {
                            Utils.custom_Warning_dialog(context, message);
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<checkOTP> call, @NonNull Throwable t) {
                        dialog.dismiss();
                        Utils.custom_Warning_dialog(context, TextInfo.NO_NETWORK);
                    }
                });

            }

        });

        // OTP_Message comes from getOTPmessage in onResume and is still null if that request has
        // not answered.
        dialog_UtilitiesSummary.showUtilitiesSummary(context,
                textView_payee.getText().toString(),
                AccountNo,
                decimal_amount,
                ref,
                OTP_Message,
                OTP_shortcode);

    }
    /**
     * Posts the payment with the same fields that were validated. On success 1 it reads the
     * receipt fields, sends a push notification for the payee and shows either the success dialog
     * or the add-favourite prompt; on any other code it shows the failed dialog with the server
     * description. Any exception in the handler ends in a warning showing the exception message.
     */
    private void runHTTP(String AccountNo,String decimal_amount,String ref) {
        final Dialog dialog = Utils.showImageDialog(this);
        Map<String,String> params = new HashMap<>();
        params.put(Constants.API_TOKEN,"YOUR_APP_TOKEN");
        params.put(Constants.API_U_FROMMSISDN,Username);
        params.put(Constants.API_U_PAYTO,PAYEE_ID);
        params.put(Constants.API_PAYEECODE, PAYEE_ID);
        params.put(Constants.API_U_PAY_ACC,AccountNo);
        params.put(Constants.API_U_PAYAMOUNT,decimal_amount);
        params.put(Constants.API_U_PAY_REMARK,ref);
        params.put(Constants.API_U_AUTHCODE,"BillPayment");
        params.put(Constants.LANGUAGE , language);

        RequestQueue queue = Volley.newRequestQueue(this);
        VolleyCustomRequest req = new VolleyCustomRequest(Request.Method.POST, "https://wallet.example/api/API/app_api_v2/ver28/PaymentBillRequestLatestMRS.php", params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        dialog.dismiss();
                        try{

                            int success = response.getInt(Constants.API_SUCCESS);
                            if(success ==1){
                                String U_account = response.getString(Constants.API_U_ACCOUNT);
                                // Each getString throws when its key is absent, so a reply missing
                                // any receipt field ends in the catch below and no success dialog
                                // is shown.
                                response.getString(Constants.API_U_AMOUNT);
                                response.getString(Constants.API_U_REMARK);
                                String U_mmspref = response.getString(Constants.API_U_MMSP);
                                response.getString(Constants.API_U_RECEIPT);
                                response.getString(Constants.API_U_DATE);
                                response.getString(Constants.API_U_TIME);

                                push_notification("utility",
                                        getTextViewtext(textView_payee),
                                        context, accesstoken);


                                // FAV_SUCCESS 0 gives the plain success dialog, whose back action
                                // returns to the dashboard. Any other value gives promptfav, which
                                // offers to save the payee as a favourite.
                                if(FAV_SUCCESS==0){
                                    dialog_UtilitiesSuccess = new Success_Utilities();
                                    dialog_UtilitiesSuccess.setupListener(new Success_Utilities.DialogListener() {

                                        @Override
                                        public void back() {
                                            backToDashboard(context);
                                        }
                                    });
                                    dialog_UtilitiesSuccess.showSuccessUtilities(context,U_mmspref,U_account,ref,decimal_amount,textView_payee.getText().toString());


                                }else{
                                    promptfav(U_mmspref,U_account,ref,decimal_amount);
                                }

                            }else{
                                String description = response.getString(Constants.API_DESCRIPTION);
                                String payee = textView_payee.getText().toString();


                                dialog_UtilitiesFailed = new Failed_Utilities();
                                dialog_UtilitiesFailed.setupListener(new Failed_Utilities.DialogListener() {
                                    @Override
                                    public void Reset() {
                                        getMa();
                                        clear();
                                    }
                                });

                                dialog_UtilitiesFailed.showUtilitiesFailed(context,description,AccountNo,ref,decimal_amount,payee);

                            }

                        }catch (Exception e){
                            Utils.custom_Warning_dialog(context, e.getMessage());
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dialog.dismiss();
                Utils.custom_Warning_dialog(context, TextInfo.NO_NETWORK);
            }
        }) {

        };
        req.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(req);


    }
    /**
     * Shows a non-cancelable success receipt with an add-to-favourite button. The button opens
     * Utilities_add_favoutire with the group, payee, account and reference, then reloads the
     * balance and clears the form; the exit icon returns to the dashboard. num is the reference
     * read from the payment reply.
     */
    public void promptfav(final String num, final String account, final String ref, String amount ) {
        // Device local time at the moment the receipt is shown; the date and time fields of the
        // payment reply are not passed here.
        String currentDateTimeString = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Calendar.getInstance().getTime());


        final Dialog dialog = new Dialog(context, R.style.Theme_Dialog);
        dialog.setContentView(R.layout.utilities_checkout_confirmation_success);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        window.setAttributes(wlp);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setCancelable(false);
        dialog.show();

        TextView textView_transaction_ID,
                textView_message,
                tvPayee,
                tvAccount,
                tvAmount,
                tvReference;
        TextView textView7,
                textView_processingFee,
                textView9,
                textView14,
                textView16,
                textView18;

        ImageView ivExit;
        Button buttonOk;

        textView7 = (TextView) dialog.findViewById(R.id.textView7);
        textView9 = (TextView) dialog.findViewById(R.id.textView9);
        textView14 = (TextView) dialog.findViewById(R.id.textView14);
        textView16 = (TextView) dialog.findViewById(R.id.textView16);
        textView18 = (TextView) dialog.findViewById(R.id.textView18);

        textView_transaction_ID = (TextView) dialog.findViewById(R.id.textView_transaction_ID);
        textView_message = (TextView) dialog.findViewById(R.id.textView_message);
        tvPayee = (TextView) dialog.findViewById(R.id.tvPayee);
        tvAccount = (TextView) dialog.findViewById(R.id.tvAccount);
        tvAmount = (TextView) dialog.findViewById(R.id.tvAmount);
        tvReference = (TextView) dialog.findViewById(R.id.tvReference);
        textView_processingFee = (TextView) dialog.findViewById(R.id.textView_processingfee);
        ivExit = (ImageView) dialog.findViewById(R.id.ivExit);
        buttonOk = dialog.findViewById(R.id.buttonOk);

        textView_processingFee.setText(TextInfo.PROCESSING_FEES);
        textView7.setText(TextInfo.UTILITIES_SUCCESSFUL);
        textView9.setText(TextInfo.PAYEE);
        textView14.setText(TextInfo.ACCOUNTNO);
        textView16.setText(TextInfo.UTILITIES_AMOUNT);
        textView18.setText(TextInfo.REFERENCE);
        buttonOk.setText(TextInfo.ADD_TO_FAV);

        // long transaction IDs are split over two lines
        if (num.length() > 12) {
            // Keeps the last 10 characters on the second line, so a 14-character ID 12345678901234
            // shows as 1234 over 5678901234. IDs of 12 characters or fewer stay on one line.
            textView_transaction_ID.setText(num.substring(0, num.length() - 10) + "\n" + num.substring(num.length() - 10));
        } else {
            textView_transaction_ID.setText(num);
        }
        textView_message.setText(currentDateTimeString);
        tvPayee.setText(textView_payee.getText().toString());
        tvAccount.setText(account);
        // amount is already formatted with grouping and two decimals, so this reads like RM
        // 1,234.50.
        tvAmount.setText("RM " + amount);
        tvReference.setText(ref);


        buttonOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(context, Utilities_add_favoutire.class);
                intent.putExtra("flag", 0);
                intent.putExtra("utilities_t", NAME);
                intent.putExtra("PAYEE", textView_payee.getText().toString());
                intent.putExtra("group_id", ID);
                intent.putExtra("payeeCode", PAYEE_ID);
                intent.putExtra("accno", account);
                intent.putExtra("ref", ref);

                startActivity(intent);
                // Runs right after startActivity returns, so the form here is reset and the
                // balance reloaded while the favourite screen opens.
                getMa();
                clear();
            }
        });
        ivExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                backToDashboard(context);
            }
        });

        dialog.show();

    }


    /**
     * Applies the intent values to the form. With FLAG 0 the payee label shows the placeholder,
     * and the account, payee picker and scanner stay usable. Otherwise the preset payee and
     * account are shown and all three are disabled, so the payee code from the extras cannot
     * change. The reference always gets REMARK.
     */
    private void setdata() {
        if (!NAME.equals("")) {
            toolbar_title.setText(NAME);
        }
        try{
            // The try guards only the term text; an exception there still lets the rest of setdata
            // run.
            if (!TERM.equals("")) {
                textView_term.setText(TERM);
            }
        }catch (Exception e){
        }



        if (FLAG == 0) {
            textView_payee.setText(TextInfo.SELECT_PAYEE);
            layout_select_payee.setEnabled(true);
            etAccount.setEnabled(true);
            imageView_scan.setEnabled(true);

        } else {
            textView_payee.setText(PAYEE);
            etAccount.setText(NUMBER);

            etAccount.setEnabled(false);
            layout_select_payee.setEnabled(false);
            imageView_scan.setEnabled(false);

        }
        reference.setText(REMARK);

    }


    /**
     * Loads the main account balance for Username and shows it with grouping and two decimals;
     * checkTransaction later parses this label as the spendable balance.
     */
    public void getMa(){
        final Dialog dialog = Utils.showImageDialog(context);
        Map<String,String> params = new HashMap<>();
        params.put(Constants.API_MSISDN,Username);

        RequestQueue queue = Volley.newRequestQueue(context);
        VolleyCustomRequest req = new VolleyCustomRequest(Request.Method.POST, "https://wallet.example/api/API/app_api_v2/ver28/getBalance.php", params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        dialog.dismiss();
                        try{
                            String balance = response.getString(Constants.API_MA);
                            // A US NumberFormat accepts grouped input, so 1,234.5 and 1234.5 both
                            // give 1234.5, displayed as 1,234.50. A value that does not parse
                            // leaves the old label text.
                            Double MA = NumberFormat.getInstance(Locale.US).parse(balance).doubleValue();
                            textView_m_airtime.setText(String.format(Locale.US,"%,.2f", MA));



                        }catch (Exception e){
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
        req.setRetryPolicy(new DefaultRetryPolicy(5000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(req);
    }

    /**
     * With FLAG 0, everything the user entered is cleared and the payee label returns to the
     * placeholder. With a preset payee only amount and reference are cleared, since payee and
     * account are locked. PAYEE_ID is not reset, but checkTransaction treats the placeholder label
     * as no payee chosen.
     */
    public void clear() {
        if (FLAG == 0) {

            amount.setText("");
            reference.setText("");
            etAccount.setText("");
            textView_payee.setText(TextInfo.SELECT_PAYEE);

        }else{

            amount.setText("");
            reference.setText("");

        }
    }




    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        // Returns true for every item, including ones other than home.
        return true;
    }


    /**
     * Copies the launch extras into the form fields, and without extras the defaults stay. A
     * missing string extra comes back as null and a missing FLAG as 0; any exception skips the
     * remaining reads.
     */
    public void getdata() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            try{
                NAME = extras.getString("utilities_name");
                ID = extras.getString("utilities_id");
                NUMBER = extras.getString("number");
                REMARK = extras.getString("remark");
                TERM = extras.getString("term");
                PAYEE = extras.getString("name");
                FLAG = extras.getInt("FLAG");
                PAYEE_ID = extras.getString("payeecode");


            }catch (Exception e){

            }


        }
    }

    /**
     * Fetches the utility group list and, for the entry whose id equals ID, replaces the term and
     * title on screen. Errors and unknown ids leave the values set by setdata.
     */
    public void checkutilities(){

        Map<String,String> params = new HashMap<>();
        params.put(Constants.API_DEVICEID,getDeviceId(context));
        params.put(Constants.API_ACCESSTOKEN,accesstoken);
        params.put(Constants.API_CUSTOM,"group");
        RequestQueue queue = Volley.newRequestQueue(context);
        VolleyCustomRequest req = new VolleyCustomRequest(Request.Method.POST, "https://www.billing.example/mobile/281/utility", params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        try{
                            JSONArray jsonArray = response.getJSONArray("list_returned");
                            for (int i =0; i < jsonArray.length(); i++) {
                                JSONObject menuObject = jsonArray.getJSONObject(i);
                                String id = menuObject.getString("id");
                                String name = menuObject.getString("name");
                                String term = menuObject.getString("term");
                                menuObject.getString("img");
                                // Compared as strings; a group list with no matching id changes
                                // nothing.
                                if(ID.equals(id)){
                                    textView_term.setText(term);
                                    toolbar_title.setText(name);
                                }

                            }
                        }catch (Exception e){

                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {

        };
        queue.add(req);


    }

    /**
     * Asks the favcheck endpoint about this account for the group ID and PAYEE_ID, and stores only
     * the returned success code in FAV_SUCCESS. Network errors and replies without that key leave
     * it unchanged.
     */
    public void checkfav(final String contact){

        final Map<String,String> params = new HashMap<>();
        params.put(Constants.API_DEVICEID,getDeviceId(context));
        params.put(Constants.API_ACCESSTOKEN,accesstoken);
        params.put(Constants.API_CUSTOM,"utility");
        params.put(Constants.API_REMARK,"");
        params.put(Constants.API_CONTACT,contact);
        params.put(Constants.API_PAYTO,ID);
        params.put(Constants.API_PAYEECODE, PAYEE_ID);

        RequestQueue queue = Volley.newRequestQueue(context);
        VolleyCustomRequest req = new VolleyCustomRequest(Request.Method.POST, "https://www.billing.example/mobile/281/favcheck", params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        try{
                            int success = response.getInt(Constants.API_SUCCESS);
                            FAV_SUCCESS = success;


                        }catch (Exception e){

                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return super.getHeaders();
            }
        };
        req.setRetryPolicy(new DefaultRetryPolicy(5000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(req);

    }


    //=============================================== utilities =============================================
    private Class<?> mClss;

    /**
     * Opens the given activity with scan set to utilities when the camera permission is granted.
     * Otherwise it stores the class in mClss and asks for the permission, and
     * onRequestPermissionsResult calls back here once it is granted.
     */
    public void launchActivity(Class<?> clss) {
        if (ContextCompat.checkSelfPermission(this,
                android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            mClss = clss;
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.CAMERA}, ZBAR_CAMERA_PERMISSION);
        } else {
            Intent intent = new Intent(this, clss);
            intent.putExtra("scan","utilities");
            startActivity(intent);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case ZBAR_CAMERA_PERMISSION:
                // An empty result array, which Android gives for a cancelled prompt, is treated
                // like a denial and only shows the toast.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (mClss != null) {
                        launchActivity(mClss);
                    }
                } else {
                    Toast.makeText(context, "Please grant camera permission to use the QR Scanner", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Writes the TextInfo labels into the form. The payee label is reset to the placeholder only
     * with FLAG 0, so a preset payee shown by setdata is kept.
     */
    public void setlanguage(){
        textView5.setText(TextInfo.M_AIRTIME);
        textView6.setText(TextInfo.PAYEE);
        if(FLAG==0){
            textView_payee.setText(TextInfo.SELECT_PAYEE);
        }
        textView8.setText(TextInfo.ACCOUNTNO);
        textView11.setText(TextInfo.UTILITIES_AMOUNT);
        textView12.setText(TextInfo.REFERENCE);
        reference.setHint(TextInfo.DESCIPTION);
        buttonClear.setText(TextInfo.CLEAR_BUTTON);
        confirm.setText(TextInfo.CONFIRM_BUTTON);
        textView62.setText(TextInfo.REMARKS);



    }

    @Override
    protected void onStart() {
        // Registers a new receiver for connectivity changes each time the activity starts. onStop
        // unregisters it, and the try there absorbs the exception the framework throws for a
        // receiver that is not registered.
        super.onStart();
        networkStateReceiver = new NetworkStateReceiver();
        networkStateReceiver.addListener(this);
        this.registerReceiver(networkStateReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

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

    @Override
    public void networkUnavailable() {
        network = 0;
        // nonetwork is called only when isOnline also reports no connection, so the event alone
        // does not trigger it.
        if (network == 0 && !isOnline())
            nonetwork(this);
    }

    @Override
    public void setupLayout() {

        // Binds every view field this class uses; setdata, setlanguage, clear and the click
        // handlers all depend on these bindings.
        textView5 = (TextView) findViewById(R.id.textView5);
        textView6 = (TextView) findViewById(R.id.textView6);
        textView8 = (TextView) findViewById(R.id.textView8);
        textView11 = (TextView) findViewById(R.id.textView11);
        textView12 = (TextView) findViewById(R.id.textView12);
        textView62 = (TextView) findViewById(R.id.textView62);

        textView_term = (TextView) findViewById(R.id.textView_term);

        amount = (EditText) findViewById(R.id.etAmount);

        layout_main = (RelativeLayout) findViewById(R.id.layout_main);


        //============================ toolbar =====================================
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        imageView_back = (ImageView) findViewById(R.id.imageView_back);
        toolbar_title = (TextView) findViewById(R.id.toolbar_title);



        tvName = (TextView) findViewById(R.id.tvPayee);
        textView_m_airtime = (TextView) findViewById(R.id.textView_m_airtime);
        etAccount = (EditText) findViewById(R.id.etAccount);
        reference = (EditText) findViewById(R.id.etReference);

        textView_payee = (TextView) findViewById(R.id.textView_payee);
        imageView_scan = (ImageView) findViewById(R.id.imageView_scan);

        layout_select_payee = (LinearLayout) findViewById(R.id.layout_select_payee);




        textView62 = (TextView) findViewById(R.id.textView62);
        buttonClear = findViewById(R.id.buttonClear);
        confirm = findViewById(R.id.buttonConfirm);

        // The amount field gets a DecimalDigitsInputFilter with argument 2; checkTransaction still
        // formats the amount to two decimals before sending it.
        amount.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(2)});


    }

    @Override
    public void setupListener() {

        // Routes the back, scan, payee picker, clear and confirm views to onClick in this class.
        imageView_back.setOnClickListener(this);
        imageView_scan.setOnClickListener(this);
        layout_select_payee.setOnClickListener(this);
        buttonClear.setOnClickListener(this);
        confirm.setOnClickListener(this);



    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.imageView_back:
                finish();
                break;

            case R.id.imageView_scan:
                // The old account number is cleared before the scanner opens, whether or not a
                // permission prompt follows.
                etAccount.setText("");
                launchActivity(QrScanActivity.class);
                break;

            case R.id.layout_select_payee:
                showpayeelist();
                break;

            case R.id.buttonClear:
                clear();
                break;
            case R.id.buttonConfirm:
                // Goes through the double-tap guard in submit_Transaction rather than straight to
                // checkTransaction.
                submit_Transaction();
                break;
        }
    }


    /**
     * Fetches the SMS text for the Transfer type in the current language and stores it in
     * OTP_Message for the summary dialog. On failure the previous value, or null, stays.
     */
    public void getOTPmessage() {
        Map<String, String> params = new HashMap<>();
        params.put("token", "YOUR_APP_TOKEN");
        params.put("stype", "Transfer");
        params.put("language", language);

        RequestQueue queue = Volley.newRequestQueue(context);
        VolleyCustomRequest req = new VolleyCustomRequest(Request.Method.POST, "https://wallet.example/api/API/app_api_v2/ver28/getSMS.php", params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        try {

                            OTP_Message = response.getString("message");

                        } catch (Exception e) {

                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {

        };
        queue.add(req);

    }
}
