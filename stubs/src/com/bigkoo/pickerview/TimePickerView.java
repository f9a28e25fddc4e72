// Stands in for Android-PickerView's TimePickerView (com.bigkoo.pickerview, 3.x Builder API): picks a
// date and/or time with the framework's DatePickerDialog and TimePickerDialog and reports the Date.
package com.bigkoo.pickerview;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    private final Builder builder;
    private Calendar date = Calendar.getInstance();

    private TimePickerView(Builder builder) {
        this.builder = builder;
    }

    public void setDate(Calendar date) {
        this.date = date != null ? (Calendar) date.clone() : Calendar.getInstance();
    }

    public void show() {
        final Calendar picked = (Calendar) date.clone();
        // No seconds wheel is ever shown in this stub, unlike the library, which adds one when
        // type[5] is true; here type[5] only keeps the preset second instead of zeroing it.
        if (!builder.type[5]) {
            picked.set(Calendar.SECOND, 0);
        }
        picked.set(Calendar.MILLISECOND, 0);
        // Any one of year, month or day being true opens the whole framework date dialog, unlike
        // the library, which shows only the wheels whose flags are true.
        if (builder.type[0] || builder.type[1] || builder.type[2]) {
            DatePickerDialog dialog = new DatePickerDialog(builder.context, (view, year, month, day) -> {
                picked.set(year, month, day);
                if (builder.type[3] || builder.type[4]) {
                    showTime(picked);
                } else {
                    builder.listener.onTimeSelect(picked.getTime(), view);
                }
            }, picked.get(Calendar.YEAR), picked.get(Calendar.MONTH), picked.get(Calendar.DAY_OF_MONTH));
            decorate(dialog, dialog);
            dialog.show();
        } else {
            showTime(picked);
        }
    }

    private void showTime(final Calendar picked) {
        TimePickerDialog dialog = new TimePickerDialog(builder.context, (view, hour, minute) -> {
            picked.set(Calendar.HOUR_OF_DAY, hour);
            picked.set(Calendar.MINUTE, builder.type[4] ? minute : 0);
            builder.listener.onTimeSelect(picked.getTime(), view);
        }, picked.get(Calendar.HOUR_OF_DAY), picked.get(Calendar.MINUTE), true);
        decorate(dialog, dialog);
        dialog.show();
    }

    private void decorate(android.app.AlertDialog dialog, DialogInterface.OnClickListener clicks) {
        if (builder.titleText != null) {
            TextView title = new TextView(builder.context);
            title.setText(builder.titleText);
            title.setGravity(Gravity.CENTER);
            int pad = (int) (12 * builder.context.getResources().getDisplayMetrics().density);
            title.setPadding(pad, pad, pad, pad);
            if (builder.titleSize > 0) {
                title.setTextSize(TypedValue.COMPLEX_UNIT_SP, builder.titleSize);
            }
            dialog.setCustomTitle(title);
        }
        if (builder.submitText != null) {
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, builder.submitText, clicks);
        }
        if (builder.cancelText != null) {
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, builder.cancelText, clicks);
        }
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        /** Year, month, day, hour, minute, second shown. */
        private boolean[] type = {true, true, true, false, false, false};
        private String submitText;
        private String cancelText;
        private String titleText;
        private int titleSize;
        private int contentSize;
        private String[] labels;
        private boolean centerLabel = true;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        public Builder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public Builder setSubmitText(String submitText) {
            this.submitText = submitText;
            return this;
        }

        /** Wheel text size; the framework pickers keep their own. */
        public Builder setContentSize(int contentSize) {
            this.contentSize = contentSize;
            return this;
        }

        public Builder setTitleSize(int titleSize) {
            this.titleSize = titleSize;
            return this;
        }

        public Builder setTitleText(String titleText) {
            this.titleText = titleText;
            return this;
        }

        /** Unit labels of the wheels; the framework pickers show their own. */
        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            this.labels = new String[]{year, month, day, hours, mins, seconds};
            return this;
        }

        /**
         * This stub stores the flag and never reads it, unlike the library, where it puts the unit
         * labels only on the centre row.
         */
        public Builder isCenterLabel(boolean centerLabel) {
            this.centerLabel = centerLabel;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
