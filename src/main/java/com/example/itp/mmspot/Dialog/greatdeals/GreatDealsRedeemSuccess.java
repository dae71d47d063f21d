/*
 * Shows a full-screen dialog fragment that confirms a great-deal redemption, using a deal
 * description passed in through its arguments. newInstance stores the description in the argument
 * bundle, and onCreate reads it back into desc1. onCreateView then inflates the layout, finds the
 * views, fills their texts, attaches click handling and applies two asset fonts, in that order.
 * Both the OK button and the close icon dismiss the dialog and then call backtoList on whatever
 * listener the caller registered separately through setupListener(DialogListener) after creating
 * the fragment.
 */
package com.example.itp.mmspot.Dialog.greatdeals;

import android.graphics.Typeface;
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
import com.example.itp.mmspot.Util.text.TextInfo;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link GreatDealsRedeemSuccess#newInstance} factory method to
 * create an instance of this fragment.
 */
public class GreatDealsRedeemSuccess extends BaseFragmentDialog implements View.OnClickListener {

    View view = null;
    ImageView imageView_close;
    TextView textView48,textView_description,tv_greatdeal_title;
    /**
     * Deal description read from the arguments in onCreate and shown as the title text; it stays
     * null when no arguments were set.
     */
    String desc1;
    Button button_ok_success;

    /**
     * Receiver of the backtoList callback, assigned only by setupListener(DialogListener) and not
     * kept in any saved state.
     */
    DialogListener listener;
    Typeface typefacebook;
    Typeface typefacemedium;

    public GreatDealsRedeemSuccess() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of this fragment
     * using the provided parameters.
     *
     * @return A new instance of fragment GreatDealsRedeemSuccess.
     */
    public static GreatDealsRedeemSuccess newInstance(String desc) {
        GreatDealsRedeemSuccess fragment = new GreatDealsRedeemSuccess();
        Bundle args = new Bundle();
        // Keeping the description in the arguments rather than only in a field lets onCreate read
        // it back when the system recreates the fragment.
        args.putString(Constants.description, desc);
        fragment.setArguments(args);
        return fragment;
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            desc1 = getArguments().getString(Constants.description);

        }
        // The style is set in onCreate so it applies before the dialog window is built. Being
        // cancelable, the dialog can be closed by a back press without going through onClick, so
        // backtoList is not called on that path.
        setStyle(STYLE_NORMAL, R.style.DialogDefaultStyle);
        setCancelable(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.dialog_greatdealsuccess, container, false);
        typefacebook = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Gotham-Book.ttf");
        typefacemedium = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Gotham-Medium.ttf");

        // setupLayout must run first because setupData, setupListener and setuptypeface all use
        // the view fields it assigns. The typefaces are loaded just above so that setuptypeface
        // has them.
        setupLayout(view);
        this.setStatusBarTransparent(true);
        setupData();
        setupListener();
        setuptypeface();
        return view;
    }


    private void setupLayout(View v) {
        imageView_close = (ImageView)v.findViewById(R.id.imageView_close);
        textView48 = v.findViewById(R.id.textView48);
        textView_description=v.findViewById(R.id.textView_description);
        tv_greatdeal_title=v.findViewById(R.id.tv_greatdeal_title);

        button_ok_success = v.findViewById(R.id.button_ok_success);
    }

    private void setupData() {
      textView48.setText(TextInfo.REDEMPTION_SUCCESSFUL);
        textView_description.setText(TextInfo.GREAT_DEALS);
       // Only the title comes from the caller's description; the other three texts come from fixed
       // TextInfo strings.
       tv_greatdeal_title.setText(desc1);
        button_ok_success.setText(TextInfo.DIALOG_OKAY);
    }

    private void setupListener() {
        imageView_close.setOnClickListener(this);
        button_ok_success.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both clickable views lead to the same outcome: the dialog is dismissed first and the
        // listener is notified after.
        switch (v.getId())
        {
            case R.id.button_ok_success:

                dismissDialog();
                // listener is null after the framework recreates the dialog, since
                // setupListener(DialogListener) is not called again then.
                if (listener != null) listener.backtoList();


                break;
            case R.id.imageView_close:

                dismissDialog();
                if (listener != null) listener.backtoList();


                break;
        }
    }

    /**
     * Title and button use the medium font and the description uses the book font; both were
     * loaded in onCreateView before this runs.
     */
    private void setuptypeface() {
        textView48.setTypeface(typefacemedium);
        textView_description.setTypeface(typefacebook);
        tv_greatdeal_title.setTypeface(typefacemedium);
        button_ok_success.setTypeface(typefacemedium);
    }

    public interface DialogListener{
        public void backtoList();
    }
    public void setupListener(DialogListener listener){
        this.listener=listener;
    }
}
