// Stand-in for org.adxify.type.PermissionRequest (a helper library of the older app): asks for the
// dangerous permissions that the app's manifest requests and does not hold yet.
package org.adxify.type;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;

public class PermissionRequest {
    public static void askForUserPermission(Activity activity) {
        PackageManager pm = activity.getPackageManager();
        ArrayList<String> missing = new ArrayList<>();
        try {
            PackageInfo info = pm.getPackageInfo(activity.getPackageName(), PackageManager.GET_PERMISSIONS);
            if (info.requestedPermissions == null) {
                return;
            }
            for (String permission : info.requestedPermissions) {
                try {
                    PermissionInfo permissionInfo = pm.getPermissionInfo(permission, 0);
                    if ((permissionInfo.protectionLevel & PermissionInfo.PROTECTION_MASK_BASE) == PermissionInfo.PROTECTION_DANGEROUS
                            && ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                        missing.add(permission);
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    // not a permission this device defines
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            return;
        }
        if (!missing.isEmpty()) {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), 0);
        }
    }
}
