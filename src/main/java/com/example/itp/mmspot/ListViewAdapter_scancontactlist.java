/*
 * Lists saved contacts with a text filter, and a row tap does one of two things. When the screen's
 * edit control reads "Edit", a tap returns that contact as the activity result and closes the
 * screen. Otherwise a tap toggles the row's delete button, which posts a delete request for that
 * entry. After a successful delete, refresh reloads the whole list and rebuilds both data and
 * filteredData from it. filter then narrows data using the full copy kept in filteredData.
 */
package com.example.itp.mmspot;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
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
import com.example.itp.mmspot.API.volley.VolleyCustomRequest;
import com.example.itp.mmspot.Activity.Main_Activity.Utilities.Utility_Device;
import com.example.itp.mmspot.Model.contactlist_DataController;
import com.example.itp.mmspot.Util.Constants;
import com.example.itp.mmspot.Util.Utils;
import com.example.itp.mmspot.Util.text.TextInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ListViewAdapter_scancontactlist extends BaseAdapter {
    Activity activity;
    Context context;
    /**
     * data holds the rows on screen and is the caller's own list, not a copy, so filter and
     * refresh change it in place. filteredData holds every loaded row and is the source filter
     * searches.
     */
    ArrayList<contactlist_DataController> data;
    ArrayList<contactlist_DataController> filteredData;

    ListViewAdapter_scancontactlist adapter;
    static String TAG_DEVICEID ="deviceid";
    static String TAG_ACCESSTOKEN = "accesstoken";
    static String TAG_DEL_FAVID = "favid";
    static String TAG_SUCCESS = "success";
    static String TAG_CUSTOM = "custom";
    static String TAG_FAVLISTRETURN = "favlist_returned";
    static String TAG_FAVID = "id";
    static String TAG_REMARK = "remark";
    static String TAG_CONTACT = "contact";
    static String TAG_CREATED = "created";

    ArrayList<contactlist_DataController> arraylist;

    String txt_deviceid, Username, accesstoken;

    Dialog dialog;

    /**
     * One queue, built from the application context, is shared by every instance of this adapter.
     */
    private static RequestQueue sharedRequestQueue;

    private static RequestQueue getRequestQueue(Context context) {
        if (sharedRequestQueue == null) {
            sharedRequestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return sharedRequestQueue;
    }

    public ListViewAdapter_scancontactlist(Activity activity, ArrayList<contactlist_DataController> arraylist) {
        this.activity=activity;
        context = activity;
        data = arraylist;
        this.filteredData = this.arraylist;

        // The full copy is taken once here, so filter can restore every row after the search text
        // is cleared.
        this.filteredData = new ArrayList<contactlist_DataController>();
        this.filteredData.addAll(arraylist);

        txt_deviceid = Utility_Device.getDeviceID(context);

    }

    @Override
    public int getCount() {
        // Counts only the rows currently shown, which may be a filtered subset.
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the row's string form, not the row object itself.
        return data.get(position).toString();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    class ImageHolder {
        TextView textView_name, textView_phone;
        TextView ivDelete;
        ImageView ivEdit;
    }

    ListViewAdapter_scancontactlist.ImageHolder holder = null;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        View row=convertView;
        if(row==null)
        {
            // The username and token are read from preferences only when a new row view is
            // inflated. Recycled rows reuse the values read earlier.
            SharedPreferences prefs = context.getSharedPreferences(
                    "loginPrefs", Context.MODE_PRIVATE);
            Username = prefs.getString("username", "");
            accesstoken = prefs.getString("accesstoken", "");

            LayoutInflater inflater= (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row= inflater.inflate(R.layout.row_listview_contactlist, parent, false);
            holder=new ImageHolder();

            holder.textView_name=(TextView)row.findViewById(R.id.textView_name);
            holder.textView_phone =(TextView)row.findViewById(R.id.textView_phone);
            holder.ivEdit =(ImageView)row.findViewById(R.id.ivEdit);
            holder.ivDelete =(TextView)row.findViewById(R.id.tvDelete);
            // The edit icon's visibility is decided at inflation time only, from the label on the
            // screen's edit control.
            if(Activity_Scan_mylist.edit.getText().toString().equalsIgnoreCase("Edit")) {
                holder.ivEdit.setVisibility(View.GONE);
            }else{
                holder.ivEdit.setVisibility(View.VISIBLE);
            }

            row.setTag(holder);
        }
        else
        {
            holder=(ImageHolder)row.getTag();
        }


        holder.textView_name.setText(""+data.get(position).getRemark());
        holder.textView_phone.setText(""+data.get(position).getContact());
        // Each bind hides the delete button and removes its listener, so a recycled row never
        // shows or acts on another row's delete state.
        TextView rowDelete = (TextView)row.findViewById(R.id.tvDelete);
        rowDelete.setVisibility(View.GONE);
        rowDelete.setOnClickListener(null);

        final View finalRow = row;
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the control reads "Edit", a tap selects the contact; any other label treats
                // the tap as a delete toggle.
                if (Activity_Scan_mylist.edit.getText().toString().equalsIgnoreCase("Edit")) {
                    test();
                    contactlist_DataController tempValues = data.get(position);
                    // The contact value is put on the activity's own intent under
                    // Constants.INTENT_ID and returned with RESULT_OK.
                    activity.setResult(Activity.RESULT_OK, activity.getIntent().putExtra(Constants.INTENT_ID, data.get(position).getContact()));

                    activity.finish();

                } else {
                    // Toggles the delete button of this row
                    holder.ivDelete = (TextView)finalRow.findViewById(R.id.tvDelete);
                    if (holder.ivDelete.getVisibility() == View.VISIBLE) {
                        holder.ivDelete.setVisibility(View.GONE);
                    } else {
                        holder.ivDelete.setVisibility(View.VISIBLE);
                    }

                    holder.ivDelete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The id is read when the button is pressed, using the position this
                            // row was bound with.
                            String favid = data.get(position).getId();

                            runHTTP(favid);
                        }
                    });


                }
            }
            private void test() {
                final Dialog pDialog = Utils.showImageDialog(activity);
                Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                    }
                }, 2000);
                pDialog.dismiss();
            }
        });
        return row;
    }

    /**
     * Posts the device id, access token and entry id to the delete endpoint. A success value of 1
     * triggers refresh. Any other value, or a response that fails to parse, shows a try-again
     * warning, and a network error only closes the dialog.
     */
    private void runHTTP(String favid) {
        final Dialog dialog= Utils.showImageDialog(context);
        Map<String, String> params = new HashMap<String, String>();
        params.put(TAG_DEVICEID, txt_deviceid);
        params.put(TAG_ACCESSTOKEN, accesstoken);
        params.put(TAG_DEL_FAVID, favid);

        RequestQueue requestQueue = getRequestQueue(context);
        VolleyCustomRequest jsonObjReq = new VolleyCustomRequest(Request.Method.POST,
                "https://www.contacts-service.example/mobile/252/favdel",
                params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        dialog.dismiss();
                        try {
                            int sucess = response.getInt(TAG_SUCCESS);
                            if (sucess == 1) {
                                refresh();
                            } else {
                                Utils.custom_Warning_dialog(context, TextInfo.TRY_AGAIN);
                            }


                        } catch (Exception e) {
                            Utils.custom_Warning_dialog(context, TextInfo.TRY_AGAIN);
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dialog.dismiss();
                    }
                });
        requestQueue.add(jsonObjReq);
    }

    /**
     * Reloads the saved contacts and replaces both data and filteredData with the result. A
     * success value other than 1 leaves the new list empty, so the screen is cleared. A parse
     * error is swallowed before either list changes, so the old rows stay.
     */
    public void refresh() {
        Map<String, String> params = new HashMap<String, String>();
        params.put(TAG_DEVICEID, txt_deviceid);
        params.put(TAG_ACCESSTOKEN, accesstoken);
        params.put(TAG_CUSTOM, "contact");

        RequestQueue requestQueue = getRequestQueue(context);
        VolleyCustomRequest jsonObjReq = new VolleyCustomRequest(Request.Method.POST,
                "https://www.contacts-service.example/mobile/252/favlist",
                params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            arraylist = new ArrayList<contactlist_DataController>();
                            int sucess = response.getInt(TAG_SUCCESS);

                            if (sucess == 1) {
                                JSONArray jsonarray = response.getJSONArray(TAG_FAVLISTRETURN);
                                for (int i = 0; i < jsonarray.length(); i++) {

                                    JSONObject jsonobject = jsonarray.getJSONObject(i);
                                    String id = jsonobject.getString(TAG_FAVID);
                                    String remark = jsonobject.getString(TAG_REMARK);
                                    String contact = jsonobject.getString(TAG_CONTACT);
                                    String created = jsonobject.getString(TAG_CREATED);

                                    arraylist.add(new contactlist_DataController(id, remark, contact, created));
                                }
                            }
                            data.clear();
                            data.addAll(arraylist);
                            filteredData.clear();
                            filteredData.addAll(arraylist);
                            // The rows were already copied into data above; this call mainly makes
                            // the adapter redraw.
                            updatelist(arraylist);
                        } catch (Exception e) {
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                });
        requestQueue.add(jsonObjReq);
    }




    /**
     * Stores the list and redraws, but the rows come from data, so the stored list does not change
     * what is shown.
     */
    public void updatelist(ArrayList<contactlist_DataController> arraylist) {
        this.arraylist = arraylist;
        notifyDataSetChanged();
    }

    /**
     * Matching is a case-insensitive substring test on both the contact and the remark, using the
     * device's default locale. For example, "ali" keeps a row whose remark is "Alice". An empty
     * string restores every row.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        data.clear();
        if (charText.length() == 0) {
            data.addAll(filteredData);
        } else {
            // Every search starts from the full copy, so typing more text or deleting some both
            // work from all rows.
            for (contactlist_DataController wp : filteredData) {
                if (wp.getContact().toLowerCase(Locale.getDefault()).contains(charText) || wp.getRemark().toLowerCase(Locale.getDefault()).contains(charText)  ) {
                    data.add(wp);
                }
            }
        }
        notifyDataSetChanged();
    }
}
