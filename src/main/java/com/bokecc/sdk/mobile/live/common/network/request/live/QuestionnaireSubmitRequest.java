/*
 * Submits a viewer's questionnaire answers by GET, identified by a session cookie rather than a
 * token, and hands the server's "msg" text to the callback. Parameters go in only when non-empty.
 * The request headers are replaced entirely by a cookie, a user agent and an accept header.
 */
package com.bokecc.sdk.mobile.live.common.network.request.live;

import android.text.TextUtils;

import com.bokecc.common.http.listener.RequestListener;
import com.bokecc.sdk.mobile.live.common.network.base.BaseNetworkRequest;
import com.bokecc.sdk.mobile.live.common.network.base.CCRequestCallback;
import com.bokecc.sdk.mobile.live.util.HttpUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 问卷提交
 */
public class QuestionnaireSubmitRequest extends BaseNetworkRequest<String> implements RequestListener {

    /**
     * Assigned before onGet runs, so it is already set whenever getRequestHeaders reads it for the
     * cookie.
     */
    private final String sessionId;

    public QuestionnaireSubmitRequest(String selfUserId, String roomId, String questId, String viewerId,
                                      String viewerName, String answers, String sessionId, CCRequestCallback<String> callback) {
        super(callback);
        this.sessionId = sessionId;
        Map<String, String> params = new HashMap<>();
        // Each field is added only when TextUtils.isEmpty is false, so null and "" are both left
        // out rather than sent empty; for example, a null viewerName sends no viewername key at
        // all.
        if (!TextUtils.isEmpty(selfUserId)) {
            params.put("userid", selfUserId);
        }
        if (!TextUtils.isEmpty(roomId)) {
            params.put("roomid", roomId);
        }
        if (!TextUtils.isEmpty(questId)) {
            params.put("questionnaireid", questId);
        }
        if (!TextUtils.isEmpty(viewerId)) {
            params.put("viewerid", viewerId);
        }
        if (!TextUtils.isEmpty(viewerName)) {
            params.put("viewername", viewerName);
        }
        if (!TextUtils.isEmpty(answers)) {
            params.put("answers", answers);
        }
        this.onGet("https://survey.stream-host.example/api/questionnaire/submit", params, this);
    }

    @Override
    public Map<String, String> getRequestHeaders() {
        // A new map is built instead of taking the base class headers, so only these three headers
        // go out.
        Map<String, String> requestHeaders = new HashMap<>();
        requestHeaders.put("Cookie", "sessionid=" + sessionId);
        requestHeaders.put("user-agent", HttpUtil.getUserAgent());
        requestHeaders.put("accept", "*/*");
        return requestHeaders;
    }

    @Override
    public boolean onHandleCode(int code, String message, Object data) {
        return false;
    }

    @Override
    public Object onParserBody(JSONObject jsonObject) throws Exception {
        // Returns the "msg" string when the key exists and null otherwise; onRequestSuccess passes
        // that null on as a success value, so the callback must accept null.
        if (jsonObject.has("msg")) {
            return jsonObject.getString("msg");
        }
        return null;
    }

    @Override
    public void onRequestCancel() {

    }

    @Override
    public void onRequestSuccess(Object data) {
        // callback must be non-null, as it is used unchecked.
        callback.onSuccess(((String) data));
    }

    @Override
    public void onRequestFailed(int code, String msg) {
        callback.onFailure(code, msg);
    }
}
