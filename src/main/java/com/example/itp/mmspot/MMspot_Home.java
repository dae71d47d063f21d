/*
 * Hosts the app's main screen: a bottom navigation bar switches between home, BAP, discovery and
 * more-options fragments inside one frame, and its scan tab opens a separate scan activity.
 * onCreate reads the saved login and language, requests location permission, adds the home
 * fragment and wires the tab listener. The home and BAP tabs require a GPS or network location
 * provider to be enabled. Several POST requests share one static Volley queue, carrying the device
 * id and access token: popup ads, push token registration, session extension on each resume, and
 * logout on exit. A connectivity receiver is registered in onStart and removed in onStop, and it
 * shows a retry dialog when the device goes offline.
 */
package com.example.itp.mmspot;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.design.internal.BottomNavigationMenuView;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import asia.mcalls.mspot.R;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.daimajia.slider.library.SliderLayout;
import com.example.itp.mmspot.Data_Controller.slider_item;
import com.google.firebase.iid.FirebaseInstanceId;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

/**
 * Implements NetworkStateReceiver's listener so that networkAvailable and networkUnavailable are
 * called once this activity is registered as a listener in onStart.
 */
public class MMspot_Home extends AppCompatActivity implements NetworkStateReceiver.NetworkStateReceiverListener {




    /**
     * Set to 1 by networkAvailable and to 0 by networkUnavailable.
     */
    private int network = 0;
    /**
     * Request code sent by launchActivity and matched again in onRequestPermissionsResult.
     */
    private static final int LOCATION_PERMISSION = 1;

    /**
     * Popup ad items collected by getpopads and passed to Utils.showadspop along with url_maps.
     */
    ArrayList<slider_item> sitems = new ArrayList<>();

    private SliderLayout mDemoSlider;
    String Username;
    String accesstoken;
    FrameLayout fml;
    ImageView imageView_popimg;
    Activity activityl;
    Context context;
    LocationManager lm;
    LocationManager lm2;
    private JSONParser jsonParser;
    private JSONParser2 jsonParser2;
    private NetworkStateReceiver networkStateReceiver;
    //check validation of gps enable
    boolean gps_enabled = false;
    /**
     * gps_enabled and network_enabled are fields, not locals. If isProviderEnabled throws, the
     * catch keeps the value from the previous tab tap instead of resetting it.
     */
    boolean network_enabled = false;
    String language;
    String ma;
    /**
     * Set by the first back press and cleared 1000 ms later, so only a second press inside that
     * window exits.
     */
    private boolean doubleBackToExitPressedOnce = false;
    RelativeLayout layout_main;

    //pop ads
    String plus;
    /**
     * Static fields written by getdata from the launching intent's extras. They are shared by
     * every instance in the process. The network requests use the instance field accesstoken from
     * preferences, not ACCESSTOKEN.
     */
    static String ACCESSTOKEN = "";

    String txt_deviceid;
     static String TAG_MA = "ma";
    static String TAG_MRS = "mrs";
    static Double MA1;
    static Double MRS1;
    static String MA = "";
    static String STATUS_COLOR = "";
    static String LANGUAGE = "";
    static String WECHAT = "";
    static String WHATSAPP = "";
    static String LINE = "";
    static String TAG_ACCESSTOKEN = "accesstoken";
    static String TAG_MSISDN = "msisdn";


    static String TAG_IMGBASE = "imgbaseurl";
    static String TAG_BUNDLE_BATCH_LIMIT = "bundle_batch_limit";
    static String TAG_BUNDLE_NAME = "bundle_name";
    static String TAG_IMG = "img";
    static String TAG_REGISTEREDNAME = "registeredname";
    static String TAG_NAME = "fullname";
    static String TAG_GENDER = "gender";
    static String TAG_DOB = "dob";
    static String TAG_EMAIL = "email";
    static String TAG_ALTERNATIVE_NO = "alternateno";
    static String TAG_ADD1 = "add1";
    static String TAG_ADD2 = "add2";
    static String TAG_POSTCODE = "postcode";
    static String TAG_CITY = "city";
    static String IMGBASE = "";
    static String BUNDLE_BATCH_LIMIT = "";
    static String BUNDLE_NAME = "";
    static String IMG = "";
    static String REGISTEREDNAME = "";
    static String NAME = "";
    static String GENDER = "";
    static String DOB = "";
    static String EMAIL = "";
    static String ALTERNATIVE_NO = "";
    static String ADD1 = "";
    static String ADD2 = "";
    static String POSTCODE = "";
    static String CITY = "";


