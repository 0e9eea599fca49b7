package com.bokecc.sdk.mobile.live.common.socket.base;

import com.bokecc.socket.emitter.Emitter;

/**
 *  <p/>
 * description：socket监听事件的封装接口
 */

public interface SocketEventListener extends Emitter.Listener{
    /**
     * Restates Emitter.Listener's call; handlers implement this type to register socket events
     * through addListener.
     */
    @Override
    void call(Object... args);
}
