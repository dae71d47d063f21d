/*
 * Shows one ticketed event's title, time, venue and banner from values passed in the launching
 * Intent, then sends the user on to either area selection or quantity selection, depending on the
 * skip_quantity flag. The join button works only when status is "1". Both next screens are started
 * with request code 1001. When one of them returns RESULT_OK, this screen passes RESULT_OK back to
 * its own caller and closes, so a finished booking unwinds the whole chain. Tapping the banner
 * opens a full-screen viewer over imageList, which holds just the event image.
 */
package com.example.itp.mmspot.Activity.ticketing;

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
import com.example.itp.mmspot.API.retrofit.ApiClient;
import com.example.itp.mmspot.API.retrofit.ApiInterface;
import com.example.itp.mmspot.API.retrofit.ApiInterfaceMCalls;
import com.example.itp.mmspot.Activity.Main_Activity.MMspot_Home;
import com.example.itp.mmspot.Base.App;
import com.example.itp.mmspot.Base.BaseActivity;
import com.example.itp.mmspot.Model.selfcare.SelfCareRequest;
import com.example.itp.mmspot.Model.selfcare.SelfCareResponse;
import com.example.itp.mmspot.Util.text.TextInfo;
import com.example.itp.mmspot.custom.TouchImageView;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.stfalcon.frescoimageviewer.ImageViewer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Response;

public class EventDetailActivity extends BaseActivity {

