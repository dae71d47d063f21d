/*
 * Shows a non-cancelable utility-payment confirmation dialog with the same two-stage one-time-code
 * flow. showUtilitiesSummary stores the payee, account, amount, reference and OTP texts, shows the
 * dialog, then runs setupLayout, setupListener, setLanguage and setupData in that order. Submit
 * reveals code entry and then asks the listener for a code, while the resend link restarts a
 * 60-second countdown before asking again. OK validates a six-character entry for the listener.
 * The latest countdown is kept in resendTimer so that dismissDialog can cancel it before closing.
 * A listener must be set with setupListener(DialogListener) before the OTP buttons are used.
 */
package com.example.itp.mmspot.Dialog.transaction;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import com.example.itp.mmspot.Base.BaseDialog;
import com.example.itp.mmspot.Util.Utils;
import com.example.itp.mmspot.Util.text.TextInfo;

import java.util.Objects;

public class Process_Utilities extends BaseDialog implements View.OnClickListener {

    /**
     * Matches a run of one to six decimal digits.
     */
    public static final String OTP_REGEX = "[0-9]{1,6}";
    static String otp_get;


    /**
     * These are label views that setLanguage fills from TextInfo. textView19, the code label, is
     * hidden until Button_Submit shows it.
     */
    TextView textView7, textView9, textView14, textView16, textView18, textView19;

    Context context;
    Dialog dialog;
    /**
     * Holds the most recently started 60-second countdown. Each Button_Submit or Resend_Code call
     * replaces it, and dismissDialog cancels the timer referenced at that moment.
     */
    CountDownTimer resendTimer;
    RelativeLayout layout_resend_code;
    LinearLayout linearLayout6;
    TextView textView_shortcode;
    TextView textView_request_OTP_Title;
    TextView textView_termandconditions;
    Button button_submit;
    TextView textView_did_not_get_code;
    TextView textView_resend_code;
    TextView textView_processingfee;
    /**
     * Caller values that setupData and setLanguage display. They are stored before any view is
     * built.
     */
    String payee;
    String AccountNo;
    String decimal_amount;
    String ref;
    String OTP_Message;
    String OTP_shortcode;
    ImageView close;
    Button yes;
    EditText tvPassword;
    TextView tvPayee, tvNumber, tvAmount, tvReference;

    /**
     * Copies the arguments into fields first, because setupData and setLanguage read the fields.
     * Any failure while building the dialog is caught below and dropped silently.
     */
    @SuppressLint("SetTextI18n")
    public void showUtilitiesSummary(Context context, String payee, String AccountNo, String Amount,
                                     String ref, String OTP_Message, String OTP_shortcode) {
        this.context = context;


        //get the data to be desplayed here...
        this.payee = payee;
        this.AccountNo = AccountNo;
        this.decimal_amount = Amount;
        this.ref = ref;
        this.OTP_Message = OTP_Message;
        this.OTP_shortcode = OTP_shortcode;
        //end of data....

        try {
            dialog = new Dialog(context, R.style.Theme_Dialog);
            dialog.setContentView(R.layout.utilities_checkout_confirmation_dialog);
            dialog.setCanceledOnTouchOutside(false);
            // Neither an outside touch nor the back key closes this dialog, so it leaves through
            // dismissDialog.
            dialog.setCancelable(false);
            Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            dialog.show();
            // setupLayout must run first, since setupListener, setLanguage and setupData all use
            // the view fields it assigns.
            setupLayout(dialog);
            setupListener();
            setLanguage();
            setupData();


        } catch (Throwable e) {

        }

    }

    /**
     * Binds the view fields from the utilities layout. The close icon comes from ivExit and the OK
     * button from buttonOk, which are the ids onClick switches on.
     */
    private void setupLayout(Dialog dialog) {


        tvPayee = dialog.findViewById(R.id.tvPayee);
        tvNumber = dialog.findViewById(R.id.tvAccount);
        tvAmount = dialog.findViewById(R.id.tvAmount);
        tvReference = dialog.findViewById(R.id.tvReference);
        tvPassword = dialog.findViewById(R.id.editText_password);
        close = dialog.findViewById(R.id.ivExit);

        textView7 = dialog.findViewById(R.id.textView7);
        textView9 = dialog.findViewById(R.id.textView9);
        textView14 = dialog.findViewById(R.id.textView14);
        textView16 = dialog.findViewById(R.id.textView16);
        textView18 = dialog.findViewById(R.id.textView18);
        textView19 = dialog.findViewById(R.id.textView19);

        linearLayout6 = dialog.findViewById(R.id.linearLayout6);
        layout_resend_code = dialog.findViewById(R.id.layout_resend_code);
        textView_request_OTP_Title = dialog.findViewById(R.id.textView_request_OTP_Title);
        textView_termandconditions = dialog.findViewById(R.id.textView_termandconditions);
        button_submit = dialog.findViewById(R.id.button_submit);

        textView_did_not_get_code = dialog.findViewById(R.id.textView_did_not_get_code);
        textView_resend_code = dialog.findViewById(R.id.textView_resend_code);
        yes = dialog.findViewById(R.id.buttonOk);
        textView_processingfee = dialog.findViewById(R.id.textView_processingfee);
        textView_shortcode = dialog.findViewById(R.id.textView_otp_shortcode);




    }

