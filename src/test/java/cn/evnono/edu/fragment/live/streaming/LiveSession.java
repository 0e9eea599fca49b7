/*
 * Static helpers for the live tests. login posts the seed student's credentials to the backend
 * whose base URL is in the backend.url system property, then writes the returned token and fixed
 * profile values to SharedPrefs as the app's own login would. texts, find and rowOf walk the
 * activity's decor view depth-first and only see views that are VISIBLE along with all their
 * ancestors, so tests read and click what a user could see.
 */
package cn.evnono.edu.fragment.live.streaming;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import app.util.SharedPrefs;
import cn.evnono.edu.base.Constants;
import org.robolectric.RuntimeEnvironment;

/** Test helpers of the live area: the seed student's sign-in as the app stores it, and screen texts. */
public final class LiveSession {
    private LiveSession() {}

    /** Signs in as 13800000000 and stores what login and the home tab store for a student of project 1. */
    public static void login() throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("backend.url") + "/stu-center/account/acc_login_v2").openConnection();
        // setDoOutput(true) makes the connection send the form body written below as a POST; it
        // must be set before getOutputStream is called.
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write("phone=13800000000&password=abc123".getBytes(StandardCharsets.UTF_8));
        }
        // Reading the input stream completes the request; token and projList come from the reply's
        // data object, and a reply without data or token ends in an exception here.
        try (InputStream in = c.getInputStream()) {
            JsonObject data = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8))
                    .getAsJsonObject().getAsJsonObject("data");
            SharedPrefs prefs = SharedPrefs.getInstance(RuntimeEnvironment.getApplication());
            // Only the token and pro_list come from the reply; the other keys get the seed
            // student's fixed values, with is_stu "1" marking a student and pro_list holding
            // projList as raw JSON text.
            prefs.putString(Constants.token, data.get("token").getAsString());
            prefs.putString(Constants.stu_id, "1");
            prefs.putString(Constants.userphone, "13800000000");
            prefs.putString(Constants.nickname, "张三");
            prefs.putString(Constants.stu_file, "");
            prefs.putString(Constants.is_stu, "1");
            prefs.putString(Constants.shoWdirect, "0");
            prefs.putString(Constants.pro_list, data.get("projList").toString());
            prefs.putInt(Constants.projectId, 1);
        }
    }

    /**
     * The app's client answers a GET from a cached reply up to 1 s old (ApiServiceManager.CacheInterceptor),
     * also one an earlier test caused; a test that reloads a list waits that out.
     */
    public static void outwaitResponseCache() throws InterruptedException {
        // 1100 ms is the 1 s cache age plus a 100 ms margin.
        Thread.sleep(1100);
    }

    /** The texts of the visible text views, in layout order. */
    public static List<String> texts(Activity a) {
        List<String> out = new ArrayList<>();
        collect(a.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        // A view that is not VISIBLE hides its whole subtree, so the walk returns without looking
        // at its children.
        if (v.getVisibility() != View.VISIBLE) return;
        // Buttons and edit fields are TextViews too, so their texts are collected as well, in
        // depth-first order.
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    public static View find(Activity a, String text) {
        return find(a.getWindow().getDecorView(), text);
    }

    /** The first visible view under v showing exactly this text, or null. */
    public static View find(View v, String text) {
        // Matching is exact on the full text, so a label with a prefix or extra spaces is not
        // found; the first match in depth-first order wins.
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The nearest view around the text that also holds the other text: the row both are in. */
    public static View rowOf(Activity a, String text, String other) {
        // From the found text view, each step moves to the parent until that subtree also holds
        // the other text; when both texts sit in one list row, the loop stops at the row.
        View row = find(a, text);
        while (find(row, other) == null) row = (View) row.getParent();
        return row;
    }
}
