/*
 * Lists redeemable OngPow packets in a two-column grid and takes the user through redeeming a
 * tapped one. onCreate reads the login and profile objects from the intent, binds the views and
 * calls getRedeem_Ongpow, whose response fills arrayList and builds the adapter in setdata. A tap
 * stores a fresh ref and packetid in shared fields. It then opens OngPow_Select_Surname, or
 * redeems a zero-value packet directly, or runs the paid chain getMAMRS, password check, scan,
 * ongpowMyPacket and push_notification. The Volley calls share one lazily created queue that is
 * stopped in onDestroy. getOTPmessage refreshes the OTP_Message text on each resume, and the
 * summary dialog shows that text.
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
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.example.itp.mmspot.API.retrofit.ApiInterface;
import com.example.itp.mmspot.API.retrofit.ApiUtils;
import com.example.itp.mmspot.API.volley.VolleyCustomRequest;
import com.example.itp.mmspot.Adapter.listview.Listview_OngPow_Redemption;
import com.example.itp.mmspot.Base.BaseActivity;
import com.example.itp.mmspot.Dialog.transaction.Process_Scan_Redeem;
import com.example.itp.mmspot.Model.DeviceInfo;
import com.example.itp.mmspot.Model.LoginObject;
import com.example.itp.mmspot.Model.OngPow.OngPow_Redeem;
import com.example.itp.mmspot.Model.OngPow.OngPow_Redeem_Packet;
import com.example.itp.mmspot.Model.OngPow.OngPow_Redemption_DC;
import com.example.itp.mmspot.Model.Password_Validate;
import com.example.itp.mmspot.Model.ProfileObject;
import com.example.itp.mmspot.Util.Constants;
import com.example.itp.mmspot.Util.NetworkStateReceiver;
import com.example.itp.mmspot.Util.Utils;
import com.example.itp.mmspot.Util.text.TextInfo;
import com.example.itp.mmspot.custom.SpacesItemDecoration;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Listens for clicks only for the back button, and for connectivity changes through
 * NetworkStateReceiver.
 */
public class OngPow_Redemption extends BaseActivity implements View.OnClickListener, NetworkStateReceiver.NetworkStateReceiverListener {

