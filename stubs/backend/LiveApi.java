// Part of the backend stand-in (a stand-in for the app's unavailable server): area F of gaps/endpoints.md.
package backend;

import com.bokecc.sdk.mobile.live.DWLive;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Live classes, open classes and replays (F). A live_sessions row is one lesson with its times in
 * minutes from the server's start (start_min, length_min), its live room (room_id, user_id,
 * viewer_token: the room login this server issued) and the replay's video_id ("" while the replay
 * is being made). is_live is worked out from the clock: 1 not started, 0 live now, 2 ended without
 * a replay yet, 3 replay ready. Bookings are in live_marks. A ready replay is also a lesson of its
 * live course in course_videos (same id as live_id), which CourseApi serves through replay_list.
 */
final class LiveApi {

    private static final String P = "/stu-center/";

    private final Store store;

    private LiveApi(Store store) {
        this.store = store;
    }

    static void register(BackendServer s) {
        LiveApi a = new LiveApi(s.store);
        long now = System.currentTimeMillis() / 1000;
        for (JsonElement e : s.store.table("live_sessions")) {
            JsonObject l = e.getAsJsonObject();
            long start = now + l.get("start_min").getAsLong() * 60;
            l.addProperty("live_at_start", start);
            l.addProperty("live_at_end", start + l.get("length_min").getAsLong() * 60);
        }
        // The live SDK's room login is answered from the rooms this server issued.
        DWLive.setLoginChecker(a::roomLoginValid);
        s.tok(P + "live_stream/list", a::liveList);
        s.tok(P + "live_stream/public_live", a::publicLive);
        s.tok(P + "live_stream/mark_live", a::markLive);
        s.tok(P + "live_stream/with_group", a::withGroup);
        s.tok(P + "live_stream/with_time", a::withTime);
        s.tok(P + "live_stream_v2/get_subject", a::subjects);
        s.tok(P + "live_stream_v2/get_course", a::courses);
    }

    /** A room id and viewer token enter only a lesson that is live now with exactly that login. */
    private boolean roomLoginValid(String roomId, String viewerToken) {
        JsonObject l = store.find("live_sessions", x -> x.get("room_id").getAsString().equals(roomId));
        return l != null && status(l) == 0 && l.get("viewer_token").getAsString().equals(viewerToken);
    }

    /** Upcoming and live lessons of a project, or of a live course (the app sends it as subject_id). */
    private Reply liveList(Request r) {
        Predicate<JsonObject> which = l -> !l.get("is_public").getAsBoolean() && status(l) <= 1;
        if (!r.p("project_id").isEmpty()) which = which.and(l -> l.get("project_id").getAsString().equals(r.p("project_id")));
        if (!r.p("subject_id").isEmpty()) which = which.and(l -> l.get("course_id").getAsString().equals(r.p("subject_id")));
        JsonArray list = new JsonArray();
        for (JsonObject l : page(sessions(which, false), r.p("page"), r.p("limit"))) list.add(liveItem(l, r));
        JsonObject data = new JsonObject();
        data.add("list", list);
        return Reply.ok(data);
    }

    /** Open classes of the given projects: rule 1 upcoming and live, otherwise ended ones. */
    private Reply publicLive(Request r) {
        List<String> projects = new ArrayList<>();
        if (r.p("project_ids").startsWith("[")) {
            for (JsonElement e : JsonParser.parseString(r.p("project_ids")).getAsJsonArray()) projects.add(e.getAsString());
        } else if (!r.p("pid").isEmpty()) {
            projects.add(r.p("pid"));
        }
        boolean live = r.p("rule").equals("1");
        List<JsonObject> rows = sessions(l -> l.get("is_public").getAsBoolean()
                && projects.contains(l.get("project_id").getAsString()) && (status(l) <= 1) == live, !live);
        JsonArray out = new JsonArray();
        for (JsonObject l : page(rows, r.p("page"), r.p("count"))) {
            JsonObject o = new JsonObject();
            o.add("id", l.get("live_id"));
            o.add("pid", l.get("project_id"));
            for (String k : List.of("subject_id", "subject_name", "course_id", "course_name", "video_id")) o.add(k, l.get(k));
            o.add("video_name", l.get("live_name"));
            o.add("teacher_name", l.get("live_lecturer"));
            o.add("start_at", l.get("live_at_start"));
            o.add("end_at", l.get("live_at_end"));
            o.add("duration", l.get("duration"));
            o.addProperty("watching_at", 0);
            o.addProperty("is_live", status(l));
            o.addProperty("client_url", clientUrl(l));
            out.add(o);
        }
        return Reply.ok(out);
    }

    /** Books a reminder for a lesson that has not started. */
    private Reply markLive(Request r) {
        JsonObject l = session(r.p("live_id"));
        if (l == null) return Reply.fail(1, "直播不存在");
        if (status(l) != 1) return Reply.fail(1, "直播已开始，无需预约");
        if (marked(r, l)) return Reply.fail(1, "您已预约过该直播");
        JsonObject m = new JsonObject();
        m.addProperty("stu_id", Store.stuId(r.user));
        m.add("live_id", l.get("live_id"));
        store.table("live_marks").add(m);
        return Reply.ok(null);
    }

