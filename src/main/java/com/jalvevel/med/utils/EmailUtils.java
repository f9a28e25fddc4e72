/*
 * Checks email syntax with one regex after trimming, so surrounding spaces still pass. Null is
 * invalid, and the last part needs two or more letters.
 */
package com.jalvevel.med.utils;

import java.util.regex.Pattern;

/**
 * 邮箱格式校验
 */
public class EmailUtils {

    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");

    public static boolean isValid(String email) {
        return email != null && EMAIL.matcher(email.trim()).matches();
    }

    public static boolean isValidEmail(String email) {
        return isValid(email);
    }
}
