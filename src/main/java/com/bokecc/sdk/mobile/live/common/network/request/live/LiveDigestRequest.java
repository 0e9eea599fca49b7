/*
 * Fetches the live room digest with a token-authenticated GET and measures how far the local clock
 * is from the server's. The constructor stores the token and sends account, room and fixed device
 * parameters. When a response arrives, onParserBody reads the HTTP Date header, converts it to
 * epoch milliseconds with parseDate, and stores the server-minus-local difference on the new
 * LiveDigestInfo. Success and failure reach the callback only when one was given.
 */
package com.bokecc.sdk.mobile.live.common.network.request.live;

import com.bokecc.common.http.listener.RequestListener;
import com.bokecc.sdk.mobile.live.common.network.base.CCRequestCallback;
import com.bokecc.sdk.mobile.live.common.network.base.LiveApiPaths;
import com.bokecc.sdk.mobile.live.common.network.base.TokenNetworkRequest;
import com.bokecc.sdk.mobile.live.common.network.model.LiveDigestInfo;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONObject;

public class LiveDigestRequest extends TokenNetworkRequest<LiveDigestInfo> implements RequestListener {
    public LiveDigestRequest(String xhdToken, String accountId, String roomId, CCRequestCallback<LiveDigestInfo> callback) {
        super(callback);
        super.token = xhdToken;
        Map<String, Object> params = new HashMap<>();
        params.put("accountId", accountId);
        params.put("roomId", roomId);
        params.put("deviceType", "android-sdk");
        params.put("deviceVersion", "3.31.0");
        onGet("https://view.streamhost.example" + LiveApiPaths.digestPath, params, this);
    }

    /**
     * Parses the HTTP Date header format in GMT with a US locale, so English day and month names
     * parse whatever the device locale. Any failure, including null input, returns 0.
     */
    public static long parseDate(String dateString) {
        try {
            DateFormat formatter = new SimpleDateFormat(
                    "EEE, d MMM yyyy HH:mm:ss 'GMT'", Locale.US);
            formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
            return formatter.parse(dateString).getTime();
        } catch (Exception e) {
        }
        return 0;
    }

    @Override
    public Map<String, String> getRequestHeaders() {
        Map<String, String> headers = super.getRequestHeaders();
        // Adds X-HD-Token, holding the token passed to the constructor, on top of the headers from
        // the token base request.
        headers.put("X-HD-Token" ,token);
        return headers;
    }

    @Override
    public void onRequestFailed(int code, String msg) {
        // Both callback paths check for null, so a request made without a callback completes
        // without reporting anything.
        if (null != callback) {
            callback.onFailure(code, msg);
        }
    }

    @Override
    public void onRequestSuccess(Object o) {
        if (null != callback) {
            callback.onSuccess((LiveDigestInfo) o);
        }
    }

    @Override
    public Object onParserBody(JSONObject contentJson) throws Exception {
        // Stays 0 when the Date header is missing or reading it throws.
        int deltaWithServer = 0;
        try {
            if(responseHeaders.containsKey("Date")) {
                // A positive value means the server clock is ahead. For example, a server time of
                // 1,000,500 ms against a local time of 1,000,000 ms gives 500. Only the first Date
                // value is used, and it has whole-second precision.
                deltaWithServer = (int) (parseDate(responseHeaders.get("Date").get(0)) - System.currentTimeMillis());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        LiveDigestInfo digestInfo = new LiveDigestInfo(contentJson);
        digestInfo.setDelayWithServer(deltaWithServer);
        return digestInfo;
    }

    @Override
    public boolean onHandleCode(int errorCode, String errorMsg, Object data) {
        return false;
    }

    @Override
    public void onRequestCancel() {

    }

    /**
     * Flattens the multi-valued headers to their first value and maps a key with a null or empty
     * list to null; returns null when responseHeaders is null.
     */
    public Map<String, String> getResponseHeaders(){
        if (responseHeaders == null) {
            return null;
        }
        Map<String, String> headers = new HashMap<>();
        for (String key : responseHeaders.keySet()) {
            List<String> values = responseHeaders.get(key);
            headers.put(key, values == null || values.isEmpty() ? null : values.get(0));
        }
        return headers;
    }
}