    private TextView txt_event_title, txt_time, txt_location;
    private String eventName, time, venue;
    String accesstoken;
    Typeface typefacebook,typefacemedium;
    Bitmap bitmap;
    String navTitle = "";
    String youth = "";
    /**
     * These fields start as empty strings and are overwritten from the Intent extras in onCreate.
     * Most of them are only relayed, unchanged, to the next ticketing screen.
     */
    String image = "", event_image = "", status = "", api_url = "", skip_quantity = "", merchant_code = "",tnc = "";
    private ApiInterface mAPIService;
    ImageViewer iv;
    Button closeViewerButton;
    /**
     * After onCreate this list holds the single event_image entry, which is what the full-screen
     * viewer pages through.
     */
    ArrayList<String> imageList = new ArrayList<>();
    TouchImageView touchImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_detail);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // The token is read from the "loginPrefs" store and defaults to an empty string when none
        // has been saved.
        SharedPreferences pref = getSharedPreferences("loginPrefs", MODE_PRIVATE);
        accesstoken = pref.getString("accesstoken","");

        typefacebook = Typeface.createFromAsset(getAssets(), "fonts/Gotham-Book.ttf");
        typefacemedium = Typeface.createFromAsset(getAssets(), "fonts/Gotham-Medium.ttf");

        ((Button) findViewById(R.id.button_next)).setTypeface(typefacemedium);
        ((TextView)findViewById(R.id.toolbar_title)).setTypeface(typefacebook);

        ((TextView)findViewById(R.id.toolbar_title)).setText(TextInfo.TICKETING);
        ((Button) findViewById(R.id.button_next)).setText(TextInfo.TICKET_JOIN);
        // Any exception while reading extras, such as the Intent carrying no extras bundle, is
        // swallowed. Fields not yet assigned keep their empty-string defaults.
        try {
            eventName = getIntent().getExtras().getString("eventName");
            time = getIntent().getExtras().getString("dateTime");
            venue = getIntent().getExtras().getString("venue");
            navTitle = getIntent().getExtras().getString("navtitle");
            skip_quantity = getIntent().getExtras().getString("skip_quantity");
            api_url = getIntent().getExtras().getString("api_url");
            event_image = getIntent().getExtras().getString("event_image");
            merchant_code = getIntent().getExtras().getString("merchant_code");
            image = getIntent().getExtras().getString("image");
            status = getIntent().getExtras().getString("status");
            tnc = getIntent().getExtras().getString("tnc");

        }catch (Exception e){

        }


        txt_event_title = (TextView) findViewById(R.id.txt_event_title);
        txt_event_title.setTypeface(typefacemedium);
        txt_event_title.setText(eventName);

        txt_time = (TextView) findViewById(R.id.txt_time);
        txt_time.setTypeface(typefacebook);
        txt_time.setText(time);

        txt_location = (TextView) findViewById(R.id.txt_location);
        txt_location.setTypeface(typefacebook);
        txt_location.setText(venue);

        findViewById(R.id.imageView_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Only a status of "1", compared ignoring case, enables the join button. Any other value
        // disables it and dims it to half opacity.
        if(status.equalsIgnoreCase("1")){
            findViewById(R.id.button_next).setEnabled(true);
        }else{
            findViewById(R.id.button_next).setEnabled(false);
            findViewById(R.id.button_next).setAlpha(Float.valueOf("0.5"));
        }



        // Glide loads event_image asynchronously into the banner view, so the screen renders
        // before the image arrives.
        Glide.with(this)
                .load(event_image)

                .into((ImageView) findViewById(R.id.imageView_area));


        // The same value shown in the banner is the one the viewer displays on tap.
        imageList.add(event_image);

        findViewById(R.id.button_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A skip_quantity of "1" jumps straight to area selection. Anything else asks for
                // a ticket quantity first.
                if (skip_quantity.equalsIgnoreCase("1")){
                    goToTicketAreaActivity();

                }else{
                    goToTicketQuantityActivity();
                }
            }
        });


        // This button is built in code rather than from the layout, and its click dismisses
        // whichever viewer was last stored in iv.
        closeViewerButton = new Button(this);
        closeViewerButton.setText("ffff");
        closeViewerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iv.onDismiss();
            }
        });

        // ImageViewer draws with Fresco, so Fresco is initialised here, before the banner's click
        // listener can open a viewer.
        Fresco.initialize(EventDetailActivity.this);





        findViewById(R.id.imageView_area).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0)).removeView(closeViewerButton);
                // The viewer built from imageList is kept in iv so that closeViewerButton can
                // dismiss it.
                iv = new ImageViewer.Builder<>(EventDetailActivity.this, imageList)
                        .show();
            }
        });



    }

    @Override
    public void setupLayout() {

    }

    @Override
    public void setupListener() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, including the return from a ticket screen. It passes the
        // device id and the access token held by MMspot_Home.login_user rather than the one read
        // from preferences.
        extend(EventDetailActivity.this,getDeviceId(EventDetailActivity.this),MMspot_Home.login_user.getAccesstoken());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 1001 is the request code used by both navigation methods. Any other result, such as a
        // cancelled purchase, leaves this screen open.
        if(requestCode == 1001 && resultCode == RESULT_OK){

            Intent returnIntent = new Intent();
            setResult(RESULT_OK, returnIntent);
            finish();


        }
    }


    /**
     * Fetches the subscriber's registration date at most once per process, caches it in
     * App.regDate, and then navigates the same way the join button does, according to
     * skipQuantity.
     */
    public void getSubscriberRegisterDate(final boolean skipQuantity){
        if (App.regDate==null) {
            ApiInterfaceMCalls service = ApiClient.getMMSpotRetrofit().create(ApiInterfaceMCalls.class);
            getSharedPreferences("loginPrefs", MODE_PRIVATE);
            String msisdn = MMspot_Home.user.getMobileno();

            new SelfCareRequest(msisdn, "100000", "QUOTAS");

            Call<SelfCareResponse> getSelfCareSubscriberCall = service.getSelfCareSubscriber(msisdn);

            getSelfCareSubscriberCall.enqueue(new retrofit2.Callback<SelfCareResponse>() {
                @Override
                public void onResponse(Call<SelfCareResponse> call, Response<SelfCareResponse> response) {

                    if (response.isSuccessful()) {
                        SelfCareResponse resp = response.body();
                        // The raw value is stored before checking it, so a null body field is
                        // caught by the check below and reported with a toast.
                        App.regDate = resp.getRegdate();
                        if (App.regDate == null) {
                            toastShort("Get register date issues");
                        } else {
                            try{
                                // A value in "yyyy-MM-dd hh:mm:ss" form is reparsed and cut down
                                // to its "yyyy-MM-dd" part before being cached.
                                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
                                Date dDate = formatter.parse(App.regDate);
                                SimpleDateFormat targetFormat = new SimpleDateFormat("yyyy-MM-dd");
                                App.regDate = targetFormat.format(dDate);
                                // Navigation happens only after a successful fetch and reformat.
                                // Every failure path shows a toast and leaves the user on this
                                // screen.
                                if(skipQuantity){
                                    goToTicketAreaActivity();
                                }else {
                                    goToTicketQuantityActivity();
                                }
                            }catch (Exception e){
                                // On a parse failure the cache is reset to null, so the next call
                                // fetches again instead of keeping the unformatted string.
                                App.regDate = null;
                                toastShort("Get register date issues");
                            }
                        }
                    } else {
                        toastShort("Get register date issues");
                    }
                }

                @Override
                public void onFailure(Call<SelfCareResponse> call, Throwable t) {
                    toastShort("Get register date issues");
                }

            });
        }else{
            // With the date already cached, navigation happens at once, without a network call.
            if(skipQuantity){
                goToTicketAreaActivity();
            }else {
                goToTicketQuantityActivity();
            }
        }
    }


    /**
     * Unlike the quantity screen, the area screen is not given the image extra. It still receives
     * skip_quantity, so it can tell the quantity step was skipped.
     */
    private void goToTicketAreaActivity() {
        Intent intent = new Intent(getApplicationContext(), TicketAreaActivity.class);
        intent.putExtra("navtitle", navTitle);
        intent.putExtra("tnc", tnc);
        intent.putExtra("api_url", api_url);
        intent.putExtra("merchant_code", merchant_code);
        intent.putExtra("skip_quantity", skip_quantity);
        // A RESULT_OK coming back for this request code makes onActivityResult close this screen
        // as well.
        startActivityForResult(intent, 1001);
    }

    private void goToTicketQuantityActivity() {
        Intent intent = new Intent(getApplicationContext(), TicketQuantityActivity.class);
        intent.putExtra("navtitle", navTitle);
        intent.putExtra("image", image);
        intent.putExtra("tnc", tnc);
        intent.putExtra("api_url", api_url);
        intent.putExtra("merchant_code", merchant_code);
        intent.putExtra("skip_quantity", skip_quantity);
        // The same request code as the area screen is used, so either path's success is handled
        // identically in onActivityResult.
        startActivityForResult(intent, 1001);
    }




}
