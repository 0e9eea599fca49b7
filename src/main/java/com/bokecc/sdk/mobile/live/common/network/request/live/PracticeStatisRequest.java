/*
 * Fetches the answer statistics for one practice with a GET and returns the reply's practice
 * object as a PracticeStatisInfo. Unlike the other practice requests, this one always sends
 * practiceId, and its headers carry no user agent.
 */
package com.bokecc.sdk.mobile.live.common.network.request.live;

import android.text.TextUtils;

import com.bokecc.common.http.listener.RequestListener;
import com.bokecc.sdk.mobile.live.common.network.base.BaseNetworkRequest;
import com.bokecc.sdk.mobile.live.common.network.base.CCRequestCallback;
import com.bokecc.sdk.mobile.live.pojo.PracticeStatisInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PracticeStatisRequest extends BaseNetworkRequest<PracticeStatisInfo> implements RequestListener {
    private final String sessionId;

    public PracticeStatisRequest(String sessionId, String practiceId, CCRequestCallback<PracticeStatisInfo> callback) {
        super(callback);
        Map<String, String> map = new HashMap<>();
        this.sessionId = sessionId;
        if (!TextUtils.isEmpty(sessionId)) {
            map.put("sessionId", sessionId);
        }
        // A null practiceId is sent as an empty value, so the practiceId parameter is always
        // present; an empty string is sent as is.
        if (practiceId == null) {
            practiceId = "";
        }
        map.put("practiceId", practiceId);
        onGet("https://practice.example/api/practice/statis", map, this);
    }

    @Override
    public Map<String, String> getRequestHeaders() {
        // Only the cookie and accept headers are sent, and they are built fresh rather than taken
        // from the base class.
        Map<String, String> headers = new HashMap<>();
        headers.put("Cookie", "sessionId=" + sessionId);
        headers.put("accept", "*/*");
        return headers;
    }

    @Override
    public Object onParserBody(JSONObject body) throws Exception {
        // Returns null when the reply has no practice key; a practice value that is not an object
        // makes getJSONObject throw.
        if (body.has("practice")) {
            JSONObject jsonObject = body.getJSONObject("practice");
            PracticeStatisInfo statisInfo = new PracticeStatisInfo(jsonObject);
            return statisInfo;
        }
        return null;
    }

    @Override
    public boolean onHandleCode(int code, String message, Object body) {
        return false;
    }

    @Override
    public void onRequestSuccess(Object result) {
        callback.onSuccess((PracticeStatisInfo) result);
    }

    @Override
    public void onRequestFailed(int code, String message) {
        callback.onFailure(code, message);
    }

    @Override
    public void onRequestCancel() {

    }
}
