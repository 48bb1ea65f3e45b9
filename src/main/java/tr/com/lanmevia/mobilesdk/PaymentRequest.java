/*
 * Holder of phone, amount and order id. amount must be non-null because pay encrypts its string
 * form.
 */
package tr.com.lanmevia.mobilesdk;

import java.math.BigDecimal;

public class PaymentRequest {
    String gsm;
    BigDecimal amount;
    String orderId;

    public PaymentRequest(String gsm, BigDecimal amount, String orderId) {
        this.gsm = gsm;
        this.amount = amount;
        this.orderId = orderId;
    }
}
