/*
 * Collects and checks the six-digit password-reset code (TAC) for the mobile number and short code
 * passed in by the previous screen. onCreate reads the extras and fills the labels. It then binds
 * this activity as the SMS listener, so an incoming message can prefill the code, and starts a
 * 60-second countdown that hides the resend link and the back button. Submitting a six-character
 * code posts an RP_CHECK request and, on success, hands the number, short code and code to
 * Activity_password_reset_newpass, while the resend link restarts the countdown and posts an
 * RP_OTP request. A connectivity receiver, registered in onStart and removed in onStop, shows the
 * no-network dialog when the device goes offline.
 */
package com.example.itp.mmspot.Activity.PasswordReset;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import com.example.itp.mmspot.API.retrofit.ApiInterface;
import com.example.itp.mmspot.API.retrofit.ApiUtils;
import com.example.itp.mmspot.Base.BaseActivity;
import com.example.itp.mmspot.Model.ChangePassword;
import com.example.itp.mmspot.Util.Constants;
import com.example.itp.mmspot.Util.NetworkStateReceiver;
import com.example.itp.mmspot.Util.Utils;
import com.example.itp.mmspot.Util.sms.SmsListener;
import com.example.itp.mmspot.Util.sms.SmsReceiver;
import com.example.itp.mmspot.Util.text.TextInfo;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Acts as its own listener for connectivity changes, incoming SMS and clicks, and each of those
 * callbacks is implemented below.
 */
public class Activity_password_tac extends BaseActivity implements NetworkStateReceiver.NetworkStateReceiverListener, SmsListener,View.OnClickListener  {

    Button button_back,button_next_tac;
    TextView textView39,textView_resend,textView_resend_message,textView_message,textView42,textView_timer,textView118;
    EditText editText_tac;
    Activity activity;
    Context context;

    /**
     * Filled from the intent extras in getdata and sent with every API call; both stay empty
     * strings when the intent carries no extras.
     */
    String MOBILENO = "";
    String shortCode = "";

    /*API*/
    private ApiInterface mAPIService;
    /*BroadcastReceiver*/
    private NetworkStateReceiver networkStateReceiver;
    /**
     * Holds 1 after networkAvailable and 0 after networkUnavailable.
     */
    private int network = 0;
    /**
     * Last code taken from an SMS; it keeps its previous value (null at first) when a message
     * contains no digits.
     */
    private String otp_get;

    Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        context = this;
        setContentView(R.layout.activity_password_tac);

        // getdata must run before setupdata, which displays MOBILENO and shortCode, and the API
        // service is fetched before any click can reach checkotp or ResendOTP.
        getdata();
        setupdata();
        mAPIService = ApiUtils.getAPIService();
        // Registers this activity so that messageReceived is called for incoming SMS.
        SmsReceiver.bindListener(this);

        // The first countdown starts at once, so resend and back stay hidden for the first 60
        // seconds on this screen.
        starttimer();

