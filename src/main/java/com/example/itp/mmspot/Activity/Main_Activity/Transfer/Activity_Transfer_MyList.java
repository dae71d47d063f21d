/*
 * Fetches the user's saved transfer contacts from the favlist endpoint and lets the user search
 * them, switch into edit mode, add a new favourite, or pick one to hand back to the caller.
 * onResume triggers runfavlist. Each reply builds a fresh adapter, which the search box then
 * filters as the user types. The edit toggle sends a new request so the adapter is rebuilt with
 * the new label. The adapter's callbacks either finish this screen with the chosen contact or
 * start another fetch. A connectivity receiver, registered in onStart and unregistered in onStop,
 * calls nonetwork when isOnline reports no connection.
 */
package com.example.itp.mmspot.Activity.Main_Activity.Transfer;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.example.itp.mmspot.Adapter.listview.ListViewAdapter_transfercontactlist;
import com.example.itp.mmspot.Base.BaseActivity;
import com.example.itp.mmspot.Model.contactlist_DataController;
import com.example.itp.mmspot.Util.Constants;
import com.example.itp.mmspot.Util.NetworkStateReceiver;
import com.example.itp.mmspot.Util.Utils;
import com.example.itp.mmspot.Util.text.TextInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class Activity_Transfer_MyList extends BaseActivity implements NetworkStateReceiver.NetworkStateReceiverListener {

    /**
     * Both fields hold this screen: activity is passed to the adapter, and context is used for
     * dialogs, the request queue and intents.
     */
    Activity activity;
    Context context;

    ImageView imageView_back, imageView_clear;
    TextView toolbar_title, textView_add, textView64, textView_phone, textView_name, tv_edit;
    ListView listView;
    EditText inputSearch;

    Dialog dialog;
    OnItemClickListener listener;
    ListViewAdapter_transfercontactlist adapter;
    /**
     * Replaced by a new list on every reply, so rows never pile up across repeated fetches.
     */
    ArrayList<contactlist_DataController> arraylist;
    /**
     * JSON keys: TAG_DEVICEID, TAG_ACCESSTOKEN and TAG_CUSTOM are request fields,
     * TAG_FAVLISTRETURN names the reply array, and TAG_FAVID through TAG_CREATED are read from
     * each array item.
     */
    static String TAG_FAVLISTRETURN = "favlist_returned";
    static String TAG_FAVID = "id";
    static String TAG_REMARK = "remark";
    static String TAG_CONTACT = "contact";
    static String TAG_CREATED = "created";
    static String TAG_SUCCESS = "success";
    static String TAG_MESSAGE = "message";
    static String TAG_DEVICEID = "deviceid";
    static String TAG_ACCESSTOKEN = "accesstoken";
    static String TAG_CUSTOM = "custom";
    String Username;
    String accesstoken;
    String txt_deviceid;

    private NetworkStateReceiver networkStateReceiver;

    /**
     * Set to 1 by networkAvailable and 0 by networkUnavailable; nothing shown here reads it.
     */
    private int network = 0;

    /**
     * Created on the first runfavlist call and reused by every later call until onDestroy stops
     * it.
     */
    private RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer_mylist);

        activity = this;
        context = this;

        setuptypeface();
        setStatusBarTransparent(true);

        SharedPreferences loginPrefs = getSharedPreferences("loginPrefs", MODE_PRIVATE);

        // MMspot_Home.user must already be set when this screen opens, otherwise this line throws.
        // A missing access token becomes an empty string.
        Username = MMspot_Home.user.getMobileno();
        accesstoken = loginPrefs.getString("accesstoken", "");

        tv_edit = (TextView) findViewById(R.id.tv_edit);
        toolbar_title = (TextView) findViewById(R.id.toolbar_title);
        textView64 = (TextView) findViewById(R.id.textView64);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        imageView_back = (ImageView) findViewById(R.id.imageView_back);

        imageView_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        // Read once and sent unchanged in every favlist request this screen makes.
        txt_deviceid = Utility_Device.getDeviceID(context);
        textView_add = (TextView) findViewById(R.id.textView_add);
        listView = (ListView) findViewById(R.id.listView);
        inputSearch = (EditText) findViewById(R.id.inputSearch);
        imageView_clear = (ImageView) findViewById(R.id.imageView_clear);

        tv_edit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The tv_edit label is the edit-mode state, showing EDIT while browsing and DONE
                // while editing. The label is changed before runfavlist because the reply reads
                // tv_edit when it builds the adapter. Both branches fetch again so the adapter
                // picks up the new mode.
                if (tv_edit.getText().toString().equalsIgnoreCase(TextInfo.EDIT)) {
                    tv_edit.setText(TextInfo.DONE);
                    runfavlist();
                } else {
                    tv_edit.setText(TextInfo.EDIT);
                    runfavlist();
                }
            }
        });

        textView_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens the add screen with MMSPOT_ID and an empty number and name. When the user
                // comes back, onResume fetches again and any new entry appears.
                Intent intent = new Intent(context, Activity_add_new_favourite.class);
                intent.putExtra("id", TextInfo.MMSPOT_ID);
                intent.putExtra("number", "");
                intent.putExtra("name", "");
                startActivity(intent);
            }
        });

        imageView_clear.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                inputSearch.setText("");
            }
        });

        // The first watcher only shows or hides the clear icon; the second one, added below, does
        // the filtering.
        inputSearch.addTextChangedListener(textWatcher());

        inputSearch.setHint(TextInfo.SEARCH);

        // Stays disabled until a reply has been parsed without error, because the reply handler is
        // what enables it.
        inputSearch.setEnabled(false);

        inputSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                // When user changed the Text
                try {
                    // adapter is null before the first reply; the exception that causes is caught
                    // and ignored, so typing then filters nothing.
                    adapter.getFilter().filter(cs.toString());
                } catch (Exception e) {
                }
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1,
                                          int arg2, int arg3) {
            }

            @Override
            public void afterTextChanged(Editable arg0) {
            }
        });

        inputSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // The search key only hides the keyboard, since filtering already happens on every
                // change. If nothing has focus, getCurrentFocus is null and the exception is
                // swallowed. Returning true consumes the action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    try {
                        // hide virtual keyboard
                        InputMethodManager inputMethodManager =
                                (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                        inputMethodManager.hideSoftInputFromWindow(
                                getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    } catch (Exception e) {
                    }

                    return true;
                }
                return false;
            }
        });

        setlanguage();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, which covers the first display after onCreate and the return from
        // the add screen.
        runfavlist();
        extend(context, getDeviceId(context), accesstoken);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    private TextWatcher textWatcher() {

        TextWatcher textWatcher = new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                // Example: text "ab" makes the clear icon visible; clearing back to "" hides it
                // again, while it keeps its space in the layout.
                if (!inputSearch.getText().toString().equals("")) {
                    imageView_clear.setVisibility(View.VISIBLE);
                } else {
                    imageView_clear.setVisibility(View.INVISIBLE);
                }
            }
        };

        return textWatcher;

    }

    /**
     * Posts device id, access token and custom="contact" to the favlist endpoint, then rebuilds
     * the list from the reply. Each call shows its own loading dialog and uses the screen's
     * RequestQueue. The dialog is dismissed on both the success and the error path.
     */
    public void runfavlist() {

        // Every call opens its own dialog, so overlapping calls each dismiss only their own.
        final Dialog dialog = Utils.showImageDialog(context);

        Map<String, String> jsonParams = new HashMap<String, String>();
        jsonParams.put(TAG_DEVICEID, txt_deviceid);
        jsonParams.put(TAG_ACCESSTOKEN, accesstoken);
        jsonParams.put(TAG_CUSTOM, "contact");

        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context);
        }
        RequestQueue queue = requestQueue;

        String url = "https://www.favapi.example/mobile/281/favlist";

        VolleyCustomRequest jsonObjReq = new VolleyCustomRequest(Request.Method.POST, url, jsonParams,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {

                        dialog.dismiss();

                        try {

                            // If success is not 1 this list stays empty and the adapter is still
                            // rebuilt, so the list shows no rows.
                            arraylist = new ArrayList<contactlist_DataController>();

                            if (response.getInt(TAG_SUCCESS) == 1) {
                                JSONArray resultArrayFav = response.getJSONArray(TAG_FAVLISTRETURN);

                                // looping through All Array
                                for (int i = 0; i < resultArrayFav.length(); i++) {
                                    JSONObject c = resultArrayFav.getJSONObject(i);

                                    // getString throws when a field is missing. That jumps to the
                                    // catch, which skips the adapter rebuild and leaves the
                                    // previous list and search state in place.
                                    String favid = c.getString(TAG_FAVID);
                                    String remark = c.getString(TAG_REMARK);
                                    String contact = c.getString(TAG_CONTACT);
                                    String created = c.getString(TAG_CREATED);

                                    arraylist.add(new contactlist_DataController(favid, remark, contact, created));
                                }
                            }

                            // The current edit label is passed in so the adapter renders rows in
                            // browse or edit mode.
                            adapter = new ListViewAdapter_transfercontactlist(
                                    activity, arraylist, tv_edit.getText().toString());
                            listView.setAdapter(adapter);

                            adapter.notifyDataSetChanged();
                            // Reapplies the current search text so a refetch keeps the user's
                            // filtered view.
                            adapter.getFilter().filter(inputSearch.getText().toString());

                            inputSearch.setEnabled(true);

                            adapter.setupListener(new ListViewAdapter_transfercontactlist.OnItemClick() {

                                public void getnumber(String contact) {

                                    // Puts the chosen contact under Constants.INTENT_ID on the
                                    // intent that started this screen, returns RESULT_OK and
                                    // closes.
                                    Intent intent = getIntent();
                                    intent.putExtra(Constants.INTENT_ID, contact);
                                    setResult(Activity.RESULT_OK, intent);
                                    finish();
                                }

                                @Override
                                public void refresh() {
                                    runfavlist();
                                }
                            });

                        } catch (Exception ex) {
                        }
                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dialog.dismiss();

                        // Only authentication failures raise the session-expired dialog; any other
                        // error just closes the loading dialog.
                        if (error instanceof AuthFailureError) {
                            Utils.customdialog_session_expired(context);
                        }
                    }
                }
        ) {
        };

        // Adding request to request queue
        queue.add(jsonObjReq);

    }

    public void setlanguage() {
        toolbar_title.setText(TextInfo.TRANSFER);
        tv_edit.setText(TextInfo.EDIT);
        textView64.setText(TextInfo.MY_FAVOURITE);
        textView_add.setText(TextInfo.ADD_NEW);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A new receiver is made on every onStart and paired with the unregister in onStop. That
        // unregister is wrapped in try so a failure there cannot crash onStop.
        networkStateReceiver = new NetworkStateReceiver();
        networkStateReceiver.addListener(this);
        registerReceiver(networkStateReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    protected void onStop() {
        super.onStop();

        try {
            unregisterReceiver(networkStateReceiver);
        } catch (Exception ex) {
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (requestQueue != null) {
            // Stops the queue's dispatchers so no further requests are processed once the screen
            // is destroyed.
            requestQueue.stop();
        }
    }

    @Override
    public void networkAvailable() {
        network = 1;
    }

    @Override
    public void networkUnavailable() {
        network = 0;

        // network was just set to 0, so this check always passes and isOnline alone decides
        // whether nonetwork is shown.
        if (network == 0) {
            if (!isOnline()) {
                nonetwork(context);
            } else {
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                    }
                }, 2000);
            }
        }
    }

    @Override
    public void setupLayout() {

    }

    @Override
    public void setupListener() {

    }

    /**
     * Callback type stored in listener through setListener.
     */
    public interface OnItemClickListener {

        void click(String s);
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
