/*
 * Shows a modal error dialog for a failed voucher redemption, using the dialog_scan_error layout.
 * showScanFailed keeps its arguments in fields, shows the dialog, then binds the views, wires the
 * clicks, sets the label texts and fills the values, in that order because each later step reads
 * views bound by setupLayout. setupLayout hides the BAP ID and reference rows, so only the
 * merchant name, amount and description are displayed. The BAP ID and reference arguments are
 * still stored. The OK button and the close icon both just dismiss the dialog.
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

public class Failed_Scan_Voucher extends BaseDialog implements View.OnClickListener{

    TextView textView_bapID,textView_name,textView_amount,textView_description,textView_datetime;
    TextView textView48,textView49,textView51,textView53,textView56;
    TextView textView_transaction_ID;
    Context content;
    Dialog dialog;
    DialogListener listener;
    String description,BAPID,amount,ref,MERCHANT_NAME;
    Button button_ok_success;
    ImageView imageView_close;

    /**
     * The arguments are stored before the dialog is built so that setupData can read them. Any
     * Throwable raised during building or filling is caught and dropped here.
     */
    public void showScanFailed(Context content,String description,String bapID
            ,String amount,String ref,String merchant_name){
        this.content = content;
        this.description =description;
        this.BAPID = bapID;
        this.amount = amount;
        this.ref =ref;
        this.MERCHANT_NAME = merchant_name;

        try {
            dialog = new Dialog(content, R.style.Theme_Dialog);
            dialog.setContentView(R.layout.dialog_scan_error);
            // Together with setCancelable(false), this stops outside taps and the back key from
            // closing the dialog.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            // A transparent window background leaves only the layout's own background visible.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The dialog is shown first and its views are populated afterwards. findViewById works
            // once setContentView has run.
            dialog.show();
            setupLayout(dialog);
            setupListener();
            setLanguage();
            setupData();

        }catch (Throwable e){

        }


    }

    private void setupLayout(Dialog dialog){
        button_ok_success = (Button) dialog.findViewById(R.id.button_ok_success);
        imageView_close = (ImageView) dialog.findViewById(R.id.imageView_close);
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

        // View.GONE removes these label and value views from the layout, so they take no space.
        // setLanguage and setupData therefore leave textView49, textView_bapID, textView56 and
        // textView_description untouched.
        textView49.setVisibility(View.GONE);
        textView_bapID.setVisibility(View.GONE);
        textView56.setVisibility(View.GONE);
        textView_description.setVisibility(View.GONE);
    }

    private void setupListener(){
        imageView_close.setOnClickListener(this);
        button_ok_success.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Either clickable view just closes the dialog. The stored listener is not called.
        switch (view.getId()){
            case R.id.button_ok_success:
                dismissDialog();
                break;
            case R.id.imageView_close:
                dismissDialog();
                break;
        }
    }

    private void setupData(){
        // Only the three visible value rows get data. The description goes into textView_datetime,
        // which is bound to the textView_message view.
        textView_name.setText(MERCHANT_NAME);
        textView_amount.setText(amount);
        textView_datetime.setText(description);
    }

    private void setLanguage(){
        textView48.setText(TextInfo.REDEMPTION_SUCCESSFUL);

        textView51.setText(TextInfo.BAP);
        // The amount row is labelled with VOUCHER_REDEMPTION_AMOUNT, and the header below gets
        // VOUCHER_REDEMPTION_FAILED.
        textView53.setText(TextInfo.VOUCHER_REDEMPTION_AMOUNT);

        button_ok_success.setText(TextInfo.DIALOG_OKAY);
        textView_transaction_ID.setText(TextInfo.VOUCHER_REDEMPTION_FAILED);
    }

    /**
     * This relies on showScanFailed having assigned the dialog field.
     */
    public void dismissDialog(){
        dialog.dismiss();
    }

    public void setupListener(DialogListener listener){
        this.listener = listener;
    }


    public interface DialogListener{
    }
}
