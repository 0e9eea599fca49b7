/*
 * Sends one live-play report as a GET whose query holds only the arguments that are neither null
 * nor empty. The response is ignored: nothing is parsed, success always reports null to the
 * callback, and failures pass the code and message through. The callback is used without a null
 * check, so one must be supplied.
 */
package com.bokecc.sdk.mobile.live.common.network.request.live;

import android.text.TextUtils;

import com.bokecc.common.http.listener.RequestListener;
import com.bokecc.sdk.mobile.live.common.network.base.BaseNetworkRequest;
import com.bokecc.sdk.mobile.live.common.network.base.CCRequestCallback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ReportLivePlayRequest extends BaseNetworkRequest<Object> implements RequestListener {
    public ReportLivePlayRequest(String userId, String roomId, String liveId, String viewerId, String upids, String terminal, String playerType, String ua, CCRequestCallback<Object> callback) {
        super(callback);

        Map<String, Object> params = new HashMap<>();
        // TextUtils.isEmpty is true for both null and "", so an absent argument is left out of the
        // query rather than sent blank.
        if (!TextUtils.isEmpty(userId)) {
            params.put("userid", userId);
        }
        if (!TextUtils.isEmpty(roomId)) {
            params.put("roomid", roomId);
        }
        if (!TextUtils.isEmpty(liveId)) {
            params.put("liveid", liveId);
        }
        if(!TextUtils.isEmpty(viewerId)){
            params.put("viewerid", viewerId);
        }
        if(!TextUtils.isEmpty(upids)){
            // The argument upids is sent under the singular key upid.
            params.put("upid", upids);
        }
        if (!TextUtils.isEmpty(terminal)) {
            params.put("terminal", terminal);
        }
        if (!TextUtils.isEmpty(ua)) {
            params.put("ua", ua);
        }
        if (!TextUtils.isEmpty(playerType)) {
            // playerType goes out under the result key, while the ua key carries the separate ua
            // argument.
            params.put("result", playerType);
        }
        onGet("https://report.streamhost.example/report/live/play", params, this);
    }

    @Override
    public void onRequestFailed(int code, String msg) {
        // No null check here, so a missing callback would fail at this call.
        callback.onFailure(code, msg);
    }

    @Override
    public void onRequestSuccess(Object o) {
        callback.onSuccess(null);
    }

    @Override
    public Object onParserBody(JSONObject contentJson) throws Exception {
        return null;
    }

    @Override
    public boolean onHandleCode(int errorCode, String errorMsg, Object data) {
        return false;
    }

    @Override
    public void onRequestCancel() {

    }
}
