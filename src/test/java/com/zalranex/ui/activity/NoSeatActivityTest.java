/*
 * Tests the ticket count screen for seances without seat choice: the per-type plus and minus
 * buttons, the total count and price, the per-basket maximum, a sold-out seance and the gift
 * seance rule. countsOf signs the member in and opens the screen for a seance id, waiting until
 * more than one ticket-type row shows. press clicks a row's button repeatedly. Continue reserves a
 * basket in BackendState and opens PurchaseActivity with the chosen bookings. tearDown calls
 * TestBackend.restoreSales after every test.
 */
package com.zalranex.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.DijitalSahne.Biletinial.R;
import com.zalranex.TestBackend;
import com.zalranex.model.BookingInfo;
import com.zalranex.model.Cinema;
import com.zalranex.util.AppPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import backend.BackendState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NoSeatActivityTest {
    private BackendState state;

    @Before
    public void setUp() {
        state = TestBackend.start().state();
        TestBackend.deviceAt(40.99, 29.03);
    }

    @After
    public void tearDown() {
        TestBackend.restoreSales();
    }

    /** Signs the member in and opens the count screen of the seance with its ticket types loaded. */
    static NoSeatActivity countsOf(int seanceId) {
        TestBackend.startAsMember();
        NoSeatActivity screen = TestBackend.open(NoSeatActivity.class, TestBackend.seatScreen(NoSeatActivity.class, seanceId));
        // More than one price row means both ticket types have loaded; pressing before that would
        // find no row to click.
        TestBackend.runUntil(() -> PurchaseActivityTest.rows(screen, R.id.recyclerNoSeatPrices) > 1);
        return screen;
    }

    /**
     * Clicks the given button on the row at position type, times times; type is a row index, not a
     * ticket type id.
     */
    static void press(NoSeatActivity screen, int type, int button, int times) {
        for (int i = 0; i < times; i++) PurchaseActivityTest.row(screen, R.id.recyclerNoSeatPrices, type).findViewById(button).performClick();
    }

    @Test
    public void countsPerTypeAreReservedThenCheckoutOpens() {
        NoSeatActivity screen = countsOf(9401);
        press(screen, 0, R.id.btnPlus, 2);
        press(screen, 1, R.id.btnPlus, 2);
        // Two of the first type and one of the second, after 2 pluses and 1 minus, give 3 tickets
        // for 400.00 TL.
        press(screen, 1, R.id.btnMinus, 1);
        assertEquals("3x Bilet", PurchaseActivityTest.text(screen, R.id.countText));
        assertEquals(String.format("%.2f TL", 400.0), PurchaseActivityTest.text(screen, R.id.tvTotalPrices));
        screen.findViewById(R.id.btnContinue).performClick();
        PurchaseActivity checkout = TestBackend.next(PurchaseActivity.class).get();
        // The basket is looked up by the purchase session id the app kept, and it must hold the 3
        // chosen tickets.
        BackendState.Basket basket = state.baskets.get(com.zalranex.util.AppState.purchaseSessionId);
        assertEquals(3, basket.count);
        TestBackend.runUntil(() -> PurchaseActivityTest.rows(checkout, R.id.recyclerTicketType) == 3);
    }

    @Test
    public void countsStayBetweenNoneAndTheSeancesMostPerBasket() {
        NoSeatActivity screen = countsOf(9102);
        // Minus on a type already at zero keeps the count at 0, and Continue with no tickets
        // starts nothing, as checked at the end.
        press(screen, 1, R.id.btnMinus, 1);
        assertEquals("0x Bilet", PurchaseActivityTest.text(screen, R.id.countText));
        screen.findViewById(R.id.btnContinue).performClick();
        press(screen, 0, R.id.btnPlus, 3);
        press(screen, 1, R.id.btnPlus, 1);
        assertEquals("4x Bilet", PurchaseActivityTest.text(screen, R.id.countText));
        // Seance 9102 allows 4 per basket, so a fifth plus on either type shows the limit toast
        // and the count stays 4.
        press(screen, 0, R.id.btnPlus, 1);
        assertEquals("En fazla 4 koltuk seçebilirsiniz.", ShadowToast.getTextOfLatestToast());
        press(screen, 1, R.id.btnPlus, 1);
        assertEquals("4x Bilet", PurchaseActivityTest.text(screen, R.id.countText));
        // No activity was started at any point, including by the Continue pressed at zero.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void soldOutSeanceReservesNothing() {
        BackendState.Basket others = new BackendState.Basket();
        others.sessionId = "sold-out-by-others";
        others.seanceId = 9111;
        // Another session's basket holds every ticket left, so the seance is sold out before the
        // screen opens.
        others.count = state.ticketsLeft(9111);
        // The put is made under the state's lock so it does not interleave with the backend's own
        // use of the baskets.
        synchronized (state) {
            state.baskets.put(others.sessionId, others);
        }
        NoSeatActivity screen = countsOf(9111);
        press(screen, 0, R.id.btnPlus, 1);
        screen.findViewById(R.id.btnContinue).performClick();
        // Continue is refused with the sold-out message, and no checkout starts.
        assertEquals("Bu etkinlik için tüm biletler tükenmiştir.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** On a phone's screen, where both types' rows show (a row scrolled out and back shows its count anew). */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aTicketLeftAloneInAGiftSeanceIsNotTheFreeOne() {
        NoSeatActivity screen = countsOf(9401);
        // the seance list's seance gives one ticket free with every second one
        AppPreferences store = screen.getActivityHelper();
        Gson gson = new Gson();
        // The stored seance is turned into JSON so that its gift flag and ticket count can be set
        // directly.
        JsonObject seance = gson.toJsonTree(store.getSeanceList()).getAsJsonObject();
        seance.addProperty("HediyeBilet", true);
        seance.addProperty("BiletAdet", 2);
        // stored as the seance screen stores it: the seance, then its saloon (whose setter commits both)
        store.setSeanceList(gson.fromJson(seance, Cinema.Saloon.Seance.class));
        store.setSelectedSalon(store.getSelectedSalon());
        press(screen, 0, R.id.btnPlus, 1);
        press(screen, 1, R.id.btnPlus, 1);
        // Plus on each type, then minus on the first, leaves one ticket of the second type; under
        // the gift rule that lone ticket must still be a paid booking.
        press(screen, 0, R.id.btnMinus, 1);
        screen.findViewById(R.id.btnContinue).performClick();
        Intent checkout = TestBackend.next(PurchaseActivity.class).get().getIntent();
        ArrayList<BookingInfo> bookings = checkout.getParcelableArrayListExtra("selectedCommonSeats");
        assertEquals(1, bookings.size());
        // getConfirmed may be null, and Boolean.TRUE.equals treats null as not confirmed.
        assertFalse(Boolean.TRUE.equals(bookings.get(0).getConfirmed()));
    }
}
