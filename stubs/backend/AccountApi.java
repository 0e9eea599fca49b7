// Part of the backend stand-in (a stand-in for the app's unavailable server): areas A and B of gaps/endpoints.md.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HexFormat;
import java.util.List;
import java.util.Random;

import static backend.Store.info;
import static backend.Store.stuId;

/** Accounts and authentication (A), projects and app configuration (B). */
final class AccountApi {

    private static final String P = "/stu-center/";
    /** Size of a published APK. */
    private static final int APK_BYTES = 64 * 1024;

    private final BackendServer server;
    private final Store store;

    AccountApi(BackendServer server) {
        this.server = server;
        this.store = server.store;
    }

    static void register(BackendServer s) {
        AccountApi a = new AccountApi(s);
        s.open(P + "account/sign_send_code", a::sendCode);
        s.open(P + "account/acc_login_v2", a::passwordLogin);
        s.open(P + "account/sms_login", a::smsLogin);
        s.open(P + "account/register_v2", a::register);
        s.open(P + "account/retrieve_pwd_v2", a::retrievePassword);
        s.open(P + "account/wechat_login", a::wechatLogin);
        s.open(P + "account/wecaht_bind_phone", a::bindWechatPhone);
        s.tok(P + "account/verify_code", a::verifyCode);
        s.tok(P + "account/change_phone", a::changePhone);
        s.tok(P + "account/cancel_account", a::cancelAccount);
        s.tok(P + "student_info/set_base_info", a::setBaseInfo);
        s.tok(P + "public/upload_qiniu", a::upload);
        s.tok(P + "account/qr_code_scan", a::qrScan);
        s.tok(P + "account/qr_code_confirm", a::qrConfirm);
        s.open(P + "project/list", a::projects);
        s.tok(P + "my_info/like_project", a::likeProject);
        s.open(P + "basic_set/android_version", a::version);
        s.open("/apk/*", a::apk);
        s.tok(P + "basic_set/info", r -> Reply.ok(a.store.table("settings")));
        s.tok(P + "pop_up/info", r -> Reply.ok(a.store.db.get("pop_up")));
    }

    // ---- A. accounts ----

    /** case 0: the phone must be registered; case 1: it must not be. Needs the SIGN headers. */
    private Reply sendCode(Request r) throws Exception {
        String salt = store.db.get("sign_salt").getAsString();
        String signed = r.header("X-Cid") + ":" + r.header("X-Timestamp") + ":" + r.header("X-Num") + ":" + salt;
        if (!md5(signed).equals(r.header("X-Sign"))) return Reply.fail(1001, "签名错误");
        String phone = r.p("phone");
        if (!isPhone(phone)) return Reply.fail(1, "手机号格式不正确");
        boolean known = store.userByPhone(phone) != null;
        switch (r.p("case")) {
            case "0": if (!known) return Reply.fail(999, "该账号未注册"); break;
            case "1": if (known) return Reply.fail(999, "该账号已注册"); break;
            default: return Reply.fail(1, "case 参数错误");
        }
        store.sendSms(phone);
        return Reply.ok(null);
    }

    private Reply passwordLogin(Request r) {
        JsonObject u = store.userByPhone(r.p("phone"));
        if (u == null) return Reply.fail(1, "该账号未注册，请先注册");
        String pass = u.get("password").getAsString();
        if (pass.isEmpty()) return Reply.fail(-10, "该账号未设置密码，请使用验证码登录");
        if (!pass.equals(r.p("password"))) return Reply.fail(1, "账号或密码错误");
        return login(u);
    }

    private Reply smsLogin(Request r) {
        JsonObject u = store.userByPhone(r.p("phone"));
        if (u == null) return Reply.fail(1, "该账号未注册，请先注册");
        if (!store.takeSms(r.p("phone"), r.p("code"))) return Reply.fail(1, "验证码错误");
        return login(u);
    }

    private Reply register(Request r) {
        String phone = r.p("phone");
        if (!isPhone(phone)) return Reply.fail(1, "手机号格式不正确");
        if (store.userByPhone(phone) != null) return Reply.fail(1, "该账号已注册，可直接登录");
        String bad = passwordProblem(r);
        if (bad != null) return Reply.fail(1, bad);
        if (!store.takeSms(phone, r.p("code"))) return Reply.fail(1, "验证码错误");
        JsonObject u = store.db.getAsJsonObject("user_template").deepCopy();
        int id = 1;
        for (JsonElement e : store.table("users")) id = Math.max(id, stuId(e.getAsJsonObject()) + 1);
        long now = System.currentTimeMillis() / 1000;
        info(u).addProperty("stu_id", id);
        info(u).addProperty("stu_phone", phone);
        info(u).addProperty("stu_name", "学员" + phone.substring(7));
        info(u).addProperty("stu_at", now);
        info(u).addProperty("stu_start", now);
        u.addProperty("password", r.p("pass"));
        u.addProperty("like_pid", project(r.p("pid")) == null ? "" : r.p("pid"));
        store.table("users").add(u);
        return login(u);
    }

