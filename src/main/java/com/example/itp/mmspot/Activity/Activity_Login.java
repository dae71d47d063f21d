/*
 * Runs the sign-in screen. It checks the app version, restores the last saved user, and signs in
 * either with a typed password or a fingerprint. It then loads the profile and sends the user
 * home, or first shows a terms dialog. On resume, checkversion runs, and only a "no update" answer
 * (or skipping an optional update) sets checkVersion, starts the fingerprint prompt and fetches
 * the registered name. A password sign-in goes checklogin → getTNC plus login_profile, and
 * login_profile waits until the terms list arrives before choosing between going straight home and
 * promptTermCondition. A location fix taken at creation fills state_name and country, which every
 * login call sends, and losing the network shows an offline QR dialog built from saved
 * preferences.
 */
package com.example.itp.mmspot.Activity;

import android.Manifest;
import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.fingerprint.FingerprintManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.security.keystore.KeyProperties;
import android.support.v13.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import asia.mcalls.mspot.R;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.RetryPolicy;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.Volley;
import com.example.itp.mmspot.API.retrofit.ApiClient;
import com.example.itp.mmspot.API.retrofit.ApiInterface;
import com.example.itp.mmspot.API.retrofit.ApiInterfaceMCalls;
import com.example.itp.mmspot.API.retrofit.ApiUtils;
import com.example.itp.mmspot.API.volley.VolleyCustomRequest;
import com.example.itp.mmspot.Activity.Main_Activity.MMspot_Home;
import com.example.itp.mmspot.Activity.PasswordReset.Activity_password_reset;
import com.example.itp.mmspot.Activity.SignUp.Activity_signup1;
import com.example.itp.mmspot.Base.BaseActivity;
import com.example.itp.mmspot.Dialog.TermsCondition.Terms;
import com.example.itp.mmspot.Dialog.qr.Offline_QR;
import com.example.itp.mmspot.Dialog.signUp.ForgetPassDialog;
import com.example.itp.mmspot.Dialog.signUp.SignUpCommonInformDialog;
import com.example.itp.mmspot.Model.LoginObject;
import com.example.itp.mmspot.Model.ProfileObject;
import com.example.itp.mmspot.Model.TermsCondition.TermConditionList;
import com.example.itp.mmspot.Model.TermsCondition.TermConditionObject;
import com.example.itp.mmspot.Model.VersionResponse;
import com.example.itp.mmspot.Model.signUp.CheckEmailExistResponse;
import com.example.itp.mmspot.Model.signUp.VerifiedAccountResponse;
import com.example.itp.mmspot.Util.Constants;
import com.example.itp.mmspot.Util.EnumCollection;
import com.example.itp.mmspot.Util.FingerprintHandler;
import com.example.itp.mmspot.Util.KeyStoreHelper;
import com.example.itp.mmspot.Util.NetworkStateReceiver;
import com.example.itp.mmspot.Util.PrefManager;
import com.example.itp.mmspot.Util.Utils;
import com.example.itp.mmspot.Util.text.TextInfo;
import com.securepreferences.SecurePreferences;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Gets connectivity callbacks through NetworkStateReceiver and handles clicks for the
 * forgot-password text, QR icon and login button itself. Most of the mutable fields below carry
 * state between asynchronous Retrofit and Volley callbacks, so their values depend on which answer
 * arrived last.
 */
public class Activity_Login extends BaseActivity implements NetworkStateReceiver.NetworkStateReceiverListener, View.OnClickListener {

    RelativeLayout layout_main;
    ImageView imageView_animation, imageView_QR, imageView5;
    EditText editText_username, editText_password;
    Button button_login;
    TextView textView_forgotpss,textView_signup, textView5, textView82, textView25, textView38;
    /**
     * Backed by the private "loginPrefs" file. It holds the username (stored with a leading "6"),
     * name, lastlogin, accept, accesstoken, test_pw and status_color that later launches read back
     * in onCreate.
     */
    private SharedPreferences loginPreferences;
    private SharedPreferences.Editor loginPrefsEditor;
    /**
     * accept is the string "true" or "false", not a boolean, and defaults to "false" when never
     * saved; checkFingerPrint only starts when it equals "true". Username keeps the stored,
     * "6"-prefixed value, and getname and promptqr use it as is.
     */
    String accesstoaken, lastlogin, Username, terms, accept = "", pw;
    public static final int QRcodeWidth = 400;
    String default_language = "", REGISTERED_NAME = "";
    private ApiInterface mAPIService;
    /**
     * Gate for the login button: false until checkversion reports no update or the user skips an
     * optional update, and reset to false whenever an update is reported.
     */
    Boolean checkVersion = false;
    String signup = "", deviceName, deviceMan;
    String state_name = "", country = "";
    Offline_QR dialog_offline;
    Terms dialog_terms;
    Bitmap bitmap_username_id = null;
    /**
     * Counts "wrong password" answers (error 0) for this activity instance only; checkerror
     * reports to the server when it reaches exactly 3, so the fourth and later failures send
     * nothing more.
     */
    int  times = 0;
    String name;
    /**
     * Last successful LoginObject, from checklogin or the fingerprint listener; it is passed as a
     * parcelable to the set-password and home screens.
     */
    LoginObject lo;
    boolean finger = false;
    private NetworkStateReceiver networkStateReceiver;
    /**
     * Created lazily by getname and reused across its calls; onDestroy stops it so queued name
     * lookups do not outlive the activity.
     */
    private RequestQueue nameRequestQueue;
    /**
     * Number of getTNC requests still in flight; each response or failure lowers it by one.
     * login_profile holds back its answer while this is above zero and no terms list has arrived.
     */
    private int tncPending = 0;

    /**
     * 1 after networkAvailable, 0 after networkUnavailable; set only by the receiver callbacks.
     */
    private int network = 0;
    /**
     * Static, so the text of the first terms entry survives across instances; promptTermCondition
     * shows it, and login_profile requests terms again when it is still empty.
     */
    public static String termAndCondition = "";
    /**
     * Replaced wholesale on each successful getTNC; login_profile and promptTermCondition read
     * entry 0, so they need at least one element.
     */
    private List<TermConditionObject> termList = new ArrayList<>();


    /**
     * Set by showRegisterSuccessDialog; verifiedCodeTask and resentCodeTask call methods on it, so
     * they must only run after that dialog has been created.
     */
    SignUpCommonInformDialog signUpCommonInformDialog;

    /**
     * Static longitude and latitude; 0.0 for both means no fix yet. Being static, a fix taken once
     * is kept by later instances of this screen.
     */
    public static double current_lot, current_lat;




    /**
     * Receives network-provider fixes requested in getUserCurrentLocation and turns one fix into
     * state_name and country, which are sent with every login and fingerprint request.
     */
    LocationListener locationListenerNetwork = new LocationListener() {
        public void onLocationChanged(final Location location) {
            // Any failure, such as Geocoder throwing IOException, is swallowed here, leaving
            // state_name and country at their previous values (empty strings at first).
            try {
                final LocationManager locationManager = (LocationManager) getApplication().getSystemService(Context.LOCATION_SERVICE);
                // Removing the listener straight away means only the first delivered fix is
                // processed; later removeUpdates calls in both branches have no further effect.
                locationManager.removeUpdates(this);
                // On the first fix the coordinates are stored; when a fix is already stored (a
                // static value from an earlier instance), the new location is not used and the
                // stored coordinates are geocoded instead.
                if (current_lot == 0.0 && current_lat == 0.0) {
                    current_lot = location.getLongitude();
                    current_lat = location.getLatitude();
                    // Asks for at most one address; an empty result leaves state_name and country
                    // unchanged.
                    List<Address> addresses = new Geocoder(getApplicationContext(), Locale.getDefault()).getFromLocation(current_lat, current_lot, 1);
                    if (addresses.size() > 0) {
                        state_name = addresses.get(0).getLocality();
                        country = addresses.get(0).getCountryName();
                    }
                    locationManager.removeUpdates(this);
                } else {
                    // Reverse-geocodes the coordinates kept from an earlier fix rather than the
                    // location just delivered.
                    List<Address> addresses = new Geocoder(getApplicationContext(), Locale.getDefault()).getFromLocation(current_lat, current_lot, 1);
                    if (addresses.size() > 0) {
                        state_name = addresses.get(0).getLocality();
                        country = addresses.get(0).getCountryName();
                    }
                    locationManager.removeUpdates(this);
                }
            } catch (Exception ex) {
            }
        }

        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        public void onProviderEnabled(String provider) {
        }

        public void onProviderDisabled(String provider) {
        }
    };

