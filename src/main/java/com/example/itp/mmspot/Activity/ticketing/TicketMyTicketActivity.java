/*
 * Loads the signed-in user's bookings from the ticketing service and lists them, and opens
 * TicketStatusActivity with a booking's url when its row is tapped. onCreate hides the empty-state
 * text, then calls my_ticket. my_ticket sends one POST keyed by the mobile number. Its reply
 * either fills bookList and attaches a TicketBookAdapter to recycler_event, or shows the
 * empty-state text. A failed request also shows the empty-state text. The click listener reads
 * bookList by row position, so it depends on the adapter having been built from that same list in
 * the same order.
 */
package com.example.itp.mmspot.Activity.ticketing;

import android.app.Dialog;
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
import com.example.itp.mmspot.Adapter.ticketing.TicketQrAdapter;
import com.example.itp.mmspot.Model.ticketing.TicketBookModel;
import com.example.itp.mmspot.Util.RecyclerItemClickListener;
import com.example.itp.mmspot.Util.Utils;
import com.example.itp.mmspot.Util.text.TextInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class TicketMyTicketActivity extends AppCompatActivity {

    Typeface typefacebook, typefacemedium;

    String Username = "";
    /**
     * Filled only by my_ticket's response handler, one TicketBookModel per "booking" entry and in
     * reply order, so a row's position is also its index here.
     */
    ArrayList<TicketBookModel> bookList = new ArrayList<TicketBookModel>();
    TicketBookAdapter ticketBookAdapter;

    TicketQrAdapter ticketQrAdapter;

    private ArrayList date = new ArrayList();
    private ArrayList qr = new ArrayList();
    private ArrayList qrpass = new ArrayList();
    private ArrayList seat = new ArrayList();
    private ArrayList zone = new ArrayList();
    private ArrayList event = new ArrayList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_my_ticket);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        getSharedPreferences("loginPrefs", MODE_PRIVATE);
        // Taken from the static MMspot_Home.user and sent as "msisdn", so that object must be set
        // before this screen starts.
        Username = MMspot_Home.user.getMobileno();

        typefacebook = Typeface.createFromAsset(getAssets(), "fonts/Gotham-Book.ttf");
        typefacemedium = Typeface.createFromAsset(getAssets(), "fonts/Gotham-Medium.ttf");
        ((TextView) findViewById(R.id.toolbar_title)).setTypeface(typefacebook);
        ((TextView) findViewById(R.id.textView_no_event)).setTypeface(typefacebook);

        ((TextView) findViewById(R.id.toolbar_title)).setText(TextInfo.TICKET_MY_TICKET);
        ((TextView) findViewById(R.id.textView_no_event)).setText(TextInfo.TICKET_NO_TICKET);

        findViewById(R.id.imageView_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Hidden before the request so that it appears only when the reply holds no bookings or
        // the request fails.
        findViewById(R.id.textView_no_event).setVisibility(View.GONE);
        my_ticket();

        ((RecyclerView) findViewById(R.id.recycler_event)).addOnItemTouchListener(new RecyclerItemClickListener(getApplicationContext(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position is the row index, and it matches bookList because the adapter was built
                // from that list; each tap starts the status screen with request code 1001.
                Intent i = new Intent(TicketMyTicketActivity.this.getApplicationContext(), TicketStatusActivity.class);
                i.putExtra("url", bookList.get(position).url);
                startActivityForResult(i,1001);
            }
        }));

    }

    public void my_ticket() {
        // A loading dialog stays up until a reply or an error arrives; both paths dismiss it
        // first.
        final Dialog dialog = Utils.showImageDialog(this);
        Map<String, String> jsonParams = new HashMap<String, String>();
        jsonParams.put("msisdn", Username);

        // A new queue is made on every call and serves only this one request, which is why both
        // callbacks stop it.
        final RequestQueue queue = Volley.newRequestQueue(this);

        VolleyCustomRequest jsonObjectRequest = new VolleyCustomRequest(Request.Method.POST, "https://ticketing.example/mmspot/app/booking_listing", jsonParams, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                dialog.dismiss();
                queue.stop();
                try {
                    // A missing "booking" key, or a missing field in any entry, throws into the
                    // empty catch below. The list is then not attached, and any entries read
                    // before the failure stay in bookList.
                    JSONArray jsonArray = response.getJSONArray("booking");

                    // An empty "booking" array shows textView_no_event instead of a list.
                    // Otherwise textView_no_event stays hidden because it was set to GONE before
                    // the request.
                    if (jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            TicketBookModel model = new TicketBookModel();
                            model.msisdn = object.getString("msisdn");
                            model.desc = object.getString("desc");
                            model.url = object.getString("url");

                            model.confirm_code = object.getString("confirm_code");
                            model.payment_date = object.getString("payment_date");

                            // Appends rather than replacing, so calling my_ticket again would add
                            // duplicates; onCreate calls it once.
                            bookList.add(model);
                        }

                        ticketBookAdapter = new TicketBookAdapter(TicketMyTicketActivity.this, bookList);
                        ((RecyclerView) findViewById(R.id.recycler_event)).setLayoutManager(new LinearLayoutManager(TicketMyTicketActivity.this));
                        ((RecyclerView) findViewById(R.id.recycler_event)).setAdapter(ticketBookAdapter);
                        // Hidden only once a non-empty list has been attached.
                        findViewById(R.id.textView_booking).setVisibility(View.GONE);

                    } else {
                        findViewById(R.id.textView_no_event).setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                } //end catch
            } //end onResponse
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dialog.dismiss();
                queue.stop();
                // Any network or server error is shown the same way as having no bookings.
                findViewById(R.id.textView_no_event).setVisibility(View.VISIBLE);
            } //end onErrorResponse
        }) {
        };

        queue.add(jsonObjectRequest);
    } //end my ticket


}
