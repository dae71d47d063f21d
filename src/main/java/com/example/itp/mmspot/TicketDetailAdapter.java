/*
 * Shows one row per ticket zone with its price, quantity and subtotal, read from four parallel
 * lists given to the constructor. RecyclerView asks onCreateViewHolder for holders, which inflate
 * the row layout and set its fonts, then onBindViewHolder fills each holder from the four lists at
 * the same index. getItemCount takes the row count from the zone list alone.
 */
package com.example.itp.mmspot;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import java.util.ArrayList;

public class TicketDetailAdapter extends RecyclerView.Adapter {

    /**
     * Static, so one listener is shared by every TicketDetailAdapter instance; it is public so
     * code outside the class sets it.
     */
    public static TicketDetailAdapter.MyAdapterListener onClickListener;

    private ArrayList zone;
    private ArrayList quantity;
    private ArrayList price;
    private ArrayList subtotal;
    /**
     * Keeps the caller's lists by reference. Index i in every list must describe the same row, and
     * price, quantity and subtotal must each hold at least as many entries as zone, or binding
     * throws IndexOutOfBoundsException.
     */
    public TicketDetailAdapter(ArrayList zone, ArrayList price, ArrayList quantity,ArrayList subtotal) {
        this.zone = zone;
        this.price = price;
        this.quantity = quantity;
        this.subtotal = subtotal;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TestViewHolder(parent);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final TestViewHolder viewHolder = (TestViewHolder) holder;
        // Calling toString on each entry lets the raw lists hold any object type, such as numbers
        // for price; a null entry throws NullPointerException here.
        viewHolder.zone.setText(zone.get(position).toString());
        viewHolder.price.setText(price.get(position).toString());
        viewHolder.quantity.setText(quantity.get(position).toString());
        viewHolder.subtotal.setText(subtotal.get(position).toString());
    }

    @Override
    public int getItemCount() {
        return zone.size();
    }

    public interface MyAdapterListener {
        void onButtonClick(View v, int position);
    }
    static class TestViewHolder extends RecyclerView.ViewHolder{

        TextView zone;
        TextView quantity;
        TextView subtotal;
        TextView price;
        public TestViewHolder(ViewGroup parent) {
            // attachToRoot is false because RecyclerView adds the row view to the list itself.
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.ticket_detail_item, parent, false));

            // Both fonts are read from the app assets again each time a holder is created. All
            // four text views get the medium weight.
            Typeface typeface_book = Typeface.createFromAsset(parent.getContext().getAssets(),"fonts/Gotham-Book.ttf");
            Typeface typeface_medium = Typeface.createFromAsset(parent.getContext().getAssets(),"fonts/Gotham-Medium.ttf");

            zone = (TextView) itemView.findViewById(R.id.textView_zone);
            price = (TextView) itemView.findViewById(R.id.textView_price);
            quantity = (TextView) itemView.findViewById(R.id.textView_quantity);
            subtotal = (TextView) itemView.findViewById(R.id.textView_subtotal);

            zone.setTypeface(typeface_medium);
            price.setTypeface(typeface_medium);
            quantity.setTypeface(typeface_medium);
            subtotal.setTypeface(typeface_medium);
        }

    }
}
