/*
 * Shows a non-cancelable summary dialog after a voucher scan succeeds, then hands control back to
 * the caller through DialogListener. showSuccessScan stores its arguments in fields, builds and
 * shows the dialog, and then runs setupLayout, setupListener, setLanguage and setupData in that
 * order, because the last three use the views that setupLayout looks up. Both the close icon and
 * the OK button dismiss the dialog and call backToDash. The caller must register a listener with
 * setupListener(DialogListener) before the user can tap, since onClick calls it without a null
 * check.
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

public class Success_Scan_Voucher extends BaseDialog implements View.OnClickListener {
    /**
     * Set only by setupListener(DialogListener); if it is still null when the user taps, onClick
     * throws.
     */
    DialogListener listener;
    Context context;
    Dialog dialog;
    TextView textView_name, textView_amount, textView_description, textView_bapID,
            textView_transaction_ID, textView_datetime, textView48, textView49,
            textView51, textView53, textView56, textView_count;

    /**
     * Captured by showSuccessScan and read only later by setupData, so they must be assigned
     * before the dialog views are filled.
     */
    String datetime, BAPID, decimal_amount, ref, transaction_id, totalMRS, totalMA, MERCHANT_NAME;
    Button button_ok_success;

    ImageView imageView_close;
    public void showSuccessScan(Context context, String datetime, String BAPID, String decimal_amount, String ref,
                                String transaction_id,String totalMRS, String totalMA, String MERCHANT_NAME) {

        this.context = context;
        this.datetime = datetime;
        this.BAPID = BAPID;
        this.decimal_amount = decimal_amount;
        this.ref = ref;
        this.transaction_id = transaction_id;
        this.totalMRS = totalMRS;
        this.totalMA = totalMA;
        this.MERCHANT_NAME = MERCHANT_NAME;

        try {
            // A new Dialog is created on every call, and the dialog field is overwritten with it.
            dialog = new Dialog(context, R.style.Theme_Dialog);
            dialog.setContentView(R.layout.dialog_scansummary);
            dialog.setCanceledOnTouchOutside(false);
            // Back presses and outside touches cannot close it, so the close icon and the OK
            // button are the only ways out through this class.
            dialog.setCancelable(false);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.show();
            // setupLayout must run first because the other three steps dereference the views it
            // assigns.
            setupLayout(dialog);
            setupListener();
            setLanguage();
            setupData();
        } catch (Throwable ex) {
            // Any Throwable from setup is logged here, including a NullPointerException from a
            // null transaction_id in setupData, and a dialog that is already on screen is
            // dismissed so a half-filled summary does not stay up.
            Log.e("Success_Scan_Voucher", "Unable to show scan summary", ex);
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    /**
     * Requires showSuccessScan to have run first; before that, dialog is null and this call
     * throws.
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
        textView_amount = viewHolder.findViewById(R.id.textView_amount);
        textView_description = viewHolder.findViewById(R.id.textView_description);
        textView_transaction_ID = viewHolder.findViewById(R.id.textView_transaction_ID);
        textView48 = viewHolder.findViewById(R.id.textView48);
        textView49 = viewHolder.findViewById(R.id.textView49);
        textView51 = viewHolder.findViewById(R.id.textView51);
        textView53 = viewHolder.findViewById(R.id.textView53);
        textView56 = viewHolder.findViewById(R.id.textView56);
        textView_count = viewHolder.findViewById(R.id.textView_count);

        // These four views are hidden, but setupData still writes BAPID and ref into two of them.
        textView49.setVisibility(View.GONE);
        textView_bapID.setVisibility(View.GONE);
        textView56.setVisibility(View.GONE);
        textView_description.setVisibility(View.GONE);
    }

    private void setupListener() {
        imageView_close.setOnClickListener(this);
        button_ok_success.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both ids lead to the same result: the dialog is dismissed before the listener is
        // notified.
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
        textView_name.setText(MERCHANT_NAME);
        textView_amount.setText(decimal_amount);
        textView_description.setText(ref);
        textView_datetime.setText(datetime);
        // For example, totalMA "3" and totalMRS "2" produce "( 3 MA, 2 MRS )".
        textView_count.setText("( " + totalMA + " MA, " + totalMRS + " MRS )");

        // Long IDs are split so the last 10 characters go on a second line
        if (transaction_id.length() > 12){
            // For a 15-character ID, the first line gets characters 0 to 4 and the second gets the
            // last 10. An ID of 12 or fewer characters stays on one line.
            String transactionID_1 = transaction_id.substring(0, transaction_id.length() - 10);
            String transactionID_2 = transaction_id.substring(transaction_id.length() - 10);

            String TransactionID_final = transactionID_1+"\n"+transactionID_2;
            textView_transaction_ID.setText(TransactionID_final);
        }else {
            textView_transaction_ID.setText(transaction_id);
        }
    }

    private void setLanguage() {
        // The labels come from TextInfo constants rather than from the layout, so the texts set
        // here replace whatever the layout defines.
        textView48.setText(TextInfo.VOUCHER_REDEMPTION_SUCCESSFUL);
        textView51.setText(TextInfo.BAP);
        textView53.setText(TextInfo.VOUCHER_REDEMPTION_AMOUNT);
        button_ok_success.setText(TextInfo.DIALOG_OKAY);
    }

    /**
     * Must be called before the user taps, because onClick calls the listener directly.
     */
    public void setupListener(DialogListener listener) {
        this.listener = listener;
    }

    public interface DialogListener {
        void backToDash();
    }
}
