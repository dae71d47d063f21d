// Stand-in for com.google.android.gms.maps.UiSettings (play-services-maps): records the switches.
package com.google.android.gms.maps;

public final class UiSettings {
    /**
     * The switches are only stored. The real settings change the map's controls.
     */
    private boolean myLocationButton = true, zoomControls = true, gestures = true;

    UiSettings() {
    }

    public void setMyLocationButtonEnabled(boolean enabled) { myLocationButton = enabled; }
    public void setZoomControlsEnabled(boolean enabled) { zoomControls = enabled; }
    public void setAllGesturesEnabled(boolean enabled) { gestures = enabled; }
}
