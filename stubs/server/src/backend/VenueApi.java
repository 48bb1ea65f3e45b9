// Stand-in back end for local runs and tests of the ticketing app, not the real service.
// Venues, seances and events: seances by city, branch, saloon and date, venue and hall pages,
// favourite venues per member, event calendars, event groups and the festival pages of the web
// site, each computed from the store (BackendState).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.function.Predicate;

final class VenueApi {
    /** Seance dates as the seance lists carry them ("5.03.2025 20:30:00"). */
    private static final DateTimeFormatter SEANCE_TR = DateTimeFormatter.ofPattern("d.MM.yyyy HH:mm:ss");
    /** Days of the date pickers ("05-03-2025"), sent back as the date of a query. */
    private static final DateTimeFormatter DMY = DateTimeFormatter.ofPattern("dd-MM-yyyy");
    private static final DateTimeFormatter SALES_TR = DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm");

    private final BackendServer server;
    private final BackendState state;

    private VenueApi(BackendServer server) {
        this.server = server;
        this.state = server.state();
    }

    static void register(BackendServer server) {
        VenueApi api = new VenueApi(server);
        server.on("GET", "/api/cinema/SeanceByCityGroupSummary/{}", (r, u) -> api.citySummary(r));
        server.on("GET", "/api/cinema/SeanceByCity/{}", api::citySeances);
        server.on("GET", "/api/cinema/SeanceByBranchGroupSummary/{}", (r, u) -> api.branchSummary(r));
        server.on("GET", "/api/cinema/SeanceByBranchGroup/{}", (r, u) -> api.branchFilms(r));
        server.on("GET", "/api/cinema/seancebybranch/{}", (r, u) -> api.branchSeances(r));
        server.on("GET", "/api/cinema/seancebysaloon/{}", (r, u) -> api.saloonSeances(r));
        server.on("GET", "/api/cinema/OrganizationBranchDetail/{}", (r, u) -> api.branchDetail(r));
        server.on("GET", "/api/cinema/OrganizationSaloonDetail/{}", (r, u) -> api.saloonDetail(r));
        server.on("GET", "/api/cinema/AllPlace", api::allPlaces);
        server.on("POST", "/api/cinema/AddFavoriteBranch", (r, u) -> api.favorite(r, u, true));
        server.on("POST", "/api/cinema/RemoveFavoriteBranch", (r, u) -> api.favorite(r, u, false));
        server.on("GET", "/api/cinema/GetEventCalendarSummary/{}", (r, u) -> api.calendarSummary(r));
        server.on("GET", "/api/cinema/GetDatesForEventCalendar/{}", (r, u) -> api.calendarDates(r));
        server.on("GET", "/api/cinema/GetEventsForEventCalendar/{}", (r, u) -> api.calendarEvents(r));
        server.on("GET", "/api/movie/GetSliderOrganizationList", (r, u) -> api.groupEvents(r));
        for (BackendState.FestivalPage page : api.state.festivalPages) {
            server.onPublic("GET", "/" + page.url, (r, u) -> api.festivalPage(r, page));
            server.onPublic("POST", "/" + page.url, (r, u) -> api.festivalPage(r, page));
        }
    }

    // ------------------------------------------------------------------ seance rules

