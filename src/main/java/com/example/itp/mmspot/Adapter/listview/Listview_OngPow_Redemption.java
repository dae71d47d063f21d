/*
 * Lists redeemable packets in a RecyclerView, one card each with its M-airtime price, name,
 * quantity and image. onCreateViewHolder inflates the card layout, and onBindViewHolder passes the
 * item, its position and the current listener to MyViewHolder.bind. bind sizes the image from the
 * screen, fills the text and loads the image with Glide. A tap on a card hands the bound item to
 * the OngpowListener.
 */
package com.example.itp.mmspot.Adapter.listview;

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

import com.bumptech.glide.Glide;
import com.example.itp.mmspot.Model.OngPow.OngPow_Redemption_DC;
import com.example.itp.mmspot.Util.text.TextInfo;

import java.util.ArrayList;

public class Listview_OngPow_Redemption extends RecyclerView.Adapter<Listview_OngPow_Redemption.MyViewHolder> {
    private ArrayList<OngPow_Redemption_DC> data;
    Context context;
    Activity activity;
    /**
     * Read at bind time, so setListener must be called before rows are bound; cards bound earlier
     * keep the listener reference they were given.
     */
    public OngpowListener listener;



    public Listview_OngPow_Redemption(Context context,Activity activity, ArrayList<OngPow_Redemption_DC> data) {
        this.context = context;
        this.activity = activity;
        this.data = data;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        //Inflating the layout
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.ongpow_redemption, parent, false);
        MyViewHolder vh = new MyViewHolder(v);

        return vh;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.bind(data.get(position), position,listener);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void setListener(OngpowListener listener) {
        this.listener = listener;
    }

    public interface OngpowListener {
        void onItemClick(OngPow_Redemption_DC content);

    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView textView_mairtime;
        TextView textView_ongpow_name;
        TextView textView_qty;
        ImageView imageView_ongpow_packet;
        RelativeLayout view_ground;



        public MyViewHolder(View itemView) {
            super(itemView);
            textView_mairtime = (TextView)itemView.findViewById(R.id.textView_mairtime);
            textView_ongpow_name = (TextView)itemView.findViewById(R.id.textView_ongpow_name);
            textView_qty = (TextView)itemView.findViewById(R.id.textView_qty);
            imageView_ongpow_packet = (ImageView) itemView.findViewById(R.id.imageView_ongpow_packet);
            view_ground = (RelativeLayout) itemView.findViewById(R.id.view_ground);

        }

        /**
         * object and data.get(position) are the same item here, because onBindViewHolder passes
         * data.get(position) for the same position.
         */
        public void bind(final OngPow_Redemption_DC object,int position,final OngpowListener listener){
            Display display = activity.getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            int width = size.x;
            int height = size.y;
            ViewGroup.LayoutParams layoutParams = imageView_ongpow_packet.getLayoutParams();
            // Image size follows the screen in integer arithmetic: on a 1080 by 1920 screen the
            // height is 1080*35/100 = 378 and the width is 1920*30/160 = 360 pixels.
            layoutParams.height = width*35/100;
            layoutParams.width = height*30/160;
            imageView_ongpow_packet.setLayoutParams(layoutParams);

            // A price of exactly "0" shows the free label; any other string is shown followed by
            // the M-airtime label.
            if(data.get(position).getMairtime().equals("0")){
                textView_mairtime.setText(TextInfo.ONGPOW_FREE);
            }else{
                textView_mairtime.setText(data.get(position).getMairtime()+" "+TextInfo.M_AIRTIME);
            }

            textView_ongpow_name.setText(data.get(position).getPacket_name()+"");
            // Quantity is wrapped in parentheses and followed by the pieces label.
            textView_qty.setText("("+data.get(position).getQty()+TextInfo.ONGPOW_PCS+")");

            // Glide first shows a thumbnail at 10% size, then the full image from getClose().
            Glide.with(context).load(data.get(position).getClose())
                    .thumbnail(0.1f)
                    .into(imageView_ongpow_packet);

            view_ground.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(object);
                }
            });


        }



    }
}
