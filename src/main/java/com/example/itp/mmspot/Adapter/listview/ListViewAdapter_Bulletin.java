/*
 * Supplies a RecyclerView with bulletin rows taken from a list the caller owns. onCreateViewHolder
 * inflates a row, and onBindViewHolder looks up the item by position and passes it to
 * MyViewHolder.bind together with the adapter's current listener. bind fills in the name,
 * description and post date, loads the image with Glide, sizes the banner container to half the
 * screen width, and sends taps on the row to BulletinListener.onItemClick. The listener is read at
 * bind time, so setListener has to be called before rows are bound for their taps to reach it.
 */
package com.example.itp.mmspot.Adapter.listview;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import com.bumptech.glide.Glide;
import com.example.itp.mmspot.Model.Bulletin_DataController;
import com.example.itp.mmspot.Util.text.TextInfo;

import java.util.ArrayList;

public class ListViewAdapter_Bulletin extends RecyclerView.Adapter<ListViewAdapter_Bulletin.MyViewHolder> {
    Activity activity;
    Context context;
    /**
     * The adapter stores the caller's list itself, not a copy, so the caller's later changes
     * appear only once the RecyclerView is told to refresh.
     */
    ArrayList<Bulletin_DataController> data;
    /**
     * Each row's click handler captures the value this field holds when the row is bound; it can
     * be set directly or through setListener.
     */
    public BulletinListener listener;

    public ListViewAdapter_Bulletin(Context context, Activity activity, ArrayList<Bulletin_DataController> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public ListViewAdapter_Bulletin.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflate the custom layout
        View contactView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_bulletin_listview, parent, false);
        return new ListViewAdapter_Bulletin.MyViewHolder(contactView);
    }

    @Override
    public void onBindViewHolder(ListViewAdapter_Bulletin.MyViewHolder viewHolder, int position) {
        Bulletin_DataController data_common = data.get(position);
        viewHolder.bind(data_common, position, listener);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it follows the slot in the list rather than the bulletin
        // that sits there.
        return position;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{
        TextView textView_name;
        TextView textView_description;
        TextView textView_postdate;
        TextView textView_more;
        ImageView imageView_bulletin;
        RelativeLayout percent;
        RelativeLayout view_ground;

        public MyViewHolder(View itemView) {
            super(itemView);

            textView_name = itemView.findViewById(R.id.textView_name);
            textView_description = itemView.findViewById(R.id.textView_description);
            textView_postdate = itemView.findViewById(R.id.textView_postdate);
            textView_more = itemView.findViewById(R.id.textView_more);
            imageView_bulletin = itemView.findViewById(R.id.imageView_bulletin);
            percent = (RelativeLayout) itemView.findViewById(R.id.percent);
            view_ground = (RelativeLayout) itemView.findViewById(R.id.view_ground);
        }

        public void bind(final Bulletin_DataController object, final int position, final BulletinListener listener) {

            // Three weights of the bundled font are used: Medium for the name and description,
            // Light for the post date, and Book for the more-details link.
            Typeface type = Typeface.createFromAsset(context.getAssets(), "fonts/Gotham-Book.ttf");
            Typeface type_description = Typeface.createFromAsset(context.getAssets(), "fonts/Gotham-Light.ttf");
            Typeface type_title = Typeface.createFromAsset(context.getAssets(), "fonts/Gotham-Medium.ttf");

            textView_name.setTypeface(type_title);
            textView_description.setTypeface(type_title);
            textView_postdate.setTypeface(type_description);
            textView_more.setTypeface(type);

            // Concatenating with an empty string turns a null field into the text "null" instead
            // of throwing.
            textView_name.setText(""+data.get(position).getName());
            textView_description.setText(""+data.get(position).getDescription());
            textView_postdate.setText(""+data.get(position).getPostdate());

            // thumbnail(0.1f) first shows a copy at a tenth of the size, and the full image
            // replaces it when it loads.
            Glide
                    .with(context)
                    .load(data.get(position).getImg())
                    .thumbnail(0.1f)
                    .into(imageView_bulletin);

            textView_more.setText(TextInfo.MORE_DETAILS);

            // Get Device Width
            int devicewidth = Resources.getSystem().getDisplayMetrics().widthPixels;
            percent.getLayoutParams().height = devicewidth*50/100;
            percent.requestLayout();

            // A new handler is set on every bind and captures the bound object and listener as
            // finals, so a recycled holder's tap always reports its current item.
            view_ground.setOnClickListener(new View.OnClickListener(){

                @Override
                public void onClick(View v) {
                    listener.onItemClick(object);
                }
            });
        }
    }

    /**
     * Callback for row taps; it receives the bound item, not its position.
     */
    public interface BulletinListener {
        void onItemClick(Bulletin_DataController item);
    }
    public void setListener(BulletinListener listener) {
        this.listener = listener;
    }
}
