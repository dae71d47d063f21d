/*
 * Lists internet plans in a RecyclerView from five parallel lists indexed by position: id, name,
 * validity, quota and charge. A type string given at construction decides whether plan names are
 * shown, and remove drops one index from every list together. The item count comes from id, so the
 * other lists must be at least as long.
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

public class InternetPlanAdapter extends RecyclerView.Adapter {
	private ArrayList id, name, vadility, quota, charge;

	/**
	 * Type "2" hides plan names; any other value, including null, shows them.
	 */
	String type = "";

	public InternetPlanAdapter(ArrayList id, ArrayList name,
			ArrayList vadility, ArrayList quota, ArrayList charge, String type) {
		this.id = id;
		this.name = name;
		this.vadility = vadility;
		this.quota = quota;
		this.charge = charge;
		this.type = type;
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
		// Visibility is set in both branches because a recycled holder may carry the other state.
		if ("2".equals(type)) {
			viewHolder.titleTextView.setVisibility(View.GONE);
		} else {
			viewHolder.titleTextView.setVisibility(View.VISIBLE);
			viewHolder.titleTextView.setText(name.get(position).toString());
		}

		viewHolder.quotaTextView.setText(quota.get(position).toString());
		viewHolder.chargeTextView.setText(charge.get(position).toString());
		// Example: validity "30 days" is shown as "30 days validity".
		viewHolder.validityTextView.setText(vadility.get(position).toString()
				+ " validity");
	}

	@Override
	public int getItemCount() {
		return id.size();
	}

	/**
	 * Removes the same index from all five lists and notifies the adapter so only that row
	 * animates out.
	 */
	public void remove(int position) {
		String iitem = id.get(position).toString();

		if (id.contains(iitem)) {
			this.id.remove(position);
			this.name.remove(position);
			this.vadility.remove(position);
			this.quota.remove(position);
			this.charge.remove(position);
			notifyItemRemoved(position);
		}
	}

	static class TestViewHolder extends RecyclerView.ViewHolder {
		TextView titleTextView, quotaTextView, validityTextView, remainTextView,
				chargeTextView;

		/**
		 * Inflates internet_plan_item without attaching it, styles five views from DeviceInfo, and
		 * caches the four that binding fills.
		 */
		public TestViewHolder(ViewGroup container) {
			super(LayoutInflater.from(container.getContext()).inflate(
					R.layout.internet_plan_item, container, false));
			DeviceInfo
					.setTypefaceTxtView2((View) itemView
							.findViewById(R.id.txt_name));
			DeviceInfo
					.setTypefaceTxtView((View) itemView
							.findViewById(R.id.txt_quota));
			DeviceInfo
					.setTypefaceTxtView((View) itemView
							.findViewById(R.id.txt_validity));
			DeviceInfo
					.setTypefaceTxtView((View) itemView
							.findViewById(R.id.txt_message));
			DeviceInfo
					.setTypefaceTxtView2((View) itemView
							.findViewById(R.id.txt_charge));
			this.titleTextView = (TextView) itemView
					.findViewById(R.id.txt_name);
			this.quotaTextView = (TextView) itemView
					.findViewById(R.id.txt_quota);
			this.validityTextView = (TextView) itemView
					.findViewById(R.id.txt_validity);

			this.chargeTextView = (TextView) itemView
					.findViewById(R.id.txt_charge);
		}
	}
}
