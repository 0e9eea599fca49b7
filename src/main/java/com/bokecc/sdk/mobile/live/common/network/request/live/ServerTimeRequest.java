/*
 * Asks the time service for the current time of a room. The callback gets that value reduced by 6,
 * or -1 when the reported value is below 6.
 */
package com.bokecc.sdk.mobile.live.common.network.request.live;

import com.bokecc.common.http.listener.RequestListener;
import com.bokecc.sdk.mobile.live.common.network.base.BaseNetworkRequest;
import com.bokecc.sdk.mobile.live.common.network.base.CCRequestCallback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ServerTimeRequest extends BaseNetworkRequest<Integer> implements RequestListener {

    public ServerTimeRequest(String roomId, CCRequestCallback<Integer> callback) {
        super(callback);
        Map<String, String> map = new HashMap<>();
        map.put("roomid", roomId);
        // The room id is the only parameter and is sent exactly as given.
        onGet("https://clock.example/api/live/time", map, this);
    }

    @Override
    public Object onParserBody(JSONObject body) throws Exception {
        // A missing or non-numeric time key makes getInt throw JSONException. For example, 100
        // gives 94, 6 gives 0 and 5 gives -1.
        int time = body.getInt("time");
        if (time < 6) {
            return -1;
        } else {
            return time - 6; // 影响onRequestSuccess的回调
        }
    }

    @Override
    public boolean onHandleCode(int code, String message, Object body) {
        return false;
    }

    @Override
    public void onRequestSuccess(Object result) {
        callback.onSuccess((Integer) result);
    }

    @Override
    public void onRequestFailed(int code, String message) {
        callback.onFailure(code, message);
    }

    @Override
    public void onRequestCancel() {

    }
}
