package tr.com.lanmevia.mobilesdk;

public enum Environment {
    TEST,
    PRODUCTION;

    String getBaseUrl() {
        switch (this) {
            case TEST:
                return "https://test.payment.example/FastPayOnlineApiWithResponsiveDesignv2/";
            case PRODUCTION:
                return "https://payment.example/fastpayapiui/";
        }

        // Reached only if a constant is added without a case. Java requires this exit after the
        // switch.
        throw new IllegalStateException(String.format("Bilinmeyen ortam tanımı: %s", this));
    }
}
