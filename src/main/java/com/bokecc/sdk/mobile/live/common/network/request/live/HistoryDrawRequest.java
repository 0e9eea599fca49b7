/*
 * Fetches a live room's history drawing data with a GET keyed by account and room, and turns the
 * JSON body into a LiveHistoryDrawBean. The object is its own listener, and onRequestSuccess casts
 * its data to the bean type that onParserBody builds.
 */
package com.bokecc.sdk.mobile.live.common.network.request.live;

import com.bokecc.common.http.listener.RequestListener;
import com.bokecc.sdk.mobile.live.common.network.base.BaseNetworkRequest;
import com.bokecc.sdk.mobile.live.common.network.base.CCRequestCallback;
import com.bokecc.sdk.mobile.live.replay.pojo.LiveHistoryDrawBean;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 获取直播历史绘图数据
 */

public class HistoryDrawRequest extends BaseNetworkRequest<LiveHistoryDrawBean> implements RequestListener {

    private final String tag = HistoryDrawRequest.class.getSimpleName();

    public HistoryDrawRequest(String accountId, String roomId, String token, CCRequestCallback<LiveHistoryDrawBean> callback) {
        super(callback);
        // Writes the static token shared by BaseNetworkRequest, so other requests on that base
        // made afterward see this value too.
        BaseNetworkRequest.token = token;
        Map<String, String> params = new HashMap<>();
        params.put("accountId", accountId);
        params.put("roomId", roomId);
        this.onGet("https://view.stream-host.example/live/data/dp/draw", params, this);
    }

    @Override
    public Object onParserBody(JSONObject jsonObject) throws Exception {
        return new LiveHistoryDrawBean(jsonObject);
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
        // callback is used without a null check here, so it must be non-null.
        callback.onSuccess(((LiveHistoryDrawBean) data));
    }

    @Override
    public void onRequestFailed(int code, String msg) {
        callback.onFailure(code, msg);
    }
}
