/*
 * Binds five parallel lists of transaction history fields to list rows, one row per index.
 * getCount follows the title list, so the other four lists must hold at least as many entries.
 * getView inflates a new row on every call, styles its text views through DeviceInfo, fills them
 * from the same index and colours the signed amount.
 */
package org.app.mbooster.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import java.util.ArrayList;

import org.app.mbooster.data.DeviceInfo;

class HistoryAdapter extends BaseAdapter {

    Context context;
    /**
     * Parallel lists indexed by row position; each element is turned into text with toString, so
     * no element may be null.
     */
    private ArrayList title, desc, ref, date,amount;
    private LayoutInflater inflater = null;
    customButtonListener customListner;


    /**
     * Keeps the caller's list references, so changes made to those lists show after
     * notifyDataSetChanged.
     */
    public HistoryAdapter(Activity mainActivity, ArrayList title, ArrayList desc, ArrayList ref, ArrayList date,ArrayList amount) {
        this.title = title;
        this.desc = desc;
        this.ref = ref;
        this.date = date;
        this.amount = amount;
        context = mainActivity;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Callback type a host can register through setCustomButtonListner to receive a row position
     * and a description.
     */
    public interface customButtonListener {
        void onButtonClickListner(int position, String desc);
    }

    public void setCustomButtonListner(customButtonListener listener) {
        this.customListner = listener;
    }

    public int getCount() {
        return title.size();
    }

    /**
     * Returns the position itself, not the row's data.
     */
    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder = new Holder();
        View vi = inflater.inflate(R.layout.history_item_new, null);

        DeviceInfo.setTypefaceTxtView2(vi.findViewById(R.id.txt_title));
        DeviceInfo.setTypefaceTxtView2(vi.findViewById(R.id.txt_trans));
        DeviceInfo.setTypefaceTxtView(vi.findViewById(R.id.txt_ref));
        DeviceInfo.setTypefaceTxtView(vi.findViewById(R.id.txt_date));
        DeviceInfo.setTypefaceTxtView2(vi.findViewById(R.id.txt_amount));


        holder.title = (TextView) vi.findViewById(R.id.txt_title);
        holder.date = (TextView) vi.findViewById(R.id.txt_date);
        holder.desc = (TextView) vi.findViewById(R.id.txt_trans);
        holder.ref = (TextView) vi.findViewById(R.id.txt_ref);
        holder.amount = (TextView) vi.findViewById(R.id.txt_amount);

        holder.title.setText(title.get(position).toString());
        holder.date.setText(date.get(position).toString());

        // Show the last 10 characters of the description on their own line
        String tmp1 = desc.get(position).toString().substring(0,desc.get(position).toString().length()-10);
        // Each description needs at least 10 characters or substring throws; e.g. "Top-up
        // 0123456789" becomes "Top-up " and "0123456789" with a blank line between.
        String tmp2 = desc.get(position).toString().substring(desc.get(position).toString().length()-10);
        holder.desc.setText(tmp1+"\n\n"+tmp2);

        // An empty reference hides the view with GONE, so it takes no space in the row.
        if(ref.get(position).toString().equalsIgnoreCase("")){
            holder.ref.setVisibility(View.GONE);
        }else {
            holder.ref.setText(ref.get(position).toString());
        }

        // Zero and positive amounts get a plus sign and green, negatives keep their minus and turn
        // red: "2" shows "+2.00", "-3.5" shows "-3.50"; non-numeric text throws
        // NumberFormatException.
        if(Double.parseDouble(amount.get(position).toString())>=0) {
            holder.amount.setText("+"+String.format("%.2f",Double.parseDouble(amount.get(position).toString())));
            holder.amount.setTextColor(Color.parseColor("#71BC58"));
        }
        else{
            holder.amount.setText(String.format("%.2f",Double.parseDouble(amount.get(position).toString())));
            holder.amount.setTextColor(Color.parseColor("#ff0000"));
        }

        vi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        return vi;
    }

    /**
     * Groups one row's views; a new one is built for each row and is not stored on the view.
     */
    public class Holder {
        TextView title,desc,ref,date,amount;
    }
}
