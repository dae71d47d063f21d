/*
 * Runs the airtime reload screen. It shows the user's profile and balance, lists the payment
 * methods the server reports, and sends a reload request for the method the user picks. onResume
 * fetches the balance over Volley and the method list over Retrofit. Tapping a row in the
 * adapter's grid records that method's status and highlights it, and confirm() checks the amount
 * and calls the matching request method. Accepted card and UnionPay requests restart this screen
 * and hand it a web view Intent that the fresh copy starts for a result; loyalty and banking
 * restart it and open their web view directly. The payment word and the *_available fields are the
 * state shared between selection and confirm().
 */
package com.example.itp.mmspot.Activity.Main_Activity.Reload;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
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
import com.example.itp.mmspot.API.retrofit.ApiInterface;
import com.example.itp.mmspot.API.retrofit.ApiUtils;
import com.example.itp.mmspot.API.volley.VolleyCustomRequest;
import com.example.itp.mmspot.Activity.Main_Activity.MMspot_Home;
import com.example.itp.mmspot.Adapter.Topup.PaymentMethodAdapter;
import com.example.itp.mmspot.Base.BaseActivity;
import com.example.itp.mmspot.Dialog.Reload.ReloadDialog;
import com.example.itp.mmspot.Dialog.info.InformationDialog;
import com.example.itp.mmspot.Dialog.qr.User_QR;
import com.example.itp.mmspot.Model.LoginObject;
import com.example.itp.mmspot.Model.ProfileObject;
import com.example.itp.mmspot.Model.Reload.CheckReload;
import com.example.itp.mmspot.Model.Reload.CheckReload_list;
import com.example.itp.mmspot.Util.Constants;
import com.example.itp.mmspot.Util.GridSpacingItemDecoration;
import com.example.itp.mmspot.Util.NetworkStateReceiver;
import com.example.itp.mmspot.Util.PrefManager;
import com.example.itp.mmspot.Util.Utils;
import com.example.itp.mmspot.Util.text.TextInfo;
import com.example.itp.mmspot.custom.Picasso.CircleTransform;
import com.squareup.picasso.Picasso;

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

/**
 * Acts as its own click listener for every tile and button and as the listener for connectivity
 * changes. Helpers such as extend, isOnline, nonetwork, getDeviceId and showDialogFragment are
 * inherited, since they are called here without being defined.
 */
public class Activity_topup extends BaseActivity implements NetworkStateReceiver.NetworkStateReceiverListener, View.OnClickListener {

    /**
     * Points at the most recently created instance; onCreate assigns it and nothing here clears
     * it.
     */
    public static Activity_topup reload;
    public static final int QRcodeWidth = 400;

    Dialog dialog;
    Activity activity;
    User_QR dialog_qr;
    /**
     * Both objects come from the launching intent in getdata(). Nearly every method dereferences
     * one of them, so the caller must put both under their keys before starting this screen.
     */
    ProfileObject user;
    LoginObject login_user;

    PaymentMethodAdapter paymentMethodAdapter;
    RecyclerView rv_paymentMethod;

    ImageView
            imageView_frame,
            imageView_information,
            imageView_back,
            imageView_creditcard_tick,
            imageView_banking_tick,
            imageView_mmspot_tick,
            imageView_loyalty_tick,
            imageView_profile,
            imageview_qr,
            imageview_status,
            imageView_creditcard,
            imageView_banking,
            imageView_mmspot,
            imageView_loyalty,
            imageView_ali_tick,
            imageView_union_tick,
            imageView_ali,
            imageView_union;

    RelativeLayout
            layout_creditcard,
            layout_banking,
            layout_mmspot,
            layout_loyalty,
            layout_loyalty_rewards_field,
            layout_main,
            layout_ali,
            layout_union;

    private Resources mResources;
    private NetworkStateReceiver networkStateReceiver;
    private ApiInterface mAPIService;
    Toolbar toolbar;

    /**
     * Static, so the name reply from getname() writes into the view of whichever instance ran
     * setupLayout last.
     */
    public static TextView
            textView_name;

    TextView toolbar_title,
            textView_phone,
            textView_creditcard,
            textView_banking,
            textView_mmspot,
            textView_loyalty,
            textView_mairtime,
            textView_monthlyreload,
            textView_status,
            textView20,
            textView23,
            textView24,
            textView57,
            textView_union,
            textView_ali;

    EditText
            editText_reload_airtime_amount,
            editText_loyalty_username;

    Button
            button_confirm;

    Context context;

    Typeface typefacebook;
    Typeface typefacelight;
    Typeface typefacemedium;

    /**
     * Filled only by getname(), which runs only when the profile's full name is empty. Otherwise
     * it stays empty, and the web view extras carry an empty name.
     */
    String NAME = "";
    /**
     * Keys used both as Volley form fields and for reading the JSON replies; TAG_WEBVIEW_INTENT is
     * the extra that carries a pending web view Intent across the restart.
     */
    String TAG_MSISDN = "msisdn";
    String TAG_MA = "ma";
    String TAG_RELOADLIMIT = "reloadLimit";
    String TAG_currentReloadAmount = "currentReloadAmount";
    String TAG_RESULTCODE = "resultCode";
    String TAG_DESCRIPTION = "description";
    String TAG_CURRENTRELOAD = "currentReload";
    String TAG_RELOAD_DATETIME = "reload_datetime";
    String TAG_TRANSACTION_ID = "transaction_id";
    String TAG_URL = "url";
    String TAG_WEBVIEW_INTENT = "webview_intent";

    String TAG_REQUESTREF = "requestRef";
    String TAG_DATETIME = "datetime";
    String TAG_TOMSISDN = "toMSISDN";
    String TAG_RELOADMETHOD = "reloadMethod";
    String TAG_RELOADAMOUNT = "reloadAmount";
    String TAG_MFCID = "mfcID";
    String TAG_TOKEN = "token";
    String TAG_AUTHCODE = "authCode";
    String TAG_LANGUAGE = "language";

    /**
     * Empty until a method is highlighted. Each *_OnClick sets it to its own word, and confirm()
     * branches on that word.
     */
    String payment = "";
    Bitmap bitmap_username_id = null;

    String txt_username;
    String language = "";

    /**
     * Each holds the status string of the last tapped row of that type, written in selectPayment,
     * and stays null until such a row is tapped. confirm() reads only the field that belongs to
     * the selected payment word, and that field was set before the word was, so it is non-null
     * there.
     */
    String
            LR_available,
            CC_available,
            banking_available,
            mmspot_available,
            alipay_available,
            unionpay_available;

    /**
     * The list the adapter renders. After the first load it is the very list object the adapter
     * holds, refilled in place by checkReload.
     */
    List<CheckReload_list> arr_available;

    /**
     * Set by the connectivity callbacks: 1 when the network is reported available, 0 when it is
     * not.
     */
    private int network = 0;

    /**
     * Created lazily by getRequestQueue() and stopped in onDestroy.
     */
    private RequestQueue requestQueue;

