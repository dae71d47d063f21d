/*
 * Lists the WiFi day passes on offer and starts a purchase for the chosen one. onCreate shows the
 * balance and expiry passed in by the launching screen, then wifi_pass fetches the plan list with
 * the stored language and fills the RecyclerView. Tapping a row opens WifiConfirmActivity with
 * that plan's code, validity, description and charge under request code 1001, and an OK result
 * finishes this screen with OK. The request queue is created on first use, then stopped and
 * dropped in onDestroy.
 */
package com.example.itp.mmspot.Activity.m2care.wifi;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.example.itp.mmspot.API.volley.VolleyCustomRequest;
import com.example.itp.mmspot.Activity.Main_Activity.MMspot_Home;
import com.example.itp.mmspot.Adapter.m2care.WifiPassAdapter;
import com.example.itp.mmspot.Base.BaseActivity;
import com.example.itp.mmspot.Model.m2care.mWifi.WifiPassModel;
import com.example.itp.mmspot.Util.RecyclerItemClickListener;
import com.example.itp.mmspot.Util.text.TextInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class WifiDayPassActivity extends BaseActivity {

    String Username;
    String language;
    String accesstoken;
    String client_mac, client_ip, location_index, ppli;
    /**
     * Shown as received from the extras; both stay null if the screen was launched without them.
     */
    String balance, expiry;

    WifiPassAdapter wifiPassAdapter;
    /**
     * Holds the parsed plans. A tapped row's position indexes this list, so the list must stay in
     * step with the adapter.
     */
    ArrayList<WifiPassModel> wifipassList = new ArrayList<>();
    /**
     * Created lazily in wifi_pass and stopped in onDestroy.
     */
    private RequestQueue queue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_day_pass);
        setStatusBarTransparent(true);

        SharedPreferences preferences = getSharedPreferences("loginPrefs", Context.MODE_PRIVATE);
        Username = MMspot_Home.user.getMobileno();
        language = preferences.getString("language", "");
        accesstoken = preferences.getString("accesstoken", "");

        findViewById(R.id.imageView_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        // Missing extras are ignored. balance then shows as empty text, and the expiry line reads
        // "null".
        try
        {
            Intent intent = getIntent();
            balance = intent.getExtras().getString("balance");
            expiry = intent.getExtras().getString("expiry");

        }catch (Exception e)
        {
        }
        ((TextView)findViewById(R.id.textView_balance)).setText(balance);
        ((TextView)findViewById(R.id.textView_balance_expiry)).setText(TextInfo.M2CARE_EXPIRY.toLowerCase() + ": " + expiry);
        ((TextView)findViewById(R.id.textView_m2care_airtime)).setText(TextInfo.M2CARE_AITRIME);

        // The plan list is fetched once each time this screen is created.
        wifi_pass();

    }


    @Override
    public void setupLayout() {
        ((TextView)findViewById(R.id.toolbar_title)).setText(TextInfo.M2CARE_MCALLS_WIFI);
        ((TextView)findViewById(R.id.textView_wifi_pass_title)).setText(TextInfo.M2CARE_WIFI_DAYPASS);
    }

    @Override
    public void setupListener() {

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * Fetches the plan list and builds the list view from the "wifi" array of the JSON reply.
     */
    public void wifi_pass()
    {
        Map<String, String> headerParams = new HashMap<>();

        // The language preference goes to VolleyCustomRequest in its map; an unset preference
        // sends an empty string.
        headerParams.put("language",language);

        // Reuses the queue if this method runs again while the screen is alive.
        if (queue == null) {
            queue = Volley.newRequestQueue(this);
        }
        VolleyCustomRequest getReq = new VolleyCustomRequest(Request.Method.GET, "http://203.0.113.10/api/wifiDaypass",
                headerParams,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {

                            // Cleared before parsing, so a repeated fetch does not append
                            // duplicates.
                            wifipassList.clear();
                            JSONArray plans_array = response.getJSONArray("wifi");

                            // An empty array leaves the RecyclerView without an adapter, so
                            // nothing is listed and no error is shown.
                            if(plans_array.length() > 0)
                            {
                                for (int i = 0; i < plans_array.length(); i++) {
                                    JSONObject objects = plans_array.getJSONObject(i);
                                    WifiPassModel wifiPassModel = new WifiPassModel();

                                    // Each entry needs all four string keys. A missing key throws,
                                    // the catch swallows it, and no adapter is set, even for the
                                    // entries already parsed.
                                    wifiPassModel.description = objects.getString("description");
                                    wifiPassModel.plan_code = objects.getString("plan_code");
                                    wifiPassModel.charge = objects.getString("charge");
                                    wifiPassModel.validity = objects.getString("validity");

                                    wifipassList.add(wifiPassModel);
                                }

                                // The adapter, layout manager and click listener are attached only
                                // after the whole array has parsed.
                                wifiPassAdapter = new WifiPassAdapter(WifiDayPassActivity.this, wifipassList);
                                ((RecyclerView)findViewById(R.id.recyclerView_wifipass)).setLayoutManager(new LinearLayoutManager(WifiDayPassActivity.this));
                                ((RecyclerView)findViewById(R.id.recyclerView_wifipass)).setAdapter(wifiPassAdapter);
                                ((RecyclerView)findViewById(R.id.recyclerView_wifipass)).addOnItemTouchListener(new RecyclerItemClickListener(WifiDayPassActivity.this, new RecyclerItemClickListener.OnItemClickListener() {
                                    @Override public void onItemClick(View view, int position) {
                                        final Intent intent = new Intent(getApplicationContext(), WifiConfirmActivity.class);
                                        // description is passed as plan_name, which
                                        // WifiConfirmActivity shows as its title and plan text.
                                        intent.putExtra("plan_code",wifipassList.get(position).plan_code);
                                        intent.putExtra("validity",wifipassList.get(position).validity);
                                        intent.putExtra("plan_name",wifipassList.get(position).description);
                                        intent.putExtra("charge",wifipassList.get(position).charge);
                                        // Request code 1001 is matched in onActivityResult below.
                                        WifiDayPassActivity.this.startActivityForResult(intent, 1001);
                                    }
                                }));
                            }


                        } catch (Exception e) {


                        }
                    }
                },
                new Response.ErrorListener() {

                    // Errors are ignored, so the list stays empty.
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                }) {

        };

        queue.add(getReq);
    }

    @Override
    protected void onDestroy() {
        // Stopping halts the queue's dispatching, and clearing the field lets a later wifi_pass
        // build a fresh queue.
        if (queue != null) {
            queue.stop();
            queue = null;
        }
        super.onDestroy();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // An OK from WifiConfirmActivity comes only after a voucher was created; finishing with OK
        // passes that result on to this screen's caller.
        if (requestCode == 1001) {
            if (resultCode == RESULT_OK) {
                Intent resultIntent = new Intent();
                setResult(RESULT_OK, resultIntent);
                finish();
            }
        }
    }
}
