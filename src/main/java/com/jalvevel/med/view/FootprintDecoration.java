/*
 * Groups runs of consecutive items that share a date. Above the first item of each run a gap is
 * reserved and a grey band with the date is painted into it. getItemOffsets and onDraw both ask
 * isGroupStart, so a band is drawn exactly where space was reserved. Both index the list by
 * adapter position, so the list order must match the adapter's.
 */
package com.jalvevel.med.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import com.jalvevel.med.my.data.bean.MyFootprintBean;

import java.util.List;

/**
 * Description : 足迹列表按日期分组, 每组第一条上方画出日期
 * <p>
 * The list is the one the adapter shows, so removals there are seen here too.
 */
public class FootprintDecoration extends RecyclerView.ItemDecoration {
    private final List<MyFootprintBean> items;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect textBounds = new Rect();
    private final int headerHeight;
    private final int titlePadding;

    public FootprintDecoration(Context context, List<MyFootprintBean> items) {
        this.items = items;
        // dp and sp sizes are converted to pixels once, using the display metrics of the given
        // context.
        headerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 35, context.getResources().getDisplayMetrics());
        titlePadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, context.getResources().getDisplayMetrics());
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, context.getResources().getDisplayMetrics()));
    }

    /**
     * 该位置是否是一组的第一条
     */
    private boolean isGroupStart(int position) {
        // Also covers NO_POSITION (-1), which RecyclerView returns for views that are being
        // removed.
        if (position < 0 || position >= items.size()) {
            return false;
        }
        // TextUtils.equals treats two null dates as equal, so consecutive undated items stay in
        // one group.
        return position == 0 || !TextUtils.equals(items.get(position).getDate(), items.get(position - 1).getDate());
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Only the top offset is set; the other sides stay zero.
        outRect.set(0, isGroupStart(position) ? headerHeight : 0, 0, 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (!isGroupStart(position)) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The band's bottom sits at the child's top margin edge, so it fills exactly the
            // headerHeight gap reserved above it.
            int bottom = child.getTop() - params.topMargin;
            paint.setColor(Color.parseColor("#f1f1f1"));
            c.drawRect(left, bottom - headerHeight, right, bottom, paint);
            String date = items.get(position).getDate();
            // An item without a date still gets its band, just no text.
            if (date != null) {
                paint.setColor(Color.parseColor("#454545"));
                paint.getTextBounds(date, 0, date.length(), textBounds);
                // The baseline goes (headerHeight − text height) / 2 above the band bottom: a 70
                // px band and 28 px text put it 21 px up, which roughly centres glyphs that sit
                // above the baseline.
                c.drawText(date, left + titlePadding, bottom - (headerHeight - textBounds.height()) / 2f, paint);
            }
        }
    }
}
