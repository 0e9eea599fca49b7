/*
 * Submits a viewer's answers for one lottery as a POST that carries a token header. The
 * constructor turns the LotteryCommitInfo list into a JSON array of objects with index and value
 * keys. It puts that array with the lottery id in one map and the account and room ids in another,
 * then passes both maps to onPost. The response body reaches the callback as raw JSON text, not as
 * a parsed object.
 */
package com.bokecc.sdk.mobile.live.common.network.request.live;

import com.bokecc.common.http.listener.RequestListener;
import com.bokecc.sdk.mobile.live.common.network.base.BaseNetworkRequest;
import com.bokecc.sdk.mobile.live.common.network.base.CCRequestCallback;
import com.bokecc.sdk.mobile.live.common.network.base.LiveApiPaths;
import com.bokecc.sdk.mobile.live.logging.ELog;
import com.bokecc.sdk.mobile.live.pojo.LotteryCommitInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LotteryCommitRequest extends BaseNetworkRequest<String> implements RequestListener {
    public LotteryCommitRequest(String accountId, String roomId, String lotteryId, String token,
                                List<LotteryCommitInfo> list, CCRequestCallback<String> callback) {
        super(callback);
        // Stored on the inherited field, which getRequestHeaders reads for the X-HD-Token header.
        this.token = token;
        Map<String, String> params = new HashMap<>();
        params.put("lotteryId", lotteryId);
        JSONArray array = new JSONArray();
        try {
            // A null list throws NullPointerException from the constructor; an empty list sends an
            // empty array, "[]".
            for (LotteryCommitInfo lotteryCommitInfo : list) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("index", lotteryCommitInfo.getIndex());
                jsonObject.put("value", lotteryCommitInfo.getValue());
                array.put(jsonObject);
            }
            params.put("collectInfos", array.toString());
        } catch (JSONException e) {
            ELog.e("CCLotteryCommitRequest", "CCLotteryCommitRequest:" + e.toString());
        }
        Map<String, String> requestParams = new HashMap<String, String>();
        requestParams.put("accountId", accountId);
        // The room id is sent under the lower-case key roomid.
        requestParams.put("roomid", roomId);
        String sdk = "https://live.example";
        onPost(sdk + LiveApiPaths.LOTTERY_COMMIT, null, requestParams, params, this);
    }

    @Override
    public Map<String, String> getRequestHeaders() {
        Map<String, String> headers = super.getRequestHeaders();
        headers.put("X-HD-Token", token);
        return headers;
    }

    @Override
    public Object onParserBody(JSONObject body) throws Exception {
        // Returns the whole response object as a string, so the callback gets the JSON text
        // unparsed.
        return body.toString();
    }

    @Override
    public boolean onHandleCode(int code, String message, Object body) {
        return false;
    }

    @Override
    public void onRequestSuccess(Object result) {
        callback.onSuccess((String) result);
    }

    @Override
    public void onRequestFailed(int code, String message) {
        callback.onFailure(code, message);
    }

    @Override
    public void onRequestCancel() {

    }
}
