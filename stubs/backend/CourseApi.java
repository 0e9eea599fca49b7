// Part of the backend stand-in (a stand-in for the app's unavailable server): area D and the notes of area E of gaps/endpoints.md.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

import static backend.Store.stuId;

/**
 * Courses, recorded lessons, watch records, study plans, statistics, favourites, trial classes and
 * notes. Rows: courses {id, pid, s_id, name, typ, year, ...}, course_videos {id, course_id, title,
 * teacher, video_id, duration}, watch_records (one per student and lesson), watch_log (one per
 * upload), notes, course_collects, study_plans, trial_classes. The lessons' video files
 * (/vod/<video_id>) are DownloadApi's.
 */
final class CourseApi {

    private static final String P = "/stu-center/";

    private final Store store;

    private CourseApi(BackendServer server) {
        this.store = server.store;
    }

    static void register(BackendServer s) {
        CourseApi a = new CourseApi(s);
        s.tok(P + "index/add_record", r -> Reply.ok(null));
        s.tok(P + "public/course_disables", a::courseDisables);
        s.tok(P + "index/get_buyer_class", a::buyerClass);
        s.tok(P + "statistics/learn_hour", a::learnHour);
        s.tok(P + "index/check_plan", a::checkPlan);
        s.tok(P + "index/add_plan", a::addPlan);
        s.tok(P + "index/sign_plan", a::signPlan);
        s.tok(P + "live_stream/replay_list", a::replayList);
        s.tok(P + "record/video_add_v2", a::addVideoRecord);
        s.tok(P + "lecturen_notes/history_v2", a::history);
        s.tok(P + "lecturen_notes/route_v2", a::route);
        s.tok(P + "statistics/v2/data_panel", a::dataPanel);
        s.tok(P + "statistics/question_log", a::questionLog);
        s.tok(P + "statistics/calendar", a::calendar);
        s.tok(P + "collect_course/add", a::addCollect);
        s.tok(P + "collect_course/del", a::deleteCollect);
        s.tok(P + "collect_course/list_v2", a::collectList);
        s.tok(P + "trial_class/sid", a::trialSubjects);
        s.tok(P + "trial_class/list", a::trialList);
        s.tok(P + "note/add", a::addNote);
        s.tok(P + "note/update", a::updateNote);
        s.tok(P + "note/del", a::deleteNote);
        s.tok(P + "note/get", a::notes);
        // A project's classes (CourseRecodeInfoActivity's class filter) are its courses.
        for (JsonElement e : a.store.table("projects")) {
            JsonObject p = e.getAsJsonObject();
            if (p.has("class_list") && !p.getAsJsonArray("class_list").isEmpty()) continue;
            JsonArray classes = new JsonArray();
            for (JsonObject c : a.rows("courses", c -> c.get("pid").getAsInt() == p.get("id").getAsInt())) {
                JsonObject o = new JsonObject();
                o.addProperty("class_id", c.get("id").getAsInt());
                o.addProperty("class_name", c.get("name").getAsString());
                classes.add(o);
            }
            p.add("class_list", classes);
        }
    }

    // ---- courses and lessons ----

    private Reply courseDisables(Request r) {
        JsonObject c = course(r.p("course_id"));
        if (c == null || !ownsProject(r.user, c.get("pid").getAsInt())) return Reply.fail(1, "课程不存在或未购买");
        if (c.has("disabled") && c.get("disabled").getAsBoolean()) return reply(0, "该课程已停用", false);
        return Reply.ok(true);
    }

