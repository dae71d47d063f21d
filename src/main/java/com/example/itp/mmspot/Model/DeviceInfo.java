/*
 * Static helpers shared across screens. They check whether another package's activity is in front,
 * show and hide the soft keyboard, convert dp to pixels, look up map values, show a styled
 * Snackbar, and apply one custom Typeface to text views, buttons and edit texts. The font lives in
 * the static custom_font, which loadFont fills from assets. Every font helper does nothing while
 * custom_font is null, so loadFont must run first for them to have an effect. Nearly every method
 * catches Throwable and swallows the failure.
 */
package com.example.itp.mmspot.Model;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import java.util.List;
import java.util.Map;

public class DeviceInfo {

    /**
     * Looks only at the most recent task. Returns true when that task's top activity belongs to a
     * different package, and false when it belongs to this app or the task list is empty.
     */
    public static boolean isApplicationSentToBackground(final Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        if (!tasks.isEmpty()) {
            ComponentName topActivity = tasks.get(0).topActivity;
            if (!topActivity.getPackageName().equals(context.getPackageName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Focus is requested first because showSoftInput acts on the focused view. Any failure, such
     * as a null context, is ignored.
     */
    public static void showSoftKeypad(Context _context, EditText value){
        try {
            value.requestFocus();
            InputMethodManager imm = (InputMethodManager) _context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(value, InputMethodManager.SHOW_IMPLICIT);
        } catch (Throwable t) {

        }
    }

    /**
     * When false, loadFont leaves custom_font untouched, so the font helpers keep whatever font
     * was set before, or none.
     */
    public static boolean LOAD_FONT = true;
    /**
     * Shared by every font helper and by SnacksBar. It stays null if loadFont was never called or
     * could not read the asset.
     */
    public static Typeface custom_font;

    public static void loadFont(Context _context){
        try {
            if(LOAD_FONT) {
                custom_font = Typeface.createFromAsset(_context.getAssets(), "Gotham-Light.ttf");
            }
        } catch (Throwable t) {

        }
    }

    /**
     * Uses the system display metrics rather than a Context, and the cast truncates toward zero.
     * With density 2.75, dpToPx(10) gives 27.5, which is returned as 27.
     */
    public static int dpToPx(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static String getParamMap(Map<String, String> params, String key){
        try {
            // String concatenation turns a missing key into the text "null" rather than an empty
            // string. Only an exception, such as a null map, returns an empty string.
            return params.get(key) + "";
        }catch (Throwable t){
            return "";
        }
    }

    /**
     * Shows a short Snackbar with white text, in custom_font when one is loaded, and returns it.
     * It returns null if any step throws, for example when the snackbar_text view is not found, so
     * callers must check for null.
     */
    public static Snackbar SnacksBar(CoordinatorLayout _cl, String _msg){
        try {
            Snackbar snackbar = Snackbar.make(_cl, _msg, Snackbar.LENGTH_SHORT);
            TextView snackbarTextView = (TextView)snackbar.getView().findViewById(R.id.snackbar_text);
            snackbarTextView.setTextColor(Color.WHITE);
            if(custom_font!=null)
                snackbarTextView.setTypeface(custom_font);
            snackbar.show();

            return snackbar;
        } catch (Throwable t) {

        }
        return null;
    }

    public static void setTypefaceTxtView(View view_font){
        try {
            // A view that is not a TextView makes the cast throw, and the catch turns the call
            // into a silent no-op. Button and EditText pass because they extend TextView.
            TextView view_font2 = (TextView) view_font;
            if(view_font2 !=null){
                if(custom_font  !=null){
                    view_font2.setTypeface(custom_font);
                }
            }
        } catch (Throwable t) {

        }
    }

    /**
     * Behaves the same as setTypefaceTxtView(View).
     */
    public static void setTypefaceTxtView2(View view_font){
        try {
            TextView view_font2 = (TextView) view_font;
            if(view_font2 !=null){
                if(custom_font  !=null){
                    view_font2.setTypeface(custom_font);
                }
            }
        } catch (Throwable t) {

        }
    }

    public static void setTypefaceBtn(View view_font){
        try {
            // Only Button views take the font. Any other view fails the cast and is ignored.
            Button view_font2 = (Button) view_font;
            if(view_font2 !=null){
                if(custom_font  !=null){
                    view_font2.setTypeface(custom_font);
                }
            }
        } catch (Throwable t) {

        }
    }


    /**
     * Hides the keyboard tied to v's window token. Any failure is swallowed.
     */
    public static void exitSoftKeyboard(Context c, View v) {
        try {
            InputMethodManager imm = (InputMethodManager) c.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        } catch (Throwable t) {

        }
    }

    /**
     * Java picks an overload at compile time from the argument's declared type. A variable typed
     * Button reaches this method, while one typed View reaches the casting version.
     */
    public static void setTypefaceBtn(Button view_font2){
        try {
            if(view_font2 !=null){
                if(custom_font  !=null){
                    view_font2.setTypeface(custom_font);
                }
            }
        } catch (Throwable t) {

        }
    }

    /**
     * Reached when the argument is declared as TextView. A View-typed argument goes to the casting
     * overload instead.
     */
    public static void setTypefaceTxtView(TextView view_font2){
        try {
            if(view_font2 !=null){
                if(custom_font  !=null){
                    view_font2.setTypeface(custom_font);
                }
            }
        } catch (Throwable t) {

        }
    }

    public static void setTypefaceEditView(View view_font){
        try {
            EditText view_font2 = (EditText) view_font;
            if(view_font2 !=null){
                if(custom_font  !=null){
                    view_font2.setTypeface(custom_font);
                }
            }
        } catch (Throwable t) {

        }
    }

    /**
     * These key strings are mutable statics, so reassigning one changes the key for every caller.
     */
    public static String CONST_USER_ID = "user_id";
    public static String CONST_LOGIN_EMAIL = "login_email";
    public static String CONST_EMAIL = "return_email";
    public static String CONST_IC = "ic";
    public static String CONST_USERNAME = "username";
    public static String CONST_ROLE = "role";
    public static String CONST_AVATAR = "avatar";

}
