/*
 * Shows the user's received ang pow items in a RecyclerView, one swipeable row per entry of the
 * caller's list. Each row shows its status, date, images and greeting. Swiping an unopened row
 * reveals a reject button. Taps and rejects go to an OngPowListener, which the host must register
 * through setupListener before rows are clicked. If an entry has no sender name, bind shows the
 * number first and then fetches the name with a Volley GET request on a queue shared by every row.
 * A tag on the sender label stops a late reply from writing into a row that has since been rebound
 * to another item.
 */
package com.example.itp.mmspot.listview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.Volley;
import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.example.itp.mmspot.Data_Controller.OngPow_MyOngPow_DC;
import com.example.itp.mmspot.TextInfo;
import com.example.itp.mmspot.VolleyCustomRequest;
import com.squareup.picasso.Picasso;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adapter over a list the caller owns. The list is read by index on every bind and click, so
 * changes to it show up on the next bind.
 */
public class Listview_MyOngPow extends RecyclerView.Adapter<Listview_MyOngPow.MyViewHolder> {

    public Context context;
    public Activity activity;
    public ArrayList<OngPow_MyOngPow_DC> data;
    /**
     * These fonts are loaded again by every new holder and stored here on the adapter, so all
     * holders share whichever pair was loaded last.
     */
    Typeface typefacemedium,typefacebook;

    /**
     * Holds the most recent name returned by the server. Every row's request writes to it.
     */
    String name = "";
    String Accesstoken;
    String Username;
    String language;
    String txt_deviceid;
    RequestQueue requestQueue;


    public  Listview_MyOngPow(Context context, Activity activity, ArrayList<OngPow_MyOngPow_DC> data) {
        this.context = context;
        this.activity = activity;
        this.data = data;

    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView textView_from, textView_message, textView_status,textView_datetime,textview_delete;
        ImageView imageView_angpow, imageView_surname;
        RelativeLayout layout_select, layout_surname,layout_row;
        LinearLayout layout_delete;
        SwipeRevealLayout swipe_layout_1;


        public MyViewHolder(View view) {
            super(view);
            // Loaded from the app's assets each time a holder is created. The label views below
            // get the Book face.
            typefacemedium = Typeface.createFromAsset(context.getAssets(), "fonts/Gotham-Medium.ttf");
            typefacebook = Typeface.createFromAsset(context.getAssets(), "fonts/Gotham-Book.ttf");

            textView_from = (TextView) view.findViewById(R.id.textView_from);
            textView_message = (TextView) view.findViewById(R.id.textView_message);
            textView_status = (TextView) view.findViewById(R.id.textView_status);
            textView_datetime = (TextView) view.findViewById(R.id.textView_datetime);

            imageView_angpow = (ImageView) view.findViewById(R.id.imageView_angpow);
            layout_select = (RelativeLayout) view.findViewById(R.id.layout_select);
            imageView_surname = (ImageView) view.findViewById(R.id.imageView_surname);
            layout_surname = (RelativeLayout) view.findViewById(R.id.layout_surname);

            textview_delete = (TextView) view.findViewById(R.id.textview_delete);
            layout_delete = (LinearLayout) view.findViewById(R.id.layout_delete);
            swipe_layout_1 = (SwipeRevealLayout) view.findViewById(R.id.swipe_layout_1);
            layout_row = (RelativeLayout) view.findViewById(R.id.layout_row);

            textView_from.setTypeface(typefacebook);
            textView_message.setTypeface(typefacebook);
            textView_status.setTypeface(typefacebook);
            textView_datetime.setTypeface(typefacebook);
            textview_delete.setTypeface(typefacebook);


        }


        /**
         * Binds one row. Status, images, margin and texts all come from data.get(position). The
         * two click handlers also read data by the position captured here, not by the obj
         * argument.
         */
        public void bind(final OngPow_MyOngPow_DC obj, final int position, final OngPowListener listener) {

            try{
                // The surname badge is sized from the screen. On a 1080x1920 display its height
                // becomes 1080*13/100 = 140 and its width 1920*8/160 = 96, using integer division.
                Display display = activity.getWindowManager().getDefaultDisplay();
                Point size = new Point();
                display.getSize(size);
                int width = size.x;
                int height = size.y;

                android.view.ViewGroup.LayoutParams params = imageView_surname.getLayoutParams();
                params.height = (width * 13) / 100;
                params.width = (height * 8) / 160 ;
                imageView_surname.setLayoutParams(params);

                // An empty open date means the item is unopened. It then shows the receive date in
                // pink and unlocks the swipe so the reject button can be revealed. An opened item
                // shows grey and locks the drag.
                if(!data.get(position).getOpen_date().equals("")){
                    textView_datetime.setText(data.get(position).getOpen_date());
                    textView_status.setTextColor(Color.parseColor("#969696"));
                    textView_datetime.setTextColor(Color.parseColor("#969696"));
                    textView_status.setText(TextInfo.ONGPOW_OPENED);
                    swipe_layout_1.setLockDrag(true);
                }else{
                    textView_datetime.setText(data.get(position).getReceive_date());
                    textView_status.setTextColor(Color.parseColor("#C95F78"));
                    textView_datetime.setTextColor(Color.parseColor("#C95F78"));
                    textView_status.setText(TextInfo.ONGPOW_RECEIVED);
                    swipe_layout_1.setLockDrag(false);
                }


                textview_delete.setText(TextInfo.ONGPOW_REJECT);

                textview_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Rejecting passes the row's sender number, value, reference number and
                        // transaction id to the host. Nothing in the adapter removes the row.
                        listener.rejectongpow(data.get(position).getFrom(),data.get(position).getValue(),data.get(position).getRefno(),data.get(position).getTransid());
                    }
                });

