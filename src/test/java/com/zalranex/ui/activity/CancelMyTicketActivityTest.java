/*
 * Tests cancelling a member's tickets. A reservation is seeded in BackendState; the member opens
 * it from My tickets, goes to the cancel screen and confirms through popups. The first test checks
 * the count, the total, the refund message, the empty ticket list afterwards and the wallet
 * refund. The second cancels the ticket in the backend before the cancel screen opens and checks
 * that nothing is asked.
 */
package com.zalranex.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.DijitalSahne.Biletinial.R;
import com.zalranex.TestBackend;

import backend.BackendState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CancelMyTicketActivityTest {
    private BackendState state;

    @Before
    public void setUp() {
        state = TestBackend.start().state();
        TestBackend.deviceAt(40.99, 29.03);
    }

    /** The member's only ticket, opened from My tickets, then its cancel screen once the server listed the tickets. */
    private CancelMyTicketActivity openCancel(String email, Runnable beforeCancel) {
        // The hook runs after the ticket detail is open but before its cancel button is clicked,
        // so it can change backend state that the cancel screen then loads.
        TicketDetailActivity detail = TicketDetailActivityTest.open(MyTicketsActivityTest.openMyTickets(email, "Iptal.2024"), 0);
        beforeCancel.run();
        detail.binding.btnCancelTicket.performClick();
        CancelMyTicketActivity cancel = TestBackend.next(CancelMyTicketActivity.class).get();
        // The cancel list's adapter appears only after the server answers, so callers get a screen
        // whose list is already set.
        TestBackend.runUntil(() -> cancel.binding.recCancelTicket.getAdapter() != null);
        return cancel;
    }

    @Test
    public void cancelledTicketsLeaveTheListAndAreRefunded() {
        BackendState.User user = state.addUser("iptal@tickets.test", "Iptal.2024", "Can", "Er", true, true);
        BackendState.Reservation reservation = state.addReservation(user, 9002, "C1", "C2");
        CancelMyTicketActivity cancel = openCancel("iptal@tickets.test", () -> { });
        TestBackend.runUntil(() -> cancel.binding.tvCountText.getText().toString().equals("2x Bilet"));
        // The two tickets of seance 9002 total 220.00 TL, the same sum the wallet must hold after
        // the refund.
        assertEquals("220.00 TL", cancel.binding.tvTotalPrices.getText().toString());
        cancel.binding.btnCancelTicket.performClick();
        assertEquals(cancel.getString(R.string.secilen_bilet_iptal_etmek), TestBackend.popup());
        TestBackend.popupOk();
        // The result popup comes from the server answer, so the test waits for its exact text
        // before dismissing it.
        TestBackend.runUntil(() -> "2 bilet iptal edildi. 220.00 TL cüzdanınıza iade edildi.".equals(TestBackend.popup()));
        TestBackend.popupOk();
        MyTicketsActivity tickets = TestBackend.next(MyTicketsActivity.class).get();
        TestBackend.runUntil(() -> tickets.binding.emptyArea.getVisibility() == View.VISIBLE);
        assertTrue(reservation.tickets.stream().allMatch(t -> t.cancelled));
        assertEquals(220, state.wallet(user.id).balance, 0.001);
    }

    @Test
    public void withNoTicketLeftCancelAsksNothing() {
        BackendState.User user = state.addUser("iptalyok@tickets.test", "Iptal.2024", "Ece", "Er", true, true);
        BackendState.Reservation reservation = state.addReservation(user, 9002, "D4");
        // meanwhile the ticket was cancelled elsewhere: the cancel screen lists none
        CancelMyTicketActivity cancel = openCancel("iptalyok@tickets.test", () -> {
            // Holding the state's lock keeps this change from interleaving with the backend's own
            // use of the state.
            synchronized (state) {
                reservation.tickets.get(0).cancelled = true;
            }
        });
        assertEquals(0, cancel.binding.recCancelTicket.getAdapter().getItemCount());
        cancel.binding.btnCancelTicket.performClick();
        // With an empty list the cancel button shows no confirmation popup at all.
        assertNull(TestBackend.popup());
    }
}
