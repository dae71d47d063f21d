/*
 * Shows the details of one ticket purchase. It reads a request address from the launching Intent,
 * fetches a JSON receipt from it with Volley, and fills header text views plus two lists: one of
 * ticket lines and one of purchaser fields. onCreate sets fonts and fixed labels, wires the back
 * and close controls, then calls ticket_receipt. ticket_receipt shows a loading dialog, sends the
 * request on a queue held in a field, and on reply dismisses the dialog and writes the parsed
 * values into the views. The queue field is shared by ticket_receipt and onDestroy, which stops it
 * when the screen goes away.
 */
package com.example.itp.mmspot.Activity.ticketing;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.example.itp.mmspot.API.volley.VolleyCustomRequest;
import com.example.itp.mmspot.Activity.Main_Activity.MMspot_Home;
import com.example.itp.mmspot.Adapter.ticketing.TicketDetailAdapter;
import com.example.itp.mmspot.Adapter.ticketing.TicketPurchaseAdapter;
import com.example.itp.mmspot.Model.ticketing.TicketDetailModel;
import com.example.itp.mmspot.Model.ticketing.TicketPurchaserModel;
import com.example.itp.mmspot.Util.Utils;
import com.example.itp.mmspot.Util.text.TextInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Opened from the history list with a "url" extra. The layout is set up once in onCreate and then
 * filled by the single network reply.
 */
public class TicketHistoryDetailActivity extends AppCompatActivity {

    Typeface typefacebook, typefacemedium;
    /**
     * url and language feed the request. total_amount keeps the last parsed total as text, for
     * example "50.00".
     */
    String navTitle = "", guestid = "", language = "", Username = "", total_amount = "", url = "";

