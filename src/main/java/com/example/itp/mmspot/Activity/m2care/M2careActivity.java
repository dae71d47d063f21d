/*
 * Shows a mobile user's account screen: name, status, balance, balance expiry and a three-tab
 * pager for data plan, roaming and wifi. onCreate styles the labels and wires the buttons. Every
 * onResume sends a batch of asynchronous requests on one lazily created Volley queue, plus a
 * Retrofit call that fetches the batch name used by the overflow menu. The maintenance check gates
 * the main flow: when it reports "0", the pager is built and loadM2care fills the balance fields.
 * loadM2care then calls wifi_voucher(false), which rebuilds the pager with either a wifi balance
 * tab or a wifi purchase tab, and then runs checkExpiry. The balance strings, batch_name and
 * loadBatchNameSuccess are shared between these callbacks, the detail dialog, the wifi screens and
 * the menu.
 */
package com.example.itp.mmspot.Activity.m2care;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.example.itp.mmspot.API.retrofit.ApiClient;
import com.example.itp.mmspot.API.retrofit.ApiInterfaceMCalls;
import com.example.itp.mmspot.API.volley.VolleyCustomRequest;
import com.example.itp.mmspot.Activity.Main_Activity.MMspot_Home;
import com.example.itp.mmspot.Activity.m2care.wifi.WifiBalanceActivity;
import com.example.itp.mmspot.Activity.m2care.wifi.WifiPurchaseActivity;
import com.example.itp.mmspot.Activity.mrs.MrsContactUsActivity;
import com.example.itp.mmspot.Activity.mrs.MrsHistoryActivity;
import com.example.itp.mmspot.Activity.mrs.MrsMyAccountActivity;
import com.example.itp.mmspot.Activity.mrs.MrsMyCommunityActivity;
import com.example.itp.mmspot.Activity.mrs.MrsWebViewActivity;
import com.example.itp.mmspot.Activity.support.ActivityContactUs;
import com.example.itp.mmspot.Adapter.NewPagerAdapter;
import com.example.itp.mmspot.Base.BaseActivity;
import com.example.itp.mmspot.Dialog.m2care.M2CareInformDialog;
import com.example.itp.mmspot.Fragment.m2care.DataBalanceFragment;
import com.example.itp.mmspot.Fragment.m2care.RoamingBalanceFragment;
import com.example.itp.mmspot.Fragment.m2care.wifi.WifiBalanceFragment;
import com.example.itp.mmspot.Fragment.m2care.wifi.WifiPurchaseFragment;
import com.example.itp.mmspot.Model.DeviceInfo;
import com.example.itp.mmspot.Model.retrofitMRS.MRSDashBoardResponse;
import com.example.itp.mmspot.Util.EnumCollection;
import com.example.itp.mmspot.Util.NetworkStateReceiver;
import com.example.itp.mmspot.Util.Utils;
import com.example.itp.mmspot.Util.text.TextInfo;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;

/**
 * Registers itself as the connectivity listener in onStart, so networkAvailable and
 * networkUnavailable are called back while the activity is started.
 */
public class M2careActivity extends BaseActivity implements NetworkStateReceiver.NetworkStateReceiverListener {
    Typeface typefacemedium, typefacebook;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    NewPagerAdapter adapter;
    String Username,language;
    Activity activity;
    /**
     * Defaults shown until loadM2care succeeds. The detail dialog, the wifi fragments and the wifi
     * purchase intent all read these fields at the moment they are used, so anything opened before
     * the account response arrives gets "0"/"0.00" and an empty expiry.
     */
    String balance_amount="0.00", balance_multiply="0", balance_count="0", balance_digi="0",balance_expiry="";
    Context context;
    Dialog dialog;
    /**
     * Passed to setCurrentItem each time the pager is rebuilt.
     */
    int currentIndex = 0;
    Boolean reloadView = false;
    private NetworkStateReceiver networkStateReceiver;
    private int network=0;
    /**
     * Stays false until getBatchNameTask gets a successful response; the menu button checks it
     * before opening the popup.
     */
    boolean loadBatchNameSuccess = false;
    /**
     * Static, so the last name fetched by getname stays on the class after this activity instance
     * is gone.
     */
    static String REGISTERED_NAME = "";
    String batch_name;
    /**
     * One queue reused by every Volley request here. It is created on first use and stopped and
     * cleared in onDestroy.
     */
    private RequestQueue sharedRequestQueue;

