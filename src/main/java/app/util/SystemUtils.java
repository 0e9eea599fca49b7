/*
 * Stateless Android helpers called directly with a Context or Activity: app directory paths, unit
 * and number conversion, Wi-Fi name and network kind, screen size and brightness, status-bar
 * styling, duration text and toasts. The class has no fields, so nothing is kept between calls;
 * each helper reads system services or app preferences afresh.
 */
package app.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.bokecc.vod.HuodeApplication;

import java.io.File;
import java.math.BigDecimal;
import java.util.List;

public class SystemUtils {
    public static String getAppDataDir(Context mContext) {
        String dir = null;
        // Only when external storage reports mounted is the subfolder under getFilesDir created
        // and returned with a trailing slash; otherwise null is returned.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            dir = mContext.getFilesDir().getPath();
            File file = new File(dir + "/yunzhoucc");
            if (!file.exists()) {
                // mkdir creates a single level, which is enough because getFilesDir already
                // exists.
                file.mkdir();
            }
            dir = file + "/";
        }
        return dir;
    }
    public static int dpToPx(Context mContext, float dpValue) {
        float scale = mContext.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to nearest: 10dp at density 2.75 is 27.5, plus 0.5
        // gives 28 px.
        return (int) (dpValue * scale + 0.5f);
    }
    public static String getWifiSsid(Context mContext) {
        WifiManager wm_ = (WifiManager) mContext.getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        String ssid = null;
        WifiInfo wifiInfo_;
        if (wm_ != null) {
            wifiInfo_ = wm_.getConnectionInfo();
        } else {
            wifiInfo_ = null;
        }
        if (wifiInfo_ != null) {
            // The connection's SSID is the fallback; a configured network with the same networkId
            // replaces it below. The result is null when there is no WifiManager or connection
            // info.
            ssid = wifiInfo_.getSSID();
            int networkId = wifiInfo_.getNetworkId();
            @SuppressLint("MissingPermission")
            List<WifiConfiguration> list = wm_.getConfiguredNetworks();
            if (list != null) {
                for (WifiConfiguration wifiConfiguration : list) {
                    if (wifiConfiguration.networkId == networkId) {
                        ssid = wifiConfiguration.SSID;
                        break;
                    }
                }
            }
        }
        return ssid;
    }

    public static boolean isExerciseGuideRead() {
        return HuodeApplication.getSp().getBoolean("isReadExerciseGuide", false);
    }

    /**
     * 返回三个数中唯一的最大值，最大值不唯一时返回0
     */
    public static int pickUniqueMax(int num1, int num2, int num3) {
        // Starts at 0 and only strict comparisons assign it, so (5, 5, 3) gives 0, while (-1, -2,
        // -3) gives -1.
        int maxNum = 0;
        if (num1 > num2 && num1 > num3) {
            maxNum = num1;
        } else if (num2 > num1 && num2 > num3) {
            maxNum = num2;
        } else if (num3 > num1 && num3 > num2) {
            maxNum = num3;
        }

        return maxNum;
    }
    public static float divideWithScale(int scale, int number1, int number2) {
        BigDecimal dividend = new BigDecimal(String.valueOf(number1));
        BigDecimal divisor = new BigDecimal(String.valueOf(number2));
        // Rounds half up to scale places: scale 2 with 1 and 3 gives 0.33, with 2 and 3 gives
        // 0.67; a number2 of 0 throws ArithmeticException.
        return dividend.divide(divisor,  scale, BigDecimal.ROUND_HALF_UP)
                .floatValue();
    }
    public static String getAltDataDir(Context mContext) {
        String dir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            dir = mContext.getFilesDir().getPath();
            // Same steps as getAppDataDir, with a separate subfolder name.
            File file = new File(dir + "/yunzhouccp");
            if (!file.exists()) {
                file.mkdir();
            }
            dir = file + "/";
        }
        return dir;
    }
    public static int getNetworkType(Context mContext) {
        int type = 0;
        // Each network adds a weight: 1 for a disconnected mobile network, 2 for a connected one,
        // and 4 for any Wi-Fi network whether connected or not.
        int sum = 0;
        ConnectivityManager manager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            // Without a ConnectivityManager the result is 1, the same as the default case below.
            return 1;
        }
        Network[] networks = manager.getAllNetworks();
        if (networks != null) {
            for (int i = 0; i < networks.length; i++) {
                NetworkInfo networkInfo = manager.getNetworkInfo(networks[i]);
                if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE
                        && !networkInfo.isConnected()) {
                    sum = sum + 1;
                }
                if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE
                        && networkInfo.isConnected()) {
                    sum = sum + 2;
                }
                if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    sum = sum + 4;
                }
            }
        }
        // Sum 0 gives 0, 2 (connected mobile only) gives 2, 4 (Wi-Fi only) gives 1, and 5 (Wi-Fi
        // plus one disconnected mobile) gives 3; every other sum, such as 1, 6, or 8 from two
        // Wi-Fi networks, gives 1.
        switch (sum) {
            case 0:
                type = 0;
                break;
            case 2:
                type = 2;
                break;
            case 4:
                type = 1;
                break;
            case 5:
                type = 3;
                break;
            default:
                type = 1;
                break;
        }
        return type;
    }

    public static int getScreenHeight(Context mcnContext) {
        WindowManager wm = (WindowManager) mcnContext
                .getSystemService(Context.WINDOW_SERVICE);
        Display disp = wm.getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        // getMetrics fills outMetrics in place; heightPixels is then read from it.
        disp.getMetrics(outMetrics);
        return outMetrics.heightPixels;
    }

    public static int getScreenWidth(Context mcnContext) {
        WindowManager wm = (WindowManager) mcnContext
                .getSystemService(Context.WINDOW_SERVICE);
        Display disp = wm.getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        disp.getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    public static int getScreenBrightness(Activity activity) {
        // 125 is returned when the brightness setting cannot be found.
        return Settings.System.getInt(activity.getContentResolver(),
                Settings.System.SCREEN_BRIGHTNESS, 125);
    }

    public static boolean isActivityAlive(Activity activity) {
        return null != activity && !activity.isFinishing();
    }
    public static String formatDuration(long time) {
        // Milliseconds are truncated to whole seconds, then shown as zero-padded minutes and
        // seconds; minutes do not roll into hours, so 125000 gives "02:05" and 3725000 gives
        // "62:05".
        int mtime = (int) (time / 1000);
        String aftertime = "";
        if (mtime / 60 < 10) {
            aftertime = "0" + (mtime / 60) + ":";
        } else {
            aftertime = (mtime / 60) + ":";
        }
        if (mtime % 60 < 10) {
            aftertime = aftertime + "0" + (mtime % 60);
        } else {
            aftertime = aftertime + (mtime % 60);
        }
        return aftertime;
    }
    public static void setStatusBar(Activity mac, int color, boolean blackStatusbarTxt) {
        Window window = mac.getWindow();
        window.clearFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        int flags;
        if (blackStatusbarTxt) {
            // The light-status-bar flag requests dark status-bar icons; the two layout flags let
            // content extend under the bar.
            flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        }
        window.getDecorView().setSystemUiVisibility(flags);
        window.getDecorView().setSystemUiVisibility(flags);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // color is a color resource ID resolved through getResources, not a packed ARGB value.
        window.setStatusBarColor(mac.getResources().getColor(color));
    }

    public static void showToast(final Activity act, final String msg) {
        // A null or finishing activity drops the message; otherwise the toast is posted to the UI
        // thread, so callers may be on any thread.
        if (act != null && !act.isFinishing()) {
            act.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(act, msg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
