// Stand-in back end for local runs and tests of the ticketing app, not the real service.
// The seat, basket and checkout calls of the seat screens and the checkout (api/process/..., GetAllSettings),
// answered from the store: a seat or ticket count held under a seat screen's sessionId shows as taken to every
// other session until it is released or sold; prices, coupons and totals are worked out from the seance's sale.
// The bank's payment page and the FastPay gateway are in PaymentGateway.
package backend;

import static backend.BackendServer.items;
import static backend.BackendServer.ok;
import static backend.BackendServer.result;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Seat maps: a grid row's seat is "category*label*seatId*pairCode*covid" in the store (category 1 seat,
 * 2 double seat, 3 aisle, 4 wheelchair place, 5 never sold; covid 1 = kept free), and the map adds the
 * availability after the seat id ("1" = sold or held). Block seats have SeatStatus 1 free, 2 sold, 3 held.
 */
final class PurchaseApi {

    private static final SecureRandom RANDOM = new SecureRandom();
    /** The ticket type of a ticket a coupon pays for ("Kupon", 0 TL), as AddCoupon names it. */
    private static final int COUPON_TYPE = 234;

    private final BackendState state;
    /** The buyer's fields of each BKM Express payment page given out, by its token. */
    final Map<String, BackendServer.Request> bkmPayments = new HashMap<>();

    private PurchaseApi(BackendState state) {
        this.state = state;
    }

    static void register(BackendServer server) {
        PurchaseApi api = new PurchaseApi(server.state());
        server.on("GET", "/api/process/getseatsnew", (r, u) -> api.seatMap(r));
        server.on("GET", "/api/process/getdynamicblocks", (r, u) -> api.blocks(r));
        server.on("GET", "/api/process/getdynamicseatswithblock", (r, u) -> api.blockSeats(r));
        server.on("POST", "/api/process/get_seance_ticketypes", (r, u) -> api.ticketTypes(r));
        server.on("POST", "/api/process/addtobasket", api::hold);
        server.on("POST", "/api/process/deletefrombasket", api::release);
        server.on("POST", "/api/process/addtobasketnoseat", api::holdCount);
        server.on("POST", "/api/process/removebasketnoseat", api::release);
        server.on("GET", "/api/process/verifytc", (r, u) -> api.verifyIdentity(r));
        server.on("GET", "/api/event/getallsettings", (r, u) -> api.settings());
        server.on("POST", "/api/process/addcoupon", api::addCoupon);
        server.on("POST", "/api/process/get_payment_summary", api::summary);
        server.on("POST", "/api/process/getbkmexpresstoken", api::bkmToken);
        server.on("POST", "/api/process/fastpaysuccess", api::fastPaySuccess);
        new PaymentGateway(server.state(), api).register(server);
    }

    // ------------------------------------------------------------------ seat maps and prices

    private BackendState.Seance seance(BackendServer.Request r) {
        Integer id = r.intParam("seanceId");
        return id == null ? null : state.seance(id);
    }

    /** A seance sells from its sales' opening until it starts. */
    private boolean onSale(BackendState.Seance s) {
        return s != null && state.sale(s.id) != null && state.salesOpen(s) && state.startsAt(s).isAfter(state.now());
    }

    /** GET GetSeatsNew?seanceId: the saloon's grid with each seat's availability; no rows once the seance started. */
    private BackendServer.Reply seatMap(BackendServer.Request r) {
        BackendState.Seance s = seance(r);
        BackendState.SeatPlan plan = s == null ? null : state.seatPlan(s.saloonId);
        JsonArray rows = new JsonArray();
        if (plan != null && onSale(s)) {
            Set<Integer> taken = state.soldSeats(s.id);
            taken.addAll(state.heldSeats(s.id, null));
            for (BackendState.GridRow row : plan.rows) {
                JsonArray seats = new JsonArray();
                for (String cell : row.seats) {
                    String[] f = cell.split("\\*");
                    seats.add(f[0] + "*" + f[1] + "*" + f[2] + "*" + (taken.contains(Integer.valueOf(f[2])) ? 1 : 0)
                            + "*" + f[3] + "*" + f[4]);
                }
                JsonObject o = new JsonObject();
                o.addProperty("Name", row.name);
                o.add("Seats", seats);
                rows.add(o);
            }
        }
        JsonObject o = result(s != null, s == null ? "Seans bulunamadı." : "");
        o.addProperty("ScreenOnTop", plan == null || plan.screenOnTop);
        o.add("Rows", rows);
        o.add("SeatTicketOptions", new JsonArray());
        return ok(o);
    }

