// Stand-in for the app's backend (backend.example, static.cdn.example, app.service.example,
// assets.example, api.epg.example and the plugin hosts), served as one HTTP server on loopback.
// Data comes from stubs/server/data.json; accounts, lists and orders live in memory. Orders stay
// unpaid: only markPaid, a test's own call, pays one; points buy VIP time only after allowExchanges.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.jar.Attributes;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPOutputStream;
import java.util.zip.ZipEntry;

import javax.imageio.ImageIO;

import static stubs.server.Catalog.arr;
import static stubs.server.Catalog.i;
import static stubs.server.Catalog.obj;
import static stubs.server.Catalog.page;
import static stubs.server.Catalog.s;

public final class StubServer {

    private final HttpServer http;
    private final Catalog catalog;
    private final Accounts accounts;
    final long startedAt = System.currentTimeMillis();
    private volatile boolean regionBlocked;
    private volatile boolean exchangesAllowed;
    private volatile JsonElement switchConfig;
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final List<JsonObject> reports = new ArrayList<>();

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        catalog = new Catalog(this);
        accounts = new Accounts(catalog.data);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newFixedThreadPool(8, run -> {
            Thread t = new Thread(run, "stub-server");
            t.setDaemon(true);
            return t;
        }));
    }

    /** Starts the server on 127.0.0.1; port 0 picks a free port. */
    public static StubServer start(int port) throws IOException {
        StubServer s = new StubServer(port);
        s.http.start();
        s.accounts.base = s.baseUrl();
        return s;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    /** The public half of this server's register key pair, for the app's "hltv.regkey" setting. */
    public String registerPublicKey() {
        return catalog.data.get("rsaPublicKey").getAsString();
    }

    public void stop() {
        http.stop(0);
        ((java.util.concurrent.ExecutorService) http.getExecutor()).shutdownNow();
    }

    // ---- test hooks ----

    /** The last code "sent" to this e-mail, or null. */
    public synchronized String lastEmailCode(String email) {
        return accounts.codes.get(email == null ? "" : email.trim().toLowerCase());
    }

    /** Marks an order paid and moves its user's VIP expiry forward; false if unknown or already paid. */
    public synchronized boolean markPaid(String orderId) {
        return accounts.markPaid(orderId);
    }

    /** Creates an account (not VIP) that a test then logs in with; returns its user id. */
    public synchronized String addUser(String email, String password) {
        accounts.sendCode(email);
        return Catalog.s(accounts.register(email, password, lastEmailCode(email)).getAsJsonObject("user"), "id");
    }

    /** Adds points to an account, as its tasks would over many days. */
    public synchronized void addPoints(String email, int points) {
        accounts.byEmail.get(email.trim().toLowerCase()).points += points;
    }

    /** Lets points buy VIP time (a test's own call, as markPaid for an order); refused otherwise. */
    public void allowExchanges(boolean allowed) {
        exchangesAllowed = allowed;
    }

    /** Makes the access check answer a body holding 403 (region blocked). */
    public void setRegionBlocked(boolean blocked) {
        regionBlocked = blocked;
    }

    /** Makes googleSwith.json answer this JSON; null restores the data file's. */
    public void setSwitchConfig(String json) {
        switchConfig = json == null ? null : JsonParser.parseString(json);
    }

    public static void main(String[] args) throws Exception {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println("Stand-in backend at " + s.baseUrl());
        Thread.currentThread().join();
    }

    // ---- plumbing ----

    static final class Resp {
        final int status;
        final String type;
        final byte[] body;

        Resp(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        static Resp json(int status, JsonElement e) {
            return new Resp(status, "application/json; charset=utf-8", e.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    final class Req {
        final String method, path;
        final Map<String, String> q = new HashMap<>();
        final Map<String, String> headers = new HashMap<>();
        JsonObject body = new JsonObject();
        String[] g = new String[0];

        Req(HttpExchange ex) throws IOException {
            this(ex.getRequestMethod(), ex.getRequestURI().getRawPath(), ex.getRequestURI().getRawQuery(), readBody(ex));
            ex.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(), v.get(0)));
        }

        Req(String method, String rawPath, String query, String text) {
            this.method = method.toUpperCase();
            path = rawPath;
            if (query != null) {
                for (String kv : query.split("&")) {
                    int eq = kv.indexOf('=');
                    if (eq > 0) q.put(dec(kv.substring(0, eq)), dec(kv.substring(eq + 1)));
                    else if (!kv.isEmpty()) q.put(dec(kv), "");
                }
            }
            if (text.startsWith("{")) {
                try {
                    body = JsonParser.parseString(text).getAsJsonObject();
                } catch (RuntimeException e) {
                    throw new Accounts.Fail(400, "请求格式错误");
                }
            }
        }

        boolean at(String m, String regex) {
            if (!method.equals(m)) return false;
            Matcher mt = Pattern.compile(regex).matcher(path);
            if (!mt.matches()) return false;
            g = new String[mt.groupCount() + 1];
            for (int n = 0; n <= mt.groupCount(); n++) g[n] = dec(mt.group(n));
            return true;
        }

        String q(String k) {
            return q.getOrDefault(k, "");
        }

        int qi(String k, int def) {
            try {
                return Integer.parseInt(q(k));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        String header(String k) {
            return headers.get(k.toLowerCase());
        }

        /** The signed-in user from the "token" header (the app sends "null" when it has none). */
        Accounts.User user() {
            return accounts.user(header("token"));
        }

        Accounts.User need() {
            Accounts.User u = user();
            if (u == null) throw new Accounts.Fail(401, "请先登录");
            return u;
        }
    }

    private static String readBody(HttpExchange ex) throws IOException {
        try (InputStream in = ex.getRequestBody()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
        }
    }

    static String dec(String s) {
        try {
            return URLDecoder.decode(s.replace("+", "%2B"), "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private void handle(HttpExchange ex) {
        Resp resp;
        try {
            Req r = new Req(ex);
            if (r.path.startsWith("/media/") || r.path.startsWith("/live/") || r.path.startsWith("/img/")
                    || r.path.startsWith("/files/")) {
                resp = media(r);
            } else {
                synchronized (this) {
                    resp = api(r);
                }
            }
        } catch (Accounts.Fail f) {
            resp = envelope(f.code, f.getMessage(), JsonNull.INSTANCE);
        } catch (RuntimeException | IOException e) {
            e.printStackTrace();
            resp = envelope(500, "服务器错误: " + e, JsonNull.INSTANCE);
        }
        try {
            // ServerTimeInterceptor reads Date as the server's "now" for signing play URLs.
            ex.getResponseHeaders().set("Date", DateTimeFormatter.RFC_1123_DATE_TIME.format(ZonedDateTime.now(ZoneOffset.UTC)));
            ex.getResponseHeaders().set("Content-Type", resp.type);
            boolean head = "HEAD".equalsIgnoreCase(ex.getRequestMethod());
            ex.sendResponseHeaders(resp.status, head || resp.body.length == 0 ? -1 : resp.body.length);
            if (!head) {
                try (OutputStream out = ex.getResponseBody()) {
                    out.write(resp.body);
                }
            }
        } catch (IOException ignored) {
        } finally {
            ex.close();
        }
    }

    /** The app's envelope: success is code 0; the message goes under both msg and message. */
    static Resp envelope(int code, String msg, JsonElement data) {
        JsonObject o = obj("code", code, "msg", msg, "message", msg);
        o.add("data", data);
        return Resp.json(200, o);
    }

    static Resp ok(JsonElement data) {
        return envelope(0, "success", data);
    }

    static JsonArray list(List<? extends JsonElement> l) {
        return arr(l);
    }

    private JsonObject requireVod(String id) {
        JsonObject v = catalog.vods.get(id);
        if (v == null) throw new Accounts.Fail(404, "影片不存在");
        return v;
    }

    /** Ids sent as "a,b", "[a, b]" or a JSON array. */
    static List<String> ids(JsonElement e) {
        List<String> out = new ArrayList<>();
        if (e == null || e.isJsonNull()) return out;
        if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) out.add(x.getAsString());
            return out;
        }
        for (String p : e.getAsString().replaceAll("[\\[\\]\"]", "").split(",")) if (!p.trim().isEmpty()) out.add(p.trim());
        return out;
    }

    // ---- the API ----

    private Resp api(Req r) throws IOException {
        Accounts a = accounts;
        Catalog c = catalog;

        // Plain GETs outside the Retrofit services.
        if (r.at("GET", "/v3/api/access")) {
            return regionBlocked ? Resp.json(200, obj("code", 403, "msg", "403 Forbidden: not available in your region"))
                    : Resp.json(200, obj("code", 0, "msg", "allowed"));
        }
        if (r.at("GET", "/app/info/googleSwith.json")) return Resp.json(200, switchConfig != null ? switchConfig : c.data.get("googleSwitch"));
        if (r.at("GET", "/app/config/appconfig.json")) return Resp.json(200, c.data.get("appConfig"));
        if (r.at("GET", "/mobile/programme/get")) {
            return Resp.json(200, obj("code", 0, "data", c.epg(r.q("channelId"), r.q("date"))));
        }
        if (r.at("GET", "/api/v1/plugin")) return plugin(r);
        if (r.at("POST", "/act")) {
            reports.add(r.body);
            return Resp.json(200, obj("errCode", 0));
        }
        if (r.at("GET", "/pay/order/([^/]+)")) {
            Accounts.Order o = a.orders.get(r.g[1]);
            if (o == null) return new Resp(404, "text/plain", "no such order".getBytes(StandardCharsets.UTF_8));
            String html = "<html><body><h3>订单 " + o.id + "</h3><p>商品 " + o.pCode + "</p><p>状态："
                    + (o.paid ? "已支付" : "待支付 (stand-in: payment cannot be made here)") + "</p></body></html>";
            return new Resp(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        }
        if (r.at("GET", "/web/live/([^/]+)")) {
            JsonObject ch = c.channels.get(r.g[1]);
            String html = "<html><body><h3>" + (ch == null ? "频道不存在" : s(ch, "name")) + "</h3></body></html>";
            return new Resp(ch == null ? 404 : 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        }

        // Accounts.
        if (r.at("GET", "/user/sendEmailCode/(.+)")) {
            a.sendCode(r.g[1]);
            return ok(new JsonObject());
        }
        if (r.at("GET", "/user/exist/(.+)")) {
            return ok(obj("exist", a.byEmail.containsKey(Accounts.checkEmail(r.g[1]))));
        }
        if (r.at("POST", "/user/validateCode")) {
            a.checkCode(emailOf(r.body), s(r.body, "code"));
            return ok(new JsonObject());
        }
        if (r.at("POST", "/user/login")) return ok(a.login(r.body));
        if (r.at("POST", "/user/changePwd")) {
            return ok(a.changePassword(emailOf(r.body), s(r.body, "password"), s(r.body, "code")));
        }
        if (r.at("POST", "/user/register")) {
            return ok(a.registerEncrypted(r.header("RegTimestamp"), r.header("RegNonce"), r.header("RegSignature"), r.body));
        }
        if (r.at("GET", "/user/logout")) {
            a.logout(r.need());
            return ok(new JsonObject());
        }
        if (r.at("GET", "/user/detail")) return ok(a.userInfo(r.need()));
        if (r.at("POST", "/user/bindCode")) {
            // The TV shows a code; binding it signs that screen in as this user.
            String code = s(r.body, "code").trim();
            if (code.isEmpty()) throw new Accounts.Fail(1, "二维码无效");
            a.boundCodes.put(code, r.need().token);
            return ok(new JsonObject());
        }

        // Home and VOD pages.
        if (r.at("GET", "/api/home/tabs")) {
            JsonArray tabs = new JsonArray();
            for (JsonElement t : c.data.getAsJsonArray("homeTabs")) tabs.add(obj("name", s(t, "name"), "pageId", s(t, "pageId")));
            return ok(obj("data", tabs));
        }
        if (r.at("GET", "/api/home/pages/([^/]+)")) return ok(homePage(r.g[1], r.user()));
        if (r.at("GET", "/mobile/dianbo/tabs")) {
            JsonArray tabs = new JsonArray();
            for (JsonElement t : c.data.getAsJsonArray("vodTabs")) tabs.add(obj("id", i(t, "id"), "name", s(t, "name")));
            return ok(obj("tabs", tabs));
        }
        if (r.at("GET", "/mobile/dianbo/pages/(\\d+)")) return ok(vodPage(Integer.parseInt(r.g[1]), r.user()));
        if (r.at("GET", "/v4/api/dianbo/collection/([^/]+)")) return ok(c.vodInfo(requireVod(r.g[1]), r.user(), true));
        if (r.at("GET", "/mobile/dianbo/recommend/([^/]+)")) {
            return ok(obj("card", list(c.vodCards(c.related(requireVod(r.g[1]))))));
        }
        if (r.at("GET", "/metadata/v1/collection/actors/([^/]+)")) return ok(obj("actors", c.actorsOf(requireVod(r.g[1]))));
        if (r.at("GET", "/metadata/v1/actor/collection/(.+)")) {
            String actor = r.g[1];
            return ok(obj("actorCollections", list(c.vodCards(c.vodsWhere(v -> Catalog.split(s(v, "actor")).contains(actor))))));
        }
        if (r.at("GET", "/metadata/v1/label/collection")) {
            String label = r.q("label");
            List<JsonObject> all = c.vodsWhere(v -> Catalog.split(s(v, "label")).contains(label)
                    || Catalog.split(s(v, "customLabel")).contains(label) || s(v, "chname").equals(label));
            return ok(obj("list", list(c.vodCards(page(all, r.qi("pageNo", 1), r.qi("pageSize", 20)))), "total", all.size()));
        }
        if (r.at("GET", "/metadata/v1/label/(.+)")) {
            // A title id gives its labels; a label gives the labels it appears with.
            JsonObject v = c.vods.get(r.g[1]);
            List<String> labels = new ArrayList<>();
            if (v != null) labels.addAll(Catalog.split(s(v, "label")));
            else for (JsonObject o : c.vodsWhere(x -> Catalog.split(s(x, "label")).contains(r.g[1])))
                for (String l : Catalog.split(s(o, "label"))) if (!labels.contains(l) && !l.equals(r.g[1])) labels.add(l);
            return ok(obj("labels", labels));
        }
        if (r.at("GET", "/filter/v1/condition")) return ok(c.filterConditions());
        if (r.at("POST", "/filter/v1/filter")) {
            List<JsonObject> all = c.filter(r.body);
            return ok(obj("list", list(c.vodCards(page(all, i(r.body, "page"), i(r.body, "pageSize")))), "total", all.size()));
        }
        if (r.at("POST", "/mobile/discover/filterByCustomLabel")) {
            JsonObject q = obj("chName", s(r.body, "chName"), "label", s(r.body, "label"));
            List<JsonObject> all = c.filter(q);
            return ok(obj("list", list(c.vodCards(page(all, i(r.body, "page"), i(r.body, "pageSize")))), "total", all.size()));
        }
        if (r.at("GET", "/mobile/getSearchOptions")) {
            JsonArray hot = new JsonArray();
            for (JsonElement id : c.data.getAsJsonArray("hotSearch")) hot.add(c.vodCard(requireVod(id.getAsString())));
            return ok(obj("data", hot));
        }
        if (r.at("POST", "/mobile/search")) {
            String word = s(r.body, "word");
            List<JsonObject> all = c.search(word, i(r.body, "flag"));
            return ok(obj("text", word, "data", obj("list", list(page(all, i(r.body, "page"), i(r.body, "pageSize"))), "total", all.size())));
        }
        if (r.at("GET", "/mobile/sys/upgrade")) {
            JsonObject u = c.data.getAsJsonObject("update").deepCopy();
            byte[] apk = file("update.apk");
            u.addProperty("appPath", baseUrl() + "/files/update.apk");
            u.addProperty("md5", md5(apk));
            u.addProperty("size", apk.length);
            u.addProperty("Icon", baseUrl() + s(u, "Icon"));
            return ok(u);
        }
        if (r.at("GET", "/mobile/dianbo/errlog/type")) return ok(c.data.getAsJsonObject("feedbackTypes").get("vod"));
        if (r.at("GET", "/mobile/zhibo/errlog/type")) return ok(c.data.getAsJsonObject("feedbackTypes").get("live"));
        if (r.at("POST", "/mobile/dianbo/errlog/report") || r.at("POST", "/mobile/zhibo/errlog/report")) {
            if (i(r.body, "type") == 0) throw new Accounts.Fail(1, "请选择问题类型");
            reports.add(r.body);
            return ok(new JsonObject());
        }
        if (r.at("POST", "/metadata/v1/collection/video/record")) {
            // VodActivity.bindQiuPian: a request for more lines of a title ({cid, eid}).
            requireVod(s(r.body, "cid"));
            reports.add(r.body);
            return ok(new JsonObject());
        }
        if (r.at("POST", "/metrics/v1/play")) {
            String id = r.body.has("cid") ? s(r.body, "cid") : s(r.body, "id");
            if (c.vods.containsKey(id)) c.plays.merge(id, 1, Integer::sum);
            return ok(new JsonObject());
        }

        // Watch records and favourites.
        if (r.at("POST", "/user/dianbo/record")) {
            Accounts.User u = r.need();
            JsonObject v = requireVod(s(r.body, "cid"));
            int num = Math.max(1, i(r.body, "num"));
            long total = r.body.has("totalProgress") ? r.body.get("totalProgress").getAsLong() : 0;
            long played = r.body.has("playProgress") ? r.body.get("playProgress").getAsLong() : 0;
            u.records.remove(s(v, "id"));
            u.records.put(s(v, "id"), obj("cid", s(v, "id"), "id", s(v, "id"), "eid", s(v, "id") + "-" + num,
                    "lId", r.body.has("lId") ? r.body.get("lId").getAsLong() : 1, "name", s(v, "name"),
                    "subName", c.isSeries(v) ? "第" + num + "集" : "", "chName", s(v, "chname"),
                    "img", c.img("/img/" + s(v, "id") + ".png"), "playTime", System.currentTimeMillis(), "type", 2, "from", 2,
                    "num", num, "playProgress", played, "totalProgress", total));
            return ok(new JsonObject());
        }
        if (r.at("GET", "/user/dianbo/record")) {
            Accounts.User u = r.need();
            List<JsonObject> all = new ArrayList<>(u.records.values());
            java.util.Collections.reverse(all);
            List<JsonObject> p = page(all, r.qi("pageNo", 1), r.qi("pageSize", 20));
            return ok(obj("dianBoStart", 0, "zhiBoStart", p.size(), "records", list(p)));
        }
        if (r.at("GET", "/user/dianbo/recordByCid")) {
            JsonObject rec = r.need().records.get(r.q("cid"));
            if (rec == null) throw new Accounts.Fail(404, "没有观看记录");
            return ok(rec);
        }
        if (r.at("DELETE", "/user/record")) {
            Accounts.User u = r.need();
            List<String> ids = ids(r.body.get("ids"));
            if (ids.isEmpty() && !r.q("ids").isEmpty()) ids = ids(new com.google.gson.JsonPrimitive(r.q("ids")));
            for (String id : ids) u.records.remove(id);
            return ok(obj("deleted", ids.size()));
        }
        if (r.at("GET", "/user/dianbo/collect") || r.at("GET", "/user/zhibo/collect")) {
            Accounts.User u = r.need();
            boolean live = r.path.contains("zhibo");
            List<JsonElement> all = new ArrayList<>();
            for (String id : (live ? u.favLive : u.favVod).keySet()) {
                JsonObject card = live ? (c.channels.containsKey(id) ? c.channelCard(c.channels.get(id)) : null)
                        : (c.vods.containsKey(id) ? c.vodCard(c.vods.get(id)) : null);
                if (card != null) all.add(0, obj("id", id, "img", s(card, "img"), "name", s(card, "name"), "type", live ? 1 : 2));
            }
            return ok(obj("list", list(page(all, r.qi("pageNo", 1), r.qi("pageSize", 20))), "total", all.size()));
        }
        if (r.at("POST", "/user/dianbo/collect")) {
            requireVod(s(r.body, "id"));
            r.need().favVod.put(s(r.body, "id"), System.currentTimeMillis());
            return ok(obj("isFavorite", true));
        }
        if (r.at("POST", "/user/zhibo/collect")) {
            String id = s(r.body, "id");
            if (!c.channels.containsKey(id)) throw new Accounts.Fail(404, "频道不存在");
            r.need().favLive.put(id, System.currentTimeMillis());
            return ok(obj("isFavorite", true));
        }
        if (r.at("DELETE", "/user/dianbo/collect") || r.at("DELETE", "/user/zhibo/collect")) {
            Accounts.User u = r.need();
            for (String id : ids(new com.google.gson.JsonPrimitive(r.q("id")))) (r.path.contains("zhibo") ? u.favLive : u.favVod).remove(id);
            return ok(obj("isFavorite", false));
        }
        if (r.at("GET", "/user/zhibo/collect/status")) {
            Accounts.User u = r.user();
            return ok(obj("isFavorite", u != null && u.favLive.containsKey(r.q("id"))));
        }

        // Live.
        if (r.at("GET", "/mobile/zhibo/hot")) {
            JsonArray hot = new JsonArray();
            for (JsonElement id : c.data.getAsJsonArray("hotChannels")) hot.add(c.channelCard(c.channels.get(id.getAsString())));
            return ok(hot);
        }
        if (r.at("GET", "/mobile/zhibo/channels")) return ok(obj("channelGroups", channelGroups(r.user())));
        if (r.at("GET", "/mobile/zhibo/streams/([^/]+)")) return ok(streams(r.g[1], r.user()));
        if (r.at("GET", "/web/v1/zhibo/channels_detail")) {
            if (!c.channels.containsKey(r.q("id"))) throw new Accounts.Fail(404, "频道不存在");
            return ok(obj("url", baseUrl() + "/web/live/" + r.q("id")));
        }

        // Self-built channel groups.
        if (r.at("GET", "/user/source/manage")) {
            Accounts.User u = r.need();
            JsonArray out = new JsonArray();
            for (Accounts.Group g : a.groups.values()) {
                if (g.owner == u.id) out.add(obj("id", g.code, "name", g.name, "num", g.subscribers.size(),
                        "activationNum", g.active.size(), "checked", false));
            }
            return ok(obj("sources", out));
        }
        if (r.at("POST", "/user/source/manage")) {
            Accounts.User u = r.need();
            String name = s(r.body, "name").trim();
            if (name.isEmpty()) throw new Accounts.Fail(1, "请输入频道组名称");
            Accounts.Group g = new Accounts.Group();
            g.sources = Accounts.checkSources(r.body.get("sources"));
            g.code = a.newGroupCode();
            g.name = name;
            g.owner = u.id;
            a.groups.put(g.code, g);
            return ok(obj("id", g.code));
        }
        if (r.at("PUT", "/user/source/manage")) {
            Accounts.Group g = a.ownGroup(r.need(), s(r.body, "id"));
            String name = s(r.body, "name").trim();
            g.sources = Accounts.checkSources(r.body.get("sources"));
            if (!name.isEmpty()) g.name = name;
            return ok(obj("id", g.code));
        }
        if (r.at("GET", "/user/source/manage/([^/]+)")) {
            Accounts.Group g = a.ownGroup(r.need(), r.g[1]);
            return ok(obj("id", g.code, "name", g.name, "sources", g.sources));
        }
        if (r.at("DELETE", "/user/source/manage/([^/]+)")) {
            Accounts.User u = r.need();
            List<String> codes = ids(new com.google.gson.JsonPrimitive(r.g[1]));
            for (String code : codes) a.ownGroup(u, code);
            for (String code : codes) {
                a.groups.remove(code);
                for (Accounts.User x : a.byId.values()) x.imported.remove(code);
            }
            return ok(obj("deleted", codes.size()));
        }
        if (r.at("GET", "/user/source")) {
            JsonArray out = new JsonArray();
            for (String code : r.need().imported) {
                Accounts.Group g = a.groups.get(code);
                if (g == null) continue;
                JsonArray src = new JsonArray();
                java.util.Set<Integer> off = r.need().off.getOrDefault(code, java.util.Collections.emptySet());
                for (int n = 0; n < g.sources.size(); n++) {
                    JsonObject o = g.sources.get(n).getAsJsonObject().deepCopy();
                    o.addProperty("alive", !off.contains(n));
                    src.add(o);
                }
                out.add(obj("id", g.code, "name", g.name, "source", src, "checked", false));
            }
            return ok(obj("sources", out));
        }
        if (r.at("GET", "/user/source/added/([^/]+)")) {
            Accounts.Group g = a.anyGroup(r.g[1]);
            return ok(obj("added", r.need().imported.contains(g.code)));
        }
        if (r.at("GET", "/user/source/import/([^/]+)")) {
            Accounts.User u = r.need();
            Accounts.Group g = a.anyGroup(r.g[1]);
            // Importing again (after the reset dialog) puts the group back at the top.
            u.imported.remove(g.code);
            u.imported.add(0, g.code);
            g.subscribers.add(u.id);
            return ok(obj("id", g.code, "name", g.name));
        }
        if (r.at("DELETE", "/user/source/([^/]+)")) {
            Accounts.User u = r.need();
            List<String> codes = ids(new com.google.gson.JsonPrimitive(r.g[1]));
            for (String code : codes) {
                u.imported.remove(code);
                Accounts.Group g = a.groups.get(code);
                if (g != null) g.subscribers.remove(u.id);
            }
            return ok(obj("deleted", codes.size()));
        }
        if (r.at("POST", "/user/source/alive")) {
            if (r.body.has("id")) {
                // ImportChannelManageActivity: {id: group code, sort: row} flips that channel's switch.
                Accounts.User u = r.need();
                Accounts.Group g = a.anyGroup(s(r.body, "id"));
                int row = i(r.body, "sort");
                if (!u.imported.contains(g.code) || row < 0 || row >= g.sources.size()) throw new Accounts.Fail(1, "频道不存在");
                java.util.Set<Integer> off = u.off.computeIfAbsent(g.code, k -> new java.util.HashSet<>());
                if (!off.remove(row)) off.add(row);
                return ok(obj("alive", !off.contains(row)));
            }
            // {url}: whether a source address looks playable (checked for real when it is this server's).
            String url = s(r.body, "url");
            boolean alive = url.matches("(?i)(https?|rtmp|rtsp|p2p)://\\S+");
            if (alive && url.startsWith(baseUrl())) alive = media(fakeGet(url.substring(baseUrl().length()))).status == 200;
            return ok(obj("alive", alive));
        }

        // Sport.
        if (r.at("GET", "/sport/project")) {
            JsonArray out = new JsonArray();
            for (JsonElement p : c.data.getAsJsonArray("projects")) out.add(obj("id", s(p, "id"), "name", s(p, "name")));
            return ok(obj("projectList", out));
        }
        if (r.at("GET", "/sport/competition")) {
            for (JsonElement p : c.data.getAsJsonArray("projects")) {
                if (s(p, "id").equals(r.q("id"))) return ok(obj("competitionItem", p.getAsJsonObject().get("competitions")));
            }
            throw new Accounts.Fail(404, "项目不存在");
        }
        if (r.at("GET", "/sport/header")) {
            Accounts.User u = r.user();
            return ok(obj("list", list(c.matchesWhere(m -> Catalog.b(m, "banner"), u))));
        }
        if (r.at("GET", "/sport/getHotMatch")) {
            Accounts.User u = r.user();
            return ok(obj("hotMatchList", list(c.matchesWhere(m -> Catalog.b(m, "hot"), u))));
        }
        if (r.at("GET", "/sport/user/focusMatch")) {
            Accounts.User u = r.need();
            return ok(obj("matchItemList", list(c.matchesWhere(m -> u.follows.contains(s(m, "matchID")), u))));
        }
        if (r.at("GET", "/sport/user/focus") || r.at("DELETE", "/sport/user/focus")) {
            Accounts.User u = r.need();
            String id = r.q("id");
            if (!c.matches.containsKey(id)) throw new Accounts.Fail(404, "赛事不存在");
            if (r.method.equals("GET")) u.follows.add(id);
            else u.follows.remove(id);
            return ok(obj("isFocus", u.follows.contains(id)));
        }
        if (r.at("GET", "/sport/getMatchListByEffectiveTime")) {
            return ok(c.matchList(r.q("competitionId"), r.q("forward"), r.q("timeBorder"), r.q("projectId"), r.user()));
        }
        if (r.at("GET", "/sport/detail/([^/]+)")) {
            JsonObject m = c.matches.get(r.g[1]);
            if (m == null) throw new Accounts.Fail(404, "赛事不存在");
            return ok(c.match(m, r.user()));
        }

        // Pay (orders stay unpaid) and points.
        if (r.at("GET", "/api/v1/pay/wx_info")) return ok(obj("appId", s(c.data, "wxAppId")));
        if (r.at("GET", "/api/v1/pay/product")) {
            JsonArray out = new JsonArray();
            for (JsonElement p : c.data.getAsJsonArray("products")) {
                JsonObject o = p.getAsJsonObject().deepCopy();
                o.remove("days");
                out.add(o);
            }
            return ok(obj("products", out));
        }
        if (r.at("POST", "/api/v1/pay/create")) {
            Accounts.User u = r.need();
            if (i(r.body, "userId") != 0 && i(r.body, "userId") != u.id) throw new Accounts.Fail(1, "用户不匹配");
            Accounts.Order o = a.newOrder(u, product(s(r.body, "pCode")), "app-" + i(r.body, "payWay"));
            String nonce = a.randomHex(8), ts = String.valueOf(Accounts.now());
            String sign = Accounts.md5(o.id + nonce + ts);
            JsonObject wx = obj("appId", s(c.data, "wxAppId"), "partnerId", "stand-in-mch", "prepayId", "wx" + o.id,
                    "nonceStr", nonce, "timeStamp", ts, "payPackage", "Sign=WXPay", "sign", sign, "signType", "MD5");
            return ok(obj("orderId", o.id, "appId", s(c.data, "wxAppId"), "channelType", i(r.body, "payWay") == 3 ? "wechat" : "alipay",
                    "mchid", "stand-in-mch", "nonceStr", nonce, "timeStamp", ts, "signType", "MD5", "paySign",
                    "out_trade_no=" + o.id + "&product=" + o.pCode + "&sign=" + sign, "transactionId", "", "url", "", "data", "",
                    "WxAppPayInfo", wx));
        }
        if (r.at("POST", "/api/v1/pay/qrcode") || r.at("POST", "/api/v1/pay/cools/create")) {
            Accounts.User u = r.need();
            String pCode = s(r.body, "pCode");
            // VipActivity signs these with md5(pCode).
            if (!Accounts.md5(pCode).equalsIgnoreCase(s(r.body, "sign"))) throw new Accounts.Fail(1, "签名错误");
            Accounts.Order o = a.newOrder(u, product(pCode), "qr-" + i(r.body, "payWay"));
            return ok(obj("orderId", o.id, "url", baseUrl() + "/pay/order/" + o.id, "pollingTotal", 100));
        }
        if (r.at("POST", "/api/v1/pay/paypal/choose")) {
            Accounts.User u = r.need();
            Accounts.Order o = a.newOrder(u, product(s(r.body, "pCode")), "paypal");
            return ok(obj("orderId", o.id, "url", baseUrl() + "/pay/order/" + o.id, "pollingTotal", 100));
        }
        if (r.at("POST", "/api/v1/pay/result")) {
            // The poll's sign is md5(orderId) from VipActivity but HashUtil.sign (not in the app's
            // code) from H5PayActivity, so it is not checked; the order's owner is.
            Accounts.Order o = a.orders.get(s(r.body, "orderId"));
            Accounts.User u = r.user();
            if (o == null || (u != null && u.id != o.userId)) throw new Accounts.Fail(404, "订单不存在");
            return ok(obj("result", o.paid ? "success" : "unpaid", "orderId", o.id));
        }
        if (r.at("GET", "/v3/api/config/operate")) {
            JsonArray out = new JsonArray();
            for (JsonElement e : c.data.getAsJsonArray("operate")) out.add(obj("type", i(e, "type"), "img", c.img(s(e, "img"))));
            return ok(out);
        }
        if (r.at("GET", "/user/mine_points")) return ok(obj("minePoints", r.need().points));
        if (r.at("GET", "/user/points/day")) {
            Accounts.User u = r.need();
            java.util.Set<Integer> done = u.tasksDone.getOrDefault(today(), java.util.Collections.emptySet());
            JsonArray out = new JsonArray();
            for (JsonElement t : c.data.getAsJsonArray("pointsTasks")) {
                JsonObject o = t.getAsJsonObject().deepCopy();
                o.addProperty("url", c.img("/img/task-" + i(t, "id") + ".png"));
                o.addProperty("isComplete", done.contains(i(t, "id")));
                out.add(o);
            }
            return ok(out);
        }
        if (r.at("POST", "/user/points/report")) {
            Accounts.User u = r.need();
            int type = r.body.has("taskType") ? i(r.body, "taskType") : i(r.body, "exchangeId");
            JsonObject task = null;
            for (JsonElement t : c.data.getAsJsonArray("pointsTasks")) if (i(t, "id") == type) task = t.getAsJsonObject();
            if (task == null) throw new Accounts.Fail(1, "任务不存在");
            if (!u.tasksDone.computeIfAbsent(today(), k -> new java.util.HashSet<>()).add(type)) {
                throw new Accounts.Fail(1, "今日任务已完成");
            }
            u.points += i(task, "point");
            u.pointsLog.add(0, obj("time", Accounts.now(), "name", s(task, "title"), "change", i(task, "point")));
            return ok(obj("minePoints", u.points));
        }
        if (r.at("POST", "/user/points/exchange")) {
            Accounts.User u = r.need();
            JsonObject item = null;
            for (JsonElement e : c.data.getAsJsonArray("pointsExchange")) if (i(e, "id") == i(r.body, "exchangeId")) item = e.getAsJsonObject();
            if (item == null) throw new Accounts.Fail(1, "兑换项不存在");
            if (u.points < i(item, "points")) throw new Accounts.Fail(1, "积分不足");
            // VIP time is what billing guards: only a test's allowExchanges lets points buy it.
            if (!exchangesAllowed) throw new Accounts.Fail(1, "积分兑换暂不可用");
            u.points -= i(item, "points");
            u.expire = Math.max(u.expire, Accounts.now()) + i(item, "duration") * 30 * 86400L;
            u.pointsLog.add(0, obj("time", Accounts.now(), "name", "兑换VIP" + i(item, "duration") + "个月", "change", -i(item, "points")));
            return ok(obj("minePoints", u.points));
        }
        if (r.at("GET", "/user/points/detail_list")) {
            return ok(list(page(r.need().pointsLog, r.qi("pageNo", 1), r.qi("pageSize", 20))));
        }
        if (r.at("GET", "/user/points_exchange/list")) return ok(c.data.get("pointsExchange"));

        JsonObject nf = obj("code", 404, "msg", "not found", "message", "not found: " + r.method + " " + r.path);
        return Resp.json(404, nf);
    }

    /** The app names the e-mail "email" on some screens and "medium" on others. */
    static String emailOf(JsonObject body) {
        return body.has("email") ? s(body, "email") : s(body, "medium");
    }

    static String today() {
        return java.time.LocalDate.now(Catalog.ZONE).format(Catalog.DAY);
    }

    private JsonObject product(String pCode) {
        for (JsonElement p : catalog.data.getAsJsonArray("products")) if (s(p, "pCode").equals(pCode)) return p.getAsJsonObject();
        throw new Accounts.Fail(1, "商品不存在");
    }

    private JsonObject homePage(String pageId, Accounts.User u) {
        for (JsonElement t : catalog.data.getAsJsonArray("homeTabs")) {
            if (!s(t, "pageId").equals(pageId)) continue;
            JsonArray modules = new JsonArray();
            for (JsonElement m : t.getAsJsonObject().getAsJsonArray("modules")) {
                JsonArray cards = new JsonArray();
                for (JsonElement item : m.getAsJsonObject().getAsJsonArray("items")) {
                    String id = item.getAsString();
                    JsonObject card = id.startsWith("live:") ? catalog.channelCard(catalog.channels.get(id.substring(5)))
                            : catalog.vodCard(catalog.vods.get(id));
                    cards.add(obj("contentId", s(card, "id"), "name", s(card, "name"), "desc", s(card, "desc"),
                            "img", s(card, "img"), "postUrl", s(card, "postUrl"), "phonePostUrl", s(card, "phonePostUrl"),
                            "ext", s(card, "countStr"), "type", i(card, "type")));
                }
                modules.add(obj("id", s(m, "id"), "name", s(m, "name"), "viewType", i(m, "viewType"),
                        "data", obj("name", s(m, "name"), "data", cards)));
            }
            return obj("pageId", pageId, "name", s(t, "name"), "desc", s(t, "desc"), "data", modules);
        }
        throw new Accounts.Fail(404, "页面不存在");
    }

    /** A VOD tab: banners, a "继续观看" card from the viewer's records, and a card per channel. */
    private JsonObject vodPage(int tabId, Accounts.User u) {
        for (JsonElement t : catalog.data.getAsJsonArray("vodTabs")) {
            if (i(t, "id") != tabId) continue;
            JsonArray banners = new JsonArray(), cards = new JsonArray();
            for (JsonElement id : t.getAsJsonObject().getAsJsonArray("banners")) {
                JsonObject v = catalog.vods.get(id.getAsString());
                banners.add(obj("id", s(v, "id"), "title", s(v, "name"), "desc", s(v, "desc"),
                        "minPoster", catalog.img("/img/" + s(v, "id") + "-h.png")));
            }
            if (u != null && !u.records.isEmpty() && tabId == 1) {
                List<JsonElement> watching = new ArrayList<>();
                for (JsonObject rec : u.records.values()) {
                    JsonObject card = catalog.vodCard(catalog.vods.get(s(rec, "cid")));
                    long total = rec.get("totalProgress").getAsLong();
                    card.addProperty("playPercentage", total > 0 ? (int) (rec.get("playProgress").getAsLong() * 100 / total) : 0);
                    watching.add(0, card);
                }
                cards.add(obj("name", "继续观看", "card", list(watching)));
            }
            for (JsonElement cd : t.getAsJsonObject().getAsJsonArray("cards")) {
                String chname = cd.getAsJsonArray().get(1).getAsString();
                cards.add(obj("name", cd.getAsJsonArray().get(0).getAsString(),
                        "card", list(catalog.vodCards(catalog.filter(obj("chName", chname, "sort", "评分"))))));
            }
            if (tabId == 1) {
                List<JsonElement> live = new ArrayList<>();
                for (JsonObject ch : catalog.channels.values()) live.add(catalog.channelCard(ch));
                cards.add(obj("name", "电视直播", "card", list(live)));
            }
            return obj("banners", banners, "cards", cards);
        }
        throw new Accounts.Fail(404, "页面不存在");
    }

    /** The data's groups, then the viewer's imported self-built groups (channel ids start with 8). */
    private JsonArray channelGroups(Accounts.User u) {
        JsonArray out = new JsonArray();
        for (JsonElement g : catalog.data.getAsJsonArray("channelGroups")) {
            List<JsonElement> chans = new ArrayList<>();
            for (JsonObject ch : catalog.channels.values()) if (s(ch, "group").equals(s(g, "name"))) chans.add(catalog.channelCard(ch));
            out.add(obj("name", s(g, "name"), "type", i(g, "type"), "channels", list(chans)));
        }
        if (u == null) return out;
        for (String code : u.imported) {
            Accounts.Group g = accounts.groups.get(code);
            if (g == null) continue;
            JsonArray chans = new JsonArray();
            java.util.Set<Integer> off = u.off.getOrDefault(code, java.util.Collections.emptySet());
            for (int n = 0; n < g.sources.size(); n++) {
                if (off.contains(n)) continue;
                String id = "8" + code + String.format("%02d", n);
                chans.add(obj("id", id, "contentId", id, "name", s(g.sources.get(n), "name"), "img", catalog.img("/img/self.png"),
                        "groupName", g.name, "countStr", "直播", "type", 1, "state", 0, "timeShift", false, "isTimeShift", false,
                        "url", s(g.sources.get(n), "url")));
            }
            out.add(obj("name", g.name, "type", 2, "channels", chans));
        }
        return out;
    }

    private JsonObject streams(String id, Accounts.User u) {
        if (id.startsWith("8") && id.length() == 9) {
            Accounts.Group g = accounts.groups.get(id.substring(1, 7));
            int n = Integer.parseInt(id.substring(7));
            if (g == null || n >= g.sources.size()) throw new Accounts.Fail(404, "频道不存在");
            if (u != null) g.active.add(u.id);
            JsonArray l = new JsonArray();
            l.add(obj("url", s(g.sources.get(n), "url"), "channel_id", id, "name", s(g.sources.get(n), "name"), "hd", "", "isDefault", true));
            return obj("list", l, "timeShift", new JsonArray());
        }
        JsonObject ch = catalog.channels.get(id);
        if (ch == null) throw new Accounts.Fail(404, "频道不存在");
        return catalog.liveStreams(ch, u);
    }

    // ---- plugin checks (SCE engine and P2P plugin share the path on different hosts) ----

    private Resp plugin(Req r) throws IOException {
        String module = r.q("module");
        long tm;
        try {
            tm = Long.parseLong(r.q("tm"));
        } catch (NumberFormatException e) {
            return Resp.json(200, obj("errCode", 2, "msg", "bad tm"));
        }
        // UpgradeTask signs md5(tm + "sce1.0"); PluginUpdater signs md5(tm + module + aver).
        String expect = "sce".equals(module) ? Accounts.md5(tm + "sce1.0") : Accounts.md5(tm + module + r.q("aver"));
        if (!expect.equalsIgnoreCase(r.q("sign")) || Math.abs(Accounts.now() - tm) > 600) {
            return Resp.json(200, obj("errCode", 3, "msg", "bad sign"));
        }
        JsonObject p = catalog.data.getAsJsonObject("plugins").getAsJsonObject("sce".equals(module) ? "sce" : "p2p");
        if (r.qi("verCode", 0) >= i(p, "verCode")) return Resp.json(200, obj("errCode", 5, "msg", "no update"));
        String name = "sce".equals(module) ? "sce.gz" : module + ".jar";
        byte[] f = file("plugin/" + name);
        // For a gz file the engine checks the md5 of the unpacked bytes.
        byte[] checked = "sce".equals(module) ? pluginPayload("sce", p) : f;
        return Resp.json(200, obj("errCode", 0, "data", obj("verCode", i(p, "verCode"), "version", s(p, "version"),
                "fileMd5", md5(checked), "fileType", s(p, "fileType"), "fileUrl", baseUrl() + "/files/plugin/" + name)));
    }

    private static byte[] pluginPayload(String module, JsonObject p) {
        return ("stand-in " + module + " plugin " + s(p, "version") + "\n").getBytes(StandardCharsets.UTF_8);
    }

    // ---- media: images, HLS playlists and segments, files ----

    private Req fakeGet(String pathAndQuery) {
        int qm = pathAndQuery.indexOf('?');
        return qm < 0 ? new Req("GET", pathAndQuery, null, "")
                : new Req("GET", pathAndQuery.substring(0, qm), pathAndQuery.substring(qm + 1), "");
    }

    private Resp media(Req r) throws IOException {
        String p = r.path;
        if (p.startsWith("/img/") && p.endsWith(".png")) return new Resp(200, "image/png", image(p));
        if (p.startsWith("/files/")) {
            byte[] f = file(p.substring("/files/".length()));
            return f == null ? new Resp(404, "text/plain", new byte[0]) : new Resp(200, "application/octet-stream", f);
        }
        Matcher vod = Pattern.compile("/media/vod/([^/]+)/(\\d+)/([^/]+)/(index\\.m3u8|seg-(\\d+)\\.ts)").matcher(p);
        if (vod.matches()) {
            JsonObject v = catalog.vods.get(vod.group(1));
            int ep = Integer.parseInt(vod.group(2));
            if (v == null || ep < 1 || ep > i(v, "episodes")) return new Resp(404, "text/plain", new byte[0]);
            boolean vipOnly = "official".equals(vod.group(3)) || i(v, "vip") == 1;
            if (vipOnly && !viewerIsVip(r)) return new Resp(403, "text/plain", "VIP only".getBytes(StandardCharsets.UTF_8));
            if (vod.group(5) != null) return new Resp(200, "video/mp2t", segment(Integer.parseInt(vod.group(5))));
            return new Resp(200, "application/vnd.apple.mpegurl", playlist(0, 5, true, r));
        }
        Matcher live = Pattern.compile("/live/([^/]+)/([^/]+)/(index\\.m3u8|seg-(\\d+)\\.ts)").matcher(p);
        if (live.matches()) {
            JsonObject ch = catalog.channels.get(live.group(1));
            if (ch == null) return new Resp(404, "text/plain", new byte[0]);
            if (Catalog.b(ch, "vip") && !viewerIsVip(r)) return new Resp(403, "text/plain", "VIP only".getBytes(StandardCharsets.UTF_8));
            // signUrl's timestamp is the server time the app read from Date; its sign uses
            // HashUtil.hashString, which is not in the app's code, so only the time is checked.
            if (!r.q("timestamp").isEmpty() && Math.abs(Accounts.now() - r.qi("timestamp", 0)) > 600) {
                return new Resp(403, "text/plain", "expired".getBytes(StandardCharsets.UTF_8));
            }
            if (live.group(4) != null) return new Resp(200, "video/mp2t", segment(Integer.parseInt(live.group(4))));
            boolean shift = "ts".equals(live.group(2));
            long seq = System.currentTimeMillis() / 6000;
            return new Resp(200, "application/vnd.apple.mpegurl", shift ? playlist(seq - 600, 20, true, r) : playlist(seq, 3, false, r));
        }
        return new Resp(404, "text/plain", new byte[0]);
    }

    /** The viewer's token comes as vt= (URLs this server hands out) or token= (the app's signUrl). */
    private boolean viewerIsVip(Req r) {
        synchronized (this) {
            Accounts.User u = accounts.user(!r.q("vt").isEmpty() ? r.q("vt") : r.q("token"));
            return accounts.isVip(u);
        }
    }

    private static byte[] playlist(long firstSeq, int count, boolean end, Req r) {
        String query = r.q.isEmpty() ? "" : "?" + queryOf(r);
        StringBuilder sb = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:6\n#EXT-X-MEDIA-SEQUENCE:" + firstSeq + "\n");
        if (end) sb.append("#EXT-X-PLAYLIST-TYPE:VOD\n");
        for (long n = firstSeq; n < firstSeq + count; n++) sb.append("#EXTINF:6.0,\nseg-").append(n).append(".ts").append(query).append('\n');
        if (end) sb.append("#EXT-X-ENDLIST\n");
        return sb.toString().getBytes(StandardCharsets.UTF_8);
    }

    private static String queryOf(Req r) {
        StringBuilder sb = new StringBuilder();
        r.q.forEach((k, v) -> sb.append(sb.length() == 0 ? "" : "&").append(enc(k)).append('=').append(enc(v)));
        return sb.toString();
    }

    static String enc(String s) {
        try {
            return java.net.URLEncoder.encode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    /** A small MPEG-TS segment of null packets, numbered in its payload. */
    private static byte[] segment(long n) {
        byte[] b = new byte[188 * 40];
        for (int k = 0; k < 40; k++) {
            int o = k * 188;
            b[o] = 0x47;
            b[o + 1] = 0x1F;
            b[o + 2] = (byte) 0xFF;
            b[o + 3] = (byte) (0x10 | (k & 0x0F));
            for (int x = 4; x < 188; x++) b[o + x] = (byte) ((n + x) & 0xFF);
        }
        return b;
    }

    /** A plain solid image, its colour taken from the name so different pictures tell apart. */
    private byte[] image(String path) {
        return files.computeIfAbsent("img:" + path, k -> {
            BufferedImage img = new BufferedImage(160, 90, BufferedImage.TYPE_INT_RGB);
            int rgb = Color.getHSBColor((path.hashCode() & 0xFFFF) / 65535f, 0.45f, 0.75f).getRGB();
            for (int y = 0; y < 90; y++) for (int x = 0; x < 160; x++) img.setRGB(x, y, rgb);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                ImageIO.write(img, "png", out);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            return out.toByteArray();
        });
    }

    /** The update package (built with the classes) and the generated plugin files. */
    private byte[] file(String name) {
        return files.computeIfAbsent(name, k -> {
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                JsonObject plugins = catalog.data.getAsJsonObject("plugins");
                if (k.equals("update.apk")) {
                    // aapt packages it at build time from stubs/src/main/update/AndroidManifest.xml
                    try (InputStream in = StubServer.class.getResourceAsStream("/stubs/server/update.apk")) {
                        if (in == null) throw new IllegalStateException("stubs/server/update.apk missing from the class path");
                        return in.readAllBytes();
                    }
                } else if (k.startsWith("plugin/") && k.endsWith(".jar")) {
                    Manifest mf = new Manifest();
                    mf.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0");
                    mf.getMainAttributes().putValue("Jar-VersionCode", String.valueOf(i(plugins.getAsJsonObject("p2p"), "verCode")));
                    try (JarOutputStream jar = new JarOutputStream(out, mf)) {
                        jar.putNextEntry(new ZipEntry("README.txt"));
                        jar.write(("stand-in file " + k + "\n").getBytes(StandardCharsets.UTF_8));
                        jar.closeEntry();
                    }
                } else if (k.equals("plugin/sce.gz")) {
                    try (GZIPOutputStream gz = new GZIPOutputStream(out)) {
                        gz.write(pluginPayload("sce", plugins.getAsJsonObject("sce")));
                    }
                } else {
                    return null;
                }
                return out.toByteArray();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    static String md5(byte[] b) {
        try {
            return Accounts.hex(java.security.MessageDigest.getInstance("MD5").digest(b));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