    /**
     * Creates the queue with the context field, so context must be assigned before the first
     * request. A later call after onDestroy would create a fresh queue.
     */
    private RequestQueue getSharedRequestQueue() {
        if (sharedRequestQueue == null) {
            sharedRequestQueue = Volley.newRequestQueue(context);
        }
        return sharedRequestQueue;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters below: context is set before getname because getname builds the queue from
        // it, and Username is set before getname because the name URL embeds it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_m2care);
        setStatusBarTransparent(true);
        activity = M2careActivity.this;

        context = M2careActivity.this;

        DeviceInfo.loadFont(this);
        SharedPreferences loginPrefs = getSharedPreferences("loginPrefs", Context.MODE_PRIVATE);
        // Username is the mobile number used as the account key in every request. The msisdn label
        // later shows it without its first character, for example "60123" is shown as "0123".
        Username=MMspot_Home.user.getMobileno();
        language=loginPrefs.getString("language","");
        // Fetches the name as early as possible. onResume repeats the call, so on first launch two
        // name requests go out.
        getname();

        typefacebook = Typeface.createFromAsset(getAssets(),"fonts/Gotham-Book.ttf");
        typefacemedium = Typeface.createFromAsset(getAssets(),"fonts/Gotham-Medium.ttf");
        ((TextView)findViewById(R.id.toolbar_title)).setTypeface(typefacebook);
        ((TextView)findViewById(R.id.txt_username)).setTypeface(typefacemedium);
        ((TextView)findViewById(R.id.txt_status)).setTypeface(typefacemedium);
        ((TextView)findViewById(R.id.txt_msisdn)).setTypeface(typefacebook);
        ((TextView)findViewById(R.id.txt_batch)).setTypeface(typefacemedium);
        ((TextView)findViewById(R.id.txt_m2care_airtime)).setTypeface(typefacebook);
        ((TextView)findViewById(R.id.txt_balance)).setTypeface(typefacebook);
        ((TextView)findViewById(R.id.txt_balance_expiry)).setTypeface(typefacebook);
        ((TextView)findViewById(R.id.textView_maintenance)).setTypeface(typefacebook);

        ((TextView)findViewById(R.id.txt_status)).setText("");
        ((TextView)findViewById(R.id.txt_msisdn)).setText(Username.substring(1));
        ((TextView)findViewById(R.id.toolbar_title)).setText(TextInfo.M2CARE);
        ((TextView)findViewById(R.id.txt_m2care_airtime)).setText(TextInfo.M2CARE_AITRIME);

        // hide m2care maintenance page by default
        findViewById(R.id.layout_maintenance).setVisibility(View.GONE);

        // The back arrow closes the screen directly without going through onBackPressed.
        findViewById(R.id.imageView_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // These views must be assigned here because the maintenance callback started from onResume
        // uses both of them to build the tabs.
        tabLayout = findViewById(R.id.tabs);
        viewPager = findViewById(R.id.viewpager);

        ((TextView)findViewById(R.id.txt_batch)).setText(MMspot_Home.user.getBundle_name());
        ((TextView)findViewById(R.id.txt_balance_expiry)).setText(TextInfo.M2CARE_EXPIRY.toLowerCase()+": "+balance_expiry);
        // Passes the current airtime fields to the dialog. If the account response has not arrived
        // yet, the dialog gets the "0" defaults.
        findViewById(R.id.btn_m2care_detail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // show m2care airtime dialog
                Utils.showM2careAirtimeDialog(M2careActivity.this, balance_digi, balance_multiply, balance_count);
            }
        });


        // Passing true makes wifi_voucher open a separate wifi screen instead of rebuilding the
        // pager tab.
        findViewById(R.id.button_wifi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wifi_voucher(true);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // update name
        getname();
        // Fills batch_name and loadBatchNameSuccess for the overflow menu.
        getBatchNameTask();

        // Also drives the pager build and the account load when the service is not in maintenance.
        check_maintenance();
        check_ap_connect();
        check_wifi();

    }

    /**
     * Walks the TabLayout's view tree: child 0 holds one view group per tab, and each tab's
     * TextView children get the book font. The tabs must already exist from setupViewPager,
     * otherwise there is nothing to restyle.
     */
    private void changeTabsFont(){
        ViewGroup vg = (ViewGroup) tabLayout.getChildAt(0);
        int tabsCount = vg.getChildCount();
        for (int j = 0; j < tabsCount; j++) {
            ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
            int tabChildsCount = vgTab.getChildCount();
            for (int i = 0; i < tabChildsCount; i++) {
                View tabViewChild = vgTab.getChildAt(i);
                if (tabViewChild instanceof TextView) {
                    ((TextView) tabViewChild).setTypeface(typefacebook);
                }
            }
        }
    }

