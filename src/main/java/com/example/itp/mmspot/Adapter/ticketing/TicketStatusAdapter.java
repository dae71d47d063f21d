/*
 * Renders TicketPurchaserModel title and content pairs as TicketPurchaseAdapter does, but into the
 * ticket_status_item layout, with the title in the book font and the content in the medium font.
 * The constructor stores the list, TestViewHolder inflates the row and sets its fonts from the
 * parent's context, and onBindViewHolder writes both texts for the position. One row is shown per
 * list element.
 */
package com.example.itp.mmspot.Adapter.ticketing;

import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import com.example.itp.mmspot.Model.ticketing.TicketPurchaserModel;

import java.util.ArrayList;

public class TicketStatusAdapter extends RecyclerView.Adapter{

    ArrayList<TicketPurchaserModel> ticketPurchaserModel = new ArrayList<>();
    private ArrayList title, content;


    /**
     * The raw list is kept by reference, and each element must be a TicketPurchaserModel; the type
     * is checked only at bind time, through the typed field.
     */
    public TicketStatusAdapter(ArrayList ticketPurchaserModel){

        this.ticketPurchaserModel = ticketPurchaserModel;
        this.content = content;


    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new TestViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        TestViewHolder viewHolder = (TestViewHolder) holder;

        viewHolder.title.setText(ticketPurchaserModel.get(position).title);
        viewHolder.content.setText(ticketPurchaserModel.get(position).content);


    }

    @Override
    public int getItemCount() {
        return ticketPurchaserModel.size();
    }

    static class TestViewHolder extends RecyclerView.ViewHolder   {
        TextView title, content;

        public TestViewHolder(ViewGroup container) {
            super(LayoutInflater.from(container.getContext()).inflate(R.layout.ticket_status_item,container,false));

            Typeface typefacebook = Typeface.createFromAsset(container.getContext().getAssets(), "fonts/Gotham-Book.ttf");
            Typeface typefacemedium = Typeface.createFromAsset(container.getContext().getAssets(), "fonts/Gotham-Medium.ttf");
            title  = itemView.findViewById(R.id.textView_title);
            content = itemView.findViewById(R.id.textView_content);

            // The title takes the book font and the content the medium font, so the value stands
            // out from its label.
            title.setTypeface(typefacebook);
            content.setTypeface(typefacemedium);


        }
    }

    public static MyAdapterListener onClickListener;

    //Listener for button clicks on items
    public interface MyAdapterListener {
        void onButtonClick(View v, int position);

    }

}
