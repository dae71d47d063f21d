/*
 * Reads and writes single values in the "loginPrefs" SharedPreferences file through one editor,
 * committing each change at once.
 */
package com.example.itp.mmspot.Util;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefManager {
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    Context _context;
    /**
     * 0 is the value of Context.MODE_PRIVATE, so only this app can read the file.
     */
    int PRIVATE_MODE = 0;
    /**
     * FingerprintHandler reads and writes this same file, so clearItem also removes its token,
     * username and password keys.
     */
    private static final String PREF_NAME = "loginPrefs";

    public PrefManager(Context context)
    {
        this._context = context;
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        editor = pref.edit();
    }
    public void setStringItem(String key,String value)
    {
        editor.putString(key,value);
        editor.commit();

    }

    public void setBooleanItem(String key,Boolean value)
    {
        editor.putBoolean(key,value);
        editor.commit();
    }

    public String getStringItem(String key)
    {
        // A missing key gives "" here and false in getBooleanItem.
        return pref.getString(key,"");
    }
    public Boolean getBooleanItem(String key)
    {
        return pref.getBoolean(key,false);

    }
    public void clearItem()
    {
        editor.clear();
        editor.commit();
    }
}