    /** GET GetDynamicBlocks?seanceId: the blocks with their free seats; a block without one is full. */
    private BackendServer.Reply blocks(BackendServer.Request r) {
        BackendState.Seance s = seance(r);
        BackendState.SeatPlan plan = s == null ? null : state.seatPlan(s.saloonId);
        JsonArray items = new JsonArray();
        if (plan != null) {
            Set<Integer> free = state.bookableSeats(plan);
            free.removeAll(state.soldSeats(s.id));
            free.removeAll(state.heldSeats(s.id, null));
            for (BackendState.Block b : plan.blocks) {
                int available = 0;
                for (BackendState.BlockSeat seat : b.seats) if (free.contains(seat.id) && onSale(s)) available++;
                JsonObject o = new JsonObject();
                o.addProperty("Id", b.id);
                o.addProperty("Text", b.text);
                o.addProperty("Kategori", b.kategori);
                o.addProperty("RotateAngle", b.rotateAngle);
                o.addProperty("Width", b.width);
                o.addProperty("Height", b.height);
                o.addProperty("Left", b.left);
                o.addProperty("Top", b.top);
                o.addProperty("TicketTypeId", b.ticketTypeId);
                o.addProperty("TotalSeat", b.seats.size());
                o.addProperty("AvailableSeat", available);
                o.addProperty("Full", available == 0);
                items.add(o);
            }
        }
        return items(plan != null, plan == null ? "Seans bulunamadı." : "", items);
    }

    /** GET GetDynamicSeatsWithBlock?seanceId&blockId: the block's seats, each free (1), sold (2) or held (3). */
    private BackendServer.Reply blockSeats(BackendServer.Request r) {
        BackendState.Seance s = seance(r);
        BackendState.SeatPlan plan = s == null ? null : state.seatPlan(s.saloonId);
        JsonArray items = new JsonArray();
        if (plan != null) {
            Set<Integer> sold = state.soldSeats(s.id), held = state.heldSeats(s.id, null);
            for (BackendState.Block b : plan.blocks) {
                if (!Integer.valueOf(b.id).equals(r.intParam("blockId"))) continue;
                for (BackendState.BlockSeat seat : b.seats) {
                    JsonObject o = new JsonObject();
                    o.addProperty("Id", seat.id);
                    o.addProperty("SeatName", seat.seatName);
                    o.addProperty("RowName", seat.rowName);
                    o.addProperty("Column", seat.column);
                    o.addProperty("Left", seat.left);
                    o.addProperty("Top", seat.top);
                    o.addProperty("Width", seat.width);
                    o.addProperty("Height", seat.height);
                    o.addProperty("SeatStatus", sold.contains(seat.id) || !onSale(s) ? 2 : held.contains(seat.id) ? 3 : 1);
                    o.addProperty("TicketTypeId", b.ticketTypeId);
                    o.addProperty("IsClosed", seat.isClosed);
                    o.addProperty("Kisitli", seat.kisitli);
                    o.addProperty("SeatDescription", seat.seatDescription);
                    o.addProperty("SeatTypeId", seat.seatTypeId);
                    JsonArray types = new JsonArray();
                    for (int id : seat.ticketTypeIds) {
                        JsonObject t = new JsonObject();
                        t.addProperty("TicketTypeId", id);
                        types.add(t);
                    }
                    o.add("TicketTypeList", types);
                    items.add(o);
                }
            }
        }
        return items(true, "", items);
    }

    private String typeName(int id) {
        for (BackendState.TicketType t : state.ticketTypes) if (t.id == id) return t.name;
        return "";
    }

