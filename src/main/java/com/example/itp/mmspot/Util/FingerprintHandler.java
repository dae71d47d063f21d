/*
 * Runs a fingerprint sign-in on API 23 and up. The constructor reads device details, the app
 * version and the saved username from the "loginPrefs" file, and decrypts the saved password.
 * startAuth then starts the sensor and shows a dialog, and a match leads to checklogin, which
 * sends those credentials to the login API, saves the token and hands the result to the listener.
 * login is a later step that fetches the profile, saves it and opens the home screen, putting the
 * LoginObject kept by checklogin into its extras. setListener has to be called before a match,
 * since checklogin calls the listener without a null check.
 */
package com.example.itp.mmspot.Util;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import asia.mcalls.mspot.R;

import com.example.itp.mmspot.API.retrofit.ApiInterface;
import com.example.itp.mmspot.API.retrofit.ApiUtils;
import com.example.itp.mmspot.Activity.Main_Activity.MMspot_Home;
import com.example.itp.mmspot.Activity.Main_Activity.Utilities.Utility_Device;
import com.example.itp.mmspot.Model.LoginObject;
import com.example.itp.mmspot.Model.ProfileObject;
import com.example.itp.mmspot.Util.text.TextInfo;
import com.securepreferences.SecurePreferences;

import java.net.SocketTimeoutException;
import java.text.DateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * FingerprintManager and its AuthenticationCallback exist only from API 23, hence the level
 * required here.
 */
@RequiresApi(api = Build.VERSION_CODES.M)
public class FingerprintHandler extends FingerprintManager.AuthenticationCallback {

    private  Context context;
    private ApiInterface mAPIService;
    /**
     * pw_decrypt holds the password decrypted in the constructor and sent by checklogin; of these,
     * only default_language gets an initial "", the rest start null.
     */
    String deviceMan,deviceName,myVersion,pw_decrypt,Username,Pw,default_language="";
    String txt_deviceid,version="";
    private SharedPreferences loginPreferences;
    private SharedPreferences.Editor loginPrefsEditor;
    /**
     * Set by a successful checklogin response and read later by login, which passes it on to the
     * home screen.
     */
    LoginObject lo;
    ProfileObject po;
    Activity activity;
    /**
     * Starts true; the dialog's button sets it false so that onAuthenticationSucceeded skips the
     * login call, and nothing here sets it back to true.
     */
    boolean finger=true;
    /**
     * Kept so onAuthenticationSucceeded can close the dialog that startAuth opened.
     */
    private Dialog fingerprintDialog;
    /**
     * Receives the username, token and full LoginObject after a login response whose success is 1.
     */
    public interface onClicklistener {
        void loginProfile(String username,String accesstoken,LoginObject loginObject);
    }
    public onClicklistener listener;
    /**
     * Set by startAuth and sent with the login request in checklogin.
     */
    String city,country;

