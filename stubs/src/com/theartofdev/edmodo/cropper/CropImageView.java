// Stands in for Android-Image-Cropper's CropImageView (com.theartofdev.edmodo): shows a bitmap with a
// movable, resizable crop rectangle over it and crops the bitmap to that rectangle.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class CropImageView extends View {

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dimPaint = new Paint();
    private final float touchRadius;
    private final float minSize;
    private Bitmap bitmap;
    /** The crop rectangle in bitmap pixels. */
    private final RectF crop = new RectF();
    /** Bitmap pixels to view pixels. */
    private final Matrix matrix = new Matrix();
    private boolean showCropOverlay = true;
    private int dragMode;
    private float lastX;
    private float lastY;

    private static final int DRAG_NONE = 0;
    private static final int DRAG_MOVE = 1;
    private static final int DRAG_LEFT = 2;
    private static final int DRAG_TOP = 4;
    private static final int DRAG_RIGHT = 8;
    private static final int DRAG_BOTTOM = 16;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        touchRadius = 24 * density;
        minSize = 40 * density;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * density);
        borderPaint.setColor(Color.WHITE);
        dimPaint.setColor(0x99000000);
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        // The crop rectangle starts as the whole bitmap, where the library insets it by a padding
        // ratio.
        crop.set(0, 0, bitmap == null ? 0 : bitmap.getWidth(), bitmap == null ? 0 : bitmap.getHeight());
        updateMatrix();
        invalidate();
    }

    public void clearImage() {
        setImageBitmap(null);
    }

    public void setShowCropOverlay(boolean show) {
        showCropOverlay = show;
        invalidate();
    }

    /** The crop rectangle in bitmap pixels; empty when no image is shown. */
    public Rect getCropRect() {
        Rect rect = new Rect();
        if (bitmap != null) {
            crop.round(rect);
            rect.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        }
        return rect;
    }

    public Bitmap getCroppedImage() {
        if (bitmap == null) {
            return null;
        }
        Rect rect = getCropRect();
        if (rect.width() <= 0 || rect.height() <= 0) {
            return null;
        }
        return Bitmap.createBitmap(bitmap, rect.left, rect.top, rect.width(), rect.height());
    }

    /** Turns the image clockwise by the given degrees; the crop rectangle turns with it. */
    public void rotateImage(int degrees) {
        if (bitmap == null) {
            return;
        }
        Matrix rotate = new Matrix();
        rotate.setRotate(degrees);
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), rotate, true);
        RectF bounds = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        rotate.mapRect(bounds);
        rotate.postTranslate(-bounds.left, -bounds.top);
        RectF newCrop = new RectF(crop);
        rotate.mapRect(newCrop);
        bitmap = rotated;
        crop.set(newCrop);
        updateMatrix();
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateMatrix();
    }

    private void updateMatrix() {
        matrix.reset();
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        matrix.setRectToRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()),
                new RectF(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom()),
                Matrix.ScaleToFit.CENTER);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            return;
        }
        canvas.drawBitmap(bitmap, matrix, null);
        if (!showCropOverlay) {
            return;
        }
        // Only the dimmed surround and a border are drawn; the library also draws corner handles
        // and guidelines.
        RectF image = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        RectF window = new RectF(crop);
        matrix.mapRect(image);
        matrix.mapRect(window);
        canvas.drawRect(image.left, image.top, image.right, window.top, dimPaint);
        canvas.drawRect(image.left, window.bottom, image.right, image.bottom, dimPaint);
        canvas.drawRect(image.left, window.top, window.left, window.bottom, dimPaint);
        canvas.drawRect(window.right, window.top, image.right, window.bottom, dimPaint);
        canvas.drawRect(window, borderPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null || !showCropOverlay) {
            return super.onTouchEvent(event);
        }
        RectF window = new RectF(crop);
        matrix.mapRect(window);
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragMode = DRAG_NONE;
                if (Math.abs(x - window.left) < touchRadius) dragMode |= DRAG_LEFT;
                if (Math.abs(x - window.right) < touchRadius) dragMode |= DRAG_RIGHT;
                if (Math.abs(y - window.top) < touchRadius) dragMode |= DRAG_TOP;
                if (Math.abs(y - window.bottom) < touchRadius) dragMode |= DRAG_BOTTOM;
                if (dragMode == DRAG_NONE && window.contains(x, y)) dragMode = DRAG_MOVE;
                lastX = x;
                lastY = y;
                return dragMode != DRAG_NONE;
            case MotionEvent.ACTION_MOVE:
                float dx = x - lastX;
                float dy = y - lastY;
                lastX = x;
                lastY = y;
                RectF image = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
                matrix.mapRect(image);
                if (dragMode == DRAG_MOVE) {
                    dx = Math.max(image.left - window.left, Math.min(image.right - window.right, dx));
                    dy = Math.max(image.top - window.top, Math.min(image.bottom - window.bottom, dy));
                    window.offset(dx, dy);
                } else {
                    if ((dragMode & DRAG_LEFT) != 0) window.left = Math.max(image.left, Math.min(window.right - minSize, window.left + dx));
                    if ((dragMode & DRAG_RIGHT) != 0) window.right = Math.min(image.right, Math.max(window.left + minSize, window.right + dx));
                    if ((dragMode & DRAG_TOP) != 0) window.top = Math.max(image.top, Math.min(window.bottom - minSize, window.top + dy));
                    if ((dragMode & DRAG_BOTTOM) != 0) window.bottom = Math.min(image.bottom, Math.max(window.top + minSize, window.bottom + dy));
                }
                Matrix inverse = new Matrix();
                matrix.invert(inverse);
                inverse.mapRect(window);
                crop.set(window);
                invalidate();
                return true;
            default:
                dragMode = DRAG_NONE;
                return true;
        }
    }
}
