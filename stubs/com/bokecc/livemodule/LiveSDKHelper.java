// Stand-in for the bokecc live demo module (not served): live SDK start-up. Nothing to set up here.
package com.bokecc.livemodule;

import android.app.Application;

/**
 * Keeps the application the live SDK was started with.
 */
public class LiveSDKHelper {

    private static Application application;

    public static void initSDK(Application app) {
        application = app;
    }
}
