/*
 * Shows a modal dialog for a failed top-up, built from the dialog_topup_failed layout.
 * showFailedTopup keeps its ten arguments in fields and shows the dialog. It then runs
 * setupLayout, setupListener, setLanguage and setupData in that order, because each later step
 * reads views that setupLayout binds. The days-valid line is shown only when showDay equals
 * Constants.STATUS_ONE. The button and the close icon both just dismiss the dialog.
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
import com.example.itp.mmspot.Util.Constants;
import com.example.itp.mmspot.Util.text.TextInfo;

public class Failed_Topup extends BaseDialog implements View.OnClickListener{

    TextView textView_transaction_ID;
    TextView textView_daysvalid,textView_description,textView_name,textView_amount,textView_m2CareID, textView_message;
    TextView textView48,textView49,textView51,textView53,textView56;
    Context context;

    Dialog dialog;
    DialogListener listener;
    String description,m2careID,decimal_amount,ref,M2CareIDCHECK,FULLNAME,TopupValue,dayValidity,showDay;

    Button button_add_fav;
    ImageView imageView_close;

    /**
     * Any Throwable thrown while building or filling the dialog is caught and dropped. This
     * includes a failure in setupData when showDay is null.
     */
    public void showFailedTopup(Context context,String description,String m2careID
            ,String decimal_amount, String ref, String M2CareIDCHECK, String FULLNAME, String TopupValue
    , String showDay, String dayValidity){

        this.context = context;
        this.description = description;
        this.m2careID = m2careID;
        this.decimal_amount = decimal_amount;
        this.ref = ref;
        this.M2CareIDCHECK =M2CareIDCHECK;
        this.FULLNAME = FULLNAME;
        this.TopupValue =TopupValue;
        this.showDay = showDay;
        this.dayValidity = dayValidity;
        try {
            dialog = new Dialog(context, R.style.Theme_Dialog);
            dialog.setContentView(R.layout.dialog_topup_failed);
            dialog.setCanceledOnTouchOutside(false);
            // Together with setCanceledOnTouchOutside(false), this means neither the back key nor
            // an outside tap closes the dialog.
            dialog.setCancelable(false);
            // A transparent window background, so only the layout's own background is drawn.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The dialog is shown before its views are looked up and filled.
            dialog.show();
            setupLayout(dialog);
            setupListener();
            setLanguage();
            setupData();
        }catch (Throwable e){

        }

    }

    private void setupLayout(Dialog dialog){
        // The button bound here has the id button_add_fav. onClick treats it only as a dismiss
        // control, and setLanguage labels it DIALOG_OKAY.
        button_add_fav = (Button) dialog.findViewById(R.id.button_add_fav);
        textView_transaction_ID = (TextView) dialog.findViewById(R.id.textView_transaction_ID);
        textView_message = (TextView) dialog.findViewById(R.id.textView_message);
        imageView_close = (ImageView) dialog.findViewById(R.id.imageView_close);
        // The view with id textView_bapID displays the M2CareIDCHECK value rather than m2careID.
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
        button_add_fav.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.button_add_fav:
                dismissDialog();
                break;
            case R.id.imageView_close:
                dismissDialog();
                break;
        }
    }

    private void setupData(){
        textView_message.setText(description);
        textView_name.setText(FULLNAME);
        textView_m2CareID.setText(M2CareIDCHECK);
        // The amount gets a currency prefix, for example "10.00" becomes "RM 10.00".
        textView_amount.setText("RM "+ decimal_amount);
        textView_description.setText(ref);
        // equals is called on showDay, so showDay must be non-null. For example, with dayValidity
        // "30" the text reads "( " + DAYS_VALID_FOR + "30" + " " + M2CARE_DAYS + " )". Any other
        // showDay value sets the row to GONE, so it takes no space.
        if(showDay.equals(Constants.STATUS_ONE)) {
            textView_daysvalid.setText("( "+ TextInfo.DAYS_VALID_FOR +dayValidity + " " + TextInfo.M2CARE_DAYS +" )");

            textView_daysvalid.setVisibility(View.VISIBLE);
        }else{

            textView_daysvalid.setVisibility(View.GONE);
        }
    }

    private void setLanguage(){
        // The header textView48 and textView_transaction_ID both receive TOPUP_FAILED.
        textView48.setText(TextInfo.TOPUP_FAILED);
        textView49.setText(TextInfo.M2CARE_ID);
        textView51.setText(TextInfo.NAME);
        textView53.setText(TextInfo.TOPUP_AMOUNT);
        textView56.setText(TextInfo.REFERENCE);
        button_add_fav.setText(TextInfo.DIALOG_OKAY);
        textView_transaction_ID.setText(TextInfo.TOPUP_FAILED);
    }

    /**
     * This relies on showFailedTopup having assigned the dialog field.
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
