// Stand-in for the android-pdf-viewer library (not served): callback when the document cannot be opened.
package com.github.barteksc.pdfviewer.listener;

public interface OnErrorListener {

    void onError(Throwable t);
}
