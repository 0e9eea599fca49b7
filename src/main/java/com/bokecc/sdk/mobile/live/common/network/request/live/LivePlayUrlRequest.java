/*
 * Fetches the stream addresses for a live session, asking for rtmp and hls, and retries some
 * failures. The constructor keeps the three ids, because each retry rebuilds the same query, and
 * then sends the first GET. Each attempt picks its host from the list CCUrlConstants gives,
 * indexed by retryCount, and falls back to the fixed path when that list is null or empty. Success
 * hands the parsed LivePlayUrlInfo to the callback. A failure that qualifies is retried up to
 * three times before the callback hears of it.
 */
package com.bokecc.sdk.mobile.live.common.network.request.live;

import android.text.TextUtils;

import com.bokecc.common.http.listener.RequestListener;
import com.bokecc.sdk.mobile.live.common.network.base.BaseNetworkRequest;
import com.bokecc.sdk.mobile.live.common.network.base.CCRequestCallback;
import com.bokecc.sdk.mobile.live.common.network.base.LiveApiPaths;
import com.bokecc.sdk.mobile.live.logging.ELog;
import com.bokecc.sdk.mobile.live.pojo.CCUrlConstants;
import com.bokecc.sdk.mobile.live.pojo.LivePlayUrlInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class LivePlayUrlRequest extends BaseNetworkRequest<LivePlayUrlInfo> implements RequestListener {
    private static final String LOG_TAG = "CCPlayUrlRequest";
    /**
     * Counts the retries sent so far and also picks the host index; it runs from 0 to 3.
     */
    private int retryCount = 0;

    private String accountId;
    private String roomId;
    private String sessionId;

    public LivePlayUrlRequest(String accountId, String roomId, String sessionId, CCRequestCallback<LivePlayUrlInfo> callback) {
        super(callback);
        this.accountId = accountId;
        this.roomId = roomId;
        this.sessionId = sessionId;

        requestLivePlayUrl(accountId, roomId, sessionId);
    }

    /**
     * Picks the host at retryCount modulo the list size; for example, three hosts and a retryCount
     * of 4 give index 1.
     */
    private String selectPlayUrlHost(){
        String playUrlHost = "https://live.example" + LiveApiPaths.PLAY_URL;
        ArrayList<String> list = new CCUrlConstants().getLivePlayUrlHostList();
        if(list != null && list.size() > 0){
            int pos = retryCount % list.size();
            if(list.size() > pos){
                playUrlHost = list.get(pos);
            }
        }
        return playUrlHost;
    }

    private void requestLivePlayUrl(String accountId, String roomId, String sessionId) {
        Map<String, String> map = new HashMap<>();
        map.put("accountId", accountId);
        map.put("roomId", roomId);
        map.put("sessionId", sessionId);
        map.put("types", "rtmp,hls");
        map.put("platform", "2");
        map.put("terminal", "1");
        // The timeout is set again before every attempt, retries included.
        setTimeout(5000);
        String playUrl = selectPlayUrlHost();
        ELog.i(LOG_TAG, "requestLivePlayUrl?url=" + playUrl);
        onGet(playUrl, map, this);
    }

    @Override
    public Object onParserBody(JSONObject body) throws Exception {
        return new LivePlayUrlInfo(body);
    }

    @Override
    public boolean onHandleCode(int code, String message, Object body) {
        return false;
    }

    @Override
    public void onRequestSuccess(Object result) {
        callback.onSuccess((LivePlayUrlInfo) result);
    }

    @Override
    public void onRequestFailed(int code, String message) {
        // Retry only for code 3 or for a 4xx/5xx HTTP status
        if (code != 3) {
            String httpCodeText = String.valueOf(httpCode);
            // httpCode is the inherited HTTP status. For example, 503 becomes "503", which has
            // three digits and starts with 5, so it falls through to the retry; 200 or 302 goes
            // straight to the callback instead.
            if (TextUtils.isEmpty(httpCodeText)
                    || httpCodeText.length() != 3
                    || !httpCodeText.startsWith("4") && !httpCodeText.startsWith("5")) {
                callback.onFailure(code, message);
                return;
            }
        }
        // A retry needs all three stored ids, since the request is rebuilt from those fields; if
        // any of them is null, the failure goes straight to the callback.
        if (accountId != null && roomId != null && sessionId != null) {
            // The new request is built before retryCount is incremented, so each retry chooses its
            // host with the count as it stood before. Retry counts 0, 1 and 2 each send one more
            // request; once the count reaches 3, the next failure is reported.
            if (retryCount < 3) {
                ELog.e(LOG_TAG,
                        "onRequestFailed?i=" + code + "&" + "s=" + message + "&userId=" + accountId + "&roomId=" + roomId + "&sessionId=" + sessionId + "&retryCount=" + retryCount);
                requestLivePlayUrl(accountId, roomId, sessionId);
                retryCount++;
                return;
            }
            callback.onFailure(code, message);
            return;
        }
        callback.onFailure(code, message);
    }

    @Override
    public void onRequestCancel() {

    }
}
