/*
 * Draws date-group headers for a RecyclerView whose data rows come from the items list, with
 * positions shifted by one so that position 0 and positions past the list (a top header row and a
 * load-more row) get no header. getItemOffsets leaves a band of headerHeight above the first data
 * row and above each row whose date label differs from the previous row's. onDraw paints each
 * band's background and label into that gap. onDrawOver paints a pinned band at the top of the
 * list showing the first visible row's label. All three group rows by the text from
 * formatDateLabel, where today and yesterday become fixed words.
 */
package com.jalvevel.med.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

import com.jalvevel.med.information.data.bean.InformationSingleClassificationResDto;
import com.jalvevel.med.utils.DateUtil;
import com.jalvevel.med.utils.LogUtils;

import java.util.Date;
import java.util.List;

/**
 * Description ：按日期顶部分组的 RecyclerView 分割线
 */
public class DateHeaderDecoration extends RecyclerView.ItemDecoration {
    /* 数据的封装类 */
    private List<InformationSingleClassificationResDto> items;
    /* head 背景颜色 */
    private static int headerBackgroundColor = Color.parseColor("#f1f1f1");
    /* head 文字颜色 */
    private static int titleTextColor = Color.parseColor("#454545");
    /* head 文字大小 */
    private static int titleTextSize;
    /* head 左边间距 */
    private static int titlePadding;
    /* 封装文本区域的矩形 */
    private Rect textBounds;
    /* 画笔 */
    private Paint paint;
    /* head 高度 */
    private int headerHeight;

