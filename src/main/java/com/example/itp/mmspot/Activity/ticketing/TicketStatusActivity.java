/*
 * Shows the signed-in user's tickets for one event. onCreate reads the mobile number from the home
 * screen's static user, the saved language, and a request URL from the launching intent, then
 * calls ticket_status. ticket_status sends one GET request. Its JSON response fills the status
 * rows shown in the detail RecyclerView and the ticket rows handed to TicketQrAdapter, and loads a
 * zone map image with Picasso. The Volley queue is created on first use and stopped in onDestroy.
 * A separate helper renders a string into a QR bitmap.
 */
package com.example.itp.mmspot.Activity.ticketing;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.example.itp.mmspot.API.volley.VolleyCustomRequest;
import com.example.itp.mmspot.Activity.Main_Activity.MMspot_Home;
import com.example.itp.mmspot.Adapter.ticketing.TicketQrAdapter;
import com.example.itp.mmspot.Adapter.ticketing.TicketStatusAdapter;
import com.example.itp.mmspot.Model.ticketing.TicketPurchaserModel;
import com.example.itp.mmspot.Model.ticketing.TicketQrModel;
import com.example.itp.mmspot.Util.Utils;
import com.example.itp.mmspot.Util.text.TextInfo;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class TicketStatusActivity extends AppCompatActivity {

    /**
     * Title/content rows parsed from the response's "status" array; cleared at the start of each
     * response so a repeat call does not duplicate rows.
     */
    ArrayList<TicketPurchaserModel> statusList = new ArrayList<>();
    /**
     * Rows parsed from the "ticket" array, each with serial, zone, seat and QR code text; cleared
     * together with statusList.
     */
    ArrayList<TicketQrModel> ticketList = new ArrayList<>();
    TicketStatusAdapter ticketStatusAdapter;
    TicketQrAdapter ticketQrAdapter;

    Typeface typefacebook, typefacemedium;

    /**
     * Username and language become the msisdn and language request parameters, and url is the
     * endpoint taken from the intent.
     */
    String Username = "", language = "", url = "";
    String tqr = "";
    Bitmap bitmap_qr = null;
    RequestQueue queue;

    private ArrayList title = new ArrayList();
    private ArrayList content = new ArrayList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_status);

        SharedPreferences loginPref = getSharedPreferences("loginPrefs",MODE_PRIVATE);
        // Reads the static MMspot_Home.user, so that user must already be set when this screen
        // starts, or this line throws.
        Username = MMspot_Home.user.getMobileno();
        // Falls back to an empty string when no language has been saved.
        language = loginPref.getString("language","");

        typefacebook = Typeface.createFromAsset(getAssets(), "fonts/Gotham-Book.ttf");
        typefacemedium = Typeface.createFromAsset(getAssets(), "fonts/Gotham-Medium.ttf");
        ((TextView)findViewById(R.id.toolbar_title)).setTypeface(typefacebook);
        ((TextView)findViewById(R.id.textView_detail)).setTypeface(typefacemedium);

        ((TextView)findViewById(R.id.toolbar_title)).setText(TextInfo.TICKET_MY_TICKET);
        ((TextView)findViewById(R.id.textView_detail)).setText(TextInfo.TICKET_ZONE);

        findViewById(R.id.imageView_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // If the intent has no extras, the exception is swallowed and tqr and url keep their empty
        // defaults.
        try {
            tqr = getIntent().getExtras().getString("tqr");
            url = getIntent().getExtras().getString("url");
        }catch (Exception ex){
        }

        // Runs last because ticket_status reads this.url, which is only assigned just above.
        ticket_status();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check guards against a queue that ticket_status never created; stopping it halts its
        // dispatchers once the screen is gone.
        if (queue != null) {
            queue.stop();
        }
    }

    public void ticket_status(){
        // This loading dialog is dismissed in both the success and error listeners, so it never
        // outlives the request.
        final Dialog dialog = Utils.showImageDialog(this);
        Map<String,String> params = new HashMap<String,String>();
        params.put("msisdn",Username);
        params.put("language",language);

        // One request queue is created per screen and stopped when the screen is destroyed.
        if (queue == null) {
            queue = Volley.newRequestQueue(TicketStatusActivity.this);
        }
        // This local copy shadows the field and is what the request is built with.
        String url = "";
        url = this.url;

        VolleyCustomRequest strRequest = new VolleyCustomRequest(Request.Method.GET, url,
                params,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {

                        // Dismissed before parsing, so a parse failure below still closes the
                        // dialog.
                        dialog.dismiss();

                        // Any missing key throws and is silently caught, leaving a partial screen.
                        // For example, if "ticket" is absent, the status rows and map are already
                        // shown but the ticket adapter is never replaced. If "zone_image" is
                        // absent, nothing is shown.
                        try {
                            statusList.clear();
                            ticketList.clear();

                            String map_path = response.getString("zone_image");
                            JSONArray status_array = response.getJSONArray("status");
                            for (int i = 0; i < status_array.length(); i++) {
                                JSONObject object = status_array.getJSONObject(i);
                                TicketPurchaserModel ticket = new TicketPurchaserModel();
                                ticket.title = object.getString("title");
                                ticket.content = object.getString("content");
                                statusList.add(ticket);
                            }
                            // A new adapter is built for every response instead of notifying an
                            // existing one.
                            ticketStatusAdapter = new TicketStatusAdapter(statusList);
                            ((RecyclerView)findViewById(R.id.recyclerView_detail)).setLayoutManager(new LinearLayoutManager(TicketStatusActivity.this));
                            ((RecyclerView)findViewById(R.id.recyclerView_detail)).setAdapter(ticketStatusAdapter);

                            // Picasso loads the map asynchronously, so parsing continues before
                            // the image appears.
                            Picasso.with(TicketStatusActivity.this).load(map_path).into(((ImageView)findViewById(R.id.imageView_map)));


                            JSONArray ticket_array = response.getJSONArray("ticket");
                            for (int i = 0; i < ticket_array.length(); i++) {
                                JSONObject object = ticket_array.getJSONObject(i);
                                TicketQrModel ticket = new TicketQrModel();
                                ticket.serial = object.getString("serial");
                                ticket.zone_desc = object.getString("zone_desc");
                                ticket.seat_desc = object.getString("seat_desc");
                                ticket.qrcode = object.getString("qrcode");
                                ticketList.add(ticket);
                            }
                            ticketQrAdapter = new TicketQrAdapter(TicketStatusActivity.this,ticketList);
                            ((RecyclerView)findViewById(R.id.recyclerView_ticket)).setLayoutManager(new LinearLayoutManager(TicketStatusActivity.this));
                            ((RecyclerView)findViewById(R.id.recyclerView_ticket)).setAdapter(ticketQrAdapter);


                        } catch (Exception e) {
                            //do nothing
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dialog.dismiss();
                    }
                }){
        };
        queue.add(strRequest);
    }

    /**
     * Encodes Value as a QR code at a requested 100x100 size. It returns null when encode rejects
     * the input with IllegalArgumentException, while a WriterException propagates to the caller.
     */
    Bitmap TextToImageEncode(String Value) throws WriterException {
        BitMatrix bitMatrix;
        try {
            // DATA_MATRIX.QR_CODE reaches the enum constant through another constant, so the
            // format actually used is QR_CODE.
            bitMatrix = new MultiFormatWriter().encode(
                    Value,
                    BarcodeFormat.DATA_MATRIX.QR_CODE,
                    100, 100, null
            );

        } catch (IllegalArgumentException Illegalargumentexception) {

            return null;
        }
        // The sizes are read back from the matrix rather than assumed to be the requested 100.
        int bitMatrixWidth = bitMatrix.getWidth();
        int bitMatrixHeight = bitMatrix.getHeight();
        int[] pixels = new int[bitMatrixWidth * bitMatrixHeight];
        for (int y = 0; y < bitMatrixHeight; y++) {
            // The pixels are laid out row by row, so (x, y) lands at y*width+x. With width 100,
            // pixel (3, 2) goes to index 203.
            int offset = y * bitMatrixWidth;
            for (int x = 0; x < bitMatrixWidth; x++) {
                // Set bits take the black color resource and clear bits take the white one; both
                // colors are looked up again for every pixel.
                pixels[offset + x] = bitMatrix.get(x, y) ? getResources().getColor(R.color.QRCodeBlackColor) : getResources().getColor(R.color.QRCodeWhiteColor);
            }
        }
        // ARGB_4444 stores each pixel in 16 bits.
        Bitmap bitmap = Bitmap.createBitmap(bitMatrixWidth, bitMatrixHeight, Bitmap.Config.ARGB_4444);

        // The stride equals the width because the pixel rows are packed with no padding.
        bitmap.setPixels(pixels, 0, bitMatrixWidth, 0, 0, bitMatrixWidth, bitMatrixHeight);
        return bitmap;
    }

}
