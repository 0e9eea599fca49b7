/*
 * Revokes one chat message by POSTing its id together with fixed status values, with the
 * interactive token from DWLive sent as a header. The response body is never turned into data:
 * onParserBody returns null, and success reports an empty string to the callback.
 */
package com.bokecc.sdk.mobile.live.common.network.request.live;

import com.bokecc.common.http.listener.RequestListener;
import com.bokecc.sdk.mobile.live.DWLive;
import com.bokecc.sdk.mobile.live.common.network.base.BaseNetworkRequest;
import com.bokecc.sdk.mobile.live.common.network.base.CCRequestCallback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ChatRevokeRequest extends BaseNetworkRequest<String> implements RequestListener {
    public ChatRevokeRequest(String chatId, CCRequestCallback<String> callback) {
        super(callback);
        Map<String, Object> data = new HashMap<>();
        // chatIds is sent as an array, here always holding exactly one id.
        String[] arr = new String[1];
        arr[0] = chatId;
        data.put("chatIds", arr);
        // status 1 and checkStatus 10 are sent unchanged on every revoke.
        data.put("status", 1);
        data.put("checkStatus", 10);
        onPost("https://interactive-chat.streamhost.example/api/v2/chat/revoke", data, this);
    }

    @Override
    public Map<String, String> getRequestHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("interactive-token", DWLive.getInstance().interactToken);
        return headers;
    }

    @Override
    public void onRequestFailed(int code, String msg) {
        callback.onFailure(code, msg);
    }

    @Override
    public void onRequestSuccess(Object o) {
        // The parsed object is always null, so success passes an empty string instead of any data.
        callback.onSuccess("");
    }

    @Override
    public Object onParserBody(JSONObject contentJson) throws Exception {
        retryCount = 0;
        return null;
    }

    @Override
    public boolean onHandleCode(int errorCode, String errorMsg, Object data) {
        return false;
    }

    @Override
    public void onRequestCancel() {

    }
}
