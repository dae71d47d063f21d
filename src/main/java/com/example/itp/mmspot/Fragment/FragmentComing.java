/*
 * Shows a map of merchants and spots around a position and lets the user filter them by category
 * or by a typed keyword. The map is prepared only once a position is known, either from the
 * coordinates shared by Activity_Login or from a one-shot LocationManager fix. loadMap then wires
 * the marker, info-window and camera-idle listeners. Each time the camera settles, dropmarker
 * posts the camera centre through getdiscovery or searchdiscovery, chosen by the shared `change`
 * flag, and the response clears the map and redraws it. Each marker's id keys its stored fields in
 * extraMarkerInfo, so tapping an info window can open a details or list screen.
 */
package com.example.itp.mmspot.Fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.DialogFragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.example.itp.mmspot.API.volley.VolleyCustomRequest;
import com.example.itp.mmspot.Activity.Activity_Login;
import com.example.itp.mmspot.Activity.Main_Activity.BottomNav.BAP.Merchant_Details;
import com.example.itp.mmspot.Activity.Main_Activity.BottomNav.Discovery.Discovery_Merchant_List;
import com.example.itp.mmspot.Activity.Main_Activity.MMspot_Home;
import com.example.itp.mmspot.Activity.Main_Activity.Utilities.Utility_Device;
import com.example.itp.mmspot.Base.BaseTempFragment;
import com.example.itp.mmspot.Model.Merchant_DataController;
import com.example.itp.mmspot.Util.Constants;
import com.example.itp.mmspot.Util.Utils;
import com.example.itp.mmspot.Util.text.TextInfo;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class FragmentComing extends BaseTempFragment implements View.OnClickListener {
    GoogleMap gMap;
    /**
     * Every marker, camera and listener call goes through this map. It is set in loadMap once
     * getMapAsync delivers it, so it stays null until a position is known and prepareMap has run.
     * Click handlers that can run before then wrap their map calls in try blocks or check for
     * null.
     */
    private GoogleMap map;
    private SupportMapFragment mapFragment;
    /**
     * There is only one entry, so curMapTypeIndex stays at 0 and MAP_TYPES[0], the normal style,
     * is what initCamera applies.
     */
    private final int[] MAP_TYPES = {GoogleMap.MAP_TYPE_NORMAL};

    TextView toolbar_title;


    /*menu_btn*/
    ImageView btn_show_menu;
    /**
     * btn_menu is the panel that expand and collapse animate. setuplistener registers the other
     * eight with this fragment, and onClick turns each of them into one category_ID from 1 to 8.
     */
    LinearLayout btn_menu, btn_food, btn_hotels, btn_fashion, btn_shopping, btn_transport, btn_enter, btn_travel, btn_living;
    EditText editinput;
    ImageView imageViewclear;

    /**
     * setlanguage fills these labels by position, not by name. For example, merchant_txt_hotels
     * shows TextInfo.TRAVELS and merchant_txt_others shows TextInfo.LIVING.
     */
    TextView merchant_txt_food, merchant_txt_hotels, merchant_txt_fashion, merchant_txt_shopping, merchant_txt_transport, merchant_txt_entertainment, merchant_txt_travel, merchant_txt_others;
    Typeface typefacebook, typefacemedium;

    /**
     * onLocationChanged writes the latest fused-provider fix here, and the fix is saved and
     * restored under KEY_LOCATION when the fragment is recreated. The map and the discovery
     * requests use requestedPosition and the camera target instead.
     */
    private Location mCurrentLocation;

    LocationRequest mLocationRequest;
    /**
     * The registered callback is kept in a field so that a repeated startLocationUpdates, or
     * onDestroy, can unregister that same instance before it is replaced or dropped.
     */
    private LocationCallback mLocationCallback;
    /**
     * getRequestQueue creates this queue on first use and both discovery calls share it. onDestroy
     * stops it and sets it back to null.
     */
    private RequestQueue requestQueue;
    Activity activity;
    Context context;
    /**
     * Read once in onCreateView and sent as the device id parameter with every discovery request.
     */
    String txt_deviceid;

    /**
     * Holds the marker added most recently. Every response handler overwrites it, and its id is
     * the key that links a drawn marker to its fields in extraMarkerInfo.
     */
    Marker marker;


    /**
     * The eight category buttons in onClick set values 1 to 8. The response handlers compare
     * String.valueOf of this value with each entry's category id text, so after btn_shopping (4)
     * only entries whose id reads "4" go through the filtered icon branch.
     */
    int category_ID = 0; /*0-select_all*/

    /**
     * dropmarker uses this mode switch when the camera stops. True repeats the category query
     * through getdiscovery; false repeats the keyword search through searchdiscovery. Only a
     * non-empty submitted search sets it to false. The show-all button, an empty search and a
     * category button with a known position set it back to true.
     */
    Boolean change = true;
    FloatingActionButton GPS_floating;
    /**
     * Its image switches between show_all_active and show_all_inactive to show whether the
     * unfiltered view is in use.
     */
    ImageView imageView3_show_all;
    /**
     * Request code that the Play services error dialog uses when it starts its resolution flow.
     */
    private static final int CONNECTION_FAILURE_RESOLUTION_REQUEST = 9000;
    String Username;
    private GoogleApiClient mGoogleApiClient;
    /**
     * The position the map centres on when it is prepared. It stays null until a position is
     * known, and while it is null most buttons call updatelocation instead of querying. Each path
     * that calls prepareMap assigns it first.
     */
    private LatLng requestedPosition;
    private final static String KEY_LOCATION = "location";
    /**
     * Holds the keyword captured when the IME search action fires. searchdiscovery sends this
     * value, so camera moves in search mode repeat the last submitted text rather than whatever is
     * currently typed.
     */
    String search;

    /**
     * Only the two one-shot LocationListeners fill these, and only while both coordinates in
     * Activity_Login are 0. They then become requestedPosition.
     */
    Double current_lat = 0.0;
    Double current_lot = 0.0;

    /**
     * True while the category panel is collapsed. btn_show_menu flips it and animates to match,
     * and onClick sets it back to true when it closes the panel after a category choice.
     */
    boolean close = true;

    Dialog dialog;
    ArrayList<Merchant_DataController> arraylist = new ArrayList<Merchant_DataController>();

    /**
     * Marker icon sizes in pixels, computed in onCreateView from the display: normal icons are 9%
     * of the width by 5% of the height, and spot icons 20% by 11%. On a 1080x1920 display that is
     * 97x96 and 216x211 after integer division. All four stay 0 until onCreateView runs.
     */
    int height = 0;
    int width = 0;
    int poi_height = 0;
    int poi_width = 0;


    /**
     * Keyed by marker id. The values are the string field maps built in the response handlers, and
     * the info-window click handler reads them back.
     */
    HashMap<String, HashMap> extraMarkerInfo = new HashMap<>();
    /**
     * Holds the field map looked up for the info window tapped most recently.
     */
    HashMap<String, String> marker_data = new HashMap<>();

    /**
     * When true, onResume also starts a one-shot location lookup through updatelocation.
     */
    boolean networkEnabled = false;
    LocationManager locationManager;
    /**
     * Intervals for the fused-provider request in startLocationUpdates: an update is wanted about
     * every 60 000 ms, but updates triggered sooner by other location users are accepted no more
     * often than every 5 000 ms.
     */
    private long UPDATE_INTERVAL = 60 * 1000;  /* 60 secs */
    private long FASTEST_INTERVAL = 5000; /* 5 secs */

    /**
     * The camera-idle listener reloads markers only while this is false.
     */
    Boolean move = false;


    private int curMapTypeIndex = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated layout contains the nested map fragment that is looked up at the end of
        // this method.
        View rootView = inflater.inflate(R.layout.activity_discovery, container, false);
        activity = getActivity();
        context = getActivity();
        // updatelocation registers its one-shot listeners with this manager.
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        // setuplayout must run first, because setuplistener, setuptypeface and every listener
        // below dereference the views it looks up.
        setuplayout(rootView);
        setuplistener();
        setuptypeface();

        txt_deviceid = Utility_Device.getDeviceID(context);

        // Recentres on the known position. If requestedPosition is null, it either starts a
        // one-shot lookup or builds requestedPosition from the Activity_Login coordinates and
        // prepares the map. Otherwise it moves the camera to requestedPosition at zoom 16. The try
        // catches the exception thrown when map has not been delivered yet.
        GPS_floating.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (requestedPosition == null) {


                    // This check treats the shared position as unknown when either coordinate is
                    // 0, while onResume does so only when both are 0.
                    if (Activity_Login.current_lat == 0 || Activity_Login.current_lot == 0) {
                        updatelocation();

                    } else {
                        requestedPosition = new LatLng(Activity_Login.current_lat, Activity_Login.current_lot);
                        prepareMap();
                    }

                } else {


                    try {
                        map.moveCamera(CameraUpdateFactory.newLatLngZoom(requestedPosition, 16));

                        // The platform requires this permission check before the my-location layer
                        // is enabled. The camera has already moved at this point, so without
                        // permission only the layer is skipped.
                        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                            return;
                        }
                        map.setMyLocationEnabled(true);
                    } catch (Exception e) {

                    }


                }


            }
        });


        // Switches back to the unfiltered category view and reloads around the current camera
        // centre. Without a known position it starts a location lookup instead, and category_ID
        // and change keep their previous values.
        imageView3_show_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (requestedPosition == null) {
                    updatelocation();
                } else {
                    try {

                        category_ID = 0;
                        change = true;

                        LatLng position = map.getCameraPosition().target;

                        // The query uses the camera centre rather than requestedPosition, so
                        // markers follow wherever the user has panned.
                        getdiscovery(position, category_ID);




                        imageView3_show_all.setImageResource(R.drawable.show_all_active);
                    } catch (Exception e) {

                    }
                }

            }
        });

        // getWidth and getHeight return raw pixels, which the percentage arithmetic below then
        // scales into marker sizes.
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        width = display.getWidth() * 9 / 100;
        height = display.getHeight() * 5 / 100;
        poi_width = display.getWidth() * 20 / 100;
        poi_height = display.getHeight() * 11 / 100;


        imageViewclear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editinput.setText("");
            }
        });


        // Starts with the category panel hidden. Before the first layout pass the measured height
        // is 0, so the animation gets a duration of 0 and in effect only sets the panel to GONE.
        collapse(btn_menu);

        // Flips the panel between expanded and collapsed. The close flag records which state the
        // next tap should leave.
        btn_show_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (close != true) {
                    close = true;
                    collapse(btn_menu);

                } else {
                    close = false;
                    expand(btn_menu);
                }
            }
        });

        // Only the IME search action is handled; any other action returns false so default editor
        // handling runs. Empty text returns to category mode with category 0, and any other text
        // enters search mode. Both query around the current camera centre.
        editinput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Toggles the soft keyboard, which here closes the keyboard that was open
                    // while the user typed.
                    imm.toggleSoftInput(InputMethodManager.HIDE_NOT_ALWAYS, 0);

                    search = editinput.getText().toString();

                    // Returning true consumes the action without a query, because map is only set
                    // once prepareMap's callback has run.
                    if (map == null) {
                        return true;
                    }


                    if (search.equals("")) {
                        category_ID = 0;
                        change = true;
                        LatLng position = map.getCameraPosition().target;
                        getdiscovery(position, category_ID);

                        imageView3_show_all.setImageResource(R.drawable.show_all_active);
                    } else {


                        // category_ID is reset to 0 because searchdiscovery's response still
                        // checks it. With 0, entries of every category are drawn through the
                        // show-all branch.
                        change = false;
                        category_ID = 0;
                        LatLng position = map.getCameraPosition().target;
                        searchdiscovery(position);
                        imageView3_show_all.setImageResource(R.drawable.show_all_inactive);
                    }


                    handled = true;
                }
                return handled;
            }
        });


        // The watcher only shows or hides the clear button; it does not trigger any query.
        editinput.addTextChangedListener(textWatcher());



        // Restores the last fused fix saved by onSaveInstanceState after the fragment is
        // recreated.
        if (savedInstanceState != null) {
            if (savedInstanceState.keySet().contains(KEY_LOCATION)) {
                mCurrentLocation = savedInstanceState.getParcelable(KEY_LOCATION);

            }
        }


        // The map fragment is nested inside this fragment's layout, so it is found through the
        // child fragment manager. prepareMap asks it for the map later.
        mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);


        setlanguage();


        return rootView;
    }


    /**
     * Asks the nested map fragment for its GoogleMap and passes it to loadMap when ready.
     * prepareMap runs on every resume with a known position and on every one-shot fix, so loadMap,
     * its listener setup and the camera reset repeat each time. If the map fragment was not found,
     * nothing happens.
     */
    private void prepareMap() {

        if (mapFragment != null) {
            mapFragment.getMapAsync(new OnMapReadyCallback() {
                @Override
                public void onMapReady(GoogleMap googleMap) {
                    loadMap(googleMap);
                }


            });
        }
    }

    /**
     * Loads map asynchronously.
     *
     * @param googleMap
     */
    protected void loadMap(GoogleMap googleMap) {
        map = googleMap;
        if (map != null) {

            // Both calls go through the generated dispatcher, which runs the method at once if
            // location permission is held and otherwise asks the user first. getMyLocation enables
            // the location layer and reads the last fix, and startLocationUpdates subscribes to
            // periodic fixes.
            FragmentComingPermissionsDispatcher.getMyLocationWithCheck(this);
            FragmentComingPermissionsDispatcher.startLocationUpdatesWithCheck(this);
            // initCamera must run after map is assigned, and it relies on requestedPosition, which
            // every caller of prepareMap sets beforehand.
            initCamera();



            // Returning true consumes the tap, so the map's default reaction of moving the camera
            // to the marker does not happen, and the info window is opened explicitly instead.
            // Keeping the camera still also avoids a camera-idle reload that would clear the
            // marker just tapped.
            map.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(Marker marker) {

                    marker.showInfoWindow();

                    return true;


                }

            });

            map.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
                @Override
                public void onInfoWindowClick(Marker marker) {
                    // Looks up the fields stored under this marker's id by whichever response
                    // handler drew it. Every value is a string, including lat, Lot and poi_id.
                    marker_data = extraMarkerInfo.get(marker.getId());

                    String ID = marker_data.get(Constants.ID);
                    String Name = marker_data.get(Constants.API_DIS_NAME);
                    String RegNo = marker_data.get(Constants.API_DIS_REGNO);
                    String Telephone = marker_data.get(Constants.API_DIS_TELEPHONE);
                    String Address1 = marker_data.get(Constants.API_DIS_ADDRESS_1);
                    String Address2 = marker_data.get(Constants.API_DIS_ADDRESS_2);
                    String City = marker_data.get(Constants.API_DIS_CITY);
                    String Postcode = marker_data.get(Constants.API_DIS_POSTCODE);
                    String State = marker_data.get(Constants.API_DIS_STATE);
                    String Country = marker_data.get(Constants.API_DIS_COUNTRY);
                    String lat = marker_data.get(Constants.API_DIS_LAT);
                    String Lot = marker_data.get(Constants.API_DIS_LOT);
                    String Img = marker_data.get(Constants.API_DIS_IMG);
                    String Distance = marker_data.get(Constants.API_DIS_DISTANCE);
                    String Featured = marker_data.get(Constants.API_DIS_FEATURED);
                    String Featured_img = marker_data.get(Constants.API_DIS_FEATURED_IMG);
                    String Description = marker_data.get(Constants.API_DIS_DESCRIPTION);
                    String Logo = marker_data.get(Constants.API_LOGO);
                    String Limit = marker_data.get(Constants.API_LIMIT);
                    String BAP_Message = marker_data.get(Constants.API_BAP_MESSAGE);

                    String mon = marker_data.get("mon");
                    String tue = marker_data.get("tue");
                    String wed = marker_data.get("wed");
                    String thu = marker_data.get("thu");
                    String fri = marker_data.get("fri");
                    String sat = marker_data.get("sat");
                    String sun = marker_data.get("sun");
                    String website = marker_data.get(Constants.API_DIS_WEBSITE);
                    String Category_ID = marker_data.get(Constants.API_DIS_CATEGORY_ID);
                    // Category id and website are stored only for entries whose poi id was 0, and
                    // that is the branch below that passes them on.
                    String poi_id = marker_data.get(Constants.API_DIS_POI_ID);

                    // poi_id was stored as String.valueOf of an int and is compared as text with
                    // Constants.STATUS_ZERO. A match opens Merchant_Details with every stored
                    // field. Any other value opens Discovery_Merchant_List with only the id,
                    // position, name and poi id.
                    if (poi_id.equals(Constants.STATUS_ZERO)) {
                        Intent intent = new Intent(context, Merchant_Details.class);
                        intent.putExtra(Constants.ID, ID);
                        intent.putExtra(Constants.API_DIS_NAME, Name);
                        intent.putExtra(Constants.API_DIS_REGNO, RegNo);
                        intent.putExtra(Constants.API_DIS_TELEPHONE, Telephone);
                        intent.putExtra(Constants.API_DIS_ADDRESS_1, Address1);
                        intent.putExtra(Constants.API_DIS_ADDRESS_2, Address2);
                        intent.putExtra(Constants.API_DIS_CITY, City);
                        intent.putExtra(Constants.API_DIS_POSTCODE, Postcode);
                        intent.putExtra(Constants.API_DIS_STATE, State);
                        intent.putExtra(Constants.API_DIS_COUNTRY, Country);
                        intent.putExtra(Constants.API_DIS_LAT, lat);
                        intent.putExtra(Constants.API_DIS_LOT, Lot);
                        intent.putExtra(Constants.API_DIS_IMG, Img);
                        intent.putExtra(Constants.API_DIS_DISTANCE, Distance);
                        intent.putExtra(Constants.API_DIS_FEATURED, Featured);
                        intent.putExtra(Constants.API_DIS_FEATURED_IMG, Featured_img);
                        intent.putExtra(Constants.API_DIS_DESCRIPTION, Description);
                        intent.putExtra(Constants.API_LOGO, Logo);
                        intent.putExtra(Constants.API_LIMIT, Limit);
                        intent.putExtra(Constants.API_BAP_MESSAGE, BAP_Message);
                        intent.putExtra("mon", mon);
                        intent.putExtra("tue", tue);
                        intent.putExtra("wed", wed);
                        intent.putExtra("thu", thu);
                        intent.putExtra("fri", fri);
                        intent.putExtra("sat", sat);
                        intent.putExtra("sun", sun);
                        intent.putExtra(Constants.API_DIS_WEBSITE, website);
                        intent.putExtra(Constants.API_DIS_CATEGORY_ID, Category_ID);

                        // Both screens receive the coordinates shared by Activity_Login as the
                        // user's position, not requestedPosition or the camera centre.
                        intent.putExtra(Constants.INTENT_CURRENT_LAT, Activity_Login.current_lat);
                        intent.putExtra(Constants.INTENT_CURRENT_LOT, Activity_Login.current_lot);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, Discovery_Merchant_List.class);
                        intent.putExtra(Constants.ID, ID);
                        intent.putExtra(Constants.API_DIS_LAT, lat);
                        intent.putExtra(Constants.API_DIS_LOT, Lot);
                        intent.putExtra(Constants.API_DIS_NAME, Name);
                        intent.putExtra(Constants.API_DIS_POI_ID, poi_id);
                        intent.putExtra(Constants.INTENT_CURRENT_LAT, Activity_Login.current_lat);
                        intent.putExtra(Constants.INTENT_CURRENT_LOT, Activity_Login.current_lot);
                        startActivity(intent);
                    }


                }

            });
        }

        // Every pan or zoom that comes to rest reloads the markers around the new centre through
        // dropmarker. This listener also fires after initCamera's moveCamera, which is how the
        // first set of markers gets loaded.
        map.setOnCameraIdleListener(new GoogleMap.OnCameraIdleListener() {
            @Override
            public void onCameraIdle() {
                if (move != true) {
                    LatLng position = map.getCameraPosition().target;
                    dropmarker(position);
                }
            }

        });

        map.setOnCameraMoveListener(new GoogleMap.OnCameraMoveListener() {
            @Override
            public void onCameraMove() {


            }
        });


    }


    /**
     * Callback received when a permissions request has been completed.
     */
    @SuppressLint("NeedOnRequestPermissionsResult")
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // The generated dispatcher needs this result so that, once the user grants location
        // access, it can run the @NeedsPermission methods it was holding back.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        FragmentComingPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Called through the permissions dispatcher once location permission is available;
     * enables the my-location layer and reads the last known location.
     */
    @SuppressLint("MissingPermission")
    @NeedsPermission({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    void getMyLocation() {
        // Returns without changes if neither fine nor coarse location is held, which leaves the
        // map without the location layer.
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        map.setMyLocationEnabled(true);

        // The built-in recentre button is hidden because GPS_floating does the recentring.
        map.getUiSettings().setMyLocationButtonEnabled(false);


        FusedLocationProviderClient fusedLocationClient = LocationServices.getFusedLocationProviderClient(getActivity());

        // getLastLocation completes asynchronously. A null result, meaning no cached fix, is
        // ignored, and a failure only prints its stack trace, so mCurrentLocation can remain null.
        fusedLocationClient.getLastLocation()
                .addOnSuccessListener(new OnSuccessListener<Location>() {
                    @Override
                    public void onSuccess(Location location) {
                        // Got last known location. In some rare situations this can be null.
                        if (location != null) {
                            onLocationChanged(location);
                        }
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        e.printStackTrace();
                    }
                });

    }

    /**
     * Reloads the markers around the given position, by category or by the current search keyword.
     */
    public void dropmarker(LatLng position) {

        // true repeats the category query with the current category_ID; false repeats the keyword
        // search with the last submitted text. Both use the position the camera settled on.
        if (change == true) {
            getdiscovery(position, category_ID);
        } else {
            searchdiscovery(position);
        }


    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Unregisters the fused-provider callback and stops the Volley queue so that no fix or
        // queued response is handled after the fragment is destroyed. Setting both fields to null
        // lets later calls rebuild them.
        if (mLocationCallback != null) {
            LocationServices.getFusedLocationProviderClient(activity).removeLocationUpdates(mLocationCallback);
            mLocationCallback = null;
        }
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue = null;
        }
        super.onDestroy();
    }


    /**
     * check if google play services is installed.
     */
    private boolean isGooglePlayServicesAvailable() {
        // Returns true when Play services report SUCCESS. For any other code it builds the
        // platform error dialog with request code 9000, wraps it in an ErrorDialogFragment, and
        // returns false.
        int errorCode = GooglePlayServicesUtil.
                isGooglePlayServicesAvailable(getActivity());
        if (errorCode == ConnectionResult.SUCCESS) {

            return true;
        } else {

            Dialog errorDialog = GooglePlayServicesUtil.
                    getErrorDialog(errorCode, getActivity(), CONNECTION_FAILURE_RESOLUTION_REQUEST);
            if (errorDialog != null) {
                ErrorDialogFragment errorFragment = new ErrorDialogFragment();
                errorFragment.setDialog(errorDialog);

            }
            return false;
        }
    }


    /**
     * DialogFragment used to display the error code.
     */
    public static class ErrorDialogFragment extends DialogFragment {

        /**
         * onCreateDialog returns whatever setDialog stored, so setDialog has to be called before
         * the fragment is shown; otherwise the dialog is null.
         */
        private Dialog mDialog = null;

        public ErrorDialogFragment() {
            super();
        }

        public void setDialog(Dialog dialog) {
            mDialog = dialog;
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            return mDialog;
        }
    }


    @Override
    public void onResume() {
        super.onResume();


        // If both Activity_Login coordinates are 0, nothing is prepared here and the map waits for
        // a button that calls updatelocation. Otherwise requestedPosition is rebuilt from those
        // coordinates and the map is prepared, which resets the camera on every resume.
        if (Activity_Login.current_lat == 0 && Activity_Login.current_lot == 0) {

        } else {

            requestedPosition = new LatLng(Activity_Login.current_lat, Activity_Login.current_lot);
            prepareMap();
        }


        if (networkEnabled == true) {
            updatelocation();
        }

        // Reapplies the TextInfo texts on every resume, so values changed while the fragment was
        // paused show up.
        setlanguage();
    }


    /**
     * Builds a balanced-power request with a 60 s interval and a 5 s fastest interval, starts a
     * settings check, and replaces any earlier callback with a new one that forwards each result
     * to onLocationChanged. Removing the old callback first stops repeated prepareMap runs from
     * stacking subscriptions.
     */
    @NeedsPermission({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    protected void startLocationUpdates() {

        mLocationRequest = new LocationRequest();
        mLocationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
        mLocationRequest.setInterval(UPDATE_INTERVAL);

        mLocationRequest.setFastestInterval(FASTEST_INTERVAL);
// Create the location request to start receiving updates
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(mLocationRequest);
        LocationSettingsRequest mLocationSettingsRequest = builder.build();

// Check whether location settings are satisfied
        SettingsClient settingsClient = LocationServices.getSettingsClient(getActivity());
        settingsClient.checkLocationSettings(mLocationSettingsRequest);


        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }


        FusedLocationProviderClient fusedLocationClient = LocationServices.getFusedLocationProviderClient(getActivity());
        if (mLocationCallback != null) {
            fusedLocationClient.removeLocationUpdates(mLocationCallback);
        }
        mLocationCallback = new LocationCallback() {
                    @Override
                    public void onLocationResult(LocationResult locationResult) {
                        onLocationChanged(locationResult.getLastLocation());
                    }
                };
        // Looper.myLooper() is the calling thread's looper. This method is reached from loadMap on
        // the main thread, so fixes are delivered there.
        fusedLocationClient.requestLocationUpdates(mLocationRequest,
                mLocationCallback,
                Looper.myLooper());


    }

    /**
     * Both the last-location read and the periodic callback feed this method. It only records the
     * fix, so the camera and markers do not follow the user once the map is placed.
     */
    public void onLocationChanged(Location location) {
        // New location has now been determined


        if (location == null) {

            return;
        } else {


            mCurrentLocation = location;


        }
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The fix is written before super so that it is in the same bundle the framework saves. A
        // null location is stored as null and restored as null.
        outState.putParcelable(KEY_LOCATION, mCurrentLocation);
        super.onSaveInstanceState(outState);

    }


    @Override
    public void onClick(View v) {
        // Each category button with a known position sets category_ID (1 to 8 in the order of the
        // cases), switches to category mode and greys out the show-all icon. Without a position it
        // starts a location lookup and leaves category_ID and change untouched.
        int id = v.getId();
        switch (id) {
            case R.id.btn_food:

                if (requestedPosition == null) {
                    updatelocation();
                } else {
                    category_ID = 1;
                    change = true;
                    imageView3_show_all.setImageResource(R.drawable.show_all_inactive);
                }

                break;
            case R.id.btn_hotels:
                if (requestedPosition == null) {
                    updatelocation();
                } else {
                    category_ID = 2;
                    change = true;
                    imageView3_show_all.setImageResource(R.drawable.show_all_inactive);
                }

                break;

            case R.id.btn_fashion:
                if (requestedPosition == null) {
                    updatelocation();
                } else {
                    category_ID = 3;
                    change = true;
                    imageView3_show_all.setImageResource(R.drawable.show_all_inactive);
                }

                break;

            case R.id.btn_shopping:
                if (requestedPosition == null) {
                    updatelocation();
                } else {
                    category_ID = 4;
                    change = true;
                    imageView3_show_all.setImageResource(R.drawable.show_all_inactive);

                }

                break;

            case R.id.btn_transport:
                if (requestedPosition == null) {
                    updatelocation();
                } else {
                    category_ID = 5;
                    change = true;
                    imageView3_show_all.setImageResource(R.drawable.show_all_inactive);
                }

                break;

            case R.id.btn_enter:
                if (requestedPosition == null) {
                    updatelocation();
                } else {
                    category_ID = 6;
                    change = true;
                    imageView3_show_all.setImageResource(R.drawable.show_all_inactive);
                }

                break;

            case R.id.btn_travel:
                if (requestedPosition == null) {
                    updatelocation();
                } else {
                    category_ID = 7;
                    change = true;
                    imageView3_show_all.setImageResource(R.drawable.show_all_inactive);
                }

                break;

            case R.id.btn_living:
                if (requestedPosition == null) {
                    updatelocation();
                } else {
                    category_ID = 8;
                    change = true;
                    imageView3_show_all.setImageResource(R.drawable.show_all_inactive);


                }

                break;

            default:
                break;

        }


        // The reload below depends on change, not on which button was pressed. It runs after any
        // category choice, and also when a lookup was started while already in category mode. For
        // btn_shopping with a known position, this calls getdiscovery(cameraCentre, 4) after
        // collapsing the panel. The try catches a map that is not ready yet.
        if (change == true) {


            try {

                close = true;
                collapse(btn_menu);

                LatLng position = map.getCameraPosition().target;
                getdiscovery(position, category_ID);
            } catch (Exception e) {

            }

            imageView3_show_all.setImageResource(R.drawable.show_all_inactive);


        }
    }


    /**
     * Centres the camera on requestedPosition at zoom 16 and applies the map type. When location
     * permission is held, it also enables the location layer and hides the built-in zoom and
     * recentre buttons. Without permission it returns after setting the map type and leaves the
     * default controls in place.
     */
    private void initCamera() {

        CameraPosition position = CameraPosition.builder()
                .target(new LatLng(Activity_Login.current_lat, Activity_Login.current_lot))
                .zoom(16f)
                .bearing(0.0f)
                .tilt(0.0f)
                .build();


        // requestedPosition must be non-null here. Each path that calls prepareMap assigns it
        // before the map is requested.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(requestedPosition, 16));

        map.setMapType(MAP_TYPES[curMapTypeIndex]);
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        map.setMyLocationEnabled(true);
        map.getUiSettings().setZoomControlsEnabled(false);
        map.getUiSettings().setMyLocationButtonEnabled(false);
    }


    /**
     * Add circle programmatically.
     *
     * @param position
     */
    private void drawCircle(LatLng position) {
        // Draws a ring with a radius of 25 * 1000 = 25 000 m around the given point, with a
        // 5-pixel stroke in the accent colour. It requires map to be set.
        CircleOptions options = new CircleOptions();
        options.center(position);
        //Radius in meters
        options.radius(25 * 1000f);
        options.strokeColor(getResources().getColor(R.color.colorAccent));
        options.strokeWidth(5f);
        map.addCircle(options);
    }


    /**
     * Toggles {@code isTrafficEnabled} attribute on map.
     */
    private void toggleTraffic() {
        // Flips gMap's traffic layer to the opposite of its current state.
        gMap.setTrafficEnabled(!gMap.isTrafficEnabled());
    }

    /**
     * Cycles among available map types.
     */
    private void cycleMapType() {
        // With one entry in MAP_TYPES, length - 1 is 0, so the else branch runs and the index goes
        // from 0 to 0.
        if (curMapTypeIndex < MAP_TYPES.length - 1) {
            curMapTypeIndex++;
        } else {
            curMapTypeIndex = 0;
        }
        gMap.setMapType(MAP_TYPES[curMapTypeIndex]);
    }


    /**
     * Builds the Volley queue on first use and returns the same queue after that. After onDestroy
     * sets it to null, the next call builds a new one.
     */
    private RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context);
        }
        return requestQueue;
    }

    /**
     * Posts the device id, access token and the given position to the discovery endpoint. No
     * category is sent, so the category filter is applied below to the response. On success the
     * map is cleared, a pin marks the queried centre, and each entry of data_returned can become a
     * marker whose string fields are stored in extraMarkerInfo under that marker's id.
     */
    public void getdiscovery(final LatLng location, final int category_ID) {

        String url = "https://www.merchant-portal.example/mobile/281/discovery";
        Map<String, String> params = new HashMap<>();


        params.put(Constants.API_DEVICEID, txt_deviceid);
        // Relies on MMspot_Home.login_user being set before any query runs; the access token is
        // read again for each request.
        params.put(Constants.API_ACCESSTOKEN, MMspot_Home.login_user.getAccesstoken());

        // String.valueOf formats the double as it is, for example 3.1390 becomes "3.139". No
        // rounding or fixed precision is applied.
        params.put(Constants.API_DIS_LAT, String.valueOf(location.latitude));
        params.put(Constants.API_DIS_LOT, String.valueOf(location.longitude));


        RequestQueue queue = getRequestQueue();


        final VolleyCustomRequest request = new VolleyCustomRequest(

                Request.Method.POST, url, params, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject jsonObject) {

                // The map is cleared before parsing, so a response with an empty data_returned
                // array leaves only the centre pin.
                map.clear();

                JSONArray jsonArray;



                    try {

                        // The centre pin uses the same width by height pixel size as the category
                        // icons, and is drawn at the position that was queried.
                        Bitmap bitmapdraw = Bitmap.createScaledBitmap(((BitmapDrawable) getResources().getDrawable(R.drawable.pin)).getBitmap(), width, height, false);
                        marker = map.addMarker(new MarkerOptions()
                                .position(new LatLng(location.latitude, location.longitude))
                                .icon(BitmapDescriptorFactory.fromBitmap(bitmapdraw)));
                        // A missing key or non-numeric coordinate throws JSONException, which the
                        // outer catch swallows. Markers already added for earlier entries stay on
                        // the map, and the rest of the array is skipped.
                        jsonArray = jsonObject.getJSONArray("data_returned");
                        for (int index = 0; index < jsonArray.length(); index++) {
                            // An untyped HashMap is used because extraMarkerInfo holds raw HashMap
                            // values. Only String values are put into it.
                            HashMap marker_Data = new HashMap();


                            JSONObject jsonObject_ = jsonArray.getJSONObject(index);

                            String ID = jsonObject_.getString(Constants.ID);
                            String Name = jsonObject_.getString(Constants.API_DIS_NAME);
                            String RegNo = jsonObject_.getString(Constants.API_DIS_REGNO);
                            String Telephone = jsonObject_.getString(Constants.API_DIS_TELEPHONE);
                            String Address1 = jsonObject_.getString(Constants.API_DIS_ADDRESS_1);
                            String Address2 = jsonObject_.getString(Constants.API_DIS_ADDRESS_2);
                            String City = jsonObject_.getString(Constants.API_DIS_CITY);
                            String Postcode = jsonObject_.getString(Constants.API_DIS_POSTCODE);
                            String State = jsonObject_.getString(Constants.API_DIS_STATE);
                            String Country = jsonObject_.getString(Constants.API_DIS_COUNTRY);
                            Double lat = jsonObject_.getDouble(Constants.API_DIS_LAT);
                            Double Lot = jsonObject_.getDouble(Constants.API_DIS_LOT);
                            String Img = jsonObject_.getString(Constants.API_DIS_IMG);
                            String Distance = jsonObject_.getString(Constants.API_DIS_DISTANCE);
                            String Featured = jsonObject_.getString(Constants.API_DIS_FEATURED);
                            String Featured_img = jsonObject_.getString(Constants.API_DIS_FEATURED_IMG);
                            String Description = jsonObject_.getString(Constants.API_DIS_DESCRIPTION);
                            String Logo = jsonObject_.getString(Constants.API_LOGO);
                            String Limit = jsonObject_.getString(Constants.API_LIMIT);
                            String BAP_Message = jsonObject_.getString(Constants.API_BAP_MESSAGE);

                            String mon = jsonObject_.getString("mon");
                            String tue = jsonObject_.getString("tue");
                            String wed = jsonObject_.getString("wed");
                            String thu = jsonObject_.getString("thu");
                            String fri = jsonObject_.getString("fri");
                            String sat = jsonObject_.getString("sat");
                            String sun = jsonObject_.getString("sun");
                            // poi_id separates single merchants (0) from grouped spots (above 0).
                            // getInt also accepts a numeric string such as "2".
                            int poi_ID = jsonObject_.getInt("poi_id");

                            if (Name.equals("SAMPLE MERCHANT LTD")) {
                                Log.d("devtrace1", String.valueOf(lat));
                                Log.d("devtrace2", String.valueOf(Lot));
                            }


                            marker_Data.put(Constants.ID, ID);
                            marker_Data.put(Constants.API_DIS_NAME, Name);
                            marker_Data.put(Constants.API_DIS_REGNO, RegNo);
                            marker_Data.put(Constants.API_DIS_TELEPHONE, Telephone);
                            marker_Data.put(Constants.API_DIS_ADDRESS_1, Address1);
                            marker_Data.put(Constants.API_DIS_ADDRESS_2, Address2);
                            marker_Data.put(Constants.API_DIS_CITY, City);
                            marker_Data.put(Constants.API_DIS_POSTCODE, Postcode);
                            marker_Data.put(Constants.API_DIS_STATE, State);
                            marker_Data.put(Constants.API_DIS_COUNTRY, Country);
                            // The coordinates are stored back as text, so the info-window handler
                            // and the next screen receive strings such as "3.139".
                            marker_Data.put(Constants.API_DIS_LAT, String.valueOf(lat));
                            marker_Data.put(Constants.API_DIS_LOT, String.valueOf(Lot));
                            marker_Data.put(Constants.API_DIS_IMG, Img);
                            marker_Data.put(Constants.API_DIS_DISTANCE, Distance);
                            marker_Data.put(Constants.API_DIS_FEATURED, Featured);
                            marker_Data.put(Constants.API_DIS_FEATURED_IMG, Featured_img);
                            marker_Data.put(Constants.API_DIS_DESCRIPTION, Description);
                            marker_Data.put(Constants.API_LOGO, Logo);
                            marker_Data.put(Constants.API_LIMIT, Limit);
                            marker_Data.put(Constants.API_BAP_MESSAGE, BAP_Message);
                            marker_Data.put("mon", mon);
                            marker_Data.put("tue", tue);
                            marker_Data.put("wed", wed);
                            marker_Data.put("thu", thu);
                            marker_Data.put("fri", fri);
                            marker_Data.put("sat", sat);
                            marker_Data.put("sun", sun);
                            marker_Data.put(Constants.API_DIS_POI_ID, String.valueOf(poi_ID));



                            if (poi_ID == 0) {

                                // The category id and website are read only for merchant entries,
                                // so spot entries may omit both fields without ending the loop.
                                String Constants_ID = jsonObject_.getString(Constants.API_DIS_CATEGORYID);
                                String web = jsonObject_.getString(Constants.API_DIS_WEBSITE);

                                marker_Data.put(Constants.API_DIS_CATEGORY_ID, Constants_ID);
                                marker_Data.put(Constants.API_DIS_WEBSITE, web);


                                // The inner try means that a failure while building one merchant's
                                // marker skips only that entry, and the loop continues with the
                                // next one.
                                try {
                                    // The entry's category id equals the active filter, for
                                    // example "4" when category_ID is 4. The icon starts as
                                    // food_25x25 and is replaced when the id equals one of the
                                    // eight named category constants.
                                    if (Constants_ID.equals(String.valueOf(category_ID))) {
                                        Bitmap bitmap;
                                        BitmapDrawable bitmapdraw_food=(BitmapDrawable)getResources().getDrawable(R.drawable.food_25x25);


                                     if (Constants_ID.equals(Constants.CATEGORY_FOOD)) {
                                            bitmapdraw_food = (BitmapDrawable) getResources().getDrawable(R.drawable.food_25x25);
                                        } else if (Constants_ID.equals(Constants.CATEGORY_TRAVEL)) {
                                            bitmapdraw_food = (BitmapDrawable) getResources().getDrawable(R.drawable.travel_25x25);
                                        } else if (Constants_ID.equals(Constants.CATEGORY_BEAUTY)) {
                                            bitmapdraw_food = (BitmapDrawable) getResources().getDrawable(R.drawable.beauty_25x25);
                                        } else if (Constants_ID.equals(Constants.CATEGORY_ENTERTAINMENT)) {
                                            bitmapdraw_food = (BitmapDrawable) getResources().getDrawable(R.drawable.entertainment_25x25);
                                        } else if (Constants_ID.equals(Constants.CATEGORY_THREEC)) {
                                            bitmapdraw_food = (BitmapDrawable) getResources().getDrawable(R.drawable.threec_25x25);
                                        } else if (Constants_ID.equals(Constants.CATEGORY_HEALTHY)) {
                                            bitmapdraw_food = (BitmapDrawable) getResources().getDrawable(R.drawable.healthy_25x25);
                                        } else if (Constants_ID.equals(Constants.CATEGORY_SERVICES)) {
                                            bitmapdraw_food = (BitmapDrawable) getResources().getDrawable(R.drawable.services_25x25);
                                        } else if (Constants_ID.equals(Constants.CATEGORY_LIVING)) {
                                            bitmapdraw_food = (BitmapDrawable) getResources().getDrawable(R.drawable.living_25x25);
                                        }

                                        // The icon is scaled to width by height with bilinear
                                        // filtering switched on.
                                        bitmap = Bitmap.createScaledBitmap(bitmapdraw_food.getBitmap(), width, height, true);

                                        // The marker's title is the entry name. The marker click
                                        // handler opens this title in the info window, which leads
                                        // to the details screen.
                                        marker = map.addMarker(new MarkerOptions()
                                                .position(new LatLng(jsonObject_.getDouble(Constants.API_DIS_LAT), jsonObject_.getDouble(Constants.API_DIS_LOT)))
                                                .title(Name)
                                                .icon(BitmapDescriptorFactory.fromBitmap(bitmap)));


                                        extraMarkerInfo.put(marker.getId(), marker_Data);

                                    } else if (category_ID == 0) {
                                        Bitmap bitmap;
                                        BitmapDrawable bitmapdraw_food;
                                        bitmapdraw_food=(BitmapDrawable)getResources().getDrawable(R.drawable.food_25x25);


                                        if (Constants_ID.equals(Constants.CATEGORY_FOOD)) {
                                            bitmapdraw_food = (BitmapDrawable) getResources().getDrawable(R.drawable.food_25x25);
                                        } else if (Constants_ID.equals(Constants.CATEGORY_TRAVEL)) {
                                            bitmapdraw_food = (BitmapDrawable) getResources().getDrawable(R.drawable.travel_25x25);
                                        } else if (Constants_ID.equals(Constants.CATEGORY_BEAUTY)) {
                                            bitmapdraw_food = (BitmapDrawable) getResources().getDrawable(R.drawable.beauty_25x25);
                                        } else if (Constants_ID.equals(Constants.CATEGORY_ENTERTAINMENT)) {
                                            bitmapdraw_food = (BitmapDrawable) getResources().getDrawable(R.drawable.entertainment_25x25);
                                        } else if (Constants_ID.equals(Constants.CATEGORY_THREEC)) {
                                            bitmapdraw_food = (BitmapDrawable) getResources().getDrawable(R.drawable.threec_25x25);
                                        } else if (Constants_ID.equals(Constants.CATEGORY_HEALTHY)) {
                                            bitmapdraw_food = (BitmapDrawable) getResources().getDrawable(R.drawable.healthy_25x25);
                                        } else if (Constants_ID.equals(Constants.CATEGORY_SERVICES)) {
                                            bitmapdraw_food = (BitmapDrawable) getResources().getDrawable(R.drawable.services_25x25);
                                        } else if (Constants_ID.equals(Constants.CATEGORY_LIVING)) {
                                            bitmapdraw_food = (BitmapDrawable) getResources().getDrawable(R.drawable.living_25x25);
                                        } else if (Constants_ID.equals(Constants.CATEGORY_DLS)) {
                                            bitmapdraw_food = (BitmapDrawable) getResources().getDrawable(R.drawable.dls_pin_2);
                                        } else if (Constants_ID.equals(Constants.CATEGORY_WIFI)) {
                                            bitmapdraw_food = (BitmapDrawable) getResources().getDrawable(R.drawable.ic_wifi);
                                        }


                                        // Unlike the filtered branch, this one scales with
                                        // filtering switched off.
                                        bitmap = Bitmap.createScaledBitmap(bitmapdraw_food.getBitmap(), width, height, false);
                                        marker = map.addMarker(new MarkerOptions()
                                                .position(new LatLng(jsonObject_.getDouble(Constants.API_DIS_LAT), jsonObject_.getDouble(Constants.API_DIS_LOT)))
                                                .title(Name)
                                                .icon(BitmapDescriptorFactory.fromBitmap(bitmap)));

                                        extraMarkerInfo.put(marker.getId(), marker_Data);

                                    } else if (Constants_ID.equals("9")) {
                                        // Category 9 markers are shown under every category filter
                                        Bitmap bitmap;
                                        BitmapDrawable bitmapdraw_food;
                                        bitmapdraw_food=(BitmapDrawable)getResources().getDrawable(R.drawable.food_25x25);



                                        // Within this branch the id is "9", so it gets dls_pin_2
                                        // or ic_wifi only if one of those constants holds the same
                                        // text. Otherwise the food default set just above is kept.
                                        if (Constants_ID.equals(Constants.CATEGORY_DLS)) {
                                            bitmapdraw_food = (BitmapDrawable) getResources().getDrawable(R.drawable.dls_pin_2);
                                        } else if (Constants_ID.equals(Constants.CATEGORY_WIFI)) {
                                            bitmapdraw_food = (BitmapDrawable) getResources().getDrawable(R.drawable.ic_wifi);
                                        }

                                        bitmap = Bitmap.createScaledBitmap(bitmapdraw_food.getBitmap(), width, height, true);

                                        marker = map.addMarker(new MarkerOptions()
                                                .position(new LatLng(jsonObject_.getDouble(Constants.API_DIS_LAT), jsonObject_.getDouble(Constants.API_DIS_LOT)))
                                                .title(Name)
                                                .icon(BitmapDescriptorFactory.fromBitmap(bitmap)));

                                        extraMarkerInfo.put(marker.getId(), marker_Data);
                                    }


                                } catch (Exception e) {

                                }

                            } else if (poi_ID > 0) {

                                Bitmap bitmap;
                                BitmapDrawable bitmapdraw_food2 = (BitmapDrawable) getResources().getDrawable(R.drawable.food_25x25);

                                // Spot entries skip the category check, so they are drawn in every
                                // mode with the larger discovery_spot_big icon sized poi_width by
                                // poi_height. An entry with a negative poi id matches neither
                                // branch and gets no marker.
                                bitmap = Bitmap.createScaledBitmap(((BitmapDrawable) getResources().getDrawable(R.drawable.discovery_spot_big)).getBitmap(), poi_width, poi_height, false);

                                marker = map.addMarker(new MarkerOptions()
                                        .position(new LatLng(jsonObject_.getDouble(Constants.API_DIS_LAT), jsonObject_.getDouble(Constants.API_DIS_LOT)))
                                        .title(Name)
                                        .icon(BitmapDescriptorFactory.fromBitmap(bitmap)));


                                extraMarkerInfo.put(marker.getId(), marker_Data);

                            }
                        }

                    } catch (Exception e) {
                    }


            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

                // Any error clears the whole map, the centre pin included, so a failed reload
                // leaves an empty map until the camera moves again. This handler shows no dialog.
                map.clear();

            }
        }

        ) {
        };
        // Each attempt gets a 30 000 ms timeout. retry rethrows the error straight away, so Volley
        // stops after the first failed attempt whatever count getCurrentRetryCount reports.
        request.setRetryPolicy(new RetryPolicy() {
            @Override
            public int getCurrentTimeout() {
                return 30000;
            }

            @Override
            public int getCurrentRetryCount() {
                return 10000;
            }

            @Override
            public void retry(VolleyError error) throws VolleyError {
                throw error;
            }
        });
        // Volley delivers responses and errors on the main thread, which is why both listeners can
        // use map directly.
        queue.add(request);

    }

    /**
     * Sends the same request as getdiscovery, plus the category field set to Constants.STATUS_ZERO
     * and the submitted keyword from search. The keyword filter is applied server-side, while the
     * category_ID check still runs here on the response. It is only reached in search mode, after
     * search has been set.
     */
    public void searchdiscovery(LatLng position) {

        String url = "https://www.merchant-portal.example/mobile/281/discovery";
        Map<String, String> params = new HashMap<>();

        LatLng latLng = map.getCameraPosition().target;


        params.put(Constants.API_DEVICEID, txt_deviceid);
        params.put(Constants.API_ACCESSTOKEN, MMspot_Home.login_user.getAccesstoken());

        params.put(Constants.API_DIS_CATEGORYID, Constants.STATUS_ZERO);
        params.put(Constants.API_DIS_LAT, String.valueOf(position.latitude));
        params.put(Constants.API_DIS_LOT, String.valueOf(position.longitude));
        params.put(Constants.API_DIS_KEYWORD, search);


        RequestQueue queue = getRequestQueue();


        final VolleyCustomRequest request = new VolleyCustomRequest(

                Request.Method.POST, url, params, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject jsonObject) {

                map.clear();
                // This local shadows the parameter, so the pin marks the camera centre when the
                // response arrives. That can differ from the queried position if the user kept
                // panning.
                LatLng position = map.getCameraPosition().target;

                Bitmap bitmapdraw=  Bitmap.createScaledBitmap(((BitmapDrawable)getResources().getDrawable(R.drawable.pin)).getBitmap(), width, height, false);
                marker = map.addMarker(new MarkerOptions()
                        .position(new LatLng(position.latitude, position.longitude))
                        .icon(BitmapDescriptorFactory.fromBitmap(bitmapdraw)));


                JSONArray jsonArray;



                    try {

                        // As in getdiscovery, a parse failure on one entry ends the loop through
                        // the outer catch. Here the message is also written to the debug log.
                        jsonArray = jsonObject.getJSONArray("data_returned");
                        for (int index = 0; index < jsonArray.length(); index++) {
                            HashMap marker_Data = new HashMap();


                            JSONObject jsonObject_ = jsonArray.getJSONObject(index);

                            String ID = jsonObject_.getString(Constants.ID);
                            String Name = jsonObject_.getString(Constants.API_DIS_NAME);
                            String RegNo = jsonObject_.getString(Constants.API_DIS_REGNO);
                            String Telephone = jsonObject_.getString(Constants.API_DIS_TELEPHONE);
                            String Address1 = jsonObject_.getString(Constants.API_DIS_ADDRESS_1);
                            String Address2 = jsonObject_.getString(Constants.API_DIS_ADDRESS_2);
                            String City = jsonObject_.getString(Constants.API_DIS_CITY);
                            String Postcode = jsonObject_.getString(Constants.API_DIS_POSTCODE);
                            String State = jsonObject_.getString(Constants.API_DIS_STATE);
                            String Country = jsonObject_.getString(Constants.API_DIS_COUNTRY);
                            Double lat = jsonObject_.getDouble(Constants.API_DIS_LAT);
                            Double Lot = jsonObject_.getDouble(Constants.API_DIS_LOT);
                            String Img = jsonObject_.getString(Constants.API_DIS_IMG);
                            String Distance = jsonObject_.getString(Constants.API_DIS_DISTANCE);
                            String Featured = jsonObject_.getString(Constants.API_DIS_FEATURED);
                            String Featured_img = jsonObject_.getString(Constants.API_DIS_FEATURED_IMG);
                            String Description = jsonObject_.getString(Constants.API_DIS_DESCRIPTION);
                            String Logo = jsonObject_.getString(Constants.API_LOGO);
                            String Limit = jsonObject_.getString(Constants.API_LIMIT);
                            String BAP_Message = jsonObject_.getString(Constants.API_BAP_MESSAGE);

                            String mon = jsonObject_.getString("mon");
                            String tue = jsonObject_.getString("tue");
                            String wed = jsonObject_.getString("wed");
                            String thu = jsonObject_.getString("thu");
                            String fri = jsonObject_.getString("fri");
                            String sat = jsonObject_.getString("sat");
                            String sun = jsonObject_.getString("sun");
                            int poi_ID = jsonObject_.getInt("poi_id");

                            marker_Data.put(Constants.ID, ID);
                            marker_Data.put(Constants.API_DIS_NAME, Name);
                            marker_Data.put(Constants.API_DIS_REGNO, RegNo);
                            marker_Data.put(Constants.API_DIS_TELEPHONE, Telephone);
                            marker_Data.put(Constants.API_DIS_ADDRESS_1, Address1);
                            marker_Data.put(Constants.API_DIS_ADDRESS_2, Address2);
                            marker_Data.put(Constants.API_DIS_CITY, City);
                            marker_Data.put(Constants.API_DIS_POSTCODE, Postcode);
                            marker_Data.put(Constants.API_DIS_STATE, State);
                            marker_Data.put(Constants.API_DIS_COUNTRY, Country);
                            marker_Data.put(Constants.API_DIS_LAT, String.valueOf(lat));
                            marker_Data.put(Constants.API_DIS_LOT, String.valueOf(Lot));
                            marker_Data.put(Constants.API_DIS_IMG, Img);
                            marker_Data.put(Constants.API_DIS_DISTANCE, Distance);
                            marker_Data.put(Constants.API_DIS_FEATURED, Featured);
                            marker_Data.put(Constants.API_DIS_FEATURED_IMG, Featured_img);
                            marker_Data.put(Constants.API_DIS_DESCRIPTION, Description);
                            marker_Data.put(Constants.API_LOGO, Logo);
                            marker_Data.put(Constants.API_LIMIT, Limit);
                            marker_Data.put(Constants.API_BAP_MESSAGE, BAP_Message);
                            marker_Data.put("mon", mon);
                            marker_Data.put("tue", tue);
                            marker_Data.put("wed", wed);
                            marker_Data.put("thu", thu);
                            marker_Data.put("fri", fri);
                            marker_Data.put("sat", sat);
                            marker_Data.put("sun", sun);
                            marker_Data.put(Constants.API_DIS_POI_ID, String.valueOf(poi_ID));

                            if (poi_ID == 0) {
                                String Constants_ID = jsonObject_.getString(Constants.API_DIS_CATEGORYID);
                                String web = jsonObject_.getString(Constants.API_DIS_WEBSITE);

                                marker_Data.put(Constants.API_DIS_CATEGORY_ID, Constants_ID);
                                marker_Data.put(Constants.API_DIS_WEBSITE, web);

                                try {
                                    // Unlike getdiscovery, this filtered branch also maps
                                    // CATEGORY_DLS and CATEGORY_WIFI to their icons, and there is
                                    // no separate branch for "9".
                                    if (Constants_ID.equals(String.valueOf(category_ID))) {
                                        Bitmap bitmap;
                                        BitmapDrawable bitmapdraw_food=(BitmapDrawable)getResources().getDrawable(R.drawable.food_25x25);



                                        if (Constants_ID.equals(Constants.CATEGORY_FOOD)) {
                                            bitmapdraw_food = (BitmapDrawable) getResources().getDrawable(R.drawable.food_25x25);
                                        } else if (Constants_ID.equals(Constants.CATEGORY_TRAVEL)) {
                                            bitmapdraw_food = (BitmapDrawable) getResources().getDrawable(R.drawable.travel_25x25);
                                        } else if (Constants_ID.equals(Constants.CATEGORY_BEAUTY)) {
                                            bitmapdraw_food = (BitmapDrawable) getResources().getDrawable(R.drawable.beauty_25x25);
                                        } else if (Constants_ID.equals(Constants.CATEGORY_ENTERTAINMENT)) {
                                            bitmapdraw_food = (BitmapDrawable) getResources().getDrawable(R.drawable.entertainment_25x25);
                                        } else if (Constants_ID.equals(Constants.CATEGORY_THREEC)) {
                                            bitmapdraw_food = (BitmapDrawable) getResources().getDrawable(R.drawable.threec_25x25);
                                        } else if (Constants_ID.equals(Constants.CATEGORY_HEALTHY)) {
                                            bitmapdraw_food = (BitmapDrawable) getResources().getDrawable(R.drawable.healthy_25x25);
                                        } else if (Constants_ID.equals(Constants.CATEGORY_SERVICES)) {
                                            bitmapdraw_food = (BitmapDrawable) getResources().getDrawable(R.drawable.services_25x25);
                                        } else if (Constants_ID.equals(Constants.CATEGORY_LIVING)) {
                                            bitmapdraw_food = (BitmapDrawable) getResources().getDrawable(R.drawable.living_25x25);
                                        } else if (Constants_ID.equals(Constants.CATEGORY_DLS)) {
                                            bitmapdraw_food = (BitmapDrawable) getResources().getDrawable(R.drawable.dls_pin_2);
                                        } else if (Constants_ID.equals(Constants.CATEGORY_WIFI)) {
                                            bitmapdraw_food = (BitmapDrawable) getResources().getDrawable(R.drawable.ic_wifi);
                                        }

                                        bitmap = Bitmap.createScaledBitmap(bitmapdraw_food.getBitmap(), width, height, false);


                                        marker = map.addMarker(new MarkerOptions()
                                                .position(new LatLng(jsonObject_.getDouble(Constants.API_DIS_LAT), jsonObject_.getDouble(Constants.API_DIS_LOT)))
                                                .title(Name)
                                                .icon(BitmapDescriptorFactory.fromBitmap(bitmap)));


                                        extraMarkerInfo.put(marker.getId(), marker_Data);

                                    } else if (category_ID == 0) {
                                        Bitmap bitmap;
                                        BitmapDrawable bitmapdraw_food;
                                        bitmapdraw_food=(BitmapDrawable)getResources().getDrawable(R.drawable.food_25x25);



                                        if (Constants_ID.equals(Constants.CATEGORY_FOOD)) {
                                            bitmapdraw_food = (BitmapDrawable) getResources().getDrawable(R.drawable.food_25x25);
                                        } else if (Constants_ID.equals(Constants.CATEGORY_TRAVEL)) {
                                            bitmapdraw_food = (BitmapDrawable) getResources().getDrawable(R.drawable.travel_25x25);
                                        } else if (Constants_ID.equals(Constants.CATEGORY_BEAUTY)) {
                                            bitmapdraw_food = (BitmapDrawable) getResources().getDrawable(R.drawable.beauty_25x25);
                                        } else if (Constants_ID.equals(Constants.CATEGORY_ENTERTAINMENT)) {
                                            bitmapdraw_food = (BitmapDrawable) getResources().getDrawable(R.drawable.entertainment_25x25);
                                        } else if (Constants_ID.equals(Constants.CATEGORY_THREEC)) {
                                            bitmapdraw_food = (BitmapDrawable) getResources().getDrawable(R.drawable.threec_25x25);
                                        } else if (Constants_ID.equals(Constants.CATEGORY_HEALTHY)) {
                                            bitmapdraw_food = (BitmapDrawable) getResources().getDrawable(R.drawable.healthy_25x25);
                                        } else if (Constants_ID.equals(Constants.CATEGORY_SERVICES)) {
                                            bitmapdraw_food = (BitmapDrawable) getResources().getDrawable(R.drawable.services_25x25);
                                        } else if (Constants_ID.equals(Constants.CATEGORY_LIVING)) {
                                            bitmapdraw_food = (BitmapDrawable) getResources().getDrawable(R.drawable.living_25x25);
                                        } else if (Constants_ID.equals(Constants.CATEGORY_DLS)) {
                                            bitmapdraw_food = (BitmapDrawable) getResources().getDrawable(R.drawable.dls_pin_2);
                                        } else if (Constants_ID.equals(Constants.CATEGORY_WIFI)) {
                                            bitmapdraw_food = (BitmapDrawable) getResources().getDrawable(R.drawable.ic_wifi);
                                        }

                                        bitmap = Bitmap.createScaledBitmap(bitmapdraw_food.getBitmap(), width, height, false);


                                        marker = map.addMarker(new MarkerOptions()
                                                .position(new LatLng(jsonObject_.getDouble(Constants.API_DIS_LAT), jsonObject_.getDouble(Constants.API_DIS_LOT)))
                                                .title(Name)
                                                .icon(BitmapDescriptorFactory.fromBitmap(bitmap)));


                                        extraMarkerInfo.put(marker.getId(), marker_Data);

                                    }

                                    extraMarkerInfo.put(marker.getId(), marker_Data);


                                } catch (Exception e) {

                                }


                            } else if (poi_ID > 0) {

                                // Spot results are drawn the same way as in getdiscovery,
                                // independent of the keyword and the category.
                                Bitmap bitmap;
                                BitmapDrawable bitmapdraw_food2 = (BitmapDrawable) getResources().getDrawable(R.drawable.food_25x25);




                                bitmap = Bitmap.createScaledBitmap(((BitmapDrawable) getResources().getDrawable(R.drawable.discovery_spot_big)).getBitmap(), poi_width, poi_height, false);


                                marker = map.addMarker(new MarkerOptions()
                                        .position(new LatLng(jsonObject_.getDouble(Constants.API_DIS_LAT), jsonObject_.getDouble(Constants.API_DIS_LOT)))
                                        .title(Name)
                                        .icon(BitmapDescriptorFactory.fromBitmap(bitmap)));


                                extraMarkerInfo.put(marker.getId(), marker_Data);


                            }
                        }

                    } catch (Exception e) {
                        Log.d("devtraceerror", e.getMessage());
                    }



            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

                // Every error clears the map. Only an AuthFailureError also shows the
                // session-expired dialog through Utils.
                map.clear();
                if (error instanceof AuthFailureError) {
                    Utils.customdialog_session_expired(context);
                }

            }
        }

        ) {
        };
        request.setRetryPolicy(new RetryPolicy() {
            @Override
            public int getCurrentTimeout() {
                return 30000;
            }

            @Override
            public int getCurrentRetryCount() {
                return 10000;
            }

            @Override
            public void retry(VolleyError error) throws VolleyError {
                throw error;
            }
        });
        queue.add(request);

    }


    /**
     * Measures the view's natural height, shows it at 1 pixel, and grows it in proportion to the
     * animation time. On the final frame the height goes back to WRAP_CONTENT, so later content
     * changes still resize the panel.
     */
    public void expand(final View v) {
        v.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        final int targetHeight = v.getMeasuredHeight();

        v.getLayoutParams().height = 1;
        v.setVisibility(View.VISIBLE);
        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                v.getLayoutParams().height = interpolatedTime == 1
                        ? ViewGroup.LayoutParams.WRAP_CONTENT
                        : (int) (targetHeight * interpolatedTime);
                v.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        // Expansion speed of 1dp/ms
        a.setDuration((int) (targetHeight / v.getContext().getResources().getDisplayMetrics().density));
        v.startAnimation(a);
    }

    /**
     * Shrinks the view from its current measured height toward 0 and sets it to GONE on the final
     * frame. On that last frame the height is not written, so layout params keep the last
     * intermediate value until expand overwrites it.
     */
    public void collapse(final View v) {
        final int initialHeight = v.getMeasuredHeight();

        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                if (interpolatedTime == 1) {
                    v.setVisibility(View.GONE);
                } else {
                    v.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);
                    v.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        // Collapse speed of 1dp/ms
        a.setDuration((int) (initialHeight / v.getContext().getResources().getDisplayMetrics().density));
        v.startAnimation(a);
    }


    /**
     * The clear button is visible only while the field has text. INVISIBLE rather than GONE keeps
     * its space, so the input does not change width.
     */
    private TextWatcher textWatcher() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!editinput.getText().toString().equals("")) {
                    imageViewclear.setVisibility(View.VISIBLE);
                } else {
                    imageViewclear.setVisibility(View.INVISIBLE);
                }
            }

        };
    }

    /**
     * Registers the two one-shot listeners below with both the network and GPS providers, with a
     * minimum time and distance of 0, so each receives its provider's first fix as soon as one
     * arrives. Both branches register the same way. Any exception from registration, such as a
     * SecurityException when permission is missing or an absent provider, is swallowed.
     */
    private void updatelocation() {


        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            try {
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, locationListenerNetwork);
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, locationListenerGps);
            } catch (Exception e) {

            }

        } else {


            try {

                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, locationListenerNetwork);
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, locationListenerGps);

            } catch (Exception e) {

            }

        }
    }


    /**
     * Handles the first network fix by unregistering itself straight away. Only when both
     * Activity_Login coordinates are 0 does it store the fix, set requestedPosition and prepare
     * the map. Any exception, for example from the geocoder, is swallowed after prepareMap has
     * already been called.
     */
    LocationListener locationListenerNetwork = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {

            try {

                LocationManager mlocManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
                mlocManager.removeUpdates(this);

                // When the shared login position is already known, the fix is dropped, because
                // onResume has already prepared the map from those coordinates.
                if (Activity_Login.current_lat == 0 && Activity_Login.current_lot == 0) {


                    current_lot = location.getLongitude();
                    current_lat = location.getLatitude();


                    Geocoder geocoder = new Geocoder(getContext(), Locale.getDefault());
                    requestedPosition = new LatLng(current_lat, current_lot);
                    prepareMap();

                    geocoder.getFromLocation(current_lat, current_lot, 1).size();

                    mlocManager.removeUpdates(this);
                }

            } catch (Exception e) {

            }
        }

        @Override
        public void onProviderDisabled(String provider) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }
    };

    /**
     * Works like the network listener. Each listener removes only itself, so the other one stays
     * registered until its own first fix, which can run prepareMap a second time with a newer
     * position because neither listener changes the Activity_Login coordinates.
     */
    LocationListener locationListenerGps = new LocationListener() {
        public void onLocationChanged(Location location) {

            try {

                LocationManager mlocManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
                mlocManager.removeUpdates(this);

                if (Activity_Login.current_lot == 0 && Activity_Login.current_lat == 0) {

                    current_lot = location.getLongitude();
                    current_lat = location.getLatitude();


                    Geocoder geocoder = new Geocoder(getContext(), Locale.getDefault());
                    requestedPosition = new LatLng(current_lat, current_lot);
                    prepareMap();

                    geocoder.getFromLocation(current_lat, current_lot, 1).size();

                    mlocManager.removeUpdates(this);
                }
            } catch (Exception e) {

            }
        }

        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        public void onProviderEnabled(String provider) {
        }

        public void onProviderDisabled(String provider) {
        }

    };


    /**
     * Reads the texts from TextInfo's static fields. It runs from onCreateView and again on every
     * onResume.
     */
    public void setlanguage() {

        toolbar_title.setText(TextInfo.DISCOVERY);
        editinput.setHint(TextInfo.SEARCH);

        merchant_txt_food.setText(TextInfo.FOOD);
        merchant_txt_hotels.setText(TextInfo.TRAVELS);
        merchant_txt_fashion.setText(TextInfo.LIFESTYLE);
        merchant_txt_shopping.setText(TextInfo.ENTERTAINMENT);
        merchant_txt_transport.setText(TextInfo.C_PRODUCT);
        merchant_txt_entertainment.setText(TextInfo.HEALTHCARE);
        merchant_txt_travel.setText(TextInfo.SERVICES);
        merchant_txt_others.setText(TextInfo.LIVING);
    }


    /**
     * Looks up every view the other methods dereference, so it must run before setuplistener,
     * setuptypeface and the listener setup in onCreateView.
     */
    private void setuplayout(final View view) {
        toolbar_title = (TextView) view.findViewById(R.id.toolbar_title);


        /*menu*/

        btn_show_menu = (ImageView) view.findViewById(R.id.btn_show_menu);
        btn_menu = (LinearLayout) view.findViewById(R.id.btn_menu);
        btn_food = (LinearLayout) view.findViewById(R.id.btn_food);
        btn_hotels = (LinearLayout) view.findViewById(R.id.btn_hotels);
        btn_fashion = (LinearLayout) view.findViewById(R.id.btn_fashion);
        btn_shopping = (LinearLayout) view.findViewById(R.id.btn_shopping);
        btn_transport = (LinearLayout) view.findViewById(R.id.btn_transport);
        btn_enter = (LinearLayout) view.findViewById(R.id.btn_enter);
        btn_travel = (LinearLayout) view.findViewById(R.id.btn_travel);
        btn_living = (LinearLayout) view.findViewById(R.id.btn_living);

        editinput = (EditText) view.findViewById(R.id.editinput);
        imageViewclear = (ImageView) view.findViewById(R.id.imageViewclear);

        merchant_txt_food = (TextView) view.findViewById(R.id.merchant_txt_food);
        merchant_txt_hotels = (TextView) view.findViewById(R.id.merchant_txt_hotels);
        merchant_txt_fashion = (TextView) view.findViewById(R.id.merchant_txt_fashion);
        merchant_txt_shopping = (TextView) view.findViewById(R.id.merchant_txt_shopping);
        merchant_txt_transport = (TextView) view.findViewById(R.id.merchant_txt_transport);
        merchant_txt_entertainment = (TextView) view.findViewById(R.id.merchant_txt_entertainment);
        merchant_txt_travel = (TextView) view.findViewById(R.id.merchant_txt_travel);
        merchant_txt_others = (TextView) view.findViewById(R.id.merchant_txt_others);


        GPS_floating = (FloatingActionButton) view.findViewById(R.id.GPS_floating);
        imageView3_show_all = (ImageView) view.findViewById(R.id.imageView3_show_all);


    }

    /**
     * Only the eight category buttons are routed to onClick here. btn_show_menu, GPS_floating, the
     * clear icon and the show-all icon get their own listeners in onCreateView.
     */
    private void setuplistener() {


        btn_food.setOnClickListener(this);
        btn_hotels.setOnClickListener(this);
        btn_fashion.setOnClickListener(this);
        btn_shopping.setOnClickListener(this);
        btn_transport.setOnClickListener(this);
        btn_enter.setOnClickListener(this);
        btn_travel.setOnClickListener(this);
        btn_living.setOnClickListener(this);

    }


    /**
     * Loads two font files from assets each time the view is created. The medium weight goes on
     * the title and the book weight on the category labels and search box. createFromAsset throws
     * if an asset is missing.
     */
    private void setuptypeface() {
        typefacebook = Typeface.createFromAsset(getContext().getAssets(),
                "fonts/Gotham-Book.ttf");
        typefacemedium = Typeface.createFromAsset(getContext().getAssets(),
                "fonts/Gotham-Medium.ttf");

        toolbar_title.setTypeface(typefacemedium);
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
     * On API 23 and later, returns false as soon as one listed permission is not granted. Below
     * API 23, or when the context or the array is null, it returns true without checking, and an
     * empty list also returns true.
     */
    private boolean hasPermissions(Context context, String... permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }
}
