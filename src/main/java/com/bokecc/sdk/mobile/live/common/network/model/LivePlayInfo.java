/*
 * Holds the pieces of a live play response (an id, general play info, status info and URL info) as
 * plain fields that are filled through setters and read back through getters. There are no checks
 * or defaults, so each getter returns null until its setter has run. The class is marked
 * deprecated, and every setter simply overwrites the previous value.
 */
package com.bokecc.sdk.mobile.live.common.network.model;

import com.bokecc.sdk.mobile.live.pojo.LivePlayStatusInfo;
import com.bokecc.sdk.mobile.live.pojo.LivePlayUrlInfo;
import com.bokecc.sdk.mobile.live.pojo.PlayInfo;

@Deprecated
public class LivePlayInfo {

    private String playId;

    private PlayInfo playInfo;

    private LivePlayStatusInfo playStatusInfo;

    private LivePlayUrlInfo playUrlInfo;

    public void setPlayId(String playId) {
        this.playId = playId;
    }

    public LivePlayUrlInfo getPlayUrlInfo() {
        return playUrlInfo;
    }

    public PlayInfo getPlayInfo() {
        return playInfo;
    }

    public String getPlayId() {
        return playId;
    }

    public void setPlayInfo(PlayInfo playInfo) {
        this.playInfo = playInfo;
    }

    public LivePlayStatusInfo getPlayStatusInfo() {
        return playStatusInfo;
    }

    public void setPlayStatusInfo(LivePlayStatusInfo playStatusInfo) {
        this.playStatusInfo = playStatusInfo;
    }

    public void setPlayUrlInfo(LivePlayUrlInfo info){
       playUrlInfo = info;
    }
}
