// Part of the backend stand-in (a stand-in for the app's unavailable server): area G of gaps/endpoints.md and the H5 question pages.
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
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

import static backend.Store.stuId;

/**
 * The question bank (G). Seed tables: q_nodes (papers and chapters, n_type = bank type), q_questions
 * (node_id, or exam_id for mock-exam questions), exams. Per-user tables: q_log (every answer given),
 * q_wrong (the wrong book), q_coll (collection), q_records (one row per submitted practice),
 * exam_scores, q_wrong_mode. The H5 pages the app opens in its WebViews are served at "/" and post
 * their answers to h5/submit and h5/collect.
 */
final class QuestionApi {

    private static final String P = "/stu-center/";
    private static final int[] TYPES = {1, 2, 3, 6, 7, 8};
    private static final String[] KINDS = {"", "单选题", "多选题", "判断题"};

    private final Store store;

    private QuestionApi(BackendServer server) {
        this.store = server.store;
    }

    static void register(BackendServer s) {
        QuestionApi a = new QuestionApi(s);
        s.tok(P + "index/practice", a::todayPractice);
        s.tok(P + "question/progress", a::progress);
        s.tok(P + "question/continue_exam", a::continueExam);
        s.tok(P + "question/subject_list", a::subjectList);
        s.tok(P + "question/high_wrong_list", a::highWrongList);
        s.tok(P + "question/introduce", a::introduce);
        s.tok(P + "question/chapter_type", a::chapterTypes);
        s.tok(P + "question/coll_list", a::collList);
        s.tok(P + "question/coll_info", a::collInfo);
        s.tok(P + "question/recode_list", a::recodeList);
        s.tok(P + "question/recode_statistics", a::recodeStatistics);
        s.tok(P + "onlie_test_v1/list", a::examList);
        s.tok(P + "onlie_test_v1/certificate", a::certificate);
        s.tok(P + "topic_err/err_count", a::wrongCount);
        s.tok(P + "topic_err/get_mode", r -> Reply.ok(a.wrongMode(stuId(r.user))));
        s.tok(P + "topic_err/modify_mode", a::modifyMode);
        s.tok(P + "topic_err/paper_menu", r -> a.wrongMenu(r, false));
        s.tok(P + "topic_err/chapter_menu", r -> a.wrongMenu(r, true));
        s.tok(P + "topic_err/paper_sub_menu", r -> a.wrongSubMenu(r, false));
        s.tok(P + "topic_err/chapter_sub_menu", r -> a.wrongSubMenu(r, true));
        s.open("/", a::page);
        s.tok("/h5/submit", a::submit);
        s.tok("/h5/collect", a::collect);
    }

    // ---- helpers over the tables ----

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static boolean today(long at) {
        ZoneId zone = ZoneId.systemDefault();
        return Instant.ofEpochSecond(at).atZone(zone).toLocalDate().equals(LocalDate.now(zone));
    }

    private static int num(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static int i(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsInt() : 0;
    }

    private List<JsonObject> rows(String table, Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : store.table(table)) {
            if (test.test(e.getAsJsonObject())) out.add(e.getAsJsonObject());
        }
        return out;
    }

    private JsonObject node(int id) {
        return store.find("q_nodes", n -> i(n, "id") == id);
    }

    private JsonObject question(int id) {
        return store.find("q_questions", q -> i(q, "id") == id);
    }

    private List<JsonObject> questionsOf(int nodeId) {
        return rows("q_questions", q -> i(q, "node_id") == nodeId && nodeId > 0);
    }

    private static Predicate<JsonObject> mine(int stu) {
        return o -> i(o, "stu_id") == stu;
    }

    /** The user's latest answer to each question: question id to right (true) or wrong. */
    private Map<Integer, Boolean> latest(int stu) {
        Map<Integer, Boolean> out = new LinkedHashMap<>();
        for (JsonObject l : rows("q_log", mine(stu))) out.put(i(l, "q_id"), l.get("right").getAsBoolean());
        return out;
    }

    private List<JsonObject> wrongBook(int stu) {
        return rows("q_wrong", mine(stu));
    }

    private boolean collected(int stu, int qId) {
        return store.find("q_coll", c -> i(c, "stu_id") == stu && i(c, "q_id") == qId) != null;
    }

