/*
 * Checks that the home page's two show-all links open the list screen with the right header and
 * contents. The "films showing" list must hold exactly the carousel's items plus the vision list's
 * items. The upcoming list must start with a known film. setUp starts the test backend and fixes
 * the device location, so both tests see the same city and program.
 */
package com.zalranex.biletinial.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.DijitalSahne.Biletinial.R;
import com.zalranex.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShowAllOrgActivityTest {

    @Before
    public void setUp() {
        TestBackend.start();
        TestBackend.deviceAt(40.99, 29.03);
    }

    /**
     * Clicks the given link on the home screen and returns the ShowAllOrgActivity that
     * TestBackend.follow reaches from it; the cast relies on the predicate having matched only
     * that class.
     */
    private static ShowAllOrgActivity showAll(MainActivity main, int button) {
        main.findViewById(button).performClick();
        return (ShowAllOrgActivity) TestBackend.follow(main, a -> a instanceof ShowAllOrgActivity);
    }

    private static String header(Activity a) {
        return ((TextView) a.findViewById(R.id.tvHeader)).getText().toString();
    }

    @Test
    public void allFilmsShowingListsEveryFilmOfTheHomePage() {
        MainActivity main = TestBackend.startApp();
        int carousel = ((RecyclerView) main.findViewById(R.id.recOrganizationList)).getAdapter().getItemCount();
        int vision = ((RecyclerView) main.findViewById(R.id.recVisionList)).getAdapter().getItemCount();
        ShowAllOrgActivity all = showAll(main, R.id.tvShowAllVision);
        assertEquals("Tüm Vizyon Filmleri", header(all));
        // The full list must merge both home lists, so with, say, 3 carousel items and 5 vision
        // items it must show 8.
        assertEquals(carousel + vision, ((RecyclerView) all.findViewById(R.id.recAllOrganizations)).getAdapter().getItemCount());
        assertTrue(TestBackend.texts(TestBackend.item(all.findViewById(R.id.recAllOrganizations), 0)).contains("Sessiz Liman"));
    }

    @Test
    public void allUpcomingFilmsListsTheNextProgram() {
        MainActivity main = TestBackend.startApp();
        // The upcoming list's adapter is set only after its data arrives, so the test waits for it
        // before clicking; clicking earlier could open the list screen before that program is
        // known.
        TestBackend.runUntil(() -> ((RecyclerView) main.findViewById(R.id.recNextVisionList)).getAdapter() != null);
        ShowAllOrgActivity all = showAll(main, R.id.tvShowAllNext);
        assertEquals("Tüm Gelecek Program Filmleri", header(all));
        assertTrue(TestBackend.texts(TestBackend.item(all.findViewById(R.id.recAllOrganizations), 0)).contains("Son Kervan"));
    }
}
