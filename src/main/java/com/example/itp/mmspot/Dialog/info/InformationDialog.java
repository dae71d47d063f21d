/*
 * Shows a full-screen, non-cancelable message dialog with two caller-supplied strings and a single
 * OK button. showInfo keeps the context and strings, then builds and shows the Dialog over a
 * dimmed black backdrop and loads two asset fonts. It then finds the views, wires the button,
 * fills the text and applies the fonts. The OK button only dismisses the dialog, and no callback
 * reaches the caller.
 */
package com.example.itp.mmspot.Dialog.info;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import com.example.itp.mmspot.Base.BaseDialog;
import com.example.itp.mmspot.Util.text.TextInfo;

public class InformationDialog extends BaseDialog implements View.OnClickListener {

    Context context;
    Dialog inforDialog;
    TextView tv_message;
    Button btn_ok;
    String message,message2;
    Typeface typefacebook;
    Typeface typefacemedium;

    public void showInfo(Context context, String message, String message2){
        this.context=context;
        this.message=message;
        this.message2=message2;

        // Exceptions anywhere in building the dialog are caught and ignored, so showInfo returns
        // quietly if the layout or fonts cannot be loaded.
        try {
            inforDialog = new Dialog(context);

            inforDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            inforDialog.setContentView(R.layout.dialog_information);
            ColorDrawable cd = new ColorDrawable(Color.BLACK);
            cd.setAlpha(160);
            inforDialog.getWindow().setBackgroundDrawable(cd);

            WindowManager.LayoutParams lp = inforDialog.getWindow().getAttributes();
            inforDialog.getWindow().setAttributes(lp);
            inforDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            // With cancelling disabled, the OK button is the only way this code closes the dialog.
            inforDialog.setCancelable(false);
            inforDialog.show();

            typefacebook = Typeface.createFromAsset(context.getAssets(), "fonts/Gotham-Book.ttf");
            typefacemedium = Typeface.createFromAsset(context.getAssets(), "fonts/Gotham-Medium.ttf");

            // setuplayout must come first because the three later steps use the tv_message and
            // btn_ok fields it assigns.
            setuplayout(inforDialog);
            setuplistener();
            setData();
            setuptypeface();
        }catch (Exception e){

        }

    }

    private void setuplistener() {
        btn_ok.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.btn_ok:

               inforDialog.dismiss();
                break;

        }
    }

    private void setuplayout(Dialog dialog) {
        tv_message = dialog.findViewById(R.id.tv_message);
        btn_ok = dialog.findViewById(R.id.btn_ok);
    }

    private void setData() {
        // message2 is placed on the first line and message below it, the reverse of their
        // parameter order. For showInfo(context, "B", "A") the text reads A, then B on the next
        // line.
        tv_message.setText(message2+"\n"+message);
        btn_ok.setText(TextInfo.DIALOG_OKAY);
    }



    private void setuptypeface() {
        tv_message.setTypeface(typefacebook);
        btn_ok.setTypeface(typefacemedium);
    }


}
