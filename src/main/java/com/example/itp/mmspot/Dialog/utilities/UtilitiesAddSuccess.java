/*
 * Shows the outcome of adding a payee in the same dialog_utilities_addfav layout used for
 * confirmation, with the password and resend parts hidden. setdata picks the logo, header text and
 * the line under it from the success status: the date and time on success, the server message in
 * red on failure. Either the OK button or the exit icon closes the dialog and then calls
 * backdashboard on the registered listener.
 */
package com.example.itp.mmspot.Dialog.utilities;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import com.example.itp.mmspot.Base.BaseDialog;
import com.example.itp.mmspot.Util.Constants;
import com.example.itp.mmspot.Util.text.TextInfo;
import com.squareup.picasso.Picasso;

public class UtilitiesAddSuccess extends BaseDialog implements View.OnClickListener {
    Dialog dialog;
    Context context;
    EditText editText_password;
    TextView textView19, textView18, textView9, textView14,
            textView7, textView_did_not_get_code, textView_resend_code,tv_datetime;
    TextView tvPayee, tvAccount, tvReference;
    LinearLayout linearLayout6;
    Button buttonOk;
    String payee, accountno, ref, datetime, success, message;
    ImageView ivExit, iv_logo;

    /**
     * The arguments are stored before the layout is built because setdata reads them; unlike the
     * confirmation dialog, a Throwable during setup is swallowed without logging or dismissing.
     */
    public void showAddSuccess(Context contex, String payeename, String accountname, String referenname, String dt_time, String success_status, String message_status) {
        context = contex;
        payee = payeename;
        accountno = accountname;
        datetime = dt_time;
        success = success_status;
        message = message_status;
        ref = referenname;
        try {
            dialog = new Dialog(context, R.style.Theme_Dialog);
            // This reuses the confirmation layout, so setdata has to hide the views that only the
            // password step needs.
            dialog.setContentView(R.layout.dialog_utilities_addfav);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialog.show();
            setuplayout(dialog);
            setuplistener();
            setdata();
        } catch (Throwable throwable) {

        }
    }

    private void setuplayout(Dialog dialog) {
        textView7 = (TextView) dialog.findViewById(R.id.textView7);
        tvPayee = (TextView) dialog.findViewById(R.id.tvPayee);
        tvAccount = (TextView) dialog.findViewById(R.id.tvAccount);
        tvReference = (TextView) dialog.findViewById(R.id.tvReference);
        textView_did_not_get_code = (TextView) dialog.findViewById(R.id.textView_did_not_get_code);
        textView_resend_code = (TextView) dialog.findViewById(R.id.textView_resend_code);
        textView9 = (TextView) dialog.findViewById(R.id.textView9);
        textView14 = (TextView) dialog.findViewById(R.id.textView14);
        textView18 = (TextView) dialog.findViewById(R.id.textView18);
        textView19 = (TextView) dialog.findViewById(R.id.textView19);
        tv_datetime = (TextView) dialog.findViewById(R.id.tv_datetime);
        buttonOk = (Button) dialog.findViewById(R.id.buttonOk);
        editText_password = (EditText) dialog.findViewById(R.id.editText_password);
        ivExit = (ImageView) dialog.findViewById(R.id.ivExit);
        iv_logo = (ImageView) dialog.findViewById(R.id.iv_logo);
        linearLayout6 = (LinearLayout) dialog.findViewById(R.id.linearLayout6);
    }

    private void setuplistener() {
        buttonOk.setOnClickListener(this);
        ivExit.setOnClickListener(this);
        textView_resend_code.setOnClickListener(this);
    }

    private void setdata() {
        // Only a status equal to Constants.STATUS_ZERO counts as success; a null status throws
        // here, and the catch in showAddSuccess absorbs it.
        if (success.equals(Constants.STATUS_ZERO)) {
            iv_logo.setVisibility(View.VISIBLE);
            // Picasso loads the local drawable resource into iv_logo; both branches make the logo
            // visible first.
            Picasso.with(context).load(R.drawable.successtransaction).into(iv_logo);
            tv_datetime.setText(datetime);
            textView7.setText(TextInfo.UTILITIES_NEW_PAYEE_ADDED_SUCCESSFULLY);
        } else {
            iv_logo.setVisibility(View.VISIBLE);
            Picasso.with(context).load(R.drawable.transaction_failed).into(iv_logo);
            // On failure, tv_datetime shows the message in red instead of a date, while the
            // success branch keeps the layout's text colour.
            tv_datetime.setText(message);
            tv_datetime.setTextColor(Color.parseColor("#ef4056"));
            textView7.setText(TextInfo.UTILITIES_NEW_PAYEE_ADDED_FAILED);
        }
        tvPayee.setText(payee);
        tvAccount.setText(accountno);
        tvReference.setText(ref);
        textView9.setText(TextInfo.PAYEE);
        textView14.setText(TextInfo.ACCOUNTNO);
        textView18.setText(TextInfo.REFERENCE);
        textView_did_not_get_code.setText(TextInfo.DID_NOT_GET_THE_CODE);
        textView_resend_code.setText(TextInfo.RESEND_CODE);
        buttonOk.setText(TextInfo.DIALOG_OKAY);
        // These views belong to the password step, so they are removed from layout with GONE, and
        // tv_datetime is made visible for the result line.
        textView19.setVisibility(View.GONE);
        linearLayout6.setVisibility(View.GONE);
        textView_did_not_get_code.setVisibility(View.GONE);
        textView_resend_code.setVisibility(View.GONE);
        tv_datetime.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Both branches dismiss first and then call backdashboard, so setupListener must have been
        // called before either tap.
        switch (v.getId()) {
            case R.id.buttonOk:
                dialog.dismiss();
                listener.backdashboard();
                break;
            case R.id.ivExit:
                dialog.dismiss();
                listener.backdashboard();
                break;
        }
    }

    /**
     * dialog is null if showAddSuccess was never called.
     */
    public void dismissDialog() {
        dialog.dismiss();
    }

    public void setupListener(DialogListener listener) {
        this.listener = listener;
    }

    DialogListener listener;

    public interface DialogListener {
        void backdashboard();
    }
}
