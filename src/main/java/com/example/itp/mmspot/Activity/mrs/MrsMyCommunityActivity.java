/*
 * Shows the user's community members under four categories, paged from a server and listed in a
 * RecyclerView together with four totals. A category button resets the page to 0 and calls
 * my_community. That method replaces the totals and the five parallel lists and builds a new
 * adapter. When the list's bottom is reached and hasNext is true, more_my_community appends the
 * next page to the same lists. The two loaders share type, nextPage, hasNext, the lists and one
 * lazily created request queue. A connectivity receiver is registered in onStart and unregistered
 * in onStop, and it opens a blocking retry dialog when no network is active.
 */
package com.example.itp.mmspot.Activity.mrs;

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
import android.net.NetworkInfo;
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
import com.example.itp.mmspot.Activity.Main_Activity.MMspot_Home;
import com.example.itp.mmspot.Adapter.mrs.CommunityRequestAdapter;
import com.example.itp.mmspot.Adapter.mrs.MyCommunityAdapter;
import com.example.itp.mmspot.Util.NetworkStateReceiver;
import com.example.itp.mmspot.Util.Utils;
import com.example.itp.mmspot.Util.text.TextInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class MrsMyCommunityActivity extends Activity implements NetworkStateReceiver.NetworkStateReceiverListener {

    Dialog dialog;
    String Username;
    String language;
    /**
     * The current category code, one of "1" to "4". It starts at "1", so the first load shows the
     * first category.
     */
    String type = "1";
    String batch_name;
    MyCommunityAdapter community_adapter;

    /**
     * The page number sent with the next request. A category button resets it to 0, and each
     * successful response overwrites it with the server's "nextPage".
     */
    int nextPage = 0;
    /**
     * Gates loading more pages. It is cleared before a load starts so that repeated bottom
     * callbacks cannot start a second request, and it is set again from the response or on error.
     */
    Boolean hasNext = false;

    /**
     * Five parallel lists: index i in each describes the same member. They are cleared together
     * and appended together so their sizes stay equal for the adapter.
     */
    ArrayList<String> msisdn_array = new ArrayList<>();
    ArrayList<String> status_array = new ArrayList<>();
    ArrayList<String> redemption_array = new ArrayList<>();
    ArrayList<String> usage_array = new ArrayList<>();
    ArrayList<String> total_array = new ArrayList<>();

    /**
     * Connectivity flag: 1 after an available callback, 0 after an unavailable one.
     */
    private int network = 0;
    private NetworkStateReceiver networkStateReceiver;
    /**
     * Records whether networkStateReceiver is currently registered, so onResume does not register
     * it a second time after onStart has done so.
     */
    private boolean receiverRegistered = false;
    /**
     * One queue shared by both page loaders. It is created on first use and stopped in onDestroy.
     */
    private RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mrs_my_community);

        SharedPreferences prefs = getSharedPreferences("loginPrefs", MODE_PRIVATE);
        Username = MMspot_Home.user.getMobileno();
        language = prefs.getString("language", "");

        findViewById(R.id.imageView_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        Typeface book = Typeface.createFromAsset(getAssets(), "fonts/Gotham-Book.ttf");
        Typeface medium = Typeface.createFromAsset(getAssets(), "fonts/Gotham-Medium.ttf");
        ((TextView) findViewById(R.id.toolbar_title)).setTypeface(book);
        ((TextView) findViewById(R.id.txt_user)).setTypeface(medium);
        ((TextView) findViewById(R.id.txt_mcalls_user)).setTypeface(medium);
        ((TextView) findViewById(R.id.txt_mmspot_user)).setTypeface(medium);
        ((TextView) findViewById(R.id.txt_inactive_user)).setTypeface(medium);
        ((TextView) findViewById(R.id.txt_no_community)).setTypeface(book);
        ((TextView) findViewById(R.id.txt_community_member)).setTypeface(medium);

        ((TextView) findViewById(R.id.txt_total_user)).setTypeface(medium);
        ((TextView) findViewById(R.id.txt_total_mcalls_user)).setTypeface(medium);
        ((TextView) findViewById(R.id.txt_total_mmspot_user)).setTypeface(medium);
        ((TextView) findViewById(R.id.txt_total_inactive_user)).setTypeface(medium);

        ((TextView) findViewById(R.id.toolbar_title)).setText(TextInfo.MY_COMMUNITY);
        ((TextView) findViewById(R.id.txt_user)).setText(TextInfo.MRS_TOTAL_USER);
        ((TextView) findViewById(R.id.txt_mcalls_user)).setText(TextInfo.MRS_TOTAL_MCALLS_USER);
        ((TextView) findViewById(R.id.txt_mmspot_user)).setText(TextInfo.MRS_TOTAL_MMSPOT_USER);
        ((TextView) findViewById(R.id.txt_inactive_user)).setText(TextInfo.MRS_TOTAL_INACTIVE_USER);
        ((TextView) findViewById(R.id.txt_no_community)).setText(TextInfo.MRS_NO_COMMUNITY_MEMBER);
        ((TextView) findViewById(R.id.txt_community_member)).setText(TextInfo.MRS_COMMUNITY_MEMBER);
        findViewById(R.id.txt_no_community).setVisibility(View.GONE);

        findViewById(R.id.btn_add_community).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), UpdateCommunityActivity.class);
                startActivity(intent);
            }
        });

        // Each category button sets its code (btn_user "1", btn_mcalls "2", btn_mmspot "3",
        // btn_inactive "4"), resets to page 0 and reloads from scratch.
        findViewById(R.id.btn_user).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = "1";
                nextPage = 0;
                my_community(type);
            }
        });
        findViewById(R.id.btn_mcalls).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = "2";
                nextPage = 0;
                my_community(type);
            }
        });
        findViewById(R.id.btn_mmspot).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = "3";
                nextPage = 0;
                my_community(type);
            }
        });
        findViewById(R.id.btn_inactive).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = "4";
                nextPage = 0;
                my_community(type);
            }
        });

        my_community(type);
    }

    /**
     * Loads the first page for a category. It stores the loading dialog in the field, fills the
     * four total labels, replaces the list contents and installs a fresh adapter with a
     * bottom-reached hook.
     */
    public void my_community(final String type) {
        dialog = Utils.show360ImageDialog(this);
        Map<String, String> params = new HashMap<>();
        final RequestQueue queue = getRequestQueue();
        String url = "https://app-host.example/app/new_my_community.php" + "?msisdn=" + Username + "&type=" + type + "&page=" + nextPage;
        VolleyCustomRequest request = new VolleyCustomRequest(Request.Method.GET, url,
                params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                dialog.dismiss();
                try {
                    // For example, if the response holds hasNext true and nextPage 1, the next
                    // bottom-reached callback requests page=1. If any key is missing, the
                    // exception is swallowed and the later steps are skipped.
                    hasNext = response.getBoolean("hasNext");
                    nextPage = response.getInt("nextPage");

                    String total_user = response.getString("total_user");
                    String total_active_mcalls_user = response.getString("total_active_mcalls_user");
                    String total_active_mmspot_user = response.getString("total_active_mmspot_user");
                    String total_inactive_user = response.getString("total_inactive_user");
                    ((TextView) MrsMyCommunityActivity.this.findViewById(R.id.txt_total_user)).setText(total_user);
                    ((TextView) MrsMyCommunityActivity.this.findViewById(R.id.txt_total_mcalls_user)).setText(total_active_mcalls_user);
                    ((TextView) MrsMyCommunityActivity.this.findViewById(R.id.txt_total_mmspot_user)).setText(total_active_mmspot_user);
                    ((TextView) MrsMyCommunityActivity.this.findViewById(R.id.txt_total_inactive_user)).setText(total_inactive_user);

                    // The lists are cleared before filling so that switching category does not mix
                    // members of the old and new categories.
                    msisdn_array.clear();
                    status_array.clear();
                    redemption_array.clear();
                    usage_array.clear();
                    total_array.clear();

                    JSONArray array = response.getJSONArray("community");
                    // A non-empty first page gets a new adapter over the same list objects. That
                    // is why more_my_community can append to the lists and only needs to notify.
                    if (array.length() > 0) {
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject object = array.getJSONObject(i);
                            msisdn_array.add(object.getString("msisdn"));
                            status_array.add(object.getString("status"));
                            redemption_array.add(object.getString("redemption"));
                            usage_array.add(object.getString("usage"));
                            total_array.add(object.getString("total"));
                        }

                        community_adapter = new MyCommunityAdapter(msisdn_array, status_array, redemption_array, usage_array, total_array);
                        ((RecyclerView) MrsMyCommunityActivity.this.findViewById(R.id.recycler_community)).setLayoutManager(new LinearLayoutManager(MrsMyCommunityActivity.this));
                        ((RecyclerView) MrsMyCommunityActivity.this.findViewById(R.id.recycler_community)).setAdapter(community_adapter);
                        community_adapter.setOnBottomReachedListener(new CommunityRequestAdapter.OnBottomReachedListener() {
                            @Override
                            public void onBottomReached(int position) {
                                // hasNext is set to false before the call so that the bottom
                                // callbacks fired while the request is in flight start nothing
                                // more.
                                if (hasNext) {
                                    hasNext = false;
                                    more_my_community(type);
                                }
                            }
                        });

                        findViewById(R.id.txt_no_community).setVisibility(View.GONE);
                    } else {
                        // The lists were already cleared above, so notifying an existing adapter
                        // empties the shown list before the empty-state text appears. On the first
                        // load there is no adapter yet.
                        if (community_adapter != null) {
                            community_adapter.notifyDataSetChanged();
                        }
                        findViewById(R.id.txt_no_community).setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                dialog.dismiss();
            }
        }) {
        };
        // The arguments are an initial timeout of 0 ms, at most 1 retry and a backoff multiplier
        // of 1.
        request.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1));
        queue.add(request);
    }

    /**
     * Fetches page nextPage of the same category and appends it to the lists. Totals are left
     * untouched. It relies on community_adapter existing, which holds because only that adapter's
     * bottom hook calls this method.
     */
    public void more_my_community(final String type) {
        final Dialog dialog = Utils.show360ImageDialog(this);
        Map<String, String> params = new HashMap<>();
        final RequestQueue queue = getRequestQueue();
        String url = "https://app-host.example/app/new_my_community.php" + "?msisdn=" + Username + "&type=" + type + "&page=" + nextPage;
        VolleyCustomRequest request = new VolleyCustomRequest(Request.Method.GET, url,
                params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                dialog.dismiss();
                try {
                    hasNext = response.getBoolean("hasNext");
                    nextPage = response.getInt("nextPage");

                    JSONArray array = response.getJSONArray("community");
                    if (array.length() > 0) {
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject object = array.getJSONObject(i);
                            msisdn_array.add(object.getString("msisdn"));
                            status_array.add(object.getString("status"));
                            redemption_array.add(object.getString("redemption"));
                            usage_array.add(object.getString("usage"));
                            total_array.add(object.getString("total"));
                        }
                        // Notifying the whole data set redraws the list, now including the
                        // appended rows.
                        community_adapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                dialog.dismiss();
                // Restores hasNext while leaving nextPage unchanged, so reaching the bottom again
                // retries the same page.
                hasNext = true;
            }
        }) {
        };
        request.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1));
        queue.add(request);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A new receiver is created on each start, and this activity is its listener.
        networkStateReceiver = new NetworkStateReceiver();
        networkStateReceiver.addListener(this);
        this.registerReceiver(networkStateReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        receiverRegistered = true;
    }

    /**
     * Creates the shared queue on first use and returns it on later calls.
     */
    private RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        return requestQueue;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the shared queue's dispatchers when the activity is destroyed. It is null if no
        // load ever ran.
        if (requestQueue != null) {
            requestQueue.stop();
        }
    }

    /**
     * Clears the flag before unregistering, and swallows the exception thrown when the receiver is
     * not registered.
     */
    protected void onStop() {
        super.onStop();
        try {
            receiverRegistered = false;
            unregisterReceiver(networkStateReceiver);
        } catch (Exception e) {

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers the existing receiver only when the flag is false, which avoids a duplicate
        // registration after onStart.
        if (!receiverRegistered) {
            this.registerReceiver(networkStateReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            receiverRegistered = true;
        }
    }

    @Override
    public void networkAvailable() {
        network = 1;
    }

    /**
     * The receiver's unavailable report is confirmed with isOnline before prompting, so the dialog
     * appears only when no active network is connected or connecting.
     */
    @Override
    public void networkUnavailable() {
        network = 0;
        if (network == 0) {
            if (!isOnline()) {
                nonetwork();
            }
        }
    }

    /**
     * Returns true only when an active network exists and is connected or connecting. A null
     * network info or any exception gives false.
     */
    public boolean isOnline() {
        try {
            ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = cm.getActiveNetworkInfo();
            if (netInfo != null && netInfo.isConnectedOrConnecting()) {
                return true;
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Shows a non-cancelable dialog with a single Try Again button. Pressing it closes the dialog.
     * If the device is still offline, nonetwork runs again and a new dialog appears, so the user
     * cannot leave the dialog while offline.
     */
    public void nonetwork() {
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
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
        builder.setCancelable(false)
                .setMessage(TextInfo.NO_NETWORK)
                .setPositiveButton(TextInfo.TRY_AGAIN, dialogClickListener)
                .show();
    }
}
