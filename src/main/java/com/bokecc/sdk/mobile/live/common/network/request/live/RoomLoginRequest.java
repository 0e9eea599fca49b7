/*
 * Logs a viewer into a live room. The constructor copies the user and room ids, plus whichever
 * viewer fields are non-null and non-empty, from LoginInfo into the query, adds fixed service,
 * client and version values, and sends a GET. getRequestHeaders describes the app and the device,
 * creating the shared DeviceInfo on first use. The reply becomes a LiveRoomInfo for the callback.
 */
package com.bokecc.sdk.mobile.live.common.network.request.live;

import com.bokecc.common.http.listener.RequestListener;
import com.bokecc.common.utils.Tools;
import com.bokecc.sdk.mobile.live.DWLiveEngine;
import com.bokecc.sdk.mobile.live.common.network.base.BaseNetworkRequest;
import com.bokecc.sdk.mobile.live.common.network.base.CCRequestCallback;
import com.bokecc.sdk.mobile.live.common.network.model.LiveRoomInfo;
import com.bokecc.sdk.mobile.live.pojo.DeviceInfo;
import com.bokecc.sdk.mobile.live.pojo.LoginInfo;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class RoomLoginRequest extends BaseNetworkRequest<LiveRoomInfo> implements RequestListener {

    public RoomLoginRequest(LoginInfo loginInfo, CCRequestCallback<LiveRoomInfo> callback) {
        super(callback);
        Map<String, String> map = new HashMap<>();
        // loginInfo must not be null; userid and roomid are put in the map even when null or
        // empty, unlike the optional fields below.
        map.put("userid", loginInfo.getUserId());
        map.put("roomid", loginInfo.getRoomId());
        if (loginInfo.getViewerName() != null && !loginInfo.getViewerName().isEmpty()) {
            map.put("viewername", loginInfo.getViewerName());
        }
        if (loginInfo.getViewerToken() != null && !loginInfo.getViewerToken().isEmpty()) {
            map.put("viewertoken", loginInfo.getViewerToken());
        }
        if (loginInfo.getViewerCustomUa() != null && !loginInfo.getViewerCustomUa().isEmpty()) {
            map.put("viewercustomua", loginInfo.getViewerCustomUa());
        }
        if (loginInfo.getViewerCustomInfo() != null && !loginInfo.getViewerCustomInfo().isEmpty()) {
            map.put("viewercustominfo", loginInfo.getViewerCustomInfo());
        }
        if (loginInfo.getGroupId() != null && !loginInfo.getGroupId().isEmpty()) {
            map.put("groupid", loginInfo.getGroupId());
        }
        // The fixed version value matches the SDKVersion header sent below.
        map.put("service", "2");
        map.put("client", "2");
        map.put("version", "3.31.0");
        String sdk = "https://live.example";
        onGet(sdk + "/api/room/login", map, this);
    }

    @Override
    public Map<String, String> getRequestHeaders() {
        // Built fresh, so no base-class headers go out with the login.
        Map<String, String> headers = new HashMap<>();
        headers.put("version", Tools.getVersionName());
        headers.put("SDKVersion", "3.31.0");
        // DeviceInfo lives in a static field of DWLiveEngine; if nothing has created it yet, it is
        // created here and kept for later callers.
        if (DWLiveEngine.deviceInfo == null) {
            DWLiveEngine.deviceInfo = new DeviceInfo();
        }
        // The single-argument URLEncoder.encode uses the platform default charset, so device text
        // with spaces or non-ASCII characters is percent-encoded before it goes into a header.
        headers.put("ClientID", URLEncoder.encode(DWLiveEngine.deviceInfo.getAndroidId()));
        headers.put("phoneInfo", URLEncoder.encode(DWLiveEngine.deviceInfo.getPhoneInfo()));
        // The inherited token is sent under both the token and X-HD-Token names.
        headers.put("token", token);
        headers.put("user-agent", URLEncoder.encode(DWLiveEngine.deviceInfo.getUserAgent()));
        headers.put("X-HD-Token", token);
        return headers;
    }

    @Override
    public Object onParserBody(JSONObject body) throws Exception {
        return new LiveRoomInfo(body);
    }

    @Override
    public boolean onHandleCode(int code, String message, Object body) {
        return false;
    }

    @Override
    public void onRequestSuccess(Object result) {
        callback.onSuccess((LiveRoomInfo) result);
    }

    @Override
    public void onRequestFailed(int code, String message) {
        callback.onFailure(code, message);
    }

    @Override
    public void onRequestCancel() {

    }

}
