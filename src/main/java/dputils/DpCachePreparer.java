/*
 * Creates the folder for the downloaded zip under the document-player cache root before an update
 * runs.
 */
package dputils;

import android.text.TextUtils;

import com.bokecc.sdk.mobile.live.dpupdate.DpConstants;
import com.bokecc.sdk.mobile.live.dpupdate.DpStatus;

import java.io.File;

/** Makes sure the document-player cache root and its download folder exist before an update. */
public class DpCachePreparer {

    public static void prepare() {
        String root = DpStatus.getInstance().cacheRoot;
        if (TextUtils.isEmpty(root)) {
            return;
        }
        // Only the parent of the zip path is created, so the zip file's own name never becomes a
        // directory.
        File download = new File(root + File.separator + DpConstants.DOWNLOAD_ZIP_PATH).getParentFile();
        if (download != null && !download.exists()) {
            download.mkdirs();
        }
    }
}
