/*
 * Logs the saved user in with a fingerprint. The constructor loads device details, the app
 * version, the stored username and the decrypted stored password. startAuth then starts the sensor
 * and shows a dialog whose button cancels the scan and clears the finger flag. A recognised
 * fingerprint closes the dialog and, unless the scan was cancelled, checklogin sends the stored
 * credentials, saves the returned token and passes it to the listener set through setListener.
 * login then fetches the profile with that token, saves profile fields to loginPrefs and opens
 * MMspot_Home carrying lo from checklogin together with the profile.
 */
package com.example.itp.mmspot.FingerPrint;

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
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import asia.mcalls.mspot.R;

import com.example.itp.mmspot.API.ApiInterface;
import com.example.itp.mmspot.API.ApiUtils;
import com.example.itp.mmspot.Activity.Main_Activity.MMspot_Home;
import com.example.itp.mmspot.Activity.Main_Activity.Utilities.Utility_Device;
import com.example.itp.mmspot.Model.LoginObject;
import com.example.itp.mmspot.Model.ProfileObject;
import com.example.itp.mmspot.TextInfo;
import com.example.itp.mmspot.Util.Constants;
import com.example.itp.mmspot.Utils;
import com.example.itp.mmspot.keystore.KeyStoreHelper;
import com.securepreferences.SecurePreferences;

import java.net.SocketTimeoutException;
import java.text.DateFormat;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@RequiresApi(api = Build.VERSION_CODES.M)
public class FingerprintHandler extends FingerprintManager.AuthenticationCallback {

    private ApiInterface mAPIService;
    private Context context;
    Activity activity;
    /**
     * Called without a null check on checklogin's success path, so it must be set before a login
     * reply arrives.
     */
    public onClicklistener listener;

    /**
     * checklogin sets this on every successful HTTP reply, and login later puts it into the Home
     * intent, so login relies on checklogin having run first.
     */
    LoginObject lo;
    ProfileObject po;
    String default_language = "";

    /*Encrypte Username and Password Values*/
    private SharedPreferences loginPreferences;
    /**
     * One editor is shared by the cancel button, checklogin and login, and each of them commits
     * its own keys.
     */
    private SharedPreferences.Editor loginPrefsEditor;
    String Username,Pw,txt_deviceid,deviceName,deviceMan,myVersion,pw_decrypt;
    /*End*/

    boolean finger = true;
    /**
     * Lets onAuthenticationSucceeded close the prompt that startAuth opened. It stays null until
     * startAuth passes the permission check.
     */
    private Dialog fingerprintDialog;
    String version = "",city,country;

