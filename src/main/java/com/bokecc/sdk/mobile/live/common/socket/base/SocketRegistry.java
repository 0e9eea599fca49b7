/*
 * Keeps a static list of the sockets it creates so that all of them can be disconnected at once.
 * createSocket builds a socket from the URL and options, attaches the optional all-event listener
 * and records the socket. releaseAll disconnects each recorded socket and removes it. Both public
 * methods synchronize on the class, so two callers never change the list at the same time.
 */
package com.bokecc.sdk.mobile.live.common.socket.base;

import android.text.TextUtils;

import com.bokecc.socket.client.IO;
import com.bokecc.socket.client.Socket;
import com.bokecc.socket.emitter.Emitter;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * <p/>
 * description：socket管理类，用于创建或释放socket
 */
public class SocketRegistry {

    private static final List<Socket> sockets = new ArrayList<Socket>();

    /**
     * Returns null, and records nothing, for an empty URL or when IO.socket throws
     * NullPointerException or URISyntaxException.
     */
    public synchronized static Socket createSocket(String url, IO.Options options, final Emitter.AllEventListener listener) {
        try {
            if(TextUtils.isEmpty(url)){
                return null;
            }
            Socket mSocket = IO.socket(url, options);
            if (listener != null) {
                mSocket.setAllEventListener(listener);
            }
            sockets.add(mSocket);
            return mSocket;
        } catch (NullPointerException e) {
            e.getLocalizedMessage();
            return null;
        } catch (URISyntaxException e) {
            e.getLocalizedMessage();
            e.printStackTrace();
            return null;
        }
    }

    public synchronized static void releaseAll() {
        disconnectAll();
    }

    /**
     * Has no lock of its own and relies on being reached only through releaseAll's class lock.
     * Removing through the iterator lets the list shrink while it is being walked without a
     * ConcurrentModificationException.
     */
    private static void disconnectAll() {
        Iterator<Socket> iterator = sockets.iterator();
        while (iterator.hasNext()) {
            iterator.next().disconnect();
            iterator.remove();
        }
    }
}
