/*
 * Helpers shared by the app's dialog fragments, which extend this class and call them while
 * building their views. Two of them only convert their input, one closes the fragment's dialog,
 * and one changes the host activity's window so content can draw under the status bar. No state is
 * kept between calls.
 */
package com.example.itp.mmspot.Base.helper;

import android.annotation.TargetApi;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.example.itp.mmspot.Util.Constants;

public class BaseFragmentDialog extends DialogFragment {




    /**
     * The text is trimmed first, so "  abc " returns "abc". Returns null when the field is empty,
     * holds only whitespace, or equals Constants.EMPTY ignoring case, so callers test for null
     * rather than for an empty string.
     */
    public String getEditText(EditText editText) {
        String result = null;
        if (editText.getText() != null && editText.getText().toString().trim().length() > 0
                && !editText.getText().toString().trim().equalsIgnoreCase(Constants.EMPTY)) {
            result = editText.getText().toString().trim();
        }
        return result;
    }


    public void dismissDialog(){
        getDialog().dismiss();
    }


    /**
     * Any value other than LANGUAGE_ENGLISH or LANGUAGE_CHINESE falls back to LANGUAGE_EN. The
     * argument must not be null, because equalsIgnoreCase is called on it.
     */
    public String getLanguage(String language) {
        //enable default language
        String language_value = Constants.LANGUAGE_EN;

        if (language.equalsIgnoreCase(Constants.LANGUAGE_ENGLISH)) {
            language_value = Constants.LANGUAGE_EN;
        } else if (language.equalsIgnoreCase(Constants.LANGUAGE_CHINESE)) {
            language_value = Constants.LANGUAGE_CN;
        }
        return language_value;
    }

    /**
     * Below KitKat nothing changes. On API 19–20 the translucent-status flag is set; on API 21 and
     * up the status bar is coloured transparent and that flag is cleared. Both ask for a stable
     * layout drawn behind the status bar. The fragment must be attached, since getActivity() is
     * used.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void setStatusBarTransparent(boolean result){
        int FLAG_TRANSLUCENT_STATUS = 0;
        boolean useLollipop = false;
        boolean useKitkat = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            useKitkat = true;
            FLAG_TRANSLUCENT_STATUS = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){

            if (result) {
                getActivity().getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

            } else {

                getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE|View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            useLollipop = true;
            FLAG_TRANSLUCENT_STATUS = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            Window window = getActivity().getWindow();
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        if (useKitkat == true || useLollipop == true) {
            Window win = getActivity().getWindow();
            WindowManager.LayoutParams winParams = win.getAttributes();
            // KitKat uses a translucent status bar, Lollipop and later colour it transparent instead
            if (!useLollipop) {
                winParams.flags |= FLAG_TRANSLUCENT_STATUS;
            } else {
                winParams.flags &= ~FLAG_TRANSLUCENT_STATUS;
            }
            win.setAttributes(winParams);
        }
    }

}
