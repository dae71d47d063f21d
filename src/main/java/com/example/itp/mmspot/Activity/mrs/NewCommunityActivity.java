/*
 * Collects one text field and posts it, with the member's mobile number, to the community
 * endpoint. The submit button's listener trims the field and either warns that it is empty or
 * calls submit. submit shows a loading dialog and sends a Volley POST. On success 1 it sets the
 * result and finishes. Any other success value shows the server's message and keeps the form open
 * for editing.
 */
package com.example.itp.mmspot.Activity.mrs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.example.itp.mmspot.API.volley.VolleyCustomRequest;
import com.example.itp.mmspot.Activity.Main_Activity.MMspot_Home;
import com.example.itp.mmspot.Util.Utils;
import com.example.itp.mmspot.Util.text.TextInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Sends a community update request (the number of the user to join the member's community); a
 * sent request returns RESULT_OK to UpdateCommunityActivity.
 */
public class NewCommunityActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_community);

        ((TextView) findViewById(R.id.toolbar_title)).setText(TextInfo.MRS_UPDATE_COMMUNITY);
        findViewById(R.id.imageView_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed, so input made only of spaces counts as empty and is rejected below.
                String subject = ((EditText) findViewById(R.id.edittext_subject)).getText().toString().trim();
                if (subject.isEmpty()) {
                    Utils.custom_Warning_dialog(NewCommunityActivity.this, TextInfo.PLEASE_FILL_IN_REQUIRED_FIELD);
                } else {
                    submit(subject);
                }
            }
        });
    }

    public void submit(String subject) {
        final Dialog dialog = Utils.show360ImageDialog(this);
        // Form fields of the POST body: msisdn identifies the member and subject carries the typed
        // text.
        Map<String, String> params = new HashMap<>();
        params.put("msisdn", MMspot_Home.user.getMobileno());
        params.put("subject", subject);
        Volley.newRequestQueue(this).add(new VolleyCustomRequest(Request.Method.POST, "https://app-host.example/app/new_community.php", params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // Dismissed first, so neither the finish nor the warning dialog appears
                        // behind the loader.
                        dialog.dismiss();
                        try {
                            // Only success 1 closes the screen. A reply of 0 with a message shows
                            // that message and lets the user resend. A reply missing these keys
                            // ends in the catch and leaves the form as it is.
                            if (response.getInt("success") == 1) {
                                // An empty intent, because the caller only needs the result code.
                                setResult(RESULT_OK, new Intent());
                                finish();
                            } else {
                                Utils.custom_Warning_dialog(NewCommunityActivity.this, response.getString("message"));
                            }
                        } catch (Exception e) {
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network failure only closes the loader; no message is shown and the form stays
                // for another try.
                dialog.dismiss();
            }
        }));
    }
}
