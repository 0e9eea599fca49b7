/*
 * Deletes the app's internal cache directory and, when external storage is mounted, its external
 * cache directory. Each tree is removed depth-first through deleteRecursively.
 */
package app.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class CacheCleaner {
    public static void clearAppCaches(Context context) {
        // 清理内部缓存目录
        if (context.getCacheDir() != null) {
            deleteRecursively(context.getCacheDir());
        }
        // 清理外部存储缓存（如果存在）
        if (Environment.getExternalStorageState()
                .equals(Environment.MEDIA_MOUNTED)) {
            if (context.getExternalCacheDir() != null) {
                deleteRecursively(context.getExternalCacheDir());
            }
        }
    }

    /**
     * Children go first because File.delete removes only empty directories. The first failed child
     * stops the walk and returns false; on success the directory passed in is deleted as well.
     */
    public static boolean deleteRecursively(File file) {
        if (file != null && file.isDirectory()) {
            String[] children = file.list();
            for (int i = 0; i < children.length; i++) {
                if (!deleteRecursively(new File(file, children[i]))) {
                    return false;
                }
            }
        }
        return file.delete();
    }
}
