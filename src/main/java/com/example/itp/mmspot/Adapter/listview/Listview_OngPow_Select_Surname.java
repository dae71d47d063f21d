/*
 * Shows a list of surname images, one row per entry, loading each entry's getImg() into the row's
 * image with Picasso. getView inflates a row only when none is offered for reuse and keeps its
 * views in an ImageHolder tag. getItem returns the entry's toString() and getItemId returns its
 * position.
 */
package com.example.itp.mmspot.Adapter.listview;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import com.example.itp.mmspot.Model.OngPow.OngPow_Select_Surname_DC;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class Listview_OngPow_Select_Surname extends BaseAdapter {
    private ArrayList<OngPow_Select_Surname_DC> data;
    Context context;
    Activity activity;
    /**
     * Holds the row built or reused by the most recent getView call; it is shared across calls,
     * and each row's own holder lives in its view tag.
     */
    ImageHolder holder = null;


    public Listview_OngPow_Select_Surname(Activity activity, ArrayList<OngPow_Select_Surname_DC> data) {
        this.activity = activity;
        this.context = activity;
        this.data = data;

    }
    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int i) {
        return data.get(i).toString();
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.row_listview_select_surname, viewGroup,
                    false);

            holder = new ImageHolder();
            holder.textview_surname=(TextView)view.findViewById(R.id.textview_surname);
            holder.imageView_surname=(ImageView)view.findViewById(R.id.imageView_surname);


            view.setTag(holder);
        } else {
            holder = (ImageHolder) view.getTag();
        }

        // Loading on every call, reused rows included, replaces the image a recycled view showed
        // for its earlier entry.
        Picasso.with(context).load(data.get(position).getImg()).into(holder.imageView_surname);


        return view;
    }

    class ImageHolder {
        TextView textview_surname;
        ImageView imageView_surname;
        RelativeLayout layout_surname;
    }

}
