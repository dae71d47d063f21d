/*
 * Shows the user's saved OngPow recipients, lets them tick several, and sends each ticked
 * recipient the amount passed in by the previous screen. onCreate reads the login details and
 * intent extras and loads the recipient list into a filterable adapter, while onResume reloads
 * that list, refreshes the wallet balance into Mairtime and calls the extend endpoint. Pressing
 * send builds namelist from the ticked rows, checks that the balance covers every recipient and,
 * once the password is accepted, starts a chain in which OngPow_transaction posts a wallet
 * transfer for one number and SendOngPow records it and moves on to the next. The fields end,
 * namelist and refno carry that chain's progress between callbacks, and every Volley request goes
 * through one lazily created queue that onDestroy stops.
 */
package com.example.itp.mmspot;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.example.itp.mmspot.API.ApiInterface;
import com.example.itp.mmspot.API.ApiInterface_2;
import com.example.itp.mmspot.API.ApiUtils;
import com.example.itp.mmspot.Data_Controller.OngPow_ContactList;
import com.example.itp.mmspot.Data_Controller.OngPow_Select_Surname_DC;
import com.example.itp.mmspot.Data_Controller.OngPow_SendAPI;
import com.example.itp.mmspot.Data_Controller.Password_Validate;
import com.example.itp.mmspot.listview.Listview_OngPow_Mylist;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;
import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class OngPow_MyList extends AppCompatActivity implements NetworkStateReceiver.NetworkStateReceiverListener {

    /**
     * Packet ids and device id are set once, in onCreate and getdata, and are reused by every
     * SendOngPow call in a batch.
     */
    String txt_deviceid,packetid,ongpow_packet_id,mypacketid;
    /**
     * mair holds the per-recipient amount as a string from the intent extras, and is parsed as an
     * int for the balance check and sent as-is as ongAmount.
     */
    String qty,mair = "",balance,message = "",packetimg,addonimg;
    /**
     * Parameter names for the deviceid and accesstoken fields posted by runfavlist.
     */
    static String TAG_DEVICEID = "deviceid";
    static String TAG_ACCESSTOKEN = "accesstoken";
    ArrayList<OngPow_ContactList> arraylist;
    Dialog dialog;
    ListView listView;
    String accesstoken,Username;
    static String TAG_CUSTOM = "custom";
    static String TAG_SUCCESS = "success";
    static String TAG_MESSAGE = "message";
    /**
     * Keys read from the recipient-list JSON: the success flag, the array under reclist, and each
     * entry's id, remark, contact and created fields.
     */
    static String TAG_FAVLISTRETURN = "reclist";
    static String TAG_FAVID = "id";
    static String TAG_REMARK = "remark";
    static String TAG_CONTACT = "contact";
    static String TAG_CREATED = "created";
    EditText inputSearch;
    ImageView imageView_back,imageView_clear;
    Listview_OngPow_Mylist adapter;
    LinearLayout layout_button;
    TextView textView_name,textView_phone,textView64,textView_add;
    Button button_send;
    String sender,sender_name;
    private NetworkStateReceiver networkStateReceiver;
    /**
     * Set to 1 or 0 by the network listener callbacks.
     */
    private int network = 0;
    TextView toolbar_title,tv_edit;
    /**
     * Inclusive bounds for each random digit of refno, so max - min + 1 = 10 gives digits 0 to 9.
     */
    int min = 0;
    int max = 9;
    int check = 0;
    int previous = 0;
    Context context;
    Activity activity;
    CheckBox checkBox;
    /**
     * Total amount needed for the current selection: the number of ticked recipients times mair.
     */
    int mair_ini = 0;
    String current_mair = "";
    /**
     * Wallet balance parsed by runhttp, and 0.00 until that request succeeds.
     */
    Double Mairtime = 0.00;
    private ApiInterface mAPIService;
    private ApiInterface_2 mAPIMcalls;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer_mylist);

        activity = this;
        context = this;

        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setFontAttrId(R.attr.fontPath)
                .build());

        mAPIService = ApiUtils.getAPIService();
        mAPIMcalls = ApiUtils.getMMspotAPIService();

        // Username is the sender's number (fromMSISDN and msisdn), and accesstoken authenticates
        // the gateway calls; both default to empty strings when nothing is stored.
        SharedPreferences sharedPreferencesc = getSharedPreferences("loginPrefs", MODE_PRIVATE);
        Username = sharedPreferencesc.getString("username", "");
        accesstoken = sharedPreferencesc.getString("accesstoken", "");
        tv_edit = (TextView)findViewById(R.id.tv_edit);
        // The edit label is given text in setlanguage but stays invisible on this screen.
        tv_edit.setVisibility(View.INVISIBLE);
        toolbar_title = (TextView)findViewById(R.id.toolbar_title);
        textView64 = (TextView)findViewById(R.id.textView64);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        imageView_back = (ImageView)findViewById(R.id.imageView_back);
        checkBox = (CheckBox)findViewById(R.id.checkBox);
        imageView_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Device id sent with the password check, the recipient list, SendOngPow and extend.
        txt_deviceid = SplashActivity.getDeviceID(context);


        textView_add = (TextView)findViewById(R.id.textView_add);

        listView = (ListView)findViewById(R.id.listView);
        inputSearch = (EditText) findViewById(R.id.inputSearch);
        imageView_clear = (ImageView)findViewById(R.id.imageView_clear);

        layout_button = (LinearLayout)findViewById(R.id.layout_button);
        // The send bar starts hidden and is shown or hidden only through setbutton_visible and
        // setbutton_invisible.
        layout_button.setVisibility(View.GONE);
        button_send = (Button)findViewById(R.id.button_send);
        button_send.setText(TextInfo.ONGPOW_SHARE);

        // Bottom padding equal to the soft navigation bar height keeps the send bar above it.
        findViewById(R.id.layout_main).setPadding(0, 0, 0, Utils.getSoftButtonsBarSizePort(this));
        // runfavlist is asynchronous, so getdata below still runs before its response handler
        // reads qty, mair and balance to build the adapter.
        runfavlist();
        getdata();


        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });

        button_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // end = 0 marks that no batch is in progress, and the password callback sets it to
                // 1 before the first transfer.
                end = 0;
                if(namelist.size() != 0) {
                    namelist.clear();
                }
                mair_ini = 0;
                adapter.notifyDataSetChanged();

                // The selection is collected from arraylist, the full list, so rows hidden by the
                // search filter still count when ticked.
                for (int i=0; i<arraylist.size(); i++){
                    if(arraylist.get(i).getCheck()){
                        sender = arraylist.get(i).getContact();
                        sender_name = arraylist.get(i).getRemark();
                        // The row index is stored as the first value so each selected entry keeps
                        // its position in arraylist.
                        namelist.add(new OngPow_Select_Surname_DC(String.valueOf(i),sender_name,sender));
                    }

                }

                // For example, 3 ticked recipients with mair "10" need 30, and the dialog opens
                // only if Mairtime is at least 30.0.
                mair_ini = namelist.size() * Integer.parseInt(mair);
                if(Mairtime >= mair_ini){
                    Utils.showOngPow_transaction(context,activity,namelist,message,packetimg,addonimg, new Utils.DialogListItemsResponse() {
                        @Override
                        public void getPosition(int items,final String text) {
                            // Position 0 is the confirm action, and text is the password typed
                            // into the transaction dialog.
                            if (items == 0) {

                                final Dialog dialog = Utils.showImageDialog(context);
                                mAPIService.checkpassword(txt_deviceid, accesstoken, text).enqueue(new retrofit2.Callback<Password_Validate>() {
                                    @Override
                                    public void onResponse(Call<Password_Validate> call, Response<Password_Validate> response) {
                                        dialog.dismiss();
                                        if (response.isSuccessful()) {
                                            // end = 1 because namelist entry 0 is sent right
                                            // below, so SendOngPow's first success moves on to
                                            // entry 1.
                                            end = 1;
                                            int success = response.body().getSuccess();
                                            String description = response.body().getMessage();
                                            if (success == 1) {
                                                // One reference is built per batch and shared by
                                                // every recipient's SendOngPow call, e.g. digits
                                                // 3,0,7,1,9 give "ONGPOW30719".
                                                Random r = new Random();
                                                int r1 = r.nextInt(max - min + 1) + min;
                                                int r2 = r.nextInt(max - min + 1) + min;
                                                int r3 = r.nextInt(max - min + 1) + min;
                                                int r4 = r.nextInt(max - min + 1) + min;
                                                int r5 = r.nextInt(max - min + 1) + min;
                                                refno = "ONGPOW"+r1+r2+r3+r4+r5;

                                                OngPow_transaction(namelist.get(0).getNumber());
                                            } else {
                                                // A wrong password stops here, and nothing is
                                                // transferred.
                                                Utils.Ongpow_Failed(context, description, sender_name, message, new Utils.DialogListItemsResponse() {
                                                    @Override
                                                    public void getPosition(int items, String text) {

                                                    }
                                                });
                                            }
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<Password_Validate> call, Throwable t) {
                                        dialog.dismiss();

                                    }
                                });
                            }
                        }
                    });
                }else{
                    Utils.custom_Warning_dialog(context,TextInfo.INSUFFICIENT_BALANCE);
                }
            }
        });


        textView_add.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent i = new Intent(context, Activity_add_new_favourite.class);
                i.putExtra("id", TextInfo.MMSPOT_ID);
                i.putExtra("number", "");
                i.putExtra("name", "");
                startActivity(i);
            }
        });

        imageView_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputSearch.setText("");
            }
        });


        // Two watchers are attached: this one shows or hides the clear icon, and the next one
        // filters the list.
        inputSearch.addTextChangedListener(textWatcher());

        inputSearch.setHint(TextInfo.SEARCH);
        // Searching stays disabled until runfavlist has built the adapter that the filter watcher
        // uses.
        inputSearch.setEnabled(false);
        inputSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {

            }

            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2,
                                      int arg3) {

                try {
                    // The catch also covers a keystroke that arrives before the adapter exists.
                    adapter.getFilter().filter(cs.toString());
                } catch (Exception e) {

                }
            }

            @Override
            public void afterTextChanged(Editable arg0) {
            }

        });

        inputSearch.setOnEditorActionListener(new EditText.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // The search action only hides the keyboard, since filtering already happens on
                // each change, and returning true consumes the action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    try {
                        InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        im.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    } catch (Exception e) {
                    }
                    return true;

                }
                return false;
            }
        });

        setlanguage();

    }
    @Override
    public void onResume() {
        super.onResume();
        registerReceiver(networkStateReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        // Every resume rebuilds the list with all check flags false, so earlier ticks are cleared,
        // and refreshes Mairtime for the balance check.
        runfavlist();
        runhttp();
        extend();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }


    /**
     * Shows the clear icon only while the search box has text.
     */
    private TextWatcher textWatcher() {
        return new TextWatcher() {
            public void afterTextChanged(Editable s) {
                if (!inputSearch.getText().toString().equals("")) {
                    imageView_clear.setVisibility(View.VISIBLE);

                } else {
                    imageView_clear.setVisibility(View.INVISIBLE);

                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }
        };
    }

    /////////////////START OF ONGPOW_TRANSACTION/////////////
    String refno = "";
    /**
     * Index in namelist of the next recipient to send, and also a count of transfers already
     * started in the batch.
     */
    int end = 1;
    /**
     * Recipients chosen for the current batch, rebuilt on each press of the send button.
     */
    ArrayList<OngPow_Select_Surname_DC> namelist = new ArrayList<>();
    private RequestQueue requestQueue;

    /**
     * Creates the queue on first use with the application context so that one queue, shared by all
     * requests here, does not hold the activity.
     */
    private RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return requestQueue;
    }

    /**
     * First step for one recipient: posts a type 6 wallet transfer of mair from Username to the
     * number with the digit 6 prefixed, and on resultCode 0 hands the returned tid and amount to
     * SendOngPow.
     */
    public void OngPow_transaction(final String sender) {

        final Dialog dialog = Utils.showImageDialog(context);

        Map<String, String> params = new HashMap<String, String>();
        params.put("token", "YOUR_TOKEN");
        params.put("transType", "6");
        params.put("fromMSISDN", Username);
        params.put("toMSISDN", "6" + sender);
        params.put("ongAmount", mair);
        params.put("description", "");
        params.put("ongTID", "");
        params.put("ongType", "0");
        params.put("authCode", "YOUR_AUTH_CODE");

        RequestQueue requestQueue = getRequestQueue();

        VolleyCustomRequest jsonObjReq = new VolleyCustomRequest(Request.Method.POST,
                "https://wallet-api.example/api/API/app_api_v2/ver25/request", params,
                new com.android.volley.Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            dialog.dismiss();

                            // A missing resultCode, tid or amount throws and lands in the catch,
                            // which shows the same failure dialog as a non-zero code.
                            int resultcode = response.getInt("resultCode");
                            String tid = response.getString("tid");
                            String amount = response.getString("amount");

                            if (resultcode == 0) {

                                SendOngPow(sender, tid, amount);
                            } else {
                                Utils.custom_Warning_dialog(context, TextInfo.TRANSACTION_FAILED);
                            }
                        } catch (Exception e) {
                            Utils.custom_Warning_dialog(context, TextInfo.TRANSACTION_FAILED);
                        }
                    }
                }, new com.android.volley.Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // A network error only closes the progress dialog, so the chain stops with no
                // message and no later recipient is sent.
                dialog.dismiss();
            }

        }) {

        };

        requestQueue.add(jsonObjReq);
    }
    //////////////////END OF ONGPOW_TRANSACTION/////////////


    public void SendOngPow(final String sender, final String tid , final String amount) {



        // Records the completed transfer with its tid and amount plus the batch refno, packet ids
        // and message, and on success drives the chain forward.
        mAPIService.getOngPow(txt_deviceid,accesstoken,sender,amount,refno,tid,ongpow_packet_id,mypacketid,message,"0","").enqueue(new retrofit2.Callback<OngPow_SendAPI>() {
            @Override
            public void onResponse(Call<OngPow_SendAPI> call, Response<OngPow_SendAPI> response) {

                if(response.isSuccessful()){

                    int success = response.body().getSuccess();
                    String description = response.body().getMessage();

                    if(success == 1){
                        // Send to the next selected recipient, or show the summary once all are sent
                        if(namelist.size() > end){
                            OngPow_transaction(namelist.get(end).getNumber());
                            end ++;

                        }else if(namelist.size() == end){
                                // The summary lists the whole namelist, and its first option
                                // returns to Activity_OngPackets with CLEAR_TOP so the screens
                                // above it are closed.
                                Utils.showOngPow_success(context, activity, namelist, message, new Utils.DialogListItemsResponse() {
                                    @Override
                                    public void getPosition(int items, String text) {
                                        if(items == 0){
                                            Intent intent = new Intent(context, Activity_OngPackets.class);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            startActivity(intent);
                                        }
                                    }
                                });
                        }
                    }else{

                        // A failed record shows the server's message and stops the chain, leaving
                        // the rest of the recipients unsent.
                        Utils.custom_Warning_dialog(context,description);
                    }

                }
            }

            @Override
            public void onFailure(Call<OngPow_SendAPI> call, Throwable t) {
                Utils.custom_Warning_dialog(context, TextInfo.NO_NETWORK);
            }
        });
    }


        /**
         * Loads the saved recipients and rebuilds both arraylist and a new adapter, and a response
         * without success == 1 leaves an empty list.
         */
        public void runfavlist() {
            final Dialog dialog = Utils.showImageDialog(context);

            Map<String, String> params = new HashMap<String, String>();
            params.put(TAG_DEVICEID, txt_deviceid);
            params.put(TAG_ACCESSTOKEN, accesstoken);

            RequestQueue requestQueue = getRequestQueue();

            VolleyCustomRequest jsonObjReq = new VolleyCustomRequest(Request.Method.POST,
                    "https://mobile-gateway.example/mobile/252/ongpowrecipient", params,
                    new com.android.volley.Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            dialog.dismiss();
                            try {
                                // The list is replaced before success is checked, so even a failed
                                // reply clears the old rows.
                                arraylist = new ArrayList<>();
                                int success = response.getInt(TAG_SUCCESS);

                                if (success == 1) {
                                    JSONArray jsonarray = response.getJSONArray(TAG_FAVLISTRETURN);
                                    for (int i = 0; i < jsonarray.length(); i++) {
                                        JSONObject jsonobject = jsonarray.getJSONObject(i);
                                        String id = jsonobject.getString(TAG_FAVID);
                                        String remark = jsonobject.getString(TAG_REMARK);
                                        String contact = jsonobject.getString(TAG_CONTACT);
                                        String created = jsonobject.getString(TAG_CREATED);
                                        String sent = jsonobject.getString("sent");
                                        String error = jsonobject.getString("error");



                                        // Each recipient starts unticked, and the sent and error
                                        // strings come straight from the server entry.
                                        arraylist.add(new OngPow_ContactList(id, remark, contact, created,sent,false,error));
                                    }
                                }
                                adapter = new Listview_OngPow_Mylist(activity, arraylist,qty,mair,balance);
                                listView.setAdapter(adapter);
                                adapter.notifyDataSetChanged();
                                inputSearch.setEnabled(true);


                            } catch (Exception e) {
                            }
                        }
                    }, new com.android.volley.Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    dialog.dismiss();
                    // Only an auth failure is reported, as an expired session, and other errors
                    // just close the loading dialog.
                    if (error instanceof AuthFailureError) {
                        Utils.customdialog_session_expired(context);
                    }
                }

            }) {

            };

            requestQueue.add(jsonObjReq);
        }


    public void setlanguage() {
                toolbar_title.setText(TextInfo.ONGPOW_FAVOURITES);
                tv_edit.setText(TextInfo.EDIT);
                textView64.setText(TextInfo.MY_FAVOURITE);
                textView_add.setText(TextInfo.ADD_NEW);
    }

    /**
     * The button and its container are always switched together, so the bar is never half shown.
     */
    public void setbutton_invisible() {
        button_send.setVisibility(View.INVISIBLE);
        layout_button.setVisibility(View.INVISIBLE);

    }
    public void setbutton_visible() {
        button_send.setVisibility(View.VISIBLE);
        layout_button.setVisibility(View.VISIBLE);

    }


    @Override
    protected void onStart() {

        super.onStart();
        // A new receiver is made on each start and registered here, and onStop unregisters it.
        networkStateReceiver = new NetworkStateReceiver();
        networkStateReceiver.addListener(this);
        registerReceiver(networkStateReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }


    @Override
    protected void onStop() {
        super.onStop();
        try {
            // The catch absorbs the exception thrown when the receiver is not currently
            // registered.
            unregisterReceiver(networkStateReceiver);
        } catch (Exception e) {

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the shared queue so no request is dispatched after the activity is gone.
        if (requestQueue != null) {
            requestQueue.stop();
        }
    }
    @Override
    public void networkAvailable() {
        network = 1;
    }

    @Override
    public void networkUnavailable() {
        network = 0;
        if(network == 0){
            // A lost connection is checked again with isOnline, and the blocking dialog appears
            // only when no network is active.
            if (!isOnline()) {
                nonetwork();
            } else {
                final Handler handler = new Handler();
                final Runnable r = new Runnable() {

                    @Override
                    public void run() {
                    }
                };

                handler.postDelayed(r, 2000);

            }
        }
    }

    /**
     * Copies the values passed by the previous screen, which the adapter, the balance check and
     * both transfer requests use later; with no extras the fields keep their defaults.
     */
    public void getdata() {

        Bundle extras = getIntent().getExtras();
        if(extras != null) {
            try {
                //EXTRA PARAM FROM PREVIOUS ACTIVITY
                message = extras.getString("message");
                mair = extras.getString("mair");
                packetid = extras.getString("packetid");
                mypacketid = extras.getString("mypacketid");
                ongpow_packet_id = extras.getString("ongpow_packet_id");
                qty = extras.getString("qty");
                balance = extras.getString("balance");
                packetimg = extras.getString("packetimg");
                addonimg = extras.getString("addonimg");
            } catch (Exception ex) {

            }
        }
    }

    public boolean isOnline() {
        boolean result = false;
        try {
            ConnectivityManager cm =
                    (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = cm.getActiveNetworkInfo();
            // With no active network getActiveNetworkInfo gives null, the resulting exception is
            // caught, and result stays false.
            result = netInfo.isConnectedOrConnecting();
        } catch (Exception e) {

        }
        return result;
    }


    /**
     * Shows a dialog that cannot be cancelled, and Try Again closes it only when back online,
     * otherwise opening a fresh copy, so the user stays blocked until a network is available.
     */
    public void nonetwork() {

        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which){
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

        new AlertDialog.Builder(context)
                .setCancelable(false)
                .setMessage(TextInfo.NO_NETWORK)
                .setPositiveButton(TextInfo.TRY_AGAIN, dialogClickListener).show();

    }


    /////////////////START OF GET MA //////////////////////
    public void runhttp(){
        // Asks the wallet for the balance of Username, and the response's ma field becomes
        // Mairtime.
        Map<String, String> params = new HashMap<String, String>();
        params.put("msisdn",Username);

        RequestQueue requestQueue = getRequestQueue();

        VolleyCustomRequest jsonObjReq = new VolleyCustomRequest(Request.Method.POST,
                "https://wallet-api.example/api/API/app_api_v2/ver25/getMA.php", params,
                new com.android.volley.Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            current_mair = response.getString("ma");
                            // Parsing with Locale.US reads commas as grouping and the dot as
                            // decimal, so "1,234.50" becomes 1234.5.
                            NumberFormat format = NumberFormat.getInstance(Locale.US);
                            Number number = null;
                            number = format.parse(current_mair);
                            double d = number.doubleValue();
                            // On a parse or key failure Mairtime keeps its previous value, which
                            // is 0.00 if no earlier call succeeded.
                            Mairtime = d ;
                            NumberFormat nf = NumberFormat.getInstance();
                            nf.setMinimumFractionDigits(2);
                            nf.setMaximumFractionDigits(2);
                            String s = nf.format(Mairtime);

                        } catch (Exception e) {
                        }
                    }
                }, new com.android.volley.Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
            }

        }) {

        };
        // 5000 ms timeout, one retry and a backoff multiplier of 1.0, so a retry gets the same
        // timeout.
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(5000,
                1,
                (float) 1.0));
        requestQueue.add(jsonObjReq);
    }
    /////////////////END OF GET MA //////////////////////


    public void extend(){
        // Posts the device id and access token to the extend endpoint on each resume, and both the
        // response and any error are ignored.
        Map<String, String> params = new HashMap<>();
        params.put("deviceid", txt_deviceid);
        params.put("accesstoken", accesstoken);

        RequestQueue requestQueue = getRequestQueue();

        VolleyCustomRequest jsonObjReq = new VolleyCustomRequest(Request.Method.POST,
                "https://mobile-gateway.example/mobile/252/extend", params,
                new com.android.volley.Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                    }

                }, new com.android.volley.Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
            }

        }) {

        };

        requestQueue.add(jsonObjReq);
    }


}
