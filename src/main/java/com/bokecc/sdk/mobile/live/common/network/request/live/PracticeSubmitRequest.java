/*
 * Sends a viewer's answer to a practice as a GET whose query holds the session id, practice id and
 * options, each only when non-empty. The cookie, user-agent and accept headers replace the base
 * headers. The reply's practice object is parsed into a PracticeSubmitResultInfo for the callback.
 */
package com.bokecc.sdk.mobile.live.common.network.request.live;

import android.text.TextUtils;

import com.bokecc.common.http.listener.RequestListener;
import com.bokecc.sdk.mobile.live.common.network.base.BaseNetworkRequest;
import com.bokecc.sdk.mobile.live.common.network.base.CCRequestCallback;
import com.bokecc.sdk.mobile.live.pojo.PracticeSubmitResultInfo;
import com.bokecc.sdk.mobile.live.util.HttpUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PracticeSubmitRequest extends BaseNetworkRequest<PracticeSubmitResultInfo> implements RequestListener {
    private final String sessionId;

    public PracticeSubmitRequest(String sessionId, String practiceId, String options, CCRequestCallback<PracticeSubmitResultInfo> callback) {
        super(callback);
        this.sessionId = sessionId;
        Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(sessionId)) {
            map.put("sessionId", sessionId);
        }
        if (!TextUtils.isEmpty(practiceId)) {
            map.put("practiceId", practiceId);
        }
        // The options travel as one opaque string; null or empty options leave the parameter out
        // entirely.
        if (!TextUtils.isEmpty(options)) {
            map.put("options", options);
        }
        onGet("https://practice.example/api/practice/submit", map, this);
    }

    @Override
    public Map<String, String> getRequestHeaders() {
        Map<String, String> headers = new HashMap<>();
        // The cookie uses the stored sessionId even when it was empty and so left out of the
        // query, which gives the text sessionId= in that case.
        headers.put("Cookie", "sessionId=" + sessionId);
        headers.put("user-agent", HttpUtil.getUserAgent());
        headers.put("accept", "*/*");
        return headers;
    }

    @Override
    public Object onParserBody(JSONObject body) throws Exception {
        // A reply with no practice key gives a null result rather than a failure.
        if (body.has("practice")) {
            JSONObject jsonObject = body.getJSONObject("practice");
            PracticeSubmitResultInfo resultInfo = new PracticeSubmitResultInfo(jsonObject);
            return resultInfo;
        }
        return null;
    }

    @Override
    public boolean onHandleCode(int code, String message, Object body) {
        return false;
    }

    @Override
    public void onRequestSuccess(Object result) {
        callback.onSuccess((PracticeSubmitResultInfo) result);
    }

    @Override
    public void onRequestFailed(int code, String message) {
        callback.onFailure(code, message);
    }

    @Override
    public void onRequestCancel() {

    }
}
