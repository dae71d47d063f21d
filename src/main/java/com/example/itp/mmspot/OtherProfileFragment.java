/*
 * Shows a subscriber's alternative contact details (contact number, email, wechat, line, whatsapp)
 * in five editable fields and saves each one separately. newInstance packs the msisdn and language
 * into arguments, and onCreate reads them back. onCreateView styles and labels the fields, hides
 * every save button, attaches text watchers and click handlers, then calls other_profile to load
 * the stored values. Those values are kept in five fields that the watchers compare against, so a
 * field's save button shows only while its text differs from the stored value. update_profile
 * posts one field at a time, and both requests share one lazily created Volley queue that
 * onDestroy stops.
 */
package com.example.itp.mmspot;

import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.example.itp.mmspot.Base.BaseTempFragment;
import com.example.itp.mmspot.Util.text.TextInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class OtherProfileFragment extends BaseTempFragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Holds the msisdn argument, which identifies the subscriber in both requests: it goes in the
     * GET query string and is also a POST field.
     */
    private String Username;
    /**
     * Sent only with update requests, where the server may use it to choose the language of the
     * returned message.
     */
    private String language;

    /**
     * These five values are set only by the other_profile response and are the baseline the text
     * watchers compare against; until that response arrives they are null, so equalsIgnoreCase
     * returns false and any typing shows the save button.
     */
    private String contact;
    private String email;
    private String wechat;
    private String line;
    private String whatsapp;

    /**
     * A single queue serves both the fetch and the updates for this fragment's lifetime.
     */
    private RequestQueue requestQueue;

    public OtherProfileFragment() {
    }

    /**
     * Builds the queue on first use from the host activity, so it must be called while the
     * fragment is attached.
     */
    private RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getActivity());
        }
        return requestQueue;
    }

    @Override
    public void onDestroy() {
        // Stopping halts the queue's dispatcher threads so pending requests are not sent after
        // destruction; clearing the reference lets a later getRequestQueue call build a fresh
        // queue.
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue = null;
        }
        super.onDestroy();
    }

    /**
     * The argument keys written here must match the ones onCreate reads, or the fields stay null.
     */
    public static OtherProfileFragment newInstance(String msisdn, String lanauge) {
        OtherProfileFragment fragment = new OtherProfileFragment();
        Bundle args = new Bundle();
        args.putString("msisdn", msisdn);
        args.putString("language", lanauge);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both fields stay null, and string concatenation in other_profile then
        // puts the text null into the query.
        if (getArguments() != null) {
            Username = getArguments().getString("msisdn");
            language = getArguments().getString("language");
        }
    }

    /**
     * Kept as a field because the watchers, click handlers and response callbacks run later and
     * look up child views through it; it is assigned in onCreateView.
     */
    View view = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Medium is applied to the section titles, and Book to the edit fields and buttons.
        Typeface tpBook = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Gotham-Book.ttf");
        Typeface tpMedium = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Gotham-Medium.ttf");

        view = inflater.inflate(R.layout.fragment_other_profile, container, false);

        ((TextView) view.findViewById(R.id.txt_alternative_title)).setTypeface(tpMedium);
        ((EditText) view.findViewById(R.id.edittext_alternative)).setTypeface(tpBook);
        ((Button) view.findViewById(R.id.btn_save_alternative)).setTypeface(tpBook);
        ((TextView) view.findViewById(R.id.txt_email_title)).setTypeface(tpMedium);
        ((EditText) view.findViewById(R.id.edittext_email)).setTypeface(tpBook);
        ((Button) view.findViewById(R.id.btn_save_email)).setTypeface(tpBook);
        ((TextView) view.findViewById(R.id.txt_wechat_title)).setTypeface(tpMedium);
        ((EditText) view.findViewById(R.id.edittext_wechat)).setTypeface(tpBook);
        ((Button) view.findViewById(R.id.btn_save_wechat)).setTypeface(tpBook);
        ((TextView) view.findViewById(R.id.txt_line_title)).setTypeface(tpMedium);
        ((EditText) view.findViewById(R.id.edittext_line)).setTypeface(tpBook);
        ((Button) view.findViewById(R.id.btn_save_line)).setTypeface(tpBook);
        ((TextView) view.findViewById(R.id.txt_whatsapp_title)).setTypeface(tpMedium);
        ((EditText) view.findViewById(R.id.edittext_whatsapp)).setTypeface(tpBook);
        ((Button) view.findViewById(R.id.btn_save_whatsapp)).setTypeface(tpBook);

        ((TextView) view.findViewById(R.id.txt_alternative_title)).setText(TextInfo.MRS_ALTERNATIVE);
        ((TextView) view.findViewById(R.id.txt_email_title)).setText(TextInfo.MRS_EMAIL);
        ((TextView) view.findViewById(R.id.txt_wechat_title)).setText(TextInfo.MRS_WECHAT);
        ((TextView) view.findViewById(R.id.txt_line_title)).setText(TextInfo.MRS_LINE);
        ((TextView) view.findViewById(R.id.txt_whatsapp_title)).setText(TextInfo.MRS_WHATSAPP);

        ((Button) view.findViewById(R.id.btn_save_alternative)).setText(TextInfo.MRS_UPDATE);
        ((Button) view.findViewById(R.id.btn_save_email)).setText(TextInfo.MRS_UPDATE);
        ((Button) view.findViewById(R.id.btn_save_wechat)).setText(TextInfo.MRS_UPDATE);
        ((Button) view.findViewById(R.id.btn_save_line)).setText(TextInfo.MRS_UPDATE);
        ((Button) view.findViewById(R.id.btn_save_whatsapp)).setText(TextInfo.MRS_UPDATE);

        // All five buttons start hidden so nothing can be saved before a change; the watchers
        // below reveal them.
        view.findViewById(R.id.btn_save_alternative).setVisibility(View.GONE);
        view.findViewById(R.id.btn_save_email).setVisibility(View.GONE);
        view.findViewById(R.id.btn_save_wechat).setVisibility(View.GONE);
        view.findViewById(R.id.btn_save_line).setVisibility(View.GONE);
        view.findViewById(R.id.btn_save_whatsapp).setVisibility(View.GONE);

        ((EditText) view.findViewById(R.id.edittext_alternative)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().equalsIgnoreCase(contact)) {
                    view.findViewById(R.id.btn_save_alternative).setVisibility(View.GONE);
                } else {
                    view.findViewById(R.id.btn_save_alternative).setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        ((EditText) view.findViewById(R.id.edittext_email)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same rule as the contact field, checked against the stored email.
                if (s.toString().equalsIgnoreCase(email)) {
                    view.findViewById(R.id.btn_save_email).setVisibility(View.GONE);
                } else {
                    view.findViewById(R.id.btn_save_email).setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        ((EditText) view.findViewById(R.id.edittext_wechat)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same rule, checked against the stored wechat value.
                if (s.toString().equalsIgnoreCase(wechat)) {
                    view.findViewById(R.id.btn_save_wechat).setVisibility(View.GONE);
                } else {
                    view.findViewById(R.id.btn_save_wechat).setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        ((EditText) view.findViewById(R.id.edittext_line)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same rule, checked against the stored line value.
                if (s.toString().equalsIgnoreCase(line)) {
                    view.findViewById(R.id.btn_save_line).setVisibility(View.GONE);
                } else {
                    view.findViewById(R.id.btn_save_line).setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        ((EditText) view.findViewById(R.id.edittext_whatsapp)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same rule, checked against the stored whatsapp value.
                if (s.toString().equalsIgnoreCase(whatsapp)) {
                    view.findViewById(R.id.btn_save_whatsapp).setVisibility(View.GONE);
                } else {
                    view.findViewById(R.id.btn_save_whatsapp).setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The type string passed by each button must be one of the names update_profile checks on
        // success, or no button is hidden afterwards; the alternative field is sent as "contact".
        view.findViewById(R.id.btn_save_alternative).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                update_profile(((EditText) view.findViewById(R.id.edittext_alternative)).getText().toString(), "contact");
            }
        });

        view.findViewById(R.id.btn_save_email).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                update_profile(((EditText) view.findViewById(R.id.edittext_email)).getText().toString(), "email");
            }
        });

        view.findViewById(R.id.btn_save_wechat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                update_profile(((EditText) view.findViewById(R.id.edittext_wechat)).getText().toString(), "wechat");
            }
        });

        view.findViewById(R.id.btn_save_line).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                update_profile(((EditText) view.findViewById(R.id.edittext_line)).getText().toString(), "line");
            }
        });

        view.findViewById(R.id.btn_save_whatsapp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                update_profile(((EditText) view.findViewById(R.id.edittext_whatsapp)).getText().toString(), "whatsapp");
            }
        });

        // The fetch starts only after the watchers are attached, so the fetched values run through
        // them and the buttons stay hidden.
        other_profile();

        return view;
    }

    /**
     * Sends a GET with the msisdn in the query string and an empty parameter map. The response
     * must carry the five string keys contact, email, wechat, line and whatsapp.
     */
    public void other_profile() {

        Map<String, String> params = new HashMap<String, String>();
        RequestQueue MyRequestQueue = getRequestQueue();
        String url = "https://app-host.example/app/other_profile.php?" + "msisdn=" + Username;
        MyRequestQueue.add(new VolleyCustomRequest(Request.Method.GET, url, params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(final JSONObject response) {

                try {
                    // getString throws if a key is absent, and the catch then ends the handler.
                    // For example, if "line" is missing, contact, email and wechat are stored but
                    // line and whatsapp keep their old values, and none of the fields get new
                    // text.
                    contact = response.getString("contact");
                    email = response.getString("email");
                    wechat = response.getString("wechat");
                    line = response.getString("line");
                    whatsapp = response.getString("whatsapp");

                    ((TextView) view.findViewById(R.id.edittext_alternative)).setText(contact);
                    ((TextView) view.findViewById(R.id.edittext_email)).setText(email);
                    ((TextView) view.findViewById(R.id.edittext_wechat)).setText(wechat);
                    ((TextView) view.findViewById(R.id.edittext_line)).setText(line);
                    ((TextView) view.findViewById(R.id.edittext_whatsapp)).setText(whatsapp);
                } catch (Exception e) {
                }
            }
        }, new Response.ErrorListener() {
            // A failed fetch shows nothing, leaving the fields as inflated and all save buttons
            // hidden until the user types.
            @Override
            public void onErrorResponse(final VolleyError volleyError) {

            }
        }) {
        });
    }

    /**
     * Posts msisdn, language, the edited text and its type. The reply must hold an integer success
     * and a message string. A success value of 1 hides that type's button; any other value shows
     * the message in a dialog the user must acknowledge.
     */
    public void update_profile(String data, final String type) {

        Map<String, String> params = new HashMap<String, String>();
        RequestQueue MyRequestQueue = getRequestQueue();
        String url = "https://app-host.example/app/update_alternative.php";
        params.put("msisdn", Username);
        params.put("language", language);
        params.put("data", data);
        params.put("type", type);
        MyRequestQueue.add(new VolleyCustomRequest(Request.Method.POST, url, params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(final JSONObject response) {

                try {
                    // If either key is absent, the exception is caught and neither the button nor
                    // a dialog changes.
                    int success = response.getInt("success");
                    String message = response.getString("message");
                    if (success == 1) {
                        // Types are matched ignoring case, and a type outside these five changes
                        // nothing on success.
                        if (type.equalsIgnoreCase("contact")) {
                            view.findViewById(R.id.btn_save_alternative).setVisibility(View.GONE);
                        } else if (type.equalsIgnoreCase("email")) {
                            view.findViewById(R.id.btn_save_email).setVisibility(View.GONE);
                        } else if (type.equalsIgnoreCase("wechat")) {
                            view.findViewById(R.id.btn_save_wechat).setVisibility(View.GONE);
                        } else if (type.equalsIgnoreCase("line")) {
                            view.findViewById(R.id.btn_save_line).setVisibility(View.GONE);
                        } else if (type.equalsIgnoreCase("whatsapp")) {
                            view.findViewById(R.id.btn_save_whatsapp).setVisibility(View.GONE);
                        }
                    } else {
                        // Handles only the positive button, dismissing the dialog.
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

                        // setCancelable(false) means back presses and outside taps cannot close
                        // the dialog, so the OK button is the only way out.
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        builder.setCancelable(false).setMessage(message).setPositiveButton(TextInfo.DIALOG_OKAY, dialogClickListener).show();
                    }

                } catch (Exception e) {
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(final VolleyError volleyError) {
                // A transport or server error can arrive after the fragment has left its activity,
                // and the dialog builder needs that activity as its context.
                if (getActivity() == null) {
                    return;
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                // With a null listener the positive button still closes the dialog, because alert
                // dialog buttons dismiss by default.
                builder.setCancelable(false).setMessage(TextInfo.TRY_AGAIN).setPositiveButton(TextInfo.DIALOG_OKAY, null).show();
            }
        }) {
        });
    }
}
