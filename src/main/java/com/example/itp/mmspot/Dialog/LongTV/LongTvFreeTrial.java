/*
 * A dialog fragment that takes an optional message through its arguments bundle, shows it in place
 * of the layout's own text when it is non-empty, and routes both the OK button and the close image
 * to one click handler. Using newInstance lets onCreate find the message, and a listener still
 * null when OK is tapped makes OK act like close.
 */
package com.example.itp.mmspot.Dialog.LongTV;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import com.example.itp.mmspot.Base.helper.BaseFragmentDialog;
import com.example.itp.mmspot.Util.Constants;

/**
 * Offers the LongTV free trial to an account that has not had one. OK hands over to the
 * listener, which asks the server for the trial; close just dismisses.
 */
public class LongTvFreeTrial extends BaseFragmentDialog implements View.OnClickListener {

    /**
     * Null when the fragment was built without arguments; onCreateView then keeps the text from
     * the layout.
     */
    private String message;
    private OnListener listener;

    public static LongTvFreeTrial newInstance(String message) {
        Bundle args = new Bundle();
        args.putString(Constants.API_MESSAGE, message);
        LongTvFreeTrial fragment = new LongTvFreeTrial();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are checked for null here, so a fragment made with the bare constructor still
        // opens, just without a custom message.
        if (getArguments() != null) message = getArguments().getString(Constants.API_MESSAGE);
        setStyle(STYLE_NORMAL, R.style.DialogDefaultStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_longtv_free_trial, container, false);
        if (message != null && !message.isEmpty()) ((TextView) view.findViewById(R.id.tv_message)).setText(message);
        ((Button) view.findViewById(R.id.button_ok)).setOnClickListener(this);
        ((ImageView) view.findViewById(R.id.imageView_close)).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        // Dismisses first for both views; only the OK id then reaches the listener, so the close
        // image never triggers clickOK.
        dismissDialog();
        if (v.getId() == R.id.button_ok && listener != null) listener.clickOK();
    }

    /**
     * The listener is held only in this field, not in the arguments bundle, so a fragment
     * recreated by the system comes back with none.
     */
    public void setListener(OnListener listener) {
        this.listener = listener;
    }

    public interface OnListener {
        void clickOK();
    }
}
