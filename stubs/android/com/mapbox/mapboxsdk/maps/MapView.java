// Stand-in for com.mapbox.mapboxsdk.maps.MapView (Mapbox Maps SDK for Android 9.x): an empty
// FrameLayout that draws no map. getMapAsync hands a stand-in MapboxMap to the callback once the
// view is created; the lifecycle calls do nothing else.
package com.mapbox.mapboxsdk.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {

    private MapboxMap mapboxMap;
    private boolean destroyed;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void getMapAsync(final OnMapReadyCallback callback) {
        post(() -> {
            if (destroyed || callback == null) {
                return;
            }
            if (mapboxMap == null) {
                mapboxMap = new MapboxMap();
            }
            callback.onMapReady(mapboxMap);
        });
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onLowMemory() {
    }

    public void onDestroy() {
        destroyed = true;
    }

    public void onSaveInstanceState(Bundle outState) {
    }
}
