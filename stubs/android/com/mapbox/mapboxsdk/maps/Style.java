// Stand-in for com.mapbox.mapboxsdk.maps.Style (Mapbox Maps SDK for Android 9.x): a loaded style;
// no style is downloaded.
package com.mapbox.mapboxsdk.maps;

public class Style {

    public interface OnStyleLoaded {
        void onStyleLoaded(Style style);
    }

    Style() {
    }
}
