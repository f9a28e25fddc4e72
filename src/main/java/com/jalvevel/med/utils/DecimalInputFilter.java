/*
 * An InputFilter that builds the text an edit would produce and accepts the edit only if the
 * result passes the checks. The result must fit maxLength, be digits with at most one point and
 * two decimals, and not start with a point or an extra zero. Returning null keeps the typed
 * change, while returning "" discards all of it. Every setter variant sets maxLength.
 */
package com.jalvevel.med.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 金额输入：只收数字和一个小数点，小数点后最多两位，总长度不超过上限
 */
public class DecimalInputFilter implements InputFilter {

    private static final int DECIMAL_DIGITS = 2;

    /**
     * No length cap until one of the setters runs.
     */
    private int maxLength = Integer.MAX_VALUE;

    public DecimalInputFilter setMaxLength(int maxLength) {
        this.maxLength = maxLength;
        return this;
    }

    public DecimalInputFilter setLimit(int maxLength) {
        return setMaxLength(maxLength);
    }

    public DecimalInputFilter setDigits(int maxLength) {
        return setMaxLength(maxLength);
    }

    public DecimalInputFilter setDecimalDigits(int maxLength) {
        return setMaxLength(maxLength);
    }

    public DecimalInputFilter withDecimalDigits(int maxLength) {
        return setMaxLength(maxLength);
    }

    public DecimalInputFilter withMaxDecimals(int maxLength) {
        return setMaxLength(maxLength);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Splices source into dest: with dest "12.3", typing "4" at the end gives "12.34", which
        // is accepted; a further "5" would give "12.345", which is rejected.
        String result = dest.subSequence(0, dstart).toString()
                + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        if (result.isEmpty()) {
            // Clearing the field is always allowed.
            return null;
        }
        if (result.length() > maxLength) {
            return "";
        }
        // Matches "12", "12." and "12.34"; the pattern also matches an empty string, which was
        // handled above.
        if (!result.matches("\\d*(\\.\\d{0," + DECIMAL_DIGITS + "})?")) {
            return "";
        }
        // 不允许以小数点开头，也不允许 "00" 这样的多个前导零
        if (result.startsWith(".") || (result.length() > 1 && result.startsWith("0") && result.charAt(1) != '.')) {
            return "";
        }
        return null;
    }
}
