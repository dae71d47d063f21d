/*
 * Lets a signed-in user send a contact message. It reads the username and language from the
 * "loginPrefs" preferences and fetches the contact reasons from the server into a shared adapter.
 * The user picks a reason from a list dialog and types a message. Submitting checks both fields,
 * then posts the language, the username as msisdn, the chosen reason as subject and the message as
 * feedback. A success flag of 1 finishes the activity with RESULT_OK; otherwise the server message
 * or a retry notice appears in a modal alert.
 */
package com.example.itp.mmspot.Activity.mrs;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.example.itp.mmspot.API.volley.VolleyCustomRequest;
import com.example.itp.mmspot.Util.Utils;
import com.example.itp.mmspot.Util.text.TextInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class NewContactUsActivity extends Activity {

    /**
     * Username is sent as the msisdn parameter, and language is added to the reason URL and sent
     * with the submission; both fall back to "" when not stored.
     */
    String Username, language;
    /**
     * Replaced by each successful load_reason response and read by the reason picker at the moment
     * it is opened, so the picker shows whatever reasons have arrived by then.
     */
    ArrayAdapter<String> dialogAdapter;
    Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_contact_us);

        // Read once at creation, so later changes to these preferences are not seen by this
        // screen.
        SharedPreferences prefs = getSharedPreferences("loginPrefs", MODE_PRIVATE);
        Username = prefs.getString("username", "");
        language = prefs.getString("language", "");

        findViewById(R.id.imageView_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        Typeface typeface = Typeface.createFromAsset(NewContactUsActivity.this.getAssets(), "fonts/Gotham-Book.ttf");
        Typeface.createFromAsset(NewContactUsActivity.this.getAssets(), "fonts/Gotham-Medium.ttf");

        ((TextView) findViewById(R.id.toolbar_title)).setTypeface(typeface);
        ((TextView) findViewById(R.id.txt_reason_title)).setTypeface(typeface);
        ((TextView) findViewById(R.id.txt_reason)).setTypeface(typeface);
        ((TextView) findViewById(R.id.txt_message_title)).setTypeface(typeface);
        ((EditText) findViewById(R.id.edittext_message)).setTypeface(typeface);
        ((Button) findViewById(R.id.btn_submit)).setTypeface(typeface);

        ((TextView) findViewById(R.id.toolbar_title)).setText(TextInfo.CONTACT_US);
        ((TextView) findViewById(R.id.txt_reason_title)).setText(TextInfo.MRS_REASON);
        ((TextView) findViewById(R.id.txt_message_title)).setText(TextInfo.MRS_MESSAGE);
        ((Button) findViewById(R.id.btn_submit)).setText(TextInfo.MRS_SUBMIT);

        // Each tap builds a new list dialog over dialogAdapter; choosing a row copies its text
        // into txt_reason, which the submit check and submit_request then read as the subject.
        findViewById(R.id.reason_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builderSingle = new AlertDialog.Builder(NewContactUsActivity.this);

                builderSingle.setNegativeButton(
                        TextInfo.MRS_CANCEL,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });

                builderSingle.setAdapter(
                        dialogAdapter,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // which is the tapped row index, e.g. tapping the third row gives
                                // which 2 and the third reason string from the server list.
                                String strName = dialogAdapter.getItem(which);
                                ((TextView) findViewById(R.id.txt_reason)).setText(strName);
                            }
                        });
                builderSingle.show();
            }
        });

        findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reason is checked first, so with both fields empty only the reason prompt
                // appears; the message is trimmed, so a message of only spaces counts as empty,
                // while the reason text is compared untrimmed.
                if (((TextView) findViewById(R.id.txt_reason)).getText().toString().equalsIgnoreCase("")) {
                    alertDialog(TextInfo.MRS_PLS_SELECT_REASON);
                } else if (((EditText) findViewById(R.id.edittext_message)).getText().toString().trim().equalsIgnoreCase("")) {
                    alertDialog(TextInfo.MRS_PLS_ENTER_MESSAGE);
                } else {
                    submit_request();
                }
            }
        });

        // Runs after the listeners are set; the reasons arrive asynchronously, so dialogAdapter
        // stays unset until the response is parsed.
        load_reason();
    }

    /**
     * With setCancelable(false), back presses and outside touches do not close the dialog, so the
     * okay button is the only way to dismiss it.
     */
    public void alertDialog(String str) {
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        dialog.dismiss();
                        break;
                }
            }
        };

        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(NewContactUsActivity.this);
        builder.setCancelable(false).setMessage(str).setPositiveButton(TextInfo.DIALOG_OKAY, dialogClickListener).show();
    }

    /**
     * Shows the Utils progress dialog while the GET runs and dismisses it on either outcome; a new
     * Volley queue is made for this one request and stopped in each callback, and params stays
     * empty because the language goes in the query string.
     */
    public void load_reason() {
        final Dialog dialog = Utils.showImageDialog(NewContactUsActivity.this);
        Map<String, String> params = new HashMap<String, String>();
        final RequestQueue requestQueue = Volley.newRequestQueue(this);
        String url = "https://app-portal.example/app/contact_reason.php?language=" + language;

        requestQueue.add(new VolleyCustomRequest(Request.Method.GET, url, params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                dialog.dismiss();
                requestQueue.stop();
                try {
                    // A fresh adapter replaces any earlier one, so loading again does not
                    // duplicate rows; because it is assigned before parsing, rows added before a
                    // parse failure stay in the list.
                    dialogAdapter = new ArrayAdapter<String>(NewContactUsActivity.this, android.R.layout.simple_list_item_1);

                    // Expected shape is {"reason":[{"reason":"..."}, ...]}; each element's
                    // "reason" string becomes one row, in server order.
                    JSONArray array = jsonObject.getJSONArray("reason");

                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object = array.getJSONObject(i);
                        dialogAdapter.add(object.getString("reason"));
                    }
                    dialogAdapter.notifyDataSetChanged();

                } catch (Exception ex) {
                }

            }

        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                dialog.dismiss();
                requestQueue.stop();
                // On a network or server error the reason list stays as it was, and the user is
                // told to try again.
                alertDialog(TextInfo.TRY_AGAIN);
            }
        }) {
        });
    }

    /**
     * Posts the form with the same progress-dialog and single-use-queue pattern as load_reason;
     * feedback is sent untrimmed even though the check above trims it.
     */
    public void submit_request() {
        final Dialog dialog = Utils.showImageDialog(NewContactUsActivity.this);
        Map<String, String> params = new HashMap<String, String>();
        params.put("language", language);
        params.put("msisdn", Username);
        params.put("subject", ((TextView) findViewById(R.id.txt_reason)).getText().toString());
        params.put("feedback", ((EditText) findViewById(R.id.edittext_message)).getText().toString());
        final RequestQueue requestQueue = Volley.newRequestQueue(NewContactUsActivity.this);
        requestQueue.add(new VolleyCustomRequest(Request.Method.POST, "https://app-portal.example/app/submit_contact.php", params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                dialog.dismiss();
                requestQueue.stop();
                try {
                    // Both "success" and "message" must be present; if either is missing, the
                    // exception is caught and nothing more is shown, with the progress dialog
                    // already dismissed.
                    int success = jsonObject.getInt("success");
                    String message = jsonObject.getString("message");

                    if (success == 1) {
                        Intent returnIntent = new Intent();
                        // RESULT_OK with an empty intent tells the launching screen that the
                        // message was accepted.
                        setResult(RESULT_OK, returnIntent);
                        finish();
                    } else {
                        // On any other success value the user stays on the form with the reason
                        // and message kept, so they can resend.
                        alertDialog(message);
                    }
                } catch (Exception e) {

                }

            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dialog.dismiss();
                requestQueue.stop();
                alertDialog(TextInfo.TRY_AGAIN);
            }
        }) {
        });
    }

}