    private Reply retrievePassword(Request r) {
        JsonObject u = store.userByPhone(r.p("phone"));
        if (u == null) return Reply.fail(1, "该账号未注册");
        String bad = passwordProblem(r);
        if (bad != null) return Reply.fail(1, bad);
        if (!store.takeSms(r.p("phone"), r.p("code"))) return Reply.fail(1, "验证码错误");
        u.addProperty("password", r.p("pass"));
        return login(u);
    }

    /** WeChat OAuth stand-in: the code names the WeChat account (openid "wx_" + code). */
    private Reply wechatLogin(Request r) {
        String code = r.p("code");
        if (code.isEmpty()) return Reply.fail(1, "微信授权失败");
        // Unlike WeChat, whose authorization codes are single-use and are exchanged on the server
        // for an openid, any non-empty code is accepted here. It can be used again and again, and
        // the same code always gives the same openid.
        String openid = "wx_" + code;
        JsonObject u = store.find("users", x -> x.get("wx_openid").getAsString().equals(openid));
        return Reply.ok(wxData(store.issueToken(u == null ? 0 : stuId(u), openid), openid, u));
    }

    /** Binds the WeChat account of the wechat_login token to the registered phone; then signs in. */
    private Reply bindWechatPhone(Request r) {
        if (r.session == null || r.session.openid() == null) return Reply.expired();
        String phone = r.p("phone");
        JsonObject u = store.userByPhone(phone);
        if (u == null) return Reply.fail(1, "该账号未注册，请先注册");
        String bound = u.get("wx_openid").getAsString();
        if (!bound.isEmpty() && !bound.equals(r.session.openid())) return Reply.fail(1, "该手机号已绑定其他微信");
        if (!store.takeSms(phone, r.p("mask"))) return Reply.fail(1, "验证码错误");
        u.addProperty("wx_openid", r.session.openid());
        store.revoke(r.token());
        info(u).addProperty("stu_last_at", System.currentTimeMillis() / 1000);
        return Reply.ok(wxData(store.issueToken(stuId(u), r.session.openid()), r.session.openid(), u));
    }

    /** Step 1 of a phone change: the code sent to the current phone. data = the token. */
    private Reply verifyCode(Request r) {
        if (!store.takeSms(info(r.user).get("stu_phone").getAsString(), r.p("code"))) return Reply.fail(1, "验证码错误");
        r.user.addProperty("phone_verified", true);
        return Reply.ok(r.token());
    }

    private Reply changePhone(Request r) {
        if (!r.user.has("phone_verified")) return Reply.fail(1, "请先验证原手机号");
        String phone = r.p("new_phone");
        if (!isPhone(phone)) return Reply.fail(1, "手机号格式不正确");
        if (store.userByPhone(phone) != null) return Reply.fail(1, "该手机号已被使用");
        if (!store.takeSms(phone, r.p("code"))) return Reply.fail(1, "验证码错误");
        info(r.user).addProperty("stu_phone", phone);
        r.user.remove("phone_verified");
        return Reply.ok(null);
    }

    private Reply cancelAccount(Request r) {
        store.table("users").remove(r.user);
        store.revokeAll(stuId(r.user));
        return Reply.ok(null);
    }

    /** Changes whichever of name, email, avatar are sent. data = the user's new info. */
    private Reply setBaseInfo(Request r) {
        if (r.params.containsKey("name") && r.p("name").isEmpty()) return Reply.fail(1, "昵称不能为空");
        if (!r.p("email").isEmpty() && !r.p("email").contains("@")) return Reply.fail(1, "邮箱格式不正确");
        JsonObject info = info(r.user);
        if (r.params.containsKey("name")) info.addProperty("stu_name", r.p("name"));
        if (r.params.containsKey("email")) info.addProperty("stu_email", r.p("email"));
        if (r.params.containsKey("avatar")) info.addProperty("stu_file", r.p("avatar"));
        return Reply.ok(info);
    }

    /** Object-storage stand-in: keeps the "file" part and serves it back; data = its URL. */
    private Reply upload(Request r) {
        Request.Part f = r.files.get("file");
        if (f == null || f.bytes().length == 0) return Reply.fail(1, "请选择要上传的文件");
        String name = f.filename();
        String ext = name.contains(".") ? name.substring(name.lastIndexOf('.')) : "";
        String path = "/uploads/" + store.newId() + (ext.matches("\\.[A-Za-z0-9]{1,8}") ? ext : "");
        String guessed = URLConnection.guessContentTypeFromName(name);
        String type = guessed != null ? guessed : f.type().contains("/") ? f.type() : "application/octet-stream";
        // Unlike a real object store, the file is kept only as a route in this running server, so
        // it is gone after stop() or a restart.
        server.open(path, x -> Reply.raw(f.bytes(), type));
        String host = r.header("Host");
        return Reply.ok((host.isEmpty() ? server.baseUrl() : "http://" + host) + path);
    }

