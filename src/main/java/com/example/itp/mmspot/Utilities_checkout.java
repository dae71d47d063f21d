/*
 * A screen for paying a utility bill out of the balance fetched into textView_m_airtime. onCreate
 * first copies intent extras into static fields through getdata, reads login values from the
 * "loginPrefs" preferences and wires the form. When FLAG is nonzero, the payee and account come
 * prefilled and are locked. The confirm button checks the input against that balance and calls
 * checkfav. It then shows a summary dialog; a confirmed one-time code is verified through
 * Retrofit, after which runHTTP posts the payment and FAV_SUCCESS picks which result dialog
 * appears. Every Volley call shares one lazily created queue that onDestroy stops, and a
 * connectivity receiver lives between onStart and onStop.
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
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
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
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.example.itp.mmspot.API.ApiInterface;
import com.example.itp.mmspot.API.ApiUtils;
import com.example.itp.mmspot.Data_Controller.Fav_Item_List_DataController;
import com.example.itp.mmspot.Data_Controller.Request_OTP;
import com.example.itp.mmspot.Data_Controller.checkOTP;

import java.text.DateFormat;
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
import retrofit2.Response;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;
import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Implements the receiver's listener so that networkAvailable and networkUnavailable are called on
 * connectivity broadcasts while the receiver is registered in onStart.
 */
public class Utilities_checkout extends AppCompatActivity implements NetworkStateReceiver.NetworkStateReceiverListener {
    /**
     * Static, so it always refers to the view of the most recently created instance; it shows
     * either the select-payee prompt or the chosen payee name, and the confirm handler compares
     * its text with TextInfo.SELECT_PAYEE to detect that no payee was picked.
     */
    static TextView textView_payee;
    TextView toolbar_title, textView_term, textView62, textView_m_airtime;
    RelativeLayout layout_main;
    static ImageView imageView26;
    Activity activity;
    private ApiInterface mApiServices;
    private NetworkStateReceiver networkStateReceiver;
    /**
     * Set to 1 by networkAvailable and to 0 by networkUnavailable.
     */
    private int network = 0;
    /**
     * Target activity remembered while the camera permission request is pending, so
     * onRequestPermissionsResult can start it after the grant.
     */
    private Class<?> mClss;
    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult.
     */
    private static final int ZBAR_CAMERA_PERMISSION = 1;
    LinearLayout layout_select_payee;
    ImageView imageView_scan;
    static EditText etAccount;
    static TextView tvName;
    Button buttonClear, confirm;
    Context context;
    Dialog dialog;
    EditText amount, reference;
    Function mFunction;
    //API Name Helper
    static String TAG_ID = "id";
    /**
     * Keys used for request parameters and for reading fields out of JSON responses.
     */
    static String TAG_NAME = "name";
    static String TAG_DESCRIPTION = "description";
    static String TAG_MSISDN = "msisdn";
    static String TAG_MA = "ma";
    static String TAG_FROMMSISDN = "fromMSISDN";
    static String TAG_PayTo = "payTo";
    static String TAG_payAcc = "payAcc";
    static String TAG_PAYAMOUNT = "payAmount";
    static String TAG_PAYREMARK = "payRemark";
    static String TAG_AUTHCODE = "authCode";
    static String TAG_LANGUAGE = "language";
    static String TAG_SUCCESS = "success";
    static String TAG_Pay_TO = "pay_to";
    static String TAG_ACCOUNT = "account";
    static String TAG_REMARK = "remark";
    static String TAG_MMSP = "mmsp";
    static String TAG_RECEIPT = "receipt";
    static String TAG_DATE = "date";
    static String TAG_TIME = "time";
    static String TAG_TOKEN = "token";
    static String TAG_AMOUNT = "amount";
    static String TAG_RETURNED = "list_returned";
    static String TAG_USERNAME = "username";
    static String TAG_PASSWORD = "password";
    static String TAGDEVICEID = "deviceid";
    static String TAG_ACCESSTOKEN = "accesstoken";
    static String TAG_CUSTOM = "custom";
    static String TAG_GROUPID = "groupid";
    /**
     * These statics are filled by getdata from intent extras; because they are static and getdata
     * assigns them only when extras exist, a launch without extras keeps the previous launch's
     * values.
     */
    static String NAME = "";
    static String NUMBER = "";
    static String REMARK = "";
    static String TERM = "";
    static String PAYEE = "";
    /**
     * Utility group id: sent as groupid when listing payees, matched against the group list in
     * checkutilities, and sent as payto in checkfav.
     */
    static String ID = "";
    /**
     * Payee code chosen in the payee list dialog; runHTTP sends it under both payTo and payeeCode,
     * and checkfav sends it as payeecode.
     */
    static String PAYEE_ID = "";
    /**
     * 0 means the payee and account are chosen by the user; any other value means they arrive
     * prefilled from extras and their inputs are disabled.
     */
    static int FLAG = 0;
    static int SPINNERNO = 0;
    static String PAYEECODE = "";
    String Username;
    String txt_deviceid;
    String payto = "0";
    String accesstoken;
    private SharedPreferences loginPreferences;
    private SharedPreferences.Editor loginPrefsEditor;
    TextView textView5, textView6, textView8, textView11, textView12;
    String language;
    String number, name;
    ArrayList<Fav_Item_List_DataController> arraylist;
    ListViewAdapter_FavItemList adapter;
    ImageView astro, tnb, fav, syabas;
    /**
     * Written with the success value of the checkfav response and read in the runHTTP response: 0
     * leads to promptconfimation, any other value to promptfav, which offers to add a favourite.
     */
    static int FAV_SUCCESS = 0;
    /**
     * SMS text fetched by getOTPmessage and handed to the summary dialog; it stays null until that
     * response arrives.
     */
    String OTP_Message;
    /**
     * Created on first use by getRequestQueue and stopped in onDestroy.
     */
    private RequestQueue mRequestQueue;

