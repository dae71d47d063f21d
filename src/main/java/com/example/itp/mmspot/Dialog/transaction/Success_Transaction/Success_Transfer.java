/*
 * Shows a non-cancelable summary dialog after a successful transfer. The OK button's label and
 * action depend on the existing flag. showSuccessTransfer stores its arguments, shows the dialog,
 * and then runs setupLayout, setupListener, setLanguage and setupData in order. The close icon
 * goes back to the dashboard. The OK button goes to the dashboard when existing is "0" and
 * otherwise asks the caller to add a favourite. A DialogListener must be registered through
 * setupListener(DialogListener) before any tap.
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
import com.example.itp.mmspot.Util.text.TextInfo;

public class Success_Transfer extends BaseDialog implements View.OnClickListener {
    DialogListener listener;
    Context context;
    Dialog dialog;
    TextView textView_name, textView_amount, textView_daysvalid, textView_m2CareID, textView_description,
            textView_transaction_ID, textView_datetime, textView48, textView49, textView51, textView53, textView56;

    /**
     * existing is read both in setLanguage and in onClick, so a null value throws in either place.
     */
    String datetime, MMSPOTID, decimal_amount, ref, transactionID, MMspotIDCHECK, FULLNAME, existing;
    Button button_ok_success;

    ImageView imageView_close;

    public void showSuccessTransfer(Context context, String transactionID, String datetime, String MMSPOTID, String decimal_amount, String ref,
                                 String MMspotIDCHECK,String FULLNAME,String existing) {

        this.context = context;
        this.transactionID = transactionID;
        this.datetime = datetime;
        this.MMSPOTID = MMSPOTID;
        this.decimal_amount = decimal_amount;
        this.ref = ref;
        this.MMspotIDCHECK = MMspotIDCHECK;
        this.FULLNAME = FULLNAME;
        this.existing = existing;

        try {
            // Each call creates a fresh Dialog and replaces the dialog field.
            dialog = new Dialog(context, R.style.Theme_Dialog);
            dialog.setContentView(R.layout.dialog_transfer_summary);
            dialog.setCanceledOnTouchOutside(false);
            // Back presses and outside touches are disabled, so the dialog closes only through
            // onClick.
            dialog.setCancelable(false);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.show();
            setupLayout(dialog);
            setupListener();
            setLanguage();
            // If any step throws, the catch below does nothing, and the steps after it are
            // skipped.
            setupData();
        } catch (Throwable ex) {
        }
    }

    /**
     * This only works after showSuccessTransfer has assigned dialog.
     */
    public void dismissDialog() {
        dialog.dismiss();
    }

    private void setupLayout(Dialog viewHolder) {
        textView_transaction_ID = viewHolder.findViewById(R.id.textView_transaction_ID);
        textView_datetime = viewHolder.findViewById(R.id.textView_message);
        button_ok_success = viewHolder.findViewById(R.id.button_ok_success);
        imageView_close = viewHolder.findViewById(R.id.imageView_close);
        // The recipient ID row reuses the view id textView_bapID from the layout.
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


    }

    private void setupListener() {
        imageView_close.setOnClickListener(this);
        button_ok_success.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both cases dismiss the dialog before calling the listener, so the listener runs with the
        // dialog already closed.
        switch (v.getId()) {
            case R.id.imageView_close:
                dismissDialog();
                listener.backToDashboard();
                break;
            case R.id.button_ok_success:
                dismissDialog();

                // When existing is "0", OK returns to the dashboard. For any other value, addfav
                // is called and backToDashboard is not.
                if (existing.equals("0")){
                    listener.backToDashboard();
                }else{
                    listener.addfav();
                }

                break;
        }
    }

    private void setupData() {

        // Long IDs are split so the last 10 characters go on a second line
        if (transactionID.length() > 12){
            // For example, a 14-character ID is split into 4 characters, a line break, and then
            // the last 10.
            String transaction_id1 = transactionID.substring(0, transactionID.length() - 10);
            String transaction_id2 = transactionID.substring(transactionID.length() - 10);

            String TransactionID_final = transaction_id1+"\n"+transaction_id2;
            textView_transaction_ID.setText(TransactionID_final);
        }else {
            textView_transaction_ID.setText(transactionID);
        }

        textView_datetime.setText(datetime);
        textView_name.setText(FULLNAME);
        textView_m2CareID.setText(MMspotIDCHECK);
        // Concatenating with an empty string yields a String; a null decimal_amount becomes the
        // text "null".
        textView_amount.setText(""+decimal_amount);
        textView_description.setText(ref);

    }

    private void setLanguage() {
        textView48.setText(TextInfo.TRANSFER_SUCCESSFUL);
        textView49.setText(TextInfo.MMSPOT_ID);
        textView51.setText(TextInfo.NAME);
        textView53.setText(TextInfo.TRANSFER_AMOUNT);
        textView56.setText(TextInfo.REFERENCE);

        // The button label follows the same "0" test as onClick, so the label matches the action
        // the tap triggers.
        if (existing.equals("0")){
            button_ok_success.setText(TextInfo.DIALOG_OKAY);
        }
        else{
            button_ok_success.setText(TextInfo.ADD_TO_FAV);
        }
    }
    /**
     * Register the listener before the user can tap, because onClick calls it unconditionally.
     */
    public void setupListener(DialogListener listener) {
        this.listener = listener;
    }

    /**
     * backToDashboard is used by both buttons; addfav is used only by OK when existing is not "0".
     */
    public interface DialogListener {
        void backToDashboard();

        void addfav();
    }
}
