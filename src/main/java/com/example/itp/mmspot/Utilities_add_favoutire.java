/*
 * Lets the user save a utility bill payment as a favourite: pick a utility group, pick a payee
 * within that group, enter an account number and a reference, then post them to the server.
 * getdata copies the Intent extras into static fields, and onCreate uses them to choose between
 * two modes: when flag is 0 the form is pre-filled and only the reference can be edited; any other
 * value starts a blank form. Picking a group in dialogutilities sets GROUP_ID, which getpayee
 * sends to fetch that group's payees, and picking a payee sets PAYEECODE. Both values then go out
 * with the form fields in addfav. A scan icon opens qr_scan once camera permission is granted, and
 * a connectivity receiver plus an extend call run on each start and resume.
 */
package com.example.itp.mmspot;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.PermissionChecker;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import asia.mcalls.mspot.R;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.example.itp.mmspot.Data_Controller.Fav_Item_List_DataController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class Utilities_add_favoutire extends AppCompatActivity implements
        NetworkStateReceiver.NetworkStateReceiverListener{


    String Utilities_ID = "0";

    /**
     * Copied from the "flag" extra by getdata. 0 selects the locked, pre-filled mode and any other
     * value selects blank entry. Because it is static it keeps its last value when an Intent has
     * no extras, and its default is 0.
     */
    static int flag = 0;
    /**
     * Reassigned by each list dialog to that dialog's close icon, so it always points at the most
     * recently opened dialog.
     */
    static ImageView imageView26;

    /**
     * Parameter names sent in the POST bodies and keys read from the JSON responses; TAG_RETURNED
     * names the array that holds the list entries.
     */
    static String TAG_DEVICEID = "deviceid";
    static String TAG_ACCESSTOKEN = "accesstoken";
    static String TAG_ID = "id";
    static String TAG_NAME = "name";
    static String TAG_PAYTO = "payto";
    static String TAG_REMARK = "remark";
    static String TAG_ACCNO = "accno";
    static String TAG_SUCCESS = "success";
    static String TAG_CUSTOM = "custom";
    static String TAG_GROUPID = "groupid";
    static String TAG_RETURNED = "list_returned";

    private JSONArray result_payee;
    private JSONArray result;

    TextView textView6,textView79,toolbar_title,textView8,textView12;
    /**
     * Static, so the field lives on the class rather than on one activity instance and keeps its
     * reference after the activity ends.
     */
    static EditText etNumber;
    EditText etReference;
    ImageView spn;
    static TextView textView_utilities,textView_payee;

    /**
     * These look up the same views as etNumber and etReference in onCreate, so either pair reads
     * the same text.
     */
    EditText acc, reference;
    String payee,txt_deviceid,Accesstoken,Username;
    Spinner spinner1;
    Button buttonClear, buttonConfirm;
    LinearLayout layout_select_utilities,layout_select_payee;
    Context context;
    Dialog dialog;

    /**
     * Rebuilt from each group-list response; the item click handler in dialogutilities indexes
     * into it by list position.
     */
    ArrayList<Fav_group_List_DataController> arraylist;
    ListViewAdapter_FavGroupList adapter;

    /**
     * Payee adapter and list, rebuilt on every getpayee response and indexed by position in its
     * click handler.
     */
    ListViewAdapter_FavItemList_Add adapter_payee;
    ArrayList<Fav_Item_List_DataController> arraylist_payee;

    /**
     * Static form state shared across instances. The upper-case fields are filled from extras by
     * getdata; GROUP_ID and PAYEECODE are overwritten by the dialogs and read by addfav.
     */
    static String utilities_ID= "";
    static String payee_name = "";
    static String PAYEE_NAME = "";
    static String UTILITIES_T = "";
    static String ACCNO = "";
    static String REF = "";
    static String GROUP_ID ="";
    static String GROUP_ID_FAV ="";
    static String PAYEECODE ="";

    private NetworkStateReceiver networkStateReceiver;
    private int network = 0;
    Activity activity;
    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult.
     */
    private static final int ZBAR_CAMERA_PERMISSION = 1;
    /**
     * Target activity remembered while the camera permission prompt is open, so the grant callback
     * knows what to start.
     */
    private Class<?> mClss;
    /**
     * One Volley queue shared by every instance of this screen, created lazily by getRequestQueue.
     */
    private static RequestQueue sRequestQueue;

    Spinner snPayee,snutilities;
    ImageView ivSpn,imageView_scan;
    Function mFunction;
    String getpayee_name ="";

    private ArrayList<String> array_utilities,array_payee;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        context = this;
        setContentView(R.layout.utilities_add_favourite_new);
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // The device id and saved access token are attached to every request this screen sends.
        txt_deviceid = SplashActivity.getDeviceID(context);
        SharedPreferences sharedPreferencesc = context.getSharedPreferences("loginPrefs", Context.MODE_PRIVATE);
        Username = sharedPreferencesc.getString("username", "");
        Accesstoken = sharedPreferencesc.getString("accesstoken", "");


        // Must run before the flag check below, because it sets flag and the values that pre-fill
        // the form.
        getdata();


        toolbar_title = (TextView) findViewById(R.id.toolbar_title);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        ImageView imageView_back = (ImageView) findViewById(R.id.imageView_back);
        imageView_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        etReference = (EditText) findViewById(R.id.etReference);
        etNumber = (EditText) findViewById(R.id.etNumber);
        layout_select_utilities = (LinearLayout) findViewById(R.id.layout_select_utilities);
        layout_select_payee = (LinearLayout) findViewById(R.id.layout_select_payee);
        textView_utilities = (TextView)findViewById(R.id.textView_utilities);
        textView_payee = (TextView)findViewById(R.id.textView_payee);
        textView79 = (TextView)findViewById(R.id.textView79);
        textView6= (TextView)findViewById(R.id.textView6);
        textView8= (TextView)findViewById(R.id.textView8);
        textView12= (TextView)findViewById(R.id.textView12);

        imageView_scan = (ImageView) findViewById(R.id.imageView_scan);
        imageView_scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etNumber.setText("");
                // The number field is blanked before the scanner opens, so a stale account number
                // is not kept alongside a scan.
                launchActivity(qr_scan.class);
            }
        });

        // Edit mode: fills the form from the extras and disables the account number, the scan icon
        // and both pickers, so only the reference can change. If no extras were ever passed, flag
        // is still 0 and the fields are filled with empty strings.
        if(flag == 0){
            etNumber.setText(ACCNO);
            etReference.setText(REF);
            textView_payee.setText(PAYEE_NAME);
            textView_utilities.setText(UTILITIES_T);
            etNumber.setEnabled(false);
            imageView_scan.setEnabled(false);
            layout_select_utilities.setEnabled(false);
            layout_select_payee.setEnabled(false);
            // Uses the favourite's own group, so addfav sends it without the user reopening the
            // utility picker.
            GROUP_ID = GROUP_ID_FAV;

        }
        else{
            // These placeholder texts also act as the "nothing selected" markers that the confirm
            // check compares against.
            textView_payee.setText(TextInfo.SELECT_PAYEE);
            textView_utilities.setText(TextInfo.SELECT_UTILITIES);
        }

        layout_select_utilities.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogutilities();
            }
        });

        layout_select_payee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getpayee();
            }
        });

        Intent myIntent = getIntent();
        Bundle bundle = myIntent.getExtras();

        acc = (EditText) findViewById(R.id.etNumber);
        reference = (EditText) findViewById(R.id.etReference);

        buttonClear = (Button) findViewById(R.id.buttonClear);
        buttonConfirm = (Button) findViewById(R.id.buttonConfirm);
        buttonClear.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                // In edit mode only the reference is editable, so only it is cleared; otherwise
                // every field and both pickers return to their placeholders.
                if(flag == 0){
                    reference.setText("");
                }else{
                    acc.setText("");
                    textView_utilities.setText(TextInfo.SELECT_UTILITIES);
                    textView_payee.setText(TextInfo.SELECT_PAYEE);
                    etNumber.setText("");
                    reference.setText("");
                }
             }
        });

        buttonConfirm.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {

                // All four inputs are required. The two pickers count as unset while their label
                // still equals the placeholder text, for example a utility chosen but the payee
                // label still showing TextInfo.SELECT_PAYEE.
                if (acc.getText().toString().isEmpty() ||
                        reference.getText().toString().isEmpty() ||
                        textView_utilities.getText().equals(TextInfo.SELECT_UTILITIES) ||
                        textView_payee.getText().equals(TextInfo.SELECT_PAYEE)){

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

                    AlertDialog.Builder builder = new AlertDialog.Builder(context).setCancelable(false)
                            .setMessage(TextInfo.PLEASE_FILL_IN_REQUIRED_FIELD)
                            .setPositiveButton(TextInfo.DIALOG_OKAY, dialogClickListener);
                    builder.show();
                }
                else
                {
                    // Reads the same views as acc and reference, now confirmed non-empty.
                    String accno = etNumber.getText().toString();
                    String ref = etReference.getText().toString();
                    addfav(accno, ref);
                }
             }
        });

        setlanguage();

    }

    /**
     * Opens a full-screen list dialog, then fetches the utility groups with custom set to "group".
     * Each returned entry's id and name become one Fav_group_List_DataController shown through
     * ListViewAdapter_FavGroupList.
     */
    public void dialogutilities(){


        final Dialog dialogutilities = new Dialog(context);
        dialogutilities.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogutilities.setContentView(R.layout.fav_list_listview);
        Window window = dialogutilities.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        window.setAttributes(wlp);
        dialogutilities.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        dialogutilities.show();

        final TextView textView_fav_name = (TextView)dialogutilities.findViewById(R.id.textView_fav_name);
        imageView26 = (ImageView) dialogutilities.findViewById(R.id.imageView26);

        final ListView listView = (ListView) dialogutilities.findViewById(R.id.listView);
        textView_fav_name.setText(TextInfo.SELECT_UTILITIES);

        // Registered before the data arrives; rows exist only after onResponse sets the adapter,
        // so a click always finds arraylist filled.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                textView_utilities.setText(arraylist.get(position).getGroup_name());
                // The payee label is reset because payees belong to a group, so a new group
                // requires picking a payee again.
                textView_payee.setText(TextInfo.SELECT_PAYEE);
                GROUP_ID = arraylist.get(position).getGroup_id();
                dialogutilities.dismiss();

            }
        });

        imageView26.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialogutilities.dismiss();

            }
        });
        // Progress dialog shown while the request runs; both the success and error callbacks
        // dismiss it.
        final Dialog dialog = Utils.showImageDialog(this);
        Map<String, String> params = new HashMap<String, String>();
        params.put(TAG_DEVICEID, txt_deviceid);
        params.put(TAG_ACCESSTOKEN, Accesstoken);
        params.put(TAG_CUSTOM, "group");


        RequestQueue requestQueue = getRequestQueue();

        VolleyCustomRequest jsonObjReq = new VolleyCustomRequest(Request.Method.POST,
                "https://www.portal.example/mobile/252/utility", params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        //REQUEST COMPLETED
                        dialog.dismiss();

                        try {

                            arraylist = new ArrayList<Fav_group_List_DataController>();

                            // A missing list_returned array, or an entry without id or name,
                            // throws and ends in the toast below, leaving the dialog without an
                            // adapter.
                            JSONArray jsonarray = response.getJSONArray(TAG_RETURNED);
                            for (int i = 0; i < jsonarray.length(); i++) {
                                JSONObject jsonobject = jsonarray.getJSONObject(i);

                                String id = jsonobject.getString(TAG_ID);
                                String name = jsonobject.getString(TAG_NAME);

                                arraylist.add(new Fav_group_List_DataController(id, name));
                            }

                            adapter = new ListViewAdapter_FavGroupList(activity, arraylist);
                            listView.setAdapter(adapter);
                            adapter.notifyDataSetChanged();

                        } catch (Exception e) {
                            Toast.makeText(context, "Unable to load the list. Please try again.", Toast.LENGTH_SHORT).show();
                        }
                    }

                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                dialog.dismiss();

            }
        }) {

        };
        requestQueue.add(jsonObjReq);
    }

    /**
     * Opens the same list layout and fetches payees for the current GROUP_ID with custom set to
     * "payee". GROUP_ID is whatever the utility picker or edit mode last set, or the empty string
     * if neither has run in this process.
     */
    public void getpayee(){

        final Dialog dialogpayee = new Dialog(context);
        dialogpayee.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogpayee.setContentView(R.layout.fav_list_listview);
        Window window = dialogpayee.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        window.setAttributes(wlp);
        dialogpayee.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        dialogpayee.show();

        imageView26 = (ImageView) dialogpayee.findViewById(R.id.imageView26);
        final ListView listView = (ListView) dialogpayee.findViewById(R.id.listView);
        final TextView textView_fav_name = (TextView)dialogpayee.findViewById(R.id.textView_fav_name);
        textView_fav_name.setText(TextInfo.SELECT_PAYEE);
        imageView26.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialogpayee.dismiss();

            }
        });

        // Progress dialog dismissed in both callbacks, as in dialogutilities.
        final Dialog dialog = Utils.showImageDialog(this);
        Map<String, String> params = new HashMap<String, String>();
        params.put(TAG_DEVICEID, txt_deviceid);
        params.put(TAG_ACCESSTOKEN, Accesstoken);
        params.put(TAG_CUSTOM, "payee");
        params.put(TAG_GROUPID, GROUP_ID);


        RequestQueue requestQueue = getRequestQueue();

        VolleyCustomRequest jsonObjReq = new VolleyCustomRequest(Request.Method.POST,
                "https://www.portal.example/mobile/252/utility", params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        //REQUEST COMPLETED
                        dialog.dismiss();
                        try {

                            arraylist_payee = new ArrayList<Fav_Item_List_DataController>();

                            JSONArray jsonarray = response.getJSONArray(TAG_RETURNED);
                            for (int i = 0; i < jsonarray.length(); i++) {
                                JSONObject jsonobject = jsonarray.getJSONObject(i);

                                String id = jsonobject.getString(TAG_ID);
                                String name = jsonobject.getString(TAG_NAME);
                                // optString gives an empty string when the key is absent, so img
                                // and payeecode are optional, while getString for id and name
                                // throws and aborts the whole list.
                                String img = jsonobject.optString("img");
                                String payeecode = jsonobject.optString("payeecode");

                                arraylist_payee.add(new Fav_Item_List_DataController(id, name ,img, payeecode));
                            }

                            adapter_payee = new ListViewAdapter_FavItemList_Add(activity, arraylist_payee);
                            listView.setAdapter(adapter_payee);
                            adapter_payee.notifyDataSetChanged();
                            // Attached only after the list is built, so positions always match
                            // arraylist_payee; a click copies the payee's name to the label and
                            // its code to PAYEECODE.
                            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    textView_payee.setText(arraylist_payee.get(position).getName());
                                    PAYEECODE = arraylist_payee.get(position).getPayeecode();
                                    dialogpayee.dismiss();
                                }
                            });

                        } catch (Exception e) {
                        }
                    }

                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                dialog.dismiss();

            }
        }) {

        };


        requestQueue.add(jsonObjReq);
    }

    /**
     * Posts the favourite with custom set to "utility". payto is the visible payee label text,
     * groupid and payeecode come from the static selections, and remark and accno come from the
     * arguments.
     */
    public void addfav(String acc, String ref){

        final Dialog dialog = Utils.showImageDialog(this);
        Map<String, String> params = new HashMap<String, String>();
        params.put(TAG_DEVICEID, txt_deviceid);
        params.put(TAG_ACCESSTOKEN, Accesstoken);
        params.put(TAG_CUSTOM, "utility");
        params.put(TAG_PAYTO, textView_payee.getText().toString());
        params.put(TAG_GROUPID, GROUP_ID);
        params.put(TAG_REMARK, ref);
        params.put(TAG_ACCNO, acc);
        params.put("payeecode", PAYEECODE);

        RequestQueue requestQueue = getRequestQueue();

        VolleyCustomRequest jsonObjReq = new VolleyCustomRequest(Request.Method.POST,
                "https://www.portal.example/mobile/252/favadd", params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        dialog.dismiss();
                        try {
                            // Both success and message must be present, or the exception path
                            // shows the save-failed toast. A success value of 1 closes the screen;
                            // any other value shows the server's message in a non-cancelable
                            // dialog.
                            int success = response.getInt(TAG_SUCCESS);
                            String message = response.getString("message");
                            if (success == 1) {
                                finish();
                            } else {

                                DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        switch (which){
                                            case DialogInterface.BUTTON_POSITIVE:
                                                dialog.dismiss();
                                                break;

                                        }
                                    }
                                };

                                AlertDialog.Builder builder=new AlertDialog
                                        .Builder(context).setCancelable(false).setMessage(message)
                                        .setPositiveButton(TextInfo.DIALOG_OKAY, dialogClickListener);
                                builder.show();

                            }
                        } catch (Exception e) {
                            Toast.makeText(context, "Unable to save favourite. Please try again.", Toast.LENGTH_SHORT).show();
                        }

                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                dialog.dismiss();
                // An AuthFailureError is treated as an expired session and handed to
                // Utils.customdialog_session_expired; every other network error shows the toast.
                if (error instanceof AuthFailureError ){
                    Utils.customdialog_session_expired(context);
                } else {
                    Toast.makeText(context, "Unable to save favourite. Please try again.", Toast.LENGTH_SHORT).show();
                }

            }
        }) {
        };

        requestQueue.add(jsonObjReq);
    }


    /**
     * Created on first use with the application context, so the shared static queue is tied to the
     * application rather than to one activity.
     */
    private RequestQueue getRequestQueue() {
        if (sRequestQueue == null) {
            sRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return sRequestQueue;
    }

    /**
     * Reads the favourite's details from the Intent. Bundle.getString returns null for a missing
     * key, so absent extras leave these fields null; with no extras at all, the statics keep their
     * values from an earlier launch.
     */
    public void getdata(){

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            flag = extras.getInt("flag");
            UTILITIES_T = extras.getString("utilities_t");
            PAYEE_NAME = extras.getString("PAYEE");
            ACCNO = extras.getString("accno");
            REF = extras.getString("ref");
            PAYEECODE = extras.getString("payeeCode");
            GROUP_ID_FAV = extras.getString("group_id");
        }
    }

    /**
     * Starts the scanner directly when the camera permission is already granted. Otherwise it
     * stores the class in mClss and requests the permission, and onRequestPermissionsResult
     * finishes the launch. The "scan" extra tells the scanner which screen asked.
     */
    public void launchActivity(Class<?> clss) {

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                != PermissionChecker.PERMISSION_GRANTED) {
            mClss = clss;
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA},
                    ZBAR_CAMERA_PERMISSION);
        }
        else
        {
            Intent intent = new Intent(this, clss);
            intent.putExtra("scan", "add_utilities_favourite");
            startActivity(intent);
        }
    }

    /**
     * Only ZBAR_CAMERA_PERMISSION is handled. An empty result array, as when the prompt is
     * cancelled, counts as a denial and shows the toast.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case ZBAR_CAMERA_PERMISSION:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                {
                    if (mClss != null) {
                        Intent intent = new Intent(this, mClss);
                        intent.putExtra("scan", "add_utilities_favourite");
                        this.startActivity(intent);
                    }
                }
                else
                {
                    Toast.makeText(this, "Please grant camera permission to use the QR Scanner", Toast.LENGTH_SHORT).show();
                }
                return;
        }
    }

    /**
     * Applies the TextInfo label strings. It runs at the end of onCreate because it needs the
     * views found above.
     */
    public void setlanguage(){
        textView79.setText(TextInfo.UTILITIES);
        textView6.setText(TextInfo.PAYEE);
        textView8.setText(TextInfo.ACCOUNTNO);
        textView12.setText(TextInfo.REFERENCE);
        buttonConfirm.setText(TextInfo.CONFIRM_BUTTON);
        buttonClear.setText(TextInfo.CLEAR_BUTTON);
        toolbar_title.setText(TextInfo.UTILITIES);
    }

    /**
     * Holds one utility group's id and display name for the picker list; getGroup_id supplies
     * GROUP_ID when a row is clicked.
     */
    class Fav_group_List_DataController {
        String group_id = "";
        String group_name = "";

        public Fav_group_List_DataController(String group_id, String group_name) {
            this.group_id = group_id;
            this.group_name = group_name;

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

    //NETWORK CHECK//
    @Override
    protected void onStart() {
        super.onStart();
        // A new receiver is created and registered on each start, and onStop unregisters it.
        networkStateReceiver = new NetworkStateReceiver();
        networkStateReceiver.addListener(this);
        this.registerReceiver(networkStateReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }
    @Override
    protected void onStop() {
        super.onStop();
        // The exception from unregisterReceiver, thrown when the receiver is not registered, is
        // swallowed so stopping never fails.
        try {
            unregisterReceiver(networkStateReceiver);
        } catch (Exception e) {
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Unregisters first so the following registration does not add the same receiver twice
        // after onStart; the catch covers the case where it is not registered.
        try {
            unregisterReceiver(networkStateReceiver);
        } catch (Exception e) {
        }
        registerReceiver(networkStateReceiver, new IntentFilter(
                ConnectivityManager.CONNECTIVITY_ACTION));
        // The extend request is sent on every resume.
        extend();
    }
    @Override
    public void networkAvailable() {
        network = 1;
    }

    @Override
    public void networkUnavailable() {
        // The dialog appears only if isOnline also reports no connection, so a brief drop that has
        // already recovered shows nothing.
        network = 0;
        if(network == 0 && !isOnline()) {
            nonetwork();
        }
    }

    /**
     * Returns true when any active network is connected or connecting. getActiveNetworkInfo
     * returns null when there is no active network, and the resulting exception is caught, leaving
     * false.
     */
    public boolean isOnline() {
        boolean haveConnectedWifi = false;
        try {
            ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            haveConnectedWifi = cm.getActiveNetworkInfo().isConnectedOrConnecting();
        } catch (Exception e) {
        }
        return haveConnectedWifi;
    }
    /**
     * Non-cancelable prompt. "Try again" closes it only once isOnline is true; otherwise it opens
     * a new prompt, so the user stays blocked until a connection returns.
     */
    public void nonetwork() {

        DialogInterface.OnClickListener dialogClickListenerx = new DialogInterface.OnClickListener() {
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
                }
            }
        };

        AlertDialog.Builder builder = new AlertDialog
                .Builder(context).setCancelable(false)
                .setMessage(TextInfo.NO_NETWORK)
                .setPositiveButton(TextInfo.TRY_AGAIN, dialogClickListenerx);
        builder.show();
    }
    /**
     * Posts the device id and access token with empty handlers, so neither the reply nor any error
     * changes this screen.
     */
    public void extend() {

        Map<String, String> params = new HashMap<String, String>();
        params.put("deviceid", txt_deviceid);
        params.put("accesstoken", Accesstoken);
        RequestQueue requestQueue = getRequestQueue();
        VolleyCustomRequest jsonObjReq = new VolleyCustomRequest(Request.Method.POST,
                "https://www.portal.example/mobile/252/extend", params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }) {
        };
        requestQueue.add(jsonObjReq);
    }
    //NETWORK CHECK//
}
