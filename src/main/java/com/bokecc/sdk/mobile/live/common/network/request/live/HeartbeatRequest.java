/*
 * Sends a playback heartbeat report as a GET as soon as the object is built, passing itself as the
 * listener so the outcome comes back through onRequestSuccess or onRequestFailed. Only non-empty
 * arguments become query parameters. No response body is read: success reaches the caller's
 * callback as a null value, and failure arrives as the code and message.
 */
package com.bokecc.sdk.mobile.live.common.network.request.live;

import android.text.TextUtils;

import com.bokecc.common.http.listener.RequestListener;
import com.bokecc.sdk.mobile.live.common.network.base.BaseNetworkRequest;
import com.bokecc.sdk.mobile.live.common.network.base.CCRequestCallback;

import java.util.HashMap;

import org.json.JSONObject;

public class HeartbeatRequest extends BaseNetworkRequest<Object> implements
        RequestListener {

    public HeartbeatRequest(String userId, String roomId, String liveId, String viewerId, String upId,
                                   String terminal, String ua, String vdrop, String avgbytes, String block, CCRequestCallback<Object> callback) {
        super(callback);

        // TextUtils.isEmpty is true for both null and "", so such arguments are left out of the
        // query rather than sent blank; for example an empty block omits the block key entirely.
        HashMap<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(userId)){
            map.put("userid", userId);
        }
        if (!TextUtils.isEmpty(roomId)){
            map.put("roomid", roomId);
        }
        if (!TextUtils.isEmpty(liveId)){
            map.put("liveid", liveId);
        }
        if (!TextUtils.isEmpty(viewerId)){
            map.put("viewerid", viewerId);
        }
        if (!TextUtils.isEmpty(upId)){
            map.put("upid", upId);
        }
        if (!TextUtils.isEmpty(terminal)){
            map.put("terminal", terminal);
        }
        if (!TextUtils.isEmpty(ua)){
            map.put("ua", ua);
        }
        if (!TextUtils.isEmpty(vdrop)){
            map.put("vdrop", vdrop);
        }
        if (!TextUtils.isEmpty(avgbytes)){
            map.put("avgbytes", avgbytes);
        }
        if (!TextUtils.isEmpty(block)){
            map.put("block", block);
        }

        // super(callback) has to run before this call because the listener methods below report
        // through the inherited callback field.
        onGet("https://report.csslcloud.net/report/live/heartbeat", map, this);
    }

    @Override
    public boolean onHandleCode(int code, String message, Object body) {
        return false;
    }

    @Override
    public Object onParserBody(JSONObject bodyJson) throws Exception {
        // Nothing is taken from the body, and onRequestSuccess ignores its argument in any case.
        return null;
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
        callback.onSuccess(null);
    }
}
