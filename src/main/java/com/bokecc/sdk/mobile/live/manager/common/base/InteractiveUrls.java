/*
 * Holds endpoint URLs for the token and pusher-node requests, each built by appending a path to
 * BASE_URL.
 */
package com.bokecc.sdk.mobile.live.manager.common.base;

public class InteractiveUrls {
    /**
     * 请求基础URL
     */
    public static final String BASE_URL = "https://service-host.example";

    /**
     * 推流信息获取（Token）
     */
    public static final String TOKEN_URL =  BASE_URL+"/v2/token";
    /**
     * 获取pusher 节点信息
     */
    public static final String NODES_URL = BASE_URL+"/v2/pusher/nodes";

}
