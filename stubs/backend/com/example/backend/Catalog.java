// Stand-in for the TV backend (not the real service): its data, stubs/backend/catalog.json, and the
// JSON shapes the app parses (data/model), computed from the data and the clock.
package com.example.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

/**
 * Reads the catalog JSON once in the constructor and builds each response shape on demand from
 * that tree; where an entry gains or loses keys (episodes, a movie's genres and language), a deep
 * copy is changed, not the loaded data. Live schedules come from programmeAt, which divides an
 * epoch second by the channel's slot length and picks the programme at that slot index modulo the
 * programme list's size, so a given instant gives the same programme to channelJson, heroItem,
 * gridItem and the catchup grid. page reads the named rules under pages and passes each grid rule
 * to grid, which filters, sorts and limits items from one catalog list or, for catchup, from
 * recordings.
 */
public final class Catalog {
    static final DateTimeFormatter CLOCK = DateTimeFormatter.ofPattern("HH:mm").withZone(ZoneId.systemDefault());
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd").withZone(ZoneId.systemDefault());

    public final JsonObject data;
    final String imageBase, streamBase;

    Catalog(Path file) {
        try {
            data = JsonParser.parseString(Files.readString(file, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        imageBase = data.get("image_base").getAsString();
        streamBase = data.get("stream_base").getAsString();
    }

    // ---- lookups ----

    List<JsonObject> list(String name) {
        List<JsonObject> out = new ArrayList<>();
        data.getAsJsonArray(name).forEach(e -> out.add(e.getAsJsonObject()));
        return out;
    }

    JsonObject find(String name, int id) {
        for (JsonObject o : list(name)) if (o.get("id").getAsInt() == id) return o;
        return null;
    }

    /** The episode with its season and series, or null. */
    JsonObject[] episode(int id) {
        for (JsonObject series : list("series"))
            for (JsonElement season : series.getAsJsonArray("seasons"))
                for (JsonElement episode : season.getAsJsonObject().getAsJsonArray("episodes"))
                    if (episode.getAsJsonObject().get("id").getAsInt() == id)
                        return new JsonObject[] {episode.getAsJsonObject(), season.getAsJsonObject(), series};
        return null;
    }

    static int id(JsonObject o) {
        return o.get("id").getAsInt();
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    String image(String kind, Object id) {
        return imageBase + "/images/" + kind + "/" + id + ".png";
    }

    static String timestamp(JsonObject o) {
        return str(o, "added") + "T00:00:00.000000Z";
    }

    // ---- EPG: each channel repeats its programmes in slots of slot_minutes, aligned to the epoch ----

    /** One slot of a channel's schedule. Its id joins the channel id and the slot number. */
    record Programme(JsonObject channel, long slot, long start, long end, JsonObject entry) {
        int id() {
            return (int) (Catalog.id(channel) * 1_000_000L + Math.floorMod(slot, 1_000_000L));
        }

        String title() {
            return entry.get("title").getAsString();
        }
    }

    Programme programmeAt(JsonObject channel, long epochSecond) {
        long length = channel.get("slot_minutes").getAsLong() * 60;
        long slot = Math.floorDiv(epochSecond, length);
        JsonArray entries = channel.getAsJsonArray("programmes");
        JsonObject entry = entries.get((int) Math.floorMod(slot, (long) entries.size())).getAsJsonObject();
        return new Programme(channel, slot, slot * length, (slot + 1) * length, entry);
    }

    /** The programmes that start in [from, to). */
    List<Programme> programmes(JsonObject channel, long from, long to) {
        List<Programme> out = new ArrayList<>();
        Programme p = programmeAt(channel, from);
        if (p.start < from) p = programmeAt(channel, p.end);
        for (; p.start < to; p = programmeAt(channel, p.end)) out.add(p);
        return out;
    }

    JsonObject programmeJson(Programme p) {
        JsonObject o = new JsonObject();
        o.addProperty("id", p.id());
        o.addProperty("title", p.title());
        o.addProperty("description", str(p.entry, "description"));
        o.addProperty("start_time", CLOCK.format(Instant.ofEpochSecond(p.start)));
        o.addProperty("end_time", CLOCK.format(Instant.ofEpochSecond(p.end)));
        o.addProperty("start_timestamp", p.start);
        o.addProperty("end_timestamp", p.end);
        o.addProperty("image", image("programmes", id(p.channel) + "-" + Math.floorMod(p.slot, (long) p.channel.getAsJsonArray("programmes").size())));
        return o;
    }

    // ---- shapes the app parses ----

    /** ChannelResponse: current_program is the slot that holds now, upcoming_schedule the next four. */
    JsonObject channelJson(JsonObject ch, long now) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id(ch));
        o.addProperty("name", str(ch, "name"));
        o.addProperty("source_url", streamBase + "/hls/live/" + id(ch) + "/index.m3u8");
        o.addProperty("logo", image("logos", id(ch)));
        o.addProperty("language", str(ch, "language"));
        o.addProperty("created_at", timestamp(ch));
        o.addProperty("updated_at", timestamp(ch));
        o.addProperty("category_id", ch.get("category_id").getAsInt());
        o.addProperty("order_number", ch.get("order_number").getAsInt());
        Programme current = programmeAt(ch, now);
        o.add("current_program", programmeJson(current));
        JsonArray upcoming = new JsonArray();
        for (Programme p = current; upcoming.size() < 4; ) {
            p = programmeAt(ch, p.end);
            upcoming.add(programmeJson(p));
        }
        o.add("upcoming_schedule", upcoming);
        return o;
    }

    JsonObject movieJson(JsonObject m) {
        JsonObject o = new JsonObject();
        int id = id(m);
        o.addProperty("id", id);
        for (String key : new String[] {"name", "description", "director", "actors"}) o.addProperty(key, str(m, key));
        o.addProperty("year", m.get("year").getAsInt());
        o.addProperty("poster", image("posters/movies", id));
        o.addProperty("banner", image("banners/movies", id));
        o.add("subtitles", subtitles("movie", id, m));
        int languageId = m.get("language_id").getAsInt();
        o.addProperty("language_id", languageId);
        o.addProperty("created_at", timestamp(m));
        o.addProperty("updated_at", timestamp(m));
        JsonObject language = find("languages", languageId).deepCopy();
        language.remove("code");
        o.add("language", language);
        JsonArray genres = new JsonArray();
        for (JsonElement g : m.getAsJsonArray("genre_ids")) {
            JsonObject genre = find("genres", g.getAsInt()).deepCopy();
            JsonObject pivot = new JsonObject();
            pivot.addProperty("movie_id", id);
            pivot.addProperty("genre_id", g.getAsInt());
            genre.add("pivot", pivot);
            genres.add(genre);
        }
        o.add("genres", genres);
        o.addProperty("imdb_rating", m.get("imdb_rating").getAsDouble());
        o.addProperty("duration", m.get("duration").getAsInt());
        return o;
    }

    /** SeriesDetails with its seasons and their episodes; totals are counted. */
    JsonObject seriesJson(JsonObject s) {
        JsonObject o = new JsonObject();
        int id = id(s);
        o.addProperty("id", id);
        for (String key : new String[] {"name", "description", "director", "actors"}) o.addProperty(key, str(s, key));
        o.addProperty("poster", image("posters/series", id));
        o.addProperty("banner", image("banners/series", id));
        o.addProperty("year", s.get("year").getAsInt());
        o.addProperty("imdb_rating", s.get("imdb_rating").getAsDouble());
        o.add("language", find("languages", s.get("language_id").getAsInt()));
        o.add("genres", genres(s));
        JsonArray seasons = new JsonArray();
        int episodes = 0;
        for (JsonElement e : s.getAsJsonArray("seasons")) {
            JsonObject season = e.getAsJsonObject();
            JsonObject so = new JsonObject();
            so.addProperty("id", id(season));
            so.addProperty("season_number", season.get("season_number").getAsInt());
            so.addProperty("name", "Season " + season.get("season_number").getAsInt());
            so.addProperty("description", str(season, "description"));
            so.addProperty("poster", image("posters/seasons", id(season)));
            so.addProperty("release_date", str(season, "release_date"));
            JsonArray list = new JsonArray();
            for (JsonElement ep : season.getAsJsonArray("episodes")) {
                JsonObject episode = ep.getAsJsonObject().deepCopy();
                episode.addProperty("series_id", id);
                episode.addProperty("season_id", id(season));
                episode.addProperty("thumbnail", image("thumbnails/episodes", id(episode)));
                episode.add("subtitles", subtitles("episode", id(episode), episode));
                list.add(episode);
            }
            so.addProperty("episode_count", list.size());
            so.add("episodes", list);
            seasons.add(so);
            episodes += list.size();
        }
        o.addProperty("total_seasons", seasons.size());
        o.addProperty("total_episodes", episodes);
        o.add("seasons", seasons);
        return o;
    }

    JsonObject subtitles(String kind, int id, JsonObject item) {
        JsonObject map = new JsonObject();
        for (JsonElement lang : item.getAsJsonArray("subtitles"))
            map.addProperty(lang.getAsString(), streamBase + "/subtitles/" + kind + "/" + id + "/" + lang.getAsString() + ".vtt");
        return map;
    }

    private JsonArray genres(JsonObject item) {
        JsonArray genres = new JsonArray();
        for (JsonElement g : item.getAsJsonArray("genre_ids")) genres.add(find("genres", g.getAsInt()));
        return genres;
    }

    // ---- home, movies and series pages: hero + grids built from the page rules of the data ----

    JsonObject page(String name, long now) {
        JsonObject rules = data.getAsJsonObject("pages").getAsJsonObject(name);
        JsonObject hero = new JsonObject();
        hero.addProperty("type", "carousel");
        JsonArray heroItems = new JsonArray();
        for (JsonElement e : rules.getAsJsonArray("hero")) {
            JsonObject ref = e.getAsJsonObject();
            heroItems.add(heroItem(str(ref, "type"), ref.get("id").getAsInt(), now));
        }
        hero.add("items", heroItems);
        JsonArray grids = new JsonArray();
        for (JsonElement e : rules.getAsJsonArray("grids")) grids.add(grid(e.getAsJsonObject(), now));
        JsonObject page = new JsonObject();
        page.add("hero", hero);
        page.add("grids", grids);
        return page;
    }

    JsonObject heroItem(String type, int id, long now) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("content_type", type);
        o.addProperty("content_id", id);
        o.addProperty("action_url", "/" + type + "/" + id);
        if (type.equals("channel")) {
            JsonObject ch = find("channels", id);
            Programme now_ = programmeAt(ch, now);
            o.addProperty("title", str(ch, "name"));
            o.addProperty("name", str(ch, "name"));
            o.addProperty("description", "Now: " + now_.title());
            o.addProperty("image_url", image("logos", id));
            o.addProperty("banner_url", programmeJson(now_).get("image").getAsString());
            return o;
        }
        JsonObject item = find(type.equals("movie") ? "movies" : "series", id);
        String plural = type.equals("movie") ? "movies" : "series";
        o.addProperty("title", str(item, "name"));
        o.addProperty("name", str(item, "name"));
        o.addProperty("description", str(item, "description"));
        o.addProperty("image_url", image("posters/" + plural, id));
        o.addProperty("banner_url", image("banners/" + plural, id));
        o.addProperty("poster", image("posters/" + plural, id));
        o.addProperty("banner", image("banners/" + plural, id));
        o.add("genres", genres(item));
        o.addProperty("year", item.get("year").getAsInt());
        o.addProperty("imdb_rating", String.valueOf(item.get("imdb_rating").getAsDouble()));
        o.add("language", find("languages", item.get("language_id").getAsInt()));
        if (type.equals("series")) {
            JsonObject details = seriesJson(item);
            o.add("total_seasons", details.get("total_seasons"));
            o.add("total_episodes", details.get("total_episodes"));
            o.addProperty("watch", "S1 E1");
        }
        return o;
    }

    /** One grid: the items of its source that pass its filters, sorted, cut to its limit. */
    JsonObject grid(JsonObject rule, long now) {
        String source = str(rule, "source");
        List<JsonObject> items = new ArrayList<>();
        if (source.equals("catchup")) {
            List<Programme> past = recordings(now);
            past.sort(Comparator.comparingLong(Programme::start).reversed());
            for (Programme p : past) items.add(catchupItem(p));
        } else {
            Predicate<JsonObject> keep = o -> true;
            for (String key : new String[] {"category_id", "language_id"}) {
                if (rule.has(key)) keep = keep.and(o -> o.has(key) && o.get(key).equals(rule.get(key)));
            }
            if (rule.has("genre_id")) keep = keep.and(o -> o.getAsJsonArray("genre_ids").contains(rule.get("genre_id")));
            List<JsonObject> matches = new ArrayList<>(list(source).stream().filter(keep).toList());
            if (rule.has("sort")) {
                String key = str(rule, "sort");
                matches.sort(Comparator.comparingDouble((JsonObject o) -> o.get(key).getAsDouble()).reversed());
            }
            for (JsonObject o : matches) items.add(gridItem(source, o, now));
        }
        int total = items.size();
        int limit = rule.has("limit") ? rule.get("limit").getAsInt() : total;
        JsonArray array = new JsonArray();
        items.stream().limit(limit).forEach(array::add);
        JsonObject grid = new JsonObject();
        grid.addProperty("id", str(rule, "id"));
        grid.addProperty("title", str(rule, "title"));
        grid.addProperty("type", source);
        grid.add("items", array);
        grid.addProperty("total", total);
        grid.addProperty("has_more", total > array.size());
        return grid;
    }

    JsonObject gridItem(String source, JsonObject item, long now) {
        JsonObject o = new JsonObject();
        int id = id(item);
        o.addProperty("id", id);
        o.addProperty("name", str(item, "name"));
        if (source.equals("channels")) {
            o.addProperty("description", "Now: " + programmeAt(item, now).title());
            o.addProperty("logo", image("logos", id));
            JsonObject category = find("categories", item.get("category_id").getAsInt());
            o.add("category", category);
            o.addProperty("category_id", id(category));
            o.addProperty("language", str(item, "language"));
            o.add("is_hd", item.get("is_hd"));
            o.add("has_dvr", item.get("has_dvr"));
            o.addProperty("content_type", "channel");
            return o;
        }
        String plural = source.equals("movies") ? "movies" : "series";
        o.addProperty("title", str(item, "name"));
        o.addProperty("description", str(item, "description"));
        o.addProperty("poster", image("posters/" + plural, id));
        o.addProperty("banner", image("banners/" + plural, id));
        o.addProperty("year", item.get("year").getAsInt());
        o.addProperty("imdb_rating", item.get("imdb_rating").getAsDouble());
        o.add("language", find("languages", item.get("language_id").getAsInt()));
        o.add("genres", genres(item));
        if (source.equals("movies")) {
            o.addProperty("duration", item.get("duration").getAsInt());
            o.addProperty("content_type", "movie");
        } else {
            JsonObject details = seriesJson(item);
            o.add("total_seasons", details.get("total_seasons"));
            o.add("total_episodes", details.get("total_episodes"));
            List<String> dates = new ArrayList<>();
            for (JsonElement season : details.getAsJsonArray("seasons"))
                for (JsonElement ep : season.getAsJsonObject().getAsJsonArray("episodes"))
                    dates.add(str(ep.getAsJsonObject(), "air_date"));
            dates.sort(null);
            o.addProperty("first_episode_date", dates.get(0));
            o.addProperty("latest_episode_date", dates.get(dates.size() - 1));
            o.addProperty("content_type", "series");
        }
        return o;
    }

    JsonObject catchupItem(Programme p) {
        JsonObject programme = programmeJson(p);
        JsonObject o = new JsonObject();
        o.addProperty("id", p.id());
        o.addProperty("title", p.title());
        o.add("description", programme.get("description"));
        o.add("image", programme.get("image"));
        o.add("thumbnail", programme.get("image"));
        o.addProperty("duration", (int) ((p.end - p.start) / 60));
        o.addProperty("program_id", String.valueOf(p.id()));
        JsonObject channel = new JsonObject();
        channel.addProperty("id", id(p.channel));
        channel.addProperty("name", str(p.channel, "name"));
        channel.addProperty("logo", image("logos", id(p.channel)));
        o.add("channel", channel);
        o.addProperty("content_type", "catchup");
        return o;
    }

    /** Finished programmes of the DVR channels within the retention window. */
    List<Programme> recordings(long now) {
        long from = now - data.get("dvr_retention_days").getAsLong() * 86_400;
        List<Programme> out = new ArrayList<>();
        for (JsonObject ch : list("channels")) {
            if (!ch.get("has_dvr").getAsBoolean()) continue;
            for (Programme p : programmes(ch, from, now)) if (p.end <= now) out.add(p);
        }
        return out;
    }
}
