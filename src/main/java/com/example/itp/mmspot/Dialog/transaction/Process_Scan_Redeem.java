/*
 * Shows a non-cancelable confirmation dialog for a scanned BAP redemption, collects either an OTP
 * or a password, and hands it to the caller's DialogListener. showScanRedeemSummary copies its
 * arguments into fields, shows the dialog, then runs setupLayout, setupListener, setLanguage and
 * setupData in that order, each using views or fields the earlier steps set. requestRef and
 * passwordMethod select the mode. An empty requestRef asks for a password. A non-empty requestRef
 * with passwordMethod equal to Constants.STATUS_ZERO runs the OTP flow. Any other passwordMethod
 * asks for a password and also shows the MA/MRS line. Clicks go through onClick to the listener,
 * which must be set with setupListener(DialogListener) before the user taps anything.
 */
package com.example.itp.mmspot.Dialog.transaction;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.CountDownTimer;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import com.example.itp.mmspot.Base.BaseDialog;
import com.example.itp.mmspot.Util.Constants;
import com.example.itp.mmspot.Util.Utils;
import com.example.itp.mmspot.Util.text.TextInfo;

public class Process_Scan_Redeem extends BaseDialog implements View.OnClickListener {
    Context ctx;

    LinearLayout linearLayout6;
    Dialog dialog;
    /**
     * Holds the most recently started 60-second resend countdown so that dismissDialog can cancel
     * it.
     */
    CountDownTimer resendTimer;
    /**
     * Set only through setupListener(DialogListener); onClick and GetOTP_Code call it without a
     * null check.
     */
    DialogListener listener;
    EditText editText_password;

    Button button_ok;
    static String otp_get;
    Button button_submit;
    ImageView imageView_close;
    ImageView iv_close;
    TextView textView_request_OTP_Title;
    TextView textView_bapID;

    RelativeLayout layout_resend_code;
    String MERCHANT_NAME;
    TextView textView_did_not_get_code;
    String decimal_amount;
    TextView textView_amount;
    TextView textView_description;
    TextView textView_otp_shortcode;
    TextView textView_MA_MRS;
    TextView textView_resend_code;
    TextView textView_name;
    String ref;
    String mrs;
    String ma;
    String datetime;
    String OTP_ShortCode;
    TextView textView_termandconditions;
    String OTP_Message;
    String passwordMethod;


    // TextView
    TextView textView48;
    TextView textView49;
    TextView textView51;
   TextView textView53;
    TextView textView56;
    TextView textView59;

    String BAPID;
    String requestRef;
    public static final String OTP_REGEX = "[0-9]{1,6}";

    public Process_Scan_Redeem() {
    }

    /**
     * Each string argument is copied into a field so the later setup steps and click handlers can
     * read it. requestRef and passwordMethod are dereferenced with equals, so a null in either
     * throws during setup, and the catch below then dismisses the dialog.
     */
    public void showScanRedeemSummary(Context ctx, String requestRef, String datetime, String ref, String BAPID, String decimal_amount, String MERCHANT_NAME, String ma, String mrs, String OTP_Message, String OTP_ShortCode, String passwordMethod) {
        this.ctx = ctx;
        this.requestRef = requestRef;
        this.datetime = datetime;
        this.ref = ref;
        this.BAPID = BAPID;
        this.decimal_amount = decimal_amount;
        this.MERCHANT_NAME = MERCHANT_NAME;
        this.ma = ma;
        this.mrs = mrs;
        this.OTP_Message = OTP_Message;
        this.OTP_ShortCode = OTP_ShortCode;
        this.passwordMethod = passwordMethod;

        try {
            // show() runs before setup, so the views are filled after the dialog is visible. A
            // Throwable from any step stops setup at that step and dismisses a shown dialog.
            this.dialog = new Dialog(ctx, R.style.Theme_Dialog);
            this.dialog.setContentView(R.layout.dialog_scan_confirmation);
            // Neither a touch outside nor the back key closes the dialog, so among its own
            // controls only the close icon dismisses it.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);

            // A transparent window background lets the layout's own shape show instead of the
            // default dialog frame.
            this.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            this.dialog.show();

            setupLayout(this.dialog);
            setupListener();
            setLanguage();
            setupData();
        } catch (Throwable cc) {
            if (this.dialog != null && this.dialog.isShowing()) {
                this.dialog.dismiss();
            }
        }
    }

