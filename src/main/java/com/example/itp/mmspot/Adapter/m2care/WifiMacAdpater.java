/*
 * Lists WifiMacModel entries as rows from wifi_mac_item. Each row shows a MAC address and a
 * disconnect button, or a no-device message with the button hidden when the address is empty.
 * Button taps go to a MyAdapterListener through the static field onClickListener, which each
 * constructor call overwrites. With several instances, every button therefore reports to the
 * listener of the most recently built adapter.
 */
package com.example.itp.mmspot.Adapter.m2care;

import android.app.Activity;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import com.example.itp.mmspot.Model.m2care.mWifi.WifiMacModel;
import com.example.itp.mmspot.Util.text.TextInfo;

import java.util.ArrayList;

public class WifiMacAdpater extends RecyclerView.Adapter {
    public static MyAdapterListener onClickListener;
    ArrayList<WifiMacModel> wifiMacModel = new ArrayList<>();
    Activity activity;

    /**
     * The raw ArrayList is assigned to a typed field with no check, so an element that is not a
     * WifiMacModel fails with ClassCastException when its row is bound.
     */
    public WifiMacAdpater(Activity activity, ArrayList wifiMacModel, MyAdapterListener listener) {
        this.wifiMacModel = wifiMacModel;
        this.activity = activity;
        onClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TestViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        TestViewHolder viewHolder = (TestViewHolder) holder;

        viewHolder.title.setText(TextInfo.M2CARE_MAC_ADDRESS);
        // A null mac_address throws here; an empty one shows the no-device text and hides the
        // button, so that row cannot be tapped to disconnect.
        if (wifiMacModel.get(position).mac_address.equalsIgnoreCase("")) {
            viewHolder.mac.setText(TextInfo.M2CARE_NO_DEVICE_CONNECTED);
            viewHolder.logoutBtn.setVisibility(View.GONE);
        } else {
            viewHolder.mac.setText(wifiMacModel.get(position).mac_address);
            viewHolder.logoutBtn.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return wifiMacModel.size();
    }

    static class TestViewHolder extends RecyclerView.ViewHolder {

        TextView title;
        TextView mac;
        Button logoutBtn;

        public TestViewHolder(ViewGroup container) {
            super(LayoutInflater.from(container.getContext()).inflate(R.layout.wifi_mac_item, container, false));
            Typeface font_book = Typeface.createFromAsset(container.getContext().getAssets(), "fonts/Gotham-Book.ttf");
            Typeface font_bold = Typeface.createFromAsset(container.getContext().getAssets(), "fonts/Gotham-Medium.ttf");

            title = (TextView) itemView.findViewById(R.id.textView_title);
            mac = (TextView) itemView.findViewById(R.id.textView_mac);
            logoutBtn = (Button) itemView.findViewById(R.id.button_logout);

            title.setTypeface(font_bold);
            mac.setTypeface(font_book);
            logoutBtn.setTypeface(font_bold);
            logoutBtn.setText(TextInfo.M2CARE_DISCONNECT);

            // The listener is set once per holder, so it reads the position through
            // getAdapterPosition when tapped rather than capturing it at bind time; this can be
            // NO_POSITION (-1) while the row is being removed.
            logoutBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickListener.onButtonClick(v, getAdapterPosition());
                }
            });
        }

    }

    /**
     * Receives the tapped button and its current adapter position.
     */
    public interface MyAdapterListener {
        void onButtonClick(View v, int position);
    }
}
