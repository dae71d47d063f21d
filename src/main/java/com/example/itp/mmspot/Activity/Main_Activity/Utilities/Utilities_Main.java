/*
 * Shows a grid of utility biller groups fetched from the server, led by a fixed favourites tile.
 * onCreate reads the profile and login objects from the intent extras. Every onResume then
 * refreshes the session through the base class's extend call and posts a group request. The JSON
 * reply is turned into FAV_LIST_CONTROLLER rows for ListViewAdapter_FavList. A
 * NetworkStateReceiver stays registered between onStart and onStop, receiverRegistered prevents
 * double registration, and the receiver's callbacks keep the network flag current. One Volley
 * queue is created lazily and stopped when the activity is destroyed.
 */
package com.example.itp.mmspot.Activity.Main_Activity.Utilities;

import android.app.Dialog;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.example.itp.mmspot.API.volley.VolleyCustomRequest;
import com.example.itp.mmspot.Adapter.listview.ListViewAdapter_FavList;
import com.example.itp.mmspot.Base.BaseActivity;
import com.example.itp.mmspot.Model.FAV_LIST_CONTROLLER;
import com.example.itp.mmspot.Model.LoginObject;
import com.example.itp.mmspot.Model.ProfileObject;
import com.example.itp.mmspot.Util.Constants;
import com.example.itp.mmspot.Util.NetworkStateReceiver;
import com.example.itp.mmspot.Util.text.TextInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class Utilities_Main extends BaseActivity implements NetworkStateReceiver.NetworkStateReceiverListener,View.OnClickListener{

    /**
     * Key of the JSON array in the group response that holds one object per biller group.
     */
    String TAG_RETURNED = "list_returned";
    private GridView gridView;
    ArrayList<FAV_LIST_CONTROLLER> arraylist;
    Dialog dialog;
    private NetworkStateReceiver networkStateReceiver;
    /**
     * Set to 1 after the receiver reports a connection and to 0 after it reports none.
     */
    private int network = 0;
    ProfileObject user;
    LoginObject login_user;

    TextView toolbar_title;
    ImageView imageView_back;
    ListViewAdapter_FavList adapter;
    private RequestQueue rq;
    /**
     * True while networkStateReceiver is registered. onStart and onResume check it so the receiver
     * is not registered twice, and onStop clears it.
     */
    private boolean receiverRegistered = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.utilities_main);
        setuptypefacebook();
        // Fills user and login_user before onResume reads the access token from login_user.
        getdata();
        setStatusBarTransparent(true);
        // toolbar_title is dereferenced here, so it must already be bound when onCreate reaches
        // this line.
        toolbar_title.setText(TextInfo.UTILITIES);
    }


    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so Calligraphy can apply font attributes to views inflated in
        // this activity.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    private void runhttp() {
        // Both the success listener and the error listener dismiss this progress dialog, so each
        // finished request closes it.
        showProgressDialog(Utilities_Main.this);
        Map<String, String> params = new HashMap<String, String>();
        params.put(Constants.API_DEVICEID, getDeviceId(getApplicationContext()));
        params.put(Constants.API_ACCESSTOKEN, login_user.getAccesstoken());
        params.put(Constants.API_CUSTOM, "group");
        // The queue is built once per activity instance and reused by later onResume refreshes;
        // onDestroy stops it.
        if (rq == null) {
            rq = Volley.newRequestQueue(getApplicationContext());
        }
        rq.add(new VolleyCustomRequest(Request.Method.POST, "https://www.service.example/mobile/281/utility",
                params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        dismissProgressDialog();
                        try {
                            JSONArray items = null;
                            // Each response builds a fresh list and adapter, so repeated refreshes
                            // replace the grid rather than add to it.
                            arraylist = new ArrayList<FAV_LIST_CONTROLLER>();
                            items = response.getJSONArray(TAG_RETURNED);
                            // The favourites tile comes first, with id "0" and an empty code, so a
                            // reply with three groups gives four tiles.
                            arraylist.add(new FAV_LIST_CONTROLLER("0", TextInfo.MY_FAVOURITE, "", "R.drawable.utilities_fav"));
                            for (int i = 0; i < items.length(); i++) {
                                JSONObject c = items.getJSONObject(i);
                                // If a group lacks id, name, term or image, getString throws and
                                // the catch ends the loop before setAdapter, so the grid keeps its
                                // previous adapter.
                                String item_id = c.getString(Constants.ID);
                                String item_name = c.getString(Constants.API_NAME);
                                String item_code = c.getString("term");
                                String item_image = c.getString(Constants.IMG);
                                arraylist.add(new FAV_LIST_CONTROLLER(item_id, item_name, item_code, item_image));
                            }
                            adapter = new ListViewAdapter_FavList(Utilities_Main.this, arraylist);
                            gridView.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                        } catch (Exception e) {

                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dismissProgressDialog();
                    }
                }
        ) {
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        if(item.getItemId() == android.R.id.home){
            onBackPressed();
        }
        // Returns true for every item, so no item falls through to default handling; only the home
        // item acts, by going back.
        return true;
    }


    protected void onStart() {
        super.onStart();
        // A new receiver is created on every start, so the listener is attached to the instance
        // that then gets registered.
        networkStateReceiver = new NetworkStateReceiver();
        networkStateReceiver.addListener(this);
        if (!receiverRegistered) {
            this.registerReceiver(networkStateReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            receiverRegistered = true;
        }
    }

    protected void onStop() {
        super.onStop();
        receiverRegistered = false;
        try{
            // The call is wrapped because unregisterReceiver throws when the receiver is not
            // registered.
            unregisterReceiver(networkStateReceiver);
        }catch (Exception e){

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Normally onStart has already registered the receiver and set the flag, so this block is
        // skipped.
        if (!receiverRegistered) {
            registerReceiver(networkStateReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            receiverRegistered = true;
        }
        // Refreshes the session with the device id and access token before requesting the group
        // list, so the list reloads each time the activity returns to the foreground.
        extend(getApplicationContext(), getDeviceId(getApplicationContext()), login_user.getAccesstoken());
        runhttp();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (rq != null) {
            rq.stop();
        }
    }

    public void networkAvailable() {
        network = 1;
    }

    public void networkUnavailable() {
        // The receiver's report is checked again with isOnline, and the no-network handler runs
        // only if that check also finds no connection.
        network = 0;
        if (network == 0) {
            boolean is_network = isOnline();
            if (!is_network)
                nonetwork(Utilities_Main.this);
        }
    }
    public void setupLayout(){
        gridView = (GridView) findViewById(R.id.gridView);
        toolbar_title = (TextView) findViewById(R.id.toolbar_title);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        imageView_back = (ImageView) findViewById(R.id.imageView_back);
    }

    @Override
    public void setupListener() {
        imageView_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.imageView_back:
                // Only the back image is handled; any other clicked view does nothing.
                finish();
        }
    }



    private void getdata(){
        Bundle data = this.getIntent().getExtras();
        // Without extras both objects stay null, and onResume dereferences login_user, so the
        // activity must be started with a LOGIN_OBJECT extra.
        if(data != null){
            user = data.getParcelable(Constants.PROFILE_OBJECT);
            login_user = data.getParcelable(Constants.LOGIN_OBJECT);
        }
    }
}
