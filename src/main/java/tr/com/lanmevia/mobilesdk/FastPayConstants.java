/*
 * Holds shared log and intent names, relative API paths and request codes for the SDK.
 */
package tr.com.lanmevia.mobilesdk;

import java.util.HashMap;

public class FastPayConstants {

    /**
     * Labels every Log.d line written by CryptoUtils and HttpPoster.
     */
    static String TAG = "FastPay";
    static String PREFERENCES_NAME = "com.fastpay.preferences";
    static String TOKEN_KEY = "token";

    /**
     * Intent extra key under which BrowserActivity reads its BrowserParams.
     */
    static String browserParamsExtra = "BROWSER_PARAMETERS";

    static String POST_PATH = "PayWithFastPay.aspx";
    static String CALLBACK_PATH = "RegisterFinish.aspx";

    static String UNLINK_PATH = "api/MobileSdk/v5/Unregister";
    static String ENCRYPT_PATH = "api/MobileSdk/v5/GetKey";
    static String PAYMENT_PATH = "api/MobileSdk/v5/Pay";
    public static String PAYMENT_INFO_PATH = "api/MobileSdk/v5/GetPaymentInfo";
    static String ACCOUNT_INFO_PATH = "api/MobileSdk/v5/CheckFastPayUser";

    static {
        new HashMap<>();
    }

    /// Error code on not initialized call.
    public static int NOT_INITIALIZED_CODE = 100;

    static int BROWSER_REQUEST_CODE = 101;
}
