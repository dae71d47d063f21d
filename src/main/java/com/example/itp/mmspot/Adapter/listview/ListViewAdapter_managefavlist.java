/*
 * Shows the user's saved favourite contacts as list rows, lets each row reveal a delete button,
 * and supports text search over remark and contact. getView reads the access token and device ID
 * into fields, and runHTTP and refresh later send these fields to the server. A confirmed delete
 * makes the host activity reload its list, while refresh fetches the list itself and hands it to
 * updatelist. The rows on screen and the full list used for searching are kept as two references,
 * and only the filter makes them differ.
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
import com.example.itp.mmspot.Activity.Main_Activity.BottomNav.More.Manage_toptransfer_fav;
import com.example.itp.mmspot.Activity.Main_Activity.MMspot_Home;
import com.example.itp.mmspot.Activity.Main_Activity.Utilities.Utility_Device;
import com.example.itp.mmspot.Model.contactlist_DataController;
import com.example.itp.mmspot.Util.Utils;
import com.example.itp.mmspot.Util.text.TextInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ListViewAdapter_managefavlist extends BaseAdapter implements Filterable {

    Activity activity;
    Context context;
    /**
     * Rows currently on screen. The field is static, so every instance of this adapter reads and
     * replaces the same list; the filter narrows it while filteredData keeps the full list.
     */
    private static ArrayList<contactlist_DataController> data;
    String Username, accesstoken, txt_deviceid;
    ImageHolder holder = null;
    /**
     * Full, unfiltered list that the filter searches; only the constructor and updatelist replace
     * it.
     */
    ArrayList<contactlist_DataController> filteredData;
    private ItemFilter mfilter = new ItemFilter();
    /**
     * One Volley queue shared by all instances, created on first use by getRequestQueue.
     */
    private static RequestQueue sRequestQueue;
    static String TAG_ACCESSTOKEN = "accesstoken", TAG_DEVICEID = "deviceid",
            TAG_CUSTOM = "custom", TAG_REMARK = "remark", TAG_CONTACT = "contact", TAG_CREATED = "created",
            TAG_FAVID = "favid";
    Dialog dialog;
    static String TAG_SUCCESS = "success", TAG_MESSAGE = "message",
            TAG_FAVLISTRETURN = "favlist_returned", TAG_FAV_ID = "id";
    ArrayList<contactlist_DataController> arraylist;
    ListViewAdapter_transfercontactlist adapter;

    /**
     * data and filteredData start as the same list object, so until a filter result is published
     * the shown and searchable lists are identical.
     */
    public ListViewAdapter_managefavlist(Activity act, ArrayList<contactlist_DataController> contactlist_dataControllers) {
        this.activity = act;
        this.context = act;
        data = contactlist_dataControllers;
        filteredData = contactlist_dataControllers;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    /**
     * Returns the item's toString() text rather than the model object.
     */
    @Override
    public Object getItem(int position) {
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
        // Credentials are re-read on every bind; until getView has run once, the fields that
        // runHTTP and refresh send are still null.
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
            holder.tvDelete = (TextView) row.findViewById(R.id.tvDelete);
            row.setTag(holder);
            // Edit-icon visibility is decided only when a row is inflated, so recycled rows keep
            // the visibility they were created with.
            if (Manage_toptransfer_fav.tv_edit.getText().toString().equalsIgnoreCase(TextInfo.EDIT))
                holder.ivEdit.setVisibility(View.GONE);
            else
                holder.ivEdit.setVisibility(View.VISIBLE);
        } else {
            holder = (ImageHolder) row.getTag();
        }
        // Both the name view and the remark view show the remark.
        holder.textView_name.setText("" + data.get(position).getRemark());
        holder.textView_phone.setText("" + data.get(position).getContact());
        holder.textViewremark.setText("" + data.get(position).getRemark());
        // Hides the delete button and drops its listener, so a recycled row does not carry them
        // over from the item it showed before.
        holder.tvDelete.setVisibility(View.GONE);
        holder.tvDelete.setOnClickListener(null);

        final View finalRow = row;
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While the tv_edit label equals TextInfo.EDIT (ignoring case), clicks do nothing;
                // otherwise each click toggles the delete button between visible and gone.
                if (!Manage_toptransfer_fav.tv_edit.getText().toString().equalsIgnoreCase(TextInfo.EDIT)) {
                    final TextView tvDelete = (TextView) finalRow.findViewById(R.id.tvDelete);
                    tvDelete.setText(TextInfo.DELETE_BUTTON);
                    if (tvDelete.getVisibility() == View.VISIBLE)
                        tvDelete.setVisibility(View.GONE);
                    else
                        tvDelete.setVisibility(View.VISIBLE);
                    // A new listener is set on every toggle; it deletes the item at the position
                    // captured when this row was bound.
                    tvDelete.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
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
     * both the response and the error path dismiss the dialog.
     */
    private void runHTTP(final String favid) {
        final Dialog dialog = Utils.showImageDialog(context);
        String fav_link = "https://www.mobile-api.example/mobile/281/favdel";
        Map<String, String> params = new HashMap<String, String>();
        params.put(TAG_DEVICEID, txt_deviceid);
        params.put(TAG_ACCESSTOKEN, accesstoken);
        params.put(TAG_FAVID, favid);
        RequestQueue requestQueue = getRequestQueue();
        VolleyCustomRequest volleyCustomRequest = new VolleyCustomRequest(Request.Method.POST, fav_link, params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        dialog.dismiss();
                        try {
                            int success = jsonObject.getInt(TAG_SUCCESS);
                            // Only success == 1 reloads the list, through the host activity cast
                            // to Manage_toptransfer_fav, and then shows the delete notice; any
                            // other value or a parse failure only dismisses the dialog.
                            if (success == 1) {
                                ((Manage_toptransfer_fav) activity).runfavlist();
                                Utils.custom_Warning_dialog(context, TextInfo.DELETE);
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

    /**
     * Fetches the "contact" favourites list and passes the parsed rows to updatelist; network
     * errors are ignored and the current rows stay.
     */
    public void refresh() {
        String url_getfav = "https://www.mobile-api.example/mobile/281/favlist";
        Map<String, String> params = new HashMap<String, String>();
        params.put(TAG_DEVICEID, txt_deviceid);
        params.put(TAG_ACCESSTOKEN, accesstoken);
        params.put(TAG_CUSTOM, "contact");
        RequestQueue requestQueue = getRequestQueue();

        VolleyCustomRequest volleyCustomRequest = new VolleyCustomRequest(Request.Method.POST, url_getfav, params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        try {
                            // A fresh list is built for each response, so when success is not 1
                            // the empty list still reaches updatelist and clears the rows.
                            arraylist = new ArrayList<>();
                            int success = jsonObject.getInt(TAG_SUCCESS);
                            if (success == 1) {
                                JSONArray productObj = jsonObject.getJSONArray(TAG_FAVLISTRETURN);
                                for (int i = 0; i < productObj.length(); i++) {
                                    JSONObject product = productObj.getJSONObject(i);
                                    String favid = product.getString(TAG_FAV_ID);
                                    String remark = product.getString(TAG_REMARK);
                                    String contact = product.getString(TAG_CONTACT);
                                    String created = product.getString(TAG_CREATED);
                                    // Each entry needs id, remark, contact and created; a missing
                                    // key throws into the catch below before updatelist runs, so
                                    // the shown list stays as it was.
                                    arraylist.add(new contactlist_DataController(favid, remark, contact, created));
                                }
                            }
                            adapter = new ListViewAdapter_transfercontactlist(activity, arraylist, "");
                            updatelist(arraylist);
                            adapter.notifyDataSetChanged();
                        } catch (Exception e) {
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                }) {
        };

        requestQueue.add(volleyCustomRequest);  //run http request
    }

    /**
     * Stores the list in arraylist, shows it as the current and full list, and asks attached views
     * to redraw.
     */
    public void updatelist(ArrayList<contactlist_DataController> newList) {
        this.arraylist = newList;
        data = newList;
        filteredData = newList;
        notifyDataSetChanged();
    }

    /**
     * Creates the shared queue lazily from the application context and returns the same queue
     * afterwards.
     */
    private RequestQueue getRequestQueue() {
        if (sRequestQueue == null) {
            sRequestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return sRequestQueue;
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

        /**
         * Matches when the upper-cased "remark contact" string contains the upper-cased query;
         * e.g. remark "Mom", contact "60123" gives "MOM 60123", which contains "OM 60".
         */
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            ArrayList<contactlist_DataController> filteredItemList = new ArrayList<contactlist_DataController>();

            if (constraint != null && constraint.length() > 0) {

                // Searching filteredData rather than data means each query starts from the full
                // list, not from the previous result.
                for (int i = 0; i < filteredData.size(); i++) {
                    String wholeword = filteredData.get(i).getRemark().toString().toUpperCase() + " " + filteredData.get(i).getContact().toString().toUpperCase();
                    if (wholeword.contains(constraint.toString().toUpperCase())) {
                        // Matches are copied into new model objects, so the result list holds
                        // separate entries.
                        contactlist_DataController filterItem = new contactlist_DataController(filteredData.get(i).getId(),
                                filteredData.get(i).getRemark(), filteredData.get(i).getContact(),
                                filteredData.get(i).getCreated());
                        filteredItemList.add(filterItem);
                    }
                }
                results.count = filteredItemList.size();
                results.values = filteredItemList;

            } else {
                // A null or empty query returns the full list object itself, which restores every
                // row.
                results.count = filteredData.size();
                results.values = filteredData;
            }

            return results;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Only data is replaced; filteredData keeps the full list for the next query.
            data = (ArrayList<contactlist_DataController>) results.values;
            notifyDataSetChanged();

        }
    }

}
