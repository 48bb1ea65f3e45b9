/*
 * Tests the password reset form reached from a reset link: a valid new password is saved and the
 * menu follows, and each kind of bad input is refused. mainWithLink adds a user, gets a reset code
 * from the backend and relaunches the home screen with the code in the resetPwToken extra. The
 * home screen then starts the form for a result. update fills both password fields and taps
 * Update.
 */
package com.zalranex.biletinial.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.AlertDialog;
import android.content.Intent;

import com.zalranex.TestBackend;

import backend.BackendState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ResetPasswordConfirmActivityTest {
    private BackendState state;

    @Before
    public void setUp() {
        state = TestBackend.start().state();
        TestBackend.deviceAt(40.99, 29.03);
    }

    /** The reset link as SplashActivity hands it on: MainActivity with the link's token, which opens the form. */
    private ActivityController<MainActivity> mainWithLink(String email) {
        BackendState.User user = state.addUser(email, "Eski.2024", "Efe", "Gül", true, true);
        // The code's value is what the link would carry. The user keeps Eski.2024 until a reset
        // succeeds.
        String token = state.sendCode("reset", user, null, 86400).value;
        // startApp runs first, so the app is started before the home screen carrying the extra is
        // built.
        MainActivity started = TestBackend.startApp();
        return Robolectric.buildActivity(MainActivity.class,
                new Intent(started, MainActivity.class).putExtra("resetPwToken", token)).setup();
    }

    private static void update(ResetPasswordConfirmActivity reset, String password, String again) {
        reset.binding.editPassword.setText(password);
        reset.binding.editPasswordAgain.setText(again);
        reset.binding.tvUpdate.performClick();
    }

    @Test
    public void linkSetsTheNewPasswordThenTheMenuOpens() {
        ActivityController<MainActivity> main = mainWithLink("yenisifre@tickets.test");
        // nextForResult reads the form that MainActivity started for a result, so the result can
        // later be handed back with returnResult.
        ResetPasswordConfirmActivity reset = TestBackend.nextForResult(main, ResetPasswordConfirmActivity.class);
        update(reset, "Yeni.2024", "Yeni.2024");
        // On success an alert appears, and its positive button closes the form.
        TestBackend.runUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("Şifreniz başarıyla değiştirildi.", TestBackend.alertMessage());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestBackend.runUntil(reset::isFinishing);
        // The new password is stored both on the backend and in the app's preferences.
        assertEquals("Yeni.2024", state.user("yenisifre@tickets.test").password);
        assertEquals("Yeni.2024", reset.preferences.getString("password"));
        // Handing the form's result back to MainActivity makes it start the menu.
        TestBackend.returnResult(main, reset);
        TestBackend.next(MenuActivity.class);
    }

    @Test
    public void passwordsAreChecked() {
        ResetPasswordConfirmActivity reset = TestBackend.nextForResult(mainWithLink("sifrekontrol@tickets.test"), ResetPasswordConfirmActivity.class);
        // Checks run in order: empty password, empty repeat, a repeat shorter than 6 characters,
        // then a mismatch. The 4-character repeat triggers the length message before any
        // comparison.
        update(reset, "", "");
        assertEquals("Lütfen Yeni Parolanızı giriniz.", ShadowToast.getTextOfLatestToast());
        update(reset, "Yeni.2024", "");
        assertEquals("Lütfen Yeni Parolanızı Tekrar giriniz.", ShadowToast.getTextOfLatestToast());
        update(reset, "Yeni.2024", "Yeni");
        assertEquals("Parolanız minimum 6 karakterden oluşmalıdır.", ShadowToast.getTextOfLatestToast());
        update(reset, "Yeni.2024", "Yeni.2025");
        // Only the mismatch message is awaited; the other toasts appear at once.
        TestBackend.runUntil(() -> "Parolanız eşleşmiyor.".equals(ShadowToast.getTextOfLatestToast()));
        // After all refusals the backend still holds the old password.
        assertEquals("Eski.2024", state.user("sifrekontrol@tickets.test").password);
        assertFalse(reset.isFinishing());
    }
}
