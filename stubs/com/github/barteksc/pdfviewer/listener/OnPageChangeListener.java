// Stand-in for the android-pdf-viewer library (not served): callback when the shown page changes.
package com.github.barteksc.pdfviewer.listener;

public interface OnPageChangeListener {

    void onPageChanged(int page, int pageCount);
}
