/*
 * Drives a RecyclerView of ticket vouchers: each row shows the voucher image, its code name, and
 * its amount with a reformatted expiry date. Tapping a row or its checkbox area toggles that
 * voucher's code in an adapter-owned selection list. The selection is capped by maxQuantity, and
 * when the cap is reached an error text goes to the AdapterListener instead. Callers should set
 * the maximum and the listener before the user starts tapping. Both list setters replace the
 * adapter's contents and redraw every row.
 */
package com.example.itp.mmspot.Adapter.ticketing;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import asia.mcalls.mspot.R;
import asia.mcalls.mspot.databinding.ItemTicketSelectVoucherBinding;

import com.example.itp.mmspot.Model.ticketing.voucher.TicketVoucherObject;
import com.example.itp.mmspot.Util.text.TextInfo;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class TicketVoucherListAdapter extends RecyclerView.Adapter<TicketVoucherListAdapter.MyViewHolder> {

    private List<TicketVoucherObject> voucherObjectList = new ArrayList<>();
    private List<String> selectedVoucherCode = new ArrayList<>();
    /**
     * Starting at 0 means no voucher can be selected until setMaxQuantity raises the cap; before
     * that, every attempt to add one goes to the listener as an over-limit error.
     */
    private int maxQuantity = 0;
    private Context context;
    AdapterListener listener;

    public TicketVoucherListAdapter(Context context) {
        this.context = context;
    }


    public void setMaxQuantity(int quantity){
        maxQuantity = quantity;
    }

    /**
     * The elements are copied into the adapter's own list, so later changes to the caller's list
     * do not alter the rows until this is called again.
     */
    public void setvoucherObjectList(List<TicketVoucherObject> list) {
        voucherObjectList.clear();
        voucherObjectList.addAll(list);
        notifyDataSetChanged();
    }

    public List<TicketVoucherObject> getVoucherObjectList() {
        return voucherObjectList;
    }

    /**
     * This returns the live selection list rather than a copy, so a caller that edits it changes
     * which checkboxes appear ticked on the next bind.
     */
    public List<String> getSelectedVoucherCode() {
        return selectedVoucherCode;
    }

    public void setSelectedVoucherCode(List<String> list) {
        selectedVoucherCode.clear();
        selectedVoucherCode.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemTicketSelectVoucherBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_ticket_select_voucher, parent, false);
        return new MyViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final TicketVoucherObject voucherObject = voucherObjectList.get(position);
        holder.bind(voucherObject);
    }

    @Override
    public int getItemCount() {
        return this.voucherObjectList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ItemTicketSelectVoucherBinding itemTicketSelectVoucherBinding;

        public MyViewHolder(ItemTicketSelectVoucherBinding itemTicketSelectVoucherBinding) {
            super(itemTicketSelectVoucherBinding.getRoot());
            this.itemTicketSelectVoucherBinding = itemTicketSelectVoucherBinding;
        }

        public void bind(final TicketVoucherObject object) {
            // Expiry strings in yyyy-MM-dd HH:mm:ss form are shown as dd MMM yyyy; a string that
            // fails to parse is shown unchanged.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            SimpleDateFormat fmtOut = new SimpleDateFormat("dd MMM yyyy");
            String fmtDate = "";
            try {
                fmtDate = fmtOut.format(sdf.parse(object.getExpired()));
            } catch (ParseException e) {
                fmtDate = object.getExpired();
            }

            Picasso.with(context).load(object.getEv_img()).into(itemTicketSelectVoucherBinding.ivImg);
            itemTicketSelectVoucherBinding.tvCompany.setText(object.getCode_name());
            itemTicketSelectVoucherBinding.tvVoucherTitle.setVisibility(View.GONE);
            itemTicketSelectVoucherBinding.tvPrice.setVisibility(View.GONE);
            // The text is built as "RM", the amount, then the expiry prefix and date inside
            // parentheses, with no space before the opening parenthesis.
            itemTicketSelectVoucherBinding.tvDate.setText("RM " + object.getAmount() + "(" + TextInfo.TICKET_VOUCHER_EXPIRE_PREFIX + fmtDate + ")");

            // The checkbox is set explicitly on every bind because holders are recycled; without
            // this, a reused row would keep the previous voucher's tick.
            if (selectedVoucherCode.contains(object.getCode())) {
                itemTicketSelectVoucherBinding.cbSelect.setChecked(true);
            } else {
                itemTicketSelectVoucherBinding.cbSelect.setChecked(false);
            }

            itemTicketSelectVoucherBinding.viewCheckbox.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            checkSelectItem(object);
                        }
                    }
            );

            itemView.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            checkSelectItem(object);
                        }
                    }
            );
        }
    }

    /**
     * Codes are matched with List.contains, so a code is never stored twice. For example, with
     * maxQuantity 2 and two codes already selected, tapping a selected voucher removes its code.
     * Tapping a third voucher sends the limit message built around "2" and leaves the selection
     * unchanged.
     */
    private void checkSelectItem(TicketVoucherObject object) {
        if (selectedVoucherCode.contains(object.getCode())) {
            selectedVoucherCode.remove(object.getCode());
        } else {
            if(selectedVoucherCode.size() < maxQuantity) {
                selectedVoucherCode.add(object.getCode());
            }else{
                listener.errorToast(TextInfo.TICKET_VOUCHER_OVER_LIMIT_PREFIX + String.valueOf(maxQuantity) + TextInfo.TICKET_VOUCHER_OVER_LIMIT_SUFFIX);
            }
        }
        // Every row is redrawn after each tap, including the over-limit case, so the checkboxes
        // always reflect selectedVoucherCode.
        notifyDataSetChanged();
    }

    public void setAdapterListener(AdapterListener listener){
        this.listener = listener;
    }

    /**
     * Implemented by the host screen so that the adapter can surface limit errors without holding
     * a reference to a view.
     */
    public interface AdapterListener{
        void errorToast(String msg);
    }
}
