/*
 * Fetches one practice by practice id and session id with a GET on a relative path and hands the
 * outcome to a CCRequestCallback. The base request drives the flow: onParserBody turns the JSON
 * body into a value, then onRequestSuccess or onRequestFailed forwards it to the callback, while a
 * cancel reaches no callback.
 */
package com.bokecc.sdk.mobile.live.common.network.request.replay;

import com.bokecc.common.http.listener.RequestListener;
import com.bokecc.sdk.mobile.live.common.network.base.BaseNetworkRequest;
import com.bokecc.sdk.mobile.live.common.network.base.CCRequestCallback;
import com.bokecc.sdk.mobile.live.pojo.PracticeInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PracticeInfoRequest extends BaseNetworkRequest implements RequestListener {

    private final String tag = PracticeInfoRequest.class.getSimpleName();

    public PracticeInfoRequest(String practiceId, String sessionId, CCRequestCallback<PracticeInfo> callback) {
        super(callback);
        Map<String, String> params = new HashMap<>();
        params.put("practiceId", practiceId);
        params.put("sessionId", sessionId);
        onGet("/api/practice/info", params, this);
    }

    @Override
    public Object onParserBody(JSONObject jsonObject) throws Exception {
        // getInt throws if isExist is missing or not numeric, so such a body fails parsing instead
        // of yielding null.
        int isExist = jsonObject.getInt("isExist");
        // Any isExist other than 1 returns null, and onRequestSuccess passes that null to
        // onSuccess unchanged.
        if (isExist == 1) {
            JSONObject object = jsonObject.getJSONObject("practice");
            PracticeInfo practiceInfo = new PracticeInfo(object);
            return practiceInfo;
        }
        return null;
    }

    @Override
    public boolean onHandleCode(int i, String s, Object o) {
        return false;
    }

    @Override
    public void onRequestSuccess(Object o) {
        // The base class is used raw here, so the value goes on without a cast: a PracticeInfo or
        // null.
        requestCallback.onSuccess(o);
    }

    @Override
    public void onRequestFailed(int errorCode, String errorMsg) {
        requestCallback.onFailure(errorCode, errorMsg);
    }

    @Override
    public void onRequestCancel() {

    }
}
