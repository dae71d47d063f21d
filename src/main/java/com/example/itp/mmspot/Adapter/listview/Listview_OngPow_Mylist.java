/*
 * Shows a contact list for choosing recipients, each row with a name, number and remark plus a
 * checkbox, and lets the list be narrowed by a text filter. getView builds or reuses rows through
 * a view-holder tag and wires two handlers: a row tap goes to the OnItemClick listener, and a
 * checkbox tap updates the contact's checked flag, recounts checked contacts over filteredData,
 * caps that count against balance and tells the hosting OngPow_MyList to show or hide its button.
 * The filter searches filteredData and swaps its matches into data, which getCount and getView
 * read, while updatelist resets both lists at once.
 */
package com.example.itp.mmspot.Adapter.listview;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import com.example.itp.mmspot.Activity.Main_Activity.MMspot_Home;
import com.example.itp.mmspot.Activity.Main_Activity.OngPow.OngPow_MyList;
import com.example.itp.mmspot.Activity.Main_Activity.Utilities.Utility_Device;
import com.example.itp.mmspot.Model.OngPow.OngPow_ContactList;
import com.example.itp.mmspot.Util.Utils;
import com.example.itp.mmspot.Util.text.TextInfo;

import java.util.ArrayList;

public class Listview_OngPow_Mylist extends BaseAdapter implements Filterable {

    /**
     * Callback for a tap on a row body; it receives the adapter position, which is an index into
     * the currently shown data list, not into filteredData.
     */
    public interface OnItemClick {
        public void onItemClick(int position);
    }

    OnItemClick listener;
    String Username, accesstoken, txt_deviceid;
    static String TAG_DEVICEID = "deviceid";
    static String TAG_ACCESSTOKEN = "accesstoken";
    static String TAG_SUCCESS = "success";
    static String TAG_FAVLISTRETURN = "favlist_returned";
    static String TAG_FAVID = "favid";
    static String TAG_MESSAGE = "message";
    static String TAG_CUSTOM = "custom";
    static String TAG_REMARK = "remark", TAG_CONTACT = "contact";
    static String TAG_CREATED = "created", TAG_FAV_ID = "id";

    /**
     * The full list that the filter searches and the checkbox handler counts over; only the
     * constructor and updatelist set it.
     */
    ArrayList<OngPow_ContactList> filteredData;
    /**
     * Rows currently shown; it starts as the same list as filteredData and is replaced by each
     * filter result.
     */
    private ArrayList<OngPow_ContactList> data;

    ListViewAdapter_transfercontactlist adapter;
    ArrayList<OngPow_ContactList> arraylist;

    Activity activity;
    Context context;
    String qty;
    int check = 0;
    int previous = 0;
    Dialog dialog;
    ImageHolder holder = null;

    /**
     * After a checkbox tap, count holds the number of checked contacts and mair_ini holds that
     * count multiplied by mair.
     */
    int count = 0, mair_ini = 0;
    String mair = "", balance = "";
    private ItemFilter mfilter = new ItemFilter();

    /**
     * qty, mair and balance stay strings and are parsed with Integer.parseInt on each checkbox
     * tap, so they must hold integers or the tap throws NumberFormatException.
     */
    public Listview_OngPow_Mylist(Activity activity, ArrayList<OngPow_ContactList> data, String qty, String mair, String balance) {
        this.activity = activity;
        this.context = activity;
        this.data = data;
        this.qty = qty;
        this.mair = mair;
        this.balance = balance;
        this.filteredData = data;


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
        // Reads the login preferences and the static MMspot_Home.user on every row, so the user
        // must be set before the list is drawn.
        SharedPreferences prefs = context.getSharedPreferences(
                "loginPrefs", context.MODE_PRIVATE);
        Username = MMspot_Home.user.getMobileno();
        accesstoken = prefs.getString("accesstoken", "");
        txt_deviceid = Utility_Device.getDeviceID(context);
        // A row is inflated only when the ListView offers none to recycle; its views go into a
        // holder tag so reused rows skip findViewById.
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.row_listview_contactlist, viewGroup,
                    false);

            holder = new ImageHolder();

            holder.textView_name = (TextView) view.findViewById(R.id.textView_name);
            holder.textView_phone = (TextView) view.findViewById(R.id.textView_phone);
            holder.textViewremark = (TextView) view.findViewById(R.id.textViewremark);
            holder.ivEdit = (ImageView) view.findViewById(R.id.ivEdit);
            holder.tvDelete = (TextView) view.findViewById(R.id.tvDelete);
            holder.checkBox = (CheckBox) view.findViewById(R.id.checkBox);
            holder.header_colour = (LinearLayout) view.findViewById(R.id.header_colour);
            holder.view_layout = (RelativeLayout) view.findViewById(R.id.view_layout);