    InformationDialog infoDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topup);

        // reload, activity and context all point to this instance; the Volley and Retrofit
        // listeners build their dialogs from context.
        reload = this;
        activity = this;
        context = this;

        mAPIService = ApiUtils.getAPIService();

        setStatusBarTransparent(true);
        // Must run before setdata(), which dereferences user at once.
        getdata();

        // Typefaces must be loaded before settypeface() applies them. createFromAsset throws a
        // RuntimeException if a font file is absent from the assets.
        typefacebook = Typeface.createFromAsset(context.getAssets(), "fonts/Gotham-Book.ttf");
        typefacelight = Typeface.createFromAsset(context.getAssets(), "fonts/Gotham-Light.ttf");
        typefacemedium = Typeface.createFromAsset(context.getAssets(), "fonts/Gotham-Medium.ttf");

        mResources = getResources();

        // setdata, settypeface and setlanguage write into view fields that only setupLayout
        // assigns, so those views must already be bound by this point.
        setdata();

        // ADJUST_PAN pans the window so the focused amount or username field stays visible,
        // instead of resizing the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        settypeface();
        setlanguage();

        // A restart after a card or unionpay request carries the web view intent; this copy starts
        // it so that the result comes back here.
        Intent intent_webview = getIntent().getParcelableExtra(TAG_WEBVIEW_INTENT);
        // The extra is removed from this instance's intent. The loyalty and banking flows restart
        // by reusing getIntent(), so they do not carry it again. The savedInstanceState check
        // keeps a screen recreated after a configuration change from starting the web view a
        // second time.
        getIntent().removeExtra(TAG_WEBVIEW_INTENT);
        if (intent_webview != null && savedInstanceState == null) {
            // Request code 1001 is the only code onActivityResult acts on.
            startActivityForResult(intent_webview, 1001);
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    @Override
    public void onResume() {

        super.onResume();

        // Runs on every resume, so coming back from a web view or dialog fetches the balance and
        // the method list again.
        extend(context, getDeviceId(context), login_user.getAccesstoken());

        runhttp();      // m-airtime
        checkReload(Constants.EMPTY);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Passing 0 for both animations turns off the transition when this screen leaves the
        // foreground.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onDestroy() {
        // Stopping the queue halts its dispatcher threads, so requests still waiting are not sent
        // once the screen is gone.
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();
    }

    /**
     * Creates one queue on first use and reuses it for every request of this instance. It is built
     * on the application context rather than the activity context.
     */
    private RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return requestQueue;
    }

    /**
     * Sends a loyalty rewards reload. decimal_amount is the amount text from confirm(), and mfcId
     * is the loyalty username. A refusal shows the server's text. An accepted request restarts
     * this screen and then opens web_view_LR with plain startActivity, so onActivityResult shows
     * no success or failure dialog for this flow.
     */
    public void loyaltypayment(final String decimal_amount, final String mfcId) {

        // Shown before the request is queued and dismissed first in either listener.
        final Dialog dialog = Utils.showImageDialog(context);

        // Both formats use the default locale, and the clock is read twice. requestRef is fourteen
        // digits with no separators, and it may differ from datetime by one second if the two
        // reads fall on either side of a second boundary.
        SimpleDateFormat formatrequestRef = new SimpleDateFormat("yyyyMMddHHmmss");
        SimpleDateFormat formatdatetime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        final String requestRef = formatrequestRef.format(Calendar.getInstance().getTime());
        final String datetime = formatdatetime.format(Calendar.getInstance().getTime());

        //  Volley
        Map<String, String> params = new HashMap<>();
        params.put(TAG_TOKEN, "YOUR_API_TOKEN");
        params.put(TAG_REQUESTREF, requestRef);
        params.put(TAG_DATETIME, datetime);
        // substring(1) drops the first character of the stored number, unlike the card, banking
        // and UnionPay requests, which send it whole. It throws on an empty number.
        params.put(TAG_TOMSISDN, user.getMobileno().substring(1));
        params.put(TAG_RELOADMETHOD, "0");
        params.put(TAG_RELOADAMOUNT, decimal_amount);
        params.put(TAG_MFCID, mfcId);
        params.put(TAG_AUTHCODE, "YOUR_AUTH_CODE");
        params.put(TAG_LANGUAGE, getLanguage(user.getLanguage()));

        RequestQueue queue = getRequestQueue();
        VolleyCustomRequest jsonObjectRequest = new VolleyCustomRequest(
                Request.Method.POST,
                "https://topup.example/api/API/app_api_v2/ver28/NewReloadRequestTransaction.php",
                params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        // Dismissed before parsing so the loading dialog closes even when parsing
                        // throws below.
                        dialog.dismiss();
                        try {
                            int resultCode = response.getInt(TAG_RESULTCODE);
                            String description = response.getString(TAG_DESCRIPTION);

                            // Result codes 101, 2 and 3 are refusals whose description is shown in
                            // a dialog. Any other code counts as accepted, and the response must
                            // then carry reload_datetime, transaction_id and url. If one is
                            // missing, getString throws and the catch shows the failure dialog.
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
                                builder.setCancelable(false).setMessage(description)
                                        .setPositiveButton(TextInfo.DIALOG_OKAY, dialogClickListener).show();

                            } else {

                                String reload_datetime = response.getString(TAG_RELOAD_DATETIME);
                                String transaction_id = response.getString(TAG_TRANSACTION_ID);
                                String url = response.getString(TAG_URL);

                                // finish() followed by startActivity(getIntent()) replaces this
                                // screen with a fresh copy, so the list, the highlight and the
                                // typed amount start over. FLAG_ACTIVITY_NO_ANIMATION hides the
                                // swap.
                                finish();
                                Intent intent = getIntent();
                                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                startActivity(intent);

                                // Started after the fresh copy, so the web view lies on top of it.
                                // It has no request code, so no result comes back to this screen.
                                Intent intent_webview_canner = new Intent(context, web_view_LR.class);
                                intent_webview_canner.putExtra(TAG_TRANSACTION_ID, transaction_id);
                                intent_webview_canner.putExtra("payment", "loyalty");
                                intent_webview_canner.putExtra(TAG_URL, url);
                                intent_webview_canner.putExtra("name", NAME);
                                intent_webview_canner.putExtra("amount", decimal_amount);
                                startActivity(intent_webview_canner);

                            }
                        } catch (Exception e) {
                            // Any JSON error lands here and shows the generic failure dialog,
                            // including a missing transaction key or a non-numeric resultCode.
                            getmessagefailed();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // Only the loading dialog is closed. No message is shown to the user for a network
                // or HTTP error in this flow.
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
        })

        {
        };

        // Each request gets one 30-second attempt. retry() rethrows every error, so Volley gives
        // up at the first timeout or failure whatever count getCurrentRetryCount reports.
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

        queue.add(jsonObjectRequest);
    }

    /**
     * Highlights the card tile with the accent text colour, its tick and its coloured icon, hides
     * the loyalty username field and sets payment to "credit". Every other tile is reset to grey
     * text (143, 143, 143), a hidden tick and its plain icon. Reached only from selectPayment,
     * after CC_available was set to STATUS_ONE.
     */
    private void CreditCard_OnClick()
    {
        textView_creditcard.setTextColor(ContextCompat.getColor(this, R.color.t_failed));
        imageView_creditcard_tick.setVisibility(View.VISIBLE);
        imageView_creditcard.setImageDrawable(getResources().getDrawable(R.drawable.creditcard_color));
        layout_loyalty_rewards_field.setVisibility(View.GONE);
        payment = "credit";

        textView_banking.setTextColor(Color.rgb(143, 143, 143));
        imageView_banking_tick.setVisibility(View.INVISIBLE);
        imageView_banking.setImageDrawable(getResources().getDrawable(R.drawable.banking));

        textView_loyalty.setTextColor(Color.rgb(143, 143, 143));
        imageView_loyalty_tick.setVisibility(View.INVISIBLE);
        imageView_loyalty.setImageDrawable(getResources().getDrawable(R.drawable.loyalty));

        textView_union.setTextColor(Color.rgb(143, 143, 143));
        imageView_union_tick.setVisibility(View.INVISIBLE);
        imageView_union.setImageDrawable(getResources().getDrawable(R.drawable.unionpay));

        textView_ali.setTextColor(Color.rgb(143, 143, 143));
        imageView_ali_tick.setVisibility(View.INVISIBLE);
        imageView_ali.setImageDrawable(getResources().getDrawable(R.drawable.alipay));

        textView_mmspot.setTextColor(Color.rgb(143, 143, 143));
        imageView_mmspot_tick.setVisibility(View.INVISIBLE);
        imageView_mmspot.setImageDrawable(getResources().getDrawable(R.drawable.mmspot));
    }

    /**
     * Same highlight pattern for online banking. payment becomes "online", the word confirm()
     * routes to onlinepayment().
     */
    private void OnlineBanking_OnClick()
    {
        textView_banking.setTextColor(ContextCompat.getColor(this, R.color.t_failed));
        imageView_banking_tick.setVisibility(View.VISIBLE);
        imageView_banking.setImageDrawable(getResources().getDrawable(R.drawable.banking_color));
        layout_loyalty_rewards_field.setVisibility(View.GONE);
        payment = "online";

        textView_creditcard.setTextColor(Color.rgb(143, 143, 143));
        imageView_creditcard_tick.setVisibility(View.INVISIBLE);
        imageView_creditcard.setImageDrawable(getResources().getDrawable(R.drawable.creditcard));

        textView_loyalty.setTextColor(Color.rgb(143, 143, 143));
        imageView_loyalty_tick.setVisibility(View.INVISIBLE);
        imageView_loyalty.setImageDrawable(getResources().getDrawable(R.drawable.loyalty));

        textView_union.setTextColor(Color.rgb(143, 143, 143));
        imageView_union_tick.setVisibility(View.INVISIBLE);
        imageView_union.setImageDrawable(getResources().getDrawable(R.drawable.unionpay));

        textView_ali.setTextColor(Color.rgb(143, 143, 143));
        imageView_ali_tick.setVisibility(View.INVISIBLE);
        imageView_ali.setImageDrawable(getResources().getDrawable(R.drawable.alipay));

        textView_mmspot.setTextColor(Color.rgb(143, 143, 143));
        imageView_mmspot_tick.setVisibility(View.INVISIBLE);
        imageView_mmspot.setImageDrawable(getResources().getDrawable(R.drawable.mmspot));
    }

    /**
     * Loyalty highlight. Unlike the card, banking, Alipay and UnionPay highlights, this one makes
     * the username field visible, and confirm() requires that field to be non-empty for this
     * method.
     */
    private void Loyalty_OnClick(CheckReload_list reload_list)
    {
        textView_loyalty.setTextColor(ContextCompat.getColor(this, R.color.t_failed));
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

        textView_union.setTextColor(Color.rgb(143, 143, 143));
        imageView_union_tick.setVisibility(View.INVISIBLE);
        imageView_union.setImageDrawable(getResources().getDrawable(R.drawable.unionpay));

        textView_ali.setTextColor(Color.rgb(143, 143, 143));
        imageView_ali_tick.setVisibility(View.INVISIBLE);
        imageView_ali.setImageDrawable(getResources().getDrawable(R.drawable.alipay));

        textView_mmspot.setTextColor(Color.rgb(143, 143, 143));
        imageView_mmspot_tick.setVisibility(View.INVISIBLE);
        imageView_mmspot.setImageDrawable(getResources().getDrawable(R.drawable.mmspot));
    }

    /**
     * MMspot highlight. It sets payment to "mmspot" and makes layout_mmspot visible, and it leaves
     * the loyalty field's visibility as it was.
     */
    private void findMMspot_OnClick()
    {
        textView_mmspot.setTextColor(ContextCompat.getColor(this, R.color.t_failed));
        imageView_mmspot_tick.setVisibility(View.VISIBLE);
        imageView_mmspot.setImageDrawable(getResources().getDrawable(R.drawable.loyalty_color));
        layout_mmspot.setVisibility(View.VISIBLE);
        payment = "mmspot";

        textView_creditcard.setTextColor(Color.rgb(143, 143, 143));
        imageView_creditcard_tick.setVisibility(View.INVISIBLE);
        imageView_creditcard.setImageDrawable(getResources().getDrawable(R.drawable.creditcard));

        textView_banking.setTextColor(Color.rgb(143, 143, 143));
        imageView_banking_tick.setVisibility(View.INVISIBLE);
        imageView_banking.setImageDrawable(getResources().getDrawable(R.drawable.banking));

        textView_loyalty.setTextColor(Color.rgb(143, 143, 143));
        imageView_loyalty_tick.setVisibility(View.INVISIBLE);
        imageView_loyalty.setImageDrawable(getResources().getDrawable(R.drawable.loyalty));

        textView_union.setTextColor(Color.rgb(143, 143, 143));
        imageView_union_tick.setVisibility(View.INVISIBLE);
        imageView_union.setImageDrawable(getResources().getDrawable(R.drawable.unionpay));

        textView_ali.setTextColor(Color.rgb(143, 143, 143));
        imageView_ali_tick.setVisibility(View.INVISIBLE);
        imageView_ali.setImageDrawable(getResources().getDrawable(R.drawable.alipay));
    }

    /**
     * Alipay highlight. payment becomes "alipay", and confirm() compares the word against
     * Constants.RELOAD_ALI.
     */
    private void aliPay_Onclick() {

        textView_ali.setTextColor(ContextCompat.getColor(this, R.color.t_failed));
        imageView_ali_tick.setVisibility(View.VISIBLE);
        imageView_ali.setImageDrawable(getResources().getDrawable(R.drawable.alipay_color));
        layout_loyalty_rewards_field.setVisibility(View.GONE);
        payment = "alipay";

        textView_creditcard.setTextColor(Color.rgb(143, 143, 143));
        imageView_creditcard_tick.setVisibility(View.INVISIBLE);
        imageView_creditcard.setImageDrawable(getResources().getDrawable(R.drawable.creditcard));

        textView_banking.setTextColor(Color.rgb(143, 143, 143));
        imageView_banking_tick.setVisibility(View.INVISIBLE);
        imageView_banking.setImageDrawable(getResources().getDrawable(R.drawable.banking));

        textView_loyalty.setTextColor(Color.rgb(143, 143, 143));
        imageView_loyalty_tick.setVisibility(View.INVISIBLE);
        imageView_loyalty.setImageDrawable(getResources().getDrawable(R.drawable.loyalty));

        textView_union.setTextColor(Color.rgb(143, 143, 143));
        imageView_union_tick.setVisibility(View.INVISIBLE);
        imageView_union.setImageDrawable(getResources().getDrawable(R.drawable.unionpay));

        textView_mmspot.setTextColor(Color.rgb(143, 143, 143));
        imageView_mmspot_tick.setVisibility(View.INVISIBLE);
        imageView_mmspot.setImageDrawable(getResources().getDrawable(R.drawable.mmspot));
    }

    /**
     * UnionPay highlight. payment becomes "unionpay", which confirm() routes to unionpayment().
     */
    private void unionPay_Onclick() {

        textView_union.setTextColor(ContextCompat.getColor(this, R.color.t_failed));
        imageView_union_tick.setVisibility(View.VISIBLE);
        imageView_union.setImageDrawable(getResources().getDrawable(R.drawable.unionpay_color));
        layout_loyalty_rewards_field.setVisibility(View.GONE);
        payment = "unionpay";

        textView_creditcard.setTextColor(Color.rgb(143, 143, 143));
        imageView_creditcard_tick.setVisibility(View.INVISIBLE);
        imageView_creditcard.setImageDrawable(getResources().getDrawable(R.drawable.creditcard));

        textView_banking.setTextColor(Color.rgb(143, 143, 143));
        imageView_banking_tick.setVisibility(View.INVISIBLE);
        imageView_banking.setImageDrawable(getResources().getDrawable(R.drawable.banking));

        textView_loyalty.setTextColor(Color.rgb(143, 143, 143));
        imageView_loyalty_tick.setVisibility(View.INVISIBLE);
        imageView_loyalty.setImageDrawable(getResources().getDrawable(R.drawable.loyalty));

        textView_ali.setTextColor(Color.rgb(143, 143, 143));
        imageView_ali_tick.setVisibility(View.INVISIBLE);
        imageView_ali.setImageDrawable(getResources().getDrawable(R.drawable.alipay));

        textView_mmspot.setTextColor(Color.rgb(143, 143, 143));
        imageView_mmspot_tick.setVisibility(View.INVISIBLE);
        imageView_mmspot.setImageDrawable(getResources().getDrawable(R.drawable.mmspot));
    }

    /**
     * Checks the form and starts the request for the selected method. Checks run in this order:
     * amount present, amount parseable, method selected, then the method's own checks. Each
     * failure shows one warning and stops.
     */
    private void confirm()
    {
        String amount = editText_reload_airtime_amount.getText().toString().trim();

        // Only parseability is checked. The parsed value is neither range-checked nor reformatted,
        // and the trimmed text, for example "10.5", is what the request carries.
        if (!amount.equals("")) {
            Double amt;
            try {
                amt = Double.parseDouble(amount);
            } catch (NumberFormatException e) {
                Utils.custom_Warning_dialog(context, TextInfo.PLEASE_ENTER_RELOAD_AMOUNT_AND_SELECT_PAYMENT_METHOD);
                return;
            }

            if (!payment.equals("")) {
                if (payment.equals("credit"))
                {
                    // CC_available holds the status captured at the last tap. Example: credit was
                    // selected while its status was STATUS_ONE, and the row was tapped again after
                    // the server reported another status. CC_available changed, payment stayed
                    // "credit", and this branch refreshes the list instead of paying.
                    if (CC_available.equalsIgnoreCase(Constants.STATUS_ONE))
                    {
                        creditpayment(amount);
                    } else
                    {
                        checkReload(Constants.RELOAD_CC);
                    }
                } else if (payment.equals("online"))
                {
                    if (banking_available.equalsIgnoreCase(Constants.STATUS_ONE))
                    {
                        onlinepayment(amount);
                    } else
                    {
                        checkReload(Constants.RELOAD_BANKING);
                    }
                } else if (payment.equals("loyalty"))
                {

                    // The username is not trimmed; only an exactly empty field triggers the
                    // warning below.
                    String loyalty_username = editText_loyalty_username.getText().toString();

                    if (!loyalty_username.equals("")) {
                        if (LR_available.equalsIgnoreCase(Constants.STATUS_ONE))
                        {
                            // The username travels as the mfcID form field of the loyalty request.
                            loyaltypayment(amount, loyalty_username);
                        } else
                        {
                            checkReload(Constants.RELOAD_LR);
                        }
                    } else {
                        Utils.custom_Warning_dialog(context, TextInfo.PLEASE_ENTER + " " + TextInfo.LOYALTY_REWARDS_USERNAME);
                    }
                } else if (payment.equals(Constants.RELOAD_ALI))
                {
                    if (alipay_available.equalsIgnoreCase(Constants.STATUS_ONE))
                    {
                    } else
                    {
                        checkReload(Constants.RELOAD_ALI);
                    }
                } else if (payment.equals("unionpay"))
                {
                    if (unionpay_available.equalsIgnoreCase(Constants.STATUS_ONE))
                    {
                        unionpayment(amount);
                    } else
                    {
                        checkReload(Constants.RELOAD_UNION);
                    }
                }

            } else {
                Utils.custom_Warning_dialog(context, TextInfo.PLEASE_SELECT_PAYMENT_METHOD);
            }
        } else {
            Utils.custom_Warning_dialog(context, TextInfo.PLEASE_ENTER_RELOAD_AMOUNT_AND_SELECT_PAYMENT_METHOD);
        }
    }

    /**
     * Fetches the display name for the stored MSISDN without a loading dialog. On success it sets
     * NAME and the static name label. Any error, a parse failure included, leaves both unchanged.
     */
    public void getname() {
        //  Volley
        Map<String, String> params = new HashMap<>();

        RequestQueue queue = getRequestQueue();
        VolleyCustomRequest jsonObjectRequest = new VolleyCustomRequest(
                Request.Method.GET,
                "https://topup.example/api/API/app_api_v2/ver28/getUserName.php"+"?msisdn="+user.getMobileno(),
                params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        try {
                            String name = response.getString("name");
                            NAME = name;
                            textView_name.setText(name);

                        } catch (Exception e) {
                        }
                    }
                }, new Response.ErrorListener() {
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
        })

        {
        };
        queue.add(jsonObjectRequest);
    }

    /**
     * Sends a card reload with the full stored number. A refusal shows the server's description,
     * and an accepted request hands the web view Intent to a fresh copy of this screen. A parse
     * error and a network error both show the failure dialog.
     */
    public void creditpayment(final String amount) {
        final Dialog dialog = Utils.showImageDialog(this);

        //  Volley
        Map<String, String> params = new HashMap<>();
        params.put(TAG_TOKEN, "YOUR_API_TOKEN");
        params.put(TAG_TOMSISDN, user.getMobileno());
        params.put(TAG_RELOADAMOUNT, amount);
        params.put(TAG_AUTHCODE, "YOUR_AUTH_CODE");
        params.put(TAG_LANGUAGE, getLanguage(user.getLanguage()));

        RequestQueue queue = getRequestQueue();
        VolleyCustomRequest jsonObjectRequest = new VolleyCustomRequest(
                Request.Method.POST,
                "https://topup.example/api/API/ipay88cc_api/NewReloadRequestTransactionOnline.php",
                params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        // Closed before parsing, as in the loyalty flow, so no branch below leaves
                        // it open.
                        dialog.dismiss();
                        try {
                            int resultCode = response.getInt(TAG_RESULTCODE);
                            String description = response.getString(TAG_DESCRIPTION);

                            // Same refusal codes as the loyalty flow: 101, 2 or 3 show the
                            // description. Every other code must carry the three transaction keys,
                            // or the catch below shows the failure dialog.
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
                                builder.setCancelable(false).setMessage(description)
                                        .setPositiveButton(TextInfo.DIALOG_OKAY, dialogClickListener).show();

                            } else {

                                String reload_datetime = response.getString(TAG_RELOAD_DATETIME);
                                String transaction_id = response.getString(TAG_TRANSACTION_ID);
                                String url = response.getString(TAG_URL);

                                // Same restart as the loyalty flow, but the fresh copy of this
                                // screen opens the web view itself, so the web view opens on top of it.
                                Intent intent_webview_creditcard = new Intent(context, web_view_creditcard.class);
                                intent_webview_creditcard.putExtra(TAG_TRANSACTION_ID, transaction_id);
                                intent_webview_creditcard.putExtra("payment", "cc");
                                intent_webview_creditcard.putExtra(TAG_URL, url);
                                intent_webview_creditcard.putExtra("name", NAME);
                                intent_webview_creditcard.putExtra("amount", amount);
                                // Request code 1001 must match the check in onActivityResult,
                                // which turns the web view's result into the success or failure
                                // dialog. The fresh copy starts the web view with it in onCreate.
                                finish();
                                Intent intent = getIntent();
                                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                // The whole web view Intent is stored as a Parcelable extra of
                                // this screen's own intent, and onCreate reads it back under
                                // TAG_WEBVIEW_INTENT.
                                intent.putExtra(TAG_WEBVIEW_INTENT, intent_webview_creditcard);
                                startActivity(intent);
                            }
                        } catch (Exception e) {
                            // The loading dialog was already dismissed at the top of onResponse;
                            // dismissing it again has no further effect.
                            dialog.dismiss();
                            getmessagefailed();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // Unlike the loyalty and banking flows, a network or HTTP error here also shows
                // the failure dialog.
                dialog.dismiss();
                getmessagefailed();
            }
        })

        {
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

        queue.add(jsonObjectRequest);
    }

    /**
     * Online banking reload with the same form fields as the card request, sent to the banking
     * endpoint. A refusal goes through Utils.custom_Warning_dialog. An accepted request restarts
     * this screen and then opens web_view_creditcard with payment "bank" through plain
     * startActivity, so no result dialog follows.
     */
    public void onlinepayment(final String amount) {

        final Dialog dialog = Utils.showImageDialog(this);

        //  Volley
        Map<String, String> params = new HashMap<>();
        params.put(TAG_TOKEN, "YOUR_API_TOKEN");
        params.put(TAG_TOMSISDN, user.getMobileno());
        params.put(TAG_RELOADAMOUNT, amount);
        params.put(TAG_AUTHCODE, "YOUR_AUTH_CODE");
        params.put(TAG_LANGUAGE, getLanguage(user.getLanguage()));

        RequestQueue queue = getRequestQueue();
        VolleyCustomRequest jsonObjectRequest = new VolleyCustomRequest(
                Request.Method.POST,
                "https://topup.example/api/API/ipay88_api/NewReloadRequestTransactionOnline.php",
                params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        dialog.dismiss();
                        try {
                            int resultCode = response.getInt(TAG_RESULTCODE);
                            String description = response.getString(TAG_DESCRIPTION);

                            // Same refusal codes as the other flows, but shown through the shared
                            // warning dialog instead of an AlertDialog built here.
                            if (resultCode == 101 || resultCode == 2 || resultCode == 3) {

                                Utils.custom_Warning_dialog(context, description);
                            } else {

                                String reload_datetime = response.getString(TAG_RELOAD_DATETIME);
                                String transaction_id = response.getString(TAG_TRANSACTION_ID);
                                String url = response.getString(TAG_URL);

                                // Restart first, web view second, so the web view opens on top of
                                // the fresh copy, as in the loyalty flow.
                                finish();
                                Intent intent = getIntent();
                                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                startActivity(intent);

                                Intent intent_webview_creditcard = new Intent(context, web_view_creditcard.class);
                                intent_webview_creditcard.putExtra(TAG_TRANSACTION_ID, transaction_id);
                                intent_webview_creditcard.putExtra("payment", "bank");
                                intent_webview_creditcard.putExtra(TAG_URL, url);
                                intent_webview_creditcard.putExtra("name", NAME);
                                intent_webview_creditcard.putExtra("amount", amount);
                                startActivity(intent_webview_creditcard);
                            }
                        } catch (Exception e) {
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // A network error and a parse error both only close the loading dialog in this
                // flow.
                dialog.dismiss();
            }
        })

        {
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

        queue.add(jsonObjectRequest);
    }

    /**
     * UnionPay reload. It has the same request shape as the card flow, is sent to the UnionPay
     * endpoint, and restarts this screen through TAG_WEBVIEW_INTENT in the same way, so the result
     * dialog appears on the fresh copy.
     */
    public void unionpayment(final String amount) {

        final Dialog dialog = Utils.showImageDialog(this);

        //  Volley
        Map<String, String> params = new HashMap<>();
        params.put(TAG_TOKEN, "YOUR_API_TOKEN");
        params.put(TAG_TOMSISDN, user.getMobileno());
        params.put(TAG_RELOADAMOUNT, amount);
        params.put(TAG_AUTHCODE, "YOUR_AUTH_CODE");
        params.put(TAG_LANGUAGE, getLanguage(user.getLanguage()));

        RequestQueue queue = getRequestQueue();
        VolleyCustomRequest jsonObjectRequest = new VolleyCustomRequest(
                Request.Method.POST,
                "https://topup.example/api/API/ipay88unionpay_api/NewReloadRequestTransactionOnline.php",
                params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        dialog.dismiss();
                        try {
                            int resultCode = response.getInt(TAG_RESULTCODE);
                            String description = response.getString(TAG_DESCRIPTION);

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
                                builder.setCancelable(false).setMessage(description)
                                        .setPositiveButton(TextInfo.DIALOG_OKAY, dialogClickListener).show();

                            } else {

                                String reload_datetime = response.getString(TAG_RELOAD_DATETIME);
                                String transaction_id = response.getString(TAG_TRANSACTION_ID);
                                String url = response.getString(TAG_URL);

                                Intent intent_webview_creditcard = new Intent(context, web_view_creditcard.class);
                                intent_webview_creditcard.putExtra(TAG_TRANSACTION_ID, transaction_id);
                                intent_webview_creditcard.putExtra("payment", "cc");
                                intent_webview_creditcard.putExtra(TAG_URL, url);
                                intent_webview_creditcard.putExtra("name", NAME);
                                intent_webview_creditcard.putExtra("amount", amount);
                                // Uses request code 1001 like the card flow and also sends "cc" as
                                // the payment extra, so the web view gets the same extras as for a
                                // card payment. The fresh copy of this screen starts it in onCreate.
                                finish();
                                Intent intent = getIntent();
                                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                intent.putExtra(TAG_WEBVIEW_INTENT, intent_webview_creditcard);
                                startActivity(intent);
                            }
                        } catch (Exception e) {
                            // On a parse error, as on a network error below, closing the loading
                            // dialog is the only reaction.
                            dialog.dismiss();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                dialog.dismiss();
            }
        })

        {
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

        queue.add(jsonObjectRequest);
    }

    /**
     * Fetches the monthly reload limit when the information icon is tapped and shows it in
     * ReloadDialog. All parameters travel in the GET query string, and the params map stays empty.
     */
    public void runreloadinfo() {

        final Dialog dialog = Utils.showImageDialog(this);

        //  Volley
        Map<String, String> params = new HashMap<>();

        RequestQueue queue = getRequestQueue();
        VolleyCustomRequest jsonObjectRequest = new VolleyCustomRequest(
                Request.Method.GET,
                "https://topup.example/api/API/app_api_v2/ver28/NewGetReloadLimit.php" + "?token=YOUR_API_TOKEN&toMSISDN=" + user.getMobileno() + "&authCode=YOUR_AUTH_CODE&language=" + getLanguage(user.getLanguage()),
                params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        dialog.dismiss();
                        try {
                            // All five keys must be present, or getString throws and the catch
                            // hides the loading dialog. Only reloadLimit and currentReloadAmount
                            // reach the dialog.
                            String reloadLimit = response.getString(TAG_RELOADLIMIT);
                            String currentReloadAmount = response.getString(TAG_currentReloadAmount);
                            String resultCode = response.getString(TAG_RESULTCODE);
                            String description = response.getString(TAG_DESCRIPTION);
                            String currentReload = response.getString(TAG_CURRENTRELOAD);

                            ReloadDialog reloadDialog = ReloadDialog.newInstance(reloadLimit, currentReloadAmount);
                            showDialogFragment(getSupportFragmentManager(), reloadDialog, "reload");


                        } catch (Exception e) {
                            dialog.hide();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // Logs the Volley error under the ReloadInfo tag before hiding the loading dialog.
                Log.d("ReloadInfo", error.toString());
                dialog.hide();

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
        })

        {
        };
        queue.add(jsonObjectRequest);
    }

    /**
     * Fetches the airtime balance for the stored MSISDN and writes it to textView_mairtime;
     * onResume calls it each time the screen comes back.
     */
    public void runhttp() {
        final Dialog dialog = Utils.showImageDialog(context);

        //  Volley
        Map<String, String> params = new HashMap<>();

        params.put(TAG_MSISDN, user.getMobileno());

        RequestQueue queue = getRequestQueue();
        VolleyCustomRequest jsonObjectRequest = new VolleyCustomRequest(
                Request.Method.POST,
                "https://topup.example/api/API/app_api_v2/ver28/getBalance.php",
                params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        dialog.dismiss();
                        try {
                            String ma = response.getString(TAG_MA);
                            // Parsed with the US format, so a reply of "1234.5" or "1,234.5"
                            // becomes 1234.5. It is then shown with grouping and two decimals as
                            // "1,234.50". A missing or unparsable value leaves the label's
                            // previous text in place.
                            Double value = NumberFormat.getInstance(Locale.US).parse(ma).doubleValue();
                            NumberFormat formatter = NumberFormat.getInstance();
                            formatter.setMinimumFractionDigits(2);
                            formatter.setMaximumFractionDigits(2);

                            textView_mairtime.setText(String.format(Locale.US, "%,.2f", value));

                        } catch (Exception e) {

                            dialog.dismiss();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                dialog.dismiss();
            }
        })

        {
        };

        // DefaultRetryPolicy(5000, 1, 1) makes a first attempt with a 5000 ms timeout and one
        // retry whose timeout grows by 5000 × 1 to 10000 ms. A dead connection therefore fails
        // after about 15 seconds.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                5000,
                1,
                1));

        queue.add(jsonObjectRequest);
    }

    public void getmessagesuccess()
    {
        // Shown when the 1001 web view returns RESULT_OK.
        Utils.custom_Warning_dialog(context, TextInfo.TRANSACTION_SUCCESSFUL);
    }

    /**
     * Non-cancellable, so the user must press OK. It is shown for card and loyalty parse errors,
     * for card network errors, and for any result other than RESULT_OK from the 1001 web view.
     */
    public void getmessagefailed()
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

        new AlertDialog.Builder(context).setCancelable(false).setMessage(TextInfo.TRANSACTION_FAILED)
                .setPositiveButton(TextInfo.DIALOG_OKAY, dialogClickListener).show();
    }

    /**
     * Every item returns true, so all menu items count as handled; only the toolbar home button
     * does anything.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }

        return true;
    }

    /**
     * Copies the TextInfo strings into the labels. It runs once in onCreate, so the labels change
     * only when the screen is created again.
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
        textView_union.setText(TextInfo.UNIONPAY);
        textView_ali.setText(TextInfo.ALIPAY);
    }

    /**
     * Only request 1001, used by the card and UnionPay web views, is handled. RESULT_OK shows the
     * success dialog. Any other code shows the failure dialog, including RESULT_CANCELED when the
     * user backs out of the web view.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001) {
            if (resultCode == RESULT_OK) {
                getmessagesuccess();
            } else {
                getmessagefailed();
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A new receiver is registered on each start and unregistered in onStop, so connectivity
        // callbacks arrive only while the screen is visible.
        networkStateReceiver = new NetworkStateReceiver();
        networkStateReceiver.addListener(this);
        this.registerReceiver(networkStateReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    protected void onStop() {
        super.onStop();
        try {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered; the catch absorbs that.
            this.unregisterReceiver(networkStateReceiver);
        } catch (Exception e) {
        }
    }

    @Override
    public void networkAvailable() {
        network = 1;
    }

    @Override
    public void networkUnavailable() {
        // The no-network screen appears only when isOnline() also reports the device offline;
        // otherwise the broadcast leads to no visible change.
        network = 0;

        if (network == 0) {
            if (isOnline() == false)
                nonetwork(context);
            else
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                    }
                }, 2000);
        }
    }

    /**
     * Binds every view field. setdata, settypeface, setlanguage and the highlight methods all
     * dereference these fields, so this must run before them.
     */
    @Override
    public void setupLayout() {

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The built-in title is hidden because toolbar_title carries the heading text.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        imageView_back = (ImageView) findViewById(R.id.imageView_back);

        layout_creditcard = (RelativeLayout) findViewById(R.id.layout_creditcard);

        layout_banking = (RelativeLayout) findViewById(R.id.layout_banking);

        layout_mmspot = (RelativeLayout) findViewById(R.id.layout_mmspot);

        layout_loyalty = (RelativeLayout) findViewById(R.id.layout_loyalty);

        layout_loyalty_rewards_field = (RelativeLayout) findViewById(R.id.layout_loyalty_rewards_field);

        layout_ali = (RelativeLayout)findViewById(R.id.layout_ali);

        layout_union = (RelativeLayout)findViewById(R.id.layout_union);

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

        textView_ali = (TextView)findViewById(R.id.textView_ali);

        textView_union = (TextView)findViewById(R.id.textView_union);

        layout_main = (RelativeLayout) findViewById(R.id.layout_main);

        // Assigned to the static field, so a later instance's setupLayout replaces the view that
        // getname() writes to.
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

        // The layout id is imageView_qr, the id onClick switches on for the QR dialog.
        imageview_qr = (ImageView) findViewById(R.id.imageView_qr);

        imageView_frame = (ImageView) findViewById(R.id.imageView_frame);

        imageView_profile = (ImageView)findViewById(R.id.imageView_profile);

        imageView_ali = (ImageView)findViewById(R.id.imageView_ali);

        imageView_ali_tick = (ImageView) findViewById(R.id.imageView_ali_tick);

        imageView_union = (ImageView)findViewById(R.id.imageView_union);

        imageView_union_tick = (ImageView) findViewById(R.id.imageView_union_tick);

        editText_reload_airtime_amount = (EditText) findViewById(R.id.editText_reload_airtime_amount);

        editText_loyalty_username = (EditText)findViewById(R.id.editText_loyalty_username);

        button_confirm = (Button) findViewById(R.id.button_confirm);

        rv_paymentMethod = (RecyclerView)findViewById(R.id.rv_paymentMethod);

    }

    /**
     * Sends every tile and button to onClick; the rows of the payment grid get their own listener
     * in refreshPaymentMethodList.
     */
    @Override
    public void setupListener() {

        imageView_back.setOnClickListener(this);

        imageView_information.setOnClickListener(this);

        imageview_qr.setOnClickListener(this);

        layout_creditcard.setOnClickListener(this);

        layout_banking.setOnClickListener(this);

        layout_mmspot.setOnClickListener(this);

        layout_loyalty.setOnClickListener(this);

        layout_ali.setOnClickListener(this);

        layout_union.setOnClickListener(this);

        button_confirm.setOnClickListener(this);
    }

    /**
     * Reads the profile and login objects; with no extras at all both stay null.
     */
    private void getdata(){
        Bundle bundle = getIntent().getExtras();
        if ( bundle != null ){
            user = bundle.getParcelable(Constants.PROFILE_OBJECT);
            login_user = bundle.getParcelable(Constants.LOGIN_OBJECT);
        }
    }

    private void setdata(){
        // Only an empty full name triggers the network lookup; otherwise NAME is left empty.
        if ( user.getFullname().equalsIgnoreCase("") ){
            getname();
        } else {
            textView_name.setText(user.getFullname());
        }

        // isEmailValid decides whether the value is shown unchanged. Otherwise a leading "6" is
        // dropped, so "6123" shows as "123". substring(0,1) throws on an empty value.
        if ( isEmailValid(user.getMobileno()) ){
            textView_phone.setText(user.getMobileno());
        } else if ( user.getMobileno().substring(0,1).equals("6") ){
            textView_phone.setText(user.getMobileno().substring(1));
        } else {
            textView_phone.setText(user.getMobileno());
        }
        textView_monthlyreload.setText(TextInfo.MONTHLY_RELOAD_LIMIT+" "+user.getBundle_batch_limit());
        // Loaded into imageView_frame, scaled to fill and cropped to a circle.
        Picasso.with(context).load(user.getImg()).fit().centerCrop().transform(new CircleTransform()).into(imageView_frame);

        // The user type is read from MMspot_Home.user, a static field of another class, while
        // checkReload reads it from this screen's user. INVISIBLE keeps the tile's space in the
        // layout.
        if (MMspot_Home.user.getUsertype().equals(Constants.BIZ_SERIES)) {
            layout_loyalty.setVisibility(View.VISIBLE);
        } else {
            layout_loyalty.setVisibility(View.INVISIBLE);
        }

        // The stored colour has no leading "#", so one is added: "FF8800" becomes "#FF8800".
        // Color.parseColor throws IllegalArgumentException on a value it cannot parse.
        imageview_status.setColorFilter(Color.parseColor( "#"+user.getStatus_color() ));
    }

    private void settypeface() {
        // The name, status and section headings get the medium face, the balance the light face
        // and the rest the book face. The UnionPay, Alipay and toolbar labels keep their layout
        // typeface.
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
    }

