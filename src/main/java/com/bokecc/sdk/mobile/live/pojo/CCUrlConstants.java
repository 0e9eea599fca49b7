/*
 * Serves fixed base addresses for live playback and replay playback as lists. Each getter empties
 * its own list field, adds a single hardcoded address, logs the resulting size and returns the
 * field itself, so the two lists never affect each other.
 */
package com.bokecc.sdk.mobile.live.pojo;

import com.bokecc.sdk.mobile.live.logging.ELog;

import java.util.ArrayList;

public class CCUrlConstants {

    private static final String TAG = "CCUrlConstants";
    //默认播放地址
    private ArrayList<String> livePlayUrlHostList = new ArrayList<>();

    private ArrayList<String> replayPlayUrlHostList = new ArrayList<>();

    //获取url信息
    public ArrayList<String> getLivePlayUrlHostList() {
        livePlayUrlHostList.clear();
        livePlayUrlHostList.add("https://view.live-sdk.example/api/live/play");
        ELog.i(TAG, "getLivePlayUrlHostList?" + "livePlayUrlHostList=" + livePlayUrlHostList.size());
        return livePlayUrlHostList;
    }

    /**
     * Follows the same clear, add and log pattern as the live getter, but on the separate replay
     * list.
     */
    public ArrayList<String> getReplayPlayUrlHostList() {
        replayPlayUrlHostList.clear();
        replayPlayUrlHostList.add("https://view.live-sdk.example/api/record/vod");
        ELog.i(TAG, "getReplayPlayUrlHostList?" + "replayPlayUrlHostList=" + replayPlayUrlHostList.size());
        return replayPlayUrlHostList;
    }


}
