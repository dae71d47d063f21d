/*
 * Saves a utility bill payee as a favourite. The user picks a utility group and a payee from lists
 * loaded from the server, enters an account number and a reference, and then passes a validation
 * call, a password check and a save call, in that order. Intent extras read in getdata set flag
 * and the group id, which decide whether fields arrive pre-filled and locked. Selection state is
 * kept partly in label text and partly in shared fields such as GROUP_ID and PAYEECODE; the
 * pickers write these and the save reads them. Every Volley call goes through one static queue
 * that is created lazily, and Retrofit is used only for the password check.
 */
package com.example.itp.mmspot.Activity.Main_Activity.Utilities;

import static com.example.itp.mmspot.Activity.Main_Activity.MMspot_Home.login_user;
import static com.example.itp.mmspot.Activity.Main_Activity.MMspot_Home.user;
import static com.example.itp.mmspot.Util.Utils.custom_Warning_dialog;
import static com.example.itp.mmspot.Util.Utils.customdialog_session_expired;
import static com.example.itp.mmspot.Util.Utils.showImageDialog;
import static com.example.itp.mmspot.Util.text.TextInfo.ACCOUNTNO;
import static com.example.itp.mmspot.Util.text.TextInfo.CLEAR_BUTTON;
import static com.example.itp.mmspot.Util.text.TextInfo.CONFIRM_BUTTON;
import static com.example.itp.mmspot.Util.text.TextInfo.INVALID_CHARACTER_FORMAT_UTILITIES;
import static com.example.itp.mmspot.Util.text.TextInfo.PAYEE;
import static com.example.itp.mmspot.Util.text.TextInfo.PLEASE_FILL_IN_REQUIRED_FIELD;
import static com.example.itp.mmspot.Util.text.TextInfo.REFERENCE;
import static com.example.itp.mmspot.Util.text.TextInfo.REQUEST_MCALLS_MMSPOT_OTP;
import static com.example.itp.mmspot.Util.text.TextInfo.SELECT_PAYEE;
import static com.example.itp.mmspot.Util.text.TextInfo.SELECT_UTILITIES;
import static com.example.itp.mmspot.Util.text.TextInfo.TRY_AGAIN;
import static com.example.itp.mmspot.Util.text.TextInfo.UTILITIES;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import asia.mcalls.mspot.R;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.example.itp.mmspot.API.retrofit.ApiInterface;
import com.example.itp.mmspot.API.retrofit.ApiUtils;
import com.example.itp.mmspot.API.volley.VolleyCustomRequest;
import com.example.itp.mmspot.Activity.Main_Activity.MMspot_Home;
import com.example.itp.mmspot.Activity.Main_Activity.ScanRedeem.QrScanActivity;
import com.example.itp.mmspot.Adapter.listview.ListViewAdapter_FavGroupList;
import com.example.itp.mmspot.Adapter.listview.ListViewAdapter_FavItemList_Add;
import com.example.itp.mmspot.Base.BaseActivity;
import com.example.itp.mmspot.Dialog.utilities.UtilitiesAddFavourite;
import com.example.itp.mmspot.Dialog.utilities.UtilitiesAddSuccess;
import com.example.itp.mmspot.Model.Fav_Item_List_DataController;
import com.example.itp.mmspot.Model.Password_Validate;
import com.example.itp.mmspot.Util.Constants;
import com.example.itp.mmspot.Util.NetworkStateReceiver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Views are bound in the setupLayout override and wired in setupListener, and onClick sends each
 * tapped control to its handler by view id. Network state changes arrive through the
 * NetworkStateReceiverListener callbacks.
 */
