package org.app.mbooster.util;

import android.graphics.Bitmap;

/** Process-wide values: the screen waiting for an SMS code, the member's QR image, the log switch. */
public class Constant {
    public static String TACClass = "";
    public static Bitmap qrImg = null;
    public static boolean printLog = false;
}
