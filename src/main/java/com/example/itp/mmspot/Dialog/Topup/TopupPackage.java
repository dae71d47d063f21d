/*
 * Shows a dialog that can be cancelled, listing top-up packages in a vertical RecyclerView;
 * tapping a package passes its TopupObject to the registered ClickListener and closes the dialog.
 * showTopupPackage stores the list and age, shows the dialog, then finds the RecyclerView and
 * attaches the adapter, so setListener must be called before the user can tap a package.
 */
package com.example.itp.mmspot.Dialog.Topup;

import android.app.ActionBar;
import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Window;
import android.view.WindowManager;

import asia.mcalls.mspot.R;

import com.example.itp.mmspot.Adapter.Topup.TopupPackageAdapter;
import com.example.itp.mmspot.Base.BaseDialog;
import com.example.itp.mmspot.Model.Topup.TopupObject;

import java.util.List;

public class TopupPackage extends BaseDialog {
    Context context;
    Dialog dialogamount;
    RecyclerView rv_package;
    public ClickListener listener;
    List<TopupObject> list;
    String userAge;

    public interface ClickListener{
        void selectPackage(TopupObject object);
    }

    public void setListener(ClickListener listener) {
        this.listener = listener;
    }

    public void showTopupPackage(Context mContext, List<TopupObject> arrayList, String age){
        context = mContext;
        list = arrayList;
        userAge = age;
        try {
            dialogamount = new Dialog(context);
            dialogamount.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogamount.setContentView(R.layout.dialog_topup_amount);
            WindowManager.LayoutParams lp = dialogamount.getWindow().getAttributes();
            dialogamount.getWindow().setAttributes(lp);
            dialogamount.getWindow().setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
            // Back or an outside tap closes the dialog without calling selectPackage, so callers
            // get no callback when the user picks nothing.
            dialogamount.setCancelable(true);
            dialogamount.show();

            setupLayout(dialogamount);
            setupData();
        }catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void setupLayout(Dialog dialogamount) {
        rv_package = (RecyclerView) dialogamount.findViewById(R.id.rv_package);
    }

    private void setupData() {
        // The age string is passed on to the adapter unchanged; this class does not read it.
        TopupPackageAdapter adapter = new TopupPackageAdapter(context, list,userAge);
        adapter.setListener(new TopupPackageAdapter.ClickListener() {
            @Override
            public void selectPackage(TopupObject object) {
                // The callback runs before dismiss, so if listener was never set this throws and
                // the dialog stays open.
                listener.selectPackage(object);
                dialogamount.dismiss();
            }
        });
        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplication(), LinearLayoutManager.VERTICAL, false);
        rv_package.setLayoutManager(mLayoutManager);
        rv_package.setItemAnimator(new DefaultItemAnimator());
        rv_package.setAdapter(adapter);
    }

}
