/*
 * Loads replay drawing data for one time window. The constructor copies the caller's base
 * parameters, adds the start and end times and starts the GET. The real result is a side effect:
 * onParserBody hands the draw array to the shared ReplayDocManager instance and returns a Boolean
 * saying whether a meta block was present, which onRequestSuccess passes to the callback.
 */
package com.bokecc.sdk.mobile.live.common.network.request.replay;

import com.bokecc.common.http.listener.RequestListener;
import com.bokecc.sdk.mobile.live.common.network.base.BaseNetworkRequest;
import com.bokecc.sdk.mobile.live.common.network.base.CCRequestCallback;
import com.bokecc.sdk.mobile.live.logging.ELog;
import com.bokecc.sdk.mobile.live.replay.doc.ReplayDocManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class DrawRangeRequest extends BaseNetworkRequest<Boolean> implements RequestListener {

    private final String tag = DrawRangeRequest.class.getSimpleName();

    public DrawRangeRequest(Map<String, Object> baseParams, int startTime, int endTime, CCRequestCallback<Boolean> callback) {
        super(callback);
        // Copying leaves the caller's map untouched, so one base map can be reused for successive
        // ranges; a null map throws NullPointerException here.
        HashMap<String, Object> params = new HashMap<>(baseParams);
        params.put("starttime", startTime);
        params.put("endtime", endTime);
        onGet("https://view.csslcloud.net/api/view/replay/v2/draw/range", params, this);
    }

    @Override
    public boolean onHandleCode(int code, String message, Object body) {
        return false;
    }

    @Override
    public Object onParserBody(JSONObject bodyJson) throws Exception {
        JSONObject dataObject = bodyJson.optJSONObject("meta");
        if (dataObject != null) {
            // A meta object without a draw array throws JSONException; a missing meta returns
            // false and hands nothing to the manager.
            JSONArray drawArray = dataObject.getJSONArray("draw");
            ELog.i(tag, "parseDrawingInfo draw size = " + drawArray.length());
            // Every successful range is handed to the single ReplayDocManager instance, not kept
            // in this request.
            ReplayDocManager.getInstance().addDraws(drawArray);
            return true;
        }
        return false;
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
        // The response must be the Boolean produced by onParserBody or null, or the cast fails.
        callback.onSuccess((Boolean) response);
    }
}
