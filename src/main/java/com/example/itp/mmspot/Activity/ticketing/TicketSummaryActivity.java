/*
 * Shows a ticket order summary fetched from the ticketing server, then runs the payment for it.
 * onCreate reads the login preferences and intent extras, labels the views and calls
 * ticket_summary, which fills in the total and two lists. The confirm button calls redeemAmount,
 * which queries the wallet, shows a confirmation dialog, records the chosen payment method, and
 * then either checks a PIN and calls newPayment or opens a web payment activity. Results from the
 * payment and receipt screens come back through onActivityResult. total_amount, guestid, api_url
 * and the login values are fields that every request reads, so ticket_summary has to finish before
 * a confirm sends a real amount.
 */
package com.example.itp.mmspot.Activity.ticketing;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import asia.mcalls.mspot.R;
import com.example.itp.mmspot.Util.text.TextInfo;
import com.example.itp.mmspot.Util.Utils;
import com.example.itp.mmspot.API.volley.VolleyCustomRequest;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.example.itp.mmspot.Activity.Main_Activity.Utilities.Utility_Device;
import com.example.itp.mmspot.Adapter.ticketing.TicketDetailAdapter;
import com.example.itp.mmspot.Adapter.ticketing.TicketPurchaseAdapter;
import com.example.itp.mmspot.Model.ticketing.TicketDetailModel;
import com.example.itp.mmspot.Model.ticketing.TicketPurchaserModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Screen that owns the order summary and chains several Volley POST requests. Each request builds
 * its own RequestQueue and attaches anonymous listeners that read this activity's fields when the
 * response arrives, not when the request is built.
 */
public class TicketSummaryActivity extends AppCompatActivity {

    /**
     * Rebuilt on each summary response around detailList; reassigning it replaces whatever the
     * ticket RecyclerView showed before.
     */
    TicketDetailAdapter ticketDetailAdapter;
    /**
     * Rebuilt on each summary response around purchaserList, in the same way as
     * ticketDetailAdapter.
     */
    TicketPurchaseAdapter ticketPurchaseAdapter;
    /**
     * Starts as "" so the toolbar title is empty when the extras bundle is absent. The same value
     * is passed as the heading of every result dialog.
     */
    String navTitle = "";
    /**
     * Shared state for all requests. The login values come from "loginPrefs", while guestid,
     * api_url and merchant_code come from the launching intent. total_amount is filled only by the
     * summary response and is then reused as the amount in the payment calls and the dialogs.
     */
    String Accesstoken,Username,language,total_amount,guestid,api_url,merchant_code,txt_deviceid;
    private ArrayList zone = new ArrayList();
    private ArrayList price = new ArrayList();
    private ArrayList quantity = new ArrayList();
    private ArrayList subtotal = new ArrayList();
    private ArrayList title = new ArrayList();
    private ArrayList content = new ArrayList();
    /**
     * Row models for the ticket list. The list is cleared before each refill, so a repeated
     * summary response replaces the rows instead of appending duplicates.
     */
    ArrayList<TicketDetailModel> detailList = new ArrayList<>();
    /**
     * Row models for the purchaser list, kept and cleared in the same way as detailList.
     */
    ArrayList<TicketPurchaserModel> purchaserList = new ArrayList<>();
    /**
     * Digit pool for RandomRegno. Each entry is a single character, so every draw adds exactly one
     * digit.
     */
    String[] number_array={"0","1","2","3","4","5","6","7","8","9"};