    public FingerprintHandler(Context context)
    {
        this.context = context;
        txt_deviceid = Utility_Device.getDeviceID(this.context);
        deviceName = android.os.Build.MODEL;
        deviceMan = android.os.Build.MANUFACTURER;
        myVersion = android.os.Build.VERSION.RELEASE;
        /*Encrypte Username and Password Values*/
        loginPreferences = context.getSharedPreferences("loginPrefs",
                context.MODE_PRIVATE);
        loginPrefsEditor = loginPreferences.edit();
        mAPIService = ApiUtils.getAPIService();

        // The stored "test_pw" value opens the SecurePreferences store that keeps the encrypted
        // password under "pw". KeyStoreHelper then decrypts that password.
        SharedPreferences prefs = context.getSharedPreferences("loginPrefs",
                context.MODE_PRIVATE);
        Username = prefs.getString("username", "");
        String test_pw = prefs.getString("test_pw", "");
        SharedPreferences prefs_decpw = new SecurePreferences(this.context, test_pw, "test2");
        String pw_encrypt = prefs_decpw.getString("pw", "123");
        // If decryption throws, the exception is swallowed and pw_decrypt stays null, which
        // checklogin then sends as the password.
        try {
            pw_decrypt = KeyStoreHelper.decrypt("mcalls_mspot", pw_encrypt);
        }catch (Exception e){}

        PackageInfo pinfo = null;
        PackageManager manager = context.getPackageManager();
        try {
            pinfo = manager.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // versionName is later sent as "Android v" plus this value.
        version= pinfo.versionName;
        /*End*/

    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public void startAuth(FingerprintManager manager, FingerprintManager.CryptoObject cryptoObject,String city, String country)
    {
        // Saved before anything else so that checklogin, which runs later from the success
        // callback, can send them.
        this.city = city;
        this.country = country;
        final CancellationSignal cancellationSignal = new CancellationSignal();
        // Without the fingerprint permission, the method returns before scanning or showing a
        // dialog, so the user sees nothing.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.USE_FINGERPRINT) !=
                PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // This handler receives the callbacks, and the cancellation signal is shared with the
        // dialog button so the scan can be stopped from there.
        manager.authenticate(cryptoObject, cancellationSignal, 0, this, null);

        final Dialog dialogfp = new Dialog(context);
        fingerprintDialog = dialogfp;
        dialogfp.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogfp.setContentView(R.layout.dialog_fingerprint);
        Window window = dialogfp.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        window.setAttributes(wlp);
        dialogfp.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Back and outside taps cannot close the dialog, so only button4 or a recognised
        // fingerprint does.
        dialogfp.setCancelable(false);
        dialogfp.show();
        Button no = (Button) dialogfp.findViewById(R.id.button4);
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing finger makes onAuthenticationSucceeded skip checklogin even if a
                // success still arrives. "accept" is saved as "false" before the scan is
                // cancelled.
                finger = false;
                loginPrefsEditor.putString("accept", "false");
                loginPrefsEditor.commit();
                cancellationSignal.cancel();
                dialogfp.dismiss();
            }
        });

    }

    /**
     * Android reports unrecoverable errors here, including the cancellation from button4, and
     * sends no further callbacks for this scan.
     */
    @Override
    public void onAuthenticationError(int errMsgId, CharSequence errString) {
        this.update("Fingerprint Authentication error\n" + errString, false);
    }

    /**
     * Recoverable problems such as a partial read arrive here, and the scan keeps running.
     */
    @Override
    public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
        this.update("Fingerprint Authentication help\n" + helpString, false);
    }

    /**
     * A finger was read but not matched, and the scan and dialog stay active.
     */
    @Override
    public void onAuthenticationFailed() {
        this.update("Fingerprint Authentication failed.", false);
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
        // The null check covers a success that arrives before startAuth has stored the dialog.
        if (fingerprintDialog != null && fingerprintDialog.isShowing()) {
            fingerprintDialog.dismiss();
        }

        if(finger) {
            checklogin();
        }
    }

    protected void checklogin() {
        // Every response and failure path dismisses this loading dialog first.
        final Dialog dialog = Utils.showImageDialog(this.context);
        // Sends the stored username, the decrypted password, the device ID, model and
        // manufacturer, the version string, city and country. The reply arrives asynchronously in
        // the callbacks below.
        mAPIService.getLogin_Listner(Username, pw_decrypt, txt_deviceid, deviceName, deviceMan, "Android v" + version, city, country).enqueue(new Callback<LoginObject>() {
            @Override
            public void onResponse(Call<LoginObject> call, Response<LoginObject> response) {

                dialog.dismiss();
                if (response.isSuccessful()) {
                    lo = response.body();
                    int success = lo.getSuccess();
                    // Only success code 1 saves the session. Any other code or an unsuccessful
                    // HTTP status just closes the loading dialog.
                    if (success == 1) {
                        // Stored as text in the device's default date-time format and locale.
                        String date_time = DateFormat.getDateTimeInstance().format(new Date());
                        loginPrefsEditor.putString("accesstoken", lo.getAccesstoken());
                        loginPrefsEditor.putString("expire", lo.getExpire());
                        loginPrefsEditor.putString("lastlogin",date_time);
                        loginPrefsEditor.commit();
                        // The registered listener takes over from here with the username, the new
                        // token and the full login object.
                        listener.loginProfile(Username, lo.getAccesstoken(),lo);

                    }
                }
            }
            @Override
            public void onFailure(Call<LoginObject> call, Throwable t) {
                dialog.dismiss();
                // Only a socket timeout shows a message, and any other failure closes the loading
                // dialog silently.
                if (t instanceof java.net.SocketTimeoutException) {
                    DialogInterface.OnClickListener diaListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog,
                                            int which) {
                            switch (which) {
                                case DialogInterface.BUTTON_POSITIVE:
                                    dialog.dismiss();
                                    break;
                                case DialogInterface.BUTTON_NEGATIVE:
                                    break;
                            }
                        }
                    };
                    AlertDialog.Builder builder = new AlertDialog.Builder(FingerprintHandler.this.context);
                    builder.setCancelable(false).setMessage(TextInfo.TRY_AGAIN)
                            .setPositiveButton(TextInfo.DIALOG_OKAY, diaListener).show();

                }
            }
        });

    }

    /**
     * m is saved as "loginmobile", and access_token authorises the profile request together with
     * the device ID.
     */
    public void login(final String m, final String access_token) {

        final Dialog dialog = Utils.showImageDialog(this.context);
        mAPIService.getLoginProfileListener(txt_deviceid, access_token).enqueue(new Callback<ProfileObject>() {
            @Override
            public void onResponse(Call<ProfileObject> call, Response<ProfileObject> response) {
                dialog.dismiss();
                if (response.isSuccessful()) {
                    // This local po hides the field of the same name, which this method leaves
                    // unset.
                    ProfileObject po = response.body();
                    int success = po.getSuccess();

                    if (success == 1) {
                        String fullname = po.getFullname();
                        String mobile = po.getMobileno();
                        String status_color = po.getStatus_color();
                        String lan = po.getLanguage();

                        /*Success*/
                        Intent i = new Intent(context, MMspot_Home.class);
                        // setFlags replaces earlier flags, so only NEW_TASK and CLEAR_TASK remain,
                        // which start Home as a new task after clearing the existing one.
                        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        i.setFlags(i.FLAG_ACTIVITY_NEW_TASK
                                | i.FLAG_ACTIVITY_CLEAR_TASK);
                        Bundle bundle = new Bundle();
                        // lo comes from checklogin, so without a prior successful checklogin a
                        // null login object is sent.
                        bundle.putParcelable(Constants.LOGIN_OBJECT, lo);
                        bundle.putParcelable(Constants.PROFILE_OBJECT,po);
                        i.putExtras(bundle);

                        loginPrefsEditor.putString("name", fullname);
                        loginPrefsEditor.putString("username", mobile);
                        loginPrefsEditor.putString("loginmobile",m);
                        loginPrefsEditor.putString("status_color", status_color);
                        // Only "English" and "Chinese" map to a code, so any other value leaves
                        // the saved language unchanged.
                        if(lan.equals("English")) {
                            default_language = "EN";
                            loginPrefsEditor.putString("language", default_language);
                        }else if(lan.equals("Chinese")) {
                            default_language = "CN";
                            loginPrefsEditor.putString("language", default_language);
                        }

                        loginPrefsEditor.putString("status_color", status_color);
                        // commit writes synchronously, so all the keys above are saved before Home
                        // starts.
                        loginPrefsEditor.commit();

                        context.startActivity(i);

                    } else {
                        // Unlike checklogin, a non-1 code here shows the server's message in a
                        // warning dialog.
                        Utils.custom_Warning_dialog(context, po.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<ProfileObject> call, Throwable t) {
                dialog.dismiss();

                if (t instanceof java.net.SocketTimeoutException) {
                    DialogInterface.OnClickListener diaListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog,
                                            int which) {
                            switch (which) {
                                case DialogInterface.BUTTON_POSITIVE:
                                    dialog.dismiss();
                                    break;
                                case DialogInterface.BUTTON_NEGATIVE:
                                    break;
                            }
                        }
                    };
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setCancelable(false).setMessage(TextInfo.TRY_AGAIN)
                            .setPositiveButton(TextInfo.DIALOG_OKAY, diaListener).show();

                }
            }
        });

    }


    public void setListener(onClicklistener listener) {
        this.listener = listener;
    }

    /**
     * The caller implements this to receive the username, token and login object after a
     * successful login.
     */
    public interface onClicklistener{
        public void loginProfile(String m,String access_token, LoginObject loginObject);
    }

    /**
     * Receives the status text from the error, help and failed callbacks, always with false.
     */
    public void update(String s, Boolean b) {

    }
}
