/*
 * Lists utility favourites in a ListView, each row showing a name and a Glide image, and starts
 * Utilities_ListActivity when a row is tapped. An item whose id is "0" is handled separately: it
 * shows a bundled drawable and opens the activity with utilities_id "a" and the clickable extra
 * only. Every other item loads its own image and passes its id, term and name, plus FLAG 1. Rows
 * are reused through a holder stored in the view's tag.
 */
package com.example.itp.mmspot.Adapter.listview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import com.android.volley.toolbox.ImageLoader;
import com.bumptech.glide.Glide;
import com.example.itp.mmspot.Activity.Main_Activity.Utilities.Utilities_ListActivity;
import com.example.itp.mmspot.Model.FAV_LIST_CONTROLLER;

import java.util.ArrayList;

public class ListViewAdapter_FavList extends BaseAdapter {
    Activity activity;
    Context context;
    ArrayList<FAV_LIST_CONTROLLER> data;
    ImageHolder holder = null;

    private ImageLoader imageLoader;

    public ListViewAdapter_FavList(Context context, ArrayList<FAV_LIST_CONTROLLER> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        // Unlike the sibling adapters, this one returns the FAV_LIST_CONTROLLER object itself.
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so rows cannot be told apart by id.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.row_fav_list_utilities, parent, false);

            holder = new ImageHolder();
            holder.textview_name = (TextView)convertView.findViewById(R.id.textView_name);
            holder.imageview_utilities = (ImageView)convertView.findViewById(R.id.imageview_utilities);

            convertView.setTag(holder);

        } else {
            holder = (ImageHolder) convertView.getTag();
        }

        holder.textview_name.setText(data.get(position).getName());
        // getId() must not be null here. Only an id of exactly "0" picks the built-in
        // utilities_fav icon.
        if (data.get(position).getId().equals("0")) {
            Glide
                    .with(context)
                    .load(R.drawable.utilities_fav)
                    .into(holder.imageview_utilities);
        }else{
            Glide
                    .with(context)
                    .load(data.get(position).getImg())
                    .into(holder.imageview_utilities);
        }

        // A new listener is set on every bind. It looks the item up by the captured position when
        // tapped, so the list must still hold that index at that time.
        convertView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view)  {
                if (data.get(position).getId().equals("0")) {

                    // The "0" entry sends a fixed utilities_id of "a" and no FLAG, term or name
                    // extras.
                    Intent i = new Intent(context, Utilities_ListActivity.class);
                    i.putExtra("clickable", 1);
                    i.putExtra("utilities_id", "a");
                    context.startActivity(i);


                }else{
                    // Other entries send their own id, term and name, and set FLAG to 1.
                    Intent i = new Intent(context, Utilities_ListActivity.class);
                    i.putExtra("clickable", 1);
                    i.putExtra("utilities_id", data.get(position).getId());
                    i.putExtra("FLAG", 1);
                    i.putExtra("term", data.get(position).getTerm());
                    i.putExtra("utilities_name", data.get(position).getName());
                    context.startActivity(i);
                }
            }
        });

        return convertView;
    }

    class ImageHolder {
        TextView textview_name;
        ImageView imageview_utilities;
    }
}
