package org.app.mbooster.data;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public class MyVolley {
    private static Context mContext;
    private static RequestQueue mRequestQueue = null;
    private MyVolley() {

    }
    static void init(Context context) {
        mContext = context;
        mRequestQueue = Volley.newRequestQueue(context);
    }
    /**
     * The application context of the first context ever passed is kept for good, and later contexts are ignored. The queue is
     * built from it on first request and then reused.
     */
    public static RequestQueue getRequestQueue(Context context) {

        if (mContext == null)
            mContext = context.getApplicationContext();
        if (mRequestQueue == null) {
            init(mContext);
            return mRequestQueue;
        } else if (mRequestQueue != null) {
            return mRequestQueue;
        } else {
            throw new IllegalStateException("RequestQueue not initialized");
        }
    }
}
