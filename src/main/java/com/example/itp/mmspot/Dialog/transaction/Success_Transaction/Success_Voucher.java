/*
 * Shows a non-cancelable dialog confirming that a voucher was used, then returns to the dashboard
 * through DialogListener.backToDash. showSuccessScan stores its arguments, shows the
 * dialog_vouchersuccess layout, and runs setupLayout, setupListener, setLanguage and setupData in
 * that order. setupData fills the views from the stored fields and wraps long transaction IDs onto
 * two lines. A listener must be registered through setupListener(DialogListener) before the user
 * taps close or OK.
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

public class Success_Voucher extends BaseDialog implements View.OnClickListener {
    DialogListener listener;
    Context context;
    Dialog dialog;
    TextView textView_name, textView_description, textView_bapID,
            textView_transaction_ID, textView_datetime, textView48, textView49,
            textView51, textView56;

    /**
     * These are written by showSuccessScan and read by setupData once the views exist.
     */
    String datetime, BAPID, decimal_amount, ref, transaction_id, MERCHANT_NAME;
    Button button_ok_success;

    ImageView imageView_close;


    /**
     * This has the same name as the method in Success_Scan_Voucher, but it takes no MA or MRS
     * totals and uses a different layout.
     */
    public void showSuccessScan(Context context, String datetime, String BAPID, String decimal_amount, String ref,
                                String transaction_id, String MERCHANT_NAME) {

        this.context = context;
        this.datetime = datetime;
        this.BAPID = BAPID;
        this.decimal_amount = decimal_amount;
        this.ref = ref;
        this.transaction_id = transaction_id;
        this.MERCHANT_NAME = MERCHANT_NAME;

        try {
            dialog = new Dialog(context, R.style.Theme_Dialog);
            dialog.setContentView(R.layout.dialog_vouchersuccess);
            dialog.setCanceledOnTouchOutside(false);
            // The dialog cannot be cancelled with back or an outside touch; only the close icon
            // and the OK button end it.
            dialog.setCancelable(false);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.show();
            setupLayout(dialog);
            setupListener();
            setLanguage();
            setupData();
        } catch (Throwable ex) {
            // If anything fails during setup, such as a null transaction_id, the error is logged
            // and a visible dialog is dismissed.
            Log.e("Success_Voucher", "Could not set up voucher success dialog", ex);
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    /**
     * Only valid after showSuccessScan has assigned dialog.
     */
    public void dismissDialog() {
        dialog.dismiss();
    }

    private void setupLayout(Dialog viewHolder) {
        button_ok_success = viewHolder.findViewById(R.id.button_ok_success);
        imageView_close = viewHolder.findViewById(R.id.imageView_close);
        textView_datetime = viewHolder.findViewById(R.id.textView_message);
        textView_bapID = viewHolder.findViewById(R.id.textView_bapID);
        textView_name = viewHolder.findViewById(R.id.textView_name);
        textView_description = viewHolder.findViewById(R.id.textView_description);
        textView_transaction_ID = viewHolder.findViewById(R.id.textView_transaction_ID);
        textView48 = viewHolder.findViewById(R.id.textView48);
        textView49 = viewHolder.findViewById(R.id.textView49);
        textView51 = viewHolder.findViewById(R.id.textView51);
        textView56 = viewHolder.findViewById(R.id.textView56);


        // The BAP label and value are hidden, but setupData still writes BAPID into the hidden
        // view.
        textView49.setVisibility(View.GONE);
        textView_bapID.setVisibility(View.GONE);
    }

    private void setupListener() {
        imageView_close.setOnClickListener(this);
        button_ok_success.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both cases dismiss the dialog and then call backToDash.
        switch (v.getId()) {
            case R.id.imageView_close:
                dismissDialog();
                listener.backToDash();
                break;
            case R.id.button_ok_success:
                dismissDialog();
                listener.backToDash();
                break;
        }
    }

    private void setupData() {

        textView_bapID.setText(BAPID);
        textView_name.setText(decimal_amount);
        textView_description.setText(ref);
        textView_datetime.setText(datetime);

        // Long IDs are split so the last 10 characters go on a second line
        if (transaction_id.length() > 12){
            // For a 20-character ID, the first 10 characters form line one and the last 10 form
            // line two.
            String transactionID_1 = transaction_id.substring(0, transaction_id.length() - 10);
            String transactionID_2 = transaction_id.substring(transaction_id.length() - 10);

            String TransactionID_final = transactionID_1+"\n"+transactionID_2;
            textView_transaction_ID.setText(TransactionID_final);
        }else {
            textView_transaction_ID.setText(transaction_id);
        }

    }

    private void setLanguage() {
        // Only the heading is replaced from TextInfo; the other labels and the button keep the
        // text from the layout.
        textView48.setText(TextInfo.VOUCHER_UTILISED);

    }
    /**
     * Register the listener before any tap, because onClick uses it directly.
     */
    public void setupListener(DialogListener listener) {
        this.listener = listener;
    }

    public interface DialogListener {
        void backToDash();
    }
}
