/*
 * Runs the start screen's paths against a test back end whose state each test can read and change:
 * guest start, remembered member with the right and a wrong password, back end answers that cannot
 * be read, no network, a newer server version and the rate flag. setUp keeps that state so tests
 * can set the version and rate settings before launch and check users and tokens after. tearDown
 * resets those two settings for later tests. Two tests set the api.baseUrl system property to a
 * second server on the same state that answers one path with an empty 200 body.
 */
package com.zalranex.biletinial.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import com.DijitalSahne.Biletinial.R;
import com.zalranex.TestBackend;
import com.zalranex.util.AppPreferences;
import com.zalranex.util.AppState;

import backend.BackendServer;
import backend.BackendState;
import backend.UnreadableAnswer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * Shared back end state; tests change its settings and read its users, tokens and FCM tokens.
     */
    private BackendState state;
    private Context app;

    @Before
    public void setUp() {
        state = TestBackend.start().state();
        app = RuntimeEnvironment.getApplication();
        TestBackend.deviceAt(40.99, 29.03);
    }

    @After
    public void tearDown() {
        // Resets just the two settings tests change, so an update offer or rate request set by one
        // test doesn't appear in the next.
        state.settings.versionCode = 1;
        state.settings.rate = null;
    }

    /**
     * Reads a text view from the most recent dialog; throws a NullPointerException if no dialog is
     * shown or it has no view with that id.
     */
    private static String dialogText(int id) {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    /**
     * Replaces the active network with a Wi-Fi one whose state follows the flag, so the start
     * screen's connectivity check sees online or offline.
     */
    private void setOnline(boolean online) {
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(null, ConnectivityManager.TYPE_WIFI, 0, true,
                online ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
    }

    @Test
    public void guestStartLandsOnTheHomePageOfTheNearestCity() {
        MainActivity main = TestBackend.startApp();
        AppPreferences prefs = AppPreferences.getInstance(main);
        // The access token stored by the app must map, on the back end, to the guest user, which
        // shows a guest token was fetched at start.
        assertEquals(TestBackend.GUEST, state.user(state.tokens.get(prefs.getAccessToken()).userId).email);
        assertEquals(77, (int) prefs.getCityModel().getCityId());
        assertFalse(AppState.loggedIn);
        assertTrue(TestBackend.texts(main.getWindow().getDecorView()).contains("İstanbul Anadolu"));
    }

    @Test
    public void rememberedMemberStartLoadsTheProfile() {
        TestBackend.startAsMember();
        assertTrue(AppState.loggedIn);
        assertEquals(state.user(TestBackend.MEMBER).firstName, AppState.firstName);
        // The FCM token reaches the back end later than the start, so the test waits until the
        // member's token list contains it.
        TestBackend.runUntil(() -> state.user(TestBackend.MEMBER).fcmTokens.contains(AppState.fcmToken));
    }

    @Test
    public void rememberedMemberWithAWrongPasswordStartsAsTheGuest() {
        TestBackend.remember(TestBackend.MEMBER, "Yanlis.2024");
        MainActivity main = TestBackend.startApp();
        // With the wrong remembered password the stored token must still belong to the guest, read
        // here through the activity's helper.
        assertEquals(TestBackend.GUEST, state.user(state.tokens.get(main.getActivityHelper().getAccessToken()).userId).email);
        assertFalse(AppState.loggedIn);
    }

    @Test
    public void rememberedMemberWhoseProfileCannotBeReadStillReachesTheHomePage() {
        // Only the profile path answers with an empty body, so the member sign-in can proceed
        // while the profile read fails.
        BackendServer broken = UnreadableAnswer.start(state, "/api/account/myprofile");
        try {
            System.setProperty("api.baseUrl", broken.baseUrl());
            TestBackend.startAsMember();
            assertTrue(AppState.loggedIn);
        } finally {
            broken.stop();
        }
    }

    @Test
    public void startWhoseVersionCannotBeReadGoesOnWithoutTheUpdateOffer() {
        BackendServer broken = UnreadableAnswer.start(state, "/api/event/getreleasemobileappversion/2");
        try {
            System.setProperty("api.baseUrl", broken.baseUrl());
            // No assertion: the test passes when startApp reaches the main screen despite the
            // unreadable version answer.
            TestBackend.startApp();
        } finally {
            broken.stop();
        }
    }

    @Test
    public void offlineStartOffersRetryUntilOnline() {
        setOnline(false);
        // A null intent starts the app normally; launch waits until a dialog shows, here the
        // no-internet dialog.
        Activity splash = TestBackend.launch(null, a -> ShadowDialog.getLatestDialog() != null);
        assertEquals("İnternet bağlantınız yok", dialogText(R.id.tvTitle));
        View retry = ShadowDialog.getLatestDialog().findViewById(R.id.btnOk);
        // Retrying while still offline shows the check-connection toast; after going online the
        // same button continues the start.
        retry.performClick();
        assertEquals(app.getString(R.string.kontrol_internet_baglantisi), ShadowToast.getTextOfLatestToast());
        setOnline(true);
        retry.performClick();
        TestBackend.follow(splash, a -> a instanceof MainActivity);
    }

    @Test
    public void newerServerVersionOffersTheUpdateThenGoesOn() {
        // versionCode 2 against tearDown's default of 1 makes the start offer an update.
        state.settings.versionCode = 2;
        Activity splash = TestBackend.launch(null, a -> ShadowDialog.getLatestDialog() != null);
        assertTrue(dialogText(R.id.tvTitle).startsWith("Yeni Sürüm"));
        // Nothing is started while the offer is open, so the start waits on the dialog's answer.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        assertEquals("market://details?id=" + app.getPackageName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
        TestBackend.follow(splash, a -> a instanceof MainActivity);
    }

    @Test
    public void reviewIsRequestedOnlyWhenTheServerAsks() {
        // rate true must set the stored flag, and a later start with rate null must clear it, so
        // the flag follows each start rather than sticking.
        state.settings.rate = true;
        MainActivity main = TestBackend.startApp();
        assertTrue(AppPreferences.getInstance(main).getRateOn());
        state.settings.rate = null;
        main = TestBackend.startApp();
        assertFalse(AppPreferences.getInstance(main).getRateOn());
    }
}
