/*
 * Talks to the test backend over plain HttpURLConnection rather than through the app. post sends
 * the login form and parses the reply into SingleLoginBean; login then hands the user data to
 * UserSessionHelper on a bare Activity, so SharedPrefs hold the token as after a real sign-in. get
 * reuses that saved token for authorised reads, and resetPassword sends a signed code request and
 * then the reset form. Every network failure becomes an AssertionError, so the test fails at the
 * call.
 */
package cn.evnono.edu.activity.my;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import app.util.RequestSigner;
import app.util.SharedPrefs;
import app.util.UserSessionHelper;
import backend.BackendServer;
import cn.evnono.edu.base.Constants;
import cn.evnono.edu.bean.login.SingleLoginBean;
import com.google.gson.Gson;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Test helper: signs in with acc_login_v2 and stores the user as the login screen does. */
public final class Session {

    /**
     * The seed user's phone, shared by every test in this package.
     */
    public static final String PHONE = "13800000000";

    private Session() {
    }

    /** The login reply; code 0 means the password was right. */
    public static SingleLoginBean post(BackendServer server, String phone, String password) {
        // The password is URL-encoded but the phone is not; every phone used in these tests is
        // digits only.
        return new Gson().fromJson(send(server, "account/acc_login_v2", Map.of(),
                "phone=" + phone + "&password=" + enc(password), "application/x-www-form-urlencoded"), SingleLoginBean.class);
    }

    /** Signs the seed user in and saves the session in SharedPrefs. */
    public static void login(BackendServer server) {
        login(server, PHONE);
    }

    public static void login(BackendServer server, String phone) {
        // saveUserAndNavigate needs an Activity, and a bare one built here is enough for it to
        // store the user.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UserSessionHelper.saveUserAndNavigate(host, post(server, phone, "abc123").getData(), false);
    }

    /** Puts the seed user's password back through the forgotten-password endpoints. */
    public static void resetPassword(BackendServer server, String password) {
        // The code request is JSON with headers from RequestSigner. The reset that follows is a
        // plain form carrying the code the server last issued to the phone.
        send(server, "account/sign_send_code", RequestSigner.buildRequestHeaders(RuntimeEnvironment.getApplication()),
                "{\"phone\":\"" + PHONE + "\",\"case\":0}", "application/json");
        send(server, "account/retrieve_pwd_v2", Map.of(), "phone=" + PHONE + "&code=" + server.lastSmsCode(PHONE)
                + "&pass=" + enc(password) + "&pass1=" + enc(password), "application/x-www-form-urlencoded");
    }

    /** A GET with the stored token; the reply text. */
    public static String get(BackendServer server, String pathAndQuery) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "/stu-center/" + pathAndQuery).openConnection();
            // The saved token goes unchanged into the Authorization header, so get works only
            // after a login.
            c.setRequestProperty("Authorization", SharedPrefs.getInstance(RuntimeEnvironment.getApplication()).getString(Constants.token));
            try (InputStream in = c.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** True when a visible TextView under root shows exactly the text. */
    public static boolean shows(View root, String text) {
        // isShown skips views that are hidden directly or through a parent, so text in a gone view
        // does not count.
        if (root instanceof TextView && root.isShown() && text.equals(((TextView) root).getText().toString())) return true;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (shows(((ViewGroup) root).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    private static String send(BackendServer server, String path, Map<String, Object> headers, String body, String type) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "/stu-center/" + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", type);
            // Header values pass through String.valueOf, so any object in the map is sent as its
            // text.
            headers.forEach((k, v) -> c.setRequestProperty(k, String.valueOf(v)));
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            // getInputStream throws on an HTTP error status, and the catch turns that into an
            // AssertionError.
            return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }
}
