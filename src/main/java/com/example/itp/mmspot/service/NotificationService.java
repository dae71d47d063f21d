/*
 * Handles taps on the app's push notifications: IntentService runs onHandleIntent on a worker
 * thread for each started intent, and only ACTION1 is acted on. When the static MMspot_Home.active
 * flag is true, it reads the class name of the top activity in the top running task and reopens
 * that screen if it is the top-up, scan or transfer screen, otherwise the home screen. When the
 * flag is false it launches SplashActivity instead. Every activity is started from this service's
 * application context.
 */
package com.example.itp.mmspot.service;

import android.app.ActivityManager;
import android.app.IntentService;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.Log;

import com.example.itp.mmspot.Activity.Main_Activity.MMspot_Home;
import com.example.itp.mmspot.Activity.Main_Activity.ScanRedeem.Activity_Scan;
import com.example.itp.mmspot.Activity.Main_Activity.Topup.Activity_topup_make;
import com.example.itp.mmspot.Activity.Main_Activity.Transfer.Activity_Transfer;
import com.example.itp.mmspot.Activity.SplashActivity;

import java.util.List;

public class NotificationService extends IntentService {
    private final String TAG = getClass().getSimpleName();
    public static final String ACTION1 = "Action1";
    /**
     * A no-argument constructor lets the system create the service from its manifest entry; the
     * string names its worker thread.
     */
    public NotificationService() {
        super("NotificationService");
    }


    public NotificationService(String name) {
        super(name);
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        String action = intent.getAction();
        if (ACTION1.equals(action)) {
            // The choice between resuming a screen and starting from the splash screen rests only
            // on this static flag.
            if (MMspot_Home.active == true) {
                Log.i(TAG, "Logged In Already");

                ActivityManager activityManagerService = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);

                ActivityManager activityManager = (ActivityManager)
                        getSystemService(ACTIVITY_SERVICE);

                String latestPackage = "";
                // After KITKAT_WATCH this takes the first running process name, earlier the
                // package of the top task's activity. The result is kept in latestPackage.
                if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.KITKAT_WATCH) {
                    List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = activityManager.getRunningAppProcesses();
                    latestPackage = runningAppProcesses.get(0).processName;
                } else {
                    List<ActivityManager.RunningTaskInfo> runningTaskInfo = activityManager.getRunningTasks(1);
                    ComponentName componentName = runningTaskInfo.get(0).topActivity;
                    latestPackage = componentName.getPackageName();
                }


                // getRunningTasks(1) yields only the top task, and its top activity's class name
                // alone decides the target below.
                ActivityManager.RunningTaskInfo foregroundTaskInfo = activityManagerService.getRunningTasks(1).get(0);
                String foregroundTaskActivity = foregroundTaskInfo.topActivity.getClassName();
                Intent mmspotIntents = null;

                // This compares the full class name ignoring case against each screen's class.
                if (foregroundTaskActivity.equalsIgnoreCase(Activity_topup_make.class.getName())) {
                    // If the top activity is Activity_topup_make, that same screen is reopened
                    // rather than the home screen.
                    mmspotIntents = new Intent(getApplicationContext(), Activity_topup_make.class);


                } else if (foregroundTaskActivity.equalsIgnoreCase(Activity_Scan.class.getName())) {
                    mmspotIntents = new Intent(getApplicationContext(), Activity_Scan.class);

                } else if (foregroundTaskActivity.equalsIgnoreCase(Activity_Transfer.class.getName())) {
                    mmspotIntents = new Intent(getApplicationContext(), Activity_Transfer.class);

                } else {
                    // Any other top activity, including screens outside this app, leads to the
                    // home screen.
                    mmspotIntents = new Intent(getApplicationContext(), MMspot_Home.class);


                }
                // NEW_TASK is needed because the activity is started from a service context, not
                // from an activity.
                mmspotIntents.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // REORDER_TO_FRONT brings an existing instance of the screen forward instead of
                // stacking a new one on top.
                mmspotIntents.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(mmspotIntents);

            } else {
                // Only NEW_TASK is added here, so the splash screen starts as a fresh launch.
                Intent mmspotIntent = new Intent(getApplicationContext(), SplashActivity.class);
                mmspotIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(mmspotIntent);
            }

        }
    }
}
