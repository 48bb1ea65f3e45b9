package com.zalranex.biletinial.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.DijitalSahne.Biletinial.R;
import com.zalranex.TestBackend;
import com.zalranex.util.AppState;

import backend.BackendState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {
    private BackendState state;

    @Before
    public void setUp() {
        state = TestBackend.start().state();
        TestBackend.deviceAt(40.99, 29.03);
    }

    @Test
    public void signInFromTheMenuShowsTheMember() {
        state.addUser("j4@tickets.test", "Giris.2024", "Deniz", "Arslan", true, true).gsmNumber = "5321112233";
        ActivityController<MenuActivity> menu = TestBackend.openMenu();
        LoginActivity login = TestBackend.openForResult(menu, menu.get().binding.btnLogin, LoginActivity.class);
        login.binding.editUsername.setText("j4@tickets.test");
        login.binding.editPassword.setText("Giris.2024");
        login.binding.login.performClick();
        TestBackend.runUntil(login::isFinishing);
        TestBackend.returnResult(menu, login);
        assertTrue(AppState.loggedIn);
        assertEquals(View.VISIBLE, menu.get().binding.btnExit.getVisibility());
        assertEquals("Deniz Arslan", menu.get().binding.profileName.getText().toString());
        assertEquals("(532) 111 22 33", menu.get().binding.profileNumber.getText().toString());
        assertEquals("j4@tickets.test", state.user(state.tokens.get(login.getActivityHelper().getAccessToken()).userId).email);
        assertEquals("Giris.2024", login.preferences.getString("password"));
    }
}
