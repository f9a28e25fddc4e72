/*
 * A FrameLayout that draws a translucent dark disc and a white arc behind its children. The arc's
 * sweep follows the progress given to setCurrentPercent, clamped to 0–1. setWillNotDraw(false) is
 * what makes onDraw run for this layout.
 */
package com.jalvevel.med.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;

/**
 * Description : 子视图(如"跳过")外围画一圈进度环, setCurrentPercent取0到1
 */
public class CircleParentView extends FrameLayout {
    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();
    private float currentPercent;

    public CircleParentView(Context context) {
        this(context, null);
    }

    public CircleParentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        float stroke = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        bgPaint.setStyle(Paint.Style.FILL);
        bgPaint.setColor(Color.parseColor("#66000000"));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.WHITE);
    }

    public void setCurrentPercent(float percent) {
        currentPercent = Math.max(0f, Math.min(1f, percent));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = progressPaint.getStrokeWidth() / 2;
        // The circle fits the smaller side and is centered. It is inset by half the stroke width
        // so the ring is not clipped at the edges.
        float size = Math.min(getWidth(), getHeight());
        float left = (getWidth() - size) / 2;
        float top = (getHeight() - size) / 2;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, size / 2 - half, bgPaint);
        arcRect.set(left + half, top + half, left + size - half, top + size - half);
        // The arc starts at −90°, the top, and sweeps clockwise: 0.25 draws a quarter ring ending
        // at the right-hand side.
        canvas.drawArc(arcRect, -90, 360 * currentPercent, false, progressPaint);
        // Children draw after onDraw, so the disc and ring stay underneath the child view.
        super.onDraw(canvas);
    }
}
