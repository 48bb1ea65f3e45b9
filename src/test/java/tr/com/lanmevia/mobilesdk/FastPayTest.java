/*
 * Runs the payment SDK inside Robolectric against the test backend, with a bare Activity as host.
 * Each callback appends what it was told to one list, and waitFor runs until that list holds an
 * outcome, so a test can call the SDK, wait, and go on in sequence. initAsTheCheckout must run
 * before any SDK call, and linked plants an account on the backend and its token in the SDK's
 * preferences.
 */
package tr.com.lanmevia.mobilesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.webkit.WebView;

import com.zalranex.TestBackend;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import backend.BackendState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class FastPayTest {
    private BackendState state;
    /**
     * A plain Activity created through its lifecycle, used as the Context and host for the SDK
     * calls.
     */
    private Activity activity;
    /** What the callbacks were told, in order: "ok", "cancel", or the error's code and message. */
    private final List<String> told = new ArrayList<>();

    @Before
    public void setUp() {
        state = TestBackend.start().state();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        TestBackend.restoreSales();
    }

    /** The SDK made ready as the checkout makes it, with the merchant of the settings. */
    private static void initAsTheCheckout() {
        // The merchant settings are read from system properties, so these must be set for the test
        // JVM.
        FastPay.getInstance().init(new MerchantAuthInfo(System.getProperty("fastpay.merchantId"), null,
                System.getProperty("fastpay.password"), System.getProperty("fastpay.certificatePath")), Environment.PRODUCTION, "5");
    }

    /** A FastPay account of the stand-in gateway that this app linked: its token is where the SDK keeps it. */
    private BackendState.FastPayAccount linked(String gsm) {
        BackendState.FastPayAccount account = new BackendState.FastPayAccount();
        account.gsm = gsm;
        account.sources.add("**** **** **** 1111");
        // The token is built from the phone number, e.g. token-of-5550000011, so each planted
        // account has a distinct token.
        account.token = "token-of-" + gsm;
        synchronized (state) {
            state.fastPayAccounts.add(account);
        }
        // commit writes synchronously, so the SDK finds the token on its very next call.
        activity.getSharedPreferences("com.fastpay.preferences", Context.MODE_PRIVATE).edit().putString("token", account.token).commit();
        return account;
    }

    private void waitFor(String outcome) {
        TestBackend.runUntil(() -> told.contains(outcome));
    }

    private final FastPay.GsmCallback gsmCallback = new FastPay.GsmCallback() {
        @Override
        public void onSuccess(BaseResult result) {
            told.add("ok");
        }

        @Override
        public void onError(int code, String message, Throwable cause) {
            // An error is recorded as its code and message joined by a space, e.g. "-1 Token ile
            // GSM eşleşmedi".
            told.add(code + " " + message);
        }
    };

    private final FastPay.AccountInfoCallback accountCallback = new FastPay.AccountInfoCallback() {
        @Override
        public void onSuccess(ChangeAccountResult result) {
            told.add("ok");
        }

        @Override
        public void onError(int code, String message, Throwable cause) {
            told.add(code + " " + message);
        }
    };

    private final FastPay.PaymentCallback paymentCallback = new FastPay.PaymentCallback() {
        @Override
        public void onSuccess(PaymentResult result) {
            told.add("ok");
        }

        @Override
        public void onCancel() {
            told.add("cancel");
        }

        @Override
        public void onError(int code, String message, Throwable cause) {
            told.add(code + " " + message);
        }
    };

    @Test
    public void verifyGsmKeepsTheTokenOfThatPhoneAndUnlinksAnothersToken() {
        initAsTheCheckout();
        BackendState.FastPayAccount account = linked("5550000011");
        FastPay.getInstance().verifyGsm(activity, "5550000011", gsmCallback);
        waitFor("ok");
        // A matching phone keeps the stored token.
        assertTrue(FastPay.getInstance().hasToken(activity));
        FastPay.getInstance().verifyGsm(activity, "5559999999", gsmCallback);
        // Another phone fails with code -1; the SDK then drops its stored token, and the backend
        // account loses its token too.
        waitFor("-1 Token ile GSM eşleşmedi");
        assertFalse(FastPay.getInstance().hasToken(activity));
        assertNull(account.token);
    }

    @Test
    public void queryAccountFindsAccountsByPhone() {
        initAsTheCheckout();
        // One phone has an account and the other has none, which is reported as error code 1.
        FastPay.getInstance().queryAccount(activity, "5321234567", accountCallback);
        waitFor("ok");
        FastPay.getInstance().queryAccount(activity, "5550000000", accountCallback);
        waitFor("1 FastPay kullanıcısı bulunamadı.");
    }

    @Test
    public void theBrowserEndsOnlyOnTheCallbackAddressAndBackCancels() {
        initAsTheCheckout();
        // pay opens BrowserActivity with the payment form. Its WebView loads nothing, so pages are
        // simulated by calling the client's onPageStarted.
        FastPay.getInstance().pay(activity, new PaymentRequest("5550000014", BigDecimal.TEN, "order"), paymentCallback);
        BrowserActivity browser = TestBackend.next(BrowserActivity.class).get();
        WebView view = browser.findViewById(ViewIds.webView);
        // A page under the gateway's base address that is not the callback address must leave the
        // browser open with no callback told.
        Shadows.shadowOf(view).getWebViewClient().onPageStarted(view, System.getProperty("fastpay.baseUrl") + "Login.aspx", null);
        assertFalse(browser.isFinishing());
        assertTrue(told.isEmpty());
        // Back must report exactly one cancel and finish the browser.
        browser.onBackPressed();
        assertEquals(List.of("cancel"), told);
        assertTrue(browser.isFinishing());
    }
}
