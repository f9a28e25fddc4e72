/*
 * A list row that slides left to reveal action views. The first child is measured and laid out at
 * the row's full width, and every later child sits in a row to the right of it, outside the
 * visible bounds. Opening the row means moving scrollX between 0 and the total menu width, either
 * directly while dragging or animated through a Scroller that computeScroll advances each frame.
 * The nested touch listener goes on the RecyclerView, decides when a gesture is a horizontal drag,
 * feeds the deltas to dragBy and snaps the row open or shut on release.
 */
package com.jalvevel.med.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * Description : 可左滑露出菜单的列表条目
 * <p>
 * The first child is the content and fills the item; the following children are the menu, laid
 * out in a row to the right of it. SwipeItemTouchListener, added to the RecyclerView, drives the
 * sliding and keeps at most one item open.
 */
public class SwipeItemLayout extends ViewGroup {
    /**
     * Runs the 250 ms open and close animation; computeScroll reads its current position each
     * frame.
     */
    private final Scroller scroller;

    public SwipeItemLayout(Context context) {
        this(context, null);
    }

    public SwipeItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width is taken from the spec size whatever its mode, so the row always claims the
        // full width the parent offers.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        View content = getChildAt(0);
        if (content != null) {
            measureChild(content, MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
            height = content.getMeasuredHeight();
        }
        // An exact parent height wins over the content's own height, and the menu views below are
        // stretched to whichever height was chosen.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightMeasureSpec);
        }
        for (int i = 1; i < getChildCount(); i++) {
            View menu = getChildAt(i);
            LayoutParams lp = menu.getLayoutParams();
            // A fixed pixel width is kept; wrap_content and match_parent are both measured
            // unconstrained, so such menus take their natural width rather than the row's.
            int menuWidth = lp.width >= 0 ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            menu.measure(menuWidth, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // The content spans the whole row and each menu follows at the running offset. For
            // example, with a 1080 px row and menus of 200 and 160 px, the menus land at 1080–1280
            // and 1280–1440, so a scrollX of 360 reveals both.
            int width = i == 0 ? getMeasuredWidth() : child.getMeasuredWidth();
            child.layout(left, 0, left + width, getMeasuredHeight());
            left += width;
        }
    }

    /**
     * 菜单总宽度, 即最大滑动距离
     */
    int getMenuWidth() {
        int width = 0;
        for (int i = 1; i < getChildCount(); i++) {
            if (getChildAt(i).getVisibility() != GONE) {
                width += getChildAt(i).getMeasuredWidth();
            }
        }
        return width;
    }

    boolean isOpen() {
        return getScrollX() > 0;
    }

    void dragBy(int dx) {
        // Clamps the new offset to [0, menu width], so a positive dx opens the row. With a 360 px
        // menu at scrollX 350, dx 30 stops at 360, and at scrollX 10, dx -30 stops at 0.
        int target = Math.max(0, Math.min(getMenuWidth(), getScrollX() + dx));
        scrollTo(target, 0);
    }

    void smoothTo(boolean open) {
        int target = open ? getMenuWidth() : 0;
        // Starts from the current offset, so an animation that begins mid-drag continues from
        // where the finger left the row.
        scroller.startScroll(getScrollX(), 0, target - getScrollX(), 0, 250);
        // The redraw triggers computeScroll, which keeps the animation going.
        invalidate();
    }

    void close() {
        if (getScrollX() != 0) {
            smoothTo(false);
        }
    }

    @Override
    public void computeScroll() {
        // computeScrollOffset returns false once the animation has finished, which ends the
        // postInvalidate loop.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            postInvalidate();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // 复用的条目回到关闭状态
        scroller.abortAnimation();
        // Aborting the animation first means a later computeScroll cannot move the reused row away
        // from 0 again.
        scrollTo(0, 0);
    }

    /**
     * 加到RecyclerView上, 处理条目的左右滑动
     */
    public static class SwipeItemTouchListener implements RecyclerView.OnItemTouchListener {
        private final int touchSlop;
        /**
         * The row left open after the last release; a touch anywhere else closes it first.
         */
        private SwipeItemLayout openItem;
        /**
         * The row under the current gesture's down event, or null when the gesture is being
         * swallowed or is not over a SwipeItemLayout.
         */
        private SwipeItemLayout touchItem;
        /**
         * lastX is the x of the last move already applied to the row, so each move scrolls by only
         * the new distance.
         */
        private float downX, downY, lastX;
        /**
         * Becomes true once a move passes the touch slop horizontally and stays true until the
         * gesture ends.
         */
        private boolean dragging;

        public SwipeItemTouchListener(Context context) {
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = lastX = e.getX();
                    downY = e.getY();
                    dragging = false;
                    touchItem = findItem(rv, e.getX(), e.getY());
                    // A down on the row that is already open passes through, so the user can drag
                    // it shut or tap its menu.
                    if (openItem != null && openItem != touchItem) {
                        // 点到别处先关闭已打开的条目, 这次触摸不再传给列表
                        openItem.close();
                        openItem = null;
                        touchItem = null;
                        // Intercepting the down makes the RecyclerView send the rest of this
                        // gesture to onTouchEvent, which ignores it because touchItem is null.
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (touchItem != null && !dragging) {
                        float dx = e.getX() - downX;
                        float dy = e.getY() - downY;
                        // Needs a horizontal distance past the slop that also exceeds the vertical
                        // one. With a slop of 16, dx 20 and dy 8 start a drag, while dx 20 and dy
                        // 25 leave the gesture to the list's vertical scrolling.
                        if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                            dragging = true;
                            // Restarting from the current x keeps the slop distance from being
                            // applied as one jump.
                            lastX = e.getX();
                            // Stops ancestors of the list from taking the gesture over as their
                            // own horizontal scroll.
                            rv.getParent().requestDisallowInterceptTouchEvent(true);
                            return true;
                        }
                    }
                    break;
                // The menu starts at the row's right edge minus its width. With a right edge of
                // 1080 and a 360 px menu, an up at x 700 closes the row and consumes the tap,
                // while an up at x 800 reaches the menu.
                case MotionEvent.ACTION_UP:
                    // 打开的条目上点击内容区域: 关闭它, 菜单上的点击照常传递
                    if (touchItem != null && touchItem.isOpen()
                            && e.getX() < touchItem.getRight() - touchItem.getMenuWidth()) {
                        touchItem.close();
                        openItem = null;
                        return true;
                    }
                    break;
                default:
                    break;
            }
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
            if (touchItem == null) {
                return;
            }
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    if (dragging) {
                        // The finger moving left makes lastX minus x positive, which opens the
                        // row.
                        touchItem.dragBy((int) (lastX - e.getX()));
                        lastX = e.getX();
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (dragging) {
                        // Snaps to whichever end is nearer. With a 360 px menu, a release at
                        // scrollX 181 opens the row and one at 180 closes it.
                        boolean open = touchItem.getScrollX() > touchItem.getMenuWidth() / 2;
                        touchItem.smoothTo(open);
                        openItem = open ? touchItem : null;
                    }
                    dragging = false;
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }

        /**
         * Only a direct child of the list that is itself a SwipeItemLayout counts; anything else
         * gives null and the listener leaves the gesture alone.
         */
        private static SwipeItemLayout findItem(RecyclerView rv, float x, float y) {
            View child = rv.findChildViewUnder(x, y);
            return child instanceof SwipeItemLayout ? (SwipeItemLayout) child : null;
        }
    }
}
