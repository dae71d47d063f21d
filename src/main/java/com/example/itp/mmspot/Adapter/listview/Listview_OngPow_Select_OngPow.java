/*
 * Shows packets to pick in a RecyclerView, each card with a packet image, name, balance over
 * quantity and an optional add-on image. onBindViewHolder forwards the item, its position and the
 * current listener to MyViewHolder.bind. bind sizes both images from the screen, switches the card
 * between the "more" placeholder and a normal packet, loads the images with Glide and routes a
 * card tap to the OngpowListener.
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
import com.example.itp.mmspot.Model.OngPow.OngPow_selectOngPow_DC;
import com.example.itp.mmspot.Util.text.TextInfo;

import java.util.ArrayList;

public class Listview_OngPow_Select_OngPow extends RecyclerView.Adapter<Listview_OngPow_Select_OngPow.MyViewHolder> {
    private ArrayList<OngPow_selectOngPow_DC> data;
    Context context;
    Activity activity;
    /**
     * Each card captures this when it is bound, so it must be set before binding for taps to reach
     * it.
     */
    public  OngpowListener listener;
    public Listview_OngPow_Select_OngPow(Activity activity, ArrayList<OngPow_selectOngPow_DC> data) {
        this.activity = activity;
        this.context = activity;
        this.data = data;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        //Inflating the layout
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_listview_select_ongpow, parent, false);
        MyViewHolder vh = new MyViewHolder(v);

        return vh;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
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
        void onItemClick(OngPow_selectOngPow_DC content);

    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView textView_name,textView_name_free,textView_quantity,textView_more;
        ImageView imageView_ongpow_packet,imageView_surname;
        RelativeLayout layout_content,view_ground;

        public MyViewHolder(View itemView) {
            super(itemView);
            textView_name = (TextView) itemView.findViewById(R.id.textView_name);
            textView_name_free = (TextView) itemView.findViewById(R.id.textView_name_free);
            textView_quantity = (TextView) itemView.findViewById(R.id.textView_quantity);
            textView_more = (TextView) itemView.findViewById(R.id.textView_more);
            imageView_ongpow_packet = (ImageView) itemView.findViewById(R.id.imageView_ongpow_packet);
            layout_content = (RelativeLayout) itemView.findViewById(R.id.layout_content);
            imageView_surname = (ImageView) itemView.findViewById(R.id.imageView_surname);
            view_ground = (RelativeLayout) itemView.findViewById(R.id.view_ground);

            // The more label is set once per holder; bind only toggles its visibility.
            textView_more.setText(TextInfo.MORE);
        }

        public void bind(final OngPow_selectOngPow_DC object,int position,final OngpowListener listener){
            imageView_ongpow_packet.setScaleType(ImageView.ScaleType.FIT_CENTER);
            Display display = activity.getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            int width = size.x;
            int height = size.y;
            ViewGroup.LayoutParams layoutParams = imageView_ongpow_packet.getLayoutParams();
            // Both image sizes use integer arithmetic on the screen size: on 1080 by 1920 the
            // packet image becomes 378 high by 360 wide, and the add-on image below becomes
            // 1080*20/100 = 216 high by 1920*10/160 = 120 wide.
            layoutParams.height = width*35/100;
            layoutParams.width = height*30/160;
            imageView_ongpow_packet.setLayoutParams(layoutParams);

            ViewGroup.LayoutParams layoutParams1 = imageView_surname.getLayoutParams();
            layoutParams1.height = width*20/100;
            layoutParams1.width = height*10/160;
            imageView_surname.setLayoutParams(layoutParams1);


            // packet id 99 is the "more" entry
            if(data.get(position).getOngpow_packet_id().equals("99")){
                // Visibility is set in both branches because holders are recycled; a card reused
                // from a "more" entry would otherwise keep its packet views hidden.
                textView_more.setVisibility(View.VISIBLE);
                imageView_ongpow_packet.setVisibility(View.INVISIBLE);
                textView_name.setVisibility(View.INVISIBLE);
                textView_quantity.setVisibility(View.INVISIBLE);
            }else{
                textView_more.setVisibility(View.INVISIBLE);
                imageView_ongpow_packet.setVisibility(View.VISIBLE);
                textView_name.setVisibility(View.VISIBLE);
                textView_quantity.setVisibility(View.VISIBLE);
            }
                // Runs after the branch above, so a "0" my-packet id hides the quantity even on a
                // normal card; any other id shows balance over qty, e.g. "3/5".
                if(data.get(position).getMypacketid().equals("0")){

                    textView_quantity.setVisibility(View.INVISIBLE);
                }else{
                    textView_quantity.setText(data.get(position).getBalance()+"/"+data.get(position).getQty());

                }
                textView_name.setText(data.get(position).getName());


                 // The packet image loads even for the "more" entry, whose packet image view is
                 // hidden.
                 Glide.with(context).load(data.get(position).getPacketimg())
                            .thumbnail(0.1f)
                            .into(imageView_ongpow_packet);
                // An empty add-on value loads the transparent drawable instead of skipping the
                // load, which replaces any image left in a recycled holder.
                if(data.get(position).getAddonimg().equals("")){
                    Glide.with(context).load(R.drawable.transparent)
                            .thumbnail(0.1f)
                            .into(imageView_surname);
                }else{
                    Glide.with(context).load(data.get(position).getAddonimg())
                            .thumbnail(0.1f)
                            .into(imageView_surname);
                }
            // The tap reports the bound item rather than a position, so the listener receives the
            // object itself.
            view_ground.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(object);
                }
            });
        }


    }
}
