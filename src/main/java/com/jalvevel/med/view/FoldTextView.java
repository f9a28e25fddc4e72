/*
 * Shows text cut to three lines with a trailing ellipsis, and switches between that and the full
 * text when a touch ends away from any clickable span. expanded is the only state: applyState
 * turns it into max lines and ellipsizing. The touch handler flips it, reapplies it and tells the
 * listener, while setExpanded changes it without telling anyone. A toggle happens only when the
 * current Layout shows more text than three lines.
 */
package com.jalvevel.med.view;

import android.content.Context;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Description : 可折叠的文字, 收起时最多显示MAX_FOLD_LINES行, 点击文字(链接以外的地方)展开或收起
 */
public class FoldTextView extends TextView {
    private static final int MAX_FOLD_LINES = 3;

    private boolean expanded;
    private FoldTextExpandListener expandListener;

    public FoldTextView(Context context) {
        super(context);
        // Runs after the superclass has read XML attributes, so any maxLines or ellipsize given
        // there is replaced by the collapsed setting.
        applyState();
    }

    public FoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyState();
    }

    public FoldTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyState();
    }

    /**
     * 设置展开状态, 不通知监听器
     */
    public FoldTextView setExpanded(boolean expanded) {
        this.expanded = expanded;
        applyState();
        return this;
    }

    public void setOnExpandChangeListener(FoldTextExpandListener listener) {
        this.expandListener = listener;
    }

    private void applyState() {
        setMaxLines(expanded ? Integer.MAX_VALUE : MAX_FOLD_LINES);
        setEllipsize(expanded ? null : android.text.TextUtils.TruncateAt.END);
    }

    /**
     * 文字超过折叠行数时才可展开/收起
     */
    private boolean isFoldable() {
        // Before the first layout pass there is no Layout, so nothing can be toggled yet.
        Layout layout = getLayout();
        if (layout == null) {
            return false;
        }
        // Collapsed, the text overflows when the last shown line carries an ellipsis; expanded,
        // when it takes more than three lines.
        return expanded ? layout.getLineCount() > MAX_FOLD_LINES
                : layout.getEllipsisCount(layout.getLineCount() - 1) > 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_UP toggles, and consuming it keeps TextView from also handling that up
        // event; taps on a link fall through so the span still gets them.
        if (event.getAction() == MotionEvent.ACTION_UP && !isOnClickableSpan(event) && isFoldable()) {
            expanded = !expanded;
            applyState();
            if (expandListener != null) {
                expandListener.onExpandChanged(expanded);
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    private boolean isOnClickableSpan(MotionEvent event) {
        Layout layout = getLayout();
        if (layout == null || !(getText() instanceof Spanned)) {
            return false;
        }
        // Turns view coordinates into layout coordinates by removing total padding and adding
        // scroll.
        int x = (int) event.getX() - getTotalPaddingLeft() + getScrollX();
        int y = (int) event.getY() - getTotalPaddingTop() + getScrollY();
        int line = layout.getLineForVertical(y);
        int off = layout.getOffsetForHorizontal(line, x);
        // A zero-width query at the touched offset returns every clickable span that covers that
        // character.
        return ((Spanned) getText()).getSpans(off, off, ClickableSpan.class).length > 0;
    }

    public interface FoldTextExpandListener {
        void onExpandChanged(boolean isExpanded);
    }
}
