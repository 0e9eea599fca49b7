/*
 * Tells tablets from phones using the screen-size bits of the current configuration.
 */
package app.util;

import android.content.Context;
import android.content.res.Configuration;

/** Device facts the screens branch on. */
public class DeviceUtils {

    /** True for large and extra-large screens (tablets). */
    public static boolean isTablet(Context context) {
        if (context == null) {
            return false;
        }
        // The mask isolates the size class. Since large and extra-large are the two highest
        // values, a single >= check covers both.
        int size = context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
