/*
 * Lays out children in rows of four equal-width cells, each row as tall as its tallest child.
 * setGridAdapter rebuilds all children from the adapter and makes each one report its own index to
 * the current listener. onMeasure sizes the rows and onLayout places the cells. Both take the
 * column as index % 4, so they must keep the same row grouping.
 */
package com.jalvevel.med.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Description : 固定列数的网格, 每格等宽, 每行高度取该行最高的格子
 */
public class MyGridLayout extends ViewGroup {
    private static final int COLUMN_COUNT = 4;

    private GridItemClickListener itemClickListener;

    public MyGridLayout(Context context) {
        super(context);
    }

    public MyGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGridAdapter(GridAdapter adapter) {
        removeAllViews();
        // Existing children are dropped first, so a second call replaces the grid instead of
        // appending to it.
        for (int i = 0; i < adapter.getCount(); i++) {
            final View child = adapter.getView(i);
            // The listener field is read at click time, so a listener set after the adapter still
            // receives clicks.
            final int position = i;
            child.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(v, position);
                    }
                }
            });
            addView(child);
        }
    }

    public void setOnItemClickListener(GridItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Integer division drops the remainder: 402 px across four columns gives 100 px cells and
        // leaves 2 px unused on the right.
        int cellWidth = (width - getPaddingLeft() - getPaddingRight()) / COLUMN_COUNT;
        int height = getPaddingTop() + getPaddingBottom();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Width is forced to the cell, while height is left free so each child reports its
            // natural height.
            child.measure(MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
            // A row closes after its fourth cell or after the last child, so a partial final row
            // still counts: six children close rows at indices 3 and 5.
            if (i % COLUMN_COUNT == COLUMN_COUNT - 1 || i == getChildCount() - 1) {
                height += rowHeight;
                rowHeight = 0;
            }
        }
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cellWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / COLUMN_COUNT;
        int top = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int left = getPaddingLeft() + (i % COLUMN_COUNT) * cellWidth;
            // Each cell keeps its own measured height and is aligned to the row top rather than
            // stretched to the row height.
            child.layout(left, top, left + cellWidth, top + child.getMeasuredHeight());
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
            // Only a full row moves top down; a trailing partial row needs no advance.
            if (i % COLUMN_COUNT == COLUMN_COUNT - 1) {
                top += rowHeight;
                rowHeight = 0;
            }
        }
    }

    public interface GridAdapter {
        int getCount();

        View getView(int position);
    }

    public interface GridItemClickListener {
        void onItemClick(View view, int position);
    }
}
