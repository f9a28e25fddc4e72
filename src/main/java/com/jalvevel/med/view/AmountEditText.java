/*
 * An EditText for money amounts. init sets a decimal number keyboard and a single InputFilter. The
 * filter builds the text that an edit would produce and refuses the whole edit when that text is
 * not a valid amount.
 */
package com.jalvevel.med.view;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Description : 金额输入框, 只能输入数字和一个小数点, 小数点后最多两位, 开头不能出现多余的0
 */
public class AmountEditText extends EditText {

    public AmountEditText(Context context) {
        super(context);
        init();
    }

    public AmountEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AmountEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                                       int dstart, int dend) {
                // The candidate is the old text with the range from dstart to dend replaced by the
                // typed source. Pastes and deletions are therefore judged by their result.
                String result = dest.subSequence(0, dstart).toString()
                        + source.subSequence(start, end) + dest.subSequence(dend, dest.length());
                // Returning null keeps the edit, and returning an empty string cancels it. "0.5",
                // ".5" and "12." pass; "01" and "1.234" fail. Deleting the leading 1 of "101"
                // would leave "01", so that deletion is refused.
                return result.isEmpty() || result.matches("(0|[1-9]\\d*|)(\\.\\d{0,2})?") ? null : "";
            }
        }});
    }
}
