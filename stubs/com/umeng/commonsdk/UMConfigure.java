// Stand-in for the umeng common SDK (not served): push service set-up; keeps the app key and channel, talks to no server.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

/** Holds the umeng configuration the app passes in; push registration reads it. */
public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;
    public static final int DEVICE_TYPE_BOX = 2;

    private static boolean logEnabled;
    private static String appKey;
    private static String channel;
    private static String pushSecret;

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    /** Called before the user agrees to the privacy terms: records key and channel only. */
    public static void preInit(Context context, String appkey, String channelName) {
        appKey = appkey;
        channel = channelName;
        log("preInit appkey=" + appkey + " channel=" + channelName);
    }

    /**
     * Only stores the values and logs them; the SDK itself starts its services and reporting here,
     * and this stub contacts no server.
     */
    public static void init(Context context, String appkey, String channelName, int deviceType, String pushSecretKey) {
        appKey = appkey;
        channel = channelName;
        pushSecret = pushSecretKey;
        log("init appkey=" + appkey + " channel=" + channelName + " deviceType=" + deviceType);
    }

    private static void log(String message) {
        if (logEnabled) {
            Log.i("UMConfigure", message);
        }
    }
}
