/*
 * Shows a grid of OngPow redemption items fetched from a Retrofit service, and runs a redemption
 * when one is tapped. A tap builds a random reference and then takes one of three paths: it opens
 * OngPow_Select_Surname, or it redeems a zero-value packet directly, or for a valued packet it
 * runs getMAMRS, a password check and scan, which on success calls ongpowMyPacket. The fields ref
 * and packetid are set by the tap and read later by asynchronous callbacks. The Volley calls share
 * one lazily created queue that is stopped in onDestroy. A connectivity receiver is registered in
 * onStart and removed in onStop.
 */
package com.example.itp.mmspot;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.example.itp.mmspot.API.ApiInterface;
import com.example.itp.mmspot.API.ApiUtils;
import com.example.itp.mmspot.Data_Controller.OngPow_Redemption_DC;
import com.example.itp.mmspot.Data_Controller.Password_Validate;
import com.example.itp.mmspot.Model.OngPow_Redeem;
import com.example.itp.mmspot.Model.OngPow_Redeem_Packet;
import com.example.itp.mmspot.listview.Listview_OngPow_Redemption;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;
import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Handles the back arrow through onClick and is told of connectivity changes through
 * NetworkStateReceiverListener.
 */
public class OngPow_Redemption extends AppCompatActivity implements
        View.OnClickListener ,NetworkStateReceiver.NetworkStateReceiverListener {
    Context context;
    Activity activity;
    GridView gridview;
    TextView toolbar_title;
    ImageView imageView_back;
    /**
     * Replaced as a whole by getRedeem_Ongpow on success, and the adapter is built from that same
     * list. Item clicks index it by grid position, so the grid and this list must stay in step.
     */
    ArrayList<OngPow_Redemption_DC> arrayList = new ArrayList<>();
    Listview_OngPow_Redemption adapter;
    String Username,txt_deviceid,accesstoken,language;
    /**
     * Bounds for each random digit of ref: nextInt(max - min + 1) + min is nextInt(10) + 0, which
     * gives 0 to 9 inclusive.
     */
    int min = 0,max = 9;
    /**
     * Set on every tap and read later by callbacks such as scan and ongpowMyPacket, which see
     * whatever value the fields hold when they run.
     */
    String ref="",packetid="",addonid = "";
    private ApiInterface mAPIService;
    /**
     * Keys for the form parameters posted by getMAMRS and scan.
     */
    static String TAG_TOKEN = "token";
    static String TAG_REQUESTREF = "requestRef";
    static String TAG_DATETIME = "datetime";
    static String TAG_FROMDEALERCODE = "fromDealerCode";
    static String TAG_FROMMSISDN = "fromMSISDN";
    static String TAG_TOMERCHANTID = "toMerchantID";
    static String TAG_PAYMENTAMOUNT = "paymentAmount";
    static String TAG_REF = "ref";

    static String TAG_AUTHCODE = "authCode";
    static String TAG_LANGUAGE = "language";
    /**
     * Keys read from the JSON responses of the request endpoint.
     */
    static String TAG_RESULTCODE = "resultCode";
    static String TAG_DESCIPTION = "description";
    /**
     * OTP_Message is filled by getOTPmessage and stays null until the first response arrives. ma
     * and mrs hold the balances from the last successful getMAMRS.
     */
    String OTP_Message,ma,mrs;
    private NetworkStateReceiver networkStateReceiver;
    /**
     * Set to 1 by networkAvailable and to 0 by networkUnavailable.
     */
    private int network = 0;
    /**
     * Created on first use by getRequestQueue and stopped in onDestroy.
     */
    private RequestQueue mRequestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ongpow_selectongpow);
        activity = this;
        context = this;

        // Must run before the grid listener is attached, because it assigns gridview.
        initsview();

        // One generator is shared by all taps through the click listener below.
        Random r = new Random();

        // Getting Values
        SharedPreferences sharedPreferencesc = getSharedPreferences("loginPrefs", MODE_PRIVATE);
        Username = sharedPreferencesc.getString("username","");
        accesstoken = sharedPreferencesc.getString("accesstoken","");
        language = sharedPreferencesc.getString("language","");
        txt_deviceid = SplashActivity.getDeviceID(context);

        //Call API
        mAPIService = ApiUtils.getAPIService();

        // Sets the default font; attachBaseContext wraps the context so that this font takes
        // effect.
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath("fonts/Gotham-Medium.ttf")
                .setFontAttrId(R.attr.fontPath)
                .build());

        // Bottom padding equals the soft button bar height, so the grid is not drawn under the
        // navigation buttons.
        findViewById(R.id.layout_main).setPadding(0, 0, 0, Utils.getSoftButtonsBarSizePort(this));

        // Set Data to Listview
        getRedeem_Ongpow();

        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

                // Each value is one digit from 0 to 9. For example, 3, 0, 7, 1, 9 gives ref
                // "ONGPOW30719", one of 100000 possible references.
                int randomInt1 = r.nextInt(max - min + 1) + min;
                int randomInt2 = r.nextInt(max - min + 1) + min;
                int randomInt3 = r.nextInt(max - min + 1) + min;
                int randomInt4 = r.nextInt(max - min + 1) + min;
                int randomInt5 = r.nextInt(max - min + 1) + min;

                // Stored in a field because ongpowMyPacket reads it after the payment succeeds.
                packetid = arrayList.get(position).getId();
                ref = "ONGPOW" + randomInt1 + randomInt2 + randomInt3 + randomInt4 + randomInt5;

                // Surname items pass their amount, name, ids and the new ref to
                // OngPow_Select_Surname, and the rest of the flow happens there.
                if (arrayList.get(position).getType().equals("surname")){
                    Intent i = new Intent(context,OngPow_Select_Surname.class);
                    i.putExtra("mair",arrayList.get(position).getMairtime());
                    i.putExtra("packet_name",arrayList.get(position).getPacket_name());
                    i.putExtra("ongpowid",arrayList.get(position).getId());
                    i.putExtra("bapid",arrayList.get(position).getBapid());
                    i.putExtra("ref",ref);
                    startActivity(i);
                }
                else {
                    // The amount is compared as the string "0". Any other text, even "0.00", takes
                    // the paid path through getMAMRS.
                    if (!arrayList.get(position).getMairtime().equals("0"))
                    {
                        Utils.showongpow_redeem_confirmation(context,activity,arrayList.get(position).getClose(),
                                arrayList.get(position).getPacket_name() ,arrayList.get(position).getMairtime(), new Utils.DialogListItemsResponse() {
                            @Override
                            public void getPosition(int position1, String items) {

                                // Only choice 0 from the confirmation dialog continues; any other
                                // choice does nothing.
                                if (position1 == 0){
                                    getMAMRS(arrayList.get(position).getMairtime(),
                                            arrayList.get(position).getBapid(),arrayList.get(position).getPacket_name());
                                }
                            }
                        });

                    }
                    else {

                        Utils.showongpow_redeem_confirmation(context,activity,arrayList.get(position).getClose(),
                                arrayList.get(position).getPacket_name() ,arrayList.get(position).getMairtime(), new Utils.DialogListItemsResponse() {
                            @Override
                            public void getPosition(int position1, String items) {
                                
                                // Zero-value path: the packet is redeemed directly, with no
                                // balance query, password check or payment.
                                if (position1 == 0){
                                    //Get Date Time
                                    DateFormat requestRefformat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.UK);
                                    DateFormat datetimeformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.UK);

                                    String requestRef = requestRefformat.format(Calendar.getInstance().getTime()) + Username;
                                    String datetime = datetimeformat.format(Calendar.getInstance().getTime());

                                    // ref is sent as the transaction number with amount "0.00", in
                                    // the same call that ongpowMyPacket makes after a paid scan.
                                    mAPIService.getOngpow_Redeem_Packet(txt_deviceid,accesstoken,"redeem",ref,
                                            packetid,"0","0.00").enqueue(new Callback<OngPow_Redeem_Packet>() {
                                        @Override
                                        public void onResponse(Call<OngPow_Redeem_Packet> call, Response<OngPow_Redeem_Packet> response) {
                                            // Any HTTP success is shown as a successful
                                            // redemption, and the body's success flag is not read
                                            // here. A non-success HTTP response shows nothing.
                                            if (response.isSuccessful()){
                                                push_notification("scan");
                                                // ref fills both the reference and the transaction
                                                // id, and the totals are "0.00" because no payment
                                                // was made.
                                                Utils.Scan_Suceess(context,datetime,arrayList.get(position).getBapid(),"0.00",ref,
                                                        ref ,"0.00","0.00", TextInfo.ONG_PACKETS, new Utils.DialogListItemsResponse() {
                                                    @Override
                                                    public void getPosition(int position1, String items) {
                                                    }
                                                });
                                            }
                                        }

                                        @Override
                                        public void onFailure(Call<OngPow_Redeem_Packet> call, Throwable t) {
                                            Utils.custom_Warning_dialog(context,TextInfo.NO_NETWORK);
                                        }
                                    });
                                }
                            }
                        });
                    }
                }

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetched again on each resume, so Scan_Summary shows the server text in the current
        // language setting.
        getOTPmessage();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A new receiver is made on each start and paired with the unregister in onStop.
        networkStateReceiver = new NetworkStateReceiver();
        networkStateReceiver.addListener(this);
        registerReceiver(networkStateReceiver,new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    protected void onStop() {
        super.onStop();
        try {
            // Exceptions are swallowed, for example when the receiver is not registered.
            unregisterReceiver(networkStateReceiver);
        }catch (Exception e){}
    }

    @Override
    protected void onDestroy() {
        // Stopping the queue halts its dispatchers, so queued Volley requests are not processed
        // after the activity is gone.
        if (mRequestQueue != null) {
            mRequestQueue.stop();
        }
        super.onDestroy();
    }

    /**
     * getMAMRS, scan, getOTPmessage and push_notification all go through this one queue.
     */
    private RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(context);
        }
        return mRequestQueue;
    }

    // get Redeem Ongpow List from API
    public void getRedeem_Ongpow(){
        mAPIService.getOngpow_Redeem(txt_deviceid,accesstoken,"list").enqueue(new Callback<OngPow_Redeem>() {
            @Override
            public void onResponse(Call<OngPow_Redeem> call, Response<OngPow_Redeem> response) {
                if (response.isSuccessful()){
                    // On HTTP success the body is assumed to be non-null.
                    int success = response.body().getSuccess();
                    String message = response.body().getMessage();

                    if (success == 1){

                        // A new adapter is built from the new list, so grid positions match
                        // arrayList indexes in the click handler.
                        arrayList = response.body().getOngPow_Redeem_API();
                        adapter = new Listview_OngPow_Redemption(activity,arrayList);
                        gridview.setAdapter(adapter);
                    }
                    else {
                        // The server message is shown whenever success is not 1.
                        Utils.custom_Warning_dialog(context,message);
                    }
                }
            }

            @Override
            public void onFailure(Call<OngPow_Redeem> call, Throwable t) {
                Utils.custom_Warning_dialog(context,TextInfo.NO_NETWORK);
            }
        });
    }

    // MA MRS API
    public void getMAMRS(final String amount,final String bapid,final String packet_name){
        // The loading dialog is dismissed on the response, exception and error paths.
        final Dialog dialog = Utils.showImageDialog(this);

        // Asks for balances. The same endpoint handles the payment in scan, which sends transType
        // "0" instead of "8".
        Map<String, String> params = new HashMap<String, String>();
        params.put(TAG_TOKEN,"YOUR_API_TOKEN");
        params.put("paymentAmount",amount);
        params.put(TAG_FROMMSISDN,Username);
        params.put(TAG_AUTHCODE,"1001");
        params.put(TAG_LANGUAGE,language);
        params.put("transType","8");

        RequestQueue requestQueue = getRequestQueue();

        final VolleyCustomRequest jsonObjReq = new VolleyCustomRequest(Request.Method.POST,
                "https://api.shop-portal.example/api/API/app_api_v2/ver25/request.php", params,
                new com.android.volley.Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        dialog.dismiss();
                        try {
                            String resultCode = response.getString(TAG_RESULTCODE);
                            // resultCode "0" means success. ma and mrs are stored in fields and
                            // shown in the summary together with OTP_Message.
                            if (resultCode.equals("0")){
                                ma = response.getString("ma");
                                mrs = response.getString("mrs");
                                Utils.Scan_Summary(context,"","",ref,bapid,amount,TextInfo.ONG_PACKETS,ma
                                        ,mrs,OTP_Message, new Utils.DialogListItemsResponse() {
                            @Override
                                    public void getPosition(int position, String items) {
                                // Choice 0 continues, and items carries the text the user entered,
                                // which is sent to checkpassword.
                                if (position == 0){

                                    // A new loading dialog that shadows the outer one, which was
                                    // already dismissed.
                                    final Dialog dialog = Utils.showImageDialog(context);
                                    mAPIService.checkpassword(txt_deviceid,accesstoken,items).enqueue(new Callback<Password_Validate>() {
                                        @Override
                                        public void onResponse(Call<Password_Validate> call, Response<Password_Validate> response) {
                                            dialog.dismiss();
                                            if (response.isSuccessful()){
                                                //Get Date Time
                                                DateFormat requestRefformat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.UK);
                                                DateFormat datetimeformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.UK);

                                                String requestRef = requestRefformat.format(Calendar.getInstance().getTime()) + Username;
                                                String datetime = datetimeformat.format(Calendar.getInstance().getTime());

                                                // A success flag of 1 goes on to scan; any other
                                                // value shows Scan_Failed with the server message.
                                                int success = response.body().getSuccess();
                                                String message = response.body().getMessage();
                                                if (success ==1 ){

                                                    scan(requestRef,datetime,ref,bapid,amount,TextInfo.ONG_PACKETS);

                                                }else {
                                                    Utils.Scan_Failed(context,bapid,packet_name,amount,ref,
                                                            message, new Utils.DialogListItemsResponse() {
                                                        @Override
                                                        public void getPosition(int position, String items) {
                                                        }
                                                    });
                                                }
                                            }
                                        }

                                        @Override
                                        public void onFailure(Call<Password_Validate> call, Throwable t) {
                                            // On a network failure the dialog is only closed, and
                                            // no message is shown.
                                            dialog.dismiss();
                                        }
                                    });

                                }
                            }
                        });

                            }else {
                                // A non-zero resultCode shows the server description.
                                String description = response.getString("description");
                                Utils.custom_Warning_dialog(context,description);
                            }
                        }catch (Exception e){dialog.dismiss(); Utils.custom_Warning_dialog(context,String.valueOf(e.getMessage()));}
                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Volley errors close the dialog with no message.
                dialog.dismiss();
            }
        }){};

        // Initial timeout of 0 ms, one retry, backoff multiplier of 1.
        int socketTimeout = 0;//0 seconds
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1f);
        jsonObjReq.setRetryPolicy(policy);
        requestQueue.add(jsonObjReq);
    }

    // scan API
    public void scan(String requestRef, String datetime, final String ref, final String BAPID, final String decimal_amount,final String Ongpow_Packet){

        final Dialog dialog = Utils.showImageDialog(this);

        // The username is sent as the dealer code and the BAPID as the merchant id, and ref fills
        // ref, desc1 and desc2.
        Map<String, String> params = new HashMap<String, String>();
        params.put(TAG_TOKEN,"YOUR_API_TOKEN");
        params.put(TAG_REQUESTREF,requestRef);
        params.put(TAG_DATETIME,datetime);
        params.put(TAG_FROMDEALERCODE,Username);
        params.put(TAG_TOMERCHANTID,BAPID);
        params.put(TAG_PAYMENTAMOUNT,decimal_amount);
        params.put(TAG_REF,ref);
        params.put(TAG_AUTHCODE,"1001");
        params.put(TAG_LANGUAGE,language);
        params.put("desc1",ref);
        params.put("desc2",ref);
        // TAG_TOKEN is also "token", so this put replaces the earlier entry and the map holds one
        // token.
        params.put("token","YOUR_API_TOKEN");
        params.put("transType","0");

        RequestQueue requestQueue = getRequestQueue();

        final VolleyCustomRequest jsonObjReq = new VolleyCustomRequest(Request.Method.POST,
                "https://api.shop-portal.example/api/API/app_api_v2/ver25/request.php", params,
                new com.android.volley.Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        dialog.dismiss();

                        try {
                            String resultCode = response.getString(TAG_RESULTCODE);
                            String description = response.getString(TAG_DESCIPTION);

                            // resultCode "0" means the payment went through.
                            if (resultCode.equals("0")){

                                String transaction_id = response.getString("transactionID");
                                String totalMRS = response.getString("totalMRS");
                                String totalMA = response.getString("totalMA");

                                // Marks the packet as used, with the server transaction id and the
                                // amount. This runs in parallel with the success dialog, and it
                                // reads packetid when it runs.
                                ongpowMyPacket(transaction_id,decimal_amount);

                                Utils.Scan_Suceess(context,datetime,BAPID,decimal_amount,
                                        ref,transaction_id,totalMRS,totalMA,Ongpow_Packet, new Utils.DialogListItemsResponse() {
                                    @Override
                                    public void getPosition(int position, String items) {
                                    }
                                });


                            }else {
                                // Failure shows the server description together with the packet,
                                // amount and ref.
                                Utils.Scan_Failed(context,BAPID,Ongpow_Packet,decimal_amount, ref,description, new Utils.DialogListItemsResponse() {
                                    @Override
                                    public void getPosition(int position, String items) {

                                    }
                                });
                            }
                        } catch (Exception e) {
                            // The loading dialog is already dismissed at the start of onResponse,
                            // so only the error message is shown here.
                            Utils.custom_Warning_dialog(context,String.valueOf(e.getMessage()));
                        }

                    }

                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dialog.dismiss();
            }
        }){};

        int socketTimeout = 0;//0 seconds
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1f);
        jsonObjReq.setRetryPolicy(policy);
        requestQueue.add(jsonObjReq);
    }
    
    // use ongpow packet API
    public void ongpowMyPacket(String transno, String ma){
        // The transaction number goes in the ref slot and ma is the paid amount, for example
        // "10.00", where the zero-value path passes "0.00".
        mAPIService.getOngpow_Redeem_Packet(txt_deviceid,accesstoken,"redeem",transno,
                packetid,"0",ma).enqueue(new Callback<OngPow_Redeem_Packet>() {
            @Override
            public void onResponse(Call<OngPow_Redeem_Packet> call, Response<OngPow_Redeem_Packet> response) {
                // A push is sent only when the HTTP call succeeds and the body's success flag is
                // 1.
                if (response.isSuccessful() && response.body().getSuccess() == 1){
                    push_notification("scan");
                } else {
                    // For an HTTP success with a flag other than 1 the body message is shown;
                    // otherwise the HTTP status message is shown.
                    Utils.custom_Warning_dialog(context, response.isSuccessful() ? response.body().getMessage() : response.message());
                }
            }

            @Override
            public void onFailure(Call<OngPow_Redeem_Packet> call, Throwable t) {
                Utils.custom_Warning_dialog(context,TextInfo.NO_NETWORK);
            }
        });
    }
    
    // Get OTP Message API
    public void getOTPmessage(){
        // Failures and parse errors are ignored, so OTP_Message keeps its previous value, or stays
        // null.
        Map<String, String> params = new HashMap<String, String>();
        params.put("token","YOUR_API_TOKEN");
        params.put("stype","OngPow");
        params.put("language",language);

        RequestQueue requestQueue = getRequestQueue();

        // No retry policy is set, so Volley's default applies.
        VolleyCustomRequest jsonObjReq = new VolleyCustomRequest(Request.Method.POST,
                "https://api.shop-portal.example/api/API/app_api_v2/ver25/getSMS.php", params,
                new com.android.volley.Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        try {
                            OTP_Message = response.getString("message");
                        }catch (Exception e){}

                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }){};
        requestQueue.add(jsonObjReq);
    }

    // push API
    public void push_notification(String type){
        // Fire-and-forget: both listeners are empty, so the result never reaches the user.
        Map<String, String> params = new HashMap<String, String>();
        params.put("deviceid",txt_deviceid);
        params.put("accesstoken",accesstoken);
        params.put("type",type);

        RequestQueue requestQueue = getRequestQueue();

        VolleyCustomRequest jsonObjReq = new VolleyCustomRequest(Request.Method.POST,
                "https://www.push-service.example/mobile/252/pushnotification", params,
                new com.android.volley.Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }){};

        requestQueue.add(jsonObjReq);
    }
    
    // Initial all views
    public void initsview() {

        // Assigns the grid that onCreate attaches its click listener to.
        gridview = (GridView) findViewById(R.id.gridview);

        // Header
        toolbar_title = (TextView) findViewById(R.id.toolbar_title);
        toolbar_title.setText(TextInfo.ONGPOW_REDEMPTION);

        imageView_back = (ImageView) findViewById(R.id.imageView_back);
        imageView_back.setOnClickListener(this);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    public void onClick(View v) {
        // Only the back arrow is registered with this listener.
        switch (v.getId()) {
            case R.id.imageView_back:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    @Override
    public void networkAvailable() {
        // Only records the state; nothing else here reads network.
        network = 1;
    }

    @Override
    public void networkUnavailable() {
        network = 0;
        if (network == 0) {
            // Checks the real connection state, since the broadcast can arrive while a network is
            // switching.
            if (!isOnline()) {
                nonetwork();
            } else {
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                    }
                }, 2 * 1000);
            }
        }
    }
    /**
     * getActiveNetworkInfo returns null when there is no network; the NullPointerException is
     * caught and res stays false.
     */
    public boolean isOnline() {
        boolean res = false;
        try {
            ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            res = cm.getActiveNetworkInfo().isConnectedOrConnecting();
        } catch (Exception e) {
        }
        return res;
    }
    /**
     * Non-cancelable prompt. Try Again checks the connection again: when still offline it opens a
     * fresh dialog, because a positive button closes the current one; when online it just
     * dismisses.
     */
    public void nonetwork() {
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        if (!isOnline()) {
                            nonetwork();
                        } else {
                            dialog.dismiss();
                        }
                        break;
                }
            }
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(false)
                .setMessage(TextInfo.NO_NETWORK)
                .setPositiveButton(TextInfo.TRY_AGAIN, dialogClickListener).show();
    }
}
