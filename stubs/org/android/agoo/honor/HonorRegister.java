// Stand-in for the umeng/agoo Honor push channel (not served): registering the vendor channel does nothing here.
package org.android.agoo.honor;

import android.content.Context;

/** Honor vendor push channel; there is no vendor push service to register with. */
public class HonorRegister {

    /**
     * Empty body: the library registers the device with the Honor push service here; this stub
     * does nothing.
     */
    public static void register(Context context) {
    }
}
