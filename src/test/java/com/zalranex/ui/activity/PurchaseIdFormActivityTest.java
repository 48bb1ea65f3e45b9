/*
 * Exercises the per-viewer identity form of a seance sold by ticket count rather than by seat.
 * checkoutOfTwoViewers orders two tickets and opens the checkout, which lists one viewer row per
 * ticket; each row opens the form for a result. The form checks its fields in order on the device,
 * then asks the server, and a verified viewer finishes the form with a result the checkout takes
 * back.
 */
package com.zalranex.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PurchaseIdFormActivityTest {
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

    /** Two tickets of the identity seance, on to its checkout. */
    static PurchaseActivityID checkoutOfTwoViewers() {
        NoSeatActivity counts = NoSeatActivityTest.countsOf(9102);
        // Presses plus twice on the first count row, ordering two tickets.
        NoSeatActivityTest.press(counts, 0, R.id.btnPlus, 2);
        counts.findViewById(R.id.btnContinue).performClick();
        PurchaseActivityID checkout = TestBackend.next(PurchaseActivityID.class).get();
        TestBackend.runUntil(() -> PurchaseActivityTest.rows(checkout, R.id.recDetail) > 0);
        return checkout;
    }

    /**
     * Gives null while no dialog has been shown, so predicates like t[4].equals(alert()) stay
     * false instead of failing.
     */
    static String alert() {
        return ShadowAlertDialog.getLatestAlertDialog() == null ? null
                : shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void eachViewerIsVerifiedByTheServerBeforeTheSeanceIsPaid() {
        PurchaseActivityID checkout = checkoutOfTwoViewers();
        String[][] viewers = {{"Ayşe", "Yılmaz", "1990", "10000000146"}, {"Mehmet", "Demir", "1985", "10000000214"}};
        for (int i = 0; i < 2; i++) {
            PurchaseActivityTest.row(checkout, R.id.idsRecyclerView, i).performClick();
            // The row click starts the form for a result; the test takes that intent and opens the
            // form from it.
            Intent request = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            PurchaseIdFormActivity form = TestBackend.open(PurchaseIdFormActivity.class, request);
            PurchaseActivityTest.type(form, R.id.editName, viewers[i][0]);
            PurchaseActivityTest.type(form, R.id.editLastName, viewers[i][1]);
            PurchaseActivityTest.type(form, R.id.editBirthYear, viewers[i][2]);
            PurchaseActivityTest.type(form, R.id.editIdNo, viewers[i][3]);
            form.findViewById(R.id.btnContinue).performClick();
            TestBackend.runUntil(form::isFinishing);
            // Robolectric does not deliver a finished activity's result on its own, so the form's
            // code and intent are handed to the checkout against the same request.
            shadowOf(checkout).receiveResult(request, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        }
        PurchaseActivityTest.type(checkout, R.id.editEposta, "ayse.yilmaz@tickets.org");
        checkout.findViewById(R.id.btnContinue).performClick();
        // Waits for the total of both tickets before paying.
        TestBackend.runUntil(() -> PurchaseActivityTest.text(checkout, R.id.bottomTv).equals("416.00 TL Öde"));
        state.approvePayment(AppState.purchaseSessionId);
        WebView page = PurchaseActivityTest.payByCard(checkout, "4111111111111111");
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, TestBackend.postForm(page));
        assertEquals("True", TestBackend.next(PaymentResultActivity.class).get().getIntent().getStringExtra("value"));
        // One ticket type per viewer is recorded, two in all.
        assertEquals(2, state.reservations.get(state.reservations.size() - 1).ticketTypeIds.size());
    }

    @Test
    public void theFormNamesItsFirstWrongFieldThenTheServersRefusal() {
        PurchaseActivityID checkout = checkoutOfTwoViewers();
        PurchaseActivityTest.row(checkout, R.id.idsRecyclerView, 1).performClick();
        PurchaseIdFormActivity form = TestBackend.next(PurchaseIdFormActivity.class).get();
        // Row 1 opens the form for the second viewer, numbered from 1 in the header.
        assertEquals("2. İzleyici Bilgileri", PurchaseActivityTest.text(form, R.id.tvHeader));
        // Each try corrects the field the previous one broke and breaks the next: two-letter name
        // and surname, a two-digit year, an id once off in its last digit and once holding a
        // letter. The last passes every local check, differing only in birth year, so its refusal
        // comes from the server.
        String[][] tries = {
                {"Al", "Demir", "1985", "10000000214", "Eksik yada hatalı isim"},
                {"Mehmet", "De", "1985", "10000000214", "Eksik yada hatalı soyisim"},
                {"Mehmet", "Demir", "85", "10000000214", "Eksik yada hatalı doğum yılı"},
                {"Mehmet", "Demir", "1985", "10000000215", "Eksik yada hatalı kimlik numarası"},
                {"Mehmet", "Demir", "1985", "1000000021a", "Eksik yada hatalı kimlik numarası"},
                {"Mehmet", "Demir", "1986", "10000000214", "Kimlik bilgileri doğrulanamadı."}};
        for (String[] t : tries) {
            PurchaseActivityTest.type(form, R.id.editName, t[0]);
            PurchaseActivityTest.type(form, R.id.editLastName, t[1]);
            PurchaseActivityTest.type(form, R.id.editBirthYear, t[2]);
            PurchaseActivityTest.type(form, R.id.editIdNo, t[3]);
            form.findViewById(R.id.btnContinue).performClick();
            // Waits for the alert with the expected text, since the last refusal arrives from the
            // server.
            TestBackend.runUntil(() -> t[4].equals(alert()));
        }
        // No refusal closes the form; back then cancels it with RESULT_CANCELED.
        assertFalse(form.isFinishing());
        form.findViewById(R.id.back).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(form).getResultCode());
    }
}
