/*
 * Lists community members from five parallel lists (msisdn, status, redemption, usage, total). Row
 * i is drawn from index i of each list, and the row count comes from msisdn. Binding sets fixed
 * headings, turns the status code into an active or inactive label with its own text colour, and
 * fills the three figures. Binding the last row calls the bottom-reached listener. remove() drops
 * one index from every list together so rows stay aligned.
 */
package com.example.itp.mmspot.Adapter.mrs;

import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import com.example.itp.mmspot.Util.text.TextInfo;

import java.util.ArrayList;

public class MyCommunityAdapter extends RecyclerView.Adapter {

    private ArrayList msisdn;
    private ArrayList status;
    private ArrayList redemption;
    private ArrayList usage;
    private ArrayList total;
    /**
     * This field uses CommunityRequestAdapter's listener interface, so callers must pass that type
     * to the setter below.
     */
    CommunityRequestAdapter.OnBottomReachedListener onBottomReachedListener;

    /**
     * The lists are kept as passed in, and each must hold at least msisdn.size() elements.
     */
    public MyCommunityAdapter(ArrayList msisdn,ArrayList status,ArrayList redemption,ArrayList usage, ArrayList total) {
        this.msisdn = msisdn;
        this.status = status;
        this.redemption = redemption;
        this.usage = usage;
        this.total = total;
    }

    public interface OnBottomReachedListener {
        void onBottomReached(int position);
    }

    public void setOnBottomReachedListener(CommunityRequestAdapter.OnBottomReachedListener onBottomReachedListener) {
        this.onBottomReachedListener = onBottomReachedListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                             int viewType) {
        return new TestViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        TestViewHolder holder = (TestViewHolder) viewHolder;
        // The redemption and usage headings get ": " appended, while the contribute heading is
        // used as is.
        holder.redemptionTitle.setText(TextInfo.MRS_REDEMPTION + ": ");
        holder.usageTitle.setText(TextInfo.MRS_USAGE + ": ");
        holder.contributeTitle.setText(TextInfo.MRS_CONTRIBUTE);
        holder.msisdn.setText(msisdn.get(position).toString());

        // Only "1" counts as active, and every other value, including an empty string, shows
        // inactive. Both branches set a colour, so a recycled holder never keeps the previous
        // row's colour.
        if (status.get(position).toString().equalsIgnoreCase("1")) {
            holder.status.setText(TextInfo.MRS_ACTIVE);
            holder.status.setTextColor(Color.parseColor("#71BC58"));
        } else {
            holder.status.setText(TextInfo.MRS_INACTIVE);
            holder.status.setTextColor(Color.parseColor("#F50000"));
        }

        holder.redemption.setText(redemption.get(position).toString());
        holder.usage.setText(usage.get(position).toString());
        holder.contribute.setText(total.get(position).toString());
        

        // This runs when the final index binds, e.g. index 2 of three rows. The listener is called
        // without a null check, so setOnBottomReachedListener must be called before then.
        if (position == msisdn.size() - 1) {
            onBottomReachedListener.onBottomReached(position);
        }
    }

    @Override
    public int getItemCount() {
        return msisdn.size();
    }

    /**
     * msisdn at position is read before anything is removed, so an invalid position throws before
     * any list changes. Then all five lists lose that index and the RecyclerView is told only that
     * row was removed.
     */
    public void remove(int position) {
        String item = msisdn.get(position).toString();
        if (msisdn.contains(item)) {
            msisdn.remove(position);
            status.remove(position);
            redemption.remove(position);
            usage.remove(position);
            total.remove(position);
            notifyItemRemoved(position);
        }
    }

    static class TestViewHolder extends RecyclerView.ViewHolder {

        TextView msisdn, status, redemptionTitle, usageTitle, redemption, usage,contributeTitle,contribute;

        public TestViewHolder(final ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.community_item, parent, false));
            // Both typefaces are loaded from asset files for each new holder. Titles get the bold
            // face and values the regular one.
            Typeface custom_font_normal = Typeface.createFromAsset(parent.getContext().getAssets(), "fonts/Gotham-Book.ttf");
            Typeface custom_font_bold = Typeface.createFromAsset(parent.getContext().getAssets(), "fonts/Gotham-Medium.ttf");

            TextView txtMsisdn = (TextView) itemView.findViewById(R.id.txt_msisdn);
            TextView txtStatus = (TextView) itemView.findViewById(R.id.txt_status);
            TextView txtRedemptionTitle = (TextView) itemView.findViewById(R.id.txt_redemption_title);
            TextView txtUsageTitle = (TextView) itemView.findViewById(R.id.txt_usage_title);
            TextView txtRedemption = (TextView) itemView.findViewById(R.id.txt_redemption);
            TextView txtUsage = (TextView) itemView.findViewById(R.id.txt_usage);
            TextView txtContributeTitle = (TextView) itemView.findViewById(R.id.txt_contribute_title);
            TextView txtContribute = (TextView) itemView.findViewById(R.id.txt_contribute);

            txtMsisdn.setTypeface(custom_font_normal);
            txtStatus.setTypeface(custom_font_normal);
            txtRedemptionTitle.setTypeface(custom_font_bold);
            txtUsageTitle.setTypeface(custom_font_bold);
            txtRedemption.setTypeface(custom_font_normal);
            txtUsage.setTypeface(custom_font_normal);
            txtContributeTitle.setTypeface(custom_font_bold);
            txtContribute.setTypeface(custom_font_normal);


            // The holder fields repeat the lookups above so onBindViewHolder can reach the views
            // without searching the layout again.
            msisdn = (TextView) itemView.findViewById(R.id.txt_msisdn);
            status = (TextView) itemView.findViewById(R.id.txt_status);
            redemptionTitle = (TextView) itemView.findViewById(R.id.txt_redemption_title);
            usageTitle = (TextView) itemView.findViewById(R.id.txt_usage_title);
            redemption = (TextView) itemView.findViewById(R.id.txt_redemption);
            usage = (TextView) itemView.findViewById(R.id.txt_usage);
            contributeTitle = (TextView) itemView.findViewById(R.id.txt_contribute_title);
            contribute = (TextView) itemView.findViewById(R.id.txt_contribute);


        }
    }

}
