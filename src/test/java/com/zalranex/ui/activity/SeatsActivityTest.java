package com.zalranex.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.widget.TextView;

import com.DijitalSahne.Biletinial.R;
import com.zalranex.TestBackend;
import com.zalranex.util.component.SeatsPickerView.SeatsPickerView;

import java.time.Duration;

import backend.BackendState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SeatsActivityTest {
    private BackendState state;

    @Before
    public void setUp() {
        state = TestBackend.start().state();
        TestBackend.deviceAt(40.99, 29.03);
    }

    /** A finger's tap on the seat at the grid's row and column (0-based), where the picker draws it. */
    static void tapSeat(SeatsPickerView picker, int row, int column, int columns) {
        // a pause longer than a double tap's
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        picker.draw(new Canvas(Bitmap.createBitmap(picker.getWidth(), picker.getHeight(), Bitmap.Config.ARGB_8888)));
        float dp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, picker.getResources().getDisplayMetrics());
        float cell = Math.max(16 * dp, Math.min(36 * dp, (picker.getWidth() - 36 * dp) / columns));
        float x = Math.max(28 * dp, (picker.getWidth() - columns * cell) / 2f) + (column + 0.5f) * cell;
        float y = 8 * dp + (row + 0.5f) * cell;
        long t = SystemClock.uptimeMillis();
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    static String text(SeatsActivity seats, int id) {
        return ((TextView) seats.findViewById(id)).getText().toString();
    }

    @Test
    public void pickedSeatsAreHeldAndGoToCheckout() {
        TestBackend.startAsMember();
        SeatsActivity seats = TestBackend.open(SeatsActivity.class, TestBackend.seatScreen(SeatsActivity.class, 9002));
        SeatsPickerView picker = seats.findViewById(R.id.seatPicker);
        TestBackend.runUntil(() -> picker.stateAt(0) == SeatsPickerView.STATE_FREE && picker.getWidth() > 0);
        tapSeat(picker, 0, 0, 7);
        TestBackend.runUntil(() -> text(seats, R.id.countText).equals("1x Bilet"));
        tapSeat(picker, 0, 1, 7);
        TestBackend.runUntil(() -> text(seats, R.id.countText).equals("2x Bilet"));
        assertEquals(String.format("%.2f TL", 240.0), text(seats, R.id.tvTotalPrices));
        assertTrue(state.heldSeats(9002, null).containsAll(java.util.Arrays.asList(1101, 1102)));
        seats.findViewById(R.id.btnContinue).performClick();
        TestBackend.next(PurchaseActivity.class);
    }
}
