/*
 * Base for a single socket.io connection. connect tears down earlier state, builds websocket-only
 * options, creates the socket through SocketRegistry with a catch-all event listener, binds the
 * lifecycle listeners, calls onSocketReady and then opens the connection. Every bound listener
 * logs and then calls the matching abstract callback, so subclasses react by overriding those
 * methods. The socket and url fields hold the current connection. release disconnects it and also
 * every socket the registry holds. The emit methods send only while the socket is connected and
 * otherwise drop the event.
 */
package com.bokecc.sdk.mobile.live.common.socket.base;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.Exception.ErrorCode;
import com.bokecc.sdk.mobile.live.logging.ELog;
import com.bokecc.socket.client.IO;
import com.bokecc.socket.client.Socket;
import com.bokecc.socket.emitter.Emitter;

import java.util.Arrays;

/**
 * <p/>
 * description：socket操作基类，完成创建socket（连接），添加监听，发送消息等功能
 */
public abstract class BaseSocketClient {

    private final static String TAG = "--socket--"; // log tag
    private final static long TIMEOUT_MS = 5000;
    private final int RECONNECTION_ATTEMPTS = 5;
    /**
     * Stays null until connect creates a socket; release disconnects it but keeps the reference,
     * so isConnected then depends on socket.connected().
     */
    protected Socket socket;
    protected String url = "";

    /**
     * push 服务连接成功
     */
    public abstract void onConnect();

    /**
     * Receives only the event name from the all-event listener, not the event's arguments.
     */
    public abstract void onMessage(String message);

    /**
     * 当连接失败
     */
    public abstract void onConnectError();

    public abstract void onConnecting();

    public abstract void onDisconnect();

    public abstract void onReconnectError();

    public abstract void onReconnectFailed();

    public abstract void onReconnecting();

    public abstract void onConnectTimeout();

    public abstract void onReconnectAttempt();

    public abstract void onError();

    public abstract void onReconnect();

    /**
     * Runs after the socket exists and its lifecycle listeners are bound but before
     * socket.connect, so listeners added here through addListener are in place before the first
     * event arrives.
     */
    public abstract void onSocketReady();

    public BaseSocketClient() {
    }

