// Stand-in for the umeng/agoo Huawei push channel (not served): registering the vendor channel does nothing here.
package org.android.agoo.huawei;

import android.content.Context;

/** Huawei vendor push channel; there is no vendor push service to register with. */
public class HuaWeiRegister {

    /**
     * Empty body: the library registers the device with the Huawei push service here; this stub
     * does nothing.
     */
    public static void register(Context context) {
    }
}
