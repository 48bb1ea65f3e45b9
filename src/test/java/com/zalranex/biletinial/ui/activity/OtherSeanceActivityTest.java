/*
 * Tests the seance screen for non-cinema events. It covers going from a seance to a seat map or to
 * unnumbered ticket counts, a guest's sign-in before buying, disabled rows for sold-out and
 * not-yet-on-sale seances, and picking another city when the current one has no seances.
 * openSeances starts the app on a tab, finds the named card, opens its detail, taps buy and waits
 * until the seance list has rows. seanceRows reaches into the first, already expanded, saloon.
 * tearDown calls TestBackend.restoreSales after every test.
 */
package com.zalranex.biletinial.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.DijitalSahne.Biletinial.R;
import com.zalranex.TestBackend;
import com.zalranex.ui.activity.NoSeatActivity;
import com.zalranex.ui.activity.PurchaseActivity;
import com.zalranex.ui.activity.SeatsActivity;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class OtherSeanceActivityTest {

    @Before
    public void setUp() {
        TestBackend.start();
        TestBackend.deviceAt(40.99, 29.03);
    }

    @After
    public void tearDown() {
        TestBackend.restoreSales();
    }

    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The seances of the home tab's card that shows the name, from its detail page's buy button. */
    static OtherSeanceActivity openSeances(int tab, String name) {
        MainActivity main = TestBackend.startAppOn(tab, name);
        RecyclerView cards = main.findViewById(R.id.recOrganizationList);
        int position = 0;
        while (!TestBackend.texts(TestBackend.item(cards, position)).contains(name)) position++;
        OrgDetailActivity detail = TestBackend.openDetail(main, position);
        detail.findViewById(R.id.tvBuyTicket).performClick();
        // Waits both for the seance screen and for its list to load, since rows are read right
        // after.
        return (OtherSeanceActivity) TestBackend.follow(detail,
                a -> a instanceof OtherSeanceActivity && TestBackend.listsLoaded(a.findViewById(R.id.recCinemaSeance)));
    }

    /** The seance rows of the first (pre-expanded) saloon. */
    static RecyclerView seanceRows(OtherSeanceActivity seances) {
        // Position 0 of the outer list is the first saloon, and its inner list holds that saloon's
        // seance rows.
        return TestBackend.item(seances.findViewById(R.id.recCinemaSeance), 0).findViewById(R.id.recSeanceSalonList);
    }

    @Test
    public void memberGoesFromTheSeanceToTheSeatScreenOfItsPlan() {
        // The member's credentials are stored first, so the seance tap leads to seats rather than
        // to login as it does for a guest.
        TestBackend.remember("hesap@tickets.test", "Hesap.2024");
        OtherSeanceActivity seances = openSeances(1, "Bir Yaz Gecesi Rüyası");
        assertEquals("Moda Sahnesi Ana Salon", TestBackend.texts(TestBackend.item(seances.findViewById(R.id.recCinemaSeance), 0)).get(0));
        TestBackend.item(seanceRows(seances), 0).findViewById(R.id.btnLineRow).performClick();
        assertEquals(SeatsActivity.class.getName(), next().getComponent().getClassName());
        // The tapped row's seance, id 9101 with seat display type 3, is kept in the activity
        // helper.
        assertEquals(9101, (int) seances.getActivityHelper().getSeanceList().getSeanceId());
        assertEquals(3, (int) seances.getActivityHelper().getSeanceList().getSeatDisplayType());
    }

    @Test
    public void earlyPeriodSeanceIsBoughtWithoutItsDateAndNamedAtTheCheckout() {
        TestBackend.remember("hesap@tickets.test", "Hesap.2024");
        // Hamlet is the tab's second card, off screen until the carousel scrolls to it
        OrgDetailActivity detail = TestBackend.openDetail(TestBackend.startAppOn(1, "Bir Yaz Gecesi Rüyası"), 1);
        // Confirms the detail opened at position 1 is Hamlet's before buying.
        assertTrue(TestBackend.texts(detail.getWindow().getDecorView()).contains("Hamlet"));
        detail.findViewById(R.id.tvBuyTicket).performClick();
        OtherSeanceActivity seances = (OtherSeanceActivity) TestBackend.follow(detail,
                a -> a instanceof OtherSeanceActivity && TestBackend.listsLoaded(a.findViewById(R.id.recCinemaSeance)));
        View row = TestBackend.item(seanceRows(seances), 0);
        // This early-period seance's row offers an open ticket in place of a time.
        assertTrue(TestBackend.texts(row).contains("Açık Bilet Satın Al"));
        row.findViewById(R.id.btnLineRow).performClick();
        NoSeatActivity counts = (NoSeatActivity) TestBackend.follow(seances, a -> a instanceof NoSeatActivity
                && TestBackend.listsLoaded(a.findViewById(R.id.recyclerNoSeatPrices)));
        // For this seance, the ticket count screen hides its date area.
        assertEquals(View.GONE, counts.findViewById(R.id.dateArea).getVisibility());
        // Adds one ticket of the first price, then continues to checkout, which is awaited until
        // its detail list loads.
        TestBackend.item(counts.findViewById(R.id.recyclerNoSeatPrices), 0).findViewById(R.id.btnPlus).performClick();
        counts.findViewById(R.id.btnContinue).performClick();
        PurchaseActivity checkout = (PurchaseActivity) TestBackend.follow(counts,
                a -> a instanceof PurchaseActivity && TestBackend.listsLoaded(a.findViewById(R.id.recDetail)));
        // The checkout names the ticket type.
        assertTrue(TestBackend.texts(checkout.getWindow().getDecorView()).contains("Erken Dönem Bilet"));
    }

    @Test
    public void guestSignsInBeforeTheUnnumberedTickets() {
        OtherSeanceActivity seances = openSeances(2, "Festival Açılış Konseri");
        // The guest's tap leads to login. Its goAfterLogin extra is the unnumbered count screen,
        // so buying continues there after sign-in.
        TestBackend.item(seanceRows(seances), 0).findViewById(R.id.btnLineRow).performClick();
        Intent login = next();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(NoSeatActivity.class, login.getSerializableExtra("goAfterLogin"));
    }

    @Test
    public void soldOutAndNotYetOnSaleSeancesCannotBeChosen() {
        OtherSeanceActivity seances = openSeances(1, "Bir Yaz Gecesi Rüyası");
        RecyclerView rows = seanceRows(seances);
        // Row 1 is sold out and row 3 is not yet on sale; row 0 stays selectable.
        View soldOut = TestBackend.item(rows, 1), notOnSale = TestBackend.item(rows, 3);
        assertEquals("Tükendi", TestBackend.texts(soldOut.findViewById(R.id.tvHour)).get(0));
        assertFalse(soldOut.findViewById(R.id.btnLineRow).isEnabled());
        // The opening time is computed from today, five days ahead at 10:00 in dd.MM.yyyy, so the
        // check does not depend on the run date.
        String opens = LocalDate.now().plusDays(5).format(DateTimeFormatter.ofPattern("dd.MM.yyyy")) + " 10:00";
        assertEquals("Satışa Açılma Zamanı: " + opens, TestBackend.texts(notOnSale.findViewById(R.id.tvSoonDesc)).get(0));
        assertFalse(notOnSale.findViewById(R.id.btnLineRow).isEnabled());
        assertTrue(TestBackend.item(rows, 0).findViewById(R.id.btnLineRow).isEnabled());
    }

    @Test
    public void cityWithoutTheEventOffersItsCities() {
        MainActivity main = TestBackend.startAppOn(1, "Bir Yaz Gecesi Rüyası");
        RecyclerView sliders = main.findViewById(R.id.recSliderGroups);
        // The slider list is awaited before its first item is tapped, which opens a group list.
        TestBackend.runUntil(() -> TestBackend.listsLoaded(sliders));
        TestBackend.item(sliders, 0).findViewById(R.id.icSliderImage).performClick();
        ShowAllOrgActivity group = (ShowAllOrgActivity) TestBackend.follow(main,
                a -> a instanceof ShowAllOrgActivity && TestBackend.listsLoaded(a.findViewById(R.id.recAllOrganizations)));
        TestBackend.tap(group.findViewById(R.id.recAllOrganizations), "Akustik Akşamlar");
        // Waits until the detail's blackScreen is hidden before tapping buy.
        OrgDetailActivity detail = (OrgDetailActivity) TestBackend.follow(group,
                a -> a instanceof OrgDetailActivity && a.findViewById(R.id.blackScreen).getVisibility() == View.GONE);
        detail.findViewById(R.id.tvBuyTicket).performClick();
        // The current city has no seances for this event, so the seance screen shows a dialog. The
        // test waits for it and expects only city 34, İstanbul Avrupa, in its list.
        OtherSeanceActivity seances = (OtherSeanceActivity) TestBackend.follow(detail, a -> a instanceof OtherSeanceActivity
                && ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(List.of("34", "İstanbul Avrupa"), TestBackend.texts(ShadowDialog.getLatestDialog().findViewById(R.id.recMessageSpinner)));
        // Choosing that city loads its seances into the same screen, which stays open.
        TestBackend.choose(R.id.recMessageSpinner, "İstanbul Avrupa");
        TestBackend.runUntil(() -> TestBackend.listsLoaded(seances.findViewById(R.id.recCinemaSeance)));
        assertEquals("Harbiye Açıkhava Tiyatrosu", TestBackend.texts(TestBackend.item(seances.findViewById(R.id.recCinemaSeance), 0)).get(0));
        assertFalse(seances.isFinishing());
    }
}
