/*
 * Shows a modal error dialog for a failed utility bill payment, built from the
 * dialog_utilities_error layout. showUtilitiesFailed stores the payee, account number, reference,
 * amount and description, then shows the dialog. It then binds the views, wires the clicks, sets
 * the fixed labels and fills the values, in that order because the later steps read views bound by
 * setupLayout. The OK button and the exit icon each dismiss the dialog and then call Reset on the
 * DialogListener. That listener must be set through setupListener(DialogListener) beforehand.
 */
package com.example.itp.mmspot.Dialog.transaction.Failed_Transaction;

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

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class Failed_Utilities extends BaseDialog implements View.OnClickListener {

    /**
     * Values passed to showUtilitiesFailed, held until setupData copies them into the value views.
     */
    String payee, AccountNo,ref,decimal_amount,description;

    /**
     * Label views that only setLanguage writes to; setupData does not touch them.
     */
    TextView textView7,textView9,textView14,textView16,textView18;
    TextView textView_transaction_ID;
    Button yes;
    ImageView close;
    TextView tvPayee,tvNumber,tvAmount,tvReference,textView_datetime,textView_processingfee;

    Dialog dialog;
    DialogListener listener;
    Context context;
    /**
     * Any Throwable raised while building or populating the dialog is caught and dropped here.
     */
    public void showUtilitiesFailed(Context context,String description,String AccountNo,String ref,String decimal_amount
    ,String payee){

        this.context = context;
        this.description = description;
        this.AccountNo = AccountNo;
        this.ref = ref;
        this.decimal_amount = decimal_amount;
        this.payee = payee;
        try {
            dialog = new Dialog(context, R.style.Theme_Dialog);
            dialog.setContentView(R.layout.dialog_utilities_error);
            dialog.setCanceledOnTouchOutside(false);
            // Together with setCanceledOnTouchOutside(false), this means the back key and outside
            // taps cannot close the dialog.
            dialog.setCancelable(false);
            // A transparent window background, so only the layout's own background is drawn.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The dialog is shown before its views are looked up and filled.
            dialog.show();
            String currentDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Calendar
                    .getInstance().getTime());
            setupLayout(dialog);
            setupListener();
            setLanguage();
            setupData();
        }catch (Throwable e){

        }
    }

    private void setupLayout(Dialog dialog){
        textView_transaction_ID = (TextView) dialog.findViewById(R.id.textView_transaction_ID);
        // The view with id textView_message is bound to textView_datetime, which receives the
        // description.
        textView_datetime = (TextView) dialog.findViewById(R.id.textView_message);
        tvPayee = (TextView) dialog.findViewById(R.id.tvPayee);
        // The view with id tvAccount is bound to tvNumber, which shows AccountNo.
        tvNumber = (TextView) dialog.findViewById(R.id.tvAccount);
        tvAmount = (TextView) dialog.findViewById(R.id.tvAmount);
        tvReference = (TextView) dialog.findViewById(R.id.tvReference);
        close = (ImageView) dialog.findViewById(R.id.ivExit);

        textView7 = (TextView) dialog.findViewById(R.id.textView7);

        textView9 = (TextView) dialog.findViewById(R.id.textView9);

        textView14 = (TextView) dialog.findViewById(R.id.textView14);

        textView16 = (TextView) dialog.findViewById(R.id.textView16);

        textView18 = (TextView) dialog.findViewById(R.id.textView18);

        yes = (Button) dialog.findViewById(R.id.buttonOk);
        // This view receives only the PROCESSING_FEES text in setLanguage; no value is written to
        // it.
        textView_processingfee = (TextView) dialog.findViewById(R.id.textView_processingfee);

    }

    private void setupListener(){
        yes.setOnClickListener(this);
        close.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Both controls dismiss the dialog first and then call Reset on the listener directly, so
        // the listener must already be set.
        switch (view.getId()){
            case R.id.buttonOk:
                dismissDialog();
                listener.Reset();
                break;
            case R.id.ivExit:
                dismissDialog();
                listener.Reset();
                break;
        }
    }

    private void setupData(){
        textView_datetime.setText(description);
        tvPayee.setText(payee);
        tvNumber.setText(AccountNo);
        // The amount is shown as passed in, with no currency prefix.
        tvAmount.setText(decimal_amount);
        tvReference.setText(ref);
    }

    private void setLanguage(){
        // textView7 and textView_transaction_ID both receive UTILITIES_FAILED.
        textView7.setText(TextInfo.UTILITIES_FAILED);
        textView9.setText(TextInfo.PAYEE);
        textView14.setText(TextInfo.ACCOUNTNO);
        textView16.setText(TextInfo.UTILITIES_AMOUNT);
        textView18.setText(TextInfo.REFERENCE);
        yes.setText(TextInfo.DIALOG_OKAY);
        textView_processingfee.setText(TextInfo.PROCESSING_FEES);
        textView_transaction_ID.setText(TextInfo.UTILITIES_FAILED);
    }

    /**
     * This relies on showUtilitiesFailed having assigned the dialog field.
     */
    public void dismissDialog(){
        dialog.dismiss();
    }

    public void setupListener(DialogListener listener){
        this.listener = listener;
    }

    /**
     * Callback run after the dialog is dismissed by either the OK button or the exit icon.
     */
    public interface DialogListener{
        void Reset();
    }
}
