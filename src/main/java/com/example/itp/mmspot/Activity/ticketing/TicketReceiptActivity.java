/*
 * Shows the receipt for a ticket order. onCreate reads the phone number, language and access
 * token, and takes the screen title, guest id, API base URL and merchant code from the launching
 * intent. It then styles and labels every view and calls ticket_receipt. ticket_receipt posts the
 * guest id to the order summary endpoint with Volley. Its response callback fills the summary text
 * views and builds the ticket detail and purchaser lists behind two RecyclerViews. Back presses
 * are ignored, so the close button is the way out, and it returns RESULT_OK to the caller.
 */
package com.example.itp.mmspot.Activity.ticketing;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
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
import com.example.itp.mmspot.API.retrofit.ApiInterface;
import com.example.itp.mmspot.API.volley.VolleyCustomRequest;
import com.example.itp.mmspot.Activity.Main_Activity.MMspot_Home;
import com.example.itp.mmspot.Adapter.ticketing.TicketDetailAdapter;
import com.example.itp.mmspot.Adapter.ticketing.TicketPurchaseAdapter;
import com.example.itp.mmspot.Base.BaseActivity;
import com.example.itp.mmspot.Model.ticketing.TicketDetailModel;
import com.example.itp.mmspot.Model.ticketing.TicketPurchaserModel;
import com.example.itp.mmspot.Util.Utils;
import com.example.itp.mmspot.Util.text.TextInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class TicketReceiptActivity extends BaseActivity {
    private ApiInterface mAPIService;
    String navTitle = "";
    TicketDetailAdapter ticketDetailAdapter;
    TicketPurchaseAdapter ticketPurchaseAdapter;
    Typeface typefacebook, typefacemedium;
    String guestid = "", language = "", Username = "", total_amount = "";
    String api_url = "", merchant_code = "", accesstoken = "";
    ArrayList<TicketDetailModel> detailList = new ArrayList<>();
    ArrayList<TicketPurchaserModel> purchaserList = new ArrayList<>();
    private ArrayList<String> zone = new ArrayList<>();
    private ArrayList<String> price = new ArrayList<>();
    private ArrayList<String> quantity = new ArrayList<>();
    private ArrayList<String> subtotal = new ArrayList<>();
    private ArrayList<String> title = new ArrayList<>();
    private ArrayList<String> content = new ArrayList<>();

    @Override
    protected void onResume() {
        super.onResume();
        // Runs each time the activity returns to the foreground, passing this activity, its device
        // id and the logged-in user's access token to the inherited extend.
        extend(TicketReceiptActivity.this, getDeviceId(TicketReceiptActivity.this), MMspot_Home.login_user.getAccesstoken());

    }

    @Override
    public void setupLayout() {

    }

    @Override
    public void setupListener() {

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_receipt);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // Language and access token come from the "loginPrefs" preferences and default to "" when
        // absent, while the phone number is read from the home screen's user object.
        SharedPreferences loginPrefs = getSharedPreferences("loginPrefs", Context.MODE_PRIVATE);
        // for phone number to display user phone number
        Username = MMspot_Home.user.getMobileno();
        language = loginPrefs.getString("language", "");
        accesstoken = loginPrefs.getString("accesstoken", "");

        //for typeface
        typefacebook = Typeface.createFromAsset(getAssets(), "fonts/Gotham-Book.ttf");
        typefacemedium = Typeface.createFromAsset(getAssets(), "fonts/Gotham-Medium.ttf");

        // If the activity was started without extras, getExtras() returns null and the exception
        // is swallowed. navTitle, guestid, api_url and merchant_code then keep their "" defaults,
        // so the request URL becomes just "order_summary".
        try {
            Bundle extras = getIntent().getExtras();
            navTitle = extras.getString("navtitle");
            guestid = extras.getString("guestid");
            api_url = extras.getString("api_url");
            merchant_code = extras.getString("merchant_code");
        } catch (Exception e) {

        }

        // Each title/value pair and the close button get the medium face; only the toolbar title
        // uses the book face.
        TextView navtxtTitle = findViewById(R.id.toolbar_title);
        navtxtTitle.setTypeface(typefacebook);

        TextView txtZoneT = findViewById(R.id.textView_zone_title);
        txtZoneT.setTypeface(typefacemedium);
        TextView txtZone = findViewById(R.id.textView_zone);
        txtZone.setTypeface(typefacemedium);

        TextView txtQtyT = findViewById(R.id.textView_quantity_title);
        txtQtyT.setTypeface(typefacemedium);
        TextView txtQty = findViewById(R.id.textView_quantity);
        txtQty.setTypeface(typefacemedium);

        TextView txtSeatT = findViewById(R.id.textView_seat_title);
        txtSeatT.setTypeface(typefacemedium);
        TextView txtSeat = findViewById(R.id.textView_seat);
        txtSeat.setTypeface(typefacemedium);

        TextView txtDateT = findViewById(R.id.textView_date_title);
        txtDateT.setTypeface(typefacemedium);
        TextView txtDate = findViewById(R.id.textView_date);
        txtDate.setTypeface(typefacemedium);

        TextView txtVenueT = findViewById(R.id.textView_venue_title);
        txtVenueT.setTypeface(typefacemedium);
        TextView txtVenue = findViewById(R.id.textView_venue);
        txtVenue.setTypeface(typefacemedium);

        TextView txtCodeT = findViewById(R.id.textView_code_title);
        txtCodeT.setTypeface(typefacemedium);
        TextView txtCode = findViewById(R.id.textView_code);
        txtCode.setTypeface(typefacemedium);

        TextView txtTicketDetail = findViewById(R.id.textView_zone_table);
        txtTicketDetail.setTypeface(typefacemedium);
        TextView txtPriceDetail = findViewById(R.id.textView_price_table);
        txtPriceDetail.setTypeface(typefacemedium);
        TextView txtQuantityDetail = findViewById(R.id.textView_quantity_table);
        txtQuantityDetail.setTypeface(typefacemedium);
        TextView txtSubtotalDetail = findViewById(R.id.textView_subtotal_table);
        txtSubtotalDetail.setTypeface(typefacemedium);
        TextView textView_total = findViewById(R.id.textView_total);
        textView_total.setTypeface(typefacemedium);
        TextView textView_ticket = findViewById(R.id.textView_ticket);
        textView_ticket.setTypeface(typefacemedium);
        TextView textView_purchase = findViewById(R.id.textView_purchase);
        textView_purchase.setTypeface(typefacemedium);

        Button btnClose = findViewById(R.id.button_close);
        btnClose.setTypeface(typefacemedium);

        // Static labels come from TextInfo; the total starts at "RM 0" and is replaced once
        // order_summary answers.
        navtxtTitle.setText(navTitle);

        btnClose.setText(TextInfo.TICKET_CLOSE);
        textView_ticket.setText("1. " + TextInfo.TICKET_TICKETS);
        textView_purchase.setText("2. " + TextInfo.TICKET_PURCHASE_DETAIL);
        txtZoneT.setText(TextInfo.TICKET_ZONE);
        txtQtyT.setText(TextInfo.TICKET_QUANTITY);
        txtSeatT.setText(TextInfo.TICKET_SEAT_SELECTED);
        txtDateT.setText(TextInfo.TICKET_DATE);
        txtVenueT.setText(TextInfo.TICKET_LOCATION);
        txtCodeT.setText(TextInfo.TICKET_CONFIRM_CODE);
        txtTicketDetail.setText(TextInfo.TICKET_ZONE);
        txtPriceDetail.setText(TextInfo.TICKET_PRICE);
        txtQuantityDetail.setText(TextInfo.TICKET_QUANTITY);
        txtSubtotalDetail.setText(TextInfo.TICKET_SUBTOTAL);
        textView_total.setText(TextInfo.TICKET_TOTAL + ": RM " + "0");

        //action
        findViewById(R.id.button_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent returnIntent = new Intent();
                setResult(RESULT_OK, returnIntent);
                finish();
            }
        });

        // The request starts only after every view is found and labelled, because the response
        // callback writes into those same views by id.
        ticket_receipt();
    }

    // =========================================call web api
    // receipt
    public void ticket_receipt() {
        // Builds a form POST of msisdn, language and guestid to api_url + "order_summary". The URL
        // is plain concatenation, so a base of "x/" gives "x/order_summary" and a base of "x"
        // gives "xorder_summary".
        Map<String, String> params;
        // The loading dialog is shown before the request and dismissed in both the success and the
        // error callback.
        final Dialog dialog = Utils.showImageDialog(this);;
        params = new HashMap<>();
        params.put("msisdn", Username);
        params.put("language", language);
        params.put("guestid", guestid);
        // A fresh queue is created for this single request and stopped in both callbacks, so it
        // does not keep running after the reply.
        final RequestQueue rq = Volley.newRequestQueue(getApplicationContext());
        String url = api_url + "order_summary";
        VolleyCustomRequest myReq = new VolleyCustomRequest(Request.Method.POST,
                url, params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                dialog.dismiss();
                rq.stop();
                // All parsing is in one try block. If any key is missing or has the wrong type,
                // the JSONException ends the block and nothing is shown to the user. Views set
                // before that point keep their new values, and the rest stay as laid out.
                try {
                    //for total amount, confirm code, zone, seat, quantity, event venue, date of event
                    String total = response.getString("total");
                    String confirm_code = response.getString("confirm_code");
                    String zone_desc = response.getString("zone_desc");
                    String seat_desc = response.getString("seat_desc");
                    String quantity = response.getString("quantity");
                    String payment_date = response.getString("payment_date");
                    String event_date = response.getString("event_date");
                    String event_venue = response.getString("event_venue");
                    // total_amount keeps the raw total string. The label shows it after "RM ", so
                    // "25.00" becomes TICKET_TOTAL + ": RM 25.00".
                    total_amount = total;

                    TextView text_view_total = (TextView) findViewById(R.id.textView_total);
                    text_view_total.setText(TextInfo.TICKET_TOTAL + ": RM " + total);

                    TextView text_view_quantity = (TextView) findViewById(R.id.textView_quantity);
                    text_view_quantity.setText(quantity);

                    TextView textview_seat = (TextView) findViewById(R.id.textView_seat);
                    textview_seat.setText(seat_desc);

                    TextView text_view_code = (TextView) findViewById(R.id.textView_code);
                    text_view_code.setText(confirm_code);

                    TextView text_view_zone = (TextView) findViewById(R.id.textView_zone);
                    text_view_zone.setText(zone_desc);

                    TextView text_view_date = (TextView) findViewById(R.id.textView_date);
                    text_view_date.setText(event_date);

                    TextView text_view_venue = (TextView) findViewById(R.id.textView_venue);
                    text_view_venue.setText(event_venue);

                    //for detail
                    JSONArray details = response.getJSONArray("detail");

                    for (int i = 0; i < details.length(); i++) {
                        //getJsonObject of details
                        JSONObject object = details.getJSONObject(i);
                        TicketDetailModel body = new TicketDetailModel();
                        String title = object.getString("title");
                        String price = object.getString("price");
                        String ticket_qty = object.getString("quantity");
                        String subtotal = object.getString("subtotal");
                        body.title = title;
                        body.price = price;
                        body.quantity = ticket_qty;
                        body.subtotal = subtotal;
                        detailList.add(body);
                    }

                    // The adapter and layout manager are attached after the loop, so an empty
                    // "detail" array gives an empty list rather than no adapter.
                    ticketDetailAdapter = new TicketDetailAdapter(detailList);
                    RecyclerView detailrecycler = (RecyclerView) findViewById(R.id.recyclerView_ticket);
                    detailrecycler.setLayoutManager(new LinearLayoutManager(TicketReceiptActivity.this));
                    detailrecycler.setAdapter(ticketDetailAdapter);

                    //for purchaser
                    JSONArray purchaser = response.getJSONArray("purchaser");
                    for (int i = 0; i < purchaser.length(); i++) {
                        //getJsonObject of purchaser
                        JSONObject object = purchaser.getJSONObject(i);
                        TicketPurchaserModel body = new TicketPurchaserModel();
                        String title = object.getString("title");
                        String content = object.getString("content");
                        body.title = title;
                        body.content = content;
                        purchaserList.add(body);
                    }

                    ticketPurchaseAdapter = new TicketPurchaseAdapter(purchaserList);
                    RecyclerView purchrecycler = (RecyclerView) findViewById(R.id.recyclerView_purchaser);
                    purchrecycler.setLayoutManager(new LinearLayoutManager(TicketReceiptActivity.this));
                    purchrecycler.setAdapter(ticketPurchaseAdapter);
                } catch (Exception e) {

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network or HTTP error the dialog closes and the screen keeps its
                // placeholder values, with the total still at "RM 0".
                dialog.dismiss();
                rq.stop();
            }
        }) {
        };
        rq.add(myReq);
    }

    @Override
    public void onBackPressed() {
        // back navigation is disabled on this screen
    }

}
