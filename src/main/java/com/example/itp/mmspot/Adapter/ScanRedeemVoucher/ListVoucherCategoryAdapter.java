/*
 * Shows one tile per voucher category, reusing row_sr_voucher_list with the company line hidden. A
 * category id of "2" gets the mbooster background and module label, and every other id gets the
 * ticketing background and label. Tapping a tile passes its category object to the ClickListener,
 * which must be set first.
 */
package com.example.itp.mmspot.Adapter.ScanRedeemVoucher;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import com.example.itp.mmspot.Model.ScanRedeemVoucher.VoucherCategoryObject;
import com.example.itp.mmspot.Util.text.TextInfo;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ListVoucherCategoryAdapter extends RecyclerView.Adapter<ListVoucherCategoryAdapter.MyViewHolder> {
    /**
     * Named the same as its element type; it holds the caller's list of categories.
     */
    List<VoucherCategoryObject> VoucherCategoryObject;
    Context ctx;
    public ClickListener listener;

    public ListVoucherCategoryAdapter(Context ctx, List<VoucherCategoryObject> voucherObject) {
        this.ctx = ctx;
        this.VoucherCategoryObject = voucherObject;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_sr_voucher_list, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int i) {
        myViewHolder.bind(VoucherCategoryObject.get(i), i);
    }

    @Override
    public int getItemCount() {
        return VoucherCategoryObject.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout viewgroud;
        private ImageView iv_img;
        private TextView tv_description, tv_company;

        public MyViewHolder(View itemView) {
            super(itemView);
            viewgroud = itemView.findViewById(R.id.viewgroud);
            tv_description = itemView.findViewById(R.id.tv_description);
            tv_company = itemView.findViewById(R.id.tv_company);
            iv_img = itemView.findViewById(R.id.iv_img);
        }

        public void bind(final VoucherCategoryObject object, int position) {
            // Hidden on every bind, so recycled rows stay consistent.
            tv_company.setVisibility(View.GONE);

            // Exact string match: for example "2" chooses mbooster, while "1" or "3" choose
            // ticketing. A null id throws here.
            if (object.getCategoryID().equals("2")) {
                // Picasso loads a bundled drawable by its resource id here, not a URL.
                Picasso.with(ctx).load(R.drawable.bg_mbooster).into(iv_img);
                tv_description.setText(TextInfo.MBOOSTER_MODULE + "\n" + TextInfo.ACTIVITY_VOUCHER);
            } else {
                Picasso.with(ctx).load(R.drawable.bg_macpiepro).into(iv_img);
                tv_description.setText(TextInfo.TICKETING + "\n" + TextInfo.ACTIVITY_VOUCHER);
            }

            viewgroud.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Throws NullPointerException if setListener has not been called before a tile
                    // is tapped.
                    listener.onClick(object);
                }
            });
        }
    }

    public void setListener(ClickListener listener) {
        this.listener = listener;
    }

    public interface ClickListener {
        public void onClick(VoucherCategoryObject object);
    }
}
