/*
 * Lets the user choose a phone number for a top-up and hands it back to the calling screen as an
 * activity result. On create it wires the view listeners and fetches the user's display name, and
 * on every resume it extends the session and reloads the favourites list from the server. Each
 * favourites response rebuilds the list adapter, reapplies the current search text and enables the
 * search box. Choosing the user's own row or a favourite sets RESULT_OK with the number under
 * Constants.INTENT_ID and finishes; back sets RESULT_CANCELED instead. A network receiver is
 * registered in onStart and unregistered in onStop.
 */
package com.example.itp.mmspot.Activity.Main_Activity.Topup;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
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
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.Volley;
import com.example.itp.mmspot.API.volley.VolleyCustomRequest;
import com.example.itp.mmspot.Activity.Main_Activity.Activity_add_new_favourite;
import com.example.itp.mmspot.Activity.Main_Activity.MMspot_Home;
import com.example.itp.mmspot.Adapter.listview.ListViewAdapter_contactlist;
import com.example.itp.mmspot.Base.BaseActivity;
import com.example.itp.mmspot.Model.contactlist_DataController;
import com.example.itp.mmspot.Util.Constants;
import com.example.itp.mmspot.Util.NetworkStateReceiver;
import com.example.itp.mmspot.Util.Utils;
import com.example.itp.mmspot.Util.text.TextInfo;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_topup_mylists extends BaseActivity implements NetworkStateReceiver.NetworkStateReceiverListener {
    //list
    ArrayList<contactlist_DataController> arraylist;
    /**
     * Null until the first successful favourites response; the search watcher relies on a catch to
     * survive that window.
     */
    ListViewAdapter_contactlist adapter;
    //network
    private NetworkStateReceiver networkStateReceiver;
    /**
     * Set to 1 or 0 by the network receiver callbacks below.
     */
    private int network = 0;
    /**
     * Created lazily by runfavlist and reused for every later reload; stopped in onDestroy.
     */
    private RequestQueue favlistQueue;
    /**
     * JSON keys read from the favourites response: the array name and the four fields each entry
     * must carry.
     */
    String TAG_FAVLISTRETURN = "favlist_returned";
    String TAG_FAVID = "id";
    String TAG_REMARK = "remark";
    String TAG_CONTACT = "contact";
    String TAG_CREATED = "created";
    TextView toolbar_title;
    ImageView imageView_back,imageView_clear;
    TextView tv_edit,textView_add;
    EditText inputSearch;
    TextView textView_name,textView_phone;
    LinearLayout layout_me;
    ListView listView;
    TextView textView61,textView64;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The view fields used below are assigned in setupLayout, so they must be populated by the
        // time setContentView returns or the listener wiring throws.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topup_mylists);
        //set typeface
        setuptypefacebook();
        setStatusBarTransparent(true);
        //toolbar
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        imageView_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        getname();
        // Drops the first character of the stored mobile number for display, for example "X12345"
        // shows as "12345"; the same trimmed value is returned when the user picks themselves.
        textView_phone.setText(MMspot_Home.user.getMobileno().substring(1));
        tv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles the label between EDIT and DONE and reloads the list either way; the
                // label is changed first because the reload passes the label text to the new
                // adapter, which is how the list learns which mode to render.
                if(tv_edit.getText().toString().equalsIgnoreCase(TextInfo.EDIT)){
                    tv_edit.setText(TextInfo.DONE);
                    runfavlist();
                }else{
                    tv_edit.setText(TextInfo.EDIT);
                    runfavlist();
                }

            }
        });
        layout_me.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reuses the launching intent as the result, so its original extras travel back
                // with the chosen number.
                Intent intent = getIntent();
                intent.putExtra(Constants.INTENT_ID, MMspot_Home.user.getMobileno().substring(1));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        textView_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the add-favourite screen; the new entry appears when this activity
                // resumes, because onResume reloads the list.
                Intent intent = new Intent(Activity_topup_mylists.this, Activity_add_new_favourite.class);
                intent.putExtra("id", TextInfo.M2CARE_ID);
                intent.putExtra("number", "");
                intent.putExtra("name", "");
                intent.putExtra("from", "TopUp");
                startActivity(intent);
            }
        });
        imageView_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                inputSearch.setText("");
            }
        });
        // Two watchers are attached: this one only toggles the clear icon, the second one filters
        // the list.
        inputSearch.addTextChangedListener(textWatcher());
        inputSearch.setHint(TextInfo.SEARCH);
        // Stays disabled until a favourites response has created the adapter.
        inputSearch.setEnabled(false);
        inputSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // The adapter is null until the first response, so filtering before then throws
                // and the exception is absorbed here.
                try {
                    adapter.getFilter().filter(charSequence.toString());
                } catch (Exception e) {

                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Sets the edit button to EDIT, which makes read-only mode the starting state for the
        // first adapter.
        setlanguage();
        changeTheme();
    }

    private void changeTheme() {
        final Bundle extras = getIntent().getExtras();
        // The toolbar background is swapped only when the "from" extra equals "TopUp" ignoring
        // case; a missing or different value keeps the layout's own background.
        String whichone = extras.getString("from");
        String topup= "TopUp";


        if (whichone != null) {
            if (whichone.equalsIgnoreCase(topup)) {
                Toolbar toolbar = findViewById(R.id.toolbar);
                toolbar.setBackgroundResource(R.drawable.bg_common_360_live);
            }
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        //extend
        extend(getApplicationContext(), getDeviceId(getApplicationContext()), MMspot_Home.login_user.getAccesstoken());
        runfavlist();
    }


    private TextWatcher textWatcher(){
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Shows the clear icon whenever the box holds any text, for example "a" shows it
                // and "" hides it.
                if(!inputSearch.getText().toString().equals("")){
                    imageView_clear.setVisibility(View.VISIBLE);
                }else{
                    imageView_clear.setVisibility(View.GONE);
                }
            }
        };
    }
    public void getname(){
        Map<String, String> volley_jsonparams = new HashMap<>();
        //Create a request queue
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        // Unlike the displayed number, the full stored mobile number is sent as the msisdn query
        // parameter.
        String url= "https://api.service.example/api/API/app_api_v2/ver28/getUserName.php?msisdn=" + MMspot_Home.user.getMobileno();
        VolleyCustomRequest jsonObjReq = new VolleyCustomRequest(Request.Method.GET,
                url,
                volley_jsonparams,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            //store
                            String  name= response.getString("name");
                            textView_name.setText(name);
                        } catch (Exception ignored) { }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                NetworkResponse response = error.networkResponse;
                // Only server errors that carry a response body are decoded; other failures are
                // ignored and leave the name unchanged.
                if (error instanceof ServerError && response != null) {
                    try {
                        String res = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "utf-8"));
                        JSONObject obj = new JSONObject(res);
                    } catch (UnsupportedEncodingException e1) {
                        // Couldn't properly decode data to string
                        e1.printStackTrace();
                    } catch (JSONException e2) {
                        // returned data is not JSONObject?
                        e2.printStackTrace();
                    }
                }
            }
        }) {
        };
        //Adding request to the queue
        requestQueue.add(jsonObjReq);
    }
    /**
     * Posts the device id, access token and a "contact" type to the favourites endpoint, then
     * replaces the list adapter with the result.
     */
    public void runfavlist() {
        //insert into parameters
        Map<String, String> jsondata = new HashMap<>();
        jsondata.put(Constants.API_DEVICEID, getDeviceId(getApplicationContext()));
        jsondata.put(Constants.API_ACCESSTOKEN, MMspot_Home.login_user.getAccesstoken());
        jsondata.put(Constants.API_CUSTOM, "contact");
        //Create a request queue
        if (favlistQueue == null) {
            favlistQueue = Volley.newRequestQueue(getApplicationContext());
        }
        RequestQueue requestQueue = favlistQueue;
        VolleyCustomRequest jsonObjReq = new VolleyCustomRequest(Request.Method.POST,
                "https://www.provider.example/mobile/281/favlist",
                jsondata, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // The list is reset before the success check, so a response whose success
                    // value is not 1 shows an empty list rather than the previous one.
                    arraylist = new ArrayList<contactlist_DataController>();
                    //success
                    if (response.getInt(Constants.API_SUCCESS) == 1) {
                        JSONArray favlist_returned = response.getJSONArray(TAG_FAVLISTRETURN);
                        for (int i = 0; i < favlist_returned.length(); i++) {
                            // Every entry must contain id, remark, contact and created; one
                            // missing key throws JSONException, which the outer catch swallows, so
                            // that response leaves the current adapter in place.
                            JSONObject c = favlist_returned.getJSONObject(i);
                            // Storing each json item in variable
                            String id = c.getString(TAG_FAVID);
                            String remark = c.getString(TAG_REMARK);
                            String contact = c.getString(TAG_CONTACT);
                            String created = c.getString(TAG_CREATED);
                            //adding data
                            arraylist.add(new contactlist_DataController(id, remark, contact, created));
                        }
                    }

                    //listview
                    adapter = new ListViewAdapter_contactlist(Activity_topup_mylists.this, arraylist, tv_edit.getText().toString());
                    listView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    // Reapplying the current search text keeps an active query in force after a
                    // refresh, for example after deleting an entry in edit mode.
                    adapter.getFilter().filter(inputSearch.getText().toString());
                    inputSearch.setEnabled(true);

                    //onitem click  send the number to topup
                    adapter.setupListener(new ListViewAdapter_contactlist.OnItemClick() {
                        @Override
                        public void getnumber(String number) {
                            // A tapped favourite's number is returned to the caller exactly as the
                            // adapter supplies it, with RESULT_OK.
                            Intent intent = getIntent();
                            intent.putExtra(Constants.INTENT_ID, number);
                            setResult(RESULT_OK, intent);
                            finish();
                        }

                        @Override
                        public void refresh() {
                            //refresh the listview
                            runfavlist();
                        }
                    });

                } catch (Exception ignored) {
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Only an authentication failure reaches the user, as a session-expired dialog;
                // other errors leave the list as it was.
                if (error instanceof AuthFailureError) {
                    Utils.customdialog_session_expired(Activity_topup_mylists.this);
                }
            }
        }) {
        };
        requestQueue.add(jsonObjReq);
    }
    public void setlanguage() {
        // All visible labels come from TextInfo rather than layout text.
        toolbar_title.setText(TextInfo.TOPUP);
        tv_edit.setText(TextInfo.EDIT);
        textView61.setText(TextInfo.M2CARE_ID);
        textView64.setText(TextInfo.MY_FAVOURITE);
        textView_add.setText(TextInfo.ADD_NEW);

    }

    @Override
    protected void onStart() {
        super.onStart();
        // register a BroadcastReceiver to be run in the main activity thread. The receiver will be called with any broadcast Intent that matches filter, in the main application thread
        networkStateReceiver = new NetworkStateReceiver();
        networkStateReceiver.addListener(this);
        this.registerReceiver(networkStateReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }
    @Override
    protected void onStop() {
        super.onStop();
        // The receiver is registered in onStart. Unregistering one that is not
        // registered throws IllegalArgumentException, so the failure is caught.
        try {
            unregisterReceiver(networkStateReceiver);
        }catch (Exception e){
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (favlistQueue != null) {
            // Stopping the queue halts its dispatchers, so pending favourites requests are not
            // processed after the activity is gone.
            favlistQueue.stop();
        }
    }
    @Override
    public void networkAvailable() {
        network = 1;
    }

    @Override
    public void networkUnavailable() {
        network = 0;
        if (network == 0) {
            // The no-network dialog appears only when isOnline also reports no connection, not
            // merely because the broadcast fired.
            if (!isOnline()) {
                nonetwork(this);
            } else {
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                    }
                }, 2000);
            }
        }
    }
    @Override
    public void setupLayout() {
        // Assigns every view field the rest of the class reads; adding a view used in onCreate
        // means binding it here too.
        tv_edit = findViewById(R.id.tv_edit);
        textView_name = findViewById(R.id.textView_name);
        imageView_back = findViewById(R.id.imageView_back);
        textView_phone = findViewById(R.id.textView_phone);
        layout_me = findViewById(R.id.layout_me);
        inputSearch = findViewById(R.id.inputSearch);
        imageView_clear = findViewById(R.id.imageView_clear);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar_title = findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        textView_add = findViewById(R.id.textView_add);
        listView = findViewById(R.id.listView);
        textView61 = findViewById(R.id.textView61);
        textView64 = findViewById(R.id.textView64);
    }

    @Override
    public void setupListener() {

    }

    @Override
    public void onBackPressed() {
        // The caller receives RESULT_CANCELED with no number, unlike the selection paths that
        // return RESULT_OK.
        setResult(RESULT_CANCELED);
        finish();
    }
}