    /** The bought courses of a project's subject, and the last lesson studied in it. */
    private Reply buyerClass(Request r) {
        int pid = i(r, "project_id");
        int sid = i(r, "s_id");
        if (!ownsProject(r.user, pid)) return Reply.fail(1, "您还未购买该项目课程");
        JsonArray list = new JsonArray();
        for (JsonObject c : rows("courses", c -> c.get("pid").getAsInt() == pid && c.get("s_id").getAsInt() == sid)) {
            JsonObject o = c.deepCopy();
            List<JsonObject> lessons = rows("course_videos", v -> v.get("course_id").getAsInt() == c.get("id").getAsInt());
            int total = 0, watched = 0;
            for (JsonObject v : lessons) {
                total += v.get("duration").getAsInt();
                JsonObject w = watch(r.user, v.get("id").getAsInt());
                if (w != null) watched += Math.min(v.get("duration").getAsInt(), w.get("lecture_at").getAsInt());
            }
            o.addProperty("count", lessons.size());
            o.addProperty("total_duration", total);
            o.addProperty("duration", watched);
            o.addProperty("progress", total == 0 ? 0 : Math.round(watched * 1000.0 / total) / 10.0);
            list.add(o);
        }
        JsonArray now = new JsonArray();
        JsonObject last = null;
        for (JsonObject w : rows("watch_records", w -> w.get("stu_id").getAsInt() == stuId(r.user))) {
            JsonObject c = course(w.get("course_id").getAsString());
            if (c != null && c.get("pid").getAsInt() == pid && c.get("s_id").getAsInt() == sid
                    && (last == null || w.get("seq").getAsInt() > last.get("seq").getAsInt())) {
                last = w;
            }
        }
        if (last != null) {
            JsonObject v = video(last.get("record_id").getAsInt());
            JsonObject c = course(last.get("course_id").getAsString());
            JsonObject d = new JsonObject();
            d.addProperty("cord_id", v.get("id").getAsInt());
            d.addProperty("cord_name", v.get("title").getAsString());
            d.addProperty("cord_s_id", c.get("id").getAsInt());
            d.addProperty("cord_typ", c.get("typ").getAsInt());
            d.addProperty("cord_url", v.get("video_id").getAsString());
            d.addProperty("cord_cc_id", v.get("id").getAsInt());
            d.addProperty("cord_dur", v.get("duration").getAsInt());
            d.addProperty("cord_total_at", v.get("duration").getAsInt());
            d.addProperty("cord_lecture_at", last.get("lecture_at").getAsInt());
            d.addProperty("cord_years", c.get("year").getAsInt());
            d.addProperty("watched_percent", percent(last, v));
            d.addProperty("teach_name", v.get("teacher").getAsString());
            d.addProperty("is_coll", collected(r.user, v.get("id").getAsInt()));
            JsonObject subject = new JsonObject();
            subject.addProperty("subject_id", sid);
            subject.addProperty("subject_name", subjectName(pid, sid));
            subject.addProperty("describe_url", "");
            JsonArray subjects = new JsonArray();
            subjects.add(subject);
            d.add("subject_list", subjects);
            now.add(d);
        }
        JsonObject data = new JsonObject();
        data.addProperty("total", list.size());
        data.add("list", list);
        data.add("now_data", now);
        return Reply.ok(data);
    }

    /** The lessons of a course with the student's progress and favourites. */
    private Reply replayList(Request r) {
        JsonObject c = course(r.p("course_id"));
        if (c == null) return Reply.fail(1, "课程不存在");
        int page = Math.max(1, i(r, "page")), limit = i(r, "limit") <= 0 ? 100 : i(r, "limit");
        List<JsonObject> lessons = rows("course_videos", v -> v.get("course_id").getAsInt() == c.get("id").getAsInt());
        JsonArray list = new JsonArray();
        for (JsonObject v : page(lessons, page, limit)) {
            JsonObject w = watch(r.user, v.get("id").getAsInt());
            JsonObject o = new JsonObject();
            o.addProperty("id", v.get("id").getAsInt());
            o.addProperty("course_id", c.get("id").getAsInt());
            o.addProperty("subject_id", c.get("s_id").getAsInt());
            o.addProperty("title", v.get("title").getAsString());
            o.addProperty("teacher", v.get("teacher").getAsString());
            o.addProperty("video_id", v.get("video_id").getAsString());
            o.addProperty("duration", v.get("duration").getAsInt());
            o.addProperty("platform", 1);
            o.addProperty("status", i(r, "type") == 2 ? 3 : 1);
            o.addProperty("is_coll", collected(r.user, v.get("id").getAsInt()));
            o.addProperty("watched_percent", w == null ? 0 : percent(w, v));
            o.addProperty("watching_at", w == null ? 0 : w.get("lecture_at").getAsInt());
            o.addProperty("years", c.get("year").getAsInt());
            o.addProperty("describe_url", "");
            list.add(o);
        }
        JsonObject data = new JsonObject();
        data.addProperty("count", lessons.size());
        data.addProperty("type", i(r, "type"));
        data.add("list", list);
        return Reply.ok(data);
    }

