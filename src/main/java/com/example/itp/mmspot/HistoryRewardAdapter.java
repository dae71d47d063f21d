/*
 * Lists reward history from two parallel lists, date and reward, where the same position means the
 * same row. getItemCount uses the date list, so the reward list must be at least as long. remove
 * deletes the same index from both lists to keep them aligned, then notifies the RecyclerView so
 * only that row is removed. Each view holder inflates history_item and sets its fonts.
 */
package com.example.itp.mmspot;

import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import java.util.ArrayList;

public class HistoryRewardAdapter extends RecyclerView.Adapter {

    private ArrayList date,reward;

    public HistoryRewardAdapter(ArrayList date, ArrayList reward) {
        this.date=date;
        this.reward=reward;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TestViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only ever creates TestViewHolder.
        TestViewHolder testViewHolder = (TestViewHolder) holder;

        testViewHolder.rewardTitle.setText(TextInfo.MRS_REWARD);

        testViewHolder.date.setText(TextInfo.MRS_USAGE);

        // The position indexes both lists; a reward list shorter than the date list throws
        // IndexOutOfBoundsException here.
        testViewHolder.date.setText(date.get(position).toString());
        testViewHolder.reward.setText(reward.get(position).toString());

    }

    @Override
    public int getItemCount() {
        return date.size();
    }

    /**
     * The position must be valid in both lists; notifyItemRemoved updates just that row instead of
     * redrawing the whole list.
     */
    public void remove(int position) {
        String date_name = date.get(position).toString();
        if (date.contains(date_name)) {
            date.remove(position);
            reward.remove(position);
            notifyItemRemoved(position);
        }
    }


    static class TestViewHolder extends RecyclerView.ViewHolder {
        TextView date;
        TextView rewardTitle;
        TextView reward;

        public TestViewHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.history_item, parent, false));

            // Both typefaces are loaded from assets each time a holder is created; recycled
            // holders keep theirs.
            Typeface typefacebook = Typeface.createFromAsset(parent.getContext().getAssets(), "fonts/Gotham-Book.ttf");
            Typeface typefacemedium = Typeface.createFromAsset(parent.getContext().getAssets(), "fonts/Gotham-Medium.ttf");

            ((TextView)itemView.findViewById(R.id.txt_date)).setTypeface(typefacebook);
            ((TextView)itemView.findViewById(R.id.txt_reward_title)).setTypeface(typefacebook);
            ((TextView)itemView.findViewById(R.id.txt_reward)).setTypeface(typefacemedium);


            date = (TextView) itemView.findViewById(R.id.txt_date);
            rewardTitle = (TextView) itemView.findViewById(R.id.txt_reward_title);
            reward = (TextView) itemView.findViewById(R.id.txt_reward);


        }
    }
}
