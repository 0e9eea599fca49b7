/*
 * Fetches one page of chat history for a given minId by issuing a GET from the constructor, with
 * the page number fixed at "1". Because the request passes itself as the listener, its overrides
 * supply the interactive token header, turn the body into a CCChatHistoryListInfo, and forward
 * success or failure to the caller's callback. The callback is used without a null check, so one
 * must be supplied.
 */
package com.bokecc.sdk.mobile.live.common.network.request.live;

import com.bokecc.common.http.listener.RequestListener;
import com.bokecc.sdk.mobile.live.DWLive;
import com.bokecc.sdk.mobile.live.common.network.base.BaseNetworkRequest;
import com.bokecc.sdk.mobile.live.common.network.base.CCRequestCallback;
import com.bokecc.sdk.mobile.live.common.network.model.CCChatHistoryListInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ChatHistoryListRequest extends BaseNetworkRequest<CCChatHistoryListInfo> implements RequestListener {

    public ChatHistoryListRequest(String minId, CCRequestCallback<CCChatHistoryListInfo> callback) {
        super(callback);
        Map<String ,Object> params = new HashMap<>();
        params.put("pageNo", "1");
        params.put("minId", minId);
        onGet("https://interactive-chat.streamhost.example/api/v2/chat", params, this);
    }

    @Override
    public Map<String, String> getRequestHeaders(){
        Map<String, String> headers = new HashMap<>();
        // The token is read from the DWLive singleton each time headers are built, so it has to be
        // set before the request runs.
        headers.put("interactive-token", DWLive.getInstance().interactToken);
        return headers;
    }

    @Override
    public void onRequestFailed(int code, String msg) {
        callback.onFailure(code, msg);
    }

    @Override
    public void onRequestSuccess(Object o) {
        callback.onSuccess((CCChatHistoryListInfo) o);
    }

    @Override
    public Object onParserBody(JSONObject contentJson) throws Exception {
        // Resets the inherited retry counter once a body has arrived to parse.
        retryCount = 0;
        return new CCChatHistoryListInfo(contentJson);
    }

    @Override
    public boolean onHandleCode(int errorCode, String errorMsg, Object data) {
        // Returns false for every code, so no error code gets special handling here.
        return false;
    }

    @Override
    public void onRequestCancel() {

    }

}
