/*
 * Shows a list of deals. Each row gets an image sized from the screen, a title and description in
 * the user's language, a favourite star, and a white or grey look. The look depends on one
 * per-deal flag chosen by the adapter's series, on the deal's status and quota, and on the current
 * time. Taps on the row, star and share icon go to the ClickListener, so setListener must be
 * called before any row is tapped. checkSeries runs at the start of every bind and leaves the flag
 * in seriesControl, which the rest of that bind reads.
 */
package com.example.itp.mmspot.Adapter.GreatDeals;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import com.example.itp.mmspot.Activity.Main_Activity.MMspot_Home;
import com.example.itp.mmspot.Model.GreatDeals.GreatDealObject;
import com.example.itp.mmspot.Util.Constants;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ListGrealDealsAdapter extends RecyclerView.Adapter<ListGrealDealsAdapter.MyViewHolder> {

    Context ctx;
    List<GreatDealObject> greatObject;

    public ClickListener listener;
    Activity activity;
    /**
     * Names which per-deal flag (M, Y, U or E) drives the row's look; checkSeries compares it
     * ignoring case.
     */
    private String series;
    /**
     * Written by checkSeries at the start of each bind and read later in the same bind, so it
     * holds one row's value at a time.
     */
    private String seriesControl;

    public ListGrealDealsAdapter(Context ctx, List<GreatDealObject> greatObject,Activity activity,String series){

        this.ctx = ctx;
        this.greatObject = greatObject;
        this.activity = activity;
        this.series = series;
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item_mcalls_great_deals, parent, false);


        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        holder.bind(greatObject.get(position),position);
    }

    @Override
    public int getItemCount() {
        return greatObject.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{

        /**
         * Field initializers run after super(itemView), so itemView is already set and each view
         * is looked up once per holder rather than on every bind.
         */
        private TextView tv_desc = (TextView) itemView.findViewById(R.id.tv_desc);
        private TextView tv_desc2 = (TextView) itemView.findViewById(R.id.tv_desc2);
        private TextView tv_shop = (TextView) itemView.findViewById(R.id.tv_shop);
        private ImageView iv_item = (ImageView) itemView.findViewById(R.id.iv_item);
        private ImageView iv_star = (ImageView) itemView.findViewById(R.id.iv_star);
        private ImageView iv_share = (ImageView) itemView.findViewById(R.id.iv_share);
        private RelativeLayout viewgroud = (RelativeLayout) itemView.findViewById(R.id.viewgroud);

        public MyViewHolder(View itemView) {
            super(itemView);


        }
        public void bind(final GreatDealObject object, int position){
            checkSeries(object);
            // The image size comes from the full display size, not from the parent's width.
            Display display = activity.getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);

            int width = size.x;
            int height = size.y;

            ViewGroup.LayoutParams params=iv_item.getLayoutParams();
            // The height comes from the screen width and the width from the screen height, with
            // integer division: on a 1080x1920 screen, height is 1080*44/100 = 475 and width is
            // 1920*26/100 = 499.
            params.height =  width *44/100 ;
            params.width = height *26/100 ;
            iv_item.setLayoutParams(params);
            tv_desc.setText(displayTitle(object, tv_desc));
            tv_desc2.setText(displayDesc(object,tv_desc2));
            tv_shop.setText(displayShoName(object,tv_shop));

            Picasso.with(ctx).load(object.getImg()).placeholder(R.drawable.placeholder).into(iv_item);
            // A deal that is not a favourite also has its sort value set to ZERO on the model
            // object.
            if(object.getFav().equals(Constants.STATUS_ONE)){
                Picasso.with(ctx).load(R.drawable.star_active).into(iv_star);
            } else {
                object.setSort(Constants.STATUS_ZERO);
                Picasso.with(ctx).load(R.drawable.star_inactive).into(iv_star);
            }

            // Times compared as HHmmss numbers
            Double now = Double.parseDouble(new SimpleDateFormat("HH:mm:ss").format(new Date()).replace(":",""));
                // Start and end times use the same HHmmss form as now, so "09:30:00" becomes 93000
                // and compares numerically with, say, 143015 for 14:30:15.
                Double timeStart = Double.parseDouble(object.getTimestart().replace(":", ""));
                Double timeEnd = Double.parseDouble(object.getTimeend().replace(":", ""));
            // The row is reset to white first because holders are recycled. Any series value other
            // than ONE or TWO shows the row white at full alpha.
            if(seriesControl.equals(Constants.STATUS_ONE)){
                // Status ZERO greys the row whatever the quota and time.
                viewgroud.setBackgroundResource(R.drawable.greatdeal_white_bg);
                iv_item.setAlpha(1.0f);
                if(object.getStatus().equals(Constants.STATUS_ZERO)){
                    viewgroud.setBackgroundResource(R.drawable.greatdeal_list_grey_bg);
                    iv_item.setAlpha(.5f);
                }else {
                    // The row stays white only when quota is not exceeded and now is strictly
                    // between start and end. A deal at its exact start or end second counts as
                    // closed. A window whose start is later than its end, such as 220000 to
                    // 020000, never counts as open.
                    if(object.getExceedquota().equals(Constants.STATUS_ZERO)){
                        if (timeStart < now && timeEnd > now){
                            viewgroud.setBackgroundResource(R.drawable.greatdeal_white_bg);
                            iv_item.setAlpha(1.0f);
                        }else {
                            viewgroud.setBackgroundResource(R.drawable.greatdeal_list_grey_bg);
                            iv_item.setAlpha(.5f);
                        }
                    } else {
                        viewgroud.setBackgroundResource(R.drawable.greatdeal_list_grey_bg);
                        iv_item.setAlpha(.5f);
                    }

                }

            } else
                if(seriesControl.equals(Constants.STATUS_TWO)){
                    // Flag TWO always greys the row, whatever the status, quota or time.
                    viewgroud.setBackgroundResource(R.drawable.greatdeal_list_grey_bg);
                    iv_item.setAlpha(.5f);
                } else {
                    viewgroud.setBackgroundResource(R.drawable.greatdeal_white_bg);
                    iv_item.setAlpha(1.0f);
                }


                // The listener is rebuilt on every bind so it captures the deal now shown by this
                // recycled holder.
                viewgroud.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.toDetail(object);
                    }
                });



            // The star flips fav on the model object itself, so the new state survives a rebind.
            // It swaps the icon at once and reports only the deal's id to the listener.
            iv_star.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(object.getFav().equals(Constants.STATUS_ONE)){
                        object.setFav(Constants.STATUS_ZERO);
                        Picasso.with(ctx).load(R.drawable.star_inactive).into(iv_star);
                        listener.delFav(object.getId());
                    }else{
                        object.setFav(Constants.STATUS_ONE);
                        Picasso.with(ctx).load(R.drawable.star_active).into(iv_star);
                        listener.addFav(object.getId());
                    }

                }
            });


            iv_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.shareObject(object);
                }
            });

        }



    }




    /**
     * Returns getName for English and getName_c for any other language setting.
     */
    private String displayTitle(GreatDealObject object, TextView tv_desc){
        String prize_name_edit = null;
        if(MMspot_Home.user.getLanguage().equals(Constants.LANGUAGE_ENGLISH)) {
            prize_name_edit = object.getName();
        } else {
            prize_name_edit = object.getName_c();
        }
        return prize_name_edit;
    }

    /**
     * Returns getDesc for English and getDesc_cn for any other language setting.
     */
    private String displayDesc(GreatDealObject object, TextView tv_desc){
        String prize_name_edit = null;
        if(MMspot_Home.user.getLanguage().equals(Constants.LANGUAGE_ENGLISH)) {
            prize_name_edit = object.getDesc();
        } else {
            prize_name_edit = object.getDesc_cn();
        }
        return prize_name_edit;
    }

    /**
     * Both branches return getShopmane, so the shop name is the same in every language.
     */
    private String displayShoName(GreatDealObject object, TextView tv_shop){
        String shop_name_edit = null;
        if(MMspot_Home.user.getLanguage().equals(Constants.LANGUAGE_ENGLISH)) {
            shop_name_edit = object.getShopmane();
        } else {
            shop_name_edit = object.getShopmane();
        }
        return shop_name_edit;
    }

    /**
     * Copies the flag for the adapter's series from the deal into seriesControl as a string.
     */
    private void checkSeries(GreatDealObject object) {
        if (series.equalsIgnoreCase(Constants.M_SERIES)){
            seriesControl = String.valueOf(object.getM());
        } else if(series.equalsIgnoreCase(Constants.Y_SERIES)){
            seriesControl = String.valueOf(object.getY());
        } else if(series.equalsIgnoreCase(Constants.U_SERIES)){
            seriesControl = String.valueOf(object.getU());
        } else if(series.equalsIgnoreCase(Constants.E_SERIES)){
            seriesControl = String.valueOf(object.getE());
        }
    }


    public void setListener(ClickListener listener) {
        this.listener = listener;
    }

    public interface ClickListener{

            void toDetail(GreatDealObject object);
            void addFav(String id);
            void delFav(String id);
            void shareObject(GreatDealObject object);

        }
    }
