/*
 * Shows a RecyclerView list of received ong pow entries, one row_my_ongpow row per
 * OngPow_MyOngPow_DC item. Each MyViewHolder finds its views and sets fonts when it is created,
 * then bind fills the row: the date and status colour, the swipe lock, reject and select clicks
 * passed to OngPowListener, Picasso images and the sender label. When an item has no sender name,
 * bind shows the number at once and sends a Volley GET on one static queue. The response then
 * swaps in name and number if the holder still shows that position. setupListener must run before
 * rows bind, since each bind captures the listener as it is at that moment.
 */
package com.example.itp.mmspot.Adapter.listview;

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
import com.example.itp.mmspot.API.volley.VolleyCustomRequest;
import com.example.itp.mmspot.Model.OngPow.OngPow_MyOngPow_DC;
import com.example.itp.mmspot.Util.text.TextInfo;
import com.squareup.picasso.Picasso;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class Listview_MyOngPow extends RecyclerView.Adapter<Listview_MyOngPow.MyViewHolder> {

    public Context context;
    public Activity activity;
    public ArrayList<OngPow_MyOngPow_DC> data;
    String txt_deviceid;
    String Accesstoken;
    String Username;
    String language;
    Typeface typefacemedium;
    Typeface typefacebook;
    /**
     * Shared by all holders: every lookup response writes here, so it holds whichever name arrived
     * last.
     */
    String name = "";
    OngPowListener listener;
    /**
     * Static, so one queue serves every instance of this adapter. It is created lazily from the
     * application context on the first name lookup.
     */
    private static RequestQueue requestQueue;



    public Listview_MyOngPow(Context context, Activity activity, ArrayList<OngPow_MyOngPow_DC> data) {
        this.context = context;
        this.activity = activity;
        this.data = data;

    }

    /**
     * The id is just the position, so ids move when items are inserted or removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_my_ongpow, parent, false);
            return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
           // Passes the adapter's current listener, so rows bound before setupListener keep the
           // value they captured then.
           holder.bind(data.get(position),position,listener);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }



    public void setupListener(OngPowListener listener) {
        this.listener = listener;
    }


    /**
     * clickOngPow gets the row's position; rejectongpow gets the row's from number, value,
     * reference number and transaction id.
     */
    public interface OngPowListener {
        void clickOngPow(int postion);

        void rejectongpow(String From,String Amount,String refno,String txnid);
    }



    public class
            MyViewHolder extends RecyclerView.ViewHolder {

        TextView textView_from, textView_message, textView_status, textView_datetime,textview_delete;
        ImageView imageView_angpow, imageView_surname;
        RelativeLayout layout_select,layout_row,layout_surname;
        SwipeRevealLayout swipe_layout_1;
        LinearLayout layout_delete;

        public MyViewHolder(View view) {
            super(view);
            // Fonts are loaded from assets for each new holder and stored in adapter fields, so
            // each creation overwrites the previous pair.
            typefacemedium = Typeface.createFromAsset(context.getAssets(), "fonts/Gotham-Medium.ttf");
            typefacebook = Typeface.createFromAsset(context.getAssets(), "fonts/Gotham-Book.ttf");
            textView_from = (TextView) view.findViewById(R.id.textView_from);
            textView_message = (TextView) view.findViewById(R.id.textView_message);
            textView_status = (TextView) view.findViewById(R.id.textView_status);
            textView_datetime = (TextView) view.findViewById(R.id.textView_datetime);
            imageView_angpow = (ImageView)view.findViewById(R.id.imageView_angpow);
            layout_select= view.findViewById(R.id.layout_select);
            imageView_surname = view.findViewById(R.id.imageView_surname);
            layout_surname = view.findViewById(R.id.layout_surname);
            textview_delete = view.findViewById(R.id.textview_delete);
            layout_delete = view.findViewById(R.id.layout_delete);
            swipe_layout_1 = (SwipeRevealLayout)view.findViewById(R.id.swipe_layout_1);
            layout_row = view.findViewById(R.id.layout_row);

            textView_from.setTypeface(typefacebook);
            textView_message.setTypeface(typefacebook);
            textView_status.setTypeface(typefacebook);
            textView_datetime.setTypeface(typefacebook);
            textview_delete.setTypeface(typefacebook);

        }

        public void bind(final OngPow_MyOngPow_DC myongpow, final int position, final Listview_MyOngPow.OngPowListener listener) {
            try {

                // The badge size comes from the full display size with integer division. For a
                // 1080x1920 screen, height = 1080*13/100 = 140 and width = 1920*8/160 = 96.
                Display display = activity.getWindowManager().getDefaultDisplay();
                Point size = new Point();
                display.getSize(size);
                int screenWidth = size.x;
                int screenHeight = size.y;




                ViewGroup.LayoutParams params = imageView_surname.getLayoutParams();
                params.height = screenWidth * 13 / 100;
                params.width = screenHeight * 8 / 160;
                imageView_surname.setLayoutParams(params);



                // A non-empty open date marks the entry as opened: grey text with the open date,
                // and the swipe is locked so the reject panel cannot be revealed. Otherwise the
                // row shows the receive date in pink and can be swiped.
                if (!data.get(position).getOpen_date().equals("")) {
                    textView_datetime.setText(data.get(position).getOpen_date());
                    textView_status.setTextColor(Color.parseColor("#969696"));
                    textView_datetime.setTextColor(Color.parseColor("#969696"));
                    textView_status.setText(TextInfo.ONGPOW_OPENED);


                    swipe_layout_1.setLockDrag(true);
                } else {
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
                        // Reads the item at the position captured at bind time, not the holder's
                        // current adapter position.
                        listener.rejectongpow(data.get(position).getFrom(),data.get(position).getValue(),data.get(position).getRefno(),data.get(position).getTransid());
                    }
                });


                layout_select.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.clickOngPow(position);
                    }
                });

                Picasso.with(context).load(data.get(position).getImg())
                        .into(imageView_angpow);

                // An empty add-on image loads a transparent drawable, which clears any image left
                // from the row this holder showed before.
                if (data.get(position).getAddonimg().equals("")) {

                    Picasso.with(context).load(R.drawable.transparent)
                            .into(imageView_surname);



                } else {


                    Picasso.with(context).load(data.get(position).getAddonimg())
                            .into(imageView_surname);


                }

                // Type "0" puts a bottom margin of 10 px under the surname layout; every other
                // type resets the margins to zero, so recycled holders do not keep the margin.
                if (data.get(position).getType().equals("0")) {
                    RelativeLayout.LayoutParams params_layout = (RelativeLayout.LayoutParams)
                            layout_surname.getLayoutParams();

                    params_layout.setMargins(0, 0, 0, 10);
                    layout_surname.setLayoutParams(params_layout);
                } else {
                    RelativeLayout.LayoutParams params_layout = (RelativeLayout.LayoutParams)
                            layout_surname.getLayoutParams();

                    params_layout.setMargins(0, 0, 0, 0);
                    layout_surname.setLayoutParams(params_layout);
                }
                if(!data.get(position).getSender_name().equals("")){
                    String string_from = TextInfo.ONGPOW_FROM;
                    // Label text is the ONGPOW_FROM prefix followed by "NAME(NUMBER)", and the
                    // bold span covers only the prefix characters.
                    String string_sendername_mmspotnumber = data.get(position).getSender_name()+"("+data.get(position).getFrom()+")";
                    SpannableString spannableString = new SpannableString(string_from+string_sendername_mmspotnumber);
                    spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0,TextInfo.ONGPOW_FROM.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    textView_from.setText(spannableString);
                }else{
                    // Sender name is missing, so look it up by number
                    HashMap<String, String> map = new HashMap<>();

                    // Each bind without a sender name sends a new request on one shared
                    // queue. Rebinding the same row repeats the lookup.
                    if (requestQueue == null) requestQueue = Volley.newRequestQueue(context.getApplicationContext());
                    RequestQueue queue = requestQueue;
                    // Until the lookup answers, or if it fails, the label shows the prefix
                    // followed directly by the number.
                    textView_from.setText(TextInfo.ONGPOW_FROM + data.get(position).getFrom());

                    // The msisdn query value is a literal "6" followed by the row's from number.
                    String URL = "https://ongpow-api.example/api/API/app_api_v2/ver28/getUserName.php" + "?msisdn=" + "6" + data.get(position).getFrom();



                    VolleyCustomRequest request = new VolleyCustomRequest(Request.Method.GET, URL, map,
                            new Response.Listener<JSONObject>() {
                                @Override
                                public void onResponse(JSONObject res) {
                                    if (getAdapterPosition() != position) {
                                        return;
                                    }
                                    try {
                                        // If the response has no "name" key, the exception is
                                        // logged and the label keeps the number set at bind time.
                                        // Responses for a holder rebound to another row are ignored.
                                        name = res.getString("name");
                                        String string_from = TextInfo.ONGPOW_FROM;
                                        String string_sendername_mmspotnumber = name+"("+data.get(position).getFrom()+")";
                                        SpannableString spannableString = new SpannableString(string_from+string_sendername_mmspotnumber);
                                        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0,TextInfo.ONGPOW_FROM.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        textView_from.setText(spannableString);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                }

                            },
                            new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {


                                    // For a server error that has a body, the body is decoded with
                                    // the charset from its headers (UTF-8 if none is given) and
                                    // parsed as JSON. Decode or parse failures are only printed,
                                    // and the label keeps the number.
                                    NetworkResponse networkResponse = error.networkResponse;
                                    if (error instanceof ServerError && networkResponse != null) {
                                        try {
                                            String result = new String(networkResponse.data,
                                                    HttpHeaderParser.parseCharset(networkResponse.headers, "utf-8"));
                                            new JSONObject(result);
                                        } catch (UnsupportedEncodingException e) {
                                            e.printStackTrace();
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }

                                }
                            }) {

                    };
                    // The request runs asynchronously, and Volley delivers both callbacks on the
                    // main thread, so they may update the views directly.
                    queue.add(request);
                }





                textView_message.setText(data.get(position).getGreeting());
                // Applied after both branches, so the colour covers the whole label. A later
                // lookup response replaces only the text.
                textView_from.setTextColor(Color.parseColor("#969696"));












            } catch (IndexOutOfBoundsException e) {
                // A position outside the data skips the rest of bind, so the holder keeps whatever
                // it showed before.
                e.printStackTrace();
            }

        }
    }


}
