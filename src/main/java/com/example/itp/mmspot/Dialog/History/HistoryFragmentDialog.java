/*
 * Shows the details of one transaction-history entry in a full-screen, frameless dialog.
 * newInstance stores four parcelable records in the arguments and onCreate reads them back.
 * setupData fills the views from the first non-null record, checked in the order scan-and-redeem,
 * reload, top-up, transfer, so a caller passes one record and nulls for the rest. Each branch sets
 * the counterparty, the transaction ID, reference, date and amount, then handles colour, the
 * deduction line and the SMS section in its own way. The OK and close buttons both simply dismiss
 * the dialog.
 */
package com.example.itp.mmspot.Dialog.History;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import com.example.itp.mmspot.Base.helper.BaseFragmentDialog;
import com.example.itp.mmspot.Model.Reload_DataController;
import com.example.itp.mmspot.Model.ScanAndRedeem_DataController;
import com.example.itp.mmspot.Model.Topup.Topup_DataController;
import com.example.itp.mmspot.Model.Transfer_DataController;
import com.example.itp.mmspot.Util.Constants;
import com.example.itp.mmspot.Util.text.TextInfo;

/**
 * Holds no state beyond the chosen record and the bound views; each detail view is opened through
 * a new instance from newInstance.
 */
public class HistoryFragmentDialog extends BaseFragmentDialog implements View.OnClickListener {

    Reload_DataController reloadObject;
    ScanAndRedeem_DataController scanObject;
    Topup_DataController topupObject;
    Transfer_DataController transferObject;
    private TextView textView_from,textView_transactionid,textView_transactionid2,textView_ref,textView_message,tv_amount_titile,tv_amount,tv_total_deduct,tv_sms,tv_sms_amount,tv_sms_total_deduct;
    private Button btn_ok;

    private ImageView button_close;

    private LinearLayout layout_sms;

    View view = null;

     /*We have to overried onStart to make the Dialog fullscreen*/
    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        // Dims the background almost to black and makes the frameless window fill the screen in
        // both directions.
        windowParams.dimAmount = 0.90f;
        window.setAttributes(windowParams);
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public static HistoryFragmentDialog newInstance(ScanAndRedeem_DataController scanObject,Reload_DataController reloadObject,Transfer_DataController transferObject,Topup_DataController topupObject) {

        // Records passed as null are stored as null, so getParcelable returns null for the unused
        // kinds; that is how setupData tells the kinds apart.
        Bundle args = new Bundle();
        args.putParcelable(Constants.HISTORY_SCAN, scanObject);
        args.putParcelable(Constants.HISTORY_RELOAD,reloadObject);
        args.putParcelable(Constants.HISTORY_TRANSFER,transferObject);
        args.putParcelable(Constants.HISTORY_TOPUP,topupObject);

        HistoryFragmentDialog fragment = new HistoryFragmentDialog();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments() !=null ) {
            scanObject = getArguments().getParcelable(Constants.HISTORY_SCAN);
            reloadObject = getArguments().getParcelable(Constants.HISTORY_RELOAD);
            transferObject = getArguments().getParcelable(Constants.HISTORY_TRANSFER);
            topupObject = getArguments().getParcelable(Constants.HISTORY_TOPUP);
        }
        // STYLE_NO_FRAME removes the standard dialog frame and title, so only the inflated layout
        // shows.
        setStyle(STYLE_NO_FRAME, R.style.DialogDefaultStyle);
        setCancelable(true);



    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        view =inflater.inflate(R.layout.dialog_transaction_history, container, false);
        setupLayout(view);
        // Changes the host activity's window, not this dialog's own window.
        setStatusBarTransparent(true);
        setupData();
        setupListener();

