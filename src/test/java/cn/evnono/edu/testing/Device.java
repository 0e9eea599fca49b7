/*
 * Gives Robolectric's device what app code reads from a phone: mounted external storage, StatFs
 * figures for the app's external and internal files folders taken from the host disk those folders
 * sit on, and a fixed ANDROID_ID. prepare has to run before the code that reads them.
 */
package cn.evnono.edu.testing;

import android.content.Context;
import android.os.Environment;
import android.provider.Settings;

import java.io.File;

import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

/**
 * The host's part: what a phone has and Robolectric's device lacks (mounted storage with the sizes of
 * the real disk its folders are on, a device id).
 */
public final class Device {
    private Device() {}

    public static void prepare(Context context) {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        for (File dir : new File[]{context.getExternalFilesDir(null), context.getFilesDir()}) {
            ShadowStatFs.registerStats(dir, blocks(dir.getTotalSpace()), blocks(dir.getFreeSpace()), blocks(dir.getUsableSpace()));
        }
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "0a1b2c3d4e5f6a7b");
    }

    /**
     * The division drops any partial block. The min caps the count at Integer.MAX_VALUE, so a disk
     * with more blocks than an int holds does not wrap to a negative number on the cast.
     */
    private static int blocks(long bytes) {
        return (int) Math.min(Integer.MAX_VALUE, bytes / ShadowStatFs.BLOCK_SIZE);
    }
}
