/*
 * Tests the change-password screen, opened from the menu by a newly added, remembered member. A
 * valid change updates the backend user and the stored preference and closes the screen. Each
 * invalid input is refused with its own toast, in field order. openPassword sets the user field so
 * tests can read the backend's copy of the password afterwards.
 */
package com.zalranex.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.zalranex.TestBackend;

import backend.BackendState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PasswordActivityTest {
    private BackendState state;
    /**
     * Set by openPassword, so it is null until a test opens the screen.
     */
    private BackendState.User user;

    @Before
    public void setUp() {
        state = TestBackend.start().state();
        TestBackend.deviceAt(40.99, 29.03);
    }

    /** A signed-in member: menu, Şifre Değiştir. */
    private PasswordActivity openPassword(String email) {
        // Each test passes its own address, so the added user does not clash with others in the
        // shared backend.
        user = state.addUser(email, "Eski.2024", "Cem", "Ay", true, true);
        TestBackend.remember(email, "Eski.2024");
        TestBackend.openMenu().get().binding.btnChangePw.performClick();
        return TestBackend.next(PasswordActivity.class).get();
    }

    private static void update(PasswordActivity screen, String old, String password, String again) {
        screen.binding.oldPasswordInput.setText(old);
        screen.binding.passwordInput.setText(password);
        screen.binding.passwordAgainInput.setText(again);
        // Fills all three fields and taps update; the screen checks the fields in order and stops
        // at the first failure.
        screen.binding.updateText.performClick();
    }

    @Test
    public void newPasswordIsStoredOnBothSides() {
        PasswordActivity screen = openPassword("sifredegis@tickets.test");
        update(screen, "Eski.2024", "Yeni.2024", "Yeni.2024");
        TestBackend.runUntil(screen::isFinishing);
        assertEquals("Parolanız başarıyla değiştirildi.", ShadowToast.getTextOfLatestToast());
        assertEquals("Yeni.2024", user.password);
        // The app's own stored password must change too, not only the backend's.
        assertEquals("Yeni.2024", screen.preferences.getString("password"));
    }

    @Test
    public void eachFieldIsCheckedInTurn() {
        PasswordActivity screen = openPassword("sifrealan@tickets.test");
        update(screen, "", "", "");
        assertEquals("Lütfen Eski Parolanızı giriniz.", ShadowToast.getTextOfLatestToast());
        update(screen, "Eski.2024", "", "");
        assertEquals("Lütfen Yeni Parolanızı giriniz.", ShadowToast.getTextOfLatestToast());
        update(screen, "Eski.2024", "Yeni.2024", "");
        assertEquals("Lütfen Yeni Parolanızı Tekrar giriniz.", ShadowToast.getTextOfLatestToast());
        update(screen, "Eski.2024", "Yeni.2024", "Yeni");
        // The repeat "Yeni" has only 4 characters, so the minimum-length message shows.
        assertEquals("Parolanız minimum 6 karakterden oluşmalıdır.", ShadowToast.getTextOfLatestToast());
        update(screen, "Yanlis.2024", "Yeni.2024", "Yeni.2024");
        // A wrong old password is refused only by the server answer, so the test waits for its
        // toast; the backend password stays the same and the screen stays open.
        TestBackend.runUntil(() -> "Eski parolanız hatalı.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Eski.2024", user.password);
        assertFalse(screen.isFinishing());
    }
}
