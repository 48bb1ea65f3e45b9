// Stand-in back end for local runs and tests of the ticketing app, not the real service.
// Browsing: search, the filter's film types, branches and dates, the event detail, people and comments,
// each computed from the store (BackendState).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.Normalizer;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

final class CatalogueApi {
    private final BackendServer server;
    private final BackendState state;

    private CatalogueApi(BackendServer server) {
        this.server = server;
        this.state = server.state();
    }

    static void register(BackendServer server) {
        CatalogueApi api = new CatalogueApi(server);
        server.on("GET", "/api/movie/SearchOrganizationList", (r, u) -> api.search(r));
        server.on("GET", "/api/event/GetActiveFilmTypeList", (r, u) -> api.filmTypes(r));
        server.on("GET", "/api/event/GetLocationFromCity", (r, u) -> api.branches(r));
        server.on("GET", "/api/movie/GetOrganizationListDateSummary", (r, u) -> api.dates(r));
        server.on("GET", "/api/cinema/film/{}", (r, u) -> api.filmDetail(r));
        server.on("GET", "/api/event/GetPeopleInfo/{}", (r, u) -> api.peopleInfo(r));
        server.on("GET", "/api/account/GetFilmComments/{}", (r, u) -> api.comments(r));
        server.on("POST", "/api/account/AddComment", api::addComment);
    }

    /** Lower case without Turkish dotless i or diacritics, so that "kugu" finds "Kuğu". */
    static String fold(String text) {
        String lower = text.toLowerCase(BackendServer.TR).replace('ı', 'i');
        return Normalizer.normalize(lower, Normalizer.Form.NFD).replaceAll("\\p{M}", "");
    }

    /**
     * GET /api/movie/SearchOrganizationList?cityId&search&searchPlace: events on in the city whose
     * name holds the keyword (list type 1), and with searchPlace the city's venues (2) and halls (3)
     * with something on whose name holds it.
     */
    private BackendServer.Reply search(BackendServer.Request r) {
        Integer cityId = r.intParam("cityId");
        String keyword = r.param("search") == null ? "" : fold(r.param("search").trim());
        JsonArray items = new JsonArray();
        if (cityId == null || keyword.isEmpty()) return BackendServer.items(false, "Şehir ve aranacak kelime gereklidir.", items);
        for (BackendState.Event e : server.sortedEvents()) {
            List<BackendState.Seance> seances = server.seancesIn(e, cityId);
            if (!seances.isEmpty() && fold(e.name).contains(keyword)) items.add(server.showtimeInfo(r, e, seances));
        }
        if ("true".equalsIgnoreCase(r.param("searchPlace"))) {
            for (BackendState.Venue v : state.venues) {
                if (v.cityId != cityId) continue;
                for (BackendState.Saloon s : v.saloons) {
                    BackendState.Seance next = nextSeance(List.of(s.id));
                    if (next == null || !fold(s.name).contains(keyword)) continue;
                    items.add(place(r, s.id, s.name, 3, v, next));
                }
                List<Integer> saloonIds = new ArrayList<>();
                for (BackendState.Saloon s : v.saloons) saloonIds.add(s.id);
                BackendState.Seance next = nextSeance(saloonIds);
                if (next != null && fold(v.name).contains(keyword)) items.add(place(r, v.id, v.name, 2, v, next));
            }
        }
        return BackendServer.items(true, "", items);
    }

    /** The earliest upcoming seance in one of the halls, or null. */
    private BackendState.Seance nextSeance(List<Integer> saloonIds) {
        BackendState.Seance next = null;
        for (BackendState.Seance s : state.seances) {
            if (!saloonIds.contains(s.saloonId) || !state.startsAt(s).isAfter(state.now())) continue;
            if (next == null || state.startsAt(s).isBefore(state.startsAt(next))) next = s;
        }
        return next;
    }

    /** A venue (2) or hall (3) row of the search; its organizer type is that of its next seance. */
    private JsonObject place(BackendServer.Request r, int id, String name, int listType, BackendState.Venue venue, BackendState.Seance next) {
        JsonObject o = new JsonObject();
        o.addProperty("Id", id);
        o.addProperty("Name", name);
        o.addProperty("ImageUrl", BackendServer.url(r, venue.imageUrl));
        o.addProperty("cinemaBranchId", venue.id);
        o.addProperty("CinemaName", venue.name);
        o.addProperty("CityId", venue.cityId);
        o.addProperty("CityName", state.cityName(venue.cityId));
        o.addProperty("OrganizerType", state.event(next.eventId).organizerType);
        o.addProperty("OrganizationListType", listType);
        return o;
    }