//  CHECK RELOAD
//  ==============================================================================================================

    private void showErrorMsg(CheckReload_list reload_list) {
        // The check passes when either text is non-empty, but the text shown is chosen by the
        // user's language alone. Chinese users get message_cn, and everyone else gets message_en.
        if( !reload_list.getMessage_cn().equals("") || !reload_list.getMessage_en().equals("") ){
            if ( user.getLanguage().equals(Constants.LANGUAGE_CHINESE) ){
                Utils.custom_Warning_dialog(this, reload_list.getMessage_cn());
            } else {
                Utils.custom_Warning_dialog(this, reload_list.getMessage_en());
            }
        }
    }

    /**
     * The first call builds the adapter over arr_available and sets up the grid. Later calls only
     * notify, which works because checkReload refills that same list object in place.
     */
    private void refreshPaymentMethodList() {
        if ( paymentMethodAdapter != null) {
            paymentMethodAdapter.notifyDataSetChanged();
        } else {
            paymentMethodAdapter = new PaymentMethodAdapter(getApplicationContext(), arr_available);
            paymentMethodAdapter.setupListener(new PaymentMethodAdapter.ClickListener() {
                @Override
                public void selectPayment(CheckReload_list reload_list) {
                    // Records the tapped item's status in the matching *_available field. With
                    // STATUS_ONE it highlights the method; otherwise it shows the server's
                    // message. Types are compared case-insensitively here but case-sensitively in
                    // checkReload.
                    String type = reload_list.getType();

                    // An MMspot item matches this first branch and so always gets the coming-soon
                    // warning.
                    if (type.equalsIgnoreCase(Constants.RELOAD_MMSPOT)) {
                        Utils.custom_Warning_dialog(context, TextInfo.COMING_SOON);
                    }
                    else if (type.equalsIgnoreCase(Constants.RELOAD_LR)) {
                        LR_available  = reload_list.getStatus();
                        if (LR_available.equals(Constants.STATUS_ONE)) {
                            Loyalty_OnClick(reload_list);
                        } else {
                            showErrorMsg(reload_list);
                        }
                    }
                    else if (type.equalsIgnoreCase(Constants.RELOAD_CC)) {
                        CC_available = reload_list.getStatus();
                        if ( CC_available.equals(Constants.STATUS_ONE) ){
                            CreditCard_OnClick();
                        } else {
                            showErrorMsg(reload_list);
                        }
                    }
                    else if (type.equalsIgnoreCase(Constants.RELOAD_BANKING)) {
                        banking_available = reload_list.getStatus();
                        if (banking_available.equals(Constants.STATUS_ONE)) {
                            OnlineBanking_OnClick();
                        } else {
                            showErrorMsg(reload_list);
                        }
                    }
                    else if (type.equalsIgnoreCase(Constants.RELOAD_MMSPOT)) {
                        mmspot_available = reload_list.getStatus();
                        if (mmspot_available.equals(Constants.STATUS_ONE)) {
                            findMMspot_OnClick();
                        } else {
                            showErrorMsg(reload_list);
                        }
                    }
                    else if (type.equalsIgnoreCase(Constants.RELOAD_ALI)) {
                        alipay_available = reload_list.getStatus();
                        if (alipay_available.equals(Constants.STATUS_ONE)) {
                            aliPay_Onclick();
                        } else {
                            showErrorMsg(reload_list);
                        }
                    }
                    else if (type.equalsIgnoreCase(Constants.RELOAD_UNION)) {
                        unionpay_available = reload_list.getStatus();
                        if (unionpay_available.equals(Constants.STATUS_ONE)) {
                            unionPay_Onclick();
                        } else {
                            showErrorMsg(reload_list);
                        }
                    }
                }
            });

            // Two columns. The spacing decoration is added only in this first-call branch, so
            // refreshes do not stack extra spacing.
            GridLayoutManager lLayout2 = new GridLayoutManager(getApplicationContext(), 2);
            rv_paymentMethod.setLayoutManager(lLayout2);
            rv_paymentMethod.addItemDecoration(new GridSpacingItemDecoration(2, 1, true, 0));
            rv_paymentMethod.setItemAnimator(new DefaultItemAnimator());
            rv_paymentMethod.setAdapter(paymentMethodAdapter);
            // The grid takes no part in nested scrolling with its parent.
            rv_paymentMethod.setNestedScrollingEnabled(false);
        }
    }

    /**
     * Fetches the payment methods over Retrofit with the device id and access token, keeps the
     * usable ones and refreshes the grid. The callback runs on the main thread. A failed call or a
     * non-2xx reply leaves the list as it was.
     */
    private void checkReload(String reloadType) {
        mAPIService.getReloadListener(
                getDeviceId(getApplicationContext()),
                login_user.getAccesstoken(),
                null
        ).enqueue(new retrofit2.Callback<CheckReload>() {
            @Override
            public void onResponse(Call<CheckReload> call, retrofit2.Response<CheckReload> response) {

                if(response.isSuccessful()) {
                    List<CheckReload_list> arr_temp = arr_available;
                    try {
                        // arr_available is filled as a new list, then copied into the list the
                        // adapter holds. If anything below throws, the previous list is restored
                        // and the refresh is skipped.
                        arr_available = new ArrayList<>();

                        // A null body or list throws here, and the catch restores the previous
                        // list.
                        List<CheckReload_list> list_result = response.body().getList_result();

                            // Items with status STATUS_TWO are dropped, loyalty items are kept
                            // only for BIZ_SERIES users, and types not named below are dropped.
                            // Example: card at STATUS_ONE, banking at STATUS_TWO and loyalty at
                            // STATUS_ONE for a non-BIZ user leave a one-item list holding the card
                            // row.
                            for (int i = 0; i < list_result.size(); i++) {
                                CheckReload_list reload_list = list_result.get(i);

                                if (reload_list.getType().equals(Constants.RELOAD_CC)) {

                                    if (!reload_list.getStatus().equals(Constants.STATUS_TWO))
                                    {
                                        arr_available.add(reload_list);
                                    }
                                }

                                else if (reload_list.getType().equals(Constants.RELOAD_UNION)) {

                                    if (!reload_list.getStatus().equals(Constants.STATUS_TWO))
                                    {
                                        arr_available.add(reload_list);
                                    }
                                }

                                else if (reload_list.getType().equals(Constants.RELOAD_ALI)) {

                                    if (!reload_list.getStatus().equals(Constants.STATUS_TWO))
                                    {
                                        arr_available.add(reload_list);
                                    }
                                }

                                else if (reload_list.getType().equals(Constants.RELOAD_BANKING)) {

                                    if (!reload_list.getStatus().equals(Constants.STATUS_TWO))
                                    {
                                        arr_available.add(reload_list);
                                    }
                                }

                                else if (reload_list.getType().equals(Constants.RELOAD_LR)) {

                                    if (user.getUsertype().equalsIgnoreCase(Constants.BIZ_SERIES)) {

                                        if (!reload_list.getStatus().equals(Constants.STATUS_TWO))
                                        {
                                            arr_available.add(reload_list);
                                        }
                                    }
                                }

                                else if (reload_list.getType().equals(Constants.RELOAD_MMSPOT)) {

                                    if (!reload_list.getStatus().equals(Constants.STATUS_TWO))
                                    {
                                        arr_available.add(reload_list);
                                    }
                                }
                            }
                            // Copying into the old list keeps the adapter's reference valid. On
                            // the first load arr_temp is null, and the new list itself goes to the
                            // adapter.
                            if (arr_temp != null) {
                                arr_temp.clear();
                                arr_temp.addAll(arr_available);
                                arr_available = arr_temp;
                            }
                            refreshPaymentMethodList();

                    } catch (Exception ignored) {
                        arr_available = arr_temp;
                    }
                }
            }
            @Override
            public void onFailure(Call<CheckReload> call, Throwable t) {}
        });
    }

    @Override
    public void onClick(View v) {

        switch (v.getId())
        {
            case R.id.imageView_back:
                finish();
                break;

            case R.id.imageView_information:
                runreloadinfo();
                break;

            // The QR image is kept in preferences as Base64 text. Base64.decode throws
            // IllegalArgumentException on malformed text, and decodeByteArray returns null for
            // bytes that are not an image, in which case no dialog opens.
            case R.id.imageView_qr:
                PrefManager prefManager = new PrefManager(getApplicationContext());
                String bitmap = prefManager.getStringItem(Constants.INTENT_QR_BITMAP);
                byte[] imageAsBytes = Base64.decode(bitmap.getBytes(), Base64.DEFAULT);
                bitmap_username_id = BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length);

                if (bitmap_username_id != null) {
                    dialog_qr = new User_QR();
                    dialog_qr.showQR(context, user.getFullname(), user.getMobileno(), bitmap_username_id);
                }
                break;

            // The fixed method tiles only refresh the list from the server. The highlight and the
            // payment word are set when the user taps a row in the adapter's grid.
            case R.id.layout_creditcard:
                checkReload(Constants.RELOAD_CC);
                break;

            case R.id.layout_banking:
                checkReload(Constants.RELOAD_BANKING);
                break;

            case R.id.layout_mmspot:
                checkReload(Constants.RELOAD_MMSPOT);
                break;

            case R.id.layout_loyalty:
                checkReload(Constants.RELOAD_LR);
                break;

            case R.id.layout_union:
                checkReload(Constants.RELOAD_UNION);
                break;

            case R.id.layout_ali:
                checkReload(Constants.RELOAD_ALI);
                break;

            case R.id.button_confirm:
                // All checks and the choice of request happen inside confirm().
                confirm();
                break;
        }
    }

}
