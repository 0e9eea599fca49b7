/*
 * Searches chat messages by keyword with a GET issued from the constructor, mapping the arguments
 * onto query keys: searchUserType becomes queryRange, userId becomes searchAfter and pageNum
 * becomes size. The interactive token from the DWLive singleton goes into the headers, a parsed
 * body becomes a CCChatHistoryInfo, and results go straight to the caller's callback, which is
 * used without a null check.
 */
package com.bokecc.sdk.mobile.live.common.network.request.live;

import com.bokecc.common.http.listener.RequestListener;
import com.bokecc.sdk.mobile.live.DWLive;
import com.bokecc.sdk.mobile.live.common.network.base.BaseNetworkRequest;
import com.bokecc.sdk.mobile.live.common.network.base.CCRequestCallback;
import com.bokecc.sdk.mobile.live.common.network.model.CCChatHistoryInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ChatQueryRequest extends BaseNetworkRequest<CCChatHistoryInfo> implements RequestListener {

    public ChatQueryRequest(String searchContent, int searchUserType, String userId, int pageNum, CCRequestCallback<CCChatHistoryInfo> callback) {
        super(callback);
        Map<String ,Object> params = new HashMap<>();
        params.put("keyword", searchContent);
        // queryRange and size are put in as Integer values while the other two parameters are
        // strings, so their encoding is left to onGet.
        params.put("queryRange", searchUserType);
        params.put("searchAfter", userId);
        params.put("size", pageNum);
        onGet("https://interactive-chat.streamhost.example/api/v2/chat/query", params, this);
    }

    @Override
    public Map<String, String> getRequestHeaders(){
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
        callback.onSuccess((CCChatHistoryInfo) o);
    }

    @Override
    public Object onParserBody(JSONObject contentJson) throws Exception {
        // Resets the inherited retry counter once a body has arrived to parse.
        retryCount = 0;
        return new CCChatHistoryInfo(contentJson);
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
