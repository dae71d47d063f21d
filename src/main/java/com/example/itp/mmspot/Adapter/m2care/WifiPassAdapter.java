/*
 * Shows a list of wifi pass offers in a RecyclerView, one row per WifiPassModel in the list given
 * to the constructor. Each row's holder is inflated and given fonts once in TestViewHolder.
 * onBindViewHolder then fills its four text fields from the model at that position, converting the
 * day count into hours. The adapter reads the caller's list directly, so the caller must notify
 * the adapter after changing it.
 */
package com.example.itp.mmspot.Adapter.m2care;

import android.app.Activity;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import com.example.itp.mmspot.Model.m2care.mWifi.WifiPassModel;
import com.example.itp.mmspot.Util.text.TextInfo;

import java.util.ArrayList;

public class WifiPassAdapter extends RecyclerView.Adapter {

    Activity activity;
    /**
     * The constructor replaces this initial empty list with its argument, so rows always come from
     * the caller's list.
     */
    ArrayList<WifiPassModel> wifiPassModel = new ArrayList<WifiPassModel>();
    public static MyAdapterListener onClickListener;

    public WifiPassAdapter(Activity activity, ArrayList wifiPassModel) {
        this.wifiPassModel = wifiPassModel;
        this.activity = activity;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                             int viewType) {
        return new TestViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        TestViewHolder holder = (TestViewHolder) viewHolder;

        holder.title.setText(wifiPassModel.get(position).description);
        // validity holds a day count as a string, which is parsed and multiplied by 24, so "3"
        // shows as 72 between the two text constants. A non-numeric value makes parseInt throw
        // while the row is being bound.
        holder.validity.setText(TextInfo.M2CARE_VALID_FOR + (Integer.parseInt(wifiPassModel.get(position).validity) * 24) + TextInfo.M2CARE_HOUR);
        // The device text is a fixed constant and does not depend on the model.
        holder.device.setText(TextInfo.M2CARE_3_DEVICES);
        holder.charge.setText("RM " + wifiPassModel.get(position).charge);

    }

    @Override
    public int getItemCount() {
        // The row count is the list size, so an empty list shows no rows.
        return wifiPassModel.size();
    }

    static class TestViewHolder extends RecyclerView.ViewHolder {

        TextView title;
        TextView validity;
        TextView device;
        TextView charge;

        public TestViewHolder(final ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.wifi_pass_item, parent, false));
            // Both font files are loaded from assets for each new holder. The bold face goes on
            // the title and charge, the regular one on validity and device.
            Typeface custom_font_normal = Typeface.createFromAsset(parent.getContext().getAssets(), "fonts/Gotham-Book.ttf");
            Typeface custom_font_bold = Typeface.createFromAsset(parent.getContext().getAssets(), "fonts/Gotham-Medium.ttf");

            title = (TextView) itemView.findViewById(R.id.txt_pass_title);
            validity = (TextView) itemView.findViewById(R.id.txt_pass_validity);
            device = (TextView) itemView.findViewById(R.id.txt_pass_device);
            charge = (TextView) itemView.findViewById(R.id.txt_pass_charge);

            title.setTypeface(custom_font_bold);
            validity.setTypeface(custom_font_normal);
            device.setTypeface(custom_font_normal);
            charge.setTypeface(custom_font_bold);

        }
    }


    public interface MyAdapterListener {
        void onButtonClick(View v, int position);
    }
}
