/*
 * Lists the user's saved utility payees, fetched from the favlist endpoint with custom "utility".
 * The list keeps only entries whose group id matches the utilities_id intent extra, or every entry
 * when that extra is "a". onCreate reads the extras through getdata, sends the first request and
 * sets the texts. It relies on the view fields that setupLayout assigns and the clicks that
 * setupListener routes to onClick. Each reply rebuilds the adapter, and the search box filters it
 * on every edit. The static simpleDialogCreator helpers return an unshown, non-cancelable alert
 * builder whose OK button can also finish the activity.
 */
package com.example.itp.mmspot.Activity.Main_Activity.Utilities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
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
import com.example.itp.mmspot.Activity.Main_Activity.MMspot_Home;
import com.example.itp.mmspot.Base.BaseActivity;
import com.example.itp.mmspot.Model.UtilitiesRecordListDataController;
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

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class Utilities_ListActivity extends BaseActivity implements NetworkStateReceiver.NetworkStateReceiverListener, View.OnClickListener {

    Activity activity;
    Context context;

    ImageView imageView_back, imageView_clear;
    Toolbar toolbar;
    TextView toolbar_title, textView3, tv_recordnotfound;
    /**
     * Static, so it is shared by all instances and refers to the view of whichever screen assigned
     * it last.
     */
    public static TextView edit;
    TextView add;
    ListView listView;
    EditText inputSearch;

    /**
     * Read from the "clickable" extra and passed to every adapter this screen builds. It stays 0
     * when the intent has no extras.
     */
    int CLICKABLE = 0;

    /**
     * Only TAG_PAYTO gets an initial value; FLAG comes from the "FLAG" extra and stays null when
     * there are no extras.
     */
    String FLAG, TAG_PAYTO = "payto";
    /**
     * "a" selects every group, and any other value is compared with each item's group id. With no
     * extras it stays "", which keeps only items whose group id is empty.
     */
    String utilities_id = "";
    String utilities_name;
    Utilities_Record_ListViewAdapter adapter;
    ArrayList<UtilitiesRecordListDataController> arraylist;

    private NetworkStateReceiver networkStateReceiver;

    private int network = 0;

    /**
     * Created on the first runPOST call, shared by later calls and stopped in onDestroy.
     */
    private RequestQueue queue;

    String term;

    /**
     * Creating and returning an alert dialog builder
     * Not displaying the view
     *
     * @param act     The activity to build the dialog from
     * @param message The message to display
     * @return the builder
     */
    public static AlertDialog.Builder simpleDialogCreator(final Activity act, final String message) {
        // Passes isFinish false, so OK only closes the dialog and the activity stays open.
        return simpleDialogCreator(act, message, false);
    }

    /**
     * Creating and returning an alert dialog builder
     * Not displaying the view
     *
     * @param activity The activity to build the dialog from
     * @param message  The message to display
     * @param isFinish Whether the parent activity should be finished along with the dialog close
     * @return the builder
     */
    public static AlertDialog.Builder simpleDialogCreator(final Activity activity, final String message, final boolean isFinish) {
        // Only the positive button is handled. Because setCancelable(false) is used, OK is the
        // only way to close the dialog. The caller must still call show() on the builder it gets
        // back.
        DialogInterface.OnClickListener dialogOnClickListener = new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    dialog.dismiss();
                    if (isFinish)
                        activity.finish();
                }
            }
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setCancelable(false)
                .setTitle("Alert")
                .setMessage(message)
                .setPositiveButton(TextInfo.DIALOG_OKAY, dialogOnClickListener);

        return builder;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        context = this;
        setContentView(R.layout.utilities_recordlist);

        // Must run before any reply arrives, because the reply's group filter reads utilities_id.
        getdata();
        setuptypeface();
        setStatusBarTransparent(true);

        // onResume also calls runPOST, so the first opening sends two requests, and each shows its
        // own dialog.
        runPOST();
        setlanguage();

        inputSearch.setHint(TextInfo.SEARCH);

        inputSearch.addTextChangedListener(textWatcher());

        inputSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1,
                                          int arg2, int arg3) {
            }

            @Override
            public void afterTextChanged(Editable arg0) {
                // Filters on every edit using the lower-cased query in the default locale. Nothing
                // is filtered until a reply has built the adapter.
                String text = inputSearch.getText().toString().toLowerCase(Locale.getDefault());
                // adapter is null until the first reply, so text typed before then filters
                // nothing.
                if (adapter != null) {
                    adapter.filter(text);
                }
            }
        });
    }

    @Override
    public void onResume() {

        super.onResume();
        runPOST();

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
     * The label flips between EDIT and DONE, and both branches fetch again so the list is rebuilt.
     */
    private void edit() {

        if (edit.getText().toString().equalsIgnoreCase(TextInfo.EDIT)) {
            edit.setText(TextInfo.DONE);
            runPOST();
        } else {
            edit.setText(TextInfo.EDIT);
            runPOST();
        }
    }

    private void IntentFavourite() {
        // In the "a" (all groups) case the add screen gets group_id "0" and no utilities_t.
        // Otherwise it receives the current group id and name.
        if (utilities_id.equals("a")) {
            Intent intent = new Intent(context, Utilities_add_favoutire.class);
            intent.putExtra("flag", 1);
            intent.putExtra("SPINNERNO", "");
            intent.putExtra("accno", "");
            intent.putExtra("ref", "");
            intent.putExtra("group_id", "0");
            startActivity(intent);
        } else {
            Intent intent = new Intent(context, Utilities_add_favoutire.class);
            intent.putExtra("flag", 1);
            intent.putExtra("SPINNERNO", "");
            intent.putExtra("utilities_t", utilities_name);
            intent.putExtra("accno", "");
            intent.putExtra("ref", "");
            intent.putExtra("group_id", utilities_id);
            startActivity(intent);
        }
    }

    public void runPOST() {
        final Dialog dialog = Utils.showImageDialog(context);
        Map<String, String> jsonParams = new HashMap<String, String>();
        jsonParams.put(Constants.API_DEVICEID, getDeviceId(context));
        // The token comes from MMspot_Home.login_user, not from saved preferences, so that object
        // must be set before this request is built.
        jsonParams.put(Constants.API_ACCESSTOKEN, MMspot_Home.login_user.getAccesstoken());
        jsonParams.put(Constants.API_CUSTOM, "utility");

        if (queue == null) {
            queue = Volley.newRequestQueue(context);
        }

        String url = "https://www.favapi.example/mobile/281/favlist";

        VolleyCustomRequest jsonObjReq = new VolleyCustomRequest(Request.Method.POST, url, jsonParams,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        dialog.dismiss();
                        try {
                            arraylist = new ArrayList<UtilitiesRecordListDataController>();

                            if (response.getInt(Constants.API_SUCCESS) == 1) {
                                JSONArray resultArrayFav = response.getJSONArray(Constants.FAV_RETURN);

                                // looping through All Array
                                for (int i = 0; i < resultArrayFav.length(); i++) {
                                    JSONObject c = resultArrayFav.getJSONObject(i);

                                    String id = c.getString(Constants.ID);
                                    String payto = c.getString(TAG_PAYTO);
                                    String remark = c.getString(Constants.API_U_REMARK);
                                    String accno = c.getString(Constants.API_ACCNO);
                                    String created = c.getString(Constants.API_CREATED);
                                    String groupId = c.getString(Constants.API_GROUPID);
                                    String payeecode = c.getString(Constants.API_PAYEECODE);
                                    // Example: with utilities_id "3", an item with groupId "3" is
                                    // added and one with "5" is skipped. With utilities_id "a",
                                    // both are added.
                                    if (utilities_id.equals(groupId)) {
                                        arraylist.add(new UtilitiesRecordListDataController(id, payto, remark, accno, created, groupId, payeecode));
                                    } else if (utilities_id.equals("a")) {
                                        arraylist.add(new UtilitiesRecordListDataController(id, payto, remark, accno, created, groupId, payeecode));
                                    }
                                }

                            } else {
                                dialog.dismiss();
                            }
                            // A new adapter is built on every reply, including a failed-status
                            // reply that leaves the list empty. Its refresh callback starts
                            // another fetch.
                            adapter = new Utilities_Record_ListViewAdapter(activity, arraylist, CLICKABLE);
                            adapter.setupListener(
                                    new Utilities_Record_ListViewAdapter.OnItemListener() {
                                        @Override
                                        public void refresh() {
                                            runPOST();
                                        }
                                    });
                            // The list is attached only when the user's series equals "Y",
                            // ignoring case. Otherwise the NO_RECORD_FOUND text shows, however
                            // many rows arrived.
                            if (MMspot_Home.user.getSeries().equalsIgnoreCase("Y")) {
                                tv_recordnotfound.setVisibility(View.GONE);
                                listView.setAdapter(adapter);
                            } else {
                                tv_recordnotfound.setVisibility(View.VISIBLE);
                                tv_recordnotfound.setText(TextInfo.NO_RECORD_FOUND);
                            }
                            adapter.notifyDataSetChanged();

                        } catch (Exception ex) {
                            // Any missing field or parse error lands here. The dialog is closed
                            // and whatever adapter was set before stays on screen.
                            dialog.dismiss();
                        }
                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dialog.dismiss();
                        // Only authentication failures raise the session-expired dialog; any other
                        // error only closes the loading dialog.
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
        toolbar_title.setText(TextInfo.UTILITIES);
        textView3.setText(TextInfo.MY_FAVOURITE);
        edit.setText(TextInfo.EDIT);
        add.setText(TextInfo.ADD_NEW);
    }

    @Override
    protected void onStart() {
        super.onStart();
        networkStateReceiver = new NetworkStateReceiver();
        networkStateReceiver.addListener(this);
        // Paired with the unregister in onStop, so each visible period has its own receiver.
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
        if (queue != null) {
            queue.stop();
        }
    }

    @Override
    public void networkAvailable() {
        network = 1;
    }

    @Override
    public void networkUnavailable() {
        network = 0;

        // network was just set to 0, so isOnline alone decides whether nonetwork is shown.
        if (network == 0) {
            if (!isOnline()) {
                nonetwork(context);
            }
        }
    }

    @Override
    public void setupLayout() {

        // Binds every view this screen uses. The toolbar replaces the action bar, and its built-in
        // title is hidden in favour of toolbar_title.
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        imageView_back = (ImageView) findViewById(R.id.imageView_back);
        toolbar_title = (TextView) findViewById(R.id.toolbar_title);
        textView3 = (TextView) findViewById(R.id.textView3);
        add = (TextView) findViewById(R.id.tv_add);
        edit = (TextView) findViewById(R.id.tv_edit);
        listView = (ListView) findViewById(R.id.listView);
        imageView_clear = (ImageView) findViewById(R.id.imageViewclear);
        inputSearch = (EditText) findViewById(R.id.editinput);
        tv_recordnotfound = (TextView) findViewById(R.id.tv_recordnotfound);
    }

    @Override
    public void setupListener() {
        imageView_back.setOnClickListener(this);
        edit.setOnClickListener(this);
        add.setOnClickListener(this);
        imageView_clear.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Handles clicks from the four views that setupListener wires to this activity; any other
        // id is ignored.
        switch (v.getId()) {
            case R.id.imageView_back:
                finish();
                break;
            case R.id.tv_edit:
                edit();
                break;
            case R.id.tv_add:
                IntentFavourite();
                break;
            case R.id.imageViewclear:
                inputSearch.setText("");
                break;
        }
    }

    public void  getdata(){
        // Extras are read once per creation. A missing "clickable" key gives 0, and missing string
        // keys give null.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            CLICKABLE = bundle.getInt("clickable");
            utilities_id = bundle.getString("utilities_id");
            FLAG = bundle.getString("FLAG");
            term = bundle.getString("term");
            utilities_name = bundle.getString("utilities_name");
        }
    }
}
