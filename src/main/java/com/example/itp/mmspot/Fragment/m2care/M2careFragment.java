/*
 * Shows a subscriber's account screen. It checks a maintenance flag first, then loads the
 * registered name, the balance figures and whether a Wi‑Fi voucher is held, and fills a tabbed
 * pager with data, roaming and Wi‑Fi pages. Control runs from onResume to check_maintenance; when
 * the service is not under maintenance, getUsername and loadM2care follow. loadM2care then chains
 * getLatestProfile, which leads to checkMinMa, and wifi_voucher, which leads to setupViewPager.
 * The balance fields are shared state: loadM2care writes them, and the details dialog, low-balance
 * check, Wi‑Fi intents and pager pages read them. Each resume also probes a hotspot portal and, if
 * it answers, posts its parameters for automatic login.
 */
package com.example.itp.mmspot.Fragment.m2care;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.databinding.DataBindingUtil;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import asia.mcalls.mspot.R;
import asia.mcalls.mspot.databinding.FragmentNewM2careBinding;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.example.itp.mmspot.API.retrofit.ApiClient;
import com.example.itp.mmspot.API.retrofit.ApiInterfaceMCalls;
import com.example.itp.mmspot.API.retrofit.ApiUtils;
import com.example.itp.mmspot.API.volley.VolleyCustomRequest;
import com.example.itp.mmspot.Activity.Main_Activity.MMspot_Home;
import com.example.itp.mmspot.Activity.Main_Activity.Topup.ActivityAutoTopUp;
import com.example.itp.mmspot.Activity.m2care.wifi.WifiBalanceActivity;
import com.example.itp.mmspot.Activity.m2care.wifi.WifiPurchaseActivity;
import com.example.itp.mmspot.Adapter.NewPagerAdapter;
import com.example.itp.mmspot.Base.BaseFragment;
import com.example.itp.mmspot.Dialog.m2care.M2CarePublicUserDialog;
import com.example.itp.mmspot.Fragment.m2care.wifi.WifiBalanceFragment;
import com.example.itp.mmspot.Fragment.m2care.wifi.WifiPurchaseFragment;
import com.example.itp.mmspot.Model.DeviceInfo;
import com.example.itp.mmspot.Model.ProfileObject;
import com.example.itp.mmspot.Model.retrofitMRS.MRSDashBoardResponse;
import com.example.itp.mmspot.Util.Constants;
import com.example.itp.mmspot.Util.Utils;
import com.example.itp.mmspot.Util.text.TextInfo;

import java.io.UnsupportedEncodingException;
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
import retrofit2.Response;

/**
 * Needs MMspot_Home.user to be set before onCreateView runs, because the mobile number, bundle
 * name and minimum balance are all read from that shared profile.
 */
public class M2careFragment extends BaseFragment {

    /**
     * Static, so the last name fetched by getUsername stays readable from other code across
     * fragment instances while the class is loaded.
     */
    static String REGISTERED_NAME = "";
    private FragmentNewM2careBinding binding;
    /**
     * Holds the server's balance text, which may contain thousands separators; it reads "0.00"
     * until loadM2care stores a reply.
     */
    String balance_amount = "0.00";
    /**
     * Airtime breakdown strings, passed unchanged to the details dialog; they stay "0" until
     * loadM2care replaces them.
     */
    String balance_multiply = "0";
    String balance_count = "0";
    String balance_digi = "0";
    /**
     * Expiry text as the server sends it; shown in the expiry label and forwarded to the Wi‑Fi
     * pages and activities.
     */
    String balance_expiry = "";
    String batch_name, Username, language;
    /**
     * Page the pager is moved to before its new adapter is attached; this class never assigns it
     * after declaration.
     */
    int currentIndex = 0;
    /**
     * Set to true after each successful account load.
     */
    Boolean reloadView = false;
    NewPagerAdapter adapter;
    Typeface typefacebook,typefacemedium;
    /**
     * Written only by the getBatchNameTask callbacks: true after a successful dashboard reply,
     * false on an error status or failure.
     */
    boolean loadBatchNameSuccess = false;
    private boolean wifiPurchased = false;

