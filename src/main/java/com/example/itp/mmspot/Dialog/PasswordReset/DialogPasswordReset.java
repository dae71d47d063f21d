/*
 * A non-cancelable dialog fragment that reads a mobile number from its arguments, fills its title,
 * prompt and button with TextInfo strings and shows the number. Its single button dismisses the
 * dialog and then notifies the listener if one was set.
 */
package com.example.itp.mmspot.Dialog.PasswordReset;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import com.example.itp.mmspot.Base.helper.BaseFragmentDialog;
import com.example.itp.mmspot.Util.Constants;
import com.example.itp.mmspot.Util.text.TextInfo;

/**
 * Tells the user that a reset code was sent to the given mobile number; OK closes it and calls
 * clickOK.
 */
public class DialogPasswordReset extends BaseFragmentDialog implements View.OnClickListener {

    private String mobileNo;
    /**
     * Package-private and set through setListener; it may stay null, in which case OK only
     * dismisses.
     */
    OnListener listener;

    public static DialogPasswordReset newInstance(String mobileNo) {
        Bundle args = new Bundle();
        args.putString(Constants.MOBILENO, mobileNo);
        DialogPasswordReset fragment = new DialogPasswordReset();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // There is no null check on getArguments, so the dialog must be created through
        // newInstance; the bare constructor would throw here.
        mobileNo = getArguments().getString(Constants.MOBILENO);
        setStyle(STYLE_NORMAL, R.style.DialogDefaultStyle);
        // Blocks back-press and outside-touch cancel, leaving the button as the only way to close
        // the dialog.
        setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_password_reset, container, false);
        ((TextView) view.findViewById(R.id.textView22)).setText(TextInfo.PASSWORD_RESET);
        ((TextView) view.findViewById(R.id.textView26)).setText(TextInfo.OPT_CODE_WE_SENT_TO);
        ((TextView) view.findViewById(R.id.textView_phone)).setText(mobileNo);
        Button button_next_phone = (Button) view.findViewById(R.id.button_next_phone);
        button_next_phone.setText(TextInfo.DIALOG_OKAY);
        button_next_phone.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        // Only one view has this click listener, so the view id is not checked before acting.
        dismissDialog();
        if (listener != null) {
            listener.clickOK();
        }
    }

    public void setListener(OnListener l) {
        listener = l;
    }

    public interface OnListener {
        void clickOK();
    }
}
