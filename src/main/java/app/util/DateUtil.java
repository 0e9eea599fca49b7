/*
 * Static date and time helpers. Most take Unix timestamps in seconds and format them with fixed
 * SimpleDateFormat patterns in the device's default time zone; others compare or parse date
 * strings, count days or minutes between them, or render durations in seconds as Chinese text.
 * Each method builds its own formatter and Calendar, so calls share no state. The comparison
 * helpers return coded ints rather than booleans, and several helpers print and swallow parse
 * failures.
 */
package app.util;

import android.text.TextUtils;
import android.text.format.Time;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class DateUtil {
    /**
     * The 1000L literal makes the multiply a long one, so large int seconds values do not wrap on
     * the way to milliseconds. The other int-timestamp formatters below use the same step.
     */
    public static String formatChineseDate(int timestamp) {
        DateFormat formater = new SimpleDateFormat("yyyy年MM月dd日");
        return formater.format(new Date(timestamp * 1000L));
    }
    /**
     * The argument itself is compared, as a year number, with the current calendar year; it is not
     * converted from seconds.
     */
    public static boolean isSameYear(int timestamp) {
        Calendar calendar = Calendar.getInstance();
        int nowYear = calendar.get(Calendar.YEAR);
        int year = Integer.valueOf(timestamp);
        return nowYear == year;
    }

    /**
     * The argument is scaled from seconds to milliseconds. It and the current time are formatted
     * with timeType and compared as text, so the pattern sets the granularity: with yyyy-MM, any
     * moment in the current month returns true.
     */
    public static boolean isSameDayAsNow(long milliseconds, String timeType) {
        Long temp = new Long(new Long(milliseconds).longValue() * 1000);
        Date date = new Date(temp);
        DateFormat df = new SimpleDateFormat(timeType);
        String shortDay1 = df.format(date);
        if (shortDay1.equals(df.format(new Date()))) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * The input must already be in timeType, with the same zero padding, for the text comparison
     * to match.
     */
    public static boolean isTodayEqual(String sstCreateDate, String timeType) {
        DateFormat df = new SimpleDateFormat(timeType);
        String shortDay2 = df.format(new Date());
        if (sstCreateDate.equals(shortDay2)) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isToday(long milliseconds) {

        String timeType = "yyyy-MM-dd";
        return isSameDayAsNow(milliseconds, timeType);
    }

    public static boolean isTodayChinese(String sstCreateDate) {
        return isTodayEqual(sstCreateDate, "yyyy年MM月dd日");
    }

    /**
     * Returns bdate minus smdate in whole days, e.g. the 1st to the 10th of a month gives 9, and
     * the result is negative when bdate is earlier. On a parse error the trace is printed and the
     * null Date is still passed on.
     */
    public static int daysBetween(String smdate, String bdate) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date sdate = null, bDate = null;
        try {
            sdate = sdf.parse(smdate);
            bDate = sdf.parse(bdate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return daysBetweenDates(sdate, bDate);
    }

    /**
     * For example, 7 gives 07 and 12 stays 12. nowMinuteString builds its text from these results.
     */
    public static String twoDigits(int i) {
        return i < 10 ? "0" + i : "" + i;
    }


    /**
     * Codes where b falls relative to a: 1 when b is earlier, 2 when equal, 3 when later, and 0
     * when either string fails to parse. The pattern has no year, so both strings parse into the
     * same default year.
     */
    public static int compareMinuteTime(String date_a, String date_b) {
        SimpleDateFormat myFmt2 = new SimpleDateFormat("MM-dd HH:mm");
        int result = 0;
        try {
            Date a = myFmt2.parse(date_a);
            Date b = myFmt2.parse(date_b);
            long diff = b.getTime() - a.getTime();
            if (diff < 0) {
                result = 1;
            } else if (diff == 0) {
                result = 2;
            } else if (diff > 0) {
                result = 3;
            }
        } catch (Exception e) {
            result = 0;
        }
        return result;
    }

    /**
     * Uses the same 1, 2, 3, 0 coding as compareMinuteTime, at whole-day precision on yyyy-MM-dd
     * strings.
     */
    public static int compareDate(String date_a, String date_b) {
        SimpleDateFormat myFmt2 = new SimpleDateFormat("yyyy-MM-dd");
        int result = 0;
        try {
            Date a = myFmt2.parse(date_a);
            Date b = myFmt2.parse(date_b);
            long diff = b.getTime() - a.getTime();
            if (diff < 0) {
                result = 1;
            } else if (diff == 0) {
                result = 2;
            } else if (diff > 0) {
                result = 3;
            }
        } catch (Exception e) {
            result = 0;
        }
        return result;
    }

    /**
     * The string holds seconds and is parsed as a number before scaling, so non-numeric text
     * throws NumberFormatException.
     */
    public static String formatShortDateTime(String inTimeInMillis) {
        long millis = Long.valueOf(inTimeInMillis).longValue() ;
        SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm");
        return format.format(new Date(Integer.parseInt(inTimeInMillis) * 1000L));
    }
    /**
     * Produces h:m:s or m:s with no zero padding. For 3725: hour 1, remain 125, minute 2, second
     * 5, giving 1:2:5; 125 takes the else branch and gives 2:5. Hours appear only when duration is
     * above 3600.
     */
    public static String formatDuration(int duration) {
        int hour = 0, minute = 0, second = 0;
        int remain = duration % 3600;
        if (duration > 3600) {
            hour = duration / 3600;
            if (remain != 0) {
                if (remain > 60) {
                    minute = remain / 60;
                    remain %= 60;
                    if (remain != 0) {
                        second = remain;
                    }
                } else {
                    second = remain;
                }
            } else {
                remain %= 3600;
            }
        } else {
            minute = duration / 60;
            second = duration % 60;
            if (second == 0) {
                second = 0;
            }
        }
        String result = "";
        if (hour > 0) {
            result = hour + ":" + minute + ":" + second;
        } else {
            result = minute + ":" + second;
        }
        return result;
    }

    /**
     * Formats the seconds value with pattern, then re-parses that text as yyyy-MM-dd HH:mm, so
     * pattern must produce text in that shape. Returns true when the moment is at or after the
     * current minute, and false on a parse error.
     */
    public static boolean isBeforeNow(int createDate, String pattern) {
        boolean result = false;
        DateFormat formater = new SimpleDateFormat(pattern);
        String dateStr = formater.format(new Date(createDate * 1000L));
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date date;
        try {
            date = format.parse(dateStr);
            long time = format.parse(nowMinuteString()).getTime() - date.getTime();
            if (time <= 0) {
                result = true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * 将秒数转换为时、分、秒的中文表述形式。
     *
     * @param seconds 要转换的秒数
     * @return 转换后的中文时间表述，如“2小时30分钟”
     */
    public static String formatSecondsCn(int seconds) {
        if (seconds < 0) {
            return "秒数不能为负数";
        }

        if (seconds == 0) {
            return "0秒";
        }

        // For 9030: 2 hours, (9030 % 3600) / 60 = 1830 / 60 = 30 minutes, and 30 seconds. Zero
        // units are skipped, so 3605 shows only hours and seconds.
        int hours = seconds / 3600;
        int minutes = (seconds % 3600) / 60;
        int remainingSeconds = seconds % 60;

        StringBuilder stringBuilder = new StringBuilder();

        if (hours > 0) {
            stringBuilder.append(hours).append("小时");
        }

        if (minutes > 0) {
            stringBuilder.append(minutes).append("分钟");
        }

        if (remainingSeconds > 0) {
            stringBuilder.append(remainingSeconds).append("秒");
        }

        return stringBuilder.toString();
    }
    /**
     * 将秒数转换为时、分的中文表述形式，不足1分钟时返回“小于1分钟”。
     *
     * @param seconds 要转换的秒数
     * @return 转换后的中文时间表述，如“2小时30分钟”
     */
    public static String formatSecondsShort(int seconds) {
        if (seconds < 0) {
            return "秒数不能为负数";
        }

        if (seconds == 0) {
            return "0秒";
        }

        int hours = seconds / 3600;
        int minutes = (seconds % 3600) / 60;
        int remainingSeconds = seconds % 60;

        StringBuilder stringBuilder = new StringBuilder();

        if (hours > 0) {
            stringBuilder.append(hours).append("小时");
        }

        if (minutes > 0) {
            stringBuilder.append(minutes).append("分钟");
        }
        // Seconds are never appended here, so an input such as 45 leaves the builder empty and
        // returns the under-one-minute text. Zero already returned earlier with its own text.
        if(TextUtils.isEmpty(stringBuilder)) {
            return "小于1分钟";
        }

        return stringBuilder.toString();
    }

    /**
     * 将秒数转换为分钟
     */
    public static String formatMinutes(int seconds) {
        // Integer division truncates, so 119 gives 1 minute.
        return seconds/60+"分钟";
    }


    /**
     * 将秒数转换为小时分钟形式。
     */
    public static String formatHoursMinutes(int seconds) {
        // Leftover seconds are dropped, so 3725 gives 1 hour and 2 minutes. Anything under 60,
        // negatives included, reaches the zero-minutes branch.
        long hours = seconds/3600;
        long minutes = (seconds%3600)/60;
        String times = "";
        if(hours>0&&minutes>0) {
            times = hours+"小时"+minutes+"分钟";
        }else if(hours>0&&minutes<=0) {
            times = hours+"小时";
        }else if(hours<=0&&minutes>0) {
            times = minutes+"分钟";
        }else if(hours<=0&&minutes<=0) {
            times = "0分钟";
        }
        return times;
    }
    /**
     * 格式化成时间长的字符串
     * @param timeStamp 秒数
     */
    public static String formatHours(int timeStamp) {
        // Rounds hours to one decimal with #0.0, so 5400 gives 1.5. Any non-zero input under 360
        // seconds, negatives included, is reported as 0.1 rather than 0.0.
        if(timeStamp == 0) {
            return "0.0小时";
        }
        double hours = Double.valueOf(timeStamp)/3600;
        if(hours<0.1) {
            return "0.1小时";
        }
        DecimalFormat decimalFormat=new DecimalFormat("#0.0");
        return decimalFormat.format(hours)+"小时";
    }
    public static String currentShortDateTime() {
        SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm");
        return format.format(new Date(System.currentTimeMillis()));
    }

    /**
     * @return 获取当前的unix时间戳
     */
    public static long currentUnixTime() {
        return System.currentTimeMillis() / 1000;
    }

    /**
     * Turns H:mm into minutes since midnight, so 08:30 gives 510. Null or empty input returns 0,
     * and text without a colon throws ArrayIndexOutOfBoundsException at arr[1].
     */
    public static int parseMinutes(String minuteStr) {
        int result = 0;

        if (minuteStr != null && !minuteStr.equals("")) {
            String [] arr = minuteStr.split(":");
            int hour = Integer.valueOf(arr[0]);
            int minute = Integer.valueOf(arr[1]);
            result = hour * 60 + minute;
        }

        return result;
    }

    public static Calendar getCalendar() {
        return Calendar.getInstance();
    }

    // 切割格式化的中文时间数据
    public static String[] splitChineseDate(String myChineseDate) {
        // Expects the formatChineseDate shape. The year part is discarded, the rest is split at
        // the month character, and the day character is removed, leaving the month and day texts.
        String date[] = myChineseDate.split("年");
        String simpleDate[] = date[1].split("月");
        simpleDate[1] = simpleDate[1].replace("日", "");
        return simpleDate;
    }

    /**
     * Both dates are moved to local midnight before subtracting, so the time of day does not
     * count. The millisecond gap is divided by one day's 86,400,000 ms and truncated to int.
     */
    public static int daysBetweenDates(java.util.Date smdate, java.util.Date bdate) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(smdate);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(bdate);
        cal1.set(Calendar.HOUR_OF_DAY, 0);
        cal1.set(Calendar.MINUTE, 0);
        cal1.set(Calendar.SECOND, 0);
        cal1.set(Calendar.MILLISECOND, 0);
        return (int) ((cal1.getTime().getTime() - cal.getTime().getTime()) / (1000 * 3600 * 24));
    }

    /**
     * Returns start_at and end_at in Unix seconds, as boxed Longs, for a 1-based month that is
     * converted to Calendar's 0-based MONTH (requestMonth 4 sets MONTH 3). For the current month
     * the end is now. For any other month it is the last day at 23:59:59.999, which divides down
     * to the last whole second.
     */
    public static Map<String, Object> monthRange(int requestYear, int requestMonth) {
        Map<String, Object> range = new HashMap<>();
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, requestYear);
        calendar.set(Calendar.MONTH, requestMonth - 1);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        long starAt = calendar.getTimeInMillis() / 1000;
        range.put("start_at", starAt);
        Calendar calendarEnd = Calendar.getInstance();
        int year = calendarEnd.get(Calendar.YEAR);
        int month = calendarEnd.get(Calendar.MONTH) + 1;
        if (requestYear == year && requestMonth == month) {
            long endAt = calendarEnd.getTimeInMillis() / 1000;
            range.put("end_at", endAt);
        } else {
            // getActualMaximum is read after the requested year, month and day 1 are set, so it
            // gives that month's length, 28 to 31.
            calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
            calendar.set(Calendar.HOUR_OF_DAY, 23);
            calendar.set(Calendar.MINUTE, 59);
            calendar.set(Calendar.SECOND, 59);
            calendar.set(Calendar.MILLISECOND, 999);
            long endAt = calendar.getTimeInMillis() / 1000;
            range.put("end_at", endAt);
        }
        return range;
    }

    /**
     * android.text.format.Time counts months from 0, hence the +1. The yyyy-MM-dd HH:mm text is
     * what isBeforeNow parses.
     */
    public static String nowMinuteString() {
        Time time = new Time();
        time.setToNow();
        return twoDigits(time.year) + "-" + twoDigits((time.month + 1)) + "-"
                + twoDigits(time.monthDay) + " " + twoDigits(time.hour) + ":"
                + twoDigits(time.minute);
    }

    /**
     * @param offset 查询的天数 -1，1，2
     * @return String 返回格式yyyy-MM-dd
     */
    public static String dateOffsetDays(int offset) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Adding offset to the day of the month relies on Calendar's lenient rollover, so offset 1
        // on a month's last day gives the 1st of the next month. The format-then-parse round trip
        // drops the time of day.
        int day = calendar.get(Calendar.DATE);
        int sevenDay = day + offset;
        calendar.set(Calendar.DATE, sevenDay);
        try {
            date = format.parse(format.format(calendar.getTime()));

        } catch (ParseException e) {
            e.printStackTrace();
            date = null;
        }
        return format.format(date);
    }

    /**
     * These formatters all take seconds and show local time in their patterns.
     */
    public static String formatHourMinute(int timestamp) {
        DateFormat formater = new SimpleDateFormat("HH:mm");
        return formater.format(new Date(timestamp * 1000L));
    }
    public static String formatDateMinute(int timestamp) {
        DateFormat formater = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return formater.format(new Date(timestamp * 1000L));
    }
    public static String formatDateTime(int timestamp) {
        DateFormat formater = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return formater.format(new Date(timestamp * 1000L));
    }
    public static String formatChineseDateTime(int timestamp) {
        DateFormat formater = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
        return formater.format(new Date(timestamp * 1000L));
    }
    public static String formatDay(int timestamp) {
        DateFormat formater = new SimpleDateFormat("yyyy-MM-dd");
        return formater.format(new Date(timestamp * 1000L));
    }
    public static String formatDotDate(int timestamp) {
        DateFormat formater = new SimpleDateFormat("yyyy.MM.dd");
        return formater.format(new Date(timestamp * 1000L));
    }

    /**
     * Returns midnight on the 1st of the parsed month. On a parse error the trace is printed and
     * the calendar keeps the current moment.
     */
    public static Calendar parseMonthCalendar(String month) {
        Calendar calendar = Calendar.getInstance();
        DateFormat format = new SimpleDateFormat("yyyy-MM");
        Date date = new Date();
        try {
            date = format.parse(month);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        calendar.setTime(date);
        return calendar;
    }

    /**
     * Uses the same fallback as parseMonthCalendar: a bad day string leaves the current moment.
     */
    public static Calendar parseDayCalendar(String day) {
        Calendar calendar = Calendar.getInstance();
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        try {
            date = format.parse(day);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        calendar.setTime(date);
        return calendar;
    }

    /**
     * 返回两个日期之间的分钟数
     * @param date1 yyyy-MM-dd HH:mm:ss
     * @param date2 yyyy-MM-dd HH:mm:ss
     * @throws ParseException
     */
    public static long minutesBetween(String date1, String date2)
            throws ParseException {
        // Returns date2 minus date1, truncated toward zero, so 10:00:00 to 10:01:59 gives 1. Parse
        // errors reach the caller.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return (sdf.parse(date2).getTime() - sdf.parse(date1).getTime()) / 1000L / 60L;
    }
    /**
     * The argument is taken as seconds and scaled by 1000, like the int formatters.
     */
    public static String formatHourMinuteMillis(long millis) {
        DateFormat formater = new SimpleDateFormat("HH:mm");
        return formater.format(new Date(millis * 1000L));
    }
    /**
     * 计算两个时间戳相差的 天  小时  分钟  秒
     * @param XTime  -- 时间戳（秒）
     * @param ZTime  -- 时间戳（秒）
     */
    public static void logTimeDifference(int XTime, int ZTime) {
        String date1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(XTime * 1000L));
        String date2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(ZTime * 1000L));
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date d1;
        Date d2;
        try {
            d1 = sdf.parse(date1);
            d2 = sdf.parse(date2);
            // diff is XTime minus ZTime in milliseconds. For example, 90061 seconds splits into 1
            // day, 1 hour, 1 minute and 1 second through the subtractions below.
            long diff = d1.getTime() - d2.getTime();// 差值为毫秒
            long days = diff / (1000 * 60 * 60 * 24);
            long hours = (diff / (1000 * 60 * 60) - (days * 24));
            long minutes = ((diff / (1000 * 60)) - (days * 24 * 60) - (hours * 60));
            long second = (diff / 1000 - (days * 24 * 60 * 60) - (hours * 60 * 60) - (minutes * 60));

        } catch (ParseException e) {
            e.printStackTrace();
        }
    }
}
