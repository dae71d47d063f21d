/*
 * Supplies shared behaviour for the app's activities. setContentView runs setupLayout and then
 * setupListener right after inflating, unless the screen is a BaseActivityDataBinding.
 * attachBaseContext wraps the context so the font set by the setuptype methods applies to inflated
 * views. Each activity holds one progress dialog and its loading image: each show method replaces
 * any visible dialog, and dismissProgressDialog closes it and clears the image. The other methods
 * are independent helpers for text checks, dates, random codes, device state, window insets and
 * network calls whose results are ignored; push requests share one process-wide Volley queue.
 */
package com.example.itp.mmspot.Base;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.util.Base64;
import android.support.design.bottomnavigation.LabelVisibilityMode;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import asia.mcalls.mspot.R;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.example.itp.mmspot.API.retrofit.ApiInterface;
import com.example.itp.mmspot.API.retrofit.ApiUtils;
import com.example.itp.mmspot.API.volley.VolleyCustomRequest;
import com.example.itp.mmspot.Activity.Main_Activity.MMspot_Home;
import com.example.itp.mmspot.Model.CommonObject;
import com.example.itp.mmspot.Model.Success_Message_DC;
import com.example.itp.mmspot.Model.language.LanguageList;
import com.example.itp.mmspot.Model.language.LanguageObject;
import com.example.itp.mmspot.Util.Constants;
import com.example.itp.mmspot.Util.Utils;
import com.example.itp.mmspot.Util.text.TextInfo;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.regex.Pattern;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;
import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Base screen of the app: the common helpers its activities call (device id, progress dialog,
 * network dialog, status bar, fonts, session extend). Each screen fills setupLayout and
 * setupListener.
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * The dialog last opened by showProgressDialog or show360ProgressDialog, kept so the next show
     * call and dismissProgressDialog can close it.
     */
    private ProgressDialog progressDialog;
    /**
     * The loading image inside that dialog, cleared on dismiss to release its drawable.
     */
    private ImageView imageView;
    /**
     * Reassigned by extend on each call.
     */
    private ApiInterface mAPIService;
    /**
     * The alphabet for getRandomCode; its length bounds the random index.
     */
    private static final String CONSONANTS = "bcdfghjklmnpqrstvwxyz";
    /**
     * Created on the first push and shared by every activity, because it is static and built on
     * the application context.
     */
    private static RequestQueue pushQueue;

    public abstract void setupLayout();

    public abstract void setupListener();

    /**
     * Screens set their views up right after their content view is set; data-binding screens do it
     * themselves once the binding exists.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // setupLayout runs before setupListener, so listeners may use views that setupLayout
        // prepared.
        if (!(this instanceof BaseActivityDataBinding)) {
            setupLayout();
            setupListener();
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Calligraphy needs this wrapper on each activity so that the configured default font is
        // applied at inflation.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * ANDROID_ID, or the Wi-Fi MAC when that is empty; also kept in Constants.main_device_id.
     */
    public String getDeviceId(Context context) {
        // Written to the shared constant first, so later readers of Constants.main_device_id see
        // the same value this method returns.
        Constants.main_device_id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (Constants.main_device_id == null || Constants.main_device_id.length() == 0) {
            try {
                WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                // Used only when ANDROID_ID is null or empty. If reading the MAC throws, the null
                // or empty value stays and is returned.
                Constants.main_device_id = wm.getConnectionInfo().getMacAddress();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return Constants.main_device_id;
    }

    /**
     * Trimmed text, or null when blank or equal to Constants.EMPTY.
     */
    public String getEditText(EditText editText) {
        // The trimmed text is compared to Constants.EMPTY ignoring case, so typing that value
        // counts as blank.
        if (editText.getText() != null && editText.getText().toString().trim().length() > 0
                && !editText.getText().toString().trim().equalsIgnoreCase(Constants.EMPTY)) {
            return editText.getText().toString().trim();
        }
        return null;
    }

    /**
     * Null when any of the fields is blank; otherwise the first field's text.
     */
    public String getEditText(EditText[] editTexts) {
        for (EditText editText : editTexts) {
            if (getEditText(editText) == null) {
                return null;
            }
        }
        // Callers must pass at least one field: with an empty array the loop passes and
        // editTexts[0] is out of bounds.
        return getEditText(editTexts[0]);
    }

    public String getTextViewtext(TextView textView) {
        return textView.getText().toString().trim();
    }

    /**
     * True when the text holds a character other than letters, digits and spaces, which callers
     * reject as a special character.
     */
    public boolean isNameValid(String name) {
        // The pattern accepts letters and digits of any script plus spaces. For example, "Ali 2"
        // gives false, "Ali-2" gives true and null gives false.
        return name != null && !name.matches("[\\p{L}\\p{N} ]*");
    }

    public boolean isEmailValid(String email) {
        return Pattern.compile("^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,4}$", Pattern.CASE_INSENSITIVE).matcher(email).matches();
    }

    /**
     * A phone id such as "60123456789" is shown without its leading "6"; emails and ids with
     * letters are shown as they are.
     */
    public String checkNumberWithSix(String id) {
        // All four checks must hold: "6abc" keeps its 6 because of the letter, digit ids not
        // starting with 6 are unchanged, and null is returned as null.
        if (id != null && !isEmailValid(id) && id.startsWith("6") && !id.matches(".*\\p{L}.*")) {
            return id.substring(1);
        }
        return id;
    }

    /**
     * "English" gives "EN", "Chinese" gives "CN"; anything else falls back to "EN".
     */
    public String getLanguage(String language_desc) {
        if (language_desc.equalsIgnoreCase(Constants.LANGUAGE_CHINESE)) {
            return Constants.LANGUAGE_CN;
        }
        return Constants.LANGUAGE_EN;
    }

    public String getCurrentDate(String format) {
        // Uses the device's default locale and time zone, so month and day names follow the
        // phone's language.
        return new SimpleDateFormat(format).format(Calendar.getInstance().getTime());
    }

    /**
     * Three random consonants, appended to OTP short codes.
     */
    public String getRandomCode() {
        Random generator = new Random();
        String code = "";
        // Each of the three picks is independent, so letters may repeat, as in "bbz".
        for (int i = 0; i < 3; i++) {
            code += CONSONANTS.charAt(generator.nextInt(CONSONANTS.length()));
        }
        return code;
    }

    /**
     * Re-renders date from one pattern to another, e.g. "2019-03-05 10:00:00" to "05 Mar 2019";
     * an unreadable date is returned as it is.
     */
    public String ConvertDateTime(String fromPattern, String date, String toPattern) {
        try {
            // Both formats use the default locale. Any parse failure, including a null date,
            // returns the input unchanged.
            return new SimpleDateFormat(toPattern).format(new SimpleDateFormat(fromPattern).parse(date));
        } catch (Exception e) {
            return date;
        }
    }

    /**
     * Five random digits, leading zeros kept, for transaction reference numbers.
     */
    public String RandomRegno() {
        // nextInt(100000) gives 0 to 99999, and %05d pads the result, so 42 becomes "00042".
        return String.format(Locale.US, "%05d", new Random().nextInt(100000));
    }

    public String encrypteTwiceBase64(String input) {
        try {
            // Encodes the UTF-8 bytes once in Base64. The DEFAULT flag wraps long output and ends
            // it with a line break. UTF-8 is always supported in Java, so the empty fallback is
            // not reached.
            return Base64.encodeToString(input.getBytes("UTF-8"), Base64.DEFAULT);
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }

    public String getVersionName() {
        try {
            // The empty string stands for a failed lookup of this app's own package.
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public boolean isInstallApp(String packageName) {
        try {
            // Installed means the package manager knows the package; only NameNotFoundException
            // counts as absent.
            getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public boolean checkGPS() {
        LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Checks the GPS provider only; network-based location being on does not count.
        return lm != null && lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm == null ? null : cm.getActiveNetworkInfo();
        // A connection that is still connecting also counts as online, so a request may still fail
        // right after this returns true.
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    /**
     * Non-cancellable "no network" dialog; Try again closes it once online, else shows it again.
     */
    public void nonetwork(final Context c) {
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Any button press closes an AlertDialog, so each retry while offline builds a
                // fresh dialog.
                if (isOnline()) {
                    dialog.dismiss();
                } else {
                    nonetwork(c);
                }
            }
        };
        new AlertDialog.Builder(this).setCancelable(false).setMessage(TextInfo.NO_NETWORK)
                .setPositiveButton(TextInfo.TRY_AGAIN, listener).show();
    }

    public void toastShort(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void snackLong(String msg, int viewId) {
        // Anchored to the view with the given id, which must be in this activity's layout.
        Snackbar.make(findViewById(viewId), msg, Snackbar.LENGTH_LONG).show();
    }

    public void showProgressDialog(Context context) {
        // Closes any dialog still showing, so only one loader is visible per activity, and the
        // reference is replaced.
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
        progressDialog = new ProgressDialog(context);
        progressDialog.show();
        progressDialog.setCancelable(false);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Set after show(), which installs ProgressDialog's own layout.
        progressDialog.setContentView(R.layout.dialog_loading_new);
        // The loading layout must contain a view with the id loading.
        imageView = (ImageView) progressDialog.findViewById(R.id.loading);
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        imageView.setAdjustViewBounds(true);
    }

    public void show360ProgressDialog(Context context) {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
        progressDialog = new ProgressDialog(context);
        progressDialog.show();
        progressDialog.setCancelable(false);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Same steps as showProgressDialog with the 360 layout; here the image resource is set in
        // code.
        progressDialog.setContentView(R.layout.dialog_loading_new_360);
        imageView = (ImageView) progressDialog.findViewById(R.id.loading);
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        imageView.setImageResource(R.drawable.ic_360_loading);
    }

    public void dismissProgressDialog() {
        // Does nothing when no loader was ever shown. The image is cleared so its drawable is
        // released.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if (imageView != null) {
            imageView.setImageDrawable(null);
        }
    }

    /**
     * Adds the fragment (usually a DialogFragment) without a container.
     */
    public void showDialogFragment(FragmentManager fm, Fragment fragment, String name) {
        // Adding without a container id suits DialogFragments, which draw in their own window.
        // commit runs asynchronously.
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(fragment, name);
        ft.commit();
    }

    public void popFragment(FragmentManager fragmentManager) {
        // Pops only when an entry exists, and does it immediately, so the previous fragment is
        // back before this returns.
        if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStackImmediate();
        }
    }

    public void hideKeyboardFrom(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The view only supplies the window token; any view in the same window works.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public void backToDashboard(Context context) {
        Intent intent = new Intent(context, MMspot_Home.class);
        // REORDER_TO_FRONT brings an existing home activity forward instead of stacking a new one,
        // and leaves the activities above it in place.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
    }

    public void setStatusBarTransparent(boolean statusBarTransparent) {
        // Lays content out behind the status bar with stable insets. The translucent flag is then
        // cleared so the transparent colour is drawn as set.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    public int getStatusBarHeight() {
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Reads the platform's status_bar_height dimension and returns 0 when that resource is not
        // found.
        return resourceId > 0 ? getResources().getDimensionPixelSize(resourceId) : 0;
    }

    public void setPaddingTopBelowStatusBar(View view) {
        // Replaces all four paddings, so left, right and bottom become 0.
        view.setPadding(0, getStatusBarHeight(), 0, 0);
    }

    /**
     * Height of the on-screen navigation buttons: real display height minus usable height.
     */
    public int getSoftButtonsBarSizePort(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // getMetrics gives the height minus system decorations, and getRealMetrics gives the full
        // panel. For example, 2340 - 2208 = 132 px of buttons; the result is clamped to 0.
        int usableHeight = metrics.heightPixels;
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        return Math.max(metrics.heightPixels - usableHeight, 0);
    }

    /**
     * Every tab keeps its label and the selected one does not shift.
     */
    public void disableShiftMode(BottomNavigationView view) {
        // LABELED keeps a label on every item, whatever the item count.
        view.setLabelVisibilityMode(LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
        view.setItemHorizontalTranslationEnabled(false);
    }

    public void setuptypeface() {
        // With no default font path, only views that set fontPath get a custom font.
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setFontAttrId(R.attr.fontPath)
                .build());
    }

    public void setuptypefacebook() {
        // Replaces the process-wide Calligraphy default, which applies to views inflated after
        // this call.
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath("fonts/Gotham-Book.ttf")
                .setFontAttrId(R.attr.fontPath)
                .build());
    }

    public void setuptypemedium() {
        // Like setuptypefacebook, this replaces the global default, so the last setuptype call
        // made wins for later inflations.
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath("fonts/Gotham-Medium.ttf")
                .setFontAttrId(R.attr.fontPath)
                .build());
    }

    /**
     * Extends the session; only a transport failure shows the session-expired dialog.
     */
    public void extend(final Context context, String account_id, String access_token) {
        // onResponse ignores the reply, so a server answer of any status, success or refusal,
        // leaves the screen as it is.
        mAPIService = ApiUtils.getAPIService();
        mAPIService.getExtendListener(account_id, access_token).enqueue(new Callback<Success_Message_DC>() {
            @Override
            public void onResponse(Call<Success_Message_DC> call, Response<Success_Message_DC> response) {
            }

            @Override
            public void onFailure(Call<Success_Message_DC> call, Throwable t) {
                Utils.customdialog_session_expired(context);
            }
        });
    }

    /**
     * Reports a banner tap; the reply is ignored.
     */
    public void BannerClick(String deviceid, String accesstoken, String bannerid, String type) {
        ApiUtils.getAPIService().getbannerClick(deviceid, accesstoken, bannerid, type).enqueue(new Callback<CommonObject>() {
            @Override
            public void onResponse(Call<CommonObject> call, Response<CommonObject> response) {
            }

            @Override
            public void onFailure(Call<CommonObject> call, Throwable t) {
            }
        });
    }

    public void push_notification(String type, String payee, Context context, String access_key) {
        Map<String, String> params = new HashMap<String, String>();
        // The device id comes from getDeviceId, which also refreshes Constants.main_device_id.
        params.put(Constants.API_DEVICEID, getDeviceId(context));
        params.put(Constants.API_ACCESSTOKEN, access_key);
        params.put(Constants.API_TYPE, type);
        params.put(Constants.API_PAYEE, payee);
        // Sent through the shared queue. Both listeners are empty, so the outcome is not used.
        getPushQueue(context).add(new VolleyCustomRequest(Request.Method.POST,
                "https://www.mobile-service.example/mobile/281/pushnotification", params,
                new com.android.volley.Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }));
    }

    /**
     * Shows each server message for the code as a warning, in the user's language.
     */
    public void getLanguageMessageApi(final Context context, String message, String type) {
        ApiUtils.getAPIService().getmessage(message).enqueue(new Callback<LanguageList>() {
            @Override
            public void onResponse(Call<LanguageList> call, Response<LanguageList> response) {
                if (response.isSuccessful()) {
                    // Each entry in the list opens its own warning, so three entries stack three
                    // dialogs.
                    for (LanguageObject o : response.body().getList_result()) {
                        Utils.custom_Warning_dialog(context, languageText(o));
                    }
                }
            }

            @Override
            public void onFailure(Call<LanguageList> call, Throwable t) {
            }
        });
    }

    /**
     * Sets the text view to the server message for the code followed by currentDate.
     */
    public void getLanguageApi(final TextView textView, String message, final String currentDate) {
        ApiUtils.getAPIService().getmessage(message).enqueue(new Callback<LanguageList>() {
            @Override
            public void onResponse(Call<LanguageList> call, Response<LanguageList> response) {
                if (response.isSuccessful()) {
                    List<LanguageObject> list_result = response.body().getList_result();
                    for (LanguageObject o : list_result) {
                        // Each entry overwrites the text, so what remains is the last entry's text
                        // plus a space and currentDate.
                        textView.setText(languageText(o) + " " + currentDate);
                    }
                }
            }

            @Override
            public void onFailure(Call<LanguageList> call, Throwable t) {
            }
        });
    }

    /**
     * synchronized so that two threads cannot each create a queue. The application context keeps
     * the queue from holding on to an activity.
     */
    private static synchronized RequestQueue getPushQueue(Context context) {
        if (pushQueue == null) {
            pushQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return pushQueue;
    }

    private String languageText(LanguageObject o) {
        // Picks the English text only when the member's language equals the English constant,
        // ignoring case; every other value picks the Chinese text.
        return MMspot_Home.user.getLanguage().equalsIgnoreCase(Constants.LANGUAGE_ENGLISH) ? o.getEn() : o.getCn();
    }
}
