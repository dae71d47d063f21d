/*
 * Lists saved auto top-up records in swipeable rows and passes edit and delete requests to an
 * OnListener. The selected value given to the constructor acts as a mode for every row: 0 hides
 * the edit icon and locks the swipe, while any other value shows the icon and lets the row be
 * dragged open to reveal delete. bind fills each row from one AutoTopUpListObject, choosing labels
 * by the record's type and payment type and trimming the number for display.
 */
package com.example.itp.mmspot.Adapter.Topup;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import asia.mcalls.mspot.R;
import asia.mcalls.mspot.databinding.RowAutoTopupListBinding;

import com.example.itp.mmspot.Model.Topup.latest.AutoTopUpListObject;
import com.example.itp.mmspot.Util.Constants;
import com.example.itp.mmspot.Util.text.TextInfo;

import java.util.List;

public class AutoTopupListAdapter extends RecyclerView.Adapter<AutoTopupListAdapter.MyViewHolder> {
    Context ctx;
    OnListener listener;
    List<AutoTopUpListObject> objects;
    /**
     * A mode flag from the caller, not a row index; only 0 and 1 are tested below.
     */
    private int selected = 0;
    RowAutoTopupListBinding binding;


    public AutoTopupListAdapter(Context ctx, List<AutoTopUpListObject> chkList,int selected) {
        this.ctx = ctx;
        objects = chkList;
        this.selected = selected;
    }

    String edit = "";

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
       binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.row_auto_topup_list, parent, false);
       return new MyViewHolder(binding);
    }

    public void setListener(OnListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder viewHolder, final int position) {
        final AutoTopUpListObject object = objects.get(position);
        viewHolder.bind(object,position);

    }

    public interface OnListener {
        void selectEdit(AutoTopUpListObject obj);
        void deleteRecord(AutoTopUpListObject obj);
    }

    @Override
    public int getItemCount() {
        return objects.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        RowAutoTopupListBinding binding;

        public MyViewHolder(RowAutoTopupListBinding itemBinding) {
            super(itemBinding.getRoot());
            this.binding = itemBinding;
        }

        public void bind(final AutoTopUpListObject object, final int position) {

            // Locking the drag would not shut a row that is already open, so an open row is also
            // closed here.
            if(selected ==  0) {
                binding.ivEdit.setVisibility(View.GONE);

                binding.swipeLayout1.setLockDrag(true);
                if(binding.swipeLayout1.isOpened()) {
                    binding.swipeLayout1.close(true);
                }

            } else {
                binding.ivEdit.setVisibility(View.VISIBLE);
                binding.tvDelete.setVisibility(View.VISIBLE);
                binding.swipeLayout1.setLockDrag(false);
            }

            binding.tvEdittopup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Edit goes straight to the listener with this row's record, whatever the
                    // mode.
                    listener.selectEdit(object);
                }
            });

            binding.textViewName.setText(object.getRequestref());
            binding.tvMsisdn.setText("RM" + object.getAmount());

            // Type "1" is a one-off top-up shown with its date. Any other type is treated as
            // repeating every 30 days, and its date is labelled as the next top-up.
            if(object.getType().equalsIgnoreCase("1")) {
                binding.tvType.setText(TextInfo.TOPUP_SINGLE_TOPUP);
                binding.tvTopuponTitle.setText(TextInfo.TOPUP_ON);
                binding.tvTopupon.setText(object.getNext_date());
            } else {
                binding.tvType.setText(TextInfo.TOPUP_REPEAT_TOPUP_EVERY_30_DAYS);
                binding.tvTopuponTitle.setText(TextInfo.NEXT_TOPUP);
                binding.tvTopupon.setText(object.getNext_date());
            }


            binding.tvNumber.setText(object.getTo_msisdn());

            // A number starting with "6" loses that first digit for display, e.g. "60123456789"
            // becomes "0123456789"; other numbers are shown unchanged.
            if (object.getTo_msisdn().substring(0,1).equals("6")){
                binding.tvNumber.setText(object.getTo_msisdn().substring(1));
            } else {
                binding.tvNumber.setText(object.getTo_msisdn());
            }
            binding.tvMethod.setText(object.getType());

            // A payment type equal to STATUS_ZERO is shown as airtime; anything else is shown as
            // MRS.
            if(object.getPaymentType().equals(Constants.STATUS_ZERO)) {
                binding.tvMethod.setText(TextInfo.M_AIRTIME);
            } else {
                binding.tvMethod.setText(TextInfo.MRS);
            }
            binding.tvNumberTitle.setText(TextInfo.M2CARE_ID);
            binding.tvAmountTitle.setText(TextInfo.TOPUP_AMOUNT);
            binding.tvTypeTitle.setText(TextInfo.TYPE);
            binding.tvEdittopup.setText(TextInfo.EDIT);
            binding.tvMethodTitle.setText(TextInfo.PAYMENT_METHOD);


            // Tapping the row body shuts an open row rather than acting on it.
            binding.swipeLayout1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(binding.swipeLayout1.isOpened()) {
                        binding.swipeLayout1.close(true);
                    }
                }
            });

            binding.tvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                   // Delete fires only while the row is swiped open, so a tap on the delete view
                   // of a closed row does nothing.
                   if(binding.swipeLayout1.isOpened()) {
                       listener.deleteRecord(object);
                   }
                }
            });


            binding.ivEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // In mode 1 the edit icon opens the row to show delete; in any other non-zero
                    // mode it hides delete instead.
                    if(selected == 1) {

                        binding.swipeLayout1.open(true);
                    } else {
                        binding.tvDelete.setVisibility(View.GONE);
                    }

                }
            });



        }
    }

}
