/*
 * Lists the signed-in user's bookings. onCreate sets fonts and labels, hides the no-record text
 * and calls my_booking, which posts the user's mobile number to a booking-listing endpoint and
 * fills a RecyclerView from the "booking" array in the reply. Tapping a row opens
 * TicketBookingDetailActivity with that row's url. Each my_booking call builds its own Volley
 * queue and stops it in whichever callback runs. The bookList field links the reply handler to the
 * tap handler, which indexes it by row position.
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

public class TicketMyBookingActivity extends AppCompatActivity {

    Typeface typefacebook, typefacemedium;
    String Username = "";

    /**
     * Filled by the reply handler and read by the row tap handler. Rows are appended in reply
     * order, so an adapter position maps directly to the same index here.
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
        setContentView(R.layout.activity_ticket_my_booking);
        Toolbar myToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        getSharedPreferences("loginPrefs", Context.MODE_PRIVATE);
        // The mobile number becomes the msisdn parameter of the listing request.
        Username = MMspot_Home.user.getMobileno();

        typefacebook = Typeface.createFromAsset(getAssets(), "fonts/Gotham-Book.ttf");
        typefacemedium = Typeface.createFromAsset(getAssets(), "fonts/Gotham-Medium.ttf");
        ((TextView) findViewById(R.id.toolbar_title)).setTypeface(typefacebook);
        ((TextView) findViewById(R.id.textView_booking)).setTypeface(typefacebook);

        ((TextView) findViewById(R.id.toolbar_title)).setText(TextInfo.TICKET_MY_BOOKING);
        ((TextView) findViewById(R.id.textView_booking)).setText(TextInfo.NO_RECORD_FOUND);

        findViewById(R.id.imageView_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TicketMyBookingActivity.this.finish();
            }
        });
        // The no-record text starts hidden so it cannot appear before the reply shows whether
        // there are bookings.
        findViewById(R.id.textView_booking).setVisibility(View.GONE);
        my_booking();

        ((RecyclerView) findViewById(R.id.recycler_booking)).addOnItemTouchListener(new RecyclerItemClickListener(getApplicationContext(), new RecyclerItemClickListener.OnItemClickListener() {
            // Row taps use position as an index into bookList. The touch listener is attached
            // after the request is sent, and there are no rows to tap until the reply arrives.
            @Override
            public void onItemClick(View view, int position) {
                // The detail screen gets only the booking's url extra. Request code 1001
                // identifies its result when it returns.
                Intent ticket=new Intent(getApplicationContext(),TicketBookingDetailActivity.class);
                ticket.putExtra("url",bookList.get(position).url);
                startActivityForResult(ticket,1001);
            }
        }));
    }

    /**
     * Shows a loading dialog, posts msisdn and handles the reply. Each call creates a new queue
     * that serves just this one request.
     */
    public void my_booking() {
        final Dialog dialog = Utils.showImageDialog(this);

        Map<String, String> params = new HashMap<String, String>();
        params.put("msisdn", Username);

        // A fresh queue per call. It is stopped in both callbacks, so its threads end once the
        // single request finishes.
        final RequestQueue queue = Volley.newRequestQueue(this);
        VolleyCustomRequest jsObjRequest = new VolleyCustomRequest(Request.Method.POST, "https://tickets.example/mmspot/app/booking_listing", params,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {

                        dialog.dismiss();
                        queue.stop();
                        try {
                            JSONArray array = response.getJSONArray("booking");
                            // Zero entries show the no-record text and skip building the adapter.
                            if (array.length() > 0) {

                                for (int i = 0; i < array.length(); i++) {

                                    JSONObject target = array.getJSONObject(i);

                                    TicketBookModel ticketBookModel = new TicketBookModel();
                                    // Each entry must carry all five string keys. If one is
                                    // absent, getString throws, the catch ends the handler and no
                                    // adapter is set, so the list stays blank while the no-record
                                    // text stays hidden.
                                    ticketBookModel.msisdn = target.getString("msisdn");
                                    ticketBookModel.desc = target.getString("desc");
                                    ticketBookModel.url = target.getString("url");
                                    ticketBookModel.confirm_code = target.getString("confirm_code");
                                    ticketBookModel.payment_date = target.getString("payment_date");
                                    bookList.add(ticketBookModel);
                                }

                                // The adapter is given the activity as context and the same list
                                // the tap handler reads.
                                ticketBookAdapter = new TicketBookAdapter(TicketMyBookingActivity.this, bookList);
                                ((RecyclerView)findViewById(R.id.recycler_booking)).setLayoutManager(new LinearLayoutManager(TicketMyBookingActivity.this));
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
                // On error the dialog closes and the no-record text is shown.
                dialog.dismiss();
                queue.stop();
                findViewById(R.id.textView_booking).setVisibility(View.VISIBLE);


            }
        }) {
        };
        queue.add(jsObjRequest);
    }
}
