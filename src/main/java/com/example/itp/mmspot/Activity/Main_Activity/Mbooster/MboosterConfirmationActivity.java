/*
 * Runs the confirmation step for redeeming an Mbooster package. It reads the package, voucher name
 * and amount from the launching intent and shows them in a summary. The user then authorizes with
 * either a one-time code or their account password. Password mode is chosen in setData from the
 * profile's mobile number; otherwise the field default keeps OTP mode. A successful check in
 * validateOTP or validatePassword calls purchasePackage, which sends the payment through a second
 * Retrofit client and replaces the form with a success or failure panel. Shared flags steer the
 * controls: useOTP picks what OK does, afterPayment makes OK and Back leave the screen, and
 * LOADOTP blocks Back while a resend countdown runs.
 */
package com.example.itp.mmspot.Activity.Main_Activity.Mbooster;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import asia.mcalls.mspot.R;
import asia.mcalls.mspot.databinding.ActivityTransactionSummaryConfirmationBinding;

import com.example.itp.mmspot.API.retrofit.ApiClient;
import com.example.itp.mmspot.API.retrofit.ApiInterface;
import com.example.itp.mmspot.API.retrofit.ApiInterfaceMCalls;
import com.example.itp.mmspot.API.retrofit.ApiUtils;
import com.example.itp.mmspot.Activity.Main_Activity.MMspot_Home;
import com.example.itp.mmspot.Activity.Main_Activity.ScanRedeemVoucher.ActivityVoucherList;
import com.example.itp.mmspot.Base.BaseActivity;
import com.example.itp.mmspot.Model.Mbooster.MboosterPackageObject;
import com.example.itp.mmspot.Model.Mbooster.MboosterPurchaseTransaction;
import com.example.itp.mmspot.Model.Password_Validate;
import com.example.itp.mmspot.Model.Request_OTP;
import com.example.itp.mmspot.Model.checkOTP;
import com.example.itp.mmspot.Util.Constants;
import com.example.itp.mmspot.Util.Utils;
import com.example.itp.mmspot.Util.text.TextInfo;
import com.squareup.picasso.Picasso;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class MboosterConfirmationActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Holds the latest 60-second resend countdown so purchasePackage can cancel it; it is assigned
     * only by the OTP submit and resend handlers, which is why cancelling is guarded by useOTP.
     */
    CountDownTimer timer;
    MboosterPackageObject object;
    /**
     * NAME and AMOUNT come from the intent extras in getData, while SHORTCODE is built in onCreate
     * and shared by the on-screen prefix and every OTP request.
     */
    String MSISDN, AMOUNT, NAME, SHORTCODE;
    /**
     * Becomes true once any purchase response body is handled, whether the payment succeeded or
     * failed, and from then on OK finishes the screen and Back opens the voucher list.
     */
    Boolean afterPayment = false;
    private ApiInterface mApiServices;
    ActivityTransactionSummaryConfirmationBinding binding;
    /**
     * Starts true so OTP is the default; setData switches it to false through usePassword for
     * qualifying mobile numbers.
     */
    Boolean useOTP = true;
    /**
     * True while a resend countdown is ticking and false after it finishes; onBackPressed ignores
     * Back while it is true.
     */
    Boolean LOADOTP = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setData, which displays NAME and AMOUNT; with no extras both stay null
        // and the amount row reads "null.00".
        getData();
        binding = DataBindingUtil.setContentView(this, R.layout.activity_transaction_summary_confirmation);
        setPaddingTopBelowStatusBar(binding.toolbarLayout.toolbar);
        // Built before setData because setData shows it with a trailing hyphen, and getOTP sends
        // the same value so the code the user receives matches the displayed prefix.
        SHORTCODE = Constants.OTP_REDEEMPTION + getRandomCode();
        setData();

        // All five clickable views share onClick, which dispatches on view id.
        binding.buttonOk.setOnClickListener(this);
        binding.buttonSubmit.setOnClickListener(this);
        binding.toolbarLayout.imageViewBack.setOnClickListener(this);
        binding.textViewResendCode.setOnClickListener(this);
        binding.btnVoucher.setOnClickListener(this);

        setuptypefacebook();
    }

    @Override
    public void setupListener() {

    }

    @Override
    public void setupLayout() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.btnVoucher:
                // Passes the home screen's login and profile objects so the voucher list has the
                // user context; request code 1001 comes back through onActivityResult.
                Intent goVoucher = new Intent(getApplicationContext(), ActivityVoucherList.class);
                Bundle b = new Bundle();
                b.putParcelable(Constants.LOGIN_OBJECT, MMspot_Home.login_user);
                b.putParcelable(Constants.PROFILE_OBJECT, MMspot_Home.user);
                goVoucher.putExtras(b);
                startActivityForResult(goVoucher, 1001);
                break;
            case R.id.imageView_back:
                finish();
                break;
            case R.id.button_ok:
                // OK only acts when its label equals DIALOG_OKAY, which setData assigns;
                // afterPayment is tested first so that after a purchase OK closes the screen
                // instead of authorizing a second time.
                if (binding.buttonOk.getText().equals(TextInfo.DIALOG_OKAY)) {
                    if (afterPayment)
                        finish();
                    else if (useOTP)
                        submitValidate();
                    else {
                        submitPassword();
                    }
                }

                break;
            case R.id.textView_resend_code:
                // Sends a fresh OTP request and starts a new 60-second countdown that replaces the
                // reference held in timer.
                getOTP();
                resendCode();
                break;
            case R.id.button_submit:
                // The OTP request is asynchronous, so buttonSubmitOnclick reveals the entry field
                // and starts the countdown at once without waiting for the server.
                getOTP();
                buttonSubmitOnclick();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK, whatever the request code, sends the user on to the dashboard instead of
        // back to this screen.
        if (resultCode == RESULT_OK)
            backToDashboard(getApplicationContext());

    }

    private void setData() {
        // Password mode applies when the number starts with "6" or contains at least one ASCII
        // letter; matches() must cover the whole string, so the surrounding ".*" lets the letter
        // sit anywhere. For example "60123" and "A123" use the password, while "0123" stays on
        // OTP.
        if (MMspot_Home.user.getMobileno().startsWith("6")) {
            usePassword();
        } else {
            Matcher m1 = Pattern.compile(".*[a-zA-Z]+.*").matcher(MMspot_Home.user.getMobileno());
            if (m1.matches()) {
                usePassword();
            }
        }

        getLanguage(MMspot_Home.user.getLanguage()).equals("EN");
        binding.toolbarLayout.toolbar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.mbooster_theme)));
        binding.layoutTransaction.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.mbooster_theme)));
        // setBackground was only added in API 16, so older devices fall back to the older
        // setBackgroundDrawable call with the same drawable.
        if (Build.VERSION.SDK_INT < 16) {
            binding.buttonOk.setBackgroundDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_mbooster_button));
            binding.buttonSubmit.setBackgroundDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_mbooster_button));
            binding.btnVoucher.setBackgroundDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_mbooster_button));
        } else {
            binding.buttonOk.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_mbooster_button));
            binding.buttonSubmit.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_mbooster_button));
            binding.btnVoucher.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_mbooster_button));
        }
        binding.btnVoucher.setText(TextInfo.GO_TO_VOUCHER);
        binding.tvMsisdnTitle.setText(TextInfo.MBOOSTER_VOUCHER);
        binding.tvMsisdn.setText(NAME);

        binding.tvNameTitle.setText(TextInfo.REDEMPTION_AMOUNT);
        // The received amount string gets ".00" appended, so "50" is shown as "50.00".
        binding.tvName.setText(AMOUNT + ".00");

        binding.tvAmountTitle.setText(TextInfo.REFERENCE_ORDER_NUMBER);
        // The reference shown is the module prefix followed by today's date in yyyyMMdd form, so
        // every redemption made on the same day shows the same reference.
        binding.tvAmount.setText(TextInfo.MBOOSTER_MODULE  + getCurrentDate("yyyyMMdd"));

        binding.toolbarLayout.toolbarTitle.setText(TextInfo.MBOOSTER_CONFIRMATION);
        binding.buttonOk.setText(TextInfo.DIALOG_OKAY);
        binding.buttonSubmit.setText(TextInfo.SUBMIT);

        // Shows the shortcode followed by a hyphen, placed in front of the code the user types.
        binding.textViewOtpShortcode.setText(SHORTCODE + "-");
        binding.textView59.setTextColor(getResources().getColor(R.color.mbooster_theme));
        // The result panel and rows 4 to 6 stay hidden until a purchase response fills them in.
        binding.layoutTransaction.setVisibility(View.GONE);
        binding.tvValid.setVisibility(View.GONE);
        binding.row4.setVisibility(View.INVISIBLE);
        binding.row5.setVisibility(View.INVISIBLE);
        binding.row6.setVisibility(View.INVISIBLE);
    }

    /**
     * Puts the form back into OTP mode by hiding the entry row, OK button and countdown text until
     * the submit button is pressed.
     */
    private void useOTP() {
        useOTP = true;
        binding.linearLayout6.setVisibility(View.GONE);
        binding.textView59.setVisibility(View.GONE);
        binding.buttonOk.setVisibility(View.GONE);
        binding.textViewDidNotGetCode.setVisibility(View.GONE);
        binding.layoutResendCode.setVisibility(View.INVISIBLE);
        binding.textView59.setText(TextInfo.MCALLS_MMSPOT_OTP);
    }

    /**
     * Reuses the OTP entry field for the password, masks it, and hides every OTP control so that
     * only the field and OK remain.
     */
    private void usePassword() {
        useOTP = false;
        binding.textView59.setText(TextInfo.MMSPOT_PASSWORD);
        binding.linearLayout6.setVisibility(View.VISIBLE);
        binding.textView59.setVisibility(View.VISIBLE);
        binding.buttonOk.setVisibility(View.VISIBLE);
        binding.textViewTermandconditions.setVisibility(View.INVISIBLE);
        binding.textViewDidNotGetCode.setVisibility(View.INVISIBLE);
        binding.textViewOtpShortcode.setVisibility(View.GONE);
        binding.buttonSubmit.setVisibility(View.GONE);
        binding.layoutResendCode.setVisibility(View.INVISIBLE);
        binding.textViewRequestOTPTitle.setVisibility(View.INVISIBLE);
        binding.editTextPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        binding.editTextPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }

    private void buttonSubmitOnclick() {
        // Short lock against double taps. The first tick comes right after start() and disables
        // submit, and the finish two seconds later enables it again.
        new CountDownTimer(2000, 1000) {
            public void onTick(long millisUntilFinished) {
                binding.buttonSubmit.setEnabled(false);
            }

            public void onFinish() {

                binding.buttonSubmit.setEnabled(true);
            }

        }.start();
        // Hides the request prompt and submit button and shows the entry field, OK and the resend
        // area.
        binding.textViewRequestOTPTitle.setVisibility(View.INVISIBLE);
        binding.textViewTermandconditions.setVisibility(View.INVISIBLE);
        binding.buttonSubmit.setVisibility(View.INVISIBLE);

        binding.linearLayout6.setVisibility(View.VISIBLE);
        binding.textView59.setVisibility(View.VISIBLE);
        binding.buttonOk.setVisibility(View.VISIBLE);
        binding.textViewDidNotGetCode.setVisibility(View.VISIBLE);
        binding.layoutResendCode.setVisibility(View.VISIBLE);

        // Each tick shows the whole seconds left; for example, 45000 ms left shows 45. It also
        // hides the resend link and back arrow and sets LOADOTP, and onFinish restores both and
        // clears the flag.
        timer = new CountDownTimer(60000, 1000) {
            public void onTick(long millisUntilFinished) {

                binding.textViewDidNotGetCode.setVisibility(View.VISIBLE);
                binding.textViewDidNotGetCode.setText(TextInfo.RESEND_OTP_MESSAGE_1 + " " + millisUntilFinished / 1000 + " " + TextInfo.RESEND_OTP_MESSAGE_2);
                binding.textViewDidNotGetCode.setTextColor(Color.parseColor("#D5223C"));
                binding.textViewResendCode.setVisibility(View.INVISIBLE);
                binding.toolbarLayout.imageViewBack.setVisibility(View.INVISIBLE);
                LOADOTP = true;
            }

            public void onFinish() {
                binding.textViewDidNotGetCode.setText(TextInfo.DID_NOT_GET_THE_CODE);

                binding.textViewResendCode.setVisibility(View.VISIBLE);
                binding.textViewResendCode.setText(TextInfo.RESEND_CODE);
                binding.textViewDidNotGetCode.setTextColor(Color.parseColor("#000000"));
                binding.toolbarLayout.imageViewBack.setVisibility(View.VISIBLE);
                LOADOTP = false;
            }
        }.start();
    }

    private void resendCode() {
        // Same countdown as after submit, except the whole resend layout is hidden rather than
        // only the link, and finish shows that layout again.
        timer = new CountDownTimer(60000, 1000) {
            public void onTick(long millisUntilFinished) {

                binding.textViewDidNotGetCode.setVisibility(View.VISIBLE);
                binding.textViewDidNotGetCode.setText(TextInfo.RESEND_OTP_MESSAGE_1 + " " + millisUntilFinished / 1000 + " " + TextInfo.RESEND_OTP_MESSAGE_2);
                binding.textViewDidNotGetCode.setTextColor(Color.parseColor("#D5223C"));
                binding.layoutResendCode.setVisibility(View.INVISIBLE);
                binding.toolbarLayout.imageViewBack.setVisibility(View.INVISIBLE);
                LOADOTP = true;
            }

            public void onFinish() {
                binding.textViewDidNotGetCode.setText(TextInfo.DID_NOT_GET_THE_CODE);

                binding.layoutResendCode.setVisibility(View.VISIBLE);
                binding.textViewDidNotGetCode.setTextColor(Color.parseColor("#000000"));
                binding.toolbarLayout.imageViewBack.setVisibility(View.VISIBLE);
                LOADOTP = false;
            }
        }.start();
    }

    private void submitValidate() {
        // Same two-second lock as the submit button, applied to OK.
        new CountDownTimer(2000, 1000) {

            public void onTick(long millisUntilFinished) {
                binding.buttonOk.setEnabled(false);
            }

            public void onFinish() {

                binding.buttonOk.setEnabled(true);
            }

        }.start();

        // An empty field asks for the code, and exactly six characters go to the server. Other
        // lengths get a warning chosen by comparison: "12345" (5) says at least six, while
        // "1234567" (7) says at most six.
        if (binding.editTextPassword.getText().toString().length() != 0) {
            if (binding.editTextPassword.getText().toString().length() == 6) {

                String input = getEditText(binding.editTextPassword);
                validateOTP(input);

            } else {
                if (binding.editTextPassword.getText().toString().length() < 6)
                    Utils.custom_Warning_dialog(MboosterConfirmationActivity.this, TextInfo.OTP_MUST_BE_AT_LEAT_6_CHARACTERS);
                else
                    Utils.custom_Warning_dialog(MboosterConfirmationActivity.this, TextInfo.OTP_MUST_BE_AT_MOST_6_CHARACTERS);
            }
        } else {
            Utils.custom_Warning_dialog(MboosterConfirmationActivity.this, TextInfo.PLEASE_ENTER_OTP_CODE);
        }
    }

    private void getOTP() {
        // Sends the device id, access token, the "redeem" purpose, the shortcode, the merchant id
        // and the amount; both callbacks are empty, so the screen gets no feedback about this
        // request.
        mApiServices = ApiUtils.getAPIService();
        mApiServices.requestShortCodeOTP(getDeviceId(getApplicationContext()), MMspot_Home.login_user.getAccesstoken(), "redeem", SHORTCODE, Constants.MBOOSTER_MERCHANT_ID, AMOUNT).enqueue(new Callback<Request_OTP>() {
            @Override
            public void onResponse(Call<Request_OTP> call, Response<Request_OTP> response) {

            }

            @Override
            public void onFailure(Call<Request_OTP> call, Throwable t) {

            }
        });
    }

    private void submitPassword() {
        new CountDownTimer(2000, 1000) {

            public void onTick(long millisUntilFinished) {
                binding.buttonOk.setEnabled(false);
            }

            public void onFinish() {

                binding.buttonOk.setEnabled(true);
            }

        }.start();


        // Any non-empty password is sent as typed, with no length rule, unlike the six-character
        // OTP check.
        if (binding.editTextPassword.getText().toString().length() != 0) {

            String input = binding.editTextPassword.getText().toString();
            validatePassword(input);

        } else {
            Utils.custom_Warning_dialog(MboosterConfirmationActivity.this, TextInfo.PLEASE_FILL_IN_REQUIRED_FIELD);
        }
    }


    private void validateOTP(String otp) {

        mApiServices = ApiUtils.getAPIService();
        // The progress dialog is dismissed in onFailure and in onResponse when the HTTP call
        // succeeds.
        showProgressDialog(MboosterConfirmationActivity.this);
        mApiServices.checkOTP(getDeviceId(getApplicationContext()), MMspot_Home.login_user.getAccesstoken(), "redeem", otp).enqueue(new Callback<checkOTP>() {
            @Override
            public void onResponse(Call<checkOTP> call, Response<checkOTP> response) {
                if (response.isSuccessful()) {
                    dismissProgressDialog();
                    int success = response.body().getSuccess();
                    String message = response.body().getMessage();

                    // A success value of 1 moves straight on to the purchase; any other value
                    // shows the server's message in a warning dialog.
                    if (success == 1) {
                        purchasePackage();
                    } else {
                        Utils.custom_Warning_dialog(MboosterConfirmationActivity.this, message);
                    }
                }
            }

            @Override
            public void onFailure(Call<checkOTP> call, Throwable t) {
                dismissProgressDialog();
            }
        });
    }

    private void validatePassword(String password) {

        mApiServices = ApiUtils.getAPIService();
        showProgressDialog(MboosterConfirmationActivity.this);
        // Same flow as validateOTP, but it checks the account password against the access token
        // instead of a code tied to the "redeem" purpose.
        mApiServices.checkpassword(getDeviceId(getApplicationContext()), MMspot_Home.login_user.getAccesstoken(), password).enqueue(new Callback<Password_Validate>() {
            @Override
            public void onResponse(Call<Password_Validate> call, Response<Password_Validate> response) {

                if (response.isSuccessful()) {
                    dismissProgressDialog();
                    int success = response.body().getSuccess();
                    String message = response.body().getMessage();

                    // A success value of 1 goes on to the purchase; otherwise the server's message
                    // is shown.
                    if (success == 1) {
                        purchasePackage();
                    } else {
                        Utils.custom_Warning_dialog(MboosterConfirmationActivity.this, message);
                    }
                }
            }

            @Override
            public void onFailure(Call<Password_Validate> call, Throwable t) {
                dismissProgressDialog();
            }
        });
    }

    private void purchasePackage() {
        showProgressDialog(MboosterConfirmationActivity.this);
        // The payment uses a Retrofit instance from ApiClient with the separate ApiInterfaceMCalls
        // interface, not the ApiUtils service used for the OTP and password checks.
        Retrofit retrofit = ApiClient.getMMSpotRetrofit();
        ApiInterfaceMCalls apiInterfaceMCalls = retrofit.create(ApiInterfaceMCalls.class);

        // The Mbooster auth code and today's yyyy-MM-dd date are each passed twice, with the
        // package id taken from the intent object and the amount from the extras.
        apiInterfaceMCalls.getMboosterPayment(MMspot_Home.user.getMobileno(), Constants.AUTHCODE_MBOOSTER_PACKAGE, Constants.API_MBOOSTER_T_REQUESTREF, getCurrentDate("yyyy-MM-dd"), Constants.MBOOSTER_MERCHANT_ID,
                getLanguage(MMspot_Home.user.getLanguage()), Constants.AUTHCODE_MBOOSTER_PACKAGE, object.getPackage_id(), AMOUNT, getCurrentDate("yyyy-MM-dd")).enqueue(new Callback<MboosterPurchaseTransaction>() {
            @Override
            public void onResponse(Call<MboosterPurchaseTransaction> call, Response<MboosterPurchaseTransaction> response) {
                if (response.isSuccessful()) {
                    if (useOTP) {
                        // Stops the running countdown so its ticks no longer rewrite the resend
                        // text and back arrow over the result panel.
                        timer.cancel();
                    }
                    dismissProgressDialog();
                    // A result code equal to STATUS_ZERO counts as success; every other code shows
                    // the failure panel with the response's description.
                    if (response.body().getResultCode().equals(Constants.STATUS_ZERO)) {
                        getSuccessView(response.body().getTransactionID(), response.body().getDatetime());
                        afterPayment = true;
                    } else {
                        getFailedView(response.body().getDescription(), response.body().getDatetime());
                        afterPayment = true;
                    }
                }
            }

            @Override
            public void onFailure(Call<MboosterPurchaseTransaction> call, Throwable t) {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Shows the result panel with the success image loaded through Picasso, the transaction id and
     * the datetime. It hides the OTP controls and replaces OK with the voucher button, the only
     * way forward from here.
     */
    private void getSuccessView(String transactionid, String date) {
        binding.layoutTransaction.setVisibility(View.VISIBLE);
        Picasso.with(getApplicationContext()).load(R.drawable.successtransaction).into(binding.ivTransaction);
        binding.tvTransactionid.setText(transactionid);
        binding.tvDatetime.setText(date);
        binding.layoutResendCode.setVisibility(View.GONE);
        binding.textViewDidNotGetCode.setVisibility(View.GONE);
        binding.textViewRequestOTPTitle.setVisibility(View.GONE);
        hideOTPFIELD();
        binding.buttonOk.setVisibility(View.GONE);
        binding.btnVoucher.setVisibility(View.VISIBLE);
    }

    /**
     * Same panel with the failure image, but the first argument is the response description and
     * goes into the transaction id field. OK stays visible, and with afterPayment set it closes
     * the screen.
     */
    private void getFailedView(String transactionid, String date) {
        binding.layoutTransaction.setVisibility(View.VISIBLE);
        Picasso.with(getApplicationContext()).load(R.drawable.failedtransaction).into(binding.ivTransaction);
        binding.tvTransactionid.setText(transactionid);
        binding.tvDatetime.setText(date);
        binding.layoutResendCode.setVisibility(View.GONE);
        binding.textViewDidNotGetCode.setVisibility(View.GONE);
        binding.textViewRequestOTPTitle.setVisibility(View.GONE);
        hideOTPFIELD();
    }


    /**
     * Collapses every OTP and password control, including the entry row, so only the summary and
     * result remain.
     */
    private void hideOTPFIELD() {
        binding.layoutResendCode.setVisibility(View.GONE);
        binding.textViewDidNotGetCode.setVisibility(View.GONE);
        binding.textViewRequestOTPTitle.setVisibility(View.GONE);
        binding.textViewResendCode.setVisibility(View.GONE);
        binding.textViewDidNotGetCode.setVisibility(View.GONE);
        binding.textView59.setVisibility(View.GONE);
        binding.linearLayout6.setVisibility(View.GONE);
    }

    /**
     * Sets the OTP request prompt and the fee notice text, and hides the countdown text, resend
     * link and OK button.
     */
    private void setOTPView() {

        binding.textViewRequestOTPTitle.setText(TextInfo.REQUEST_MCALLS_MMSPOT_OTP);
        binding.textViewTermandconditions.setText(TextInfo.NOTIFICATION_FEE_OF_MA_WILL_BE_CHARGED);
        binding.textViewDidNotGetCode.setVisibility(View.INVISIBLE);
        binding.textViewResendCode.setVisibility(View.INVISIBLE);
        binding.buttonOk.setVisibility(View.GONE);
    }

    private void getData() {
        Bundle bundle = getIntent().getExtras();
        // Without extras, object, NAME and AMOUNT all stay null.
        if (bundle != null) {
            object = bundle.getParcelable(Constants.INTENT_MBOOSTER_PACKAGE);
            NAME = bundle.getString(Constants.NAME);
            AMOUNT = bundle.getString(Constants.REDEEMAMOUNT);
        }
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while the OTP resend countdown is running
        if (!LOADOTP) {
            // After a purchase, Back behaves like the voucher button and opens the voucher list
            // for a result instead of simply closing.
            if (afterPayment) {
                binding.btnVoucher.performClick();
            } else
                super.onBackPressed();
        }
    }
}
