/*
 * Hosts the favourites list inside a single frame and replaces it with a FragmentTopupMyself when
 * a favourite is picked. setupFragment runs from onCreateView: it creates the list, adds it to the
 * frame through the child fragment manager, and sets its listener. That listener prefixes the
 * picked number with "6" and loads the new fragment into the same frame under the tag
 * "OtherNumber".
 */
package com.example.itp.mmspot.Fragment.topup;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import asia.mcalls.mspot.R;
import asia.mcalls.mspot.databinding.LayoutFrameBinding;

import com.example.itp.mmspot.Base.BaseFragment;

public class FragmentTopupOtherParent extends BaseFragment implements View.OnClickListener {

    LayoutFrameBinding binding;

    FragmentTopupOther otherFavList;

    public static FragmentTopupOtherParent newInstance() {
        return new FragmentTopupOtherParent();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_frame, container, false);
        setupFragment();

        return binding.getRoot();
    }

    @Override
    public void setupListener() {

    }

    private void setupFragment() {

        // An empty string is passed as the msisdn argument.
        otherFavList = FragmentTopupOther.newInstance("");
        otherFavList.setListener(new FragmentTopupOther.OnListener() {
            @Override
            public void getNumber(String number) {
                // For example, a favourite stored as "0123456789" is passed on as "60123456789".
                FragmentTopupMyself myself = FragmentTopupMyself.newInstance("6" + number);
                // Both callbacks are left empty, so actions that the top-up screen reports through
                // them have no effect in this parent.
                myself.setListener(new FragmentTopupMyself.OnListener() {
                    @Override
                    public void IntentTopupList() {

                    }

                    @Override
                    public void selectMethod(String type, String bankname, String bank_account, String bank_accountname, Double totalPaied, Double amount, Double discount, String accountnumber, String shopcode, String data) {

                    }
                });
                loadFragment(getChildFragmentManager(), myself, "OtherNumber", R.id.fl_frame);
            }
        });
        // Using the child fragment manager keeps the list and the fragment that replaces it inside
        // this fragment's frame.
        initFragment(getChildFragmentManager(), otherFavList, R.id.fl_frame);
    }

    @Override
    public void setupLayout(ViewGroup container) {

    }

    @Override
    public void onClick(View v) {

    }
}
