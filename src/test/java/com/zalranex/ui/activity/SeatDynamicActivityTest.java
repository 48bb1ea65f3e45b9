/*
 * Drives the block-based seat screen through Robolectric against the test backend. blockOf signs a
 * member in, opens a seance and selects a block once the spinner has loaded, and tap clicks a seat
 * child and waits for the ticket count. The tests then check the backend's held seats, popups,
 * toasts and the next activity started. Each test depends on setUp having started the backend and
 * on tearDown restoring the sales data.
 */
package com.zalranex.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Spinner;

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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SeatDynamicActivityTest {
    /**
     * Shared backend state. It is read to see which seats the server holds, and written under its
     * monitor to plant another session's basket.
     */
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
        // Cleared so the real-spinner behaviour does not carry over into later test classes run in
        // the same JVM.
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    /** Signs the member in, opens the seance's block plan and picks the block at that place of the spinner. */
    static SeatDynamicActivity blockOf(int seanceId, int position) {
        TestBackend.startAsMember();
        SeatDynamicActivity screen = TestBackend.open(SeatDynamicActivity.class, TestBackend.seatScreen(SeatDynamicActivity.class, seanceId));
        Spinner blocks = screen.findViewById(R.id.spinnerBlocks);
        // The blocks arrive asynchronously, so selecting before the adapter has more than position
        // entries would select nothing or the wrong block; for position 1 this waits for at least
        // two entries.
        TestBackend.runUntil(() -> blocks.getAdapter() != null && blocks.getAdapter().getCount() > position);
        blocks.setSelection(position);
        SeatDynamicPicker picker = screen.findViewById(R.id.seatPicker);
        // A block's seats become children of the picker only after the selection is handled, so
        // callers may index children once this returns.
        TestBackend.runUntil(() -> picker.getChildCount() > 0);
        return screen;
    }

    /** Taps the seat at that place of the block and waits for the count to show. */
    static void tap(SeatDynamicActivity screen, int seat, String count) {
        ((SeatDynamicPicker) screen.findViewById(R.id.seatPicker)).getChildAt(seat).performClick();
        // Waiting on the count text keeps taps in sequence: the next tap comes only after the
        // screen has shown this one's result, e.g. the third tap waits for "3x Bilet".
        TestBackend.runUntil(() -> PurchaseActivityTest.text(screen, R.id.countText).equals(count));
    }

    @Test
    public void seatsOfABlockAreHeldAndOneIsRemovedFromTheChipsBeforeCheckout() {
        SeatDynamicActivity screen = blockOf(9211, 1);
        // Block 1 of seance 9211 starts with ten free seats, which the nine-seat test below also
        // relies on.
        assertEquals("(10 Boş Koltuk Mevcut)", PurchaseActivityTest.text(screen, R.id.tvEmptySeatInfo));
        tap(screen, 0, "1x Bilet");
        tap(screen, 1, "2x Bilet");
        tap(screen, 3, "3x Bilet");
        // Three seats come to 900.00. The expected text is built with the JVM's default locale
        // rather than written out, so its decimal separator follows that locale.
        assertEquals(String.format("%.2f TL", 900.0), PurchaseActivityTest.text(screen, R.id.tvTotalPrices));
        // Removing the second chip releases the second tapped seat, so only 4101 and 4104
        // (children 0 and 3) stay held and the count falls back to two.
        PurchaseActivityTest.row(screen, R.id.recyclerSelectedSeatList, 1).findViewById(R.id.ivDel).performClick();
        TestBackend.runUntil(() -> PurchaseActivityTest.text(screen, R.id.countText).equals("2x Bilet"));
        assertTrue(state.heldSeats(9211, null).containsAll(Arrays.asList(4101, 4104)));
        assertEquals(2, state.heldSeats(9211, null).size());
        screen.findViewById(R.id.btnContinue).performClick();
        // Continuing with two held seats leads on to the checkout screen.
        TestBackend.next(PurchaseActivity.class).get();
    }

    @Test
    public void seatsThatCannotBeSoldSayWhyOrDoNothingAndAFullBlockSaysSo() {
        BackendState.Basket other = new BackendState.Basket();
        other.sessionId = "another-session";
        other.seanceId = 9201;
        other.seatIds.add(4102);
        // The planted basket is added under the state's monitor, the same lock taken when it is
        // changed again below.
        synchronized (state) {
            state.baskets.put(other.sessionId, other);
        }
        SeatDynamicActivity screen = blockOf(9201, 1);
        SeatDynamicPicker picker = screen.findViewById(R.id.seatPicker);
        picker.getChildAt(2).performClick();
        // Each kind of unsellable seat answers with its own string resource in the popup instead
        // of being held.
        assertEquals(screen.getString(R.string.covid_message), SeatsActivityTest.popup());
        picker.getChildAt(11).performClick();
        assertEquals(screen.getString(R.string.tekerlekli_sandalye_message), SeatsActivityTest.popup());
        // Child 1 is tapped with neither a popup nor a hold expected, the do-nothing case of the
        // test's name.
        picker.getChildAt(1).performClick();
        synchronized (state) {
            // The other session claims 4104 only after the plan was drawn, so the screen still
            // shows child 3 as free and only the server's answer refuses it.
            other.seatIds.add(4104);
        }
        picker.getChildAt(3).performClick();
        TestBackend.runUntil(() -> "Bu koltuk başka bir kullanıcı tarafından seçilmiştir.".equals(SeatsActivityTest.popup()));
        // Neither the ignored tap nor the refused tap may leave a hold behind for this seance.
        assertTrue(state.heldSeats(9201, other.sessionId).isEmpty());
        ((Spinner) screen.findViewById(R.id.spinnerBlocks)).setSelection(3);
        // Selecting block 3 raises an alert dialog rather than an info popup, so its message is
        // read through ShadowAlertDialog.
        TestBackend.runUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals(screen.getString(R.string.block_dolu_message),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void continuingNeedsASeatAndABlockTakesAtMostNine() {
        SeatDynamicActivity screen = blockOf(9211, 1);
        screen.findViewById(R.id.btnContinue).performClick();
        // No activity may start while nothing is selected; getNextStartedActivity also takes the
        // intent off Robolectric's queue.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        int[] seats = {0, 1, 3, 4, 5, 6, 7, 8, 9};
        // Nine taps that skip child 2, each waiting for its own count, e.g. i = 8 waits for "9x
        // Bilet".
        for (int i = 0; i < seats.length; i++) tap(screen, seats[i], (i + 1) + "x Bilet");
        ((SeatDynamicPicker) screen.findViewById(R.id.seatPicker)).getChildAt(10).performClick();
        // The tenth tap is refused with a toast, and the backend still holds exactly nine seats.
        assertEquals("9'dan fazla koltuk seçemessiniz.", ShadowToast.getTextOfLatestToast());
        assertEquals(9, state.heldSeats(9211, null).size());
    }
}
