/*
 * Lets one drag scroll both this vertical ScrollView and the HorizontalScrollView inside it.
 * Interception watches the finger from its down event. Once it moves past the touch slop, the
 * horizontal scroller gets a made-up down event at that point and this view takes over the
 * gesture. From then on, onTouchEvent hands a copy of every event to the horizontal scroller
 * before scrolling vertically itself. The dragging flag is shared by the two methods and is reset
 * on up or cancel.
 */
package com.zalranex.util.scroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;

/**
 * Vertical scroller that also drives the horizontal scroller inside it, so one drag pans the seat
 * block in both directions. Taps still reach the views inside; a drag starts once the finger has
 * moved past the touch slop in either direction.
 */
public class VScrollView extends ScrollView {

    /** The horizontal scroller inside this view; drags are passed on to it. May stay null. */
    public HorizontalScrollView horizontalScroll;

    private final int touchSlop;
    private float downX;
    private float downY;
    private boolean dragging;

    public VScrollView(Context context) {
        this(context, null);
    }

    public VScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The scroll view keeps its own drag state from every event it sees.
        boolean intercept = super.onInterceptTouchEvent(ev);
        if (horizontalScroll == null) {
            return intercept;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Either axis counts, so even a purely sideways drag is taken away from the
                // children.
                if (!dragging && (Math.abs(ev.getX() - downX) > touchSlop || Math.abs(ev.getY() - downY) > touchSlop)) {
                    dragging = true;
                    // The horizontal scroller starts its drag from here.
                    MotionEvent down = MotionEvent.obtain(ev);
                    // The copy keeps the position of the move, so the horizontal drag is measured
                    // from where the slop was crossed.
                    down.setAction(MotionEvent.ACTION_DOWN);
                    horizontalScroll.onTouchEvent(down);
                    down.recycle();
                }
                break;
            default:
                break;
        }
        // Once dragging, returning true makes the framework cancel the child's touch and send the
        // rest of the gesture to onTouchEvent.
        return intercept || dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (horizontalScroll != null) {
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
                // A down event that no child took arrives here directly, so the horizontal
                // scroller follows the whole gesture.
                dragging = true;
            }
            if (dragging) {
                // A copy is passed so the original event stays as it was for super.onTouchEvent;
                // the copy is recycled right after.
                MotionEvent copy = MotionEvent.obtain(ev);
                horizontalScroll.onTouchEvent(copy);
                copy.recycle();
            }
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                dragging = false;
            }
        }
        return super.onTouchEvent(ev);
    }
}
