/*
 * Shows a non-cancelable confirmation dialog after a utilities payment succeeds and reports the
 * tap back through DialogListener.back. showSuccessUtilities stores the payee, account number,
 * reference, amount and transaction ID, shows the dialog, and then takes the current device time
 * as the displayed timestamp. It binds views, wires clicks, sets labels, and finally fills the
 * data with that timestamp. Both the OK button and the exit icon dismiss the dialog and call back,
 * so a listener must be registered first through setupListener(DialogListener).
 */
package com.example.itp.mmspot.Dialog.transaction.Success_Transaction;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import com.example.itp.mmspot.Base.BaseDialog;
import com.example.itp.mmspot.Util.text.TextInfo;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class Success_Utilities extends BaseDialog implements View.OnClickListener {
    DialogListener listener;
    Context context;
    Dialog dialog;
    TextView textView7, textView9, textView14, textView16, textView18,
    tvPayee, tvAmount, tvReference, tvNumber, textView_datetime, textView_transaction_ID,
            textView_processingfee;

    Button yes;
    /**
     * These are set by showSuccessUtilities and displayed by setupData. No date is passed in; the
     * time shown is generated locally.
     */
    String payee,  AccountNo, ref, decimal_amount, transactionid;

    ImageView close;


    public void showSuccessUtilities(Context context, String transactionid, String AccountNo, String ref, String decimal_amount, String payee) {

        this.context = context;
        this.transactionid = transactionid;
        this.AccountNo = AccountNo;
        this.ref= ref;
        this.decimal_amount= decimal_amount;
        this.payee= payee;

        try {
            // A new Dialog is created on every call, replacing any earlier one held in dialog.
            dialog = new Dialog(context, R.style.Theme_Dialog);
            dialog.setContentView(R.layout.utilities_checkout_favourite_confirmation_success);
            dialog.setCanceledOnTouchOutside(false);
            // Back presses and outside touches are ignored, so only buttonOk and ivExit close the
            // dialog.
            dialog.setCancelable(false);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.show();
            // The time shown is the moment the dialog is shown, in the "yyyy-MM-dd HH:mm:ss"
            // pattern using the device's default time zone and locale, not a time supplied by the
            // server.
            String dateTimeStr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Calendar.getInstance().getTime());
            // setupLayout must come first because setupListener, setLanguage and setupData use the
            // views it binds.
            setupLayout(dialog);
            setupListener();
            setLanguage();
            setupData(dateTimeStr);
        } catch (Throwable ex) {
            // Setup failures, such as a null transactionid reaching setupData, are logged, and a
            // dialog already on screen is dismissed.
            Log.e("Success_Utilities", "Unable to show utilities success dialog", ex);
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    /**
     * Throws if called before showSuccessUtilities has created dialog.
     */
    public void dismissDialog() {
        dialog.dismiss();
    }

    private void setupLayout(Dialog viewHolder) {

        textView_transaction_ID = viewHolder.findViewById(R.id.textView_transaction_ID);
        textView_datetime = viewHolder.findViewById(R.id.textView_message);
        tvPayee = viewHolder.findViewById(R.id.tvPayee);
        // The field name differs from the view id: tvNumber is bound to R.id.tvAccount.
        tvNumber = viewHolder.findViewById(R.id.tvAccount);
        tvAmount = viewHolder.findViewById(R.id.tvAmount);
        tvReference = viewHolder.findViewById(R.id.tvReference);
        // The close and yes fields are bound to ivExit and buttonOk; onClick switches on these
        // same ids.
        close = viewHolder.findViewById(R.id.ivExit);
        textView7 = viewHolder.findViewById(R.id.textView7);
        textView9 = viewHolder.findViewById(R.id.textView9);
        textView14 = viewHolder.findViewById(R.id.textView14);
        textView16 = viewHolder.findViewById(R.id.textView16);
        textView18 = viewHolder.findViewById(R.id.textView18);
        yes = viewHolder.findViewById(R.id.buttonOk);
        textView_processingfee = viewHolder.findViewById(R.id.textView_processingfee);



    }

    private void setupListener() {
        yes.setOnClickListener(this);
        close.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both cases dismiss the dialog and then call back.
        switch (v.getId()) {
            case R.id.buttonOk:
                dismissDialog();
                listener.back();
                break;
            case R.id.ivExit:
                dismissDialog();
                listener.back();
                break;
        }
    }

    private void setupData(String dateTimeStr) {

        // Long IDs are split so the last 10 characters go on a second line
        if (transactionid.length() > 12){
            // For example, a 16-character ID is shown as 6 characters, a line break, and then the
            // final 10; 12 characters or fewer stay on one line.
            String transaction_id1 = transactionid.substring(0, transactionid.length() - 10);
            String transaction_id2 = transactionid.substring(transactionid.length() - 10);

            String TransactionID_final = transaction_id1+"\n"+transaction_id2;
            textView_transaction_ID.setText(TransactionID_final);
        }else {
            textView_transaction_ID.setText(transactionid);
        }


        textView_datetime.setText(dateTimeStr);
        tvPayee.setText(payee);
        tvNumber.setText(AccountNo);
        tvAmount.setText(decimal_amount);
        tvReference.setText(ref);

    }

    private void setLanguage() {
        // The static labels, including the processing-fee text, are replaced with TextInfo values.
        textView_processingfee.setText(TextInfo.PROCESSING_FEES);
        textView7.setText(TextInfo.UTILITIES_SUCCESSFUL);
        textView9.setText(TextInfo.PAYEE);
        textView14.setText(TextInfo.ACCOUNTNO);
        textView16.setText(TextInfo.UTILITIES_AMOUNT);
        textView18.setText(TextInfo.REFERENCE);
        yes.setText(TextInfo.DIALOG_OKAY);
    }
    /**
     * Must be called before any tap, because onClick calls the listener without checking it.
     */
    public void setupListener(DialogListener listener) {
        this.listener = listener;
    }

    public interface DialogListener {
        void back();

    }
}
