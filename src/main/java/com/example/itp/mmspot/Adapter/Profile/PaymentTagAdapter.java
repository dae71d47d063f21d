/*
 * Lists the user's payment tags, one row_item_payment_tag row per PaymentTag showing its merchant
 * and type, with a remove icon on entries that can be deleted. onBindViewHolder passes the list
 * item to the holder, and a tap on the icon hands that tag to the listener's deleteRecord. The
 * adapter never changes its own list, so the caller has to update it and notify the adapter.
 */
package com.example.itp.mmspot.Adapter.Profile;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import com.example.itp.mmspot.Model.Profile.PaymentTag;
import com.example.itp.mmspot.Util.Constants;

import java.util.List;

public class PaymentTagAdapter extends RecyclerView.Adapter<PaymentTagAdapter.MyViewHolder> {

    Context ctx;
    /**
     * Held by reference; row count and contents follow this list.
     */
    List<PaymentTag> paymentTag ;
    OnItemClickListener listener;

    public PaymentTagAdapter(Context context, List<PaymentTag> paymentTag)
    {
        this.ctx = context;
        this.paymentTag = paymentTag;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_payment, tv_method;
        private ImageView iv_remove;

        public MyViewHolder(View itemView) {
            super(itemView);

            tv_payment = (TextView) itemView.findViewById(R.id.tv_payment);
            tv_method = (TextView) itemView.findViewById(R.id.tv_method);
            iv_remove = (ImageView) itemView.findViewById(R.id.iv_remove);
        }

        public void bind(PaymentTag paymentTag, int position) {

            tv_payment.setText(paymentTag.getMerchant());
            tv_method.setText(paymentTag.getType());
            // An id equal to Constants.STATUS_ZERO, compared ignoring case, hides the icon;
            // INVISIBLE rather than GONE keeps the icon's space in the row.
            if(!paymentTag.getId().equalsIgnoreCase(Constants.STATUS_ZERO)) {
                iv_remove.setVisibility(View.VISIBLE);
            }
            else {
                iv_remove.setVisibility(View.INVISIBLE);
            }

            // Replaced on each bind, so a recycled holder deletes the tag it currently shows.
            // listener is read at tap time and must already be set.
            iv_remove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.deleteRecord(paymentTag);
                }
            });
        }
    }

    public PaymentTagAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_item_payment_tag, parent, false);
        return new PaymentTagAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(PaymentTagAdapter.MyViewHolder holder, int position) {
        holder.bind(paymentTag.get(position), position);
    }

    @Override
    public int getItemCount() {
        return paymentTag.size();
    }

    public void setAdapterListener(OnItemClickListener listener)
    {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void deleteRecord(PaymentTag paymenttag);
    }
}
