/*
 * Confirms and places a purchase of an internet plan, booster plan or roaming pack chosen on an
 * earlier screen. onCreate reads the login preferences and intent extras, starts an asynchronous
 * subscriber-name lookup, wires the back and submit views, then fills the summary from whichever
 * selected object matches the confirm type. Submitting first posts the device ID, access token and
 * typed password for validation. Only a success value of 1 leads on to the matching subscribe
 * call, which posts the phone number, language and offer to its endpoint. The type, the selected
 * objects, the credentials and one lazily built Volley queue are fields shared by all of these
 * steps, and a single progress dialog stays up from validation until the subscribe result arrives.
 */
package com.example.itp.mmspot.Activity.m2care;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;

import asia.mcalls.mspot.R;
import asia.mcalls.mspot.databinding.ActivityCommonConfirmationBinding;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.Volley;
import com.example.itp.mmspot.API.retrofit.ApiClient;
import com.example.itp.mmspot.API.retrofit.ApiInterfaceMCalls;
import com.example.itp.mmspot.API.volley.VolleyCustomRequest;
import com.example.itp.mmspot.Activity.Main_Activity.MMspot_Home;
import com.example.itp.mmspot.Activity.Main_Activity.Utilities.Utility_Device;
import com.example.itp.mmspot.Base.BaseActivityDataBinding;
import com.example.itp.mmspot.Model.m2care.InternetSelectedObject;
import com.example.itp.mmspot.Model.m2care.RoamingSelectedObject;
import com.example.itp.mmspot.Model.selfcare.SelfCareResponse;
import com.example.itp.mmspot.Util.Constants;
import com.example.itp.mmspot.Util.EnumCollection;
import com.example.itp.mmspot.Util.Utils;
import com.example.itp.mmspot.Util.text.TextInfo;
import com.squareup.picasso.Picasso;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds the state for one confirmation: the type decides which of the two selected objects is
 * populated and read by every later step. Clicks arrive through the View.OnClickListener it
 * implements.
 */
public class CommonConfirmationActivity extends BaseActivityDataBinding implements View.OnClickListener {
    private ActivityCommonConfirmationBinding binding;
    /**
     * Read from the intent extras and null when no extras were passed; compared against ROAMING,
     * INTERNET_PLAN and BOOSTER_PLAN throughout the class.
     */
    private EnumCollection.Live360ConfirmType type;
    /**
     * Request parameter key for the device ID sent with the password check.
     */
    private String TAG_DEVICEID = "deviceid";
    /**
     * Serves both as the preferences key the token is read from and as the parameter key it is
     * posted under.
     */
    private String TAG_ACCESSTOKEN = "accesstoken";