    /** POST get_seance_ticketypes (seanceId): the seance's prices. */
    private BackendServer.Reply ticketTypes(BackendServer.Request r) {
        BackendState.Seance s = seance(r);
        BackendState.SeanceSale sale = s == null ? null : state.sale(s.id);
        JsonArray items = new JsonArray();
        if (sale != null) {
            for (BackendState.Price p : sale.prices) {
                JsonObject o = new JsonObject();
                o.addProperty("TicketTypeId", p.ticketTypeId);
                o.addProperty("TicketTypeName", typeName(p.ticketTypeId));
                o.addProperty("Amount", p.amount);
                items.add(o);
            }
        }
        return items(sale != null, sale == null ? "Seans bulunamadı." : "", items);
    }

    // ------------------------------------------------------------------ holds

    /** The caller's basket of that session, or null. */
    private BackendState.Basket basket(String sessionId, BackendState.User u) {
        BackendState.Basket b = sessionId == null ? null : state.baskets.get(sessionId);
        return b != null && b.userId == u.id ? b : null;
    }

    /** The session's basket for the seance, new if it has none; null if the session holds another user's or seance's. */
    private BackendState.Basket basketFor(String sessionId, BackendState.User u, BackendState.Seance s) {
        BackendState.Basket b = state.baskets.get(sessionId);
        if (b == null) {
            b = new BackendState.Basket();
            b.sessionId = sessionId;
            b.userId = u.id;
            b.seanceId = s.id;
            state.baskets.put(sessionId, b);
        }
        return b.userId == u.id && b.seanceId == s.id ? b : null;
    }

    /** POST addtobasket (seatId, seanceId, cinemaBranchId, clientIp, sessionId): holds one seat for the session. */
    private BackendServer.Reply hold(BackendServer.Request r, BackendState.User u) {
        BackendState.Seance s = seance(r);
        Integer seatId = r.intParam("seatId");
        String session = r.param("sessionId");
        if (!onSale(s) || seatId == null || session == null || session.isEmpty()) {
            return ok(result(false, "Bu seans satışa kapalıdır."));
        }
        if (!state.bookableSeats(state.seatPlan(s.saloonId)).contains(seatId)) {
            return ok(result(false, "Bu koltuk satışa kapalıdır."));
        }
        if (state.soldSeats(s.id).contains(seatId) || state.heldSeats(s.id, session).contains(seatId)) {
            return ok(result(false, "Bu koltuk başka bir kullanıcı tarafından seçilmiştir."));
        }
        Integer max = state.sale(s.id).basketCount;
        BackendState.Basket b = basketFor(session, u, s);
        if (b == null) return ok(result(false, "Bu oturum başka bir seansa aittir."));
        if (!b.seatIds.contains(seatId)) {
            if (max != null && b.seatIds.size() >= max) {
                return ok(result(false, "En fazla " + max + " koltuk seçebilirsiniz."));
            }
            b.seatIds.add(seatId);
        }
        return ok(result(true, ""));
    }

    /** POST deletefrombasket (sessionId[, seatId]) and RemoveBasketNoSeat (sessionId): frees one held seat or the whole basket. */
    private BackendServer.Reply release(BackendServer.Request r, BackendState.User u) {
        BackendState.Basket b = basket(r.param("sessionId"), u);
        Integer seatId = r.intParam("seatId");
        if (b != null && seatId != null) {
            b.seatIds.remove(seatId);
        } else if (b != null) {
            state.baskets.remove(b.sessionId);
        }
        return ok(result(true, ""));
    }

