/*
 * Adds fling and snap-to-item behaviour to a RecyclerView laid out by BannerLayoutManager.
 * attachToRecyclerView registers this object as the fling listener together with an inner scroll
 * listener, creates the Scroller and snaps once straight away. onFling turns a fling into a number
 * of items to skip and passes the target to smoothScrollToPosition. When scrolling goes idle after
 * real movement, smoothSnapTo scrolls by the remaining distance to the centred item. The
 * snapPending flag, shared by the scroll listener and smoothSnapTo, stops the idle state that
 * follows the snap's own scroll from starting a second snap.
 */
package com.jalvevel.med.view;

import android.support.annotation.Nullable;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

/**
 * Description : 为BannerLayoutManager处理惯性滑动与停止后的对齐
 */
public class BannerSnapHelper extends RecyclerView.OnFlingListener {
  Scroller scroller;
  RecyclerView recyclerView;
  private boolean snapPending = false;
  private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
    // Set by onScrolled on any non-zero delta and cleared on idle, so an idle state with no
    // movement triggers nothing.
    boolean scrolled = false;

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
      super.onScrollStateChanged(recyclerView, newState);

      BannerLayoutManager layoutManager = (BannerLayoutManager) recyclerView.getLayoutManager();
      BannerLayoutManager.OnPageChangeListener pageChangeListener = layoutManager.onPageChangeListener;
      if (pageChangeListener != null) {
        pageChangeListener.onPageScrollStateChanged(newState);
      }
      // A new drag cancels any pending snap, so the next idle state is free to snap again.
      if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
        snapPending = false;
      }
      if (newState == RecyclerView.SCROLL_STATE_IDLE) {
        if (scrolled) {
          scrolled = false;
          if (!snapPending) {
            snapPending = true;
            BannerSnapHelper.this.smoothSnapTo(layoutManager, pageChangeListener);
          } else {
            // This idle state was produced by the snap scroll itself, so the flag is cleared
            // instead of snapping again.
            snapPending = false;
          }
        }
      }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
      if (dx != 0 || dy != 0) {
        scrolled = true;
      }
    }
  };

  @Override
  public boolean onFling(int velocityX, int velocityY) {
    boolean result = false;
    BannerLayoutManager layoutManager = (BannerLayoutManager) recyclerView.getLayoutManager();
    // Flings are handled only in infinite mode or while offset is strictly between the min and max
    // offsets. At either end result stays false, and RecyclerView then applies its own default
    // fling.
    if (layoutManager != null && recyclerView.getAdapter() != null && (layoutManager.getInfinite()
        || (layoutManager.offset != layoutManager.getMaxOffset() &&
        layoutManager.offset != layoutManager.getMinOffset()))) {
      int minFlingVelocity = recyclerView.getMinFlingVelocity();
      // Starting at the origin with unbounded limits makes getFinalX/getFinalY the distance the
      // fling would travel at this velocity.
      scroller.fling(0, 0, velocityX, velocityY, Integer.MIN_VALUE, Integer.MAX_VALUE,
          Integer.MIN_VALUE, Integer.MAX_VALUE);
      if (layoutManager.orientation == OrientationHelper.VERTICAL &&
          Math.abs(velocityY) > minFlingVelocity) {
        // For example, final Y 900 with interval 300 and a distance ratio of 1 gives 3, so from
        // position 5 the target is 8, or 2 with reverse layout. The int cast truncates toward
        // zero, and an upward fling gives a negative distance.
        int currentPosition = layoutManager.getCurrentPosition();
        // 把惯性滑动的距离换算成要滚过的条目数
        int distance = (int) (scroller.getFinalY() / layoutManager.interval / layoutManager.getDistanceRatio());
        final int finalItem = layoutManager.getReverseLayout() ? currentPosition - distance :
            currentPosition + distance;
        recyclerView.smoothScrollToPosition(finalItem);
        result = true;
      } else if (layoutManager.orientation == OrientationHelper.HORIZONTAL &&
          Math.abs(velocityX) > minFlingVelocity) {
        int currentPosition = layoutManager.getCurrentPosition();
        int distance = (int) (scroller.getFinalX() / layoutManager.interval / layoutManager.getDistanceRatio());
        final int finalItem = layoutManager.getReverseLayout() ? currentPosition - distance :
            currentPosition + distance;
        recyclerView.smoothScrollToPosition(finalItem);
        result = true;
      } else {
        // A fling below the minimum velocity is still consumed without scrolling, and alignment is
        // left to the snap that runs once scrolling goes idle.
        result = true;
      }
    }
    return result;
  }

  public void attachToRecyclerView(@Nullable RecyclerView recyclerView)
      throws IllegalStateException {
    // Attaching the same view again does nothing, and a different view first strips the listeners
    // from the old one. Set-up happens only when the layout manager is already a
    // BannerLayoutManager, so it has to be assigned before this call. Passing null only detaches.
    if (this.recyclerView != recyclerView) {
      if (this.recyclerView != null) {
        detachListeners();
      }
      this.recyclerView = recyclerView;
      if (this.recyclerView != null) {
        RecyclerView.LayoutManager layoutManager = this.recyclerView.getLayoutManager();
        if (layoutManager instanceof BannerLayoutManager) {
          attachListeners();
          scroller = new Scroller(this.recyclerView.getContext(), new DecelerateInterpolator());
          smoothSnapTo((BannerLayoutManager) layoutManager,
              ((BannerLayoutManager) layoutManager).onPageChangeListener);
        }
      }
    }
  }

  /**
   * getOffsetToCenter gives the remaining distance, which is scrolled along the orientation axis.
   * A zero distance means the item is centred, so snapPending is cleared. onPageSelected fires on
   * every call, including the initial attach and zero-distance snaps, so it can repeat for the
   * same position.
   */
  void smoothSnapTo(BannerLayoutManager layoutManager,
      BannerLayoutManager.OnPageChangeListener pageChangeListener) {
    int out = layoutManager.getOffsetToCenter();
    if (out != 0) {
      if (layoutManager.getOrientation() == OrientationHelper.VERTICAL) {
        recyclerView.smoothScrollBy(0, out);
      } else {
        recyclerView.smoothScrollBy(out, 0);
      }
    } else {
      snapPending = false;
    }

    if (pageChangeListener != null) {
      pageChangeListener.onPageSelected(layoutManager.getCurrentPosition());
    }
  }

  void attachListeners() throws IllegalStateException {
    // Refuses to replace another fling listener rather than silently overriding it.
    if (recyclerView.getOnFlingListener() != null) {
      throw new IllegalStateException("An instance of OnFlingListener already set.");
    } else {
      recyclerView.addOnScrollListener(scrollListener);
      recyclerView.setOnFlingListener(this);
    }
  }

  void detachListeners() {
    recyclerView.removeOnScrollListener(scrollListener);
    recyclerView.setOnFlingListener(null);
  }

}
