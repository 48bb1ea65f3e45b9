/*
 * Checks the seat screen against the test back end: picked seats are held there and go into the
 * checkout basket, leaving the screen releases them, a failed release keeps the seat selected,
 * blocked and taken seats show why, and continuing needs a seat, both halves of a double seat and
 * at most six. tapSeat places a touch where the SeatsPickerView draws a seat, worked out from its
 * width, density and column count; pick adds a wait for the ticket count text. gridOf signs in and
 * opens a seance's seats directly, while the first test gets there through the film and seance
 * screens.
 */
package com.zalranex.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.DijitalSahne.Biletinial.R;
import com.zalranex.TestBackend;
import com.zalranex.biletinial.ui.activity.CinemaSeanceActivityTest;
import com.zalranex.biletinial.ui.activity.OrgDetailActivity;
import com.zalranex.util.AppPreferences;
import com.zalranex.util.AppState;
import com.zalranex.util.component.SeatsPickerView.SeatsPickerView;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

import backend.BackendState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SeatsActivityTest {
    private BackendState state;

    @Before
    public void setUp() {
        state = TestBackend.start().state();
        TestBackend.deviceAt(40.99, 29.03);
    }

    @After
    public void tearDown() {
        // Restores the back end's sales after each test, since tests hold seats there that later
        // tests would otherwise see.
        TestBackend.restoreSales();
    }

    /** A finger's tap on the seat at the grid's row and column (0-based), where the picker draws it. */
    static void tapSeat(SeatsPickerView picker, int row, int column, int columns) {
        // a pause longer than a double tap's
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        // Draws once onto an offscreen bitmap of the picker's size, so anything the picker works
        // out while drawing is in place before the touch arrives.
        picker.draw(new Canvas(Bitmap.createBitmap(picker.getWidth(), picker.getHeight(), Bitmap.Config.ARGB_8888)));
        float dp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, picker.getResources().getDisplayMetrics());
        // Cell size is the width minus 36 dp split over the columns, kept between 16 and 36 dp; at
        // 360 px, density 1 and 7 columns, (360 - 36) / 7 ≈ 46.3 is capped to 36.
        float cell = Math.max(16 * dp, Math.min(36 * dp, (picker.getWidth() - 36 * dp) / columns));
        // The grid is centred but starts at least 28 dp in: with the numbers above, (360 - 7 * 36)
        // / 2 = 54, so column 1's centre is 54 + 1.5 * 36 = 108.
        float x = Math.max(28 * dp, (picker.getWidth() - columns * cell) / 2f) + (column + 0.5f) * cell;
        // Rows start 8 dp from the top with no centring; row 2's centre is 8 + 2.5 * 36 = 98 at
        // density 1.
        float y = 8 * dp + (row + 0.5f) * cell;
        long t = SystemClock.uptimeMillis();
        // Down and an up 50 ms later at the same point form one tap; the 400 ms idle before keeps
        // two consecutive taps from being read as a double tap.
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** From the app's start: a member's film, its seance chosen on the seance screen, then its seat plan. */
    @Test
    public void pickedSeatsAreHeldAndGoToCheckout() {
        OrgDetailActivity detail = TestBackend.openDetail(TestBackend.startAsMember(), 0);
        CinemaSeanceActivityTest.chooseTomorrowsDubbedSeance(CinemaSeanceActivityTest.openSeances(detail));
        SeatsActivity seats = TestBackend.next(SeatsActivity.class).get();
        AppPreferences store = seats.getActivityHelper();
        // The seance screen must have stored the chosen seance, hall and branch in preferences for
        // the seat screen to read.
        assertEquals(9704, (int) store.getSeanceList().getSeanceId());
        assertEquals(1701, (int) store.getSelectedSalon().getSaloonId());
        assertEquals(170, (int) store.getSelectedBranch().getBranchId());
        SeatsPickerView picker = seats.findViewById(R.id.seatPicker);
        // tapSeat computes positions from the width, so taps wait until the picker has seats and a
        // width.
        TestBackend.runUntil(() -> picker.stateAt(0) == SeatsPickerView.STATE_FREE && picker.getWidth() > 0);
        pick(seats, 0, 0, 1);
        pick(seats, 0, 1, 2);
        // String.format uses the default locale here, matching the decimal mark the screen shows
        // for two seats totalling 240.
        assertEquals(String.format("%.2f TL", 240.0), PurchaseActivityTest.text(seats, R.id.tvTotalPrices));
        seats.findViewById(R.id.tvTicketPrice).performClick();
        RecyclerView prices = ShadowDialog.getLatestDialog().findViewById(R.id.recTicketType);
        assertEquals(2, prices.getAdapter().getItemCount());
        // Both seats are held on the back end for this seance before continuing, and the basket
        // later keeps them in picking order.
        assertEquals(java.util.Set.of(1101, 1102), state.heldSeats(9704, null));
        seats.findViewById(R.id.btnContinue).performClick();
        TestBackend.next(PurchaseActivity.class).get();
        assertEquals(java.util.List.of(1101, 1102), state.baskets.get(AppState.purchaseSessionId).seatIds);
    }

    /** Signs the member in and opens the seance's grid with its seats shown. */
    static SeatsActivity gridOf(int seanceId) {
        TestBackend.startAsMember();
        SeatsActivity seats = TestBackend.open(SeatsActivity.class, TestBackend.seatScreen(SeatsActivity.class, seanceId));
        SeatsPickerView picker = seats.findViewById(R.id.seatPicker);
        // Waits until seat data has reached the picker, seat 0 no longer STATE_NONE, and it is
        // laid out, so taps can be placed.
        TestBackend.runUntil(() -> picker.stateAt(0) != SeatsPickerView.STATE_NONE && picker.getWidth() > 0);
        return seats;
    }

    /** Taps the seat and waits until the count shows the tickets. */
    static void pick(SeatsActivity seats, int row, int column, int tickets) {
        // Assumes a 7-column grid; tickets is the running total expected after this tap, not the
        // number it adds.
        tapSeat(seats.findViewById(R.id.seatPicker), row, column, 7);
        TestBackend.runUntil(() -> PurchaseActivityTest.text(seats, R.id.countText).equals(tickets + "x Bilet"));
    }

    /** The text of the last info popup shown. */
    static String popup() {
        // Walks shown dialogs from the newest back and returns the first one that has a tvTitle;
        // null when none has.
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            TextView title = shown.get(i).findViewById(R.id.tvTitle);
            if (title != null) return title.getText().toString();
        }
        return null;
    }

    @Test
    public void leavingTheSeatScreenReleasesItsSeats() {
        TestBackend.startAsMember();
        // Built through a controller so the test can itself drive pause, stop and destroy after
        // the back button.
        ActivityController<SeatsActivity> controller = Robolectric.buildActivity(SeatsActivity.class,
                TestBackend.seatScreen(SeatsActivity.class, 9002)).setup();
        SeatsActivity seats = controller.get();
        SeatsPickerView picker = seats.findViewById(R.id.seatPicker);
        TestBackend.runUntil(() -> picker.stateAt(0) != SeatsPickerView.STATE_NONE && picker.getWidth() > 0);
        pick(seats, 1, 1, 1);
        assertEquals(Collections.singleton(1202), state.heldSeats(9002, null));
        seats.findViewById(R.id.back).performClick();
        assertTrue(seats.isFinishing());
        // After finishing, the lifecycle is run to destroy and the test waits for the back end to
        // show no held seats for this seance.
        controller.pause().stop().destroy();
        TestBackend.runUntil(() -> state.heldSeats(9002, null).isEmpty());
    }

    @Test
    public void aSeatWhoseReleaseFailsStaysSelected() throws Exception {
        SeatsActivity seats = gridOf(9002);
        SeatsPickerView picker = seats.findViewById(R.id.seatPicker);
        pick(seats, 1, 1, 1);
        // Binds a free port and closes it at once, so api.baseUrl points where nothing listens and
        // the next call fails to connect.
        try (java.net.ServerSocket closed = new java.net.ServerSocket(0)) {
            System.setProperty("api.baseUrl", "http://127.0.0.1:" + closed.getLocalPort() + "/");
        }
        // Tapping the selected seat again asks to release it; with the call failing, the seat
        // stays selected, the count stays at 1 and the back end still holds it.
        tapSeat(picker, 1, 1, 7);
        TestBackend.runUntil(() -> picker.stateAt(picker.indexAt(1, 1)) == SeatsPickerView.STATE_SELECTED);
        assertEquals("1x Bilet", PurchaseActivityTest.text(seats, R.id.countText));
        assertEquals(Collections.singleton(1202), state.heldSeats(9002, null));
    }

    @Test
    public void seatsThatCannotBeSoldSayWhyAndARefusedHoldLeavesTheSeatFree() {
        SeatsActivity seats = gridOf(9002);
        SeatsPickerView picker = seats.findViewById(R.id.seatPicker);
        // Row 2 column 1 and row 1 column 6 are refused, each with its own reason shown in a
        // popup.
        tapSeat(picker, 2, 1, 7);
        assertEquals(seats.getString(R.string.covid_message), popup());
        tapSeat(picker, 1, 6, 7);
        assertEquals(seats.getString(R.string.tekerlekli_sandalye_message), popup());
        // A basket from another session holding seat 1103 on the same seance is meant to make the
        // back end refuse the next hold.
        BackendState.Basket other = new BackendState.Basket();
        other.sessionId = "another-session";
        other.seanceId = 9002;
        other.seatIds.add(1103);
        // Changes the baskets under the state's lock, so the change doesn't race with the back end
        // serving requests.
        synchronized (state) {
            state.baskets.put(other.sessionId, other);
        }
        tapSeat(picker, 0, 2, 7);
        TestBackend.runUntil(() -> "Bu koltuk başka bir kullanıcı tarafından seçilmiştir.".equals(popup()));
        // A refused hold leaves the seat free and the count at zero.
        assertEquals(SeatsPickerView.STATE_FREE, picker.stateAt(picker.indexAt(0, 2)));
        assertEquals("0x Bilet", PurchaseActivityTest.text(seats, R.id.countText));
    }

    @Test
    public void continuingNeedsASeatBothHalvesOfADoubleSeatAndAtMostSix() {
        SeatsActivity seats = gridOf(9002);
        // With no seat picked, continue starts nothing.
        seats.findViewById(R.id.btnContinue).performClick();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // Row 3 column 0 is one half of a double seat: continuing with it alone shows the pair
        // message and starts nothing.
        pick(seats, 3, 0, 1);
        seats.findViewById(R.id.btnContinue).performClick();
        assertEquals(seats.getString(R.string.ikili_koltuk_es_secim_message), popup());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // The other half brings the count to 2, then four single seats reach six.
        pick(seats, 3, 1, 2);
        pick(seats, 0, 0, 3);
        pick(seats, 0, 1, 4);
        pick(seats, 0, 2, 5);
        pick(seats, 0, 4, 6);
        // A seventh tap is refused with a toast and the back end still holds exactly six seats;
        // continuing then reaches checkout.
        tapSeat(seats.findViewById(R.id.seatPicker), 0, 5, 7);
        assertEquals("En fazla 6 koltuk seçebilirsiniz.", ShadowToast.getTextOfLatestToast());
        assertEquals(6, state.heldSeats(9002, null).size());
        seats.findViewById(R.id.btnContinue).performClick();
        TestBackend.next(PurchaseActivity.class).get();
    }

    @Test
    public void seanceWithoutRowsIsShownAsExpiredAndCloses() {
        TestBackend.startAsMember();
        // Seance 9005 has no rows, so the screen shows an expired-seance alert whose positive
        // button closes the screen.
        SeatsActivity seats = TestBackend.open(SeatsActivity.class, TestBackend.seatScreen(SeatsActivity.class, 9005));
        TestBackend.runUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Seans süresi geçmiştir. Lüften başka seans seçiniz!", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestBackend.runUntil(seats::isFinishing);
    }
}