    private String subjectName(int sid) {
        for (JsonElement p : store.table("projects")) {
            for (JsonElement s : p.getAsJsonObject().getAsJsonArray("subject_list")) {
                if (i(s.getAsJsonObject(), "s_id") == sid) return s.getAsJsonObject().get("s_name").getAsString();
            }
        }
        return "";
    }

    private static String typeName(int type) {
        switch (type) {
            case 1: return "历年真题";
            case 2: return "章节练习";
            case 3: return "模拟试卷";
            case 6: return "月考";
            case 7: return "高频错题";
            case 8: return "高频考点";
            default: return "";
        }
    }

    private static Set<Integer> intList(String json) {
        Set<Integer> out = new LinkedHashSet<>();
        for (String s : json.replaceAll("[\\[\\]\\s]", "").split(",")) {
            if (!s.isEmpty()) out.add(num(s));
        }
        return out;
    }

    // ---- the question-bank tab ----

    /** Today's answers and wrong answers; strings, as SubjectTopBean reads them. */
    private Reply todayPractice(Request r) {
        int total = 0, err = 0;
        for (JsonObject l : rows("q_log", mine(stuId(r.user)))) {
            if (!today(l.get("at").getAsLong())) continue;
            total++;
            if (!l.get("right").getAsBoolean()) err++;
        }
        JsonObject d = new JsonObject();
        d.addProperty("total", String.valueOf(total));
        d.addProperty("err_count", String.valueOf(err));
        return Reply.ok(d);
    }

