// Stand-in for the app's backend: accounts by e-mail, tokens, e-mail codes, per-user lists,
// self-built channel groups, pay orders (left unpaid) and points. Everything lives in memory.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.spec.MGF1ParameterSpec;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.OAEPParameterSpec;
import javax.crypto.spec.PSource;
import javax.crypto.spec.SecretKeySpec;

/**
 * Keeps all accounts, tokens, e-mail codes, channel groups and orders in hash maps on one
 * instance, keyed by lower-cased e-mail, id, token or code. A code from sendCode lasts 600 seconds
 * and must pass checkCode before register or changePassword, and each of these removes the code
 * and issues a new token, which replaces the user's old one in byToken. Passwords are stored as
 * the SHA-256 of a random 8-byte hex salt followed by the password. When a login body uses medium,
 * a password that does not match as sent is decrypted with decryptLoginPassword and checked again.
 * registerEncrypted checks the HMAC signature, a 300-second timestamp window and a single-use
 * nonce, decrypts the body with the RSA key read from the data object, and then goes through
 * register.
 */
final class Accounts {

    /** A refused request: the server answers it with this code and message. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static final class User {
        int id;
        String email, name, salt, pwdHash, token;
        long expire; // VIP expiry, epoch seconds; VIP iff expire > now
        int points;
        boolean isNew;
        final Map<String, Long> favVod = new LinkedHashMap<>(), favLive = new LinkedHashMap<>();
        final Map<String, JsonObject> records = new LinkedHashMap<>();
        final Set<String> follows = new HashSet<>();
        final List<String> imported = new ArrayList<>();
        final List<JsonObject> pointsLog = new ArrayList<>();
        final Map<String, Set<Integer>> tasksDone = new HashMap<>();
        /** Channels of imported groups switched off, by group code. */
        final Map<String, Set<Integer>> off = new HashMap<>();
    }

    static final class Group {
        String code, name;
        int owner;
        JsonArray sources;
        final Set<Integer> subscribers = new HashSet<>(), active = new HashSet<>();
    }

    static final class Order {
        String id, pCode, way;
        int userId, days;
        boolean paid;
    }

    /** Placeholder keys written in plain text in the app's own code (LoginActivity, RegisterViewModule). */
    static final String LOGIN_AES_KEY = "YOUR_16_CHAR_KEY";
    static final String REG_SIGN_KEY = "YOUR_HMAC_SIGN_KEY";

    final Map<String, User> byEmail = new HashMap<>();
    final Map<Integer, User> byId = new HashMap<>();
    final Map<String, User> byToken = new HashMap<>();
    final Map<String, String> codes = new HashMap<>();
    final Map<String, Long> codeTimes = new HashMap<>();
    final Map<String, Group> groups = new LinkedHashMap<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    final Map<String, String> boundCodes = new HashMap<>();
    private final Set<String> nonces = new HashSet<>();
    private final SecureRandom random = new SecureRandom();
    private final PrivateKey regKey;
    private int nextId = 10001, nextOrder = 1;
    /** The server's base URL, for avatar links. */
    String base = "";

    Accounts(JsonObject data) {
        PrivateKey k = null;
        try {
            k = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(
                    Base64.getDecoder().decode(data.get("rsaPrivateKey").getAsString())));
        } catch (Exception ignored) {
        }
        regKey = k;
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    static String md5(String s) {
        try {
            return hex(MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String sha256(String s) {
        try {
            return hex(MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return hex(b);
    }

    boolean isVip(User u) {
        return u != null && u.expire > now();
    }

    // ---- e-mail codes ----

    static String checkEmail(String email) {
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Fail(1, "邮箱格式不正确");
        return email.trim().toLowerCase();
    }

    void sendCode(String email) {
        email = checkEmail(email);
        codes.put(email, String.format("%06d", random.nextInt(1_000_000)));
        codeTimes.put(email, now());
    }

    void checkCode(String email, String code) {
        email = checkEmail(email);
        String c = codes.get(email);
        if (c == null || now() - codeTimes.get(email) > 600) throw new Fail(1, "请先获取验证码");
        if (!c.equals(code == null ? "" : code.trim())) throw new Fail(1, "验证码错误");
    }

    // ---- accounts ----

    private void setPassword(User u, String password) {
        if (password == null || password.length() < 6) throw new Fail(1, "密码至少6位");
        u.salt = randomHex(8);
        u.pwdHash = sha256(u.salt + password);
    }

    private JsonObject issueToken(User u) {
        if (u.token != null) byToken.remove(u.token);
        u.token = randomHex(16);
        byToken.put(u.token, u);
        return Catalog.obj("token", u.token, "user", userInfo(u));
    }

    JsonObject userInfo(User u) {
        return Catalog.obj("id", u.id, "name", u.name, "email", u.email, "avatar", base + "/img/avatar-" + u.id + ".png", "expireTime", u.expire,
                "currTime", now(), "isNew", u.isNew, "vip", isVip(u));
    }

    User user(String token) {
        return token == null ? null : byToken.get(token);
    }

    void logout(User u) {
        byToken.remove(u.token);
        u.token = null;
    }

    JsonObject register(String email, String password, String code) {
        checkCode(email, code);
        email = checkEmail(email);
        if (byEmail.containsKey(email)) throw new Fail(1, "该邮箱已注册");
        User u = new User();
        u.id = nextId++;
        u.email = email;
        u.name = email.substring(0, email.indexOf('@'));
        u.isNew = true;
        setPassword(u, password);
        byEmail.put(email, u);
        byId.put(u.id, u);
        codes.remove(email);
        return issueToken(u);
    }

    /**
     * Log-in bodies: {email, password} (InputEmailActivity) or {medium, password, ydtoken}
     * (LoginActivity, whose password is AES-encrypted with the placeholder key in its own code).
     */
    JsonObject login(JsonObject body) {
        boolean encrypted = body.has("medium");
        String email = checkEmail(Catalog.s(body, encrypted ? "medium" : "email"));
        String password = Catalog.s(body, "password");
        User u = byEmail.get(email);
        if (u == null) throw new Fail(1, "账号不存在");
        boolean ok = sha256(u.salt + password).equals(u.pwdHash);
        if (!ok && encrypted) {
            String plain = decryptLoginPassword(password);
            ok = plain != null && sha256(u.salt + plain).equals(u.pwdHash);
        }
        if (!ok) throw new Fail(1, "密码错误");
        u.isNew = false;
        return issueToken(u);
    }

    /**
     * AppUtils.encryptAES is not in the app's code, so its mode is unknown: AES/ECB and AES/CBC
     * (IV = key) over Base64 text are tried; null when neither gives text.
     */
    static String decryptLoginPassword(String b64) {
        byte[] key = LOGIN_AES_KEY.getBytes(StandardCharsets.UTF_8);
        for (String mode : new String[]{"AES/ECB/PKCS5Padding", "AES/CBC/PKCS5Padding"}) {
            try {
                Cipher c = Cipher.getInstance(mode);
                if (mode.contains("CBC")) c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(key));
                else c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
                return new String(c.doFinal(Base64.getMimeDecoder().decode(b64)), StandardCharsets.UTF_8);
            } catch (Exception ignored) {
            }
        }
        return null;
    }

    JsonObject changePassword(String email, String password, String code) {
        checkCode(email, code);
        User u = byEmail.get(checkEmail(email));
        if (u == null) throw new Fail(1, "账号不存在");
        setPassword(u, password);
        codes.remove(u.email);
        u.isNew = false;
        return issueToken(u);
    }

    /**
     * POST /user/register as RegisterViewModule sends it. Checked: the HMAC-SHA256 signature over
     * timestamp + nonce + encryption_data with the app's plain placeholder key, the timestamp
     * window and nonce reuse. The AES key inside is RSA-OAEP-wrapped with the public key written
     * in the app; its private half is the real backend's and cannot be had, so this stand-in can
     * only unwrap keys made with its own pair (rsaPublicKey in data.json, which the app wraps with
     * when the setting hltv.regkey names it). A body wrapped with any other key is refused as
     * undecryptable.
     */
    JsonObject registerEncrypted(String ts, String nonce, String signature, JsonObject body) {
        String enc = Catalog.s(body, "encryption_data");
        if (ts == null || nonce == null || signature == null) throw new Fail(1, "缺少签名");
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(REG_SIGN_KEY.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            String expect = hex(mac.doFinal((ts + nonce + enc).getBytes(StandardCharsets.UTF_8)));
            if (!expect.equalsIgnoreCase(signature)) throw new Fail(1, "签名错误");
        } catch (Fail f) {
            throw f;
        } catch (Exception e) {
            throw new Fail(1, "签名错误");
        }
        long t;
        try {
            t = Long.parseLong(ts);
        } catch (NumberFormatException e) {
            throw new Fail(1, "时间戳错误");
        }
        if (Math.abs(now() - t) > 300) throw new Fail(1, "请求已过期");
        if (!nonces.add(nonce)) throw new Fail(1, "重复请求");
        JsonObject params = decryptRegister(Catalog.s(body, "encrypted_key"), Catalog.s(body, "iv"), enc);
        if (params == null) throw new Fail(1, "注册数据无法解密");
        String email = params.has("email") ? Catalog.s(params, "email") : Catalog.s(params, "account");
        String password = params.has("password") ? Catalog.s(params, "password") : Catalog.s(params, "pwd");
        return register(email, password, Catalog.s(params, "code"));
    }

    private JsonObject decryptRegister(String wrappedKey, String ivB64, String data) {
        if (regKey == null) return null;
        byte[] aesKey = null;
        OAEPParameterSpec[] specs = {
                new OAEPParameterSpec("SHA-256", "MGF1", MGF1ParameterSpec.SHA1, PSource.PSpecified.DEFAULT),
                new OAEPParameterSpec("SHA-256", "MGF1", MGF1ParameterSpec.SHA256, PSource.PSpecified.DEFAULT)};
        for (OAEPParameterSpec spec : specs) {
            try {
                Cipher c = Cipher.getInstance("RSA/ECB/OAEPPadding");
                c.init(Cipher.DECRYPT_MODE, regKey, spec);
                aesKey = c.doFinal(Base64.getMimeDecoder().decode(wrappedKey));
                break;
            } catch (Exception ignored) {
            }
        }
        if (aesKey == null) return null;
        byte[] iv = Base64.getMimeDecoder().decode(ivB64);
        byte[] cipherText = Base64.getMimeDecoder().decode(data);
        // CryptoUtils is not in the app's code: a 16-byte IV is read as CBC, otherwise as GCM.
        for (String mode : iv.length == 16 ? new String[]{"AES/CBC/PKCS5Padding", "AES/GCM/NoPadding"}
                : new String[]{"AES/GCM/NoPadding", "AES/CBC/PKCS5Padding"}) {
            try {
                Cipher c = Cipher.getInstance(mode);
                SecretKeySpec k = new SecretKeySpec(aesKey, "AES");
                if (mode.contains("GCM")) c.init(Cipher.DECRYPT_MODE, k, new GCMParameterSpec(128, iv));
                else c.init(Cipher.DECRYPT_MODE, k, new IvParameterSpec(iv));
                String json = new String(c.doFinal(cipherText), StandardCharsets.UTF_8);
                return JsonParser.parseString(json).getAsJsonObject();
            } catch (Exception ignored) {
            }
        }
        return null;
    }

    // ---- self-built channel groups ----

    String newGroupCode() {
        String chars = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        String code;
        do {
            StringBuilder sb = new StringBuilder();
            for (int n = 0; n < 6; n++) sb.append(chars.charAt(random.nextInt(chars.length())));
            code = sb.toString();
        } while (groups.containsKey(code));
        return code;
    }

    /** Sources as the app sends them: [{name, url}], each needing a url. */
    static JsonArray checkSources(JsonElement e) {
        if (e == null || !e.isJsonArray() || e.getAsJsonArray().size() == 0) throw new Fail(1, "请添加频道");
        JsonArray out = new JsonArray();
        for (JsonElement s : e.getAsJsonArray()) {
            String url = Catalog.s(s, "url").trim();
            if (!url.matches("(?i)(https?|rtmp|rtsp|p2p)://\\S+")) throw new Fail(1, "频道地址无效：" + url);
            String name = Catalog.s(s, "name").trim();
            out.add(Catalog.obj("name", name.isEmpty() ? url : name, "url", url));
        }
        return out;
    }

    Group ownGroup(User u, String code) {
        Group g = groups.get(code);
        if (g == null || g.owner != u.id) throw new Fail(1, "频道组不存在");
        return g;
    }

    Group anyGroup(String code) {
        Group g = groups.get(code == null ? "" : code.trim().toUpperCase());
        if (g == null) throw new Fail(1, "自建码不存在");
        return g;
    }

    // ---- orders: created unpaid; only markPaid (a test's call) pays one ----

    Order newOrder(User u, JsonObject product, String way) {
        Order o = new Order();
        o.id = String.format("SO%08d%s", nextOrder++, randomHex(4));
        o.userId = u.id;
        o.pCode = Catalog.s(product, "pCode");
        o.days = Catalog.i(product, "days");
        o.way = way;
        orders.put(o.id, o);
        return o;
    }

    boolean markPaid(String orderId) {
        Order o = orders.get(orderId);
        if (o == null || o.paid) return false;
        o.paid = true;
        User u = byId.get(o.userId);
        u.expire = Math.max(u.expire, now()) + o.days * 86400L;
        return true;
    }
}
