// Stand-in back end for local runs and tests of the ticketing app, not the real service.
// In-memory store seeded from stubs/server/seed.json; tests reach it through BackendServer.state().
package backend;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.Clock;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Everything the server answers from. Seed keys are PascalCase (as in the API); the Java fields
 * are the same names in camelCase. Lists and fields are public so that tests can change them;
 * the server reads them while holding this object's lock, so tests that change them while
 * requests run should do it inside {@code synchronized (state) { ... }} or use the methods below.
 */
public class BackendState {

    public static class Settings {
        /** Release version code of the Android app (GetReleaseMobileAppVersion/2). */
        public int versionCode = 1;
        /** "Rate" in the version answer: true asks the app for an in-app review, null/false not. */
        public Boolean rate;
        public long tokenLifetimeSeconds = 86400;
        public double nearbyMaxKm = 100;
        public int nearbyMaxCount = 20;
        /** Whether the wallet is offered (wallet/Info's IsWalletActive); off, the app says it is coming soon. */
        public boolean walletActive = true;
        /** Payment methods offered at checkout (GetAllSettings). */
        public boolean creditCard = true;
        public boolean fastPay = true;
        public boolean bkmExpress = true;
    }

    public static class City {
        public int id;
        public String name;
        public String plakaNo;
        public int orderId;
    }

    public static class OrganizerType {
        public int organizerType;
        public String name;
        public String seoUrl;
    }

    public static class Genre {
        public int id;
        public String text;
    }

    /** An organiser with an event calendar (the app's "Cinema" id in CinemaId). */
    public static class Organizer {
        public int id;
        public String name;
        public List<String> pageLinks = new ArrayList<>();
        /** Its event calendar: text, header and warning image paths. */
        public String calendarInfo;
        public String headerImageUrl;
        public String warningImageUrl;
    }

    public static class Saloon {
        public int id;
        public String name;
        public String seatPlanImageUrl;
        public String description;
        public List<String> photos = new ArrayList<>();
    }

    public static class Venue {
        public int id;
        public String name;
        public int cityId;
        public Integer organizerId;
        public String latitude;
        public String longitude;
        public List<Saloon> saloons = new ArrayList<>();
        public String address;
        public String phone;
        public String description;
        /** Logo. */
        public String imageUrl;
        public List<String> photos = new ArrayList<>();
    }

    public static class Event {
        public int id;
        public String name;
        public String seoUrl;
        public int organizerType;
        public List<Integer> genreIds = new ArrayList<>();
        public String imageUrl;
        public String fragman;
        public String liveBroadcastUrl;
        /** Days from today of the release (vision) date; null = none. */
        public Integer visionDateOffset;
        public int order;
        /** Cities announced for a coming-soon film even before it has seances there. */
        public List<Integer> comingSoonCityIds = new ArrayList<>();
        /** Detail page: HTML description, "HH:mm:ss" duration ("00:00:00" = none), share text (null = none). */
        public String description;
        public String duration = "00:00:00";
        public String shareText;
        /** People (cast and directors) by id. */
        public List<Integer> playerIds = new ArrayList<>();
        public List<Integer> directorIds = new ArrayList<>();
        /** Its sessions' button in an event calendar: 1 a child event, 2 a musical, else the default. */
        public int eventCalendarOrganizationType;
    }

    public static class Seance {
        public int id;
        public int eventId;
        public int saloonId;
        /** Days from today. */
        public int dayOffset;
        /** "HH:mm". */
        public String time;
        public Integer filmVersionId;
        /** Tickets sold outside the app: its sale's tickets less these are left. */
        public int sold;
        /** Days from today on whose 10:00 sales open; null = on sale. */
        public Integer salesOpenOffset;
    }

    public static class EventGroup {
        public int id;
        public String title;
        public String otherName;
        public List<Integer> eventIds = new ArrayList<>();
        public List<String> pageLinks = new ArrayList<>();
        public String eventPageUrl;
        public String eventRedirectUrls;
    }

