/*
 * Guards two FragmentComing location actions behind the fine and coarse location permissions. Each
 * WithCheck method runs its action at once if both permissions are already held, and otherwise
 * requests them under its own request code. onRequestPermissionsResult maps that code back to the
 * action and runs it only if the grants are verified. The fragment has to forward its permission
 * result callback here for a requested action to run.
 */
package com.example.itp.mmspot.Fragment;

import permissions.dispatcher.PermissionUtils;

final class FragmentComingPermissionsDispatcher {
  /**
   * Both actions ask for the same two permissions, so codes 0 and 1 are the only way to tell which
   * action to resume.
   */
  private static final int REQUEST_GETMYLOCATION = 0;

  private static final String[] PERMISSION_GETMYLOCATION = new String[] {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};

  private static final int REQUEST_STARTLOCATIONUPDATES = 1;

  private static final String[] PERMISSION_STARTLOCATIONUPDATES = new String[] {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};

  private FragmentComingPermissionsDispatcher() {
  }

  static void getMyLocationWithCheck(FragmentComing target) {
    // This check passes only when all permissions in the array are held.
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_GETMYLOCATION)) {
      target.getMyLocation();
    } else {
      target.requestPermissions(PERMISSION_GETMYLOCATION, REQUEST_GETMYLOCATION);
    }
  }

  static void startLocationUpdatesWithCheck(FragmentComing target) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_STARTLOCATIONUPDATES)) {
      target.startLocationUpdates();
    } else {
      target.requestPermissions(PERMISSION_STARTLOCATIONUPDATES, REQUEST_STARTLOCATIONUPDATES);
    }
  }

  static void onRequestPermissionsResult(FragmentComing target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_GETMYLOCATION:
      // If the user denies, nothing runs and no new request is made.
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.getMyLocation();
      }
      break;
      case REQUEST_STARTLOCATIONUPDATES:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.startLocationUpdates();
      }
      break;
      // Request codes from the fragment's other permission requests fall through and are ignored.
      default:
      break;
    }
  }
}
