/*
 * Fetches a live room's history page-turn and animation data with a GET keyed by account and room,
 * and parses the body into a LiveHistoryPageAndAnimBean. The object is its own listener, and
 * onRequestSuccess casts to the bean type that onParserBody builds.
 */
package com.bokecc.sdk.mobile.live.common.network.request.live;

import com.bokecc.common.http.listener.RequestListener;
import com.bokecc.sdk.mobile.live.common.network.base.BaseNetworkRequest;
import com.bokecc.sdk.mobile.live.common.network.base.CCRequestCallback;
import com.bokecc.sdk.mobile.live.replay.pojo.LiveHistoryPageAndAnimBean;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 获取直播历史翻页和动画数据
 */
public class HistoryPageRequest extends BaseNetworkRequest<LiveHistoryPageAndAnimBean> implements RequestListener {

    private final String tag = HistoryPageRequest.class.getSimpleName();

    public HistoryPageRequest(String accountId, String roomId, String token, CCRequestCallback<LiveHistoryPageAndAnimBean> callback) {
        super(callback);
        // Sets the static token on BaseNetworkRequest, which is shared with every other request on
        // that base.
        BaseNetworkRequest.token = token;
        Map<String, String> params = new HashMap<>();
        params.put("accountId", accountId);
        params.put("roomId", roomId);
        this.onGet("https://view.stream-host.example/live/data/dp/page", params, this);
    }

    @Override
    public Object onParserBody(JSONObject jsonObject) throws Exception {
        return new LiveHistoryPageAndAnimBean(jsonObject);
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
        // No null check on callback, so one must be supplied.
        callback.onSuccess(((LiveHistoryPageAndAnimBean) data));
    }

    @Override
    public void onRequestFailed(int code, String msg) {
        callback.onFailure(code, msg);
    }
}
