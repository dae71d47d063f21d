/*
 * Shows Malindo vouchers in a ListView. Each row gives a fixed title, the value in RM with a
 * package label, and the expiry date, and a tap opens Utils.showMalindoManageDialog with the
 * item's value, code and type. Typefaces and the title text are applied only when a row is first
 * inflated, because they do not vary by item, while the amount and expiry text are rewritten on
 * every call. The package label passes through the promo_package field, which is recomputed for
 * each row before it is used.
 */
package com.example.itp.mmspot.Adapter.listview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import com.example.itp.mmspot.Model.malindo.Malindo_Manage_DataController;
import com.example.itp.mmspot.Util.Utils;
import com.example.itp.mmspot.Util.text.TextInfo;

import java.util.ArrayList;

public class ListViewAdapter_Malindo_Manage extends BaseAdapter {
    Activity activity;
    Context context;
    ArrayList<Malindo_Manage_DataController> data;
    ImageHolder holder = null;
    /**
     * Overwritten in every getView before it is read, so it always holds the label for the row
     * being bound.
     */
    String promo_package = "";

    public ListViewAdapter_Malindo_Manage(Context context, ArrayList<Malindo_Manage_DataController> _data) {
        this.context = context;
        this.data = _data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        // getItem returns the voucher's string form, not the Malindo_Manage_DataController.
        return data.get(position).toString();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.row_listview_malindo_manage, parent, false);

            holder = new ImageHolder();

            holder.textView_title = (TextView) convertView.findViewById(R.id.textView_title);
            holder.textView_amount = (TextView) convertView.findViewById(R.id.textView_amount);
            holder.textView_expiry = (TextView) convertView.findViewById(R.id.textView_expiry);

            // The typefaces are loaded only when a row is inflated; recycled rows keep the
            // typefaces applied here.
            Typeface type = Typeface.createFromAsset(context.getAssets(), "fonts/Gotham-Black.ttf");
            Typeface type_title = Typeface.createFromAsset(context.getAssets(), "fonts/Gotham-Bold.ttf");
            Typeface type_description = Typeface.createFromAsset(context.getAssets(), "fonts/Gotham-Book.ttf");
            Typeface type_other = Typeface.createFromAsset(context.getAssets(), "fonts/Gotham-Light.ttf");
            Typeface type_valuebold = Typeface.createFromAsset(context.getAssets(), "fonts/Gotham-Medium.ttf");

            holder.textView_title.setTypeface(type_valuebold);
            holder.textView_amount.setTypeface(type_other);
            holder.textView_expiry.setTypeface(type_description);

            holder.textView_title.setText(TextInfo.MALINDO_AIR_VOUCHERS_PROMO_CODE);
            // This expiry text is provisional, because every bind below overwrites it with the
            // label followed by the item's date.
            holder.textView_expiry.setText(TextInfo.MALINDO_EXPIRY_DATE);

            convertView.setTag(holder);
        } else {
            holder = (ImageHolder) convertView.getTag();
        }

        // Only the type "FH" gets the flight-and-hotel label; any other value, including an empty
        // string, gets the hotel label. A null type throws here.
        if (data.get(position).getType().equals("FH")) {
            promo_package = TextInfo.MALINDO_FLIGHT_HOTEL;
        } else {
            promo_package = TextInfo.MALINDO_HOTEL;
        }

        // For a value of "50" with type "FH", the text is "RM  50 " followed by the
        // flight-and-hotel label, with two spaces after RM.
        holder.textView_amount.setText("RM  " + data.get(position).getValue() + " " + promo_package);
        // This replaces the bare label set at inflation, so recycled rows show the current item's
        // expiry.
        holder.textView_expiry.setText(TextInfo.MALINDO_EXPIRY_DATE + " " + data.get(position).getExpiry());

        convertView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Value, code and type are read from the list by the captured position at tap
                // time, not at bind time.
                Utils.showMalindoManageDialog(context,data.get(position).getValue(),data.get(position).getCode(),data.get(position).getType());
            }
        });

        return convertView;
    }

    class ImageHolder {
        TextView textView_title;
        TextView textView_amount;
        TextView textView_expiry;
    }
}
