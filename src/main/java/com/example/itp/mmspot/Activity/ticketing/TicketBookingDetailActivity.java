/*
 * Shows the details of one ticket booking. onCreate reads a guest id and a request url from the
 * launching intent, then styles and labels the fixed views. It hides the close and save buttons
 * and calls ticket_receipt, which fetches the booking as JSON with Volley. On success, the
 * response handler fills the summary text views and two RecyclerViews. download and view share
 * dest_file_path: download saves the receipt PDF under a folder on external storage from a
 * background AsyncTask, and view opens that same path in an external PDF viewer; both take a View,
 * the signature Android uses for onClick attributes in layouts.
 */
package com.example.itp.mmspot.Activity.ticketing;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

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
import com.example.itp.mmspot.Util.FileDownloader;
import com.example.itp.mmspot.Util.Utils;
import com.example.itp.mmspot.Util.text.TextInfo;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class TicketBookingDetailActivity extends AppCompatActivity {

    Typeface typefacebook,typefacemedium;
    /**
     * guestid and url stay empty strings when the launching intent lacks them, because the lookup
     * in onCreate swallows every exception; total_amount is overwritten with the response's total
     * once ticket_receipt succeeds.
     */
    String navTitle="",guestid="",language="",Username="",total_amount="",url="";

    /**
     * Filled by the success handler of ticket_receipt and handed to the adapters there; each
     * successful response appends rows rather than replacing them.
     */
    ArrayList<TicketDetailModel> detailList = new ArrayList<>();
    TicketDetailAdapter ticketDetailAdapter;
    ArrayList<TicketPurchaserModel> purchaserList = new ArrayList<>();
    TicketPurchaseAdapter ticketPurchaseAdapter;

    /**
     * The same file name serves as the download target in DownloadFile and the file view opens; a
     * guestid of "123" gives "123.pdf".
     */
    String dest_file_path = "";
    String download_file_url = "";
    private ArrayList zone = new ArrayList();
    private ArrayList price = new ArrayList();
    private ArrayList quantity = new ArrayList();
    private ArrayList subtotal = new ArrayList();
    private ArrayList title = new ArrayList();
    private ArrayList content = new ArrayList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_booking_detail);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // The preferences supply only the language; the mobile number comes from the static
        // MMspot_Home.user, which must already be set when this activity starts or getMobileno is
        // called on null.
        SharedPreferences prefs = getSharedPreferences("loginPrefs", MODE_PRIVATE);
        Username = MMspot_Home.user.getMobileno();

        language = prefs.getString("language", "");

        typefacebook = Typeface.createFromAsset(getAssets(), "fonts/Gotham-Book.ttf");
        typefacemedium = Typeface.createFromAsset(getAssets(), "fonts/Gotham-Medium.ttf");

        // getExtras() returns null when the intent has no extras; the empty catch then leaves
        // guestid and url as "", so dest_file_path becomes just ".pdf".
        try {
            guestid = getIntent().getExtras().getString("guestid");
            url = getIntent().getExtras().getString("url");
        } catch (Exception e) {
        }

        // Both receipt values depend on guestid, so they are built only after the intent has been
        // read; the download URL carries guestid as its query parameter.
        dest_file_path = guestid+ ".pdf";
        download_file_url = "https://receipts.example/mmspot_ticketing/receipt_pdf?guestid="+guestid;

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
        ((TextView) findViewById(R.id.textView_code_title)).setTypeface(typefacemedium);
        ((TextView) findViewById(R.id.textView_code)).setTypeface(typefacemedium);
        ((TextView) findViewById(R.id.textView_zone_table)).setTypeface(typefacemedium);
        ((TextView) findViewById(R.id.textView_price_table)).setTypeface(typefacemedium);
        ((TextView) findViewById(R.id.textView_quantity_table)).setTypeface(typefacemedium);
        ((TextView) findViewById(R.id.textView_subtotal_table)).setTypeface(typefacemedium);
        ((TextView) findViewById(R.id.textView_total)).setTypeface(typefacemedium);
        ((TextView) findViewById(R.id.textView_ticket)).setTypeface(typefacemedium);
        ((TextView) findViewById(R.id.textView_purchase)).setTypeface(typefacemedium);
        ((Button) findViewById(R.id.button_close)).setTypeface(typefacemedium);
        ((Button) findViewById(R.id.button_save_pdf)).setTypeface(typefacemedium);

        ((TextView) findViewById(R.id.toolbar_title)).setText(TextInfo.TICKET_MY_BOOKING);
        ((Button) findViewById(R.id.button_close)).setText(TextInfo.TICKET_CLOSE);
        ((Button) findViewById(R.id.button_save_pdf)).setText(TextInfo.TICKET_SAVE_PDF);
        ((TextView) findViewById(R.id.textView_ticket)).setText("1. "+TextInfo.TICKET_TICKETS);
        ((TextView) findViewById(R.id.textView_purchase)).setText("2. "+TextInfo.TICKET_PURCHASE_DETAIL);
        ((TextView) findViewById(R.id.textView_zone_title)).setText(TextInfo.TICKET_ZONE);
        ((TextView) findViewById(R.id.textView_quantity_title)).setText(TextInfo.TICKET_QUANTITY);
        ((TextView) findViewById(R.id.textView_seat_title)).setText(TextInfo.TICKET_SEAT_SELECTED);
        ((TextView) findViewById(R.id.textView_date_title)).setText(TextInfo.TICKET_DATE);
        ((TextView) findViewById(R.id.textView_venue_title)).setText(TextInfo.TICKET_LOCATION);
        ((TextView) findViewById(R.id.textView_code_title)).setText(TextInfo.TICKET_CONFIRM_CODE);
        ((TextView) findViewById(R.id.textView_zone_table)).setText(TextInfo.TICKET_ZONE);
        ((TextView) findViewById(R.id.textView_price_table)).setText(TextInfo.TICKET_PRICE);
        ((TextView) findViewById(R.id.textView_quantity_table)).setText(TextInfo.TICKET_QUANTITY);
        ((TextView) findViewById(R.id.textView_subtotal_table)).setText(TextInfo.TICKET_SUBTOTAL);
        ((TextView) findViewById(R.id.textView_total)).setText(TextInfo.TICKET_TOTAL + ": RM 0");

        // Finishing here sets no result, so the caller receives the default RESULT_CANCELED,
        // unlike the close button below.
        findViewById(R.id.imageView_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Returns RESULT_OK with an empty intent, so a caller using startActivityForResult can
        // tell a deliberate close from a back press.
        findViewById(R.id.button_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent returnIntent = new Intent();
                setResult(Activity.RESULT_OK, returnIntent);
                finish();
            }
        });

        // Both buttons start hidden; no line in this class makes them visible again.
        findViewById(R.id.button_close).setVisibility(View.GONE);
        findViewById(R.id.button_save_pdf).setVisibility(View.GONE);

        // Runs last so the views are already styled and labelled; the response handler overwrites
        // their text, including the "RM 0" total placeholder.
        ticket_receipt();
    }

    /**
     * Sends one GET to the url taken from the intent and fills the screen from the JSON reply; the
     * loading dialog is shown for the whole call.
     */
    public void ticket_receipt()
    {
        // Both the success and error listeners dismiss this dialog, so it never outlives the
        // request.
        final Dialog dialog = Utils.showImageDialog(TicketBookingDetailActivity.this);

        // msisdn carries the mobile number read in onCreate and language the stored preference,
        // which is "" if it was never saved.
        Map<String, String> params= new HashMap<>();
        params.put("msisdn",Username);
        params.put("language",language);

        // A new queue is created on each call, and each listener stops it after the single reply
        // so its worker threads do not keep running.
        final RequestQueue queue = Volley.newRequestQueue(TicketBookingDetailActivity.this);
        Log.d("JK",url);
        VolleyCustomRequest request = new VolleyCustomRequest(Request.Method.GET, url, params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                dialog.dismiss();
                queue.stop();
                try {
                    // The local quantity shadows the quantity field; only these locals are used to
                    // fill the views.
                    String total="",confirm_code="",zone_desc="",seat_desc="",quantity="",payment_date="",event_date="",event_venue="";

                    // All eight getString calls come before any setText, so a single missing key
                    // throws into the empty catch and leaves every view unchanged.
                    total = response.getString("total");
                    confirm_code = response.getString("confirm_code");
                    zone_desc = response.getString("zone_desc");
                    seat_desc = response.getString("seat_desc");
                    quantity = response.getString("quantity");
                    payment_date = response.getString("payment_date");
                    event_date = response.getString("event_date");
                    event_venue = response.getString("event_venue");

                    // Kept in a field so the total survives beyond this callback.
                    total_amount = total;

                    ((TextView) findViewById(R.id.textView_total)).setText(TextInfo.TICKET_TOTAL + ": RM " + total);
                    ((TextView) findViewById(R.id.textView_quantity)).setText(quantity);
                    ((TextView) findViewById(R.id.textView_seat)).setText(seat_desc);
                    ((TextView) findViewById(R.id.textView_code)).setText(confirm_code);
                    ((TextView) findViewById(R.id.textView_zone)).setText(zone_desc);
                    ((TextView) findViewById(R.id.textView_date)).setText(event_date);
                    ((TextView) findViewById(R.id.textView_venue)).setText(event_venue);

                    // Each element must hold title, price, quantity and subtotal; a missing key
                    // ends the loop through the catch, the ticket list is then never attached, and
                    // the purchaser section is skipped.
                    JSONArray detailsArray = response.getJSONArray("detail");

                    for (int i = 0; i < detailsArray.length(); i++) {
                        JSONObject jsonObject = detailsArray.getJSONObject(i);

                        TicketDetailModel model = new TicketDetailModel();
                        model.title = jsonObject.getString("title");
                        model.price = jsonObject.getString("price");
                        model.quantity = jsonObject.getString("quantity");
                        model.subtotal = jsonObject.getString("subtotal");

                        detailList.add(model);
                    }
                    // The adapter is built only after the loop, so the RecyclerView receives the
                    // complete list in one step.
                    ticketDetailAdapter = new TicketDetailAdapter(detailList);
                    RecyclerView recyclerView_ticket = (RecyclerView) findViewById(R.id.recyclerView_ticket);
                    recyclerView_ticket.setLayoutManager(new LinearLayoutManager(TicketBookingDetailActivity.this));
                    recyclerView_ticket.setAdapter(ticketDetailAdapter);

                    // Read only after the ticket list is attached, so a bad purchaser entry still
                    // leaves the ticket rows on screen.
                    JSONArray detailsArray1 = response.getJSONArray("purchaser");

                    for (int i = 0; i < detailsArray1.length(); i++) {
                        JSONObject jsonObject = detailsArray1.getJSONObject(i);

                        TicketPurchaserModel model = new TicketPurchaserModel();
                        model.title = jsonObject.getString("title");
                        model.content = jsonObject.getString("content");

                        purchaserList.add(model);
                    }
                    ticketPurchaseAdapter = new TicketPurchaseAdapter(purchaserList);
                    RecyclerView recyclerView_purchaser = (RecyclerView) findViewById(R.id.recyclerView_purchaser);
                    recyclerView_purchaser.setLayoutManager(new LinearLayoutManager(TicketBookingDetailActivity.this));
                    recyclerView_purchaser.setAdapter(ticketPurchaseAdapter);
                } catch (Exception e) {
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The failure is not reported to the user; the screen keeps its labels and the "RM
                // 0" total.
                dialog.dismiss();
                queue.stop();
            }
        }){
        };
        // Adding the request to the queue starts it; both listeners run on the main thread, so
        // they can touch views directly.
        queue.add(request);
    }

    /**
     * The arguments go in the order doInBackground reads them: the URL first, then the file name.
     */
    public void download(View view) {
        new DownloadFile().execute(download_file_url, dest_file_path);
    }

    public void view(View v) {
        // Opens the receipt saved by DownloadFile
        Uri path = Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/mmspot-pdf/"+ dest_file_path));
        // The path built above matches DownloadFile's folder and name, so the download must have
        // finished before this can open a complete file.
        Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
        pdfIntent.setDataAndType(path, "application/pdf");
        // FLAG_ACTIVITY_CLEAR_TOP only matters if the viewer activity is already in the task
        // stack.
        pdfIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        try {
            // When no installed app handles application/pdf, the exception is caught and a short
            // toast is shown instead.
            startActivity(pdfIntent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(TicketBookingDetailActivity.this, "No Application available to view PDF", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Saves the receipt on a background thread; it defines no onPostExecute, so the screen is not
     * told when the file is ready.
     */
    private class DownloadFile extends AsyncTask<String, Void, Void> {

        @Override
        protected Void doInBackground(String... strings) {
            // strings[0] is the receipt URL and strings[1] the file name, as passed by download.
            String fileUrl = strings[0];
            String fileName = strings[1];
            String extStorageDirectory = Environment.getExternalStorageDirectory().toString();
            File folder = new File(extStorageDirectory, "mmspot-pdf");
            // mkdir returns false when the folder already exists; the result is ignored, and
            // execution continues either way.
            folder.mkdir();

            File pdfFile = new File(folder, fileName);

            try{
                // Creates an empty file if none exists; an IOException is only printed, and the
                // download is still attempted.
                pdfFile.createNewFile();
            }catch (IOException e){
                e.printStackTrace();
            }
            // The URL and the target file go to the shared FileDownloader helper, which does the
            // transfer on this background thread.
            FileDownloader.downloadFile(fileUrl, pdfFile);
            return null;
        }

    }

    /**
     * Opens a fixed Read.pdf under a "pdf" folder on external storage, a path that does not depend
     * on guestid or dest_file_path.
     */
    public void showPdf() {
        File file = new File(Environment.getExternalStorageDirectory() + "/pdf/Read.pdf");
        PackageManager packageManager = getPackageManager();
        Intent testIntent = new Intent(Intent.ACTION_VIEW);
        testIntent.setType("application/pdf");
        packageManager.queryIntentActivities(testIntent,PackageManager.MATCH_DEFAULT_ONLY);
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri uri = Uri.fromFile(file);
        intent.setDataAndType(uri, "application/pdf");
        // No catch surrounds this call, so an ActivityNotFoundException propagates to whoever
        // called showPdf.
        startActivity(intent);
    }

}
