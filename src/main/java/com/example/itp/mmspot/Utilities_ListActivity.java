/*
 * Shows the user's saved utility favourites in a list and lets them search, add, edit and delete
 * them. runPOST posts the device id, access token and a "utility" type to the favourites endpoint.
 * It turns each returned entry into a record and hands the list to a new
 * Utilities_Record_ListViewAdapter, and it runs on create, on resume and whenever the Edit/Done
 * label is toggled. The static context and edit fields give the adapter and the static runPost
 * access to the live instance and its mode label, and onDestroy clears them only while they still
 * point at this instance. A broadcast receiver registered between onStart and onStop reports
 * connectivity changes, and a lost connection opens a retry dialog.
 */
package com.example.itp.mmspot;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.example.itp.mmspot.Data_Controller.UtilitiesRecordListDataController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Receives connectivity changes through NetworkStateReceiverListener; networkAvailable and
 * networkUnavailable are its callbacks.
 */
public class Utilities_ListActivity extends AppCompatActivity  implements NetworkStateReceiver.NetworkStateReceiverListener {

    // initialize variable
    JSONObject response;
    String Username;
    String accesstoken;
    /**
     * Static so the adapter and the static runPost can reach the current instance; onResume sets
     * it again and onDestroy clears it.
     */
    static Context context;
    Activity activity;
    static ProgressDialog pDialog;
    /**
     * Read from the "clickable" extra; rows respond to taps only while it is nonzero. Being
     * static, it keeps the last value when a later launch has no extras.
     */
    static int CLICKABLE = 0;
    String text_email;
    TextView add,toolbar_title,textView3;
    /**
     * Static so the adapter can read the EDIT/DONE label to decide which mode a row is in.
     */
    static TextView edit;
    Utilities_Record_ListViewAdapter adapter;
    ArrayList<UtilitiesRecordListDataController> arraylist;
    SwipeRefreshLayout mSwipeRefreshLayout;
    EditText inputSearch;
    ImageView imageView_clear;
    ListView listView;
    Function mFunction;
    String txt_deviceid;
    // JSON Node names Login
    static String TAG_DEVICEID = "deviceid";
    static String TAG_ACCESSTOKEN = "accesstoken";
    static String TAG_CUSTOM = "custom";
    static String TAG_FAV_RETURN = "favlist_returned";
    static String TAG_FAV_id = "id";
    static String TAG_PAYTO = "payto";
    static String TAG_REMARK = "remark";
    static String TAG_ACCNO = "accno";
    static String TAG_CREATED = "created";
    static String TAG_SUCCESS = "success";
    static String TAG_MESSAGE = "message";


