/*
 * Fetches answer statistics for a questionnaire, following the same shape as the info request: the
 * session id is kept for the cookie header, the non-empty ids become query parameters, and the GET
 * starts in the constructor. onParserBody hands the whole body to QuestionnaireStatisInfo without
 * checking any key, and onRequestSuccess casts the response for the callback.
 */
package com.bokecc.sdk.mobile.live.common.network.request.live;

import android.text.TextUtils;

import com.bokecc.common.http.listener.RequestListener;
import com.bokecc.sdk.mobile.live.common.network.base.BaseNetworkRequest;
import com.bokecc.sdk.mobile.live.common.network.base.CCRequestCallback;
import com.bokecc.sdk.mobile.live.pojo.QuestionnaireStatisInfo;
import com.bokecc.sdk.mobile.live.util.HttpUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class QuestionnaireStatisInfoRequest extends BaseNetworkRequest<QuestionnaireStatisInfo>
        implements RequestListener {

    private final String sessionId;

    public QuestionnaireStatisInfoRequest(String questionnaireId,
                                          String sessionId,
                                          CCRequestCallback<QuestionnaireStatisInfo> callback) {
        super(callback);
        this.sessionId = sessionId;
        HashMap<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(sessionId)) {
            // This endpoint takes lowercase keys (sessionid, questionnaireid), unlike the
            // camelCase keys of the info request, so the two parameter maps are not
            // interchangeable.
            params.put("sessionid", sessionId);
        }
        if (!TextUtils.isEmpty(questionnaireId)) {
            params.put("questionnaireid", questionnaireId);
        }
        onGet("https://eva.csslcloud.net/api/questionnaire/statis/info", params, this);
    }

    @Override
    public Map<String, String> getRequestHeaders() {
        Map<String, String> headers = new HashMap<>();
        // The cookie is built from the field regardless of whether the query key was added; a null
        // session id gives the text "sessionid=null".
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
        // The body is not inspected here; it goes to the QuestionnaireStatisInfo constructor
        // whole.
        return new QuestionnaireStatisInfo(bodyJson);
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
        // The response must be a QuestionnaireStatisInfo or null, or the cast throws
        // ClassCastException.
        callback.onSuccess((QuestionnaireStatisInfo) response);
    }
}
