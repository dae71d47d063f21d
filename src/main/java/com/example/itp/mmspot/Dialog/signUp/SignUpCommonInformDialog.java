/*
 * One fragment dialog reused for several sign-up and password results, chosen by a
 * ForgetPasswordDialogType passed through arguments. newInstance stores the type, plus an email
 * for SUCCESS and VERIFIED, and onCreate reads them back and sets cancelability. onCreateView
 * inflates the binding and picks the title, message, visible views and button text for the type.
 * In VERIFIED the user types a code, and a 60-second countdown gates the resend link; onStop
 * cancels the countdown and onStart restarts it if it had not finished. Clicks go out through
 * OnListener and VerifiedListener, which the caller sets.
 */
package com.example.itp.mmspot.Dialog.signUp;

import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import asia.mcalls.mspot.R;
import asia.mcalls.mspot.databinding.DialogSignUpCommonInformBinding;

import com.example.itp.mmspot.Base.helper.BaseFragmentDialog;
import com.example.itp.mmspot.Util.Constants;
import com.example.itp.mmspot.Util.EnumCollection;
import com.example.itp.mmspot.Util.text.TextInfo;

public class SignUpCommonInformDialog extends BaseFragmentDialog implements View.OnClickListener {

    private DialogSignUpCommonInformBinding binding;
    /**
     * Read in onCreate and drives every branch of setupData and onClick. A null type matches none
     * of the named cases, so setupData gives it the final failure texts.
     */
    private EnumCollection.ForgetPasswordDialogType type;
    /**
     * Filled only for SUCCESS and VERIFIED; null for every other type.
     */
    private String email;
    OnListener listener;
    VerifiedListener verifiedListener;
    CountDownTimer countDownTimer;
    /**
     * Stays false until the countdown finishes; for the code-entry types it gates resend.
     */
    private boolean resendClickable = false;
    /**
     * Set by onStop when the countdown was still running, and cleared by onStart when it restarts
     * the countdown.
     */
    private boolean restartCountOnStart = false;

    public static SignUpCommonInformDialog newInstance(EnumCollection.ForgetPasswordDialogType type,String email) {
        Bundle args = new Bundle();
        args.putSerializable(Constants.FORGET_PASS_RESULT_TYPE,type);
        // The email is kept only for the two types whose layout shows it.
        if(type == EnumCollection.ForgetPasswordDialogType.SUCCESS || type == EnumCollection.ForgetPasswordDialogType.VERIFIED){
            args.putString(Constants.FORGET_PASS_RESULT_EMAIL,email);
        }
        SignUpCommonInformDialog fragment = new SignUpCommonInformDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if(args != null){
            // The enum comes back through Serializable, so the cast restores the same constant
            // that newInstance stored.
            type = (EnumCollection.ForgetPasswordDialogType) getArguments().getSerializable(Constants.FORGET_PASS_RESULT_TYPE);
            if(type == EnumCollection.ForgetPasswordDialogType.SUCCESS || type == EnumCollection.ForgetPasswordDialogType.VERIFIED){
                email = getArguments().getString(Constants.FORGET_PASS_RESULT_EMAIL);
            }
            // VERIFIED waits for a code, so back presses and outside taps cannot close it; the
            // other types can be cancelled.
            if(type == EnumCollection.ForgetPasswordDialogType.VERIFIED){
                setCancelable(false);
            }else{
                setCancelable(true);
            }
        }
        setStyle(STYLE_NORMAL, R.style.DialogDefaultStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // binding must exist before setupData and setupListener touch its views.
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_sign_up_common_inform, container, false);
        setStatusBarTransparent(true);
        setupData();
        setupListener();
        return binding.getRoot();
    }

