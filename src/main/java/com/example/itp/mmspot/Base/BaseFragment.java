/*
 * Abstract base for the app's fragments that bundles shared helpers: reading and checking input,
 * number and date formatting, a loading dialog, status bar layout, fragment transactions, fonts,
 * random codes and fire-and-forget network calls over Retrofit and Volley. Subclasses must
 * implement setupListener and setupLayout. The loading dialog and the Volley queue are static, so
 * every fragment shares them. The device-id helpers write their result into
 * Constants.main_device_id, and push_notification sends that id. The language message calls read
 * MMspot_Home.user, so a user must already be set before their responses arrive.
 */
package com.example.itp.mmspot.Base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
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

import java.io.UnsupportedEncodingException;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

/**
 * Base Fragment Screen which includes some of the common functions and codes to be used in the app
 */
public abstract class BaseFragment extends Fragment {
    /**
     * Built from the runtime class, so each subclass gets its own simple name, not "BaseFragment".
     */
    public final String TAG = getClass().getSimpleName();
    /**
     * Static, so every fragment shares one reference; showing a second dialog dismisses the
     * first and replaces it.
     */
    private static ProgressDialog progressDialog;
    /**
     * Static, so one queue serves all fragments; push_notification creates it lazily on first use.
     */
    private static RequestQueue requestQueue;
    /**
     * Holds the loading image of the dialog this fragment last showed, so dismissProgressDialog
     * can clear its drawable.
     */
    ImageView imageView;
    /**
     * Reassigned from ApiUtils at the start of each network helper, so no call depends on another
     * having run first.
     */
    private ApiInterface mAPIService;
    /**
     * The 21 lowercase consonants, with no vowels, that getRandomCode picks from.
     */
    String[] array = new String[]{"b", "c", "d", "f", "g", "h", "j",
            "k", "l", "m", "n", "p", "q", "r", "s", "t", "v", "w", "x",
            "y", "z"};
    String[] number_array = new String[]{"0", "1", "2", "3", "4", "5", "6", "7", "8", "9"};
    /**
     * Written by getLanguageApi's callback; it keeps the last message text set into the TextView.
     */
    String globalString = "";

    /**
     * Returns the trimmed text, or null when it is blank or equals Constants.EMPTY ignoring case,
     * so callers can test one null instead of several empty forms.
     */
    public static String getEditText(EditText editText) {
        if (editText.getText() != null
                && editText.getText().toString().trim().length() > 0
                && !editText.getText().toString().trim().equalsIgnoreCase(Constants.EMPTY)) {
            return editText.getText().toString().trim();
        }
        return null;
    }

    public void toastLong(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
    }

    /**
     * Returns the message it showed, so the call can be used inline where a String is expected.
     */
    public String toastShort(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        return msg;
    }

