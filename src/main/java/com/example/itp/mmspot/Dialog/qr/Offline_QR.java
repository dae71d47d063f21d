/*
 * Shows a non-cancelable, full-width dialog with a stored QR bitmap, a last-login text, a display
 * name and a phone number, plus a connection reminder and a close button. show_OfflineQR copies
 * its arguments into fields, builds and shows the dialog, and loads two fonts from assets. It then
 * runs setupLayout, setupListener, setupData, setTypeface and setLanguage in that order; every
 * later step reads the views that setupLayout finds. The close button, handled in onClick, is the
 * only way to dismiss the dialog.
 */
package com.example.itp.mmspot.Dialog.qr;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import com.example.itp.mmspot.Base.BaseDialog;
import com.example.itp.mmspot.Util.text.TextInfo;

public class Offline_QR  extends BaseDialog implements  View.OnClickListener{

    Dialog dialogqr;
    Context context;
    Button button_close;
    /**
     * Copies of the show_OfflineQR arguments; setupData reads them once the views exist.
     */
    String lastlogin, name, REGISTERED_NAME, mobileno;
    Bitmap bitmap_username_id;
    ImageView imageView_qrlv;
    TextView textView30, textView31, textView_date, textView_name, textView_phone;

    Typeface typefacebook, typefacemedium; //used for font type change

    public void show_OfflineQR(Context xcontext, String clastlogin, String cname, String cREGISTERED_NAME, String cmobileno, Bitmap cbitmap_username_id) {

        context = xcontext;
        lastlogin = clastlogin;
        name = cname;
        REGISTERED_NAME = cREGISTERED_NAME;
        mobileno = cmobileno;
        bitmap_username_id = cbitmap_username_id;

        // Any exception or error while building is caught and printed, so the caller gets no
        // failure signal. Because show() runs before the views are filled, a failure later in this
        // block leaves the dialog on screen only partly filled.
        try {
            dialogqr = new Dialog(context);
            dialogqr.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogqr.setContentView(R.layout.activity_offline_qr);

            Window window = dialogqr.getWindow();
            WindowManager.LayoutParams wlp = window.getAttributes();
            window.setAttributes(wlp);
            dialogqr.getWindow().setLayout(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);
            // Back presses and outside taps do not close the dialog; onClick on the close button
            // is the only path to dismiss().
            dialogqr.setCancelable(false);
            dialogqr.show();

            // Fonts are read from assets on every call rather than kept between dialogs.
            typefacebook = Typeface.createFromAsset(context.getAssets(), "fonts/Gotham-Book.ttf");
            typefacemedium = Typeface.createFromAsset(context.getAssets(), "fonts/Gotham-Medium.ttf");

            setupLayout(dialogqr);
            setupListener();
            setupData();
            setTypeface();
            setLanguage();

        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.button_close) {
            dialogqr.dismiss();
        }
    }

    private void setupLayout(Dialog dg) {
        button_close =  dialogqr.findViewById(R.id.button_close);
        textView30 = dialogqr.findViewById(R.id.textView30);
        textView31 = dialogqr.findViewById(R.id.textView31);
        textView_date = dialogqr.findViewById(R.id.textView_date);
        textView_name = dialogqr.findViewById(R.id.textView_name);
        textView_phone = dialogqr.findViewById(R.id.textView_phone);
        imageView_qrlv = dialogqr.findViewById(R.id.imageView_qrlv);
    }

    private void setupListener() {
        button_close.setOnClickListener(this);
    }

    private void setupData() {
        textView_date.setText(lastlogin);
        // Falls back to REGISTERED_NAME when name is empty or is the literal text "null".
        if(name.equals("null") || name.isEmpty()){
            textView_name.setText(REGISTERED_NAME);
        }else{
            textView_name.setText(name);
        }
        // Drops the first character, so "60123456789" shows as "0123456789". An empty mobileno
        // makes substring(1) throw, and the catch in show_OfflineQR prints it.
        textView_phone.setText(mobileno.substring(1));
        // Without a bitmap, the image view keeps whatever the layout gives it.
        if (bitmap_username_id != null) {
            imageView_qrlv.setImageBitmap(bitmap_username_id);
        }
    }

    private void setTypeface(){
        textView_name.setTypeface(typefacebook);
        textView_phone.setTypeface(typefacebook);
        textView30.setTypeface(typefacemedium);
        textView31.setTypeface(typefacemedium);
        textView_date.setTypeface(typefacebook);
    }

    private void setLanguage(){
        // The reminder and button labels are set from TextInfo, replacing whatever text the layout
        // holds.
        textView30.setText(TextInfo.PLEASE_MAKE_SURE_YOU_CONNECTED);
        textView31.setText(TextInfo.TO_THE_INTERNET);
        button_close.setText(TextInfo.CLOSE);
    }
}
