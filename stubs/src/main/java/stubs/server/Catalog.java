// Stand-in for the app's backend: the catalogue (films, series, channels, EPG, sport, filters) read
// from stubs/server/data.json and turned into the JSON shapes the app's beans read.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.function.Predicate;

/**
 * Loads data.json from the class path once and indexes its vods, channels and matches by id in
 * file order. Each call then builds, from those entries, the JSON objects the app's beans read,
 * with image and stream links prefixed by the server's base URL. Fields that depend on the viewer
 * come from an Accounts.User that may be null: favourites, watch records and followed matches,
 * plus the token added as ?vt= to stream links the media handler checks. Match start times are
 * worked out on each call from today's date in GMT+8 and the server's start time, so a match's
 * status and its day group change with the clock. The helpers s, i and b turn a missing or
 * JSON-null key into an empty string, 0 or false.
 */
final class Catalog {

    /** The app formats match dates and EPG days in GMT+8. */
    static final ZoneId ZONE = ZoneId.of("Asia/Shanghai");
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyyMMdd");
    static final Gson GSON = new Gson();

    final JsonObject data;
    final Map<String, JsonObject> vods = new LinkedHashMap<>();
    final Map<String, JsonObject> channels = new LinkedHashMap<>();
    final Map<String, JsonObject> matches = new LinkedHashMap<>();
    /** Plays counted per title, for the "最热" sort. */
    final Map<String, Integer> plays = new HashMap<>();
    private final StubServer server;

