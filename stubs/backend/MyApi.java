// Part of the backend stand-in (a stand-in for the app's unavailable server): areas A (profile part), H, I, J of gaps/endpoints.md.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import static backend.Store.info;
import static backend.Store.stuId;

/** The "my" tab: today's figures, push token and agreement, messages, feedback, questions, study helper. */
final class MyApi {

    private static final String P = "/stu-center/";

    private final BackendServer server;
    private final Store store;

    private MyApi(BackendServer server) {
        this.server = server;
        this.store = server.store;
    }

    static void register(BackendServer s) {
        MyApi a = new MyApi(s);
        s.tok(P + "my_info/today", a::today);
        s.tok(P + "index/today_learn_info", a::todayLearn);
        s.tok(P + "my_info/device_token", a::deviceToken);
        s.tok(P + "my_info/agree_sign", a::agreeSign);
        s.tok(P + "msg_push/first_layer", a::messageTypes);
        s.tok(P + "msg_push/list", a::messages);
        s.tok(P + "msg_push/write_read", a::markRead);
        s.tok(P + "feed_back/commit", a::commitFeedback);
        s.tok(P + "feed_back/list", a::feedbacks);
        s.tok(P + "quest_answer_stu/type_list", r -> Reply.ok(a.store.table("question_types")));
        s.tok(P + "quest_answer_stu/qa_self_list", a::questions);
        s.tok(P + "quest_answer_stu/qa_commit", a::commitQuestion);
        s.tok(P + "quest_answer_stu/add_question", a::followUp);
        s.tok(P + "learn_helper/get", a::teacher);
        s.open("/qr/*", MyApi::qrImage);
    }

    // ---- my tab ----

    /** MyTopBean.data: the user's latest order (null when the orders table has none). */
    private Reply today(Request r) {
        JsonElement order = JsonNull.INSTANCE;
        if (store.db.has("orders")) {
            for (JsonElement e : store.table("orders")) {
                JsonObject o = e.getAsJsonObject();
                if (o.has("stu_id") && o.get("stu_id").getAsInt() == stuId(r.user)) order = o;
            }
        }
        JsonObject d = new JsonObject();
        d.add("order_info", order);
        return Reply.ok(d);
    }

    /** MyTopDataBean.data: today's learning seconds and questions done. */
    private Reply todayLearn(Request r) {
        JsonObject row = store.find("learn_today", x -> x.get("stu_id").getAsInt() == stuId(r.user));
        JsonObject d = new JsonObject();
        d.addProperty("learn_time", row == null ? 0 : row.get("learn_time").getAsInt());
        d.addProperty("topic_done", row == null ? 0 : row.get("topic_done").getAsInt());
        return Reply.ok(d);
    }

    /** Push service registration: the device token ("" at logout) and the message version. */
    private Reply deviceToken(Request r) {
        info(r.user).addProperty("device_token", r.p("device_token"));
        r.user.addProperty("msg_version", r.p("msg_version"));
        return Reply.ok(null);
    }

    /** Records the agreement for the device kind and answers the refreshed UserDataBean. */
    private Reply agreeSign(Request r) {
        if (!r.p("is_agree_sign").equals("1")) return Reply.fail(1, "请先同意协议");
        JsonArray signed = r.user.has("agree_terms") ? r.user.getAsJsonArray("agree_terms") : new JsonArray();
        if (!signed.contains(new JsonPrimitive(r.p("term_type")))) signed.add(r.p("term_type"));
        r.user.add("agree_terms", signed);
        return Reply.ok(new AccountApi(server).userData(r.user, r.token()));
    }

    // ---- J. messages ----

    private boolean mine(JsonObject m, Request r) {
        return m.get("stu_id").getAsInt() == stuId(r.user);
    }

