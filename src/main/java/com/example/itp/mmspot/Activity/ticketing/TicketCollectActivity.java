/*
 * Lets the user pick how to collect tickets for a pending booking, records that choice on the
 * server and then moves on to ticket details. onCreate reads the booking context from intent
 * extras. Youth bookings first fetch a guestid through youth_quantity; other bookings go straight
 * to collection_listing. The listing reply fills collectionList and the RecyclerView, and a tap
 * posts the chosen option through update_collection, which on success opens a detail screen with
 * request code 1001 whose RESULT_OK is passed back to the caller. The guestid field is shared by
 * every request, so the listing, the update and release_seat all refer to the same booking.
 */
package com.example.itp.mmspot.Activity.ticketing;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.example.itp.mmspot.API.retrofit.ApiInterface;
import com.example.itp.mmspot.API.volley.VolleyCustomRequest;
import com.example.itp.mmspot.Activity.Main_Activity.MMspot_Home;
import com.example.itp.mmspot.Activity.Main_Activity.Reload.Activity_topup;
import com.example.itp.mmspot.Adapter.ticketing.TicketCollectAdapter;
import com.example.itp.mmspot.Base.BaseActivity;
import com.example.itp.mmspot.Model.ticketing.TicketCollectionModel;
import com.example.itp.mmspot.Util.RecyclerItemClickListener;
import com.example.itp.mmspot.Util.Utils;
import com.example.itp.mmspot.Util.text.TextInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class TicketCollectActivity extends BaseActivity{

    /**
     * Every string starts empty, so the screen still builds when extras are absent. Username comes
     * from the home screen's user, language and accesstoken from loginPrefs, and the rest from the
     * launching intent.
     */
    String navTitle = "",selectedZone = "",selectedMethod="",Username="",language="",youth="",guestid="",api_url="",merchant_code="",skip_quantity="",accesstoken="";
    /**
     * selectedTotal comes from the intent and is overwritten with 34 for youth bookings; total is
     * the amount getMA compares the parsed balance against.
     */
    int selectedTotal=0,total=0;
    TicketCollectAdapter ticketCollectAdapter;
    /**
     * Shared by the listing reply and the row click handler: each listing reply clears and refills
     * it, and a tapped row position indexes straight into it, which matches because the adapter is
     * built over this same list.
     */
    ArrayList<TicketCollectionModel> collectionList = new ArrayList<>();
    private ApiInterface mAPIService;
    Typeface typefacebook,typefacemedium;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_collect);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        SharedPreferences pref = getSharedPreferences("loginPrefs", MODE_PRIVATE);
        Username = MMspot_Home.user.getMobileno();
        language = pref.getString("language","");
        accesstoken = pref.getString("accesstoken","");

        // Book is applied to the title and caption, Medium to the back button.
        typefacebook = Typeface.createFromAsset(getAssets(), "fonts/Gotham-Book.ttf");
        typefacemedium = Typeface.createFromAsset(getAssets(), "fonts/Gotham-Medium.ttf");

        // Any exception here, such as getExtras() returning null for an intent without extras, is
        // swallowed, so fields read before it keep their values and the rest keep their empty
        // defaults.
        try{
            navTitle = getIntent().getExtras().getString("navtitle");
            selectedZone = getIntent().getExtras().getString("selectedZone");
            youth = getIntent().getExtras().getString("youth");
            selectedTotal = getIntent().getExtras().getInt("selectedTotal");
            guestid = getIntent().getExtras().getString("guestid");
            api_url = getIntent().getExtras().getString("api_url");
            merchant_code = getIntent().getExtras().getString("merchant_code");
            skip_quantity = getIntent().getExtras().getString("skip_quantity");
        }catch (Exception e){ }

        ((TextView)findViewById(R.id.toolbar_title)).setTypeface(typefacebook);
        ((TextView)findViewById(R.id.textView_collect)).setTypeface(typefacebook);
        ((Button)findViewById(R.id.button_back)).setTypeface(typefacemedium);

        ((TextView)findViewById(R.id.toolbar_title)).setText(navTitle);
        ((Button)findViewById(R.id.button_back)).setText(TextInfo.TICKET_BACK);
        ((TextView)findViewById(R.id.textView_collect)).setText(TextInfo.TICKET_COLLECT_TICKET);


        findViewById(R.id.button_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The seat held under guestid is released before the screen closes; the request is
                // only queued, and its reply is ignored.
                release_seat();
                finish();

            }
        });

        // Youth bookings fix the total at 34, show the youth terms dialog and fetch their own
        // guestid before listing; picking the first dialog item (position 0) returns RESULT_OK to
        // the caller at once.
        if(youth.equalsIgnoreCase("1")){
            selectedTotal = 34;
            Utils.showTicketTncYouthDialog(TicketCollectActivity.this, new Utils.DialogListItemsResponse() {
                @Override
                public void getPosition(int position, String array) {
                    if(position == 0){
                        Intent intent = new Intent();
                        setResult(RESULT_OK, intent);
                        finish();
                    }

                }
            });
            youth_quantity();
        }else {
            // With the youth flag youth_quantity lists once its reply has set the guestid, so the
            // listing asks for the same guestid that set_collection later sends.
            collection_listing();
        }
    }

    public void formatQtyButton(int quantity){

    }


    /**
     * Fetches the account balance for Username and, when it is below total, offers a reload; a
     * loading dialog covers the request and is dismissed on both reply and error.
     */
    public void getMA(){
        final Dialog dialog = Utils.showImageDialog(TicketCollectActivity.this);

        Map<String, String> params1 = new HashMap<String, String>();
        params1.put("msisdn",Username);

        RequestQueue requestQueue = Volley.newRequestQueue(this);
        VolleyCustomRequest volleyCustomRequest = new VolleyCustomRequest(Request.Method.POST, "https://api.example/api/API/app_api_v2/ver28/getBalance.php", params1,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        dialog.dismiss();
                        try {

                            // The balance arrives as text with thousands separators, so commas are
                            // stripped before parsing, e.g. "1,250.50" becomes 1250.5; a missing
                            // or unparsable value falls into the empty catch and no prompt is
                            // shown.
                            double ma = Double.parseDouble(response.getString("ma").replace(",",""));

                            // Balance too low: offer a reload
                            if(ma<total){
                                new AlertDialog.Builder(TicketCollectActivity.this)
                                        .setCancelable(false)
                                        .setMessage(TextInfo.TICKET_PLS_RELOAD)
                                        .setNegativeButton(TextInfo.TICKET_CANCEL, new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        })
                                        .setPositiveButton(TextInfo.RELOAD, new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();

                                                // Cancel only closes the prompt, while reload opens
                                                // the top-up screen on top of this one without
                                                // finishing it, so the user comes back here
                                                // afterwards.
                                                Intent intent = new Intent(getApplicationContext(), Activity_topup.class);
                                                startActivity(intent);


                                            }
                                        })
                                        .show();

                            }
                        }catch (Exception e){ }

                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                dialog.dismiss();


            }
        }) {
        };

        // 5000 ms timeout with one retry and a backoff multiplier of 1.0, so the retry also waits
        // 5000 ms.
        volleyCustomRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 1, 1.0f));
        requestQueue.add(volleyCustomRequest);

    }


    /**
     * Posts the user, selectedMethod and the current guestid to api_url + collection_listing and
     * rebuilds the option list from the reply's collection array; network errors are ignored and
     * leave the screen as it was.
     */
    public void collection_listing(){
        Map<String, String> params = new HashMap<String, String>();
        params.put("msisdn",Username);
        params.put("collection",selectedMethod);
        params.put("guestid",guestid);

        RequestQueue requestQueue = Volley.newRequestQueue(this);

        String bursotLink = api_url+"collection_listing";
        VolleyCustomRequest volleyCustomRequest = new VolleyCustomRequest(Request.Method.POST, bursotLink, params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {

                            // The list is cleared before parsing, so a reply with a missing or
                            // malformed collection key leaves it empty, and an empty array skips
                            // the RecyclerView setup entirely.
                            collectionList.clear();
                            JSONArray collectionArray = response.getJSONArray("collection");


                            if(collectionArray.length() > 0){

                                for (int index = 0; index < collectionArray.length(); index++) {
                                    JSONObject jsonObject = collectionArray.getJSONObject(index);

                                    TicketCollectionModel ticketCollectionModel = new TicketCollectionModel();
                                    // Each field is read with getString, so an item lacking any of
                                    // these keys throws and ends the loop; the items parsed before
                                    // it stay in the list, but no adapter is bound.
                                    ticketCollectionModel.collection_id = jsonObject.getString("collection_id");
                                    ticketCollectionModel.collection_charge = jsonObject.getString("collection_charge");
                                    ticketCollectionModel.collection_address = jsonObject.getString("collection_address");
                                    ticketCollectionModel.collection_image = jsonObject.getString("collection_image");
                                    ticketCollectionModel.collection_name = jsonObject.getString("collection_name");
                                    collectionList.add(ticketCollectionModel);
                                }

                                // A fresh adapter, layout manager, divider and click listener are
                                // attached to the RecyclerView on every non-empty reply.
                                ticketCollectAdapter = new TicketCollectAdapter(TicketCollectActivity.this,collectionList);
                                ((RecyclerView)findViewById(R.id.recyclerView_collection)).setLayoutManager(new LinearLayoutManager(TicketCollectActivity.this));
                                ((RecyclerView)findViewById(R.id.recyclerView_collection)).setAdapter(ticketCollectAdapter);

                                DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(((RecyclerView)findViewById(R.id.recyclerView_collection)).getContext(),DividerItemDecoration.VERTICAL);
                                dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.macpie_pro_divider));
                                ((RecyclerView)findViewById(R.id.recyclerView_collection)).addItemDecoration(dividerItemDecoration);

                                ((RecyclerView)findViewById(R.id.recyclerView_collection)).addOnItemTouchListener(
                                        new RecyclerItemClickListener(TicketCollectActivity.this, new RecyclerItemClickListener.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(View view, int position) {
                                                // The tapped row's collection_id is what
                                                // set_collection receives as its collection
                                                // parameter.
                                                update_collection(collectionList.get(position).collection_id);

                                                    Log.d("jK",collectionList.get(position).collection_name);
                                            }
                                        })
                                );
                            }


                        }catch (Exception e){ }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {
        };

        requestQueue.add(volleyCustomRequest);

    }


    /**
     * Sends the chosen option with the user, guestid and language to api_url + set_collection
     * under a loading dialog. Only a success of 1 moves on: to the youth detail screen when
     * skip_quantity is "1", otherwise to the regular detail screen. Any other value or a network
     * error just closes the dialog and leaves the user here to pick again.
     */
    public void update_collection(String collectionid){
        final Dialog dialog = Utils.showImageDialog(TicketCollectActivity.this);
        Map<String, String> params = new HashMap<String, String>();
        params.put("msisdn",Username);
        params.put("collection",collectionid);
        params.put("guestid",guestid);
        params.put("language",language);

        Log.d("JK",Username);
        Log.d("JK",collectionid);
        Log.d("JK",guestid);
        Log.d("JK",api_url);

        RequestQueue requestQueue = Volley.newRequestQueue(this);

        String bursotLink = api_url+"set_collection";
        VolleyCustomRequest volleyCustomRequest = new VolleyCustomRequest(Request.Method.POST, bursotLink, params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        dialog.dismiss();
                        try {

                            Log.d("JK",response.toString());

                            // getInt throws if success is absent or not numeric, and the catch
                            // handles that by dismissing the dialog.
                            int success = response.getInt("success");

                            if(success == 1){
                                if(skip_quantity.equalsIgnoreCase("1")){

                                    // Both detail screens get the same extras and request code
                                    // 1001, which onActivityResult watches for completion.
                                    Intent intent = new Intent(getApplicationContext(), TicketDetailYouthActivity.class);
                                    intent.putExtra("navtitle",navTitle);
                                    intent.putExtra("youth",youth);
                                    intent.putExtra("guestid",guestid);
                                    intent.putExtra("api_url",api_url);
                                    intent.putExtra("merchant_code",merchant_code);
                                    startActivityForResult(intent,1001);

                                }else {
                                    Intent intent = new Intent(getApplicationContext(), TicketDetailActivity.class);
                                    intent.putExtra("navtitle",navTitle);
                                    intent.putExtra("youth",youth);
                                    intent.putExtra("guestid",guestid);
                                    intent.putExtra("api_url",api_url);
                                    intent.putExtra("merchant_code",merchant_code);
                                    startActivityForResult(intent,1001);

                                }

                            }

                        }catch (Exception e){ dialog.dismiss(); }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                dialog.dismiss();

            }
        }) {
        };

        requestQueue.add(volleyCustomRequest);


    }

    /**
     * Queues a request to api_url + release_seat for this user's guestid; both listeners are
     * empty, so success and failure look the same to the caller.
     */
    public void release_seat(){
        Map<String, String> params = new HashMap<String, String>();
        params.put("msisdn",Username);
        params.put("guestid",guestid);

        RequestQueue requestQueue = Volley.newRequestQueue(this);

        String bursotLink = api_url+"release_seat";
        VolleyCustomRequest volleyCustomRequest = new VolleyCustomRequest(Request.Method.POST, bursotLink, params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {
        };

        requestQueue.add(volleyCustomRequest);
    }

    /**
     * Requests the youth guestid for Username from the fixed ticketing host rather than api_url,
     * then lists the collection options with whatever guestid is current once it answers.
     */
    public void youth_quantity() {
        Map<String, String> params1 = new HashMap<String, String>();
        params1.put("msisdn", Username);

        RequestQueue requestQueue = Volley.newRequestQueue(this);
        String url = "https://ticketing.example/ticketing/youth_quantity";
        VolleyCustomRequest volleyCustomRequest = new VolleyCustomRequest(Request.Method.POST, url, params1,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {

                            // If success or guestid is missing, the exception skips the assignment
                            // and the guestid from the intent is kept; when both are present,
                            // either success value takes the returned guestid.
                            int success = response.getInt("success");
                            String new_guestid = response.getString("guestid");

                            if (success == 1) {

                                guestid = new_guestid;
                            } else {
                                guestid = new_guestid;
                            }
                        } catch (Exception e) {
                        }
                        // Listing follows the reply in every outcome, and also the error listener
                        // below, so the options load even when the youth guestid could not be
                        // fetched, just under the intent's guestid.
                        collection_listing();

                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                collection_listing();
            }
        }) {
        };

        requestQueue.add(volleyCustomRequest);

    }

    // Pass a completed purchase back to the caller and close this screen
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the detail screens launched by update_collection use 1001; a cancelled result keeps
        // this screen open so another option can be chosen.
        if (requestCode == 1001) {
            if (resultCode == RESULT_OK) {
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }


    /**
     * Left empty because the layout and listeners are set up directly in onCreate.
     */
    @Override
    public void setupLayout() {

    }

    @Override
    public void setupListener() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, passing the device id and the access token of the home screen's
        // login_user rather than the accesstoken read from loginPrefs in onCreate.
        extend(this, getDeviceId(this), MMspot_Home.login_user.getAccesstoken());
    }
}
