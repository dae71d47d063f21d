/*
 * An information dialog using the Full_Dialog style that builds a two-line message from the reload
 * limit and this month's reloaded amount, each passed as a string argument and shown after its
 * TextInfo label. The values are shown as given, with no parsing or formatting.
 */
package com.example.itp.mmspot.Dialog.Reload;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import com.example.itp.mmspot.Base.helper.BaseFragmentDialog;
import com.example.itp.mmspot.Util.text.TextInfo;

/**
 * Shows the monthly reload limit and the amount reloaded this month; OK dismisses it.
 */
public class ReloadDialog extends BaseFragmentDialog {

    /**
     * Both values go under literal keys that onCreateView reads back, so the key strings here and
     * there must stay the same; a null value is shown as the text null.
     */
    public static ReloadDialog newInstance(String reloadLimit, String currentReloadAmount) {
        Bundle args = new Bundle();
        args.putString("reloadLimit", reloadLimit);
        args.putString("currentReloadAmount", currentReloadAmount);
        ReloadDialog fragment = new ReloadDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.Full_Dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_information, container, false);
        TextView tv_message = view.findViewById(R.id.tv_message);
        Button btn_ok = view.findViewById(R.id.btn_ok);
        // Example: reloadLimit "500" and currentReloadAmount "120" give the monthly-limit label, a
        // space and 500, a line break, then the reloaded-this-month label, a space and 120.
        tv_message.setText(TextInfo.MONTHLY_RELOAD_LIMIT + " " + getArguments().getString("reloadLimit") + "\n"
                + TextInfo.TOTAL_RELOADED_THIS_MONTH + " " + getArguments().getString("currentReloadAmount"));
        btn_ok.setText(TextInfo.DIALOG_OKAY);
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });
        return view;
    }
}
