// Stand-in for com.google.android.gms.maps.MapsInitializer (play-services-maps): nothing to set up
// without a renderer; answers ConnectionResult.SUCCESS (0).
package com.google.android.gms.maps;

import android.content.Context;

public final class MapsInitializer {
    private MapsInitializer() {
    }

    public static synchronized int initialize(Context context) {
        return 0;
    }
}
