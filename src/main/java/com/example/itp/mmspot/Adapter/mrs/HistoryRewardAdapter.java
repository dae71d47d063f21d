/*
 * Shows reward history rows from two parallel lists, date and reward, where index i of each forms
 * row i and the row count comes from date. Holders are inflated and given fonts once. Binding
 * fills a fixed reward heading plus the date and reward values. remove() takes the same index out
 * of both lists before notifying the RecyclerView.
 */
package com.example.itp.mmspot.Adapter.mrs;

import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import com.example.itp.mmspot.Util.text.TextInfo;

import java.util.ArrayList;

public class HistoryRewardAdapter extends RecyclerView.Adapter {

    private ArrayList date;
    private ArrayList reward;

    /**
     * Both lists are used as passed in. reward must be at least as long as date, or binding the
     * later rows throws.
     */
    public HistoryRewardAdapter(ArrayList date,ArrayList reward) {
        this.date = date;
        this.reward = reward;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                             int viewType) {
        return new TestViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The reward heading is set on every bind even though it is the same for all rows, so
        // recycled holders always carry it.
        TestViewHolder holder = (TestViewHolder) viewHolder;
        holder.rewardTitle.setText(TextInfo.MRS_REWARD);
        holder.date.setText(TextInfo.MRS_USAGE);
        holder.date.setText(date.get(position).toString());
        holder.reward.setText(reward.get(position).toString());


    }

    @Override
    public int getItemCount() {
        return date.size();
    }

    /**
     * The date at position is fetched before anything changes, so an out-of-range index throws
     * with both lists untouched. Otherwise both lists lose that index together and only that row
     * is reported removed.
     */
    public void remove(int position) {
        String item = date.get(position).toString();
        if (date.contains(item)) {
            date.remove(position);
            reward.remove(position);
            notifyItemRemoved(position);
        }
    }

    static class TestViewHolder extends RecyclerView.ViewHolder {

        TextView date,rewardTitle,reward;


        public TestViewHolder(final ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.history_item, parent, false));
            Typeface custom_font_normal = Typeface.createFromAsset(parent.getContext().getAssets(), "fonts/Gotham-Book.ttf");
            Typeface custom_font_bold = Typeface.createFromAsset(parent.getContext().getAssets(), "fonts/Gotham-Medium.ttf");

            // These views are used only for fonts: regular for the date and reward heading, bold
            // for the reward value. The fields below repeat the lookups.
            TextView txtDate = (TextView) itemView.findViewById(R.id.txt_date);
            TextView txtRewardTitle = (TextView) itemView.findViewById(R.id.txt_reward_title);
            TextView txtReward = (TextView) itemView.findViewById(R.id.txt_reward);

            txtDate.setTypeface(custom_font_normal);
            txtRewardTitle.setTypeface(custom_font_normal);
            txtReward.setTypeface(custom_font_bold);


            date = (TextView) itemView.findViewById(R.id.txt_date);
            rewardTitle = (TextView) itemView.findViewById(R.id.txt_reward_title);
            reward = (TextView) itemView.findViewById(R.id.txt_reward);


        }
    }

}
