/*
 * Resolves a replay's playback info for an account, video, record and session, with failover
 * across hosts. The constructor keeps the four ids and calls requestReplayUrl, which picks a host
 * from a list by retry count and sends the GET. On a failure with error code 3 or an HTTP 4xx/5xx
 * status, onRequestFailed sends the same request again, up to three retries, before it reports the
 * failure. Other errors are reported at once. Parsed bodies become ReplayUrlInfo.
 */
package com.bokecc.sdk.mobile.live.common.network.request.replay;

import android.text.TextUtils;

import com.bokecc.common.http.listener.RequestListener;
import com.bokecc.sdk.mobile.live.common.network.base.BaseNetworkRequest;
import com.bokecc.sdk.mobile.live.common.network.base.CCRequestCallback;
import com.bokecc.sdk.mobile.live.logging.ELog;
import com.bokecc.sdk.mobile.live.pojo.CCUrlConstants;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayUrlInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.json.JSONObject;

public class ReplayUrlRequest extends BaseNetworkRequest implements RequestListener {

    private final String tag = ReplayUrlRequest.class.getSimpleName();

    /**
     * These ids are kept so a retry can rebuild the same request.
     */
    private String userId;
    private String videoId;
    private String recordId;
    private String sessionId;

    /**
     * Counts the retries already made; getHostUrl also uses it to pick the host index.
     */
    private int retryCount = 0;

    public ReplayUrlRequest(String userId, String videoId, String recordId, String sessionId, CCRequestCallback<ReplayUrlInfo> callback) {
        super(callback);
        this.userId = userId;
        this.videoId = videoId;
        this.recordId = recordId;
        this.sessionId = sessionId;
        requestReplayUrl(userId, videoId, recordId, sessionId);
    }

    private void requestReplayUrl(String userId, String videoId, String recordId, String sessionId) {
        Map<String, String> params = new HashMap<>();
        params.put("accountId", userId);
        params.put("videoid", videoId);
        params.put("recordId", recordId);
        // A fresh random value from 0 to 9999 is drawn on each attempt, including retries.
        params.put("rnd", String.valueOf(new Random().nextInt(10000)));
        params.put("terminal", "4");
        params.put("mp4", "1");
        // The session id is sent twice, under token and under X-HD-Token.
        params.put("token", sessionId);
        params.put("X-HD-Token", sessionId);

        // The timeout is set on every attempt before the host is chosen and the GET is sent, so
        // retries use it too.
        setTimeout(5000);
        String hostUrl = getHostUrl();
        ELog.i(tag, "requestReplayUrl?" + "url=" + hostUrl);
        onGet(hostUrl, params, this);
    }

    @Override
    public Object onParserBody(JSONObject jsonObject) throws Exception {
        return new ReplayUrlInfo(jsonObject);
    }

    @Override
    public boolean onHandleCode(int i, String s, Object o) {
        return false;
    }

    @Override
    public void onRequestSuccess(Object o) {
        requestCallback.onSuccess(o);
    }

    @Override
    public void onRequestFailed(int errorCode, String errorMsg) {
        // error code 3 or an HTTP 4xx/5xx status lets the request retry on the next host
        boolean hostRefresh = errorCode == 3;
        if (!hostRefresh) {
            // httpCode comes from the base request. For example, 503 gives "503", which has three
            // digits and starts with 5, so a retry follows; 0 gives "0", and no retry follows.
            String errorCodeStr = String.valueOf(httpCode);
            if (!TextUtils.isEmpty(errorCodeStr) && errorCodeStr.length() == 3) {
                hostRefresh = errorCodeStr.startsWith("4") || errorCodeStr.startsWith("5");
            }
        }
        // A retry needs all four ids; if any of them is null the failure is reported at once.
        if (!hostRefresh || userId == null || videoId == null || recordId == null || sessionId == null) {
            requestCallback.onFailure(errorCode, errorMsg);
            return;
        }
        // Retries happen while the count is 0, 1 or 2, so there are at most four attempts in total
        // before onFailure.
        if (retryCount < 3) {
            ELog.e(tag, "onRequestFailed?errorCode=" + errorCode + "&errorMsg=" + errorMsg + "&userId=" + userId + "&videoId=" + videoId + "&recordId=" + recordId + "&retryCount=" + retryCount);
            requestReplayUrl(userId, videoId, recordId, sessionId);
            retryCount++;
            return;
        }
        requestCallback.onFailure(errorCode, errorMsg);
    }

    @Override
    public void onRequestCancel() {

    }

    private String getHostUrl() {
        String defaultUrl = "https://api.vendor.example/api/record/vod";
        ArrayList<String> hostList = new CCUrlConstants().getReplayPlayUrlHostList();
        if (hostList != null && hostList.size() > 0) {
            // The modulo wraps the count onto the list; with three hosts and a count of 4, index 1
            // is used.
            int index = retryCount % hostList.size();
            if (hostList.size() > index) {
                return hostList.get(index);
            }
        }
        // Used when the host list is null or empty.
        return defaultUrl;
    }
}
