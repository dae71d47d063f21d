/*
 * Lists ticketed events from six parallel lists. Each row shows the event title, labelled date,
 * time and location lines, and an image that Picasso loads from the entry at the same position.
 * onCreateViewHolder inflates the row and sets its fonts, and onBindViewHolder fills it.
 * getItemCount takes the row count from the date list, so the event, time, location and image
 * lists must be at least that long.
 */
package com.example.itp.mmspot;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import asia.mcalls.mspot.R;
import com.example.itp.mmspot.Util.text.TextInfo;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class TicketEventAdapter extends RecyclerView.Adapter {

    /**
     * Static, so one listener is shared by every TicketEventAdapter instance; it is public so
     * outside code sets it.
     */
    public static MyAdapterListener onClickListener;

    private ArrayList event;
    private ArrayList date;
    private ArrayList time;
    private ArrayList location;
    private ArrayList image;
    private ArrayList navtitle;
    /**
     * Context handed to Picasso so it can load the row images.
     */
    Activity activity;

    /**
     * All the lists are raw ArrayList, so swapping two arguments still compiles. Callers must keep
     * this exact order: event, navtitle, date, time, location, image.
     */
    public TicketEventAdapter(Activity activity,ArrayList event,ArrayList navtitle, ArrayList date, ArrayList time, ArrayList location, ArrayList image) {
        this.activity = activity;
        this.event = event;
        this.navtitle = navtitle;
        this.date = date;
        this.time = time;
        this.location = location;
        this.image = image;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TestViewHolder(parent);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final TestViewHolder viewHolder = (TestViewHolder) holder;

        viewHolder.event.setText(event.get(position).toString());
        // Each detail line is built from the label in TextInfo, then a colon and a space, then the
        // entry. For example, an entry "Hall A" in location shows as the TICKET_LOCATION label
        // followed by ": Hall A".
        viewHolder.date.setText(TextInfo.TICKET_DATE + ": " +date.get(position).toString());
        viewHolder.time.setText(TextInfo.TICKET_TIME + ": " + time.get(position).toString());
        viewHolder.location.setText(TextInfo.TICKET_LOCATION + ": " + location.get(position).toString());

        // The image entry is turned into a string and used as the path or URL to load. Picasso
        // fetches it asynchronously and sets it on this row's ImageView when it arrives.
        Picasso.with(activity).load(image.get(position).toString()).into(viewHolder.image);
    }

    @Override
    public int getItemCount() {
        // The count comes from date, not event. A shorter event list therefore fails with
        // IndexOutOfBoundsException during binding.
        return date.size();
    }

    public interface MyAdapterListener {
        void onButtonClick(View v, int position);
    }
    static class TestViewHolder extends RecyclerView.ViewHolder{

        TextView event;
        TextView date;
        TextView time;
        TextView location;
        ImageView image;
        public TestViewHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.ticket_event_item, parent, false));

            Typeface typeface_book = Typeface.createFromAsset(parent.getContext().getAssets(),"fonts/Gotham-Book.ttf");
            Typeface typeface_medium = Typeface.createFromAsset(parent.getContext().getAssets(),"fonts/Gotham-Medium.ttf");
            event = (TextView) itemView.findViewById(R.id.txt_event_title);
            date = (TextView) itemView.findViewById(R.id.txt_date);
            time = (TextView) itemView.findViewById(R.id.txt_time);
            location = (TextView) itemView.findViewById(R.id.txt_location);
            image = (ImageView) itemView.findViewById(R.id.imageView_event);

            // The title uses the medium weight and the three detail lines use the book weight.
            event.setTypeface(typeface_medium);
            date.setTypeface(typeface_book);
            time.setTypeface(typeface_book);
            location.setTypeface(typeface_book);
        }

    }
}
