// Stand-in for org.jhttpx.request.JHTTPRequest (an HTTP request-queue library of the older app):
// this build keeps no queue of deferred requests, so starting the queue services has nothing to
// send.
package org.jhttpx.request;

import android.content.Context;

public class JHTTPRequest {
    public static void initHTTPQueueServices(Context context) {
    }
}
