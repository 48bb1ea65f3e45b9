// Stand-in back end for local runs and tests of the ticketing app, not the real service.
// The tickets area: a member's reservations, their tickets and cancellation, the wallet, the FAQ and the
// corporate pages; and two web pages the app opens without a token: the ticket check page /biletkontrol/{PNR}
// and the wallet's payment page /payment/Wallet, a plain payment stand-in (not a bank) that declines every
// top-up unless BackendState.approveTopUp was called for its user, which only a test does.
package backend;

import static backend.BackendServer.ISO;
import static backend.BackendServer.items;
import static backend.BackendServer.ok;
import static backend.BackendServer.result;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

final class TicketApi {
    private final BackendState state;

    private TicketApi(BackendState state) {
        this.state = state;
    }

    static void register(BackendServer server) {
        TicketApi api = new TicketApi(server.state());
        server.on("GET", "/api/account/mytickets", api::myTickets);
        server.on("GET", "/api/account/getticketdetails", api::ticketDetails);
        server.on("POST", "/api/account/cancelmyticket", api::cancel);
        server.on("POST", "/api/wallet/info", api::walletInfo);
        server.on("GET", "/api/event/allfaq", (r, u) -> api.faqs());
        server.on("GET", "/api/event/getpagecontentlist", (r, u) -> api.pages());
        server.on("GET", "/api/event/getpagecontent/{}", (r, u) -> api.page(r));
        server.onPublic("GET", "/biletkontrol/{}", (r, u) -> api.ticketPage(r));
        server.onPublic("POST", "/payment/wallet", (r, u) -> api.topUp(r));
    }

    private static String money(double amount) {
        return String.format(Locale.ROOT, "%.2f", amount);
    }

    private static List<BackendState.Ticket> active(BackendState.Reservation res) {
        List<BackendState.Ticket> list = new ArrayList<>();
        for (BackendState.Ticket t : res.tickets) if (!t.cancelled) list.add(t);
        return list;
    }

    /** The member's reservation with that number, or null. */
    private BackendState.Reservation own(BackendState.User u, String number) {
        for (BackendState.Reservation res : state.reservations) {
            if (res.userId == u.id && res.reservationNumber.equalsIgnoreCase(String.valueOf(number).trim())) return res;
        }
        return null;
    }

    /**
     * GET /api/account/MyTickets[?reservationNumber | reservationNumberForKey]: the member's reservations that
     * still have tickets, latest seance first; a guest has none.
     */
    private BackendServer.Reply myTickets(BackendServer.Request r, BackendState.User u) {
        String number = r.param("reservationNumber"), key = r.param("reservationNumberForKey");
        List<BackendState.Reservation> found = new ArrayList<>();
        for (BackendState.Reservation res : state.reservations) {
            if (res.userId != u.id || u.isGuest() || active(res).isEmpty()) continue;
            if (number != null && !number.trim().equalsIgnoreCase(res.reservationNumber)) continue;
            if (key != null && !key.trim().equals(res.accessKey)) continue;
            found.add(res);
        }
        found.sort(Comparator.comparing((BackendState.Reservation res) -> state.startsAt(state.seance(res.seanceId))).reversed());
        JsonArray items = new JsonArray();
        for (BackendState.Reservation res : found) items.add(details(r, res));
        return items(true, "", items);
    }

    /** The app's ReservationDetails: the seance, the buyer, and the seats and sums of the active tickets. */
    private JsonObject details(BackendServer.Request r, BackendState.Reservation res) {
        BackendState.Seance s = state.seance(res.seanceId);
        BackendState.Event e = state.event(s.eventId);
        BackendState.Venue v = state.venueOfSaloon(s.saloonId);
        List<String> seats = new ArrayList<>();
        double amount = 0, fee = 0;
        for (BackendState.Ticket t : active(res)) {
            seats.add(t.seatName);
            amount += t.amount;
            fee += t.serviceFee;
        }
        JsonObject o = new JsonObject();
        o.addProperty("CinemaBranchId", v.id);
        o.addProperty("SaloonId", s.saloonId);
        o.addProperty("SeanceId", s.id);
        o.addProperty("CinemaName", v.name);
        o.addProperty("CinemaBranchName", v.name);
        o.addProperty("FilmName", e.name);
        o.addProperty("FilmId", e.id);
        o.addProperty("FilmVersionName", "");
        o.addProperty("ImageUrl", BackendServer.url(r, e.imageUrl));
        o.addProperty("ImageUrlCdn", BackendServer.url(r, e.imageUrl));
        o.addProperty("SaloonName", state.saloon(s.saloonId).name);
        o.addProperty("CountyName", "");
        o.addProperty("CityName", state.cityName(v.cityId));
        o.addProperty("SeanceDate", ISO.format(state.startsAt(s)));
        o.addProperty("ReservationNumber", res.reservationNumber);
        o.addProperty("Seats", String.join("; ", seats));
        o.addProperty("FirstName", res.firstName);
        o.addProperty("LastName", res.lastName);
        o.addProperty("Phone", res.phone);
        o.addProperty("EmailAddress", res.email);
        o.addProperty("ServiceFee", fee);
        o.addProperty("Amount", amount);
        o.addProperty("ActiveSalesTicketCancel", res.allowCancel);
        o.addProperty("IsOpenTicket", res.isOpenTicket);
        return o;
    }

