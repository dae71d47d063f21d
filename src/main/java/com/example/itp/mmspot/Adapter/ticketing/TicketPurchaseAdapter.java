/*
 * Shows purchaser details as title and content pairs, one row per TicketPurchaserModel, with both
 * texts in the medium font. The constructor keeps the list. TestViewHolder inflates
 * ticket_purchase_item and loads the fonts from the parent's context, and onBindViewHolder copies
 * the two fields for the position. The row count is the list size, so an empty list shows nothing.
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

public class TicketPurchaseAdapter extends RecyclerView.Adapter{

    private ArrayList<TicketPurchaserModel> purchaserModel = new ArrayList<>();
    private ArrayList title;
    private ArrayList content;


    /**
     * The list is raw, so an element that is not a TicketPurchaserModel only fails when its row is
     * bound. Rows read this list directly, so a change to it appears only after the adapter is
     * notified.
     */
    public TicketPurchaseAdapter(ArrayList purchaserModel) {

        this.purchaserModel = purchaserModel;
        this.content = content;


    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new TestViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        TestViewHolder viewHolder = (TestViewHolder) holder;

        viewHolder.title.setText(purchaserModel.get(position).title);
        viewHolder.content.setText(purchaserModel.get(position).content);



    }

    @Override
    public int getItemCount() {
        return purchaserModel.size();
    }

    static class TestViewHolder extends RecyclerView.ViewHolder   {
        TextView title, content;

        public TestViewHolder(ViewGroup container) {
            super(LayoutInflater.from(container.getContext()).inflate(R.layout.ticket_purchase_item,container,false));

            Typeface typefacebook = Typeface.createFromAsset(container.getContext().getAssets(), "fonts/Gotham-Book.ttf");
            Typeface typefacemedium = Typeface.createFromAsset(container.getContext().getAssets(), "fonts/Gotham-Medium.ttf");
            title  = itemView.findViewById(R.id.textView_title);
            content = itemView.findViewById(R.id.textView_content);

            title.setTypeface(typefacemedium);
            content.setTypeface(typefacemedium);


        }
    }

    public static MyAdapterListener onClickListener;

    //Listener for button clicks on items
    public interface MyAdapterListener {
        void onButtonClick(View v, int position);

    }

}
