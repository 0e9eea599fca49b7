/*
 * Logs a viewer into a replay room and returns the server's answer as a LiveReplayInfo. The
 * constructor copies the ids, viewer name and token from a ReplayLoginInfo into query parameters,
 * adds fixed service, client and version values, and sends the GET at once. onParserBody wraps the
 * JSON body, and onRequestSuccess casts it for the typed callback.
 */
package com.bokecc.sdk.mobile.live.common.network.request.replay;

import android.text.TextUtils;

import com.bokecc.common.http.listener.RequestListener;
import com.bokecc.sdk.mobile.live.common.network.base.BaseNetworkRequest;
import com.bokecc.sdk.mobile.live.common.network.base.CCRequestCallback;
import com.bokecc.sdk.mobile.live.common.network.model.LiveReplayInfo;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayLoginInfo;

import java.util.HashMap;

import org.json.JSONObject;

public class ReplayLoginRequest extends BaseNetworkRequest<LiveReplayInfo> implements RequestListener {

    private final String tag = ReplayLoginRequest.class.getSimpleName();

    public ReplayLoginRequest(ReplayLoginInfo replayLoginInfo, CCRequestCallback<LiveReplayInfo> callback) {
        super(callback);
        HashMap<String, String> params = new HashMap<>();
        // replayLoginInfo must be non-null. These values are put even when they are null or empty,
        // since HashMap accepts null values.
        params.put("userid", replayLoginInfo.getUserId());
        params.put("roomid", replayLoginInfo.getRoomId());
        params.put("liveid", replayLoginInfo.getLiveId());
        params.put("recordid", replayLoginInfo.getRecordId());
        params.put("viewername", replayLoginInfo.getViewerName());
        params.put("viewertoken", replayLoginInfo.getViewerToken());
        // These three fixed values go with every login request, whatever the input.
        params.put("service", "3");
        params.put("client", "2");
        params.put("version", "3.31.0");
        // Only the group id is optional: an empty or null one leaves the groupid key out.
        if (!TextUtils.isEmpty(replayLoginInfo.getGroupId())) {
            params.put("groupid", replayLoginInfo.getGroupId());
        }
        onGet("https://api.vendor.example/api/callback/login", params, this);
    }

    @Override
    public Object onParserBody(JSONObject jsonObject) throws Exception {
        // All field reading happens in LiveReplayInfo; this method adds no checks on the body.
        return new LiveReplayInfo(jsonObject);
    }

    @Override
    public boolean onHandleCode(int i, String s, Object o) {
        return false;
    }

    @Override
    public void onRequestSuccess(Object o) {
        requestCallback.onSuccess((LiveReplayInfo) o);
    }

    @Override
    public void onRequestFailed(int errorCode, String errorMsg) {
        requestCallback.onFailure(errorCode, errorMsg);
    }

    @Override
    public void onRequestCancel() {

    }
}
