/*
 * Exercises the favourite venues screen opened from the menu: a heart moves a venue between the
 * all-venues list and the favourites list, type and city pickers narrow the venues, and a row
 * opens the venue page. The member test edits the shared backend state before signing in, so
 * favourites left by an earlier run cannot change what the lists show. A guest's heart tap only
 * yields a toast.
 */
package com.zalranex.biletinial.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.DijitalSahne.Biletinial.R;
import com.zalranex.TestBackend;

import java.util.List;

import backend.BackendState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FavBranchActivityTest {
    /**
     * Credentials of the member whom the heart test adds to the backend if absent and then signs
     * in as.
     */
    private static final String MEMBER = "favori@tickets.test", PASSWORD = "Favori.2024";
    private BackendState state;

    @Before
    public void setUp() {
        state = TestBackend.start().state();
        TestBackend.deviceAt(40.99, 29.03);
    }

    /**
     * Returns the row texts of the list with the given view id, in order, so tests can compare
     * whole lists.
     */
    private static List<String> shown(FavBranchActivity favorites, int list) {
        return TestBackend.texts(favorites.findViewById(list));
    }

    /** The favourite venues screen from the menu, once its lists are in. */
    private static FavBranchActivity openFavorites() {
        ActivityController<MenuActivity> menu = TestBackend.openMenu();
        menu.get().binding.btnFavBranch.performClick();
        // Follows the activities started from the menu until the favourites screen has hidden its
        // progress indicator and bound an adapter to the all-venues list, so callers see loaded
        // lists.
        return (FavBranchActivity) TestBackend.follow(menu.get(), a -> a instanceof FavBranchActivity && !((FavBranchActivity) a).progressHud.isShowing()
                && ((RecyclerView) a.findViewById(R.id.recAllSaloons)).getAdapter() != null);
    }

    private static void tapHeart(FavBranchActivity favorites, int list, String venue) {
        RecyclerView rows = favorites.findViewById(list);
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            View row = TestBackend.item(rows, i);
            // Every row whose texts include the venue name gets its heart tapped; the method then
            // waits for the progress indicator to close after the call that the tap starts.
            if (TestBackend.texts(row).contains(venue)) row.findViewById(R.id.ivLike).performClick();
        }
        TestBackend.runUntil(() -> !favorites.progressHud.isShowing());
    }

    @Test
    public void heartAddsAndRemovesAFavouriteVenue() {
        BackendState.User member;
        // Locking the state makes the lookup-or-add and the clearing of favourites one step
        // against other code that locks the same object.
        synchronized (state) {
            member = state.user(MEMBER) != null ? state.user(MEMBER) : state.addUser(MEMBER, PASSWORD, "Fatma", "Kara", true, true);
            // With no favourites, the favourites area is hidden and both venues appear in the
            // all-venues list.
            member.favoriteBranchIds.clear();
        }
        TestBackend.remember(MEMBER, PASSWORD);
        FavBranchActivity favorites = openFavorites();
        assertEquals(List.of("Kadıköy Sinemaları", "Ataşehir Sinemaları"), shown(favorites, R.id.recAllSaloons));
        assertEquals(View.GONE, favorites.findViewById(R.id.areaFav).getVisibility());

        tapHeart(favorites, R.id.recAllSaloons, "Kadıköy Sinemaları");
        // After the add, the venue leaves the all-venues list and becomes the only favourite,
        // which the backend records under id 101.
        TestBackend.runUntil(() -> shown(favorites, R.id.recFavSaloons).equals(List.of("Kadıköy Sinemaları")));
        assertEquals(List.of("Ataşehir Sinemaları"), shown(favorites, R.id.recAllSaloons));
        assertEquals(List.of(101), member.favoriteBranchIds);

        tapHeart(favorites, R.id.recFavSaloons, "Kadıköy Sinemaları");
        // Removing the only favourite hides the whole favourites area, so the test waits for that
        // rather than for an empty list.
        TestBackend.runUntil(() -> favorites.findViewById(R.id.areaFav).getVisibility() == View.GONE);
        assertTrue(member.favoriteBranchIds.isEmpty());
    }

    @Test
    public void typeAndCityChooseTheVenuesAndARowOpensItsPage() {
        FavBranchActivity favorites = openFavorites();
        favorites.findViewById(R.id.btnOrgType).performClick();
        TestBackend.choose(R.id.recSpinner, "Konser");
        // Each picker choice reloads the venues, so the test waits for the progress indicator
        // before reading the list.
        TestBackend.runUntil(() -> !favorites.progressHud.isShowing());
        assertEquals(List.of("Kadıköy Festival Alanı"), shown(favorites, R.id.recAllSaloons));
        favorites.findViewById(R.id.btnCity).performClick();
        TestBackend.choose(R.id.recSpinner, "İstanbul Avrupa");
        TestBackend.runUntil(() -> !favorites.progressHud.isShowing());
        assertEquals(List.of("Harbiye Açıkhava"), shown(favorites, R.id.recAllSaloons));

        TestBackend.tap(favorites.findViewById(R.id.recAllSaloons), "Harbiye Açıkhava");
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(InfoCinemaActivity.class.getName(), page.getComponent().getClassName());
        // The venue page gets the venue's id as the int extra "branchId"; the default of 0 would
        // mean the extra was missing.
        assertEquals(104, page.getIntExtra("branchId", 0));
    }

    @Test
    public void guestCannotAddAFavourite() {
        // No credentials are remembered in this test, so the screen runs as a guest.
        FavBranchActivity favorites = openFavorites();
        tapHeart(favorites, R.id.recAllSaloons, "Kadıköy Sinemaları");
        assertEquals("Favorilere eklenemedi", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, favorites.findViewById(R.id.areaFav).getVisibility());
    }
}
