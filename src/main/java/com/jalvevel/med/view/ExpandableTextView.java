/*
 * Shows text cut to three lines that end in a clickable expand label, or the full text with a
 * collapse label. setExpandableText stores the text, width and state. updateText lays the text out
 * in a StaticLayout at the available width. When that takes more than three lines, it builds a
 * spannable with the label for the current state. A tap on the label flips the state, rebuilds the
 * text and notifies the listener.
 */
package com.jalvevel.med.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * Description : 可展开的文字, 超过MAX_LINES行时末尾带"展开"/"收起"按钮
 * <p>
 * The expand state is 1 when expanded and 0 when collapsed. A tap on the button flips it and
 * reports onExpand or onCollapse.
 */
public class ExpandableTextView extends TextView {
    public static final int STATE_COLLAPSED = 0;
    public static final int STATE_EXPANDED = 1;
    private static final int MAX_LINES = 3;
    private static final String ELLIPSIS = "...";
    private static final String EXPAND_TEXT = "展开";
    private static final String COLLAPSE_TEXT = " 收起";

    /**
     * The full text, kept so the display can be rebuilt from it on every state flip.
     */
    private CharSequence originText;
    /**
     * Width given by the caller, or 0 to use this view's own width once it is laid out.
     */
    private int textWidth;
    private int expandState = STATE_COLLAPSED;
    private ExpandStateListener expandListener;

    public ExpandableTextView(Context context) {
        super(context);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setExpandListener(ExpandStateListener listener) {
        this.expandListener = listener;
    }

    public int getExpandState() {
        return expandState;
    }

    /**
     * @param width 文字可用宽度(像素), 0表示按本视图布局后的宽度计算
     * @param state STATE_EXPANDED 或 STATE_COLLAPSED
     */
    public void setExpandableText(CharSequence text, int width, int state) {
        this.originText = text;
        this.textWidth = width;
        this.expandState = state;
        if (width <= 0 && getWidth() <= 0) {
            // 还没有宽度, 先显示全文, 布局后再按宽度折叠
            setText(text);
            post(new Runnable() {
                @Override
                public void run() {
                    // This runs after layout; if the width is still 0 then, the full text stays on
                    // screen.
                    if (originText != null && getWidth() > 0) {
                        updateText();
                    }
                }
            });
            return;
        }
        updateText();
    }

    private void updateText() {
        int width = textWidth > 0 ? textWidth : getWidth();
        // Padding is removed from either width source, so a caller's width includes this view's
        // padding. A width of 300 with 16 px padding on each side lays out at 268.
        width -= getPaddingLeft() + getPaddingRight();
        TextPaint paint = getPaint();
        // Math.max keeps the width at least 1 when the padding exceeds it. The layout uses this
        // view's paint and line spacing, so its line count matches what is displayed.
        StaticLayout layout = new StaticLayout(originText, paint, Math.max(width, 1),
                Layout.Alignment.ALIGN_NORMAL, getLineSpacingMultiplier(), getLineSpacingExtra(), false);
        // Text that fits in three lines is shown plainly, with no label in either state.
        if (layout.getLineCount() <= MAX_LINES) {
            setText(originText);
            return;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (expandState == STATE_EXPANDED) {
            builder.append(originText);
            appendButton(builder, COLLAPSE_TEXT);
        } else {
            // Trimming starts from the end of the third line, index MAX_LINES − 1.
            int end = layout.getLineEnd(MAX_LINES - 1);
            float suffixWidth = paint.measureText(ELLIPSIS + EXPAND_TEXT);
            // 从第三行末尾往前去掉字符, 直到放得下"...展开"
            while (end > layout.getLineStart(MAX_LINES - 1)
                    && layout.getLineLeft(MAX_LINES - 1)
                    + paint.measureText(originText, layout.getLineStart(MAX_LINES - 1), end) + suffixWidth > width) {
                // Example: with a width of 268, a 40 px suffix and a 250 px third line, characters
                // come off until that line measures at most 228 px. The loop never goes past the
                // third line's start.
                end--;
            }
            builder.append(originText.subSequence(0, end));
            builder.append(ELLIPSIS);
            appendButton(builder, EXPAND_TEXT);
        }
        setText(builder);
    }

    private void appendButton(SpannableStringBuilder builder, String label) {
        int start = builder.length();
        builder.append(label);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // The state flips before updateText, so the rebuilt text shows the new label and
                // the listener sees the changed state.
                expandState = expandState == STATE_EXPANDED ? STATE_COLLAPSED : STATE_EXPANDED;
                updateText();
                if (expandListener != null) {
                    if (expandState == STATE_EXPANDED) {
                        expandListener.onExpand(ExpandableTextView.this);
                    } else {
                        expandListener.onCollapse(ExpandableTextView.this);
                    }
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Draws the label in this fixed link color with no underline.
                ds.setColor(Color.parseColor("#0077ff"));
                ds.setUnderlineText(false);
            }
        }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public interface ExpandStateListener {
        void onExpand(ExpandableTextView view);

        void onCollapse(ExpandableTextView view);
    }
}
