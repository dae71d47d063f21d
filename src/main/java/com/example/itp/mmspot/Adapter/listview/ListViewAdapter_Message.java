/*
 * Shows server-supplied messages as rows with title, mntid, date and body, each with a delete
 * icon. A delete tap posts that row's mnid through deleteone, then calls the listener and notifies
 * the list at once, without waiting for the reply. A resultCode of 1 in that reply runs refresh,
 * which posts msisdn, auth code and language, rebuilds the list from the "notification" array and
 * swaps it in through updatelist. Username and language are read only while a row is inflated, so
 * refresh sends them only after getView has built at least one row. Both requests go through one
 * static Volley queue that is created on first use.
 */
package com.example.itp.mmspot.Adapter.listview;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import asia.mcalls.mspot.R;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.example.itp.mmspot.API.volley.VolleyCustomRequest;
import com.example.itp.mmspot.Activity.Main_Activity.MMspot_Home;
import com.example.itp.mmspot.Model.Message_DataController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ListViewAdapter_Message extends BaseAdapter {


    Activity activity;
    /**
     * Backing list for every row; updatelist replaces this reference rather than copying into it.
     */
    ArrayList<Message_DataController> data;
    Context context;
    String language;
    /**
     * Rebuilt from scratch on each refresh response, then handed to updatelist as the new backing
     * list.
     */
    ArrayList<Message_DataController> arraylist;
    /**
     * Mobile number taken from MMspot_Home.user; refresh sends it as msisdn.
     */
    String Username;

    /**
     * Called on every delete tap with no null check, so setListener has to be called before any
     * row's delete icon is tapped.
     */
    OnListener listener;

    Typeface typefacebook;
    Typeface typefacelight;
    Typeface typefacemedium;

    /**
     * Holder of the row being bound; each getView call overwrites it.
     */
    ImageHolder holder = null;

    /**
     * Static, so every instance of this adapter shares one queue.
     */
    private static RequestQueue requestQueue;


    //Response keys

    static String TAG_RETURN="notification";
    /**
     * Each element of the "notification" array must carry all five of these keys; getString throws
     * on a missing one and ends the parse loop.
     */
    static String TAG_DATETIME="datetime";
    static String TAG_MNID="mnid";
    static String TAG_MNTID="mntid";
    static String TAG_MNTITLE="mntitle";
    static String TAG_MNMSG="mnmsg";


    //Request keys
    static String TAG_MSISDN = "msisdn";
    static String TAG_authCode = "authCode";
    static String TAG_LANGUAGE="language";




    public ListViewAdapter_Message(Context context, ArrayList<Message_DataController> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the record's toString text, not the record itself.
        return data.get(position).toString();
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever updatelist changes the list.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Views are inflated and styled only for a fresh row; a recycled row reuses the holder
        // saved in its tag.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            SharedPreferences prefs = context.getSharedPreferences("loginPrefs", Context.MODE_PRIVATE);

            // Both values are set only here, so they stay unset until a fresh row is built;
            // language falls back to "EN" when the preference is missing.
            Username = MMspot_Home.user.getMobileno();
            language = prefs.getString("language", "EN");

            convertView = inflater.inflate(R.layout.dialog_message, parent, false);

            // Each fresh row loads its own three typefaces from the assets.
            typefacebook = Typeface.createFromAsset(context.getAssets(), "fonts/Gotham-Book.ttf");
            typefacelight = Typeface.createFromAsset(context.getAssets(), "fonts/Gotham-Light.ttf");
            typefacemedium = Typeface.createFromAsset(context.getAssets(), "fonts/Gotham-Medium.ttf");

            holder = new ImageHolder();

            holder.textView_title = (TextView)convertView.findViewById(R.id.textView_title);
            holder.textView_timeline = (TextView)convertView.findViewById(R.id.textView_timeline);
            holder.textView_date = (TextView)convertView.findViewById(R.id.textView_date);
            holder.textView_content = (TextView)convertView.findViewById(R.id.textView_content);
            holder.imageView_delete = (ImageView) convertView.findViewById(R.id.imageView_delete);


            holder.textView_title.setTypeface(typefacemedium);
            holder.textView_timeline.setTypeface(typefacebook);
            holder.textView_date.setTypeface(typefacebook);
            holder.textView_content.setTypeface(typefacelight);
            convertView.setTag(holder);

        } else {
            holder = (ImageHolder) convertView.getTag();
        }


        // Concatenating with "" turns a null getter result into the text "null" instead of
        // throwing.
        holder.textView_title.setText(""+data.get( position ).getMntitle());

        holder.textView_timeline.setText(""+data.get( position ).getMntid());

        holder.textView_date.setText(""+data.get( position ).getDatetime());

        holder.textView_content.setText(""+data.get( position ).getMnmsg());


        // Rebound on every call so that a recycled row's icon deletes the message now at this
        // position, not the one the row first showed.
        holder.imageView_delete.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String id = data.get( position ).getMnid();

                // deleteone only queues the request; the listener and notifyDataSetChanged run
                // before any reply, and the rows change only when the later refresh response
                // arrives.
                deleteone(id);
                listener.delete();
                notifyDataSetChanged();

            }
        } );

        convertView.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        } );

        return convertView;
    }





    /**
     * Rebuilds the list from the server using the Username and language captured in getView.
     */
    public void refresh(){

        //Contact Server
        Map<String, String> postParam = new HashMap<String, String>();

        postParam.put(TAG_MSISDN, Username);
        postParam.put(TAG_authCode,"YOUR_AUTH_CODE");
        postParam.put(TAG_LANGUAGE,language);


        VolleyCustomRequest request = new VolleyCustomRequest(com.android.volley.Request.Method.POST, "https://service.example/api/API/app_api_v2/ver28/NewMessage.php", postParam, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {

                    arraylist = new ArrayList<Message_DataController>();

                    // A missing "notification" key throws here and leaves arraylist empty.
                    // Example: with three entries where the second lacks "mntitle", only the first
                    // is added before the loop aborts.
                    JSONArray ja = response.getJSONArray( TAG_RETURN );

                    //looping through All data to the list
                    for (int i = 0; i < ja.length(); i++) {
                        JSONObject obj = ja.getJSONObject( i );

                        String datetime = obj.getString(TAG_DATETIME);
                        String mnid = obj.getString( TAG_MNID );
                        String mntid = obj.getString( TAG_MNTID );
                        String mntitle = obj.getString( TAG_MNTITLE );
                        String mnmsg = obj.getString( TAG_MNMSG );




                        //Add item
                        arraylist.add(new Message_DataController(datetime,mnid,mntid,mntitle,mnmsg));

                    }

                }catch (Exception ignored){
                }
                // Runs after a parse failure too, so the adapter shows whatever was collected
                // before it, possibly an empty list.
                updatelist(arraylist);

            }
        }, new Response.ErrorListener() {
            // A network error leaves the current rows as they were.
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });

        // Each call adds the request to one shared Volley request queue.
        getQueue().add(request);

    }

    /**
     * Built from the application context, so the queue is not tied to the activity that created
     * the adapter.
     */
    private RequestQueue getQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return requestQueue;
    }




    /**
     * The given list becomes the backing list itself; later changes to it show up on the next
     * redraw.
     */
    public void updatelist(ArrayList<Message_DataController> arra){
        data = arra;
        notifyDataSetChanged();
    }


    /**
     * On resultCode 1 the message list is fetched again through refresh. Any other code or a network
     * error is dropped without a callback; a missing key or malformed reply shows a short toast.
     */
    public void deleteone(String id){

        //Contact Server
        Map<String, String> postParam = new HashMap<String, String>();

        // Only the message id and the auth code are sent; no msisdn goes with this request.
        postParam.put(TAG_MNID, id);
        postParam.put(TAG_authCode,"YOUR_AUTH_CODE");


        VolleyCustomRequest request = new VolleyCustomRequest(com.android.volley.Request.Method.POST, "https://service.example/api/API/app_api_v2/ver28/NewRemoveMessage.php", postParam, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {

                    // getInt throws when "resultCode" is missing or not numeric, which lands in
                    // the catch and shows the toast.
                    int res  = response.getInt("resultCode");

                    if(res == 1){
                        refresh();
                    }



                }catch (Exception ignored){
                    Toast.makeText(context, "Unable to delete message", Toast.LENGTH_SHORT).show();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });

        getQueue().add(request);

    }






    public void setListener(OnListener listener) {
        this.listener = listener;
    }


    /**
     * delete() runs synchronously on the tap, before the server has confirmed the removal.
     */
    public interface OnListener {
        void delete();
    }

    /**
     * Views of one row, looked up once and stored as that row's tag.
     */
    class ImageHolder  {
        TextView textView_title,textView_timeline,textView_date,textView_content;
        ImageView imageView_delete;

    }


}
