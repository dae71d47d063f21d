// Stand-in for com.google.android.gms.maps.model.Marker (play-services-maps): id, position and title;
// only a marker with a title opens an info window.
package com.google.android.gms.maps.model;

public final class Marker {
    private final String id;
    private final MarkerOptions options;
    private boolean infoWindowShown;

    public Marker(String id, MarkerOptions options) {
        this.id = id;
        this.options = options;
    }

    public String getId() { return id; }
    public LatLng getPosition() { return options.getPosition(); }
    public String getTitle() { return options.getTitle(); }
    public void showInfoWindow() { infoWindowShown = options.getTitle() != null; }
    public boolean isInfoWindowShown() { return infoWindowShown; }
}
