/*
 * Shows top-up amounts as rows, highlights one of them, and reports the highlighted value to an
 * OnListener. The index of the highlighted row is kept in the adapter-wide selected field. A tap
 * or a call to setSelected changes that index and redraws every row. bind then colours each row
 * and calls selectMA for the row that matches. Because the report happens during binding, the
 * listener hears the value whenever the selected row is bound, not only on taps, so setListener
 * must be called before the list is first drawn.
 */
package com.example.itp.mmspot.Adapter.Topup;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import com.example.itp.mmspot.Model.Topup.TopupObject;

import java.util.List;

public class AmountListAdapter extends RecyclerView.Adapter<AmountListAdapter.MyViewHolder> {
    OnListener listener;
    Context ctx;
    List<TopupObject> objects;
    /**
     * Index into objects; it starts at 0, so the first amount is highlighted before the user makes
     * any choice.
     */
    private int selected = 0;

    public AmountListAdapter(Context ctx, List<TopupObject> chkList) {
        this.ctx = ctx;
        objects = chkList;
    }

    /**
     * Picks the first row whose value matches amount ignoring case, e.g. values "10","30","50"
     * with amount "30" give selected 1. With no match the earlier selection stays, and the list is
     * redrawn either way.
     */
    public void setSelected(String amount){
        for(int i=0;i< objects.size();i++){
            if(objects.get(i).getValue().equalsIgnoreCase(amount)) {
                selected = i;
                break;
            }
        }
        notifyDataSetChanged();


    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_amount_list_item, parent, false);
        return new MyViewHolder(itemView);
    }

    public void setListener(OnListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder viewHolder, final int position) {
        final TopupObject object = objects.get(position);
        viewHolder.bind(object,position);

    }

    public interface OnListener {
        void selectMA(String obj);
    }

    @Override
    public int getItemCount() {
        return objects.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout rly_bg;
        private TextView tv_amount,tv_rm;

        public MyViewHolder(View view) {
            super(view);

            rly_bg = (RelativeLayout) view.findViewById(R.id.rly_bg);
            tv_amount = (TextView) view.findViewById(R.id.tv_amount);
            tv_rm = (TextView) view.findViewById(R.id.tv_rm);
        }

        public void bind(final TopupObject object,final int position) {
            tv_amount.setText(object.getValue());
            int sdk = Build.VERSION.SDK_INT;
            // The selected row gets the filled background and white text, and reports its value.
            // setBackgroundDrawable is used below Jelly Bean because setBackground does not exist
            // there.
            if(position == selected ) {
                if(sdk < Build.VERSION_CODES.JELLY_BEAN) {
                    rly_bg.setBackgroundDrawable(ContextCompat.getDrawable(ctx, R.drawable.bg_topup_selected) );
                } else {
                    rly_bg.setBackground(ContextCompat.getDrawable(ctx, R.drawable.bg_topup_selected) );
                }
                tv_amount.setTextColor(Color.WHITE);
                tv_rm.setTextColor(Color.WHITE);
                listener.selectMA(object.getValue());

            } else {
                if(sdk < Build.VERSION_CODES.JELLY_BEAN) {
                    rly_bg.setBackgroundDrawable(ContextCompat.getDrawable(ctx, R.drawable.bg_topup_not_selected) );
                } else {
                    rly_bg.setBackground(ContextCompat.getDrawable(ctx, R.drawable.bg_topup_not_selected) );
                }
                tv_amount.setTextColor(Color.BLACK);
                tv_rm.setTextColor(Color.BLACK);
            }

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only the index changes here; the full redraw rebinds this row as selected,
                    // and that rebind is what sends its value to selectMA.
                    selected = position;
                    notifyDataSetChanged();

                }
            });





        }
    }

}