    Catalog(StubServer server) {
        this.server = server;
        InputStream in = Catalog.class.getResourceAsStream("/stubs/server/data.json");
        if (in == null) throw new IllegalStateException("stubs/server/data.json missing from the class path");
        data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement e : data.getAsJsonArray("vods")) vods.put(s(e, "id"), e.getAsJsonObject());
        for (JsonElement e : data.getAsJsonArray("channels")) channels.put(s(e, "id"), e.getAsJsonObject());
        for (JsonElement e : data.getAsJsonArray("matches")) matches.put(s(e, "matchID"), e.getAsJsonObject());
    }

    // ---- small JSON helpers ----

    static String s(JsonElement o, String k) {
        JsonElement v = o.getAsJsonObject().get(k);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }

    static int i(JsonElement o, String k) {
        JsonElement v = o.getAsJsonObject().get(k);
        return v == null || v.isJsonNull() ? 0 : v.getAsInt();
    }

    static boolean b(JsonElement o, String k) {
        JsonElement v = o.getAsJsonObject().get(k);
        return v != null && !v.isJsonNull() && v.getAsBoolean();
    }

    /** Builds an object from key/value pairs. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int n = 0; n < kv.length; n += 2) {
            Object v = kv[n + 1];
            o.add((String) kv[n], v instanceof JsonElement ? (JsonElement) v : GSON.toJsonTree(v));
        }
        return o;
    }

    static JsonArray arr(Iterable<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) a.add(e);
        return a;
    }

    static List<String> split(String csv) {
        List<String> out = new ArrayList<>();
        for (String p : csv.split(",")) if (!p.trim().isEmpty()) out.add(p.trim());
        return out;
    }

    /** One page of a list; pages count from 1. */
    static <T> List<T> page(List<T> all, int pageNo, int pageSize) {
        if (pageSize <= 0) pageSize = 20;
        int from = (Math.max(pageNo, 1) - 1) * pageSize;
        if (from >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + pageSize)));
    }

    String img(String path) {
        return server.baseUrl() + path;
    }

    // ---- films and series ----

    boolean isSeries(JsonObject v) {
        return i(v, "episodes") > 1;
    }

    String countStr(JsonObject v) {
        if (!isSeries(v)) return "HD";
        return i(v, "status") == 1 ? "全" + i(v, "episodes") + "集" : "更新至" + i(v, "episodes") + "集";
    }

    /** The Card the lists show for a title. state 2 marks a VIP title. */
    JsonObject vodCard(JsonObject v) {
        String id = s(v, "id");
        return obj("id", id, "contentId", id, "name", s(v, "name"), "img", img("/img/" + id + ".png"),
                "postUrl", img("/img/" + id + "-h.png"), "phonePostUrl", img("/img/" + id + "-h.png"),
                "desc", s(v, "desc"), "label", s(v, "label"), "groupName", s(v, "chname"),
                "countStr", countStr(v), "score", v.get("score"), "state", i(v, "vip") == 1 ? 2 : 0,
                "type", 2, "playPercentage", 0);
    }

    /** The title as VodInfoData; episodes and lines only when withEpisodes. */
    JsonObject vodInfo(JsonObject v, Accounts.User u, boolean withEpisodes) {
        String id = s(v, "id");
        JsonObject o = obj("id", id, "name", s(v, "name"), "chname", s(v, "chname"), "country", s(v, "country"),
                "time", s(v, "time"), "label", s(v, "label"), "customLabel", s(v, "customLabel"),
                "actor", s(v, "actor"), "director", s(v, "director"), "desc", s(v, "desc"),
                "language", s(v, "language"), "score", v.get("score"), "doubanScore", v.get("doubanScore"),
                "tmdbScore", v.get("tmdbScore"), "status", i(v, "status"), "eptotal", i(v, "episodes"),
                "countStr", countStr(v), "picurl", img("/img/" + id + ".png"), "posterUrl", img("/img/" + id + "-h.png"),
                "vip_info", i(v, "vip"), "isFavorite", u != null && u.favVod.containsKey(id));
        if (!withEpisodes) return o;
        JsonObject rec = u == null ? null : u.records.get(id);
        o.addProperty("currentEp", rec == null ? 1 : Math.max(1, i(rec, "num")));
        JsonArray eps = new JsonArray();
        for (int ep = 1; ep <= i(v, "episodes"); ep++) {
            JsonArray streams = new JsonArray();
            int n = 0;
            for (JsonElement l : data.getAsJsonArray("lines")) {
                n++;
                String line = s(l, "line");
                boolean official = "official".equals(line);
                // A VIP title plays on the VIP-only line alone.
                if (i(v, "vip") == 1 && !official) continue;
                String purl = server.baseUrl() + "/media/vod/" + id + "/" + ep + "/" + line + "/index.m3u8";
                // The VIP-only line carries the viewer's token; the media handler checks VIP when it is played.
                if (official && u != null) purl += "?vt=" + u.token;
                streams.add(obj("line", line, "name", s(l, "name"), "purl", purl,
                        "vid", (long) Math.abs((id + "/" + ep).hashCode()), "lId", n));
            }
            eps.add(obj("eid", id + "-" + ep, "eporder", ep, "epInfo", isSeries(v) ? "第" + ep + "集" : s(v, "name"),
                    "air_date", s(v, "time") + "-01-01", "streams", streams));
        }
        o.add("episodes", eps);
        return o;
    }

    List<JsonObject> vodsWhere(Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject v : vods.values()) if (p.test(v)) out.add(v);
        return out;
    }

    List<JsonElement> vodCards(List<JsonObject> list) {
        List<JsonElement> out = new ArrayList<>();
        for (JsonObject v : list) out.add(vodCard(v));
        return out;
    }

    /** Titles sharing the channel or a label with the given one. */
    List<JsonObject> related(JsonObject v) {
        Set<String> labels = new LinkedHashSet<>(split(s(v, "label")));
        return vodsWhere(o -> o != v && (s(o, "chname").equals(s(v, "chname"))
                || split(s(o, "label")).stream().anyMatch(labels::contains)));
    }

    JsonArray actorsOf(JsonObject v) {
        JsonArray a = new JsonArray();
        for (String name : split(s(v, "actor"))) {
            for (JsonElement e : data.getAsJsonArray("actors")) {
                if (s(e, "name").equals(name)) a.add(obj("name", name, "avatar", img(s(e, "avatar"))));
            }
        }
        return a;
    }

    // ---- discover filters ----

    List<String> tabs() {
        Set<String> t = new LinkedHashSet<>();
        for (JsonObject v : vods.values()) t.add(s(v, "chname"));
        return new ArrayList<>(t);
    }

    /** One FilterData per tab; every option list starts with "全部" (no filter). */
    JsonArray filterConditions() {
        JsonObject f = data.getAsJsonObject("filter");
        JsonArray out = new JsonArray();
        for (String tab : tabs()) {
            Set<String> labels = new LinkedHashSet<>(), countries = new LinkedHashSet<>();
            Set<String> years = new java.util.TreeSet<>(Comparator.reverseOrder());
            labels.add("全部");
            countries.add("全部");
            for (JsonObject v : vodsWhere(o -> s(o, "chname").equals(tab))) {
                labels.addAll(split(s(v, "label")));
                countries.add(s(v, "country"));
                years.add(s(v, "time"));
            }
            List<String> time = new ArrayList<>();
            time.add("全部");
            time.addAll(years);
            out.add(obj("tabName", tabs(), "label", labels, "country", countries, "time", time,
                    "status", f.get("status"), "sort", f.get("sort"), "customLabel", f.get("customLabel")));
        }
        return out;
    }

    private static boolean any(String v) {
        return v == null || v.isEmpty() || "全部".equals(v);
    }

    /** Applies the discover filter body and its sort; the caller pages the result. */
    List<JsonObject> filter(JsonObject q) {
        String tab = s(q, "chName"), label = s(q, "label"), country = s(q, "country");
        String time = s(q, "time"), status = s(q, "status"), sort = s(q, "sort");
        List<JsonObject> out = vodsWhere(v -> (any(tab) || s(v, "chname").equals(tab))
                && (any(label) || split(s(v, "label")).contains(label) || split(s(v, "customLabel")).contains(label))
                && (any(country) || s(v, "country").equals(country))
                && (any(time) || s(v, "time").equals(time))
                && (any(status) || (i(v, "status") == 1) == "完结".equals(status)));
        if ("最热".equals(sort)) {
            out.sort(Comparator.comparingInt((JsonObject v) -> plays.getOrDefault(s(v, "id"), 0)).reversed());
        } else if ("评分".equals(sort)) {
            out.sort(Comparator.comparingDouble((JsonObject v) -> v.get("score").getAsDouble()).reversed());
        } else {
            out.sort(Comparator.comparing((JsonObject v) -> s(v, "time")).reversed());
        }
        return out;
    }

    // ---- search ----

    /** flag 0 (or none) searches everything, 1 films and series only, 2 live channels only. */
    List<JsonObject> search(String word, int flag) {
        String w = word == null ? "" : word.trim().toLowerCase(Locale.ROOT);
        List<JsonObject> out = new ArrayList<>();
        if (w.isEmpty()) return out;
        if (flag != 2) {
            for (JsonObject v : vods.values()) {
                String hay = (s(v, "name") + " " + s(v, "actor") + " " + s(v, "director") + " " + s(v, "label")
                        + " " + s(v, "chname")).toLowerCase(Locale.ROOT);
                if (hay.contains(w)) out.add(vodInfo(v, null, false));
            }
        }
        if (flag != 1) {
            for (JsonObject c : channels.values()) {
                if ((s(c, "name") + " " + s(c, "group")).toLowerCase(Locale.ROOT).contains(w)) {
                    out.add(obj("id", s(c, "id"), "name", s(c, "name"), "picurl", img("/img/ch-" + s(c, "id") + ".png"),
                            "countStr", "直播", "chname", s(c, "group")));
                }
            }
        }
        return out;
    }

    // ---- live ----

    JsonObject channelCard(JsonObject c) {
        String id = s(c, "id");
        return obj("id", id, "contentId", id, "name", s(c, "name"), "img", img("/img/ch-" + id + ".png"),
                "groupName", s(c, "group"), "countStr", "直播", "type", 1, "state", b(c, "vip") ? 2 : 0,
                "timeShift", b(c, "timeShift"), "isTimeShift", b(c, "timeShift"),
                "url", server.baseUrl() + "/live/" + id + "/0/index.m3u8");
    }

    /** The stream list; with a viewer, URLs carry the token the media handler checks on VIP channels. */
    JsonObject liveStreams(JsonObject c, Accounts.User u) {
        String id = s(c, "id"), vt = u == null ? "" : "?vt=" + u.token;
        JsonArray list = new JsonArray(), shift = new JsonArray();
        for (int n = 0; n < Math.max(1, i(c, "lines")); n++) {
            list.add(obj("url", server.baseUrl() + "/live/" + id + "/" + n + "/index.m3u8" + vt, "channel_id", id,
                    "name", "线路" + (n + 1), "hd", n == 0 ? "高清" : "标清", "isDefault", n == 0));
        }
        if (b(c, "timeShift")) {
            shift.add(obj("url", server.baseUrl() + "/live/" + id + "/ts/index.m3u8" + vt, "channel_id", id,
                    "name", "回看", "hd", "高清", "isDefault", true));
        }
        return obj("list", list, "timeShift", shift);
    }

    /** One day's programmes of a channel, times in epoch seconds, as EpgManager reads them. */
    JsonObject epg(String channelId, String date) {
        JsonObject c = channels.get(channelId);
        LocalDate day;
        try {
            day = date.contains("-") ? LocalDate.parse(date) : LocalDate.parse(date, DAY);
        } catch (Exception e) {
            day = LocalDate.now(ZONE);
        }
        JsonArray programs = new JsonArray();
        if (c != null) {
            JsonArray t = data.getAsJsonObject("epgTemplates").getAsJsonArray(s(c, "epg"));
            for (int n = 0; n < t.size(); n++) {
                JsonArray p = t.get(n).getAsJsonArray();
                long start = day.atTime(LocalTime.parse(p.get(0).getAsString())).atZone(ZONE).toEpochSecond();
                long end = n + 1 < t.size()
                        ? day.atTime(LocalTime.parse(t.get(n + 1).getAsJsonArray().get(0).getAsString())).atZone(ZONE).toEpochSecond() - 1
                        : day.plusDays(1).atStartOfDay(ZONE).toEpochSecond() - 1;
                programs.add(obj("startTime", start, "endTime", end, "name", p.get(1).getAsString(),
                        "expireTime", end + 7 * 86400));
            }
        }
        JsonObject byChannel = new JsonObject();
        byChannel.add(channelId, obj("programs", programs));
        return byChannel;
    }

    // ---- sport ----

    long matchStart(JsonObject m) {
        ZonedDateTime now = ZonedDateTime.now(ZONE);
        String t = s(m, "time");
        // "live" and "later" keep one match running and one coming up whatever the hour.
        if ("live".equals(t)) return server.startedAt - 30 * 60_000L;
        if ("later".equals(t)) return server.startedAt + 3 * 3600_000L;
        return now.toLocalDate().plusDays(i(m, "day")).atTime(LocalTime.parse(t)).atZone(ZONE).toInstant().toEpochMilli();
    }

    String competitionName(String id) {
        for (JsonElement p : data.getAsJsonArray("projects")) {
            for (JsonElement c : p.getAsJsonObject().getAsJsonArray("competitions")) {
                if (s(c, "id").equals(id)) return s(c, "name");
            }
        }
        return "";
    }

    JsonObject match(JsonObject m, Accounts.User u) {
        long start = matchStart(m), now = System.currentTimeMillis();
        int status = now < start ? 0 : now < start + 2 * 3600_000L ? 1 : 2;
        JsonArray teams = new JsonArray();
        JsonArray names = m.getAsJsonArray("teams"), score = m.getAsJsonArray("score");
        for (int n = 0; n < names.size(); n++) {
            String name = names.get(n).getAsString();
            teams.add(obj("name", name, "image", img(s(data.getAsJsonObject("teams"), name)),
                    "score", status == 0 ? 0 : score.get(n).getAsInt()));
        }
        String id = s(m, "matchID");
        return obj("matchID", id, "competition", competitionName(s(m, "competition")), "confrontTeams", teams,
                "isFocus", u != null && u.follows.contains(id), "keyWord", names.get(0).getAsString() + " " + names.get(1).getAsString(),
                "title", names.get(0).getAsString() + " vs " + names.get(1).getAsString(),
                "phoneBanner", img("/img/match-" + id + ".png"), "tvBanner", img("/img/match-" + id + "-tv.png"),
                "purl", server.baseUrl() + "/live/" + s(m, "channel") + "/0/index.m3u8" + (u == null ? "" : "?vt=" + u.token),
                "startTime", start, "timeStamp", start / 1000, "status", status);
    }

    List<JsonElement> matchesWhere(Predicate<JsonObject> p, Accounts.User u) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject m : matches.values()) if (p.test(m)) list.add(m);
        list.sort(Comparator.comparingLong(this::matchStart));
        List<JsonElement> out = new ArrayList<>();
        for (JsonObject m : list) out.add(match(m, u));
        return out;
    }

    /**
     * Matches grouped by day (yyyyMMdd, GMT+8). No direction: the days around today; "up": up to
     * three days before timeBorder; "down": up to three days after it.
     */
    JsonObject matchList(String competitionId, String forward, String border, String projectId, Accounts.User u) {
        TreeMap<String, List<JsonElement>> byDay = new TreeMap<>();
        for (JsonObject m : matches.values()) {
            if (!competitionId.isEmpty() && !s(m, "competition").equals(competitionId)
                    && !s(m, "project").equals(competitionId)) continue;
            if (!projectId.isEmpty() && !s(m, "project").equals(projectId)) continue;
            String day = java.time.Instant.ofEpochMilli(matchStart(m)).atZone(ZONE).format(DAY);
            byDay.computeIfAbsent(day, k -> new ArrayList<>()).add(match(m, u));
        }
        List<String> days = new ArrayList<>(byDay.keySet());
        List<String> pick = new ArrayList<>();
        if ("up".equals(forward)) {
            for (String d : days) if (d.compareTo(border) < 0) pick.add(d);
            pick = pick.subList(Math.max(0, pick.size() - 3), pick.size());
        } else if ("down".equals(forward)) {
            for (String d : days) if (d.compareTo(border) > 0 && pick.size() < 3) pick.add(d);
        } else {
            String from = LocalDate.now(ZONE).minusDays(1).format(DAY), to = LocalDate.now(ZONE).plusDays(2).format(DAY);
            for (String d : days) if (d.compareTo(from) >= 0 && d.compareTo(to) <= 0) pick.add(d);
            if (pick.isEmpty()) pick = days;
        }
        JsonArray out = new JsonArray();
        for (String d : pick) {
            List<JsonElement> ms = byDay.get(d);
            ms.sort(Comparator.comparingLong(e -> e.getAsJsonObject().get("startTime").getAsLong()));
            out.add(obj("date", d, "matchList", arr(ms)));
        }
        return obj("matchDate", out);
    }
}
