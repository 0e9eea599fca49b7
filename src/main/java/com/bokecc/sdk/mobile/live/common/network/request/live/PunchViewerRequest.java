/*
 * Asks whether a check-in is currently open for a session, firing the GET from the constructor.
 * When the body reports one, onParserBody copies the punch object's fields into a PunchAction of
 * type START_PUNCH; otherwise it returns null. Success and failure are forwarded to the callback
 * as received.
 */
package com.bokecc.sdk.mobile.live.common.network.request.live;

import com.bokecc.common.http.listener.RequestListener;
import com.bokecc.sdk.mobile.live.common.network.base.BaseNetworkRequest;
import com.bokecc.sdk.mobile.live.common.network.base.CCRequestCallback;
import com.bokecc.sdk.mobile.live.pojo.PunchAction;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 签到动作查询请求
 */
public class PunchViewerRequest extends BaseNetworkRequest implements
        RequestListener {

    private static final String URL = "https://view.csslcloud.net/servlet/punch/viewer";

    public PunchViewerRequest(String sessionId, CCRequestCallback<PunchAction> callback) {
        super(callback);
        Map<String, Object> params = new HashMap<>();
        params.put("sessionId", sessionId);
        onGet(URL, params, this);
    }

    @Override
    public boolean onHandleCode(int code, String message, Object body) {
        return false;
    }

    @Override
    public Object onParserBody(JSONObject bodyJson) throws Exception {
        // All three conditions must hold: a non-null body, isExists true (optBoolean gives false
        // when the key is absent) and a punch key; for example {"isExists": false, "punch": {}}
        // yields null.
        if (bodyJson == null || !bodyJson.optBoolean("isExists") || !bodyJson.has("punch")) {
            return null;
        }
        // getJSONObject throws a JSONException if punch is present but is not an object.
        JSONObject object = bodyJson.getJSONObject("punch");
        PunchAction punchAction = new PunchAction();
        // Each field is copied only when its key is present, so absent keys leave the
        // PunchAction's own default; remainDuration is read with getInt, which throws if the value
        // can't be read as an int.
        if (object.has("id")) {
            punchAction.setId(object.getString("id"));
        }
        if (object.has("expireTime")) {
            punchAction.setExpireTime(object.getString("expireTime"));
        }
        if (object.has("remainDuration")) {
            punchAction.setRemainDuration(object.getInt("remainDuration"));
        }
        if (object.has("tips")) {
            punchAction.setTips(object.getString("tips"));
        }
        // The type is set whichever fields were present.
        punchAction.setType(PunchAction.Action.START_PUNCH);
        return punchAction;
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
        callback.onSuccess(response);
    }
}
