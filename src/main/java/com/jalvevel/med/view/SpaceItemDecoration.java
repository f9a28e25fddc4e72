/*
 * Computes per-item offsets for a grid of spanCount columns, taking each item's column and row
 * from its adapter position alone.
 */
package com.jalvevel.med.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Description : 网格列表的间距, 列与列、行与行之间留space像素, 四周不留
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int spanCount;
    private final int space;

    public SpaceItemDecoration(int spanCount, int space) {
        this.spanCount = spanCount;
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // Column comes from position alone, which holds only while every item takes a single span.
        int column = position % spanCount;
        // 每列共分摊 (spanCount-1)*space, 保证各列宽度相同
        outRect.left = column * space / spanCount;
        // Example with 3 columns and 30 px: left/right are 0/20, 10/10 and 20/0, so every column
        // loses 20 px and neighbours sit 30 px apart.
        outRect.right = space - (column + 1) * space / spanCount;
        // Items in the first row get no top gap.
        outRect.top = position >= spanCount ? space : 0;
    }
}
