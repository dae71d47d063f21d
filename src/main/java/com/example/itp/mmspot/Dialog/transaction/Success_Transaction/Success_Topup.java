/*
 * Shows a non-cancelable summary dialog after a successful top-up and returns to the dashboard
 * through DialogListener.backToDashboard. showSuccessTopup copies its eleven arguments into
 * fields, shows the dialog, and then binds views, attaches click handlers, sets the labels and
 * fills the data, in that order. setupData builds the amount, the wrapped transaction ID and an
 * optional validity line from the stored fields. The listener has to be registered through
 * setupListener(DialogListener) before the user taps close or OK.
 */
package com.example.itp.mmspot.Dialog.transaction.Success_Transaction;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import com.example.itp.mmspot.Base.BaseDialog;
import com.example.itp.mmspot.Util.Constants;
import com.example.itp.mmspot.Util.text.TextInfo;

public class Success_Topup extends BaseDialog implements View.OnClickListener {
    /**
     * Called from onClick without a null check, so it has to be set beforehand.
     */
    DialogListener listener;
    Context context;
    Dialog dialog;
    TextView textView_name, textView_amount, textView_daysvalid, textView_m2CareID, textView_description,
            textView_transaction_ID, textView_datetime, textView48, textView49, textView51, textView53, textView56, textView59;

    /**
     * These fields are filled by showSuccessTopup and read by setupData; showDay decides whether
     * the validity line appears.
     */
    String datetime, m2careID, decimal_amount, description, transactionID, M2CareIDCHECK, FULLNAME, TopupValue,showDay, dayValidity;
    Button button_ok_success;

    ImageView imageView_close;

    public void showSuccessTopup(Context context, String transactionID, String datetime, String m2careID, String decimal_amount, String description,
                                 String m2CareIDCHECK,String FULLNAME,String TopupValue,String showDay, String dayValidity) {

        this.context = context;
        this.transactionID = transactionID;
        this.datetime = datetime;
        this.m2careID = m2careID;
        this.decimal_amount = decimal_amount;
        this.description = description;
        this.M2CareIDCHECK = m2CareIDCHECK;
        this.FULLNAME = FULLNAME;
        this.TopupValue = TopupValue;
        this.showDay = showDay;
        this.dayValidity = dayValidity;

        try {
            // A new Dialog is built each time this method is called.
            dialog = new Dialog(context, R.style.Theme_Dialog);
            dialog.setContentView(R.layout.dialog_topupsummary);
            dialog.setCanceledOnTouchOutside(false);
            // The dialog cannot be dismissed with back or an outside touch; only the two views
            // wired in setupListener close it.
            dialog.setCancelable(false);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.show();
            setupLayout(dialog);
            setupListener();
            setLanguage();
            // Any Throwable thrown by these steps is caught below and nothing further is done, so
            // setup stops at the step that failed.
            setupData();
        } catch (Throwable ex) {
        }
    }

    /**
     * dialog is null until showSuccessTopup has run, so calling this earlier throws.
     */
    public void dismissDialog() {
        dialog.dismiss();
    }

    private void setupLayout(Dialog viewHolder) {
        button_ok_success = viewHolder.findViewById(R.id.button_ok_success);
        textView_transaction_ID = viewHolder.findViewById(R.id.textView_transaction_ID);
        textView_datetime = viewHolder.findViewById(R.id.textView_message);
        imageView_close = viewHolder.findViewById(R.id.imageView_close);
        // The ID row in this layout uses the view id textView_bapID.
        textView_m2CareID = viewHolder.findViewById(R.id.textView_bapID);
        textView_name = viewHolder.findViewById(R.id.textView_name);
        textView_amount = viewHolder.findViewById(R.id.textView_amount);
        textView_daysvalid = viewHolder.findViewById(R.id.textView_daysvalid);
        textView_description = viewHolder.findViewById(R.id.textView_description);
        textView48 = viewHolder.findViewById(R.id.textView48);
        textView49 = viewHolder.findViewById(R.id.textView49);
        textView51 = viewHolder.findViewById(R.id.textView51);
        textView53 = viewHolder.findViewById(R.id.textView53);
        textView56 = viewHolder.findViewById(R.id.textView56);
        textView59 = viewHolder.findViewById(R.id.textView59);
    }

    private void setupListener() {
        imageView_close.setOnClickListener(this);
        button_ok_success.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both cases dismiss the dialog first and then call backToDashboard.
        switch (v.getId()) { 
            case R.id.imageView_close:
                dismissDialog();
                listener.backToDashboard();
                break;
            case R.id.button_ok_success:
                dismissDialog();
                listener.backToDashboard();
                break;
        }
    }

    private void setupData() {

        // Long IDs are split so the last 10 characters go on a second line
        if (transactionID.length() > 12){
            // For a 13-character ID, the first 3 characters go on line one and the last 10 on line
            // two. Shorter IDs are set unchanged.
            String transaction_id1 = transactionID.substring(0, transactionID.length() - 10);
            String transaction_id2 = transactionID.substring(transactionID.length() - 10);

            String TransactionID_final = transaction_id1+"\n"+transaction_id2;
            textView_transaction_ID.setText(TransactionID_final);
        }else {
            textView_transaction_ID.setText(transactionID);
        }

        textView_datetime.setText(datetime);
        textView_name.setText(FULLNAME);
        textView_m2CareID.setText(M2CareIDCHECK);
        // For example, decimal_amount "10.00" is shown as "RM 10.00".
        textView_amount.setText("RM "+decimal_amount);
        textView_description.setText(description);

        // Only a showDay equal to Constants.STATUS_ONE shows the validity line; any other value
        // hides it. A null showDay throws here and ends setup through the catch in
        // showSuccessTopup.
        if(showDay.equals(Constants.STATUS_ONE)){
            // With dayValidity "30", the text is "( " + DAYS_VALID_FOR + "30 " + M2CARE_DAYS + "
            // )".
            textView_daysvalid.setText("( "+TextInfo.DAYS_VALID_FOR + dayValidity +" "+ TextInfo.M2CARE_DAYS+" )");
            textView_daysvalid.setVisibility(View.VISIBLE);
        }else{
            textView_daysvalid.setVisibility(View.GONE);
        }



    }

    private void setLanguage() {
        // Every label on this screen is taken from TextInfo, which replaces the layout's own text.
        textView48.setText(TextInfo.TOPUP_SUCCESSFUL);
        textView49.setText(TextInfo.M2CARE_ID);
        textView51.setText(TextInfo.NAME);
        textView53.setText(TextInfo.TOPUP_AMOUNT);
        textView56.setText(TextInfo.REFERENCE);
        button_ok_success.setText(TextInfo.DIALOG_OKAY);
    }
    /**
     * Register the listener before the dialog can receive taps.
     */
    public void setupListener(DialogListener listener) {
        this.listener = listener;
    }

    public interface DialogListener {
        void backToDashboard();
    }
}
