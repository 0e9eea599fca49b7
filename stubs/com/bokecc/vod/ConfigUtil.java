// Stand-in for the bokecc VOD demo module (not served): the demo's shared settings.
package com.bokecc.vod;

import android.app.Activity;

/**
 * The home activity, and which download page is showing (1 downloaded, 2 downloading).
 */
public class ConfigUtil {

    public static Activity activity;

    public static int DOWNLOADING = 1;
}
