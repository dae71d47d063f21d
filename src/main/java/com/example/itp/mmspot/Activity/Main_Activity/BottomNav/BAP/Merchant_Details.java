/*
 * Shows one merchant's details, all taken from intent extras: header image, name, description,
 * address, weekly opening hours, contacts, an optional redemption notice and a small fixed map
 * with a category pin. In onCreate, getdata copies the extras into string fields, inisview binds
 * the views and ends by calling setdata to write those fields into them, and setPinSize works out
 * the marker size from the screen. The MapView is then created and asks for its map
 * asynchronously, and setUpMap places the camera and pin from LAT and LON. The activity's
 * lifecycle callbacks are passed on to the MapView, and onClick handles back, directions in the
 * maps app and sharing as text.
 */
package com.example.itp.mmspot.Activity.Main_Activity.BottomNav.BAP;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.example.itp.mmspot.Base.BaseActivity;
import com.example.itp.mmspot.Util.Constants;
import com.example.itp.mmspot.Util.text.TextInfo;
import com.example.itp.mmspot.custom.ParallaxScrollView;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.squareup.picasso.Picasso;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class Merchant_Details extends BaseActivity implements View.OnClickListener{

    /**
     * Holds a single entry, and setUpMap indexes it with curMapTypeIndex, so 0 is the only index
     * that works.
     */
    private final int[] MAP_TYPES = {GoogleMap.MAP_TYPE_NORMAL};

    RelativeLayout percent;
    TextView textView_company_name,textView_description
            ,textView_address,textView_day,textView_time,textView_day_tue,textView_time_tue
            ,textView_day_wed,textView_time_wed,textView_day_thu,textView_time_thu
            ,textView_day_fri,textView_time_fri,textView_day_sat,textView_time_sat
            ,textView_day_sun,textView_time_sun,textView_contact_no,textView_website;

    ImageView imageView_back,imageView_share,imageView_company_image,imageView_map;

    ParallaxScrollView parallaxScrollView_bap;

    /**
     * Every field starts as "", so any extra the caller leaves out shows as empty text. LAT and
     * LON are the exception: setUpMap parses them as numbers, so they must hold numeric text.
     */
    String ID = "",NAME = "",REGNO = "",TELEPHONE = "",ADD1 = "",ADD2 = "",CITY = "",POSTCODE = ""
    ,STATE="",COUNTRY="",LAT="",LON="",IMG="",DISTANCE="",FEATURED="",FEATURED_IMG=""
    ,DESCRIPTION="",TAG="",LOGO="",LIMIT="",BAPMESSAGE = "",MON="",TUE = "",WED = "",THU ="",FRI = "",SAT =""
    ,SUN="",WEBSITE="",category_id = "";

    RelativeLayout rl_bapmessage;
    /**
     * The user's position as passed by the caller, used only to build the route link. Both are set
     * together in getdata, so they are either both null or both non-null.
     */
    Double current_lat,current_lot;
    TextView toolbar_title,textView_opening_hours,textView76,textView100,textView101,textView103,textView98,textView_route;
    MapView map_view;
    TextView tv_bap_message;

    /**
     * width_pin and height_pin stay 0 until setPinSize runs. Bitmap.createScaledBitmap throws for
     * a zero size, so setPinSize must run before any marker is built.
     */
    int width = 0,width_pin = 0,height_pin = 0;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so Calligraphy can apply its fonts to the views this activity
        // inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.merchant_details);
        setuptypeface();
        setStatusBarTransparent(true);
        // Order matters here. getdata must run before inisview because inisview calls setdata,
        // which reads the fields. setPinSize must run before getMapAsync because setUpMap scales
        // the pin to width_pin by height_pin.
        getdata();
        inisview();
        setPinSize();
        // Checking for the key first means a bundle without it leaves mCurrentLocation null.
        if (savedInstanceState != null&&
                savedInstanceState.keySet().contains(KEY_LOCATION)) {
            mCurrentLocation = savedInstanceState.getParcelable(KEY_LOCATION);
        }

        // The MapView needs onCreate with the same bundle before getMapAsync; the onResume,
        // onPause, onDestroy and onLowMemory overrides below keep it in step after that.
        map_view.onCreate(savedInstanceState);

        // The callback comes later, once the map is ready, so everything that depends on the
        // GoogleMap is done in setUpMap rather than here.
        map_view.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMaps) {
                setUpMap(googleMaps);
            }
        });
    }

    // Marker pin size relative to the screen size
    private void setPinSize(){
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        width = displaymetrics.widthPixels;

        Display display = getWindowManager().getDefaultDisplay();
        // The multiply comes before the integer divide so small results are not truncated to 0.
        // For a 1080 by 1920 display, width_pin = 9720/100 = 97 and height_pin = 9600/100 = 96.
        width_pin = (display.getWidth())*9/100;
        height_pin = (display.getHeight())*5/100;
    }

    public void getdata(){
        // Each string key falls back to "" when missing. With no extras at all, every field keeps
        // its "" start value and the two coordinates stay null.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {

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
            TAG = extras.getString("tag","");
            LOGO = extras.getString("logo","");
            LIMIT = extras.getString("limit","");
            BAPMESSAGE = extras.getString("bapmessage","");
            MON = extras.getString("mon","");
            TUE = extras.getString("tue","");
            WED = extras.getString("wed","");
            THU = extras.getString("thu","");
            FRI = extras.getString("fri","");
            SAT = extras.getString("sat","");
            SUN = extras.getString("sun","");
            WEBSITE = extras.getString("website","");
            category_id = extras.getString("category_id","");
            // Missing keys fall back to 0.0; when there are no extras at all, current_lat and
            // current_lot stay null.
            current_lat = extras.getDouble(Constants.INTENT_CURRENT_LAT, 0.0);
            current_lot = extras.getDouble(Constants.INTENT_CURRENT_LOT, 0.0);

        }
    }

    @Override
    public void setupLayout() {

    }

    @Override
    public void setupListener() {

    }

    private GoogleMap Gmap;
    /**
     * The bundle key that onCreate looks for when restoring mCurrentLocation.
     */
    private static final String KEY_LOCATION = "location";
    private Location mCurrentLocation;
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the MapView store its own state in the same bundle that onCreate later hands back
        // to map_view.onCreate.
        map_view.onSaveInstanceState(outState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        map_view.onResume();
    }

    @Override
    protected void onPause() {
        // The MapView is paused and destroyed before the activity's super calls, the reverse of
        // onResume, where it resumes after super.
        map_view.onPause();
        super.onPause();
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

    private LatLng requestedPosition;
    Marker marker;
    private void setUpMap(GoogleMap googleMaps) {

        Gmap = googleMaps;
        // With all gestures off, the map is a fixed preview around the merchant; the route link is
        // what opens an interactive map.
        Gmap.getUiSettings().setAllGesturesEnabled(false);

        // Initialising Maps here prepares BitmapDescriptorFactory, which builds the marker icon
        // below.
        MapsInitializer.initialize(this);
        map_view.onResume();

        // Double.valueOf throws NumberFormatException for "" or any non-numeric text, and nothing
        // here catches it. Zoom 16 frames the streets around the pin.
        requestedPosition = new LatLng(Double.valueOf(LAT),Double.valueOf(LON));

        Gmap.moveCamera(CameraUpdateFactory.newLatLngZoom(requestedPosition, 16));
        Gmap.setMapType(MAP_TYPES[curMapTypeIndex]);

        // Marker icon depends on the merchant category
        bitmapdraw=(BitmapDrawable)getResources().getDrawable(R.drawable.food_25x25);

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
            bitmapdraw = (BitmapDrawable)getResources().getDrawable(R.drawable.dls_pin_2);
        }else if(category_id.equals("10")){
            bitmapdraw=(BitmapDrawable)getResources().getDrawable(R.drawable.ic_wifi);
        }else if(category_id.equals("0")){
            bitmapdraw=(BitmapDrawable)getResources().getDrawable(R.drawable.discovery_spot_big);
        }

        // The cast above needs each chosen drawable to be a bitmap resource. The scale goes to the
        // screen-based pin size without filtering, so on the 1080 by 1920 example the icon becomes
        // 97 by 96 whatever its own aspect ratio.
        Bitmap b=bitmapdraw.getBitmap();
        Bitmap smallMarker = Bitmap.createScaledBitmap(b, width_pin, height_pin, false);
        // The position is parsed again from LAT and LON, which gives the same point as
        // requestedPosition. The new marker is kept in the marker field.
        marker = Gmap.addMarker(new MarkerOptions().position(new LatLng(Double.valueOf(LAT), Double.valueOf(LON))).icon(BitmapDescriptorFactory.fromBitmap(smallMarker)));

    }



    public void setdata(){


        // Any exception from the image load or the parallax setup is caught and dropped, so the
        // text fields below are still filled even if the header image fails.
        try {
            Picasso.with(getApplicationContext()).load(IMG).placeholder(R.drawable.placeholder).into(imageView_company_image);
            parallaxScrollView_bap.setZoomRatio(2);
            parallaxScrollView_bap.setParallaxImageView(imageView_company_image);
        } catch (Exception e) {

        }

        toolbar_title.setText(NAME);
        textView_company_name.setText(NAME);
        textView_description.setText(DESCRIPTION);
        textView_address.setText(ADD1 + " "+ADD2);
        // Each day label comes from TextInfo, and the hours strings from the extras are shown
        // exactly as passed.
        textView_day.setText(TextInfo.MON);
        textView_time.setText(MON);
        textView_day_tue.setText(TextInfo.TUE);
        textView_time_tue.setText(TUE);
        textView_day_wed.setText(TextInfo.WED);
        textView_time_wed.setText(WED);
        textView_day_thu.setText(TextInfo.THU);
        textView_time_thu.setText(THU);
        textView_day_fri.setText(TextInfo.FRI);
        textView_time_fri.setText(FRI);
        textView_day_sat.setText(TextInfo.SAT);
        textView_time_sat.setText(SAT);
        textView_day_sun.setText(TextInfo.SUN);
        textView_time_sun.setText(SUN);
        textView_contact_no.setText(TELEPHONE);
        textView_website.setText(WEBSITE);

        // Only LIMIT "1" shows the notice panel. An empty BAPMESSAGE is replaced by the default
        // TextInfo text, and any other LIMIT value, including "", hides the panel.
        if(LIMIT.equals("1")){
            rl_bapmessage.setVisibility(View.VISIBLE);
            if(BAPMESSAGE.equals("")){
                tv_bap_message.setText(TextInfo.REDEMPTION_IS_TEMPORARY_NOT_ACCEPTED);
            }else{
                tv_bap_message.setText(BAPMESSAGE);
            }
        }else{
            rl_bapmessage.setVisibility(View.GONE);
        }

    }

    private int curMapTypeIndex = 0;

    /**
     * Holds the category drawable that setUpMap last picked for the pin.
     */
    BitmapDrawable bitmapdraw;
    /**
     * Loads the icon from iconURL with Glide and, once the bitmap arrives, scales it to the pin
     * size with filtering and adds a marker at lat, lon on the given map. The marker field then
     * points to the new marker.
     */
    private void custompin(String iconURL,final double lat,final double lon,final GoogleMap map) {
        Glide.with(getApplicationContext())
                .load(iconURL).asBitmap()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                        Bitmap smallMarker = Bitmap.createScaledBitmap(bitmap, width_pin, height_pin, true);
                        try {
                            // A failure while adding the marker is printed and otherwise ignored,
                            // so the image callback never throws.
                            marker = map.addMarker(new MarkerOptions()
                                    .position(new LatLng(lat, lon))
                                    .icon(BitmapDescriptorFactory.fromBitmap(smallMarker)));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                });
    }



    public void inisview(){

        percent = (RelativeLayout)findViewById(R.id.percent);
        toolbar_title = (TextView)findViewById(R.id.toolbar_title);
        textView_route = (TextView)findViewById(R.id.textView_route);
        textView_company_name = (TextView)findViewById(R.id.textView_company_name);
        textView_description = (TextView)findViewById(R.id.textView_description);
        textView_address = (TextView)findViewById(R.id.textView_address);
        textView_opening_hours = (TextView)findViewById(R.id.textView_opening_hours);
        textView_contact_no = (TextView)findViewById(R.id.textView_contact_no);
        textView_website = (TextView)findViewById(R.id.textView_website);
        textView76 = (TextView)findViewById(R.id.textView76);
        textView98 = (TextView)findViewById(R.id.textView98);
        textView100 = (TextView)findViewById(R.id.textView100);
        textView101 = (TextView)findViewById(R.id.textView101);
        textView103 = (TextView)findViewById(R.id.textView103);
        parallaxScrollView_bap = (ParallaxScrollView)findViewById(R.id.parallaxScrollView_bap);

        textView_day = (TextView)findViewById(R.id.textView_day);
        textView_time = (TextView)findViewById(R.id.textView_time);
        textView_day_tue = (TextView)findViewById(R.id.textView_day_tue);
        textView_time_tue = (TextView)findViewById(R.id.textView_time_tue);
        textView_day_wed = (TextView)findViewById(R.id.textView_day_wed);
        textView_time_wed = (TextView)findViewById(R.id.textView_time_wed);
        textView_day_thu = (TextView)findViewById(R.id.textView_day_thu);
        textView_time_thu = (TextView)findViewById(R.id.textView_time_thu);
        textView_day_fri = (TextView)findViewById(R.id.textView_day_fri);
        textView_time_fri = (TextView)findViewById(R.id.textView_time_fri);
        textView_day_sat = (TextView)findViewById(R.id.textView_day_sat);
        textView_time_sat = (TextView)findViewById(R.id.textView_time_sat);
        textView_day_sun = (TextView)findViewById(R.id.textView_day_sun);
        textView_time_sun = (TextView)findViewById(R.id.textView_time_sun);
        tv_bap_message = (TextView)findViewById(R.id.tv_bap_message);

        imageView_back = (ImageView)findViewById(R.id.imageView_back);
        imageView_share = (ImageView)findViewById(R.id.imageView_share);
        imageView_company_image = (ImageView)findViewById(R.id.imageView_company_image);

        map_view = (MapView)findViewById(R.id.imageView_map);

        rl_bapmessage = (RelativeLayout)findViewById(R.id.rl_bapmessage);

        // This local width hides the field of the same name. It comes from the system display
        // metrics, not from setPinSize.
        int width = Resources.getSystem().getDisplayMetrics().widthPixels;


        // The header image is 66% of the screen width tall; for a width of 1080 that is 71280/100
        // = 712 pixels.
        imageView_company_image.getLayoutParams().height = width*66/100;

        // requestLayout is needed because changing the layout params alone does not remeasure the
        // view.
        imageView_company_image.requestLayout();

        textView76.setText(TextInfo.LOCATION);
        textView_route.setText(TextInfo.ROUTE);
        textView98.setText(TextInfo.OPENING_HOURS);
        textView100.setText(TextInfo.CONTACTS);

        // These three views share this activity as their listener, and onClick tells them apart by
        // view id.
        textView_route.setOnClickListener(this);
        imageView_share.setOnClickListener(this);
        imageView_back.setOnClickListener(this);

        // setdata is called last because it writes into views that must all be bound first.
        setdata();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.imageView_back:
                onBackPressed();
                break;
            case R.id.textView_route:
                // saddr is the user's position passed in by the caller and daddr the merchant,
                // both as "lat,lon". With no position (0.0, 0.0 or no extras) saddr is left out.
                String rurl = "http://maps.google.com/maps?f=d&hl=en"
                        +(current_lat == null || (current_lat == 0 && current_lot == 0) ? "" : "&saddr="+current_lat+","+current_lot)
                        +"&daddr="+LAT+","+LON;
                // With a position of 3.1, 101.6 and LAT "3.15", LON "101.7", the link ends
                // "&saddr=3.1,101.6&daddr=3.15,101.7".
                Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(rurl));
                // The explicit class name sends the intent straight to the maps app's activity. If
                // that app is missing, startActivity throws ActivityNotFoundException, which is
                // not caught here.
                intent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
                startActivity(intent);
                break;
            case R.id.imageView_share:
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);

                // The shared text is the name, first address line and telephone, one per line,
                // offered through a chooser with an empty title.
                sendIntent.putExtra(Intent.EXTRA_TEXT, NAME+"\n"+ADD1+"\n"+TELEPHONE);
                sendIntent.setType("text/html");
                startActivity(Intent.createChooser(sendIntent, ""));
                break;
        }
    }
}
