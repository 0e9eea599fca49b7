// Stand-in for the bokecc VOD demo module's Application (not served). The app's Application is
// BaseApp, so the demo's preferences are read through it.
package com.bokecc.vod;

import android.content.Context;
import android.content.SharedPreferences;

import cn.evnono.edu.base.BaseApp;

/**
 * Gives the VOD demo's preferences file.
 */
public class HuodeApplication {

    public static SharedPreferences getSp() {
        return BaseApp.app.getSharedPreferences("huode_vod", Context.MODE_PRIVATE);
    }
}
