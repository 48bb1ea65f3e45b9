/*
 * Tests the home screen's lists for the current city, the message for a city with no events,
 * switching category by tab and by the other overlay, recovery from an expired token, the offline
 * message, and the carousel's left arrow after a tab change. items counts a list's adapter rows,
 * and shows searches every text under the window. showsEventOfType joins these with the backend's
 * events to tell whether any event of an organizer type is on screen. Loads are asynchronous, so
 * tests wait with TestBackend.runUntil before asserting.
 */
package com.zalranex.biletinial.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.DijitalSahne.Biletinial.R;
import com.zalranex.TestBackend;
import com.zalranex.model.CityPlate;
import com.zalranex.util.AppPreferences;

import java.io.IOException;
import java.net.ServerSocket;
import java.time.Duration;

import backend.BackendState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private BackendState state;

    @Before
    public void setUp() {
        state = TestBackend.start().state();
        TestBackend.deviceAt(40.99, 29.03);
    }

    private static int items(MainActivity main, int list) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) main.findViewById(list)).getAdapter();
        // A list with no adapter has not loaded yet and counts as zero, which lets runUntil poll
        // without a null check.
        return adapter == null ? 0 : adapter.getItemCount();
    }

    private static boolean shows(MainActivity main, String text) {
        return TestBackend.texts(main.getWindow().getDecorView()).contains(text);
    }

    private boolean showsEventOfType(MainActivity main, int organizerType) {
        // Matches by name anywhere in the window, so one shown event of the type is enough.
        return state.events.stream().anyMatch(e -> e.organizerType == organizerType && shows(main, e.name));
    }

    @Test
    public void homeShowsTheListsOfTheCity() {
        MainActivity main = TestBackend.startApp();
        // The slider groups and the next-vision list load separately, so both are awaited. Once
        // they have loaded, the organisation list is expected to hold exactly 3 cards.
        TestBackend.runUntil(() -> items(main, R.id.recSliderGroups) > 0 && items(main, R.id.recNextVisionList) > 0);
        assertEquals(3, items(main, R.id.recOrganizationList));
        assertTrue(items(main, R.id.recVisionList) > 0);
        assertTrue(showsEventOfType(main, 1));
    }

    @Test
    public void cityWithNothingOnShowsTheMessage() {
        // The city is stored in the preferences before launch so the home screen starts with it.
        // The test expects no cinema events for city 24.
        CityPlate izmir = new CityPlate();
        izmir.setCityId(24);
        izmir.setCityName("İzmir");
        AppPreferences.getInstance(RuntimeEnvironment.getApplication()).setCityModel(izmir);
        // launch waits until the empty area is visible, because the empty answer arrives
        // asynchronously.
        MainActivity main = (MainActivity) TestBackend.launch(null,
                a -> a instanceof MainActivity && a.findViewById(R.id.emptyArea).getVisibility() == View.VISIBLE);
        assertEquals("Bulunduğunuz lokasyonda Sinema Etkinliği bulunmamaktadır.",
                ((TextView) main.findViewById(R.id.tvEmptyMessage)).getText().toString());
    }

    @Test
    public void tabsAndTheOtherOverlaySwitchTheCategory() {
        MainActivity main = TestBackend.startApp();
        // Tab 1 shows organizer type 2 events. Tab 4 opens the other overlay instead of a list,
        // and its entertainment entry switches the category to type 6.
        main.binding.tabLayout.selectTab(main.binding.tabLayout.getTabAt(1));
        TestBackend.runUntil(() -> showsEventOfType(main, 2));
        main.binding.tabLayout.selectTab(main.binding.tabLayout.getTabAt(4));
        assertEquals(View.VISIBLE, main.binding.otherArea.getVisibility());
        main.binding.entertainment.performClick();
        TestBackend.runUntil(() -> showsEventOfType(main, 6));
    }

    @Test
    public void expiredTokenSignsInAgainAndAsksToRetry() {
        MainActivity main = TestBackend.startApp();
        AppPreferences prefs = AppPreferences.getInstance(main);
        String expired = prefs.getAccessToken();
        // The backend now rejects the current token. The next call should sign in again, store a
        // new token and ask the user to retry, so the test waits for the stored token to change.
        state.expireToken(expired);
        main.binding.tabLayout.selectTab(main.binding.tabLayout.getTabAt(1));
        TestBackend.runUntil(() -> !prefs.getAccessToken().equals(expired));
        assertEquals(main.getString(R.string.tekrar_deneyiniz), ShadowToast.getTextOfLatestToast());
        // The replacement token must be one the backend issued.
        assertTrue(state.tokens.containsKey(prefs.getAccessToken()));
    }

    @Test
    public void failedCallWhileOfflineAsksForTheConnection() throws IOException {
        MainActivity main = TestBackend.startApp();
        // Port 0 gets a free port, and that port is released when the try block closes. The base
        // URL therefore points at a port with nothing listening, and the later calls fail to
        // connect.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("api.baseUrl", "http://127.0.0.1:" + closed.getLocalPort() + "/");
        }
        ConnectivityManager cm = main.getSystemService(ConnectivityManager.class);
        // The shadow reports a disconnected Wi-Fi network, and together with the failed call the
        // app is expected to show the check-connection toast.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(null, ConnectivityManager.TYPE_WIFI, 0, true,
                NetworkInfo.State.DISCONNECTED));
        main.binding.tabLayout.selectTab(main.binding.tabLayout.getTabAt(1));
        TestBackend.runUntil(() -> main.getString(R.string.kontrol_internet_baglantisi).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theCarouselsLeftArrowAtTheFirstCardOfANewTabStays() {
        MainActivity main = TestBackend.startApp();
        main.findViewById(R.id.ivRightArrow).performClick();
        // Advances the main looper by a second so the work the arrow posted, including delayed
        // steps, runs before the tab changes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        main.binding.tabLayout.selectTab(main.binding.tabLayout.getTabAt(1));
        TestBackend.runUntil(() -> showsEventOfType(main, 2));
        main.findViewById(R.id.ivLeftArrow).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // On the new tab's first card, pressing left must leave the first visible position at 0.
        assertEquals(0, ((LinearLayoutManager) ((RecyclerView) main.findViewById(R.id.recOrganizationList)).getLayoutManager())
                .findFirstVisibleItemPosition());
    }
}
