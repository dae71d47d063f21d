/*
 * Lets the user pick a surname image for an ong pow packet and then redeem the packet through a
 * chain of network calls. getdata reads the packet details and the login and profile objects from
 * the intent extras, and getSurnameList fills a grid through Retrofit; tapping a cell records the
 * chosen image and id. Next opens a confirmation dialog, whose confirm choice calls getMAMRS; that
 * Volley post opens a summary dialog whose password check leads to scan, and a successful scan
 * calls ongpowMyPacket. The three Volley calls share one lazily created queue that is stopped in
 * onDestroy, and a connectivity receiver is registered only between onStart and onStop.
 */
package com.example.itp.mmspot.Activity.Main_Activity.OngPow;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.example.itp.mmspot.API.retrofit.ApiInterface;
import com.example.itp.mmspot.API.retrofit.ApiUtils;
import com.example.itp.mmspot.API.volley.VolleyCustomRequest;
import com.example.itp.mmspot.Adapter.listview.Listview_OngPow_Select_Surname;
import com.example.itp.mmspot.Base.BaseActivity;
import com.example.itp.mmspot.Dialog.transaction.Process_Scan_Redeem;
import com.example.itp.mmspot.Model.LoginObject;
import com.example.itp.mmspot.Model.OngPow.OngPow_Redeem_Packet;
import com.example.itp.mmspot.Model.OngPow.OngPow_Select_Surname_DC;
import com.example.itp.mmspot.Model.OngPow.OngPow_Surname;
import com.example.itp.mmspot.Model.Password_Validate;
import com.example.itp.mmspot.Model.ProfileObject;
import com.example.itp.mmspot.Util.Constants;
import com.example.itp.mmspot.Util.NetworkStateReceiver;
import com.example.itp.mmspot.Util.Utils;
import com.example.itp.mmspot.Util.text.TextInfo;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class OngPow_Select_Surname extends BaseActivity implements
        View.OnClickListener,
        NetworkStateReceiver.NetworkStateReceiverListener {
    TextView toolbar_title;
    ImageView imageView_back,
            imageView_ongpow_background,
            imageView_ongpow_packet,
            imageView_surname;
    Button button_next;
    TextView textView_displayname;
    /**
     * Measured size of the background image, read in onWindowFocusChanged once layout has
     * happened; both stay 0 before that.
     */
    int background_height = 0, background_width = 0;
    Context context;
    Activity activity;
    ProfileObject user;
    GridView gridView;
    Listview_OngPow_Select_Surname adapter;
    LoginObject login_user;
    /**
     * Packet details copied from the intent extras in getdata; they stay null if the extras are
     * missing or reading them throws.
     */
    String packet_name, mair, packetid, ref,
            bapid;
    /**
     * Keys for the form parameters of the Volley posts and for the fields read from their JSON
     * replies.
     */
    String TAG_TOKEN = "token";
    String TAG_REQUESTREF = "requestRef";
    String TAG_DATETIME = "datetime";
    String TAG_FROMDEALERCODE = "fromDealerCode";
    String TAG_FROMMSISDN = "fromMSISDN";
    String TAG_TOMERCHANTID = "toMerchantID";
    String TAG_PAYMENTAMOUNT = "paymentAmount";
    String TAG_REF = "ref";
    String TAG_AUTHCODE = "authCode";
    String TAG_LANGUAGE = "language";
    String TAG_RESULTCODE = "resultCode";
    String TAG_DESCIPTION = "description";
    /**
     * Id of the tapped grid cell, kept as a String for the redeem call; it stays empty until a
     * cell is tapped.
     */
    String addonid = "";
    /**
     * Replaced wholesale by the list from getSurnameList; the click handler indexes this same
     * list, so it must stay the list the adapter was built from.
     */
    ArrayList<OngPow_Select_Surname_DC> arrayList = new ArrayList<OngPow_Select_Surname_DC>();
    /**
     * name holds the image URL of the chosen surname for the confirmation dialog; ma and mrs come
     * from getMAMRS; OTP_Message stays null until getOTPmessage gets a reply.
     */
    String name = "", ma, mrs, close = "", OTP_Message;
    private ApiInterface mAPIService;
    /**
     * Set to 1 or 0 by the connectivity callbacks.
     */
    private int network = 0;
    private NetworkStateReceiver networkStateReceiver;
    /**
     * Kept as a field so the password callback, which runs later, can dismiss the summary before
     * starting scan.
     */
    Process_Scan_Redeem dialogScanSummary;
    private RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ongpow_select_surname);
        activity = this;
        context = this;
        // getdata must run first, because getSurnameList and the later calls read login_user, user
        // and packetid from the extras.
        getdata();
        setuptypemedium();
        setStatusBarTransparent(true);
        // initsview uses view fields that setupLayout assigns, so those must already be set at
        // this point.
        initsview();
        mAPIService = ApiUtils.getAPIService();
        getSurnameList();
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Records the image URL and id of the tapped cell, previews the image, and reveals
                // Next; in this code, this is the only place that makes Next visible.
                view.setSelected(true);
                name = arrayList.get(position).getImg();
                addonid = String.valueOf(arrayList.get(position).getId());

                Picasso.with(context).load(arrayList.get(position).getImg()).into(imageView_surname);
                button_next.setVisibility(View.VISIBLE);
            }
        });

    }


    @Override
    protected void onResume() {
        super.onResume();

        // Asks for the OTP text on every resume so the summary dialog in getMAMRS has it; a
        // confirm before the reply arrives passes the older or null value.
        getOTPmessage();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // A new receiver each start, paired with the unregister in onStop so the listener only
        // runs while the activity is visible.
        networkStateReceiver = new NetworkStateReceiver();

        networkStateReceiver.addListener(this);

        this.registerReceiver(networkStateReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    protected void onStop() {
        super.onStop();


        try {
            // Any exception, such as unregistering a receiver that is not registered, is swallowed
            // so onStop always completes.
            unregisterReceiver(networkStateReceiver);
        } catch (Exception e) {

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the shared queue's dispatchers so queued Volley requests are not processed after
        // the activity is gone; the queue only exists if a Volley call was made.
        if (requestQueue != null) {
            requestQueue.stop();
        }
    }

    /**
     * Created on first use and then reused by getMAMRS, scan and getOTPmessage.
     */
    private RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context);
        }
        return requestQueue;
    }

    /**
     * Sends the "addon" action with the device id, access token and packetid; a body with success
     * 1 replaces arrayList and rebuilds the adapter, any other value shows the server message, and
     * a failed call shows the no-network dialog.
     */
    public void getSurnameList() {

        mAPIService.getOngpow_Surname(getDeviceId(context),
                login_user.getAccesstoken(),
                "addon",
                packetid)
                .enqueue(new Callback<OngPow_Surname>() {
                    @Override
                    public void onResponse(Call<OngPow_Surname> call, Response<OngPow_Surname> response) {

                        // A non-2xx reply skips both branches, so no message is shown and the grid
                        // keeps its previous contents.
                        if (response.isSuccessful()) {
                            int success = response.body().getSuccess();
                            String message = response.body().getMessage();

                            if (success == 1) {

                                arrayList = response.body().getOngPow_Surname_API();
                                adapter = new Listview_OngPow_Select_Surname(activity, arrayList);
                                gridView.setAdapter(adapter);

                            } else {
                                Utils.custom_Warning_dialog(context, message);
                            }

                        }
                    }

                    @Override
                    public void onFailure(Call<OngPow_Surname> call, Throwable t) {
                        nonetwork(context);
                    }
                });
    }

    @Override
    public void setupLayout() {
        toolbar_title = (TextView) findViewById(R.id.toolbar_title);

        imageView_ongpow_background = (ImageView) findViewById(R.id.imageView_ongpow_background);
        imageView_ongpow_packet = (ImageView) findViewById(R.id.imageView_ongpow_packet);
        imageView_back = (ImageView) findViewById(R.id.imageView_back);
        button_next = (Button) findViewById(R.id.button_next);
        gridView = (GridView) findViewById(R.id.gridview);
        textView_displayname = (TextView) findViewById(R.id.textView_displayname);
        imageView_surname = (ImageView) findViewById(R.id.imageView_surname);
    }

    /**
     * Sizes the images from the screen size in whole-pixel integer math, e.g. on 1080x1920 the
     * background is 1080*55/100 = 594 high and the surname image is 1080*25/100 = 270 high and
     * 1920*15/160 = 180 wide.
     */
    public void initsview() {
        button_next.setText(TextInfo.NEXT);
        toolbar_title.setText(TextInfo.ONGPOW_SELECT_SURNAME);

        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;
        ViewGroup.LayoutParams params = imageView_ongpow_background.getLayoutParams();
        // Only the height is changed; the width keeps the value from the layout file.
        params.height = (width * 55 / 100);
        imageView_ongpow_background.setLayoutParams(params);


        ViewGroup.LayoutParams params1 = imageView_surname.getLayoutParams();
        params1.height = (width * 25 / 100);
        params1.width = (height * 15 / 160);
        imageView_surname.setLayoutParams(params1);
    }

    @Override
    public void setupListener() {
        imageView_back.setOnClickListener(this);
        button_next.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.button_next:

                // The confirmation dialog gets the chosen image URL and the packet image URL; only
                // position 0 starts the redeem flow, and any other position does nothing.
                Utils.OngPow_surname_redeem(context, activity, name, close, new Utils.DialogListItemsResponse() {
                    @Override
                    public void getPosition(int position, String value) {
                        if (position == 0) {
                            getMAMRS();
                        }
                    }
                });
                break;
            case R.id.imageView_back:
                onBackPressed();
                break;
            default:
                break;
        }

    }


    /**
     * First step of redeeming: posts transType "8" with the amount mair and the user's mobile
     * number, then on resultCode "0" stores ma and mrs and opens the summary dialog that asks for
     * the password.
     */
    public void getMAMRS() {

        // Progress dialog that every response path and the error listener dismiss.
        final Dialog dialog = Utils.showImageDialog(OngPow_Select_Surname.this);

        final Map<String, String> params = new HashMap<String, String>();
        params.put(TAG_TOKEN, "API_TOKEN_PLACEHOLDER");
        params.put(TAG_PAYMENTAMOUNT, mair);
        params.put(TAG_FROMMSISDN, user.getMobileno());
        params.put(TAG_AUTHCODE, "1001");
        params.put(TAG_LANGUAGE, getLanguage(user.getLanguage()));
        params.put("transType", "8");

        RequestQueue queue = getRequestQueue();
        VolleyCustomRequest MyStringRequest = new VolleyCustomRequest(Request.Method.POST,
                "https://api.example/api/API/app_api_v2/ver28/request.php", params,
                new com.android.volley.Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        dialog.dismiss();
                        try {
                            String resultCode = response.getString(TAG_RESULTCODE);

                            // The code compares against the string "0", so a reply without
                            // resultCode throws and lands in the catch below.
                            if (resultCode.equals("0")) {
                                ma = response.getString("ma");
                                mrs = response.getString("mrs");

                                // show the redeem summary and ask for the password
                                dialogScanSummary = new Process_Scan_Redeem();
                                // Of the three callbacks, only checkPassword does anything; the
                                // OTP callbacks are left empty.
                                dialogScanSummary.setupListener(new Process_Scan_Redeem.DialogListener() {
                                    @Override
                                    public void checkPassword(String password)
                                    {
                                        // Checks the typed password through Retrofit with the
                                        // device id and access token before any payment request is
                                        // sent.
                                        final Dialog dialog_password = Utils.showImageDialog(OngPow_Select_Surname.this.context);

                                        mAPIService.checkpassword(
                                                getDeviceId(OngPow_Select_Surname.this.context),
                                                login_user.getAccesstoken(),
                                                password)
                                                .enqueue(new Callback<Password_Validate>() {
                                                    @Override
                                                    public void onResponse(Call<Password_Validate> call, Response<Password_Validate> response) {
                                                        dialog_password.dismiss();
                                                        if (response.isSuccessful()) {
                                                            // Locale.UK fixes the digits and the field layout so
                                                            // the request reference is a 14-digit timestamp
                                                            // followed by the mobile number, and the datetime
                                                            // uses the dash and colon pattern.
                                                            SimpleDateFormat dateformat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.UK);
                                                            SimpleDateFormat dateformat_date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.UK);
                                                            String requeststring_ref = dateformat.format(Calendar.getInstance().getTime()) + user.getMobileno();
                                                            String datetime = dateformat_date.format(Calendar.getInstance().getTime());

                                                            int success = response.body().getSuccess();
                                                            String message = response.body().getMessage();

                                                            // The summary is dismissed before scan so it does
                                                            // not stay under scan's progress and result dialogs.
                                                            if (success == 1) {

                                                                dialogScanSummary.dismissDialog();
                                                                scan(requeststring_ref, datetime, ref, bapid,
                                                                        mair,
                                                                        TextInfo.ONG_PACKETS);

                                                            }
                                                            else
                                                            {

                                                                // A rejected password shows the failure dialog with
                                                                // packet_name, whereas scan reports with
                                                                // TextInfo.ONG_PACKETS; its listener ignores the
                                                                // choice.
                                                                Utils.Scan_Failed(OngPow_Select_Surname.this.context,
                                                                        bapid,
                                                                        packet_name,
                                                                        mair, ref,
                                                                        message,
                                                                        new Utils.DialogListItemsResponse() {
                                                                            @Override
                                                                            public void getPosition(int position, String value) {

                                                                            }
                                                                        });

                                                            }

                                                        } else {
                                                            // A non-2xx reply shows the HTTP status message
                                                            // instead of a body message.
                                                            Utils.custom_Warning_dialog(context, response.message());
                                                        }
                                                    }

                                                    @Override
                                                    public void onFailure(Call<Password_Validate> call, Throwable t) {
                                                        dialog_password.dismiss();
                                                        Utils.custom_Warning_dialog(context, TextInfo.NO_NETWORK);
                                                    }
                                                });
                                    }

                                    @Override
                                    public void getOTP() {
                                    }

                                    @Override
                                    public void checkOTPClick(String otp) {
                                    }
                                });


                                // Passes the stored ref, bapid, amount, ma, mrs and OTP text;
                                // OTP_Message may still be null here if getOTPmessage has not
                                // answered.
                                dialogScanSummary.showScanRedeemSummary(OngPow_Select_Surname.this.context, "", "", ref, bapid,
                                        mair, TextInfo.ONG_PACKETS, ma, mrs,
                                        OTP_Message,
                                        "","1");


                            } else {

                                // A result code other than "0" shows the server's description and
                                // opens no summary.
                                String description = response.getString("description");
                                Utils.custom_Warning_dialog(context, description);

                            }

                        } catch (Exception e) {

                            // A JSON error, such as a missing "ma" or "mrs", only dismisses the
                            // progress dialog again, so the user sees no message.
                            dialog.dismiss();
                        }

                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // An auth failure shows the session-expired dialog; any other Volley error only
                // closes the progress dialog.
                if (error instanceof AuthFailureError) {
                    Utils.customdialog_session_expired(context);
                }
                dialog.dismiss();
            }
        }) {
        };
        // Initial timeout of 0 ms, one retry and the default backoff multiplier; this applies only
        // to this request.
        MyStringRequest.setRetryPolicy(new DefaultRetryPolicy(
                0,
                1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(MyStringRequest);
    }

    /**
     * Second step of redeeming: posts transType "0" with the request reference, datetime, mobile
     * number as dealer code, BAPID as merchant and the amount; on resultCode "0" it records the
     * packet and shows the success dialog.
     */
    public void scan(String requeststring_ref, String datetime,
                     final String ref, final String BAPID, final String decimal_amount,
                     final String Ongpow_Packet) {
        final Dialog dialog = Utils.showImageDialog(OngPow_Select_Surname.this);

        final Map<String, String> params = new HashMap<String, String>();
        // The same "token" key is put again below, and the HashMap keeps only one entry for it.
        params.put(TAG_TOKEN, "API_TOKEN_PLACEHOLDER");
        params.put(TAG_REQUESTREF, requeststring_ref);
        params.put(TAG_DATETIME, datetime);
        params.put(TAG_FROMDEALERCODE, user.getMobileno());
        params.put(TAG_TOMERCHANTID, BAPID);
        params.put(TAG_PAYMENTAMOUNT, decimal_amount);
        params.put(TAG_REF, ref);
        params.put(TAG_AUTHCODE, "1001");
        params.put(TAG_LANGUAGE, getLanguage(user.getLanguage()));
        // Both description fields carry the same ref value.
        params.put("desc1", ref);
        params.put("desc2", ref);
        params.put("token", "API_TOKEN_PLACEHOLDER");
        params.put("transType", "0");


        RequestQueue queue = getRequestQueue();
        VolleyCustomRequest MyStringRequest = new VolleyCustomRequest(Request.Method.POST,
                "https://api.example/api/API/app_api_v2/ver28/request.php", params,
                new com.android.volley.Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        dialog.dismiss();
                        try {

                            String resultCode = response.getString(TAG_RESULTCODE);
                            String message = response.optString(TAG_DESCIPTION);

                            // On success the packet record, the push notification and the success
                            // dialog all start at once; none waits for the others.
                            if (resultCode.equals("0")) {

                                String transactionid = response.getString("transactionID");
                                String MRS = response.getString("totalMRS");
                                String MA = response.getString("totalMA");

                                // Records the redemption against the transaction id just returned;
                                // its own errors appear as a separate warning.
                                ongpowMyPacket(transactionid, decimal_amount);
                                push_notification("scan", "", context, login_user.getAccesstoken());
                                Utils.Scan_Suceess(context, datetime, BAPID, decimal_amount,
                                        ref, transactionid, MRS, MA, Ongpow_Packet,
                                        new Utils.DialogListItemsResponse() {
                                            @Override
                                            public void getPosition(int position, String value) {

                                                // Position 0 of the success dialog closes this
                                                // activity; other positions leave it open.
                                                if (position == 0) {
                                                    OngPow_Select_Surname.this.finish();
                                                }

                                            }
                                        });


                            } else {

                                // error case

                                Utils.Scan_Failed(OngPow_Select_Surname.this.context,
                                        BAPID,
                                        Ongpow_Packet,
                                        decimal_amount, ref,
                                        message,
                                        new Utils.DialogListItemsResponse() {
                                            @Override
                                            public void getPosition(int position, String value) {

                                            }
                                        });
                            }

                        } catch (Exception e) {
                            // Parse errors, such as a missing transactionID or totalMA, show the
                            // exception text; the payment may already have gone through on the
                            // server.
                            Utils.custom_Warning_dialog(context, e.getMessage());
                        }

                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (error instanceof AuthFailureError) {
                    Utils.customdialog_session_expired(context);
                }
                dialog.dismiss();
            }
        }) {
        };
        // Same timeout and retry settings as in getMAMRS.
        MyStringRequest.setRetryPolicy(new DefaultRetryPolicy(
                0,
                1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(MyStringRequest);
    }

    /**
     * Sends the "redeem" action with the transaction id, packetid, the chosen addonid and the
     * amount; success is silent and only failures show a warning.
     */
    public void ongpowMyPacket(String transactionid, final String amount) {

        mAPIService.getOngpow_Redeem_Packet(getDeviceId(context),
                login_user.getAccesstoken(),
                "redeem",
                transactionid,
                packetid,
                addonid,
                amount)
                .enqueue(new Callback<OngPow_Redeem_Packet>() {
                    @Override
                    public void onResponse(Call<OngPow_Redeem_Packet> call, Response<OngPow_Redeem_Packet> response) {

                        // The || stops before body() is read when the reply is not 2xx, and in
                        // that case the HTTP status message is shown instead.
                        if (!response.isSuccessful() || response.body().getSuccess() != 1) {
                            Utils.custom_Warning_dialog(context, response.isSuccessful() ? response.body().getMessage() : response.message());
                        }
                    }

                    @Override
                    public void onFailure(Call<OngPow_Redeem_Packet> call, Throwable t) {
                        Utils.custom_Warning_dialog(context, TextInfo.NO_NETWORK);
                    }
                });
    }

    /**
     * Reads the background's size here because views are measured by the time focus arrives, then
     * centres the packet image on the middle third. For a 1080-wide background: margin = 540/3 =
     * 180, sideMargin = 540-180 = 360 on each side, leaving 360 px; the same margins are reapplied
     * on every focus change.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        background_height = imageView_ongpow_background.getHeight();
        background_width = imageView_ongpow_background.getWidth();
        int margin = (background_width / 2) / 3;
        int sideMargin = (background_width / 2) - margin;

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imageView_ongpow_packet.getLayoutParams();
        params.setMargins(sideMargin, 20, sideMargin, 20);
        imageView_ongpow_packet.setLayoutParams(params);
    }

    /**
     * Fetches the OTP text for stype "OngPow"; a reply without "message" is ignored and
     * OTP_Message keeps its old value.
     */
    public void getOTPmessage() {
        final Map<String, String> params = new HashMap<String, String>();
        params.put(TAG_TOKEN, "API_TOKEN_PLACEHOLDER");
        params.put("stype", "OngPow");
        params.put(TAG_LANGUAGE, getLanguage(user.getLanguage()));

        RequestQueue queue = getRequestQueue();
        VolleyCustomRequest MyStringRequest = new VolleyCustomRequest(Request.Method.POST,
                "https://api.example/api/API/app_api_v2/ver28/getSMS.php", params,
                new com.android.volley.Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        try {
                            OTP_Message = response.getString("message");

                        } catch (Exception e) {

                        }

                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Only an auth failure is reported; other errors are dropped silently.
                if (error instanceof AuthFailureError) {
                    Utils.customdialog_session_expired(context);
                }
            }
        }) {
        };
        // No retry policy is set here, so Volley's default policy applies to this request.
        queue.add(MyStringRequest);
    }

    /**
     * Copies the packet fields and the login and profile objects from the extras; if the extras
     * are missing or a read throws, the remaining fields stay null, and later calls that read
     * login_user or user need them set.
     */
    public void getdata() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {

            try {
                packet_name = extras.getString("packet_name");
                mair = extras.getString("mair");
                packetid = extras.getString("ongpowid");
                bapid = extras.getString("bapid");
                ref = extras.getString("ref");
                close = extras.getString("packet_close");

                login_user = extras.getParcelable(Constants.LOGIN_OBJECT);
                user = extras.getParcelable(Constants.PROFILE_OBJECT);

                setdata();
            } catch (Exception e) {

            }
        }
    }

    /**
     * Loads the URL in close (the "packet_close" extra) into the packet image with Glide.
     */
    private void setdata() {
        Glide.with(OngPow_Select_Surname.this)
                .load(close)
                .into(imageView_ongpow_packet);
    }


    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the context with Calligraphy so its font settings apply to this activity's views.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    public void networkAvailable() {
        // internet connection is vaild and stable
        network = 1;
    }

    @Override
    public void networkUnavailable() {
        // The check below always sees 0 just after this assignment; the no-network dialog is shown
        // only when isOnline also reports no connection.
        network = 0;

        if (network == 0) {
            if (!isOnline()) {
                nonetwork(context);
            } else {
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                    }
                }, 2000);
            }
        }
    }
}
