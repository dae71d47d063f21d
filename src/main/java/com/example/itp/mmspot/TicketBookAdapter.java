/*
 * Binds ticket booking rows for a RecyclerView from parallel lists supplied by the caller. Row i
 * shows the zone, quantity, total and date at index i, each prefixed by a label from TextInfo. The
 * item count comes from the date list, so the zone, quantity and total lists must be at least as
 * long or binding throws IndexOutOfBoundsException.
 */
package com.example.itp.mmspot;

import android.app.Activity;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import java.util.ArrayList;

public class TicketBookAdapter extends RecyclerView.Adapter {

    Activity activity;
    private ArrayList date = new ArrayList();
    private ArrayList guestid = new ArrayList();
    private ArrayList quantity = new ArrayList();
    private ArrayList total = new ArrayList();
    private ArrayList zone = new ArrayList();
    /**
     * Static, so one listener is shared by every instance of this adapter.
     */
    public static MyAdapterListener onClickListener;
    public interface MyAdapterListener {
        void onButtonClick(View caller, int position);
    }

    /**
     * Stores the caller's lists by reference, so later changes to them show up on the next bind.
     */
    public TicketBookAdapter(Activity activity, ArrayList date, ArrayList guestid, ArrayList quantity, ArrayList total, ArrayList zone) {
        this.activity = activity;
        this.date = date;
        this.guestid = guestid;
        this.quantity = quantity;
        this.total = total;
        this.zone = zone;
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TestViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        TestViewHolder testViewHolder = (TestViewHolder) holder;
        // toString is called on each element, so a null entry at a bound position throws
        // NullPointerException.
        testViewHolder.event.setText(zone.get(position).toString());
        testViewHolder.quantity.setText(TextInfo.TICKET_QUANTITY + ": " + quantity.get(position).toString());
        testViewHolder.total.setText(TextInfo.TICKET_TOTAL + ": " + total.get(position).toString());
        testViewHolder.date.setText(TextInfo.TICKET_DATE +": "+ date.get(position).toString());

    }

    @Override
    public int getItemCount() {
        // The date list alone sets the row count.
        return date.size();
    }



    static class TestViewHolder extends RecyclerView.ViewHolder   {

        TextView event;
        TextView quantity;
        TextView total;
        TextView date;

        /**
         * Inflates with attachToRoot false because RecyclerView attaches the row itself. The two
         * typefaces are loaded from assets each time a holder is created.
         */
        public TestViewHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.ticket_book_item, parent, false));

            Typeface typefacebook = Typeface.createFromAsset(parent.getContext().getAssets(), "fonts/Gotham-Book.ttf");
            Typeface typefacemedium = Typeface.createFromAsset(parent.getContext().getAssets(), "fonts/Gotham-Medium.ttf");

            event=(TextView)itemView.findViewById(R.id.txt_event);
            quantity=(TextView)itemView.findViewById(R.id.txt_quantity);
            total=(TextView)itemView.findViewById(R.id.txt_amount);
            date= (TextView)itemView.findViewById(R.id.txt_date);

            event.setTypeface(typefacemedium);
            quantity.setTypeface(typefacebook);
            total.setTypeface(typefacebook);
            date.setTypeface(typefacebook);

        }



    }

}
