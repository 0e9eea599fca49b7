/*
 * Downloads static page information for a replay from a URL the caller supplies and turns it into
 * a list of ReplayStaticPageInfo. The GET has no parameters. onParserBody walks the array, and
 * onRequestSuccess casts the list for the callback.
 */
package com.bokecc.sdk.mobile.live.common.network.request.replay;

import android.text.TextUtils;

import com.bokecc.common.http.listener.RequestListener;
import com.bokecc.sdk.mobile.live.common.network.base.BaseNetworkRequest;
import com.bokecc.sdk.mobile.live.common.network.base.CCRequestCallback;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayStaticPageInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ReplayStaticPageInfoRequest extends BaseNetworkRequest<List<ReplayStaticPageInfo>>
        implements RequestListener {

    public ReplayStaticPageInfoRequest(String url, CCRequestCallback<List<ReplayStaticPageInfo>> callback) {
        super(callback);
        // With null params, the given URL must hold the full query.
        onGet(url, null, this);
    }

    @Override
    public List<ReplayStaticPageInfo> onParserBody(JSONObject jsonObject) throws Exception {
        List<ReplayStaticPageInfo> result = null;
        // A null body gives a null list, not an empty one, and onSuccess receives that null.
        if (jsonObject != null && !TextUtils.isEmpty(jsonObject.toString())) {
            result = new ArrayList<>();
            // Entries come from re-reading the body's text as an array, so the list keeps the
            // element order of that text and each element maps to one entry.
            JSONArray jsonArray = new JSONArray(jsonObject.toString());
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);
                ReplayStaticPageInfo data = new ReplayStaticPageInfo(object);
                result.add(data);
            }
        }
        return result;
    }

    @Override
    public boolean onHandleCode(int i, String s, Object o) {
        return false;
    }

    @Override
    public void onRequestSuccess(Object o) {
        // The unchecked cast holds because onParserBody returns only this list type or null.
        requestCallback.onSuccess((List<ReplayStaticPageInfo>) o);
    }

    @Override
    public void onRequestFailed(int errorCode, String errorMsg) {
        requestCallback.onFailure(errorCode, errorMsg);
    }

    @Override
    public void onRequestCancel() {

    }
}
