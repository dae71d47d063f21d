/*
 * Shows a paged, vertical list of merchants for one category, filtered by state, plus a separate
 * keyword-search list. onCreate reads the intent extras into static fields and reverse-geocodes
 * the passed coordinates to choose a starting state. It then calls getbaplist for the first page
 * and getstatelist to fill the state picker. Scrolling to the end of the main list calls
 * getbaplist_Other with the running offset in pages, which appends to the same arraylist that the
 * Merchant_List adapter shows. The keyboard's search action runs getsearch_baplist, which fills
 * search_list with its own adapter; the clear icon and a text watcher switch the two lists'
 * visibility back.
 */
package com.example.itp.mmspot;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.location.Address;
import android.location.Geocoder;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.example.itp.mmspot.API.ApiInterface;
import com.example.itp.mmspot.API.ApiUtils;
import com.example.itp.mmspot.Data_Controller.BAP_DataController;
import com.example.itp.mmspot.Data_Controller.state_list_controller;
import com.example.itp.mmspot.Model.BAP_Filter;
import com.example.itp.mmspot.Model.BAP_Search_Filter;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;
import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class Merchant_List_Vertical extends AppCompatActivity {

    /**
     * category_type and category_id, like LAT, LOT and KEYWORD below, are static, so they outlive
     * this activity instance and keep the previous launch's values whenever getdata finds no
     * extras.
     */
    static String category_type = "";
    static String category_id = "";
    /**
     * Key names for response and intent fields; the row click handler in Merchant_List declares
     * locals with the same TAG_ names, which shadow these inside that handler.
     */
    static String TAG_TOTAL = "total";
    static String TAG_PERPAGE = "perPage";
    static String TAG_CURRENTPAGE = "currentPage";
    static String TAG_HASNEXT = "hasNext";
    static String TAG_NEXTPAGE = "nextPage";
    static String TAG_DATA = "data";
    static String TAG_USER_COMPANY_TYPE_ID = "user_company_type_id";
    static String TAG_USER_COMPANY_TYPE = "user_company_type";
    static String TAG_USER_COMPANY = "user_company";
    static String TAG_MERCHANTID = "merchantid";
    static String TAG_USER_CONTACT = "user_contact";
    static String TAG_USER_ADDRESS1 = "user_address1";
    static String TAG_USER_ADDRESS2 = "user_address2";
    static String TAG_USER_CITY = "user_city";
    static String TAG_USER_STATE = "user_state";
    static String TAG_USER_COUNTRY = "user_country";
    static String TAG_USER_POSTCODE = "user_postcode";
    static String TAG_USER_LA = "user_la";
    static String TAG_USER_LO = "user_lo";
    static String TAG_USER_IMAGE = "user_image";

    static String TAG_USER_ADDRESS = "user_address";

    static String TAG_ID = "id";
    static String TAG_NAME = "name";
    static String TAG_REGNO = "regno";
    static String TAG_TELEPHONE = "telephone";
    static String TAG_ADDRESS1 = "address1";
    static String TAG_ADDRESS2 = "address2";
    static String TAG_CITY = "city";
    static String TAG_POSTCODE = "postcode";
    static String TAG_STATE = "state";
    static String TAG_COUNTRY = "country";
    static String TAG_LAT = "lat";
    static String TAG_LON = "lon";
    static String TAG_IMG = "img";
    static String TAG_DISTANCE = "distance";
    static String TAG_FEATURED = "featured";
    static String TAG_FEATURED_IMG = "featured_img";
    static String TAG_DESCRIPTION = "description";
    static String TAG_OPENINGHOUR = "openinghour";
    /**
     * Coordinates kept as strings from the "lat" and "lot" extras; they are sent with every list
     * and search request and parsed as doubles for reverse geocoding in onCreate.
     */
    static String LAT = "";
    static String LOT = "";
    static String KEYWORD = "";
    /**
     * Offset for the next page request, static and so shared by instances: onCreate and getbaplist
     * reset it to 0, and each processed response adds 10, so the first request asks for "0" and
     * the next scroll load for "10".
     */
    static int pages = 0;
    static int pages_filter = 0;
    /**
     * Adapter over arraylist for merchant_list; only getbaplist creates it and getbaplist_Other
     * only notifies it, so paging depends on a first getbaplist response.
     */
    Merchant_List Merchant_List_Adapter;

    /**
     * Becomes true after a successful first page so the scroll listener may load more;
     * getbaplist_Other sets it false when a successful response arrives and true again for each
     * appended row, so an empty page leaves it false.
     */
    Boolean loading;


    /**
     * Both lists share the screen and only visibility decides which one shows; search_list starts
     * invisible.
     */
    ListView merchant_list, search_list;
    Activity activity;

    TextView textview_filter, textView_record_not_found, toolbar_title;
    ImageView imageView_back;


    /**
     * state holds the state id sent with every request; it is "" when the geocoded country is
     * Malaysia.
     */
    String state, state_name, language, country = "", txt_deviceid, Username, accesstoken;
    EditText inputSearch;


    ImageView imageView_clear;

    Context context;

    LocationManager lm;
    boolean gps_enabled = false;
    boolean network_enabled = false;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so Calligraphy can apply the default font configured in onCreate.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }


    Dialog dialog;


    /**
     * Guard against overlapping page loads. The scroll listener sets it true before requesting,
     * and it returns to false when a page brings rows or when getbaplist or getsearch_baplist
     * handles a successful response. An empty page, a failed call or success other than 1 leaves
     * it true, which stops further paging.
     */
    Boolean NOTHING = false;

    /**
     * Rows of the main list; the Merchant_List adapter holds this same list object, so rows
     * appended in getbaplist_Other show after notifyDataSetChanged without a new adapter.
     */
    ArrayList<BAP_DataController> arraylist = new ArrayList<>();
    ArrayList<BAP_DataController> array_BAP_Filter;
    ArrayList<BAP_DataController> array_BAP_Filter_Other;
    /**
     * Results of the latest search; getsearch_baplist replaces this reference with the response's
     * own list.
     */
    ArrayList<BAP_DataController> arraylist_search = new ArrayList<>();
    ArrayList<BAP_DataController> arrayList_food = new ArrayList<>();
    ArrayList<BAP_DataController> arrayList_hotel = new ArrayList<>();
    /**
     * States for the picker, filled by getstatelist; it stays empty until that response arrives.
     */
    ArrayList<state_list_controller> array_state = new ArrayList<>();
    private ApiInterface mAPIService;

    Geocoder geocoder;
    List<Address> addresses;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.merchant_dashboard_vertical);
        activity = this;
        context = this;
        loading = false;
        // getdata has to run before geocoding because LAT and LOT come from the extras.
        getdata();
        pages = 0;
        // Makes Gotham-Book the default font that the wrapped context from attachBaseContext
        // applies.
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath("fonts/Gotham-Book.ttf")
                .setFontAttrId(R.attr.fontPath)
                .build());
        mAPIService = ApiUtils.getAPIService();
        lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // A failure in isProviderEnabled is ignored and leaves the flag false; the same holds for
        // the network check below.
        try {
            gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception ex) {
        }
        try {
            network_enabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch (Exception ex) {
        }

        // Reverse geocoding runs only when a provider is enabled and relies on LAT and LOT being
        // numeric strings. If neither provider is enabled, or the lookup throws IOException,
        // country stays "" and state_name stays null, which sends onCreate to the default-state
        // branch below.
        if (gps_enabled || network_enabled) {
            try {
                geocoder = new Geocoder(this, Locale.getDefault());
                addresses = geocoder.getFromLocation(Double.valueOf(LAT), Double.valueOf(LOT), 1); // Here 1 represents the max number of results returned
                // When no address comes back, the full federal-territory name is used; the check
                // further down shortens it to "Kuala Lumpur".
                if (addresses.size() > 0) {
                    state_name = addresses.get(0).getAdminArea();
                    country = addresses.get(0).getCountryName();
                } else {
                    state_name = "Wilayah Persekutuan Kuala Lumpur";
                    country = "Malaysia";
                }

            } catch (IOException e2) {
                e2.printStackTrace();
            }
        }


        // Login values are read with defaults: "" for username and access token, "EN" for
        // language.
        SharedPreferences sharedPreferencesc = getSharedPreferences("loginPrefs", MODE_PRIVATE);
        Username = sharedPreferencesc.getString("username", "");
        accesstoken = sharedPreferencesc.getString("accesstoken", "");
        language = sharedPreferencesc.getString("language", "EN");
        txt_deviceid = SplashActivity.getDeviceID(context);
        textview_filter = (TextView) findViewById(R.id.textview_filter);
        toolbar_title = (TextView) findViewById(R.id.toolbar_title);
        imageView_back = (ImageView) findViewById(R.id.imageView_back);

        merchant_list = (ListView) findViewById(R.id.merchant_list);
        search_list = (ListView) findViewById(R.id.search_list);

        imageView_clear = (ImageView) findViewById(R.id.imageView_clear);

        textView_record_not_found = (TextView) findViewById(R.id.textView_record_not_found);

        inputSearch = (EditText) findViewById(R.id.inputSearch);

        // Bottom padding equal to the soft-button bar height keeps the content clear of the
        // navigation bar.
        findViewById(R.id.layout_main).setPadding(0, 0, 0, Utils.getSoftButtonsBarSizePort(this));
        search_list.setVisibility(View.INVISIBLE);


        // Outside Malaysia, which includes the case where geocoding never set country, the list
        // starts on state id "2" labelled Kuala Lumpur. Inside Malaysia the state id is "" and
        // only the label shows the geocoded state, with "Wilayah Persekutuan Kuala Lumpur" shown
        // as "Kuala Lumpur".
        if (!country.equals("Malaysia")) {
            state = "2";
            textview_filter.setText("Kuala Lumpur");
        } else {
            state = "";
            if (state_name.equals("Wilayah Persekutuan Kuala Lumpur")) {
                state_name = "Kuala Lumpur";
            }
            textview_filter.setText(state_name);

        }

        // Both requests start together, so the state picker only has entries once getstatelist's
        // response is in.
        getbaplist(state);
        getstatelist();
        /*** CHANGE STATE ***/
        textview_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picking a state stores its id in the state field, which later page and search
                // requests read, and reloads the main list; if search text is present it also
                // hides the main list and reruns the search for the new state.
                Utils.showstate(context, array_state,
                        new Utils.DialogListItemsResponse() {
                            @Override
                            public void getPosition(int items, String text) {
                                textview_filter.setText(array_state.get(items).getName());
                                state = array_state.get(items).getId();
                                if (inputSearch.getText().toString().equals("")) {
                                    getbaplist(array_state.get(items).getId());
                                } else {
                                    merchant_list.setVisibility(View.INVISIBLE);
                                    getbaplist(array_state.get(items).getId());
                                    getsearch_baplist();
                                }


                            }
                        });
            }
        });

        int index = merchant_list.getLastVisiblePosition();
        merchant_list.smoothScrollToPosition(index);

        merchant_list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                // No adapter or no rows means the first page has not loaded, so no paging happens
                // yet.
                if (merchant_list.getAdapter() == null)
                    return;
                if (merchant_list.getAdapter().getCount() == 0)
                    return;
                // l equals totalItemCount when the last row is visible; for example, rows 0 to 9
                // of 10 give firstVisibleItem 0, visibleItemCount 10 and l 10. NOTHING is set
                // before the request so later scroll events don't request the same offset again.
                int l = visibleItemCount + firstVisibleItem;
                if (l == totalItemCount && loading == true && NOTHING == false) {
                    NOTHING = true;
                    getbaplist_Other(pages);
                }
            }
        });

        // Clearing the text restores the main list and hides both the search list and the
        // not-found text.
        imageView_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                merchant_list.setVisibility(View.VISIBLE);
                inputSearch.setText("");
                textView_record_not_found.setVisibility(View.INVISIBLE);
                search_list.setVisibility(View.INVISIBLE);
            }
        });
        // This watcher only toggles the clear icon; the anonymous one added below swaps the lists.
        inputSearch.addTextChangedListener(textWatcher());
        inputSearch.setHint(TextInfo.SEARCH);
        // Search stays disabled until getbaplist handles its first successful HTTP response.
        inputSearch.setEnabled(false);
        inputSearch.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // count is the number of characters just inserted, so 0 means a deletion or a
                // clear; any deletion, not only emptying the field, brings the main list back.
                if (count == 0) {
                    try {
                        merchant_list.setVisibility(View.VISIBLE);
                        search_list.setVisibility(View.INVISIBLE);
                    } catch (final Exception e) {
                    }
                }
            }

        });
        inputSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Only the keyboard's search action runs a search; for other actions the listener
                // returns false and leaves them to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    merchant_list.setVisibility(View.INVISIBLE);
                    search_list.setVisibility(View.VISIBLE);
                    textView_record_not_found.setVisibility(View.INVISIBLE);
                    getsearch_baplist();
                    handled = true;
                }

                return handled;
            }
        });
        // With no category extra the toolbar shows the generic TextInfo.BAP title.
        if (category_type.equals("")) {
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
     * Shows the clear icon whenever the field holds text and hides it when the field is empty.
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
     * Copies the launch extras into the static fields; each missing key becomes "", and with no
     * extras at all the earlier static values stay.
     */
    public void getdata() {
        Bundle extras = getIntent().getExtras();

        if (extras != null) {
            category_id = extras.getString("category_id", "");
            category_type = extras.getString("category", "");
            LAT = extras.getString("lat", "");
            LOT = extras.getString("lot", "");
            KEYWORD = extras.getString("keyword", "");
        }
    }

    /**
     * Row adapter used for both the main list and the search list. data is what getCount and
     * getView show; filteredData keeps the list passed in as the source for filtering. Both start
     * as the caller's list object itself, so later changes to that list show here.
     */
    public class Merchant_List extends BaseAdapter implements Filterable {

        private Merchant_List.ItemFilter mfilter = new Merchant_List.ItemFilter();
        Activity activity;
        ArrayList<BAP_DataController> data;
        ArrayList<BAP_DataController> filteredData;
        Merchant_List.ImageHolder holder = null;
        Context context;

        public Merchant_List(Activity act, ArrayList<BAP_DataController> arraylist) {
            activity = act;
            context = activity;
            data = arraylist;
            this.filteredData = arraylist;
        }

        /**
         * Counts data, which after filtering is the filtered list rather than the source list.
         */
        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the row's toString rather than the row object.
            return data.get(position).toString();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View vi = convertView;
            // New rows are inflated and set up once; recycled rows reuse the holder kept in their
            // tag, so only the text, image and click handler are rebound.
            if (vi == null) {
                LayoutInflater inflater = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                vi = inflater.inflate(R.layout.row_merchant_vertical_list, parent, false);

                holder = new Merchant_List.ImageHolder();
                holder.textView_name = (TextView) vi.findViewById(R.id.textView_name);
                holder.textView95 = (TextView) vi.findViewById(R.id.textView95);
                holder.textView_address = (TextView) vi.findViewById(R.id.textView_address);
                holder.imageView29 = (ImageView) vi.findViewById(R.id.imageView29);

                holder.percent = (RelativeLayout) vi.findViewById(R.id.percent);
                // The image box is made square at 28% of the screen width using integer division;
                // a 1080 px wide screen gives 1080 * 28 / 100 = 302 px per side.
                ViewGroup.LayoutParams params = holder.percent.getLayoutParams();
                int width = Resources.getSystem().getDisplayMetrics().widthPixels;
                params.height = width * 28 / 100;
                params.width = width * 28 / 100;
                holder.percent.requestLayout();


                // Four faces are loaded per inflated row, but only Medium and Book are applied to
                // the row's text views.
                Typeface layer_bold = Typeface.createFromAsset(context.getAssets(), "fonts/Gotham-Black.ttf");
                Typeface layer_boook = Typeface.createFromAsset(context.getAssets(), "fonts/Gotham-Book.ttf");
                Typeface layer_light = Typeface.createFromAsset(context.getAssets(), "fonts/Gotham-Light.ttf");
                Typeface layer_medium = Typeface.createFromAsset(context.getAssets(), "fonts/Gotham-Medium.ttf");

                holder.textView_name.setTypeface(layer_medium);
                holder.textView95.setTypeface(layer_medium);
                holder.textView_address.setTypeface(layer_boook);
                vi.setTag(holder);
            } else
                holder = (Merchant_List.ImageHolder) vi.getTag();

            holder.textView_name.setText(data.get(position).getName());
            holder.textView95.setText(data.get(position).getDistance());
            holder.textView_address.setText(data.get(position).getAddress1() + " " + data.get(position).getAddress2());

            // Picasso loads the row's image URL into the holder's ImageView, which a recycled row
            // reuses.
            Picasso.with(context).load(data.get(position).getImg()).into(holder.imageView29);


            // Tapping a row opens Merchant_Details with every field of that row as a string extra,
            // plus the current category_id; each getter has to return non-null because toString is
            // called on it.
            vi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    String TAG_ID = data.get(position).getId().toString();
                    String TAG_NAME = data.get(position).getName().toString();
                    String TAG_REGNO = data.get(position).getRegno().toString();
                    String TAG_TELEPHONE = data.get(position).getTelephone().toString();
                    String TAG_ADDRESS1 = data.get(position).getAddress1().toString();
                    String TAG_ADDRESS2 = data.get(position).getAddress2().toString();
                    String TAG_CITY = data.get(position).getCity().toString();
                    String TAG_POSTCODE = data.get(position).getPostcode().toString();
                    String TAG_STATE = data.get(position).getState().toString();
                    String TAG_COUNTRY = data.get(position).getCountry().toString();
                    String TAG_LAT = data.get(position).getLat().toString();
                    String TAG_LON = data.get(position).getLon().toString();
                    String TAG_IMG = data.get(position).getImg().toString();
                    String TAG_DISTANCE = data.get(position).getDistance().toString();
                    String TAG_FEATURED = data.get(position).getFeatured().toString();
                    String TAG_FEATURED_IMG = data.get(position).getFeatured_img().toString();
                    String TAG_DESCRIPTION = data.get(position).getDescription().toString();
                    String TAG_OPENINGHOUR = data.get(position).getOpeninghour().toString();
                    String TAG_WEBSITE = data.get(position).getWebsite().toString();

                    Intent intent = new Intent(context, Merchant_Details.class);

                    intent.putExtra("id", TAG_ID);
                    intent.putExtra("name", TAG_NAME);
                    intent.putExtra("regno", TAG_REGNO);
                    intent.putExtra("telephone", TAG_TELEPHONE);
                    intent.putExtra("address1", TAG_ADDRESS1);
                    intent.putExtra("address2", TAG_ADDRESS2);
                    intent.putExtra("city", TAG_CITY);
                    intent.putExtra("postcode", TAG_POSTCODE);
                    intent.putExtra("state", TAG_STATE);
                    intent.putExtra("country", TAG_COUNTRY);
                    intent.putExtra("lat", TAG_LAT);
                    intent.putExtra("lon", TAG_LON);
                    intent.putExtra("img", TAG_IMG);
                    intent.putExtra("distance", TAG_DISTANCE);
                    intent.putExtra("featured", TAG_FEATURED);
                    intent.putExtra("featured_img", TAG_FEATURED_IMG);
                    intent.putExtra("description", TAG_DESCRIPTION);
                    intent.putExtra("openinghour", TAG_OPENINGHOUR);
                    intent.putExtra("website", TAG_WEBSITE);
                    intent.putExtra("category_id", category_id);
                    startActivity(intent);
                }
            });

            return vi;
        }

        @Override
        public Filter getFilter() {
            if (mfilter == null)
                mfilter = new Merchant_List.ItemFilter();
            return mfilter;
        }

        class ImageHolder {

            TextView textView_name;
            TextView textView95;
            TextView textView_address;

            ImageView imageView29;
            RelativeLayout percent;
        }

        /**
         * Filters from filteredData, not from the current data, so each new constraint starts
         * again from the full source list.
         */
        private class ItemFilter extends Filter {

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                ArrayList<BAP_DataController> filterList = new ArrayList<BAP_DataController>();
                // The match text is the name and city, uppercased and joined by a space. For
                // example, name "Kopi Hut" and city "Ipoh" give "KOPI HUT IPOH", which the
                // constraint "hut i" matches because the joining space counts.
                if (constraint != null && constraint.length() > 0) {

                    for (int i = 0; i < filteredData.size(); i++) {
                        String data = filteredData.get(i).getName().toString().toUpperCase() + " " + filteredData.get(i).getCity().toString().toUpperCase();

                        if (data.contains(constraint.toString().toUpperCase())) {

                            String TAG_ID = filteredData.get(i).getId().toString();
                            String TAG_NAME = filteredData.get(i).getName().toString();
                            String TAG_REGNO = filteredData.get(i).getRegno().toString();
                            String TAG_TELEPHONE = filteredData.get(i).getTelephone().toString();
                            String TAG_ADDRESS1 = filteredData.get(i).getAddress1().toString();
                            String TAG_ADDRESS2 = filteredData.get(i).getAddress2().toString();
                            String TAG_CITY = filteredData.get(i).getCity().toString();
                            String TAG_POSTCODE = filteredData.get(i).getPostcode().toString();
                            String TAG_STATE = filteredData.get(i).getState().toString();
                            String TAG_COUNTRY = filteredData.get(i).getCountry().toString();
                            String TAG_LAT = filteredData.get(i).getLat().toString();
                            String TAG_LON = filteredData.get(i).getLon().toString();
                            String TAG_IMG = filteredData.get(i).getImg().toString();
                            String TAG_DISTANCE = filteredData.get(i).getDistance().toString();
                            String TAG_FEATURED = filteredData.get(i).getFeatured().toString();
                            String TAG_FEATURED_IMG = filteredData.get(i).getFeatured_img().toString();
                            String TAG_DESCRIPTION = filteredData.get(i).getDescription().toString();
                            String TAG_OPENINGHOUR = filteredData.get(i).getOpeninghour().toString();
                            String TAG_WEBSITE = filteredData.get(i).getWebsite().toString();

                            // Each match is rebuilt as a new BAP_DataController from its fields
                            // rather than reused.
                            filterList.add(new BAP_DataController(TAG_ID, TAG_NAME, TAG_REGNO,
                                    TAG_TELEPHONE, TAG_ADDRESS1, TAG_ADDRESS2, TAG_CITY, TAG_POSTCODE,
                                    TAG_STATE, TAG_COUNTRY, TAG_LAT, TAG_LON, TAG_IMG, TAG_DISTANCE,
                                    TAG_FEATURED, TAG_FEATURED_IMG, TAG_DESCRIPTION, TAG_OPENINGHOUR, TAG_WEBSITE));

                        }
                    }

                    results.count = filterList.size();
                    results.values = filterList;
                } else {
                    // A null or empty constraint restores the full source list.
                    results.count = filteredData.size();
                    results.values = filteredData;
                }

                return results;
            }

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                data = (ArrayList<BAP_DataController>) results.values;
                notifyDataSetChanged();
            }

        }
    }

    /**
     * Loads the first page for the given state. It clears arraylist and resets pages to 0 at once,
     * then on response rebuilds arraylist and sets a new adapter on merchant_list. The parameter
     * shadows the state field: onCreate passes the field and the picker passes the chosen id.
     */
    public void getbaplist(String state) {
        Dialog dialog = Utils.showImageDialog(context);
        arraylist.clear();
        pages = 0;

        // KEYWORD from the extras goes with every page request; the last argument is the offset,
        // "0" here.
        mAPIService.getBAP_FILTER_Listner(txt_deviceid, accesstoken, category_id, state, "", LAT, LOT, KEYWORD, String.valueOf(pages)).enqueue(new Callback<BAP_Filter>() {
            @Override
            public void onResponse(Call<BAP_Filter> call, Response<BAP_Filter> response) {


                dialog.dismiss();

                if (response.isSuccessful()) {
                    try {


                        dialog.dismiss();

                        int success = response.body().getSuccess();
                        String message = response.body().getMessage();


                        // Only success == 1 fills rows and arms paging; with any other value the
                        // code after this block still sets the adapter, enables search and raises
                        // pages.
                        if (success == 1) {
                            loading = true;
                            array_BAP_Filter = response.body().getBap_result();

                            for (int i = 0; i < array_BAP_Filter.size(); i++) {
                                String id = array_BAP_Filter.get(i).getId();
                                String name = array_BAP_Filter.get(i).getName();
                                String regno = array_BAP_Filter.get(i).getRegno();
                                String telephone = array_BAP_Filter.get(i).getTelephone();
                                String address1 = array_BAP_Filter.get(i).getAddress1();
                                String address2 = array_BAP_Filter.get(i).getAddress2();
                                String city = array_BAP_Filter.get(i).getCity();
                                String postcode = array_BAP_Filter.get(i).getPostcode();
                                // The local state and country shadow the activity fields and hold
                                // this merchant's own values.
                                String state = array_BAP_Filter.get(i).getState();
                                String country = array_BAP_Filter.get(i).getCountry();
                                String lat = array_BAP_Filter.get(i).getLat();
                                String lot = array_BAP_Filter.get(i).getLon();
                                String img = array_BAP_Filter.get(i).getImg();
                                String distance = array_BAP_Filter.get(i).getDistance();
                                String featured = array_BAP_Filter.get(i).getFeatured();
                                String featured_img = array_BAP_Filter.get(i).getFeatured_img();
                                String description = array_BAP_Filter.get(i).getDescription();
                                String opening_hour = array_BAP_Filter.get(i).getOpeninghour();
                                String website = array_BAP_Filter.get(i).getWebsite();
                                try {
                                    arraylist.add(new BAP_DataController(id, name, regno,
                                            telephone, address1, address2, city, postcode,
                                            state, country, lat, lot, img, distance,
                                            featured, featured_img, description, opening_hour, website));

                                    // The not-found text is hidden as soon as one row is added; it
                                    // shows again below only if the list stays empty.
                                    if (arraylist.size() > 0) {
                                        textView_record_not_found.setVisibility(View.INVISIBLE);
                                    } else {
                                        textView_record_not_found.setVisibility(View.VISIBLE);
                                    }
                                } catch (final Exception e) {
                                    Log.e("Log", e.getMessage());
                                }
                            }
                        }




                       // A fresh adapter over arraylist replaces any previous one, and
                       // getbaplist_Other later notifies this one.
                       Merchant_List_Adapter = new Merchant_List(activity, arraylist);
                        merchant_list.setAdapter(Merchant_List_Adapter);
                        inputSearch.setEnabled(true);
                        // After the first page, pages becomes 10, the offset the scroll listener
                        // asks for next.
                        pages = pages + 10;
                        NOTHING = false;
                        if (arraylist.size() == 0) {
                            textView_record_not_found.setVisibility(View.VISIBLE);
                            textView_record_not_found.setText(TextInfo.NO_RECORD_FOUND);
                        }
                    } catch (final Exception e) {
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
     * Loads the states for the picker with a Volley POST carrying the device id and access token;
     * each entry of "data_returned" becomes a state_list_controller built from its id and name.
     */
    public void getstatelist() {

        final Dialog dialog = Utils.showImageDialog(context);
        array_state.clear();
        Map<String, String> params = new HashMap<String, String>();
        params.put("deviceid", txt_deviceid);
        params.put("accesstoken", accesstoken);

        array_state.clear();
        // A new queue is made for each call and stopped once the response or the error arrives.
        final RequestQueue requestQueue = Volley.newRequestQueue(context);
        VolleyCustomRequest jsonObjReq = new VolleyCustomRequest(Request.Method.POST,
                "https://www.merchant-api.example/mobile/252/state",
                params,
                new com.android.volley.Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject urlResponse) {
                        dialog.dismiss();
                        requestQueue.stop();
                        try {
                            JSONArray jsonarray = urlResponse.getJSONArray("data_returned");

                            // A missing id or name throws out of the loop to the outer catch,
                            // which keeps the states read so far.
                            for (int i = 0; i < jsonarray.length(); i++) {
                                JSONObject jsonobject = jsonarray.getJSONObject(i);
                                String str_id = jsonobject.getString("id");
                                String str_name = jsonobject.getString("name");


                                try {

                                    array_state.add(new state_list_controller(str_id, str_name));


                                } catch (final Exception e) {
                                }
                            }

                        } catch (final Exception e) {
                            dialog.dismiss();

                        }
                    }
                }, new com.android.volley.Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                dialog.dismiss();
                requestQueue.stop();
            }

        }) {

        };

        // Long timeout; retry() throws, so a failed request is not retried
        jsonObjReq.setRetryPolicy(new RetryPolicy() {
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

        requestQueue.add(jsonObjReq);
    }


    /**
     * Loads the page at the given offset and appends its rows to arraylist, which the existing
     * adapter shows after notifyDataSetChanged. It sends the state field, so results follow the
     * last picked state.
     */
    public void getbaplist_Other(int page) {
        Dialog dialog = Utils.showImageDialog(context);
        mAPIService.getBAP_FILTER_Listner(txt_deviceid, accesstoken, category_id, state, "", LAT, LOT, KEYWORD, String.valueOf(page)).enqueue(new Callback<BAP_Filter>() {
            @Override
            public void onResponse(Call<BAP_Filter> call, Response<BAP_Filter> response) {


                dialog.dismiss();
                if (response.isSuccessful()) {
                    try {


                        dialog.dismiss();

                        int success = response.body().getSuccess();
                        String message = response.body().getMessage();


                        // loading drops to false first, and each appended row sets it and NOTHING
                        // back so the scroll listener can ask for the next page.
                        if (success == 1) {            loading = false;
                            array_BAP_Filter_Other = response.body().getBap_result();
                            // An empty page ends paging: loading false and NOTHING true block the
                            // scroll listener until getbaplist runs again. The server message then
                            // shows in a dialog that only its OK button closes.
                            if (array_BAP_Filter_Other.size() != 0) {
                            for (int i = 0; i < array_BAP_Filter_Other.size(); i++) {
                                String id = array_BAP_Filter_Other.get(i).getId();
                                String name = array_BAP_Filter_Other.get(i).getName();
                                String regno = array_BAP_Filter_Other.get(i).getRegno();
                                String telephone = array_BAP_Filter_Other.get(i).getTelephone();
                                String address1 = array_BAP_Filter_Other.get(i).getAddress1();
                                String address2 = array_BAP_Filter_Other.get(i).getAddress2();
                                String city = array_BAP_Filter_Other.get(i).getCity();
                                String postcode = array_BAP_Filter_Other.get(i).getPostcode();
                                String state = array_BAP_Filter_Other.get(i).getState();
                                String country = array_BAP_Filter_Other.get(i).getCountry();
                                String lat = array_BAP_Filter_Other.get(i).getLat();
                                String lot = array_BAP_Filter_Other.get(i).getLon();
                                String img = array_BAP_Filter_Other.get(i).getImg();
                                String distance = array_BAP_Filter_Other.get(i).getDistance();
                                String featured = array_BAP_Filter_Other.get(i).getFeatured();
                                String featured_img = array_BAP_Filter_Other.get(i).getFeatured_img();
                                String description = array_BAP_Filter_Other.get(i).getDescription();
                                String opening_hour = array_BAP_Filter_Other.get(i).getOpeninghour();
                                String website = array_BAP_Filter_Other.get(i).getWebsite();
                                    try {
                                        loading = true;
                                        NOTHING = false;
                                        arraylist.add(new BAP_DataController(id, name, regno,
                                                telephone, address1, address2, city, postcode,
                                                state, country, lat, lot, img, distance,
                                                featured, featured_img, description, opening_hour, website));

                                    } catch (final Exception e) {
                                    }
                            }
                            } else{
                                    loading = false;
                                    NOTHING = true;
                                    DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {

                                            switch (which) {
                                                case DialogInterface.BUTTON_POSITIVE:
                                                    dialog.dismiss();
                                                    break;

                                                default:
                                                    break;
                                            }
                                        }
                                    };

                                    android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(context);
                                    builder.setCancelable(false)
                                            .setMessage(message)
                                            .setPositiveButton(TextInfo.DIALOG_OKAY, dialogClickListener).show();


                                }
                        }

                        // This needs the adapter made by getbaplist. pages rises by 10 after every
                        // processed response, even an empty page or one with success other than 1;
                        // after offsets 0 and 10 it reaches 20.
                        Merchant_List_Adapter.notifyDataSetChanged();

                        pages = pages + 10;
                    } catch (final Exception e) {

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
     * Runs one search with the current text, state and category, always at offset "0". The result
     * gets its own Merchant_List on search_list, so the main list and its paging keep their data.
     */
    public void getsearch_baplist() {
        arraylist_search.clear();
        Dialog dialog = Utils.showImageDialog(context);
        mAPIService.getBAP_Search_FILTER_Listner(txt_deviceid, accesstoken, category_id, state,
                "", LAT, LOT, inputSearch.getText().toString(), "0").enqueue(new Callback<BAP_Search_Filter>() {
            @Override
            public void onResponse(Call<BAP_Search_Filter> call, Response<BAP_Search_Filter> response) {


                dialog.dismiss();

                if (response.isSuccessful()) {
                    try {


                        int success = response.body().getSuccess();
                        String message = response.body().getMessage();


                        // Setting loading true here also affects the main list's scroll listener,
                        // which reads the same flag.
                        if (success == 1) {            loading = true;
                            // The response's own list becomes arraylist_search and the data of the
                            // new search adapter.
                            arraylist_search = response.body().getBap_result();
                            for (int i = 0; i < arraylist_search.size(); i++) {
                                String id = arraylist_search.get(i).getId();
                                String name = arraylist_search.get(i).getName();
                                String regno = arraylist_search.get(i).getRegno();
                                String telephone = arraylist_search.get(i).getTelephone();
                                String address1 = arraylist_search.get(i).getAddress1();
                                String address2 = arraylist_search.get(i).getAddress2();
                                String city = arraylist_search.get(i).getCity();
                                String postcode = arraylist_search.get(i).getPostcode();
                                String state = arraylist_search.get(i).getState();
                                String country = arraylist_search.get(i).getCountry();
                                String lat = arraylist_search.get(i).getLat();
                                String lot = arraylist_search.get(i).getLon();
                                String img = arraylist_search.get(i).getImg();
                                String distance = arraylist_search.get(i).getDistance();
                                String featured = arraylist_search.get(i).getFeatured();
                                String featured_img = arraylist_search.get(i).getFeatured_img();
                                String description = arraylist_search.get(i).getDescription();
                                String opening_hour = arraylist_search.get(i).getOpeninghour();
                                String website = arraylist_search.get(i).getWebsite();
                            }


                            // The search list gets its own adapter; Merchant_List_Adapter stays on the main list.
                            search_list.setAdapter(new Merchant_List(activity, arraylist_search));
                            NOTHING = false;
                            // The not-found text follows the result size: shown for 0 rows, hidden
                            // otherwise.
                            if (arraylist_search.size() == 0) {
                                textView_record_not_found.setVisibility(View.VISIBLE);
                                textView_record_not_found.setText(TextInfo.NO_RECORD_FOUND);
                            } else {
                                textView_record_not_found.setVisibility(View.INVISIBLE);
                            }
                        }
                    } catch (final Exception e) {

                    }
                }
            }

            @Override
            public void onFailure(Call<BAP_Search_Filter> call, Throwable t) {
                dialog.dismiss();
            }
        });

    }
}