    /**
     * Rows for the ticket list. The reply handler appends to this list without clearing it, so
     * each reply adds its detail entries after any already present.
     */
    ArrayList<TicketDetailModel> detailList = new ArrayList<>();
    TicketDetailAdapter ticketDetailAdapter;
    /**
     * Purchaser rows, filled the same way from the reply's "purchaser" array, each holding a title
     * and a content string.
     */
    ArrayList<TicketPurchaserModel> purchaserList = new ArrayList<>();
    TicketPurchaseAdapter ticketPurchaseAdapter;
    private ArrayList zone = new ArrayList<>();
    private ArrayList price = new ArrayList<>();
    private ArrayList quantity = new ArrayList<>();
    private ArrayList subtotal = new ArrayList<>();
    private ArrayList title = new ArrayList<>();
    private ArrayList content = new ArrayList<>();
    /**
     * Created lazily by ticket_receipt, then stopped and set back to null by onDestroy.
     */
    private RequestQueue queue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_history_detail);
        Toolbar myToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // The language preference defaults to an empty string when it was never saved, and is sent
        // as the request's "language" parameter.
        SharedPreferences sharedPreferences = getSharedPreferences("loginPrefs", Context.MODE_PRIVATE);
        // Reads the mobile number from a static user field held by another activity; this throws
        // if that field is null, so the screen expects a signed-in session.
        Username = MMspot_Home.user.getMobileno();
        language = sharedPreferences.getString("language", "");

        typefacebook = Typeface.createFromAsset(getAssets(), "fonts/Gotham-Book.ttf");
        typefacemedium = Typeface.createFromAsset(getAssets(), "fonts/Gotham-Medium.ttf");

        // Extras are read inside a try so that a launch with no extras, where getExtras returns
        // null, leaves guestid and url at their empty defaults instead of crashing. If extras
        // exist but lack a key, getString gives null for it instead.
        try {
            guestid = getIntent().getExtras().getString("guestid");
            url = getIntent().getExtras().getString("url");

        } catch (Exception e) {
        }

        ((TextView) findViewById(R.id.toolbar_title)).setTypeface(typefacebook);
        ((TextView) findViewById(R.id.textView_zone_title)).setTypeface(typefacemedium);
        ((TextView) findViewById(R.id.textView_zone)).setTypeface(typefacemedium);
        ((TextView) findViewById(R.id.textView_quantity_title)).setTypeface(typefacemedium);
        ((TextView) findViewById(R.id.textView_quantity)).setTypeface(typefacemedium);
        ((TextView) findViewById(R.id.textView_seat_title)).setTypeface(typefacemedium);
        ((TextView) findViewById(R.id.textView_seat)).setTypeface(typefacemedium);
        ((TextView) findViewById(R.id.textView_date_title)).setTypeface(typefacemedium);
        ((TextView) findViewById(R.id.textView_date)).setTypeface(typefacemedium);
        ((TextView) findViewById(R.id.textView_venue_title)).setTypeface(typefacemedium);
        ((TextView) findViewById(R.id.textView_venue)).setTypeface(typefacemedium);
        ((TextView) findViewById(R.id.textView_redeem_title)).setTypeface(typefacemedium);
        ((TextView) findViewById(R.id.textView_redeem)).setTypeface(typefacemedium);
        ((TextView) findViewById(R.id.textView_zone_table)).setTypeface(typefacemedium);
        ((TextView) findViewById(R.id.textView_price_table)).setTypeface(typefacemedium);
        ((TextView) findViewById(R.id.textView_quantity_table)).setTypeface(typefacemedium);
        ((TextView) findViewById(R.id.textView_subtotal_table)).setTypeface(typefacemedium);
        ((TextView) findViewById(R.id.textView_total)).setTypeface(typefacemedium);
        ((TextView) findViewById(R.id.textView_ticket)).setTypeface(typefacemedium);
        ((TextView) findViewById(R.id.textView_purchase)).setTypeface(typefacemedium);
        ((Button) findViewById(R.id.button_close)).setTypeface(typefacemedium);
        ((Button) findViewById(R.id.button_save_pdf)).setTypeface(typefacemedium);

        ((TextView) findViewById(R.id.toolbar_title)).setText(TextInfo.TICKET_MY_HISTORY);
        ((Button) findViewById(R.id.button_close)).setText(TextInfo.TICKET_CLOSE);
        ((Button) findViewById(R.id.button_save_pdf)).setText(TextInfo.TICKET_SAVE_PDF);
        ((TextView) findViewById(R.id.textView_ticket)).setText("1. " + TextInfo.TICKET_TICKETS);
        ((TextView) findViewById(R.id.textView_purchase)).setText("2. " + TextInfo.TICKET_PURCHASE_DETAIL);
        ((TextView) findViewById(R.id.textView_zone_title)).setText(TextInfo.TICKET_ZONE);
        ((TextView) findViewById(R.id.textView_quantity_title)).setText(TextInfo.TICKET_QUANTITY);
        ((TextView) findViewById(R.id.textView_seat_title)).setText(TextInfo.TICKET_SEAT_SELECTED);
        ((TextView) findViewById(R.id.textView_date_title)).setText(TextInfo.TICKET_DATE);
        ((TextView) findViewById(R.id.textView_venue_title)).setText(TextInfo.TICKET_LOCATION);
        ((TextView) findViewById(R.id.textView_redeem_title)).setText(TextInfo.TICKET_REDEMPTION_DATE);
        ((TextView) findViewById(R.id.textView_zone_table)).setText(TextInfo.TICKET_ZONE);
        ((TextView) findViewById(R.id.textView_price_table)).setText(TextInfo.TICKET_PRICE);
        ((TextView) findViewById(R.id.textView_quantity_table)).setText(TextInfo.TICKET_QUANTITY);
        ((TextView) findViewById(R.id.textView_subtotal_table)).setText(TextInfo.TICKET_SUBTOTAL);
        ((TextView) findViewById(R.id.textView_total)).setText(TextInfo.TICKET_TOTAL + ": RM 0");

        // The back arrow closes the screen without setting a result, so the caller receives
        // RESULT_CANCELED.
        findViewById(R.id.imageView_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TicketHistoryDetailActivity.this.finish();
            }
        });

        // Close returns RESULT_OK with an empty Intent to the activity that started this one for a
        // result.
        findViewById(R.id.button_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent ret = new Intent();
                setResult(RESULT_OK, ret);
                finish();
            }
        });

        // Both action buttons are hidden once wiring is done, so their labels, fonts and the close
        // handler only take effect if something makes the buttons visible.
        findViewById(R.id.button_close).setVisibility(View.GONE);
        findViewById(R.id.button_save_pdf).setVisibility(View.GONE);

        // The request starts last, after every view it writes to has its font and placeholder
        // text, so the reply only replaces values.
        ticket_receipt();
    }

    /**
     * Fetches the receipt from url and fills the screen. The loading dialog is dismissed at the
     * start of both the success and the error callback.
     */
    public void ticket_receipt() {

        final Dialog dialog = Utils.showImageDialog(this);

        Map<String, String> params = new HashMap<>();
        params.put("language", language);

        // One queue is kept for the screen and stopped when it is destroyed.
        if (queue == null) {
            queue = Volley.newRequestQueue(getApplicationContext());
        }
        // A GET to the address passed in by the list screen. Volley delivers the listener on the
        // main thread, which is why it can update views directly.
        VolleyCustomRequest jsObjRequest = new VolleyCustomRequest(Request.Method.GET, url, params,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {

                        dialog.dismiss();
                        // All header keys are read before any view is set. A missing key therefore
                        // throws into the catch below and leaves every header view at its
                        // placeholder, including the "RM 0" total.
                        try {

                            String total = response.getString("total");
                            // The confirm_code value is discarded, but reading it still requires
                            // the key to be present for parsing to continue.
                            response.getString("confirm_code");
                            String zone_desc = response.getString("zone_desc");
                            String seat_desc = response.getString("seat_desc");
                            String quantity = response.getString("quantity");
                            String payment_date = response.getString("payment_date");
                            String eventDate = response.getString("event_date");
                            String eventVenue = response.getString("event_venue");
                            // Kept in a field as received. With "total": "50.00", the total view
                            // reads the TICKET_TOTAL label followed by ": RM 50.00".
                            total_amount = total;
                            ((TextView) findViewById(R.id.textView_total)).setText(TextInfo.TICKET_TOTAL + ": RM " + total);
                            ((TextView) findViewById(R.id.textView_quantity)).setText(quantity);
                            ((TextView) findViewById(R.id.textView_seat)).setText(seat_desc);
                            ((TextView) findViewById(R.id.textView_zone)).setText(zone_desc);
                            ((TextView) findViewById(R.id.textView_redeem)).setText(payment_date);
                            ((TextView) findViewById(R.id.textView_date)).setText(eventDate);
                            ((TextView) findViewById(R.id.textView_venue)).setText(eventVenue);

                            // Each "detail" entry needs title, price, quantity and subtotal
                            // strings. A failure at entry i keeps the entries before it in
                            // detailList, but the adapter below is then never attached.
                            JSONArray jsonArray1 = response.getJSONArray("detail");
                            for (int i = 0; i < jsonArray1.length(); i++) {
                                JSONObject jsonObject = jsonArray1.getJSONObject(i);
                                TicketDetailModel ticketDetailModel = new TicketDetailModel();
                                ticketDetailModel.title = jsonObject.getString("title");
                                ticketDetailModel.price = jsonObject.getString("price");
                                ticketDetailModel.quantity = jsonObject.getString("quantity");
                                ticketDetailModel.subtotal = jsonObject.getString("subtotal");
                                detailList.add(ticketDetailModel);

                            }
                            // The adapter and layout manager are set after the loop, so the list
                            // only shows once every entry has parsed.
                            ticketDetailAdapter = new TicketDetailAdapter(detailList);
                            ((RecyclerView) findViewById(R.id.recyclerView_ticket)).setLayoutManager(new LinearLayoutManager(TicketHistoryDetailActivity.this));
                            ((RecyclerView) findViewById(R.id.recyclerView_ticket)).setAdapter(ticketDetailAdapter);

                            // Parsed only after the ticket list is attached. A missing "purchaser"
                            // array leaves the ticket list shown and the purchaser list empty.
                            JSONArray jsonArray2 = response.getJSONArray("purchaser");
                            for (int a = 0; a < jsonArray2.length(); a++) {
                                JSONObject jsonObject = jsonArray2.getJSONObject(a);
                                TicketPurchaserModel ticketPurchaserModel = new TicketPurchaserModel();
                                ticketPurchaserModel.title = jsonObject.getString("title");
                                ticketPurchaserModel.content = jsonObject.getString("content");
                                purchaserList.add(ticketPurchaserModel);

                            }
                            ticketPurchaseAdapter = new TicketPurchaseAdapter(purchaserList);
                            ((RecyclerView) findViewById(R.id.recyclerView_purchaser)).setLayoutManager(new LinearLayoutManager(TicketHistoryDetailActivity.this));
                            ((RecyclerView) findViewById(R.id.recyclerView_purchaser)).setAdapter(ticketPurchaseAdapter);

                        } catch (Exception e) {
                        }
                    }
                }, new Response.ErrorListener() {

            // A failure only closes the dialog, leaving the placeholders, such as "RM 0", and
            // blank values on screen.
            @Override
            public void onErrorResponse(VolleyError error) {
                dialog.dismiss();


            }
        }) {
        };
        // The request is dispatched as soon as it is added, since newRequestQueue returns an
        // already started queue.
        queue.add(jsObjRequest);
    }

    @Override
    protected void onDestroy() {
        // Stopping the queue halts its dispatcher threads for this screen. Setting the field to
        // null matches the lazy check in ticket_receipt, which builds a fresh queue when the field
        // is null.
        if (queue != null) {
            queue.stop();
            queue = null;
        }
        super.onDestroy();
    }
}