    /**
     * A watch record (CourseRecord.toMap): record_id is the lesson; each upload of a session
     * carries the session's total so far (version 1, 2, ...), so only the growth is counted.
     */
    private Reply addVideoRecord(Request r) {
        JsonObject v = video(i(r, "record_id"));
        JsonArray items = r.p("list").isEmpty() ? new JsonArray() : JsonParser.parseString(r.p("list")).getAsJsonArray();
        if (v == null || items.isEmpty()) {
            JsonObject fail = new JsonObject();
            fail.addProperty("record_id", r.p("record_id"));
            return reply(-1, v == null ? "课节不存在" : "记录为空", fail);
        }
        JsonObject w = watch(r.user, v.get("id").getAsInt());
        if (w == null) {
            w = new JsonObject();
            w.addProperty("stu_id", stuId(r.user));
            w.addProperty("record_id", v.get("id").getAsInt());
            w.addProperty("course_id", v.get("course_id").getAsInt());
            w.addProperty("study_at", 0);
            w.addProperty("version", 0);
            w.addProperty("session_study", 0);
            store.table("watch_records").add(w);
        }
        long now = System.currentTimeMillis() / 1000;
        for (JsonElement e : items) {
            JsonObject it = e.getAsJsonObject();
            int version = it.get("version").getAsInt();
            int study = it.get("study_at").getAsInt();
            int grown = version > w.get("version").getAsInt() && version > 1 ? Math.max(0, study - w.get("session_study").getAsInt()) : study;
            w.addProperty("version", version);
            w.addProperty("session_study", study);
            w.addProperty("study_at", w.get("study_at").getAsInt() + grown);
            w.addProperty("lecture_at", it.get("lecture_at").getAsInt());
            w.addProperty("status", it.get("status").getAsString());
            w.addProperty("last_learn_at", now);
            JsonObject log = new JsonObject();
            log.addProperty("stu_id", stuId(r.user));
            log.addProperty("record_id", v.get("id").getAsInt());
            log.addProperty("seconds", grown);
            log.addProperty("at", now);
            store.table("watch_log").add(log);
        }
        w.addProperty("seq", store.table("watch_log").size());
        return Reply.ok(null);
    }

    /** Lessons studied, newest first; type 1 recorded only, 2 live only, else all. */
    private Reply history(Request r) {
        int type = i(r, "type");
        List<JsonObject> mine = rows("watch_records", w -> w.get("stu_id").getAsInt() == stuId(r.user));
        mine.removeIf(w -> {
            int typ = course(w.get("course_id").getAsString()).get("typ").getAsInt();
            return (type == 1 || type == 2) && typ != type;
        });
        mine.sort(Comparator.comparingInt((JsonObject w) -> w.get("seq").getAsInt()).reversed());
        JsonArray list = new JsonArray();
        for (JsonObject w : page(mine, Math.max(1, i(r, "page")), i(r, "limit") <= 0 ? 10 : i(r, "limit"))) {
            JsonObject v = video(w.get("record_id").getAsInt());
            JsonObject c = course(w.get("course_id").getAsString());
            JsonObject o = entry(w, v, c);
            o.addProperty("id", v.get("id").getAsInt());
            o.addProperty("project_id", c.get("pid").getAsInt());
            o.addProperty("subject_id", c.get("s_id").getAsInt());
            o.addProperty("course_id", c.get("id").getAsInt());
            o.addProperty("record_url", v.get("video_id").getAsString());
            o.addProperty("record_lecture_at", w.get("lecture_at").getAsInt());
            o.addProperty("watched_percent", percent(w, v));
            o.addProperty("is_coll", collected(r.user, v.get("id").getAsInt()));
            o.addProperty("teach_name", v.get("teacher").getAsString());
            list.add(o);
        }
        return listData(list);
    }

    /** Every upload, newest first (the listening track; watch_log is in upload order). */
    private Reply route(Request r) {
        List<JsonObject> mine = rows("watch_log", l -> l.get("stu_id").getAsInt() == stuId(r.user));
        Collections.reverse(mine);
        JsonArray list = new JsonArray();
        for (JsonObject l : page(mine, Math.max(1, i(r, "page")), i(r, "limit") <= 0 ? 20 : i(r, "limit"))) {
            JsonObject v = video(l.get("record_id").getAsInt());
            JsonObject w = watch(r.user, v.get("id").getAsInt());
            JsonObject o = entry(w, v, course(v.get("course_id").getAsString()));
            o.addProperty("total_time", l.get("seconds").getAsInt());
            o.addProperty("last_learn_at", l.get("at").getAsLong());
            list.add(o);
        }
        return listData(list);
    }

