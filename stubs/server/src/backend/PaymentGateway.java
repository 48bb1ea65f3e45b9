// Stand-in for the payment services of the checkout, not a real bank or FastPay: served by the stand-in back end
// under its own paths, without a token. /payment/Pay is the bank's payment page the checkout posts its card form
// to, /payment/Bkm the BKM Express page; both end on /payment/Result?value=True|False&message&totalPrice, which
// the checkout's WebView hands to the result screen. /fastpay/ is the FastPay gateway of the SDK
// (tr.com.lanmevia.mobilesdk): its browser page PayWithFastPay.aspx and its api/MobileSdk/v5 calls, in the SDK's
// protocol: requests RSA-encrypted with the public key of stubs/server/fastpay/assets/fastpay-gateway.cer (the app's
// certificate asset; the private key is in stubs/server/fastpay/gateway.p12), browser answers AES-encrypted with
// the merchant's password. Every payment is declined unless BackendState.approvePayment was called for its order
// (the basket's session), which only a test does.
package backend;

import static backend.BackendServer.ok;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.time.YearMonth;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

final class PaymentGateway {

    private static final SecureRandom RANDOM = new SecureRandom();

    private final BackendState state;
    private final PurchaseApi api;
    private final PrivateKey key;
    /** Payloads of GetKey waiting for their Pay, by key. */
    private final Map<String, JsonObject> pending = new HashMap<>();

    PaymentGateway(BackendState state, PurchaseApi api) {
        this.state = state;
        this.api = api;
        try (InputStream in = Files.newInputStream(BackendServer.seedFile().resolveSibling("fastpay/gateway.p12"))) {
            KeyStore store = KeyStore.getInstance("PKCS12");
            store.load(in, "standin".toCharArray());
            key = (PrivateKey) store.getKey("fastpay", "standin".toCharArray());
        } catch (Exception e) {
            throw new IllegalStateException("Cannot read the FastPay stand-in's key", e);
        }
    }

    void register(BackendServer server) {
        server.onPublic("POST", "/payment/pay", (r, u) -> cardPayment(r));
        server.onPublic("GET", "/payment/bkm", (r, u) -> bkmPayment(r));
        server.onPublic("POST", "/fastpay/paywithfastpay.aspx", (r, u) -> browserPage(r));
        server.onPublic("POST", "/fastpay/api/mobilesdk/v5/getkey", (r, u) -> getKey(r));
        server.onPublic("POST", "/fastpay/api/mobilesdk/v5/pay", (r, u) -> pay(r));
        server.onPublic("POST", "/fastpay/api/mobilesdk/v5/getpaymentinfo", (r, u) -> paymentInfo(r));
        server.onPublic("POST", "/fastpay/api/mobilesdk/v5/unregister", (r, u) -> unregister(r));
        server.onPublic("POST", "/fastpay/api/mobilesdk/v5/checkfastpayuser", (r, u) -> checkUser(r));
    }

    private static String enc(String value) {
        return URLEncoder.encode(value, StandardCharsets.UTF_8);
    }

    // ------------------------------------------------------------------ payment pages

    /**
     * Ends a page payment on /payment/Result: the basket is sold when the bank approves its order and the
     * buyer's fields allow it, else the payment is declined with the reason.
     */
    private BackendServer.Reply result(BackendServer.Request page, BackendServer.Request buyer,
                                       BackendState.Basket b, String refusal, String method) {
        if (refusal == null && !state.approvedOrders.contains(b.sessionId)) {
            refusal = "Ödemeniz bankanız tarafından onaylanmadı.";
        }
        PurchaseApi.Quote q = refusal == null ? api.quote(b, b.ticketTypes, b.products) : null;
        if (refusal == null) refusal = api.refusal(b, buyer, q, null);
        String query;
        if (refusal == null) {
            BackendState.Reservation res = api.sell(b, buyer, q, method, Long.toString(Math.abs(RANDOM.nextLong())));
            query = "value=True&message=" + enc(PurchaseApi.paid(res).get("Message").getAsString())
                    + "&totalPrice=" + enc(String.format(Locale.ROOT, "%.2f TL", res.totalAmount))
                    + "&reservationNumber=" + res.reservationNumber;
        } else {
            query = "value=False&message=" + enc(refusal);
        }
        return BackendServer.redirect(BackendServer.url(page, "payment/Result?" + query));
    }

