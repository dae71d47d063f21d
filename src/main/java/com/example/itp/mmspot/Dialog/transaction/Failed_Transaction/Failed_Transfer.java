/*
 * Shows a modal error dialog for a failed transfer, built from the dialog_transfer_error layout.
 * showTransferFailed stores its arguments, shows the dialog, then runs setupLayout, setupListener,
 * setLanguage and setupData in that order, because the later steps read the views bound first.
 * Each close path dismisses the dialog and then calls refresh on the DialogListener. A listener
 * must therefore be passed to setupListener(DialogListener) before the user taps.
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

public class Failed_Transfer extends BaseDialog implements View.OnClickListener{

    TextView textView_datetime,textView_m2CareID,textView_name,textView_amount,textView_description,textView_daysvalid;
    TextView textView48,textView49,textView51,textView53,textView56;
    TextView textView_transaction_ID;
    Context context;
    Dialog dialog;
    DialogListener listener;
    String description,MMSPOTID,decimal_amount,ref,MMspotIDCHECK,FULLNAME;

    Button button_ok_success;
    ImageView imageView_close;

    /**
     * Callback run after the dialog has been dismissed by either the OK button or the close icon.
     */
    public interface DialogListener{
        void refresh();
    }

    /**
     * The arguments are stored so that setupData can read them later. MMspotIDCHECK is the ID
     * value displayed, while mmSpotID is only kept in a field. Any Throwable raised during setup
     * is caught and dropped.
     */
    public void showTransferFailed(Context context,String description,String mmSpotID
            ,String decimal_amount, String ref, String fullname, String MMspotIDCHECK){

        this.context = context;
        this.description = description;
        this.MMSPOTID = mmSpotID;
        this.decimal_amount = decimal_amount;
        this.ref =ref;
        this.FULLNAME = fullname;
        this.MMspotIDCHECK = MMspotIDCHECK;

        try {
            dialog = new Dialog(context, R.style.Theme_Dialog);
            dialog.setContentView(R.layout.dialog_transfer_error);
            dialog.setCanceledOnTouchOutside(false);
            // With setCanceledOnTouchOutside(false), this keeps the back key and outside taps from
            // closing the dialog.
            dialog.setCancelable(false);
            // A transparent window background leaves only the layout's own background visible.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The dialog is shown first, and its views are bound and filled afterwards.
            dialog.show();
            setupLayout(dialog);
            setupListener();
            setLanguage();
            setupData();

        }catch (Throwable e){

        }
    }

    private void setupLayout(Dialog dialog){
        textView_transaction_ID = (TextView) dialog.findViewById(R.id.textView_transaction_ID);
        // The view with id textView_message is bound to textView_datetime, which setupData fills
        // with the description.
        textView_datetime = (TextView) dialog.findViewById(R.id.textView_message);
        button_ok_success = (Button) dialog.findViewById(R.id.button_ok_success);
        imageView_close = (ImageView) dialog.findViewById(R.id.imageView_close);
        // The view with id textView_bapID shows the MMspotIDCHECK value.
        textView_m2CareID = (TextView) dialog.findViewById(R.id.textView_bapID);
        textView_name = (TextView) dialog.findViewById(R.id.textView_name);
        textView_amount = (TextView) dialog.findViewById(R.id.textView_amount);
        textView_daysvalid = (TextView) dialog.findViewById(R.id.textView_daysvalid);
        textView_description = (TextView) dialog.findViewById(R.id.textView_description);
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
        // The dialog is dismissed before refresh runs. refresh is called on the listener directly,
        // so the listener must have been set through setupListener(DialogListener).
        switch (view.getId()){
            case R.id.button_ok_success:
                dismissDialog();
                listener.refresh();
                break;
            case R.id.imageView_close:
                dismissDialog();
                listener.refresh();
                break;
        }
    }

    private void setupData(){
        textView_datetime.setText(description);
        textView_name.setText(FULLNAME);
        textView_m2CareID.setText(MMspotIDCHECK);
        // The amount is shown as passed in, with no currency prefix added.
        textView_amount.setText(""+decimal_amount);
        textView_description.setText(ref);
    }

    private void setLanguage(){
        textView48.setText(TextInfo.TRANSFER_SUCCESSFUL);
        textView49.setText(TextInfo.MMSPOT_ID);
        textView51.setText(TextInfo.NAME);
        textView53.setText(TextInfo.TRANSFER_AMOUNT);
        textView56.setText(TextInfo.REFERENCE);
        button_ok_success.setText(TextInfo.DIALOG_OKAY);

        // The header view textView_transaction_ID receives TRANSFER_FAILED.
        textView_transaction_ID.setText(TextInfo.TRANSFER_FAILED);

    }

    /**
     * This relies on showTransferFailed having assigned the dialog field.
     */
    public void dismissDialog(){
        dialog.dismiss();
    }

    public void setupListener(DialogListener listener){
        this.listener = listener;
    }
}
