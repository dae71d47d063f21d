/*
 * Shows a full-screen message popup in a plain Dialog, in three variants: a general control
 * message, the same with a different button background, and a received-voucher message that also
 * carries a phone number. Each show method stores its arguments in fields, builds and shows the
 * dialog, loads two fonts, then runs setupLayout, setupListener, setLanguage and setupData in that
 * order, except that the voucher variant skips setLanguage. The image code picks a bundled
 * drawable or is loaded as an image location, and var decides whether the popup can be cancelled.
 * Button taps go to onClick, which reports to the DialogListener given through
 * setupListener(DialogListener).
 */
package com.example.itp.mmspot.Dialog.transaction.Main_PopupAds;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import com.example.itp.mmspot.Base.BaseDialog;
import com.example.itp.mmspot.Util.text.TextInfo;
import com.squareup.picasso.Picasso;

public class FunctionControlMessage extends BaseDialog implements View.OnClickListener {

    Context context;
    /**
     * Mode flag from the caller: "dashboard" makes the popup non-cancellable and routes the button
     * to BackLogin, and "4" switches the message font to the book face.
     */
    String var;
    /**
     * Starts empty so the voucher branch in setupData can call isEmpty() even when a show method
     * without a phone argument was used.
     */
    String phone = "";

    Dialog dialog;
    String image, message;
    TextView textView_message;
    Button button_goto;
    ImageView imageView31, imageView_popimg;
    Typeface typefacemedium, typefacebook;
    /**
     * Set through setupListener(DialogListener); onClick calls it without a null check, so it must
     * be set before the user taps the button in the "dashboard" or voucher cases.
     */
    DialogListener listener;