    /** Upcoming seances in the city of events of the organizer type. */
    private List<BackendState.Seance> seancesOfType(BackendServer.Request r) {
        Integer cityId = r.intParam("cityId"), type = r.intParam("organizerType");
        List<BackendState.Seance> list = new ArrayList<>();
        if (cityId == null || type == null) return list;
        for (BackendState.Event e : state.events) if (e.organizerType == type) list.addAll(server.seancesIn(e, cityId));
        return list;
    }

    /** GET /api/event/GetActiveFilmTypeList?cityId&organizerType: the genres of what is on. */
    private BackendServer.Reply filmTypes(BackendServer.Request r) {
        Set<Integer> ids = new TreeSet<>();
        for (BackendState.Seance s : seancesOfType(r)) ids.addAll(state.event(s.eventId).genreIds);
        JsonArray array = new JsonArray();
        for (BackendState.Genre g : state.genres) {
            if (!ids.contains(g.id)) continue;
            JsonObject o = new JsonObject();
            o.addProperty("Id", g.id);
            o.addProperty("Text", g.text);
            array.add(o);
        }
        return BackendServer.ok(array);
    }

    /** GET /api/event/GetLocationFromCity?cityId&organizerType: the venues where something of the type is on. */
    private BackendServer.Reply branches(BackendServer.Request r) {
        Set<BackendState.Venue> venues = new TreeSet<>(Comparator.comparingInt((BackendState.Venue v) -> v.id));
        for (BackendState.Seance s : seancesOfType(r)) venues.add(state.venueOfSaloon(s.saloonId));
        JsonArray array = new JsonArray();
        for (BackendState.Venue v : venues) {
            JsonObject o = new JsonObject();
            o.addProperty("Id", v.id);
            o.addProperty("Name", v.name);
            array.add(o);
        }
        return BackendServer.ok(array);
    }

    /** GET /api/movie/GetOrganizationListDateSummary?cityId&organizerType: each day with seances of the type. */
    private BackendServer.Reply dates(BackendServer.Request r) {
        Set<LocalDate> days = new TreeSet<>();
        for (BackendState.Seance s : seancesOfType(r)) days.add(state.startsAt(s).toLocalDate());
        JsonArray array = new JsonArray();
        for (LocalDate day : days) {
            JsonObject o = new JsonObject();
            o.addProperty("SeanceDate", BackendServer.ISO.format(day.atStartOfDay()));
            o.addProperty("Year", day.getYear());
            o.addProperty("Month", day.getMonthValue());
            o.addProperty("Day", day.getDayOfMonth());
            o.addProperty("WeekDay", BackendServer.WEEKDAY_TR.format(day));
            array.add(o);
        }
        return BackendServer.ok(array);
    }

