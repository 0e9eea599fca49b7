/*
 * Fetches the rule metadata of a recording as two string lists, indexes and resources. The
 * constructor stores the token, sends recordId and the token as query parameters and starts the
 * GET; getRequestHeaders then adds the same token as an X-HD-Token header, so it travels in both
 * places. onParserBody builds a ReplayMetaDataRule, and onRequestSuccess casts it and forwards it
 * to the callback.
 */
package com.bokecc.sdk.mobile.live.common.network.request.replay;

import com.bokecc.common.http.listener.RequestListener;
import com.bokecc.sdk.mobile.live.common.network.base.BaseNetworkRequest;
import com.bokecc.sdk.mobile.live.common.network.base.CCRequestCallback;
import com.bokecc.sdk.mobile.live.common.network.model.ReplayMetaDataRule;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ReplayRuleRequest extends BaseNetworkRequest<ReplayMetaDataRule>
        implements RequestListener {

    /**
     * This instance field hides the base class's static token inside this class, so
     * getRequestHeaders reads the value passed to this constructor rather than the shared one.
     */
    private String token;

    public ReplayRuleRequest(String token,
                                    String recordId,
                                    CCRequestCallback<ReplayMetaDataRule> callback) {
        super(callback);
        this.token = token;
        Map<String, Object> params = new HashMap<>();
        params.put("recordId", recordId);
        // The token is also sent as a query parameter under the same name as the header.
        params.put("X-HD-Token",token);
        onGet("https://view.csslcloud.net/api/replay/rule", params, this);
    }

    @Override
    public Map<String, String> getRequestHeaders() {
        // Starts from the headers the base class supplies and adds the token to that same map, so
        // the base headers are kept.
        Map<String, String> header = super.getRequestHeaders();
        header.put("X-HD-Token", token);
        return header;
    }

    @Override
    public boolean onHandleCode(int code, String message, Object body) {
        return false;
    }

    @Override
    public Object onParserBody(JSONObject bodyJson) throws Exception {
        ReplayMetaDataRule replayMetaDataRule = new ReplayMetaDataRule();

        // getJSONArray throws if either indexes or resources is missing, so both keys are
        // required; element order is kept, e.g. ["a","b"] becomes the list a, b.
        JSONArray indexes = bodyJson.getJSONArray("indexes");
        List<String> indexList = new ArrayList<>();
        for (int i = 0;i < indexes.length();i++) {
            indexList.add(indexes.getString(i));
        }
        replayMetaDataRule.setIndexes(indexList);

        JSONArray resources = bodyJson.getJSONArray("resources");
        List<String> resourceList = new ArrayList<>();
        for (int i = 0;i < resources.length();i++) {
            resourceList.add(resources.getString(i));
        }
        replayMetaDataRule.setResources(resourceList);

        return replayMetaDataRule;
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
        // The response must be a ReplayMetaDataRule or null, or the cast throws
        // ClassCastException.
        callback.onSuccess((ReplayMetaDataRule) response);
    }
}