    static String TAG_DEVICEID = "deviceid";
    static String STATUS = "";


    static String TAG_LANGUAGE = "language";

    static String TAG_ID = "id";
    static String TAG_NAME_BANNER = "name";
    static String TAG_IMG_BANNER = "img";
    static String TAG_URL = "url";
    static String TAG_SUCCESS = "success";
    static String TAG_BANNER_RETURN = "bannerlist_returned";

    static BottomNavigationView bottomNavigationView;

    int clicked = 0;

    /**
     * Order matters here: TextInfo must be set to EN or CN before setlanguage copies its titles
     * onto the menu. txt_deviceid and accesstoken must be assigned before getpopads and
     * firebasetoken put them into request parameters.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_mmspot__home);

        activityl = this;
        context = this;


        // On API 19 and above, FLAG_LAYOUT_NO_LIMITS lets the window extend beyond the screen's
        // normal bounds. The bottom padding set below reserves space at the foot of the layout.
        if (Build.VERSION.SDK_INT >= 19) { // 19 or above api
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }


        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setFontAttrId(R.attr.fontPath)
                .build());


        // The "loginPrefs" file supplies the language, defaulting to "EN", plus the username and
        // the access token, which default to empty. Any language value other than "EN" or "CN"
        // leaves TextInfo unchanged.
        SharedPreferences sharedPreferencesc = getSharedPreferences("loginPrefs", MODE_PRIVATE);
        language = sharedPreferencesc.getString("language", "EN");
        Username = sharedPreferencesc.getString("username", "");
        accesstoken = sharedPreferencesc.getString("accesstoken", "");
        layout_main = (RelativeLayout) findViewById(R.id.layout_main);

        // Pads the main layout's bottom by the value that data.getSoftButtonsBarSizePort returns
        // for this activity.
        layout_main.setPadding(0, 0, 0, data.getSoftButtonsBarSizePort(activityl));

        // launchActivity asks for location permission up front, because the BAP and discovery tabs
        // depend on location.
        launchActivity();

        if (language.equals("EN")) {
            TextInfo.setEN();
        } else if (language.equals("CN")) {
            TextInfo.setCN();
        }

        String token = FirebaseInstanceId.getInstance().getToken();
        txt_deviceid = SplashActivity.getDeviceID(context);
        // Popup ads are fetched once per creation, and their results arrive asynchronously through
        // the shared request queue.
        getpopads();

        ViewConfiguration.get(context).hasPermanentMenuKey();


        // Two fragment managers are used. The platform manager holds "home", "bap" and "more",
        // while the support manager holds only "discovery". Each tab switch must therefore hide
        // fragments through both managers.
        FragmentManager fm = getFragmentManager();
        android.support.v4.app.FragmentManager transaction = getSupportFragmentManager();
        // The home fragment is added at startup, so the listener's "home" lookup usually finds it
        // and shows it rather than adding another.
        fm.beginTransaction().add(R.id.mainframe, new fragment_main(), "home").commit();

        bottomNavigationView = (BottomNavigationView) findViewById(R.id.bottom_navigation);
        // disableShiftMode is called on BottomNavigationViewHelper before the titles and icon
        // sizes are set.
        BottomNavigationViewHelper.disableShiftMode(bottomNavigationView);
        setlanguage();

        firebasetoken(token);

        // The first child of the BottomNavigationView is its BottomNavigationMenuView, which holds
        // one child view per tab. This cast relies on that layout.
        BottomNavigationMenuView menuView = (BottomNavigationMenuView) bottomNavigationView.getChildAt(0);

        // Resizes every tab's icon view to 40 dp high and 60 dp wide. TypedValue converts dp to
        // pixels, so at density 2.0 each icon becomes 80 by 120 px.
        for (int i = 0; i < menuView.getChildCount(); i++) {
            final View iconView = menuView.getChildAt(i).findViewById(R.id.icon);
            final ViewGroup.LayoutParams layoutParams = iconView.getLayoutParams();
            final DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            // set your height here
            layoutParams.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, displayMetrics);
            // set your width here
            layoutParams.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, displayMetrics);
            iconView.setLayoutParams(layoutParams);

            // getdata runs inside this loop, once per tab. Every run copies the same intent extras
            // into the static fields.
            getdata();
        }

//      on click menu view

        bottomNavigationView.setOnNavigationItemSelectedListener(
                new BottomNavigationView.OnNavigationItemSelectedListener() {

                    // Each case sets its own icon to the active drawable and the other four to
                    // inactive ones. Its clickable flag then blocks repeat transactions when the
                    // already-selected tab is tapped again. Returning true marks the tapped item
                    // as selected.
                    @Override
                    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                        Menu menu = bottomNavigationView.getMenu();
                        switch (item.getItemId()) {
                            case R.id.action_home:

                                menu.findItem(R.id.action_home).setIcon(R.drawable.home_active_edit2);
                                menu.findItem(R.id.action_scan).setIcon(R.drawable.scan_inactive_edit2);
                                menu.findItem(R.id.action_bap).setIcon(R.drawable.bap_inactive_edit2);
                                menu.findItem(R.id.action_discovery).setIcon(R.drawable.discovery_inactive_edit2);
                                menu.findItem(R.id.action_more).setIcon(R.drawable.more_inactive_edit2);


                                // clickable_home is false only while home is showing. Tapping home
                                // again then only resets the icons.
                                if (clickable_home == true) {
                                    // Each fragment is shown if it already exists and added under
                                    // its tag on first use. The others are hidden, not removed, so
                                    // their state survives tab switches.
                                    if (fm.findFragmentByTag("home") != null) {
                                        fm.beginTransaction().show(fm.findFragmentByTag("home")).commit();
                                    } else {
                                        fm.beginTransaction().add(R.id.mainframe, new fragment_main(), "home").commit();
                                    }
                                    if (fm.findFragmentByTag("bap") != null) {
                                        fm.beginTransaction().hide(fm.findFragmentByTag("bap")).commit();
                                    }
                                    if (fm.findFragmentByTag("more") != null) {
                                        fm.beginTransaction().hide(fm.findFragmentByTag("more")).commit();
                                    }
                                    if (transaction.findFragmentByTag("discovery") != null) {
                                        transaction.beginTransaction().hide(transaction.findFragmentByTag("discovery")).commit();
                                    }

                                    // Only the selected tab's flag becomes false. All others are
                                    // reset to true so they can switch again.
                                    clickable_home = false;

                                    clickable_bap = true;
                                    clickable_discovery = true;
                                    clickable_SCAN = true;
                                    clickable_OPTION = true;
                                }
                                break;
                            case R.id.action_discovery:
                                lm2 = (LocationManager) context.getSystemService(LOCATION_SERVICE);
                                // isProviderEnabled is checked for GPS and network separately.
                                // Either one being enabled is enough to open the tab.
                                try {
                                    gps_enabled = lm2.isProviderEnabled(LocationManager.GPS_PROVIDER);
                                } catch (Exception ex) {
                                }
                                try {

                                    network_enabled = lm2.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
                                } catch (Exception ex) {
                                }
                                if (gps_enabled == true || network_enabled == true) {
                                    menu.findItem(R.id.action_home).setIcon(R.drawable.home_inactive_edit2);
                                    menu.findItem(R.id.action_scan).setIcon(R.drawable.scan_inactive_edit2);
                                    menu.findItem(R.id.action_bap).setIcon(R.drawable.bap_inactive_edit2);
                                    menu.findItem(R.id.action_discovery).setIcon(R.drawable.discovery_active_edit2);
                                    menu.findItem(R.id.action_more).setIcon(R.drawable.more_inactive_edit2);

                                    if (clickable_discovery == true) {
                                        if (transaction.findFragmentByTag("discovery") != null) {
                                            transaction.beginTransaction().show(transaction.findFragmentByTag("discovery")).commit();
                                        } else {
                                            // Discovery is added through the support manager,
                                            // which is why every other tab hides it through
                                            // transaction rather than fm.
                                            transaction.beginTransaction().add(R.id.mainframe, new fragment_comming(), "discovery").commit();
                                        }
                                        if (fm.findFragmentByTag("home") != null) {
                                            fm.beginTransaction().hide(fm.findFragmentByTag("home")).commit();
                                        }
                                        if (fm.findFragmentByTag("bap") != null) {
                                            fm.beginTransaction().hide(fm.findFragmentByTag("bap")).commit();
                                        }
                                        if (fm.findFragmentByTag("more") != null) {
                                            fm.beginTransaction().hide(fm.findFragmentByTag("more")).commit();
                                        }

                                        clickable_discovery = false;
                                        clickable_home = true;
                                        clickable_bap = true;
                                        clickable_SCAN = true;
                                        clickable_OPTION = true;

                                    }
                                } else {
                                    // With no location provider enabled, the system location
                                    // settings screen opens and a toast appears in English or
                                    // Chinese. The icons and visible fragment stay as they were.
                                    Intent myIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                    context.startActivity(myIntent);

                                    if (language.equals("EN")) {
                                        Toast.makeText(context, "Please grant location ", Toast.LENGTH_SHORT).show();
                                    } else {
                                        Toast.makeText(context, "请打开您的位置讯息", Toast.LENGTH_SHORT).show();
                                    }
                                }
                                break;

                            case R.id.action_bap:

                                // Uses the same provider check as discovery but through a separate
                                // LocationManager field, lm.
                                lm = (LocationManager) context.getSystemService(LOCATION_SERVICE);
                                try {
                                    gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
                                } catch (Exception ex) {
                                }
                                try {

                                    network_enabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
                                } catch (Exception ex) {
                                }
                                if (gps_enabled == true || network_enabled == true) {
                                    menu.findItem(R.id.action_home).setIcon(R.drawable.home_inactive_edit2);
                                    menu.findItem(R.id.action_scan).setIcon(R.drawable.scan_inactive_edit2);
                                    menu.findItem(R.id.action_bap).setIcon(R.drawable.bap_active_edit2);
                                    menu.findItem(R.id.action_discovery).setIcon(R.drawable.discovery_inactive_edit2);
                                    menu.findItem(R.id.action_more).setIcon(R.drawable.more_inactive_edit2);

                                    if (clickable_bap == true) {
                                        if (fm.findFragmentByTag("bap") != null) {
                                            fm.beginTransaction().show(fm.findFragmentByTag("bap")).commit();
                                        } else {
                                            // Activity_BAP_New is added as a fragment under the
                                            // "bap" tag, despite its name.
                                            fm.beginTransaction().add(R.id.mainframe, new Activity_BAP_New(), "bap").commit();
                                        }
                                        if (fm.findFragmentByTag("home") != null) {
                                            fm.beginTransaction().hide(fm.findFragmentByTag("home")).commit();
                                        }
                                        if (fm.findFragmentByTag("more") != null) {
                                            fm.beginTransaction().hide(fm.findFragmentByTag("more")).commit();
                                        }
                                        if (transaction.findFragmentByTag("discovery") != null) {
                                            transaction.beginTransaction().hide(transaction.findFragmentByTag("discovery")).commit();
                                        }


                                        clickable_bap = false;

                                        clickable_home = true;
                                        clickable_discovery = true;
                                        clickable_SCAN = true;
                                        clickable_OPTION = true;
                                    }
                                } else {
                                    Intent myIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                    context.startActivity(myIntent);

                                    if (language.equals("EN")) {
                                        Toast.makeText(context, "Please grant location ", Toast.LENGTH_SHORT).show();
                                    } else {
                                        Toast.makeText(context, "请打开您的位置讯息", Toast.LENGTH_SHORT).show();
                                    }
                                }
                                break;

                            // Scan never swaps fragments. It starts Activity_Scan on every tap,
                            // because its clickable_SCAN flag is set but never tested.
                            case R.id.action_scan:
                                menu.findItem(R.id.action_home).setIcon(R.drawable.home_inactive_edit2);
                                menu.findItem(R.id.action_scan).setIcon(R.drawable.scan_active_edit2);
                                menu.findItem(R.id.action_bap).setIcon(R.drawable.bap_inactive_edit2);
                                menu.findItem(R.id.action_discovery).setIcon(R.drawable.discovery_inactive_edit2);
                                menu.findItem(R.id.action_more).setIcon(R.drawable.more_inactive_edit2);


                                clicked = 0;
                                Intent intent = new Intent(MMspot_Home.this.context, Activity_Scan.class);
                                MMspot_Home.this.startActivity(intent);


                                // Resetting the other flags to true lets any fragment tab,
                                // including the one still visible underneath, run its show/hide
                                // transaction again after returning from the scan screen.
                                clickable_SCAN = false;
                                clickable_bap = true;
                                clickable_discovery = true;
                                clickable_OPTION = true;
                                clickable_home = true;
                                break;


                            case R.id.action_more:

                                menu.findItem(R.id.action_home).setIcon(R.drawable.home_inactive_edit2);
                                menu.findItem(R.id.action_scan).setIcon(R.drawable.scan_inactive_edit2);
                                menu.findItem(R.id.action_bap).setIcon(R.drawable.bap_inactive_edit2);
                                menu.findItem(R.id.action_discovery).setIcon(R.drawable.discovery_inactive_edit2);
                                menu.findItem(R.id.action_more).setIcon(R.drawable.more_active_edit2);


                                if (clickable_OPTION == true) {
                                    if (fm.findFragmentByTag("more") != null) {
                                        fm.beginTransaction().show(fm.findFragmentByTag("more")).commit();
                                    } else {
                                        // activity_more_options is added as a fragment under the
                                        // "more" tag.
                                        fm.beginTransaction().add(R.id.mainframe, new activity_more_options(), "more").commit();
                                    }
                                    if (fm.findFragmentByTag("home") != null) {
                                        fm.beginTransaction().hide(fm.findFragmentByTag("home")).commit();
                                    }
                                    if (fm.findFragmentByTag("bap") != null) {
                                        fm.beginTransaction().hide(fm.findFragmentByTag("bap")).commit();
                                    }
                                    if (transaction.findFragmentByTag("discovery") != null) {
                                        transaction.beginTransaction().hide(transaction.findFragmentByTag("discovery")).commit();
                                    }

                                    clickable_OPTION = false;
                                    clickable_home = true;
                                    clickable_bap = true;
                                    clickable_discovery = true;
                                    clickable_SCAN = true;
                                }
                                break;

                        }

                        return true;
                    }
                });

    }

    /**
     * One flag per tab, all true at start. The listener sets exactly one to false when its tab is
     * selected.
     */
    private boolean clickable_home = true;
    private boolean clickable_bap = true;
    private boolean clickable_discovery = true;
    private boolean clickable_SCAN = true;
    private boolean clickable_OPTION = true;

