/*
 * Draws year section headers for the monthly report history list. getItemOffsets opens a gap of
 * headerHeight above the first row and above every row whose year differs from the row before it.
 * onDraw paints the year into those gaps, and onDrawOver paints a pinned header at the top with
 * the year of the first visible row. All three index items by layout position, so the list must
 * match the adapter's rows.
 */
package com.jalvevel.med.my.live;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

import com.jalvevel.med.my.data.bean.MonthlyReportHistoryResDto;
import com.jalvevel.med.utils.DensityUtils;

import java.util.List;

/**
 * 按年分组绘制头部
 */

public class YearHeaderDecoration extends RecyclerView.ItemDecoration {

    private static int headerBackgroundColor = Color.parseColor("#f7f7f7");
    private static int headerTextColor = Color.parseColor("#666666");
    /**
     * Kept by reference and read at draw time, so it reflects later changes to the same list.
     */
    private List<MonthlyReportHistoryResDto> items;
    private int headerHeight;
    private static int headerTextSize;
    private Paint textPaint;
    private Rect textBounds;
    /**
     * Left inset of the header text, 15dp converted to pixels.
     */
    private int headerTextX = -1;

    public YearHeaderDecoration(Context context, List<MonthlyReportHistoryResDto> items) {
        this.items = items;
        textPaint = new Paint();
        textBounds = new Rect();
        // A 30dp header and 13sp text, converted to pixels for the current screen; at density 2
        // the header is 60px tall.
        headerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, context.getResources().getDisplayMetrics());
        headerTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13, context.getResources().getDisplayMetrics());
        textPaint.setTextSize(headerTextSize);
        textPaint.setAntiAlias(true);
        headerTextX = DensityUtils.dpToPx(context, 15f);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();

        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int position = params.getViewLayoutPosition();
            // Rows without a layout position (NO_POSITION, -1) are skipped.
            if (position > -1) {
                if (position == 0) {
                    drawYearHeader(c, left, right, child, params, position);
                } else {
                    // Same test as in getItemOffsets, so a header is drawn only where space was
                    // reserved; a null year never starts a section.
                    if (items.get(position).getYear() != null && !items.get(position).getYear().equals(items.get(position - 1).getYear())) {
                        drawYearHeader(c, left, right, child, params, position);
                    }
                }
            }
        }
    }

    private void drawYearHeader(Canvas c, int left, int right, View child, RecyclerView.LayoutParams params, int position) {
        textPaint.setColor(headerBackgroundColor);
        // The band fills the gap from headerHeight above the child's top-margin edge down to that
        // edge.
        c.drawRect(left, child.getTop() - params.topMargin - headerHeight, right, child.getTop() - params.topMargin, textPaint);

        textPaint.setColor(headerTextColor);
        int textWidthHalf = (int) (textPaint.measureText(String.valueOf(items.get(position).getYear())) / 2);
        textPaint.getTextBounds(String.valueOf(items.get(position).getYear()), 0, String.valueOf(items.get(position).getYear()).length(), textBounds);
        // The baseline sits headerHeight/2 - textHeight/2 above the band's bottom, which centres
        // the text; with a 60px band and 20px text it is 20px above the child.
        c.drawText(String.valueOf(items.get(position).getYear()), headerTextX, child.getTop() - params.topMargin - (headerHeight / 2 - textBounds.height() / 2), textPaint);
    }

    /**
     * 悬浮头部
     */
    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Needs a LinearLayoutManager; any other manager fails this cast.
        LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

        if (items != null && items.size() > 0 && firstVisibleItemPosition != RecyclerView.NO_POSITION) {
            String year = String.valueOf(items.get(firstVisibleItemPosition).getYear());

            textPaint.setColor(headerBackgroundColor);
            // Drawn in onDrawOver, after the rows, so this band covers whatever row scrolls
            // beneath the top padding.
            c.drawRect(parent.getPaddingLeft(), parent.getPaddingTop(), parent.getRight() - parent.getPaddingRight(), parent.getPaddingTop() + headerHeight, textPaint);

            textPaint.setColor(headerTextColor);
            textPaint.getTextBounds(year, 0, year.length(), textBounds);
            int textWidthHalf = (int) (textPaint.measureText(year) / 2);

            // The baseline is headerHeight/2 - textHeight/2 above the band's bottom, the same
            // centring as the section headers.
            c.drawText(year,
                    headerTextX,
                    parent.getPaddingTop() + headerHeight - (headerHeight / 2 - textBounds.height() / 2),
                    textPaint);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        int position = params.getViewLayoutPosition();
        if (position > -1) {
            if (position == 0) {
                // The top offset pushes the row down by headerHeight, leaving the gap that onDraw
                // paints.
                outRect.set(0, headerHeight, 0, 0);
            } else {
                if (items.get(position).getYear() != null && !items.get(position).getYear().equals(items.get(position - 1).getYear())) {
                    outRect.set(0, headerHeight, 0, 0);
                } else {
                    // Rows in the same year as the previous row get no gap.
                    outRect.set(0, 0, 0, 0);
                }
            }
        }
    }
}
