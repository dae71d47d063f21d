/*
 * Draws one row per notification from five lists it shares with the caller, and forwards
 * delete-button taps to a listener. getCount follows the title list, so the caller must keep all
 * five lists the same length. getItem and getItemId both return the position itself. Each row
 * shows a title, a date and a description, and passes its id string to onButtonClickListner.
 */
package org.app.mbooster.menu;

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

class NotificationAdapter extends BaseAdapter {
    Context context;
    customButtonListener customListner;
    /**
     * Held by reference: changes the caller makes to these lists appear after its next
     * notifyDataSetChanged.
     */
    private ArrayList title;
    private ArrayList date;
    private ArrayList desc;
    private ArrayList id;
    private ArrayList type;
    /**
     * Belongs to this adapter and is taken from the activity passed to its constructor.
     */
    private LayoutInflater inflater = null;

    /**
     * Callback for a row's delete button. It receives the row position and the id string at that
     * position.
     */
    public interface customButtonListener {
        public void onButtonClickListner(int position, String value);
    }

    public NotificationAdapter(Activity mainActivity, ArrayList title, ArrayList date, ArrayList desc, ArrayList id, ArrayList type) {
        this.title = title;
        this.date = date;
        this.desc = desc;
        this.id = id;
        this.type = type;
        context = mainActivity;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setCustomButtonListner(customButtonListener customListner) {
        this.customListner = customListner;
    }

    public class Holder {
        TextView title;
        TextView date;
        TextView desc;
    }

    @Override
    public int getCount() {
        // The row count comes from the title list alone. A shorter date, desc or id list would
        // make getView throw for the extra positions.
        return title.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final Holder holder = new Holder();
        // A fresh row view is inflated on every call and convertView is ignored, so the Holder is
        // filled anew each time.
        final View vi = inflater.inflate(R.layout.notification_item, null);
        DeviceInfo.setTypefaceTxtView2(vi.findViewById(R.id.txt_title));
        DeviceInfo.setTypefaceTxtView(vi.findViewById(R.id.txt_date));
        DeviceInfo.setTypefaceTxtView(vi.findViewById(R.id.txt_desc));

        holder.title = (TextView) vi.findViewById(R.id.txt_title);
        holder.date = (TextView) vi.findViewById(R.id.txt_date);
        holder.desc = (TextView) vi.findViewById(R.id.txt_desc);

        holder.title.setText(title.get(position).toString());
        holder.date.setText(date.get(position).toString());
        holder.desc.setText(desc.get(position).toString());

        vi.findViewById(R.id.delete_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                            // With no listener set, the tap does nothing.
                            if (customListner != null) {
                    customListner.onButtonClickListner(position, id.get(position).toString());
                }
            }
        });

        // An empty listener makes the row clickable, so a tap on the row itself is taken here and
        // does nothing.
        vi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        return vi;
    }
}
