/*
 * Gives live and replay playback sources one shape: a list of Video entries, each with a quality,
 * a description and stream addresses, and a list of Audio entries holding one stream address each.
 * Three constructors fill the lists from a bare address string, a LivePlayUrlInfo or a
 * ReplayUrlInfo, converting each source element through matching Video and Audio constructors. The
 * lists start empty, and the setters can replace them afterwards.
 */
package com.bokecc.sdk.mobile.live.pojo;

import com.bokecc.sdk.mobile.live.replay.pojo.ReplayUrlInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class PlayUrlInfoBean {

    /**
     * Initialized here, so both lists are empty rather than null unless a setter passes null.
     */
    private List<Video> videos = new ArrayList<>();
    private List<Audio> audios = new ArrayList<>();

    /**
     * Produces exactly one video entry and no audio; the entry is added even when the string is
     * null.
     */
    public PlayUrlInfoBean(String ret) {
        videos.add(new Video(ret));
    }

    public List<Audio> getAudios() {
        return audios;
    }

    public List<Video> getVideos() {
        return videos;
    }

    public void setAudios(List<Audio> ret){
        this.audios = ret;
    }

    public void setVideos(List<Video> ret){
        this.videos = ret;
    }

    public static class Video {
        private int quality;
        private String desp = "";
        private List<String> videoStream;

        /**
         * A null address returns early, leaving quality 0, desp empty and videoStream null;
         * otherwise it becomes quality 0 with the fixed label and a one-element stream list.
         */
        public Video(String ret) {
            if (ret == null) {
                return;
            }

            this.quality = 0;
            this.desp = "原画";
            List<String> list = new ArrayList<>();
            list.add(ret);
            this.videoStream = list;
        }

        /**
         * Copies the three values from the live entry, keeping the list reference that
         * getVideoStream() returns.
         */
        public Video(LivePlayUrlInfo.Video video) {
            if (video == null) {
                return;
            }

            this.quality = video.getQuality();
            this.desp = video.getDesp();
            this.videoStream = video.getVideoStream();
        }

        /**
         * Uses the replay entry's URL list as the stream list; a null entry leaves the defaults.
         */
        public Video(ReplayUrlInfo.ReplayVideo video) {
            if (video == null) {
                return;
            }

            List<String> stream = video.getUrls();
            this.quality = video.getQuality();
            this.desp = video.getDesp();
            this.videoStream = stream;
        }

        public String getDesp() {
            return desp;
        }

        public int getQuality() {
            return quality;
        }

        public List<String> getVideoStream() {
            return videoStream;
        }

        public void setDesp(String ret){
            this.desp = ret;
        }
        public void setQuality(int ret){
            this.quality = ret;
        }
        public void setVideoStream(List<String> ret){
            this.videoStream = ret;
        }
    }

    public static class Audio {
        private String audioStream;

        /**
         * Stores the string as given, including null.
         */
        public Audio(String ret) {
            this.audioStream = ret;
        }

        /**
         * A null source leaves audioStream null, yet the outer constructor still adds this Audio
         * to its list.
         */
        public Audio(LivePlayUrlInfo.Audio audio) {
            if (audio == null) {
                return;
            }

            this.audioStream = audio.getAudioStream();
        }

        public String getAudioStream() {
            return audioStream;
        }

        public void setAudioStream(String ret){
            this.audioStream = ret;
        }
    }

    /**
     * Null source lists are skipped, but null elements inside them are not: each becomes a Video
     * or Audio holding only defaults.
     */
    public PlayUrlInfoBean(LivePlayUrlInfo livePlayUrlInfo) {

        if (livePlayUrlInfo == null) {
            return;
        }

        if (livePlayUrlInfo.getVideos() != null) {
            for (LivePlayUrlInfo.Video obj : livePlayUrlInfo.getVideos()) {
                videos.add(new Video(obj));
            }
        }

        if (livePlayUrlInfo.getAudios() != null) {
            for (LivePlayUrlInfo.Audio obj : livePlayUrlInfo.getAudios()) {
                audios.add(new Audio(obj));
            }
        }
    }

    public PlayUrlInfoBean(ReplayUrlInfo replayUrlInfo) {

        if (replayUrlInfo == null) {
            return;
        }

        // The map's integer keys are dropped; values are read in the LinkedHashMap's insertion
        // order, which sets the order of the video list.
        LinkedHashMap<Integer, ReplayUrlInfo.ReplayVideo> videhoMap = replayUrlInfo.videoUrls;
        if (videhoMap != null) {
            for (ReplayUrlInfo.ReplayVideo obj : videhoMap.values()) {
                videos.add(new Video(obj));
            }
        }

        ArrayList<String> audioList = replayUrlInfo.audioUrls;
        if (audioList != null) {
            // Each replay audio address string becomes one Audio entry.
            for (String obj : audioList) {
                audios.add(new Audio(obj));
            }
        }
    }
}
