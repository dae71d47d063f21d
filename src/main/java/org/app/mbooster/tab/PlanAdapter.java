/*
 * Lists plans in a RecyclerView from three parallel lists indexed by position: plan name, quota
 * and expiry. Binding copies each entry's toString into its view, with expiry prefixed by "Expiry:
 * ", and remove drops one index from all three lists together. The count comes from plan, so quota
 * and expiry must be at least as long.
 */
package org.app.mbooster.tab;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import java.util.ArrayList;

import org.app.mbooster.data.DeviceInfo;

public class PlanAdapter extends RecyclerView.Adapter {
	private ArrayList plan, quota, expiry;

	public PlanAdapter(ArrayList plan, ArrayList quota, ArrayList expiry) {
		this.plan = plan;
		this.quota = quota;
		this.expiry = expiry;

	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
			int viewType) {
		return new TestViewHolder(parent);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder,
			final int position) {
		TestViewHolder viewHolder = (TestViewHolder) holder;
		viewHolder.textPlan.setText(plan.get(position).toString());
		viewHolder.textQuota.setText(quota.get(position).toString());
		viewHolder.textExpiry.setText("Expiry: "+expiry.get(position).toString());
	}

	@Override
	public int getItemCount() {
		return plan.size();
	}

	/**
	 * Removes index position from all three lists and notifies the adapter so only that row
	 * animates out.
	 */
	public void remove(int position) {
		String iitem = plan.get(position).toString();

		if (plan.contains(iitem)) {
			this.plan.remove(position);
			this.quota.remove(position);
			this.expiry.remove(position);
			notifyItemRemoved(position);
		}
	}

	static class TestViewHolder extends RecyclerView.ViewHolder {
		TextView textPlan, textQuota, textExpiry;

		/**
		 * Inflates plan_item without attaching it, styles four views from DeviceInfo with the
		 * quota in the second typeface, and caches the three that binding fills.
		 */
		public TestViewHolder(ViewGroup container) {
			super(LayoutInflater.from(container.getContext()).inflate(
					R.layout.plan_item, container, false));
			DeviceInfo
					.setTypefaceTxtView((View) itemView
							.findViewById(R.id.txt_plan));
			DeviceInfo
					.setTypefaceTxtView2((View) itemView
							.findViewById(R.id.txt_quota));
			DeviceInfo
					.setTypefaceTxtView((View) itemView
							.findViewById(R.id.txt_remain));
			DeviceInfo
					.setTypefaceTxtView((View) itemView
							.findViewById(R.id.txt_expiry));
			this.textPlan = (TextView) itemView.findViewById(R.id.txt_plan);
			this.textQuota = (TextView) itemView.findViewById(R.id.txt_quota);
			this.textExpiry = (TextView) itemView.findViewById(R.id.txt_expiry);

		}
	}

}
