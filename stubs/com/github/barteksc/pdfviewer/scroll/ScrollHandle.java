// Stand-in for the android-pdf-viewer library (not served): the optional scroll handle drawn beside the pages.
package com.github.barteksc.pdfviewer.scroll;

/** Marker type for a scroll handle; the stand-in viewer draws none. */
public interface ScrollHandle {
}
