// Stands in for android-pdf-viewer's OnPageChangeListener: told the shown page (from 0) as it changes.
package com.github.barteksc.pdfviewer.listener;

public interface OnPageChangeListener {
    void onPageChanged(int page, int pageCount);
}
