/*
 * A BaseAdapter that shows favourite group names in a ListView, one row per element of the
 * caller's list. When getView is given a convertView, it takes the cached holder from the view's
 * tag; otherwise it inflates row_fav_list_name and stores a new holder in the tag. In both cases
 * it then writes the group name and hides the icon for the current position.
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

import com.example.itp.mmspot.Activity.Main_Activity.Utilities.Utilities_add_favoutire;
import com.example.itp.mmspot.Model.Message_DataController;

import java.util.ArrayList;

public class ListViewAdapter_FavGroupList extends BaseAdapter {
    Activity activity;
    Context context;
    ArrayList<Message_DataController> arraylist;
    ArrayList<Utilities_add_favoutire.Fav_group_List_DataController> data;
    /**
     * This field is shared across calls and reassigned at the start of every getView, so it only
     * refers to the row being bound.
     */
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

    public ListViewAdapter_FavGroupList(Activity activity, ArrayList<Utilities_add_favoutire.Fav_group_List_DataController> data) {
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
        // Returns the element's string form, not the element, so getItemAtPosition on the ListView
        // yields a String.
        return data.get(position).toString();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // ListView passes null when it has no recycled row. The tag set below is what lets a
        // recycled row skip the findViewById lookups.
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

        // Concatenating with an empty string prints a null group name as "null".
        holder.textView_fav_name.setText(""+data.get(position).getGroup_name());
        // The icon in the shared row layout is hidden for group rows. Hiding it on every bind also
        // covers recycled rows.
        holder.imageView_icon.setVisibility(View.GONE);

        return convertView;
    }
    class ImageHolder {
        TextView textView_fav_name;
        ImageView imageView_icon;
    }
}
