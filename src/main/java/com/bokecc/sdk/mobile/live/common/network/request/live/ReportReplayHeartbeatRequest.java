/*
 * Sends a replay heartbeat report as a GET. User, room, record, terminal, player type and playback
 * statistics are added only when non-empty, while viewerid and upid are added on every call.
 * Nothing is parsed from the reply: success always reports null and failures pass the code and
 * message to the callback, which must be non-null.
 */
package com.bokecc.sdk.mobile.live.common.network.request.live;

import android.text.TextUtils;

import com.bokecc.common.http.listener.RequestListener;
import com.bokecc.sdk.mobile.live.common.network.base.BaseNetworkRequest;
import com.bokecc.sdk.mobile.live.common.network.base.CCRequestCallback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ReportReplayHeartbeatRequest extends BaseNetworkRequest<Object> implements RequestListener {
    public ReportReplayHeartbeatRequest(String userId, String roomId, String recordId, String terminal, String playerType, String vdrop, String cdnrate, String block, CCRequestCallback<Object> callback) {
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
            // playerType is sent under ua here, whereas the live-play report takes ua as a
            // separate argument and puts playerType under result.
            params.put("ua", playerType);
        }
        if(!TextUtils.isEmpty(vdrop)){
            params.put("vdrop", vdrop);
        }
        if(!TextUtils.isEmpty(cdnrate)){
            // The cdnrate argument is sent under the key avgbytes.
            params.put("avgbytes", cdnrate);
        }
        if(!TextUtils.isEmpty(block)){
            params.put("block", block);
        }
        // Both keys get fixed literal text on every call and do not come from any argument.
        params.put("viewerid", "viewerid");
        params.put("upid", "upid");
        onGet("https://report.streamhost.example/report/replay/heartbeat", params, this);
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
