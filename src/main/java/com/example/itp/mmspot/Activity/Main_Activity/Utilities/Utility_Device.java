package com.example.itp.mmspot.Activity.Main_Activity.Utilities;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.provider.Settings;

/**
 * Device helpers shared by screens that are not BaseActivity subclasses.
 */
public class Utility_Device {

    /**
     * The ANDROID_ID, or the Wi-Fi MAC address when that is empty (null if neither can be read).
     */
    public static String getDeviceID(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (id == null || id.length() == 0) {
            try {
                WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                id = wm.getConnectionInfo().getMacAddress();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return id;
    }
}
