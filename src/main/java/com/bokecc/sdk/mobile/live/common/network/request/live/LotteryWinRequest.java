/*
 * Asks whether the viewer won a given lottery. The constructor sends a GET with the account, room
 * and lottery ids, and the parsed LotteryWinInfo, or the failure code and message, goes to the
 * callback.
 */
package com.bokecc.sdk.mobile.live.common.network.request.live;

import com.bokecc.common.http.listener.RequestListener;
import com.bokecc.sdk.mobile.live.common.network.base.BaseNetworkRequest;
import com.bokecc.sdk.mobile.live.common.network.base.CCRequestCallback;
import com.bokecc.sdk.mobile.live.common.network.base.LiveApiPaths;
import com.bokecc.sdk.mobile.live.pojo.LotteryWinInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class LotteryWinRequest extends BaseNetworkRequest<LotteryWinInfo> implements RequestListener {

    public LotteryWinRequest(String accountId, String roomId, String lotteryId, String token,
                             CCRequestCallback<LotteryWinInfo> callback) {
        super(callback);
        // Kept on the inherited token field; unlike the other lottery requests in this package,
        // this class adds no X-HD-Token header itself.
        this.token = token;
        Map<String, String> params = new HashMap<>();
        params.put("accountId", accountId);
        params.put("roomId", roomId);
        params.put("lotteryId", lotteryId);
        onGet("https://live.example" + LiveApiPaths.LOTTERY_WIN, params, this);
    }

    @Override
    public Object onParserBody(JSONObject body) throws Exception {
        // Parsing is left entirely to the LotteryWinInfo constructor, and anything it throws
        // escapes through the throws clause.
        return new LotteryWinInfo(body);
    }

    @Override
    public boolean onHandleCode(int code, String message, Object body) {
        return false;
    }

    @Override
    public void onRequestSuccess(Object result) {
        callback.onSuccess((LotteryWinInfo) result);
    }

    @Override
    public void onRequestFailed(int code, String message) {
        callback.onFailure(code, message);
    }

    @Override
    public void onRequestCancel() {

    }
}
