/*
 * Lists the user's own number together with their saved favourite contacts, and lets them pick a
 * contact, search the list or add a new one. onCreate wires the toolbar, the "me" row, the add
 * link and two watchers on the search field, then fetches the favourites. onResume fetches them
 * again each time the screen returns to the foreground. runfavlist POSTs the device id and access
 * token, rebuilds the adapter from the response and reapplies the current search text. A
 * connectivity receiver is registered in onStart and unregistered in onStop. When the network
 * drops and no connection remains, it shows a retry dialog that reappears until a connection is
 * back.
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
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.example.itp.mmspot.API.volley.VolleyCustomRequest;
import com.example.itp.mmspot.Activity.Main_Activity.Activity_add_new_favourite;
import com.example.itp.mmspot.Activity.Main_Activity.MMspot_Home;
import com.example.itp.mmspot.Activity.Main_Activity.Utilities.Utility_Device;
import com.example.itp.mmspot.Model.contactlist_DataController;
import com.example.itp.mmspot.Util.Constants;
import com.example.itp.mmspot.Util.NetworkStateReceiver;
import com.example.itp.mmspot.Util.Utils;
import com.example.itp.mmspot.Util.text.TextInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class Activity_Scan_mylist extends AppCompatActivity implements
        NetworkStateReceiver.NetworkStateReceiverListener {
    Context context;
    Activity activity;
    TextView textView_name,textView_phone;
    TextView textView_add;
    LinearLayout layout_me;
    /**
     * Each tap only flips this label's own text between "Edit" and "Done", compared
     * case-insensitively.
     */
    static TextView edit;
    EditText inputSearch;
    ImageView imageView_clear;
    String txt_deviceid;
    String accesstoken, Username;
    /**
     * These keys name both the POST parameters and the fields read from the favlist response.
     */
    static String TAG_DEVICEID = "deviceid";
    static String TAG_ACCESSTOKEN = "accesstoken";
    static String TAG_CUSTOM = "custom";
    static String TAG_SUCCESS = "success";
    static String TAG_MESSAGE = "message";
    static String TAG_FAVLISTRETURN = "favlist_returned";
    static String TAG_FAVID = "id";
    static String TAG_REMARK = "remark";
    static String TAG_CONTACT = "contact";
    static String TAG_CREATED = "created";
    ListView listView;
    ListViewAdapter_scancontactlist adapter;
    ArrayList<contactlist_DataController> arraylist;
    Dialog dialog;
    private NetworkStateReceiver networkStateReceiver;
    private int network = 0;
    /**
     * Created by the first runfavlist call and reused by every later fetch; onDestroy stops it.
     */
    private RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_mylist);

        activity = this;
        context = this;
        SharedPreferences sharedPreferencesc = getSharedPreferences("loginPrefs", MODE_PRIVATE);
        Username = sharedPreferencesc.getString("username", "");
        accesstoken = sharedPreferencesc.getString("accesstoken", "");
        // The device id is sent with each favlist request, together with the stored access token.
        txt_deviceid = Utility_Device.getDeviceID(context);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.abc_ic_ab_back_mtrl_am_alpha));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        edit = (TextView) toolbar.findViewById(R.id.tv_edit);
        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (edit.getText().toString().equalsIgnoreCase("Edit")) {
                    edit.setText("Done");
                } else {
                    edit.setText("Edit");
                }

            }
        });

        textView_name = (TextView) findViewById(R.id.textView_name);
        layout_me = (LinearLayout) findViewById(R.id.layout_me);
        textView_phone = (TextView) findViewById(R.id.textView_phone);
        // Reads the full name from the static user held by MMspot_Home, so that object must
        // already be set when this screen opens or this line throws a NullPointerException.
        textView_name.setText(MMspot_Home.user.getFullname());
        textView_phone.setText(Username);


        textView_add = (TextView) findViewById(R.id.textView_add);
        listView = (ListView) findViewById(R.id.listView);
        //Me
        layout_me.setOnClickListener(new View.OnClickListener() {
            // This only sets the result and leaves the activity open; the caller receives the
            // username under Constants.INTENT_ID once the user goes back.
            @Override
            public void onClick(View v) {
                // The number goes back to the caller as the result, as the scan screen reads it.
                setResult(RESULT_OK, getIntent().putExtra(Constants.INTENT_ID, Username));
            }
        });

        runfavlist();
        textView_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Opens the add-favourite screen with TextInfo.BAP_ID as the id and a blank number
                // and name. A contact added there appears through the refetch in onResume.
                Intent i = new Intent(context, Activity_add_new_favourite.class);
                i.putExtra("id", TextInfo.BAP_ID);
                i.putExtra("number", "");
                i.putExtra("name", "");
                startActivity(i);
            }
        });

        imageView_clear = (ImageView) findViewById(R.id.imageView_clear);
        inputSearch = (EditText) findViewById(R.id.inputSearch);
        // Two watchers are attached to the search field: this one toggles the clear icon, and the
        // one added below filters the list.
        inputSearch.addTextChangedListener(textWatcher());

        // Add image left corner of Edit Text
        Drawable img = getResources().getDrawable(R.drawable.ic_search);
        // setCompoundDrawables draws with the drawable's own bounds, so the bounds must be set
        // first. The value 20 here and in the paddings below is in raw pixels, not density-scaled
        // units.
        img.setBounds(0, 0, 20, 20);
        inputSearch.setCompoundDrawables(img, null, null, null);
        inputSearch.setCompoundDrawablePadding(20);
        inputSearch.setPadding(20, 0, 0, 0);
        inputSearch.setHint(TextInfo.SEARCH);
        inputSearch.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable arg0) {

                // The query is lower-cased in the default locale before filtering. While the
                // adapter is still null, before the first response arrives, filtering is simply
                // skipped.
                String text = inputSearch.getText().toString().toLowerCase(Locale.getDefault());
                if (adapter != null) {
                    adapter.filter(text);
                }
            }

            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                          int arg3) {
            }

            public void onTextChanged(CharSequence arg0, int arg1, int arg2,
                                      int arg3) {
            }
        });


    }
    @Override
    public void onResume() {
        super.onResume();
        // onStart always runs before onResume, so networkStateReceiver is already created here.
        registerReceiver(networkStateReceiver, new IntentFilter(
                ConnectivityManager.CONNECTIVITY_ACTION));
        runfavlist();
    }
    /**
     * Fetches the favourites by POSTing deviceid, accesstoken and custom=contact. A loading dialog
     * stays up until the response or the error arrives. All calls share one request queue.
     */
    public void runfavlist() {
        final Dialog dialog = Utils.showImageDialog(this);
        Map<String, String> params = new HashMap<String, String>();// Create a new HashMap
        params.put(TAG_DEVICEID, txt_deviceid);
        params.put(TAG_ACCESSTOKEN, accesstoken);
        params.put(TAG_CUSTOM, "contact");
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context);
        }
        VolleyCustomRequest jsonObjReq = new VolleyCustomRequest(Request.Method.POST,
                "https://www.mobile-api.example/mobile/252/favlist", params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // Process the json
                        dialog.dismiss();
                        try {

                            // A fresh list replaces the old one on every response, so repeated
                            // fetches never pile up entries. When success is not 1, the adapter is
                            // still rebuilt, from an empty list.
                            arraylist = new ArrayList<contactlist_DataController>();
                            // Checking for SUCCESS TAG
                            int success = response.getInt(TAG_SUCCESS);
                            if (success == 1) {
                                JSONArray jsonarray = response.getJSONArray(TAG_FAVLISTRETURN);

                                for (int i = 0; i < jsonarray.length(); i++) {
                                    JSONObject jsonobject = jsonarray.getJSONObject(i);
                                    String id = jsonobject.getString(TAG_FAVID);
                                    String remark = jsonobject.getString(TAG_REMARK);
                                    String contact = jsonobject.getString(TAG_CONTACT);
                                    String created = jsonobject.getString(TAG_CREATED);
                                    arraylist.add(new contactlist_DataController(id, remark, contact, created));
                                }
                            }
                            //Run the listview adapter
                            adapter = new ListViewAdapter_scancontactlist(activity, arraylist);
                            listView.setAdapter(adapter);
                            adapter.notifyDataSetChanged();// refresh
                            // Reapplies the text already in the search box, so a refetch such as
                            // the one in onResume keeps the current filter. If parsing throws
                            // before this point, the exception is swallowed and the previous
                            // adapter stays in place.
                            adapter.filter(inputSearch.getText().toString());
                        } catch (Exception e) {
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                dialog.dismiss();
                // An AuthFailureError opens the session-expired dialog; any other error only
                // closes the loading dialog.
                if (error instanceof AuthFailureError) {
                    //show that the token expired, please re-login
                    Utils.customdialog_session_expired(context);

                }
            }

        }) {

        };
        requestQueue.add(jsonObjReq);
    }

    // Shows the clear icon while the search field has text
    private TextWatcher textWatcher() {

        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit: the clear icon shows while the field holds any text and
                // hides once it is empty.
                if (!inputSearch.getText().toString().equals("")) {
                    imageView_clear.setVisibility(View.VISIBLE);
                } else {
                    imageView_clear.setVisibility(View.GONE);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        return textWatcher;

    }

    @Override
    protected void onStart() {
        super.onStart();
        // A new receiver is created on every start with this activity as its listener, and onStop
        // unregisters it.
        networkStateReceiver = new NetworkStateReceiver();
        networkStateReceiver.addListener(this);
        this.registerReceiver(networkStateReceiver, new IntentFilter(android.net.ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (requestQueue != null) {
            // Stopping the shared queue ends its dispatcher threads along with the activity.
            requestQueue.stop();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered; that exception is swallowed here.
        try {
            unregisterReceiver(networkStateReceiver);
        } catch (Exception e) {
        }
    }

    @Override
    public void networkAvailable() {
        network = 1;
    }

    @Override
    public void networkUnavailable() {
        // A lost-connection callback checks again with isOnline and raises the retry dialog only
        // when no active network is found.
        network = 0;
        if (network == 0) {
            if (!isOnline()) {
                nonetwork();
            } else {
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                    }
                }, 2000);
            }
        }
    }

    public boolean isOnline() {
        boolean ifsucceed = false;
        try {
            ConnectivityManager cm =
                    (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            // getActiveNetworkInfo returns null when there is no default network. The resulting
            // NullPointerException is caught, and the method reports false.
            ifsucceed = cm.getActiveNetworkInfo().isConnectedOrConnecting();
        } catch (Exception e) {
        }
        return ifsucceed;
    }


    /**
     * Shows a non-cancelable dialog with a single try-again button. Pressing it closes the dialog,
     * and if the device is still offline a fresh dialog is shown, so the user cannot get past it
     * until isOnline returns true.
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

                    case DialogInterface.BUTTON_NEGATIVE:

                        break;
                }
            }
        };

        AlertDialog alert_nonetwork = new AlertDialog.Builder(context).setCancelable(false).setMessage(TextInfo.NO_NETWORK)
                .setPositiveButton(TextInfo.TRY_AGAIN, dialogClickListener).show();
    }


}