    /** POST AddToBasketNoSeat (count, seanceId, sessionId): holds a ticket count of an unnumbered seance. */
    private BackendServer.Reply holdCount(BackendServer.Request r, BackendState.User u) {
        BackendState.Seance s = seance(r);
        Integer count = r.intParam("count");
        String session = r.param("sessionId");
        if (!onSale(s) || !state.sale(s.id).isNoneSeat || count == null || session == null || session.isEmpty()) {
            return ok(result(false, "Bu seans satışa kapalıdır."));
        }
        int max = state.sale(s.id).basketCount != null ? state.sale(s.id).basketCount : 9;
        if (count < 1 || count > max) return ok(result(false, "En fazla " + max + " bilet seçebilirsiniz."));
        BackendState.Basket b = basketFor(session, u, s);
        if (b == null) return ok(result(false, "Bu oturum başka bir seansa aittir."));
        if (count > state.ticketsLeft(s.id) + b.count) {
            return ok(result(false, "Bu seans için yeterli bilet kalmamıştır."));
        }
        b.count = count;
        return ok(result(true, ""));
    }

    // ------------------------------------------------------------------ checkout

    /** GET GetAllSettings?cinemaBranchId: the payment methods offered. */
    private BackendServer.Reply settings() {
        JsonObject options = new JsonObject();
        options.addProperty("CreditCard", state.settings.creditCard);
        options.addProperty("FastPay", state.settings.fastPay);
        options.addProperty("BkmExpress", state.settings.bkmExpress);
        JsonObject o = result(true, "");
        o.add("PaymentOptions", options);
        return ok(o);
    }

    private boolean identityKnown(String tcNo, String firstName, String lastName, String birthYear) {
        for (BackendState.Identity id : state.identities) {
            if (id.tcKimlikNo.equals(tcNo) && String.valueOf(id.birthYear).equals(birthYear)
                    && id.firstName.toUpperCase(BackendServer.TR).equals(firstName.trim().toUpperCase(BackendServer.TR))
                    && id.lastName.toUpperCase(BackendServer.TR).equals(lastName.trim().toUpperCase(BackendServer.TR))) {
                return true;
            }
        }
        return false;
    }

    /** GET VerifyTC?firstName&lastName&tcKimlikNo&birthYear: whether the person is known as given. */
    private BackendServer.Reply verifyIdentity(BackendServer.Request r) {
        String first = r.param("firstName"), last = r.param("lastName"), no = r.param("tcKimlikNo"), year = r.param("birthYear");
        boolean known = first != null && last != null && no != null && identityKnown(no, first, last, year);
        return ok(result(known, known ? "Kimlik bilgileri doğrulandı." : "Kimlik bilgileri doğrulanamadı."));
    }

    private BackendState.Coupon coupon(String code) {
        for (BackendState.Coupon c : state.coupons) if (c.code.equalsIgnoreCase(code.trim())) return c;
        return null;
    }

    private static int tickets(BackendState.Basket b) {
        return b.seatIds.isEmpty() ? b.count : b.seatIds.size();
    }

    /** POST AddCoupon: reserves a valid coupon on the basket, one per ticket at most. */
    private BackendServer.Reply addCoupon(BackendServer.Request r, BackendState.User u) {
        BackendState.Basket b = basket(r.param("SessionId"), u);
        BackendState.Coupon c = r.param("CouponNo") == null ? null : coupon(r.param("CouponNo"));
        if (b == null) return ok(result(false, "Sepetinizin süresi dolmuştur."));
        if (c == null) return ok(result(false, "Kupon kodu geçersiz."));
        if (c.validFromOffset > 0 || c.validToOffset < 0) return ok(result(false, "Kuponun geçerlilik süresi dolmuştur."));
        if (!c.seanceIds.isEmpty() && !c.seanceIds.contains(b.seanceId)) {
            return ok(result(false, "Bu kupon bu etkinlikte geçerli değildir."));
        }
        int reserved = 0;
        for (BackendState.Basket other : state.baskets.values()) if (other.coupons.contains(c.code)) reserved++;
        if (b.coupons.contains(c.code)) return ok(result(false, "Bu kupon zaten eklenmiştir."));
        if (c.used + reserved >= c.maxUses) return ok(result(false, "Kuponun kullanım hakkı dolmuştur."));
        if (b.coupons.size() >= tickets(b)) return ok(result(false, "Bilet sayısından fazla kupon kullanılamaz."));
        b.coupons.add(c.code);
        JsonObject o = result(true, "Kupon eklendi.");
        o.addProperty("CouponNo", c.code);
        o.addProperty("TicketTypeId", COUPON_TYPE);
        o.addProperty("TicketTypeName", typeName(COUPON_TYPE));
        o.addProperty("DiscountAmount", c.discount);
        return ok(o);
    }

