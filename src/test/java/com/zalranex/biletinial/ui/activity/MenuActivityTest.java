/*
 * Tests the side menu's signed-in, signing-out and logged-out states. userOf maps an access token
 * to its user's email through the backend's token table, so tests can check which account the
 * app's current token belongs to. Sign-in goes through TestBackend.signIn from the menu. Sign-out
 * goes through the exit button and its confirmation dialog.
 */
package com.zalranex.biletinial.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;

import com.zalranex.TestBackend;
import com.zalranex.util.AppState;

import backend.BackendState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {
    private BackendState state;

    @Before
    public void setUp() {
        state = TestBackend.start().state();
        TestBackend.deviceAt(40.99, 29.03);
    }

    private String userOf(String token) {
        // An unknown token gives null from the table and a NullPointerException here, so a passing
        // call also shows the token is live.
        return state.user(state.tokens.get(token).userId).email;
    }

    @Test
    public void signInFromTheMenuShowsTheMember() {
        // The stored number 5321112233 should be shown formatted as (532) 111 22 33.
        state.addUser("menugiris@tickets.test", "Giris.2024", "Deniz", "Arslan", true, true).gsmNumber = "5321112233";
        ActivityController<MenuActivity> menu = TestBackend.openMenu();
        LoginActivity login = TestBackend.signIn(menu, "menugiris@tickets.test", "Giris.2024");
        assertTrue(AppState.loggedIn);
        assertEquals(View.VISIBLE, menu.get().binding.btnExit.getVisibility());
        assertEquals("Deniz Arslan", menu.get().binding.profileName.getText().toString());
        assertEquals("(532) 111 22 33", menu.get().binding.profileNumber.getText().toString());
        assertEquals("menugiris@tickets.test", userOf(login.getActivityHelper().getAccessToken()));
        // After sign-in, the password is kept in the app's preferences.
        assertEquals("Giris.2024", login.preferences.getString("password"));
    }

    @Test
    public void signOutGoesBackToTheGuestAccount() {
        state.addUser("cikis@tickets.test", "Cikis.2024", "Ece", "Koç", true, true);
        // The credentials are stored before the menu opens, so it starts for this member with the
        // exit button available.
        TestBackend.remember("cikis@tickets.test", "Cikis.2024");
        ActivityController<MenuActivity> menu = TestBackend.openMenu();
        menu.get().binding.btnExit.performClick();
        // Exit asks for confirmation, and only the positive button signs out.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestBackend.runUntil(menu.get()::isFinishing);
        assertFalse(AppState.loggedIn);
        assertEquals("", AppState.firstName);
        assertNull(menu.get().preferences.getString("password"));
        // Signing out clears the name and the saved password and leaves the app holding a token of
        // the guest account.
        assertEquals(TestBackend.GUEST, userOf(menu.get().getActivityHelper().getAccessToken()));
    }

    @Test
    public void loggedOutMenuOffersSignInAndDisablesMemberItems() {
        MenuActivity menu = TestBackend.openMenu().get();
        assertEquals(View.VISIBLE, menu.binding.btnLogin.getVisibility());
        assertEquals(View.GONE, menu.binding.btnExit.getVisibility());
        // While logged out, each member-only item is disabled and dimmed to alpha 0.2.
        for (View item : new View[]{menu.binding.btnProfileInfo, menu.binding.btnMyTickets, menu.binding.btnChangePw}) {
            assertFalse(item.isEnabled());
            assertEquals(0.2f, item.getAlpha(), 0.001);
        }
    }
}
