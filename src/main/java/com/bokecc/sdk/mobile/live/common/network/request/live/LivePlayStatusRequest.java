/*
 * Asks the live service for the play status of one session. The constructor builds the query from
 * the account, room and session ids and starts a GET at once, with itself as the listener. On
 * success the parsed LivePlayStatusInfo goes to the callback, and on failure the code and message
 * go to it unchanged.
 */
package com.bokecc.sdk.mobile.live.common.network.request.live;

import com.bokecc.common.http.listener.RequestListener;
import com.bokecc.sdk.mobile.live.common.network.base.BaseNetworkRequest;
import com.bokecc.sdk.mobile.live.common.network.base.CCRequestCallback;
import com.bokecc.sdk.mobile.live.common.network.base.LiveApiPaths;
import com.bokecc.sdk.mobile.live.pojo.LivePlayStatusInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class LivePlayStatusRequest extends BaseNetworkRequest<LivePlayStatusInfo> implements RequestListener {

    /**
     * All three ids go into the query exactly as given; nothing here checks them for null or
     * empty.
     */
    public LivePlayStatusRequest(String accountId, String roomId, String sessionId, CCRequestCallback<LivePlayStatusInfo> callback) {
        super(callback);
        Map<String, String> map = new HashMap<>();
        map.put("accountId", accountId);
        map.put("roomId", roomId);
        map.put("sessionId", sessionId);
        onGet("https://live.example" + LiveApiPaths.PLAY_STATUS, map, this);
    }

    @Override
    public Object onParserBody(JSONObject body) throws Exception {
        return LivePlayStatusInfo.toLivePlayStatusInfo(body);
    }

    @Override
    public boolean onHandleCode(int code, String message, Object body) {
        return false;
    }

    @Override
    public void onRequestSuccess(Object result) {
        callback.onSuccess((LivePlayStatusInfo) result);
    }

    @Override
    public void onRequestFailed(int code, String message) {
        callback.onFailure(code, message);
    }

    /**
     * Cancellation reaches neither callback method, so a caller waiting on the callback hears
     * nothing when this request is cancelled.
     */
    @Override
    public void onRequestCancel() {

    }
}
