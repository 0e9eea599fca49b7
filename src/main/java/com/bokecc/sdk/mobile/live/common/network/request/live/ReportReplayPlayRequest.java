/*
 * Sends a replay play report as a GET carrying whichever of user, room, record, terminal, player
 * type and result are non-empty, plus viewerid and upid on every call. Nothing is parsed from the
 * reply: success always reports null and failures pass the code and message through. The callback
 * is used without a null check.
 */
package com.bokecc.sdk.mobile.live.common.network.request.live;

import android.text.TextUtils;

import com.bokecc.common.http.listener.RequestListener;
import com.bokecc.sdk.mobile.live.common.network.base.BaseNetworkRequest;
import com.bokecc.sdk.mobile.live.common.network.base.CCRequestCallback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ReportReplayPlayRequest extends BaseNetworkRequest<Object> implements RequestListener {
    public ReportReplayPlayRequest(String userId, String roomId, String recordId, String terminal, String result, String playerType, CCRequestCallback<Object> callback) {
        super(callback);

        Map<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(userId)) {
            params.put("userid", userId);
        }
        if (!TextUtils.isEmpty(roomId)) {
            params.put("roomid", roomId);
        }
        if (!TextUtils.isEmpty(recordId)) {
            params.put("recordid", recordId);
        }
        if (!TextUtils.isEmpty(terminal)) {
            params.put("terminal", terminal);
        }
        if (!TextUtils.isEmpty(playerType)) {
            // playerType is sent under the ua key, as in the other replay reports.
            params.put("ua", playerType);
        }
        if(!TextUtils.isEmpty(result)){
            // Here the result key takes the result argument, unlike the live-play report, which
            // fills it from playerType.
            params.put("result", result);
        }
        // Both keys get fixed literal text on every call and do not come from any argument.
        params.put("viewerid", "viewerid");
        params.put("upid", "upid");
        onGet("https://report.streamhost.example/report/replay/play", params, this);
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
