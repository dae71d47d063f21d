/*
 * Shows the user's saved favourites in a searchable list that is fetched from a server. onCreate
 * reads the username and access token from the "loginPrefs" preferences, wires the toolbar, add,
 * edit and search controls, and calls runfavlist. onResume calls runfavlist again together with
 * extend, so the list is refetched each time the screen comes back to the foreground. Both
 * requests go through one lazily created Volley queue, which onDestroy stops and clears. Search
 * text filters the adapter built from the latest response, and a connectivity receiver registered
 * in onStart and removed in onStop shows a blocking retry dialog when the network drops.
 */
package com.example.itp.mmspot.Activity.Main_Activity.BottomNav.More;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.example.itp.mmspot.API.volley.VolleyCustomRequest;
import com.example.itp.mmspot.Activity.Main_Activity.Activity_add_new_favourite;
import com.example.itp.mmspot.Activity.Main_Activity.Utilities.Utility_Device;
import com.example.itp.mmspot.Adapter.listview.ListViewAdapter_managefavlist;
import com.example.itp.mmspot.Model.contactlist_DataController;
import com.example.itp.mmspot.Util.NetworkStateReceiver;
import com.example.itp.mmspot.Util.Utils;
import com.example.itp.mmspot.Util.text.TextInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;
import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class Manage_toptransfer_fav extends AppCompatActivity implements NetworkStateReceiver.NetworkStateReceiverListener {

    ImageView imageView_back;
    TextView textView_add,textView64;
    Context context;
    Activity activity;
    EditText inputSearch;
    Dialog dialog;
    /**
     * Static, so it holds the view of whichever instance of this screen was created last. Its
     * text, EDIT or DONE, is the mode that the edit toggle flips.
     */
    public static TextView tv_edit;
    TextView toolbar_title;
    String txt_deviceid;
    ListView listView;
    ListViewAdapter_managefavlist adapter;
    /**
     * Replaced by a new list on every response that parses, before any rows are added, so rows
     * from an earlier load never carry over.
     */
    ArrayList<contactlist_DataController> arraylist;
    ImageView imageView_clear;
    String Username,accesstoken;
    /**
     * Keys for the posted form parameters and for the fields read from the favourites JSON
     * response.
     */
    static String TAG_DEVICEID="deviceid";
    static String TAG_ACCESSTOKEN="accesstoken";
    static String TAG_CUSTOM="custom";
    static String TAG_SUCCESS = "success";
    static String TAG_MESSAGE = "message";
    static String TAG_FAVLISTRETURN = "favlist_returned";
    static String TAG_FAVID = "id";
    static String TAG_REMARK = "remark";
    static String TAG_CONTACT = "contact";
    static String TAG_CREATED = "created";
    TextView textView_name,textView_phone;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer_mylist);
        this.activity = this;
        this.context = this;

        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setFontAttrId(R.attr.fontPath)
                .build()
        );
        // Missing keys default to an empty string, and that value is posted as the access token.
        SharedPreferences prefs_login = getSharedPreferences("loginPrefs", MODE_PRIVATE);
        Username = prefs_login.getString("username", "");
        accesstoken = prefs_login.getString("accesstoken","");

        tv_edit = (TextView) findViewById(R.id.tv_edit);
        toolbar_title = (TextView) findViewById(R.id.toolbar_title);
        textView64 = (TextView) findViewById(R.id.textView64);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        this.imageView_back = (ImageView) findViewById(R.id.imageView_back);
        imageView_back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });

        View layoutMain = findViewById(R.id.layout_main);
        // Bottom padding equal to the soft navigation bar's height keeps the list from sitting
        // under the on-screen buttons.
        layoutMain.setPadding(0, 0, 0, Utils.getSoftButtonsBarSizePort(this));
        txt_deviceid = Utility_Device.getDeviceID(context);


        textView_add = (TextView) findViewById(R.id.textView_add);
        listView = (ListView) findViewById(R.id.listView);

        inputSearch = (EditText) findViewById(R.id.inputSearch);
        imageView_clear = (ImageView) findViewById(R.id.imageView_clear);

        // onResume also calls runfavlist, so a fresh launch posts the list request twice, and each
        // request shows its own progress dialog.
        runfavlist();

        tv_edit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Compares ignoring case with TextInfo.EDIT. Both branches reload the list, so a
                // new adapter is built after every mode change.
                if(tv_edit.getText().toString().equalsIgnoreCase(TextInfo.EDIT)){
                    tv_edit.setText(TextInfo.DONE);
                    runfavlist();
                }else {
                    tv_edit.setText(TextInfo.EDIT);
                    runfavlist();

                }
            }
        });

        textView_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(context,Activity_add_new_favourite.class);
                // Passes TextInfo.MMSPOT_ID with an empty number and name, so the add screen opens
                // with no contact filled in.
                i.putExtra("id",TextInfo.MMSPOT_ID);
                i.putExtra("number","");
                i.putExtra("name","");
                startActivity(i);
            }
        });

        imageView_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputSearch.setText("");
            }
        });
        // This watcher only shows the clear icon while the box holds text. Filtering is done by
        // the second watcher added below.
        inputSearch.addTextChangedListener(textWatcher());
        inputSearch.setHint(TextInfo.SEARCH);

        // Stays disabled until a response has built an adapter. onResponse turns it back on.
        inputSearch.setEnabled(false);

        inputSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // adapter is null until the first response arrives. The NullPointerException from
                // getFilter is swallowed, so typing before then filters nothing.
                try {
                    adapter.getFilter().filter(s.toString());
                }catch (Exception e){

                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        inputSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Only the search action is handled. Returning true consumes it, and any other
                // action returns false so default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    try {
                        InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        // getCurrentFocus can be null when no view has focus, and the catch
                        // absorbs the resulting exception.
                        im.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }catch (Exception e){

                    }
                    handled = true;
                }
                return handled;
            }
        });



        setlanguage();


    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the favourites on every return to this screen, so an entry added on the add
        // screen shows up here without a manual refresh.
        runfavlist();
        extend();

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context is what lets Calligraphy apply fonts from the fontPath
        // attribute configured in onCreate.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    private TextWatcher textWatcher(){
        return new TextWatcher(){
            public void afterTextChanged(Editable s) {
                if (!(inputSearch.getText().toString().equals(""))) {
                    imageView_clear.setVisibility(View.VISIBLE);
                } else {
                    imageView_clear.setVisibility(View.INVISIBLE);
                }
            }
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
        };
    }


    /**
     * Loads the favourites list by posting device id, access token and custom=contact. Each call
     * uses the screen's one RequestQueue and shows its own progress dialog, which both callbacks dismiss.
     */
    public void runfavlist() {
        // This local dialog shadows the field, so each request dismisses only the dialog it opened
        // itself.
        final Dialog dialog = Utils.showImageDialog(context);
        Map<String, String> params = new HashMap<String, String>();
        params.put(TAG_DEVICEID,txt_deviceid);
        params.put(TAG_ACCESSTOKEN,accesstoken);
        params.put(TAG_CUSTOM,"contact");


        RequestQueue requestQueue = getFavQueue();
        String url = "https://www.mobile-api.example/mobile/252/favlist";
        VolleyCustomRequest jsonObjReq = new VolleyCustomRequest(Request.Method.POST,
                url, params,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        dialog.dismiss();
                        try{
                            // The list is reset before success is checked, so any success value
                            // other than 1 still installs an empty adapter.
                            arraylist = new ArrayList<contactlist_DataController>();
                            // Parsing json object response
                            // response will be a json object
                            int success = response.getInt(TAG_SUCCESS);

                            // Each array element becomes one row in server order; for example,
                            // three objects in favlist_returned give three rows. getString throws
                            // if any of the four keys is missing, and the catch then leaves the
                            // previous adapter and the disabled search box as they were.
                            if (success == 1) {
                                JSONArray jsonarray = response.getJSONArray(TAG_FAVLISTRETURN);
                                for (int i = 0; i < jsonarray.length(); i++) {
                                    JSONObject jsonobject = jsonarray.getJSONObject(i);

                                    String id = jsonobject.getString(TAG_FAVID);
                                    String remark = jsonobject.getString(TAG_REMARK);
                                    String contact = jsonobject.getString(TAG_CONTACT);
                                    String created = jsonobject.getString(TAG_CREATED);


                                    arraylist.add(new contactlist_DataController(id, remark, contact, created));
                                }


                            }
                            adapter = new ListViewAdapter_managefavlist(activity,arraylist);
                            listView.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                            // Reapplies whatever is already typed, so after a reload the new
                            // adapter shows the same filtered subset as the old one.
                            adapter.getFilter().filter(inputSearch.getText().toString());

                            inputSearch.setEnabled(true);
                        }catch (Exception e){

                        }

                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // hide the progress dialog
                dialog.dismiss();
                // Only an authentication failure opens the session-expired dialog. Any other error
                // just closes the progress dialog and leaves the old list showing.
                if (error instanceof AuthFailureError)
                {
                    Utils.customdialog_session_expired(context);
                }
            }
        }){
        };

        // Adding request to request queue
        requestQueue.add(jsonObjReq);
    }

    /**
     * Fills the visible labels from TextInfo. Because it runs last in onCreate, the edit toggle
     * always starts in EDIT mode.
     */
    public void setlanguage(){

        toolbar_title.setText(TextInfo.TOP_TRANSFER);
        tv_edit.setText(TextInfo.EDIT);
        textView64.setText(TextInfo.MY_FAVOURITE);
        textView_add.setText(TextInfo.ADD_NEW);



    }


    private RequestQueue favQueue;

    /**
     * Created on first use with the activity context. After onDestroy clears the field, a later
     * call would build a fresh queue.
     */
    private RequestQueue getFavQueue() {
        if (favQueue == null) {
            favQueue = Volley.newRequestQueue(context);
        }
        return favQueue;
    }

    @Override
    protected void onDestroy() {
        if (favQueue != null) {
            // Stops the queue's dispatcher threads, and nulling the field keeps getFavQueue from
            // handing out the stopped queue.
            favQueue.stop();
            favQueue = null;
        }
        super.onDestroy();
    }

    // For Checking Internet Connection
    private NetworkStateReceiver networkStateReceiver;
    private int network= 0;
    @Override
    protected void onStart() {
        super.onStart();
        // A new receiver is built and registered for connectivity broadcasts on every onStart. It
        // reports changes through networkAvailable and networkUnavailable.
        networkStateReceiver = new NetworkStateReceiver();
        networkStateReceiver.addListener(this);
        this.registerReceiver(networkStateReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    protected void onStop() {
        super.onStop();
        try {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered, and the empty catch absorbs it.
            unregisterReceiver(networkStateReceiver);

        } catch (Exception e){}
    }
    @Override
    public void networkAvailable() {
        // Records availability in network. The only read of this field is in networkUnavailable,
        // right after it is set there.
        network=1;
    }

    @Override
    public void networkUnavailable() {
        network=0;
        if(network==0){
            // The retry dialog appears only when isOnline also reports no connected or connecting
            // network. If isOnline says online, no dialog is shown.
            if(isOnline()==false) {
                nonetwork();
            }else{
                Handler mHandler = new Handler();
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                    }
                }, 2000);
            }
        }
    }

    /**
     * getActiveNetworkInfo returns null when there is no active network. The NullPointerException
     * is caught, so the method returns false in that case.
     */
    public boolean isOnline() {
        boolean isOnline = false;
        try {
            ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
            isOnline = cm.getActiveNetworkInfo().isConnectedOrConnecting();
        }
        catch (Exception e) {

        }
        return isOnline;
    }

    /**
     * The dialog cannot be cancelled and has only a try-again button. Pressing it while still
     * offline opens a new dialog through the recursive call, so one keeps showing until isOnline
     * returns true.
     */
    public void nonetwork(){
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which){
                    case DialogInterface.BUTTON_POSITIVE:
                        if(isOnline() == true){
                            dialog.dismiss();
                        }else{
                            nonetwork();
                        }
                        break;
                }
            }
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(false).setMessage(TextInfo.NO_NETWORK).setPositiveButton(TextInfo.TRY_AGAIN, dialogClickListener)
                .show();
    }

    /**
     * Posts only the device id and access token, with no custom parameter, on the same queue as
     * runfavlist. Success and error callbacks are both empty, so the result, including an
     * authentication failure, never changes the screen.
     */
    public void extend() {
        Map<String, String> params = new HashMap<String, String>();
        params.put(TAG_DEVICEID,txt_deviceid);
        params.put(TAG_ACCESSTOKEN,accesstoken);


        RequestQueue requestQueue = getFavQueue();
        String url = "https://www.mobile-api.example/mobile/252/extend";
        VolleyCustomRequest jsonObjReq = new VolleyCustomRequest(Request.Method.POST,
                url, params,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }){
        };

        // Adding request to request queue
        requestQueue.add(jsonObjReq);
    }
}
