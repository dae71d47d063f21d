/*
 * Binds saved utility payee records to list rows, filters them by text and deletes one through a
 * server call. Each row shows the payee, account number and remark. A tap either opens the
 * checkout screen or toggles a per-row delete button, depending on the CLICKABLE mode and on the
 * edit label of Utilities_ListActivity. A successful delete is reported to the owner through
 * OnItemListener.refresh, after which updatelist can hand in the new records. The displayed list
 * and the request queue are static, so every adapter instance shares them.
 */
package com.example.itp.mmspot.Activity.Main_Activity.Utilities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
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
import com.example.itp.mmspot.API.volley.VolleyCustomRequest;
import com.example.itp.mmspot.Activity.Main_Activity.MMspot_Home;
import com.example.itp.mmspot.Model.UtilitiesRecordListDataController;
import com.example.itp.mmspot.Util.Utils;
import com.example.itp.mmspot.Util.text.TextInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

public class Utilities_Record_ListViewAdapter extends BaseAdapter {

    /**
     * JSON and form keys for the delete request and its reply.
     */
    static  String TAG_SUCCESS="success";
    static  String TAG_DEVICEID="deviceid";
    static  String TAG_ACCESSTOKEN="accesstoken";
    static  String TAG_FAVID="favid";


    /**
     * Mode chosen by the caller; the click handler in getView treats 0 differently from every
     * other value.
     */
    int CLICKABLE = 0;
    OnItemListener listener;
    Activity activity;
    /**
     * Records actually shown, read by getCount and getView. Because it is static, every adapter
     * instance shares it, and the latest constructor or updatelist call decides what all of them
     * show.
     */
    private static ArrayList<UtilitiesRecordListDataController> data;
    ArrayList<UtilitiesRecordListDataController> arraylist;
    /**
     * Unfiltered copy of the records, which filter uses to rebuild data.
     */
    ArrayList<UtilitiesRecordListDataController> filteredData;
    Context context;
    Typeface typefacebook;
    String txt_deviceid;
    String Username;
    String accesstoken;
    /**
     * Static, so one Volley queue built from the application context serves deletes from every
     * instance.
     */
    private static RequestQueue requestQueue;

    public Utilities_Record_ListViewAdapter(Activity activity, ArrayList<UtilitiesRecordListDataController> fdata,int clickable) {
        this.activity=activity;
        this.context = this.activity;
        // data keeps the caller's list itself while filteredData becomes a separate copy, so
        // filter later clears and refills the very list the caller passed in.
        data = fdata;
        filteredData = fdata;
        // The device id is read once here and sent with every delete.
        txt_deviceid = Utility_Device.getDeviceID(context);
        CLICKABLE = clickable;
        this.filteredData= new ArrayList<UtilitiesRecordListDataController>();
        filteredData.addAll(fdata);

    }


    /**
     * A single field rather than a local, so after each bind it points at the holder of the last
     * row bound; the click handlers re-point its delete button before using it.
     */
    ImageHolder holder = null;

    public int getCount() {
        return data.size();
    }

    public Object getItem(int position) {
        // Returns the record's toString text, not the record object.
        return data.get(position).toString();

    }

    public long getItemId(int position) {
        return position;
    }

    static class ImageHolder {
        TextView textview_name, textview_number;
        ImageView ivEdit;

        TextView textViewremark;
        TextView ivDelete;
    }


