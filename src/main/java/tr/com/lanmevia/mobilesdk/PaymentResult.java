/*
 * Payment outcome, either filled by Gson from the direct payment post or copied from a decrypted
 * browser reply. It carries the amounts, a transaction reference and the PIN flag that pay
 * branches on.
 */
package tr.com.lanmevia.mobilesdk;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

public class PaymentResult extends BaseResult {

    @SerializedName(value = "Amount") private BigDecimal amount;
    /**
     * This zero, and the -1 reference below, remain when the JSON omits those keys, because Gson
     * builds the object through the no-argument constructor.
     */
    @SerializedName(value = "DiscountedAmount") private BigDecimal discountedAmount = new BigDecimal("0");
    @SerializedName(value = "PinCheckRequired")
    boolean pinCheckRequired;
    @SerializedName(value = "TransactionReference") private long transactionReference = -1;

    /**
     * Copies only the reference and amounts. The result code stays 0, the message stays null and
     * the PIN flag stays false.
     */
    static PaymentResult fromResponse(V5Result result) {
        PaymentResult that = new PaymentResult();
        that.transactionReference = result.transactionReference;
        that.amount = result.amount;
        that.discountedAmount = result.discountedAmount;
        return that;
    }

    public BigDecimal getDiscountedAmount() {
        return discountedAmount;
    }

    public long getTransactionReference() {
        return transactionReference;
    }

    boolean isPinCheckRequired() {
        return pinCheckRequired;
    }

    @Override
    public String toString() {
        return String.format(
            "FastPayPaymentResult{transactionReference=%d, amount=%s, discountedAmount=%s, "
                + "pinCheckRequired=%s} %s", transactionReference, amount, discountedAmount,
            pinCheckRequired, super.toString());
    }
}
