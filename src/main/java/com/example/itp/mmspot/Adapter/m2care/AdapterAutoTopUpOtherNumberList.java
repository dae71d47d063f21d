/*
 * Shows a list of phone-number strings in a ListView and passes the tapped number to an
 * OnItemClick listener. getView inflates or recycles a row, shows the number with a leading "6"
 * dropped, and sets a click handler that sends that same stripped number through getnumber.
 * runHTTP posts a favourite id, the device id and the access token read in getView, showing a
 * dialog while it waits; on success it shows a delete message and calls the listener's refresh.
 * setupListener has to be called before a row is tapped or a delete succeeds, since both paths
 * call the listener directly.
 */
package com.example.itp.mmspot.Adapter.m2care;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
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
import com.example.itp.mmspot.Util.Constants;
import com.example.itp.mmspot.Util.Utils;
import com.example.itp.mmspot.Util.text.TextInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class AdapterAutoTopUpOtherNumberList extends BaseAdapter {
    /**
     * Shared by all getView calls; each call overwrites it with the holder of the row being bound.
     */
    ImageHolder holder = null;
    private List<String> data;
    Context context;
    AdapterAutoTopUpOtherNumberList adapter;
    Activity activity;
    OnItemClick listener;
    Dialog dialog;
    String edit, Username, accesstoken;
    String TAG_FAVID = "favid";
    ArrayList<String> arraylist;
    /**
     * Static, so every instance of this adapter shares one queue, built from the application
     * context rather than the activity.
     */
    private static RequestQueue rq;

    public AdapterAutoTopUpOtherNumberList(Activity activity, List<String> data, String edit) {
        this.activity = activity;
        this.context = activity;
        this.data = data;
        this.edit = edit;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the number string at position; an index past the end throws
        // IndexOutOfBoundsException.
        return data.get(position).toString();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        Typeface font = Typeface.createFromAsset(context.getAssets(), "fonts/Gotham-Light.ttf");
        Typeface font_b = Typeface.createFromAsset(context.getAssets(), "fonts/Gotham-Book.ttf");

        // The access token is read again from preferences on every getView and kept in a field for
        // runHTTP; a missing key gives an empty string.
        SharedPreferences prefs = context.getSharedPreferences("loginPrefs", Context.MODE_PRIVATE);
        Username = MMspot_Home.user.getMobileno();
        accesstoken = prefs.getString("accesstoken", "");

        if (convertView == null) {

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(
                    Activity.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.row_listview_topup_other_number, parent, false);


            holder = new ImageHolder();
            holder.textView_phone = (TextView) convertView.findViewById(R.id.textView_phone);

            holder.textView_phone.setTypeface(font);

            convertView.setTag(holder);

        } else {
            holder = (ImageHolder) convertView.getTag();
        }
        //check number
        if (data.get(position).startsWith("6")) {
            // A number that starts with "6" loses only its first character, so "612345" shows as
            // "12345"; any other number is shown unchanged.
            holder.textView_phone.setText("" + data.get(position).substring(1));
        } else {
            holder.textView_phone.setText("" + data.get(position).toString());
        }

        // Click listView
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same leading-"6" rule as the display, so the listener receives exactly
                // the text the row shows.
                if (data.get(position).startsWith("6")) {
                    listener.getnumber(data.get(position).substring(1));
                } else {
                    listener.getnumber(data.get(position).toString());
                }

            }
        });


        return convertView;
    }


    class ImageHolder {

        TextView textView_phone;

    }

    /**
     * Sends the favourite id under "favid" along with the device id and access token; the token
     * comes from the field getView sets, so it holds a value only once getView has run.
     */
    private void runHTTP(String fav_id) {

        // The dialog is shown before the request is queued and dismissed in both the success and
        // the error callback.
        final Dialog dialog = Utils.showImageDialog(context);

        Map<String, String> params = new HashMap<>();
        params.put(Constants.API_DEVICEID, Utility_Device.getDeviceID(context));
        params.put(Constants.API_ACCESSTOKEN, accesstoken);
        params.put(TAG_FAVID, fav_id);

        // One request queue serves every call.
        if (rq == null) rq = Volley.newRequestQueue(context.getApplicationContext());
        VolleyCustomRequest jsObjRequest = new VolleyCustomRequest(Request.Method.POST, "https://www.api.example/mobile/281/favdel", params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        dialog.dismiss();
                        try {
                            // Only a success value of 1 shows the delete message and asks the
                            // listener to refresh; any other value, or an exception caught below,
                            // only dismisses the dialog.
                            if (response.getInt(Constants.API_SUCCESS) == 1) {
                                Utils.custom_Warning_dialog(context, TextInfo.DELETE);
                                listener.refresh();
                            }
                        } catch (Exception e) {

                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                //Failure Callback
                dialog.dismiss();
            }
        }) {
        };

        // Adding request to request queue
        rq.add(jsObjRequest);

    }

    //set listener
    public void setupListener(OnItemClick listener) {
        this.listener = listener;
    }

    /**
     * getnumber receives a tapped number after the leading-"6" rule, and refresh is called after a
     * successful delete.
     */
    public interface OnItemClick {
        void getnumber(String number);

        void refresh();
    }

}
