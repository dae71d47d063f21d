/*
 * Binds parallel lists of plan id, name, validity, quota and charge into rows from
 * internet_plan_item. The type string controls the title: when it is "2" the name is hidden,
 * otherwise it is shown. getItemCount uses id, so the other lists must be at least as long, and
 * remove takes one index out of all five lists.
 */
package com.example.itp.mmspot.Adapter.m2care;

import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import com.example.itp.mmspot.Util.text.TextInfo;

import java.util.ArrayList;

public class InternetPlanAdapter extends RecyclerView.Adapter {

    private ArrayList id, name, quota, vadility, charge;
    String type = "";

    public InternetPlanAdapter(ArrayList id, ArrayList name, ArrayList vadility, ArrayList quota, ArrayList charge, String type) {
        this.id = id;
        this.name = name;
        this.vadility = vadility;
        this.quota = quota;
        this.charge = charge;
        this.type = type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TestViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final TestViewHolder viewHolder = (TestViewHolder) holder;

        // The validity view is always hidden; validity appears instead in internetTextView,
        // followed by the validity label.
        viewHolder.validityTextView.setVisibility(View.GONE);

        // With the literal first, a null type compares false instead of throwing. Both branches
        // set visibility because a recycled holder keeps the state of its previous row.
        if ("2".equals(type)) {
            viewHolder.titleTextView.setVisibility(View.GONE);
        } else {
            viewHolder.titleTextView.setVisibility(View.VISIBLE);
            viewHolder.titleTextView.setText(name.get(position).toString());
        }

        viewHolder.quotaTextView.setText(quota.get(position).toString());
        viewHolder.chargeTextView.setText(charge.get(position).toString());
        // Value and label are joined by one space, so "30" becomes "30 " followed by the label
        // text.
        viewHolder.internetTextView.setText(vadility.get(position).toString() + " " + TextInfo.M2CARE_VALIDITY);

    }

    @Override
    public int getItemCount() {
        return id.size();
    }

    static class TestViewHolder extends RecyclerView.ViewHolder {

        TextView titleTextView;
        TextView quotaTextView;
        TextView validityTextView;
        TextView chargeTextView;
        TextView internetTextView;

        public TestViewHolder(ViewGroup container) {
            super(LayoutInflater.from(container.getContext()).inflate(R.layout.internet_plan_item, container, false));

            Typeface font_book = Typeface.createFromAsset(container.getContext().getAssets(), "fonts/Gotham-Book.ttf");
            Typeface font_medium = Typeface.createFromAsset(container.getContext().getAssets(), "fonts/Gotham-Medium.ttf");

            ((TextView) itemView.findViewById(R.id.dialog_txt_plan_name)).setTypeface(font_medium);
            ((TextView) itemView.findViewById(R.id.txt_quota)).setTypeface(font_book);
            ((TextView) itemView.findViewById(R.id.txt_validity)).setTypeface(font_book);
            ((TextView) itemView.findViewById(R.id.txt_charge)).setTypeface(font_medium);
            ((TextView) itemView.findViewById(R.id.txt_internet)).setTypeface(font_book);

            titleTextView = (TextView) itemView.findViewById(R.id.dialog_txt_plan_name);
            quotaTextView = (TextView) itemView.findViewById(R.id.txt_quota);
            validityTextView = (TextView) itemView.findViewById(R.id.txt_validity);
            chargeTextView = (TextView) itemView.findViewById(R.id.txt_charge);
            internetTextView = (TextView) itemView.findViewById(R.id.txt_internet);
        }
    }

    // Remove a RecyclerView item containing a specified Data object
    public void remove(int position) {
        // For String ids the contains check passes for any in-range position; the index is then
        // removed from all five lists, keeping them aligned before the RecyclerView is notified.
        String data = id.get(position).toString();
        if (id.contains(data)) {
            id.remove(position);
            name.remove(position);
            vadility.remove(position);
            quota.remove(position);
            charge.remove(position);
            notifyItemRemoved(position);
        }
    }

}
