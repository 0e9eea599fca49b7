// Stand-in for the umeng/agoo vivo push channel (not served): registering the vendor channel does nothing here.
package org.android.agoo.vivo;

import android.content.Context;

/** vivo vendor push channel; there is no vendor push service to register with. */
public class VivoRegister {

    /**
     * Empty body: the library registers the device with the vivo push service here; this stub does
     * nothing.
     */
    public static void register(Context context) {
    }
}
