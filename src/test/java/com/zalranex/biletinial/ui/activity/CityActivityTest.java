/*
 * Checks the home screen's city button. Picking a city in CityActivity finishes the picker at
 * once. Back on MainActivity, the test expects the FCM topic "City-" plus the city name, the city
 * id stored in preferences, a reloaded organization carousel and an updated city label.
 */
package com.zalranex.biletinial.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.DijitalSahne.Biletinial.R;
import com.zalranex.TestBackend;
import com.zalranex.util.AppPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CityActivityTest {

    @Before
    public void setUp() {
        TestBackend.start();
        TestBackend.deviceAt(40.99, 29.03);
    }

    @Test
    public void pickedCityReloadsTheHomeListsAndIsStoredWithItsTopic() {
        MainActivity main = TestBackend.startApp();
        main.findViewById(R.id.btnCity).performClick();
        CityActivity picker = (CityActivity) TestBackend.follow(main,
                a -> a instanceof CityActivity && TestBackend.listsLoaded(a.getWindow().getDecorView()));
        TestBackend.tap(picker.findViewById(R.id.recCities), "Ankara");
        // The picker finishes on the tap itself, before the test returns to the home screen.
        assertTrue(picker.isFinishing());
        TestBackend.returnTo(main);
        AppPreferences prefs = AppPreferences.getInstance(main);
        // The test waits for the topic "City-Ankara" before reading the stored city id.
        // AppPreferences is read through the main activity's context.
        TestBackend.runUntil(() -> "City-Ankara".equals(prefs.getFcmTopic()));
        assertEquals(6, (int) prefs.getCityModel().getCityId());
        RecyclerView carousel = main.findViewById(R.id.recOrganizationList);
        // two films are on in Ankara (three cards for the five of İstanbul Anadolu)
        TestBackend.runUntil(() -> carousel.getAdapter() != null && carousel.getAdapter().getItemCount() == 2);
        // The city label must show the picked city after the reload.
        assertEquals("Ankara", ((TextView) main.findViewById(R.id.tvCityName)).getText().toString());
    }
}