        return view;
    }

    private void setupLayout(View view) {
        textView_from = (TextView)view.findViewById(R.id.textView_from);
        textView_transactionid = (TextView)view.findViewById(R.id.textView_transactionid);
        textView_transactionid2 = (TextView)view.findViewById(R.id.textView_transactionid2);
        textView_ref = (TextView)view.findViewById(R.id.textView_ref);
        textView_message = (TextView)view.findViewById(R.id.textView_message);
        tv_amount_titile = (TextView)view.findViewById(R.id.tv_amount_titile);
        tv_amount = (TextView)view.findViewById(R.id.tv_amount);
        tv_total_deduct = (TextView)view.findViewById(R.id.tv_total_deduct);
        tv_sms = (TextView)view.findViewById(R.id.tv_sms);
        tv_sms_amount = (TextView)view.findViewById(R.id.tv_sms_amount);
        tv_sms_total_deduct = (TextView)view.findViewById(R.id.tv_sms_total_deduct);

        btn_ok = (Button)view.findViewById(R.id.btn_ok);

        button_close = (ImageView)view.findViewById(R.id.button_close);

        layout_sms = (LinearLayout)view.findViewById(R.id.layout_sms);

        // Only the OK label is set here; every other text comes from setupData.
        btn_ok.setText(TextInfo.DIALOG_OKAY);

    }

    private void setupData() {
        if(scanObject != null){

            textView_from.setText(scanObject.getS_TO_COMPANY_NAME());
            // IDs longer than 12 characters are split so the last 10 go on a second line, e.g. a
            // 16-character ID shows 6 then 10. Shorter IDs go whole on the first line and the
            // second line is cleared.
            if(scanObject.getS_TRANSACTION_ID().length() > 12){
                String firtPart = scanObject.getS_TRANSACTION_ID().substring(0,scanObject.getS_TRANSACTION_ID().length()-10);
                String secoundPart = scanObject.getS_TRANSACTION_ID().substring(scanObject.getS_TRANSACTION_ID().length()-10);
                textView_transactionid.setText(firtPart);
                textView_transactionid2.setText(secoundPart);
            }else {
                textView_transactionid.setText(scanObject.getS_TRANSACTION_ID());
                textView_transactionid2.setText("");
            }
            textView_ref.setText(scanObject.getS_REF());
            // textView_message receives the record's payment date-time, not a message body.
            textView_message.setText(scanObject.getS_PAYMENR_DATETIME());
            tv_amount_titile.setText(TextInfo.REDEMPTION_AMOUNT);
            // Concatenating with "" shows the total exactly as the record holds it, including any
            // leading sign.
            tv_amount.setText(scanObject.getS_TOTAL_PAY()+"");
            // Builds the split line: for example, totals of 5.00 M-A and 2.00 MRS give "( 5.00
            // M-A, 2.00 MRS )".
            tv_total_deduct.setText("( "+scanObject.getS_TOTAL_PAY_MA()+" M-A, "+scanObject.getS_TOTAL_PAY_MRS()+" MRS )");
            // A leading "+" gives the amount and the deduction line the mmspot colour; any other
            // first character gives the negative colour. The total must be non-empty, or
            // substring(0,1) throws.
            if(scanObject.getS_TOTAL_PAY().substring(0,1).equals("+")){
                tv_amount.setTextColor(ContextCompat.getColor(getActivity(),R.color.mmspot));
                tv_total_deduct.setTextColor(ContextCompat.getColor(getActivity(),R.color.mmspot));
            }else {
                tv_amount.setTextColor(ContextCompat.getColor(getActivity(),R.color.history_negative_number));
                tv_total_deduct.setTextColor(ContextCompat.getColor(getActivity(),R.color.history_negative_number));
            }
                // The SMS section is hidden when the SMS total equals Constants.EMPTY. Otherwise
                // it keeps its inflated visibility and shows the SMS reference and amount, with
                // MRS fixed at 0.00.
                if(scanObject.getS_SMS_TOTAL_PAY().equals(Constants.EMPTY) ){
                    layout_sms.setVisibility(View.GONE);
                }else {
                    tv_sms.setText(scanObject.getS_SMS_REF());
                    tv_sms_amount.setText(scanObject.getS_SMS_TOTAL_PAY());
                    tv_sms_total_deduct.setText("( "+scanObject.getS_SMS_TOTAL_PAY_MA()+" M-A, 0.00 MRS )");
                }


        }else if(reloadObject != null){
            // Reload branch: the ID uses the same two-line split as the scan branch.
            textView_from.setText(reloadObject.getR_RELOAD_FROM());
            if(reloadObject.getR_TRANSACTION_ID().length() > 12){
                String firtPart = reloadObject.getR_TRANSACTION_ID().substring(0,reloadObject.getR_TRANSACTION_ID().length()-10);
                String secoundPart = reloadObject.getR_TRANSACTION_ID().substring(reloadObject.getR_TRANSACTION_ID().length()-10);
                textView_transactionid.setText(firtPart);
                textView_transactionid2.setText(secoundPart);
            }else {
                textView_transactionid.setText(reloadObject.getR_TRANSACTION_ID());
                textView_transactionid2.setText("");
            }
            textView_ref.setText(reloadObject.getR_REF());
            textView_message.setText(reloadObject.getR_RELOAD_DATETIME());
            tv_amount_titile.setText(TextInfo.RELOAD_AMOUNT);
            // ".00" is appended to the raw amount, so a reload of "50" shows as "50.00".
            tv_amount.setText(reloadObject.getR_RELOAD_AMOUNT()+".00");
            // INVISIBLE rather than GONE keeps the line's space, so the layout below does not move
            // up.
            tv_total_deduct.setVisibility(View.INVISIBLE);

            // Reloads always get the mmspot colour; no sign check is made here.
            tv_amount.setTextColor(ContextCompat.getColor(getActivity(),R.color.mmspot));
            tv_total_deduct.setTextColor(ContextCompat.getColor(getActivity(),R.color.mmspot));

            layout_sms.setVisibility(View.GONE);


        }else if(topupObject != null){
            // Top-up branch: the counterparty line shows the top-up target from getTP_TOPUP_TO.
            textView_from.setText(topupObject.getTP_TOPUP_TO());
            if(topupObject.getTP_TRANSACTION_ID().length() > 12){
                String firtPart = topupObject.getTP_TRANSACTION_ID().substring(0,topupObject.getTP_TRANSACTION_ID().length()-10);
                String secoundPart = topupObject.getTP_TRANSACTION_ID().substring(topupObject.getTP_TRANSACTION_ID().length()-10);
                textView_transactionid.setText(firtPart);
                textView_transactionid2.setText(secoundPart);
            }else {
                textView_transactionid.setText(topupObject.getTP_TRANSACTION_ID());
                textView_transactionid2.setText("");
            }
            textView_ref.setText(topupObject.getTP_REF());
            textView_message.setText(topupObject.getTP_TOPUP_DATETIME());
            tv_amount_titile.setText(TextInfo.TOPUP_AMOUNT);
            tv_amount.setText(""+topupObject.getTP_TOPUP_AMOUNT());
            // The "M-Airtime" type shows the TextInfo.M_AIRTIME label; "M-A" and every other type
            // show the raw type string.
            if(topupObject.getTP_topup_type().equals("M-Airtime")){
                tv_total_deduct.setText(TextInfo.M_AIRTIME);
            }else if(topupObject.getTP_topup_type().equals("M-A"))
            {
                tv_total_deduct.setText(topupObject.getTP_topup_type());
            }else {
                tv_total_deduct.setText(topupObject.getTP_topup_type()) ;
            }
            layout_sms.setVisibility(View.GONE);

            // Same sign rule as the scan branch, so the top-up amount must be non-empty.
            if(topupObject.getTP_TOPUP_AMOUNT().substring(0,1).equals("+")){
                tv_amount.setTextColor(ContextCompat.getColor(getActivity(),R.color.mmspot));
                tv_total_deduct.setTextColor(ContextCompat.getColor(getActivity(),R.color.mmspot));
            }else {
                tv_amount.setTextColor(ContextCompat.getColor(getActivity(),R.color.history_negative_number));
                tv_total_deduct.setTextColor(ContextCompat.getColor(getActivity(),R.color.history_negative_number));
            }

        }else if(transferObject != null){

            // The sign sets the direction. A "+" shows getT_RELOAD_FROM in the mmspot colour; any
            // other first character shows getT_RELOAD_TO in the negative colour. Only tv_amount is
            // coloured in this branch.
            if(transferObject.getT_RELOAD_AMOUNT().substring(0,1).equals("+")){
                tv_amount.setTextColor(ContextCompat.getColor(getActivity(),R.color.mmspot));
                textView_from.setText(""+transferObject.getT_RELOAD_FROM());
            }else {
                tv_amount.setTextColor(ContextCompat.getColor(getActivity(),R.color.history_negative_number));
                textView_from.setText(""+transferObject.getT_RELOAD_TO());
            }

            // Same split as the other branches: a 14-character ID shows 4 characters then 10, and
            // an ID of 12 or fewer stays whole on the first line.
            if(transferObject.getT_TRANSACTION_ID().length() > 12){
                String firtPart = transferObject.getT_TRANSACTION_ID().substring(0,transferObject.getT_TRANSACTION_ID().length()-10);
                String secoundPart = transferObject.getT_TRANSACTION_ID().substring(transferObject.getT_TRANSACTION_ID().length()-10);
                textView_transactionid.setText(firtPart);
                textView_transactionid2.setText(secoundPart);
            }else {
                textView_transactionid.setText(transferObject.getT_TRANSACTION_ID());
                textView_transactionid2.setText("");
            }
            textView_ref.setText(transferObject.getT_REF());
            textView_message.setText(transferObject.getT_RELOAD_DATETIME());
            tv_amount_titile.setText(TextInfo.TRANSFER_AMOUNT);
            tv_amount.setText(""+transferObject.getT_RELOAD_AMOUNT());
            // The deduction text repeats the transfer amount for both M-A and MRS, then is made
            // invisible, which keeps its space in the layout.
            tv_total_deduct.setText("( "+transferObject.getT_RELOAD_AMOUNT()+" M-A, "+transferObject.getT_RELOAD_AMOUNT()+" MRS )");
            tv_total_deduct.setVisibility(View.INVISIBLE);
           // The SMS section is hidden when the SMS transfer amount equals Constants.EMPTY.
           // Otherwise it is made visible with the SMS reference and amount, while its deduction
           // line stays invisible.
           if(transferObject.getT_SMS_TRANSFER_AMOUNT().equals(Constants.EMPTY)){
               layout_sms.setVisibility(View.GONE);
           }else {
               layout_sms.setVisibility(View.VISIBLE);
               tv_sms.setText(transferObject.getT_SMS_REF());
               tv_sms_amount.setText(transferObject.getT_SMS_TRANSFER_AMOUNT());
               tv_sms_total_deduct.setVisibility(View.INVISIBLE);
           }

        }
    }

    private void setupListener() {
        btn_ok.setOnClickListener(this);
        button_close.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Both buttons only dismiss the dialog; the back key also closes it, because
        // setCancelable(true) was set in onCreate.
        switch (v.getId()){
            case R.id.btn_ok:
                dismissDialog();
                break;

            case R.id.button_close:
                dismissDialog();
                break;
        }
    }

}
