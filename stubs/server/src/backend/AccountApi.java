// Stand-in back end for local runs and tests of the ticketing app, not the real service.
// The account area: registration and activation, password reset and change, profile update,
// account deletion and phone verification. Mails and SMS are not sent: their codes stay in
// BackendState.sentCodes, where a user (or a test) reads them.
package backend;

import static backend.BackendServer.ok;
import static backend.BackendServer.result;

import com.google.gson.JsonObject;

import java.util.regex.Pattern;

final class AccountApi {
    static final long LINK_LIFETIME_SECONDS = 86400, SMS_LIFETIME_SECONDS = 300;
    static final String MEMBERS_ONLY = "Bu işlem için üye girişi yapmalısınız.";
    private static final Pattern EMAIL = Pattern.compile("^[\\w.-]+@([\\w-]+\\.)+[A-Za-z]{2,}$");

    private final BackendState state;

    private AccountApi(BackendState state) {
        this.state = state;
    }

    static void register(BackendServer server) {
        AccountApi api = new AccountApi(server.state());
        server.on("POST", "/api/account/register", (r, u) -> api.register(r));
        server.on("POST", "/api/account/resendactivatemail", (r, u) -> api.resendActivateMail(r));
        server.on("POST", "/api/account/forgotpassword", (r, u) -> api.forgotPassword(r));
        server.on("POST", "/api/account/resetpasswordconfirm", (r, u) -> api.resetPasswordConfirm(r));
        server.on("POST", "/api/account/changepassword", api::changePassword);
        server.on("POST", "/api/account/updatemyprofile", api::updateMyProfile);
        server.on("POST", "/api/account/deleteaccount", api::deleteAccount);
        server.on("POST", "/api/account/sendphoneverificationsmsrequest", api::sendPhoneSms);
        server.on("POST", "/api/account/sendphoneverificationrequest", api::verifyPhone);
    }

    private static String text(BackendServer.Request r, String name) {
        String value = r.param(name);
        return value == null ? "" : value.trim();
    }

    /** The ten digits of a Turkish mobile number written with spaces, brackets or a leading 0 / 90; null if none. */
    private static String gsm(String value) {
        String digits = value.replaceAll("[^0-9]", "");
        if (digits.length() == 12 && digits.startsWith("90")) digits = digits.substring(2);
        if (digits.length() == 11 && digits.startsWith("0")) digits = digits.substring(1);
        return digits.length() == 10 && digits.startsWith("5") ? digits : null;
    }

    /** The first rule a new password breaks, or null. */
    private static String passwordError(String password, String approve) {
        if (password.length() < 6) return "Parolanız minimum 6 karakterden oluşmalıdır.";
        if (!password.equals(approve)) return "Parolanız eşleşmiyor.";
        return null;
    }

    /** POST /api/account/Register (JSON): a new member, not activated until the mailed link is opened. */
    private BackendServer.Reply register(BackendServer.Request r) {
        String email = text(r, "email"), gsm = gsm(text(r, "gsmNumber"));
        Integer cityId = r.intParam("cityId");
        String error = passwordError(text(r, "password"), text(r, "passwordApprove"));
        if (text(r, "firstName").isEmpty() || text(r, "lastName").isEmpty()) error = "Lütfen adınızı ve soyadınızı giriniz.";
        else if (!EMAIL.matcher(email).matches()) error = "Lütfen geçerli E-Mail adresinizi giriniz.";
        else if (state.user(email) != null) error = "Bu e-posta adresi ile kayıtlı bir üyelik bulunmaktadır.";
        else if (gsm == null) error = "Lütfen 10 haneli Cep Telefonunu giriniz.";
        else if (cityId == null || state.city(cityId) == null) error = "Lütfen Şehrinizi seçiniz.";
        if (error != null) return ok(result(false, error));
        BackendState.User u = state.addUser(email, text(r, "password"), text(r, "firstName"), text(r, "lastName"), false, false);
        u.gsmNumber = gsm;
        u.cityId = cityId;
        u.aboneOl = Boolean.parseBoolean(r.param("aboneOl"));
        state.sendCode("activate", u, null, LINK_LIFETIME_SECONDS);
        return ok(result(true, "Üyeliğiniz oluşturuldu. E-postanıza gönderilen bağlantı ile üyeliğinizi onaylayınız."));
    }

    /** POST /api/account/Activate (no token needed): the mailed link's token activates its account once. */
    static BackendServer.Reply activate(BackendState state, BackendServer.Request r) {
        BackendState.SentCode code = state.code("activate", null, text(r, "Token"));
        if (code == null) return ok(result(false, "Aktivasyon bağlantısı geçersiz ya da daha önce kullanılmış."));
        state.sentCodes.remove(code);
        state.user(code.userId).activated = true;
        return ok(result(true, "Üyeliğiniz onaylandı."));
    }

    /** POST api/account/ReSendActivateMail: a new activation link for an account that waits for one. */
    private BackendServer.Reply resendActivateMail(BackendServer.Request r) {
        BackendState.User u = state.user(text(r, "email"));
        if (u == null || u.deleted || u.activated) {
            return ok(result(false, "Bu e-posta adresine ait onay bekleyen bir üyelik bulunamadı."));
        }
        state.sendCode("activate", u, null, LINK_LIFETIME_SECONDS);
        return ok(result(true, "Aktivasyon maili " + u.email + " adresine yeniden gönderildi."));
    }

