/*
 * Accepts exactly 11 ASCII digits starting with 1. Null fails, and unlike EmailUtils, surrounding
 * spaces are not trimmed.
 */
package com.jalvevel.med.utils;

import java.util.regex.Pattern;

/**
 * 手机号校验：以 1 开头的 11 位数字
 */
public class PhoneUtils {

    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");

    public static boolean isValid(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }

    public static boolean isPhoneNumber(String phone) {
        return isValid(phone);
    }
}
