/*
 * Pages through the member's contact enquiries from the portal server into six parallel lists that
 * the ContactUsAdapter displays. contact() fetches page nextPage, and its response sets hasNext
 * and nextPage for the following call. The adapter's bottom-reached callback makes that call while
 * hasNext is true. Returning from NewContactUsActivity with RESULT_OK resets nextPage to 0, so the
 * next response replaces the rows rather than appending to them.
 */
package com.example.itp.mmspot.Activity.mrs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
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
import com.example.itp.mmspot.Adapter.mrs.ContactUsAdapter;
import com.example.itp.mmspot.Util.Utils;
import com.example.itp.mmspot.Util.text.TextInfo;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The member's MRS enquiries with their replies, a page at a time; the add button opens
 * NewContactUsActivity and a sent enquiry reloads the list from the first page.
 */
public class MrsContactUsActivity extends Activity {

    /**
     * These lists are filled together, one entry per enquiry in each, so equal indexes describe
     * the same enquiry. The size of date_array also decides whether the empty message shows.
     */
    ArrayList<String> date_array = new ArrayList<>(), remark_array = new ArrayList<>(), reply_d_array = new ArrayList<>(),
            reply_m_array = new ArrayList<>(), status_array = new ArrayList<>(), reason_array = new ArrayList<>();
    ContactUsAdapter adapter;
    /**
     * Starts false and is cleared when a page load begins. Only the server's reply sets it again,
     * so no further page loads until a response says there is more.
     */
    boolean hasNext;
    /**
     * The page to request next, taken from the server's nextPage field after each load. A value of
     * 0 makes the next response rebuild the list from scratch.
     */
    int nextPage = 0;
    RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mrs_contact_us);

        ((TextView) findViewById(R.id.toolbar_title)).setText(TextInfo.CONTACT_US);
        findViewById(R.id.imageView_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btn_add_contact).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 1001 is the one onActivityResult checks before reloading the list.
                startActivityForResult(new Intent(getApplicationContext(), NewContactUsActivity.class), 1001);
            }
        });

        adapter = new ContactUsAdapter(date_array, remark_array, reply_d_array, reply_m_array, status_array, reason_array);
        adapter.setOnBottomReachedListener(new ContactUsAdapter.OnBottomReachedListener() {
            @Override
            public void onBottomReached(int position) {
                if (hasNext) {
                    // Cleared before loading so that further bottom-reached callbacks during the
                    // request do not fetch the same page again. If the request fails, it stays
                    // false and paging stops.
                    hasNext = false;
                    contact();
                }
            }
        });
        ((RecyclerView) findViewById(R.id.recycler_contact)).setLayoutManager(new LinearLayoutManager(this));
        ((RecyclerView) findViewById(R.id.recycler_contact)).setAdapter(adapter);
        contact();
    }

    /**
     * Loads page nextPage; page 0 replaces the rows shown, later pages are appended.
     */
    public void contact() {
        final Dialog dialog = Utils.show360ImageDialog(this);
        // For example, with nextPage 0 the first call asks for page=0. A reply of hasNext true and
        // nextPage 1 lets the next bottom-reached event request page=1, whose rows are appended.
        String url = "https://app-portal.example/app/contact_list.php?msisdn=" + MMspot_Home.user.getMobileno() + "&page=" + nextPage;
        // The queue is created on first use and released in onDestroy.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        requestQueue.add(new VolleyCustomRequest(Request.Method.GET, url, new HashMap<String, String>(),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        dialog.dismiss();
                        try {
                            // Checked before nextPage is overwritten below, so it reflects the
                            // page that was requested.
                            if (nextPage == 0) {
                                date_array.clear();
                                remark_array.clear();
                                reply_d_array.clear();
                                reply_m_array.clear();
                                status_array.clear();
                                reason_array.clear();
                            }
                            hasNext = response.getBoolean("hasNext");
                            nextPage = response.getInt("nextPage");
                            JSONArray array = response.getJSONArray("contact");
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject object = array.getJSONObject(i);
                                date_array.add(object.getString("datetime"));
                                remark_array.add(object.getString("feedback"));
                                reply_d_array.add(object.getString("reply_date"));
                                reply_m_array.add(object.getString("reply"));
                                status_array.add(object.getString("status"));
                                reason_array.add(object.getString("subject"));
                            }
                            adapter.notifyDataSetChanged();
                            // The empty message shows only when no enquiries are loaded across all
                            // pages.
                            findViewById(R.id.txt_no_request).setVisibility(date_array.isEmpty() ? View.VISIBLE : View.GONE);
                        } catch (Exception e) {
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dialog.dismiss();
            }
        }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            // Reset so that the reload starts from the first page and replaces the rows.
            nextPage = 0;
            contact();
        }
    }

    @Override
    protected void onDestroy() {
        if (requestQueue != null) {
            // Set to null after stopping, which matches the null check that creates a queue in
            // contact().
            requestQueue.stop();
            requestQueue = null;
        }
        super.onDestroy();
    }
}
