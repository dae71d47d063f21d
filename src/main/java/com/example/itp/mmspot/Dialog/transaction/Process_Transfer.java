/*
 * Shows a non-cancelable transfer confirmation dialog and then walks the user through asking for
 * and entering a one-time code. showTransaferSummary stores the caller's values, builds and shows
 * the dialog, then calls setupLayout, setupListener, setLanguage and setupData in that order. The
 * later three steps use the view fields that setupLayout fills. Tapping Submit asks the listener
 * for a code, hides the request texts and shows the code entry with a 60-second resend countdown.
 * OK sends a six-character entry to the listener, and the close icon dismisses the dialog. The
 * listener must be set through setupListener(DialogListener) before the user taps Submit, OK or
 * resend.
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

import java.text.DateFormat;
import java.util.Objects;

public class Process_Transfer extends BaseDialog implements View.OnClickListener {


    /**
     * Matches a run of one to six decimal digits.
     */
    public static final String OTP_REGEX = "[0-9]{1,6}";
    static String otp_get;
    String requestRef;
    DateFormat requestRefformat;

    String datetime;
    DateFormat datetimeformat;

    /**
     * setupData displays getamount, ref, FULLNAME, MMspotIDCHECK and OTP_shortcode, and
     * setLanguage displays OTP_Message as the terms text.
     */
    String getamount;
    String ref;
    String FULLNAME;
    String MMspotIDCHECK;
    String otp;
    String OTP_Message;
    String OTP_shortcode;


    //layout variables
    TextView textView_m2CareID;
    TextView textView_name;
    TextView textView_amount;
    TextView textView_daysvalid;
    TextView textView_description;
    EditText editText_password;
    Button button_ok;

    LinearLayout linearLayout6;
    TextView textView_shortcode;

    TextView textView_request_OTP_Title;
    TextView textView_termandconditions;


    Button button_submit;

    TextView textView_did_not_get_code;
    TextView textView_resend_code;
    ImageView imageView_close;
    RelativeLayout layout_resend_code;


    Context context;
    Dialog dialog;
    /**
     * These are label views that setLanguage fills from TextInfo. textView59, the code label,
     * stays hidden until Button_Submit shows it.
     */
    TextView textView48;
    TextView textView49;
    TextView textView51;
    TextView textView53;
    TextView textView56;
    TextView textView59;


    /**
     * Copies every argument into a field before the dialog is built, because setupData and
     * setLanguage read those fields rather than the arguments. requestRefformat, datetimeformat,
     * requestRef, datetime and otp are only stored here.
     */
    @SuppressLint("SetTextI18n")
    public void showTransaferSummary(Context context, DateFormat requestRefformat, DateFormat datetimeformat, String requestRef, String datetime,
                                     String Amount, String ref, String FULLNAME, String MM2CareIDCHECK, String otp, String otpMessage,
                                     String otp_shortcode) {

        this.context = context;

        //get the request reference and time
        this.requestRefformat = requestRefformat;
        this.datetimeformat = datetimeformat;
        this.requestRef = requestRef;
        this.datetime = datetime;
        //end of main informations


        //get the data to be desplayed here...
        this.getamount = Amount;
        this.ref = ref;
        this.FULLNAME = FULLNAME;
        this.MMspotIDCHECK = MM2CareIDCHECK;
        this.otp = otp;
        this.OTP_Message = otpMessage;
        this.OTP_shortcode = otp_shortcode;

        //end of data....

        try {
            dialog = new Dialog(context, R.style.Theme_Dialog);
            dialog.setContentView(R.layout.dialog_transfer_confirmation);
            // Neither an outside touch nor the back key closes the dialog, so it leaves only
            // through dismissDialog, called from the close icon or by the caller.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            // requireNonNull throws if the dialog has no window, and the catch below swallows that
            // along with any other failure in this block.
            Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            dialog.show();
            // findViewById works here because setContentView has already run. setupLayout must
            // come first, since the next three calls use the fields it sets.
            setupLayout(dialog);
            setupListener();
            setLanguage();
            setupData();


        } catch (Throwable e) {

        }

    }

    /**
     * Binds every view field from the confirmation layout. A missing id leaves its field null, and
     * the later setup calls then fail inside the caught block.
     */
    private void setupLayout(Dialog dialog) {
        imageView_close = dialog.findViewById(R.id.imageView_close);
        button_ok = dialog.findViewById(R.id.button_ok);
        textView_m2CareID = dialog.findViewById(R.id.textView_bapID);
        textView_name = dialog.findViewById(R.id.textView_name);
        textView_amount = dialog.findViewById(R.id.textView_amount);
        textView_daysvalid = dialog.findViewById(R.id.textView_daysvalid);
        textView_description = dialog.findViewById(R.id.textView_description);

        editText_password = dialog.findViewById(R.id.editText_password);

        linearLayout6 = dialog.findViewById(R.id.linearLayout6);
        textView_shortcode = dialog.findViewById(R.id.textView_otp_shortcode);
        textView_request_OTP_Title = dialog.findViewById(R.id.textView_request_OTP_Title);
        textView_termandconditions = dialog.findViewById(R.id.textView_termandconditions);

        button_submit = dialog.findViewById(R.id.button_submit);

        textView_did_not_get_code = dialog.findViewById(R.id.textView_did_not_get_code);
        textView_resend_code = dialog.findViewById(R.id.textView_resend_code);
        layout_resend_code = dialog.findViewById(R.id.layout_resend_code);

        textView48 = dialog.findViewById(R.id.textView48);
        textView49 = dialog.findViewById(R.id.textView49);
        textView51 = dialog.findViewById(R.id.textView51);
        textView53 = dialog.findViewById(R.id.textView53);
        textView56 = dialog.findViewById(R.id.textView56);
        textView59 = dialog.findViewById(R.id.textView59);


    }

    /**
     * dialog is assigned only in showTransaferSummary, so that method must have run first. The
     * countdowns started by this class are not stopped here.
     */
    public void dismissDialog() {
        dialog.dismiss();
    }

    /**
     * Switches the dialog from the request stage to the code-entry stage and starts the resend
     * countdown.
     */
    private void Button_Submit() {

        // Keeps Submit disabled on each tick of this 2-second timer and re-enables it on finish,
        // so quick repeat taps are refused for about two seconds.
        new CountDownTimer(2000, 1000) {
            public void onTick(long millisUntilFinished) {

                button_submit.setEnabled(false);
            }

            public void onFinish() {
                button_submit.setEnabled(true);

            }

        }.start();

        // These are made INVISIBLE rather than GONE, so they keep their space and the layout does
        // not shift while the entry views appear.
        textView_request_OTP_Title.setVisibility(View.INVISIBLE);
        textView_termandconditions.setVisibility(View.INVISIBLE);
        button_submit.setVisibility(View.INVISIBLE);
        linearLayout6.setVisibility(View.VISIBLE);

        textView_shortcode.setVisibility(View.VISIBLE);

        textView59.setVisibility(View.VISIBLE);
        button_ok.setVisibility(View.VISIBLE);
        textView_did_not_get_code.setVisibility(View.VISIBLE);
        layout_resend_code.setVisibility(View.VISIBLE);

        // resend countdown
        new CountDownTimer(60000, 1000) {

            // Each tick shows the whole seconds left, e.g. 45300 ms left gives 45300 / 1000 = 45
            // between the two TextInfo parts. The text is drawn in red.
            public void onTick(long millisUntilFinished) {
                textView_did_not_get_code.setVisibility(View.VISIBLE);
                textView_did_not_get_code.setText(TextInfo.RESEND_OTP_MESSAGE_1
                        + " " + millisUntilFinished / 1000 + " " + TextInfo.RESEND_OTP_MESSAGE_2);
                textView_did_not_get_code.setTextColor(Color.parseColor("#D5223C"));
                // The close icon and the resend link stay hidden until the countdown ends, so
                // neither can be tapped during those 60 seconds.
                imageView_close.setVisibility(View.INVISIBLE);
                layout_resend_code.setVisibility(View.INVISIBLE);
            }

            // Restores the prompt text, black color, resend link and close icon once the 60
            // seconds pass.
            public void onFinish() {
                textView_did_not_get_code.setText(TextInfo.DID_NOT_GET_THE_CODE);
                layout_resend_code.setVisibility(View.VISIBLE);
                textView_did_not_get_code.setTextColor(Color.parseColor("#000000"));
                imageView_close.setVisibility(View.VISIBLE);
            }
        }.start();


    }

    /**
     * Restarts the same 60-second countdown as Button_Submit. It is reached only from the resend
     * link, after onClick has asked the listener for a new code.
     */
    private void Resend_Code() {
        // resend countdown
        new CountDownTimer(60000, 1000) {

            public void onTick(long millisUntilFinished) {
                textView_did_not_get_code.setVisibility(View.VISIBLE);
                textView_did_not_get_code.setText(TextInfo.RESEND_OTP_MESSAGE_1
                        + " " + millisUntilFinished / 1000 + " " + TextInfo.RESEND_OTP_MESSAGE_2);
                textView_did_not_get_code.setTextColor(Color.parseColor("#D5223C"));
                imageView_close.setVisibility(View.INVISIBLE);
                layout_resend_code.setVisibility(View.INVISIBLE);
            }

            public void onFinish() {
                textView_did_not_get_code.setText(TextInfo.DID_NOT_GET_THE_CODE);
                layout_resend_code.setVisibility(View.VISIBLE);
                textView_did_not_get_code.setTextColor(Color.parseColor("#000000"));
                imageView_close.setVisibility(View.VISIBLE);
            }
        }.start();
    }


    /**
     * Disables OK for about two seconds, then checks only the length of the entry. Exactly six
     * characters, of any kind, go to the listener.
     */
    private void Submit_OTP() {


        new CountDownTimer(2000, 1000) {
            public void onTick(long millisUntilFinished) {

                button_ok.setEnabled(false);
            }

            public void onFinish() {
                button_ok.setEnabled(true);

            }

        }.start();


        // Empty input gives the enter-code warning and "12345" gives the at-least-six warning.
        // "1234567" gives the at-most-six warning, and "123456" is passed to checkOTPClick.
        if (editText_password.getText().toString().length() != 0) {
            if (editText_password.getText().toString().length() == 6) {
                listener.checkOTPClick(getEditText(editText_password));
            } else if (editText_password.getText().toString().length() < 6) {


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
     * This is set only through setupListener(DialogListener). onClick calls it directly, so it
     * must be set before any OTP button is pressed.
     */
    DialogListener listener;

    /**
     * The caller's callbacks. getOTP is asked for a new code, and checkOTPClick receives a
     * six-character entry.
     */
    public interface DialogListener {

        void checkOTPClick(String editText);

        void getOTP();
    }

    public void setupListener(DialogListener listener) {
        this.listener = listener;
    }

    /**
     * Shares this dialog as the click handler for the four interactive views, and onClick tells
     * them apart by view id.
     */
    private void setupListener() {

        button_submit.setOnClickListener(this);
        layout_resend_code.setOnClickListener(this);
        imageView_close.setOnClickListener(this);
        button_ok.setOnClickListener(this);


    }

    /**
     * Routes taps by view id. Ids not listed here are ignored.
     */
    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.button_submit:

                //call our listener instance here
                listener.getOTP();
                Button_Submit();
                break;


            case R.id.button_ok:

                Submit_OTP();
                break;


            // Only clickable after a countdown finishes, because onTick keeps this layout
            // INVISIBLE.
            case R.id.layout_resend_code:
                listener.getOTP();
                Resend_Code();
                break;

            case R.id.imageView_close:
                dismissDialog();
                break;

        }
    }


    //SETUP DATA HERE

    private void setupData() {


        // Fills the summary rows from the fields stored by showTransaferSummary.
        textView_name.setText(FULLNAME);
        textView_m2CareID.setText(MMspotIDCHECK);
        // Concatenating with "" turns a null amount into the text "null" instead of throwing.
        textView_amount.setText(getamount + "");
        textView_description.setText(ref);
        // The shortcode gets a trailing separator, e.g. "ABC" shows as "ABC - ", and a null
        // shortcode shows as "null - ".
        textView_shortcode.setText(OTP_shortcode + " - ");

    }


    /**
     * Sets every label from TextInfo, then puts the dialog in its starting request stage by hiding
     * the code-entry views.
     */
    private void setLanguage() {

        textView48.setText(TextInfo.TRANSFER_CONFIRMATION);
        textView49.setText(TextInfo.MMSPOT_ID);
        textView51.setText(TextInfo.NAME);
        textView53.setText(TextInfo.TRANSFER_AMOUNT);
        textView56.setText(TextInfo.REFERENCE);
        textView59.setText(TextInfo.MCALLS_MMSPOT_OTP);


        button_submit.setText(TextInfo.SUBMIT);
        editText_password.setHint(TextInfo.OTP);

        button_ok.setText(TextInfo.DIALOG_OKAY);
        textView_request_OTP_Title.setText(TextInfo.REQUEST_MCALLS_MMSPOT_OTP);
        textView_termandconditions.setText(OTP_Message);
        textView_did_not_get_code.setText(TextInfo.DID_NOT_GET_THE_CODE);
        textView_resend_code.setText(TextInfo.RESEND_CODE);


        // GONE removes these from the layout until Button_Submit makes them VISIBLE.
        linearLayout6.setVisibility(View.GONE);
        textView_shortcode.setVisibility(View.GONE);

        textView59.setVisibility(View.GONE);
        button_ok.setVisibility(View.GONE);
        textView_did_not_get_code.setVisibility(View.GONE);
        // INVISIBLE keeps the resend row's space reserved while it is hidden.
        layout_resend_code.setVisibility(View.INVISIBLE);


    }


}
