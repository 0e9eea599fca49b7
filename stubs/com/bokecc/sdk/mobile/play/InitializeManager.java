// Stand-in for the bokecc VOD SDK (not served): the player SDK's start-up. Nothing to set up here.
package com.bokecc.sdk.mobile.play;

import android.content.Context;

/**
 * Marks the player SDK as initialised.
 */
public class InitializeManager {

    private static InitializeManager instance;

    private boolean initialized;

    public static synchronized InitializeManager getInstance(Context context) {
        if (instance == null) {
            instance = new InitializeManager();
        }
        return instance;
    }

    public void initialize() {
        initialized = true;
    }
}
