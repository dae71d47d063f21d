// Stand-in for Fresco's entry class (com.facebook.fresco:fresco): its drawee AAR is served by no registry,
// so the real initialize() cannot load. The app's ImageViewer stand-in draws without Fresco.
package com.facebook.drawee.backends.pipeline;

import android.content.Context;

public class Fresco {
    private static boolean initialized;

    public static void initialize(Context context) {
        initialized = true;
    }

    public static boolean hasBeenInitialized() {
        return initialized;
    }
}