    /** The price of a basket for a choice of ticket types and products. */
    static final class Quote {
        double tickets;
        double fees;
        double products;
        double discount;
        List<Integer> types = new ArrayList<>();
        /** Each ticket's seat (numbered seating) and price, in the order chosen. */
        List<Integer> seats = new ArrayList<>();
        List<Double> prices = new ArrayList<>();
        String error;

        double total() {
            return Math.round((tickets + fees + products - discount) * 100) / 100.0;
        }
    }

    private static List<String> parts(String value) {
        List<String> list = new ArrayList<>();
        if (value != null) for (String p : value.split("\\|")) if (!p.trim().isEmpty()) list.add(p.trim());
        return list;
    }

    /**
     * ticketTypes: "seatId:ticketTypeId|…" for held seats, "ticketTypeId|…" for a count, one per ticket;
     * products: "productId:count|…" of the venue's products. A coupon ticket (COUPON_TYPE) costs nothing and takes
     * one reserved coupon; each other reserved coupon takes its discount off one ticket, the dearest first, at most
     * the ticket's price.
     */
    Quote quote(BackendState.Basket b, String ticketTypes, String products) {
        Quote q = new Quote();
        BackendState.SeanceSale sale = state.sale(b.seanceId);
        BackendState.Venue venue = state.venueOfSaloon(state.seance(b.seanceId).saloonId);
        List<String> chosen = parts(ticketTypes);
        Set<Integer> seats = new HashSet<>();
        if (tickets(b) == 0 || chosen.size() != tickets(b)) {
            q.error = "Sepetinizdeki biletler değişmiştir.";
            return q;
        }
        for (String part : chosen) {
            String[] f = part.split(":");
            try {
                if (f.length == 2 && !(b.seatIds.contains(Integer.valueOf(f[0])) && seats.add(Integer.valueOf(f[0])))) {
                    q.error = "Sepetinizdeki koltuklar değişmiştir.";
                }
                if (f.length == 2) q.seats.add(Integer.valueOf(f[0]));
                BackendState.Price price = null;
                for (BackendState.Price p : sale.prices) if (p.ticketTypeId == Integer.parseInt(f[f.length - 1])) price = p;
                if (price == null && Integer.parseInt(f[f.length - 1]) == COUPON_TYPE) {
                    price = new BackendState.Price();
                    price.ticketTypeId = COUPON_TYPE;
                }
                if (price == null) q.error = "Geçersiz bilet türü.";
                else {
                    q.prices.add(price.amount);
                    q.types.add(price.ticketTypeId);
                }
            } catch (NumberFormatException e) {
                q.error = "Geçersiz bilet türü.";
            }
        }
        for (String part : parts(products)) {
            String[] f = part.split(":");
            BackendState.Product product = null;
            try {
                for (BackendState.Product p : state.products) if (p.id == Integer.parseInt(f[0])) product = p;
                int count = Integer.parseInt(f[1]);
                if (product == null || !product.venueIds.contains(venue.id) || count < 0) q.error = "Geçersiz ürün.";
                else q.products += product.amount * count;
            } catch (RuntimeException e) {
                q.error = "Geçersiz ürün.";
            }
        }
        q.tickets = q.prices.stream().mapToDouble(Double::doubleValue).sum();
        q.fees = sale.serviceFee * q.prices.size();
        List<Double> prices = new ArrayList<>(q.prices);
        prices.sort((x, y) -> Double.compare(y, x));
        for (int i = 0; i < b.coupons.size() - couponTickets(q) && i < prices.size(); i++) {
            q.discount += Math.min(coupon(b.coupons.get(i)).discount, prices.get(i));
        }
        return q;
    }

    private static int couponTickets(Quote q) {
        return (int) q.types.stream().filter(t -> t == COUPON_TYPE).count();
    }