    private ApiInterface mAPIService;
    /**
     * Each successful list response replaces this field with a new list. It is not modified in
     * place.
     */
    ArrayList<OngPow_Redemption_DC> arrayList=new ArrayList<>();
    private NetworkStateReceiver networkStateReceiver;
    LoginObject login_user;
    ProfileObject user;
    Context context;
    /**
     * With min 0 and max 9, nextInt(max - min + 1) + min becomes nextInt(10) + 0, so each digit of
     * ref falls in 0–9.
     */
    int min = 0;
    int max = 9;
    /**
     * Overwritten on every item tap. The redeem request, the summary dialog and scan read the
     * value from the latest tap.
     */
    String ref = "";
    /**
     * Keys for the request parameters and response fields used by the Volley calls.
     */
    String TAG_REQUESTREF = "requestRef";
    String TAG_DATETIME = "datetime";
    String TAG_FROMDEALERCODE = "fromDealerCode";
    String TAG_FROMMSISDN = "fromMSISDN";
    String TAG_TOMERCHANTID = "toMerchantID";
    String TAG_PAYMENTAMOUNT = "paymentAmount";
    String TAG_REF = "ref";
    String TAG_AUTHCODE = "authCode";
    String TAG_LANGUAGE = "language";
    Activity activity;
    RecyclerView gridview;
    Listview_OngPow_Redemption adapter;
    Random r;
    /**
     * Filled asynchronously by getOTPmessage. It stays null until the first response arrives and
     * is handed to the summary dialog as it stands at that moment.
     */
    String OTP_Message;
    Process_Scan_Redeem dialogScanSummary;
    private RequestQueue queue;
    /**
     * Values from a successful getMAMRS response, shown in the redemption summary dialog.
     */
    String ma,mrs;
    String TAG_TOKEN = "token";
    /**
     * Set on each item tap. Both redeem calls send it as the packet id, so it must be set before
     * either request is built.
     */
    String packetid="";
    String addonid="";
    String TAG_RESULTCODE = "resultCode";
    String TAG_DESCIPTION = "description";
    /**
     * Set to 1 or 0 by the network callbacks.
     */
    private int network = 0;
    ImageView imageView_back;
    TextView toolbar_title;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ongpow_selectongpow);
        // Runs first because login_user and user are read by every request that follows.
        getdata();
        activity = this;
        context = this;
        initsview();
        // The service must be assigned before getRedeem_Ongpow, which calls it at once.
        mAPIService = ApiUtils.getAPIService();
        setuptypemedium();
        setStatusBarTransparent(true);
        getRedeem_Ongpow();
    }
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, so OTP_Message is fetched again each time.
        getOTPmessage();
        toolbar_title.setText(TextInfo.ONGPOW_REDEMPTION);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A new receiver is created and registered on every start and unregistered in onStop, so
        // each start/stop pair uses its own instance.
        networkStateReceiver = new NetworkStateReceiver();
        networkStateReceiver.addListener(this);
        this.registerReceiver(networkStateReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    protected void onStop() {
        super.onStop();
        try {
            // Any exception from unregistering, such as a receiver that was never registered, is
            // swallowed.
            unregisterReceiver(networkStateReceiver);
        } catch (Exception e) {

        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The queue stays null if no Volley request was ever made, so there is nothing to stop.
        if (queue != null) {
            queue.stop();
        }
    }

    /**
     * Creates the queue lazily on first use and shares it across every Volley request in this
     * activity. It needs context, which is set in onCreate.
     */
    private RequestQueue getRequestQueue() {
        if (queue == null) {
            queue = Volley.newRequestQueue(context);
        }
        return queue;
    }


    /**
     * Asks for the "list" action. success 1 replaces arrayList and refreshes the grid, and any
     * other value shows the server message. A non-2xx HTTP response shows nothing, and a transport
     * failure shows the no-network warning.
     */
    public void getRedeem_Ongpow() {

        mAPIService.getOngpow_Redeem(getDeviceId(context), login_user.getAccesstoken(), "list").enqueue(new Callback<OngPow_Redeem>() {


            @Override
            public void onResponse(Call<OngPow_Redeem> call, Response<OngPow_Redeem> response) {
                if (response.isSuccessful()) {
                    int success = response.body().getSuccess();
                    String message = response.body().getMessage();
                    if (success == 1) {
                        arrayList = response.body().getOngPow_Redeem_API();
                        setdata();
                    }
                    else {
                        Utils.custom_Warning_dialog(context, message);
                    }
                }


            }

            @Override
            public void onFailure(Call<OngPow_Redeem> call, Throwable t) {
                Utils.custom_Warning_dialog(context, TextInfo.NO_NETWORK);
            }
        });

    }

    /**
     * The first call creates the adapter with the current list, a two-column grid and 1dp spacing,
     * and attaches the tap listener. Later calls only notify the existing adapter.
     */
    private void setdata() {


        if (adapter != null) {
            adapter.notifyDataSetChanged();

        } else {
            adapter = new Listview_OngPow_Redemption(context, activity, arrayList);
            GridLayoutManager layoutManager = new GridLayoutManager(activity, 2);
            gridview.setLayoutManager(layoutManager);
            gridview.addItemDecoration(new SpacesItemDecoration(DeviceInfo.dpToPx(1), 2));
            gridview.setItemAnimator(new DefaultItemAnimator());
            gridview.setAdapter(adapter);



            adapter.setListener(new Listview_OngPow_Redemption.OngpowListener() {
                @Override
                public void onItemClick(OngPow_Redemption_DC object) {
                    // Reference is "ONGPOW" followed by five random digits
                    r = new Random();
                    // For example, digits 0, 4, 7, 1, 9 give ref "ONGPOW04719".
                    int digit1 = r.nextInt(max - min + 1) + min;
                    int digit2 = r.nextInt(max - min + 1) + min;
                    int digit3 = r.nextInt(max - min + 1) + min;
                    int digit4 = r.nextInt(max - min + 1) + min;
                    int digit5 = r.nextInt(max - min + 1) + min;
                    // Stored in the shared field because the redeem callbacks read packetid rather
                    // than the tapped object.
                    packetid= object.getId();
                    ref = "ONGPOW" + digit1 + digit2 + digit3 + digit4 + digit5;


                    // Surname-type packets hand the login and profile objects, the packet details
                    // and the new ref to OngPow_Select_Surname. Redemption carries on there.
                    if (object.getType().equals("surname")){
                        Intent intent = new Intent(context, OngPow_Select_Surname.class);
                        Bundle bundle = new Bundle();
                        bundle.putParcelable(Constants.LOGIN_OBJECT, login_user);
                        bundle.putParcelable(Constants.PROFILE_OBJECT, user);
                        intent.putExtras(bundle);
                        intent.putExtra("mair", object.getMairtime());
                        intent.putExtra("packet_name",object.getPacket_name());
                        intent.putExtra("ongpowid",object.getId());
                        intent.putExtra("bapid",object.getBapid());
                        intent.putExtra("packet_close",object.getClose());
                        intent.putExtra("ref",ref);
                        startActivity(intent);

                    }else {
                        // The test is a string comparison, so only the exact text "0" takes the
                        // direct zero-value path. Any other mairtime, even "0.00", goes through
                        // getMAMRS and payment.
                        if(!object.getMairtime().equals("0")) {
                            Utils.showongpow_redeem_confirmation(context,activity,object.getClose(),object.getPacket_name(), object.getMairtime(), new Utils.DialogListItemsResponse() {
                                @Override
                                public void getPosition(int i, String getkey) {
                                    // Only position 0 of the confirmation dialog proceeds. Any
                                    // other choice does nothing.
                                    if(i==0) {
                                        getMAMRS(object.getMairtime(),object.getBapid(),object.getPacket_name());
                                    }
                                }
                            });
                        }else {
                            Utils.showongpow_redeem_confirmation(context,activity,object.getClose(),object.getPacket_name(), object.getMairtime(), new Utils.DialogListItemsResponse() {
                                @Override
                                public void getPosition(int i, String getkey) {
                                    if(i==0) {
                                        DateFormat originalFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.UK);
                                        DateFormat targetFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.UK);
                                        String requestRef = originalFormat.format(Calendar.getInstance().getTime()) + user.getMobileno();
                                        // datetime is formatted now so the success dialog shows
                                        // the time the user confirmed.
                                        String datetime = targetFormat.format(Calendar.getInstance().getTime());

                                        // Redeems directly with ref as the reference and zero
                                        // amounts, without the payment request or the password
                                        // step.
                                        mAPIService.getOngpow_Redeem_Packet(getDeviceId(context), login_user.getAccesstoken(), "redeem", ref, packetid, "0", "0.00").enqueue(new Callback<OngPow_Redeem_Packet>() {
                                            @Override
                                            public void onResponse(Call<OngPow_Redeem_Packet> call, Response<OngPow_Redeem_Packet> response) {
                                                // On HTTP success the server message is shown,
                                                // otherwise the HTTP status message. The return
                                                // stops the notification and the success dialog.
                                                if (!response.isSuccessful() || response.body().getSuccess() != 1) {
                                                    Utils.custom_Warning_dialog(context, response.isSuccessful() ? response.body().getMessage() : response.message());
                                                    return;
                                                }
                                                push_notification("scan");
                                                // ref fills both the reference and the transaction
                                                // id slots, because no payment transaction exists on
                                                // this path.
                                                Utils.Scan_Suceess(context, datetime, object.getBapid(), "0.00",ref,ref,"0.00","0.00", TextInfo.ONG_PACKETS, new Utils.DialogListItemsResponse() {
                                                    @Override
                                                    public void getPosition(int i, String getkey) {

                                                    }
                                                });
                                            }

                                            @Override
                                            public void onFailure(Call<OngPow_Redeem_Packet> call, Throwable t) {
                                                Utils.custom_Warning_dialog(context, TextInfo.NO_NETWORK);
                                            }
                                        });
                                    }
                                }
                            });
                        }
                    }
                }
            });


        }


    }


    /**
     * Posts the amount and the user's number with transType "8". resultCode "0" stores ma and mrs
     * and opens the Process_Scan_Redeem summary. Its checkPassword callback verifies the password
     * through Retrofit and then calls scan. Any other resultCode shows the server description. The
     * loading dialog is dismissed on success, on error and on a parse failure.
     */
    public void getMAMRS(final String value, final String BAPID, final String Ongpow_Packet) {
        final Dialog dialog = Utils.showImageDialog(this);
        Map<String, String> params = new HashMap<>();
        params.put(TAG_TOKEN, "MMSPOT");
        // Uses the same key text as TAG_PAYMENTAMOUNT, written as a literal.
        params.put("paymentAmount", value);
        params.put(TAG_FROMMSISDN, user.getMobileno());
        params.put(TAG_AUTHCODE, "1001");
        params.put(TAG_LANGUAGE, getLanguage(user.getLanguage()));
        params.put("transType", "8");
        RequestQueue requestQueue = getRequestQueue();
        VolleyCustomRequest request = new VolleyCustomRequest(Request.Method.POST,
                "https://wallet-service.example/api/API/app_api_v2/ver28/request.php",
                params,
                new com.android.volley.Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        dialog.dismiss();

                        try {
                            String resultCode = jsonObject.getString(TAG_RESULTCODE);

                            if (resultCode.equals("0")) {
                                ma = jsonObject.getString("ma");
                                mrs = jsonObject.getString("mrs");
                                dialogScanSummary = new Process_Scan_Redeem();
                                dialogScanSummary.setupListener(new Process_Scan_Redeem.DialogListener() {
                                    @Override
                                    public void checkOTPClick(String input) {

                                    }

                                    @Override
                                    public void checkPassword(String password) {
                                        // A separate loading dialog, local to this callback,
                                        // because the outer one was dismissed when the response
                                        // arrived.
                                        final Dialog dialog = Utils.showImageDialog(context);
                                        mAPIService.checkpassword(getDeviceId(context), login_user.getAccesstoken(), password).enqueue(new Callback<Password_Validate>() {


                                            @Override
                                            public void onResponse(Call<Password_Validate> call, Response<Password_Validate> response) {
                                                dialog.dismiss();
                                                if (response.isSuccessful()) {
                                                    DateFormat originalFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.UK);
                                                    DateFormat targetFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.UK);
                                                    // A 14-digit local timestamp followed by the mobile
                                                    // number, sent to scan as the request reference.
                                                    String requestRef = originalFormat.format(Calendar.getInstance().getTime()) + user.getMobileno();
                                                    String datetime = targetFormat.format(Calendar.getInstance().getTime());
                                                    int success = response.body().getSuccess();
                                                    String message = response.body().getMessage();
                                                    if (success == 1) {
                                                        // The payment starts before the summary closes. scan
                                                        // shows its own loading dialog and result dialog.
                                                        scan(requestRef,datetime,ref,BAPID,value,Ongpow_Packet);
                                                        dialogScanSummary.dismissDialog();
                                                    }
                                                    else {
                                                        // A rejected password reports the server message
                                                        // through the failure dialog, and no payment is
                                                        // sent.
                                                        Utils.Scan_Failed(context,BAPID,Ongpow_Packet,value,ref,message, new Utils.DialogListItemsResponse() {
                                                            @Override
                                                            public void getPosition(int i, String getkey) {

                                                            }
                                                        });
                                                    }
                                                }

                                            }


                                            @Override
                                            public void onFailure(Call<Password_Validate> call, Throwable t) {
                                                // On a transport failure only the loading dialog
                                                // closes, and no message is shown.
                                                dialog.dismiss();
                                            }
                                        });
                                    }

                                    @Override
                                    public void getOTP() {

                                    }
                                });
                                // The summary shows the reference, merchant id, amount, ma, mrs
                                // and whatever OTP_Message holds at this point.
                                dialogScanSummary.showScanRedeemSummary(context, "", "", ref, BAPID, value, TextInfo.ONG_PACKETS,ma,mrs,OTP_Message,"","1");



                            } else {
                                String message = jsonObject.getString("description");
                                Utils.custom_Warning_dialog(context,message);
                            }
                        } catch (Exception e) {
                            // Dismisses the dialog again in case the exception came before the
                            // first dismiss. A missing JSON field surfaces as the exception
                            // message.
                            dialog.dismiss();
                            Utils.custom_Warning_dialog(context, e.getMessage());
                        }
                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        dialog.dismiss();


                    }
                }) {
        };

        // No initial timeout, at most one retry, default backoff multiplier.
        request.setRetryPolicy(new DefaultRetryPolicy(0, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(request);
    }

    /**
     * Posts the payment to the merchant BAPID for decimal_amount with transType "0". On resultCode
     * "0" it reads the transaction id and totals, records the packet through ongpowMyPacket and
     * shows the success dialog. Any other code shows the failure dialog with the server
     * description.
     */
    public void scan(String requestRef, String datetime, String ref, final String BAPID, final String decimal_amount, final String Ongpow_Packet) {
        // Both description fields carry the same ref.
        final String desc1 = ref;
        final String desc2 = ref;
        String token = "MMSPOT";
        String transType = "0";
        final Dialog dialog = Utils.showImageDialog(this);
        Map<String, String> params = new HashMap<>();
        params.put(TAG_TOKEN, token);
        params.put(TAG_REQUESTREF, requestRef);
        params.put(TAG_DATETIME, datetime);
        params.put(TAG_FROMDEALERCODE, user.getMobileno());
        params.put(TAG_TOMERCHANTID, BAPID);
        params.put(TAG_PAYMENTAMOUNT, decimal_amount);
        params.put(TAG_REF, ref);
        params.put(TAG_AUTHCODE, "1001");
        params.put(TAG_LANGUAGE, getLanguage(user.getLanguage()));
        params.put("desc1", desc1);
        params.put("desc2", desc2);
        // Putting the same key again overwrites it with the same value, so the map still holds one
        // token entry.
        params.put(TAG_TOKEN, token);
        params.put("transType", transType);
        RequestQueue requestQueue = getRequestQueue();
        VolleyCustomRequest request = new VolleyCustomRequest(Request.Method.POST,
                "https://wallet-service.example/api/API/app_api_v2/ver28/request.php",
                params,
                new com.android.volley.Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        dialog.dismiss();

                        try {
                            String resultCode = jsonObject.getString(TAG_RESULTCODE);

                            // Read before resultCode is checked, so a response without
                            // "description" throws even on success and is reported through the
                            // catch.
                            String message = jsonObject.getString(TAG_DESCIPTION);
                            if (resultCode.equals("0")) {


                                String id = jsonObject.getString("transactionID");
                                String mrs = jsonObject.getString("totalMRS");
                                String ma = jsonObject.getString("totalMA");
                                // Starts the packet record asynchronously while the success dialog
                                // opens. A failure there appears later as a separate warning.
                                ongpowMyPacket(id,decimal_amount);


                                Utils.Scan_Suceess(context, datetime, BAPID, decimal_amount, ref, id, mrs, ma, Ongpow_Packet, new Utils.DialogListItemsResponse() {
                                    @Override
                                    public void getPosition(int i, String getkey) {

                                    }
                                });

                            } else {
                                Utils.Scan_Failed(context, BAPID, Ongpow_Packet, decimal_amount, ref, message, new Utils.DialogListItemsResponse() {
                                    @Override
                                    public void getPosition(int i, String getkey) {

                                    }
                                });
                            }
                        } catch (Exception e) {
                            // The loading dialog was already dismissed at the top of onResponse,
                            // so only the warning is needed here.
                            Utils.custom_Warning_dialog(context, e.getMessage());
                        }
                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        dialog.dismiss();


                    }
                }) {
        };

        request.setRetryPolicy(new DefaultRetryPolicy(0, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(request);
    }


    /**
     * Records the redeemed packet using the payment's transaction id as the reference, together
     * with the shared packetid and the paid amount. Only success 1 sends the push notification.
     * Otherwise the server message or HTTP message is shown.
     */
    public void ongpowMyPacket(String transactionID,String amount) {

        mAPIService.getOngpow_Redeem_Packet(getDeviceId(context), login_user.getAccesstoken(),"redeem",transactionID,packetid,"0",amount).enqueue(new Callback<OngPow_Redeem_Packet>() {

            @Override
            public void onResponse(Call<OngPow_Redeem_Packet> call, Response<OngPow_Redeem_Packet> response) {
                if (response.isSuccessful() && response.body().getSuccess() == 1) {
                    push_notification("scan");
                } else {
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
     * Fetches the SMS text for stype "OngPow" in the user's language. Parse and network errors are
     * ignored and leave the previous OTP_Message in place.
     */
    public void getOTPmessage() {
        String token = "MMSPOT";
        String stype = "OngPow";
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("stype", stype);
        params.put("language", getLanguage(user.getLanguage()));
        RequestQueue requestQueue = getRequestQueue();


        VolleyCustomRequest request = new VolleyCustomRequest(Request.Method.POST,
                "https://wallet-service.example/api/API/app_api_v2/ver28/getSMS.php",
                params,
                new com.android.volley.Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        try {
                            OTP_Message = jsonObject.getString("message");
                        } catch (Exception e) {

                        }
                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {


                    }
                }) {
        };
        requestQueue.add(request);
    }

    /**
     * Sends the notification trigger and ignores both the response and any error. Both redemption
     * paths call it with "scan".
     */
    public void push_notification(String type){
        Map<String, String> params = new HashMap<>();
        params.put("deviceid", getDeviceId(context));
        params.put("accesstoken", login_user.getAccesstoken());
        params.put("type", type);
        RequestQueue requestQueue = getRequestQueue();
        VolleyCustomRequest request = new VolleyCustomRequest(Request.Method.POST,
                "https://www.push-service.example/mobile/281/pushnotification",
                params,
                new com.android.volley.Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {

                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {


                    }
                }) {
        };

        requestQueue.add(request);
    }

    /**
     * Must run before setdata and onResume, which use gridview and toolbar_title.
     */
    public void initsview() {
        gridview=findViewById(R.id.gridview);
        toolbar_title=findViewById(R.id.toolbar_title);
        imageView_back=findViewById(R.id.imageView_back);
        imageView_back.setOnClickListener(this);
    }
    @Override
    public void setupLayout() {

    }

    @Override
    public void setupListener() {

    }


    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with Calligraphy so the activity's views use its configured
        // fonts.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.imageView_back:
                // The back arrow behaves like the system back button.
                onBackPressed();

                break;
        }
    }

    @Override
    public void networkAvailable() {
        // Only records the state. No request is retried when the network comes back.
        network = 1;
    }

    @Override
    public void networkUnavailable() {
        network = 0;

        if (network == 0) {
            // Shows the no-network dialog only when isOnline also reports no connection.
            if (!isOnline()) {
                nonetwork(context);
            } else {
                new Handler().postDelayed(new Runnable() {
                    public void run() {

                    }
                }, 2000);
            }

        }
    }

    /**
     * Reads the login and profile parcelables from the launching intent. Missing extras or a
     * failed read leave login_user and user null, and any exception is swallowed.
     */
    public void getdata() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            try {
                login_user = extras.getParcelable(Constants.LOGIN_OBJECT);
                user = extras.getParcelable(Constants.PROFILE_OBJECT);
            } catch (Exception e) {

            }
        }
    }
}
