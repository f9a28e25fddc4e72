/*
 * Snaps a LinearLayoutManager list so that, after a drag or fling, one item's leading edge lines
 * up with the start of the list's padded content area. findSnapView picks that item by orientation
 * through findNearestSnapView, and the base snap helper then uses calculateDistanceToFinalSnap to
 * get how far to scroll. The two OrientationHelper fields are created on first use and reused
 * afterwards.
 */
package com.jalvevel.med.view;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * @Description: 手指拖动松手之后快速回弹到一个item
 */

public class SingleItemSnapHelper extends LinearSnapHelper {

    /* horizontalHelper的作用是确定和关心水平方向上Child的信息 */
    private OrientationHelper horizontalHelper;
    /* 确定和关心垂直方向的View的信息 */
    private OrientationHelper verticalHelper;

    /**
     * 用于计算滑动需要的距离（dx和dy）
     */
    @Nullable
    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        // Only axes the layout manager can scroll get a distance; the other entry stays 0, so a
        // vertical list yields {0, dy}.
        int[] targetOffsets = new int[2];
        if (layoutManager.canScrollHorizontally()) {
            targetOffsets[0] = distanceToStart(targetView, getHorizontalHelper(layoutManager));
        } else {
            targetOffsets[0] = 0;
        }

        if (layoutManager.canScrollVertically()) {
            targetOffsets[1] = distanceToStart(targetView, getVerticalHelper(layoutManager));
        } else {
            targetOffsets[1] = 0;
        }
        return targetOffsets;
    }

    /**
     * helper.getDecoratedStart(targetView)拿到targetView的左边在水平方向坐标
     * helper.getStartAfterPadding()拿到RecyclerView内容的起始位置（就是真正的起始，要排除padding的宽度）
     * 两者相减就是两个要滑动的距离，正负号代表滑动方向
     */
    private int distanceToStart(View targetView, OrientationHelper helper) {
        // Example: a view whose decorated start is 120 with 16 px start padding gives 104, so the
        // list scrolls forward 104 px; a view starting at 0 gives -16 and scrolls back.
        return helper.getDecoratedStart(targetView) - helper.getStartAfterPadding();
    }


    /**
     * 用于找到对齐的item
     */
    @Nullable
    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        View snapView;
        if (layoutManager instanceof LinearLayoutManager) {
            /* 如果能水平滑动 则按水平方向寻找最接近开头的View */
            if (layoutManager.canScrollHorizontally()) {
                snapView = findNearestSnapView(layoutManager, getHorizontalHelper(layoutManager));
            } else {
                /* 否则按垂直方向寻找 */
                snapView = findNearestSnapView(layoutManager, getVerticalHelper(layoutManager));
            }
        } else {
            // Other layout managers use LinearSnapHelper's own choice of view.
            snapView = super.findSnapView(layoutManager);
        }
        return snapView;
    }

    /**
     * 查找最接近开头的view进行对齐，已滑到底部时返回null
     */
    private View findNearestSnapView(RecyclerView.LayoutManager layoutManager, OrientationHelper helper) {
        View snapView = null;
        boolean lastSnapView = false;
        // When the last item is already fully visible the method returns null, so the list is not
        // pulled back from its end.
        if (layoutManager instanceof LinearLayoutManager) {
            /* 获取第一个可见Item */
            int firstVisibleItemPosition = ((LinearLayoutManager) layoutManager)
                    .findFirstVisibleItemPosition();
            /* 是否已经滑到底部 */
            lastSnapView = ((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition()
                    == layoutManager.getItemCount() - 1;

            /* 有可见item且未滑到底部时才寻找对齐的view，否则返回null */
            if (firstVisibleItemPosition != -1 && !lastSnapView) {
                snapView = layoutManager.findViewByPosition(firstVisibleItemPosition);
                // viewEnd is how far the first visible item still reaches into the list; for a 300
                // px item ending at 120, 120 < 150, so the snap moves to the next item, while one
                // ending at 200 stays.
                int viewEnd = helper.getDecoratedEnd(snapView);
                /* 第一个可见item已滑出一半以上时，对齐到下一个item */
                if (viewEnd < helper.getDecoratedMeasurement(snapView) / 2 || viewEnd <= 0) {
                    if (((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1) {
                        snapView = null;
                    } else {
                        // The next item is snapped to only when the end of the list is not yet
                        // fully visible.
                        snapView = layoutManager.findViewByPosition(firstVisibleItemPosition + 1);
                    }
                }
            }
        } else {
            snapView = super.findSnapView(layoutManager);
        }
        return snapView;
    }

    @NonNull
    private OrientationHelper getHorizontalHelper(@NonNull RecyclerView.LayoutManager layoutManager) {
        // Created from the first layout manager passed in and reused on later calls.
        if (horizontalHelper == null) {
            horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        }

        return horizontalHelper;
    }

    @NonNull
    private OrientationHelper getVerticalHelper(RecyclerView.LayoutManager layoutManager) {
        if (verticalHelper == null) {
            verticalHelper = OrientationHelper.createVerticalHelper(layoutManager);
        }

        return verticalHelper;
    }

}