        setlanguage();
        setuptypeface();
    }
    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with Calligraphy so the custom fonts apply to the inflated views.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * Verifies the typed code with the server using the RP_CHECK action; the progress dialog here
     * is a local variable that shadows the dialog field.
     */
    private  void checkotp(){
        final Dialog dialog = Utils.showImageDialog(context);
        mAPIService.setChangePassword(getDeviceId(context),MOBILENO,Constants.RP_CHECK,shortCode,"",getEditText(editText_tac))
                .enqueue(new Callback<ChangePassword>() {
                    @Override
                    public void onResponse(Call<ChangePassword> call, Response<ChangePassword> response) {
                        // A null body, for example on an HTTP error status, shows the response's
                        // status message and stops before success is read.
                        if (response.body() == null) {
                            dialog.dismiss();
                            Utils.custom_Warning_dialog(context, response.message());
                            return;
                        }
                        int success = response.body().getSuccess();
                        String message = response.body().getMessage();
                        // Dismissed before branching, and also in onFailure, so the progress
                        // dialog never stays on screen. A failed call shows the no-network dialog.
                        dialog.dismiss();
                        if(success==1){

                            // The code is read from the field again at this point, so the next
                            // screen gets whatever the field holds when the response arrives.
                            Intent intent = new Intent(context,Activity_password_reset_newpass.class);
                            intent.putExtra(Constants.MOBILENO,MOBILENO);
                            intent.putExtra(Constants.INTENT_RP_ShortCode,shortCode);
                            intent.putExtra(Constants.INTENT_RP_OTP,getEditText(editText_tac));
                            startActivity(intent);
                        }
                        else {
                            Utils.custom_Warning_dialog(context,message);
                        }

                    }
                    @Override
                    public void onFailure(Call<ChangePassword> call, Throwable t) {
                        dialog.dismiss();
                        nonetwork(context);
                    }
                });
    }

    /**
     * Restarts the same 60-second lock as starttimer and asks the server for a new code in the
     * same click; while the timer ticks, the resend link is disabled and hidden, so another
     * request must wait for onFinish.
     */
    private void resendCode(){
        new CountDownTimer(60000, 1000) {
            public void onTick(long millisUntilFinished) {
                textView_resend_message.setVisibility(View.VISIBLE);
                // Integer division floors the remaining time, e.g. 42700 ms left shows 42.
                textView_resend_message.setText(TextInfo.RESEND_OTP_MESSAGE_1 +" "+ millisUntilFinished / 1000+" "+TextInfo.RESEND_OTP_MESSAGE_2);
                textView_resend.setEnabled(false);
                textView_resend.setVisibility(View.INVISIBLE);
                textView42.setVisibility(View.INVISIBLE);
                button_back.setEnabled(false);
                // GONE rather than INVISIBLE lets the layout reclaim the back button's space
                // during the countdown.
                button_back.setVisibility(View.GONE);
            }

            public void onFinish() {
                textView_resend_message.setVisibility(View.INVISIBLE);
                textView_resend.setEnabled(true);
                textView_resend.setVisibility(View.VISIBLE);
                textView42.setVisibility(View.VISIBLE);
                button_back.setEnabled(true);
                button_back.setVisibility(View.VISIBLE);
            }
        }.start();

        ResendOTP();
    }
    private void ResendOTP(){
        // RP_OTP with an empty code asks for a new code to be sent; no progress dialog is shown
        // for this call.
        mAPIService.setChangePassword(getDeviceId(context),MOBILENO,Constants.RP_OTP,shortCode,"","")
                .enqueue(new Callback<ChangePassword>() {
                    @Override
                    public void onResponse(Call<ChangePassword> call, Response<ChangePassword> response) {
                        if (response.body() == null) {
                            Utils.custom_Warning_dialog(context, response.message());
                            return;
                        }
                        int success = response.body().getSuccess();
                        String message = response.body().getMessage();
                        if(success==1){
                            // Only a successful resend shows the confirmation dialog. Failure
                            // shows the server message, and a network error shows the no-network dialog.
                            promptResendDialog();
                        }
                        else {
                            Utils.custom_Warning_dialog(context,message);
                        }

                    }
                    @Override
                    public void onFailure(Call<ChangePassword> call, Throwable t) {
                        nonetwork(context);
                    }
                });

    }
    private void promptResendDialog() {
        // Confirmation dialog with no title, full width and content height; because
        // setCancelable(false) is set, only the OK button closes it.
        final Dialog dialogreset = new Dialog(context);
        dialogreset.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogreset.setContentView(R.layout.dialog_password_reset);
        Window window = dialogreset.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        window.setAttributes(wlp);
        dialogreset.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.WRAP_CONTENT);
        dialogreset.setCancelable(false);
        dialogreset.show();

        TextView textView_phone = (TextView) dialogreset.findViewById(R.id.textView_phone);
        TextView textView_tac = (TextView) dialogreset.findViewById(R.id.textView_tac);
        Button button_next_phone = (Button) dialogreset.findViewById(R.id.button_next_phone);

        TextView textView22 = (TextView) dialogreset.findViewById(R.id.textView22);
        TextView textView26 = (TextView) dialogreset.findViewById(R.id.textView26);

        // Shows the number the new code was sent to.
        textView_phone.setText(MOBILENO);
        textView22.setText(TextInfo.PASSWORD_RESET);
        textView26.setText(TextInfo.OPT_CODE_WE_SENT_TO);
        button_next_phone.setText(TextInfo.DIALOG_OKAY);

        button_next_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogreset.dismiss();
            }
        });
    }
    /**
     * Called once from onCreate; it ticks about every second for 60000 ms, and onFinish brings
     * back the resend link, its label and the back button.
     */
    private void starttimer(){
        new CountDownTimer(60000, 1000) {
            public void onTick(long millisUntilFinished) {
                textView_resend_message.setVisibility(View.VISIBLE);
                textView_resend_message.setText(TextInfo.RESEND_OTP_MESSAGE_1+" "+ millisUntilFinished / 1000+" "+TextInfo.RESEND_OTP_MESSAGE_2);
                button_back.setEnabled(false);
                button_back.setVisibility(View.GONE);
                textView_resend.setEnabled(false);
                textView_resend.setVisibility(View.INVISIBLE);
                textView42.setVisibility(View.INVISIBLE);
            }

            public void onFinish() {
                textView_resend_message.setVisibility(View.INVISIBLE);
                textView_resend.setEnabled(true);
                textView_resend.setVisibility(View.VISIBLE);
                textView42.setVisibility(View.VISIBLE);
                button_back.setEnabled(true);
                button_back.setVisibility(View.VISIBLE);
            }
        }.start();
    }
    public void getdata(){

        // Without extras, both fields keep their empty-string defaults.
        Bundle bundle = getIntent().getExtras();
        if(bundle!=null){
            shortCode = bundle.getString(Constants.INTENT_RP_ShortCode);
            MOBILENO = bundle.getString(Constants.MOBILENO);
        }
    }
    private void setupdata(){
        textView_message.setText(TextInfo.Enter_the_6_digit_code_we_sent_to + MOBILENO);
        // The short code is shown as a prefix before the input, e.g. a short code AB appears as
        // "AB - ".
        textView118.setText(shortCode+" - ");
    }
    public void setlanguage(){
        textView39.setText(TextInfo.PASSWORD_RESET);
        editText_tac.setHint(TextInfo.TAC_CODE);
        button_next_tac.setText(TextInfo.SUBMIT);
        textView42.setText(TextInfo.DID_NOT_GET_THE_CODE);
        textView_resend.setText(TextInfo.RESEND_CODE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A new receiver is created on every start and registered for connectivity broadcasts;
        // onStop unregisters it and ignores any exception that unregistering throws.
        networkStateReceiver = new NetworkStateReceiver();
        networkStateReceiver.addListener(this);
        registerReceiver(networkStateReceiver, new IntentFilter(android.net.ConnectivityManager.CONNECTIVITY_ACTION));
    }
    @Override
    protected void onStop() {
        super.onStop();
        try {
            unregisterReceiver(networkStateReceiver);
        } catch (Exception ex) {

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void networkAvailable() {
        network =1;
    }
    /**
     * The no-network dialog appears only when isOnline also reports no connection, so a broadcast
     * that arrives while the device is still connected shows nothing.
     */
    @Override
    public void networkUnavailable() {
        network =0;
        if(network==0){
            if (!isOnline()) {
                nonetwork(context);
            } else {
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                    }
                }, 2000);
            }
        }
    }

    /**
     * Binds the views used by setupdata, setlanguage, both timers and the click handlers, so it
     * must run before any of them touch a view.
     */
    @Override
    public void setupLayout() {
        textView39 = (TextView) findViewById(R.id.textView39);
        editText_tac = (EditText) findViewById(R.id.editText_tac);

        button_next_tac = (Button) findViewById(R.id.button_next_tac);
        button_back = (Button) findViewById(R.id.button_back);

        textView_resend = (TextView) findViewById(R.id.textView_resend);

        textView_message = (TextView) findViewById(R.id.textView_message);
        textView42= (TextView) findViewById(R.id.textView42);
        textView_timer = (TextView) findViewById(R.id.textView_timer);
        textView_resend_message= (TextView) findViewById(R.id.textView_resend_message);
        textView118= (TextView) findViewById(R.id.textView118);
    }

    /**
     * Back, submit and resend all go to onClick below.
     */
    @Override
    public void setupListener() {
        button_back.setOnClickListener(this);
        button_next_tac.setOnClickListener(this);

        textView_resend.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_back:
                finish();
                break;
            case R.id.button_next_tac:

                // The length of the field's text decides the path: exactly 6 characters calls
                // checkotp, "12345" gets the at-least-6 warning, "1234567" gets the at-most-6
                // warning, and a null value gets the enter-code warning.
                if(getEditText(editText_tac)!=null) {
                    if(getEditText(editText_tac).length()==6){
                        checkotp();
                    }
                    else if(getEditText(editText_tac).length()<6){
                        Utils.custom_Warning_dialog(context,TextInfo.OTP_MUST_BE_AT_LEAT_6_CHARACTERS);
                        return;
                    }
                    else {
                        Utils.custom_Warning_dialog(context,TextInfo.OTP_MUST_BE_AT_MOST_6_CHARACTERS);
                        return;
                    }

                }
                else{
                    Utils.custom_Warning_dialog(context,TextInfo.PLEASE_ENTER_OTP_CODE);
                    return;
                }

                break;
            case R.id.textView_resend:
                // Starts a new countdown and resend request; the link can be clicked only after
                // the previous countdown has finished.
                resendCode();
                break;


        }
    }


    @Override
    public void messageReceived(String messageText) {
        // find takes the first run of one to six digits, e.g. "Code 123456 valid" gives 123456,
        // and an eight-digit run gives its first six; the field is set even when nothing matched.
        Matcher matcher = Pattern.compile(OTP_REGEX).matcher(messageText);
        if (matcher.find()) {
            otp_get = matcher.group();
        }
        editText_tac.setText(otp_get);
    }

    /**
     * Matches up to six consecutive digits, in line with the six-character check in onClick.
     */
    public static final String OTP_REGEX = "[0-9]{1,6}";
    /**
     * The system back action is ignored, so the screen can only be left through button_back, which
     * is hidden while a countdown runs, or by moving forward.
     */
    @Override
    public void onBackPressed() {

    }
}
