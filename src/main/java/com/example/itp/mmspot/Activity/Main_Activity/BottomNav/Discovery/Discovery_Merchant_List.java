/*
 * Shows a searchable list of merchants that it fetches from a server for one point of interest.
 * onCreate first reads the intent extras in getdata: a name, a point-of-interest id and the
 * current coordinates. getfilterlist then posts those values with the device id and access token.
 * The response is parsed row by row into the shared arraylist, wrapped in a Merchant_List adapter
 * and shown. The search box stays disabled until that adapter exists; after that, typing filters
 * the adapter and toggles the clear icon. Back closes the screen, clear empties the search, and
 * onDestroy stops the request queue.
 */
package com.example.itp.mmspot.Activity.Main_Activity.BottomNav.Discovery;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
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
import com.example.itp.mmspot.Activity.Main_Activity.MMspot_Home;
import com.example.itp.mmspot.Adapter.Merchant_List;
import com.example.itp.mmspot.Base.BaseActivity;
import com.example.itp.mmspot.Model.bap.BAP_DataController;
import com.example.itp.mmspot.Util.Constants;
import com.example.itp.mmspot.Util.Utils;
import com.example.itp.mmspot.Util.text.TextInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class Discovery_Merchant_List extends BaseActivity implements View.OnClickListener {

    ImageView imageView_clear,imageView_back;
    TextView textview_filter,toolbar_title,textView_name_poi;
    ListView merchant_list,search_list;
    Merchant_List Merchant_List_Adapter;
    /**
     * Intent values. Each defaults to an empty string when the screen opens without extras. POI_ID
     * goes into the request and NAME into the titles.
     */
    String ID = "",LAT = "",LON = "",NAME = "",POI_ID = "";
    EditText inputSearch;
    Context context;
    Activity activity ;
    /**
     * Position sent to the server and handed to the adapter. It stays 0.0 when the extras are
     * absent.
     */
    Double current_lat = 0.0,current_lot = 0.0;
    /**
     * Merchants parsed from the response. Rows are appended, never cleared, and the adapter is
     * built over this same list.
     */
    ArrayList<BAP_DataController> arraylist = new ArrayList<BAP_DataController>();
    /**
     * Created lazily in getfilterlist and stopped in onDestroy.
     */
    RequestQueue MyRequestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarTransparent(true);
        setContentView(R.layout.merchant_dashboard_vertical);
        activity = this;
        context = this;
        // getdata must run before getfilterlist and setLanguage, because both read the fields it
        // fills.
        getdata();
        getfilterlist();
        setLanguage();
        // Two watchers are attached. This one shows or hides the clear icon, and the one below
        // filters the list.
        inputSearch.addTextChangedListener(textWatcher());
        inputSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // The adapter is null until the first response arrives. The box is disabled until
                // then, and this catch also swallows a call made before that point.
                try {
                    Merchant_List_Adapter.getFilter().filter(s.toString());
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
                // On the keyboard's search key, only the keyboard is hidden. The list is already
                // filtered as the user types.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    try {
                        InputMethodManager inputManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                        // getCurrentFocus can be null when nothing has focus. The resulting
                        // exception is caught and ignored.
                        inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    } catch (Exception e1) {

                    }
                }
                // Returning false leaves the editor's default handling of the action in place.
                return false;
            }
        });
    }

    /**
     * Builds the POST parameters from the fields set by getdata and the logged-in user, then
     * queues the request. The category id is always sent as zero and the filter as empty.
     */
    public void getfilterlist(){

        VolleyCustomRequest jsonReq;
        Map<String, String> apiParams = new HashMap<String, String>();
        apiParams.put(Constants.API_DEVICEID, getDeviceId(context));
        apiParams.put(Constants.API_ACCESSTOKEN, MMspot_Home.login_user.getAccesstoken());
        apiParams.put(Constants.API_DIS_CATEGORYID, Constants.STATUS_ZERO);
        apiParams.put(Constants.API_DIS_FILTER, Constants.EMPTY);
        apiParams.put(Constants.API_DIS_LAT, String.valueOf(current_lat));
        apiParams.put(Constants.API_DIS_LOT, String.valueOf(current_lot));
        apiParams.put(Constants.API_DIS_POI_ID, POI_ID);
        // One queue is kept per activity, so a second call reuses it instead of creating another.
        if (MyRequestQueue == null) MyRequestQueue = Volley.newRequestQueue(context);
        jsonReq = new VolleyCustomRequest(Request.Method.POST,
                "https://www.server.example/mobile/281/merchant", apiParams,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        try {
                            // A missing "data_returned" array throws to the outer catch. In that
                            // case the adapter is never created and the search box stays disabled.
                            JSONArray data_returned = response.getJSONArray("data_returned");
                            // Every key read below must be present. getString throws on a missing
                            // key, and that row is then skipped and logged.
                            for (int i = 0; i < data_returned.length(); i++) {
                                try {
                                String id = "",name = "",regno = "",tel = "",add1 = "",add2 = "",city = "",postcode = "",state = "",country = "",
                                        lat = "",lot = "",img = "",distance = "",featured = "",featuredimg = "",description = "",tag = "",
                                        logo = "",limit = "",bapMesage = "";
                                String mon = "",tue = "",wed = "",thu = "",fri = "",sat = "",sun = "",website = "";
                                JSONObject data = data_returned.getJSONObject(i);
                                id = data.getString(Constants.ID);
                                name = data.getString(Constants.API_DIS_NAME);
                                regno = data.getString(Constants.API_DIS_REGNO);
                                tel = data.getString(Constants.API_DIS_TELEPHONE);
                                add1 = data.getString(Constants.API_DIS_ADDRESS_1);
                                add2 = data.getString(Constants.API_DIS_ADDRESS_2);
                                city = data.getString(Constants.API_DIS_CITY);
                                postcode = data.getString(Constants.API_DIS_POSTCODE);
                                state = data.getString(Constants.API_DIS_STATE);
                                country = data.getString(Constants.API_DIS_COUNTRY);

                                lat = data.getString(Constants.API_DIS_LAT);
                                lot = data.getString(Constants.API_DIS_LOT);
                                img = data.getString(Constants.API_DIS_IMG);
                                distance = data.getString(Constants.API_DIS_DISTANCE);
                                featured = data.getString(Constants.API_DIS_FEATURED);
                                featuredimg = data.getString(Constants.API_DIS_FEATURED_IMG);
                                description = data.getString(Constants.API_DIS_DESCRIPTION);
                                tag = data.getString(Constants.API_TAG);
                                logo = data.getString(Constants.API_LOGO);
                                limit = data.getString(Constants.API_LIMIT);
                                bapMesage = data.getString(Constants.API_BAP_MESSAGE);
                                mon = data.getString(Constants.API_MON);
                                tue = data.getString(Constants.API_TUE);
                                wed = data.getString(Constants.API_WED);
                                thu = data.getString(Constants.API_THU);
                                fri = data.getString(Constants.API_FRI);
                                sat = data.getString(Constants.API_SAT);
                                sun = data.getString(Constants.API_SUN);
                                website = data.getString(Constants.API_DIS_WEBSITE);

                                // A constructor failure is logged with only its message, and the
                                // row is dropped.
                                try {
                                    arraylist.add(new BAP_DataController(id, name, regno, tel, add1, add2, city, postcode, state, country, lat, lot, img, distance, featured, featuredimg,
                                            description, tag, logo, limit, bapMesage, mon, tue, wed, thu, fri, sat, sun, website));
                                } catch (Exception e) {
                                    Log.e("Log", e.getMessage());
                                }
                                } catch (Exception e) {
                                    // Example: if row 3 lacks the website key, rows 0–2 and 4
                                    // onward are still listed.
                                    Log.e("Log", "Skipped merchant row " + i, e);
                                }

                            }
                            // The adapter receives "0" and the current coordinates together with
                            // the parsed list.
                            Merchant_List_Adapter = new Merchant_List(context, activity,arraylist,"0",current_lat,current_lot);
                            merchant_list.setAdapter(Merchant_List_Adapter);
                            Merchant_List_Adapter.notifyDataSetChanged();
                            // Searching becomes possible only now that Merchant_List_Adapter is
                            // set.
                            inputSearch.setEnabled(true);
                        } catch (Exception e) {
                            Log.e("Log", "Merchant list parse failed", e);
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("Log", "Merchant list request failed", error);
                // An auth failure is an expired session; any other error asks the user to try again.
                if (error instanceof AuthFailureError) {
                    Utils.customdialog_session_expired(activity);
                } else {
                    Utils.custom_Warning_dialog(activity, TextInfo.TRY_AGAIN);
                }
            }
        }) {
        };
        // Each attempt may wait 300000 ms, that is five minutes. Because retry rethrows, a failed
        // attempt goes straight to onErrorResponse without another try.
        jsonReq.setRetryPolicy(new RetryPolicy() {
            public int getCurrentTimeout() {
                return 300000;
            }

            public int getCurrentRetryCount() {
                return 100000;
            }

            public void retry(VolleyError error) throws VolleyError {
                throw error;
            }

        });
        MyRequestQueue.add(jsonReq);
    }

    /**
     * Makes the clear icon visible only while the search text is non-empty. Example: typing "a"
     * shows it, and deleting back to "" hides it.
     */
    private TextWatcher textWatcher() {

        TextWatcher textWatcher = new TextWatcher() {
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
                    imageView_clear.setVisibility(View.GONE);
                }
            }
        };
        return textWatcher;
    }

    /**
     * Setting the text to "" fires both watchers: the clear icon is hidden and the adapter is
     * filtered with an empty string.
     */
    private void Clear() {
        merchant_list.setVisibility(View.VISIBLE);
        inputSearch.setText("");
        search_list.setVisibility(View.INVISIBLE);
    }
    public void getdata() {

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            ID = bundle.getString(Constants.ID,"");
            LAT = bundle.getString(Constants.API_DIS_LAT,"");
            LON = bundle.getString(Constants.API_DIS_LOT,"");
            NAME = bundle.getString(Constants.API_DIS_NAME,"");
            POI_ID = bundle.getString(Constants.API_DIS_POI_ID,"");
            // Coordinates arrive as doubles, unlike the string extras above. A missing key gives
            // 0.
            current_lat = bundle.getDouble(Constants.INTENT_CURRENT_LAT,0);
            current_lot = bundle.getDouble(Constants.INTENT_CURRENT_LOT,0);
        }

    }

    @Override
    public void setupLayout() {
        toolbar_title = findViewById(R.id.toolbar_title);
        textview_filter = findViewById(R.id.textview_filter);
        textView_name_poi = findViewById(R.id.textView_name_poi);
        imageView_clear = findViewById(R.id.imageView_clear);
        imageView_back = findViewById(R.id.imageView_back);
        merchant_list = findViewById(R.id.merchant_list);
        search_list = findViewById(R.id.search_list);
        inputSearch = findViewById(R.id.inputSearch);
        search_list.setVisibility(View.INVISIBLE);
        // Disabled here and re-enabled only after a successful parse in getfilterlist.
        inputSearch.setEnabled(false);
    }

    @Override
    public void setupListener() {
        imageView_back.setOnClickListener(this);
        imageView_clear.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageView_back:
                this.finish();
                break;
            case R.id.imageView_clear:
                Clear();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        if (MyRequestQueue != null) {
            // Stopping the queue ends its dispatching once the activity is destroyed.
            MyRequestQueue.stop();
        }
        super.onDestroy();
    }

    private void setLanguage(){

        toolbar_title.setText(NAME);
        inputSearch.setHint(TextInfo.SEARCH);

        textView_name_poi.setVisibility(View.VISIBLE);
        textView_name_poi.setText(NAME);
        // The filter label is hidden on this screen, and the point-of-interest name is shown
        // instead.
        textview_filter.setVisibility(View.INVISIBLE);
    }
}
