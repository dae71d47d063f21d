/*
 * Shows a cancelable, full-width dialog that lists strings in a vertical RecyclerView and reports
 * the one tapped. showDialog stores the list, inflates the data-bound layout, shows the dialog and
 * then fills the list. A tap goes from the adapter's listener to this class's ClickListener, after
 * which the dialog closes. setListener must be called before the user taps an item.
 */
package com.example.itp.mmspot.Dialog.signUp;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;

import asia.mcalls.mspot.R;
import asia.mcalls.mspot.databinding.DialogCommonPopUpListBinding;

import com.example.itp.mmspot.Adapter.signUp.CommonPopUpListAdapter;
import com.example.itp.mmspot.Base.BaseDialog;

import java.util.List;

public class CommonPopUpListDialog extends BaseDialog {

    Context context;
    Dialog dialog;
    private List<String> list;
    /**
     * Set by setListener; the tap handler calls it without a null check.
     */
    public ClickListener listener;
    private DialogCommonPopUpListBinding binding;

    /**
     * Receives the chosen list entry.
     */
    public interface ClickListener {
        void selectPackage(String pkg);
    }

    public void showDialog(Context c, List<String> packageList) {
        context = c;
        list = packageList;

        try {
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            LayoutInflater inflater = LayoutInflater.from(context);
            // binding must exist before setupData, which reaches rvList through it.
            binding = DataBindingUtil.inflate(inflater, R.layout.dialog_common_pop_up_list, null, false);

            dialog.setContentView(binding.getRoot());

            Window window = dialog.getWindow();
            WindowManager.LayoutParams wlp = window.getAttributes();
            window.setAttributes(wlp);
            dialog.getWindow().setLayout(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);
            // Unlike the QR dialogs this one can be cancelled; cancelling reports nothing to the
            // listener.
            dialog.setCancelable(true);
            dialog.show();

            setupData();

        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    private void setupData(){
        CommonPopUpListAdapter adapter = new CommonPopUpListAdapter(context,list);
        adapter.setListener(new CommonPopUpListAdapter.ClickListener() {
            @Override
            public void selectPackage(String packageType) {
                // The choice is handed on before dismiss(), so the listener runs while the dialog
                // is still showing.
                listener.selectPackage(packageType);
                dialog.dismiss();
            }
        });

        // Vertical and not reversed, so items appear top to bottom in list order.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplication(), LinearLayoutManager.VERTICAL, false);
        binding.rvList.setLayoutManager(layoutManager);
        binding.rvList.setItemAnimator(new DefaultItemAnimator());
        binding.rvList.setAdapter(adapter);
    }

    public void setListener(ClickListener l) {
        listener = l;
    }
}