    private BackendState.Event event(BackendServer.Request r) {
        try {
            return state.event(Integer.parseInt(r.pathParam.trim()));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * GET /api/cinema/film/{filmId}?cityId: the detail page; IsSale when it has upcoming seances in
     * the city (anywhere without cityId), Rating the average of its comments (0 without).
     */
    private BackendServer.Reply filmDetail(BackendServer.Request r) {
        BackendState.Event e = event(r);
        if (e == null) return new BackendServer.Reply(404, BackendServer.result(false, "Etkinlik bulunamadı."));
        Integer cityId = r.intParam("cityId");
        double sum = 0;
        int count = 0;
        for (BackendState.Comment c : state.comments) {
            if (c.eventId == e.id) {
                sum += c.rate;
                count++;
            }
        }
        LocalDate vision = state.visionDate(e);
        JsonObject o = new JsonObject();
        o.addProperty("Id", e.id);
        o.addProperty("Name", e.name);
        o.addProperty("Description", e.description);
        o.addProperty("Duration", e.duration);
        o.addProperty("Rating", count == 0 ? 0.0 : Math.round(sum / count * 10) / 10.0);
        o.addProperty("ShareText", e.shareText);
        o.addProperty("ImageUrl", BackendServer.url(r, e.imageUrl));
        o.addProperty("Fragman", e.fragman);
        o.addProperty("LiveBroadcastUrl", e.liveBroadcastUrl);
        o.addProperty("IsSale", !(cityId != null ? server.seancesIn(e, cityId) : state.upcomingSeances(e)).isEmpty());
        o.add("Players", people(r, e.playerIds));
        o.add("Directors", people(r, e.directorIds));
        o.add("SmartMarkers", new JsonArray());
        o.addProperty("FilmTypes", state.genreNames(e));
        o.addProperty("VisionDate", vision == null ? null : BackendServer.ISO.format(vision.atStartOfDay()));
        o.addProperty("OrganizerType", e.organizerType);
        o.addProperty("SeoUrl", e.seoUrl);
        return BackendServer.ok(o);
    }

    private JsonArray people(BackendServer.Request r, List<Integer> ids) {
        JsonArray array = new JsonArray();
        for (int id : ids) {
            BackendState.Person p = state.person(id);
            if (p == null) continue;
            JsonObject o = new JsonObject();
            o.addProperty("Id", p.id);
            o.addProperty("Name", p.firstName + " " + p.lastName);
            o.addProperty("ImageUrl", BackendServer.url(r, p.imageUrl));
            array.add(o);
        }
        return array;
    }

    /** GET /api/event/GetPeopleInfo/{castId}: the person and the events they play in or direct. */
    private BackendServer.Reply peopleInfo(BackendServer.Request r) {
        BackendState.Person p;
        try {
            p = state.person(Integer.parseInt(r.pathParam.trim()));
        } catch (NumberFormatException e) {
            p = null;
        }
        JsonArray movies = new JsonArray();
        JsonObject o = BackendServer.result(p != null, p != null ? "" : "Kişi bulunamadı.");
        o.addProperty("StatusCode", p != null ? "200" : "404");
        if (p == null) {
            o.add("PlayerInfo", null);
            o.add("Movies", movies);
            return BackendServer.ok(o);
        }
        JsonObject info = new JsonObject();
        info.addProperty("Id", p.id);
        info.addProperty("ImageUrl", BackendServer.url(r, p.imageUrl));
        info.addProperty("FirstName", p.firstName);
        info.addProperty("LastName", p.lastName);
        info.addProperty("Biography", p.biography);
        info.addProperty("IsDirector", p.isDirector);
        for (BackendState.Event e : server.sortedEvents()) {
            if (!e.playerIds.contains(p.id) && !e.directorIds.contains(p.id)) continue;
            JsonObject m = new JsonObject();
            m.addProperty("Id", e.id);
            m.addProperty("Name", e.name);
            m.addProperty("SeoUrl", e.seoUrl);
            m.addProperty("ImageUrl", BackendServer.url(r, e.imageUrl));
            m.addProperty("FilmTypes", state.genreNames(e));
            movies.add(m);
        }
        o.add("PlayerInfo", info);
        o.add("Movies", movies);
        return BackendServer.ok(o);
    }

    /** GET /api/account/GetFilmComments/{filmId}: its comments, newest first, with the authors' names. */
    private BackendServer.Reply comments(BackendServer.Request r) {
        BackendState.Event e = event(r);
        List<BackendState.Comment> list = new ArrayList<>();
        for (BackendState.Comment c : state.comments) if (e != null && c.eventId == e.id) list.add(c);
        list.sort(Comparator.comparing((BackendState.Comment c) -> c.createdOn).reversed().thenComparing(c -> -c.id));
        JsonArray array = new JsonArray();
        for (BackendState.Comment c : list) {
            BackendState.User author = state.user(c.userId);
            if (author == null) continue;
            JsonObject o = new JsonObject();
            o.addProperty("Id", c.id);
            o.addProperty("Name", author.firstName);
            o.addProperty("LastName", author.lastName);
            o.addProperty("Detail", c.detail);
            o.addProperty("Rate", c.rate);
            o.addProperty("CreatedOn", c.createdOn);
            array.add(o);
        }
        JsonObject o = BackendServer.result(e != null, e != null ? "" : "Film bulunamadı.");
        o.add("Comments", array);
        return BackendServer.ok(o);
    }

    /** POST /api/account/AddComment (FilmId, Rate, Detail): a member's one comment on a film, rate 1-5. */
    private BackendServer.Reply addComment(BackendServer.Request r, BackendState.User user) {
        Integer filmId = r.intParam("FilmId");
        Double rate = r.doubleParam("Rate");
        String detail = r.param("Detail") == null ? "" : r.param("Detail").trim();
        BackendState.Event e = filmId == null ? null : state.event(filmId);
        String error = null;
        if (user.isGuest()) error = "Yorum ekleyebilmek için üye girişi yapmalısınız.";
        else if (e == null) error = "Film bulunamadı.";
        else if (rate == null || rate < 1 || rate > 5) error = "Puan 1 ile 5 arasında olmalıdır.";
        else if (detail.isEmpty()) error = "Yorum alanını boş geçemezsiniz!";
        else if (state.comments.stream().anyMatch(c -> c.eventId == e.id && c.userId == user.id))
            error = "Bu filme daha önce yorum yaptınız.";
        if (error != null) return BackendServer.ok(BackendServer.result(false, error));
        BackendState.Comment c = new BackendState.Comment();
        c.id = state.comments.stream().mapToInt(x -> x.id).max().orElse(0) + 1;
        c.eventId = e.id;
        c.userId = user.id;
        c.rate = rate;
        c.detail = detail;
        c.createdOn = BackendServer.ISO.format(state.now());
        state.comments.add(c);
        return BackendServer.ok(BackendServer.result(true, "Yorumunuz kaydedildi."));
    }
}
