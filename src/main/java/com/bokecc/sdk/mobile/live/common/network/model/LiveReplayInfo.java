/*
 * Turns a replay response JSON object into room, template, live, viewer and record objects plus
 * scalar settings, and derives a replay play URL from the pusher node. All parsing happens in the
 * JSON constructor, whose steps depend on order: room and viewer are parsed before the marquee
 * step reads them, and room before the record step copies its base record details. The no-argument
 * constructor with the setters leaves fields at their declared defaults. Optional keys fall back
 * to fixed values: a missing drawRequestTime gives 1, a missing summarySwitch keeps "0", and
 * missing retry or online-user switches give 0.
 */
package com.bokecc.sdk.mobile.live.common.network.model;

import android.text.TextUtils;

import com.bokecc.sdk.mobile.live.common.socket.SocketIOHelper;
import com.bokecc.sdk.mobile.live.pojo.Marquee;
import com.bokecc.sdk.mobile.live.pojo.RecordInfo;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayLiveInfo;
import com.bokecc.sdk.mobile.live.replay.pojo.Viewer;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveReplayInfo {

    private int watermark;
    private String encryptRecordId, encryptRecordvideoId;
    private ReplayLiveInfo liveInfo;
    private RoomInfo roomInfo;
    private TemplateInfo templateInfo;
    private Viewer viewer;
    private String sessionId;
    private String playUrl;
    private String fileProcess;
    private RecordInfo recordInfo;
    /**
     * Stays "0" unless the JSON constructor finds a summarySwitch key or the setter replaces it.
     */
    private String summarySwitch = "0";
    /**
     * Written only by the JSON constructor: 1 when the key is absent, otherwise the optInt value,
     * which is 0 for a non-numeric entry.
     */
    private int drawRequestTime;
    private int replayOnlineUsersSwitch = 0;
    private int noReplayPlayerLagRetry = 0;

    public void setRoomInfo(RoomInfo roomInfo) {
        this.roomInfo = roomInfo;
    }

    public void setSummarySwitch(String summarySwitch) {
        this.summarySwitch = summarySwitch;
    }

    public void setReplayOnlineUsersSwitch(int replayOnlineUsersSwitch) {
        this.replayOnlineUsersSwitch = replayOnlineUsersSwitch;
    }

    public String getFileProcess() {
        return fileProcess;
    }

    public int getNoReplayPlayerLagRetry() {
        return noReplayPlayerLagRetry;
    }

    /**
     * Leaves every reference field null and the ints at their field defaults, so callers must fill
     * what they need through the setters.
     */
    public LiveReplayInfo() {

    }

    public void setRecordInfo(RecordInfo recordInfo) {
        this.recordInfo = recordInfo;
    }

    public RecordInfo getRecordInfo() {
        return recordInfo;
    }

    public ReplayLiveInfo getLiveInfo() {
        return liveInfo;
    }

    public int getReplayOnlineUsersSwitch() {
        return replayOnlineUsersSwitch;
    }

    public RoomInfo getRoomInfo() {
        return roomInfo;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public String getSummarySwitch() {
        return summarySwitch;
    }

    public TemplateInfo getTemplateInfo() {
        return templateInfo;
    }

    public String getEncryptRecordvideoId() {
        return encryptRecordvideoId;
    }

    public Viewer getViewer() {
        return viewer;
    }

    public int getWatermark() {
        return watermark;
    }

    public int getDrawRequestTime() {
        return drawRequestTime;
    }

    public String getEncryptRecordId() {
        return encryptRecordId;
    }

    /**
     * optString gives an empty string for a missing key, so encryptRecordId and sessionId are
     * never null after this constructor, only possibly empty.
     */
    public LiveReplayInfo(JSONObject data) throws JSONException {
        encryptRecordId = data.optString("encryptRecordId");
        sessionId = data.optString("sessionId");
        // has() separates a missing key from a present one; both a missing key and a present
        // non-numeric value end up as 0.
        if (data.has("noReplayPlayerLagRetry")) {
            noReplayPlayerLagRetry = data.optInt("noReplayPlayerLagRetry");
        } else {
            noReplayPlayerLagRetry = 0;
        }
        JSONObject room = data.optJSONObject("room");
        if (room != null) {
            roomInfo = new RoomInfo(room);
            // watermark comes only from the room object; with no room or no watermark key it keeps
            // its field default of 0.
            if(room.has("watermark")){
                watermark = room.optInt("watermark");
            }
        }
        JSONObject template = data.optJSONObject("template");
        if (template != null) {
            templateInfo = new TemplateInfo(template);
        }
        JSONObject live = data.optJSONObject("live");
        if (live != null) {
            // This id is read from the nested live object rather than the top level, so it stays
            // null when live is absent.
            encryptRecordvideoId = live.optString("encryptRecordvideoId");
            liveInfo = new ReplayLiveInfo(live);
        }
        JSONObject viewer = data.optJSONObject("viewer");
        if (viewer != null) {
            this.viewer = new Viewer(viewer);
        }
        // Unlike the other int settings, a missing drawRequestTime defaults to 1 instead of 0.
        if (data.has("drawRequestTime")) {
            drawRequestTime = data.optInt("drawRequestTime");
        } else {
            drawRequestTime = 1;
        }
        // 先用主节点构建地址，为空时再用备用节点
        JSONObject pusherNode = data.optJSONObject("pusherNode");
        // With no pusherNode, playUrl stays null and no URL is built.
        if (pusherNode != null) {
            String encryptrRoomId = data.optString("encryptRoomId");
            playUrl = SocketIOHelper.buildReplayUrl(pusherNode, sessionId, true, "primary", encryptrRoomId);
            // TextUtils.isEmpty counts both null and "" as empty, so either result triggers the
            // backup build, and whatever the backup call returns is kept.
            if (TextUtils.isEmpty(playUrl)) {
                playUrl = SocketIOHelper.buildReplayUrl(pusherNode, sessionId, true, "backup", encryptrRoomId);
            }
        }
        if (data.has("fileProcess")) {
            fileProcess = data.optString("fileProcess");
        }
        // Runs after room and viewer are parsed: when the room's marquee switch is 1 and the
        // viewer has no marquee, a default marquee built from the viewer's name is attached.
        if (roomInfo != null && roomInfo.getOpenMarquee() == 1) {
            if (this.viewer.getMarquee() == null) {
                String marqueeStr = Marquee.getDefault(this.viewer.getName());
                Marquee marquee = new Marquee(marqueeStr);
                this.viewer.setMarquee(marquee);
            }
        }
        // Both branches create a RecordInfo, so recordInfo is never null once the constructor
        // finishes; without a record key only title and description are copied from the room's
        // base record.
        if (data.has("record")) {
            recordInfo = new RecordInfo(data.optJSONObject("record"));
        } else {
            recordInfo = new RecordInfo();
            // 没有回放记录信息时，取房间中的基础记录信息
            if (roomInfo != null && roomInfo.getBaseRecordInfo() != null) {
                recordInfo.setTitle(roomInfo.getBaseRecordInfo().getTitle());
                recordInfo.setDescription(roomInfo.getBaseRecordInfo().getDescription());
            }
        }
        // The room gets a reference to the same RecordInfo object, so changes made through either
        // one show up in both.
        if (null != roomInfo) {
            roomInfo.setReCordInfo(recordInfo);
        }
        if (data.has("summarySwitch")) {
            summarySwitch = data.optString("summarySwitch");
        }
        // The fallback of 0 covers both a missing key and a non-numeric value.
        replayOnlineUsersSwitch = data.optInt("replayOnlineUsersSwitch", 0);
    }

    public void setTemplateInfo(TemplateInfo templateInfo) {
        this.templateInfo = templateInfo;
    }

    public void setNoReplayPlayerLagRetry(int noReplayPlayerLagRetry) {
        this.noReplayPlayerLagRetry = noReplayPlayerLagRetry;
    }
}
