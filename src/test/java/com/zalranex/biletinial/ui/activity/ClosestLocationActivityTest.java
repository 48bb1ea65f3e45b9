/*
 * Covers the closest-saloon button on the first carousel card. From the device position,
 * ClosestLocationActivity lists branches nearest first. Opening one starts CinemaSeanceActivity
 * fixed to that branch. With no cinema near the device, a toast appears and the screen closes.
 * Denying location at startup and again at the button shows a toast and, after one second, starts
 * the app-settings screen. The button also ignores a second tap within one second. next pops the
 * application's queue of started activities, so each call consumes one intent.
 */
package com.zalranex.biletinial.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.DijitalSahne.Biletinial.R;
import com.zalranex.TestBackend;
import com.zalranex.model.CityPlate;
import com.zalranex.util.AppPreferences;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import android.os.Looper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ClosestLocationActivityTest {

    @Before
    public void setUp() {
        TestBackend.start();
    }

    /**
     * Robolectric returns and removes the next queued started-activity intent, or null when the
     * queue is empty.
     */
    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void closestCinemasOfTheFilmOpenTheBranchSeances() {
        // Each test sets its own device position, and the denial test sets none.
        TestBackend.deviceAt(40.99, 29.03);
        MainActivity main = TestBackend.startApp();
        TestBackend.item(main.findViewById(R.id.recOrganizationList), 0).findViewById(R.id.btnClosestSaloon).performClick();
        ClosestLocationActivity closest = (ClosestLocationActivity) TestBackend.follow(main,
                a -> a instanceof ClosestLocationActivity && TestBackend.listsLoaded(a.getWindow().getDecorView()));
        RecyclerView list = closest.findViewById(R.id.recClosestSaloon);
        assertEquals("Kadıköy Sinemaları", TestBackend.texts(TestBackend.item(list, 0)).get(0));
        // Distance is shown with one decimal followed by " Km".
        assertEquals("0.3 Km", TestBackend.texts(TestBackend.item(list, 0)).get(1));
        assertEquals("Beyoğlu Sineması", TestBackend.texts(TestBackend.item(list, 1)).get(0));
        assertEquals(3, list.getAdapter().getItemCount());

        TestBackend.item(list, 0).findViewById(R.id.btnClosestSaloon).performClick();
        CinemaSeanceActivity seances = (CinemaSeanceActivity) TestBackend.follow(closest, a -> a instanceof CinemaSeanceActivity
                && TestBackend.listsLoaded(a.findViewById(R.id.recCinemaSeance)));
        // The branch reaches CinemaSeanceActivity as the "branchId" extra. With a fixed branch,
        // the change-city button is hidden.
        assertEquals(101, seances.getIntent().getIntExtra("branchId", 0));
        assertEquals(View.GONE, seances.findViewById(R.id.btnChangeCity).getVisibility());
        assertEquals("Kadıköy Sinemaları", TestBackend.texts(seances.findViewById(R.id.recCinemaSeance)).get(0));
    }

    @Test
    public void noCinemaNearTheDeviceSaysSoAndCloses() {
        // The position is one for which the test expects no cinema nearby, while a city with films
        // is stored, so the carousel still has a first card.
        TestBackend.deviceAt(38.43, 27.14);
        CityPlate istanbul = new CityPlate();
        istanbul.setCityId(77);
        istanbul.setCityName("İstanbul Anadolu");
        AppPreferences.getInstance(RuntimeEnvironment.getApplication()).setCityModel(istanbul);
        MainActivity main = TestBackend.startApp();
        TestBackend.item(main.findViewById(R.id.recOrganizationList), 0).findViewById(R.id.btnClosestSaloon).performClick();
        ClosestLocationActivity closest = (ClosestLocationActivity) TestBackend.follow(main, a -> a instanceof ClosestLocationActivity);
        // The screen finishes after its lookup comes back empty, so the test waits for that before
        // reading the toast.
        TestBackend.runUntil(closest::isFinishing);
        assertEquals(closest.getString(R.string.konuma_ait_seans_bilgisi_bulunamadi), ShadowToast.getTextOfLatestToast());
    }

    /** The user's part of the system's permission dialog: both locations denied. */
    private static void deny(Activity activity) {
        // The last permission request is answered with two denials. The array length must match
        // requestedPermissions, which this helper expects to hold two entries.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
    }

    @Test
    public void locationDeniedForGoodSendsToTheAppSettings() {
        // The app is launched and held until the splash screen has asked for permissions, so the
        // first denial happens at startup.
        Activity splash = TestBackend.launch(null, a -> shadowOf(a).getLastRequestedPermission() != null);
        deny(splash);
        MainActivity main = (MainActivity) TestBackend.follow(splash,
                a -> a instanceof MainActivity && TestBackend.listsLoaded(a.getWindow().getDecorView()));
        TestBackend.item(main.findViewById(R.id.recOrganizationList), 0).findViewById(R.id.btnClosestSaloon).performClick();
        // The second denial, from the closest-saloon button, is what leads to the settings prompt.
        deny(main);
        assertEquals("Lütfen uygulama ayarlarından konum izni veriniz!", ShadowToast.getTextOfLatestToast());
        // The settings intent is started only after one second of main-looper time has passed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent settings = next();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The data URI carries this app's package, so settings opens on its details page.
        assertEquals("package:" + main.getPackageName(), settings.getDataString());
    }

    @Test
    public void closestSaloonTakesOneTapASecond() {
        TestBackend.deviceAt(40.99, 29.03);
        MainActivity main = TestBackend.startApp();
        View button = TestBackend.item(main.findViewById(R.id.recOrganizationList), 0).findViewById(R.id.btnClosestSaloon);
        button.performClick();
        // The second click comes in the same instant, so exactly one intent is queued and the next
        // read is null.
        button.performClick();
        assertEquals(ClosestLocationActivity.class.getName(), next().getComponent().getClassName());
        assertNull(next());
        // After one second of looper time, the button accepts a click again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        button.performClick();
        assertEquals(ClosestLocationActivity.class.getName(), next().getComponent().getClassName());
    }
}
