/*
 * Sends a GET for a room's interaction-classroom timer and parses the body into a
 * CCInteractionTimer. Unlike most requests here, it builds on TokenNetworkRequest and sends the
 * token as a header on top of the base headers. Results and errors reach the callback only when
 * one was given.
 */
package com.bokecc.sdk.mobile.live.common.network.request.live;

import com.bokecc.common.http.listener.RequestListener;
import com.bokecc.sdk.mobile.live.common.network.base.CCRequestCallback;
import com.bokecc.sdk.mobile.live.common.network.base.TokenNetworkRequest;
import com.bokecc.sdk.mobile.live.common.network.model.CCInteractionTimer;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 【互动课堂】计时器操作
 */
public class InteractionTimerRequest extends TokenNetworkRequest<CCInteractionTimer> implements RequestListener {

    public InteractionTimerRequest(String token, String userId, String roomId, CCRequestCallback<CCInteractionTimer> callback) {
        super(callback);
        // The token is static and the header reads it only when headers are built, so if another
        // request sets a different token before then, that token is the one sent.
        TokenNetworkRequest.token = token;
        Map<String, String> params = new HashMap<>();
        params.put("accountId", userId);
        params.put("roomId", roomId);
        params.put("deviceType", "android-sdk");
        params.put("deviceVersion", "3.31.0");
        onGet("https://view.stream-host.example/live/interaction/timer", params, this);
    }

    @Override
    public Map<String, String> getRequestHeaders() {
        // Starts from the base class's header map and adds one entry, so any headers the base
        // supplies are kept.
        Map<String, String> requestHeaders = super.getRequestHeaders();
        requestHeaders.put("X-HD-Token", TokenNetworkRequest.token);
        return requestHeaders;
    }

    @Override
    public Object onParserBody(JSONObject jsonObject) throws Exception {
        return new CCInteractionTimer(jsonObject);
    }

    @Override
    public boolean onHandleCode(int code, String message, Object data) {
        return false;
    }

    @Override
    public void onRequestCancel() {

    }

    @Override
    public void onRequestSuccess(Object data) {
        if (callback != null) {
            callback.onSuccess(((CCInteractionTimer) data));
        }
    }

    @Override
    public void onRequestFailed(int code, String msg) {
        if (callback != null) {
            callback.onFailure(code, msg);
        }

    }
}
