/*
 * Lists saved favourites in a RecyclerView from four parallel lists: id, type, account and remark.
 * Binding turns the type code and account into a title and shows the remark below it, and remove
 * drops one index from every list together. The count comes from mfid, so the other lists must be
 * at least as long.
 */
package org.app.mbooster.tab;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import java.util.ArrayList;

import org.app.mbooster.data.DeviceInfo;

public class RFavouriteAdapter extends RecyclerView.Adapter {

	private ArrayList mfid, mftype, mfacc, mfremark;

	public RFavouriteAdapter(ArrayList mfid, ArrayList type, ArrayList acc,
			ArrayList remark) {
		this.mfid = mfid;
		this.mftype = type;
		this.mfacc = acc;
		this.mfremark = remark;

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

		// The bare account is the fallback title, and a known type code overwrites it below.
		viewHolder.titleTextView.setText(mfacc.get(position).toString());
		// Codes 1 to 5 each map to a fixed provider label with the account in brackets; for
		// example, type 3 with account 1234 gives the third label followed by (1234), and any
		// other code keeps the bare account.
		if (mftype.get(position).toString().equalsIgnoreCase("1")) {
			viewHolder.titleTextView.setText("ASTRO ("
					+ mfacc.get(position).toString() + ")");
		} else if (mftype.get(position).toString().equalsIgnoreCase("2")) {
			viewHolder.titleTextView.setText("SYABAS ("
					+ mfacc.get(position).toString() + ")");
		} else if (mftype.get(position).toString().equalsIgnoreCase("3")) {
			viewHolder.titleTextView.setText("TNB ("
					+ mfacc.get(position).toString() + ")");
		} else if (mftype.get(position).toString().equalsIgnoreCase("4")) {
			viewHolder.titleTextView.setText("TM - Streamyx ("
					+ mfacc.get(position).toString() + ")");
		} else if (mftype.get(position).toString().equalsIgnoreCase("5")) {
			viewHolder.titleTextView.setText("TM - UniFi ("
					+ mfacc.get(position).toString() + ")");
		}

		viewHolder.descTextView.setText(mfremark.get(position).toString());

	}

	@Override
	public int getItemCount() {
		return mfid.size();
	}

	/**
	 * Removes the same index from all four lists and notifies the adapter so only that row
	 * animates out.
	 */
	public void remove(int position) {
		String iitem = mfid.get(position).toString();

		if (mfid.contains(iitem)) {
			this.mfid.remove(position);
			this.mfacc.remove(position);
			this.mftype.remove(position);
			this.mfremark.remove(position);
			notifyItemRemoved(position);
		}
	}

	static class TestViewHolder extends RecyclerView.ViewHolder {
		TextView titleTextView, descTextView;
		Button undoButton;
		LinearLayout btn_favourite;

		/**
		 * Inflates favourite_item, the same layout the list-view adapter uses, and caches the
		 * title, description and favourite button views.
		 */
		public TestViewHolder(ViewGroup container) {
			super(LayoutInflater.from(container.getContext()).inflate(
					R.layout.favourite_item, container, false));
			DeviceInfo
					.setTypefaceTxtView2((View) itemView
							.findViewById(R.id.txt_title));
			DeviceInfo
					.setTypefaceTxtView((View) itemView
							.findViewById(R.id.txt_desc));
			this.titleTextView = (TextView) itemView
					.findViewById(R.id.txt_title);
			this.descTextView = (TextView) itemView.findViewById(R.id.txt_desc);
			this.btn_favourite = (LinearLayout) itemView
					.findViewById(R.id.btn_favourite);

		}
	}

}
