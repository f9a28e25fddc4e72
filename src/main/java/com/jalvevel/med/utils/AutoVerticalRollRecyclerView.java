/*
 * A RecyclerView that rolls its content upward on a timer. A Runnable posted on the view's own
 * handler scrolls by the height of the first visible child, or jumps back to position 0 once the
 * list can't scroll further. It then reposts itself every 3000 ms. Attach starts the loop and
 * detach stops it; touch events are refused, so the user can't drag the list.
 */
package com.jalvevel.med.utils;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 自动向上滚动的列表（头条轮播）：每 3 秒上移一条，到底后回到第一条；用户不能手动滚动
 */
public class AutoVerticalRollRecyclerView extends RecyclerView {

    private static final long ROLL_INTERVAL = 3000;

    private final Runnable rollTask = new Runnable() {
        @Override
        public void run() {
            View first = getChildAt(0);
            if (first != null) {
                // canScrollVertically(1) asks whether content remains below; false means the last
                // row is fully shown.
                if (canScrollVertically(1)) {
                    // Moves by the first child's height, one row when rows share a height: with
                    // 40px rows each tick moves 40px.
                    smoothScrollBy(0, first.getHeight());
                } else {
                    scrollToPosition(0);
                }
            }
            // Reposts even when there are no children, so the loop keeps running until detach and
            // resumes rolling once the adapter fills.
            postDelayed(this, ROLL_INTERVAL);
        }
    };

    public AutoVerticalRollRecyclerView(Context context) {
        super(context);
    }

    public AutoVerticalRollRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoVerticalRollRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing first stops a repeated attach from queuing two loops, which would roll twice as
        // fast.
        removeCallbacks(rollTask);
        postDelayed(rollTask, ROLL_INTERVAL);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Without this the Runnable would keep reposting itself after the view leaves the window.
        removeCallbacks(rollTask);
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // 不响应拖动，点击由条目自己处理
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // Not intercepting leaves touches to the child views.
        return false;
    }
}
