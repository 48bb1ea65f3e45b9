package com.zalranex.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.Spinner;
import android.widget.TextView;

import com.DijitalSahne.Biletinial.R;
import com.zalranex.TestBackend;
import com.zalranex.util.component.SeatDynamicPickerView.SeatDynamicPicker;

import java.util.Arrays;

import backend.BackendState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SeatDynamicActivityTest {
    private BackendState state;

    @Before
    public void setUp() {
        state = TestBackend.start().state();
        TestBackend.deviceAt(40.99, 29.03);
        // a spinner tells its listener of a new selection on its next layout, as on a device
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
    }

    @After
    public void tearDown() {
        TestBackend.restoreSales();
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    /** Signs the member in, opens the seance's block plan and picks the block at that place of the spinner. */
    static SeatDynamicActivity blockOf(int seanceId, int position) {
        TestBackend.startAsMember();
        SeatDynamicActivity screen = TestBackend.open(SeatDynamicActivity.class, TestBackend.seatScreen(SeatDynamicActivity.class, seanceId));
        Spinner blocks = screen.findViewById(R.id.spinnerBlocks);
        TestBackend.runUntil(() -> blocks.getAdapter() != null && blocks.getAdapter().getCount() > position);
        blocks.setSelection(position);
        SeatDynamicPicker picker = screen.findViewById(R.id.seatPicker);
        TestBackend.runUntil(() -> picker.getChildCount() > 0);
        return screen;
    }

    static String text(SeatDynamicActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Taps the seat at that place of the block and waits for the count to show. */
    static void tap(SeatDynamicActivity screen, int seat, String count) {
        ((SeatDynamicPicker) screen.findViewById(R.id.seatPicker)).getChildAt(seat).performClick();
        TestBackend.runUntil(() -> text(screen, R.id.countText).equals(count));
    }

    @Test
    public void seatsOfABlockAreHeldAndOneIsRemovedFromTheChipsBeforeCheckout() {
        SeatDynamicActivity screen = blockOf(9211, 1);
        assertEquals("(10 Boş Koltuk Mevcut)", text(screen, R.id.tvEmptySeatInfo));
        tap(screen, 0, "1x Bilet");
        tap(screen, 1, "2x Bilet");
        tap(screen, 3, "3x Bilet");
        assertEquals(String.format("%.2f TL", 900.0), text(screen, R.id.tvTotalPrices));
        PurchaseActivityTest.row(screen, R.id.recyclerSelectedSeatList, 1).findViewById(R.id.ivDel).performClick();
        TestBackend.runUntil(() -> text(screen, R.id.countText).equals("2x Bilet"));
        assertTrue(state.heldSeats(9211, null).containsAll(Arrays.asList(4101, 4104)));
        assertEquals(2, state.heldSeats(9211, null).size());
        screen.findViewById(R.id.btnContinue).performClick();
        TestBackend.next(PurchaseActivity.class);
    }
}
