/*
 * Shows two fixed voucher categories in a two-column grid and reports the chosen one to the host.
 * onCreateView inflates the layout and calls setupRecyclerPattern, which sets up the grid and
 * calls getVoucherList. getVoucherList builds the two categories, binds them to the adapter at
 * once, and asynchronously fetches category images from the voucher API. When the image response
 * arrives, the matching entries get their image and the adapter is refreshed. Taps go to the
 * ClickListener given through setListener.
 */
package com.example.itp.mmspot.Fragment.ScanRedeemVoucher;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.util.Log;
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

public class PurchaseVoucherCategoryFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Shared by the adapter and the image callback, which edits its entries in place.
     */
    List<VoucherCategoryObject> list = new ArrayList<VoucherCategoryObject>();
    ListVoucherCategoryAdapter adapter;
    RecycleviewBinding binding;
    ClickListener listener;

    public static PurchaseVoucherCategoryFragment newInstance(String msisdn){
        PurchaseVoucherCategoryFragment fragment = new PurchaseVoucherCategoryFragment();
        Bundle bundle = new Bundle();
        bundle.putString("msisdn", msisdn);
        fragment.setArguments(bundle);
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
        binding = DataBindingUtil.inflate(inflater, R.layout.recycleview, container, false);

        setupListener();
        setuptypefacebook();
        setupRecyclerPattern();

        return binding.getRoot();
    }

    private void setupRecyclerPattern() {
        // Two columns, with SpacesItemDecoration given 1 dp spacing and the same span count of 2.
        GridLayoutManager linearLayoutManager = new GridLayoutManager(getActivity(), 2);
        binding.rvItem.setLayoutManager(linearLayoutManager);
        binding.rvItem.addItemDecoration(new SpacesItemDecoration(DeviceInfo.dpToPx(1), 2));
        binding.rvItem.setItemAnimator(new DefaultItemAnimator());
        getVoucherList();
    }

    private void getVoucherList(){
        // Clearing first keeps a repeat call from adding the two categories again.
        list.clear();
        // The image callback finds these entries by comparing category ID with
        // Constants.STATUS_ONE and STATUS_TWO, and NewVoucherFragment branches on STATUS_TWO, so
        // the IDs here must stay in step with those constants.
        list.add(new VoucherCategoryObject("1", "MacPiePro", "1", TextInfo.TICKETING, "", TextInfo.TICKETING + "\n" + TextInfo.ACTIVITY_VOUCHER));
        list.add(new VoucherCategoryObject("2", "Mbooster", "2", TextInfo.MBOOSTER_MODULE, "", TextInfo.MBOOSTER_MODULE + "\n" + TextInfo.ACTIVITY_VOUCHER));
        ApiClient.getMMSpotRetrofit().create(ApiInterfaceMCalls.class).getVoucherImage(Constants.VOUCHER_API_AUTH).enqueue(new Callback<VoucherImage>() {
            @Override
            public void onResponse(Call<VoucherImage> call, Response<VoucherImage> response) {
                VoucherImage image = response.body();
                // A null body or any other result code leaves the categories with the empty image
                // they were built with.
                if(image != null && image.getResultCode().equals(Constants.STATUS_ONE)){
                    for(int i = 0; i<list.size(); i++) {
                        if (list.get(i).getCategoryID().equals(Constants.STATUS_ONE)) {
                            list.get(i).setCategoryImg(image.getMacpiepro_img());
                        } else if (list.get(i).getCategoryID().equals(Constants.STATUS_TWO)) {
                            list.get(i).setCategoryImg(image.getMbooster_img());
                            try{
                                Log.d("tracer23", image.getMbooster_img());
                            }catch (Exception e){
                                Log.d("tracercatch", e.toString());
                            }

                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<VoucherImage> call, Throwable t) {

            }
        });
        adapter = new ListVoucherCategoryAdapter(getActivity(), list);
        binding.rvItem.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        adapter.setListener(new ListVoucherCategoryAdapter.ClickListener() {
            @Override
            public void onClick(VoucherCategoryObject voucherCategoryObject) {
                // listener must be set through setListener before the user can tap a category.
                listener.goToNext(voucherCategoryObject);
            }
        });
    }

    @Override
    public void setupLayout(ViewGroup g) {

    }


    @Override
    public void setupListener() {

    }

    public void setListener(ClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {

    }

    public interface ClickListener{
        void goToNext(VoucherCategoryObject voucherCategoryObject);
    }
}
