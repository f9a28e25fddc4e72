/*
 * Sets left and right offsets for grid cells so that each cell gets the same total horizontal
 * spacing; the base call zeroes outRect, so top and bottom stay 0.
 */
package com.jalvevel.med.mainmenu;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;//设置每行的item个数
    private int spacing;//每个item的间距

    public GridSpacingItemDecoration(int spanCount, int spacing) {
        this.spanCount = spanCount;
        this.spacing = spacing;
    }

    //不能处理四边间距
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        //获取view在adapter的位置
        int position = parent.getChildAdapterPosition(view);

        //画格子的左右
        int factor = spanCount + 1;
        int factorTotal = spacing * factor / spanCount;

        int factorIndex = 0;
        //从第三个item起列序号后移一位
        if (position <= 1) {
            factorIndex = position % spanCount;
        } else {
            position = position + 1;
            factorIndex = position % spanCount;
        }
        outRect.left = spacing * (factorIndex+1) - factorIndex * factorTotal;
        outRect.right = factorTotal * (factorIndex + 1) - spacing * (factorIndex + 1);

    }
}
