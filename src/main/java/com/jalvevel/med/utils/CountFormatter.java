/*
 * Formats a count by passing it unchanged to StringHelper.formatCount.
 */
package com.jalvevel.med.utils;

/**
 * 列表中的转发、评论、点赞数，格式同 StringHelper.formatCount
 */
public class CountFormatter {

    public static String format(int count) {
        return StringHelper.formatCount(count);
    }
}
