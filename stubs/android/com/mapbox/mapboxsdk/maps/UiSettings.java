// Stand-in for com.mapbox.mapboxsdk.maps.UiSettings (Mapbox Maps SDK for Android 9.x): keeps the
// flags; the stand-in map has no gestures or logo to switch.
package com.mapbox.mapboxsdk.maps;

public final class UiSettings {

    private boolean allGesturesEnabled = true;
    private boolean logoEnabled = true;

    UiSettings() {
    }

    public void setAllGesturesEnabled(boolean enabled) {
        allGesturesEnabled = enabled;
    }

    public void setLogoEnabled(boolean enabled) {
        logoEnabled = enabled;
    }
}