    int off = 0;

    /**
     * Re-applies the menu titles when returning from another activity, so a language change made
     * elsewhere through TextInfo appears on the tabs.
     */
    @Override
    public void onRestart() {
        super.onRestart();  // Always call the superclass method first
        setlanguage();
    }

    private long mLastClickTime = 0;

    /**
     * A new receiver is created on every start. Registering it for CONNECTIVITY_ACTION routes
     * network changes to networkAvailable and networkUnavailable.
     */
    @Override
    protected void onStart() {
        super.onStart();
        // register network receiver
        networkStateReceiver = new NetworkStateReceiver();
        networkStateReceiver.addListener(this);

        this.registerReceiver(networkStateReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /**
     * Pairs with onStart. The catch absorbs the exception unregisterReceiver throws if the
     * receiver was not registered.
     */
    @Override
    protected void onStop() {
        super.onStop();
        try {
            unregisterReceiver(networkStateReceiver);
        } catch (Exception e) {
            //pass
        }
    }


    //pop ads
    protected void getpopads() {

        // Maps the item index, written as a string ("0", "1", …), to a "path|url" string for
        // Utils.showadspop.
        final HashMap<String, String> url_maps = new HashMap<String, String>();

        Map<String, String> params = new HashMap<>();
        params.put("deviceid", txt_deviceid);
        params.put("accesstoken", accesstoken);

        RequestQueue requestQueue = getRequestQueue();
        VolleyCustomRequest jsonObjReq = new VolleyCustomRequest(Request.Method.POST,
                "https://www.app-backend.example/mobile/252/popupads", params,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {

                        try {
                            // The value returned here is not used. A missing "success" key throws,
                            // and the catch then skips the popup entirely.
                            response.getInt(TAG_SUCCESS);


                            // Any missing key in "datalist_returned" or its items also throws into
                            // the same empty catch, so a malformed response shows nothing.
                            final JSONArray jsonarray = response.getJSONArray("datalist_returned");

                            for (int i = 0; i < jsonarray.length(); i++) {

                                JSONObject jsonobject = jsonarray.getJSONObject(i);


                                String id = jsonobject.getString("id").toString();
                                String name = jsonobject.getString("name").toString();
                                String img = jsonobject.getString("img").toString();
                                String url = jsonobject.getString("url").toString();
                                // Spaces in the image path are encoded as %20, while slider_item
                                // receives the raw img. For example, img "a b.png" with an empty
                                // url gives plus "a%20b.png|%20".
                                String path = jsonobject.getString("img").toString().replace(" ", "%20");

                                // An empty url becomes "%20", so the text after the "|" separator
                                // is never empty. A non-empty url is appended unchanged.
                                if (url.isEmpty()) {
                                    url = "%20";
                                    plus = path + "|" + url;
                                } else {
                                    plus = path + "|" + url;

                                }


                                // sitems is a field and is never cleared here, so items are
                                // appended to whatever the list already holds.
                                sitems.add(new slider_item(id, name, img, url));
                                url_maps.put("" + i, plus);
                            }

                            // The popup is shown once after all items are parsed, even when the
                            // list is empty. The position callback does nothing with the
                            // selection.
                            Utils.showadspop(context, activityl, sitems, url_maps, new Utils.DialogListItemsResponse() {
                                @Override
                                public void getPosition(int items, String text) {

                                }
                            });

                        } catch (Exception e) {
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }) {

        };
        // The custom retry policy rethrows on the first failure, so the request is never retried.
        // Each attempt gets a 50000 ms timeout.
        jsonObjReq.setRetryPolicy(new RetryPolicy() {
            @Override
            public int getCurrentTimeout() {
                return 50000;
            }

            @Override
            public int getCurrentRetryCount() {
                return 50000;
            }

            @Override
            public void retry(VolleyError error) throws VolleyError {
                throw error;
            }
        });

        // Added to the shared static queue. The response arrives on the main thread and uses
        // context and activityl from this activity.
        requestQueue.add(jsonObjReq);

    }


    /**
     * resolveActivity returns null when no installed app can handle the VIEW intent. Checking it
     * avoids the exception startActivity would throw in that case.
     */
    public void openWebPage(String url) {
        Uri webpage = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }
    }

    //menu bar function
    private static final String SELECTED_ITEM = "arg_selected_item";

    private int mSelectedItem;

    /**
     * Saves mSelectedItem under SELECTED_ITEM. Nothing in this class assigns mSelectedItem, so it
     * keeps its default of 0.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putInt(SELECTED_ITEM, mSelectedItem);
        super.onSaveInstanceState(outState);
    }

    /**
     * extend runs on every resume, including the first one after onCreate. The session is
     * therefore refreshed each time the screen returns to the foreground.
     */
    @Override
    public void onResume() {
        super.onResume();
        extend();
    }

    // true when the device lacks a hardware back or home key
    public boolean isNavigationBarAvailable() {
        // For example, a device with a hardware back key but no home key returns true.
        boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
        boolean hasHomeKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_HOME);
        return !hasBackKey || !hasHomeKey;
    }

    /**
     * Copies profile and status values from the launching intent's extras into the static fields.
     * Keys absent from the extras give null. With no extras at all, the fields keep their previous
     * values, which are empty strings at first.
     */
    public void getdata() {

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            ACCESSTOKEN = extras.getString(TAG_ACCESSTOKEN);
            BUNDLE_BATCH_LIMIT = extras.getString(TAG_BUNDLE_BATCH_LIMIT);
            BUNDLE_NAME = extras.getString(TAG_BUNDLE_NAME);
            IMG = extras.getString(TAG_IMG);
            REGISTEREDNAME = extras.getString(TAG_REGISTEREDNAME);
            NAME = extras.getString(TAG_NAME);
            GENDER = extras.getString(TAG_GENDER);
            DOB = extras.getString(TAG_DOB);
            EMAIL = extras.getString(TAG_EMAIL);
            ALTERNATIVE_NO = extras.getString(TAG_ALTERNATIVE_NO);
            ADD1 = extras.getString(TAG_ADD1);
            ADD2 = extras.getString(TAG_ADD2);
            POSTCODE = extras.getString(TAG_POSTCODE);
            CITY = extras.getString(TAG_CITY);
            STATUS = extras.getString("status");
            STATUS_COLOR = extras.getString("status_color");
            LANGUAGE = extras.getString("language");


        }
    }

