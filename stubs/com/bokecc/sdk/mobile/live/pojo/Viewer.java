// Stand-in for the bokecc live SDK (not served): the viewer who entered a room, handed to DWLiveLoginListener.onLogin.
package com.bokecc.sdk.mobile.live.pojo;

/**
 * Carries no data in this stand-in; the app reads none.
 */
public class Viewer {
}
