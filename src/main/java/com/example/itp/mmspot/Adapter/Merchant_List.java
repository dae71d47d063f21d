/*
 * Backs a merchant list view: each row shows name, distance, address, image and an optional
 * redemption notice, and tapping a row opens Merchant_Details with that merchant's fields as
 * string extras plus the category and current coordinates. data is the list on screen while
 * filteredData keeps the list given to the constructor. ItemFilter searches filteredData and
 * publishResults swaps the matches into data before redrawing, so each search starts again from
 * the full list rather than narrowing the last result. Rows are reused through an ImageHolder kept
 * as the view tag.
 */
package com.example.itp.mmspot.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import com.bumptech.glide.Glide;
import com.example.itp.mmspot.Activity.Main_Activity.BottomNav.BAP.Merchant_Details;
import com.example.itp.mmspot.Model.bap.BAP_DataController;
import com.example.itp.mmspot.Util.Constants;
import com.example.itp.mmspot.Util.text.TextInfo;

import java.util.ArrayList;

public class Merchant_List extends BaseAdapter implements Filterable {
    Context context;
    /**
     * Created here, so the null check in getFilter finds it set and returns this same instance.
     */
    private ItemFilter mfilter = new ItemFilter();

    /**
     * Rows currently shown; replaced as a whole by publishResults.
     */
    ArrayList<BAP_DataController> data;
    /**
     * Full list from the constructor; never reassigned, so it is the source of every filter pass
     * and of the empty-search result.
     */
    ArrayList<BAP_DataController> filteredData;
    /**
     * Shared by all getView calls and reassigned on each, so it only refers to the row being bound
     * at that moment.
     */
    ImageHolder holder = null;
    Activity activity;
    String category_id;
    /**
     * Current coordinates, forwarded unchanged to the details screen on every tap.
     */
    Double current_lat = 0.0;
    Double current_lot = 0.0;

    public Merchant_List(Context con, Activity act, ArrayList<BAP_DataController> data, String category_id, Double current_lat, Double current_lot) {
        this.category_id = category_id;
        this.context = con;
        this.activity = act;
        // Overwrites the context parameter, so inflation, font loading and Glide all use the
        // activity.
        this.context = act;
        this.data = data;
        this.current_lat = current_lat;
        this.current_lot = current_lot;
        // Both fields start as the same list object; data only diverges after a filter publishes.
        filteredData = data;
    }

    @Override
    public int getCount() {
        // Counts the list on screen, so after a search it is the number of matches.
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the item's string form rather than the item itself.
        return data.get(position).toString();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        // A new row is inflated, its views found, its image box sized and fonts set once; a
        // recycled row takes the holder back from its tag instead.
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.row_merchant_vertical_list, parent, false);

            holder = new ImageHolder();

            holder.textView_name = view.findViewById(R.id.textView_name);
            holder.textView95 = (TextView) view.findViewById(R.id.textView95);
            holder.textView_address = (TextView) view.findViewById(R.id.textView_address);
            holder.tv_bap_message = (TextView) view.findViewById(R.id.tv_bap_message);

            holder.imageView29 = (ImageView) view.findViewById(R.id.imageView29);
            holder.percent = (RelativeLayout) view.findViewById(R.id.percent);
            holder.rl_bapmessage = (RelativeLayout) view.findViewById(R.id.rl_bapmessage);

            ViewGroup.LayoutParams params = holder.percent.getLayoutParams();
            // Square box at 28% of the full screen width, with integer division: for 1080 px, 1080
            // * 28 / 100 = 302 px each side.
            params.height = Resources.getSystem().getDisplayMetrics().widthPixels * 28 / 100;
            params.width = Resources.getSystem().getDisplayMetrics().widthPixels * 28 / 100;
            holder.percent.requestLayout();


            // Fonts are loaded from assets again for each newly inflated row; recycled rows keep
            // the ones already set.
            Typeface fontBlack = Typeface.createFromAsset(context.getAssets(), "fonts/Gotham-Black.ttf");
            Typeface fontBook = Typeface.createFromAsset(context.getAssets(), "fonts/Gotham-Book.ttf");
            Typeface fontLight = Typeface.createFromAsset(context.getAssets(), "fonts/Gotham-Light.ttf");
            Typeface fontMedium = Typeface.createFromAsset(context.getAssets(), "fonts/Gotham-Medium.ttf");


