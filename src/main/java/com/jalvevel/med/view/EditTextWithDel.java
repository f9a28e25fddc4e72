/*
 * An EditText that shows a clear icon as its right compound drawable while it has focus and text,
 * and empties the text when the icon is tapped. updateDelIcon runs after every text change and
 * focus change. It keeps the left, top and bottom drawables and swaps only the right one.
 */
package com.jalvevel.med.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * Description : 带删除按钮的输入框, 有内容且获得焦点时右侧显示删除图标, 点击清空
 */
public class EditTextWithDel extends EditText {
    private Drawable delDrawable;

    public EditTextWithDel(Context context) {
        super(context);
        init();
    }

    public EditTextWithDel(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EditTextWithDel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        delDrawable = ContextCompat.getDrawable(getContext(), android.R.drawable.ic_menu_close_clear_cancel);
        // The icon is 1.2 times the text size. setCompoundDrawables uses each drawable's own
        // bounds, so they are set here first.
        int size = (int) (getTextSize() * 1.2f);
        delDrawable.setBounds(0, 0, size, size);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateDelIcon();
            }
        });
        updateDelIcon();
    }

    private void updateDelIcon() {
        Drawable[] drawables = getCompoundDrawables();
        // For example, focus leaving the field hides the icon even when text remains.
        boolean show = isFocused() && length() > 0;
        setCompoundDrawables(drawables[0], drawables[1], show ? delDrawable : null, drawables[3]);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateDelIcon();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A tap hits the icon when it lifts anywhere from the icon's left edge to the view's right
        // side, right padding included. Only ACTION_UP is checked, so down and move events still
        // reach the EditText.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            int iconStart = getWidth() - getPaddingRight() - delDrawable.getBounds().width();
            if (event.getX() >= iconStart) {
                // setText fires afterTextChanged, which hides the icon because the text is now
                // empty.
                setText("");
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
