/*
 * Converts Unix-second timestamps to text in fixed layouts, reads text dates back in many layouts,
 * and compares or subtracts dates. Formatting and reading both use SimpleDateFormat instances
 * cached by pattern in FORMATS. Because SimpleDateFormat is not thread-safe, every use of a cached
 * formatter happens while holding the FORMATS lock. parse is the shared reader, trying a
 * digits-only form first and then each layout in turn. startOfDay cuts an instant to local
 * midnight for the day-based questions, and code maps a signed difference to the 1/2/3 answer
 * codes.
 */
package cn.evnono.edu.util;

import app.util.DateUtil;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Date/time helpers of the older live and question screens. Int timestamps are Unix seconds, in
 * the device's time zone. Text dates are read in any of the layouts this app writes
 * ("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd", "yyyy年MM月dd日", ...).
 * Comparisons answer like DateUtil: 0 unreadable, 1 second earlier, 2 equal, 3 second later.
 */
public class TimeUtil {

    /**
     * Tried in this order, and the first layout that consumes the whole text wins. "MM-dd HH:mm"
     * has no year, so SimpleDateFormat puts such dates in 1970.
     */
    private static final String[] READ_PATTERNS = {
            "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd",
            "yyyy年MM月dd日 HH:mm:ss", "yyyy年MM月dd日 HH:mm", "yyyy年MM月dd日",
            "yyyy.MM.dd", "yyyy/MM/dd HH:mm", "yyyy/MM/dd", "MM-dd HH:mm"};
    private static final long MINUTE_MS = 60 * 1000L;
    private static final long DAY_MS = 24 * 60 * MINUTE_MS;

    /** Formatters by pattern; reset() drops them so a changed time zone or locale is picked up. */
    private static final Map<String, SimpleDateFormat> FORMATS = new HashMap<>();

    /**
     * Holds the lock because formatter() does not take it itself.
     */
    private static String format(String pattern, long millis) {
        synchronized (FORMATS) {
            return formatter(pattern).format(new Date(millis));
        }
    }

    /**
     * Callers must already hold the FORMATS lock. Non-lenient parsing rejects impossible dates
     * such as "2024-02-30" instead of rolling them into March.
     */
    private static SimpleDateFormat formatter(String pattern) {
        SimpleDateFormat f = FORMATS.get(pattern);
        if (f == null) {
            f = new SimpleDateFormat(pattern);
            f.setLenient(false);
            FORMATS.put(pattern, f);
        }
        return f;
    }

    /** Reads text in any known layout; plain digits are Unix seconds. */
    private static Date parse(String text) throws ParseException {
        if (text == null || text.trim().isEmpty()) {
            throw new ParseException("empty date", 0);
        }
        String s = text.trim();
        // Only nine or more digits count as seconds: "1715000000" becomes 1715000000000 ms. An
        // eight-digit text such as "20240506" matches no layout and throws.
        if (s.matches("\\d{9,}")) {
            return new Date(Long.parseLong(s) * 1000L);
        }
        synchronized (FORMATS) {
            for (String pattern : READ_PATTERNS) {
                ParsePosition pos = new ParsePosition(0);
                Date d = formatter(pattern).parse(s, pos);
                // The position check rejects partial matches: "2024-05-06 10:30" parses under
                // "yyyy-MM-dd" but stops at index 10, so it goes on to the next layout.
                if (d != null && pos.getIndex() == s.length()) {
                    return d;
                }
            }
        }
        throw new ParseException("Unparseable date: " + text, 0);
    }

