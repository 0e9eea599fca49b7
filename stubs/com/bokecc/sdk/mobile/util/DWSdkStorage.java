// Stand-in for the bokecc VOD SDK (not served): the key-value storage the app hands the SDK.
package com.bokecc.sdk.mobile.util;

/**
 * String storage the SDK keeps its small settings in.
 */
public interface DWSdkStorage {
    void put(String key, String value);

    String get(String key);
}
