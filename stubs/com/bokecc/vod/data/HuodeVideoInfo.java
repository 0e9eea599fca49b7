// Stand-in for the bokecc VOD demo module (not served): one video of a playlist, as the demo's
// player and download screens take it.
package com.bokecc.vod.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A playlist entry: the video, its title, length, cover and teacher, with the lesson's list data.
 */
public class HuodeVideoInfo implements Parcelable {

    private String videoTitle;
    private String videoId;
    private String videoTime;
    private String videoCover;
    private String nickname;
    private boolean is_coll;
    private int sid;
    private int cid;
    private String year;
    private int type;
    private int watched_percent;
    private int state;
    private int strTime;
    private String strTimes;
    private boolean selectedDownload;

    public HuodeVideoInfo(String videoTitle, String videoId, String videoTime, String videoCover, String nickname) {
        this.videoTitle = videoTitle;
        this.videoId = videoId;
        this.videoTime = videoTime;
        this.videoCover = videoCover;
        this.nickname = nickname;
    }

    protected HuodeVideoInfo(Parcel in) {
        videoTitle = in.readString();
        videoId = in.readString();
        videoTime = in.readString();
        videoCover = in.readString();
        nickname = in.readString();
        is_coll = in.readByte() != 0;
        sid = in.readInt();
        cid = in.readInt();
        year = in.readString();
        type = in.readInt();
        watched_percent = in.readInt();
        state = in.readInt();
        strTime = in.readInt();
        strTimes = in.readString();
        selectedDownload = in.readByte() != 0;
    }

    public static final Creator<HuodeVideoInfo> CREATOR = new Creator<HuodeVideoInfo>() {
        @Override
        public HuodeVideoInfo createFromParcel(Parcel in) {
            return new HuodeVideoInfo(in);
        }

        @Override
        public HuodeVideoInfo[] newArray(int size) {
            return new HuodeVideoInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(videoTitle);
        dest.writeString(videoId);
        dest.writeString(videoTime);
        dest.writeString(videoCover);
        dest.writeString(nickname);
        dest.writeByte((byte) (is_coll ? 1 : 0));
        dest.writeInt(sid);
        dest.writeInt(cid);
        dest.writeString(year);
        dest.writeInt(type);
        dest.writeInt(watched_percent);
        dest.writeInt(state);
        dest.writeInt(strTime);
        dest.writeString(strTimes);
        dest.writeByte((byte) (selectedDownload ? 1 : 0));
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getVideoTime() {
        return videoTime;
    }

    public void setVideoTime(String videoTime) {
        this.videoTime = videoTime;
    }

    public String getVideoCover() {
        return videoCover;
    }

    public void setVideoCover(String videoCover) {
        this.videoCover = videoCover;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public boolean isIs_coll() {
        return is_coll;
    }

    public void setIs_coll(boolean is_coll) {
        this.is_coll = is_coll;
    }

    public void setSid(int sid) {
        this.sid = sid;
    }

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setWatched_percent(int watched_percent) {
        this.watched_percent = watched_percent;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setStrTime(int strTime) {
        this.strTime = strTime;
    }

    public void setStrTimes(String strTimes) {
        this.strTimes = strTimes;
    }

    public boolean isSelectedDownload() {
        return selectedDownload;
    }

    public void setSelectedDownload(boolean selectedDownload) {
        this.selectedDownload = selectedDownload;
    }
}
