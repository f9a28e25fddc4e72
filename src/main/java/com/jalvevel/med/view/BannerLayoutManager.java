/*
 * Lays out a RecyclerView as a centered carousel driven by a single float, offset, rather than by
 * child positions. onLayoutChildren measures item 0 to find the item size and the spacing
 * interval, applies any pending position, clamps offset and calls layoutItems. Every scroll moves
 * offset and runs layoutItems again. layoutItems places only the items near the visible area. It
 * adds them farthest from center first and scales each by its distance from center. The spacing of
 * every item comes from item 0's size.
 */
package com.jalvevel.med.view;

import android.content.Context;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Description : 画廊式轮播的LayoutManager, 居中的条目放大, 两侧条目依次排开
 * <p>
 * offset is the scroll position in layout units: item i is centered when offset == i * interval.
 * A finger move of d pixels changes offset by d / getDistanceRatio(). BannerSnapHelper snaps the
 * settled offset to the nearest item.
 */
public class BannerLayoutManager extends RecyclerView.LayoutManager {
    int orientation;
    /**
     * Kept between getMinOffset and getMaxOffset by every layout pass and every scroll.
     */
    float offset;
    /* 相邻两个条目中心的距离 */
    float interval;
    OnPageChangeListener onPageChangeListener;

    private int itemSpace;
    private float centerScale = 1.0f;
    private float moveSpeed = 1.0f;
    /**
     * Size of item 0 along the scroll direction; itemOtherSize is its size across it. Both are
     * measured in onLayoutChildren and used to center every item.
     */
    private int itemMainSize;
    private int itemOtherSize;
    private OrientationHelper orientationHelper;
    /**
     * Position requested by scrollToPosition before the next layout. onLayoutChildren turns it
     * into offset once interval is known, then clears it.
     */
    private int pendingPosition = RecyclerView.NO_POSITION;

    public BannerLayoutManager(Context context, int orientation) {
        this.orientation = orientation;
        setAutoMeasureEnabled(true);
    }

    public void setItemSpace(int itemSpace) {
        this.itemSpace = itemSpace;
        requestLayout();
    }

    public void setCenterScale(float centerScale) {
        this.centerScale = centerScale;
        requestLayout();
    }

    public void setMoveSpeed(float moveSpeed) {
        this.moveSpeed = moveSpeed;
    }

    public int getOrientation() {
        return orientation;
    }

    /**
     * Items are always laid out start to end.
     */
    public boolean getReverseLayout() {
        return false;
    }

    /**
     * The list stops at its first and last item.
     */
    public boolean getInfinite() {
        return false;
    }

    /**
     * Pixels per unit of offset. With moveSpeed 2 the ratio is 0.5, so a 100 px drag moves offset
     * by 200. A moveSpeed of 0 gives Float.MAX_VALUE, so drags barely move offset.
     */
    public float getDistanceRatio() {
        return moveSpeed == 0 ? Float.MAX_VALUE : 1 / moveSpeed;
    }

    public float getMinOffset() {
        return 0;
    }

    public float getMaxOffset() {
        // With 5 items and interval 300, offset can reach 1200, which centers the last item.
        return getItemCount() == 0 ? 0 : (getItemCount() - 1) * interval;
    }

    public int getCurrentPosition() {
        if (getItemCount() == 0 || interval == 0) {
            return 0;
        }
        // Rounds to the nearest item: offset 450 with interval 300 gives 1.5, which rounds to 2.
        int position = Math.round(offset / interval);
        return Math.max(0, Math.min(getItemCount() - 1, position));
    }

    /**
     * 当前条目回到正中需要滑动的像素
     */
    public int getOffsetToCenter() {
        // The sign gives the direction. Offset 400 with interval 300 rounds to item 1, so at ratio
        // 1 the result is (300 − 400) = −100 px, a scroll back toward the start.
        return (int) ((getCurrentPosition() * interval - offset) * getDistanceRatio());
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        return orientation == OrientationHelper.HORIZONTAL;
    }

    @Override
    public boolean canScrollVertically() {
        return orientation == OrientationHelper.VERTICAL;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (state.getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            offset = 0;
            return;
        }
        if (orientationHelper == null) {
            orientationHelper = OrientationHelper.createOrientationHelper(this, orientation);
        }
        // Item 0 is fetched, measured and recycled only to learn the item size; it is not added
        // here.
        View scrap = recycler.getViewForPosition(0);
        measureChildWithMargins(scrap, 0, 0);
        boolean horizontal = orientation == OrientationHelper.HORIZONTAL;
        itemMainSize = horizontal ? getDecoratedMeasuredWidth(scrap) : getDecoratedMeasuredHeight(scrap);
        itemOtherSize = horizontal ? getDecoratedMeasuredHeight(scrap) : getDecoratedMeasuredWidth(scrap);
        recycler.recycleView(scrap);
        // 两侧条目与放大后的中间条目之间留出itemSpace
        interval = itemMainSize * (1 + (centerScale - 1) / 2) + itemSpace;
        // interval has just become half the enlarged center item's extra size plus the gap. For
        // itemMainSize 200, centerScale 1.2 and itemSpace 20, that is 200 × 1.1 + 20 = 240. A
        // pending position can only be applied now that interval is known.
        if (pendingPosition != RecyclerView.NO_POSITION) {
            offset = pendingPosition * interval;
            pendingPosition = RecyclerView.NO_POSITION;
        }
        // The clamp also handles a smaller data set by pulling offset back to the new last item.
        offset = Math.max(getMinOffset(), Math.min(getMaxOffset(), offset));
        layoutItems(recycler);
    }

