/*
 * Shows used vouchers in rows bound from row_voucher_list. Each row shows the shop name, a
 * cash-voucher label, a fixed amount text and the expiry date string exactly as received. For each
 * bind, getBAPDetails requests the merchant's BAP record and later loads its first image into the
 * row. A per-request token kept in the ImageView's tag makes sure a reply only fills the row that
 * asked for it. Tapping a row passes its object to the ClickListener, so setListener must be
 * called first.
 */
package com.example.itp.mmspot.Adapter.ScanRedeemVoucher;

import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import asia.mcalls.mspot.R;
import asia.mcalls.mspot.databinding.RowVoucherListBinding;

import com.example.itp.mmspot.API.retrofit.ApiInterface;
import com.example.itp.mmspot.API.retrofit.ApiUtils;
import com.example.itp.mmspot.Activity.Main_Activity.MMspot_Home;
import com.example.itp.mmspot.Model.ScanRedeemVoucher.VoucherUsedObject;
import com.example.itp.mmspot.Model.bap.BAPList;
import com.example.itp.mmspot.Model.bap.BAP_DataController;
import com.example.itp.mmspot.Util.text.TextInfo;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ListUsedVoucherAdapter extends RecyclerView.Adapter<ListUsedVoucherAdapter.MyViewHolder> {
    List<BAP_DataController> list = new ArrayList<>();
    /**
     * Reassigned by each onCreateViewHolder call; binding is done through the holder's own binding
     * field.
     */
    RowVoucherListBinding binding;
    Context ctx;
    List<VoucherUsedObject> voucherObject;
    Activity activity;
    String deviceid;
    String type;
    public ClickListener listener;
    private ApiInterface mApiServices;

    public ListUsedVoucherAdapter(Context ctx, List<VoucherUsedObject> voucherObject, Activity activity, String deviceid, String type) {
        this.ctx = ctx;
        this.voucherObject = voucherObject;
        this.activity = activity;
        this.deviceid = deviceid;
        this.type = type;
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

        public void bind(final VoucherUsedObject object, int position) {
            binding.tvName.setText(object.getShop());

            binding.tvType.setText(TextInfo.CASH_VOUCHER);

            // The amount is the same constant text on every row and is not read from the voucher
            // object.
            binding.tvAmount.setText("RM 200");

            // Shown without reformatting, so the text is exactly what the server sent.
            binding.tvDate.setText(object.getExpiryDate());

            // Cancels any image load still pending for this recycled view and shows the
            // placeholder, so the previous row's picture is not shown while the new request runs.
            Picasso.with(ctx).cancelRequest(binding.ivImg);
            binding.ivImg.setImageResource(R.drawable.placeholder);
            // Every bind starts a fresh network request, so scrolling a row back into view
            // requests its image again.
            getBAPDetails(object.getMerchantid(), binding.ivImg);

            binding.viewgroud.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    listener.toDetail(object);
                }
            });
        }
    }

    private void getBAPDetails(
            String mDevice_code, final ImageView iv_img
    ) {

        mApiServices = ApiUtils.getAPIService();
        // A new object for each request, stored as the view's tag. If the holder is bound to row 3
        // and then reused for row 9 before row 3's reply arrives, the tag now holds row 9's token,
        // and row 3's image is not applied.
        final Object token = new Object();
        iv_img.setTag(token);
        Call<BAPList> Login_user =
                mApiServices.checkBapcountry(deviceid, MMspot_Home.login_user.getAccesstoken(), mDevice_code);

        Login_user.enqueue(new Callback<BAPList>() {
            @Override
            public void onResponse(Call<BAPList> call, Response<BAPList> response) {
                if (response.isSuccessful()) {
                    int MERROR = response.body().getSuccess();
                    list = response.body().getBap_result();
                    if (MERROR == 1) {
                        // Reference comparison on purpose: only the exact token set by this call
                        // counts, and any later bind of the same view replaces it.
                        if (list.size() != 0 && iv_img.getTag() == token) {
                            Picasso.with(ctx).load(list.get(0).getImg()).placeholder(R.drawable.placeholder).into(iv_img);
                        }

                    }
                }

            }

            // A failed request leaves the placeholder in place.
            @Override
            public void onFailure(Call<BAPList> call, Throwable t) {

            }
        });

    }

    public void setListener(ClickListener listener) {
        this.listener = listener;
    }

    public interface ClickListener {
        public void toDetail(VoucherUsedObject object);
    }
}
