/*
 * Shows a paged list of community requests for the logged-in user's mobile number, fetched as JSON
 * through Volley, and opens a screen for adding a new request. community() loads one page and
 * replaces the whole list, building a new adapter. more_community() appends the next page when the
 * adapter reports that the bottom was reached, guarded by hasNext and loadingMore. Both loaders
 * share the nextPage cursor: it goes into the request URL and is overwritten by each response. A
 * connectivity receiver, registered in onStart and removed in onStop, opens a blocking retry
 * dialog when the device goes offline.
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

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.example.itp.mmspot.API.volley.VolleyCustomRequest;
import com.example.itp.mmspot.Activity.Main_Activity.MMspot_Home;
import com.example.itp.mmspot.Adapter.mrs.CommunityRequestAdapter;
import com.example.itp.mmspot.Util.NetworkStateReceiver;
import com.example.itp.mmspot.Util.Utils;
import com.example.itp.mmspot.Util.text.TextInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class UpdateCommunityActivity extends Activity implements NetworkStateReceiver.NetworkStateReceiverListener {

    /**
     * Username comes from the static user on MMspot_Home in onCreate, so that object must already
     * be populated when this activity starts; it is sent as the msisdn query parameter.
     */
    String Username,language;
    /**
     * Page cursor sent as the page query parameter. Each successful response overwrites it with
     * nextPage, and it is reset to 0 before a full reload.
     */
    int nextPage=0;
    Boolean hasNext=false;
    /**
     * The four lists are parallel: index i in each holds the subject, status, document and
     * datetime of the same row, so they must be added to and cleared together.
     */
    ArrayList<String> subject_array=new ArrayList<>();
    ArrayList<String> status_array=new ArrayList<>();
    ArrayList<String> doc_array=new ArrayList<>();
    ArrayList<String> date_array=new ArrayList<>();
    CommunityRequestAdapter community_adapter;
    Dialog dialog;
    String batch_name;
    RequestQueue requestQueue;
    /**
     * Set while a more_community request is in flight, so repeated bottom-reached callbacks do not
     * start duplicate page loads; it is cleared on both success and error.
     */
    boolean loadingMore=false;
    /**
     * Tracks whether networkStateReceiver is registered, so onResume does not register it a second
     * time after onStart.
     */
    boolean receiverRegistered=false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_community);
        // One queue per activity, shared by both loaders and stopped in onDestroy.
        requestQueue = Volley.newRequestQueue(this);

        SharedPreferences preferences = this.getSharedPreferences("loginPrefs", Context.MODE_PRIVATE);
        Username= MMspot_Home.user.getMobileno();

        language = preferences.getString("language","");

        findViewById(R.id.imageView_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        Typeface gotham_book = Typeface.createFromAsset(getAssets(), "fonts/Gotham-Book.ttf");
        Typeface gotham_medium = Typeface.createFromAsset(getAssets(), "fonts/Gotham-Medium.ttf");

        ((TextView) findViewById(R.id.toolbar_title)).setTypeface(gotham_book);
        ((TextView) findViewById(R.id.txt_no_request)).setTypeface(gotham_book);

        ((TextView) findViewById(R.id.toolbar_title)).setText(TextInfo.MRS_UPDATE_COMMUNITY);

        ((TextView) findViewById(R.id.txt_no_request)).setText(TextInfo.MRS_NO_REQUEST_FOUND);
        // The empty-state text starts hidden and is shown only when a full load returns no rows or
        // fails to parse.
        findViewById(R.id.txt_no_request).setVisibility(View.GONE);

        findViewById(R.id.btn_add_community).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getApplicationContext(), NewCommunityActivity.class);
                // Request code 1001 is matched in onActivityResult to reload the list.
                startActivityForResult(intent,1001);
            }
        });

        community();

    }

    /**
     * Loads the page at nextPage and replaces the list shown, for example the first page after
     * nextPage is reset to 0. The progress dialog is dismissed on both success and error.
     */
    public void community(){

        final Dialog dialog=Utils.show360ImageDialog(this);
        Map<String, String> params = new HashMap<String, String>();
        RequestQueue rq = requestQueue;
        String url="https://api.example/app/community_list.php?msisdn="+Username+"&page="+nextPage;
        rq.add(new VolleyCustomRequest(Request.Method.GET, url,params,new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                dialog.dismiss();

                try {

                    // The paging fields are read before the lists are cleared; a response
                    // missing them throws into the catch, which shows the empty-state text.
                    hasNext=response.getBoolean("hasNext");
                    nextPage=response.getInt("nextPage");

                    // Clearing here makes a reload replace the rows already shown instead of
                    // appending to them.
                    subject_array.clear();
                    status_array.clear();
                    doc_array.clear();
                    date_array.clear();

                    JSONArray array=response.getJSONArray("community");

                    if(array.length()>0){
                        for (int i=0;i<array.length();i++){
                            JSONObject object=array.getJSONObject(i);

                            subject_array.add(object.getString("subject"));
                            status_array.add(object.getString("status"));
                            doc_array.add(object.getString("document"));
                            date_array.add(object.getString("datetime"));
                        }

                        // A new adapter is built on each full load and bound with a fresh
                        // LinearLayoutManager. Its click callback reads doc_array at the tapped
                        // position and passes it, with "0", to the sample dialog.
                        community_adapter=new CommunityRequestAdapter(subject_array, status_array, doc_array, date_array, new CommunityRequestAdapter.MyAdapterListener() {
                            @Override
                            public void onButtonClick(View v, int position) {
                                Utils.showSampleDialog(UpdateCommunityActivity.this,"0",doc_array.get(position).toString());
                            }
                        });
                        ((RecyclerView) findViewById(R.id.recycler_community)).setLayoutManager(new LinearLayoutManager(UpdateCommunityActivity.this));
                        ((RecyclerView) findViewById(R.id.recycler_community)).setAdapter(community_adapter);

                        community_adapter.setOnBottomReachedListener(new CommunityRequestAdapter.OnBottomReachedListener() {
                            @Override
                            public void onBottomReached(int position) {

                                // Example: the first response has hasNext true and nextPage 1.
                                // Scrolling to the bottom calls more_community with page=1, and
                                // while that request runs loadingMore stays true, so further
                                // bottom events are ignored.
                                if(hasNext && !loadingMore){
                                    more_community();
                                }

                            }
                        });

                        findViewById(R.id.txt_no_request).setVisibility(View.GONE);

                    }else {
                        // With an empty array the adapter is not rebuilt, and the four lists stay
                        // cleared.
                        findViewById(R.id.txt_no_request).setVisibility(View.VISIBLE);
                    }

                }catch (Exception e){
                    // Setting hasNext to false stops bottom-reached from asking for more pages.
                    // Notifying an existing adapter lets it redraw against the emptied lists.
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

        },new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError e) {
                // On a network error the lists and views are left as they were.
                dialog.dismiss();
            }
        }){

        });

    }

    /**
     * Appends the page at nextPage to the existing lists instead of replacing them. It is reached
     * from the bottom listener that community() installs, so community_adapter has already been
     * built by then.
     */
    public void more_community(){

        loadingMore=true;
        final Dialog dialog=Utils.show360ImageDialog(this);
        Map<String, String> params = new HashMap<String, String>();
        RequestQueue rq = requestQueue;
        String url="https://api.example/app/community_list.php?msisdn="+Username+"&page="+nextPage;
        rq.add(new VolleyCustomRequest(Request.Method.GET, url,params,new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                dialog.dismiss();
                // Cleared before parsing, so even a malformed response lets a later bottom event
                // try again.
                loadingMore=false;

                try {

                    hasNext=response.getBoolean("hasNext");
                    nextPage=response.getInt("nextPage");

                    JSONArray array=response.getJSONArray("community");

                    if(array.length()>0){
                        for (int i=0;i<array.length();i++){
                            JSONObject object=array.getJSONObject(i);

                            subject_array.add(object.getString("subject"));
                            status_array.add(object.getString("status"));
                            doc_array.add(object.getString("document"));
                            date_array.add(object.getString("datetime"));
                        }
                        // Notifies the adapter built in community() over these same lists, so the
                        // appended rows can be shown.
                        community_adapter.notifyDataSetChanged();
                    }

                }catch (Exception e){

                }

            }

        },new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError e) {
                dialog.dismiss();
                loadingMore=false;
            }
        }){

        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001) {
            if(resultCode == RESULT_OK){

                // Resetting the cursor makes community() fetch the first page again, so the newly
                // added request shows up in a full reload.
                nextPage=0;
                community();

            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A new receiver is created on each onStart, with this activity as its listener for the
        // networkAvailable and networkUnavailable callbacks.
        networkStateReceiver = new NetworkStateReceiver();
        networkStateReceiver.addListener(this);
        this.registerReceiver(networkStateReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        receiverRegistered=true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Any exception from unregistering is ignored, and the flag is cleared either way.
        try {
            this.unregisterReceiver(networkStateReceiver);
        }catch (Exception e){

        }
        receiverRegistered=false;

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (requestQueue != null) {
            requestQueue.stop();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!receiverRegistered) {
            this.registerReceiver(networkStateReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            receiverRegistered=true;
        }
    }

    private NetworkStateReceiver networkStateReceiver;
    private int network = 0;

    /**
     * network records the last reported state: 1 for available, 0 for unavailable.
     */
    public void networkAvailable() {
        network = 1;
    }
    public void networkUnavailable() {
        network = 0;
        if (network == 0)
            if (!isOnline()) {
                nonetwork();
            }
    }

    /**
     * Returns true when an active network is connected or connecting. It returns false when there
     * is none, or when the lookup throws.
     */
    public boolean isOnline() {

        try {
            ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = cm.getActiveNetworkInfo();

            return (netInfo != null && netInfo.isConnectedOrConnecting());

        }catch (Exception e){

        }

        return false;
    }

    /**
     * Shows a dialog that cannot be cancelled and whose only button is try again. Tapping it
     * dismisses the dialog only if isOnline() now reports a connection; otherwise a new copy of
     * the same dialog is shown, so the user stays blocked while offline.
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

        AlertDialog.Builder builder = new AlertDialog.Builder(this).setCancelable(false);
        builder.setMessage(TextInfo.NO_NETWORK).setPositiveButton(TextInfo.TRY_AGAIN, dialogClickListener).show();

    }

}
