/*
 * Shows a non-cancellable confirmation dialog for redeeming a voucher paid in airtime, reusing a
 * shared scan-confirmation layout and hiding its OTP, resend, terms and submit parts.
 * showMalindoSummary stores the inputs, creates and shows the dialog, loads typefaces, then runs
 * setupLayout, setupListener, setLanguage, setupData and setuptypeface in that order, because each
 * later step uses views that setupLayout binds. On OK, an empty password shows a warning, and
 * otherwise the password, amount and reference go to the DialogListener registered with
 * setupListener(DialogListener). promo_package decides whether the flight-plus-hotel or the
 * hotel-only content is shown. Any Throwable during setup is swallowed silently.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import com.example.itp.mmspot.Base.BaseDialog;
import com.example.itp.mmspot.Util.Utils;
import com.example.itp.mmspot.Util.text.TextInfo;

public class Process_Malindo extends BaseDialog implements View.OnClickListener {

    /**
     * Views from the shared confirmation layout; several of them are only hidden for this flow.
     */
    TextView textView48, textView_bapID , textView_name ,
            textView_amount,
            textView_description,
            textView51,
            textView53,
            textView56,
            textView59,
            textView49,
            textView_MA_MRS,
            textView_request_OTP_Title ,
            textView_termandconditions,
            textView_did_not_get_code ,
            textView_resend_code,
            textView_malindo_amount,
            textView_malindo_great_deal,
            textView_malindo_flight , textView_hotel;
    Typeface typefacebook , typefacemedium;

    RelativeLayout layout_malindo , layout_name , layout_resend_code;

    LinearLayout linearLayout6;
    EditText editText_password;
    Button button_ok , button_submit;
    ImageView imageView_close , imageView_malindo_logo;
    Dialog dialog;

    Context context;
    /**
     * ma and mrs appear only in the summary line; bapid is stored but not displayed, since its row
     * is hidden.
     */
    String ma , mrs , bapid , ref , promo_package;
    /**
     * Whole-ringgit amount, shown with a fixed ".00" suffix and sent as a plain integer string.
     */
    int mairtime;
    /* Listener */
    DialogListener listener;

    /**
     * Entry point that builds and shows the dialog; register the DialogListener beforehand,
     * because OK calls it directly.
     */
    public void showMalindoSummary(Context context, int mairtime, String ref, String ma, String mrs, String bapid, String promo_package){
        this.context = context;
        this.mairtime = mairtime;
        this.ref = ref;
        this.ma = ma;
        this.mrs = mrs;
        this.bapid = bapid;
        this.promo_package = promo_package;

        try {
            dialog = new Dialog(context, R.style.Theme_Dialog);
            dialog.setContentView(R.layout.dialog_scan_confirmation);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            // A transparent window background lets the layout's own shapes form the visible
            // dialog.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.show();

            typefacebook = Typeface.createFromAsset(context.getAssets(), "fonts/Gotham-Book.ttf");
            typefacemedium = Typeface.createFromAsset(context.getAssets(), "fonts/Gotham-Medium.ttf");

            setupLayout(dialog);
            setupListener();
            setLanguage();
            setupData();
            setuptypeface();

        } catch (Throwable e) {

        }

    }

    private void setupLayout(Dialog dialog){

        textView48 = (TextView) dialog.findViewById(R.id.textView48);
        textView_bapID = (TextView) dialog.findViewById(R.id.textView_bapID);
        textView_name = (TextView) dialog.findViewById(R.id.textView_name);
        textView_amount = (TextView) dialog.findViewById(R.id.textView_amount);
        textView_description = (TextView) dialog.findViewById(R.id.textView_description);
        textView51 = (TextView) dialog.findViewById(R.id.textView51);
        textView53 = (TextView) dialog.findViewById(R.id.textView53);
        textView56 = (TextView) dialog.findViewById(R.id.textView56);
        textView59 = (TextView) dialog.findViewById(R.id.textView59);
        textView49 = (TextView) dialog.findViewById(R.id.textView49);
        textView_MA_MRS = (TextView) dialog.findViewById(R.id.textView_MA_MRS);
        textView_request_OTP_Title = (TextView) dialog.findViewById(R.id.textView_request_OTP_Title);
        textView_termandconditions = (TextView) dialog.findViewById(R.id.textView_termandconditions);
        textView_did_not_get_code = (TextView) dialog.findViewById(R.id.textView_did_not_get_code);
        textView_resend_code = (TextView) dialog.findViewById(R.id.textView_resend_code);

        textView_malindo_amount = (TextView) dialog.findViewById(R.id.textView_malindo_amount);
        textView_malindo_flight  = (TextView) dialog.findViewById(R.id.textView_malindo_flight);
        textView_hotel  = (TextView) dialog.findViewById(R.id.textView_hotel);
        textView_malindo_great_deal = (TextView) dialog.findViewById(R.id.textView_malindo_great_deal);
        editText_password = (EditText) dialog.findViewById(R.id.editText_password);
        button_ok = (Button) dialog.findViewById(R.id.button_ok);
        button_submit = (Button) dialog.findViewById(R.id.button_submit);
        linearLayout6 = (LinearLayout) dialog.findViewById(R.id.linearLayout6);
        layout_malindo = (RelativeLayout) dialog.findViewById(R.id.layout_malindo);
        layout_name = (RelativeLayout) dialog.findViewById(R.id.layout_name);
        layout_resend_code = (RelativeLayout) dialog.findViewById(R.id.layout_resend_code);

        imageView_malindo_logo = (ImageView) dialog.findViewById(R.id.imageView_malindo_logo);
        imageView_close = (ImageView) dialog.findViewById(R.id.imageView_close);

        /* Malindo */
        textView_request_OTP_Title.setVisibility(View.INVISIBLE);
        textView_termandconditions.setVisibility(View.INVISIBLE);
        textView_did_not_get_code.setVisibility(View.INVISIBLE);
        layout_resend_code.setVisibility(View.INVISIBLE);

        button_submit.setVisibility(View.INVISIBLE);
        // The ID label and value collapse completely, since this voucher has no ID to show.
        textView49.setVisibility(View.GONE);
        textView_bapID.setVisibility(View.GONE);
        imageView_malindo_logo.setVisibility(View.VISIBLE);
        textView_termandconditions.setVisibility(View.INVISIBLE);


    }

    private void setupListener(){
        imageView_close.setOnClickListener(this);
        button_ok.setOnClickListener(this);
    }


    /**
     * Runs on every OK tap, including taps with an empty password.
     */
    private void submit_transaction(){

        // Disables OK at each tick and re-enables it when the 2000 ms run finishes, which blocks
        // repeat taps for about two seconds after a submission.
        new CountDownTimer(2000, 1000) {
            public void onTick(long millisUntilFinished) {

                button_ok.setEnabled(false);
            }

            public void onFinish() {

                button_ok.setEnabled(true);
            }

        }.start();


        // Checks the raw text length, so a password of only spaces still passes this test.
        if (editText_password.getText().toString().length() == 0) {

            Utils.custom_Warning_dialog(context, TextInfo.PLEASE_FILL_IN_REQUIRED_FIELD);

        } else {
            // mairtime 50 is sent as "50", without the ".00" used on screen.
            listener.ProcessTransaction(getEditText(editText_password), String.valueOf(mairtime), ref);
        }

    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.button_ok:
                submit_transaction();
                break;

            case R.id.imageView_close:
                // Dismisses the Dialog built by showMalindoSummary.
                dismissDialog();
                break;
        }
    }

    private void setuptypeface(){

        // Headings and the amount use the medium face; labels, the summary line and the password
        // field use the book face.
        textView48.setTypeface(typefacemedium);
        textView_bapID.setTypeface(typefacemedium);
        textView_name.setTypeface(typefacemedium);
        textView_amount.setTypeface(typefacemedium);
        textView_description.setTypeface(typefacemedium);
        textView51.setTypeface(typefacebook);
        textView53.setTypeface(typefacebook);
        textView56.setTypeface(typefacebook);
        textView59.setTypeface(typefacebook);
        textView_MA_MRS.setTypeface(typefacebook);
        editText_password.setTypeface(typefacebook);

    }

    private  void setupData(){
        // With ma "5" and mrs "3" this shows "( 5 MA, 3 MRS )".
        textView_MA_MRS.setText("( "+ma +" MA, "+mrs+ " MRS )");
        // mairtime 50 shows as "50.00" here and as "RM 50.00" in the voucher amount below.
        textView_amount.setText(String.valueOf(mairtime) + ".00");
        textView_description.setText(ref);
        layout_malindo.setVisibility(View.VISIBLE);

        textView_malindo_amount.setText("RM " + String.valueOf(mairtime) + ".00");
        textView_malindo_great_deal.setText(TextInfo.MALINDO_VOUCHERS);


        // promo_package must not be null, because equals is called on it; only the exact value
        // "FH" selects the flight-plus-hotel view.
        if(promo_package.equals("FH")){

            // These views are looked up on demand rather than in setupLayout, because only this
            // method uses them.
            final LinearLayout linearLayout = (LinearLayout) dialog.findViewById(R.id.layout_hotel);
            linearLayout.setVisibility(View.VISIBLE);


            final TextView textViewPlus = (TextView) dialog.findViewById(R.id.textView_plus);
            textViewPlus.setVisibility(View.VISIBLE);

            LinearLayout layout_name_linear = (LinearLayout) dialog.findViewById(R.id.layout_name_linear);
            layout_name_linear.setVisibility(View.VISIBLE);

            TextView textView_malindo_flight = (TextView) dialog.findViewById(R.id.textView_malindo_flight);
            textView_malindo_flight.setText(TextInfo.MALINDO_FLIGHT);


            TextView textView_hotel = (TextView) dialog.findViewById(R.id.textView_hotel);
            textView_hotel.setText(TextInfo.MALINDO_HOTEL);

        }else{

            // Hotel-only case: the name row and plus sign are removed, while the hotel block is
            // still shown with its text.
            final LinearLayout layout_name_linear = (LinearLayout) dialog.findViewById(R.id.layout_name_linear);
            layout_name_linear.setVisibility(View.GONE);

            final TextView textViewPlus = (TextView) dialog.findViewById(R.id.textView_plus);
            textViewPlus.setVisibility(View.GONE);

            final LinearLayout linearLayout = (LinearLayout) dialog.findViewById(R.id.layout_hotel);
            linearLayout.setVisibility(View.VISIBLE);
            TextView textView_hotel = (TextView) dialog.findViewById(R.id.textView_hotel);
            textView_hotel.setText(TextInfo.MALINDO_HOTEL);

        }

    }

    /**
     * Fills the fixed labels from TextInfo; must run after setupLayout, which binds these views.
     */
    private void setLanguage(){
        textView48.setText(TextInfo.REDEMPTION_CONFIRMATION);
        textView49.setText(TextInfo.BAP_ID);
        textView51.setText(TextInfo.MALINDO_NAME);
        textView53.setText(TextInfo.REDEMPTION_AMOUNT);
        textView56.setText(TextInfo.REFERENCE_ORDER_NUMBER);
        textView59.setText(TextInfo.MMSPOT_PASSWORD);
        button_ok.setText(TextInfo.DIALOG_OKAY);
        textView_name.setText(TextInfo.MALINDO_AIR_VVOUCHER);
        editText_password.setHint(TextInfo.PASSWORD);
    }

    /**
     * Public so the caller can also close the dialog, for example after ProcessTransaction
     * completes.
     */
    public void dismissDialog() {
        dialog.dismiss();
    }


    /**
     * Overloads the private no-argument setupListener; this one only stores the callback that OK
     * uses.
     */
    public void setupListener(DialogListener listener) {
        this.listener = listener;
    }
    public interface DialogListener{
        /**
         * Receives the entered password, the amount as an integer string and ref as the
         * transaction id.
         */
        void ProcessTransaction(String password, String amount, String mis_trans_id);
    }

}
