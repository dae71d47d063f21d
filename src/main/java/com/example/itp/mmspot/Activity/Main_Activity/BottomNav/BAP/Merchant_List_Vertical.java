/*
 * Shows a merchant list for one category, narrowed by a state filter, with page-by-page loading on
 * scroll, a separate keyword search list and device-location tracking. onCreate reads the intent
 * extras, picks the initial state filter, asks for location permission and loads the state list.
 * Every permission and location-settings path ends in one call to getbaplist, which resets and
 * fills the main list. Scrolling to the end of that list calls getbaplist_Other, which appends the
 * next batch to the same arraylist; the flags loading and NOTHING and the pages counter, shared by
 * these methods, gate that paging. A search action swaps in search_list, filled by
 * getsearch_baplist, and the state picker reloads the main list and, when a keyword is present,
 * the search too. Location updates are written into Activity_Login's static coordinates, which
 * every list, page and search request sends.
 */
package com.example.itp.mmspot.Activity.Main_Activity.BottomNav.BAP;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import asia.mcalls.mspot.R;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.example.itp.mmspot.API.retrofit.ApiInterface;
import com.example.itp.mmspot.API.retrofit.ApiUtils;
import com.example.itp.mmspot.API.volley.VolleyCustomRequest;
import com.example.itp.mmspot.Activity.Activity_Login;
import com.example.itp.mmspot.Activity.Main_Activity.MMspot_Home;
import com.example.itp.mmspot.Adapter.Merchant_List;
import com.example.itp.mmspot.Base.BaseActivity;
import com.example.itp.mmspot.Model.bap.BAP_DataController;
import com.example.itp.mmspot.Model.bap.BAP_Filter;
import com.example.itp.mmspot.Model.bap.BAP_Search_Filter;
import com.example.itp.mmspot.Model.state_list_controller;
import com.example.itp.mmspot.Util.Constants;
import com.example.itp.mmspot.Util.Utils;
import com.example.itp.mmspot.Util.text.TextInfo;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;
import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class Merchant_List_Vertical extends BaseActivity {

    /**
     * Holds the adapter built most recently; both getbaplist and getsearch_baplist overwrite it,
     * so it may belong to the search list. Paging therefore reads merchant_list.getAdapter()
     * instead of this field.
     */
    Merchant_List Merchant_List_Adapter;

    EditText inputSearch;
    ImageView imageView_back, imageView_clear;
    ListView merchant_list, search_list;
    TextView textview_filter;
    TextView toolbar_title;
    /**
     * category_id is sent with every request and passed to each adapter; category_type only sets
     * the toolbar title, which falls back to TextInfo.BAP when it is empty.
     */
    String category_type = "", category_id = "";
    /**
     * Keyword from the intent, sent with the first-load and paging requests; the typed search uses
     * the EditText's text instead.
     */
    String KEYWORD = "";
    /**
     * Page value sent by the next paged request. getbaplist resets it to 0 and each response
     * handled in the try blocks adds 10, so requests go 0, 10, 20 and so on.
     */
    int pages = 0;
    LocationManager lm;
    boolean gps_enabled=false,network_enabled=false;
    Geocoder geocoder;
    List<Address> addresses;
    private LocationCallback mLocationCallback;
    private LocationRequest locationRequest;
    private FusedLocationProviderClient mFusedLocationClient;
    String state_name;
    /**
     * State id sent by paging and search requests; set in onCreate and by the state picker.
     */
    String state;
    TextView textView_record_not_found;
    private ApiInterface mAPIService;
    /**
     * Busy/stop flag for paging. The scroll listener sets it just before a page request so that
     * repeated onScroll calls do not fire duplicates. It is cleared when a page adds rows or a
     * request fails. It stays true after an empty page, so paging stops until getbaplist resets
     * it.
     */
    Boolean NOTHING = false;
    /**
     * Backing list of the main merchant_list adapter; getbaplist clears and refills it,
     * getbaplist_Other appends to it and notifies the adapter built over it.
     */
    ArrayList<BAP_DataController> arraylist = new ArrayList<BAP_DataController>();
    ArrayList<BAP_DataController> array_BAP_Filter;
    ArrayList<BAP_DataController> array_BAP_Filter_Other;
    /**
     * Search results; on each successful search the field is replaced by the response's list.
     */
    ArrayList<BAP_DataController> arraylist_search = new ArrayList<>();
    ArrayList<BAP_DataController> filterList = new ArrayList<BAP_DataController>();
    ArrayList<BAP_DataController> arrayList_hotel = new ArrayList<>();
    ArrayList<BAP_DataController> array_BAP;
    /**
     * States loaded by getstatelist for the picker; a picked position maps to that entry's id.
     */
    ArrayList<state_list_controller> array_state = new ArrayList<>();
    Dialog dialog;

    /**
     * Paging runs only while this is true. A successful first load or search sets it; a successful
     * page response clears it, and any row appended from that page sets it again.
     */
    Boolean loading = false;
    String country = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.merchant_dashboard_vertical);

        // Must run before the country and state checks below, which read values from the extras.
        getdata();

        pages = 0;

        // Sets Calligraphy's default font; it applies to views inflated through the context
        // wrapped in attachBaseContext.
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath("fonts/Gotham-Book.ttf")
                .setFontAttrId(R.attr.fontPath)
                .build());

        mAPIService = ApiUtils.getAPIService();

        textview_filter = (TextView) findViewById(R.id.textview_filter);
        toolbar_title = (TextView) findViewById(R.id.toolbar_title);
        imageView_back = (ImageView) findViewById(R.id.imageView_back);
        merchant_list = (ListView) findViewById(R.id.merchant_list);
        search_list = (ListView) findViewById(R.id.search_list);
        imageView_clear = (ImageView) findViewById(R.id.imageView_clear);
        textView_record_not_found = (TextView) findViewById(R.id.textView_record_not_found);

        inputSearch = (EditText) findViewById(R.id.inputSearch);
        search_list.setVisibility(View.INVISIBLE);


        // For Malaysia the label shows the intent's state name and the state filter is left empty;
        // the long federal-territory name is shortened for display only. state_name is non-null
        // here because country can only be set when extras exist, and then getdata gives
        // state_name a default.
        if(country.equals("Malaysia")) {
            state = "";

            if (state_name.equals("Wilayah Persekutuan Kuala Lumpur")) {
                state_name = "Kuala Lumpur";
            }
            textview_filter.setText(state_name);

        } else {

            // Any other country, or no extras, sends the fixed state id "2" with the fixed label.
            state = "2";
            textview_filter.setText("Kuala Lumpur");

        }

        // Starts the permission and location chain that triggers the first getbaplist.
        // getstatelist runs alongside it through Volley, so the picker can open before the states
        // arrive.
        checkLocationPermission();
        getstatelist();

        textview_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Picking a state stores its id in the state field, which later paging and search
                // requests read. With an empty search box only the main list reloads; otherwise
                // the main list is hidden while it reloads and the search is re-run for the new
                // state.
                Utils.showstate(Merchant_List_Vertical.this, array_state, new Utils.DialogListItemsResponse() {
                    @Override
                    public void getPosition(int position, String name) {
                        textview_filter.setText(array_state.get(position).getName());
                        state = array_state.get(position).getId();


                        if(inputSearch.getText().toString().equals("")) {
                            getbaplist(array_state.get(position).getId());

                        } else {
                            merchant_list.setVisibility(View.INVISIBLE);
                            getbaplist(array_state.get(position).getId());
                            getsearch_baplist();
                        }

                    }
                });
            }
        });

        int lastVisiblePosition = merchant_list.getLastVisiblePosition();
        merchant_list.smoothScrollToPosition(lastVisiblePosition);
        merchant_list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Skips until getbaplist has attached an adapter with at least one row, so
                // getbaplist_Other always finds merchant_list's adapter.
                if (merchant_list.getAdapter() == null )
                    return;
                if (merchant_list.getAdapter().getCount() == 0)
                    return;
                // load the next page once the end of the list is reached
                if ((firstVisibleItem + visibleItemCount == totalItemCount) && loading && !NOTHING) {
                    // The end test is true when the last row is on screen, e.g. first 6 plus 4
                    // visible equals 10 total. NOTHING is set before the async call because
                    // onScroll keeps firing while the request is pending.
                    NOTHING = true;
                    getbaplist_Other(pages);
                }
            }
        });

        // Clearing the text also triggers both text watchers, which hide the clear icon.
        imageView_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                merchant_list.setVisibility(View.VISIBLE);
                inputSearch.setText("");
                textView_record_not_found.setVisibility(View.INVISIBLE);
                search_list.setVisibility(View.INVISIBLE);
            }
        });

        // Two watchers are attached: this one only toggles the clear icon, and the next one
        // switches back to the main list.
        inputSearch.addTextChangedListener(textWatcher());

        inputSearch.setHint(TextInfo.SEARCH);
        // Stays disabled until the first getbaplist response is successful and its adapter has
        // been attached, so a search cannot start before the main list exists.
        inputSearch.setEnabled(false);
        inputSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                try {

                    // count is the number of characters inserted by this change, so any deletion,
                    // e.g. one backspace from "abc", returns to the main list, not only a full
                    // clear.
                    if (count == 0) {
                        merchant_list.setVisibility(View.VISIBLE);
                        search_list.setVisibility(View.INVISIBLE);
                    }

                } catch (Exception e) {

                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        inputSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {


            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action runs a search; returning true consumes it, and
                // other actions fall through with false.
                if(actionId == EditorInfo.IME_ACTION_SEARCH) {

                    merchant_list.setVisibility(View.INVISIBLE);
                    search_list.setVisibility(View.VISIBLE);

                    textView_record_not_found.setVisibility(View.INVISIBLE);
                    getsearch_baplist();
                    return true;
                }

                return false;
            }
        });


        if(category_type.equals("")) {
            toolbar_title.setText(TextInfo.BAP);
        } else {
            toolbar_title.setText(category_type);
        }

        imageView_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }


    /**
     * Shows the clear icon whenever the box holds text; runs after every edit, including the clear
     * done by the clear button.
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

                if (!inputSearch.getText().toString().equals("")) {
                    imageView_clear.setVisibility(View.VISIBLE);
                } else {
                    imageView_clear.setVisibility(View.INVISIBLE);
                }

            }
        };
    }

    /**
     * Reads the launch extras with defaults. With no extras every field keeps its initial value,
     * state_name stays null and array_BAP stays null.
     */
    public void getdata() {
        Bundle bundle = getIntent().getExtras();
        if(bundle != null) {

            category_id = bundle.getString("category_id", "");
            category_type = bundle.getString("category", "");
            KEYWORD = bundle.getString("keyword", "");
            state_name = bundle.getString(Constants.INTENT_STATE, "");
            country = bundle.getString(Constants.INTENT_COUNTRY, "");
            array_BAP = bundle.getParcelableArrayList(Constants.INTENT_BAP_LIST);
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the context so Calligraphy can apply its configured font to inflated views.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * Left empty; this screen sets up its views and listeners in onCreate.
     */
    @Override
    public void setupLayout() {

    }

    @Override
    public void setupListener() {

    }

    /**
     * Loads the first batch for a state and replaces whatever the main list showed. It clears
     * arraylist and resets pages before the request, then builds a fresh Merchant_List adapter
     * over arraylist. On success it enables search, moves pages to 10 and clears NOTHING so
     * scrolling can page. The state argument is used for this request only; the state field is not
     * changed here.
     */
    public void getbaplist(String state) {

        // This local dialog shadows the field of the same name, so the field is never set here.
        final Dialog dialog = Utils.showImageDialog(this);

        arraylist.clear();

        pages = 0;

        // Coordinates are read from Activity_Login's static fields at call time, so the first load
        // can go out before this screen's location callback has reported a fix.
        mAPIService.getBAP_FILTER_Listner(getDeviceId(getApplicationContext()), MMspot_Home.login_user.getAccesstoken(),category_id, state, "", String.valueOf(Activity_Login.current_lat), String.valueOf(Activity_Login.current_lot), KEYWORD, String.valueOf(pages)).enqueue(new Callback<BAP_Filter>() {
            @Override
            public void onResponse(Call<BAP_Filter> call, Response<BAP_Filter> response) {

                // Dismissed before the result is checked, so every response closes it; the later
                // dismiss calls repeat this.
                dialog.dismiss();

                if (response.isSuccessful()) {
                    try {

                        dialog.dismiss();

                        int success = response.body().getSuccess();
                        String  message = response.body().getMessage();

                        // When success is not 1 the cleared list stays empty, and the code after
                        // this block still attaches an adapter and shows the not-found text.
                        if (success == 1) {

                            loading = true;

                            array_BAP_Filter = response.body().getBap_result();

                            for (int i = 0; i < array_BAP_Filter.size(); i++) {

                                String id       = array_BAP_Filter.get(i).getId();
                                String name     = array_BAP_Filter.get(i).getName();
                                String regno    = array_BAP_Filter.get(i).getRegno();
                                String telephone= array_BAP_Filter.get(i).getTelephone();
                                String address1 = array_BAP_Filter.get(i).getAddress1();
                                String address2 = array_BAP_Filter.get(i).getAddress2();
                                String city     = array_BAP_Filter.get(i).getCity();
                                String postcode = array_BAP_Filter.get(i).getPostcode();
                                // This local state holds the merchant's own state and shadows both
                                // the parameter and the field for the rest of the loop body.
                                String state    = array_BAP_Filter.get(i).getState();
                                String country  = array_BAP_Filter.get(i).getCountry();
                                String lat      = array_BAP_Filter.get(i).getLat();
                                String lon      = array_BAP_Filter.get(i).getLon();
                                String img      = array_BAP_Filter.get(i).getImg();
                                String distance = array_BAP_Filter.get(i).getDistance();
                                String featured = array_BAP_Filter.get(i).getFeatured();
                                String featured_img = array_BAP_Filter.get(i).getFeatured_img();
                                String description  = array_BAP_Filter.get(i).getDescription();
                                String tag          = array_BAP_Filter.get(i).getTag();
                                String logo         = array_BAP_Filter.get(i).getLogo();
                                String limit        = array_BAP_Filter.get(i).getLimit();
                                String bapmessage   = array_BAP_Filter.get(i).getBapmessage();
                                String mon          = array_BAP_Filter.get(i).getMon();
                                String tue          = array_BAP_Filter.get(i).getTue();
                                String wed          = array_BAP_Filter.get(i).getWed();
                                String thu          = array_BAP_Filter.get(i).getThu();
                                String fri          = array_BAP_Filter.get(i).getFri();
                                String sat          = array_BAP_Filter.get(i).getSat();
                                String sun          = array_BAP_Filter.get(i).getSun();
                                String website      = array_BAP_Filter.get(i).getWebsite();

                                try {

                                    arraylist.add(new BAP_DataController(id, name, regno, telephone, address1, address2, city, postcode, state, country, lat, lon, img, distance, featured, featured_img, description, tag, logo, limit, bapmessage, mon, tue, wed, thu, fri, sat, sun, website));

                                    // After the add the size is always above 0, so any added row
                                    // hides the not-found text.
                                    if (arraylist.size() > 0) {
                                        textView_record_not_found.setVisibility(View.INVISIBLE);
                                    } else {
                                        textView_record_not_found.setVisibility(View.VISIBLE);
                                    }
                                } catch (Exception e) {

                                    Log.e("Log", e.getMessage());
                                }

                            }

                        }

                        // A new adapter over arraylist, which resets the scroll position; paging
                        // later reuses this instance through merchant_list.getAdapter().
                        Merchant_List_Adapter = new Merchant_List(getApplicationContext(), Merchant_List_Vertical.this,arraylist, category_id, Activity_Login.current_lat, Activity_Login.current_lot);
                        merchant_list.setAdapter(Merchant_List_Adapter);

                        inputSearch.setEnabled(true);
                        // The first batch was requested as page 0, so the next paged request sends
                        // 10.
                        pages = pages + 10;
                        NOTHING = false;

                        if (arraylist.size() == 0) {

                            textView_record_not_found.setVisibility(View.VISIBLE);
                            textView_record_not_found.setText(TextInfo.NO_RECORD_FOUND);
                        }

                    } catch (Exception e) {

                        dialog.dismiss();

                        Log.e("Log", e.getMessage());
                    }
                }

            }

            @Override
            public void onFailure(Call<BAP_Filter> call, Throwable t) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Loads the picker's state list with Volley rather than Retrofit, sending the device id and
     * access token as headers. Each call builds its own RequestQueue and stops it in both
     * callbacks. Rows are read from the data_returned array as id and name pairs; a JSON error
     * keeps the rows parsed before it.
     */
    public void getstatelist() {

        final Dialog dialog = Utils.showImageDialog(this);
        array_state.clear();

        Map<String, String> header = new HashMap<>();
        header.put("deviceid", getDeviceId(getApplicationContext()));
        header.put("accesstoken", MMspot_Home.login_user.getAccesstoken());

        String url = "https://www.mobile-api.example/mobile/281/state";

        array_state.clear();

        final RequestQueue queue = Volley.newRequestQueue(getApplicationContext());


        VolleyCustomRequest myReq = new VolleyCustomRequest(Request.Method.POST,
                url,
                header,
                new com.android.volley.Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        dialog.dismiss();
                        queue.stop();

                        try {
                            JSONArray jsonArray = response.getJSONArray("data_returned");

                            for (int i = 0; i < jsonArray.length(); i++) {

                                JSONObject jsonObject = jsonArray.getJSONObject(i);

                                String id = jsonObject.getString("id");
                                String name = jsonObject.getString("name");

                                try {

                                    array_state.add(new state_list_controller(id, name));

                                } catch (Exception e) {

                                }
                            }

                        } catch (Exception e) {

                            dialog.dismiss();


                        }

                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        dialog.dismiss();
                        queue.stop();

                        // An auth failure shows the session-expired dialog; other errors leave
                        // array_state empty, since it was cleared at the start.
                        if (error instanceof AuthFailureError) {

                            Utils.customdialog_session_expired(Merchant_List_Vertical.this);


                        }
                    }
                }) {
        };


        // Each attempt may wait 300000 ms (five minutes); retry rethrows the error, so Volley
        // makes no further attempt whatever retry count is reported.
        myReq.setRetryPolicy(new RetryPolicy() {
            @Override
            public int getCurrentTimeout() {
                return 300000;
            }

            @Override
            public int getCurrentRetryCount() {
                return 100000;
            }

            @Override
            public void retry(VolleyError error) throws VolleyError {
                throw error;
            }
        });

        queue.add(myReq);
    }

    /**
     * Fetches the batch for the given page value and appends it to arraylist, the list behind
     * merchant_list's adapter. Unlike getbaplist it reads the state field, so it follows the
     * picker's last choice. An HTTP error or a network failure clears NOTHING, so reaching the end
     * again retries. A response whose success is not 1 leaves NOTHING true, which halts paging
     * until getbaplist runs.
     */
    public void getbaplist_Other(int page) {

        final Dialog dialog = Utils.showImageDialog(this);

        mAPIService.getBAP_FILTER_Listner(getDeviceId(getApplicationContext()), MMspot_Home.login_user.getAccesstoken(), category_id, state, "", String.valueOf(Activity_Login.current_lat), String.valueOf(Activity_Login.current_lot), KEYWORD, String.valueOf(page)).enqueue(new Callback<BAP_Filter>() {
            @Override
            public void onResponse(Call<BAP_Filter> call, Response<BAP_Filter> response) {

                if (response.isSuccessful()) {
                    try {

                        dialog.dismiss();

                        int success = response.body().getSuccess();

                        String  message = response.body().getMessage();

                        if (success == 1) {

                            // Cleared first so that an empty page leaves paging off; rows appended
                            // below turn it back on.
                            loading = false;

                            array_BAP_Filter_Other = response.body().getBap_result();

                            for (int i = 0; i < array_BAP_Filter_Other.size(); i++) {

                                String id       = array_BAP_Filter_Other.get(i).getId();
                                String name     = array_BAP_Filter_Other.get(i).getName();
                                String regno    = array_BAP_Filter_Other.get(i).getRegno();
                                String telephone= array_BAP_Filter_Other.get(i).getTelephone();
                                String address1 = array_BAP_Filter_Other.get(i).getAddress1();
                                String address2 = array_BAP_Filter_Other.get(i).getAddress2();
                                String city     = array_BAP_Filter_Other.get(i).getCity();
                                String postcode = array_BAP_Filter_Other.get(i).getPostcode();
                                String state    = array_BAP_Filter_Other.get(i).getState();
                                String country  = array_BAP_Filter_Other.get(i).getCountry();
                                String lat      = array_BAP_Filter_Other.get(i).getLat();
                                String lon      = array_BAP_Filter_Other.get(i).getLon();
                                String img      = array_BAP_Filter_Other.get(i).getImg();
                                String distance = array_BAP_Filter_Other.get(i).getDistance();
                                String featured = array_BAP_Filter_Other.get(i).getFeatured();
                                String featured_img = array_BAP_Filter_Other.get(i).getFeatured_img();
                                String description  = array_BAP_Filter_Other.get(i).getDescription();
                                String tag          = array_BAP_Filter_Other.get(i).getTag();
                                String logo         = array_BAP_Filter_Other.get(i).getLogo();
                                String limit        = array_BAP_Filter_Other.get(i).getLimit();
                                String bapmessage   = array_BAP_Filter_Other.get(i).getBapmessage();
                                String mon          = array_BAP_Filter_Other.get(i).getMon().toString();
                                String tue = array_BAP_Filter_Other.get(i).getTue().toString();
                                String wed = array_BAP_Filter_Other.get(i).getWed().toString();
                                String thu = array_BAP_Filter_Other.get(i).getThu().toString();
                                String fri = array_BAP_Filter_Other.get(i).getFri().toString();
                                String sat = array_BAP_Filter_Other.get(i).getSat().toString();
                                String sun = array_BAP_Filter_Other.get(i).getSun().toString();
                                String website = array_BAP_Filter_Other.get(i).getWebsite();

                                    try {

                                        // Set for each row, so any non-empty page reopens paging
                                        // for the next scroll to the end.
                                        loading = true;
                                        NOTHING = false;

                                        arraylist.add(new BAP_DataController(id, name, regno, telephone, address1, address2, city, postcode, state, country, lat, lon, img, distance, featured, featured_img, description, tag, logo, limit, bapmessage, mon, tue, wed, thu, fri, sat, sun, website));

                                    } catch (Exception e) {

                                    }
                            }
                            // An empty page ends paging and shows the server's message.
                            if (array_BAP_Filter_Other.size() == 0) {
                                    loading = false;
                                    NOTHING = true;
                                    // The OK button only closes the dialog; the flags set above
                                    // keep the scroll listener from asking for more pages.
                                    DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {

                                            if (which == DialogInterface.BUTTON_POSITIVE) {
                                                dialog.dismiss();
                                            }
                                        }
                                    };
                                    new AlertDialog.Builder(Merchant_List_Vertical.this)
                                            .setCancelable(false)
                                            .setMessage(message)
                                            .setPositiveButton(TextInfo.DIALOG_OKAY, listener)
                                            .show();

                            }
                        }

                        // Appends to the adapter shown in merchant_list rather than building a new
                        // one, so the scroll position is kept.
                        ((Merchant_List) merchant_list.getAdapter()).notifyDataSetChanged();
                        // Advances after any parsed response, including an empty page or a success
                        // value other than 1, e.g. 10 becomes 20.
                        pages = pages + 10;

                    } catch (Exception e) {

                    }
                } else {
                    // Non-2xx response: NOTHING is cleared so the next scroll to the end retries,
                    // and pages is not advanced.
                    dialog.dismiss();
                    NOTHING = false;
                }
            }

            @Override
            public void onFailure(Call<BAP_Filter> call, Throwable t) {
                dialog.dismiss();
                NOTHING = false;
            }
        });
    }

    /**
     * Runs a keyword search with the box's current text, always at page "0", for the state field
     * and the category. Results replace arraylist_search and get a new adapter on search_list.
     * merchant_list is untouched, but loading and NOTHING are set here too, which re-enables
     * paging on the main list.
     */
    public void getsearch_baplist() {

        arraylist_search.clear();

        final Dialog dialog = Utils.showImageDialog(this);

        mAPIService.getBAP_Search_FILTER_Listner(getDeviceId(getApplicationContext()), MMspot_Home.login_user.getAccesstoken(), category_id, state, "", String.valueOf(Activity_Login.current_lat), String.valueOf(Activity_Login.current_lot), inputSearch.getText().toString(), "0").enqueue(new Callback<BAP_Search_Filter>() {
            @Override
            public void onResponse(Call<BAP_Search_Filter> call, Response<BAP_Search_Filter> response) {

                dialog.dismiss();

                if (response.isSuccessful()) {
                    try {

                        int success = response.body().getSuccess();
                        String message = response.body().getMessage();

                        if (success == 1) {
                            loading = true;
                            arraylist_search = response.body().getBap_result();

                            // This overwrites Merchant_List_Adapter, which is why paging fetches
                            // merchant_list's adapter directly.
                            Merchant_List_Adapter = new Merchant_List(getApplicationContext(), Merchant_List_Vertical.this,arraylist_search, category_id, Activity_Login.current_lat, Activity_Login.current_lot);
                            search_list.setAdapter(Merchant_List_Adapter);
                            NOTHING = false;

                            // The response list can be null as well as empty; either case shows
                            // the not-found text.
                            if (arraylist_search == null || arraylist_search.size() == 0) {

                                textView_record_not_found.setVisibility(View.VISIBLE);
                                textView_record_not_found.setText(TextInfo.NO_RECORD_FOUND);
                            } else {
                                textView_record_not_found.setVisibility(View.INVISIBLE);
                            }
                        }

                    } catch (Exception e) {

                    }
                }

            }

            @Override
            public void onFailure(Call<BAP_Search_Filter> call, Throwable t) {

                dialog.dismiss();
            }
        });
    }

    /**
     * With permission granted the settings check runs. Otherwise a request with code 101 is made,
     * and the answer arrives in onRequestPermissionsResult.
     */
    @SuppressLint("NewApi")
    private void checkLocationPermission() {

        if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            initialLocationRequest();
        } else {
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 101);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A denial or a dismissed prompt (empty grantResults) still loads the list, using whatever
        // coordinates Activity_Login already holds, and shows a toast asking for permission.
        if (requestCode == 101) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                initialLocationRequest();
            } else {
                getbaplist(state);
                Toast.makeText(getApplicationContext(), "Grant permission to get an accurate distance.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Creates the callback and client and starts updates. It is reached only after the permission
     * check passed, either directly or through the settings resolution handled in
     * onActivityResult.
     */
    @SuppressLint("MissingPermission")
    private void initialLocationCallBack() {
        mLocationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                if (locationResult == null) {
                    return;
                }
                // A batch can hold several fixes; the loop leaves the last one in the shared
                // static fields, where the next list, page or search request reads it.
                for (Location location : locationResult.getLocations()) {

                    Activity_Login.current_lot = location.getLongitude();
                    Activity_Login.current_lat = location.getLatitude();
                }
            }
        };

        mFusedLocationClient = new FusedLocationProviderClient(getApplicationContext());
        // A null Looper delivers callbacks on the calling thread's looper, which here is the main
        // thread.
        mFusedLocationClient.requestLocationUpdates(locationRequest, mLocationCallback, null /* Looper */);
    }

    private void initialLocationRequest() {
        locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        // Asks for updates every 30 s but accepts them as often as every 5 s.
        locationRequest.setInterval(30 * 1000);
        locationRequest.setFastestInterval(5 * 1000);

        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
        builder.setAlwaysShow(true);

        // Checks the device's location settings against this request; each outcome below calls
        // getbaplist once.
        Task<LocationSettingsResponse> task = LocationServices.getSettingsClient(this).checkLocationSettings(builder.build());
        task.addOnSuccessListener(this, new OnSuccessListener<LocationSettingsResponse>() {
            @Override
            public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
                initialLocationCallBack();
                // Updates are registered before the list loads, but the first fix arrives
                // asynchronously.
                getbaplist(state);
            }
        });

        task.addOnFailureListener(this, new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                if (e instanceof ResolvableApiException) {
                    try {
                        ResolvableApiException resolvable = (ResolvableApiException) e;
                        // Shows the settings prompt and loads the list at once without waiting for
                        // the user; onActivityResult starts updates if location gets enabled
                        // (request code 100).
                        resolvable.startResolutionForResult(Merchant_List_Vertical.this, 100);
                        getbaplist(state);

                    } catch (IntentSender.SendIntentException ex) {
                        getbaplist(state);
                    }
                } else {
                    getbaplist(state);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an accepted settings prompt starts updates. The list is not reloaded, so new
        // coordinates affect only later requests.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            initialLocationCallBack();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both are null when updates never started, for example after a permission denial or an
        // unresolved settings check, so removal is skipped then.
        if (mFusedLocationClient != null && mLocationCallback != null) {
            mFusedLocationClient.removeLocationUpdates(mLocationCallback);
        }
    }
}