    /** Ended lessons of a project, grouped by subject and then by course. */
    private Reply withGroup(Request r) {
        Map<String, JsonObject> groups = new LinkedHashMap<>();
        Map<String, JsonObject> courses = new LinkedHashMap<>();
        for (JsonObject l : sessions(l -> ended(l) && inProject(l, r), false)) {
            JsonObject g = groups.computeIfAbsent(l.get("subject_id").getAsString(), k -> {
                JsonObject o = new JsonObject();
                o.add("project_id", l.get("project_id"));
                o.add("subject_id", l.get("subject_id"));
                o.add("subject_name", l.get("subject_name"));
                o.add("list", new JsonArray());
                return o;
            });
            JsonObject c = courses.computeIfAbsent(l.get("course_id").getAsString(), k -> {
                JsonObject o = new JsonObject();
                o.add("course_id", l.get("course_id"));
                o.add("course_name", l.get("course_name"));
                o.addProperty("course_count", 0);
                o.add("teacher", l.get("live_lecturer"));
                o.add("year", l.get("years"));
                g.getAsJsonArray("list").add(o);
                return o;
            });
            c.addProperty("course_count", c.get("course_count").getAsInt() + 1);
        }
        return Reply.ok(groups.values());
    }

    /** Ended lessons of a project, newest first, a page at a time. */
    private Reply withTime(Request r) {
        JsonArray list = new JsonArray();
        for (JsonObject l : page(sessions(l -> ended(l) && inProject(l, r), true), r.p("page"), r.p("limit"))) {
            JsonObject o = new JsonObject();
            for (String k : List.of("live_id", "live_name", "live_type", "live_lecturer", "live_at_start", "live_at_end",
                    "duration", "subject_id", "subject_name", "course_id", "course_name", "years")) o.add(k, l.get(k));
            o.addProperty("is_live", status(l));
            list.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return Reply.ok(data);
    }

    /** Subjects of a project that have ended lessons. */
    private Reply subjects(Request r) {
        Map<String, JsonObject> out = new LinkedHashMap<>();
        for (JsonObject l : sessions(l -> ended(l) && inProject(l, r), false)) {
            out.computeIfAbsent(l.get("subject_id").getAsString(), k -> {
                JsonObject o = new JsonObject();
                o.add("subject_id", l.get("subject_id"));
                o.add("subject_name", l.get("subject_name"));
                return o;
            });
        }
        return Reply.ok(out.values());
    }

    /** Live courses of a subject with their count of ended lessons. */
    private Reply courses(Request r) {
        Map<String, JsonObject> out = new LinkedHashMap<>();
        for (JsonObject l : sessions(l -> ended(l) && l.get("subject_id").getAsString().equals(r.p("subject_id")), false)) {
            JsonObject o = out.computeIfAbsent(l.get("course_id").getAsString(), k -> {
                JsonObject c = new JsonObject();
                c.add("course_id", l.get("course_id"));
                c.add("course_name", l.get("course_name"));
                c.add("year", l.get("years"));
                c.addProperty("class_count", 0);
                c.add("teacher_name", l.get("live_lecturer"));
                c.add("live_type", l.get("live_type"));
                return c;
            });
            o.addProperty("class_count", o.get("class_count").getAsInt() + 1);
        }
        return Reply.ok(out.values());
    }

    // ---- helpers ----

    private JsonObject liveItem(JsonObject l, Request r) {
        JsonObject o = new JsonObject();
        for (String k : List.of("live_id", "live_name", "subject_name", "course_name", "live_at_start", "live_at_end",
                "live_type", "live_lecturer")) o.add(k, l.get(k));
        o.addProperty("is_live", status(l));
        o.addProperty("is_mark", marked(r, l) ? 1 : 0);
        // The room login is handed out only while the lesson is live.
        o.addProperty("client_url", status(l) == 0 ? clientUrl(l) : "");
        return o;
    }

    /** The viewer page of the room, carrying the room id and "user id 密码:token" as the app parses them. */
    private static String clientUrl(JsonObject l) {
        return "https://view.live.example/api/view/index?roomid=" + l.get("room_id").getAsString()
                + "&userid=" + l.get("user_id").getAsString()
                + " 密码:" + l.get("viewer_token").getAsString();
    }

    private static int status(JsonObject l) {
        long now = System.currentTimeMillis() / 1000;
        if (now < l.get("live_at_start").getAsLong()) return 1;
        if (now < l.get("live_at_end").getAsLong()) return 0;
        return l.get("video_id").getAsString().isEmpty() ? 2 : 3;
    }

    private static boolean ended(JsonObject l) {
        return status(l) >= 2;
    }

    private static boolean inProject(JsonObject l, Request r) {
        return l.get("project_id").getAsString().equals(r.p("project_id"));
    }

    private boolean marked(Request r, JsonObject l) {
        int stu = Store.stuId(r.user);
        return store.find("live_marks", m -> m.get("stu_id").getAsInt() == stu
                && m.get("live_id").getAsInt() == l.get("live_id").getAsInt()) != null;
    }

    private JsonObject session(String liveId) {
        return store.find("live_sessions", l -> l.get("live_id").getAsString().equals(liveId));
    }

    /** Matching sessions by start time, oldest first or newest first. */
    private List<JsonObject> sessions(Predicate<JsonObject> which, boolean newestFirst) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : store.table("live_sessions")) {
            if (which.test(e.getAsJsonObject())) out.add(e.getAsJsonObject());
        }
        Comparator<JsonObject> byStart = Comparator.comparingLong(l -> l.get("live_at_start").getAsLong());
        out.sort(newestFirst ? byStart.reversed() : byStart);
        return out;
    }

    /** One page (1-based) of size limit; a missing page or limit gives everything. */
    private static List<JsonObject> page(List<JsonObject> rows, String page, String limit) {
        if (page.isEmpty() || limit.isEmpty()) return rows;
        int size = Math.max(1, Integer.parseInt(limit));
        int from = (Math.max(1, Integer.parseInt(page)) - 1) * size;
        return from >= rows.size() ? List.of() : rows.subList(from, Math.min(rows.size(), from + size));
    }
}
