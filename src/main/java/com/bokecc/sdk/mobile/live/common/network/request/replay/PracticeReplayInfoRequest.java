/*
 * Asks for the practice list of one replay record in a session and delivers it as a
 * ReplayPracticeList. The constructor sends the GET right away with this object as listener.
 * onParserBody wraps the whole JSON body, and onRequestSuccess casts it back for the typed
 * callback. Failures pass their code and message through unchanged.
 */
package com.bokecc.sdk.mobile.live.common.network.request.replay;

import com.bokecc.common.http.listener.RequestListener;
import com.bokecc.sdk.mobile.live.common.network.base.BaseNetworkRequest;
import com.bokecc.sdk.mobile.live.common.network.base.CCRequestCallback;
import com.bokecc.sdk.mobile.live.common.network.model.ReplayPracticeList;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PracticeReplayInfoRequest extends BaseNetworkRequest<ReplayPracticeList> implements RequestListener {

    private final String tag = PracticeReplayInfoRequest.class.getSimpleName();

    public PracticeReplayInfoRequest(String recordId, String sessionId, CCRequestCallback<ReplayPracticeList> callback) {
        super(callback);
        Map<String, String> params = new HashMap<>();
        params.put("recordId", recordId);
        params.put("sessionId", sessionId);
        onGet("https://practice.vendor.example/api/v1/practice/replay/info", params, this);
    }

    @Override
    public Object onParserBody(JSONObject jsonObject) throws Exception {
        // The full body goes to ReplayPracticeList, which does all field reading; no status field
        // is checked here.
        return new ReplayPracticeList(jsonObject);
    }

    @Override
    public boolean onHandleCode(int i, String s, Object o) {
        // Returning false leaves every response code to the base request's own handling.
        return false;
    }

    @Override
    public void onRequestSuccess(Object o) {
        requestCallback.onSuccess((ReplayPracticeList) o);
    }

    @Override
    public void onRequestFailed(int errorCode, String errorMsg) {
        requestCallback.onFailure(errorCode, errorMsg);
    }

    @Override
    public void onRequestCancel() {

    }
}
