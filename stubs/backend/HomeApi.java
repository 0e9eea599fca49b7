// Part of the backend stand-in (a stand-in for the app's unavailable server): home page (area C of endpoints.md).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;

/**
 * The index tab's lists (banners, tiles, notices, news, classes, exam countdowns), teachers, laws,
 * class tags and class sign-up. Rows of the home_* tables carry the crm project id as "pid" (the
 * id the index sends), except home_laws, keyed by the app's project id (laws_list sends p_id).
 * The version check, settings and home popup (area B) are served by AccountApi.
 */
public final class HomeApi {
    private static final String P = "/stu-center/";

    private final Store store;

    private HomeApi(Store store) {
        this.store = store;
    }

    static void register(BackendServer s) {
        HomeApi a = new HomeApi(s.store);
        s.tok(P + "class/list", r -> Reply.ok(a.rows("home_classes", "pid", r.p("pid"))));
        s.tok(P + "class/tag_list", r -> Reply.ok(a.rows("home_class_tags", "class_id", r.p("class_id"))));
        s.tok(P + "class/application", a::apply);
        s.tok(P + "index/get_by_pid", a::countdowns);
        s.tok(P + "index/new_list", r -> Reply.ok(a.rows("home_news", "pid", r.p("pid"))));
        s.tok(P + "index/notify_list", r -> Reply.ok(a.rows("home_notices", "pid", r.p("pid"))));
        s.tok(P + "index/func_list", r -> Reply.ok(a.rows("home_tiles", "pid", r.p("pid"))));
        s.tok(P + "index/carousel_list", r -> Reply.ok(a.rows("home_banners", "pid", r.p("pid"))));
        s.tok(P + "index/teacher_list", r -> Reply.ok(a.rows("home_teachers", "pid", r.p("pid"))));
        s.tok(P + "index/laws_list", r -> Reply.ok(a.rows("home_laws", "pid", r.p("p_id"))));
        s.tok(P + "msg_push/has_unread", a::hasUnread);
    }

    /** Test hook: publishes a new app version, as an operator would in the back office. */
    public static void publishVersion(BackendServer s, int version, String name, String content) {
        JsonObject v = s.store.db.getAsJsonObject("android_version");
        v.addProperty("version", version);
        v.addProperty("max_version", version);
        v.addProperty("max_version_name", name);
        v.addProperty("content", content);
    }

    /** Test hook: the home popup the app shows after start (show false hides it). */
    public static void publishPopup(BackendServer s, boolean show, String url) {
        JsonObject p = s.store.db.getAsJsonObject("pop_up");
        p.addProperty("show", show);
        p.addProperty("url", url);
    }

    /** Test hook: a copy of every table, for a test that changes shared state to put back. */
    public static JsonObject snapshot(BackendServer s) {
        return s.store.db.deepCopy();
    }

    /** Test hook: puts back the tables of a snapshot. */
    public static void restore(BackendServer s, JsonObject snapshot) {
        for (String key : new ArrayList<>(s.store.db.keySet())) s.store.db.remove(key);
        for (String key : snapshot.keySet()) s.store.db.add(key, snapshot.get(key).deepCopy());
    }

    /** Test hook: the class sign-ups stored so far. */
    public static int applications(BackendServer s) {
        return s.store.table("home_class_applications").size();
    }

    /** The rows of a table whose key column equals the value, in stored order. */
    private JsonArray rows(String table, String key, String value) {
        JsonArray out = new JsonArray();
        for (JsonElement e : store.table(table)) {
            if (e.getAsJsonObject().get(key).getAsString().equals(value)) out.add(e);
        }
        return out;
    }

    /** Days left to each stored exam date of the project, counted from today (0 once passed). */
    private Reply countdowns(Request r) {
        JsonArray out = new JsonArray();
        LocalDate today = LocalDate.now();
        for (JsonElement e : rows("home_exams", "pid", r.p("pid"))) {
            JsonObject row = e.getAsJsonObject();
            long days = ChronoUnit.DAYS.between(today, LocalDate.parse(row.get("exam_date").getAsString()));
            JsonObject o = new JsonObject();
            o.add("type_id", row.get("type_id"));
            o.add("type_name", row.get("type_name"));
            o.addProperty("remain_day", Math.max(0, days));
            out.add(o);
        }
        return Reply.ok(out);
    }

    /** A class sign-up: stored for the course advisers to call back. */
    private Reply apply(Request r) {
        String name = r.p("name");
        String phone = r.p("phone");
        if (name.length() < 2 || !phone.matches("1\\d{10}")) return Reply.fail(1, "姓名或手机号不正确");
        if (r.p("class_name").isEmpty()) return Reply.fail(1, "班级不存在");
        JsonObject row = new JsonObject();
        row.addProperty("stu_id", Store.stuId(r.user));
        row.addProperty("pid", r.p("pid"));
        row.addProperty("pname", r.p("pname"));
        row.addProperty("class_name", r.p("class_name"));
        row.addProperty("name", name);
        row.addProperty("phone", phone);
        row.addProperty("at", System.currentTimeMillis() / 1000);
        store.table("home_class_applications").add(row);
        return Reply.ok("");
    }

    /** True when the student has a message not yet read (the messages table, when one is kept). */
    private Reply hasUnread(Request r) {
        boolean unread = false;
        if (store.db.has("messages")) {
            int stuId = Store.stuId(r.user);
            for (JsonElement e : store.table("messages")) {
                JsonObject m = e.getAsJsonObject();
                boolean mine = !m.has("stu_id") || m.get("stu_id").getAsInt() == stuId;
                if (mine && m.has("is_read") && m.get("is_read").getAsInt() == 0) unread = true;
            }
        }
        return Reply.ok(unread);
    }
}
