/*
 * Covers the detailed search filter opened over the event listing. Choosing a branch, city, event
 * type, film type and day and then pressing "Listele" must narrow the listing, and the choices
 * must come back when the filter reopens. The two screens are linked by an activity result, which
 * the test delivers to the listing by hand, and by AppState's filterParams and filterBranches.
 * tearDown clears those fields so that no test inherits another test's filter. A fixed narrow
 * screen size applies to every test.
 */
package com.zalranex.biletinial.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.DijitalSahne.Biletinial.R;
import com.zalranex.TestBackend;
import com.zalranex.util.AppState;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class FilterActivityTest {

    @Before
    public void setUp() {
        TestBackend.start();
        TestBackend.deviceAt(40.99, 29.03);
    }

    /** The listing forgets its filter when it closes; here it stays open when a test ends. */
    @After
    public void tearDown() {
        AppState.filterParams = null;
        AppState.filterBranches = null;
    }

    /** Home page, "Detaylı Arama": the listing opens the filter at once. */
    private static ShowAllOrgActivity detailSearch() {
        MainActivity main = TestBackend.startApp();
        main.findViewById(R.id.tvDetailSearch).performClick();
        return (ShowAllOrgActivity) TestBackend.follow(main, a -> a instanceof ShowAllOrgActivity);
    }

    private static FilterActivity filterOf(ShowAllOrgActivity showAll) {
        return (FilterActivity) TestBackend.follow(showAll,
                a -> a instanceof FilterActivity && ((RecyclerView) a.findViewById(R.id.recFilterBranch)).getAdapter() != null);
    }

    /** Taps the button until its popup opens (its list has come from the server) and returns the popup's list. */
    private static RecyclerView popup(Activity activity, int button) {
        // A one-element array lets the lambda pass the dialog it saw back out.
        Dialog[] shown = {null};
        TestBackend.runUntil(() -> {
            Dialog before = ShadowDialog.getLatestDialog();
            activity.findViewById(button).performClick();
            shown[0] = ShadowDialog.getLatestDialog();
            // Each pass taps the button and compares the newest dialog with the one before the
            // tap; while the list has not arrived, no new dialog appears and the loop tries again.
            return shown[0] != before;
        });
        return shown[0].findViewById(R.id.recSpinner);
    }

    /** "Listele": the listing gets the filter as the system hands back a result, then comes to the front. */
    private static RecyclerView apply(FilterActivity filter, ShowAllOrgActivity showAll) {
        filter.findViewById(R.id.btnListResult).performClick();
        assertTrue(filter.isFinishing());
        // The result code and data the filter set are delivered to the listing by hand, with the
        // filter's own intent as the request.
        shadowOf(showAll).receiveResult(filter.getIntent(), shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        TestBackend.returnTo(showAll);
        RecyclerView grid = showAll.findViewById(R.id.recAllOrganizations);
        RecyclerView.Adapter<?> before = grid.getAdapter();
        // The listing installs a new adapter when it reloads, so a changed adapter instance marks
        // the filtered results.
        TestBackend.runUntil(() -> grid.getAdapter() != before);
        return grid;
    }

    @Test
    public void branchFilmTypeAndDayNarrowTheListingAndAreRemembered() {
        ShowAllOrgActivity showAll = detailSearch();
        FilterActivity filter = filterOf(showAll);
        TestBackend.tap(filter.findViewById(R.id.recFilterBranch), "Ataşehir Sinemaları");
        TestBackend.tap(popup(filter, R.id.btnType), "Dram");
        filter.findViewById(R.id.tvTomorrow).performClick();
        RecyclerView grid = apply(filter, showAll);
        // of the films on tomorrow at Ataşehir, only one is a drama
        assertEquals(1, grid.getAdapter().getItemCount());
        assertTrue(TestBackend.texts(TestBackend.item(grid, 0)).contains("Sessiz Liman"));
        // Once a filter is applied, the filter icon switches to its active drawable.
        assertEquals(R.drawable.ic_filter_active,
                shadowOf(((ImageView) showAll.findViewById(R.id.icFilter)).getDrawable()).getCreatedFromResId());

        showAll.findViewById(R.id.btnFilter).performClick();
        FilterActivity again = filterOf(showAll);
        // The reopened filter refills from the remembered filter; the film type text appears only
        // once its list has loaded.
        TestBackend.runUntil(() -> "Dram".equals(((TextView) again.findViewById(R.id.tvType)).getText().toString()));
        RecyclerView branches = again.findViewById(R.id.recFilterBranch);
        assertTrue(TestBackend.texts(TestBackend.item(branches, 0)).contains("Kadıköy Sinemaları"));
        // Kadıköy comes first in the branch list, and the chosen Ataşehir sits second, still
        // ticked.
        assertTrue(((android.widget.CheckBox) TestBackend.item(branches, 1).findViewById(R.id.checkboxBranch)).isChecked());
    }

    @Test
    public void cityOrganizerTypeAndCustomDateNarrowTheListing() {
        ShowAllOrgActivity showAll = detailSearch();
        FilterActivity filter = filterOf(showAll);
        TestBackend.tap(filter.findViewById(R.id.recFilterCities), "Ankara");
        TestBackend.tap(popup(filter, R.id.btnOrgType), "Opera & Bale");
        // the first day with an opera or ballet in Ankara, once the dates of that choice have come
        String day = DateTimeFormatter.ofPattern("d MMMM yyyy EEEE", new Locale("tr")).format(LocalDate.now().plusDays(4));
        TestBackend.runUntil(() -> {
            try {
                TestBackend.tap(popup(filter, R.id.ivCalendar), day);
                return true;
            } catch (AssertionError stillTheFormerDates) {
                ShadowDialog.getLatestDialog().dismiss();
                return false;
            }
        });
        RecyclerView grid = apply(filter, showAll);
        assertEquals(1, grid.getAdapter().getItemCount());
        assertTrue(TestBackend.texts(TestBackend.item(grid, 0)).contains("Kuğu Gölü"));
    }

    @Test
    public void typeWithNothingOnHasNoFilmTypesAndNoDatesAndClearGoesBackToTheTabsType() {
        // Tab 1 opens the listing on the Tiyatro type, which the filter shows as its starting
        // type.
        MainActivity main = TestBackend.startAppOn(1, "Bir Yaz Gecesi Rüyası");
        main.findViewById(R.id.tvDetailSearch).performClick();
        FilterActivity filter = filterOf((ShowAllOrgActivity) TestBackend.follow(main, a -> a instanceof ShowAllOrgActivity));
        assertEquals("Tiyatro", ((TextView) filter.findViewById(R.id.tvOrgType)).getText().toString());
        // Opening both popups first shows that Tiyatro has film types and dates before the type is
        // switched.
        popup(filter, R.id.btnType);
        popup(filter, R.id.ivCalendar);
        TestBackend.tap(popup(filter, R.id.btnOrgType), "Spor");
        // Spor has nothing on, so both buttons show a toast instead of a popup; the loops wait
        // because the emptied lists come from the server.
        TestBackend.runUntil(() -> {
            filter.findViewById(R.id.btnType).performClick();
            return "Tür bulunamadı!".equals(ShadowToast.getTextOfLatestToast());
        });
        TestBackend.runUntil(() -> {
            filter.findViewById(R.id.ivCalendar).performClick();
            return "Tarih bulunamadı!".equals(ShadowToast.getTextOfLatestToast());
        });
        filter.findViewById(R.id.tvClearFilter).performClick();
        // the tab's film types, dates and branches come back
        popup(filter, R.id.btnType);
        popup(filter, R.id.ivCalendar);
        TestBackend.runUntil(() -> TestBackend.texts(filter.findViewById(R.id.recFilterBranch)).contains("Moda Sahnesi"));
        assertEquals("Tiyatro", ((TextView) filter.findViewById(R.id.tvOrgType)).getText().toString());
    }
}