    /** POST get_payment_summary: prices the basket for the chosen types and products, and keeps that choice for the payment. */
    private BackendServer.Reply summary(BackendServer.Request r, BackendState.User u) {
        BackendState.Basket b = basket(r.param("sessionId"), u);
        if (b == null) return ok(result(false, "Sepetinizin süresi dolmuştur."));
        Quote q = quote(b, r.param("ticketTypes"), r.param("products"));
        if (q.error != null) return ok(result(false, q.error));
        b.ticketTypes = r.param("ticketTypes");
        b.products = r.param("products") == null ? "" : r.param("products");
        JsonObject o = result(true, "");
        o.addProperty("TicketAmount", q.tickets);
        o.addProperty("ServiceFee", q.fees);
        o.addProperty("ProductAmount", q.products);
        o.addProperty("DiscountAmount", q.discount);
        o.addProperty("TotalAmount", q.total());
        JsonArray list = new JsonArray();
        int venueId = state.venueOfSaloon(state.seance(b.seanceId).saloonId).id;
        for (BackendState.Product p : state.products) {
            if (!p.venueIds.contains(venueId)) continue;
            JsonObject o2 = new JsonObject();
            o2.addProperty("Id", p.id);
            o2.addProperty("Name", p.name);
            o2.addProperty("Description", p.description);
            o2.addProperty("SecondDescription", p.secondDescription);
            o2.addProperty("ImageUrl", BackendServer.url(r, p.imageUrl));
            o2.addProperty("Amount", p.amount);
            list.add(o2);
        }
        o.add("Products", list);
        return ok(o);
    }

    /** The basket of a payment form or call, by its sessionId; any user's (a payment page has no token). */
    BackendState.Basket basket(String sessionId) {
        return sessionId == null ? null : state.baskets.get(sessionId);
    }

    /**
     * Why the basket can't be sold to the buyer of the request as last priced, or null: an identity seance needs
     * one known viewer per ticket ("attendees": the viewers' forms, T.C. number in "password", birth year in
     * "phoneNumber"); paid, when given, must be the total.
     */
    String refusal(BackendState.Basket b, BackendServer.Request r, Quote q, Double paid) {
        if (q.error != null) return q.error;
        if (paid != null && Math.abs(paid - q.total()) > 0.005) return "Ödenen tutar sepet tutarıyla aynı değildir.";
        if (couponTickets(q) > b.coupons.size()) return "Kupon biletleri için kupon kodu giriniz.";
        if (!state.sale(b.seanceId).checkIdentityNumber) return null;
        int known = 0;
        try {
            for (JsonElement e : JsonParser.parseString(String.valueOf(r.param("attendees"))).getAsJsonArray()) {
                JsonObject a = e.getAsJsonObject();
                if (a.has("password") && a.has("firstName") && a.has("lastName") && a.has("phoneNumber")
                        && identityKnown(a.get("password").getAsString(), a.get("firstName").getAsString(),
                        a.get("lastName").getAsString(), a.get("phoneNumber").getAsString())) known++;
            }
        } catch (RuntimeException e) {
            known = -1;
        }
        return known == tickets(b) ? null : "Lütfen tüm izleyicilerin kimlik bilgilerini giriniz.";
    }

