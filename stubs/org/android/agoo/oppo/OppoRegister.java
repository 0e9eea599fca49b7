// Stand-in for the umeng/agoo OPPO push channel (not served): registering the vendor channel does nothing here.
package org.android.agoo.oppo;

import android.content.Context;

/** OPPO vendor push channel; there is no vendor push service to register with. */
public class OppoRegister {

    /**
     * Empty body, both keys ignored: the library registers the device with the OPPO push service
     * here.
     */
    public static void register(Context context, String appKey, String appSecret) {
    }
}
