/*
 * Shows saved contacts in a filterable ListView that works in one of two modes, chosen by the edit
 * string given to the constructor. When edit equals TextInfo.EDIT, a row click passes the contact
 * number to OnItemClick.getnumber. Otherwise the edit icon is shown, and a row click toggles a
 * delete button that posts the contact's id to a deletion endpoint through Volley. After a
 * successful delete, OnItemClick.refresh is called so the owner can reload the list. ItemFilter
 * searches the list given at construction and swaps the matching subset into data, which is what
 * getCount and getView read.
 */
package com.example.itp.mmspot.Adapter.listview;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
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
import com.example.itp.mmspot.Util.Constants;
import com.example.itp.mmspot.Util.Utils;
import com.example.itp.mmspot.Util.text.TextInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ListViewAdapter_contactlist extends BaseAdapter implements Filterable {

    Context context;
    ImageHolder holder = null;
    /**
     * The list currently displayed; publishResults replaces it with each filter result.
     */
    private ArrayList<contactlist_DataController> data;
    ListViewAdapter_contactlist adapter;
    /**
     * The unfiltered source that every filter pass searches; it starts as the same list object as
     * data.
     */
    ArrayList<contactlist_DataController> filteredData;
    Dialog dialog;

    OnItemClick listener;
    private ItemFilter mfilter = new ItemFilter();
    Activity activity;
    ArrayList<contactlist_DataController> arraylist;
    /**
     * Username and accesstoken are refreshed on every getView call, and runHTTP sends the latest
     * accesstoken.
     */
    String edit,Username,accesstoken;
    /**
     * Request parameter name for the id of the contact to delete.
     */
    String TAG_FAVID = "favid";
    /**
     * Static, so one queue is shared by every instance of this adapter.
     */
    private static RequestQueue requestQueue;

    class ImageHolder {
        TextView textView_name,textView_phone,textViewremark,tvDelete;
        ImageView ivEdit;
    }

    public ListViewAdapter_contactlist(Activity activity, ArrayList<contactlist_DataController> data, String edit){
        this.activity = activity;
        this.context = activity;
        this.data = data;
        this.edit = edit;
        this.filteredData = data ;
    }

    /**
     * getnumber is used in pick mode and refresh after a successful deletion; setupListener must
     * be called before either can fire.
     */
    public interface OnItemClick {
        public void getnumber(String getdata);
        public void refresh();
    }

    public  void setupListener(OnItemClick listener) {
        this.listener = listener;
    }

    public int getCount() {
        return data.size();
    }

    public Object getItem(int position) {
        return data.get(position).toString();
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position,  View ALVConvertview , ViewGroup parent) {

        Typeface myTypefaceLH = Typeface.createFromAsset(context.getAssets(), "fonts/Gotham-Light.ttf");
        Typeface myTypefaceBK = Typeface.createFromAsset(context.getAssets(), "fonts/Gotham-Book.ttf");
        SharedPreferences settings = context.getSharedPreferences("loginPrefs", Context.MODE_PRIVATE);
        Username = MMspot_Home.user.getMobileno();
        accesstoken = settings.getString("accesstoken","");
        // Fonts and edit-icon visibility are set only when a row is inflated. This holds because
        // edit stays fixed for the adapter's lifetime.
        if (ALVConvertview == null) {
            LayoutInflater inflater=(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            ALVConvertview = inflater.inflate(R.layout.row_listview_contactlist, parent, false);
            holder = new ImageHolder();
            holder.textView_name = (TextView) ALVConvertview.findViewById(R.id.textView_name);
            holder.textView_phone = (TextView) ALVConvertview.findViewById(R.id.textView_phone);
            holder.textViewremark = (TextView) ALVConvertview.findViewById(R.id.textViewremark);
            holder.ivEdit = (ImageView) ALVConvertview.findViewById(R.id.ivEdit);
            holder.tvDelete = (TextView) ALVConvertview.findViewById(R.id.tvDelete);


            holder.textView_name.setTypeface(myTypefaceBK);
            holder.textView_phone.setTypeface(myTypefaceLH);

            ALVConvertview.setTag(holder);

            if(edit.equalsIgnoreCase(TextInfo.EDIT)){
                holder.ivEdit.setVisibility(View.GONE);
            }else {
                 holder.ivEdit.setVisibility(View.VISIBLE);
            }
        } else
        {
            holder = (ImageHolder) ALVConvertview.getTag();
        }

        holder.textView_name.setText("" + data.get(position).getRemark());
        holder.textView_phone.setText("" + data.get(position).getContact());

        holder.textViewremark.setText("" + data.get(position).getRemark());
        // Every bind hides the delete button and removes its handler. Without this, a recycled row
        // could show the previous row's button or delete that row's id.
        TextView rowDelete = (TextView) ALVConvertview.findViewById(R.id.tvDelete);
        rowDelete.setVisibility(View.GONE);
        rowDelete.setOnClickListener(null);

        // Captured so the click handler finds the delete view inside this exact row.
        final View row = ALVConvertview;
        ALVConvertview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(edit.equalsIgnoreCase(TextInfo.EDIT)){
                    // numbers stored with a leading "6" are passed on without it
                    String number;
                    // For example, "60123456789" is passed on as "0123456789". An empty contact
                    // makes substring throw.
                    if(data.get(position).getContact().substring(0,1).equals("6")) {
                        number = data.get(position).getContact().substring(1);
                    }
                    else
                        number = data.get(position).getContact();
                    listener.getnumber(number);
                }else {
                    // The delete view is looked up again from the clicked row, so the toggle acts
                    // on this row and not on whichever row holder last pointed to.
                    holder.tvDelete = (TextView) row.findViewById(R.id.tvDelete);
                    holder.tvDelete.setText(TextInfo.DELETE_BUTTON);

                    // Each click flips the button: a visible button is hidden and a hidden one is
                    // shown.
                    if (holder.tvDelete.getVisibility() == View.VISIBLE ){
                        holder.tvDelete.setVisibility(View.GONE);
                    } else {
                        holder.tvDelete.setVisibility(View.VISIBLE);
                    }

                    // Clicking the shown button deletes the contact id at this row's position.
                    holder.tvDelete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String id = data.get(position).getId();
                            runHTTP(id);
                        }
                    });

                }
            }
        });

        return ALVConvertview;
    }

    private void runHTTP(String favId) {
        // The dialog stays up until either the response or the error callback dismisses it.
        final Dialog dialog = Utils.showImageDialog(context);
        String FAV_DELETE_URL = "https://www.mobile-api.example/mobile/281/favdel";

        // The request queue is created on the first call and reused afterwards.
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        RequestQueue queue = requestQueue;
        Map<String, String> param = new HashMap<String, String>();
        param.put(Constants.API_DEVICEID, Utility_Device.getDeviceID(context));
        param.put(Constants.API_ACCESSTOKEN, accesstoken);
        param.put(TAG_FAVID,favId);

        VolleyCustomRequest jsonRequest = new VolleyCustomRequest(Request.Method.POST,
                FAV_DELETE_URL, param, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                dialog.dismiss();
                try {
                    // Only a success value of 1 shows the confirmation and calls refresh. Any
                    // other value, or a parsing exception, just closes the progress dialog.
                    if (response.getInt(Constants.API_SUCCESS) == 1)
                    {

                        Utils.custom_Warning_dialog(context, TextInfo.DELETE);
                        listener.refresh();

                    }
                } catch (Exception e) {
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network or server error the dialog is closed and nothing else happens, so
                // the list is left unchanged.
                dialog.dismiss();
            }
        }) {
        };

        queue.add(jsonRequest);

    }

    @Override
    public Filter getFilter() {
        // mfilter is already set when it is declared, so the same ItemFilter is normally returned
        // on every call.
        if (mfilter == null)
            mfilter = new ItemFilter();
        return mfilter;
    }

    private class ItemFilter extends Filter {
        @Override
        protected FilterResults performFiltering( CharSequence constraint) {

            FilterResults results = new FilterResults();
            ArrayList<contactlist_DataController> filteredCustomers = new ArrayList<contactlist_DataController>();

            if (constraint != null && constraint.length() > 0) {
                for (int i = 0; i < filteredData.size(); i++) {
                    // Remark and contact are uppercased and joined with a space before matching.
                    // For example, remark "Ali" with contact "60123" becomes "ALI 60123", which
                    // the query "li 6" matches.
                    String name = filteredData.get(i).getRemark().toString().toUpperCase() + " " + filteredData.get(i).getContact().toString().toUpperCase();
                    if (name.contains(constraint.toString().toUpperCase())) {

                        String id = filteredData.get(i).getId();
                        String name2 = filteredData.get(i).getRemark();
                        String phone = filteredData.get(i).getContact();
                        String detail = filteredData.get(i).getCreated();

                        // Matches are rebuilt as new records with the same id, remark, contact and
                        // created values.
                        filteredCustomers.add(new contactlist_DataController(
                                id, name2,phone,detail
                        ));
                    }
                }

                results.count = filteredCustomers.size();
                results.values = filteredCustomers;

            } else {
                // A null or empty query restores the full source list.
                results.count = filteredData.size();
                results.values = filteredData;
            }

            return results;
        }



        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Filter calls this on the UI thread. Because filteredData is never replaced, each new
            // query searches the full list rather than the previous result.
            data = (ArrayList<contactlist_DataController>) results.values;
            notifyDataSetChanged();
        }
    }
}