    /**
     * Builds the form, then starts the balance and group lookups; getdata runs before any view is
     * set because FLAG, NAME, TERM and the other statics decide what the views show.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.utilities_checkout);
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setFontAttrId(R.attr.fontPath)
                .build());
        activity = this;
        context = this;
        mApiServices = ApiUtils.getAPIService();

        getdata();
        //Get shared preferences value
        loginPreferences = getSharedPreferences("loginPrefs", Context.MODE_PRIVATE);
        loginPrefsEditor = loginPreferences.edit();

        textView5 = (TextView) findViewById(R.id.textView5);
        textView6 = (TextView) findViewById(R.id.textView6);
        textView8 = (TextView) findViewById(R.id.textView8);
        textView11 = (TextView) findViewById(R.id.textView11);
        textView12 = (TextView) findViewById(R.id.textView12);
        textView62 = (TextView) findViewById(R.id.textView62);
        textView_term = (TextView) findViewById(R.id.textView_term);

        //pad the layout above the soft button bar
        layout_main = (RelativeLayout) findViewById(R.id.layout_main);
        // Bottom padding equals the value returned by data.getSoftButtonsBarSizePort, so the form
        // ends above the on-screen navigation bar.
        layout_main.setPadding(0, 0, 0, data.getSoftButtonsBarSizePort(activity));
        //Construct toolbar
        final Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ImageView imageView_back = (ImageView) findViewById(R.id.imageView_back);
        imageView_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        toolbar_title = (TextView) findViewById(R.id.toolbar_title);
        // NAME is null when the extra was missing, because Bundle.getString returns null; the
        // catch then leaves the layout's default title in place.
        try {
            if (!NAME.equals("")) {
                toolbar_title.setText(NAME);
            }
        } catch (Exception e) {
        }
        SharedPreferences sharedPreferencesc = getSharedPreferences("loginPrefs", Context.MODE_PRIVATE);
        // The username doubles as the phone number: getMa sends it as msisdn and runHTTP sends it
        // as fromMSISDN.
        Username = sharedPreferencesc.getString("username", "");
        accesstoken = sharedPreferencesc.getString("accesstoken", "");
        txt_deviceid = SplashActivity.getDeviceID(context);
        language = sharedPreferencesc.getString("language", "EN");
        //initialise variable
        tvName = (TextView) findViewById(R.id.tvPayee);
        textView_m_airtime = (TextView) findViewById(R.id.textView_m_airtime);
        etAccount = (EditText) findViewById(R.id.etAccount);
        reference = (EditText) findViewById(R.id.etReference);
        textView_payee = (TextView) findViewById(R.id.textView_payee);
        imageView_scan = (ImageView) findViewById(R.id.imageView_scan);
        layout_select_payee = (LinearLayout) findViewById(R.id.layout_select_payee);
        textView62 = (TextView) findViewById(R.id.textView62);
        //set text
        getMa();
        // Locked mode: the payee name and account come from the extras, and the picker, scanner
        // and account input are disabled so they cannot be changed.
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
        // Clears the account before scanning so that the scanner activity can fill in a fresh
        // value; the launch goes through the camera permission check in launchActivity.
        imageView_scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                etAccount.setText("");
                launchActivity(qr_scan.class);
            }
        });
        layout_select_payee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showpayeelist();
            }
        });

        amount = (EditText) findViewById(R.id.etAmount);
        try {
            if (!TERM.equals("")) {
                textView_term.setText(TERM);
            }
        } catch (Exception e) {
        }
        // Asynchronous; when the response lists this group's ID it overwrites the title and the
        // term set just above.
        checkutilities();
        //limit the amount to two decimal places
        amount.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(2)});
        //Construct clear button and confirm button
        buttonClear = (Button) findViewById(R.id.buttonClear);
        confirm = (Button) findViewById(R.id.buttonConfirm);
        buttonClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clear();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first tick runs right after start and disables the button, and onFinish
                // re-enables it 2000 ms later, which blocks repeated taps during that window.
                new CountDownTimer(2000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        confirm.setEnabled(false);
                    }

                    @Override
                    public void onFinish() {
                        confirm.setEnabled(true);
                    }
                }.start();
                final String getamount = amount.getText().toString().trim();
                final String ref = reference.getText().toString().trim();
                final String AccountNo = etAccount.getText().toString();
                String payee = textView_payee.getText().toString();
                // The balance text is parsed after its thousands separators are removed, for
                // example "1,234.50" becomes 1234.5.
                String s = textView_m_airtime.getText().toString();
                s = s.replace(",", "");
                Double MA = Double.valueOf(s);

                // All three inputs must be non-empty, and a payee label still showing the
                // select-payee prompt counts as no payee chosen.
                if (getamount.equals("") || ref.equals("") || AccountNo.equals("") || payee.equals(TextInfo.SELECT_PAYEE)) {
                    Utils.custom_Warning_dialog(context, TextInfo.PLEASE_FILL_IN_REQUIRED_FIELD);
                } else {
                    Double checkamount = Double.parseDouble(getamount);
                    // An amount of zero, such as "0" or "0.00", gets the same required-field
                    // warning as an empty input.
                    if (checkamount > 0) {
                        // The amount must not exceed the balance: with a balance of 50.00, an
                        // amount of 30 proceeds and 60 shows the insufficient-balance warning.
                        if (MA >= checkamount) {
                            // Started before the summary dialog so that its response can set
                            // FAV_SUCCESS before the payment result is read in runHTTP.
                            checkfav(AccountNo);
                            Double pay_amount = Double.parseDouble(getamount);
                            // Locale.US keeps a dot as the decimal separator, and the amount is
                            // fixed to two places, so "12.5" becomes "12.50"; this string is what
                            // gets sent and displayed.
                            final String decimal_amount = String.format(Locale.US, "%.2f", pay_amount);
                            // The summary dialog collects the one-time code and reports which
                            // button was pressed through getPosition, together with the entered
                            // code.
                            Utils.Utilities_Summary(context, textView_payee.getText().toString(), AccountNo,
                                    decimal_amount, ref, OTP_Message, new Utils.DialogListItemsResponse() {
                                @Override
                                public void getPosition(int position, String OTPUSERINPUT) {
                                    if (position == 0) {//Confirm
                                        final Dialog dialog = Utils.showImageDialog(context);
                                        // Verifies the entered code for the "utilities" service
                                        // type; the payment is posted only when the server answers
                                        // with success 1.
                                        Call<checkOTP> otp = mApiServices.checkOTP(txt_deviceid, accesstoken, "utilities", OTPUSERINPUT);
                                        otp.enqueue(new Callback<checkOTP>() {
                                            @Override
                                            public void onResponse(Call<checkOTP> call, Response<checkOTP> response) {
                                                // A null body, returned for a non-success HTTP
                                                // status or an unparsable reply, is treated as a
                                                // failed payment.
                                                if (response.body() == null) {
                                                    dialog.dismiss();
                                                    Utils.custom_Warning_dialog(context, TextInfo.UTILITIES_FAILED);
                                                    return;
                                                }
                                                int success = response.body().getSuccess();
                                                String message = response.body().getMessage();
                                                dialog.dismiss();
                                                if (success == 1) {

                                                    runHTTP(AccountNo, decimal_amount, ref);

                                                } else {
                                                    // Shows the server message together with the
                                                    // attempted payment details; the listener does
                                                    // nothing with the result.
                                                    Utils.Utilities_Failed(context, message, AccountNo, ref, decimal_amount, textView_payee.getText().toString(), new Utils.DialogListItemsResponse() {
                                                        @Override
                                                        public void getPosition(int position, String message) {

                                                        }
                                                    });
                                                }
                                            }

                                            @Override
                                            public void onFailure(Call<checkOTP> call, Throwable t) {
                                                dialog.dismiss();
                                                Utils.custom_Warning_dialog(context, TextInfo.NO_NETWORK);
                                            }
                                        });
                                    } else if (position == 1) {//Resend
                                        // Asks the server for a new code for the same service
                                        // type; the response does not change anything on screen.
                                        Call<Request_OTP> otp = mApiServices.requestOTP(txt_deviceid, accesstoken, "utilities");
                                        otp.enqueue(new Callback<Request_OTP>() {
                                            @Override
                                            public void onResponse(Call<Request_OTP> call, Response<Request_OTP> response) {
                                                if (response.isSuccessful()) {
                                                    String message = response.body().getMessage();
                                                    String TAC = response.body().getTac();
                                                }
                                            }

                                            @Override
                                            public void onFailure(Call<Request_OTP> call, Throwable t) {
                                            }
                                        });
                                    }
                                }
                            });
                        } else {
                            Utils.custom_Warning_dialog(context, TextInfo.INSUFFICIENT_BALANCE);
                        }
                    } else {
                        Utils.custom_Warning_dialog(context, TextInfo.PLEASE_FILL_IN_REQUIRED_FIELD);
                    }
                }
            }
        });
        // Runs last because it sets the text of buttons and labels that are looked up above.
        setlanguage();
    }

    /**
     * Each return to the screen refreshes the balance and the SMS text and calls extend with the
     * stored access token.
     */
    @Override
    public void onResume() {
        super.onResume();
        getMa();
        getOTPmessage();
        extend();
    }