    private void layoutItems(RecyclerView.Recycler recycler) {
        // Every pass detaches all children and rebuilds them; the views left unused are recycled
        // at the end.
        detachAndScrapAttachedViews(recycler);
        if (interval <= 0) {
            return;
        }
        boolean horizontal = orientation == OrientationHelper.HORIZONTAL;
        int totalSpace = orientationHelper.getTotalSpace();
        int start = orientationHelper.getStartAfterPadding();
        int otherSpace = horizontal ? getHeight() - getPaddingTop() - getPaddingBottom()
                : getWidth() - getPaddingLeft() - getPaddingRight();
        // mainStart centers an unscrolled item in the padded area. Item i is drawn at mainStart +
        // i × interval − offset.
        int mainStart = start + (totalSpace - itemMainSize) / 2;
        int otherStart = (horizontal ? getPaddingTop() : getPaddingLeft()) + (otherSpace - itemOtherSize) / 2;

        List<Integer> positions = new ArrayList<>();
        for (int i = 0; i < getItemCount(); i++) {
            float itemOffset = i * interval - offset;
            // Keeps items that overlap the padded area widened by one item size on each side, so a
            // neighbour entering from an edge is already present.
            if (mainStart + itemOffset + itemMainSize * centerScale >= start - itemMainSize
                    && mainStart + itemOffset <= start + totalSpace + itemMainSize) {
                positions.add(i);
            }
        }
        // 离中心越近越后加入, 保证中间条目盖在两侧之上
        Collections.sort(positions, new Comparator<Integer>() {
            @Override
            public int compare(Integer a, Integer b) {
                return Float.compare(Math.abs(b * interval - offset), Math.abs(a * interval - offset));
            }
        });
        for (int position : positions) {
            float itemOffset = position * interval - offset;
            View view = recycler.getViewForPosition(position);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            // The position truncates to whole pixels. Scaling is applied afterward around the
            // view's pivot, so the layout bounds keep the unscaled size.
            int mainPos = (int) (mainStart + itemOffset);
            if (horizontal) {
                layoutDecoratedWithMargins(view, mainPos, otherStart, mainPos + getDecoratedMeasuredWidth(view),
                        otherStart + getDecoratedMeasuredHeight(view));
            } else {
                layoutDecoratedWithMargins(view, otherStart, mainPos, otherStart + getDecoratedMeasuredWidth(view),
                        mainPos + getDecoratedMeasuredHeight(view));
            }
            // Scale falls linearly from centerScale at the center to 1 at one interval away. With
            // centerScale 1.2, an item half an interval off center gets 1.1.
            float fraction = Math.max(0f, 1 - Math.abs(itemOffset) / interval);
            float scale = 1 + (centerScale - 1) * fraction;
            view.setScaleX(scale);
            view.setScaleY(scale);
        }
        // The scrap list is copied because removeAndRecycleView changes it during the loop.
        List<RecyclerView.ViewHolder> scrapList = new ArrayList<>(recycler.getScrapList());
        for (RecyclerView.ViewHolder holder : scrapList) {
            removeAndRecycleView(holder.itemView, recycler);
        }
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return orientation == OrientationHelper.VERTICAL ? 0 : scrollBy(dx, recycler);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return orientation == OrientationHelper.HORIZONTAL ? 0 : scrollBy(dy, recycler);
    }

    private int scrollBy(int delta, RecyclerView.Recycler recycler) {
        // Nothing scrolls before the first layout, while orientationHelper is null or no child is
        // attached.
        if (getChildCount() == 0 || delta == 0 || orientationHelper == null) {
            return 0;
        }
        float ratio = getDistanceRatio();
        // With ratio 1 and offset 0, dx 50 gives target 50. Near either end the clamp shortens the
        // move, and consumed reports only the pixels actually used, so RecyclerView learns the
        // list reached its end.
        float target = offset + delta / ratio;
        target = Math.max(getMinOffset(), Math.min(getMaxOffset(), target));
        int consumed = (int) ((target - offset) * ratio);
        offset = target;
        layoutItems(recycler);
        return consumed;
    }

    @Override
    public void scrollToPosition(int position) {
        if (position < 0 || position >= getItemCount()) {
            return;
        }
        // offset is set at once from the current interval, which is still 0 before the first
        // layout. pendingPosition repeats the step in onLayoutChildren once interval has been
        // measured.
        pendingPosition = position;
        offset = position * interval;
        requestLayout();
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        int target = Math.max(0, Math.min(getItemCount() - 1, position));
        // The target is clamped into the item range, and the offset gap is turned into pixels.
        // RecyclerView animates that distance and delivers it back through scrollBy.
        int distance = (int) ((target * interval - offset) * getDistanceRatio());
        if (orientation == OrientationHelper.VERTICAL) {
            recyclerView.smoothScrollBy(0, distance);
        } else {
            recyclerView.smoothScrollBy(distance, 0);
        }
    }

    @Override
    public void onAdapterChanged(RecyclerView.Adapter oldAdapter, RecyclerView.Adapter newAdapter) {
        // A new adapter starts at its first item; interval is measured again at the next layout.
        removeAllViews();
        offset = 0;
    }

    public interface OnPageChangeListener {
        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }
}
