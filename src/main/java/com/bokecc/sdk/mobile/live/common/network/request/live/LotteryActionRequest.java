/*
 * Fetches the lottery action for a room with a GET that carries a token header. The parsed
 * LotteryAction, or the failure code and message, goes to the callback.
 */
package com.bokecc.sdk.mobile.live.common.network.request.live;

import com.bokecc.common.http.listener.RequestListener;
import com.bokecc.sdk.mobile.live.common.network.base.BaseNetworkRequest;
import com.bokecc.sdk.mobile.live.common.network.base.CCRequestCallback;
import com.bokecc.sdk.mobile.live.common.network.base.LiveApiPaths;
import com.bokecc.sdk.mobile.live.pojo.LotteryAction;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class LotteryActionRequest extends BaseNetworkRequest<LotteryAction> implements RequestListener {
    public LotteryActionRequest(String accountId, String roomId, String token, CCRequestCallback<LotteryAction> callback) {
        super(callback);
        // The token is stored on the inherited field before onGet runs, so it is already set
        // whenever the base class asks getRequestHeaders for the headers.
        this.token = token;
        Map<String, String> params = new HashMap<>();
        params.put("accountId", accountId);
        params.put("roomId", roomId);
        onGet("https://live.example" + LiveApiPaths.LOTTERY_ACTION, params, this);
    }

    @Override
    public Map<String, String> getRequestHeaders() {
        // Keeps the base headers and adds the token under X-HD-Token, replacing any value the base
        // map already held for that name.
        Map<String, String> headers = super.getRequestHeaders();
        headers.put("X-HD-Token", token);
        return headers;
    }

    @Override
    public Object onParserBody(JSONObject body) throws Exception {
        return new LotteryAction(body);
    }

    @Override
    public boolean onHandleCode(int code, String message, Object body) {
        return false;
    }

    @Override
    public void onRequestSuccess(Object result) {
        callback.onSuccess((LotteryAction) result);
    }

    @Override
    public void onRequestFailed(int code, String message) {
        callback.onFailure(code, message);
    }

    @Override
    public void onRequestCancel() {

    }
}
