/*
 * Shows a fullscreen launch screen, picks the text language, then checks the installed version
 * name against the server on each resume. When no update is reported, it waits 2.5 seconds and
 * opens either the start screen or the login screen, depending on whether terms were stored. A
 * reported update shows a dialog that opens the download link, with a Skip button only when force
 * equals Constants.STATUS_ZERO. A connectivity receiver, registered between onStart and onStop,
 * shows a retry dialog that reruns the version check once the device is online.
 */
package com.example.itp.mmspot.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import asia.mcalls.mspot.R;

import com.example.itp.mmspot.API.retrofit.ApiClient;
import com.example.itp.mmspot.API.retrofit.ApiInterface;
import com.example.itp.mmspot.Base.BaseActivity;
import com.example.itp.mmspot.Model.VersionResponse;
import com.example.itp.mmspot.Util.Constants;
import com.example.itp.mmspot.Util.NetworkStateReceiver;
import com.example.itp.mmspot.Util.text.TextInfo;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.security.ProviderInstaller;

import java.util.Locale;

import retrofit2.Call;
import retrofit2.Response;

public class SplashActivity extends BaseActivity implements NetworkStateReceiver.NetworkStateReceiverListener{
    /**
     * Delay in milliseconds before nextIntent opens the next screen.
     */
    private final int SPLASH_DISPLAY_LENGHT = 2500;
    String version;
    String language = "";
    private NetworkStateReceiver networkStateReceiver;
    private int network = 0;
    /**
     * Shared by nextIntent so that a pending start can be removed before a new one is posted.
     */
    private final Handler handler = new Handler();
    /**
     * An empty stored value sends the user to StartActivity; any other value sends them to the
     * login screen.
     */
    String terms;

