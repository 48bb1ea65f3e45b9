/*
 * Tests the search screen opened from the home screen's search icon. It covers a keyword that
 * finds a film whose row opens its detail, a venue row that opens the venue screen, the no-result
 * message, and the toast for an empty keyword. search types the keyword, taps search and waits
 * until the result list has an adapter, which it returns. Because the no-result test waits through
 * the same helper, that answer must also set an adapter.
 */
package com.zalranex.biletinial.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.DijitalSahne.Biletinial.R;
import com.zalranex.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Before
    public void setUp() {
        TestBackend.start();
        TestBackend.deviceAt(40.99, 29.03);
    }

    private static SearchActivity openSearch() {
        MainActivity main = TestBackend.startApp();
        main.findViewById(R.id.icSearch).performClick();
        // follow waits until the started screen is the search screen.
        return (SearchActivity) TestBackend.follow(main, a -> a instanceof SearchActivity);
    }

    /** Types the keyword, taps Ara and waits for the answer to be shown. */
    private static RecyclerView search(SearchActivity search, String keyword) {
        ((EditText) search.findViewById(R.id.editSearch)).setText(keyword);
        search.findViewById(R.id.btnSearch).performClick();
        RecyclerView results = search.findViewById(R.id.recSearch);
        // The helper waits for an adapter rather than for rows, so it also works for a search that
        // finds nothing.
        TestBackend.runUntil(() -> results.getAdapter() != null);
        return results;
    }

    @Test
    public void keywordFindsTheFilmWhoseRowOpensItsDetail() {
        SearchActivity search = openSearch();
        // The upper-case keyword finds exactly one result, the film whose title contains it in
        // mixed case.
        RecyclerView results = search(search, "LIMAN");
        assertEquals(1, results.getAdapter().getItemCount());
        View row = TestBackend.item(results, 0);
        assertEquals("Sessiz Liman", ((TextView) row.findViewById(R.id.tvOrganizationName)).getText().toString());
        row.findViewById(R.id.btnSearchContent).performClick();
        OrgDetailActivity detail = (OrgDetailActivity) TestBackend.follow(search,
                a -> a instanceof OrgDetailActivity && a.findViewById(R.id.blackScreen).getVisibility() == View.GONE);
        assertTrue(TestBackend.texts(detail.getWindow().getDecorView()).contains("Sessiz Liman"));
    }

    @Test
    public void venueRowOpensTheVenueScreen() {
        SearchActivity search = openSearch();
        // This keyword's first result is a venue, labelled Mekan.
        RecyclerView results = search(search, "kadikoy");
        View row = TestBackend.item(results, 0);
        assertEquals("Mekan", ((TextView) row.findViewById(R.id.tvSearchType)).getText().toString());
        row.findViewById(R.id.btnSearchContent).performClick();
        Intent venue = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(InfoCinemaActivity.class.getName(), venue.getComponent().getClassName());
        // The venue row passes branch id 101. The logo address is built from the API base URL and
        // that id.
        assertEquals(101, venue.getIntExtra("branchId", 0));
        assertEquals(System.getProperty("api.baseUrl") + "img/venues/101.png", venue.getStringExtra("branchLogo"));
    }

    @Test
    public void keywordWithoutResultSaysNothingWasFound() {
        SearchActivity search = openSearch();
        search(search, "bulunmayan film");
        assertEquals(View.VISIBLE, search.findViewById(R.id.emptyArea).getVisibility());
        // The empty message names İstanbul Anadolu as the city searched in.
        assertEquals("İstanbul Anadolu şehrinde aradığınız kriterlerde listelenecek bir etkinlik bulunamadı!",
                ((TextView) search.findViewById(R.id.tvNoContent)).getText().toString());
    }

    @Test
    public void emptyKeywordAsksForAWord() {
        SearchActivity search = openSearch();
        // Tapping search with the field left empty shows the toast at once, so no wait is needed.
        search.findViewById(R.id.btnSearch).performClick();
        assertEquals("Lütfen bir kelime giriniz", ShadowToast.getTextOfLatestToast());
    }
}
