/*
 * A ListView adapter that shows favourite items as a name plus an image loaded by Picasso, taken
 * from a list the adapter keeps by reference. The first use of a row inflates row_fav_list_name
 * and tags it with a holder; a reused row reads that holder back. Both the text and the image are
 * then rebound for the current position, and the icon stays visible.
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

public class ListViewAdapter_FavItemList extends BaseAdapter {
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

    public ListViewAdapter_FavItemList(Activity activity, ArrayList<Fav_Item_List_DataController> data) {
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
        // Callers get the item's string form through getItem, not the Fav_Item_List_DataController
        // itself.
        return data.get(position).toString();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.row_fav_list_name, parent, false);

            // The holder is created once per inflated row and carried in the view's tag from then
            // on.
            holder = new ImageHolder();

            holder.textView_fav_name = (TextView)convertView.findViewById(R.id.textView_fav_name);
            holder.imageView_icon = (ImageView)convertView.findViewById(R.id.imageView_icon);

            convertView.setTag(holder);
        } else {
            holder = (ImageHolder) convertView.getTag();
        }

        // A null name shows as "null" because of the empty-string concatenation.
        holder.textView_fav_name.setText(""+data.get(position).getName());

        // When Picasso loads into an ImageView, it cancels any earlier request for that view, so a
        // recycled row is not left with the previous item's image.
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
