// Stand-in for the bokecc VOD SDK (not served): the video download manager. A small working
// replacement: each video is fetched over HTTP from <server url>/vod/<videoId> into the download folder.
package com.bokecc.sdk.mobile.download;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Queues downloads, runs them one at a time on a background thread, and tells the finish
 * listener when a file is complete. update() measures the speeds and starts waiting tasks.
 */
public class VodDownloadManager {

    public interface OnDownloadFinishListener {
        void onDownloadFinish(VodDownloadBean vodDownloadBean);

        void onDownloadFinish(DownloadOperator downloadOperator);
    }

    private static final int MAX_RUNNING = 1;
    private static final VodDownloadManager INSTANCE = new VodDownloadManager();
    private static volatile String serverUrl;

    private final CopyOnWriteArrayList<DownloadOperator> operators = new CopyOnWriteArrayList<>();
    private volatile File rootDir;
    private volatile boolean downloadSubtitle;
    private volatile OnDownloadFinishListener finishListener;
    /** Finished while no listener was set: handed to the next listener. */
    private final CopyOnWriteArrayList<DownloadOperator> unreported = new CopyOnWriteArrayList<>();

    public static VodDownloadManager getInstance() {
        return INSTANCE;
    }

    /**
     * The video server's base URL; videos are fetched from <url>/vod/<videoId>. Unset: the app's
     * own server setting (system property "backend.url") is used.
     */
    public static void setServerUrl(String url) {
        serverUrl = url;
    }

    public void init(Context context, String userId, String apiKey, String rootPath) {
        // Context, userId and apiKey are ignored in this stub, unlike the bokecc SDK, which uses
        // the account id and key to reach its video service.
        rootDir = new File(rootPath);
        rootDir.mkdirs();
    }

    public boolean isExistDownloadInfo(String videoId) {
        return find(videoId) != null;
    }

    public void insertBatchDownload(ArrayList<DownloadConfig> configs) {
        for (DownloadConfig config : configs) {
            if (config.videoId != null && find(config.videoId) == null) {
                operators.add(new DownloadOperator(config));
            }
        }
        schedule();
    }

    /** Subtitles are asked for, but this stand-in has no subtitle source: the flag is only kept. */
    public void setDownloadSubtitle(boolean downloadSubtitle) {
        this.downloadSubtitle = downloadSubtitle;
    }

    /** The tasks not finished yet, in queue order. */
    public CopyOnWriteArrayList<DownloadOperator> getDownloadingList() {
        CopyOnWriteArrayList<DownloadOperator> list = new CopyOnWriteArrayList<>();
        for (DownloadOperator operator : operators) {
            if (operator.getStatus() != DownloadOperator.FINISH) {
                list.add(operator);
            }
        }
        return list;
    }

    public void setOnDownloadFinishListener(OnDownloadFinishListener listener) {
        this.finishListener = listener;
        if (listener != null) {
            for (DownloadOperator operator : unreported) {
                unreported.remove(operator);
                reportFinish(listener, operator);
            }
        }
    }

    private void reportFinish(OnDownloadFinishListener listener, DownloadOperator operator) {
        if (!operator.deleted) {
            listener.onDownloadFinish(operator.bean);
            listener.onDownloadFinish(operator);
        }
    }

    /** Removes the task; an unfinished task's partial file is deleted. */
    public void deleteDownloadInfo(DownloadOperator operator) {
        operators.remove(operator);
        operator.deleted = true;
        if (operator.getStatus() != DownloadOperator.FINISH) {
            stop(operator, DownloadOperator.PAUSE);
            File part = partFile(operator);
            if (part != null) {
                part.delete();
            }
        }
        schedule();
    }

    public void pauseDownload(DownloadOperator operator) {
        int status = operator.getStatus();
        if (status == DownloadOperator.WAIT || status == DownloadOperator.DOWNLOAD) {
            stop(operator, DownloadOperator.PAUSE);
            schedule();
        }
    }

    public void resumeDownload(DownloadOperator operator) {
        if (operator.getStatus() == DownloadOperator.PAUSE) {
            operator.error = null;
            operator.bean.status = DownloadOperator.WAIT;
            schedule();
        }
    }

    public void pauseAllDownload() {
        for (DownloadOperator operator : operators) {
            int status = operator.getStatus();
            if (status == DownloadOperator.WAIT || status == DownloadOperator.DOWNLOAD) {
                stop(operator, DownloadOperator.PAUSE);
            }
        }
    }

    public void resumeAllDownload() {
        for (DownloadOperator operator : operators) {
            if (operator.getStatus() == DownloadOperator.PAUSE) {
                operator.error = null;
                operator.bean.status = DownloadOperator.WAIT;
            }
        }
        schedule();
    }

