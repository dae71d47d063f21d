/*
 * RecyclerView adapter that shows a roaming country list as rows holding a country name, an
 * operator and a flag image. It draws these from three parallel lists passed in by the caller. The
 * row count comes from the country list, so the operator and image lists must be at least as long.
 * Each view holder inflates roaming_country_item, applies fonts once, and caches its three views
 * for binding.
 */
package com.example.itp.mmspot;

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

/**
 * The lists are raw ArrayLists, so each element is turned into text with toString when bound.
 */
public class RoamingPlanAdapter extends RecyclerView.Adapter {
    Activity activity;
    private ArrayList country;
    private ArrayList operator;
    private ArrayList image;




    /**
     * The caller's list objects are kept as given, not copied, so changes the caller makes to them
     * show up on the next bind.
     */
    public RoamingPlanAdapter(Activity activity, ArrayList country, ArrayList image, ArrayList operator) {
        this.country = country;
        this.image = image;
        this.activity = activity;
        this.operator = operator;
    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The holder inflates its own row layout from the parent, so this only constructs it.
        return new TestViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TestViewHolder testViewHolder = (TestViewHolder) holder;
        // A null element at this position would throw when toString is called.
        testViewHolder.countryTextView.setText(country.get(position).toString());
        testViewHolder.operatorTextView.setText(operator.get(position).toString());

        // Picasso fetches the image from the URL string asynchronously and sets it on the row's
        // image view when loaded.
        Picasso.with(activity)
                .load(image.get(position).toString())
                .into(testViewHolder.countryImageView);
    }

    @Override
    public int getItemCount() {
        // Only the country list decides the count; a shorter operator or image list would throw on
        // bind.
        return country.size();
    }

    static class TestViewHolder extends RecyclerView.ViewHolder {

        TextView countryTextView;
        TextView operatorTextView;
        ImageView countryImageView;
        public TestViewHolder(ViewGroup parent ) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.roaming_country_item,parent,false));

            // Both typefaces are created from assets once per holder, not on each bind.
            Typeface typefacebook = Typeface.createFromAsset(parent.getContext().getAssets(), "fonts/Gotham-Book.ttf");
            Typeface typefacemedium = Typeface.createFromAsset(parent.getContext().getAssets(), "fonts/Gotham-Medium.ttf");

            ((TextView) itemView.findViewById(R.id.txt_country)).setTypeface(typefacemedium);
            ((TextView) itemView.findViewById(R.id.txt_operator)).setTypeface(typefacebook);

            // Views are cached so binding does not call findViewById again for each row.
            countryTextView = (TextView) itemView.findViewById(R.id.txt_country);
            operatorTextView = (TextView) itemView.findViewById(R.id.txt_operator);
            countryImageView = ((ImageView) itemView.findViewById(R.id.imageView_country));
        }



    }
}
