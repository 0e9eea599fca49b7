/*
 * Loads the custom emoji list for a replay. The constructor stores the token in the base class's
 * static field, builds a fixed query of account, replay, device type and device version, and
 * starts the GET. onParserBody converts the customEmoji array into a list, and both listener
 * methods check for a null callback before forwarding.
 */
package com.bokecc.sdk.mobile.live.common.network.request.replay;

import com.bokecc.common.http.listener.RequestListener;
import com.bokecc.sdk.mobile.live.common.network.base.BaseNetworkRequest;
import com.bokecc.sdk.mobile.live.common.network.base.CCRequestCallback;
import com.bokecc.sdk.mobile.live.common.network.base.LiveApiPaths;
import com.bokecc.sdk.mobile.live.logging.ELog;
import com.bokecc.sdk.mobile.live.pojo.CustomEmoji;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义表情请求
 */
public class CustomEmojiRequest
        extends BaseNetworkRequest<ArrayList<CustomEmoji>>
        implements RequestListener {


    public CustomEmojiRequest(String token, String userId, String liveId, CCRequestCallback<ArrayList<CustomEmoji>> callback) {
        super(callback);
        // token is static in BaseNetworkRequest, so this assignment replaces any token set earlier
        // by another request and stays visible to every request created afterwards.
        BaseNetworkRequest.token = token;
        HashMap<String, Object> params = new HashMap<>();
        // userId is sent as accountId and liveId as replayId; both are added even when null.
        params.put("accountId", userId);
        params.put("replayId", liveId);
        params.put("deviceType", "android-sdk");
        params.put("deviceVersion", "3.31.0");
        // 发送请求
        onGet("https://view.csslcloud.net" + LiveApiPaths.CUSTOM_EMOJI_PATH, params, this);
    }

    @Override
    public boolean onHandleCode(int code, String message, Object body) {
        return false;
    }

    @Override
    public Object onParserBody(JSONObject bodyJson) throws Exception {
        JSONArray jsonArray = bodyJson.optJSONArray("customEmoji");
        // A missing, non-array or empty customEmoji value yields null, not an empty list, so a
        // replay with no emojis reaches the callback as null.
        if (jsonArray != null && jsonArray.length() > 0) {
            ArrayList<CustomEmoji> mCustomEmojiList = new ArrayList<>();
            try {
                CustomEmoji emoji;
                for (int i = 0; i < jsonArray.length(); i++) {
                    emoji = new CustomEmoji(jsonArray.getJSONObject(i));
                    mCustomEmojiList.add(emoji);
                }
            } catch (JSONException e) {
                ELog.e("CCCustomEmojiRequest", "parseCustomEmoji error");
                return null;
            }
            return mCustomEmojiList;
        }
        return null;
    }

    @Override
    public void onRequestCancel() {

    }

    @Override
    public void onRequestFailed(int code, String msg) {
        // Unlike the other requests, a null callback is tolerated here and the failure is simply
        // dropped.
        if (callback != null) {
            callback.onFailure(code, msg);
        }
    }

    @Override
    public void onRequestSuccess(Object response) {
        if (callback != null) {
            // Unchecked cast; the response must be the list built by onParserBody or null.
            callback.onSuccess((ArrayList<CustomEmoji>) response);
        }
    }
}
