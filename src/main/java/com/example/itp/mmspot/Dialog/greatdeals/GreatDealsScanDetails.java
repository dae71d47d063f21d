/*
 * Shows a full-screen, non-cancelable QR dialog for a great deal, built on a plain Dialog rather
 * than a fragment. showQR_GreatDeals stores the description and bitmap, creates and shows the
 * dialog, and loads two asset fonts. It then finds the views, wires the close icon and button,
 * fills the texts and starts a five-minute countdown. The timer runs until it finishes or a close
 * click cancels it. Each close click dismisses the dialog and calls backToDash on the listener
 * registered through setupListener(DialogListener).
 */
package com.example.itp.mmspot.Dialog.greatdeals;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import com.example.itp.mmspot.Base.BaseDialog;
import com.example.itp.mmspot.Util.text.TextInfo;

import java.util.concurrent.TimeUnit;

public class GreatDealsScanDetails extends BaseDialog implements View.OnClickListener {
    Context context;
    Dialog dialogqr_greatdeal;
    ImageView iv_close,imageView_qrlv;
    Button button_close;
    TextView tv_greatdeal_title,tv_greatdeal,textView54,tv_timer;
    CountDownTimer timer;
    String greatdeal;
    Bitmap bitmap_QR;
    /**
     * Receiver of backToDash, set through setupListener(DialogListener). onClick calls it without
     * a null check, so it has to be set before either close control is tapped.
     */
    DialogListener listener;
    Typeface typefacebook;
    Typeface typefacemedium;

    public void showQR_GreatDeals(Context context,String description,Bitmap bitmapQR) {
        this.context=context;
        this.greatdeal=description;
        this.bitmap_QR=bitmapQR;
        try{
            dialogqr_greatdeal = new Dialog(context, R.style.Theme_Dialog);

            dialogqr_greatdeal.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogqr_greatdeal.setContentView(R.layout.dialog_great_deal_scan);
            // Black at alpha 160 out of 255 gives a partly see-through dark backdrop, which covers
            // the whole screen because the window is stretched to match its parent below.
            ColorDrawable cd = new ColorDrawable(Color.BLACK);
            cd.setAlpha(160);
            dialogqr_greatdeal.getWindow().setBackgroundDrawable(cd);
            WindowManager.LayoutParams lp = dialogqr_greatdeal.getWindow().getAttributes();
            dialogqr_greatdeal.getWindow().setAttributes(lp);
            dialogqr_greatdeal.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
            // Because the dialog is not cancelable, a back press does not dismiss it. The two
            // controls handled in onClick are the only ways out, and they are also the only places
            // the countdown is cancelled.
            dialogqr_greatdeal.setCancelable(false);
            dialogqr_greatdeal.show();
            typefacebook = Typeface.createFromAsset(context.getAssets(), "fonts/Gotham-Book.ttf");
            typefacemedium = Typeface.createFromAsset(context.getAssets(), "fonts/Gotham-Medium.ttf");

            // The view lookups rely on setContentView above. setupData starts the timer, which
            // writes to tv_timer, so the views must be assigned before it runs.
            setupLayout(dialogqr_greatdeal);
            setupListener();
            setupData();
            setTypeface();
        }catch (Throwable e){
            e.printStackTrace();
        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.iv_close:
                // Cancelling stops further onTick calls that would otherwise keep updating
                // tv_timer after the dialog is gone. timer is null only if setupData never ran.
                if (timer != null) timer.cancel();
                dialogqr_greatdeal.dismiss();
                listener.backToDash();
                break;
            case R.id.button_close:
                if (timer != null) timer.cancel();
                dialogqr_greatdeal.dismiss();
                listener.backToDash();
                break;





        }
    }

    private void setupLayout(Dialog dialog) {
        this.iv_close = dialog.findViewById(R.id.iv_close);
        this.imageView_qrlv = dialog.findViewById(R.id.imageView_qrlv);
        this.tv_timer = dialog.findViewById(R.id.tv_timer);
        this.textView54 = dialog.findViewById(R.id.textView54);
        this.tv_greatdeal_title = dialog.findViewById(R.id.tv_greatdeal_title);
        this.tv_greatdeal = dialog.findViewById(R.id.tv_greatdeal);
        this.button_close = dialog.findViewById(R.id.button_close);
    }

    private void setupListener() {
        iv_close.setOnClickListener(this);
        button_close.setOnClickListener(this);
    }


    private void setupData() {
       // Five-minute countdown shown as minutes and seconds
       timer = new CountDownTimer(300000, 1000) {

            // The minute count is printed after a literal 0, and the seconds are what remains
            // after whole minutes. For example, 299000 ms is 4 minutes and 299 - 240 = 59 seconds,
            // shown as 04 and 59 with the TextInfo unit words between them.
            public void onTick(long millisUntilFinished) {
                // Visibility is set on every tick, so the label is visible from the first tick
                // onward whatever its state in the layout.
                tv_timer.setVisibility(View.VISIBLE);
                tv_timer.setText(""+String.format("0%d "+ TextInfo.GD_MINUTES+" %02d "+TextInfo.SECOND, TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished), TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))));

            }

            public void onFinish() {
                // When time runs out the label switches to the expired text, but the dialog stays
                // open until a close control is used.
                tv_timer.setText(TextInfo.EXPIRED);
            }
        }.start();

        textView54.setText(TextInfo.VALID_FOR_FIVE_MINS_ONLY);
        tv_greatdeal_title.setText(TextInfo.GREAT_DEALS);
        tv_greatdeal.setText(greatdeal);
        button_close.setText(TextInfo.DIALOG_OKAY);
        // A null bitmap leaves the image view showing whatever the layout provides.
        if (bitmap_QR!=null){
            imageView_qrlv.setImageBitmap(bitmap_QR);
        }
        }


    private void setTypeface() {
        tv_greatdeal_title.setTypeface(typefacebook);
        tv_greatdeal.setTypeface(typefacemedium);
        tv_timer.setTypeface(typefacebook);
        textView54.setTypeface(typefacemedium);
        button_close.setTypeface(typefacemedium);
    }

    public interface DialogListener{
        public void backToDash();
    }
    public void setupListener(DialogListener l){
        listener=l;
    }
}
