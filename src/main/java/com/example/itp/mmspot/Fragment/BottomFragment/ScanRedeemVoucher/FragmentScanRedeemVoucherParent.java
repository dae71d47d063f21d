/*
 * Hosts the voucher flow in one container: when the view is created, a FragmentVoucherList is
 * placed into fly_parent through the child fragment manager, and its back callback is routed to
 * backLastFragment, which passes that same manager to popFragment. showUsedDetails can load a
 * FragmentVoucherDetails into the same container under the tag voucher_details, with a
 * VoucherUsedObject in its arguments, so popping the child stack leads back toward the list.
 */
package com.example.itp.mmspot.Fragment.BottomFragment.ScanRedeemVoucher;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import asia.mcalls.mspot.R;

import com.example.itp.mmspot.Base.BaseFragment;
import com.example.itp.mmspot.Model.ScanRedeemVoucher.VoucherUsedObject;
import com.example.itp.mmspot.Util.Constants;
import com.example.itp.mmspot.custom.NoSwipeViewPager;

public class FragmentScanRedeemVoucherParent extends BaseFragment{

    FrameLayout fly_parent;
    NoSwipeViewPager nsvp_more;

    FragmentVoucherList voucherFragment;
    public onClicklistener listener;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the root is not attached here; the framework adds the
        // returned view to the container.
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.fragment_parent_scanredeemvoucher, null);
        initFirstFragment();
        return view;
    }

    @Override
    public void setupLayout(ViewGroup viewGroup) {
        fly_parent = (FrameLayout) viewGroup.findViewById(R.id.fly_parent);
        nsvp_more = (NoSwipeViewPager) viewGroup.findViewById(R.id.nsvp_more);
    }

    @Override
    public void setupListener() {


    }

    public void backLastFragment() {
        popFragment(getChildFragmentManager());
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public interface onClicklistener {
        void backdash();
    }

    private void initFirstFragment() {

        voucherFragment = new FragmentVoucherList();
        // The list fragment only reports back presses; this parent owns the child stack, so the
        // pop happens here.
        voucherFragment.setListener(new FragmentVoucherList.ClickListener() {
            @Override
            public void backFragment() {
                backLastFragment();
            }
        });

        initFragment(getChildFragmentManager(), voucherFragment, R.id.fly_parent);
    }
    /**
     * Arguments are attached before loadFragment so they are in place when the details fragment is
     * created.
     */
    private void showUsedDetails(VoucherUsedObject object) {
        FragmentVoucherDetails details = new FragmentVoucherDetails();
        Bundle data = new Bundle();
        data.putParcelable(Constants.VoucherUsedObject,object);
        details.setArguments(data);
        loadFragment(getChildFragmentManager(), details, "voucher_details" , R.id.fly_parent);
    }

    public void setListener(onClicklistener listener) {
        this.listener = listener;
    }


}
