/*
 * Lists the member's reward history for one batch. onCreate sets the toolbar title, a back button
 * that finishes and a vertical layout manager on the recycler, then calls history. history fetches
 * the list with a Volley GET keyed by the member's mobile number and the "batch" intent extra.
 * Each "history" entry is split into two parallel lists, dates and rewards, which the adapter
 * reads by index. An empty reply shows the no-history text instead of rows.
 */
package com.example.itp.mmspot.Activity.mrs;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.example.itp.mmspot.API.volley.VolleyCustomRequest;
import com.example.itp.mmspot.Activity.Main_Activity.MMspot_Home;
import com.example.itp.mmspot.Adapter.mrs.HistoryRewardAdapter;
import com.example.itp.mmspot.Util.Utils;
import com.example.itp.mmspot.Util.text.TextInfo;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The member's awarded MRS rewards, newest first (date and amount).
 */
public class MrsHistoryActivity extends Activity {

    /**
     * Parallel to reward_array: entry i of each list comes from the same history element, so both
     * must grow together.
     */
    ArrayList<String> date_array = new ArrayList<>();
    ArrayList<String> reward_array = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mrs_history);

        ((TextView) findViewById(R.id.toolbar_title)).setText(TextInfo.HISTORY);
        findViewById(R.id.imageView_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((RecyclerView) findViewById(R.id.recycler_history)).setLayoutManager(new LinearLayoutManager(this));
        history();
    }

    public void history() {
        // Both listeners close this loader first, so it never outlives the request's reply.
        final Dialog dialog = Utils.show360ImageDialog(this);
        // A missing "batch" extra is concatenated as the text null, by Java's string rules.
        String url = "https://rewards.example/app/reward_history.php?msisdn=" + MMspot_Home.user.getMobileno()
                + "&batch=" + getIntent().getStringExtra("batch");
        Volley.newRequestQueue(this).add(new VolleyCustomRequest(Request.Method.GET, url, new HashMap<String, String>(),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        dialog.dismiss();
                        try {
                            // A reply without a "history" array throws here, and the catch leaves
                            // the list and the empty-state text as they were.
                            JSONArray array = response.getJSONArray("history");
                            for (int i = 0; i < array.length(); i++) {
                                date_array.add(array.getJSONObject(i).getString("date"));
                                reward_array.add(array.getJSONObject(i).getString("reward"));
                            }
                            ((RecyclerView) findViewById(R.id.recycler_history)).setAdapter(new HistoryRewardAdapter(date_array, reward_array));
                            // For example, three entries hide the empty text, and zero entries
                            // show it over the empty list.
                            findViewById(R.id.txt_no_history).setVisibility(array.length() == 0 ? View.VISIBLE : View.GONE);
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
}
