/*
 * Shows a non-cancelable top-up confirmation dialog listing the name, ID, amount, reference and an
 * optional validity period, and forwards the entered password to the caller's DialogListener.
 * showTopupSummary stores its arguments, shows the dialog and loads three typefaces from assets.
 * It then runs setupLayout, setupListener, setLanguage and setupData in order, and setLanguage
 * applies the typefaces loaded before it. Only the OK button and the close icon receive clicks,
 * and the OTP request widgets of the layout are kept invisible, so password entry is the only
 * path.
 */
package com.example.itp.mmspot.Dialog.transaction;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import com.example.itp.mmspot.Base.BaseDialog;
import com.example.itp.mmspot.Util.Constants;
import com.example.itp.mmspot.Util.Utils;
import com.example.itp.mmspot.Util.text.TextInfo;

public class Process_Topup extends BaseDialog implements View.OnClickListener {

    Context context;

    LinearLayout linearLayout6;
    Dialog dialog;
    /**
     * Set through setupListener(DialogListener); Button_Submit calls it without a null check.
     */
    DialogListener listener;
    EditText editText_password;
    Button button_ok;
    static String otp_get;
    Button button_submit;
    ImageView imageView_close;
    TextView textView_request_OTP_Title;
    TextView textView_description;
    TextView textView_m2CareID;
    TextView textView_amount;
    TextView textView_daysvalid;
    TextView textView_did_not_get_code;
    TextView textView_resend_code;
    TextView textView_name;
    TextView textView_termandconditions;
    String FULLNAME;
    String ref;
    String OTP_Message;
    String decimal_amount;
    String TopupValue;
    String M2CareIDCHECK;
    String dayValidity;

    String showDay;

    Typeface typefacebook;
    Typeface typefacelight;
    Typeface typefacemedium;

    // TextView
    TextView textView48;
    TextView textView49;
    TextView textView51;
    TextView textView53;
    TextView textView56;
    TextView textView59;
    public static final String OTP_REGEX = "[0-9]{1,6}";

    public Process_Topup() {
    }