    /**
     * Builds a new adapter on every call and replaces the previous one, so the third tab can
     * change between the balance and purchase fragments. The wifi fragment receives the status and
     * name as currently displayed in the labels, plus the balance fields as they stand at the time
     * of the call.
     */
    private void setupViewPager(ViewPager viewPager, boolean connect) {
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(currentIndex);

        // New fragment instances are created for all three tabs on each rebuild.
        adapter = new NewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(DataBalanceFragment.newInstance(Username, language), TextInfo.M2CARE_INTERNET_PLAN);
        adapter.addFragment(RoamingBalanceFragment.newInstance(Username, language), TextInfo.M2CARE_INTERNET_ROAMING);
        // Read from the labels rather than from fields: status is filled by loadM2care and the
        // name by getname, so either may still be blank here.
        String status = ((TextView)findViewById(R.id.txt_status)).getText().toString();
        String name = ((TextView)findViewById(R.id.txt_username)).getText().toString();
        // connect=true means the user has a wifi voucher balance (see wifi_voucher). Both
        // fragments receive the same four arguments.
        if(connect){
            adapter.addFragment(WifiBalanceFragment.newInstance(status, name, balance_amount, balance_expiry), TextInfo.M2CARE_MCALLS_WIFI);
        }else{
            adapter.addFragment(WifiPurchaseFragment.newInstance(status, name, balance_amount, balance_expiry), TextInfo.M2CARE_MCALLS_WIFI);
        }
        // Setting the limit to the page count (three here) keeps every tab's fragment alive
        // instead of recreating them on swipe.
        viewPager.setOffscreenPageLimit(adapter.getCount());
        viewPager.setAdapter(adapter);

        adapter.notifyDataSetChanged();
    }

    /**
     * Shows the progress dialog, then posts the language. A "maintenance" value of "0", matched
     * case-insensitively, builds the tabs with the purchase wifi tab, restyles them, starts the
     * account load and hides the maintenance layout. Any other value shows the layout with the
     * server's message instead. If the response lacks either key, the exception is swallowed and
     * the screen stays as it was, with the maintenance layout hidden by default.
     */
    public void check_maintenance(){
        showProgressDialog(this);
        RequestQueue requestQueue;
        String URL;
        URL = "http://203.0.113.10/api/m2careMaintenance";
        Map<String, String> params = new HashMap<>();
        params.put("language",language);
        requestQueue = getSharedRequestQueue();
        VolleyCustomRequest jsonObjectRequest = new VolleyCustomRequest(Request.Method.POST, URL,params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Dismissed before the success branch so that loadM2care can show its own progress
                // dialog next.
                dismissProgressDialog();
                try {
                    String maintenance_mode = response.getString("maintenance");
                    String maintenance_message = response.getString("message");

                    if(maintenance_mode.equalsIgnoreCase("0")){
                        tabLayout.setupWithViewPager(viewPager);
                        // The tabs are built first with the purchase tab. loadM2care later
                        // rebuilds them through wifi_voucher(false) once the voucher balance is
                        // known.
                        setupViewPager(viewPager, false);
                        changeTabsFont();
                        loadM2care();
                        findViewById(R.id.layout_maintenance).setVisibility(View.GONE);
                    }else{
                        findViewById(R.id.layout_maintenance).setVisibility(View.VISIBLE);
                        ((TextView)findViewById(R.id.textView_maintenance)).setText(maintenance_message);

                    }

                } catch (Exception ignored) {

                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network or server error only the dialog is closed, so neither the tabs nor
                // the maintenance message appear.
                dismissProgressDialog();
            }
        })
        {
        };

