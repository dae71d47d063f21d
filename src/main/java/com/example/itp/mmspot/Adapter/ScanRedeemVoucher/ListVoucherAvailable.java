/*
 * Each row shows a voucher value followed by the airtime label. The row is highlighted with the
 * active background and white text when its click flag is "1", and shown with the closed
 * background and t_failed text colour otherwise. After a tap the adapter neither sets the tapped
 * item's flag nor redraws any row. The highlight changes only when whoever holds the list updates
 * the flags and rebinds the rows.
 */
package com.example.itp.mmspot.Adapter.ScanRedeemVoucher;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import com.example.itp.mmspot.Model.ScanRedeemVoucher.VoucherAvailableObject;
import com.example.itp.mmspot.Util.text.TextInfo;

import java.util.List;

/**
 * Displays the available voucher values; tapping one clears every selection
 * flag and reports the chosen value to the listener.
 */
public class ListVoucherAvailable extends RecyclerView.Adapter<ListVoucherAvailable.MyViewHolder> {
    /**
     * Kept as the caller's own list reference, so flag changes made here are visible to the
     * caller.
     */
    List<VoucherAvailableObject> voucherObject;
    Context ctx;
    Activity activity;
    public ClickListener listener;

    public ListVoucherAvailable(Context ctx, List<VoucherAvailableObject> voucherObject, Activity activity) {
        this.ctx = ctx;
        this.voucherObject = voucherObject;
        this.activity = activity;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_scanredeemvoucher_available, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int i) {
        myViewHolder.bind(voucherObject.get(i), i);
    }

    @Override
    public int getItemCount() {
        return voucherObject.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout layout_voucher;
        private TextView tv_value;

        public MyViewHolder(View itemView) {
            super(itemView);
            layout_voucher = itemView.findViewById(R.id.layout_voucher);
            tv_value = itemView.findViewById(R.id.tv_value);
        }

        public void bind(final VoucherAvailableObject object, final int position) {
            tv_value.setText(object.getValues() + " " + TextInfo.M_AIRTIME);
            // Any value other than "1" counts as not selected, and a null flag throws here.
            if (object.getClick().equals("1")) {
                layout_voucher.setBackgroundResource(R.drawable.malindo_button_active);
                tv_value.setTextColor(Color.WHITE);
            } else {
                layout_voucher.setBackgroundResource(R.drawable.button_close);
                tv_value.setTextColor(ContextCompat.getColor(ctx,R.color.t_failed));
            }

            layout_voucher.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clears the flag on every item, including the tapped one.
                    for (int i = 0; i < voucherObject.size(); i++) {
                        voucherObject.get(i).setClick("0");
                    }

                    // Reports the value string and the position captured when this row was bound.
                    listener.getValue(object.getValues(), position);
                }
            });
        }
    }

    public void setListener(ClickListener listener) {
        this.listener = listener;
    }

    public interface ClickListener {
        public void getValue(String value, int position);
    }
}
