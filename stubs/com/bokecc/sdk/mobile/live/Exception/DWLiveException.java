// Stand-in for the bokecc live SDK (not served): a live-room error.
package com.bokecc.sdk.mobile.live.Exception;

/**
 * Reported to the login listener when a room cannot be entered.
 */
public class DWLiveException extends Exception {

    public DWLiveException(String message) {
        super(message);
    }
}