    /** A card field as the checkout sends it: Base64 of the value followed by the MD5 hex of the value. */
    private static String card(BackendServer.Request r, String field) {
        String v = r.param(field);
        if (v == null || v.length() <= 32) return null;
        try {
            String plain = new String(Base64.getDecoder().decode(v.substring(0, v.length() - 32)), StandardCharsets.UTF_8);
            StringBuilder md5 = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(plain.getBytes(StandardCharsets.UTF_8))) {
                md5.append(String.format("%02x", x));
            }
            return md5.toString().equals(v.substring(v.length() - 32)) ? plain : null;
        } catch (IllegalArgumentException | GeneralSecurityException e) {
            return null;
        }
    }

    private static boolean luhn(String number) {
        if (!number.matches("\\d{14,19}")) return false;
        int sum = 0;
        for (int i = 0; i < number.length(); i++) {
            int d = number.charAt(number.length() - 1 - i) - '0';
            sum += i % 2 == 0 ? d : (d * 2 > 9 ? d * 2 - 9 : d * 2);
        }
        return sum % 10 == 0;
    }

    private String cardRefusal(BackendServer.Request r) {
        String name = card(r, "cardNameT"), number = card(r, "cardNumberT"), expiry = card(r, "cardExpiryT"),
                cvv = card(r, "cardCvvT");
        if (name == null || number == null || expiry == null || cvv == null) return "Kart bilgileri okunamadı.";
        if (!luhn(number)) return "Kart numarası geçersiz.";
        String mmyy = expiry.replaceAll("\\D", "");
        int month = mmyy.length() == 4 ? Integer.parseInt(mmyy.substring(0, 2)) : 0;
        if (month < 1 || month > 12
                || YearMonth.of(2000 + Integer.parseInt(mmyy.substring(2)), month).isBefore(YearMonth.from(state.today()))) {
            return "Kartın son kullanma tarihi geçersiz.";
        }
        return cvv.matches("\\d{3,4}") ? null : "Kartın güvenlik kodu geçersiz.";
    }

    /** POST /payment/Pay: the checkout's form (sessionId, buyer, card fields) paid by card. */
    private BackendServer.Reply cardPayment(BackendServer.Request r) {
        BackendState.Basket b = api.basket(r.param("sessionId"));
        return result(r, r, b, b == null ? "Sepetinizin süresi dolmuştur." : cardRefusal(r), "Kredi Kartı");
    }

    /** GET /payment/Bkm?token: the BKM Express page of GetBkmExpressToken, paid with BKM. */
    private BackendServer.Reply bkmPayment(BackendServer.Request r) {
        BackendServer.Request buyer = r.param("token") == null ? null : api.bkmPayments.remove(r.param("token"));
        BackendState.Basket b = buyer == null ? null : api.basket(buyer.param("sessionId"));
        return result(r, buyer, b, b == null ? "Ödeme oturumu bulunamadı." : null, "BKM Express");
    }

    // ------------------------------------------------------------------ FastPay

    private static JsonObject code(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("ResultCode", code);
        o.addProperty("ResultMessage", message);
        return o;
    }

    /** The SDK's EncryptedData: JSON {mid, sid, p, i, g, a, oi}, RSA-OAEP with the gateway's key; null if unreadable. */
    private JsonObject payload(String encrypted) {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/OAEPWithSHA-1AndMGF1Padding");
            cipher.init(Cipher.DECRYPT_MODE, key);
            byte[] plain = cipher.doFinal(Base64.getMimeDecoder().decode(encrypted.replace(' ', '+')));
            return JsonParser.parseString(new String(plain, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (GeneralSecurityException | RuntimeException e) {
            return null;
        }
    }

    private static String field(JsonObject payload, String name) {
        return payload.has(name) && !payload.get(name).isJsonNull() ? payload.get(name).getAsString() : "";
    }

    /** The merchant a payload names, when its password is right. */
    private BackendState.Merchant merchant(JsonObject payload) {
        if (payload == null) return null;
        for (BackendState.Merchant m : state.fastPayMerchants) {
            if (m.merchantId.equals(field(payload, "mid")) && m.password.equals(field(payload, "p"))) return m;
        }
        return null;
    }

    private BackendState.FastPayAccount account(String token) {
        for (BackendState.FastPayAccount a : state.fastPayAccounts) if (a.token != null && a.token.equals(token)) return a;
        return null;
    }

    private BackendState.FastPayAccount accountOf(String gsm) {
        for (BackendState.FastPayAccount a : state.fastPayAccounts) if (a.gsm.equals(gsm)) return a;
        return null;
    }

    private static String newToken(BackendState.FastPayAccount a) {
        a.token = Long.toHexString(RANDOM.nextLong()) + Long.toHexString(RANDOM.nextLong());
        return a.token;
    }

    /** A payment of the payload's amount for its order from the account: approved only for an approved order. */
    private JsonObject payment(BackendState.FastPayAccount a, JsonObject payload) {
        if (a == null) return code(1, "FastPay hesabı bulunamadı.");
        if (!state.approvedOrders.contains(field(payload, "oi"))) return code(51, "Ödeme onaylanmadı.");
        BackendState.FastPayTransaction t = new BackendState.FastPayTransaction();
        t.reference = 700001 + state.fastPayTransactions.size();
        t.orderId = field(payload, "oi");
        t.amount = Double.parseDouble(field(payload, "a"));
        state.fastPayTransactions.put(t.reference, t);
        JsonObject o = code(0, "");
        o.addProperty("Amount", t.amount);
        o.addProperty("DiscountedAmount", t.amount);
        o.addProperty("TransactionReference", t.reference);
        o.addProperty("EnterpriseOrderId", t.orderId);
        o.addProperty("CustomerGsm", a.gsm);
        return o;
    }

    /**
     * POST PayWithFastPay.aspx, the browser page: Method Payment (the user signs in by the payload's gsm and pays;
     * a new token links the app), MobileSdkPayWithPin (the Token's account pays after its PIN) or ChangeAccount
     * (EncryptedUserToken's account moves to its next payment source; a new token). It sends the browser on to
     * ReferrerUrl?EncryptedData=, the answer AES-encrypted with the merchant's password.
     */
    private BackendServer.Reply browserPage(BackendServer.Request r) {
        JsonObject payload = payload(String.valueOf(r.param("EncryptedData")));
        BackendState.Merchant m = merchant(payload);
        if (m == null || r.param("ReferrerUrl") == null) return ok(code(5, "Geçersiz üye işyeri."));
        JsonObject answer;
        if ("ChangeAccount".equals(r.param("Method"))) {
            BackendState.FastPayAccount a = account(r.param("EncryptedUserToken"));
            answer = a == null ? code(2, "Geçersiz token.") : code(0, "");
            if (a != null) {
                Collections.rotate(a.sources, -1);
                answer.addProperty("UserToken", newToken(a));
                answer.addProperty("CustomerGsm", a.gsm);
            }
        } else if ("MobileSdkPayWithPin".equals(r.param("Method"))) {
            answer = payment(account(r.param("Token")), payload);
        } else {
            BackendState.FastPayAccount a = accountOf(field(payload, "g"));
            answer = payment(a, payload);
            if (answer.get("ResultCode").getAsInt() == 0) answer.addProperty("UserToken", newToken(a));
        }
        try {
            SecretKeyFactory factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
            byte[] keyAndIv = factory.generateSecret(new PBEKeySpec(m.password.toCharArray(),
                    "Jane Roe".getBytes(StandardCharsets.UTF_8), 1000, 384)).getEncoded();
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keyAndIv, 0, 32, "AES"), new IvParameterSpec(keyAndIv, 32, 16));
            byte[] encrypted = cipher.doFinal(answer.toString().getBytes(StandardCharsets.UTF_16LE));
            return BackendServer.redirect(r.param("ReferrerUrl") + "?EncryptedData=" + enc(Base64.getEncoder().encodeToString(encrypted)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** POST GetKey (encryptedData): a key for the payment the payload describes. */
    private BackendServer.Reply getKey(BackendServer.Request r) {
        JsonObject payload = payload(String.valueOf(r.param("encryptedData")));
        if (merchant(payload) == null) return ok(code(5, "Geçersiz üye işyeri."));
        String k = Long.toHexString(RANDOM.nextLong());
        pending.put(k, payload);
        JsonObject o = code(0, "");
        o.addProperty("Key", k);
        return ok(o);
    }

    /** POST Pay (key, token): pays the key's payment from the token's account, unless it asks for the PIN first. */
    private BackendServer.Reply pay(BackendServer.Request r) {
        JsonObject payload = r.param("key") == null ? null : pending.remove(r.param("key"));
        BackendState.FastPayAccount a = account(r.param("token"));
        if (payload == null) return ok(code(3, "Geçersiz anahtar."));
        if (a == null) return ok(code(2, "Geçersiz token."));
        JsonObject pin = code(0, "");
        pin.addProperty("PinCheckRequired", true);
        return ok(a.pinRequired ? pin : payment(a, payload));
    }

    /** POST GetPaymentInfo (EncryptedData, Token): the payment source in use and the SHA-1 of the account's gsm. */
    private BackendServer.Reply paymentInfo(BackendServer.Request r) {
        if (merchant(payload(String.valueOf(r.param("EncryptedData")))) == null) return ok(code(5, "Geçersiz üye işyeri."));
        BackendState.FastPayAccount a = account(r.param("Token"));
        if (a == null) return ok(code(2, "Geçersiz token."));
        JsonObject o = code(0, "");
        o.addProperty("PaymentSource", "Kredi Kartı");
        o.addProperty("Description", a.sources.get(0));
        try {
            StringBuilder hash = new StringBuilder();
            for (byte x : MessageDigest.getInstance("SHA-1").digest(a.gsm.getBytes(StandardCharsets.UTF_8))) {
                hash.append(String.format("%02x", x));
            }
            o.addProperty("GsmHash", hash.toString());
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        return ok(o);
    }

    /** POST Unregister (EncryptedData, Token): the token no longer links the account. */
    private BackendServer.Reply unregister(BackendServer.Request r) {
        if (merchant(payload(String.valueOf(r.param("EncryptedData")))) == null) return ok(code(5, "Geçersiz üye işyeri."));
        BackendState.FastPayAccount a = account(r.param("Token"));
        if (a != null) a.token = null;
        return ok(code(0, ""));
    }

    /** POST CheckFastPayUser (EncryptedData): whether the payload's gsm has a FastPay account. */
    private BackendServer.Reply checkUser(BackendServer.Request r) {
        JsonObject payload = payload(String.valueOf(r.param("EncryptedData")));
        if (merchant(payload) == null) return ok(code(5, "Geçersiz üye işyeri."));
        return ok(accountOf(field(payload, "g")) != null ? code(0, "") : code(1, "FastPay kullanıcısı bulunamadı."));
    }
}
