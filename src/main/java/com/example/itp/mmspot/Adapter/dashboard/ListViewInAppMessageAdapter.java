/*
 * Shows message-center entries in a RecyclerView and lets the user delete them. Tapping a row's
 * delete icon posts a remove request for that message id, rebinds the list and calls the listener
 * right away. When the server answers with resultCode 1, refresh posts a fetch for the current
 * user in EN or CN and swaps in the parsed list. Every adapter uses one static Volley queue. The
 * fonts are created in onCreateViewHolder and stored on the adapter for bind to use.
 */
package com.example.itp.mmspot.Adapter.dashboard;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import asia.mcalls.mspot.R;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.example.itp.mmspot.API.volley.VolleyCustomRequest;
import com.example.itp.mmspot.Activity.Main_Activity.MMspot_Home;
import com.example.itp.mmspot.Model.Message_DataController;
import com.example.itp.mmspot.Util.Constants;
import com.example.itp.mmspot.Util.text.TextInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ListViewInAppMessageAdapter extends RecyclerView.Adapter<ListViewInAppMessageAdapter.MyViewHolder> {

    Context context;
    Activity activity;
    List<Message_DataController> arraylist;
    Typeface typefacemedium;
    Typeface typefacebook;
    Typeface typefacelight;

    /**
     * These names are used both as POST parameter keys and as JSON keys in the refresh response.
     */
    String TAG_authCode = "authCode";
    String TAG_MSISDN = "msisdn";
    String TAG_LANGUAGE = "language";
    /**
     * Name of the JSON array that refresh reads its messages from.
     */
    String TAG_RETURN = "notification";

    String TAG_DATETIME = "datetime";
    String TAG_MNID = "mnid";
    String TAG_MNTID = "mntid";
    String TAG_MNTITLE = "mntitle";
    String TAG_MNMSG = "mnmsg";

    public ClickListener listener;

    /**
     * Static, so one queue serves every adapter instance for the life of the process; it is built
     * from the application context rather than an activity.
     */
    private static RequestQueue sharedQueue;

    /**
     * Created lazily on the first request and reused after that.
     */
    private RequestQueue getRequestQueue() {
        if (sharedQueue == null) {
            sharedQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return sharedQueue;
    }

    public ListViewInAppMessageAdapter(Context context, ArrayList<Message_DataController> arraylist) {
        this.context = context;
        this.arraylist = arraylist;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.dialog_message, parent, false);

        // used typefacemedium as a global variable
        typefacebook = Typeface.createFromAsset(context.getAssets(), "fonts/Gotham-Book.ttf");
        // Recreated for every new holder and stored in adapter fields; bind reads those fields,
        // which RecyclerView fills by creating a holder before binding it.
        typefacemedium = Typeface.createFromAsset(context.getAssets(), "fonts/Gotham-Medium.ttf");
        typefacelight = Typeface.createFromAsset(context.getAssets(), "fonts/Gotham-Light.ttf");
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.bind(arraylist.get(position), position);
    }

    @Override
    public int getItemCount() {
        // Follows arraylist, which refresh replaces, so the count always reflects the latest list.
        return arraylist.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout viewgroud;
        private TextView textView_title;
        private TextView textView_timeline;
        private TextView textView_date;
        private TextView textView_content;
        private ImageView imageView_delete;

        public MyViewHolder(View itemView) {
            super(itemView);
            textView_title = (TextView) itemView.findViewById(R.id.textView_title);
            textView_timeline = (TextView) itemView.findViewById(R.id.textView_timeline);
            textView_date = (TextView) itemView.findViewById(R.id.textView_date);
            textView_content = (TextView) itemView.findViewById(R.id.textView_content);
            imageView_delete = (ImageView) itemView.findViewById(R.id.imageView_delete);
        }

        public void bind(final Message_DataController data, final int position) {

            textView_title.setTypeface(typefacemedium);
            textView_timeline.setTypeface(typefacebook);
            textView_date.setTypeface(typefacebook);
            textView_content.setTypeface(typefacelight);

            // Concatenating with "" turns a null field into the text "null" instead of throwing.
            textView_title.setText("" + data.getMntitle());
            // The mntid value is what appears in the timeline field.
            textView_timeline.setText("" + data.getMntid());
            textView_date.setText("" + data.getDatetime());
            textView_content.setText("" + data.getMnmsg());

            imageView_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Nothing here removes the entry from arraylist, so this rebind still shows
                    // it; the row only goes away when a successful delete triggers refresh and the
                    // list is replaced.
                    String mnid = data.getMnid();
                    deleteone(mnid);
                    notifyDataSetChanged();
                    // Fires at once, before the server confirms the delete; the listener must
                    // already be set.
                    listener.deleteRecord(data);
                }
            });

        }
    }

    //..............Delete Message in Message Center......................//
    public void deleteone (final String message_mnid){

        // Posts the message id with the auth code. Only a resultCode of 1 leads to refresh; any
        // other code, a missing key and network errors are all ignored without feedback.
        Map<String, String> params = new HashMap<>();
        params.put(TAG_MNID, message_mnid);
        params.put(TAG_authCode, "YOUR_AUTH_CODE");

        // One Volley queue is shared by all calls.
        RequestQueue requestQueue = getRequestQueue();
        VolleyCustomRequest jsonRequest = new VolleyCustomRequest(Request.Method.POST, "https://service.example/api/API/app_api_v2/ver28/NewRemoveMessage.php", params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            int resultCode = response.getInt("resultCode");
                            if(resultCode==1){
                                refresh();
                            }
                        } catch (Exception ex) {
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }) {};
        // The request runs asynchronously; its response arrives later through the listeners above.
        requestQueue.add(jsonRequest);
    }

    //..............refresh Message in Message Center......................//
    public void refresh(){
        // Reads the static MMspot_Home.user, which must be set. English maps to "EN" and every
        // other language to "CN".
        String language = "";

        if(MMspot_Home.user.getLanguage().equalsIgnoreCase(Constants.LANGUAGE_ENGLISH)){
            language = "EN";
        }else {
            language = "CN";
        }

        Map<String, String> params = new HashMap<>();
        // Messages are fetched by the user's mobile number.
        params.put(TAG_MSISDN, MMspot_Home.user.getMobileno());
        params.put(TAG_authCode, "YOUR_AUTH_CODE");
        params.put(TAG_LANGUAGE, language);

        RequestQueue requestQueue = getRequestQueue();
        VolleyCustomRequest jsonRequest = new VolleyCustomRequest(Request.Method.POST, "https://service.example/api/API/app_api_v2/ver28/NewMessage.php", params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // The list is replaced rather than appended to. If parsing throws
                            // partway, the list already shown is kept.
                            List<Message_DataController> newlist = new ArrayList<Message_DataController>();

                            // Expects a "notification" array. Each entry needs all five keys, or
                            // getString throws and the reload is dropped.
                            JSONArray json = response.getJSONArray(TAG_RETURN);

                            // Keeps server order: an array of three objects gives three entries in
                            // that same order.
                            for (int i = 0; i < json.length(); i++) {
                                JSONObject c = json.getJSONObject(i);
                                String datetime = c.getString(TAG_DATETIME);
                                String mnid = c.getString(TAG_MNID);
                                String mntid = c.getString(TAG_MNTID);
                                String mntitle = c.getString(TAG_MNTITLE);
                                String mnmsg = c.getString(TAG_MNMSG);
                                newlist.add(new Message_DataController(datetime, mnid, mntid, mntitle, mnmsg));
                            }
                            // The list is swapped only after every entry has parsed;
                            // notifyDataSetChanged then rebinds all rows from it.
                            arraylist = newlist;
                            notifyDataSetChanged();

                        } catch (Exception ex) {
                            Toast.makeText(context, TextInfo.TRY_AGAIN, Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network failure shows the same toast as a parse failure, and the current list
                // stays as it is.
                Toast.makeText(context, TextInfo.TRY_AGAIN, Toast.LENGTH_SHORT).show();
            }
        }) {};
        requestQueue.add(jsonRequest);
    }

    public void setListener(ClickListener setListener){
        this.listener = setListener;
    }

    /**
     * deleteRecord receives the bound item when its delete icon is tapped, before the server
     * result is known.
     */
    public interface ClickListener{
        void deleteRecord(Message_DataController data);
    }
}
