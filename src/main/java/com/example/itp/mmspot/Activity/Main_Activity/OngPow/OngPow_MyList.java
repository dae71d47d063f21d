/*
 * Shows the user's saved Ong Pow favourite recipients, lets them be filtered by search, and sends
 * the packet passed in through the intent to a tapped recipient. Intent extras are copied into
 * fields by getdata before anything else runs. Every request reads login_user or user from those
 * fields. A send runs as a chain: confirm dialog, password check, local reference number, wallet
 * transaction request, then the share call that records it. The shared refno field carries the
 * reference from the password step to the share call. All Volley requests use one lazily created
 * queue that is stopped when the activity is destroyed.
 */
package com.example.itp.mmspot.Activity.Main_Activity.OngPow;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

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
import com.example.itp.mmspot.Activity.Main_Activity.Activity_add_new_favourite;
import com.example.itp.mmspot.Adapter.listview.Listview_OngPow_Mylist;
import com.example.itp.mmspot.Base.BaseActivity;
import com.example.itp.mmspot.Model.LoginObject;
import com.example.itp.mmspot.Model.OngPow.OngPow_ContactList;
import com.example.itp.mmspot.Model.OngPow.OngPow_Select_Surname_DC;
import com.example.itp.mmspot.Model.OngPow.OngPow_SendAPI;
import com.example.itp.mmspot.Model.Password_Validate;
import com.example.itp.mmspot.Model.ProfileObject;
import com.example.itp.mmspot.Util.Constants;
import com.example.itp.mmspot.Util.NetworkStateReceiver;
import com.example.itp.mmspot.Util.Utils;
import com.example.itp.mmspot.Util.text.TextInfo;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

// for Ong Pow My List Fav

public class OngPow_MyList extends BaseActivity implements NetworkStateReceiver.NetworkStateReceiverListener{

    TextView textView64,toolbar_title,textView_add, tv_edit;
    Toolbar toolbar;
    ImageView imageView_back,imageView_clear;
    CheckBox checkBox;
    ListView listView;
    EditText inputSearch;
    LinearLayout layout_button;
    Button button_send;

    /**
     * Copied from intent extras in getdata; message and mair are shown in the confirm, success and
     * failure dialogs, and mair is also the amount sent in the wallet request; refno starts empty
     * and is overwritten for each password-confirmed send.
     */
    String message = "", mair = "", packetid, qty, mypacketid, refno = "", ongpow_packet_id, packetimg, addonimg, balance;
    LoginObject login_user;
    ProfileObject user;
    Dialog dialog;
    Context context;
    Activity activity;
    Listview_OngPow_Mylist adapter;
    ArrayList<OngPow_ContactList> arraylist;
    /**
     * min and max bound each random digit of the reference number to 0..9 inclusive.
     */
    int min = 0 , max = 9, check = 0, previous = 0 , mair_ini = 0 ;
    ArrayList<OngPow_Select_Surname_DC> namelist = new ArrayList<>();
    List<String> namelist2 = new ArrayList<>();
    /**
     * current_mair holds the raw balance string from the last runhttp response.
     */
    String sender, sender_name, current_mair = "", description;
    private ApiInterface mAPIService;
    /**
     * Balance parsed from current_mair by runhttp; stays 0.0 until a balance response parses.
     */
    Double Mairtime = 0.0;
    int end = 1;
    /**
     * Set to 1 or 0 by the NetworkStateReceiver callbacks below.
     */
    private int network = 0;

    private NetworkStateReceiver networkStateReceiver;
    /**
     * Created on first use by getRequestQueue and reused by all Volley requests here; stopped in
     * onDestroy.
     */
    private RequestQueue volleyQueue;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the layout and every request so that message, mair, packet ids, user and
        // login_user already hold the intent values when they are read.
        getdata();
        setContentView(R.layout.activity_transfer_mylist);

        activity = this;
        context = this;
        setuptypeface();
        setStatusBarTransparent(true);
        mAPIService = ApiUtils.getAPIService();

        // The edit action is never shown on this screen.
        tv_edit.setVisibility(View.INVISIBLE);

        runfavlist();

