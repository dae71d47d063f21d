/*
 * Shows a full-screen dialog holding a single bundled image chosen by the user's language.
 * newInstance stores an image string in the arguments and onCreate copies it into imageUrl, but
 * setupData loads drawable resources rather than that string. onCreateView inflates the layout,
 * loads the image and wires the close icon. onStart then dims the background and expands the
 * window.
 */
package com.example.itp.mmspot.Dialog.mbooster;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import asia.mcalls.mspot.R;
import asia.mcalls.mspot.databinding.DialogMboosterProhibitBinding;

import com.example.itp.mmspot.Activity.Main_Activity.MMspot_Home;
import com.example.itp.mmspot.Base.helper.BaseFragmentDialog;
import com.example.itp.mmspot.Util.Constants;
import com.squareup.picasso.Picasso;

public class MboosterProhibitUserDialog extends BaseFragmentDialog implements View.OnClickListener {

    private DialogMboosterProhibitBinding binding;
    String imageUrl;

    public static MboosterProhibitUserDialog newInstance (String img) {

        Bundle args = new Bundle();
        args.putString(Constants.IMG, img);
        MboosterProhibitUserDialog fragment = new MboosterProhibitUserDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            imageUrl = getArguments().getString(Constants.IMG);
        }
        setStyle(STYLE_NORMAL, R.style.Full_Dialog);
        setCancelable(true);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_mbooster_prohibit, container, false);

        setStatusBarTransparent(true);
        setupData();
        binding.ivClose.setOnClickListener(this);
        return binding.getRoot();

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            // The close icon is the only view given a click listener, so this is the only click
            // path.
            case R.id.iv_close:
                dismissDialog();
                break;
        }
    }

    private void setupData() {
        // An English language setting selects the English drawable, and every other value selects
        // the second drawable. MMspot_Home.user must be set before the view is created, because it
        // is read here.
        if (MMspot_Home.user.getLanguage().equals(Constants.LANGUAGE_ENGLISH)){
            Picasso.with(getActivity()).load(R.drawable.mbooster_prohibit).into(binding.ivPopup);
        }else {
            Picasso.with(getActivity()).load(R.drawable.mbooster_prohibit_cn).into(binding.ivPopup);
        }
    }
    /**
     * This runs once the dialog window exists: a dim of 0.7 darkens the screen behind it, and
     * MATCH_PARENT on both axes makes the dialog fill the screen.
     */
    @Override
    public void onStart() {
        super.onStart();

        Window window = getDialog().getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.dimAmount = 0.7f; // dim amount 0.0f to 1.0f
        window.setAttributes(windowParams);

        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

}
