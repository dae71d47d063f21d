/*
 * Lists mbooster package vouchers in a RecyclerView, with each row inflated through data binding
 * from row_voucher_list. Every row shows the voucher name, a cash-voucher label and an "RM"
 * amount. Its date line depends on the type string fixed at construction: STATUS_ZERO shows the
 * expiry date, STATUS_ONE shows the used date in grey, and STATUS_TWO shows the expiry date in
 * grey as expired. Tapping a row passes its object to the ClickListener, so setListener must be
 * called before rows can be tapped. After changing the list it was given, the caller calls
 * setvoucherObjectList to redraw.
 */
package com.example.itp.mmspot.Adapter.ScanRedeemVoucher;

import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import asia.mcalls.mspot.R;
import asia.mcalls.mspot.databinding.RowVoucherListBinding;

import com.example.itp.mmspot.API.retrofit.ApiInterface;
import com.example.itp.mmspot.Model.ScanRedeemVoucher.Mbooster.VoucherMboosterPackageObject;
import com.example.itp.mmspot.Model.bap.BAP_DataController;
import com.example.itp.mmspot.Util.Constants;
import com.example.itp.mmspot.Util.text.TextInfo;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ListNewVoucherAdapter extends RecyclerView.Adapter<ListNewVoucherAdapter.MyViewHolder> {
    List<BAP_DataController> list = new ArrayList<>();
    /**
     * Overwritten by each onCreateViewHolder call, so it holds only the last binding created; each
     * holder keeps its own binding for binding rows.
     */
    RowVoucherListBinding binding;
    Context ctx;
    List<VoucherMboosterPackageObject> voucherObject;
    Activity activity;
    String deviceid;
    String type;
    String categoryID;
    public ClickListener listener;
    private ApiInterface mApiServices;

    public ListNewVoucherAdapter(Context ctx, List<VoucherMboosterPackageObject> voucherObject, Activity activity, String deviceid, String type, String categoryID) {
        this.ctx = ctx;
        this.voucherObject = voucherObject;
        this.activity = activity;
        this.deviceid = deviceid;
        this.type = type;
        this.categoryID = categoryID;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.row_voucher_list, viewGroup, false);
        return new MyViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int i) {
        myViewHolder.bind(voucherObject.get(i), i);
    }

    //refreshes all rows after the voucher list has changed
    public void setvoucherObjectList() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return voucherObject.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        RowVoucherListBinding binding;

        public MyViewHolder(RowVoucherListBinding itemView) {
            super(itemView.getRoot());

            this.binding = itemView;
        }

        public void bind(final VoucherMboosterPackageObject object, int position) {
            binding.tvName.setText(object.getVoucher_name());

            binding.tvType.setText(TextInfo.CASH_VOUCHER);

            binding.tvAmount.setText("RM " + object.getVoucher_amount());

            // type is the same for every row of this adapter, so the grey colours set below never
            // need resetting on recycled rows. A type outside the three constants leaves the date
            // line as the layout defines it, and a null type throws here.
            if (type.equals(Constants.STATUS_ZERO)) {
                // The source pattern uses hh, the 1 to 12 hour field, but only the day, the
                // abbreviated month name and the year reach the output.
                binding.tvDate.setText(TextInfo.VALID_TILL + " " + ConvertDateTime("yyyy-MM-dd hh:mm:ss", object.getExpiry_date(), "dd MMM yyyy"));
            } else if (type.equals(Constants.STATUS_ONE)) {
                binding.tvDate.setTextColor(ctx.getResources().getColor(R.color.Mcalls_light_gray));
                binding.tvAmount.setTextColor(ctx.getResources().getColor(R.color.Mcalls_light_gray));
                binding.tvDate.setText(TextInfo.USED_ON + " " + ConvertDateTime("yyyy-MM-dd hh:mm:ss", object.getUsed_date(), "dd MMM yyyy"));
            } else if (type.equals(Constants.STATUS_TWO)) {
                binding.tvDate.setTextColor(ctx.getResources().getColor(R.color.Mcalls_light_gray));
                binding.tvAmount.setTextColor(ctx.getResources().getColor(R.color.Mcalls_light_gray));
                binding.tvDate.setText(TextInfo.EXPIRED + " " + ConvertDateTime("yyyy-MM-dd hh:mm:ss", object.getExpiry_date(), "dd MMM yyyy"));
            }

            // Any exception raised while starting the image load is swallowed, and the image view
            // keeps whatever it last showed.
            try {
                Picasso.with(ctx).load(object.getEv_img()).into(binding.ivImg);
            } catch (Exception e) {

            }

            binding.viewgroud.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Throws NullPointerException if no listener has been set when a row is
                    // tapped.
                    listener.toDetail(object);
                }
            });
        }

        /**
         * Parses date with fromPatten and reformats it with toPatten, both in the device's default
         * locale. A ParseException, or a RuntimeException such as the one a null date causes, is
         * printed and gives back an empty string.
         */
        public String ConvertDateTime(String fromPatten, String date, String toPatten) {
            SimpleDateFormat simpledateformat = new SimpleDateFormat(fromPatten);
            Date curDate = null;
            try {
                curDate = simpledateformat.parse(date);
            } catch (ParseException | RuntimeException e) {
                e.printStackTrace();
            }
            if (curDate == null) {
                return "";
            }
            SimpleDateFormat newformat = new SimpleDateFormat(toPatten);
            return newformat.format(curDate);
        }
    }

    public void setListener(ClickListener listener) {
        this.listener = listener;
    }

    /**
     * Implemented by the screen that opens a voucher's detail view for the tapped row.
     */
    public interface ClickListener {
        public void toDetail(VoucherMboosterPackageObject object);
    }
}
