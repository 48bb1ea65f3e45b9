// Stand-in for com.mapbox.mapboxsdk.annotations.Marker (Mapbox Maps SDK for Android 9.x): a marker
// added to the stand-in map, which draws nothing.
package com.mapbox.mapboxsdk.annotations;

public class Marker {

    Marker() {
    }
}
