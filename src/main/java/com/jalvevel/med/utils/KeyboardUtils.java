/*
 * Shows and hides the soft keyboard through the InputMethodManager system service. Each call looks
 * the service up from a Context and does nothing when it is absent. The several query and hide
 * names each forward to a single implementation.
 */
package com.jalvevel.med.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘的显示与隐藏
 */
public class KeyboardUtils {

    private static InputMethodManager imm(Context context) {
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public static void hideKeyboard(View view) {
        InputMethodManager imm = imm(view.getContext());
        if (imm != null) {
            // Hiding goes by the view's window token, so any view attached to the focused window
            // will do; a detached view has no token.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hideKeyboard(View view, Context context) {
        InputMethodManager imm = imm(context);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hideSoftInput(View view) {
        hideKeyboard(view);
    }

    /**
     * 让 view 获得焦点并弹出软键盘
     */
    public static void showKeyboard(View view, Context context) {
        // The view must be focusable and hold focus before showSoftInput is called, because the
        // input method serves only the focused view.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        InputMethodManager imm = imm(context);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * 软键盘当前是否正为 view 打开
     */
    public static boolean isSoftInputShown(View view) {
        InputMethodManager imm = imm(view.getContext());
        // Answers from isActive(view), which tells whether view is the input method's current
        // target.
        return imm != null && imm.isActive(view);
    }

    public static boolean isKeyboardShowing(View view) {
        return isSoftInputShown(view);
    }

    public static boolean isKeyboardShown(View view) {
        return isSoftInputShown(view);
    }

    public static boolean isSoftInputVisible(View view) {
        return isSoftInputShown(view);
    }
}
