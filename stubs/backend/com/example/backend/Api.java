// Stand-in for the TV backend (not the real service): the endpoints behind a token. Content comes
// from the catalog and the clock; favourites, my-list, read notifications, delivered commands and
// viewing ids are kept in memory; what devices send (heartbeats, command responses, metrics, error
// reports, debug logs) is stored on the Backend instance for tests to read.
package com.example.backend;

import com.example.backend.Backend.Reply;
import com.example.backend.Backend.Request;
import com.example.backend.Backend.Route;
import com.example.backend.Backend.Session;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Api {
    /** What one subscriber has changed, starting from the lists the data gives. */
    private static final class Lists {
        final Set<Integer> favoriteChannels = new LinkedHashSet<>(), favoriteMovies = new LinkedHashSet<>();
        final Set<Integer> myList = new LinkedHashSet<>(), readNotifications = new HashSet<>();
    }

    private final Backend backend;
    private final Catalog catalog;
    private final Map<Integer, Lists> lists = new HashMap<>();
    private final Map<String, Set<Integer>> deliveredCommands = new HashMap<>();
    private final Map<Integer, JsonObject> viewings = new HashMap<>();

    Api(Backend backend) {
        this.backend = backend;
        this.catalog = backend.catalog;
    }

    void addRoutes(List<Route> routes) {
        String v1 = "/api/v1/";
        routes.add(new Route("GET", v1 + "home", true, (r, m, s) -> Backend.ok(catalog.page("home", now()))));
        routes.add(new Route("GET", v1 + "movies-page", true, (r, m, s) -> Backend.ok(catalog.page("movies", now()))));
        routes.add(new Route("GET", v1 + "series-page", true, (r, m, s) -> Backend.ok(catalog.page("series", now()))));
        routes.add(new Route("GET", v1 + "featured", true, (r, m, s) -> featured()));
        routes.add(new Route("GET", v1 + "categories", true, (r, m, s) -> categories()));
        routes.add(new Route("GET", v1 + "channels", true, (r, m, s) -> Backend.ok(channels(null))));
        routes.add(new Route("GET", v1 + "channelsbycat/(\\d+)", true, (r, m, s) -> channelsOf(m, false)));
        routes.add(new Route("GET", v1 + "categories/(\\d+)/channels", true, (r, m, s) -> channelsOf(m, true)));
        routes.add(new Route("GET", v1 + "channel/(\\d+)", true, (r, m, s) -> channelInfo(m)));
        routes.add(new Route("POST", v1 + "generate-stream", true, (r, m, s) -> stream(r, "channel_id", "channels", "live")));
        routes.add(new Route("GET", v1 + "movies", true, (r, m, s) -> movies()));
        routes.add(new Route("GET", v1 + "movies/(\\d+)", true, (r, m, s) -> details("movies", m)));
        routes.add(new Route("POST", v1 + "movies/stream", true, (r, m, s) -> stream(r, "id", "movies", "movie")));
        routes.add(new Route("GET", v1 + "series/(\\d+)", true, (r, m, s) -> details("series", m)));
        routes.add(new Route("POST", v1 + "series/generate-stream", true, (r, m, s) -> stream(r, "episode_id", "episodes", "episode")));
        routes.add(new Route("POST", v1 + "events/generate-stream", true, (r, m, s) -> stream(r, "event_id", "events", "event")));
        routes.add(new Route("GET", v1 + "epg/dvr-enabled-channels", true, (r, m, s) -> dvr()));
        routes.add(new Route("GET", v1 + "subscriber/profile", true, (r, m, s) -> profile(s)));
        routes.add(new Route("GET", v1 + "subscriber/favorites", true, (r, m, s) -> favorites(s)));
        routes.add(new Route("POST", v1 + "subscriber/favorites/channels", true, (r, m, s) -> favorite(s, r.integer("channel_id"), true)));
        routes.add(new Route("DELETE", v1 + "subscriber/favorites/channels/(\\d+)", true, (r, m, s) -> favorite(s, Integer.valueOf(m.group(1)), false)));
        routes.add(new Route("GET", v1 + "subscriber/my-list/movies", true, (r, m, s) -> myList(s)));
        routes.add(new Route("POST", v1 + "subscriber/my-list/movies", true, (r, m, s) -> addToMyList(s, r.integer("movie_id"))));
        routes.add(new Route("DELETE", v1 + "subscriber/my-list/movies/(\\d+)", true, (r, m, s) -> removeFromMyList(s, m)));
        routes.add(new Route("GET", v1 + "notifications", true, (r, m, s) -> notifications(s)));
        routes.add(new Route("PUT", v1 + "notifications/(\\d+)/read", true, (r, m, s) -> markRead(s, m)));
        routes.add(new Route("GET", v1 + "stb/version-check", true, (r, m, s) -> versionCheck(r)));
        routes.add(new Route("POST", v1 + "stb/device/heartbeat", true, (r, m, s) -> heartbeat(r, s)));
        routes.add(new Route("POST", v1 + "stb/device/command-response", true, (r, m, s) -> commandResponse(r, s)));
        routes.add(new Route("POST", v1 + "stb/device/error-report", true, (r, m, s) -> errorReport(r)));
        routes.add(new Route("POST", v1 + "debug/upload", true, (r, m, s) -> debugUpload(r)));
        routes.add(new Route("POST", v1 + "stb/metrics", true, (r, m, s) -> metrics(r)));
    }

    private static long now() {
        return Instant.now().getEpochSecond();
    }

    // ---- content ----

    /** FeaturedContentResponse list: the home page's hero items, in order. */
    private Reply featured() {
        JsonArray out = new JsonArray();
        JsonArray hero = catalog.page("home", now()).getAsJsonObject("hero").getAsJsonArray("items");
        for (int i = 0; i < hero.size(); i++) {
            JsonObject item = hero.get(i).getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("id", i + 1);
            for (String key : new String[] {"title", "description", "image_url", "banner_url", "content_type", "content_id", "action_url"})
                o.add(key, item.get(key));
            o.add("content_title", item.get("title"));
            o.addProperty("priority", i + 1);
            o.addProperty("action_type", item.get("content_type").getAsString().equals("channel") ? "play" : "details");
            o.add("metadata", new JsonObject());
            o.addProperty("featured_until", Instant.ofEpochSecond(now() + 7 * 86_400).toString());
            o.addProperty("created_at", Instant.ofEpochSecond(now()).toString());
            out.add(o);
        }
        return Backend.ok(out);
    }

    private Reply categories() {
        JsonArray out = new JsonArray();
        catalog.list("categories").forEach(out::add);
        return Backend.ok(out);
    }

    /** ChannelResponse list, by order_number; only the given category when it is not null. */
    private JsonArray channels(Integer categoryId) {
        long now = now();
        JsonArray out = new JsonArray();
        catalog.list("channels").stream()
                .filter(c -> categoryId == null || c.get("category_id").getAsInt() == categoryId)
                .sorted(Comparator.comparingInt(c -> c.get("order_number").getAsInt()))
                .forEach(c -> out.add(catalog.channelJson(c, now)));
        return out;
    }

    /** channelsbycat answers the bare list, categories/{id}/channels wraps it with the name. */
    private Reply channelsOf(Matcher m, boolean wrapped) {
        JsonObject category = catalog.find("categories", Integer.parseInt(m.group(1)));
        if (category == null) return Backend.error(404, "Category not found");
        JsonArray channels = channels(Catalog.id(category));
        if (!wrapped) return Backend.ok(channels);
        JsonObject o = new JsonObject();
        o.add("category", category.get("name"));
        o.add("channels", channels);
        return Backend.ok(o);
    }

    /** ChannelInfoResponse in a list (empty for an unknown id), with a fresh stream URL. */
    private Reply channelInfo(Matcher m) {
        JsonArray out = new JsonArray();
        JsonObject ch = catalog.find("channels", Integer.parseInt(m.group(1)));
        if (ch != null) {
            JsonObject o = catalog.channelJson(ch, now());
            o.add("current_program", o.getAsJsonObject("current_program").get("title"));
            o.remove("upcoming_schedule");
            o.addProperty("epg_channel_id", "ch" + Catalog.id(ch));
            o.addProperty("is_own_channel", true);
            o.addProperty("stream_url", backend.media.streamUrl("live", String.valueOf(Catalog.id(ch))));
            out.add(o);
        }
        return Backend.ok(out);
    }

    private Reply movies() {
        JsonArray out = new JsonArray();
        catalog.list("movies").forEach(m -> out.add(catalog.movieJson(m)));
        return Backend.ok(out);
    }

    /** MovieDetailsResponse / SeriesDetailsResponse: {success, data}; 404 for an unknown id. */
    private Reply details(String kind, Matcher m) {
        JsonObject item = catalog.find(kind, Integer.parseInt(m.group(1)));
        JsonObject o = new JsonObject();
        o.addProperty("success", item != null);
        if (item == null) {
            o.addProperty("message", kind.equals("movies") ? "Movie not found" : "Series not found");
            return new Reply(404, o);
        }
        o.add("data", kind.equals("movies") ? catalog.movieJson(item) : catalog.seriesJson(item));
        return Backend.ok(o);
    }

    /** StreamResponse: a signed HLS URL on the stand-in for the channel, movie, episode or event, with its name and image. */
    private Reply stream(Request r, String key, String kind, String streamKind) {
        Integer id = r.integer(key);
        if (id == null) return Backend.error(422, "The " + key + " field is required.");
        JsonObject item = kind.equals("episodes") ? episodeOrNull(id) : catalog.find(kind, id);
        if (item == null) return Backend.error(404, "Not found");
        JsonObject o = new JsonObject();
        o.addProperty("stream_url", backend.media.streamUrl(streamKind, String.valueOf(id)));
        o.add("name", item.get("name"));
        o.addProperty("poster", catalog.image(Map.of("channels", "logos", "movies", "posters/movies",
                "episodes", "thumbnails/episodes", "events", "posters/events").get(kind), id));
        return Backend.ok(o);
    }

    private JsonObject episodeOrNull(int id) {
        JsonObject[] found = catalog.episode(id);
        return found == null ? null : found[0];
    }

    /** { date: { channel name: {logo, programs} } }: finished programmes of DVR channels, each with a catch-up URL. */
    private Reply dvr() {
        Map<String, Map<String, JsonObject>> byDate = new TreeMap<>(Comparator.reverseOrder());
        for (Catalog.Programme p : catalog.recordings(now())) {
            String date = Catalog.DAY.format(Instant.ofEpochSecond(p.start()));
            JsonObject channel = byDate.computeIfAbsent(date, d -> new TreeMap<>())
                    .computeIfAbsent(Catalog.str(p.channel(), "name"), n -> {
                        JsonObject c = new JsonObject();
                        c.addProperty("logo", catalog.image("logos", Catalog.id(p.channel())));
                        c.add("programs", new JsonArray());
                        return c;
                    });
            JsonObject programme = catalog.programmeJson(p);
            programme.addProperty("stream_url", backend.media.streamUrl("catchup", Catalog.id(p.channel()) + "-" + p.start()));
            channel.getAsJsonArray("programs").add(programme);
        }
        return Backend.ok(Backend.GSON.toJsonTree(byDate));
    }

    // ---- the subscriber of the token ----

    private Lists lists(Session s) {
        return lists.computeIfAbsent(s.subscriberId(), id -> {
            Lists l = new Lists();
            JsonObject subscriber = catalog.find("subscribers", id);
            subscriber.getAsJsonArray("favorite_channel_ids").forEach(e -> l.favoriteChannels.add(e.getAsInt()));
            subscriber.getAsJsonArray("favorite_movie_ids").forEach(e -> l.favoriteMovies.add(e.getAsInt()));
            subscriber.getAsJsonArray("my_list_movie_ids").forEach(e -> l.myList.add(e.getAsInt()));
            return l;
        });
    }

    private Reply profile(Session s) {
        return Backend.ok(backend.auth.subscriberJson(catalog.find("subscribers", s.subscriberId())));
    }

    private JsonArray idsAndNames(String kind, Set<Integer> ids) {
        JsonArray out = new JsonArray();
        for (int id : ids) {
            JsonObject item = catalog.find(kind, id);
            JsonObject o = new JsonObject();
            o.addProperty("id", id);
            o.add("name", item.get("name"));
            out.add(o);
        }
        return out;
    }

    private Reply favorites(Session s) {
        JsonObject o = new JsonObject();
        o.add("channels", idsAndNames("channels", lists(s).favoriteChannels));
        o.add("movies", idsAndNames("movies", lists(s).favoriteMovies));
        return Backend.ok(o);
    }

    /** ApiResponse {message, favorite_channels}: add (404 for an unknown channel) or remove, both idempotent. */
    private Reply favorite(Session s, Integer channelId, boolean add) {
        if (channelId == null) return Backend.error(422, "The channel_id field is required.");
        Set<Integer> favorites = lists(s).favoriteChannels;
        if (add && catalog.find("channels", channelId) == null) return Backend.error(404, "Channel not found");
        if (add) favorites.add(channelId);
        else favorites.remove(channelId);
        JsonObject o = Backend.message(add ? "Channel added to favorites" : "Channel removed from favorites");
        o.add("favorite_channels", Backend.GSON.toJsonTree(favorites));
        return Backend.ok(o);
    }

    private Reply myList(Session s) {
        JsonArray movies = new JsonArray();
        for (int id : lists(s).myList) movies.add(catalog.movieJson(catalog.find("movies", id)));
        JsonObject o = new JsonObject();
        o.add("movies", movies);
        return Backend.ok(o);
    }

    /** Answers the added Movie; 404 for an unknown one. */
    private Reply addToMyList(Session s, Integer movieId) {
        if (movieId == null) return Backend.error(422, "The movie_id field is required.");
        JsonObject movie = catalog.find("movies", movieId);
        if (movie == null) return Backend.error(404, "Movie not found");
        lists(s).myList.add(movieId);
        return Backend.ok(catalog.movieJson(movie));
    }

    private Reply removeFromMyList(Session s, Matcher m) {
        boolean removed = lists(s).myList.remove(Integer.valueOf(m.group(1)));
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.addProperty("message", removed ? "Movie removed from my list" : "Movie was not in my list");
        return Backend.ok(o);
    }

    /** The data's notifications, newest first, dated back from now, is_read from this subscriber's marks. */
    private Reply notifications(Session s) {
        JsonArray out = new JsonArray();
        long now = now();
        catalog.list("notifications").stream()
                .sorted(Comparator.comparingInt(n -> n.get("hours_ago").getAsInt()))
                .forEach(n -> {
                    JsonObject o = new JsonObject();
                    o.add("id", n.get("id"));
                    o.addProperty("subscriber_id", s.subscriberId());
                    for (String key : new String[] {"title", "message", "type", "priority"}) o.add(key, n.get(key));
                    o.addProperty("is_read", lists(s).readNotifications.contains(Catalog.id(n)));
                    String created = Instant.ofEpochSecond(now - n.get("hours_ago").getAsLong() * 3600).toString();
                    o.addProperty("created_at", created);
                    o.addProperty("updated_at", created);
                    out.add(o);
                });
        return Backend.ok(out);
    }

    private Reply markRead(Session s, Matcher m) {
        int id = Integer.parseInt(m.group(1));
        if (catalog.find("notifications", id) == null) return Backend.error(404, "Notification not found");
        lists(s).readNotifications.add(id);
        return Backend.ok(Backend.message("Notification marked as read"));
    }

    // ---- device management and telemetry ----

    /** The newest release of the platform; update_available when its code is above current_version. */
    private Reply versionCheck(Request r) {
        int current;
        try {
            current = Integer.parseInt(r.query.getOrDefault("current_version", ""));
        } catch (NumberFormatException e) {
            return Backend.error(422, "current_version must be a number");
        }
        String platform = r.query.getOrDefault("platform", "android");
        JsonObject latest = catalog.list("releases").stream()
                .filter(x -> x.get("platform").getAsString().equals(platform))
                .max(Comparator.comparingInt(x -> x.get("version_code").getAsInt())).orElse(null);
        JsonObject o = new JsonObject();
        o.addProperty("success", latest != null);
        if (latest == null) {
            o.addProperty("message", "No release for " + platform);
            return Backend.ok(o);
        }
        JsonObject check = new JsonObject();
        check.add("latest_version", latest.get("version"));
        check.add("latest_version_code", latest.get("version_code"));
        check.addProperty("update_available", latest.get("version_code").getAsInt() > current);
        check.add("force_update", latest.get("force_update"));
        check.addProperty("download_url", catalog.streamBase + "/downloads/ttnbox-" + latest.get("version").getAsString() + ".apk");
        check.add("file_size", latest.get("file_size"));
        check.addProperty("formatted_file_size", String.format("%.1f MB", latest.get("file_size").getAsLong() / 1048576.0));
        o.add("version_check", check);
        return Backend.ok(o);
    }

    /** HeartbeatResponse: a health score from device_info and the data's commands this device has not had yet. */
    private Reply heartbeat(Request r, Session s) {
        JsonObject body = r.json();
        backend.heartbeats.add(body);
        String device = body.has("device_id") ? body.get("device_id").getAsString() : s.mac();
        Set<Integer> delivered = deliveredCommands.computeIfAbsent(device, d -> new HashSet<>());
        JsonArray pending = new JsonArray();
        for (JsonObject command : catalog.list("pending_commands"))
            if (delivered.add(command.get("command_id").getAsInt())) pending.add(command);
        JsonObject info = body.has("device_info") ? body.getAsJsonObject("device_info") : new JsonObject();
        double score = 100 - 0.3 * number(info, "cpu_usage") - 0.3 * number(info, "memory_usage")
                - 0.2 * number(info, "storage_usage") - 2 * Math.max(0, number(info, "temperature") - 60);
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.addProperty("subscriber_id", s.subscriberId());
        o.addProperty("health_score", Math.round(Math.max(0, Math.min(100, score)) * 10) / 10.0);
        o.add("pending_commands", pending);
        return Backend.ok(o);
    }

    private static double number(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
    }

    /** Recorded against a command of the data; 404 for another id. */
    private Reply commandResponse(Request r, Session s) {
        Integer id = r.integer("command_id");
        boolean known = id != null && catalog.list("pending_commands").stream()
                .anyMatch(c -> c.get("command_id").getAsInt() == id);
        JsonObject o = new JsonObject();
        o.addProperty("success", known);
        if (!known) {
            o.addProperty("message", "Unknown command");
            return new Reply(404, o);
        }
        JsonObject recorded = r.json().deepCopy();
        recorded.addProperty("device_id", s.mac());
        backend.commandResponses.add(recorded);
        o.addProperty("message", "Response recorded for command " + id);
        return Backend.ok(o);
    }

    private Reply errorReport(Request r) {
        backend.errorReports.add(r.json());
        JsonObject o = Backend.message("Error report stored");
        o.addProperty("success", true);
        o.addProperty("report_id", backend.errorReports.size());
        return Backend.ok(o);
    }

    /** multipart/form-data: the text parts and the file (debug_file) are stored as strings. */
    private Reply debugUpload(Request r) {
        String type = r.header("Content-Type");
        Matcher b = type == null ? null : Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
        Map<String, String> parts = new LinkedHashMap<>();
        if (b != null && b.find()) {
            String body = new String(r.body, StandardCharsets.ISO_8859_1);
            for (String part : body.split("--" + Pattern.quote(b.group(1)))) {
                int split = part.indexOf("\r\n\r\n");
                if (split < 0) continue;
                String headers = part.substring(0, split);
                String content = part.substring(split + 4).replaceFirst("\r\n$", "");
                Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
                Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
                if (!name.find()) continue;
                String text = new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
                if (file.find()) {
                    parts.put("file_name", file.group(1));
                    parts.put("file_content", text);
                } else {
                    parts.put(name.group(1), text);
                }
            }
        }
        JsonObject o = new JsonObject();
        if (!parts.containsKey("file_content")) {
            o.addProperty("success", false);
            o.addProperty("message", "The debug_file part is required.");
            return new Reply(422, o);
        }
        backend.debugUploads.add(parts);
        o.addProperty("success", true);
        o.addProperty("message", "Debug file stored");
        o.addProperty("file_id", "debug-" + backend.debugUploads.size());
        return Backend.ok(o);
    }

    /** MetricsResponse: counts what arrived; a viewing "start" gets a new viewing_id. */
    private Reply metrics(Request r) {
        JsonObject body = r.json();
        backend.metrics.add(body);
        JsonObject m = body.has("metrics") ? body.getAsJsonObject("metrics") : new JsonObject();
        JsonObject processed = new JsonObject();
        Integer viewingId = null;
        if (m.has("viewing")) {
            JsonObject viewing = m.getAsJsonObject("viewing");
            if ("start".equals(Catalog.str(viewing, "action"))) {
                viewingId = viewings.size() + 1;
                viewings.put(viewingId, viewing);
            } else if (viewing.has("viewing_id") && !viewing.get("viewing_id").isJsonNull()) {
                viewingId = viewing.get("viewing_id").getAsInt();
            }
            processed.addProperty("viewing", true);
        }
        for (String list : new String[] {"events", "debug_logs"})
            if (m.has(list)) processed.addProperty(list, m.getAsJsonArray(list).size());
        for (String section : new String[] {"performance", "device_status", "session"})
            if (m.has(section)) processed.addProperty(section, true);
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.addProperty("message", "Metrics stored");
        o.add("processed", processed);
        o.addProperty("viewing_id", viewingId);
        return Backend.ok(o);
    }
}