    public static class SliderItem {
        public int id;
        public String imageUrlCdn;
        public int actionType;
        public JsonObject actionJsonData = new JsonObject();
    }

    public static class SliderGroup {
        public int id;
        public String title;
        public int organizerType;
        /** Cities the group is shown in; empty = every city. */
        public List<Integer> cityIds = new ArrayList<>();
        public List<SliderItem> items = new ArrayList<>();
    }

    public static class User {
        public int id;
        public String email;
        public String password;
        /** "guest" or "member". */
        public String role = "member";
        public String firstName;
        public String lastName;
        public String gsmNumber = "";
        public Integer cityId;
        public boolean aboneOl;
        public boolean activated = true;
        public boolean phoneApproved;
        public boolean deleted;
        public List<String> fcmTokens = new ArrayList<>();
        public List<Integer> favoriteBranchIds = new ArrayList<>();

        public boolean isGuest() {
            return "guest".equals(role);
        }
    }

    public static class Token {
        public String value;
        public int userId;
        public Instant expiresAt;
    }

    /** A single-use code the server sends: an activation or password-reset link's token, or a phone's SMS code. */
    public static class SentCode {
        /** "activate", "reset" or "phone". */
        public String kind;
        public String value;
        public int userId;
        /** The number a phone code was sent to. */
        public String phone;
        public Instant expiresAt;
    }

    /** A cast member or director. */
    public static class Person {
        public int id;
        public String firstName;
        public String lastName;
        public String imageUrl;
        /** HTML. */
        public String biography;
        public boolean isDirector;
    }

    /** A member's comment on an event: rate 1-5, CreatedOn "yyyy-MM-dd'T'HH:mm:ss". */
    public static class Comment {
        public int id;
        public int eventId;
        public int userId;
        public double rate;
        public String detail;
        public String createdOn;
    }

    public static class TicketType {
        public int id;
        public String name;
    }

    /** A film version (language, 2D/3D) a seance is shown in. */
    public static class FilmVersion {
        public int id;
        public String name;
    }

    /** How a seance is sold: its seat screen, prices and limits. */
    public static class SeanceSale {
        public int seanceId;
        /** Seat screen: 3 the saloon's grid, 1, 2 or 4 its blocks; null lets the app choose. */
        public Integer seatDisplayType;
        /** Unnumbered seating: Capacity tickets and no seat map. */
        public boolean isNoneSeat;
        public int capacity;
        public boolean checkIdentityNumber;
        /** Only members may buy: a guest signs in first. */
        public boolean uyelikZorunlu;
        /** An open (early-period) ticket: sold before its date and hour are set. */
        public boolean isOpenTicket;
        /** Most tickets in one basket; null = the app's default. */
        public Integer basketCount;
        public List<Price> prices = new ArrayList<>();
        /** Service fee per ticket. */
        public double serviceFee;
    }

    /** The seats of saloons built alike: a grid, or blocks with an SVG map whose element ids are the block ids. */
    public static class SeatPlan {
        public List<Integer> saloonIds = new ArrayList<>();
        public boolean screenOnTop = true;
        /** Row by row; each seat "category*label*seatId*pairCode*covid" (see PurchaseApi). */
        public List<GridRow> rows = new ArrayList<>();
        public String svgContent;
        public List<Block> blocks = new ArrayList<>();
    }

    public static class Price {
        public int ticketTypeId;
        public double amount;
    }

    public static class GridRow {
        public String name;
        public List<String> seats = new ArrayList<>();
    }

    /** A block of a block plan; sizes and places in dp. */
    public static class Block {
        public int id;
        public String text;
        public String kategori;
        public Double rotateAngle;
        public int width;
        public int height;
        public int left;
        public int top;
        public int ticketTypeId;
        public List<BlockSeat> seats = new ArrayList<>();
    }

    public static class BlockSeat {
        public int id;
        public String seatName;
        public String rowName;
        public int column;
        public int left;
        public int top;
        public int width;
        public int height;
        /** 4 = wheelchair place, not sold through the app. */
        public int seatTypeId = 1;
        /** Restricted view. */
        public boolean kisitli;
        /** Kept empty for distancing, not sold. */
        public boolean isClosed;
        public String seatDescription;
        public List<Integer> ticketTypeIds = new ArrayList<>();
    }

