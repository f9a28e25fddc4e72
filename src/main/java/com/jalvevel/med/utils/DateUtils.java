/*
 * Forwards to DateUtil: formatDate gives yyyy-MM-dd, and formatTime gives the relative-time text.
 */
package com.jalvevel.med.utils;

/**
 * 列表项的日期显示，与 DateUtil 的格式相同。
 */
public class DateUtils {

    public static String formatDate(Long time) {
        return DateUtil.formatDate(time);
    }

    public static String formatTime(Long time) {
        return DateUtil.formatRelativeTime(time);
    }
}
