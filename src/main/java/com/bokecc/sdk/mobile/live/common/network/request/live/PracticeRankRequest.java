/*
 * Fetches the ranking for one practice with a GET authenticated by a sessionId cookie, sending the
 * session and practice ids only when they are non-empty. The reply's practice object becomes a
 * PracticeRankInfo for the callback, and a failure passes on its code and message.
 */
package com.bokecc.sdk.mobile.live.common.network.request.live;

import android.text.TextUtils;

import com.bokecc.common.http.listener.RequestListener;
import com.bokecc.sdk.mobile.live.common.network.base.BaseNetworkRequest;
import com.bokecc.sdk.mobile.live.common.network.base.CCRequestCallback;
import com.bokecc.sdk.mobile.live.pojo.PracticeRankInfo;
import com.bokecc.sdk.mobile.live.util.HttpUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PracticeRankRequest extends BaseNetworkRequest<PracticeRankInfo> implements RequestListener {
    /**
     * Kept for the cookie header built in getRequestHeaders.
     */
    private final String sessionId;

    public PracticeRankRequest(String sessionId, String practiceId, CCRequestCallback<PracticeRankInfo> callback) {
        super(callback);
        this.sessionId = sessionId;
        Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(sessionId)) {
            map.put("sessionId", sessionId);
        }
        if (!TextUtils.isEmpty(practiceId)) {
            map.put("practiceId", practiceId);
        }
        onGet("https://practice.example/api/practice/ranking", map, this);
    }

    @Override
    public Map<String, String> getRequestHeaders() {
        // The headers are built from scratch, so none of the base class's headers are sent; the
        // cookie carries the session id as given, or sessionId=null when it is null.
        Map<String, String> headers = new HashMap<>();
        headers.put("Cookie", "sessionId=" + sessionId);
        headers.put("user-agent", HttpUtil.getUserAgent());
        headers.put("accept", "*/*");
        return headers;
    }

    @Override
    public Object onParserBody(JSONObject body) throws Exception {
        // Without a practice key the result is null, and the cast in onRequestSuccess lets that
        // null through to the callback.
        if (body.has("practice")) {
            JSONObject jsonObject = body.getJSONObject("practice");
            PracticeRankInfo practiceRankInfo = new PracticeRankInfo(jsonObject);
            return practiceRankInfo;
        }
        return null;
    }

    @Override
    public boolean onHandleCode(int code, String message, Object body) {
        return false;
    }

    @Override
    public void onRequestSuccess(Object result) {
        callback.onSuccess((PracticeRankInfo) result);
    }

    @Override
    public void onRequestFailed(int code, String message) {
        callback.onFailure(code, message);
    }

    @Override
    public void onRequestCancel() {

    }
}
