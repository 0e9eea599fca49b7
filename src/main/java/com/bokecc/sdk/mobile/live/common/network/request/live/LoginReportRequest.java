/*
 * Reports a viewer login with a GET started from the constructor, with this object as the
 * listener. Each of the seven identifiers becomes a query parameter only when it is non-empty. The
 * body is not parsed: success is passed on as null, failure as code and message, and a
 * cancellation reaches no one.
 */
package com.bokecc.sdk.mobile.live.common.network.request.live;

import android.text.TextUtils;

import com.bokecc.common.http.listener.RequestListener;
import com.bokecc.sdk.mobile.live.common.network.base.BaseNetworkRequest;
import com.bokecc.sdk.mobile.live.common.network.base.CCRequestCallback;

import java.util.HashMap;

import org.json.JSONObject;

public class LoginReportRequest extends BaseNetworkRequest<Object>
        implements RequestListener {

    public LoginReportRequest(String userId, String roomId, String liveId, String viewerId,
                                     String upId, String terminal, String ua, CCRequestCallback<Object> callback) {
        super(callback);

        // Keys are added only for non-empty values; for example a null upId and an empty ua leave
        // at most the other five keys in the query.
        HashMap<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(userId)) {
            map.put("userid", userId);
        }
        if (!TextUtils.isEmpty(roomId)) {
            map.put("roomid", roomId);
        }
        if (!TextUtils.isEmpty(liveId)) {
            map.put("liveid", liveId);
        }
        if (!TextUtils.isEmpty(viewerId)) {
            map.put("viewerid", viewerId);
        }
        if (!TextUtils.isEmpty(upId)) {
            map.put("upid", upId);
        }
        if (!TextUtils.isEmpty(terminal)) {
            map.put("terminal", terminal);
        }
        if (!TextUtils.isEmpty(ua)) {
            map.put("ua", ua);
        }

        onGet("https://report.csslcloud.net/report/live/login", map, this);
    }

    @Override
    public void finishTask(Object response) {
        super.finishTask(response);
    }

    @Override
    public boolean onHandleCode(int code, String message, Object body) {
        return false;
    }

    @Override
    public Object onParserBody(JSONObject bodyJson) throws Exception {
        // Returns nothing because onRequestSuccess always sends null to the callback.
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
