/*
 * Shows a modal voucher redemption confirmation in which the user confirms with either a typed
 * password or a six-digit OTP, and passes the entered value to a caller-supplied DialogListener.
 * showScanRedeemSummary stores its arguments in fields, builds and shows the dialog, then runs
 * setupLayout, setupListener, setLanguage and setupData in that order, each reading views or
 * fields set by an earlier step. An empty requestRef, or a passwordMethod other than STATUS_ZERO,
 * gives the password form; otherwise the OTP form appears, whose submit button requests a code and
 * reveals the entry row. Clicks go through onClick, which starts the countdown timers and the
 * input checks in GetOTP_Code. The listener must be registered through
 * setupListener(DialogListener) before the first click, since onClick calls it directly.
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
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import com.example.itp.mmspot.Base.BaseDialog;

import static com.example.itp.mmspot.Util.Constants.EMPTY;
import static com.example.itp.mmspot.Util.Constants.STATUS_ZERO;
import static com.example.itp.mmspot.Util.Utils.custom_Warning_dialog;
import static com.example.itp.mmspot.Util.text.TextInfo.BAP;
import static com.example.itp.mmspot.Util.text.TextInfo.DIALOG_OKAY;
import static com.example.itp.mmspot.Util.text.TextInfo.DID_NOT_GET_THE_CODE;
import static com.example.itp.mmspot.Util.text.TextInfo.MCALLS_MMSPOT_OTP;
import static com.example.itp.mmspot.Util.text.TextInfo.MMSPOT_PASSWORD;
import static com.example.itp.mmspot.Util.text.TextInfo.OTP;
import static com.example.itp.mmspot.Util.text.TextInfo.OTP_MUST_BE_AT_LEAT_6_CHARACTERS;
import static com.example.itp.mmspot.Util.text.TextInfo.OTP_MUST_BE_AT_MOST_6_CHARACTERS;
import static com.example.itp.mmspot.Util.text.TextInfo.PASSWORD;
import static com.example.itp.mmspot.Util.text.TextInfo.PLEASE_ENTER_OTP_CODE;
import static com.example.itp.mmspot.Util.text.TextInfo.PLEASE_FILL_IN_REQUIRED_FIELD;
import static com.example.itp.mmspot.Util.text.TextInfo.REFERENCE;
import static com.example.itp.mmspot.Util.text.TextInfo.REQUEST_MCALLS_MMSPOT_OTP;
import static com.example.itp.mmspot.Util.text.TextInfo.RESEND_CODE;
import static com.example.itp.mmspot.Util.text.TextInfo.RESEND_OTP_MESSAGE_1;
import static com.example.itp.mmspot.Util.text.TextInfo.RESEND_OTP_MESSAGE_2;
import static com.example.itp.mmspot.Util.text.TextInfo.SUBMIT;
import static com.example.itp.mmspot.Util.text.TextInfo.VOUCHER_REDEMPTION_AMOUNT;
import static com.example.itp.mmspot.Util.text.TextInfo.VOUCHER_REDEMPTION_CONFIRMATION;

public class Process_Voucher extends BaseDialog implements View.OnClickListener {

    public static final String OTP_REGEX = "[0-9]{1,6}";
    static String otp_get;
    Dialog dialog;
    Context ctx;

    /**
     * Set only by setupListener(DialogListener); it receives the entered OTP or password and each
     * request to send an OTP.
     */
    DialogListener listener;

    ImageView imageView_close;
    Button button_ok;

    TextView textView_bapID, textView_name, textView_amount, textView_description,textView_termandconditions;
    RelativeLayout layout_resend_code;

    EditText editText_password;
    TextView textView_MA_MRS;
    LinearLayout linearLayout6;
    /**
     * Shown in textView_termandconditions; OTP_ShortCode is shown before the OTP entry row with "
     * - " appended.
     */
    String OTP_Message;
    String OTP_ShortCode;

    String BAPID;
    String decimal_amount;
    String MERCHANT_NAME;
    String ma;
    String mrs;
    /**
     * Matters only when requestRef is non-empty: equal to STATUS_ZERO selects the six-digit OTP
     * flow, any other value selects a text password.
     */
    String passwordMethod;

    /**
     * An empty value switches the dialog to password-only mode, whatever passwordMethod holds.
     */
    String requestRef;
    String datetime;

    TextView textView48, textView49, textView51, textView53, textView56, textView59, textView_request_OTP_Title, textView_did_not_get_code, textView_resend_code,textView_otp_shortcode;
    Button button_submit;
    ImageView iv_close;

    String ref;

    /**
     * Every argument is stored before the dialog is built because setupLayout and setupData read
     * these fields. None is null-checked, so a null requestRef or passwordMethod throws inside
     * equals and ends in the catch below.
     */
    public void showScanRedeemSummary(Context ctx, String requestRef, String datatime, String ref, String bapid, String adecimal_amount, String merchant_name, String ma, String mrs, String otp_Message, String otp_ShortCode, String PASSWORD_METHOD) {
        this.ctx = ctx;
        this.requestRef = requestRef;
        this.datetime = datatime;
        this.ref = ref;
        this.BAPID = bapid;
        this.decimal_amount = adecimal_amount;
        this.MERCHANT_NAME = merchant_name;
        this.ma = ma;
        this.mrs = mrs;
        this.OTP_Message = otp_Message;
        this.OTP_ShortCode = otp_ShortCode;
        this.passwordMethod = PASSWORD_METHOD;
        try {
            // The dialog is shown before the views are looked up. findViewById only needs
            // setContentView to have run.
            dialog = new Dialog(ctx, R.style.Theme_Dialog);
            dialog.setContentView(R.layout.dialog_scan_confirmation);
            // Neither the back key nor an outside touch closes the dialog, so it closes only
            // through dismissDialog (the close icon) or the caller.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.show();

            setupLayout(dialog);

            setupListener();

            setLanguage();

            setupData();

        } catch (Throwable e) {
            // Any failure during setup is logged and the dialog is dismissed if already showing,
            // so a half-filled dialog does not stay on screen. The exception is not rethrown to
            // the caller.
            Log.e("Process_Voucher", "Voucher dialog setup failed", e);
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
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
        textView48 = dialog.findViewById(R.id.textView48);
        textView49 = dialog.findViewById(R.id.textView49);
        textView51 = dialog.findViewById(R.id.textView51);
        textView53 = dialog.findViewById(R.id.textView53);
        textView56 = dialog.findViewById(R.id.textView56);
        textView59 = dialog.findViewById(R.id.textView59);
        textView_otp_shortcode = dialog.findViewById(R.id.textView_otp_shortcode);

        // Only a non-empty requestRef with passwordMethod equal to STATUS_ZERO gets a numeric
        // keyboard; every other case gets a text password field. All three cases mask the input.
        if (!requestRef.equals(EMPTY)) {
            if (passwordMethod.equals(STATUS_ZERO)) {
                editText_password.setInputType(InputType.TYPE_CLASS_NUMBER);
                editText_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
            } else {
                editText_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                editText_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
        } else {
            editText_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            editText_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    /**
     * Routes all four clickable views to onClick. This no-argument overload differs from
     * setupListener(DialogListener), which stores the callback.
     */
    private void setupListener() {
        button_submit.setOnClickListener(this);
        imageView_close.setOnClickListener(this);
        layout_resend_code.setOnClickListener(this);
        button_ok.setOnClickListener(this);
    }

    /**
     * Relies on showScanRedeemSummary having run first, because dialog is assigned only there.
     */
    public void dismissDialog() {
        dialog.dismiss();
    }

    /**
     * Hides the BAP ID, the description and their labels in every mode. setupData still fills
     * their text.
     */
    private void setLanguage() {
        textView48.setText(VOUCHER_REDEMPTION_CONFIRMATION);
        textView49.setVisibility(View.GONE);
        textView_bapID.setVisibility(View.GONE);
        textView56.setVisibility(View.GONE);
        textView_description.setVisibility(View.GONE);
        textView51.setText(BAP);
        textView53.setText(VOUCHER_REDEMPTION_AMOUNT);
        textView56.setText(REFERENCE);
        button_submit.setText(SUBMIT);
    }

    private void setupData() {
        if (requestRef.equals(""))
        {
            // Password-only mode hides the OTP request controls with INVISIBLE, which keeps their
            // space in the layout, and shows the OK button and entry row without the MA/MRS line.
            textView_termandconditions.setVisibility(View.INVISIBLE);
            textView_request_OTP_Title.setVisibility(View.INVISIBLE);
            button_submit.setVisibility(View.INVISIBLE);
            textView_did_not_get_code.setVisibility(View.INVISIBLE);
            layout_resend_code.setVisibility(View.INVISIBLE);
            button_ok.setVisibility(View.VISIBLE);
            linearLayout6.setVisibility(View.VISIBLE);
            textView_otp_shortcode.setVisibility(View.GONE);
            textView59.setVisibility(View.VISIBLE);
            editText_password.setHint(PASSWORD);
            textView59.setText(MMSPOT_PASSWORD);
            textView_MA_MRS.setVisibility(View.GONE);
        } else {
            if (passwordMethod.equals(STATUS_ZERO)) {
                // OTP mode starts with the entry row, OK button and resend controls hidden. The
                // request title, message and submit button keep their layout visibility until
                // Button_Submit swaps them.
                linearLayout6.setVisibility(View.GONE);
                textView_otp_shortcode.setVisibility(View.GONE);
                textView59.setVisibility(View.GONE);
                button_ok.setVisibility(View.GONE);
                textView_did_not_get_code.setVisibility(View.GONE);
                layout_resend_code.setVisibility(View.GONE);
                editText_password.setHint(OTP);
                textView59.setText(MCALLS_MMSPOT_OTP);
                // Limits typing to six characters, matching the exact-length check in GetOTP_Code.
                setMaxLength(6);
            } else {
                // Same as password-only mode except that the MA/MRS line stays visible.
                textView_termandconditions.setVisibility(View.INVISIBLE);
                textView_request_OTP_Title.setVisibility(View.INVISIBLE);
                button_submit.setVisibility(View.INVISIBLE);
                textView_did_not_get_code.setVisibility(View.INVISIBLE);
                layout_resend_code.setVisibility(View.INVISIBLE);
                button_ok.setVisibility(View.VISIBLE);
                linearLayout6.setVisibility(View.VISIBLE);
                textView_otp_shortcode.setVisibility(View.GONE);
                textView59.setVisibility(View.VISIBLE);
                editText_password.setHint(PASSWORD);
                textView59.setText(MMSPOT_PASSWORD);
                textView_MA_MRS.setVisibility(View.VISIBLE);
            }
        }


        // Texts are set in every mode, including on hidden views, so views revealed later by
        // Button_Submit already show the right content.
        button_ok.setText(DIALOG_OKAY);
        textView_request_OTP_Title.setText(REQUEST_MCALLS_MMSPOT_OTP);
        textView_termandconditions.setText(OTP_Message);
        textView_did_not_get_code.setText(DID_NOT_GET_THE_CODE);
        textView_resend_code.setText(RESEND_CODE);
        textView_otp_shortcode.setText(OTP_ShortCode + " - ");
        textView_bapID.setText(BAPID);
        textView_name.setText(MERCHANT_NAME);
        textView_amount.setText(decimal_amount);
        textView_description.setText(ref);
        // With ma "10" and mrs "5" this shows "( 10 MA, 5 MRS )".
        textView_MA_MRS.setText("( " + ma + " MA, " + mrs + " MRS" + " )");
    }

    /**
     * Replaces every existing filter on the field with this single LengthFilter.
     */
    private void setMaxLength(int length) {
        InputFilter[] FilterArray = new InputFilter[1];
        FilterArray[0] = new InputFilter.LengthFilter(length);
        editText_password.setFilters(FilterArray);
    }

    /**
     * Runs after listener.getOTP() has been asked for a code. The submit button is disabled on the
     * timer's ticks and enabled again when it finishes after 2000 ms, which blocks quick repeat
     * taps.
     */
    private void Button_Submit() {
        new CountDownTimer(2000, 1000) {

            public void onTick(long millisUntilFinished) {
                button_submit.setEnabled(false);
            }

            public void onFinish() {
                button_submit.setEnabled(true);
            }

        }.start();

        // Swaps the request prompt for the OTP entry row, the OK button and the resend controls.
        textView_request_OTP_Title.setVisibility(View.INVISIBLE);
        textView_termandconditions.setVisibility(View.INVISIBLE);
        button_submit.setVisibility(View.INVISIBLE);
        textView_otp_shortcode.setVisibility(View.VISIBLE);
        linearLayout6.setVisibility(View.VISIBLE);
        textView59.setVisibility(View.VISIBLE);
        button_ok.setVisibility(View.VISIBLE);
        textView_did_not_get_code.setVisibility(View.VISIBLE);
        layout_resend_code.setVisibility(View.VISIBLE);


        // A 60-second cooldown that updates every second. Integer division truncates, so 41999 ms
        // left shows 41. While it runs, the resend control and the close icon stay hidden, so the
        // user can neither request again nor close the dialog.
        new CountDownTimer(60000, 1000) { // adjust the milli seconds here

            public void onTick(long millisUntilFinished) {

                textView_did_not_get_code.setVisibility(View.VISIBLE);
                textView_did_not_get_code.setText(RESEND_OTP_MESSAGE_1 + " " +
                        millisUntilFinished / 1000 + " " + RESEND_OTP_MESSAGE_2);

                // The countdown text turns red while waiting and returns to black in onFinish.
                textView_did_not_get_code.setTextColor(Color.parseColor("#D5223C"));
                imageView_close.setVisibility(View.INVISIBLE);
                layout_resend_code.setVisibility(View.INVISIBLE);
            }

            // Restores the resend prompt, its tap target and the close icon once the wait is over.
            public void onFinish() {

                textView_did_not_get_code.setText(DID_NOT_GET_THE_CODE);
                layout_resend_code.setVisibility(View.VISIBLE);
                textView_did_not_get_code.setTextColor(Color.parseColor("#000000"));
                imageView_close.setVisibility(View.VISIBLE);
            }
        }.start();
    }

    /**
     * Runs the same 60-second cooldown without the two-second button lock or the layout swap.
     * Because the resend layout is hidden during the countdown, a new timer cannot start until the
     * previous one has finished.
     */
    private void Resend_Code() {
        new CountDownTimer(60000, 1000) { // adjust the milli seconds here

            public void onTick(long millisUntilFinished) {

                textView_did_not_get_code.setVisibility(View.VISIBLE);
                textView_did_not_get_code.setText(RESEND_OTP_MESSAGE_1 + " " +
                        millisUntilFinished / 1000 + " " + RESEND_OTP_MESSAGE_2);

                textView_did_not_get_code.setTextColor(Color.parseColor("#D5223C"));
                imageView_close.setVisibility(View.INVISIBLE);
                layout_resend_code.setVisibility(View.INVISIBLE);
            }

            public void onFinish() {

                textView_did_not_get_code.setText(DID_NOT_GET_THE_CODE);
                layout_resend_code.setVisibility(View.VISIBLE);
                textView_did_not_get_code.setTextColor(Color.parseColor("#000000"));
                imageView_close.setVisibility(View.VISIBLE);
            }
        }.start();
    }

    /**
     * Validates the entry and forwards it to the listener, and locks button_ok for two seconds
     * against repeat taps.
     */
    private void GetOTP_Code() {
        new CountDownTimer(2000, 1000) {

            public void onTick(long millisUntilFinished) {
                button_ok.setEnabled(false);
            }

            public void onFinish() {
                button_ok.setEnabled(true);
            }

        }.start();

        // OTP mode needs exactly six characters; both password modes accept any non-empty text. An
        // empty field shows a warning dialog instead of calling the listener.
        if (!requestRef.equals("")) {
            if (passwordMethod.equals(STATUS_ZERO)) {
                if (editText_password.getText().toString().length() != 0) {
                    // With "12345" typed, length 5 shows the at-least-six warning; only length 6
                    // reaches checkOTPClick. The characters are not checked here, though the input
                    // type is numeric.
                    if (editText_password.getText().toString().length() == 6) {
                        listener.checkOTPClick(getEditText(editText_password));
                    } else if (editText_password.getText().toString().length() < 6) {
                        custom_Warning_dialog(ctx, OTP_MUST_BE_AT_LEAT_6_CHARACTERS);
                    } else {
                        custom_Warning_dialog(ctx, OTP_MUST_BE_AT_MOST_6_CHARACTERS);
                    }
                } else {
                    custom_Warning_dialog(ctx, PLEASE_ENTER_OTP_CODE);
                }
            } else {
                // A password of any non-empty length is passed on unchanged; checking it is left
                // to the listener.
                if (editText_password.getText().toString().length() != 0) {
                    listener.checkPassword(getEditText(editText_password));
                } else {
                    custom_Warning_dialog(ctx, PLEASE_FILL_IN_REQUIRED_FIELD);
                }
            }
        } else {
            if (editText_password.getText().toString().length() != 0) {
                listener.checkPassword(getEditText(editText_password));
            } else {
                custom_Warning_dialog(ctx, PLEASE_FILL_IN_REQUIRED_FIELD);
            }
        }

    }

    @Override
    public void onClick(View v) {
        // Views whose ids match no case are ignored. Submit and resend ask the listener for a new
        // OTP before starting their timers.
        switch (v.getId()) {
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
            case R.id.imageView_close:
                dismissDialog();
                break;
        }
    }

    /**
     * Stores the callback that onClick and GetOTP_Code use. It can be called before or after
     * showScanRedeemSummary, as long as it runs before the first tap.
     */
    public void setupListener(DialogListener dialogListener) {
        this.listener = dialogListener;
    }
    /**
     * checkOTPClick receives a six-character OTP, checkPassword receives non-empty text, and
     * getOTP is called on submit and on resend. The dialog never closes itself after these calls,
     * so the implementer calls dismissDialog when done.
     */
    public interface DialogListener {
        void checkOTPClick(String otp);
        void checkPassword(String password);
        void getOTP();

    }
}