    /**
     * Moves from the request stage to the code-entry stage and stores the new resend countdown in
     * resendTimer.
     */
    private void Button_Submit() {

        // Keeps Submit disabled on the ticks of this 2-second timer and re-enables it on finish,
        // blocking quick repeat taps.
        new CountDownTimer(2000, 1000) {
            public void onTick(long millisUntilFinished) {

                button_submit.setEnabled(false);
            }

            public void onFinish() {
                button_submit.setEnabled(true);

            }

        }.start();


        textView_request_OTP_Title.setVisibility(View.INVISIBLE);
        textView_termandconditions.setVisibility(View.INVISIBLE);
        button_submit.setVisibility(View.INVISIBLE);
        linearLayout6.setVisibility(View.VISIBLE);

        textView_shortcode.setVisibility(View.VISIBLE);

        textView19.setVisibility(View.VISIBLE);
        yes.setVisibility(View.VISIBLE);
        textView_did_not_get_code.setVisibility(View.VISIBLE);
        layout_resend_code.setVisibility(View.VISIBLE);

        // resend countdown
        resendTimer = new CountDownTimer(60000, 1000) {

            // Shows the whole seconds left, e.g. 12900 ms left gives 12900 / 1000 = 12 in red. The
            // close icon and resend link stay hidden for the full 60 seconds.
            public void onTick(long millisUntilFinished) {
                textView_did_not_get_code.setVisibility(View.VISIBLE);
                textView_did_not_get_code.setText(TextInfo.RESEND_OTP_MESSAGE_1
                        + " " + millisUntilFinished / 1000 + " " + TextInfo.RESEND_OTP_MESSAGE_2);
                textView_did_not_get_code.setTextColor(Color.parseColor("#D5223C"));
                close.setVisibility(View.INVISIBLE);
                layout_resend_code.setVisibility(View.INVISIBLE);
            }

            // When the countdown ends, restores the default prompt in black and shows the resend
            // link and close icon again.
            public void onFinish() {
                textView_did_not_get_code.setText(TextInfo.DID_NOT_GET_THE_CODE);
                layout_resend_code.setVisibility(View.VISIBLE);
                textView_did_not_get_code.setTextColor(Color.parseColor("#000000"));
                close.setVisibility(View.VISIBLE);
            }
        }.start();


    }

    /**
     * Restarts the 60-second countdown for a resend. The reference to any earlier timer is
     * replaced.
     */
    private void Resend_Code() {
        // resend countdown
        resendTimer = new CountDownTimer(60000, 1000) {

            public void onTick(long millisUntilFinished) {
                textView_did_not_get_code.setVisibility(View.VISIBLE);
                textView_did_not_get_code.setText(TextInfo.RESEND_OTP_MESSAGE_1
                        + " " + millisUntilFinished / 1000 + " " + TextInfo.RESEND_OTP_MESSAGE_2);
                textView_did_not_get_code.setTextColor(Color.parseColor("#D5223C"));
                close.setVisibility(View.INVISIBLE);
                layout_resend_code.setVisibility(View.INVISIBLE);
            }

            public void onFinish() {
                textView_did_not_get_code.setText(TextInfo.DID_NOT_GET_THE_CODE);
                layout_resend_code.setVisibility(View.VISIBLE);
                textView_did_not_get_code.setTextColor(Color.parseColor("#000000"));
                close.setVisibility(View.VISIBLE);
            }
        }.start();
    }


