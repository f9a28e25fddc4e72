/*
 * Builds styled text step by step: each append records where the new segment starts, and each
 * style call covers the range from that point to the current end.
 */
package com.jalvevel.med.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;

/**
 * 拼接带样式的文字：append 一段后，set* 作用于刚添加的这段
 */
public class SpannableStringUtils {

    public static class SpannableBuilder {

        private final SpannableStringBuilder builder = new SpannableStringBuilder();
        private int start;

        public SpannableBuilder append(CharSequence text) {
            start = builder.length();
            // A null argument appends nothing and leaves an empty segment; SpannableStringBuilder
            // rejects a zero-length EXCLUSIVE_EXCLUSIVE span.
            builder.append(text == null ? "" : text);
            return this;
        }

        public SpannableBuilder setForegroundColor(int color) {
            // EXCLUSIVE_EXCLUSIVE keeps later appends outside this span. After append("ab") and
            // append("cd"), the color covers only positions 2 to 4.
            builder.setSpan(new ForegroundColorSpan(color), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return this;
        }

        public SpannableBuilder setClickSpan(ClickableSpan clickSpan) {
            // The span responds to taps only in a TextView that uses LinkMovementMethod.
            builder.setSpan(clickSpan, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return this;
        }

        public SpannableStringBuilder create() {
            return builder;
        }
    }
}
