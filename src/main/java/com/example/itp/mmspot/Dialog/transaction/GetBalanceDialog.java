/*
 * Builds and shows a centred, full-width dialog that displays three balance strings supplied by
 * the caller, and closes it when OK is tapped. BalanceDialog stores the values, creates and shows
 * the dialog, then binds the views, wires the button, sets titles, fills in values and applies two
 * asset typefaces, in that order. Every step after setupLayout reads view fields that setupLayout
 * assigns, so it must run first. Any Throwable raised during construction is only printed, which
 * can leave the dialog shown but partly filled.
 */
package com.example.itp.mmspot.Dialog.transaction;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import com.example.itp.mmspot.Base.BaseDialog;
import com.example.itp.mmspot.Util.text.TextInfo;

public class GetBalanceDialog extends BaseDialog implements View.OnClickListener{

    /**
     * Recreated on every BalanceDialog call; onClick dismisses whichever dialog was built last.
     */
    Dialog dialog;
    Context context;
    TextView txt_ma_balance , txt_mrs_balance , textView_floating_balance;
    Button button_ok;
    String mrs_balance , ma_balance , floating_balance;
    TextView txt_title , textView_ma_title ,  textView_mrs_title , textView_floating_title;
    Typeface typefacebook , typefacemedium;


    /**
     * Entry point: the three strings are shown exactly as given, with no formatting, so callers
     * pass display-ready text.
     */
    public void BalanceDialog(Context context, String ma_balance, String mrs_balance, String floating_balance){
        this.context = context;
        this.ma_balance = ma_balance;
        this.mrs_balance = mrs_balance ;
        this.floating_balance = floating_balance;

        try {
            dialog = new Dialog(context,R.style.Theme_Dialog);
            dialog.setContentView(R.layout.dialog_getbalance);
            typefacebook = Typeface.createFromAsset(context.getAssets(), "fonts/Gotham-Book.ttf");
            typefacemedium = Typeface.createFromAsset(context.getAssets(), "fonts/Gotham-Medium.ttf");
            dialog.setCanceledOnTouchOutside(true);
            Window window = dialog.getWindow();
            // Full screen width, height fitted to the content.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);
            dialog.show();


            setupLayout(dialog);
            setuplistener();
            // Only the MA and MRS titles are set from TextInfo; the floating title and the dialog
            // title keep their layout text.
            setLanguage();
            setupData();
            // Titles and the button get the medium face, balance values the book face.
            setTypeface();


        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void setupLayout(Dialog dialog){

        txt_title = (TextView) dialog.findViewById(R.id.txt_title);
        textView_ma_title = (TextView) dialog.findViewById(R.id.textView_ma_title);
        textView_mrs_title = (TextView) dialog.findViewById(R.id.textView_mrs_title);
        textView_floating_title = (TextView) dialog.findViewById(R.id.textView_floating_title);
        txt_ma_balance = (TextView) dialog.findViewById(R.id.txt_ma_balance);
        txt_mrs_balance = (TextView) dialog.findViewById(R.id.txt_mrs_balance);
        textView_floating_balance = (TextView) dialog.findViewById(R.id.textView_floating_balance);
        textView_ma_title = (TextView) dialog.findViewById(R.id.textView_ma_title);
        textView_floating_title = (TextView) dialog.findViewById(R.id.textView_floating_title);
        textView_mrs_title = (TextView) dialog.findViewById(R.id.textView_mrs_title);
        button_ok = (Button) dialog.findViewById(R.id.button_ok);
    }

    private void setLanguage(){
        textView_ma_title.setText(TextInfo.M_AIRTIME);
        textView_mrs_title.setText(TextInfo.MRS);
    }

    private void setupData(){
        txt_ma_balance.setText(ma_balance);
        txt_mrs_balance.setText(mrs_balance);
        textView_floating_balance.setText(floating_balance);
    }

    private void setuplistener(){
        button_ok.setOnClickListener(this);
    }

    private void setTypeface(){
        txt_title.setTypeface(typefacemedium);
        textView_ma_title.setTypeface(typefacemedium);
        textView_mrs_title.setTypeface(typefacemedium);
        textView_floating_title.setTypeface(typefacemedium);
        txt_ma_balance.setTypeface(typefacebook);
        txt_mrs_balance.setTypeface(typefacebook);
        textView_floating_balance.setTypeface(typefacebook);
        button_ok.setTypeface(typefacemedium);
    }


    @Override
    public void onClick(View v) {
        // Only the OK button has this listener, so the single case covers every click.
        switch(v.getId()){
            case R.id.button_ok:
                dialog.dismiss();
                break;
        }
    }
}