    /**
     * Disables OK for about two seconds and checks only the entry's length. Empty input, fewer
     * than six characters and more than six each get their own warning, and exactly six goes to
     * checkOTPClick.
     */
    private void Submit_OTP() {

        new CountDownTimer(2000, 1000) {
            public void onTick(long millisUntilFinished) {

                yes.setEnabled(false);
            }

            public void onFinish() {
                yes.setEnabled(true);

            }

        }.start();


        if (tvPassword.getText().toString().length() != 0) {
            if (tvPassword.getText().toString().length() == 6) {
                listener.checkOTPClick(getEditText(tvPassword));
            } else if (tvPassword.getText().toString().length() < 6) {


                // custom warning dialog dialog
                Utils.custom_Warning_dialog(context, TextInfo.OTP_MUST_BE_AT_LEAT_6_CHARACTERS);

            } else {

                // custom warning dialog dialog
                Utils.custom_Warning_dialog(context, TextInfo.OTP_MUST_BE_AT_MOST_6_CHARACTERS);

            }

        } else {

            // custom warning dialog dialog
            Utils.custom_Warning_dialog(context, TextInfo.PLEASE_ENTER_OTP_CODE);

        }

    }


    /**
     * Cancels the stored countdown so its callbacks stop touching views after the dialog closes.
     * dialog must already be assigned by showUtilitiesSummary.
     */
    public void dismissDialog() {
        if (resendTimer != null) {
            resendTimer.cancel();
        }
        dialog.dismiss();
    }

    /**
     * Registers this dialog as the click handler for Submit, resend, OK and close.
     */
    private void setupListener() {


        button_submit.setOnClickListener(this);
        layout_resend_code.setOnClickListener(this);


        yes.setOnClickListener(this);

        close.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            // Unlike the transfer dialog, this switches to the entry stage before asking the
            // listener for a code.
            case R.id.button_submit:

                Button_Submit();
                listener.getOTP();
                break;


            case R.id.buttonOk:

                Submit_OTP();
                break;

            case R.id.layout_resend_code:
                // The countdown starts first and the listener is asked afterwards, the same order
                // as Submit.
                Resend_Code();
                listener.getOTP();
                break;

            case R.id.ivExit:
                dismissDialog();
                break;

        }
    }


    //SETUP DATA HERE

    private void setupData() {


        tvPayee.setText(payee);
        tvNumber.setText(AccountNo);
        tvAmount.setText(decimal_amount);
        tvReference.setText(ref);
        textView_shortcode.setText(OTP_shortcode + " - ");


    }


    /**
     * Sets labels from TextInfo and puts the terms text from OTP_Message into the request stage,
     * then hides every code-entry view.
     */
    private void setLanguage() {

        textView_processingfee.setText(TextInfo.PROCESSING_FEES);
        textView7.setText(TextInfo.UTILITIES_CONFIRMATION);
        textView9.setText(TextInfo.PAYEE);
        textView14.setText(TextInfo.ACCOUNTNO);
        textView16.setText(TextInfo.UTILITIES_AMOUNT);
        textView18.setText(TextInfo.REFERENCE);
        textView19.setText(TextInfo.MCALLS_MMSPOT_OTP);
        button_submit.setText(TextInfo.SUBMIT);
        tvPassword.setHint(TextInfo.OTP);
        yes.setText(TextInfo.DIALOG_OKAY);
        textView_request_OTP_Title.setText(TextInfo.REQUEST_MCALLS_MMSPOT_OTP);
        textView_termandconditions.setText(OTP_Message);
        textView_did_not_get_code.setText(TextInfo.DID_NOT_GET_THE_CODE);
        textView_resend_code.setText(TextInfo.RESEND_CODE);


        linearLayout6.setVisibility(View.GONE);
        textView_shortcode.setVisibility(View.GONE);

        textView19.setVisibility(View.GONE);
        yes.setVisibility(View.GONE);
        textView_did_not_get_code.setVisibility(View.GONE);
        // Unlike the transfer dialog, the resend row is GONE here, so it takes no space until
        // Button_Submit shows it.
        layout_resend_code.setVisibility(View.GONE);


    }


    /**
     * This is assigned only by setupListener(DialogListener). onClick uses it directly for getOTP
     * and, through Submit_OTP, for checkOTPClick.
     */
    DialogListener listener;

    public void setupListener(DialogListener listener) {
        this.listener = listener;
    }

    /**
     * Caller callbacks. getOTP requests a code and checkOTPClick receives a six-character entry.
     */
    public interface DialogListener {

        void checkOTPClick(String editText);

        void getOTP();
    }

}