    public View getView(final int position, View row, ViewGroup parent) {
        // The access token is re-read on every bind and kept in a field, so runHTTP sends the
        // token seen at the latest bind.
        SharedPreferences preferences = context.getSharedPreferences("loginPrefs",
                context.MODE_PRIVATE);
        Username = MMspot_Home.user.getMobileno();
        accesstoken = preferences.getString("accesstoken", "");

        if (row == null) {
            LayoutInflater Inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = Inflater.inflate(R.layout.row_listview_utilities_list,
                    parent, false);
            holder = new ImageHolder();

            // The font is loaded only when a new row is inflated; recycled rows keep the typeface
            // already set on their views.
            typefacebook = Typeface.createFromAsset(context.getAssets(),
                    "fonts/Gotham-Book.ttf");

            holder.textview_name = (TextView) row.findViewById(R.id.tv_name);
            holder.textview_number = (TextView) row.findViewById(R.id.tv_number);
            holder.ivEdit = (ImageView) row.findViewById(R.id.ivEdit);
            holder.textViewremark = (TextView) row.findViewById(R.id.textViewremark);
            holder.ivDelete = (TextView) row.findViewById(R.id.tvDelete);

            holder.textview_name.setTypeface(typefacebook);
            holder.textview_number.setTypeface(typefacebook);
            holder.textViewremark.setTypeface(typefacebook);
            holder.ivDelete.setTypeface(typefacebook);

            row.setTag(holder);

        } else {
            holder = (ImageHolder) row.getTag();

        }
        // Edit-icon visibility is set on every bind so recycled rows follow the current mode.
        if(Utilities_ListActivity.edit.getText().toString().equalsIgnoreCase(TextInfo.EDIT)){
            holder.ivEdit.setVisibility(View.GONE);
        }else{
            holder.ivEdit.setVisibility(View.VISIBLE);
        }
        // A tap re-points holder.ivDelete at the tapped row, so this row's button is looked up.
        TextView rowDelete = (TextView) row.findViewById(R.id.tvDelete);
        // A recycled row may still show a delete button opened for another record, so the button
        // is hidden and unhooked here.
        rowDelete.setVisibility(View.GONE);
        rowDelete.setOnClickListener(null);
        holder.textview_name.setText(data.get(position).getW_payto());
        holder.textview_number.setText(data.get(position).getW_accno());
        holder.textViewremark.setText(data.get(position).getW_remark());
        final View finalRow = row;
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In mode 0, a tap does nothing while the edit label reads EDIT; otherwise it
                // toggles this row's delete button.
                if(CLICKABLE == 0){
                    if(!Utilities_ListActivity.edit.getText().toString().equalsIgnoreCase(TextInfo.EDIT)) {
                        holder.ivDelete = (TextView) finalRow.findViewById(R.id.tvDelete);
                        if (holder.ivDelete.getVisibility() == View.VISIBLE) {
                            holder.ivDelete.setVisibility(View.GONE);
                        } else {
                            holder.ivDelete.setVisibility(View.VISIBLE);
                        }

                        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // position is captured at bind time; a rebind clears this
                                // listener, so it still names the item the row shows.
                                String w_id = data.get(position).getW_id();
                                runHTTP(w_id);
                            }
                        });
                    }
                } else {
                    // In every other mode, a tap while the label reads EDIT opens
                    // Utilities_checkout prefilled with this record, with FLAG 1 and an empty
                    // utilities_name; otherwise it toggles the delete button as in mode 0.
                    if(Utilities_ListActivity.edit.getText().toString().equalsIgnoreCase(TextInfo.EDIT)){
                        UtilitiesRecordListDataController postdata=data.get(position);
                        Intent intent = new Intent(context,Utilities_checkout.class);
                        intent.putExtra("FLAG",1);
                        intent.putExtra("utilities_name","");
                        intent.putExtra("utilities_id",postdata.getW_groupid());
                        intent.putExtra("name",postdata.getW_payto());
                        intent.putExtra("number",postdata.getW_accno());
                        intent.putExtra("remark",postdata.getW_remark());
                        intent.putExtra("payeecode",postdata.getW_payeecode());
                        activity.startActivity(intent);
                    } else {
                        holder.ivDelete = (TextView) finalRow.findViewById(R.id.tvDelete);
                        if (holder.ivDelete.getVisibility() == View.VISIBLE) {
                            holder.ivDelete.setVisibility(View.GONE);
                        } else {
                            holder.ivDelete.setVisibility(View.VISIBLE);
                        }

                        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String w_id = data.get(position).getW_id();
                                runHTTP(w_id);
                            }
                        });
                    }
                }
            }
        });

        return row;
    }

    /**
     * Posts the device id, the token from the last bind and the record id. A success value of 1
     * shows the DELETE message and calls refresh; any other value, a parse error or a network
     * error shows TRY_AGAIN.
     */
    private void runHTTP(String favid) {
        Map<String, String> params = new HashMap<String, String>();
        params.put( TAG_DEVICEID, txt_deviceid);
        params.put( TAG_ACCESSTOKEN, accesstoken);
        params.put( TAG_FAVID, favid);
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        requestQueue.add(new VolleyCustomRequest(Request.Method.POST, "https://www.service.example/mobile/281/favdel",
                params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        try {
                            int success = response.getInt(TAG_SUCCESS);
                            if (success == 1) {
                                Utils.custom_Warning_dialog(context, TextInfo.DELETE);
                                // listener is set only through setupListener, which must be called
                                // before a delete can succeed.
                                listener.refresh();
                            } else {
                                Utils.custom_Warning_dialog(context, TextInfo.TRY_AGAIN);
                            }
                        }catch(Exception e){
                            Utils.custom_Warning_dialog(context, TextInfo.TRY_AGAIN);
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Utils.custom_Warning_dialog(context, TextInfo.TRY_AGAIN);
            }
        }
        ) {
        });
    }

    /**
     * Replaces the shown list with the new records and copies them as the new unfiltered set, so a
     * filter applied earlier is dropped until filter runs again.
     */
    public void updatelist(ArrayList<UtilitiesRecordListDataController> arraylist2){

        this.arraylist = arraylist2;
        data = arraylist2;
        this.filteredData = new ArrayList<UtilitiesRecordListDataController>(arraylist2);
        notifyDataSetChanged();

    }

    public void filter(String charText) {
        // Both sides are lowercased with the default locale, so matching ignores case: the query
        // "WAT" becomes "wat" and matches a payee named "Home Water".
        charText = charText.toLowerCase(Locale.getDefault());
        data.clear();
        // An empty query restores every record from the unfiltered copy.
        if (charText.length() == 0) {
            data.addAll(filteredData);
        }
        else
        {
            for (UtilitiesRecordListDataController wp : filteredData)
            {
                // A record stays if its payee, account number or remark contains the query
                // anywhere.
                if (wp.getW_payto().toLowerCase(Locale.getDefault()).contains(charText) || wp.getW_accno().toLowerCase(Locale.getDefault()).contains(charText) || wp.getW_remark().toLowerCase(Locale.getDefault()).contains(charText))
                {
                    data.add(wp);
                }
            }
        }
        notifyDataSetChanged();
    }



    public void setupListener(final OnItemListener listener) {this.listener = listener;}

    /**
     * Implemented by the owner so it can reload the records after a successful delete.
     */
    public interface OnItemListener {
        void refresh();
    }

}
