/*
 * Shows one merchant's details: name, description, address, opening hours, contact, image and a
 * small map with a category pin, all taken from the launching Intent's extras. onCreate reads the
 * extras into static fields with getdata(), then inisview() binds the views and calls setdata() to
 * fill them. The map is set up later in the async onMapReady callback, which reads the same static
 * LAT, LON and category_id. Each lifecycle callback forwards to the MapView. Clicks on back, share
 * and route are handled by onClick.
 */
package com.example.itp.mmspot;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.squareup.picasso.Picasso;

public class Merchant_Details extends AppCompatActivity implements View.OnClickListener {
    Context context;
    Activity activity;
    TextView toolbar_title;
    TextView textView_route,textView76,textView98,textView100,textView101,textView103;
    TextView textView_company_name,textView_description,textView_address,textView_opening_hours,textView_contact_no,textView_website;
    ImageView imageView_company_image,imageView_back,imageView_share;
    MapView map_view;
    ImageView imageView_map;
    Typeface typefacebook, typefacemedium, typefacelight;
    /**
     * Static, so the values are shared by every instance of this activity and stay from one launch
     * to the next; if a launch carries no extras, the previous merchant's values are shown.
     */
    static String ID="",NAME="",REGNO="",TELEPHONE="",ADD1="",ADD2="",CITY="",POSTCODE="",STATE="",COUNTRY="",LAT="",LON="",IMG="",DISTANCE="",FEATURED="",FEATURED_IMG="",DESCRIPTION="",OPENINGHOURS="",WEBSITE="",category_id="";
    RelativeLayout percent;
    BitmapDrawable bitmapdraw;
    private  GoogleMap Gmap;
    /**
     * Left null when GPSTracker reports no location; the route click checks for that.
     */
    Double current_lat,current_lot ;
    private SupportMapFragment mapFragment;
    Marker marker;
    String accesstoken, Username, language;
    private Location mCurrentLocation;
     private LatLng requestedPosition;
    private static final String KEY_LOCATION = "location";
    int width=0;
    /**
     * Pin size in pixels, set in onCreate from the display size and used in setUpMap to scale the
     * marker icon.
     */
    int width_pin=0,height_pin=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.merchant_details);
        activity = this;
        context = this;
        // Bottom padding sized by Utils.getSoftButtonsBarSizePort keeps the content clear of the
        // on-screen button bar.
        findViewById(R.id.layout_main).setPadding(0, 0, 0, Utils.getSoftButtonsBarSizePort(this));
        // The typefaces must exist before inisview() runs, because it applies them to the text
        // views.
        typefacebook = Typeface.createFromAsset(context.getAssets(), "fonts/Gotham-Book.ttf");
        typefacelight = Typeface.createFromAsset(context.getAssets(), "fonts/Gotham-Light.ttf");
        typefacemedium = Typeface.createFromAsset(context.getAssets(), "fonts/Gotham-Medium.ttf");
        GPSTracker gps = new GPSTracker(this);

        if (gps.canGetLocation()) {
            current_lat = gps.getLatitude();
            current_lot = gps.getLongitude();
        }
        SharedPreferences sharedPreferencesc = this.getSharedPreferences("loginPrefs",
                this.MODE_PRIVATE);
        Username = sharedPreferencesc.getString("username", "");
        accesstoken = sharedPreferencesc.getString("accesstoken", "");
        // Language falls back to "EN" when nothing is stored.
        language = sharedPreferencesc.getString("language", "EN");
        // getdata() must run before inisview(), because inisview() calls setdata(), which reads
        // the fields getdata() fills.
        getdata();
        inisview();

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        width = displayMetrics.widthPixels;
        Display display = getWindowManager().getDefaultDisplay();
        // Integer percentages of the screen: a 1080 by 1920 display gives 1080*9/100 = 97 px wide
        // and 1920*5/100 = 96 px tall.
        width_pin=(display.getWidth()*9)/100;
        height_pin=(display.getHeight()*5)/100;
        // A Location restored from a saved state is only read back here.
        if (savedInstanceState != null && savedInstanceState.keySet().contains(KEY_LOCATION)) {
            mCurrentLocation = savedInstanceState.getParcelable(KEY_LOCATION);

         }
        // MapView needs its own onCreate with the saved state before getMapAsync; setUpMap then
        // runs when the map is ready.
        map_view.onCreate(savedInstanceState);
        map_view.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                setUpMap((GoogleMap)googleMap);

            }});


    }

    public void getdata()
    {
        Bundle extras = getIntent().getExtras();
        // With no extras the fields keep their previous values. A missing key gives the empty
        // string.
        if (extras != null)
        {
            ID = extras.getString("id","");
            NAME = extras.getString("name","");
            REGNO = extras.getString("regno","");
            TELEPHONE = extras.getString("telephone","");
            ADD1 = extras.getString("address1","");
            ADD2 = extras.getString("address2","");
            CITY = extras.getString("city","");
            POSTCODE = extras.getString("postcode","");
            STATE = extras.getString("state","");
            COUNTRY = extras.getString("country","");
            LAT = extras.getString("lat","");
            LON = extras.getString("lon","");
            IMG = extras.getString("img","");
            DISTANCE = extras.getString("distance","");
            FEATURED = extras.getString("featured","");
            FEATURED_IMG = extras.getString("featured_img","");
            DESCRIPTION = extras.getString("description","");
            OPENINGHOURS = extras.getString("openinghour","");
            WEBSITE = extras.getString("website","");
            category_id = extras.getString("category_id","");
        }

    }

    /**
     * MapView has to receive each activity lifecycle event, so these overrides pass them on; on
     * the way down (pause, stop, destroy) the map is told before super.
     */
    @Override
    protected void onStart() {
        super.onStart();
        map_view.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        map_view.onResume();
    }

    @Override
    protected void onPause() {
        map_view.onPause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        map_view.onStop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        map_view.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        map_view.onLowMemory();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        map_view.onSaveInstanceState(outState);
    }

    /**
     * Only one map type is listed, so curMapTypeIndex can only be 0.
     */
    private final int[] MAP_TYPES = { GoogleMap.MAP_TYPE_NORMAL};

    private int curMapTypeIndex = 0;

    private void setUpMap(GoogleMap map) {
        Gmap = map;
        // Gestures are off, so the map works as a fixed preview of the merchant's location.
        map.getUiSettings().setAllGesturesEnabled(false);
        MapsInitializer.initialize(this);
       map_view.onResume();
        // LAT and LON must be numeric strings; Double.valueOf throws NumberFormatException
        // otherwise. Zoom 16 gives a street-level view.
        requestedPosition = new LatLng(Double.valueOf(LAT), Double.valueOf(LON));
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(requestedPosition, 16));
        map.setMapType(MAP_TYPES[curMapTypeIndex]);
        // The food icon is the default, so a category_id outside "1" to "10", or an empty one,
        // keeps this icon.
        bitmapdraw = (BitmapDrawable)getResources().getDrawable(R.drawable.food_25x25);
        if(category_id.equals("1")){
            bitmapdraw = (BitmapDrawable)getResources().getDrawable(R.drawable.food_25x25);
        }else if(category_id.equals("2")){
            bitmapdraw = (BitmapDrawable)getResources().getDrawable(R.drawable.travel_25x25);
        }else if(category_id.equals("3")){
            bitmapdraw = (BitmapDrawable)getResources().getDrawable(R.drawable.beauty_25x25);
        }else if(category_id.equals("4")){
            bitmapdraw = (BitmapDrawable)getResources().getDrawable(R.drawable.entertainment_25x25);
        }else if(category_id.equals("5")){
            bitmapdraw = (BitmapDrawable)getResources().getDrawable(R.drawable.threec_25x25);
        }else if(category_id.equals("6")){
            bitmapdraw = (BitmapDrawable)getResources().getDrawable(R.drawable.healthy_25x25);
        }else if(category_id.equals("7")){
            bitmapdraw = (BitmapDrawable)getResources().getDrawable(R.drawable.services_25x25);
        }else if(category_id.equals("8")){
            bitmapdraw = (BitmapDrawable)getResources().getDrawable(R.drawable.living_25x25);
        }else if(category_id.equals("9")){
            bitmapdraw = (BitmapDrawable)getResources().getDrawable(R.drawable.dls_pin);
        }else if(category_id.equals("10")){
            bitmapdraw = (BitmapDrawable)getResources().getDrawable(R.drawable.ic_wifi);
        }


        // The category drawable is scaled to width_pin by height_pin without filtering; for
        // example 97 by 96 px on a 1080 by 1920 screen.
        Bitmap b=bitmapdraw.getBitmap();
        Bitmap smallMarker = Bitmap.createScaledBitmap(b, width_pin, height_pin, false);



         // The marker is kept in the field marker.
         marker = map.addMarker(new MarkerOptions()
                        .position(new LatLng(Double.valueOf(LAT), Double.valueOf(LON)))
                        .icon(BitmapDescriptorFactory.fromBitmap(smallMarker))
        );
    }


    public void setdata(){
        try {
            // Any exception from Picasso, such as one for an empty IMG path, is discarded, so the
            // text fields below are still filled.
            Picasso.with(context).load(IMG).into(imageView_company_image);
        }catch (Exception e){
        }
        toolbar_title.setText(NAME);
        textView_company_name.setText(NAME);
        textView_description.setText(DESCRIPTION);
        // The two address lines are joined with a space; empty parts leave extra spaces rather
        // than a gap check.
        textView_address.setText(ADD1+" "+ADD2);
        textView_opening_hours.setText(OPENINGHOURS);
        textView_contact_no.setText(TELEPHONE);
        textView_website.setText(WEBSITE);

    }

    public void inisview(){
        percent=(RelativeLayout)findViewById(R.id.percent);
        toolbar_title=(TextView)findViewById(R.id.toolbar_title);
        textView_route=(TextView)findViewById(R.id.textView_route);
        textView_company_name=(TextView)findViewById(R.id.textView_company_name);
        textView_description=(TextView)findViewById(R.id.textView_description);
        textView_address=(TextView)findViewById(R.id.textView_address);
        textView_opening_hours=(TextView)findViewById(R.id.textView_opening_hours);
        textView_contact_no=(TextView)findViewById(R.id.textView_contact_no);
        textView_website=(TextView)findViewById(R.id.textView_website);
        textView76=(TextView)findViewById(R.id.textView76);
        textView98=(TextView)findViewById(R.id.textView98);
        textView100=(TextView)findViewById(R.id.textView100);
        textView101=(TextView)findViewById(R.id.textView101);
        textView103=(TextView)findViewById(R.id.textView103);
        imageView_back=(ImageView)findViewById(R.id.imageView_back);
        imageView_share=(ImageView)findViewById(R.id.imageView_share);
        imageView_company_image=(ImageView)findViewById(R.id.imageView_company_image);
        // The MapView is found under the id imageView_map; map_view must be set here before
        // onCreate calls map_view.onCreate.
        map_view=(MapView)findViewById(R.id.imageView_map);

        ViewGroup.LayoutParams params = percent.getLayoutParams();
        // The header height is 66% of the screen width, for example 1080*66/100 = 712 px;
        // requestLayout applies the change.
        params.height =(Resources.getSystem().getDisplayMetrics().widthPixels*66)/100;
        percent.requestLayout();

        toolbar_title.setTypeface(typefacemedium);
        textView_route.setTypeface(typefacemedium);
        textView_company_name.setTypeface(typefacemedium);
        textView_description.setTypeface(typefacelight);
        textView_address.setTypeface(typefacelight);
        textView_opening_hours.setTypeface(typefacelight);
        textView_contact_no.setTypeface(typefacelight);
        textView_website.setTypeface(typefacelight);
        textView76.setTypeface(typefacemedium);
        textView98.setTypeface(typefacemedium);
        textView100.setTypeface(typefacemedium);
        textView101.setTypeface(typefacelight);
        textView103.setTypeface(typefacelight);


        // Section labels come from TextInfo, not from the layout.
        textView76.setText(TextInfo.LOCATION);
        textView_route.setText(TextInfo.ROUTE);
        textView98.setText(TextInfo.OPENING_HOURS);
        textView100.setText(TextInfo.CONTACTS);


        // The activity itself handles these three clicks, dispatched by view id in onClick.
        textView_route.setOnClickListener(this);
        imageView_share.setOnClickListener(this);
        imageView_back.setOnClickListener(this);


        // setdata() is called last, after every view field has been found.
        setdata();

    }



    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.imageView_back:
                // Back leaves this screen through the normal back behaviour.
                onBackPressed();
                break;
            case R.id.imageView_share:
                // Share sends plain text through ACTION_SEND with the MIME type "text/html".
                Intent i = new Intent(Intent.ACTION_SEND);
                i.setType("text/html");
                // The shared text is the name, the first address line and the telephone, one per
                // line; ADD2, city and postcode are left out.
                i.putExtra(Intent.EXTRA_TEXT, NAME+"\n"+ADD1+"\n"+TELEPHONE
                );
                // A chooser with an empty title lets the user pick the app to share with.
                startActivity(Intent.createChooser(i, ""));
                break;
            case R.id.textView_route:
                // When the GPS tracker had no location, current_lat and current_lot stay null and
                // saddr is left out of the request.
                String uri = "http://maps.google.com/maps?f=d&hl=en"
                        +(current_lat != null && current_lot != null ? "&saddr="+current_lat+","+current_lot : "")
                        +"&daddr="+LAT+","+LON;
                // The directions URL always carries daddr from LAT and LON as they came in the
                // extras, without parsing.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
                // The intent names the Google Maps activity directly, so only that app is asked to
                // open the directions URL.
                intent.setClassName("com.google.android.apps.maps",
                        "com.google.android.maps.MapsActivity");
                startActivity(intent);
                break;


        }
    }


}