        // function to action when tap back
        imageView_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();

            }
        });

        // The bottom button bar starts hidden; only setbutton_visible and setbutton_invisible
        // change it afterwards.
        layout_button.setVisibility(View.GONE);

        // function to action when button add
        textView_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the add-favourite screen with empty number and name; when the user comes
                // back, onResume reloads the list, so a newly added favourite appears.
                Intent intent = new Intent(context,Activity_add_new_favourite.class);
                intent.putExtra("id", TextInfo.MMSPOT_ID);
                intent.putExtra("number","");
                intent.putExtra("name","");
                startActivity(intent);
            }
        });


        // clear text search
        imageView_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                inputSearch.setText("");
            }
        });

        // First of two watchers on the search box: this one only toggles the clear icon.
        inputSearch.addTextChangedListener(textWatcher());

        // Kept disabled until runfavlist has built the adapter, since typing filters through that
        // adapter.
        inputSearch.setEnabled(false);

        inputSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                // When user changed the Text
                try {
                    // adapter is null until the first list response arrives; the empty catch
                    // swallows that case, for example when the clear icon empties the box early.
                    adapter.getFilter().filter(cs.toString());
                } catch (Exception e) {

                }
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                          int arg3) {
            }

            @Override
            public void afterTextChanged(Editable arg0) {
            }
        });
        inputSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Only the search key is consumed (returns true); other editor actions fall
                // through to default handling. getCurrentFocus can return null, and the catch
                // covers that.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    try{
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    } catch (Exception e) {

                    }

                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the favourites and the balance and reapplies texts every time the screen returns
        // to the foreground. login_user and user must be set by getdata, because they are
        // dereferenced here.
        runfavlist();
        runhttp();
        setlanguage();
        extend(context,getDeviceId(context),login_user.getAccesstoken());
    }


    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with Calligraphy so its custom fonts apply to this activity's
        // views.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    // show the clear icon only while the search text is not empty
    private TextWatcher textWatcher() {
        return new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the field rather than s; both hold the same text at this point.
                if (!inputSearch.getText().toString().equals("")) {
                    imageView_clear.setVisibility(View.VISIBLE);
                } else {
                    imageView_clear.setVisibility(View.INVISIBLE);
                }
            }
        };
    }

    // transaction before ong pow
    public void OngPow_transaction(final String sender, final String sender_name) {
        // Step two of a send, run after the password check. It posts a transfer request of type
        // "6" from the user's number to the recipient. The recipient gets a leading "6", so sender
        // "0123456789" is sent as "60123456789". Amount is mair from the intent. On resultCode 0,
        // the server's tid and amount are handed to SendOngPow. Any other code shows the failure
        // dialog with the server description.
        final Dialog dialog = Utils.showImageDialog(context);
        Map<String, String> params = new HashMap<>();
        params.put(Constants.API_TOKEN , Constants.API_MMSPOT);
        params.put(Constants.API_Transtype , "6");
        params.put(Constants.API_FROMMSISDN , user.getMobileno());
        params.put(Constants.API_TOMSISDN , "6"+sender);
        params.put(Constants.API_ONGAMOUNT , mair);
        params.put(Constants.API_DESCRIPTION , "");
        params.put(Constants.API_ONGTID , "");
        params.put(Constants.API_ONGTYPE , "0");
        params.put(Constants.API_AUTHCODE, Constants.AUTHCODE_ONGPOW);
        params.put(Constants.API_LANGUAGE , getLanguage(user.getLanguage()));
        RequestQueue requestQueue = getRequestQueue();
        VolleyCustomRequest request = new VolleyCustomRequest(Request.Method.POST, "https://wallet.example/api/API/app_api_v2/ver28/request", params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                try {
                    // Dismissed before parsing so the progress dialog also closes when a field is
                    // missing and the catch below runs.
                    dialog.dismiss();

                    int resultcode = response.getInt("resultCode");

                    if (resultcode == 0) {

                        String tid = response.getString("tid");
                        String amount = response.getString("amount");

                        // Passes the amount the server returned, not mair, to the share call.
                        SendOngPow(sender,tid, amount,sender_name);

                    } else {
                        description = response.getString("description");
                        Utils.Ongpow_Failed(context,description, sender_name, message, mair, "1", new Utils.DialogListItemsResponse() {
                            @Override
                            public void getPosition(int position, String description) {

                            }
                        });
                    }
                } catch (Exception e ) {
                    // Covers a missing or non-integer resultCode, tid, amount or description; the
                    // exception message is shown.
                    Utils.custom_Warning_dialog(context, e.getMessage());
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network errors only close the progress dialog; no message is shown for them.
                dialog.dismiss();
            }
        }) {
        };

        requestQueue.add(request);
    }

    // API ong pow share
    public void SendOngPow(final String sender, final String tid , final String amount, final String sender_name) {
        // Step three of a send: records the share with the wallet tid and amount, plus refno,
        // packet ids and message taken from fields. refno must therefore already hold the number
        // generated after the password check.
        mAPIService.getOngPow(getDeviceId(context) , login_user.getAccesstoken(),sender, amount, refno, tid, ongpow_packet_id, mypacketid, message, "0", "").enqueue(new retrofit2.Callback<OngPow_SendAPI>() {
            @Override
            public void onResponse(Call<OngPow_SendAPI> call, retrofit2.Response<OngPow_SendAPI> response) {

                // A non-2xx HTTP reply shows the HTTP status message; a 2xx reply with success
                // other than 1 shows the server's own message.
                if(response.isSuccessful()) {

                    int success = response.body().getSuccess();

                    String message_api = response.body().getMessage();

                    if (success == 1) {

                        Utils.showOngPow_success(context, activity,sender_name, message, mair, new Utils.DialogListItemsResponse() {
                            @Override
                            public void getPosition(int position, String description) {

                                // Position 0 of the success dialog goes to the packets screen.
                                // CLEAR_TOP with SINGLE_TOP reuses an instance already in the back
                                // stack and drops the screens above it. finish() then removes this
                                // list.
                                if(position == 0) {
                                    Intent intent = new Intent(context, Activity_OngPackets.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                    startActivity(intent);
                                    finish();
                                }
                            }
                        });
                    } else {
                        Utils.custom_Warning_dialog(context, message_api);
                    }
                } else {
                    Utils.custom_Warning_dialog(context, response.message());
                }
            }

            @Override
            public void onFailure(Call<OngPow_SendAPI> call, Throwable t) {
                Utils.custom_Warning_dialog(context, t.getMessage());
            }
        });
    }

    // transaction favourite list
    public void runfavlist() {
        // Posts device id and access token and rebuilds the whole list from the reply. A success
        // value other than 1 still installs an adapter over an empty list, which blanks the
        // screen. Each row's sent value decides what a tap does.
        final Dialog dialog = Utils.showImageDialog(context);
        Map<String,String> params = new HashMap<String, String>();
        params.put(Constants.API_DEVICEID,getDeviceId(context));
        params.put(Constants.API_ACCESSTOKEN,login_user.getAccesstoken());

        RequestQueue queue = getRequestQueue();
        VolleyCustomRequest request = new VolleyCustomRequest(Request.Method.POST, "https://www.recipients.example/mobile/281/ongpowrecipient", params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                dialog.dismiss();
                try {
                    // A fresh list on each response, so repeated calls from onCreate and onResume
                    // never duplicate rows.
                    arraylist = new ArrayList<OngPow_ContactList>();

                    int success = response.getInt(Constants.API_SUCCESS);

                    if(success == 1) {

                        JSONArray jsonarray = response.getJSONArray(Constants.API_FAV_LIST_RETURN);

                        for(int i = 0 ; i < jsonarray.length(); i++) {

                            JSONObject jsonObject = jsonarray.getJSONObject(i);

                            // getString throws if any key is missing. The catch below then shows
                            // the error, and neither the adapter nor the search box is set up for
                            // that response.
                            String fav_id = jsonObject.getString(Constants.API_FAV_ID);
                            String fav_remark = jsonObject.getString(Constants.API_REMARK);
                            String fav_contact = jsonObject.getString(Constants.API_CONTACT);
                            String fav_created = jsonObject.getString(Constants.API_CREATED);
                            String fav_sent = jsonObject.getString(Constants.API_SENT);
                            String fav_error = jsonObject.getString(Constants.API_ERROR);

                            // Every row starts unselected.
                            arraylist.add(new OngPow_ContactList(fav_id,fav_remark,fav_contact,fav_created,fav_sent,false,fav_error));
                        }
                    }

                    // The adapter also receives qty, mair and balance from the intent extras.
                    adapter = new Listview_OngPow_Mylist(activity, arraylist,qty, mair, balance );
                    listView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    adapter.setupListener(new Listview_OngPow_Mylist.OnItemClick() {
                        @Override
                        public void onItemClick(int position) {
                            // Only a sent value of exactly "0" starts a send. Any other value
                            // redraws the list and shows that row's stored error text.
                            if(arraylist.get(position).getSent().equals("0")) {

                                final String sender = arraylist.get(position).getContact();
                                final String sender_name = arraylist.get(position).getRemark();

                                Utils.showOngPow_transaction(context, activity, sender_name,message, packetimg,addonimg, mair, new Utils.DialogListItemsResponse() {
                                    @Override
                                    public void getPosition(int position, String type) {
                                        // Position 0 means the user confirmed; the second argument
                                        // then carries the entered password.
                                        if(position == 0) {
                                            final String password = type;
                                            final Dialog dialog = Utils.showImageDialog(context);

                                            mAPIService.checkpassword( getDeviceId(context) , login_user.getAccesstoken() ,  password).enqueue(new retrofit2.Callback<Password_Validate>() {
                                                @Override
                                                public void onResponse(Call<Password_Validate> call, retrofit2.Response<Password_Validate> response) {

                                                    dialog.dismiss();
                                                    if(response.isSuccessful()) {

                                                        // end is reset to 1 on every successful HTTP reply,
                                                        // whether or not the password matched.
                                                        end = 1;
                                                        int success = response.body().getSuccess();
                                                        // This local message shadows the field, which is why
                                                        // the failure dialog below uses
                                                        // OngPow_MyList.this.message for the packet message.
                                                        String message = response.body().getMessage();
                                                        if(success == 1) {

                                                            Random rnd1 = new Random();
                                                            // Each call yields nextInt(10) + 0, a digit 0..9.
                                                            // Five digits are appended to "ONGPOW", so 3,0,7,7,1
                                                            // gives "ONGPOW30771", one of 100000 possible
                                                            // values.
                                                            int rnd_num1 = rnd1.nextInt(max - min + 1) + min;

                                                            int rnd_num2 = rnd1.nextInt(max - min + 1) + min;

                                                            int rnd_num3 = rnd1.nextInt(max - min + 1) + min;

                                                            int rnd_num4 = rnd1.nextInt(max - min + 1) + min;

                                                            int rnd_num5 = rnd1.nextInt(max - min + 1) + min;

                                                            refno = "ONGPOW"+rnd_num1+rnd_num2+rnd_num3+rnd_num4+rnd_num5;

                                                            // refno is assigned before the transaction starts
                                                            // because SendOngPow reads it later from the field.
                                                            OngPow_transaction(sender, sender_name);

                                                        } else {
                                                            Utils.Ongpow_Failed(context, message, sender_name, OngPow_MyList.this.message, mair, "0", new Utils.DialogListItemsResponse() {
                                                                @Override
                                                                public void getPosition(int position, String description) {

                                                                }
                                                            });
                                                        }
                                                    } else {
                                                        Utils.custom_Warning_dialog(context, response.message());
                                                    }
                                                }

                                                @Override
                                                public void onFailure(Call<Password_Validate> call, Throwable t) {
                                                    dialog.dismiss();
                                                }
                                            });

                                        }
                                    }
                                });

                            } else {
                                adapter.notifyDataSetChanged();
                                Utils.custom_Warning_dialog(context, arraylist.get(position).getError());
                            }
                        }
                    });
                    // Search is enabled only once an adapter exists to filter.
                    inputSearch.setEnabled(true);

                } catch (Exception e) {
                    Utils.custom_Warning_dialog(context, e.getMessage());
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                dialog.dismiss();

                // Only authentication failures get a message (session expired); other network
                // errors just close the progress dialog.
                if(error instanceof AuthFailureError) {
                    Utils.customdialog_session_expired(context);
                }

            }
        }) {
        };

        queue.add(request);
    }

    // set language
    public void setlanguage() {
        // Texts come from TextInfo and are reapplied on every onResume, so a language change made
        // elsewhere shows when the user returns.
        inputSearch.setHint(TextInfo.SEARCH);
        button_send.setText(TextInfo.ONGPOW_SHARE);
        toolbar_title.setText(TextInfo.ONGPOW_FAVOURITES);
        tv_edit.setText(TextInfo.EDIT);
        textView64.setText(TextInfo.MY_FAVOURITE);
        textView_add.setText(TextInfo.ADD_NEW);
    }

    /**
     * Hides both the send button and its container.
     */
    public void setbutton_invisible() {
        button_send.setVisibility(View.INVISIBLE);
        layout_button.setVisibility(View.INVISIBLE);
    }

    /**
     * Shows the container but leaves the send button itself invisible.
     */
    public void setbutton_visible(){
        button_send.setVisibility(View.INVISIBLE);
        layout_button.setVisibility(View.VISIBLE);
    }

    // CODE FOR NETWORK CONNECT START
    @Override
    protected void onStart() {
        super.onStart();
        // A new receiver is registered on every start and unregistered in onStop, so only one is
        // active while the screen is visible.
        networkStateReceiver = new NetworkStateReceiver();
        networkStateReceiver.addListener(this);
        this.registerReceiver(networkStateReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    protected void onStop() {
        super.onStop();
        try {
            // The catch covers unregistering a receiver that is not currently registered.
            unregisterReceiver(networkStateReceiver);
        } catch (Exception e) {
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (volleyQueue != null) {
            // Stopping the queue halts its dispatchers, so pending responses are not delivered to
            // this destroyed activity.
            volleyQueue.stop();
        }
    }

    private RequestQueue getRequestQueue() {
        // Created on first request with the activity context, and reused until onDestroy stops it.
        if (volleyQueue == null) {
            volleyQueue = Volley.newRequestQueue(context);
        }
        return volleyQueue;
    }

    @Override
    public void networkAvailable() {
        network = 1;
    }

    @Override
    public void networkUnavailable() {
        network = 0;
        if (network == 0) {
            // isOnline gives a second check before the no-network dialog is shown.
            if (!isOnline()) {
                nonetwork(context);
            } else {
                final Handler mHandler = new Handler();
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                    }
                }, 2000L);
            }
        }
    }
    // CODE FOR NETWORK CONNECT END

    // get data print from before page
    public void getdata() {
        // With no extras, every field keeps its default: message, mair and refno stay empty, and
        // the rest stay null. Any exception while reading is swallowed. Callers need
        // PROFILE_OBJECT and LOGIN_OBJECT present, since onResume and every request dereference
        // user or login_user.
        Bundle bundle = getIntent().getExtras();
        if(bundle != null) {
            try {
                message = bundle.getString(Constants.INTENT_MESSAGE);
                mair = bundle.getString(Constants.INTENT_MAIR);
                packetid = bundle.getString(Constants.INTENT_PACKET_ID);
                mypacketid = bundle.getString(Constants.INTENT_MY_PACKET_ID);
                ongpow_packet_id = bundle.getString(Constants.INTENT_ONGPOW_PACKET_ID);
                qty = bundle.getString(Constants.INTENT_QTY);
                balance = bundle.getString(Constants.INTENT_BALANCE);
                packetimg = bundle.getString(Constants.INTENT_PACKET_IMG);
                addonimg = bundle.getString(Constants.INTENT_ADD_ON_IMG);
                user = bundle.getParcelable(Constants.PROFILE_OBJECT);
                login_user = bundle.getParcelable(Constants.LOGIN_OBJECT);

            } catch (Exception e) {}
        }
    }

    @Override
    public void setupLayout() {
        tv_edit = (TextView) findViewById(R.id.tv_edit);
        toolbar_title = (TextView) findViewById(R.id.toolbar_title);
        textView64 = (TextView) findViewById(R.id.textView64);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The toolbar becomes the action bar with its built-in title hidden; the screen title is
        // shown in toolbar_title instead.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        imageView_back = (ImageView) findViewById(R.id.imageView_back);
        checkBox = (CheckBox) findViewById(R.id.checkBox);
        textView_add = (TextView) findViewById(R.id.textView_add);
        listView = (ListView) findViewById(R.id.listView);
        inputSearch = (EditText) findViewById(R.id.inputSearch);
        imageView_clear = (ImageView) findViewById(R.id.imageView_clear);
        layout_button = (LinearLayout) findViewById(R.id.layout_button);
        button_send = (Button) findViewById(R.id.button_send);
    }


    @Override
    public void setupListener() {

    }

    // http cal for check balance
    public void runhttp() {
        // Fetches the main balance for the user's number and stores it in current_mair and
        // Mairtime. Failures, including parse errors, only close the progress dialog.
        final Dialog dialog = Utils.showImageDialog(context);
        Map<String, String> params = new HashMap<String, String>();
        params.put(Constants.API_MSISDN,user.getMobileno());

        RequestQueue queue = getRequestQueue();

        VolleyCustomRequest request = new VolleyCustomRequest(Request.Method.POST, "https://wallet.example/api/API/app_api_v2/ver28/getBalance.php", params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                dialog.dismiss();
                try {
                    current_mair = response.getString(Constants.API_MA);
                    // Parses with US conventions regardless of device locale, so "1,234.50"
                    // becomes 1234.5. NumberFormat.parse stops at the first character it cannot
                    // use.
                    Mairtime = NumberFormat.getInstance(Locale.US).parse(current_mair).doubleValue();
                    NumberFormat formatter = NumberFormat.getInstance();
                    formatter.setMinimumFractionDigits(2);
                    formatter.setMaximumFractionDigits(2);
                    formatter.format(Mairtime);
                } catch(Exception e) {
                    dialog.dismiss();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dialog.dismiss();
            }
        }){};

        // 5000 ms timeout with one retry; the 1.0 backoff multiplier doubles the timeout, so the
        // retry waits 10000 ms.
        request.setRetryPolicy(new DefaultRetryPolicy(5000,1,1.0f));
        queue.add(request);
    }
}