    /** GET /api/account/GetTicketDetails?rezervationNumber: the active tickets of the member's reservation. */
    private BackendServer.Reply ticketDetails(BackendServer.Request r, BackendState.User u) {
        BackendState.Reservation res = own(u, r.param("rezervationNumber"));
        JsonArray items = new JsonArray();
        for (BackendState.Ticket t : res == null ? new ArrayList<BackendState.Ticket>() : active(res)) {
            JsonObject o = new JsonObject();
            o.addProperty("Id", t.id);
            o.addProperty("SeatName", t.seatName);
            o.addProperty("TicketTypeName", t.ticketTypeName);
            o.addProperty("Amount", t.amount);
            o.addProperty("ServiceFee", t.serviceFee);
            items.add(o);
        }
        return items(res != null, res != null ? "" : "Rezervasyon bulunamadı.", items);
    }

    /**
     * POST /api/account/CancelMyTicket (RezervationNumber, TicketIdList repeated): cancels the listed active
     * tickets of the member's reservation before its seance, if the event allows it, and refunds them
     * (price and service fee) to the member's wallet.
     */
    private BackendServer.Reply cancel(BackendServer.Request r, BackendState.User u) {
        if (u.isGuest()) return ok(result(false, AccountApi.MEMBERS_ONLY));
        BackendState.Reservation res = own(u, r.param("RezervationNumber"));
        if (res == null) return ok(result(false, "Rezervasyon bulunamadı."));
        Set<String> ids = new LinkedHashSet<>(r.params.getOrDefault("TicketIdList", new ArrayList<>()));
        if (ids.isEmpty()) return ok(result(false, "İptal edilecek bileti seçiniz."));
        if (!res.allowCancel) return ok(result(false, "Bu etkinliğin biletleri iptal edilemez."));
        if (!state.startsAt(state.seance(res.seanceId)).isAfter(state.now())) {
            return ok(result(false, "Seansı geçmiş biletler iptal edilemez."));
        }
        List<BackendState.Ticket> chosen = new ArrayList<>();
        for (String id : ids) {
            BackendState.Ticket match = null;
            for (BackendState.Ticket t : active(res)) if (String.valueOf(t.id).equals(id.trim())) match = t;
            if (match == null) return ok(result(false, "Bilet bulunamadı ya da daha önce iptal edilmiş."));
            chosen.add(match);
        }
        double refund = 0;
        for (BackendState.Ticket t : chosen) {
            t.cancelled = true;
            refund += t.amount + t.serviceFee;
        }
        state.wallet(u.id).balance += refund;
        return ok(result(true, chosen.size() + " bilet iptal edildi. " + money(refund) + " TL cüzdanınıza iade edildi."));
    }

    /** POST /api/wallet/Info (CinemabranchId, UserId): the bearer's wallet; a guest or another user's id gets none. */
    private BackendServer.Reply walletInfo(BackendServer.Request r, BackendState.User u) {
        String claimed = r.param("UserId");
        boolean member = !u.isGuest() && (claimed == null || claimed.trim().equals(String.valueOf(u.id)));
        boolean exists = false;
        for (BackendState.Wallet w : state.wallets) exists |= w.userId == u.id;
        JsonObject o = result(member, member ? "" : AccountApi.MEMBERS_ONLY);
        o.addProperty("UserId", u.id);
        o.addProperty("UserWalletExist", member && exists);
        o.addProperty("IsUserPhoneApproved", member && u.phoneApproved);
        o.addProperty("IsWalletActive", member && state.settings.walletActive);
        o.addProperty("PaymentBalance", member && exists ? state.wallet(u.id).balance : 0);
        return ok(o);
    }

    /** GET /api/event/AllFaq. */
    private BackendServer.Reply faqs() {
        JsonArray array = new JsonArray();
        for (BackendState.Faq f : state.faqs) {
            JsonObject o = new JsonObject();
            o.addProperty("Id", f.id);
            o.addProperty("Title", f.title);
            o.addProperty("Description", f.description);
            array.add(o);
        }
        return ok(array);
    }

