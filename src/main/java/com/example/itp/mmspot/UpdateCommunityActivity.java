/*
 * Lists the signed-in user's community requests, fetched a page at a time from a JSON endpoint
 * through a lazily created Volley queue. onCreate loads the first page with community(). When the
 * adapter reports the bottom of the list and the last response set hasNext, more_community()
 * appends the next page. Both methods share nextPage, hasNext and four parallel string lists that
 * back the adapter. Returning from NewCommunityActivity with RESULT_OK resets nextPage to 0 and
 * reloads from the first page. Between onStart and onStop a connectivity receiver is registered,
 * and losing the connection opens a blocking retry dialog.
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
import android.net.NetworkInfo;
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

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class UpdateCommunityActivity extends Activity implements NetworkStateReceiver.NetworkStateReceiverListener{

    String language, Username, batch_name;
    private int network = 0;
    private NetworkStateReceiver networkStateReceiver;
    Dialog dialog;

    /**
     * nextPage holds the page number from the latest response and is sent as the page parameter on
     * the next request. hasNext gates whether reaching the bottom fetches more.
     */
    int  nextPage = 0;
    Boolean hasNext = false;

    /**
     * The four lists are parallel: index i in each describes the same request. Every loop adds one
     * entry to all four, and the adapter and click handler rely on them staying the same length.
     */
    ArrayList<String> subject_array = new ArrayList<>();
    ArrayList<String> status_array = new ArrayList<>();
    ArrayList<String> doc_array = new ArrayList<>();
    ArrayList<String> date_array = new ArrayList<>();
    CommunityRequestAdapter community_adapter;
    private RequestQueue requestQueue;
    private boolean receiverRegistered = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_community);
        // Missing preferences fall back to empty strings. An empty username is still sent to the
        // server in the query.
        SharedPreferences prefs = getSharedPreferences("loginPrefs", MODE_PRIVATE);
        Username = prefs.getString("username", "");
        language = prefs.getString("language", "");

        findViewById(R.id.imageView_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Typeface face = Typeface.createFromAsset(getAssets(), "fonts/Gotham-Book.ttf");
        Typeface face1 = Typeface.createFromAsset(getAssets(), "fonts/Gotham-Medium.ttf");
        ((TextView) findViewById(R.id.toolbar_title)).setTypeface(face);
        ((TextView) findViewById(R.id.txt_no_request)).setTypeface(face);
        ((TextView) findViewById(R.id.toolbar_title)).setText(TextInfo.MRS_UPDATE_COMMUNITY);
        ((TextView) findViewById(R.id.txt_no_request)).setText(TextInfo.MRS_NO_REQUEST_FOUND);
        // The empty-state text starts hidden and is shown only once a response turns out empty or
        // unparsable.
        findViewById(R.id.txt_no_request).setVisibility(View.GONE);
        findViewById(R.id.btn_add_community).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(getApplicationContext(), NewCommunityActivity.class);
                // Request code 1001 is the one onActivityResult checks before reloading the list.
                startActivityForResult(in, 1001);

            }
        });
        // nextPage is still 0 here, so the first request asks for page 0.
        community();


    }



    /**
     * Fetches the page in nextPage and replaces the whole list with it. For example, a response
     * with hasNext true, nextPage 2 and three entries shows three rows, and scrolling to the
     * bottom then requests page 2 through more_community.
     */
    public void community()
    {
        // The dialog is local and final so both listeners can dismiss it. Each call gets its own
        // dialog, so overlapping requests each close their own.
        final Dialog dialog= Utils.showImageDialog(UpdateCommunityActivity.this);
        // The map stays empty; the user and page are passed only in the query string.
        HashMap<String, String> nameValuePairs = new HashMap<>();
        RequestQueue queue = getRequestQueue();
        String url = "https://community-host.example/app/community_list.php?msisdn="+Username+"&page="+nextPage;
        VolleyCustomRequest req = new VolleyCustomRequest(Request.Method.GET, url ,  nameValuePairs,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // Dismissed before parsing, so a malformed response still closes the
                        // loading dialog. The exception clears the list and shows the empty-state text.
                        dialog.dismiss();
                        try {
                            // getBoolean/getInt throw when a key is missing. Both paging values
                            // are read before the lists are cleared, so a response without them
                            // is handled in the catch below.
                            hasNext = response.getBoolean("hasNext");
                            nextPage = response.getInt("nextPage");
                            subject_array.clear();
                            status_array.clear();
                            doc_array.clear();
                            date_array.clear();

                            // getJSONArray throws when the community key is missing, which sends
                            // control to the catch, so the list is cleared.
                            JSONArray TagArray = response.getJSONArray("community");
                            // With an empty array, the lists are already cleared and only the
                            // empty-state text is changed. The adapter is left as it was.
                            if(TagArray.length() > 0) {
                                for (int i = 0; i < TagArray.length(); i++) {
                                    JSONObject jb = TagArray.getJSONObject(i);
                                    // getString throws on a missing field partway through the
                                    // loop, leaving the lists partly filled. The catch then clears
                                    // all four, so the lists never stay uneven.
                                    subject_array.add(jb.getString("subject"));
                                    status_array.add(jb.getString("status"));
                                    doc_array.add(jb.getString("document"));
                                    date_array.add(jb.getString("datetime"));

                                }

                                // A new adapter is built over the same list objects each time.
                                // Later appends in more_community therefore show up once that
                                // adapter is notified.
                                community_adapter = new CommunityRequestAdapter(subject_array, status_array, doc_array, date_array, new CommunityRequestAdapter.MyAdapterListener() {
                                    @Override
                                    public void onButtonClick(View v, int position) {
                                        // The position indexes doc_array, which lines up with the
                                        // row because the lists are filled in step.
                                        Utils.showSampleDialog(UpdateCommunityActivity.this, "0", doc_array.get(position).toString());
                                    }
                                });
                                ((RecyclerView) findViewById(R.id.recycler_community)).setLayoutManager(new LinearLayoutManager(UpdateCommunityActivity.this));
                                ((RecyclerView) findViewById(R.id.recycler_community)).setAdapter(community_adapter);

                                // The listener reads hasNext when it fires, not when it is set, so
                                // the latest response decides whether another page loads.
                                community_adapter.setOnBottomReachedListener(new CommunityRequestAdapter.OnBottomReachedListener() {
                                    @Override
                                    public void onBottomReached(int position) {
                                        if(hasNext)
                                            more_community();

                                    }
                                });

                                findViewById(R.id.txt_no_request).setVisibility(View.GONE);
                            }
                            else
                                findViewById(R.id.txt_no_request).setVisibility(View.VISIBLE);

                        }catch (Exception e) {
                            // Resetting hasNext stops the bottom listener from asking for more
                            // pages after a failed load.
                            hasNext = false;
                            subject_array.clear();
                            status_array.clear();
                            doc_array.clear();
                            date_array.clear();
                            if (community_adapter != null)
                                community_adapter.notifyDataSetChanged();
                            findViewById(R.id.txt_no_request).setVisibility(View.VISIBLE);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On a network error only the dialog closes. The lists, nextPage and
                        // hasNext keep their previous values.
                        dialog.dismiss();
                    }
                }
        ) {
        };

        queue.add(req);

    }

    /**
     * Appends the page in nextPage to the existing lists instead of replacing them. For example,
     * after a first response with nextPage 2, this requests page 2. A reply with hasNext false
     * then stops further loads. It is called only from the adapter's bottom listener, so
     * community_adapter is already set here.
     */
    public void more_community() {
        final Dialog dialog = Utils.showImageDialog(UpdateCommunityActivity.this);
        HashMap<String, String> nameValuePairs = new HashMap<>();
        RequestQueue queue = getRequestQueue();
        String url = "https://community-host.example/app/community_list.php?msisdn=" + Username + "&page=" + nextPage;
        VolleyCustomRequest req = new VolleyCustomRequest(Request.Method.GET, url, nameValuePairs,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        dialog.dismiss();
                        try {
                            hasNext = response.getBoolean("hasNext");
                            // Both paging values are updated before the array is read, so a later
                            // parse failure still leaves nextPage pointing past the page just
                            // received.
                            nextPage = response.getInt("nextPage");

                            JSONArray TagArray = response.getJSONArray("community");
                            if (TagArray.length() > 0) {
                                for (int i = 0; i < TagArray.length(); i++) {
                                    JSONObject jb = TagArray.getJSONObject(i);
                                    subject_array.add(jb.getString("subject"));
                                    status_array.add(jb.getString("status"));
                                    doc_array.add(jb.getString("document"));
                                    date_array.add(jb.getString("datetime"));

                                }

                                // The new rows become visible only after this notification,
                                // because the adapter holds the same lists that were just
                                // extended.
                                community_adapter.notifyDataSetChanged();

                            }
                        }catch (Exception e) {

                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dialog.dismiss();
                    }
                }
        ) {
        };

        queue.add(req);

    }

    /**
     * Creates one queue per activity on first use and reuses it for every later request. onDestroy
     * stops it, so pending requests do not outlive the screen.
     */
    private RequestQueue getRequestQueue() {
        if (requestQueue == null)
            requestQueue = Volley.newRequestQueue(UpdateCommunityActivity.this);
        return requestQueue;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001) {
            if (resultCode == RESULT_OK) {
                // Resetting to 0 makes community() reload from the first page, so the newly added
                // request appears in a freshly built list.
                nextPage = 0;
                community();
            }
        }
    }
    @Override
    protected void onStart() {
        super.onStart();
        // A fresh receiver is created and registered on every start. The flag records that, so
        // onResume does not register it a second time.
        networkStateReceiver = new NetworkStateReceiver();
        networkStateReceiver.addListener(this);
        this.registerReceiver(networkStateReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        receiverRegistered = true;
    }


    @Override
    protected void onStop()
    {
        super.onStop();
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered. The exception is caught so onStop cannot crash on it.
        try {
            this.unregisterReceiver(networkStateReceiver);
        } catch (Exception e){}
        receiverRegistered = false;

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (requestQueue != null)
            requestQueue.stop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!receiverRegistered) {
            registerReceiver(networkStateReceiver, new IntentFilter(
                    ConnectivityManager.CONNECTIVITY_ACTION));
            receiverRegistered = true;
        }
    }




    @Override
    public void networkAvailable() {
        network = 1;
    }

    /**
     * Called when connection lost
     */
    @Override
    public void networkUnavailable() {
        network = 0;
        if(network==0)
        {
            // The broadcast can report a loss while another connection is still active. isOnline
            // rechecks the active network so the dialog appears only when nothing is connected.
            if(!isOnline())
                nonetwork();
        }
    }
    /**
     * getActiveNetworkInfo returns null when there is no default network. The resulting exception
     * is caught and reported as offline, so no connection and a failed lookup both give false.
     */
    public boolean isOnline() {
        try {
            ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = cm.getActiveNetworkInfo();
            return netInfo.isConnectedOrConnecting();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Shows a dialog that cannot be cancelled and has only a retry button. The dialog closes when
     * the button is pressed. If the device is still offline, the handler calls nonetwork again to
     * open a new one, so the user stays blocked until isOnline returns true.
     */
    public void nonetwork(){
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        if(isOnline())
                        {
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

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false).setMessage(TextInfo.NO_NETWORK).setPositiveButton(TextInfo.TRY_AGAIN, dialogClickListener).show();
    }

}
