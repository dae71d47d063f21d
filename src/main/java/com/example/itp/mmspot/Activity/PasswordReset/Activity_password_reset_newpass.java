/*
 * Final step of the password reset. It takes the new password twice and requires at least 6
 * characters and a match. It then calls `setChangePassword` as an `RP_CHANGE` request with the
 * account, short code and OTP read from intent extras in `getdata`. On success a `RESET_DONE`
 * dialog appears, and its OK button restarts the app at `Activity_Login` in a cleared task. A
 * deep-link query value, if present, is only shown in a toast. Connectivity handling matches the
 * account-entry screen.
 */
package com.example.itp.mmspot.Activity.PasswordReset;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import com.example.itp.mmspot.API.retrofit.ApiInterface;
import com.example.itp.mmspot.API.retrofit.ApiUtils;
import com.example.itp.mmspot.Activity.Activity_Login;
import com.example.itp.mmspot.Base.BaseActivity;
import com.example.itp.mmspot.Dialog.signUp.SignUpCommonInformDialog;
import com.example.itp.mmspot.Model.ChangePassword;
import com.example.itp.mmspot.Util.Constants;
import com.example.itp.mmspot.Util.EnumCollection;
import com.example.itp.mmspot.Util.NetworkStateReceiver;
import com.example.itp.mmspot.Util.Utils;
import com.example.itp.mmspot.Util.text.TextInfo;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Activity_password_reset_newpass extends BaseActivity implements NetworkStateReceiver.NetworkStateReceiverListener,
        View.OnClickListener {
    private int network = 0;
    Context context;
    Activity activity;
    EditText editText_password, editText_confirm_password;

    Button button_next_email;
    TextView textView_error;

    private ApiInterface mAPIService;
    private NetworkStateReceiver networkStateReceiver;
    Dialog dialog;

    TextView textView41, textView27;
    /**
     * Default to "" but are overwritten from extras; `Bundle.getString` returns null for a missing
     * key, so they can end up null and be sent as such.
     */
    private String otp = "";
    private String MOBILENO = "";
    private String shortCode = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This only reads the intent and toasts, touching no views, so it does not depend on the
        // layout set below.
        checkDataPassIn();
        activity = this;
        context = this;
        setContentView(R.layout.activity_password_reset_newpass);
        // Must run before `changePassword`, which sends these extras to the server.
        getdata();
        mAPIService = ApiUtils.getAPIService();
        setuptypeface();
        // Uses the view fields, so `setupLayout` must already have assigned them.
        setlanguage();

    }

    public void getdata() {

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            MOBILENO = bundle.getString(Constants.MOBILENO);
            shortCode = bundle.getString(Constants.INTENT_RP_ShortCode);
            otp = bundle.getString(Constants.INTENT_RP_OTP);
        }
    }

    // Shows the token passed in through a deep link, if any
    private void checkDataPassIn() {
        Intent intent = getIntent();
        String action = intent.getAction();
        Uri data = intent.getData();
        if (data != null) {
            // `getQueryParameter` returns null when the link lacks this parameter.
            String id = data.getQueryParameter("testToken1");
            toastShort(id);
        }
    }

    public void setlanguage() {
        textView41.setText(TextInfo.PASSWORD_RESET);
        textView27.setText(TextInfo.PLEASE_ENTER_YOUR_NEW_PASSWORD);
        editText_password.setHint(TextInfo.PASSWORD);
        editText_confirm_password.setHint(TextInfo.CONFIRM_PASSWORD);
        button_next_email.setText(TextInfo.SUBMIT);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A new receiver is created each start and unregistered in `onStop`.
        networkStateReceiver = new NetworkStateReceiver();
        networkStateReceiver.addListener(this);
        this.registerReceiver(networkStateReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Exceptions from unregistering, such as a receiver that was never registered, are
        // swallowed.
        try {
            unregisterReceiver(networkStateReceiver);
        } catch (Exception e) {

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void networkAvailable() {
        network = 1;
    }

    @Override
    public void networkUnavailable() {
        network = 0;
        if (network == 0) {
            // The prompt appears only when `isOnline` agrees the device is offline.
            if (isOnline() == false) {
                nonetwork(context);
            } else {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                    }
                }, 2000L);
            }
        }
    }

    @Override
    public void setupLayout() {
        editText_password = (EditText) findViewById(R.id.editText_password);
        editText_confirm_password = (EditText) findViewById(R.id.editText_confirm_password);
        button_next_email = (Button) findViewById(R.id.button_next_email);
        textView_error = (TextView) findViewById(R.id.textView_error);
        textView41 = (TextView) findViewById(R.id.textView41);
        textView27 = (TextView) findViewById(R.id.textView27);
    }

    @Override
    public void setupListener() {

        button_next_email.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_next_email:
                passwordStringValidate();
                break;
        }
    }

    private void passwordStringValidate() {
        String password = getEditText(editText_password);
        String confirmPassword = getEditText(editText_confirm_password);
        // The length test runs first, so a short mismatching pair gets only the length message.
        // Example: "abc12" (5 chars) fails, while "abc123" goes on to the equality check. The
        // confirm field's length is implied by equality.
        if (password != null && confirmPassword != null && password.length() > 5) {
            if (password.equals(confirmPassword)) {
                changePassword();
            } else {
                // The same text goes to a warning dialog and to the inline error view.
                Utils.custom_Warning_dialog(context, TextInfo.PASSWORD_AND_CONFIRM_PASSWORD_NOT_MATCH);
                textView_error.setText(TextInfo.PASSWORD_AND_CONFIRM_PASSWORD_NOT_MATCH);
                textView_error.setVisibility(View.VISIBLE);
            }
        } else {
            Utils.custom_Warning_dialog(context, TextInfo.PASSWORD_MUST_BE_AT_LEAT_6_CHARACTERS);
            textView_error.setText(TextInfo.PASSWORD_MUST_BE_AT_LEAT_6_CHARACTERS);
            textView_error.setVisibility(View.VISIBLE);
        }
    }

    public void changePassword() {
        Dialog dialog = Utils.showImageDialog(context);
        // The password is read from the field at send time; the account, short code and OTP come
        // from the extras loaded in `getdata`.
        mAPIService.setChangePassword(getDeviceId(context), MOBILENO
                , Constants.RP_CHANGE, shortCode, getEditText(editText_password), otp).enqueue(new Callback<ChangePassword>() {
            @Override
            public void onResponse(Call<ChangePassword> call, Response<ChangePassword> response) {

                if (response.body() == null) {
                    dialog.dismiss();
                    return;
                }
                int success = response.body().getSuccess();
                // Failures show `getMessage2`, not `getMessage` as used on the first screen.
                String message = response.body().getMessage2();


                dialog.dismiss();
                // Only a success value of 1 finishes the reset; anything else shows the server
                // message and leaves the user here to retry.
                if (success == 1) {
                    showResetPasswordResultDialog();
                } else {
                    Utils.custom_Warning_dialog(context, message);
                }
            }

            @Override
            public void onFailure(Call<ChangePassword> call, Throwable t) {
                // Transport errors close the loader and show the no-network prompt; the typed
                // passwords stay in place.
                dialog.dismiss();
                nonetwork(context);
            }
        });
    }


    private void showResetPasswordResultDialog(){

        // The account argument is empty because the `RESET_DONE` message does not refer to one
        // here.
        SignUpCommonInformDialog  signUpCommonInformDialog = SignUpCommonInformDialog.newInstance(EnumCollection.ForgetPasswordDialogType.RESET_DONE, "");
        signUpCommonInformDialog.setListener(new SignUpCommonInformDialog.OnListener() {
            @Override
            public void clickOK() {
                goBackLoginActivity();
            }

            @Override
            public void resend() {

            }
        });

        showDialogFragment(getSupportFragmentManager(), signUpCommonInformDialog, "resultDialog");
    }

    private void goBackLoginActivity(){
        Intent intent = new Intent(this, Activity_Login.class);
        // Clearing the task removes the reset screens from the back stack, so Back from login
        // cannot return to them.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
}
