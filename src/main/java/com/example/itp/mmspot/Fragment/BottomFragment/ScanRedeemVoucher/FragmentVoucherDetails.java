/*
 * Implements the BaseFragment layout and listener hooks and View.OnClickListener with bodies that
 * take no action when called.
 */
package com.example.itp.mmspot.Fragment.BottomFragment.ScanRedeemVoucher;

import android.view.View;
import android.view.ViewGroup;

import com.example.itp.mmspot.Base.BaseFragment;

public class FragmentVoucherDetails extends BaseFragment implements View.OnClickListener {

    @Override
    public void setupLayout(ViewGroup viewGroup) {

    }

    @Override
    public void setupListener() {

    }

    @Override
    public void onClick(View view) {

    }
}
