/*
 * Moves the caret back to the end of the text whenever it is placed anywhere else, while leaving
 * ranged selections alone.
 */
package com.jalvevel.med.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Description : 光标始终停在文字末尾的输入框
 */
public class LastInputEditText extends EditText {

    public LastInputEditText(Context context) {
        super(context);
    }

    public LastInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LastInputEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // 只处理单纯的光标移动, 选中一段文字时保持不变
        if (selStart == selEnd && getText() != null && selStart != getText().length()) {
            // The selection change this causes comes back with the caret at the end, so the check
            // above ends the recursion.
            setSelection(getText().length());
        }
    }
}
