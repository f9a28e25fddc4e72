/*
 * A SeekBar fixed to progress 0–10 that draws a rounded bubble over the thumb while the user
 * drags. The constructor registers its own OnSeekBarChangeListener, which records whether a drag
 * is in progress, forwards every event to the OnProgressChangeListener and redraws. onDraw then
 * shows the progress, passed through the optional NumericTransformer, in the space reserved above
 * the track.
 */
package com.jalvevel.med.view.discreteseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.SeekBar;

/**
 * Description : 分段拖动条, 进度取0到10的整数, 拖动时在滑块上方用气泡显示NumericTransformer换算后的值
 */
public class DiscreteSeekBar extends SeekBar {
    private static final int DEFAULT_MAX = 10;

    private NumericTransformer numericTransformer;
    private OnProgressChangeListener progressChangeListener;
    private boolean tracking;
    private final Paint bubblePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bubbleRect = new RectF();
    private final int bubbleHeight;

    public DiscreteSeekBar(Context context) {
        this(context, null);
    }

    public DiscreteSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMax(DEFAULT_MAX);
        bubbleHeight = dp(26);
        // 顶部留出气泡的位置
        setPadding(getPaddingLeft(), getPaddingTop() + bubbleHeight, getPaddingRight(), getPaddingBottom());
        bubblePaint.setColor(Color.parseColor("#0077ff"));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        // Callers must use setOnProgressChangeListener; a listener set through
        // setOnSeekBarChangeListener replaces this one, and the tracking flag and bubble stop
        // updating.
        super.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (progressChangeListener != null) {
                    progressChangeListener.onProgressChanged(DiscreteSeekBar.this, progress, fromUser);
                }
                invalidate();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                tracking = true;
                if (progressChangeListener != null) {
                    progressChangeListener.onStartTrackingTouch(DiscreteSeekBar.this);
                }
                invalidate();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                tracking = false;
                if (progressChangeListener != null) {
                    progressChangeListener.onStopTrackingTouch(DiscreteSeekBar.this);
                }
                invalidate();
            }
        });
    }

    public void setNumericTransformer(NumericTransformer transformer) {
        this.numericTransformer = transformer;
        invalidate();
    }

    public void setOnProgressChangeListener(OnProgressChangeListener listener) {
        this.progressChangeListener = listener;
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The bubble appears only during a drag; the max check also keeps the division below from
        // using 0.
        if (!tracking || getMax() == 0) {
            return;
        }
        int value = numericTransformer != null ? numericTransformer.transform(getProgress()) : getProgress();
        int trackWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        // For example, a width of 500 with 20 px padding on each side gives a 460 px track, so
        // progress 5 of 10 puts the center at 20 + 230 = 250.
        float centerX = getPaddingLeft() + trackWidth * getProgress() / (float) getMax();
        String text = String.valueOf(value);
        // The text width plus 6 dp on each side, but never narrower than the bubble is tall, so a
        // single digit still gets a roughly square bubble.
        float halfWidth = Math.max(textPaint.measureText(text) / 2 + dp(6), bubbleHeight / 2f);
        // The bubble fills the top padding reserved in the constructor and ends 4 dp above the
        // track area.
        bubbleRect.set(centerX - halfWidth, 0, centerX + halfWidth, bubbleHeight - dp(4));
        canvas.drawRoundRect(bubbleRect, dp(4), dp(4), bubblePaint);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Subtracting half of ascent plus descent centers the text vertically on the bubble rather
        // than sitting it on its baseline.
        canvas.drawText(text, centerX, bubbleRect.centerY() - (fm.ascent + fm.descent) / 2, textPaint);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public interface NumericTransformer {
        int transform(int value);
    }

    public interface OnProgressChangeListener {
        void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser);

        void onStartTrackingTouch(DiscreteSeekBar seekBar);

        void onStopTrackingTouch(DiscreteSeekBar seekBar);
    }
}
