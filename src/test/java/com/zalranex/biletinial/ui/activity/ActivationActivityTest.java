/*
 * Tests account activation through a deep-link token. Each test seeds a user and an activation
 * code in the shared BackendState, then opens MainActivity with that token as the "deepLinkToken"
 * extra. It expects ActivationActivity to be started for a result. activate checks the animation
 * marker and the RESULT_OK result, and waits for the screen to finish itself. The first use of a
 * token gives the "success" marker and activates the user. A second use gives the "warning"
 * marker, and the token is then gone from the sent codes.
 */
package com.zalranex.biletinial.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.zalranex.TestBackend;

import backend.BackendState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ActivationActivityTest {
    /**
     * Backend fixture data, taken fresh in setUp so each test can add users and read back the
     * codes sent to them.
     */
    private BackendState state;

    @Before
    public void setUp() {
        state = TestBackend.start().state();
        TestBackend.deviceAt(40.99, 29.03);
    }

    /** The activation link as SplashActivity hands it on: MainActivity with the link's token. */
    private static ActivityController<MainActivity> mainWithLink(String token) {
        MainActivity started = TestBackend.startApp();
        // A second MainActivity is built on top of the started app because the token travels only
        // as an extra on this intent. setup() takes it through create, start and resume.
        return Robolectric.buildActivity(MainActivity.class,
                new Intent(started, MainActivity.class).putExtra("deepLinkToken", token)).setup();
    }

    /** The screen shows the animation (its marker names it), answers RESULT_OK and closes by itself. */
    private static ActivationActivity activate(ActivityController<MainActivity> main, String marker) {
        ActivationActivity activation = TestBackend.nextForResult(main, ActivationActivity.class);
        // The checks run only once the activity is finishing, so the marker and the result code
        // are final.
        TestBackend.runUntil(activation::isFinishing);
        // The marker name tells the two outcomes apart: "success" for a fresh token, "warning" for
        // one already used.
        assertNotNull(activation.binding.animationView.getComposition().getMarker(marker));
        assertEquals(Activity.RESULT_OK, shadowOf(activation).getResultCode());
        return activation;
    }

    @Test
    public void linkActivatesTheAccountThenTheMenuOpens() {
        BackendState.User user = state.addUser("etkinlestir@tickets.test", "Aktif.2024", "Nur", "Ok", false, false);
        String token = state.sendCode("activate", user, null, 86400).value;
        ActivityController<MainActivity> main = mainWithLink(token);
        ActivationActivity activation = activate(main, "success");
        // The flag is read on the same User object that was seeded, so the activation must have
        // updated that instance.
        assertTrue(user.activated);
        // Handing the result back to the MainActivity controller is what leads on to MenuActivity.
        TestBackend.returnResult(main, activation);
        TestBackend.next(MenuActivity.class);
    }

    @Test
    public void usedLinkShowsTheWarning() {
        BackendState.User user = state.addUser("kullanilmislink@tickets.test", "Aktif.2024", "Nur", "Ok", false, false);
        String token = state.sendCode("activate", user, null, 86400).value;
        activate(mainWithLink(token), "success");
        activate(mainWithLink(token), "warning");
        // After the second use, no code in sentCodes has the token's value.
        assertFalse(state.sentCodes.stream().anyMatch(c -> c.value.equals(token)));
    }
}
