/*
 * Singleton entry point for the merchant payment flows. init stores the credentials and
 * environment. Each public method then either posts requests in the background through
 * CallbackTask or opens BrowserActivity with a form of encrypted parameters. Every request carries
 * the merchant credentials, phone, amount and order id as encrypted JSON, and browser replies are
 * decrypted with the merchant password. A user token kept in private SharedPreferences links the
 * device to a payment account. It is saved after successful browser flows and removed on unlink or
 * on a phone mismatch. Browser outcomes reach the caller through handler fields, which are set
 * before the activity starts.
 */
package tr.com.lanmevia.mobilesdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.math.BigDecimal;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The main class to access FastPay Mobile Sdk. Use {@link #getInstance()} to
 * get an instance and {@link #init(MerchantAuthInfo, Environment, String)}
 * before using it.
 */
public class FastPay {

    /**
     * volatile is needed by the double-checked locking in getInstance, so no thread sees a partly
     * constructed instance.
     */
    private static volatile FastPay instance;
    /**
     * authInfo, environment and initialized are set only by init. Of the public flows, only
     * changeAccount and pay check initialized before doing any work.
     */
    private MerchantAuthInfo authInfo;
    private Environment environment;
    private boolean initialized;

    BrowserCallback callbackHandler;
    /**
     * Replaced on every changeAccount call, so only the most recent caller's callback receives the
     * browser outcome.
     */
    BrowserCallback changeAccountHandler;
    /**
     * Replaced on every pay call. It serves both the first browser payment and the
     * PIN-confirmation browser opened after the key exchange.
     */
    BrowserCallback paymentHandler;

    private FastPay() {
    }

    /**
     * Builds JSON in fixed insertion order (LinkedHashMap) from the merchant ids, password, the
     * constant i=Y entry, phone, amount and order id, then encrypts it. amount.toString keeps the
     * scale, so new BigDecimal("10.50") is sent as "10.50" and new BigDecimal(0) as "0".
     */
    private String encryptPaymentData(
        Context context, String gsm, BigDecimal amount, String orderId) {
        Map<String, String> input = new LinkedHashMap<>();
        input.put("mid", authInfo.getMerchantId());
        input.put("sid", authInfo.getSubMerchantId());
        input.put("p", authInfo.getPassword());
        input.put("i", "Y");
        // A null phone is sent as an empty string, but amount gets no such guard: a null amount
        // throws NullPointerException on the next line.
        input.put("g", gsm == null ? "" : gsm);
        input.put("a", amount.toString());
        input.put("oi", orderId);

        return CryptoUtils.encryptRsa(context,
            new GsonBuilder().create().toJson(input));
    }

    /**
     * Plain concatenation onto the base address, which ends in a slash in both built-in cases. It
     * needs init to have set environment, otherwise it throws NullPointerException.
     */
    private String buildUrl(String path) {
        return environment.getBaseUrl() + path;
    }

    /**
     * Reads the EncryptedData entry of the browser reply, decrypts it with the merchant password
     * and maps the JSON to V5Result. A missing entry or bad ciphertext surfaces as an exception,
     * which both callers catch.
     */
    private V5Result parseResponse(Map<String, String> params) {
        String encrypted = params.get("EncryptedData");
        String decrypted = CryptoUtils.decryptAes(encrypted, authInfo.getPassword());
        return DeviceJsonHelper.fromJson(decrypted, V5Result.class);
    }

    /**
     * Opens the version-5 post form inside BrowserActivity. pay passes an empty token for a first
     * payment and the stored token for a PIN-confirmed payment. The outcome returns through
     * paymentHandler, which pay sets before calling this.
     */
    private void openBrowser(Context context, String encryptedData,
        String method, String token) {
        FormParams params = new FormParams();
        params.put("Version", "5");
        params.put("Method", method);
        params.put("Token", token);
        params.put("DeviceType", "N");
        params.put("ReferrerUrl", buildUrl(FastPayConstants.CALLBACK_PATH));
        params.put("EncryptedData", encryptedData);
        params.addDeviceInfo(context);

        BrowserParams browserParams = new BrowserParams(
            buildUrl(FastPayConstants.CALLBACK_PATH),
            buildUrl(FastPayConstants.POST_PATH),
            params.toQueryString(),
            PaymentFlow.PAY);
        Intent intent = new Intent(context, BrowserActivity.class);
        intent.putExtra(FastPayConstants.browserParamsExtra, browserParams);
        context.startActivity(intent);
    }

    /**
     * Payment data for a query identified only by phone: zero amount and an empty order id.
     */
    private String encryptData(Context context, String gsm) {
        return encryptPaymentData(context,
            gsm,
            new BigDecimal(0),
            "");
    }

    /**
     * Lazily creates the single instance. The second null check inside the lock stops two racing
     * threads from each creating one.
     */
    public static FastPay getInstance() {
        if (instance == null) {
            synchronized (FastPay.class) {
                if (instance == null) {
                    instance = new FastPay();
                }
            }
        }
        return instance;
    }

    /**
     * apply writes to disk later, but the in-memory value changes at once, so hasToken sees the
     * new token immediately. A null token only logs and keeps any earlier token.
     */
    private void saveToken(Context context, String token) {
        if (token == null) {
            Log.e(FastPayConstants.TAG, "saveToken: Token null.");
            return;
        }

        SharedPreferences prefs = context
            .getSharedPreferences(FastPayConstants.PREFERENCES_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(FastPayConstants.TOKEN_KEY, token);
        editor.apply();
    }

    private static void clearToken(Context context) {
        SharedPreferences prefs = context
            .getSharedPreferences(FastPayConstants.PREFERENCES_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove(FastPayConstants.TOKEN_KEY);
        editor.apply();
    }

    /**
     * null means no linked account, and hasToken and pay both rely on that.
     */
    private String getToken(Context context) {
        SharedPreferences prefs = context
            .getSharedPreferences(FastPayConstants.PREFERENCES_NAME, Context.MODE_PRIVATE);
        return prefs.getString(FastPayConstants.TOKEN_KEY, null);
    }

    /**
     * Same as encryptData with an empty phone. It authenticates token requests that move no money.
     */
    private String getEncryptedData(Context context) {
        return encryptPaymentData(context, "", new BigDecimal(0), "");
    }

    MerchantAuthInfo getConfig() {
        return authInfo;
    }

    /**
     * Token ile birlikte kaydedilen telefon numarasının verilen numarayla
     * eşleşip eşleşmediğini sorgular. Eşleşmezse token silinir. Token yoksa
     * hiçbir şey yapmaz.
     *
     * @param context Activity vb.
     * @param gsm Kullanıcının telefon numarası
     * @param gsmCallback Sonuç dönüşü
     */
    public void verifyGsm(final Context context, final String gsm,
        final GsmCallback gsmCallback) {
        // When no token is stored the method returns without ever calling gsmCallback.
        if (hasToken(context)) {
            // A one-element array lets the background lambda pass the match flag to the result
            // callback, because captured locals must be effectively final.
            final boolean[] matched = new boolean[1];
            CallbackTask<BaseResult> task = new CallbackTask<>(context, gsmCallback, () -> {
                HttpPoster poster = new HttpPoster(buildUrl(FastPayConstants.PAYMENT_INFO_PATH));
                poster.addParam("EncryptedData", getEncryptedData(context));
                poster.addParam("Token", getToken(context));
                PaymentInfoResult result = poster.postAs(PaymentInfoResult.class);
                Sha1Hasher hasher = new Sha1Hasher();
                // gsm must be non-null. The local hash must equal the server's GsmHash string
                // exactly, so any difference in letter case or format counts as a mismatch.
                String hash = hasher.sha1(gsm);
                matched[0] = hash.equals(result.getGsmHash());
                if (!matched[0]) {
                    // On mismatch the token is read into the unlink request before clearToken
                    // removes it, so the local token is gone even if the unlink post then fails.
                    HttpPoster unlinkPoster = new HttpPoster(buildUrl(FastPayConstants.UNLINK_PATH));
                    unlinkPoster.addParam("EncryptedData", getEncryptedData(context));
                    unlinkPoster.addParam("Token", getToken(context));
                    clearToken(context);
                    unlinkPoster.postAs(BaseResult.class);
                }
                // The lookup result is returned, but the callback below reports only the match
                // flag or the error.
                return result;
            });
            // The outcome is reported once, after the task: a failure, a match or a mismatch.
            task.setCallback(new ResultCallback<BaseResult>() {
                @Override public void onResult(BaseResult result, Exception e) {
                    if (e instanceof FastPayException) {
                        gsmCallback.onError(((FastPayException) e).getCode(), e.getMessage(), null);
                    } else if (e != null) {
                        gsmCallback.onError(-1, e.getMessage(), e);
                    } else if (matched[0]) {
                        gsmCallback.onSuccess(BaseResult.EMPTY);
                    } else {
                        // A mismatch is reported as an error with code -1, not as success.
                        gsmCallback.onError(-1, "Token ile GSM e\u015fle\u015fmedi", new UnsupportedOperationException(""));
                    }
                }
            });
            task.execute();
        }
    }

    /**
     * Kullanıcıyı temsil eden token'ı kullanmadan, telefon numarasına göre bu
     * kullanıcının bilgilerini döndürür.
     *
     * @param context Activity vb.
     * @param gsm Kullanıcının telefon numarası
     * @param accountInfoCallback For returning result
     */
    public void queryAccount(final Context context, final String gsm,
        final AccountInfoCallback accountInfoCallback) {
        // Sends the phone-bearing encrypted data with no token, so this works before any account
        // is linked. The reply goes to CallbackTask together with accountInfoCallback.
        new CallbackTask<>(context, accountInfoCallback, new ApiCall<ChangeAccountResult>() {
            @Override public ChangeAccountResult run()
                throws IOException, NoSuchAlgorithmException, FastPayException {
                HttpPoster poster = new HttpPoster(buildUrl(FastPayConstants.ACCOUNT_INFO_PATH));
                poster.addParam("EncryptedData", encryptData(context, gsm));
                return poster.postAs(ChangeAccountResult.class);
            }
        }).execute();
    }

    /**
     * Ödeme hesabını değiştirmek için kullanıcıyı FastPay ekranlarına
     * yönlendirir.
     *
     * @param context Activity
     * @param changeAccountCallback for returning result
     */
    public void changeAccount(final Context context,
        final ChangeAccountCallback changeAccountCallback) {
        // Order matters: the initialization check comes first, because without init the URL and
        // encryption steps would fail on null state.
        if (!initialized) {
            changeAccountCallback.onError(FastPayConstants.NOT_INITIALIZED_CODE,
                "initFastPay not called",
                null);
            return;
        }

        if (!hasToken(context)) {
            // A missing token is reported with the browser request code rather than a dedicated
            // code.
            changeAccountCallback.onError(FastPayConstants.BROWSER_REQUEST_CODE,
                "fastPay kay\u0131tl\u0131 de\u011fil.", null);
            return;
        }

        FormParams params = new FormParams();
        params.put("Version", "5");
        params.put("Method", "ChangeAccount");
        params.put("DeviceType", "N");
        params.put("ReferrerUrl", buildUrl(FastPayConstants.CALLBACK_PATH));
        params.put("EncryptedData", getEncryptedData(context));
        // The token goes under EncryptedUserToken here, while the pay and token-post flows send it
        // as Token.
        params.put("EncryptedUserToken", getToken(context));
        params.addDeviceInfo(context);

        BrowserParams browserParams = new BrowserParams(
            buildUrl(FastPayConstants.CALLBACK_PATH),
            buildUrl(FastPayConstants.POST_PATH),
            params.toQueryString(),
            PaymentFlow.CHANGE_PAYMENT_SOURCE);

        Intent intent = new Intent(context, BrowserActivity.class);
        intent.putExtra(FastPayConstants.browserParamsExtra, browserParams);

        // The handler is installed before startActivity so it exists whenever the browser
        // finishes.
        changeAccountHandler = new BrowserCallback() {
            @Override public void onFinished(boolean cancel, Map<String, String> queryStrings) {
                if (cancel) {
                    changeAccountCallback.onCancel();
                    return;
                }

                try {
                    V5Result result = parseResponse(queryStrings);
                    if (!result.isSuccess()) {
                        changeAccountCallback.onError(result.getResultCode(),
                            result.getResultMessage(), null);
                        return;
                    }
                    // Overwrites the stored token. A null token is only logged and the old one is
                    // kept, yet success is still reported.
                    saveToken(context, result.userToken);
                    changeAccountCallback.onSuccess(BaseResult.EMPTY);
                } catch (Exception e) {
                    changeAccountCallback.onError(-1, e.getMessage(), e);
                }
            }
        };

        context.startActivity(intent);
    }

    /**
     * Token ile ilişkilendirilen kullanıcının ödeme kaynağı bilgisini döndürür.
     *
     * @param context activity vb.
     * @param paymentInfoCallback for returning result.
     */
    public void getPaymentInfo(final Context context,
        final PaymentInfoCallback paymentInfoCallback) {
        // Sends whatever getToken returns. Nothing here checks that a token is stored.
        new CallbackTask<>(context, paymentInfoCallback, new ApiCall<PaymentInfoResult>() {
            @Override public PaymentInfoResult run()
                throws IOException, NoSuchAlgorithmException, FastPayException {
                HttpPoster poster = new HttpPoster(buildUrl(FastPayConstants.PAYMENT_INFO_PATH));
                poster.addParam("EncryptedData", getEncryptedData(context));
                poster.addParam("Token", getToken(context));
                return poster.postAs(PaymentInfoResult.class);
            }
        }).execute();
    }

    /**
     * Kaydedilen token'ı hem sunucudan hem lokal depodan siler.
     */
    public void deleteToken(final Context context,
        final UnlinkCallback unlinkCallback) {
        CallbackTask<BaseResult> task =
            new CallbackTask<BaseResult>(context, unlinkCallback, new ApiCall<BaseResult>() {
                @Override public BaseResult run()
                    throws IOException, NoSuchAlgorithmException, FastPayException {
                    // token, istek gönderilmeden önce lokal olarak silinir
                    String token = getToken(context);
                    // The token was read just above, so the request can still send it after the
                    // local copy is removed.
                    clearToken(context);
                    HttpPoster poster = new HttpPoster(buildUrl(FastPayConstants.UNLINK_PATH));
                    poster.addParam("EncryptedData", getEncryptedData(context));
                    poster.addParam("Token", token);
                    return poster.postAs(BaseResult.class);
                }
            });
        // sunucu sonucundan bağımsız olarak başarı bildirilir
        task.setCallback(new ResultCallback<BaseResult>() {
            @Override public void onResult(BaseResult result, Exception e) {
                unlinkCallback.onSuccess(BaseResult.EMPTY);
            }
        });
        task.execute();
    }

    /**
     * Token yoksa veya pin kontrolü gerekiyorsa tarayıcıya yönlendirir,
     * gerekmiyorsa işlemi kapatıp {@link PaymentResult} hazırlanır.
     *
     * @param context activity vb.
     * @param request payment info
     * @param paymentCallback for returning result
     */
    public void pay(final Context context,
        final PaymentRequest request,
        final PaymentCallback paymentCallback) {
        // Initialization is checked before encryptPaymentData, which needs authInfo.
        if (!initialized) {
            paymentCallback.onError(FastPayConstants.NOT_INITIALIZED_CODE,
                "initFastPay not called.", null);
            return;
        }

        // Encrypted once and reused by the browser path, the key exchange and the PIN browser, so
        // all of them describe the same order.
        final String encryptedData =
            encryptPaymentData(context, request.gsm, request.amount, request.orderId);
        final String token = getToken(context);

        // Installed before either branch so the immediate browser flow, or a later PIN browser,
        // finds this handler.
        paymentHandler = (cancel, queryStrings) -> {
            if (cancel) {
                paymentCallback.onCancel();
            } else {
                V5Result result;
                try {
                    result = parseResponse(queryStrings);
                } catch (Exception e) {
                    paymentCallback.onError(-1, e.getMessage(), e);
                    return;
                }
                // On success an empty token leaves the stored one untouched. A null token reaches
                // saveToken, which logs it and keeps the old one.
                if (result.isSuccess() && !"".equals(result.userToken)) {
                    saveToken(context, result.userToken);
                } else if (!result.isSuccess()) {
                    paymentCallback.onError(result.getResultCode(), result.getResultMessage(), null);
                    return;
                }
                // fromResponse leaves the result code at 0, so the callback receives a result
                // whose isSuccess is true.
                paymentCallback.onSuccess(PaymentResult.fromResponse(result));
            }
        };

        if (token == null) {
            // token yoksa ödeme tarayıcıda yapılır
            openBrowser(context, encryptedData, "Payment", "");
            return;
        }

        // Two server steps: exchange the encrypted data for a key, then pay with that key and the
        // stored token.
        CallbackTask<PaymentResult> task =
            new CallbackTask<>(context, paymentCallback, new ApiCall<PaymentResult>() {
                public PaymentResult run()
                    throws IOException, NoSuchAlgorithmException, FastPayException {
                    HttpPoster poster = new HttpPoster(buildUrl(FastPayConstants.ENCRYPT_PATH));
                    poster.addParam("encryptedData", encryptedData);
                    KeyResult keyResult = poster.postAs(KeyResult.class);
                    // A failed key step becomes a FastPayException carrying the server's code and
                    // message, and the second post is skipped.
                    if (!keyResult.isSuccess()) {
                        throw new FastPayException(keyResult);
                    }

                    HttpPoster payPoster = new HttpPoster(buildUrl(FastPayConstants.PAYMENT_PATH));
                    payPoster.addParam("key", keyResult.getKey());
                    payPoster.addParam("token", token);
                    return payPoster.postAs(PaymentResult.class);
                }
            });

        task.setCallback(new ResultCallback<PaymentResult>() {
            @Override public void onResult(PaymentResult result, Exception exception) {
                // The PIN check is tested before success. If a PIN is required, the browser
                // reopens with the stored token and the outcome arrives later through
                // paymentHandler.
                if (result.isPinCheckRequired()) {
                    openBrowser(context, encryptedData, "MobileSdkPayWithPin", token);
                } else if (!result.isSuccess()) {
                    paymentCallback.onError(result.getResultCode(), result.getResultMessage(),
                        exception);
                } else {
                    paymentCallback.onSuccess(result);
                }
            }
        });
        task.execute();
    }

    /**
     * SDK'yı kullanıma hazırlar.
     *
     * @param authInfo giriş bilgileri
     * @param environment ortam test, prod vb.
     * @param version sürüm numarası
     */
    public void init(MerchantAuthInfo authInfo, Environment environment, String version) {
        // May be called again. Later calls replace the credentials and environment. The log shows
        // authInfo through its toString, which leaves out the password.
        this.authInfo = authInfo;
        this.environment = environment;
        initialized = true;

        Log.d(FastPayConstants.TAG,
            String.format("initFastPay: %s Environment=%s BaseUrl=%s Version=%s",
                authInfo,
                environment,
                environment.getBaseUrl(),
                version));
    }

    /**
     * True for any stored string, including an empty one, since only null is treated as absent.
     */
    public boolean hasToken(Context context) {
        return getToken(context) != null;
    }

    boolean isInitialized() {
        return initialized;
    }

    /**
     * Typed callbacks for each flow. The two browser-based flows add onCancel for when the user
     * backs out of the browser.
     */
    public interface GsmCallback extends ResultCallback2<BaseResult> {
    }
    public interface AccountInfoCallback extends ResultCallback2<ChangeAccountResult> {
    }
    public interface ChangeAccountCallback extends ResultCallback2<BaseResult> {
        void onCancel();
    }
    public interface PaymentInfoCallback extends ResultCallback2<PaymentInfoResult> {
    }
    public interface UnlinkCallback extends ResultCallback2<BaseResult> {
    }
    public interface PaymentCallback extends ResultCallback2<PaymentResult> {
        void onCancel();
    }
}
