/*
 * Displays the signed-in user's packets from the API in a grid and opens a different screen when
 * an item is tapped. onCreate reads the "mair" and "collection" extras, the stored login values
 * and the device id, and builds the API service. Each onResume refetches the list and rebuilds the
 * adapter. The click handler reads the same list the adapter was built from. Between onStart and
 * onStop a connectivity receiver is registered, and losing the network opens a blocking dialog
 * that keeps returning until a connection is found.
 */
package com.example.itp.mmspot;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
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

import com.example.itp.mmspot.API.ApiInterface;
import com.example.itp.mmspot.API.ApiUtils;
import com.example.itp.mmspot.Data_Controller.OngPow_selectOngPow_DC;
import com.example.itp.mmspot.listview.Listview_OngPow_Select_OngPow;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;
import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class OngPow_SelectOngPow extends AppCompatActivity implements View.OnClickListener, NetworkStateReceiver.NetworkStateReceiverListener {

    Context context;
    Activity activity;
    TextView toolbar_title;
    ImageView imageView_back;
    GridView gridview;

    /**
     * mair and collection start as empty strings, so they are non-null when the activity opens
     * without extras; mair is forwarded only to the send-message screen.
     */
    String  txt_deviceid,accesstoken,Username,mair="",collection="";
    Listview_OngPow_Select_OngPow adapter;

    private ApiInterface mAPIService;

    /**
     * Replaced whole on every successful fetch; grid positions index straight into it, so it must
     * stay the list the current adapter was built from.
     */
    ArrayList<OngPow_selectOngPow_DC> arraylist = new ArrayList<OngPow_selectOngPow_DC>();

    private NetworkStateReceiver networkStateReceiver;
    /**
     * Set to 1 or 0 by the receiver callbacks below.
     */
    private int network = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ongpow_selectongpow);

        this.activity = this;
        this.context = this;

        // Pads the bottom by the soft-button bar height so the last grid row is not drawn under
        // the navigation buttons.
        int padb = Utils.getSoftButtonsBarSizePort(this);

        View view = findViewById(R.id.layout_main);
        view.setPadding(0, 0, 0, padb);
        // initsview must run first because the click listener below is attached to the gridview it
        // looks up.
        initsview();
        getdata();
        // Missing login values default to empty strings, which are then sent to the API as they
        // are.
        SharedPreferences sharedPreferencesc = getSharedPreferences("loginPrefs", 0);
        Username = sharedPreferencesc.getString("username", "");
        accesstoken = sharedPreferencesc.getString("accesstoken", "");

        txt_deviceid = SplashActivity.getDeviceID(context);
        mAPIService = ApiUtils.getAPIService();
        // Setup custom font globally.
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath("fonts/Gotham-Medium.ttf")
                .setFontAttrId(R.attr.fontPath)
                .build());


        // Routing depends on two things: whether the tapped item is the appended trailing item,
        // and the collection extra.
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, View v, final int position,
                                    long id) {

                int packet_id= arraylist.get(position).getPacket_id();
                String packetimg=arraylist.get(position).getPacketimg();
                String addonimg=arraylist.get(position).getAddonimg();
                String mypacketid=arraylist.get(position).getMypacketid();
                String ongpow_packet_id=arraylist.get(position).getOngpow_packet_id();
                String qty=arraylist.get(position).getQty();
                String balance=arraylist.get(position).getBalance();



                // Only "0" leads to the send-message screen; any other value, including the
                // default "" when no extras arrived, leads to the mairtime selection screen.
                if (collection.equals("0")){

                    // "99" marks the appended "more" item
                    if (arraylist.get(position).getOngpow_packet_id().equals("99")){
                        intent_ongpow_redemption();
                    }

                    else{
                        intent(String.valueOf(packet_id),packetimg,addonimg,mypacketid,ongpow_packet_id,qty,balance);
                    }


                }
                else{
                    if (arraylist.get(position).getOngpow_packet_id().equals("99")){
                        intent_ongpow_redemption();
                    }

                    else{
                        intent_collection(String.valueOf(packet_id),packetimg,addonimg,mypacketid,ongpow_packet_id,qty,balance);
                    }

                }


            }
        });

    }
    @Override
    protected void onResume() {
        super.onResume();
        // Fetching in onResume instead of onCreate refreshes quantities and balances each time the
        // user returns from a screen started here.
        getselect_ongpow();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // A fresh receiver is created on each start and paired with the unregister in onStop. The
        // catch there absorbs the failure when it is not registered.
        networkStateReceiver = new NetworkStateReceiver();
        networkStateReceiver.addListener(this);
        registerReceiver(networkStateReceiver, new IntentFilter(android.net.ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    protected void onStop() {
        super.onStop();

        try {
            unregisterReceiver(networkStateReceiver);
        } catch (Exception e) {
        }

    }

    public void getselect_ongpow(){

        // The call is asynchronous; Retrofit on Android delivers the callbacks on the main thread,
        // so the grid can be updated directly inside them.
        mAPIService.getSelectOngPow(txt_deviceid, accesstoken, "mypacket").enqueue(new Callback<com.example.itp.mmspot.Model.OngPow_SelectOngPow>() {
            @Override
            public void onResponse(Call<com.example.itp.mmspot.Model.OngPow_SelectOngPow> call, Response<com.example.itp.mmspot.Model.OngPow_SelectOngPow> response) {



                // A non-2xx response falls through silently; only a 2xx body is checked for its
                // success flag.
                if(response.isSuccessful()) {
                    int sucess=response.body().getSuccess();
                    String message=response.body().getMessage();
                    if (sucess==1){
                        // With 3 packets returned, positions 0 to 2 hold packets and position 3
                        // holds the item appended on the next line, so that item always comes
                        // last.
                        arraylist=response.body().getSelectOngPow_API();

                        // The drawable resource id is stored as a string in both image fields so
                        // the adapter can show the "more" button image in place of a remote URL.
                        arraylist.add(new OngPow_selectOngPow_DC("100","99","", String.valueOf(R.drawable.btn_more),"","","",String.valueOf(R.drawable.btn_more)));

                        // A new adapter is built on each fetch because arraylist now refers to a
                        // different list object.
                        adapter = new Listview_OngPow_Select_OngPow(activity, arraylist);
                        gridview.setAdapter(adapter);
                    }

                    else{
                        // Shows the server's own message when the success flag is anything other
                        // than 1.
                        Utils.custom_Warning_dialog(context, message);
                    }
                }


            }
            @Override
            public void onFailure(Call<com.example.itp.mmspot.Model.OngPow_SelectOngPow> call, Throwable t) {

            }
        });


    }

    public void initsview(){

        gridview = (GridView) findViewById(R.id.gridview);
        toolbar_title = (TextView) findViewById(R.id.toolbar_title);
        toolbar_title.setText(TextInfo.ONGPOW_SELECTONGPOW);
        imageView_back = (ImageView) findViewById(R.id.imageView_back);
        imageView_back.setOnClickListener(this);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.imageView_back:
                onBackPressed();
                break;
        }
    }
    /**
     * Every extra is passed as a string; packet_id was converted from the item's int field by the
     * caller.
     */
    public void intent(String packet_id, String packetimg, String addonimg, String mypacketid, String ongpow_packet_id, String qty, String balance){

        Intent i = new Intent(context, OngPow_SendMessageActivity.class);
        i.putExtra("mair",mair);
        i.putExtra("packet_id",packet_id);
        i.putExtra("packetimg",packetimg);
        i.putExtra("addonimg",addonimg);
        i.putExtra("mypacketid",mypacketid);
        i.putExtra("ongpow_packet_id",ongpow_packet_id);
        i.putExtra("qty",qty);
        i.putExtra("balance",balance);
        startActivity(i);
    }
    /**
     * Carries the same packet extras as intent but leaves out mair.
     */
    public void intent_collection(String packet_id, String packetimg, String addonimg, String mypacketid, String ongpow_packet_id, String qty, String balance){

        Intent i = new Intent(context, OngPow_SelectionMairtime.class);
        i.putExtra("packet_id",packet_id);
        i.putExtra("packetimg",packetimg);
        i.putExtra("addonimg",addonimg);
        i.putExtra("mypacketid",mypacketid);
        i.putExtra("ongpow_packet_id",ongpow_packet_id);
        i.putExtra("qty",qty);
        i.putExtra("balance",balance);
        startActivity(i);
    }

    /**
     * Opened for the trailing item in either branch, with no extras.
     */
    public void intent_ongpow_redemption(){

        Intent i = new Intent(context, OngPow_Redemption.class);
        startActivity(i);


        }


    public void getdata() {
        // Read before any item can be tapped, because collection decides where a tap leads.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            try {
                mair = extras.getString("mair");
                collection = extras.getString("collection");
            } catch (Exception e) {}
        }
    }

    @Override
    public void networkAvailable() {
        network = 1;
    }

    @Override
    public void networkUnavailable() {
        network = 0;
        if (network == 0) {
            // A disconnect broadcast opens the dialog only when a direct check also finds no
            // connection.
            if (isOnline() == false) {
                nonetwork();
            } else {

                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {

                    @Override
                    public void run() {}
                }, 2000);
            }
        }
    }

    public boolean isOnline() {
        // With no active network, getActiveNetworkInfo returns null; the dereference throws, and
        // the catch leaves the result false.
        boolean isNetwork =false;
        try {
            ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = cm.getActiveNetworkInfo();
            isNetwork = netInfo.isConnectedOrConnecting();
        } catch (Exception e) {
        }
        return isNetwork;
    }

    public void nonetwork() {
        // When the retry button is pressed, the connection is checked again: if online, the dialog
        // closes; if not, nonetwork is called to open a new dialog.
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        if (isOnline() == true) {
                            dialog.dismiss();
                        } else {
                            nonetwork();
                        }
                        break;
                }
            }
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // Not cancelable, so Back and outside taps cannot close it; only the try-again button can.
        builder.setCancelable(false).setMessage(TextInfo.NO_NETWORK).setPositiveButton(TextInfo.TRY_AGAIN, dialogClickListener).show();
    }
}
