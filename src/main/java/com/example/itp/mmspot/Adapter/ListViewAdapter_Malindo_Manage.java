/*
 * Fills a ListView with voucher rows, one for each element of the supplied list. getView inflates
 * row_listview_malindo_manage only when no recycled row is given, caches the three TextViews in an
 * ImageHolder stored as the view's tag, and on reuse reads that holder back from the tag. Fonts
 * and the fixed title are set only at inflation, while the amount line, the expiry line and the
 * click handler are rewritten on every call. A row tap opens the dialog from Utils with the
 * element's value, code and type.
 */
package com.example.itp.mmspot.Adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import com.example.itp.mmspot.Data_Controller.Malindo_Manage_DataController;
import com.example.itp.mmspot.TextInfo;
import com.example.itp.mmspot.Utils;

import java.util.ArrayList;

public class ListViewAdapter_Malindo_Manage extends BaseAdapter {
    Context context;
    Activity activity;
    /**
     * Shared across calls: each getView sets it to the holder of the row being built or reused, so
     * it is valid only within that call.
     */
    ImageHolder holder = null;
    ArrayList<Malindo_Manage_DataController> data;
    /**
     * Scratch value that each getView rewrites from the element's type before putting it into the
     * amount text.
     */
    String promo_package = "";

    public ListViewAdapter_Malindo_Manage(Context context, ArrayList<Malindo_Manage_DataController> categories) {
        this.context = context;
        this.data = categories;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the element's string form, not the element object itself.
        return data.get(position).toString();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // A null convertView means no recycled row is available, so a new row is inflated and its
        // holder is built; otherwise the holder is read from the tag set below.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(
                    R.layout.row_listview_malindo_manage, parent, false);
            holder = new ImageHolder();

            holder.textView_title = (TextView) convertView.findViewById(R.id.textView_title);
            holder.textView_amount = (TextView) convertView.findViewById(R.id.textView_amount);
            holder.textView_expiry = (TextView) convertView.findViewById(R.id.textView_expiry);

            Typeface tf1 = Typeface.createFromAsset(context.getAssets(),
                    "fonts/Gotham-Black.ttf");
            Typeface tf2 = Typeface.createFromAsset(context.getAssets(),
                    "fonts/Gotham-Bold.ttf");
            Typeface tf3 = Typeface.createFromAsset(context.getAssets(),
                    "fonts/Gotham-Book.ttf");
            Typeface tf4 = Typeface.createFromAsset(context.getAssets(),
                    "fonts/Gotham-Light.ttf");
            Typeface tf5 = Typeface.createFromAsset(context.getAssets(),
                    "fonts/Gotham-Medium.ttf");

            holder.textView_title.setTypeface(tf5);
            holder.textView_amount.setTypeface(tf4);
            holder.textView_expiry.setTypeface(tf3);

            holder.textView_title.setText(TextInfo.MALINDO_AIR_VOUCHERS_PROMO_CODE);
            // Later in the same call this expiry label is replaced by the label followed by the
            // element's expiry.
            holder.textView_expiry.setText(TextInfo.MALINDO_EXPIRY_DATE);

            // The tag links the holder to the view, so a recycled row skips the lookups above.
            convertView.setTag(holder);
        } else {
            holder = (ImageHolder) convertView.getTag();
        }

        // Type text FH selects the flight-and-hotel label; any other value, an empty string
        // included, selects the hotel-only label. The type must not be null, since equals is
        // called on it.
        if(data.get(position).getType().equals("FH")){
            promo_package = TextInfo.MALINDO_FLIGHT_HOTEL;
        }else{
            promo_package = TextInfo.MALINDO_HOTEL;
        }

        // Example: value 50 with type FH gives RM, two spaces, 50, a space, then the
        // flight-and-hotel label.
        holder.textView_amount.setText("RM  "+ data.get(position).getValue()+ " "+promo_package);
        holder.textView_expiry.setText(TextInfo.MALINDO_EXPIRY_DATE + " " + data.get(position).getExpiry());

        // Each call replaces the previous listener, so a recycled row always opens the dialog for
        // its current position.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.showMalindoManageDialog(context,data.get(position).getValue(), data.get(position).getCode(),data.get(position).getType() );
            }
        });
        return convertView;

    }

    /**
     * Holds a row's TextViews so the lookups by id happen only once for each inflated row.
     */
    class ImageHolder {
        TextView textView_title, textView_amount, textView_expiry;
    }

}
