/*
 * Draws a rectangular seat grid on a canvas and turns taps into slot changes. setInitData keeps
 * the grid and fills a flat states array, indexed row * columns + column, from each seat's status.
 * Taps and restoreState change only that array, never the Seat objects. onDraw works out the cell
 * size and the grid origin from the current width and stores them, and onTap reuses those stored
 * values, so hit-testing follows the last drawn frame. Pan and zoom are a translate followed by a
 * scale on the canvas, clamped so the map never leaves a gap at its top or left edge.
 */
package com.zalranex.util.component.SeatsPickerView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.DijitalSahne.Biletinial.R;

/**
 * Seat map drawn as a grid of slots (grid[row][column]), with the row names on the left. A tap on
 * a seat is reported to the SeatChecker and then changes its slot at once; the caller puts the
 * slot back with restoreState when the server refuses. The map can be pinch-zoomed and, when
 * zoomed, dragged.
 *
 * The x and y passed to the SeatChecker and to indexAt are the row and the column of the slot in
 * the grid, both 0-based.
 */
public class SeatsPickerView extends View {

    /** Receives taps on seats. */
    public interface SeatChecker {
        /**
         * A selected seat was tapped. Right after this call the picker shows it as free again.
         */
        void onSeatChecked(int x, int y, Seat seat);

        /**
         * A seat that is not selected was tapped. Right after this call a free seat is shown as
         * selected; a closed (Covid), Locked or wheelchair seat is left as it is.
         */
        void onSeatRejected(int x, int y, Seat seat);
    }

    /** Slot states returned by stateAt and taken by restoreState. */
    public static final int STATE_NONE = 0;
    public static final int STATE_FREE = 1;
    public static final int STATE_SELECTED = 2;
    public static final int STATE_UNAVAILABLE = 3;

    private static final float MAX_SCALE = 3f;

    private Seat[][] grid;
    private int rows;
    private int columns;
    /**
     * One STATE_* value per slot, rows * columns long; replaced by setInitData.
     */
    private int[] states = new int[0];
    /**
     * No limit until setMaxSelected is called.
     */
    private int maxSelected = Integer.MAX_VALUE;
    /**
     * Slot of the last accepted tap; it is -1 at first and after setInitData, and restoreState
     * then does nothing.
     */
    private int lastIndex = -1;
    private SeatChecker seatChecker;

    private final float minCell;
    private final float maxCell;
    private final float padding;
    private final float labelWidth;
    /**
     * cell, originX and originY are written in onDraw and read by onTap; cell stays 0 before the
     * first draw, so earlier taps are ignored.
     */
    private float cell;
    private float originX;
    private float originY;

    /**
     * Kept between 1 and MAX_SCALE; translateX and translateY are the pan offset in view pixels
     * and never go above 0.
     */
    private float scale = 1f;
    private float translateX;
    private float translateY;

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    private final int freeColor;
    private final int selectedTextColor;
    private final int unavailableColor;
    private final int lockedColor;
    private final int covidColor;
    private final int labelColor;

    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public SeatsPickerView(Context context) {
        this(context, null);
    }

    public SeatsPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Cells range from 16 to 36 dp; padding surrounds the grid, and labelWidth is the column
        // to its left that holds the row names.
        minCell = dp(16);
        maxCell = dp(36);
        padding = dp(8);
        labelWidth = dp(20);

