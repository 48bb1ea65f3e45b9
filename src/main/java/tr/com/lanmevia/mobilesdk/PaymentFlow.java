/*
 * Names the three browser flows; BrowserActivity notifies a different handler for each.
 */
package tr.com.lanmevia.mobilesdk;

enum PaymentFlow {
    REGISTER,
    CHANGE_PAYMENT_SOURCE,
    PAY

}
