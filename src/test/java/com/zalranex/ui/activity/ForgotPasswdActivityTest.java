/*
 * Checks the forgot-password screen reached from the login screen. A known address gets a success
 * dialog and a reset code recorded in the backend, and the dialog's OK then closes the screen. A
 * malformed address is stopped by a toast, and an unknown one gets a failure dialog. send fills
 * the field, taps the button and waits for the alert dialog that the server answer produces.
 */
package com.zalranex.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.AlertDialog;

import com.zalranex.TestBackend;

import backend.BackendState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ForgotPasswdActivityTest {
    private BackendState state;

    @Before
    public void setUp() {
        state = TestBackend.start().state();
        TestBackend.deviceAt(40.99, 29.03);
    }

    /** Menu, Giriş, Şifremi Unuttum. */
    private static ForgotPasswdActivity openForgot() {
        TestBackend.openLogin().binding.forgotPassword.performClick();
        return TestBackend.next(ForgotPasswdActivity.class).get();
    }

    private static ShadowAlertDialog send(ForgotPasswdActivity forgot, String email) {
        forgot.binding.editEmail.setText(email);
        forgot.binding.tvUpdate.performClick();
        // The dialog appears only after the server replies, so send waits for it before extracting
        // its shadow.
        TestBackend.runUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        return Shadow.extract(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void resetMailIsSent() {
        state.addUser("unuttum@tickets.test", "Unuttum.2024", "Oya", "Kar", true, true);
        ForgotPasswdActivity forgot = openForgot();
        ShadowAlertDialog dialog = send(forgot, "unuttum@tickets.test");
        assertEquals("Şifre Sıfırlama Başarılı", dialog.getTitle().toString());
        assertEquals("Şifre sıfırlama bağlantısı unuttum@tickets.test adresine gönderildi.", dialog.getMessage().toString());
        // The backend must have recorded a reset code for the address, showing the request reached
        // it and not just that the dialog showed.
        assertNotNull(state.sentCode("reset", "unuttum@tickets.test"));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestBackend.runUntil(forgot::isFinishing);
    }

    @Test
    public void wrongOrUnknownAddressIsRefused() {
        ForgotPasswdActivity forgot = openForgot();
        forgot.binding.editEmail.setText("abc");
        forgot.binding.tvUpdate.performClick();
        // "abc" is refused on the device with a toast, before any dialog.
        assertEquals("Lütfen geçerli email adresinizi giriniz.", ShadowToast.getTextOfLatestToast());
        // An address with no account passes the local check but gets the failure dialog.
        assertEquals("Şifre Sıfırlama Başarısız", send(forgot, "kimse@tickets.test").getTitle().toString());
    }
}
