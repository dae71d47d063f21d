/*
 * Builds and shows a plain Dialog that lists packages in a vertical RecyclerView, using the list
 * handed to the MboosterPackage method. That method creates and shows the dialog, then finds the
 * RecyclerView and attaches an adapter. setupLayout has to run before setupData because setupData
 * uses rv_package. Picking a row dismisses the dialog and forwards the chosen item to the
 * ClickListener set through setListener.
 */
package com.example.itp.mmspot.Dialog.mbooster;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import asia.mcalls.mspot.R;

import com.example.itp.mmspot.Adapter.Mbooster.MboosterPackageMairtimeAdapter;
import com.example.itp.mmspot.Base.BaseDialog;
import com.example.itp.mmspot.Model.Mbooster.MboosterDenonList;

import java.util.List;

public class MboosterPackage extends BaseDialog {
    Context context;
    Dialog dialogamount;
    RecyclerView rv_package;
    List<MboosterDenonList> list;
    int position;
    /**
     * Because it is declared with a void return type, this is an ordinary method and not a
     * constructor. Callers must construct the object first and then call this method to build and
     * show the dialog.
     */
    public void MboosterPackage(Context context, List<MboosterDenonList> list, int position){
        this.context = context;
        this.list = list;
        this.position = position;
        // Any Throwable during setup is caught and only printed, so the caller gets no signal that
        // it failed.
        try {
            dialogamount = new Dialog(context);
            dialogamount.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogamount.setContentView(R.layout.dialog_topup_amount);
            Window window = dialogamount.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            window.setGravity(Gravity.CENTER);
            window.setAttributes(lp);
            // The window wraps its content and stays centred through the gravity set above.
            dialogamount.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);
            dialogamount.setCancelable(true);
            dialogamount.show();
            setupLayout(dialogamount);
            setupData();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void setupLayout(Dialog dialog){
        rv_package = (RecyclerView) dialog.findViewById(R.id.rv_package);
    }

    private void setupData() {
        MboosterPackageMairtimeAdapter adapter =  new MboosterPackageMairtimeAdapter(context,list);
        adapter.setListener(new MboosterPackageMairtimeAdapter.ClickListener() {
            @Override
            public void selectPackage(MboosterDenonList item) {
                // The dialog is dismissed before the item is reported. The listener must be set
                // before any row is tapped, because it is dereferenced here.
                dialogamount.dismiss();
                listener.selectPackage(item);
            }
        });
        LinearLayoutManager llm = new LinearLayoutManager(getApplication(), LinearLayoutManager.VERTICAL, false);
        rv_package.setLayoutManager(llm);
        rv_package.setItemAnimator(new DefaultItemAnimator());
        rv_package.setAdapter(adapter);

    }

    public ClickListener listener;
    public void setListener(ClickListener listener) {
        this.listener = listener;
    }
    public interface ClickListener{
        void selectPackage(MboosterDenonList item);
    }
}
