/*
 * Adapts a list of favourite items into ListView rows, each showing a name and a Picasso-loaded
 * image in the row_fav_list_name layout. getView inflates a row and caches its two views in a
 * tagged holder only when no convertView is supplied. On every call it rewrites the name and
 * starts a new image load for the item at that position.
 */
package com.example.itp.mmspot.Adapter.listview;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import com.example.itp.mmspot.Model.Fav_Item_List_DataController;
import com.example.itp.mmspot.Model.Message_DataController;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ListViewAdapter_FavItemList_Add extends BaseAdapter {
    Activity activity;
    Context context;
    ArrayList<Message_DataController> arraylist;
    ArrayList<Fav_Item_List_DataController> data;
    ImageHolder holder = null;
    static String TAG_AUTHCODE = "authCode";
    static String TAG_MSISDN = "msisdn";
    String Username;
    static String TAG_authCode = "authCode";
    static String TAG_MNMSG = "mnmsg";
    static String TAG_RETURN = "notification";
    static String TAG_MNID = "mnid";
    static String TAG_DATETIME = "datetime";
    static String TAG_MNTITLE = "mntitle";
    static String TAG_MNTID = "mntid";
    static String TAG_LANGUAGE = "language";

    public ListViewAdapter_FavItemList_Add(Activity activity, ArrayList<Fav_Item_List_DataController> data) {
        this.activity = activity;
        this.context = activity;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns a String built from the element, so getItemAtPosition does not return the data
        // object.
        return data.get(position).toString();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // A null convertView means there is no recycled row to reuse, so a row is inflated and a
        // new holder is attached to it through setTag.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.row_fav_list_name, parent, false);

            holder = new ImageHolder();

            holder.textView_fav_name = (TextView)convertView.findViewById(R.id.textView_fav_name);
            holder.imageView_icon = (ImageView)convertView.findViewById(R.id.imageView_icon);

            convertView.setTag(holder);
        } else {
            holder = (ImageHolder) convertView.getTag();
        }


        // Prefixing with an empty string makes a null name display as "null" rather than throw.
        holder.textView_fav_name.setText(""+data.get(position).getName());

        // A new load is started on every bind, and it replaces any pending request on the same
        // ImageView, so images follow the row's current position.
        Picasso
            .with(context)
            .load(data.get(position).getImg())
            .into(holder.imageView_icon);

        return convertView;
    }
    class ImageHolder {
        TextView textView_fav_name;
        ImageView imageView_icon;
    }
}
