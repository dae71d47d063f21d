/*
 * Shows merchants in eight category rows under a banner carousel, with a search box and a
 * collapsible menu of category shortcuts. onCreateView binds the views first. It then enqueues one
 * list request for each category id 1 to 8 and one banner request. Each list response fills its
 * row's list and sets a horizontal adapter on that row's recycler. Taps on shortcuts, 'see all'
 * labels, the search key, a banner or a merchant image start list, detail or web screens. A
 * network location listener stores the first fix and its geocoded state and country in shared
 * fields, which later intents read, so intents sent before a fix carry 0.0 and empty strings.
 */
package com.example.itp.mmspot.Activity.Main_Activity.BottomNav.BAP;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.graphics.Typeface;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import com.bumptech.glide.Glide;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.example.itp.mmspot.API.retrofit.ApiInterface;
import com.example.itp.mmspot.API.retrofit.ApiUtils;
import com.example.itp.mmspot.Activity.Activity_Login;
import com.example.itp.mmspot.Activity.Main_Activity.MMspot_Home;
import com.example.itp.mmspot.Activity.WebViewBannerGreenActivity;
import com.example.itp.mmspot.Base.BaseFragment;
import com.example.itp.mmspot.Model.bap.BAPList;
import com.example.itp.mmspot.Model.bap.BAP_DataController;
import com.example.itp.mmspot.Model.slider_item;
import com.example.itp.mmspot.Util.Constants;
import com.example.itp.mmspot.Util.DescriptionAnimation2;
import com.example.itp.mmspot.Util.Utils;
import com.example.itp.mmspot.Util.text.TextInfo;
import com.example.itp.mmspot.custom.CustomSliderLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements View.OnClickListener so setupListener can register this fragment as the single click
 * handler for the shortcut buttons, the 'see all' labels, the clear icon and the menu toggle;
 * onClick then dispatches on the view id.
 */
public class Activity_BAP_New extends BaseFragment implements View.OnClickListener{

    /**
     * Labels bound in setupLayout; setupTypeface and setLanguage then set their fonts and texts,
     * so they must be bound before either of those runs.
     */
    TextView merchant_txt_food,merchant_txt_hotels,merchant_txt_fashion,merchant_txt_shopping,merchant_txt_transport,
            merchant_txt_entertainment,merchant_txt_travel,merchant_txt_others,textView_fav_all,textView_food_all,textView_hotel_all,
            textView_fashion_all,textView_shopping_all,textView_transport_all,textView_entertain_all,textView_travel_all,toolbar_title,textView94,
            textView_title_hotel,textView_title_fashion,textView_title_shopping,textView_title_transport,textView_title_travel,
            textView_title_entertain,textView_title_living,textView_living_all;

    /**
     * Holds the last category id, "1" to "8", and display name chosen in onClick, which passes
     * them straight to Godetails.
     */
    String category_id,category_name;
    EditText editinput;
    ImageView imageViewclear,btn_show_menu;
    /**
     * array_BAP is replaced by every category response and is what the search action forwards. The
     * other eight lists back the eight rows, one per category id, and each is handed to its
     * adapter by reference, so clearing a list empties the row it feeds.
     */
    ArrayList<BAP_DataController> array_BAP,arraylist = new ArrayList<>(), arraylist_hotel = new ArrayList<>(),arraylist_fashion= new ArrayList<>(),arraylist_shopping= new ArrayList<>(),arraylist_transport= new ArrayList<>(),
            arraylist_travel= new ArrayList<>(),arraylist_entertainment= new ArrayList<>(),arrayList_food= new ArrayList<>(),arrayList_living= new ArrayList<>();

    /**
     * Category shortcut buttons; btn_menu itself has no click handler but is the container that
     * the btn_show_menu toggle collapses and expands.
     */
    LinearLayout btn_food,btn_hotels,btn_fashion,btn_shopping,btn_transport,btn_enter,btn_travel,btn_menu,btn_living;

    /**
     * Each per-category recycler gets a horizontal LinearLayoutManager and its adapter inside
     * getbapfood when that category's response arrives.
     */
    RecyclerView horizontal_recycler_view,horizontal_recycler_view_food,horizontal_recycler_view_hotel,horizontal_recycler_view_fashion,
            horizontal_recycler_view_shopping,horizontal_recycler_view_transport,horizontal_recycler_view_travel,horizontal_recycler_view_entertainment,
            horizontal_recycler_view_living;

    RelativeLayout layout_food,layout_hotel,layout_fashion,layout_shopping,layout_transport,layout_travel,layout_entertain,layout_living;

    /**
     * Latest adapter for each row; getbapfood replaces it after each merchant is appended, and
     * every adapter wraps the matching list field rather than a copy of it.
     */
    HorizontalAdapter_food HorizontalAdapter_food_2;
    HorizontalAdapter_hotel HorizontalAdapter_hotel_2;
    HorizontalAdapter_fashion HorizontalAdapter_fashion_2;
    HorizontalAdapter_shopping HorizontalAdapter_shopping_2;
    HorizontalAdapter_transport HorizontalAdapter_transport_2;
    HorizontalAdapter_travel HorizontalAdapter_travel_2;
    HorizontalAdapter_entertainment HorizontalAdapter_entertainment_2;
    HorizontalAdapter_living HorizontalAdapter_living_2;

    /**
     * Retrofit service from ApiUtils; it is set in onCreateView before getbapfood and getBanner
     * enqueue any call on it.
     */
    private ApiInterface mAPIService;
    Activity activity;
    Context context;
    Dialog dialog;
    /**
     * Loaded once from assets in onCreateView; the book face is used for body text and the medium
     * face for titles, both on the screen and in the row adapters.
     */
    Typeface typefacebook,typefacemedium;
    LocationManager locationManager;

    /**
     * Scratch fields: getbapfood copies each merchant's values into these before building a
     * BAP_DataController, so after parsing they hold the last merchant of whichever response ran
     * last.
     */
    String TAG_ID,TAG_NAME,TAG_REGNO,TAG_TELEPHONE,TAG_ADDRESS1,TAG_ADDRESS2,TAG_CITY,TAG_POSTCODE,TAG_STATE,TAG_COUNTRY,TAG_LAT,TAG_LON,
            TAG_IMG,TAG_DISTANCE ,TAG_FEATURED ,TAG_FEATURED_IMG ,TAG_DESCRIPTION ,TAG_LOGO ,TAG_LIMIT ,TAG_BAPMESSAGE,TAG_OPENINGHOUR;

    /**
     * These start as empty strings and are overwritten per merchant like the fields above.
     */
    String TAG_TAG="",TAG_MON="",TAG_TUE="",TAG_WED="",TAG_THU="",TAG_FRI="",TAG_SAT="",TAG_SUN="";
    /**
     * Overwritten per merchant in getbapfood, so its starting value is only seen before the first
     * response is parsed.
     */
    String TAG_WEBSITE ="website";

    /**
     * Both 0.0 means no fix yet; the location listener writes them only while both are still 0.0,
     * and Godetails and posttodetail send them as they stand.
     */
    double current_lat=0.0,current_lot=0.0;

    /**
     * Filled from the geocoded first fix, or from a fixed default when the geocoder returns no
     * address; they stay empty until then and are sent with the list intents.
     */
    String state_name="",country="";
    /**
     * Menu state for btn_show_menu: false means the menu is shown, so the first tap collapses it.
     */
    boolean close=false;

    /**
     * Banner carousel; getBanner sets its height from the screen width and adds one slide per
     * parsed banner.
     */
    private SliderLayout mDemoSlider;
    /**
     * item_count holds the raw banner list of the latest response; sitems is rebuilt from it, and
     * only its size is read, to decide whether the carousel auto-cycles.
     */
    ArrayList<slider_item> item_count,sitems = new ArrayList<>();
    /**
     * Scratch holder for one packed banner entry, image|link|id|name, before it goes into
     * url_maps.
     */
    String plus;

