// Stand-in for data.util.Utils (a storage helper library of the older app): string values kept in
// the app's SharedPreferences; a missing value reads as "".
package data.util;

import android.content.Context;

public class Utils {
    private static final String PREFS = "data.util.Utils";

    public static void saveData(String key, String value, Context context) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static String loadData(String key, Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(key, "");
    }
}
