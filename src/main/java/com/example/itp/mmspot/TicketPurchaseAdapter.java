/*
 * Shows a list of title and content pairs, one pair per row, taken from two parallel lists.
 * onCreateViewHolder inflates the row and applies fonts, and onBindViewHolder copies the strings
 * of both lists at the same position into the row. getItemCount follows the title list.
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

public class TicketPurchaseAdapter extends RecyclerView.Adapter {

    /**
     * Static, so one listener is shared by every TicketPurchaseAdapter instance; it is public so
     * outside code sets it.
     */
    public static TicketPurchaseAdapter.MyAdapterListener onClickListener;

    private ArrayList title;
    private ArrayList content;
    /**
     * The lists are kept by reference. content must hold at least as many entries as title, since
     * the row count comes from title.
     */
    public TicketPurchaseAdapter(ArrayList title,ArrayList content) {
        this.title = title;
        this.content = content;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TestViewHolder(parent);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final TestViewHolder viewHolder = (TestViewHolder) holder;
        viewHolder.title.setText(title.get(position).toString());
        // A null entry in either list throws NullPointerException from toString.
        viewHolder.content.setText(content.get(position).toString());
    }

    @Override
    public int getItemCount() {
        return title.size();
    }

    public interface MyAdapterListener {
        void onButtonClick(View v, int position);
    }
    static class TestViewHolder extends RecyclerView.ViewHolder{

        TextView title;
        TextView content;
        public TestViewHolder(ViewGroup parent) {
            // attachToRoot is false because RecyclerView attaches the row itself.
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.ticket_purchase_item, parent, false));

            Typeface typeface_book = Typeface.createFromAsset(parent.getContext().getAssets(),"fonts/Gotham-Book.ttf");
            Typeface typeface_medium = Typeface.createFromAsset(parent.getContext().getAssets(),"fonts/Gotham-Medium.ttf");

            title = (TextView) itemView.findViewById(R.id.textView_title);
            content = (TextView) itemView.findViewById(R.id.textView_content);

            // Both text views use the medium weight.
            title.setTypeface(typeface_medium);
            content.setTypeface(typeface_medium);
        }

    }
}
