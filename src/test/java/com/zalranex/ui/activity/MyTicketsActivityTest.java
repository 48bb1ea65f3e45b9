/*
 * Checks the My tickets list for a remembered member: the order of the rows, the labels for an
 * early-period ticket, a coming seance and a past one, and the empty area for a member with no
 * tickets. openMyTickets and row are package-visible, and the cancel test reaches a member's
 * tickets through openMyTickets.
 */
package com.zalranex.ui.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.DijitalSahne.Biletinial.R;
import com.zalranex.TestBackend;

import backend.BackendState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyTicketsActivityTest {
    private BackendState state;

    @Before
    public void setUp() {
        state = TestBackend.start().state();
        TestBackend.deviceAt(40.99, 29.03);
    }

    /** The member (remembered from an earlier sign-in) opens Biletlerim from the menu; the server has answered. */
    static MyTicketsActivity openMyTickets(String email, String password) {
        // Remembering the credentials first means the app runs as that member when the menu is
        // opened.
        TestBackend.remember(email, password);
        TestBackend.openMenu().get().binding.btnMyTickets.performClick();
        MyTicketsActivity tickets = TestBackend.next(MyTicketsActivity.class).get();
        // The adapter is set once the server has listed the tickets, so callers get a filled list.
        TestBackend.runUntil(() -> tickets.binding.recyclerMyTickets.getAdapter() != null);
        return tickets;
    }

    /** The row at the position, once it is laid out. */
    static View row(MyTicketsActivity tickets, int position) {
        // Rows exist only once the RecyclerView lays them out, so the lookup waits until a holder
        // exists for the position.
        TestBackend.runUntil(() -> tickets.binding.recyclerMyTickets.findViewHolderForAdapterPosition(position) != null);
        return tickets.binding.recyclerMyTickets.findViewHolderForAdapterPosition(position).itemView;
    }

    private static TextView text(View row, int id) {
        return row.findViewById(id);
    }

    @Test
    public void membersTicketsShowWithTheirTimeOverAndEarlyPeriodLabels() {
        MyTicketsActivity tickets = openMyTickets("hesap@tickets.test", "Hesap.2024");
        // The backend's default member has exactly three tickets.
        assertEquals(3, tickets.binding.recyclerMyTickets.getAdapter().getItemCount());
        // latest seance first: the early-period ticket, tomorrow's seance, yesterday's
        View open = row(tickets, 0), coming = row(tickets, 1), past = row(tickets, 2);
        assertEquals("Bir Yaz Gecesi Rüyası", text(open, R.id.tvTicketName).getText().toString());
        assertEquals(tickets.getString(R.string.erken_d_nem_bilet), text(open, R.id.tvTicketDate).getText().toString());
        // An early-period ticket shows the early-period label in the date field and hides the
        // time.
        assertEquals(View.GONE, text(open, R.id.tvTicketTime).getVisibility());
        assertEquals("Sessiz Liman", text(coming, R.id.tvTicketName).getText().toString());
        assertEquals("18:00", text(coming, R.id.tvTicketTime).getText().toString());
        assertEquals(View.GONE, text(coming, R.id.tvTimeOver).getVisibility());
        // Only the past seance shows the time-over label.
        assertEquals(View.VISIBLE, text(past, R.id.tvTimeOver).getVisibility());
    }

    @Test
    public void memberWithoutTicketsSeesTheEmptyArea() {
        state.addUser("biletsiz@tickets.test", "Bilet.2024", "Ada", "Kar", true, true);
        MyTicketsActivity tickets = openMyTickets("biletsiz@tickets.test", "Bilet.2024");
        // With no tickets the empty area replaces the list.
        assertEquals(View.VISIBLE, tickets.binding.emptyArea.getVisibility());
        assertEquals(View.GONE, tickets.binding.recyclerMyTickets.getVisibility());
    }
}
