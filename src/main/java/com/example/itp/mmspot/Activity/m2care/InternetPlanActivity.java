/*
 * Lists the internet data plans and boosters the server offers to the logged-in number and opens a
 * confirmation screen for the one tapped. onCreate reads the mobile number, language and token,
 * then loadM2carePlan posts them and fills two sets of five parallel lists (id, name, validity,
 * quota, charge), one set per section. Tap handlers read the same index from each list of a set,
 * so each index must describe one offer. A network receiver lives from onStart to onStop and shows
 * a blocking dialog when connectivity drops. A confirmed purchase sends RESULT_OK back to the
 * caller and closes this screen.
 */
package com.example.itp.mmspot.Activity.m2care;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.example.itp.mmspot.API.volley.VolleyCustomRequest;
import com.example.itp.mmspot.Activity.Main_Activity.MMspot_Home;
import com.example.itp.mmspot.Activity.Main_Activity.Utilities.Utility_Device;
import com.example.itp.mmspot.Adapter.m2care.InternetPlanAdapter;
import com.example.itp.mmspot.Base.BaseActivity;
import com.example.itp.mmspot.Model.m2care.InternetSelectedObject;
import com.example.itp.mmspot.Util.Constants;
import com.example.itp.mmspot.Util.EnumCollection;
import com.example.itp.mmspot.Util.NetworkStateReceiver;
import com.example.itp.mmspot.Util.RecyclerItemClickListener;
import com.example.itp.mmspot.Util.text.TextInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class InternetPlanActivity extends BaseActivity implements NetworkStateReceiver.NetworkStateReceiverListener {
    static String TAG_DEVICEID = "deviceid";
    static String TAG_ACCESSTOKEN = "accesstoken";
    static String TAG_DATA_PLAN = "data_plan";
    static String TAG_BOOSTER_PLAN = "booster_plan";
    InternetPlanAdapter plan_adapter, booster_adapter;
    String accesstoken, txt_deviceid, Username, language;
    Activity activity;

    /**
     * Plan lists stay parallel: each server entry adds one value to all five, so index i in every
     * list is the same offer.
     */
    ArrayList<String> plan_id = new ArrayList<>();
    ArrayList<String> plan_name = new ArrayList<>();
    ArrayList<String> plan_validity = new ArrayList<>();
    ArrayList<String> plan_quota = new ArrayList<>();
    ArrayList<String> plan_charge = new ArrayList<>();


    /**
     * Booster lists follow the same rule as the plan lists and are filled only from the booster
     * array.
     */
    ArrayList<String> booster_id = new ArrayList<>();
    ArrayList<String> booster_name = new ArrayList<>();
    ArrayList<String> booster_validity = new ArrayList<>();
    ArrayList<String> booster_quota = new ArrayList<>();
    ArrayList<String> booster_charge = new ArrayList<>();

    String title = "";
    private NetworkStateReceiver networkStateReceiver;
    /**
     * Set to 1 or 0 by the receiver callbacks.
     */
    private int network = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_internet_plan);
        setStatusBarTransparent(true);

        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/Gotham-Book.ttf");
        Typeface tf_medium = Typeface.createFromAsset(getAssets(), "fonts/Gotham-Medium.ttf");
        ((TextView) findViewById(R.id.toolbar_title)).setTypeface(tf);
        ((TextView) findViewById(R.id.txt_internet)).setTypeface(tf_medium);
        ((TextView) findViewById(R.id.txt_booster)).setTypeface(tf_medium);

        ((TextView) findViewById(R.id.txt_internet)).setText(TextInfo.M2CARE_INTERNET_PLAN);
        ((TextView) findViewById(R.id.txt_booster)).setText(TextInfo.M2CARE_INTERNET_BOOSTER);

        SharedPreferences prefs = getSharedPreferences("loginPrefs", MODE_PRIVATE);
        // Reads the number from the home screen's static user, so that user must already be loaded
        // or this line throws.
        Username = MMspot_Home.user.getMobileno();
        language = prefs.getString("language","");
        txt_deviceid = Utility_Device.getDeviceID(this);
        accesstoken = prefs.getString(TAG_ACCESSTOKEN, "");
        findViewById(R.id.imageView_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // With no extras getExtras returns null, the call throws, and the catch leaves the toolbar
        // with its layout text.
        try {
            title = getIntent().getExtras().getString("title");
            ((TextView) findViewById(R.id.toolbar_title)).setText(title);
        } catch (Exception e) {

        }
        // Runs once per creation; the lists only grow, so a second call would append duplicates to
        // them.
        loadM2carePlan();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A fresh receiver is made on each start because onStop unregisters the old one.
        networkStateReceiver = new NetworkStateReceiver();
        networkStateReceiver.addListener(this);
        registerReceiver(networkStateReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Unregistering a receiver that is not registered throws IllegalArgumentException; the
        // empty catch swallows it.
        try {
        unregisterReceiver(networkStateReceiver);}catch (Exception e){}
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void networkAvailable() {
        network = 1;

    }

    @Override
    public void networkUnavailable() {
        network = 0;
        if (network == 0) {
            // The broadcast alone is not trusted: the blocking dialog appears only when the active
            // network is really missing.
            if (!isOnline()) {
                nonetwork();
            } else {
                int SPLASH_TIME_OUT = 2000;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                    }
                }, SPLASH_TIME_OUT);

            }
        }
    }

    @Override
    public boolean isOnline() {
        try {
            ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            // getActiveNetworkInfo returns null when there is no default network; the resulting
            // NullPointerException lands in the catch and gives false.
            return cm.getActiveNetworkInfo().isConnectedOrConnecting();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Shows a dialog that cannot be cancelled, so the user stays on it until a network is present.
     */
    public void nonetwork() {
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        // AlertDialog buttons close the dialog on click, so when still offline a
                        // new dialog is built to keep the user blocked.
                        if (isOnline()) {
                            dialog.dismiss();
                        } else {
                            nonetwork();
                        }
                        break;
                }
            }
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false).setMessage(TextInfo.NO_NETWORK).setPositiveButton(TextInfo.TRY_AGAIN, dialogClickListener).show();
    }

    @Override
    public void setupLayout() {
    }

    @Override
    public void setupListener() {
        ((RecyclerView) findViewById(R.id.recycler_plan)).addOnItemTouchListener(new RecyclerItemClickListener(getApplicationContext(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Position indexes the plan lists; the object receives quota before validity,
                // unlike the adapter's order.
                InternetSelectedObject selectedObject =
                        new InternetSelectedObject(plan_id.get(position),
                                plan_name.get(position),
                                plan_quota.get(position),
                                plan_validity.get(position),
                                plan_charge.get(position));

                        goToPurchaseConfirmActivity(EnumCollection.Live360ConfirmType.INTERNET_PLAN,selectedObject);


            }
        }));

        ((RecyclerView) findViewById(R.id.recycler_booster)).addOnItemTouchListener(new RecyclerItemClickListener(getApplicationContext(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Same as the plan handler but reads the booster lists, so a tap on row 2 takes
                // element 2 of each booster list.
                InternetSelectedObject selectedObject =
                        new InternetSelectedObject(booster_id.get(position),
                                booster_name.get(position),
                                booster_quota.get(position),
                                booster_validity.get(position),
                                booster_charge.get(position));

                goToPurchaseConfirmActivity(EnumCollection.Live360ConfirmType.BOOSTER_PLAN,selectedObject);
            }
        }));
    }

    public void loadM2carePlan() {
        // The progress dialog is closed in both the success and error listeners, so each outcome
        // ends the spinner.
        showProgressDialog(this);
        Map<String, String> params = new HashMap();
        params.put("msisdn", Username);
        params.put("language", language);
        RequestQueue mRequestQueue = Volley.newRequestQueue(InternetPlanActivity.this);
        VolleyCustomRequest jsonRequest = new VolleyCustomRequest(Request.Method.POST, "http://203.0.113.10/api/internetPlan", params,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        dismissProgressDialog();
                        try {
                            JSONArray plan = jsonObject.getJSONArray(TAG_DATA_PLAN);
                            JSONArray booster = jsonObject.getJSONArray(TAG_BOOSTER_PLAN);
                            // An empty array hides that section's header and leaves its
                            // RecyclerView with no adapter.
                            if (plan.length() != 0) {
                                for (int i = 0; i < plan.length(); i++) {
                                    JSONObject planObj = plan.getJSONObject(i);
                                    // getString throws on a missing key; the outer catch then ends
                                    // parsing, keeping entries already added and leaving this
                                    // section's adapter unset.
                                    String offerId = planObj.getString("offerId");
                                    String offerName = planObj.getString("offerName");
                                    String offerValidity = planObj.getString("offerValidity");
                                    String offerCharge = planObj.getString("offerCharge");
                                    String offerQuota = planObj.getString("offerQuota");
                                    plan_id.add(offerId);
                                    plan_name.add(offerName);
                                    plan_validity.add(offerValidity);
                                    plan_charge.add(offerCharge);
                                    plan_quota.add(offerQuota);
                                }
                                // The adapter gets the lists in the order id, name, validity,
                                // quota, charge, with "1" marking the plan section.
                                plan_adapter = new InternetPlanAdapter(plan_id, plan_name, plan_validity, plan_quota, plan_charge, "1");
                                ((RecyclerView) findViewById(R.id.recycler_plan)).setLayoutManager(new LinearLayoutManager(InternetPlanActivity.this));
                                ((RecyclerView) findViewById(R.id.recycler_plan)).setAdapter(plan_adapter);
                            } else {
                                findViewById(R.id.header_plan).setVisibility(View.GONE);
                            }
                            if (booster.length() != 0) {
                                for (int i = 0; i < booster.length(); i++) {
                                    JSONObject planObj = booster.getJSONObject(i);
                                    String offerId = planObj.getString("offerId");
                                    String offerName = planObj.getString("offerName");
                                    String offerQuota = planObj.getString("offerQuota");
                                    String offerValidity = planObj.getString("offerValidity");
                                    String offerCharge = planObj.getString("offerCharge");
                                    booster_id.add(offerId);
                                    booster_name.add(offerName);
                                    booster_validity.add(offerValidity);
                                    booster_charge.add(offerCharge);
                                    booster_quota.add(offerQuota);
                                }
                                // Same lists order as the plan adapter, with "2" for the booster
                                // section.
                                booster_adapter = new InternetPlanAdapter(booster_id, booster_name, booster_validity, booster_quota, booster_charge, "2");
                                ((RecyclerView) findViewById(R.id.recycler_booster)).setLayoutManager(new LinearLayoutManager(InternetPlanActivity.this));
                                ((RecyclerView) findViewById(R.id.recycler_booster)).setAdapter(booster_adapter);
                            } else {
                                findViewById(R.id.header_booster).setVisibility(View.GONE);
                            }
                        } catch (Exception e) {

                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissProgressDialog();
            }
        }) {
        };

        // Each attempt waits up to 30000 ms (30 s); retry rethrows the error, so a failure goes to
        // the error listener without another attempt whatever the count says.
        jsonRequest.setRetryPolicy(new RetryPolicy() {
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
        mRequestQueue.add(jsonRequest);
    }

    /**
     * The chosen offer travels as a Parcelable and the type as a Serializable under keys from
     * Constants, for CommonConfirmationActivity to read.
     */
    private void goToPurchaseConfirmActivity(EnumCollection.Live360ConfirmType type,InternetSelectedObject dataAllFree) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(Constants.INTERNET_PLAN_SELECTED_OBJECT, dataAllFree);
        bundle.putSerializable(Constants.INTERNET_PLAN_TYPE, type);
        Intent i = new Intent(this, CommonConfirmationActivity.class);
        i.putExtras(bundle);
        // Request code 1001 is what onActivityResult checks to know the result came from the
        // confirmation screen.
        startActivityForResult(i,1001);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful confirmation is passed on; a cancel or any other code leaves this list
        // open.
        if(requestCode==1001&&resultCode==RESULT_OK){
            setResult(RESULT_OK,new Intent());
            finish();
        }
    }

}
