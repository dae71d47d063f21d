/*
 * Runs the last step of sending an e-voucher to another user. It shows the recipient, amount and
 * reference from the launching intent, asks the sender to confirm with either an account password
 * or a six-digit OTP, and then submits the transfer. getData fills the fields before setData
 * builds the screen, and the intent's password/OTP flag decides which mode setData lays out. In
 * OTP mode, Submit reveals the code field, starts a 60-second resend countdown and requests the
 * code, and OK then validates the entry. A successful check calls transferVoucher, whose reply
 * switches to a result view and sets afterPassword, which changes what OK and Back do from then
 * on.
 */
package com.example.itp.mmspot.Activity.Main_Activity.ScanRedeemVoucher;

import android.content.Intent;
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

import com.example.itp.mmspot.API.retrofit.ApiClient;
import com.example.itp.mmspot.API.retrofit.ApiInterface;
import com.example.itp.mmspot.API.retrofit.ApiInterfaceMCalls;
import com.example.itp.mmspot.API.retrofit.ApiUtils;
import com.example.itp.mmspot.Activity.Main_Activity.MMspot_Home;
import com.example.itp.mmspot.Base.BaseActivity;
import com.example.itp.mmspot.Model.CommonObject;
import com.example.itp.mmspot.Model.Password_Validate;
import com.example.itp.mmspot.Model.Request_OTP;
import com.example.itp.mmspot.Model.ScanRedeemVoucher.Mbooster.VoucherMboosterPackageObject;
import com.example.itp.mmspot.Model.ScanRedeemVoucher.VoucherCategoryObject;
import com.example.itp.mmspot.Model.checkOTP;
import com.example.itp.mmspot.Util.Constants;
import com.example.itp.mmspot.Util.Utils;
import com.example.itp.mmspot.Util.text.TextInfo;
import com.squareup.picasso.Picasso;

import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Response;

public class ActivityVoucherTransferConfirmationSuccess extends BaseActivity implements View.OnClickListener {

    private ActivityTransactionSummaryConfirmationBinding binding;
    private ApiInterface mApiServices;

    private String M2CareID;
    private String fullName;
    private String reference;
    private String amount;
    private String paymentType;
    /**
     * Flag read from the intent. When it equals Constants.STATUS_ONE the screen asks for a
     * password, and any other value selects OTP mode.
     */
    private String checkPasswordOTP = "";
    /**
     * Becomes true once transferVoucher gets a reply, whether it reports success or failure. After
     * that OK closes the screen and Back acts like the voucher button.
     */
    private Boolean afterPassword = false;
    /**
     * Set by setData from checkPasswordOTP and read by submitPasswordOTP to choose between the
     * password check and the OTP check.
     */
    private Boolean isPassword = false;
    /**
     * True while a 60-second resend countdown is running, and onBackPressed ignores Back for that
     * whole time.
     */
    private Boolean loadOTP = false;
    Boolean paymentOTP = true;
    /**
     * Built once in setData. The same value is shown beside the code field and sent with every OTP
     * request, including resends.
     */
    private String shortcode = "";
    /**
     * The voucher being transferred. Its code, amount, expiry and name feed both the OTP request
     * and the transfer call, so the intent must carry it.
     */
    VoucherMboosterPackageObject object;
    /**
     * Its category ID decides which merchant ID the transfer is sent with.
     */
    VoucherCategoryObject categoryObject;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the layout is bound so that setData, a few lines later, already has the
        // intent values to display.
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
    public void setupLayout() {

    }

