/*
 * Asks the media scanner to index one existing file so that galleries list it. A null context, a
 * null file or a missing file does nothing.
 */
package app.util;

import android.content.Context;
import android.media.MediaScannerConnection;

import java.io.File;

/** Tells the media store about a file written outside it, so galleries list it. */
public class MediaScanner {

    public static void scanFile(Context context, File file) {
        if (context == null || file == null || !file.exists()) {
            return;
        }
        // Uses the application context so the scan does not hold on to the caller. Passing null
        // for the MIME types and the callback means the caller gets no completion notice.
        MediaScannerConnection.scanFile(context.getApplicationContext(),
                new String[]{file.getAbsolutePath()}, null, null);
    }
}
