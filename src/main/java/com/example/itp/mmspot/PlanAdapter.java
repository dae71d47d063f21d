/*
 * Shows plan rows in a RecyclerView from three parallel lists indexed by position: plan name,
 * quota and expiry. The row count comes from plan, so quota and expiry must hold at least as many
 * entries. remove drops one index from all three lists and animates that row out.
 */
package com.example.itp.mmspot;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import java.util.ArrayList;

public class PlanAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private ArrayList quota;
    private ArrayList plan;
    private ArrayList expiry;


    /**
     * The lists are stored as passed, not copied, so changes the caller makes show up once the
     * adapter is notified.
     */
    public PlanAdapter( ArrayList plan, ArrayList quota, ArrayList expiry) {

        this.plan = plan;
        this.quota = quota;
        this.expiry = expiry;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TestViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        final TestViewHolder testViewHolder = (TestViewHolder) holder;

        testViewHolder.textPlan.setText(plan.get(position).toString());
        testViewHolder.textQuota.setText(quota.get(position).toString());
        // The expiry value follows a fixed English "Expiry: " label rather than a TextInfo string.
        testViewHolder.textExpiry.setText("Expiry: " + expiry.get(position).toString());

    }

    @Override
    public int getItemCount() {
        return plan.size();
    }

    static class TestViewHolder extends RecyclerView.ViewHolder  {

        TextView textPlan, textQuota, textExpiry;

        public TestViewHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.plan_item, parent, false));

            // txt_quota gets setTypefaceTxtView2, and the other text views get setTypefaceTxtView.
            DeviceInfo.setTypefaceTxtView(itemView.findViewById(R.id.txt_plan));
            DeviceInfo.setTypefaceTxtView2(itemView.findViewById(R.id.txt_quota));
            DeviceInfo.setTypefaceTxtView(itemView.findViewById(R.id.txt_remain));
            DeviceInfo.setTypefaceTxtView(itemView.findViewById(R.id.txt_expiry));

            textPlan = (TextView) itemView.findViewById(R.id.txt_plan);
            textQuota = (TextView) itemView.findViewById(R.id.txt_quota);
            textExpiry = (TextView) itemView.findViewById(R.id.txt_expiry);
        }
    }


    /**
     * The plan text at position is looked up again in plan, which matches whenever the stored item
     * is a String; the same index is then removed from all three lists to keep them aligned.
     */
    public void remove(int position) {
        String packageId = plan.get(position).toString();
        if (plan.contains(packageId)) {

            plan.remove(position);
            quota.remove(position);
            expiry.remove(position);
            notifyItemRemoved(position);
        }
    }

}