    private SharedPreferences loginPreferences;
    private SharedPreferences.Editor loginPrefsEditor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        View v = getWindow().getDecorView();
        v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        setStatusBarTransparent(true);
        // When the launcher brings an existing task forward, this splash closes, so the running
        // screens show as they were.
        if((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0){
            finish();
            return;
        }
        PackageManager manager = this.getApplicationContext().getPackageManager();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(this.getApplicationContext().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The version name is what checkversion sends to the server.
        version = info.versionName;
        SharedPreferences prefs = getSharedPreferences("loginPrefs", MODE_PRIVATE);
        terms = prefs.getString("terms", "");
        language = prefs.getString("language", "");
        loginPreferences = getSharedPreferences("loginPrefs", MODE_PRIVATE);
        loginPrefsEditor = loginPreferences.edit();
        // With no stored language, the device locale decides: "en" gives English, "zh" gives
        // Chinese, and any other locale is switched to English.
        if (language.equals("")) {
            if(Locale.getDefault().getLanguage().contentEquals("en")){
                TextInfo.setEN();
                loginPrefsEditor.putString(Constants.PASS_LANGUAGE, Constants.LANGUAGE_EN);
                loginPrefsEditor.commit();
            }else if(Locale.getDefault().getLanguage().contentEquals("zh")){
                TextInfo.setCN();
                loginPrefsEditor.putString(Constants.PASS_LANGUAGE, Constants.LANGUAGE_CN);
                loginPrefsEditor.commit();
            }else{
                // Reaching this branch means the locale is neither "en" nor "zh", so the app
                // locale is set to English.
                if(!Locale.getDefault().getLanguage().contentEquals("en") &&  !Locale.getDefault().getLanguage().contentEquals("en")){
                    setLanguageToUs();
                    TextInfo.setEN();
                    loginPrefsEditor.putString(Constants.PASS_LANGUAGE, Constants.LANGUAGE_EN);
                    loginPrefsEditor.commit();
                }
            }
        }else{
            // A stored "EN" or "CN" selects the texts; any other stored value leaves TextInfo
            // unchanged.
            if(language.equals("EN")){
                TextInfo.setEN();
            }else if(language.equals("CN")){
                TextInfo.setCN();
            }
        }


    }
    @Override
    public void onResume() {
        super.onResume();
        // The receiver is registered in onStart; onStop unregisters it.
        // The version check runs on every resume. Coming back from the store page, or from any
        // other app, therefore checks again and can show the update dialog again.
        checkversion();
    }

    //NETWORK
    @Override
    protected void onStart() {
        super.onStart();
        networkStateReceiver = new NetworkStateReceiver();
        networkStateReceiver.addListener(this);
        this.registerReceiver(networkStateReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    protected void onStop() {
        super.onStop();
        try {
            unregisterReceiver(networkStateReceiver);
        } catch (Exception e) {
        }
    }

    @Override
    public void setupLayout(){}

    @Override
    public void setupListener(){}

    @Override
    public void networkAvailable() {
        network = 1;
    }

    @Override
    public void networkUnavailable() {
        network = 0;
        if (network == 0) {
            if (isOnline() == false) {
                nonetwork(getApplicationContext());
            }
        }
    }


    //RETROFIT ** CHECKVERSION
    public void checkversion() {
        // A new Retrofit service is built on each call from this base URL.
        ApiInterface apiService = ApiClient.getCheckVersionRetrofit("https://www.api-host.example/mobile/").create(ApiInterface.class);
        // Sent as is with the version name; the reply's update and force fields decide the next
        // step.
        final String platform = "2";
        Call<VersionResponse> call = apiService.checkVersion(platform, version);
        call.enqueue(new retrofit2.Callback<VersionResponse>() {
            @Override
            public void onResponse(Call<VersionResponse> call, Response<VersionResponse> response) {
                // body() is null for a non-2xx reply.
                VersionResponse output = response.body();
                // A null body, as with a non-2xx reply, only shows a snackbar and does not retry
                // by itself. The next onResume runs the check again.
                if (output == null) {
                    snackLong(TextInfo.UNKNOWN_PROBLEM, R.id.root);
                } else {
                    int update = output.getUpdate();
                    String force = output.getForce();
                    // An update value of 0 means the app goes on; any other value shows an update
                    // dialog.
                    if (update == 0) {
                        nextIntent();
                    } else {
                        // Only this branch offers Skip, which proceeds through nextIntent just as
                        // update 0 does.
                        if (force.equals(Constants.STATUS_ZERO)) {
                            final String download_url = output.getUrl();
                            DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    switch (which) {
                                        case DialogInterface.BUTTON_POSITIVE:
                                            // An empty URL opens nothing; the dialog closes and
                                            // the splash stays until the next resume checks again.
                                            if (!Constants.EMPTY.equals(download_url)) {
                                                Uri url = Uri.parse(download_url);
                                                Intent intent = new Intent(Intent.ACTION_VIEW, url);
                                                startActivity(intent);
                                            }
                                            dialog.dismiss();
                                            break;
                                        case DialogInterface.BUTTON_NEGATIVE:
                                            nextIntent();
                                            break;
                                    }
                                }
                            };
                            AlertDialog.Builder builder = new AlertDialog.Builder(SplashActivity.this);
                            builder.setCancelable(false).setMessage(TextInfo.GO_TO_UPDATE).setTitle(TextInfo.VERSION_UPDATE).setPositiveButton(TextInfo.DIALOG_OKAY, dialogClickListener)
                                    .setNegativeButton(TextInfo.SKIP, dialogClickListener).show();
                        } else {
                            final String download_url = output.getUrl();
                            DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // This dialog has no Skip, so the app does not move past the
                                    // splash from here.
                                    if (which == DialogInterface.BUTTON_POSITIVE) {
                                        if (!Constants.EMPTY.equals(download_url)) {
                                            Uri url = Uri.parse(download_url);
                                            Intent intent = new Intent(Intent.ACTION_VIEW, url);
                                            startActivity(intent);
                                        }
                                        dialog.dismiss();
                                    }
                                }
                            };
                            AlertDialog.Builder builder = new AlertDialog.Builder(SplashActivity.this);
                            builder.setCancelable(false).setMessage(TextInfo.GO_TO_UPDATE).setTitle(TextInfo.VERSION_UPDATE).setPositiveButton(TextInfo.DIALOG_OKAY, dialogClickListener).show();
                        }
                    }
                }
            }
            @Override
            public void onFailure(Call<VersionResponse> call, Throwable t) {
                // A failure that carries a message is reported as no network; one without a
                // message, or a null throwable, shows the unknown-problem text.
                if (t != null) {
                    if (t.getMessage() != null) {
                        snackLong(TextInfo.NO_NETWORK, R.id.root);
                    } else {
                        snackLong(TextInfo.UNKNOWN_PROBLEM, R.id.root);
                    }
                } else {
                    snackLong(TextInfo.UNKNOWN_PROBLEM, R.id.root);
                }
            }
        });
    }

    /**
     * Asks Google Play services to install or update the security provider; a repairable error
     * builds the Play services error dialog for its status code, and a missing Play services only
     * logs.
     */
    private void updateAndroidSecurityProvider(Activity callingActivity) {
        try {
            ProviderInstaller.installIfNeeded(this);
        } catch (GooglePlayServicesRepairableException e) {
            GooglePlayServicesUtil.getErrorDialog(e.getConnectionStatusCode(), callingActivity, 0);
        } catch (GooglePlayServicesNotAvailableException e) {
            Log.e("SecurityException", "Google Play Services not available.");
        }
    }

    /**
     * Sets the default Locale and the base context's resource configuration to English, so
     * resources load in English for this process.
     */
    private void setLanguageToUs() {
        String languageToLoad = "en";
        Locale locale = new Locale(languageToLoad);
        Locale.setDefault(locale);
        Configuration config = getBaseContext().getResources().getConfiguration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config,
                getBaseContext().getResources().getDisplayMetrics());
    }

    public void nextIntent() {
        // Removes any start still pending from an earlier call, so repeated version checks open
        // the next screen only once.
        handler.removeCallbacksAndMessages(null);
        Runnable r = new Runnable() {
            public void run() {
                // finish runs first so the splash is not left in the back stack.
                finish();
                if (terms.equals("")) {
                    Intent intent = new Intent(getApplicationContext(), StartActivity.class);
                    // StartActivity receives STATUS_ZERO under the START_ACTIVITY key.
                    intent.putExtra(Constants.START_ACTIVITY, Constants.STATUS_ZERO);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    // This setFlags replaces the flags set above, so only NEW_TASK and CLEAR_TASK
                    // apply.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getApplicationContext(), Activity_Login.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
            }
        };
        // Any runnable still pending from an earlier call is removed above, so the next screen
        // starts only once.
        handler.postDelayed(r, SPLASH_DISPLAY_LENGHT);
    }
    @Override
    public void nonetwork(final Context c) {
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    // If still offline, nonetwork is called again and a fresh dialog is shown,
                    // repeating until the device is online.
                    if (isOnline()) {
                        dialog.dismiss();
                        checkversion();
                    } else {
                        nonetwork(c);
                    }
                }
            }
        };
        // Wraps the activity in AppTheme so the support AlertDialog has an AppCompat theme to
        // build with.
        ContextThemeWrapper cw = new ContextThemeWrapper(this, R.style.AppTheme);
        AlertDialog.Builder builder = new AlertDialog.Builder(cw);
        builder.setCancelable(false).setMessage(TextInfo.NO_NETWORK).setPositiveButton(TextInfo.TRY_AGAIN, dialogClickListener).show();
    }
}