                layout_select.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The host receives only the position and must look the item up itself.
                        listener.clickOngPow(position);
                    }
                });

                Picasso.with(context)
                        .load(data.get(position).getImg())
                        .into(imageView_angpow);


                // An empty add-on image URL loads a transparent drawable. This also clears any
                // badge a recycled row was still showing.
                if(data.get(position).getAddonimg().equals("")){
                    Picasso.with(context)
                            .load(R.drawable.transparent)
                            .into(imageView_surname);

                }else{
                    Picasso.with(context)
                            .load(data.get(position).getAddonimg())
                            .into(imageView_surname);

                }

                // Type "0" lifts the surname badge with a 10 px bottom margin. Every other type
                // resets it to 0, so recycled rows never keep an old margin.
                if(data.get(position).getType().equals("0")){
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layout_surname.getLayoutParams();
                    layoutParams.setMargins(0, 0, 0, 10);
                    layout_surname.setLayoutParams(layoutParams);
                }else{
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layout_surname.getLayoutParams();
                    layoutParams.setMargins(0, 0, 0, 0);
                    layout_surname.setLayoutParams(layoutParams);
                }

                // The tag records which item this label is bound to. The async reply below
                // compares against it.
                textView_from.setTag(obj);
                if(!data.get(position).getSender_name().equals("")){
                    String from = TextInfo.ONGPOW_FROM+data.get(position).getSender_name()+"("+data.get(position).getFrom()+")";
                    SpannableString content = new SpannableString(from);
                    // Only the leading "from" prefix is bold. The name and the number in brackets
                    // stay in the regular style.
                    content.setSpan(new StyleSpan(Typeface.BOLD), 0, TextInfo.ONGPOW_FROM.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    textView_from.setText(content);
                }else{
                    // No sender name in the data: look it up from the server by number
                    HashMap<String, String> params2 = new HashMap<String, String>();
                    // This runs only when the sender name is empty. One request queue is created
                    // on first use and shared by all rows.
                    if (requestQueue == null) {
                        requestQueue = Volley.newRequestQueue(context);
                    }
                    RequestQueue rq = requestQueue;
                    // Until the lookup answers, the label shows just the prefix and the bracketed
                    // number. If the request fails, it stays that way.
                    SpannableString pending = new SpannableString(TextInfo.ONGPOW_FROM+"("+data.get(position).getFrom()+")");
                    pending.setSpan(new StyleSpan(Typeface.BOLD), 0, TextInfo.ONGPOW_FROM.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    textView_from.setText(pending);
                    // The sender number is appended to the query after a fixed leading 6.
                    String url = "https://app-backend.example/api/API/app_api_v2/ver25/getUserName.php?msisdn=6"+data.get(position).getFrom();

                    VolleyCustomRequest request = new VolleyCustomRequest(Request.Method.GET, url, params2,
                            new Response.Listener<JSONObject>() {
                                @Override
                                public void onResponse(JSONObject json) {
                                    try {
                                        // By the time a reply arrives, the holder may have been
                                        // recycled for another item. In that case the reply is
                                        // dropped rather than overwriting that item's sender.
                                        if (textView_from.getTag() != obj) {
                                            return;
                                        }
                                        // getString throws JSONException when the "name" key is
                                        // absent. The catch below swallows it and leaves the
                                        // pending text.
                                        name = json.getString("name");
                                        String from = TextInfo.ONGPOW_FROM+name+"("+data.get(position).getFrom()+")";
                                        SpannableString content = new SpannableString(from);
                                        content.setSpan(new StyleSpan(Typeface.BOLD), 0, TextInfo.ONGPOW_FROM.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        textView_from.setText(content);

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                }
                            },new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {

                            NetworkResponse response = error.networkResponse;
                            if (error instanceof ServerError && response != null) {
                                try {
                                    String res = new String(response.data,
                                            HttpHeaderParser.parseCharset(response.headers, "utf-8"));
                                    JSONObject obj = new JSONObject(res);
                                } catch (UnsupportedEncodingException e1) {
                                    // Couldn't properly decode data to string
                                    e1.printStackTrace();
                                } catch (JSONException e2) {
                                    // returned data is not JSONObject?
                                    e2.printStackTrace();
                                }
                            }
                        }
                    }
                    ) {

                    };

                    // Each bind of a nameless row sends a new request. Nothing here caches the
                    // name per number.
                    rq.add(request);
                }


                textView_message.setText(data.get(position).getGreeting());


                // Applied after both branches, so the sender label is always grey whatever the
                // status colour.
                textView_from.setTextColor(Color.parseColor("#969696"));

            }catch (IndexOutOfBoundsException e){
                e.printStackTrace();
            }


        }
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_my_ongpow, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        // The current listener is captured into the click handlers at bind time. A listener set
        // later reaches only rows bound after that.
        holder.bind(data.get(position), position, listener);

    }


    @Override
    public int getItemCount() {
        return data.size();
    }

    OngPowListener listener;

    public void setupListener(OngPowListener listener) {
        this.listener = listener;
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they change whenever items are inserted or removed.
        return position;
    }

    public interface OngPowListener {
        void rejectongpow(String from,String value,String refno,String transid);

        void clickOngPow(int position);

    }




}
