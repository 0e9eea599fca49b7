// Part of the backend stand-in (a stand-in for the app's unavailable server): the older question-bank screens (subject/*) and the public Q&A tabs.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.Store.stuId;

/**
 * What the older bank screens call beside QuestionApi's endpoints: the enrolled projects, the wrong
 * book by bank type (over QuestionApi's tables q_wrong, q_questions, q_nodes, q_records) and the
 * public Q&A (seed table quest_answers: pid, s_id, s_name, user_name, quest, at, answer_name,
 * answer, rep_at).
 */
final class SubjectApi {

    private static final String P = "/stu-center/";

    private final Store store;

    private SubjectApi(BackendServer server) {
        this.store = server.store;
    }

    static void register(BackendServer s) {
        SubjectApi a = new SubjectApi(s);
        s.tok(P + "question/project_list", a::projectList);
        s.tok(P + "topic_err/subject_list", a::wrongSubjects);
        s.tok(P + "quest_answer/tab_list", a::answerTabs);
        s.tok(P + "quest_answer/list", a::answerList);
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

    private JsonObject byId(String table, int id) {
        return store.find(table, o -> i(o, "id") == id);
    }

    /** The user's projects with their subjects, and the subject of the last practice ("" if none). */
    private Reply projectList(Request r) {
        int stu = stuId(r.user);
        JsonArray list = new JsonArray();
        for (JsonElement id : r.user.getAsJsonArray("proj_ids")) {
            JsonObject p = byId("projects", id.getAsInt());
            if (p == null) continue;
            JsonObject o = new JsonObject();
            o.addProperty("id", i(p, "id"));
            o.addProperty("name", p.get("name").getAsString());
            o.addProperty("exam_at", p.has("exam_at") ? p.get("exam_at").getAsString() : "");
            o.add("subject_list", p.getAsJsonArray("subject_list").deepCopy());
            list.add(o);
        }
        String last = "";
        for (JsonElement e : store.table("q_records")) {
            if (i(e.getAsJsonObject(), "stu_id") == stu) last = String.valueOf(i(e.getAsJsonObject(), "sid"));
        }
        JsonObject d = new JsonObject();
        d.addProperty("fist_topic", last);
        d.add("tproj_list", list);
        return Reply.ok(d);
    }

    /** The wrong book of one subject: per bank type, the papers or chapters and their wrong-question counts. */
    private Reply wrongSubjects(Request r) {
        int stu = stuId(r.user);
        int sid = num(r.p("sid"));
        Map<Integer, Map<Integer, Integer>> byType = new LinkedHashMap<>();
        for (JsonElement e : store.table("q_wrong")) {
            JsonObject w = e.getAsJsonObject();
            if (i(w, "stu_id") != stu) continue;
            JsonObject q = byId("q_questions", i(w, "q_id"));
            JsonObject n = q == null ? null : byId("q_nodes", i(q, "node_id"));
            if (n == null || i(n, "sid") != sid) continue;
            byType.computeIfAbsent(i(n, "n_type"), t -> new LinkedHashMap<>()).merge(i(n, "id"), 1, Integer::sum);
        }
        JsonArray out = new JsonArray();
        byType.forEach((type, nodes) -> {
            JsonArray list = new JsonArray();
            nodes.forEach((nid, count) -> {
                JsonObject o = new JsonObject();
                o.addProperty("nid", nid);
                o.addProperty("name", byId("q_nodes", nid).get("name").getAsString());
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

    private List<JsonObject> answers(int pid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : store.table("quest_answers")) {
            if (i(e.getAsJsonObject(), "pid") == pid) out.add(e.getAsJsonObject());
        }
        return out;
    }

    /** The subjects that have answered questions in the project. */
    private Reply answerTabs(Request r) {
        Map<Integer, String> subjects = new LinkedHashMap<>();
        for (JsonObject a : answers(num(r.p("p_id")))) subjects.putIfAbsent(i(a, "s_id"), a.get("s_name").getAsString());
        JsonArray out = new JsonArray();
        subjects.forEach((id, name) -> {
            JsonObject o = new JsonObject();
            o.addProperty("s_id", id);
            o.addProperty("s_name", name);
            out.add(o);
        });
        return Reply.ok(out);
    }

    /** One page of the project's questions and answers, newest first, of one subject when s_id is given. */
    private Reply answerList(Request r) {
        int sid = num(r.p("s_id"));
        int page = Math.max(1, num(r.p("page")));
        int limit = num(r.p("limit")) <= 0 ? 20 : num(r.p("limit"));
        List<JsonObject> rows = answers(num(r.p("p_id")));
        rows.removeIf(a -> sid > 0 && i(a, "s_id") != sid);
        rows.sort((a, b) -> Integer.compare(i(b, "at"), i(a, "at")));
        JsonArray list = new JsonArray();
        for (int k = (page - 1) * limit; k < Math.min(rows.size(), page * limit); k++) {
            JsonObject a = rows.get(k);
            JsonObject o = new JsonObject();
            for (String f : new String[]{"user_name", "quest", "answer_name", "answer"}) o.add(f, a.get(f));
            o.addProperty("at", i(a, "at"));
            o.addProperty("rep_at", i(a, "rep_at"));
            list.add(o);
        }
        JsonObject d = new JsonObject();
        d.add("list", list);
        return Reply.ok(d);
    }
}
