/*
 * Shows a non-cancelable, full-width dialog with a user's QR bitmap, full name and username. The
 * username is shown as given when isEmailValid accepts it, and otherwise as a phone-style number.
 * showQR stores its arguments, builds and shows the dialog, and loads two fonts. It then finds the
 * views, wires the close button, fills the data and applies fonts, in an order where each step
 * needs the views found first. Only the close button dismisses it.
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

public class User_QR extends BaseDialog implements View.OnClickListener {
    Dialog dialogqr;
    Context context;
    Typeface typefacebook, typefacemedium;
    TextView textView_name, textView_phone;
    ImageView imageView_qrlv;
    String fullname, Username;

    Bitmap bitmap_username_id;
    Button button_close;

    public void showQR(Context xcontext, String cfullname, String cUsername, Bitmap bitmap) {

        context = xcontext;
        fullname = cfullname;
        Username = cUsername;
        bitmap_username_id = bitmap;

        // Failures are caught and printed only; since show() comes first, a later failure leaves a
        // partly filled dialog on screen.
        try {
            dialogqr = new Dialog(context);
            dialogqr.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogqr.setContentView(R.layout.user_qrcode);

            Window window = dialogqr.getWindow();
            WindowManager.LayoutParams wlp = window.getAttributes();
            window.setAttributes(wlp);
            dialogqr.getWindow().setLayout(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);
            // Not cancelable, so onClick on the close button is the only way out.
            dialogqr.setCancelable(false);
            dialogqr.show();

            typefacebook = Typeface.createFromAsset(context.getAssets(), "fonts/Gotham-Book.ttf");
            typefacemedium = Typeface.createFromAsset(context.getAssets(), "fonts/Gotham-Medium.ttf");

            setupLayout(dialogqr);
            setupListener();
            setupData();
            setTypeface();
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
        textView_name = (TextView) dg.findViewById(R.id.textView_name);
        textView_phone = (TextView) dg.findViewById(R.id.textView_phone);
        imageView_qrlv = dg.findViewById(R.id.imageView_qrlv);
        button_close = dg.findViewById(R.id.button_close);
    }

    private void setupListener() {
        button_close.setOnClickListener(this);
    }

    private void setupData() {
        textView_name.setText(fullname);
        // Usernames that isEmailValid accepts are shown unchanged. For any other username a
        // leading "6" is dropped, so "60123456789" shows "0123456789" while "0123456789" stays as
        // is.
        if (isEmailValid(Username)) {
            textView_phone.setText(Username);
        } else {
            // substring(0, 1) needs at least one character; an empty non-email Username throws,
            // and showQR's catch prints it.
            if (Username.substring(0, 1).equals("6")) {
                textView_phone.setText(Username.substring(1));
            } else {
                textView_phone.setText(Username);
            }
        }
        // The close label is set here from TextInfo rather than in a separate language step.
        button_close.setText(TextInfo.CLOSE);

        // With a null bitmap, the layout's own image content stays.
        if (bitmap_username_id != null) {
            imageView_qrlv.setImageBitmap(bitmap_username_id);
        }
    }

    /**
     * Only the name and phone views get a font here, both the book weight.
     */
    private void setTypeface(){
        textView_name.setTypeface(typefacebook);
        textView_phone.setTypeface(typefacebook);
    }

}
