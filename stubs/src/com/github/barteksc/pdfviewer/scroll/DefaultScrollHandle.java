// Stands in for android-pdf-viewer's DefaultScrollHandle: a page-number tab on the right edge that
// follows the scrolling and scrolls the pages when dragged.
package com.github.barteksc.pdfviewer.scroll;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.PDFView;

/**
 * Unlike the library's handle, which hides itself shortly after scrolling stops, this stub's
 * handle always stays on screen once it has been added.
 */
public class DefaultScrollHandle extends TextView implements ScrollHandle {

    private PDFView pdfView;

    public DefaultScrollHandle(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        setGravity(Gravity.CENTER);
        setTextColor(Color.BLACK);
        setBackgroundColor(0xFFDDDDDD);
        setPadding((int) (8 * density), (int) (8 * density), (int) (8 * density), (int) (8 * density));
    }

    @Override
    public void setupLayout(PDFView pdfView) {
        this.pdfView = pdfView;
        if (getParent() != null) {
            return;
        }
        pdfView.addView(this, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.TOP));
    }

    @Override
    public void setScroll(float fraction, int pageNum) {
        setText(String.valueOf(pageNum));
        setTranslationY(fraction * Math.max(0, pdfView.getHeight() - getHeight()));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (pdfView == null) {
            return super.onTouchEvent(event);
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            float range = Math.max(1, pdfView.getHeight() - getHeight());
            int[] location = new int[2];
            pdfView.getLocationOnScreen(location);
            float y = event.getRawY() - location[1] - getHeight() / 2f;
            pdfView.scrollToFraction(Math.max(0, Math.min(1, y / range)));
            return true;
        }
        return super.onTouchEvent(event);
    }
}
