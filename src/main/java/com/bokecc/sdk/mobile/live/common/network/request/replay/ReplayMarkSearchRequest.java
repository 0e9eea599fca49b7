/*
 * Looks up the marked points of one replay for an account and returns them as a ReplayDotListData.
 * The constructor stores the token in the inherited accessToken field, sends the same token as the
 * X-HD-Token query parameter, and issues the GET. Parsing and callback forwarding follow the same
 * path as in the other replay requests.
 */
package com.bokecc.sdk.mobile.live.common.network.request.replay;

import com.bokecc.common.http.listener.RequestListener;
import com.bokecc.sdk.mobile.live.common.network.base.BaseNetworkRequest;
import com.bokecc.sdk.mobile.live.common.network.base.CCRequestCallback;
import com.bokecc.sdk.mobile.live.common.network.model.ReplayDotListData;

import java.util.HashMap;

import org.json.JSONObject;

public class ReplayMarkSearchRequest extends BaseNetworkRequest<ReplayDotListData> implements RequestListener {
    public ReplayMarkSearchRequest(String token, String userId, String recordId, CCRequestCallback<ReplayDotListData> callback) {
        super(callback);
        // Assigned before onGet so the base request already holds the token when the call is made.
        accessToken = token;
        HashMap<String, String> params = new HashMap<>();
        params.put("accountId", userId);
        params.put("replayId", recordId);
        params.put("X-HD-Token", accessToken);
        onGet("https://api.vendor.example/api/replay/mark/search", params, this);
    }

    @Override
    public Object onParserBody(JSONObject jsonObject) throws Exception {
        // The whole body is handed to ReplayDotListData without any status check here.
        return new ReplayDotListData(jsonObject);
    }

    @Override
    public boolean onHandleCode(int i, String s, Object o) {
        return false;
    }

    @Override
    public void onRequestSuccess(Object o) {
        requestCallback.onSuccess((ReplayDotListData) o);
    }

    @Override
    public void onRequestFailed(int errorCode, String errorMsg) {
        requestCallback.onFailure(errorCode, errorMsg);
    }

    @Override
    public void onRequestCancel() {

    }
}
