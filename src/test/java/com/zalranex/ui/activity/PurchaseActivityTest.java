/*
 * Exercises the checkout end to end: seat picking, ticket types, products and coupons, card
 * payment through the payment page, the FastPay flows with and without a linked account, and the
 * third payment method's own page. The static helpers are shared with the payment result and
 * identity-form suites: checkoutWithSeats opens a loaded checkout, type and text write and read
 * fields, row brings a list row into view, and payByCard fills and submits the card form. Tests
 * approve the session's payment in the backend before the step that must succeed; one presses pay
 * first to see the refusal.
 */
package com.zalranex.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.DijitalSahne.Biletinial.R;
import com.zalranex.TestBackend;
import com.zalranex.customized_objects.TextInput;
import com.zalranex.util.AppState;

import backend.BackendState;

import tr.com.lanmevia.mobilesdk.BrowserActivity;
import tr.com.lanmevia.mobilesdk.FastPay;
import tr.com.lanmevia.mobilesdk.FastPayBrowser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PurchaseActivityTest {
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

    /** Signs the member in, picks the seats (row, column) of the seance's grid and goes on to the checkout. */
    static PurchaseActivity checkoutWithSeats(int seanceId, int... rowsAndColumns) {
        // rowsAndColumns is read in pairs: 0, 4, 0, 5 picks (0, 4) then (0, 5), passing i / 2 + 1
        // with each pick, which gives 1 then 2.
        SeatsActivity seats = SeatsActivityTest.gridOf(seanceId);
        for (int i = 0; i < rowsAndColumns.length; i += 2) {
            SeatsActivityTest.pick(seats, rowsAndColumns[i], rowsAndColumns[i + 1], i / 2 + 1);
        }
        seats.findViewById(R.id.btnContinue).performClick();
        PurchaseActivity checkout = TestBackend.next(PurchaseActivity.class).get();
        // The checkout is returned only after its detail list has rows, so callers work on a
        // loaded screen.
        TestBackend.runUntil(() -> rows(checkout, R.id.recDetail) > 0);
        return checkout;
    }

    static int rows(android.app.Activity activity, int list) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) activity.findViewById(list)).getAdapter();
        // Counts 0 while no adapter is set yet, so runUntil can poll a list before its data
        // arrives.
        return adapter == null ? 0 : adapter.getItemCount();
    }

    static View row(android.app.Activity activity, int list, int position) {
        RecyclerView view = activity.findViewById(list);
        // RecyclerView binds rows lazily; scrolling and waiting until a holder exists for the
        // position keeps the following lookup from returning null.
        view.scrollToPosition(position);
        TestBackend.runUntil(() -> view.findViewHolderForAdapterPosition(position) != null);
        return view.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Types into the edit field of the TextInput with that id. */
    static void type(android.app.Activity activity, int input, String text) {
        ((TextView) activity.findViewById(input).findViewById(R.id.text_edit)).setText(text);
    }

    /** Fills the card form, accepts the terms and pays; the WebView then holds the payment page's form. */
    static WebView payByCard(android.app.Activity checkout, String number) {
        // Fills name, number, expiry and security code with values the form accepts, then ticks
        // the terms box, which the continue click requires.
        type(checkout, R.id.credit_card_name, "AYSE YILMAZ");
        type(checkout, R.id.credit_card_number, number);
        type(checkout, R.id.credit_card_expired_date, "1230");
        type(checkout, R.id.credit_card_security_number, "123");
        ((android.widget.CheckBox) checkout.findViewById(R.id.check1)).setChecked(true);
        checkout.findViewById(R.id.btnContinue).performClick();
        // Returns the WebView without waiting; callers post its form back to the WebView client to
        // get the answer.
        return checkout.findViewById(R.id.webView);
    }

    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void cardPaymentSellsTheSeatsWithTheChosenTypesProductAndCoupon() {
        // Picks seats (0, 4) and (0, 5), which the backend later reports as sold ids 1105 and
        // 1106.
        PurchaseActivity checkout = checkoutWithSeats(9002, 0, 4, 0, 5);
        ((Spinner) row(checkout, R.id.recyclerTicketType, 1).findViewById(R.id.spinnerTicketType)).setSelection(1);
        // Adds one of the first product; just before, the second ticket row's type is switched to
        // the spinner's second entry.
        row(checkout, R.id.recProducts, 0).findViewById(R.id.productAddButton).performClick();
        ((TextView) checkout.findViewById(R.id.editCouponCode)).setText("HOSGELDIN20");
        checkout.findViewById(R.id.tvAddCoupon).performClick();
        // Waits until the server has accepted the coupon and it is listed before going on.
        TestBackend.runUntil(() -> rows(checkout, R.id.recCoupons) == 1);
        type(checkout, R.id.editEposta, "ayse.yilmaz@tickets.org");
        checkout.findViewById(R.id.btnContinue).performClick();
        // 120 + 90 for the tickets, 2 x 5 service fee, 45 for the popcorn, less the coupon's 20
        TestBackend.runUntil(() -> text(checkout, R.id.bottomTv).equals("245.00 TL Öde"));
        // Approved before paying, so the answer is a success.
        state.approvePayment(AppState.purchaseSessionId);
        WebView page = payByCard(checkout, "4111111111111111");
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, TestBackend.postForm(page));
        PaymentResultActivity result = TestBackend.next(PaymentResultActivity.class).get();
        assertEquals("Ödeme İşlemi Başarılı", text(result, R.id.tvPaymentMessage));
        BackendState.Reservation sold = state.reservations.get(state.reservations.size() - 1);
        assertEquals(245.0, sold.totalAmount, 0.001);
        // The reservation keeps one ticket type per seat, reflecting the switch made on the second
        // row.
        assertEquals(java.util.Arrays.asList(1, 2), sold.ticketTypeIds);
        assertTrue(state.soldSeats(9002).containsAll(java.util.Arrays.asList(1105, 1106)));
        // A sold basket is removed from the backend under the session id.
        assertFalse(state.baskets.containsKey(AppState.purchaseSessionId));
    }

    /** A FastPay account of the stand-in gateway for this test's phone number. */
    private BackendState.FastPayAccount fastPayAccount(String gsm) {
        // Builds an account whose first source ends in the number's last four digits, e.g.
        // 5550000002 gives **** **** **** 0002, and whose second ends in 0000, the one a change
        // switches to.
        BackendState.FastPayAccount account = new BackendState.FastPayAccount();
        account.gsm = gsm;
        account.sources.add("**** **** **** " + gsm.substring(6));
        account.sources.add("**** **** **** 0000");
        // The list is changed under the lock on state, the same lock the tests take whenever they
        // change the backend's collections.
        synchronized (state) {
            state.fastPayAccounts.add(account);
        }
        return account;
    }

    /** Goes on to the second page of the checkout with that phone number and chooses the payment method there. */
    static void choosePayment(PurchaseActivity checkout, String gsm, int method) {
        type(checkout, R.id.editEposta, "ayse.yilmaz@tickets.org");
        type(checkout, R.id.editPhoneNo, gsm);
        checkout.findViewById(R.id.btnContinue).performClick();
        // The second page is ready once three payment types are listed; method is an index into
        // that list, 1 being FastPay.
        TestBackend.runUntil(() -> rows(checkout, R.id.recPayType) == 3);
        row(checkout, R.id.recPayType, method).findViewById(R.id.btnPayment).performClick();
    }

    static void chooseFastPay(PurchaseActivity checkout, String gsm) {
        choosePayment(checkout, gsm, 1);
    }

    @Test
    public void fastPayPaysInTheBrowserAndTheServerSellsThePaidBasket() {
        // The account is created without a token, unlike linkedFastPayAccount, so the SDK opens
        // its browser to pay.
        fastPayAccount("5550000001");
        PurchaseActivity checkout = checkoutWithSeats(9002, 1, 4);
        chooseFastPay(checkout, "5550000001");
        TestBackend.runUntil(() -> text(checkout, R.id.bottomTv).equals("125.00 TL Öde"));
        state.approvePayment(AppState.purchaseSessionId);
        ((android.widget.CheckBox) checkout.findViewById(R.id.check1)).setChecked(true);
        checkout.findViewById(R.id.btnContinue).performClick();
        // FastPayBrowser.answer completes the browser screen, whose outcome then starts the result
        // screen.
        FastPayBrowser.answer(TestBackend.next(BrowserActivity.class).get());
        PaymentResultActivity result = TestBackend.next(PaymentResultActivity.class).get();
        assertEquals("Ödeme İşlemi Başarılı", text(result, R.id.tvPaymentMessage));
        BackendState.Reservation sold = state.reservations.get(state.reservations.size() - 1);
        assertEquals("FastPay", sold.paymentMethod);
        assertEquals(java.util.Collections.singletonList(1205), sold.seatIds);
        // After paying in the browser the SDK holds a token for this app.
        assertTrue(FastPay.getInstance().hasToken(checkout));
    }

    /** Whether the TextInput with that id shows its error frame. */
    static boolean red(android.app.Activity activity, int input) {
        // Reads which drawable the input's border was created from; the red one marks an error.
        return shadowOf(activity.findViewById(input).findViewById(R.id.border_card).getBackground()).getCreatedFromResId()
                == R.drawable.radius_8_input_red;
    }

    @Test
    public void wrongCardFieldsAreMarkedAndNoPaymentPageOpens() {
        PurchaseActivity checkout = checkoutWithSeats(9002, 2, 0);
        type(checkout, R.id.editEposta, "ayse.yilmaz@tickets.org");
        checkout.findViewById(R.id.btnContinue).performClick();
        // Waits for the second page to finish loading before typing into the card form.
        TestBackend.runUntil(() -> !checkout.progressHud.isShowing());
        type(checkout, R.id.credit_card_expired_date, "3");
        // A single digit typed as expiry is shown padded to 03.
        assertEquals("03", ((TextInput) checkout.findViewById(R.id.credit_card_expired_date)).getText());
        // Each card has a number and expiry the form rejects; the name is too short only in the
        // first, four letters against the five needed, and so is the security code, two digits
        // against three.
        String[][] cards = {{"AYSE", "4111111111111112", "1320", "12"}, {"AYSE YILMAZ", "411111111111", "0120", "123"}};
        for (String[] card : cards) {
            type(checkout, R.id.credit_card_name, card[0]);
            type(checkout, R.id.credit_card_number, card[1]);
            type(checkout, R.id.credit_card_expired_date, card[2]);
            type(checkout, R.id.credit_card_security_number, card[3]);
            checkout.findViewById(R.id.btnContinue).performClick();
            // Terms are checked before the card, so with the box clear only the terms toast
            // appears.
            assertEquals("Lütfen kullanım şartlarını onaylayınız", ShadowToast.getTextOfLatestToast());
            ((android.widget.CheckBox) checkout.findViewById(R.id.check1)).setChecked(true);
            checkout.findViewById(R.id.btnContinue).performClick();
            assertEquals("Kart bilgilerinizi kontrol ediniz", ShadowToast.getTextOfLatestToast());
            // Names under five characters are marked: the four-letter name is red, the
            // eleven-character one is not.
            assertEquals(card[0].length() < 5, red(checkout, R.id.credit_card_name));
            assertTrue(red(checkout, R.id.credit_card_number));
            assertTrue(red(checkout, R.id.credit_card_expired_date));
            assertEquals(card[3].length() < 3, red(checkout, R.id.credit_card_security_number));
            ((android.widget.CheckBox) checkout.findViewById(R.id.check1)).setChecked(false);
        }
        // No attempt ever loaded the payment page into the WebView.
        assertNull(shadowOf((WebView) checkout.findViewById(R.id.webView)).getLastLoadDataWithBaseURL());
    }

    /** A FastPay account that the app linked earlier: its token is stored where the SDK keeps it. */
    private BackendState.FastPayAccount linkedFastPayAccount(String gsm) {
        BackendState.FastPayAccount account = fastPayAccount(gsm);
        // The token is stored under the preferences name and key the SDK reads, with commit so it
        // is written before the checkout asks the SDK for it.
        account.token = "token-of-" + gsm;
        RuntimeEnvironment.getApplication().getSharedPreferences("com.fastpay.preferences", Context.MODE_PRIVATE)
                .edit().putString("token", account.token).commit();
        return account;
    }

    @Test
    public void theLinkedFastPaySourceIsShownChangedAndUnlinked() {
        PurchaseActivity checkout = checkoutWithSeats(9002, 1, 4);
        BackendState.FastPayAccount account = linkedFastPayAccount("5550000002");
        chooseFastPay(checkout, "5550000002");
        TestBackend.runUntil(() -> checkout.findViewById(R.id.fastPayArea).isShown());
        assertEquals("**** **** **** 0002", text(checkout, R.id.tvFastPayNumber));
        assertEquals("Kredi Kartı", text(checkout, R.id.tvFastPayType));
        checkout.findViewById(R.id.btnChangeFastPay).performClick();
        // Changing the source goes through the browser and leaves the second source, ending 0000,
        // selected with a new token.
        FastPayBrowser.answer(TestBackend.next(BrowserActivity.class).get());
        TestBackend.runUntil(() -> text(checkout, R.id.tvFastPayNumber).equals("**** **** **** 0000"));
        String token = account.token;
        assertFalse(token.equals("token-of-5550000002"));
        // Unlinking hides the area, drops the SDK's token and clears it on the backend account.
        checkout.findViewById(R.id.btnLogoutFastPay).performClick();
        TestBackend.runUntil(() -> !checkout.findViewById(R.id.fastPayArea).isShown());
        assertFalse(FastPay.getInstance().hasToken(checkout));
        assertNull(account.token);
    }

    @Test
    public void aLinkedFastPayPaysWithoutTheBrowserOnceApproved() {
        PurchaseActivity checkout = checkoutWithSeats(9002, 1, 4);
        linkedFastPayAccount("5550000003");
        chooseFastPay(checkout, "5550000003");
        TestBackend.runUntil(() -> checkout.findViewById(R.id.fastPayArea).isShown());
        ((android.widget.CheckBox) checkout.findViewById(R.id.check1)).setChecked(true);
        // The first attempt comes before approval and is refused with a toast; paying again after
        // approval succeeds without opening the browser.
        checkout.findViewById(R.id.btnContinue).performClick();
        TestBackend.runUntil(() -> "Ödeme onaylanmadı.".equals(ShadowToast.getTextOfLatestToast()));
        state.approvePayment(AppState.purchaseSessionId);
        checkout.findViewById(R.id.btnContinue).performClick();
        PaymentResultActivity result = TestBackend.next(PaymentResultActivity.class).get();
        assertEquals("Ödeme İşlemi Başarılı", text(result, R.id.tvPaymentMessage));
        // The only transaction recorded is the single seat's 125.00.
        assertEquals(125.0, state.fastPayTransactions.values().iterator().next().amount, 0.001);
    }

    @Test
    public void aFastPayAccountThatAsksItsPinPaysInTheBrowser() {
        PurchaseActivity checkout = checkoutWithSeats(9002, 1, 4);
        // An account that demands its PIN sends even a linked payment through the browser.
        linkedFastPayAccount("5550000004").pinRequired = true;
        chooseFastPay(checkout, "5550000004");
        TestBackend.runUntil(() -> checkout.findViewById(R.id.fastPayArea).isShown());
        state.approvePayment(AppState.purchaseSessionId);
        ((android.widget.CheckBox) checkout.findViewById(R.id.check1)).setChecked(true);
        checkout.findViewById(R.id.btnContinue).performClick();
        FastPayBrowser.answer(TestBackend.next(BrowserActivity.class).get());
        assertEquals("True", TestBackend.next(PaymentResultActivity.class).get().getIntent().getStringExtra("value"));
    }

    @Test
    public void bkmExpressPaysOnItsOwnPage() {
        PurchaseActivity checkout = checkoutWithSeats(9002, 1, 4);
        // Method 2 is the third listed payment type, paid on a page loaded into the checkout's
        // WebView.
        choosePayment(checkout, "5321234567", 2);
        state.approvePayment(AppState.purchaseSessionId);
        ((android.widget.CheckBox) checkout.findViewById(R.id.check1)).setChecked(true);
        checkout.findViewById(R.id.btnContinue).performClick();
        WebView page = checkout.findViewById(R.id.webView);
        TestBackend.runUntil(() -> shadowOf(page).getLastLoadedUrl() != null);
        // Posting to the loaded URL with no body is handed to the WebView client as the page's
        // answer.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, TestBackend.post(shadowOf(page).getLastLoadedUrl(), null));
        assertEquals("True", TestBackend.next(PaymentResultActivity.class).get().getIntent().getStringExtra("value"));
        assertEquals("BKM Express", state.reservations.get(state.reservations.size() - 1).paymentMethod);
    }
}