    /**
     * Besides returning the id, stores it in the shared Constants.main_device_id. If the fallback
     * lookup throws, the exception is only printed, and the result may be null or empty.
     */
    public String getDeviceID(Context context) {
        Constants.main_device_id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

        // use MAC address if ANDROID_ID is null
        if (Constants.main_device_id == null || Constants.main_device_id.length() == 0) {
            try {
                WifiManager wm = (WifiManager) context.getSystemService(
                        Context.WIFI_SERVICE);
                Constants.main_device_id = wm.getConnectionInfo().getMacAddress();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return Constants.main_device_id;
    }

    public boolean isEmailValid(String email) {
        boolean isValid = false;

        String expression = "^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,4}$";
        CharSequence inputStr = email;

        Pattern pattern = Pattern.compile(expression, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(inputStr);
        if (matcher.matches()) {
            isValid = true;
        }
        return isValid;
    }

    /**
     * Always shows exactly two decimals using the default locale's grouping, e.g. 1234.5 gives
     * "1,234.50" in an English locale.
     */
    public String decimal(Double value) {
        NumberFormat nf = NumberFormat.getInstance();
        nf.setMinimumFractionDigits(2);
        nf.setMaximumFractionDigits(2);
        return nf.format(value);
    }
    /**
     * The success body is ignored; only a transport failure shows the session-expired dialog on
     * the given context.
     */
    public void extend(Context context, String account_id, String access_token){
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

    public abstract void setupListener();

    public abstract void setupLayout(ViewGroup container);

    public void setStatusBarTransparent(boolean statusBarTransparent) {

        boolean setTranslucentStatus = false;
        boolean on = true;
        int bits = 0;

        // Only API 19 and 20 get here: they need the translucent-status window flag added, because
        // setStatusBarColor does not exist before Lollipop.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {

            setTranslucentStatus = true;
            on = true;

            bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        }

        // Either argument sets the same flags, letting content lay out behind the status bar on
        // API 19 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            if (statusBarTransparent) {
                getActivity().getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            } else {
                getActivity().getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

            }
        }
        // On API 21+ the bar is painted transparent instead. Below API 19 setTranslucentStatus
        // stays false and the window attributes are left untouched.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            getActivity().getWindow().setStatusBarColor(Color.TRANSPARENT);

            // clear the translucent status flag on Lollipop and above
            setTranslucentStatus = true;
            on = false;
            bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        }

        // Sets or clears only the chosen flag bit, leaving other window flags as they were;
        // setAttributes is needed for the change to reach the window.
        if (setTranslucentStatus) {
            Window window = getActivity().getWindow();
            WindowManager.LayoutParams winParams = window.getAttributes();
            if (on) {
                winParams.flags |= bits;
            } else {
                winParams.flags &= ~bits;
            }
            window.setAttributes(winParams);
        }
    }

    /**
     * A method to identify the language type accroding to the language_desc
     *
     * @param language_desc
     * @return Type of the language
     */

    public String getLanguage(String language_desc) {
        // Any text other than English or Chinese falls back to the English code; language_desc
        // must not be null.
        String l = Constants.LANGUAGE_EN;
        if (language_desc.equalsIgnoreCase(Constants.LANGUAGE_ENGLISH)) {
            l = Constants.LANGUAGE_EN;

        } else if (language_desc.equalsIgnoreCase(Constants.LANGUAGE_CHINESE)) {
            l = Constants.LANGUAGE_CN;

        }
        return l;
    }


    /**
     * Adds the fragment with only a tag and no container id, so it gets no container view.
     */
    public void showDialogFragment(FragmentManager fm, Fragment fragment, String name) {
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(fragment, name);
        ft.commit();
    }

    /**
     * Looks up the framework's status_bar_height dimension by name; returns 0 if the id is not
     * found.
     */
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public void setPaddingTopBelowStatuBar(View view) {
        // Replaces all four paddings, so any existing left, right and bottom padding becomes 0.
        view.setPadding(0, getStatusBarHeight(), 0, 0);
    }

