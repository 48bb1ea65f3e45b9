// Stand-in for com.mapbox.mapboxsdk.camera.CameraUpdate (Mapbox Maps SDK for Android 9.x): a camera
// move for the stand-in map, which has no camera.
package com.mapbox.mapboxsdk.camera;

public final class CameraUpdate {

    CameraUpdate() {
    }
}
