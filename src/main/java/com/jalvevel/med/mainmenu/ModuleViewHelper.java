/*
 * Maps nullable module fields to Android view values through static methods with no shared state;
 * each Integer flag is null-checked before unboxing, so null gives the hidden or default result.
 */
package com.jalvevel.med.mainmenu;

import android.text.TextUtils;
import android.view.View;

import com.jalvevel.med.R;
import com.jalvevel.med.utils.DateUtil;

/**
 * View values ModuleAdapter derives from a module or its items: visibilities, icons, line counts
 * and formatted text. The rules are those of the home presenter's counterparts (remarkVisibility,
 * remarkMaxLines, getPlayStatusIcon, changeVisibility, formatPrice).
 */
public class ModuleViewHelper {

    /**
     * 换一换: shown only when change is 1.
     */
    public static int changeVisibility(Integer change) {
        // The null test must come first, because unboxing null in change == 1 would throw
        // NullPointerException; values such as 0 or 2 also give GONE.
        return change != null && change == 1 ? View.VISIBLE : View.GONE;
    }

    /**
     * 查看更多: shown only when more is 1.
     */
    public static int moreVisibility(Integer more) {
        return more != null && more == 1 ? View.VISIBLE : View.GONE;
    }

    public static boolean moreEnabled(Integer more) {
        // Same test as moreVisibility, so the entry is enabled exactly when it is visible.
        return more != null && more == 1;
    }

    /**
     * The pause icon while the item plays (1), the play icon otherwise.
     */
    public static int playStatusIcon(Integer videoPlayStatus) {
        return videoPlayStatus != null && videoPlayStatus == 1 ? R.drawable.module_item_pause : R.drawable.module_item_play;
    }

    public static int remarkVisibility(String remark) {
        // TextUtils.isEmpty is true for null and "", so either hides the remark; a remark of only
        // spaces is still shown.
        return TextUtils.isEmpty(remark) ? View.GONE : View.VISIBLE;
    }

    /**
     * The title may take two lines when there is no remark under it, one line otherwise.
     */
    public static int remarkMaxLines(String remark) {
        return TextUtils.isEmpty(remark) ? 2 : 1;
    }

    /**
     * Null gives "", 0 gives "免费", other prices are shown in whole units ("¥9" for 9.9).
     */
    public static String formatPrice(Double price) {
        // price == 0 compares the unboxed double, so 0.0 gives 免费; intValue truncates toward zero,
        // so 0.4 gives ¥0.
        return price == null ? "" : price == 0 ? "免费" : "¥" + price.intValue();
    }

    public static String formatStartTime(Long startTime) {
        // A null time returns "" without calling DateUtil.
        return startTime == null ? "" : DateUtil.formatMonthDayMinute(startTime);
    }
}
