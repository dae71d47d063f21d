/*
 * Shows the ticket buyer's details form, fills it from the server, checks it and saves it before
 * moving on to the summary screen. onCreate reads the user's mobile number, access token and
 * language, and the intent's title, guest id, API base URL and merchant code. It then labels and
 * styles the views, wires both buttons and calls user_profile, which posts to api_url +
 * "user_info" and fills the fields. The next button checks the fields in a fixed order and then
 * calls update_profile. That method posts to api_url + "set_user_info" and, on success, opens
 * TicketSummaryActivity with request code 1001. When that screen returns RESULT_OK, this activity
 * returns RESULT_OK too and finishes; both requests share one queue that is created lazily and
 * stopped in onDestroy.
 */
package com.example.itp.mmspot.Activity.ticketing;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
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
import com.example.itp.mmspot.Activity.Main_Activity.MMspot_Home;
import com.example.itp.mmspot.Activity.Main_Activity.Utilities.Utility_Device;
import com.example.itp.mmspot.Util.Utils;
import com.example.itp.mmspot.Util.text.TextInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class TicketDetailActivity extends AppCompatActivity {
    /**
     * Request and navigation state filled in onCreate. The empty-string defaults remain only if
     * reading the extras throws; a key missing from a present bundle gives null instead.
     */
    String navTitle="", selectedZone="", Username = "",Accesstoken="", youth="", guestid="", language="",txt_deviceid="";
    String api_url = "", merchant_code="";
    Typeface typefacebook,typefacemedium;
    /**
     * Created by whichever request runs first and then reused by both user_profile and
     * update_profile.
     */
    RequestQueue requestQueue;

    ArrayList<String> state_list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_detail);
        // Supplies the access token sent with user_info and the language sent with set_user_info;
        // a missing key gives an empty string.
        SharedPreferences loginPrefs = getSharedPreferences("loginPrefs",MODE_PRIVATE);

        // Read from a static field of MMspot_Home, so that user object must already be set when
        // this activity starts; the value is sent as msisdn in both requests.
        Username = MMspot_Home.user.getMobileno();
        Accesstoken = loginPrefs.getString("accesstoken", "");
        language = loginPrefs.getString("language", "");

        // custom toolbar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The built-in title is hidden because the custom toolbar_title view shows navTitle
        // instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        typefacebook = Typeface.createFromAsset(getAssets(), "fonts/Gotham-Book.ttf");
        typefacemedium = Typeface.createFromAsset(getAssets(), "fonts/Gotham-Medium.ttf");

        // The device id is sent only with the user_info request.
        txt_deviceid= Utility_Device.getDeviceID(this);

        // getExtras() returns null when the intent carries no extras; the resulting exception is
        // caught, leaving every field at its empty-string default.
        try {
            Bundle bundle = getIntent().getExtras();
            navTitle = bundle.getString("navtitle");
            youth = bundle.getString("youth");
            guestid = bundle.getString("guestid");
            api_url = bundle.getString("api_url");
            merchant_code = bundle.getString("merchant_code");
        } catch (Exception e) {}

        ((TextView) findViewById(R.id.toolbar_title)).setTypeface(typefacebook);
        ((TextView) findViewById(R.id.textView_detail)).setTypeface(typefacemedium);
        ((TextView) findViewById(R.id.textView_name)).setTypeface(typefacemedium);
        ((TextView) findViewById(R.id.textView_nric)).setTypeface(typefacemedium);
        ((TextView) findViewById(R.id.textView_contact)).setTypeface(typefacemedium);
        ((TextView) findViewById(R.id.textView_email)).setTypeface(typefacemedium);
        ((TextView) findViewById(R.id.textView_address)).setTypeface(typefacemedium);
        ((TextView) findViewById(R.id.textView_postcode)).setTypeface(typefacemedium);
        ((TextView) findViewById(R.id.textView_state)).setTypeface(typefacemedium);
        ((TextView) findViewById(R.id.textView_city)).setTypeface(typefacemedium);
        ((TextView) findViewById(R.id.textView_country)).setTypeface(typefacemedium);
        ((EditText) findViewById(R.id.editText_name)).setTypeface(typefacebook);
        ((EditText) findViewById(R.id.editText_nric)).setTypeface(typefacebook);
        ((EditText) findViewById(R.id.editText_contact)).setTypeface(typefacebook);
        ((EditText) findViewById(R.id.editText_email)).setTypeface(typefacebook);
        ((EditText) findViewById(R.id.editText_address)).setTypeface(typefacebook);
        ((EditText) findViewById(R.id.editText_postcode)).setTypeface(typefacebook);
        ((EditText) findViewById(R.id.editText_state)).setTypeface(typefacebook);
        ((EditText) findViewById(R.id.editText_city)).setTypeface(typefacebook);
        ((EditText) findViewById(R.id.editText_country)).setTypeface(typefacebook);
        ((Button) findViewById(R.id.button_next)).setTypeface(typefacemedium);
        ((Button) findViewById(R.id.button_back)).setTypeface(typefacemedium);

        ((TextView) findViewById(R.id.toolbar_title)).setText(navTitle);
        ((Button) findViewById(R.id.button_next)).setText(TextInfo.TICKET_NEXT);
        ((Button) findViewById(R.id.button_back)).setText(TextInfo.TICKET_BACK);
        ((TextView) findViewById(R.id.textView_detail)).setText(TextInfo.TICKET_COMPLETE_INFO);
        ((TextView) findViewById(R.id.textView_name)).setText(TextInfo.TICKET_NAME);
        ((TextView) findViewById(R.id.textView_nric)).setText(TextInfo.TICKET_NRIC);
        ((TextView) findViewById(R.id.textView_contact)).setText(TextInfo.TICKET_CONTACT);
        ((TextView) findViewById(R.id.textView_email)).setText(TextInfo.TICKET_EMAIL);
        ((TextView) findViewById(R.id.textView_address)).setText(TextInfo.TICKET_ADDRESS);
        ((TextView) findViewById(R.id.textView_city)).setText(TextInfo.TICKET_CITY);
        ((TextView) findViewById(R.id.textView_postcode)).setText(TextInfo.TICKET_POSTCODE);
        ((TextView) findViewById(R.id.textView_state)).setText(TextInfo.TICKET_STATE);
        ((TextView) findViewById(R.id.textView_country)).setText(TextInfo.TICKET_COUNTRY);

        ((EditText) findViewById(R.id.editText_name)).setEnabled(false);
        ((EditText) findViewById(R.id.editText_nric)).setEnabled(false);

        // Finishing without setResult leaves the default RESULT_CANCELED, so the caller does not
        // treat the flow as complete.
        findViewById(R.id.button_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Each field is trimmed and checked in screen order, and only the first failure is
        // reported. For example, if the name is filled and the NRIC is blank, the message is
        // TICKET_PLS_ENTER + TICKET_NRIC (the one label not lowercased) and later fields are not
        // checked.
        findViewById(R.id.button_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (((EditText) findViewById(R.id.editText_name)).getText().toString().trim().equalsIgnoreCase("")) {
                    showAlertDialog(TextInfo.TICKET_PLS_ENTER+ TextInfo.TICKET_NAME.toLowerCase());
                } else if (((EditText) findViewById(R.id.editText_nric)).getText().toString().trim().equalsIgnoreCase("")) {
                    showAlertDialog(TextInfo.TICKET_PLS_ENTER+ TextInfo.TICKET_NRIC);
                } else if (((EditText) findViewById(R.id.editText_contact)).getText().toString().trim().equalsIgnoreCase("")) {
                    showAlertDialog(TextInfo.TICKET_PLS_ENTER+ TextInfo.TICKET_CONTACT.toLowerCase());
                }
                else if (((EditText) findViewById(R.id.editText_email)).getText().toString().trim().equalsIgnoreCase("")) {
                    showAlertDialog(TextInfo.TICKET_PLS_ENTER+ TextInfo.TICKET_EMAIL.toLowerCase());
                } else if (!emailValidator(((EditText) findViewById(R.id.editText_email)).getText().toString().trim())) {
                    showAlertDialog(TextInfo.TICKET_PLS_ENTER_EMAIL);
                } else if (((EditText) findViewById(R.id.editText_address)).getText().toString().trim().equalsIgnoreCase("")) {
                    showAlertDialog(TextInfo.TICKET_PLS_ENTER+ TextInfo.TICKET_ADDRESS.toLowerCase());
                } else if (((EditText) findViewById(R.id.editText_city)).getText().toString().trim().equalsIgnoreCase("")) {
                    showAlertDialog(TextInfo.TICKET_PLS_ENTER+ TextInfo.TICKET_CITY.toLowerCase());
                } else if (((EditText) findViewById(R.id.editText_postcode)).getText().toString().trim().equalsIgnoreCase("")) {
                    showAlertDialog(TextInfo.TICKET_PLS_ENTER+ TextInfo.TICKET_POSTCODE.toLowerCase());
                } else if (((EditText) findViewById(R.id.editText_state)).getText().toString().trim().equalsIgnoreCase("")) {
                    showAlertDialog(TextInfo.TICKET_PLS_ENTER+ TextInfo.TICKET_STATE.toLowerCase());
                } else if (((EditText) findViewById(R.id.editText_country)).getText().toString().trim().equalsIgnoreCase("")) {
                    showAlertDialog(TextInfo.TICKET_PLS_ENTER+ TextInfo.TICKET_COUNTRY.toLowerCase());
                } else {
                    // Reached only when every field is non-blank and the email matches the
                    // pattern.
                    update_profile();
                }
            }
        });

        // Called last so that the fetched values overwrite the empty fields after the labels and
        // listeners are in place.
        user_profile();
    }

    public void user_profile(){
        // The loading dialog is dismissed in both the success and error listeners.
        final Dialog dialog = Utils.showImageDialog(TicketDetailActivity.this);
        Map<String, String> params = new HashMap<String, String>();
        params.put("msisdn", Username);
        params.put("accesstoken", Accesstoken);
        params.put("deviceid", txt_deviceid);
        params.put("guestid", guestid);

        if (requestQueue == null) requestQueue = Volley.newRequestQueue(this);
        RequestQueue rq = requestQueue;
        // Endpoint names are appended directly to api_url, so the base URL must already end with
        // its path separator.
        String url = api_url + "user_info";

        VolleyCustomRequest jsonobj = new VolleyCustomRequest(Request.Method.POST, url, params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("JK", response.toString());

                // Dismissed before parsing, so the dialog also closes when the response is
                // malformed.
                dialog.dismiss();
                // Every key is read before any field is set, so one missing key throws before any
                // setText, and the empty catch leaves the whole form unfilled.
                try {
                    String name,nric,address,city,postcode,state,country,contact,email,mmspotuser;

                    name = response.getString("name");
                    nric = response.getString("nric");
                    address = response.getString("address");
                    city = response.getString("city");
                    postcode = response.getString("postcode");
                    state = response.getString("state");
                    country = response.getString("country");
                    contact = response.getString("contact");
                    email = response.getString("email");
                    mmspotuser = response.getString("mmspot_user");

                    ((EditText) findViewById(R.id.editText_name)).setText(name);
                    ((EditText) findViewById(R.id.editText_nric)).setText(nric);
                    ((EditText) findViewById(R.id.editText_address)).setText(address);
                    ((EditText) findViewById(R.id.editText_contact)).setText(contact);
                    ((EditText) findViewById(R.id.editText_email)).setText(email);
                    ((EditText) findViewById(R.id.editText_postcode)).setText(postcode);
                    ((EditText) findViewById(R.id.editText_city)).setText(city);
                    ((EditText) findViewById(R.id.editText_state)).setText(state);
                    ((EditText) findViewById(R.id.editText_country)).setText(country);

                    // mmspot_user "1" keeps name and NRIC locked as set in onCreate; any other
                    // value unlocks them for editing.
                    if(mmspotuser.equalsIgnoreCase("1")){
                        ((EditText) findViewById(R.id.editText_name)).setEnabled(false);
                        ((EditText) findViewById(R.id.editText_nric)).setEnabled(false);
                    } else {
                        ((EditText) findViewById(R.id.editText_name)).setEnabled(true);
                        ((EditText) findViewById(R.id.editText_nric)).setEnabled(true);
                    }
                } catch (Exception ex) {
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network or server error, nothing is filled in and name and NRIC stay
                // disabled. The error is shown.
                dialog.dismiss();
                showAlertDialog(error.toString());
            }
        }) {

        };

        // Volley runs the request in the background and delivers the listener calls on the main
        // thread, so the views can be touched there.
        rq.add(jsonobj);
    }

    public void update_profile(){
        final Dialog dialog = Utils.showImageDialog(TicketDetailActivity.this);
        Map<String, String> params = new HashMap<String, String>();
        params.put("msisdn", Username);
        params.put("guestid", guestid);
        params.put("name", ((EditText) findViewById(R.id.editText_name)).getText().toString());
        params.put("nric", ((EditText) findViewById(R.id.editText_nric)).getText().toString());
        params.put("contact", ((EditText) findViewById(R.id.editText_contact)).getText().toString());
        params.put("email", ((EditText) findViewById(R.id.editText_email)).getText().toString());
        params.put("address", ((EditText) findViewById(R.id.editText_address)).getText().toString());
        params.put("city", ((EditText) findViewById(R.id.editText_city)).getText().toString());
        params.put("postcode", ((EditText) findViewById(R.id.editText_postcode)).getText().toString());
        params.put("state", ((EditText) findViewById(R.id.editText_state)).getText().toString());
        params.put("country", ((EditText) findViewById(R.id.editText_country)).getText().toString());
        params.put("language", language);

        if (requestQueue == null) requestQueue = Volley.newRequestQueue(this);
        RequestQueue rq = requestQueue;
        String url = api_url + "set_user_info";

        VolleyCustomRequest jsonobj = new VolleyCustomRequest(Request.Method.POST, url, params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                dialog.dismiss();
                try {
                    // A missing success or message key throws into the empty catch; the dialog is
                    // already dismissed, so the user sees nothing.
                    int success = response.getInt("success");
                    String message = response.getString("message");

                    // Only success == 1 moves on; any other value shows the server's message and
                    // leaves the form open for correction.
                    if (success == 1) {
                        Intent intent = new Intent(getApplicationContext(), TicketSummaryActivity.class);
                        intent.putExtra("navtitle", navTitle);
                        intent.putExtra("guestid", guestid);
                        intent.putExtra("api_url", api_url);
                        intent.putExtra("merchant_code", merchant_code);
                        // Request code 1001 is matched in onActivityResult to finish this screen
                        // when the summary completes.
                        startActivityForResult(intent, 1001);
                    } else {
                        showAlertDialog(message);
                    }
                } catch (Exception ex) {
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dialog.dismiss();
                showAlertDialog(error.toString());
            }
        }) {

        };

        rq.add(jsonobj);
    }

    public void showAlertDialog(String message) {
        // Not cancelable, so only the OK button closes it, and that button does nothing more.
        new AlertDialog.Builder(TicketDetailActivity.this).setCancelable(false).setMessage(message).setPositiveButton(TextInfo.DIALOG_OKAY, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
            }
        }).show();
    }

    public boolean emailValidator(String email)
    {
        Pattern emailPattern = Pattern.compile("^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*(\\.[A-Za-z]{2,})$");
        Matcher emailMatcher = emailPattern.matcher(email);
        return emailMatcher.matches();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the summary screen's RESULT_OK closes this screen; any other result leaves the form
        // open for editing.
        if(requestCode == 1001) {
            if(resultCode == RESULT_OK) {
                Intent tempIntent = new Intent();
                // Passes RESULT_OK up with an empty intent so the caller can end the ticketing
                // flow as well.
                setResult(RESULT_OK, tempIntent);
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Stopping the queue halts its dispatchers, so requests still queued are not sent after
        // the activity is gone.
        if (requestQueue != null) requestQueue.stop();
        super.onDestroy();
    }
}