    /** Categories, un_read 1 when the user has an unread message in it; title = the latest message. */
    private Reply messageTypes(Request r) {
        JsonArray out = new JsonArray();
        for (JsonElement e : store.table("msg_types")) {
            JsonObject t = e.getAsJsonObject().deepCopy();
            int unread = 0;
            String latest = "";
            int latestAt = -1;
            for (JsonElement me : store.table("messages")) {
                JsonObject m = me.getAsJsonObject();
                if (!mine(m, r) || m.get("type_id").getAsInt() != t.get("id").getAsInt()) continue;
                if (m.get("is_read").getAsInt() == 0) unread++;
                if (m.get("at").getAsInt() > latestAt) {
                    latestAt = m.get("at").getAsInt();
                    latest = m.get("title").getAsString();
                }
            }
            t.addProperty("title", latest);
            t.addProperty("un_read", unread > 0 ? 1 : 0);
            out.add(t);
        }
        return Reply.ok(out);
    }

    /** One page of the user's messages of a category, newest first. */
    private Reply messages(Request r) {
        int type = intParam(r, "type_id", 0);
        JsonArray all = new JsonArray();
        for (JsonElement e : store.table("messages")) {
            JsonObject m = e.getAsJsonObject();
            if (mine(m, r) && m.get("type_id").getAsInt() == type) all.add(m);
        }
        JsonArray sorted = sortDesc(all, "at");
        JsonObject d = new JsonObject();
        d.add("list", page(sorted, intParam(r, "page", 1), intParam(r, "limit", 20)));
        return Reply.ok(d);
    }

    private Reply markRead(Request r) {
        int id = intParam(r, "msg_id", 0);
        JsonObject m = store.find("messages", x -> x.get("msg_id").getAsInt() == id && mine(x, r));
        if (m == null) return Reply.fail(1, "消息不存在");
        m.addProperty("is_read", 1);
        return Reply.ok(null);
    }

    // ---- I. feedback ----

    private Reply commitFeedback(Request r) {
        if (r.p("feed_descs").isEmpty()) return Reply.fail(1, "请填写反馈内容");
        JsonObject f = new JsonObject();
        f.addProperty("stu_id", stuId(r.user));
        f.addProperty("type", r.p("feed_type"));
        f.addProperty("content", r.p("feed_descs"));
        f.addProperty("at", now());
        f.add("urls", urls(r, "url"));
        store.table("feedbacks").add(f);
        return Reply.ok(null);
    }

    /** The user's feedback, newest first, without the owner field. */
    private Reply feedbacks(Request r) {
        JsonArray out = new JsonArray();
        for (JsonElement e : sortDesc(store.table("feedbacks"), "at")) {
            JsonObject f = e.getAsJsonObject();
            if (f.get("stu_id").getAsInt() != stuId(r.user)) continue;
            JsonObject o = f.deepCopy();
            o.remove("stu_id");
            out.add(o);
        }
        return Reply.ok(out);
    }

    // ---- H. questions ----

    private Reply questions(Request r) {
        JsonArray mine = new JsonArray();
        for (JsonElement e : store.table("questions")) {
            if (e.getAsJsonObject().get("stu_id").getAsInt() == stuId(r.user)) mine.add(e);
        }
        JsonArray out = new JsonArray();
        for (JsonElement e : page(sortDesc(mine, "at"), intParam(r, "page", 1), intParam(r, "limit", 20))) {
            JsonObject q = e.getAsJsonObject().deepCopy();
            q.remove("stu_id");
            out.add(q);
        }
        JsonObject d = new JsonObject();
        d.add("list", out);
        return Reply.ok(d);
    }

