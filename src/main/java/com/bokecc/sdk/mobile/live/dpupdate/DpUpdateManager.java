/*
 * Drives the dp update. checkForUpdate sends a DpConfigRequest, and its callback either passes the
 * parsed DpData to handleResponse or logs the failure. handleSuccess validates the payload on the
 * caller's thread. A background thread then copies onlineUrl, useLocal and updateForce into
 * DpStatus, compares the server version with the one stored in version.conf, and downloads and
 * MD5-checks the zip when an update is due. Only the zip and the version file are written here;
 * DpCacheInitializer unpacks the zip on its next run.
 */
package com.bokecc.sdk.mobile.live.dpupdate;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.bokecc.sdk.mobile.live.DWLiveEngine;
import com.bokecc.sdk.mobile.live.common.network.base.CCRequestCallback;
import com.bokecc.sdk.mobile.live.dpupdate.service.DpConfigRequest;
import com.bokecc.sdk.mobile.live.dpupdate.service.DpZipDownloader;
import com.bokecc.sdk.mobile.live.logging.ELog;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

import dputils.DpCachePreparer;
import dputils.DpFileUtils;
import dputils.TextFiles;

public class DpUpdateManager {
    private static final String LOG_TAG = "UpdateManager";

    /**
     * 处理
     *
     * @param data DpData
     */
    public static void handleResponse(DpResponseBean.DpData data) {
        handleSuccess(data);

    }

    /**
     * 处理失败
     *
     * @param errCode String
     * @param msg     String
     */
    private static void handleFailure(String errCode, String msg) {
        ELog.e(LOG_TAG, "[handleFailed]  [errorCode=" + errCode + ", errorMsg=" + msg + "]");
    }

    /**
     * 上报失败错误码
     *
     * @param code 错误码
     * @param msg  error message
     */
    public static void reportFailure(String code, String msg) {
        handleFailure(code, msg);
    }

