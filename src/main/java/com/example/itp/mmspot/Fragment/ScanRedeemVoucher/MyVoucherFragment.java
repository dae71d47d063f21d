/*
 * Shows one voucher category's vouchers in three fixed tabs (new, used and expired), each a
 * NewVoucherFragment for the same category with status STATUS_ZERO, STATUS_ONE or STATUS_TWO.
 * Three buttons act as the tab bar: each click jumps the pager to its page and swaps the button
 * styles so that only the chosen button is highlighted. Item clicks in any tab travel up through
 * this fragment's listener with the category added, so setListener must be called before a voucher
 * is tapped. Button labels are reapplied from TextInfo on every resume.
 */
package com.example.itp.mmspot.Fragment.ScanRedeemVoucher;

import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import asia.mcalls.mspot.R;
import asia.mcalls.mspot.databinding.FragmentMyVoucherBinding;

import com.example.itp.mmspot.Adapter.Common.CommonPagerAdapter;
import com.example.itp.mmspot.Adapter.Topup.AmountListAdapter;
import com.example.itp.mmspot.Base.BaseFragment;
import com.example.itp.mmspot.Model.ScanRedeemVoucher.Mbooster.VoucherMboosterPackageObject;
import com.example.itp.mmspot.Model.ScanRedeemVoucher.VoucherCategoryObject;
import com.example.itp.mmspot.Util.Constants;
import com.example.itp.mmspot.Util.text.TextInfo;

public class MyVoucherFragment extends BaseFragment implements View.OnClickListener {


    private FragmentMyVoucherBinding binding;

    /**
     * Category passed in through newInstance. It stays null when no arguments are set, and is then
     * handed as null to all three tabs.
     */
    VoucherCategoryObject categoryObject;

    /**
     * The three tab fragments are kept in fields so their listeners can be set before they are
     * added to the pager.
     */
    NewVoucherFragment newVoucher;
    NewVoucherFragment usedVoucher;
    NewVoucherFragment expiredVoucher;

    CommonPagerAdapter pagerAdapter;

    AmountListAdapter amountListAdapter;

    String searchObject = "";
    /**
     * The category is stored as a parcelable argument so that it survives the fragment being
     * recreated by the system.
     */
    public static MyVoucherFragment newInstance(VoucherCategoryObject packageObject) {

        MyVoucherFragment fragment = new MyVoucherFragment();
        Bundle args = new Bundle();

        args.putParcelable(Constants.INTENT_CATEGORY_PACKAGE, packageObject);
        fragment.setArguments(args);
        return fragment;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            categoryObject = getArguments().getParcelable(Constants.INTENT_CATEGORY_PACKAGE);

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_my_voucher, container, false);
        setupListener();
        setuptypefacebook();

        binding.btnNew.setOnClickListener(this);
        binding.btnExpired.setOnClickListener(this);
        binding.btnUsed.setOnClickListener(this);

