/*
 * Shrinks a text view's font in 1-pixel steps until the wrapped text fits inside its compound
 * padding. A change of text or size only sets needsResize. The fitting itself happens in onLayout
 * before the superclass lays out, so the new size is already set when the text is placed. Every
 * fit starts from the text size read once in the constructor.
 */
package com.zalranex.util.component;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView that shrinks its text size until the text fits its box. The size from the layout is
 * the largest size used; the text never gets smaller than 8sp.
 */
public class AutoResizeTextView extends AppCompatTextView {

    private static final float MIN_TEXT_SIZE_SP = 8f;

    private float maxTextSize;
    private float minTextSize;
    private boolean needsResize;

    public AutoResizeTextView(Context context) {
        this(context, null);
    }

    public AutoResizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // resizeText changes the view's text size but never this field, so each fit starts again
        // from the layout's size; the value is in pixels.
        maxTextSize = getTextSize();
        minTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, MIN_TEXT_SIZE_SP, getResources().getDisplayMetrics());
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // requestLayout makes onLayout run again so the new text gets fitted.
        needsResize = true;
        requestLayout();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw || h != oldh) {
            needsResize = true;
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (changed || needsResize) {
            // The space for text leaves out the compound padding, which is the padding plus any
            // compound drawables.
            int width = right - left - getCompoundPaddingLeft() - getCompoundPaddingRight();
            int height = bottom - top - getCompoundPaddingTop() - getCompoundPaddingBottom();
            resizeText(width, height);
        }
        super.onLayout(changed, left, top, right, bottom);
    }

    /** Steps the size down from the layout's size until the text's lines fit width x height. */
    private void resizeText(int width, int height) {
        CharSequence text = getText();
        // Returning before needsResize is cleared keeps the flag set, so a view that has not been
        // measured yet is fitted on a later layout.
        if (text == null || text.length() == 0 || width <= 0 || height <= 0 || maxTextSize <= 0) {
            return;
        }
        needsResize = false;
        // A copy of the paint is measured, so the view's own paint keeps its size until the final
        // size is set.
        TextPaint paint = new TextPaint(getPaint());
        float size = maxTextSize;
        while (size > minTextSize) {
            paint.setTextSize(size);
            StaticLayout layout = new StaticLayout(text, paint, width, Layout.Alignment.ALIGN_NORMAL,
                    getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
            boolean linesFit = getMaxLines() <= 0 || layout.getLineCount() <= getMaxLines();
            if (linesFit && layout.getHeight() <= height) {
                break;
            }
            // Clamped to the floor, so when even that size does not fit, the loop ends at
            // minTextSize and the text is set there anyway; a layout size already at or below the
            // floor skips the loop and is kept.
            size = Math.max(minTextSize, size - 1f);
        }
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }
}