    /**
     * Set only when the type is not ROAMING; supplies the quota, charge, validity, ID and name for
     * internet and booster purchases.
     */
    private InternetSelectedObject internetSelectedObject;
    /**
     * Set only when the type is ROAMING; supplies the country image, operator, hour count and
     * other roaming details.
     */
    private RoamingSelectedObject roamingSelectedObject;
    /**
     * username holds the logged-in user's mobile number and is posted as msisdn; the other three
     * come from preferences and the device utility in getData.
     */
    private String username, language, txt_deviceid, accesstoken;
    private String TAG_DATA_PLAN = "data_plan";
    private String TAG_BOOSTER_PLAN = "booster_plan";
    /**
     * Created on first use by getRequestQueue and shared by the password check and all subscribe
     * calls; stopped and cleared in onDestroy.
     */
    private RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_common_confirmation);
        // getData must run before setLanguage, because setLanguage reads the type and the selected
        // object that getData loads.
        getData();
        // Shows dash placeholders and starts the name lookup. setLanguage runs afterwards, so its
        // amount and ID text replaces those placeholders at once, while the name waits for the
        // network.
        getUsername();
        setupListener();
        setLanguage();
    }

    @Override
    protected void onDestroy() {
        // Stopping the queue halts its dispatcher threads when the screen goes away. Clearing the
        // field lets getRequestQueue build a fresh queue if one is needed again.
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue = null;
        }
        super.onDestroy();
    }

    /**
     * Creates the queue lazily, so one instance is reused across the validation request and the
     * subscribe request that follows it.
     */
    private RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        return requestQueue;
    }

    @Override
    public void setupListener() {
        binding.ivBack.setOnClickListener(this);
        binding.llySubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Back finishes without setting a result. Submit starts the password check, which in turn
        // starts the purchase.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.lly_submit:
                checkUserPasswordTask();
                break;
        }
    }

    private void getData() {
        // The language and the access token both default to an empty string when they are missing
        // from the private login preferences.
        SharedPreferences prefs = getSharedPreferences("loginPrefs", Context.MODE_PRIVATE);
        // The mobile number comes from a static user object held by another activity, so that
        // object must be set before this screen opens.
        username = MMspot_Home.user.getMobileno();
        language = prefs.getString("language", "");
        txt_deviceid = Utility_Device.getDeviceID(CommonConfirmationActivity.this);
        accesstoken = prefs.getString(TAG_ACCESSTOKEN, "");

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The confirm type chooses which parcelable extra to read; any value other than
            // ROAMING, including null, reads the internet-plan extra.
            type = (EnumCollection.Live360ConfirmType) bundle.getSerializable(Constants.INTERNET_PLAN_TYPE);

            if (type == EnumCollection.Live360ConfirmType.ROAMING) {
                roamingSelectedObject = bundle.getParcelable(Constants.ROAMING_SELECTED_OBJECT);
            } else {
                internetSelectedObject = bundle.getParcelable(Constants.INTERNET_PLAN_SELECTED_OBJECT);
            }
        }
    }

    /**
     * Loads the subscriber's display name for the logged-in number through Retrofit and shows it
     * in the name row.
     */
    private void getUsername() {
        showProgressDialog(this);

        // Each row starts as a colon followed by a dash, giving ': -', so the layout is filled
        // while the lookup runs.
        binding.tvName.setText(": " + "-");
        binding.tvMcallsID.setText(": " + "-");
        binding.tvAmount.setText(": " + "-");

        ApiInterfaceMCalls apiInterface = ApiClient.getMMSpotRetrofit().create(ApiInterfaceMCalls.class);
        Call<SelfCareResponse> call = apiInterface.getSelfCareSubscriber(username);
        call.enqueue(new Callback<SelfCareResponse>() {
            @Override
            public void onResponse(Call<SelfCareResponse> call, Response<SelfCareResponse> response) {
                // A reply outside the 2xx range keeps the dash. On a network failure the
                // placeholder also stays and only the progress dialog is closed.
                if (response.isSuccessful()) {
                    SelfCareResponse data = response.body();
                    binding.tvName.setText(": " + data.getName());
                } else
                    binding.tvName.setText(": " + "-");

                dismissProgressDialog();
            }

            @Override
            public void onFailure(Call<SelfCareResponse> call, Throwable t) {
                dismissProgressDialog();
            }
        });
    }


    /**
     * Fills the summary rows and localized labels for the selected offer. Internet and booster
     * share one layout variant, and every other type is shown as roaming.
     */
    public void setLanguage() {
        if (type == EnumCollection.Live360ConfirmType.INTERNET_PLAN || type == EnumCollection.Live360ConfirmType.BOOSTER_PLAN) {
            // The country row, plan name, extra validity and icon apply only to roaming, so they
            // are hidden here. The icon is INVISIBLE rather than GONE, so it keeps its space in
            // the layout.
            binding.llyCountryRoot.setVisibility(View.GONE);
            binding.tvPlanName.setVisibility(View.GONE);
            binding.tvExtraValidity.setVisibility(View.GONE);
            binding.ivIcon.setVisibility(View.INVISIBLE);

            binding.tvQuota.setText(internetSelectedObject.getQuota());
            binding.tvCharge.setText(internetSelectedObject.getPlanCharge());
            // Builds the validity number, a space, then the label; a validity of 30, for example,
            // shows as '30', a space, and the label text.
            binding.tvValidity.setText(internetSelectedObject.getValidity() + " " + TextInfo.M2CARE_VALIDITY);
            binding.tvAmount.setText(": " + internetSelectedObject.getPlanCharge());
        } else {
            // Picasso loads the country image asynchronously into the country view.
            Picasso.with(CommonConfirmationActivity.this).load(roamingSelectedObject.getImage()).into(binding.ivCountry);
            binding.tvPlanName.setText(roamingSelectedObject.getPlan());
            binding.tvOperator.setText(roamingSelectedObject.getOperator());
            binding.tvQuota.setText(roamingSelectedObject.getQuota());
            binding.tvCharge.setText(roamingSelectedObject.getCharge());
            binding.tvCountry.setText(roamingSelectedObject.getCountry());
            // The roaming object's name fills the validity row. Its hour count, followed directly
            // by the lowercased validity label with no space between them, fills the
            // extra-validity row.
            binding.tvValidity.setText(roamingSelectedObject.getName());
            binding.tvExtraValidity.setText(roamingSelectedObject.getHour() + TextInfo.M2CARE_VALIDITY.toLowerCase());
            binding.tvAmount.setText(": " + roamingSelectedObject.getCharge());
        }

        binding.tvMcallsIDLabel.setText(TextInfo.M2CARE_ID);
        binding.tvAmountLabel.setText(TextInfo.M2CARE_AMOUNT);
        binding.tvPasswordLabel.setText(TextInfo.MMSPOT_PASSWORD);
        binding.tvNameLabel.setText(TextInfo.NAME);

        binding.toolbarTitle.setText(TextInfo.PURCHASE_CONFIRMATION);
        // The ID row shows the mobile number with the same ': ' prefix used for the name and
        // amount rows.
        binding.tvMcallsID.setText(": " + username);
    }

    /**
     * Verifies the typed password with the server before any purchase. On success the progress
     * dialog shown here is left open, and the subscribe method that follows closes it.
     */
    private void checkUserPasswordTask() {
        String url = "https://portal.example/mobile/281/validate";
        // A null from the field helper becomes an empty string, so the pword parameter is never
        // null.
        String password = getEditText(binding.etPassword) == null ? "" : getEditText(binding.etPassword);

        showProgressDialog(this);
        Map<String, String> params = new HashMap<>();
        params.put(TAG_DEVICEID, txt_deviceid);
        params.put(TAG_ACCESSTOKEN, accesstoken);
        params.put("pword", password);

        RequestQueue requestQueue = getRequestQueue();
        VolleyCustomRequest jsonRequest = new VolleyCustomRequest(Request.Method.POST, url, params,
                new com.android.volley.Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // getInt and getString throw when a key is missing or has the wrong
                            // type. That throw lands in the catch below, which shows the generic
                            // error.
                            int success = response.getInt("success");
                            String message = response.getString("message");

                            // Only success equal to 1 continues. The type then picks the endpoint,
                            // and any type other than INTERNET_PLAN or BOOSTER_PLAN goes to
                            // roaming.
                            if (success == 1) {
                                if (type == EnumCollection.Live360ConfirmType.INTERNET_PLAN) {
                                    subscribePlan(internetSelectedObject.getId(), internetSelectedObject.getPlanName(), internetSelectedObject.getQuota(),
                                            internetSelectedObject.getValidity(), internetSelectedObject.getPlanCharge());
                                } else if (type == EnumCollection.Live360ConfirmType.BOOSTER_PLAN) {
                                    subscribeBooster(internetSelectedObject.getId(), internetSelectedObject.getPlanName(), internetSelectedObject.getQuota(),
                                            internetSelectedObject.getValidity(), internetSelectedObject.getPlanCharge());
                                } else {
                                    subscribeRoaming();
                                }

                            } else {
                                // When the password is rejected, the server's own message is shown
                                // in the failure dialog.
                                dismissProgressDialog();
                                showSubscribeFailDialog(message);
                            }


                        } catch (Exception e) {
                            dismissProgressDialog();
                            showSubscribeFailDialog(TextInfo.M2CARE_SUB_ERROR);
                        }
                    }
                },
                new com.android.volley.Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Any Volley error, including timeouts and connection failures, shows the
                        // generic subscription error.
                        dismissProgressDialog();
                        showSubscribeFailDialog(TextInfo.M2CARE_SUB_ERROR);
                    }
                }) {
        };

        // Uses the same policy as the subscribe requests: a zero initial timeout with Volley's
        // default retry count and backoff multiplier.
        jsonRequest.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonRequest);
    }

    /**
     * Shows the shared failure dialog with the offer details for the current type. The list
     * callback ignores the chosen position, so the dialog only informs the user.
     */
    private void showSubscribeFailDialog(String errorMessage) {
        //option == 1 -> data plan
        //option == 2 -> booster plan
        //3rd option -> roaming
        if (type == EnumCollection.Live360ConfirmType.INTERNET_PLAN || type == EnumCollection.Live360ConfirmType.BOOSTER_PLAN) {
            // Internet and booster failures both pass option '1' and an empty country.
            String option = "1", country = "";
            String title = TextInfo.M2CARE_SUB_ERROR;

            Utils.showSubscribeFailDialog(CommonConfirmationActivity.this, title, internetSelectedObject.getPlanName(),
                    internetSelectedObject.getQuota(), internetSelectedObject.getValidity(), internetSelectedObject.getPlanCharge(),
                    username, option, country, errorMessage, new Utils.DialogListItemsResponse() {
                        @Override
                        public void getPosition(int position, String name) {

                        }
                    });

        } else {
            // Roaming passes option '3', the country, its own purchase-error title, the object's
            // name as the plan, and the plan and quota joined by ' - '.
            String option = "3", country = roamingSelectedObject.getCountry();
            String title = TextInfo.M2CARE_PUR_ERROR;

            Utils.showSubscribeFailDialog(CommonConfirmationActivity.this, title, roamingSelectedObject.getName(),
                    roamingSelectedObject.getPlan() + " - " + roamingSelectedObject.getQuota(), roamingSelectedObject.getValidity(),
                    roamingSelectedObject.getCharge(), username, option, country, errorMessage, new Utils.DialogListItemsResponse() {
                        @Override
                        public void getPosition(int position, String name) {

                        }
                    });
        }
    }


    /**
     * Posts the internet-plan purchase. Only offerId and offerName are sent; quota, validity and
     * amount are kept just to fill the success dialog.
     */
    public void subscribePlan(String offerId, final String offerName, final String quota, final String validity,
                              final String amount) {

        String url = "http://203.0.113.10/api/subscribePlan";

        Map<String, String> params = new HashMap<>();
        params.put("msisdn", username);
        params.put("language", language);
        params.put("offerId", offerId);
        params.put("offerName", offerName);

        RequestQueue requestQueue = getRequestQueue();

        VolleyCustomRequest jsonRequest = new VolleyCustomRequest(Request.Method.POST, url, params,
                new com.android.volley.Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        // Logs the raw response at debug level under the 'JK' tag.
                        Log.d("JK", response.toString());
                        try {
                            int success = response.getInt("success");
                            String message = response.getString("message");

                            // On success the dialog gets the current local time, the offer name
                            // and quota joined by a space, and option '1'.
                            if (success == 1) {
                                String title = TextInfo.M2CARE_SUB_SUCCESS;

                                Calendar calendar = Calendar.getInstance();
                                System.out.println("Current time => " + calendar.getTime());

                                // The pattern gives year-month-day, then 24-hour time to the
                                // second, in the device's default time zone.
                                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                String formattedDate = df.format(calendar.getTime());

                                Utils.showSubscribeSuccessDialog(CommonConfirmationActivity.this, title, username, formattedDate, offerName +
                                        " " + quota, validity, amount, "1", "", new Utils.DialogListItemsResponse() {
                                    @Override
                                    public void getPosition(int position, String name) {
                                        // Position 0 reports RESULT_OK to the caller and closes
                                        // this screen; any other position leaves it open.
                                        if (position == 0) {
                                            Intent returnIntent = new Intent();
                                            setResult(Activity.RESULT_OK, returnIntent);
                                            finish();
                                        }
                                    }
                                });

                            } else {
                                // A reply with success other than 1 shows the server message in a
                                // non-cancelable alert. Its OK button only dismisses the alert, so
                                // the user stays here and can submit again.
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
                                AlertDialog.Builder builder = new AlertDialog.Builder(CommonConfirmationActivity.this);
                                builder.setCancelable(false).setMessage(message).setPositiveButton(TextInfo.DIALOG_OKAY, dialogClickListener).show();
                            }

                            // The progress dialog is closed after either dialog has been shown.
                            dismissProgressDialog();

                        } catch (Exception e) {
                            // Malformed replies, such as one missing the success or message key,
                            // show the generic failure dialog for the current type.
                            dismissProgressDialog();
                            showSubscribeFailDialog(TextInfo.M2CARE_SUB_ERROR);
                        }
                    }
                },
                new com.android.volley.Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dismissProgressDialog();

                        // Only a ServerError that carries a response body is reported to the user;
                        // other errors just close the progress dialog.
                        NetworkResponse networkResponse = error.networkResponse;
                        if (error instanceof ServerError && networkResponse != null) {
                            try {
                                // Decodes the body with the charset named in the response headers,
                                // falling back to UTF-8.
                                String res = new String(networkResponse.data,
                                        HttpHeaderParser.parseCharset(networkResponse.headers, "utf-8"));
                                JSONObject obj = new JSONObject(res);
                                // Uses the body's message field, or the generic error text when
                                // that field is absent.
                                showSubscribeFailDialog(obj.optString("message", TextInfo.M2CARE_SUB_ERROR));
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

        jsonRequest.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // The request runs asynchronously on the shared queue, and Volley delivers its listeners
        // on the main thread.
        requestQueue.add(jsonRequest);
    }


    /**
     * Follows the same flow as subscribePlan against the booster endpoint. It differs in the
     * success title and in passing option '2' to the success dialog.
     */
    public void subscribeBooster(String offerId, final String offerName, final String quota, final String validity,
                                 final String amount) {

        String url = "http://203.0.113.10/api/subscribeBooster";

        Map<String, String> params = new HashMap<>();
        params.put("msisdn", username);
        params.put("language", language);
        params.put("offerId", offerId);
        params.put("offerName", offerName);

        RequestQueue requestQueue = getRequestQueue();

        VolleyCustomRequest jsonRequest = new VolleyCustomRequest(Request.Method.POST, url, params,
                new com.android.volley.Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // Logs the raw response at verbose level, inside the try block.
                            Log.v("JK", response.toString());

                            int success = response.getInt("success");
                            String message = response.getString("message");

                            if (success == 1) {
                                String title = TextInfo.M2CARE_PUR_SUCCESS;

                                Calendar calendar = Calendar.getInstance();
                                System.out.println("Current time => " + calendar.getTime());

                                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                String formattedDate = df.format(calendar.getTime());

                                // Option '2' marks a booster in the success dialog, while the
                                // failure dialog still receives option '1' for this type.
                                Utils.showSubscribeSuccessDialog(CommonConfirmationActivity.this, title, username, formattedDate, offerName +
                                        " " + quota, validity, amount, "2", "", new Utils.DialogListItemsResponse() {
                                            @Override
                                            public void getPosition(int position, String name) {
                                                if (position == 0) {
                                                    Intent returnIntent = new Intent();
                                                    setResult(Activity.RESULT_OK, returnIntent);
                                                    finish();
                                                }
                                            }
                                        });

                            } else {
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
                                AlertDialog.Builder builder = new AlertDialog.Builder(CommonConfirmationActivity.this);
                                builder.setCancelable(false).setMessage(message).setPositiveButton(TextInfo.DIALOG_OKAY, dialogClickListener).show();
                            }

                            dismissProgressDialog();

                        } catch (Exception e) {
                            dismissProgressDialog();
                            showSubscribeFailDialog(TextInfo.M2CARE_SUB_ERROR);
                        }
                    }
                },
                new com.android.volley.Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dismissProgressDialog();

                        NetworkResponse networkResponse = error.networkResponse;
                        // As in subscribePlan, the message from a ServerError body is shown, and
                        // decode or parse problems are only printed.
                        if (error instanceof ServerError && networkResponse != null) {
                            try {
                                String res = new String(networkResponse.data,
                                        HttpHeaderParser.parseCharset(networkResponse.headers, "utf-8"));
                                JSONObject obj = new JSONObject(res);
                                showSubscribeFailDialog(obj.optString("message", TextInfo.M2CARE_SUB_ERROR));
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

        jsonRequest.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonRequest);
    }


    /**
     * Posts the roaming purchase using the roaming object's ID and name. Unlike the other two
     * subscribe methods, it reads the offer details from the field instead of taking them as
     * parameters.
     */
    public void subscribeRoaming() {
        Map<String, String> params = new HashMap<>();
        params.put("msisdn", username);
        params.put("offerId", roamingSelectedObject.getId());
        params.put("offerName", roamingSelectedObject.getName());
        params.put("language", language);

        String url = "http://203.0.113.10/api/subscribeRoaming";

        RequestQueue requestQueue = getRequestQueue();

        VolleyCustomRequest jsonRequest = new VolleyCustomRequest(Request.Method.POST, url, params,
                new com.android.volley.Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            int success = response.getInt("success");
                            String message = response.getString("message");

                            if (success == 1) {
                                String title = TextInfo.M2CARE_PUR_SUCCESS;

                                Calendar calendar = Calendar.getInstance();
                                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                String formattedDate = df.format(calendar.getTime());

                                // The success dialog receives the plan and quota joined by ' - ',
                                // the validity, the charge, option '3' and the country.
                                Utils.showSubscribeSuccessDialog(CommonConfirmationActivity.this, title, username, formattedDate,
                                        roamingSelectedObject.getPlan() + " - " + roamingSelectedObject.getQuota(), roamingSelectedObject.getValidity(),
                                        roamingSelectedObject.getCharge(), "3", roamingSelectedObject.getCountry(), new Utils.DialogListItemsResponse() {
                                            @Override
                                            public void getPosition(int position, String name) {
                                                if (position == 0) {
                                                    Intent returnIntent = new Intent();
                                                    setResult(Activity.RESULT_OK, returnIntent);
                                                    finish();
                                                }
                                            }
                                        });

                            } else {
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
                                AlertDialog.Builder builder = new AlertDialog.Builder(CommonConfirmationActivity.this);
                                builder.setCancelable(false).setMessage(message).setPositiveButton(TextInfo.DIALOG_OKAY, dialogClickListener).show();
                            }

                            dismissProgressDialog();

                        } catch (Exception e) {
                            dismissProgressDialog();
                            showSubscribeFailDialog(TextInfo.M2CARE_SUB_ERROR);
                        }
                    }
                },
                new com.android.volley.Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dismissProgressDialog();
                        // A ServerError shows the generic error without reading the body; any
                        // other error only closes the progress dialog.
                        if (error instanceof ServerError) {
                            showSubscribeFailDialog(TextInfo.M2CARE_SUB_ERROR);
                        }
                    }
                }) {
        };

        jsonRequest.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Added to the same queue used by the password check that triggered this call.
        requestQueue.add(jsonRequest);
    }
}
