/*
 * Shows a fixed two-item grid of voucher categories and forwards a tapped category to a listener
 * set by the host. onCreateView inflates the layout and calls setupRecyclerPattern, which
 * configures the grid and then calls getVoucherList. getVoucherList fills the shared list, starts
 * an asynchronous image request and attaches the adapter. When the request succeeds, each category
 * gets its image URL and the adapter is refreshed. Because the adapter is only created inside
 * onCreateView, onResume relies on that call having run first.
 */
package com.example.itp.mmspot.Fragment.ScanRedeemVoucher;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import asia.mcalls.mspot.R;
import asia.mcalls.mspot.databinding.RecycleviewBinding;

import com.example.itp.mmspot.API.retrofit.ApiClient;
import com.example.itp.mmspot.API.retrofit.ApiInterfaceMCalls;
import com.example.itp.mmspot.Adapter.ScanRedeemVoucher.ListVoucherCategoryAdapter;
import com.example.itp.mmspot.Base.BaseFragment;
import com.example.itp.mmspot.Model.DeviceInfo;
import com.example.itp.mmspot.Model.ScanRedeemVoucher.VoucherCategoryObject;
import com.example.itp.mmspot.Model.ScanRedeemVoucher.VoucherImage;
import com.example.itp.mmspot.Util.Constants;
import com.example.itp.mmspot.Util.text.TextInfo;
import com.example.itp.mmspot.custom.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VoucherListFragment extends BaseFragment implements View.OnClickListener {

    RecycleviewBinding binding;
    /**
     * Shared by the adapter and the Retrofit callback; the callback edits these same objects in
     * place, so no new list is built when images arrive.
     */
    List<VoucherCategoryObject> list = new ArrayList<>();
    ListVoucherCategoryAdapter adapter;
    /**
     * Receives the tapped category; it must be set through setListener before the user taps an
     * item.
     */
    ClickListener listener;

    /**
     * Stores the msisdn under the "msisdn" argument key.
     */
    public static VoucherListFragment newInstance(String msisdn) {
        VoucherListFragment fragment = new VoucherListFragment();
        Bundle args = new Bundle();
        args.putString("msisdn", msisdn);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The order below matters: setupRecyclerPattern ends in getVoucherList, which creates the
        // adapter that onResume later refreshes.
        binding = DataBindingUtil.inflate(inflater, R.layout.recycleview, container, false);
        setupListener();
        setuptypefacebook();
        setupRecyclerPattern();


        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Safe to dereference here because onCreateView, which assigns the adapter, always runs
        // before onResume.
        adapter.notifyDataSetChanged();
    }

    private void setupRecyclerPattern() {

        // Two columns, so the two categories sit side by side in one row.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        binding.rvItem.setLayoutManager(layoutManager);
        binding.rvItem.addItemDecoration(new SpacesItemDecoration(DeviceInfo.dpToPx(1), 2));
        binding.rvItem.setItemAnimator(new DefaultItemAnimator());


        getVoucherList();

    }

    private void getVoucherList() {

        // Cleared first so a recreated view does not append the two categories a second time.
        list.clear();
        //1. MACPIEPRO
        list.add(new VoucherCategoryObject("1", "MacPiePro", "1", TextInfo.TICKETING, "", TextInfo.TICKETING + "\n" + TextInfo.ACTIVITY_VOUCHER));
        //2. MBOOSTER
        list.add(new VoucherCategoryObject("2", "Mbooster", "2", TextInfo.MBOOSTER_MODULE, "", TextInfo.MBOOSTER_MODULE + "\n" + TextInfo.ACTIVITY_VOUCHER));

        ApiInterfaceMCalls apiService =
                ApiClient.getMMSpotRetrofit().create(ApiInterfaceMCalls.class);
        // The call runs asynchronously; the adapter below is attached straight away with empty
        // image strings, and images are filled in only if this call succeeds.
        Call<VoucherImage> call = apiService.getVoucherImage(Constants.VOUCHER_API_AUTH);
        call.enqueue(new Callback<VoucherImage>() {
            @Override
            public void onResponse(Call<VoucherImage> call, Response<VoucherImage> response) {
                VoucherImage image = response.body();
                // A null body or a result code other than STATUS_ONE leaves every image empty;
                // onFailure does the same.
                if (image != null && image.getResultCode().equals(Constants.STATUS_ONE)) {
                    for (int i = 0; i < list.size(); i++) {
                        // Matches on category ID; the entries with IDs "1" and "2" take the
                        // MacPiePro and Mbooster images.
                        if (list.get(i).getCategoryID().equals(Constants.STATUS_ONE))
                            list.get(i).setCategoryImg(image.getMacpiepro_img());
                        else if (list.get(i).getCategoryID().equals(Constants.STATUS_TWO))
                            list.get(i).setCategoryImg(image.getMbooster_img());
                    }
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<VoucherImage> call, Throwable t) {

            }
        });

        // Retrofit delivers the callback later on the main thread, so the adapter is assigned
        // before onResponse can call it.
        adapter = new ListVoucherCategoryAdapter(getActivity(), list);
        binding.rvItem.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        adapter.setListener(new ListVoucherCategoryAdapter.ClickListener() {
            @Override
            public void onClick(VoucherCategoryObject item) {
                // Throws if setListener was never called.
                listener.goToNext(item);
            }
        });
    }

    public void setListener(ClickListener listener) {
        this.listener = listener;
    }

    public interface ClickListener {
        void goToNext(VoucherCategoryObject item);
    }


    @Override
    public void setupLayout(ViewGroup view) {

    }

    @Override
    public void setupListener() {

    }

    @Override
    public void onClick(View view) {

    }
}
