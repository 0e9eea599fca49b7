/*
 * Fetches a replay summary from a URL the caller supplies and returns it as a ReplaySummaryInfo.
 * It extends the generic BaseRequest rather than the shared network base, so it keeps its own
 * callback. parserTask turns the raw body string into JSON, and finishTask forwards the parsed
 * result to onRequestSuccess.
 */
package com.bokecc.sdk.mobile.live.common.network.request.replay;

import com.bokecc.common.http.BaseRequest;
import com.bokecc.common.http.listener.RequestListener;
import com.bokecc.sdk.mobile.live.common.network.base.CCRequestCallback;
import com.bokecc.sdk.mobile.live.pojo.ReplaySummaryInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ReplaySummaryRequest extends BaseRequest implements RequestListener {
    private final String tag = ReplaySummaryRequest.class.getSimpleName();
    private CCRequestCallback<ReplaySummaryInfo> callback;

    public ReplaySummaryRequest(String url, CCRequestCallback<ReplaySummaryInfo> callback) {
        // The callback is stored before onGet so it is in place before the request starts.
        this.callback = callback;
        onGet(url, new HashMap<String, String>(), this);
    }

    @Override
    public Object parserTask(String body) throws Exception {
        // new JSONObject throws when the body is not a JSON object, so such a body fails here
        // before onParserBody runs.
        return onParserBody(new JSONObject(body));
    }

    @Override
    public void finishTask(Object body) throws Exception {
        // The cast in onRequestSuccess relies on this value being the ReplaySummaryInfo that
        // onParserBody produced.
        onRequestSuccess(body);
    }

    @Override
    public Map<String, String> getRequestHeaders() {
        // No extra headers are sent; each call returns a fresh empty map.
        return new HashMap<>();
    }

    @Override
    public Object onParserBody(JSONObject jsonObject) throws Exception {
        ReplaySummaryInfo summaryInfo = new ReplaySummaryInfo(jsonObject);
        return summaryInfo;
    }

    @Override
    public boolean onHandleCode(int i, String s, Object o) {
        return false;
    }

    @Override
    public void onRequestSuccess(Object o) {
        callback.onSuccess((ReplaySummaryInfo) o);
    }

    @Override
    public void onRequestFailed(int errorCode, String errorMsg) {
        callback.onFailure(errorCode, errorMsg);
    }

    @Override
    public void onRequestCancel() {

    }
}