    private static long startOfDay(long millis) {
        // Uses the device's default time zone, so "the same day" is judged locally.
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    private static int code(long diff) {
        // Example: b minus a equal to -5 gives 1, 0 gives 2, and 60000 gives 3.
        return diff < 0 ? 1 : (diff == 0 ? 2 : 3);
    }

    // ---- formatting of Unix seconds ----

    /** "yyyy年MM月dd日": the day heading the live lists group by. */
    public static String formatDate(int seconds) {
        // The 1000L literal makes the product a long, so large second values do not overflow int.
        return format("yyyy年MM月dd日", seconds * 1000L);
    }

    /** "yyyy-MM-dd HH:mm". */
    public static String formatTime(int seconds) {
        return format("yyyy-MM-dd HH:mm", seconds * 1000L);
    }

    /** "yyyy-MM-dd HH:mm:ss". */
    public static String formatDateTime(int seconds) {
        return DateUtil.formatDateTime(seconds);
    }

    /** "HH:mm". */
    public static String formatClock(int seconds) {
        return format("HH:mm", seconds * 1000L);
    }

    /** Start of a session: "yyyy-MM-dd HH:mm". */
    public static String formatStartTime(int seconds) {
        return format("yyyy-MM-dd HH:mm", seconds * 1000L);
    }

    /** End of a session, shown after the start: "HH:mm". */
    public static String formatEndTime(int seconds) {
        return format("HH:mm", seconds * 1000L);
    }

    /** Time of day to the second: "HH:mm:ss". */
    public static String formatSeconds(int seconds) {
        return format("HH:mm:ss", seconds * 1000L);
    }

    /** "yyyy-MM-dd HH:mm:ss", the layout minutesBetween reads. */
    public static String toDateTimeString(int seconds) {
        return format("yyyy-MM-dd HH:mm:ss", seconds * 1000L);
    }

    /** "yyyy-MM-dd", the layout daysBetween reads. */
    public static String toDateString(int seconds) {
        return format("yyyy-MM-dd", seconds * 1000L);
    }

    /** The calendar day ("yyyy-MM-dd") of a timestamp, for getDifference. */
    public static String parseTime(int seconds) {
        return toDateString(seconds);
    }

    /** Unix seconds given as text, shown as "MM-dd HH:mm"; other text comes back unchanged. */
    public static String formatTimeString(String seconds) {
        if (seconds == null || !seconds.trim().matches("-?\\d+")) {
            return seconds;
        }
        // Negative digit strings are accepted too and give dates before 1970.
        return format("MM-dd HH:mm", Long.parseLong(seconds.trim()) * 1000L);
    }

    /** A duration in seconds as whole minutes, e.g. "90分钟" for 5400. */
    public static String formatMinutes(int seconds) {
        return DateUtil.formatMinutes(seconds);
    }

    /** A duration in seconds as whole minutes (truncated). */
    public static int toMinutes(int seconds) {
        // Integer division truncates toward zero: 119 gives 1, and -90 gives -1.
        return seconds / 60;
    }

    /** As toMinutes(int), for durations sent as text; non-numeric text gives 0. */
    public static int toMinutes(String seconds) {
        if (seconds == null || !seconds.trim().matches("-?\\d+(\\.\\d+)?")) {
            return 0;
        }
        // Fractions are allowed: "90.5" gives 1. Text with a sign other than minus, or with spaces
        // inside, gives 0.
        return (int) (Double.parseDouble(seconds.trim()) / 60);
    }

    /** Local midnight of the timestamp's day, in milliseconds. */
    public static long toDay(int seconds) {
        return startOfDay(seconds * 1000L);
    }

    /** Now, in Unix seconds. */
    public static Long getCurrentTime() {
        return System.currentTimeMillis() / 1000L;
    }

    // ---- questions about dates ----

    public static boolean isToday(String date) {
        try {
            // Unreadable or empty text answers false instead of throwing.
            return startOfDay(parse(date).getTime()) == startOfDay(System.currentTimeMillis());
        } catch (ParseException e) {
            return false;
        }
    }

    public static boolean isCurrentYear(Integer year) {
        return year != null && year == Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * True when the timestamp, cut to the precision of pattern (e.g. "yyyy-MM-dd HH:mm"), is now
     * or later.
     */
    public static boolean isFormatted(int seconds, String pattern) {
        try {
            synchronized (FORMATS) {
                SimpleDateFormat f = formatter(pattern);
                // Formatting and then re-parsing cuts both instants to the pattern's precision.
                // With "yyyy-MM-dd", a timestamp from earlier today still counts as now or later.
                // An invalid pattern throws IllegalArgumentException in the constructor, and that
                // is also answered with false.
                long at = f.parse(f.format(new Date(seconds * 1000L))).getTime();
                long now = f.parse(f.format(new Date())).getTime();
                return at >= now;
            }
        } catch (ParseException | IllegalArgumentException e) {
            return false;
        }
    }

    /** {month, day} of a date, e.g. {"05", "06"} for 2024年05月06日. Throws if unreadable. */
    public static String[] splitDate(String date) {
        try {
            long millis = parse(date).getTime();
            return new String[]{format("MM", millis), format("dd", millis)};
        } catch (ParseException e) {
            // The checked ParseException is rethrown unchecked, so callers do not need a try block
            // but an unreadable date still fails.
            throw new IllegalArgumentException(e.getMessage(), e);
        }
    }

    // ---- comparisons and differences ----

    /** Compares the calendar days of two dates; codes as in the class comment. */
    public static long compareDate(String a, String b) {
        try {
            // Both dates are cut to local midnight first, so "2024-05-06 23:00" against
            // "2024-05-07 01:00" gives 3, even though only two hours separate them.
            return code(startOfDay(parse(b).getTime()) - startOfDay(parse(a).getTime()));
        } catch (ParseException e) {
            return 0;
        }
    }

    /** Compares two times to the minute; codes as in the class comment. */
    public static long compareTime(String a, String b) {
        try {
            // Each instant is divided by a minute before subtracting, so 10:30:59 and 10:30:00
            // compare as equal and give 2.
            return code(parse(b).getTime() / MINUTE_MS - parse(a).getTime() / MINUTE_MS);
        } catch (ParseException e) {
            return 0;
        }
    }

    /** Compares two Unix timestamps; codes as in the class comment. */
    public static long compareTime(int a, int b) {
        // Widening b to long before subtracting keeps the difference of two extreme ints from
        // overflowing.
        return code((long) b - a);
    }

    /** Whole minutes from a to b (negative when b is earlier). */
    public static long minutesBetween(String a, String b) throws ParseException {
        // Division truncates toward zero, so 90 seconds gives 1 and -90 seconds gives -1.
        return (parse(b).getTime() - parse(a).getTime()) / MINUTE_MS;
    }

    public static long getTimeDifference(String a, String b) throws ParseException {
        return minutesBetween(a, b);
    }

    public static long getTimeDiff(String a, String b) throws ParseException {
        return minutesBetween(a, b);
    }

    /** Calendar days from a to b (negative when b is earlier). */
    public static int daysBetween(String a, String b) throws ParseException {
        return daysBetween(parse(a).getTime(), parse(b).getTime());
    }

    /** Calendar days between two instants given in milliseconds. */
    public static int daysBetween(long fromMillis, long toMillis) {
        // Rounding absorbs daylight-saving days: a 23-hour day gives 0.958, which rounds to 1.
        return (int) Math.round((startOfDay(toMillis) - startOfDay(fromMillis)) / (double) DAY_MS);
    }

    public static int getDifference(String a, String b) throws ParseException {
        return daysBetween(a, b);
    }

    /** Drops the cached formatters, so the next call uses the current time zone and locale. */
    public static void reset() {
        synchronized (FORMATS) {
            FORMATS.clear();
        }
    }
}
