/*
 * setBackgroundAlpha changes the alpha in the activity window's layout attributes and sets or
 * clears FLAG_DIM_BEHIND to match; setWindowAlpha is a second name for it. Contexts that are not
 * activities, and activities without a window, are ignored.
 */
package util;

import android.app.Activity;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

/** Dims the activity window behind a popup (alpha below 1) and restores it (alpha 1). */
public class WindowUtil {

    public static void setBackgroundAlpha(Context context, float alpha) {
        if (!(context instanceof Activity)) {
            return;
        }
        Window window = ((Activity) context).getWindow();
        if (window == null) {
            return;
        }
        // The change below takes effect only once setAttributes hands the params back to the
        // window.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = alpha;
        // Example: 0.5 adds the dim flag and 1.0 clears it, so restoring with 1 also drops the
        // dimming.
        if (alpha < 1f) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        window.setAttributes(lp);
    }

    public static void setWindowAlpha(Context context, float alpha) {
        setBackgroundAlpha(context, alpha);
    }
}
