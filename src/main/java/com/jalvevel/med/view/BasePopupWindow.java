/*
 * A PopupWindow that can only be made through its Builder. The Builder gathers settings in a
 * PopupHelper.PopupConfig, applies them to the window's PopupHelper, lets a ChildViewCallback
 * reach into the inflated content, and then measures the content view. Width and height report
 * that measured content size. dismiss is filtered: when dismissOnBackKey is true it always closes;
 * otherwise it closes only when called directly from a method named dispatchKeyEvent.
 * dismissDirectly always closes.
 */
package com.jalvevel.med.view;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

import com.jalvevel.med.utils.ViewUtils;

/**
 * Description : 只能通过Builder创建的PopupWindow, 由PopupHelper代理
 */
public class BasePopupWindow extends PopupWindow {
    final PopupHelper helper;
    private boolean dismissOnBackKey;

    private BasePopupWindow(Context context) {
        helper = new PopupHelper(context, this);
    }

    @Override
    public int getWidth() {
        // Relies on the measure pass that build runs through ViewUtils.measureView, not on the
        // window's current layout.
        return helper.contentView.getMeasuredWidth();
    }

    @Override
    public int getHeight() {
        return helper.contentView.getMeasuredHeight();
    }

    @Override
    public void dismiss() {
        if (dismissOnBackKey) {
            dismissDirectly();
        } else {
            // 只有从按键分发调用时才真正关闭
            StackTraceElement[] stackTraceElements = new Exception().getStackTrace();
            // Index 0 of the trace is dismiss itself, so index 1 is its direct caller.
            // Touch-outside and other callers therefore leave the window open.
            if (stackTraceElements.length >= 2 && "dispatchKeyEvent"
                    .equals(stackTraceElements[1].getMethodName())) {
                dismissDirectly();
            }
        }
        // Window alpha is restored to 1.0 on every call, even when the window stays shown.
        helper.setWindowAlpha(1.0f);
    }

    public void dismissDirectly() {
        super.dismiss();
    }

    public static class Builder {
        private final PopupHelper.PopupConfig config;
        private ChildViewCallback callback;

        public Builder(Context context) {
            config = new PopupHelper.PopupConfig(context);
        }

        public Builder setLayoutRes(int layoutRes) {
            // Clears any previously set layout view so the resource id is the one used.
            config.layoutView = null;
            config.layoutResId = layoutRes;
            return this;
        }

        public Builder setChildViewCallback(ChildViewCallback callback) {
            this.callback = callback;
            return this;
        }

        public Builder setWidthHeight(int width, int height) {
            config.width = width;
            config.height = height;
            return this;
        }

        public Builder setDimAmount(float dimAmount) {
            // Setting any amount also turns dimming on.
            config.dimEnabled = true;
            config.dimAmount = dimAmount;
            return this;
        }

        public Builder setTouchable(boolean touchable) {
            config.touchable = touchable;
            return this;
        }

        public Builder setBackgroundRes(int resId) {
            config.backgroundEnabled = true;
            config.backgroundRes = resId;
            return this;
        }

        public Builder setDismissOnBackKey(boolean dismissOnBackKey) {
            config.dismissOnBackKey = dismissOnBackKey;
            return this;
        }

        public BasePopupWindow build() {
            BasePopupWindow popupWindow = new BasePopupWindow(this.config.context);
            config.apply(popupWindow.helper);
            popupWindow.dismissOnBackKey = config.dismissOnBackKey;
            // The callback runs only when a layout resource id was set. Measuring comes last so
            // changes the callback makes to children are reflected in getWidth and getHeight.
            if (callback != null && config.layoutResId != 0) {
                callback.getChildView(popupWindow.helper.contentView, config.layoutResId);
            }
            ViewUtils.measureView(popupWindow.helper.contentView);
            return popupWindow;
        }
    }

    public interface ChildViewCallback {
        void getChildView(View view, int layoutResId);
    }
}