    /**
     * Any Throwable in the steps below, such as a missing font asset or a null showDay, is
     * swallowed. Setup stops at that step, and a dialog already shown stays open.
     */
    public void showTopupSummary(Context context, String FULLNAME, String M2CareIDCHECK,String decimal_amount, String ref, String OTP_Message,String TopupValue,String showDay,String dayValidity) {

        this.context = context;
        this.FULLNAME = FULLNAME;
        this.M2CareIDCHECK = M2CareIDCHECK;
        this.decimal_amount = decimal_amount;
        this.ref = ref;
        this.OTP_Message = OTP_Message;
        this.TopupValue = TopupValue;
        this.showDay = showDay;
        this.dayValidity = dayValidity;

        try {
            this.dialog = new Dialog(context, R.style.Theme_Dialog);
            this.dialog.setContentView(R.layout.dialog_topupconfirmation);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);

            this.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            this.dialog.show();

            // The fonts must be loaded before setLanguage runs, because it assigns them to the
            // labels.
            typefacebook = Typeface.createFromAsset(context.getAssets(), "fonts/Gotham-Book.ttf");
            typefacelight = Typeface.createFromAsset(context.getAssets(), "fonts/Gotham-Light.ttf");
            typefacemedium = Typeface.createFromAsset(context.getAssets(), "fonts/Gotham-Medium.ttf");

            setupLayout(this.dialog);
            setupListener();
            setLanguage();
            setupData();
        } catch (Throwable cc) {
        }
    }

    private void setupLayout(Dialog dialog) {

        // The ID value is shown in the view with the layout id textView_bapID.
        textView_m2CareID = dialog.findViewById(R.id.textView_bapID);
        textView_name = dialog.findViewById(R.id.textView_name);
        textView_amount = dialog.findViewById(R.id.textView_amount);
        textView_daysvalid = dialog.findViewById(R.id.textView_daysvalid);
        textView_description = dialog.findViewById(R.id.textView_description);
        editText_password = dialog.findViewById(R.id.editText_password);

        textView48 = dialog.findViewById(R.id.textView48);
        textView49 = dialog.findViewById(R.id.textView49);
        textView51 = dialog.findViewById(R.id.textView51);
        textView53 = dialog.findViewById(R.id.textView53);
        textView56 = dialog.findViewById(R.id.textView56);
        textView59 = dialog.findViewById(R.id.textView59);
        linearLayout6 = dialog.findViewById(R.id.linearLayout6);
        textView_request_OTP_Title = dialog.findViewById(R.id.textView_request_OTP_Title);
        textView_termandconditions = dialog.findViewById(R.id.textView_termandconditions);
        // Hidden as soon as it is found; setLanguage hides it again along with the other OTP
        // widgets.
        textView_termandconditions.setVisibility(View.INVISIBLE);
        button_submit = dialog.findViewById(R.id.button_submit);
        textView_did_not_get_code = dialog.findViewById(R.id.textView_did_not_get_code);
        textView_resend_code = dialog.findViewById(R.id.textView_resend_code);
        imageView_close = dialog.findViewById(R.id.imageView_close);
        button_ok = dialog.findViewById(R.id.button_ok);

    }

    public void dismissDialog() {
        this.dialog.dismiss();
    }

    /**
     * The first tick disables OK on start and onFinish re-enables it about 2 seconds later,
     * absorbing repeat taps. A non-empty password then goes to checkPasswordClick; an empty field
     * shows the fill-in warning instead. There is no length rule.
     */
    private void Button_Submit(){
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

        if(editText_password.getText().toString().length() != 0) {
            listener.checkPasswordClick(getEditText(editText_password));
        } else{
            Utils.custom_Warning_dialog(context,TextInfo.PLEASE_FILL_IN_REQUIRED_FIELD);
        }


    }

    /**
     * button_submit and the resend text get no listener; setLanguage keeps them invisible.
     */
    private void setupListener() {
        button_ok.setOnClickListener(this);
        imageView_close.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageView_close:
                dismissDialog();
                break;

            case R.id.button_ok:
                Button_Submit();
                break;

        }
    }

    private void setupData(){
        textView_name.setText(FULLNAME);
        textView_m2CareID.setText(M2CareIDCHECK);
        // For example, a decimal_amount of "10.00" displays as "RM 10.00".
        textView_amount.setText("RM " + decimal_amount);
        textView_description.setText(ref);

        // The validity line appears only when showDay equals Constants.STATUS_ONE; otherwise it is
        // GONE and takes no space. TextInfo.DAYS_VALID_FOR is joined to dayValidity with no space
        // added, so any separator must come from that string.
        if(showDay.equals(Constants.STATUS_ONE)){
            textView_daysvalid.setText("( "+ TextInfo.DAYS_VALID_FOR +dayValidity +" "+ TextInfo.M2CARE_DAYS+" )");
            textView_daysvalid.setVisibility(View.VISIBLE);
        }else{
            textView_daysvalid.setVisibility(View.GONE);
        }

    }

    /**
     * Sets the labels, hint and button text and applies the loaded typefaces. It also hides the
     * OTP request widgets, since top-up uses only a password.
     */
    private void setLanguage(){
        textView48.setText(TextInfo.TOPUP_CONFIRMATION);
        textView49.setText(TextInfo.M2CARE_ID);
        textView51.setText(TextInfo.NAME);
        textView53.setText(TextInfo.TOPUP_AMOUNT);
        textView56.setText(TextInfo.REFERENCE);
        textView59.setText(TextInfo.MMSPOT_PASSWORD);

        button_submit.setText(TextInfo.SUBMIT);
        editText_password.setHint(TextInfo.PASSWORD);
        button_ok.setText(TextInfo.DIALOG_OKAY);

        // Typeface
        textView48.setTypeface(typefacemedium);
        textView49.setTypeface(typefacebook);
        textView_m2CareID.setTypeface(typefacemedium);
        textView51.setTypeface(typefacebook);
        textView_name.setTypeface(typefacemedium);
        textView53.setTypeface(typefacebook);
        textView_amount.setTypeface(typefacemedium);
        textView_daysvalid.setTypeface(typefacebook);
        textView56.setTypeface(typefacebook);
        textView_description.setTypeface(typefacemedium);
        textView59.setTypeface(typefacebook);

        button_submit.setVisibility(View.INVISIBLE);
        textView_request_OTP_Title.setVisibility(View.INVISIBLE);
        textView_termandconditions.setVisibility(View.INVISIBLE);
        textView_did_not_get_code.setVisibility(View.INVISIBLE);
        textView_resend_code.setVisibility(View.INVISIBLE);



    }

    /**
     * Public overload of the private setupListener; it must be called before OK is tapped.
     */
    public void setupListener(DialogListener listener) {
        this.listener = listener;
    }

    public interface DialogListener {
        void checkPasswordClick(String password);
    }
}
