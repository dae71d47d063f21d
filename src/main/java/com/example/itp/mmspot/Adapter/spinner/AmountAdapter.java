/*
 * Backs a Spinner with a fixed String array and gives the drop-down rows framed styling. getView
 * inflates the closed spinner's text row, and getDropDownView inflates each list row and sets its
 * margins from the margin_xsmall size read in the constructor. The first entry is shown but
 * isEnabled returns false for it, so it cannot be picked.
 */
package com.example.itp.mmspot.Adapter.spinner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import asia.mcalls.mspot.R;

public class AmountAdapter extends ArrayAdapter<String> {
    private Context context;
    private String[] values;
    private LinearLayout llWrapper;
    private TextView tvRow, tvItem;

    /**
     * margin_xsmall in pixels, read once in the constructor and used as the margin and padding of
     * the drop-down rows.
     */
    private int border = 0;

    private ImageView ivUnderline;
    private ImageView iv_top;

    public AmountAdapter(Context context, int textViewResourceId, String[] objects) {
        super(context, textViewResourceId, objects);
        this.context = context;
        this.values = objects;

        // getDimension returns a float in pixels; the cast drops the fraction.
        border = (int) context.getResources().getDimension(R.dimen.margin_xsmall);
    }

    @Override
    public int getCount() {
        return values.length;
    }

    @Override
    public String getItem(int position) {
        return values[position];
    }


    /**
     * Returns the array passed to the constructor itself, so the caller can read or change what
     * the spinner shows.
     */
    public String[] getItems() {
        return values;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {//Spinner's top
        // Inflates a new row on each call, and only the text is set, from the same array getItem
        // reads.
        View row = LayoutInflater.from(context).inflate(R.layout.spinner_item, parent, false);

        tvRow = (TextView) row.findViewById(R.id.tv_item);
        tvRow.setText(values[position]);

        return row;

    }
    @Override
    public View getDropDownView(final int position, View convertView, final ViewGroup parent) {//Spinner's drop down list

        View row = View.inflate(context, R.layout.item_spinner_dropdown, null);

        llWrapper = (LinearLayout) row.findViewById(R.id.ll_wrapper);

        tvItem = (TextView) row.findViewById(R.id.tv_spinner_item);
        tvItem.setText(values[position]);

        ivUnderline = (ImageView) row.findViewById(R.id.iv_underline);
        iv_top = (ImageView) row.findViewById(R.id.iv_top);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout
                .LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        // Checked before position 0, so a one-item list takes this branch: the single row loses
        // its underline but keeps its top line. With three items, 0 gets the top margin and a
        // hidden top line, 1 gets side margins only, and 2 gets the bottom margin and no
        // underline.
        if (position == values.length - 1) {
            //remove underline in last item
            ivUnderline.setVisibility(View.GONE);
            int extra_small_divider = (int) context.getResources().getDimension(R.dimen.extra_small_divider);
            int extra_small = (int) context.getResources().getDimension(R.dimen.extra_small_divider);

            // Left, top and bottom padding equal to border, no right padding, only for the last
            // row.
            tvItem.setPadding(border, border, 0, border);

            // The bottom margin closes the list frame below the last row.
            params.setMargins(border, 0, border, border);

            llWrapper.setLayoutParams(params);


        } else if(position == 0){ // with top line only first position
            // The top margin opens the frame above the first row.
            params.setMargins(border, border, border, 0);

            llWrapper.setLayoutParams(params);
            iv_top.setVisibility(View.GONE);

        }else {

            // Middle rows get side margins only, so the rows stack without gaps.
            params.setMargins(border, 0, border, 0);

            llWrapper.setLayoutParams(params);

        }

        return row;

    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, since the items are plain strings with no id.
        return position;
    }

    @Override
    public boolean isEnabled(int position) {

        // Position 0 is disabled, so the user cannot select the first entry from the list.
        if (position == 0) {
            return false;
        }
        else {
            return true;
        }

    }
}
