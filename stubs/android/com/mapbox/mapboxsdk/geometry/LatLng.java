// Stand-in for com.mapbox.mapboxsdk.geometry.LatLng (Mapbox Maps SDK for Android 9.x): a
// latitude/longitude pair, which the stand-in map does not keep.
package com.mapbox.mapboxsdk.geometry;

public class LatLng {

    public LatLng(double latitude, double longitude) {
    }
}
