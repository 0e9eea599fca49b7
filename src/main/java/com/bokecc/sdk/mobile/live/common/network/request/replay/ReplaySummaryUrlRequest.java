/*
 * Asks for the URL of a replay's generated summary and delivers it as a String. The constructor
 * stores the token in the inherited accessToken field, adds the account, the replay id and fixed
 * client fields, and sends the GET. onParserBody pulls out the summaryUrl field, and
 * onRequestSuccess passes it on.
 */
package com.bokecc.sdk.mobile.live.common.network.request.replay;

import com.bokecc.common.http.listener.RequestListener;
import com.bokecc.sdk.mobile.live.common.network.base.BaseNetworkRequest;
import com.bokecc.sdk.mobile.live.common.network.base.CCRequestCallback;

import java.util.HashMap;

import org.json.JSONObject;

public class ReplaySummaryUrlRequest extends BaseNetworkRequest<String> implements RequestListener {

    private final String tag = ReplaySummaryUrlRequest.class.getSimpleName();

    public ReplaySummaryUrlRequest(String token, String userId, String vid, CCRequestCallback<String> callback) {
        super(callback);
        // Assigned before onGet so the token is already in place when the request is sent.
        accessToken = token;
        HashMap<String, String> params = new HashMap<>();
        params.put("accountId", userId);
        params.put("replayId", vid);
        params.put("service", "3");
        params.put("client", "2");
        params.put("version", "3.31.0");
        onGet("https://api.vendor.example/replay/ai/summary/url", params, this);
    }

    @Override
    public Object onParserBody(JSONObject jsonObject) throws Exception {
        // When the key is missing the callback gets an empty string rather than null, so callers
        // should test for empty.
        if (jsonObject.has("summaryUrl")) {
            String summaryUrl = jsonObject.optString("summaryUrl");
            return summaryUrl;
        } else {
            return "";
        }
    }

    @Override
    public boolean onHandleCode(int i, String s, Object o) {
        return false;
    }

    @Override
    public void onRequestSuccess(Object o) {
        requestCallback.onSuccess((String) o);
    }

    @Override
    public void onRequestFailed(int errorCode, String errorMsg) {
        requestCallback.onFailure(errorCode, errorMsg);
    }

    @Override
    public void onRequestCancel() {

    }
}
