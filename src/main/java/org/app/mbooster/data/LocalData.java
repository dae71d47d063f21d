/*
 * Wraps the app's private "MMSpots" preferences file behind one lazily created instance, writing
 * booleans and reading strings or booleans by key. A missing string key reads as null, and a
 * missing boolean key reads as false.
 */
package org.app.mbooster.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.example.itp.mmspot.MainApplication;

public class LocalData {

    public final static String KEY_ISLOADONCE = "key_isloadonce";
    public final static String KEY_MEMID = "key_memid";
    public final static String KEY_TOKEN = "key_token";
    public final static String KEY_USERNAME = "key_username";

    /**
     * Set when the instance is built, so MainApplication.getInstance() must already return the
     * application when getInstance is first called.
     */
    private SharedPreferences sharedPreferences = MainApplication.getInstance().getSharedPreferences("MMSpots", Context.MODE_PRIVATE);

    private static LocalData mLocalData;

    public static LocalData getInstance() {
        if (mLocalData == null)
            mLocalData = new LocalData();
        return mLocalData;
    }

    /**
     * apply() writes to disk asynchronously, but later reads through this instance see the new
     * value at once.
     */
    public void newSharedPreference(String key, Boolean value) {
        sharedPreferences.edit()
                .putBoolean(key, value)
                .apply();
    }

    public String getStringSharedPreference(String key) {
        return sharedPreferences.getString(key, null);
    }

    public Boolean getBooleanSharedPreference(String key) {
        return sharedPreferences.getBoolean(key, false);
    }
}