    /** QR sign-in on another screen: the app scans (code = the QR's content), then confirms. */
    private Reply qrScan(Request r) {
        String code = r.p("code");
        if (code.isEmpty()) return Reply.fail(1, "二维码无效");
        JsonObject qr = store.db.getAsJsonObject("qr_codes");
        JsonObject e = qr.getAsJsonObject(code);
        if (e != null && e.get("state").getAsString().equals("confirmed")) return Reply.fail(1, "二维码已失效");
        e = new JsonObject();
        e.addProperty("stu_id", stuId(r.user));
        e.addProperty("state", "scanned");
        qr.add(code, e);
        return Reply.ok(null);
    }

    private Reply qrConfirm(Request r) {
        JsonObject e = store.db.getAsJsonObject("qr_codes").getAsJsonObject(r.p("code"));
        if (e == null || e.get("stu_id").getAsInt() != stuId(r.user)) return Reply.fail(1, "请先扫描二维码");
        if (e.get("state").getAsString().equals("confirmed")) return Reply.fail(1, "二维码已失效");
        e.addProperty("state", "confirmed");
        return Reply.ok(null);
    }

    // ---- B. projects ----

    private Reply projects(Request r) {
        String cid = r.p("c_id");
        JsonArray out = new JsonArray();
        for (JsonElement e : store.table("projects")) {
            if (cid.isEmpty() || e.getAsJsonObject().get("c_id").getAsString().equals(cid)) out.add(e);
        }
        return Reply.ok(out);
    }

    private Reply likeProject(Request r) {
        String pid = r.p("like_pid");
        if (project(pid) == null) return Reply.fail(1, "项目不存在");
        r.user.addProperty("like_pid", pid);
        return Reply.ok(null);
    }

    /** The published version; its download_url is this stand-in's own route to that version's APK. */
    private Reply version(Request r) {
        JsonObject v = store.db.getAsJsonObject("android_version").deepCopy();
        v.addProperty("download_url", "http://" + r.header("Host") + "/apk/edu_" + v.get("max_version").getAsInt() + ".apk");
        return Reply.ok(v);
    }

    /** The APK of the published version: bytes made from its version code, the same each time. */
    private Reply apk(Request r) {
        int version = store.db.getAsJsonObject("android_version").get("max_version").getAsInt();
        if (!r.path.endsWith("/edu_" + version + ".apk")) return Reply.fail(404, "文件不存在");
        byte[] body = new byte[APK_BYTES];
        new Random(version).nextBytes(body);
        return Reply.raw(body, "application/vnd.android.package-archive");
    }

    // ---- helpers ----

    /** Issues a fresh token and replies with the user's UserDataBean. */
    private Reply login(JsonObject u) {
        info(u).addProperty("stu_last_at", System.currentTimeMillis() / 1000);
        return Reply.ok(userData(u, store.issueToken(stuId(u), null)));
    }

    /** The UserDataBean shape: p_list is the liked project, projList the user's own projects. */
    JsonObject userData(JsonObject u, String token) {
        JsonObject d = new JsonObject();
        d.add("user", info(u).deepCopy());
        d.addProperty("token", token);
        for (String k : List.of("like_pid", "count_order", "fagliv", "is_help", "is_stu", "agree_id_app_list")) {
            d.add(k, u.get(k).deepCopy());
        }
        JsonObject liked = project(u.get("like_pid").getAsString());
        d.addProperty("is_select", liked == null ? 1 : 2);
        JsonArray pList = new JsonArray();
        if (liked != null) {
            JsonObject p = new JsonObject();
            for (String k : List.of("id", "name", "crm_id")) p.add(k, liked.get(k));
            pList.add(p);
        }
        d.add("p_list", pList);
        JsonArray projList = new JsonArray();
        for (JsonElement id : u.getAsJsonArray("proj_ids")) {
            JsonObject p = project(id.getAsString());
            if (p != null) projList.add(p.deepCopy());
        }
        d.add("projList", projList);
        return d;
    }

    /** WxLoginBean.data: {token, login:{student_id, wc_open_id, wc_nick_name}, user_info}. */
    private JsonObject wxData(String token, String openid, JsonObject u) {
        JsonObject login = new JsonObject();
        login.addProperty("student_id", u == null ? 0 : stuId(u));
        login.addProperty("wc_open_id", openid);
        login.addProperty("wc_nick_name", "微信用户" + openid.substring(Math.max(3, openid.length() - 4)));
        JsonObject d = new JsonObject();
        d.addProperty("token", token);
        d.add("login", login);
        d.add("user_info", u == null ? JsonNull.INSTANCE : userData(u, token));
        return d;
    }

    private JsonObject project(String id) {
        return store.find("projects", p -> p.get("id").getAsString().equals(id));
    }

    private static String passwordProblem(Request r) {
        if (r.p("pass").length() < 6) return "密码至少6位";
        return r.p("pass").equals(r.p("pass1")) ? null : "两次输入的密码不一致";
    }

    private static boolean isPhone(String s) {
        return s.matches("1\\d{10}");
    }

    private static String md5(String s) throws Exception {
        return HexFormat.of().formatHex(MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8)));
    }
}
