/*
 * Loads a replay's timeline metadata (broadcast messages, page changes and page animations) and
 * returns it in one ReplayData with each list ordered by time. The constructor issues the GET with
 * user, room and live ids and an optional record id. onParserBody reads the "meta" object and
 * builds three lists: broadcasts, page infos, and a mixed draw list in which page changes and
 * animations sit together behind ReplayDrawInterface. The result reaches the callback through
 * onRequestSuccess, and failures pass through unchanged.
 */
package com.bokecc.sdk.mobile.live.common.network.request.replay;

import android.text.TextUtils;

import com.bokecc.common.http.listener.RequestListener;
import com.bokecc.sdk.mobile.live.common.network.base.BaseNetworkRequest;
import com.bokecc.sdk.mobile.live.common.network.base.CCRequestCallback;
import com.bokecc.sdk.mobile.live.common.network.model.ReplayData;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayBroadCastMsg;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayDrawInterface;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayPageAnimation;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayPageChange;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayPageInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ReplayInfoRequest extends BaseNetworkRequest<ReplayData> implements RequestListener {

    public ReplayInfoRequest(String userId, String roomId, String liveId, String recordId, CCRequestCallback<ReplayData> callback) {
        super(callback);
        Map<String, String> params = new HashMap<>();
        params.put("userid", userId);
        params.put("roomid", roomId);
        params.put("liveid", liveId);
        // An empty or null record id leaves the recordid key out entirely instead of sending it
        // blank.
        if (!TextUtils.isEmpty(recordId)) {
            params.put("recordid", recordId);
        }
        onGet("https://api.vendor.example/api/view/replay/v2/info", params, this);
    }

    @Override
    public ReplayData onParserBody(JSONObject jsonObject) throws Exception {
        // getJSONObject throws when "meta" is absent, so such a body fails parsing instead of
        // producing an empty ReplayData.
        jsonObject = jsonObject.getJSONObject("meta");
        ReplayData replayLoginInfo = new ReplayData();
        if (jsonObject.has("broadcast")) {
            List<ReplayBroadCastMsg> broadcasts = new ArrayList<>();
            JSONArray jsonArray = jsonObject.getJSONArray("broadcast");
            for (int i = 0; i < jsonArray.length(); i++) {
                ReplayBroadCastMsg info = new ReplayBroadCastMsg(jsonArray.getJSONObject(i));
                broadcasts.add(info);
            }
            // Comparing boxed ints gives an ascending order by time without the overflow a
            // subtracting comparator can hit on large values.
            Collections.sort(broadcasts, new Comparator<ReplayBroadCastMsg>() {
                @Override
                public int compare(ReplayBroadCastMsg o1, ReplayBroadCastMsg o2) {
                    return Integer.valueOf(o1.getTime()).compareTo(Integer.valueOf(o2.getTime()));
                }
            });
            // setBroadcastMsgs is only called when the key exists; otherwise the field keeps
            // whatever ReplayData starts with.
            replayLoginInfo.setBroadcastMsgs(broadcasts);
        }

        //pageChange
        List<ReplayDrawInterface> drawInterfaces = new ArrayList<>();
        if (jsonObject.has("pageChange")) {
            List<ReplayPageInfo> beans = new ArrayList<>();
            JSONArray jsonArray = jsonObject.getJSONArray("pageChange");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);
                ReplayPageInfo pageInfo = new ReplayPageInfo(object);
                beans.add(pageInfo);
                // Each page change entry is parsed twice: once as a ReplayPageInfo for the page
                // list and once as a ReplayPageChange, with the flag true, for the draw list.
                drawInterfaces.add(new ReplayPageChange(object, true));
            }
            Collections.sort(beans, new Comparator<ReplayPageInfo>() {
                @Override
                public int compare(ReplayPageInfo o1, ReplayPageInfo o2) {
                    return Integer.valueOf(o1.getTime()).compareTo(Integer.valueOf(o2.getTime()));
                }
            });
            replayLoginInfo.setPageInfos(beans);
        }

        //animation
        if (jsonObject.has("animation")) {
            JSONArray jsonArray = jsonObject.getJSONArray("animation");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);
                drawInterfaces.add(new ReplayPageAnimation(object));
            }
        }
        // Collections.sort is stable, so entries with equal time keep insertion order, which puts
        // page changes before animations. Example: a page change at 5 and animations at 5 and 3
        // sort to animation 3, page change 5, animation 5.
        Collections.sort(drawInterfaces, new Comparator<ReplayDrawInterface>() {
            @Override
            public int compare(ReplayDrawInterface o1, ReplayDrawInterface o2) {
                return Integer.valueOf(o1.getTime()).compareTo(Integer.valueOf(o2.getTime()));
            }
        });
        // Unlike the other two lists, the draw list is always set, and it is empty when neither
        // key is present.
        replayLoginInfo.setDrawInterfaces(drawInterfaces);

        return replayLoginInfo;

    }

    @Override
    public boolean onHandleCode(int i, String s, Object o) {
        return false;
    }

    @Override
    public void onRequestSuccess(Object o) {
        requestCallback.onSuccess((ReplayData) o);
    }

    @Override
    public void onRequestFailed(int errorCode, String errorMsg) {
        requestCallback.onFailure(errorCode, errorMsg);
    }

    @Override
    public void onRequestCancel() {

    }
}
