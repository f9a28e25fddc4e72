/*
 * Sets up a PopupWindow from a group of options. PopupConfig holds the options with their
 * defaults, and apply pushes them into the helper's PopupWindow and stores the resulting content
 * view on the helper. Dimming changes the alpha of the hosting Activity's window, so it only works
 * when the context is an Activity.
 */
package com.jalvevel.med.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * Description : BasePopupWindow的代理, 持有内容视图并处理背景变暗
 */
class PopupHelper {
    private final Context context;
    private final PopupWindow popupWindow;
    /**
     * Written by PopupConfig.apply and null until then.
     */
    View contentView;

    PopupHelper(Context context, PopupWindow popupWindow) {
        this.context = context;
        this.popupWindow = popupWindow;
    }

    /**
     * 设置所在Activity窗口的透明度, 1.0f为不变暗
     */
    void setWindowAlpha(float alpha) {
        // Other contexts have no Activity window, so the call does nothing.
        if (context instanceof Activity) {
            WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
            params.alpha = alpha;
            ((Activity) context).getWindow().setAttributes(params);
        }
    }

    static class PopupConfig {
        final Context context;
        View layoutView;
        int layoutResId;
        int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        boolean dimEnabled;
        /**
         * With this default of 1.0f, turning dim on leaves the window unchanged until a lower
         * amount is set.
         */
        float dimAmount = 1.0f;
        boolean touchable = true;
        boolean backgroundEnabled;
        int backgroundRes;
        boolean dismissOnBackKey = true;

        PopupConfig(Context context) {
            this.context = context;
        }

        void apply(PopupHelper helper) {
            // A layout resource wins over layoutView when both are set.
            if (layoutResId != 0) {
                // Inflated without a parent, so the root's layout_ attributes are not applied; the
                // popup's size comes from width and height instead.
                helper.contentView = LayoutInflater.from(context).inflate(layoutResId, null);
            } else {
                helper.contentView = layoutView;
            }
            PopupWindow popupWindow = helper.popupWindow;
            popupWindow.setContentView(helper.contentView);
            popupWindow.setWidth(width);
            popupWindow.setHeight(height);
            popupWindow.setFocusable(true);
            // touchable: 点击弹窗外部是否关闭弹窗
            popupWindow.setOutsideTouchable(touchable);
            // A fully transparent drawable, so only the content view's own background shows.
            popupWindow.setBackgroundDrawable(new ColorDrawable(0));
            // 调用方传入的是弹出动画的style(R.style.AnimUp/AnimDown)
            if (backgroundEnabled) {
                popupWindow.setAnimationStyle(backgroundRes);
            }
            if (dimEnabled) {
                helper.setWindowAlpha(dimAmount);
            }
        }
    }
}
