/*
 * Result model read from JSON: SerializedName maps each response key to a field, and toString
 * appends the base result's own text.
 */
package tr.com.lanmevia.mobilesdk;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

class V5Result extends BaseResult {

    @SerializedName("UserToken")
    String userToken;

    @SerializedName("CustomerGsm")
    String customerGsm;

    /**
     * The amounts, the reference and the install count start at -1 instead of zero, so a -1 shows
     * a field that was never set.
     */
    @SerializedName("Amount")
    BigDecimal amount = new BigDecimal(-1);

    @SerializedName("EnterpriseOrderId")
    String enterpriseOrderId;

    @SerializedName("DiscountedAmount")
    BigDecimal discountedAmount = new BigDecimal(-1);

    @SerializedName("TransactionReference")
    long transactionReference = -1;

    @SerializedName("InstallCount")
    int installCount = -1;

    @Override
    public String toString() {
        return "V5Result{" +
                "amount=" + amount +
                ", discountedAmount=" + discountedAmount +
                ", transactionReference=" + transactionReference +
                ", enterpriseOrderId='" + enterpriseOrderId + '\'' +
                ", userToken='" + userToken + '\'' +
                ", customerGsm='" + customerGsm + '\'' +
                ", installCount=" + installCount +
                "} " + super.toString();
    }
}
