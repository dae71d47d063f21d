/*
 * Shows a modal error dialog for a failed redemption scan, built from the dialog_scan_error
 * layout. showScanFailed keeps the caller's values in fields, creates and shows the dialog, then
 * runs setupLayout, setupListener, setLanguage and setupData in that order, because the last three
 * read the view fields that setupLayout fills. Both the OK button and the close icon just dismiss
 * the dialog. Back presses and outside taps are disabled, so these two views are the way to close
 * it.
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

public class Failed_Scan extends BaseDialog implements View.OnClickListener{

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
     * The arguments are kept in fields so that setupData can read them after the views are bound.
     * Any Throwable raised while building or filling the dialog is caught here, and nothing is
     * passed back to the caller.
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
            // With setCancelable(false) on the next line, neither an outside tap nor the back key
            // can close the dialog.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            // A transparent window background, so only the layout's own background is drawn around
            // the content.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The dialog is shown before its views are looked up and filled. findViewById works
            // once setContentView has run, so the texts are set on the window that is already
            // visible.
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
        // The view with id textView_message is bound to textView_datetime, and setupData fills it
        // with the description argument.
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
    }

    private void setupListener(){
        imageView_close.setOnClickListener(this);
        button_ok_success.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Both clickable views lead to the same dismissal. The listener stored through
        // setupListener(DialogListener) is not called here.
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
        textView_bapID.setText(BAPID);
        textView_name.setText(MERCHANT_NAME);
        textView_amount.setText(amount);
        // The reference string goes into textView_description, whose label textView56 is set to
        // REFERENCE in setLanguage.
        textView_description.setText(ref);
        textView_datetime.setText(description);
    }

    private void setLanguage(){
        // The header textView48 and textView_transaction_ID both receive the REDEMPTION_FAILED
        // text.
        textView48.setText(TextInfo.REDEMPTION_FAILED);
        textView49.setText(TextInfo.BAP_ID);
        textView51.setText(TextInfo.BAP);
        textView53.setText(TextInfo.REDEMPTION_AMOUNT);
        textView56.setText(TextInfo.REFERENCE);
        button_ok_success.setText(TextInfo.DIALOG_OKAY);
        textView_transaction_ID.setText(TextInfo.REDEMPTION_FAILED);
    }

    /**
     * showScanFailed must have run first, because the dialog field is only assigned there.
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
