/*
 * Fetches one questionnaire's definition. The constructor keeps sessionId for getRequestHeaders,
 * puts the non-empty ids into the query and starts the GET, so the session id travels twice: as a
 * query parameter and as a cookie header. onParserBody wraps the body's questionnaire object in a
 * QuestionnaireInfo, and onRequestSuccess casts the response back to that type for the callback.
 */
package com.bokecc.sdk.mobile.live.common.network.request.live;

import android.text.TextUtils;

import com.bokecc.common.http.listener.RequestListener;
import com.bokecc.sdk.mobile.live.common.network.base.BaseNetworkRequest;
import com.bokecc.sdk.mobile.live.common.network.base.CCRequestCallback;
import com.bokecc.sdk.mobile.live.pojo.QuestionnaireInfo;
import com.bokecc.sdk.mobile.live.util.HttpUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class QuestionnaireInfoRequest extends BaseNetworkRequest<QuestionnaireInfo>
        implements RequestListener {

    /**
     * Held only so getRequestHeaders can build the Cookie header; it is set once in the
     * constructor.
     */
    private final String sessionId;

    public QuestionnaireInfoRequest(String questionnaireId,
                                String sessionId,
                                CCRequestCallback<QuestionnaireInfo> callback) {
        super(callback);
        this.sessionId = sessionId;
        HashMap<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(questionnaireId)) {
            params.put("questionnaireId", questionnaireId);
        }
        if (!TextUtils.isEmpty(sessionId)) {
            params.put("sessionId", sessionId);
        }
        onGet("https://eva.csslcloud.net/api/questionnaire/info", params, this);
    }

    @Override
    public Map<String, String> getRequestHeaders() {
        Map<String, String> headers = new HashMap<>();
        // Built from the field even when the query parameter was left out, so a null session id
        // yields the cookie text "sessionid=null".
        headers.put("Cookie", "sessionid=" + sessionId);
        headers.put("user-agent", HttpUtil.getUserAgent());
        headers.put("accept", "*/*");
        return headers;
    }

    @Override
    public boolean onHandleCode(int code, String message, Object body) {
        return false;
    }

    @Override
    public Object onParserBody(JSONObject bodyJson) throws Exception {
        // The body is dereferenced without a null check, so a non-null body is expected; without a
        // questionnaire key the method returns null.
        if (bodyJson.has("questionnaire")) {
            JSONObject jsonObject = bodyJson.getJSONObject("questionnaire");
            return new QuestionnaireInfo(jsonObject);
        }
        return null;
    }

    @Override
    public void onRequestCancel() {

    }

    @Override
    public void onRequestFailed(int code, String msg) {
        callback.onFailure(code, msg);
    }

    @Override
    public void onRequestSuccess(Object response) {
        // The cast requires the response to be a QuestionnaireInfo or null; any other type throws
        // ClassCastException.
        callback.onSuccess((QuestionnaireInfo) response);
    }
}
