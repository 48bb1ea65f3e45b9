/*
 * Merchant credentials handed to init, with no setters. The constructor rejects a null or empty
 * merchant id, then password, then certificate path, in that order, so the first bad value decides
 * the exception message. The sub-merchant id is the only argument left unchecked.
 */
package tr.com.lanmevia.mobilesdk;

public class MerchantAuthInfo {
    private String certificatePath;
    private String merchantId;
    private String password;
    private String subMerchantId;

    public MerchantAuthInfo(
        String merchantId,
        String subMerchantId,
        String password,
        String certificatePath) {

        if (merchantId == null || merchantId.length() == 0) {
            throw new IllegalArgumentException("merchantId null veya boş.");
        }

        this.merchantId = merchantId;

        if (password == null || password.length() == 0) {
            throw new IllegalArgumentException("password null veya boş.");
        }

        this.password = password;

        if (certificatePath == null || certificatePath.length() == 0) {
            throw new IllegalArgumentException("certificatePath null veya boş.");
        }

        this.certificatePath = certificatePath;
        // A null sub-merchant id is stored as-is and later placed under sid in the payment data.
        this.subMerchantId = subMerchantId;
    }

    public String getCertificatePath() {
        return certificatePath;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public String getPassword() {
        return password;
    }

    public String getSubMerchantId() {
        return subMerchantId;
    }

    /**
     * Omits the password, so the init log shows only the ids and the certificate path.
     */
    @Override
    public String toString() {
        return "MerchantAuthInfo{" +
            "merchantId='" + merchantId + '\'' +
            ", subMerchantId='" + subMerchantId + '\'' +
            ", certificatePath='" + certificatePath + '\'' +
            '}';
    }
}
