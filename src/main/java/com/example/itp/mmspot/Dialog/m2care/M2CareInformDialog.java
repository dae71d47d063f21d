/*
 * Shows a dismissible dialog with one centred message and one button, both texts passed in through
 * the fragment arguments bundle. newInstance packs the strings, onCreate unpacks them into fields,
 * and onCreateView inflates the data-bound layout and then fills in the text, wires the clicks and
 * applies the fonts. Because of that order, the fields must be set before the view is built.
 * Tapping either the button or the close icon just dismisses the dialog.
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
import asia.mcalls.mspot.databinding.DialogM2careInformBinding;

import com.example.itp.mmspot.Base.helper.BaseFragmentDialog;
import com.example.itp.mmspot.Util.Constants;

public class M2CareInformDialog extends BaseFragmentDialog implements View.OnClickListener{

    private DialogM2careInformBinding binding;

    private  String btnText, description;

    /**
     * A factory is used instead of a constructor so the texts travel in the arguments bundle,
     * which the framework keeps when it recreates the fragment.
     */
    public static M2CareInformDialog newInstance (String desc, String btnText1) {

        Bundle args = new Bundle();
        args.putString(Constants.DIALOG_DESC, desc);
        args.putString(Constants.DIALOG_BTNTEXT1, btnText1);
        M2CareInformDialog fragment = new M2CareInformDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments both fields stay null, and setupData then shows the word "null" as the
        // message.
        if (getArguments() != null) {
            description = getArguments().getString(Constants.DIALOG_DESC);
            btnText = getArguments().getString(Constants.DIALOG_BTNTEXT1);
        }
        // Style and cancelability are set here, before the dialog is created, so a back press can
        // cancel it.
        setStyle(STYLE_NORMAL, R.style.DialogDefaultStyle);
        setCancelable(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_m2care_inform, container, false);

        // binding must already be assigned because each of these helpers reads views from it.
        setStatusBarTransparent(true);
        setupData();
        setupListener();
        setupTypeface();
        return binding.getRoot();

    }

    private void setupListener () {
        binding.btnClose.setOnClickListener(this);
        binding.ivClose.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_close:
                dismissDialog();
                break;
            case R.id.iv_close:
                dismissDialog();
                break;
        }
    }

    private void setupData() {
        binding.tvMessage.setText(""+description);
        binding.tvMessage.setGravity(Gravity.CENTER);
        binding.btnClose .setText(btnText);
    }

    /**
     * Both fonts are loaded from the activity's assets each time the view is created, so
     * getActivity() must be non-null, which it is while the fragment is attached.
     */
    private void setupTypeface() {
        Typeface typefaceBook = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Gotham-Book.ttf");
        Typeface typefaceBold = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Gotham-Medium.ttf");

        binding.tvMessage.setTypeface(typefaceBook);
        binding.btnClose.setTypeface(typefaceBold);
    }

    OnListener listener;

    public void setListener(OnListener listener) {
        this.listener = listener;
    }

    public interface OnListener {
        void clickOK();
    }
}
