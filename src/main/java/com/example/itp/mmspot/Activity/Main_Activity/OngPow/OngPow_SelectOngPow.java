/*
 * Shows the user's ong pow packets in a two-column grid and routes a tapped packet to the next
 * screen. onCreate reads the launch extras into fields. Each onResume then requests the packet
 * list from the API and rebuilds the shared list, adding a final "more" tile. The collection extra
 * decides the route: when it equals STATUS_ZERO a packet opens the send-message screen, and
 * otherwise it opens the airtime selection screen. The "more" tile opens redemption on either
 * route. A connectivity receiver lives between onStart and onStop and shows a no-network notice
 * when the connection drops.
 */
package com.example.itp.mmspot.Activity.Main_Activity.OngPow;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import com.example.itp.mmspot.API.retrofit.ApiInterface;
import com.example.itp.mmspot.API.retrofit.ApiUtils;
import com.example.itp.mmspot.Adapter.listview.Listview_OngPow_Select_OngPow;
import com.example.itp.mmspot.Base.BaseActivity;
import com.example.itp.mmspot.Model.DeviceInfo;
import com.example.itp.mmspot.Model.LoginObject;
import com.example.itp.mmspot.Model.OngPow.OngPow_selectOngPow_DC;
import com.example.itp.mmspot.Model.ProfileObject;
import com.example.itp.mmspot.Util.Constants;
import com.example.itp.mmspot.Util.NetworkStateReceiver;
import com.example.itp.mmspot.Util.Utils;
import com.example.itp.mmspot.Util.text.TextInfo;
import com.example.itp.mmspot.custom.SpacesItemDecoration;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class OngPow_SelectOngPow extends BaseActivity implements View.OnClickListener, NetworkStateReceiver.NetworkStateReceiverListener {

    RecyclerView gridview;
    TextView toolbar_title;
    ImageView imageView_back;


    private ApiInterface mAPIService;

    /**
     * The adapter holds this same list instance, so getselect_ongpow clears and refills it in
     * place and never replaces it. That is why notifyDataSetChanged in setdata is enough to redraw
     * the grid.
     */
    ArrayList<OngPow_selectOngPow_DC> arraylist = new ArrayList<>();
    Listview_OngPow_Select_OngPow adapter;
    LoginObject login_user;
    ProfileObject user;

    /**
     * mair and collection start as empty strings so the equals checks in onBackPressed and the
     * click listener have a value when the activity starts without extras.
     */
    String mair = "";
    String collection = "";
    /**
     * allow is read in getdata and only forwarded to the airtime selection screen as the service
     * extra.
     */
    String allow;


    // region Override
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ongpow_selectongpow);
        // getdata must run here, before the request in onResume, because that request reads the
        // access token from login_user.
        getdata();
        mAPIService = ApiUtils.getAPIService();
        setuptypemedium();
        setStatusBarTransparent(true);

    }

    @Override
    public void setupLayout() {
        gridview=(RecyclerView)findViewById(R.id.gridview);
        toolbar_title=(TextView)findViewById(R.id.toolbar_title);
        imageView_back=(ImageView)findViewById(R.id.imageView_back);

        toolbar_title.setText(TextInfo.ONGPOW_SELECTONGPOW);
    }

    @Override
    public void setupListener() {
        imageView_back.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is fetched again on every resume, so returning from the send, selection or
        // redemption screens shows current quantities and balances.
        getselect_ongpow();
    }
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(base));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageView_back:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // With collection equal to STATUS_ZERO the caller gets RESULT_OK. Otherwise the activity
        // finishes without setting a result, which Android reports to the caller as
        // RESULT_CANCELED.
        if (collection.equals(Constants.STATUS_ZERO)) {
            setResult(RESULT_OK);
            finish();
        } else {
            finish();
        }
    }


    private NetworkStateReceiver networkStateReceiver;
    /**
     * network is written by the two connectivity callbacks and is read only inside
     * networkUnavailable.
     */
    private int network = 0;

    @Override
    protected void onStart() {
        super.onStart();
        // A new receiver is created and registered on each start and unregistered in onStop, so
        // registrations do not pile up across start/stop cycles. The empty catch in onStop absorbs
        // the exception unregisterReceiver throws for a receiver that is not registered.
        networkStateReceiver = new NetworkStateReceiver();
        networkStateReceiver.addListener(this);
        this.registerReceiver(networkStateReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
    }

    @Override
    protected void onStop() {
        super.onStop();
        try {
            unregisterReceiver(networkStateReceiver);
        } catch (Exception e) {
        }
    }

    // endregion

    public void getselect_ongpow() {
        // The request sends the device id, the login access token and the fixed filter "mypacket".
        // On failure the callback does nothing, so the grid keeps its previous contents.
        mAPIService.getSelectOngPow(getDeviceId(getApplicationContext()), login_user.getAccesstoken(), "mypacket").enqueue(new Callback<com.example.itp.mmspot.Model.OngPow.OngPow_SelectOngPow>() {
            @Override
            public void onResponse(Call<com.example.itp.mmspot.Model.OngPow.OngPow_SelectOngPow> call, Response<com.example.itp.mmspot.Model.OngPow.OngPow_SelectOngPow> response) {
                if (response.isSuccessful()) {

                    int success = response.body().getSuccess();
                    String message = response.body().getMessage();

                    // Only a success value of 1 replaces the list. Any other value leaves the list
                    // as it was and shows the server's message in a warning dialog.
                    if (success == 1) {
                        arraylist.clear();
                        // The "more" tile is added after the server items, so it is always the
                        // last cell. For example, three packets from the server give four items,
                        // laid out as two rows of two.
                        arraylist.addAll(response.body().getSelectOngPow_API());

                        // Extra "more" tile (ongpow packet id "99") that leads to redemption
                        arraylist.add(new OngPow_selectOngPow_DC("100", "99", "", String.valueOf(R.drawable.btn_more), "", "", "", String.valueOf(R.drawable.btn_more)));
                        setdata();
                    } else {
                        Utils.custom_Warning_dialog(OngPow_SelectOngPow.this, message);
                    }
                }
            }

            @Override
            public void onFailure(Call<com.example.itp.mmspot.Model.OngPow.OngPow_SelectOngPow> call, Throwable t) {

            }
        });
    }

    /**
     * The first call creates the adapter, layout manager, spacing decoration and click listener.
     * Later calls only notify the adapter. Running the full setup again on each resume would stack
     * another SpacesItemDecoration onto the grid.
     */
    private void setdata() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        } else {
            adapter = new Listview_OngPow_Select_OngPow(this, arraylist);
            // The span count of 2 matches the column count passed to SpacesItemDecoration, which
            // puts 1dp of spacing between the two columns.
            GridLayoutManager mLayoutManager = new GridLayoutManager(this, 2);
            gridview.setLayoutManager(mLayoutManager);
            gridview.addItemDecoration(new SpacesItemDecoration(DeviceInfo.dpToPx(1), 2));
            gridview.setItemAnimator(new DefaultItemAnimator());
            gridview.setAdapter(adapter);

            adapter.setListener(new Listview_OngPow_Select_OngPow.OngpowListener() {
                @Override
                public void onItemClick(OngPow_selectOngPow_DC obj) {
                    // The packet id arrives as an int and is turned into a String below, because
                    // every packet extra is passed as a String.
                    int packet_id = obj.getPacket_id();
                    String packetimg = obj.getPacketimg();
                    String addonimg = obj.getAddonimg();
                    String mypacketid = obj.getMypacketid();
                    String ongpow_packet_id = obj.getOngpow_packet_id();
                    String qty = obj.getQty();
                    String balance = obj.getBalance();

                    // Routing by collection and packet id: "99" always opens redemption. Any other
                    // packet opens the send-message screen when collection equals STATUS_ZERO, and
                    // the airtime selection screen otherwise.
                    if (collection.equals(Constants.STATUS_ZERO)) {
                        if (obj.getOngpow_packet_id().equals("99")) {
                            intent_ongpow_redemption();
                        } else {
                            intent(String.valueOf(packet_id), packetimg, addonimg, mypacketid, ongpow_packet_id, qty, balance);
                        }
                    } else {
                        if (obj.getOngpow_packet_id().equals("99")) {
                            intent_ongpow_redemption();
                        } else {
                            intent_collection(String.valueOf(packet_id), packetimg, addonimg, mypacketid, ongpow_packet_id, qty, balance);
                        }
                    }
                }
            });
        }

    }

    /**
     * Passes the profile and login objects plus every field of the tapped packet, and adds mair.
     * intent_collection sends the same packet fields but swaps mair for the allow flag.
     */
    public void intent(String packet_id, String packetimg, String addonimg, String mypacketid, String ongpow_packet_id, String qty, String balance) {
        Intent intent = new Intent(getApplicationContext(), OngPow_SendMessageActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable(Constants.PROFILE_OBJECT, user);
        bundle.putParcelable(Constants.LOGIN_OBJECT, login_user);
        intent.putExtras(bundle);
        intent.putExtra(Constants.INTENT_MAIR, mair);
        intent.putExtra(Constants.INTENT_PACKET_ID, packet_id);
        intent.putExtra(Constants.INTENT_PACKET_IMG, packetimg);
        intent.putExtra(Constants.INTENT_ADD_ON_IMG, addonimg);
        intent.putExtra(Constants.INTENT_MY_PACKET_ID, mypacketid);
        intent.putExtra(Constants.INTENT_ONGPOW_PACKET_ID, ongpow_packet_id);
        intent.putExtra(Constants.INTENT_QTY, qty);
        intent.putExtra(Constants.INTENT_BALANCE, balance);
        startActivity(intent);

    }

    public void intent_collection(String packet_id, String packetimg, String addonimg, String mypacketid, String ongpow_packet_id, String qty, String balance) {
        Intent intent = new Intent(getApplicationContext(), OngPow_SelectionMairtime.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable(Constants.PROFILE_OBJECT, user);
        bundle.putParcelable(Constants.LOGIN_OBJECT, login_user);
        intent.putExtras(bundle);
        intent.putExtra(Constants.INTENT_PACKET_ID, packet_id);
        intent.putExtra(Constants.INTENT_PACKET_IMG, packetimg);
        intent.putExtra(Constants.INTENT_ADD_ON_IMG, addonimg);
        intent.putExtra(Constants.INTENT_MY_PACKET_ID, mypacketid);
        intent.putExtra(Constants.INTENT_ONGPOW_PACKET_ID, ongpow_packet_id);
        intent.putExtra(Constants.INTENT_QTY, qty);
        intent.putExtra(Constants.INTENT_BALANCE, balance);
        intent.putExtra(Constants.INTENT_ONGPOW_SERVICE, allow);
        startActivity(intent);
    }

    /**
     * Redemption receives only the profile and login objects and no packet data.
     */
    public void intent_ongpow_redemption() {
        Intent intent = new Intent(getApplicationContext(), OngPow_Redemption.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable(Constants.PROFILE_OBJECT, user);
        bundle.putParcelable(Constants.LOGIN_OBJECT, login_user);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * When there are no extras, every field keeps its default, and login_user stays null. Any
     * exception while reading is swallowed, which leaves the fields read before it set and the
     * rest at their defaults.
     */
    public void getdata() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            try {
                mair = bundle.getString(Constants.INTENT_MAIR);
                collection = bundle.getString(Constants.INTENT_COLLECTION);
                login_user = bundle.getParcelable(Constants.LOGIN_OBJECT);
                user = bundle.getParcelable(Constants.PROFILE_OBJECT);
                allow = bundle.getString(Constants.INTENT_ONGPOW_SERVICE);

            } catch (Exception e) {

            }
        }
    }

    @Override
    public void networkAvailable() {
        network = 1;
    }

    @Override
    public void networkUnavailable() {
        // The no-network notice appears only when isOnline also reports no connection, so a
        // broadcast that arrives while a connection is still up does not trigger it.
        network = 0;
        if (network == 0) {
            if (!isOnline()) {
                nonetwork(OngPow_SelectOngPow.this);
            } else {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                    }
                }, 2000);
            }
        }
    }
}
