/*
 * Full-screen, non-cancellable dialog fragment that shows three values passed at creation and
 * collects a password for the caller. newInstance packs the values into the fragment arguments,
 * and onCreate reads them back, so they are restored whenever the framework recreates the
 * fragment. onCreateView inflates the layout, binds views, fills them and wires clicks, and
 * onStart dims the background and stretches the window. The close image dismisses the dialog. OK
 * hands the typed password to the OnListener registered through setListener, which must be set
 * before the user can tap OK with input present.
 */
package com.example.itp.mmspot.Dialog.transaction;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import com.example.itp.mmspot.Base.helper.BaseFragmentDialog;
import com.example.itp.mmspot.Util.Constants;
import com.example.itp.mmspot.Util.Utils;
import com.example.itp.mmspot.Util.text.TextInfo;

public class Process_LongTv extends  BaseFragmentDialog implements View.OnClickListener{

    /**
     * Values shown in the dialog; ref is displayed in the amount view.
     */
    private String longtvId , name , ref;
    TextView textView48 , textView49 , textView_bapID , textView51 , textView_name ,
            textView53 , textView_amount , textView59;
    EditText editText_password;
    Button button_ok;
    ImageView imageView_close;
    OnListener listener;
    View view = null;

    /**
     * Use this instead of the empty constructor so the values survive recreation through the
     * arguments Bundle.
     */
    public  static  Process_LongTv newInstance(String longtvId, String name, String ref){
        Bundle args = new Bundle();
        args.putString (Constants.description,longtvId );
        args.putString(Constants.descriptionTWO,name);
        args.putString(Constants.descriptionTHREE,ref);
        Process_LongTv fragment = new Process_LongTv();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Public no-argument constructor the framework uses when it recreates the fragment.
     */
    public  Process_LongTv(){ }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the three fields stay null and the text views are cleared.
        if (getArguments() != null) {
            longtvId = getArguments().getString(Constants.description);
            name = getArguments().getString(Constants.descriptionTWO);
            ref = getArguments().getString(Constants.descriptionTHREE);
        }

        setStyle(STYLE_NORMAL, R.style.DialogDefaultStyle);
        // Back press and outside taps do nothing; only the close image or the listener's handling
        // ends the dialog.
        setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.dialog_redeem_longtv, container, false);

        setupLayout(view);
        setStatusBarTransparent(true);
        setupData();
        setupListener();

        return view;
    }

    private void setupLayout(View view){

        textView48 = (TextView) view.findViewById(R.id.textView48);
        textView49 = (TextView) view.findViewById(R.id.textView49);
        textView_bapID = (TextView) view.findViewById(R.id.textView_bapID);
        textView51 = (TextView) view.findViewById(R.id.textView51);
        textView_name = (TextView) view.findViewById(R.id.textView_name);
        textView53 = (TextView) view.findViewById(R.id.textView53);
        textView_amount = (TextView) view.findViewById(R.id.textView_amount);
        textView59 = (TextView) view.findViewById(R.id.textView59);

        editText_password = (EditText) view.findViewById(R.id.editText_password);
        button_ok = (Button) view.findViewById(R.id.button_ok);

        imageView_close = (ImageView) view.findViewById(R.id.imageView_close);
    }
    private void setupData(){
            textView_bapID.setText(longtvId);
            textView_name.setText(name);
            textView_amount.setText(ref);

    }

    private void setupListener(){
        imageView_close.setOnClickListener(this);
        button_ok.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.imageView_close:
                dismissDialog();
                break;

            case R.id.button_ok:
                // A null result from getEditText is treated as missing input and triggers the
                // warning instead of the listener.
                String validateEditText = getEditText(editText_password);

                if (validateEditText == null) {

                    Utils.custom_Warning_dialog(getActivity(),TextInfo.PLEASE_FILL_IN_REQUIRED_FIELD);

                }else {
                    // The listener receives the raw entered text; this class does not check the
                    // password itself.
                    listener.checkPassword(getEditText(editText_password));
                }
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();

        // 0.90 darkens the background almost completely behind the dialog.
        wlp.dimAmount = (float) 0.90;
        window.setAttributes(wlp);

        // Set in onStart, once the dialog window exists, so the dialog fills the whole screen.
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);


    }

    public void setListener(OnListener listener) {
        this.listener = listener;
    }

    /**
     * Implemented by the caller to verify the password and act on the result.
     */
    public interface OnListener{
        void checkPassword(String password);
    }


}
