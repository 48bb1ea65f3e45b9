/*
 * Drives the login screen under Robolectric against the test backend. It covers a sign-in that
 * goes on to the seat screen, a guest buying without an account, the resend-activation dialogs for
 * an unactivated user, and input validation. Tests reach the screen in one of two ways: fromSeance
 * builds it directly with the extras a seance screen passes, and fromSeanceRow taps through the
 * real detail and seance screens. signIn fills both fields and clicks. started then pops the start
 * request that the click caused, so it must follow an action that opens a screen.
 */
package com.zalranex.biletinial.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.zalranex.TestBackend;
import com.zalranex.model.CityPlate;
import com.zalranex.ui.activity.SeatsActivity;
import com.zalranex.util.AppState;

import backend.BackendState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /**
     * Handle on the backend's data, used to add users before a test and to look up codes the
     * backend sent.
     */
    private BackendState state;

    @Before
    public void setUp() {
        // The backend and device position are set before any test opens a screen, so every screen
        // starts against them.
        state = TestBackend.start().state();
        TestBackend.deviceAt(40.99, 29.03);
    }

    /** The login screen as a seance screen opens it for a logged-out user, with the seat screen to go on to. */
    private static LoginActivity fromSeance() {
        MainActivity main = TestBackend.startApp();
        // goAfterLogin names the screen to open after a successful sign-in. selectedCity is taken
        // from the home screen, so the seat screen can be checked for the same city id.
        Intent intent = new Intent(main, LoginActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .putExtra("goAfterLogin", SeatsActivity.class)
                .putExtra("selectedCity", main.getActivityHelper().getCityModel())
                .putExtra("loginRequired", false);
        // setup() runs the lifecycle through resume, so the returned screen already accepts input.
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    /** The login screen that a guest's tap on tomorrow's dubbed Sessiz Liman at the given time opens. */
    private static LoginActivity fromSeanceRow(String time) {
        // Reuses CinemaSeanceActivityTest's helpers: it opens the first home card's detail, then
        // its seances, and taps the row at the given time.
        CinemaSeanceActivity seances = CinemaSeanceActivityTest.openSeances(TestBackend.openDetail(TestBackend.startApp(), 0));
        CinemaSeanceActivityTest.chooseTomorrowsDubbedSeance(seances, time);
        // A guest's tap on the seance starts the login screen, and next returns that started
        // screen.
        return TestBackend.next(LoginActivity.class).get();
    }

    /**
     * Only clicks; local validation toasts appear at once, but anything that needs the backend's
     * answer must be awaited with TestBackend.runUntil.
     */
    private static void signIn(LoginActivity login, String email, String password) {
        login.binding.editUsername.setText(email);
        login.binding.editPassword.setText(password);
        login.binding.login.performClick();
    }

    private static Intent started() {
        // Pops the oldest unread start request, so two calls return successive started screens.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void signingInOpensTheSeatScreen() {
        state.addUser("koltuk@tickets.test", "Koltuk.2024", "Ali", "Er", true, true);
        LoginActivity login = fromSeance();
        signIn(login, "koltuk@tickets.test", "Koltuk.2024");
        // Sign-in finishes asynchronously, and waiting for the login screen to finish ensures the
        // seat screen was started before it is read.
        TestBackend.runUntil(login::isFinishing);
        Intent seats = started();
        assertEquals(SeatsActivity.class.getName(), seats.getComponent().getClassName());
        // City 77, picked on the home screen, is handed through login to the seat screen
        // unchanged.
        assertEquals(77, (int) seats.<CityPlate>getParcelableExtra("selectedCity").getCityId());
        assertTrue(AppState.loggedIn);
    }

    @Test
    public void guestBuysWithoutSigningInWhereTheSeanceAllows() {
        // The 14:00 seance allows buying without an account and the 22:00 one does not, so the
        // guest-buy button is visible only for the first.
        LoginActivity login = fromSeanceRow("14:00");
        assertEquals(View.VISIBLE, login.binding.btnNonLoginBuy.getVisibility());
        login.binding.btnNonLoginBuy.performClick();
        assertEquals(SeatsActivity.class.getName(), started().getComponent().getClassName());
        assertFalse(AppState.loggedIn);
        assertEquals(View.GONE, fromSeanceRow("22:00").binding.btnNonLoginBuy.getVisibility());
    }

    @Test
    public void accountNotActivatedOffersTheActivationMailAgain() {
        state.addUser("onaybekleyen@tickets.test", "Onay.2024", "Su", "Ak", false, false);
        LoginActivity login = fromSeance();
        signIn(login, "onaybekleyen@tickets.test", "Onay.2024");
        // Two dialogs follow in order: the activation requirement, then an offer to resend.
        // Confirming the offer makes the backend send a new activation code, which sentCode then
        // finds.
        TestBackend.runUntil(() -> "E-postanıza gönderilen üyelik mailini onaylamalısınız.".equals(TestBackend.popup()));
        TestBackend.popupOk();
        assertEquals("Aktivasyon maili ulaşmadıysa yeniden göndermek ister misiniz?", TestBackend.popup());
        TestBackend.popupOk();
        TestBackend.runUntil(() -> "Aktivasyon maili onaybekleyen@tickets.test adresine yeniden gönderildi.".equals(TestBackend.popup()));
        assertNotNull(state.sentCode("activate", "onaybekleyen@tickets.test"));
        // Sign-in never succeeded, so the login screen must stay open.
        assertFalse(login.isFinishing());
    }

    @Test
    public void wrongInputIsRefused() {
        state.addUser("yanlisgiris@tickets.test", "Dogru.2024", "Ay", "Su", true, true);
        LoginActivity login = fromSeance();
        // A malformed user name and an empty password are refused with an immediate toast. Only
        // the wrong password needs a backend round trip and a wait.
        signIn(login, "abc", "Dogru.2024");
        assertEquals("Lütfen geçerli bir kullanıcı adı giriniz.", ShadowToast.getTextOfLatestToast());
        signIn(login, "yanlisgiris@tickets.test", "");
        assertEquals("Lütfen parolanızı giriniz.", ShadowToast.getTextOfLatestToast());
        signIn(login, "yanlisgiris@tickets.test", "Yanlis.2024");
        TestBackend.runUntil(() -> "Kullanıcı adı veya parola yanlış.".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(AppState.loggedIn);
    }
}
