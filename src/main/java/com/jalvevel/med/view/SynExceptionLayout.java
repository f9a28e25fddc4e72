/*
 * Lays a single lazily built page over the layout's content to show loading, empty data or a
 * network error. Every show method builds the page if needed, drops any custom empty view left
 * from earlier, sets the texts and spinner for its state, and re-adds or re-sizes the page before
 * bringing it to the top. currentType records which page is visible, and the page's click handler
 * reads it to report that type to the listener. Hiding only makes the page GONE, and the next show
 * reuses it.
 */
package com.jalvevel.med.view;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Description : 页面根布局, 在内容之上显示空数据、网络异常和加载中的页面
 * <p>
 * A tap on the empty page reports TYPE_EMPTY (0), a tap on the error page TYPE_ERROR (1), to the
 * listener set with setOnSynExceptionListaner. The boolean of showEmptyView/showErrorView says
 * whether the page covers the whole layout (true: the content is hidden behind an opaque page) or
 * is only laid over the middle of the content, which the caller then hides itself if it wants.
 */
public class SynExceptionLayout extends FrameLayout {
    public static final int TYPE_EMPTY = 0;
    public static final int TYPE_ERROR = 1;

    private SynExceptionListener listener;
    private LinearLayout pageLayout;
    private TextView messageTv;
    private TextView hintTv;
    private ProgressBar progressBar;
    /* showEmpty(int) 填入的自定义空页面 */
    private View customEmptyView;
    /**
     * -1 while nothing, or only the spinner, is shown, so taps report nothing to the listener.
     */
    private int currentType = -1;

    public SynExceptionLayout(Context context) {
        super(context);
    }

    public SynExceptionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SynExceptionLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnSynExceptionListaner(SynExceptionListener listener) {
        this.listener = listener;
    }

    /**
     * 空数据页面
     */
    public void showEmptyView(boolean fullPage) {
        ensurePage();
        // The page is reused between states, so a custom view left from showEmpty must go, or it
        // would sit beside the built-in texts.
        removeCustomEmptyView();
        showPage(TYPE_EMPTY, "暂无数据", "", fullPage);
    }

    /**
     * 网络异常页面
     */
    public void showErrorView(boolean fullPage) {
        ensurePage();
        removeCustomEmptyView();
        showPage(TYPE_ERROR, "网络异常", "点击屏幕重新加载", fullPage);
    }

    /**
     * 用给定的布局作为空页面, 整页显示
     */
    public void showEmpty(@LayoutRes int layoutRes) {
        ensurePage();
        removeCustomEmptyView();
        // Inflating against pageLayout without attaching lets the layout's root LayoutParams be
        // built for the LinearLayout before it is added.
        customEmptyView = LayoutInflater.from(getContext()).inflate(layoutRes, pageLayout, false);
        pageLayout.addView(customEmptyView);
        // Empty strings hide both texts, leaving only the custom view on the white full page.
        showPage(TYPE_EMPTY, "", "", true);
    }

    /**
     * 加载中: 隐藏异常页面, 显示进度圈
     */
    public void showLoading() {
        ensurePage();
        currentType = -1;
        removeCustomEmptyView();
        messageTv.setVisibility(GONE);
        hintTv.setVisibility(GONE);
        progressBar.setVisibility(VISIBLE);
        // While loading, the page reports no taps; currentType being -1 also keeps the listener
        // from being called.
        pageLayout.setClickable(false);
        attachPage(true);
    }

    /**
     * 隐藏异常/加载页面, 恢复内容
     */
    public void hideExceptionView() {
        // The page is kept and only hidden, so the next show call reuses the same views.
        currentType = -1;
        if (pageLayout != null) {
            removeCustomEmptyView();
            pageLayout.setVisibility(GONE);
        }
    }

    /**
     * 回到初始状态(只显示内容), 重试前调用
     */
    public void reset() {
        hideExceptionView();
    }

    private void showPage(int type, String message, String hint, boolean fullPage) {
        ensurePage();
        currentType = type;
        progressBar.setVisibility(GONE);
        messageTv.setText(message);
        // An empty text hides its view, so the empty page shows only the message and no retry
        // hint.
        messageTv.setVisibility(message.length() > 0 ? VISIBLE : GONE);
        hintTv.setText(hint);
        hintTv.setVisibility(hint.length() > 0 ? VISIBLE : GONE);
        pageLayout.setClickable(true);
        attachPage(fullPage);
    }

    private void removeCustomEmptyView() {
        if (customEmptyView != null) {
            pageLayout.removeView(customEmptyView);
            customEmptyView = null;
        }
    }

    private void attachPage(boolean fullPage) {
        // The full-page mode fills the layout over a white background, hiding the content. The
        // other mode wraps the texts, centers them and leaves the background transparent, so the
        // content stays visible around them.
        LayoutParams params = fullPage
                ? new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
                : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        pageLayout.setLayoutParams(params);
        pageLayout.setBackgroundColor(fullPage ? Color.WHITE : Color.TRANSPARENT);
        // The page is added only once; later calls just update its params and bring it forward.
        if (pageLayout.getParent() == null) {
            addView(pageLayout);
        }
        pageLayout.setVisibility(VISIBLE);
        // 内容在布局之后才加入, 所以每次都把页面放到最上层
        pageLayout.bringToFront();
    }

    private void ensurePage() {
        // Built on first use only, so a layout that never shows a page gets no extra views.
        if (pageLayout != null) {
            return;
        }
        Context context = getContext();
        int padding = dp(16);
        pageLayout = new LinearLayout(context);
        pageLayout.setOrientation(LinearLayout.VERTICAL);
        pageLayout.setGravity(Gravity.CENTER);
        pageLayout.setPadding(padding, padding, padding, padding);
        progressBar = new ProgressBar(context);
        // Children are added in a fixed vertical order: spinner, message, then the hint padded 8
        // dp below it.
        pageLayout.addView(progressBar, new LinearLayout.LayoutParams(dp(40), dp(40)));
        messageTv = new TextView(context);
        messageTv.setTextColor(Color.parseColor("#666666"));
        messageTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        messageTv.setGravity(Gravity.CENTER);
        pageLayout.addView(messageTv);
        hintTv = new TextView(context);
        hintTv.setTextColor(Color.parseColor("#a0a0a0"));
        hintTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        hintTv.setGravity(Gravity.CENTER);
        hintTv.setPadding(0, dp(8), 0, 0);
        pageLayout.addView(hintTv);
        pageLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // No listener call while loading or after hiding, even if the click handler still
                // fires.
                if (listener != null && currentType != -1) {
                    listener.onSynExceptionListener(currentType);
                }
            }
        });
    }

    private int dp(float value) {
        // The cast truncates. For example, 6 dp at a density of 1.75 is 10.5 px and becomes 10.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    public interface SynExceptionListener {
        /**
         * @param type TYPE_EMPTY 空数据页面被点击, TYPE_ERROR 异常页面被点击(重试)
         */
        void onSynExceptionListener(int type);
    }
}
