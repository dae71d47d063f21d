/*
 * Lists airtime amounts as tappable rows, each labelled with its amount and the airtime text in a
 * book typeface. A tap hands that row's MboosterDenonList to the ClickListener, which must be set
 * through setListener before any row is tapped.
 */
package com.example.itp.mmspot.Adapter.Mbooster;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import com.example.itp.mmspot.Model.Mbooster.MboosterDenonList;
import com.example.itp.mmspot.Util.text.TextInfo;

import java.util.List;

public class MboosterPackageMairtimeAdapter extends RecyclerView.Adapter<MboosterPackageMairtimeAdapter.MyViewHolder> {

    Context ctx;
    List<MboosterDenonList> list;
    public ClickListener listener;
    Typeface typefacebook;


    public MboosterPackageMairtimeAdapter(Context ctx, List<MboosterDenonList> list) {
        this.ctx = ctx;
        this.list = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item_topup_package, parent, false);
        // The typeface is loaded from assets each time a holder is created and kept in one shared
        // field, which every bind then applies.
        typefacebook = Typeface.createFromAsset(ctx.getAssets(), "fonts/Gotham-Book.ttf");
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        holder.bind(list.get(position), position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_packageName = (TextView) itemView.findViewById(R.id.tv_packageName);
        private RelativeLayout view_groud = (RelativeLayout) itemView.findViewById(R.id.view_groud);

        public MyViewHolder(View itemView) {
            super(itemView);


        }

        public void bind(final MboosterDenonList object, int position) {

            tv_packageName.setTypeface(typefacebook);
            // The label is the amount followed by a space and the M_AIRTIME text.
            tv_packageName.setText(object.getMa_amount()+" "+ TextInfo.M_AIRTIME);
            view_groud.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each bind sets a new click listener, so a recycled row reports the amount it
                    // shows now.
                    listener.selectPackage(object);
                }
            });
        }
    }

    public void setListener(ClickListener listener){
        this.listener = listener;
    }

    public interface ClickListener {
        void selectPackage(MboosterDenonList object);
    }
}
