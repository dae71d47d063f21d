/*
 * Lets the user pick a surname image for an OngPow packet and then pays for that packet from their
 * wallet. onCreate reads the packet details from the intent extras and the login values from
 * preferences, then loads the surname list into a grid. Tapping a cell stores its image URL and
 * id. The next button then runs this chain: confirmation, getMAMRS balance query, Scan_Summary
 * password entry, checkpassword, scan payment, and on success ongpowMyPacket plus
 * push_notification. The steps share state through fields (packetid, mair, bapid, ref, addonid,
 * name, OTP_Message), and a network receiver that lives from onStart to onStop blocks the screen
 * with a retry dialog when connectivity drops.
 */
package com.example.itp.mmspot;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.example.itp.mmspot.Data_Controller.OngPow_Select_Surname_DC;
import com.example.itp.mmspot.Data_Controller.Password_Validate;
import com.example.itp.mmspot.Model.OngPow_Redeem_Packet;
import com.example.itp.mmspot.Model.OngPow_Surname;
import com.example.itp.mmspot.listview.Listview_OngPow_Select_Surname;
import com.squareup.picasso.Picasso;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;
import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class OngPow_Select_Surname extends AppCompatActivity implements View.OnClickListener, NetworkStateReceiver.NetworkStateReceiverListener {

    TextView toolbar_title,textView_displayname;
    ImageView imageView_ongpow_background,imageView_ongpow_packet,imageView_back;
    Button button_next;


    Context context;
    Activity activity;

    /**
     * Measured size of the background image, filled in onWindowFocusChanged after layout; both
     * stay 0 until the window first gains or loses focus.
     */
    int background_height = 0,background_width = 0;

    ImageView imageView_surname;

    GridView gridView;
    /**
     * Id of the tapped surname converted to a string. It stays empty until a grid cell is clicked
     * and is sent as the add-on id when the redemption is recorded.
     */
    String addonid = "";

    /**
     * Copied from the intent extras by getdata; any of these is null if its extra is absent. mair
     * is the payment amount, and packetid comes from the "ongpowid" extra.
     */
    String packetid,mair,packet_name,bapid,ref;

    /**
     * The device id and the Retrofit service are used together on every Retrofit call in this
     * class, along with accesstoken.
     */
    String txt_deviceid; private ApiInterface mAPIService;

    /**
     * Replaced wholesale by the server list in getSurnameList. The grid click listener indexes
     * into this same list, so it must stay the list the adapter was built from.
     */
    ArrayList<OngPow_Select_Surname_DC> arrayList = new ArrayList<>();
    Listview_OngPow_Select_Surname adapter;
    /**
     * Holds the image URL of the chosen surname (set from getImg), which is passed to the
     * confirmation dialog.
     */
    String name = "";
    /**
     * Read from loginPrefs in onCreate, defaulting to an empty string. Username is sent as both
     * the MSISDN and the dealer code.
     */
    String Username,accesstoken,language;
    /**
     * Balances returned by getMAMRS and shown in the payment summary.
     */
    String ma,mrs;
    /**
     * Filled asynchronously by getOTPmessage and passed to the summary dialog. It is null if no
     * reply has arrived yet.
     */
    String OTP_Message;

    private NetworkStateReceiver networkStateReceiver;
    private int network = 0;
    /**
     * Static so every instance reuses one Volley queue. It is built from the application context,
     * so the queue does not keep an activity alive.
     */
    private static RequestQueue sharedRequestQueue;



    /**
     * Form field names sent in the Volley POST bodies and read back from their JSON replies.
     */
    static String
            TAG_TOKEN = "token",
            TAG_REQUESTREF = "requestRef",
            TAG_DATETIME = "datetime",
            TAG_FROMDEALERCODE= "fromDealerCode",
            TAG_FROMMSISDN = "fromMSISDN",
            TAG_TOMERCHANTID= "toMerchantID",
            TAG_PAYMENTAMOUNT= "paymentAmount",
            TAG_REF= "ref",
            TAG_AUTHCODE= "authCode",
            TAG_LANGUAGE = "language",
            TAG_RESULTCODE = "resultCode",
            TAG_DESCIPTION = "description";

    /**
     * Order matters here: getdata supplies packetid, initsview binds gridView, and the preferences
     * supply accesstoken before getSurnameList uses all three.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ongpow_select_surname);
        activity = this;
        context = this;

        getdata();

        // Sets the default font that the Calligraphy wrapper in attachBaseContext applies to
        // inflated text views.
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath("fonts/Gotham-Medium.ttf")
                .setFontAttrId(R.attr.fontPath)
                .build());

        // Pads the bottom of the main layout by the size that Utils reports for the portrait
        // soft-button bar.
        findViewById(R.id.layout_main).setPadding(0, 0, 0, Utils.getSoftButtonsBarSizePort(this));

        initsview();

        mAPIService = ApiUtils.getAPIService();
        SharedPreferences loginPrefs = getSharedPreferences("loginPrefs", MODE_PRIVATE);
        Username = loginPrefs.getString("username", "");
        accesstoken = loginPrefs.getString("accesstoken", "");
        language = loginPrefs.getString("language", "");

        // The device id is needed by every Retrofit call made below.
        txt_deviceid = SplashActivity.getDeviceID(context);

        getSurnameList();

        // The position indexes arrayList, which is empty until getSurnameList's reply arrives, so
        // the grid has no cells to tap before then.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                view.setSelected(true);
                name = arrayList.get(position).getImg();
                addonid = String.valueOf(arrayList.get(position).getId());
                Picasso.with(context).load(arrayList.get(position).getImg()).into(imageView_surname);

                // The next button is shown once a surname has been picked, so name and addonid are
                // set by the time it is clicked.
                button_next.setVisibility(View.VISIBLE);

            }
        });


    }

    @Override
    protected void onResume() {
        super.onResume();
        // The SMS text is requested again on each resume, so OTP_Message follows the current
        // language preference.
        getOTPmessage();

    }

    @Override
    protected void onStart() {
        super.onStart();
        //for network
        networkStateReceiver = new NetworkStateReceiver();
        networkStateReceiver.addListener(this);
        registerReceiver(networkStateReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Any error from unregistering, such as a receiver that was never registered, is ignored.
        try {
            unregisterReceiver(networkStateReceiver);
        }catch (Exception e){}
    }


    /**
     * Requests the "addon" surnames for packetid. A success flag of 1 rebuilds the adapter from
     * the returned list, and any other flag shows the server message. A transport failure shows
     * the no-network warning, and a non-2xx HTTP reply shows nothing.
     */
    public void getSurnameList(){
        mAPIService.getOngpow_Surname(txt_deviceid,accesstoken,"addon",packetid). enqueue(new Callback<OngPow_Surname>() {
            @Override
            public void onResponse(Call<OngPow_Surname> call, Response<OngPow_Surname> response) {
                if(response.isSuccessful()) {

                    int success = response.body().getSuccess();
                    String message = response.body().getMessage();

                    if(success == 1){
                        arrayList = response.body().getOngPow_Surname_API();
                        adapter = new Listview_OngPow_Select_Surname(activity,arrayList);
                        gridView.setAdapter(adapter);
                    }else{
                        Utils.custom_Warning_dialog(context,message);
                    }
                }
            }

            @Override
            public void onFailure(Call<OngPow_Surname> call, Throwable t) {
                Utils.custom_Warning_dialog(context, TextInfo.NO_NETWORK);
            }
        });
    }


    /**
     * Binds the views, wires the back and next clicks, sets the localized texts, and sizes two
     * images from the screen size in pixels.
     */
    public void initsview(){
        toolbar_title = findViewById(R.id.toolbar_title);
        imageView_ongpow_background = findViewById(R.id.imageView_ongpow_background);
        imageView_ongpow_packet = findViewById(R.id.imageView_ongpow_packet);
        imageView_back = findViewById(R.id.imageView_back);
        button_next = findViewById(R.id.button_next);
        gridView = findViewById(R.id.gridview);
        textView_displayname = findViewById(R.id.textView_displayname);
        imageView_surname = findViewById(R.id.imageView_surname);


        imageView_back.setOnClickListener(this);
        button_next.setOnClickListener(this);

        button_next.setText(TextInfo.NEXT);
        toolbar_title.setText(TextInfo.ONGPOW_SELECT_SURNAME);

        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);

        int width = size.x;
        int height = size.y;

        ViewGroup.LayoutParams params = imageView_ongpow_background.getLayoutParams();
        // The background height is 55% of the screen width. For example, a width of 1080 gives
        // (1080*55)/100 = 594.
        params.height = (width*55)/100;
        imageView_ongpow_background.setLayoutParams(params);

        ViewGroup.LayoutParams params1 = imageView_surname.getLayoutParams();
        // The height is 25% of the screen width and the width is 15/160 of the screen height, with
        // integer division truncating. On 1080x1920 this gives a height of 270 and a width of 180.
        params1.height = (width*25)/100;
        params1.width = (height*15)/160;
        imageView_surname.setLayoutParams(params1);



    }

    @Override
    public void onClick(View v) {
           switch (v.getId()){
            case  R.id.imageView_back:
                onBackPressed();
                break;

               case R.id.button_next:
                   // Shows a confirmation for the chosen surname. Only choice 0 continues to the
                   // balance query, and any other choice does nothing.
                   Utils.OngPow_surname_redeem(context, activity, name, new Utils.DialogListItemsResponse() {
                       @Override
                       public void getPosition(int items, String text) {
                           if(items == 0){
                               getMAMRS();
                           }
                       }
                   });
                   break;
        }

    }

    /**
     * Shows a progress dialog and posts a balance request with the fixed token, auth code and
     * transType "8" plus the amount, MSISDN and language. A resultCode of "0" stores ma and mrs
     * and opens the summary, and any other code shows the server description.
     */
    public void getMAMRS(){
        final Dialog dialog =  Utils.showImageDialog(OngPow_Select_Surname.this);

        Map<String, String> params = new HashMap<>();
        params.put(TAG_TOKEN, "APP_TOKEN_PLACEHOLDER");
        params.put("paymentAmount", mair);
        params.put(TAG_FROMMSISDN,Username);
        params.put(TAG_AUTHCODE, "1001");
        params.put(TAG_LANGUAGE, language);
        params.put("transType", "8");



        RequestQueue requestQueue = getRequestQueue();
        VolleyCustomRequest jsonObjReq = new VolleyCustomRequest(Request.Method.POST, "https://api.sample-wallet.example/api/API/app_api_v2/ver25/request.php",
                params,
                new com.android.volley.Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        // The dialog is dismissed before parsing, so every reply closes it
                        // whatever the result.
                        dialog.dismiss();
                        try {
                            String resultCode = response.getString(TAG_RESULTCODE);
                            if(resultCode.equals("0")) {
                                   ma = response.getString("ma");
                                   mrs = response.getString("mrs");

                                // Summary of the payment with the balances and OTP text. Choice 0
                                // returns the entered password as text, which is checked before
                                // paying.
                                Utils.Scan_Summary(context, "", "", ref, bapid,mair, TextInfo.ONG_PACKETS, ma, mrs,OTP_Message
                                        , new Utils.DialogListItemsResponse() {
                                            @Override
                                            public void getPosition(int items, String text) {
                                                if (items == 0) {
                                                    // This second progress dialog hides the outer one by
                                                    // name and covers only the password check.
                                                    final Dialog dialog = Utils.showImageDialog(context);
                                                    // Validates the entered password. Only a success
                                                    // flag of 1 goes on to the payment, and other flags
                                                    // show the server message in the failure dialog.
                                                    mAPIService.checkpassword(txt_deviceid, accesstoken, text).
                                                            enqueue(new Callback<Password_Validate>() {
                                                                @Override
                                                                public void onResponse(Call<Password_Validate> call, Response<Password_Validate> response) {
                                                                    dialog.dismiss();
                                                                    if (response.isSuccessful()) {

                                                                        // requestRef is 14 timestamp digits followed by the
                                                                        // username, and datetime is the same kind of moment
                                                                        // in readable form. Both are built from the clock
                                                                        // only after a successful password check.
                                                                        DateFormat requestRefformat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.UK);
                                                                        DateFormat datetimeformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.UK);

                                                                        String requestRef = requestRefformat.format(Calendar.getInstance().getTime()) + Username;
                                                                        String datetime = datetimeformat.format(Calendar.getInstance().getTime());


                                                                        int success = response.body().getSuccess();
                                                                        String message = response.body().getMessage();

                                                                        if (success == 1) {
                                                                            scan(requestRef, datetime, ref, bapid, mair, TextInfo.ONG_PACKETS);

                                                                        } else {
                                                                            Utils.Scan_Failed(context, bapid, packet_name, mair, ref, message, new Utils.DialogListItemsResponse() {
                                                                                @Override
                                                                                public void getPosition(int items, String text) {

                                                                                }
                                                                            });
                                                                        }

                                                                    } else {
                                                                        Utils.custom_Warning_dialog(context, response.message());
                                                                    }
                                                                }

                                                                @Override
                                                                public void onFailure(Call<Password_Validate> call, Throwable t) {
                                                                    dialog.dismiss();
                                                                    Utils.custom_Warning_dialog(context, TextInfo.NO_NETWORK);
                                                                }
                                                            });
                                                }
                                            }
                                        });


                            }else{
                                String desc = response.getString(TAG_DESCIPTION);
                                Utils.custom_Warning_dialog(context, desc);
                            }
                        }catch (Exception e){
                            // Any JSON parsing error only closes the dialog, so no message is
                            // shown to the user.
                            dialog.dismiss();
                        }
                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dialog.dismiss();
            }
        }
        ) {
        };
        // Timeout of 0 ms with at most one retry and a backoff multiplier of 1. The balance and
        // payment requests both use this policy.
        int socketTimeout = 0;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1f);
        jsonObjReq.setRetryPolicy(policy);
        requestQueue.add(jsonObjReq);
    }


    /**
     * Posts the payment from Username to merchant BAPID for decimal_amount with the timestamps and
     * ref, using the fixed token, auth code and transType "0". A resultCode of "0" records the
     * redemption, sends a push and shows the success dialog. Any other code shows the failure
     * dialog with the server description.
     */
    public void scan(final String requestRef, final String datetime, final String ref, final String BAPID, final String decimal_amount,final String Ongpow_Packet) {

        final Dialog dialog = Utils.showImageDialog(OngPow_Select_Surname.this);

        Map<String, String> params = new HashMap<>();
        params.put(TAG_TOKEN, "APP_TOKEN_PLACEHOLDER");
        params.put(TAG_REQUESTREF, requestRef);
        params.put(TAG_DATETIME, datetime);
        params.put(TAG_FROMDEALERCODE,Username);
        params.put(TAG_TOMERCHANTID, BAPID);
        params.put(TAG_PAYMENTAMOUNT, decimal_amount);
        params.put(TAG_REF, ref );
        params.put(TAG_AUTHCODE, "1001");
        params.put(TAG_LANGUAGE, language);
        params.put("desc1", ref);
        params.put("desc2", ref);
        params.put("token", "APP_TOKEN_PLACEHOLDER");
        params.put("transType", "0");

        RequestQueue requestQueue = getRequestQueue();
        VolleyCustomRequest jsonObjReq = new VolleyCustomRequest(Request.Method.POST, "https://api.sample-wallet.example/api/API/app_api_v2/ver25/request.php",
                params,
                new com.android.volley.Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        dialog.dismiss();
                        try {
                            String resultcode = response.getString(TAG_RESULTCODE);
                            // The description is read before the result check, so a reply without
                            // it throws and falls into the empty catch without showing any dialog.
                            String description = response.getString(TAG_DESCIPTION);
                            if (resultcode.equals("0")) {
                                String transaction_id = response.getString("transactionID");
                                String totalMRS = response.getString("totalMRS");
                                String totalMA = response.getString("totalMA");


                                // The payment amount is passed in as ongpowMyPacket's ma argument.
                                // The redemption is tied to the new transaction id.
                                ongpowMyPacket(transaction_id,decimal_amount);
                                push_notification("scan");

                                Utils.Scan_Suceess(context, datetime, BAPID, decimal_amount, ref, transaction_id, totalMRS, totalMA,Ongpow_Packet
                                        , new Utils.DialogListItemsResponse() {
                                            @Override
                                            public void getPosition(int items, String text) {
                                                // Choosing 0 on the success dialog closes this
                                                // screen.
                                                if(items == 0){
                                                    finish();
                                                }
                                            }
                                        });

                            } else {
                                Utils.Scan_Failed(context, BAPID, Ongpow_Packet, decimal_amount, ref, description, new Utils.DialogListItemsResponse() {
                                    @Override
                                    public void getPosition(int items, String text) {

                                    }
                                });
                            }
                        } catch (Exception e) {

                        }
                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dialog.dismiss();
            }
        }
        ) {
        };
        int socketTimeout = 0;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1f);
        jsonObjReq.setRetryPolicy(policy);
        requestQueue.add(jsonObjReq);
    }

    /**
     * Records the redeemed packet with the transaction number, packetid, the chosen addonid and
     * the amount. Only failures reach the user; a successful record stays silent.
     */
    public void ongpowMyPacket(String transno,String ma){
        mAPIService.getOngpow_Redeem_Packet(txt_deviceid,accesstoken,"redeem",transno,packetid,addonid,ma). enqueue(new Callback<OngPow_Redeem_Packet>() {
            @Override
            public void onResponse(Call<OngPow_Redeem_Packet> call, Response<OngPow_Redeem_Packet> response) {
                if(!response.isSuccessful() || response.body().getSuccess() != 1) {
                    // For an HTTP success with a bad flag, the body's message is shown; otherwise
                    // the HTTP status message is shown.
                    Utils.custom_Warning_dialog(context, response.isSuccessful() ? response.body().getMessage() : response.message());
                }
            }

            @Override
            public void onFailure(Call<OngPow_Redeem_Packet> call, Throwable t) {
                Utils.custom_Warning_dialog(context, TextInfo.NO_NETWORK);
            }
        });
    }

    /**
     * Sends a push trigger of the given type. Both the reply and any error are ignored, and the
     * request uses Volley's default retry policy.
     */
    public void push_notification(final String type){
        Map<String, String> params = new HashMap<>();
        params.put("deviceid", txt_deviceid);
        params.put("accesstoken", accesstoken);
        params.put("type", type);

        RequestQueue requestQueue = getRequestQueue();
        VolleyCustomRequest jsonObjReq = new VolleyCustomRequest(Request.Method.POST, "https://www.sample-carrier.example/mobile/252/pushnotification",
                params,
                new com.android.volley.Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }
        ) {
        };
        requestQueue.add(jsonObjReq);
    }



    /**
     * Creates the shared queue lazily on first use, and later calls from any instance get the same
     * queue back.
     */
    private RequestQueue getRequestQueue() {
        if (sharedRequestQueue == null) {
            sharedRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return sharedRequestQueue;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so the Calligraphy font set in onCreate is applied to this
        // activity's views.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }


    /**
     * Runs after layout, when the background's real width is known, and again on every focus
     * change. Each side margin of the packet image is half minus a third of half. For example, a
     * width of 1080 gives 540 - 180 = 360 on each side, leaving 360 px in the middle.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        background_height = imageView_ongpow_background.getHeight();
        background_width = imageView_ongpow_background.getWidth();

        int half = background_width/2;
        int half_half = half/3;

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)imageView_ongpow_packet.getLayoutParams();
        params.setMargins((half-half_half),20,(half-half_half), 20);
        imageView_ongpow_packet.setLayoutParams(params);


    }

    /**
     * Fetches the OngPow SMS text in the current language into OTP_Message. A failed request or a
     * reply without "message" leaves the previous value unchanged.
     */
    public void getOTPmessage(){


        Map<String, String> params = new HashMap<>();
        params.put("token", "APP_TOKEN_PLACEHOLDER");
        params.put("stype", "OngPow");
        params.put("language", language);

        RequestQueue requestQueue = getRequestQueue();
        VolleyCustomRequest jsonObjReq = new VolleyCustomRequest(Request.Method.POST, "https://api.sample-wallet.example/api/API/app_api_v2/ver25/getSMS.php",
                params,
                new com.android.volley.Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            OTP_Message = response.getString("message");
                        }catch (Exception e){

                        }

                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }
        ) {
        };

        requestQueue.add(jsonObjReq);
    }

    /**
     * When the intent has no extras, all five fields stay null and the requests that use them send
     * nulls.
     */
    public void getdata(){
        Bundle bundle = getIntent().getExtras();
        if(bundle != null){
            try{
                packet_name = bundle.getString("packet_name");
                mair = bundle.getString("mair");
                packetid =  bundle.getString("ongpowid");
                bapid = bundle.getString("bapid");
                ref = bundle.getString("ref");

            }catch (Exception e){

            }
        }
    }

    @Override
    public void networkAvailable() {
        network = 1;

    }
    /**
     * Shows the blocking dialog only when isOnline also reports no connection. If the system still
     * reports a connection, no dialog is shown.
     */
    @Override
    public void networkUnavailable() {
        network = 0;
        if(network == 0){
            if(!isOnline()) {
                nonetwork();
            }else{
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                    }
                }, 2000);
            }
        }

    }
    /**
     * getActiveNetworkInfo returns null when there is no default network; the resulting exception
     * is caught, so the method returns false in that case.
     */
    public boolean isOnline() {
        boolean isOnline = false;
        try {
            ConnectivityManager cm =  (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
            isOnline = cm.getActiveNetworkInfo().isConnectedOrConnecting();
            return isOnline;

        }catch (Exception e){}
        return isOnline;
    }

    /**
     * Shows a dialog that cannot be cancelled and has only a try-again button. Pressing it
     * re-checks connectivity and, if still offline, calls itself to show a fresh dialog, so the
     * user stays blocked until a connection appears.
     */
    public void  nonetwork(){

        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which){
                    case DialogInterface.BUTTON_POSITIVE:
                        boolean online = isOnline();
                        if(online){
                            dialog.dismiss();
                        }else{
                            nonetwork();
                        }
                        break;
                    case DialogInterface.BUTTON_NEGATIVE:

                        break;
                }
            }
        };

        new AlertDialog.Builder(context).
                setCancelable(false).
                setMessage(TextInfo.NO_NETWORK).
                setPositiveButton(TextInfo.TRY_AGAIN, dialogClickListener).
                show();
    }







}
