/*
 * Binds parallel lists of country, image address and operator into roaming_country_item rows,
 * loading each image into the row's ImageView with Picasso. All three lists are read at the same
 * index, and the row count comes from country.
 */
package com.example.itp.mmspot.Adapter.m2care;

import android.app.Activity;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class RoamingPlanAdapter extends RecyclerView.Adapter {

    private ArrayList country, image, operator;
    /**
     * Used as Picasso's context; the adapter holds the activity for as long as the adapter lives.
     */
    Activity activity;

    public RoamingPlanAdapter(Activity activity, ArrayList country, ArrayList image, ArrayList operator) {
        this.country = country;
        this.image = image;
        this.activity = activity;
        this.operator = operator;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TestViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        TestViewHolder viewHolder = (TestViewHolder) holder;

        viewHolder.countryTextView.setText(country.get(position).toString());
        viewHolder.operatorTextView.setText(operator.get(position).toString());

        // The element's toString is used as the image address. Picasso loads it asynchronously,
        // and a new load into the same ImageView replaces the earlier request for a recycled row.
        Picasso.with(activity).load(image.get(position).toString()).into(viewHolder.countryImageView);
    }

    @Override
    public int getItemCount() {
        return country.size();
    }

    /**
     * Country uses Gotham Medium and operator Gotham Book; views are looked up once per holder.
     */
    static class TestViewHolder extends RecyclerView.ViewHolder {

        TextView countryTextView;
        TextView operatorTextView;
        ImageView countryImageView;

        public TestViewHolder(ViewGroup container) {
            super(LayoutInflater.from(container.getContext()).inflate(R.layout.roaming_country_item, container, false));
            Typeface font_book = Typeface.createFromAsset(container.getContext().getAssets(), "fonts/Gotham-Book.ttf");
            Typeface font_medium = Typeface.createFromAsset(container.getContext().getAssets(), "fonts/Gotham-Medium.ttf");

            ((TextView) itemView.findViewById(R.id.txt_country)).setTypeface(font_medium);
            ((TextView) itemView.findViewById(R.id.txt_operator)).setTypeface(font_book);

            countryTextView = (TextView) itemView.findViewById(R.id.txt_country);
            operatorTextView = (TextView) itemView.findViewById(R.id.txt_operator);
            countryImageView = (ImageView) itemView.findViewById(R.id.imageView_country);
        }
    }
}