    /**
     * An empty or null URL throws DWLiveException directly. Any failure inside the try, including
     * the null-socket DWLiveException, is rethrown as a RuntimeException that carries only the
     * message.
     */
    public void connect(String url) throws Exception {
        // URL不存在退出
        if (url == null || url.length() == 0){
            throw new DWLiveException(ErrorCode.CONNECT_SERVICE_FAILED, "url == null");
        }
        try {
            // Must come before url is stored, because release resets url to empty and would
            // otherwise wipe out the new value.
            release();//释放之前的资源
            this.url = url;
            //定义连接的参数
            IO.Options options = new IO.Options();
            options.forceNew = true;
            options.reconnection = true;
            options.reconnectionAttempts = RECONNECTION_ATTEMPTS;
            options.timeout = TIMEOUT_MS;
            // Limiting transports to websocket means the client never falls back to HTTP
            // long-polling.
            options.transports = new String[]{"websocket"};

            // 建立socket连接
            socket = SocketRegistry.createSocket(url, options, new Emitter.AllEventListener() {
                @Override
                public void call(String event) {
                    ELog.i(TAG, "RECEIVE EVENT:" + event);
                    onMessage(event);
                }
            });
            // SocketRegistry returns null for an empty URL or when IO.socket throws
            // NullPointerException or URISyntaxException.
            if (socket == null) {
                throw new DWLiveException(ErrorCode.CONNECT_SERVICE_FAILED, "CONNECT_SERVICE_FAILED");
            }
            // 添加监听
            bindSocketEvents();

            onSocketReady();
            socket.connect();
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage());
        }
    }

    /**
     * Field initializers run during construction, so this and the other listener fields are set
     * before any connect call reaches bindSocketEvents.
     */
    private Emitter.Listener EVENT_ERROR = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            ELog.i(TAG, "EVENT_ERROR");
            onError();
        }
    };

    /**
     * 添加监听
     */
    public void addListener(String event, Emitter.Listener receiver) {
        // A listener added before connect has no socket to attach to and is dropped with only a
        // debug log.
        if (socket != null) {
            socket.on(event, receiver);
        } else {
            ELog.d(TAG, "on pusher mSocket is null");
        }
    }

    /**
     * 是否连接可用
     */
    public boolean isConnected() {
        return socket != null && socket.connected();
    }

    /**
     * With no live connection the event is dropped rather than queued, and the caller is not told.
     */
    public void emitIfConnected(String event, Object... args) {
        //非空且连接可用
        if (socket != null && socket.connected()) {
            socket.emit(event, args);
        }
    }

    /**
     * Applies the same connection check as emitIfConnected but sends through the socket's
     * emitNoBuffer and logs when it drops the event.
     */
    public void emitNoBuffer(String event, Object...args) {
        //非空且连接可用
        if (socket != null && socket.connected()) {
            socket.emitNoBuffer(event, args);
        } else {
            ELog.d(TAG, "emitNoBuffer pusher offline please wait....");
        }
    }

    /**
     * disconnect followed by off removes every listener, so no callbacks fire after release.
     * releaseAll then disconnects and forgets every socket the registry holds, including sockets
     * created by other clients.
     */
    public void release() {
        if (socket != null) {
            socket.disconnect();
        }
        if (socket != null) {
            socket.off();
        }
        url = "";
        SocketRegistry.releaseAll();
        ELog.d(TAG, "release");
    }

    /**
     * bindSocketEvents attaches this with once, so onConnect runs only for the first connect event
     * this socket emits.
     */
    private Emitter.Listener EVENT_CONNECT = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            ELog.i(TAG, "EVENT_CONNECT");
            onConnect();
        }
    };

    private Emitter.Listener EVENT_CONNECTING = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            ELog.i(TAG, "EVENT_CONNECTING");
            onConnecting();
        }
    };

    /***
     * 绑定事件到socket上
     */
    private void bindSocketEvents() {
        // 连接事件
        socket.once("connect", EVENT_CONNECT);
        // 正在连接
        socket.on("connecting", EVENT_CONNECTING);

        // 链接断开
        socket.on("disconnect", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                ELog.i(TAG, "EVENT_DISCONNECT" + Arrays.toString(args));
                onDisconnect();
            }
        });

        // 链接超时
        socket.on("connect_timeout", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                ELog.i(TAG, "EVENT_CONNECT_TIMEOUT" + Arrays.toString(args));
                onConnectTimeout();
            }
        });

        // 链接出错
        socket.on("connect_error", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                ELog.i(TAG, "EVENT_CONNECT_ERROR:" + Arrays.toString(args));
                onConnectError();
            }
        });

        // 正在重新连接
        socket.on("reconnecting", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                ELog.i(TAG, "EVENT_RECONNECTING");
                onReconnecting();
            }
        });

        // 重新连接
        socket.on("reconnect", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                ELog.i(TAG, "EVENT_RECONNECT");
                onReconnect();
            }
        });

        // 重连出错
        socket.on("reconnect_error", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                ELog.i(TAG, "EVENT_RECONNECT_ERROR");
                onReconnectError();
            }
        });

        // 重新连接失败
        socket.on("reconnect_failed", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                ELog.i(TAG, "EVENT_RECONNECT_FAILED");
                onReconnectFailed();
            }
        });

        // 重新连接尝试
        socket.on("reconnect_attempt", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                ELog.i(TAG, "EVENT_RECONNECT_ATTEMPT");
                onReconnectAttempt();
            }
        });
        // 出错
        socket.on("error", EVENT_ERROR);
    }
}
