/*
 * Requests pusher socket nodes for a live room by POSTing room, user and client details to
 * NODES_URL and parsing the reply into SocketUrlBean. The constructor sends right away, so
 * creating the object starts the request. The running flag is 1 while an attempt is outstanding
 * and 0 after success, final failure or cancellation, and isRunning reads it. A failure is resent
 * up to two more times before the callback receives the error.
 */
package com.bokecc.sdk.mobile.live.manager.common.requset;

import app.bean.ApiErrorBean;
import app.bean.SocketUrlBean;
import com.bokecc.sdk.mobile.live.manager.common.base.InteractiveUrls;
import com.bokecc.sdk.mobile.live.manager.common.base.TypeCapture;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;

public class PusherNodesRequest extends CcRequest<SocketUrlBean> {

    /**
     * 1 while a request is in flight, 0 otherwise; atomic so isRunning can be read from another
     * thread.
     */
    private AtomicInteger running = new AtomicInteger();

    /**
     * 业务线
     */
    private String businessLine;
    /**
     * 直播间SESSION
     */
    private String sessionId;
    private String accountId;
    /**
     * 直播间ID
     */
    private String roomId;
    /**
     * 用户ID
     */
    private String userId;
    /**
     * 用户名称
     */
    private String username;
    /**
     * 用户角色
     */
    private int role;
    private int isSeminar;
    /**
     * socket版本
     */
    private int socketVersion = 1;
    /**
     * 权限
     */
    private String authority = "WRITE";
    /**
     * 模块
     */
    private String module = "LIVE";
    /**
     * 客户端类型
     */
    private String clientType = "ANDROID_BASE";
    /**
     * 客户端版本
     */
    private String clientVersion = "1.3.0";

    public PusherNodesRequest(String businessLine, String sessionId, String accountId, String roomId, String userId, String username, int role, int isSeminar, Callback2<SocketUrlBean> callback) {
        super(callback);
        this.businessLine = businessLine;
        this.sessionId = sessionId;
        this.accountId = accountId;
        this.roomId = roomId;
        this.userId = userId;
        this.username = username;
        this.role = role;
        this.isSeminar = isSeminar;
        // Marked running before send so isRunning is already true during the first attempt; the
        // fields are assigned first because getBody reads them during send.
        running.set(1);

        send();


    }

    @Override
    public HashMap<String, Object> getParams() {
        return null;
    }

    @Override
    public int getMethod() {
        return METHOD_POST;
    }

    @Override
    public Type getDataType() {
        // The type captured by this anonymous TypeCapture subclass is what onRequestSuccess hands
        // to the Gson converter.
        return new TypeCapture<SocketUrlBean>() {
        }.type;
    }

    @Override
    public String getUrl() {
        return InteractiveUrls.NODES_URL;
    }

    @Override
    public HashMap<String, Object> getHeaders() {
        return null;
    }

    @Override
    public void resetState() {
        running.set(0);
    }

    public boolean isRunning() {
        return running.get() == 1;
    }

    @Override
    public HashMap<String, Object> getBody() {
        // Combines the caller's identity fields with the fixed socket version, module, authority,
        // client type and client version; services is a JSON array holding the single entry "all".
        HashMap<String, Object> params = new HashMap<>();
        params.put("businessLine", businessLine);
        params.put("sessionId", sessionId);
        params.put("accountId", accountId);
        params.put("roomId", roomId);
        params.put("userId", userId);
        params.put("username", username);
        params.put("role", role);
        params.put("isSeminar", isSeminar);
        params.put("socketVer", socketVersion);
        params.put("module", module);
        params.put("authority", authority);
        params.put("clientType", clientType);
        params.put("clientVersion", clientVersion);
        JSONArray services = new JSONArray();
        services.put("all");

        params.put("services", services);
        return params;
    }

    @Override
    public void onSuccess(SocketUrlBean result) {
        running.set(0);
        if (callback != null) {
            callback.onSuccess(result);
        }
    }

    @Override
    public void onFailure(ApiErrorBean error) {
        // With retryCount starting at 0, the first and second failures each resend (retryCount
        // becomes 1, then 2), and the third failure reports the error, so at most three attempts
        // are made.
        if (retryCount < 2) {
            retryCount++;
            running.set(1);
            send();
        } else {
            running.set(0);
            if (callback != null) {
                callback.onFailure(error);
            }
        }
    }


}
