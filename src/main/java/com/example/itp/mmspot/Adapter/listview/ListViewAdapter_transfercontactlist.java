/*
 * Lists favourite contacts in rows, and a String flag passed at construction decides what a row
 * click does. When the flag equals TextInfo.EDIT, a click hands the chosen contact number to an
 * OnItemClick listener. Otherwise a click toggles a delete button, which POSTs a delete request
 * and, on success, asks the listener to refresh. A Filter narrows the shown rows by remark or
 * contact while keeping the full list for later searches.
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
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.example.itp.mmspot.API.volley.VolleyCustomRequest;
import com.example.itp.mmspot.Activity.Main_Activity.MMspot_Home;
import com.example.itp.mmspot.Activity.Main_Activity.Utilities.Utility_Device;
import com.example.itp.mmspot.Model.contactlist_DataController;
import com.example.itp.mmspot.Util.Utils;
import com.example.itp.mmspot.Util.text.TextInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ListViewAdapter_transfercontactlist extends BaseAdapter implements Filterable {

    Activity activity;
    Context context;
    private ArrayList<contactlist_DataController> data;
    String Username, accesstoken, txt_deviceid;
    ImageHolder holder = null;
    /**
     * Callback set through setupListener; it must be set before a row is clicked in EDIT mode or a
     * delete succeeds, since both paths call it.
     */
    OnItemClick listener;
    ArrayList<contactlist_DataController> filteredData;
    private ItemFilter mfilter = new ItemFilter();
    /**
     * Mode flag from the constructor; a case-insensitive match with TextInfo.EDIT selects
     * number-picking mode, and any other value selects delete mode.
     */
    String edit = "";
    static String TAG_ACCESSTOKEN = "accesstoken", TAG_DEVICEID = "deviceid",
            TAG_CUSTOM = "custom", TAG_REMARK = "remark", TAG_CONTACT = "contact", TAG_CREATED = "created",
            TAG_FAVID = "favid";
    Dialog dialog;
    static String TAG_SUCCESS = "success", TAG_MESSAGE = "message",
            TAG_FAVLISTRETURN = "favlist_returned", TAG_FAV_ID = "id";
    ArrayList<contactlist_DataController> arraylist;
    ListViewAdapter_transfercontactlist adapter;
    /**
     * Volley queue shared by every instance of this class, created on the first delete.
     */
    private static RequestQueue requestQueue;

    /**
     * data and filteredData start as the same list, so the shown rows and the searchable rows are
     * identical until a filter result is published.
     */
    public ListViewAdapter_transfercontactlist(Activity act, ArrayList<contactlist_DataController> contactlist_dataControllers, String s) {
        this.activity = act;
        this.context = act;
        data = contactlist_dataControllers;
        this.edit = s;
        filteredData = contactlist_dataControllers;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the item's toString() text, not the model object.
        String contactnum = data.get(position).toString();
        return contactnum;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Binds one favourite to a row, inflating a new row only when no recycled view is supplied.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Credentials are re-read on every bind and stored in fields that runHTTP sends later.
        SharedPreferences pref = context.getSharedPreferences("loginPrefs", Context.MODE_PRIVATE);
        Username = MMspot_Home.user.getMobileno();
        accesstoken = pref.getString("accesstoken", "");
        txt_deviceid = Utility_Device.getDeviceID(context);
        View row = convertView;

        if (convertView == null)

        {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = inflater.inflate(R.layout.row_listview_contactlist, parent, false);

            holder = new ImageHolder();
            holder.textView_name = (TextView) row.findViewById(R.id.textView_name);
            holder.textView_phone = (TextView) row.findViewById(R.id.textView_phone);
            holder.textViewremark = (TextView) row.findViewById(R.id.textViewremark);
            holder.ivEdit = (ImageView) row.findViewById(R.id.ivEdit);
            row.setTag(holder);
            // Edit-icon visibility is set only at inflation; since edit is fixed per adapter,
            // recycled rows from the same adapter agree with it.
            if (edit.equalsIgnoreCase(TextInfo.EDIT)) {
                holder.ivEdit.setVisibility(View.GONE);

            } else {
                holder.ivEdit.setVisibility(View.VISIBLE);
            }
        } else {
            holder = (ImageHolder) row.getTag();
        }

        holder.textView_name.setText("" + data.get(position).getRemark());
        holder.textView_phone.setText("" + data.get(position).getContact());
        holder.textViewremark.setText("" + data.get(position).getRemark());
        // Hides the delete button and clears its listener so a recycled row does not keep them
        // from its earlier item.
        TextView rowDelete = (TextView) row.findViewById(R.id.tvDelete);
        rowDelete.setVisibility(View.GONE);
        rowDelete.setOnClickListener(null);

        final View finalRow = row;
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (edit.equalsIgnoreCase(TextInfo.EDIT)) {

                    // A contact starting with "6" loses that first character before it is passed
                    // on, e.g. "60123456789" becomes "0123456789"; other contacts are passed
                    // unchanged.
                    if (data.get(position).getContact().substring(0, 1).equals("6")) {
                        listener.getnumber(data.get(position).getContact().substring(1));
                    } else {
                        listener.getnumber(data.get(position).getContact());
                    }

                } else {
                    // In delete mode each click toggles the delete button between visible and gone
                    // and sets a new delete listener on it.
                    holder.tvDelete = (TextView) finalRow.findViewById(R.id.tvDelete);
                    holder.tvDelete.setText(TextInfo.DELETE_BUTTON);
                    if (holder.tvDelete.getVisibility() == View.VISIBLE)
                        holder.tvDelete.setVisibility(View.GONE);
                    else
                        holder.tvDelete.setVisibility(View.VISIBLE);
                    holder.tvDelete.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // Uses the id of the item at the position captured when this row was
                            // bound.
                            String favid = data.get(position).getId();
                            runHTTP(favid);
                        }
                    });
                }

            }
        });
        return row;
    }

    /**
     * Shows a progress dialog and POSTs deviceid, accesstoken and favid to the favdel endpoint;
     * the dialog is dismissed on both response and error.
     */
    private void runHTTP(final String favid) {
        final Dialog dialog = Utils.showImageDialog(context);
        String fav_link = "https://www.mobile-api.example/mobile/281/favdel";
        Map<String, String> params = new HashMap<String, String>();
        params.put(TAG_DEVICEID, txt_deviceid);
        params.put(TAG_ACCESSTOKEN, accesstoken);
        params.put(TAG_FAVID, favid);
        // The queue is built from the application context the first time and reused afterwards.
        if (requestQueue == null)
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        VolleyCustomRequest volleyCustomRequest = new VolleyCustomRequest(Request.Method.POST, fav_link, params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        dialog.dismiss();
                        try {
                            int success = jsonObject.getInt(TAG_SUCCESS);
                            // Only success == 1 shows the delete notice and calls
                            // listener.refresh(); any other value or a parse failure only
                            // dismisses the dialog.
                            if (success == 1) {
                                Utils.custom_Warning_dialog(context, TextInfo.DELETE);
                                listener.refresh();

                            }
                        } catch (Exception e) {
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dialog.dismiss();
                    }
                }) {
        };
        requestQueue.add(volleyCustomRequest);  //run http request
    }

    class ImageHolder {
        ImageView ivEdit;
        TextView textView_name;
        TextView textView_phone, textViewremark;
        TextView tvDelete;
    }

    public Filter getFilter() {
        if (mfilter == null) {
            mfilter = new ItemFilter();
        }
        return mfilter;
    }

    private class ItemFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            ArrayList<contactlist_DataController> filteredItemList = new ArrayList<contactlist_DataController>();

            if (constraint != null && constraint.length() > 0) {

                // Builds the upper-cased "remark contact" string for each item of the full list
                // and keeps the items containing the upper-cased query, copied into new model
                // objects.
                for (int i = 0; i < filteredData.size(); i++) {
                    String wholeword = filteredData.get(i).getRemark().toString().toUpperCase() + " " + filteredData.get(i).getContact().toString().toUpperCase();
                    if (wholeword.contains(constraint.toString().toUpperCase())) {
                        contactlist_DataController filterItem = new contactlist_DataController(filteredData.get(i).getId(),
                                filteredData.get(i).getRemark(), filteredData.get(i).getContact(),
                                filteredData.get(i).getCreated());
                        filteredItemList.add(filterItem);
                    }
                }
                results.count = filteredItemList.size();
                results.values = filteredItemList;

            } else {
                // A null or empty query returns the full list object, which restores every row.
                results.count = filteredData.size();
                results.values = filteredData;
            }

            return results;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Only data changes; filteredData keeps the full list, so the next query searches
            // everything again.
            data = (ArrayList<contactlist_DataController>) results.values;
            notifyDataSetChanged();

        }
    }

    public void setupListener(OnItemClick listener) {
        this.listener = listener;
    }

    /**
     * refresh is called after a confirmed delete, and getnumber receives the contact number picked
     * in EDIT mode.
     */
    public interface OnItemClick {
        void refresh();

        void getnumber(String s);
    }

}