    /** A new question: title, content, project, type and up to three picture URLs. */
    private Reply commitQuestion(Request r) {
        if (r.p("title").isEmpty()) return Reply.fail(1003, "标题不能为空");
        if (r.p("content").isEmpty()) return Reply.fail(1003, "内容不能为空");
        String typeId = r.p("typ");
        JsonObject type = store.find("question_types", t -> t.get("id").getAsString().equals(typeId));
        if (type == null) return Reply.fail(1003, "请选择问题类型");
        String pid = r.p("pid");
        JsonObject project = store.find("projects", p -> p.get("id").getAsString().equals(pid));
        int id = 1;
        for (JsonElement e : store.table("questions")) id = Math.max(id, e.getAsJsonObject().get("id").getAsInt() + 1);
        JsonObject q = new JsonObject();
        q.addProperty("id", id);
        q.addProperty("stu_id", stuId(r.user));
        q.addProperty("title", r.p("title"));
        q.addProperty("content", r.p("content"));
        q.addProperty("at", now());
        q.addProperty("project_name", project == null ? "" : project.get("name").getAsString());
        q.addProperty("type_name", type.get("name").getAsString());
        q.add("image_urls", urls(r, "pic_url"));
        q.add("qa_list", new JsonArray());
        store.table("questions").add(q);
        return Reply.ok(null);
    }

    /** A follow-up question (qa_type 2, the student's) appended to the thread of one of the user's questions. */
    private Reply followUp(Request r) {
        if (r.p("content").isEmpty()) return Reply.fail(1003, "内容不能为空");
        int id = intParam(r, "question_id", 0);
        JsonObject q = store.find("questions", x -> x.get("id").getAsInt() == id && x.get("stu_id").getAsInt() == stuId(r.user));
        if (q == null) return Reply.fail(1003, "问题不存在");
        JsonObject rep = new JsonObject();
        rep.addProperty("question_id", id);
        rep.addProperty("qa_type", 2);
        rep.addProperty("replyer", info(r.user).get("stu_name").getAsString());
        rep.addProperty("content", r.p("content"));
        rep.addProperty("at", now());
        rep.add("images", new JsonArray());
        q.getAsJsonArray("qa_list").add(rep);
        return Reply.ok(null);
    }

    // ---- study helper ----

    /** TeacherBean.data: the helper assigned to the user, or code 1 when none is. */
    private Reply teacher(Request r) {
        JsonObject t = store.find("learn_helpers", x -> x.getAsJsonArray("stu_ids").contains(info(r.user).get("stu_id")));
        if (t == null) return Reply.fail(1, "暂未分配学习助手");
        JsonObject o = t.deepCopy();
        o.remove("stu_ids");
        String qr = o.get("wechat").getAsString();
        if (qr.startsWith("/")) o.addProperty("wechat", "http://" + r.header("Host") + qr);
        return Reply.ok(o);
    }

    /** /qr/<text>.png: a QR image of the text (a helper's WeChat card points at one). */
    private static Reply qrImage(Request r) throws Exception {
        String text = r.path.substring(r.path.lastIndexOf('/') + 1).replaceFirst("\\.png$", "");
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        BufferedImage image = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_BYTE_BINARY);
        for (int y = 0; y < m.getHeight(); y++) {
            for (int x = 0; x < m.getWidth(); x++) image.setRGB(x, y, m.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return Reply.raw(out.toByteArray(), "image/png");
    }

    // ---- helpers ----

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** The non-empty parameters prefix1..prefix3, in order. */
    private static JsonArray urls(Request r, String prefix) {
        JsonArray out = new JsonArray();
        for (int i = 1; i <= 3; i++) {
            if (!r.p(prefix + i).isEmpty()) out.add(r.p(prefix + i));
        }
        return out;
    }

    private static int intParam(Request r, String name, int fallback) {
        try {
            return Integer.parseInt(r.p(name));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static JsonArray sortDesc(JsonArray rows, String key) {
        List<JsonElement> list = new ArrayList<>();
        rows.forEach(list::add);
        list.sort((a, b) -> Long.compare(b.getAsJsonObject().get(key).getAsLong(), a.getAsJsonObject().get(key).getAsLong()));
        JsonArray out = new JsonArray();
        list.forEach(out::add);
        return out;
    }

    /** Rows of the 1-based page; past the end an empty array. */
    private static JsonArray page(JsonArray rows, int page, int limit) {
        JsonArray out = new JsonArray();
        int from = Math.max(0, (page - 1) * Math.max(1, limit));
        for (int i = from; i < rows.size() && i < from + limit; i++) out.add(rows.get(i));
        return out;
    }
}