public class Utilities_add_favoutire extends BaseActivity implements NetworkStateReceiver.NetworkStateReceiverListener, View.OnClickListener {
    ImageView imageView26;
    TextView toolbar_title;
    Toolbar toolbar;
    ImageView imageView_back;
    ListViewAdapter_FavGroupList adapter;
    ListViewAdapter_FavItemList_Add adapter_payee;
    /**
     * Group rows from the last utility-list load; the picker's adapter is built from this same
     * list, so a tapped list position indexes straight into it.
     */
    ArrayList<Utilities_add_favoutire.Fav_group_List_DataController> arraylist = null;
    /**
     * Payee rows from the last payee-list load for the current GROUP_ID, indexed by list position
     * in the same way as arraylist.
     */
    ArrayList<Fav_Item_List_DataController> arraylist_payee = null;
    EditText etReference;
    /**
     * Static, so it is shared by every instance of this activity and reachable from other classes
     * without an instance; it is bound to the same view as acc.
     */
    public static EditText etNumber;
    ImageView imageView_scan;
    LinearLayout layout_select_utilities;
    LinearLayout layout_select_payee;
    TextView textView_utilities;
    TextView textView_payee;
    /**
     * PAYEE_NAME, UTILITIES_T, ACCNO and REF hold the intent extras and are used only to pre-fill
     * the form in setdata.
     */
    String PAYEE_NAME = "";
    String UTILITIES_T = "";
    String ACCNO = "";
    String REF = "";
    /**
     * Group id sent with the payee-list and save requests; the utility picker sets it, or setdata
     * copies it from GROUP_ID_FAV.
     */
    String GROUP_ID = "";
    /**
     * Group id passed in the intent; the value "0" in setdata and clear means no group is preset,
     * so the user must pick one.
     */
    String GROUP_ID_FAV = "";
    /**
     * 0 when there are no extras or the caller passed 0; it selects locked pre-filled mode, return
     * to the dashboard on back, and a reference-only clear.
     */
    int flag = 0;
    /**
     * Payee code that goes to validation and save; the payee picker or the intent sets it, and
     * submit refuses to continue while it is null.
     */
    String PAYEECODE = "";
    private int network = 0;
    private NetworkStateReceiver networkStateReceiver;
    Button buttonClear;
    Button buttonConfirm;
    EditText acc;
    EditText reference;
    TextView textView6;
    TextView textView8;
    TextView textView12;
    TextView tv_otp_title;
    TextView textView79;
    /**
     * Loading dialog shown by checkLength; it is a field so that both Volley callbacks can dismiss
     * it.
     */
    Dialog dialog;
    UtilitiesAddFavourite dialog_UtilitiesAddFav;
    /**
     * Request code for the camera permission prompt, matched again in onRequestPermissionsResult.
     */
    private static final int ZBAR_CAMERA_PERMISSION = 1;
    /**
     * Activity class to launch once the camera permission is granted; it is stored only while the
     * permission request is pending.
     */
    private Class<?> mClss;
    private ApiInterface mApiServices;
    /**
     * Static, so the queue outlives a single activity instance and is shared by every request made
     * from this class.
     */
    private static RequestQueue sRequestQueue;
    /**
     * Tracks whether networkStateReceiver is currently registered, so that onResume does not
     * register it a second time.
     */
    private boolean receiverRegistered = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.utilities_add_favourite_new);
        mApiServices = ApiUtils.getAPIService();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        setuptypefacebook();
        setStatusBarTransparent(true);
        // getdata must run before setdata, because setdata branches on flag and GROUP_ID_FAV. Both
        // setdata and setlanguage write to views, so those views must already be bound by
        // setupLayout.
        getdata();
        setdata();
        setlanguage();
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Wrapping the base context lets the Calligraphy library apply its custom fonts to views
        // inflated by this activity.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(base));
    }

    private RequestQueue getRequestQueue() {
        if (sRequestQueue == null) {
            // Built from the application context rather than the activity, so the static queue
            // does not hold on to a destroyed activity.
            sRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return sRequestQueue;
    }

    /**
     * Opens a full-screen picker of utility groups and fills it once the server replies. The item
     * listener is set before the data arrives, because rows only exist after the adapter is
     * attached.
     */
    public void dialogutilities(){
        final Dialog dialog;
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fav_list_listview);
        Window window = dialog.getWindow();
        window.setAttributes(window.getAttributes());

        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.show();

        TextView textView_fav_name = (TextView) dialog.findViewById(R.id.textView_fav_name);
        imageView26 = (ImageView) dialog.findViewById(R.id.imageView26);
        ListView listView = (ListView) dialog.findViewById(R.id.listView);
        textView_fav_name.setText(SELECT_UTILITIES);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                dialog.dismiss();

                // The tapped position indexes arraylist directly; for example, tapping the third
                // row reads arraylist.get(2) for both the label and the group id.
                textView_utilities.setText(arraylist.get(position).getGroup_name() );

                // Picking a new utility resets the payee label, so submit treats the payee as
                // unchosen until the user picks again for this group.
                textView_payee.setText(SELECT_PAYEE);
                GROUP_ID = arraylist.get(position).getGroup_id();
            }
        });
        imageView26.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        //====== Sever Access ============================================================================
        final Dialog dialog1 = showImageDialog(this);
        Map<String, String> params = new HashMap<String, String>();
        params.put(Constants.API_DEVICEID, getDeviceId(getApplicationContext()));
        params.put(Constants.API_ACCESSTOKEN,login_user.getAccesstoken());
        // The custom value "group" asks the utility endpoint for the group list; getpayee sends
        // "payee" to the same URL.
        params.put(Constants.API_CUSTOM, "group");

        // A single RequestQueue is created once and shared by every call.
        RequestQueue queue = getRequestQueue();
        VolleyCustomRequest volleyCustomRequest = new VolleyCustomRequest(Request.Method.POST, "https://www.backend-host.example/mobile/281/utility", params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject json) {
                        // The loading dialog is dismissed first, so it closes even if parsing then
                        // fails.
                        dialog1.dismiss();
                        try {
                            // Each load replaces arraylist rather than appending, so reopening the
                            // picker never duplicates rows. A JSON error leaves the picker empty and
                            // asks the user to try again.
                            arraylist = new ArrayList<Utilities_add_favoutire.Fav_group_List_DataController>();

                            // A missing list key, or a row without an id or name, throws here and
                            // lands in the catch below.
                            JSONArray lists = json.getJSONArray(Constants.LIST_UTILITIES);
                            //looping through all the elements in json array
                            for (int i = 0; i < lists.length(); i++) {
                                //getting json object from current index
                                JSONObject details = lists.getJSONObject(i);

                                String group_id = details.getString(Constants.ID);
                                String group_name = details.getString(Constants.API_NAME);
                                //creating a group object from the json values
                                arraylist.add(new Utilities_add_favoutire.Fav_group_List_DataController(group_id, group_name));

                            }
                            adapter = new ListViewAdapter_FavGroupList(Utilities_add_favoutire.this, arraylist);
                            listView.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                        } catch (final Exception e) {
                            custom_Warning_dialog(Utilities_add_favoutire.this, TRY_AGAIN);
                        }
                    }

                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // A network error only closes the loader and leaves the picker dialog open with no
                // rows.
                dialog1.dismiss();
            }
        }) {
        };
        queue.add(volleyCustomRequest);

    }

    /**
     * Opens the payee picker and loads the payees that belong to the current GROUP_ID. If no group
     * is chosen yet, an empty or stale group id is sent as it stands.
     */
    public void getpayee(){

        final Dialog dialog;
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fav_list_listview);
        Window window = dialog.getWindow();
        window.setAttributes(window.getAttributes());

        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.show();

        imageView26 = (ImageView) dialog.findViewById(R.id.imageView26);
        ListView listView = (ListView) dialog.findViewById(R.id.listView);
        TextView textView_fav_name = (TextView) dialog.findViewById(R.id.textView_fav_name);
        textView_fav_name.setText( SELECT_PAYEE);
        imageView26.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        //====== Sever Access ============================================================================
        final Dialog dialog1 = showImageDialog(this);
        Map<String, String> params = new HashMap<String, String>();
        params.put(Constants.API_DEVICEID, getDeviceId(getApplicationContext()));
        params.put(Constants.API_ACCESSTOKEN,login_user.getAccesstoken());
        params.put(Constants.API_CUSTOM, "payee");
        // The group filter here is what ties the payee list to the utility the user chose.
        params.put(Constants.API_GROUPID,GROUP_ID);

        RequestQueue queue = getRequestQueue();
        VolleyCustomRequest volleyCustomRequest = new VolleyCustomRequest(Request.Method.POST, "https://www.backend-host.example/mobile/281/utility", params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject json) {
                        dialog1.dismiss();
                        try {

                            arraylist_payee = new ArrayList<Fav_Item_List_DataController>();

                            JSONArray lists = json.getJSONArray(Constants.LIST_UTILITIES);
                            //looping through all the elements in json array
                            for (int i = 0; i < lists.length(); i++) {
                                //getting json object from current index
                                JSONObject details = lists.getJSONObject(i);

                                String id = details.getString( Constants.ID);
                                String name = details.getString(Constants.API_NAME);
                                // optString turns a missing icon or payee code into an empty
                                // string instead of throwing, so those rows still appear.
                                String icon = details.optString(Constants.IMG);
                                String payee_code = details.optString(Constants.API_PAYEECODE);
                                //creating a payee object from the json values
                                arraylist_payee.add(new Fav_Item_List_DataController(id,name, icon, payee_code));

                            }
                            adapter_payee = new ListViewAdapter_FavItemList_Add(Utilities_add_favoutire.this, arraylist_payee);
                            listView.setAdapter(adapter_payee);
                            adapter_payee.notifyDataSetChanged();
                            // The click listener is attached only after a successful parse, so
                            // taps cannot index an old or unset arraylist_payee.
                            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                                @Override
                                public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                                    dialog.dismiss();

                                    textView_payee.setText(arraylist_payee.get(position).getName());
                                    // Storing the payee code here is what satisfies the null check
                                    // in submit and feeds both the validation and save requests.
                                    PAYEECODE = arraylist_payee.get(position).getPayeecode();
                                }
                            });

                        } catch (final Exception e) {
                        }
                    }

                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                dialog1.dismiss();
            }
        }) {
        };
        queue.add(volleyCustomRequest);
    }

    /**
     * Sends the save request once the password has been confirmed. payee_name, accno and ref are
     * used only for the success dialog's text, while the request itself reads the payee label and
     * GROUP_ID.
     */
    public void addfav(final String payee_name, final String accno, final String ref){
        final Dialog dialog1 = showImageDialog(this);
        Map<String, String> params = new HashMap<String, String>();
        params.put(Constants.API_DEVICEID, getDeviceId(getApplicationContext()));
        params.put(Constants.API_ACCESSTOKEN,login_user.getAccesstoken());
        params.put(Constants.API_CUSTOM,Constants.API_UTILITY);
        // The payee label's text is sent as the pay-to value; submit has already ensured it is not
        // the SELECT_PAYEE placeholder.
        params.put(Constants.API_PAYTO,textView_payee.getText().toString());
        params.put(Constants.API_GROUPID,GROUP_ID);
        params.put(Constants.API_REMARK,ref);
        params.put(Constants.API_ACCNO,accno);
        params.put(Constants.API_PAYEECODE,PAYEECODE);

        RequestQueue queue = getRequestQueue();
        VolleyCustomRequest volleyCustomRequest = new VolleyCustomRequest(Request.Method.POST, "https://www.backend-host.example/mobile/281/favadd", params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject json) {

                        dialog1.dismiss();
                        try {

                            int success = json.getInt(Constants.API_SUCCESS);
                            String message = json.getString(Constants.API_MESSAGE);
                            // Only success 1 counts as saved; any other value shows the server's
                            // message as a warning.
                            if (success == 1) {

                                // A local timestamp such as "2024-01-31 14:05:09", shown in the
                                // success dialog.
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                String currentDateandTime = sdf.format(Calendar.getInstance().getTime());

                                final UtilitiesAddSuccess utilities_add_success;
                                utilities_add_success = new UtilitiesAddSuccess();
                                utilities_add_success.setupListener(new UtilitiesAddSuccess.DialogListener() {

                                    @Override
                                    public void backdashboard() {
                                        // After saving, locked mode (flag 0) goes to the
                                        // dashboard, and any other mode finishes so that the
                                        // caller's screen comes back.
                                        if (flag == 0) {
                                            backToDashboard(Utilities_add_favoutire.this);

                                        } else {
                                            finish();
                                        }
                                    }
                                });
                                // The literal "0" and the empty message are passed for the saved
                                // case; the password-failure branch in checkLength passes "1" and
                                // a server message to the same method.
                                utilities_add_success.showAddSuccess(Utilities_add_favoutire.this,payee_name, accno,ref,currentDateandTime,"0" , "");
                            }else{
                                custom_Warning_dialog(Utilities_add_favoutire.this, message);
                            }

                        } catch (final Exception e) {
                            // Also reached when success or message is missing from the reply,
                            // because getInt and getString throw.
                            custom_Warning_dialog(Utilities_add_favoutire.this, TRY_AGAIN);
                        }
                    }

                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                dialog1.dismiss();
                // An auth failure shows the session-expired dialog. Other network errors ask the
                // user to try again.
                if (error instanceof AuthFailureError) {
                    customdialog_session_expired(Utilities_add_favoutire.this);
                } else {
                    custom_Warning_dialog(Utilities_add_favoutire.this, TRY_AGAIN);
                }

            }
        }) {
        };
        queue.add(volleyCustomRequest);
    }

    /**
     * Reads the launch extras. With no extras bundle, every field keeps its default, so flag stays
     * 0 and setdata takes the locked branch with empty strings.
     */
    public void getdata(){
        Bundle b = getIntent().getExtras();
        if (b != null) {

            // getInt returns 0 when "flag" is absent, which selects the locked mode.
            flag = b.getInt("flag");
            UTILITIES_T = b.getString("utilities_t");
            PAYEE_NAME = b.getString("PAYEE");
            ACCNO = b.getString("accno");
            REF = b.getString("ref");
            PAYEECODE = b.getString("payeeCode");
            GROUP_ID_FAV = b.getString("group_id");
        }
    }
    /**
     * Sets up the form from the extras in one of three modes: locked (flag 0), group preset
     * (GROUP_ID_FAV not "0"), or everything open.
     */
    private void setdata() {

        if (flag == 0) {

            etNumber.setText(ACCNO);
            etReference.setText(REF);
            textView_payee.setText(PAYEE_NAME);
            textView_utilities.setText(UTILITIES_T);

            // Disabled views do not deliver clicks to onClick, so in this mode the account number,
            // scanner and both pickers cannot change.
            etNumber.setEnabled(false);
            imageView_scan.setEnabled(false);
            layout_select_utilities.setEnabled(false);
            layout_select_payee.setEnabled(false);
            // In locked mode the favourite's group is reused, so the save request carries it even
            // though no picker was used.
            GROUP_ID = GROUP_ID_FAV;
        } else {
            // With a preset group only the utility picker is locked; the user still picks a payee
            // from that group.
            if (!GROUP_ID_FAV.equals("0")) {

                GROUP_ID = GROUP_ID_FAV;
                textView_utilities.setText(UTILITIES_T);
                textView_payee.setText(SELECT_PAYEE);
                layout_select_utilities.setEnabled(false);
            } else {

                // With no preset group both labels show their placeholders, which submit reads as
                // "not chosen".
                textView_payee.setText(SELECT_PAYEE);
                textView_utilities.setText(SELECT_UTILITIES);
            }
        }
    }

    @Override
    public void setupLayout() {

        // The toolbar becomes the action bar with its built-in title hidden, so toolbar_title
        // shows the title text instead.
        toolbar_title = (TextView) findViewById(R.id.toolbar_title);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        imageView_back = (ImageView) findViewById(R.id.imageView_back);
        etReference = (EditText) findViewById(R.id.etReference);
        etNumber = (EditText) findViewById(R.id.etNumber);
        layout_select_utilities = (LinearLayout) findViewById(R.id.layout_select_utilities);
        layout_select_payee = (LinearLayout) findViewById(R.id.layout_select_payee);
        textView_utilities = (TextView) findViewById(R.id.textView_utilities);
        textView_payee = (TextView) findViewById(R.id.textView_payee);
        tv_otp_title = (TextView) findViewById(R.id.tv_otp_title);
        textView79 = (TextView) findViewById(R.id.textView79);
        textView6 = (TextView) findViewById(R.id.textView6);
        textView8 = (TextView) findViewById(R.id.textView8);
        textView12 = (TextView) findViewById(R.id.textView12);
        // acc and reference point to the same views as etNumber and etReference, so methods may
        // read or clear the field through either name.
        acc = (EditText)findViewById(R.id.etNumber);
        reference = (EditText)findViewById(R.id.etReference);
        buttonClear = (Button)findViewById(R.id.buttonClear);
        buttonConfirm = (Button)findViewById(R.id.buttonConfirm);
        imageView_scan = (ImageView) findViewById(R.id.imageView_scan);

    }

    @Override
    public void setupListener() {

        imageView_back.setOnClickListener(this);
        imageView_scan.setOnClickListener(this);
        layout_select_utilities.setOnClickListener(this);
        layout_select_payee.setOnClickListener(this);
        buttonClear.setOnClickListener(this);
        buttonConfirm.setOnClickListener(this);

    }
    /**
     * Starts the given activity with the scan extra, or stores it in mClss and asks for the camera
     * permission first. The launch then happens in onRequestPermissionsResult.
     */
    public void launchActivity(Class<?> clss) {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            mClss = clss;
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, ZBAR_CAMERA_PERMISSION);
        } else {
            Intent intent = new Intent(this, clss);
            intent.putExtra("scan", "add_utilities_favourite");
            startActivity(intent);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case ZBAR_CAMERA_PERMISSION:
                // Only one permission is requested, so the first result is the only one checked;
                // an empty result array, as with a cancelled prompt, counts as denied.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (mClss != null) {
                        // Calling launchActivity again rechecks the permission, which is now
                        // granted, so this time it starts the activity.
                        launchActivity(mClss);
                    }
                } else {
                    Toast.makeText(this, "Please grant camera permission to use the QR Scanner", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
    /**
     * Resets the fields the current mode lets the user change, so locked values are never wiped.
     */
    private void clear() {
        if (flag == 0) {
            // In locked mode only the reference can be edited, so only the reference is cleared.
            reference.setText("");
        }else {
            // With a preset group the utility label is kept, and only the payee, account number
            // and reference are reset.
            if (!GROUP_ID_FAV.equals("0")) {
                textView_payee.setText(SELECT_PAYEE);
                etNumber.setText("");
                reference.setText("");
            }else{
                // acc and etNumber are the same view, so the account field is cleared twice on
                // this path.
                acc.setText("");
                textView_utilities.setText(SELECT_UTILITIES);
                textView_payee.setText(SELECT_PAYEE);
                etNumber.setText("");
                reference.setText("");
            }
        }
    }

    /**
     * Checks the form in order (payee code, account, reference, utility label, payee label, then
     * reference content) and shows one warning for the first check that fails. Only a fully valid
     * form reaches checkLength.
     */
    private void submit() {
        // PAYEECODE is null only when the intent supplied a null payeeCode; its empty initial
        // value passes this check.
        if (PAYEECODE != null) {
            String acc_str = getEditText(acc);

            if (acc_str != null) {

                String ref_str = getEditText(reference);

                if (ref_str != null) {

                    // The labels act as selection state: a label still equal to the placeholder
                    // constant means nothing was picked, so setdata and clear must write the same
                    // constants.
                    if (!getTextViewtext(textView_utilities).equals(SELECT_UTILITIES)) {
                        if (!getTextViewtext(textView_payee).equals(SELECT_PAYEE)){

                            final String accno = etNumber.getText().toString();
                            final String ref = etReference.getText().toString();
                            final String payee_name = textView_payee.getText().toString();

                            // An empty reference is refused even if getEditText returned a value.
                            if (!ref.equals("")) {
                                // A true result from isNameValid blocks submission with the
                                // invalid-character warning; only a false result moves on to
                                // validation.
                                if (!isNameValid(ref)) {
                                    checkLength(accno,ref,payee_name);

                                } else {
                                    custom_Warning_dialog(Utilities_add_favoutire.this, INVALID_CHARACTER_FORMAT_UTILITIES);
                                }
                            } else {
                                custom_Warning_dialog(Utilities_add_favoutire.this, PLEASE_FILL_IN_REQUIRED_FIELD);
                            }
                        }else{
                            custom_Warning_dialog(Utilities_add_favoutire.this, PLEASE_FILL_IN_REQUIRED_FIELD);
                        }
                    } else {
                        custom_Warning_dialog(Utilities_add_favoutire.this, PLEASE_FILL_IN_REQUIRED_FIELD);
                    }
                } else {
                    custom_Warning_dialog(Utilities_add_favoutire.this, PLEASE_FILL_IN_REQUIRED_FIELD);
                }
            } else {
                custom_Warning_dialog(Utilities_add_favoutire.this, PLEASE_FILL_IN_REQUIRED_FIELD);
            }
        }else{
            custom_Warning_dialog(Utilities_add_favoutire.this, PLEASE_FILL_IN_REQUIRED_FIELD);
        }
    }

    /**
     * Asks the validation endpoint whether the account number is acceptable for the chosen payee,
     * and opens the password dialog only if it is. The password result then either triggers addfav
     * or shows the failure in the success dialog.
     */
    private void checkLength(final String accno, final String ref, final String payee_name) {
        dialog = showImageDialog(this);
        Map<String, String> params = new HashMap<String, String>();

        params.put(Constants.API_TOKEN, "YOUR_API_TOKEN");
        params.put(Constants.API_U_FROMMSISDN, user.getMobileno());
        params.put(Constants.API_U_PAYTO, PAYEECODE);
        params.put(Constants.API_PAYEECODE, PAYEECODE);
        // The account number is read straight from the field rather than from the accno argument;
        // both hold the same text when called from submit.
        params.put(Constants.API_U_PAY_ACC,etNumber.getText().toString());
        params.put(Constants.API_U_PAYAMOUNT, "10");
        params.put(Constants.API_U_PAY_REMARK,"this is check acount no length");
        params.put(Constants.API_U_AUTHCODE, "BillPayment");
        params.put(Constants.LANGUAGE, getLanguage(user.getLanguage()));

        RequestQueue queue = getRequestQueue();
        final VolleyCustomRequest stringRequest = new VolleyCustomRequest(Request.Method.POST, "https://validate-host.example/api/API/app_api_v2/ver28/getUtilitiesValidate.php", params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject s) {

                        try {
                            JSONObject json = s;
                            dialog.dismiss();
                            int success_1 = json.getInt("success");
                            // This endpoint uses 0 for success, the opposite of the 1 checked in
                            // the other replies in this class.
                            if (success_1 == 0) {
                                dialog_UtilitiesAddFav = new UtilitiesAddFavourite();
                                dialog_UtilitiesAddFav.setupListener(new UtilitiesAddFavourite.DialogListener() {
                                    @Override
                                    public void checkPassword(String password) {

                                        // The password typed into the dialog is checked through
                                        // Retrofit, separately from the Volley queue.
                                        mApiServices.checkpassword(getDeviceId(getApplicationContext()), login_user.getAccesstoken(), password).enqueue(new Callback<Password_Validate>() {
                                            @Override
                                            public void onResponse(Call<Password_Validate> call, retrofit2.Response<Password_Validate> response) {
                                                // A non-2xx response, or a failure in onFailure,
                                                // leaves the password dialog open with no message.
                                                if (response.isSuccessful()) {
                                                    int success = response.body().getSuccess();
                                                    String message = response.body().getMessage();

                                                    if (success == 1) {

                                                        // The save request is sent before the password
                                                        // dialog is dismissed; its reply later shows its own
                                                        // dialogs.
                                                        addfav(payee_name, accno, ref);
                                                        dialog_UtilitiesAddFav.dismissDialog();

                                                    } else {
                                                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                                        String currentDateandTime = sdf.format(Calendar.getInstance().getTime());

                                                        final UtilitiesAddSuccess utilities_add_success;
                                                        utilities_add_success = new UtilitiesAddSuccess();
                                                        utilities_add_success.setupListener(new UtilitiesAddSuccess.DialogListener() {

                                                            @Override
                                                            public void backdashboard() {
                                                                utilities_add_success.dismissDialog();

                                                            }
                                                        });
                                                        // A wrong password reuses the success dialog with
                                                        // "1" and the server message, and its button only
                                                        // closes that dialog, so the password dialog stays
                                                        // open for another try.
                                                        utilities_add_success.showAddSuccess(Utilities_add_favoutire.this,payee_name, accno, ref, currentDateandTime, "1", message);
                                                    }

                                                }

                                            }

                                            @Override
                                            public void onFailure(Call<Password_Validate> call, Throwable t) {

                                            }
                                        });
                                    }
                                });
                                dialog_UtilitiesAddFav.showAddFavourite(Utilities_add_favoutire.this, payee_name, accno, ref);
                            } else {

                                // A rejected account shows the server's description; if the key is
                                // missing, getString throws and the catch below silently ignores
                                // it.
                                String description = json.getString("description");
                                custom_Warning_dialog(Utilities_add_favoutire.this, description);
                            }
                        } catch (Exception ex) {


                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // A network error only closes the loader and logs the error; no warning is shown.
                dialog.dismiss();
                Log.d("Jordanerror", volleyError.toString());

            }
        }) {
        };

        // Initial timeout 0 ms, Volley's default retry count and backoff multiplier 1.0. Each
        // retry adds timeout × multiplier, so the timeout stays at 0 + 0 × 1.0 = 0.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(0,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                1.0f));
        queue.add(stringRequest);
    }
    /**
     * Fills the static labels from TextInfo; the views must be bound before this runs.
     */
    public void setlanguage(){
        textView79.setText(UTILITIES);
        textView6.setText(PAYEE);
        textView8.setText(ACCOUNTNO);
        textView12.setText(REFERENCE);
        buttonConfirm.setText(CONFIRM_BUTTON);
        buttonClear.setText(CLEAR_BUTTON);
        toolbar_title.setText(UTILITIES);
        tv_otp_title.setText(REQUEST_MCALLS_MMSPOT_OTP);
    }
    //internet create
    @Override
    protected void onStart() {
        super.onStart();

        // A new receiver is created on each start, and connectivity broadcasts then call
        // networkAvailable or networkUnavailable.
        networkStateReceiver = new NetworkStateReceiver();
        networkStateReceiver.addListener(this);
        this.registerReceiver(networkStateReceiver, new IntentFilter(android.net.ConnectivityManager.CONNECTIVITY_ACTION));
        receiverRegistered = true;

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Any exception from unregistering, such as when the receiver is not registered, is
        // swallowed so that onStop always completes.
        try {
            receiverRegistered = false;
            unregisterReceiver(networkStateReceiver);
        }catch (Exception es){

        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // The receiver is registered here only if onStart has not already registered it.
        if (!receiverRegistered) {
            registerReceiver(networkStateReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            receiverRegistered = true;
        }

        // Runs on every resume, passing the device id and the current access token to the base
        // class's extend.
        extend(getApplicationContext(), getDeviceId(getApplicationContext()), login_user.getAccesstoken());
    }
    @Override
    public void networkAvailable() {
        network = 1;
    }

    /**
     * Shows the no-network screen only if isOnline also reports no connection.
     */
    @Override
    public void networkUnavailable() {
        network = 0;
        if (network == 0) {
            if (!isOnline()) {
                nonetwork(this);
            }
        }
    }
    @Override
    public void onBackPressed() {
        // In locked mode, Back returns to the dashboard instead of the previous screen, which
        // matches the toolbar back button and the post-save flow.
        if (flag == 0 ) {
            backToDashboard(Utilities_add_favoutire.this);
        } else {
            super.onBackPressed();
        }
    }
    //internet create end
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageView_scan:
                // The account field is emptied before scanning, so a stale number never remains
                // after the scanner returns.
                etNumber.setText("");
                launchActivity(QrScanActivity.class);
                break;
            case R.id.layout_select_utilities:
                dialogutilities();
                break;
            case R.id.layout_select_payee:
                getpayee();
                break;
            case R.id.imageView_back:
                if (flag == 0) {

                    Intent intent = new Intent(this, MMspot_Home.class);
                    // REORDER_TO_FRONT brings an existing home activity to the front instead of
                    // creating another instance.
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    startActivity(intent);
                } else {
                    finish();
                }break;

            case R.id.buttonClear:
                clear();
                break;
            // Confirm starts the whole chain: submit validates locally, and only then are any
            // network calls made.
            case R.id.buttonConfirm:
                submit();
                break;
        }
    }
    /**
     * A non-static inner class, so each row keeps a reference to the activity that created it; it
     * holds one group's id and name as parsed from the group list.
     */
    public class Fav_group_List_DataController {

        /**
         * The empty defaults are always replaced by the constructor; the parser passes values from
         * getString, which are never null.
         */
        String group_id = "";
        String group_name= "";
        public Fav_group_List_DataController(String group_id, String group_name) {
            this.group_id = group_id;
            this.group_name= group_name;
        }
        public String getGroup_id() {
            return group_id;
        }
        public void setGroup_id(String group_id) {
            this.group_id = group_id;
        }
        public String getGroup_name() {
            return group_name;
        }
        public void setGroup_name(String group_name) {
            this.group_name = group_name;
        }

    }

}