    /**
     * Stopping the shared queue halts its dispatchers, so queued requests do not run after the
     * activity is gone.
     */
    @Override
    protected void onDestroy() {
        if (mRequestQueue != null) {
            mRequestQueue.stop();
        }
        super.onDestroy();
    }

    /**
     * The same queue serves every Volley request in this activity; it is created on the first call
     * and reused afterwards.
     */
    private RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(context);
        }
        return mRequestQueue;
    }

    /**
     * Wrapping the base context with Calligraphy applies the font configured in onCreate to
     * inflated views.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * Opens a full-screen dialog, then fetches the payees of group ID and fills the list; tapping
     * an entry sets the payee label and PAYEE_ID, and the image button closes the dialog.
     */
    public void showpayeelist() {
        final Dialog dialogpayee = new Dialog(context);
        dialogpayee.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogpayee.setContentView(R.layout.fav_list_listview);
        final Window window = dialogpayee.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        window.setAttributes(wlp);
        dialogpayee.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        dialogpayee.show();

        TextView textView_fav_name = (TextView) dialogpayee.findViewById(R.id.textView_fav_name);
        imageView26 = (ImageView) dialogpayee.findViewById(R.id.imageView26);
        final ListView listView = (ListView) dialogpayee.findViewById(R.id.listView);
        textView_fav_name.setText(TextInfo.SELECT_PAYEE);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The position indexes arraylist, which is the same list the adapter was built
                // from in the response below.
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

        // A loading dialog stays up until either listener of the request dismisses it.
        final Dialog dialog = Utils.showImageDialog(this);
        Map<String, String> params = new HashMap<String, String>();
        params.put(TAGDEVICEID, txt_deviceid);
        params.put(TAG_ACCESSTOKEN, accesstoken);
        params.put(TAG_CUSTOM, "payee");
        params.put(TAG_GROUPID, ID);
        RequestQueue requestQueue = getRequestQueue();
        VolleyCustomRequest jsonObjReq = new VolleyCustomRequest(Request.Method.POST,
                "https://www.service-one.example/mobile/252/utility", params,
                new com.android.volley.Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        dialog.dismiss();
                        try {
                            // A new list is built on each response; if any entry lacks one of the
                            // read keys, a JSONException ends the loop before the adapter is set,
                            // and the list stays empty.
                            arraylist = new ArrayList<Fav_Item_List_DataController>();
                            JSONArray jsonarray = response.getJSONArray(TAG_RETURNED);

                            for (int i = 0; i < jsonarray.length(); i++) {
                                JSONObject jsonobject = jsonarray.getJSONObject(i);
                                String id = jsonobject.getString(TAG_ID);
                                String name = jsonobject.getString(TAG_NAME);
                                String img = jsonobject.getString("img");
                                String payeecode = jsonobject.getString("payeecode");

                                arraylist.add(new Fav_Item_List_DataController(id, name, img, payeecode));
                            }

                            adapter = new ListViewAdapter_FavItemList(activity, arraylist);
                            listView.setAdapter(adapter);
                            adapter.notifyDataSetChanged();

                        } catch (Exception e) {
                        }
                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a request error only the loading dialog closes, and the payee list stays
                // empty.
                dialog.dismiss();
            }
        }) {};
        requestQueue.add(jsonObjReq);
    }

    /**
     * Posts the bill payment after the code has been verified, then shows a receipt or an error
     * dialog depending on the success value in the response.
     */
    private void runHTTP(final String AccountNo, final String decimal_amount, final String ref) {
        final Dialog dialog = Utils.showImageDialog(this);
        Map<String, String> params = new HashMap<String, String>();
        params.put(TAG_TOKEN, "API_TOKEN_PLACEHOLDER");
        params.put(TAG_FROMMSISDN, Username);
        // The same payee code goes out under two parameter names.
        params.put(TAG_PayTo, PAYEE_ID);
        params.put("payeeCode", PAYEE_ID);
        params.put(TAG_payAcc, AccountNo);
        params.put(TAG_PAYAMOUNT, decimal_amount);
        params.put(TAG_PAYREMARK, ref);
        // A fixed value sent as authCode on every payment.
        params.put(TAG_AUTHCODE, "BillPayment");
        params.put(TAG_LANGUAGE, language);
        RequestQueue requestQueue = getRequestQueue();
        VolleyCustomRequest jsonObjReq = new VolleyCustomRequest(Request.Method.POST,
                "https://api-two.example/api/API/app_api_v2/ver25/PaymentBillRequestLatestMRS.php", params,
                new com.android.volley.Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        dialog.dismiss();
                        try {
                            int success = response.getInt(TAG_SUCCESS);

                            if (success == 1) {
                                // Each getString throws when its field is missing; the catch below
                                // then shows the exception message instead of a receipt.
                                String account = response.getString(TAG_ACCOUNT);
                                String amount = response.getString(TAG_AMOUNT);
                                String remark = response.getString(TAG_REMARK);
                                // The mmsp value is what the result dialogs show as the
                                // transaction ID.
                                String mmsp = response.getString(TAG_MMSP);
                                String receipt = response.getString(TAG_RECEIPT);
                                String date = response.getString(TAG_DATE);
                                String time = response.getString(TAG_TIME);
                                // A fire-and-forget request whose response is ignored.
                                push_notification("utilities");
                                // The choice between the two success dialogs depends on the
                                // checkfav response having arrived; if it has not, FAV_SUCCESS
                                // still holds its previous value.
                                if (FAV_SUCCESS == 0) {
                                    promptconfimation(mmsp, account, ref, decimal_amount);
                                } else {
                                    promptfav(mmsp, account, ref, decimal_amount);
                                }
                            } else {
                                String description = response.getString(TAG_DESCRIPTION);
                                prompterror(description, AccountNo, ref, decimal_amount);

                            }

                        } catch (Exception e) {
                            Utils.custom_Warning_dialog(context, e.getMessage());
                        }
                    }
                }, new com.android.volley.Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                dialog.dismiss();
                Utils.custom_Warning_dialog(context, TextInfo.NO_NETWORK);
            }
        }) {};
        int socketTimeout = 0;//0 seconds
        // DefaultRetryPolicy takes the initial timeout in milliseconds, the number of retries (one
        // here) and the backoff multiplier.
        RetryPolicy retryPolicy = new DefaultRetryPolicy(socketTimeout, 1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        jsonObjReq.setRetryPolicy(retryPolicy);

        requestQueue.add(jsonObjReq);
    }

    /**
     * Shows a success receipt that cannot be cancelled; the date and time come from the device
     * clock when the dialog opens, not from the server's date and time fields.
     */
    public void promptconfimation(String transactionid, String AccountNo, String ref, String decimal_amount) {
        DateFormat datetimeformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String datetime = datetimeformat.format(Calendar.getInstance().getTime());

        final Dialog openDialog2 = new Dialog(context, R.style.Theme_Dialog);
        openDialog2.setContentView(R.layout.utilities_checkout_favourite_confirmation_success);
        final Window window = openDialog2.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        window.setAttributes(wlp);
        openDialog2.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        openDialog2.setCancelable(false);
        openDialog2.show();

        TextView textView_transaction_ID = (TextView) openDialog2.findViewById(R.id.textView_transaction_ID);
        TextView textView_datetime = (TextView) openDialog2.findViewById(R.id.textView_message);
        TextView tvPayee = (TextView) openDialog2.findViewById(R.id.tvPayee);
        TextView tvNumber = (TextView) openDialog2.findViewById(R.id.tvAccount);
        TextView tvAmount = (TextView) openDialog2.findViewById(R.id.tvAmount);
        TextView tvReference = (TextView) openDialog2.findViewById(R.id.tvReference);
        ImageView close = (ImageView) openDialog2.findViewById(R.id.ivExit);
        TextView textView7 = (TextView) openDialog2.findViewById(R.id.textView7);
        TextView textView9 = (TextView) openDialog2.findViewById(R.id.textView9);
        TextView textView14 = (TextView) openDialog2.findViewById(R.id.textView14);
        TextView textView16 = (TextView) openDialog2.findViewById(R.id.textView16);
        TextView textView18 = (TextView) openDialog2.findViewById(R.id.textView18);
        Button yes = (Button) openDialog2.findViewById(R.id.buttonOk);
        TextView textView_processingfee = (TextView) openDialog2.findViewById(R.id.textView_processingfee);
        textView_processingfee.setText(TextInfo.PROCESSING_FEES);

        textView7.setText(TextInfo.UTILITIES_SUCCESSFUL);
        textView9.setText(TextInfo.PAYEE);
        textView14.setText(TextInfo.ACCOUNTNO);
        textView16.setText(TextInfo.UTILITIES_AMOUNT);
        textView18.setText(TextInfo.REFERENCE);
        yes.setText(TextInfo.DIALOG_OKAY);

        // IDs longer than 12 characters are split before their last 10 characters, so
        // "1234567890123456" is shown as "123456" and "7890123456" on two lines.
        String tranId = transactionid;
        if (tranId.length() > 12) {
            String tmp1 = tranId.substring(0, tranId.length() - 10);
            String tmp2 = tranId.substring(tranId.length() - 10);
            tranId = tmp1 + "\n" + tmp2;
        }
        textView_transaction_ID.setText(tranId);
        textView_datetime.setText(datetime);
        tvPayee.setText(textView_payee.getText().toString());
        tvNumber.setText(AccountNo);
        tvAmount.setText(decimal_amount);
        tvReference.setText(ref);

        // Both the OK and close buttons dismiss the dialog, refresh the balance and reset the form
        // through clear.
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openDialog2.dismiss();
                getMa();
                clear();
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openDialog2.dismiss();
                getMa();
                clear();
            }
        });
        openDialog2.show();
    }

    /**
     * Same receipt as promptconfimation, but the amount is shown with an "RM " prefix, the height
     * wraps its content, and the OK button, labelled to add a favourite, opens the add-favourite
     * screen.
     */
    public void promptfav(String transactionid, final String AccountNo, final String ref, String decimal_amount) {
        DateFormat datetimeformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String datetime = datetimeformat.format(Calendar.getInstance().getTime());
        final Dialog openDialog3 = new Dialog(context, R.style.Theme_Dialog);
        openDialog3.setContentView(R.layout.utilities_checkout_confirmation_success);
        final Window window = openDialog3.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        window.setAttributes(wlp);
        openDialog3.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        openDialog3.setCancelable(false);
        openDialog3.show();

        TextView textView_transaction_ID = (TextView) openDialog3.findViewById(R.id.textView_transaction_ID);
        TextView textView_datetime = (TextView) openDialog3.findViewById(R.id.textView_message);
        TextView tvPayee = (TextView) openDialog3.findViewById(R.id.tvPayee);
        TextView tvNumber = (TextView) openDialog3.findViewById(R.id.tvAccount);
        TextView tvAmount = (TextView) openDialog3.findViewById(R.id.tvAmount);
        TextView tvReference = (TextView) openDialog3.findViewById(R.id.tvReference);
        ImageView close = (ImageView) openDialog3.findViewById(R.id.ivExit);
        Button yes = (Button) openDialog3.findViewById(R.id.buttonOk);
        TextView textView_processingfee = (TextView) openDialog3.findViewById(R.id.textView_processingfee);
        textView_processingfee.setText(TextInfo.PROCESSING_FEES);
        TextView textView7 = (TextView) openDialog3.findViewById(R.id.textView7);
        TextView textView9 = (TextView) openDialog3.findViewById(R.id.textView9);
        TextView textView14 = (TextView) openDialog3.findViewById(R.id.textView14);
        TextView textView16 = (TextView) openDialog3.findViewById(R.id.textView16);
        TextView textView18 = (TextView) openDialog3.findViewById(R.id.textView18);

        textView7.setText(TextInfo.UTILITIES_SUCCESSFUL);
        textView9.setText(TextInfo.PAYEE);
        textView14.setText(TextInfo.ACCOUNTNO);
        textView16.setText(TextInfo.UTILITIES_AMOUNT);
        textView18.setText(TextInfo.REFERENCE);
        yes.setText(TextInfo.ADD_TO_FAV);

        String tranId = transactionid;
        if (tranId.length() > 12) {
            String tmp1 = tranId.substring(0, tranId.length() - 10);
            String tmp2 = tranId.substring(tranId.length() - 10);
            tranId = tmp1 + "\n" + tmp2;
        }
        textView_transaction_ID.setText(tranId);
        textView_datetime.setText(datetime);
        tvPayee.setText(textView_payee.getText().toString());
        tvNumber.setText(AccountNo);
        tvAmount.setText("RM " + decimal_amount);
        tvReference.setText(ref);

        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openDialog3.dismiss();
                // Passes along what the add-favourite screen needs to save this payment: the group
                // name and ID, the payee name and code, the account and the reference.
                Intent openMainActivity = new Intent(Utilities_checkout.this, Utilities_add_favoutire.class);
                openMainActivity.putExtra("flag", 0);
                openMainActivity.putExtra("utilities_t", NAME);
                openMainActivity.putExtra("PAYEE", textView_payee.getText().toString());
                openMainActivity.putExtra("group_id", ID);
                openMainActivity.putExtra("payeeCode", PAYEE_ID);
                openMainActivity.putExtra("accno", AccountNo);
                openMainActivity.putExtra("ref", ref);
                startActivity(openMainActivity);
                // The form is reset right after the new screen starts, so coming back shows an
                // empty form (or, in locked mode, only empty amount and reference).
                getMa();
                clear();
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openDialog3.dismiss();
                getMa();
                clear();
            }
        });
        openDialog3.show();
    }

    /**
     * Reuses the receipt layout fields for a failure: the server's description goes where the date
     * normally appears, and the failure text goes where the transaction ID normally appears.
     */
    public void prompterror(String description, String AccountNo, String ref, String decimal_amount) {
        DateFormat datetimeformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String datetime = datetimeformat.format(Calendar.getInstance().getTime());

        final Dialog openDialog2 = new Dialog(context, R.style.Theme_Dialog);
        openDialog2.setContentView(R.layout.dialog_utilities_error);
        final Window window = openDialog2.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        window.setAttributes(wlp);
        openDialog2.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        openDialog2.setCancelable(false);
        openDialog2.show();

        TextView textView_transaction_ID = (TextView) openDialog2.findViewById(R.id.textView_transaction_ID);
        TextView textView_datetime = (TextView) openDialog2.findViewById(R.id.textView_message);
        TextView tvPayee = (TextView) openDialog2.findViewById(R.id.tvPayee);
        TextView tvNumber = (TextView) openDialog2.findViewById(R.id.tvAccount);
        TextView tvAmount = (TextView) openDialog2.findViewById(R.id.tvAmount);
        TextView tvReference = (TextView) openDialog2.findViewById(R.id.tvReference);
        ImageView close = (ImageView) openDialog2.findViewById(R.id.ivExit);
        TextView textView7 = (TextView) openDialog2.findViewById(R.id.textView7);
        TextView textView9 = (TextView) openDialog2.findViewById(R.id.textView9);
        TextView textView14 = (TextView) openDialog2.findViewById(R.id.textView14);
        TextView textView16 = (TextView) openDialog2.findViewById(R.id.textView16);
        TextView textView18 = (TextView) openDialog2.findViewById(R.id.textView18);
        Button yes = (Button) openDialog2.findViewById(R.id.buttonOk);
        TextView textView_processingfee = (TextView) openDialog2.findViewById(R.id.textView_processingfee);


        textView7.setText(TextInfo.UTILITIES_FAILED);
        textView9.setText(TextInfo.PAYEE);
        textView14.setText(TextInfo.ACCOUNTNO);
        textView16.setText(TextInfo.UTILITIES_AMOUNT);
        textView18.setText(TextInfo.REFERENCE);
        yes.setText(TextInfo.DIALOG_OKAY);
        textView_processingfee.setText(TextInfo.PROCESSING_FEES);

        textView_datetime.setText(description);
        textView_transaction_ID.setText(TextInfo.UTILITIES_FAILED);
        tvPayee.setText(textView_payee.getText().toString());
        tvNumber.setText(AccountNo);
        tvAmount.setText(decimal_amount);
        tvReference.setText(ref);

        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openDialog2.dismiss();
                getMa();
                clear();
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openDialog2.dismiss();
                getMa();
                clear();
            }
        });
        openDialog2.show();
    }

    /**
     * Sends a notification request of the given type for this device and token; both listeners are
     * empty, so its result and any error are ignored.
     */
    public void push_notification(final String type) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("deviceid", txt_deviceid);
        params.put("accesstoken", accesstoken);
        params.put("type", type);

        RequestQueue requestQueue = getRequestQueue();
        VolleyCustomRequest jsonObjReq = new VolleyCustomRequest(Request.Method.POST,
                "https://www.service-one.example/mobile/252/pushnotification", params,
                new com.android.volley.Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {

                    }
                }, new com.android.volley.Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {};
        requestQueue.add(jsonObjReq);
    }


    /**
     * Fetches the balance for the username sent as msisdn and writes the raw ma string into
     * textView_m_airtime; the confirm handler later parses that text, and on an error or a missing
     * field the previous text stays.
     */
    public void getMa() {
        Map<String, String> params = new HashMap<String, String>();
        params.put(TAG_MSISDN, Username);

        RequestQueue requestQueue = getRequestQueue();
        VolleyCustomRequest jsonObjReq = new VolleyCustomRequest(Request.Method.POST,
                "https://api-two.example/api/API/app_api_v2/ver25/getMA.php", params,
                new com.android.volley.Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            String ma = response.getString(TAG_MA);
                            textView_m_airtime.setText(ma);
                        } catch (Exception e) {
                        }
                    }
                }, new com.android.volley.Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }) {};
        requestQueue.add(jsonObjReq);
    }

    /**
     * Resets the form after each result dialog and on the clear button; in locked mode the
     * prefilled payee and account are kept and only the amount and reference are emptied.
     */
    public void clear() {
        if (FLAG == 0) {
            amount.setText("");
            reference.setText("");
            etAccount.setText("");
            textView_payee.setText(TextInfo.SELECT_PAYEE);
        } else {
            amount.setText("");
            reference.setText("");
        }
    }

    /**
     * Treats the home button as back, and reports every menu item as handled by returning true.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    /**
     * Copies the launch extras into the static fields; missing string extras become null, a
     * missing FLAG becomes 0, and without any extras the statics keep their earlier values.
     */
    public void getdata() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            try {
                NAME = extras.getString("utilities_name");
                ID = extras.getString("utilities_id");
                NUMBER = extras.getString("number");
                REMARK = extras.getString("remark");
                TERM = extras.getString("term");
                PAYEE = extras.getString("name");
                FLAG = extras.getInt("FLAG");
            } catch (Exception e) {

            }
        }
    }

    /**
     * Fetches the list of utility groups and, for the entry whose id equals ID, shows its term and
     * uses its name as the title; an entry missing a key ends the loop through the catch.
     */
    public void checkutilities() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("deviceid", txt_deviceid);
        params.put(TAG_ACCESSTOKEN, accesstoken);
        params.put(TAG_CUSTOM, "group");

        RequestQueue requestQueue = getRequestQueue();
        VolleyCustomRequest jsonObjReq = new VolleyCustomRequest(Request.Method.POST,
                "https://www.service-one.example/mobile/252/utility", params,
                new com.android.volley.Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            JSONArray jsonarray = response.getJSONArray("list_returned");

                            for (int i = 0; i < jsonarray.length(); i++) {
                                JSONObject jsonobject2 = jsonarray.getJSONObject(i);
                                String id = jsonobject2.getString("id");
                                String name = jsonobject2.getString("name");
                                String term = jsonobject2.getString("term");
                                String img = jsonobject2.getString("img");
                                if (ID.equals(id)){
                                    textView_term.setText(term);
                                    toolbar_title.setText(name);
                                }
                            }
                        } catch (Exception e) {
                        }
                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }) {};
        requestQueue.add(jsonObjReq);
    }

    /**
     * Asks the server about this account, group and payee code, and stores the success value of
     * the answer in FAV_SUCCESS; on an error or an unreadable answer FAV_SUCCESS keeps its old
     * value.
     */
    public void checkfav(final String accountno){
        final Map<String, String> params = new HashMap<String, String>();
        params.put("deviceid", txt_deviceid);
        params.put(TAG_ACCESSTOKEN, accesstoken);
        params.put("custom", "utility");
        params.put("remark", "");
        params.put("contact", accountno);
        params.put("payto", ID);
        params.put("payeecode", PAYEE_ID);

        RequestQueue requestQueue = getRequestQueue();
        VolleyCustomRequest jsonObjReq = new VolleyCustomRequest(Request.Method.POST,
                "https://www.service-one.example/mobile/252/favcheck", params,
                new com.android.volley.Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            int success = response.getInt(TAG_SUCCESS);
                            FAV_SUCCESS = success;

                        } catch (Exception e) {
                        }
                    }
                }, new com.android.volley.Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {
            // Returns the same params map given to the constructor through Volley's getParams
            // hook.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return super.getHeaders();
            }
        };
        // Five seconds for the first attempt, then at most one retry.
        int socketTimeout = 5000;//5 seconds
        RetryPolicy retryPolicy = new DefaultRetryPolicy(socketTimeout, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        jsonObjReq.setRetryPolicy(retryPolicy);

        requestQueue.add(jsonObjReq);
    }

    /**
     * Starts the given activity with the "scan" extra set to "utilities" once the camera
     * permission is held; otherwise it stores the class and requests the permission, and the
     * launch continues in onRequestPermissionsResult.
     */
    public void launchActivity(Class<?> clss) {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            mClss = clss;
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, ZBAR_CAMERA_PERMISSION);
        } else {
            Intent intent = new Intent(this, clss);
            intent.putExtra("scan", "utilities");
            startActivity(intent);
        }
    }

    /**
     * An empty grantResults array, as happens when the request is interrupted, counts as denied
     * and shows the toast.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case ZBAR_CAMERA_PERMISSION:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (mClss != null) {
                        Intent intent = new Intent(this, mClss);
                        intent.putExtra("scan", "utilities");
                        startActivity(intent);
                    }
                } else {
                    Toast.makeText(context, "Please grant camera permission to use " +
                            "the QR Scanner", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Applies the TextInfo label strings; the payee label is reset to the prompt only when FLAG is
     * 0, so a locked payee name is kept.
     */
    public void setlanguage() {
        textView5.setText(TextInfo.M_AIRTIME);
        textView6.setText(TextInfo.PAYEE);
        if (FLAG == 0) {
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

    //check internet connection
    @Override
    protected void onStart() {
        super.onStart();
        // A new receiver is registered on each start and unregistered in onStop; the catch there
        // covers the case where it is not registered.
        networkStateReceiver = new NetworkStateReceiver();
        networkStateReceiver.addListener(this);
        registerReceiver(networkStateReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    protected void onStop() {
        super.onStop();
        try {
            unregisterReceiver(networkStateReceiver);
        } catch (Exception e) {
        }
    }

    /**
     * Only records the state; any no-network dialog already open stays until its retry button
     * finds a connection.
     */
    @Override
    public void networkAvailable() {
        network = 1;
    }

    /**
     * Before showing the dialog, the actual connectivity is checked again, so a broadcast that
     * arrives while a network is still connected does not show it.
     */
    @Override
    public void networkUnavailable() {
        network = 0;
        if ((network == 0) && !isOnline()) {
            nonetwork();
        }
    }

    //Check if network available
    public boolean isOnline() {
        // getActiveNetworkInfo returns null when no network is active; the resulting exception is
        // caught and reported as offline.
        try {
            ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
            return cm.getActiveNetworkInfo().isConnectedOrConnecting();

        } catch (Exception ex) {
            return false;
        }
    }

    /**
     * Shows a dialog that cannot be cancelled; Try Again closes it when online, and otherwise
     * calls nonetwork again, so each failed retry opens a fresh dialog.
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
        builder.setCancelable(false)
                .setMessage(TextInfo.NO_NETWORK)
                .setPositiveButton(TextInfo.TRY_AGAIN, dialogClickListener)
                .show();
    }

    /**
     * Fetches the SMS text for the "Transfer" type in the current language and keeps it in
     * OTP_Message for the summary dialog; any failure leaves the previous value.
     */
    public void getOTPmessage() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", "API_TOKEN_PLACEHOLDER");
        params.put("stype", "Transfer");
        params.put("language", language);
        RequestQueue requestQueue = getRequestQueue();
        VolleyCustomRequest jsonObjReq = new VolleyCustomRequest(Request.Method.POST,
                "https://api-two.example/api/API/app_api_v2/ver25/getSMS.php", params,
                new com.android.volley.Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            String message = response.getString("message");
                            OTP_Message = message;
                        } catch (Exception e) {
                        }
                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }) {};
        requestQueue.add(jsonObjReq);
    }

    /**
     * Sends the device id and access token on every onResume; both the response and any error are
     * ignored.
     */
    public void extend() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("deviceid", txt_deviceid);
        params.put("accesstoken", accesstoken);

        RequestQueue requestQueue = getRequestQueue();
        VolleyCustomRequest jsonObjReq = new VolleyCustomRequest(Request.Method.POST,
                "https://www.service-one.example/mobile/252/extend", params,
                new com.android.volley.Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                    }
                }, new com.android.volley.Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }) {};
        requestQueue.add(jsonObjReq);
    }
}
