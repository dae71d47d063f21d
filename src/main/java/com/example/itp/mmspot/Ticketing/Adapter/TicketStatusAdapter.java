/*
 * Shows a list of title and content text pairs in a RecyclerView, one row per TicketPurchaserModel
 * in the list given to the constructor. onCreateViewHolder builds a TestViewHolder, which inflates
 * the row layout and sets the typefaces. onBindViewHolder then copies the model at that position
 * into the row's two TextViews, and getItemCount takes the row count from the list size.
 */
package com.example.itp.mmspot.Ticketing.Adapter;

import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import com.example.itp.mmspot.Ticketing.Model.TicketPurchaserModel;

import java.util.ArrayList;

public class TicketStatusAdapter extends RecyclerView.Adapter {

    ArrayList<TicketPurchaserModel> ticketPurchaserModel = new ArrayList<>();
    private ArrayList content;
    private ArrayList title;

    /**
     * Stores the caller's list itself rather than a copy, so later changes to it show after
     * notifyDataSetChanged.
     */
    public TicketStatusAdapter(ArrayList ticketPurchaserModel) {
        this.ticketPurchaserModel = ticketPurchaserModel;
        this.content = content;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TestViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates TestViewHolder instances.
        TestViewHolder testHolder = (TestViewHolder) holder;

        testHolder.title.setText(ticketPurchaserModel.get(position).title);
        testHolder.content.setText(ticketPurchaserModel.get(position).content);
    }

    @Override
    public int getItemCount() {
        return ticketPurchaserModel.size();
    }

    static class TestViewHolder extends RecyclerView.ViewHolder {

        TextView title;
        TextView content;

        public TestViewHolder(ViewGroup parent) {
            // attachToRoot is false because RecyclerView adds the inflated row to the parent
            // itself.
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.ticket_status_item, parent, false));

            // Both typefaces are loaded from assets for every new holder; the title gets the book
            // weight and the content gets the medium weight.
            Typeface tf_Book= Typeface.createFromAsset(parent.getContext().getAssets(), "fonts/Gotham-Book.ttf");
            Typeface tf_Medium= Typeface.createFromAsset(parent.getContext().getAssets(), "fonts/Gotham-Medium.ttf");
            title = (TextView) itemView.findViewById(R.id.textView_title);
            content = (TextView) itemView.findViewById(R.id.textView_content);
            title.setTypeface(tf_Book);
            content.setTypeface(tf_Medium);
        }
    }

    public interface MyAdapterListener {
        void onButtonClick(View view, int position);
    }

    public static MyAdapterListener onClickListener;
}
