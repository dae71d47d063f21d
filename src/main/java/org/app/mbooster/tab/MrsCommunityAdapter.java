/*
 * Lists community members in a RecyclerView from four parallel lists indexed by position: id,
 * status, name and point. Binding shows the id, name and points, plus a coloured active or
 * inactive label chosen from the status; remove drops one index from all four lists together. The
 * count comes from id, so the other lists must be at least as long.
 */
package org.app.mbooster.tab;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import java.util.ArrayList;

import org.app.mbooster.data.DeviceInfo;
import org.app.mbooster.data.TextInfo;

public class MrsCommunityAdapter extends RecyclerView.Adapter {
	private ArrayList id, status, name, point;

	public MrsCommunityAdapter(ArrayList id, ArrayList status, ArrayList name,
			ArrayList point) {
		this.id = id;
		this.status = status;
		this.name = name;
		this.point = point;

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
		viewHolder.textMsisdn.setText(id.get(position).toString());
		// Uses the element's own equals, so only the String "1" counts as active; an Integer 1 or
		// " 1" falls through to inactive.
		if (status.get(position).equals("1")) {
			// Html.fromHtml renders any markup in the TextInfo strings as styled text.
			viewHolder.textStatus.setText(Html.fromHtml(TextInfo.active));
			viewHolder.textStatus.setTextColor(Color.parseColor("#71BC58"));
		} else {
			viewHolder.textStatus.setText(Html.fromHtml(TextInfo.inactive));
			viewHolder.textStatus.setTextColor(Color.parseColor("#F50000"));
		}
		viewHolder.textName.setText(name.get(position).toString());
		viewHolder.textPoint.setText(point.get(position).toString());
	}

	@Override
	public int getItemCount() {
		return id.size();
	}

	/**
	 * Removes the same index from every list and notifies the adapter so only that row animates
	 * out.
	 */
	public void remove(int position) {
		String iitem = id.get(position).toString();

		if (id.contains(iitem)) {
			this.id.remove(position);
			this.status.remove(position);
			this.name.remove(position);
			this.point.remove(position);
			notifyItemRemoved(position);
		}
	}

	static class TestViewHolder extends RecyclerView.ViewHolder {
		TextView textMsisdn, textStatus, textName, textPoint;

		/**
		 * The collected-reward caption never changes, so it is set once when the holder is created
		 * rather than on each bind.
		 */
		public TestViewHolder(ViewGroup container) {
			super(LayoutInflater.from(container.getContext()).inflate(
					R.layout.community_item, container, false));
			DeviceInfo
					.setTypefaceTxtView((View) itemView
							.findViewById(R.id.txt_msisdn));
			DeviceInfo
					.setTypefaceTxtView((View) itemView
							.findViewById(R.id.txt_status));
			DeviceInfo
					.setTypefaceTxtView((View) itemView
							.findViewById(R.id.txt_name));
			DeviceInfo
					.setTypefaceTxtView((View) itemView
							.findViewById(R.id.txt_collect_point));
			DeviceInfo
					.setTypefaceTxtView((View) itemView
							.findViewById(R.id.txt_point));
			((TextView) itemView.findViewById(R.id.txt_collect_point))
					.setText(Html.fromHtml(TextInfo.collected_reward));
			this.textMsisdn = (TextView) itemView.findViewById(R.id.txt_msisdn);
			this.textStatus = (TextView) itemView.findViewById(R.id.txt_status);
			this.textName = (TextView) itemView.findViewById(R.id.txt_name);
			this.textPoint = (TextView) itemView.findViewById(R.id.txt_point);

		}
	}
}
