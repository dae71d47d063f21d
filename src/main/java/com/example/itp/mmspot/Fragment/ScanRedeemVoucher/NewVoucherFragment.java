/*
 * Shows one category's voucher packages as a vertical list that loads more pages from the voucher
 * API as the user scrolls. newInstance stores the category object and list type in the arguments,
 * and onCreate reads them back. onCreateView then requests page one and attaches a scroll listener
 * that asks for the next page at the bottom of the list. The list, pages, hasNext and loading
 * fields are shared by the request callback and the scroll listener: each successful response
 * appends to the list, and loading blocks a second request while one is pending. Item taps go to
 * the listener given through setListener.
 */
package com.example.itp.mmspot.Fragment.ScanRedeemVoucher;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import asia.mcalls.mspot.R;
import asia.mcalls.mspot.databinding.RecycleviewBinding;

import com.example.itp.mmspot.API.retrofit.ApiClient;
import com.example.itp.mmspot.API.retrofit.ApiInterfaceMCalls;
import com.example.itp.mmspot.Activity.Main_Activity.MMspot_Home;
import com.example.itp.mmspot.Adapter.ScanRedeemVoucher.ListNewVoucherAdapter;
import com.example.itp.mmspot.Base.BaseFragment;
import com.example.itp.mmspot.Model.ScanRedeemVoucher.Mbooster.VoucherMboosterPackageList;
import com.example.itp.mmspot.Model.ScanRedeemVoucher.Mbooster.VoucherMboosterPackageObject;
import com.example.itp.mmspot.Model.ScanRedeemVoucher.VoucherCategoryObject;
import com.example.itp.mmspot.Util.Constants;
import com.example.itp.mmspot.Util.text.TextInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewVoucherFragment extends BaseFragment implements View.OnClickListener {
    public onClicklistener listener;
    ListNewVoucherAdapter adapter;
    List<VoucherMboosterPackageObject> list = new ArrayList<VoucherMboosterPackageObject>();
    JSONArray jsonarray;
    RecycleviewBinding binding;
    /**
     * Taken from every successful response; it starts false, so no further page is requested
     * before page one answers.
     */
    private Boolean hasNext = false;
    /**
     * Page number sent to the API, starting at 1 and raised by one just before each follow-up
     * request.
     */
    private int pages = 1;
    /**
     * True from enqueue until the response or failure arrives; the scroll listener checks it so
     * only one page request is pending at a time.
     */
    private boolean loading = false;
    VoucherCategoryObject categoryObject;
    String list_type;


    /**
     * boosterList becomes list_type, which is sent to the API and later picks the page type passed
     * to intentListToDetails.
     */
    public static NewVoucherFragment newInstance(VoucherCategoryObject categoryObject, String boosterList) {
        NewVoucherFragment fragment = new NewVoucherFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(Constants.INTENT_CATEGORY_PACKAGE, categoryObject);
        bundle.putString(Constants.INTENT_MBOOSTER_LIST, boosterList);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreateView and the request read categoryObject and list_type, so the fragment is
        // expected to be built through newInstance.
        if (getArguments() != null) {
            categoryObject = getArguments().getParcelable(Constants.INTENT_CATEGORY_PACKAGE);
            list_type = getArguments().getString(Constants.INTENT_MBOOSTER_LIST);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.recycleview, container, false);
        // A category ID equal to Constants.STATUS_TWO fetches with MBOOSTER_MERCHANT_ID, and any
        // other ID uses VOUCHER_MACPIEPRO; checkViewBottom repeats this choice, so change both
        // together.
        if (categoryObject.getCategoryID().equals(Constants.STATUS_TWO)) getList(Constants.MBOOSTER_MERCHANT_ID);
        else getList(Constants.VOUCHER_MACPIEPRO);
        setViewPattern();
        checkViewBottom();
        setData();
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Empties the shown list and redraws it without issuing a request, and leaves pages and
     * hasNext unchanged.
     */
    public void setSearch(String search) {
        list.clear();
        if (adapter != null) adapter.notifyDataSetChanged();
        setData();
    }

    private void setViewPattern() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        binding.rvItem.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        binding.rvItem.setLayoutManager(linearLayoutManager);
    }

    /**
     * Sends mobile number, list type, the current page as a string, the auth constant, the
     * merchant ID and the language code; loading is set first so the scroll listener cannot queue
     * a duplicate.
     */
    private void getList(String MID) {
        loading = true;
        ApiClient.getMMSpotRetrofit().create(ApiInterfaceMCalls.class)
                .getVoucherList(MMspot_Home.user.getMobileno(), list_type, pages + "", Constants.VOUCHER_API_AUTH, MID, getLanguage(MMspot_Home.user.getLanguage()))
                .enqueue(new Callback<VoucherMboosterPackageList>() {
                    @Override
                    public void onResponse(Call<VoucherMboosterPackageList> call, Response<VoucherMboosterPackageList> response) {
                        loading = false;
                        if (response.isSuccessful()) {
                            // hasNext is updated even when the success flag is not STATUS_ONE.
                            hasNext = response.body().getHas_next();
                            if (response.body().getSuccess().equals(Constants.STATUS_ONE)) {
                                // Pages accumulate: if page 1 returns 10 items and page 2 returns
                                // 5, the list holds 15 in that order.
                                list.addAll(response.body().getList());
                                setupAdapter();
                                if (list.size() == 0) {
                                    binding.tvRecordnotfound.setVisibility(View.VISIBLE);
                                } else {
                                    binding.tvRecordnotfound.setVisibility(View.GONE);
                                }
                            } else {
                                // A non-success flag shows the not-found text but keeps any items
                                // already loaded from earlier pages.
                                binding.tvRecordnotfound.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<VoucherMboosterPackageList> call, Throwable t) {
                        // Only loading is reset, so a later scroll to the bottom can send another
                        // request.
                        loading = false;

                    }
                });
    }

    private void checkViewBottom() {
        binding.rvItem.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // canScrollVertically(1) is false once no content remains below, so the check runs
                // only at the end of the list.
                if (!recyclerView.canScrollVertically(1)) {
                    // Example: pages is 1, the list has items, hasNext is true and nothing is
                    // pending, so pages becomes 2 and page 2 is requested.
                    if (list.size() > 0 && hasNext && !loading) {
                        pages = pages + 1;
                        if (categoryObject.getCategoryID().equals(Constants.STATUS_TWO)) getList(Constants.MBOOSTER_MERCHANT_ID);
                        else getList(Constants.VOUCHER_MACPIEPRO);
                    }
                }
            }
        });
    }

    private void setData() {
        binding.tvRecordnotfound.setText(TextInfo.NO_RECORD_FOUND);
    }


    /**
     * The adapter is built once over the shared list, so later responses only need
     * notifyDataSetChanged; if construction throws, adapter stays null and the next response tries
     * again.
     */
    private void setupAdapter() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        } else {
            try {
                adapter = new ListNewVoucherAdapter(getActivity(), list, getActivity(), getDeviceID(getActivity()), list_type, categoryObject.getCategoryID());
                binding.rvItem.setAdapter(adapter);
                adapter.setListener(new ListNewVoucherAdapter.ClickListener() {
                    @Override
                    public void toDetail(VoucherMboosterPackageObject object) {
                        // list_type is forwarded as the page type only when it equals STATUS_ZERO,
                        // STATUS_ONE or STATUS_TWO; any other value ignores the tap.
                        if(list_type.equals(Constants.STATUS_ZERO))
                            listener.intentListToDetails(object, Constants.STATUS_ZERO);
                        else if(list_type.equals(Constants.STATUS_ONE))
                            listener.intentListToDetails(object, Constants.STATUS_ONE);
                        else if(list_type.equals(Constants.STATUS_TWO))
                            listener.intentListToDetails(object, Constants.STATUS_TWO);
                    }
                });
            } catch (Exception e) {

            }
        }
    }


    @Override
    public void setupLayout(ViewGroup v) {

    }


    @Override
    public void setupListener() {

    }

    public void setListener(onClicklistener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {

    }

    public interface onClicklistener {
        void intentListToDetails(VoucherMboosterPackageObject object, String page_type);
    }
}
