/*
 * Shows a dialog list with one row per colour option and the colour's name on each row. Rows
 * follow the view-holder pattern: a newly inflated row stores its holder as the view tag, and a
 * recycled row reads it back. Tapping a row writes the choice into static fields of
 * ScanPayActivity, which must already hold live views and a list before any tap. It sets the
 * colour label, clicks textView92, stores the colour id in quantity, and rebuilds quantityList as
 * the strings "1" to n.
 */
package com.example.itp.mmspot.Adapter.ScanRedeem;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import com.example.itp.mmspot.Activity.Main_Activity.ScanRedeem.ScanPayActivity;

import java.util.ArrayList;

public class RowDLSQuantityColorAdapter extends BaseAdapter {
    /**
     * Shared by every getView call and reassigned on each one, so it only ever points at the
     * holder of the row most recently bound.
     */
    ImageHolder holder = null;
    Context context;
    ArrayList<ScanPayActivity.Color> data;
    Activity activity;

    public RowDLSQuantityColorAdapter(Context context, ArrayList<ScanPayActivity.Color> data) {
        this.context = context;
        this.data = data;
    }

    public int getCount() {
        return data.size();
    }

    public Object getItem(int item) {
        // Returns the element's toString() rather than the Color object itself.
        return data.get(item).toString();
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        View row = convertView;
        // Inflation and font loading happen only when no recycled row is supplied; the holder
        // saved as the tag lets recycled rows skip both.
        if (convertView == null) {
            LayoutInflater inflator = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = inflator.inflate(R.layout.dialog_list_item, parent, false);
            holder = new ImageHolder();
            holder.dialog_items_title = (TextView) row.findViewById(R.id.dialog_items_title);

            Typeface tf_Black = Typeface.createFromAsset(context.getAssets(), "fonts/Gotham-Black.ttf");
            Typeface tf_Bold = Typeface.createFromAsset(context.getAssets(), "fonts/Gotham-Bold.ttf");
            Typeface tf_Book = Typeface.createFromAsset(context.getAssets(), "fonts/Gotham-Book.ttf");
            Typeface tf_Light = Typeface.createFromAsset(context.getAssets(), "fonts/Gotham-Light.ttf");
            Typeface tf_Medium = Typeface.createFromAsset(context.getAssets(), "fonts/Gotham-Medium.ttf");

            holder.dialog_items_title.setTypeface(tf_Medium);

            row.setTag(holder);
        }
        else {
            holder = (ImageHolder) row.getTag();
        }

        // The empty-string concatenation turns the name into text, so a null name is shown as
        // "null".
        holder.dialog_items_title.setText(""+data.get(position).getName());

        // The listener is attached again on every bind, so a recycled row reports the position it
        // currently shows.
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int k = data.get(position).getColorid();
                ScanPayActivity.txt_color.setText(data.get(position).getName());
                // performClick runs that view's click handler at once, so the handler runs before
                // quantity and quantityList are updated below.
                ScanPayActivity.textView92.performClick();
                ScanPayActivity.quantity = k;

                ScanPayActivity.quantityList.clear();

                // For example, a value of 3 fills quantityList with "1", "2" and "3", while 0 or a
                // negative value leaves the list empty.
                ScanPayActivity.arraysize_quantity=(data.get(position).getColor_test_id());
                // fill the quantity choices 1..n for the chosen colour
                if(data.get(position).getColor_test_id()>0){
                    for(int i =0 ; i<data.get(position).getColor_test_id();i++){

                        ScanPayActivity.quantityList.add(""+(i+1));
                    }
                }


            }
        });
        return row;
    }

    class ImageHolder {
        TextView dialog_items_title;
    }
}
