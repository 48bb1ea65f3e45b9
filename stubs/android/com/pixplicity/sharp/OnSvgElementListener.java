// Stand-in for OnSvgElementListener (com.pixplicity.sharp, not served by the registry): called by
// the stand-in Sharp while it draws; every shape element is handed over as an android.graphics.Path
// in picture coordinates.
package com.pixplicity.sharp;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public interface OnSvgElementListener {
    void onSvgStart(Canvas canvas, RectF bounds);

    void onSvgEnd(Canvas canvas, RectF bounds);

    /** Returns the element to draw (usually the one passed in); the paint may be changed. */
    <T> T onSvgElement(String id, T element, RectF elementBounds, Canvas canvas, RectF canvasBounds, Paint paint);

    <T> void onSvgElementDrawn(String id, T element, Canvas canvas, Paint paint);
}