    /** POST /api/account/ForgotPassword: mails a member a password-reset link. */
    private BackendServer.Reply forgotPassword(BackendServer.Request r) {
        BackendState.User u = state.user(text(r, "email"));
        if (u == null || u.deleted || u.isGuest()) return ok(result(false, "Bu e-posta adresi ile kayıtlı üye bulunamadı."));
        state.sendCode("reset", u, null, LINK_LIFETIME_SECONDS);
        return ok(result(true, "Şifre sıfırlama bağlantısı " + u.email + " adresine gönderildi."));
    }

    /** POST /api/account/ResetPasswordConfirm: the reset link's token sets the new password and ends every session. */
    private BackendServer.Reply resetPasswordConfirm(BackendServer.Request r) {
        BackendState.SentCode code = state.code("reset", null, text(r, "Token"));
        if (code == null) return ok(result(false, "Şifre sıfırlama bağlantısı geçersiz ya da süresi dolmuş."));
        String password = text(r, "Password"), error = passwordError(password, text(r, "PasswordApprove"));
        if (error != null) return ok(result(false, error));
        state.sentCodes.remove(code);
        BackendState.User u = state.user(code.userId);
        u.password = password;
        state.revokeTokens(u.email);
        return ok(result(true, "Şifreniz başarıyla değiştirildi."));
    }

    /** POST /api/account/ChangePassword: the member's new password; other sessions end. */
    private BackendServer.Reply changePassword(BackendServer.Request r, BackendState.User u) {
        if (u.isGuest()) return ok(result(false, MEMBERS_ONLY));
        if (!text(r, "OldPassword").equals(u.password)) return ok(result(false, "Eski parolanız hatalı."));
        String password = text(r, "Password"), error = passwordError(password, text(r, "PasswordApprove"));
        if (error != null) return ok(result(false, error));
        u.password = password;
        state.tokens.values().removeIf(t -> t.userId == u.id && !t.value.equals(r.bearer));
        return ok(result(true, "Parolanız başarıyla değiştirildi."));
    }

    /** POST /api/account/UpdateMyProfile: names, e-mail and phone; a new phone needs verifying again. */
    private BackendServer.Reply updateMyProfile(BackendServer.Request r, BackendState.User u) {
        if (u.isGuest()) return ok(result(false, MEMBERS_ONLY));
        String email = text(r, "email"), gsm = gsm(text(r, "gsmNumber"));
        BackendState.User owner = state.user(email);
        if (text(r, "firstName").isEmpty() || text(r, "lastName").isEmpty()) return ok(result(false, "Lütfen adınızı ve soyadınızı giriniz."));
        if (!EMAIL.matcher(email).matches()) return ok(result(false, "Lütfen geçerli E-Mail adresinizi giriniz."));
        if (owner != null && owner != u) return ok(result(false, "Bu e-posta adresi başka bir üyelikte kullanılıyor."));
        if (gsm == null) return ok(result(false, "Lütfen 10 haneli Cep Telefonunu giriniz."));
        u.firstName = text(r, "firstName");
        u.lastName = text(r, "lastName");
        u.email = email;
        if (!gsm.equals(u.gsmNumber)) u.phoneApproved = false;
        u.gsmNumber = gsm;
        u.aboneOl = Boolean.parseBoolean(r.param("aboneOl"));
        return ok(result(true, "Üyelik bilgileriniz güncellendi."));
    }

    /** POST /api/account/DeleteAccount: the bearer's account is closed (kept for its sold tickets); a guest gets 400. */
    private BackendServer.Reply deleteAccount(BackendServer.Request r, BackendState.User u) {
        if (u.isGuest()) return new BackendServer.Reply(400, result(false, MEMBERS_ONLY));
        u.deleted = true;
        state.revokeTokens(u.email);
        JsonObject o = result(true, "Hesabınız silindi.");
        o.addProperty("status", true);
        return ok(o);
    }

    /** POST api/account/SendPhoneVerificationSmsRequest: texts a six-digit code to the number. */
    private BackendServer.Reply sendPhoneSms(BackendServer.Request r, BackendState.User u) {
        if (u.isGuest()) return ok(result(false, MEMBERS_ONLY));
        String gsm = gsm(text(r, "phoneNumber"));
        if (gsm == null) return ok(result(false, "Lütfen geçerli bir cep telefonu numarası giriniz."));
        state.sendCode("phone", u, gsm, SMS_LIFETIME_SECONDS);
        return ok(result(true, "Doğrulama kodu " + gsm + " numarasına gönderildi."));
    }

    /** POST api/account/SendPhoneVerificationRequest: the code sent last verifies its number as the member's. */
    private BackendServer.Reply verifyPhone(BackendServer.Request r, BackendState.User u) {
        if (u.isGuest()) return ok(result(false, MEMBERS_ONLY));
        BackendState.SentCode code = state.code("phone", u.id, text(r, "smsCode"));
        if (code == null) return ok(result(false, "Doğrulama kodu hatalı ya da süresi dolmuş."));
        state.sentCodes.remove(code);
        u.gsmNumber = code.phone;
        u.phoneApproved = true;
        return ok(result(true, "Telefon numaranız doğrulandı."));
    }
}
