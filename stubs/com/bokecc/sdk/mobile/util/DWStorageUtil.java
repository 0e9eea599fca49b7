// Stand-in for the bokecc VOD SDK (not served): where the SDK finds the app's storage.
package com.bokecc.sdk.mobile.util;

/**
 * Holds the storage set by the app.
 */
public class DWStorageUtil {

    private static DWSdkStorage storage;

    public static void setDWSdkStorage(DWSdkStorage dwSdkStorage) {
        storage = dwSdkStorage;
    }

    public static DWSdkStorage getDWSdkStorage() {
        return storage;
    }
}