    /**
     * Arguments are stored first because setupLayout and setupData read them from the fields. Any
     * Throwable thrown while building is caught and ignored, so the dialog may already be on
     * screen when a later step fails.
     */
    public void showControlMessage(Context context, String image, String message, String var) {
        this.context = context;
        this.image = image;
        this.message = message;
        this.var = var;

        // custom dialog
        try {
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_control_message);

            // Black at alpha 160 of 255 dims whatever is behind the full-screen window to about
            // 63% opacity.
            ColorDrawable cd = new ColorDrawable(Color.BLACK);
            cd.setAlpha(160);
            dialog.getWindow().setBackgroundDrawable(cd);
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            dialog.getWindow().setAttributes(lp);
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            dialog.show();

            // Fonts are loaded before setupLayout because it applies typefacebook when var is "4".
            typefacebook = Typeface.createFromAsset(context.getAssets(), "fonts/Gotham-Book.ttf");
            typefacemedium = Typeface.createFromAsset(context.getAssets(), "fonts/Gotham-Medium.ttf");
            setupLayout(dialog);
            setupListener();
            // setLanguage must run before setupData: it sets the button to DIALOG_OKAY, and
            // setupData replaces that with RECEIVE_VOUCHER_BTN when image is "4".
            setLanguage();
            setupData();
        } catch (Throwable e) {

        }
    }

    public void showLive360ControlMessage(Context context, String image, String message, String var) {
        this.context = context;
        this.image = image;
        this.message = message;
        this.var = var;

        // custom dialog
        try {
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_control_message);

            ColorDrawable cd = new ColorDrawable(Color.BLACK);
            cd.setAlpha(160);
            dialog.getWindow().setBackgroundDrawable(cd);
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            dialog.getWindow().setAttributes(lp);
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            dialog.show();

            typefacebook = Typeface.createFromAsset(context.getAssets(), "fonts/Gotham-Book.ttf");
            typefacemedium = Typeface.createFromAsset(context.getAssets(), "fonts/Gotham-Medium.ttf");
            setupLayout(dialog);
            setupListener();
            setLanguage();
            setupData();
            // Runs after setupData so the Live360 background replaces the layout's default; this
            // is the same view setupLayout already stored in button_goto.
            Button goto_btn = (Button) dialog.findViewById(R.id.button_goto);
            goto_btn.setBackgroundResource(R.drawable.live360_selector_button_click);

        } catch (Throwable e) {

        }
    }

    /**
     * No setLanguage call here, so the button keeps its layout text unless image is "4", in which
     * case setupData sets RECEIVE_VOUCHER_BTN.
     */
    public void showReceivedVoucherMessage(Context context, String image, String message, String var, String phone) {
        this.context = context;
        this.image = image;
        this.message = message;
        this.var = var;
        this.phone = phone;

        // custom dialog
        try {
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_control_message);

            ColorDrawable cd = new ColorDrawable(Color.BLACK);
            cd.setAlpha(160);
            dialog.getWindow().setBackgroundDrawable(cd);
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            dialog.getWindow().setAttributes(lp);
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            dialog.show();

            typefacebook = Typeface.createFromAsset(context.getAssets(), "fonts/Gotham-Book.ttf");
            typefacemedium = Typeface.createFromAsset(context.getAssets(), "fonts/Gotham-Medium.ttf");
            setupLayout(dialog);
            setupListener();
            setupData();

        } catch (Throwable e) {

        }
    }

    private void setupLayout(Dialog dialog) {
        textView_message = (TextView) dialog.findViewById(R.id.textView_message);
        button_goto = (Button) dialog.findViewById(R.id.button_goto);
        imageView31 = (ImageView) dialog.findViewById(R.id.imageView31);
        imageView_popimg = (ImageView) dialog.findViewById(R.id.imageView_popimg);

        // var must be non-null here; a null var throws and the caller's catch ends the setup.
        if (var.equalsIgnoreCase("4")) {
            textView_message.setTypeface(typefacebook);
        }

        button_goto.setVisibility(View.VISIBLE);
    }

    private void setupListener() {

    }

    @Override
    public void onClick(View v) {
        // In "dashboard" mode the dialog is not dismissed before BackLogin is called. Otherwise
        // the button text, set in setupData, tells the voucher popup apart from the others.
        switch (v.getId()) {
            case R.id.button_goto:
                if (var.equals("dashboard"))
                    listener.BackLogin();
                else
                    if (button_goto.getText().equals(TextInfo.RECEIVE_VOUCHER_BTN)) {
                        dialog.dismiss();
                        listener.IntentVoucher();
                    } else {
                        dialog.dismiss();
                    }
                break;

            case R.id.imageView31:
                dialog.dismiss();
                break;

            default:
                break;
        }
    }

    private void setupData() {
        textView_message.setText(message);

        // Codes "1" to "3" pick bundled backgrounds and "4" the voucher layout; any other value,
        // such as a full image address, is handed to Picasso as a location to load.
        if (image.equals("1")) {
            //maintenance
            Picasso.with(context).load(R.drawable.mmspotmaintenancebg).into(imageView_popimg);
        } else if (image.equals("2")) {
            //feature
            Picasso.with(context).load(R.drawable.mmspotfeaturesbg).into(imageView_popimg);
        } else if (image.equals("3")) {
            //other
            Picasso.with(context).load(R.drawable.mmspototherbg).into(imageView_popimg);
        } else if (image.equals("4")) {
            // received voucher
            Picasso.with(context).load(R.drawable.voucher_receiver_img).into(imageView_popimg);
            // title is the same view as textView_message, so the message set above is replaced by
            // RECEIVE_VOUCHER_TITLE.
            TextView title = (TextView) dialog.findViewById(R.id.textView_message);
            TextView desc = (TextView) dialog.findViewById(R.id.tv_desc);
            TextView mobile = (TextView) dialog.findViewById(R.id.tv_phone);
            title.setVisibility(View.VISIBLE);
            desc.setVisibility(View.VISIBLE);
            mobile.setVisibility(View.VISIBLE);
            title.setText(TextInfo.RECEIVE_VOUCHER_TITLE);
            // Html.fromHtml renders the markup in the description string rather than showing the
            // tags.
            desc.setText(Html.fromHtml(TextInfo.RECEIVE_VOUCHER_DESC));
            // An empty phone is shown as it is. A leading "6" is dropped, e.g.
            // "612345" is shown as "12345".
            String first = phone.isEmpty() ? "" : phone.substring(0, 1);
            if (first.equals("6")) {
                mobile.setText(phone.substring(1));
            } else {
                mobile.setText(phone);
            }

            // This text is what onClick compares against to call IntentVoucher.
            button_goto.setText(TextInfo.RECEIVE_VOUCHER_BTN);
        } else {
            //dynamic url image
            Picasso.with(context).load(image).into(imageView_popimg);
        }

        // For "dashboard", back presses and outside taps do not cancel and the close icon is
        // hidden, so the button is the only way out.
        if (var.equals("dashboard")) {
            dialog.setCancelable(false);
            imageView31.setVisibility(View.GONE);
            button_goto.setOnClickListener(this);
        } else {
            button_goto.setOnClickListener(this);
        }
    }

    private void setLanguage() {
        button_goto.setText(TextInfo.DIALOG_OKAY);
    }

    /**
     * Callbacks to the screen that opened the popup: BackLogin for the dashboard button,
     * IntentVoucher for the voucher button.
     */
    public interface DialogListener {
        void BackLogin();

        void IntentVoucher();
    }

    public void setupListener(DialogListener listener) {
        this.listener = listener;
    }
}
