/*
 * Hosts PurchaseVoucherCategoryFragment inside this fragment's frame layout. onCreateView inflates
 * layout_frame and then calls setupFragment. setupFragment creates the category fragment with an
 * empty msisdn, gives it a listener whose goToNext does nothing, and places it into R.id.fl_frame
 * through the child fragment manager.
 */
package com.example.itp.mmspot.Fragment.ScanRedeemVoucher;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import asia.mcalls.mspot.R;
import asia.mcalls.mspot.databinding.LayoutFrameBinding;

import com.example.itp.mmspot.Adapter.ScanRedeemVoucher.ListVoucherCategoryAdapter;
import com.example.itp.mmspot.Base.BaseFragment;
import com.example.itp.mmspot.Model.ScanRedeemVoucher.VoucherCategoryObject;

import java.util.ArrayList;
import java.util.List;

public class PurchaseVoucherParentFragment extends BaseFragment implements View.OnClickListener {
    LayoutFrameBinding binding;
    List<VoucherCategoryObject> list = new ArrayList<VoucherCategoryObject>();
    ListVoucherCategoryAdapter adapter;
    PurchaseVoucherCategoryFragment purchaseVoucher;

    public static PurchaseVoucherParentFragment newInstance(String msisdn){
        PurchaseVoucherParentFragment fragment = new PurchaseVoucherParentFragment();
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
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_frame, container, false);

        setupListener();
        setuptypefacebook();
        setupFragment();
        return binding.getRoot();
    }

    private void setupFragment() {
        purchaseVoucher = PurchaseVoucherCategoryFragment.newInstance("");
        // goToNext has an empty body, so picking a category here has no effect.
        purchaseVoucher.setListener(new PurchaseVoucherCategoryFragment.ClickListener() {
            @Override
            public void goToNext(VoucherCategoryObject voucherCategoryObject) {
            }
        });
        // The child fragment manager ties the category fragment to this fragment's lifecycle;
        // fl_frame comes from the layout inflated just before, so this must run after inflation.
        initFragment(getChildFragmentManager(), purchaseVoucher, R.id.fl_frame);
    }

    @Override
    public void setupLayout(ViewGroup g) {

    }


    @Override
    public void setupListener() {

    }

    @Override
    public void onClick(View v) {

    }
}