    /** An add-on sold with the tickets of the venues listed. */
    public static class Product {
        public int id;
        public List<Integer> venueIds = new ArrayList<>();
        public String name;
        public String description;
        public String secondDescription;
        public String imageUrl;
        public double amount;
    }

    /** A discount of Discount per ticket (at most its price), valid in the days from..to today. */
    public static class Coupon {
        public String code;
        public double discount;
        /** Seances it applies to; empty = all. */
        public List<Integer> seanceIds = new ArrayList<>();
        public int validFromOffset = -365;
        public int validToOffset = 365;
        public int maxUses = 1000;
        public int used;
    }

    /** A person the identity check (VerifyTC) knows. */
    public static class Identity {
        public String tcKimlikNo;
        public String firstName;
        public String lastName;
        public int birthYear;
    }

    /** What one session of a seat screen holds: seats, or a ticket count for unnumbered seating. */
    public static class Basket {
        public String sessionId;
        public int userId;
        public int seanceId;
        public List<Integer> seatIds = new ArrayList<>();
        public int count;
        public List<String> coupons = new ArrayList<>();
        /** The choice last priced by the summary: "seatId:ticketTypeId|…" (or "ticketTypeId|…") and "productId:count|…". */
        public String ticketTypes = "";
        public String products = "";
    }

    /**
     * A member's booking for one seance, seeded or sold by the checkout: the buyer, its tickets, the key of its
     * /e/{key} link and, when sold, the basket's seats, ticket types and total.
     */
    public static class Reservation {
        public String reservationNumber;
        public String accessKey;
        public int userId;
        public int seanceId;
        public List<Integer> seatIds = new ArrayList<>();
        /** One entry per ticket. */
        public List<Integer> ticketTypeIds = new ArrayList<>();
        public double totalAmount;
        public String firstName;
        public String lastName;
        public String email;
        public String phone;
        /** An early-period ticket, bought before its seance's date was final; null = not said. */
        public Boolean isOpenTicket;
        /** Whether its tickets may be cancelled before the seance (ActiveSalesTicketCancel). */
        public boolean allowCancel;
        public List<Ticket> tickets = new ArrayList<>();
        public String paymentMethod;
        public String transactionReference;
    }

    public static class Ticket {
        public int id;
        public String seatName;
        public String ticketTypeName;
        public double amount;
        public double serviceFee;
        public boolean cancelled;
    }

    public static class Wallet {
        public int userId;
        public double balance;
    }

    public static class Faq {
        public int id;
        public String title;
        public String description;
    }

    /** A corporate page (about us, terms, ...); Content is HTML. */
    public static class Page {
        public int id;
        public String title;
        public String seoUrl;
        public String content;
    }


    /** A merchant of the FastPay gateway stand-in. */
    public static class Merchant {
        public String merchantId;
        public String password;
    }

    /** A FastPay user: its linked payment sources (the first is in use) and the token given to the app. */
    public static class FastPayAccount {
        public String gsm;
        public List<String> sources = new ArrayList<>();
        public String token;
        public boolean pinRequired;
    }

    public static class FastPayTransaction {
        public long reference;
        public String orderId;
        public double amount;
    }

    /**
     * A festival page of the web site: its text, links to its events and to other pages, and, with
     * CouponSeanceId, the coupon form that leads to that seance.
     */
    public static class FestivalPage {
        public String url;
        public String title;
        public String text;
        public List<Integer> eventIds = new ArrayList<>();
        public List<String> links = new ArrayList<>();
        public Integer couponSeanceId;
    }