    private void setupListener(){
        binding.btnClose.setOnClickListener(this);
        binding.ivClose.setOnClickListener(this);
        binding.tvResendCode.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close: {
                dismissDialog();
                break;
            }
            case R.id.btn_close: {
                // Both code-entry types read the typed code. A null code shows an inline error;
                // otherwise the code goes to verifiedListener when one is set. The dialog stays
                // open in every case.
                if(type == EnumCollection.ForgetPasswordDialogType.VERIFIED
                        || type == EnumCollection.ForgetPasswordDialogType.VERIFIED_LOGIN ){
                    String code = getEditText(binding.etVerifiedCode);
                    if(code == null){
                        showErrorMsg(TextInfo.SIGN_UP_SUCCESS_VERIFIED_INVALID_CODE);
                    }else if(verifiedListener != null){
                        verifiedListener.verified(code);
                    }
                }else{
                    // NOT_FOUND (or a dialog recreated without its listener) simply closes. Other
                    // types call clickOK and do not dismiss, so the listener has to close the dialog.
                    if (type != EnumCollection.ForgetPasswordDialogType.NOT_FOUND && listener != null){
                        listener.clickOK();
                    }else{
                        dismissDialog();
                    }
                }
                break;
            }
            case R.id.tv_resendCode: {
                // For the code-entry types, resend works only after the countdown has finished and
                // a listener is set. Nothing here restarts the countdown after a resend;
                // startCountForResend is public for that.
                if(type == EnumCollection.ForgetPasswordDialogType.VERIFIED
                        || type == EnumCollection.ForgetPasswordDialogType.VERIFIED_LOGIN ){
                    if(resendClickable && listener != null){
                        listener.resend();
                    }
                } else if(type != EnumCollection.ForgetPasswordDialogType.NOT_FOUND && listener != null){
                    listener.resend();
                }
                break;
            }
        }
    }

    /**
     * Sets texts and visibility for each type. VERIFIED is the only type that shows the code field
     * and extra message and starts the countdown. Any type without its own branch, and a null
     * type, gets the failure texts with the OK label.
     */
    private void setupData() {
        if (type == EnumCollection.ForgetPasswordDialogType.SUCCESS) {
            binding.tvTitle.setText(TextInfo.FORGET_PASS_RESULT_DIALOG_SUCCESS_TITLE);
            binding.tvMessage.setText(TextInfo.FORGET_PASS_RESULT_DIALOG_SUCCESS_DESC);
            binding.tvEmail.setVisibility(View.VISIBLE);
            binding.tvEmail.setText(email);
            binding.btnClose.setText(TextInfo.FORGET_PASS_RESULT_DIALOG_BTN_OK);
        } else if(type == EnumCollection.ForgetPasswordDialogType.RESET_DONE){
            binding.tvTitle.setText(TextInfo.FORGET_PASS_RESET_PASS_DIALOG_SUCCESS_TITLE);
            binding.tvMessage.setText(TextInfo.FORGET_PASS_RESET_PASS_DIALOG_SUCCESS_DESC);
            binding.btnClose.setText(TextInfo.FORGET_PASS_RESET_PASS_DIALOG_BTN);
        } else if(type == EnumCollection.ForgetPasswordDialogType.EMAIL_REGISTERED){
            binding.tvTitle.setText(TextInfo.SIGN_UP_EMAIL_REGISTERED_TITLE);
            binding.tvMessage.setText(TextInfo.SIGN_UP_EMAIL_REGISTERED_DESC);
            binding.btnClose.setText(TextInfo.FORGET_PASS_RESULT_DIALOG_BTN_OK);
        } else if(type == EnumCollection.ForgetPasswordDialogType.CREATE_FAILED){
            binding.tvTitle.setText(TextInfo.SIGN_UP_FAILED_TITLE);
            binding.tvMessage.setText(TextInfo.SIGN_UP_FAILED_DESC);
            binding.btnClose.setText(TextInfo.FORGET_PASS_TRY_AGAIN_BTN);
        } else if(type == EnumCollection.ForgetPasswordDialogType.VERIFIED){
            binding.tvTitle.setText(TextInfo.SIGN_UP_SUCCESS_VERIFIED_TITLE);
            binding.tvMessage.setText(TextInfo.SIGN_UP_SUCCESS_VERIFIED_DESC);
            binding.tvEmail.setVisibility(View.VISIBLE);
            binding.tvEmail.setText(email);
            binding.tvExtraMessage.setVisibility(View.VISIBLE);
            binding.tvExtraMessage.setText(TextInfo.SIGN_UP_SUCCESS_VERIFIED_EXTRA_DESC);
            binding.tvResendCode.setVisibility(View.VISIBLE);
            binding.llyVerifiedCode.setVisibility(View.VISIBLE);
            binding.btnClose.setText(TextInfo.DIALOG_OKAY);
            // Starting here means the resend link begins disabled and counting down.
            startCountForResend();
        } else if(type == EnumCollection.ForgetPasswordDialogType.VERIFIED_SUCCESS){
            binding.tvTitle.setText(TextInfo.SIGN_UP_SUCCESS_VERIFIED_SUCCESS_TITLE);
            binding.tvMessage.setText(TextInfo.SIGN_UP_SUCCESS_VERIFIED_SUCCESS_DESC);
            binding.tvEmail.setVisibility(View.GONE);
            binding.btnClose.setText(TextInfo.DIALOG_OKAY);
        } else if(type == EnumCollection.ForgetPasswordDialogType.VERIFIED_FAILED){
            binding.tvTitle.setText(TextInfo.SIGN_UP_SUCCESS_VERIFIED_FAILED_TITLE);
            binding.tvMessage.setText(TextInfo.SIGN_UP_SUCCESS_VERIFIED_FAILED_DESC);
            binding.tvEmail.setVisibility(View.GONE);
            // VERIFIED_FAILED shows the resend link with its final text at once, with no
            // countdown; onClick sends taps to listener.resend.
            binding.tvResendCode.setVisibility(View.VISIBLE);
            binding.tvResendCode.setText(TextInfo.SIGN_UP_SUCCESS_VERIFIED_RESEND);
            binding.btnClose.setText(TextInfo.CLOSE);
        } else {
            binding.tvTitle.setText(TextInfo.FORGET_PASS_RESULT_DIALOG_FAIL_TITLE);
            binding.tvMessage.setText(TextInfo.FORGET_PASS_RESULT_DIALOG_FAIL_DESC);
            binding.tvEmail.setVisibility(View.GONE);
            binding.btnClose.setText(TextInfo.FORGET_PASS_RESULT_DIALOG_BTN_OK);
        }
    }


    /**
     * Public so a caller can show a server-side code error too. Nothing here hides the message
     * again once shown.
     */
    public void showErrorMsg(String errorMsg){
        binding.tvErrorVerifiedCode.setVisibility(View.VISIBLE);
        binding.tvErrorVerifiedCode.setText(errorMsg);
    }

    /**
     * Each call builds a new 60000 ms timer that ticks every 1000 ms. millisUntilFinished / 1000
     * gives whole seconds, so 59400 ms shows as 59.
     */
    public void startCountForResend(){
        resendClickable = false;
        countDownTimer = new CountDownTimer(60000, 1000) {
            public void onTick(long millisUntilFinished) {
                binding.tvResendCode.setText(TextInfo.RESEND_OTP_MESSAGE_1 + " " + millisUntilFinished / 1000+ " " + TextInfo.RESEND_OTP_MESSAGE_2);
                binding.tvResendCode.setTextColor(Color.parseColor("#D5223C"));
            }
            public void onFinish() {
                // Only onFinish enables resend and swaps in the final resend text and its resource
                // colour.
                resendClickable = true;
                binding.tvResendCode.setText(TextInfo.SIGN_UP_SUCCESS_VERIFIED_RESEND);
                binding.tvResendCode.setTextColor(getResources().getColor(R.color.t_failed));
            }
        }.start();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Restarts from a full 60 seconds rather than where it stopped: stopped with 20 s left, it
        // shows a fresh 60-second count on return.
        if(restartCountOnStart){
            restartCountOnStart = false;
            startCountForResend();
        }
    }

    /**
     * Cancelling stops ticks from touching the binding after the dialog stops. An unfinished
     * countdown is started again in onStart on return.
     */
    @Override
    public void onStop() {
        super.onStop();
        if(countDownTimer != null){
            // If the countdown had already finished, resendClickable is true and no restart is
            // scheduled. The timer is cancelled and cleared in both cases.
            restartCountOnStart = !resendClickable;
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * listener handles OK and resend; without it, btnClose falls back to dismissing and resend
     * does nothing.
     */
    public void setListener(OnListener l) {
        listener = l;
    }

    /**
     * verifiedListener is used only by the code-entry types, and only when a non-null code was
     * read.
     */
    public void setVerifiedListener(VerifiedListener l) {
        verifiedListener = l;
    }

    /**
     * clickOK does not dismiss the dialog itself, and resend does not restart the countdown.
     */
    public interface OnListener{
        void clickOK();
        void resend();
    }

    /**
     * Receives the typed verification code, exactly as getEditText returned it.
     */
    public interface VerifiedListener{
        void verified(String code);
    }
}
