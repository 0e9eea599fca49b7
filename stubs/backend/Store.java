// Part of the backend stand-in (a stand-in for the app's unavailable server): in-memory state.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;

/**
 * All state of the stand-in. db holds the tables of seed.json (resource /backend/seed.json) and
 * handlers change it in place; sessions and SMS codes live beside it. A user row is
 * {password, wx_openid, like_pid, proj_ids, count_order, fagliv, is_help, is_stu,
 * agree_id_app_list, user:{stu_id, stu_name, stu_phone, ...}}.
 */
final class Store {

    /** A token's owner: stuId 0 is a WeChat sign-in not yet bound to a student. */
    record Session(int stuId, String openid) {}

    private static final SecureRandom RANDOM = new SecureRandom();

    final JsonObject db;
    final Map<String, String> lastSms = new ConcurrentHashMap<>();
    private final Map<String, String> liveSms = new HashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();

    private Store(JsonObject db) {
        this.db = db;
    }

    static Store load() {
        InputStream in = Store.class.getResourceAsStream("/backend/seed.json");
        if (in == null) throw new IllegalStateException("resource /backend/seed.json not on the classpath");
        try (InputStreamReader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new Store(JsonParser.parseReader(r).getAsJsonObject());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    JsonArray table(String name) {
        return db.getAsJsonArray(name);
    }

    /** First row of the table that matches, or null. */
    JsonObject find(String table, Predicate<JsonObject> test) {
        for (JsonElement e : table(table)) {
            if (test.test(e.getAsJsonObject())) return e.getAsJsonObject();
        }
        return null;
    }

    static JsonObject info(JsonObject user) {
        return user.getAsJsonObject("user");
    }

    static int stuId(JsonObject user) {
        return info(user).get("stu_id").getAsInt();
    }

    JsonObject userById(int stuId) {
        return stuId <= 0 ? null : find("users", u -> stuId(u) == stuId);
    }

    JsonObject userByPhone(String phone) {
        return find("users", u -> info(u).get("stu_phone").getAsString().equals(phone));
    }

    String newId() {
        byte[] b = new byte[16];
        RANDOM.nextBytes(b);
        return HexFormat.of().formatHex(b);
    }

    Session session(String token) {
        return sessions.get(token);
    }

    /** A new token for the student (or an unbound WeChat sign-in); a student's older tokens end. */
    String issueToken(int stuId, String openid) {
        if (stuId > 0) revokeAll(stuId);
        String token = newId();
        sessions.put(token, new Session(stuId, openid));
        return token;
    }

    void revoke(String token) {
        sessions.remove(token);
    }

    void revokeAll(int stuId) {
        sessions.values().removeIf(s -> s.stuId() == stuId);
    }

    /** The SMS gateway: makes a 4-digit code for the phone (the app takes 4), keeps it and prints it. */
    void sendSms(String phone) {
        String code = String.format("%04d", RANDOM.nextInt(10_000));
        liveSms.put(phone, code);
        lastSms.put(phone, code);
        System.out.println("SMS to " + phone + ": " + code);
    }

    /** True when code is the phone's live SMS code; the code is then used up. */
    boolean takeSms(String phone, String code) {
        boolean ok = !code.isEmpty() && code.equals(liveSms.get(phone));
        if (ok) liveSms.remove(phone);
        return ok;
    }
}
