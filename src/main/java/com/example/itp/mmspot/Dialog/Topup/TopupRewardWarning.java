/*
 * Shows a full-screen fragment dialog that warns about top-up rewards, with reselect, confirm and
 * close controls. Reselect and close only dismiss it; confirm dismisses it and then calls
 * OnListener.process, so setListener must be called before the user can confirm.
 */
package com.example.itp.mmspot.Dialog.Topup;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import asia.mcalls.mspot.R;
import asia.mcalls.mspot.databinding.DialogRewardsWarningBinding;

import com.example.itp.mmspot.Base.helper.BaseFragmentDialog;
import com.example.itp.mmspot.Util.text.TextInfo;

public class TopupRewardWarning extends BaseFragmentDialog implements View.OnClickListener {

    DialogRewardsWarningBinding binding;
    OnListener listener;

    public static TopupRewardWarning newInstance() {
        Bundle args = new Bundle();
        TopupRewardWarning fragment = new TopupRewardWarning();
        return fragment;
    }

    /**
     * Fragments need a public no-argument constructor so the system can recreate them after a
     * configuration change.
     */
    public TopupRewardWarning() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
        // setStyle has to run in onCreate, before the dialog is built, for the full-screen style
        // to take effect.
        setStyle(STYLE_NORMAL, R.style.Full_Dialog);
        setCancelable(true);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding= DataBindingUtil.inflate(inflater, R.layout.dialog_rewards_warning, container, false);
        setData();
        binding.buttonClear.setOnClickListener(this);
        binding.buttonConfirm.setOnClickListener(this);
        binding.imageViewClose.setOnClickListener(this);
        return binding.getRoot();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.button_clear:
                dismissDialog();
                break;
            case R.id.button_confirm:
                // The dialog is dismissed before process() runs; a missing listener throws here
                // after the dialog has already closed.
                dismissDialog();
                listener.process();
                break;
            case R.id.imageView_close:
                dismissDialog();
                break;
        }
    }

    private void setData(){

        binding.tvWordOne.setText(TextInfo.TOP_UP_REWARD_WARNING_TITLE);
        binding.tvWordTwo.setText(TextInfo.TOP_UP_REWARD_WARNING_DESC);
        binding.buttonClear.setText(TextInfo.TOP_UP_REWARD_WARNING_RESELECT);
        binding.buttonConfirm.setText(TextInfo.TOP_UP_REWARD_WARNING_AGREE);
    }

    public interface OnListener{
        void process();
    }

    public void setListener(OnListener listener) {
        this.listener = listener;
    }
}