    /** Sells the basket as quoted: its seats or count become a reservation of the buyer, its coupons are used. */
    BackendState.Reservation sell(BackendState.Basket b, BackendServer.Request r, Quote q, String method, String reference) {
        BackendState.Reservation res = new BackendState.Reservation();
        res.reservationNumber = Long.toString(100000000L + RANDOM.nextInt(900000000), 36).toUpperCase(Locale.ROOT);
        res.userId = b.userId;
        res.seanceId = b.seanceId;
        res.seatIds.addAll(b.seatIds);
        res.ticketTypeIds.addAll(q.types);
        res.totalAmount = q.total();
        res.firstName = r.param("firstName");
        res.lastName = r.param("lastName");
        res.email = r.param("email");
        res.phone = r.param("phone");
        res.paymentMethod = method;
        res.transactionReference = reference;
        res.accessKey = Long.toString(Math.abs(RANDOM.nextLong()), 36);
        res.allowCancel = true;
        res.isOpenTicket = state.sale(b.seanceId).isOpenTicket;
        int ticketId = state.nextTicketId();
        for (int i = 0; i < q.types.size(); i++) {
            BackendState.Ticket t = new BackendState.Ticket();
            t.id = ticketId++;
            t.seatName = i < q.seats.size() ? seatName(b.seanceId, q.seats.get(i)) : "";
            t.ticketTypeName = typeName(q.types.get(i));
            t.amount = q.prices.get(i);
            t.serviceFee = state.sale(b.seanceId).serviceFee;
            res.tickets.add(t);
        }
        for (String code : b.coupons) coupon(code).used++;
        state.reservations.add(res);
        state.baskets.remove(b.sessionId);
        return res;
    }

    /** A seat's name on its ticket: the block seat's name, or the grid's row and place ("A5"). */
    private String seatName(int seanceId, int seatId) {
        BackendState.SeatPlan plan = state.seatPlan(state.seance(seanceId).saloonId);
        for (BackendState.GridRow row : plan.rows) {
            for (int i = 0; i < row.seats.size(); i++) {
                String[] f = row.seats.get(i).split("\\*");
                if (f[2].equals(String.valueOf(seatId))) return row.name + ("NULL".equals(f[1]) ? String.valueOf(i + 1) : f[1]);
            }
        }
        for (BackendState.Block block : plan.blocks) {
            for (BackendState.BlockSeat seat : block.seats) if (seat.id == seatId) return seat.seatName;
        }
        return "";
    }

    /** POST GetBkmExpressToken (sessionId, buyer): a BKM Express payment page for the basket. */
    private BackendServer.Reply bkmToken(BackendServer.Request r, BackendState.User u) {
        BackendState.Basket b = basket(r.param("sessionId"), u);
        if (b == null) return ok(result(false, "Sepetinizin süresi dolmuştur."));
        Quote q = quote(b, b.ticketTypes, b.products);
        String refusal = refusal(b, r, q, null);
        if (refusal != null) return ok(result(false, refusal));
        String token = Long.toHexString(RANDOM.nextLong());
        bkmPayments.put(token, r);
        JsonObject o = result(true, "");
        o.addProperty("Token", token);
        o.addProperty("PaymentUrl", BackendServer.url(r, "payment/Bkm?token=" + token));
        return ok(o);
    }

    /** POST FastPaySuccess (sessionId, TransactionReference, Amount, OrderId, buyer): sells the basket FastPay paid. */
    private BackendServer.Reply fastPaySuccess(BackendServer.Request r, BackendState.User u) {
        BackendState.Basket b = basket(r.param("sessionId"), u);
        String reference = r.param("TransactionReference");
        for (BackendState.Reservation res : state.reservations) {
            if (reference != null && reference.equals(res.transactionReference) && "FastPay".equals(res.paymentMethod)) {
                return ok(paid(res));
            }
        }
        BackendState.FastPayTransaction t = null;
        try {
            t = state.fastPayTransactions.get(Long.valueOf(reference));
        } catch (NumberFormatException ignored) {
            // no such payment
        }
        if (b == null) return ok(result(false, "Sepetinizin süresi dolmuştur."));
        if (t == null || !b.sessionId.equals(t.orderId)) return ok(result(false, "FastPay ödemesi bulunamadı."));
        Quote q = quote(b, b.ticketTypes, b.products);
        String refusal = refusal(b, r, q, t.amount);
        if (refusal != null) return ok(result(false, refusal));
        return ok(paid(sell(b, r, q, "FastPay", reference)));
    }

    static JsonObject paid(BackendState.Reservation res) {
        JsonObject o = result(true, "Ödemeniz alındı. Rezervasyon numaranız: " + res.reservationNumber);
        o.addProperty("ReservationNumber", res.reservationNumber);
        o.addProperty("TotalAmount", res.totalAmount);
        return o;
    }
}
