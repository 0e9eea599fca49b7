/*
 * Process-wide singleton holding the mutable dp update state that DpUpdateManager and
 * DpCacheInitializer share. The fields are public and are read and written directly.
 */
package com.bokecc.sdk.mobile.live.dpupdate;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class DpStatus {
    public AtomicBoolean downloading;   // 是否使用指定版本
    public AtomicInteger updateForce;  // 是否强制更新
    public String onlineUrl;           // dp在线地址
    public String cacheRoot;       // dp缓存根目录

    /**
     * The holder class is initialized on the first getInstance call. Class initialization runs
     * only once, so every caller gets the same instance.
     */
    private static class InstanceHolder {
        public static DpStatus INSTANCE = new DpStatus();
    }

    public static DpStatus getInstance() {
        return DpStatus.InstanceHolder.INSTANCE;
    }

    private DpStatus() {
        downloading = new AtomicBoolean(false);
        updateForce = new AtomicInteger(0);
        onlineUrl = "";
        cacheRoot = "";
    }
}
