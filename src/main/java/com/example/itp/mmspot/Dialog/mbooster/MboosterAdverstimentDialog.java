/*
 * Shows a full-screen dialog that displays one image loaded from the URL passed to newInstance.
 * onCreate reads the URL into imageUrl, and onCreateView inflates the layout, starts the image
 * load and wires the close icon. onStart dims the background and stretches the window to fill the
 * screen. Closing dismisses the dialog and then notifies the DialogListener, so setupListener must
 * be called before the user can tap close.
 */
package com.example.itp.mmspot.Dialog.mbooster;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import asia.mcalls.mspot.R;
import asia.mcalls.mspot.databinding.DialogMboosterAdvertismentBinding;

import com.example.itp.mmspot.Base.helper.BaseFragmentDialog;
import com.example.itp.mmspot.Util.Constants;
import com.squareup.picasso.Picasso;

public class MboosterAdverstimentDialog extends BaseFragmentDialog implements View.OnClickListener {

    private DialogMboosterAdvertismentBinding binding;
    String imageUrl;

    /**
     * This field is set only through setupListener and is dereferenced when the close icon is
     * tapped.
     */
    private DialogListener listener;
    public static MboosterAdverstimentDialog newInstance (String img) {

        Bundle args = new Bundle();
        args.putString(Constants.IMG, img);
        MboosterAdverstimentDialog fragment = new MboosterAdverstimentDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            imageUrl = getArguments().getString(Constants.IMG);
        }
        setStyle(STYLE_NORMAL, R.style.Full_Dialog);
        setCancelable(true);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_mbooster_advertisment, container, false);

        setStatusBarTransparent(true);
        setupData();
        binding.ivClose.setOnClickListener(this);
        return binding.getRoot();

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            // Dismissal runs first and the listener's close callback second, both within the same
            // click.
            case R.id.iv_close:
                dismissDialog();
                listener.close();
                break;
        }
    }

    private void setupData() {
        // Picasso loads imageUrl asynchronously, so the image can appear after the dialog is shown.
        Picasso.with(getActivity()).load(imageUrl).into(binding.ivPopup);

    }
    /**
     * Window changes are made in onStart because the dialog and its window exist by then, and a
     * dimAmount of 0.7 darkens the content behind the dialog by 70 percent.
     */
    @Override
    public void onStart() {
        super.onStart();

        Window window = getDialog().getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.dimAmount = 0.7f; // dim amount 0.0f to 1.0f
        window.setAttributes(windowParams);

        // MATCH_PARENT on both axes replaces the default wrapped size, so the image layout fills
        // the screen.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }


    public void setupListener(DialogListener listener){
        this.listener = listener;
    }
    public interface DialogListener{
        void close();
    }

}