    /** Per bank type of the subject: the share of its questions the user has answered, in percent. */
    private Reply progress(Request r) {
        int sid = num(r.p("sid"));
        Map<Integer, Boolean> done = latest(stuId(r.user));
        JsonArray out = new JsonArray();
        for (int type : TYPES) {
            int all = 0, did = 0;
            for (JsonObject n : rows("q_nodes", n -> i(n, "sid") == sid && i(n, "n_type") == type)) {
                for (JsonObject q : questionsOf(i(n, "id"))) {
                    all++;
                    if (done.containsKey(i(q, "id"))) did++;
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("type_id", type);
            o.addProperty("rate", String.valueOf(all == 0 ? 0 : did * 100 / all));
            out.add(o);
        }
        return Reply.ok(out);
    }

    /** The last chapter practice of the subject, to pick up again; null data when there is none. */
    private Reply continueExam(Request r) {
        int sid = num(r.p("subject_id"));
        List<JsonObject> recs = rows("q_records", mine(stuId(r.user)).and(x -> i(x, "sid") == sid && i(x, "type_id") == 2));
        if (recs.isEmpty()) return Reply.ok(null);
        JsonObject last = recs.get(recs.size() - 1);
        JsonObject d = new JsonObject();
        d.addProperty("tq_id", i(last, "node_id"));
        d.addProperty("name", last.get("sname").getAsString());
        d.addProperty("type", 2);
        d.addProperty("t_dotype", 1);
        d.add("s_type", last.has("s_type") ? last.get("s_type").deepCopy() : JsonParser.parseString("[-1]"));
        return Reply.ok(d);
    }

    /** SubjectListNewBean.DataItemBean of a node, for the user. */
    private JsonObject listItem(JsonObject n, Map<Integer, Boolean> done) {
        List<JsonObject> qs = questionsOf(i(n, "id"));
        int remain = 0;
        for (JsonObject q : qs) {
            if (!Boolean.TRUE.equals(done.get(i(q, "id")))) remain++;
        }
        JsonObject o = new JsonObject();
        o.addProperty("id", i(n, "id"));
        o.addProperty("tq_id", String.valueOf(i(n, "id")));
        o.addProperty("name", n.get("name").getAsString());
        o.addProperty("n_type", i(n, "n_type"));
        o.addProperty("total", qs.size());
        o.addProperty("remain", remain);
        o.addProperty("skill", i(n, "skill"));
        return o;
    }

    /** One page of the bank list of a type: past papers by project, the others by subject. */
    private Reply subjectList(Request r) {
        int type = num(r.p("type_id"));
        int page = Math.max(1, num(r.p("page")));
        int limit = num(r.p("limit")) <= 0 ? 10 : num(r.p("limit"));
        Predicate<JsonObject> scope = r.params.containsKey("pid")
                ? n -> i(n, "pid") == num(r.p("pid")) : n -> i(n, "sid") == num(r.p("sid"));
        List<JsonObject> nodes = rows("q_nodes", scope.and(n -> i(n, "n_type") == type));
        Map<Integer, Boolean> done = latest(stuId(r.user));
        JsonArray list = new JsonArray();
        for (int k = (page - 1) * limit; k < Math.min(nodes.size(), page * limit); k++) list.add(listItem(nodes.get(k), done));
        JsonObject d = new JsonObject();
        d.addProperty("limit_count", nodes.size());
        d.add("list", list);
        return Reply.ok(d);
    }

    /** The frequent-wrong sets of the subject: total questions, and dead = those now answered right. */
    private Reply highWrongList(Request r) {
        int sid = num(r.p("sid"));
        Map<Integer, Boolean> done = latest(stuId(r.user));
        JsonArray list = new JsonArray();
        int total = 0, dead = 0;
        for (JsonObject n : rows("q_nodes", n -> i(n, "sid") == sid && i(n, "n_type") == 7)) {
            JsonObject item = listItem(n, done);
            total += item.get("total").getAsInt();
            dead += item.get("total").getAsInt() - item.get("remain").getAsInt();
            list.add(item);
        }
        JsonObject d = new JsonObject();
        d.addProperty("total", total);
        d.addProperty("dead", dead);
        d.add("list", list);
        return Reply.ok(d);
    }

    /** A paper's time limit (minutes) and how many questions of each kind it has. */
    private Reply introduce(Request r) {
        JsonObject n = node(num(r.p("n_id")));
        if (n == null) return Reply.fail(1, "试卷不存在");
        Map<Integer, Integer> kinds = new LinkedHashMap<>();
        for (JsonObject q : questionsOf(i(n, "id"))) kinds.merge(i(q, "s_type"), 1, Integer::sum);
        JsonArray list = new JsonArray();
        kinds.forEach((k, c) -> {
            JsonObject o = new JsonObject();
            o.addProperty("name", KINDS[k]);
            o.addProperty("num", c);
            list.add(o);
        });
        JsonObject d = new JsonObject();
        d.addProperty("do_at", i(n, "do_at"));
        d.add("tq_Type_list", list);
        return Reply.ok(d);
    }

    /** The question kinds found in the subject's chapters, for the chapter set-up screen. */
    private Reply chapterTypes(Request r) {
        int sid = num(r.p("sid"));
        Set<Integer> kinds = new LinkedHashSet<>();
        for (JsonObject n : rows("q_nodes", n -> i(n, "sid") == sid && i(n, "n_type") == 2)) {
            for (JsonObject q : questionsOf(i(n, "id"))) kinds.add(i(q, "s_type"));
        }
        JsonArray out = new JsonArray();
        for (int k : kinds) {
            JsonObject o = new JsonObject();
            o.addProperty("name", KINDS[k]);
            o.addProperty("s_type_re", k);
            out.add(o);
        }
        return Reply.ok(out);
    }

    // ---- collection ----

    /** The user's collected questions of the subject, by bank type, then by paper or chapter. */
    private Reply collList(Request r) {
        int sid = num(r.p("sid"));
        Map<Integer, Map<Integer, Integer>> byType = new LinkedHashMap<>();
        for (JsonObject c : rows("q_coll", mine(stuId(r.user)))) {
            JsonObject q = question(i(c, "q_id"));
            JsonObject n = q == null ? null : node(i(q, "node_id"));
            if (n == null || i(n, "sid") != sid) continue;
            byType.computeIfAbsent(i(n, "n_type"), t -> new LinkedHashMap<>()).merge(i(n, "id"), 1, Integer::sum);
        }
        JsonArray out = new JsonArray();
        byType.forEach((type, nodes) -> {
            JsonArray list = new JsonArray();
            nodes.forEach((id, count) -> {
                JsonObject o = new JsonObject();
                o.addProperty("nid", id);
                o.addProperty("name", node(id).get("name").getAsString());
                o.addProperty("total", count);
                list.add(o);
            });
            JsonObject t = new JsonObject();
            t.addProperty("type_id", type);
            t.addProperty("name", typeName(type));
            t.add("list", list);
            out.add(t);
        });
        return Reply.ok(out);
    }

    /** The chapter whose collected questions the user opens (a chapter's tq_id is its node id). */
    private Reply collInfo(Request r) {
        int nid = num(r.p("nid"));
        int stu = stuId(r.user);
        for (JsonObject q : questionsOf(nid)) {
            if (collected(stu, i(q, "id"))) {
                JsonObject d = new JsonObject();
                d.addProperty("tq_id", nid);
                return Reply.ok(d);
            }
        }
        return Reply.fail(1, "该章节下没有收藏的试题");
    }

    // ---- records ----

    private Reply recodeList(Request r) {
        int sid = num(r.p("sid"));
        int type = num(r.p("type_id"));
        int page = Math.max(1, num(r.p("page")));
        int limit = num(r.p("limit")) <= 0 ? 10 : num(r.p("limit"));
        List<JsonObject> recs = rows("q_records", mine(stuId(r.user)).and(x -> i(x, "sid") == sid && (type == 0 || i(x, "type_id") == type)));
        JsonArray list = new JsonArray();
        for (int k = recs.size() - 1 - (page - 1) * limit; k >= 0 && k > recs.size() - 1 - page * limit; k--) {
            JsonObject x = recs.get(k);
            JsonObject o = new JsonObject();
            for (String f : new String[]{"id", "type_id", "is_repair", "at"}) o.addProperty(f, i(x, f));
            o.addProperty("sname", x.get("sname").getAsString());
            list.add(o);
        }
        JsonObject d = new JsonObject();
        d.addProperty("total", recs.size());
        d.add("t_tnlog_list", list);
        return Reply.ok(d);
    }

    /** Over the subject's banks of the given types: all questions, those answered, those now wrong. */
    private Reply recodeStatistics(Request r) {
        int sid = num(r.p("subject_id"));
        Set<Integer> types = intList(r.p("type_ids"));
        Map<Integer, Boolean> done = latest(stuId(r.user));
        int all = 0, did = 0, err = 0;
        for (JsonObject n : rows("q_nodes", n -> i(n, "sid") == sid && types.contains(i(n, "n_type")))) {
            for (JsonObject q : questionsOf(i(n, "id"))) {
                all++;
                Boolean right = done.get(i(q, "id"));
                if (right != null) did++;
                if (Boolean.FALSE.equals(right)) err++;
            }
        }
        JsonObject d = new JsonObject();
        d.addProperty("all", all);
        d.addProperty("do", did);
        d.addProperty("err", err);
        return Reply.ok(d);
    }

    // ---- mock exams ----

    private List<JsonObject> examQuestions(int examId) {
        return rows("q_questions", q -> i(q, "exam_id") == examId && examId > 0);
    }

    private JsonObject exam(int id) {
        return store.find("exams", e -> i(e, "id") == id);
    }

    private JsonObject score(int stu, int examId) {
        return store.find("exam_scores", s -> i(s, "stu_id") == stu && i(s, "exam_id") == examId);
    }

    private Reply examList(Request r) {
        int pid = num(r.p("p_id"));
        int stu = stuId(r.user);
        long now = now();
        JsonArray out = new JsonArray();
        for (JsonObject e : rows("exams", e -> i(e, "pid") == pid)) {
            Map<String, int[]> kinds = new LinkedHashMap<>();
            int full = 0;
            for (JsonObject q : examQuestions(i(e, "id"))) {
                full += i(q, "score");
                kinds.computeIfAbsent(KINDS[i(q, "s_type")], k -> new int[]{0, i(q, "score")})[0]++;
            }
            JsonArray topics = new JsonArray();
            kinds.forEach((name, cs) -> {
                JsonObject t = new JsonObject();
                t.addProperty("type_name", name);
                t.addProperty("quest_count", cs[0]);
                t.addProperty("score", cs[1]);
                topics.add(t);
            });
            JsonObject info = new JsonObject();
            info.addProperty("full_score", full);
            info.add("topics", topics);
            JsonObject o = new JsonObject();
            for (String f : new String[]{"id", "s_at", "e_at", "exam_time"}) o.addProperty(f, i(e, f));
            o.addProperty("title", e.get("title").getAsString());
            o.addProperty("now_status", now < i(e, "s_at") ? 1 : now > i(e, "e_at") ? 3 : 2);
            o.addProperty("has_score", score(stu, i(e, "id")) != null);
            o.add("topic_info", info);
            out.add(o);
        }
        return Reply.ok(out);
    }

    /** The certificate of the user's result in a mock exam. */
    private Reply certificate(Request r) {
        int id = num(r.p("id"));
        JsonObject e = exam(id);
        JsonObject s = e == null ? null : score(stuId(r.user), id);
        if (s == null) return Reply.fail(1, "尚未参加该考试");
        boolean pass = i(s, "score") >= i(e, "pass_score");
        JsonObject d = new JsonObject();
        d.addProperty("title", e.get("title").getAsString());
        d.addProperty("content", "在「" + e.get("title").getAsString() + "」中取得" + i(s, "score") + "分，" + (pass ? "成绩合格" : "成绩未达合格线"));
        d.addProperty("number", String.format("MK%04d%06d", id, stuId(r.user)));
        d.addProperty("date", Instant.ofEpochSecond(s.get("at").getAsLong()).atZone(ZoneId.systemDefault()).toLocalDate().toString());
        d.addProperty("pass", pass ? "1" : "0");
        return Reply.ok(d);
    }

    // ---- wrong book ----

    private int wrongMode(int stu) {
        JsonObject m = store.find("q_wrong_mode", mine(stu));
        return m == null ? 0 : i(m, "status");
    }

    private Reply modifyMode(Request r) {
        String status = r.p("status");
        if (!status.equals("0") && !status.equals("1")) return Reply.fail(1, "status 参数错误");
        int stu = stuId(r.user);
        JsonObject m = store.find("q_wrong_mode", mine(stu));
        if (m == null) {
            m = new JsonObject();
            m.addProperty("stu_id", stu);
            store.table("q_wrong_mode").add(m);
        }
        m.addProperty("status", num(status));
        return Reply.ok(null);
    }

    /** The user's wrong-book rows in the project, each with its question's node. */
    private List<JsonObject[]> wrongIn(int stu, int pid) {
        List<JsonObject[]> out = new ArrayList<>();
        for (JsonObject w : wrongBook(stu)) {
            JsonObject q = question(i(w, "q_id"));
            JsonObject n = q == null ? null : node(i(q, "node_id"));
            if (n != null && i(n, "pid") == pid) out.add(new JsonObject[]{w, q, n});
        }
        return out;
    }

    /** The project a request names under key; when it names none, the user's own (like_pid), as the server knows it from the token. */
    private static int project(Request r, String key, JsonObject user) {
        return r.p(key).isEmpty() ? num(user.get("like_pid").getAsString()) : num(r.p(key));
    }

    private Reply wrongCount(Request r) {
        List<JsonObject[]> rows = wrongIn(stuId(r.user), project(r, "project_id", r.user));
        int day = 0;
        for (JsonObject[] w : rows) {
            if (today(w[0].get("at").getAsLong())) day++;
        }
        JsonObject d = new JsonObject();
        d.addProperty("total", String.valueOf(rows.size()));
        d.addProperty("day", String.valueOf(day));
        return Reply.ok(d);
    }

    /** Chapters: the wrong questions per subject; papers: per bank type. */
    private Reply wrongMenu(Request r, boolean chapters) {
        Map<Integer, Integer> counts = new LinkedHashMap<>();
        for (JsonObject[] w : wrongIn(stuId(r.user), project(r, "project_id", r.user))) {
            boolean chapter = i(w[2], "n_type") == 2;
            if (chapter == chapters) counts.merge(i(w[2], chapters ? "sid" : "n_type"), 1, Integer::sum);
        }
        JsonArray out = new JsonArray();
        counts.forEach((k, c) -> {
            JsonObject o = new JsonObject();
            if (chapters) {
                o.addProperty("subject_id", k);
                o.addProperty("subject_name", subjectName(k));
            } else {
                o.addProperty("type_id", k);
                o.addProperty("type_name", typeName(k));
            }
            o.addProperty("count", c);
            out.add(o);
        });
        return Reply.ok(out);
    }

    /** The chapters of a subject, or the papers of a type, that hold wrong questions. */
    private Reply wrongSubMenu(Request r, boolean chapters) {
        int stu = stuId(r.user);
        int key = num(r.p(chapters ? "subject_id" : "type_id"));
        Map<Integer, Integer> counts = new LinkedHashMap<>();
        for (JsonObject[] w : wrongIn(stu, project(r, "project_id", r.user))) {
            JsonObject n = w[2];
            boolean match = chapters ? i(n, "n_type") == 2 && i(n, "sid") == key : i(n, "n_type") == key;
            if (match) counts.merge(i(n, "id"), 1, Integer::sum);
        }
        JsonArray out = new JsonArray();
        counts.forEach((id, c) -> {
            List<JsonObject> recs = rows("q_records", mine(stu).and(x -> i(x, "node_id") == id));
            JsonObject o = new JsonObject();
            o.addProperty("id", id);
            o.addProperty("name", node(id).get("name").getAsString());
            o.addProperty("count", c);
            o.addProperty("exam_id", recs.isEmpty() ? 0 : i(recs.get(recs.size() - 1), "id"));
            out.add(o);
        });
        return Reply.ok(out);
    }

    // ---- the H5 question pages and what they post ----

    /** What a page does: its t_dotype; without one, the wrong book (3) when it names errType (the older style 5 page), else 0, an exam. */
    private static int doType(Request r) {
        return r.params.containsKey("t_dotype") ? num(r.p("t_dotype")) : r.params.containsKey("errType") ? 3 : 0;
    }

    /** The questions a page shows, from the query its activity built. */
    private List<JsonObject> pageQuestions(Request r, JsonObject user) {
        int stu = stuId(user);
        if (doType(r) == 0) return examQuestions(num(r.p("n_id")));
        int node = num(r.p("tq_id")) > 0 ? num(r.p("tq_id")) : num(r.p("n_id"));
        switch (doType(r)) {
            case 1: {
                Set<Integer> kinds = intList(r.p("s_type"));
                Map<Integer, Boolean> done = latest(stu);
                int isDo = num(r.p("is_do"));
                List<JsonObject> out = new ArrayList<>();
                for (JsonObject q : questionsOf(node)) {
                    if (!kinds.isEmpty() && !kinds.contains(-1) && !kinds.contains(i(q, "s_type"))) continue;
                    if (isDo == 1 && done.containsKey(i(q, "id"))) continue;
                    if (isDo == 2 && !Boolean.FALSE.equals(done.get(i(q, "id")))) continue;
                    out.add(q);
                }
                return out;
            }
            case 2: {
                List<JsonObject> out = new ArrayList<>();
                for (JsonObject q : questionsOf(node)) {
                    if (collected(stu, i(q, "id"))) out.add(q);
                }
                return out;
            }
            case 3: {
                List<JsonObject> out = new ArrayList<>();
                int topic = num(r.p("topic_id"));
                for (JsonObject[] w : wrongIn(stu, project(r, "pid", user))) {
                    if (r.p("errType").equals("2") && i(w[2], "id") != topic) continue;
                    if (r.p("is_today").equals("true") && !today(w[0].get("at").getAsLong())) continue;
                    out.add(w[1]);
                }
                return out;
            }
            case 4: {
                JsonObject rec = store.find("q_records", x -> i(x, "id") == num(r.p("exam_id")) && i(x, "stu_id") == stu);
                List<JsonObject> out = new ArrayList<>();
                if (rec == null) return out;
                String ids = r.p("show_err").equals("1") ? "wrong_ids" : "q_ids";
                for (JsonElement id : rec.getAsJsonArray(ids)) out.add(question(id.getAsInt()));
                return out;
            }
            default:
                return new ArrayList<>();
        }
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /**
     * The H5 page: the questions with their options and a collect button, a submit button that posts
     * the answers, and the jsInterface.nativeShare calls the app's bridges read ({name:"back"},
     * {name:"submit"} after a mock exam, {name:"error"} when the page has no user).
     */
    private Reply page(Request r) {
        Store.Session session = store.session(r.p("token"));
        JsonObject user = session == null ? null : store.userById(session.stuId());
        StringBuilder h = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width\"><title>做题</title></head><body>");
        boolean exam = doType(r) == 0;
        if (user == null) {
            h.append("<p>登录已失效</p><script>jsInterface.nativeShare(JSON.stringify({name:'error',type:0}));</script></body></html>");
            return Reply.raw(h.toString().getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
        }
        int stu = stuId(user);
        List<JsonObject> qs = pageQuestions(r, user);
        JsonObject sc = exam ? score(stu, num(r.p("n_id"))) : null;
        if (exam && r.p("style").equals("98") && sc != null) {
            h.append("<h2 id=\"score\">得分：").append(i(sc, "score")).append("</h2>");
        }
        JsonObject ctx = new JsonObject();
        ctx.addProperty("t_dotype", doType(r));
        ctx.addProperty("exam", exam ? num(r.p("n_id")) : 0);
        ctx.addProperty("s_type", r.p("s_type"));
        JsonArray ids = new JsonArray();
        if (qs.isEmpty()) h.append("<p id=\"empty\">暂无试题</p>");
        for (JsonObject q : qs) {
            int id = i(q, "id");
            ids.add(id);
            String input = i(q, "s_type") == 2 ? "checkbox" : "radio";
            h.append("<div class=\"q\" id=\"q").append(id).append("\"><p>[").append(KINDS[i(q, "s_type")]).append("] ")
                    .append(esc(q.get("title").getAsString())).append("</p>");
            for (JsonElement opt : q.getAsJsonArray("options")) {
                String o = opt.getAsString();
                h.append("<label><input type=\"").append(input).append("\" name=\"q").append(id).append("\" value=\"")
                        .append(o.substring(0, 1)).append("\">").append(esc(o)).append("</label><br>");
            }
            if (!exam) {
                h.append("<button onclick=\"collect(").append(id).append(")\">").append(collected(stu, id) ? "已收藏" : "收藏").append("</button>");
            }
            h.append("</div>");
        }
        h.append("<button id=\"submit\" onclick=\"submitAll()\">交卷</button> <button onclick=\"back()\">返回</button>")
                .append("<p id=\"result\"></p><script>\n")
                .append("var token=").append(Reply.GSON.toJson(r.p("token"))).append(";\n")
                .append("var ctx=").append(ctx).append(";\nvar ids=").append(ids).append(";\n")
                .append("function bridge(name){if(window.jsInterface)jsInterface.nativeShare(JSON.stringify({name:name,type:0}));}\n")
                .append("function back(){bridge('back');}\n")
                .append("function getDataByAndroid(q){}\n")
                .append("function post(path,body){return fetch(path,{method:'POST',headers:{'Authorization':token,'Content-Type':'application/json'},body:JSON.stringify(body)}).then(function(r){return r.json();});}\n")
                .append("function collect(id){post('/h5/collect',{q_id:id}).then(function(d){if(d.code!=0)bridge('error');else document.querySelector('#q'+id+' button').textContent=d.data.collected?'已收藏':'收藏';});}\n")
                .append("function submitAll(){var a={};ids.forEach(function(id){var v=[];document.querySelectorAll('input[name=q'+id+']:checked').forEach(function(i){v.push(i.value);});if(v.length)a[id]=v.join('');});\n")
                .append(" post('/h5/submit',{t_dotype:ctx.t_dotype,exam:ctx.exam,s_type:ctx.s_type,answers:JSON.stringify(a)}).then(function(d){if(d.code!=0){bridge('error');return;}\n")
                .append("  document.getElementById('result').textContent=ctx.exam?('得分：'+d.data.score):('答对'+d.data.right+'/'+d.data.total);if(ctx.exam)bridge('submit');});}\n")
                .append("</script></body></html>");
        return Reply.raw(h.toString().getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
    }

    /**
     * Takes a page's answers ({question id: letters}). Every answer is logged; a wrong one goes into
     * the wrong book, a right one leaves it when the user chose auto-removal. A practice on one paper
     * or chapter becomes a record; a mock exam keeps its score.
     */
    private Reply submit(Request r) {
        int stu = stuId(r.user);
        JsonObject answers = r.p("answers").isEmpty() ? new JsonObject() : JsonParser.parseString(r.p("answers")).getAsJsonObject();
        if (answers.size() == 0) return Reply.fail(1, "请先作答");
        long now = now();
        int examId = num(r.p("exam"));
        int right = 0, score = 0, nodeId = -1;
        JsonArray qIds = new JsonArray(), wrongIds = new JsonArray();
        for (Map.Entry<String, JsonElement> e : answers.entrySet()) {
            JsonObject q = question(num(e.getKey()));
            if (q == null || (examId > 0 && i(q, "exam_id") != examId)) return Reply.fail(1, "试题不存在");
            int id = i(q, "id");
            boolean ok = q.get("answer").getAsString().equals(e.getValue().getAsString());
            qIds.add(id);
            if (ok) {
                right++;
                score += i(q, "score");
            } else {
                wrongIds.add(id);
            }
            if (examId > 0) continue;
            nodeId = nodeId == -1 || nodeId == i(q, "node_id") ? i(q, "node_id") : 0;
            JsonObject log = new JsonObject();
            log.addProperty("stu_id", stu);
            log.addProperty("q_id", id);
            log.addProperty("answer", e.getValue().getAsString());
            log.addProperty("right", ok);
            log.addProperty("at", now);
            store.table("q_log").add(log);
            JsonObject w = store.find("q_wrong", x -> i(x, "stu_id") == stu && i(x, "q_id") == id);
            if (!ok && w == null) {
                w = new JsonObject();
                w.addProperty("stu_id", stu);
                w.addProperty("q_id", id);
                w.addProperty("at", now);
                store.table("q_wrong").add(w);
            } else if (ok && w != null && wrongMode(stu) == 1) {
                store.table("q_wrong").remove(w);
            }
        }
        int tDo = num(r.p("t_dotype"));
        JsonObject d = new JsonObject();
        if (examId > 0) {
            JsonObject s = score(stu, examId);
            if (s == null) {
                s = new JsonObject();
                s.addProperty("stu_id", stu);
                s.addProperty("exam_id", examId);
                store.table("exam_scores").add(s);
            }
            s.addProperty("score", score);
            s.addProperty("at", now);
        } else if ((tDo == 1 || tDo == 4) && nodeId > 0) {
            JsonObject n = node(nodeId);
            JsonObject rec = new JsonObject();
            rec.addProperty("id", store.table("q_records").size() + 1);
            rec.addProperty("stu_id", stu);
            rec.addProperty("node_id", nodeId);
            rec.addProperty("type_id", i(n, "n_type"));
            rec.addProperty("sid", i(n, "sid"));
            rec.addProperty("pid", i(n, "pid"));
            rec.addProperty("sname", n.get("name").getAsString());
            rec.addProperty("at", now);
            rec.addProperty("is_repair", 0);
            rec.add("s_type", JsonParser.parseString(r.p("s_type").isEmpty() ? "[-1]" : r.p("s_type")));
            rec.add("q_ids", qIds);
            rec.add("wrong_ids", wrongIds);
            store.table("q_records").add(rec);
            d.addProperty("record_id", i(rec, "id"));
        }
        d.addProperty("total", qIds.size());
        d.addProperty("right", right);
        d.addProperty("score", score);
        return Reply.ok(d);
    }

    /** Collects a question, or lets it go when it is already collected. */
    private Reply collect(Request r) {
        int stu = stuId(r.user);
        int id = num(r.p("q_id"));
        JsonObject q = question(id);
        if (q == null || i(q, "node_id") <= 0) return Reply.fail(1, "试题不存在");
        JsonObject c = store.find("q_coll", x -> i(x, "stu_id") == stu && i(x, "q_id") == id);
        if (c == null) {
            c = new JsonObject();
            c.addProperty("stu_id", stu);
            c.addProperty("q_id", id);
            c.addProperty("at", now());
            store.table("q_coll").add(c);
        } else {
            store.table("q_coll").remove(c);
        }
        JsonObject d = new JsonObject();
        d.addProperty("collected", c != null && store.find("q_coll", x -> i(x, "stu_id") == stu && i(x, "q_id") == id) != null);
        return Reply.ok(d);
    }
}
