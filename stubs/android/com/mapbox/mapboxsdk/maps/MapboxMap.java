// Stand-in for com.mapbox.mapboxsdk.maps.MapboxMap (Mapbox Maps SDK for Android 9.x): takes the
// style, markers and camera it is given without keeping them; nothing is drawn. setStyle reports
// the style as loaded at once.
package com.mapbox.mapboxsdk.maps;

import com.mapbox.mapboxsdk.annotations.Marker;
import com.mapbox.mapboxsdk.annotations.MarkerOptions;
import com.mapbox.mapboxsdk.camera.CameraUpdate;

public final class MapboxMap {

    private final UiSettings uiSettings = new UiSettings();

    MapboxMap() {
    }

    /**
     * The callback runs before setStyle returns here. Mapbox calls it later, once the style has
     * loaded.
     */
    public void setStyle(String styleUri, Style.OnStyleLoaded callback) {
        if (callback != null) {
            callback.onStyleLoaded(new Style());
        }
    }

    public Marker addMarker(MarkerOptions markerOptions) {
        return markerOptions.getMarker();
    }

    public void moveCamera(CameraUpdate update) {
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }
}
