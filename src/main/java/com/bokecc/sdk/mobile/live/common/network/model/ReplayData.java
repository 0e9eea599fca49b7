/*
 * Groups three kinds of replay content (broadcast messages, page infos and drawing entries) in
 * separate lists. Each list starts empty, so a getter returns a non-null list until a setter
 * replaces it. The getters hand out the stored list itself, so anything added to a returned list
 * changes this object.
 */
package com.bokecc.sdk.mobile.live.common.network.model;

import com.bokecc.sdk.mobile.live.replay.pojo.ReplayBroadCastMsg;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayDrawInterface;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayPageInfo;

import java.util.ArrayList;

public class ReplayData {
    private ArrayList<ReplayBroadCastMsg> broadcastMsgs = new ArrayList<>();
    private ArrayList<ReplayPageInfo> pageInfos = new ArrayList<>();
    private ArrayList<ReplayDrawInterface> drawInterfaces = new ArrayList<>();

    public ArrayList<ReplayBroadCastMsg> getBroadcastMsgs() {
        return broadcastMsgs;
    }

    public ArrayList<ReplayPageInfo> getPageInfos() {
        return pageInfos;
    }

    public ArrayList<ReplayDrawInterface> getDrawInterfaces() {
        return drawInterfaces;
    }

    public void setBroadcastMsgs(ArrayList<ReplayBroadCastMsg> broadcastMsgs) {
        this.broadcastMsgs = broadcastMsgs;
    }

    public void setPageInfos(ArrayList<ReplayPageInfo> pageInfos) {
        this.pageInfos = pageInfos;
    }

    public void setDrawInterfaces(ArrayList<ReplayDrawInterface> drawInterfaces) {
        this.drawInterfaces = drawInterfaces;
    }
}
