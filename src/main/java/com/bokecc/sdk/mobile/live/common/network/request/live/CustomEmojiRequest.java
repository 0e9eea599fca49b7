/*
 * Requests the custom emoji list for a room with a GET that carries the account, the room and the
 * device fields, then wraps the JSON body in a CustomEmojiList for the caller. The object passes
 * itself to onGet as the listener, so the response comes back through the parse, success and
 * failure methods below.
 */
package com.bokecc.sdk.mobile.live.common.network.request.live;

import com.bokecc.common.http.listener.RequestListener;
import com.bokecc.sdk.mobile.live.common.network.base.BaseNetworkRequest;
import com.bokecc.sdk.mobile.live.common.network.base.CCRequestCallback;
import com.bokecc.sdk.mobile.live.common.network.base.LiveApiPaths;
import com.bokecc.sdk.mobile.live.pojo.CustomEmojiList;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 自定义表情 请求接口
 */
public class CustomEmojiRequest extends BaseNetworkRequest<CustomEmojiList> implements RequestListener {

    public CustomEmojiRequest(String token, String userId, String roomId, CCRequestCallback<CustomEmojiList> callback) {
        super(callback);
        // token is static on BaseNetworkRequest, so this assignment replaces the token for every
        // request built on that base, not just this one.
        BaseNetworkRequest.token = token;
        Map<String, String> params = new HashMap<>();
        params.put("accountId", userId);
        params.put("roomId", roomId);
        params.put("deviceType", "android-sdk");
        params.put("deviceVersion", "3.31.0");
        this.onGet("https://view.stream-host.example" + LiveApiPaths.CUSTOM_EMOJI_PATH, params, this);
    }

    @Override
    public Object onParserBody(JSONObject jsonObject) throws Exception {
        return new CustomEmojiList(jsonObject);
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

        // Both outcomes check callback for null first, so a request made without a callback still
        // runs and its result is dropped.
        if (callback != null)
            callback.onSuccess(((CustomEmojiList) data));
    }

    @Override
    public void onRequestFailed(int code, String msg) {
        if (callback != null)
            callback.onFailure(code, msg);
    }
}
