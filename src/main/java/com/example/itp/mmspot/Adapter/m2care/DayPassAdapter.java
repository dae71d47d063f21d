/*
 * Binds parallel lists into day-pass rows from roaming_pass_item, showing plan, quota, charge,
 * name and hour, with the validity label added after hour. Every list is read at the same index
 * and getItemCount uses name, so each list must be at least as long as name.
 */
package com.example.itp.mmspot.Adapter.m2care;

import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import com.example.itp.mmspot.Util.text.TextInfo;

import java.util.ArrayList;

public class DayPassAdapter extends RecyclerView.Adapter {

    private ArrayList name, quota, vadility, plan, charge, hour;

    /**
     * The argument order differs from the field order: plan comes first and name second, so
     * callers must pass the lists in this order.
     */
    public DayPassAdapter(ArrayList plan, ArrayList name, ArrayList vadility, ArrayList quota, ArrayList charge, ArrayList hour) {
        this.plan = plan;
        this.name = name;
        this.vadility = vadility;
        this.quota = quota;
        this.charge = charge;
        this.hour = hour;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TestViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final TestViewHolder viewHolder = (TestViewHolder) holder;

        viewHolder.titleTextView.setText(plan.get(position).toString());
        viewHolder.quotaTextView.setText(quota.get(position).toString());
        viewHolder.chargeTextView.setText(charge.get(position).toString());
        viewHolder.internetTextView.setText(name.get(position).toString());
        // No separator is added between the hour value and the lower-cased validity label, so any
        // spacing has to come from the label text.
        viewHolder.validityTextView.setText(hour.get(position).toString() + TextInfo.M2CARE_VALIDITY.toLowerCase());

    }

    @Override
    public int getItemCount() {
        return name.size();
    }

    /**
     * Caches the five text views once per holder: plan and charge use Gotham Medium, the rest
     * Gotham Book.
     */
    static class TestViewHolder extends RecyclerView.ViewHolder {

        TextView titleTextView;
        TextView quotaTextView;
        TextView validityTextView;
        TextView chargeTextView;
        TextView internetTextView;

        public TestViewHolder(ViewGroup container) {
            super(LayoutInflater.from(container.getContext()).inflate(R.layout.roaming_pass_item, container, false));

            Typeface font_book = Typeface.createFromAsset(container.getContext().getAssets(), "fonts/Gotham-Book.ttf");
            Typeface font_medium = Typeface.createFromAsset(container.getContext().getAssets(), "fonts/Gotham-Medium.ttf");

            ((TextView) itemView.findViewById(R.id.txt_plan)).setTypeface(font_medium);
            ((TextView) itemView.findViewById(R.id.txt_quota)).setTypeface(font_book);
            ((TextView) itemView.findViewById(R.id.txt_validity)).setTypeface(font_book);
            ((TextView) itemView.findViewById(R.id.txt_charge)).setTypeface(font_medium);
            ((TextView) itemView.findViewById(R.id.txt_internet)).setTypeface(font_book);

            titleTextView = (TextView) itemView.findViewById(R.id.txt_plan);
            quotaTextView = (TextView) itemView.findViewById(R.id.txt_quota);
            validityTextView = (TextView) itemView.findViewById(R.id.txt_validity);
            chargeTextView = (TextView) itemView.findViewById(R.id.txt_charge);
            internetTextView = (TextView) itemView.findViewById(R.id.txt_internet);
        }
    }

}