    private static Integer id(String value) {
        try {
            return value == null ? null : Integer.valueOf(value.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** suresiGecenleriGosterme=true leaves out the seances that have started. */
    private boolean shown(BackendServer.Request r, BackendState.Seance s) {
        return !"true".equalsIgnoreCase(r.param("suresiGecenleriGosterme")) || state.startsAt(s).isAfter(state.now());
    }

    /** The seances that pass the test and are shown, earliest first. */
    private List<BackendState.Seance> seances(BackendServer.Request r, Predicate<BackendState.Seance> test) {
        List<BackendState.Seance> list = new ArrayList<>();
        for (BackendState.Seance s : state.seances) {
            if (state.venueOfSaloon(s.saloonId) != null && state.event(s.eventId) != null && shown(r, s) && test.test(s)) list.add(s);
        }
        list.sort(Comparator.comparing((BackendState.Seance s) -> state.startsAt(s)).thenComparingInt(s -> s.id));
        return list;
    }

    private boolean onDay(BackendState.Seance s, LocalDate day) {
        return day == null || state.startsAt(s).toLocalDate().equals(day);
    }

    private String salesTime(BackendState.Seance s) {
        return s.salesOpenOffset == null ? "" : SALES_TR.format(state.salesOpenAt(s));
    }

    /** The SVG map of the saloon's block plan, or null. */
    private String svg(int saloonId) {
        BackendState.SeatPlan plan = state.seatPlan(saloonId);
        return plan == null ? null : plan.svgContent;
    }

    private String versionName(BackendState.Seance s) {
        for (BackendState.FilmVersion v : state.filmVersions) if (s.filmVersionId != null && v.id == s.filmVersionId) return v.name;
        return "";
    }

    /** The venue's organiser ("Cinema"), itself when it has none. */
    private static int cinemaId(BackendState.Venue v) {
        return v.organizerId != null ? v.organizerId : v.id;
    }

    /** What each seance row carries, under the keys all seance models share: its sale's plan, limits and tickets left. */
    private void addSale(JsonObject o, BackendState.Seance s) {
        BackendState.SeanceSale sale = state.sale(s.id);
        o.addProperty("SeanceDate", SEANCE_TR.format(state.startsAt(s)));
        o.addProperty("SeanceTime", BackendServer.ISO.format(state.startsAt(s)));
        o.addProperty("FilmVersionName", versionName(s));
        o.addProperty("IsSale", state.salesOpen(s));
        o.addProperty("SalesTime", salesTime(s));
        o.addProperty("KoltukKontrol", state.ticketsLeft(s.id));
        o.addProperty("IsNoneSeat", sale.isNoneSeat);
        o.addProperty("SeatDisplayType", sale.seatDisplayType != null ? sale.seatDisplayType : 0);
        o.addProperty("CheckIdentityNumber", sale.checkIdentityNumber);
        o.addProperty("UyelikZorunlu", sale.uyelikZorunlu);
        o.addProperty("UcretsizEtkinlik", false);
        o.addProperty("BasketCount", sale.basketCount);
    }

    private JsonObject seance(BackendServer.Request r, BackendState.Seance s) {
        BackendState.Event e = state.event(s.eventId);
        JsonObject o = new JsonObject();
        o.addProperty("SeanceId", s.id);
        addSale(o, s);
        LocalDateTime open = state.salesOpenAt(s);
        o.addProperty("SalesDateTime", open == null ? null : BackendServer.ISO.format(open));
        o.addProperty("FilmId", e.id);
        o.addProperty("FilmName", e.name);
        o.addProperty("ImageUrl", BackendServer.url(r, e.imageUrl));
        o.addProperty("IsOpenTicket", state.sale(s.id).isOpenTicket);
        o.addProperty("HediyeBilet", false);
        o.addProperty("BiletAdet", 0);
        return o;
    }

    /** Branches (venues) with their saloons and seances, in the order of their first seance. */
    private JsonArray branches(BackendServer.Request r, List<BackendState.Seance> seances, List<Integer> favorites) {
        Map<BackendState.Venue, Map<BackendState.Saloon, JsonArray>> tree = new LinkedHashMap<>();
        for (BackendState.Seance s : seances) {
            tree.computeIfAbsent(state.venueOfSaloon(s.saloonId), v -> new LinkedHashMap<>())
                    .computeIfAbsent(state.saloon(s.saloonId), x -> new JsonArray()).add(seance(r, s));
        }
        List<BackendState.Venue> venues = new ArrayList<>(tree.keySet());
        venues.sort(Comparator.comparing((BackendState.Venue v) -> !favorites.contains(v.id)));
        JsonArray list = new JsonArray();
        for (BackendState.Venue v : venues) {
            JsonObject o = new JsonObject();
            o.addProperty("BranchId", v.id);
            o.addProperty("BranchName", v.name);
            o.addProperty("CinemaId", cinemaId(v));
            o.addProperty("CinemaName", v.name);
            o.addProperty("Campaign", (String) null);
            o.addProperty("PaymentMessage", (String) null);
            JsonArray saloons = new JsonArray();
            for (Map.Entry<BackendState.Saloon, JsonArray> e : tree.get(v).entrySet()) {
                JsonObject saloon = new JsonObject();
                saloon.addProperty("SaloonId", e.getKey().id);
                saloon.addProperty("SaloonName", e.getKey().name);
                saloon.addProperty("SaloonSvgContent", svg(e.getKey().id));
                saloon.addProperty("SaloonWarningMessage", (String) null);
                saloon.add("SeanceList", e.getValue());
                saloons.add(saloon);
            }
            o.add("SaloonList", saloons);
            list.add(o);
        }
        return list;
    }

    /** The film's seances in the city, at the branch when one is given. */
    private Predicate<BackendState.Seance> filmInCity(BackendServer.Request r) {
        Integer cityId = id(r.pathParam), filmId = r.intParam("filmId"), branchId = r.intParam("branchId");
        return s -> {
            BackendState.Venue v = state.venueOfSaloon(s.saloonId);
            return filmId != null && s.eventId == filmId && cityId != null && v.cityId == cityId
                    && (branchId == null || v.id == branchId);
        };
    }

    private static JsonObject day(LocalDate day) {
        JsonObject o = new JsonObject();
        o.addProperty("SeanceDate", DMY.format(day));
        o.addProperty("Year", day.getYear());
        o.addProperty("Month", day.getMonthValue());
        o.addProperty("Day", day.getDayOfMonth());
        o.addProperty("WeekDay", BackendServer.WEEKDAY_TR.format(day));
        return o;
    }

    private JsonArray days(List<BackendState.Seance> seances) {
        Set<LocalDate> days = new TreeSet<>();
        for (BackendState.Seance s : seances) days.add(state.startsAt(s).toLocalDate());
        JsonArray list = new JsonArray();
        for (LocalDate d : days) list.add(day(d));
        return list;
    }

    // ------------------------------------------------------------------ seances by city

    /** GET /api/cinema/SeanceByCityGroupSummary/{cityId}?filmId[&branchId]: the days and film versions of its seances. */
    private BackendServer.Reply citySummary(BackendServer.Request r) {
        List<BackendState.Seance> seances = seances(r, filmInCity(r));
        Set<Integer> versionIds = new LinkedHashSet<>();
        for (BackendState.Seance s : seances) if (s.filmVersionId != null) versionIds.add(s.filmVersionId);
        JsonArray versions = new JsonArray();
        for (BackendState.FilmVersion v : state.filmVersions) {
            if (!versionIds.contains(v.id)) continue;
            JsonObject o = new JsonObject();
            o.addProperty("Id", v.id);
            o.addProperty("Name", v.name);
            versions.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("DateList", days(seances));
        o.add("FilmVersionNameList", versions);
        return BackendServer.ok(o);
    }

    /**
     * GET /api/cinema/SeanceByCity/{cityId}?filmId[&date][&filmVersionId][&branchId][&myFavorites]:
     * the film's seances in the city by branch; with myFavorites the member's favourite branches first.
     */
    private BackendServer.Reply citySeances(BackendServer.Request r, BackendState.User user) {
        LocalDate date = BackendServer.parseDate(r.param("date"));
        Integer version = r.intParam("filmVersionId");
        List<BackendState.Seance> seances = seances(r, filmInCity(r).and(s -> onDay(s, date)
                && (version == null || version.equals(s.filmVersionId))));
        boolean favoritesFirst = "true".equalsIgnoreCase(r.param("myFavorites"));
        JsonObject o = new JsonObject();
        o.add("BranchList", branches(r, seances, favoritesFirst ? user.favoriteBranchIds : List.of()));
        return BackendServer.ok(o);
    }

    // ------------------------------------------------------------------ seances by venue

    private BackendState.Venue venue(BackendServer.Request r) {
        Integer branchId = id(r.pathParam);
        for (BackendState.Venue v : state.venues) if (branchId != null && v.id == branchId) return v;
        return null;
    }

    private Predicate<BackendState.Seance> at(BackendState.Venue v) {
        return s -> v != null && state.venueOfSaloon(s.saloonId) == v;
    }

    /** GET /api/cinema/SeanceByBranchGroupSummary/{branchId}[?saloonId]: the days with seances there. */
    private BackendServer.Reply branchSummary(BackendServer.Request r) {
        Integer saloonId = r.intParam("saloonId");
        JsonObject o = new JsonObject();
        o.add("DateList", days(seances(r, at(venue(r)).and(s -> saloonId == null || s.saloonId == saloonId))));
        return BackendServer.ok(o);
    }

    /** GET /api/cinema/SeanceByBranchGroup/{branchId}?date: the day's films there, each with its saloons and seances. */
    private BackendServer.Reply branchFilms(BackendServer.Request r) {
        BackendState.Venue v = venue(r);
        LocalDate date = BackendServer.parseDate(r.param("date"));
        Map<BackendState.Event, List<BackendState.Seance>> films = new LinkedHashMap<>();
        for (BackendState.Seance s : seances(r, at(v).and(s -> onDay(s, date)))) {
            films.computeIfAbsent(state.event(s.eventId), e -> new ArrayList<>()).add(s);
        }
        JsonArray items = new JsonArray();
        for (Map.Entry<BackendState.Event, List<BackendState.Seance>> f : films.entrySet()) {
            BackendState.Event e = f.getKey();
            JsonObject o = new JsonObject();
            o.addProperty("FilmId", e.id);
            o.addProperty("FilmName", e.name);
            o.addProperty("Fragman", e.fragman);
            o.addProperty("ImageUrl", BackendServer.url(r, e.imageUrl));
            o.addProperty("FilmTypes", state.genreNames(e));
            o.addProperty("OrganizerType", e.organizerType);
            o.addProperty("CinemaId", cinemaId(v));
            o.addProperty("CinemaName", v.name);
            o.addProperty("CinemaBranchId", v.id);
            o.addProperty("CinemaBranchName", v.name);
            o.addProperty("CityId", v.cityId);
            o.addProperty("CityName", state.cityName(v.cityId));
            o.add("SmartMarkers", new JsonArray());
            o.addProperty("LiveBroadcastUrl", e.liveBroadcastUrl);
            o.add("SaloonList", branches(r, f.getValue(), List.of()).get(0).getAsJsonObject().get("SaloonList"));
            items.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("Items", items);
        return BackendServer.ok(o);
    }

    /** One row of a venue's or saloon's seance list (SeanceDetails). */
    private JsonObject seanceDetails(BackendServer.Request r, BackendState.Seance s) {
        BackendState.Event e = state.event(s.eventId);
        BackendState.Venue v = state.venueOfSaloon(s.saloonId);
        BackendState.Saloon saloon = state.saloon(s.saloonId);
        BackendState.SeanceSale sale = state.sale(s.id);
        int free = state.ticketsLeft(s.id);
        int total = sale.isNoneSeat ? sale.capacity : state.bookableSeats(state.seatPlan(s.saloonId)).size();
        JsonObject o = new JsonObject();
        o.addProperty("Id", s.id);
        addSale(o, s);
        o.addProperty("SaloonSvgContent", svg(s.saloonId));
        o.addProperty("Fragman", e.fragman);
        o.addProperty("FilmId", e.id);
        o.addProperty("FilmName", e.name);
        o.addProperty("CinemaId", cinemaId(v));
        o.addProperty("CinemaName", v.name);
        o.addProperty("CinemaBranchId", v.id);
        o.addProperty("CinemaBranchName", v.name);
        o.addProperty("SaloonId", saloon.id);
        o.addProperty("SaloonName", saloon.name);
        o.addProperty("CityId", v.cityId);
        o.addProperty("CityName", state.cityName(v.cityId));
        o.addProperty("ImageUrl", BackendServer.url(r, e.imageUrl));
        o.addProperty("SeatPlanImageUrl", BackendServer.url(r, saloon.seatPlanImageUrl));
        o.addProperty("FilmTypes", state.genreNames(e));
        o.addProperty("OrganizerType", e.organizerType);
        o.addProperty("TotalSeatCount", total);
        o.addProperty("FilledSeatCount", total - free);
        o.addProperty("FreeSeatCount", free);
        o.add("SmartMarkers", new JsonArray());
        o.addProperty("PaymentMessage", (String) null);
        o.addProperty("SeoFullUrl", e.seoUrl);
        o.addProperty("LiveBroadcastUrl", e.liveBroadcastUrl);
        o.addProperty("SaloonWarningMessage", (String) null);
        return o;
    }

    private BackendServer.Reply seanceList(BackendServer.Request r, Predicate<BackendState.Seance> where) {
        LocalDate date = BackendServer.parseDate(r.param("date"));
        JsonArray array = new JsonArray();
        for (BackendState.Seance s : seances(r, where.and(s -> onDay(s, date)))) array.add(seanceDetails(r, s));
        return BackendServer.ok(array);
    }

    /** GET /api/cinema/seancebybranch/{branchId}?date: the day's seances in all its saloons. */
    private BackendServer.Reply branchSeances(BackendServer.Request r) {
        return seanceList(r, at(venue(r)));
    }

    /** GET /api/cinema/seancebysaloon/{saloonId}?date: the day's seances in the saloon. */
    private BackendServer.Reply saloonSeances(BackendServer.Request r) {
        Integer saloonId = id(r.pathParam);
        return seanceList(r, s -> saloonId != null && s.saloonId == saloonId);
    }

    // ------------------------------------------------------------------ venue pages

    private JsonArray urls(BackendServer.Request r, List<String> paths) {
        JsonArray array = new JsonArray();
        for (String p : paths) array.add(BackendServer.url(r, p));
        return array;
    }

    /** GET /api/cinema/OrganizationBranchDetail/{branchId}. */
    private BackendServer.Reply branchDetail(BackendServer.Request r) {
        BackendState.Venue v = venue(r);
        if (v == null) return new BackendServer.Reply(404, BackendServer.result(false, "Mekan bulunamadı."));
        JsonObject o = new JsonObject();
        o.addProperty("CinemaBranchName", v.name);
        o.addProperty("CinemaBranchAddress", v.address);
        o.addProperty("CinemaBranchPhone", v.phone);
        o.add("CinemaBranchFotos", urls(r, v.photos));
        o.addProperty("Lat", v.latitude);
        o.addProperty("Long", v.longitude);
        o.addProperty("Description", v.description);
        JsonObject reply = BackendServer.result(true, "");
        reply.add("Object", o);
        return BackendServer.ok(reply);
    }

    /** GET /api/cinema/OrganizationSaloonDetail/{saloonId}: the hall, at its venue's address. */
    private BackendServer.Reply saloonDetail(BackendServer.Request r) {
        Integer saloonId = id(r.pathParam);
        BackendState.Saloon s = saloonId == null ? null : state.saloon(saloonId);
        if (s == null) return new BackendServer.Reply(404, BackendServer.result(false, "Salon bulunamadı."));
        BackendState.Venue v = state.venueOfSaloon(s.id);
        JsonObject o = new JsonObject();
        o.addProperty("SaloonId", s.id);
        o.addProperty("SaloonName", s.name);
        o.addProperty("SaloonAddress", v.address);
        o.addProperty("SaloonPhone", v.phone);
        o.add("CinemaSaloonFotos", urls(r, s.photos));
        o.addProperty("Lat", v.latitude);
        o.addProperty("Long", v.longitude);
        o.addProperty("Description", s.description);
        JsonObject reply = BackendServer.result(true, "");
        reply.add("Object", o);
        return BackendServer.ok(reply);
    }

    // ------------------------------------------------------------------ favourites

    /**
     * GET /api/cinema/AllPlace?myFavorites&cityId&organizerType: the city's venues that hold events
     * of the type, IsFavorite for the bearer; myFavorites=true only the favourites.
     */
    private BackendServer.Reply allPlaces(BackendServer.Request r, BackendState.User user) {
        Integer cityId = r.intParam("cityId"), type = r.intParam("organizerType");
        boolean onlyFavorites = "true".equalsIgnoreCase(r.param("myFavorites"));
        JsonArray items = new JsonArray();
        for (BackendState.Venue v : state.venues) {
            if (cityId == null || v.cityId != cityId || (onlyFavorites && !user.favoriteBranchIds.contains(v.id))) continue;
            boolean holds = false;
            for (BackendState.Seance s : state.seances) {
                BackendState.Event e = state.event(s.eventId);
                if (state.venueOfSaloon(s.saloonId) == v && e != null && type != null && e.organizerType == type) holds = true;
            }
            if (!holds) continue;
            JsonObject o = new JsonObject();
            o.addProperty("Id", v.id);
            o.addProperty("Name", v.name);
            o.addProperty("ImageUrl", BackendServer.url(r, v.imageUrl));
            o.addProperty("IsFavorite", user.favoriteBranchIds.contains(v.id));
            items.add(o);
        }
        return BackendServer.items(true, "", items);
    }

    /** POST /api/cinema/AddFavoriteBranch and RemoveFavoriteBranch (CinemaBranchId): a member's favourites. */
    private BackendServer.Reply favorite(BackendServer.Request r, BackendState.User user, boolean add) {
        Integer branchId = r.intParam("CinemaBranchId");
        boolean known = state.venues.stream().anyMatch(v -> branchId != null && v.id == branchId);
        if (user.isGuest()) return BackendServer.ok(BackendServer.result(false, "Favori mekanlar için üye girişi yapmalısınız."));
        if (!known) return BackendServer.ok(BackendServer.result(false, "Mekan bulunamadı."));
        user.favoriteBranchIds.remove(branchId);
        if (add) user.favoriteBranchIds.add(branchId);
        return BackendServer.ok(BackendServer.result(true, add ? "Mekan favorilerinize eklendi." : "Mekan favorilerinizden çıkarıldı."));
    }

    // ------------------------------------------------------------------ event calendars

    private BackendState.Organizer organizer(BackendServer.Request r) {
        Integer cinemaId = id(r.pathParam);
        for (BackendState.Organizer o : state.organizers) if (cinemaId != null && o.id == cinemaId) return o;
        return null;
    }

    /** The organiser's upcoming seances, in the city when one is given. */
    private List<BackendState.Seance> calendar(BackendServer.Request r, BackendState.Organizer org, Integer cityId) {
        return seances(r, s -> {
            BackendState.Venue v = state.venueOfSaloon(s.saloonId);
            return org != null && Integer.valueOf(org.id).equals(v.organizerId) && state.startsAt(s).isAfter(state.now())
                    && (cityId == null || v.cityId == cityId);
        });
    }

    /** GET /api/cinema/GetEventCalendarSummary/{cinemaId}: the calendar and the cities it has something on in. */
    private BackendServer.Reply calendarSummary(BackendServer.Request r) {
        BackendState.Organizer org = organizer(r);
        Set<Integer> cityIds = new LinkedHashSet<>();
        for (BackendState.Seance s : calendar(r, org, null)) cityIds.add(state.venueOfSaloon(s.saloonId).cityId);
        JsonArray cities = new JsonArray();
        for (BackendState.City c : state.cities) {
            if (!cityIds.contains(c.id)) continue;
            JsonObject o = new JsonObject();
            o.addProperty("Id", c.id);
            o.addProperty("Name", c.name);
            o.addProperty("PlakaNo", c.plakaNo);
            cities.add(o);
        }
        JsonObject o = BackendServer.result(org != null, org != null ? "" : "Takvim bulunamadı.");
        o.addProperty("Name", org != null ? org.name : null);
        o.addProperty("EtkinlikTakvimBilgi", org != null ? org.calendarInfo : null);
        o.addProperty("TakvimHeaderImageUrl", org != null ? BackendServer.url(r, org.headerImageUrl) : null);
        o.addProperty("TakvimWarningImageUrl", org != null ? BackendServer.url(r, org.warningImageUrl) : null);
        o.add("Cities", cities);
        return BackendServer.ok(o);
    }

    /** GET /api/cinema/GetDatesForEventCalendar/{cinemaId}?cityId: the days with something on there. */
    private BackendServer.Reply calendarDates(BackendServer.Request r) {
        Set<LocalDate> days = new TreeSet<>();
        for (BackendState.Seance s : calendar(r, organizer(r), r.intParam("cityId"))) days.add(state.startsAt(s).toLocalDate());
        JsonArray items = new JsonArray();
        for (LocalDate d : days) {
            JsonObject o = new JsonObject();
            o.addProperty("SeanceDate", BackendServer.ISO.format(d.atStartOfDay()));
            o.addProperty("SeanceDateStr", d.toString());
            o.addProperty("SeanceDateDesc", BackendServer.DAY_TR.format(d));
            items.add(o);
        }
        return BackendServer.items(true, "", items);
    }

    /** GET /api/cinema/GetEventsForEventCalendar/{cinemaId}?cityId&startdate&finishdate: the sessions of those days. */
    private BackendServer.Reply calendarEvents(BackendServer.Request r) {
        LocalDate from = BackendServer.parseDate(r.param("startdate")), to = BackendServer.parseDate(r.param("finishdate"));
        JsonArray items = new JsonArray();
        for (BackendState.Seance s : calendar(r, organizer(r), r.intParam("cityId"))) {
            LocalDate day = state.startsAt(s).toLocalDate();
            if ((from != null && day.isBefore(from)) || (to != null && day.isAfter(to))) continue;
            BackendState.Event e = state.event(s.eventId);
            BackendState.Venue v = state.venueOfSaloon(s.saloonId);
            BackendState.Saloon saloon = state.saloon(s.saloonId);
            JsonObject o = new JsonObject();
            o.addProperty("SeanceId", s.id);
            addSale(o, s);
            o.addProperty("SeanceDate", BackendServer.ISO.format(state.startsAt(s)));
            o.addProperty("SalesTimeStr", salesTime(s));
            o.addProperty("FilmId", e.id);
            o.addProperty("FilmName", e.name);
            o.addProperty("FilmTypeName", state.genreNames(e));
            o.addProperty("SeoUrl", e.seoUrl);
            o.addProperty("Fragman", e.fragman);
            o.addProperty("ImageUrl", BackendServer.url(r, e.imageUrl));
            o.addProperty("ImageUrlCdn", BackendServer.url(r, e.imageUrl));
            o.addProperty("OrganizerType", e.organizerType);
            o.addProperty("EventCalendarOrganizationType", e.eventCalendarOrganizationType);
            o.addProperty("CinemaId", cinemaId(v));
            o.addProperty("CinemaName", v.name);
            o.addProperty("CinemaBranchId", v.id);
            o.addProperty("CinemaBranchName", v.name);
            o.addProperty("CityName", state.cityName(v.cityId));
            o.addProperty("SaloonName", saloon.name);
            o.addProperty("SeatPlanImageUrl", BackendServer.url(r, saloon.seatPlanImageUrl));
            o.addProperty("SaloonWarningMessage", (String) null);
            o.addProperty("PaymentMessage", (String) null);
            o.addProperty("LiveBroadcastUrl", e.liveBroadcastUrl);
            items.add(o);
        }
        return BackendServer.items(true, "", items);
    }

    // ------------------------------------------------------------------ event groups and festival pages

    /** GET /api/movie/GetSliderOrganizationList?eventGroupId|otherName: the group's events that are on anywhere. */
    private BackendServer.Reply groupEvents(BackendServer.Request r) {
        String groupId = r.param("eventGroupId"), otherName = r.param("otherName");
        JsonArray items = new JsonArray();
        for (BackendState.EventGroup g : state.eventGroups) {
            boolean match = groupId != null && !groupId.trim().isEmpty() ? groupId.trim().equals(String.valueOf(g.id))
                    : otherName != null && otherName.trim().equalsIgnoreCase(g.otherName);
            if (!match) continue;
            for (BackendState.Event e : server.sortedEvents()) {
                List<BackendState.Seance> seances = state.upcomingSeances(e);
                if (g.eventIds.contains(e.id) && !seances.isEmpty()) items.add(server.showtimeInfo(r, e, seances));
            }
        }
        return BackendServer.items(true, "", items);
    }

    private static String escape(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** "konser/akustik-aksamlar": the event's address on the web site, under its category. */
    private String seoPath(BackendState.Event e) {
        for (BackendState.OrganizerType t : state.organizerTypes) {
            if (t.organizerType == e.organizerType) return t.seoUrl + "/" + e.seoUrl;
        }
        return e.seoUrl;
    }

    /**
     * GET or POST /{page url}: a festival page of the web site: its events under their category
     * addresses, its links, and with a coupon seance the coupon form; a posted couponCode gives
     * the seance form (seanceForm) that the app takes over.
     */
    private BackendServer.Reply festivalPage(BackendServer.Request r, BackendState.FestivalPage page) {
        StringBuilder html = new StringBuilder("<html><head><title>").append(escape(page.title)).append("</title></head><body>")
                .append("<header>").append(escape(page.title)).append("</header><h1>").append(escape(page.title))
                .append("</h1><p>").append(escape(page.text)).append("</p><ul>");
        for (int id : page.eventIds) {
            BackendState.Event e = state.event(id);
            if (e != null) html.append("<li><a href=\"/").append(seoPath(e)).append("\">").append(escape(e.name)).append("</a></li>");
        }
        for (String link : page.links) html.append("<li><a href=\"").append(escape(link)).append("\">").append(escape(link)).append("</a></li>");
        html.append("</ul>");
        BackendState.Seance seance = null;
        for (BackendState.Seance s : state.seances) if (page.couponSeanceId != null && s.id == page.couponSeanceId) seance = s;
        String code = r.param("couponCode") == null ? "" : r.param("couponCode").trim();
        if (seance != null && r.method.equals("POST") && !code.isEmpty()) {
            html.append("<form id=\"seanceForm\" method=\"post\" action=\"/odeme2\">")
                    .append("<input type=\"hidden\" name=\"seoUrl\" value=\"").append(seoPath(state.event(seance.eventId))).append("\">")
                    .append("<input type=\"hidden\" name=\"seanceId\" value=\"").append(seance.id).append("\">")
                    .append("<input type=\"hidden\" name=\"couponCode\" value=\"").append(escape(code)).append("\">")
                    .append("<button type=\"submit\">Kuponu Kullan</button></form>");
        } else if (seance != null) {
            html.append("<form id=\"couponForm\" method=\"post\" action=\"/").append(page.url).append("\">")
                    .append("<input type=\"text\" name=\"couponCode\"><button type=\"submit\">Gönder</button></form>");
        }
        html.append("<footer>").append(escape(page.title)).append("</footer></body></html>");
        return BackendServer.page(200, html.toString());
    }
}
