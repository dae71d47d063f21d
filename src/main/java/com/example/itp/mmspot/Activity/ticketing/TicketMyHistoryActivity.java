/*
 * Lists past ticket purchases using the same layout, endpoint and parsing as the booking list. It
 * differs only in its toolbar title and in opening TicketHistoryDetailActivity for a tapped row.
 * onCreate sets fonts and labels, hides the no-record text and calls my_booking, which posts the
 * mobile number as msisdn and, on reply, builds bookList and the adapter from the "booking" array.
 * A tap passes that row's url to the detail screen, which uses it as the address of its receipt
 * request. A new Volley queue is built per call and stopped in whichever callback runs.
 */
package com.example.itp.mmspot.Activity.ticketing;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.example.itp.mmspot.API.volley.VolleyCustomRequest;
import com.example.itp.mmspot.Activity.Main_Activity.MMspot_Home;
import com.example.itp.mmspot.Adapter.ticketing.TicketBookAdapter;
import com.example.itp.mmspot.Model.ticketing.TicketBookModel;
import com.example.itp.mmspot.Util.RecyclerItemClickListener;
import com.example.itp.mmspot.Util.Utils;
import com.example.itp.mmspot.Util.text.TextInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class TicketMyHistoryActivity extends AppCompatActivity {

    Typeface typefacebook, typefacemedium;
    String Username = "";

    /**
     * Shared between the reply handler, which appends parsed entries, and the tap handler, which
     * reads the url at the tapped position.
     */
    ArrayList<TicketBookModel> bookList = new ArrayList<>();
    TicketBookAdapter ticketBookAdapter;
    private ArrayList date = new ArrayList<>();
    private ArrayList guestid = new ArrayList<>();
    private ArrayList quantity = new ArrayList<>();
    private ArrayList total = new ArrayList<>();
    private ArrayList zone = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the booking list layout, so recycler_booking and textView_booking refer to the
        // same kinds of views as on the booking screen.
        setContentView(R.layout.activity_ticket_my_booking);
        Toolbar myToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        getSharedPreferences("loginPrefs", Context.MODE_PRIVATE);
        // The mobile number taken here is the only request parameter.
        Username = MMspot_Home.user.getMobileno();

        typefacebook = Typeface.createFromAsset(getAssets(), "fonts/Gotham-Book.ttf");
        typefacemedium = Typeface.createFromAsset(getAssets(), "fonts/Gotham-Medium.ttf");
        ((TextView) findViewById(R.id.toolbar_title)).setTypeface(typefacebook);
        ((TextView) findViewById(R.id.textView_booking)).setTypeface(typefacebook);

        ((TextView) findViewById(R.id.toolbar_title)).setText(TextInfo.TICKET_MY_HISTORY);
        ((TextView) findViewById(R.id.textView_booking)).setText(TextInfo.NO_RECORD_FOUND);

        findViewById(R.id.imageView_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TicketMyHistoryActivity.this.finish();
            }
        });

        // Hidden during the request. It is shown for an empty "booking" array or a failed request.
        findViewById(R.id.textView_booking).setVisibility(View.GONE);
        my_booking();

        ((RecyclerView) findViewById(R.id.recycler_booking)).addOnItemTouchListener(new RecyclerItemClickListener(getApplicationContext(), new RecyclerItemClickListener.OnItemClickListener() {
            // position indexes bookList, which only holds rows once the reply has been parsed.
            @Override
            public void onItemClick(View view, int position) {
                // Only the url extra is sent. The detail screen uses it as the address for its
                // receipt request.
                Intent ticket=new Intent(getApplicationContext(),TicketHistoryDetailActivity.class);
                ticket.putExtra("url",bookList.get(position).url);
                startActivityForResult(ticket,1001);
            }
        }));
    }

    /**
     * Same flow as the booking screen: show the dialog, POST with msisdn, then either parse the
     * reply or show the no-record text.
     */
    public void my_booking() {
        final Dialog dialog = Utils.showImageDialog(this);

        Map<String, String> params = new HashMap<String, String>();
        params.put("msisdn", Username);

        // Built from the application context, one per call, and stopped in both callbacks after
        // its only request.
        final RequestQueue queue = Volley.newRequestQueue(getApplicationContext());
        VolleyCustomRequest jsObjRequest = new VolleyCustomRequest(Request.Method.POST, "https://tickets.example/mmspot/app/booking_listing", params,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {

                        dialog.dismiss();
                        queue.stop();
                        try {


                            // A missing "booking" key throws into the catch below, leaving both
                            // the list and the no-record text hidden.
                            JSONArray array = response.getJSONArray("booking");
                            if (array.length() > 0) {

                                // Each entry needs msisdn, desc, url, confirm_code and
                                // payment_date. One missing key stops the loop with the earlier
                                // entries already in bookList but no adapter attached.
                                for (int i = 0; i < array.length(); i++) {

                                    JSONObject target = array.getJSONObject(i);

                                    TicketBookModel ticketBookModel = new TicketBookModel();
                                    ticketBookModel.msisdn = target.getString("msisdn");
                                    ticketBookModel.desc = target.getString("desc");
                                    ticketBookModel.url = target.getString("url");
                                    ticketBookModel.confirm_code = target.getString("confirm_code");
                                    ticketBookModel.payment_date = target.getString("payment_date");
                                    bookList.add(ticketBookModel);
                                }

                                // The adapter and layout manager are set once, after the loop, so
                                // positions in the tap handler match bookList entries.
                                ticketBookAdapter = new TicketBookAdapter(TicketMyHistoryActivity.this, bookList);
                                ((RecyclerView)findViewById(R.id.recycler_booking)).setLayoutManager(new LinearLayoutManager(TicketMyHistoryActivity.this));
                                ((RecyclerView)findViewById(R.id.recycler_booking)).setAdapter(ticketBookAdapter);
                                findViewById(R.id.textView_booking).setVisibility(View.GONE);
                            } else {
                                findViewById(R.id.textView_booking).setVisibility(View.VISIBLE);
                            }

                        } catch (Exception e) {
                        }

                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // The empty-state text is shown so a failed request does not leave an empty screen.
                dialog.dismiss();
                queue.stop();
                findViewById(R.id.textView_booking).setVisibility(View.VISIBLE);


            }
        }) {
        };
        // The request starts as soon as it is added, since newRequestQueue returns an already
        // started queue.
        queue.add(jsObjRequest);
    }
}
