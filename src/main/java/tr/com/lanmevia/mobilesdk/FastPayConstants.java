package tr.com.lanmevia.mobilesdk;

import java.util.HashMap;

public class FastPayConstants {

    static String TAG = "FastPay";
    static String PREFERENCES_NAME = "com.fastpay.preferences";
    static String TOKEN_KEY = "token";

    static String browserParamsExtra = "BROWSER_PARAMETERS";

    static String payPage = "PayWithFastPay.aspx";
    static String registerPage = "RegisterFinish.aspx";

    static String unregisterPath = "api/MobileSdk/v5/Unregister";
    static String getKeyPath = "api/MobileSdk/v5/GetKey";
    static String payPath = "api/MobileSdk/v5/Pay";
    public static String paymentInfoPath = "api/MobileSdk/v5/GetPaymentInfo";
    static String checkUserPath = "api/MobileSdk/v5/CheckFastPayUser";

    static {
        new HashMap<>();
    }

    /// Error code on not initialized call.
    public static int NOT_INITIALIZED_CODE = 100;

    static int BROWSER_REQUEST_CODE = 101;
}