            view.setTag(holder);
        } else {
            holder = (ImageHolder) view.getTag();
        }
        holder.checkBox.setVisibility(View.INVISIBLE);

        holder.textView_name.setText(data.get(position).getRemark()+"" );
        holder.textView_phone.setText(data.get(position).getContact()+"" );
        holder.textViewremark.setText(data.get(position).getRemark()+"" );
        // Checked state comes from the model, not from the recycled view, so a reused row shows
        // its own contact's state.
        holder.checkBox.setChecked(data.get(position).getCheck());
        holder.view_layout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                listener.onItemClick(position);
            }
        });
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Only contacts whose getSent() is "0" can be toggled; any other contact is forced
                // unchecked and its getError() text is shown in a warning dialog.
                if (data.get(position).getSent().equals("0")) {
                    if (((CheckBox) v).isChecked()) {

                        data.get(position).setCheck(true);
                    } else {

                        data.get(position).setCheck(false);

                    }

                    notifyDataSetChanged();
                    // Recounts across filteredData rather than the shown rows, so contacts checked
                    // before a filter narrowed the list still count.
                    count = 0;
                    mair_ini = 0;
                    for (int i = 0; i < filteredData.size(); i++) {
                        if (filteredData.get(i).getCheck())
                            count++;
                    }
                    // With qty above zero the count is capped by balance; otherwise only the
                    // button visibility follows whether anything is checked.
                    if (Integer.parseInt(qty) > 0) {

                        if (count != 0) {
                            ((OngPow_MyList) activity).setbutton_visible();
                            // Example: with balance "2", checking a third contact gives count 3,
                            // so the warning shows, the tapped contact is unchecked again and
                            // count drops back to 2.
                            if (count > Integer.parseInt(balance)) {
                                Utils.custom_Warning_dialog(context,TextInfo.ONGPOW_INSUFFICIENT_ONGPOW);
                                data.get(position).setCheck(false);
                                notifyDataSetChanged();
                                count = count - 1;
                            } else {
                                ((OngPow_MyList) activity).setbutton_visible();
                            }
                        } else {
                            ((OngPow_MyList) activity).setbutton_invisible();
                        }

                    } else {
                        if (count != 0) {
                            ((OngPow_MyList) activity).setbutton_visible();
                        } else {
                            ((OngPow_MyList) activity).setbutton_invisible();
                        }
                    }
                    // total M-airtime for all checked contacts
                    for (int j = 0; j < count; j++) {
                        // Repeated addition gives count times mair, e.g. two checked contacts with
                        // mair "5" leave mair_ini at 10.
                        mair_ini = mair_ini + Integer.parseInt(mair);
                    }

                } else {

                    data.get(position).setCheck(false);

                    notifyDataSetChanged();
                    Utils.custom_Warning_dialog(context,data.get(position).getError());
                }

            }

        });


        return view;
    }

    /**
     * Points arraylist, data and filteredData at the same new list, which drops any active filter
     * result, then redraws.
     */
    public void updatelist(ArrayList<OngPow_ContactList> list) {
        arraylist = list;
        data = list;
        filteredData = list;
        notifyDataSetChanged();
    }

    @Override
    public Filter getFilter() {
        if (mfilter == null)
            mfilter = new ItemFilter();

        return mfilter;
    }

    private class ItemFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            ArrayList<OngPow_ContactList> list = new ArrayList<OngPow_ContactList>();

            // Matching is a case-insensitive substring test over remark and contact joined by a
            // space, so a query such as "ANN 012" can match across both fields.
            if (constraint != null && constraint.length() > 0) {
                for (int i = 0; i < filteredData.size(); i++) {
                    String data = filteredData.get(i).getRemark().toString().toUpperCase() + " " + filteredData.get(i).getContact().toString().toUpperCase();
                    if (data.contains(constraint.toString().toUpperCase())) {

                        // Matches are the original objects, so a filtered result shares their
                        // checked state.
                        final OngPow_ContactList s = filteredData.get(i);
                        list.add(s);

                    }
                }
                results.count = list.size();
                results.values = list;
            } else {
                // A null or empty query returns the whole filteredData list, undoing any earlier
                // narrowing.
                results.count = filteredData.size();
                results.values = filteredData;
            }

            return results;
        }


        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {

            // Replaces the shown list with the result; getCount, getView and the position lookups
            // in both click handlers then index into this list.
            data = (ArrayList<OngPow_ContactList>) results.values;
            notifyDataSetChanged();

        }

    }

    class ImageHolder {
        TextView textView_name;
        TextView textView_phone;
        TextView textViewremark;
        ImageView ivEdit;
        TextView tvDelete;
        CheckBox checkBox;
        LinearLayout header_colour;
        RelativeLayout view_layout;
    }

    /**
     * Must be called before any row is tapped, because the row tap handler calls the listener
     * without a null check.
     */
    public void setupListener(OnItemClick listener) {
        this.listener = listener;
    }
}
