/*
 * Shows one event's image with a join button and starts the ticket flow from it. onCreate reads
 * the event fields from the launching intent. The button is enabled only when status is "1". A tap
 * opens either the area screen or the quantity screen, passing the fields on under request code
 * 1001. When that screen returns RESULT_OK, this activity sets RESULT_OK itself and finishes, so a
 * completed ticket chain closes back through it. Each onResume re-checks the session against the
 * server, and tapping the image opens it in a full-screen viewer.
 */
package com.example.itp.mmspot;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import com.bumptech.glide.Glide;
import com.example.itp.mmspot.API.ApiInterface;
import com.example.itp.mmspot.API.ApiUtils;
import com.example.itp.mmspot.Base.BaseActivity;
import com.example.itp.mmspot.Model.Success_Message_DC;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.stfalcon.frescoimageviewer.ImageViewer;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EventDetailActivity extends BaseActivity {

    Bitmap bitmap;
    /**
     * These empty defaults stay only if reading the extras throws, for example when the intent
     * carries no extras bundle; otherwise each field takes the extra's value.
     */
    String navTitle ="",youth="",image="",event_image="",status="";
    /**
     * Images handed to the full-screen viewer; onCreate adds only event_image to it.
     */
    ArrayList<String> imageList= new ArrayList();
    ImageViewer  iv;
    private ApiInterface mAPIService;
    Button vv;

    TouchImageView touchImageView;

    /**
     * Read from "loginPrefs" in onCreate, empty when nothing is stored, and sent with every
     * session check in onResume.
     */
    String accesstoken;
    Typeface typefacebook,typefacemedium;

    /**
     * Copied from the launching intent and passed on unchanged to whichever ticket screen the
     * button opens.
     */
    String api_url="",skip_quantity="",merchant_code="",tnc="";


    @Override
    public void setupLayout() {

    }

    @Override
    public void setupListener() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_detail);

        setSupportActionBar((Toolbar)findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayShowTitleEnabled(false);


        SharedPreferences settings5 = getSharedPreferences("loginPrefs", Context.MODE_PRIVATE);
        accesstoken = settings5.getString("accesstoken", "");

        typefacebook = Typeface.createFromAsset(getAssets(), "fonts/Gotham-Book.ttf");
        typefacemedium = Typeface.createFromAsset(getAssets(), "fonts/Gotham-Medium.ttf");

        ((Button)findViewById(R.id.button_next)).setTypeface(typefacemedium);
        ((TextView)findViewById(R.id.toolbar_title)).setTypeface(typefacebook);

        ((TextView)findViewById(R.id.toolbar_title)).setText(TextInfo.TICKETING);
        ((Button)findViewById(R.id.button_next)).setText(TextInfo.TICKET_JOIN);

        // The empty catch means a missing extras bundle leaves the fields at their defaults
        // instead of stopping the screen here.
        try {
            Bundle extras = getIntent().getExtras();
            navTitle= extras.getString("navtitle");
            skip_quantity= extras.getString("skip_quantity");
            api_url= extras.getString("api_url");
            event_image=  extras.getString("event_image");
            merchant_code=  extras.getString("merchant_code");
            image=  extras.getString("image");
            status=  extras.getString("status");
            tnc =extras.getString("tnc");
        } catch(Exception e) {}

        findViewById(R.id.imageView_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Only "1", compared case-insensitively, enables joining; any other status disables the
        // button and draws it at half opacity.
        if(status.equalsIgnoreCase("1"))
        {
            findViewById(R.id.button_next).setEnabled(true);
        }
        else
        {
            findViewById(R.id.button_next).setEnabled(false);
            findViewById(R.id.button_next).setAlpha(Float.valueOf("0.5"));
        }


        // Glide loads the image asynchronously, and the same URL goes into imageList so the viewer
        // shows the same picture.
        Glide.with(this).load(event_image).into((ImageView) findViewById(R.id.imageView_area));
        imageList.add(event_image);

        findViewById(R.id.button_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With skip_quantity "1" the user goes straight to area selection, and the image
                // extra is not sent; otherwise the quantity screen opens and also gets the image.
                // Both paths use 1001, so onActivityResult handles either one.
                if(skip_quantity.equalsIgnoreCase("1"))
                {
                    Intent intent = new Intent(getApplicationContext(), TicketAreaActivity.class);
                    intent.putExtra("navtitle", navTitle);
                    intent.putExtra("tnc", tnc);
                    intent.putExtra("api_url", api_url);
                    intent.putExtra("merchant_code", merchant_code);
                    intent.putExtra("skip_quantity", skip_quantity);
                    startActivityForResult(intent, 1001);
                }
                else {
                    Intent intent = new Intent(getApplicationContext(), TicketQuantityActivity.class);
                    intent.putExtra("navtitle", navTitle);
                    intent.putExtra("image", image);
                    intent.putExtra("tnc", tnc);
                    intent.putExtra("api_url", api_url);
                    intent.putExtra("merchant_code", merchant_code);
                    intent.putExtra("skip_quantity", skip_quantity);
                    startActivityForResult(intent, 1001);
                }
            }
        });

        vv = new Button(this);
        vv.setText("ffff");
        vv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                iv.onDismiss();
            }

        });

        // ImageViewer draws through Fresco, which must be initialized before the viewer is shown;
        // this runs in onCreate, before the image click listener can fire.
        Fresco.initialize(this);

        findViewById(R.id.imageView_area).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Child 0 of the content frame is the root view inflated from
                // activity_event_detail.
                ViewGroup rootView = (ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
                rootView.removeView(vv);
                iv = new ImageViewer.Builder<>(EventDetailActivity.this, imageList).show();

            }
        });




    }

    @Override
    protected void onResume() {
        super.onResume();

        // This runs on every resume, including the return from a ticket screen, so the session is
        // checked again each time.
        mAPIService = ApiUtils.getAPIService();
        String dev_id = getDeviceId(EventDetailActivity.this);
        mAPIService.getExtendListener(dev_id, accesstoken).enqueue(new Callback<Success_Message_DC>() {
            @Override
            public void onResponse(Call<Success_Message_DC> call, Response<Success_Message_DC> response) {

                // Only an unsuccessful HTTP response brings up the expired-session dialog; a
                // network failure reaches onFailure, which does nothing.
                if(!response.isSuccessful()) {

                    Utils.customdialog_session_expired(EventDetailActivity.this);

                }
            }

            @Override
            public void onFailure(Call<Success_Message_DC> call, Throwable t) {

            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both launches use 1001; any other result, such as RESULT_CANCELED after a back press,
        // leaves this screen open.
        if (requestCode == 1001) {
            if (resultCode == RESULT_OK) {
                // Send back result
                setResult(RESULT_OK, new Intent());
                finish();
            }
        }
    }
}
