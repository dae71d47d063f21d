/*
 * Shows a summary of one auto top-up built from the intent extras and asks for the account
 * password. The first OK tap checks the password with the checkpassword API, and only a success of
 * 1 goes on to submit the top-up through addAutoTopUp. Both the success and failure outcomes set
 * afterPassword through hidePasswordField. After that, OK finishes with RESULT_OK whatever the
 * outcome, which also closes the calling ActivityAutoTopUp. getData must run before setData,
 * because setData reads the fields that getData fills.
 */
package com.example.itp.mmspot.Activity.Main_Activity.Topup;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import asia.mcalls.mspot.R;
import asia.mcalls.mspot.databinding.ActivityTransactionSummaryConfirmationBinding;

import com.example.itp.mmspot.API.retrofit.ApiClient;
import com.example.itp.mmspot.API.retrofit.ApiInterfaceMCalls;
import com.example.itp.mmspot.API.retrofit.ApiUtils;
import com.example.itp.mmspot.Activity.Main_Activity.MMspot_Home;
import com.example.itp.mmspot.Base.BaseActivity;
import com.example.itp.mmspot.Model.Password_Validate;
import com.example.itp.mmspot.Model.Topup.latest.AutoTopUpListResponse;
import com.example.itp.mmspot.Util.Constants;
import com.example.itp.mmspot.Util.Utils;
import com.example.itp.mmspot.Util.text.TextInfo;
import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityAutoTopUpConfirmationSuccess extends BaseActivity implements View.OnClickListener {

    private ActivityTransactionSummaryConfirmationBinding binding;

    /**
     * Compared with STATUS_ONE: a match means a single top-up, and anything else means a top-up
     * that repeats every 30 days.
     */
    private String paymentType;
    private String M2CareID;
    private String fullName;
    private Double topupAmount;
    private String reference;

    private String dateStr;
    private String dateNext;

    private Double MA;
    private Double MRS;

    /**
     * Compared with STATUS_ZERO: a match shows M airtime as the payment type, and anything else
     * shows MRS.
     */
    private String method;
    /**
     * False until a result layout has been shown; it switches what the OK button does.
     */
    private Boolean afterPassword = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The intent must carry these extras, because setData unboxes topupAmount and calls equals
        // on paymentType and method.
        getData();
        binding = DataBindingUtil.setContentView(this, R.layout.activity_transaction_summary_confirmation);
        setPaddingTopBelowStatusBar(binding.toolbarLayout.toolbar);
        setData();
        binding.buttonOk.setOnClickListener(this);
        binding.toolbarLayout.imageViewBack.setOnClickListener(this);
        setuptypefacebook();

    }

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
    public void setupLayout() {

    }

    @Override
    public void setupListener() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_ok:
                // Before a result, an empty password shows a warning and makes no network call;
                // otherwise the typed text is sent for validation.
                if (!afterPassword) {
                    if (binding.editTextPassword.getText() == null || binding.editTextPassword.getText().length() == 0) {
                        Utils.custom_Warning_dialog(ActivityAutoTopUpConfirmationSuccess.this, TextInfo.ENTER_YOUR_PASSWORD);
                    } else {
                        passwordValidate(getEditText(binding.editTextPassword));
                    }
                } else {
                    // Returns OK after any shown outcome, so the caller closes whether the top-up
                    // succeeded or failed.
                    setResult(Activity.RESULT_OK,new Intent());
                    finish();
                }
                break;
            case R.id.imageView_back:
                // Finishing without setResult returns RESULT_CANCELED, so ActivityAutoTopUp stays
                // open.
                finish();
                break;
        }
    }


    private void passwordValidate(String mPassword) {
        show360ProgressDialog(ActivityAutoTopUpConfirmationSuccess.this);

        Call<Password_Validate> mService = ApiUtils.getAPIService().checkpassword(getDeviceId(getApplicationContext()),
                MMspot_Home.login_user.getAccesstoken(),
                mPassword);


        mService.enqueue(new Callback<Password_Validate>() {
            @Override
            public void onResponse(Call<Password_Validate> call, Response<Password_Validate> response) {

                dismissProgressDialog();

                // Only a 2xx response is handled. An error status or onFailure just dismisses the
                // progress dialog and leaves the password field, so the user can press OK again.
                if (response.isSuccessful()) {

                    int success = response.body().getSuccess();
                    String message = response.body().getMessage();

                    if (success == 1) {
                        processRecurringTopup();
                    } else {
                        // A wrong password shows the failed layout with the server's message and
                        // hides the password field, so the next OK tap finishes the screen.
                        binding.toolbarLayout.toolbarTitle.setText(TextInfo.TOPUP_FAILED);
                        binding.layoutTransaction.setVisibility(View.VISIBLE);
                        Picasso.with(getApplicationContext()).load(R.drawable.failedtransaction).into(binding.ivTransaction);
                        binding.tvTransactionid.setText(message);
                        hidePasswordField();
                    }
                }
            }

            @Override
            public void onFailure(Call<Password_Validate> call, Throwable t) {
                dismissProgressDialog();
            }
        });
    }

    private void processRecurringTopup() {
        // reverse the date parts and append midnight
        String[] date = dateStr.split("-");
        // dateStr must split into at least three dash-separated parts, or date[2] throws
        // ArrayIndexOutOfBoundsException. For example, a d-m-y value becomes y-m-d 00:00:00.
        String dateTopup = date[2] + "-" + date[1] + "-" + date[0] + " 00:00:00";
        show360ProgressDialog(ActivityAutoTopUpConfirmationSuccess.this);

        ApiInterfaceMCalls apiClient = ApiClient.getMMSpotRetrofit().create(ApiInterfaceMCalls.class);


        // The amount is sent as String.valueOf of the Double, so 30 is sent as "30.0". The
        // logged-in user's mobile number is sent alongside the target M2CareID.
        Call<AutoTopUpListResponse> call = apiClient.addAutoTopUp(
                Constants.API_MMSPOT,
                reference,
                getLanguage(MMspot_Home.user.getLanguage()),
                paymentType,
                String.valueOf(topupAmount),
                MMspot_Home.user.getMobileno(),
                M2CareID,
                dateTopup,
                Constants.AUTHCODE_TOPUP,
                "4",
                method
                );
        call.enqueue(new Callback<AutoTopUpListResponse>() {
            @Override
            public void onResponse(Call<AutoTopUpListResponse> call, Response<AutoTopUpListResponse> response) {
                dismissProgressDialog();

                if (response.isSuccessful()) {
                    // A resultCode equal to STATUS_ZERO counts as success, and the server
                    // description is shown in the transaction id field.
                    if (response.body().getResultCode().equals(Constants.STATUS_ZERO)) {
                        binding.layoutTransaction.setVisibility(View.VISIBLE);
                        binding.toolbarLayout.toolbarTitle.setText(TextInfo.TOPUP_SUCCESSFUL);
                        binding.tvTransactionid.setText(response.body().getDescription());
                        // "HH" is a 24-hour clock, so 13:05 is shown as 13:05.
                        binding.tvDatetime.setText(getCurrentDate("dd/MM/yyyy HH:mm:ss"));

                        hidePasswordField();
                    } else {
                        binding.tvTransactionid.setText(response.body().getDescription());
                        // failedLayout then writes the same description to tvTransactionid again
                        // and swaps in the failed image.
                        binding.tvDatetime.setText(getCurrentDate("dd/MM/yyyy HH:mm:ss"));
                        failedLayout(response.body().getDescription());

                    }

                } else {
                    // An error HTTP status shows the generic TOPUP_FAILED text, because there is
                    // no usable body to read.
                    failedLayout(TextInfo.TOPUP_FAILED);
                }


            }

            @Override
            public void onFailure(Call<AutoTopUpListResponse> call, Throwable t) {
                dismissProgressDialog();
                failedLayout(TextInfo.TOPUP_FAILED);

            }
        });
    }

    /**
     * Setting afterPassword here is what turns the next OK tap into a finish with RESULT_OK.
     */
    private void hidePasswordField() {
        afterPassword = true;
        binding.linearLayout6.setVisibility(View.GONE);
        binding.textView59.setVisibility(View.GONE);
        binding.layoutResendCode.setVisibility(View.INVISIBLE);
        binding.textViewTermandconditions.setVisibility(View.INVISIBLE);
    }


    /**
     * Shared by every failure path of the top-up call: it sets the failed title, shows the failed
     * image and the message, and then locks the screen into its after-result state.
     */
    private void failedLayout(String message) {
        binding.toolbarLayout.toolbarTitle.setText(TextInfo.TOPUP_FAILED);
        binding.layoutTransaction.setVisibility(View.VISIBLE);
        Picasso.with(getApplicationContext()).load(R.drawable.failedtransaction).into(binding.ivTransaction);
        binding.tvTransactionid.setText(message);

        hidePasswordField();
    }


    private void setData() {
        // Groups thousands and always shows two decimals, so 1234.5 becomes "1,234.50" and 5
        // becomes "5.00". If formatting throws, the catch below falls back to Double.toString.
        final DecimalFormat decimalFormat = new DecimalFormat("#,###,##0.00");
        Double dAmount = Double.valueOf(topupAmount);
        binding.tvNext.setText(dateNext);


        binding.toolbarLayout.toolbarTitle.setText(TextInfo.TOPUP_CONFIRMATION);
        binding.tvMsisdnTitle.setText(TextInfo.MMSPOT_ID);
        binding.tvNameTitle.setText(TextInfo.NAME);
        binding.tvAmountTitle.setText(TextInfo.TOPUP_AMOUNT);
        binding.tvWhenTitle.setText(TextInfo.TOPUP_WHEN);
        binding.tvNextTitle.setText(TextInfo.NEXT_TOPUP);
        binding.tvRefTitle.setText(TextInfo.REFERENCE);
        binding.tvPaymentTitle.setText(TextInfo.PAYMENT_TYPE);
        binding.buttonOk.setText(TextInfo.DIALOG_OKAY);


        binding.layoutTransaction.setVisibility(View.GONE);
        binding.textViewOtpShortcode.setVisibility(View.GONE);

        binding.tvMsisdn.setText(checkNumberWithSix(M2CareID));
        binding.tvName.setText(fullName);
        try {
            binding.tvAmount.setText("RM " + decimalFormat.format(dAmount));
        } catch (Exception e) {
            binding.tvAmount.setText("RM " + Double.toString(dAmount));
        }

        binding.tvRef.setText(reference);

        String repeatTopup;

        // A single top-up has no next date, so the next-top-up row is hidden; a repeating one
        // shows dateNext in it.
        if (paymentType.equals(Constants.STATUS_ONE)) {
            repeatTopup = TextInfo.TOPUP_SINGLE_TOPUP;
            binding.rowNext.setVisibility(View.GONE);
        } else {
            repeatTopup = TextInfo.TOPUP_REPEAT_TOPUP_EVERY_30_DAYS;
            binding.rowNext.setVisibility(View.VISIBLE);

        }

        if (method.equals(Constants.STATUS_ZERO)) {
            binding.tvPayment.setText(TextInfo.M_AIRTIME);
        } else {
            binding.tvPayment.setText(TextInfo.MRS);
        }

        binding.tvWhen.setText(dateStr + "\n" + repeatTopup);

        // These OTP request controls are hidden because this screen confirms with a password entry
        // instead.
        binding.textViewRequestOTPTitle.setVisibility(View.INVISIBLE);
        binding.buttonSubmit.setVisibility(View.INVISIBLE);
        binding.textViewDidNotGetCode.setVisibility(View.INVISIBLE);
        binding.layoutResendCode.setVisibility(View.GONE);
        binding.textViewTermandconditions.setVisibility(View.INVISIBLE);

        binding.textView59.setText(TextInfo.MMSPOT_PASSWORD);

        binding.textView59.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.live360_colorOrange));
        // The input type and the transformation method together mask the typed password.
        binding.editTextPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        binding.editTextPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());

    }

    /**
     * A missing bundle leaves every field null. With a bundle present, a missing key gives null
     * for strings and 0.0 for doubles.
     */
    private void getData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            M2CareID = bundle.getString(Constants.ID_M2CARE);
            fullName = bundle.getString(Constants.OBJECT_FULLNAME);
            topupAmount = bundle.getDouble(Constants.OBJECT_AMOUNT);
            reference = bundle.getString(Constants.OBJECT_REFERENCE);
            MA = bundle.getDouble(Constants.API_MA);
            MRS = bundle.getDouble(Constants.API_MRS);
            paymentType = bundle.getString(Constants.OBJECT_TRANSTYPE);
            dateStr = bundle.getString(Constants.DATE_STRING);
            dateNext = bundle.getString(Constants.DATE_NEXT);
            method = bundle.getString(Constants.TOPUP_METHOD);
        }
    }
}
