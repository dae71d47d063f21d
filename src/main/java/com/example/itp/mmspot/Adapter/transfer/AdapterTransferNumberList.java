/*
 * Backs a ListView of phone-number strings used for transfers. Each row shows its number with a
 * leading "6" removed, and a click hands that same trimmed number to the OnItemClick listener.
 * Every getView call also refreshes Username from the home screen's user and accesstoken from the
 * "loginPrefs" preferences. runHTTP posts a favourite-deletion request with the device ID, that
 * token and the favourite id. On a success flag of 1 it shows a confirmation and asks the listener
 * to refresh. setupListener has to be called before rows are clicked or a deletion completes.
 */
package com.example.itp.mmspot.Adapter.transfer;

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

public class AdapterTransferNumberList extends BaseAdapter {
    // Declare Variables
    Context context;
    String Username,edit;
    private List<String> data;
    String accesstoken;
    String TAG_FAVID = "favid";
    /**
     * A single field is reused for whichever row getView is handling; it is reassigned on each
     * call, so it only holds the last row's holder.
     */
    ImageHolder holder = null;
    ArrayList<String> arraylist;
    AdapterTransferNumberList adapter;
    Dialog dialog;
    OnItemClick listener;
    Activity activity;
    /**
     * Being static, the queue is shared by every instance of this adapter and outlives any one
     * list.
     */
    private static RequestQueue requestQueue;

    public AdapterTransferNumberList(Activity activity, List<String> obj, String edit) {
        this.activity = activity;
        this.context = activity;
        this.data = obj;
        this.edit = edit;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position).toString();
    }

    @Override
    public long getItemId(int position) {
        // Row ids are simply positions, so they change when the data list is reordered.
        return position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Typeface tf_light = Typeface.createFromAsset(context.getAssets(), "fonts/Gotham-Light.ttf");
        Typeface.createFromAsset(context.getAssets(), "fonts/Gotham-Book.ttf");
        LayoutInflater inflater;
        SharedPreferences prefs = context.getSharedPreferences("loginPrefs", Context.MODE_PRIVATE);
        Username = MMspot_Home.user.getMobileno();
        // The token is reread on each row draw, so runHTTP sends whatever value was stored when a
        // row was last drawn.
        accesstoken = prefs.getString("accesstoken", "");
        // A recycled row keeps its holder in the view tag, so inflation and the typeface setup
        // happen only when the ListView has no view to reuse.
        if (convertView == null) {

            inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.row_listview_transfer_number, parent, false);

            holder = new ImageHolder();

            holder.textView_phone = (TextView) convertView.findViewById(R.id.textView_phone);
            holder.textView_phone.setTypeface(tf_light);
            convertView.setTag(holder);
        } else {
            holder = (ImageHolder) convertView.getTag();
        }

        // Numbers with a leading "6" are shown without it
        if (data.get(position).startsWith("6")) {
            // For example, "60123456789" is displayed as "0123456789"; only the first character is
            // dropped, and only when it is "6".
            holder.textView_phone.setText("" + data.get(position).substring(1));
        } else {
            holder.textView_phone.setText("" + data.get(position));
        }
        // The listener is reattached on every call so that the captured position matches the row
        // the recycled view now shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This applies the same trimming as the display, so the listener receives exactly
                // the text the user tapped.
                if (data.get(position).startsWith("6"))
                    listener.getnumber(data.get(position).substring(1));
                else listener.getnumber(data.get(position));
            }
        });
        return convertView;
    }

    private void runHTTP(final String id) {
        // The progress dialog is dismissed in both the success and error callbacks, so it closes
        // whichever way the request ends.
        final Dialog progressDialog = Utils.showImageDialog(context);
        final Map<String, String> params = new HashMap<>();
        params.put(Constants.API_DEVICEID, Utility_Device.getDeviceID(context));
        params.put(Constants.API_ACCESSTOKEN, accesstoken);
        params.put(TAG_FAVID, id);

        // One request queue serves every call.
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        VolleyCustomRequest stringRequest = new VolleyCustomRequest(Request.Method.POST, "https://www.mobile-api.example/mobile/281/favdel", params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        progressDialog.dismiss();
                        try {

                            // Only a success value of 1 triggers the confirmation and refresh. Any
                            // other value, or an exception while reading the response, leaves the
                            // list as it is without any message.
                            if (response.getInt(Constants.API_SUCCESS) == 1) {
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
                        // Network or server errors only close the dialog; the user gets no message
                        // and the list is not refreshed.
                        progressDialog.dismiss();
                    }
                }) {
        };
        requestQueue.add(stringRequest);
    }


    public void setupListener(OnItemClick listener) {
        this.listener = listener;
    }

    /**
     * getnumber carries the displayed form of the tapped number, and refresh is called after a
     * successful deletion so the owner can reload the data.
     */
    public interface OnItemClick {
        void getnumber(String number);
        void refresh();
    }
    class ImageHolder {
        TextView textView_phone;
    }
}