    /** Shape of seed.json. */
    static class Seed {
        Settings settings = new Settings();
        List<City> cities = new ArrayList<>();
        List<OrganizerType> organizerTypes = new ArrayList<>();
        List<Genre> genres = new ArrayList<>();
        List<Organizer> organizers = new ArrayList<>();
        List<Venue> venues = new ArrayList<>();
        List<Event> events = new ArrayList<>();
        List<Seance> seances = new ArrayList<>();
        List<EventGroup> eventGroups = new ArrayList<>();
        List<SliderGroup> sliderGroups = new ArrayList<>();
        List<User> users = new ArrayList<>();
        List<Person> people = new ArrayList<>();
        List<Comment> comments = new ArrayList<>();
        List<Reservation> reservations = new ArrayList<>();
        List<Wallet> wallets = new ArrayList<>();
        List<Faq> faqs = new ArrayList<>();
        List<Page> pages = new ArrayList<>();
        List<TicketType> ticketTypes = new ArrayList<>();
        List<SeanceSale> seanceSales = new ArrayList<>();
        List<SeatPlan> seatPlans = new ArrayList<>();
        List<Product> products = new ArrayList<>();
        List<Coupon> coupons = new ArrayList<>();
        List<Identity> identities = new ArrayList<>();
        List<Merchant> fastPayMerchants = new ArrayList<>();
        List<FastPayAccount> fastPayAccounts = new ArrayList<>();
        List<FilmVersion> filmVersions = new ArrayList<>();
        List<FestivalPage> festivalPages = new ArrayList<>();
    }

