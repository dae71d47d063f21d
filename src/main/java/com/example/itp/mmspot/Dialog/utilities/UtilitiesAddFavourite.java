/*
 * Shows a dialog that asks the user to confirm a new payee's name, account number and reference by
 * typing a password, then passes that password to a DialogListener. showAddFavourite stores the
 * three values, builds the dialog, and then binds views, wires click handlers and fills the text,
 * in that order. The OK handler checks that the password field is not empty before calling the
 * listener. The caller must register the listener with setupListener before the user submits, and
 * can close the dialog later through dismissDialog.
 */
package com.example.itp.mmspot.Dialog.utilities;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import com.example.itp.mmspot.Base.BaseDialog;
import com.example.itp.mmspot.Util.Utils;
import com.example.itp.mmspot.Util.text.TextInfo;

public class UtilitiesAddFavourite extends BaseDialog implements View.OnClickListener {
    Dialog dialog;
    Context context;
    EditText editText_password;
    TextView textView19, textView18, textView9, textView14,textView_otp_shortcode,
            textView7, textView_did_not_get_code, textView_resend_code;
    TextView tvPayee,tvAccount,tvReference;
    Button buttonOk;
    String payee,accountno,ref;
    ImageView ivExit;

    /**
     * The values are copied into fields before the dialog is built because setdata reads them
     * after the layout is bound; any Throwable during setup is logged and a partly shown dialog is
     * dismissed, so the caller never sees the exception.
     */
    public void showAddFavourite(Context contex, String payeename,String accountname,String referenname) {
        context = contex;
        payee=payeename;
        accountno=accountname;
        ref=referenname;

        try {
            dialog = new Dialog(context, R.style.Theme_Dialog);
            dialog.setContentView(R.layout.dialog_utilities_addfav);
            // With both of these disabled, the dialog closes only through ivExit or dismissDialog,
            // not by an outside tap or the back button.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialog.show();
            // setuplayout must come first, since setuplistener and setdata dereference the fields
            // it assigns, and the lookups need the content view set above.
            setuplayout(dialog);
            setuplistener();
            setdata();
        } catch (Throwable throwable) {
            Log.e("UtilitiesAddFavourite", "Failed to show add payee dialog", throwable);
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    /**
     * Each view comes from dialog_utilities_addfav; an id missing from that layout leaves a null
     * field, and the resulting exception in the later steps is caught by showAddFavourite.
     */
    private void setuplayout(Dialog dialog) {
        textView7    = (TextView) dialog.findViewById(R.id.textView7);
        tvPayee    = (TextView) dialog.findViewById(R.id.tvPayee);
        tvAccount    = (TextView) dialog.findViewById(R.id.tvAccount);
        tvReference    = (TextView) dialog.findViewById(R.id.tvReference);
        textView_did_not_get_code   = (TextView) dialog.findViewById(R.id.textView_did_not_get_code);
        textView_resend_code = (TextView) dialog.findViewById(R.id.textView_resend_code);
        textView9 = (TextView) dialog.findViewById(R.id.textView9);
        textView14 = (TextView) dialog.findViewById(R.id.textView14);
        textView18 = (TextView) dialog.findViewById(R.id.textView18);
        textView19 = (TextView) dialog.findViewById(R.id.textView19);
        textView_otp_shortcode = (TextView) dialog.findViewById(R.id.textView_otp_shortcode);
        buttonOk = (Button) dialog.findViewById(R.id.buttonOk);
        editText_password = (EditText) dialog.findViewById(R.id.editText_password);
        ivExit = (ImageView)dialog.findViewById(R.id.ivExit);

    }

    private void setuplistener() {
        buttonOk.setOnClickListener(this);
        ivExit.setOnClickListener(this);
        textView_resend_code.setOnClickListener(this);
    }
    /**
     * The three detail rows show the caller's values, while every label takes a fixed string from
     * TextInfo.
     */
    private void setdata() {
       tvPayee.setText(payee);
       tvAccount.setText(accountno);
       tvReference.setText(ref);
        textView9.setText(TextInfo.PAYEE);
        textView14.setText(TextInfo.ACCOUNTNO);
        textView18.setText(TextInfo.REFERENCE);
        textView19.setText(TextInfo.MMSPOT_PASSWORD);
        textView_did_not_get_code.setText(TextInfo.DID_NOT_GET_THE_CODE);
        textView_resend_code.setText(TextInfo.RESEND_CODE);
        buttonOk.setText(TextInfo.DIALOG_OKAY);
        textView7.setText(TextInfo.UTILITIES_NEW_PAYEE_CONFIRMATION);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.buttonOk:
                Submit_Password();
                break;
            case R.id.ivExit:
                // Closing through ivExit does not call the listener.
                dialog.dismiss();
                break;
            case R.id.textView_resend_code:
                break;
        }
    }
    /**
     * dialog is still null if showAddFavourite was never called or the Dialog constructor threw.
     */
    public void dismissDialog() {
        dialog.dismiss();
    }
    private void Resend_Code() {
        // Runs for 60,000 ms with a tick every 1,000 ms; each tick shows the remaining whole
        // seconds in red and hides exit and resend, for example 45,300 ms left shows 45. onFinish
        // restores the default text, black colour and both controls.
        CountDownTimer newtimer = new CountDownTimer(1000 * 60, 1000) {
            public void onTick(long millisUntilFinished) {
                textView_did_not_get_code.setVisibility(View.VISIBLE);
                textView_did_not_get_code.setText(TextInfo.RESEND_OTP_MESSAGE_1+ " " + millisUntilFinished / 1000 + " "+TextInfo.RESEND_OTP_MESSAGE_2);
                textView_did_not_get_code.setTextColor(Color.parseColor("#D5223C"));
                ivExit.setVisibility(View.INVISIBLE);
                textView_resend_code.setVisibility(View.INVISIBLE);
            }

            public void onFinish() {
                textView_did_not_get_code.setText(TextInfo.DID_NOT_GET_THE_CODE);
                textView_resend_code.setVisibility(View.VISIBLE);
                textView_did_not_get_code.setTextColor(Color.parseColor("#000000"));
                ivExit.setVisibility(View.VISIBLE);
            }
        }.start();
    }

    private void Submit_Password() {
        // The first onTick fires as soon as the timer starts, so OK is disabled at once and
        // re-enabled by onFinish about 2 s later, which blocks rapid repeat taps whether or not
        // the field is empty.
        CountDownTimer newtimer = new CountDownTimer(2000, 1000) {
            public void onTick(long millisUntilFinished) {
                buttonOk.setEnabled(false);
            }

            public void onFinish() {
                buttonOk.setEnabled(true);
            }
        }.start();
        // An empty field shows a warning and does not call the listener.
        if (editText_password.getText().toString().length() == 0) {
            Utils.custom_Warning_dialog(context, TextInfo.PLEASE_FILL_IN_REQUIRED_FIELD);
        } else {
            listener.checkPassword(getEditText(editText_password));
        }
    }


    /**
     * This must be called before a non-empty password is submitted, because Submit_Password calls
     * listener directly.
     */
    public void setupListener(DialogListener listener) {
        this.listener = listener;
    }

    UtilitiesAddFavourite.DialogListener listener;

    /**
     * The receiver decides what to do with the typed password, such as verifying it and closing
     * the dialog.
     */
    public interface DialogListener {
        void checkPassword(String password);
    }
}
