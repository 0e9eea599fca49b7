/*
 * Converts dp to pixels from the display density and reads the screen width and the status bar
 * height. dpToPx and dip2px call dp2px, so all three round the same way.
 */
package app.util;

import android.content.Context;
import android.util.DisplayMetrics;

/** dp/px conversion and screen metrics. */
public class DensityUtils {

    public static int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel. For example,
        // 10dp at density 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int dpToPx(Context context, float dpValue) {
        return dp2px(context, dpValue);
    }

    public static int dip2px(Context context, float dpValue) {
        return dp2px(context, dpValue);
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public static int getStatusBarHeight(Context context) {
        // Looks up the framework dimension by name. getIdentifier returns 0 when there is none,
        // which leads to the 24dp fallback.
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resId > 0) {
            return context.getResources().getDimensionPixelSize(resId);
        }
        // The platform default is 24dp when the dimension is not published.
        return dp2px(context, 24f);
    }
}
