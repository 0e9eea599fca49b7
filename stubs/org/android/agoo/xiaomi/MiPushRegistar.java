// Stand-in for the umeng/agoo Xiaomi push channel (not served): registering the vendor channel does nothing here.
package org.android.agoo.xiaomi;

import android.content.Context;

/** Xiaomi vendor push channel; there is no vendor push service to register with. */
public class MiPushRegistar {

    /**
     * Empty body, all arguments ignored: the library registers the device with the Xiaomi push
     * service here.
     */
    public static void register(Context context, String appId, String appKey, boolean checkManifest) {
    }
}
