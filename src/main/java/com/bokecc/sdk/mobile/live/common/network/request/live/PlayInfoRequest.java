/*
 * Asks the play service for a room's playback info for one user, optionally in low-latency mode.
 * It packs the response into a LivePlayInfo holding the play id and, when present, a PlayInfo
 * built from the "live" object. Unlike most requests here, it sets no token.
 */
package com.bokecc.sdk.mobile.live.common.network.request.live;

import com.bokecc.common.http.listener.RequestListener;
import com.bokecc.sdk.mobile.live.common.network.base.BaseNetworkRequest;
import com.bokecc.sdk.mobile.live.common.network.base.CCRequestCallback;
import com.bokecc.sdk.mobile.live.common.network.model.LivePlayInfo;
import com.bokecc.sdk.mobile.live.pojo.PlayInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * PlayInfoRequest
 */

public class PlayInfoRequest extends BaseNetworkRequest<LivePlayInfo> implements RequestListener {

    public PlayInfoRequest(String selfUserId, String roomId, boolean lowLatency,
                           CCRequestCallback<LivePlayInfo> callback) {
        super(callback);
        Map<String, String> params = new HashMap<>();
        params.put("userid", selfUserId);
        params.put("roomid", roomId);
        // The flag is sent only when true; a false value leaves the parameter out rather than
        // sending "0".
        if (lowLatency) {
            params.put("lowlatency", "1");
        }
        this.onGet("https://play.stream-host.example/api/rtmp/play", params, this);
    }

    @Override
    public Object onParserBody(JSONObject jsonObject) throws Exception {
        LivePlayInfo livePlayInfo = new LivePlayInfo();
        // optString yields an empty string when "upid" is absent, so the play id set here is never
        // null.
        livePlayInfo.setPlayId(jsonObject.optString("upid"));
        JSONObject live = jsonObject.optJSONObject("live");
        // Without a "live" object the request still succeeds, with the play id set and no
        // PlayInfo, so callers must allow for that.
        if (live != null) {
            PlayInfo playInfo = new PlayInfo();
            playInfo.init(live);
            livePlayInfo.setPlayInfo(playInfo);
        }
        return livePlayInfo;
    }

    @Override
    public boolean onHandleCode(int code, String message, Object data) {
        return false;
    }

    @Override
    public void onRequestCancel() {

    }

    @Override
    public void onRequestSuccess(Object data) {
        // callback is called without a null check, so it must be non-null.
        callback.onSuccess(((LivePlayInfo) data));
    }

    @Override
    public void onRequestFailed(int code, String msg) {
        callback.onFailure(code, msg);
    }
}