    /**
     * Adds 6 to every UTF-16 char code, e.g. "abc" becomes "ghi" and "12" becomes "78"; the length
     * is unchanged. The result serves as the fallback serial that opens the SecurePreferences
     * file.
     */
    public static String bitshiftEntireString(String str) {
        char[] myShiftedChars = new char[str.length()];
        for (int i = 0; i < myShiftedChars.length; i++) {
            myShiftedChars[i] = (char) (str.charAt(i) + 6);
        }
        return new String(myShiftedChars);
    }

    /**
     * Prefers the Build.SERIAL field, read by reflection, and falls back to
     * Settings.Secure.ANDROID_ID when that value is empty or the field read throws.
     */
    private static String getDeviceSerialNumber(Context context) {
        try {
            // Reflection on a static field, so get takes null as the instance; a missing or
            // inaccessible field lands in the catch below.
            String serialNumber = (String) Build.class.getField("SERIAL").get(null);
            if (TextUtils.isEmpty(serialNumber)) {
                serialNumber = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                return serialNumber;
            } else {
                return serialNumber;

            }
        } catch (Exception ignored) {
            return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
    }


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        setStatusBarTransparent(true);
        setuptypefacebook();
        deviceName = android.os.Build.MODEL;
        deviceMan = android.os.Build.MANUFACTURER;
        // Asks for location permission, or starts locating right away when one is already granted,
        // so state_name and country can be ready before the user presses login.
        launchActivity();

        mAPIService = ApiUtils.getAPIService();

        // Pressing Go on the password keyboard behaves like tapping the login button, then hides
        // the keyboard; other editor actions return false so default handling still runs.
        editText_password.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    button_login.performClick();
                    hideKeyboardFrom(getApplicationContext(), editText_password);
                    return true;
                }
                return false;
            }
        });

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // The editor is kept as a field and shared by every later write (username, accept,
        // accesstoken and others), each followed by commit.
        loginPreferences = this.getSharedPreferences("loginPrefs", MODE_PRIVATE);
        loginPrefsEditor = loginPreferences.edit();

        // A second handle on the same "loginPrefs" file; it reads the same values as
        // loginPreferences.
        SharedPreferences shared = getSharedPreferences("loginPrefs", MODE_PRIVATE);
        lastlogin = (shared.getString("lastlogin", ""));
        Username = loginPreferences.getString("username", "");
        name =  (shared.getString("name", ""));
        terms =  (shared.getString("terms", ""));
        // Stays "false" until the user has accepted the fingerprint prompt in checklogin, which
        // then saves "true".
        accept  = shared.getString("accept","false");

        // On API 23 and up, makes sure the "mcalls_mspot" keystore entry exists before checklogin
        // calls KeyStoreHelper.getSigningKey and encrypt with that alias; any failure is rethrown
        // and ends the activity's start.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                KeyStoreHelper.createKeys(getApplicationContext(),"mcalls_mspot");
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }

        // An empty lastlogin means no previous sign-in on this device, so the offline QR shortcut
        // is hidden.
        if (lastlogin.equals("")) {
            //firsttimeloging
            imageView_QR.setVisibility(View.GONE);
        } else {
            if (Username != null && Username.length() > 0) {
                String str = Username;
                // Drops the first character of the stored username, which the save paths prefix
                // with "6", so "60123456789" shows as "0123456789". An empty name is skipped by
                // the length check.
                editText_username.setText(str.substring(1));
            }
            imageView_QR.setVisibility(View.VISIBLE);
        }

        // Replaces the label texts with TextInfo strings and builds the clickable sign-up line.
        setlanguage();
    }


    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with Calligraphy so its font settings apply to this activity's
        // views.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A fresh receiver is registered on each start and unregistered in onStop; the
        // register/unregister pair keeps connectivity callbacks limited to the visible period.
        networkStateReceiver = new NetworkStateReceiver();
        networkStateReceiver.addListener(this);
        this.registerReceiver(networkStateReceiver, new IntentFilter(android.net.ConnectivityManager.CONNECTIVITY_ACTION));

    }

    @Override
    protected void onStop() {
        super.onStop();
        try {
            // Exceptions from unregistering, such as IllegalArgumentException for a receiver that
            // is not registered, are ignored.
            unregisterReceiver(networkStateReceiver);
        } catch (Exception er) {

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The version check runs on every resume, including after returning from the store link it
        // opens, so the login gate is re-evaluated each time.
        checkversion();
    }

    @Override
    protected void onDestroy() {
        // Stops the name-lookup queue only if getname created one.
        if (nameRequestQueue != null) {
            nameRequestQueue.stop();
        }
        super.onDestroy();
    }


    /**
     * Starts fingerprint sign-in at screen start for a user who accepted it earlier. It requires
     * accept "true", API 23 or higher and a saved username, then checks hardware, permission,
     * enrolled fingerprints and a secure lock screen, in that order. A failing check other than
     * missing hardware shows a toast and stops. On success an AES key is generated and a cipher is
     * handed to FingerprintHandler.
     */
    private void checkFingerPrint() {
        if (accept.equals("true")) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                KeyguardManager keyguardManager = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
                final FingerprintManager fingerprintManager = (FingerprintManager) getSystemService(FINGERPRINT_SERVICE);

                // Username comes from preferences at onCreate, so a fresh install with no saved
                // user never gets the fingerprint prompt here.
                if (!Username.equals("")) {
                    //check fingerprint
                    // Is finger Print Sensor Enable & Security Ok?
                    if (!fingerprintManager.isHardwareDetected()) {
                        finger  = false;
                        // Info : Device not supported for finger print
                    } else if (ActivityCompat.checkSelfPermission(this, Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED) {
                        Toast.makeText(getApplicationContext(), "Fingerprint authentication permission not enabled", Toast.LENGTH_SHORT).show();
                    } else if (!fingerprintManager.hasEnrolledFingerprints()) {
                        Toast.makeText(getApplicationContext(), "Register at least one fingerprint in Settings", Toast.LENGTH_SHORT).show();
                    } else if (!keyguardManager.isKeyguardSecure()) {
                        Toast.makeText(getApplicationContext(), "Lock screen security not enabled in Settings", Toast.LENGTH_SHORT).show();
                    } else {
                        // implement finger print
                        finger = true;

                        // If getInstance fails, the exception is only printed and keyStore stays
                        // null for the load calls below.
                        KeyStore keyStore = null;
                        try {
                            keyStore = KeyStore.getInstance("AndroidKeyStore");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        //Generate the key
                        KeyGenerator keyGenerator = null;
                        try {
                            keyGenerator = KeyGenerator.getInstance(
                                    KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
                        } catch (NoSuchAlgorithmException | NoSuchProviderException e) {
                            throw new RuntimeException(
                                    "Failed to get KeyGenerator instance", e);
                        }

                        //Initialize an empty KeyStore
                        try {
                            keyStore.load(null);
                        } catch (NoSuchAlgorithmException | CertificateException | IOException e) {
                            throw new RuntimeException(e);
                        }

                        //Initialize the KeyGenerator
                        try {
                            // Generates an AES key under alias "androidHive" for encrypt and
                            // decrypt, with CBC and PKCS7 padding, usable only after user
                            // authentication. Generating it again on each call replaces the
                            // earlier key under the same alias.
                            keyGenerator.init(new

                                    //Specify the operation(s) this key can be used for
                                    KeyGenParameterSpec.Builder("androidHive",
                                    KeyProperties.PURPOSE_ENCRYPT |
                                            KeyProperties.PURPOSE_DECRYPT)
                                    .setBlockModes(KeyProperties.BLOCK_MODE_CBC)

                                    //Configure this key so that the user has to confirm their identity with a fingerprint each time they want to use it
                                    .setUserAuthenticationRequired(true)
                                    .setEncryptionPaddings(
                                            KeyProperties.ENCRYPTION_PADDING_PKCS7)

                                    .build());

                            //Generate the key
                            keyGenerator.generateKey();

                        } catch (InvalidAlgorithmParameterException e) {
                            throw new RuntimeException(e);
                        }

                        //Create a new Cipher which will encrypt the data
                        Cipher cipher = null;
                        try {
                            // The transformation string must match the block mode and padding set
                            // on the key ("AES/CBC/PKCS7Padding"); otherwise init with that key
                            // fails.
                            cipher = Cipher.getInstance(
                                    KeyProperties.KEY_ALGORITHM_AES + "/"
                                            + KeyProperties.BLOCK_MODE_CBC + "/"
                                            + KeyProperties.ENCRYPTION_PADDING_PKCS7);
                        } catch (NoSuchAlgorithmException | NoSuchPaddingException e) {
                            throw new RuntimeException("Failed to get Cipher", e);
                        }

                        try {
                            keyStore.load(null);

                            //Initialize the Cipher with the key
                            SecretKey key = (SecretKey) keyStore.getKey("androidHive", null);
                            // Initialising for encryption is what the CryptoObject wraps; the key
                            // is tied to user authentication, and the fingerprint prompt is what
                            // unlocks it for use.
                            cipher.init(Cipher.ENCRYPT_MODE, key);

                            // Call the FingerprintManager.
                            FingerprintManager.CryptoObject cryptoObject = new FingerprintManager.CryptoObject(cipher);
                            // FingerprintHandler performs the authentication and reports back
                            // through loginProfile with a username, access token and LoginObject.
                            FingerprintHandler helper = new FingerprintHandler(this);
                            helper.setListener(new FingerprintHandler.onClicklistener() {
                                @Override
                                public void loginProfile(String finger_username, String accesstoken, LoginObject Lo) {
                                    // Terms are requested before the profile so login_profile
                                    // finds tncPending above zero and waits for them instead of
                                    // deciding with an empty list.
                                    getTNC(accesstoken);
                                    login_profile(finger_username, accesstoken);
                                    lo = Lo;
                                }
                            });
                            // Passes the geocoded location along, so it is empty when no fix has
                            // arrived yet.
                            helper.startAuth(fingerprintManager, cryptoObject, state_name, country);

                        } catch (KeyPermanentlyInvalidatedException e) {

                        } catch (KeyStoreException | CertificateException | UnrecoverableKeyException | IOException | NoSuchAlgorithmException | InvalidKeyException e) {
                            throw new RuntimeException("Failed to init Cipher", e);
                        }
                    }

                }
            }
        }

    }

    /**
     * Sends the typed credentials with device id, model, manufacturer, "Android v" plus version
     * name, and location. It handles three outcomes: success (fingerprint offer or direct profile
     * load), a forced password change, or one of the failure codes.
     */
    protected void checklogin(final String username, final String password) {
            showProgressDialog(this);
            // The progress dialog shown here is dismissed in onFailure or at the start of the
            // success handling.
            mAPIService.getLogin_Listner(username, password, getDeviceId(getApplicationContext()), deviceName, deviceMan, "Android v" + this.getVersionName(), state_name, country).enqueue(new Callback<LoginObject>() {
                @Override
                public void onResponse(Call<LoginObject> call, final Response<LoginObject> response) {
                    if (response.isSuccessful()) {
                        try {
                            dismissProgressDialog();
                            // Stored in the field initialised to 2, so the catch block below can
                            // tell whether this response had already reported success before
                            // something threw.
                            successLogin = response.body().getSuccess();
                            String loginmessage = response.body().getMessage();
                            // success 1 is a valid login; 0 is a refusal whose error code selects
                            // the message; other values fall through with nothing shown.
                            if (successLogin == 1) {
                                lo = response.body();
                                // The terms request goes out before any profile request so
                                // tncPending is already raised when login_profile answers.
                                getTNC(response.body().getAccesstoken());
                                accesstoaken = response.body().getAccesstoken();
                                String expire = response.body().getExpire();
                                // changepword 0 means the password can be used as is; any other
                                // value sends the user to Activity_Set_Password first.
                                if (response.body().getChangepword() == 0) {
                                    // Below API 23 there is no fingerprint offer and the profile
                                    // loads straight away.
                                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                                    {
                                        KeyguardManager keyguardManager = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
                                        final FingerprintManager fingerprintManager = (FingerprintManager) getSystemService(FINGERPRINT_SERVICE);

                                        // Is finger Print Sensor Enable & Security Ok?
                                        if (!fingerprintManager.isHardwareDetected()) {
                                            // Each unsupported-fingerprint case below skips the
                                            // offer and loads the profile directly, without
                                            // toasts.
                                            login_profile(username, accesstoaken);
                                        } else if (ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED) {
                                            login_profile(username, accesstoaken);
                                        } else if (!fingerprintManager.hasEnrolledFingerprints()) {
                                            login_profile(username, accesstoaken);
                                        } else if (!keyguardManager.isKeyguardSecure()) {
                                            login_profile(username, accesstoaken);
                                        } else {


                                            // Handles the non-cancellable "enable fingerprint"
                                            // question. Yes saves the password material and
                                            // settings, then starts fingerprint sign-in, or loads
                                            // the profile when no user was saved before. No saves
                                            // accept "false" and loads the profile.
                                            DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    switch (which) {
                                                        case DialogInterface.BUTTON_POSITIVE:
                                                            accept = "true";
                                                            String serial = null;
                                                            try {
                                                                // A CertificateEncodingException only prints,
                                                                // leaving serial null so the shifted device serial
                                                                // is used instead.
                                                                serial = KeyStoreHelper.getSigningKey("mcalls_mspot");
                                                            } catch (CertificateEncodingException e) {
                                                                e.printStackTrace();
                                                            }
                                                            // Fallback key material: the device serial (or
                                                            // ANDROID_ID) shifted by bitshiftEntireString, e.g.
                                                            // "abc" becomes "ghi".
                                                            if (serial == null) {
                                                                String mPhoneNumber = getDeviceSerialNumber(getApplicationContext());
                                                                mPhoneNumber= bitshiftEntireString(mPhoneNumber);
                                                                serial = mPhoneNumber;
                                                            }
                                                            // SecurePreferences is opened with serial as its
                                                            // password argument; the same serial is saved as
                                                            // test_pw so it can be opened again with the same
                                                            // value later.
                                                            SharedPreferences pref = new SecurePreferences(getApplicationContext(),serial, "test2");
                                                            // Stores the output of KeyStoreHelper.encrypt for
                                                            // the typed password, under the "mcalls_mspot" alias
                                                            // created in onCreate.
                                                            String newUserModel = KeyStoreHelper.encrypt("mcalls_mspot", password);
                                                            pref.edit().putString("pw", newUserModel).apply();
                                                            String user = username;
                                                            // Normalises the number to start with "6", e.g.
                                                            // "0123456789" becomes "60123456789", while
                                                            // "60123456789" is kept; onCreate strips that first
                                                            // character again for display.
                                                            if(!username.startsWith("6"))
                                                            {
                                                                user = "6"+username;
                                                            }
                                                            loginPrefsEditor.putString("username", user);
                                                            loginPrefsEditor.putString("test_pw", serial);
                                                            loginPrefsEditor.putString("accept", accept );
                                                            loginPrefsEditor.commit();

                                                            // Username is the value loaded in onCreate. For a
                                                            // first-time user (empty) the profile loads at once
                                                            // and the fingerprint block below is skipped by its
                                                            // own non-empty check.
                                                            if(Username.equals(""))
                                                            {
                                                                login_profile(username, accesstoaken);
                                                            }
                                                            dismissProgressDialog();

                                                            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                                                KeyguardManager keyguardManager = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
                                                                final FingerprintManager fingerprintManager = (FingerprintManager) getSystemService(FINGERPRINT_SERVICE);

                                                                // Only a device with a previously saved user goes
                                                                // through fingerprint authentication here; its
                                                                // listener then loads the profile for the typed
                                                                // username.
                                                                if (!Username.equals("")) {
                                                                    //check fingerprint
                                                                    // Is finger Print Sensor Enable & Security Ok?
                                                                    if (!fingerprintManager.isHardwareDetected()) {
                                                                        finger  = false;
                                                                        // Info : Device not supported for finger print
                                                                    } else if (ActivityCompat.checkSelfPermission(Activity_Login.this, Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED) {
                                                                        Toast.makeText(getApplicationContext(), "Fingerprint authentication permission not enabled", Toast.LENGTH_SHORT).show();
                                                                    } else if (!fingerprintManager.hasEnrolledFingerprints()) {
                                                                        Toast.makeText(getApplicationContext(), "Register at least one fingerprint in Settings", Toast.LENGTH_SHORT).show();
                                                                    } else if (!keyguardManager.isKeyguardSecure()) {
                                                                        Toast.makeText(getApplicationContext(), "Lock screen security not enabled in Settings", Toast.LENGTH_SHORT).show();
                                                                    } else {
                                                                        // implement finger print
                                                                        finger = true;

                                                                        KeyStore keyStore = null;
                                                                        try {
                                                                            keyStore = KeyStore.getInstance("AndroidKeyStore");
                                                                        } catch (Exception e) {
                                                                            e.printStackTrace();
                                                                        }

                                                                        //Generate the key
                                                                        KeyGenerator keyGenerator = null;
                                                                        try {
                                                                            keyGenerator = KeyGenerator.getInstance(
                                                                                    KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
                                                                        } catch (NoSuchAlgorithmException | NoSuchProviderException e) {
                                                                            throw new RuntimeException(
                                                                                    "Failed to get KeyGenerator instance", e);
                                                                        }

                                                                        //Initialize an empty KeyStore
                                                                        try {
                                                                            keyStore.load(null);
                                                                        } catch (NoSuchAlgorithmException | CertificateException | IOException e) {
                                                                            throw new RuntimeException(e);
                                                                        }

                                                                        //Initialize the KeyGenerator
                                                                        try {
                                                                            keyGenerator.init(new

                                                                                    //Specify the operation(s) this key can be used for
                                                                                    KeyGenParameterSpec.Builder("androidHive",
                                                                                    KeyProperties.PURPOSE_ENCRYPT |
                                                                                            KeyProperties.PURPOSE_DECRYPT)
                                                                                    .setBlockModes(KeyProperties.BLOCK_MODE_CBC)

                                                                                    //Configure this key so that the user has to confirm their identity with a fingerprint each time they want to use it
                                                                                    .setUserAuthenticationRequired(true)
                                                                                    .setEncryptionPaddings(
                                                                                            KeyProperties.ENCRYPTION_PADDING_PKCS7)

                                                                                    .build());

                                                                            //Generate the key
                                                                            keyGenerator.generateKey();

                                                                        } catch (InvalidAlgorithmParameterException e) {
                                                                            throw new RuntimeException(e);
                                                                        }

                                                                        //Create a new Cipher which will encrypt the data
                                                                        Cipher cipher = null;
                                                                        try {
                                                                            cipher = Cipher.getInstance(
                                                                                    KeyProperties.KEY_ALGORITHM_AES + "/"
                                                                                            + KeyProperties.BLOCK_MODE_CBC + "/"
                                                                                            + KeyProperties.ENCRYPTION_PADDING_PKCS7);
                                                                        } catch (NoSuchAlgorithmException | NoSuchPaddingException e) {
                                                                            throw new RuntimeException("Failed to get Cipher", e);
                                                                        }

                                                                        try {
                                                                            keyStore.load(null);

                                                                            //Initialize the Cipher with the key
                                                                            SecretKey key = (SecretKey) keyStore.getKey("androidHive", null);
                                                                            cipher.init(Cipher.ENCRYPT_MODE, key);

                                                                            // Call the FingerprintManager.
                                                                            FingerprintManager.CryptoObject cryptoObject = new FingerprintManager.CryptoObject(cipher);
                                                                            FingerprintHandler helper = new FingerprintHandler(Activity_Login.this);
                                                                            helper.setListener(new FingerprintHandler.onClicklistener() {
                                                                                @Override
                                                                                public void loginProfile(String finger_username, String accesstoken, LoginObject Lo) {
                                                                                    getTNC(accesstoken);
                                                                                    login_profile(username, accesstoken);
                                                                                    lo = Lo;
                                                                                }
                                                                            });
                                                                            helper.startAuth(fingerprintManager, cryptoObject, state_name, country);

                                                                        } catch (KeyPermanentlyInvalidatedException e) {

                                                                        } catch (KeyStoreException | CertificateException | UnrecoverableKeyException | IOException | NoSuchAlgorithmException | InvalidKeyException e) {
                                                                            throw new RuntimeException("Failed to init Cipher", e);
                                                                        }
                                                                    }

                                                                }
                                                            }
                                                            break;

                                                        // Declining saves accept "false", so
                                                        // checkFingerPrint stays off on later launches, and
                                                        // signs in with the password session already
                                                        // obtained.
                                                        case DialogInterface.BUTTON_NEGATIVE:
                                                            accept = "false";
                                                            loginPrefsEditor.putString("accept", accept );
                                                            loginPrefsEditor.commit();
                                                            login_profile(username, accesstoaken);
                                                            dismissProgressDialog();
                                                            break;
                                                    }
                                                }
                                            };

                                            // Both buttons answer the question, and
                                            // setCancelable(false) stops a dismissal that would
                                            // leave sign-in with no next step.
                                            AlertDialog alertDialog = new AlertDialog.Builder(Activity_Login.this)
                                                    .setCancelable(false)
                                                    .setMessage("Enable Finger Print for MMspot?")
                                                    .setTitle("Finger Print")
                                                    .setNegativeButton(TextInfo.DIALOG_NO, dialogClickListener)
                                                    .setPositiveButton(TextInfo.DIALOG_OKAY, dialogClickListener).create();


                                            // Button colours can only be set after show, when the
                                            // buttons exist, hence the OnShowListener.
                                            alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                                                @Override
                                                public void onShow(DialogInterface arg0) {
                                                    alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Activity_Login.this.getResources()
                                                            .getColor(R.color.t_failed));

                                                    alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Activity_Login.this.getResources()
                                                            .getColor(R.color.t_failed));

                                                }

                                            });
                                            alertDialog.show();
                                        }

                                    }
                                    else
                                    {
                                        login_profile(username, accesstoaken);
                                    }
                                    // Runs right after the dialog is shown, not after it is
                                    // answered, so the token is saved whatever the user picks.
                                    loginPrefsEditor.putString("accesstoken", accesstoaken);
                                    loginPrefsEditor.commit();

                                    // Also runs before the dialog is answered, so it acts on the
                                    // accept value loaded in onCreate or saved by an earlier
                                    // login. A user who enabled fingerprint before gets the
                                    // password material refreshed on each password login.
                                    if(accept .equals("true")) {
                                        String serial = KeyStoreHelper.getSigningKey("mcalls_mspot");
                                        if (serial == null) {
                                            String mPhoneNumber = getDeviceSerialNumber(getApplicationContext());
                                            mPhoneNumber = bitshiftEntireString(mPhoneNumber);
                                            serial = mPhoneNumber;
                                        }
                                        SharedPreferences pref = new SecurePreferences(getApplicationContext(), serial, "test2");
                                        String newUserModel = KeyStoreHelper.encrypt("mcalls_mspot", password);
                                        pref.edit().putString("pw", newUserModel).apply();
                                        loginPrefsEditor.putString("test_pw", serial);
                                        loginPrefsEditor.commit();
                                    }


                                } else {
                                    //set password.
                                    Intent intent1 = new Intent(getApplicationContext(), Activity_Set_Password.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putParcelable(Constants.LOGIN_OBJECT, lo);
                                    intent1.putExtras(bundle);
                                    // Request code 50 is checked in onActivityResult, which clears
                                    // the password field when that screen returns RESULT_OK.
                                    startActivityForResult(intent1, 50);
                                }


                            } else if (successLogin == 0) {
                                // Error 0 is a wrong password, 1 shows the server message as is,
                                // and any other code checks whether the account is registered but
                                // unverified.
                                int errormessage = response.body().getError();
                                if (errormessage == 0) {
                                    // Counting before checkerror means the report fires on exactly
                                    // the third wrong-password answer.
                                    times = times+1;
                                    checkerror(username);
                                    showForgetPassDialog();
                                } else if (errormessage == 1) {
                                    //NotactiveAccount
                                    showInfoDialog(loginmessage);
                                } else {
                                    // The username is sent as the email argument, and the server's
                                    // login message is shown when no verification step applies.
                                    checkEmailExistTask(username, loginmessage);
                                }
                            }

                        } catch (Exception ex) {
                            dismissProgressDialog();
                            // If success was already reported but a later step threw, the profile
                            // is still loaded with whatever token was stored; a failure answer or
                            // the initial 2 does nothing.
                            if(successLogin == 1)
                            {
                                login_profile(username, accesstoaken);
                            }

                        }

                    }
                }

                @Override
                public void onFailure(Call<LoginObject> call, Throwable t) {
                    dismissProgressDialog();
                    // Only timeouts get a message (shown in the layout_main snackbar); other
                    // network errors just close the progress dialog.
                    if (t instanceof SocketTimeoutException) {
                        snackLong(TextInfo.SYSTEM_UNDER_MAINTENANCE, R.id.layout_main);
                    }
                }
            });

    }

    /**
     * Starts at 2, a value the login handler treats as neither success nor failure, until a
     * response sets it.
     */
    int successLogin = 2;

    /**
     * Sends the failure report only when times equals 3; a fourth or later wrong password sends
     * nothing further from this instance.
     */
    public void checkerror(final String username)
    {
        if(times == 3)
        {
            loginfailed(username);
        }
    }

    /**
     * Posts the MSISDN to the login-failure endpoint through a new Volley queue. The response and
     * error bodies are parsed but not acted on, so the screen is unchanged either way.
     */
    public void loginfailed(final String username)
    {
        Map<String, String> params = new HashMap<String, String>();
        params.put(Constants.API_MSISDN, username);

        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        // VolleyCustomRequest gets params as the POST form body; the anonymous subclass adds no
        // overrides.
        VolleyCustomRequest mSendPinCodeRequest = new VolleyCustomRequest(Request.Method.POST, "https://api.example/mobile/281/loginfail", params, new com.android.volley.Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {

                    int  success = response.getInt(Constants.API_SUCCESS);
                    String message = response.getString(Constants.API_MESSAGE);
                } catch (Exception e) {

                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                NetworkResponse networkResponse = error.networkResponse;
                if (error instanceof ServerError && networkResponse != null) {
                    try {
                        String res = new String(networkResponse.data,
                                HttpHeaderParser.parseCharset(networkResponse.headers, "utf-8"));
                        JSONObject obj = new JSONObject(res);
                    } catch (UnsupportedEncodingException e1) {
                        // Couldn't properly decode data to string
                        e1.printStackTrace();
                    } catch (JSONException e2) {
                        // returned data is not JSONObject?
                        e2.printStackTrace();
                    }
                }
            }
        }) {
        };
        {
            // Timeout is 50000 ms, and retry rethrows the error, so Volley makes no second attempt
            // after a timeout or failure.
            mSendPinCodeRequest.setRetryPolicy(new RetryPolicy() {
                @Override
                public int getCurrentTimeout() {
                    return 50000;
                }

                @Override
                public int getCurrentRetryCount() {
                    return 50000;
                }

                @Override
                public void retry(VolleyError error) throws VolleyError {
                    throw error;
                }
            });
            requestQueue.add(mSendPinCodeRequest);
        }

    }


    /**
     * Requests the logged-in terms list for a token and updates termList and the shared
     * termAndCondition. tncPending wraps the call so login_profile can wait for it. The counter
     * drops on every response, including unsuccessful ones, so a failed request stops the waiting.
     */
    private void getTNC(String Accesstoken) {
        tncPending++;
        mAPIService.getTNC(getDeviceId(getApplicationContext()), Accesstoken, null).enqueue(new Callback<TermConditionList>() {
            @Override
            public void onResponse(Call<TermConditionList> call, Response<TermConditionList> response) {
                tncPending--;
                if (response.isSuccessful()) {
                    // An empty list keeps termAndCondition at its previous value while termList
                    // becomes empty.
                    termList = response.body().getList();
                    if (termList.size() > 0) {
                        termAndCondition = termList.get(0).getMessage();
                    }

                }
            }

            @Override
            public void onFailure(Call<TermConditionList> call, Throwable t) {
                tncPending--;
            }
        });
    }


    /**
     * Loads the profile for an access token and decides where the user goes: straight home when
     * the first term is "remember"-able, remembered and unchanged since the saved date, otherwise
     * through the terms dialog. Non-success answers show the server message.
     */
    private void login_profile(final String username, final String accesstoken) {
        showProgressDialog(this);
        mAPIService.getLoginProfileListener(getDeviceId(getApplicationContext()), accesstoken).enqueue(new Callback<ProfileObject>() {
            @Override
            public void onResponse(final Call<ProfileObject> call, final Response<ProfileObject> response) {
                dismissProgressDialog();
                // A successful profile that arrives before any terms list, while a terms request
                // is still pending, is handed back to onResponse every 100 ms. This repeats until
                // the list arrives or every pending request has finished.
                if (termList.size() == 0 && tncPending > 0 && response.isSuccessful() && response.body().getSuccess() == 1) {
                    // the terms asked for with the login have not arrived yet: take this answer once they have
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            onResponse(call, response);
                        }
                    }, 100);
                    return;
                }
                try {
                    if (response.isSuccessful()) {
                        final ProfileObject po = response.body();
                        if (po.getSuccess() == 1) {
                            final String fullname = po.getFullname();
                            final String mobileno = po.getMobileno();
                            final String status_color = po.getStatus_color();

                            // A further terms request goes out when no text is stored yet or a
                            // list is already held; it runs in parallel with the decision below.
                            if(termAndCondition.equals("") || termList.size() != 0) {
                                getTNC(accesstoken);
                            }

                            PrefManager p = new PrefManager(getApplicationContext());
                            String term_update_date = p.getStringItem(Constants.SHAREDTERMDATE);
                            Boolean checkRemember = p.getBooleanItem(Constants.SHAREDREMEMBER);

                            // Decides from entry 0 of termList. If every terms request failed and
                            // the list is empty, get(0) throws and the catch below only logs, so
                            // no screen opens.
                            if (termList.get(0).getRemember().equals(Constants.STATUS_ONE)) {
                                if (checkRemember) {
                                    // Skipping the dialog needs the saved term date to equal the
                                    // list's lastupdate; any change to the terms on the server
                                    // brings the dialog back.
                                    if (term_update_date.equals(termList.get(0).getLastupdate())) {
                                        // go in
                                        Intent intent = new Intent(getApplicationContext(), MMspot_Home.class);
                                        // setFlags replaces rather than adds, so only NEW_TASK and
                                        // CLEAR_TASK take effect, clearing the back stack so Back
                                        // does not return to this screen.
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        // Same normalisation as in checklogin: a missing leading
                                        // "6" is added before saving, while loginmobile keeps the
                                        // number as typed.
                                        String user = username;
                                        if (!username.startsWith("6")) {
                                            user = "6" + username;
                                        }
                                        loginPrefsEditor.putString("name", fullname);
                                        loginPrefsEditor.putString("username", user);
                                        loginPrefsEditor.putString("loginmobile", username);
                                        loginPrefsEditor.putString("status_color", status_color);
                                        // A null language is replaced with English before
                                        // getLanguage maps it for the saved language setting.
                                        if (po.getLanguage() == null) {
                                            po.setLanguage(Constants.LANGUAGE_ENGLISH);
                                        }
                                        loginPrefsEditor.putString(Constants.SHAREDLANGUAGE, getLanguage(po.getLanguage()));
                                        // lastlogin becomes non-empty here, which makes onCreate
                                        // show the QR shortcut and prefill the username next time.
                                        loginPrefsEditor.putString(Constants.SAHREDLASTLOGIN, DateFormat.getDateTimeInstance().format(new Date()));
                                        loginPrefsEditor.putString(Constants.SHAREDTERM, "terms");
                                        loginPrefsEditor.commit();
                                        Bundle bundle = new Bundle();
                                        bundle.putParcelable(Constants.LOGIN_OBJECT, lo);
                                        bundle.putParcelable(Constants.PROFILE_OBJECT, po);
                                        intent.putExtras(bundle);
                                        startActivity(intent);
                                        // Closing this activity after starting home means the
                                        // login screen is not left underneath.
                                        finish();

                                    } else {
                                        // show dialog
                                        promptTermCondition(fullname, mobileno, username, status_color, po);
                                    }
                                } else {
                                    // show dialog
                                    promptTermCondition(fullname, mobileno, username, status_color, po);
                                }

                            } else {
                                // Terms that are not marked rememberable clear the saved remember
                                // flag, so the dialog appears on every login until they are.
                                p.setBooleanItem(Constants.SHAREDREMEMBER, false);
                                // show dialog
                                promptTermCondition(fullname, mobileno, username, status_color, po);
                            }

                        } else {
                            // A profile answer with success other than 1 shows its message, and
                            // the user stays on the login screen.
                            Utils.custom_Warning_dialogMainColor(Activity_Login.this, po.getMessage());
                        }
                    }
                } catch (Exception e) {
                    // Any exception in the decision, including an empty termList, is only logged.
                    Log.d("Robin", e.toString());
                }

            }

            @Override
            public void onFailure(Call<ProfileObject> call, Throwable t) {
                dismissProgressDialog();
                // A timeout adds a try-again dialog; every failure also shows the exception text
                // in a snackbar.
                if (t instanceof SocketTimeoutException) {

                    DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case DialogInterface.BUTTON_POSITIVE:
                                    dismissProgressDialog();
                                    break;
                            }
                        }
                    };

                    AlertDialog alertDialog = new AlertDialog.Builder(Activity_Login.this)
                            .setCancelable(false)
                            .setMessage(TextInfo.TRY_AGAIN)
                            .setPositiveButton(TextInfo.DIALOG_OKAY, dialogClickListener).show();

                }
                snackLong(t.toString(), R.id.layout_main);
            }
        });

    }

    /**
     * Shows the terms dialog before entering home. Agreeing saves the same profile preferences as
     * the direct path and records the term date, declining closes the activity, and the remember
     * callbacks set the flag login_profile checks next time.
     */
    private void promptTermCondition(final String fullname, final String mobileno, final String username, final String status_color, final ProfileObject po) {
        final PrefManager p = new PrefManager(getApplicationContext());
        dialog_terms = new Terms();
        dialog_terms.setupListener(new Terms.DialogOnClick() {
            @Override
            public void agree() {

                // go out to Mmspot Home
                Intent intent = new Intent(getApplicationContext(), MMspot_Home.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                String user = username;
                if (!username.startsWith("6")) {
                    user = "6" + username;
                }
                loginPrefsEditor.putString("name", fullname);
                loginPrefsEditor.putString("username", user);
                loginPrefsEditor.putString("loginmobile", username);
                loginPrefsEditor.putString("status_color", status_color);
                if (po.getLanguage() == null) {
                    po.setLanguage(Constants.LANGUAGE_ENGLISH);
                }

                loginPrefsEditor.putString(Constants.SHAREDLANGUAGE, getLanguage(po.getLanguage()));
                loginPrefsEditor.putString(Constants.SAHREDLASTLOGIN, DateFormat.getDateTimeInstance().format(new Date()));
                loginPrefsEditor.putString(Constants.SHAREDTERM, "terms");
                loginPrefsEditor.commit();
                Bundle bundle = new Bundle();
                bundle.putParcelable(Constants.LOGIN_OBJECT, lo);
                bundle.putParcelable(Constants.PROFILE_OBJECT, po);

                intent.putExtras(bundle);
                startActivity(intent);
                finish();
                // Saving the term's lastupdate is what lets login_profile skip this dialog next
                // time, together with a true remember flag.
                p.setStringItem(Constants.SHAREDTERMDATE, termList.get(0).getLastupdate());
            }

            @Override
            public void disagree() {
                // Declining ends the activity without saving the profile preferences.
                finish();
            }

            @Override
            public void remember() {
                // Written immediately when the remember option is toggled, before agree or
                // disagree is chosen.
                p.setBooleanItem(Constants.SHAREDREMEMBER, true);
            }

            @Override
            public void disRemember() {
                p.setBooleanItem(Constants.SHAREDREMEMBER, false);
            }
        });
        // Passes entry 0's remember value so the dialog can offer the remember option; termList
        // must hold at least one entry here.
        dialog_terms.showTerms(this, termAndCondition, Constants.STATUS_ZERO, termList.get(0).getRemember());

    }

    /**
     * Asks the version service whether this build needs an update and sets checkVersion. With no
     * update, or when an optional one is skipped, it starts the fingerprint prompt and the
     * registered-name lookup; a forced update offers only the store link.
     */
    public void checkversion() {
        // Uses a separate Retrofit built for the version base URL rather than mAPIService.
        ApiInterface apiService = ApiClient.getCheckVersionRetrofit("https://api.example/mobile/").create(ApiInterface.class);
        // The "2" is the platform code this request sends.
        String os = "2";
        Call<VersionResponse> call = apiService.checkVersion(os, this.getVersionName());
        call.enqueue(new Callback<VersionResponse>() {
            @Override
            public void onResponse(Call<VersionResponse> call, Response<VersionResponse> response) {
                VersionResponse body = response.body();
                // A null body, such as an HTTP error response, shows a generic problem message and
                // leaves checkVersion unchanged.
                if (body == null) {
                    // no usable answer
                    snackLong(TextInfo.UNKNOWN_PROBLEM, R.id.layout_main);
                } else {
                    String version = body.getVersion();
                    int update = body.getUpdate();
                    String force = body.getForce();

                    // no update
                    if (update == 0) {
                        // Both follow-up calls happen only after a successful version check, so a
                        // device with an outdated build never shows the fingerprint prompt.
                        checkVersion = true;
                        checkFingerPrint();
                        getname();

                    } else {
                        checkVersion = false;
                        // force STATUS_ZERO marks an optional update, with OK and Skip; any other
                        // value offers only OK, so checkVersion stays false until a later check
                        // reports no update.
                        if (force.equals(Constants.STATUS_ZERO)) {
                            // optional update, can be skipped

                            final String download_url = body.getUrl();
                            DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    switch (which) {
                                        case DialogInterface.BUTTON_POSITIVE:
                                            // An empty URL just closes the dialog. Either way
                                            // checkVersion stays false, so the login button reruns
                                            // checkversion.
                                            if(!download_url.equals(Constants.EMPTY))
                                            {
                                                Uri uri = Uri.parse(download_url);
                                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                                startActivity(intent);
                                            }

                                            dismissProgressDialog();
                                            break;
                                        case DialogInterface.BUTTON_NEGATIVE:
                                            dismissProgressDialog();
                                            // Skipping is the only way to pass the gate while an
                                            // update exists, and it runs the same follow-up steps
                                            // as the no-update case.
                                            checkVersion = true;
                                            checkFingerPrint();
                                            getname();
                                            break;
                                    }
                                }

                            };

                            AlertDialog alertDialog = new AlertDialog.Builder(Activity_Login.this)
                                    .setCancelable(false)
                                    .setMessage(TextInfo.GO_TO_UPDATE)
                                    .setTitle(TextInfo.VERSION_UPDATE)
                                    .setPositiveButton(TextInfo.DIALOG_OKAY, dialogClickListener)
                                    .setNegativeButton(TextInfo.SKIP, dialogClickListener)
                                    .show();
                        } else {
                            // force update
                            final String download_url = body.getUrl();
                            // Only a positive button exists, so the user can open the link but
                            // cannot proceed; the check runs again on the next resume.
                            DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    switch (which) {
                                        case DialogInterface.BUTTON_POSITIVE:
                                            if(!download_url.equals(Constants.EMPTY))
                                            {
                                                Uri uri = Uri.parse(download_url);
                                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                                startActivity(intent);
                                            }
                                            dismissProgressDialog();
                                            break;
                                    }
                                }
                            };
                            AlertDialog alertDialog = new AlertDialog.Builder(Activity_Login.this)
                                    .setCancelable(false)
                                    .setMessage(TextInfo.GO_TO_UPDATE)
                                    .setTitle(TextInfo.VERSION_UPDATE)
                                    .setPositiveButton(TextInfo.DIALOG_OKAY, dialogClickListener).show();
                        }
                    }

                }
            }

            @Override
            public void onFailure(Call<VersionResponse> call, Throwable t) {
                // A throwable with a message is treated as lost connectivity; one without gets the
                // generic message.
                if (t != null && t.getMessage() != null) {
                    snackLong(TextInfo.NO_NETWORK, R.id.layout_main);
                } else {
                    snackLong(TextInfo.UNKNOWN_PROBLEM, R.id.layout_main);
                }
            }
        });
    }

    /**
     * Requests updates from the network provider with zero interval and distance;
     * locationListenerNetwork handles the first fix. If checkGPS is false, the location fields are
     * reset to empty strings.
     */
    private void getUserCurrentLocation() {
        if (checkGPS()) {
            final LocationManager locationManager = (LocationManager) getApplication().getSystemService(Context.LOCATION_SERVICE);

            // Without either location permission, requestLocationUpdates raises a security
            // exception, which the try block swallows. With permission, the unguarded call below
            // is used.
            if (android.support.v4.app.ActivityCompat.checkSelfPermission(getApplication(),
                    android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                    android.support.v4.app.ActivityCompat.checkSelfPermission(getApplication(),
                            android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                try {
                    locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, locationListenerNetwork);
                }catch (Exception e) {

                }

            } else {
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, locationListenerNetwork);
            }
        } else {
            // Empty strings are still sent as state and country with the login call.
            state_name = "";
            country = "";
        }
    }


    /**
     * Shows the offline QR dialog from saved data. The QR bitmap is Base64-decoded from
     * PrefManager, and any decoding failure keeps the previous bitmap_username_id, null on first
     * use.
     */
    public void promptqr() {
        try {
            PrefManager p = new PrefManager(getApplicationContext());
            String encodeImage = p.getStringItem(Constants.INTENT_QR_BITMAP);
            // A missing preference makes getBytes throw on null, which the empty catch absorbs
            // before the dialog is still shown.
            byte[] decodedString = Base64.decode(encodeImage.getBytes(), Base64.DEFAULT);
            bitmap_username_id = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
        } catch (Exception ex) {
        }

        dialog_offline = new Offline_QR();
        // REGISTERED_NAME is filled by getname only after a version check; before that it is the
        // empty initial value.
        dialog_offline.show_OfflineQR(this, lastlogin, name, REGISTERED_NAME, Username, bitmap_username_id);
    }


    /**
     * Fetches the registered name for the saved username with a GET on the reused queue and stores
     * it in REGISTERED_NAME for the offline QR dialog. Errors leave the field unchanged.
     */
    public void getname() {
        HashMap<String, String> params = new HashMap();
        if (nameRequestQueue == null) {
            nameRequestQueue = Volley.newRequestQueue(this.getApplicationContext());
        }
        RequestQueue requestQueue = nameRequestQueue;
        // Username is the stored "6"-prefixed value, appended without URL encoding; it is empty
        // for a first-time user.
        String getName = "https://portal.example/api/API/app_api_v2/ver28/getUserName.php?msisdn=" + Username;
        VolleyCustomRequest volleyCustomRequest0 = new VolleyCustomRequest(Request.Method.GET, getName, params, new com.android.volley.Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    String name = response.getString("name");
                    // The server's literal string "null" means no registered name, and the name
                    // saved in preferences is used instead.
                    if (name.equals("null")) {
                        REGISTERED_NAME = Activity_Login.this.name;
                    } else {
                        REGISTERED_NAME = name;
                    }

                } catch (Exception e) {

                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                NetworkResponse networkResponse = error.networkResponse;
                if (error instanceof ServerError && networkResponse != null) {
                    try {
                        String res = new String(networkResponse.data,
                                HttpHeaderParser.parseCharset(networkResponse.headers, "utf-8"));
                        JSONObject obj = new JSONObject(res);
                    } catch (UnsupportedEncodingException e1) {
                        // Couldn't properly decode data to string
                        e1.printStackTrace();
                    } catch (JSONException e2) {
                        // returned data is not JSONObject?
                        e2.printStackTrace();
                    }
                }

            }
        }) {
        };
        // The empty params map is passed along with this GET request.
        requestQueue.add(volleyCustomRequest0);
    }


    @Override
    public void networkAvailable() {
        // Records availability only; a sign-in still needs the login button.
        network = 1;
    }

    @Override
    public void networkUnavailable() {
        // Read immediately below, so the network == 0 test is always true here.
        network = 0;
        if (network == 0) {

            // Only when isOnline also reports no connection and a user has signed in before does
            // the offline QR dialog open by itself.
            if (!isOnline()) {
                if(!Username.equals(""))
                {
                    promptqr();
                }
            } else {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                    }
                }, 2*1000);
            }
        }
    }

    @Override
    public void setupLayout() {
        // onCreate uses editText_password, imageView_QR and the labels, so these lookups have to
        // run before those calls or they hit null views.
        button_login = (Button)findViewById(R.id.button_login);
        layout_main =(RelativeLayout)findViewById(R.id.layout_main);
        textView5=(TextView)findViewById(R.id.textView5);
        textView25=(TextView)findViewById(R.id.textView25);
        textView_forgotpss=(TextView)findViewById(R.id.textView_forgotpss);
        textView_signup = (TextView) findViewById(R.id.textView_signup);
        editText_username=(EditText)findViewById(R.id.editText_username);
        editText_password=(EditText)findViewById(R.id.editText_password);
        imageView_QR=(ImageView)findViewById(R.id.imageView_QR);
        textView82=(TextView)findViewById(R.id.textView82);
        imageView5 = findViewById(R.id.imageView5);
    }

    @Override
    public void setupListener() {
        // Only these three views route to onClick; the sign-up text uses its own ClickableSpan.
        textView_forgotpss.setOnClickListener(this);
        imageView_QR.setOnClickListener(this);
        button_login.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.textView_forgotpss:
                Intent forgetPWIntent = new Intent(getApplicationContext(), Activity_password_reset.class);
                startActivity(forgetPWIntent);
                break;
            case R.id.button_login:
                // Offline, a toast is shown and the offline QR dialog opens, so a user who has
                // signed in before can still show the code.
                if(isOnline())
                {
                    String userName = getEditText(editText_username);
                    String password = getEditText(editText_password);
                    // Until a version check has passed, the tap only triggers another check and
                    // does not submit the credentials.
                    if (checkVersion){
                        if (userName != null && password != null) {
                            checklogin(userName, password);
                        } else {
                            showInfoDialog(TextInfo.PLEASE_FILL_IN_REQUIRED_FIELD);
                        }
                    } else {
                        checkversion();
                    }
                }
                else
                {
                    Toast.makeText(getApplicationContext(), TextInfo.NO_NETWORK, Toast.LENGTH_SHORT).show();
                    // Opens even for a first-time user, with empty saved fields and a null bitmap.
                    promptqr();
                }

                break;

            case R.id.imageView_QR:
                promptqr();
                break;
        }

    }

    /**
     * Every info message goes through the shared warning dialog in Utils.
     */
    private void showInfoDialog(String message) {
        Utils.custom_Warning_dialogMainColor(Activity_Login.this, message);
    }

    /**
     * Shown after each wrong-password answer; its button opens the password reset screen.
     */
    private void showForgetPassDialog() {
        final ForgetPassDialog dialog = ForgetPassDialog.newInstance();
        dialog.setListener(new ForgetPassDialog.OnListener() {
            @Override
            public void goForgetPassword() {
                Intent intent = new Intent(getApplicationContext(), Activity_password_reset.class);
                startActivity(intent);
            }
        });

        showDialogFragment(getSupportFragmentManager(), dialog, "forget password dialog");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return from the set-password screen (code 50) clears the password
        // field.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 50) {
                editText_password.setText("");
            }
        }
    }

    /**
     * Reads labels from TextInfo, so the language chosen there sets this screen's texts.
     */
    public void setlanguage(){
        textView5.setText(TextInfo.MMSPOT_ID);
        textView25.setText(TextInfo.PASSWORD);
        textView_forgotpss.setText(TextInfo.FORGOT_YOUR_PASSWORD);
        button_login.setText(TextInfo.LOGIN);
        setSignUpText();
    }

    /**
     * Makes only the NOT_HAVE_ACCOUNT_LINK part of the sign-up sentence clickable, underlined and
     * white; tapping it fetches the public terms before sign-up.
     */
    private void setSignUpText() {
        String signUpText = TextInfo.NOT_HAVE_ACCOUNT;

        // Parses the HTML first, while the span offsets below come from the unparsed string, so
        // they line up only while no markup precedes the link text.
        SpannableString spannableString = new SpannableString(Html.fromHtml(signUpText));
        ClickableSpan click = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                getTNCForSignUp();
            }

            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(true);
                ds.setColor(getResources().getColor(R.color.colorWhite));
            }
        };
        String signUpClick = TextInfo.NOT_HAVE_ACCOUNT_LINK;
        // The link text must occur in signUpText; indexOf returns -1 otherwise, and setSpan
        // rejects the resulting range.
        int i = signUpText.indexOf(signUpClick);
        spannableString.setSpan(click, i, i + signUpClick.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView_signup.setText(spannableString);
        textView_signup.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Shows the public terms; agreeing opens the first sign-up step, declining only dismisses, and
     * the remember callbacks are no-ops because no remember option is offered.
     */
    private void promptSignUpTermDialog(final String termText) {
        final Terms dialogTerm = new Terms();
        dialogTerm.setupListener(new Terms.DialogOnClick() {
            @Override
            public void agree() {
                Intent intent = new Intent(getApplicationContext(), Activity_signup1.class);
                startActivity(intent);
            }

            @Override
            public void disagree() {
                dialogTerm.dismiss();
            }

            @Override
            public void remember() {

            }

            @Override
            public void disRemember() {

            }
        });
        // STATUS_ZERO is passed for the remember argument as well, unlike the logged-in terms that
        // pass the term's own value.
        dialogTerm.showTerms(this, termText, Constants.STATUS_ZERO, Constants.STATUS_ZERO);
    }


    /**
     * Height of the navigation bar as the difference between real and usable display heights, e.g.
     * 1920 real and 1794 usable gives 126 pixels. Before API 17, getRealMetrics does not exist and
     * 0 is returned.
     */
    @Override
    public int getSoftButtonsBarSizePort(Activity activity) {
        // getRealMetrics is only available with API 17 and +
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            DisplayMetrics metrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int usableHeight = metrics.heightPixels;
            activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
            int realHeight = metrics.heightPixels;
            // A usable height equal to or larger than the real one (no soft buttons) yields 0.
            if (realHeight > usableHeight)
                return realHeight - usableHeight;
            else
                return 0;
        }
        return 0;
    }

    @Override
    public int getStatusBarHeight() {
        int result = 0;
        // Looks up the platform's status_bar_height dimension by name; an id of 0 (not found)
        // leaves the result 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Requests only fine location, with request code 1, when neither fine nor coarse is granted;
     * with either already granted, locating starts at once.
     */
    public void launchActivity() {
        // Granting either permission is enough to skip the request.
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION ) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            // No explanation needed, we can request the permission.

            android.support.v4.app.ActivityCompat.requestPermissions(this,

                    new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION },
                    1);
        } else {
            getUserCurrentLocation();
        }
    }

    /**
     * Handles request code 1 from launchActivity and checks only the first result, the single
     * permission asked for; a denial leaves state_name and country empty.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1: {
                // start locating once the permission was granted
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // The fix arrives asynchronously, so a quick login right after granting may
                    // still send empty location fields.
                    getUserCurrentLocation();
                }
                return;
            }
        }

    }

    /**
     * Opens the verification-code dialog for the typed username and keeps it in
     * signUpCommonInformDialog. The resend and verified callbacks call resentCodeTask and
     * verifiedCodeTask, which update this same dialog.
     */
    private void showRegisterSuccessDialog() {
        signUpCommonInformDialog = SignUpCommonInformDialog.newInstance(EnumCollection.ForgetPasswordDialogType.VERIFIED, getEditText(editText_username));
        signUpCommonInformDialog.setListener(new SignUpCommonInformDialog.OnListener() {
            @Override
            public void clickOK() {

            }

            @Override
            public void resend() {
                resentCodeTask();
            }
        });

        signUpCommonInformDialog.setVerifiedListener(new SignUpCommonInformDialog.VerifiedListener() {
            @Override
            public void verified(String code) {
                verifiedCodeTask(code);
            }
        });

        showDialogFragment(getSupportFragmentManager(), signUpCommonInformDialog, "resultDialog");
    }

    /**
     * Fetches the public terms (no token, "publictnc" as the third argument) and shows the first
     * entry's text before sign-up; failures only close the progress dialog.
     */
    private void getTNCForSignUp() {
        showProgressDialog(this);
        mAPIService.getTNC(getDeviceId(getApplicationContext()), null, "publictnc").enqueue(new Callback<TermConditionList>() {
            @Override
            public void onResponse(Call<TermConditionList> call, Response<TermConditionList> response) {
                if (response.isSuccessful()) {
                    // Assumes at least one entry in the list; an empty list throws here before the
                    // progress dialog is dismissed.
                    String termText = response.body().getList().get(0).getMessage();
                    promptSignUpTermDialog(termText);
                }
                dismissProgressDialog();
            }

            @Override
            public void onFailure(Call<TermConditionList> call, Throwable t) {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Confirmation shown after a correct code; its OK only closes it.
     */
    private void showVerifiedSuccessDialog() {
        final SignUpCommonInformDialog dialog = SignUpCommonInformDialog.newInstance(EnumCollection.ForgetPasswordDialogType.VERIFIED_SUCCESS, "");
        dialog.setListener(new SignUpCommonInformDialog.OnListener() {
            @Override
            public void clickOK() {
                dialog.dismissDialog();
            }

            @Override
            public void resend() {

            }
        });
        showDialogFragment(getSupportFragmentManager(), dialog, "resultDialog");
    }

    /**
     * Sends the typed username, trimmed, with "MMSPOT" and the entered code. A result code of "1"
     * closes the code dialog and shows the success dialog; any other result keeps it open with an
     * invalid-code message.
     */
    private void verifiedCodeTask(String code) {
        showProgressDialog(this);

        ApiInterfaceMCalls apiService = ApiClient.getMMSpotRetrofit().create(ApiInterfaceMCalls.class);
        // The username is read from the field at call time, so editing the field between dialogs
        // changes which account is verified.
        Call<VerifiedAccountResponse> call = apiService.verifiedAccount(getEditText(editText_username).trim(), "MMSPOT", code);

        call.enqueue(new Callback<VerifiedAccountResponse>() {
            @Override
            public void onResponse(Call<VerifiedAccountResponse> call, Response<VerifiedAccountResponse> response) {
                if (response.isSuccessful()) {
                    // Unsuccessful HTTP responses change nothing on screen apart from closing the
                    // progress dialog.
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
     * Asks the server to send a new code for the typed username; only result "1" starts the
     * dialog's resend countdown, so failures leave the resend option as it was.
     */
    private void resentCodeTask() {
        showProgressDialog(this);

        ApiInterfaceMCalls apiService = ApiClient.getMMSpotRetrofit().create(ApiInterfaceMCalls.class);
        // The final "1" is sent as the request's third argument, as checkEmailExistTask also does.
        final Call<VerifiedAccountResponse> call = apiService.resendCode(getEditText(editText_username).trim(), "MMSPOT", "1");

        call.enqueue(new Callback<VerifiedAccountResponse>() {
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

    /**
     * Decides what a login refusal with an unknown error code shows: an account that exists but is
     * unverified gets the verification dialog, and every other answer shows the server's login
     * message. Transport failures show nothing.
     */
    public void checkEmailExistTask(final String email, final String message) {
        showProgressDialog(this);
        ApiInterfaceMCalls apiService = ApiClient.getMMSpotRetrofit().create(ApiInterfaceMCalls.class);
        Call<CheckEmailExistResponse> call = apiService.checkEmailExist(email, "MMSPOT", "1");

        call.enqueue(new Callback<CheckEmailExistResponse>() {
            @Override
            public void onResponse(Call<CheckEmailExistResponse> call, Response<CheckEmailExistResponse> response) {
                if (response.isSuccessful()) {
                    CheckEmailExistResponse result = response.body();
                    // resultCode "0" together with verified "0" is the only combination that leads
                    // to verification; other result codes, or verified values, fall back to the
                    // plain message.
                    if (result.getResultCode().equalsIgnoreCase("0")) {
                        if (result.getVerified().equalsIgnoreCase("0")) {
                            showRegisterSuccessDialog();
                        } else {
                            showInfoDialog(message);
                        }
                    } else {
                        showInfoDialog(message);
                    }
                }
                dismissProgressDialog();
            }

            @Override
            public void onFailure(Call<CheckEmailExistResponse> call, Throwable t) {
                dismissProgressDialog();
            }
        });
    }

}
