/*
 * Commits a check-in for one punch id within a session, issuing the GET from the constructor.
 * onParserBody turns a body that carries isRepeat into a PunchCommitRespone, and onRequestSuccess
 * forwards whatever response it receives to the callback unchanged.
 */
package com.bokecc.sdk.mobile.live.common.network.request.live;

import com.bokecc.common.http.listener.RequestListener;
import com.bokecc.sdk.mobile.live.common.network.base.BaseNetworkRequest;
import com.bokecc.sdk.mobile.live.common.network.base.CCRequestCallback;
import com.bokecc.sdk.mobile.live.pojo.PunchCommitRespone;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 签到请求
 */
public class PunchCommitRequest extends BaseNetworkRequest implements
        RequestListener {

    private static final String URL = "https://view.csslcloud.net/servlet/punch/commit";

    public PunchCommitRequest(String sessionId, String punchId, CCRequestCallback<PunchCommitRespone> callback) {
        super(callback);
        Map<String, Object> params = new HashMap<>();
        // Both parameters are added even when null or empty, unlike the report requests that
        // filter out blank values.
        params.put("punchId", punchId);
        params.put("sessionId", sessionId);
        onGet(URL, params, this);
    }

    @Override
    public boolean onHandleCode(int code, String message, Object body) {
        return false;
    }

    @Override
    public Object onParserBody(JSONObject bodyJson) throws Exception {
        // A null body or one without the isRepeat key yields null instead of a response object.
        if (bodyJson == null || !bodyJson.has("isRepeat")) {
            return null;
        }
        // For example {"isRepeat": true} gives a response with success true and repeat true, and
        // {"isRepeat": false} gives success true and repeat false.
        boolean isRepeat = bodyJson.optBoolean("isRepeat");
        PunchCommitRespone respone = new PunchCommitRespone();
        respone.setSuccess(true);
        respone.setRepeat(isRepeat);
        return respone;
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
        callback.onSuccess(response);
    }
}
