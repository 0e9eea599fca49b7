/*
 * Reads the active network from ConnectivityManager, using BaseApp.app when no context is passed.
 * The network is reduced to one of three int codes or to a boolean. getNetworkStatus and
 * getNetworkType call getNetworkState, and isNetworkAvailable and isNetworkConnected call
 * isConnected, so every caller gets the same answer. A missing context, a missing service or no
 * connected active network always counts as no network.
 */
package app.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import cn.evnono.edu.base.BaseApp;

/**
 * Network state as the screens read it: 1 = no network, 0 = wifi (or another non-mobile
 * connection), 2 = mobile data.
 */
public class NetworkUtils {
    /**
     * Callers compare against these values. No network is 1, not 0, so a result of 0 means a
     * non-mobile connection.
     */
    public static final int NETWORK_WIFI = 0;
    public static final int NETWORK_NONE = 1;
    public static final int NETWORK_MOBILE = 2;

    public static int getNetworkState(Context context) {
        Context ctx = context != null ? context : BaseApp.app;
        if (ctx == null) {
            return NETWORK_NONE;
        }
        ConnectivityManager manager = (ConnectivityManager) ctx.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return NETWORK_NONE;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        // Only TYPE_MOBILE counts as mobile; any other connected type, such as Ethernet, is
        // reported as NETWORK_WIFI.
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            return NETWORK_MOBILE;
        }
        return NETWORK_WIFI;
    }

    public static int getNetworkStatus(Context context) {
        return getNetworkState(context);
    }

    public static int getNetworkType(Context context) {
        return getNetworkState(context);
    }

    /** "Is there a usable network" checks. A null context falls back to the application. */
    public static boolean isConnected(Context context) {
        Context ctx = context != null ? context : BaseApp.app;
        if (ctx == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) ctx.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isNetworkAvailable(Context context) {
        return isConnected(context);
    }

    public static boolean isNetworkConnected(Context context) {
        return isConnected(context);
    }
}
