/*
 * Lets the user choose whether a top-up is paid from the M-airtime balance (MA) or the MRS
 * balance. newInstance packs the two balances, the numeric amount, the display amount, a show-days
 * flag and the validity days into arguments; onCreate unpacks them; onCreateView fills in the text
 * and enables only the buttons whose balance covers the amount. Tapping an enabled button calls
 * OnListener.selectMethod with "1" for MRS or "0" for M-airtime and leaves the dialog open;
 * onStart dims the background and stretches the window to full screen.
 */
package com.example.itp.mmspot.Dialog.Topup;

import android.app.ActionBar;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import asia.mcalls.mspot.R;
import asia.mcalls.mspot.databinding.DialogAlternativePaymentBinding;

import com.example.itp.mmspot.Base.helper.BaseFragmentDialog;
import com.example.itp.mmspot.Util.Constants;
import com.example.itp.mmspot.Util.Utils;
import com.example.itp.mmspot.Util.text.TextInfo;

public class TopupSelectMaMRS extends BaseFragmentDialog implements View.OnClickListener{
    DialogAlternativePaymentBinding binding;
    Double MA,MRS,getamount;
    String amount,showDay,dayValidity;
    OnListener listener;

    /**
     * amountValue is the number checked against the balances, while totalAmount is the
     * preformatted string shown to the user; they are passed separately and are not derived from
     * each other here.
     */
    public static TopupSelectMaMRS newInstance(Double ma, Double mrs,Double amountValue,String totalAmount,String days,String validDays) {
        Bundle args = new Bundle();
        TopupSelectMaMRS fragment = new TopupSelectMaMRS();

        args.putDouble("maValue", ma);
        args.putDouble("mrsValue",mrs);
        args.putDouble("amountValue",amountValue);
        args.putString("totalAmount",totalAmount);
        args.putString("dayValue",days);
        args.putString("dayValidity",validDays);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * The public no-argument constructor lets the system recreate the fragment, which then
     * rebuilds its state from the saved arguments.
     */
    public TopupSelectMaMRS() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the Double fields stay null, and unboxing them in checkMAMRS would
        // throw; getDouble returns 0.0 for a key that is missing.
        if (getArguments() != null) {
            MA = getArguments().getDouble("maValue");
            MRS = getArguments().getDouble("mrsValue");
            getamount = getArguments().getDouble("amountValue");
            amount = getArguments().getString("totalAmount");
            showDay = getArguments().getString("dayValue");
            dayValidity = getArguments().getString("dayValidity");
        }
        setStyle(STYLE_NORMAL, R.style.Full_Dialog);
        setCancelable(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding= DataBindingUtil.inflate(inflater, R.layout.dialog_alternative_payment, container, false);

        setData();
        checkMAMRS();
        binding.buttonMRS.setOnClickListener(this);
        binding.buttonMairtime.setOnClickListener(this);
        return binding.getRoot();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.button_MRS:
                // The caller must dismiss the dialog itself after handling the selection.
                listener.selectMethod("1");
                break;
            case R.id.button_mairtime:
                listener.selectMethod("0");
                break;
        }
    }

    private void setData(){

        binding.textView56.setText(TextInfo.WILL_BE_DEDUCT_FROM);
        binding.textView78.setText(TextInfo.OR);
        binding.textView51.setText(TextInfo.TOPUP_AMOUNT);
        binding.imageViewClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissDialog();
            }
        });
        binding.buttonMairtime.setText(TextInfo.M_AIRTIME);
        binding.buttonMRS.setText(TextInfo.MRS);

        // Shows the totalAmount string after an "RM " prefix; getamount is used only for the
        // balance checks.
        binding.textViewAmount.setText("RM "+amount);
        // Only an exact STATUS_ONE shows the validity line, built from DAYS_VALID_FOR, dayValidity
        // and M2CARE_DAYS; a null showDay throws.
        if(showDay.equals(Constants.STATUS_ONE)){
            binding.textViewDaysvalid.setText(TextInfo.DAYS_VALID_FOR+dayValidity+" "+TextInfo.M2CARE_DAYS);
            binding.textViewDaysvalid.setVisibility(View.VISIBLE);
        }else{
            binding.textViewDaysvalid.setVisibility(View.GONE);
        }

    }

    // Enables only the payment sources whose balance covers the amount
    private void checkMAMRS(){
        // A balance equal to the amount counts as enough. For example, MA 50, MRS 10 and amount 30
        // take this branch, enabling M-airtime only.
        if(MA >= getamount && MRS < getamount){
            binding.buttonMairtime.setEnabled(true);
            binding.buttonMairtime.setBackground(getResources().getDrawable(R.drawable.confirmbutton));
            binding.buttonMRS.setBackground(getResources().getDrawable(R.drawable.confirmbutton_2));
            binding.buttonMRS.setEnabled(false);
        }else if(MRS >= getamount && MA < getamount){
            binding.buttonMRS.setEnabled(true);
            binding.buttonMairtime.setEnabled(false);

            binding.buttonMairtime.setBackground(getResources().getDrawable(R.drawable.confirmbutton_2));
            binding.buttonMRS.setBackground(getResources().getDrawable(R.drawable.confirmbutton));
        }else if(MA >= getamount && MRS >= getamount){
            binding.buttonMRS.setEnabled(true);
            binding.buttonMairtime.setEnabled(true);

            binding.buttonMRS.setBackground(getResources().getDrawable(R.drawable.confirmbutton));
            binding.buttonMairtime.setBackground(getResources().getDrawable(R.drawable.confirmbutton));
        }else if(MA < getamount && getamount > MRS){
            binding.buttonMairtime.setEnabled(false);
            binding.buttonMairtime.setBackground(getResources().getDrawable(R.drawable.confirmbutton_2));
            binding.buttonMRS.setBackground(getResources().getDrawable(R.drawable.confirmbutton_2));
            binding.buttonMRS.setEnabled(false);
            Utils.custom_Warning_dialog(getActivity(), TextInfo.INSUFFICIENT_BALANCE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        Window window = getDialog().getWindow();

        WindowManager.LayoutParams windowParams = window.getAttributes();
        // A dim amount of 0.90 darkens almost everything behind the dialog.
        windowParams.dimAmount = 0.90f;
        window.setAttributes(windowParams);

        getDialog().getWindow().setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);

    }

    public interface OnListener{
        void selectMethod(String type);
    }

    public void setListener(OnListener listener) {
        this.listener = listener;
    }
}
