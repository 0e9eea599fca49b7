// Stand-in for the android-pdf-viewer library (not served): callback while the document scrolls.
package com.github.barteksc.pdfviewer.listener;

public interface OnPageScrollListener {

    void onPageScrolled(int page, float positionOffset);
}
