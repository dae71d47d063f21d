/*
 * Lists booked tickets, one row per TicketBookModel, showing the event description, its
 * confirmation code and its payment date. onCreateViewHolder hands the parent to TestViewHolder,
 * which inflates the row and sets its fonts, and onBindViewHolder writes the three texts for a
 * position. The row count follows the list given to the constructor.
 */
package com.example.itp.mmspot.Adapter.ticketing;

import android.app.Activity;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import com.example.itp.mmspot.Model.ticketing.TicketBookModel;
import com.example.itp.mmspot.Util.text.TextInfo;

import java.util.ArrayList;

public class TicketBookAdapter extends RecyclerView.Adapter{

    ArrayList<TicketBookModel> bookList = new ArrayList<>();
    private ArrayList guestid;
    private ArrayList quantity;
    private ArrayList zone;
    private ArrayList total;
    private ArrayList date;
    Activity activity;

    /**
     * The list is raw, so its elements are only checked as TicketBookModel when a row is bound; an
     * element of another type fails there with ClassCastException.
     */
    public TicketBookAdapter(Activity activity, ArrayList bookList){

        this.activity= activity;
        this.bookList = bookList;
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
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        TestViewHolder viewHolder = (TestViewHolder) holder;

        viewHolder.event.setText(bookList.get(position).desc);
        // The code and date lines each read as label, colon, space, value; a confirm_code of
        // ABC12, for example, shows as the TextInfo booking-code label followed by ": ABC12". All
        // three texts are set on every bind, so a recycled row never keeps an earlier booking's
        // values.
        viewHolder.code.setText(TextInfo.TICKET_BOOKING_CODE + ": " + bookList.get(position).confirm_code);

        viewHolder.date.setText(TextInfo.TICKET_BOOKING_DATE + ": " + bookList.get(position).payment_date);


    }

    @Override
    public int getItemCount() {
        return bookList.size();
    }

    static class TestViewHolder extends RecyclerView.ViewHolder   {
        TextView event, code, date;

        public TestViewHolder(ViewGroup container) {
            // Inflating against the container with attachToRoot false gives the row the parent's
            // layout params and leaves attaching the row to the RecyclerView.
            super(LayoutInflater.from(container.getContext()).inflate(R.layout.ticket_book_item,container,false));

            Typeface typefacebook = Typeface.createFromAsset(container.getContext().getAssets(), "fonts/Gotham-Book.ttf");
            Typeface typefacemedium = Typeface.createFromAsset(container.getContext().getAssets(), "fonts/Gotham-Medium.ttf");
            event  = itemView.findViewById(R.id.txt_event);
            code = itemView.findViewById(R.id.txt_code);
            date = itemView.findViewById(R.id.txt_date);

            event.setTypeface(typefacemedium);
            code.setTypeface(typefacebook);
            date.setTypeface(typefacebook);


        }
    }

    public static MyAdapterListener onClickListener;

    //Listener for button clicks on items
    public interface MyAdapterListener {
        void onButtonClick(View v, int position);

    }

}