    /**
     * Stays false if the provider check throws, and then no location updates are requested at all.
     */
    Boolean networkEnabled= false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout_ attributes are not resolved against
        // the container here; the fragment manager attaches the returned view later.
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.merchant_dashboard, null);

        // activity and context are the same object; both are cached for the adapters, intents and
        // listeners below and are only usable while the fragment is attached.
        activity = getActivity();
        context  = activity;

        // The asset paths must match files under assets/fonts; Typeface.createFromAsset throws at
        // runtime if a file is missing.
        typefacebook = Typeface.createFromAsset(context.getAssets(), "fonts/Gotham-Book.ttf");
        typefacemedium = Typeface.createFromAsset(context.getAssets(),"fonts/Gotham-Medium.ttf");

        // setupLayout must run first, because setupListener, setupTypeface, the search listener
        // and getBanner all use the views it binds.
        setupLayout(root);

        setupListener();

        setupTypeface();


        // Created before any request below is enqueued; getbapfood and getBanner call it directly.
        mAPIService = ApiUtils.getAPIService();

        locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);

        // Only the network provider is consulted; if this check throws, networkEnabled stays false
        // and the registration below is skipped.
        try{
            networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        }catch (Exception ex){}

        // Updates are requested with minimum time 0 and minimum distance 0, but the listener
        // unregisters itself on its first fix, so one location is taken per view creation.
        if(networkEnabled) {
            // Both branches make the same request; the one taken when neither location permission
            // is granted wraps it in a try/catch, so a SecurityException raised there is
            // swallowed.
            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                    ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                try{
                    locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, locationListenerNetwork);
                }catch (Exception ex){}
            }
            else{
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, locationListenerNetwork);
            }
        }

        // The keyboard search action opens the vertical list with category id "0", an empty
        // category and the typed keyword, plus state, country and array_BAP; unlike Godetails it
        // sends no coordinates.
        editinput.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    Intent intent = new Intent(context,  Merchant_List_Vertical.class);
                    intent.putExtra("category_id", "0");
                    intent.putExtra("category", "");
                    intent.putExtra("keyword", editinput.getText().toString());
                    intent.putExtra(Constants.INTENT_STATE,state_name);
                    intent.putExtra(Constants.INTENT_COUNTRY,country);
                    // array_BAP is whichever category response was parsed last, or null if none
                    // has been parsed yet.
                    intent.putParcelableArrayListExtra(Constants.INTENT_BAP_LIST, array_BAP);
                    startActivity(intent);

                    // Returning true consumes the search action; any other IME action falls
                    // through with false so the default handling still runs.
                    return true;
                }
                return false;
            }
        });

        // Keeps the clear icon in step with the text on every edit, including the programmatic
        // clear from the icon itself.
        editinput.addTextChangedListener(textWatcher());

        // Ids 1 to 8, the loop stopping before 9, match both the eight cases of getbapfood's
        // switch and the ids onClick sends; each call enqueues its own request, so rows fill in
        // whatever order the responses return.
        for (int category_id = 1; category_id < 9; category_id++) {
            getbapfood(category_id);
        }

        // The banner request is enqueued alongside the eight list requests, and none of them waits
        // for another.
        getBanner();

        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // setLanguage runs on every resume, not only once at creation, so the TextInfo strings are
        // reapplied whenever the screen comes back into view.
        setLanguage();
    }

    @Override
    public void onClick(View v) {

        // Each category has two entry points, a shortcut button and a 'see all' label, sharing one
        // case: food 1, hotels 2, fashion 3, shopping 4, transport 5, btn_enter with
        // textView_travel_all 6, btn_travel with textView_entertain_all 7, living 8. The name sent
        // is the same TextInfo string setLanguage puts on that shortcut and row title, e.g. hotels
        // and id 2 both use TRAVELS.
        switch (v.getId()) {

            case R.id.btn_food:
            case R.id.textView_food_all:

                category_id = "1";
                category_name = TextInfo.FOOD;
                Godetails(category_id, category_name);

                break;

            case R.id.btn_hotels:
            case R.id.textView_hotel_all:

                category_id = "2";
                category_name = TextInfo.TRAVELS;
                Godetails(category_id, category_name);

                break;
            case R.id.btn_fashion:
            case R.id.textView_fashion_all:

                category_id = "3";
                category_name = TextInfo.LIFESTYLE;
                Godetails(category_id, category_name);

                break;
            case R.id.btn_shopping:
            case R.id.textView_shopping_all:

                category_id = "4";
                category_name = TextInfo.ENTERTAINMENT;
                Godetails(category_id, category_name);

                break;
            case R.id.btn_transport:
            case R.id.textView_transport_all:

                category_id = "5";
                category_name = TextInfo.C_PRODUCT;
                Godetails(category_id, category_name);

                break;
            case R.id.btn_enter:
            case R.id.textView_travel_all:

                category_id = "6";
                category_name = TextInfo.HEALTHCARE;
                Godetails(category_id, category_name);

                break;
            case R.id.btn_travel:
            case R.id.textView_entertain_all:

                category_id = "7";
                category_name = TextInfo.SERVICES;
                Godetails(category_id, category_name);

                break;
            case R.id.btn_living:
            case R.id.textView_living_all:

                category_id = "8";
                category_name = TextInfo.LIVING;
                Godetails(category_id, category_name);

                break;
            // Setting empty text also fires the TextWatcher, which hides this icon again.
            case R.id.imageViewclear:
                editinput.setText("");
                break;
            case R.id.btn_show_menu:
                // Alternates between collapsing and expanding btn_menu; close records which of the
                // two ran last.
                if(!close){
                    close = true;
                    collapse(btn_menu);
                }else{
                    close = false;
                    expand(btn_menu);
                }
                break;
        }

    }

    /**
     * Opens the full vertical list for one category with an empty keyword; when no location fix
     * has arrived yet, the coordinates are 0.0 and state and country are empty strings.
     */
    public void Godetails(String category_id ,String category){

        Intent intent = new Intent(context,  Merchant_List_Vertical.class);
        intent.putExtra("category_id", category_id);
        intent.putExtra("category", category);
        intent.putExtra(Constants.INTENT_CURRENT_LAT,current_lat);
        intent.putExtra(Constants.INTENT_CURRENT_LOT,current_lot);
        intent.putExtra("keyword", "");
        intent.putExtra(Constants.INTENT_STATE,state_name);
        intent.putExtra(Constants.INTENT_COUNTRY,country);
        startActivity(intent);


    }

    /**
     * Builds the watcher that shows imageViewclear only while editinput has text; INVISIBLE keeps
     * the icon's space in the layout, unlike GONE.
     */
    private TextWatcher textWatcher() {

        final TextWatcher txwatcher = new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }
            public void afterTextChanged(Editable s) {
                if (!editinput.getText().toString().equals("")) {
                    imageViewclear.setVisibility(View.VISIBLE);
                } else {
                    imageViewclear.setVisibility(View.INVISIBLE);
                }
            }
        };
        return txwatcher;
    }


    //set banner
    public void getBanner(){

        // Screen size in pixels from the default display; only the width is used for the carousel
        // below.
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;


        android.view.ViewGroup.LayoutParams params=(mDemoSlider).getLayoutParams();
        // Carousel height is screen width × 42 / 100 in integer pixels; for example a 1080 px wide
        // screen gives 45360 / 100 = 453 px.
        params.height=width*42/100;
        (mDemoSlider).setLayoutParams(params);

        // The request carries the device id, the logged-in user's access token and a language
        // code, all read from MMspot_Home's static user objects, which must be set before this
        // runs.
        Call<slider_item> call = mAPIService.getBap_Banner_Listner(getDeviceID(context),MMspot_Home.login_user.getAccesstoken(), getLanguage(MMspot_Home.user.getLanguage()));
        call.enqueue(new Callback<slider_item>() {
            @Override
            public void onResponse(Call<slider_item> call, Response<slider_item> response) {

                // Maps the banner index, as a string, to one packed entry; slides are built from
                // this map after parsing, so an unsuccessful response leaves it empty and adds no
                // slides.
                HashMap<String, String> url_maps = new HashMap<String, String>();

                if (response.isSuccessful()){

                    try{
                        // The new list is replaced at once by the body's list; any exception in
                        // this block is caught, and only the entries already put into url_maps
                        // become slides.
                        item_count = new ArrayList<slider_item>();
                        item_count = response.body().getBanner_result();
                        sitems.clear();

                        for (int h =0; h<item_count.size(); h++) {

                            String id = item_count.get(h).getId();
                            String name = item_count.get(h).getName();
                            String img= item_count.get(h).getImg();
                            String url = item_count.get(h).getUrl();
                            // Spaces in the image URL become %20 before it goes to the slider's
                            // image loader; sitems keeps the raw image string.
                            String img_url = item_count.get(h).getImg().replace(" ","%20");

                            // An empty link becomes the marker "%20", so the packed string keeps a
                            // non-empty second field and the click handler below can treat that
                            // marker as no link. Example: image a.png, link "", id 5, name X packs
                            // to a.png|%20|5|X.
                            if(url.isEmpty()){

                                url = "%20";

                                plus = img_url +"|"+ url +"|"+ id +"|"+ name;

                            }else{

                                plus = img_url +"|"+ url +"|"+ id +"|"+ name;

                            }

                            // sitems is cleared before this loop, so its size counts only the
                            // banners of this response, also when the view is recreated.
                            sitems.add(new slider_item(id, name, img,url));

                            // Key is the index as a string, "0", "1" and so on; it is later stored
                            // in each slide's bundle under "extra".
                            url_maps.put(String.valueOf(h), plus);

                        }

                    }catch (Exception e) {}

                }else {

                    // Any non-2xx response is treated as an expired session and shows that dialog;
                    // url_maps stays empty, so no slides are added.
                    Utils.customdialog_session_expired(getActivity());

                }

                // Each entry is split on a literal pipe, escaped because split takes a regex, back
                // into image URL, link, id and name, in the order they were packed.
                for (String name : url_maps.keySet()) {

                    String del[] = url_maps.get(name).split("\\|");
                    String url = del[0];
                    final String link = del[1];
                    final String bannerid = del[2];
                    final String bannername = del[3];

                    // Slides are created with the application context, while the click handler
                    // below uses the fragment's context to start activities.
                    CustomSliderLayout textSliderView = new CustomSliderLayout(context.getApplicationContext());
                    textSliderView
                            .image(url)
                            .setScaleType(BaseSliderView.ScaleType.Fit);
                    textSliderView.setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
                        @Override
                        public void onSliderClick(BaseSliderView slider) {

                            // Only real links open anything: the tap is first reported through
                            // BannerClick with the banner id and the BAP banner type, then the web
                            // view activity opens with the link and the banner name.
                            if(!link.equals("%20")){

                                BannerClick(getDeviceID(getActivity()),MMspot_Home.login_user.getAccesstoken(), bannerid, Constants.BANNER_BAP);

                                Intent intent = new Intent(context, WebViewBannerGreenActivity.class);
                                intent.putExtra("link",link);
                                intent.putExtra("name",bannername);
                                startActivity(intent);

                            }

                        }
                    });

                    //add your extra information
                    textSliderView.bundle(new Bundle());
                    // The map key goes into the slide's own bundle, so a slide can be matched back
                    // to its banner index.
                    textSliderView.getBundle().putString("extra",name);

                    mDemoSlider.addSlider(textSliderView);
                }

                // With fewer than two banners auto-cycling is stopped, so a single slide stays
                // still. Otherwise both branches set the same accordion transformer, centred
                // bottom indicator, description animation and 4000 ms interval.
                if(sitems.size() < 2){

                    mDemoSlider.setPresetTransformer(SliderLayout.Transformer.Accordion);
                    mDemoSlider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
                    mDemoSlider.setCustomAnimation(new DescriptionAnimation2());
                    mDemoSlider.setDuration(4000);
                    mDemoSlider.stopAutoCycle();

                }else {

                    mDemoSlider.setPresetTransformer(SliderLayout.Transformer.Accordion);
                    mDemoSlider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
                    mDemoSlider.setCustomAnimation(new DescriptionAnimation2());
                    mDemoSlider.setDuration(4000);

                }
            }

            // Network failures are ignored: no slides are added and no dialog is shown.
            @Override
            public void onFailure(Call<slider_item> call, Throwable t) {
            }
        });

    }

    @Override
    public void setupLayout(ViewGroup view) {

        // Binds every view the fragment uses by id from the inflated root; each cast assumes the
        // XML type matches, and an id absent from the layout leaves its field null until first use
        // fails.
        merchant_txt_food = (TextView) view.findViewById(R.id.merchant_txt_food);
        merchant_txt_hotels = (TextView) view.findViewById(R.id.merchant_txt_hotels);
        merchant_txt_fashion = (TextView) view.findViewById(R.id.merchant_txt_fashion);
        merchant_txt_shopping = (TextView) view.findViewById(R.id.merchant_txt_shopping);
        merchant_txt_transport = (TextView) view.findViewById(R.id.merchant_txt_transport);
        merchant_txt_entertainment = (TextView) view.findViewById(R.id.merchant_txt_entertainment);
        merchant_txt_travel = (TextView) view.findViewById(R.id.merchant_txt_travel);
        merchant_txt_others = (TextView) view.findViewById(R.id.merchant_txt_others);
        textView_fav_all = (TextView) view.findViewById(R.id.textView_fav_all);
        textView_food_all = (TextView) view.findViewById(R.id.textView_food_all);
        textView_hotel_all = (TextView) view.findViewById(R.id.textView_hotel_all);
        textView_fashion_all = (TextView) view.findViewById(R.id.textView_fashion_all);
        textView_shopping_all = (TextView) view.findViewById(R.id.textView_shopping_all);
        textView_transport_all = (TextView) view.findViewById(R.id.textView_transport_all);
        textView_entertain_all = (TextView) view.findViewById(R.id.textView_entertain_all);
        textView_travel_all = (TextView) view.findViewById(R.id.textView_travel_all);
        textView_living_all = (TextView) view.findViewById(R.id.textView_living_all);
        toolbar_title = (TextView) view.findViewById(R.id.toolbar_title);
        textView94 = (TextView) view.findViewById(R.id.textView94);
        textView_title_hotel = (TextView) view.findViewById(R.id.textView_title_hotel);
        textView_title_fashion = (TextView) view.findViewById(R.id.textView_title_fashion);
        textView_title_shopping = (TextView) view.findViewById(R.id.textView_title_shopping);
        textView_title_transport = (TextView) view.findViewById(R.id.textView_title_transport);
        textView_title_travel = (TextView) view.findViewById(R.id.textView_title_travel);
        textView_title_entertain = (TextView) view.findViewById(R.id.textView_title_entertain);
        textView_title_living = (TextView) view.findViewById(R.id.textView_title_living);
        editinput = (EditText) view.findViewById(R.id.editinput);
        imageViewclear = (ImageView) view.findViewById(R.id.imageViewclear);
        btn_show_menu = (ImageView) view.findViewById(R.id.btn_show_menu);

        btn_food = (LinearLayout) view.findViewById(R.id.btn_food);
        btn_hotels = (LinearLayout) view.findViewById(R.id.btn_hotels);
        btn_fashion = (LinearLayout) view.findViewById(R.id.btn_fashion);
        btn_shopping = (LinearLayout) view.findViewById(R.id.btn_shopping);
        btn_transport = (LinearLayout) view.findViewById(R.id.btn_transport);
        btn_enter = (LinearLayout) view.findViewById(R.id.btn_enter);
        btn_travel = (LinearLayout) view.findViewById(R.id.btn_travel);
        btn_menu = (LinearLayout) view.findViewById(R.id.btn_menu);
        btn_living = (LinearLayout) view.findViewById(R.id.btn_living);

        layout_food  = (RelativeLayout) view.findViewById(R.id.layout_food);
        layout_hotel = (RelativeLayout) view.findViewById(R.id.layout_hotel);
        layout_fashion = (RelativeLayout) view.findViewById(R.id.layout_fashion);
        layout_shopping = (RelativeLayout) view.findViewById(R.id.layout_shopping);
        layout_transport = (RelativeLayout) view.findViewById(R.id.layout_transport);
        layout_travel = (RelativeLayout) view.findViewById(R.id.layout_travel);
        layout_entertain = (RelativeLayout) view.findViewById(R.id.layout_entertain);
        layout_living = (RelativeLayout) view.findViewById(R.id.layout_living);

        // Only the eight per-category recyclers below are given adapters in the shown code.
        horizontal_recycler_view = (RecyclerView)view.findViewById(R.id.horizontal_recycler_view);
        horizontal_recycler_view_food = (RecyclerView)view.findViewById(R.id.horizontal_recycler_view_food);
        horizontal_recycler_view_hotel = (RecyclerView)view.findViewById(R.id.horizontal_recycler_view_hotel);
        horizontal_recycler_view_fashion = (RecyclerView)view.findViewById(R.id.horizontal_recycler_view_fashion);
        horizontal_recycler_view_shopping = (RecyclerView)view.findViewById(R.id.horizontal_recycler_view_shopping);
        horizontal_recycler_view_transport = (RecyclerView)view.findViewById(R.id.horizontal_recycler_view_transport);
        horizontal_recycler_view_travel = (RecyclerView)view.findViewById(R.id.horizontal_recycler_view_travel);
        // The entertainment recycler's layout id is horizontal_recycler_view_entertain, shorter
        // than its field name.
        horizontal_recycler_view_entertainment = (RecyclerView)view.findViewById(R.id.horizontal_recycler_view_entertain);
        horizontal_recycler_view_living = (RecyclerView)view.findViewById(R.id.horizontal_recycler_view_living);

        // Carousel used by getBanner; it must be bound here before getBanner reads its layout
        // params.
        mDemoSlider = (SliderLayout)view.findViewById(R.id.slider);

    }

    @Override
    public void setupListener() {

        // Every view registered here has a matching case in onClick; a view added to this list
        // also needs a case there to react.
        btn_food.setOnClickListener(this);
        btn_hotels.setOnClickListener(this);
        btn_fashion.setOnClickListener(this);
        btn_shopping.setOnClickListener(this);
        btn_transport.setOnClickListener(this);
        btn_enter.setOnClickListener(this);
        btn_travel.setOnClickListener(this);
        btn_living.setOnClickListener(this);
        textView_food_all.setOnClickListener(this);
        textView_hotel_all.setOnClickListener(this);
        textView_fashion_all.setOnClickListener(this);
        textView_shopping_all.setOnClickListener(this);
        textView_transport_all.setOnClickListener(this);
        textView_entertain_all.setOnClickListener(this);
        textView_travel_all.setOnClickListener(this);
        textView_living_all.setOnClickListener(this);
        btn_show_menu.setOnClickListener(this);
        imageViewclear.setOnClickListener(this);

    }

    private void setupTypeface() {

        // Titles and the toolbar get the medium face; shortcut labels, 'see all' links and the
        // search field get the book face. This must run after setupLayout and after both typefaces
        // are loaded.
        textView94.setTypeface(typefacemedium);
        textView_title_hotel.setTypeface(typefacemedium);
        textView_title_fashion.setTypeface(typefacemedium);
        textView_title_shopping.setTypeface(typefacemedium);
        textView_title_transport.setTypeface(typefacemedium);
        textView_title_travel.setTypeface(typefacemedium);
        textView_title_entertain.setTypeface(typefacemedium);
        textView_title_living.setTypeface(typefacemedium);
        toolbar_title.setTypeface(typefacemedium);

        textView_food_all.setTypeface(typefacebook);
        textView_hotel_all.setTypeface(typefacebook);
        textView_fashion_all.setTypeface(typefacebook);
        textView_shopping_all.setTypeface(typefacebook);
        textView_transport_all.setTypeface(typefacebook);
        textView_entertain_all.setTypeface(typefacebook);
        textView_living_all.setTypeface(typefacebook);
        textView_travel_all.setTypeface(typefacebook);

        merchant_txt_food.setTypeface(typefacebook);
        merchant_txt_hotels.setTypeface(typefacebook);
        merchant_txt_fashion.setTypeface(typefacebook);
        merchant_txt_shopping.setTypeface(typefacebook);
        merchant_txt_transport.setTypeface(typefacebook);
        merchant_txt_entertainment.setTypeface(typefacebook);
        merchant_txt_travel.setTypeface(typefacebook);
        merchant_txt_others.setTypeface(typefacebook);
        editinput.setTypeface(typefacebook);

    }


    /**
     * Enqueues the list request for one category id. On a successful response with success equal
     * to 1, each merchant becomes a BAP_DataController appended to that category's list, and the
     * row's recycler is rebound after every append, so the row ends up showing the full list.
     */
    public void getbapfood(final int category_id){

        // Every row's list is cleared here, so a recreated view refills its rows instead of
        // appending to them. This runs synchronously for all eight calls before any response
        // arrives.
        arrayList_food.clear();
        arraylist_hotel.clear();
        arraylist_fashion.clear();
        arraylist_shopping.clear();
        arraylist_transport.clear();
        arraylist_travel.clear();
        arraylist_entertainment.clear();
        arrayList_living.clear();

        // The category id goes out as a string, followed by the fixed arguments "1" and an empty
        // string, the same for all eight calls.
        Call<BAPList> call = mAPIService.getBAPListner(getDeviceID(context),MMspot_Home.login_user.getAccesstoken(), String.valueOf(category_id), "1","");
        call.enqueue(new Callback<BAPList>() {
            @Override
            public void onResponse(Call<BAPList> call, Response<BAPList> response) {
                // A non-2xx response, or a body whose success is not 1, leaves the row as it was
                // after clearing, with no message shown.
                if (response.isSuccessful()) {

                    int success = response.body().getSuccess();
                    response.body().getMessage();

                    if(success == 1){

                        try{
                            // array_BAP is a shared field, so once all eight responses arrive it
                            // holds the last one parsed; the search action forwards that list.
                            array_BAP = response.body().getBap_result();

                            // Each merchant's values pass through the TAG_ fields into a new
                            // BAP_DataController; the constructor arguments must stay in
                            // BAP_DataController's parameter order.
                            for (int k = 0; k < array_BAP.size(); k++){
                                TAG_ID = array_BAP.get(k).getId();
                                TAG_NAME = array_BAP.get(k).getName();
                                TAG_REGNO = array_BAP.get(k).getRegno();
                                TAG_TELEPHONE = array_BAP.get(k).getTelephone();
                                TAG_ADDRESS1 = array_BAP.get(k).getAddress1();
                                TAG_ADDRESS2 = array_BAP.get(k).getAddress2();
                                TAG_CITY = array_BAP.get(k).getCity();
                                TAG_POSTCODE = array_BAP.get(k).getPostcode();
                                TAG_STATE = array_BAP.get(k).getState();
                                TAG_COUNTRY = array_BAP.get(k).getCountry();
                                TAG_LAT = array_BAP.get(k).getLat();
                                TAG_LON = array_BAP.get(k).getLon();
                                TAG_IMG = array_BAP.get(k).getImg();
                                TAG_DISTANCE = array_BAP.get(k).getDistance();
                                TAG_FEATURED = array_BAP.get(k).getFeatured();
                                TAG_FEATURED_IMG = array_BAP.get(k).getFeatured_img();
                                TAG_DESCRIPTION = array_BAP.get(k).getDescription();
                                TAG_TAG = array_BAP.get(k).getTag();
                                TAG_LOGO = array_BAP.get(k).getLogo();
                                TAG_LIMIT = array_BAP.get(k).getLimit();
                                TAG_BAPMESSAGE = array_BAP.get(k).getBapmessage();
                                TAG_MON = array_BAP.get(k).getMon();
                                TAG_TUE = array_BAP.get(k).getTue();
                                TAG_WED = array_BAP.get(k).getWed();
                                TAG_THU = array_BAP.get(k).getThu();
                                TAG_FRI = array_BAP.get(k).getFri();
                                TAG_SAT = array_BAP.get(k).getSat();
                                TAG_SUN = array_BAP.get(k).getSun();
                                TAG_WEBSITE = array_BAP.get(k).getWebsite();


                            // The enclosing method's category_id picks the row; an id outside 1 to
                            // 8 matches no case and the merchant is dropped.
                            switch (category_id){
                                case 1:

                                    arrayList_food.add(new BAP_DataController(TAG_ID, TAG_NAME, TAG_REGNO, TAG_TELEPHONE, TAG_ADDRESS1, TAG_ADDRESS2, TAG_CITY,
                                            TAG_POSTCODE, TAG_STATE, TAG_COUNTRY,
                                            TAG_LAT, TAG_LON, TAG_IMG, TAG_DISTANCE, TAG_FEATURED, TAG_FEATURED_IMG, TAG_DESCRIPTION, TAG_TAG, TAG_LOGO, TAG_LIMIT, TAG_BAPMESSAGE,
                                            TAG_MON,TAG_TUE,TAG_WED,TAG_THU,TAG_FRI,TAG_SAT,TAG_SUN,TAG_WEBSITE));

                                    // A fresh adapter and layout manager are set after every
                                    // append, so with three merchants the row is rebound three
                                    // times and ends bound to the full three-item list.
                                    HorizontalAdapter_food_2 = new HorizontalAdapter_food(activity, arrayList_food);

                                    RecyclerView.LayoutManager horizontalLayoutManagaer_food
                                            = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                                    horizontal_recycler_view_food.setLayoutManager(horizontalLayoutManagaer_food);
                                    horizontal_recycler_view_food.setAdapter(HorizontalAdapter_food_2);
                                        break;

                                case 2:

                                    arraylist_hotel.add(new BAP_DataController(TAG_ID, TAG_NAME, TAG_REGNO, TAG_TELEPHONE, TAG_ADDRESS1, TAG_ADDRESS2, TAG_CITY,
                                            TAG_POSTCODE, TAG_STATE, TAG_COUNTRY,
                                            TAG_LAT, TAG_LON, TAG_IMG, TAG_DISTANCE, TAG_FEATURED, TAG_FEATURED_IMG, TAG_DESCRIPTION, TAG_TAG, TAG_LOGO, TAG_LIMIT, TAG_BAPMESSAGE,
                                            TAG_MON,TAG_TUE,TAG_WED,TAG_THU,TAG_FRI,TAG_SAT,TAG_SUN,TAG_WEBSITE));

                                    // Same pattern for id 2: append to the hotel list, then rebind
                                    // its row with a new adapter and horizontal layout manager.
                                    HorizontalAdapter_hotel_2 = new HorizontalAdapter_hotel(activity, arraylist_hotel);

                                    RecyclerView.LayoutManager horizontalLayoutManagaer_hotel
                                            = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                                    horizontal_recycler_view_hotel.setLayoutManager(horizontalLayoutManagaer_hotel);
                                    horizontal_recycler_view_hotel.setAdapter(HorizontalAdapter_hotel_2);

                                    break;

                                case 3:

                                    arraylist_fashion.add(new BAP_DataController(TAG_ID, TAG_NAME, TAG_REGNO, TAG_TELEPHONE, TAG_ADDRESS1, TAG_ADDRESS2, TAG_CITY,
                                            TAG_POSTCODE, TAG_STATE, TAG_COUNTRY,
                                            TAG_LAT, TAG_LON, TAG_IMG, TAG_DISTANCE, TAG_FEATURED, TAG_FEATURED_IMG, TAG_DESCRIPTION, TAG_TAG, TAG_LOGO, TAG_LIMIT, TAG_BAPMESSAGE,
                                            TAG_MON,TAG_TUE,TAG_WED,TAG_THU,TAG_FRI,TAG_SAT,TAG_SUN,TAG_WEBSITE));

                                    // Same pattern for id 3 on the fashion row.
                                    HorizontalAdapter_fashion_2 = new HorizontalAdapter_fashion(activity, arraylist_fashion);

                                    RecyclerView.LayoutManager horizontalLayoutManagaer_fashion
                                            = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                                    horizontal_recycler_view_fashion.setLayoutManager(horizontalLayoutManagaer_fashion);
                                    horizontal_recycler_view_fashion.setAdapter(HorizontalAdapter_fashion_2);
                                    break;

                                case 4:

                                    arraylist_shopping.add(new BAP_DataController(TAG_ID, TAG_NAME, TAG_REGNO, TAG_TELEPHONE, TAG_ADDRESS1, TAG_ADDRESS2, TAG_CITY,
                                            TAG_POSTCODE, TAG_STATE, TAG_COUNTRY,
                                            TAG_LAT, TAG_LON, TAG_IMG, TAG_DISTANCE, TAG_FEATURED, TAG_FEATURED_IMG, TAG_DESCRIPTION, TAG_TAG, TAG_LOGO, TAG_LIMIT, TAG_BAPMESSAGE,
                                            TAG_MON,TAG_TUE,TAG_WED,TAG_THU,TAG_FRI,TAG_SAT,TAG_SUN,TAG_WEBSITE));

                                    // Same pattern for id 4 on the shopping row.
                                    HorizontalAdapter_shopping_2 = new HorizontalAdapter_shopping(activity, arraylist_shopping);
                                    RecyclerView.LayoutManager horizontalLayoutManagaer_shopping
                                            = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                                    horizontal_recycler_view_shopping.setLayoutManager(horizontalLayoutManagaer_shopping);
                                    horizontal_recycler_view_shopping.setAdapter(HorizontalAdapter_shopping_2);
                                    break;

                                case 5:

                                    arraylist_transport.add(new BAP_DataController(TAG_ID, TAG_NAME, TAG_REGNO, TAG_TELEPHONE, TAG_ADDRESS1, TAG_ADDRESS2, TAG_CITY,
                                            TAG_POSTCODE, TAG_STATE, TAG_COUNTRY,
                                            TAG_LAT, TAG_LON, TAG_IMG, TAG_DISTANCE, TAG_FEATURED, TAG_FEATURED_IMG, TAG_DESCRIPTION, TAG_TAG, TAG_LOGO, TAG_LIMIT, TAG_BAPMESSAGE,
                                            TAG_MON,TAG_TUE,TAG_WED,TAG_THU,TAG_FRI,TAG_SAT,TAG_SUN,TAG_WEBSITE));


                                    // Same pattern for id 5 on the transport row.
                                    HorizontalAdapter_transport_2 = new HorizontalAdapter_transport(activity, arraylist_transport);
                                    RecyclerView.LayoutManager horizontalLayoutManagaer_transport
                                            = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                                    horizontal_recycler_view_transport.setLayoutManager(horizontalLayoutManagaer_transport);
                                    horizontal_recycler_view_transport.setAdapter(HorizontalAdapter_transport_2);
                                    break;

                                case 6:

                                    arraylist_travel.add(new BAP_DataController(TAG_ID, TAG_NAME, TAG_REGNO, TAG_TELEPHONE, TAG_ADDRESS1, TAG_ADDRESS2, TAG_CITY,
                                            TAG_POSTCODE, TAG_STATE, TAG_COUNTRY,
                                            TAG_LAT, TAG_LON, TAG_IMG, TAG_DISTANCE, TAG_FEATURED, TAG_FEATURED_IMG, TAG_DESCRIPTION, TAG_TAG, TAG_LOGO, TAG_LIMIT, TAG_BAPMESSAGE,
                                            TAG_MON,TAG_TUE,TAG_WED,TAG_THU,TAG_FRI,TAG_SAT,TAG_SUN,TAG_WEBSITE));


                                    // Same pattern for id 6 on the travel row, whose adapter sends
                                    // "6" on tap.
                                    HorizontalAdapter_travel_2 = new HorizontalAdapter_travel(activity, arraylist_travel);
                                    RecyclerView.LayoutManager horizontalLayoutManagaer_travel
                                            = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                                    horizontal_recycler_view_travel.setLayoutManager(horizontalLayoutManagaer_travel);
                                    horizontal_recycler_view_travel.setAdapter(HorizontalAdapter_travel_2);
                                    break;

                                case 7:

                                    arraylist_entertainment.add(new BAP_DataController(TAG_ID, TAG_NAME, TAG_REGNO, TAG_TELEPHONE, TAG_ADDRESS1, TAG_ADDRESS2, TAG_CITY,
                                            TAG_POSTCODE, TAG_STATE, TAG_COUNTRY,
                                            TAG_LAT, TAG_LON, TAG_IMG, TAG_DISTANCE, TAG_FEATURED, TAG_FEATURED_IMG, TAG_DESCRIPTION, TAG_TAG, TAG_LOGO, TAG_LIMIT, TAG_BAPMESSAGE,
                                            TAG_MON,TAG_TUE,TAG_WED,TAG_THU,TAG_FRI,TAG_SAT,TAG_SUN,TAG_WEBSITE));

                                    // Same pattern for id 7, feeding the recycler bound from
                                    // horizontal_recycler_view_entertain.
                                    HorizontalAdapter_entertainment_2 = new HorizontalAdapter_entertainment(activity, arraylist_entertainment);
                                    RecyclerView.LayoutManager horizontalLayoutManagaer_entertainment
                                            = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                                    horizontal_recycler_view_entertainment.setLayoutManager(horizontalLayoutManagaer_entertainment);
                                    horizontal_recycler_view_entertainment.setAdapter(HorizontalAdapter_entertainment_2);
                                    break;

                                case 8:

                                    arrayList_living.add(new BAP_DataController(TAG_ID, TAG_NAME, TAG_REGNO, TAG_TELEPHONE, TAG_ADDRESS1, TAG_ADDRESS2, TAG_CITY,
                                            TAG_POSTCODE, TAG_STATE, TAG_COUNTRY,
                                            TAG_LAT, TAG_LON, TAG_IMG, TAG_DISTANCE, TAG_FEATURED, TAG_FEATURED_IMG, TAG_DESCRIPTION, TAG_TAG, TAG_LOGO, TAG_LIMIT, TAG_BAPMESSAGE,
                                            TAG_MON,TAG_TUE,TAG_WED,TAG_THU,TAG_FRI,TAG_SAT,TAG_SUN,TAG_WEBSITE));

                                    // Same pattern for id 8 on the living row.
                                    HorizontalAdapter_living_2 = new HorizontalAdapter_living(activity, arrayList_living);
                                    RecyclerView.LayoutManager horizontalLayoutManagaer_living
                                            = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                                    horizontal_recycler_view_living.setLayoutManager(horizontalLayoutManagaer_living);
                                    horizontal_recycler_view_living.setAdapter(HorizontalAdapter_living_2);

                                    break;
                            }
                            }//end for loop

                        }catch (Exception e){e.printStackTrace();}

                    }

                }
            }
            // Network failures leave the row empty, with no retry and no feedback.
            @Override
            public void onFailure(Call<BAPList> call, Throwable t) {

            }
        });

    }

    /**
     * Opens Merchant_Details for data at position, sending each merchant field as its own string
     * extra plus the category id and current coordinates. Every field except the seven day strings
     * goes through toString, so those must be non-null; the day strings are passed as they are,
     * null included. The adapters pass the position they bound.
     */
    public void posttodetail(String caetegory,ArrayList<BAP_DataController> data,int position){
        String category_id = caetegory;
        String id = data.get(position).getId().toString();
        String name = data.get(position).getName().toString();
        String regno = data.get(position).getRegno().toString();
        String telephone = data.get(position).getTelephone().toString();
        String address1 = data.get(position).getAddress1().toString();
        String address2 = data.get(position).getAddress2().toString();
        String city = data.get(position).getCity().toString();
        String postcode = data.get(position).getPostcode().toString();
        String state = data.get(position).getState().toString();
        String country = data.get(position).getCountry().toString();
        String lat = data.get(position).getLat().toString();
        String lon = data.get(position).getLon().toString();
        String img = data.get(position).getImg().toString();
        String distance = data.get(position).getDistance().toString();
        String featured = data.get(position).getFeatured().toString();
        String featured_img = data.get(position).getFeatured_img().toString();
        String description = data.get(position).getDescription().toString();
        String tag = data.get(position).getTag().toString();
        String logo = data.get(position).getLogo().toString();
        String limit = data.get(position).getLimit().toString();
        String bapmessage = data.get(position).getBapmessage().toString();

        String mon = data.get(position).getMon();
        String tue = data.get(position).getTue();
        String wed= data.get(position).getWed();
        String thu = data.get(position).getThu();
        String fri = data.get(position).getFri();
        String sat= data.get(position).getSat();
        String sun= data.get(position).getSun();

        String website = data.get(position).getWebsite().toString();

        Intent intent = new Intent(context,  Merchant_Details.class);

        intent.putExtra("id",id);

        intent.putExtra("name",name);
        intent.putExtra("regno",regno);
        intent.putExtra("telephone",telephone);
        intent.putExtra("address1",address1);
        intent.putExtra("address2",address2);
        intent.putExtra("city",city);
        intent.putExtra("postcode",postcode);
        intent.putExtra("state",state);
        intent.putExtra("country",country);
        intent.putExtra("lat",lat);
        intent.putExtra("lon",lon);
        intent.putExtra("img",img);
        intent.putExtra("distance",distance);
        intent.putExtra("featured",featured);
        intent.putExtra("featured_img",featured_img);
        intent.putExtra("description",description);
        intent.putExtra("tag",tag);
        intent.putExtra("logo",logo);
        intent.putExtra("limit",limit);
        intent.putExtra("bapmessage",bapmessage);

        intent.putExtra("mon",mon);
        intent.putExtra("tue",tue);
        intent.putExtra("wed",wed);
        intent.putExtra("thu",thu);
        intent.putExtra("fri",fri);
        intent.putExtra("sat",sat);
        intent.putExtra("sun",sun);

        intent.putExtra("website",website);

        intent.putExtra("category_id",category_id);
        // Coordinates of 0.0 mean no location fix had arrived when the merchant was tapped.
        intent.putExtra(Constants.INTENT_CURRENT_LAT,current_lat);
        intent.putExtra(Constants.INTENT_CURRENT_LOT,current_lot);

        startActivity(intent);
    }


    /**
     * Horizontal card adapter over one category list, held by reference, so it shows whatever
     * getbapfood has appended. The other seven adapters repeat this one except for the category id
     * sent to posttodetail, and the travel adapter also loads its own title typeface on each bind.
     */
    public class HorizontalAdapter_food extends RecyclerView.Adapter<HorizontalAdapter_food.MyViewHolder> {
        Activity activity;
        Context ctx;
        private ArrayList<BAP_DataController> data;

        /**
         * Holds the image, name and address views of one merchant_category_list_horizontal card.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder{
            public ImageView imageView;
            public TextView txtview,textView_address;


            public MyViewHolder(View view) {
                super(view);
                imageView = (ImageView) view.findViewById(R.id.imageview);
                txtview = (TextView) view.findViewById(R.id.txtview);
                textView_address = (TextView) view.findViewById(R.id.textView_address);
            }

        }

        /**
         * act serves both as the activity and as Glide's context; the list is kept, not copied.
         */
        public HorizontalAdapter_food(Activity act,ArrayList<BAP_DataController> android_versions) {
            activity = act;
            ctx = activity;
            data = android_versions;

        }

        /**
         * Inflated with attachToRoot false because RecyclerView attaches item views itself.
         */
        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.merchant_category_list_horizontal, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(HorizontalAdapter_food.MyViewHolder holder, final int position) {

            // Card image size comes from the whole screen: height = width × 42 / 100 and width =
            // height × 24 / 100; on a 1080 × 1920 screen that is 453 px tall and 460 px wide.
            Display display = getActivity().getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            int width = size.x;
            int height = size.y;


            final android.view.ViewGroup.LayoutParams params=(holder.imageView).getLayoutParams();
            params.height=width*42/100;
            params.width=height*24/100;
            (holder.imageView).setLayoutParams(params);

            try {
                // Glide first shows a thumbnail at 10% of full size, then the featured image; any
                // exception thrown while starting the load is swallowed, and the view keeps what
                // it showed before.
                Glide.with(ctx).load((data.get(position).getFeatured_img())).thumbnail(0.1f).into(holder.imageView);

            }catch (Exception e){

            }

            holder.txtview.setText(data.get(position).getName());

            // The address text is given the image's computed width, so text and image share one
            // width on each card.
            ViewGroup.LayoutParams params2 = holder.textView_address.getLayoutParams();
            params2.width = params.width;
            holder.textView_address.setLayoutParams(params2);

            holder.textView_address.setText(data.get(position).getAddress1());

            holder.txtview.setTypeface(typefacemedium);
            holder.textView_address.setTypeface(typefacebook);

            // Only the image is clickable; it sends category "1" and the position this card was
            // bound with.
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    posttodetail("1",data,position);

                }
            });

        }

        @Override
        public int getItemCount() {
            // Reads the shared list's current size each time, so items appended later count once
            // the row is rebound.
            return data.size();

        }
    }

    /**
     * Same as the food adapter; taps send category "2".
     */
    public class HorizontalAdapter_hotel extends RecyclerView.Adapter<HorizontalAdapter_hotel.MyViewHolder> {
        Activity activity;
        Context ctx;
        private ArrayList<BAP_DataController> data;

        public class MyViewHolder extends RecyclerView.ViewHolder{
            public ImageView imageView;
            public TextView txtview,textView_address;


            public MyViewHolder(View view) {
                super(view);
                imageView = (ImageView) view.findViewById(R.id.imageview);
                txtview = (TextView) view.findViewById(R.id.txtview);
                textView_address = (TextView) view.findViewById(R.id.textView_address);
            }

        }

        public HorizontalAdapter_hotel(Activity act, ArrayList<BAP_DataController> android_versions) {
            activity = act;
            ctx = activity;
            data = android_versions;

        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.merchant_category_list_horizontal, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(HorizontalAdapter_hotel.MyViewHolder holder, final int position) {

            Display display = getActivity().getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            int width = size.x;
            int height = size.y;


            final android.view.ViewGroup.LayoutParams params=(holder.imageView).getLayoutParams();
            params.height=width*42/100;
            params.width=height*24/100;
            (holder.imageView).setLayoutParams(params);

            try {
                Glide.with(ctx).load((data.get(position).getFeatured_img())).thumbnail(0.1f).into(holder.imageView);

            }catch (Exception e){

            }

            holder.txtview.setText(data.get(position).getName());

            ViewGroup.LayoutParams params2 = holder.textView_address.getLayoutParams();
            params2.width = params.width;
            holder.textView_address.setLayoutParams(params2);

            holder.textView_address.setText(data.get(position).getAddress1());

            holder.txtview.setTypeface(typefacemedium);
            holder.textView_address.setTypeface(typefacebook);

            // Tap on a hotel image opens details with category "2".
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    posttodetail("2",data,position);

                }
            });

        }

        @Override
        public int getItemCount() {
            return data.size();

        }
    }

    /**
     * Same as the food adapter; taps send category "3".
     */
    public class HorizontalAdapter_fashion extends RecyclerView.Adapter<HorizontalAdapter_fashion.MyViewHolder> {
        Activity activity;
        Context ctx;
        private ArrayList<BAP_DataController> data;

        public class MyViewHolder extends RecyclerView.ViewHolder{
            public ImageView imageView;
            public TextView txtview,textView_address;


            public MyViewHolder(View view) {
                super(view);
                imageView = (ImageView) view.findViewById(R.id.imageview);
                txtview = (TextView) view.findViewById(R.id.txtview);
                textView_address = (TextView) view.findViewById(R.id.textView_address);
            }

        }

        public HorizontalAdapter_fashion(Activity act, ArrayList<BAP_DataController> android_versions) {
            activity = act;
            ctx = activity;
            data = android_versions;

        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.merchant_category_list_horizontal, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(HorizontalAdapter_fashion.MyViewHolder holder, final int position) {

            Display display = getActivity().getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            int width = size.x;
            int height = size.y;


            final android.view.ViewGroup.LayoutParams params=(holder.imageView).getLayoutParams();
            params.height=width*42/100;
            params.width=height*24/100;
            (holder.imageView).setLayoutParams(params);

            try {
                Glide.with(ctx).load((data.get(position).getFeatured_img())).thumbnail(0.1f).into(holder.imageView);

            }catch (Exception e){

            }

            holder.txtview.setText(data.get(position).getName());

            ViewGroup.LayoutParams params2 = holder.textView_address.getLayoutParams();
            params2.width = params.width;
            holder.textView_address.setLayoutParams(params2);

            holder.textView_address.setText(data.get(position).getAddress1());

            holder.txtview.setTypeface(typefacemedium);
            holder.textView_address.setTypeface(typefacebook);

            // Tap on a fashion image opens details with category "3".
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    posttodetail("3",data,position);

                }
            });

        }

        @Override
        public int getItemCount() {
            return data.size();

        }
    }

    /**
     * Same as the food adapter; taps send category "4".
     */
    public class HorizontalAdapter_shopping extends RecyclerView.Adapter<HorizontalAdapter_shopping.MyViewHolder> {
        Activity activity;
        Context ctx;
        private ArrayList<BAP_DataController> data;

        public class MyViewHolder extends RecyclerView.ViewHolder{
            public ImageView imageView;
            public TextView txtview,textView_address;


            public MyViewHolder(View view) {
                super(view);
                imageView = (ImageView) view.findViewById(R.id.imageview);
                txtview = (TextView) view.findViewById(R.id.txtview);
                textView_address = (TextView) view.findViewById(R.id.textView_address);
            }

        }

        public HorizontalAdapter_shopping(Activity act,ArrayList<BAP_DataController> android_versions) {
            activity = act;
            ctx = activity;
            data = android_versions;

        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.merchant_category_list_horizontal, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(HorizontalAdapter_shopping.MyViewHolder holder, final int position) {

            Display display = getActivity().getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            int width = size.x;
            int height = size.y;


            final android.view.ViewGroup.LayoutParams params=(holder.imageView).getLayoutParams();
            params.height=width*42/100;
            params.width=height*24/100;
            (holder.imageView).setLayoutParams(params);

            try {
                Glide.with(ctx).load((data.get(position).getFeatured_img())).thumbnail(0.1f).into(holder.imageView);

            }catch (Exception e){

            }

            holder.txtview.setText(data.get(position).getName());

            ViewGroup.LayoutParams params2 = holder.textView_address.getLayoutParams();
            params2.width = params.width;
            holder.textView_address.setLayoutParams(params2);

            holder.textView_address.setText(data.get(position).getAddress1());

            holder.txtview.setTypeface(typefacemedium);
            holder.textView_address.setTypeface(typefacebook);

            // Tap on a shopping image opens details with category "4".
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    posttodetail("4",data,position);

                }
            });

        }

        @Override
        public int getItemCount() {
            return data.size();

        }
    }

    /**
     * Same as the food adapter; taps send category "5".
     */
    public class HorizontalAdapter_transport extends RecyclerView.Adapter<HorizontalAdapter_transport.MyViewHolder> {
        Activity activity;
        Context ctx;
        private ArrayList<BAP_DataController> data;

        public class MyViewHolder extends RecyclerView.ViewHolder{
            public ImageView imageView;
            public TextView txtview,textView_address;


            public MyViewHolder(View view) {
                super(view);
                imageView = (ImageView) view.findViewById(R.id.imageview);
                txtview = (TextView) view.findViewById(R.id.txtview);
                textView_address = (TextView) view.findViewById(R.id.textView_address);
            }

        }

        public HorizontalAdapter_transport(Activity act,ArrayList<BAP_DataController> android_versions) {
            activity = act;
            ctx = activity;
            data = android_versions;

        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.merchant_category_list_horizontal, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(HorizontalAdapter_transport.MyViewHolder holder, final int position) {

            Display display = getActivity().getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            int width = size.x;
            int height = size.y;


            final android.view.ViewGroup.LayoutParams params=(holder.imageView).getLayoutParams();
            params.height=width*42/100;
            params.width=height*24/100;
            (holder.imageView).setLayoutParams(params);

            try {
                Glide.with(ctx).load((data.get(position).getFeatured_img())).thumbnail(0.1f).into(holder.imageView);

            }catch (Exception e){

            }

            holder.txtview.setText(data.get(position).getName());

            ViewGroup.LayoutParams params2 = holder.textView_address.getLayoutParams();
            params2.width = params.width;
            holder.textView_address.setLayoutParams(params2);

            holder.textView_address.setText(data.get(position).getAddress1());

            holder.txtview.setTypeface(typefacemedium);
            holder.textView_address.setTypeface(typefacebook);

            // Tap on a transport image opens details with category "5".
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    posttodetail("5",data,position);

                }
            });

        }

        @Override
        public int getItemCount() {
            return data.size();

        }
    }

    /**
     * Same as the food adapter except for the title typeface; taps send category "6".
     */
    public class HorizontalAdapter_travel extends RecyclerView.Adapter<HorizontalAdapter_travel.MyViewHolder> {
        Activity activity;
        Context ctx;
        private ArrayList<BAP_DataController> data;

        public class MyViewHolder extends RecyclerView.ViewHolder{
            public ImageView imageView;
            public TextView txtview,textView_address;


            public MyViewHolder(View view) {
                super(view);
                imageView = (ImageView) view.findViewById(R.id.imageview);
                txtview = (TextView) view.findViewById(R.id.txtview);
                textView_address = (TextView) view.findViewById(R.id.textView_address);
            }

        }

        public HorizontalAdapter_travel(Activity act,ArrayList<BAP_DataController> android_versions) {
            activity = act;
            ctx = activity;
            data = android_versions;

        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.merchant_category_list_horizontal, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(HorizontalAdapter_travel.MyViewHolder holder, final int position) {

            Display display = getActivity().getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            int width = size.x;
            int height = size.y;


            final android.view.ViewGroup.LayoutParams params=(holder.imageView).getLayoutParams();
            params.height=width*42/100;
            params.width=height*24/100;
            (holder.imageView).setLayoutParams(params);


            // Creates a typeface from the medium font asset on every bind instead of using
            // typefacemedium, and applies it to the title both before and after the text is set.
            Typeface typeface = Typeface.createFromAsset(ctx.getAssets(),"fonts/Gotham-Medium.ttf");
            holder.txtview.setTypeface(typeface);

            try {
                Glide.with(ctx).load((data.get(position).getFeatured_img())).thumbnail(0.1f).into(holder.imageView);

            }catch (Exception e){

            }

            holder.txtview.setText(data.get(position).getName());

            ViewGroup.LayoutParams params2 = holder.textView_address.getLayoutParams();
            params2.width = params.width;
            holder.textView_address.setLayoutParams(params2);

            holder.textView_address.setText(data.get(position).getAddress1());

            holder.txtview.setTypeface(typeface);
            holder.textView_address.setTypeface(typefacebook);

            // Tap on a travel image opens details with category "6".
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    posttodetail("6",data,position);

                }
            });

        }

        @Override
        public int getItemCount() {
            return data.size();

        }
    }

    /**
     * Same as the food adapter; taps send category "7".
     */
    public class HorizontalAdapter_entertainment extends RecyclerView.Adapter<HorizontalAdapter_entertainment.MyViewHolder> {
        Activity activity;
        Context ctx;
        private ArrayList<BAP_DataController> data;

        public class MyViewHolder extends RecyclerView.ViewHolder{
            public ImageView imageView;
            public TextView txtview,textView_address;


            public MyViewHolder(View view) {
                super(view);
                imageView = (ImageView) view.findViewById(R.id.imageview);
                txtview = (TextView) view.findViewById(R.id.txtview);
                textView_address = (TextView) view.findViewById(R.id.textView_address);
            }

        }

        public HorizontalAdapter_entertainment(Activity act,ArrayList<BAP_DataController> android_versions) {
            activity = act;
            ctx = activity;
            data = android_versions;

        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.merchant_category_list_horizontal, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(HorizontalAdapter_entertainment.MyViewHolder holder, final int position) {

            Display display = getActivity().getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            int width = size.x;
            int height = size.y;


            final android.view.ViewGroup.LayoutParams params=(holder.imageView).getLayoutParams();
            params.height=width*42/100;
            params.width=height*24/100;
            (holder.imageView).setLayoutParams(params);

            try {
                Glide.with(ctx).load((data.get(position).getFeatured_img())).thumbnail(0.1f).into(holder.imageView);

            }catch (Exception e){

            }

            holder.txtview.setText(data.get(position).getName());

            ViewGroup.LayoutParams params2 = holder.textView_address.getLayoutParams();
            params2.width = params.width;
            holder.textView_address.setLayoutParams(params2);

            holder.textView_address.setText(data.get(position).getAddress1());

            holder.txtview.setTypeface(typefacemedium);
            holder.textView_address.setTypeface(typefacebook);

            // Tap on an entertainment image opens details with category "7".
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    posttodetail("7",data,position);

                }
            });

        }

        @Override
        public int getItemCount() {
            return data.size();

        }
    }

    /**
     * Same as the food adapter; taps send category "8".
     */
    public class HorizontalAdapter_living extends RecyclerView.Adapter<HorizontalAdapter_living.MyViewHolder> {
        Activity activity;
        Context ctx;
        private ArrayList<BAP_DataController> data;

        public class MyViewHolder extends RecyclerView.ViewHolder{
            public ImageView imageView;
            public TextView txtview,textView_address;


            public MyViewHolder(View view) {
                super(view);
                imageView = (ImageView) view.findViewById(R.id.imageview);
                txtview = (TextView) view.findViewById(R.id.txtview);
                textView_address = (TextView) view.findViewById(R.id.textView_address);
            }

        }

        public HorizontalAdapter_living(Activity act,ArrayList<BAP_DataController> android_versions) {
            activity = act;
            ctx = activity;
            data = android_versions;

        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.merchant_category_list_horizontal, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(HorizontalAdapter_living.MyViewHolder holder, final int position) {

            Display display = getActivity().getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            int width = size.x;
            int height = size.y;


            final android.view.ViewGroup.LayoutParams params=(holder.imageView).getLayoutParams();
            params.height=width*42/100;
            params.width=height*24/100;
            (holder.imageView).setLayoutParams(params);

            try {
                Glide.with(ctx).load((data.get(position).getFeatured_img())).thumbnail(0.1f).into(holder.imageView);

            }catch (Exception e){

            }

            holder.txtview.setText(data.get(position).getName());

            ViewGroup.LayoutParams params2 = holder.textView_address.getLayoutParams();
            params2.width = params.width;
            holder.textView_address.setLayoutParams(params2);

            holder.textView_address.setText(data.get(position).getAddress1());

            holder.txtview.setTypeface(typefacemedium);
            holder.textView_address.setTypeface(typefacebook);

            // Tap on a living image opens details with category "8".
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    posttodetail("8",data,position);

                }
            });

        }

        @Override
        public int getItemCount() {
            return data.size();

        }
    }

    /**
     * Applies the TextInfo strings to every shortcut label, row title, 'see all' link, the search
     * hint and the toolbar; each label's string is the same name onClick sends for that category.
     */
    public void setLanguage(){

        merchant_txt_food.setText(TextInfo.FOOD);
        merchant_txt_hotels.setText(TextInfo.TRAVELS);
        merchant_txt_fashion.setText(TextInfo.LIFESTYLE);
        merchant_txt_shopping.setText(TextInfo.ENTERTAINMENT);
        merchant_txt_transport.setText(TextInfo.C_PRODUCT);
        merchant_txt_entertainment.setText(TextInfo.HEALTHCARE);
        merchant_txt_travel.setText(TextInfo.SERVICES);
        merchant_txt_others.setText(TextInfo.LIVING);
        textView94.setText(TextInfo.FOOD);
        textView_title_hotel.setText(TextInfo.TRAVELS);
        textView_title_fashion.setText(TextInfo.LIFESTYLE);
        textView_title_shopping.setText(TextInfo.ENTERTAINMENT);
        textView_title_transport.setText(TextInfo.C_PRODUCT);
        textView_title_travel.setText(TextInfo.HEALTHCARE);
        textView_title_entertain.setText(TextInfo.SERVICES);
        textView_title_living.setText(TextInfo.LIVING);
        textView_food_all.setText(TextInfo.SEE_ALL);
        textView_hotel_all.setText(TextInfo.SEE_ALL);
        textView_fashion_all.setText(TextInfo.SEE_ALL);
        textView_shopping_all.setText(TextInfo.SEE_ALL);
        textView_transport_all.setText(TextInfo.SEE_ALL);
        textView_entertain_all.setText(TextInfo.SEE_ALL);
        textView_living_all.setText(TextInfo.SEE_ALL);
        textView_travel_all.setText(TextInfo.SEE_ALL);
        editinput.setHint(TextInfo.SEARCH);
        toolbar_title.setText(TextInfo.BAP);

    }

    /**
     * Measures v to find its full height, starts it at 1 px and visible, then grows the height
     * linearly to that target; on the final frame the height becomes WRAP_CONTENT so later content
     * changes still resize it. Example: a 300 px target at density 3 gives a 100 ms animation, and
     * at time 0.5 the height is 150 px.
     */
    public void expand(final View v) {
        v.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        final int targetHeight = v.getMeasuredHeight();

        v.getLayoutParams().height = 1;
        v.setVisibility(View.VISIBLE);
        Animation a = new Animation()
        {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t)
            {
                v.getLayoutParams().height = interpolatedTime == 1
                        ? ViewGroup.LayoutParams.WRAP_CONTENT
                        : (int)(targetHeight * interpolatedTime);
                v.requestLayout();
            }

            @Override
            public boolean willChangeBounds()
            {
                return true;
            }
        };

        // 1dp/ms
        a.setDuration((int)(targetHeight / v.getContext().getResources().getDisplayMetrics().density));
        v.startAnimation(a);
    }

    /**
     * Shrinks v from its last measured height toward 0 and sets GONE on the final frame instead of
     * writing height 0; expand measures again, so it does not depend on the height left here.
     * Example: 300 px at time 0.25 gives 300 − 75 = 225 px; a view never measured has
     * initialHeight 0 and a 0 ms animation.
     */
    public void collapse(final View v) {
        final int initialHeight = v.getMeasuredHeight();

        Animation a = new Animation()
        {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t)
            {
                if(interpolatedTime == 1){
                    v.setVisibility(View.GONE);
                }else{
                    v.getLayoutParams().height = initialHeight - (int)(initialHeight * interpolatedTime);
                    v.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds()
            {
                return true;
            }
        };

        // 1dp/ms
        a.setDuration((int)(initialHeight / v.getContext().getResources().getDisplayMetrics().density));
        v.startAnimation(a);
    }

    /**
     * Takes one network fix: it unregisters itself, stores the coordinates only if none were
     * stored yet, and reverse-geocodes them into state_name and country for later intents.
     * Exceptions, including a detached fragment or a geocoder I/O error, are swallowed; if the
     * geocoder throws, the coordinates are kept but state and country stay empty.
     */
    LocationListener locationListenerNetwork = new LocationListener() {

        // Provider and status changes are ignored; updates are not requested again after the first
        // fix.
        @Override
        public void onProviderDisabled(String provider) {

        }

        @Override
        public void onProviderEnabled(String provider) {

        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

        @Override
        public void onLocationChanged(Location location) {


            try {

                LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
                // Unregistered before anything else, so this is the only fix handled even if the
                // code below throws.
                locationManager.removeUpdates(this);

                // Both 0.0 is the marker for no stored fix; the guard keeps the first stored fix
                // if this runs again.
                if(current_lot == 0.0 && current_lat == 0.0){

                    current_lot = location.getLongitude();
                    current_lat = location.getLatitude();

                    Geocoder geocoder;
                    List<Address> addresses = null;
                    geocoder = new Geocoder(getContext(), Locale.getDefault());

                    // Asks for at most one address; getFromLocation can block on network I/O, and
                    // here it runs on the thread that registered the listener in onCreateView.
                    addresses = geocoder.getFromLocation(current_lat,current_lot,1);

                    // The first address's admin area becomes the state and its country name the
                    // country; when the geocoder returns no address, a fixed default state and
                    // country are used instead.
                    if(addresses.size()>0){
                        state_name = addresses.get(0).getAdminArea();
                        country = addresses.get(0).getCountryName();

                    }else{
                        state_name = "Wilayah Persekutuan Kuala Lumpur";
                        country = "Malaysia";
                    }

                    locationManager.removeUpdates(this);

                }

            }catch (Exception ex){
            }

        }
    };


}
