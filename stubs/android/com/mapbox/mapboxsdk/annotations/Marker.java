// Stand-in for com.mapbox.mapboxsdk.annotations.Marker (Mapbox Maps SDK for Android 9.x): a marker
// added to the stand-in map, which draws nothing.
package com.mapbox.mapboxsdk.annotations;

import com.mapbox.mapboxsdk.geometry.LatLng;

public class Marker {

    private final LatLng position;

    Marker(LatLng position) {
        this.position = position;
    }
}
