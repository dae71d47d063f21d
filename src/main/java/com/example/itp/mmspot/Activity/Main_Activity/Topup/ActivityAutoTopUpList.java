/*
 * Shows the signed-in user's recurring top-up entries in a divided vertical list, and lets the
 * user switch into a delete mode, open an entry for editing or remove one. onCreate opens a
 * progress dialog and starts an asynchronous list request. Its callback fills the shared list
 * field, rebuilds the adapter and dismisses the dialog. The click field carries the current mode
 * into every adapter that is built. A delete sends a status update for the entry and, on a zero
 * result code, reloads the list, which also returns the screen to normal mode.
 */
package com.example.itp.mmspot.Activity.Main_Activity.Topup;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import asia.mcalls.mspot.R;
import asia.mcalls.mspot.databinding.ActivityAutoTopupListBinding;

import com.example.itp.mmspot.API.retrofit.ApiClient;
import com.example.itp.mmspot.API.retrofit.ApiInterfaceMCalls;
import com.example.itp.mmspot.Activity.Main_Activity.MMspot_Home;
import com.example.itp.mmspot.Adapter.Topup.AutoTopupListAdapter;
import com.example.itp.mmspot.Base.BaseActivityDataBinding;
import com.example.itp.mmspot.Model.CommonObject;
import com.example.itp.mmspot.Model.Topup.latest.AutoTopUpListObject;
import com.example.itp.mmspot.Model.Topup.latest.AutoTopUpListResponse;
import com.example.itp.mmspot.Util.Constants;
import com.example.itp.mmspot.Util.NetworkStateReceiver;
import com.example.itp.mmspot.Util.Utils;
import com.example.itp.mmspot.Util.text.TextInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class ActivityAutoTopUpList extends BaseActivityDataBinding implements NetworkStateReceiver.NetworkStateReceiverListener, View.OnClickListener {
    private NetworkStateReceiver networkStateReceiver;
    private ActivityAutoTopupListBinding binding;
    /**
     * Set to 1 or 0 by the connectivity callbacks; within this class only networkUnavailable reads
     * it.
     */
    private int network = 0;
    /**
     * Mode handed to each new adapter: 0 for normal, 1 after the edit button switches to delete
     * mode; every list reload resets it to 0.
     */
    int click=0;
    AutoTopupListAdapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding= DataBindingUtil.setContentView(ActivityAutoTopUpList.this,R.layout.activity_auto_topup_list);
        setPaddingTopBelowStatuBar(binding.toolbarlayout.toolbar);
        setupListener();
        // The dialog opened here is dismissed by the list request's callback, whether the request
        // succeeds or fails.
        show360ProgressDialog(ActivityAutoTopUpList.this);
        // enqueue returns at once and the reply arrives later, so the layout manager set up below
        // is already attached when the callback sets the adapter.
        getAutoTopUpListTask();
        setupRecyclerviewPattern();
        setuptypefacebook();
        // Sets the edit button text to the delete label, which onClick compares against to decide
        // the mode.
        setLanguage();
        setupListener();
        binding.toolbarlayout.tvEdit.setOnClickListener(this);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A new receiver is made and registered on each start and unregistered in onStop, so
        // connectivity changes are reported only while the screen is visible.
        networkStateReceiver = new NetworkStateReceiver();
        networkStateReceiver.addListener(this);
        this.registerReceiver(networkStateReceiver,
                new IntentFilter(
                        ConnectivityManager.CONNECTIVITY_ACTION
                )
        );
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Unregistering a receiver that is not registered throws IllegalArgumentException; every
        // exception here is swallowed.
        try {
            unregisterReceiver(networkStateReceiver);
        }catch (Exception e){
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void setupListener() {
        binding.toolbarlayout.imageViewBack.setOnClickListener(this);
        binding.tvAddTopUp.setOnClickListener(this);
        binding.toolbarlayout.tvEdit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.imageView_back:
                finish();
                break;

            case R.id.tv_addTopUp:
                // Finishes without calling setResult, so the caller receives RESULT_CANCELED.
                finish();
                break;

            case R.id.tv_edit:
                // The button text serves as the mode flag: the delete label switches to delete
                // mode (click 1, text becomes done); any other text switches back (click 0, delete
                // label).
                if (binding.toolbarlayout.tvEdit.getText().equals(TextInfo.DELETE_BUTTON)) {
                    click = 1;
                    binding.toolbarlayout.tvEdit.setText(TextInfo.DONE);
                } else {
                    click = 0;
                    binding.toolbarlayout.tvEdit.setText(TextInfo.DELETE_BUTTON);
                }

                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }

                // A fresh adapter is built so the new click value reaches it, and it replaces the
                // previous one on the list view.
                setupAdapter();
                break;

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
            // With no connection the shared no-network handling is shown; otherwise nothing
            // visible happens.
            if (!isOnline()) {
                nonetwork(ActivityAutoTopUpList.this);
            } else {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                    }
                }, 2000);
            }
        }
    }

    public void setLanguage() {
        binding.toolbarlayout.toolbarTitle.setText(TextInfo.EDIT_AUTO_TOPUP_LIST);
        binding.toolbarlayout.tvEdit.setText(TextInfo.DELETE_BUTTON);
        binding.tvAddTopUp.setText(TextInfo.ADD_NEW_AUTO_TOPUP);
        binding.toolbarlayout.tvEdit.setVisibility(View.VISIBLE);
    }

    /*
     * Setup auto top-up list adapter
     * */

    private void setupAdapter() {
        // An empty list shows the no-record message before the empty adapter is attached.
        if (list.size() == 0) {
            binding.tvNorecord.setVisibility(View.VISIBLE);
            binding.tvNorecord.setText(TextInfo.NO_RECORD_FOUND);
        }

        // The adapter gets the same list instance and the current mode; its callbacks send edit
        // taps to the edit screen and delete taps to deleteAutoRecord.
        adapter = new AutoTopupListAdapter(ActivityAutoTopUpList.this, list, click);
        adapter.setListener(new AutoTopupListAdapter.OnListener() {
            @Override
            public void selectEdit(AutoTopUpListObject object) {
                Intent intent = new Intent(getApplicationContext(), ActivityEditAutoTopup.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable(Constants.TOPUP_LIST_OBJECT, object);
                intent.putExtras(bundle);
                // Request code 1001 is handled in onActivityResult.
                startActivityForResult(intent, 1001);
            }

            @Override
            public void deleteRecord(AutoTopUpListObject object) {
                deleteAutoRecord(object);
            }

        });

        binding.listView.setAdapter(adapter);
    }

    private void deleteAutoRecord(AutoTopUpListObject object) {
        show360ProgressDialog(ActivityAutoTopUpList.this);
        ApiInterfaceMCalls apiInterface = ApiClient.getMMSpotRetrofit().create(ApiInterfaceMCalls.class);
        // Resends the entry's existing fields with the status set to Constants.STATUS_TWO; the
        // server's result code decides the outcome.
        Call<CommonObject> responseCall = apiInterface.getUpdateRecurring(Constants.API_MMSPOT, object.getRecurring_id(),
                "Recurring",getLanguage(MMspot_Home.user.getLanguage()),object.getType(),object.getAmount(),object.getFrom_msisdn(),object.getTo_msisdn(),
                Constants.STATUS_TWO, object.getNext(),object.getNext_date(),Constants.AUTHCODE_TOPUP);
        responseCall.enqueue(new Callback<CommonObject>() {
            @Override
            public void onResponse(Call<CommonObject> call, Response<CommonObject> response) {
                dismissProgressDialog();
                if (response.isSuccessful()) {
                    // A zero result code triggers a full reload; any other code shows the server's
                    // description as a warning.
                    if (response.body().getResultCode().equals(Constants.STATUS_ZERO)){
                        getAutoTopUpListTask();
                    }else{
                        Utils.custom_Warning_dialog(getApplicationContext(),response.body().getDescription());
                    }
                }
            }

            @Override
            public void onFailure(Call<CommonObject> call, Throwable t) {
                // A network or parsing failure shows the throwable's message in a warning dialog.
                dismissProgressDialog();
                Utils.custom_Warning_dialog(ActivityAutoTopUpList.this, t.getMessage());
            }
        });
    }

    /*
     * Load auto top-up list
     * */

    List<AutoTopUpListObject> list = new ArrayList<>();
    /**
     * Resets to normal mode and empties the shared list before asking the server for the user's
     * recurring entries as of the current time.
     */
    private void getAutoTopUpListTask() {
        click = 0;
        binding.toolbarlayout.tvEdit.setText(TextInfo.DELETE_BUTTON);
        if (list.size()!=0){
            list.clear();
        }
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
        // Device time in the default time zone and locale, sent with the request.
        String currentDateandTime = sdf1.format(Calendar.getInstance().getTime());

        ApiInterfaceMCalls apiInterface = ApiClient.getMMSpotRetrofit().create(ApiInterfaceMCalls.class);
        Call<AutoTopUpListResponse> responseCall = apiInterface.getAutoTopUpList("MMSPOT", "Recurring", currentDateandTime,
                MMspot_Home.user.getMobileno(), "4001");

        responseCall.enqueue(new Callback<AutoTopUpListResponse>() {
            @Override
            public void onResponse(Call<AutoTopUpListResponse> call, Response<AutoTopUpListResponse> response) {
                if (response.isSuccessful()) {
                    AutoTopUpListResponse autoTopUpListResponse = response.body();
                    // Entries are added only on a zero result code; otherwise the adapter is
                    // rebuilt over the empty list and the no-record message appears.
                    if (autoTopUpListResponse.getResultCode().equalsIgnoreCase(Constants.STATUS_ZERO)) {
                        list.addAll(autoTopUpListResponse.getData());
                    }
                    setupAdapter();
                }
                dismissProgressDialog();
            }

            @Override
            public void onFailure(Call<AutoTopUpListResponse> call, Throwable t) {
                dismissProgressDialog();
                // On failure the adapter is still rebuilt over the emptied list, so the no-record
                // message is shown.
                setupAdapter();
            }
        });
    }

    private  void setupRecyclerviewPattern(){
        // Vertical, non-reversed rows with divider lines; a RecyclerView shows no items until a
        // layout manager like this one is set.
        LinearLayoutManager linearLayout=new LinearLayoutManager(getApplication(), LinearLayoutManager.VERTICAL,false);
        binding.listView.setLayoutManager(linearLayout);
        binding.listView.setItemAnimator(new DefaultItemAnimator());

        RecyclerView.ItemDecoration itemDecoration = new DividerItemDecoration(getApplicationContext(), DividerItemDecoration.VERTICAL);
        binding.listView.addItemDecoration(itemDecoration);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles request code 1001 from the edit screen and request code 11; all other codes go
        // to the superclass.
        if (requestCode==11 || requestCode ==1001){
            // A successful child result is passed on to this screen's caller, and this screen
            // closes.
            if (resultCode==RESULT_OK){
                // An empty intent is enough, because the caller only needs RESULT_OK.
                Intent intent=new Intent();
                setResult(RESULT_OK,intent);
                finish();
            }


        }else
            super.onActivityResult(requestCode, resultCode, data);
    }
}
