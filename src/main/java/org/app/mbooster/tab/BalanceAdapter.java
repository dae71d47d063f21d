/*
 * Shows balance rows in a RecyclerView from four parallel lists indexed by position: name, amount,
 * expiry and total. Binding fills the text views and sizes a bar to the amount's share of the
 * total, and remove drops one index from all four lists at once. The lists must stay the same
 * length, because the item count comes from name alone.
 */
package org.app.mbooster.tab;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import java.util.ArrayList;

import org.app.mbooster.data.DeviceInfo;

public class BalanceAdapter extends RecyclerView.Adapter {
	/**
	 * Entries are read through toString, and each amount and total must parse as a double or
	 * binding throws.
	 */
	private ArrayList name, amount, expiry, total;

	public BalanceAdapter(ArrayList name, ArrayList amount, ArrayList expiry,
			ArrayList total) {
		this.name = name;
		this.amount = amount;
		this.expiry = expiry;
		this.total = total;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
			int viewType) {
		return new TestViewHolder(parent);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder,
			final int position) {
		final TestViewHolder viewHolder = (TestViewHolder) holder;
		viewHolder.titleTextView.setText(name.get(position).toString());
		viewHolder.expiryTextView.setText("expiry: "
				+ expiry.get(position).toString());
		viewHolder.amountTextView.setText(amount.get(position).toString());
		viewHolder.totalTextView.setText(total.get(position).toString());
		// A zero total ("0", "0.00") gets an empty bar without computing a ratio.
		if (Double.parseDouble(total.get(position).toString()) == 0) {
			// post defers the resize until the row has been laid out, so measured widths are real
			// rather than 0.
			viewHolder.progressBg.post(new Runnable() {
				@Override
				public void run() {
					System.out
							.println(viewHolder.progressBar.getMeasuredWidth());
					ViewGroup.LayoutParams params = viewHolder.progressBar
							.getLayoutParams();
					// Width 0 collapses the bar inside its background.
					params.width = 0;
					viewHolder.progressBar.setLayoutParams(params);
				}
			});

		}
		else
		{
			viewHolder.progressBg.post(new Runnable() {
				@Override
				public void run() {

					// bar width is the share of amount in total, scaled to the background width
					int available = (int) (((Double
							.parseDouble(amount.get(position).toString()))
							/Double.parseDouble(total.get(position).toString())
							* 
							(viewHolder.progressBg.getMeasuredWidth())));
					
					System.out
							.println(viewHolder.progressBar.getMeasuredWidth());
					ViewGroup.LayoutParams params = viewHolder.progressBar
							.getLayoutParams();
					// Example: amount 30, total 120 and a 400 px background give 0.25 × 400 = 100;
					// the int cast truncates fractions, and an amount above the total makes the
					// bar wider than its background.
					params.width = available;
					viewHolder.progressBar.setLayoutParams(params);
				}
			});
		}
	}

	@Override
	public int getItemCount() {
		return name.size();
	}

	/**
	 * Removes index position from all four lists in the same order and notifies the adapter so
	 * only that row animates out; position must be in range or get throws.
	 */
	public void remove(int position) {
		String iitem = name.get(position).toString();

		if (name.contains(iitem)) {
			this.name.remove(position);
			this.amount.remove(position);
			this.expiry.remove(position);
			this.total.remove(position);
			notifyItemRemoved(position);
		}
	}

	/**
	 * Inflates balance_item into the parent without attaching it, applies the two DeviceInfo
	 * typefaces, and caches the views that binding uses.
	 */
	static class TestViewHolder extends RecyclerView.ViewHolder {
		TextView	titleTextView, amountTextView, expiryTextView,
				remainTextView, totalTextView;
		LinearLayout progressBar, progressBg;

		public TestViewHolder(ViewGroup container) {
			super(LayoutInflater.from(container.getContext()).inflate(
					R.layout.balance_item, container, false));
			DeviceInfo
					.setTypefaceTxtView2((View) itemView
							.findViewById(R.id.txt_balance_name));
			DeviceInfo
					.setTypefaceTxtView((View) itemView
							.findViewById(R.id.txt_balance_expiry));
			DeviceInfo
					.setTypefaceTxtView((View) itemView
							.findViewById(R.id.txt_balance_amount));
			DeviceInfo
					.setTypefaceTxtView((View) itemView
							.findViewById(R.id.txt_balance_remain));
			DeviceInfo
					.setTypefaceTxtView((View) itemView
							.findViewById(R.id.txt_balance_total));
			this.titleTextView = (TextView) itemView
					.findViewById(R.id.txt_balance_name);
			this.expiryTextView = (TextView) itemView
					.findViewById(R.id.txt_balance_expiry);
			this.amountTextView = (TextView) itemView
					.findViewById(R.id.txt_balance_amount);
			this.remainTextView = (TextView) itemView
					.findViewById(R.id.txt_balance_remain);
			this.totalTextView = (TextView) itemView
					.findViewById(R.id.txt_balance_total);
			this.progressBar = (LinearLayout) itemView
					.findViewById(R.id.progress_bar);
			this.progressBg = (LinearLayout) itemView
					.findViewById(R.id.progress_bg);
		}
	}
}