    /**
     * 处理成功
     *
     * @param data result返回的数据
     */
    private static void handleSuccess(final DpResponseBean.DpData data) {
        // Each of the checks below returns silently; only the null case is logged.
        if (data == null) {
            ELog.e(LOG_TAG, "response is null");
            return;
        }

        // A JSON null version arrives from DpResponseBean as the text "null" and is treated as no
        // update.
        if ("null".equals(data.getVersion())) {
            return;
        }

        if (data.getUseLocal() == null) {
            return;
        }

        if (data.getUpdateForce() == null) {
            return;
        }

        // A version that does not parse as an integer, including a missing one, falls back to 200
        // here and so passes the check below.
        int version = 0;
        try {
            version = Integer.parseInt(data.getVersion());
        } catch (Exception e) {
            e.printStackTrace();
            version = 200;
        }
        // Versions below 200 are rejected: 150 stops here, while 210 goes on.
        if (version < 200) {
            ELog.e(LOG_TAG, "handleSuccess?version=" + version + "&version < 200");
            return;
        }

        new Thread() {
            public void run() {
                try {
                    ELog.i(LOG_TAG, "[UpdateManager run]  [start]");
                    long time = System.currentTimeMillis();
                    ELog.i(LOG_TAG, "[run]  [response=" + data.toString() + "]");

                    // The same text is parsed again. On failure this copy stays 0, so an
                    // unparseable version is compared and stored as 0.
                    int version = 0;
                    try {
                        version = Integer.parseInt(data.getVersion());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    String fileUrl = data.getFileUrl();
                    String onlineUrl = data.getOnlineUrl();
                    int useLocal = data.getUseLocal();
                    int updateForce = data.getUpdateForce();
                    // An empty onlineUrl keeps whatever value DpStatus already holds.
                    if (!TextUtils.isEmpty(onlineUrl)) {
                        DpStatus.getInstance().onlineUrl = onlineUrl;
                    }

                    // use local
                    DpStatus.getInstance().downloading.set(useLocal != 0);
                    // update force
                    DpStatus.getInstance().updateForce.set(updateForce);


                    DpCachePreparer.prepare();

                    boolean needUpdate = true;
                    String rootPath = DpStatus.getInstance().cacheRoot;

                    // 检查版本号
                    String versionFilePath = rootPath + File.separator + DpConstants.VERSION_FILE_NAME;
                    File versionFile = new File(versionFilePath);
                    // With no version file, or with updateForce non-zero, needUpdate stays true
                    // and the zip is fetched.
                    if (versionFile.exists()) {
                        if (updateForce == 0) {
                            // 只有读到更高的版本号才更新
                            needUpdate = false;
                            String content = TextFiles.read(versionFile);
                            if (!TextUtils.isEmpty(content)) {
                                try {
                                    // For example, a stored 205 with a server version of 210
                                    // updates, while 205 or lower does not. Unreadable file
                                    // content keeps needUpdate false.
                                    int oldVersion = Integer.parseInt(content);
                                    if (version > oldVersion) {
                                        needUpdate = true;
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }

                    if (!needUpdate) {
                        ELog.i(LOG_TAG, "no need update");
                    } else {
                        // 下载
                        String downloadPath = rootPath + File.separator + DpConstants.DOWNLOAD_ZIP_PATH;
                        // With an empty fileUrl nothing is downloaded, but the version step below
                        // still runs if a zip is already waiting at downloadPath.
                        if (!TextUtils.isEmpty(fileUrl)) {
                            ELog.i(LOG_TAG, "download :" + fileUrl);
                            boolean download = DpZipDownloader.download(fileUrl, downloadPath);
                            // A failed download ends the run before the version file is touched,
                            // so the next check starts over.
                            if (!download) {
                                ELog.e(LOG_TAG, "dp zip down failed:" + fileUrl + ", save path is:" + downloadPath);
                                return;
                            }
                            String expectedMd5 = data.getMd5();
                            // The MD5 check runs only when an MD5 is given. The expected value is
                            // trimmed and compared case-insensitively with the lowercase hex from
                            // fileMd5. A null from fileMd5 counts as a mismatch, and the zip is
                            // deleted.
                            if (!TextUtils.isEmpty(expectedMd5)
                                    && !expectedMd5.trim().equalsIgnoreCase(fileMd5(new File(downloadPath)))) {
                                ELog.e(LOG_TAG, "dp zip md5 mismatch:" + fileUrl + ", save path is:" + downloadPath);
                                DpFileUtils.delete(new File(downloadPath));
                                return;
                            }
                        }

                        // 保存版本号
                        File downloadFile = new File(downloadPath);
                        // The version is recorded whenever a zip is pending. version.conf can
                        // therefore run ahead of the unpacked files until DpCacheInitializer runs.
                        if (downloadFile.exists()) { // 如果对应的文件在，则进行版本号替换
                            DpFileUtils.delete(versionFile);
                            File newVersionFile = new File(versionFilePath);
                            try {
                                // If createNewFile returns false because the file already exists
                                // again, nothing is written.
                                if (newVersionFile.createNewFile()) {
                                    if (!TextFiles.write(newVersionFile, String.valueOf(version))) {
                                        ELog.e(LOG_TAG, "versionFile write failed");
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    long interval = System.currentTimeMillis() - time;
                    ELog.i(LOG_TAG, "[UpdateManager run]  [end] update cost:" + interval);
                } catch (Exception e) {
                    e.printStackTrace();
                    ELog.i(LOG_TAG, "UpdateManager/run?e=" + e.getMessage());
                }
            }
        }.start();

    }

    /**
     * Streams the file through MD5 in 8 KB chunks and returns lowercase hex. Any error, such as a
     * missing file, gives null.
     */
    private static String fileMd5(File file) {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                digest.update(buffer, 0, read);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest()) {
                // %02x keeps leading zeros, so the byte 0x0a gives 0a and every digest is 32
                // characters long.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 检查更新
     *
     * @param env 环境
     */
    public static void checkForUpdate(String env) {
        Context context = DWLiveEngine.getInstance().getContext();
        // Uses the same Application-context gate as DpCacheInitializer; without such a context no
        // request is sent.
        if (!(context instanceof Application)) {
            return;
        }

        // The result arrives through this callback. onSuccess passes the data on, and onFailure
        // turns the numeric code into a string for logging.
        new DpConfigRequest(env, new CCRequestCallback<DpResponseBean.DpData>() {
            @Override
            public void onSuccess(DpResponseBean.DpData result) {
                handleResponse(result);
            }

            @Override
            public void onFailure(int code, String msg) {
                reportFailure(code + "", msg);
            }
        });
    }
}
