/*
 * Base class for the Robolectric tests. Before each test it points the app at a BackendServer
 * through the backend.url system property and calls Device.prepare. After each test it clears
 * static state that would outlive Robolectric's per-test application. The helpers drive views and
 * wait on the main looper: await underlies awaitStarted and newSmsCode. loginToken reaches the
 * server without going through the app.
 */
package cn.evnono.edu.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;

import androidx.core.content.FileProvider;
import app.util.DrawableSpanHelper;
import app.util.SharedPrefs;
import backend.BackendServer;
import butterknife.internal.DebouncingOnClickListener;
import cn.evnono.edu.model.ApiServiceManager;
import com.google.gson.JsonParser;
import okhttp3.Dispatcher;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import retrofit2.Retrofit;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Base of the app's tests: the backend stand-in runs on a loopback port and the app's clients point
 * at it (the "backend.url" setting), as the start command does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Static, so it outlives single tests; it is replaced only when a different test class runs.
     */
    protected static BackendServer server;
    private static Class<?> serverOwner;

    /** Each test class gets the stand-in fresh from its seed; the tests of one class share it. */
    @Before
    public void startBackend() {
        // For example, tests A1 and A2 of class A share one server. The first test of class B
        // stops it and starts a new one.
        if (serverOwner != getClass()) {
            if (server != null) {
                server.stop();
            }
            server = BackendServer.start(0);
            serverOwner = getClass();
        }
        // Set before Device.prepare runs, so anything it builds sees this server's URL.
        System.setProperty("backend.url", server.baseUrl());
        Device.prepare(RuntimeEnvironment.getApplication());
    }

    /**
     * Each test has an application and a main looper queue of its own: SharedPrefs' first
     * preferences object, the HTTP clients with their response cache (in the first test's files) and
     * butterknife's pending re-enable of taps and FileProvider's roots (in the first test's external
     * dirs) would leak into the next test.
     */
    @After
    public void forgetStatics() throws ReflectiveOperationException {
        // Private field, so it is reached by reflection. It must be drained by finishRequests
        // before it is nulled, or the pending calls could not be found.
        Field manager = ApiServiceManager.class.getDeclaredField("mManager");
        manager.setAccessible(true);
        finishRequests((ApiServiceManager) manager.get(null));
        SharedPrefs.instance = null;
        manager.set(null, null);
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        // Re-enables taps that a previous click disabled and whose re-enable was posted to the
        // previous test's looper.
        enabled.setBoolean(null, true);
        // Clearing the cache makes FileProvider rebuild its roots from the current application's
        // dirs.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    /**
     * Lets the app's requests still under way answer within this test (at most 5 s), so that a late
     * reply doesn't reach this test's screens while the next test runs.
     */
    private static void finishRequests(ApiServiceManager apis) throws ReflectiveOperationException {
        if (apis == null) return;
        // Both Retrofit instances, mRetrofit and mRetrofits, are drained. Each one's call factory
        // is cast to OkHttpClient to reach its dispatcher.
        Dispatcher[] dispatchers = new Dispatcher[2];
        for (int i = 0; i < 2; i++) {
            Field retrofit = ApiServiceManager.class.getDeclaredField(i == 0 ? "mRetrofit" : "mRetrofits");
            retrofit.setAccessible(true);
            dispatchers[i] = ((OkHttpClient) ((Retrofit) retrofit.get(apis)).callFactory()).dispatcher();
        }
        long end = System.currentTimeMillis() + 5_000;
        boolean running = true;
        // When the count reaches zero, the body still sleeps and idles once more. This delivers
        // the callbacks posted as the last call finished; then the loop exits.
        while (running && System.currentTimeMillis() < end) {
            running = dispatchers[0].runningCallsCount() + dispatchers[1].runningCallsCount() > 0;
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // An interruption becomes a test failure.
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Runs the main looper until the condition holds: replies come back from background threads. */
    protected static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            // Idles before the first check, so work already posted runs first. The 20 ms sleeps
            // let background threads progress until the 10 s limit.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The next activity the app started, waiting for it. */
    protected static Intent awaitStarted() {
        Intent[] next = new Intent[1];
        // A one-element array lets the lambda hand back its result. getNextStartedActivity removes
        // the intent from the queue, so each call yields the next one.
        await(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /**
     * A tap after a pause: the app drops taps within a second of the last one, and butterknife
     * drops them until the main looper has run once.
     */
    protected static void click(Activity activity, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        // With the last tap time at 0, the app's one-second check always passes. The idle above
        // lets butterknife re-enable taps first.
        DrawableSpanHelper.lastClickTime = 0;
        activity.findViewById(id).performClick();
    }

    /** Asks for an SMS code through the app (send) and returns the new code the stand-in texted. */
    protected static String newSmsCode(String phone, Runnable send) {
        String before = server.lastSmsCode(phone);
        send.run();
        // before may be null. Waiting for a code different from before means a resend of the same
        // code times out.
        await(() -> server.lastSmsCode(phone) != null && !server.lastSmsCode(phone).equals(before));
        return server.lastSmsCode(phone);
    }

    /** A token for the user, from the stand-in's login, as another device would get it. */
    protected static String loginToken(String phone, String password) {
        // A fresh OkHttpClient logs in apart from the app's clients, leaving the app's session
        // untouched.
        RequestBody form = new FormBody.Builder().add("phone", phone).add("password", password).add("cid", "5001").build();
        Request request = new Request.Builder().url(server.baseUrl() + "/stu-center/account/acc_login_v2").post(form).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject()
                    .getAsJsonObject("data").get("token").getAsString();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    protected static String prefs(String key) {
        // Reads through the same SharedPrefs singleton the app uses, which forgetStatics resets
        // after each test.
        return SharedPrefs.getInstance(RuntimeEnvironment.getApplication()).getString(key);
    }
}
