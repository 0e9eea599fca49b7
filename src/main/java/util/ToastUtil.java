/*
 * Thin wrappers over Toast.makeText with the short duration: one at the default position, one
 * centred, and show as a second name for showToast. A null context shows nothing.
 */
package util;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/** Short toasts; the one toast helper that every screen calls. */
public class ToastUtil {

    public static void showToast(Context context, String msg) {
        if (context != null) {
            // Using the application context means the toast holds no reference to the calling
            // activity.
            Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    public static void show(Context context, String msg) {
        showToast(context, msg);
    }

    public static void showCenterToast(Context context, String msg) {
        if (context != null) {
            Toast toast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
            // Gravity.CENTER with zero offsets places the toast in the middle of the screen.
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }
}
