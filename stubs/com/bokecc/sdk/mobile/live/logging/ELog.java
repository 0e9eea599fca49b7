// Stand-in for the bokecc live SDK's logger (not served): writes to android.util.Log.
package com.bokecc.sdk.mobile.live.logging;

import android.util.Log;

public final class ELog {
    private ELog() {}

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