    private void setupLayout(Dialog dialog) {

        imageView_close = dialog.findViewById(R.id.imageView_close);
        button_ok = dialog.findViewById(R.id.button_ok);
        textView_bapID = dialog.findViewById(R.id.textView_bapID);
        textView_name = dialog.findViewById(R.id.textView_name);
        textView_amount = dialog.findViewById(R.id.textView_amount);
        textView_description = dialog.findViewById(R.id.textView_description);
        editText_password = dialog.findViewById(R.id.editText_password);
        textView_MA_MRS = dialog.findViewById(R.id.textView_MA_MRS);
        linearLayout6 = dialog.findViewById(R.id.linearLayout6);
        layout_resend_code = dialog.findViewById(R.id.layout_resend_code);
        textView_request_OTP_Title = dialog.findViewById(R.id.textView_request_OTP_Title);
        textView_termandconditions = dialog.findViewById(R.id.textView_termandconditions);
        button_submit = dialog.findViewById(R.id.button_submit);
        textView_did_not_get_code = dialog.findViewById(R.id.textView_did_not_get_code);
        textView_resend_code = dialog.findViewById(R.id.textView_resend_code);

        // TextView
        textView48 = dialog.findViewById(R.id.textView48);
        textView49 = dialog.findViewById(R.id.textView49);
        textView51 = dialog.findViewById(R.id.textView51);
        textView53 = dialog.findViewById(R.id.textView53);
        textView56 = dialog.findViewById(R.id.textView56);
        textView59 = dialog.findViewById(R.id.textView59);
        textView_otp_shortcode = dialog.findViewById(R.id.textView_otp_shortcode);


        // Input type follows the same mode choice as setupData: digits only for OTP mode, a text
        // password otherwise. In each branch setTransformationMethod comes after setInputType, so
        // masking is what remains in effect.
        if(!requestRef.equals(Constants.EMPTY)){
            if(passwordMethod.equals(Constants.STATUS_ZERO)){
                editText_password.setInputType(InputType.TYPE_CLASS_NUMBER);
                editText_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
            } else {
                editText_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                editText_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
        }else{
            editText_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            editText_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    /**
     * Only these four views get clicks, and onClick's switch handles exactly their ids.
     */
    private void setupListener() {
        button_submit.setOnClickListener(this);
        imageView_close.setOnClickListener(this);
        layout_resend_code.setOnClickListener(this);
        button_ok.setOnClickListener(this);
    }

    /**
     * Cancelling the countdown before dismissing stops its onTick from updating views of a closed
     * dialog.
     */
    public void dismissDialog() {
        if (resendTimer != null) {
            resendTimer.cancel();
        }
        this.dialog.dismiss();
    }

    /**
     * Sets the fixed labels from TextInfo; the remaining labels and the text of button_ok are set
     * in setupData.
     */
    private void setLanguage(){
        textView48.setText(TextInfo.REDEMPTION_CONFIRMATION);
        textView49.setText(TextInfo.BAP_ID);
        textView51.setText(TextInfo.BAP);
        textView53.setText(TextInfo.REDEMPTION_AMOUNT);
        textView56.setText(TextInfo.REFERENCE);
        button_submit.setText(TextInfo.SUBMIT);
    }

    private void setupData(){

        // Empty requestRef means password-only mode. The OTP request widgets become INVISIBLE
        // rather than GONE, so they keep their space in the layout. The password row and OK button
        // are shown, and the MA/MRS line is removed.
        if(requestRef.equals("")){
            textView_termandconditions.setVisibility(View.INVISIBLE);
            textView_request_OTP_Title.setVisibility(View.INVISIBLE);
            button_submit.setVisibility(View.INVISIBLE);
            textView_did_not_get_code.setVisibility(View.INVISIBLE);
            layout_resend_code.setVisibility(View.INVISIBLE);
            button_ok.setVisibility(View.VISIBLE);
            linearLayout6.setVisibility(View.VISIBLE);
            textView_otp_shortcode.setVisibility(View.GONE);
            textView59.setVisibility(View.VISIBLE);
            editText_password.setHint(TextInfo.PASSWORD);
            textView59.setText(TextInfo.MMSPOT_PASSWORD);
            textView_MA_MRS.setVisibility(View.GONE);

        }  else{
            // OTP mode starts with the entry row, OK button and resend controls gone. The request
            // title, message and submit button are left as the layout declares them, and
            // Button_Submit reveals the entry row once an OTP is requested. Input is capped at 6
            // characters to match the 6-character check in GetOTP_Code.
            if (passwordMethod.equals(Constants.STATUS_ZERO)) {
                linearLayout6.setVisibility(View.GONE);
                textView_otp_shortcode.setVisibility(View.GONE);
                textView59.setVisibility(View.GONE);
                button_ok.setVisibility(View.GONE);
                textView_did_not_get_code.setVisibility(View.GONE);
                layout_resend_code.setVisibility(View.GONE);
                editText_password.setHint(TextInfo.OTP);
                textView59.setText(TextInfo.MCALLS_MMSPOT_OTP);
                setMaxLength(6);
            } else {
                // A non-empty requestRef with any other passwordMethod gets the same password
                // layout as the empty case, except that the MA/MRS line stays visible.
                textView_termandconditions.setVisibility(View.INVISIBLE);
                textView_request_OTP_Title.setVisibility(View.INVISIBLE);
                button_submit.setVisibility(View.INVISIBLE);
                textView_did_not_get_code.setVisibility(View.INVISIBLE);
                layout_resend_code.setVisibility(View.INVISIBLE);
                button_ok.setVisibility(View.VISIBLE);
                linearLayout6.setVisibility(View.VISIBLE);
                textView_otp_shortcode.setVisibility(View.GONE);
                textView59.setVisibility(View.VISIBLE);
                editText_password.setHint(TextInfo.PASSWORD);
                textView59.setText(TextInfo.MMSPOT_PASSWORD);
                textView_MA_MRS.setVisibility(View.VISIBLE);
            }
        }

        // These texts are set in every mode, including on hidden views, so a later visibility
        // change shows the right content.
        button_ok.setText(TextInfo.DIALOG_OKAY);
        textView_request_OTP_Title.setText(TextInfo.REQUEST_MCALLS_MMSPOT_OTP);
        textView_termandconditions.setText(OTP_Message);
        textView_did_not_get_code.setText(TextInfo.DID_NOT_GET_THE_CODE);
        textView_resend_code.setText(TextInfo.RESEND_CODE);
        textView_otp_shortcode.setText(OTP_ShortCode + " - ");

        textView_bapID.setText(BAPID);
        textView_name.setText(MERCHANT_NAME);
        textView_amount.setText(decimal_amount);
        textView_description.setText(ref);

        // For example, ma "10" and mrs "5" give "( 10 MA, 5 MRS )".
        textView_MA_MRS.setText("( "+ ma +" MA, "+ mrs +" MRS )");

    }

    /**
     * Replaces any existing input filters on the field with this single length filter, so text
     * typed or pasted past maxLength is cut off.
     */
    private void setMaxLength(int maxLength){
        InputFilter[] filters = new InputFilter[1];
        filters[0] = new InputFilter.LengthFilter(maxLength);
        editText_password.setFilters(filters);
    }

    /**
     * Runs after listener.getOTP() when submit is tapped. The first onTick fires on start and
     * disables submit; onFinish re-enables it about 2 seconds later, blocking repeat requests. It
     * then swaps the request prompt for the OTP entry row, the short code and the resend controls.
     */
    private void Button_Submit(){
        new CountDownTimer(2000, 1000) {
            @Override
            public void onTick(long l) {
                button_submit.setEnabled(false);
            }

            @Override
            public void onFinish() {
                button_submit.setEnabled(true);
            }
        }.start();

        textView_request_OTP_Title.setVisibility(View.INVISIBLE);
        textView_termandconditions.setVisibility(View.INVISIBLE);
        button_submit.setVisibility(View.INVISIBLE);
        textView_otp_shortcode.setVisibility(View.VISIBLE);
        linearLayout6.setVisibility(View.VISIBLE);
        textView59.setVisibility(View.VISIBLE);
        button_ok.setVisibility(View.VISIBLE);
        textView_did_not_get_code.setVisibility(View.VISIBLE);
        layout_resend_code.setVisibility(View.VISIBLE);
        // 60 second resend cooldown, ticking every second
        resendTimer = new CountDownTimer(60000, 1000) {
            public void onTick(long millisUntilFinished) {

                textView_did_not_get_code.setVisibility(View.VISIBLE);
                // Integer division shows whole seconds left; for example, 59400 ms remaining
                // prints 59.
                textView_did_not_get_code.setText(TextInfo.RESEND_OTP_MESSAGE_1 +" "+millisUntilFinished / 1000+ " "+ TextInfo.RESEND_OTP_MESSAGE_2);
                textView_did_not_get_code.setTextColor(Color.parseColor("#D5223C"));
                // The close icon stays hidden for the whole countdown. Because the dialog is not
                // cancelable, the user cannot close it until onFinish shows the icon again.
                imageView_close.setVisibility(View.INVISIBLE);
                layout_resend_code.setVisibility(View.INVISIBLE);
            }

            public void onFinish() {
                textView_did_not_get_code.setText(TextInfo.DID_NOT_GET_THE_CODE);
                layout_resend_code.setVisibility(View.VISIBLE);
                textView_did_not_get_code.setTextColor(Color.BLACK);
                imageView_close.setVisibility(View.VISIBLE);
            }
        }.start();
    }

    /**
     * Runs after listener.getOTP() when the resend area is tapped. The area is hidden on the first
     * tick, so it cannot be tapped again until the 60 seconds end. The new timer replaces
     * resendTimer.
     */
    private void Resend_Code(){
        // 60 second resend cooldown, ticking every second
        resendTimer = new CountDownTimer(60000, 1000) {
            public void onTick(long millisUntilFinished) {

                textView_did_not_get_code.setVisibility(View.VISIBLE);
                textView_did_not_get_code.setText(TextInfo.RESEND_OTP_MESSAGE_1 +" "+millisUntilFinished / 1000+ " "+ TextInfo.RESEND_OTP_MESSAGE_2);
                textView_did_not_get_code.setTextColor(Color.parseColor("#D5223C"));
                imageView_close.setVisibility(View.INVISIBLE);
                layout_resend_code.setVisibility(View.INVISIBLE);

            }

            public void onFinish() {
                textView_did_not_get_code.setText(TextInfo.DID_NOT_GET_THE_CODE);
                layout_resend_code.setVisibility(View.VISIBLE);
                textView_did_not_get_code.setTextColor(Color.BLACK);
                imageView_close.setVisibility(View.VISIBLE);
            }
        }.start();
    }

    /**
     * Runs when OK is tapped: locks OK for about 2 seconds the same way Button_Submit locks
     * submit, then validates the entry and forwards it.
     */
    private void GetOTP_Code(){
        new CountDownTimer(2000, 1000) {
            @Override
            public void onTick(long l) {
                button_ok.setEnabled(false);
            }

            @Override
            public void onFinish() {
                button_ok.setEnabled(true);
            }
        }.start();

        // Chooses the mode with the same requestRef and passwordMethod tests as setupData, so the
        // check matches what the field was set up to accept.
        if(!requestRef.equals("")){
            if(passwordMethod.equals(Constants.STATUS_ZERO)){
              // OTP mode accepts exactly 6 characters. For example, "123456" goes to
              // checkOTPClick, "12345" gets the at-least-6 warning, and an empty field gets the
              // enter-OTP warning.
              if(editText_password.getText().toString().length() != 0) {
                  if (editText_password.getText().toString().length() == 6){
                      listener.checkOTPClick(getEditText(editText_password));
                  } else if(editText_password.getText().toString().length() < 6){
                      Utils.custom_Warning_dialog(ctx, TextInfo.OTP_MUST_BE_AT_LEAT_6_CHARACTERS);
                  } else{
                      Utils.custom_Warning_dialog(ctx, TextInfo.OTP_MUST_BE_AT_MOST_6_CHARACTERS);
                  }
              } else {
                  Utils.custom_Warning_dialog(ctx, TextInfo.PLEASE_ENTER_OTP_CODE);
              }

            }
            else{
                // Password modes only need a non-empty field; there is no length rule before the
                // value goes to checkPassword.
                if(editText_password.getText().toString().length() != 0) {
                    listener.checkPassword(getEditText(editText_password));
                }else{
                    Utils.custom_Warning_dialog(ctx,TextInfo.PLEASE_FILL_IN_REQUIRED_FIELD);
                }

            }
        }
        else{
            if(editText_password.getText().toString().length() != 0) {
                listener.checkPassword(getEditText(editText_password));
            }else{
                Utils.custom_Warning_dialog(ctx, TextInfo.PLEASE_FILL_IN_REQUIRED_FIELD);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Submit and resend both call listener.getOTP() before starting their timers; close
        // cancels the countdown through dismissDialog.
        switch (v.getId()) {
            case R.id.imageView_close:
                dismissDialog();
                break;

            case R.id.button_ok:
             GetOTP_Code();
                break;

            case R.id.button_submit:
                listener.getOTP();
                Button_Submit();
                break;

            case R.id.layout_resend_code:
                listener.getOTP();
                Resend_Code();
                break;
        }
    }

    /**
     * Public overload of the private no-argument setupListener. It only stores the callback, and
     * it must be called for the click handlers to work.
     */
    public void setupListener(DialogListener listener) {
        this.listener = listener;
    }

    /**
     * checkOTPClick receives a 6-character OTP, checkPassword receives a non-empty password, and
     * getOTP takes no arguments and asks for a new code.
     */
    public interface DialogListener {
        void checkOTPClick(String otpCode);
        void checkPassword(String password);
        void getOTP();
    }
}
