// Stand-in for the android-pdf-viewer library (not served): callback when one page cannot be shown.
package com.github.barteksc.pdfviewer.listener;

public interface OnPageErrorListener {

    void onPageError(int page, Throwable t);
}
