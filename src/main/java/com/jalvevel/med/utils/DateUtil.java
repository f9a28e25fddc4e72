/*
 * Formats millisecond timestamps and durations for display. Besides fixed patterns, it gives a
 * relative-time form for lists and a minute-precision form that parses back. Every pattern uses
 * Locale.CHINA, the default time zone and a new SimpleDateFormat per call. Many public methods
 * only forward to format, formatDurationMinSec or formatRelativeTime.
 */
package com.jalvevel.med.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间与时长的格式化。时间戳都是毫秒；传入 null 时返回空串。
 */
public class DateUtil {

    /**
     * In milliseconds, MINUTE is 60000, HOUR 3600000 and DAY 86400000.
     */
    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    private static String format(Long time, String pattern) {
        if (time == null) {
            return "";
        }
        // A new formatter on each call, since SimpleDateFormat holds mutable state and must not be
        // shared between threads.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    public static long currentTimestamp() {
        return System.currentTimeMillis();
    }

    /**
     * 时长（毫秒）显示为 mm:ss，满一小时显示为 HH:mm:ss
     */
    public static String formatDuration(long millis) {
        // Example: 3599000 ms stays "59:59", while 3600000 ms becomes "01:00:00".
        if (millis >= HOUR) {
            return formatDurationHms(millis);
        }
        return formatDurationMinSec(millis);
    }

    /**
     * 时长（毫秒）显示为 mm:ss，分钟可超过 59
     */
    public static String formatDurationMinSec(long millis) {
        // Negative input is clamped to 0 and leftover milliseconds are dropped, so 61999 ms shows
        // as "01:01".
        long totalSeconds = Math.max(millis, 0) / 1000;
        return String.format(Locale.CHINA, "%02d:%02d", totalSeconds / 60, totalSeconds % 60);
    }

    /**
     * 时长（毫秒）显示为 HH:mm:ss
     */
    public static String formatDurationHms(long millis) {
        long totalSeconds = Math.max(millis, 0) / 1000;
        // Example: 3725000 ms is 3725 s, shown as "01:02:05"; hours are not capped at 23.
        return String.format(Locale.CHINA, "%02d:%02d:%02d",
                totalSeconds / 3600, (totalSeconds % 3600) / 60, totalSeconds % 60);
    }

    /**
     * 时长（毫秒）显示为 mm:ss
     */
    public static String formatTime(int millis) {
        // The int widens to long, so any int value is accepted.
        return formatDurationMinSec(millis);
    }

    /**
     * 时间点显示为距现在多久
     */
    public static String formatTime(Long time) {
        return formatRelativeTime(time);
    }

    /**
     * 刚刚 / x分钟前 / x小时前 / 昨天 HH:mm / 今年内 MM-dd / 更早 yyyy-MM-dd
     */
    public static String formatRelativeTime(Long time) {
        if (time == null) {
            return "";
        }
        long now = System.currentTimeMillis();
        // A time in the future gives a negative diff and shows as 刚刚.
        long diff = now - time;
        if (diff < MINUTE) {
            return "刚刚";
        }
        if (diff < HOUR) {
            // Integer division rounds down, so 150000 ms gives 2分钟前.
            return diff / MINUTE + "分钟前";
        }
        // Today's local midnight is the boundary for the hour and yesterday branches.
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        long startOfToday = today.getTimeInMillis();
        if (time >= startOfToday) {
            // Reached only after at least an hour has passed, so this shows 1 to 23 hours.
            return diff / HOUR + "小时前";
        }
        // Yesterday covers the 24 hours before today's midnight.
        if (time >= startOfToday - DAY) {
            return "昨天 " + format(time, "HH:mm");
        }
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(time);
        // Compares calendar years, so 31 December of last year already shows the full date.
        if (then.get(Calendar.YEAR) == today.get(Calendar.YEAR)) {
            return format(time, "MM-dd");
        }
        return format(time, "yyyy-MM-dd");
    }

    public static String timeAgo(Long time) {
        return formatRelativeTime(time);
    }

    public static String formatDate(Long time) {
        return format(time, "yyyy-MM-dd");
    }

    public static String formatDateTime(Long time) {
        return format(time, "yyyy-MM-dd HH:mm:ss");
    }

    public static String formatMinute(Long time) {
        return format(time, "yyyy-MM-dd HH:mm");
    }

    public static String formatMonthDay(Long time) {
        return format(time, "MM-dd");
    }

    public static String formatMonthDayMinute(Long time) {
        return format(time, "MM-dd HH:mm");
    }

    public static String formatChineseDate(Long time) {
        return format(time, "yyyy年MM月dd日");
    }

    /**
     * 精确到分钟，parseMinuteToMillis 可解析回来
     */
    public static String formatDateMinute(Date date) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(date);
    }

    /**
     * 解析 formatDateMinute 的结果；格式不对时返回 0
     */
    public static long parseMinuteToMillis(String text) {
        try {
            // SimpleDateFormat is lenient by default, so a month of 13 rolls into the next year
            // instead of failing, and parse ignores text after the match.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).parse(text).getTime();
        } catch (ParseException | NullPointerException e) {
            // A null text also lands here, through the NullPointerException.
            return 0;
        }
    }
}