    /** GET /api/event/GetPageContentList: the corporate pages' titles and addresses. */
    private BackendServer.Reply pages() {
        JsonArray array = new JsonArray();
        for (BackendState.Page p : state.pages) {
            JsonObject o = new JsonObject();
            o.addProperty("Id", p.id);
            o.addProperty("Title", p.title);
            o.addProperty("SeoUrl", p.seoUrl);
            array.add(o);
        }
        return ok(array);
    }

    /** GET /api/event/GetPageContent/{seoUrl}: the page's HTML in Object.Content; an unknown page is 404. */
    private BackendServer.Reply page(BackendServer.Request r) {
        for (BackendState.Page p : state.pages) {
            if (!p.seoUrl.equalsIgnoreCase(r.pathParam)) continue;
            JsonObject page = new JsonObject();
            page.addProperty("Id", p.id);
            page.addProperty("Title", p.title);
            page.addProperty("Content", p.content);
            JsonObject o = result(true, "");
            o.addProperty("StatusCode", "200");
            o.add("Object", page);
            return ok(o);
        }
        return new BackendServer.Reply(404, result(false, "Sayfa bulunamadı."));
    }

    private static String escape(String text) {
        return String.valueOf(text).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("'", "&#39;");
    }

    private static BackendServer.Reply html(int status, String title, String... lines) {
        StringBuilder b = new StringBuilder("<html><head><meta charset='utf-8'><title>").append(escape(title))
                .append("</title></head><body><h1>").append(escape(title)).append("</h1>");
        for (String line : lines) b.append("<p>").append(escape(line)).append("</p>");
        return BackendServer.page(status, b.append("</body></html>").toString());
    }

    /** GET /biletkontrol/{PNR}: the ticket check page shown in the app and at the door. */
    private BackendServer.Reply ticketPage(BackendServer.Request r) {
        for (BackendState.Reservation res : state.reservations) {
            if (!res.reservationNumber.equalsIgnoreCase(r.pathParam)) continue;
            BackendState.Seance s = state.seance(res.seanceId);
            List<String> seats = new ArrayList<>();
            for (BackendState.Ticket t : active(res)) seats.add(t.seatName);
            String status = seats.isEmpty() ? "İptal edilmiş bilet"
                    : state.startsAt(s).isAfter(state.now()) ? "Geçerli bilet" : "Seansın süresi geçmiş";
            return html(200, status, state.event(s.eventId).name, state.venueOfSaloon(s.saloonId).name + ", "
                    + state.saloon(s.saloonId).name, ISO.format(state.startsAt(s)).replace('T', ' '),
                    "PNR " + res.reservationNumber + " · Koltuk: " + String.join(", ", seats));
        }
        return html(404, "Bilet bulunamadı", "PNR " + r.pathParam);
    }

    /** A field the app posts as Base64(value) + MD5 hex of value; null when it is not one. */
    private static String decode(String field) {
        if (field == null || field.length() <= 32) return null;
        try {
            String value = new String(Base64.getDecoder().decode(field.substring(0, field.length() - 32)), StandardCharsets.UTF_8);
            byte[] md5 = MessageDigest.getInstance("MD5").digest(value.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, md5)).equals(field.substring(field.length() - 32)) ? value : null;
        } catch (IllegalArgumentException | NoSuchAlgorithmException e) {
            return null;
        }
    }

    /**
     * POST /payment/Wallet (userStr = the member's id, amount, cardNameT, cardNumberT, cardExpiryT, cardCvvT): a
     * top-up the bank has approved is added to the member's wallet; any other is declined.
     */
    private BackendServer.Reply topUp(BackendServer.Request r) {
        String id = decode(r.param("userStr"));
        BackendState.User u = id != null && id.matches("\\d+") ? state.user(Integer.parseInt(id)) : null;
        Double amount = r.doubleParam("amount");
        String declined = "Ödeme reddedildi";
        if (u == null || u.isGuest() || u.deleted) return html(200, declined, "Üyelik bulunamadı.");
        if (amount == null || !(amount > 0)) return html(200, declined, "Geçerli bir tutar giriniz.");
        for (String card : new String[]{"cardNameT", "cardNumberT", "cardExpiryT", "cardCvvT"}) {
            if (decode(r.param(card)) == null) return html(200, declined, "Kart bilgileri okunamadı.");
        }
        if (!state.approvedTopUps.remove(u.id)) return html(200, declined, "Bankanız ödemeyi onaylamadı.");
        BackendState.Wallet w = state.wallet(u.id);
        w.balance += amount;
        return html(200, "Ödeme onaylandı", "Cüzdanınıza " + money(amount) + " TL yüklendi.",
                "Güncel bakiyeniz " + money(w.balance) + " TL.");
    }
}