        freeColor = ContextCompat.getColor(context, R.color.turquise);
        selectedTextColor = ContextCompat.getColor(context, R.color.white);
        unavailableColor = ContextCompat.getColor(context, R.color.gray);
        lockedColor = ContextCompat.getColor(context, R.color.mainColor2);
        covidColor = ContextCompat.getColor(context, R.color.red);
        labelColor = ContextCompat.getColor(context, R.color.gray_600);

        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(dp(1.5f));
        fillPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);

        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Example: at scale 2, a pinch factor of 2 gives 4, which is clamped to 3, so
                // factor becomes 1.5.
                float newScale = Math.max(1f, Math.min(MAX_SCALE, scale * detector.getScaleFactor()));
                float factor = newScale / scale;
                // Zooms around the fingers' focus point.
                translateX = detector.getFocusX() - (detector.getFocusX() - translateX) * factor;
                translateY = detector.getFocusY() - (detector.getFocusY() - translateY) * factor;
                scale = newScale;
                clampTranslation();
                invalidate();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // The down event must be claimed, or the detector never sees the rest of the
                // gesture and cannot report single taps.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // At scale 1 there is nothing to pan, so the drag is left to the parent.
                if (scale <= 1f) {
                    return false;
                }
                translateX -= distanceX;
                translateY -= distanceY;
                clampTranslation();
                invalidate();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                onTap(e.getX(), e.getY());
                return true;
            }
        });
    }

    /** Sets the grid (rectangular, grid[row][column]) and shows every seat in its sale state. */
    public void setInitData(Seat[][] grid) {
        this.grid = grid;
        rows = grid == null ? 0 : grid.length;
        // The column count comes from the first row only, so every row must be at least that long.
        columns = rows == 0 ? 0 : grid[0].length;
        states = new int[rows * columns];
        for (int r = 0; r < rows; r++) {
            for (int c = 0; c < columns; c++) {
                states[r * columns + c] = initialState(grid[r][c]);
            }
        }
        // The restore target, zoom and pan all refer to the old grid, so they are reset.
        lastIndex = -1;
        scale = 1f;
        translateX = 0;
        translateY = 0;
        // The layout is requested again because the measured height depends on the row count.
        requestLayout();
        invalidate();
    }

    /** Most seats that can be selected at the same time. */
    public void setMaxSelected(int maxSelected) {
        this.maxSelected = maxSelected;
    }

    public void setSeatChecker(SeatChecker seatChecker) {
        this.seatChecker = seatChecker;
    }

    /** Index of the slot at row x, column y. */
    public int indexAt(int x, int y) {
        // Example: with 10 columns, row 2 and column 3 give index 23.
        return x * columns + y;
    }

    /** Current state (STATE_*) of the slot with the given index. */
    public int stateAt(int index) {
        // Out-of-range indexes give STATE_NONE instead of throwing.
        if (index < 0 || index >= states.length) {
            return STATE_NONE;
        }
        return states[index];
    }

    /** Puts the last tapped slot back into the given state (one from stateAt). */
    public void restoreState(int state) {
        if (lastIndex >= 0 && lastIndex < states.length) {
            states[lastIndex] = state;
            invalidate();
        }
    }

    private int initialState(Seat seat) {
        // Only Available becomes FREE; Locked, Covid and Unavailable all start as UNAVAILABLE, and
        // drawSeat tells them apart by status.
        if (seat == null || seat.getStatus() == null || seat.getStatus() == SeatStatus.Empty) {
            return STATE_NONE;
        }
        return seat.getStatus() == SeatStatus.Available ? STATE_FREE : STATE_UNAVAILABLE;
    }

    private int selectedCount() {
        int count = 0;
        for (int state : states) {
            if (state == STATE_SELECTED) {
                count++;
            }
        }
        return count;
    }

    private void onTap(float touchX, float touchY) {
        if (grid == null || cell <= 0) {
            return;
        }
        // Undoes the canvas transform in reverse order, then removes the grid origin. Example: a
        // touch at 200 with translateX -100 and scale 2 gives 150; minus originX 28 that leaves
        // 122, which is column 4 with 26.4 px cells.
        float contentX = (touchX - translateX) / scale - originX;
        float contentY = (touchY - translateY) / scale - originY;
        // Needed because the int cast would turn small negative values into row or column 0;
        // touches on the label column or the padding are dropped here.
        if (contentX < 0 || contentY < 0) {
            return;
        }
        int row = (int) (contentY / cell);
        int column = (int) (contentX / cell);
        if (row >= rows || column >= columns) {
            return;
        }
        Seat seat = grid[row][column];
        // Taps on empty or sold slots do nothing and reach no checker; Locked and Covid slots go
        // on to the last branch.
        if (seat == null || seat.getStatus() == null || seat.getStatus() == SeatStatus.Empty
                || seat.getStatus() == SeatStatus.Unavailable) {
            return;
        }
        int index = indexAt(row, column);
        // The checker is called before the slot changes, so stateAt still gives the state from
        // before the tap and the caller can restore it.
        if (states[index] == STATE_SELECTED) {
            lastIndex = index;
            if (seatChecker != null) {
                seatChecker.onSeatChecked(row, column, seat);
            }
            states[index] = STATE_FREE;
            invalidate();
        } else if (seat.getStatus() == SeatStatus.Available && !seat.isCovidBlocked() && !seat.isWheelchair()) {
            // At the limit, a short toast shows the maximum and the tap ends without touching
            // lastIndex or the checker.
            if (selectedCount() >= maxSelected) {
                Toast.makeText(getContext(), "En fazla " + maxSelected + " koltuk seçebilirsiniz.", Toast.LENGTH_SHORT).show();
                return;
            }
            lastIndex = index;
            if (seatChecker != null) {
                seatChecker.onSeatRejected(row, column, seat);
            }
            states[index] = STATE_SELECTED;
            invalidate();
        } else {
            // Closed, kept-back and wheelchair seats stay as they are; the caller explains why.
            lastIndex = index;
            if (seatChecker != null) {
                seatChecker.onSeatRejected(row, column, seat);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (grid == null) {
            return super.onTouchEvent(event);
        }
        // While zoomed or pinching, the drag belongs to the map and not to a scrolling parent.
        if ((scale > 1f || event.getPointerCount() > 1) && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        // The scale detector sees every event; the gesture detector is skipped during a pinch, so
        // the fingers do not also pan or tap.
        boolean handled = scaleDetector.onTouchEvent(event);
        if (!scaleDetector.isInProgress()) {
            handled = gestureDetector.onTouchEvent(event) || handled;
        }
        return handled || super.onTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // With no width limit, the view asks for enough room for cells at maxCell.
        if (widthMode == MeasureSpec.UNSPECIFIED) {
            width = (int) (2 * padding + labelWidth + columns * maxCell);
        }
        float cellSize = cellFor(width);
        // Example: 12 rows of 26.4 px cells with 8 px padding give 16 + 316.8, so 332 px are asked
        // for, and resolveSize then fits that to the parent's limit.
        int contentHeight = (int) (2 * padding + rows * cellSize);
        int height = resolveSize(contentHeight, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The allowed pan range depends on the width, so it is worked out again when the size
        // changes.
        clampTranslation();
    }

    private float cellFor(int width) {
        if (columns == 0) {
            return maxCell;
        }
        // Example in px: width 300, padding 8, label 20 and 10 columns give (300 - 16 - 20) / 10 =
        // 26.4, which lies inside the min and max and is used as it is.
        float fit = (width - 2 * padding - labelWidth) / columns;
        return Math.max(minCell, Math.min(maxCell, fit));
    }

    private void clampTranslation() {
        float cellSize = cellFor(getWidth());
        float gridWidth = columns * cellSize;
        // Same origin as in onDraw, plus the grid and the right padding; minX lets the scaled
        // content move until its right edge meets the view's right edge, so width 300 and content
        // 300 at scale 2 give -300.
        float contentWidth = Math.max(padding + labelWidth, (getWidth() - gridWidth) / 2f) + gridWidth + padding;
        float minX = Math.min(0, getWidth() - Math.max(getWidth(), contentWidth) * scale);
        // The vertical limit uses the view height, not the content height, so panning only reaches
        // the zoomed view area.
        float minY = Math.min(0, getHeight() - getHeight() * scale);
        translateX = Math.max(minX, Math.min(0, translateX));
        translateY = Math.max(minY, Math.min(0, translateY));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (grid == null || rows == 0 || columns == 0) {
            return;
        }
        // Stored so that onTap maps touches with these same values.
        cell = cellFor(getWidth());
        float gridWidth = columns * cell;
        // The grid is centred when it is narrower than the view.
        originX = Math.max(padding + labelWidth, (getWidth() - gridWidth) / 2f);
        originY = padding;

        canvas.save();
        canvas.translate(translateX, translateY);
        canvas.scale(scale, scale);

        // The gap, the corner radius and the text size all follow the cell, so the drawing keeps
        // its proportions at any cell size.
        float gap = cell * 0.12f;
        float radius = cell * 0.2f;
        textPaint.setTextSize(cell * 0.32f);
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // Moves the baseline so that the middle of the text sits on the given y.
        float textOffset = -(metrics.ascent + metrics.descent) / 2f;

        for (int r = 0; r < rows; r++) {
            float top = originY + r * cell;
            String rowName = null;
            for (int c = 0; c < columns; c++) {
                Seat seat = grid[r][c];
                int state = states[r * columns + c];
                // Empty slots leave a blank cell, so the seats after them stay in their columns.
                if (seat == null || state == STATE_NONE) {
                    continue;
                }
                if (rowName == null && seat.getRowName() != null && !seat.getRowName().isEmpty()) {
                    rowName = seat.getRowName();
                }
                float left = originX + c * cell;
                // The halves of a double seat touch each other.
                float leftGap = seat.getType() == SeatType.DoubleRight ? 0 : gap;
                float rightGap = seat.getType() == SeatType.DoubleLeft ? 0 : gap;
                rect.set(left + leftGap, top + gap, left + cell - rightGap, top + cell - gap);
                // drawSeat sets the colour of textPaint, so the label has to be drawn after it.
                drawSeat(canvas, seat, state, radius);
                String label = seat.getSeatName();
                if (label != null && !label.isEmpty()) {
                    canvas.drawText(label, rect.centerX(), rect.centerY() + textOffset, textPaint);
                }
            }
            if (rowName != null) {
                // Set here because drawSeat changed the text colour for every seat in the row.
                textPaint.setColor(labelColor);
                canvas.drawText(rowName, originX - labelWidth / 2f, top + cell / 2f + textOffset, textPaint);
            }
        }
        canvas.restore();
    }

    /** Draws the seat's box into rect and leaves textPaint in the label colour for it. */
    private void drawSeat(Canvas canvas, Seat seat, int state, float radius) {
        // Selected wins over every status, so a seat shows filled turquoise as soon as its slot
        // state is SELECTED.
        if (state == STATE_SELECTED) {
            fillPaint.setColor(freeColor);
            canvas.drawRoundRect(rect, radius, radius, fillPaint);
            textPaint.setColor(selectedTextColor);
        } else if (seat.getStatus() == SeatStatus.Covid) {
            // Covid seats get a red outline with a cross through it.
            strokePaint.setColor(covidColor);
            canvas.drawRoundRect(rect, radius, radius, strokePaint);
            canvas.drawLine(rect.left, rect.top, rect.right, rect.bottom, strokePaint);
            canvas.drawLine(rect.left, rect.bottom, rect.right, rect.top, strokePaint);
            textPaint.setColor(covidColor);
        } else if (seat.getStatus() == SeatStatus.Locked || seat.isWheelchair()) {
            // A sold wheelchair place is gray; Locked seats and other wheelchair places use the
            // locked colour.
            fillPaint.setColor(state == STATE_UNAVAILABLE && seat.getStatus() == SeatStatus.Unavailable ? unavailableColor : lockedColor);
            canvas.drawRoundRect(rect, radius, radius, fillPaint);
            textPaint.setColor(selectedTextColor);
        } else if (state == STATE_UNAVAILABLE) {
            fillPaint.setColor(unavailableColor);
            canvas.drawRoundRect(rect, radius, radius, fillPaint);
            textPaint.setColor(selectedTextColor);
        } else {
            // Anything left is a free seat: turquoise outline and turquoise text.
            strokePaint.setColor(freeColor);
            canvas.drawRoundRect(rect, radius, radius, strokePaint);
            textPaint.setColor(freeColor);
        }
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
