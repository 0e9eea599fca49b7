/*
 * Parses the points array of a JSON response into ReplayDot entries, each holding a time and a
 * description.
 */
package com.bokecc.sdk.mobile.live.common.network.model;

import com.bokecc.sdk.mobile.live.replay.pojo.ReplayDot;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReplayDotListData {
    private List<ReplayDot> dots;


    /**
     * A null object leaves dots null. Otherwise points, and the time and desc of every entry, are
     * required, and a missing or mistyped one throws JSONException out of the constructor.
     */
    public ReplayDotListData(JSONObject jsonObject) throws JSONException {
        if(jsonObject == null) {
            return;
        } else {
            dots = new ArrayList<ReplayDot>();
        }
        JSONArray jsonArray = jsonObject.getJSONArray("points");
        for(int i = 0; i < jsonArray.length(); i++) {
            ReplayDot dot = new ReplayDot();
            JSONObject json = jsonArray.getJSONObject(i);
            int time = json.getInt("time");
            String desc = json.getString("desc");
            dot.setTime(time);
            dot.setDesc(desc);
            dots.add(dot);
        }
    }

    public List<ReplayDot> getDots() {
        // When dots is null, a new empty list is returned on each call, so items added to it are
        // not kept.
        return dots == null ? new ArrayList<ReplayDot>() : dots;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("CCReplayDotListData{");
        sb.append("list=").append(dots);
        sb.append('}');
        return sb.toString();
    }
}