    /**
     * Loaded from assets once in onCreate and applied to the static labels and buttons.
     */
    Typeface typefacebook, typefacemedium;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_summary);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        Username = "";
        total_amount = "";
        guestid = "";
        api_url = "";
        language = "";
        merchant_code = "";
        // Reads the same private "loginPrefs" file for username, language and access token. A
        // missing key yields "", and that empty value is then posted to the server as is.
        SharedPreferences prefs = TicketSummaryActivity.this.getSharedPreferences(
                "loginPrefs", MODE_PRIVATE);
        Username = prefs.getString("username", "");
        language = prefs.getString("language", "");
        Accesstoken = prefs.getString("accesstoken", "");
        // The device id is sent only with the PIN check, together with the access token.
        txt_deviceid = Utility_Device.getDeviceID(TicketSummaryActivity.this);
        typefacebook = Typeface.createFromAsset(getAssets(), "fonts/Gotham-Book.ttf");
        typefacemedium = Typeface.createFromAsset(getAssets(), "fonts/Gotham-Medium.ttf");

        // If the intent has no extras bundle, getExtras() returns null and the exception is
        // caught, so all four values keep their "" defaults. If the bundle exists but lacks a key,
        // getString returns null and that field becomes null instead.
        try{
            // navTitle is the first value read, so when the bundle is missing it keeps "" and none
            // of the later fields is touched.
            navTitle = getIntent().getExtras().getString("navtitle");
            guestid = getIntent().getExtras().getString("guestid");
            api_url = getIntent().getExtras().getString("api_url");
            merchant_code = getIntent().getExtras().getString("merchant_code");
        }catch (Exception e){

        }

        (((TextView) findViewById(R.id.toolbar_title))).setTypeface(typefacebook);
        (((TextView) findViewById(R.id.textView_summary))).setTypeface(typefacemedium);
        (((TextView) findViewById(R.id.textView_ticket))).setTypeface(typefacemedium);
        (((TextView) findViewById(R.id.textView_purchase))).setTypeface(typefacemedium);
        (((TextView) findViewById(R.id.textView_total))).setTypeface(typefacemedium);
        (((TextView) findViewById(R.id.textView_zone))).setTypeface(typefacemedium);
        (((TextView) findViewById(R.id.textView_quantity))).setTypeface(typefacemedium);
        (((TextView) findViewById(R.id.textView_price))).setTypeface(typefacemedium);
        (((TextView) findViewById(R.id.textView_subtotal))).setTypeface(typefacemedium);
        (((Button) findViewById(R.id.button_back))).setTypeface(typefacemedium);
        (((Button) findViewById(R.id.button_confirm))).setTypeface(typefacemedium);

        (((TextView) findViewById(R.id.toolbar_title))).setText(navTitle);
        (((TextView) findViewById(R.id.textView_summary))).setText(TextInfo.TICKET_SUMMARY);
        (((TextView) findViewById(R.id.textView_ticket))).setText("1. "+TextInfo.TICKET_TICKETS);
        (((TextView) findViewById(R.id.textView_purchase))).setText("2. "+TextInfo.TICKET_PURCHASE_DETAIL);
        (((TextView) findViewById(R.id.textView_zone))).setText(TextInfo.TICKET_ZONE);
        (((TextView) findViewById(R.id.textView_quantity))).setText(TextInfo.TICKET_QUANTITY);
        (((TextView) findViewById(R.id.textView_price))).setText(TextInfo.TICKET_PRICE);
        (((TextView) findViewById(R.id.textView_subtotal))).setText(TextInfo.TICKET_SUBTOTAL);
        (((TextView) findViewById(R.id.textView_total))).setText(TextInfo.TICKET_TOTAL+": RM 0");
        (((Button) findViewById(R.id.button_back))).setText(TextInfo.TICKET_BACK);
        (((Button) findViewById(R.id.button_confirm))).setText(TextInfo.TICKET_CONFIRM);

        // Back finishes without setting a result, so the caller gets the default cancelled result.
        findViewById(R.id.button_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Confirm starts the payment chain. If the summary has not arrived yet, total_amount is
        // still "" and that empty amount is what gets sent.
        findViewById(R.id.button_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                redeemAmount();
            }
        });

        // Loads the summary right away. Until the response arrives, the total label shows the "RM
        // 0" text set above.
        ticket_summary();
    }

    /**
     * Builds a five-character string by drawing five times from number_array with a new Random
     * each time. Leading zeros are kept because the result is a string, not a number; a draw of
     * 4,0,7,1,8 gives "40718", which newPayment sends as refno "R40718".
     */
    public String RandomRegno(){
        String Raw="";
        for (int i=0;i<5;i++){
            Raw = Raw+number_array[new Random().nextInt(number_array.length)];
        }
        return Raw;
    }

    /**
     * Posts msisdn, language and guestid to api_url + "summary". The response must hold a "total"
     * string, a "detail" array of title/price/quantity/subtotal objects, and a "purchaser" array
     * of title/content objects.
     */
    public void ticket_summary(){
        // The loading dialog is dismissed by both the success and the error listener, so it closes
        // whatever the outcome.
        final Dialog dialog = Utils.showImageDialog(TicketSummaryActivity.this);
        Map<String, String> params = new HashMap<String, String>();
        params.put("msisdn", Username);
        params.put("language", language);
        params.put("guestid", guestid);

        RequestQueue queue = Volley.newRequestQueue(TicketSummaryActivity.this);
        String url = api_url + "summary";
        VolleyCustomRequest postRequest = new VolleyCustomRequest(Request.Method.POST, url, params,
                new Response.Listener<JSONObject>()
                {
                    @Override
                    public void onResponse(JSONObject response) {
                        dialog.dismiss();
                        try{
                            // The total is read and shown before either array is parsed. A
                            // response that has "total" but a malformed "detail" array still
                            // updates the label, and the exception is then caught silently.
                            total_amount = response.getString("total");
                            (((TextView) findViewById(R.id.textView_total))).setText(TextInfo.TICKET_TOTAL+": RM "+total_amount);
                            JSONArray jsonArray = null;
                            JSONObject jsonObject = null;;

                            int k;
                            // The list is cleared only after the array has been fetched. If
                            // "detail" is missing, the exception skips the clear and the previous
                            // rows stay on screen.
                            jsonArray = response.getJSONArray("detail");
                            detailList.clear();
                            for(k=0; k<jsonArray.length(); k++){
                                jsonObject = jsonArray.getJSONObject(k);
                                TicketDetailModel detailModel = new TicketDetailModel();
                                detailModel.title = jsonObject.getString("title");
                                detailModel.price = jsonObject.getString("price");
                                detailModel.quantity = jsonObject.getString("quantity");
                                detailModel.subtotal = jsonObject.getString("subtotal");
                                detailList.add(detailModel);
                            }
                            // A new adapter and layout manager are set on every response instead
                            // of notifying the old adapter. That is enough here because detailList
                            // is the same list object, refilled in place.
                            ticketDetailAdapter = new TicketDetailAdapter(detailList);
                            ((RecyclerView) findViewById(R.id.recyclerView_ticket)).setLayoutManager(new LinearLayoutManager(TicketSummaryActivity.this));
                            ((RecyclerView) findViewById(R.id.recyclerView_ticket)).setAdapter(ticketDetailAdapter);


                            // Parsed after the ticket list is already shown. A failure here leaves
                            // the ticket rows updated but the purchaser rows unchanged.
                            jsonArray = response.getJSONArray("purchaser");
                            purchaserList.clear();
                            for(k=0; k<jsonArray.length(); k++){
                                jsonObject = jsonArray.getJSONObject(k);
                                TicketPurchaserModel purchaserModel = new TicketPurchaserModel();
                                purchaserModel.title = jsonObject.getString("title");
                                purchaserModel.content = jsonObject.getString("content");
                                purchaserList.add(purchaserModel);
                            }
                            ticketPurchaseAdapter = new TicketPurchaseAdapter(purchaserList);
                            ((RecyclerView) findViewById(R.id.recyclerView_purchaser)).setLayoutManager(new LinearLayoutManager(TicketSummaryActivity.this));
                            ((RecyclerView) findViewById(R.id.recyclerView_purchaser)).setAdapter(ticketPurchaseAdapter);

                        }catch (Exception e){

                        }

                    }
                }, new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(final VolleyError error)
            {
                dialog.dismiss();
            }
        })
        {};

        // DefaultRetryPolicy(0, 1, 1.0f) means an initial timeout of 0 ms, one retry and a backoff
        // multiplier of 1. Every request in this class except received_payment uses the same
        // values.
        postRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0f));
        queue.add(postRequest);
    }

    /**
     * First step of payment. It posts the user's number and total_amount to the wallet endpoint
     * with transType "8". The answer feeds showTicketConfirmDialog, and the method the user picks
     * there drives the rest of the chain.
     */
    public void redeemAmount(){
        final Dialog dialog = Utils.showImageDialog(TicketSummaryActivity.this);
        Map<String, String> params = new HashMap<String, String>();
        params.put("fromMSISDN", Username);
        // total_amount is read at the moment confirm is pressed, so this is whatever the latest
        // summary response set, or "" if none has arrived.
        params.put("paymentAmount", total_amount);
        params.put("authCode","1001");
        params.put("language", language);
        params.put("token", "MMSPOT");
        params.put("transType", "8");

        RequestQueue queue = Volley.newRequestQueue(TicketSummaryActivity.this);
        // The wallet endpoint is a fixed URL and does not depend on api_url, unlike the ticketing
        // calls.
        String url = "https://wallet-api.example/api/API/app_api_v2/ver25/request.php";
        VolleyCustomRequest postRequest = new VolleyCustomRequest(Request.Method.POST, url, params,
                new Response.Listener<JSONObject>()
                {
                    @Override
                    public void onResponse(JSONObject response) {
                        dialog.dismiss();
                        try{

                            // resultCode is compared as a string here, while newPayment reads the
                            // same key with getInt from the same endpoint.
                            final String resultCode = response.getString("resultCode");

                            // Defaults passed to the dialog when the wallet does not report
                            // success: both balances shown as "0" and an empty description on the
                            // success path.
                            String ma="0";
                            String mrs="0";
                            String description = "";
                            // Only on "0" are ma and mrs read. Any other code reads "description"
                            // instead, and the confirm dialog is shown in both cases.
                            if(resultCode.equalsIgnoreCase("0")){
                                ma = response.getString("ma");
                                mrs = response.getString("mrs");
                            }else{
                                description = response.getString("description");
                            }
                            // The dialog reports back the chosen method as pos and any entered
                            // password as pword. Each call to getPosition starts a new
                            // set_payment_method request, so picking again posts again.
                            Utils.showTicketConfirmDialog(TicketSummaryActivity.this, navTitle, total_amount, ma, mrs, description, new Utils.DialogListItemsResponse() {
                                @Override
                                public void getPosition(final int pos, final String pword) {

                                    Map<String, String> params = new HashMap<String, String>();
                                    params.put("guestid", guestid);
                                    // The method index is sent as its decimal string; for example,
                                    // pos 3 becomes "3". The same pos value later decides between
                                    // the PIN branch and the web payment branch.
                                    params.put("method", String.valueOf(pos));
                                    params.put("language", language);

                                    RequestQueue queue = Volley.newRequestQueue(TicketSummaryActivity.this);
                                    // This request shows no loading dialog. The outer dialog was
                                    // already dismissed when the wallet answered, and the error
                                    // listener does nothing.
                                    String url = api_url + "set_payment_method";
                                    VolleyCustomRequest postRequest = new VolleyCustomRequest(Request.Method.POST, url, params,
                                            new Response.Listener<JSONObject>()
                                            {
                                                @Override
                                                public void onResponse(JSONObject response) {
                                                    try{

                                                        Log.d("JK",response.toString());
                                                        // The server must return an int "success" and a
                                                        // "message". Only 1 continues the payment; any other
                                                        // value shows the failure dialog with the server's
                                                        // message.
                                                        final int success = response.getInt("success");
                                                        String message = response.getString("message");
                                                        if(success==1){
                                                            // Method 3 checks the PIN and pays from the wallet; any other method goes through iPay88
                                                            if(pos==3){
                                                                // This dialog is a new local that hides the outer
                                                                // one, so the listeners below dismiss only this
                                                                // PIN-check dialog.
                                                                final Dialog dialog = Utils.showImageDialog(TicketSummaryActivity.this);
                                                                Map<String, String> params = new HashMap<String, String>();
                                                                // The PIN check sends device id, access token and
                                                                // the password typed into the confirm dialog, to a
                                                                // fixed URL that does not use api_url.
                                                                params.put("deviceid", txt_deviceid);
                                                                params.put("accesstoken", Accesstoken);
                                                                params.put("pword", pword);

                                                                RequestQueue queue = Volley.newRequestQueue(TicketSummaryActivity.this);
                                                                String url = "https://pin-check.example/mobile/271/validate";
                                                                VolleyCustomRequest postRequest = new VolleyCustomRequest(Request.Method.POST, url, params,
                                                                        new Response.Listener<JSONObject>()
                                                                        {
                                                                            @Override
                                                                            public void onResponse(JSONObject response) {
                                                                                dialog.dismiss();
                                                                                try{
                                                                                    int pin = response.getInt("success");
                                                                                    String message = response.getString("message");
                                                                                    // Only a "success" of 1 leads to newPayment. Any
                                                                                    // other value shows the server message, and the fail
                                                                                    // dialog's callback does nothing, so the user stays
                                                                                    // on this screen.
                                                                                    if(pin==1){
                                                                                        newPayment();
                                                                                    }else{
                                                                                        Utils.showTicketFailDialog(TicketSummaryActivity.this, navTitle, total_amount, message, new Utils.DialogListItemsResponse() {
                                                                                            @Override
                                                                                            public void getPosition(int pos, String pword) {

                                                                                            }
                                                                                        });
                                                                                    }
                                                                                }catch (Exception e){

                                                                                }

                                                                            }
                                                                        }, new Response.ErrorListener()
                                                                {
                                                                    @Override
                                                                    public void onErrorResponse(final VolleyError error)
                                                                    {
                                                                        dialog.dismiss();
                                                                    }
                                                                })
                                                                {};

                                                                postRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0f));
                                                                queue.add(postRequest);
                                                            }else{
                                                                // Branch for every method except 3. It asks the
                                                                // ticketing server for a payment URL and hands it to
                                                                // a separate activity.
                                                                final Dialog dialog = Utils.showImageDialog(TicketSummaryActivity.this);
                                                                Map<String, String> params = new HashMap<String, String>();
                                                                params.put("guestid", guestid);
                                                                params.put("language", language);

                                                                RequestQueue queue = Volley.newRequestQueue(TicketSummaryActivity.this);
                                                                String url = api_url + "ipay88_payment";
                                                                VolleyCustomRequest postRequest = new VolleyCustomRequest(Request.Method.POST, url, params,
                                                                        new Response.Listener<JSONObject>()
                                                                        {
                                                                            @Override
                                                                            public void onResponse(JSONObject response) {
                                                                                dialog.dismiss();
                                                                                try{
                                                                                    // The server must return "payment_url". If it is
                                                                                    // missing, the exception is caught and no activity
                                                                                    // starts, but the loading dialog has already been
                                                                                    // dismissed.
                                                                                    String url = response.getString("payment_url");
                                                                                    Log.d("JK",url);
                                                                                    Intent intent = new Intent(getApplicationContext(),TicketiPayActivity.class);
                                                                                    intent.putExtra("payment_url",url);
                                                                                    intent.putExtra("api_url",api_url);
                                                                                    // Request code 1002 routes the result to the payment
                                                                                    // branch of onActivityResult. api_url is passed
                                                                                    // along so the next activity can reach the same
                                                                                    // server.
                                                                                    startActivityForResult(intent,1002);
                                                                                }catch (Exception e){

                                                                                }

                                                                            }
                                                                        }, new Response.ErrorListener()
                                                                {
                                                                    @Override
                                                                    public void onErrorResponse(final VolleyError error)
                                                                    {
                                                                        dialog.dismiss();
                                                                    }
                                                                })
                                                                {};

                                                                postRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0f));
                                                                queue.add(postRequest);
                                                            }

                                                        }else{
                                                            // Shown when set_payment_method does not return
                                                            // success 1. Its callback is empty, so closing it
                                                            // just returns to the summary.
                                                            Utils.showTicketFailDialog(TicketSummaryActivity.this, navTitle, total_amount, message, new Utils.DialogListItemsResponse() {
                                                                @Override
                                                                public void getPosition(int pos, String pword) {

                                                                }
                                                            });
                                                        }

                                                    }catch (Exception e){

                                                    }


                                                }
                                            }, new Response.ErrorListener()
                                    {
                                        @Override
                                        public void onErrorResponse(final VolleyError error)
                                        {
                                        }
                                    })
                                    {};

                                    // Uses the same 0 ms / one retry policy as the outer requests.
                                    postRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0f));
                                    queue.add(postRequest);


                                }
                            });

                        }catch (Exception e){

                        }

                    }
                }, new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(final VolleyError error)
            {
                dialog.dismiss();
            }
        })
        {};

        // The wallet query is queued only after all its listeners are attached. Nothing else runs
        // until the response or error comes back.
        postRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0f));
        queue.add(postRequest);
    }

    /**
     * Makes the wallet transfer of total_amount from the user to merchant_code with transType "0".
     * On success it shows the transaction dialog and also reports the transaction to api_url +
     * "mmspot_success". Reached only after a PIN check returns success 1.
     */
    public void newPayment() {

        final Dialog dialog = Utils.showImageDialog(TicketSummaryActivity.this);
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Both formats use the same Calendar instant, so the timestamp inside requestRef, desc1,
        // desc2 and ref is the same 14-digit yyyyMMddHHmmss string in every field.
        SimpleDateFormat refer = new SimpleDateFormat("yyyyMMddHHmmss");
        String currentDateandTime = sdf.format(cal.getTime());

        // The merchant code followed by the 14-digit timestamp. This one value is reused for
        // desc1, desc2 and ref.
        String rand = merchant_code+refer.format(cal.getTime());
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", "MMSPOT");
        // The timestamp comes first and the user's number second, which is the reverse of the
        // order used in rand.
        params.put("requestRef", refer.format(cal.getTime())+Username);
        params.put("datetime", currentDateandTime);
        params.put("fromDealerCode", Username);
        params.put("toMerchantID", merchant_code);
        params.put("paymentAmount", total_amount);
        params.put("desc1", ""+rand);
        params.put("desc2", ""+rand);
        params.put("ref", ""+rand);
        params.put("grandtotal", ""+total_amount);
        params.put("authCode", "1001");
        params.put("language", language);
        params.put("transType", "0");
        // "R" followed by five random digits, for example "R40718"; see RandomRegno. Nothing
        // checks whether the same value was used before.
        params.put("refno", "R"+RandomRegno());

        RequestQueue queue = Volley.newRequestQueue(TicketSummaryActivity.this);
        String url = "https://wallet-api.example/api/API/app_api_v2/ver25/request.php";
        VolleyCustomRequest postRequest = new VolleyCustomRequest(Request.Method.POST, url, params,
                new Response.Listener<JSONObject>()
                {
                    @Override
                    public void onResponse(JSONObject response) {
                        dialog.dismiss();
                        try{

                            // resultCode and description are both read before branching. If either
                            // key is missing, the exception is caught and no dialog appears.
                            final int resultCode = response.getInt("resultCode");
                            final String description = response.getString("description");
                            // Only a code of 0 counts as success and reads the six transaction
                            // fields. Any other code shows description in the fail dialog.
                            if(resultCode==0){
                                String transactionID = response.getString("transactionID");
                                String companyName = response.getString("companyName");
                                String datetime = response.getString("datetime");
                                String totalPay = response.getString("totalPay");
                                String totalMA = response.getString("totalMA");
                                String totalMRS = response.getString("totalMRS");

                                // The dialog shows total_amount from the summary, not the
                                // "totalPay" returned here. Its callback opens the receipt with
                                // request code 1001 so that onActivityResult can close this screen
                                // afterwards.
                                Utils.showTicketTransDialog(TicketSummaryActivity.this, navTitle, transactionID, datetime, total_amount, totalMA, totalMRS, new Utils.DialogListItemsResponse() {
                                    @Override
                                    public void getPosition(int pos, String pword) {
                                        Intent intent = new Intent(getApplicationContext(),TicketReceiptActivity.class);
                                        intent.putExtra("navtitle",navTitle);
                                        intent.putExtra("guestid",guestid);
                                        intent.putExtra("api_url",api_url);
                                        startActivityForResult(intent,1001);
                                    }
                                });


                                // The success report is sent right after the dialog is shown,
                                // without waiting for the user. It uses the server's own datetime
                                // and transactionID, not the values generated for the request.
                                Map<String, String> params = new HashMap<String, String>();
                                params.put("datetime", datetime);
                                params.put("guestid", guestid);
                                params.put("transid", transactionID);

                                RequestQueue queue = Volley.newRequestQueue(TicketSummaryActivity.this);
                                // Both listeners are empty, so a failed report changes nothing on
                                // screen.
                                String url = api_url + "mmspot_success";
                                VolleyCustomRequest postRequest = new VolleyCustomRequest(Request.Method.POST, url, params,
                                        new Response.Listener<JSONObject>()
                                        {
                                            @Override
                                            public void onResponse(JSONObject response) {
                                            }
                                        }, new Response.ErrorListener()
                                {
                                    @Override
                                    public void onErrorResponse(final VolleyError error)
                                    {
                                    }
                                })
                                {};

                                postRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0f));
                                queue.add(postRequest);
                            }else{
                                // Shows the wallet's description; closing it keeps the user here
                                // so they can try again.
                                Utils.showTicketFailDialog(TicketSummaryActivity.this, navTitle, total_amount, description, new Utils.DialogListItemsResponse() {
                                    @Override
                                    public void getPosition(int pos, String pword) {

                                    }
                                });
                            }

                        }catch (Exception e){

                        }

                    }
                }, new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(final VolleyError error)
            {
                dialog.dismiss();
            }
        })
        {};

        postRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0f));
        queue.add(postRequest);
    }

    /**
     * Posts the given transaction id under the key "paymentdate", together with guestid, to a
     * fixed partner URL. Only a "success" of 1 opens the receipt screen with request code 1001.
     */
    public void received_payment(String transactionID){

        Map<String, String> params = new HashMap<String, String>();
        params.put("paymentdate", transactionID);
        params.put("guestid", guestid);

        RequestQueue queue = Volley.newRequestQueue(TicketSummaryActivity.this);
        String url = "https://ticketing-partner.example/mmspot_ticketing/received_payment";
        VolleyCustomRequest postRequest = new VolleyCustomRequest(Request.Method.POST, url, params,
                new Response.Listener<JSONObject>()
                {
                    @Override
                    public void onResponse(JSONObject response) {
                        try{
                            int success = response.getInt("success");
                            // Any other value, or a missing key, leaves the user on this screen
                            // with no message.
                            if(success==1){
                                Intent intent = new Intent(getApplicationContext(),TicketReceiptActivity.class);
                                intent.putExtra("navtitle",navTitle);
                                intent.putExtra("guestid",guestid);
                                startActivityForResult(intent,1001);
                            }
                        }catch (Exception e){

                        }
                    }
                }, new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(final VolleyError error)
            {
            }
        }){};

        // No retry policy is set here, so this request uses Volley's default policy.
        queue.add(postRequest);
    }

    /**
     * Posts msisdn and guestid to api_url + "release_seat" and ignores both the response and any
     * error.
     */
    public void release_seat(){

        Map<String, String> params = new HashMap<String, String>();
        params.put("msisdn", Username);
        params.put("guestid", guestid);

        RequestQueue queue = Volley.newRequestQueue(TicketSummaryActivity.this);
        String url = api_url + "release_seat";
        VolleyCustomRequest postRequest = new VolleyCustomRequest(Request.Method.POST, url, params,
                new Response.Listener<JSONObject>()
                {
                    @Override
                    public void onResponse(JSONObject response) {

                    }
                }, new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(final VolleyError error)
            {
            }
        })
        {};

        postRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0f));
        queue.add(postRequest);
    }

    /**
     * Handles the two screens this activity starts. 1001 is the receipt, from both payment paths.
     * 1002 is the web payment activity. Other request codes and non-OK results are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        // A receipt returning RESULT_OK passes RESULT_OK up to this activity's caller and closes
        // the summary.
        if(requestCode==1001){
            if(resultCode == RESULT_OK){
                setResult(RESULT_OK, new Intent());
                finish();
            }
        }else if(requestCode==1002){
            // Relies on the returned intent carrying extras with a "message" string and a "status"
            // boolean. A null data intent would throw here.
            if(resultCode == RESULT_OK){
                String message = data.getExtras().getString("message");
                boolean status = data.getExtras().getBoolean("status");
                if(status){
                    //success=refno+transid
                    String[] separated = message.split("[+]");
                    // The message has to contain at least one '+'. For "R123+T456", refno is
                    // "R123" and transid is "T456"; without a '+', index 1 does not exist and this
                    // throws. The '+' is written as [+] because a bare + is a regex quantifier.
                    String refno = separated[0];
                    String transid = separated[1];

                    Utils.showTicketTransDialog(TicketSummaryActivity.this, navTitle, refno, transid, total_amount, "0", "0", new Utils.DialogListItemsResponse() {
                        @Override
                        public void getPosition(int pos, String pword) {
                            Intent intent = new Intent(getApplicationContext(),TicketReceiptActivity.class);
                            intent.putExtra("navtitle",navTitle);
                            intent.putExtra("guestid",guestid);
                            intent.putExtra("api_url",api_url);
                            startActivityForResult(intent,1001);
                        }
                    });
                }else{
                    // On a failed web payment, closing the dialog returns RESULT_OK to the caller
                    // and finishes this screen. A failed wallet payment, by contrast, keeps the
                    // user here.
                    Utils.showTicketFailDialog(TicketSummaryActivity.this, navTitle, total_amount, message, new Utils.DialogListItemsResponse() {
                        @Override
                        public void getPosition(int pos, String pword) {
                            Intent intent = new Intent();
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    });
                }
            }
        }
    }

}
