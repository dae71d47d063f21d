/*
 * Lets the member submit a referral change (a new referral number plus a reason) and lists earlier
 * requests, with both calls sharing one Volley queue that is created in onCreate and stopped in
 * onDestroy. The request rows live in eight parallel string lists that the adapter receives
 * directly, so requests() refills them in place and then notifies it. A successful submit clears
 * the form and calls requests() again.
 */
package com.example.itp.mmspot.Activity.mrs;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.example.itp.mmspot.API.volley.VolleyCustomRequest;
import com.example.itp.mmspot.Activity.Main_Activity.MMspot_Home;
import com.example.itp.mmspot.Adapter.mrs.ReferralAdapter;
import com.example.itp.mmspot.Util.Utils;
import com.example.itp.mmspot.Util.text.TextInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Requests a change of the member's referral account (the new referral's number and a reason)
 * and lists the requests sent so far with their status and replies.
 */
public class ChangeReferralActivity extends Activity {

    /**
     * These lists are only ever filled together, one entry per request in each, so equal indexes
     * describe the same request. The document button reads doc_array at the tapped position.
     */
    ArrayList<String> current_array = new ArrayList<>(), request_array = new ArrayList<>(), remark_array = new ArrayList<>(),
            status_array = new ArrayList<>(), date_array = new ArrayList<>(), doc_array = new ArrayList<>(),
            reply_d_array = new ArrayList<>(), reply_m_array = new ArrayList<>();
    String Username;
    RequestQueue queue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_referral);
        // The member's mobile number identifies them to both server calls as msisdn.
        Username = MMspot_Home.user.getMobileno();
        queue = Volley.newRequestQueue(this);

        ((TextView) findViewById(R.id.toolbar_title)).setText(TextInfo.REQUEST_CHANGE_REFERRRAL);
        ((TextView) findViewById(R.id.txt_request_title)).setText(TextInfo.MRS_REQUESTED);
        ((TextView) findViewById(R.id.txt_reason_title)).setText(TextInfo.MRS_REASON);
        findViewById(R.id.imageView_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String referral = ((EditText) findViewById(R.id.edittext_referral)).getText().toString().trim();
                String remark = ((EditText) findViewById(R.id.edittext_remark)).getText().toString().trim();
                // Both fields are trimmed first, so input made only of spaces counts as empty and
                // no request is sent.
                if (referral.isEmpty() || remark.isEmpty()) {
                    Utils.custom_Warning_dialog(ChangeReferralActivity.this, TextInfo.PLEASE_FILL_IN_REQUIRED_FIELD);
                } else {
                    submit(referral, remark);
                }
            }
        });
        ((RecyclerView) findViewById(R.id.recycler_referral)).setLayoutManager(new LinearLayoutManager(this));
        ((RecyclerView) findViewById(R.id.recycler_referral)).setAdapter(new ReferralAdapter(current_array, request_array, remark_array,
                status_array, date_array, doc_array, reply_d_array, reply_m_array, new ReferralAdapter.MyAdapterListener() {
            @Override
            public void onButtonClick(View v, int position) {
                // Opens the tapped request's stored document value in the sample dialog.
                Utils.showSampleDialog(ChangeReferralActivity.this, "0", doc_array.get(position));
            }
        }));
        requests();
    }

    @Override
    protected void onDestroy() {
        // Stops the queue's dispatchers so pending requests are not processed after the screen is
        // gone.
        queue.stop();
        super.onDestroy();
    }

    public void requests() {
        // The loading dialog is dismissed in both the success listener and the error listener.
        final Dialog dialog = Utils.show360ImageDialog(this);
        String url = "https://app-host.example/app/referral_request.php?msisdn=" + Username;
        queue.add(new VolleyCustomRequest(Request.Method.GET, url, new HashMap<String, String>(),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        dialog.dismiss();
                        try {
                            JSONArray array = response.getJSONArray("request");
                            // Clears all eight lists together, so a reload replaces the rows
                            // instead of appending to them.
                            for (ArrayList<String> l : new ArrayList[]{current_array, request_array, remark_array, status_array,
                                    date_array, doc_array, reply_d_array, reply_m_array}) l.clear();
                            for (int i = 0; i < array.length(); i++) {
                                // Every key is read with getString, which throws if the key is
                                // missing. The catch below drops that error, which leaves whatever
                                // rows were added before it and skips the adapter notification.
                                JSONObject o = array.getJSONObject(i);
                                current_array.add(o.getString("current"));
                                request_array.add(o.getString("requested"));
                                remark_array.add(o.getString("remark"));
                                status_array.add(o.getString("status"));
                                date_array.add(o.getString("datetime"));
                                doc_array.add(o.getString("document"));
                                reply_d_array.add(o.getString("reply_date"));
                                reply_m_array.add(o.getString("reply"));
                            }
                            ((RecyclerView) findViewById(R.id.recycler_referral)).getAdapter().notifyDataSetChanged();
                        } catch (Exception e) {
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed load leaves the previous rows as they were.
                dialog.dismiss();
            }
        }));
    }

    public void submit(String referral, String remark) {
        final Dialog dialog = Utils.show360ImageDialog(this);
        Map<String, String> params = new HashMap<>();
        params.put("msisdn", Username);
        params.put("referral", referral);
        params.put("remark", remark);
        // Sent as the POST form fields msisdn, referral and remark; the reply's success integer
        // decides the outcome.
        queue.add(new VolleyCustomRequest(Request.Method.POST, "https://app-host.example/app/change_referral.php", params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        dialog.dismiss();
                        try {
                            // On success the form is emptied and the list reloaded. Any other
                            // value shows the server's message, and a reply without these keys is
                            // ignored without any message.
                            if (response.getInt("success") == 1) {
                                ((EditText) findViewById(R.id.edittext_referral)).setText("");
                                ((EditText) findViewById(R.id.edittext_remark)).setText("");
                                requests();
                            } else {
                                Utils.custom_Warning_dialog(ChangeReferralActivity.this, response.getString("message"));
                            }
                        } catch (Exception e) {
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network or HTTP failure only closes the dialog, and the entered text stays so
                // the user can submit again.
                dialog.dismiss();
            }
        }));
    }
}
