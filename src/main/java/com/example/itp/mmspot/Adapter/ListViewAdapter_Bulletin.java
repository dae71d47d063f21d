/*
 * Feeds a RecyclerView with bulletin rows: onCreateViewHolder inflates row_bulletin_listview,
 * MyViewHolder caches the row's views, and onBindViewHolder hands the list element at each
 * position to bind, which fills the text and image, sizes the image area and sets the click
 * handler. The adapter keeps the list it was given by reference, so changes to that list appear
 * only after the adapter is notified. A listener set through setListener receives the tapped
 * element, and bind reads that listener at bind time.
 */
package com.example.itp.mmspot.Adapter;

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
import com.example.itp.mmspot.Data_Controller.Bulletin_DataController;
import com.example.itp.mmspot.TextInfo;

import java.util.ArrayList;

public class ListViewAdapter_Bulletin extends RecyclerView.Adapter<ListViewAdapter_Bulletin.MyViewHolder> {

    public BulletinListener listener;

    /**
     * Callback for a row tap; it receives the same data object that was bound to that row.
     */
    public interface BulletinListener{
        public void onItemClick(Bulletin_DataController object);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView textView_name, textView_description, textView_postdate, textView_more;
        ImageView imageView_bulletin;
        RelativeLayout percent, view_ground;

        public MyViewHolder(View v) {
            super(v);

            textView_name = (TextView)v.findViewById(R.id.textView_name);
            textView_description =  (TextView)v.findViewById(R.id.textView_description);
            textView_postdate =  (TextView)v.findViewById(R.id.textView_postdate);
            textView_more = (TextView)v.findViewById(R.id.textView_more);
            imageView_bulletin = (ImageView)v.findViewById(R.id.imageView_bulletin);
            percent = (RelativeLayout)v.findViewById(R.id.percent);
            view_ground = (RelativeLayout)v.findViewById(R.id.view_ground);
        }

        /**
         * Each call loads the three typefaces from assets again. The text fields read data at
         * position, which is the same element that arrives as object.
         */
        public void bind(final Bulletin_DataController object, final int position, final BulletinListener listener){

            Typeface tf1 = Typeface.createFromAsset(context.getAssets(),
                    "fonts/Gotham-Book.ttf");
            Typeface tf2 = Typeface.createFromAsset(context.getAssets(),
                    "fonts/Gotham-Light.ttf");
            Typeface tf3 = Typeface.createFromAsset(context.getAssets(),
                    "fonts/Gotham-Medium.ttf");

            textView_name.setTypeface(tf3);
            textView_description.setTypeface(tf3);
            textView_postdate.setTypeface(tf2);
            textView_more.setTypeface(tf1);

            // Prefixing an empty string turns each getter result into text, so a null result shows
            // as the word null.
            textView_name.setText(""+ data.get(position).getName());
            textView_description.setText("" + data.get(position).getDescription());
            textView_postdate.setText("" + data.get(position).getPostdate());

            // Glide first shows a preview at one tenth of the image size, then replaces it with
            // the full image in the row's ImageView.
            Glide.with(context).load(data.get(position).getImg()).thumbnail(0.1f).into(imageView_bulletin);
            textView_more.setText(TextInfo.MORE_DETAILS);

            // The height is half the full display width in pixels, multiplied before dividing so
            // integer arithmetic loses nothing: a 1080-pixel-wide screen gives 1080 * 50 / 100 =
            // 540.
            int width = Resources.getSystem().getDisplayMetrics().widthPixels * 50 / 100;
            percent.getLayoutParams().height = width;
            // The layout parameters were changed in place, so a new layout pass is requested for
            // the new height to take effect.
            percent.requestLayout();

            // The listener argument is captured here, so a listener set after this row was bound
            // reaches it only on the next bind.
            view_ground.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(object);
                }
            });

        }
    }
    Context context;
    Activity activity;
    ArrayList<Bulletin_DataController> data;

    /**
     * Stores the context used for fonts and Glide, and keeps the given list by reference;
     * getItemCount reads its size live.
     */
    public ListViewAdapter_Bulletin(Context context, Activity activity, ArrayList<Bulletin_DataController> data){
        this.context = context;
        this.data = data;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public ListViewAdapter_Bulletin.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
        // attachToRoot is false because RecyclerView adds the row to the parent itself; the parent
        // is still passed so the row's layout params are resolved against it.
        View view = LayoutInflater.from((parent).getContext()).inflate(R.layout.row_bulletin_listview,parent,false);
        return new MyViewHolder(view);
    }

    public void onBindViewHolder(MyViewHolder holder, int position){
        holder.bind(data.get(position), position, listener);
    }

    public void setListener(BulletinListener listener){
        this.listener = listener;
    }


    /**
     * Item ids are positions, so an id follows the slot, not the bulletin, when items move.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

}