        // Every request in this class uses the same policy: an initial timeout of 0 with the
        // library's default retry count and backoff multiplier.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonObjectRequest);
    }
    /**
     * Sends no parameters. A "wifi_status" of "0" hides the wifi button, and any other value shows
     * it. On a missing key or a request error, the button keeps its current visibility.
     */
    public void check_wifi(){
        RequestQueue requestQueue;
        String URL;

        URL = "http://203.0.113.10/api/m2careWifi";

        Map<String, String> params = new HashMap<>();
        requestQueue = getSharedRequestQueue();
        VolleyCustomRequest jsonObjectRequest = new VolleyCustomRequest(Request.Method.GET, URL,params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    JSONObject jsonChild = response;
                    String mcalls_wifi_status = jsonChild.getString("wifi_status");
                    if(mcalls_wifi_status.equalsIgnoreCase("0")){
                        findViewById(R.id.button_wifi).setVisibility(View.GONE);
                    }else{
                        findViewById(R.id.button_wifi).setVisibility(View.VISIBLE);
                    }

                } catch (Exception ignored) {

                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        })
        {
        };
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Looks up the user's voucher balance and routes on two inputs. A balance above zero selects
     * the wifi balance views; zero or below selects the purchase views. connect=true opens a
     * separate activity, and connect=false only swaps the pager's third tab. For example, a
     * balance of 2 with connect=false calls setupViewPager(viewPager, true).
     */
    public void wifi_voucher(final boolean connect){
        showProgressDialog(this);
        RequestQueue requestQueue;
        String URL;

        URL = "http://203.0.113.10/api/wifiVoucherPurchased";
        Map<String, String> params = new HashMap<>();
        params.put("mmspot_id",Username);
        requestQueue = getSharedRequestQueue();
        VolleyCustomRequest jsonObjectRequest = new VolleyCustomRequest(Request.Method.POST, URL,params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Closes the dialog before any branch runs, because the branches either start an
                // activity or rebuild tabs without showing a dialog of their own.
                dismissProgressDialog();
                Log.d("jk", response.toString());
                try {
                    // getInt throws if the key is missing or not numeric. The exception is
                    // swallowed, so no screen opens and the tab is not changed.
                    int voucher_balance = response.getInt("voucher_balance");
                    if(voucher_balance > 0){
                        if(connect){
                            Intent intent = new Intent(getApplicationContext(), WifiBalanceActivity.class);
                            intent.putExtra("status", ((TextView)findViewById(R.id.txt_status)).getText().toString());
                            intent.putExtra("name", ((TextView)findViewById(R.id.txt_username)).getText().toString());
                            // Only the status and name from the labels are passed, unlike the
                            // purchase screen, which also gets the balance and expiry.
                            startActivityForResult(intent, 1001);
                        }else{
                            setupViewPager(viewPager, true);
                        }
                    }else{
                        if(connect){
                            Intent intent = new Intent(getApplicationContext(), WifiPurchaseActivity.class);
                            intent.putExtra("status", ((TextView)findViewById(R.id.txt_status)).getText().toString());
                            intent.putExtra("name", ((TextView)findViewById(R.id.txt_username)).getText().toString());
                            // The amount and expiry come from loadM2care, so tapping the button
                            // before that response arrives sends the defaults.
                            intent.putExtra("balance", balance_amount);
                            intent.putExtra("expiry", balance_expiry);
                            startActivityForResult(intent, 1001);
                        }else{
                            setupViewPager(viewPager, false);
                        }
                    }

                } catch (Exception ignored) {

                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissProgressDialog();
            }
        })
        {
        };

        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonObjectRequest);
    }



    /**
     * Asks the access-point portal for the client's login parameters as plain text and, when four
     * space-separated values come back, forwards them to ap_auto_login. A request error does
     * nothing, so off that network the step is silently skipped.
     */
    public void check_ap_connect() {
        RequestQueue requestQueue;
        String URL;
        URL = "http://ezxcess.antlabs.com/www/pub/login/params.php";

        requestQueue = getSharedRequestQueue();

        Map<String, String> params = new HashMap<>();

        StringRequest jsonObjectRequest = new StringRequest(Request.Method.GET, URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    if (!response.equalsIgnoreCase(null)) {
                        Log.d("jk", response);
                        // The response is space separated:
                        // client mac, client ip, location index, ppli
                        String[] ap_information  = response.split(" ");
                        String client_mac = ap_information[0];
                        String client_ip = ap_information[1];
                        String location_index = ap_information[2];
                        String ppli = ap_information[3];

                        ap_auto_login(client_mac, client_ip, location_index, ppli);
                    }
                } catch (Exception ignored) {

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }
        ){
            // Returns the empty params map created above.
            @Override
            protected Map<String, String> getParams() {
                return params;

            }
        };
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonObjectRequest);
    }



    /**
     * Posts the account number together with the four access-point values to the app's own server.
     * The reply is only logged, and errors are ignored, so the outcome never changes the UI.
     */
    public void ap_auto_login(String client_mac, String client_ip, String location_index, String ppli) {
        RequestQueue requestQueue;
        String URL;

        URL = "http://203.0.113.10/api/wifiAutoLogin";

        Map<String, String> params = new HashMap<>();
        params.put("mmspot_id",Username);
        params.put("client_mac",client_mac);
        params.put("client_ip",client_ip);
        params.put("location_index",location_index);
        params.put("ppli",ppli);
        requestQueue = getSharedRequestQueue();
        VolleyCustomRequest jsonObjectRequest = new VolleyCustomRequest(Request.Method.POST, URL,params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("jk", response.toString());
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        })
        {
        };
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Loads the account summary. On success it stores six strings into the shared balance fields,
     * updates the status, balance and expiry labels, and then chains into wifi_voucher(false) and
     * checkExpiry. Each getString throws on a missing key: fields assigned before the missing one
     * keep their new values, the rest keep their old ones, and the labels, wifi tab and expiry
     * check are skipped.
     */
    public void loadM2care(){
        showProgressDialog(this);
        RequestQueue requestQueue;
        String URL;

        URL = "http://203.0.113.10/api/userAccount";
        Map<String, String> params = new HashMap<>();

        params.put("msisdn", Username);
        params.put("language", language);
        requestQueue = getSharedRequestQueue();
        VolleyCustomRequest jsonObjectRequest = new VolleyCustomRequest(Request.Method.POST, URL, params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // This dismissal clears the dialog that loadM2care showed; wifi_voucher then shows
                // a new one.
                dismissProgressDialog();
                try {
                    String status = response.getString("status");
                    // The fields are assigned before wifi_voucher and checkExpiry run, because
                    // both read balance_amount and balance_expiry from the fields.
                    balance_expiry = response.getString("balance_expiry");
                    balance_amount = response.getString("balance_amount");

                    balance_digi = response.getString("balance_digi");
                    balance_multiply = response.getString("balance_multiply");
                    balance_count = response.getString("balance_count");

                    ((TextView)findViewById(R.id.txt_status)).setText(status);
                    ((TextView)findViewById(R.id.txt_balance)).setText("RM "+balance_amount);
                    ((TextView)findViewById(R.id.txt_balance_expiry)).setText(TextInfo.M2CARE_EXPIRY.toLowerCase()+": "+balance_expiry);

                    reloadView = true;
                    // false means rebuild the third tab, not open a new screen.
                    wifi_voucher(false);
                    checkExpiry();
                } catch (Exception ignored) {

                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissProgressDialog();
            }
        }) {
        };

        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * GETs the display name with the number in the query string. On success it stores the name in
     * the static field and shows it in the username label. On any failure the label keeps its
     * previous text.
     */
    public void getname(){
        RequestQueue requestQueue;
        String URL;

        URL = "https://app-host.example/api/API/app_api_v2/ver28/getUserName.php?msisdn="+Username;
        Map<String, String> params = new HashMap<>();

        requestQueue = getSharedRequestQueue();
        VolleyCustomRequest jsonObjectRequest = new VolleyCustomRequest(Request.Method.GET, URL, params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    JSONObject jsonChild = response;
                    String name = jsonChild.getString("name");

                   REGISTERED_NAME = name;
                    ((TextView)findViewById(R.id.txt_username)).setText(name);
                } catch (Exception ignored) {

                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // For server errors that carry a body, the body is decoded using the charset from
                // the response headers, falling back to utf-8. Decode and parse exceptions are
                // only printed.
                NetworkResponse networkResponse = error.networkResponse;
                if (error instanceof ServerError && networkResponse != null) {
                    try {
                        String res = new String(networkResponse.data, HttpHeaderParser.parseCharset(networkResponse.headers, "utf-8"));
                        JSONObject obj = new JSONObject(res);
                    } catch (UnsupportedEncodingException e1) {
                        // Couldn't properly decode data to string
                        e1.printStackTrace();
                    } catch (JSONException e2) {
                        // returned data is not JSONObject?
                        e2.printStackTrace();
                    }
                }
            }

        }){
        };
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * A new receiver is created and registered on every start. It delivers the connectivity
     * broadcasts to networkAvailable and networkUnavailable below.
     */
    @Override
   protected void onStart(){
      super.onStart ();

        networkStateReceiver = new NetworkStateReceiver();
        networkStateReceiver.addListener(this);
        registerReceiver(networkStateReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));


          }
    @Override
   protected void onStop(){
      super.onStop();
        // Unregistering a receiver that was never registered throws IllegalArgumentException; the
        // catch absorbs it, so onStop never fails here.
        try {
            unregisterReceiver(networkStateReceiver);
        } catch (Exception ignored) {
        }
   }

    /**
     * Stopping the queue halts its dispatchers, so requests still queued are not delivered after
     * the activity is gone. Clearing the field lets getSharedRequestQueue build a new queue if one
     * is requested later.
     */
    @Override
    protected void onDestroy() {
        if (sharedRequestQueue != null) {
            sharedRequestQueue.stop();
            sharedRequestQueue = null;
        }
        super.onDestroy();
    }

    /**
     * Only records the state; nothing else reacts when the network returns.
     */
    @Override
    public void networkAvailable() {
        network =1;

    }

    /**
     * Records the loss, then checks the live connection again. The offline dialog appears only if
     * the connectivity manager also reports no usable network.
     */
    @Override
    public void networkUnavailable() {
        network =0;

        if(network==0) {

            if(!isOnline()){
                nonetwork();
            }
            else{

                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {

                    }
                }, 2000);

            }
        }

    }

    /**
     * getActiveNetworkInfo returns null when there is no active network. The resulting
     * NullPointerException is caught, so that case returns false instead of crashing.
     */
    public boolean isOnline() {
        try {

            ConnectivityManager connMgr = (ConnectivityManager)getSystemService(Activity.CONNECTIVITY_SERVICE);
            return (connMgr.getActiveNetworkInfo().isConnectedOrConnecting());

        } catch (Exception ignored) {
        }
        return false;
    }
    /**
     * Shows a non-cancelable dialog with a single try-again button. A tap while still offline
     * opens a fresh copy of the dialog by calling this method again, so the user cannot dismiss it
     * until isOnline reports a connection.
     */
    public void nonetwork() {
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:



                        if(isOnline()){

                            dialog.dismiss();

                        }else{

                            nonetwork();
                        }

                        break;

                    case DialogInterface.BUTTON_NEGATIVE:

                        break;
                }
            }
        };
        // Uses the context field set in onCreate, so this must not run before onCreate.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(false).setMessage(TextInfo.NO_NETWORK)


                .setPositiveButton(TextInfo.TRY_AGAIN, dialogClickListener)
                .show();
    }

    /**
     * On an SDK version above 5, the first back press (repeat count 0) goes through onBackPressed
     * and is consumed. Key repeats and all other keys fall through to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)  {
        if ((Integer.parseInt(Build.VERSION.SDK) > 5)
                && (keyCode == KeyEvent.KEYCODE_BACK)
                &&  (event.getRepeatCount() == 0)) {
            Log.d("CDA", "onKeyDown Called");
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    /**
     * Closes the dialog field when it is set, then finishes the activity directly instead of
     * calling the superclass.
     */
    public void onBackPressed() {
        Log.d("CDA", "onBackPressed Called");
        if(dialog!=null){
            dialog.dismiss();
        }
        finish();
    }

    @Override
    public void setupLayout() {

    }

    /**
     * The menu button depends on getBatchNameTask having succeeded, because every menu entry
     * forwards batch_name. Until then, a tap only shows an error toast.
     */
    @Override
    public void setupListener() {
        findViewById(R.id.mrs_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(loadBatchNameSuccess){
                    showPopupWindow(v);
                }else{
                    toastShort("Unknow error, please try again");
                }
            }
        });
    }

    /**
     * Compares the expiry date with today at day precision. Today is formatted and parsed back so
     * that both dates sit at midnight. The same day shows a "today" toast, up to 3 days remaining
     * shows a reminder with the count, and a past date shows an "expired" toast. The "MMM" month
     * is parsed in the device's default locale. An unparseable value only prints the
     * ParseException.
     */
    private void checkExpiry(){
        String balanceExpiryStr = balance_expiry;
        try {
            String dateStart = balanceExpiryStr;
            String dateStop = new SimpleDateFormat("dd MMM yyyy").format(new Date());
            SimpleDateFormat format = new SimpleDateFormat("dd MMM yyyy");
            Date d1 = format.parse(dateStart);
            Date d2 = format.parse(dateStop);
            if(d2.equals(d1)){
                toastShort("today expired");
            }else if(d2.before(d1)){
                long diff = d1.getTime() - d2.getTime();
                // TimeUnit.DAYS.convert truncates, so a gap of 47 hours would count as 1 day. Two
                // full days (172800000 ms) give 2, which triggers the reminder.
                long second = TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);
                if(second <= 3){
                    toastShort("Remind user almost expired: " + String.valueOf(second));
                }
            }else{
                toastShort("already expired");
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a four-entry menu. Icons are set by index, so their order must match the order of the
     * add calls. A click is matched on its title against the same text constants, ignoring case.
     * Each entry opens its screen with batch_name; the FAQ and guide entries also pass a URL built
     * from language and batch_name. Returning true marks the click as handled.
     */
    private void showPopupWindow(View v){
        PopupMenu popup = new PopupMenu(this, v);

        popup.getMenu().add(TextInfo.MY_ACCOUNT);
        popup.getMenu().add(TextInfo.CONTACT_US);
        popup.getMenu().add(TextInfo.FAQS);
        popup.getMenu().add(TextInfo.GUIDES);

        popup.getMenu().getItem(0).setIcon(R.drawable.mrs_menu_account);
        popup.getMenu().getItem(1).setIcon(R.drawable.mrs_menu_feedback);
        popup.getMenu().getItem(2).setIcon(R.drawable.mrs_menu_faq);
        popup.getMenu().getItem(3).setIcon(R.drawable.mrs_menu_guide);

        // force the popup menu to show its icons
        try {
            // Reaches PopupMenu's private "mPopup" helper by reflection and calls its
            // setForceShowIcon(true), which the public API does not expose. Any failure, such as a
            // renamed field or method, is only printed, and the menu opens without forced icons.
            Field[] fields = popup.getClass().getDeclaredFields();
            for (Field field : fields) {
                if ("mPopup".equals(field.getName())) {
                    field.setAccessible(true);
                    Object menuPopupHelper = field.get(popup);
                    Class<?> classPopupHelper = Class.forName(menuPopupHelper
                            .getClass().getName());
                    Method setForceIcons = classPopupHelper.getMethod(
                            "setForceShowIcon", boolean.class);
                    setForceIcons.invoke(menuPopupHelper, true);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if(item.getTitle().toString().equalsIgnoreCase(TextInfo.MY_ACCOUNT)){
                    Intent intent = new Intent(getApplicationContext(), MrsMyAccountActivity.class);
                    intent.putExtra("batch", batch_name);
                    startActivity(intent);
                }else if(item.getTitle().toString().equalsIgnoreCase(TextInfo.CONTACT_US)){
                    Intent intent = new Intent(getApplicationContext(), MrsContactUsActivity.class);
                    intent.putExtra("batch", batch_name);
                    startActivity(intent);
                }else if(item.getTitle().toString().equalsIgnoreCase(TextInfo.FAQS)){
                    Intent intent = new Intent(getApplicationContext(), MrsWebViewActivity.class);
                    intent.putExtra("batch", batch_name);
                    intent.putExtra("title", TextInfo.FAQS);
                    intent.putExtra("url", "https://help-host.example/mobile/faq_m.php?lang="+language+"&batch="+batch_name);
                    startActivity(intent);
                }else if(item.getTitle().toString().equalsIgnoreCase(TextInfo.GUIDES)){
                    Intent intent = new Intent(getApplicationContext(), MrsWebViewActivity.class);
                    intent.putExtra("batch", batch_name);
                    intent.putExtra("title", TextInfo.GUIDES);
                    intent.putExtra("url", "https://help-host.example/mobile/guides_m.php?lang="+language+"&batch="+batch_name);
                    startActivity(intent);
                }

                return true;
            }
        });

        popup.show();
    }
    /**
     * Same popup as above, with entries chosen by user type. Type M gets six entries, including
     * the community entry; any other type gets five. The indexed icon calls in each branch must
     * follow that branch's own add order, since the indexes differ between branches.
     */
    private void showPopupWindowByType(View v, EnumCollection.UserType type){
        PopupMenu popup = new PopupMenu(this, v);
        if(type == EnumCollection.UserType.M){
            popup.getMenu().add(TextInfo.MY_ACCOUNT);
            popup.getMenu().add(TextInfo.MY_COMMUNITY);
            popup.getMenu().add(TextInfo.HISTORY);
            popup.getMenu().add(TextInfo.CONTACT_US);
            popup.getMenu().add(TextInfo.FAQS);
            popup.getMenu().add(TextInfo.GUIDES);

            popup.getMenu().getItem(0).setIcon(R.drawable.mrs_menu_account);
            popup.getMenu().getItem(1).setIcon(R.drawable.mrs_menu_community);
            popup.getMenu().getItem(2).setIcon(R.drawable.mrs_menu_history);
            popup.getMenu().getItem(3).setIcon(R.drawable.mrs_menu_feedback);
            popup.getMenu().getItem(4).setIcon(R.drawable.mrs_menu_faq);
            popup.getMenu().getItem(5).setIcon(R.drawable.mrs_menu_guide);
        }else{
            popup.getMenu().add(TextInfo.MY_ACCOUNT);
            popup.getMenu().add(TextInfo.HISTORY);
            popup.getMenu().add(TextInfo.CONTACT_US);
            popup.getMenu().add(TextInfo.FAQS);
            popup.getMenu().add(TextInfo.GUIDES);
            popup.getMenu().getItem(0).setIcon(R.drawable.mrs_menu_account);
            popup.getMenu().getItem(1).setIcon(R.drawable.mrs_menu_history);
            popup.getMenu().getItem(2).setIcon(R.drawable.mrs_menu_feedback);
            popup.getMenu().getItem(3).setIcon(R.drawable.mrs_menu_faq);
            popup.getMenu().getItem(4).setIcon(R.drawable.mrs_menu_guide);
        }

        // force the popup menu to show its icons
        try {
            // Same reflective icon forcing as in showPopupWindow, with the same fallback when it
            // fails.
            Field[] fields = popup.getClass().getDeclaredFields();
            for (Field field : fields) {
                if ("mPopup".equals(field.getName())) {
                    field.setAccessible(true);
                    Object menuPopupHelper = field.get(popup);
                    Class<?> classPopupHelper = Class.forName(menuPopupHelper
                            .getClass().getName());
                    Method setForceIcons = classPopupHelper.getMethod(
                            "setForceShowIcon", boolean.class);
                    setForceIcons.invoke(menuPopupHelper, true);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        // Entries missing from the menu simply never match, so this one listener serves both user
        // types.
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if(item.getTitle().toString().equalsIgnoreCase(TextInfo.MY_ACCOUNT)){
                    Intent intent = new Intent(getApplicationContext(), MrsMyAccountActivity.class);
                    intent.putExtra("batch", batch_name);
                    startActivity(intent);
                }else if(item.getTitle().toString().equalsIgnoreCase(TextInfo.MY_COMMUNITY)){
                    Intent intent = new Intent(getApplicationContext(), MrsMyCommunityActivity.class);
                    intent.putExtra("batch", batch_name);
                    startActivity(intent);
                }else if(item.getTitle().toString().equalsIgnoreCase(TextInfo.HISTORY)){
                    Intent intent = new Intent(getApplicationContext(), MrsHistoryActivity.class);
                    intent.putExtra("batch", batch_name);
                    startActivity(intent);
                }else if(item.getTitle().toString().equalsIgnoreCase(TextInfo.CONTACT_US)){
                    Intent intent = new Intent(getApplicationContext(), MrsContactUsActivity.class);
                    intent.putExtra("batch", batch_name);
                    startActivity(intent);
                }else if(item.getTitle().toString().equalsIgnoreCase(TextInfo.FAQS)){
                    Intent intent = new Intent(getApplicationContext(), MrsWebViewActivity.class);
                    intent.putExtra("batch", batch_name);
                    intent.putExtra("title", TextInfo.FAQS);
                    intent.putExtra("url", "https://help-host.example/mobile/faq_m.php?lang="+language+"&batch="+batch_name);
                    startActivity(intent);
                }else if(item.getTitle().toString().equalsIgnoreCase(TextInfo.GUIDES)){
                    Intent intent = new Intent(getApplicationContext(), MrsWebViewActivity.class);
                    intent.putExtra("batch", batch_name);
                    intent.putExtra("title", TextInfo.GUIDES);
                    intent.putExtra("url", "https://help-host.example/mobile/guides_m.php?lang="+language+"&batch="+batch_name);
                    startActivity(intent);
                }

                return true;
            }
        });

        popup.show();
    }

    /**
     * Get batch name used by the menu entries.
     */
    private void getBatchNameTask() {
        // Sends the request asynchronously through Retrofit. On Android, its callbacks run on the
        // main thread, so the fields below are set on the same thread that reads them in the menu
        // listener. A non-2xx reply or a transport failure clears the flag but leaves any earlier
        // batch_name in place.
        Retrofit retrofit = ApiClient.getMCallRetrofit();
        ApiInterfaceMCalls service = retrofit.create(ApiInterfaceMCalls.class);
        Call<MRSDashBoardResponse> call = service.getMRSDashboardSummary(Username, language);
        call.enqueue(new Callback<MRSDashBoardResponse>() {
            @Override
            public void onResponse(Call<MRSDashBoardResponse> call, retrofit2.Response<MRSDashBoardResponse> response) {
                if(response.isSuccessful()){
                    MRSDashBoardResponse resultResponse = response.body();
                    loadBatchNameSuccess = true;
                    batch_name = resultResponse.getBatchname();

                }else{
                    loadBatchNameSuccess = false;
                }

            }

            @Override
            public void onFailure(Call<MRSDashBoardResponse> call, Throwable t) {
                loadBatchNameSuccess = false;
            }
        });
    }

    /**
     * Shows an information dialog fragment whose OK button only shows a toast. Two seconds after
     * showing it, the contact-us screen is started, whether or not the user has tapped OK.
     */
    private void showM2careInformDialog(){
        M2CareInformDialog dialog = M2CareInformDialog.newInstance("I am sam. Testing dialog." +
                "I am sam. Testing dialog" +
                "I am sam.", "Back To Mcalls 360 Live");
        dialog.setListener(new M2CareInformDialog.OnListener() {
            @Override
            public void clickOK() {
                toastShort("ok");
            }
        });
        showDialogFragment(getSupportFragmentManager(), dialog, "m2care dialog");
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(getApplicationContext(), ActivityContactUs.class);
                startActivity(intent);
            }
        }, 2000);
    }




}
