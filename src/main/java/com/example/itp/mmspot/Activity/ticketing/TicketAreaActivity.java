/*
 * Lets the user pick a ticket zone for a booking: onCreate loads the zone list from the server,
 * the zone row opens a picker, and the next button records the chosen zone before moving on to
 * seat or collection screens. Every network call goes through one lazily built Volley queue, shows
 * a loading dialog, and posts form fields built from the mobile number, guestid and language to
 * paths appended to api_url. The selection fields (selectedZoneId, zone_type_id, selectedTotal)
 * are written by the picker or by zone_listing and read later by the next button and the launch
 * extras. When skip_quantity is "1", the quantity and guestid come from a youth_quantity call that
 * runs before the zone list loads. Child screens are started with request code 1001, and a
 * RESULT_OK from them closes this screen with RESULT_OK too.
 */
package com.example.itp.mmspot.Activity.ticketing;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import com.android.volley.AuthFailureError;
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
import com.example.itp.mmspot.Base.BaseActivity;
import com.example.itp.mmspot.Model.ticketing.TicketZoneModel;
import com.example.itp.mmspot.Util.Utils;
import com.example.itp.mmspot.Util.text.TextInfo;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class TicketAreaActivity extends BaseActivity {

    /**
     * Public and static, so one value is shared by every instance and can be seen by other
     * classes; within this class it is only ever set to false, just before TicketZoneActivity is
     * launched.
     */
    public static Boolean activityStarted = false;
    Typeface typefacebook, typefacemedium;
    /**
     * Defaults of "" let later equalsIgnoreCase calls on selectedType and zone_type_id run before
     * any zone has been chosen; a blank zone_type_id sends the next button down the non-seat
     * branch.
     */
    String navTitle = "", selectedZone = "", selectedType = "",Username = "",selectedZoneId="",guestid="",api_url="",merchant_code= "",language = "",skip_quantity="",tnc="",accesstoken = "",zone_type_id="";
    /**
     * selectedQty arrives as an intent extra or from the youth_quantity response. selectedTotal is
     * always set from an int product, quantity times zone_amount, and is stored as a double for
     * the intent extra.
     */
    int selectedQty = 0;
    double selectedTotal = 0.00;
    /**
     * These parallel string lists are not filled anywhere in this class; zone_price and
     * zone_quantity are only handed to the zone picker dialog along with zoneList.
     */
    ArrayList<String> zone_id = new ArrayList<>();
    ArrayList<String> zone_name = new ArrayList<>();
    ArrayList<String> zone_price = new ArrayList<>();
    ArrayList<String> zone_select = new ArrayList<>();
    ArrayList<String> zone_image = new ArrayList<>();
    ArrayList<String> zone_type = new ArrayList<>();
    ArrayList<String> zone_quantity = new ArrayList<>();
    /**
     * Holds the zones parsed from the last zone_listing response, in server order. Picker
     * positions index straight into it, so it must not change while the picker is open.
     */
    ArrayList<TicketZoneModel> zoneList = new ArrayList<>();
    private ApiInterface mAPIService;
    /**
     * Static, so the queue outlives this activity and is reused by later instances; it is built
     * from the application context so it keeps no reference to the activity.
     */
    private static RequestQueue sharedRequestQueue;

    /**
     * Creates the queue on first use and returns the same one afterwards; every request method in
     * this class gets its queue here.
     */
    private RequestQueue sharedQueue() {
        if (sharedRequestQueue == null) {
            sharedRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return sharedRequestQueue;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
       setContentView(R.layout.activity_ticket_area);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        SharedPreferences sp  = getSharedPreferences("loginPrefs",
                Context.MODE_PRIVATE);
        // Reads the mobile number from a static user object on the home screen; it is sent as
        // msisdn in every request, so that object must already be set when this screen opens.
        Username = MMspot_Home.user.getMobileno();
        language = sp.getString("language","");
        accesstoken = sp.getString("accesstoken","");
        typefacebook = Typeface.createFromAsset(getAssets(), "fonts/Gotham-Book.ttf");
        typefacemedium = Typeface.createFromAsset(getAssets(), "fonts/Gotham-Medium.ttf");
        // Any missing extra or a null extras bundle throws here, and the empty catch swallows it.
        // Fields read after the failing call keep their "" or 0 defaults.
        try {
            navTitle = getIntent().getExtras().getString("navtitle");
            selectedQty = getIntent().getExtras().getInt("selectedQty");
            guestid = getIntent().getExtras().getString("guestid");
           api_url = getIntent().getExtras().getString("api_url");
           merchant_code = getIntent().getExtras().getString("merchant_code");
           skip_quantity = getIntent().getExtras().getString("skip_quantity");
           tnc = getIntent().getExtras().getString("tnc");


        }catch (Exception e){}

        ((TextView)findViewById(R.id.toolbar_title)).setTypeface(typefacebook);
        ((TextView)findViewById(R.id.textView_select_zone)).setTypeface(typefacemedium);
        ((TextView)findViewById(R.id.textView_zone)).setTypeface(typefacebook);
        ((TextView)findViewById(R.id.textView_quantity)).setTypeface(typefacemedium);
        ((TextView)findViewById(R.id.textView_price)).setTypeface(typefacemedium);
        ((TextView)findViewById(R.id.textView_total)).setTypeface(typefacemedium);
        ((EditText)findViewById(R.id.editText_quantity)).setTypeface(typefacebook);
        ((EditText)findViewById(R.id.editText_price)).setTypeface(typefacebook);
        ((Button)findViewById(R.id.button_next)).setTypeface(typefacemedium);
        ((Button)findViewById(R.id.button_back)).setTypeface(typefacemedium);
        ((TextView)findViewById(R.id.toolbar_title)).setText(navTitle);
        ((EditText)findViewById(R.id.editText_quantity)).setText(String.valueOf(selectedQty));
        ((Button)findViewById(R.id.button_next)).setText(TextInfo.TICKET_NEXT);
        ((Button)findViewById(R.id.button_back)).setText(TextInfo.TICKET_BACK);
        ((TextView)findViewById(R.id.textView_select_zone)).setText(TextInfo.TICKET_SELECT_ZONE);
        ((TextView)findViewById(R.id.textView_quantity)).setText(TextInfo.TICKET_QUANTITY);
        ((TextView)findViewById(R.id.textView_price)).setText(TextInfo.TICKET_PRICE);

        findViewById(R.id.button_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Tapping the zone row opens a list built from zoneList. The callback repeats the same
        // selection steps zone_listing applies to the first zone, but uses the picked position
        // instead.
        findViewById(R.id.layout_zone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback's value is the picked position in zoneList. Integer.parseInt needs
                // zone_amount to be a whole number; a value like "12.50" throws here, and nothing
                // in this callback catches it.
                Utils.showListDialog2(TicketAreaActivity.this, zoneList,zone_price,zone_quantity, new Utils.DialogListItemsResponse() {
                    @Override
                    public void getPosition(int value, String stringvalue) {
                        ((TextView)findViewById(R.id.textView_zone)).setText(zoneList.get(value).zone_name+" (RM "+zoneList.get(value).zone_amount+") ("+zoneList.get(value).zone_status+")");
                        ((EditText)findViewById(R.id.editText_price)).setText((selectedQty * Integer.parseInt(zoneList.get(value).zone_amount))+", "+ zoneList.get(value).zone_type);
                        Picasso.with(TicketAreaActivity.this).load(zoneList.get(value).zone_image).into(((ImageView) findViewById(R.id.imageView_area)));
                        selectedZone = zoneList.get(value).zone_name;
                        // Stored before the status check, so a zone that disables the button still
                        // leaves its real total in selectedTotal even though the label shows RM 0.
                        selectedTotal = selectedQty * Integer.parseInt(zoneList.get(value).zone_amount);
                        selectedZoneId = zoneList.get(value).zone_id;
                        zone_type_id = zoneList.get(value).zone_type_id;
                        // Status id "4" disables the next button and forces the total label to RM
                        // 0, so such a zone cannot go forward. Every other status id re-enables
                        // the button, which matters after a "4" zone was picked earlier.
                        if(zoneList.get(value).zone_status_id.equalsIgnoreCase("4")){
                            findViewById(R.id.button_next).setEnabled(false);
                            ((TextView)findViewById(R.id.textView_total)).setText(TextInfo.TICKET_TOTAL+": RM 0");
                        }else {
                            findViewById(R.id.button_next).setEnabled(true);
                            ((TextView)findViewById(R.id.textView_total)).setText(TextInfo.TICKET_TOTAL+": RM " + (selectedQty * Integer.parseInt(zoneList.get(value).zone_amount)));
                        }
                    }
                });
            }
        });

        // Uses whatever zone is currently selected, either the first zone set by zone_listing or
        // the last one picked in the dialog.
        findViewById(R.id.button_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


               // zone type "3" goes to seat selection
               if(zone_type_id.equalsIgnoreCase("3")){
                   selectSeatView(selectedZoneId);
               }else {
                   // The loading dialog is dismissed in the success path, in the catch, and in the
                   // error listener, so it closes however the request ends.
                   final Dialog dialog = Utils.showImageDialog(TicketAreaActivity.this);
                   Map<String, String> params = new HashMap<>();
                   params.put("msisdn", Username);
                   params.put("zone", selectedZoneId);
                   params.put("guestid", guestid);
                   params.put("language", language);
                   // Each call uses the one shared request queue.
                   RequestQueue queue = sharedQueue();
                   String url = api_url + "set_zone";
                   VolleyCustomRequest volleyCustomRequest = new VolleyCustomRequest(Request.Method.POST, url, params, new Response.Listener<JSONObject>() {
                       @Override
                       public void onResponse(JSONObject response) {
                           dialog.dismiss();
                           try {

                               // Only success equal to 1 moves on to TicketCollectActivity, with
                               // youth fixed to "0". A missing success key throws into the catch,
                               // which just closes the dialog.
                               if (response.getInt("success") == 1) {
                                   Intent intent = new Intent(getApplicationContext(), TicketCollectActivity.class);
                                   intent.putExtra("navtitle", navTitle);
                                   intent.putExtra("selectedTotal", selectedTotal);
                                   intent.putExtra("youth", "0");
                                   intent.putExtra("guestid", guestid);
                                   intent.putExtra("api_url", api_url);
                                   intent.putExtra("merchant_code", merchant_code);
                                   intent.putExtra("skip_quantity", skip_quantity);
                                   startActivityForResult(intent, 1001);
                               } else {
                                   // When the server refuses the zone, the list is fetched again
                                   // and the first zone is reselected, replacing the user's pick.
                                   zone_listing();
                               }

                           } catch (Exception e) {
                               dialog.dismiss();
                           }
                       }
                   }, new Response.ErrorListener() {
                       @Override
                       public void onErrorResponse(VolleyError error) {
                           dialog.dismiss();
                       }
                   }) {};

                   // The first argument is the initial timeout in milliseconds; the set_zone calls
                   // pass 0 here, while getMA passes 5000.
                   volleyCustomRequest.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                   queue.add(volleyCustomRequest);
               }
            }
        });


        // With skip_quantity "1", the quantity and guestid are fetched from the server and the T&C
        // dialog is shown first. Any other value loads the zones straight away, using the quantity
        // and guestid from the intent.
        if(skip_quantity.equalsIgnoreCase("1")){

            // A callback value of 0 from the T&C dialog ends this screen with RESULT_OK. That
            // result reaches the caller the same way a finished child flow does.
            Utils.showTicketTncDialog(TicketAreaActivity.this, tnc, new Utils.DialogListItemsResponse() {
                @Override
                public void getPosition(int value, String stringvalue) {
                    if(value == 0) {
                        setResult(RESULT_OK,new Intent());
                        finish();
                    }
                }
            });

            // This request runs while the T&C dialog is showing. zone_listing is called only once
            // this response reports success, so the zone list cannot load before guestid is
            // replaced.
            final Dialog dialog = Utils.showImageDialog(TicketAreaActivity.this);
            Map<String, String> params = new HashMap<>();
            params.put("msisdn", Username);
            params.put("language", language);

            RequestQueue queue = sharedQueue();
            String url = api_url + "youth_quantity";

            VolleyCustomRequest volleyCustomRequest = new VolleyCustomRequest(Request.Method.POST, url, params, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                   dialog.dismiss();
                    try {

                        if (response.getInt("success") == 1) {
                            // Replaces the intent's guestid, so every later set_zone and
                            // zone_listing call uses the id the server returned here.
                            guestid = response.getString("guestid");
                            // The quantity comes back as a string and is parsed to int; a
                            // non-numeric value throws into the catch, which skips zone_listing
                            // and leaves the zone list empty.
                            selectedQty = Integer.parseInt(response.getString("quantity"));
                            ((EditText)findViewById(R.id.editText_quantity)).setText(response.getString("quantity"));
                            zone_listing();
                        }


                    } catch (Exception e) {
                       dialog.dismiss();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                   dialog.dismiss();
                }
            }) {};
            queue.add(volleyCustomRequest);
        }else {
            // Without skip_quantity, zone_listing is the first request and uses guestid and
            // selectedQty exactly as they came in the intent.
            zone_listing();
        }

    }

    /**
     * Posts set_zone for the given zone and, on success, opens TicketZoneActivity with the zone id
     * and the current selection. It is called from the next button and from update_zone when
     * zone_type_id is "3".
     */
    public void selectSeatView(final String zone_id){
        final Dialog dialog = Utils.showImageDialog(TicketAreaActivity.this);
        Map<String, String> params = new HashMap<>();
        params.put("msisdn", Username);
        params.put("zone", zone_id);
        params.put("guestid", guestid);
        params.put("language", language);
        RequestQueue queue = sharedQueue();
        String url = api_url + "set_zone";
        VolleyCustomRequest volleyCustomRequest = new VolleyCustomRequest(Request.Method.POST, url, params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                dialog.dismiss();
                try {
                    Log.d("jk",response.toString());
                    // A reply without success equal to 1 refreshes the zone list instead of
                    // opening the zone screen.
                    if (response.getInt("success") == 1) {
                        activityStarted = false;
                        Intent intent = new Intent(getApplicationContext(), TicketZoneActivity.class);
                        intent.putExtra("navtitle", navTitle);
                        intent.putExtra("selectedZone", selectedZone);
                        intent.putExtra("selectedQty", selectedQty);
                        intent.putExtra("selectedTotal", selectedTotal);
                        intent.putExtra("guestid", guestid);
                        intent.putExtra("api_url", api_url);
                        intent.putExtra("merchant_code", merchant_code);
                        intent.putExtra("zone_id", zone_id);
                        intent.putExtra("skip_quantity", skip_quantity);
                        // Shares request code 1001 with the collection screen, so onActivityResult
                        // treats both children the same.
                        startActivityForResult(intent, 1001);
                    } else {
                        zone_listing();
                    }

                } catch (Exception e) {
                    dialog.dismiss();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dialog.dismiss();
            }
        }) {};

        volleyCustomRequest.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(volleyCustomRequest);
    }

    /**
     * Fetches the zones for this guestid and makes the first one the current selection, setting
     * the same fields and views as the picker callback. The next button is enabled or disabled by
     * that first zone's status.
     */
    public void zone_listing() {
        final Dialog dialog = Utils.showImageDialog(TicketAreaActivity.this);
        Map<String, String> params = new HashMap<>();
        params.put("msisdn", Username);
        params.put("guestid", guestid);
        params.put("quantity", String.valueOf(selectedTotal));
        params.put("language", language);
        RequestQueue queue = sharedQueue();
        String url = api_url + "zone_listing";

        VolleyCustomRequest volleyCustomRequest = new VolleyCustomRequest(Request.Method.POST, url, params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                       dialog.dismiss();
                        Log.d("JK",response.toString());
                        try {

                            // The list is cleared before the zone array is read, so a response
                            // without a zone key leaves zoneList empty and the picker shows
                            // nothing.
                            zoneList.clear();
                            JSONArray jsonArray = response.getJSONArray("zone");

                            // An empty zone array leaves the earlier selection fields and labels
                            // as they were, so the next button may still act on an older zone id.
                            if (jsonArray.length() > 0) {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject json = jsonArray.getJSONObject(i);
                                    TicketZoneModel model = new TicketZoneModel();
                                    model.zone_id = json.getString("zone_id");
                                    model.zone_name = json.getString("zone_name");
                                    model.zone_amount = json.getString("zone_amount");
                                    model.zone_image = json.getString("zone_image");
                                    model.zone_status = json.getString("zone_status");
                                    model.zone_status_id = json.getString("zone_status_id");
                                    model.zone_type = json.getString("zone_type");
                                    model.zone_type_id = json.getString("zone_type_id");
                                    zoneList.add(model);
                                }

                                ((TextView)findViewById(R.id.textView_zone)).setText(zoneList.get(0).zone_name+" (RM "+zoneList.get(0).zone_amount+") ("+zoneList.get(0).zone_status+")");
                                ((EditText)findViewById(R.id.editText_price)).setText((selectedQty * Integer.parseInt(zoneList.get(0).zone_amount))+", "+ zoneList.get(0).zone_type);
                                // Each line from here reads zoneList.get(0), which is safe because
                                // the branch runs only when at least one zone was parsed.
                                Picasso.with(TicketAreaActivity.this).load(zoneList.get(0).zone_image).into(((ImageView) findViewById(R.id.imageView_area)));
                                selectedZone = zoneList.get(0).zone_name;
                                // The same int product as the picker. For example, 3 tickets at
                                // zone_amount "40" store 120.0 in selectedTotal and show RM 120.
                                selectedTotal = selectedQty * Integer.parseInt(zoneList.get(0).zone_amount);
                                selectedZoneId = zoneList.get(0).zone_id;
                                zone_type_id = zoneList.get(0).zone_type_id;
                                // A zone_amount that is not a whole number throws during the total
                                // calculation above, after zoneList was filled. The catch then
                                // skips this status check and leaves the button state unchanged.
                                if(zoneList.get(0).zone_status_id.equalsIgnoreCase("4")){
                                    findViewById(R.id.button_next).setEnabled(false);
                                    ((TextView)findViewById(R.id.textView_total)).setText(TextInfo.TICKET_TOTAL+": RM 0");
                                }else {
                                    findViewById(R.id.button_next).setEnabled(true);
                                    ((TextView)findViewById(R.id.textView_total)).setText(TextInfo.TICKET_TOTAL+": RM " + (selectedQty * Integer.parseInt(zoneList.get(0).zone_amount)));
                                }

                            }

                        } catch (Exception e) {
                          dialog.dismiss();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
               dialog.dismiss();
                // Only an authentication failure shows the session-expired dialog; any other error
                // just closes the loading dialog and leaves the list as it was.
                if( error instanceof AuthFailureError){
                    Utils.customdialog_session_expired(TicketAreaActivity.this);
                }
            }
        }) {};
        queue.add(volleyCustomRequest);
    }



    /**
     * Fetches the user's balance and compares it with selectedTotal. If the balance is too low it
     * offers a top-up screen; otherwise it opens the collection or zone screen, depending on
     * selectedType.
     */
    public void getMA() {
        final Dialog dialog = Utils.showImageDialog(TicketAreaActivity.this);
        Map<String, String> params = new HashMap<>();
        params.put("msisdn", Username);

        RequestQueue queue = sharedQueue();
        VolleyCustomRequest volleyCustomRequest = new VolleyCustomRequest(Request.Method.POST,
                "https://wallet.example/api/API/app_api_v2/ver28/getBalance.php", params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                      dialog.dismiss();
                        try {

                            // Commas are removed before parsing, so "1,250.00" becomes 1250.0;
                            // with a selectedTotal of 1300.0 the reload prompt appears. Parse
                            // failures fall into the empty catch, which shows nothing.
                            if (Double.parseDouble(response.getString("ma").replace(",", "")) < selectedTotal) {

                                new AlertDialog.Builder(TicketAreaActivity.this)
                                        .setCancelable(false)
                                        .setMessage(TextInfo.TICKET_PLS_RELOAD)
                                        .setNegativeButton(TextInfo.TICKET_CANCEL, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                              dialog.dismiss();
                                            }
                                        })
                                        .setPositiveButton(TextInfo.RELOAD, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                                Intent intent = new Intent(getApplicationContext(), Activity_topup.class);
                                                startActivity(intent);
                                            }
                                        })
                                        .show();
                            } else {
                                // selectedType "0" goes to collection with youth "0". Any other
                                // value, including the default "", goes to the zone screen;
                                // neither intent here carries api_url or merchant_code.
                                if (selectedType.equalsIgnoreCase("0")) {
                                    Intent intent = new Intent(getApplicationContext(), TicketCollectActivity.class);
                                    intent.putExtra("navtitle", navTitle);
                                    intent.putExtra("selectedTotal", selectedTotal);
                                    intent.putExtra("youth", "0");
                                    intent.putExtra("guestid", guestid);
                                    startActivityForResult(intent, 1001);
                                } else {
                                    Intent intent = new Intent(getApplicationContext(), TicketZoneActivity.class);
                                    intent.putExtra("navtitle", navTitle);
                                    intent.putExtra("selectedZone", selectedZone);
                                    intent.putExtra("selectedQty", selectedQty);
                                    intent.putExtra("selectedTotal", selectedTotal);
                                    intent.putExtra("guestid", guestid);
                                    startActivityForResult(intent, 1001);
                                }
                            }

                        } catch (Exception e) {
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dialog.dismiss();

            }
        }) {};
        // Gives this call a 5000 ms initial timeout, unlike the 0 passed for the set_zone calls.
        volleyCustomRequest.setRetryPolicy(new DefaultRetryPolicy(5000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(volleyCustomRequest);
    }

    /**
     * Posts set_zone for the zone passed in, then routes by the current zone_type_id, not by that
     * argument.
     */
    public void update_zone(final String zone) {
        final Dialog dialog = Utils.showImageDialog(TicketAreaActivity.this);
        Map<String, String> params = new HashMap<>();
        params.put("msisdn", Username);
        params.put("zone", zone);
        params.put("guestid", guestid);
        params.put("language", language);
        RequestQueue queue = sharedQueue();
        String url = api_url + "set_zone";
        VolleyCustomRequest volleyCustomRequest = new VolleyCustomRequest(Request.Method.POST, url, params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
               dialog.dismiss();
                try {

                    if (response.getInt("success") == 1) {
                        // For type "3", selectSeatView sends set_zone again, this time for
                        // selectedZoneId, before it opens the zone screen.
                        if(zone_type_id.equalsIgnoreCase("3")){
                            selectSeatView(selectedZoneId);
                        }else {
                            Intent intent = new Intent(getApplicationContext(), TicketCollectActivity.class);
                            intent.putExtra("navtitle", navTitle);
                            intent.putExtra("selectedTotal", selectedTotal);
                            intent.putExtra("youth", "0");
                            intent.putExtra("guestid", guestid);
                            intent.putExtra("api_url", api_url);
                            intent.putExtra("merchant_code", merchant_code);
                            intent.putExtra("skip_quantity", skip_quantity);
                            startActivityForResult(intent, 1001);
                        }
                    } else {
                        zone_listing();
                    }

                } catch (Exception e) {
                   dialog.dismiss();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dialog.dismiss();
            }
        }) {};
        volleyCustomRequest.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(volleyCustomRequest);
    }

    /**
     * Only request code 1001 with RESULT_OK is acted on; it passes RESULT_OK up and closes this
     * screen. Cancelled or other results leave the user here to choose again.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1001) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK,new Intent());
                finish();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate. It passes the device id
        // and the access token from the logged-in user on the home screen, so that object must be
        // set whenever this screen comes to the front.
        extend(TicketAreaActivity.this, getDeviceId(TicketAreaActivity.this),MMspot_Home.login_user.getAccesstoken());
    }
    @Override
    public void setupLayout() {}
    @Override
    public void setupListener() {}
}
