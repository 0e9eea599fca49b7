package cn.evnono.edu.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;

import backend.BackendServer;
import cn.evnono.edu.testing.Device;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The host's part of the start command (README, "Start"): starts the backend stand-in, launches the
 * manifest's launcher activity under Robolectric and reads commands from standard input:
 * show | tap <id name or text> | type <id name> <text> | back | quit. After each command it prints the
 * current activity, a toast shown since, and its visible views; with -Dhost.png=FILE it also writes the screen as a PNG.
 * Not a test: surefire does not pick it up; start.sh runs it with JUnitCore.
 */
@RunWith(RobolectricTestRunner.class)
public class HostLoop {
    private final PrintStream out = System.out;
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private Toast lastToast;

    @Test
    public void run() throws Exception {
        BackendServer server = BackendServer.start(Integer.getInteger("backend.port", 0));
        System.setProperty("backend.url", server.baseUrl());
        out.println("backend stand-in on " + server.baseUrl());
        Device.prepare(RuntimeEnvironment.getApplication());
        open(RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName()));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        show();
        for (String line; (line = in.readLine()) != null; ) {
            String[] cmd = line.trim().split("\\s+", 3);
            if (cmd[0].equals("quit")) {
                break;
            } else if (cmd[0].equals("tap") && cmd.length > 1) {
                View v = find(line.trim().substring(4).trim());
                if (v == null) out.println("no such view"); else v.performClick();
            } else if (cmd[0].equals("type") && cmd.length > 2) {
                View v = find(cmd[1]);
                if (v instanceof EditText) ((EditText) v).setText(cmd[2]); else out.println("no such field");
            } else if (cmd[0].equals("back")) {
                Dialog d = dialog();
                if (d != null) d.dismiss(); else current().onBackPressed();
            } else if (!cmd[0].equals("show")) {
                out.println("commands: show | tap <id name or text> | type <id name> <text> | back | quit");
                continue;
            }
            settle();
            show();
        }
        server.stop();
    }

    /** Starts the activity an intent names, as the system would. */
    private void open(Intent intent) {
        ComponentName component = intent.getComponent();
        if (component == null) {
            ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
            if (info == null) {
                out.println("no activity for " + intent);
                return;
            }
            component = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
            intent.setComponent(component);
        }
        try {
            Class<? extends Activity> cls = Class.forName(component.getClassName()).asSubclass(Activity.class);
            stack.push(Robolectric.buildActivity(cls, intent).setup());
        } catch (ClassNotFoundException e) {
            out.println("no such activity: " + component.getClassName());
        }
        settle();
    }

    /**
     * Lets 1.5 s pass on the app's clock as on the wall clock, so background replies land and timers
     * run, following started activities.
     */
    private void settle() {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                open(next);
                return;
            }
            while (!stack.isEmpty() && stack.peek().get().isFinishing()) {
                stack.pop().pause().stop().destroy();
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    private Activity current() {
        return stack.peek().get();
    }

    private Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    private View root() {
        Dialog d = dialog();
        return d != null ? d.getWindow().getDecorView() : current().getWindow().getDecorView();
    }

    private View find(String key) {
        return find(root(), key);
    }

    private View find(View v, String key) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (key.equals(idName(v)) || (v instanceof TextView && key.contentEquals(((TextView) v).getText()))) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = find(g.getChildAt(i), key);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static String idName(View v) {
        if (v.getId() == View.NO_ID || (v.getId() >>> 24) == 0) return "";
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return "";
        }
    }

    private void show() throws Exception {
        if (stack.isEmpty()) {
            out.println("== no activity (the app has finished)");
            return;
        }
        out.println("== " + current().getClass().getName() + (dialog() != null ? " (dialog shown)" : ""));
        Toast toast = ShadowToast.getLatestToast();
        if (toast != null && toast != lastToast) {
            out.println("toast: \"" + ShadowToast.getTextOfLatestToast() + "\"");
            lastToast = toast;
        }
        print(root(), "");
        String png = System.getProperty("host.png");
        if (png != null) {
            View r = root();
            Bitmap b = Bitmap.createBitmap(Math.max(1, r.getWidth()), Math.max(1, r.getHeight()), Bitmap.Config.ARGB_8888);
            r.draw(new Canvas(b));
            try (FileOutputStream f = new FileOutputStream(png)) {
                b.compress(Bitmap.CompressFormat.PNG, 100, f);
            }
        }
    }

    private void print(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) return;
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        if (v instanceof CompoundButton) text += ((CompoundButton) v).isChecked() ? " [x]" : " [ ]";
        String id = idName(v);
        if (!id.isEmpty() || !text.isEmpty()) {
            out.println(indent + (id.isEmpty() ? "-" : id) + " " + v.getClass().getSimpleName() + text);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) print(g.getChildAt(i), indent + "  ");
        }
    }
}
