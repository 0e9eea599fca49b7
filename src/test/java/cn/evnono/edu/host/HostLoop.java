/*
 * Runs the app interactively. run starts the backend server, publishes its base URL as
 * backend.url, launches the launcher activity and then handles commands read from standard input
 * until quit or end of input. Each command acts on the topmost touchable window found by window.
 * settle then advances time in 50 ms steps while doing the system's work: open turns started
 * intents into activities on the stack, PhoneApps handles picker and share intents, finished and
 * toFront remove finished activities and deliver results, and services and permission requests are
 * handled. show then prints the current activity, a new toast and the view tree. stack holds
 * activity controllers with the current one on top, while forResult and services keep state across
 * commands.
 */
package cn.evnono.edu.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.AdapterView;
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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import backend.BackendServer;
import cn.evnono.edu.testing.Device;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * The host's part of the start command (README, "Start"): starts the backend stand-in, launches the
 * manifest's launcher activity under Robolectric and reads commands from standard input:
 * show | tap <id name or text> | hold <id name or text> | swipe <id name or text> up|down|left|right |
 * type <id name> <text> | back | quit.
 * It does what the system does around the app: a touch goes to the nearest view that takes it in the
 * topmost touchable window (a popup, a dialog, the activity), or to the clickable view under its centre;
 * a swipe is a finger's drag as touch events to that window; back is a key event to that window, the
 * activity below a new one is paused and stopped and gets its result when the top one finishes, started
 * services run, permission requests are allowed, frames run (views' computeScroll). After each command
 * it prints the current activity, a toast shown since, and the views that show; with -Dhost.png=FILE
 * it also writes the window as a PNG.
 * Not a test: surefire does not pick it up; start.sh runs it with JUnitCore. The screen is tall, so
 * long lists lay out whole.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h4000dp")
public class HostLoop {
    /**
     * Every report, including messages such as no such view, goes to standard output.
     */
    private final PrintStream out = System.out;
    /**
     * Activity controllers with the current activity first: push adds on top and peek returns the
     * top, so iterating runs from top to bottom.
     */
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    /** The intent of each activity that was started for a result. */
    private final Map<Activity, Intent> forResult = new HashMap<>();
    /**
     * One controller per service component, so a second start of the same service reuses its
     * instance and only sends another start command.
     */
    private final Map<ComponentName, ServiceController<? extends Service>> services = new HashMap<>();
    /**
     * The permission request already answered; getLastRequestedPermission keeps returning the same
     * request, and this reference stops it from being answered twice.
     */
    private ShadowActivity.PermissionsRequest answered;
    /**
     * The toast already printed, compared by identity so each toast is reported once.
     */
    private Toast lastToast;
    /**
     * Start ids passed to onStartCommand, rising across all services.
     */
    private int startId;

    @Test
    public void run() throws Exception {
        // backend.port picks the port, defaulting to 0; the actual base URL is read from the
        // server and published before the app starts, so the app's requests reach it.
        BackendServer server = BackendServer.start(Integer.getInteger("backend.port", 0));
        System.setProperty("backend.url", server.baseUrl());
        out.println("backend stand-in on " + server.baseUrl());
        Device.prepare(app());
        PhoneApps.install(app());
        // The launch goes through the application like any other start, so the settle below picks
        // it up and opens it on the stack.
        app().startActivity(app().getPackageManager().getLaunchIntentForPackage(app().getPackageName()));
        settle();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        show();
        for (String line; (line = in.readLine()) != null; ) {
            // The line splits into at most three parts: command, first word and rest; arg is
            // everything after the command, so tap, hold and swipe can name a text with spaces,
            // while type takes a one-word id name followed by free text.
            String[] cmd = line.trim().split("\\s+", 3);
            String arg = line.trim().substring(cmd[0].length()).trim();
            // quit leaves the loop and stops the server; show, or any command while the stack is
            // empty, falls through to the shared settle and show with no action, because the other
            // commands need a current activity.
            if (cmd[0].equals("quit")) {
                break;
            } else if (stack.isEmpty() || cmd[0].equals("show")) {
                // nothing to act on: show again
            } else if ((cmd[0].equals("tap") || cmd[0].equals("hold")) && cmd.length > 1) {
                View v = find(arg);
                if (v == null) out.println("no such view"); else touch(v, cmd[0].equals("hold"));
            } else if (cmd[0].equals("swipe") && cmd.length > 2 && Arrays.asList("up", "down", "left", "right").contains(arg.replaceAll(".*\\s", ""))) {
                // The last word of arg is the direction and the rest names the view; for example
                // "swipe list up" finds list and drags upward, and any other direction word falls
                // to the usage text.
                View v = find(arg.replaceAll("\\s+\\S+$", ""));
                if (v == null) out.println("no such view"); else swipe(v, arg.replaceAll(".*\\s", ""));
            } else if (cmd[0].equals("type") && cmd.length > 2) {
                View v = find(cmd[1]);
                // The text replaces the field's content in one setText call, not key by key.
                if (v instanceof EditText) ((EditText) v).setText(cmd[2]); else out.println("no such field");
            } else if (cmd[0].equals("back")) {
                // Back goes as a down and an up key event to the topmost focusable window, so a
                // dialog or popup gets it before the activity.
                View w = window(true);
                long now = SystemClock.uptimeMillis();
                w.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 0));
                w.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK, 0));
            } else {
                // An unknown command prints the usage and skips settle and show, so nothing is
                // advanced or printed again.
                out.println("commands: show | tap <id name or text> | hold <id name or text> | swipe <id name or text> up|down|left|right | type <id name> <text> | back | quit");
                continue;
            }
            settle();
            show();
        }
        server.stop();
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the activity an intent names, as the system would: the one below is paused and stopped. */
    private void open(Intent intent, int requestCode) {
        // An implicit intent is resolved through the package manager, and the component is written
        // back, so the started activity gets an explicit intent.
        ComponentName component = intent.getComponent();
        if (component == null) {
            ResolveInfo info = app().getPackageManager().resolveActivity(intent, 0);
            if (info == null) {
                out.println("no activity for " + intent);
                return;
            }
            component = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
            intent.setComponent(component);
        }
        Class<? extends Activity> cls;
        try {
            // The class is loaded by name in this process, so only activities on the app's own
            // classpath can be started.
            cls = Class.forName(component.getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            out.println("no such activity: " + component.getClassName());
            return;
        }
        // CLEAR_TASK finishes every activity on the stack; CLEAR_TOP finishes from the top down to
        // and including the first activity of the target class, and a new instance is then
        // started; finished() removes them on the next settle step.
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            stack.forEach(c -> c.get().finish());
        } else if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0
                && stack.stream().anyMatch(c -> c.get().getClass() == cls)) {
            for (ActivityController<? extends Activity> c : stack) {
                c.get().finish();
                if (c.get().getClass() == cls) break;
            }
        }
        // The one below is paused before the new activity is created and stopped after it is set
        // up, the order the system uses when one activity covers another.
        ActivityController<? extends Activity> below = stack.peek();
        if (below != null) below.pause();
        ActivityController<? extends Activity> started = Robolectric.buildActivity(cls, intent).setup();
        if (below != null) below.stop();
        stack.push(started);
        // A non-negative request code marks a start for result; the intent is kept so the caller
        // can be given its result with it when this one finishes.
        if (requestCode >= 0) forResult.put(started.get(), intent);
    }

    /**
     * Lets 1.5 s pass on the app's clock as on the wall clock, so background replies land and timers
     * run, and frames are drawn, following started and finished activities and services and permission requests.
     */
    private void settle() {
        // 30 steps, each 50 ms on the looper plus a 50 ms real sleep, make 1.5 s on both clocks; a
        // frame runs each step so scrollers advance.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (!stack.isEmpty()) frame(window(false));
            ShadowActivity.IntentForResult next = shadowOf(app()).getNextStartedActivityForResult();
            if (next != null) {
                // The same start is also taken off the plain started-activity queue, so it is not
                // handled twice.
                shadowOf(app()).getNextStartedActivity();
                // An image request is answered with a picked image, a share that PhoneApps handles
                // comes back cancelled, and any other start except the permission request opens an
                // activity.
                Intent asked = PhoneApps.chosen(next.intent);
                if (PhoneApps.asksImage(asked)) away(next, PhoneApps.pick(out));
                else if (PhoneApps.share(app(), asked, out)) away(next, null);
                // the system's permission dialog: permissions() answers the request
                else if (!PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.intent.getAction())) open(next.intent, next.requestCode);
                // Setting i to 0 means the loop's i++ leaves 29 more steps, about 1.45 s, after
                // each start, so the new screen's replies can land.
                i = 0;
            }
            // Finished activities are removed before permissions are read, so a request is always
            // read from the activity now on top.
            finished();
            services();
            permissions();
            try {
                // The real sleep lets the app's background threads, such as network calls, run
                // between looper steps.
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * Another app (the gallery, a share target) comes to the front and goes: the current activity is
     * paused and stopped meanwhile, then restarts, getting the answer when it asked for one.
     */
    private void away(ShadowActivity.IntentForResult asked, Intent answer) {
        ActivityController<? extends Activity> c = stack.peek();
        c.pause().stop();
        // Only a start for result gets its request intent back and so a result; with no answer the
        // result is RESULT_CANCELED, otherwise RESULT_OK with the answer as data.
        toFront(c, asked.requestCode >= 0 ? asked.intent : null, answer == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, answer);
    }

    /** An activity comes back to the front: it restarts, gets the result of its request (if it made one) and resumes. */
    private static void toFront(ActivityController<? extends Activity> c, Intent request, int resultCode, Intent data) {
        // restart runs onRestart and onStart; the result comes between that and resume, as
        // onActivityResult comes before onResume on a device.
        c.restart();
        if (request != null) shadowOf(c.get()).receiveResult(request, resultCode, data);
        c.resume();
    }

    /** Destroys finished activities; when the top one finished, the one below restarts with its result. */
    private void finished() {
        // Each pass looks up the first finishing controller again, because the stack changes
        // inside the loop.
        for (ActivityController<? extends Activity> c; (c = stack.stream().filter(a -> a.get().isFinishing()).findFirst().orElse(null)) != null; ) {
            boolean top = c == stack.peek();
            stack.remove(c);
            // Only the top activity was still resumed, so only it is paused and stopped before
            // destroy; those below were stopped when covered.
            if (top) c.pause().stop();
            c.destroy();
            // The for-result entry is removed even when no result goes out, so the map keeps no
            // destroyed activities.
            Intent request = forResult.remove(c.get());
            ActivityController<? extends Activity> below = stack.peek();
            // The one below comes back only when the top finished and it is not finishing itself;
            // the result code and data are what the finished activity set.
            if (top && below != null && !below.get().isFinishing()) {
                ShadowActivity result = shadowOf(c.get());
                toFront(below, request, result.getResultCode(), result.getResultIntent());
            }
        }
    }

    /** Runs started services, as the system does, until they are stopped or stop themselves. */
    private void services() {
        // Each started intent goes to its component's controller, created once, and gets
        // onStartCommand with a new start id each time, as repeated startService calls do.
        for (Intent s; (s = shadowOf(app()).getNextStartedService()) != null; ) {
            ServiceController<? extends Service> c = services.get(s.getComponent());
            if (c == null) {
                try {
                    c = Robolectric.buildService(Class.forName(s.getComponent().getClassName()).asSubclass(Service.class), s).create();
                } catch (ClassNotFoundException e) {
                    out.println("no such service: " + s.getComponent());
                    continue;
                }
                services.put(s.getComponent(), c);
                out.println("service started: " + s.getComponent().getClassName());
            }
            c.withIntent(s).startCommand(0, ++startId);
        }
        // A stop request destroys the service; a stop for a component never started is ignored.
        for (Intent s; (s = shadowOf(app()).getNextStoppedService()) != null; ) {
            ServiceController<? extends Service> c = services.remove(s.getComponent());
            if (c != null) c.destroy();
        }
        // A service that stopped itself is destroyed too; the iterator's remove allows removal
        // while walking the map.
        for (Iterator<ServiceController<? extends Service>> it = services.values().iterator(); it.hasNext(); ) {
            ServiceController<? extends Service> c = it.next();
            if (shadowOf(c.get()).isStoppedBySelf()) {
                it.remove();
                c.destroy();
            }
        }
    }

    /** Answers the current activity's permission request as a user who taps allow. */
    private void permissions() {
        if (stack.isEmpty()) return;
        ShadowActivity.PermissionsRequest r = shadowOf(current()).getLastRequestedPermission();
        if (r == null || r == answered) return;
        answered = r;
        // Permissions are granted on the application before onRequestPermissionsResult runs, so a
        // permission check inside the callback sees them granted; every entry of the result array
        // is PERMISSION_GRANTED.
        shadowOf(app()).grantPermissions(r.requestedPermissions);
        int[] granted = new int[r.requestedPermissions.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        out.println("permission granted: " + String.join(", ", r.requestedPermissions));
        current().onRequestPermissionsResult(r.requestCode, r.requestedPermissions, granted);
    }

    private Activity current() {
        return stack.peek().get();
    }

    /**
     * The topmost window of the current activity that takes touches (or, with keys, key events): a
     * shown popup, else a dialog of this activity, else the activity's own window.
     */
    private View window(boolean keys) {
        View decor = current().getWindow().getDecorView();
        // WindowManagerGlobal is read by reflection for all attached windows in the order they
        // were added; copies are taken so the loop reads stable lists, and scanning from the end
        // finds the newest window first.
        Object global = ReflectionHelpers.callStaticMethod(WindowManager.class.getClassLoader(), "android.view.WindowManagerGlobal", "getInstance");
        List<View> views = new ArrayList<>(ReflectionHelpers.<List<View>>getField(global, "mViews"));
        List<WindowManager.LayoutParams> params = new ArrayList<>(ReflectionHelpers.<List<WindowManager.LayoutParams>>getField(global, "mParams"));
        for (int i = views.size() - 1; i >= 0; i--) {
            View v = views.get(i);
            int flags = params.get(i).flags;
            // Skipped: the activity's own decor, hidden windows, windows flagged not touchable
            // and, for keys, those flagged not focusable.
            if (v == decor || v.getVisibility() != View.VISIBLE || (flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) != 0
                    || (keys && (flags & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) != 0)) continue;
            // A window counts when its context leads to the current activity or its token is the
            // activity's window token, as with a popup attached to it; windows of other activities
            // are passed over.
            if (owner(v.getContext()) == current() || params.get(i).token == decor.getWindowToken()) return v;
        }
        // With no other window found, the activity's own window takes the input.
        return decor;
    }

    private static Activity owner(Context c) {
        while (!(c instanceof Activity) && c instanceof ContextWrapper) c = ((ContextWrapper) c).getBaseContext();
        return c instanceof Activity ? (Activity) c : null;
    }

    /**
     * A tap (or a long press) lands on the nearest view that takes it: the first clickable view from
     * the matched one up, or the row of a list that it is in. It is pressed while clicked, as a touch does.
     */
    private void touch(View v, boolean hold) {
        // Walks from the matched view up through its parents; the first one that takes this kind
        // of touch gets it, so tapping a label inside a clickable row clicks the row.
        for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            if (hold ? p.isLongClickable() : p.isClickable()) {
                // A disabled target is reported and ends the walk, so no parent gets the click, as
                // on a device.
                if (!p.isEnabled()) {
                    out.println("disabled");
                } else if (hold) {
                    p.performLongClick();
                } else {
                    // The pressed state is set around the click, so views that act on being
                    // pressed see it during the click.
                    p.setPressed(true);
                    p.performClick();
                    p.setPressed(false);
                }
                return;
            }
            // A child of an AdapterView is a row: a tap goes to performItemClick with its position
            // and id; a long press goes to the item long-click listener if one is set, and
            // otherwise the walk goes on upward.
            if (p.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) p.getParent();
                int row = list.getPositionForView(p);
                if (!hold) {
                    list.performItemClick(p, row, list.getItemIdAtPosition(row));
                    return;
                } else if (list.getOnItemLongClickListener() != null) {
                    list.getOnItemLongClickListener().onItemLongClick(list, p, row, list.getItemIdAtPosition(row));
                    return;
                }
            }
        }
        // When nothing from the view upward takes the touch, it is retried at the centre of the
        // view's visible rectangle over the whole window, finding a clickable view drawn over or
        // around it; touch then walks up from that view.
        Rect r = new Rect();
        v.getGlobalVisibleRect(r);
        View under = under(v.getRootView(), r.centerX(), r.centerY(), hold);
        if (under != null) touch(under, hold); else out.println(hold ? "nothing takes a long press there" : "nothing takes a tap there");
    }

    /** The deepest, topmost shown view that takes the touch (a click, or a long press) at a point of its window. */
    private static View under(View v, int x, int y, boolean hold) {
        Rect r = new Rect();
        // Children are tried from last to first because later children draw on top; a view is
        // returned only when no child at the point takes the touch, so the deepest match wins.
        if (v.getVisibility() != View.VISIBLE || !v.getGlobalVisibleRect(r) || !r.contains(x, y)) return null;
        for (int i = (v instanceof ViewGroup ? ((ViewGroup) v).getChildCount() : 0) - 1; i >= 0; i--) {
            View found = under(((ViewGroup) v).getChildAt(i), x, y, hold);
            if (found != null) return found;
        }
        return (hold ? v.isLongClickable() : v.isClickable()) ? v : null;
    }

    /**
     * A finger's drag across the view's shown part, edge to edge toward dir, as touch events to its
     * window: down, ten moves 20 ms apart on the app's clock (so velocity and fling act), up.
     */
    private void swipe(View v, String dir) {
        Rect r = new Rect();
        v.getGlobalVisibleRect(r);
        // Swiping up on a view shown from y=100 to y=300 goes from y=299 to y=100 along the centre
        // column; the other coordinate stays at the centre, and the -1 keeps the far edge point
        // inside the rectangle.
        float[] from = {r.exactCenterX(), r.exactCenterY()}, to = from.clone();
        int axis = dir.equals("up") || dir.equals("down") ? 1 : 0;
        boolean back = dir.equals("up") || dir.equals("left");
        from[axis] = axis == 0 ? (back ? r.right - 1 : r.left) : (back ? r.bottom - 1 : r.top);
        to[axis] = axis == 0 ? (back ? r.left : r.right - 1) : (back ? r.top : r.bottom - 1);
        View root = v.getRootView();
        long down = SystemClock.uptimeMillis();
        // Step 0 is the down at the start point, steps 1 to 10 are moves 20 ms apart reaching the
        // end at step 10, and step 11 is the up at that same end point, all sharing the down time
        // of step 0.
        for (int i = 0; i <= 11; i++) {
            if (i > 0 && i < 11) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            float f = Math.min(i, 10) / 10f;
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 11 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, from[0] + (to[0] - from[0]) * f, from[1] + (to[1] - from[1]) * f, 0);
            e.setSource(InputDevice.SOURCE_TOUCHSCREEN);
            // Events go to the root of the view's window, so the window's own dispatch picks the
            // target as it would for a finger.
            root.dispatchTouchEvent(e);
            e.recycle();
        }
    }

    /** A frame of the window: each shown view runs computeScroll, as drawing does, so scrollers (a pager's page change) move. */
    private static void frame(View v) {
        // A hidden view's subtree is skipped, as drawing skips it.
        if (v.getVisibility() != View.VISIBLE) return;
        v.computeScroll();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) frame(((ViewGroup) v).getChildAt(i));
    }

    private View find(String key) {
        // Lookup by name or text is in the window that takes touches, so an open popup or dialog
        // is searched instead of the activity below.
        return find(window(false), key);
    }

    /** A view that shows: visible and not wholly outside its window (a pager's other pages, a scrolled-off row). */
    private static boolean shown(View v) {
        // getGlobalVisibleRect returns false when no part of the view lies within its window,
        // which excludes off-screen pages and scrolled-off rows.
        return v.getVisibility() == View.VISIBLE && v.getGlobalVisibleRect(new Rect());
    }

    private View find(View v, String key) {
        if (!shown(v)) return null;
        // A key matches an id's entry name or the trimmed text of a TextView; the first match in
        // depth-first order wins.
        if (key.equals(idName(v)) || (v instanceof TextView && key.equals(((TextView) v).getText().toString().trim()))) return v;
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
        // Ids with a top byte of zero are generated ids, not resource ids, so they have no entry
        // name; resource ids carry the package in the top byte.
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
        View root = window(false);
        // The header notes whether a popup or a dialog covers the activity, told apart by the
        // window view's class name.
        String over = root == current().getWindow().getDecorView() ? ""
                : root.getClass().getName().contains("Popup") ? " (popup shown)" : " (dialog shown)";
        out.println("== " + current().getClass().getName() + over);
        Toast toast = ShadowToast.getLatestToast();
        // The latest toast stays available after it is shown, so comparing with lastToast reports
        // each toast only once, at the first show after it appeared.
        if (toast != null && toast != lastToast) {
            out.println("toast: \"" + ShadowToast.getTextOfLatestToast() + "\"");
            lastToast = toast;
        }
        print(root, "");
        pages(root);
        String png = System.getProperty("host.png");
        if (png != null) {
            // The bitmap is at least 1 by 1 pixel, so a window that is not laid out yet still
            // gives a valid image; the file is overwritten on every show.
            Bitmap b = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(b));
            try (FileOutputStream f = new FileOutputStream(png)) {
                b.compress(Bitmap.CompressFormat.PNG, 100, f);
            }
        }
    }

    /** The URL that each visible WebView loaded (its page has no size under Robolectric, so print omits it). */
    private void pages(View v) {
        if (v instanceof WebView && v.isShown()) out.println("web page: " + shadowOf((WebView) v).getLastLoadedUrl());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) pages(((ViewGroup) v).getChildAt(i));
        }
    }

    private void print(View v, String indent) {
        if (!shown(v)) return;
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        if (v instanceof CompoundButton) text += ((CompoundButton) v).isChecked() ? " [x]" : " [ ]";
        String id = idName(v);
        // Only views with an id name or text are printed, with - marking text without an id; an
        // unprinted container still indents its children one level deeper.
        if (!id.isEmpty() || !text.isEmpty()) {
            out.println(indent + (id.isEmpty() ? "-" : id) + " " + v.getClass().getSimpleName() + text);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) print(g.getChildAt(i), indent + "  ");
        }
    }
}