    /**
     * Encodes the UTF-8 bytes once with Base64.DEFAULT, which wraps lines and ends the output with
     * a newline; if UTF-8 is unsupported it returns an empty string.
     */
    public String encrypteTwiceBase64(String input) {
        String firstEncode = "";
        try {
            firstEncode = Base64.encodeToString(input.getBytes("UTF-8"), Base64.DEFAULT);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return firstEncode;

    }

    /**
     * Any dialog still showing, even one opened by another fragment, is dismissed before the new
     * one replaces the static reference.
     */
    public void showProgressDialog(Context context) {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
        progressDialog = new ProgressDialog(context);
        progressDialog.show();
        progressDialog.setCancelable(false);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Called after show(), so this layout replaces the content the dialog builds when it first
        // appears.
        progressDialog.setContentView(R.layout.dialog_loading_new);

        imageView = (ImageView) progressDialog.findViewById(R.id.loading);
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        imageView.setAdjustViewBounds(true);
    }
    /**
     * Same sequence as showProgressDialog, but with the 360 layout and its own loading drawable.
     */
    public void show360ProgressDialog(Context context) {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
        progressDialog = new ProgressDialog(context);
        progressDialog.show();
        progressDialog.setCancelable(false);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        progressDialog.setContentView(R.layout.dialog_loading_new_360);

        imageView = (ImageView) progressDialog.findViewById(R.id.loading);
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        imageView.setImageResource(R.drawable.ic_360_loading);

    }

    /**
     * Closes whichever dialog was last shown by any fragment, but clears only this fragment's
     * image reference, releasing its drawable.
     */
    public void dismissProgressDialog() {
        if (progressDialog != null)
            progressDialog.dismiss();
        Drawable d = null;
        if (imageView != null)
            imageView.setImageDrawable(d);

    }

    /**
     * Reports a banner click; the reply and any failure are both ignored.
     */
    public void BannerClick(String banner_id, String type, String account_id, String access_token) {
        mAPIService = ApiUtils.getAPIService();
        mAPIService.getbannerClick(banner_id, type, account_id, access_token).enqueue(new Callback<CommonObject>() {
            @Override
            public void onResponse(Call<CommonObject> call, Response<CommonObject> response) {
                if (response.isSuccessful()) {

                }
            }

            @Override
            public void onFailure(Call<CommonObject> call, Throwable t) {

            }
        });
    }

    /**
     * A method for setting up default typeFace
     */

    public void setuptypeface() {
        // initDefault replaces the process-wide Calligraphy config, so whichever of these three
        // helpers ran last sets the default font.
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setFontAttrId(R.attr.fontPath)
                .build());
    }

