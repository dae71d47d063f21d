/*
 * Shows the signed-in user's plan screen: name, status, balance, expiry, and data and roaming
 * tabs. Each onResume sends independent Volley requests, so their responses may arrive in any
 * order: a name lookup, a maintenance check, a wifi-button flag, and a gateway lookup that chains
 * into an auto-login post. Only a maintenance flag of "0" builds the tabs and calls loadM2care,
 * which fills the balance fields later read by the detail dialog and the wifi screens. The shared
 * dialog field holds the latest loading dialog, and the back key finishes the screen only once
 * that dialog exists.
 */
package com.example.itp.mmspot;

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
import android.view.View;
import android.view.ViewGroup;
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
import com.example.itp.mmspot.Activity.Main_Activity.MMspot_Home;
import com.example.itp.mmspot.Base.BaseActivity;
import com.example.itp.mmspot.Wifi.WifiBalanceActivity;
import com.example.itp.mmspot.Wifi.WifiPurchaseActivity;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class M2careActivity extends BaseActivity implements NetworkStateReceiver.NetworkStateReceiverListener {

    Activity activity;
    Dialog dialog;
    private int network = 0;
    Context context;
    String Username;
    /**
     * Static, so it is shared by every instance; getname's response writes the server's name here
     * as well as into the username view.
     */
    static String REGISTERED_NAME = "";
    Typeface typefacebook, typefacemedium;

    ArrayList<String> balance_name_list = new ArrayList<>();
    ArrayList<String> balance_amount_list = new ArrayList<>();
    ArrayList<String> balance_expiry_list = new ArrayList<>();
    ArrayList<String> balance_total_list = new ArrayList<>();
    /**
     * Defaults stay in place until loadM2care's response replaces them, so the detail button and
     * the wifi purchase screen receive "0", "0.00" or "" if used before that response arrives.
     */
    String dataplan = "",balance_amount="0.00",balance_multiply="0",balance_count="0",balance_digi="0",balance_expiry="";
    private NetworkStateReceiver networkStateReceiver;

    String language;
    NewPager adapter;
    BalanceAdapter balance_adapter;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener viewPagerPageChangeListener;
    /**
     * currentIndex is the page passed to setCurrentItem when loadM2care rebuilds the tabs.
     * reloadView starts false so that the first load, whose tabs check_maintenance has just built,
     * is not rebuilt again.
     */
    SmartTabLayout viewPagerTab; int currentIndex = 0; Boolean reloadView = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_m2care);
        activity = this;
        context = M2careActivity.this;
        DeviceInfo.loadFont(M2careActivity.this);
        setStatusBarTransparent(true);


        // Username must be read before getname, which puts it in the request URL; if it is missing
        // it is the empty string, and the substring(1) below throws on it.
        SharedPreferences loginpreferences = getSharedPreferences("loginPrefs", Context.MODE_PRIVATE);
        Username = loginpreferences.getString("username", "");
        language = loginpreferences.getString("language","");
        // getname runs again in onResume, so on first start the name is requested twice.
        getname();

        typefacebook = Typeface.createFromAsset(this.getAssets(), "fonts/Gotham-Book.ttf");
        typefacemedium = Typeface.createFromAsset(this.getAssets(), "fonts/Gotham-Medium.ttf");

        ((TextView) findViewById(R.id.toolbar_title)).setTypeface(typefacebook);
        ((TextView) findViewById(R.id.txt_username)).setTypeface(typefacemedium);
        ((TextView) findViewById(R.id.txt_status)).setTypeface(typefacemedium);
        ((TextView) findViewById(R.id.txt_msisdn)).setTypeface(typefacebook);
        ((TextView) findViewById(R.id.txt_batch)).setTypeface(typefacemedium);
        ((TextView) findViewById(R.id.txt_m2care_airtime)).setTypeface(typefacebook);
        ((TextView) findViewById(R.id.txt_balance)).setTypeface(typefacebook);
        ((TextView) findViewById(R.id.txt_balance_expiry)).setTypeface(typefacebook);
        ((TextView) findViewById(R.id.textView_maintenance)).setTypeface(typefacebook);

        ((TextView) findViewById(R.id.txt_status)).setText("");
        ((TextView) findViewById(R.id.txt_msisdn)).setText(Username.substring(1));
        ((TextView) findViewById(R.id.toolbar_title)).setText(TextInfo.M2CARE);
        ((TextView) findViewById(R.id.txt_m2care_airtime)).setText(TextInfo.M2CARE_AITRIME);
        // Both start hidden; check_maintenance and check_wifi show them later according to server
        // flags.
        findViewById(R.id.layout_maintenance).setVisibility(View.GONE);
        findViewById(R.id.button_wifi).setVisibility(View.GONE);

        findViewById(R.id.imageView_back).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });

        // The tab layout and pager stay empty until check_maintenance receives a maintenance flag
        // of "0".
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        viewPager = (ViewPager) findViewById(R.id.viewpager);

        ((TextView) findViewById(R.id.txt_batch)).setText(MMspot_Home.user.getBundle_name());
        ((TextView) findViewById(R.id.txt_balance_expiry)).setText(TextInfo.M2CARE_EXPIRY.toLowerCase()+": "+balance_expiry);

        // Passes whatever balance values loadM2care has stored so far.
        findViewById(R.id.btn_m2care_detail).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Utils.showM2careAirtimeDialog(M2careActivity.this,balance_digi,balance_multiply,balance_count);
            }
        });

        // Reachable only after check_wifi has made the button visible.
        findViewById(R.id.button_wifi).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                wifi_voucher();
            }
        });

    }

    /**
     * networkStateReceiver already exists here because onStart, which creates it, always runs
     * before onResume. Every resume repeats all four requests, and with maintenance off it
     * rebuilds the tabs each time.
     */
    @Override
    protected void onResume() {
        super.onResume();
        registerReceiver(networkStateReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        getname();
        check_maintenance();
        check_ap_connect();
        check_wifi();
    }
    /**
     * Walks the TabLayout's first child, the strip holding one view per tab, and sets the book
     * font on every TextView inside each tab. Tabs exist only after setupWithViewPager and an
     * adapter are in place, so this must run after setupViewPager.
     */
    private void changeTabsFont() {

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
     * Makes a new adapter on every call, so earlier fragments are replaced. An offscreen limit of
     * 2 keeps both pages alive while the other is shown.
     */
    private void setupViewPager(ViewPager viewPager) {
        adapter = new NewPager(getSupportFragmentManager());

        adapter.addFragment(DataBalanceFragment.newInstance(Username,language), TextInfo.M2CARE_INTERNET_PLAN);
        adapter.addFragment(RoamingBalanceFragment.newInstance(Username,language), TextInfo.M2CARE_INTERNET_ROAMING);

        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(adapter);

    }
    /**
     * Stores its loading dialog in the shared dialog field; a later request that also shows a
     * dialog replaces the reference.
     */
    public void check_maintenance() {
        dialog = Utils.showImageDialog(M2careActivity.this);
        Map<String, String> params = new HashMap<String, String>();
        params.put("language",language);
        RequestQueue queue = Volley.newRequestQueue(context);
        VolleyCustomRequest jsonObjectRequest = new VolleyCustomRequest(Request.Method.POST,
                "http://203.0.113.10/api/m2careMaintenance", params, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        dialog.dismiss();

                        // A missing "maintenance" or "message" key throws, and the empty catch
                        // leaves the screen and the dismissed dialog as they are, with no tabs.
                        try {
                            String maintenance = response.getString("maintenance");
                            String maintenance_message = response.getString("message");

                            // Any value other than "0", for example "1", shows the server message
                            // in place of the tabs and skips loadM2care.
                            if(maintenance.equalsIgnoreCase("0")){
                                tabLayout.setupWithViewPager(viewPager);
                                setupViewPager(viewPager);
                                changeTabsFont();
                                loadM2care();
                                findViewById(R.id.layout_maintenance).setVisibility(View.GONE);
                            }else{
                                findViewById(R.id.layout_maintenance).setVisibility(View.VISIBLE);
                                ((TextView) findViewById(R.id.textView_maintenance)).setText(maintenance_message);
                            }
                        } catch (Exception e) {
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dialog.dismiss();
            }
        }) {

        };

        // Arguments are initial timeout 0 ms, one retry and backoff multiplier 1; every request in
        // this class uses the same policy.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                0,
                1,
                1.f));

        queue.add(jsonObjectRequest);
    }
    /**
     * Sends a GET with no parameters; a wifi_status of "0" hides the wifi button and any other
     * value shows it. Errors or a missing key leave the button in its current state.
     */
    public void check_wifi() {
        Map<String, String> params = new HashMap<String, String>();

        RequestQueue queue = Volley.newRequestQueue(context);
        VolleyCustomRequest jsonObjectRequest = new VolleyCustomRequest(Request.Method.GET,
                "http://203.0.113.10/api/m2careWifi", params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    String wifi_status = response.getString("wifi_status");
                    if(wifi_status.equalsIgnoreCase("0")){
                        findViewById(R.id.button_wifi).setVisibility(View.GONE);
                    }else{
                        findViewById(R.id.button_wifi).setVisibility(View.VISIBLE);
                    }

                } catch (Exception e) {
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }) {

        };

        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                0,
                1,
                1.f));

        queue.add(jsonObjectRequest);
    }
    /**
     * The response's voucher_balance picks the next screen; both screens get the status and name
     * as currently displayed and use request code 1001.
     */
    public void wifi_voucher() {
        dialog = Utils.showImageDialog(M2careActivity.this);
        Map<String, String> params = new HashMap<String, String>();
        params.put("mmspot_id",Username);
        RequestQueue queue = Volley.newRequestQueue(context);
        VolleyCustomRequest jsonObjectRequest = new VolleyCustomRequest(Request.Method.POST,
                "http://203.0.113.10/api/wifiVoucherPurchased", params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                dialog.dismiss();
                Log.d("jk",response.toString());
                try {
                    int voucher_balance = response.getInt("voucher_balance");
                    // For example, 3 opens the balance screen, while 0 or a negative count opens
                    // the purchase screen, which also needs the stored balance and expiry. A
                    // missing key throws in getInt and nothing opens.
                    if(voucher_balance > 0){
                        Intent intent = new Intent(getApplicationContext(), WifiBalanceActivity.class);
                        intent.putExtra("status", ((TextView) findViewById(R.id.txt_status)).getText().toString());
                        intent.putExtra("name", ((TextView) findViewById(R.id.txt_username)).getText().toString());
                        startActivityForResult(intent, 1001);
                    }else{
                        Intent intent = new Intent(getApplicationContext(), WifiPurchaseActivity.class);
                        intent.putExtra("status", ((TextView) findViewById(R.id.txt_status)).getText().toString());
                        intent.putExtra("name", ((TextView) findViewById(R.id.txt_username)).getText().toString());
                        intent.putExtra("balance", balance_amount);
                        intent.putExtra("expiry", balance_expiry);
                        startActivityForResult(intent, 1001);
                    }


                } catch (Exception e) {
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dialog.dismiss();
            }
        }) {

        };

        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                0,
                1,
                1.f));

        queue.add(jsonObjectRequest);
    }
    /**
     * Asks the gateway for the client's connection parameters and passes them to ap_auto_login;
     * errors are ignored.
     */
    public void check_ap_connect(){
        Map<String, String> params = new HashMap<String, String>();

        RequestQueue queue = Volley.newRequestQueue(this);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "http://gateway.example/www/pub/login/params.php",
                new Response.Listener<String>()
                {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // equalsIgnoreCase(null) returns false, so this branch runs for every
                            // response.
                            if(!response.equalsIgnoreCase(null)){
                                Log.d("jk",response);
                                // space-separated: client MAC, client IP, location index, PPLI
                                String [] spilt = response.split(" ");
                                // A reply with fewer than four tokens, such as "a b c", throws on
                                // spilt[3]; the empty catch then skips the auto-login. Tokens
                                // beyond the fourth are ignored.
                                String client_mac = spilt[0];
                                String client_ip = spilt[1];
                                String location_index = spilt[2];
                                String ppli = spilt[3];

                                ap_auto_login(client_mac,client_ip,location_index,ppli);
                            }

                        } catch (Exception e) { }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }) {
            @Override
            protected Map<String, String> getParams()
            {

                return params;
            }

        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                0,
                1,
                1.f));
        queue.add(stringRequest);
    }
    /**
     * Posts the user id with the four gateway tokens; the reply is only logged, so nothing on
     * screen depends on it.
     */
    public void ap_auto_login(String client_mac, String client_ip, String location_index, String ppli) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("mmspot_id",Username);
        params.put("client_mac",client_mac);
        params.put("client_ip",client_ip);
        params.put("location_index",location_index);
        params.put("ppli",ppli);

        RequestQueue queue = Volley.newRequestQueue(context);
        VolleyCustomRequest jsonObjectRequest = new VolleyCustomRequest(Request.Method.POST,
                "http://203.0.113.10/api/wifiAutoLogin", params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("jk",response.toString());
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }) {

        };

        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                0,
                1,
                1.f));

        queue.add(jsonObjectRequest);
    }

    /**
     * Posts msisdn and language, stores the returned balance values in the fields read by the
     * detail dialog and the wifi screens, and then updates the status and balance views.
     */
    public void loadM2care() {
        dialog = Utils.showImageDialog(M2careActivity.this);
        Map<String, String> params = new HashMap<String, String>();
        params.put("msisdn",Username);
        params.put("language",language);

        RequestQueue queue = Volley.newRequestQueue(context);
        VolleyCustomRequest jsonObjectRequest = new VolleyCustomRequest(Request.Method.POST,
                "http://203.0.113.10/api/userAccount", params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                dialog.dismiss();
                // getString throws on the first missing key, so fields read before it keep their
                // new values, later ones keep their old values, and none of the views below are
                // updated.
                try {
                    String user_status = response.getString("status");
                    balance_expiry = response.getString("balance_expiry");
                    balance_amount = response.getString("balance_amount");
                    balance_digi = response.getString("balance_digi");
                    balance_multiply = response.getString("balance_multiply");
                    balance_count = response.getString("balance_count");

                    ((TextView) findViewById(R.id.txt_status)).setText(user_status);
                    ((TextView) findViewById(R.id.txt_balance)).setText("RM " + balance_amount);
                    ((TextView) findViewById(R.id.txt_balance_expiry)).setText(TextInfo.M2CARE_EXPIRY.toLowerCase() + ": " + balance_expiry);
                    // The first response after creation only sets the flag. Later ones relink and
                    // rebuild the tabs and go back to currentIndex.
                    if(reloadView) {
                        tabLayout.setupWithViewPager(viewPager);
                        setupViewPager(viewPager);

                        viewPager.setCurrentItem(currentIndex);
                    }else{
                        reloadView = true;
                    }
                } catch (Exception e) {
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dialog.dismiss();
            }
        }) {

        };

        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                0,
                1,
                1.f));

        queue.add(jsonObjectRequest);
    }
    /**
     * Sends Username in the query string; a successful reply sets both REGISTERED_NAME and the
     * username view, and a reply without "name" changes neither.
     */
    public void getname(){
        Map<String, String> params = new HashMap<String, String>();

        RequestQueue queue = Volley.newRequestQueue(context);

        String url = "https://portal.example/api/API/app_api_v2/ver25/getUserName.php?msisdn="+Username;

        VolleyCustomRequest jsonObjectRequest = new VolleyCustomRequest(Request.Method.GET,
                url, params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    String get_name = REGISTERED_NAME = response.getString("name");
                    ((TextView) findViewById(R.id.txt_username)).setText(get_name);
                } catch (Exception e) {
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Only server errors that carry a body are decoded, using the response's charset
                // or utf-8 when none is given, and then parsed as JSON.
                NetworkResponse response = error.networkResponse;
                if(error instanceof ServerError && response != null) {
                    try {
                        String res = new String(response.data,
                                HttpHeaderParser.parseCharset(response.headers, "utf-8"));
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
        }) {

        };


        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                0,
                1,
                1.f));

        queue.add(jsonObjectRequest);
    }
    /**
     * A new receiver is made on every start with this activity as its listener, and it is
     * registered here before onResume registers it again.
     */
    @Override
    protected void onStart() {
        super.onStart();
        networkStateReceiver = new NetworkStateReceiver();
        networkStateReceiver.addListener(this);
        registerReceiver(networkStateReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }
    @Override
    protected void onStop() {
        super.onStop();
        // unregisterReceiver throws if the receiver is not registered, and the empty catch absorbs
        // that.
        try {
            unregisterReceiver(networkStateReceiver);
        }
        catch (Exception ex){

        }
    }
    /**
     * Only records the flag; nothing shown here reloads data when the network returns.
     */
    @Override
    public void networkAvailable() {
        network = 1;
    }

    /**
     * Confirms with isOnline before showing the prompt. If a connection is still reported, it only
     * posts an empty runnable after 2000 ms.
     */
    @Override
    public void networkUnavailable() {
        network = 0;
        if(network == 0){
            if(!isOnline()){ nonetwork();}else{
                new Handler().postDelayed(new Runnable() {
                    public void run() {

                    }
                }, 2000);
            }
        }
    }

    /**
     * getActiveNetworkInfo can return null when no network is active; the resulting exception is
     * caught and the method returns false.
     */
    @Override
    public boolean isOnline() {
        boolean success = false;
        try {
            ConnectivityManager cm =(ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
            success = cm.getActiveNetworkInfo().isConnectedOrConnecting();
        } catch (Exception e) {
        }
        return success;
    }

    /**
     * Shows a dialog that cannot be cancelled. Try again closes it if the device is back online,
     * or opens a new prompt otherwise, so the user cannot leave until a connection is reported.
     */
    public void nonetwork(){
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which){
                    case DialogInterface.BUTTON_POSITIVE:
                        //Yes button clicked

                        if(isOnline()){ dialog.dismiss(); }else{ nonetwork(); }

                        break;
                }
            }
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(false).setMessage(TextInfo.NO_NETWORK).setPositiveButton(TextInfo.TRY_AGAIN, dialogClickListener).show();
    }
    /**
     * Build.VERSION.SDK is a string and is parsed here. Above 5, a first back press without
     * repeats goes to onBackPressed and the key event is consumed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (Integer.parseInt(Build.VERSION.SDK) > 5
                && keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            Log.d("CDA", "onKeyDown Called");
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    /**
     * super is not called, so back does nothing until one of the dialog-showing requests has set
     * dialog; after that it closes the dialog and finishes.
     */
    @Override
    public void onBackPressed() {
        Log.d("CDA", "onBackPressed Called");
        if(dialog!=null) {
            dialog.dismiss();
            finish();
        }
    }

    /**
     * Both bodies are empty; onCreate sets up the layout and listeners itself.
     */
    @Override
    public void setupLayout() {

    }

    @Override
    public void setupListener() {

    }
}
