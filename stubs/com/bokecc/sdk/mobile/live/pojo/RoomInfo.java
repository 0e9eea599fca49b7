// Stand-in for the bokecc live SDK (not served): the live room entered, handed to DWLiveLoginListener.onLogin.
package com.bokecc.sdk.mobile.live.pojo;

/**
 * Carries no data in this stand-in; the app reads none.
 */
public class RoomInfo {
}
