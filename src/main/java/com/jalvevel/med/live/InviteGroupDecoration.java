/*
 * Draws group headers for an invite list shown in a RecyclerView, where a group starts at position
 * 0 and at each item whose type differs from the item before it. getItemOffsets reserves
 * headerHeight pixels above those items, and onDraw paints a header into that gap beneath the
 * items. onDrawOver then paints a fixed header at the top of the list that shows the label for the
 * first visible item's type. All three methods read inviteList by layout position, so that list
 * must match the adapter's data in order and size.
 */
package com.jalvevel.med.live;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

import com.jalvevel.med.live.data.bean.InviteListResDto;

import java.util.List;

public class InviteGroupDecoration extends RecyclerView.ItemDecoration {
    private Paint paint;
    private int headerHeight;// 悬浮栏的高度
    private static int headerBackgroundColor = Color.parseColor("#f5f5f5");// 悬浮栏的颜色
    private static int headerTextColor = Color.parseColor("#888888");// 悬浮栏字体颜色
    private static int textSize; // 字体大小
    private Rect textBounds;
    private List<InviteListResDto> inviteList;

    public InviteGroupDecoration(Context context, List<InviteListResDto> inviteList) {
        this.inviteList = inviteList;
        paint = new Paint();
        textBounds = new Rect();
        // 30dp and 13sp converted to pixels for this screen; at a density of 3.0 the header is
        // 90px tall and the text 39px.
        headerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, context.getResources().getDisplayMetrics());
        textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13, context.getResources().getDisplayMetrics());
        paint.setTextSize(textSize);
        paint.setAntiAlias(true);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int position = params.getViewLayoutPosition();
            // A child with no layout position reports -1 and gets no header.
            if (position > -1) {
                // Position 0 always gets a header, matching the space that getItemOffsets reserves
                // above it.
                if (position == 0) {
                    drawHeader(c, left, right, child, params, position);
                } else if (inviteList.get(position).getType()!= null && !inviteList.get(position).getType().equals(inviteList.get(position - 1).getType())) {// 类型与上一项不同时绘制分组头
                    drawHeader(c, left, right, child, params, position);
                }
            }
        }
    }

    /**
     * Fills the reserved gap above the child, which ends at the child's top minus its top margin,
     * then centers the group label horizontally on the child's width. Type 1 and type 0 each have
     * their own label, and any other type draws an empty label over the background.
     */
    private void drawHeader(Canvas c, int left, int right, View child, RecyclerView.LayoutParams params, int position) {
        paint.setColor(headerBackgroundColor);
        c.drawRect(left, child.getTop() - params.topMargin - headerHeight, right, child.getTop() - params.topMargin, paint);
        paint.setColor(headerTextColor);
        String text = "";
        if (inviteList.get(position).getType().intValue() == 1) {
            text = "历史邀请嘉宾";
        } else if (inviteList.get(position).getType().intValue() == 0) {
            text = "参与人";
        }
        int offset = (int) (paint.measureText(text) / 2);
        paint.getTextBounds(text, 0, text.length(), textBounds);
        // The baseline sits headerHeight/2 - textHeight/2 above the header's bottom: with
        // headerHeight 90 and a text height of 28 that is 45 - 14 = 31px up, so the text is
        // roughly centered vertically.
        c.drawText(text, child.getWidth() / 2 - offset, child.getTop() - params.topMargin - (headerHeight / 2 - textBounds.height() / 2), paint);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {

        // The cast requires a LinearLayoutManager; any other layout manager throws a
        // ClassCastException here.
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) parent.getLayoutManager();
        int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
        if (inviteList != null && inviteList.size() > 0) {
            String text = "";
            // The label follows the first visible item, so the fixed header changes text once an
            // item of the other group reaches the top.
            if (inviteList.get(firstVisibleItemPosition).getType().intValue() == 1) {
                text = "历史邀请嘉宾";
            } else if (inviteList.get(firstVisibleItemPosition).getType().intValue() == 0) {
                text = "参与人";
            }
            // The view holder is used only for its width, so the label is centered the same way
            // drawHeader centers it.
            RecyclerView.ViewHolder viewHolder = parent.findViewHolderForLayoutPosition(firstVisibleItemPosition);
            View itemView = viewHolder.itemView;
            paint.setColor(headerBackgroundColor);
            // This band is painted after the items, so it covers any item content that scrolls
            // under the top padding.
            c.drawRect(parent.getPaddingLeft(), parent.getPaddingTop(), parent.getRight() - parent.getPaddingRight(), parent.getPaddingTop() + headerHeight, paint);
            paint.setColor(headerTextColor);
            paint.getTextBounds(text, 0, text.length(), textBounds);
            int offset = (int) (paint.measureText(text) / 2);
            c.drawText(
                    text,
                    itemView.getWidth() / 2 - offset,
                    parent.getPaddingTop() + headerHeight - (headerHeight / 2 - textBounds.height() / 2),
                    paint
            );
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        // Uses the same test as onDraw; if the two drift apart, headers are drawn with no space
        // reserved, or space is reserved and left blank.
        if (position > -1) {
            if (position == 0) {// 第一个必须预留出头部的空间
                outRect.set(0, headerHeight, 0, 0);
            } else {
                if (inviteList.get(position).getType()!= null && !inviteList.get(position).getType().equals(inviteList.get(position - 1).getType())) {
                    outRect.set(0, headerHeight, 0, 0);
                } else {
                    outRect.set(0, 0, 0, 0);
                }
            }
        }
    }

}
