/*
 * Loads a list of phone numbers for the current mobile number from the MMSPOT API, shows them in a
 * list and hands the tapped number back to the launching screen as the activity result. onCreate
 * binds the layout, takes the mobile number from the home screen's static user and starts the
 * request. Each response refills one shared list, on which the adapter is built once and then only
 * notified. A connectivity receiver is registered in onStart and removed in onStop, and a
 * no-network notice appears when the connection drops.
 */
package com.example.itp.mmspot.Activity.Main_Activity.Transfer;

import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import asia.mcalls.mspot.R;
import asia.mcalls.mspot.databinding.ActivityTransferNumberListBinding;

import com.example.itp.mmspot.API.retrofit.ApiClient;
import com.example.itp.mmspot.API.retrofit.ApiInterfaceMCalls;
import com.example.itp.mmspot.Activity.Main_Activity.MMspot_Home;
import com.example.itp.mmspot.Adapter.transfer.AdapterTransferNumberList;
import com.example.itp.mmspot.Base.BaseActivityDataBinding;
import com.example.itp.mmspot.Model.m2care.OtherNumberListResponse;
import com.example.itp.mmspot.Util.Constants;
import com.example.itp.mmspot.Util.NetworkStateReceiver;
import com.example.itp.mmspot.Util.text.TextInfo;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityTransferNumberList extends BaseActivityDataBinding implements NetworkStateReceiver.NetworkStateReceiverListener {
    List<String> otherNumberList = new ArrayList<>();
    AdapterTransferNumberList adapter;
    private NetworkStateReceiver networkStateReceiver;
    private int network = 0;
    private ActivityTransferNumberListBinding binding;
    private String username;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_transfer_number_list);
        setuptypefacebook();
        setStatusBarTransparent(true);
        getSharedPreferences("loginPrefs", MODE_PRIVATE);
        // Must be set before getOtherNumberList below, because the request sends this value.
        username = MMspot_Home.user.getMobileno();
        setlanguage();

        getOtherNumberList();

        setupListener();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, passing the device id and the home screen's access token to the
        // base class's extend call.
        this.extend(this.getApplicationContext(), getDeviceId(getApplicationContext()), MMspot_Home.login_user.getAccesstoken());

    }

    public void setlanguage() {
        binding.toolbarTitle.setText(TextInfo.TRANSFER);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A new receiver is created on each start, paired with the unregister in onStop, so the
        // listener is only active while the screen is visible.
        networkStateReceiver = new NetworkStateReceiver();
        networkStateReceiver.addListener(this);
        registerReceiver(networkStateReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Any exception from unregistering is ignored, so stopping does not fail if the receiver
        // is not registered.
        try {
            unregisterReceiver(networkStateReceiver);
        } catch (Exception e) {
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
            // The notice is shown only when isOnline also reports no connection; otherwise nothing
            // is shown to the user.
            if (isOnline() == false) {
                nonetwork(this);
            } else
                new Handler().postDelayed(new Runnable() {
                    public void run() {

                    }

                }, 2000);
        }
    }
    @Override
    public void setupListener() {
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The caller gets RESULT_CANCELED with no number attached.
        setResult(RESULT_CANCELED);
        finish();
    }


    /**
     * The adapter is created on the first loaded response and bound to otherNumberList. Later
     * calls only notify it, which relies on the list being cleared and refilled in place rather
     * than replaced.
     */
    private void refreshList() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        } else {
            adapter = new AdapterTransferNumberList(this, otherNumberList, "");
            binding.lvNumber.setAdapter(adapter);

            adapter.notifyDataSetChanged();

            adapter.setupListener(new AdapterTransferNumberList.OnItemClick() {
                @Override
                public void getnumber(String number) {
                    // Reuses the launching intent, so the caller reads the chosen number under
                    // Constants.INTENT_ID in its result.
                    Intent intent = getIntent();
                    intent.putExtra(Constants.INTENT_ID, number);
                    setResult(RESULT_OK, intent);
                    finish();

                }

                @Override
                public void refresh() {
                    // Fetches the list again through the same request, which refills the shared
                    // list and notifies the adapter.
                    getOtherNumberList();
                }
            });

        }
    }


    private void getOtherNumberList() {

        showProgressDialog(this);
        ApiInterfaceMCalls api = ApiClient.getMMSpotRetrofit().create(ApiInterfaceMCalls.class);
        retrofit2.Call<OtherNumberListResponse> call = api.getOtherNumber("MMSPOT", username,"Transfer");
        call.enqueue(new Callback<OtherNumberListResponse>() {
            @Override
            public void onResponse(Call<OtherNumberListResponse> call, Response<OtherNumberListResponse> response) {
                if (response.isSuccessful()) {

                    OtherNumberListResponse otherNumberResponse = response.body();

                    // Result code "1" fills the list from the response; any other code empties it,
                    // so previously shown numbers disappear.
                    if (otherNumberResponse.getResultCode().equalsIgnoreCase("1")) {
                        otherNumberList.clear();

                        otherNumberList.addAll(otherNumberResponse.getResult());
                        refreshList();
                    } else {
                        otherNumberList.clear();
                        refreshList();
                    }
                }

                // Also runs after an unsuccessful HTTP response, which leaves the list unchanged.
                // For example, an HTTP error on the first load keeps the list empty, so the
                // no-record text is shown.
                if (otherNumberList.size() < 1){
                    binding.tvError.setVisibility(View.VISIBLE);
                    binding.tvError.setText(TextInfo.NO_RECORD_FOUND);


                }else {
                    binding.tvError.setVisibility(View.INVISIBLE);
                }
                dismissProgressDialog();
            }

            @Override
            public void onFailure(Call<OtherNumberListResponse> call, Throwable t) {

                // On a network failure only the dialog is closed; the list and the error text keep
                // their earlier state.
                dismissProgressDialog();
            }
        });

    }

}
