/*
 * A fragment dialog about a forgotten password, offering a forgot-password action and a try-again
 * close. newInstance creates it with an empty argument bundle; onCreate sets the style and makes
 * it cancelable. onCreateView inflates the binding, then fills the text, wires the clicks and
 * applies fonts. Tapping the forgot-password button dismisses the dialog and then calls
 * OnListener.goForgetPassword, so setListener must be called before the dialog is shown.
 */
package com.example.itp.mmspot.Dialog.signUp;

import android.databinding.DataBindingUtil;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import asia.mcalls.mspot.R;
import asia.mcalls.mspot.databinding.DialogForgetPasswordBinding;

import com.example.itp.mmspot.Base.helper.BaseFragmentDialog;
import com.example.itp.mmspot.Util.text.TextInfo;

public class ForgetPassDialog extends BaseFragmentDialog implements View.OnClickListener {

    private DialogForgetPasswordBinding binding;
    OnListener listener;
    public static ForgetPassDialog newInstance() {
        Bundle args = new Bundle();

        ForgetPassDialog fragment = new ForgetPassDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
        setStyle(STYLE_NORMAL, R.style.DialogDefaultStyle);
        setCancelable(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // binding is created here, so setupData, setupListener and setupTypeface must run after
        // this line.
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_forget_password, container, false);
        // setStatusBarTransparent comes from BaseFragmentDialog and runs before the content is
        // filled.
        setStatusBarTransparent(true);
        setupData();
        setupListener();
        setupTypeface();
        return binding.getRoot();
    }

    private void setupListener(){
        binding.btnClose.setOnClickListener(this);
        binding.ivClose.setOnClickListener(this);
        binding.btnForgetPassword.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both close controls only dismiss; the listener is not told.
            case R.id.iv_close: {
                dismissDialog();
                break;
            }
            case R.id.btn_close: {
                dismissDialog();
                break;
            }
            case R.id.btn_forgetPassword: {
                // The dialog is dismissed first and the listener called after. The listener must
                // be set, because there is no null check.
                dismissDialog();
                listener.goForgetPassword();
                break;
            }
        }
    }

    private void setupData(){
        // All visible text comes from TextInfo; the try-again wording goes on btnClose.
        binding.tvTitle.setText(TextInfo.FORGET_PASS_TITLE);
        binding.tvMessage.setText(TextInfo.FORGET_PASS_DESC);
        binding.btnForgetPassword.setText(TextInfo.FORGET_PASS_BTN);
        binding.btnClose.setText(TextInfo.FORGET_PASS_TRY_AGAIN_BTN);

    }

    private void setupTypeface(){
        // Fonts are read from assets on each view creation; getActivity() is attached during
        // onCreateView, which is the only caller.
        Typeface typeFaceBook    = Typeface.createFromAsset(getActivity().getAssets(),"fonts/Gotham-Book.ttf");
        Typeface typeFaceMedium = Typeface.createFromAsset(getActivity().getAssets(),"fonts/Gotham-Medium.ttf");
        binding.tvMessage.setTypeface(typeFaceBook);
        binding.btnClose.setTypeface(typeFaceMedium);
    }

    public void setListener(OnListener l) {
        listener = l;
    }

    /**
     * Implemented by the caller to move on to the forgot-password flow.
     */
    public interface OnListener{
        void goForgetPassword();
    }
}
