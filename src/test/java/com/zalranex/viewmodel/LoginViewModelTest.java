package com.zalranex.viewmodel;

import static org.junit.Assert.assertEquals;

import androidx.lifecycle.LiveData;
import androidx.viewbinding.ViewBinding;

import com.zalranex.BaseActivity;
import com.zalranex.TestBackend;
import com.zalranex.model.AuthToken;
import com.zalranex.util.AppUtils;

import backend.BackendState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginViewModelTest {
    public static class Host extends BaseActivity<ViewBinding> {
    }

    private Host activity;

    @Before
    public void setUp() {
        TestBackend.start();
        activity = Robolectric.buildActivity(Host.class).setup().get();
    }

    private AuthToken login(String user, String password) {
        LiveData<AuthToken> result = new LoginViewModel().login(activity, user, AppUtils.base64Encode(password), 1);
        TestBackend.runUntil(() -> result.getValue() != null);
        return result.getValue();
    }

    @Test
    public void signsInWithTheGuestAccount() {
        AuthToken token = login(TestBackend.GUEST, TestBackend.GUEST_PASSWORD);
        BackendState state = TestBackend.start().state();
        assertEquals(TestBackend.GUEST, state.user(state.tokens.get(token.getAccessToken()).userId).email);
    }

    @Test
    public void wrongPasswordGivesFailed() {
        assertEquals("failed", login(TestBackend.GUEST, "wrong").getAccessToken());
    }
}
