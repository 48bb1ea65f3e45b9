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
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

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
        /** Its seat plan: 3 a grid, 1, 2 or 4 blocks, null none named; IsNoneSeat for unnumbered seating. */
        public Integer seatDisplayType;
        public boolean isNoneSeat;
        /** Seats (or tickets, unnumbered) per seance. */
        public int capacity = 100;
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
        /** Tickets sold: the saloon's capacity less these are left. */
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

    /** A film version (language, 2D/3D) a seance is shown in. */
    public static class FilmVersion {
        public int id;
        public String name;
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

    /** Issues a token for a seeded or added user, as /token would, without the password. */
    public synchronized String issueToken(String email) {
        User u = user(email);
        if (u == null) throw new IllegalArgumentException("No user " + email);
        return issueToken(u);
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

    // ---- settings and users for tests ----

    public synchronized void setVersionCode(int versionCode) {
        settings.versionCode = versionCode;
    }

    /** true makes the version answer ask the app for an in-app review; null or false does not. */
    public synchronized void setRate(Boolean rate) {
        settings.rate = rate;
    }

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

    /** Adds a seance DayOffset days from today at "HH:mm" and returns it. */
    public synchronized Seance addSeance(int id, int eventId, int saloonId, int dayOffset, String time) {
        Seance s = new Seance();
        s.id = id;
        s.eventId = eventId;
        s.saloonId = saloonId;
        s.dayOffset = dayOffset;
        s.time = time;
        seances.add(s);
        return s;
    }

    /** Removes every seance held in the city's venues, leaving it with nothing on. */
    public synchronized void clearCity(int cityId) {
        seances.removeIf(s -> {
            Venue v = venueOfSaloon(s.saloonId);
            return v != null && v.cityId == cityId;
        });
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
}
