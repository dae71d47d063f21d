/*
 * Collects an email or mobile number and submits it with `setChangePassword` as an `RP_OTP`
 * request carrying `otpCode`, then shows a `SUCCESS` or `NOT_FOUND` result dialog. Pressing OK in
 * that dialog opens `Activity_password_tac` with the typed account and the same `otpCode`.
 * `otpCode` is built once in `onCreate`, so the server and the next screen receive the same value.
 * A connectivity receiver is registered in `onStart` and removed in `onStop`. When connectivity is
 * lost and `isOnline` also reports false, it shows the no-network prompt.
 */
package com.example.itp.mmspot.Activity.PasswordReset;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import com.example.itp.mmspot.API.retrofit.ApiInterface;
import com.example.itp.mmspot.API.retrofit.ApiUtils;
import com.example.itp.mmspot.Base.BaseActivity;
import com.example.itp.mmspot.Dialog.PasswordReset.DialogPasswordReset;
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

public class Activity_password_reset extends BaseActivity implements NetworkStateReceiver.NetworkStateReceiverListener,
        View.OnClickListener {
    /**
     * Set to 1 by `networkAvailable` and to 0 by `networkUnavailable`.
     */
    private int network = 0;
    TextView textView41, textView17;
    TextView tv_error;
    RelativeLayout layout_main;
    Context context;
    Activity activity;
    Button button_next_phone;
    EditText editText_mobile;
    private ApiInterface mAPIService;
    private NetworkStateReceiver networkStateReceiver;
    /**
     * Shared by `getTAC` and `goToPassTacActivity`, so the code sent to the server matches the one
     * handed to the TAC screen.
     */
    private String otpCode = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        context = this;
        setContentView(R.layout.activity_password_reset);
        mAPIService = ApiUtils.getAPIService();
        // Generated here rather than per click, so repeated submissions from this screen all send
        // the same code.
        otpCode = Constants.OTP_RESETPASSWORD + getRandomCode();
        setuptypeface();
        // `setLanguage` dereferences the view fields, so `setupLayout` must already have assigned
        // them by this point.
        setLanguage();
    }

    public void getTAC() {
        // Briefly disable the button to prevent repeated submissions
        new CountDownTimer(1000 * 2, 1000) {
            @Override
            public void onTick(long l) {
                button_next_phone.setEnabled(false);
            }

            @Override
            public void onFinish() {
                button_next_phone.setEnabled(true);
            }
        }.start();

        // The loading dialog is dismissed on every callback path below, including an empty body;
        // otherwise it would stay over the screen.
        Dialog dialog = Utils.showImageDialog(context);
        // Arguments are device id, typed account, request type, `otpCode`, then two empty strings
        // in the positions where `Activity_password_reset_newpass` sends the new password and OTP.
        mAPIService.setChangePassword(getDeviceId(context), getEditText(editText_mobile)
                , Constants.RP_OTP, otpCode, "", "").enqueue(new Callback<ChangePassword>() {
            @Override
            public void onResponse(Call<ChangePassword> call, Response<ChangePassword> response) {

                // Retrofit gives a null body for unsuccessful HTTP responses; here the loader just
                // closes and no message is shown.
                if (response.body() == null) {
                    dialog.dismiss();
                    return;
                }
                int success = response.body().getSuccess();

                String shortcode = response.body().getMessage();

                dialog.dismiss();
                // Only a success value of 1 counts; any other value, e.g. 0, leads to the
                // `NOT_FOUND` dialog.
                if (success == 1) {
                    showPasswordResetResultDialog(EnumCollection.ForgetPasswordDialogType.SUCCESS, getEditText(editText_mobile));
                } else {
                    showPasswordResetResultDialog(EnumCollection.ForgetPasswordDialogType.NOT_FOUND, getEditText(editText_mobile));
                }
            }

            @Override
            public void onFailure(Call<ChangePassword> call, Throwable t) {
                // Called for transport-level errors such as no connection or a timeout, not for
                // HTTP error codes.
                dialog.dismiss();
                nonetwork(context);
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A fresh receiver is created on each start and paired with the unregister in `onStop`.
        networkStateReceiver = new NetworkStateReceiver();
        networkStateReceiver.addListener(this);
        this.registerReceiver(networkStateReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Any exception from unregistering, e.g. when the receiver was not registered, is ignored.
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
            // The no-network prompt appears only if `isOnline` also reports false; otherwise only
            // an empty runnable is posted for 2 s later.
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
        textView41 = (TextView) findViewById(R.id.textView41);
        textView17 = (TextView) findViewById(R.id.textView17);
        tv_error = (TextView) findViewById(R.id.tv_error);
        editText_mobile = (EditText) findViewById(R.id.editText_mobile);
        button_next_phone = (Button) findViewById(R.id.button_next_phone);
        layout_main = (RelativeLayout) findViewById(R.id.layout_main);
    }

    @Override
    public void setupListener() {
        button_next_phone.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_next_phone:
                // Only a null from `getEditText` blocks the request; the text is not checked as an
                // email or phone number here.
                if (getEditText(editText_mobile) == null) {
                    tv_error.setVisibility(View.VISIBLE);
                    tv_error.setText(TextInfo.PLEASE_INSERT_YOUR_ADDRESS);
                } else {
                    tv_error.setVisibility(View.INVISIBLE);
                    getTAC();
                }

                break;
        }
    }

    public void setLanguage() {
        textView41.setText(TextInfo.PASSWORD_RESET);
        textView17.setText(TextInfo.PLEASE_KEY_IN_YOUR_USER_ID);
        editText_mobile.setHint(TextInfo.PLEASE_ENTER_EMAIL_OR_MOBILE_NUMBER);
        button_next_phone.setText(TextInfo.SUBMIT_BUTTON);
        tv_error.setText(TextInfo.PLEASE_INSERT_YOUR_ADDRESS);
    }

    /**
     * Both result types use the same listener, so OK moves on to the TAC screen even after
     * `NOT_FOUND`; resend does nothing.
     */
    private void showPasswordResetResultDialog(EnumCollection.ForgetPasswordDialogType type, String account) {
        SignUpCommonInformDialog signUpCommonInformDialog = SignUpCommonInformDialog.newInstance(type, account);
        signUpCommonInformDialog.setListener(new SignUpCommonInformDialog.OnListener() {
            @Override
            public void clickOK() {
                signUpCommonInformDialog.dismissDialog();
                goToPassTacActivity();
            }

            @Override
            public void resend() {


            }
        });
        showDialogFragment(getSupportFragmentManager(), signUpCommonInformDialog, "resultDialog");
    }

    private void goToPassTacActivity() {
        Intent intent = new Intent(context, Activity_password_tac.class);
        // The account is re-read from the field at navigation time, so it reflects any edits made
        // after submitting.
        intent.putExtra(Constants.MOBILENO, getEditText(editText_mobile));
        intent.putExtra(Constants.INTENT_RP_ShortCode, otpCode);
        startActivity(intent);
    }

    /**
     * Builds the same extras as `goToPassTacActivity`, but the short code comes from the caller
     * instead of `otpCode`.
     */
    private void promptResetDialog(final String RP_ShortCode) {
        DialogPasswordReset dialog = DialogPasswordReset.newInstance(getEditText(editText_mobile));
        dialog.setListener(new DialogPasswordReset.OnListener() {
            @Override
            public void clickOK() {
                Intent intent = new Intent(context, Activity_password_tac.class);
                intent.putExtra(Constants.INTENT_RP_ShortCode, RP_ShortCode);
                intent.putExtra(Constants.MOBILENO, getEditText(editText_mobile));
                startActivity(intent);
            }
        });
        showDialogFragment(getSupportFragmentManager(), dialog, "passwordrest");
    }
}
