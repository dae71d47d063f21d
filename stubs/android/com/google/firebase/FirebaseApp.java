// Stand-in for com.google.firebase.FirebaseApp (Firebase core, not served from Maven Central): the
// default app, made by FirebaseInitProvider when the process (or a test's application) starts; it
// only holds the application context.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    private static FirebaseApp sDefault;
    private final Context applicationContext;

    private FirebaseApp(Context context) {
        applicationContext = context.getApplicationContext();
    }

    public static synchronized FirebaseApp initializeApp(Context context) {
        if (sDefault == null || sDefault.applicationContext != context.getApplicationContext()) {
            sDefault = new FirebaseApp(context);
        }
        return sDefault;
    }

    public static synchronized FirebaseApp getInstance() {
        if (sDefault == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized in this process");
        }
        return sDefault;
    }

    public Context getApplicationContext() {
        return applicationContext;
    }
}
