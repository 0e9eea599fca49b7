/*
 * Fetches the document list of a room and returns it to the callback as a map from document id to
 * RoomDocInfo. It extends the raw BaseNetworkRequest type, so the compiler does not check the
 * callback's HashMap type, and onRequestSuccess passes the parsed object on without a cast.
 */
package com.bokecc.sdk.mobile.live.common.network.request.live;

import com.bokecc.common.http.listener.RequestListener;
import com.bokecc.sdk.mobile.live.common.network.base.BaseNetworkRequest;
import com.bokecc.sdk.mobile.live.common.network.base.CCRequestCallback;
import com.bokecc.sdk.mobile.live.pojo.RoomDocInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 获取房间文档列表
 */
public class RoomDocsRequest extends BaseNetworkRequest implements RequestListener {

    private final String tag = RoomDocsRequest.class.getSimpleName();

    public RoomDocsRequest(String userId, String liveId, CCRequestCallback<HashMap<String, RoomDocInfo>> callback) {
        super(callback);
        Map<String, String> params = new HashMap<>();
        params.put("userid", userId);
        params.put("roomid", liveId);
        this.onGet("https://view.stream-host.example/api/room/docs", params, this);
    }

    @Override
    public Object onParserBody(JSONObject jsonObject) throws Exception {
        HashMap<String, RoomDocInfo> roomDocInfoHashMap = new HashMap<>();
        // getJSONArray throws if "docs" is missing or is not an array, which fails the whole parse
        // rather than giving an empty map; an empty array yields an empty map.
        JSONArray docArray = jsonObject.getJSONArray("docs");
        for (int i = 0; i < docArray.length(); i++) {
            // Entries are keyed by getDocId, so when two share an id, the later one in the array
            // replaces the earlier one.
            roomDocInfoHashMap.put(new RoomDocInfo(docArray.getJSONObject(i)).getDocId(), new RoomDocInfo(docArray.getJSONObject(i)));
        }
        return roomDocInfoHashMap;
    }

    @Override
    public boolean onHandleCode(int code, String message, Object data) {
        return false;
    }

    @Override
    public void onRequestCancel() {

    }

    @Override
    public void onRequestSuccess(Object data) {
        // callback is used unchecked, so one must be supplied.
        callback.onSuccess(data);
    }

    @Override
    public void onRequestFailed(int code, String msg) {
        callback.onFailure(code, msg);
    }
}
