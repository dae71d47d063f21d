/*
 * Supplies favourite rows to a list view from four parallel lists: id, type, account and remark.
 * getView inflates a fresh row on every call, builds the title from the type code and account, and
 * puts the remark beneath it; the count comes from the id list.
 */
package org.app.mbooster.tab;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import java.util.ArrayList;

import org.app.mbooster.data.DeviceInfo;

public class FavouriteAdapter extends BaseAdapter {
	/**
	 * Per-call view references; getView creates a new one each time rather than storing it on the
	 * row.
	 */
	public class Holder {
		TextView title;
		TextView desc;

	}

	Context context;
	/**
	 * Each instance keeps the inflater from the activity passed to its constructor.
	 */
	private LayoutInflater inflater = null;
	private ArrayList mfid, mftype, mfacc, mfremark;
	customButtonListener customListner;

	public FavouriteAdapter(Activity mainActivity, ArrayList mfid,
			ArrayList type, ArrayList acc, ArrayList remark) {

		this.mfid = mfid;
		this.mftype = type;
		this.mfacc = acc;
		this.mfremark = remark;
		this.context = mainActivity;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public interface customButtonListener {
		public void onButtonClickListner(int position, String value);
	}

	public void setCustomButtonListner(customButtonListener listener) {
		this.customListner = listener;
	}

	@Override
	public int getCount() {

		return mfid.size();
	}

	@Override
	public Object getItem(int position) {

		// Returns the position itself, not the list entry.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent)

	{

		Holder holder = new Holder();
		// Inflating with a null parent means the layout root's layout parameters are not applied.
		View vi = inflater.inflate(R.layout.favourite_item, null);
		DeviceInfo.setTypefaceTxtView2(vi.findViewById(R.id.txt_title));
		DeviceInfo.setTypefaceTxtView(vi.findViewById(R.id.txt_desc));
		holder.title = (TextView) vi.findViewById(R.id.txt_title);
		holder.desc = (TextView) vi.findViewById(R.id.txt_desc);
		// Type codes 1, 2 and 3 each pick a fixed provider label followed by the account in
		// brackets; any other code leaves the title as inflated.
		if (mftype.get(position).toString().equalsIgnoreCase("1")) {
			holder.title.setText("ASTRO (" + mfacc.get(position).toString()
					+ ")");
		} else if (mftype.get(position).toString().equalsIgnoreCase("2")) {
			holder.title.setText("SYABAS (" + mfacc.get(position).toString()
					+ ")");
		} else if (mftype.get(position).toString().equalsIgnoreCase("3")) {
			holder.title.setText("TNB (" + mfacc.get(position).toString() + ")");
		} 

		holder.desc.setText(mfremark.get(position).toString());

		return vi;
	}

}
