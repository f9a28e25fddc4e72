// Stands in for android-pdf-viewer's ScrollHandle: a view beside the pages that follows the scrolling.
package com.github.barteksc.pdfviewer.scroll;

import com.github.barteksc.pdfviewer.PDFView;

/**
 * The library's interface also has setPageNum, destroyLayout and show/hide methods; in this stub,
 * setScroll carries the page number.
 */
public interface ScrollHandle {

    /** Adds the handle to the view. */
    void setupLayout(PDFView pdfView);

    /** Moves the handle to the scroll fraction (0..1) and shows the page number (from 1). */
    void setScroll(float fraction, int pageNum);
}
