// Stand-in for com.mapbox.mapboxsdk.maps.Style (Mapbox Maps SDK for Android 9.x): only keeps the
// style URI; no style is downloaded.
package com.mapbox.mapboxsdk.maps;

public class Style {

    public interface OnStyleLoaded {
        void onStyleLoaded(Style style);
    }

    private final String uri;

    Style(String uri) {
        this.uri = uri;
    }
}
