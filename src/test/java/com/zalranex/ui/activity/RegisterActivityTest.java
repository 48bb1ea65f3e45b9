/*
 * Exercises sign-up from the login screen: a complete form creates an inactive account, each field
 * is checked in a fixed order, and an empty city list blocks registration. openRegister waits
 * until the city spinner has an adapter, since the city list comes from the server.
 */
package com.zalranex.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.SpinnerAdapter;

import com.zalranex.TestBackend;
import com.zalranex.biletinial.ui.activity.LoginActivity;
import com.zalranex.model.CityPlate;

import backend.BackendState;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {
    private BackendState state;

    @Before
    public void setUp() {
        state = TestBackend.start().state();
        TestBackend.deviceAt(40.99, 29.03);
    }

    /** Menu, Giriş, Üye Ol: the form once the city list has come. */
    private static RegisterActivity openRegister() {
        return openRegister(TestBackend.openLogin());
    }

    /**
     * Opening from an already created login screen lets a test change the backend in between.
     */
    private static RegisterActivity openRegister(LoginActivity login) {
        login.binding.register.performClick();
        RegisterActivity register = TestBackend.next(RegisterActivity.class).get();
        TestBackend.runUntil(() -> register.binding.spinnerCity.getAdapter() != null);
        return register;
    }

    /**
     * Sets all six fields and presses register on each call, so the checks always see the whole
     * form.
     */
    private static void fill(RegisterActivity register, String name, String lastName, String email, String phone,
                             String password, String again) {
        register.binding.editName.setText(name);
        register.binding.editLastName.setText(lastName);
        register.binding.editEposta.setText(email);
        register.binding.editPhoneNo.setText(phone);
        register.binding.editPassword.setText(password);
        register.binding.editPasswordAgain.setText(again);
        register.binding.btnRegister.performClick();
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void registeringCreatesAnAccountThatAwaitsActivation() {
        RegisterActivity register = openRegister();
        SpinnerAdapter cities = register.binding.spinnerCity.getAdapter();
        // Finds the position of city id 6, since positions follow the list the server sent.
        for (int i = 0; i < cities.getCount(); i++) {
            if (((CityPlate) cities.getItem(i)).getCityId() == 6) register.binding.spinnerCity.setSelection(i);
        }
        TestBackend.runUntil(() -> ((CityPlate) register.binding.spinnerCity.getSelectedItem()).getCityId() == 6);
        fill(register, "Derya", "Tan", "kayit@tickets.test", "533 444 55 66", "Kayit.2024", "Kayit.2024");
        // Waits for the success popup; while it is shown the register button stays disabled, and
        // confirming it closes the screen.
        TestBackend.runUntil(() -> TestBackend.popup() != null && TestBackend.popup().startsWith("Üyeliğiniz oluşturuldu."));
        assertFalse(register.binding.btnRegister.isEnabled());
        TestBackend.popupOk();
        assertTrue(register.isFinishing());
        BackendState.User user = state.user("kayit@tickets.test");
        // The phone is stored as its ten digits and the chosen city as its id, 6.
        assertEquals("Derya Tan 5334445566 6", user.firstName + " " + user.lastName + " " + user.gsmNumber + " " + user.cityId);
        // A new account starts inactive, with an activation code sent to its address.
        assertFalse(user.activated);
        assertNotNull(state.sentCode("activate", "kayit@tickets.test"));
    }

    @Test
    public void eachFieldIsCheckedInTurn() {
        RegisterActivity register = openRegister();
        // Each call fixes the field the previous one left wrong: name, surname, email, a ten-digit
        // phone, password, repeat, then a mismatched repeat.
        fill(register, "", "", "", "", "", "");
        assertEquals("Lütfen Adınızı giriniz.", toast());
        fill(register, "Ece", "", "", "", "", "");
        assertEquals("Lütfen Soyadınızı giriniz.", toast());
        fill(register, "Ece", "Su", "abc", "", "", "");
        assertEquals("Lütfen geçerli E-Mail adresinizi giriniz.", toast());
        fill(register, "Ece", "Su", "kayitalan@tickets.test", "555 123", "", "");
        assertEquals("Lütfen 10 haneli Cep Telefonunu giriniz.", toast());
        fill(register, "Ece", "Su", "kayitalan@tickets.test", "555 123 45 67", "", "");
        assertEquals("Lütfen Parolanızı giriniz.", toast());
        fill(register, "Ece", "Su", "kayitalan@tickets.test", "555 123 45 67", "Kayit.2024", "");
        assertEquals("Lütfen Parolanızı tekrar giriniz.", toast());
        fill(register, "Ece", "Su", "kayitalan@tickets.test", "555 123 45 67", "Kayit.2024", "Kayit.2025");
        assertEquals("Parolanız eşleşmiyor.", toast());
        // A valid form with an address already registered is refused only by the server, so the
        // test waits for its toast.
        fill(register, "Ece", "Su", "hesap@tickets.test", "555 123 45 67", "Kayit.2024", "Kayit.2024");
        TestBackend.runUntil(() -> "Bu e-posta adresi ile kayıtlı bir üyelik bulunmaktadır.".equals(toast()));
    }

    @Test
    public void noCityToChooseIsRefused() {
        LoginActivity login = TestBackend.openLogin();
        List<BackendState.Seance> all;
        synchronized (state) {
            // with nothing on anywhere the city list comes back empty
            all = new ArrayList<>(state.seances);
            state.seances.clear();
        }
        try {
            RegisterActivity register = openRegister(login);
            fill(register, "Ece", "Su", "sehirsiz@tickets.test", "555 123 45 67", "Kayit.2024", "Kayit.2024");
            // With no city to pick, the city check fails even though all other fields pass.
            assertEquals("Lütfen Şehrinizi seçiniz.", toast());
        } finally {
            synchronized (state) {
                state.seances.addAll(all);
            }
        }
    }
}
