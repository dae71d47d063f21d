/*
 * Static helpers shared across screens: loading and applying custom fonts, showing and hiding the
 * soft keyboard, a styled Snackbar, dp-to-pixel conversion, and wrappers over Utils for stored
 * key/value data. It also runs a one-minute session countdown: reCountTimer or reCountHomeTimer
 * replaces DashboardActivityV3.currentTimer, and when that timer finishes it blanks the in-memory
 * userid and a fixed set of stored keys, password among them. onRestart later finds the empty
 * password and sends the user to MainMenuActivity on a cleared task. The setTypeface helpers only
 * have an effect after loadFont has created the fonts, and most helpers swallow any Throwable, so
 * their failures are silent.
 */
package org.app.mbooster.data;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import data.util.Utils;

import java.util.List;
import java.util.Map;

import org.app.mbooster.dashboard.DashboardActivityV3;
import org.app.mbooster.menu.MainMenuActivity;

    public class DeviceInfo{

        /**
         * These stay null until loadFont succeeds; every setTypeface helper checks for null and
         * then leaves the view's typeface unchanged.
         */
        public static Typeface custom_font = null;
        public static Typeface custom_medium_font = null;
        public static Typeface custom_bold_font = null;

        /**
         * When false, loadFont skips creating the three typefaces, so every setTypeface helper
         * below does nothing.
         */
        public static boolean LOAD_FONT = true;

        /**
         * Key-name strings; none of them is read by the methods of this class.
         */
        public static String CONST_USER_ID = "user_id";
        public static String CONST_USERNAME = "username";
        public static String CONST_ROLE = "role";

        public static String CONST_IC = "ic";
        public static String CONST_EMAIL = "return_email";
        public static String CONST_LOGIN_EMAIL = "login_email";
        public static String CONST_AVATAR = "avatar";

        /**
         * Checks this app's own process. It returns true only when that process is no longer in
         * the foreground, and false when the process is not found.
         */
        public final static boolean isApplicationSentToBackground(final Context context) {
            final ActivityManager am = (ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE);
            // getRunningAppProcesses can return null, hence the check; a null list falls through
            // to false.
            final List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
            if (processes != null) {
                for (ActivityManager.RunningAppProcessInfo process : processes) {
                    if (process.pid == android.os.Process.myPid()) {
                        return process.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                    }
                }
            }
            return false;

        }

        /**
         * Depends on the password key that both countdown timers blank when they finish. Because
         * loadData folds "0" and "null" into "", a stored "0" also triggers the redirect.
         */
        public static void onRestart(final Context content){
            try{
                // No stored password means the session has ended: go back to the main menu
                if(loadData("password",content).equalsIgnoreCase("")){
                        Intent intent = new Intent(content, MainMenuActivity.class);
                        // NEW_TASK combined with CLEAR_TASK removes every activity in the current
                        // task, so Back cannot return to the screen the user left.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        content.startActivity(intent);
                }

            }catch (Throwable t){}
        }
        /**
         * Focus is requested first so the input method has a focused view to attach to; with
         * SHOW_IMPLICIT the system may still choose not to show the keyboard.
         */
        public static void showSoftKeypad(Context context,EditText editText){

            try {
                editText.requestFocus();
                ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(editText,
                        InputMethodManager.SHOW_IMPLICIT);
            }catch (Throwable t){}
        }


        /**
         * Restarts the one-minute countdown. When a timer exists, it is cancelled and counting is
         * set to false, so the check below starts a fresh timer. When no timer exists but counting
         * is already true, no new timer is started.
         */
        public static void reCountTimer(final Context content){
            try {
                if(DashboardActivityV3.currentTimer!=null) {
                    DashboardActivityV3.counting = false;
                    DashboardActivityV3.currentTimer.cancel();
                }



                    if (!DashboardActivityV3.counting) {
                        DashboardActivityV3.counting = true;

                        // After one minute the stored session data is cleared
                        DashboardActivityV3.currentTimer = new CountDownTimer(60000, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                DashboardActivityV3.counting = true;
                            }

                            @Override
                            public void onFinish() {
                                DashboardActivityV3.counting = false;
                                try {
                                    // Keys are blanked with "" rather than removed. Clearing
                                    // password is what makes onRestart redirect, and loadData
                                    // reads every cleared key back as "".
                                    keepData("");
                                    DeviceInfo.saveData("id", "", content);
                                    DeviceInfo.saveData("name", "", content);
                                    DeviceInfo.saveData("airtime", "", content);
                                    DeviceInfo.saveData("bill_address", "", content);
                                    DeviceInfo.saveData("pic_url", "", content);
                                    DeviceInfo.saveData("bill_country", "", content);
                                    DeviceInfo.saveData("bill_state", "", content);
                                    DeviceInfo.saveData("bill_city", "", content);
                                    DeviceInfo.saveData("bill_postcode", "", content);
                                    DeviceInfo.saveData("reg_name1", "", content);
                                    DeviceInfo.saveData("alternate_no", "", content);
                                    DeviceInfo.saveData("password", "", content);

                                } catch (Throwable e) {
                                }

                            }
                        }.start();

                    }
                }catch (Throwable t){}

            }

        /**
         * Same countdown as reCountTimer, but it only runs when isApplicationSentToBackground
         * reports this process out of the foreground. While the app is in the foreground, any
         * running timer is left as it is.
         */
        public static void reCountHomeTimer(final Context content){
            try {
                if(DeviceInfo.isApplicationSentToBackground(content)) {
                    if (DashboardActivityV3.currentTimer != null) {
                        DashboardActivityV3.counting = false;
                        DashboardActivityV3.currentTimer.cancel();
                    }
                    if (!DashboardActivityV3.counting) {
                        DashboardActivityV3.counting = true;

                        // This repeats reCountTimer's timer, so a change to the timeout or to the
                        // cleared keys has to be made in both places.
                        DashboardActivityV3.currentTimer = new CountDownTimer(60000, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                DashboardActivityV3.counting = true;
                            }

                            @Override
                            public void onFinish() {
                                DashboardActivityV3.counting = false;

                                try {
                                    keepData("");
                                    DeviceInfo.saveData("id", "", content);
                                    DeviceInfo.saveData("name", "", content);
                                    DeviceInfo.saveData("airtime", "", content);
                                    DeviceInfo.saveData("bill_address", "", content);
                                    DeviceInfo.saveData("pic_url", "", content);
                                    DeviceInfo.saveData("bill_country", "", content);
                                    DeviceInfo.saveData("bill_state", "", content);
                                    DeviceInfo.saveData("bill_city", "", content);
                                    DeviceInfo.saveData("bill_postcode", "", content);
                                    DeviceInfo.saveData("reg_name1", "", content);
                                    DeviceInfo.saveData("alternate_no", "", content);
                                    DeviceInfo.saveData("password", "", content);

                                } catch (Throwable e) {
                                }

                            }
                        }.start();

                    }
                }

            }catch (Throwable t){}

        }

        /**
         * Stops the countdown without starting another, so no clearing happens until one of the
         * recount methods runs again.
         */
        public static void cancelTimer(){

            try {


                    if (DashboardActivityV3.currentTimer != null) {
                        DashboardActivityV3.counting = false;
                        DashboardActivityV3.currentTimer.cancel();
                    }
                }catch (Throwable t){}

        }

        public static void loadFont(Context context)
        {
            // Language setup has its own try, so a failure there does not stop the fonts from
            // loading.
            try
            {
                TextInfo.logic_language(context);
            }catch(Throwable t){}

            try
            {
                if(LOAD_FONT){
                    // Fonts are read from the app's assets. If one fails to load, the exception
                    // leaves that field and the fields after it at their previous values, which
                    // are null on a first call.
                    custom_font = Typeface.createFromAsset(context.getAssets(),
                            "gotham-book.otf");
                    custom_medium_font = Typeface.createFromAsset(context.getAssets(),
                            "gotham-medium.otf");
                    custom_bold_font = Typeface.createFromAsset(context.getAssets(),
                            "gotham-bold.otf");

                }
            }catch(Throwable t){}
        }
        /**
         * In-memory user id set by keepData. It is not persisted, so it starts as "" whenever the
         * class loads, and both timers blank it when they finish.
         */
        public static String userid="";
        public static String loadData(String key,Context con)

        {

            String data = Utils.loadData(key, con);

            // Folds three "no value" forms into "": an empty string, "0" and "null", each compared
            // ignoring case. For example, a stored "NULL" and a stored "0" both come back as "",
            // so a caller cannot tell a real zero from an unset key.
            if(data.equalsIgnoreCase("") || data.equalsIgnoreCase("0") ||
                    data.equalsIgnoreCase("null")){
                data = "";
            }

            return data;
        }
        public static void keepData(String data)
        {
            userid=data;
        }
        public static String getData()
        {
            return userid;
        }
        /**
         * Passes straight through to Utils.saveData; the timers clear a key by saving "" through
         * this method.
         */
        public static void saveData(String key,String Name,Context con)

        {


            Utils.saveData(key, Name, con);


        }
        /**
         * Uses the system display density rather than a context's resources, and the cast
         * truncates. Example: density 1.5 with dp 7 gives 10.5, returned as 10; density 3.0 with
         * dp 16 gives 48.
         */
        public static int dpToPx(int dp)
        {
            DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
            int px = (int)(dp * (displayMetrics.density));
            return px;
        }
        /**
         * Reads the field_id entry. A missing key yields the text "null", and a null map yields "".
         */
        public static String getParamMap(Map<String,String> params,String field_id)
        {
            String value = "";

            try
            {
                value += ""+params.get(field_id);
            }catch(Throwable t){}

            return value;
        }
        /**
         * Shows the message at once for LENGTH_SHORT and also returns the Snackbar. On any
         * failure, such as no suitable parent view, it returns null, so callers must check before
         * using the result.
         */
        public static Snackbar SnacksBar(CoordinatorLayout coordinatorLayout, String msg)
        {
            Snackbar snackbar = null;

            try
            {
                 snackbar = Snackbar.make(coordinatorLayout, msg , Snackbar.LENGTH_SHORT);
                // Changing message text color
                 TextView textView = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
                 textView.setTextColor(Color.WHITE);

                if(custom_font!=null)
                    textView.setTypeface(custom_font);

                // Showing Snackbar
                snackbar.show();
            }
            catch(Throwable t){
                snackbar = null;
            }

            return snackbar;
        }

        /**
         * The View overloads cast first. A view of the wrong type throws ClassCastException, which
         * is swallowed, so the call does nothing. When the argument's declared type is TextView,
         * the TextView overload is chosen instead.
         */
        public static void setTypefaceTxtView(View txtView1)
        {
            try
            {
                TextView txtView = (TextView)txtView1;
                if(txtView !=null && custom_font!=null)
                    txtView.setTypeface(custom_font);
            }catch(Throwable t){}
        }

    /**
     * Applies the medium font, with the same null and cast rules as setTypefaceTxtView.
     */
    public static void setTypefaceTxtView2(View txtView1)
    {
        try
        {
            TextView txtView = (TextView)txtView1;
            if(txtView !=null && custom_medium_font!=null)
                txtView.setTypeface(custom_medium_font);
        }catch(Throwable t){}
    }

    public static void setTypefaceTxtView3(View txtView1)
    {
        try
        {
            TextView txtView = (TextView)txtView1;
            if(txtView !=null && custom_bold_font!=null)
                txtView.setTypeface(custom_bold_font);
        }catch(Throwable t){}
    }

    /**
     * A Button is also a TextView, so the TextView helpers would accept it as well; this overload
     * only narrows the cast.
     */
    public static void setTypefaceBtn(View txtView1)
    {
        try
        {
            Button txtView = (Button)txtView1;
            if(txtView !=null && custom_font!=null)
                txtView.setTypeface(custom_font);
        }catch(Throwable t){}
    }
    /**
     * Uses v's window token, so v should be attached to a window. Flags 0 hides the keyboard
     * however it was shown.
     */
    public static void exitSoftKeyboard(Context con,View v){
        try
        {
            InputMethodManager imm = (InputMethodManager)con.getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }catch(Throwable t){}
    }
    /**
     * Chosen over the View overload when the argument is declared as Button; there is no cast, so
     * only the null checks remain.
     */
    public static void setTypefaceBtn(Button txtView)
    {
        try
        {

            if(txtView !=null && custom_font!=null)
                txtView.setTypeface(custom_font);
        }catch(Throwable t){}
    }

    /**
     * The cast accepts EditText and its subclasses; any other view is skipped silently through the
     * caught exception.
     */
    public static void setTypefaceEditView(View txtView1)
    {
        try
        {
            EditText txtView = (EditText)txtView1;
            if(txtView !=null && custom_font!=null)
                txtView.setTypeface(custom_font);
        }catch(Throwable t){}
    }
    public static void setTypefaceTxtView(TextView txtView)
    {
        try
        {
            if(txtView !=null && custom_font!=null)
                txtView.setTypeface(custom_font);
        }catch(Throwable t){}
    }
    /**
     * The medium and bold counterparts of the TextView overload; they are picked when the argument
     * is declared as TextView.
     */
    public static void setTypefaceTxtView2(TextView txtView)
    {
        try
        {
            if(txtView !=null && custom_medium_font!=null)
                txtView.setTypeface(custom_medium_font);
        }catch(Throwable t){}
    }
    public static void setTypefaceTxtView3(TextView txtView)
    {
        try
        {
            if(txtView !=null && custom_bold_font!=null)
                txtView.setTypeface(custom_bold_font);
        }catch(Throwable t){}
    }


}