        // initViewPager runs after the click listeners are set. It also applies the starting
        // style, with the New button highlighted to match page 0.
        initViewPager();
        return binding.getRoot();
    }

    @Override
    public void setupLayout(ViewGroup view) {

    }

    @Override
    public void setupListener() {

    }

    @Override
    public void onClick(View view) {
        // Button ids map to page indexes in the order initViewPager added the tabs: btn_new to 0,
        // btn_used to 1, btn_expired to 2. Each case highlights its own button with the click
        // selector and white text, and resets the other two to the close selector and the t_failed
        // colour. Changing the add order would mean changing these indexes too.
        switch (view.getId()) {
            case R.id.btn_new:
                resetTab(0);
                binding.btnNew.setBackgroundDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.selector_button_click));
                binding.btnNew.setTextColor(Color.WHITE);
                binding.btnUsed.setBackgroundDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.selector_button_close));
                binding.btnUsed.setTextColor(getResources().getColor(R.color.t_failed));
                binding.btnExpired.setBackgroundDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.selector_button_close));
                binding.btnExpired.setTextColor(getResources().getColor(R.color.t_failed));
                break;
            case R.id.btn_used:
                resetTab(1);
                binding.btnUsed.setBackgroundDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.selector_button_click));
                binding.btnUsed.setTextColor(Color.WHITE);
                binding.btnExpired.setBackgroundDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.selector_button_close));
                binding.btnExpired.setTextColor(getResources().getColor(R.color.t_failed));
                binding.btnNew.setBackgroundDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.selector_button_close));
                binding.btnNew.setTextColor(getResources().getColor(R.color.t_failed));
                break;
            case R.id.btn_expired:
                resetTab(2);
                binding.btnExpired.setBackgroundDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.selector_button_click));
                binding.btnExpired.setTextColor(Color.WHITE);
                binding.btnUsed.setBackgroundDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.selector_button_close));
                binding.btnUsed.setTextColor(getResources().getColor(R.color.t_failed));
                binding.btnNew.setBackgroundDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.selector_button_close));
                binding.btnNew.setTextColor(getResources().getColor(R.color.t_failed));
                break;
        }
    }

    /**
     * Sets the initial highlight on New, then builds the adapter and adds the pages in order. That
     * add order fixes the page indexes that onClick and resetTab rely on.
     */
    private void initViewPager(){
        binding.btnNew.setBackgroundDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.selector_button_click));
        binding.btnNew.setTextColor(Color.WHITE);
        binding.btnUsed.setBackgroundDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.selector_button_close));
        binding.btnUsed.setTextColor(getResources().getColor(R.color.t_failed));
        binding.btnExpired.setBackgroundDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.selector_button_close));
        binding.btnExpired.setTextColor(getResources().getColor(R.color.t_failed));
        pagerAdapter = new CommonPagerAdapter(getChildFragmentManager());
        newVoucher = NewVoucherFragment.newInstance(categoryObject, Constants.STATUS_ZERO);
        newVoucher.setListener(new NewVoucherFragment.onClicklistener() {
            @Override
            public void intentListToDetails(VoucherMboosterPackageObject object, String apiType) {
                // Adds this fragment's category to the child's callback so the receiver gets both
                // the voucher and its category. listener is read at click time, not when this
                // callback is created.
                listener.intentListToDetails(object, categoryObject, apiType);
            }
        });
        pagerAdapter.addFragment(newVoucher);
        usedVoucher = NewVoucherFragment.newInstance(categoryObject, Constants.STATUS_ONE);
        usedVoucher.setListener(new NewVoucherFragment.onClicklistener() {
            @Override
            public void intentListToDetails(VoucherMboosterPackageObject object, String apiType) {
                listener.intentListToDetails(object, categoryObject, apiType);
            }
        });
        pagerAdapter.addFragment(usedVoucher);
        expiredVoucher = NewVoucherFragment.newInstance(categoryObject, Constants.STATUS_TWO);
        expiredVoucher.setListener(new NewVoucherFragment.onClicklistener() {
            @Override
            public void intentListToDetails(VoucherMboosterPackageObject object, String apiType) {
                listener.intentListToDetails(object, categoryObject, apiType);
            }
        });
        pagerAdapter.addFragment(expiredVoucher);
        binding.NoSwipeFragment.setAdapter(pagerAdapter);
        // A limit of 3 is more than the two neighbours any page can have here, so all three tabs
        // stay created while switching and are not reloaded.
        binding.NoSwipeFragment.setOffscreenPageLimit(3);

    }


    private void setLanguage() {
        binding.btnNew.setText(TextInfo.VALID_UNTIL);
        binding.btnUsed.setText(TextInfo.USED);
        binding.btnExpired.setText(TextInfo.EXPIRED_ON_VOUCHER);
    }
    @Override
    public void onResume() {
        super.onResume();
        // Labels are set on every resume rather than once at creation, so text changes in TextInfo
        // show when the user comes back.
        setLanguage();
    }

    public void setSearch(String search) {
        searchObject = search;
    }

    private void resetTab(int tabNo) {
        // Passing false jumps straight to the page without the scroll animation.
        binding.NoSwipeFragment.setCurrentItem(tabNo, false);
    }

    /**
     * Receives voucher taps from every tab and is set by the parent through setListener.
     */
    onClicklistener listener;
    public interface onClicklistener{
        void intentListToDetails(VoucherMboosterPackageObject object, VoucherCategoryObject categoryObject, String apiType);
    }

    public void setListener(onClicklistener listener){
        this.listener = listener;
    }
}
