/*
 * Shows a summary of a completed scan payment in a full-screen dialog that back presses and
 * outside taps cannot close. showSuccessScan stores its arguments in fields and shows the dialog,
 * then finds the views, attaches the listeners, sets the fixed labels from TextInfo and fills in
 * the payment data, in that order. Both the close icon and the OK button dismiss the dialog and
 * call backToDash on the DialogListener, which must be set through setupListener(DialogListener)
 * beforehand.
 */
package com.example.itp.mmspot.Dialog.transaction.Success_Transaction;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import com.example.itp.mmspot.Base.BaseDialog;
import com.example.itp.mmspot.Util.text.TextInfo;

public class Success_Scan extends BaseDialog implements View.OnClickListener {

    /**
     * Shown as passed; only transaction_id and the two totals are reshaped before display.
     */
    String datetime, ref, MERCHANT_NAME, BAPID, decimal_amount, transaction_id, totalMRS, totalMA;

    Context context;
    Dialog dialog;
    Button button_ok_success;
    TextView textView_bapID, textView_name, textView_amount, textView_description, textView_transaction_ID, textView_datetime;
    TextView textView48, textView49, textView51, textView53, textView56, textView_count;
    ImageView imageView_close;

    DialogListener listener;

    /**
     * transaction_id must be non-null, or length() throws; the catch below dismisses the dialog.
     */
    public void showSuccessScan(Context context, String datetime, String BAPID, String decimal_amount, String ref, String transaction_id, String totalMRS, String totalMA, String MERCHANT_NAME) {
        this.context = context;
        this.datetime = datetime;
        this.BAPID = BAPID;
        this.decimal_amount = decimal_amount;
        this.ref = ref;
        this.transaction_id = transaction_id;
        this.totalMRS = totalMRS;
        this.totalMA = totalMA;
        this.MERCHANT_NAME = MERCHANT_NAME;

        // custom dialog
        try {
            // Neither cancelable nor closed by an outside touch, so the two buttons are the only
            // way out.
            dialog = new Dialog(context, R.style.Theme_Dialog);

            dialog.setContentView(R.layout.dialog_scansummary);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialog.show();

            setupLayout(dialog);
            setupListener();
            setLanguage();
            setupData();

        } catch (Throwable e) {
            // dialog is null here only if the Dialog constructor itself failed.
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }

    /**
     * Uses the dialog created by showSuccessScan; before that call, dialog is still null.
     */
    public void dismissDialog(){
        dialog.dismiss();
    }

    private void setupLayout(Dialog dialog) {
        button_ok_success = (Button) dialog.findViewById(R.id.button_ok_success);
        imageView_close = (ImageView) dialog.findViewById(R.id.imageView_close);

        // The date and time go into the view whose id is textView_message.
        textView_datetime = (TextView) dialog.findViewById(R.id.textView_message);
        textView_bapID = (TextView) dialog.findViewById(R.id.textView_bapID);
        textView_name = (TextView) dialog.findViewById(R.id.textView_name);
        textView_amount = (TextView) dialog.findViewById(R.id.textView_amount);
        textView_description = (TextView) dialog.findViewById(R.id.textView_description);
        textView_transaction_ID = (TextView) dialog.findViewById(R.id.textView_transaction_ID);

        textView48 = (TextView) dialog.findViewById(R.id.textView48);
        textView49 = (TextView) dialog.findViewById(R.id.textView49);
        textView51 = (TextView) dialog.findViewById(R.id.textView51);
        textView53 = (TextView) dialog.findViewById(R.id.textView53);
        textView56 = (TextView) dialog.findViewById(R.id.textView56);

        textView_count = (TextView) dialog.findViewById(R.id.textView_count);


    }

    private void setupListener() {
        imageView_close.setOnClickListener(this);
        button_ok_success.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageView_close:
                // The dialog is dismissed before backToDash is called, the same as for the OK
                // button.
                dismissDialog();
                listener.backToDash();
                break;

            case R.id.button_ok_success:
                dismissDialog();
                listener.backToDash();
                break;

            default:
                break;
        }

    }

    private void setupData() {
        textView_bapID.setText(BAPID);
        textView_name.setText(MERCHANT_NAME);
        textView_amount.setText(decimal_amount);
        textView_description.setText(ref);
        textView_datetime.setText(datetime);

        // For example, totalMA "5" and totalMRS "3" give "( 5 MA, 3 MRS )".
        textView_count.setText("( " + totalMA + " MA" + ", " + totalMRS + " MRS " + ")");

        // IDs longer than 12 characters are split so the last 10 sit on a second line, e.g. 15
        // characters become 5 + "\n" + 10; IDs of 12 or fewer are not written, so the layout's own
        // text stays.
        if(transaction_id.length() > 12){
            String first = transaction_id.substring(0, transaction_id.length() - 10);
            String second = transaction_id.substring((transaction_id.length() - 10));
            String str = first + "\n" + second;
            textView_transaction_ID.setText(str);
        }


    }



    /**
     * Fixed labels only; none of these views is written by setupData, so the order between the two
     * does not change what is shown.
     */
    private void setLanguage() {
        textView48.setText(TextInfo.REDEMPTION_SUCCESSFUL);
        textView49.setText(TextInfo.BAP_ID);
        textView51.setText(TextInfo.BAP);
        textView53.setText(TextInfo.REDEMPTION_AMOUNT);
        textView56.setText(TextInfo.REFERENCE);
        button_ok_success.setText(TextInfo.DIALOG_OKAY);
    }

    public interface DialogListener {
        void backToDash();
    }

    public void setupListener(DialogListener listener) {
        this.listener = listener;
    }
}
