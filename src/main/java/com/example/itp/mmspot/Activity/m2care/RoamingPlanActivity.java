/*
 * Fetches the list of roaming countries for the logged-in number and language, shows them in a
 * RecyclerView, and opens RoamingDayPassActivity for a tapped row. The four roam_ lists are filled
 * together from one response, so a row position indexes all of them alike. The click listener
 * reads roam_code by that position. When the day-pass screen returns RESULT_OK, this screen passes
 * RESULT_OK back to its own caller and closes.
 */
package com.example.itp.mmspot.Activity.m2care;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.example.itp.mmspot.API.volley.VolleyCustomRequest;
import com.example.itp.mmspot.Adapter.m2care.RoamingPlanAdapter;
import com.example.itp.mmspot.Base.BaseActivity;
import com.example.itp.mmspot.Util.RecyclerItemClickListener;
import com.example.itp.mmspot.Util.Utils;
import com.example.itp.mmspot.Util.text.TextInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class  RoamingPlanActivity extends BaseActivity {
    String title = "", validity = "", daypass ="", hour = "";
    /**
     * The four roam_ lists are parallel: each country entry in the response appends one value to
     * every list in the same loop pass, so index i refers to the same country in all four.
     */
    ArrayList<String> roam_image = new ArrayList<String>();
    ArrayList<String> roam_country = new ArrayList<String>();
    ArrayList<String> roam_operator = new ArrayList<String>();
    ArrayList<String> roam_code = new ArrayList<String>();
    /**
     * Username is sent as the msisdn parameter; both values come from loginPrefs in onCreate.
     */
    String Username, language;

    RoamingPlanAdapter roamingPlanAdapter;

    Typeface typefacebook,typefacemedium;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_roaming_plan);


        setStatusBarTransparent(true);

        // Keys absent from loginPrefs come back as empty strings, so the request below is still
        // sent, with empty values.
        SharedPreferences loginPrefs = getSharedPreferences("loginPrefs", MODE_PRIVATE);
        Username = loginPrefs.getString("username", "");
        language = loginPrefs.getString("language", "");
        typefacebook = Typeface.createFromAsset(getAssets(), "fonts/Gotham-Book.ttf");
        typefacemedium = Typeface.createFromAsset(getAssets(), "fonts/Gotham-Medium.ttf");

        ((TextView) findViewById(R.id.toolbar_title)).setTypeface(typefacebook);
        ((TextView) findViewById(R.id.txt_internet)).setTypeface(typefacebook);

        ((TextView) findViewById(R.id.toolbar_title)).setText(TextInfo.M2CARE_INTERNET_ROAMING);
        ((TextView) findViewById(R.id.txt_internet)).setText(TextInfo.M2CARE_ROAMING_COUNTRY);


        findViewById(R.id.imageView_back).setOnClickListener(new View.OnClickListener() {

            @Override

            public void onClick(View arg0) {

                finish();

            }

        });

        // The request is asynchronous, so the adapter is attached later in the response callback.
        // The touch listener added next can be in place before any rows exist.
        loadRoamingPlan();


        ((RecyclerView) findViewById(R.id.recycler_plan)).addOnItemTouchListener(
                new RecyclerItemClickListener(getApplicationContext(), new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                            // The row position indexes roam_code directly, which relies on the
                            // parallel-list order. Request code 1001 is the one onActivityResult
                            // checks for.
                            Intent intent = new Intent(getApplicationContext(), RoamingDayPassActivity.class);
                            intent.putExtra("code", roam_code.get(position));
                            startActivityForResult(intent,1001);
                    }
                })
        );



    }

    /**
     * Posts msisdn and language to the roamingCountry endpoint. On success it fills the roam_
     * lists from the "country" array and attaches a new adapter. A loading dialog covers the call
     * until either listener dismisses it.
     */
    public void loadRoamingPlan(){
        // Both the response and the error listener dismiss this dialog, so it closes on every
        // outcome Volley reports.
        final Dialog dialog = Utils.showImageDialog(this);

        Map<String, String> params = new HashMap<String, String>();
        params.put("msisdn", Username);
        params.put("language", language);


        // A new request queue is created on each call rather than shared.
        RequestQueue queue = Volley.newRequestQueue(RoamingPlanActivity.this);

        VolleyCustomRequest MyRequest = new VolleyCustomRequest(Request.Method.POST, "http://203.0.113.10/api/roamingCountry", params,
                new Response.Listener<JSONObject>()
                {
                    @Override
                    public void onResponse(JSONObject response) {
                        dialog.dismiss();
                        // Any JSON error is swallowed. If it happens partway through the loop, the
                        // earlier entries stay in the lists but no adapter is set, so no rows
                        // appear.
                        try {
                            JSONArray countryArray = response.getJSONArray("country");
                            //process data
                            if (countryArray.length() == 0){
                                findViewById(R.id.header_plan).setVisibility(View.GONE);
                            }else {
                                // Every element must carry offerCountry, offerImage, offerOperator
                                // and offerCode. getString throws on a missing key, which ends the
                                // loop in the catch below.
                                for (int i = 0; i < countryArray.length(); i++) {
                                    JSONObject obj = countryArray.getJSONObject(i);
                                    String country = obj.getString("offerCountry");
                                    String image = obj.getString("offerImage");
                                    String operator = obj.getString("offerOperator");
                                    String code = obj.getString("offerCode");

                                    roam_country.add(country);
                                    roam_image.add(image);
                                    roam_operator.add(operator);
                                    roam_code.add(code);


                                }

                                // The adapter receives the same list objects for display.
                                // roam_code is not passed because rows only show country, operator
                                // and image.
                                roamingPlanAdapter = new RoamingPlanAdapter(RoamingPlanActivity.this, roam_country, roam_image,roam_operator);
                                ((RecyclerView) findViewById(R.id.recycler_plan)).setLayoutManager(new LinearLayoutManager(RoamingPlanActivity.this));
                                ((RecyclerView) findViewById(R.id.recycler_plan)).setAdapter(roamingPlanAdapter);


                            }

                        } catch (Exception ex) {

                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dialog.dismiss();
            }
        }) {
        };
        // Arguments are an initial timeout of 0 ms, a maximum of 1 retry and a backoff multiplier
        // of 1.0.
        MyRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0f));
        queue.add(MyRequest);
    }


    /**
     * Only request 1001 with RESULT_OK is acted on. The result is forwarded with an empty intent
     * and the screen finishes, so a completed purchase deeper in the flow also closes this list.
     * Any other result leaves the list open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 1001 && resultCode == RESULT_OK) {
            Intent returnIntent = new Intent();
            setResult(RESULT_OK, returnIntent);
            finish();
        }
    }


    /**
     * BaseActivity requires these hooks; all setup happens in onCreate instead, so they are empty.
     */
    @Override
    public void setupLayout() { }

    @Override
    public void setupListener() { }


}
