/*
 * Turns raw touches on a RecyclerView into item taps and long presses. Every event goes to one
 * gesture detector, whose tap and long-press callbacks find the child under the touch point and
 * pass its ViewHolder to the subclass. Touches that land between or outside items produce no
 * callback.
 */
package com.jalvevel.med.view;

import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Description : RecyclerView条目的点击与长按, 回调被点中的ViewHolder
 */
public abstract class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {
    private final RecyclerView recyclerView;
    private final GestureDetectorCompat gestureDetector;

    public RecyclerItemClickListener(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        this.gestureDetector = new GestureDetectorCompat(recyclerView.getContext(),
                new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onSingleTapUp(MotionEvent e) {
                        RecyclerView.ViewHolder vh = findViewHolder(e);
                        if (vh != null) {
                            onItemClick(vh);
                        }
                        // The tap counts as handled even when no item was hit.
                        return true;
                    }

                    @Override
                    public void onLongPress(MotionEvent e) {
                        // Fires while the finger is still down, once the system long-press timeout
                        // has passed.
                        RecyclerView.ViewHolder vh = findViewHolder(e);
                        if (vh != null) {
                            onLongItemClick(vh);
                        }
                    }
                });
    }

    private RecyclerView.ViewHolder findViewHolder(MotionEvent e) {
        // The event's coordinates are relative to the RecyclerView, which is what
        // findChildViewUnder expects.
        View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
        return child == null ? null : recyclerView.getChildViewHolder(child);
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        gestureDetector.onTouchEvent(e);
        // Returning false keeps the touch stream with RecyclerView, so scrolling and child clicks
        // still work while the detector only watches.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        gestureDetector.onTouchEvent(e);
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    public abstract void onItemClick(RecyclerView.ViewHolder vh);

    public abstract void onLongItemClick(RecyclerView.ViewHolder vh);
}
