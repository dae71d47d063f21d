/*
 * Shows a full-screen dialog fragment with one description text and an OK button that reports back
 * to the host. newInstance puts the description in the argument bundle, and onCreate reads it back
 * and sets the dialog style. onCreateView inflates the information layout, finds the two views,
 * fills and centres the text, wires the button and applies two asset fonts. Clicking OK dismisses
 * the dialog and then calls clickOK on the listener set through setListener.
 */
package com.example.itp.mmspot.Dialog.info;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import com.example.itp.mmspot.Base.helper.BaseFragmentDialog;
import com.example.itp.mmspot.Util.Constants;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link InformationFragmentDialog#newInstance} factory method to
 * create an instance of this fragment.
 */
public class InformationFragmentDialog extends BaseFragmentDialog implements View.OnClickListener {

    View view = null;
    TextView tv_message;
    String  description;
    Button btn_ok;
    /**
     * Set only through setListener and not kept in any saved state. onClick calls it without a
     * null check, so it has to be set before OK is tapped.
     */
    OnListener listener;
    Typeface typefacebook;
    Typeface typefacemedium;

    public InformationFragmentDialog() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of this fragment
     * using the provided parameters.
     *
     * @return A new instance of fragment InformationFragmentDialog.
     */
    public static InformationFragmentDialog newInstance(String description) {
        InformationFragmentDialog fragment = new InformationFragmentDialog();
        Bundle args = new Bundle();
        // Stored in the arguments so that onCreate can read it again after the system recreates
        // the fragment.
        args.putString(Constants.description, description);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            description = getArguments().getString(Constants.description);
        }
        setStyle(STYLE_NORMAL, R.style.DialogDefaultStyle);
        // Being cancelable, the dialog can be closed by a back press without going through
        // onClick, so clickOK is not called on that path.
        setCancelable(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.dialog_information, container, false);


        typefacebook = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Gotham-Book.ttf");
        typefacemedium = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Gotham-Medium.ttf");

        // setupLayout has to run before setupData, setupListener and setuptypeface, which all
        // dereference the fields it assigns.
        setupLayout(view);
        this.setStatusBarTransparent(true);
        setupData();
        setupListener();
        setuptypeface();
        return view;
    }

    private void setupLayout(View v) {
        tv_message=v.findViewById(R.id.tv_message);
        btn_ok=v.findViewById(R.id.btn_ok);
    }

    private void setupListener() {
        btn_ok.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.btn_ok:
                // Dismissal comes before the callback, so the host handles clickOK while the
                // dialog is already closing.
                dismissDialog();
                listener.clickOK();

                break;
        }
    }

    private void setupData() {
        // Concatenating with an empty string turns a null description into the text "null" instead
        // of leaving the view empty.
        tv_message.setText(""+description);

        // Centring is done in code, so it applies here even though InformationDialog inflates the
        // same layout and sets no gravity itself.
        tv_message.setGravity(Gravity.CENTER);
    }

    private void setuptypeface(){
        tv_message.setTypeface(typefacebook);
        btn_ok.setTypeface(typefacemedium);
    }

    public interface OnListener{
        public void clickOK();
    }
    public void setListener(OnListener listener){
        this.listener = listener;
    }
}
