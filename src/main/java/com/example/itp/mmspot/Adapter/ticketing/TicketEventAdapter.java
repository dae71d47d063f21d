/*
 * Lists ticketed events, one row per TicketEventModel, with its description, a combined
 * time-and-date line, the venue and a picture. TestViewHolder inflates each row and sets its
 * fonts. onBindViewHolder writes the texts and hands the model's image1 URL to Picasso, with the
 * constructor's activity as context. The separate date view stays in the layout but is set to
 * empty text on every bind; the date appears in the time line instead.
 */
package com.example.itp.mmspot.Adapter.ticketing;

import android.app.Activity;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import com.example.itp.mmspot.Model.ticketing.TicketEventModel;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class TicketEventAdapter extends RecyclerView.Adapter{

    ArrayList<TicketEventModel> ticketEventModel = new ArrayList<>();
    private ArrayList event;
    private ArrayList navtitle;
    private ArrayList date;
    private ArrayList time;
    private ArrayList location;
    private ArrayList image;
    Activity activity;

    /**
     * The list is raw, so an element that is not a TicketEventModel fails with ClassCastException
     * only when its row is bound.
     */
    public TicketEventAdapter(Activity activity, ArrayList ticketEventModel){

        this.ticketEventModel = ticketEventModel;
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

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        TestViewHolder viewHolder = (TestViewHolder) holder;

        viewHolder.event.setText(ticketEventModel.get(position).desc);

        // Setting empty text on each bind clears anything a recycled holder showed there before.
        viewHolder.date.setText("");
        // The time comes first, then a comma and the date, so an event_time of T and an event_date
        // of D give "T, D".
        viewHolder.time.setText(ticketEventModel.get(position).event_time + ", " + ticketEventModel.get(position).event_date);
        viewHolder.location.setText(ticketEventModel.get(position).event_venue);


        // Picasso fetches the image off the main thread and drops any earlier request for the same
        // ImageView, so a recycled row shows its current event's picture.
        Picasso.with(activity)
                .load(ticketEventModel.get(position).image1)
                .into(viewHolder.image);

    }

    @Override
    public int getItemCount() {
        return ticketEventModel.size();
    }

    static class TestViewHolder extends RecyclerView.ViewHolder   {
        TextView event, date, time, location;
        ImageView image;

        public TestViewHolder(ViewGroup container) {
            super(LayoutInflater.from(container.getContext()).inflate(R.layout.ticket_event_item,container,false));

            Typeface typefacebook = Typeface.createFromAsset(container.getContext().getAssets(), "fonts/Gotham-Book.ttf");
            Typeface typefacemedium = Typeface.createFromAsset(container.getContext().getAssets(), "fonts/Gotham-Medium.ttf");
            event  = itemView.findViewById(R.id.txt_event_title);
            date = itemView.findViewById(R.id.txt_date);
            time = itemView.findViewById(R.id.txt_time);
            location = itemView.findViewById(R.id.txt_location);
            image = itemView.findViewById(R.id.imageView_event);

            event.setTypeface(typefacemedium);
            date.setTypeface(typefacebook);
            time.setTypeface(typefacebook);
            location.setTypeface(typefacebook);


        }
    }

    public static MyAdapterListener onClickListener;

    //Listener for button clicks on items
    public interface MyAdapterListener {
        void onButtonClick(View v, int position);

    }

}
