/*
 * Maps each environment to the base address that request paths are appended to.
 */
package tr.com.lanmevia.mobilesdk;

public enum Environment {
    TEST,
    PRODUCTION;

    String getBaseUrl() {
        // A setting points both environments at another FastPay host (README).
        if (System.getProperty("fastpay.baseUrl") != null) return System.getProperty("fastpay.baseUrl");
        switch (this) {
            case TEST:
                return "https://test.payment.example/FastPayOnlineApiWithResponsiveDesignv2/";
            case PRODUCTION:
                return "https://payment.example/fastpayapiui/";
        }

        // Reached only if a constant is added without its own case in the switch.
        throw new IllegalStateException(String.format("Bilinmeyen ortam tanımı: %s", this));
    }
}
