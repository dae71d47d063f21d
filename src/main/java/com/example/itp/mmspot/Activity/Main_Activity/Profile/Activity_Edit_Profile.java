/*
 * Shows the signed-in user's profile, lets them edit their name, email, alternative number and
 * chat IDs and change their avatar, and lists their login and partner history. On Done, UpdateInfo
 * starts a chain of update POSTs. Each step records its field in profile_user and calls the next:
 * email, name, alternative number, wechat, line, whatsapp, then the avatar when base64 holds a
 * picked image. The chain ends with profile(), which reloads the profile and returns it to the
 * caller. Each onResume rebuilds the history list through getUserLog, getLoginPartner and
 * getPaymentTag, which fill shared lists that setupRecycleView hands to the adapter. Separate
 * flows change the OTP mobile number, pick a photo with runtime permissions, and show the QR code.
 */
package com.example.itp.mmspot.Activity.Main_Activity.Profile;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.example.itp.mmspot.API.retrofit.ApiClient;
import com.example.itp.mmspot.API.retrofit.ApiInterface;
import com.example.itp.mmspot.API.retrofit.ApiInterfaceMCalls;
import com.example.itp.mmspot.API.retrofit.ApiInterface_MSDK;
import com.example.itp.mmspot.API.retrofit.ApiUtils;
import com.example.itp.mmspot.API.volley.VolleyCustomRequest;
import com.example.itp.mmspot.Activity.Main_Activity.MMspot_Home;
import com.example.itp.mmspot.Activity.WebViewBannerGreenActivity;
import com.example.itp.mmspot.Adapter.Profile.UserProfileTitleAdapter;
import com.example.itp.mmspot.Base.BaseActivity;
import com.example.itp.mmspot.Dialog.qr.User_QR;
import com.example.itp.mmspot.Model.CommonObject;
import com.example.itp.mmspot.Model.LoginObject;
import com.example.itp.mmspot.Model.Password_Validate;
import com.example.itp.mmspot.Model.Profile.PartnerObject;
import com.example.itp.mmspot.Model.Profile.PaymentTag;
import com.example.itp.mmspot.Model.Profile.Profile;
import com.example.itp.mmspot.Model.Profile.UserLogList;
import com.example.itp.mmspot.Model.ProfileObject;
import com.example.itp.mmspot.Model.Request_OTP;
import com.example.itp.mmspot.Model.checkOTP;
import com.example.itp.mmspot.Util.Constants;
import com.example.itp.mmspot.Util.NetworkStateReceiver;
import com.example.itp.mmspot.Util.PrefManager;
import com.example.itp.mmspot.Util.Utils;
import com.example.itp.mmspot.Util.text.TextInfo;
import com.example.itp.mmspot.custom.Picasso.CircleTransform;
import com.kbeanie.multipicker.api.CacheLocation;
import com.kbeanie.multipicker.api.CameraImagePicker;
import com.kbeanie.multipicker.api.ImagePicker;
import com.kbeanie.multipicker.api.Picker;
import com.kbeanie.multipicker.api.callbacks.ImagePickerCallback;
import com.kbeanie.multipicker.api.entity.ChosenImage;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import asia.mcalls.mspot.R;
import retrofit2.Call;
import retrofit2.Callback;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Taps from every view reach onClick, connectivity changes reach
 * networkAvailable/networkUnavailable, and picked images reach onImagesChosen. Volley and Retrofit
 * on Android deliver their callbacks on the main thread, so the fields below are read and written
 * from one thread.
 */
public class Activity_Edit_Profile extends BaseActivity implements NetworkStateReceiver.NetworkStateReceiverListener, View.OnClickListener, ImagePickerCallback {

    // Intent
    ProfileObject profile_user;
    /**
     * Both objects come from the launching intent in getdata. The access token in login_user is
     * sent with every update request, and profile_user is updated field by field as save steps
     * succeed, then replaced whole by profile().
     */
    LoginObject login_user;

    // Layout
    Toolbar toolbar;
    ImageView imageView_back;
    TextView textView, textView60, textView74, textView75, textView65, textView_e1, textView_alter1, textView_m2, textView_m2bal, textView_qr1, textView_mai1,
            textView_mairtime, textView_m2carebalance, textView_m2carenumber, textView_cancel, textView_line1, textView_whatsapp1, textView_wechat1,
            textView_regis1, textView_change1, toolbar_title, textView_OTP_Mobile, textView_OTP_Mobile_No, textView_otp_mobile_title;
    EditText textView_line, textView_whatsapp, textView_wechat, textView_alternative, textView_name, textView_email;
    TextView textView_registered, textView_done;
    ImageView imageView_frame, imageView_imageprofile;
    LinearLayout layout_changepassword, layout_qrcode, layout_profile, layout_OTP_Mobile;
    RecyclerView rv_profile_title;

    User_QR dialog_qr;

    Context context;
    Dialog dialog, profiledialog, loadingDialog;
    Activity activity;

    private NetworkStateReceiver networkStateReceiver;
    /**
     * Set to 1 by networkAvailable and 0 by networkUnavailable.
     */
    private int network = 0;

    private ApiInterface mAPIService;

    private ImagePicker imagePicker;
    private CameraImagePicker cameraPicker;
    /**
     * Path returned by CameraImagePicker.pickImage. It is kept across activity recreation so a new
     * picker can be reinitialized when the camera result arrives.
     */
    private String pickerPath;

    private ApiInterface_MSDK mApiSDK;

    /**
     * Created on first use by getRequestQueue and stopped and cleared in onDestroy, so every
     * Volley call in this activity shares one queue.
     */
    private RequestQueue requestQueue;

    // String
    Bitmap bitmap_username_id;

    /**
     * base64 holds the encoded avatar from onImagesChosen; while it is empty the save chain skips
     * the avatar upload. name is filled by getname and MTI_memberID by checkMTIAccount, and both
     * are read when the adapter is built.
     */
    String txt_username, REGISTERED_NAME = "", otpmobileno = "", base64 = "", m2carenumber = "", name = "", MTI_memberID = "";

    // Container
    List<UserLogList> userLog_limit = new ArrayList<>(), userLog = new ArrayList<>();
    /**
     * The _limit lists hold at most the first five entries for the summary rows, while partner_o
     * and paymentTagAll hold every entry for the "more" screens; both pairs are cleared and
     * refilled on each reload.
     */
    List<PartnerObject> partner_limit = new ArrayList<>(), partner_o = new ArrayList<>();
    List<PaymentTag> paymentTaglimit = new ArrayList<>(), paymentTagAll = new ArrayList<>();

    // Flag
    int edited = 0;

    // Constant
    private Resources mResources;
    public final int QRcodeWidth = 400;
    final int REQUEST_CAMERA = 0, SELECT_FILE = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        context = this;

        // Set to 1 only when Done is tapped, and onBackPressed turns it into the result code.
        edited = 0;
        // getdata must run before setupData and onResume, which dereference profile_user and
        // login_user without null checks, so the activity has to be started with both extras.
        getdata();
        setContentView(R.layout.activity_edit_profile);
        setuptypefacebook();
        setStatusBarTransparent(true);
        setPaddingTopBelowStatusBar(findViewById(R.id.toolbar));
        // SERVICE
        mAPIService = ApiUtils.getAPIService();
        mApiSDK = ApiUtils.getMMspotSDK();

        // rv_profile_title is dereferenced here without a check, so the view lookups must already
        // have run. Turning off nested scrolling keeps the list from scrolling on its own inside
        // the page.
        rv_profile_title.setNestedScrollingEnabled(false);