    /**
     * Gathers everything checklogin sends, so the handler must be built after the username and
     * encrypted password have been saved to preferences.
     */
    public FingerprintHandler(Context mContext){
        context=mContext;

        txt_deviceid = Utility_Device.getDeviceID(context);
        deviceName = android.os.Build.MODEL;
        deviceMan = android.os.Build.MANUFACTURER;
        myVersion = android.os.Build.VERSION.RELEASE;

        loginPreferences = context.getSharedPreferences("loginPrefs",
                Context.MODE_PRIVATE);
        loginPrefsEditor = loginPreferences.edit();
        mAPIService =  ApiUtils.getAPIService();

        SharedPreferences loginPreferences_v = context.getSharedPreferences("loginPrefs",
                Context.MODE_PRIVATE);
        Username = (loginPreferences_v.getString("username", ""));

        if (isEmailValid(Username) && Username.startsWith("6")) {
            Username = Username.substring(1);
        } else {
            Pattern p = Pattern.compile(".*[a-zA-Z]+.*");
            Matcher m = p.matcher(Username);
            if (m.matches()) {
                Username = Username.substring(1);
            }
        }
        // The "test_pw" string is the password of the SecurePreferences file "test2", whose "pw"
        // entry (default "123" when missing) KeyStoreHelper decrypts under the alias
        // "mcalls_mspot"; if decryption throws, the exception is swallowed and pw_decrypt keeps
        // its null default.
        String encrypt=loginPreferences_v.getString("test_pw","");
        SecurePreferences login_sharedPrefs = new SecurePreferences(context, encrypt,"test2");
        String storedPw = login_sharedPrefs.getString("pw","123");
        try {
            pw_decrypt = KeyStoreHelper.decrypt("mcalls_mspot", storedPw);
        }catch (Exception ex){

        }

        PackageInfo pInfo = null;
        PackageManager m = context.getPackageManager();
        try {
            pInfo = m.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Sent to the login API as "Android v" plus this value, e.g. "Android v2.1".
        version = pInfo.versionName;

    }

    /**
     * Stores city and country for checklogin, starts listening on the sensor and shows the
     * fingerprint dialog; without the USE_FINGERPRINT permission it returns before either, so no
     * dialog appears and no callback follows.
     */
    public void startAuth(FingerprintManager manager,
                          FingerprintManager.CryptoObject cryptoObject,String mcity,String mcountry) {



        city=mcity;
        country=mcountry;
        final CancellationSignal cancellationSignal = new CancellationSignal();
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.USE_FINGERPRINT) !=
                PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // This handler receives the callbacks, and cancellationSignal, cancelled by the dialog's
        // button, is what stops the session early.
        manager.authenticate(cryptoObject, cancellationSignal, 0, this, null);


        final Dialog dialogfp = new Dialog(context);
        fingerprintDialog = dialogfp;
        dialogfp.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogfp.setContentView(R.layout.dialog_fingerprint);
        Window window = dialogfp.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        window.setAttributes(wlp);


        dialogfp.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        // Back press and outside touches do not close it, so it goes away only through button4 or
        // a successful match.
        dialogfp.setCancelable(false);
        dialogfp.show();

        final Button bt =(Button)dialogfp.findViewById(R.id.button4);

        bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sensor session is cancelled too; the flag still stops a late match from
                // logging in.
                finger=false;
                // Records in loginPrefs under "accept" that the user turned the fingerprint prompt
                // down.
                loginPrefsEditor.putString("accept", "false");
                loginPrefsEditor.commit();
                // After this cancel, the framework ends the session through onAuthenticationError.
                cancellationSignal.cancel();


                dialogfp.dismiss();

            }
        });



    }

    /**
     * Called once the session ends without a match, including after the cancel from the dialog's
     * button; no further callbacks follow it.
     */
    @Override
    public void onAuthenticationError(int errMsgId, CharSequence errString) {
        update("Fingerprint Authentication error\n" + errString, false);
    }

    @Override
    public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
        update("Fingerprint Authentication help\n" + helpString, false);
    }

    /**
     * Called for a finger that is read but not recognised; the sensor keeps listening, so the user
     * can try again while the dialog stays open.
     */
    @Override
    public void onAuthenticationFailed() {
        update("Fingerprint Authentication failed.", false);
    }

    @Override
    public void onAuthenticationSucceeded(
            FingerprintManager.AuthenticationResult result) {
        // Closed first, before checklogin shows its progress dialog.
        if (fingerprintDialog != null && fingerprintDialog.isShowing()) {
            fingerprintDialog.dismiss();
        }

        // false only after the dialog's button was pressed, in which case a late match does
        // nothing.
        if(finger)
        {
            checklogin();

        }

    }

    public void update(String e, Boolean success){

    }

    /**
     * Sends the adjusted username, decrypted password, device id, model, manufacturer, app
     * version, city and country to the login API asynchronously; Retrofit runs the callbacks on
     * the Android main thread, which lets them work with dialogs.
     */
    protected void checklogin() {
        Dialog mDialog= Utils.showImageDialog(context);

        mAPIService.getLogin_Listner(Username,pw_decrypt,txt_deviceid,
                deviceName,deviceMan,"Android v"+version,city,country)
                .enqueue(new Callback<LoginObject>() {
                    @Override
                    public void onResponse(final Call<LoginObject> call, final Response<LoginObject> response) {

                        // The progress dialog is closed first in both callbacks, whatever the
                        // outcome.
                        mDialog.dismiss();

                        // A non-2xx response, or a body whose success is not 1, ends here with no
                        // message and no listener call.
                        if (response.isSuccessful()) {

                            lo=response.body();
                            if(lo.getSuccess() ==1){
                                DateFormat df = DateFormat.getDateTimeInstance();
                                // lastlogin is stored as text in the device locale's default
                                // date-time format, not as a timestamp.
                                String today=df.format(new Date());

                                loginPrefsEditor.putString("accesstoken",lo.getAccesstoken());
                                loginPrefsEditor.putString("expire",lo.getExpire());
                                loginPrefsEditor.putString("lastlogin", today);
                                loginPrefsEditor.commit();

                                // lo stays in the field so that login can pass it to the home
                                // screen.
                                listener.loginProfile(Username , lo.getAccesstoken(),lo);

                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<LoginObject> call, Throwable throwable){
                        mDialog.dismiss();



                        // Only a timeout shows the try-again dialog; other network errors just
                        // close the progress dialog.
                        if (throwable instanceof SocketTimeoutException) {
                            DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    switch (which){
                                        case DialogInterface.BUTTON_POSITIVE:

                                            dialog.dismiss();
                                            break;
                                    }
                                }
                            };
                            AlertDialog.Builder builder = null;

                            builder = new AlertDialog.Builder(context);

                            builder.setCancelable(false)
                                    .setMessage(TextInfo.TRY_AGAIN)
                                    .setPositiveButton(TextInfo.DIALOG_OKAY, dialogClickListener).show();

                        }
                    }
                });


    }

    /**
     * Fetches the profile with the device id and Password; username is not sent, only saved to
     * preferences. On success it fills loginPrefs and starts MMspot_Home with lo and the profile
     * in its extras.
     */
    public void login(String username, String Password) {
        final Dialog mDialog= Utils.showImageDialog(context);

        mAPIService.getLoginProfileListener(txt_deviceid,Password).enqueue(new Callback<ProfileObject>() {

            @Override
            public void onResponse(Call<ProfileObject> call, final Response<ProfileObject> response) {
                mDialog.dismiss();


                if (response.isSuccessful()) {

                    ProfileObject profileObject = response.body();

                    if (profileObject.getSuccess() == 1) {

                        String fullname = profileObject.getFullname();
                        String mobileno = profileObject.getMobileno();
                        String status_color = profileObject.getStatus_color();
                        String slanguage = profileObject.getLanguage();

                        Intent main_intent = new Intent(context, MMspot_Home.class);
                        main_intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        // setFlags replaces rather than adds, so only NEW_TASK and CLEAR_TASK
                        // apply: the home screen starts as a new task and the activities below it
                        // are cleared.
                        main_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                        Bundle bundle = new Bundle();
                        // lo comes from the last checklogin response; if none has arrived, null is
                        // stored.
                        bundle.putParcelable(Constants.LOGIN_OBJECT, lo);
                        bundle.putParcelable(Constants.PROFILE_OBJECT, profileObject);
                        main_intent.putExtras(bundle);


                        String exusername = username;
                        char ch = '6';

                        // Saved usernames always start with "6": "0123456789" is stored as
                        // "60123456789", while "60123456789" is stored unchanged; loginmobile
                        // keeps the value as passed.
                        if (!exusername.startsWith("6")) {
                            exusername = ch + exusername;
                        }


                        loginPrefsEditor.putString("name", fullname);
                        loginPrefsEditor.putString("username", exusername);
                        loginPrefsEditor.putString("loginmobile", username);

                        loginPrefsEditor.putString("status_color", status_color);

                        // Only the English and Chinese values are mapped; any other language
                        // leaves the saved "language" entry as it was.
                        if (slanguage.equals(Constants.LANGUAGE_ENGLISH)) {
                            default_language = Constants.LANGUAGE_EN;
                            loginPrefsEditor.putString("language", default_language);
                        }  else if (slanguage.equals(Constants.LANGUAGE_CHINESE)) {
                            default_language = Constants.LANGUAGE_CN;
                            loginPrefsEditor.putString("language", default_language);
                        }

                        loginPrefsEditor.putString("status_color", status_color);
                        // commit writes synchronously, so the home screen reads the new values
                        // when it starts.
                        loginPrefsEditor.commit();

                        context.startActivity(main_intent);


                    } else {

                        // A profile whose success is not 1 shows the server's message in a warning
                        // dialog.
                        Utils.custom_Warning_dialog(context, profileObject.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<ProfileObject> call, Throwable throwable) {
                mDialog.dismiss();


                // Same timeout-only handling as in checklogin.
                if (throwable instanceof SocketTimeoutException) {
                    DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which){
                                case DialogInterface.BUTTON_POSITIVE:

                                    dialog.dismiss();
                                    break;
                            }
                        }
                    };
                    AlertDialog.Builder builder = null;

                    builder = new AlertDialog.Builder(context);

                    builder.setCancelable(false)
                            .setMessage(TextInfo.TRY_AGAIN)
                            .setPositiveButton(TextInfo.DIALOG_OKAY, dialogClickListener).show();

                }
            }

        });
    }

    public boolean isEmailValid(String email) {
        boolean isValid = false;
        String Regex = "^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,4}$";
        Pattern pattern = Pattern.compile(Regex, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(email);

        if (matcher.matches()) {
            isValid = true;
        }
        return isValid;
    }

    /**
     * Must be called before a match reaches the success branch of checklogin.
     */
    public void setListener(onClicklistener listener) {
        this.listener = listener;
    }
}
