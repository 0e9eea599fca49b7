/*
 * Reads an interaction timer from the timer sub-object of a JSON message and reports how much of
 * its duration remains, measured against the server and start timestamps. When timer is missing,
 * every field keeps its default of null or 0.
 */
package com.bokecc.sdk.mobile.live.common.network.model;

import org.json.JSONObject;

public class CCInteractionTimer {

    private String id;

    private int status;

    private String publisherId;

    private int duration;

    private long serverTimestamp;

    private long startTimestamp;

    public CCInteractionTimer(JSONObject jsonObject) {
        JSONObject timer = jsonObject.optJSONObject("timer");
        if(timer != null) {
            this.id = timer.optString("id");
            this.status = timer.optInt("status");
            this.publisherId = timer.optString("publisherId");
            this.duration = timer.optInt("duration");
            this.serverTimestamp = timer.optLong("serverTimestamp");
            this.startTimestamp = timer.optLong("startTimestamp");
        }
    }

    /**
     * Subtracts the elapsed time (serverTimestamp minus startTimestamp) from duration, in whatever
     * unit the three fields share: duration 60, start 1000 and server 1010 give 50. If the server
     * time is not after the start, the full duration is returned. The result goes negative once
     * the elapsed time exceeds duration.
     */
    public int getDuration() {
        if (serverTimestamp <= startTimestamp) {
            return duration;
        } else {
            return duration - (int) (serverTimestamp - startTimestamp);
        }
    }

    public String getId() {
        return id;
    }

    public String getPublisherId() {
        return publisherId;
    }

    public long getServerTimestamp() {
        return serverTimestamp;
    }

    public long getStartTimestamp() {
        return startTimestamp;
    }

    public int getStatus() {
        return status;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPublisherId(String publisherId) {
        this.publisherId = publisherId;
    }

    public void setServerTimestamp(long serverTimestamp) {
        this.serverTimestamp = serverTimestamp;
    }

    public void setStartTimestamp(long startTimestamp) {
        this.startTimestamp = startTimestamp;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
