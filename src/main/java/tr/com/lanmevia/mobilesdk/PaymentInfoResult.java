/*
 * Reply describing the payment source linked to the stored token. Gson fills the source,
 * description and phone hash from their JSON keys.
 */
package tr.com.lanmevia.mobilesdk;

import com.google.gson.annotations.SerializedName;

public class PaymentInfoResult extends BaseResult {

    @SerializedName(value = "PaymentSource")
    private String paymentSource;
    @SerializedName(value = "Description")
    private String description;
    /**
     * verifyGsm compares this with a locally hashed phone number and unlinks the token when they
     * differ.
     */
    @SerializedName(value = "GsmHash")
    private String gsmHash;

    public String getDescription() {
        return description;
    }

    public String getGsmHash() {
        return gsmHash;
    }

    public String getPaymentSource() {
        return paymentSource;
    }

    @Override
    public String toString() {
        return "FastPayPaymentInfoResult{" +
            "resultCode=" + getResultCode() +
            ", resultMessage='" + getResultMessage() + '\'' +
            ", paymentSource='" + paymentSource + '\'' +
            ", description='" + description + '\'' +
            ", gsmHash='" + gsmHash + '\'' +
            '}';
    }
}
