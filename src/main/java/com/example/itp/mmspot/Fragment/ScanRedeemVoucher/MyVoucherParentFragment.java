/*
 * Hosts a two-step voucher flow inside its fl_frame container using the child fragment manager. It
 * first shows a VoucherListFragment of categories. Picking a category retitles the screen through
 * this fragment's listener and brings in a MyVoucherFragment for that category under the tag
 * "voucherlist"; a voucher tapped there opens the VoucherDetails activity. backFragment lets the
 * owner step back through the child stack, and setListener must be called before a category is
 * picked because goToNext uses listener.
 */
package com.example.itp.mmspot.Fragment.ScanRedeemVoucher;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import asia.mcalls.mspot.R;
import asia.mcalls.mspot.databinding.LayoutFrameBinding;

import com.example.itp.mmspot.Activity.Main_Activity.ScanRedeemVoucher.VoucherDetails;
import com.example.itp.mmspot.Base.BaseFragment;
import com.example.itp.mmspot.Model.ScanRedeemVoucher.Mbooster.VoucherMboosterPackageObject;
import com.example.itp.mmspot.Model.ScanRedeemVoucher.VoucherCategoryObject;
import com.example.itp.mmspot.Util.Constants;
import com.example.itp.mmspot.Util.text.TextInfo;

public class MyVoucherParentFragment extends BaseFragment implements View.OnClickListener {


    LayoutFrameBinding binding;

    String searchObject = "";

    VoucherCategoryObject categoryObject;
    public static MyVoucherParentFragment newInstance(String param1) {

        MyVoucherParentFragment fragment = new MyVoucherParentFragment();
        Bundle args = new Bundle();
        args.putString("msisdn", param1);
        fragment.setArguments(args);
        return fragment;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    public void setSearch(String search){
        searchObject = search;

    }
    public void backFragment(){
        // Works on the child fragment manager, where setupFragment placed the list and the voucher
        // tabs, not on the activity's stack.
        popFragment(getChildFragmentManager());
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_frame, container, false);
        setupListener();
        setuptypefacebook();
        // setupFragment runs during onCreateView, so the category list is added to fl_frame each
        // time this view is built.
        setupFragment();
        return binding.getRoot();
    }

    private void setupFragment(){
        VoucherListFragment fragment = VoucherListFragment.newInstance("");
        fragment.setListener(new VoucherListFragment.ClickListener() {
            @Override
            public void goToNext(VoucherCategoryObject object){
                // The title depends only on the category id: an id equal to Constants.STATUS_ONE
                // gives the ticketing title, and any other id gives the mbooster title.
                if(object.getCategoryID().equals(Constants.STATUS_ONE))
                    listener.changetitle(TextInfo.TICKETING);
                else
                    listener.changetitle(TextInfo.MBOOSTER_MODULE);
                MyVoucherFragment accountFragment = MyVoucherFragment.newInstance(object);
                accountFragment.setListener(new MyVoucherFragment.onClicklistener() {
                    @Override
                    public void intentListToDetails(VoucherMboosterPackageObject object, VoucherCategoryObject categoryObject, String apiType) {
                        // The category, the chosen voucher and the api type are passed as extras
                        // under these Constants keys, for VoucherDetails to read.
                        Intent intent = new Intent(getActivity(), VoucherDetails.class);

                        Bundle bundle = new Bundle();
                        bundle.putParcelable(Constants.INTENT_CATEGORY_PACKAGE, categoryObject);
                        bundle.putParcelable(Constants.INTENT_MBOOSTER_PACKAGE, object);
                        bundle.putString(Constants.API_TYPE, apiType);

                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                });
                // The voucher tabs go into the same fl_frame container as the list, under the tag
                // "voucherlist".
                loadFragment(getChildFragmentManager(), accountFragment, "voucherlist", R.id.fl_frame);
            }
        });
        initFragment(getChildFragmentManager(), fragment, R.id.fl_frame);

    }

    ClickListener listener;
    public interface ClickListener{
        void changetitle(String newtitle);
    }

    public void setListener(ClickListener listener){
        this.listener = listener;
    }



    @Override
    public void onClick(View view) {

    }

    @Override
    public void setupLayout(ViewGroup view) {

    }

    @Override
    public void setupListener() {

    }
}
