/*
 * Shows a transfer's recipient, name, amount and reference, checks the sender's password or a
 * six-digit OTP, then posts the transfer and shows its result on the same screen. onCreate reads
 * the intent extras, then setData chooses password mode or OTP mode from the INTENT_PASSWORD_OTP
 * extra. In OTP mode, the submit and resend taps start a 60-second countdown and request an OTP
 * tied to a generated shortcode. The OK tap validates the input through passwordValidate or
 * OTPValidate, and only a success status from either leads to transfer(). Fields afterPassword and
 * loadOTP are shared between the click handlers, the timers and onBackPressed to decide whether
 * the screen may close.
 */
package com.example.itp.mmspot.Activity.Main_Activity.Transfer;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import asia.mcalls.mspot.R;
import asia.mcalls.mspot.databinding.ActivityTransactionSummaryConfirmationBinding;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.example.itp.mmspot.API.retrofit.ApiInterface;
import com.example.itp.mmspot.API.retrofit.ApiUtils;
import com.example.itp.mmspot.API.volley.VolleyCustomRequest;
import com.example.itp.mmspot.Activity.Main_Activity.MMspot_Home;
import com.example.itp.mmspot.Base.BaseActivity;
import com.example.itp.mmspot.Model.Password_Validate;
import com.example.itp.mmspot.Model.Request_OTP;
import com.example.itp.mmspot.Model.checkOTP;
import com.example.itp.mmspot.Util.Constants;
import com.example.itp.mmspot.Util.Utils;
import com.example.itp.mmspot.Util.text.TextInfo;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Activity_Transfer_Confimation_Success extends BaseActivity implements View.OnClickListener {

    private ActivityTransactionSummaryConfirmationBinding binding;
    /**
     * checkPasswordOTP selects the mode in setData, and shortcode is the reference that links the
     * OTP request to the later transfer request. The other strings come from the intent extras.
     */
    private String checkPasswordOTP = "", MMspotID, fullName, reference, amount,shortcode = "";
    private ApiInterface mApiServices;
    /**
     * afterPassword becomes true once a transfer result is shown. isPassword records the mode
     * chosen in setData. loadOTP is true while an OTP countdown is running.
     */
    private Boolean afterPassword = false,isPassword = false, loadOTP = false;
    /**
     * Read from the API_FAV_ID extra. getInt gives 0 when the key is absent.
     */
    private int FAV_SUCCESS;
    /**
     * Holds the recipient id used by transfer() and by the recipient push, copied from MMspotID
     * when the transfer starts.
     */
    private String MMSPOTID_Msisdn ="";
    /**
     * One Volley queue shared by every instance of this activity. It is built on the application
     * context so that it does not keep a destroyed activity alive.
     */
    private static RequestQueue sRequestQueue;

    /**
     * Creates the queue lazily on first use. The method is synchronized so that two callers cannot
     * each build their own queue.
     */
    private static synchronized RequestQueue getRequestQueue(Context context) {
        if (sRequestQueue == null) {
            sRequestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return sRequestQueue;
    }


    @Override
    public void setupLayout() {

    }

    @Override
    public void setupListener() {

    }

    /**
     * The order matters here: getData must fill the fields before setData copies them into the
     * views, and setData needs the binding that setContentView returns.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The intent must carry the API_MMSPOT and INTENT_PASSWORD_OTP extras, because setData
        // calls methods on both values.
        getData();
        binding = DataBindingUtil.setContentView(this, R.layout.activity_transaction_summary_confirmation);
        mApiServices = ApiUtils.getAPIService();

        setPaddingTopBelowStatusBar(binding.toolbarLayout.toolbar);
        setData();

        binding.buttonOk.setOnClickListener(this);
        binding.buttonSubmit.setOnClickListener(this);
        binding.layoutResendCode.setOnClickListener(this);
        binding.btnVoucher.setOnClickListener(this);
        binding.toolbarLayout.imageViewBack.setOnClickListener(this);

        setuptypefacebook();

    }

    @Override
    public void onRestart() {
        super.onRestart();

    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    public void onClick(View view) {

        // Submit and resend each restart the countdown UI and then send a new OTP request. The two
        // steps are independent, so the countdown starts without waiting for the OTP response.
        switch (view.getId()) {
            case R.id.button_submit:
                Button_Submit();
                getOTP();
                break;
            case R.id.layout_resend_code:
                Resend_Code();
                getOTP();
                break;
            case R.id.button_ok:
                hideKeyboardFrom(getApplicationContext(), binding.editTextPassword);
                // Once hidePasswordField has run, the transfer result is on screen, so OK closes
                // the activity instead of validating again.
                if(afterPassword){

                    finish();

                }else {

                    submitPasswordOTP();
                }
                break;
            case R.id.btnVoucher:
                // btnVoucher is shown only with the result. onBackPressed also triggers it by a
                // simulated click after a transfer.
                backToDashboard(getApplicationContext());
                break;
            case R.id.imageView_back:
                finish();
                break;
        }
    }

    private void passwordValidate(String pass) {

        // The progress dialog is dismissed before transfer() opens its own, so the two never
        // overlap.
        showProgressDialog(this);
        ApiUtils.getAPIService().checkpassword(getDeviceId(getApplicationContext()), MMspot_Home.login_user.getAccesstoken(), pass)
                .enqueue(new Callback<Password_Validate>() {
                    @Override
                    public void onResponse(Call<Password_Validate> call, Response<Password_Validate> response) {
                        if (response.isSuccessful()) {
                            dismissProgressDialog();
                            int status = response.body().getSuccess();
                            String message = response.body().getMessage();

                            // Only a body status of 1 continues to the transfer. Any other status
                            // shows the server's message. A non-2xx response shows the generic
                            // TRANSFER_FAILED text.
                            if (status == 1) {

                                transfer();

                            } else {

                                Utils.custom_Warning_dialog(Activity_Transfer_Confimation_Success.this, message);
                            }
                        } else {
                            dismissProgressDialog();
                            Utils.custom_Warning_dialog(Activity_Transfer_Confimation_Success.this, TextInfo.TRANSFER_FAILED);
                        }
                    }

                    // A network failure only removes the dialog and shows no message, so the user
                    // stays on the input view and can tap OK again.
                    @Override
                    public void onFailure(Call<Password_Validate> call, Throwable t) {

                        dismissProgressDialog();
                    }
                });
    }

    /**
     * Works like passwordValidate, but sends the entered code to checkOTP with the "transfer"
     * purpose. It is reached only in OTP mode, after the code is exactly six characters long.
     */
    private void OTPValidate(String pass) {

        showProgressDialog(this);
        mApiServices.checkOTP(getDeviceId(getApplicationContext()), MMspot_Home.login_user.getAccesstoken(),
                "transfer", pass).enqueue(new Callback<checkOTP>() {
            @Override
            public void onResponse(Call<checkOTP> call, Response<checkOTP> response) {

                if (response.isSuccessful()) {
                    dismissProgressDialog();
                    int status = response.body().getSuccess();
                    String message = response.body().getMessage();

                    if (status == 1) {

                        transfer();

                    } else {

                        Utils.custom_Warning_dialog(Activity_Transfer_Confimation_Success.this, message);
                    }
                } else {
                    dismissProgressDialog();
                    Utils.custom_Warning_dialog(Activity_Transfer_Confimation_Success.this, TextInfo.TRANSFER_FAILED);
                }
            }


            @Override
            public void onFailure(Call<checkOTP> call, Throwable t) {

                dismissProgressDialog();

            }
        });
    }

    /**
     * Reached only from a successful password or OTP check. It posts the transfer as form
     * parameters and replaces the input view with the outcome. A non-zero result code shows the
     * failure image and the server description, and a Volley error shows a warning dialog instead.
     */
    public void transfer() {

        // The timestamp is taken on the device in local time, with a pattern such as
        // year-month-day, then hours, minutes and seconds in 24-hour form.
        String date_time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Calendar.getInstance().getTime());
        showProgressDialog(this);

        // Copied here so that the request and the recipient push after a success use the same
        // value.
        MMSPOTID_Msisdn = MMspotID;

        Map<String, String> params = new HashMap<>();
        params.put(Constants.API_TOKEN, Constants.API_MMSPOT);
        params.put(Constants.API_REQUESTREF, "Transfer");
        params.put(Constants.API_DATETIME, date_time);
        params.put("fromMSISDN", MMspot_Home.user.getMobileno());
        params.put(Constants.API_TOMSISDN, MMSPOTID_Msisdn);
        params.put(Constants.API_TRANSFER_AMOUNT, String.valueOf(amount));
        params.put(Constants.API_REF, reference);
        params.put(Constants.API_AUTHCODE, "3001");
        params.put(Constants.API_LANGUAGE, getLanguage(MMspot_Home.user.getLanguage()));
        // Sends the same shortcode that setData generated and getOTP sent, so the transfer carries
        // the reference the OTP was issued for.
        params.put(Constants.API_REFNO, shortcode);




        // The shared queue is used, so the request keeps running if this activity finishes first.
        RequestQueue mQueue = getRequestQueue(getApplicationContext());
        VolleyCustomRequest jsObjRequest = new VolleyCustomRequest(Request.Method.POST,
                "https://payments.example/api/API/app_api_v2/ver28/TransferRequestv2.php", params,
                new com.android.volley.Response.Listener<JSONObject>() {

                    @Override

                    public void onResponse(JSONObject response) {



                        dismissProgressDialog();

                        try {

                            String errorcode = response.getString(Constants.API_RESULTCODE);
                            String description = response.getString(Constants.API_DESCRIPTION);
                            // Result code "0" is the only success case. The transaction id goes in
                            // tvTransactionid and the server description in tvDatetime.
                            if (errorcode.equals("0")){

                                String transactionID = response.getString("transactionID");
                                String method = "transfer";
                                String message = "";

                                // Two notifications are sent on success: one for the sender
                                // through push_notification, and one for the recipient id through
                                // push_notification_recipient. Neither response affects this
                                // screen.
                                push_notification(method, message, getApplicationContext(), MMspot_Home.login_user.getAccesstoken());

                                String to_type = "transferto";
                                push_notification_recipient(to_type, MMSPOTID_Msisdn);

                                // All three branches below make the same view changes. The result
                                // looks the same whatever FAV_SUCCESS is, and whether or not the
                                // recipient matches the user's mobile number without its first
                                // character.
                                if(FAV_SUCCESS == 1){

                                    if (MMspotID.equals(MMspot_Home.user.getMobileno().substring(1))) {

                                        binding.layoutTransaction.setVisibility(View.VISIBLE);
                                        binding.toolbarLayout.toolbarTitle.setText(TextInfo.TRANSFER_SUCCESSFUL);

                                        binding.tvTransactionid.setText(transactionID);
                                        binding.tvDatetime.setText(description);

                                        binding.btnVoucher.setVisibility(View.VISIBLE);

                                        hidePasswordField();

                                    }else {

                                        binding.layoutTransaction.setVisibility(View.VISIBLE);
                                        binding.toolbarLayout.toolbarTitle.setText(TextInfo.TRANSFER_SUCCESSFUL);

                                        binding.tvTransactionid.setText(transactionID);
                                        binding.tvDatetime.setText(description);

                                        binding.btnVoucher.setVisibility(View.VISIBLE);

                                        hidePasswordField();
                                    }

                                }else {

                                    binding.layoutTransaction.setVisibility(View.VISIBLE);
                                    binding.toolbarLayout.toolbarTitle.setText(TextInfo.TRANSFER_SUCCESSFUL);

                                    binding.tvTransactionid.setText(transactionID);
                                    binding.tvDatetime.setText(description);

                                    binding.btnVoucher.setVisibility(View.VISIBLE);

                                    hidePasswordField();
                                }

                            }else if (errorcode.equals("2") || errorcode.equals("3") || errorcode.equals("4")){

                                // Codes "2", "3" and "4" and any other non-zero code are handled
                                // alike. The description appears in the transaction id field under
                                // a failure image, and the input view is hidden so OK now closes
                                // the screen.
                                binding.toolbarLayout.toolbarTitle.setText(TextInfo.TRANSFER_FAILED);
                                binding.layoutTransaction.setVisibility(View.VISIBLE);

                                Picasso.with(getApplicationContext()).load(R.drawable.failedtransaction).into(binding.ivTransaction);
                                binding.tvTransactionid.setText(description);

                                hidePasswordField();

                            }else {

                                binding.toolbarLayout.toolbarTitle.setText(TextInfo.TRANSFER_FAILED);
                                binding.layoutTransaction.setVisibility(View.VISIBLE);

                                Picasso.with(getApplicationContext()).load(R.drawable.failedtransaction).into(binding.ivTransaction);
                                binding.tvTransactionid.setText(description);

                                hidePasswordField();
                            }


                        } catch (Exception e) {

                        }



                    }
                }, new com.android.volley.Response.ErrorListener() {

            @Override

            public void onErrorResponse(VolleyError error) {
                dismissProgressDialog();
                Utils.custom_Warning_dialog(Activity_Transfer_Confimation_Success.this, TextInfo.TRANSFER_FAILED);

            }
        }) {

        };

        // Each attempt waits 30000 ms. retry() rethrows the error it receives, so Volley sends the
        // request once and reports the first timeout or error to the error listener.
        jsObjRequest.setRetryPolicy(new RetryPolicy() {
            @Override
            public int getCurrentTimeout() {
                return 30000;
            }

            @Override
            public int getCurrentRetryCount() {
                return 10000;
            }

            @Override
            public void retry(VolleyError error) throws VolleyError {
                throw error;
            }

        });

        mQueue.add(jsObjRequest);



    }

    /**
     * Posts the phone number and the notification type to the push endpoint. Both callbacks are
     * empty, so a failed push is not shown to the user.
     */
    public void push_notification_recipient(final String to_type, final String type_id) {
        Map<String, String> params = new HashMap<>();
        params.put("phoneno", type_id);
        params.put("type", to_type);

        RequestQueue requestQueue = getRequestQueue(getApplicationContext());

        VolleyCustomRequest jsObjRequest = new VolleyCustomRequest(Request.Method.POST,
                "https://notify.example/mobile/281/pushnotification", params,
                new com.android.volley.Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {



                    }
                }, new com.android.volley.Response.ErrorListener() {

            @Override

            public void onErrorResponse(VolleyError error) {



            }
        }) {
        };

        requestQueue.add(jsObjRequest);

    }

    /**
     * Setting afterPassword here changes how the OK button and the back key behave: both now leave
     * the screen instead of validating input.
     */
    private void hidePasswordField(){

        afterPassword = true;

        binding.linearLayout6.setVisibility(View.GONE);
        binding.textView59.setVisibility(View.GONE);
        binding.layoutResendCode.setVisibility(View.GONE);
        binding.textViewDidNotGetCode.setVisibility(View.GONE);
    }

    private void setData() {

        // The shortcode is generated once per screen, so every OTP request and the final transfer
        // share it, and a resend does not change it. It is shown with a trailing "-" in front of
        // the input.
        shortcode = Constants.OTP_TRANSFER + getRandomCode();

        binding.btnVoucher.setText(TextInfo.DIALOG_OKAY);

        // setBackground only exists from API 16 (Jelly Bean), so older devices use
        // setBackgroundDrawable to get the same drawables.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {

            binding.toolbarLayout.toolbar.setBackgroundDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.selector_button));
            binding.layoutTransaction.setBackgroundDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.selector_button));
            binding.buttonSubmit.setBackgroundDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.selector_button_click));
            binding.buttonOk.setBackgroundDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.selector_button_click));

        }else{

            binding.toolbarLayout.toolbar.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.selector_button));
            binding.layoutTransaction.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.selector_button));
            binding.buttonSubmit.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.selector_button_click));
            binding.buttonOk.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.selector_button_click));

        }

        binding.tvMsisdnTitle.setText(TextInfo.MMSPOT_ID);
        binding.tvMsisdn.setText(MMspotID);

        binding.tvNameTitle.setText(TextInfo.NAME);
        binding.tvName.setText(fullName);

        binding.tvAmountTitle.setText(TextInfo.TRANSFER_AMOUNT);
        binding.tvAmount.setText(amount + "  " + TextInfo.M_AIRTIME);

        binding.tvRefTitle.setText(TextInfo.REFERENCE);
        binding.tvRef.setText(reference);

        binding.textViewOtpShortcode.setText(shortcode + "-");
        binding.textViewRequestOTPTitle.setText(TextInfo.REQUEST_MCALLS_MMSPOT_OTP);
        binding.textViewTermandconditions.setVisibility(View.INVISIBLE);

        binding.row6.setVisibility(View.GONE);
        binding.row4.setVisibility(View.GONE);

        binding.tvValid.setVisibility(View.GONE);

        binding.toolbarLayout.toolbarTitle.setText(TextInfo.TRANSFER_CONFIRMATION);
        binding.layoutTransaction.setVisibility(View.GONE);

        // A purely numeric id starting with "6" is shown without its first character. For example,
        // "60123456789" is shown as "0123456789". Email-like ids and ids containing letters are
        // shown unchanged. Any other id keeps the text set from MMspotID a few lines above.
        if (!isEmailValid(MMspotID) && MMspotID.startsWith("6") && !MMspotID.matches(".*[a-zA-Z]+.*")) {

            binding.tvMsisdn.setText(MMspotID.substring(1));

        } else if (isEmailValid(MMspotID)) {

            binding.tvMsisdn.setText(MMspotID);

        } else if (Pattern.compile(".*[a-zA-Z]+.*").matcher(MMspotID).matches()) {

            binding.tvMsisdn.setText(MMspotID);
        }

        // In password mode, the entry field is visible at once and the submit button is hidden, so
        // no OTP is ever requested.
        if(checkPasswordOTP.equals(Constants.STATUS_ONE)) {

            isPassword = true;

            binding.textViewRequestOTPTitle.setVisibility(View.GONE);
            binding.buttonSubmit.setVisibility(View.INVISIBLE);

            binding.textViewDidNotGetCode.setVisibility(View.INVISIBLE);
            binding.layoutResendCode.setVisibility(View.GONE);
            binding.textViewOtpShortcode.setVisibility(View.GONE);

            binding.textView59.setText(TextInfo.MMSPOT_PASSWORD);

            binding.editTextPassword.setInputType(InputType.TYPE_CLASS_TEXT |
                    InputType.TYPE_TEXT_VARIATION_PASSWORD);

            binding.editTextPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());

        }else {

            // In OTP mode, the entry field, the resend link and OK stay hidden until Button_Submit
            // reveals them. The input is numeric, masked and limited to six characters, matching
            // the length check in submitPasswordOTP.
            isPassword = false;

            binding.textView59.setVisibility(View.GONE);
            binding.linearLayout6.setVisibility(View.GONE);
            binding.layoutResendCode.setVisibility(View.GONE);
            binding.buttonOk.setVisibility(View.GONE);

            binding.textViewResendCode.setText(TextInfo.RESEND_CODE);

            binding.textView59.setText(TextInfo.MCALLS_MMSPOT_OTP);
            binding.textViewDidNotGetCode.setText(TextInfo.NOTIFICATION_FEE_OF_MA_WILL_BE_CHARGED);

            setMaxLength(6);

            binding.editTextPassword.setInputType(InputType.TYPE_CLASS_NUMBER);

            binding.editTextPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }

    }

    /**
     * With no extras, every field keeps its initial value. That leaves MMspotID null, which
     * setData then dereferences.
     */
    private void getData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {

            MMspotID = bundle.getString(Constants.API_MMSPOT);
            fullName = bundle.getString(Constants.NAME);
            reference = bundle.getString(Constants.API_REF);
            amount = bundle.getString(Constants.API_PAYMENTAMOUNT);
            FAV_SUCCESS = bundle.getInt(Constants.API_FAV_ID);
            checkPasswordOTP = bundle.getString(Constants.INTENT_PASSWORD_OTP);
        }
    }

    /**
     * Replaces every filter on the field with this single length filter.
     */
    private void setMaxLength(int maxLength) {

        InputFilter[] fArray = new InputFilter[1];
        fArray[0] = new InputFilter.LengthFilter(maxLength);
        binding.editTextPassword.setFilters(fArray);

    }

    /**
     * Runs when the user asks for the first OTP. It swaps the request prompt for the entry field,
     * OK and the resend row, then starts the same 60-second countdown that Resend_Code uses.
     */
    private void Button_Submit() {

        // onTick fires right when the timer starts, so the button is disabled at once and enabled
        // again after two seconds. This guards against a double tap sending two OTP requests.
        new CountDownTimer(2000, 1000) {

            @Override
            public void onTick(long l) {

                binding.buttonSubmit.setEnabled(false);

            }

            @Override
            public void onFinish() {

                binding.buttonSubmit.setEnabled(true);

            }
        }.start();

        binding.textViewRequestOTPTitle.setVisibility(View.INVISIBLE);
        binding.textViewTermandconditions.setVisibility(View.INVISIBLE);
        binding.buttonSubmit.setVisibility(View.INVISIBLE);
        binding.linearLayout6.setVisibility(View.VISIBLE);

        binding.textView59.setVisibility(View.VISIBLE);
        binding.buttonOk.setVisibility(View.VISIBLE);
        binding.textViewDidNotGetCode.setVisibility(View.VISIBLE);

        binding.layoutResendCode.setVisibility(View.VISIBLE);
        binding.textViewDidNotGetCode.setVisibility(View.VISIBLE);

        // While this runs, the back arrow is hidden and loadOTP is true, so neither the toolbar
        // nor the system back key can leave the screen mid-countdown.
        new CountDownTimer(60000, 1000) {

            @Override
            public void onTick(long l) {

                // Shows the remaining whole seconds. For example, l = 59400 shows 59, because l /
                // 1000 uses integer division.
                binding.textViewDidNotGetCode.setText(TextInfo.RESEND_OTP_MESSAGE_1 + " " + l / 1000 + " " + TextInfo.RESEND_OTP_MESSAGE_2);
                binding.textViewDidNotGetCode.setTextColor(Color.parseColor("#D5223C"));

                binding.textViewResendCode.setVisibility(View.INVISIBLE);
                binding.toolbarLayout.imageViewBack.setVisibility(View.INVISIBLE);

                loadOTP = true;
            }

            @Override
            public void onFinish() {

                binding.textViewDidNotGetCode.setText(TextInfo.DID_NOT_GET_THE_CODE);
                binding.textViewResendCode.setVisibility(View.VISIBLE);

                binding.textViewDidNotGetCode.setTextColor(Color.BLACK);
                binding.toolbarLayout.imageViewBack.setVisibility(View.VISIBLE);

                loadOTP = false;
            }
        }.start();
    }



    /**
     * Unlike Button_Submit, this hides the whole resend layout during the countdown, so the resend
     * link cannot be tapped again until onFinish shows it.
     */
    private void Resend_Code() {

        new CountDownTimer(60000, 1000) {

            @Override
            public void onTick(long l) {

                binding.textViewDidNotGetCode.setVisibility(View.VISIBLE);
                binding.textViewDidNotGetCode.setText(TextInfo.RESEND_OTP_MESSAGE_1 + " " + l / 1000 + " " + TextInfo.RESEND_OTP_MESSAGE_2);
                binding.textViewDidNotGetCode.setTextColor(Color.parseColor("#D5223C"));

                binding.layoutResendCode.setVisibility(View.INVISIBLE);
                binding.toolbarLayout.imageViewBack.setVisibility(View.INVISIBLE);

                loadOTP = true;

            }

            @Override
            public void onFinish() {

                binding.textViewDidNotGetCode.setText(TextInfo.DID_NOT_GET_THE_CODE);
                binding.layoutResendCode.setVisibility(View.VISIBLE);

                binding.textViewDidNotGetCode.setTextColor(Color.BLACK);
                binding.toolbarLayout.imageViewBack.setVisibility(View.VISIBLE);

                loadOTP = false;

            }
        }.start();

    }

    /**
     * OK is disabled for two seconds so that a quick second tap does not start a second validation
     * call.
     */
    private void submitPasswordOTP() {

        new CountDownTimer(2000, 1000) {

            @Override
            public void onTick(long l) {

                binding.buttonOk.setEnabled(false);

            }

            @Override
            public void onFinish() {

                binding.buttonOk.setEnabled(true);

            }
        }.start();

        // In password mode, any non-null input is sent as is, with no length check here.
        if(isPassword) {

            if (getEditText(binding.editTextPassword) != null) {

                passwordValidate(getEditText(binding.editTextPassword));
            } else {
                Utils.custom_Warning_dialog(this, TextInfo.PLEASE_FILL_IN_REQUIRED_FIELD);
            }

        }else {

            // In OTP mode, exactly six characters go to OTPValidate. Both the shorter and the
            // longer cases show the same warning.
            if (getEditText(binding.editTextPassword) != null) {

                if (getEditText(binding.editTextPassword).length() == 6) {

                    OTPValidate(getEditText(binding.editTextPassword));

                } else if (getEditText(binding.editTextPassword).length() < 6) {

                    Utils.custom_Warning_dialog(this, TextInfo.OTP_MUST_BE_AT_LEAT_6_CHARACTERS);
                } else {
                    Utils.custom_Warning_dialog(this, TextInfo.OTP_MUST_BE_AT_LEAT_6_CHARACTERS);
                }

            } else {
                Utils.custom_Warning_dialog(this, TextInfo.PLEASE_FILL_IN_REQUIRED_FIELD);
            }
        }
    }

    /**
     * The OTP is requested for the "transfer" purpose, with the shortcode, recipient and amount.
     * Both callbacks are empty, so a failed request shows nothing, and the user can rely only on
     * the resend countdown.
     */
    private void getOTP() {

        mApiServices.requestShortCodeOTP(getDeviceId(getApplicationContext()), MMspot_Home.login_user.getAccesstoken(),
                "transfer", shortcode, MMspotID, amount).enqueue(new Callback<Request_OTP>() {
            @Override
            public void onResponse(Call<Request_OTP> call, Response<Request_OTP> response) {

            }

            @Override
            public void onFailure(Call<Request_OTP> call, Throwable t) {

            }
        });

    }

    /**
     * Back does nothing while an OTP countdown runs. After a result, it acts like the dashboard
     * button. Otherwise, it closes normally.
     */
    @Override
    public void onBackPressed() {

        if(!loadOTP) {

            if (afterPassword) {
                binding.btnVoucher.performClick();
            } else{

                super.onBackPressed();

            }
        }
    }
}