        // Labels are set before setupData fills the fields, and the text watchers fire on both.
        setlanguage();
        setupData();

    }

    @Override
    public void onRestart() {
        super.onRestart();
        setlanguage();
        // The name lookup runs only on restart, not on first creation, where setupData uses the
        // name from the intent.
        getname();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A fresh receiver is made and registered on every start and unregistered in onStop, so
        // only one is live while the activity is visible.
        networkStateReceiver = new NetworkStateReceiver();
        networkStateReceiver.addListener(this);
        this.registerReceiver(networkStateReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /*Removing the listener*/
    @Override
    protected void onStop() {
        super.onStop();
        try {
            // unregisterReceiver throws IllegalArgumentException if the receiver is not
            // registered; that exception is swallowed here.
            unregisterReceiver(networkStateReceiver);
        } catch (Exception e) {
        }
    }

    @Override
    protected void onDestroy() {
        if (requestQueue != null) {
            // Stopping halts dispatch of queued requests, and clearing the field makes
            // getRequestQueue build a new queue if one is needed later.
            requestQueue.stop();
            requestQueue = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume: the session is extended, the whole history chain is reloaded and
        // the list rebuilt, and the account binding is checked again.
        extend(context, getDeviceId(context), login_user.getAccesstoken());

        getUserLog();

        checkMTIAccount();

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the context lets the Calligraphy library apply its custom fonts to inflated
        // views.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * Each edit field gets its own watcher, and only onTextChanged does anything.
     */
    private TextWatcher textWatcher() {
        return new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // Only an edit that changes the length by exactly one counts. Typing one letter
                // (before 0, count 1) shows the buttons. Pasting "abc" (count 3) does not, and
                // neither does replacing one letter with another (before 1, count 1, difference
                // 0). setText in setupData also lands here, so a one-character stored value shows
                // the buttons on load.
                boolean changed = Math.abs(count - before) == 1;

                // A single character typed or deleted shows the cancel/done buttons
                if (changed && Math.abs(count - before) == 1) {
                    textView_cancel.setVisibility(View.VISIBLE);
                    textView_done.setVisibility(View.VISIBLE);
                    imageView_back.setVisibility(View.GONE);

                }
            }
        };
    }

    /**
     * Built from the application context so the queue does not hold a reference to this activity.
     */
    private RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return requestQueue;
    }

    /**
     * Fetches the name and date of birth for the logged-in number. It stores the date of birth on
     * the shared user, and fills the name fields only when the profile has no full name.
     */
    public void getname() {
        Map<String, String> params = new HashMap<String, String>();
        RequestQueue mRequestQueue = getRequestQueue();
        // The mobile number is appended to the query string without URL encoding.
        String url = "https://service.example/api/API/app_api_v2/ver28/getUserName.php?msisdn=" + MMspot_Home.user.getMobileno();
        VolleyCustomRequest myReq =
                new VolleyCustomRequest(Request.Method.GET, url,
                        params,
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {
                                try {
                                    name = response.getString("name");
                                    String dob = response.getString("dob");
                                    MMspot_Home.user.setDob(dob);

                                    // When the profile already has a full name, the fetched name
                                    // is stored in the field name only and the visible fields stay
                                    // unchanged.
                                    if (profile_user.getFullname().equals("")) {
                                        // The server sends the literal text "null" when it has no
                                        // name, and the registered name is used instead.
                                        if (name.equals("null")) {
                                            name = MMspot_Home.user.getRegisteredname();
                                            textView_name.setText(MMspot_Home.user.getRegisteredname());
                                            textView_registered.setText(MMspot_Home.user.getRegisteredname());
                                        } else {
                                            textView_name.setText(name);
                                            textView_registered.setText(name);
                                        }
                                    }

                                } catch (Exception e) {

                                }
                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                NetworkResponse response = error.networkResponse;
                                // The error body is parsed only to log a failure to read it; the
                                // parsed object is discarded and nothing is shown to the user.
                                if (error instanceof ServerError && response != null) {
                                    try {
                                        String res = new String(response.data,
                                                HttpHeaderParser.parseCharset(response.headers, "utf-8"));
                                        new JSONObject(res);
                                    } catch (UnsupportedEncodingException e1) {
                                        e1.printStackTrace();
                                    } catch (JSONException e2) {
                                        e2.printStackTrace();
                                    }
                                }
                            }
                        }) {
                };

        mRequestQueue.add(myReq);
    }


    /* Retrofit : get user log   >>>  getLoginPartner  >>  getPaymentTag    */
    private void getUserLog() {
        // The progress dialog shown here is dismissed by getPaymentTag's response or by a failure
        // at any step of the chain.
        showProgressDialog(this);
        if (userLog.size() != 0) {
            userLog.clear();
        }

        mAPIService.getUserLogListener(
                getDeviceId(getApplicationContext()),
                login_user.getAccesstoken(), "5").enqueue(new Callback<Profile>() {
            @Override
            public void onResponse(Call<Profile> call, retrofit2.Response<Profile> response) {
                if (response.isSuccessful()) {
                    // Only a successful response replaces the list; otherwise it stays cleared and
                    // the chain still continues.
                    userLog = response.body().getList_result();
                }

                // Called whether or not the response succeeded, so a failed log fetch still loads
                // partner history.
                getLoginPartner();
            }

            @Override
            public void onFailure(Call<Profile> call, Throwable t) {
                // A network failure stops the chain here, and the list is not rebuilt.
                dismissProgressDialog();
            }
        });

    }

    // Volley : get partner
    private void getLoginPartner() {

        // Both lists are cleared before the request so a reload never appends to old entries.
        if (partner_o.size() != 0) {
            partner_o.clear();
        }
        if (partner_limit.size() != 0) {
            partner_limit.clear();
        }


        Map<String, String> params = new HashMap<String, String>();

        RequestQueue mRequestQueue = getRequestQueue();
        // These parameters form the POST body, and the same language, auth and msisdn triple is
        // sent by getPaymentTag and deletePaymentRecord.
        params.put(Constants.API_LANGUAGE, getLanguage(MMspot_Home.user.getLanguage()));
        params.put("auth", "YOUR_SDK_AUTH");
        params.put("msisdn", MMspot_Home.user.getMobileno());
        String url = "https://service.example/sdk/login_history.php";

        VolleyCustomRequest myReq =
                new VolleyCustomRequest(Request.Method.POST, url,
                        params,
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {
                                try {
                                    // The payment request is sent before this response is parsed,
                                    // so it goes out even if parsing below fails. Its reply
                                    // arrives after this handler returns, when both partner lists
                                    // are already filled.
                                    getPaymentTag();
                                    int success = response.getInt(Constants.API_SUCCESS);
                                    if (success == 1) {
                                        JSONArray jsonArray = response.getJSONArray("listing");
                                        for (int i = 0; i < (jsonArray.length()); i++) {
                                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                                            String device_model = jsonObject.getString("device_model");
                                            String device_manufacturer = jsonObject.getString("device_manufacturer");
                                            String merchant = jsonObject.getString("merchant");
                                            String datetime = jsonObject.getString("datetime");

                                            // With eight entries in the listing, partner_limit
                                            // gets entries 0 to 4 and partner_o gets all eight.
                                            if (i < 5) {
                                                partner_limit.add(new PartnerObject(device_model, device_manufacturer, merchant, datetime));
                                            }

                                            partner_o.add(new PartnerObject(device_model, device_manufacturer, merchant, datetime));

                                        }


                                    }

                                } catch (Exception e) {
                                    // A missing key or bad JSON ends parsing with whatever entries
                                    // were already added, but the payment request has already been
                                    // sent.
                                    dismissProgressDialog();
                                }


                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                // The payment request is never made on this path, so the list is
                                // not rebuilt.
                                dismissProgressDialog();
                            }
                        }) {
                };

        mRequestQueue.add(myReq);

    }

    // Volley : get payment tagging
    private void getPaymentTag() {

        // Cleared before the request, so a reload starts from empty lists.
        if (paymentTaglimit.size() != 0) {
            paymentTaglimit.clear();
        }
        if (paymentTagAll.size() != 0) {
            paymentTagAll.clear();
        }

        Map<String, String> params = new HashMap<String, String>();

        RequestQueue mRequestQueue = getRequestQueue();
        params.put(Constants.API_LANGUAGE, getLanguage(MMspot_Home.user.getLanguage()));
        params.put("auth", "YOUR_SDK_AUTH");
        params.put("msisdn", MMspot_Home.user.getMobileno());
        String url = "https://service.example/sdk/third_party.php";

        VolleyCustomRequest myReq =
                new VolleyCustomRequest(Request.Method.POST, url,
                        params,
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {
                                try {
                                    // The dialog is closed and the adapter built before this
                                    // response is parsed. The adapter gets the same
                                    // paymentTaglimit object that the loop below then fills, while
                                    // the partner lists are already complete.
                                    dismissProgressDialog();

                                    setupRecycleView();

                                    int success = response.getInt(Constants.API_SUCCESS);
                                    if (success == 1) {
                                        JSONArray jsonArray = response.getJSONArray("listing");
                                        for (int i = 0; i < (jsonArray.length()); i++) {
                                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                                            String merchant = jsonObject.getString("merchant");
                                            String type = jsonObject.getString("type");
                                            String id = jsonObject.getString("id");

                                            // The same five-entry cut as for partners: the first
                                            // five tags go to paymentTaglimit and every tag goes
                                            // to paymentTagAll.
                                            if (i < 5) {
                                                paymentTaglimit.add(new PaymentTag(merchant, type, id));
                                            }

                                            paymentTagAll.add(new PaymentTag(merchant, type, id));

                                        }


                                    }

                                } catch (Exception e) {
                                    dismissProgressDialog();
                                }


                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                dismissProgressDialog();
                            }
                        }) {
                };

        mRequestQueue.add(myReq);

    }

    /**
     * Second step of the save chain, reached from saveeditemail. It sends the trimmed name and
     * passes control to saveeditphone on success.
     */
    public void saveeditname() {
        final String name = textView_name.getText().toString().trim();
        Map<String, String> params = new HashMap<String, String>();
        params.put(Constants.API_DEVICEID, getDeviceId(context));
        params.put(Constants.API_ACCESSTOKEN, login_user.getAccesstoken());
        params.put(Constants.API_CUSTOM, "myname");
        params.put(Constants.API_FNAME, name);


        RequestQueue mRequestQueue = getRequestQueue();

        String url = "https://www.gateway.example/mobile/281/update";
        VolleyCustomRequest myReq =
                new VolleyCustomRequest(Request.Method.POST, url,
                        params,

                        new Response.Listener<JSONObject>()

                        {
                            @Override
                            public void onResponse(JSONObject response) {
                                try {
                                    int success = response.getInt(Constants.API_SUCCESS);
                                    if (success == 1) {
                                        // The stored name is set from REGISTERED_NAME when the
                                        // profile had no full name, and from the typed name
                                        // otherwise.
                                        if (profile_user.getFullname().equals("")) {
                                            profile_user.setFullname(REGISTERED_NAME);
                                        } else {
                                            profile_user.setFullname(name);
                                        }
                                        // Each step runs the next only after its own success, so
                                        // the fields are written strictly in order.
                                        saveeditphone();
                                    } else {
                                        // A non-success reply ends the chain silently. Fields
                                        // saved by earlier steps stay saved, and later fields are
                                        // not sent.
                                        loadingDialog.dismiss();
                                    }

                                } catch (Exception e) {
                                    loadingDialog.dismiss();
                                }


                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                loadingDialog.dismiss();
                                // An auth failure shows the session-expired dialog; other errors
                                // only close the loading dialog.
                                if (error instanceof AuthFailureError) {
                                    Utils.customdialog_session_expired(context);
                                }
                            }
                        })

                {
                };

        mRequestQueue.add(myReq);
    }

    /**
     * First step of the save chain, started by UpdateInfo, which has already checked the email
     * format. On success it checks the name and then calls saveeditname.
     */
    public void saveeditemail() {
        Map<String, String> params = new HashMap<String, String>();
        params.put(Constants.API_DEVICEID, getDeviceId(context));
        params.put(Constants.API_ACCESSTOKEN, login_user.getAccesstoken());
        params.put(Constants.API_CUSTOM, "email");
        params.put(Constants.API_EMAILADD, textView_email.getText().toString().trim());

        RequestQueue mRequestQueue = getRequestQueue();

        String url = "https://www.gateway.example/mobile/281/update";
        VolleyCustomRequest myReq =
                new VolleyCustomRequest(Request.Method.POST, url,
                        params,

                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {
                                try {
                                    int success = response.getInt(Constants.API_SUCCESS);
                                    if (success == 1) {
                                        // The local profile copy is updated only after the server
                                        // accepts the value.
                                        profile_user.setEmail(getEditText(textView_email));

                                        if (!textView_name.getText().toString().equals("")) {
                                            // The chain stops with the invalid-character warning
                                            // when isNameValid returns true for a non-empty name;
                                            // an empty name skips the check and is sent as is.
                                            if (isNameValid(getEditText(textView_name))) {
                                                loadingDialog.dismiss();
                                                Utils.custom_Warning_dialog(context, TextInfo.INVALID_CHARACTER_FORMAT_PROFILE);
                                            } else {
                                                saveeditname();
                                            }

                                        } else {
                                            saveeditname();

                                        }


                                    } else {
                                        loadingDialog.dismiss();
                                    }

                                } catch (Exception e) {
                                    loadingDialog.dismiss();
                                }


                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                loadingDialog.dismiss();
                                if (error instanceof AuthFailureError) {
                                    Utils.customdialog_session_expired(context);
                                }
                            }
                        })

                {
                };

        mRequestQueue.add(myReq);

    }

    /**
     * Third step of the save chain: it sends the alternative number and continues to saveedwechat.
     */
    public void saveeditphone() {
        Map<String, String> params = new HashMap<String, String>();
        params.put(Constants.API_DEVICEID, getDeviceId(context));
        params.put(Constants.API_ACCESSTOKEN, login_user.getAccesstoken());
        params.put(Constants.API_CUSTOM, "alternativeno");
        params.put(Constants.API_PHONENO, textView_alternative.getText().toString().trim());


        RequestQueue mRequestQueue = getRequestQueue();

        String url = "https://www.gateway.example/mobile/281/update";
        VolleyCustomRequest myReq =
                new VolleyCustomRequest(Request.Method.POST, url,
                        params,

                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {
                                try {
                                    int success = response.getInt(Constants.API_SUCCESS);
                                    if (success == 1) {
                                        // The value is re-read from the field rather than reusing
                                        // the sent parameter, so an edit made while the request
                                        // was in flight would be stored locally.
                                        profile_user.setAlternateno(getEditText(textView_alternative));
                                        saveedwechat();
                                    } else {
                                        loadingDialog.dismiss();
                                    }

                                } catch (Exception e) {
                                    loadingDialog.dismiss();
                                }


                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                loadingDialog.dismiss();
                                if (error instanceof AuthFailureError) {
                                    Utils.customdialog_session_expired(context);
                                }
                            }
                        })

                {
                };

        mRequestQueue.add(myReq);
    }

    /**
     * Fourth step of the save chain: it sends the wechat ID and continues to saveedline.
     */
    public void saveedwechat() {
        Map<String, String> params = new HashMap<String, String>();
        params.put(Constants.API_DEVICEID, getDeviceId(context));
        params.put(Constants.API_ACCESSTOKEN, login_user.getAccesstoken());
        params.put(Constants.API_CUSTOM, "wechat");
        params.put(Constants.API_WECHATID, textView_wechat.getText().toString().trim());


        RequestQueue mRequestQueue = getRequestQueue();

        String url = "https://www.gateway.example/mobile/281/update";
        VolleyCustomRequest myReq =
                new VolleyCustomRequest(Request.Method.POST, url,
                        params,

                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {
                                try {
                                    int success = response.getInt(Constants.API_SUCCESS);
                                    if (success == 1) {
                                        profile_user.setWechat(getEditText(textView_wechat));
                                        saveedline();
                                    } else {
                                        loadingDialog.dismiss();
                                    }

                                } catch (Exception e) {
                                    loadingDialog.dismiss();
                                }


                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                loadingDialog.dismiss();
                                if (error instanceof AuthFailureError) {
                                    Utils.customdialog_session_expired(context);
                                }
                            }
                        })

                {
                };

        mRequestQueue.add(myReq);
    }

    /**
     * Fifth step of the save chain: it sends the line ID and continues to saveedwhatsapp.
     */
    public void saveedline() {
        Map<String, String> params = new HashMap<String, String>();
        params.put(Constants.API_DEVICEID, getDeviceId(context));
        params.put(Constants.API_ACCESSTOKEN, login_user.getAccesstoken());
        params.put(Constants.API_CUSTOM, "line");
        params.put(Constants.API_LINEID, textView_line.getText().toString().trim());


        RequestQueue mRequestQueue = getRequestQueue();

        String url = "https://www.gateway.example/mobile/281/update";
        VolleyCustomRequest myReq =
                new VolleyCustomRequest(Request.Method.POST, url,
                        params,

                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {
                                try {
                                    int success = response.getInt(Constants.API_SUCCESS);
                                    if (success == 1) {
                                        profile_user.setLine(getEditText(textView_line));
                                        saveedwhatsapp();
                                    } else {
                                        loadingDialog.dismiss();
                                    }

                                } catch (Exception e) {
                                    loadingDialog.dismiss();
                                }


                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                loadingDialog.dismiss();
                                if (error instanceof AuthFailureError) {
                                    Utils.customdialog_session_expired(context);
                                }
                            }
                        })

                {
                };

        mRequestQueue.add(myReq);
    }

    /**
     * Last field step of the save chain. It sends the whatsapp ID, then either reloads the profile
     * or uploads the new avatar first.
     */
    public void saveedwhatsapp() {
        Map<String, String> params = new HashMap<String, String>();
        params.put(Constants.API_DEVICEID, getDeviceId(context));
        params.put(Constants.API_ACCESSTOKEN, login_user.getAccesstoken());
        params.put(Constants.API_CUSTOM, "whatsapp");
        params.put(Constants.API_WHATSAPPID, textView_whatsapp.getText().toString().trim());


        RequestQueue mRequestQueue = getRequestQueue();

        String url = "https://www.gateway.example/mobile/281/update";
        VolleyCustomRequest myReq =
                new VolleyCustomRequest(Request.Method.POST, url,
                        params,

                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {
                                try {

                                    int success = response.getInt(Constants.API_SUCCESS);
                                    if (success == 1) {
                                        profile_user.setWhatsapp(getEditText(textView_whatsapp));

                                        // An empty base64 means no picture was chosen, or its
                                        // encoding has not finished yet, so the profile is
                                        // reloaded directly.
                                        if (base64.equals("")) {
                                            profile();
                                        } else {
                                            changeprofile(base64);
                                        }

                                    } else {
                                        loadingDialog.dismiss();
                                    }

                                } catch (Exception e) {
                                    loadingDialog.dismiss();
                                }


                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                loadingDialog.dismiss();
                                if (error instanceof AuthFailureError) {
                                    Utils.customdialog_session_expired(context);
                                }
                            }
                        })

                {
                };

        mRequestQueue.add(myReq);
    }

    /**
     * Looks up a number for the profile's mobile number and stores it in m2carenumber. Errors and
     * a missing key leave the previous value.
     */
    public void runm2carenumber() {
        Map<String, String> params = new HashMap<String, String>();
        params.put(Constants.API_MSISDN, profile_user.getMobileno());


        RequestQueue mRequestQueue = getRequestQueue();

        String url = "https://service.example/api/API/app_api_v2/ver28/getM2Care.php";
        VolleyCustomRequest myReq =
                new VolleyCustomRequest(Request.Method.POST, url,
                        params,

                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {
                                try {
                                    m2carenumber = response.getString(Constants.API_M2CARE);

                                } catch (Exception e) {

                                }


                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {

                            }
                        })

                {
                };

        mRequestQueue.add(myReq);


    }

    /**
     * Saves the new OTP mobile number, which password_validate passes in already prefixed with 60.
     */
    public void saveedOTPMobileNo(final String phone) {
        Map<String, String> params = new HashMap<String, String>();
        params.put(Constants.API_DEVICEID, getDeviceId(context));
        params.put(Constants.API_ACCESSTOKEN, login_user.getAccesstoken());
        params.put(Constants.API_CUSTOM, "otpmobileno");
        params.put(Constants.API_PHONENO, phone);


        RequestQueue mRequestQueue = getRequestQueue();

        String url = "https://www.gateway.example/mobile/281/update";
        VolleyCustomRequest myReq =
                new VolleyCustomRequest(Request.Method.POST, url,
                        params,

                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {
                                try {
                                    int success = response.getInt(Constants.API_SUCCESS);
                                    String message = response.getString("Message");

                                    if (success == 1) {
                                        // A non-success reply shows nothing to the user.
                                        Utils.ConfirmSuccessDialog(context, message, new Utils.DialogListItemsResponse() {
                                            @Override
                                            public void getPosition(int index, String data) {
                                                // Confirming finishes and restarts this activity
                                                // with its original intent, so the screen reloads
                                                // from the same extras with no transition animation.
                                                if (index == 0) {
                                                    finish();
                                                    Intent refresh = getIntent();
                                                    refresh.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                                    startActivity(refresh);
                                                }
                                            }
                                        });
                                    }

                                } catch (Exception e) {

                                }


                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                if (error instanceof AuthFailureError) {
                                    Utils.customdialog_session_expired(context);
                                }
                            }
                        })

                {
                };
        mRequestQueue.add(myReq);
    }


    /**
     * Asks whether the logged-in number is bound to an account, and stores the member ID or an
     * empty string.
     */
    private void checkMTIAccount() {
        ApiInterfaceMCalls mtiCall = ApiClient.getMTIRetrofit().create(ApiInterfaceMCalls.class);
        mtiCall.checkBindAccount(Constants.API_MTI, MMspot_Home.user.getMobileno()).enqueue(new Callback<CommonObject>() {
            @Override
            public void onResponse(Call<CommonObject> call, retrofit2.Response<CommonObject> response) {
                if (response.isSuccessful()) {
                    // A failed or unsuccessful call leaves MTI_memberID as it was. Since this runs
                    // in parallel with the history chain, the adapter gets whichever value is set
                    // when setupRecycleView runs.
                    if (response.body().getResultCode().equals(Constants.STATUS_ONE)) {
                        MTI_memberID = response.body().getMemberID();

                    } else {
                        MTI_memberID = "";
                    }
                }

            }

            @Override
            public void onFailure(Call<CommonObject> call, Throwable t) {

            }
        });

    }

    /**
     * Final step of the save chain: it reloads the full profile and, on success, returns it to the
     * caller as the result.
     */
    public void profile() {
        mAPIService.getLoginProfileListener(getDeviceId(getApplication()), login_user.getAccesstoken()).enqueue(new Callback<ProfileObject>() {
            @Override
            public void onResponse(Call<ProfileObject> call, retrofit2.Response<ProfileObject> response) {
                if (response.isSuccessful()) {
                    try {
                        int success = response.body().getSuccess();
                        String message = response.body().getMessage();
                        // profile_user is replaced before success is checked, so an unsuccessful
                        // reply still overwrites the local copy.
                        profile_user = response.body();

                        if (success == 1) {
                            loadingDialog.dismiss();
                            toastShort("Update success");

                            // The refreshed profile goes back under PROFILE_OBJECT with RESULT_OK,
                            // and the activity closes.
                            Intent data = new Intent();
                            data.putExtra(Constants.PROFILE_OBJECT, profile_user);
                            setResult(RESULT_OK, data);
                            finish();
                        } else {
                            loadingDialog.dismiss();

                        }

                    } catch (Exception e) {
                        loadingDialog.dismiss();
                    }
                }

                // Reached on every response, including non-2xx ones, so the loading dialog closes
                // even when the body was not read.
                loadingDialog.dismiss();


            }

            @Override
            public void onFailure(Call<ProfileObject> call, Throwable t) {
                loadingDialog.dismiss();
            }
        });

    }

    /**
     * Uploads the Base64 avatar as the "avatar" field and, on success, finishes through profile().
     */
    public void changeprofile(final String base64) {
        Map<String, String> params = new HashMap<String, String>();
        params.put(Constants.API_DEVICEID, getDeviceId(context));
        params.put(Constants.API_ACCESSTOKEN, login_user.getAccesstoken());
        params.put(Constants.API_CUSTOM, "avatar");
        params.put(Constants.API_IMAGE, base64);

        RequestQueue mRequestQueue = getRequestQueue();
        String url = "https://www.gateway.example/mobile/281/update";
        VolleyCustomRequest myReq =
                new VolleyCustomRequest(Request.Method.POST, url,
                        params,
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {
                                try {

                                    int success = response.getInt(Constants.API_SUCCESS);
                                    if (success == 1) {
                                        profile();
                                    } else {
                                        loadingDialog.dismiss();
                                    }

                                } catch (Exception e) {
                                    loadingDialog.dismiss();

                                }


                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                loadingDialog.dismiss();
                                if (error instanceof AuthFailureError) {
                                    Utils.customdialog_session_expired(context);
                                }
                            }
                        })

                {
                };


        // Sets a 30-second timeout for the image upload. retry rethrows the error, so Volley gives
        // up at the first timeout instead of sending the body again.
        myReq.setRetryPolicy(new RetryPolicy() {
            @Override
            public int getCurrentTimeout() {
                return 30000;
            }

            @Override
            public int getCurrentRetryCount() {
                return 30000;
            }

            @Override
            public void retry(VolleyError error) throws VolleyError {
                throw error;
            }
        });

        mRequestQueue.add(myReq);
        dialog.dismiss();
    }

    /**
     * Checks the account password first. On success it opens the OTP entry dialog and requests an
     * OTP, then verifies the entered code before saving the new number.
     */
    public void password_validate(final String password, final String new_mobile_number) {
        mAPIService.checkpassword(getDeviceId(context), MMspot_Home.login_user.getAccesstoken(), password).enqueue(new Callback<Password_Validate>() {
            @Override
            public void onResponse(Call<Password_Validate> call, retrofit2.Response<Password_Validate> response) {

                // An empty body ends the flow with no message.
                if (response.body() == null) {
                    return;
                }
                int success = response.body().getSuccess();
                String message = response.body().getMessage();
                if (success == 1) {
                    // The dialog opens and the OTP request below is sent at once, so the code is
                    // on its way while the dialog is showing.
                    Utils.showOTPMobileRequest(context, otpmobileno, new Utils.DialogListItemsResponse() {
                        @Override
                        public void getPosition(int index, final String data) {
                            if (index == 0) {
                                mAPIService.checkOTP(getDeviceId(context), MMspot_Home.login_user.getAccesstoken(), "otpmobileno", data).enqueue(new Callback<checkOTP>() {
                                    @Override
                                    public void onResponse(Call<checkOTP> call, retrofit2.Response<checkOTP> response) {
                                        int success = response.body().getSuccess();
                                        String message = response.body().getMessage();
                                        if (success == 1) {
                                            // The number is turned into a 60-prefixed form.
                                            // "0123456789" loses its leading zero and becomes
                                            // "60123456789", and "123456789" also becomes
                                            // "60123456789".
                                            if (new_mobile_number.substring(0, 1).equals("0")) {
                                                String mobile = "60" + new_mobile_number.substring(1);
                                                saveedOTPMobileNo(mobile);
                                            } else {
                                                String mobile = "60" + new_mobile_number;
                                                saveedOTPMobileNo(mobile);
                                            }
                                        } else {
                                            Utils.custom_Warning_dialog(context, message);
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<checkOTP> call, Throwable t) {

                                    }
                                });

                            } else {
                                // Any other dialog choice requests a fresh OTP, and the response
                                // is ignored.
                                mAPIService.requestOTP(getDeviceId(context), MMspot_Home.login_user.getAccesstoken(), "otpmobileno").enqueue(new Callback<Request_OTP>() {
                                    @Override
                                    public void onResponse(Call<Request_OTP> call, retrofit2.Response<Request_OTP> response) {

                                    }

                                    @Override
                                    public void onFailure(Call<Request_OTP> call, Throwable t) {

                                    }
                                });
                            }
                        }
                    });
                    mAPIService.requestOTP(getDeviceId(context), MMspot_Home.login_user.getAccesstoken(), "otpmobileno").enqueue(new Callback<Request_OTP>() {
                        @Override
                        public void onResponse(Call<Request_OTP> call, retrofit2.Response<Request_OTP> response) {

                        }

                        @Override
                        public void onFailure(Call<Request_OTP> call, Throwable t) {

                        }
                    });

                } else {
                    Utils.custom_Warning_dialog(context, message);
                }


            }

            @Override
            public void onFailure(Call<Password_Validate> call, Throwable t) {

            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's home button uses the same back handling as the back key, so the result
        // code reflects edited.
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }


    /**
     * Builds the profile sections list with five fixed titles. It passes the current history
     * lists, name and member ID to the adapter and wires the adapter's callbacks to detail
     * screens, deletion and the binding web page.
     */
    private void setupRecycleView() {
        List<String> combine = new ArrayList<>();
        combine.add(TextInfo.USER_INFORMATION);
        combine.add(TextInfo.MTI_ACCOUNT);
        combine.add(TextInfo.LOGIN_DEVICE_HISTORY);
        combine.add(TextInfo.LOGIN_AT_PARTNER);
        combine.add(TextInfo.PAYMENT_TAGGING_AT_PARTNER);

        // The lists are passed as object references, while name and MTI_memberID are strings, so
        // their later reassignment does not reach an adapter already built.
        final UserProfileTitleAdapter adapter = new UserProfileTitleAdapter(this.getApplicationContext(), this, combine, MMspot_Home.user.getMobileno(), name, userLog, partner_limit, paymentTaglimit, MTI_memberID);
        adapter.setAdapterListener(new UserProfileTitleAdapter.OnItemClickListener() {
            @Override
            public void click_more() {
                // Device history gets the login and profile objects rather than a list, so that
                // screen does its own loading.
                Intent i = new Intent(Activity_Edit_Profile.this, ActivityLoginDeviceHistory.class);
                Bundle b = new Bundle();
                b.putParcelable(Constants.LOGIN_OBJECT, login_user);
                b.putParcelable(Constants.PROFILE_OBJECT, profile_user);
                i.putExtras(b);
                startActivity(i);
            }

            @Override
            public void partner_more() {
                Intent i = new Intent(Activity_Edit_Profile.this, ActivityLoginPartnerHistory.class);
                Bundle b = new Bundle();
                // The full partner list is passed, not the five-entry summary.
                b.putParcelableArrayList(Constants.INTENT_PARTNER, (ArrayList) partner_o);
                i.putExtras(b);
                startActivity(i);
            }

            @Override
            public void payment_more() {
                Intent i = new Intent(Activity_Edit_Profile.this, ActivityPaymentTagging.class);
                Bundle b = new Bundle();
                // The full tag list is passed, not the five-entry summary.
                b.putParcelableArrayList(Constants.INTENT_PAYMENT, (ArrayList) paymentTagAll);
                i.putExtras(b);
                startActivity(i);
            }

            @Override
            public void deleteRecord(final PaymentTag object) {
                DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case DialogInterface.BUTTON_POSITIVE:
                                dialog.dismiss();
                                deletePaymentRecord(object.getId());
                            case DialogInterface.BUTTON_NEGATIVE:
                                dialog.dismiss();
                                //No button clicked
                                break;
                        }
                    }
                };

                // The dialog cannot be dismissed by tapping outside, so the user must choose
                // confirm or no.
                final AlertDialog.Builder alert = new AlertDialog.Builder(context);
                alert.setCancelable(false)
                        .setMessage(TextInfo.DELETE_MESSAGE)
                        .setNegativeButton(TextInfo.DIALOG_NO, dialogClickListener)
                        .setPositiveButton(TextInfo.CONFIRM_BUTTON, dialogClickListener).show();
            }

            @Override
            public void intentWeb() {
                Intent in = new Intent(getApplicationContext(), WebViewBannerGreenActivity.class);
                in.putExtra("name", TextInfo.MTI_BIND_ACCOUNT);
                // Each query value is passed through encrypteTwiceBase64 twice before it is added
                // to the bind link.
                in.putExtra("link", "https://service.example/mti/web/sync" + "?msisdn=" + encrypteTwiceBase64(encrypteTwiceBase64(MMspot_Home.user.getMobileno())) + "&token=" + encrypteTwiceBase64(encrypteTwiceBase64("MTI")) + "&auth=" + encrypteTwiceBase64(encrypteTwiceBase64("MTI" + MMspot_Home.user.getMobileno())));
                startActivity(in);
            }
        });

        // The layout manager and adapter are replaced on every rebuild, so each reload starts the
        // list fresh.
        LinearLayoutManager manager = new LinearLayoutManager(this.getApplication(), LinearLayoutManager.VERTICAL, false);
        rv_profile_title.setLayoutManager(manager);
        rv_profile_title.setItemAnimator(new DefaultItemAnimator());
        rv_profile_title.setAdapter(adapter);

    }

    /**
     * Removes one payment tag by ID. Once the user closes the result dialog, it reloads the whole
     * history chain so the list reflects the removal.
     */
    private void deletePaymentRecord(String id) {

        showProgressDialog(this);
        Map<String, String> params = new HashMap<String, String>();
        RequestQueue mRequestQueue = getRequestQueue();
        params.put(Constants.API_LANGUAGE, getLanguage(MMspot_Home.user.getLanguage()));
        params.put("auth", "YOUR_SDK_AUTH");
        params.put("msisdn", MMspot_Home.user.getMobileno());
        params.put("id", id);
        String url = "https://service.example/sdk/remove_payment.php";

        VolleyCustomRequest myReq =
                new VolleyCustomRequest(Request.Method.POST, url,
                        params,
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {
                                try {
                                    dismissProgressDialog();

                                    int success = response.getInt(Constants.API_SUCCESS);
                                    String message = response.getString(Constants.API_MESSAGE);

                                    // The server message is shown whatever the success value is,
                                    // and any button on the dialog triggers the reload.
                                    Utils.ConfirmSuccessDialog(Activity_Edit_Profile.this, message, new Utils.DialogListItemsResponse() {
                                        @Override
                                        public void getPosition(int index, String data) {
                                            getUserLog();
                                        }
                                    });

                                } catch (Exception e) {
                                    dismissProgressDialog();
                                }

                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                dismissProgressDialog();
                            }
                        }) {
                };

        mRequestQueue.add(myReq);

    }

    /* Dialog */
    private void UpdateInfo() {
        // The loading dialog must exist before any save step runs, because every step's failure
        // path dismisses it. Creating it here is what makes the chain usable.
        loadingDialog = Utils.showImageDialog(this);
        textView_cancel.setVisibility(View.GONE);
        textView_done.setVisibility(View.GONE);
        imageView_back.setVisibility(View.VISIBLE);
        final String email = textView_email.getText().toString().trim();
        // An empty email skips format checking and is sent, which clears the stored email. A badly
        // formatted one stops the save before any request.
        if (!email.equals("")) {
            if (isEmailValid(email)) {
                saveeditemail();

            } else {
                loadingDialog.dismiss();
                Utils.custom_Warning_dialog(context, TextInfo.INVALID_EMAIL_FORMAT);


            }
        } else {
            saveeditemail();

        }
    }

    /**
     * Only restores the buttons; typed text stays in the fields and is not reverted to the stored
     * values.
     */
    private void CancelEdit() {
        textView_cancel.setVisibility(View.GONE);
        textView_done.setVisibility(View.GONE);
        imageView_back.setVisibility(View.VISIBLE);
    }

    /**
     * Passes the shared home user rather than this screen's profile_user as the profile object.
     */
    private void IntentChangePassword() {
        Intent change = new Intent(context, Activity_changepassword.class);
        Bundle pass = new Bundle();
        pass.putParcelable(Constants.PROFILE_OBJECT, MMspot_Home.user);
        pass.putParcelable(Constants.LOGIN_OBJECT, login_user);
        change.putExtras(pass);
        startActivity(change);
    }

    /**
     * Offers gallery, camera or cancel. The permission request codes 1 and 0 used here are the
     * ones onRequestPermissionsResult switches on.
     */
    private void UpdateProfile() {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        builder.setTitle(TextInfo.MRS_SELECT_PIC);
        builder.setPositiveButton(TextInfo.MRS_PHOTOS, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Before Android M, permissions are granted at install, so the picker opens
                // directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
                    if (!hasPermissions(activity, PERMISSIONS)) {
                        // When permissions are missing, the gallery opens only later, from
                        // onRequestPermissionsResult after the user grants them.
                        ActivityCompat.requestPermissions(activity, PERMISSIONS, 1);
                    } else {
                        selectImageFromGallery();
                    }
                } else {
                    selectImageFromGallery();
                }
            }
        });
        builder.setNegativeButton(TextInfo.MRS_CAMERA, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
                    if (!hasPermissions(activity, PERMISSIONS)) {
                        // The camera path also needs CAMERA, so it asks for three permissions, and
                        // its result handler checks all three.
                        ActivityCompat.requestPermissions(activity, PERMISSIONS, 0);
                    } else {
                        cameraIntent();
                    }
                } else {
                    cameraIntent();
                }
            }
        });
        builder.setNeutralButton(TextInfo.MRS_CANCEL, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.show();
    }

    /* Image Selection Dialog */
    private void selectImageFromGallery() {
        imagePicker = new ImagePicker(Activity_Edit_Profile.this);
        imagePicker.setFolderName("Random");
        imagePicker.setRequestId(1234);
        // The picked image is limited to 500 by 500, and its result comes back through
        // onImagesChosen because this activity is the callback.
        imagePicker.ensureMaxSize(500, 500);
        imagePicker.shouldGenerateMetadata(true);
        imagePicker.shouldGenerateThumbnails(true);
        imagePicker.setImagePickerCallback(this);

        Bundle bundle = new Bundle();
        bundle.putInt("android.intent.extras.CAMERA_FACING", 1);
        imagePicker.setCacheLocation(CacheLocation.EXTERNAL_STORAGE_APP_DIR);
        imagePicker.pickImage();
    }

    private void cameraIntent() {
        try {
            cameraPicker = new CameraImagePicker(this);
            cameraPicker.setCacheLocation(CacheLocation.EXTERNAL_STORAGE_APP_DIR);
            cameraPicker.setImagePickerCallback(this);
            cameraPicker.shouldGenerateMetadata(true);
            cameraPicker.shouldGenerateThumbnails(true);
            // The returned path is needed to rebuild the picker if the activity is recreated while
            // the camera app is open. Any exception here is swallowed and no camera opens.
            pickerPath = cameraPicker.pickImage();
        } catch (Exception e) {
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored, and the edit buttons stay as they were.
        if (resultCode == RESULT_OK) {
            if (requestCode == Picker.PICK_IMAGE_DEVICE) {
                // A null picker means the activity was recreated while the picker was open, so a
                // new one is made and bound to this callback before the result is submitted.
                if (imagePicker == null) {
                    imagePicker = new ImagePicker(Activity_Edit_Profile.this);
                    imagePicker.setImagePickerCallback(Activity_Edit_Profile.this);
                }
                // Choosing an image puts the screen into edit mode, showing Done and Cancel and
                // hiding back.
                imageView_back.setVisibility(View.INVISIBLE);
                textView_done.setVisibility(View.VISIBLE);
                textView_cancel.setVisibility(View.VISIBLE);
                // submit decodes the result and calls onImagesChosen.
                imagePicker.submit(data);
            } else if (requestCode == Picker.PICK_IMAGE_CAMERA) {

                try {
                    if (cameraPicker == null) {
                        cameraPicker = new CameraImagePicker(Activity_Edit_Profile.this);
                        cameraPicker.setImagePickerCallback(Activity_Edit_Profile.this);
                        // The saved pickerPath tells the new camera picker where the photo was
                        // written.
                        cameraPicker.reinitialize(pickerPath);
                    }
                } catch (Exception e) {

                }
                imageView_back.setVisibility(View.INVISIBLE);
                textView_done.setVisibility(View.VISIBLE);
                textView_cancel.setVisibility(View.VISIBLE);

                try {
                    cameraPicker.submit(data);
                } catch (Exception e) {

                }
            }
        }
    }//---------------------------------------END CAMERA/GALLERY INTENT---------------------------------------//

    /**
     * Compresses the bitmap as JPEG at quality 50 and encodes the bytes with Base64.DEFAULT, which
     * wraps lines. It returns null for a null bitmap or when memory runs out.
     */
    public String BitmapToString(Bitmap userImage1) {
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            userImage1.compress(Bitmap.CompressFormat.JPEG, 50, baos);
            byte[] b = baos.toByteArray();
            return Base64.encodeToString(b, Base64.DEFAULT);
        } catch (NullPointerException e) {
            return null;
        } catch (OutOfMemoryError e) {
            return null;
        }
    }//---------------------------------------END ENCODE BITMAP IMAGE TO STRING---------------------------------------//

    /**
     * Reads the orientation column for a media URI, closing the cursor on every path.
     */
    public int getOrientation(Context context, Uri photoUri) {
        Cursor cursor = context.getContentResolver().query(photoUri,
                new String[]{MediaStore.Images.ImageColumns.ORIENTATION}, null, null, null);

        // Returns 90 when the query yields no cursor or not exactly one row.
        if (cursor == null || cursor.getCount() != 1) {
            if (cursor != null) {
                cursor.close();
            }
            return 90;  /*default when the orientation cannot be read*/
        }

        try {
            cursor.moveToFirst();
            return cursor.getInt(0);
        } finally {
            cursor.close();
        }
    }//---------------------------------------END GET ROTATION NUMBER---------------------------------------//

    @Override
    public void onBackPressed() {
        // RESULT_OK only tells the caller that Done was tapped, not that the save succeeded. The
        // profile itself is returned only by profile().
        if (edited == 1) {
            setResult(Activity.RESULT_OK);
            finish();
        } else {
            setResult(Activity.RESULT_CANCELED);
            finish();
        }
    }

    private boolean hasPermissions(Context context, String... permissions) {
        // Returns true below Android M or when the context or list is null. Otherwise it returns
        // false at the first permission not granted, so all must be granted.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M && context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }//------------------------------------------END PERMISSION CHECK------------------------------------------//

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Case 0 is the camera request with three permissions and case 1 is the gallery request
        // with two, matching the arrays built in UpdateProfile.
        switch (requestCode) {
            case 0:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED && grantResults[2] == PackageManager.PERMISSION_GRANTED) {
                    cameraIntent();
                } else {
                    Toast.makeText(this, "Permission Denial", Toast.LENGTH_LONG).show();
                }
                break;
            case 1:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    selectImageFromGallery();
                } else {
                    Toast.makeText(this, "Permission Denial", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }//---------------------------------------END ON REQUEST PERMISSIONS RESULT---------------------------------------//


    @Override
    public void networkAvailable() {
        network = 1;
    }

    @Override
    public void networkUnavailable() {
        // A no-network dialog is shown only when isOnline also reports no connection.
        network = 0;

        if (network == 0) {
            if (!isOnline()) {
                nonetwork(context);
            } else {
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                    }
                }, 2000);
            }
        }
    }

    @Override
    public void setupLayout() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The built-in title is hidden because the toolbar_title view shows the localized title.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        imageView_back = (ImageView) findViewById(R.id.imageView_back);
        textView_name = (EditText) findViewById(R.id.textView_name);
        textView_email = (EditText) findViewById(R.id.textView_email);
        textView_alternative = (EditText) findViewById(R.id.textView_alternative);
        textView_wechat = (EditText) findViewById(R.id.textView_wechat);
        textView_line = (EditText) findViewById(R.id.textView_line);
        textView_whatsapp = (EditText) findViewById(R.id.textView_whatsapp);
        textView_registered = (TextView) findViewById(R.id.textView_registered);
        textView_m2carenumber = (TextView) findViewById(R.id.textView_m2carenumber);
        textView_m2carebalance = (TextView) findViewById(R.id.textView_m2carebalance);
        textView_mairtime = (TextView) findViewById(R.id.textView_mairtime);
        textView = (TextView) findViewById(R.id.textView);
        textView_cancel = (TextView) findViewById(R.id.textView_cancel);
        textView_done = (TextView) findViewById(R.id.textView_done);
        toolbar_title = (TextView) findViewById(R.id.toolbar_title);
        textView60 = (TextView) findViewById(R.id.textView60);
        textView74 = (TextView) findViewById(R.id.textView74);
        textView75 = (TextView) findViewById(R.id.textView75);
        textView65 = (TextView) findViewById(R.id.textView65);
        textView_e1 = (TextView) findViewById(R.id.textView_e1);
        textView_alter1 = (TextView) findViewById(R.id.textView_alter1);
        textView_change1 = (TextView) findViewById(R.id.textView_change1);
        textView_regis1 = (TextView) findViewById(R.id.textView_regis1);
        textView_m2 = (TextView) findViewById(R.id.textView_m2);
        textView_m2bal = (TextView) findViewById(R.id.textView_m2bal);
        textView_qr1 = (TextView) findViewById(R.id.textView_qr1);
        textView_mai1 = (TextView) findViewById(R.id.textView_mai1);
        textView_wechat1 = (TextView) findViewById(R.id.textView_wechat1);
        textView_line1 = (TextView) findViewById(R.id.textView_line1);
        textView_whatsapp1 = (TextView) findViewById(R.id.textView_whatsapp1);
        textView_OTP_Mobile_No = (TextView) findViewById(R.id.textView_OTP_Mobile_No);
        textView_OTP_Mobile = (TextView) findViewById(R.id.textView_OTP_Mobile);
        textView_otp_mobile_title = (TextView) findViewById(R.id.textView_otp_mobile_title);

        imageView_imageprofile = (ImageView) findViewById(R.id.imageView_imageprofile);
        imageView_frame = (ImageView) findViewById(R.id.imageView_frame);

        layout_qrcode = (LinearLayout) findViewById(R.id.layout_qrcode);
        layout_profile = (LinearLayout) findViewById(R.id.layout_profile);
        layout_changepassword = (LinearLayout) findViewById(R.id.layout_changepassword);
        layout_OTP_Mobile = (LinearLayout) findViewById(R.id.layout_OTP_Mobile);
        rv_profile_title = (RecyclerView) findViewById(R.id.rv_profile_title);


    }

    @Override
    public void setupListener() {
        // Each field gets its own watcher from textWatcher, and all of them toggle the same Done
        // and Cancel buttons.
        textView_name.addTextChangedListener(textWatcher());
        textView_email.addTextChangedListener(textWatcher());
        textView_alternative.addTextChangedListener(textWatcher());
        textView_wechat.addTextChangedListener(textWatcher());
        textView_line.addTextChangedListener(textWatcher());
        textView_whatsapp.addTextChangedListener(textWatcher());
        imageView_back.setOnClickListener(this);
        layout_OTP_Mobile.setOnClickListener(this);
        layout_profile.setOnClickListener(this);
        layout_changepassword.setOnClickListener(this);
        layout_qrcode.setOnClickListener(this);

        textView_cancel.setOnClickListener(this);
        textView_done.setOnClickListener(this);

    }

    /* Onclick button */
    @Override
    public void onClick(View v) {
        // All clickable views registered in setupListener are routed by ID here.
        switch (v.getId()) {
            case R.id.imageView_back:
                onBackPressed();
                break;
            case R.id.layout_OTP_Mobile:
                Utils.showOTPMobileNo(context, new Utils.DialogListTwoItemsResponse() {
                    @Override
                    public void getPosition(int index, String data1, String data2) {
                        if (index == 0) {
                            // The dialog returns the new number as data1 and the password as
                            // data2, and password_validate takes them in the reverse order.
                            password_validate(data2, data1);

                        }
                    }
                });
                break;
            case R.id.layout_qrcode:
                // The QR image is stored in preferences as Base64 and decoded here on every tap.
                byte[] decodedString = Base64.decode(new PrefManager(getApplicationContext()).getStringItem(Constants.INTENT_QR_BITMAP).getBytes(), Base64.DEFAULT);
                bitmap_username_id = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                // decodeByteArray returns null for undecodable data, and then no dialog is shown.
                if (bitmap_username_id != null) {
                    dialog_qr = new User_QR();
                    dialog_qr.showQR(context, MMspot_Home.user.getFullname(), MMspot_Home.user.getMobileno(), bitmap_username_id);
                }
                break;
            case R.id.textView_cancel:
                CancelEdit();
                break;
            case R.id.textView_done:
                // edited is set before the save starts, so back reports RESULT_OK even if a later
                // step fails.
                edited = 1;
                UpdateInfo();
                break;
            case R.id.layout_changepassword:
                IntentChangePassword();
                break;
            case R.id.layout_profile:
                UpdateProfile();
                break;
        }
    }

    /**
     * Picker errors are ignored, and the screen stays as it was.
     */
    @Override
    public void onError(String s) {

    }

    /* Set language */
    private void setlanguage() {
        // Labels come from TextInfo and are reapplied on every restart, so they follow a language
        // change made elsewhere.
        toolbar_title.setText(TextInfo.EDIT_PROFILE);
        textView.setText(TextInfo.PROFILE_INFORMATION);
        textView74.setText(TextInfo.PROFILE_EDIT_LONG_TITLE);
        textView60.setText(TextInfo.EDIT);
        textView65.setText(TextInfo.NAME);
        textView_e1.setText(TextInfo.EMAIL);
        textView_alter1.setText(TextInfo.ALTERNATIVE_NO);
        textView_change1.setText(TextInfo.CHANGE_MMSPOT_PASSWORD);
        textView75.setText(TextInfo.USER_INFORMATION);
        textView_regis1.setText(TextInfo.REGISTRED_NAME);
        textView_m2.setText(TextInfo.M2CARE_NUMBER);
        textView_m2bal.setText(TextInfo.MY_M2CARE_BALANCE);
        textView_qr1.setText(TextInfo.MY_QR_CODE);
        textView_mai1.setText(TextInfo.MMSPOT_MAIRTIME);
        textView_cancel.setText(TextInfo.CANCEL);
        textView_done.setText(TextInfo.DONE);
        textView_wechat1.setText(TextInfo.MRS_WECHAT);
        textView_line1.setText(TextInfo.MRS_LINE);
        textView_whatsapp1.setText(TextInfo.MRS_WHATSAPP);
        textView_OTP_Mobile.setText(TextInfo.MOBILE_NUMBER);
        textView_otp_mobile_title.setText(TextInfo.OTP_MOBILE_NUMBER);
    }

    private void setupData() {

        // The avatar is loaded asynchronously, cropped to fit and drawn as a circle.
        Picasso.with(getApplicationContext())
                .load(profile_user.getImg())
                .fit().centerCrop()
                .transform(new CircleTransform())
                .into(imageView_imageprofile);

        try {
            // Raises the frame above the avatar image so it stays drawn on top.
            imageView_frame.bringToFront();

            // Drops the first character of the mobile number, so "60123456789" shows as
            // "0123456789".
            textView_m2carenumber.setText(profile_user.getMobileno().substring(1));

            // If any earlier call in this block throws, for example on a null mobile number, the
            // remaining fields are left blank.
            textView_alternative.setText(profile_user.getAlternateno());
            textView_email.setText(profile_user.getEmail());
            textView_name.setText(profile_user.getFullname());
            textView_whatsapp.setText(profile_user.getWhatsapp());
            textView_wechat.setText(profile_user.getWechat());
            textView_line.setText(profile_user.getLine());
        } catch (Exception e) {
        }


    }

    private void getdata() {
        // Without extras, both objects stay null.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            login_user = bundle.getParcelable(Constants.LOGIN_OBJECT);
            profile_user = bundle.getParcelable(Constants.PROFILE_OBJECT);
        }
    }

    @Override
    public void onImagesChosen(List<ChosenImage> images) {
        // Only the first chosen image is used.
        final ChosenImage image = images.get(0);

        if (image != null) {
            // Picasso shows the circular preview right away, while the upload data is prepared
            // separately below.
            Picasso.with(context).load(Uri.fromFile(new File(image.getOriginalPath()))).transform(new CircleTransform()).into(imageView_imageprofile);

            // Glide decodes the file into a bitmap of at most 1200 by 1200 in the background, so
            // base64 is set some time after the preview appears.
            Glide.with(getApplicationContext())
                    .load(Uri.fromFile(new File(image.getOriginalPath())))
                    .asBitmap()
                    .into(new SimpleTarget<Bitmap>(1200, 1200) {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            // Replaces any earlier pick. The save chain reads this field only at
                            // its last field step.
                            base64 = BitmapToString(resource);
                        }
                    });

        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saving the camera path lets onRestoreInstanceState bring it back after the process is
        // killed while the camera app is in front.
        outState.putString("picker_path", pickerPath);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Restored before the superclass call, so pickerPath is set before onActivityResult can
        // reinitialize the camera picker.
        if (savedInstanceState != null && savedInstanceState.containsKey("picker_path")) {
            pickerPath = savedInstanceState.getString("picker_path");
        }
        super.onRestoreInstanceState(savedInstanceState);
    }

}
