/*
 * Lists the line items of a ticket order, one row per TicketDetailModel with its title, price,
 * quantity and subtotal. The adapter takes no Activity. TestViewHolder takes what it needs from
 * the parent ViewGroup's context when it inflates the row and loads the fonts, and
 * onBindViewHolder only copies the four model fields into the row's text views.
 */
package com.example.itp.mmspot.Adapter.ticketing;

import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import com.example.itp.mmspot.Model.ticketing.TicketDetailModel;

import java.util.ArrayList;

public class TicketDetailAdapter extends RecyclerView.Adapter{

    private ArrayList<TicketDetailModel> detailList = new ArrayList<>();
    private ArrayList price;
    private ArrayList quantity;
    private ArrayList subtotal;
    private ArrayList zone;

    /**
     * The raw list is stored as given, and an empty list gives no rows. Each element must be a
     * TicketDetailModel, or binding throws ClassCastException.
     */
    public TicketDetailAdapter(ArrayList detailList) {

        this.detailList = detailList;
        this.price = price;
        this.quantity = quantity;
        this.subtotal = subtotal;



    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new TestViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        TestViewHolder viewHolder = (TestViewHolder) holder;

        // The model's title goes into the view held as zone. All four values are shown as the
        // model holds them, and no formatting is added here, so currency symbols or decimal places
        // must already be in the model.
        viewHolder.zone.setText(detailList.get(position).title);
        viewHolder.price.setText(detailList.get(position).price);
        viewHolder.quantity.setText(detailList.get(position).quantity);
        viewHolder.subtotal.setText(detailList.get(position).subtotal);


    }

    @Override
    public int getItemCount() {
        return detailList.size();
    }

    static class TestViewHolder extends RecyclerView.ViewHolder   {
        TextView zone, price, quantity, subtotal;

        public TestViewHolder(ViewGroup container) {
            super(LayoutInflater.from(container.getContext()).inflate(R.layout.ticket_detail_item,container,false));

            Typeface typefacebook = Typeface.createFromAsset(container.getContext().getAssets(), "fonts/Gotham-Book.ttf");
            Typeface typefacemedium = Typeface.createFromAsset(container.getContext().getAssets(), "fonts/Gotham-Medium.ttf");
            zone  = itemView.findViewById(R.id.textView_zone);
            price = itemView.findViewById(R.id.textView_price);
            quantity = itemView.findViewById(R.id.textView_quantity);
            subtotal = itemView.findViewById(R.id.textView_subtotal);

            // All four columns use the medium font, so within a row the font gives no contrast
            // between columns.
            zone.setTypeface(typefacemedium);
            price.setTypeface(typefacemedium);
            quantity.setTypeface(typefacemedium);
            subtotal.setTypeface(typefacemedium);


        }
    }

    public static MyAdapterListener onClickListener;

    //Listener for button clicks on items
    public interface MyAdapterListener {
        void onButtonClick(View v, int position);

    }

}
