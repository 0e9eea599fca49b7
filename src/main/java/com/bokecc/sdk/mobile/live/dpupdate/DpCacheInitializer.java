/*
 * Applies a previously downloaded dp zip on a background thread. When the zip is present under
 * DpStatus's cache root, the old dp directory is deleted, the zip is unpacked in its place, and
 * the zip is then removed. It pairs with DpUpdateManager, which writes the zip to the same
 * DOWNLOAD_ZIP_PATH; no version check happens here.
 */
package com.bokecc.sdk.mobile.live.dpupdate;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.bokecc.sdk.mobile.live.DWLiveEngine;
import com.bokecc.sdk.mobile.live.logging.ELog;

import java.io.File;

import dputils.DpFileUtils;

public class DpCacheInitializer {
    private static final String LOG_TAG = "InitManager";


    public static void init() {
        Context context = DWLiveEngine.getInstance().getContext();
        // Without an Application context from DWLiveEngine the whole step is skipped and only
        // logged.
        if (!(context instanceof Application)) {
            ELog.e(LOG_TAG, "mApplicationContext is empty");
            return;
        }
        new Thread() {
            public void run() {
                ELog.i(LOG_TAG, "[run]  [start]");
                long time = System.currentTimeMillis();
                try {
                    // 是否需要初始化
                    String rootPath = DpStatus.getInstance().cacheRoot;
                    // cacheRoot starts empty in DpStatus, so until it is assigned the thread exits
                    // without touching the disk.
                    if (TextUtils.isEmpty(rootPath)) {
                        ELog.e(LOG_TAG, "DP_CACHE_ROOT is empty");
                        return;
                    }
                    File file = new File(rootPath);
                    // mkdirs creates any missing parent directories as well. A false result aborts
                    // the run.
                    if (!file.exists()) {
                        boolean ok = file.mkdirs();
                        if (!ok) {
                            ELog.e(LOG_TAG, "root path created failed");
                            return;
                        }
                    }
                    File download = new File(rootPath + File.separator + DpConstants.DOWNLOAD_ZIP_PATH);
                    if (download.exists()) { // 下载好待解压的产物
                            ELog.i(LOG_TAG, "run zip:" + download.getAbsolutePath());
                            String assetPath = rootPath + File.separator + DpConstants.DP_DIR_NAME; // 解压与之前一样的路径
                            // The old directory is removed first so that files absent from the new
                            // zip do not linger next to the unpacked ones.
                            DpFileUtils.delete(new File(assetPath));
                            DpFileUtils.unzip(download.getAbsolutePath(), assetPath);
                            // The zip is deleted only after unzip returns. If unzip throws, the
                            // zip stays on disk and the next init unpacks it again.
                            DpFileUtils.delete(download);
                    }
                } catch (Exception e) {
                    ELog.e(LOG_TAG, "init exception:" + e.getMessage());
                    e.printStackTrace();
                }

                long interval = System.currentTimeMillis() - time;
                ELog.i(LOG_TAG, "[run]  [end] init cost:" + interval);
            }
        }.start();
    }
}
