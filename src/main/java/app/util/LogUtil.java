/*
 * Writes messages to logcat under TAG at info or debug level. All three public methods go through
 * print, which splits long text into pieces.
 */
package app.util;

import android.util.Log;

/** Debug logging under one tag; long texts (JSON replies) are split so logcat keeps all of it. */
public class LogUtil {
    public static final String TAG = "LogUtil";
    /** logcat drops the rest of a line longer than about 4 KB. */
    private static final int CHUNK = 3000;

    public static void log(String msg) {
        print(Log.INFO, msg);
    }

    public static void d(String msg) {
        print(Log.DEBUG, msg);
    }

    public static void debug(String msg) {
        print(Log.DEBUG, msg);
    }

    private static void print(int priority, String msg) {
        // A null message is logged as the text "null" rather than failing.
        String text = String.valueOf(msg);
        if (text.length() <= CHUNK) {
            Log.println(priority, TAG, text);
            return;
        }
        // The text is cut into 3000-character pieces. For example, 7000 characters give the pieces
        // 0–3000, 3000–6000 and 6000–7000, logged in that order.
        for (int start = 0; start < text.length(); start += CHUNK) {
            Log.println(priority, TAG, text.substring(start, Math.min(text.length(), start + CHUNK)));
        }
    }
}
