/*
 * Shows VoucherObject rows from row_sr_voucher_list, with the description and shop name in each
 * row, and hands a tapped row's object to the ClickListener. getBAPDetails asks the API for a
 * merchant's BAP record with checkBapcountry. When the reply reports success with a non-empty
 * result, it loads the first record's image into the given ImageView. The request runs
 * asynchronously through Retrofit, and the image is set later from its callback.
 */
package com.example.itp.mmspot.Adapter.ScanRedeemVoucher;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import com.example.itp.mmspot.API.retrofit.ApiInterface;
import com.example.itp.mmspot.API.retrofit.ApiUtils;
import com.example.itp.mmspot.Activity.Main_Activity.MMspot_Home;
import com.example.itp.mmspot.Model.ScanRedeemVoucher.VoucherObject;
import com.example.itp.mmspot.Model.bap.BAPList;
import com.example.itp.mmspot.Model.bap.BAP_DataController;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ListScanRedeemVoucherAdapter extends RecyclerView.Adapter<ListScanRedeemVoucherAdapter.MyViewHolder> {
    /**
     * Replaced with the bap_result list of each successful HTTP reply, whatever its success flag.
     */
    List<BAP_DataController> list = new ArrayList<>();
    List<VoucherObject> voucherObject;
    Context ctx;
    Activity activity;
    String deviceid;
    private ApiInterface mApiServices;
    List<BAP_DataController> array_BAP_Filter;
    public ClickListener listener;

    public ListScanRedeemVoucherAdapter(Context ctx, List<VoucherObject> voucherObject, Activity activity, String deviceid) {
        this.ctx = ctx;
        this.voucherObject = voucherObject;
        this.activity = activity;
        this.deviceid = deviceid;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_sr_voucher_list, viewGroup, false);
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
        private ImageView iv_img;
        private TextView tv_description, tv_company;
        private RelativeLayout viewgroud;

        public MyViewHolder(View itemView) {
            super(itemView);
            iv_img = itemView.findViewById(R.id.iv_img);
            tv_description = itemView.findViewById(R.id.tv_description);
            tv_company = itemView.findViewById(R.id.tv_company);
            viewgroud = itemView.findViewById(R.id.viewgroud);
        }

        /**
         * Only the two text views and the click listener are set here.
         */
        public void bind(final VoucherObject object, final int position) {
            tv_description.setText(object.getDesc());
            tv_company.setText(object.getShop());
            viewgroud.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Throws NullPointerException if setListener has not been called before a row
                    // is tapped.
                    listener.toDetail(object);
                }
            });

        }
    }

    /**
     * mDevice_code is sent as the third request argument together with this adapter's deviceid and
     * the logged-in user's access token. MMspot_Home.login_user must therefore be set before the
     * call.
     */
    private void getBAPDetails(
            String mDevice_code, final ImageView iv_img
    ) {

        mApiServices = ApiUtils.getAPIService();
        Call<BAPList> Login_user =
                mApiServices.checkBapcountry(deviceid, MMspot_Home.login_user.getAccesstoken(), mDevice_code);

        // enqueue returns at once, and Retrofit on Android calls onResponse or onFailure later on
        // the main thread.
        Login_user.enqueue(new Callback<BAPList>() {
            @Override
            public void onResponse(Call<BAPList> call, Response<BAPList> response) {
                // Only an HTTP success is examined; the body's success field must then equal 1
                // before the result is used.
                if (response.isSuccessful()) {
                    int MERROR = response.body().getSuccess();
                    list = response.body().getBap_result();
                    if (MERROR == 1) {
                        // An empty result leaves the image view unchanged, and so does any
                        // failure.
                        if (list.size() != 0) {
                            Picasso.with(ctx).load(list.get(0).getImg()).placeholder(R.drawable.placeholder).into(iv_img);
                        }

                    }
                }

            }

            @Override
            public void onFailure(Call<BAPList> call, Throwable t) {

            }
        });

    }

    public void setListener(ClickListener listener) {
        this.listener = listener;
    }

    public interface ClickListener {
        public void toDetail(VoucherObject object);
    }
}