            holder.textView_name.setTypeface(fontMedium);
            holder.textView95.setTypeface(fontMedium);
            holder.textView_address.setTypeface(fontBook);
            holder.tv_bap_message.setTypeface(fontBook);
            view.setTag(holder);
        } else {
            holder = (ImageHolder) view.getTag();
        }


        // Text and image are bound on every call, because a recycled view still holds the previous
        // row's content.
        holder.textView_name.setText(data.get(position).getName());
        holder.textView95.setText(data.get(position).getDistance());
        holder.textView_address.setText(data.get(position).getAddress1() + " " + data.get(position).getAddress2());


        Glide.with(context)
                .load(data.get(position).getImg())
                .thumbnail(0.1f)
                .into(holder.imageView29);

        // A limit of "1" shows the notice and cuts the address to two lines; any other value hides
        // the notice and allows three. Both branches set visibility and line count so recycled
        // rows never keep the other state.
        if (data.get(position).getLimit().equals("1")) {
            holder.rl_bapmessage.setVisibility(View.VISIBLE);
            holder.textView_address.setMaxLines(2);
            // An empty merchant message falls back to the fixed TextInfo notice.
            if (data.get(position).getBapmessage().equals("")) {
                holder.tv_bap_message.setText(TextInfo.REDEMPTION_IS_TEMPORARY_NOT_ACCEPTED);
            } else {
                holder.tv_bap_message.setText(data.get(position).getBapmessage());
            }
        } else

        {
            holder.rl_bapmessage.setVisibility(View.GONE);
            holder.textView_address.setMaxLines(3);
        }

        // The listener is set on every bind so it captures the current position; fields are read
        // from data when the tap happens.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each field goes into its own string extra; the message read into bapessage is
                // sent under the key "bapmessage".
                String id = data.get(position).getId().toString();
                String name = data.get(position).getName().toString();
                String regno = data.get(position).getRegno().toString();
                String telephone = data.get(position).getTelephone().toString();
                String address1 = data.get(position).getAddress1().toString();
                String address2 = data.get(position).getAddress2().toString();
                String city = data.get(position).getCity().toString();
                String postcode = data.get(position).getPostcode().toString();
                String state = data.get(position).getState().toString();
                String country = data.get(position).getCountry().toString();
                String lat = data.get(position).getLat().toString();
                String lon = data.get(position).getLon().toString();
                String img = data.get(position).getImg().toString();
                String distance = data.get(position).getDistance().toString();
                String featured = data.get(position).getFeatured().toString();
                String featured_img = data.get(position).getFeatured_img().toString();
                String description = data.get(position).getDescription().toString();
                String tag = data.get(position).getTag().toString();
                String logo = data.get(position).getLogo().toString();
                String limit = data.get(position).getLimit().toString();
                String bapessage = data.get(position).getBapmessage().toString();
                String mon = data.get(position).getMon();
                String tue = data.get(position).getTue();
                String wed = data.get(position).getWed();
                String thu = data.get(position).getThu();
                String fri = data.get(position).getFri();
                String sat = data.get(position).getSat();
                String sun = data.get(position).getSun();
                String website = data.get(position).getWebsite().toString();


                Intent intent = new Intent(context, Merchant_Details.class);
                intent.putExtra("id", id);
                intent.putExtra("name", name);
                intent.putExtra("regno", regno);
                intent.putExtra("telephone", telephone);
                intent.putExtra("address1", address1);
                intent.putExtra("address2", address2);
                intent.putExtra("city", city);
                intent.putExtra("postcode", postcode);
                intent.putExtra("state", state);
                intent.putExtra("country", country);
                intent.putExtra("lat", lat);
                intent.putExtra("lon", lon);
                intent.putExtra("img", img);
                intent.putExtra("distance", distance);
                intent.putExtra("featured", featured);
                intent.putExtra("featured_img", featured_img);
                intent.putExtra("description", description);
                intent.putExtra("logo", logo);
                intent.putExtra("tag", tag);
                intent.putExtra("limit", limit);
                intent.putExtra("bapmessage", bapessage);
                intent.putExtra("mon", mon);
                intent.putExtra("tue", tue);
                intent.putExtra("wed", wed);
                intent.putExtra("thu", thu);
                intent.putExtra("fri", fri);
                intent.putExtra("sat", sat);
                intent.putExtra("sun", sun);
                intent.putExtra("website", website);
                // Category and coordinates come from the adapter's constructor, the same for every
                // row.
                intent.putExtra("category_id", category_id);
                intent.putExtra(Constants.INTENT_CURRENT_LAT, current_lat);
                intent.putExtra(Constants.INTENT_CURRENT_LOT, current_lot);
                Log.d("devlog", String.valueOf(current_lat));
                activity.startActivity(intent);


            }
        });

        return view;
    }


    @Override
    public Filter getFilter() {
        if (mfilter == null) {
            mfilter = new ItemFilter();
        }
        return mfilter;
    }


    class ImageHolder {

        TextView textView_name;
        TextView textView_address;
        TextView tv_bap_message;
        TextView textView95;
        ImageView imageView29;
        RelativeLayout percent;
        RelativeLayout rl_bapmessage;

    }


    private class ItemFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // Runs off the UI thread; it only reads filteredData and hands the match list to
            // publishResults.
            FilterResults filterResults = new FilterResults();
            ArrayList<BAP_DataController> filterList = new ArrayList<BAP_DataController>();
            // A null or empty search skips matching and returns the full list.
            if (constraint != null && constraint.length() > 0) {

                for (int j = 0; j < filteredData.size(); j++) {

                    // Case-insensitive substring match on name, city and tag joined by spaces;
                    // with name "ABC" and city "IPOH" the text is "ABC IPOH ...", so a search for
                    // "c ip" matches across the join.
                    String all = filteredData.get(j).getName().toString().toUpperCase() + ' ' + filteredData.get(j).getCity().toString().toUpperCase() + ' ' + filteredData.get(j).getTag().toString().toUpperCase();

                    if (all.contains(constraint.toString().toUpperCase())) {


                        String id = filteredData.get(j).getId().toString();
                        String name = filteredData.get(j).getName().toString();
                        String regno = filteredData.get(j).getRegno().toString();
                        String telephone = filteredData.get(j).getTelephone().toString();
                        String address1 = filteredData.get(j).getAddress1().toString();
                        String address2 = filteredData.get(j).getAddress2().toString();
                        String city = filteredData.get(j).getCity().toString();
                        String postcode = filteredData.get(j).getPostcode().toString();
                        String state = filteredData.get(j).getState().toString();
                        String country = filteredData.get(j).getCountry().toString();
                        String lat = filteredData.get(j).getLat().toString();
                        String lon = filteredData.get(j).getLon().toString();
                        String img = filteredData.get(j).getImg().toString();
                        String distance = filteredData.get(j).getDistance().toString();
                        String featured = filteredData.get(j).getFeatured().toString();
                        String featured_img = filteredData.get(j).getFeatured_img().toString();
                        String description = filteredData.get(j).getDescription().toString();
                        String tag = filteredData.get(j).getTag().toString();
                        String logo = filteredData.get(j).getLogo().toString();
                        String limit = filteredData.get(j).getLimit().toString();
                        String bapmessage = filteredData.get(j).getBapmessage().toString();
                        String mon = filteredData.get(j).getMon().toString();
                        String tue = filteredData.get(j).getTue().toString();
                        String wed = filteredData.get(j).getWed().toString();
                        String thu = filteredData.get(j).getThu().toString();
                        String fri = filteredData.get(j).getFri().toString();
                        String sat = filteredData.get(j).getSat().toString();
                        String sun = filteredData.get(j).getSun().toString();
                        String website = filteredData.get(j).getWebsite().toString();

                        // Each match is added as a new BAP_DataController built from the same
                        // field values, not as the original entry.
                        filterList.add(new BAP_DataController(id, name, regno, telephone, address1, address2, city, postcode, state, country, lat, lon, img, distance, featured, featured_img, description, tag, logo, limit, bapmessage, mon, tue, wed, thu, fri, sat, sun, website));

                    }
                }
                filterResults.count = filterList.size();
                filterResults.values = filterList;
            } else {

                // The full list object itself, so after clearing a search data and filteredData
                // are one object again.
                filterResults.count = filteredData.size();
                filterResults.values = filteredData;
            }

            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // results.values is always an ArrayList built by performFiltering; after the swap the
            // list view redraws with the new count and rows.
            data = (ArrayList<BAP_DataController>) results.values;
            Merchant_List.this.notifyDataSetChanged();
        }

    }
}