    // ---- study time and plans ----

    private Reply learnHour(Request r) {
        JsonObject d = new JsonObject();
        d.addProperty("today_second", studied(r.user, LocalDate.now(), null));
        d.addProperty("total_second", studied(r.user, null, null));
        return Reply.ok(d);
    }

    private Reply checkPlan(Request r) {
        JsonObject plan = plan(r.user, r.p("pid"));
        if (plan == null) return Reply.ok(null);
        String today = LocalDate.now().toString();
        JsonObject d = new JsonObject();
        d.addProperty("plan_question", plan.get("plan_question").getAsInt());
        d.addProperty("plan_video", plan.get("plan_video").getAsInt());
        JsonObject project = store.find("projects", p -> p.get("crm_id").getAsString().equals(r.p("pid")));
        d.addProperty("complete_question", project == null ? 0 : answers(r.user, project.get("id").getAsInt()).stream()
                .filter(l -> Instant.ofEpochSecond(l.get("at").getAsLong()).atZone(ZoneId.systemDefault()).toLocalDate().toString().equals(today)).count());
        d.addProperty("complete_video", studied(r.user, LocalDate.now(), null));
        d.addProperty("continue_count", plan.get("continue_count").getAsInt());
        d.addProperty("is_sign", today.equals(plan.get("signed_on").getAsString()));
        return Reply.ok(d);
    }

    private Reply addPlan(Request r) {
        if (i(r, "quest_count") <= 0 && i(r, "video_duration") <= 0) return Reply.fail(1, "请设置学习目标");
        JsonObject plan = plan(r.user, r.p("pid"));
        if (plan == null) {
            plan = new JsonObject();
            plan.addProperty("stu_id", stuId(r.user));
            plan.addProperty("pid", r.p("pid"));
            plan.addProperty("continue_count", 0);
            plan.addProperty("signed_on", "");
            store.table("study_plans").add(plan);
        }
        plan.addProperty("plan_question", i(r, "quest_count"));
        plan.addProperty("plan_video", i(r, "video_duration"));
        return Reply.ok(null);
    }

    private Reply signPlan(Request r) {
        JsonObject plan = plan(r.user, r.p("pid"));
        if (plan == null) return Reply.fail(1, "请先设置学习计划");
        LocalDate today = LocalDate.now();
        if (today.toString().equals(plan.get("signed_on").getAsString())) return Reply.fail(1, "今天已打卡");
        if (studied(r.user, today, null) < plan.get("plan_video").getAsInt() * 60) return Reply.fail(1, "还不满足学习条件加油学习吧");
        boolean streak = today.minusDays(1).toString().equals(plan.get("signed_on").getAsString());
        plan.addProperty("continue_count", streak ? plan.get("continue_count").getAsInt() + 1 : 1);
        plan.addProperty("signed_on", today.toString());
        return Reply.ok(null);
    }

    // ---- statistics ----

