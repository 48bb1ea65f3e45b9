package tr.com.lanmevia.mobilesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.webkit.WebView;

import com.zalranex.TestBackend;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class FastPayTest {
    private Activity activity;
    /** What the callbacks were told, in order: "ok", "cancel", or the error's code and message. */
    private final List<String> told = new ArrayList<>();

    @Before
    public void setUp() {
        TestBackend.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        TestBackend.restoreSales();
    }

    /** The SDK made ready as the checkout makes it, with the merchant of the settings. */
    private static void initAsTheCheckout() {
        FastPay.getInstance().init(new MerchantAuthInfo(System.getProperty("fastpay.merchantId"), null,
                System.getProperty("fastpay.password"), System.getProperty("fastpay.certificatePath")), Environment.PRODUCTION, "5");
    }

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
    public void theBrowserEndsOnlyOnTheCallbackAddressAndBackCancels() {
        initAsTheCheckout();
        FastPay.getInstance().pay(activity, new PaymentRequest("5550000014", BigDecimal.TEN, "order"), paymentCallback);
        BrowserActivity browser = TestBackend.next(BrowserActivity.class).get();
        WebView view = browser.findViewById(ViewIds.webView);
        Shadows.shadowOf(view).getWebViewClient().onPageStarted(view, System.getProperty("fastpay.baseUrl") + "Login.aspx", null);
        assertFalse(browser.isFinishing());
        assertTrue(told.isEmpty());
        browser.onBackPressed();
        assertEquals(List.of("cancel"), told);
        assertTrue(browser.isFinishing());
    }
}