    private int network = 0;
    private NetworkStateReceiver networkStateReceiver;
    /**
     * Created lazily by runPOST and stopped in onDestroy.
     */
    private RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.utilities_recordlist);


        // check has data or not
        activity = this;
        context = this;
        // Reads CLICKABLE from the launch extras before any list is built.
        getdata();
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // action back image view
        ImageView imageView_back = (ImageView) findViewById(R.id.imageView_back);
        imageView_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        // declear toolbar title
        toolbar_title = (TextView) findViewById(R.id.toolbar_title);
        textView3 = (TextView) findViewById(R.id.textView3);
        // action edit
        edit = (TextView) findViewById(R.id.tv_edit);
        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles between EDIT and DONE and then reloads, so a fresh adapter builds rows
                // under the new label: the edit icon is shown and the delete toggle is enabled
                // while the label is not EDIT.
                if (edit.getText().toString().equalsIgnoreCase(TextInfo.EDIT)){
                    edit.setText(TextInfo.DONE);
                    runPOST();
                }else {
                    edit.setText(TextInfo.EDIT);
                    runPOST();
                }

            }
        });

        // action add favourite
        add = (TextView) findViewById(R.id.tv_add);
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens the add screen with flag 1, empty account fields and group id "0".
                Intent openMainActivity= new Intent(context, Utilities_add_favoutire.class);
                openMainActivity.putExtra("flag",1);
                openMainActivity.putExtra("SPINNERNO","");
                openMainActivity.putExtra("accno","");
                openMainActivity.putExtra("ref","");
                openMainActivity.putExtra("group_id","0");
                startActivity(openMainActivity);
            }
        });
        activity = this;
        context=this;
        mFunction = new Function(activity);
        // The token and device id must be loaded before runPOST, which sends both.
        SharedPreferences settings = getSharedPreferences("loginPrefs", 0);
        Username= settings.getString("username", "");
        accesstoken=settings.getString("accesstoken","");
        txt_deviceid = SplashActivity.getDeviceID(context);
        listView = (ListView) findViewById(R.id.listView);

        // run http
        runPOST();


        // search item
        imageView_clear = (ImageView)findViewById(R.id.imageView_clear);
        inputSearch = (EditText) findViewById(R.id.inputSearch);
        // This first watcher only shows the clear icon while the box has text.
        inputSearch.addTextChangedListener(textWatcher());

        imageView_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Emptying the box fires both watchers: the icon hides and filter("") restores the
                // full list.
                inputSearch.setText("");
            }
        });
        Drawable img = getResources().getDrawable( R.drawable.ic_search );
        // Bounds are in pixels: a 20 by 20 icon drawn at the left of the box.
        img.setBounds( 0, 0, 20, 20 );
        inputSearch.setCompoundDrawables( img, null, null, null );
        inputSearch.setCompoundDrawablePadding(20);
        inputSearch.setPadding(20,0,0,0);
        inputSearch.setHint(TextInfo.SEARCH);
        inputSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence arg0,
                                          int arg1, int arg2, int arg3) {

            }

            @Override
            public void onTextChanged(CharSequence arg0, int arg1,
                                      int arg2, int arg3) {

            }

            @Override
            public void afterTextChanged(Editable arg0) {
                String text = inputSearch.getText().toString()
                        .toLowerCase(Locale.getDefault());
                // The adapter is null until the first fetch succeeds, so typing before then
                // filters nothing.
                if (adapter != null) {
                    adapter.filter(text);
                }
            }
        });

        setlanguage();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Points the static fields back at this instance and reloads, so entries added or changed
        // on other screens show on return.
        context = this;
        edit = (TextView) findViewById(R.id.tv_edit);
        runPOST();
    }



    private TextWatcher textWatcher() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!inputSearch.getText().toString().equals("")) {
                    imageView_clear.setVisibility(View.VISIBLE);
                } else {
                    imageView_clear.setVisibility(View.GONE);
                }
            }
        };
    }


    // run the function run POST
    public void runPOST(){
        // A blocking image dialog that every response path dismisses.
        final Dialog dialog=Utils.showImageDialog(context);
        Map<String, String> params = new HashMap<String, String>();
        params.put(TAG_DEVICEID, txt_deviceid);
        params.put(TAG_ACCESSTOKEN, accesstoken);
        params.put(TAG_CUSTOM, "utility");
        // One queue per activity instance, reused by later reloads.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context);
        }
        VolleyCustomRequest jsonObjReq = new VolleyCustomRequest(Request.Method.POST, "https://www.api.example/mobile/252/favlist", params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        dialog.dismiss();
                        try {
                            // When success is not 1 this list stays empty, so the list view is
                            // cleared rather than kept.
                            arraylist = new ArrayList<UtilitiesRecordListDataController>();
                            Integer success_status = response.getInt(TAG_SUCCESS);
                            if (success_status == 1) {
                                JSONArray jsonarray = response.getJSONArray(TAG_FAV_RETURN);

                                for (int i = 0; i < jsonarray.length(); i++) {
                                    JSONObject jsonobject = jsonarray.getJSONObject(i);
                                    String id = jsonobject.getString(TAG_FAV_id);
                                    String payto = jsonobject.getString(TAG_PAYTO);
                                    String remark = jsonobject.getString(TAG_REMARK);
                                    String accno = jsonobject.getString(TAG_ACCNO);
                                    String created = jsonobject.getString(TAG_CREATED);
                                    String groupid = jsonobject.getString("groupid");
                                    String payeecode= jsonobject.getString("payeecode");
                                    arraylist.add(new UtilitiesRecordListDataController(id,payto,remark,accno,created,groupid,payeecode));
                                }
                            }else {
                                dialog.dismiss();
                            }

                            adapter = new Utilities_Record_ListViewAdapter(activity,
                                    arraylist );

                            listView.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                        } catch (Exception ex) {
                            dialog.dismiss();

                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dialog.dismiss();
                        // Only an auth failure is reported, as an expired session; other errors
                        // just close the dialog.
                        if (error instanceof AuthFailureError) {
                            Utils.customdialog_session_expired(context);

                        }
                    }
                }) {

        };
        requestQueue.add(jsonObjReq);
    }
    /**
     * Sums the measured height of every row plus the dividers between them and sets that as the
     * list's height. Example: 3 rows of 100 px with a 2 px divider give 300 + 2 × 2 = 304 px.
     */
    private void setListViewHeightBasedOnChildren(ListView lv) {
        ListAdapter la = lv.getAdapter();
        if (la == null) {
            return;
        }


        int totalHeight = 0;

        // AT_MOST caps each row at the list's current width while still letting it be narrower.
        int desiredWidth = View.MeasureSpec.makeMeasureSpec(lv.getWidth(), View.MeasureSpec.AT_MOST);

        int count = la.getCount();
        // The counter starts at -1 and is pre-incremented, so i runs from 0 to count - 1.
        for(int i = -1; ++i < count;)
        {
            View li = la.getView(i, null, lv);
            li.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);

            totalHeight += li.getMeasuredHeight();
        }


        ViewGroup.LayoutParams lp = lv.getLayoutParams();
        lp.height = totalHeight + (lv.getDividerHeight() * (count - 1));
        lv.setLayoutParams(lp);
        lv.requestLayout();
    }



    /**
     * Uses the variant that leaves the activity open when OK is pressed.
     */
    public void showDialog(String msg) {
        simpleDialogCreator(this, msg).show();
    }

    public static AlertDialog.Builder simpleDialogCreator(Activity a, String m) {
        return simpleDialogCreator(a, m, false);
    }

    /**
     * Builds a non-cancellable alert titled "Alert" whose only button dismisses it and, when
     * isFinish is true, also finishes the given activity.
     */
    public static AlertDialog.Builder simpleDialogCreator(final Activity a, String m,
                                                          final boolean isFinish) {

        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        dialog.dismiss();
                        if (isFinish) {
                            a.finish();
                        }
                        break;

                }
            }
        };
        return new AlertDialog.Builder(a).setCancelable(false).setTitle("Alert").setMessage(m)
                .setPositiveButton(TextInfo.DIALOG_OKAY, dialogClickListener);

    }

    public void refreshActivity() {
        mSwipeRefreshLayout.setRefreshing(false);
        onItemsLoadComplete();
    }

    void onItemsLoadComplete() {
        // Stop refresh animation
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Lets code that has no reference to the activity trigger a reload; it does nothing when
     * context is null or is another activity.
     */
    public static void runPost() {
        if (context instanceof Utilities_ListActivity) {
            ((Utilities_ListActivity) context).runPOST();
        }
    }

    public void setlanguage(){

        toolbar_title.setText(TextInfo.UTILITIES);
        textView3.setText(TextInfo.MY_FAVOURITE);
        edit.setText(TextInfo.EDIT);
        add.setText(TextInfo.ADD_NEW);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Paired with unregisterReceiver in onStop, so the receiver lives only while the activity
        // is started.
        networkStateReceiver = new NetworkStateReceiver();
        networkStateReceiver.addListener(this);
        registerReceiver(networkStateReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    protected void onStop() {
        super.onStop();

        try
        {
            // Any exception here, such as the receiver not being registered, is swallowed.
            unregisterReceiver(networkStateReceiver);
        }
        catch(Exception e)
        {

        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (requestQueue != null) {
            requestQueue.stop();
        }
        // Cleared only if no newer instance has taken over the static fields, so closing an old
        // instance does not wipe the live one's references.
        if (context == this) {
            context = null;
            edit = null;
        }
    }



    @Override
    public void networkAvailable() {
        network = 1;
    }

    @Override
    public void networkUnavailable() {
        network = 0;
        // Shows the dialog only when the connectivity service confirms there is no active
        // connection.
        if(network == 0){
            if(isOnline()==false){
                nonetwork();
            }
        }

    }


    public boolean isOnline() {
        boolean isOnline = false;
        try
        {
            ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            // getActiveNetworkInfo returns null when there is no active network; the resulting
            // exception is caught and the result stays false.
            isOnline = cm.getActiveNetworkInfo().isConnectedOrConnecting();
        }
        catch(Exception ex)
        {

        }
        return isOnline;

    }
    public void nonetwork() {

        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        // Try Again closes only once a connection is back; otherwise a new dialog
                        // replaces this one, so one stays open while offline.
                        if(isOnline()) {
                            dialog.dismiss();
                        }else{
                            nonetwork();
                        }

                        break;
                }
            }
        };

        // Built on the static context, which onResume keeps pointed at the foreground instance.
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setCancelable(false)
                .setMessage(TextInfo.NO_NETWORK)
                .setPositiveButton(TextInfo.TRY_AGAIN, dialogClickListener);
        AlertDialog alert = builder.create();
        alert.show();
    }


    public void getdata()
    {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // getInt yields 0 when the key is absent, which leaves rows untappable.
            CLICKABLE = extras.getInt("clickable");
        }

    }
}
