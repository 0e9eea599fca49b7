/*
 * Fetches subtitle data for one replay video of an account and delivers it as a
 * ReplayUrlInfo.SubtitleData. The constructor sets a timeout, then sends the GET with the account,
 * the replay id and device fields. The body is wrapped in SubtitleData and handed to the callback,
 * while failures pass through unchanged.
 */
package com.bokecc.sdk.mobile.live.common.network.request.replay;

import com.bokecc.common.http.listener.RequestListener;
import com.bokecc.sdk.mobile.live.common.network.base.BaseNetworkRequest;
import com.bokecc.sdk.mobile.live.common.network.base.CCRequestCallback;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayUrlInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ReplaySubtitleRequest extends BaseNetworkRequest implements RequestListener {

    public ReplaySubtitleRequest(String userId, String vid, CCRequestCallback<ReplayUrlInfo.SubtitleData> callback) {
        super(callback);
        Map<String, String> params = new HashMap<>();
        params.put("accountId", userId);
        params.put("replayId", vid);
        params.put("deviceType", "android-sdk");
        params.put("deviceVersion", "3.31.0");
        // The timeout is set before onGet so that it applies to this call.
        setTimeout(5000);
        onGet("https://api.vendor.example/replay/video/subtitles", params, this);
    }

    @Override
    public Object onParserBody(JSONObject jsonObject) throws Exception {
        // SubtitleData reads the fields; this method adds no checks of its own.
        return new ReplayUrlInfo.SubtitleData(jsonObject);
    }

    @Override
    public boolean onHandleCode(int i, String s, Object o) {
        return false;
    }

    @Override
    public void onRequestSuccess(Object o) {
        // The raw base type passes the value on without a cast.
        requestCallback.onSuccess(o);
    }

    @Override
    public void onRequestFailed(int errorCode, String errorMsg) {
        requestCallback.onFailure(errorCode, errorMsg);
    }

    @Override
    public void onRequestCancel() {

    }
}
