/*
 * Shows a summary of an edited automatic top-up built from the launching intent's extras. It asks
 * for the account password, checks it with the server, and only on success sends the recurring
 * top-up update. It then turns the same screen into a success or failure result. getData must fill
 * the fields before setData reads them. The afterPassword flag, set by hidePasswordField, changes
 * the OK button from submitting the password to closing the screen.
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
import com.example.itp.mmspot.Model.CommonObject;
import com.example.itp.mmspot.Model.Password_Validate;
import com.example.itp.mmspot.Model.Topup.latest.AutoTopUpListObject;
import com.example.itp.mmspot.Util.Constants;
import com.example.itp.mmspot.Util.Utils;
import com.example.itp.mmspot.Util.text.TextInfo;
import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityUpdateAutoTopUpConfirmationSuccess extends BaseActivity implements View.OnClickListener {

    /**
     * Inflated from the shared transaction summary layout, so setData hides the OTP, resend and
     * terms widgets that this screen does not use.
     */
    private ActivityTransactionSummaryConfirmationBinding binding;
    /**
     * All come from intent extras. dateStr must hold three "/"-separated parts, because
     * updateRecurringTopup reorders them into the date it sends.
     */
    private String M2CareID,fullName,reference,paymentType,dateStr,dateNext;
    private Double topupAmount,MA,MRS;
    /**
     * Stays false until a result layout is shown. Both the success and failure paths set it
     * through hidePasswordField.
     */
    private Boolean afterPassword = false;
    /**
     * Parcelable recurring entry whose recurring id tells the server which schedule to update.
     */
    AutoTopUpListObject object;
    /**
     * Flag sent with the update, derived from paymentType in updateRecurringTopup.
     */
    private String next;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setData, which reads the extras fields.
        getData();
        binding = DataBindingUtil.setContentView(this, R.layout.activity_transaction_summary_confirmation);
        // Pads the toolbar so it sits below the status bar.
        setPaddingTopBelowStatusBar(binding.toolbarLayout.toolbar);
        setData();

        //setOnClick
        binding.buttonOk.setOnClickListener(this);
        binding.toolbarLayout.imageViewBack.setOnClickListener(this);

        //font type faces
        setuptypefacebook();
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
    public void onRestart() {
        super.onRestart();
    }

    @Override
    public void setupListener() {

    }

    @Override
    public void setupLayout() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.button_ok:
                // The first phase validates the password. Once any result layout is showing, the
                // same button closes the screen instead.
                if (!afterPassword){
                    // An empty field only shows a warning, and no request is made.
                    if (binding.editTextPassword.getText() == null || binding.editTextPassword.getText().length() == 0){
                        Utils.custom_Warning_dialog(this,TextInfo.ENTER_YOUR_PASSWORD);
                    }else {
                        String password = getEditText(binding.editTextPassword);
                        passwordValidate(password);
                    }
                }else {
                    // Returns RESULT_OK with an empty intent after a failed result as well, since
                    // failure paths also set afterPassword.
                    Intent returnIntent = new Intent();
                    setResult(Activity.RESULT_OK,returnIntent);
                    finish();
                }
                break;
            case R.id.imageView_back:
                // Finishing without setResult leaves the caller with Android's default
                // RESULT_CANCELED.
                finish();
                break;

        }
    }



    /**
     * Fills the summary rows, hides the result block until a response arrives, and sets up the
     * masked password field.
     */
    private void setData() {
        // Groups thousands and keeps two decimals, for example 1234.5 becomes "1,234.50".
        DecimalFormat formatter = new DecimalFormat("#,###,##0.00");
        Double amount = topupAmount;

        binding.tvNext.setText(dateNext);
        binding.toolbarLayout.toolbarTitle.setText(TextInfo.TOPUP_Edit_AUTO_TOPUP);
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

        try{
            binding.tvAmount.setText("RM "+formatter.format(amount));
        }catch (Exception e){
            binding.tvAmount.setText("RM "+amount.toString());
        }
        binding.tvRef.setText(reference);
        String whenType =null;
        // STATUS_ONE means a single top-up, so the next-date row is hidden. Any other value is
        // shown as repeating every 30 days with the next date visible.
        if (paymentType.equals(Constants.STATUS_ONE)){
            whenType = "Single Top-up";
            binding.rowNext.setVisibility(View.GONE);
        }else {
            whenType = "Repeat Top-up\nevery 30 Days" ;
            binding.rowNext.setVisibility(View.VISIBLE);
        }

        binding.tvPayment.setText(TextInfo.M_AIRTIME);
        // The start date goes on the first line and the top-up type on the second.
        binding.tvWhen.setText(dateStr+"\n"+whenType);

        //hide parts that are not used in this layout
        binding.textViewRequestOTPTitle.setVisibility(View.INVISIBLE);
        binding.buttonSubmit.setVisibility(View.INVISIBLE);
        binding.textViewDidNotGetCode.setVisibility(View.INVISIBLE);

        binding.layoutResendCode.setVisibility(View.GONE);
        binding.textViewTermandconditions.setVisibility(View.INVISIBLE);

        binding.textView59.setText(TextInfo.MMSPOT_PASSWORD);
        binding.textView59.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.live360_colorOrange));
        // Text input with the password variation, plus the transformation method, masks the typed
        // characters.
        binding.editTextPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        binding.editTextPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }

    /**
     * Sends the device id, the logged-in user's access token and the typed password. A success
     * value of 1 chains straight into updateRecurringTopup. Any other value shows the failure
     * layout with the server message and the current time.
     */
    private void passwordValidate(String password) {
        show360ProgressDialog(ActivityUpdateAutoTopUpConfirmationSuccess.this);
        ApiUtils.getAPIService().checkpassword(getDeviceId(getApplicationContext()),MMspot_Home.login_user.getAccesstoken(),password)
                .enqueue(new Callback<Password_Validate>() {
                    @Override
                    public void onResponse(Call<Password_Validate> call, Response<Password_Validate> response) {
                        dismissProgressDialog();
                        // A non-successful HTTP response only dismisses the dialog, and the
                        // password field stays so the user can try again.
                        if (response.isSuccessful()){
                            int success = response.body().getSuccess();
                            String Message = response.body().getMessage();

                            if (success == 1){
                                updateRecurringTopup();
                            }else {
                                //failed Layout
                                binding.toolbarLayout.toolbarTitle.setText(TextInfo.TOPUP_FAILED);
                                binding.layoutTransaction.setVisibility(View.VISIBLE);
                                Picasso.with(getApplicationContext()).load(R.drawable.failedtransaction).into(binding.ivTransaction);
                                binding.tvTransactionid.setText(Message);
                                binding.tvDatetime.setText(getCurrentDate("dd/MM/yyyy HH:mm:ss"));

                                hidePasswordField();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<Password_Validate> call, Throwable t) {
                        // A network failure only dismisses the dialog. afterPassword stays false,
                        // so OK retries validation.
                        dismissProgressDialog();
                    }
                });
    }

    /**
     * Sends the edited schedule to the server and shows the outcome in the result block.
     */
    private void updateRecurringTopup() {
        String[]date = dateStr.split("/");
        // Reverses day/month/year into year-month-day at midnight, for example parts A/B/C become
        // "C-B-A 00:00:00".
        String dateFinal = date[2]+"-"+date[1]+"-"+date[0]+" 00:00:00";

        show360ProgressDialog(ActivityUpdateAutoTopUpConfirmationSuccess.this);
        // A single top-up (STATUS_ONE) sends STATUS_ZERO as the next flag, and a repeating one
        // sends STATUS_ONE.
        if (paymentType.equals(Constants.STATUS_ONE)){
            next =Constants.STATUS_ZERO;
        }else {
            next =Constants.STATUS_ONE;
        }
        // Arguments, in order, are the recurring id, reference, language, payment type, amount as
        // text, the user's mobile number, the target id, a fixed STATUS_ONE, the next flag, the
        // formatted date and the top-up auth code.
        ApiClient.getMMSpotRetrofit().create(ApiInterfaceMCalls.class)
                .getUpdateRecurring(Constants.API_MMSPOT,object.getRecurring_id(),reference,getLanguage(MMspot_Home.user.getLanguage()),
                        paymentType,String.valueOf(topupAmount),MMspot_Home.user.getMobileno(),M2CareID,Constants.STATUS_ONE,next,dateFinal,Constants.AUTHCODE_TOPUP)
                .enqueue(new Callback<CommonObject>() {
                    @Override
                    public void onResponse(Call<CommonObject> call, Response<CommonObject> response) {
                        dismissProgressDialog();
                        if (response.isSuccessful()){
                            String resultCodeReturn = response.body().getResultCode();

                            // A result code of STATUS_ZERO means the update was accepted. Any
                            // other code shows the server's description as the failure text.
                            if (resultCodeReturn.equals(Constants.STATUS_ZERO)){
                                binding.layoutTransaction.setVisibility(View.VISIBLE);
                                binding.toolbarLayout.toolbarTitle.setText(TextInfo.TOPUP_AUTO_TOPUP_UPDATED);
                                binding.tvTransactionid.setText(TextInfo.TOPUP_AUTO_TOPUP_UPDATED+"!");
                                binding.tvDatetime.setText(getCurrentDate("dd/MM/yyyy HH:mm:ss"));

                                hidePasswordField();
                            }else {
                                failedLayout(response.body().getDescription());
                            }
                        }else {
                            // An HTTP error gets the generic failed-update text, not a server
                            // description.
                            failedLayout(TextInfo.TOPUP_AUTO_TOPUP_FAILED);
                        }
                    }

                    @Override
                    public void onFailure(Call<CommonObject> call, Throwable t) {
                        // As with password validation, a network failure leaves the password phase
                        // active for a retry.
                        dismissProgressDialog();
                    }
                });
    }

    /**
     * Switches the OK button to its closing role and hides the password input and its label.
     */
    private void hidePasswordField(){
        afterPassword = true;

        binding.linearLayout6.setVisibility(View.GONE);
        binding.textView59.setVisibility(View.GONE);
        binding.layoutResendCode.setVisibility(View.INVISIBLE);
        binding.textViewTermandconditions.setVisibility(View.GONE);
    }

    /**
     * Unlike the password-failure branch, it sets no timestamp, so tvDatetime keeps whatever it
     * held before.
     */
    private void failedLayout(String errorMessage) {
        binding.toolbarLayout.toolbarTitle.setText(TextInfo.TOPUP_AUTO_TOPUP_FAILED);
        binding.layoutTransaction.setVisibility(View.VISIBLE);
        Picasso.with(getApplicationContext()).load(R.drawable.failedtransaction).into(binding.ivTransaction);
        binding.tvTransactionid.setText(errorMessage);
        hidePasswordField();

    }

    /**
     * Reads every extra by its Constants key. Missing string keys give null, missing doubles give
     * 0.0, and with no extras at all every field keeps its default.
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
                object = bundle.getParcelable(Constants.OBJECT_RECURRING_LIST);
            }
        }

}
