/*
 * Shows the signed-in user's own number and a server-loaded list of favourite contacts for top-up.
 * From here the user can send their own number back to the top-up screen, add a favourite, filter
 * the list by typing, or flip an edit label. onCreate reads the username and access token from the
 * "loginPrefs" preferences, wires the views, then calls getname and runfavlist. onResume calls
 * extend and runfavlist again, so the list reloads after returning from the add screen. All
 * requests share one lazily built Volley queue that onDestroy stops, and a connectivity receiver
 * active between onStart and onStop shows a blocking retry dialog when offline.
 */
package com.example.itp.mmspot;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.Volley;
import com.example.itp.mmspot.Data_Controller.contactlist_DataController;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

/**
 * Implements the receiver's listener so that networkAvailable and networkUnavailable run on
 * connectivity broadcasts.
 */
public class Activity_topup_mylists extends AppCompatActivity implements NetworkStateReceiver.NetworkStateReceiverListener{
    ListView listView;
    ArrayList<contactlist_DataController> arraylist;
    Context context;
    /**
     * Both are sent as form parameters with each POST; the token comes from preferences and the
     * device id from SplashActivity.
     */
    String txt_deviceid, accesstoken;
    /**
     * These TAG strings are the POST parameter names and the JSON keys read from the favlist
     * response.
     */
    static String TAG_DEVICEID="deviceid";
    static String TAG_ACCESSTOKEN="accesstoken";
    static String TAG_CUSTOM ="custom";
    static String TAG_SUCCESS="success";
    static String TAG_MESSAGE = "message";
    static String TAG_FAVLISTRETURN = "favlist_returned";
    static String TAG_FAVID ="id";
    static String TAG_REMARK = "remark";
    static String TAG_CONTACT = "contact";
    static String TAG_CREATED = "created";
    ListViewAdapter_contactlist adapter;
    EditText inputSearch;
    TextView textView_name, textView_phone, textView_add, toolbar_title, textView61, textView64;
    static TextView tv_edit;
    Activity activity;
    ImageView imageView_back, imageView_clear;
    LinearLayout layout_me;
    String Username;
    private NetworkStateReceiver networkStateReceiver;
    /**
     * Set to 1 by networkAvailable and to 0 by networkUnavailable.
     */
    private int network = 0;
    /**
     * Created on the first getRequestQueue call and stopped in onDestroy.
     */
    private RequestQueue volleyQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topup_mylists);
        context = this;
        activity = this;

        // Missing keys give empty strings, so a signed-out user sends an empty token.
        SharedPreferences sharedPreferencesc = getSharedPreferences("loginPrefs", Context.MODE_PRIVATE);
        Username = sharedPreferencesc.getString("username", "");
        accesstoken = sharedPreferencesc.getString("accesstoken", "");


        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath("fonts/Gotham-Book.ttf")
                .setFontAttrId(R.attr.fontPath)
                .build());
        final Typeface typefaceblack = Typeface.createFromAsset(context.getAssets(), "fonts/Gotham-Black.ttf");
        final Typeface typefacebold = Typeface.createFromAsset(context.getAssets(), "fonts/Gotham-Bold.ttf");
        final Typeface typefacebook = Typeface.createFromAsset(context.getAssets(), "fonts/Gotham-Book.ttf");
        final Typeface typefacelight = Typeface.createFromAsset(context.getAssets(), "fonts/Gotham-Light.ttf");
        final Typeface typefacemedium = Typeface.createFromAsset(context.getAssets(), "fonts/Gotham-Medium.ttf");
        txt_deviceid = SplashActivity.getDeviceID(context);

        findViewById(R.id.layout_main).setPadding(0, 0, 0, Utils.getSoftButtonsBarSizePort(this));

        tv_edit = (TextView)findViewById(R.id.tv_edit);
        textView_name = (TextView)findViewById(R.id.textView_name);
        imageView_back = (ImageView)findViewById(R.id.imageView_back);
        textView_phone = (TextView)findViewById(R.id.textView_phone);
        layout_me = (LinearLayout)findViewById(R.id.layout_me);
        inputSearch = (EditText)findViewById(R.id.inputSearch);
        imageView_clear = (ImageView)findViewById(R.id.imageView_clear);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar_title = (TextView) findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        imageView_back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Asynchronous: textView_name is filled only when the response arrives.
        getname();

        // Drops the first character of the stored username, so "+60123" shows as "60123"; an empty
        // username makes substring(1) throw.
        textView_phone.setText(Username.substring(1));

        textView_add = (TextView) findViewById(R.id.textView_add);
        listView = (ListView) findViewById(R.id.listView);
        textView61 = (TextView) findViewById(R.id.textView61);
        textView64 = (TextView) findViewById(R.id.textView64);



        textView61.setTypeface(typefacebook);
        textView64.setTypeface(typefacebook);
        textView_add.setTypeface(typefacemedium);
        textView_name.setTypeface(typefacebook);
        textView_phone.setTypeface(typefacelight);
        toolbar_title.setTypeface(typefacebook);
        tv_edit.setTypeface(typefacebook);


        // Each tap flips the label between EDIT and DONE and then reloads the list, so a new
        // adapter is built in either state.
        tv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Compared case-insensitively against TextInfo.EDIT; any other text counts as the
                // DONE state.
                if(tv_edit.getText().toString().equalsIgnoreCase(TextInfo.EDIT)) {
                    tv_edit.setText(TextInfo.DONE);
                    runfavlist();
                } else {
                    tv_edit.setText(TextInfo.EDIT);
                    runfavlist();
                }
            }
        });

        layout_me.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Writes the user's own number into the static field of Activity_topup_make and
                // returns to it; this relies on that screen having set the field.
                Activity_topup_make.editText_m2careID.setText(Username.substring(1));
                onBackPressed();
            }
        });

        // First load; onResume also calls runfavlist, so a fresh launch sends two favlist
        // requests.
        runfavlist();


        textView_add.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent(context, Activity_add_new_favourite.class);
                // Opens the add screen with TextInfo.M2CARE_ID as the id extra and empty number
                // and name.
                i.putExtra("id", TextInfo.M2CARE_ID);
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

        // This watcher only shows or hides the clear icon; filtering is done by the second watcher
        // below.
        inputSearch.addTextChangedListener(textWatcher());

        Drawable img = getResources().getDrawable(R.drawable.ic_search);
        // setCompoundDrawables uses the bounds as given, so the icon is sized to 20 by 20 pixels
        // here.
        img.setBounds(0, 0, 20, 20);
        inputSearch.setCompoundDrawables(img, null, null, null);
        inputSearch.setCompoundDrawablePadding(20);
        inputSearch.setPadding(20, 0, 0, 0);
        inputSearch.setHint(TextInfo.SEARCH);
        // Stays disabled until runfavlist's response has built an adapter, then is enabled at that
        // point.
        inputSearch.setEnabled(false);

        inputSearch.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                try {
                    // Failures such as a null adapter are swallowed, so typing has no effect in
                    // that case.
                    adapter.getFilter().filter(s.toString());

                }
                catch (Exception e){
                }
            }
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }
            public void afterTextChanged(Editable s) {
            }
        });

        // Sets tv_edit to TextInfo.EDIT, so the edit toggle starts in the EDIT state.
        setlanguage();
    }

    @Override
    public void onResume() {
        super.onResume();
        extend();
        runfavlist();
    }

    private TextWatcher textWatcher() {
        return new TextWatcher() {

            public void beforeTextChanged(CharSequence s, int start,int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {

                // Example: typing "a" shows the clear icon, and clearing the field hides it again.
                if (!inputSearch.getText().toString().equals("")) {
                    imageView_clear.setVisibility(View.VISIBLE);
                } else {
                    imageView_clear.setVisibility(View.GONE);
                }
            }
        };
    }

    //GET NAME BY USING USERNAME
    public void getname() {
        Map<String, String> params = new HashMap<String, String>();

        RequestQueue requestQueue = getRequestQueue();

        // The username is appended as the msisdn query value without URL encoding.
        String URL_GET_NAME = "https://portal.example/api/API/app_api_v2/ver25/getUserName.php?msisdn=".concat(Username);

        VolleyCustomRequest jsonObjReq = new VolleyCustomRequest(Request.Method.GET, URL_GET_NAME, params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // A response without "name" throws into the empty catch, leaving textView_name
                    // unchanged.
                    String name = response.getString("name");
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

        requestQueue.add(jsonObjReq);
    }

    public void runfavlist(){
        Map<String, String> params = new HashMap<String, String>();
        params.put(TAG_DEVICEID, txt_deviceid);
        params.put(TAG_ACCESSTOKEN, accesstoken);
        params.put(TAG_CUSTOM, "contact");


        RequestQueue requestQueue = getRequestQueue();

        // POSTs the device id, the access token and custom=contact.
        VolleyCustomRequest jsonObjReq = new VolleyCustomRequest(Request.Method.POST, "https://www.service.example/mobile/252/favlist", params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // A fresh list is built on each response, so earlier entries are replaced, not
                    // appended.
                    arraylist = new ArrayList<contactlist_DataController>();
                    int success = response.getInt(TAG_SUCCESS);

                    // Any success value other than 1 leaves the list empty, and the empty adapter
                    // below replaces the shown one.
                    if(success == 1){
                        JSONArray jsonarray = response.getJSONArray(TAG_FAVLISTRETURN);
                        for (int i = 0; i < jsonarray.length(); i++) {
                            JSONObject jsonobject = jsonarray.getJSONObject(i);
                            // A missing key in any entry throws, and the catch then skips the
                            // adapter update for the whole response.
                            String id = jsonobject.getString(TAG_FAVID);
                            String remark = jsonobject.getString(TAG_REMARK);
                            String contact = jsonobject.getString(TAG_CONTACT);
                            String created = jsonobject.getString(TAG_CREATED);

                            arraylist.add(new contactlist_DataController(id, remark, contact, created));
                        }
                    }

                    adapter = new ListViewAdapter_contactlist(activity, arraylist);
                    listView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    inputSearch.setEnabled(true);
                } catch (Exception e) {
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Only an authentication failure is handled, with the session-expired dialog;
                // other errors leave the current list as it is.
                if (error instanceof AuthFailureError) {
                    Utils.customdialog_session_expired(context);
                }
            }
        }) {
        };

        requestQueue.add(jsonObjReq);

    }

    public void setlanguage(){
        toolbar_title.setText(TextInfo.TOPUP);
        tv_edit.setText(TextInfo.EDIT);
        textView61.setText(TextInfo.M2CARE_ID);
        textView64.setText(TextInfo.MY_FAVOURITE);
        textView_add.setText(TextInfo.ADD_NEW);
    }

    @Override
    protected void onStart(){
        super.onStart();
        networkStateReceiver = new NetworkStateReceiver();
        networkStateReceiver.addListener(this);
        // Registered on every start and paired with the unregister in onStop, so the receiver
        // lives only while the activity is visible.
        this.registerReceiver(networkStateReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    private RequestQueue getRequestQueue() {
        if (volleyQueue == null) {
            volleyQueue = Volley.newRequestQueue(context);
        }
        return volleyQueue;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (volleyQueue != null) {
            // Stopping the queue halts its dispatchers, so queued requests are not sent after the
            // activity is destroyed.
            volleyQueue.stop();
        }
    }

    @Override
    protected void onStop(){
        super.onStop();
        try{
            // Errors from unregistering, such as a receiver that was never registered, are
            // ignored.
            unregisterReceiver(networkStateReceiver);
        } catch(Exception e){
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
            // Rechecks the active network before showing the dialog, so a brief drop while still
            // connected shows nothing.
            if(!isOnline()){
                nonetwork();
            } else {
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                    }
                }, 2000);
            }
        }
    }

    public boolean isOnline() {
        boolean isconnected = false;
        try {
            ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            // getActiveNetworkInfo returns null with no network; the resulting exception is caught
            // and false is returned.
            isconnected = cm.getActiveNetworkInfo().isConnectedOrConnecting();
        } catch (Exception e) {
        }
        return isconnected;
    }

    public void nonetwork() {
        // On "try again" the dialog closes only if the device is back online; otherwise a new
        // dialog is shown, repeating until connectivity returns.
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which){
                    case DialogInterface.BUTTON_POSITIVE:
                        if(isOnline()) {
                            dialog.dismiss();
                        } else {
                            nonetwork();
                        }
                        break;
                }
            }
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // Not cancelable, so back or an outside touch cannot close it; only the positive button
        // can.
        builder.setCancelable(false)
                .setMessage(TextInfo.NO_NETWORK)
                .setPositiveButton(TextInfo.TRY_AGAIN, dialogClickListener)
                .show();
    }

    /**
     * Sent on every onResume with the device id and token; its response and errors are ignored.
     */
    public void extend(){
        Map<String, String> params = new HashMap<String, String>();
        params.put("deviceid", txt_deviceid);
        params.put("accesstoken", accesstoken);
        RequestQueue requestQueue = getRequestQueue();

        VolleyCustomRequest jsonObjReq = new VolleyCustomRequest(Request.Method.POST, "https://www.service.example/mobile/252/extend", params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }) {
        };
        requestQueue.add(jsonObjReq);
    }
}
