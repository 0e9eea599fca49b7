// Stand-in for the bokecc VOD SDK (not served): one queued video download and its progress.
package com.bokecc.sdk.mobile.download;

import android.content.Context;
import android.text.format.Formatter;

import java.net.HttpURLConnection;

/**
 * A download task held by VodDownloadManager. Status: 100 waiting, 200 downloading, 300 paused,
 * 400 finished.
 */
public class DownloadOperator {

    static final int WAIT = 100;
    static final int DOWNLOAD = 200;
    static final int PAUSE = 300;
    static final int FINISH = 400;

    final VodDownloadBean bean;
    /** Total size in bytes, or -1 while unknown. */
    volatile long total = -1;
    /** Bytes per second, measured by VodDownloadManager.update(). */
    volatile long speed;
    long lastEnd;
    long lastTime;
    /** The thread downloading this task; set to null to stop it. */
    volatile Thread worker;
    volatile HttpURLConnection connection;
    volatile boolean deleted;
    volatile String error;

    DownloadOperator(DownloadConfig config) {
        this.bean = new VodDownloadBean(config);
    }

    public VodDownloadBean getVodDownloadBean() {
        return bean;
    }

    public int getStatus() {
        return bean.status;
    }

    public String getSpeed(Context context) {
        return Formatter.formatFileSize(context, speed) + "/s";
    }

    public String getDownloadProgressText(Context context) {
        String done = Formatter.formatFileSize(context, bean.end);
        return total > 0 ? done + "/" + Formatter.formatFileSize(context, total) : done;
    }

    /** Percent done, 0 to 100. */
    public long getDownloadProgressBarValue() {
        if (bean.status == FINISH) {
            return 100;
        }
        return total > 0 ? Math.min(100, bean.end * 100 / total) : 0;
    }
}
