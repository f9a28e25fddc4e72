/*
 * String helpers for display and input: null-safe conversion, compact counts in units of 万,
 * truncation, removing a case-insensitive "yz" id prefix, flattening newlines, removing CJK
 * ideographs and matching URLs. Null inputs become empty strings or false rather than errors.
 */
package com.jalvevel.med.utils;

import android.text.TextUtils;
import android.util.Patterns;

import java.util.Locale;

/**
 * 字符串工具
 */
public class StringHelper {

    public static String nullToEmpty(Object value) {
        return value == null ? "" : String.valueOf(value);
    }

    public static String valueOf(Object value) {
        return nullToEmpty(value);
    }

    /**
     * 计数显示：一万以下原样显示，一万及以上显示为“x.x万”
     */
    public static String formatCount(long count) {
        if (count < 10000) {
            return String.valueOf(count);
        }
        // One decimal, formatted with Locale.CHINA so the separator is a dot. 12345 gives 1.2万,
        // 20000 gives "2.0" trimmed to 2万, and 99999 rounds to 10万. Negative counts never reach
        // this branch.
        String text = String.format(Locale.CHINA, "%.1f", count / 10000.0);
        if (text.endsWith(".0")) {
            text = text.substring(0, text.length() - 2);
        }
        return text + "万";
    }

    /**
     * 超过 maxLength 个字符时截断
     */
    public static String truncate(String text, int maxLength) {
        if (text == null) {
            return "";
        }
        // maxLength must not be negative, or substring throws.
        return text.length() > maxLength ? text.substring(0, maxLength) : text;
    }

    /**
     * 去掉 id 前的 "yz" 前缀
     */
    public static String stripYzPrefix(String msgId) {
        if (msgId == null) {
            return "";
        }
        // Case-insensitive, so "YZ12" and "yz12" both give "12"; strings shorter than two
        // characters fail the match and come back unchanged.
        if (msgId.regionMatches(true, 0, "yz", 0, 2)) {
            return msgId.substring(2);
        }
        return msgId;
    }

    public static String stripIdPrefix(String msgId) {
        return stripYzPrefix(msgId);
    }

    public static String stripPrefix(String msgId) {
        return stripYzPrefix(msgId);
    }

    public static String toInfoId(String id) {
        return stripYzPrefix(id);
    }

    public static String toAudioId(String msgId) {
        return stripYzPrefix(msgId);
    }

    /**
     * 去掉首尾空白，换行换成空格
     */
    public static String trimAndReplaceNewlines(String text) {
        if (text == null) {
            return "";
        }
        // Trims first, then collapses each run of CR and LF into one space: "a\r\n\nb" becomes "a
        // b". Other inner spaces stay.
        return text.trim().replaceAll("[\\r\\n]+", " ");
    }

    /**
     * 显示用文本：null 显示为空，换行显示为空格
     */
    public static String formatText(String text) {
        return trimAndReplaceNewlines(text);
    }

    /**
     * 发送前整理输入内容
     */
    public static String formatInput(String text) {
        return trimAndReplaceNewlines(text);
    }

    /**
     * 去掉所有中文字符
     */
    public static String removeChinese(String text) {
        if (text == null) {
            return "";
        }
        // Removes only the basic CJK ideograph block; Chinese punctuation such as "，" stays.
        return text.replaceAll("[\\u4e00-\\u9fa5]", "");
    }

    /**
     * 是否是网址
     */
    public static boolean matchesPattern(String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        // The whole trimmed text must match Android's WEB_URL pattern, not just a part of it.
        return Patterns.WEB_URL.matcher(text.trim()).matches();
    }
}
