/*
 * Tests the phone verification screen that opens when a member whose phone is not approved signs
 * in. smsSent creates that user, signs in, enters a number and requests the code; it also sets
 * user for verified, which waits for the success popup and checks the backend record. The code is
 * entered in three ways: by typing it, by an SMS broadcast built as a raw PDU, or key by key to
 * check the field's filter and length.
 */
package com.zalranex.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.DijitalSahne.Biletinial.R;
import com.zalranex.TestBackend;

import backend.BackendState;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VerifyPhoneNumberActivityTest {
    private BackendState state;
    /**
     * Set by smsSent and read by verified and the tests, so smsSent must run first in each test.
     */
    private BackendState.User user;

    @Before
    public void setUp() {
        state = TestBackend.start().state();
        TestBackend.deviceAt(40.99, 29.03);
    }

    /** A member with an unverified phone signs in from the menu, which opens this screen, and asks for the SMS. */
    private VerifyPhoneNumberActivity smsSent(String email) {
        user = state.addUser(email, "Telefon.2024", "Ada", "Yıldız", true, false);
        TestBackend.signIn(TestBackend.openMenu(), email, "Telefon.2024");
        VerifyPhoneNumberActivity verify = TestBackend.next(VerifyPhoneNumberActivity.class).get();
        ((EditText) verify.findViewById(R.id.verificationPhoneNumber)).setText("0532 555 66 77");
        verify.findViewById(R.id.BtnSms).performClick();
        assertEquals(View.VISIBLE, verify.findViewById(R.id.verificationCodeLayout).getVisibility());
        // The popup repeats the number with the leading zero and the spaces dropped: "0532 555 66
        // 77" becomes 5325556677.
        TestBackend.runUntil(() -> "Doğrulama kodu 5325556677 numarasına gönderildi.".equals(TestBackend.popup()));
        TestBackend.popupOk();
        return verify;
    }

    private void verified() {
        TestBackend.runUntil(() -> "Telefon numaranız doğrulandı.".equals(TestBackend.popup()));
        assertTrue(user.phoneApproved);
        assertEquals("5325556677", user.gsmNumber);
    }

    /** An incoming SMS as the system broadcasts it: one SMS-DELIVER PDU with the text in UCS-2. */
    private static Intent sms(String text) {
        // UTF-16 big endian gives two bytes per character, the UCS-2 encoding the header
        // announces.
        byte[] body = text.getBytes(StandardCharsets.UTF_16BE);
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        // no service centre; SMS-DELIVER; sender "1234"; protocol 0; UCS-2; time stamp
        byte[] header = {0x00, 0x04, 0x04, (byte) 0x81, 0x21, 0x43, 0x00, 0x08, 0x52, 0x50, 0x11, 0x21, 0x43, 0x65, 0x00};
        pdu.write(header, 0, header.length);
        // The user data length counts octets for UCS-2, so the 26-character text sent below gives
        // 52. ByteArrayOutputStream.write keeps only the low eight bits, so the text has to stay
        // short.
        pdu.write(body.length);
        pdu.write(body, 0, body.length);
        // Wrapped as the broadcast's pdus extra: an array of byte arrays holding one PDU.
        return new Intent("android.provider.Telephony.SMS_RECEIVED").putExtra("pdus", new Object[]{pdu.toByteArray()});
    }

    @Test
    public void codeFromTheSmsVerifiesThePhone() {
        VerifyPhoneNumberActivity verify = smsSent("smskod@tickets.test");
        // The code the backend sent is read from its state and typed in. No button press follows,
        // so the screen acts on the complete code by itself.
        verify.otpEditText.setText(state.sentCode("phone", "smskod@tickets.test"));
        verified();
    }

    @Test
    public void incomingSmsFillsTheCodeWithItsDigits() {
        VerifyPhoneNumberActivity verify = smsSent("gelensms@tickets.test");
        String code = state.sentCode("phone", "gelensms@tickets.test");
        // The code is split by a dash, e.g. "123-456", so the screen must take only the digits
        // from the message.
        RuntimeEnvironment.getApplication().sendBroadcast(sms("Doğrulama kodunuz: " + code.substring(0, 3) + "-" + code.substring(3)));
        verified();
        assertEquals(code, verify.otpEditText.getText().toString());
    }

    @Test
    public void codeFieldTakesSixDigitsOnly() {
        VerifyPhoneNumberActivity verify = smsSent("kodalan@tickets.test");
        String code = state.sentCode("phone", "kodalan@tickets.test");
        // The letter is filtered out, so six keys leave only the five digits 12345.
        for (String key : new String[]{"1", "2", "a", "3", "4", "5"}) verify.otpEditText.append(key);
        assertEquals("12345", verify.otpEditText.getText().toString());
        // Half a second of real time passes with no popup, showing that five digits are not
        // submitted.
        long end = System.currentTimeMillis() + 500;
        TestBackend.runUntil(() -> System.currentTimeMillis() > end);
        assertEquals(null, TestBackend.popup());
        // The sixth digit is chosen to differ from the code's last digit, so the six digits are
        // wrong even if the code begins with 12345, and a wrong code must be reported.
        verify.otpEditText.append(code.endsWith("9") ? "8" : "9");
        TestBackend.runUntil(() -> "Doğrulama kodu hatalı ya da süresi dolmuş.".equals(TestBackend.popup()));
        assertFalse(user.phoneApproved);
    }
}
