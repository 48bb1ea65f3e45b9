// Stand-in for com.mapbox.mapboxsdk.annotations.MarkerOptions (Mapbox Maps SDK for Android 9.x):
// takes the marker position; the stand-in map draws nothing.
package com.mapbox.mapboxsdk.annotations;

import com.mapbox.mapboxsdk.geometry.LatLng;

public final class MarkerOptions {

    public MarkerOptions position(LatLng position) {
        return this;
    }

    public Marker getMarker() {
        return new Marker();
    }
}
