/*
 * Receives Firebase Cloud Messaging messages, logs their sender and data, and posts a system
 * notification only for messages that carry a notification payload. The title is the payload's
 * title, or "MMspot" when that is null or empty, and the text is the payload body. Tapping the
 * notification starts NotificationService with ACTION1, which picks the screen to open.
 */
package com.example.itp.mmspot.service;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import asia.mcalls.mspot.R;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    private String TAG = getClass().getSimpleName();
    public static int badgeCount;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        Log.i(TAG, "From: " + remoteMessage.getFrom());
        Log.i(TAG, "Message: " + remoteMessage.getData());

        // Data-only messages carry no notification payload
        if (remoteMessage.getNotification() != null) {
            // A message titled "" or with no title gets "MMspot"; one titled "Offer" keeps
            // "Offer".
            String title = "";
            if (remoteMessage.getNotification().getTitle() == null || remoteMessage.getNotification().getTitle().equals(""))
                title = "MMspot";
            else title = remoteMessage.getNotification().getTitle();
            // Only reached with a notification payload, which createNotification needs because it
            // reads the body from it.
            createNotification(title, remoteMessage);
        }
        Log.d(TAG, "From: " + remoteMessage.getFrom());

        if (remoteMessage.getNotification() != null) {
            Log.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }
    }

    private void createNotification(String title, RemoteMessage remoteMessage) {


        Intent myIntent = new Intent(MyFirebaseMessagingService.this, NotificationService.class);
        myIntent.setAction(NotificationService.ACTION1);
        // With a fixed request code of 0 and FLAG_UPDATE_CURRENT, each new notification reuses and
        // updates the same pending intent, and FLAG_ONE_SHOT lets it fire just once.
        int requestCode = 0;


        PendingIntent pendingIntent = PendingIntent.getService(getApplicationContext(), requestCode, myIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
        Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this);

        // Lollipop and later get the white logo as the small icon; older versions use the launcher
        // icon.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            notificationBuilder.setSmallIcon(R.drawable.mmspot_logo_white);
        } else {
            notificationBuilder.setSmallIcon(R.drawable.ic_launcher);
        }

        notificationBuilder.setContentTitle(title);
        notificationBuilder.setContentText(remoteMessage.getNotification().getBody());
        // Tapping dismisses the notification as well as firing the pending intent.
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setSound(alarmSound);
        notificationBuilder.setContentIntent(pendingIntent);
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // The fixed id 0 makes each new notification replace the one already shown instead of
        // stacking.
        manager.notify(0, notificationBuilder.build());
    }
}