    /**
     * Converts the 35dp header height, 15sp text size and 8dp left padding to pixels for the
     * current screen; at density 2.0 and font scale 1.0 these are 70, 30 and 16 px. Size and
     * padding are stored in static fields, so each new instance sets them for every instance.
     */
    public DateHeaderDecoration(Context context, List<InformationSingleClassificationResDto> items) {
        this.items = items;
        this.paint = new Paint();
        this.textBounds = new Rect();
        headerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 35, context.getResources().getDisplayMetrics());
        titleTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, context.getResources().getDisplayMetrics());
        titlePadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, context.getResources().getDisplayMetrics());
        paint.setTextSize(titleTextSize);
        paint.setAntiAlias(true);
    }

    /**
     * Runs before the rows are drawn, so the bands painted here fill the gaps reserved by
     * getItemOffsets and sit under the row views.
     */
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();
        /* 遍历RecyclerView中的所有Item，如果满足绘制条件，则绘制日期到头部区域 */
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            // The layout position minus one is the index into items, so position 1 maps to
            // items[0]; rows outside items are skipped.
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            /* 获取看到的Item的position */
            int pos = params.getViewLayoutPosition()-1;
            /* 小于0或超出数据的Item（头部、加载更多）不是数据Item，不做绘制 */
            if (pos <= -1 || pos >= items.size()) {
                continue;
            }
            /* 第一个item, 满足条件, 绘制 */
            if (pos == 0) {
                // The first data row always starts a group; a later row starts one only when its
                // label differs from the row above, and this test must stay the same as in
                // getItemOffsets or a band is drawn where no gap was left.
                drawTitleArea(c, left, right, child, params, pos);
            } else {
                /* 不是第一个元素的情况 */
                if (null != formatDateLabel(items.get(pos).getCreateTime()) && !formatDateLabel(items.get(pos).getCreateTime())
                        .equals(formatDateLabel(items.get(pos - 1).getCreateTime()))) {
                    /* 和前面item的日期不相同则绘制 */
                    drawTitleArea(c, left, right, child, params, pos);
                }
            }
        }
    }

    /**
     * 绘制title区域
     *
     */
    private void drawTitleArea(Canvas c, int left, int right, View child, RecyclerView.LayoutParams params, int pos) {
        /* 绘制矩形区域 */
        paint.setColor(headerBackgroundColor);
        // The band runs from headerHeight above the row's top-margin edge down to that edge,
        // across the parent width minus horizontal padding; with top 200, margin 0 and height 70
        // it covers y 130 to 200.
        c.drawRect(left, child.getTop() - params.topMargin - headerHeight, right, child.getTop() - params.topMargin, paint);
        paint.setColor(titleTextColor);
        /* 设置文字为粗体 */
        paint.setFakeBoldText(true);
        LogUtils.d("tag","drawTitleArea=======>pos ===>"+pos+"======>time======>"+items.get(pos).getCreateTime());
        /* 计算文字位置 */
        int x = (int) (paint.measureText(formatDateLabel(items.get(pos).getCreateTime())) / 2);
        // textBounds gets the label's pixel height so the baseline can be set to the band bottom
        // minus (half band height minus half text height); for 22 px text that is 200 - (35 - 11)
        // = 176, centring the text in the 130 to 200 band, starting titlePadding from the canvas's
        // left edge.
        paint.getTextBounds(formatDateLabel(items.get(pos).getCreateTime()), 0, formatDateLabel(items.get(pos).getCreateTime()).length(), textBounds);
        /* 绘制文字 */
        c.drawText(formatDateLabel(items.get(pos).getCreateTime()), titlePadding,
                child.getTop() - params.topMargin - (headerHeight / 2 - textBounds.height() / 2), paint);
    }

    /**
     * 在RecyclerView上的绘制
     *
     */
    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        /* 获取最上面显示的item的位置 */

        int pos = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition()-1;
        // Subtracting one applies the same header-row shift as onDraw, giving the data index of
        // the top visible row.
        LogUtils.d("tag","onDrawOver=======>findFirstVisibleItemPosition ===>"+(pos-1));
        /* 空数据或最上面是加载更多 直接return */
        if (null == items || items.size() <=0 || pos >= items.size()) {
            return;
        }
        // The pinned band always uses the top row's label, so it switches to a new date as soon as
        // that group's first row reaches the top.
        String tagKey = formatDateLabel(items.get(pos).getCreateTime());
        LogUtils.d("tag","onDrawOver=======>pos ===>"+pos+"======>time======>"+tagKey);
            /* 头部矩形 */
        paint.setColor(headerBackgroundColor);
        // Drawn after the rows, so it covers whatever scrolls into the top headerHeight pixels of
        // the padded area.
        c.drawRect(parent.getPaddingLeft(), parent.getPaddingTop(), parent.getRight() - parent.getPaddingRight(),
                parent.getPaddingTop() + headerHeight, paint);
        paint.setColor(titleTextColor);
        paint.getTextBounds(tagKey, 0, tagKey.length(), textBounds);
        /* 文字 */
        paint.setFakeBoldText(true);
        int x = (int) (paint.measureText(tagKey) / 2);
        // Same vertical centring as drawTitleArea, with the band bottom at paddingTop +
        // headerHeight.
        c.drawText(tagKey, titlePadding,
                parent.getPaddingTop() + headerHeight - (headerHeight / 2 - textBounds.height() / 2), paint);

    }

    /**
     * 设置RecyclerView中Item的偏移量
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        /* 获取Item的position */
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        // Same one-position shift as onDraw; rows outside items keep the empty offsets set by
        // super.
        int pos = params.getViewLayoutPosition()-1;
        /* 如果不是数据区域（头部、加载更多），返回 */
        if (pos <= -1 || pos >= items.size()) {
            return;
        }
        /* 第一个item和日期变化的item顶部预留head空间 */
        if (pos == 0) {
            /* 设置一个偏移间距 */
            outRect.set(0, headerHeight, 0, 0);
        } else {
            // A gap is reserved only where the formatted date changes from the previous row,
            // matching where onDraw paints a band.
            if (null != formatDateLabel(items.get(pos).getCreateTime()) && !formatDateLabel(items.get(pos).getCreateTime()).equals(formatDateLabel(items.get(pos - 1).getCreateTime()))) {
                outRect.set(0, headerHeight, 0, 0);
            } else {
                // Rows inside a group get no extra space.
                outRect.set(0, 0, 0, 0);
            }
        }

    }

    /**
     * 将时间转换为显示的日期文字
     *
     */
    private String formatDateLabel(Long time) {
        // Two rows share a group exactly when this returns equal strings.
        String dateString = DateUtil.formatDate(time);
        LogUtils.log("decorationTime ====>dateString=====>" + dateString);

        // Today and yesterday are formatted with the same call, so a match means the same
        // formatted day; they are read from the clock on every call, so labels follow the current
        // time at each draw.
        String todayString = DateUtil.formatDate(new Date().getTime());

        LogUtils.log("decorationTime ====>todayString=====>" + todayString);
        // Yesterday is taken as exactly 24 * 60 * 60 * 1000 = 86,400,000 ms before now.
        String yesterdayString = DateUtil.formatDate(new Date().getTime() - 24 * 60 * 60 * 1000);
        LogUtils.log("decorationTime ====>yesterdayString=====>" + yesterdayString);
        /* 日期在文字显示上稍微做了处理，今天和昨天采用不同的显示 */
        if (dateString.equals(todayString)) {
            dateString = "今天";
        } else if (dateString.equals(yesterdayString)) {
            dateString = "昨天";
        }
        return dateString;
    }
}