    /**
     * Sends the Firebase instance token with the device id, access token and an "os" parameter.
     * Both the response and any error are ignored.
     */
    public void firebasetoken(String token) {

        Map<String, String> params = new HashMap<>();
        params.put(TAG_DEVICEID, txt_deviceid);
        params.put(TAG_ACCESSTOKEN, accesstoken);
        params.put("os", "2");
        params.put("token", token);


        RequestQueue requestQueue = getRequestQueue();
        VolleyCustomRequest jsonObjReq = new VolleyCustomRequest(Request.Method.POST,
                "https://www.app-backend.example/mobile/252/token", params,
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

        requestQueue.add(jsonObjReq);


    }

    /**
     * Tells the backend to end the session for this device id and access token. Called from
     * onBackPressed after finish, so the request goes out while the activity is closing. Its
     * outcome is ignored.
     */
    public void logout() {
        Map<String, String> params = new HashMap<>();
        params.put(TAG_DEVICEID, txt_deviceid);
        params.put(TAG_ACCESSTOKEN, accesstoken);

        RequestQueue requestQueue = getRequestQueue();
        VolleyCustomRequest jsonObjReq = new VolleyCustomRequest(Request.Method.POST,
                "https://www.app-backend.example/mobile/252/logout", params,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {

                        try {
                            response.getInt(TAG_SUCCESS);

                        } catch (Exception e) {
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
            }

        }) {
        };

        requestQueue.add(jsonObjReq);

    }

    /**
     * With fragments on the platform back stack, back pops one entry. Otherwise the first press
     * shows a toast and arms the flag, and a second press within 1000 ms finishes the activity and
     * calls logout. The back stack count covers only the platform manager.
     */
    @Override
    public void onBackPressed() {

        int count = getFragmentManager().getBackStackEntryCount();

        if (count == 0) {
            if (doubleBackToExitPressedOnce) {
                super.finish();
                logout();
            } else {
                doubleBackToExitPressedOnce = true;
                // If the language is neither "EN" nor "CN", no toast appears, but the flag is
                // still armed.
                if (language.equals("EN")) {
                    Toast.makeText(context, "Double press to exit this app", Toast.LENGTH_SHORT).show();
                } else if (language.equals("CN")) {
                    Toast.makeText(context, "双击退出此应用程序", Toast.LENGTH_SHORT).show();
                }

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        doubleBackToExitPressedOnce = false;
                    }
                }, 1000);
            }

        } else {
            getFragmentManager().popBackStack();
        }
    }

    /**
     * Requests only fine location, and only when both fine and coarse are denied. If either one is
     * already granted, no request is made.
     */
    public void launchActivity() {
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION)
                != (PackageManager.PERMISSION_GRANTED)) {
            // No explanation needed, we can request the permission.
            ActivityCompat.requestPermissions(this,
                    new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION},
                    LOCATION_PERMISSION);
        }
    }

    /**
     * An empty grantResults, which happens when the request is interrupted, is handled like a
     * denial and shows the toast. A grant does nothing further.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            case LOCATION_PERMISSION: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                } else {
                    Toast.makeText(context, "Please grant location permission ", Toast.LENGTH_SHORT).show();
                }

                return;
            }
        }
    }

    /**
     * Titles are set by position 0 to 4, so these five items depend on the menu's item order.
     * bottomNavigationView must already be assigned, which onCreate does before calling this.
     */
    public void setlanguage() {
        // set menu titles for the current language

        Menu menu = bottomNavigationView.getMenu();
        menu.getItem(0).setTitle(TextInfo.HOME);
        menu.getItem(1).setTitle(TextInfo.BAP);
        menu.getItem(2).setTitle(TextInfo.DISCOVERY);
        menu.getItem(3).setTitle(TextInfo.SCANREDEEM);
        menu.getItem(4).setTitle(TextInfo.MORE);
    }

    /**
     * Returns true without checking anything below API 23, or when context or permissions is null.
     * Otherwise it returns false at the first permission not granted.
     */
    private static boolean hasPermissions(Context context, String... permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public void networkAvailable() {
        network = 1;

    }

    /**
     * isOnline is checked again before the dialog appears, because a disconnect broadcast can
     * arrive while another network is still connected or connecting. Only a device that is truly
     * offline gets the retry dialog.
     */
    @Override
    public void networkUnavailable() {
        network = 0;
        if (network == 0) {
            if (isOnline() == false) {
                nonetwork();
            } else {
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                    }
                }, 2000);


            }
        }
    }

    /**
     * getActiveNetworkInfo returns null when no network is active. The resulting exception is
     * caught, leaving l false.
     */
    public boolean isOnline() {
        boolean l = false;
        try {
            ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = cm.getActiveNetworkInfo();
            l = netInfo.isConnectedOrConnecting();

        } catch (Exception e) {
        }
        return l;
    }

    /**
     * Shows a non-cancelable dialog with TextInfo.NO_NETWORK, so the only way out is the TRY_AGAIN
     * button.
     */
    public void nonetwork() {

        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        //Yes button clicked
                        if (isOnline() == true) {
                            dialog.dismiss();
                        } else {
                            // If the device is still offline, a fresh dialog is built by calling
                            // nonetwork again, so the user is asked repeatedly until isOnline
                            // returns true.
                            nonetwork();
                        }

                        break;

                }
            }
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(false).setMessage(TextInfo.NO_NETWORK).setPositiveButton(TextInfo.TRY_AGAIN, dialogClickListener)
                .show();
    }

    /**
     * Posts the device id and access token to the extend endpoint. Success is ignored.
     */
    public void extend() {


        Map<String, String> params = new HashMap<>();
        params.put("deviceid", txt_deviceid);
        params.put("accesstoken", accesstoken);


        RequestQueue requestQueue = getRequestQueue();
        VolleyCustomRequest jsonObjReq = new VolleyCustomRequest(Request.Method.POST,
                "https://www.app-backend.example/mobile/252/extend", params,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                    }

                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Volley reports HTTP 401 and 403 responses as AuthFailureError. Only those
                // trigger the session-expired dialog. Other errors are ignored.
                if (error instanceof AuthFailureError) {
                    Utils.customdialog_session_expired(context);
                }
            }

        }) {
        };

        requestQueue.add(jsonObjReq);


    }


    /**
     * Static, so every MMspot_Home instance in the process shares one queue.
     */
    private static RequestQueue sharedRequestQueue;

    /**
     * Created lazily on first use with the application context, so the shared queue does not hold
     * a reference to a single activity.
     */
    private RequestQueue getRequestQueue() {
        if (sharedRequestQueue == null) {
            sharedRequestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return sharedRequestQueue;
    }

    /**
     * Logs the label and package name of each installed application to the debug log, using the
     * label in the log tag.
     */
    private void getPackages() {
        PackageManager pm = getPackageManager();
        List<ApplicationInfo> packages = pm.getInstalledApplications(0);
        String applicationName = "(unknown)";

        for (ApplicationInfo packageInfo : packages) {
            applicationName = packageInfo != null ? (String) pm.getApplicationLabel(packageInfo) : "(unknown)";
            Log.d("Alex=" + applicationName, "package name=" + packageInfo.packageName);
        }
    }


}
