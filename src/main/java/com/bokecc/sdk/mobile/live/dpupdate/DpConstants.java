/*
 * Fixed values for the dp update flow: the config endpoint, the request timeout, and paths
 * relative to the cache root for the downloaded zip, the unpacked dp directory and the version
 * file.
 */
package com.bokecc.sdk.mobile.live.dpupdate;

import java.io.File;

public class DpConstants {
    /**
     * dp地址
     */
    public static final String DP_URL = "https://view.cloud.example/live/interaction/initialize/dp";
    /**
     * The prefix ends with an open query parameter, so callers append the display mode value to
     * it.
     */
    public static final String DP_LOCAL_URL_PREFIX = "file:///android_asset/live_dp/dp.html?displayMode=";
    /**
     * 请求超时时间，默认8s
     */
    public static final int TIMEOUT_MS = 8 * 1000;
    /**
     * 资源文件压缩包下载到cache目录决定路径
     */
    public static final String DOWNLOAD_ZIP_PATH = "download" + File.separator + "dp.zip";
    /**
     * Dp的文件存储路径
     */
    public static final String DP_DIR_NAME = "dp";
    /**
     * Dp的版本文件存储路径
     */
    public static final String VERSION_FILE_NAME = "version.conf";
    /**
     * dp目录存储
     */
    public static final String ASSET_DIR = "live_dp_2";
}
