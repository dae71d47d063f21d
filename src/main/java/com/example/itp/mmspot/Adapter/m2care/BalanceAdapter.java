/*
 * Binds parallel lists of balance name, amount, expiry and total into RecyclerView rows, each with
 * a bar whose width shows amount as a share of total. All four lists are read at the same index,
 * but getItemCount uses only name, so they must stay the same length; remove deletes one index
 * from all four together. The bar width is set in a Runnable posted to the background view, so it
 * runs after layout, when the background's measured width is known.
 */
package com.example.itp.mmspot.Adapter.m2care;

import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import com.example.itp.mmspot.Util.text.TextInfo;

import java.util.ArrayList;

public class BalanceAdapter extends RecyclerView.Adapter {

    /**
     * Elements are read through toString, so any element type works, but amount and total must
     * parse as doubles whenever total is not "0".
     */
    private ArrayList name;
    private ArrayList amount;
    private ArrayList expiry;
    private ArrayList total;

    public BalanceAdapter(ArrayList name, ArrayList amount, ArrayList expiry, ArrayList total) {
        this.name = name;
        this.amount = amount;
        this.expiry = expiry;
        this.total = total;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TestViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final TestViewHolder viewHolder = (TestViewHolder) holder;

        viewHolder.titleTextView.setText(name.get(position).toString());
        viewHolder.expiryTextView.setText(TextInfo.M2CARE_EXPIRY.toLowerCase() + ": " + expiry.get(position).toString());
        viewHolder.amountTextView.setText(amount.get(position).toString());
        viewHolder.totalTextView.setText(total.get(position).toString());
        viewHolder.remainTextView.setText(TextInfo.M2CARE_REMAINING.toLowerCase());

        // Only the exact text "0" takes this branch, which keeps the division below from dividing
        // by zero. A total written as "0.0" goes to the other branch, which also gives width 0.
        if (total.get(position).toString().equalsIgnoreCase("0")) {

            // Posted so it runs after layout; it collapses the bar to zero width.
            viewHolder.progressBg.post(new Runnable() {

                @Override
                public void run() {
                    System.out.println(viewHolder.progressBar.getMeasuredWidth());

                    ViewGroup.LayoutParams layoutParams = viewHolder.progressBar.getLayoutParams();
                    layoutParams.width = 0;
                    viewHolder.progressBar.setLayoutParams(layoutParams);
                }
            });

        } else {

            viewHolder.progressBg.post(new Runnable() {

                @Override
                public void run() {
                    int width;
                    // A non-numeric amount or total throws NumberFormatException when this
                    // Runnable runs, not during binding.
                    Double amount_num = Double.parseDouble(amount.get(position).toString());
                    Double total_num = Double.parseDouble(total.get(position).toString());
                    // Width is amount divided by total, times the background's measured width,
                    // truncated to int: amount 3, total 10 and a 400 px background give 120 px. An
                    // amount larger than total makes the bar wider than its background.
                    width = total_num == 0 ? 0 : (int) ((amount_num / total_num) * viewHolder.progressBg.getMeasuredWidth());
                    System.out.println(viewHolder.progressBar.getMeasuredWidth());

                    ViewGroup.LayoutParams layoutParams = viewHolder.progressBar.getLayoutParams();
                    layoutParams.width = width;
                    viewHolder.progressBar.setLayoutParams(layoutParams);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The count comes from name alone; an amount, expiry or total list shorter than name
        // throws while a row is being bound.
        return name.size();
    }

    /**
     * Inflates balance_item once per holder, gives every text view the Gotham Book face and caches
     * the views for binding.
     */
    static class TestViewHolder extends RecyclerView.ViewHolder {

        TextView titleTextView;
        TextView expiryTextView;
        TextView amountTextView;
        TextView remainTextView;
        TextView totalTextView;
        LinearLayout progressBar;
        LinearLayout progressBg;

        public TestViewHolder(ViewGroup container) {
            super(LayoutInflater.from(container.getContext()).inflate(R.layout.balance_item, container, false));
            Typeface font_book = Typeface.createFromAsset(container.getContext().getAssets(), "fonts/Gotham-Book.ttf");
            Typeface font_medium = Typeface.createFromAsset(container.getContext().getAssets(), "fonts/Gotham-Medium.ttf");

            ((TextView) itemView.findViewById(R.id.txt_balance_name)).setTypeface(font_book);
            ((TextView) itemView.findViewById(R.id.txt_balance_expiry)).setTypeface(font_book);
            ((TextView) itemView.findViewById(R.id.txt_balance_amount)).setTypeface(font_book);
            ((TextView) itemView.findViewById(R.id.txt_balance_remain)).setTypeface(font_book);
            ((TextView) itemView.findViewById(R.id.txt_balance_total)).setTypeface(font_book);

            titleTextView = (TextView) itemView.findViewById(R.id.txt_balance_name);
            expiryTextView = (TextView) itemView.findViewById(R.id.txt_balance_expiry);
            amountTextView = (TextView) itemView.findViewById(R.id.txt_balance_amount);
            remainTextView = (TextView) itemView.findViewById(R.id.txt_balance_remain);
            totalTextView = (TextView) itemView.findViewById(R.id.txt_balance_total);
            progressBar = (LinearLayout) itemView.findViewById(R.id.progress_bar);
            progressBg = (LinearLayout) itemView.findViewById(R.id.progress_bg);

        }
    }

    // Remove a RecyclerView item containing a specified Data object
    public void remove(int position) {
        // For String elements the contains check passes for any in-range position, and an
        // out-of-range position throws before it is reached. The same index is removed from all
        // four lists so they stay aligned.
        String data = name.get(position).toString();
        if (name.contains(data)) {
            name.remove(position);
            amount.remove(position);
            expiry.remove(position);
            total.remove(position);
            // Tells the RecyclerView that only this row is gone, so later rows move up one
            // position without rebinding the whole list.
            notifyItemRemoved(position);
        }
    }
}