    static final Gson SEED_GSON = new GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE).create();

    public final Settings settings;
    public final List<City> cities;
    public final List<OrganizerType> organizerTypes;
    public final List<Genre> genres;
    public final List<Organizer> organizers;
    public final List<Venue> venues;
    public final List<Event> events;
    public final List<Seance> seances;
    public final List<EventGroup> eventGroups;
    public final List<SliderGroup> sliderGroups;
    public final List<User> users;
    public final List<Person> people;
    public final List<Comment> comments;
    public final List<Reservation> reservations;
    public final List<Wallet> wallets;
    public final List<Faq> faqs;
    public final List<Page> pages;
    /** Users whose next wallet top-up the bank approves; only a test adds one. */
    public final Set<Integer> approvedTopUps = new HashSet<>();
    public final List<TicketType> ticketTypes;
    public final List<SeanceSale> seanceSales;
    public final List<SeatPlan> seatPlans;
    public final List<Product> products;
    public final List<Coupon> coupons;
    public final List<Identity> identities;
    public final List<Merchant> fastPayMerchants;
    public final List<FastPayAccount> fastPayAccounts;
    /** Seats and counts held for the sessions of the seat screens, by sessionId. */
    public final Map<String, Basket> baskets = new LinkedHashMap<>();
    /** Order ids (basket sessions) whose payment the bank and FastPay approve; only a test adds one. */
    public final Set<String> approvedOrders = new HashSet<>();
    /** FastPay payments made, by transaction reference. */
    public final Map<Long, FastPayTransaction> fastPayTransactions = new LinkedHashMap<>();
    public final List<FilmVersion> filmVersions;
    public final List<FestivalPage> festivalPages;
    /** Issued bearer tokens by value. */
    public final Map<String, Token> tokens = new LinkedHashMap<>();
    /** FCM tokens sent without a usable bearer token. */
    public final List<String> anonymousFcmTokens = new ArrayList<>();
    /** Codes sent by e-mail or SMS and not used yet (the outbox a user reads them from). */
    public final List<SentCode> sentCodes = new ArrayList<>();
    /** Clock behind "now" and "today"; tests may replace it. */
    public Clock clock = Clock.systemDefaultZone();

    private final SecureRandom random = new SecureRandom();

    private BackendState(Seed seed) {
        settings = seed.settings != null ? seed.settings : new Settings();
        cities = orEmpty(seed.cities);
        organizerTypes = orEmpty(seed.organizerTypes);
        genres = orEmpty(seed.genres);
        organizers = orEmpty(seed.organizers);
        venues = orEmpty(seed.venues);
        events = orEmpty(seed.events);
        seances = orEmpty(seed.seances);
        eventGroups = orEmpty(seed.eventGroups);
        sliderGroups = orEmpty(seed.sliderGroups);
        users = orEmpty(seed.users);
        people = orEmpty(seed.people);
        comments = orEmpty(seed.comments);
        reservations = orEmpty(seed.reservations);
        wallets = orEmpty(seed.wallets);
        faqs = orEmpty(seed.faqs);
        pages = orEmpty(seed.pages);
        ticketTypes = orEmpty(seed.ticketTypes);
        seanceSales = orEmpty(seed.seanceSales);
        seatPlans = orEmpty(seed.seatPlans);
        products = orEmpty(seed.products);
        coupons = orEmpty(seed.coupons);
        identities = orEmpty(seed.identities);
        fastPayMerchants = orEmpty(seed.fastPayMerchants);
        fastPayAccounts = orEmpty(seed.fastPayAccounts);
        filmVersions = orEmpty(seed.filmVersions);
        festivalPages = orEmpty(seed.festivalPages);
    }

    private static <T> List<T> orEmpty(List<T> list) {
        return list != null ? list : new ArrayList<>();
    }

    public static BackendState fromJson(String json) {
        return new BackendState(SEED_GSON.fromJson(json, Seed.class));
    }

    public static BackendState load(Path seedFile) {
        try {
            return fromJson(new String(Files.readAllBytes(seedFile), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read seed " + seedFile.toAbsolutePath(), e);
        }
    }

    // ---- time ----

    public LocalDateTime now() {
        return LocalDateTime.now(clock);
    }

    public LocalDate today() {
        return LocalDate.now(clock);
    }

    public LocalDateTime startsAt(Seance s) {
        return today().plusDays(s.dayOffset).atTime(LocalTime.parse(s.time));
    }

    public LocalDate visionDate(Event e) {
        return e.visionDateOffset == null ? null : today().plusDays(e.visionDateOffset);
    }

    // ---- look-ups ----

    public City city(int id) {
        for (City c : cities) if (c.id == id) return c;
        return null;
    }

    /** The city's name, "" for an unknown city. */
    public String cityName(int id) {
        City c = city(id);
        return c != null ? c.name : "";
    }

    public Event event(int id) {
        for (Event e : events) if (e.id == id) return e;
        return null;
    }

    public Person person(int id) {
        for (Person p : people) if (p.id == id) return p;
        return null;
    }

    public Venue venueOfSaloon(int saloonId) {
        for (Venue v : venues) for (Saloon s : v.saloons) if (s.id == saloonId) return v;
        return null;
    }

    public Saloon saloon(int saloonId) {
        for (Venue v : venues) for (Saloon s : v.saloons) if (s.id == saloonId) return s;
        return null;
    }

    public String genreNames(Event e) {
        List<String> names = new ArrayList<>();
        for (int id : e.genreIds) for (Genre g : genres) if (g.id == id) names.add(g.text);
        return String.join(", ", names);
    }

    /** Seances of the event that have not started yet, earliest first. */
    public List<Seance> upcomingSeances(Event e) {
        List<Seance> list = new ArrayList<>();
        LocalDateTime now = now();
        for (Seance s : seances) {
            if (s.eventId == e.id && startsAt(s).isAfter(now) && venueOfSaloon(s.saloonId) != null) list.add(s);
        }
        list.sort((a, b) -> startsAt(a).compareTo(startsAt(b)));
        return list;
    }

    public synchronized User user(String email) {
        for (User u : users) if (u.email.equalsIgnoreCase(email.trim())) return u;
        return null;
    }

    public synchronized User user(int id) {
        for (User u : users) if (u.id == id) return u;
        return null;
    }

    // ---- tokens ----

    public synchronized String issueToken(User u) {
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        Token t = new Token();
        t.value = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
        t.userId = u.id;
        t.expiresAt = Instant.now(clock).plusSeconds(settings.tokenLifetimeSeconds);
        tokens.put(t.value, t);
        return t.value;
    }

    /** The user behind a bearer token, or null if unknown, expired, or the user was deleted. */
    public synchronized User userForToken(String token) {
        Token t = token == null ? null : tokens.get(token);
        if (t == null) return null;
        if (!Instant.now(clock).isBefore(t.expiresAt)) {
            tokens.remove(token);
            return null;
        }
        User u = user(t.userId);
        return u == null || u.deleted ? null : u;
    }

    public synchronized void revokeTokens(String email) {
        User u = user(email);
        if (u != null) tokens.values().removeIf(t -> t.userId == u.id);
    }

    public synchronized void expireToken(String token) {
        Token t = tokens.get(token);
        if (t != null) t.expiresAt = Instant.now(clock).minusSeconds(1);
    }

    // ---- users for tests ----

    public synchronized User addUser(String email, String password, String firstName, String lastName,
                                     boolean activated, boolean phoneApproved) {
        if (user(email) != null) throw new IllegalArgumentException("User exists: " + email);
        User u = new User();
        int max = 0;
        for (User other : users) max = Math.max(max, other.id);
        u.id = max + 1;
        u.email = email;
        u.password = password;
        u.firstName = firstName;
        u.lastName = lastName;
        u.activated = activated;
        u.phoneApproved = phoneApproved;
        u.cityId = 77;
        users.add(u);
        return u;
    }

    public synchronized List<String> fcmTokens(String email) {
        User u = user(email);
        return u == null ? new ArrayList<>() : new ArrayList<>(u.fcmTokens);
    }

    // ---- codes sent by e-mail or SMS ----

    /** Sends the user a new code of the kind, valid for the given seconds; an older unused one of that kind lapses. */
    public synchronized SentCode sendCode(String kind, User u, String phone, long lifetimeSeconds) {
        sentCodes.removeIf(c -> c.kind.equals(kind) && c.userId == u.id);
        SentCode c = new SentCode();
        c.kind = kind;
        c.userId = u.id;
        c.phone = phone;
        c.expiresAt = Instant.now(clock).plusSeconds(lifetimeSeconds);
        // six digits for the SMS field; letters and digits only for a link's token
        c.value = kind.equals("phone") ? String.format("%06d", random.nextInt(1000000)) : new BigInteger(128, random).toString(36);
        sentCodes.add(c);
        return c;
    }

    /** The unexpired code of the kind sent to the user (any user when userId is null) with that value, or null. */
    public synchronized SentCode code(String kind, Integer userId, String value) {
        for (SentCode c : sentCodes) {
            if (c.kind.equals(kind) && (userId == null || c.userId == userId) && c.value.equals(value)
                    && Instant.now(clock).isBefore(c.expiresAt)) return c;
        }
        return null;
    }

    /** The last unused code of the kind sent to the user with the e-mail, as the user reads it; null if none. */
    public synchronized String sentCode(String kind, String email) {
        User u = user(email);
        for (SentCode c : sentCodes) if (u != null && c.kind.equals(kind) && c.userId == u.id) return c.value;
        return null;
    }

    // ---- tickets and wallets ----

    public synchronized Seance seance(int id) {
        for (Seance s : seances) if (s.id == id) return s;
        return null;
    }

    /** The user's wallet, opened with a zero balance on first use. */
    public synchronized Wallet wallet(int userId) {
        for (Wallet w : wallets) if (w.userId == userId) return w;
        Wallet w = new Wallet();
        w.userId = userId;
        wallets.add(w);
        return w;
    }

    /** The bank's answer for the user's next wallet top-up: approved. */
    public synchronized void approveTopUp(String email) {
        approvedTopUps.add(user(email).id);
    }

    /** Books the user a reservation for the seance, one ticket of 100 TL (+10 TL fee) per seat, that may be cancelled. */
    public synchronized Reservation addReservation(User u, int seanceId, String... seats) {
        Reservation r = new Reservation();
        r.reservationNumber = "T" + new BigInteger(40, random).toString(36).toUpperCase();
        r.accessKey = new BigInteger(64, random).toString(36);
        r.userId = u.id;
        r.seanceId = seanceId;
        r.firstName = u.firstName;
        r.lastName = u.lastName;
        r.email = u.email;
        r.phone = u.gsmNumber;
        r.allowCancel = true;
        int id = nextTicketId();
        for (String seat : seats) {
            Ticket t = new Ticket();
            t.id = id++;
            t.seatName = seat;
            t.ticketTypeName = "Tam";
            t.amount = 100;
            t.serviceFee = 10;
            r.tickets.add(t);
        }
        reservations.add(r);
        return r;
    }

    /** The id for a new ticket: one above the highest booked; further new tickets take the ids after it. */
    public synchronized int nextTicketId() {
        int max = 0;
        for (Reservation r : reservations) for (Ticket t : r.tickets) max = Math.max(max, t.id);
        return max + 1;
    }

    public synchronized SeanceSale sale(int seanceId) {
        for (SeanceSale s : seanceSales) if (s.seanceId == seanceId) return s;
        return null;
    }

    public synchronized SeatPlan seatPlan(int saloonId) {
        for (SeatPlan p : seatPlans) if (p.saloonIds.contains(saloonId)) return p;
        return null;
    }

    /** The bank's and FastPay's answer for this order (basket session): approved from now on. */
    public synchronized void approvePayment(String orderId) {
        approvedOrders.add(orderId);
    }

    // ---- seats and holds ----

    /** Ids of the seats of the plan that can be sold: grid categories 1 and 2 not kept free, open block seats. */
    public synchronized Set<Integer> bookableSeats(SeatPlan plan) {
        Set<Integer> ids = new HashSet<>();
        if (plan == null) return ids;
        for (GridRow row : plan.rows) {
            for (String cell : row.seats) {
                String[] f = cell.split("\\*");
                if ((f[0].equals("1") || f[0].equals("2")) && f[4].equals("0")) ids.add(Integer.valueOf(f[2]));
            }
        }
        for (Block b : plan.blocks) {
            for (BlockSeat seat : b.seats) if (!seat.isClosed && seat.seatTypeId != 4) ids.add(seat.id);
        }
        return ids;
    }

    public synchronized Set<Integer> soldSeats(int seanceId) {
        Set<Integer> ids = new HashSet<>();
        for (Reservation r : reservations) if (r.seanceId == seanceId) ids.addAll(r.seatIds);
        return ids;
    }

    /** Seats held for the seance by every session but the given one (null for all). */
    public synchronized Set<Integer> heldSeats(int seanceId, String exceptSession) {
        Set<Integer> ids = new HashSet<>();
        for (Basket b : baskets.values()) {
            if (b.seanceId == seanceId && !b.sessionId.equals(exceptSession)) ids.addAll(b.seatIds);
        }
        return ids;
    }

    /**
     * Tickets of the seance still for sale: free seats, or for unnumbered seating capacity less sold and held; less
     * those sold outside the app.
     */
    public synchronized int ticketsLeft(int seanceId) {
        SeanceSale sale = sale(seanceId);
        Seance seance = seance(seanceId);
        if (sale == null || seance == null) return 0;
        if (sale.isNoneSeat) {
            int left = sale.capacity - seance.sold;
            for (Reservation r : reservations) if (r.seanceId == seanceId) left -= r.ticketTypeIds.size();
            for (Basket b : baskets.values()) if (b.seanceId == seanceId) left -= b.count;
            return Math.max(0, left);
        }
        Set<Integer> free = bookableSeats(seatPlan(seance.saloonId));
        free.removeAll(soldSeats(seanceId));
        free.removeAll(heldSeats(seanceId, null));
        return Math.max(0, free.size() - seance.sold);
    }

    /** When the seance's sales open: at 10:00 SalesOpenOffset days from today; null when on sale from the start. */
    public LocalDateTime salesOpenAt(Seance s) {
        return s.salesOpenOffset == null ? null : today().plusDays(s.salesOpenOffset).atTime(10, 0);
    }

    /** Whether the seance's sales have opened. */
    public boolean salesOpen(Seance s) {
        return s.salesOpenOffset == null || !now().isBefore(salesOpenAt(s));
    }
}
