/*
 * Builds the room state from a room-info JSON response: room, template, live and viewer objects,
 * watermark and retry settings, the fileProcess string, publish data, the announcement, and
 * primary and backup socket URLs. The order of steps in the constructor matters. The URL step
 * reads the room and viewer parsed before it, and the last step reads both again and may attach a
 * default marquee to the viewer. Fields whose keys are absent stay null or 0.
 */
package com.bokecc.sdk.mobile.live.common.network.model;

import com.bokecc.sdk.mobile.live.common.socket.SocketIOHelper;
import com.bokecc.sdk.mobile.live.pojo.LiveInfo;
import com.bokecc.sdk.mobile.live.pojo.Marquee;
import com.bokecc.sdk.mobile.live.pojo.PublishInfo;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.pojo.Viewer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 房间信息
 */
public class LiveRoomInfo {

    private RoomInfo room;
    private LiveInfo live;
    private Viewer viewer;
    private TemplateInfo template;
    private String primaryUrl;
    private String backupUrl;
    private String fileProcess;
    private int watermark;
    private PublishInfo publishInfo;
    private String announcement;
    private int lagRetryCount;

    public LiveRoomInfo(JSONObject jsonObject) throws JSONException {
        JSONObject roomObj = jsonObject.optJSONObject("room");
        if(roomObj != null) {
            this.room = new RoomInfo(roomObj);
            // watermark stays 0 unless the room object carries the key.
            if(roomObj.has("watermark")) { // 获取房间中的水印配置
                this.watermark = roomObj.optInt("watermark");
            }
        }

        // Defaults to 0 when noLivePlayerLagRetry is absent; setLagRetryCount can override it
        // later.
        if(jsonObject.has("noLivePlayerLagRetry")) {
            this.lagRetryCount = jsonObject.optInt("noLivePlayerLagRetry");
        } else {
            this.lagRetryCount = 0;
        }

        JSONObject templateObj = jsonObject.optJSONObject("template");
        if(templateObj != null) {
            this.template = new TemplateInfo(templateObj);
        }

        JSONObject liveObj = jsonObject.optJSONObject("live");
        if(liveObj != null) {
            this.live = new LiveInfo(liveObj);
        }

        JSONObject viewerObj = jsonObject.optJSONObject("viewer");
        if(viewerObj != null) {
            this.viewer = new Viewer(viewerObj);
        }

        JSONObject pusherNode = jsonObject.optJSONObject("pusherNode");
        if(pusherNode != null) {

            // The namespace defaults to the room's encrypt id, or to an empty string when room is
            // missing. It is replaced by pusher.nsp when a pusher key exists, and getJSONObject or
            // getString throw JSONException if pusher is not an object or lacks nsp.
            String nsp = room != null ? room.getEncryptId() : "";
            if (jsonObject.has("pusher")) { // 获取推流使用的nsp
                JSONObject pusher = jsonObject.getJSONObject("pusher");
                nsp = pusher.getString("nsp");
            }
            // Both URLs use the same node, viewer and namespace and differ only in the primary or
            // backup selector. viewer may still be null here if the response had none.
            this.primaryUrl = SocketIOHelper.buildViewerUrl(pusherNode, viewer, true, "primary", nsp);
            this.backupUrl = SocketIOHelper.buildViewerUrl(pusherNode, viewer, true, "backup", nsp);
        }

        if(jsonObject.has("fileProcess")) {
            this.fileProcess = jsonObject.optString("fileProcess");
        }

        if(jsonObject.has("publishInfo")) {
            // Throws JSONException when publishInfo is present but is not an object.
            this.publishInfo = new PublishInfo(jsonObject.getJSONObject("publishInfo"));
        }

        if(jsonObject.has("announcement")) {
            this.announcement = jsonObject.optString("announcement");
        }
        // 初始化跑马灯
        if (room != null && viewer != null && room.getOpenMarquee() == 1 && viewer.getMarquee() == null) {
            String content = Marquee.getDefault(viewer.getName());
            Marquee marquee = new Marquee(content);
            viewer.setMarquee(marquee);
        }
    }

    public String getAnnouncement() {
        return announcement;
    }

    public String getBackupUrl() {
        return backupUrl;
    }

    public String getFileProcess() {
        return fileProcess;
    }

    public LiveInfo getLive() {
        return live;
    }

    public int getLagRetryCount() {
        return lagRetryCount;
    }

    public PublishInfo getPublishInfo() {
        return publishInfo;
    }

    public String getPrimaryUrl() {
        return primaryUrl;
    }

    public RoomInfo getRoom() {
        return room;
    }

    public TemplateInfo getTemplate() {
        return template;
    }

    public Viewer getViewer() {
        return viewer;
    }
    public int getWatermark() {
        return watermark;
    }

    public void setLagRetryCount(int lagRetryCount) {
        this.lagRetryCount = lagRetryCount;
    }
}
