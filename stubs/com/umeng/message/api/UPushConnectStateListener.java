// Stand-in for the umeng push SDK (not served): state of the push connection.
package com.umeng.message.api;

public interface UPushConnectStateListener {

    void onConnectStateChanged(boolean online);
}
