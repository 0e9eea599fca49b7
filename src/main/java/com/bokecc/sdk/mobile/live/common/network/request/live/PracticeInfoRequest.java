/*
 * Loads one practice from the practice service with a GET authenticated by a sessionId cookie. The
 * constructor keeps the session id for the header override and sends only the non-empty ids, plus
 * mark=1. onParserBody builds a PracticeInfo only when the reply says the practice exists. It
 * stamps that object with the server time read from the Date response header, along with the
 * isExist flag.
 */
package com.bokecc.sdk.mobile.live.common.network.request.live;

import android.text.TextUtils;

import com.bokecc.common.http.listener.RequestListener;
import com.bokecc.sdk.mobile.live.common.network.base.BaseNetworkRequest;
import com.bokecc.sdk.mobile.live.common.network.base.CCRequestCallback;
import com.bokecc.sdk.mobile.live.pojo.PracticeInfo;
import com.bokecc.sdk.mobile.live.util.HttpUtil;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

public class PracticeInfoRequest extends BaseNetworkRequest<PracticeInfo> implements RequestListener {
    /**
     * Read again by getRequestHeaders to build the cookie.
     */
    private final String sessionId;

    public PracticeInfoRequest(String sessionId, String practiceId, CCRequestCallback<PracticeInfo> callback) {
        super(callback);
        this.sessionId = sessionId;
        Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(sessionId)) {
            map.put("sessionId", sessionId);
        }
        if (!TextUtils.isEmpty(practiceId)) {
            map.put("practiceId", practiceId);
        }
        map.put("mark", "1");
        onGet("https://practice.example/api/practice/info", map, this);
    }

    @Override
    public Map<String, String> getRequestHeaders() {
        // A fresh map replaces the base headers rather than extending them; a null sessionId gives
        // the cookie text sessionId=null.
        Map<String, String> headers = new HashMap<>();
        headers.put("Cookie", "sessionId=" + sessionId);
        headers.put("user-agent", HttpUtil.getUserAgent());
        headers.put("accept", "*/*");
        return headers;
    }

    @Override
    public Object onParserBody(JSONObject body) throws Exception {
        // The result is null, not an error, when isExist is missing, when it is anything other
        // than 1, or when there is no practice object.
        if (!body.has("isExist")) {
            return null;
        }
        int isExist = body.optInt("isExist");
        PracticeInfo practiceInfo;
        if (isExist == 1 && body.has("practice")) {
            JSONObject jsonObject = body.getJSONObject("practice");
            practiceInfo = new PracticeInfo(jsonObject);
            // HTTP Date headers use English day and month names and a zone, which is why this
            // pattern is paired with Locale.ENGLISH.
            DateFormat dateFormat = new SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss z", Locale.ENGLISH);
            long time = 0;
            try {
                // A missing Date header, an empty list or unparsable text is caught here and
                // leaves the server time at 0.
                time = dateFormat.parse(responseHeaders.get("Date").get(0)).getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            practiceInfo.setServerTime(time);
            practiceInfo.setIsExist(isExist);
            return practiceInfo;
        }
        return null;
    }

    @Override
    public boolean onHandleCode(int code, String message, Object body) {
        return false;
    }

    @Override
    public void onRequestSuccess(Object result) {
        callback.onSuccess((PracticeInfo) result);
    }

    @Override
    public void onRequestFailed(int code, String message) {
        callback.onFailure(code, message);
    }

    @Override
    public void onRequestCancel() {

    }
}
