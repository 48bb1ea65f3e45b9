/*
 * Follows the checkout to its terms of use. With seats held and an e-mail entered, Continue
 * reveals the terms link, which opens the terms screen with the payment terms text, and back
 * closes that screen.
 */
package com.zalranex.ui.activity;

import static org.junit.Assert.assertTrue;

import com.DijitalSahne.Biletinial.R;
import com.zalranex.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TermsOfUseActivityTest {

    @Before
    public void setUp() {
        TestBackend.start();
        TestBackend.deviceAt(40.99, 29.03);
    }

    @After
    public void tearDown() {
        TestBackend.restoreSales();
    }

    @Test
    public void theCheckoutsTermsLinkShowsThePaymentTerms() {
        PurchaseActivity checkout = PurchaseActivityTest.checkoutWithSeats(9002, 2, 0);
        PurchaseActivityTest.type(checkout, R.id.editEposta, "ayse.yilmaz@tickets.org");
        checkout.findViewById(R.id.btnContinue).performClick();
        // The link appears only after Continue has been handled, so the test waits for it to be
        // shown before clicking it.
        TestBackend.runUntil(() -> checkout.findViewById(R.id.tvKullanimSart).isShown());
        checkout.findViewById(R.id.tvKullanimSart).performClick();
        TermsOfUseActivity terms = TestBackend.next(TermsOfUseActivity.class).get();
        assertTrue(PurchaseActivityTest.text(terms, R.id.tvKullanim).startsWith("\"Ödeme\" butonuna bastığınızda"));
        terms.findViewById(R.id.back).performClick();
        assertTrue(terms.isFinishing());
    }
}
