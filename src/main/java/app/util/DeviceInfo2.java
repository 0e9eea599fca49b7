/*
 * Reads device facts for the app: model and OS release from Build, screen metrics and this
 * package's PackageInfo from the context, and an Android ID that is fetched once from system
 * settings and then served from a private preferences cache.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;

/**
 * <pre>
 *
 * 获取型号，系统版本，androidID，屏幕信息，包信息；
 *
 * </pre>
 */
public class DeviceInfo2 {

    /**
     * 获取设备型号
     */
    public static String getDeviceModel() {
        return Build.MODEL;
    }

    /**
     * 获取AndroidId
     */
    public static String getAndroidId(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("systemInfo", Context.MODE_PRIVATE);
        // "error" marks a value not yet cached; any other stored value is returned without asking
        // the system again.
        String result = preferences.getString("androidId", "error");
        if (result.equals("error")) {
            result = Settings.Secure.getString(context.getContentResolver(),
                    Settings.System.ANDROID_ID);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("androidId", result);
            // commit writes synchronously, so the cached ID is on disk before the method returns.
            editor.commit();
        }
        return result;
    }


    /**
     * 获取版本信息
     */
    public static PackageInfo getPackageInfo(Context context) {
        if (context == null) {
            return null;
        }
        // Null is returned when the context is null or the package manager does not know this
        // package name.
        PackageInfo pi = null;
        try {
            pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return pi;
    }
    /**
     * 获取当前手机系统版本号
     *
     * @return 系统版本号
     */
    public static String getOsVersion() {
        return android.os.Build.VERSION.RELEASE;
    }

    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

}
