/*
 * Lists top-up packages by name and passes the tapped package to a ClickListener. The font is
 * loaded when row views are created and kept in an adapter field, which bind then applies to each
 * row. The name shown depends on the language of MMspot_Home.user.
 */
package com.example.itp.mmspot.Adapter.Topup;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import com.example.itp.mmspot.Activity.Main_Activity.MMspot_Home;
import com.example.itp.mmspot.Model.Topup.TopupObject;
import com.example.itp.mmspot.Util.Constants;

import java.util.List;

public class TopupPackageAdapter extends RecyclerView.Adapter<TopupPackageAdapter.MyViewHolder> {
    Context ctx;
    List<TopupObject> packageList;
    public ClickListener listener;
    String userAge;
    Typeface typefacebook;

    public TopupPackageAdapter(Context ctx, List<TopupObject> packageList,String userAge) {
        this.ctx = ctx;
        this.packageList = packageList;
        this.userAge = userAge;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item_topup_package, parent, false);

        // The font is read from assets each time a row view is created, overwriting the shared
        // field. bind always runs after creation, so typefacebook is already set before any row is
        // filled.
        typefacebook = Typeface.createFromAsset(ctx.getAssets(), "fonts/Gotham-Book.ttf");

        return new MyViewHolder(itemView);
    }

    public void setListener(ClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final TopupObject object = packageList.get(position);
        holder.bind(object,position);

    }

    @Override
    public int getItemCount() {
        return packageList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_packageName;
        private RelativeLayout view_groud;


        public MyViewHolder(View view) {
            super(view);
            tv_packageName = (TextView) itemView.findViewById(R.id.tv_packageName);
            view_groud = (RelativeLayout) itemView.findViewById(R.id.view_groud);

        }

        public void bind(final TopupObject object,final int position) {
          tv_packageName.setTypeface(typefacebook);

          // Users whose language is Chinese see name_cn; every other language gets name.
          if(MMspot_Home.user.getLanguage().equalsIgnoreCase(Constants.LANGUAGE_CHINESE)) {
              tv_packageName.setText(object.getName_cn());
          } else {
              tv_packageName.setText(object.getName());
          }

            view_groud.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // listener is read when the tap happens, so it may be set after binding, but
                    // it must be set before any tap.
                    listener.selectPackage(object);
                }
            });

        }

    }

    public interface ClickListener {
        void selectPackage(TopupObject topup);
    }
}
