/*
 * Static helpers that let the bank tests play both the user and the H5 pages. login signs in and
 * picks a project and subject; page, submit, h5, api and bridge talk to the server or to the
 * WebView's bridge the way a page's script would; texts and tap read and press visible views.
 * Every HTTP call goes through send, which adds the token as the Authorization header, picks the
 * content type from the body's first character and turns any failure into an AssertionError. login
 * must run before token-based calls, since token reads what login saved.
 */
package cn.evnono.edu.activity.exercises;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import app.util.DrawableSpanHelper;
import app.util.ProjectStore;
import app.util.SharedPrefs;
import app.util.UserSessionHelper;
import backend.BackendServer;
import cn.evnono.edu.base.Constants;
import cn.evnono.edu.bean.login.SingleLoginBean;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/** Test helper for the question bank: signs in, reads screens, and acts as the H5 question pages. */
public final class Bank {

    /**
     * No instances; every member is static.
     */
    private Bank() {
    }

    /** Signs the seed user in as the login screen does and picks project 1, subject 11 for the bank. */
    public static void login(BackendServer server) {
        // The body has no leading brace, so send posts it form-encoded, as the login screen does.
        String reply = send(server.baseUrl() + "/stu-center/account/acc_login_v2", "", "phone=13800000000&password=abc123");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Stores the user as the app does after login, which saves the token that token() reads;
        // the bare activity serves only as a Context.
        UserSessionHelper.saveUserAndNavigate(host, new Gson().fromJson(reply, SingleLoginBean.class).getData(), false);
        // Project 1 and bank subject 11 are what the bank screens and the project_id=1 queries in
        // the tests work with.
        ProjectStore.saveProject(host, 1, 101, "一级建造师", null);
        ProjectStore.saveTikuSubject(host, 11, "建设工程经济");
    }

    public static String token() {
        // Returns whatever was last stored under Constants.token, so a test can overwrite it to
        // simulate an expired session.
        return SharedPrefs.getInstance(RuntimeEnvironment.getApplication()).getString(Constants.token);
    }

    /** The page a WebView of the app loaded, fetched from the stand-in as the page's host. */
    public static String page(BackendServer server, WebView webView) {
        String url = shadowOf(webView).getLastLoadedUrl();
        // Only the part from "/?" on is kept and sent to the server's base URL, whatever host the
        // app put in the URL; a URL without "/?" makes indexOf return -1 and substring throw.
        return send(server.baseUrl() + url.substring(url.indexOf("/?")), null, null);
    }

    /** What a page's script posts: answers {question id: letters} to h5/submit; the reply's data. */
    public static JsonObject submit(BackendServer server, int tDoType, int exam, String answers) {
        JsonObject body = new JsonObject();
        body.addProperty("t_dotype", tDoType);
        body.addProperty("exam", exam);
        // s_type "[-1]" matches the s_type extra the doing screens are given.
        body.addProperty("s_type", "[-1]");
        body.addProperty("answers", answers);
        // Returns the whole reply object; callers read data or msg from it.
        return h5(server, "submit", body.toString());
    }

    public static JsonObject h5(BackendServer server, String path, String json) {
        // Posts JSON with the token to /h5/ plus path and parses the reply; a reply that is not a
        // JSON object throws from getAsJsonObject.
        return JsonParser.parseString(send(server.baseUrl() + "/h5/" + path, token(), json)).getAsJsonObject();
    }

    /** A GET of an app endpoint with the user's token. */
    public static String api(BackendServer server, String pathAndQuery) {
        // A null body makes send issue a plain GET.
        return send(server.baseUrl() + "/stu-center/" + pathAndQuery, token(), null);
    }

    /** The page's bridge call, e.g. {name:"back"}, made on the interface the activity gave its WebView. */
    public static void bridge(WebView webView, String name) throws Exception {
        // Looks up the object registered as jsInterface and calls nativeShare reflectively, so the
        // test depends only on that method name and its String parameter.
        Object js = shadowOf(webView).getJavascriptInterface("jsInterface");
        Method m = js.getClass().getMethod("nativeShare", String.class);
        // The name is spliced in unescaped, so it must not contain quotes.
        m.invoke(js, "{\"name\":\"" + name + "\",\"type\":0}");
    }

    private static String send(String url, String token, String body) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            // Only null skips the header.
            if (token != null) c.setRequestProperty("Authorization", token);
            if (body != null) {
                c.setDoOutput(true);
                // A body starting with { is sent as JSON; anything else is sent as form data.
                c.setRequestProperty("Content-Type", body.startsWith("{") ? "application/json" : "application/x-www-form-urlencoded");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            // Reading the response sends the request; an error status makes getInputStream throw,
            // which the catch turns into an AssertionError.
            return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The texts of the shown text views. */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out, null);
        return out;
    }

    /** Taps the nearest clickable view around the text view that shows the text. */
    public static void tap(Activity activity, String text) {
        List<View> found = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), new ArrayList<>(), v -> {
            // Keeps only the first match in tree order; later views with the same text are
            // ignored.
            if (found.isEmpty() && text.equals(((TextView) v).getText().toString())) found.add(v);
        });
        // get(0) throws if the text is not shown, so callers wait for the text first.
        View v = found.get(0);
        // Zeroing lastClickTime before every tap keeps an earlier tap's time from affecting this
        // one.
        DrawableSpanHelper.lastClickTime = 0;
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
    }

    private static void collect(View v, List<String> out, java.util.function.Consumer<View> each) {
        // A view that is not VISIBLE prunes its whole subtree, so text inside hidden panels is
        // never collected or tapped.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            // Buttons and check boxes are TextViews too, so their labels are collected and can be
            // tapped.
            out.add(((TextView) v).getText().toString());
            if (each != null) each.accept(v);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out, each);
        }
    }
}