    /** Measures each running task's speed since the last call and starts waiting tasks. */
    public void update() {
        long now = System.currentTimeMillis();
        for (DownloadOperator operator : operators) {
            synchronized (operator) {
                long end = operator.bean.end;
                if (operator.getStatus() == DownloadOperator.DOWNLOAD && operator.lastTime > 0 && now > operator.lastTime) {
                    operator.speed = Math.max(0, end - operator.lastEnd) * 1000 / (now - operator.lastTime);
                } else if (operator.getStatus() != DownloadOperator.DOWNLOAD) {
                    operator.speed = 0;
                }
                operator.lastEnd = end;
                operator.lastTime = now;
            }
        }
        schedule();
    }

    private DownloadOperator find(String videoId) {
        for (DownloadOperator operator : operators) {
            if (operator.bean.getVideoId().equals(videoId)) {
                return operator;
            }
        }
        return null;
    }

    private synchronized void schedule() {
        int running = 0;
        for (DownloadOperator operator : operators) {
            if (operator.getStatus() == DownloadOperator.DOWNLOAD) {
                running++;
            }
        }
        for (DownloadOperator operator : operators) {
            if (running >= MAX_RUNNING) {
                return;
            }
            if (operator.getStatus() == DownloadOperator.WAIT) {
                start(operator);
                running++;
            }
        }
    }

    private void start(final DownloadOperator operator) {
        operator.bean.status = DownloadOperator.DOWNLOAD;
        operator.speed = 0;
        operator.lastTime = 0;
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                download(operator);
            }
        }, "vod-download-" + operator.bean.getVideoId());
        thread.setDaemon(true);
        operator.worker = thread;
        thread.start();
    }

    private void stop(DownloadOperator operator, int status) {
        operator.bean.status = status;
        operator.speed = 0;
        operator.worker = null;
        HttpURLConnection connection = operator.connection;
        if (connection != null) {
            connection.disconnect();
        }
    }

    private File partFile(DownloadOperator operator) {
        File root = rootDir;
        return root == null ? null : new File(root, operator.bean.getFileName() + ".part");
    }

    private void download(DownloadOperator operator) {
        Thread me = Thread.currentThread();
        HttpURLConnection connection = null;
        try {
            File part = partFile(operator);
            if (part == null) {
                throw new IOException("VodDownloadManager.init was not called");
            }
            if (baseUrl() == null) {
                throw new IOException("no video server set (VodDownloadManager.setServerUrl)");
            }
            long offset = part.exists() ? part.length() : 0;
            connection = (HttpURLConnection) new URL(videoUrl(operator.bean.getVideoId())).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            if (offset > 0) {
                connection.setRequestProperty("Range", "bytes=" + offset + "-");
            }
            operator.connection = connection;
            int code = connection.getResponseCode();
            if (code == 416 && offset > 0) {
                // the partial file already holds the whole video
                operator.total = offset;
            } else if (code == HttpURLConnection.HTTP_OK || code == HttpURLConnection.HTTP_PARTIAL) {
                boolean append = code == HttpURLConnection.HTTP_PARTIAL;
                if (!append) {
                    offset = 0;
                }
                long length = connection.getContentLengthLong();
                operator.total = length >= 0 ? offset + length : -1;
                operator.bean.format = formatOf(connection.getContentType());
                operator.bean.end = offset;
                try (InputStream in = connection.getInputStream();
                     OutputStream out = new FileOutputStream(part, append)) {
                    byte[] buffer = new byte[16 * 1024];
                    int n;
                    while (operator.worker == me && (n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                        operator.bean.end += n;
                    }
                }
                if (operator.worker != me) {
                    return;
                }
            } else {
                throw new IOException("HTTP " + code + " for video " + operator.bean.getVideoId());
            }
            File done = new File(part.getParentFile(), operator.bean.getFileName() + operator.bean.getFormat());
            done.delete();
            if (!part.renameTo(done)) {
                throw new IOException("cannot write " + done);
            }
            operator.bean.end = done.length();
            operator.total = done.length();
            operator.worker = null;
            operator.bean.status = DownloadOperator.FINISH;
            operator.speed = 0;
            OnDownloadFinishListener listener = finishListener;
            if (listener != null) {
                reportFinish(listener, operator);
            } else {
                unreported.add(operator);
            }
        } catch (IOException e) {
            if (operator.worker == me) {
                operator.error = e.getMessage();
                stop(operator, DownloadOperator.PAUSE);
            }
        } finally {
            operator.connection = null;
            if (connection != null) {
                connection.disconnect();
            }
            if (operator.deleted && operator.getStatus() != DownloadOperator.FINISH) {
                File part = partFile(operator);
                if (part != null) {
                    part.delete();
                }
            }
            schedule();
        }
    }

    private static String videoUrl(String videoId) throws UnsupportedEncodingException {
        String base = baseUrl();
        if (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        return base + "/vod/" + URLEncoder.encode(videoId, "UTF-8");
    }

    private static String baseUrl() {
        return serverUrl != null ? serverUrl : System.getProperty("backend.url");
    }

    /** The file extension for the reply's content type: audio-only downloads are .mp3, the rest .mp4. */
    private static String formatOf(String contentType) {
        return contentType != null && contentType.startsWith("audio/") ? ".mp3" : ".mp4";
    }
}