    /** The data panel of one class (course) or of all the project's classes, for a study year. */
    private Reply dataPanel(Request r) {
        String classId = r.p("class_id");
        int pid = i(r, "project_id");
        int year = i(r, "course_year");
        Predicate<JsonObject> inClass = c -> c.get("pid").getAsInt() == pid
                && (classId.isEmpty() || "0".equals(classId) || c.get("id").getAsString().equals(classId));
        Predicate<JsonObject> logInClass = l -> {
            JsonObject v = video(l.get("record_id").getAsInt());
            return v != null && inClass.test(course(v.get("course_id").getAsString()))
                    && (year == 0 || Instant.ofEpochSecond(l.get("at").getAsLong()).atZone(ZoneId.systemDefault()).getYear() == year);
        };
        JsonArray lessons = new JsonArray();
        int liveCount = 0, liveDone = 0, liveSeconds = 0;
        for (JsonObject c : rows("courses", inClass)) {
            int seconds = 0, total = 0;
            for (JsonObject v : rows("course_videos", v -> v.get("course_id").getAsInt() == c.get("id").getAsInt())) {
                int id = v.get("id").getAsInt();
                int studied = studied(r.user, null, l -> l.get("record_id").getAsInt() == id && logInClass.test(l));
                JsonObject w = watch(r.user, id);
                total += v.get("duration").getAsInt();
                seconds += studied;
                if (c.get("typ").getAsInt() == 2) {
                    liveCount++;
                    if (w != null && percent(w, v) >= 90) liveDone++;
                    liveSeconds += studied;
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("id", c.get("id").getAsInt());
            o.addProperty("name", c.get("name").getAsString());
            o.addProperty("seconds", seconds);
            o.addProperty("done_rate", total == 0 ? "0" : String.valueOf(Math.min(100, seconds * 100 / total)));
            lessons.add(o);
        }
        JsonObject d = new JsonObject();
        d.addProperty("learn_day", days(r.user, logInClass).size());
        d.addProperty("today_second", studied(r.user, LocalDate.now(), logInClass));
        d.addProperty("total_second", studied(r.user, null, logInClass));
        d.addProperty("live_back_count", liveCount);
        d.addProperty("live_done_rate", liveCount == 0 ? "0" : String.valueOf(liveDone * 100 / liveCount));
        d.addProperty("live_valid_duration", liveSeconds);
        d.addProperty("estimate_count", 0);
        d.addProperty("estimate_done_rate", "0");
        d.add("lessons", lessons);
        return Reply.ok(d);
    }

    /** The project's answers of this user (q_log): all of them, and the distinct questions answered. */
    private Reply questionLog(Request r) {
        List<JsonObject> answers = answers(r.user, i(r, "project_id"));
        Set<Integer> distinct = new HashSet<>();
        for (JsonObject l : answers) distinct.add(l.get("q_id").getAsInt());
        JsonObject d = new JsonObject();
        d.addProperty("total", answers.size());
        d.addProperty("valid_count", distinct.size());
        return Reply.ok(d);
    }

    /** The user's answers (q_log) to the questions of the project's nodes. */
    private List<JsonObject> answers(JsonObject user, int pid) {
        Set<Integer> inProject = new HashSet<>();
        for (JsonObject n : rows("q_nodes", n -> n.get("pid").getAsInt() == pid)) inProject.add(n.get("id").getAsInt());
        Set<Integer> questions = new HashSet<>();
        for (JsonObject q : rows("q_questions", q -> inProject.contains(q.get("node_id").getAsInt()))) questions.add(q.get("id").getAsInt());
        return rows("q_log", l -> l.get("stu_id").getAsInt() == stuId(user) && questions.contains(l.get("q_id").getAsInt()));
    }

    /** Study seconds per day between start_at and end_at; a day counts as valid from 30 minutes. */
    private Reply calendar(Request r) {
        ZoneId zone = ZoneId.systemDefault();
        LocalDate from = Instant.ofEpochSecond(l(r, "start_at")).atZone(zone).toLocalDate();
        LocalDate to = Instant.ofEpochSecond(l(r, "end_at")).atZone(zone).toLocalDate();
        String classId = r.p("class_id");
        Predicate<JsonObject> inClass = l -> {
            JsonObject v = video(l.get("record_id").getAsInt());
            return classId.isEmpty() || "0".equals(classId) || (v != null && v.get("course_id").getAsString().equals(classId));
        };
        Map<LocalDate, Long> perDay = days(r.user, inClass);
        Map<String, JsonArray> months = new LinkedHashMap<>();
        long validTotal = 0;
        int validDays = 0;
        for (LocalDate day = from; !day.isAfter(to); day = day.plusDays(1)) {
            long seconds = perDay.getOrDefault(day, 0L);
            boolean valid = seconds >= 1800;
            if (valid) {
                validTotal += seconds;
                validDays++;
            }
            JsonObject o = new JsonObject();
            o.addProperty("day", String.valueOf(day.getDayOfMonth()));
            o.addProperty("duration", seconds);
            o.addProperty("is_valid", valid);
            // The day's first and last study moments (an upload ends its seconds of watching).
            long first = 0, last = 0;
            for (JsonObject l : rows("watch_log", l -> l.get("stu_id").getAsInt() == stuId(r.user) && inClass.test(l))) {
                long at = l.get("at").getAsLong();
                if (!Instant.ofEpochSecond(at).atZone(zone).toLocalDate().equals(day)) continue;
                long start = at - l.get("seconds").getAsLong();
                first = first == 0 ? start : Math.min(first, start);
                last = Math.max(last, at);
            }
            o.addProperty("today_start_at", first);
            o.addProperty("today_end_at", last);
            months.computeIfAbsent(day.toString().substring(0, 7), k -> new JsonArray()).add(o);
        }
        JsonArray monthList = new JsonArray();
        months.forEach((m, days) -> {
            JsonObject o = new JsonObject();
            o.addProperty("month", m);
            o.add("day_details", days);
            monthList.add(o);
        });
        JsonObject d = new JsonObject();
        d.addProperty("total_valid_dur", validTotal);
        d.addProperty("valid_day_count", validDays);
        d.add("month_list", monthList);
        return Reply.ok(d);
    }

    // ---- favourites ----

    private Reply addCollect(Request r) {
        JsonObject v = video(i(r, "play_id"));
        if (v == null) return Reply.fail(1, "课节不存在");
        if (collected(r.user, v.get("id").getAsInt())) return Reply.fail(1, "已收藏");
        JsonObject o = new JsonObject();
        o.addProperty("stu_id", stuId(r.user));
        o.addProperty("play_id", v.get("id").getAsInt());
        o.addProperty("at", System.currentTimeMillis() / 1000);
        store.table("course_collects").add(o);
        return Reply.ok(null);
    }

    private Reply deleteCollect(Request r) {
        List<String> ids = List.of(r.p("play_ids").split(","));
        if (r.p("play_ids").isEmpty()) return Reply.fail(1, "请选择要取消收藏的课节");
        store.table("course_collects").asList().removeIf(e -> e.getAsJsonObject().get("stu_id").getAsInt() == stuId(r.user)
                && ids.contains(e.getAsJsonObject().get("play_id").getAsString()));
        return Reply.ok(null);
    }

    /** Favourites of a project grouped by subject, then course. */
    private Reply collectList(Request r) {
        int pid = i(r, "project_id");
        Map<Integer, JsonObject> subjects = new LinkedHashMap<>();
        Map<Integer, JsonObject> courses = new LinkedHashMap<>();
        for (JsonObject f : rows("course_collects", f -> f.get("stu_id").getAsInt() == stuId(r.user))) {
            JsonObject v = video(f.get("play_id").getAsInt());
            JsonObject c = course(v.get("course_id").getAsString());
            if (c.get("pid").getAsInt() != pid) continue;
            int sid = c.get("s_id").getAsInt();
            JsonObject s = subjects.computeIfAbsent(sid, k -> {
                JsonObject o = new JsonObject();
                o.addProperty("subject_id", k);
                o.addProperty("subject_name", subjectName(pid, k));
                o.addProperty("course_id", c.get("id").getAsInt());
                o.add("course_list", new JsonArray());
                return o;
            });
            JsonObject cl = courses.computeIfAbsent(c.get("id").getAsInt(), k -> {
                JsonObject o = new JsonObject();
                o.addProperty("class_id", k);
                o.addProperty("class_name", c.get("name").getAsString());
                o.addProperty("course_id", k);
                o.addProperty("course_name", c.get("name").getAsString());
                o.addProperty("is_live", c.get("typ").getAsInt() == 2 ? 1 : 0);
                o.addProperty("year", c.get("year").getAsInt());
                o.add("video_list", new JsonArray());
                s.getAsJsonArray("course_list").add(o);
                return o;
            });
            JsonObject w = watch(r.user, v.get("id").getAsInt());
            JsonObject o = new JsonObject();
            o.addProperty("id", v.get("id").getAsInt());
            o.addProperty("name", v.get("title").getAsString());
            o.addProperty("url", v.get("video_id").getAsString());
            o.addProperty("is_live", c.get("typ").getAsInt() == 2 ? 1 : 0);
            o.addProperty("now_time", w == null ? 0 : w.get("lecture_at").getAsInt());
            o.addProperty("teach_name", v.get("teacher").getAsString());
            o.addProperty("year", c.get("year").getAsInt());
            o.addProperty("subject_id", sid);
            o.addProperty("subject_name", subjectName(pid, sid));
            o.addProperty("subject_type_id", sid);
            o.addProperty("subject_type_name", subjectName(pid, sid));
            o.addProperty("projectId", pid);
            o.addProperty("projectName", project(pid).get("name").getAsString());
            o.addProperty("duration", v.get("duration").getAsInt());
            o.addProperty("video_id", v.get("video_id").getAsString());
            o.addProperty("course_id", c.get("id").getAsInt());
            cl.getAsJsonArray("video_list").add(o);
        }
        JsonArray data = new JsonArray();
        subjects.values().forEach(data::add);
        return Reply.ok(data);
    }

    // ---- trial classes ----

    /** The subjects with trial classes; pid is the project's CRM id, as in the trial rows. */
    private Reply trialSubjects(Request r) {
        int pid = i(r, "pid");
        JsonObject project = store.find("projects", p -> p.get("crm_id").getAsInt() == pid);
        JsonArray data = new JsonArray();
        List<Integer> seen = new ArrayList<>();
        for (JsonObject t : rows("trial_classes", t -> t.get("pid").getAsInt() == pid)) {
            int sid = t.get("sid").getAsInt();
            if (seen.contains(sid)) continue;
            seen.add(sid);
            JsonObject o = new JsonObject();
            o.addProperty("sid", sid);
            o.addProperty("name", project == null ? "" : subjectName(project.get("id").getAsInt(), sid));
            data.add(o);
        }
        return Reply.ok(data);
    }

    private Reply trialList(Request r) {
        JsonArray data = new JsonArray();
        for (JsonObject t : rows("trial_classes", t -> t.get("pid").getAsInt() == i(r, "pid") && t.get("sid").getAsInt() == i(r, "sid"))) {
            data.add(t.deepCopy());
        }
        return Reply.ok(data);
    }

    // ---- notes ----

    private Reply addNote(Request r) {
        if (r.p("descript").isEmpty()) return Reply.fail(1, "笔记内容不能为空");
        JsonObject v = store.find("course_videos", x -> x.get("video_id").getAsString().equals(r.p("video_id")));
        if (v == null) return Reply.fail(1, "视频不存在");
        int id = 1;
        for (JsonElement e : store.table("notes")) id = Math.max(id, e.getAsJsonObject().get("id").getAsInt() + 1);
        JsonObject n = new JsonObject();
        n.addProperty("id", id);
        n.addProperty("stu_id", stuId(r.user));
        n.addProperty("video_id", v.get("video_id").getAsString());
        n.addProperty("desc", r.p("descript"));
        n.addProperty("time_point", i(r, "time_point"));
        n.addProperty("at", System.currentTimeMillis() / 1000);
        store.table("notes").add(n);
        return Reply.ok(null);
    }

    private Reply updateNote(Request r) {
        JsonObject n = note(r);
        if (n == null) return Reply.fail(1, "笔记不存在");
        if (r.p("descript").isEmpty()) return Reply.fail(1, "笔记内容不能为空");
        n.addProperty("desc", r.p("descript"));
        return Reply.ok(null);
    }

    private Reply deleteNote(Request r) {
        JsonObject n = note(r);
        if (n == null) return Reply.fail(1, "笔记不存在");
        store.table("notes").remove(n);
        return Reply.ok(null);
    }

    /** The student's notes of one video (or all, video_id ""), grouped by course. */
    private Reply notes(Request r) {
        String videoId = r.p("video_id");
        Map<String, JsonObject> groups = new LinkedHashMap<>();
        for (JsonObject n : rows("notes", n -> n.get("stu_id").getAsInt() == stuId(r.user)
                && (videoId.isEmpty() || n.get("video_id").getAsString().equals(videoId)))) {
            JsonObject v = store.find("course_videos", x -> x.get("video_id").getAsString().equals(n.get("video_id").getAsString()));
            String courseName = course(v.get("course_id").getAsString()).get("name").getAsString();
            JsonObject g = groups.computeIfAbsent(courseName, k -> {
                JsonObject o = new JsonObject();
                o.addProperty("name", k);
                o.add("list", new JsonArray());
                return o;
            });
            JsonObject o = new JsonObject();
            o.addProperty("id", n.get("id").getAsInt());
            o.addProperty("desc", n.get("desc").getAsString());
            o.addProperty("time_point", n.get("time_point").getAsInt());
            o.addProperty("pyaclass_name", v.get("title").getAsString());
            o.addProperty("rootName", courseName);
            g.getAsJsonArray("list").add(o);
        }
        JsonArray data = new JsonArray();
        groups.values().forEach(data::add);
        return Reply.ok(data);
    }

    // ---- helpers ----

    /** An envelope with data on a failure too (e.g. -1 with the FailData of video_add_v2). */
    private static Reply reply(int code, String msg, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("err", code);
        o.addProperty("msg", msg);
        o.add("data", Reply.GSON.toJsonTree(data));
        return Reply.raw(Reply.GSON.toJson(o).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
    }

    private static int i(Request r, String name) {
        return (int) l(r, name);
    }

    private static long l(Request r, String name) {
        try {
            return (long) Double.parseDouble(r.p(name));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private JsonObject note(Request r) {
        return store.find("notes", n -> n.get("id").getAsString().equals(r.p("id")) && n.get("stu_id").getAsInt() == stuId(r.user));
    }

    private List<JsonObject> rows(String table, Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : store.table(table)) {
            if (test.test(e.getAsJsonObject())) out.add(e.getAsJsonObject());
        }
        return out;
    }

    private static <T> List<T> page(List<T> all, int page, int limit) {
        int from = Math.min(all.size(), (page - 1) * limit);
        return all.subList(from, Math.min(all.size(), from + limit));
    }

    private static Reply listData(JsonArray list) {
        JsonObject data = new JsonObject();
        data.add("list", list);
        return Reply.ok(data);
    }

    private JsonObject entry(JsonObject w, JsonObject v, JsonObject c) {
        JsonObject o = new JsonObject();
        o.addProperty("record_name", v.get("title").getAsString());
        o.addProperty("course_name", c.get("name").getAsString());
        o.addProperty("subject_name", subjectName(c.get("pid").getAsInt(), c.get("s_id").getAsInt()));
        o.addProperty("total_time", v.get("duration").getAsInt());
        o.addProperty("years", c.get("year").getAsInt());
        o.addProperty("is_live", c.get("typ").getAsInt() == 2 ? 1 : 0);
        o.addProperty("last_learn_at", w == null ? 0 : w.get("last_learn_at").getAsLong());
        return o;
    }

    private JsonObject course(String id) {
        return store.find("courses", c -> c.get("id").getAsString().equals(id));
    }

    private JsonObject video(int id) {
        return store.find("course_videos", v -> v.get("id").getAsInt() == id);
    }

    private JsonObject project(int id) {
        return store.find("projects", p -> p.get("id").getAsInt() == id);
    }

    private String subjectName(int pid, int sid) {
        JsonObject p = project(pid);
        if (p != null) {
            for (JsonElement s : p.getAsJsonArray("subject_list")) {
                if (s.getAsJsonObject().get("s_id").getAsInt() == sid) return s.getAsJsonObject().get("s_name").getAsString();
            }
        }
        return "";
    }

    private JsonObject watch(JsonObject user, int recordId) {
        return store.find("watch_records", w -> w.get("stu_id").getAsInt() == stuId(user) && w.get("record_id").getAsInt() == recordId);
    }

    private boolean collected(JsonObject user, int playId) {
        return store.find("course_collects", f -> f.get("stu_id").getAsInt() == stuId(user) && f.get("play_id").getAsInt() == playId) != null;
    }

    private JsonObject plan(JsonObject user, String pid) {
        return store.find("study_plans", p -> p.get("stu_id").getAsInt() == stuId(user) && p.get("pid").getAsString().equals(pid));
    }

    private static boolean ownsProject(JsonObject user, int pid) {
        for (JsonElement e : user.getAsJsonArray("proj_ids")) {
            if (e.getAsInt() == pid) return true;
        }
        return false;
    }

    private static int percent(JsonObject w, JsonObject v) {
        int duration = v.get("duration").getAsInt();
        return duration <= 0 ? 0 : Math.min(100, w.get("lecture_at").getAsInt() * 100 / duration);
    }

    /** Seconds studied per day (watch_log rows passing the filter). */
    private Map<LocalDate, Long> days(JsonObject user, Predicate<JsonObject> filter) {
        Map<LocalDate, Long> out = new LinkedHashMap<>();
        for (JsonObject l : rows("watch_log", l -> l.get("stu_id").getAsInt() == stuId(user) && (filter == null || filter.test(l)))) {
            LocalDate day = Instant.ofEpochSecond(l.get("at").getAsLong()).atZone(ZoneId.systemDefault()).toLocalDate();
            out.merge(day, l.get("seconds").getAsLong(), Long::sum);
        }
        return out;
    }

    /** Seconds studied on the day (null: ever). */
    private int studied(JsonObject user, LocalDate day, Predicate<JsonObject> filter) {
        long sum = 0;
        for (Map.Entry<LocalDate, Long> e : days(user, filter).entrySet()) {
            if (day == null || day.equals(e.getKey())) sum += e.getValue();
        }
        return (int) sum;
    }
}
