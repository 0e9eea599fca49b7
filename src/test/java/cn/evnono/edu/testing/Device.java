package cn.evnono.edu.testing;

import android.content.Context;
import android.os.Environment;
import android.provider.Settings;

import org.robolectric.shadows.ShadowEnvironment;

/** The host's part: what a phone has and Robolectric's device lacks (mounted storage, a device id). */
public final class Device {
    private Device() {}

    public static void prepare(Context context) {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "0a1b2c3d4e5f6a7b");
    }
}
