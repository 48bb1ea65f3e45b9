// Stand-in for com.mapbox.mapboxsdk.maps.UiSettings (Mapbox Maps SDK for Android 9.x): takes the
// flags; the stand-in map has no gestures or logo to switch.
package com.mapbox.mapboxsdk.maps;

public final class UiSettings {

    UiSettings() {
    }

    /**
     * Ignored here; in Mapbox this turns every map gesture on or off.
     */
    public void setAllGesturesEnabled(boolean enabled) {
    }

    public void setLogoEnabled(boolean enabled) {
    }
}