    public static M2careFragment newInstance() {

        // Attaches an empty argument bundle so getArguments() returns a Bundle rather than null.
        M2careFragment fragment = new M2careFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // All view access in this class goes through binding, so onCreateView must run before any
        // network callback updates a label.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_new_m2care, container, false);

        setStatusBarTransparent(true);
        getBatchNameTask();
        DeviceInfo.loadFont(getContext());

        // Username comes from the shared profile, not the preferences; only language is read from
        // "loginPrefs", defaulting to an empty string.
        SharedPreferences sharedPreferences=getActivity().getSharedPreferences("loginPrefs",Context.MODE_PRIVATE);
        Username = MMspot_Home.user.getMobileno();
        language = sharedPreferences.getString("language", "");
        // Must follow the Username assignment, because setTypeFacebook trims and displays that
        // number.
        setTypeFacebook();
        setupListener();

        return binding.getRoot();
    }

    @Override
    public void setupLayout(ViewGroup root) {

    }

    @Override
    public void setupListener() {
        // The overflow icon is hidden on this screen.
        binding.ivMore.setVisibility(View.GONE);
        binding.imageViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        binding.btnM2careDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the current airtime strings, so before loadM2care succeeds the dialog
                // shows the "0" defaults.
                Utils.showM2careAirtimeDialog(getActivity(), balance_digi, balance_multiply, balance_count);
            }
        });
        binding.btnTopUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToTopUpActivity();
            }
        });
        // The whole top-up row and the button open the same screen.
        binding.layoutTopup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToTopUpActivity();
            }
        });
    }

    /**
     * Loads two font faces from assets, applies them and sets the initial label texts; the balance
     * labels get real values later from loadM2care.
     */
    private void setTypeFacebook() {
        typefacebook = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Gotham-Book.ttf");
        typefacemedium = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Gotham-Medium.ttf");
        binding.toolbarTitle.setTypeface(typefacebook);
        binding.txtUsername.setTypeface(typefacemedium);
        binding.txtStatus.setTypeface(typefacemedium);
        binding.txtMsisdn.setTypeface(typefacebook);
        binding.txtBatch.setTypeface(typefacemedium);
        binding.txtM2careAirtime.setTypeface(typefacebook);
        binding.txtBalance.setTypeface(typefacebook);
        binding.txtBalanceExpiry.setTypeface(typefacebook);
        binding.textViewMaintenance.setTypeface(typefacebook);



        binding.tvTopupTitle.setText(TextInfo.TOPUP);
        binding.txtStatus.setText("");
        // Drops the leading digit of numbers starting with 6, e.g. "60123456789" is shown as
        // "0123456789". The test reads the profile while the substring uses Username, and both
        // hold the same number set in onCreateView.
        if (MMspot_Home.user.getMobileno().startsWith("6")){
            binding.txtMsisdn.setText(Username.substring(1));
        } else {
            binding.txtMsisdn.setText(Username);
        }
        binding.toolbarTitle.setText(TextInfo.MCALLS_360_LIVE);
        binding.txtM2careAirtime.setText(TextInfo.M2CARE_AITRIME);
        binding.layoutMaintenance.setVisibility(View.GONE);
        binding.txtBatch.setText(MMspot_Home.user.getBundle_name());
        // balance_expiry is still empty here, so the label shows only the title and colon until
        // loadM2care rewrites it.
        binding.txtBalanceExpiry.setText(TextInfo.M2CARE_EXPIRY.toLowerCase()+": "+balance_expiry);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both checks run on every resume, so returning from the Wi‑Fi or top-up screens
        // re-fetches all account data and rebuilds the pager.
        check_ap_connect();
        check_maintenance();
    }

    /**
     * Refreshes the shared profile using the device id and the access token saved under
     * "loginPrefs". It then runs the minimum-balance check in both callbacks: against the new
     * profile on success, or the previous one on an error status or failure.
     */
    private void getLatestProfile(){

        SharedPreferences sp= getActivity().getSharedPreferences("loginPrefs",Context.MODE_PRIVATE);
        String accesstoken=sp.getString("accesstoken","");
        ApiUtils.getAPIService().getLoginProfileListener(getDeviceId(getContext()),accesstoken)
                .enqueue(new Callback<ProfileObject>() {
                    @Override
                    public void onResponse(Call<ProfileObject> call, Response<ProfileObject> response) {
                        if (response.isSuccessful()){
                            // Replaces the global profile object, so any later read of
                            // MMspot_Home.user sees the refreshed data.
                            MMspot_Home.user = response.body();
                        }
                        checkMinMa();
                    }
                    @Override
                    public void onFailure(Call<ProfileObject> call, Throwable t) {
                        checkMinMa();
                    }
                });
    }

    /**
     * Shows the low-balance dialog when the loaded balance is below the profile's minimum.
     * Example: "1,250.00" becomes 1250.0, and with a minimum of "5" no dialog appears; "3.00"
     * would show it. Text that is not a number makes parseDouble throw NumberFormatException.
     */
    private void checkMinMa(){
        Double minma = Double.parseDouble(MMspot_Home.user.getMinma());
        // This local shadows the field. Commas are removed because Double.parseDouble does not
        // accept thousands separators.
        Double balance_amount = Double.parseDouble(this.balance_amount.replace(",", ""));
        if (balance_amount < minma){
            showM2careLowLimitDialog();
        }
    }

    /**
     * Requests the dashboard summary for this number and language, storing the batch name and a
     * success flag; neither callback touches the views.
     */
    private void getBatchNameTask() {
        ApiClient.getMCallRetrofit().create(ApiInterfaceMCalls.class)
                .getMRSDashboardSummary(Username, language)
                .enqueue(new Callback<MRSDashBoardResponse>() {
                    @Override
                    public void onResponse(Call<MRSDashBoardResponse> call, Response<MRSDashBoardResponse> response) {
                        if (response.isSuccessful()) {

                            MRSDashBoardResponse mrsDashBoardResponse = response.body();
                            loadBatchNameSuccess = true;
                            batch_name = mrsDashBoardResponse.getBatchname();
                        } else {
                            loadBatchNameSuccess = false;
                        }
                    }

                    @Override
                    public void onFailure(Call<MRSDashBoardResponse> call, Throwable t) {
                        loadBatchNameSuccess = false;
                    }
                });
    }

    //check if user connected to MMSPot WiFi or not
    public void check_ap_connect(){
        String url = "http://ezxcess.antlabs.com/www/pub/login/params.php";
        final Map<String,String> params = new HashMap<>();
        // Each request method here builds its own Volley queue rather than sharing one.
        RequestQueue queue = Volley.newRequestQueue(getContext());
        StringRequest postRequest = new StringRequest(Request.Method.GET, url,
                new com.android.volley.Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        try {
                            {
                                if (!response.equalsIgnoreCase(null)){
                                    Log.d("jk",response);

                                    // space separated: client_mac client_ip location_index ppli
                                    String[] data = response.split(" ");
                                    // A reply with fewer than four tokens throws
                                    // ArrayIndexOutOfBoundsException here, which the outer catch
                                    // swallows, so no login is posted.
                                    String client_mac = data[0];
                                    String client_ip = data[1];
                                    String location_index = data[2];
                                    String ppli = data[3];

                                    // Reached only when all four tokens were read.
                                    ap_auto_login(client_mac,client_ip,location_index,ppli);
                                }
                            }
                        } catch (Exception e) {

                        }
                    }
                },
                new com.android.volley.Response.ErrorListener()
                {
                    // When the portal cannot be reached, nothing on the screen changes.
                    @Override
                    public void onErrorResponse(VolleyError error)
                    {
                    }
                }
        ){
            // The map stays empty; Volley sends getParams only as a body for POST or PUT, so this
            // GET carries no parameters.
            @Override
            protected Map<String, String> getParams()
            {
                return params;
            }

        };
        postRequest.setRetryPolicy(new DefaultRetryPolicy(0,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(postRequest);
    }

    //login to MMSPot wifi
    public void ap_auto_login(String client_mac, String client_ip, String location_index, String ppli){
        String url = "http://203.0.113.10/api/wifiAutoLogin";
        final Map<String,String> params = new HashMap<>();


        // The user's mobile number serves as the id; the other four values are relayed exactly as
        // the portal returned them.
        params.put("mmspot_id",Username);
        params.put("client_mac",client_mac);
        params.put("client_ip",client_ip);
        params.put("location_index",location_index);
        params.put("ppli",ppli);

        RequestQueue queue = Volley.newRequestQueue(getContext());
        VolleyCustomRequest postRequest = new VolleyCustomRequest(Request.Method.POST, url, params,
                new com.android.volley.Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        // The reply is only logged; no view or field changes.
                        Log.d("jk",response.toString());
                    }
                },
                new com.android.volley.Response.ErrorListener()
                {
                    @Override
                    public void onErrorResponse(VolleyError error)
                    {
                    }
                }
        ){
        };
        postRequest.setRetryPolicy(new DefaultRetryPolicy(0,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(postRequest);

    }

    //check if m2care under maintenance or not
    public void check_maintenance(){
        // Both listeners dismiss this dialog, so it closes once the reply or the error arrives.
        show360ProgressDialog(getActivity());
        String url = "http://203.0.113.10/api/m2careMaintenance";
        final Map<String,String> params = new HashMap<>();
        params.put("language",language);

        RequestQueue queue = Volley.newRequestQueue(getContext());
        VolleyCustomRequest postRequest = new VolleyCustomRequest(Request.Method.POST, url, params,
                new com.android.volley.Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        dismissProgressDialog();
                        try {
                            {
                                // A reply missing either key throws JSONException, which is
                                // caught, so neither branch runs and the panel keeps the
                                // visibility it already had.
                                String maintenance = response.getString("maintenance");
                                String message = response.getString("message");

                                //not under maintenance
                                if(maintenance.equalsIgnoreCase("0")){
                                    // Only a "0" flag loads account data; any other value shows
                                    // the server's message in the maintenance panel and skips all
                                    // account requests.
                                    getUsername();
                                    // getUsername and loadM2care run in parallel and can answer in
                                    // either order. setupViewPager reads the name label later, so
                                    // pages built before getUsername answers get whatever that
                                    // label held then.
                                    loadM2care();
                                    binding.layoutMaintenance.setVisibility(View.GONE);
                                }else{
                                    binding.layoutMaintenance.setVisibility(View.VISIBLE);
                                    binding.textViewMaintenance.setText(message);
                                }
                            }
                        } catch (Exception e) {
                        }
                    }
                },
                new com.android.volley.Response.ErrorListener()
                {
                    @Override
                    public void onErrorResponse(VolleyError error)
                    {
                        dismissProgressDialog();
                    }
                }
        ){
        };
        postRequest.setRetryPolicy(new DefaultRetryPolicy(0,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(postRequest);
    }

    public void getUsername() {
        // The msisdn query value is the raw Username appended to the URL.
        String url = "https://app.example/api/API/app_api_v2/ver28/getUserName.php?msisdn=";
        url += Username;
        final Map<String,String> params = new HashMap<>();
        RequestQueue queue = Volley.newRequestQueue(getContext());
        VolleyCustomRequest postRequest = new VolleyCustomRequest(Request.Method.GET, url, params,
                new com.android.volley.Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            {
                                final String name = response.getString("name");
                                // Kept in the static field as well as shown, so the name outlives
                                // this view.
                                REGISTERED_NAME = name;
                                binding.txtUsername.setText(name);
                            }
                        } catch (Exception e) {
                        }
                    }
                },
                new com.android.volley.Response.ErrorListener()
                {
                    @Override
                    public void onErrorResponse(VolleyError error)
                    {
                        // Only server errors that carry a body are decoded: the charset comes from
                        // the response headers, falling back to UTF-8, and the text is then parsed
                        // as JSON.
                        NetworkResponse response = error.networkResponse;
                        if (error instanceof ServerError && response != null)
                        {
                            try
                            {
                                String res = new String(response.data,
                                        HttpHeaderParser.parseCharset(response.headers, "utf-8"));

                                new JSONObject(res);
                            }
                            catch (UnsupportedEncodingException e1)
                            {
                                // Couldn't properly decode data to string
                                e1.printStackTrace();
                            }
                            catch (JSONException e2)
                            {
                                // returned data is not JSONObject?
                                e2.printStackTrace();
                            }
                        }
                    }
                }
        ){
        };
        postRequest.setRetryPolicy(new DefaultRetryPolicy(0,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(postRequest);
    }

    /**
     * Fetches the status and balance fields for this number, stores them in the shared fields and
     * updates the labels. It then chains the profile refresh and the Wi‑Fi voucher check.
     */
    public void loadM2care() {
        show360ProgressDialog(getActivity());
        String url = "http://203.0.113.10/api/userAccount";
        final Map<String,String> params = new HashMap<>();
        params.put("msisdn",Username);
        params.put("language",language);

        RequestQueue queue = Volley.newRequestQueue(getContext());
        VolleyCustomRequest postRequest = new VolleyCustomRequest(Request.Method.POST, url, params,
                new com.android.volley.Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            {
                                // Dismissed before any parsing, so a malformed reply still closes
                                // the dialog opened above.
                                dismissProgressDialog();
                                final String status = response.getString("status");
                                // The five balance strings are assigned in order. If a later key
                                // is missing, the earlier fields keep their new values, while the
                                // label updates and follow-up calls are skipped.
                                balance_expiry = response.getString("balance_expiry");
                                balance_amount = response.getString("balance_amount");
                                balance_digi = response.getString("balance_digi");
                                balance_multiply = response.getString("balance_multiply");
                                balance_count = response.getString("balance_count");
                                binding.txtStatus.setText(status);
                                binding.txtBalance.setText("RM " + balance_amount);
                                binding.txtBalanceExpiry.setText(TextInfo.M2CARE_EXPIRY.toLowerCase()+": "+balance_expiry);
                                reloadView = true;
                                // Runs after the fields are set, so checkMinMa compares the
                                // freshly loaded balance.
                                getLatestProfile();

                                // false means only the pager is rebuilt; no Wi‑Fi screen is
                                // opened.
                                wifi_voucher(false);

                            }
                        } catch (Exception e) {
                        }
                    }
                },
                new com.android.volley.Response.ErrorListener()
                {
                    @Override
                    public void onErrorResponse(VolleyError error)
                    {
                        dismissProgressDialog();
                    }
                }
        ){
        };
        postRequest.setRetryPolicy(new DefaultRetryPolicy(0,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(postRequest);
    }

    /**
     * Asks whether the user holds Wi‑Fi vouchers. With goto_wifi_page false it rebuilds the pager
     * with a balance or purchase page. With true it opens the matching activity under request code
     * 1001, passing the status and name labels, plus the balance and expiry for a purchase.
     */
    public void wifi_voucher(final boolean goto_wifi_page) {
        show360ProgressDialog(getActivity());
        String url = "http://203.0.113.10/api/wifiVoucherPurchased";
        final Map<String,String> params = new HashMap<>();
        params.put("mmspot_id",Username);

        RequestQueue queue = Volley.newRequestQueue(getContext());
        VolleyCustomRequest postRequest = new VolleyCustomRequest(Request.Method.POST, url, params,
                new com.android.volley.Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        dismissProgressDialog();
                        try {
                            {
                                // getInt throws when the key is absent or not numeric, and the
                                // catch then skips both branches.
                                int voucher_balance = response.getInt("voucher_balance");
                                // A count of 0 or less selects the purchase path; 1 or more
                                // selects the balance path.
                                if(voucher_balance > 0){
                                    if (goto_wifi_page) {
                                        Intent intent = new Intent(getContext(), WifiBalanceActivity.class);
                                        intent.putExtra("status",binding.txtStatus.getText().toString());
                                        intent.putExtra("name",binding.txtUsername.getText().toString());
                                        startActivityForResult(intent, 1001);
                                    } else {
                                        setupViewPager(binding.viewpager, true);
                                    }
                                }else {
                                    if (goto_wifi_page) {
                                        Intent intent = new Intent(getContext(), WifiPurchaseActivity.class);
                                        intent.putExtra("status",binding.txtStatus.getText().toString());
                                        intent.putExtra("name",binding.txtUsername.getText().toString());
                                        intent.putExtra("balance",balance_amount);
                                        intent.putExtra("expiry",balance_expiry);
                                        startActivityForResult(intent, 1001);
                                    } else {
                                        setupViewPager(binding.viewpager, false);
                                    }
                                }
                            }
                        } catch (Exception e) {
                        }
                    }
                },
                new com.android.volley.Response.ErrorListener()
                {
                    @Override
                    public void onErrorResponse(VolleyError error)
                    {
                        dismissProgressDialog();
                    }
                }
        ){
        };
        postRequest.setRetryPolicy(new DefaultRetryPolicy(0,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(postRequest);
    }

    /**
     * Builds a new adapter on each call, so a repeated load replaces the three pages rather than
     * adding more.
     */
    private void setupViewPager(ViewPager viewPager,boolean wifi_voucher) {
        // This first link happens before the new adapter is set; the second setupWithViewPager
        // call after setAdapter is what makes the tabs show the new pages.
        binding.tabs.setupWithViewPager(viewPager);
        viewPager.setCurrentItem((currentIndex));

        adapter = new NewPagerAdapter(getChildFragmentManager());
        adapter.addFragment(DataBalanceFragment.newInstance(Username, language), TextInfo.M2CARE_INTERNET_PLAN);
        adapter.addFragment(RoamingBalanceFragment.newInstance(Username, language), TextInfo.M2CARE_INTERNET_ROAMING);

        // Status and name are read from the labels at this moment, so they reflect only the
        // replies that have arrived by then.
        String status_txt = binding.txtStatus.getText().toString();
        String username = binding.txtUsername.getText().toString();
        if(wifi_voucher) {
            adapter.addFragment(WifiBalanceFragment.newInstance(status_txt, username, balance_amount, balance_expiry), TextInfo.M2CARE_MCALLS_WIFI);
        } else {
            adapter.addFragment(WifiPurchaseFragment.newInstance(status_txt,username, balance_amount, balance_expiry), TextInfo.M2CARE_MCALLS_WIFI);
        }


        // The limit equals the page count of 3, so every page stays created while the user swipes
        // between tabs.
        viewPager.setOffscreenPageLimit(adapter.getCount());
        viewPager.setAdapter(adapter);
        binding.tabs.setupWithViewPager(binding.viewpager);

        // Must run after the tabs are linked, since setupWithViewPager creates the tab views this
        // walks.
        changeTabsFont();
        adapter.notifyDataSetChanged();
    }

    /**
     * Walks the TabLayout's internal strip: its first child holds one view group per tab, and any
     * TextView inside each tab gets the book face. A tab with no children is skipped by the inner
     * loop.
     */
    private void changeTabsFont() {

        ViewGroup vg = (ViewGroup) binding.tabs.getChildAt(0);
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
     * Passes both the login object and the profile as parcelable extras under the shared Constants
     * keys.
     */
    private void goToTopUpActivity(){
        Intent intent = new Intent(getActivity(), ActivityAutoTopUp.class);
        Bundle extras = new Bundle();
        extras.putParcelable(Constants.LOGIN_OBJECT, MMspot_Home.login_user);
        extras.putParcelable(Constants.PROFILE_OBJECT, MMspot_Home.user);
        intent.putExtras(extras);
        startActivity(intent);
    }

    /**
     * Compares the stored expiry, in dd MMM yyyy form, with today at day precision and shows one
     * of three toasts. Formatting and then re-parsing today drops the time of day, so the same
     * calendar day compares equal. Example: an expiry two days ahead gives 172,800,000 ms, which
     * converts to 2 days and triggers the reminder, while five days ahead shows nothing. Month
     * names are parsed in the device's default locale.
     */
    private void checkExpiry(){
        String date_str = balance_expiry;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy");
            Date date_expiry = sdf.parse(date_str);

            //today date
            Date date_current = sdf.parse(sdf.format(new Date()));

            if (date_current.equals(date_expiry)) {
                toastShort("today expired");

            } else if (date_current.before(date_expiry)) {

                long difference = date_expiry.getTime() - date_current.getTime();
                long days_diff = TimeUnit.DAYS.convert(difference, TimeUnit.MILLISECONDS);

                if(days_diff<=3){
                    //remind user is almost expired!
                    toastShort("Remind user almost expired: "+String.valueOf(days_diff));
                }

            } else {
                //account already expired
                toastShort("already expired");

            }

        } catch (ParseException e1) {
            // An expiry that does not parse ends here and no toast appears.
            e1.printStackTrace();
        }
    }

    /**
     * Offers the low-balance message; confirming closes the dialog and opens the top-up screen.
     */
    private void showM2careLowLimitDialog(){
        final M2CarePublicUserDialog dialog = M2CarePublicUserDialog.newInstance(TextInfo.LIVE360_BLOCK_BALANCE_LOW_TITLE,
                TextInfo.LIVE360_BLOCK_BALANCE_LOW_DESC,
                TextInfo.LIVE360_BLOCK_BALANCE_LOW_CANCEL,
                TextInfo.LIVE360_BLOCK_BALANCE_LOW_TOP_UP_NOW,false);
        dialog.setListener(new M2CarePublicUserDialog.OnListener() {
                    @Override public void clickOK() {
                        dialog.dismissDialog();
                        goToTopUpActivity();
                    }
                });
        // Shown through the child fragment manager under a fixed tag.
        showDialogFragment(getChildFragmentManager(),dialog,"m2care dialog");
    }

    /**
     * Fetches the Wi‑Fi status with a GET and reads the wifi_status field. That value changes no
     * field or view here, and the error listener does nothing.
     */
    public void check_wifi() {
        String url = "http://203.0.113.10/api/m2careWifi";
        final Map<String,String> params = new HashMap<>();

        RequestQueue queue = Volley.newRequestQueue(getActivity());
        VolleyCustomRequest postRequest = new VolleyCustomRequest(Request.Method.GET, url, params,
                new com.android.volley.Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            {
                                response.getString("wifi_status");
                            }
                        } catch (Exception e) {
                        }
                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                }
        ) {
        };
        postRequest.setRetryPolicy(new DefaultRetryPolicy(0,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(postRequest);
    }
}
