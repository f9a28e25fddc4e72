// Stands in for android-pdf-viewer's PDFView (com.github.barteksc): shows the pages of a PDF file one
// under another, drawn with android.graphics.pdf.PdfRenderer as they scroll into view.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.scroll.ScrollHandle;

import java.io.File;
import java.io.IOException;

/**
 * Unlike the library's view, this stub draws each page only at the view's width and offers no
 * pinch or double-tap zoom.
 */
public class PDFView extends FrameLayout {

    private static final String TAG = "PDFView";

    private final ScrollView scrollView;
    private final LinearLayout pages;
    private PdfRenderer renderer;
    private ParcelFileDescriptor descriptor;
    private Configurator config;
    private int currentPage = -1;

    public PDFView(Context context) {
        this(context, null);
    }

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.LTGRAY);
        scrollView = new ScrollView(context);
        pages = new LinearLayout(context);
        pages.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(pages, new ScrollView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(scrollView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        scrollView.getViewTreeObserver().addOnScrollChangedListener(this::showVisiblePages);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    /** Scrolls so that the given fraction (0..1) of the document is at the top. */
    public void scrollToFraction(float fraction) {
        int range = Math.max(0, pages.getHeight() - scrollView.getHeight());
        scrollView.scrollTo(0, (int) (fraction * range));
    }

    private void open(Configurator configurator) {
        recycle();
        config = configurator;
        currentPage = -1;
        try {
            descriptor = ParcelFileDescriptor.open(configurator.file, ParcelFileDescriptor.MODE_READ_ONLY);
            renderer = new PdfRenderer(descriptor);
        } catch (IOException | RuntimeException | LinkageError e) {
            // LinkageError: a host whose framework cannot open the file descriptor natively
            Log.e(TAG, "load pdf error", e);
            recycle();
            return;
        }
        if (configurator.scrollHandle != null) {
            configurator.scrollHandle.setupLayout(this);
        }
        post(this::layoutPages);
        // This stub calls the listener synchronously inside load(), before the pages are laid out,
        // while the library reports once its background load ends.
        if (configurator.onLoadCompleteListener != null) {
            configurator.onLoadCompleteListener.loadComplete(renderer.getPageCount());
        }
    }

    /** One empty image per page, sized to the view width; the pages are drawn when seen. */
    private void layoutPages() {
        if (renderer == null) {
            return;
        }
        int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        int spacing = (int) (config.spacingDp * getResources().getDisplayMetrics().density);
        pages.removeAllViews();
        for (int i = 0; i < renderer.getPageCount(); i++) {
            PdfRenderer.Page page = renderer.openPage(i);
            int height = (int) ((long) width * page.getHeight() / Math.max(1, page.getWidth()));
            page.close();
            ImageView image = new ImageView(getContext());
            image.setBackgroundColor(Color.WHITE);
            image.setScaleType(ImageView.ScaleType.FIT_XY);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, height);
            lp.topMargin = i == 0 ? 0 : spacing;
            pages.addView(image, lp);
        }
        scrollView.post(() -> {
            int page = Math.max(0, Math.min(config.defaultPage, pages.getChildCount() - 1));
            scrollView.scrollTo(0, pages.getChildCount() == 0 ? 0 : pages.getChildAt(page).getTop());
            showVisiblePages();
        });
    }

    /** Draws the pages in view, frees the ones far from it and reports the page at the top. */
    private void showVisiblePages() {
        if (renderer == null || pages.getChildCount() == 0) {
            return;
        }
        int top = scrollView.getScrollY();
        int bottom = top + scrollView.getHeight();
        int first = -1;
        for (int i = 0; i < pages.getChildCount(); i++) {
            ImageView image = (ImageView) pages.getChildAt(i);
            boolean near = image.getBottom() >= top - scrollView.getHeight() && image.getTop() <= bottom + scrollView.getHeight();
            if (first == -1 && image.getBottom() > top) {
                first = i;
            }
            if (near && image.getDrawable() == null) {
                drawPage(i, image);
            } else if (!near && image.getDrawable() != null) {
                image.setImageDrawable(null);
            }
        }
        if (first == -1) {
            first = pages.getChildCount() - 1;
        }
        if (first != currentPage) {
            currentPage = first;
            if (config.onPageChangeListener != null) {
                config.onPageChangeListener.onPageChanged(first, renderer.getPageCount());
            }
        }
        if (config.scrollHandle != null) {
            int range = Math.max(1, pages.getHeight() - scrollView.getHeight());
            config.scrollHandle.setScroll(Math.min(1f, (float) top / range), first + 1);
        }
    }

    private void drawPage(int index, ImageView image) {
        PdfRenderer.Page page = null;
        try {
            page = renderer.openPage(index);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) image.getLayoutParams();
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, lp.width), Math.max(1, lp.height), Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.WHITE);
            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            image.setImageBitmap(bitmap);
        } catch (RuntimeException e) {
            if (config.onPageErrorListener != null) {
                config.onPageErrorListener.onPageError(index, e);
            }
        } finally {
            if (page != null) {
                page.close();
            }
        }
    }

    private void recycle() {
        pages.removeAllViews();
        if (renderer != null) {
            renderer.close();
            renderer = null;
        }
        if (descriptor != null) {
            try {
                descriptor.close();
            } catch (IOException ignored) {
            }
            descriptor = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        recycle();
        super.onDetachedFromWindow();
    }

    public class Configurator {
        private final File file;
        private int defaultPage;
        private int spacingDp;
        private boolean annotationRendering;
        private OnPageChangeListener onPageChangeListener;
        private OnLoadCompleteListener onLoadCompleteListener;
        private OnPageErrorListener onPageErrorListener;
        private ScrollHandle scrollHandle;

        private Configurator(File file) {
            this.file = file;
        }

        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener listener) {
            this.onPageChangeListener = listener;
            return this;
        }

        /** PdfRenderer draws annotations with the page in its display mode, so this is only kept. */
        public Configurator enableAnnotationRendering(boolean annotationRendering) {
            this.annotationRendering = annotationRendering;
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener listener) {
            this.onLoadCompleteListener = listener;
            return this;
        }

        public Configurator scrollHandle(ScrollHandle scrollHandle) {
            this.scrollHandle = scrollHandle;
            return this;
        }

        /** Space between pages, in dp. */
        public Configurator spacing(int spacingDp) {
            this.spacingDp = spacingDp;
            return this;
        }

        public Configurator onPageError(OnPageErrorListener listener) {
            this.onPageErrorListener = listener;
            return this;
        }

        public void load() {
            open(this);
        }
    }
}
