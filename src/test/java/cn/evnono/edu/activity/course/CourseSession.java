/*
 * Provides helpers shared by the course tests. login signs the seed user in against the server and
 * writes the same preferences the app writes, and get and post then send the stored token with
 * each request. All requests go through call, a bare HttpURLConnection aimed at the backend.url
 * system property. findText, findRow and tap search a view tree the way a user would read and tap
 * it.
 */
package cn.evnono.edu.activity.course;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;

import androidx.recyclerview.widget.RecyclerView;

import app.util.JsonUtil;
import app.util.ProjectStore;
import app.util.SharedPrefs;
import cn.evnono.edu.base.Constants;
import cn.evnono.edu.bean.course.CourseProlistBean;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import org.robolectric.RuntimeEnvironment;

/** Test helpers of the course area: the seed user's sign-in as the app stores it, and server reads. */
public final class CourseSession {
    /**
     * The class holds only static helpers and is never instantiated.
     */
    private CourseSession() {}

    /** Signs in as 13800000000 and stores what login and the home tab store (token, user, first project). */
    public static void login() throws Exception {
        // No token is sent here, because none exists before this sign-in.
        JsonObject data = call("POST", "/stu-center/account/acc_login_v2", "phone=13800000000&password=abc123", null).getAsJsonObject("data");
        Context context = RuntimeEnvironment.getApplication();
        SharedPrefs prefs = SharedPrefs.getInstance(context);
        prefs.putString(Constants.token, data.get("token").getAsString());
        prefs.putString(Constants.is_stu, data.get("is_stu").getAsString());
        // stu_id is always stored as "1" rather than read from the response.
        prefs.putString(Constants.stu_id, "1");
        // projList is kept both as raw JSON in preferences and, parsed into
        // CourseProlistBean.DataBean items, as the first project saved through ProjectStore.
        prefs.putString(Constants.pro_list, data.get("projList").toString());
        ProjectStore.saveFirstProject(context, JsonUtil.fromJsonList(data.get("projList").toString(), CourseProlistBean.DataBean.class));
    }

    /** A GET of the backend stand-in with the stored token. */
    public static JsonObject get(String pathAndQuery) throws Exception {
        // The token is read from preferences on every call, so a later login or a changed token
        // takes effect immediately.
        return call("GET", pathAndQuery, null, SharedPrefs.getInstance(RuntimeEnvironment.getApplication()).getString(Constants.token));
    }

    /** A form POST to the backend stand-in with the stored token. */
    public static JsonObject post(String path, String form) throws Exception {
        return call("POST", path, form, SharedPrefs.getInstance(RuntimeEnvironment.getApplication()).getString(Constants.token));
    }

    private static JsonObject call(String method, String path, String form, String token) throws Exception {
        // backend.url is read on each call, so a test that swaps the property redirects these
        // requests as well.
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("backend.url") + path).openConnection();
        c.setRequestMethod(method);
        // The token is sent as the bare Authorization value, with no scheme prefix.
        if (token != null) c.setRequestProperty("Authorization", token);
        if (form != null) {
            c.setDoOutput(true);
            // The form is written as UTF-8 URL-encoded pairs, so callers must encode values
            // themselves, as the tests do with URLEncoder.
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(UTF_8));
            }
        }
        // HttpURLConnection throws on an error status of 400 or more when the body is read, so a
        // failed request fails the test here. A successful body must be a JSON object.
        try (InputStreamReader in = new InputStreamReader(c.getInputStream(), UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject();
        }
    }

    /** The first view under root showing exactly this text, or null. */
    public static View findText(View root, String text) {
        // Searches depth-first in child order. contentEquals requires the whole text to match, so
        // "1" does not match "1天". Hidden views are included in the search.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * The row of a list under root that shows the text, scrolling each list through its rows as a
     * user would; null when no list has it.
     */
    public static View findRow(View root, String text) {
        // A RecyclerView only has views for bound rows. Lists without an adapter are skipped here
        // and searched only as plain groups below.
        if (root instanceof RecyclerView && ((RecyclerView) root).getAdapter() != null) {
            RecyclerView list = (RecyclerView) root;
            for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
                // Scrolling to each position in turn and idling 50 ms makes the list bind and lay
                // out that row before it is searched. For example, row 12 of 20 only exists as a
                // child after such a scroll.
                list.scrollToPosition(i);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                View found = findText(list, text);
                if (found != null) {
                    while (found.getParent() != list) found = (View) found.getParent();
                    return found;
                }
            }
        }
        // Also reached for a list without a match, so nested lists inside other groups are still
        // searched.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findRow(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the text in a list under root, as a finger would: the nearest view that listens for taps. */
    public static void tap(View root, String text) {
        // The row is found first so that its scroll brings it into view. The text is then found
        // again inside that row and climbed to its nearest click listener.
        View v = findText(findRow(root, text), text);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
    }
}
