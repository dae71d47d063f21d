// Stand-in for com.google.android.gms.maps.GoogleMap (play-services-maps): no renderer; it records the
// camera, the markers and the listeners. moveCamera reports the camera idle on the main looper, as the
// real map does once the new view has settled. tapMarker/tapInfoWindow are what a user's tap would do.
package com.google.android.gms.maps;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {
    public static final int MAP_TYPE_NORMAL = 1;

    public interface OnMarkerClickListener { boolean onMarkerClick(Marker marker); }
    public interface OnInfoWindowClickListener { void onInfoWindowClick(Marker marker); }
    public interface OnCameraIdleListener { void onCameraIdle(); }
    public interface OnCameraMoveListener { void onCameraMove(); }

    private CameraPosition camera = new CameraPosition(new com.google.android.gms.maps.model.LatLng(0, 0), 2f);
    private final List<Marker> markers = new ArrayList<>();
    private final List<CircleOptions> circles = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private int mapType = MAP_TYPE_NORMAL, nextId;
    private boolean myLocation, traffic;
    private OnMarkerClickListener markerClick;
    private OnInfoWindowClickListener infoWindowClick;
    private OnCameraIdleListener cameraIdle;
    private OnCameraMoveListener cameraMove;

    GoogleMap() {
    }

    public final void moveCamera(CameraUpdate update) {
        camera = update.apply(camera);
        if (cameraMove != null) cameraMove.onCameraMove();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (cameraIdle != null) cameraIdle.onCameraIdle();
            }
        });
    }

    public final CameraPosition getCameraPosition() { return camera; }

    public final Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker("m" + nextId++, options);
        markers.add(marker);
        return marker;
    }

    public final void addCircle(CircleOptions options) { circles.add(options); }

    public final void clear() {
        markers.clear();
        circles.clear();
    }

    /** The markers now on the map. */
    public final List<Marker> getMarkers() { return new ArrayList<>(markers); }

    /** A tap on a marker: the listener, else the default (its info window opens). */
    public final void tapMarker(Marker marker) {
        if (markerClick == null || !markerClick.onMarkerClick(marker)) marker.showInfoWindow();
    }

    /** A tap on a marker's open info window. */
    public final void tapInfoWindow(Marker marker) {
        if (marker.isInfoWindowShown() && infoWindowClick != null) infoWindowClick.onInfoWindowClick(marker);
    }

    public final void setMapType(int type) { mapType = type; }
    public final void setMyLocationEnabled(boolean enabled) { myLocation = enabled; }
    public final void setTrafficEnabled(boolean enabled) { traffic = enabled; }
    public final boolean isTrafficEnabled() { return traffic; }
    public final UiSettings getUiSettings() { return uiSettings; }
    public final void setOnMarkerClickListener(OnMarkerClickListener l) { markerClick = l; }
    public final void setOnInfoWindowClickListener(OnInfoWindowClickListener l) { infoWindowClick = l; }
    public final void setOnCameraIdleListener(OnCameraIdleListener l) { cameraIdle = l; }
    public final void setOnCameraMoveListener(OnCameraMoveListener l) { cameraMove = l; }
}
