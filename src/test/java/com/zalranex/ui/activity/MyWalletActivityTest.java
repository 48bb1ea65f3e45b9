/*
 * Checks where the menu's wallet button leads. It should open the wallet with its balance, phone
 * verification for a member whose phone is unverified, or an under-construction screen when the
 * backend turns the wallet off. A card top-up goes through a payment page in a WebView. The top-up
 * test plays the browser's part: it parses the loaded page's form, posts the form's fields to the
 * backend, and checks the result page and the new balance.
 */
package com.zalranex.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.DijitalSahne.Biletinial.R;
import com.zalranex.TestBackend;
import com.zalranex.customized_objects.TextInput;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import backend.BackendState;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MyWalletActivityTest {
    private BackendState state;

    @Before
    public void setUp() {
        state = TestBackend.start().state();
        TestBackend.deviceAt(40.99, 29.03);
    }

    /** The member taps Cüzdanım in the menu; the screen the server's answer leads to. */
    private static <T extends android.app.Activity> ActivityController<T> openWallet(String email, String password, Class<T> screen) {
        // Which screen opens depends on the server's answer, so the caller names the expected
        // class and TestBackend.next returns its controller.
        TestBackend.remember(email, password);
        TestBackend.openMenu().get().binding.btnMyWallet.performClick();
        return TestBackend.next(screen);
    }

    @Test
    public void walletShowsTheBalance() {
        MyWalletActivity wallet = openWallet("hesap@tickets.test", "Hesap.2024", MyWalletActivity.class).get();
        assertEquals("Cüzdan Bakiyeniz 150.00 TL", wallet.binding.walletInfo.walletInfoText.getText().toString());
    }

    @Test
    public void unverifiedPhoneIsAskedToVerifyIt() {
        state.addUser("onaysiztelefon@tickets.test", "Cuzdan.2024", "Ece", "Su", true, false);
        // The user is created with its last flag false; reaching VerifyPhoneNumberActivity is the
        // whole check.
        openWallet("onaysiztelefon@tickets.test", "Cuzdan.2024", VerifyPhoneNumberActivity.class);
    }

    @Test
    public void walletOffSaysItIsComingSoon() {
        // walletActive is shared backend state, so the finally block turns it back on even when
        // the assertion fails.
        state.settings.walletActive = false;
        try {
            UnderConstructionActivity soon = openWallet("hesap@tickets.test", "Hesap.2024", UnderConstructionActivity.class).get();
            assertEquals("Ticketo Cüzdan Yakında Sizlerle", soon.binding.underConstructionText.getText().toString());
        } finally {
            state.settings.walletActive = true;
        }
    }

    @Test
    public void topUpWithACardThroughThePaymentPage() {
        BackendState.User user = state.addUser("yukleme@tickets.test", "Cuzdan.2024", "Ali", "Veli", true, true);
        // A starting balance of 20 plus a top-up of 50 must give 70.
        state.wallet(user.id).balance = 20;
        MyWalletActivity wallet = openWallet("yukleme@tickets.test", "Cuzdan.2024", MyWalletActivity.class).get();
        ((TextInput) wallet.findViewById(R.id.credit_card_name)).setText("ALI VELI");
        ((TextInput) wallet.findViewById(R.id.credit_card_number)).setText("4111111111111111");
        ((TextInput) wallet.findViewById(R.id.credit_card_expired_date)).setText("1230");
        ((TextInput) wallet.findViewById(R.id.credit_card_security_number)).setText("123");
        wallet.binding.purchaseAmountText.setText("50");
        wallet.binding.payForWalletButton.performClick();
        WebViewActivity web = TestBackend.next(WebViewActivity.class).get();
        // Approval is set before the form is posted, so the post made below can complete the
        // top-up.
        state.approveTopUp("yukleme@tickets.test");
        // the browser's part: the loaded page posts its form on load
        ShadowWebView.LoadDataWithBaseURL page = shadowOf(web.binding.webView).getLastLoadDataWithBaseURL();
        // The page is the HTML the WebView was given; its frmPayment form holds the action address
        // and the input fields.
        Element form = Jsoup.parse(page.data).getElementById("frmPayment");
        StringBuilder fields = new StringBuilder();
        for (Element input : form.select("input")) {
            // Each input becomes name=value with the value URL-encoded in UTF-8, and the pairs are
            // joined by '&' as a browser form post would send them.
            fields.append(input.attr("name")).append('=').append(URLEncoder.encode(input.attr("value"), StandardCharsets.UTF_8)).append('&');
        }
        String answer = TestBackend.browse(form.attr("action"), fields.toString());
        // The answer is also the assertion message, so a failure shows the whole page.
        assertTrue(answer, answer.contains("Güncel bakiyeniz 70.00 TL"));
        assertEquals(70, state.wallet(user.id).balance, 0.001);
    }
}
