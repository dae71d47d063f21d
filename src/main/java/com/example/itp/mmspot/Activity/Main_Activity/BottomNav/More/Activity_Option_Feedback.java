/*
 * Lets the member type a message and post it as feedback. Clicks go through onClick: the back
 * arrow closes the screen, and submit checks the text field before calling submit. submit shows a
 * loading dialog and posts the form through a VolleyCustomRequest on a queue created on first use.
 * Both listeners dismiss the dialog before reporting the outcome, and onDestroy stops the queue.
 */
package com.example.itp.mmspot.Activity.Main_Activity.BottomNav.More;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import asia.mcalls.mspot.R;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.example.itp.mmspot.API.volley.VolleyCustomRequest;
import com.example.itp.mmspot.Activity.Main_Activity.MMspot_Home;
import com.example.itp.mmspot.Base.BaseActivity;
import com.example.itp.mmspot.Util.Constants;
import com.example.itp.mmspot.Util.Utils;
import com.example.itp.mmspot.Util.text.TextInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Feedback from More: the message is sent with the member's number to the contact form
 * (submit_contact.php, subject "Feedback"). A success of 1 closes the screen.
 */
public class Activity_Option_Feedback extends BaseActivity implements View.OnClickListener {

    ImageView imageView_back;
    TextView toolbar_title;
    EditText editText_feedback;
    Button button_submit;
    /**
     * Created on the first submit and reused for later ones. It stays null until then, which
     * onDestroy checks.
     */
    private RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_option_feedback);
        setStatusBarTransparent(true);
        // These lines need setupLayout to have filled the view fields by the time setContentView
        // returns; otherwise they throw NullPointerException.
        toolbar_title.setText(TextInfo.FEEDBACK);
        editText_feedback.setHint(TextInfo.MRS_MESSAGE);
        button_submit.setText(TextInfo.SUBMIT);
    }

    @Override
    public void setupLayout() {
        imageView_back = (ImageView) findViewById(R.id.imageView_back);
        toolbar_title = (TextView) findViewById(R.id.toolbar_title);
        editText_feedback = (EditText) findViewById(R.id.editText_feedback);
        button_submit = (Button) findViewById(R.id.button_submit);
    }

    @Override
    public void setupListener() {
        imageView_back.setOnClickListener(this);
        button_submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageView_back:
                finish();
                break;
            case R.id.button_submit:
                // A null from getEditText shows the warning and sends nothing. Any other value
                // goes to submit.
                if (getEditText(editText_feedback) == null) {
                    Utils.custom_Warning_dialog(this, TextInfo.PLEASE_FILL_IN_REQUIRED_FIELD);
                } else {
                    submit();
                }
                break;
        }
    }

    private void submit() {
        // Shown before the request is queued. Each of the two listeners dismisses it, so it closes
        // on success, server refusal or network error alike.
        final Dialog dialog = Utils.showImageDialog(this);
        Map<String, String> params = new HashMap<>();
        // Sends the code that getLanguage derives from the profile's language setting.
        params.put(Constants.API_LANGUAGE, getLanguage(MMspot_Home.user.getLanguage()));
        params.put("msisdn", MMspot_Home.user.getMobileno());
        params.put("subject", TextInfo.FEEDBACK);
        params.put("feedback", getEditText(editText_feedback));

        VolleyCustomRequest request = new VolleyCustomRequest(Request.Method.POST, "https://app-portal.example/app/submit_contact.php", params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        dialog.dismiss();
                        try {
                            // Only success 1 counts as sent: the server's message is toasted and
                            // the screen closes. Any other value keeps the typed text and shows
                            // the message in a warning dialog.
                            if (response.getInt(Constants.API_SUCCESS) == 1) {
                                Toast.makeText(getApplicationContext(), response.getString(Constants.API_MESSAGE), Toast.LENGTH_SHORT).show();
                                finish();
                            } else {
                                Utils.custom_Warning_dialog(Activity_Option_Feedback.this, response.getString(Constants.API_MESSAGE));
                            }
                        } catch (Exception e) {
                            // A reply without the success or message keys throws JSONException and
                            // lands here with a fixed message.
                            Utils.custom_Warning_dialog(Activity_Option_Feedback.this, "Unable to submit feedback. Please try again.");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dialog.dismiss();
                // Network failures, timeouts and error statuses arrive here. So does a reply that
                // is not JSON, which VolleyCustomRequest turns into a ParseError.
                Utils.custom_Warning_dialog(Activity_Option_Feedback.this, "Unable to submit feedback. Please try again.");
            }
        });
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        requestQueue.add(request);
    }

    @Override
    protected void onDestroy() {
        if (requestQueue != null) {
            // Stops the queue's cache and network dispatchers when the screen is destroyed.
            requestQueue.stop();
        }
        super.onDestroy();
    }
}
