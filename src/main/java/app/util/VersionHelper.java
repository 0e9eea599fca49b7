/*
 * Reads the app's own PackageInfo through a shared instance and returns its versionCode and
 * versionName. When the lookup fails, the results are 0 and an empty string.
 */
package app.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/** The installed app's version code and name, as the manifest gives them. */
public class VersionHelper {
    private static final VersionHelper INSTANCE = new VersionHelper();

    public static VersionHelper getInstance() {
        return INSTANCE;
    }

    public int getCurrentVersion(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? "" : info.versionName;
    }

    private PackageInfo packageInfo(Context context) {
        try {
            // Looks up this app's own package by its package name. Flags 0 asks for no extra
            // sections, since only the version fields are needed.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
