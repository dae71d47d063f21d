/*
 * Shows a dialog that cannot be cancelled, with HTML terms in a WebView, an agree checkbox and
 * agree/disagree buttons, and reports the user's choice through a DialogOnClick callback.
 * showTerms stores its arguments in fields, builds and shows the dialog, then runs setupLayout,
 * setupListener, setupData and setTypeface in that order, since each later step uses the views
 * that setupLayout looks up. The callback must be registered with setupListener(DialogOnClick)
 * before any button is tapped, because onClick calls it without a null check. Any Throwable during
 * setup is caught and printed, so a failure leaves a partly filled dialog on screen instead of
 * crashing.
 */
package com.example.itp.mmspot.Dialog.TermsCondition;

import android.app.ActionBar;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import com.example.itp.mmspot.Base.BaseDialog;
import com.example.itp.mmspot.Util.Constants;
import com.example.itp.mmspot.Util.Utils;
import com.example.itp.mmspot.Util.text.TextInfo;

public class Terms extends BaseDialog implements View.OnClickListener{

    TextView textView_termandconditions,textView_remember,textView_agreement;
    Button button_agree, button_disagree;
    DialogOnClick listener;
    Context context;
    CheckBox ckb_agree,ckb_remember;
    /**
     * termContent is the HTML loaded into the WebView, type decides whether the agree checkbox
     * starts ticked, and statusRemember decides which remember callback follows a successful
     * agree.
     */
    String termContent,type,statusRemember;
    WebView textView34;
    Dialog dialogqr;
    Typeface typefacemedium,typefacebook;
    RelativeLayout layout_chkremember;


    /**
     * The dialog is shown before its views are filled, so the user briefly sees the raw layout
     * until setupData and setTypeface finish.
     */
    public void showTerms(Context mContext, String termsList,String types,String status){
        context = mContext;
        termContent = termsList;
        type = types;
        statusRemember = status;

        try {
            dialogqr = new Dialog(context);
            dialogqr.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogqr.setContentView(R.layout.term_and_conditions);
            WindowManager.LayoutParams lp = dialogqr.getWindow().getAttributes();
            dialogqr.getWindow().setAttributes(lp);
            // Width fills the screen and height wraps the content; with setCancelable(false), back
            // and outside taps do nothing, so only the agree path or dismiss() closes it.
            dialogqr.getWindow().setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
            dialogqr.setCancelable(false);
            dialogqr.show();

            typefacebook = Typeface.createFromAsset(mContext.getAssets(), "fonts/Gotham-Book.ttf");
            typefacemedium = Typeface.createFromAsset(mContext.getAssets(), "fonts/Gotham-Medium.ttf");

            setupLayout(dialogqr);
            setupListener();
            setupData();
            setTypeface();
        }catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void setupLayout(Dialog dialogqr) {
        textView_termandconditions = (TextView) dialogqr.findViewById(R.id.textView_termandconditions);
        textView_remember = (TextView)dialogqr.findViewById(R.id.textView_remember);
        button_agree = (Button) dialogqr.findViewById(R.id.button_agree);
        button_disagree = (Button) dialogqr.findViewById(R.id.button_disagree);
        textView_agreement = (TextView) dialogqr.findViewById(R.id.textView_agreement);
        textView34 = (WebView) dialogqr.findViewById(R.id.textView34);
        ckb_agree = (CheckBox) dialogqr.findViewById(R.id.ckb_agree);
        ckb_remember = (CheckBox) dialogqr.findViewById(R.id.ckb_remember);
        layout_chkremember = (RelativeLayout) dialogqr.findViewById(R.id.layout_chkremember);
    }

    private void setupListener() {
        button_agree.setOnClickListener(this);
        button_disagree.setOnClickListener(this);
        textView_agreement.setOnClickListener(this);
        textView_remember.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_agree:
                // Agreeing needs the checkbox ticked; the dialog is dismissed after agree() but
                // before the remember callback, so that callback runs with the dialog already
                // closed.
                if(ckb_agree.isChecked()){
                    listener.agree();
                    dialogqr.dismiss();
                    // contains matches STATUS_ONE anywhere in statusRemember, not only as the
                    // whole value; a null statusRemember throws here, after agree() has already
                    // run.
                    if(statusRemember.contains(Constants.STATUS_ONE)){
                        listener.remember();
                    }else {
                        listener.disRemember();
                    }
                }else{
                    Utils.custom_Warning_dialog(context,TextInfo.PLEASE_CHECK_TO_AGREE);
                }
                break;
            case R.id.button_disagree:
                // Disagree only notifies the callback and leaves the dialog open; the caller must
                // close it with dismiss() if needed.
                listener.disagree();
                break;
            case R.id.textView_agreement:
                // Tapping the agreement text toggles the checkbox
                if(ckb_agree.isChecked()){
                    ckb_agree.setChecked(false);
                }else{
                    ckb_agree.setChecked(true);
                }
                break;
        }
    }

    private void setupData() {
        textView_termandconditions.setText(TextInfo.TERMSANDCONDITION);
        textView_agreement.setText(TextInfo.AGREEMENT);
        button_agree.setText(TextInfo.AGREE);
        button_disagree.setText(TextInfo.DONT_AGREE);
        textView34.setBackgroundColor(Color.TRANSPARENT);
        textView34.getSettings().setJavaScriptEnabled(true);
        textView34.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        textView34.setScrollbarFadingEnabled(false);
        textView34.getSettings().setLoadWithOverviewMode(true);
        textView34.getSettings().setSupportZoom(true);
        textView34.getSettings().setBuiltInZoomControls(true);
        textView34.getSettings().setDisplayZoomControls(false);
        textView34.getSettings().setUserAgentString("cmcimobile");
        textView34.getSettings().setSaveFormData(false);
        textView34.getSettings().setSavePassword(false);
        textView34.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        // A null base URL loads termContent as an inline UTF-8 HTML document, with caching off
        // through the LOAD_NO_CACHE setting above.
        textView34.loadDataWithBaseURL(null, termContent,"text/html", "utf-8", null);
        // Only an exact STATUS_ZERO leaves the box unticked; any other value starts it ticked, so
        // a tap on agree then succeeds at once.
        if(type.equals(Constants.STATUS_ZERO)){
            ckb_agree.setChecked(false);
        }else{
            ckb_agree.setChecked(true);
        }
    }

    private void setTypeface() {
        textView_termandconditions.setTypeface(typefacemedium);
        textView_agreement.setTypeface(typefacemedium);
        button_agree.setTypeface(typefacemedium);
        button_disagree.setTypeface(typefacemedium);
    }

    /**
     * Needs showTerms to have run first, otherwise dialogqr is still null.
     */
    public void dismiss() {
        dialogqr.dismiss();
    }


    public interface DialogOnClick {
        void agree();
        void disagree();
        void remember();
        void disRemember();
    }


    /**
     * This public overload stores the result callback, unlike the private no-argument
     * setupListener, which attaches the view click handlers.
     */
    public void setupListener(DialogOnClick listener) {
        this.listener = listener;
    }
}
