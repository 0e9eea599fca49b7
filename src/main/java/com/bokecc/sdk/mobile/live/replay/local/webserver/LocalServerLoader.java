package com.bokecc.sdk.mobile.live.replay.local.webserver;

import android.text.TextUtils;

import com.bokecc.sdk.mobile.live.logging.ELog;
import com.bokecc.sdk.mobile.live.nanohttpd.protocols.http.NanoHTTPD;

import java.io.File;

/**
 * Purpose : 本地服务器 ，用以播放视频回放
 */
public class LocalServerLoader {

    private static final String TAG = "LocalServerLoader";

    private static NanoHTTPD server = null;

    public static void startServer(String rootPath) {
        // A held server for which g() returns true is stopped before being replaced.
        if (server != null && server.g()) {
            stopServer();
        }
        if (TextUtils.isEmpty(rootPath) || !new File(rootPath).exists()) {
            ELog.e(TAG, "dir is not exists");
        }
        String[] args = new String[] {
                "--host",
                "127.0.0.1",
                "--port",
                "3176",
                "--dir",
                rootPath,
                "--cors"
        };
        // If creation throws, the exception is logged and server keeps its previous value.
        try {
            server = SimpleWebServer.a(args);
            ELog.i(TAG, "local server start success");
        } catch (Exception e) {
            e.printStackTrace();
            ELog.e(TAG, "local server start failed by exception:" + e.getMessage());
        }
    }

    public static void stopServer () {
        try {
            if (server != null) {
                server.j();
                ELog.i(TAG, "local server stop success");
            }
        } catch (Exception e) {
            e.printStackTrace();
            ELog.e(TAG, "local server stop failed by exception:" + e.getMessage());
        }
        // Cleared even if stopping threw.
        server = null;
    }
}
