/*
 * Serves one accepted client connection as a Runnable: builds an HTTPSession over the socket's
 * streams with a temp file manager from the server's factory, and runs requests repeatedly until
 * the socket is closed. However the loop ends, finally closes the output stream, input and socket
 * and reports this handler to the server's asyncRunner as closed.
 */
package com.bokecc.sdk.mobile.live.nanohttpd.protocols.http;

import com.bokecc.sdk.mobile.live.nanohttpd.protocols.http.tempfiles.ITempFileManager;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.logging.Level;

public class ClientHandler implements Runnable {

    private final NanoHTTPD server;

    private final InputStream input;

    private final Socket socket;

    public ClientHandler(NanoHTTPD sever, InputStream input, Socket socket) {
        this.server = sever;
        this.input = input;
        this.socket = socket;
    }

    /**
     * Closes the input and socket from outside run; a closed socket makes the loop condition in
     * run false.
     */
    public void closeResources() {
        NanoHTTPD.safeClose(this.input);
        NanoHTTPD.safeClose(this.socket);
    }

    @Override
    public void run() {
        OutputStream outputStream = null;
        try {
            outputStream = this.socket.getOutputStream();
            ITempFileManager tempFileManager = this.server.getTempFileManagerFactory().create();
            HTTPSession session = new HTTPSession(this.server, tempFileManager, this.input, outputStream, this.socket.getInetAddress());
            while (!this.socket.isClosed()) {
                session.execute();
            }
        } catch (Exception e) {
            // A SocketException with the message "NanoHttpd Shutdown" and a read timeout are
            // expected ways for a connection to end and are not logged; any other exception is
            // logged at SEVERE.
            if (!(e instanceof SocketException && "NanoHttpd Shutdown".equals(e.getMessage())) && !(e instanceof SocketTimeoutException)) {
                NanoHTTPD.LOG.log(Level.SEVERE, "Communication with the client broken, or an bug in the handler code", e);
            }
        } finally {
            NanoHTTPD.safeClose(outputStream);
            NanoHTTPD.safeClose(this.input);
            NanoHTTPD.safeClose(this.socket);
            this.server.asyncRunner.closed(this);
        }
    }
}
