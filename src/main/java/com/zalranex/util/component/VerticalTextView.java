/*
 * Lays the text out as an ordinary horizontal TextView would, then swaps the measured size and
 * draws the layout turned a quarter turn counter-clockwise, so that it reads upward.
 */
package com.zalranex.util.component;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView drawn turned by 90 degrees, reading from bottom to top (the side price tab of the seat
 * screens). Its width and height are swapped against a normal TextView with the same text.
 */
public class VerticalTextView extends AppCompatTextView {

    public VerticalTextView(Context context) {
        super(context);
    }

    public VerticalTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measured as a horizontal text with the axes swapped, then reported turned.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        // The superclass measured with width and height swapped, so its measured width is the
        // vertical extent here.
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Layout layout = getLayout();
        if (layout == null) {
            return;
        }
        TextPaint paint = getPaint();
        // super.onDraw is not called, so the paint's colour and drawable state are set here to
        // follow the current text colour.
        paint.setColor(getCurrentTextColor());
        paint.drawableState = getDrawableState();

        canvas.save();
        // Moving to the bottom edge first and then rotating by -90 puts the start of the text at
        // the bottom with the lines running upward; the padding is then applied in the turned
        // frame.
        canvas.translate(0, getHeight());
        canvas.rotate(-90);
        canvas.translate(getCompoundPaddingLeft(), getExtendedPaddingTop());
        layout.draw(canvas);
        canvas.restore();
    }
}