    public void setuptypefacebook() {
        // Same as setuptypeface, but also sets a default font file from assets for views with no
        // font path attribute.
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath("fonts/Gotham-Book.ttf")
                .setFontAttrId(R.attr.fontPath)
                .build());
    }

    public void setuptypemedium() {
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath("fonts/Gotham-Medium.ttf")
                .setFontAttrId(R.attr.fontPath)
                .build());
    }

    public void hideKeyboardFrom(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Needs a view attached to the window that holds focus; flag 0 hides the keyboard without
        // extra conditions.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }


    public void backToDashboard(Context context) {
        Intent intent = new Intent(context, MMspot_Home.class);
        // REORDER_TO_FRONT brings an existing home activity in the task to the front instead of
        // stacking a new copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
    }


    /**
     * Three picks from 21 consonants give 21^3 = 9261 possible codes; repeats such as "bbb" are
     * allowed.
     */
    public String getRandomCode() {
        String random_char = "";
        for (int i = 0; i < 3; i++) {
            Random generator = new Random();
            random_char += array[generator.nextInt(array.length)];

        }
        return random_char;
    }

    /**
     * Five independent digits, so leading zeros are kept, e.g. "00417", out of 100000 possible
     * values.
     */
    public String RandomRegno() {
        String random_char = "";
        for (int i = 0; i < 5; i++) {
            Random generator = new Random();
            random_char += number_array[generator.nextInt(number_array.length)];

        }
        return random_char;
    }

    /**
     * Sends the device id, access token, notification type and payee as POST form parameters.
     */
    public void push_notification(String type, String payee, Context context, String access_key) {
        Map<String, String> params = new HashMap<String, String>();
        params.put(Constants.API_DEVICEID, getDeviceID(context));
        params.put(Constants.API_ACCESSTOKEN, access_key);
        params.put(Constants.API_TYPE, type);
        params.put(Constants.API_PAYEE, payee);
        // One shared request queue is created on first use. The response and any error are ignored.
        if (requestQueue == null) {
            // Built from the application context because the static queue outlives any one
            // fragment.
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        VolleyCustomRequest jsonObjReq = new VolleyCustomRequest(Request.Method.POST,
                "https://www.mobile-service.example/mobile/281/pushnotification", params,
                new com.android.volley.Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {
        };
        requestQueue.add(jsonObjReq);
    }

    /**
     * Adds without hiding anything or touching the back stack, so back navigation will not remove
     * it.
     */
    public void initFragment(FragmentManager fragmentManager, Fragment newFragment, int layoutId) {

        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.add(layoutId, newFragment);
        ft.commit();
    }

    /**
     * The new fragment is added on top rather than replacing the old one; the old one is only
     * hidden, so popping this entry shows it again with its state kept.
     */
    public void loadFragment(FragmentManager fragmentManager, Fragment newFragment,
                             String transactionName, int container_id) {
        Fragment currentFragment = fragmentManager.findFragmentById(container_id);
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.add(container_id, newFragment);
        // Place the previous fragment into
        // backstack keyed by transactiontName
        if (currentFragment != null) {
            ft.hide(currentFragment);
        }
        ft.addToBackStack(transactionName);
        ft.commit();
    }

    /**
     * Pops only when an entry exists; the immediate form runs the pop synchronously before
     * returning.
     */
    public void popFragment(FragmentManager fragmentManager) {
        if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStackImmediate();
        }
    }


    /**
     * Shows one warning dialog per entry in the result list, so a list of two gives two dialogs. A
     * failed call is silently ignored.
     */
    public void getLanguageMessageApi(final Context context, String message, String type) {
        // Uses the mAPIService field, assigning it here as extend and BannerClick also do.
        mAPIService = ApiUtils.getAPIService();
        Call<LanguageList> mCall = mAPIService.getmessage(message);
        mCall.enqueue(new Callback<LanguageList>() {
            @Override
            public void onResponse(Call<LanguageList> call, Response<LanguageList> response) {
                if (response.isSuccessful()) {
                    List<LanguageObject> list_result = new ArrayList<>();
                    list_result = response.body().getList_result();
                    for (int i = 0; i < list_result.size(); i++) {
                        // Any language other than English takes the Chinese text.
                        if (MMspot_Home.user.getLanguage().equalsIgnoreCase(Constants.LANGUAGE_ENGLISH)) {
                            {
                                Utils.custom_Warning_dialog(context, list_result.get(i).getEn());
                            }

                        } else {
                            {
                                Utils.custom_Warning_dialog(context, list_result.get(i).getCn());
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<LanguageList> call, Throwable t) {
            }
        });
    }

    /**
     * Uses the default locale and time zone; an invalid pattern throws IllegalArgumentException.
     */
    public String getCurrentDate(String format) {
        String formatedDate = "";
        Date date = Calendar.getInstance().getTime();
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        formatedDate = sdf.format(date);
        return formatedDate;
    }

    /**
     * Sets the TextView to the localised message, a space, then currentDate. With several entries
     * each one overwrites the text, so the last entry is what stays shown.
     */
    public void getLanguageApi(final TextView textView, String message, final String currentDate) {
        mAPIService = ApiUtils.getAPIService();
        Call<LanguageList> mCall = mAPIService.getmessage(message);
        mCall.enqueue(new Callback<LanguageList>() {
            @Override
            public void onResponse(Call<LanguageList> call, Response<LanguageList> response) {
                if (response.isSuccessful()) {
                    List<LanguageObject> list_result = new ArrayList<>();
                    list_result = response.body().getList_result();
                    for (int i = 0; i < list_result.size(); i++) {
                        if (MMspot_Home.user.getLanguage().equalsIgnoreCase(Constants.LANGUAGE_ENGLISH)) {
                            {
                                globalString = list_result.get(i).getEn();
                            }

                        } else {
                            {
                                globalString = list_result.get(i).getCn();
                            }
                        }
                        textView.setText(globalString + " " + currentDate);
                    }
                }
            }

            @Override
            public void onFailure(Call<LanguageList> call, Throwable t) {
            }
        });
    }

    /**
     * Does the same lookup and fallback as getDeviceID, also updating Constants.main_device_id.
     */
    public String getDeviceId(Context context) {
        Constants.main_device_id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

        // use MAC address if ANDROID_ID is null
        if (Constants.main_device_id == null || Constants.main_device_id.length() == 0) {
            try {
                WifiManager wm = (WifiManager) context.getSystemService(
                        Context.WIFI_SERVICE);
                Constants.main_device_id = wm.getConnectionInfo().getMacAddress();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return Constants.main_device_id;
    }

}
