// Stand-in for RotateLayout (com.github.rongi:rotate-layout), which the registry doesn't serve: a
// layout that shows its one child turned by an angle in degrees (positive = counterclockwise),
// takes the size of the turned child's bounding box and passes touches to the child in the
// child's own, unturned coordinates.
package com.github.rongi.rotate_layout.layout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

public class RotateLayout extends ViewGroup {

    private int angle;
    private final Matrix rotateMatrix = new Matrix();
    private final Matrix touchMatrix = new Matrix();
    private final RectF bounds = new RectF();

    public RotateLayout(Context context) {
        super(context);
        setWillNotDraw(false);
    }

    public RotateLayout(Context context, AttributeSet attrs) {
        // This stub never reads the angle attribute from XML, so the angle stays 0 until setAngle
        // is called. The library takes its starting angle from that attribute.
        super(context, attrs);
        setWillNotDraw(false);
    }

    public void setAngle(int angle) {
        if (this.angle != angle) {
            this.angle = angle;
            requestLayout();
            invalidate();
        }
    }

    private View getChild() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View child = getChild();
        if (child == null || child.getVisibility() == GONE) {
            setMeasuredDimension(resolveSize(0, widthMeasureSpec), resolveSize(0, heightMeasureSpec));
            return;
        }
        LayoutParams lp = child.getLayoutParams();
        int childWidthSpec = lp.width >= 0
                ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int childHeightSpec = lp.height >= 0
                ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        child.measure(childWidthSpec, childHeightSpec);

        rotateMatrix.setRotate(-angle);
        bounds.set(0, 0, child.getMeasuredWidth(), child.getMeasuredHeight());
        rotateMatrix.mapRect(bounds);
        int width = (int) Math.ceil(bounds.width());
        int height = (int) Math.ceil(bounds.height());
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View child = getChild();
        if (child == null) {
            return;
        }
        // The child sits in the middle; dispatchDraw turns it about that point.
        int left = (getMeasuredWidth() - child.getMeasuredWidth()) / 2;
        int top = (getMeasuredHeight() - child.getMeasuredHeight()) / 2;
        child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        canvas.save();
        canvas.rotate(-angle, getWidth() / 2f, getHeight() / 2f);
        super.dispatchDraw(canvas);
        canvas.restore();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        View child = getChild();
        if (child == null) {
            return super.dispatchTouchEvent(event);
        }
        // Undo the turn, then hand the event to the child in its own coordinates.
        touchMatrix.setRotate(angle, getWidth() / 2f, getHeight() / 2f);
        touchMatrix.postTranslate(-child.getLeft(), -child.getTop());
        MotionEvent childEvent = MotionEvent.obtain(event);
        childEvent.transform(touchMatrix);
        boolean handled = child.dispatchTouchEvent(childEvent);
        childEvent.recycle();
        return handled;
    }
}
