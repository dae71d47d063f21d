/*
 * Binds three parallel lists (titles, descriptions, image sources) to list rows. The row count
 * comes from the title list. Each row inflates merchant_items, applies the DeviceInfo typefaces,
 * sets both texts by position and hands the image entry to Glide. The constructor keeps the
 * caller's list references, so a caller that changes those lists and then calls
 * notifyDataSetChanged gets the new rows.
 */
package org.app.mbooster.fragment;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import org.app.mbooster.data.DeviceInfo;

class MerchantAdapter extends BaseAdapter {
    Context context;
    /**
     * Entry i of desc, image and title all belong to row i. desc and image must be at least as
     * long as title, because getCount uses only title while getView indexes all three.
     */
    private ArrayList desc;
    private ArrayList image;
    private ArrayList title;
    /**
     * Each instance keeps the inflater from the activity passed to its constructor.
     */
    private LayoutInflater inflater = null;
    customButtonListener customListner;

    public interface customButtonListener {
        void onButtonClickListner(int position, String value);
    }

    public class Holder {
        TextView desc;
        ImageView image;
        TextView title;
    }

    public MerchantAdapter(Activity mainActivity, ArrayList title, ArrayList desc, ArrayList image) {
        this.title = title;
        this.desc = desc;
        this.image = image;
        this.context = mainActivity;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setCustomButtonListner(customButtonListener listener) {
        this.customListner = listener;
    }

    /**
     * Only the title list decides the row count, for example 12 titles give 12 rows.
     */
    public int getCount() {
        return this.title.size();
    }

    public Object getItem(int position) {
        return Integer.valueOf(position);
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * Inflates a new row on each call rather than reusing convertView; a null title or desc entry
     * would throw on toString.
     */
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder = new Holder();
        View vi = inflater.inflate(R.layout.merchant_items, null);
        DeviceInfo.setTypefaceTxtView2(vi.findViewById(R.id.merchant_txt_name));
        DeviceInfo.setTypefaceTxtView(vi.findViewById(R.id.merchant_txt_address));
        holder.title = (TextView) vi.findViewById(R.id.merchant_txt_name);
        holder.desc = (TextView) vi.findViewById(R.id.merchant_txt_address);
        holder.image = (ImageView) vi.findViewById(R.id.app_banner);
        holder.title.setText(this.title.get(position).toString());
        holder.desc.setText(this.desc.get(position).toString());
        // Glide takes the parent's context and loads whatever object the image list holds at this
        // position.
        Glide.with(parent.getContext()).load(this.image.get(position)).into(holder.image);
        vi.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            }
        });
        return vi;
    }
}
