/*
 * Lets the user pick numbered seats for one zone on a web seat map and then reserves them.
 * onCreate reads the booking context from the intent: zone, quantity, guest id, API base URL and
 * merchant data. It then labels the screen and loads the seating-area page for that zone and
 * quantity in a WebView. After each page load, the WebViewClient parses the URL fragment into seat
 * names, count and ids held in shared fields. Next compares that count with the wanted quantity
 * and calls check_seat, which posts the seat ids to book_seat and, on success, opens
 * TicketCollectActivity, whose OK result closes this screen too.
 */
package com.example.itp.mmspot.Activity.ticketing;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.example.itp.mmspot.API.retrofit.ApiInterface;
import com.example.itp.mmspot.API.volley.VolleyCustomRequest;
import com.example.itp.mmspot.Activity.Main_Activity.MMspot_Home;
import com.example.itp.mmspot.Base.BaseActivity;
import com.example.itp.mmspot.Util.Utils;
import com.example.itp.mmspot.Util.text.TextInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class TicketZoneActivity extends BaseActivity  {

    private ApiInterface mAPIService;
    Typeface typefacebook,typefacemedium;

    String navTitle = "";
    /**
     * selectedSeat, selectedSeatId and seatQty are rewritten by onPageFinished on every load and
     * read by the Next button and check_seat.
     */
    String selectedZone = "";
    String selectedArea = "";
    String selectedSeat = "";
    String selectedSeatId = "";
    String language = "";
    String Username = "";
    String guestid = "";
    String api_url = "";
    String merchant_code = "";
    String zone_id = "";
    String skip_quantity = "";
    String accesstoken = "";

    /**
     * Number of seats the user must pick, taken from the extras and also sent in the seat map URL.
     */
    int selectedQty = 0;
    /**
     * Number of seats currently picked, counted from the names in the URL fragment.
     */
    int seatQty = 0;
    int selectedTotal = 0;

    private WebView webview = null;
    /**
     * Allows exactly one automatic reload after a main-page error; nothing in this class sets it
     * back to true.
     */
    private boolean reloadOnError = true;
    /**
     * Created on first use by bookingQueue and stopped in onDestroy.
     */
    private RequestQueue requestQueue = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_zone);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        SharedPreferences prefs = getSharedPreferences("loginPrefs", Context.MODE_PRIVATE);
        // MMspot_Home.user must already be set when this screen opens, and its mobile number is
        // later sent as msisdn.
        Username = MMspot_Home.user.getMobileno();
        language = prefs.getString("language", "");
        accesstoken = prefs.getString("accesstoken", "");

        typefacebook    = Typeface.createFromAsset(this.getAssets(), "fonts/Gotham-Book.ttf");
        typefacemedium  = Typeface.createFromAsset(this.getAssets(), "fonts/Gotham-Medium.ttf");

        TicketAreaActivity.activityStarted = false;

        // Without extras, getExtras() returns null and the exception leaves every field at its
        // default ("" or 0).
        try{
            navTitle          = getIntent().getExtras().getString("navtitle");
            selectedZone      = getIntent().getExtras().getString("selectedZone");
            // getInt returns 0 for a missing key, and with selectedQty 0 the Next check passes
            // even when no seat is picked.
            selectedQty       = getIntent().getExtras().getInt("selectedQty");
            selectedTotal     = getIntent().getExtras().getInt("selectedTotal");

            guestid           = getIntent().getExtras().getString("guestid");
            api_url           = getIntent().getExtras().getString("api_url");
            merchant_code     = getIntent().getExtras().getString("merchant_code");
            zone_id           = getIntent().getExtras().getString("zone_id");
            skip_quantity     = getIntent().getExtras().getString("skip_quantity");
        } catch(Exception ex){ }

        ((TextView) findViewById(R.id.toolbar_title)).setTypeface(typefacebook);
        ((TextView) findViewById(R.id.textView_available)).setTypeface(typefacebook);
        ((TextView) findViewById(R.id.textView_selected)).setTypeface(typefacebook);
        ((TextView) findViewById(R.id.textView_sold)).setTypeface(typefacebook);
        ((TextView) findViewById(R.id.textView_pinch_to_zoom)).setTypeface(typefacebook);

        ((TextView) findViewById(R.id.textView_zone)).setTypeface(typefacemedium);
        ((TextView) findViewById(R.id.textView_seat_type)).setTypeface(typefacemedium);
        ((TextView) findViewById(R.id.textView_seat_count)).setTypeface(typefacemedium);
        ((TextView) findViewById(R.id.textView_seat_selected)).setTypeface(typefacemedium);
        ((TextView) findViewById(R.id.toolbar_title)).setTypeface(typefacebook);
        ((TextView) findViewById(R.id.textView_select_your_seat)).setTypeface(typefacebook);

        ((Button) findViewById(R.id.button_next)).setTypeface(typefacemedium);
        ((Button) findViewById(R.id.button_back)).setTypeface(typefacemedium);

        ((TextView) findViewById(R.id.toolbar_title)).setText(navTitle);
        ((TextView) findViewById(R.id.textView_zone)).setText(selectedZone);

        ((Button) findViewById(R.id.button_next)).setText(TextInfo.TICKET_NEXT);
        ((Button) findViewById(R.id.button_back)).setText(TextInfo.TICKET_BACK);
        ((TextView) findViewById(R.id.textView_available)).setText(TextInfo.TICKET_AVAILABLE);
        ((TextView) findViewById(R.id.textView_selected)).setText(TextInfo.TICKET_SELECTED);
        ((TextView) findViewById(R.id.textView_sold)).setText(TextInfo.TICKET_SOLD_OUT);
        ((TextView) findViewById(R.id.textView_pinch_to_zoom)).setText(TextInfo.TICKET_PINCH_ZOOM);
        ((TextView) findViewById(R.id.textView_seat_type)).setText(TextInfo.TICKET_NUMBERED_SEATING);
        ((TextView) findViewById(R.id.textView_seat_count)).setText("0 " + TextInfo.TICKET_SEAT_SELECTED);
        ((TextView) findViewById(R.id.textView_select_your_seat)).setText(TextInfo.TICKET_SELECT_SEAT);

        webview = (WebView) findViewById(R.id.webView);
        webview.setBackgroundColor(0x00000000);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.setVerticalScrollBarEnabled(false);
        webview.setHorizontalScrollBarEnabled(false);
        webview.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webview.setScrollbarFadingEnabled(true);
        // Wide viewport plus overview mode lays the map out at the page's own width and zooms it
        // out to fit. Zoom support with hidden display controls gives pinch zoom without on-screen
        // buttons.
        webview.getSettings().setLoadWithOverviewMode(true);
        webview.getSettings().setUseWideViewPort(true);
        webview.getSettings().setSupportZoom (true);
        webview.getSettings().setBuiltInZoomControls(true);
        webview.getSettings().setDisplayZoomControls(false);
        webview.getSettings().setLoadsImagesAutomatically(true);
        // The seat page is always requested with this fixed user agent instead of the WebView
        // default.
        webview.getSettings().setUserAgentString("cmcimobile");
        webview.getSettings().setSaveFormData(false);
        webview.getSettings().setSavePassword(false);

        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(final WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Failures of images or other sub-resources are ignored; only a failed main page
                // hides the map.
                if (!request.isForMainFrame()) return;
                view.setVisibility(View.INVISIBLE);
                // The first main-frame error retries the same seat map URL once. Any later error
                // leaves the map hidden until another page starts.
                if (reloadOnError) {
                    reloadOnError = false;
                    webview.loadUrl(api_url+"seating-area?zone="+zone_id+"&quantity="+selectedQty);
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Each new load makes the view visible again, so a successful retry shows the map.
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                Log.d("JK", url);
                // The seat page reports the current selection by changing the URL fragment, and
                // "#empty+" means nothing is picked.
                if(url.contains("#empty+")){
                    ((TextView)findViewById(R.id.textView_seat_selected)).setText("");
                    ((TextView)findViewById(R.id.textView_seat_count)).setText("0 " + TextInfo.TICKET_SEAT_SELECTED);
                    seatQty = 0;
                    selectedSeat = "";
                } else if(url.contains("#")){
                    // Fragment holds "<seat names>+<seat ids>"
                    selectedSeat = url.replace(api_url+"seating-area?zone="+zone_id+"&quantity="+selectedQty+"#","");
                    // The plus sign is wrapped in a character class because a bare + is a regex
                    // quantifier.
                    String[] seat_arr = selectedSeat.split("[+]");
                    String[] seat_names = seat_arr[0].replace("%20", " ").split(", ");
                    seatQty = seat_names.length;
                    // The ids are kept as the page wrote them, apart from %20 decoding, and sent
                    // unchanged as the seat parameter.
                    selectedSeatId = seat_arr[1].replace("%20", " ");

                    ((TextView)findViewById(R.id.textView_seat_selected)).setText(seat_arr[0].replace("%20", " "));

                    final String seat_cnt = seatQty+" "+TextInfo.TICKET_SEAT_SELECTED;

                    ((TextView)findViewById(R.id.textView_seat_count)).setText(seat_cnt);
                } else{
                    ((TextView)findViewById(R.id.textView_seat_selected)).setText("");
                    ((TextView)findViewById(R.id.textView_seat_count)).setText("0 " + TextInfo.TICKET_SEAT_SELECTED);
                    seatQty = 0;
                    selectedSeat = "";
                }
            }
        });

        webview.setWebChromeClient(new WebChromeClient());

        try{
            webview.loadUrl(api_url+"seating-area?zone="+zone_id+"&quantity="+selectedQty);
        } catch(Exception ex){
            webview.loadUrl(api_url+"seating-area?zone="+zone_id+"&quantity="+selectedQty);
        }

        formatQtyButton(1);

        findViewById(R.id.button_back).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) { finish(); }
        });

        findViewById(R.id.button_next).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // Picking fewer seats than wanted shows a prompt, for example 2 picked with
                // selectedQty 3. Picking the same number or more goes straight to check_seat.
                if(seatQty < selectedQty)
                    new AlertDialog.Builder(TicketZoneActivity.this)
                            .setCancelable(false)
                            .setMessage(TextInfo.TICKET_PLS_SELECT_SEAT)
                            .setPositiveButton(TextInfo.DIALOG_OKAY, new DialogInterface.OnClickListener() {
                                @Override public void onClick(DialogInterface dialog, int which) { dialog.dismiss(); }
                            })
                            .show();
                else
                    check_seat();
            }
        });
    }

    public void formatQtyButton(int qty){
    }

    @Override
    protected void onResume() {
        super.onResume();
        extend(this, getDeviceId(this), MMspot_Home.login_user.getAccesstoken());
    }

    @Override
    protected void onDestroy() {
        // Stops the queue's dispatcher threads when the screen goes away.
        if (requestQueue != null) requestQueue.stop();
        super.onDestroy();
    }

    private RequestQueue bookingQueue() {
        // One queue per activity, so repeated Next taps reuse the same queue and onDestroy can
        // stop it.
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(this);
        return requestQueue;
    }

    @Override
    public void setupLayout() {

    }

    @Override
    public void setupListener() {

    }

    public void check_seat(){
        // The loading dialog is shown before the request, and both listeners dismiss it first,
        // whatever the outcome.
        final Dialog dialog = Utils.showImageDialog(this);
        Map<String, String> params = new HashMap<String, String>();
        // selectedArea is sent as area.
        params.put("area", selectedArea);
        params.put("seat", selectedSeatId);
        params.put("msisdn", Username);
        params.put("language", language);
        params.put("guestid", guestid);

        RequestQueue queue = bookingQueue();
        String url = api_url + "book_seat";

        // Posts the booking form to api_url + "book_seat". The reply must be JSON with an integer
        // success and a string message.
        VolleyCustomRequest jsonObjRequest = new VolleyCustomRequest(Request.Method.POST, url, params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                dialog.dismiss();
                // A reply missing success or message throws here. The exception is swallowed, so
                // after the dialog closes nothing else happens.
                try {
                    // Check success
                    int success = response.getInt("success");

                    // Get message
                    String message = response.getString("message");

                    // Only success == 1 moves on to collection. Any other value shows the server's
                    // message instead.
                    if(success==1) {
                        Intent i = new Intent(getApplicationContext(), TicketCollectActivity.class);
                        i.putExtra("navtitle", navTitle);
                        i.putExtra("selectedTotal", selectedTotal);
                        i.putExtra("youth","0");

                        i.putExtra("guestid", guestid);
                        i.putExtra("api_url", api_url);
                        i.putExtra("merchant_code", merchant_code);
                        i.putExtra("skip_quantity", skip_quantity);
                        // The request code here is the same one onActivityResult checks.
                        startActivityForResult(i, 0x3e9);
                    } else{
                        new AlertDialog.Builder(TicketZoneActivity.this)
                                .setCancelable(false)
                                .setMessage(message)
                                .setPositiveButton(TextInfo.DIALOG_OKAY, new DialogInterface.OnClickListener() {
                                    @Override public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        // Reloading the map produces a URL without a fragment, so
                                        // onPageFinished resets seatQty to 0 and the user picks
                                        // again from current availability.
                                        webview.loadUrl(api_url+"seating-area?zone="+zone_id+"&quantity="+selectedQty);
                                    }
                                })
                                .show();
                    }
                } catch (Exception ex) { }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dialog.dismiss();
                // Only auth failures give feedback, through the session-expired dialog; other
                // network errors just close the loading dialog.
                if (error  instanceof AuthFailureError) {
                    Utils.customdialog_session_expired(TicketZoneActivity.this);
                }
            }
        }){};

        queue.add(jsonObjRequest);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 0x3e9) {
            // A completed purchase is passed back up, and this screen closes so
            // the caller can close too. Any other result keeps this screen open for another
            // selection.
            if (resultCode == RESULT_OK) {
                // An empty intent is returned, so the caller only sees RESULT_OK with no extras.
                Intent resultIntent = new Intent();
                setResult(RESULT_OK, resultIntent);
                finish();
            }
        }
    }
}
