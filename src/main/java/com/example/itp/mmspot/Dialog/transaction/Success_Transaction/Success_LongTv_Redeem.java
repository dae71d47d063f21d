/*
 * Shows the result of a redemption as a full-screen fragment dialog with the account's number and
 * name. newInstance packs the account, status and message into the fragment arguments; onCreate
 * reads them back, onCreateView inflates the layout and fills it, and onStart dims and stretches
 * the window. A status equal to Constants.STATUS_ONE shows the success picture and title, while
 * any other status shows the failure picture, title and message. Both the OK button and the close
 * icon dismiss the dialog, and only on success do they call click() on the DialogListener.
 */
package com.example.itp.mmspot.Dialog.transaction.Success_Transaction;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import com.example.itp.mmspot.Base.helper.BaseFragmentDialog;
import com.example.itp.mmspot.Model.LongTv.AccountObject;
import com.example.itp.mmspot.Util.Constants;
import com.example.itp.mmspot.Util.text.TextInfo;
import com.squareup.picasso.Picasso;

public class Success_LongTv_Redeem extends BaseFragmentDialog implements View.OnClickListener {

    AccountObject description;
    private String status, message;

    DialogListener listener;
    private ImageView imageView_close, imageView25;
    private TextView textView48, tv_message, textView49, textView_bapID, textView51, textView_name, textView53;
    private Button button_ok_success;
    View view = null;

    /**
     * Values go into the arguments rather than fields so they come back when the system recreates
     * the fragment.
     */
    public static Success_LongTv_Redeem newInstance(AccountObject descriptionRedeem, String status, String message) {
        Bundle args = new Bundle();
        args.putParcelable(Constants.LongTVACC_Object, descriptionRedeem);
        args.putString(Constants.API_STATUS, status);
        args.putString(Constants.API_MESSAGE, message);
        Success_LongTv_Redeem fragment = new Success_LongTv_Redeem();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, description and status stay null and setupData throws on first use.
        if (getArguments() != null) {
            description = getArguments().getParcelable(Constants.LongTVACC_Object);
            status = getArguments().getString(Constants.API_STATUS);
            message = getArguments().getString(Constants.API_MESSAGE);
        }

        // The style must be set here in onCreate, before the fragment creates its dialog.
        setStyle(STYLE_NORMAL, R.style.DialogDefaultStyle);
        setCancelable(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // setupLayout must run first, since setupData and setupListener use the views it finds.
        view = inflater.inflate(R.layout.dialog_longtv_redeem, container, false);
        setupLayout(view);
        setStatusBarTransparent(true);
        setupData();
        setupListener();

        return view;
    }

    private void setupLayout(View view) {
        imageView_close = (ImageView) view.findViewById(R.id.imageView_close);
        imageView25 = (ImageView) view.findViewById(R.id.imageView25);
        textView48 = (TextView) view.findViewById(R.id.textView48);
        tv_message = (TextView) view.findViewById(R.id.tv_message);
        textView49 = (TextView) view.findViewById(R.id.textView49);
        textView_bapID = (TextView) view.findViewById(R.id.textView_bapID);
        textView51 = (TextView) view.findViewById(R.id.textView51);
        textView_name = (TextView) view.findViewById(R.id.textView_name);
        textView53 = (TextView) view.findViewById(R.id.textView53);
        button_ok_success = (Button) view.findViewById(R.id.button_ok_success);

    }

    private void setupListener() {
        button_ok_success.setOnClickListener(this);
        imageView_close.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_ok_success:
                dismissDialog();
                // status must be non-null here; the listener is called only for a successful
                // redemption and must then have been set through setupListener(DialogListener).
                if (status.equals(Constants.STATUS_ONE))
                    listener.click();
                break;

            case R.id.imageView_close:
                dismissDialog();
                if (status.equals(Constants.STATUS_ONE))
                    listener.click();
                break;

            default:
                break;
        }
    }

    private void setupData() {
        textView_bapID.setText(description.getMsisdn());
        textView_name.setText(description.getName());

        // Any status other than STATUS_ONE, including an unknown one, takes the failure branch and
        // shows message.
        if (status.equals(Constants.STATUS_ONE)) {
            Picasso.with(getActivity()).load(R.drawable.successtransaction).into(imageView25);
            tv_message.setVisibility(View.GONE);
            textView48.setText(TextInfo.REDEMPTION_SUCCESSFUL);
        } else {
            Picasso.with(getActivity()).load(R.drawable.failedtransaction).into(imageView25);
            tv_message.setVisibility(View.VISIBLE);
            tv_message.setText(message);
            textView48.setText(TextInfo.REDEMPTION_ERROR);
        }


    }

    @Override
    public void onStart() {
        super.onStart();
        // Window changes are made in onStart because the dialog and its window exist by then;
        // dimAmount 0.9 makes the backdrop nearly black.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.dimAmount = 0.9f;
        window.setAttributes(windowParams);
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }


    public interface DialogListener {
        void click();
    }

    public void setupListener(DialogListener listener) {
        this.listener = listener;
    }
}
