/*
 * Shows the roaming day-pass offers for one destination that the calling screen picked, and lets
 * the user open one of them. onCreate reads the caller's extras and the saved settings, then
 * starts loadDaypass. loadDaypass posts msisdn, language and code with Volley, fills the parallel
 * roam_* lists from the "daypass" array and binds them to a DayPassAdapter. Tapping a row reads
 * the same index from every roam_* list and opens RoamingDetailActivity with request code 1001. A
 * RESULT_OK from that screen is passed on to this screen's caller.
 */
package com.example.itp.mmspot.Activity.m2care;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.example.itp.mmspot.API.volley.VolleyCustomRequest;
import com.example.itp.mmspot.Activity.Main_Activity.MMspot_Home;
import com.example.itp.mmspot.Adapter.m2care.DayPassAdapter;
import com.example.itp.mmspot.Base.BaseActivity;
import com.example.itp.mmspot.Util.RecyclerItemClickListener;
import com.example.itp.mmspot.Util.Utils;
import com.example.itp.mmspot.Util.text.TextInfo;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class RoamingDayPassActivity extends BaseActivity {

    DayPassAdapter dayPassAdapter;

    ArrayList<String> daypass_plan =  new ArrayList<String>();
    ArrayList<String> daypass_name =  new ArrayList<String>();
    ArrayList<String> daypass_validity =  new ArrayList<String>();
    ArrayList<String> daypass_quota =  new ArrayList<String>();
    ArrayList<String> daypass_charge =  new ArrayList<String>();
    ArrayList<String> daypass_hour =  new ArrayList<String>();
    /**
     * The roam_* lists are parallel: index i in each holds a field of the i-th offer in response
     * order. The row tap reads all of them by adapter position, so an offer must be added to every
     * list or to none.
     */
    ArrayList<String> roam_id =  new ArrayList<String>();
    ArrayList<String> roam_name =  new ArrayList<String>();
    ArrayList<String> roam_validity =  new ArrayList<String>();
    ArrayList<String> roam_quota =  new ArrayList<String>();
    ArrayList<String> roam_charge =  new ArrayList<String>();
    ArrayList<String> roam_plan =  new ArrayList<String>();
    ArrayList<String> roam_hour =  new ArrayList<String>();
    ArrayList<String> roam_image =  new ArrayList<String>();
    ArrayList<String> roam_tnc = new ArrayList<String>();
    ArrayList<String> roam_country = new ArrayList<String>();
    ArrayList<String> roam_operator = new ArrayList<String>();

    Typeface typefacebook,typefacemedium;
    String language;
    /**
     * code, image, country and operator come from the launching Intent's extras. They stay null
     * when an extra, or the whole extras bundle, is missing.
     */
    String Username,code,image,country,operator;

    /**
     * On created.
     *
     * @param savedInstanceState the saved instance state
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_roaming_day_pass);
        setStatusBarTransparent(true);

        SharedPreferences sp = getSharedPreferences("loginPrefs", MODE_PRIVATE);
        // The logged-in user's mobile number is read from the home screen's static user and sent
        // as msisdn.
        Username = MMspot_Home.user.getMobileno();
        // Defaults to an empty string when no language was ever saved.
        language = sp.getString("language", "");
        typefacebook = Typeface.createFromAsset(getAssets(), "fonts/Gotham-Book.ttf");
        typefacemedium = Typeface.createFromAsset(getAssets(), "fonts/Gotham-Medium.ttf");
        ((TextView) findViewById(R.id.toolbar_title)).setTypeface(typefacebook);
        ((TextView) findViewById(R.id.txt_internet)).setTypeface(typefacebook);
        ((TextView) findViewById(R.id.txt_no_day_pass)).setTypeface(typefacebook);

        ((TextView) findViewById(R.id.toolbar_title)).setText(TextInfo.M2CARE_INTERNET_ROAMING);
        ((TextView) findViewById(R.id.txt_internet)).setText(TextInfo.M2CARE_ROAMING_DAY_PASS);
        ((TextView) findViewById(R.id.txt_no_day_pass)).setText(TextInfo.M2CARE_NO_ROAMING_DAY_PASS);


        // A null extras bundle throws here and the catch swallows it, so the request and setupData
        // go on with null values.
        try {
            code = getIntent().getExtras().getString("code");
            image = getIntent().getExtras().getString("image");
            country = getIntent().getExtras().getString("country");
            operator = getIntent().getExtras().getString("operator");

        }catch (Exception ex){}


        findViewById(R.id.imageView_back).setOnClickListener(view -> {
            finish();
        });

        // The empty-state text stays hidden while the request is in flight; only the listeners
        // below decide between it and the plan header.
        findViewById(R.id.txt_no_day_pass).setVisibility(View.GONE);
        // The request is asynchronous, so setupData and the click listener below run while the
        // roam_* lists are still empty.
        loadDaypass();

        setupData();
        ((RecyclerView)findViewById(R.id.recycler_plan)).addOnItemTouchListener(
                new RecyclerItemClickListener(getApplicationContext(), new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {

                        // The tapped position indexes every roam_* list. For example, tapping the
                        // third row (position 2) sends the third offer's id, name, quota and so
                        // on. Request code 1001 is matched in onActivityResult.
                        Intent i = new Intent(getApplicationContext(), RoamingDetailActivity.class);
                        i.putExtra("id",roam_id.get(position));
                        i.putExtra("name", roam_name.get(position));
                        i.putExtra("validity", roam_validity.get(position));
                        i.putExtra("quota", roam_quota.get(position));
                        i.putExtra("charge", roam_charge.get(position));
                        i.putExtra("image", roam_image.get(position));
                        i.putExtra("tnc", roam_tnc.get(position));
                        i.putExtra("country", roam_country.get(position));
                        i.putExtra("operator", roam_operator.get(position));
                        i.putExtra("hour", roam_hour.get(position));
                        i.putExtra("plan", roam_plan.get(position));
                        startActivityForResult(i, 1001);
                    }
                })
        );
    }


    /**
     * Load daypass.
     */
    public void loadDaypass() {

        // The loading dialog stays up until one of the two listeners dismisses it.
        final Dialog dialog = Utils.showImageDialog(this);

        Map<String, String> params = new HashMap<>();
        params.put("msisdn", Username);
        params.put("language", language);
        params.put("code", this.code);

        // Each call builds its own queue. Both listeners stop it once this single request has
        // answered.
        RequestQueue requestQueue = Volley.newRequestQueue(this);

        VolleyCustomRequest jsonObjectRequest = new VolleyCustomRequest(Request.Method.POST, "http://203.0.113.10/api/roamingDaypass", params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        dialog.dismiss();
                        requestQueue.stop();


                        try {
                            // getJSONArray throws when "daypass" is absent or not an array. The
                            // catch below turns that into the empty state.
                            JSONArray tObjects = response.getJSONArray("daypass");

                            // An empty array hides the header and shows the no-day-pass text
                            // instead of a list.
                            if (tObjects.length() != 0) {

                                for (int i = 0; i < tObjects.length(); i++) {
                                    JSONObject tObject = tObjects.getJSONObject(i);

                                    // getString throws on any missing key and ends the loop.
                                    // Offers added before that stay in the lists, but the catch
                                    // shows the empty state.
                                    String daypass_id = tObject.getString("offerId");
                                    String daypass_name = tObject.getString("offerName");
                                    String daypass_validity = tObject.getString("offerValidity");
                                    String daypass_charge = tObject.getString("offerCharge");
                                    String daypass_quota = tObject.getString("offerQuota");
                                    String daypass_plan = tObject.getString("offerPlan");
                                    String daypass_hour = tObject.getString("offerHour");
                                    String daypass_image = tObject.getString("offerImage");
                                    String daypass_tnc = tObject.getString("offerTnc");
                                    String daypass_country = tObject.getString("offerCountry");
                                    String daypass_operator = tObject.getString("offerOperator");

                                    // Each offer is appended once to every roam_* list in the same
                                    // pass, which keeps the indexes aligned.
                                    roam_id.add(daypass_id);
                                    roam_charge.add(daypass_charge);
                                    roam_name.add(daypass_name);
                                    roam_quota.add(daypass_quota);
                                    roam_validity.add(daypass_validity);
                                    roam_plan.add(daypass_plan);
                                    roam_hour.add(daypass_hour);
                                    roam_image.add(daypass_image);
                                    roam_tnc.add(daypass_tnc);
                                    roam_country.add(daypass_country);
                                    roam_operator.add(daypass_operator);

                                }

                                // The adapter receives the same list instances that the row tap
                                // reads, so rows and click data share positions.
                                dayPassAdapter  = new DayPassAdapter(roam_plan, roam_name, roam_validity, roam_quota, roam_charge, roam_hour);
                                RecyclerView myView =  findViewById(R.id.recycler_plan);
                                myView.setLayoutManager(new LinearLayoutManager(RoamingDayPassActivity.this));
                                myView.setAdapter(dayPassAdapter);
                                findViewById(R.id.txt_no_day_pass).setVisibility(View.GONE);
                                findViewById(R.id.header_plan).setVisibility(View.VISIBLE);

                            } else {
                                findViewById(R.id.header_plan).setVisibility(View.GONE);
                                findViewById(R.id.txt_no_day_pass).setVisibility(View.VISIBLE);
                            }


                        } catch (Exception ex) {
                            // Any parse failure ends in the same empty state as an empty array.
                            findViewById(R.id.header_plan).setVisibility(View.GONE);
                            findViewById(R.id.txt_no_day_pass).setVisibility(View.VISIBLE);
                        }

                    }

                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network or server error gets the same cleanup and empty state as an empty
                // response.
                dialog.dismiss();
                requestQueue.stop();
                findViewById(R.id.header_plan).setVisibility(View.GONE);
                findViewById(R.id.txt_no_day_pass).setVisibility(View.VISIBLE);
            }
        }) {

        };
        // The first argument sets the initial timeout to 0 ms; the retry count and backoff
        // multiplier keep Volley's defaults.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * On activity result.
     *
     * @param requestCode the request code
     * @param resultCode  the result code
     * @param data        the data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK answer to request 1001 is passed upward, and it closes this screen too.
        // Any other result leaves the list open.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK, new Intent());
            finish();
        }
    }

    /**
     * Setup data.
     */
    private void setupData() {
        ((TextView) findViewById(R.id.txt_country)).setText(country);
        ((TextView) findViewById(R.id.txt_operator)).setText(operator);
        // setupData fills the header with the country, operator and image taken from the extras,
        // not from the response.
        Picasso.with(this.getApplicationContext()).load(image).into((ImageView) findViewById(R.id.imageView_country));
    }

    /**
     * Setup layout.
     */
    @Override
    public void setupLayout() {

    }

    /**
     * Setup listener.
     */
    @Override
    public void setupListener() {

    }
}
