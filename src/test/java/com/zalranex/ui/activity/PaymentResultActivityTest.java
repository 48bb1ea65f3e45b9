/*
 * Exercises the screen that reports a payment's outcome, reached either through a real checkout or
 * opened directly with extras. The pay helper fills the card form, feeds the payment page's form
 * post back into the WebView client and returns the result screen this starts. Backend state is
 * kept from setUp so a test decides when the session's payment is approved.
 */
package com.zalranex.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.DijitalSahne.Biletinial.R;
import com.zalranex.TestBackend;
import com.zalranex.util.AppState;

import backend.BackendState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PaymentResultActivityTest {
    private BackendState state;

    @Before
    public void setUp() {
        state = TestBackend.start().state();
        TestBackend.deviceAt(40.99, 29.03);
    }

    @After
    public void tearDown() {
        TestBackend.restoreSales();
    }

    /** Pays the checkout by card and opens the result screen that the payment page's answer leads to. */
    static PaymentResultActivity pay(PurchaseActivity checkout) {
        WebView page = PurchaseActivityTest.payByCard(checkout, "4111111111111111");
        // Handing the posted form to the WebView client as a navigation is what makes the app read
        // the payment answer and start the result screen.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, TestBackend.postForm(page));
        return TestBackend.next(PaymentResultActivity.class).get();
    }

    @Test
    public void aDeclinedPaymentIsRetriedAndAnApprovedOneGoesHome() {
        PurchaseActivity checkout = PurchaseActivityTest.checkoutWithSeats(9002, 2, 0);
        PurchaseActivityTest.type(checkout, R.id.editEposta, "ayse.yilmaz@tickets.org");
        checkout.findViewById(R.id.btnContinue).performClick();
        TestBackend.runUntil(() -> PurchaseActivityTest.text(checkout, R.id.bottomTv).equals("125.00 TL Öde"));
        // Nothing has approved this session's payment yet, so this first attempt comes back
        // declined.
        PaymentResultActivity declined = pay(checkout);
        assertEquals("Ödemeniz bankanız tarafından onaylanmadı.", PurchaseActivityTest.text(declined, R.id.tvPaymentMessage));
        assertEquals("Sessiz Liman", PurchaseActivityTest.text(declined, R.id.tvEventName));
        assertEquals("Tekrar Dene", PurchaseActivityTest.text(declined, R.id.tvAgainAndOkay));
        // Retry finishes the result screen, leaving the same checkout alive so pay can run on it
        // again once the payment is approved.
        declined.findViewById(R.id.tvAgainAndOkay).performClick();
        TestBackend.runUntil(declined::isFinishing);
        state.approvePayment(AppState.purchaseSessionId);
        PaymentResultActivity paid = pay(checkout);
        assertEquals("Ödeme İşlemi Başarılı", PurchaseActivityTest.text(paid, R.id.tvPaymentMessage));
        assertEquals("125.00 TL", PurchaseActivityTest.text(paid, R.id.tvTotalFee));
        paid.findViewById(R.id.tvAgainAndOkay).performClick();
        // Okay after success starts the main screen with exactly these two flags, so it replaces
        // the whole task rather than stacking on the checkout.
        Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.zalranex.biletinial.ui.activity.MainActivity", home.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, home.getFlags());
    }

    @Test
    public void aSuccessWithoutAMessageShowsNoFailureText() {
        // Built only from extras, without a checkout: an empty message must still count as success
        // and must not bring up the failure line.
        PaymentResultActivity paid = TestBackend.open(PaymentResultActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PaymentResultActivity.class)
                        .putExtra("value", "True").putExtra("totalPrice", "125.00 TL").putExtra("message", ""));
        assertEquals("Ödeme İşlemi Başarılı", PurchaseActivityTest.text(paid, R.id.tvPaymentMessage));
        assertNotEquals("Ödeme Alınamadı!", PurchaseActivityTest.text(paid, R.id.tvPaymentMessage2));
        assertEquals("125.00 TL", PurchaseActivityTest.text(paid, R.id.tvTotalFee));
        assertEquals(paid.getString(R.string.tamam), PurchaseActivityTest.text(paid, R.id.tvAgainAndOkay));
    }
}
