/*
 * Covers the venue page opened from a seance list's info icon. The page shows details, call and
 * directions buttons and a photo tab. Its showtimes tab lets a member go on to the seat plan, or
 * shows a popup for sold-out and not-yet-on-sale seances. Venues are reached through helpers from
 * the other seance screens' tests. A page counts as loaded once its progress indicator is hidden
 * and its name field has text; started intents are read from the application's queue.
 */
package com.zalranex.biletinial.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.DijitalSahne.Biletinial.R;
import com.zalranex.TestBackend;
import com.zalranex.ui.activity.SeatsActivity;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class InfoCinemaActivityTest {

    @Before
    public void setUp() {
        TestBackend.start();
        TestBackend.deviceAt(40.99, 29.03);
    }

    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static Intent started() {
        Intent[] started = {null};
        // Keeps reading the started-activity queue until an intent appears; a single read returns
        // null if the start has not happened yet.
        TestBackend.runUntil(() -> (started[0] = next()) != null);
        return started[0];
    }

    private static String text(InfoCinemaActivity info, int id) {
        return ((TextView) info.findViewById(id)).getText().toString();
    }

    private static boolean shown(InfoCinemaActivity info) {
        // tvDescription holds the venue name, so non-empty text means the venue details have been
        // bound.
        return !info.progressHud.isShowing() && text(info, R.id.tvDescription).length() > 0;
    }

    /** The venue page of the first saloon of the event's seances, from its info icon. */
    private static InfoCinemaActivity openSaloon(int tab, String event) {
        OtherSeanceActivity seances = OtherSeanceActivityTest.openSeances(tab, event);
        // Row 0 is the first saloon in the seance list.
        TestBackend.item(seances.findViewById(R.id.recCinemaSeance), 0).findViewById(R.id.infoIcon).performClick();
        return (InfoCinemaActivity) TestBackend.follow(seances, a -> a instanceof InfoCinemaActivity && shown((InfoCinemaActivity) a));
    }

    /** Shows the showtimes tab on the day given in days from today. */
    private static RecyclerView showtimesOn(InfoCinemaActivity info, int days) {
        info.findViewById(R.id.radio2).performClick();
        Spinner dates = info.findViewById(R.id.spinnerDate);
        TestBackend.runUntil(() -> dates.getAdapter() != null && !info.progressHud.isShowing());
        // Spinner items are dd-MM-yyyy strings; the loop walks to the one for today plus the given
        // days, so that day must be among them.
        String day = LocalDate.now().plusDays(days).format(DateTimeFormatter.ofPattern("dd-MM-yyyy"));
        int position = 0;
        while (!day.equals(dates.getAdapter().getItem(position))) position++;
        // Selecting a date reloads the rows, so the wait covers both the progress indicator and
        // the list binding.
        dates.setSelection(position);
        RecyclerView rows = info.findViewById(R.id.recInfoCinema);
        TestBackend.runUntil(() -> !info.progressHud.isShowing() && TestBackend.listsLoaded(rows));
        return rows;
    }

    @Test
    public void venuePageShowsAddressPhotosAndLeadsToDialerAndMaps() {
        CinemaSeanceActivity seances = CinemaSeanceActivityTest.openSeances(TestBackend.openDetail(TestBackend.startApp(), 0));
        RecyclerView branches = seances.findViewById(R.id.recCinemaSeance);
        int position = 0;
        while (!TestBackend.texts(TestBackend.item(branches, position)).contains("Kadıköy Sinemaları")) position++;
        TestBackend.item(branches, position).findViewById(R.id.infoIcon).performClick();
        InfoCinemaActivity info = (InfoCinemaActivity) TestBackend.follow(seances, a -> a instanceof InfoCinemaActivity && shown((InfoCinemaActivity) a));
        // On this page tvDescription holds the name, tvPlaceName the street address and tvAddress
        // the description, as the assertions show.
        assertEquals("Kadıköy Sinemaları", text(info, R.id.tvDescription));
        assertEquals("Caferağa Mah. Moda Cad. No:12 Kadıköy/İstanbul", text(info, R.id.tvPlaceName));
        assertEquals("Kadıköy çarşısında iki salonlu sinema.", text(info, R.id.tvAddress));

        info.findViewById(R.id.btnCall).performClick();
        Intent dial = next();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:02163301234", dial.getDataString());
        info.findViewById(R.id.btnDirection).performClick();
        // The directions intent uses the coordinates, formatted to six decimals, as the
        // destination.
        assertEquals("http://maps.google.com/maps?daddr=40.990600,29.026000", next().getDataString());

        // radio3 is the photo tab; with two gallery images, the no-image message stays hidden.
        info.findViewById(R.id.radio3).performClick();
        assertEquals(View.VISIBLE, info.findViewById(R.id.layoutRadio3).getVisibility());
        assertEquals(2, ((RecyclerView) info.findViewById(R.id.recGallery)).getAdapter().getItemCount());
        assertEquals(View.GONE, info.findViewById(R.id.noImageMessage).getVisibility());

        info.findViewById(R.id.radio2).performClick();
        RecyclerView films = info.findViewById(R.id.recInfoCinema);
        TestBackend.runUntil(() -> !info.progressHud.isShowing() && TestBackend.listsLoaded(films));
        // the first day's films at the branch: Sessiz Liman plays there today (until 20:30) and tomorrow
        boolean shown = false;
        for (int i = 0; i < films.getAdapter().getItemCount(); i++) shown |= TestBackend.texts(TestBackend.item(films, i)).contains("Sessiz Liman");
        assertTrue(shown);
    }

    @Test
    public void memberGoesFromTheVenuesShowtimesToTheSeatPlan() {
        // Signs in as a member first, because going on to the seat plan is the member's path.
        TestBackend.remember("hesap@tickets.test", "Hesap.2024");
        InfoCinemaActivity info = openSaloon(1, "Bir Yaz Gecesi Rüyası");
        assertEquals("Moda Sahnesi Ana Salon", text(info, R.id.tvDescription));
        RecyclerView rows = showtimesOn(info, 1);
        assertEquals("Bir Yaz Gecesi Rüyası", TestBackend.texts(TestBackend.item(rows, 0)).get(0));
        TestBackend.item(rows, 0).findViewById(R.id.btnSeance).performClick();
        assertEquals(SeatsActivity.class.getName(), started().getComponent().getClassName());
        // The chosen seance and saloon reach the seat plan through the activity's AppPreferences
        // store.
        assertEquals(9101, (int) info.getActivityHelper().getSeanceList().getSeanceId());
        assertEquals(1021, (int) info.getActivityHelper().getSelectedSalon().getSaloonId());
    }

    @Test
    public void soldOutAndNotYetOnSaleSeancesSaySo() {
        InfoCinemaActivity info = openSaloon(1, "Bir Yaz Gecesi Rüyası");
        // Day +3 holds a sold-out seance and day +15 one whose sale opens on day +5 at 10:00; each
        // popup is acknowledged before the next tap.
        TestBackend.item(showtimesOn(info, 3), 0).findViewById(R.id.btnSeance).performClick();
        assertEquals("Bu etkinliğin koltukları tükenmiştir.", TestBackend.popup());
        TestBackend.popupOk();
        TestBackend.item(showtimesOn(info, 15), 0).findViewById(R.id.btnSeance).performClick();
        String opens = LocalDate.now().plusDays(5).format(DateTimeFormatter.ofPattern("dd.MM.yyyy")) + " 10:00";
        assertEquals("Satışa Açılma Zamanı: " + opens, TestBackend.popup());
        TestBackend.popupOk();
        // Neither popup case starts an activity.
        assertNull(next());
    }

    @Test
    public void venueWithoutPhoneOrCoordinatesSaysSo() {
        // The festival venue has no phone number or coordinates, so both buttons only show toasts.
        InfoCinemaActivity info = openSaloon(2, "Festival Açılış Konseri");
        info.findViewById(R.id.btnCall).performClick();
        assertEquals("Telefon numarası bulunamadı.", ShadowToast.getTextOfLatestToast());
        info.findViewById(R.id.btnDirection).performClick();
        assertEquals("Yol tarifi bulunamadı.", ShadowToast.getTextOfLatestToast());
        assertNull(next());
    }
}
