/*
 * Binds the utility favourite records to list rows, filters them by search text and handles taps
 * and deletion. The record list lives in a static field shared by every adapter instance, while
 * filteredData holds a snapshot that filter rebuilds the visible list from. A row tap either opens
 * checkout with the record's details or, when the activity's edit label no longer reads EDIT,
 * toggles a delete control that posts the record id to the delete endpoint. A successful delete
 * triggers refresh, which fetches the favourites again and swaps them in through updatelist. Both
 * requests go through one static Volley queue built on the application context.
 */
package com.example.itp.mmspot;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.example.itp.mmspot.Data_Controller.UtilitiesRecordListDataController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class Utilities_Record_ListViewAdapter extends BaseAdapter {

    Context context;
    String Username;
    Activity activity;
    String accesstoken;
    String txt_deviceid;
    Function mFunction;
    ArrayList<UtilitiesRecordListDataController> arraylist;
    ImageHolder holder = null;
    private ProgressDialog progressDialog;
    private static RequestQueue sharedRequestQueue;
    /**
     * Static, so every adapter instance and the list the activity passed in are the same list;
     * getCount and getView read it.
     */
    private static ArrayList<UtilitiesRecordListDataController> data;   //array just for keeping the values
    Utilities_Record_ListViewAdapter adapter;
    /**
     * A separate copy of the full list that filter restores from, so clearing data leaves it
     * intact.
     */
    ArrayList<UtilitiesRecordListDataController> filteredData;

    // JSON Node names Login
    static String TAG_DEVICEID = "deviceid";
    static String TAG_ACCESSTOKEN = "accesstoken";
    static String TAG_FAVID = "favid";
    static String TAG_SUCCESS = "success";
    static String TAG_CUSTOM = "custom";
    static String TAG_FAV_RETURN = "favlist_returned";
    static String TAG_FAV_id = "id";
    static String TAG_PAYTO = "payto";
    static String TAG_REMARK = "remark";
    static String TAG_ACCNO = "accno";
    static String TAG_CREATED = "created";
    Bitmap bitmap;
    // QR Code
    public static final int QRcodeWidth = 500 ;
    private static final String IMAGE_DIRECTORY = "/QRcodeDemonuts";
    /**
     * Stores the given list as the shared data and copies it into filteredData, so searches can
     * narrow the list and later restore it.
     */
    public Utilities_Record_ListViewAdapter(Activity a, ArrayList<UtilitiesRecordListDataController> d) {
        activity=a;
        context=activity;
        data=d;
        filteredData=d;
        mFunction=new Function(activity);
        txt_deviceid = SplashActivity.getDeviceID(context);
        this.filteredData = new ArrayList<>();
        this.filteredData.addAll(data);
    }

    public int getCount() {
        return data.size();
    }


    public Object getItem(int position) {
        // Returns the record's string form rather than the record itself.
        return data.get(position).toString();
    }


    public long getItemId(int position) {
        return position;


    }

    public View getView(final int position, View convertView, final ViewGroup parent) {
        View row = convertView;

        // The token is read again on each bind, so deletes and refreshes send the currently saved
        // value.
        SharedPreferences settings = context.getSharedPreferences("loginPrefs", 0);
        Username= settings.getString("username", "");
        accesstoken=settings.getString("accesstoken","");

        if (row == null) {

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            row = inflater.inflate(R.layout.row_listview_utilities_list, parent, false);

            holder = new ImageHolder();


            holder.textview_name = (TextView)row.findViewById(R.id.tv_name);
            holder.textview_number = (TextView)row.findViewById(R.id.tv_number);
            holder.ivEdit = (ImageView) row.findViewById(R.id.ivEdit);
            holder.textViewremark=(TextView) row.findViewById(R.id.textViewremark);
            holder.ivDelete = (TextView) row.findViewById(R.id.tvDelete);
            // Edit icon visibility is set only when a row is inflated; a recycled row keeps its
            // earlier state until a new adapter forces fresh rows.
            if (Utilities_ListActivity.edit.getText().toString().equalsIgnoreCase(TextInfo.EDIT)){
                holder.ivEdit.setVisibility(View.GONE);
            }else {holder.ivEdit.setVisibility(View.VISIBLE);}



            row.setTag(holder);

        } else {
            holder = (ImageHolder) row.getTag();
        }

        holder.textview_name.setText(data.get(position).getW_payto());
        holder.textview_number.setText(data.get(position).getW_accno());
        holder.textViewremark.setText(data.get(position).getW_remark());
        // Each bind hides the delete control and drops its listener, because a recycled row may
        // still carry one opened for another record.
        holder.ivDelete = (TextView) row.findViewById(R.id.tvDelete);
        holder.ivDelete.setVisibility(View.GONE);
        holder.ivDelete.setOnClickListener(null);


        final View finalRow = row;
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps do nothing unless the activity was started with a nonzero clickable extra.
                if (Utilities_ListActivity.CLICKABLE!=0) {
                    if (Utilities_ListActivity.edit.getText().toString().equalsIgnoreCase(TextInfo.EDIT)) {
                        test();
                        final UtilitiesRecordListDataController row = data.get(position);

                        // The payee code goes to checkout through a static field on that screen;
                        // the other details travel as extras.
                        Utilities_checkout.PAYEE_ID =data.get(position).getW_payeecode();
                        Intent openMainActivity= new Intent(context, Utilities_checkout.class);
                        openMainActivity.putExtra("FLAG",1);
                        openMainActivity.putExtra("utilities_name", "");
                        openMainActivity.putExtra("utilities_id",row.getW_groupid());
                        openMainActivity.putExtra("name", row.getW_payto());
                        openMainActivity.putExtra("number",row.getW_accno());
                        openMainActivity.putExtra("remark",row.getW_remark());
                        activity.startActivity(openMainActivity);
                    } else {
                        // Looks up the control on this row and toggles it, so a second tap hides
                        // it again.
                        holder.ivDelete = (TextView) finalRow.findViewById(R.id.tvDelete);
                        if (holder.ivDelete.getVisibility() == View.VISIBLE) {
                            holder.ivDelete.setVisibility(View.GONE);
                        } else {
                            holder.ivDelete.setVisibility(View.VISIBLE);

                        }
                        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Uses the position bound to this row to pick the record id sent
                                // for deletion.
                                String id = data.get(position).getW_id();
                                runHTTP(id);
                            }
                        });
                    }
                }

            }

            private void test() {
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                    }
                },2000);
            }
        });

        return row;
    }

    /**
     * Built once on the application context, so the queue is not tied to any single activity and
     * is shared by delete and refresh calls.
     */
    private static RequestQueue getRequestQueue(Context c) {
        if (sharedRequestQueue == null) {
            sharedRequestQueue = Volley.newRequestQueue(c.getApplicationContext());
        }
        return sharedRequestQueue;
    }

    private void showDeleteFailed() {
        Utils.custom_Warning_dialog(context, "Unable to delete this entry. Please try again.");
    }

    /**
     * Sends favid with the device id and token. When success is 1 it shows TextInfo.DELETE and
     * reloads the list. Other statuses, parse failures and network errors show a warning.
     */
    private void runHTTP( String id) {
        Map<String, String> params = new HashMap<String, String>();
        params.put(TAG_DEVICEID,txt_deviceid);
        params.put(TAG_ACCESSTOKEN, accesstoken);
        params.put(TAG_FAVID,id);

        RequestQueue requestQueue = getRequestQueue(context);
        VolleyCustomRequest jsonObjReq = new VolleyCustomRequest(Request.Method.POST, "https://www.api.example/mobile/252/favdel", params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // A missing success key throws and is treated as a failed delete.
                            Integer success_status = response.getInt(TAG_SUCCESS);

                            // on success show the delete message and reload the list
                            if(success_status==1){
                                Utils.custom_Warning_dialog(context, TextInfo.DELETE);
                                // Reloads so the deleted entry disappears from the list.
                                refresh();
                            } else {
                                showDeleteFailed();
                            }} catch (Exception ex) {
                                showDeleteFailed();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        showDeleteFailed();
                    }
                }) {

        };
        requestQueue.add(jsonObjReq);
    }
    public void refresh(){
        Map<String, String> params = new HashMap<String, String>();
        params.put(TAG_DEVICEID, txt_deviceid);
        params.put(TAG_ACCESSTOKEN, accesstoken);
        params.put(TAG_CUSTOM, "utility");
        RequestQueue requestQueue = getRequestQueue(context);
        VolleyCustomRequest jsonObjReq = new VolleyCustomRequest(Request.Method.POST, "https://www.api.example/mobile/252/favlist", params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        try {
                            // A success other than 1 yields an empty list; any exception or
                            // network error leaves the current list unchanged.
                            arraylist=new ArrayList<UtilitiesRecordListDataController>();
                            Integer success_status = response.getInt(TAG_SUCCESS);
                            if (success_status == 1) {
                                JSONArray jsonarray = response.getJSONArray(TAG_FAV_RETURN);
                                for (int i = 0; i < jsonarray.length(); i++) {
                                    JSONObject jsonobject = jsonarray.getJSONObject(i);
                                    String id = jsonobject.getString(TAG_FAV_id);
                                    String payto = jsonobject.getString(TAG_PAYTO);
                                    String remark = jsonobject.getString(TAG_REMARK);
                                    String accno = jsonobject.getString(TAG_ACCNO);
                                    String created= jsonobject.getString(TAG_CREATED);
                                    String groupid = jsonobject.getString("groupid");
                                    String payeecode= jsonobject.getString("payeecode");
                                    arraylist.add(new UtilitiesRecordListDataController(id,payto,remark,accno,created,groupid,payeecode));
                                }
                            }
                            adapter = new Utilities_Record_ListViewAdapter(activity,
                                    arraylist);
                            // Swaps the new records into this adapter, the one attached to the
                            // list view.
                            updatelist(arraylist);
                            adapter.notifyDataSetChanged();
                        } catch (Exception ex) {
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                }) {

        };
        requestQueue.add(jsonObjReq);
    }


    /**
     * Points both the instance list and the shared static list at the new data and takes a fresh
     * copy for filtering, so later searches work on the reloaded records.
     */
    public  void updatelist(ArrayList<UtilitiesRecordListDataController> data) {
        this.arraylist = data;
        Utilities_Record_ListViewAdapter.data = data;
        this.filteredData = new ArrayList<>(data);
        notifyDataSetChanged();
    }
    /**
     * Rebuilds the shared list in place from the snapshot: an empty query restores every record;
     * otherwise it keeps the records whose payee name, account number or remark contains the text,
     * ignoring case. Example: if only one of three records has the remark "Home bill", the query
     * "home" leaves one row and getCount returns 1, and clearing the query brings back all three.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        data.clear();
        if (charText.length() == 0) {
            data.addAll(filteredData);
        } else {
            for (UtilitiesRecordListDataController wp : this.filteredData) {
                if (wp.getW_payto().toLowerCase(Locale.getDefault()).contains(charText) || wp.getW_accno().toLowerCase(Locale.getDefault()).contains(charText) || wp.getW_remark().toLowerCase(Locale.getDefault()).contains(charText))
                {
                    data.add(wp);
                }
            }
        }
        notifyDataSetChanged();
    }
    /**
     * Caches a row's views on its tag so recycled rows skip the view lookups.
     */
    class ImageHolder {
        TextView textview_name,textview_number,textViewremark,ivDelete;
        ImageView ivEdit;
    }
}
