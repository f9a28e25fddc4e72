/*
 * Forwards to StringHelper.formatCount, so 12345 shows as 1.2万.
 */
package com.jalvevel.med.utils;

/**
 * 阅读数显示，格式同 StringHelper.formatCount
 */
public class NumberUtils {

    public static String formatCount(long count) {
        return StringHelper.formatCount(count);
    }
}
