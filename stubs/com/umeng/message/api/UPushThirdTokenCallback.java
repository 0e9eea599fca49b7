// Stand-in for the umeng push SDK (not served): token of a vendor push channel (Mi, Huawei, ...).
package com.umeng.message.api;

public interface UPushThirdTokenCallback {

    void onToken(String type, String token);
}
