/*
 * Shows a dialog with a title, a message, two buttons and an icon, all configured from the
 * arguments bundle built by newInstance. onCreate copies the bundle into fields, and onCreateView
 * inflates the binding and then runs setupData, setupListener and setupTypeface in that order.
 * setupData picks between two icon layouts by comparing the title with a low-balance constant. In
 * the other case, the isBiz flag also swaps the image and hides the decline button. The close icon
 * and the decline button dismiss the dialog, while the other button hands control to the
 * registered OnListener.
 */
package com.example.itp.mmspot.Dialog.m2care;

import android.databinding.DataBindingUtil;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import asia.mcalls.mspot.R;
import asia.mcalls.mspot.databinding.DialogM2carePublicUserBinding;

import com.bumptech.glide.Glide;
import com.example.itp.mmspot.Base.helper.BaseFragmentDialog;
import com.example.itp.mmspot.Util.Constants;
import com.example.itp.mmspot.Util.text.TextInfo;

public class M2CarePublicUserDialog extends BaseFragmentDialog implements View.OnClickListener {

    private DialogM2carePublicUserBinding binding;

    private  String title,btnText1,btnText2,description;
    private boolean isBiz;

    /**
     * isBiz is stored as a boolean argument, and when that key is absent getBoolean yields false.
     */
    public static M2CarePublicUserDialog newInstance (String title, String desc, String btnText1, String btnText2, boolean isBiz) {

        Bundle args = new Bundle();
        args.putString(Constants.DIALOG_TITLE, title);
        args.putString(Constants.DIALOG_DESC, desc);
        args.putString(Constants.DIALOG_BTNTEXT1, btnText1);
        args.putString(Constants.DIALOG_BTNTEXT2, btnText2);
        args.putBoolean(Constants.DIALOG_IS_BIZ, isBiz);
        M2CarePublicUserDialog fragment = new M2CarePublicUserDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // All five values come from keys written by newInstance, and a missing string key reads as
        // null.
        if (getArguments() != null) {
            title = getArguments().getString(Constants.DIALOG_TITLE);
            description = getArguments().getString(Constants.DIALOG_DESC);
            btnText1 = getArguments().getString(Constants.DIALOG_BTNTEXT1);
            btnText2 = getArguments().getString(Constants.DIALOG_BTNTEXT2);
            isBiz = getArguments().getBoolean(Constants.DIALOG_IS_BIZ);
        }
        setStyle(STYLE_NORMAL, R.style.DialogDefaultStyle);
        setCancelable(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_m2care_public_user, container, false);

        setStatusBarTransparent(true);
        setupData();
        setupListener();
        setupTypeface();
        return binding.getRoot();

    }

    private void setupListener () {
        binding.btnNoThanks.setOnClickListener(this);
        binding.btnGoWebsite.setOnClickListener(this);
        binding.ivClose.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_noThanks:
                dismissDialog();
                break;
            case R.id.iv_close:
                dismissDialog();
                break;
            // Unlike the other two controls, this button does not dismiss the dialog and leaves
            // closing to the listener. setListener must be called before the user can tap it,
            // because the listener is dereferenced here.
            case R.id.btn_goWebsite:
                listener.clickOK();
                break;
        }
    }

    private void setupData() {

        // The comparison ignores case, so a title equal to the low-balance constant in any letter
        // case selects the low-balance icon and keeps both buttons visible.
        if(title.equalsIgnoreCase(TextInfo.LIVE360_BLOCK_BALANCE_LOW_TITLE)){
            binding.ivPublicIcon.setVisibility(View.GONE);
            binding.ivLowBalanceIcon.setVisibility(View.VISIBLE);


        }else {
            // Business mode loads a bundled drawable through Glide into the public icon and
            // removes the decline button, leaving only the action button and the close icon.
            if(isBiz) {
                Glide.with(getActivity())
                        .load(R.drawable.iot_sim_coming_soon_img)
                        .into(binding.ivPublicIcon);

                binding.btnNoThanks.setVisibility(View.GONE);
            }
            binding.ivPublicIcon.setVisibility(View.VISIBLE);
            binding.ivLowBalanceIcon.setVisibility(View.GONE);
        }


        // Texts are set after the icon choice, and the empty-string prefix turns a null title or
        // description into the text "null".
        binding.tvTitle.setText(""+title);
        binding.tvMessage.setText(""+description);
        binding.tvMessage.setGravity(Gravity.CENTER);
        binding.btnNoThanks .setText(btnText1);
        binding.btnGoWebsite.setText(btnText2);
    }

    /**
     * Only the title and the two buttons get custom fonts, so the message keeps its layout font.
     */
    private void setupTypeface() {
        Typeface typefaceBook = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Gotham-Book.ttf");
        Typeface typefaceBold = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Gotham-Medium.ttf");

        binding.tvTitle.setTypeface(typefaceBook);
        binding.btnNoThanks.setTypeface(typefaceBold);
        binding.btnGoWebsite.setTypeface(typefaceBold);
    }


    OnListener listener;

    public void setListener(OnListener listener) {
        this.listener = listener;
    }

    public interface OnListener {
        void clickOK();
    }
}
