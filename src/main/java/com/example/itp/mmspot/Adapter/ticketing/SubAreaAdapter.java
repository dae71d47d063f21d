/*
 * Supplies grid cells for a list of TicketZoneModel entries, each cell showing the zone's
 * description on a background color chosen by its seat count. The RecyclerView calls
 * onCreateViewHolder to inflate a fixed-height cell and onBindViewHolder to fill it for a
 * position. A click on a cell goes from the ViewHolder to whatever ItemClickListener was last
 * passed to setClickListener, which can then call getItem with the reported position to fetch the
 * model. The constructor keeps the caller's list by reference, so later changes to that list show
 * only after the adapter is notified.
 */
package com.example.itp.mmspot.Adapter.ticketing;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import com.example.itp.mmspot.Model.ticketing.TicketZoneModel;

import java.util.ArrayList;

public class SubAreaAdapter extends RecyclerView.Adapter<SubAreaAdapter.ViewHolder> {

    private Context context;
    /**
     * The constructor replaces this empty list with the caller's list.
     */
    private ArrayList<TicketZoneModel> zoneList = new ArrayList<>();
    private LayoutInflater mInflater;
    private ItemClickListener mClickListener;


    // data is passed into the constructor
    public SubAreaAdapter(Context context, ArrayList<TicketZoneModel> zoneList) {
        this.mInflater = LayoutInflater.from(context);
        this.context = context;
        this.zoneList = zoneList;
    }

    // inflates the cell layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.ticket_subarea_item, parent, false);
        // The cast only holds when the RecyclerView uses a GridLayoutManager or a subclass of it,
        // because inflating against the parent lets the layout manager generate these params; any
        // other layout manager makes this line throw ClassCastException.
        GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        // The height is in pixels, not dp, so a cell is 150 px tall on every screen density.
        layoutParams.height = 150;
        view.setLayoutParams(layoutParams);

        return new ViewHolder(view);
    }

    // binds the data to the textview in each cell
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position)
    {
        String zone_desc = zoneList.get(position).zone_desc;

        holder.myTextView.setText(zone_desc);


        // A zone with at least one seat (zone_seat 3, say) gets the first color, and 0 or a
        // negative count gets the second. Both branches set a color, so a recycled cell never
        // keeps the previous zone's background.
        if (zoneList.get(position).zone_seat > 0) {

            holder.myTextView.setBackgroundColor(Color.parseColor("#B7DEAF"));

        } else {

            holder.myTextView.setBackgroundColor(Color.parseColor("#ff0000"));
        }

    }

    // total number of cells
    @Override
    public int getItemCount() {

        return zoneList.size();
    }


    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener

    {
        ImageView zoneImage;
        TextView myTextView;

        /**
         * This initializer runs before the constructor body, so the typeface exists when it is
         * applied below; it reads the adapter's context, which is why ViewHolder is an inner
         * rather than a static class.
         */
        Typeface typefacebook = Typeface.createFromAsset(context.getAssets(), "fonts/Gotham-Book.ttf");

        ViewHolder(View itemView) {
            super(itemView);
            myTextView = itemView.findViewById(R.id.textView_subarea);

            myTextView.setTypeface(typefacebook);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The position is read at click time, so it follows inserts and removals made since
            // binding; with no listener set, a click does nothing.
            if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition());
        }
    }

    // convenience method for getting data at click position
    TicketZoneModel getItem(int position) {

        // The position must lie between 0 and getItemCount() minus 1, or the list throws
        // IndexOutOfBoundsException.
        return zoneList.get(position);

    }

    // allows clicks events to be caught
    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    // implemented to respond to click events
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
