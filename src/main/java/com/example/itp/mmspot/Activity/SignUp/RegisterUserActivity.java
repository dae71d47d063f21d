/*
 * Collects a new user's registration details, pre-filled from the card information passed in the
 * launching intent, and submits them to the MMSPOT API. On creation it loads three drop-down lists
 * in parallel and keeps the progress dialog up until all three calls return. Submit validates the
 * bound RegisterObject and posts it. A non-"0" result opens a verification dialog whose code-entry
 * and resend actions call back into this activity. A verified code leads to a success dialog that
 * restarts the app at the login screen.
 */
package com.example.itp.mmspot.Activity.SignUp;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import asia.mcalls.mspot.R;
import asia.mcalls.mspot.databinding.ActivityRegisterUserBinding;

import com.example.itp.mmspot.API.retrofit.ApiClient;
import com.example.itp.mmspot.API.retrofit.ApiInterfaceMCalls;
import com.example.itp.mmspot.Activity.Activity_Login;
import com.example.itp.mmspot.Base.BaseActivityDataBinding;
import com.example.itp.mmspot.Dialog.signUp.CommonPopUpListDialog;
import com.example.itp.mmspot.Dialog.signUp.SignUpCommonInformDialog;
import com.example.itp.mmspot.Model.signUp.CommonDropDownObjectResponse;
import com.example.itp.mmspot.Model.signUp.MyCardInformation;
import com.example.itp.mmspot.Model.signUp.RegisterObject;
import com.example.itp.mmspot.Model.signUp.RegisterUserResponse;
import com.example.itp.mmspot.Model.signUp.VerifiedAccountResponse;
import com.example.itp.mmspot.Util.Constants;
import com.example.itp.mmspot.Util.EnumCollection;
import com.example.itp.mmspot.Util.text.TextInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegisterUserActivity extends BaseActivityDataBinding implements View.OnClickListener {

    /**
     * Layout binding; its RegisterObject is the same instance as the field below, so the form and
     * the field show the same values.
     */
    private ActivityRegisterUserBinding binding;
    /**
     * Form model bound to the layout; onClick validates it and registerUserTask reads it to build
     * the request.
     */
    private RegisterObject registerObject = new RegisterObject();
    /**
     * Card data from the intent extras; initData reads it, and registerUserTask takes the password
     * from it.
     */
    private MyCardInformation myCardInformation;
    /**
     * Holds only the verification dialog from showRegisterSuccessDialog, so the verify and resend
     * callbacks can update it; the other dialogs use locals of the same name and leave this field
     * unchanged.
     */
    private SignUpCommonInformDialog signUpCommonInformDialog;
    /**
     * Request type for the race list; getCommonDropDownTask also compares the passed type against
     * this very instance to pick the target list.
     */
    private String raceType = "Race";
    private String nationalityType = "Nationality";
    private String stateType = "State";
    List<String> raceList = new ArrayList<>();
    List<String> nationalityList = new ArrayList<>();
    List<String> stateList = new ArrayList<>();
    /**
     * Drop-down requests still pending; getAllCommonDropDown sets it to 3 and dismissAPILoadDialog
     * counts it down.
     */
    int totalApiCall = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each later step reaches views through this binding, so it must be set first.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_register_user);
        binding.setRegisterObject(registerObject);
        binding.setLifecycleOwner(this);
        setStatusBarTransparent(true);
        setPaddingTopBelowStatuBar(binding.llyContent);
        // Starts the three list requests and shows the progress dialog before the form is filled.
        getAllCommonDropDown();
        // getData must run before initData, which dereferences myCardInformation.
        getData();
        setupListener();
        // setLanguage puts the placeholder into race, nationality and state; initData then fills
        // the rest of the form from the card.
        setLanguage();
        initData();
    }

    @Override
    public void setupListener() {
        binding.btnSubmit.setOnClickListener(this);
        binding.llyRace.setOnClickListener(this);
        binding.llyNationality.setOnClickListener(this);
        binding.llyState.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit: {
                // selfCheck returns null when the form is valid and an error message otherwise;
                // only a null result sends the request.
                String errorCheck = registerObject.selfCheck();
                if (errorCheck == null) {
                    registerUserTask();
                } else {
                    toastShort(errorCheck);
                }
            }
            break;
            case R.id.lly_race:
                showRaceDialog();
                break;
            case R.id.lly_nationality:
                showNationalityDialog();
                break;
            case R.id.lly_state:
                showStateDialog();
                break;
        }
    }

    private void getData() {
        // Without extras myCardInformation stays null and initData will fail on its first line.
        Bundle extras = getIntent().getExtras();
        if (extras!=null){
            myCardInformation = extras.getParcelable(Constants.SIGN_UP_CARD_INFORM_OBJECT);
        }
    }

    private void setLanguage() {
        binding.tvDetailsTitle.setText(TextInfo.REG_FORM_TITLE);
        binding.tvDetailsDesc.setText(TextInfo.REG_FORM_DESC);
        binding.tvFullNameLabel.setText(TextInfo.REG_FORM_FULL_NAME);
        binding.tvIcLabel.setText(TextInfo.REG_FORM_NRIC);
        binding.tvGenderLabel.setText(TextInfo.REG_FORM_GENDER);
        binding.rbtnMale.setText(TextInfo.REG_FORM_GENDER_M);
        binding.rbtnFemale.setText(TextInfo.REG_FORM_GENDER_F);
        binding.tvContactLabel.setText(TextInfo.REG_FORM_CONTACT);
        binding.tvEmailLabel.setText(TextInfo.REG_FORM_EMAIL);
        binding.tvDobLabel.setText(TextInfo.REG_FORM_DOB);
        binding.tvMarriedLabel.setText(TextInfo.REG_FORM_MARRIED);
        binding.rbtnSingle.setText(TextInfo.REG_FORM_MARRIED_SINGLE);
        binding.rbtnMarried.setText(TextInfo.REG_FORM_MARRIED_MARRIED);
        binding.tvRaceLabel.setText(TextInfo.REG_FORM_RACE);
        binding.tvNationalityLabel.setText(TextInfo.REG_FORM_NATIONALITY);
        binding.tvAddress1Label.setText(TextInfo.REG_FORM_ADDRESS1);
        binding.tvAddress2Label.setText(TextInfo.REG_FORM_ADDRESS2);
        binding.tvPostcodeLabel.setText(TextInfo.REG_FORM_POSTCODE);
        binding.tvStateLabel.setText(TextInfo.REG_FORM_STATE);
        binding.tvCityLabel.setText(TextInfo.REG_FORM_CITY);
        binding.tvCountryLabel.setText(TextInfo.REG_FORM_COUNTRY);
        binding.btnBack.setText(TextInfo.SIGN_UP_INFORM_BTN_BACK);
        binding.btnSubmit.setText(TextInfo.SUBMIT_BUTTON);
        registerObject.setRace(TextInfo.REG_FORM_PLEASE_SELECT);
        registerObject.setNationality(TextInfo.REG_FORM_PLEASE_SELECT);
        registerObject.setState(TextInfo.REG_FORM_PLEASE_SELECT);
    }

    /**
     * Copies name, IC number, email, date of birth and address from the card into the form.
     */
    private void initData() {
        registerObject.setFullName(myCardInformation.getFullName());
        registerObject.setIcNo(myCardInformation.getIcNo());
        registerObject.setEmail(myCardInformation.getEmail());
        // The date is formatted and split on "-", e.g. 5 March 1990 becomes "05-03-1990", giving
        // day "05", month "03" and year "1990".
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy");
        try
        {
            String[] fullDob = simpleDateFormat.format(myCardInformation.getDob()).split("-");
            registerObject.setDobDay(fullDob[0]);
            registerObject.setDobMonth(fullDob[1]);
            registerObject.setDobYear(fullDob[2]);
        }catch (Exception e){}
        try
        {
            String[] address = myCardInformation.getAddress().split(",");
            // The whole address string goes into address1.
            registerObject.setAddress1(myCardInformation.getAddress());
        }catch (Exception e){}
    }

    private void showRaceDialog() {
        CommonPopUpListDialog commonPopUpListDialog = new CommonPopUpListDialog();
        commonPopUpListDialog.setListener(new CommonPopUpListDialog.ClickListener() {
            @Override
            public void selectPackage(String item) {
                // The chosen item is written to the text view only, not to registerObject.
                binding.tvRace.setText(item);
            }
        });
        // The list is whatever getCommonDropDownTask has added so far, so it can be empty if the
        // request has not returned or failed.
        commonPopUpListDialog.showDialog(this, raceList);
    }

    private void showNationalityDialog() {
        CommonPopUpListDialog commonPopUpListDialog = new CommonPopUpListDialog();
        commonPopUpListDialog.setListener(new CommonPopUpListDialog.ClickListener() {
            @Override
            public void selectPackage(String item) {
                binding.tvNationality.setText(item);
            }
        });
        commonPopUpListDialog.showDialog(this, nationalityList);
    }

    private void showStateDialog() {
        CommonPopUpListDialog commonPopUpListDialog = new CommonPopUpListDialog();
        commonPopUpListDialog.setListener(new CommonPopUpListDialog.ClickListener() {
            @Override
            public void selectPackage(String item) {
                binding.tvState.setText(item);
            }
        });
        commonPopUpListDialog.showDialog(this, stateList);
    }

    private void showRegisterSuccessDialog(){
        // Stored in the field so verifiedCodeTask and resentCodeTask can reach this dialog later;
        // it is keyed to the registered email.
        signUpCommonInformDialog = SignUpCommonInformDialog.newInstance(EnumCollection.ForgetPasswordDialogType.VERIFIED, registerObject.getEmail());
        signUpCommonInformDialog.setListener(new SignUpCommonInformDialog.OnListener() {
            @Override
            public void clickOK() {

            }

            @Override
            public void resend() {
                resentCodeTask();
            }
        });
        // The code entered in the dialog is sent by verifiedCodeTask.
        signUpCommonInformDialog.setVerifiedListener(new SignUpCommonInformDialog.VerifiedListener() {
            @Override
            public void verified(String code) {
                verifiedCodeTask(code);
            }
        });
        showDialogFragment(getSupportFragmentManager(), signUpCommonInformDialog, "resultDialog");
    }

    private void showRegisterFailedDialog(){
        // Local variable with the field's name, so signUpCommonInformDialog still points to any
        // earlier verification dialog.
        final SignUpCommonInformDialog signUpCommonInformDialog = SignUpCommonInformDialog.newInstance(EnumCollection.ForgetPasswordDialogType.CREATE_FAILED,"");
        signUpCommonInformDialog.setListener(new SignUpCommonInformDialog.OnListener() {
            @Override
            public void clickOK() {
                signUpCommonInformDialog.dismissDialog();
            }

            @Override
            public void resend() {

            }
        });
        showDialogFragment(getSupportFragmentManager(), signUpCommonInformDialog, "resultDialog");
    }

    private void showVerifiedSuccessDialog(){
        SignUpCommonInformDialog signUpCommonInformDialog = SignUpCommonInformDialog.newInstance(EnumCollection.ForgetPasswordDialogType.VERIFIED_SUCCESS,"");
        signUpCommonInformDialog.setListener(new SignUpCommonInformDialog.OnListener() {
            @Override
            public void clickOK() {
                // OK on the success dialog returns the user to login.
                goBackLoginActivity();
            }

            @Override
            public void resend() {
            }
        });
        showDialogFragment(getSupportFragmentManager(), signUpCommonInformDialog, "resultDialog");
    }

    private void goBackLoginActivity(){
        Intent intent = new Intent(RegisterUserActivity.this, Activity_Login.class);
        // NEW_TASK together with CLEAR_TASK clears the task, so the sign-up screens are gone and
        // back does not return to them.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * Starts the three list requests at once; the progress dialog closes only when
     * dismissAPILoadDialog brings the counter from 3 to 0.
     */
    private void getAllCommonDropDown() {
        showProgressDialog(this);
        totalApiCall=3;
        getCommonDropDownTask(raceType);
        getCommonDropDownTask(nationalityType);
        getCommonDropDownTask(stateType);
    }

    private void getCommonDropDownTask(final String type) {
        // A new API interface is created from the shared MMSpot Retrofit client for each request.
        ApiInterfaceMCalls apiInterface = ApiClient.getMMSpotRetrofit().create(ApiInterfaceMCalls.class);
        Call<CommonDropDownObjectResponse> dropDownCall = apiInterface.getCommonDropDownObject("MMSPOT", type);
        dropDownCall.enqueue(new retrofit2.Callback<CommonDropDownObjectResponse>() {
            @Override
            public void onResponse(Call<CommonDropDownObjectResponse> call, Response<CommonDropDownObjectResponse> response) {
            if (response.isSuccessful()){
                CommonDropDownObjectResponse responseBody = response.body();
                // Reference comparison matches because the caller passes the raceType and
                // nationalityType fields themselves; any other value falls through to the state
                // list.
                if (type == raceType) { raceList.addAll(responseBody.getResult()); }
                else if (type == nationalityType) { nationalityList.addAll(responseBody.getResult()); }
                else { stateList.addAll(responseBody.getResult()); }
            }
            // Counts down whether or not the response succeeded, so a failed list still lets the
            // dialog close.
            dismissAPILoadDialog();
            }
            @Override
            public void onFailure(Call<CommonDropDownObjectResponse> call, Throwable t) {
                dismissAPILoadDialog();
            }
        });
    }

    /**
     * After three callbacks, success or failure, the counter goes 3→2→1→0 and the progress dialog
     * is dismissed on the last one.
     */
    private void dismissAPILoadDialog() {
        totalApiCall--;
        if(totalApiCall==0){
            dismissProgressDialog();
        }
    }

    private void registerUserTask() {
        showProgressDialog(this);
        ApiInterfaceMCalls apiInterface = ApiClient.getMMSpotRetrofit().create(ApiInterfaceMCalls.class);
        // Text fields go in upper case; the IC number loses its hyphens, e.g. "900101-14-5678"
        // becomes "900101145678"; gender and marital status map true to "MALE" and "MARRIED",
        // false to "FEMALE" and "SINGLE".
        Call<RegisterUserResponse> registerCall = apiInterface.registerUser(
                registerObject.getDobYear(),
                registerObject.getDobMonth(),
                registerObject.getDobDay(),
                registerObject.getEmail(),
                null,
                registerObject.getFullName().toUpperCase(),
                "NRIC",
                registerObject.getIcNo().replace("-", ""),
                "Malaysia".toUpperCase(),
                registerObject.getNationality().toUpperCase(),
                registerObject.getAddress1().toUpperCase(),
                null,
                null,
                registerObject.getPostcode(),
                registerObject.getCity().toUpperCase(),
                registerObject.getState().toUpperCase(),
                registerObject.getCountry().toUpperCase(),
                (registerObject.isGender() ? "Male" : "Female").toUpperCase(),
                registerObject.getRace().toUpperCase(),
                (registerObject.isMarriedStatus() ? "Married" : "Single").toUpperCase(),
                registerObject.getContact(),
                registerObject.getEmail(),
                null,
                null,
                null,
                "MMSPOT",
                myCardInformation.getPassword()
        );
        registerCall.enqueue(new Callback<RegisterUserResponse>() {
            @Override
            public void onResponse(Call<RegisterUserResponse> call, Response<RegisterUserResponse> response) {
                if (response.isSuccessful()) {
                    // A result code of "0" shows the failure dialog; any other code opens the
                    // verification dialog.
                    if (response.body().getResultCode().equalsIgnoreCase("0")) {
                        showRegisterFailedDialog();
                    } else {
                        showRegisterSuccessDialog();
                    }
                }
                // Runs for every response, so the progress dialog closes even when the HTTP status
                // is not successful.
                dismissProgressDialog();
            }

            @Override
            public void onFailure(Call<RegisterUserResponse> call, Throwable t) {
                dismissProgressDialog();
            }
        });

    }

    /**
     * Sends the email and entered code; result "1" closes the verification dialog and shows the
     * success dialog, and any other result shows an invalid-code message in it.
     */
    private void verifiedCodeTask(String code) {
        showProgressDialog(this);
        ApiInterfaceMCalls apiInterface = ApiClient.getMMSpotRetrofit().create(ApiInterfaceMCalls.class);
        Call<VerifiedAccountResponse> verifyCall = apiInterface.verifiedAccount(
                registerObject.getEmail(),
                "MMSPOT",
                code
        );
        verifyCall.enqueue(new Callback<VerifiedAccountResponse>() {
            @Override
            public void onResponse(Call<VerifiedAccountResponse> call, Response<VerifiedAccountResponse> response) {
                if (response.isSuccessful()) {
                    if (response.body().getResultCode().equalsIgnoreCase("1")) {
                        signUpCommonInformDialog.dismissDialog();
                        showVerifiedSuccessDialog();
                    } else {
                        signUpCommonInformDialog.showErrorMsg(TextInfo.SIGN_UP_SUCCESS_VERIFIED_INVALID_CODE);
                    }
                }
                dismissProgressDialog();
            }

            @Override
            public void onFailure(Call<VerifiedAccountResponse> call, Throwable t) {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Asks the server to resend the code to the registered email; on result "1" the dialog starts
     * its resend countdown.
     */
    private void resentCodeTask() {
        showProgressDialog(this);
        ApiInterfaceMCalls apiInterface = ApiClient.getMMSpotRetrofit().create(ApiInterfaceMCalls.class);
        Call<VerifiedAccountResponse> resendCall = apiInterface.resendCode(
                registerObject.getEmail(),
                "MMSPOT",
                "1"
        );
        resendCall.enqueue(new Callback<VerifiedAccountResponse>() {
            @Override
            public void onResponse(Call<VerifiedAccountResponse> call, Response<VerifiedAccountResponse> response) {
                if (response.isSuccessful()) {
                    if (response.body().getResultCode().equalsIgnoreCase("1")) {
                        signUpCommonInformDialog.startCountForResend();
                    }
                }
                dismissProgressDialog();
            }

            @Override
            public void onFailure(Call<VerifiedAccountResponse> call, Throwable t) {
                dismissProgressDialog();
            }
        });
    }
}
