package com.example.itp.mmspot.Base;

import android.app.Application;
import android.widget.EditText;

import com.example.itp.mmspot.MainApplication;
import com.example.itp.mmspot.Util.Constants;

import java.util.regex.Pattern;

/**
 * Helpers shared by the app's custom dialogs, which build and show their own android.app.Dialog.
 */
public class BaseDialog {

    /**
     * Trimmed text, or null when blank or equal to Constants.EMPTY.
     */
    public String getEditText(EditText editText) {
        if (editText.getText() != null && editText.getText().toString().trim().length() > 0
                && !editText.getText().toString().trim().equalsIgnoreCase(Constants.EMPTY)) {
            return editText.getText().toString().trim();
        }
        return null;
    }

    public boolean isEmailValid(String email) {
        return Pattern.compile("^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,4}$", Pattern.CASE_INSENSITIVE).matcher(email).matches();
    }

    public Application getApplication() {
        return MainApplication.getInstance();
    }
}
