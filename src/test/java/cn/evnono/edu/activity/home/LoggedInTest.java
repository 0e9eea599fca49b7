/*
 * Gives logged-in screen tests a real sign-in through LoginActivity, plus a way to fetch the same
 * server replies the app receives. login fills and submits the password form and returns the
 * HomeActivity intent the login screen started. A subclass either builds its screen from that
 * intent or relies only on the token now stored in preferences. get reuses that stored token, so
 * it is meaningful only after a login.
 */
package cn.evnono.edu.activity.home;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.CheckBox;

import cn.evnono.edu.R;
import cn.evnono.edu.activity.login.LoginActivity;
import cn.evnono.edu.base.Constants;
import cn.evnono.edu.testing.AppTest;
import java.io.IOException;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.robolectric.Robolectric;

/**
 * Tests of screens behind the login: the seed user (13800000000 / abc123, its contracts signed) signs in
 * through the login screen first; the second seed user (13900000000 / abc123) has a contract to sign.
 */
public abstract class LoggedInTest extends AppTest {

    /** Signs in with the password and returns the intent the login screen opened HomeActivity with. */
    protected static Intent login() {
        // Uses the first seed user, whose contracts are all signed.
        return login("13800000000");
    }

    protected static Intent login(String phone) {
        // Ticks the agreement checkbox before anything else, as every login path in these tests
        // does.
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((CheckBox) activity.findViewById(R.id.cb_xie_yi)).setChecked(true);
        // tv_login_verf selects the password form. The SMS-code login in LoginActivityTest skips
        // this click and types a code into the same field.
        click(activity, R.id.tv_login_verf);
        type(activity, R.id.et_phone, phone);
        type(activity, R.id.et_code_pwd, "abc123");
        click(activity, R.id.tv_login_commit);
        // Fails at once if the login started anything other than HomeActivity, so later failures
        // are not blamed on the screen under test.
        Intent home = awaitStarted();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        return home;
    }

    /** A GET to the stand-in with the stored token: the reply the app's screens receive. */
    protected static String get(String pathAndQuery) {
        // The stored token is sent as the whole Authorization header value, with no scheme prefix.
        Request request = new Request.Builder().url(server.baseUrl() + pathAndQuery).header("Authorization", prefs(Constants.token)).build();
        // try-with-resources closes the response after its body is read as a string.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return response.body().string();
        } catch (IOException e) {
            // Turns an I/O failure into an assertion failure, so callers need not declare
            // IOException.
            throw new AssertionError(e);
        }
    }
}
