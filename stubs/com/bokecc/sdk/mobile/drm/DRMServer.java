// Stand-in for the bokecc VOD SDK (not served): the local decryption server for encrypted videos.
// The stand-in's videos are plain files, so start() only reserves a loopback port number.
package com.bokecc.sdk.mobile.drm;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;

/**
 * Holds the port the decryption server would listen on while started.
 */
public class DRMServer {

    private int requestRetryCount;
    private int port;
    private boolean running;

    public void setRequestRetryCount(int requestRetryCount) {
        this.requestRetryCount = requestRetryCount;
    }

    public void start() throws IOException {
        if (running) {
            return;
        }
        // The socket closes when this block ends, so unlike the SDK's decryption server, nothing
        // listens on the port that getPort() returns.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            port = socket.getLocalPort();
        }
        running = true;
    }

    public void stop() {
        running = false;
        port = 0;
    }

    public int getPort() {
        return port;
    }
}
