/*
 * Lets the user pick ticket vouchers from a paged list and returns the chosen codes. onCreate
 * reads a TicketVoucherListRequestObject from the intent, wires the buttons and an end-of-list
 * scroll listener, sets texts, and then loads the first page. Each later page is fetched by
 * bumping current_page and calling getVoucherTask again, and responses are appended to
 * voucherObjectList, which the single adapter shares. isLoading, hasNext and previousPage
 * coordinate paging so the listener does not start a second request while one is pending, and a
 * failed page can be retried. Confirm returns the adapter's selected codes with RESULT_OK; back
 * returns RESULT_CANCELED.
 */
package com.example.itp.mmspot.Activity.ticketing;

import android.app.Dialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import asia.mcalls.mspot.R;
import asia.mcalls.mspot.databinding.ActivityTicketSelectVoucherBinding;

import com.example.itp.mmspot.API.retrofit.ApiClient;
import com.example.itp.mmspot.API.retrofit.ApiInterfaceMCalls;
import com.example.itp.mmspot.Adapter.ticketing.TicketVoucherListAdapter;
import com.example.itp.mmspot.Base.BaseActivityDataBinding;
import com.example.itp.mmspot.Model.ticketing.voucher.TicketVoucherListRequestObject;
import com.example.itp.mmspot.Model.ticketing.voucher.TicketVoucherListResponse;
import com.example.itp.mmspot.Model.ticketing.voucher.TicketVoucherObject;
import com.example.itp.mmspot.Util.Constants;
import com.example.itp.mmspot.Util.NetworkStateReceiver;
import com.example.itp.mmspot.Util.Utils;
import com.example.itp.mmspot.Util.text.TextInfo;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class TicketSelectVoucherActivity extends BaseActivityDataBinding implements NetworkStateReceiver.NetworkStateReceiverListener, View.OnClickListener {

    private TicketVoucherListRequestObject requestObject;

    private int network = 0;
    private ActivityTicketSelectVoucherBinding binding;

    /**
     * hasNext stays true until a response reports no next page or an empty coupon list; once it is
     * false, scrolling to the end fetches nothing more.
     */
    private boolean hasNext = true;

    private boolean isLoading = false;
    /**
     * Holds the page number from before a scroll-triggered advance, and is null otherwise,
     * including during the first load.
     */
    private String previousPage = null;

    private TicketVoucherListAdapter ticketVoucherListAdapter;
    private List<TicketVoucherObject> voucherObjectList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_ticket_select_voucher);
        // getData must run first, because getVoucherTask and the scroll listener both read
        // requestObject.
        getData();
        setupListener();
        setuptypefacebook();
        setLanguage();
        getVoucherTask();
    }

    private void getData(){
        requestObject = getIntent().getExtras().getParcelable(Constants.TICKET_VOUCHER_REQUEST_OBJECT);
    }

    @Override
    public void setupListener() {

        binding.ivBack.setOnClickListener(this);
        binding.btnBack.setOnClickListener(this);
        binding.btnConfirm.setOnClickListener(this);

        binding.rvVoucher.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // canScrollVertically(1) is false at the bottom of the list. This fires on every
                // scroll-state change there, guarded by hasNext and isLoading. The page is advanced
                // before the request and restored if the request fails. For example,
                // current_page "1" becomes "2". A non-numeric page throws NumberFormatException.
                if (!recyclerView.canScrollVertically(1) && hasNext && !isLoading) {
                    previousPage = requestObject.getCurrent_page();
                    int nextpage = Integer.parseInt(requestObject.getCurrent_page()) + 1;
                    requestObject.setCurrent_page(String.valueOf(nextpage));
                    getVoucherTask();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btn_confirm:
                Bundle bundle = new Bundle();
                ArrayList<String> codeArray = new ArrayList<>();
                // There is no adapter before the first response with error_code "1", so confirming
                // at that point returns an empty list.
                if (ticketVoucherListAdapter != null) {
                    codeArray = (ArrayList<String>) ticketVoucherListAdapter.getSelectedVoucherCode();
                }
                bundle.putStringArrayList(Constants.TICKET_VOUCHER_SELECTED_LIST, codeArray);

                Intent returnIntent = new Intent();
                returnIntent.putExtras(bundle);
                setResult(RESULT_OK, returnIntent);
                finish();
                break;
            case R.id.btn_back:
            case R.id.iv_back:
                // Both back controls finish with RESULT_CANCELED and attach no data.
                setResult(RESULT_CANCELED);
                finish();
                break;
        }
    }

    public void setLanguage() {
        binding.toolbarTitle.setText(TextInfo.TICKET_APPLY_VOUCHER_TITLE);
        binding.btnBack.setText(TextInfo.TICKET_BACK);
        binding.btnConfirm.setText(TextInfo.TICKET_CONFIRM);
    }

    @Override
    public void networkAvailable() {
        // network only records the last receiver callback; networkUnavailable calls nonetwork when
        // isOnline also reports no connection.
        network = 1;
    }

    @Override
    public void networkUnavailable() {
        network = 0;
        if (network == 0) {
            if (!isOnline()) {
                nonetwork(this);
            } else {
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                    }
                }, 2000);
            }
        }
    }

    private void getVoucherTask(){
        String url = requestObject.getBaseUrl()+ "VoucherList";
        final Dialog dialog = Utils.showImageDialog(this);
        // isLoading is set before enqueueing so the scroll listener cannot start another request
        // until one of the callbacks clears it.
        isLoading = true;
        ApiInterfaceMCalls apiInterface = ApiClient.getMCallRetrofit().create(ApiInterfaceMCalls.class);
        Call<TicketVoucherListResponse> call = apiInterface.getTicketVoucherListAPI(url, requestObject);
        call.enqueue(new retrofit2.Callback<TicketVoucherListResponse>() {
            @Override
            public void onResponse(Call<TicketVoucherListResponse> call, Response<TicketVoucherListResponse> response) {
                if (response.isSuccessful()){
                    // Clearing previousPage on any successful HTTP response commits the advanced
                    // page number, even when the body's error_code is not "1".
                    previousPage = null;
                    TicketVoucherListResponse voucherListResponse = response.body();
                    // Boolean.parseBoolean yields true only for "true" in any letter case; any
                    // other value, or null, ends paging.
                    hasNext = Boolean.parseBoolean(voucherListResponse.getHasnextpage());
                    if(voucherListResponse.getCouponlist() == null || voucherListResponse.getCouponlist().size() < 1){
                        hasNext = false;
                    }

                    resetVoucherList(voucherListResponse);
                } else {
                    // A non-2xx response is handled like a failure: the page number goes back, so
                    // the next scroll to the bottom retries the same page.
                    restorePreviousPage();
                }
                isLoading = false;
                dialog.dismiss();
            }

            @Override
            public void onFailure(Call<TicketVoucherListResponse> call, Throwable t) {
                restorePreviousPage();
                isLoading = false;
                dialog.dismiss();
            }
        });
    }

    /**
     * For example, scrolling from page "1" sets previousPage to "1" and current_page to "2"; if
     * that call fails, current_page returns to "1". With previousPage null, as on the first load,
     * nothing changes.
     */
    private void restorePreviousPage(){
        if (previousPage != null) {
            requestObject.setCurrent_page(previousPage);
            previousPage = null;
        }
    }

    private void resetVoucherList(TicketVoucherListResponse response){
        // Items are added only when error_code equals "1", ignoring case; other codes leave the
        // list and the adapter as they are.
        if(response.getError_code().equalsIgnoreCase("1") ){
            if (response.getCouponlist() != null) {
                voucherObjectList.addAll(response.getCouponlist());
            }
            if(ticketVoucherListAdapter != null){
                ticketVoucherListAdapter.setvoucherObjectList(voucherObjectList);
                ticketVoucherListAdapter.notifyDataSetChanged();
            }else {

                // The adapter is built once, on the first accepted response. TICKET_VOUCHER_MAX
                // gives its selection limit (0 if the extra is absent), and
                // TICKET_VOUCHER_SELECTED_LIST preselects codes passed in by the caller. Later
                // pages reuse the adapter and only refresh the shared list.
                Bundle bundle = getIntent().getExtras();
                int maxCount = bundle.getInt(Constants.TICKET_VOUCHER_MAX);

                ticketVoucherListAdapter = new TicketVoucherListAdapter(getApplicationContext());
                ticketVoucherListAdapter.setAdapterListener(new TicketVoucherListAdapter.AdapterListener() {
                    @Override
                    public void errorToast(String message) {
                        toastShort(message);
                    }
                });
                ticketVoucherListAdapter.setMaxQuantity(maxCount);
                ticketVoucherListAdapter.setvoucherObjectList(voucherObjectList);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
                binding.rvVoucher.setLayoutManager(linearLayoutManager);
                binding.rvVoucher.addItemDecoration(new DividerItemDecoration(getApplicationContext(), DividerItemDecoration.VERTICAL));
                binding.rvVoucher.setAdapter(ticketVoucherListAdapter);
                ticketVoucherListAdapter.setSelectedVoucherCode(bundle.getStringArrayList(Constants.TICKET_VOUCHER_SELECTED_LIST));
            }
        }
    }

}
