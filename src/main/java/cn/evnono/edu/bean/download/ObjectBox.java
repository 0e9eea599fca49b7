/*
 * Keeps one BoxStore per process in a static field. init opens it in the "objectbox" folder of the
 * files dir and get hands it out, so init must run before any call to get.
 */
package cn.evnono.edu.bean.download;

import android.content.Context;

import com.bokecc.vod.data.MyObjectBox;

import java.io.File;

import io.objectbox.BoxStore;

/**
 * Holds the app's one ObjectBox store (downloads and video positions), kept in the files dir.
 */
public class ObjectBox {

    private static BoxStore boxStore;
    private static File storeDir;

    public static synchronized void init(Context context) {
        File dir = new File(context.getFilesDir(), "objectbox");
        // BaseApp.init may run more than once; a store already open on this directory is kept.
        if (boxStore != null && !boxStore.isClosed() && dir.equals(storeDir)) {
            return;
        }
        // Reached when the store is closed or points at another directory. The old store is closed
        // before a new one is built into the same field.
        if (boxStore != null) {
            boxStore.close();
        }
        boxStore = MyObjectBox.builder().directory(dir).build();
        storeDir = dir;
    }

    public static BoxStore get() {
        if (boxStore == null) {
            throw new IllegalStateException("ObjectBox.init(Context) has not been called");
        }
        return boxStore;
    }
}
