// Stand-in back end for local runs and tests of the ticketing app, not the real service.
// It answers the app's API from an in-memory store seeded from stubs/server/seed.json (see BackendState):
// here the start and home calls (token, version, cities, lists, sliders, profile, FCM token); each other
// area of the API is a class of this package that registers its endpoints with on(...) in the constructor.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BackendServer {

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    static final Locale TR = new Locale("tr", "TR");
    static final DateTimeFormatter DAY_TR = DateTimeFormatter.ofPattern("d MMMM yyyy EEEE", TR);
    static final DateTimeFormatter DAY_MONTH_TR = DateTimeFormatter.ofPattern("d MMMM", TR);
    static final DateTimeFormatter WEEKDAY_TR = DateTimeFormatter.ofPattern("EEEE", TR);
    static final DateTimeFormatter[] DATE_INPUTS = {
            DateTimeFormatter.ofPattern("yyyy-MM-dd"), DateTimeFormatter.ofPattern("d-M-yyyy"),
            DateTimeFormatter.ofPattern("d.M.yyyy")};
    /** Slider/ActionResult action types: 1 opens an event calendar, 5 an event group. */
    static final int ACTION_CALENDAR = 1, ACTION_GROUP = 5;

    private final HttpServer http;
    private final ExecutorService executor;
    private final BackendState state;

    private BackendServer(HttpServer http, ExecutorService executor, BackendState state) {
        this.http = http;
        this.executor = executor;
        this.state = state;
        registerHome();
        AccountApi.register(this);
        CatalogueApi.register(this);
        TicketApi.register(this);
        PurchaseApi.register(this);
        VenueApi.register(this);
    }

    /** Starts on the port (0 = a free one) with the seed from -Dbackend.seed or stubs/server/seed.json. */
    public static BackendServer start(int port) {
        return start(port, BackendState.load(seedFile()));
    }

    /** The seed file, -Dbackend.seed or stubs/server/seed.json; the images and the FastPay key lie beside it. */
    static Path seedFile() {
        return Paths.get(System.getProperty("backend.seed", "stubs/server/seed.json"));
    }

    public static BackendServer start(int port, BackendState state) {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            ExecutorService executor = Executors.newFixedThreadPool(4);
            BackendServer server = new BackendServer(http, executor, state);
            http.createContext("/", server::handle);
            http.setExecutor(executor);
            http.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("Cannot start the stand-in back end on port " + port, e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** The in-memory store the answers are computed from; tests may change it. */
    public BackendState state() {
        return state;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        BackendServer server = start(port);
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        System.out.println("Stand-in back end (not the real service) listening on " + server.baseUrl());
    }

    // ------------------------------------------------------------------ transport

    /** One parsed request: lower-cased path, query and form parameters, bearer token. */
    static class Request {
        String method;
        String path;
        String rawPath;
        String host;
        String bearer;
        /** The last segment of a path registered as ".../{}" (as sent, not lower-cased). */
        String pathParam;
        Map<String, List<String>> params = new HashMap<>();

        String param(String name) {
            List<String> values = params.get(name);
            return values == null || values.isEmpty() ? null : values.get(0);
        }

        Integer intParam(String name) {
            String value = param(name);
            try {
                return value == null ? null : Integer.valueOf(value.trim());
            } catch (NumberFormatException e) {
                return null;
            }
        }

        Double doubleParam(String name) {
            String value = param(name);
            try {
                return value == null ? null : Double.valueOf(value.trim());
            } catch (NumberFormatException e) {
                return null;
            }
        }
    }

    static class Reply {
        final int status;
        final JsonElement body;
        /** A web page sent instead of the JSON body; null for none. */
        String html;
        /** Where a redirect (302) sends the client; null for none. */
        String location;
        /** A PNG image sent instead of the JSON body; null for none. */
        byte[] image;

        Reply(int status, JsonElement body) {
            this.status = status;
            this.body = body;
        }
    }

    static Reply ok(JsonElement body) {
        return new Reply(200, body);
    }

    static Reply page(int status, String html) {
        Reply reply = new Reply(status, new JsonObject());
        reply.html = html;
        return reply;
    }

    static Reply redirect(String location) {
        Reply reply = new Reply(302, new JsonObject());
        reply.location = location;
        return reply;
    }

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            Request r = parse(ex);
            synchronized (state) {
                reply = route(r);
            }
        } catch (Exception e) {
            JsonObject body = new JsonObject();
            body.addProperty("Success", false);
            body.addProperty("Message", "Sunucu hatası: " + e);
            reply = new Reply(500, body);
        }
        byte[] bytes = reply.image != null ? reply.image : (reply.html != null ? reply.html : GSON.toJson(reply.body)).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", reply.image != null ? "image/png"
                : reply.html != null ? "text/html; charset=utf-8" : "application/json; charset=utf-8");
        if (reply.location != null) ex.getResponseHeaders().set("Location", reply.location);
        ex.sendResponseHeaders(reply.status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Request parse(HttpExchange ex) throws IOException {
        Request r = new Request();
        r.method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
        String path = ex.getRequestURI().getRawPath();
        if (path.length() > 1 && path.endsWith("/")) path = path.substring(0, path.length() - 1);
        r.rawPath = path;
        path = URLDecoder.decode(path, StandardCharsets.UTF_8);
        r.path = path.toLowerCase(Locale.ROOT);
        String host = ex.getRequestHeaders().getFirst("Host");
        r.host = host != null ? host : "127.0.0.1:" + ex.getLocalAddress().getPort();
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (auth != null && auth.regionMatches(true, 0, "Bearer ", 0, 7)) r.bearer = auth.substring(7).trim();
        addParams(r.params, ex.getRequestURI().getRawQuery());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        try (InputStream in = ex.getRequestBody()) {
            byte[] body = in.readAllBytes();
            if (type != null && type.toLowerCase(Locale.ROOT).startsWith("application/x-www-form-urlencoded")) {
                addParams(r.params, new String(body, StandardCharsets.UTF_8));
            } else if (type != null && type.toLowerCase(Locale.ROOT).startsWith("application/json") && body.length > 0) {
                // a JSON object body: its top-level values are read as parameters
                JsonElement json = com.google.gson.JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                if (json.isJsonObject()) {
                    for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                        if (e.getValue().isJsonPrimitive()) {
                            r.params.computeIfAbsent(e.getKey(), k -> new ArrayList<>()).add(e.getValue().getAsString());
                        }
                    }
                }
            }
        }
        return r;
    }

    private static void addParams(Map<String, List<String>> params, String raw) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            params.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
        }
    }

    /** An endpoint that needs a valid bearer token; user is its owner (guest or member). */
    interface Endpoint {
        Reply handle(Request r, BackendState.User user);
    }

    /** Method and handler of each authenticated path (lower case, no trailing slash). */
    private final Map<String, String> verbs = new HashMap<>();
    private final Map<String, Endpoint> endpoints = new HashMap<>();

    /** Adds an authenticated endpoint; each area of the API registers its own. A path ending in "/{}" takes its
     *  last segment as Request.pathParam. */
    void on(String verb, String path, Endpoint endpoint) {
        verbs.put(path.toLowerCase(Locale.ROOT), verb);
        endpoints.put(path.toLowerCase(Locale.ROOT), endpoint);
    }

    /** Pages and calls that come without a token (a web page the app opens, a payment page, a payment SDK), by
     *  "VERB path" (a path ending in "/{}" as with on); user is null. */
    private final Map<String, Endpoint> publicEndpoints = new HashMap<>();

    void onPublic(String verb, String path, Endpoint endpoint) {
        publicEndpoints.put(verb + " " + path.toLowerCase(Locale.ROOT), endpoint);
    }

    private void registerHome() {
        on("GET", "/api/event/getreleasemobileappversion/2", (r, u) -> appVersion());
        on("GET", "/api/cinema/location", (r, u) -> nearbyVenues(r));
        on("GET", "/api/event/city", (r, u) -> cities(true));
        on("GET", "/api/event/cityall", (r, u) -> cities(false));
        on("GET", "/api/event/getorganizertypelist", (r, u) -> organizerTypes());
        on("GET", "/api/movie/getorganizationlist", (r, u) -> organizationList(r));
        on("GET", "/api/event/getslidergroupsforpage", (r, u) -> sliderGroups(r));
        on("GET", "/api/event/getgroupsforpage", (r, u) -> groupsForPage(r));
        on("GET", "/api/movie/nextprogram", (r, u) -> nextProgram(r));
        on("GET", "/api/account/myprofile", (r, u) -> myProfile(u));
        for (String kind : ART) onPublic("GET", "/img/" + kind + "/{}", (r, u) -> art(kind));
    }

    /** The kinds of the seed's images (img/{kind}/...); each kind has one placeholder, stubs/server/img/{kind}.png. */
    private static final String[] ART = {"events", "people", "venues", "saloons", "sliders", "products", "calendars", "plans"};

    /** GET /img/{kind}/{file}: the kind's placeholder, a solid shape in the kind's colour, beside the seed. */
    private static Reply art(String kind) {
        Reply reply = ok(new JsonObject());
        try {
            reply.image = Files.readAllBytes(seedFile().resolveSibling("img").resolve(kind + ".png"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return reply;
    }

    private Reply route(Request r) {
        switch (r.path) {
            // Called with the plain client: no token needed (a stale one is ignored).
            case "/token":
                return r.method.equals("POST") ? token(r) : notAllowed();
            case "/api/account/updatefcmtoken":
                return r.method.equals("POST") ? updateFcmToken(r) : notAllowed();
            case "/api/account/activate":
                return r.method.equals("POST") ? AccountApi.activate(state, r) : notAllowed();
            default:
                break;
        }
        String verb = verbs.get(r.path);
        int slash = r.rawPath.lastIndexOf('/');
        String template = URLDecoder.decode(r.rawPath.substring(0, slash), StandardCharsets.UTF_8).toLowerCase(Locale.ROOT) + "/{}";
        Endpoint open = publicEndpoints.get(r.method + " " + r.path);
        if (open == null && publicEndpoints.containsKey(r.method + " " + template)) {
            r.pathParam = URLDecoder.decode(r.rawPath.substring(slash + 1), StandardCharsets.UTF_8);
            open = publicEndpoints.get(r.method + " " + template);
        }
        if (open != null) return open.handle(r, null);
        if (verb == null && verbs.containsKey(template)) {
            r.pathParam = URLDecoder.decode(r.rawPath.substring(slash + 1), StandardCharsets.UTF_8);
            r.path = template;
            verb = verbs.get(r.path);
        }
        if (verb == null) {
            JsonObject body = new JsonObject();
            body.addProperty("Success", false);
            body.addProperty("Message", "Bulunamadı: " + r.path);
            return new Reply(404, body);
        }
        if (!r.method.equals(verb)) return notAllowed();
        BackendState.User user = state.userForToken(r.bearer);
        if (user == null) {
            JsonObject body = new JsonObject();
            body.addProperty("Message", "Authorization has been denied for this request.");
            return new Reply(401, body);
        }
        return endpoints.get(r.path).handle(r, user);
    }

    static Reply notAllowed() {
        JsonObject body = new JsonObject();
        body.addProperty("Success", false);
        body.addProperty("Message", "Bu yöntem desteklenmiyor.");
        return new Reply(405, body);
    }

    static JsonObject result(boolean success, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("Success", success);
        o.addProperty("Message", message);
        return o;
    }

    /** A list answer: Success, Message and the Items. */
    static Reply items(boolean success, String message, JsonArray items) {
        JsonObject o = result(success, message);
        o.add("Items", items);
        return ok(o);
    }

    /** Seed paths without a scheme become absolute URLs on the host the request came to. */
    static String url(Request r, String path) {
        if (path == null || path.startsWith("http://") || path.startsWith("https://")) return path;
        return "http://" + r.host + "/" + (path.startsWith("/") ? path.substring(1) : path);
    }

    // ------------------------------------------------------------------ authentication

    /** POST /token: OAuth password grant; the password arrives Base64-encoded (UTF-8). */
    private Reply token(Request r) {
        if (!"password".equals(r.param("grant_type"))) {
            return tokenError("unsupported_grant_type", "grant_type password olmalıdır.");
        }
        String username = r.param("username");
        String password;
        try {
            password = new String(Base64.getDecoder().decode(r.param("password").trim()), StandardCharsets.UTF_8);
        } catch (RuntimeException e) {
            password = null;
        }
        BackendState.User user = username == null ? null : state.user(username);
        if (user == null || user.deleted || password == null || !password.equals(user.password)) {
            return tokenError("invalid_grant", "Kullanıcı adı veya parola yanlış.");
        }
        if (!user.activated) {
            return tokenError("user_not_approved", "E-postanıza gönderilen üyelik mailini onaylamalısınız.");
        }
        JsonObject o = new JsonObject();
        o.addProperty("access_token", state.issueToken(user));
        o.addProperty("token_type", "bearer");
        o.addProperty("expires_in", state.settings.tokenLifetimeSeconds);
        o.addProperty("userName", user.email);
        o.addProperty("verified", user.isGuest() || user.phoneApproved);
        return ok(o);
    }

    private static Reply tokenError(String error, String description) {
        JsonObject o = new JsonObject();
        o.addProperty("error", error);
        o.addProperty("error_description", description);
        return new Reply(400, o);
    }

    /** POST /api/account/UpdateFcmToken: kept on the bearer's user, or as anonymous without one. */
    private Reply updateFcmToken(Request r) {
        String fcm = r.param("FcmToken");
        if (fcm == null || fcm.trim().isEmpty()) return ok(result(false, "FcmToken boş olamaz."));
        fcm = fcm.trim();
        BackendState.User user = state.userForToken(r.bearer);
        List<String> target = user != null ? user.fcmTokens : state.anonymousFcmTokens;
        boolean added = !target.contains(fcm);
        if (added) target.add(fcm);
        JsonObject o = result(true, added ? "Bildirim anahtarı kaydedildi." : "Bildirim anahtarı zaten kayıtlı.");
        o.addProperty("UserId", user != null ? user.id : null);
        o.addProperty("TokenCount", target.size());
        return ok(o);
    }

    /** GET /api/Account/MyProfile: the bearer's profile; a guest gets Success false. */
    private Reply myProfile(BackendState.User user) {
        if (user.isGuest()) return ok(result(false, "Bu işlem için üye girişi yapmalısınız."));
        JsonObject o = result(true, "");
        o.addProperty("Id", String.valueOf(user.id));
        o.addProperty("FirstName", user.firstName);
        o.addProperty("LastName", user.lastName);
        o.addProperty("Email", user.email);
        o.addProperty("GsmNumber", user.gsmNumber);
        o.addProperty("CityId", user.cityId);
        o.addProperty("AboneOl", user.aboneOl);
        JsonArray cities = new JsonArray();
        for (BackendState.City c : sortedCities()) {
            JsonObject option = new JsonObject();
            option.addProperty("Disabled", false);
            option.addProperty("Selected", user.cityId != null && user.cityId == c.id);
            option.addProperty("Text", c.name);
            option.addProperty("Value", String.valueOf(c.id));
            cities.add(option);
        }
        o.add("Cities", cities);
        return ok(o);
    }

    // ------------------------------------------------------------------ configuration, cities

    /** GET /api/event/GetReleaseMobileAppVersion/2 (2 = Android). */
    private Reply appVersion() {
        JsonObject o = result(true, "");
        o.addProperty("Platform", 2);
        o.addProperty("VersionCode", state.settings.versionCode);
        o.addProperty("Rate", state.settings.rate);
        return ok(o);
    }

    private List<BackendState.City> sortedCities() {
        List<BackendState.City> list = new ArrayList<>(state.cities);
        list.sort(Comparator.comparingInt((BackendState.City c) -> c.orderId).thenComparingInt(c -> c.id));
        return list;
    }

    /** GET /api/event/City (cities with something on) and /api/event/CityAll (every city). */
    private Reply cities(boolean withContentOnly) {
        Set<Integer> active = new HashSet<>();
        for (BackendState.Event e : state.events) {
            for (BackendState.Seance s : state.upcomingSeances(e)) active.add(state.venueOfSaloon(s.saloonId).cityId);
        }
        JsonArray array = new JsonArray();
        for (BackendState.City c : sortedCities()) {
            if (withContentOnly && !active.contains(c.id)) continue;
            JsonObject o = new JsonObject();
            o.addProperty("Id", c.id);
            o.addProperty("Name", c.name);
            o.addProperty("PlakaNo", c.plakaNo);
            o.addProperty("OrderId", c.orderId);
            array.add(o);
        }
        return ok(array);
    }

    /** GET /api/event/GetOrganizerTypeList. */
    private Reply organizerTypes() {
        JsonArray items = new JsonArray();
        for (BackendState.OrganizerType t : state.organizerTypes) {
            JsonObject o = new JsonObject();
            o.addProperty("OrganizerType", t.organizerType);
            o.addProperty("Name", t.name);
            o.addProperty("SeoUrl", t.seoUrl);
            items.add(o);
        }
        return items(true, "", items);
    }

    /**
     * GET /api/cinema/location?latitude&longitude[&filmId]: venues nearest first, within
     * Settings.NearbyMaxKm; with filmId only venues with upcoming seances of that film.
     */
    private Reply nearbyVenues(Request r) {
        Double lat = r.doubleParam("latitude"), lng = r.doubleParam("longitude");
        Integer filmId = r.intParam("filmId");
        JsonArray array = new JsonArray();
        if (lat == null || lng == null) return ok(array);
        Set<Integer> filmVenues = null;
        if (filmId != null) {
            filmVenues = new HashSet<>();
            BackendState.Event film = state.event(filmId);
            if (film != null) {
                for (BackendState.Seance s : state.upcomingSeances(film)) filmVenues.add(state.venueOfSaloon(s.saloonId).id);
            }
        }
        List<Object[]> found = new ArrayList<>();
        for (BackendState.Venue v : state.venues) {
            if (filmVenues != null && !filmVenues.contains(v.id)) continue;
            double km;
            try {
                km = distanceKm(lat, lng, Double.parseDouble(v.latitude), Double.parseDouble(v.longitude));
            } catch (RuntimeException e) {
                continue;
            }
            if (km <= state.settings.nearbyMaxKm) found.add(new Object[]{v, km});
        }
        found.sort(Comparator.comparingDouble(a -> (Double) a[1]));
        for (Object[] f : found.subList(0, Math.min(found.size(), state.settings.nearbyMaxCount))) {
            BackendState.Venue v = (BackendState.Venue) f[0];
            JsonObject o = new JsonObject();
            o.addProperty("Id", v.id);
            o.addProperty("Name", v.name);
            o.addProperty("Latitude", v.latitude);
            o.addProperty("Longitude", v.longitude);
            o.addProperty("Km", Math.round((Double) f[1] * 10) / 10.0);
            o.addProperty("CityId", v.cityId);
            o.addProperty("CityName", state.cityName(v.cityId));
            array.add(o);
        }
        return ok(array);
    }

    static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    // ------------------------------------------------------------------ catalogue

    /** Upcoming seances of the event held in the city. */
    List<BackendState.Seance> seancesIn(BackendState.Event e, int cityId) {
        List<BackendState.Seance> list = new ArrayList<>();
        for (BackendState.Seance s : state.upcomingSeances(e)) {
            if (state.venueOfSaloon(s.saloonId).cityId == cityId) list.add(s);
        }
        return list;
    }

    List<BackendState.Event> sortedEvents() {
        List<BackendState.Event> list = new ArrayList<>(state.events);
        list.sort(Comparator.comparingInt((BackendState.Event e) -> e.organizerType)
                .thenComparingInt(e -> e.order).thenComparingInt(e -> e.id));
        return list;
    }

    /**
     * GET /api/movie/GetOrganizationList: events of the organizer type with upcoming seances in
     * the city, narrowed by organizationSeoUrl, cinemaBranchIdList ("5|8"), filmTypeId (genre),
     * dateType (1 today, 2 tomorrow, 3 until Sunday, 4 customDate).
     */
    private Reply organizationList(Request r) {
        JsonArray items = new JsonArray();
        Integer cityId = r.intParam("cityId");
        Integer type = r.intParam("selectedOrgType") != null ? r.intParam("selectedOrgType") : r.intParam("organizerType");
        String seoUrl = r.param("organizationSeoUrl");
        Integer genre = r.intParam("filmTypeId");
        Set<Integer> branches = new HashSet<>();
        if (r.param("cinemaBranchIdList") != null) {
            for (String id : r.param("cinemaBranchIdList").split("\\|")) {
                try {
                    branches.add(Integer.valueOf(id.trim()));
                } catch (NumberFormatException ignored) {
                    // an empty or odd entry narrows nothing
                }
            }
        }
        LocalDate from = null, to = null;
        Integer dateType = r.intParam("dateType");
        LocalDate today = state.today();
        if (dateType != null && dateType == 1) {
            from = to = today;
        } else if (dateType != null && dateType == 2) {
            from = to = today.plusDays(1);
        } else if (dateType != null && dateType == 3) {
            from = today;
            to = today.with(TemporalAdjusters.nextOrSame(DayOfWeek.SUNDAY));
        } else if (dateType != null && dateType == 4) {
            from = to = parseDate(r.param("customDate"));
            if (from == null) return items(false, "Geçerli bir tarih seçiniz.", items);
        }
        if (cityId == null) return items(false, "Şehir seçiniz.", items);
        for (BackendState.Event e : sortedEvents()) {
            if (type != null && e.organizerType != type) continue;
            if (seoUrl != null && !seoUrl.equalsIgnoreCase(e.seoUrl)) continue;
            if (genre != null && !e.genreIds.contains(genre)) continue;
            List<BackendState.Seance> chosen = filter(seancesIn(e, cityId), branches, from, to);
            if (!chosen.isEmpty()) items.add(showtimeInfo(r, e, chosen));
        }
        return items(true, "", items);
    }

    private List<BackendState.Seance> filter(List<BackendState.Seance> seances, Set<Integer> branches,
                                             LocalDate from, LocalDate to) {
        List<BackendState.Seance> list = new ArrayList<>();
        for (BackendState.Seance s : seances) {
            if (!branches.isEmpty() && !branches.contains(state.venueOfSaloon(s.saloonId).id)) continue;
            LocalDate day = state.startsAt(s).toLocalDate();
            if (from != null && (day.isBefore(from) || day.isAfter(to))) continue;
            list.add(s);
        }
        return list;
    }

    /** The app's ShowtimeInfo for an event, from its chosen seances (earliest first, non-empty). */
    JsonObject showtimeInfo(Request r, BackendState.Event e, List<BackendState.Seance> seances) {
        BackendState.Seance first = seances.get(0);
        BackendState.Venue venue = state.venueOfSaloon(first.saloonId);
        BackendState.Saloon saloon = state.saloon(first.saloonId);
        LocalDate vision = state.visionDate(e);
        JsonArray dates = new JsonArray();
        Set<LocalDate> days = new TreeSet<>();
        for (BackendState.Seance s : seances) {
            dates.add(ISO.format(state.startsAt(s)));
            days.add(state.startsAt(s).toLocalDate());
        }
        Set<Integer> cityIds = new LinkedHashSet<>();
        for (BackendState.Seance s : state.upcomingSeances(e)) cityIds.add(state.venueOfSaloon(s.saloonId).cityId);
        JsonArray cityIdList = new JsonArray();
        for (int id : cityIds) cityIdList.add(id);

        JsonObject o = new JsonObject();
        o.addProperty("Id", e.id);
        o.addProperty("Name", e.name);
        o.addProperty("ImageUrl", url(r, e.imageUrl));
        o.addProperty("SeoUrl", e.seoUrl);
        o.addProperty("Fragman", e.fragman);
        o.addProperty("SeanceDate", ISO.format(state.startsAt(first)));
        o.addProperty("SeanceId", first.id);
        o.addProperty("CityName", state.cityName(venue.cityId));
        o.addProperty("cinemaBranchId", venue.id);
        o.addProperty("CinemaName", venue.name);
        o.addProperty("FilmTypes", state.genreNames(e));
        o.addProperty("OrganizerType", e.organizerType);
        o.addProperty("VisionDate", vision == null ? null : ISO.format(vision.atStartOfDay()));
        o.addProperty("SaloonName", saloon.name);
        o.add("SeanceDateList", dates);
        o.add("CityIdList", cityIdList);
        o.addProperty("SeanceDatesDescription", describeDays(days));
        o.addProperty("CityId", venue.cityId);
        o.addProperty("SeatPlanImageUrl", url(r, saloon.seatPlanImageUrl));
        o.addProperty("Seances", String.valueOf(seances.size()));
        o.addProperty("OrganizationListType", 1);
        o.addProperty("LiveBroadcastUrl", e.liveBroadcastUrl);
        return o;
    }

    /** "5 Mart 2025 Çarşamba" for one day, "5 Mart - 9 Mart 2025" for several. */
    static String describeDays(Set<LocalDate> days) {
        List<LocalDate> list = new ArrayList<>(days);
        if (list.isEmpty()) return "";
        LocalDate first = list.get(0), last = list.get(list.size() - 1);
        if (first.equals(last)) return DAY_TR.format(first);
        String start = first.getYear() == last.getYear() ? DAY_MONTH_TR.format(first) : DAY_MONTH_TR.format(first) + " " + first.getYear();
        return start + " - " + DAY_MONTH_TR.format(last) + " " + last.getYear();
    }

    static LocalDate parseDate(String value) {
        if (value == null || value.trim().isEmpty()) return null;
        String v = value.trim();
        try {
            if (v.contains("T")) return LocalDateTime.parse(v.length() > 19 ? v.substring(0, 19) : v, ISO).toLocalDate();
        } catch (DateTimeParseException ignored) {
            return null;
        }
        if (v.contains(" ")) v = v.substring(0, v.indexOf(' '));
        for (DateTimeFormatter f : DATE_INPUTS) {
            try {
                return LocalDate.parse(v, f);
            } catch (DateTimeParseException ignored) {
                // try the next format
            }
        }
        return null;
    }

    /**
     * GET /api/movie/nextprogram?cityId: coming-soon films (release date after today) that have
     * seances in the city already (Presale true) or are announced for it (Presale false).
     */
    private Reply nextProgram(Request r) {
        Integer cityId = r.intParam("cityId");
        JsonArray array = new JsonArray();
        if (cityId == null) return ok(array);
        List<BackendState.Event> films = new ArrayList<>();
        for (BackendState.Event e : state.events) {
            LocalDate vision = state.visionDate(e);
            if (e.organizerType != 1 || vision == null || !vision.isAfter(state.today())) continue;
            if (!seancesIn(e, cityId).isEmpty() || e.comingSoonCityIds.contains(cityId)) films.add(e);
        }
        films.sort(Comparator.comparing((BackendState.Event e) -> state.visionDate(e)).thenComparingInt(e -> e.id));
        for (BackendState.Event e : films) {
            JsonObject o = new JsonObject();
            o.addProperty("Id", e.id);
            o.addProperty("Name", e.name);
            o.addProperty("ImageUrl", url(r, e.imageUrl));
            o.addProperty("FilmTypes", state.genreNames(e));
            o.addProperty("Fragman", e.fragman);
            o.addProperty("SeoUrl", e.seoUrl);
            o.addProperty("VisionDate", ISO.format(state.visionDate(e).atStartOfDay()));
            o.addProperty("LiveBroadcastUrl", e.liveBroadcastUrl);
            o.addProperty("OrganizerType", e.organizerType);
            o.addProperty("Presale", !seancesIn(e, cityId).isEmpty());
            array.add(o);
        }
        return ok(array);
    }

    // ------------------------------------------------------------------ sliders and groups

    /**
     * GET /api/event/GetSliderGroupsForPage?cityId&organizerType: the items of the slider groups
     * of that type shown in the city, leaving out those whose target has nothing on there.
     */
    private Reply sliderGroups(Request r) {
        Integer cityId = r.intParam("cityId"), type = r.intParam("organizerType");
        JsonArray items = new JsonArray();
        if (cityId != null && type != null) {
            List<BackendState.SliderGroup> groups = new ArrayList<>(state.sliderGroups);
            groups.sort(Comparator.comparingInt(g -> g.id));
            for (BackendState.SliderGroup g : groups) {
                if (g.organizerType != type || (!g.cityIds.isEmpty() && !g.cityIds.contains(cityId))) continue;
                for (BackendState.SliderItem item : g.items) {
                    if (!targetOnIn(item.actionJsonData, cityId)) continue;
                    JsonObject o = new JsonObject();
                    o.addProperty("Id", item.id);
                    o.addProperty("GroupId", g.id);
                    o.addProperty("Title", g.title);
                    o.addProperty("ImageUrlCdn", url(r, item.imageUrlCdn));
                    o.addProperty("ActionType", item.actionType);
                    o.addProperty("ActionJsonData", GSON.toJson(item.actionJsonData));
                    items.add(o);
                }
            }
        }
        return items(true, "", items);
    }

    /** Whether a slider's calendar or event group has upcoming seances in the city; web pages always. */
    private boolean targetOnIn(JsonObject action, int cityId) {
        List<BackendState.Event> events = new ArrayList<>();
        if (action.has("CinemaId")) {
            Set<Integer> saloons = new HashSet<>();
            for (BackendState.Venue v : state.venues) {
                if (v.organizerId != null && String.valueOf(v.organizerId).equals(action.get("CinemaId").getAsString())) {
                    for (BackendState.Saloon s : v.saloons) saloons.add(s.id);
                }
            }
            for (BackendState.Event e : state.events) {
                for (BackendState.Seance s : seancesIn(e, cityId)) if (saloons.contains(s.saloonId)) return true;
            }
            return false;
        } else if (action.has("EventPageUrl")) {
            return true;
        } else if (action.has("EventGroupId") || action.has("EventGroupOtherName")) {
            for (BackendState.EventGroup g : state.eventGroups) {
                boolean match = action.has("EventGroupId")
                        ? String.valueOf(g.id).equals(action.get("EventGroupId").getAsString())
                        : action.get("EventGroupOtherName").getAsString().equalsIgnoreCase(g.otherName);
                if (match) for (int id : g.eventIds) if (state.event(id) != null) events.add(state.event(id));
            }
            for (BackendState.Event e : events) if (!seancesIn(e, cityId).isEmpty()) return true;
            return false;
        }
        return true;
    }

    /**
     * GET /api/event/GetGroupsForPage?link=/etkinlikleri/x | /etkinlik-takvimi/x: the app's
     * ActionResult (ActionType, JsonData as a JSON string) for the event group or calendar page.
     */
    private Reply groupsForPage(Request r) {
        String link = r.param("link") == null ? "" : r.param("link").trim().toLowerCase(TR);
        if (!link.startsWith("/")) link = "/" + link;
        if (link.length() > 1 && link.endsWith("/")) link = link.substring(0, link.length() - 1);
        for (BackendState.Organizer org : state.organizers) {
            if (hasLink(org.pageLinks, link)) {
                JsonObject data = new JsonObject();
                data.addProperty("CinemaId", String.valueOf(org.id));
                return ok(actionResult(ACTION_CALENDAR, data, org.name));
            }
        }
        for (BackendState.EventGroup g : state.eventGroups) {
            if (hasLink(g.pageLinks, link)) {
                JsonObject data = new JsonObject();
                if (g.eventPageUrl != null && g.eventRedirectUrls != null) {
                    data.addProperty("EventPageUrl", g.eventPageUrl);
                    data.addProperty("EventRedirectURLs", g.eventRedirectUrls);
                } else {
                    data.addProperty("EventGroupId", String.valueOf(g.id));
                    data.addProperty("EventGroupTitle", g.title);
                }
                return ok(actionResult(ACTION_GROUP, data, g.title));
            }
        }
        JsonObject o = result(false, "Sayfa bulunamadı.");
        o.addProperty("ActionType", 0);
        o.addProperty("JsonData", "{}");
        o.addProperty("Title", (String) null);
        return ok(o);
    }

    private static boolean hasLink(List<String> links, String link) {
        for (String l : links) if (l.toLowerCase(TR).equals(link)) return true;
        return false;
    }

    private static JsonObject actionResult(int actionType, JsonObject data, String title) {
        JsonObject o = result(true, "");
        o.addProperty("ActionType", actionType);
        o.addProperty("JsonData", GSON.toJson(data));
        o.addProperty("Title", title);
        return o;
    }
}