    @Override
    public void setupListener() {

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
    public void onClick(View v) {
        switch (v.getId()) {
            // Submit first switches the screen into code-entry state with its countdown, then asks
            // the server to send the OTP.
            case R.id.button_submit:
                Button_Submit();
                getOTP();
                break;
            case R.id.button_ok:
                // OK validates the entry until a transfer reply has arrived, and afterwards the
                // same button only closes the screen.
                if (afterPassword){
                    finish();
                }else{
                    submitPasswordOTP();
                }
                break;
            case R.id.layout_resend_code:
                // Resend restarts the 60-second countdown and requests a new code with the same
                // shortcode.
                Resend_Code();
                getOTP();
                break;
            case R.id.btnVoucher:
                // CLEAR_TOP together with SINGLE_TOP returns to an existing voucher list in the
                // task. It drops the activities above that list and reuses its instance instead of
                // stacking a new one.
                Intent intent = new Intent(getApplicationContext(),ActivityVoucherList.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                finish();
                break;
            case R.id.imageView_back:
                finish();
                break;
            default:
                break;
        }
    }


    /**
     * Checks the typed value against the mode chosen in setData and hands it to passwordValidate
     * or OTPValidate. An empty field or a wrong-length OTP stops here with a warning dialog.
     */
    private void submitPasswordOTP(){

        // CountDownTimer delivers its first tick right after start, so OK is disabled at once and
        // re-enabled after two seconds. This blocks double taps that would send two checks.
        new CountDownTimer(2000, 1000) {
            public void onTick(long millisUntilFinished) {
                binding.buttonOk.setEnabled(false);
            }

            public void onFinish() {
                binding.buttonOk.setEnabled(true);
            }
        }.start();

        // In password mode any non-null text is passed on unchecked, because the length rule
        // applies only to OTPs.
        if (isPassword) {
            if (getEditText(binding.editTextPassword) != null) {
                passwordValidate(getEditText(binding.editTextPassword));
            } else {
                Utils.custom_Warning_dialog(ActivityVoucherTransferConfirmationSuccess.this, TextInfo.PLEASE_FILL_IN_REQUIRED_FIELD);
            }
        } else {
            if (getEditText(binding.editTextPassword) != null) {
                // Only exactly six characters are sent, and shorter and longer entries get the
                // same warning. In OTP mode setMaxLength(6) already stops typing beyond six.
                if (getEditText(binding.editTextPassword).length() == 6) {
                    OTPValidate(getEditText(binding.editTextPassword));
                } else if (getEditText(binding.editTextPassword).length() < 6) {
                    Utils.custom_Warning_dialog(ActivityVoucherTransferConfirmationSuccess.this, TextInfo.OTP_MUST_BE_AT_LEAT_6_CHARACTERS);
                } else {
                    Utils.custom_Warning_dialog(ActivityVoucherTransferConfirmationSuccess.this, TextInfo.OTP_MUST_BE_AT_LEAT_6_CHARACTERS);
                }
            } else {
                Utils.custom_Warning_dialog(ActivityVoucherTransferConfirmationSuccess.this, TextInfo.PLEASE_FILL_IN_REQUIRED_FIELD);
            }
        }

    }


    /**
     * Sends the password with the device ID and the logged-in user's access token. On success == 1
     * it starts the transfer, otherwise it shows the server's message. An unsuccessful HTTP status
     * or a network failure only closes the progress dialog, leaving the screen ready for another
     * try.
     */
    private void passwordValidate(String password) {
        showProgressDialog(ActivityVoucherTransferConfirmationSuccess.this);

        ApiUtils.getAPIService().checkpassword(getDeviceId(getApplicationContext()), MMspot_Home.login_user.getAccesstoken(),
                password).enqueue(new retrofit2.Callback<Password_Validate>() {
            @Override
            public void onResponse(Call<Password_Validate> call, Response<Password_Validate> response) {
                dismissProgressDialog();
                if (response.isSuccessful()) {

                    int success = response.body().getSuccess();
                    String message = response.body().getMessage();

                    if (success == 1) {
                        // A category ID equal to Constants.STATUS_ONE sends the transfer with
                        // Constants.VOUCHER_MACPIEPRO as the merchant, and every other category
                        // uses Constants.MBOOSTER_MERCHANT_ID.
                        if (categoryObject.getCategoryID().equals(Constants.STATUS_ONE)){
                            transferVoucher(Constants.VOUCHER_MACPIEPRO);
                        }else{
                            transferVoucher(Constants.MBOOSTER_MERCHANT_ID);
                        }

                    } else {
                        Utils.custom_Warning_dialog(ActivityVoucherTransferConfirmationSuccess.this, message);
                    }
                }
            }

            @Override
            public void onFailure(Call<Password_Validate> call, Throwable t) {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Follows the same flow as passwordValidate but checks the code under the "transfer" purpose,
     * the same purpose getOTP requests it for. Non-success replies show the server message, and
     * failures only close the dialog.
     */
    private void OTPValidate(String otp){
        showProgressDialog(ActivityVoucherTransferConfirmationSuccess.this);

        mApiServices.checkOTP(getDeviceId(getApplicationContext()), MMspot_Home.login_user.getAccesstoken(), "transfer", otp)
                .enqueue(new retrofit2.Callback<checkOTP>() {
                    @Override
                    public void onResponse(Call<checkOTP> call, Response<checkOTP> response) {
                        dismissProgressDialog();
                        if (response.isSuccessful()) {

                            int success = response.body().getSuccess();
                            String message = response.body().getMessage();
                            if (success == 1) {
                                if (categoryObject.getCategoryID().equals(Constants.STATUS_ONE)){
                                    transferVoucher(Constants.VOUCHER_MACPIEPRO);
                                }else{
                                    transferVoucher(Constants.MBOOSTER_MERCHANT_ID);
                                }
                            } else {
                                Utils.custom_Warning_dialog(ActivityVoucherTransferConfirmationSuccess.this, message);
                            }

                        }
                    }

                    @Override
                    public void onFailure(Call<checkOTP> call, Throwable t) {
                        dismissProgressDialog();
                    }
                });
    }

    /**
     * Posts the voucher's code, amount and expiry, the sender's mobile number, the recipient ID,
     * the reference, a fixed auth value, the chosen merchant ID and the user's language to the
     * MMSpot service. The reply's result code picks the success or failure view. Both views end in
     * hidePasswordField, so no second attempt can start from this screen.
     */
    private void transferVoucher(String merchantId){
        showProgressDialog(ActivityVoucherTransferConfirmationSuccess.this);

        ApiClient.getMMSpotRetrofit().create(ApiInterfaceMCalls.class)
                .getVoucherTransferListener(object.getVoucher_code(), object.getVoucher_amount(), object.getExpiry_date(),
                        MMspot_Home.user.getMobileno(), M2CareID, reference, Constants.VOUCHER_API_AUTH,
                        merchantId, getLanguage(MMspot_Home.user.getLanguage()))
                .enqueue(new retrofit2.Callback<CommonObject>() {
                    @Override
                    public void onResponse(Call<CommonObject> call, Response<CommonObject> response) {
                        dismissProgressDialog();

                        if (response.isSuccessful()) {
                            // A result code of Constants.STATUS_ZERO means the transfer went
                            // through. In both branches the reply's description is shown as the
                            // transaction ID.
                            if (response.body().getResultCode().equals(Constants.STATUS_ZERO)){
                                binding.layoutTransaction.setVisibility(View.VISIBLE);
                                binding.toolbarLayout.toolbarTitle.setText(TextInfo.TRANSFER_SUCCESSFUL);
                                binding.tvTransactionid.setText(response.body().getDescription());
                                // "HH" is the 24-hour clock, so 14:05:09 shows as 14:05:09.
                                binding.tvDatetime.setText(getCurrentDate("dd/MM/yyyy HH:mm:ss"));

                                // Only the success branch shows the voucher button. After a
                                // failure, Back still reaches the voucher list through
                                // performClick in onBackPressed.
                                binding.btnVoucher.setVisibility(View.VISIBLE);
                                hidePasswordField();
                            }else{
                                binding.toolbarLayout.toolbarTitle.setText(TextInfo.TRANSFER_FAILED);
                                binding.layoutTransaction.setVisibility(View.VISIBLE);
                                Picasso.with(getApplicationContext()).load(R.drawable.failedtransaction).into(binding.ivTransaction); // fail icon
                                binding.tvTransactionid.setText(response.body().getDescription());
                                // Here 'hh' is the 12-hour clock and the date comes year first, so
                                // a 14:05 time reads 02:05, in a different order from the success
                                // branch's day-first format.
                                binding.tvDatetime.setText(getCurrentDate("yyyy-MM-dd hh:mm"));

                                hidePasswordField();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<CommonObject> call, Throwable t) {
                        dismissProgressDialog();
                    }
                });
    }

    /**
     * Marks the flow as finished and hides the input row, its label and the resend controls.
     * Setting afterPassword here is what changes the behaviour of OK and Back.
     */
    private void hidePasswordField(){
        afterPassword = true;
        binding.linearLayout6.setVisibility(View.GONE);
        binding.textView59.setVisibility(View.GONE);
        binding.layoutResendCode.setVisibility(View.GONE);
        binding.textViewDidNotGetCode.setVisibility(View.GONE);
    }

    /**
     * Set data
     */
    private void setData() {
        // Joins the transfer prefix to a part from getRandomCode. It is computed only once per
        // screen, so resends reuse it.
        shortcode = Constants.OTP_TRANSFER + getRandomCode();
        // set button style
        if (Build.VERSION.SDK_INT < 16) {
            binding.toolbarLayout.toolbar.setBackgroundDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.selector_button));
            binding.layoutTransaction.setBackgroundDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.selector_button));
            binding.buttonSubmit.setBackgroundDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.selector_button_click));
            binding.buttonOk.setBackgroundDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.selector_button_click));
        } else {
            binding.toolbarLayout.toolbar.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.selector_button));
            binding.layoutTransaction.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.selector_button));
            binding.buttonSubmit.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.selector_button_click));
            binding.buttonOk.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.selector_button_click));
        }
        binding.tvMsisdnTitle.setText(TextInfo.MMSPOT_ID);
        // Default display of the ID, which the checks below may replace.
        binding.tvMsisdn.setText(M2CareID);

        binding.tvNameTitle.setText(TextInfo.NAME);
        binding.tvName.setText(fullName);

        binding.tvAmountTitle.setText(TextInfo.TRANSFER_EVOUCHER);
        binding.buttonSubmit.setText(TextInfo.SUBMIT);
        binding.tvAmount.setText(amount);

        binding.tvRefTitle.setText(TextInfo.REFERENCE);
        binding.btnVoucher.setText(TextInfo.RECEIVE_VOUCHER_BTN);
        binding.tvRef.setText(reference);

        binding.textViewOtpShortcode.setText(shortcode + "-");
        binding.textViewRequestOTPTitle.setText(TextInfo.REQUEST_MCALLS_MMSPOT_OTP);

        binding.textViewTermandconditions.setVisibility(View.INVISIBLE);
        binding.row6.setVisibility(View.GONE);
        binding.row4.setVisibility(View.GONE);
        binding.tvValid.setVisibility(View.GONE);

        binding.toolbarLayout.toolbarTitle.setText(TextInfo.TRANSFER_CONFIRMATION);
        binding.layoutTransaction.setVisibility(View.GONE);

        // check user ID M2care
        if (!isEmailValid(M2CareID) && M2CareID.startsWith("6") && !M2CareID.matches(".*[a-zA-Z]+.*")) {
            binding.tvMsisdn.setText(M2CareID.substring(1));
        }
        else if (isEmailValid(M2CareID)) {
            binding.tvMsisdn.setText(M2CareID);
        }
        else if (Pattern.compile(".*[a-zA-Z]+.*").matcher(M2CareID).matches()) {
            binding.tvMsisdn.setText(M2CareID);
        }

        binding.tvName.setText(fullName);
        // Replaces the plain amount set earlier with an "RM " prefix, so "50" shows as "RM 50".
        binding.tvAmount.setText("RM " + amount.toString());
        binding.tvRef.setText(reference);

        // Password mode shows the field and OK at once and hides the OTP request controls. OTP
        // mode hides the field and OK until Submit is pressed.
        if (checkPasswordOTP.equals(Constants.STATUS_ONE)) { // password

            isPassword = true;
            binding.textViewRequestOTPTitle.setVisibility(View.GONE);
            binding.buttonSubmit.setVisibility(View.INVISIBLE);
            binding.textViewDidNotGetCode.setVisibility(View.INVISIBLE);
            binding.layoutResendCode.setVisibility(View.INVISIBLE);

            binding.textView59.setVisibility(View.VISIBLE);
            binding.textView59.setText(TextInfo.MMSPOT_PASSWORD);
            // Combining the text password variation with the transformation method masks each
            // character as it is typed.
            binding.editTextPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            binding.editTextPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());

            binding.buttonOk.setVisibility(View.VISIBLE);
            binding.textViewOtpShortcode.setVisibility(View.GONE);

        } else { // OTP
            isPassword = false;
            binding.textView59.setVisibility(View.GONE);
            binding.linearLayout6.setVisibility(View.GONE);
            binding.layoutResendCode.setVisibility(View.GONE);
            binding.buttonOk.setVisibility(View.GONE);

            binding.textViewResendCode.setText(TextInfo.RESEND_CODE);

            binding.textView59.setText(TextInfo.MCALLS_MMSPOT_OTP);
            binding.textViewDidNotGetCode.setText(TextInfo.NOTIFICATION_FEE_OF_MA_WILL_BE_CHARGED);

            // OTP entry is numeric and capped at six characters, which matches the exact-length
            // check in submitPasswordOTP.
            setMaxLength(6);
            binding.editTextPassword.setInputType(InputType.TYPE_CLASS_NUMBER);
            binding.editTextPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());

        }
    }

    /**
     * setData and the later API calls use these values directly, so the launching intent must
     * supply all of them.
     */
    private void getData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            M2CareID = bundle.getString(Constants.ID_M2CARE);
            fullName = bundle.getString(Constants.OBJECT_FULLNAME);
            reference = bundle.getString(Constants.OBJECT_REFERENCE);
            amount = bundle.getString(Constants.INTENT_TRANSFER_VOUCHER);
            checkPasswordOTP = bundle.getString(Constants.INTENT_PASSWORD_OTP);

            object = bundle.getParcelable(Constants.INTENT_MBOOSTER_PACKAGE);
            categoryObject = bundle.getParcelable(Constants.INTENT_CATEGORY_PACKAGE);
        }
    }

    /**
     * Replaces every existing input filter on the field with a single length limit.
     */
    private void setMaxLength(int size){
        InputFilter[] FilterArray = new InputFilter[1];
        FilterArray[0] = new InputFilter.LengthFilter(size);
        binding.editTextPassword.setFilters(FilterArray);
    }

    // OTP func
    private void Button_Submit() {
        // Disables Submit for two seconds, the same way submitPasswordOTP guards OK.
        new CountDownTimer(2000, 1000) {
            public void onTick(long millisUntilFinished) {
                binding.buttonSubmit.setEnabled(false);
            }

            public void onFinish() {
                binding.buttonSubmit.setEnabled(true);
            }
        }.start();

        // Swaps the request controls for the code-entry row, the OK button and the resend area.
        binding.textViewRequestOTPTitle.setVisibility(View.INVISIBLE);
        binding.textViewTermandconditions.setVisibility(View.INVISIBLE);
        binding.buttonSubmit.setVisibility(View.INVISIBLE);
        binding.linearLayout6.setVisibility(View.VISIBLE);
        binding.textView59.setVisibility(View.VISIBLE);
        binding.buttonOk.setVisibility(View.VISIBLE);
        binding.textViewDidNotGetCode.setVisibility(View.VISIBLE);
        binding.layoutResendCode.setVisibility(View.VISIBLE);
        binding.textViewDidNotGetCode.setVisibility(View.VISIBLE);
        // Counts down for 60 seconds, and each tick shows the whole seconds left, so 45,300 ms
        // remaining prints 45. While it runs, the resend link and back arrow stay hidden and
        // loadOTP stays true. onFinish restores them, resets the text colour and clears loadOTP.
        new CountDownTimer(60000, 1000) {
            public void onTick(long millisUntilFinished) {
                binding.textViewDidNotGetCode.setText(TextInfo.RESEND_OTP_MESSAGE_1 + " " + millisUntilFinished / 1000 + " " + TextInfo.RESEND_OTP_MESSAGE_2);
                binding.textViewDidNotGetCode.setTextColor(Color.parseColor("#D5223C"));
                binding.textViewResendCode.setVisibility(View.INVISIBLE);
                binding.toolbarLayout.imageViewBack.setVisibility(View.INVISIBLE);
                loadOTP = true;
            }

            public void onFinish() {
                binding.textViewDidNotGetCode.setText(TextInfo.DID_NOT_GET_THE_CODE);
                binding.textViewResendCode.setVisibility(View.VISIBLE);
                binding.textViewDidNotGetCode.setTextColor(Color.parseColor("#000000"));
                binding.toolbarLayout.imageViewBack.setVisibility(View.VISIBLE);
                loadOTP = false;
            }
        }.start();
    }

    /**
     * Runs the same 60-second countdown as Button_Submit without changing which controls are
     * visible, and each tap starts a new timer.
     */
    private void Resend_Code() {

        new CountDownTimer(60000, 1000) {
            public void onTick(long millisUntilFinished) {
                binding.textViewDidNotGetCode.setText(TextInfo.RESEND_OTP_MESSAGE_1 + " " + millisUntilFinished / 1000 + " " + TextInfo.RESEND_OTP_MESSAGE_2);
                binding.textViewDidNotGetCode.setTextColor(Color.parseColor("#D5223C"));
                binding.textViewResendCode.setVisibility(View.INVISIBLE);
                binding.toolbarLayout.imageViewBack.setVisibility(View.INVISIBLE);
                loadOTP = true;
            }

            public void onFinish() {
                binding.textViewDidNotGetCode.setText(TextInfo.DID_NOT_GET_THE_CODE);
                binding.textViewResendCode.setVisibility(View.VISIBLE);
                binding.textViewDidNotGetCode.setTextColor(Color.parseColor("#000000"));
                binding.toolbarLayout.imageViewBack.setVisibility(View.VISIBLE);
                loadOTP = false;
            }
        }.start();
    }

    /**
     * getOTP
     */
    private void getOTP() {
        // Requests an OTP for the "transfer" purpose with the shortcode and the recipient ID,
        // using the voucher's amount and name joined by a space as the description. The reply is
        // ignored, so the countdown runs whether or not sending worked.
        mApiServices.requestShortCodeOTP(getDeviceId(getApplicationContext()), MMspot_Home.login_user.getAccesstoken(), "transfer", shortcode, M2CareID,
                object.getVoucher_amount() + " " + object.getVoucher_name()).enqueue(new retrofit2.Callback<Request_OTP>() {
            @Override
            public void onResponse(Call<Request_OTP> call, Response<Request_OTP> response) {

            }

            @Override
            public void onFailure(Call<Request_OTP> call, Throwable t) {
            }
        });
    }

    @Override
    public void onBackPressed() {
        // prevent back key cancel OTP pop up
        if (loadOTP == true) {
            return;
        } else {
            // After a transfer reply, Back behaves like the voucher button and returns to the
            // voucher list instead of the previous screen.
            if (afterPassword){
                binding.btnVoucher.performClick();
            }else{
                super.onBackPressed();
            }

        }
    }
}
